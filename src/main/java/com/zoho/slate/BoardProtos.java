package com.zoho.slate;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.BaseMetaProtos;
import com.zoho.common.FreeFlowProtos;
import com.zoho.common.PageSizeProtos;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.notebook.editor.EditorUtils;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BoardProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_slate_Board_BoardSetup_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_slate_Board_BoardSetup_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_slate_Board_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_slate_Board_fieldAccessorTable;

    // Builds the file descriptor from its serialized form and links it with its dependencies.
    static {
        String[] descriptorData = {"\n\u0011slate/board.proto\u0012\u000ecom.zoho.slate\u001a\u0018shapes/shapeobject.proto\u001a\u0011shapes/fill.proto\u001a\u0013shapes/stroke.proto\u001a\u0015common/basemeta.proto\u001a\u0015common/pagesize.proto\u001a\u0015common/freeflow.proto\u001a\u001ccommon/protoextensions.proto\"\u00c3\u0004\n\u0005Board\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012,\n\u0004meta\u0018\u0002 \u0001(\u000b2\u0019.com.zoho.common.BaseMetaH\u0001\u0088\u0001\u0001\u0012,\n\u0006shapes\u0018\u0003 \u0003(\u000b2\u001c.com.zoho.shapes.ShapeObject\u0012(\n\u0004fill\u0018\u0004 \u0001(\u000b2\u0015.com.zoho.shapes.FillH\u0002\u0088\u0001\u0001\u0012,\n\u0006stroke\u0018\u0005 \u0001(\u000b2\u0017.com.zoho.shapes.StrokeH\u0003\u0088\u0001\u0001\u00124\n\u0005setup\u0018\u0006 \u0001(\u000b2 .com.zoho.slate.Board.BoardSetupH\u0004\u0088\u0001\u0001\u001a\u0088\u0002\n\nBoardSetup\u0012=\n\u0004type\u0018\u0001 \u0001(\u000e2*.com.zoho.slate.Board.BoardSetup.BoardTypeH\0\u0088\u0001\u0001\u0012.\n\u0006static\u0018\u0002 \u0001(\u000b2\u0019.com.zoho.common.PageSizeH\u0001\u0088\u0001\u0001\u00120\n\bfreeflow\u0018\u0003 \u0001(\u000b2\u0019.com.zoho.common.FreeFlowH\u0002\u0088\u0001\u0001\"8\n\tBoardType\u0012\u0011\n\rUNKNOWN_BOARD\u0010\0\u0012\n\n\u0006STATIC\u0010\u0001\u0012\f\n\bFREEFLOW\u0010\u0002B\u0007\n\u0005_typeB\t\n\u0007_staticB\u000b\n\t_freeflowB\u0005\n\u0003_idB\u0007\n\u0005_metaB\u0007\n\u0005_fillB\t\n\u0007_strokeB\b\n\u0006_setupB\u001d\n\u000ecom.zoho.slateB\u000bBoardProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{ShapeObjectProtos.getDescriptor(), FillProtos.getDescriptor(), StrokeProtos.getDescriptor(), BaseMetaProtos.getDescriptor(), PageSizeProtos.getDescriptor(), FreeFlowProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
        Descriptors.Descriptor boardDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_slate_Board_descriptor = boardDescriptor;
        internal_static_com_zoho_slate_Board_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(boardDescriptor, new String[]{"Id", "Meta", "Shapes", "Fill", "Stroke", "Setup", "Id", "Meta", "Fill", "Stroke", "Setup"});
        Descriptors.Descriptor setupDescriptor = boardDescriptor.getNestedTypes().get(0);
        internal_static_com_zoho_slate_Board_BoardSetup_descriptor = setupDescriptor;
        internal_static_com_zoho_slate_Board_BoardSetup_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(setupDescriptor, new String[]{"Type", "Static", "Freeflow", "Type", "Static", "Freeflow"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        ShapeObjectProtos.getDescriptor();
        FillProtos.getDescriptor();
        StrokeProtos.getDescriptor();
        BaseMetaProtos.getDescriptor();
        PageSizeProtos.getDescriptor();
        FreeFlowProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private BoardProtos() {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {}

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class Board extends GeneratedMessageV3 implements BoardOrBuilder {
        public static final int FILL_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int META_FIELD_NUMBER = 2;
        public static final int SETUP_FIELD_NUMBER = 6;
        public static final int SHAPES_FIELD_NUMBER = 3;
        public static final int STROKE_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private FillProtos.Fill fill_;
        private volatile Object id_;
        private BaseMetaProtos.BaseMeta meta_;
        private byte memoizedIsInitialized;
        private BoardSetup setup_;
        private List<ShapeObjectProtos.ShapeObject> shapes_;
        private StrokeProtos.Stroke stroke_;
        private static final Board DEFAULT_INSTANCE = new Board();
        private static final Parser<Board> PARSER = new AbstractParser<Board>() {
            @Override
            public Board parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Board(codedInputStream, extensionRegistryLite);
            }
        };

        private Board(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutableBitField0_ = 0;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.id_ = readStringRequireUtf8;
                    } else if (readTag == 18) {
                        BaseMetaProtos.BaseMeta.Builder builder = null;
                        if ((this.bitField0_ & 2) != 0) {
                            builder = this.meta_.toBuilder();
                        }
                        BaseMetaProtos.BaseMeta baseMeta = (BaseMetaProtos.BaseMeta) codedInputStream.readMessage(BaseMetaProtos.BaseMeta.parser(), extensionRegistryLite);
                        this.meta_ = baseMeta;
                        if (builder != null) {
                            builder.mergeFrom(baseMeta);
                            this.meta_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (readTag == 26) {
                        if ((mutableBitField0_ & 4) == 0) {
                            this.shapes_ = new ArrayList<>();
                            mutableBitField0_ = 4;
                        }
                        this.shapes_.add(codedInputStream.readMessage(ShapeObjectProtos.ShapeObject.parser(), extensionRegistryLite));
                    } else if (readTag == 34) {
                        FillProtos.Fill.Builder builder = null;
                        if ((this.bitField0_ & 4) != 0) {
                            builder = this.fill_.toBuilder();
                        }
                        FillProtos.Fill fill = (FillProtos.Fill) codedInputStream.readMessage(FillProtos.Fill.PARSER, extensionRegistryLite);
                        this.fill_ = fill;
                        if (builder != null) {
                            builder.mergeFrom(fill);
                            this.fill_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 4;
                    } else if (readTag == 42) {
                        StrokeProtos.Stroke.Builder builder = null;
                        if ((this.bitField0_ & 8) != 0) {
                            builder = this.stroke_.toBuilder();
                        }
                        StrokeProtos.Stroke stroke = (StrokeProtos.Stroke) codedInputStream.readMessage(StrokeProtos.Stroke.PARSER, extensionRegistryLite);
                        this.stroke_ = stroke;
                        if (builder != null) {
                            builder.mergeFrom(stroke);
                            this.stroke_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 8;
                    } else if (readTag == 50) {
                        BoardSetup.Builder builder = null;
                        if ((this.bitField0_ & 16) != 0) {
                            builder = this.setup_.toBuilder();
                        }
                        BoardSetup boardSetup = (BoardSetup) codedInputStream.readMessage(BoardSetup.parser(), extensionRegistryLite);
                        this.setup_ = boardSetup;
                        if (builder != null) {
                            builder.mergeFrom(boardSetup);
                            this.setup_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 16;
                    } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                invalidProtocolBufferException.setUnfinishedMessage(this);
                throw invalidProtocolBufferException;
            } finally {
                if ((mutableBitField0_ & 4) != 0) {
                    this.shapes_ = Collections.unmodifiableList(this.shapes_);
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }

        private Board(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Board getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BoardProtos.internal_static_com_zoho_slate_Board_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Board board) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(board);
        }

        public static Board parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Board) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Board parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<Board> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Board)) {
                return super.equals(obj);
            }
            Board board = (Board) obj;
            if (hasId() != board.hasId()) {
                return false;
            }
            if ((!hasId() || getId().equals(board.getId())) && hasMeta() == board.hasMeta()) {
                if ((!hasMeta() || getMeta().equals(board.getMeta())) && getShapesList().equals(board.getShapesList()) && hasFill() == board.hasFill()) {
                    if ((!hasFill() || getFill().equals(board.getFill())) && hasStroke() == board.hasStroke()) {
                        if ((!hasStroke() || getStroke().equals(board.getStroke())) && hasSetup() == board.hasSetup()) {
                            if (!hasSetup() || getSetup().equals(board.getSetup())) {
                                return this.unknownFields.equals(board.unknownFields);
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public FillProtos.Fill getFill() {
            FillProtos.Fill fill = this.fill_;
            return fill == null ? FillProtos.Fill.getDefaultInstance() : fill;
        }

        @Override
        public FillProtos.FillOrBuilder getFillOrBuilder() {
            FillProtos.Fill fill = this.fill_;
            return fill == null ? FillProtos.Fill.getDefaultInstance() : fill;
        }

        @Override
        public String getId() {
            Object obj = this.id_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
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
            BaseMetaProtos.BaseMeta baseMeta = this.meta_;
            return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
        }

        @Override
        public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
            BaseMetaProtos.BaseMeta baseMeta = this.meta_;
            return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
        }

        @Override
        public Parser<Board> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int computeStringSize;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if ((this.bitField0_ & 1) != 0) {
                computeStringSize = GeneratedMessageV3.computeStringSize(1, this.id_) + 0;
            } else {
                computeStringSize = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(2, getMeta());
            }
            for (int index = 0; index < this.shapes_.size(); index++) {
                computeStringSize += CodedOutputStream.computeMessageSize(3, this.shapes_.get(index));
            }
            if ((this.bitField0_ & 4) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(4, getFill());
            }
            if ((this.bitField0_ & 8) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(5, getStroke());
            }
            if ((this.bitField0_ & 16) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(6, getSetup());
            }
            int serializedSize = this.unknownFields.getSerializedSize() + computeStringSize;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public BoardSetup getSetup() {
            BoardSetup boardSetup = this.setup_;
            return boardSetup == null ? BoardSetup.getDefaultInstance() : boardSetup;
        }

        @Override
        public BoardSetupOrBuilder getSetupOrBuilder() {
            BoardSetup boardSetup = this.setup_;
            return boardSetup == null ? BoardSetup.getDefaultInstance() : boardSetup;
        }

        @Override
        public ShapeObjectProtos.ShapeObject getShapes(int i) {
            return this.shapes_.get(i);
        }

        @Override
        public int getShapesCount() {
            return this.shapes_.size();
        }

        @Override
        public List<ShapeObjectProtos.ShapeObject> getShapesList() {
            return this.shapes_;
        }

        @Override
        public ShapeObjectProtos.ShapeObjectOrBuilder getShapesOrBuilder(int i) {
            return this.shapes_.get(i);
        }

        @Override
        public List<? extends ShapeObjectProtos.ShapeObjectOrBuilder> getShapesOrBuilderList() {
            return this.shapes_;
        }

        @Override
        public StrokeProtos.Stroke getStroke() {
            StrokeProtos.Stroke stroke = this.stroke_;
            return stroke == null ? StrokeProtos.Stroke.getDefaultInstance() : stroke;
        }

        @Override
        public StrokeProtos.StrokeOrBuilder getStrokeOrBuilder() {
            StrokeProtos.Stroke stroke = this.stroke_;
            return stroke == null ? StrokeProtos.Stroke.getDefaultInstance() : stroke;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasFill() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasMeta() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasSetup() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasStroke() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasId()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getId().hashCode();
            }
            if (hasMeta()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getMeta().hashCode();
            }
            if (getShapesCount() > 0) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getShapesList().hashCode();
            }
            if (hasFill()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + getFill().hashCode();
            }
            if (hasStroke()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 5, 53) + getStroke().hashCode();
            }
            if (hasSetup()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 6, 53) + getSetup().hashCode();
            }
            int result = this.unknownFields.hashCode() + hash * 29;
            this.memoizedHashCode = result;
            return result;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BoardProtos.internal_static_com_zoho_slate_Board_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(Board.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            for (int i = 0; i < getShapesCount(); i++) {
                if (!getShapes(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            if (hasFill() && !getFill().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (hasStroke() && !getStroke().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Board();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.id_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getMeta());
            }
            for (int i = 0; i < this.shapes_.size(); i++) {
                codedOutputStream.writeMessage(3, this.shapes_.get(i));
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(4, getFill());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(5, getStroke());
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(6, getSetup());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static Board parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Board) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Board parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Board parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Board parseFrom(InputStream inputStream) throws IOException {
            return (Board) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Board parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Board) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Board parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Board parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Board parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Board) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Board parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Board) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static Board parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Board getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        private Board() {
            this.memoizedIsInitialized = (byte) -1;
            this.id_ = "";
            this.shapes_ = Collections.emptyList();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BoardOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_;
            private FillProtos.Fill fill_;
            private Object id_;
            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;
            private BaseMetaProtos.BaseMeta meta_;
            private SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> setupBuilder_;
            private BoardSetup setup_;
            private RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapesBuilder_;
            private List<ShapeObjectProtos.ShapeObject> shapes_;
            private SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokeBuilder_;
            private StrokeProtos.Stroke stroke_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BoardProtos.internal_static_com_zoho_slate_Board_descriptor;
            }

            private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> getFillFieldBuilder() {
                if (this.fillBuilder_ == null) {
                    this.fillBuilder_ = new SingleFieldBuilderV3<>(getFill(), getParentForChildren(), isClean());
                    this.fill_ = null;
                }
                return this.fillBuilder_;
            }

            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> getMetaFieldBuilder() {
                if (this.metaBuilder_ == null) {
                    this.metaBuilder_ = new SingleFieldBuilderV3<>(getMeta(), getParentForChildren(), isClean());
                    this.meta_ = null;
                }
                return this.metaBuilder_;
            }

            private SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> getSetupFieldBuilder() {
                if (this.setupBuilder_ == null) {
                    this.setupBuilder_ = new SingleFieldBuilderV3<>(getSetup(), getParentForChildren(), isClean());
                    this.setup_ = null;
                }
                return this.setupBuilder_;
            }

            private RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> getShapesFieldBuilder() {
                if (this.shapesBuilder_ == null) {
                    this.shapesBuilder_ = new RepeatedFieldBuilderV3<>(this.shapes_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.shapes_ = null;
                }
                return this.shapesBuilder_;
            }

            private SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> getStrokeFieldBuilder() {
                if (this.strokeBuilder_ == null) {
                    this.strokeBuilder_ = new SingleFieldBuilderV3<>(getStroke(), getParentForChildren(), isClean());
                    this.stroke_ = null;
                }
                return this.strokeBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getMetaFieldBuilder();
                    getShapesFieldBuilder();
                    getFillFieldBuilder();
                    getStrokeFieldBuilder();
                    getSetupFieldBuilder();
                }
            }

            private void ensureShapesIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.shapes_ = new ArrayList<>(this.shapes_);
                    this.bitField0_ |= 4;
                }
            }

            public Builder addAllShapes(Iterable<? extends ShapeObjectProtos.ShapeObject> iterable) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.shapes_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder addShapes(ShapeObjectProtos.ShapeObject shapeObject) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(shapeObject);
                    ensureShapesIsMutable();
                    this.shapes_.add(shapeObject);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(shapeObject);
                }
                return this;
            }

            public ShapeObjectProtos.ShapeObject.Builder addShapesBuilder() {
                return getShapesFieldBuilder().addBuilder(ShapeObjectProtos.ShapeObject.getDefaultInstance());
            }

            @Override
            public Board build() {
                Board buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public Board buildPartial() {
                Board board = new Board(this);
                int i = this.bitField0_;
                int toBitField0_ = (i & 1) != 0 ? 1 : 0;
                board.id_ = this.id_;
                if ((i & 2) != 0) {
                    SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder = this.metaBuilder_;
                    if (metaBuilder == null) {
                        board.meta_ = this.meta_;
                    } else {
                        board.meta_ = metaBuilder.build();
                    }
                    toBitField0_ |= 2;
                }
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.shapes_ = Collections.unmodifiableList(this.shapes_);
                        this.bitField0_ &= -5;
                    }
                    board.shapes_ = this.shapes_;
                } else {
                    board.shapes_ = repeatedFieldBuilderV3.build();
                }
                if ((i & 8) != 0) {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder = this.fillBuilder_;
                    if (fillBuilder == null) {
                        board.fill_ = this.fill_;
                    } else {
                        board.fill_ = fillBuilder.build();
                    }
                    toBitField0_ |= 4;
                }
                if ((i & 16) != 0) {
                    SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> strokeBuilder = this.strokeBuilder_;
                    if (strokeBuilder == null) {
                        board.stroke_ = this.stroke_;
                    } else {
                        board.stroke_ = strokeBuilder.build();
                    }
                    toBitField0_ |= 8;
                }
                if ((i & 32) != 0) {
                    SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> setupBuilder = this.setupBuilder_;
                    if (setupBuilder == null) {
                        board.setup_ = this.setup_;
                    } else {
                        board.setup_ = setupBuilder.build();
                    }
                    toBitField0_ |= 16;
                }
                board.bitField0_ = toBitField0_;
                onBuilt();
                return board;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                if (this.metaBuilder_ == null) {
                    this.meta_ = null;
                } else {
                    this.metaBuilder_.clear();
                }
                this.bitField0_ &= -3;
                if (this.shapesBuilder_ == null) {
                    this.shapes_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    this.shapesBuilder_.clear();
                }
                if (this.fillBuilder_ == null) {
                    this.fill_ = null;
                } else {
                    this.fillBuilder_.clear();
                }
                this.bitField0_ &= -9;
                if (this.strokeBuilder_ == null) {
                    this.stroke_ = null;
                } else {
                    this.strokeBuilder_.clear();
                }
                this.bitField0_ &= -17;
                if (this.setupBuilder_ == null) {
                    this.setup_ = null;
                } else {
                    this.setupBuilder_.clear();
                }
                this.bitField0_ &= -33;
                return this;
            }

            public Builder clearFill() {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fill_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = Board.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder clearMeta() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.meta_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clearSetup() {
                SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> singleFieldBuilderV3 = this.setupBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.setup_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -33;
                return this;
            }

            public Builder clearShapes() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.shapes_ = Collections.emptyList();
                    this.bitField0_ &= -5;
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
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Board getDefaultInstanceForType() {
                return Board.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return BoardProtos.internal_static_com_zoho_slate_Board_descriptor;
            }

            @Override
            public FillProtos.Fill getFill() {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FillProtos.Fill fill = this.fill_;
                    return fill == null ? FillProtos.Fill.getDefaultInstance() : fill;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public FillProtos.Fill.Builder getFillBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getFillFieldBuilder().getBuilder();
            }

            @Override
            public FillProtos.FillOrBuilder getFillOrBuilder() {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                FillProtos.Fill fill = this.fill_;
                return fill == null ? FillProtos.Fill.getDefaultInstance() : fill;
            }

            @Override
            public String getId() {
                Object obj = this.id_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.id_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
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
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    BaseMetaProtos.BaseMeta baseMeta = this.meta_;
                    return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getMetaFieldBuilder().getBuilder();
            }

            @Override
            public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                BaseMetaProtos.BaseMeta baseMeta = this.meta_;
                return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
            }

            @Override
            public BoardSetup getSetup() {
                SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> singleFieldBuilderV3 = this.setupBuilder_;
                if (singleFieldBuilderV3 == null) {
                    BoardSetup boardSetup = this.setup_;
                    return boardSetup == null ? BoardSetup.getDefaultInstance() : boardSetup;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public BoardSetup.Builder getSetupBuilder() {
                this.bitField0_ |= 32;
                onChanged();
                return getSetupFieldBuilder().getBuilder();
            }

            @Override
            public BoardSetupOrBuilder getSetupOrBuilder() {
                SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> singleFieldBuilderV3 = this.setupBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                BoardSetup boardSetup = this.setup_;
                return boardSetup == null ? BoardSetup.getDefaultInstance() : boardSetup;
            }

            @Override
            public ShapeObjectProtos.ShapeObject getShapes(int i) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                return repeatedFieldBuilderV3 == null ? this.shapes_.get(i) : repeatedFieldBuilderV3.getMessage(i);
            }

            public ShapeObjectProtos.ShapeObject.Builder getShapesBuilder(int i) {
                return getShapesFieldBuilder().getBuilder(i);
            }

            public List<ShapeObjectProtos.ShapeObject.Builder> getShapesBuilderList() {
                return getShapesFieldBuilder().getBuilderList();
            }

            @Override
            public int getShapesCount() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                return repeatedFieldBuilderV3 == null ? this.shapes_.size() : repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<ShapeObjectProtos.ShapeObject> getShapesList() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.shapes_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public ShapeObjectProtos.ShapeObjectOrBuilder getShapesOrBuilder(int i) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                return repeatedFieldBuilderV3 == null ? this.shapes_.get(i) : repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends ShapeObjectProtos.ShapeObjectOrBuilder> getShapesOrBuilderList() {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.shapes_);
            }

            @Override
            public StrokeProtos.Stroke getStroke() {
                SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    StrokeProtos.Stroke stroke = this.stroke_;
                    return stroke == null ? StrokeProtos.Stroke.getDefaultInstance() : stroke;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public StrokeProtos.Stroke.Builder getStrokeBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return getStrokeFieldBuilder().getBuilder();
            }

            @Override
            public StrokeProtos.StrokeOrBuilder getStrokeOrBuilder() {
                SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                StrokeProtos.Stroke stroke = this.stroke_;
                return stroke == null ? StrokeProtos.Stroke.getDefaultInstance() : stroke;
            }

            @Override
            public boolean hasFill() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasMeta() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasSetup() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public boolean hasStroke() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BoardProtos.internal_static_com_zoho_slate_Board_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Board.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getShapesCount(); i++) {
                    if (!getShapes(i).isInitialized()) {
                        return false;
                    }
                }
                return (!hasFill() || getFill().isInitialized()) && (!hasStroke() || getStroke().isInitialized());
            }

            public Builder mergeFill(FillProtos.Fill fill) {
                FillProtos.Fill mergeFill;
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        FillProtos.Fill current = this.fill_;
                        if (current != null && current != FillProtos.Fill.getDefaultInstance()) {
                            mergeFill = EditorUtils.mergeFill(this.fill_, fill);
                            this.fill_ = mergeFill;
                            onChanged();
                            this.bitField0_ |= 8;
                            return this;
                        }
                    }
                    mergeFill = fill;
                    this.fill_ = mergeFill;
                    onChanged();
                    this.bitField0_ |= 8;
                    return this;
                }
                singleFieldBuilderV3.mergeFrom(fill);
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeFrom(Board board) {
                if (board == Board.getDefaultInstance()) {
                    return this;
                }
                if (board.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = board.id_;
                    onChanged();
                }
                if (board.hasMeta()) {
                    mergeMeta(board.getMeta());
                }
                if (this.shapesBuilder_ == null) {
                    if (!board.shapes_.isEmpty()) {
                        if (this.shapes_.isEmpty()) {
                            this.shapes_ = board.shapes_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureShapesIsMutable();
                            this.shapes_.addAll(board.shapes_);
                        }
                        onChanged();
                    }
                } else if (!board.shapes_.isEmpty()) {
                    if (this.shapesBuilder_.isEmpty()) {
                        this.shapesBuilder_.dispose();
                        this.shapesBuilder_ = null;
                        this.shapes_ = board.shapes_;
                        this.bitField0_ &= -5;
                        this.shapesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getShapesFieldBuilder() : null;
                    } else {
                        this.shapesBuilder_.addAllMessages(board.shapes_);
                    }
                }
                if (board.hasFill()) {
                    mergeFill(board.getFill());
                }
                if (board.hasStroke()) {
                    mergeStroke(board.getStroke());
                }
                if (board.hasSetup()) {
                    mergeSetup(board.getSetup());
                }
                mergeUnknownFields(board.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeMeta(BaseMetaProtos.BaseMeta baseMeta) {
                BaseMetaProtos.BaseMeta mergeFrom;
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        BaseMetaProtos.BaseMeta current = this.meta_;
                        if (current != null && current != BaseMetaProtos.BaseMeta.getDefaultInstance()) {
                            mergeFrom = BaseMetaProtos.BaseMeta.newBuilder(this.meta_).mergeFrom(baseMeta).buildPartial();
                            this.meta_ = mergeFrom;
                            onChanged();
                            this.bitField0_ |= 2;
                            return this;
                        }
                    }
                    mergeFrom = baseMeta;
                    this.meta_ = mergeFrom;
                    onChanged();
                    this.bitField0_ |= 2;
                    return this;
                }
                singleFieldBuilderV3.mergeFrom(baseMeta);
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeSetup(BoardSetup boardSetup) {
                BoardSetup mergeFrom;
                SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> singleFieldBuilderV3 = this.setupBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 32) != 0) {
                        BoardSetup current = this.setup_;
                        if (current != null && current != BoardSetup.getDefaultInstance()) {
                            mergeFrom = BoardSetup.newBuilder(this.setup_).mergeFrom(boardSetup).buildPartial();
                            this.setup_ = mergeFrom;
                            onChanged();
                            this.bitField0_ |= 32;
                            return this;
                        }
                    }
                    mergeFrom = boardSetup;
                    this.setup_ = mergeFrom;
                    onChanged();
                    this.bitField0_ |= 32;
                    return this;
                }
                singleFieldBuilderV3.mergeFrom(boardSetup);
                this.bitField0_ |= 32;
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof Board) {
                    return mergeFrom((Board) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeStroke(StrokeProtos.Stroke stroke) {
                StrokeProtos.Stroke mergeFrom;
                SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 16) != 0) {
                        StrokeProtos.Stroke current = this.stroke_;
                        if (current != null && current != StrokeProtos.Stroke.getDefaultInstance()) {
                            mergeFrom = StrokeProtos.Stroke.newBuilder(this.stroke_).mergeFrom(stroke).buildPartial();
                            this.stroke_ = mergeFrom;
                            onChanged();
                            this.bitField0_ |= 16;
                            return this;
                        }
                    }
                    mergeFrom = stroke;
                    this.stroke_ = mergeFrom;
                    onChanged();
                    this.bitField0_ |= 16;
                    return this;
                }
                singleFieldBuilderV3.mergeFrom(stroke);
                this.bitField0_ |= 16;
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder removeShapes(int i) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    this.shapes_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder setFill(FillProtos.Fill fill) {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(fill);
                    this.fill_ = fill;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(fill);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 1;
                this.id_ = str;
                onChanged();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 1;
                this.id_ = byteString;
                onChanged();
                return this;
            }

            public Builder setMeta(BaseMetaProtos.BaseMeta baseMeta) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(baseMeta);
                    this.meta_ = baseMeta;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(baseMeta);
                }
                this.bitField0_ |= 2;
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setSetup(BoardSetup boardSetup) {
                SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> singleFieldBuilderV3 = this.setupBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(boardSetup);
                    this.setup_ = boardSetup;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(boardSetup);
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder setShapes(int i, ShapeObjectProtos.ShapeObject shapeObject) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(shapeObject);
                    ensureShapesIsMutable();
                    this.shapes_.set(i, shapeObject);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, shapeObject);
                }
                return this;
            }

            public Builder setStroke(StrokeProtos.Stroke stroke) {
                SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(stroke);
                    this.stroke_ = stroke;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(stroke);
                }
                this.bitField0_ |= 16;
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public Builder addShapes(int i, ShapeObjectProtos.ShapeObject shapeObject) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(shapeObject);
                    ensureShapesIsMutable();
                    this.shapes_.add(i, shapeObject);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, shapeObject);
                }
                return this;
            }

            public Builder addShapes(ShapeObjectProtos.ShapeObject.Builder builder) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    this.shapes_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addShapes(int i, ShapeObjectProtos.ShapeObject.Builder builder) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    this.shapes_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            private Builder() {
                this.id_ = "";
                this.shapes_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.id_ = "";
                this.shapes_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            public ShapeObjectProtos.ShapeObject.Builder addShapesBuilder(int i) {
                return getShapesFieldBuilder().addBuilder(i, ShapeObjectProtos.ShapeObject.getDefaultInstance());
            }

            public Builder setStroke(StrokeProtos.Stroke.Builder builder) {
                SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> singleFieldBuilderV3 = this.strokeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.stroke_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setSetup(BoardSetup.Builder builder) {
                SingleFieldBuilderV3<BoardSetup, BoardSetup.Builder, BoardSetupOrBuilder> singleFieldBuilderV3 = this.setupBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.setup_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 32;
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Board board = null;
                try {
                    try {
                        Board parsePartialFrom = Board.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        board = (Board) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (board != null) {
                        mergeFrom(board);
                    }
                    throw t;
                }
            }

            public Builder setShapes(int i, ShapeObjectProtos.ShapeObject.Builder builder) {
                RepeatedFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> repeatedFieldBuilderV3 = this.shapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShapesIsMutable();
                    this.shapes_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder setFill(FillProtos.Fill.Builder builder) {
                SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> singleFieldBuilderV3 = this.fillBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fill_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setMeta(BaseMetaProtos.BaseMeta.Builder builder) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.meta_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }
        }

        public static final class BoardSetup extends GeneratedMessageV3 implements BoardSetupOrBuilder {
            public static final int FREEFLOW_FIELD_NUMBER = 3;
            public static final int STATIC_FIELD_NUMBER = 2;
            public static final int TYPE_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private FreeFlowProtos.FreeFlow freeflow_;
            private byte memoizedIsInitialized;
            private PageSizeProtos.PageSize static_;
            private int type_;
            private static final BoardSetup DEFAULT_INSTANCE = new BoardSetup();
            private static final Parser<BoardSetup> PARSER = new AbstractParser<BoardSetup>() {
                @Override
                public BoardSetup parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new BoardSetup(codedInputStream, extensionRegistryLite);
                }
            };

            /**
             * Protobuf enum {@code com.zoho.slate.Board.BoardSetup.BoardType}
             */
            public enum BoardType implements ProtocolMessageEnum {
                UNKNOWN_BOARD(0),
                STATIC(1),
                FREEFLOW(2),
                UNRECOGNIZED(-1);

                public static final int FREEFLOW_VALUE = 2;
                public static final int STATIC_VALUE = 1;
                public static final int UNKNOWN_BOARD_VALUE = 0;
                private final int value;
                private static final Internal.EnumLiteMap<BoardType> internalValueMap = new Internal.EnumLiteMap<BoardType>() {
                    @Override
                    public BoardType findValueByNumber(int i) {
                        return BoardType.forNumber(i);
                    }
                };
                private static final BoardType[] VALUES = values();

                BoardType(int i) {
                    this.value = i;
                }

                public static BoardType forNumber(int i) {
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                return null;
                            }
                            return FREEFLOW;
                        }
                        return STATIC;
                    }
                    return UNKNOWN_BOARD;
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return BoardSetup.getDescriptor().getEnumTypes().get(0);
                }

                public static Internal.EnumLiteMap<BoardType> internalGetValueMap() {
                    return internalValueMap;
                }

                @Deprecated
                public static BoardType valueOf(int i) {
                    return forNumber(i);
                }

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                @Override
                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                @Override
                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public static BoardType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.getType() == getDescriptor()) {
                        return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private BoardSetup(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            this.bitField0_ |= 1;
                            this.type_ = readEnum;
                        } else if (readTag == 18) {
                            PageSizeProtos.PageSize.Builder builder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                builder = this.static_.toBuilder();
                            }
                            PageSizeProtos.PageSize pageSize = (PageSizeProtos.PageSize) codedInputStream.readMessage(PageSizeProtos.PageSize.parser(), extensionRegistryLite);
                            this.static_ = pageSize;
                            if (builder != null) {
                                builder.mergeFrom(pageSize);
                                this.static_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            FreeFlowProtos.FreeFlow.Builder builder = null;
                            if ((this.bitField0_ & 4) != 0) {
                                builder = this.freeflow_.toBuilder();
                            }
                            FreeFlowProtos.FreeFlow freeFlow = (FreeFlowProtos.FreeFlow) codedInputStream.readMessage(FreeFlowProtos.FreeFlow.parser(), extensionRegistryLite);
                            this.freeflow_ = freeFlow;
                            if (builder != null) {
                                builder.mergeFrom(freeFlow);
                                this.freeflow_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                } finally {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                }
            }

            private BoardSetup(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            public static BoardSetup getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return BoardProtos.internal_static_com_zoho_slate_Board_BoardSetup_descriptor;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(BoardSetup boardSetup) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(boardSetup);
            }

            public static BoardSetup parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (BoardSetup) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static BoardSetup parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static Parser<BoardSetup> parser() {
                return PARSER;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof BoardSetup)) {
                    return super.equals(obj);
                }
                BoardSetup boardSetup = (BoardSetup) obj;
                if (hasType() != boardSetup.hasType()) {
                    return false;
                }
                if ((!hasType() || this.type_ == boardSetup.type_) && hasStatic() == boardSetup.hasStatic()) {
                    if (!hasStatic() || getStatic().equals(boardSetup.getStatic())) {
                        if (hasFreeflow() != boardSetup.hasFreeflow()) {
                            return false;
                        }
                        if (!hasFreeflow() || getFreeflow().equals(boardSetup.getFreeflow())) {
                            return this.unknownFields.equals(boardSetup.unknownFields);
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }

            @Override
            public FreeFlowProtos.FreeFlow getFreeflow() {
                FreeFlowProtos.FreeFlow freeFlow = this.freeflow_;
                return freeFlow == null ? FreeFlowProtos.FreeFlow.getDefaultInstance() : freeFlow;
            }

            @Override
            public FreeFlowProtos.FreeFlowOrBuilder getFreeflowOrBuilder() {
                FreeFlowProtos.FreeFlow freeFlow = this.freeflow_;
                return freeFlow == null ? FreeFlowProtos.FreeFlow.getDefaultInstance() : freeFlow;
            }

            @Override
            public Parser<BoardSetup> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int computeEnumSize;
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                if ((this.bitField0_ & 1) != 0) {
                    computeEnumSize = CodedOutputStream.computeEnumSize(1, this.type_) + 0;
                } else {
                    computeEnumSize = 0;
                }
                if ((this.bitField0_ & 2) != 0) {
                    computeEnumSize += CodedOutputStream.computeMessageSize(2, getStatic());
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeEnumSize += CodedOutputStream.computeMessageSize(3, getFreeflow());
                }
                int serializedSize = this.unknownFields.getSerializedSize() + computeEnumSize;
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public PageSizeProtos.PageSize getStatic() {
                PageSizeProtos.PageSize pageSize = this.static_;
                return pageSize == null ? PageSizeProtos.PageSize.getDefaultInstance() : pageSize;
            }

            @Override
            public PageSizeProtos.PageSizeOrBuilder getStaticOrBuilder() {
                PageSizeProtos.PageSize pageSize = this.static_;
                return pageSize == null ? PageSizeProtos.PageSize.getDefaultInstance() : pageSize;
            }

            @Override
            public BoardType getType() {
                BoardType valueOf = BoardType.valueOf(this.type_);
                return valueOf == null ? BoardType.UNRECOGNIZED : valueOf;
            }

            @Override
            public int getTypeValue() {
                return this.type_;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            @Override
            public boolean hasFreeflow() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasStatic() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hash = getDescriptor().hashCode() + 779;
                if (hasType()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.type_;
                }
                if (hasStatic()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getStatic().hashCode();
                }
                if (hasFreeflow()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getFreeflow().hashCode();
                }
                int result = this.unknownFields.hashCode() + hash * 29;
                this.memoizedHashCode = result;
                return result;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BoardProtos.internal_static_com_zoho_slate_Board_BoardSetup_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(BoardSetup.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public final boolean isInitialized() {
                byte memoized = this.memoizedIsInitialized;
                if (memoized == 1) {
                    return true;
                }
                if (memoized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new BoardSetup();
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeInt32(1, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeMessage(2, getStatic());
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeMessage(3, getFreeflow());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public static BoardSetup parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (BoardSetup) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static BoardSetup parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static BoardSetup parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static BoardSetup parseFrom(InputStream inputStream) throws IOException {
                return (BoardSetup) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static BoardSetup parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (BoardSetup) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static BoardSetup parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static BoardSetup parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static BoardSetup parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (BoardSetup) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static BoardSetup parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (BoardSetup) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static BoardSetup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistryLite);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public BoardSetup getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            private BoardSetup() {
                this.memoizedIsInitialized = (byte) -1;
                this.type_ = 0;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BoardSetupOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> freeflowBuilder_;
                private FreeFlowProtos.FreeFlow freeflow_;
                private SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> staticBuilder_;
                private PageSizeProtos.PageSize static_;
                private int type_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return BoardProtos.internal_static_com_zoho_slate_Board_BoardSetup_descriptor;
                }

                private SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> getFreeflowFieldBuilder() {
                    if (this.freeflowBuilder_ == null) {
                        this.freeflowBuilder_ = new SingleFieldBuilderV3<>(getFreeflow(), getParentForChildren(), isClean());
                        this.freeflow_ = null;
                    }
                    return this.freeflowBuilder_;
                }

                private SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> getStaticFieldBuilder() {
                    if (this.staticBuilder_ == null) {
                        this.staticBuilder_ = new SingleFieldBuilderV3<>(getStatic(), getParentForChildren(), isClean());
                        this.static_ = null;
                    }
                    return this.staticBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getStaticFieldBuilder();
                        getFreeflowFieldBuilder();
                    }
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public BoardSetup build() {
                    BoardSetup buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public BoardSetup buildPartial() {
                    BoardSetup boardSetup = new BoardSetup(this);
                    int i = this.bitField0_;
                    int toBitField0_ = 1;
                    if ((i & 1) == 0) {
                        toBitField0_ = 0;
                    }
                    boardSetup.type_ = this.type_;
                    if ((i & 2) != 0) {
                        SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> staticBuilder = this.staticBuilder_;
                        if (staticBuilder == null) {
                            boardSetup.static_ = this.static_;
                        } else {
                            boardSetup.static_ = staticBuilder.build();
                        }
                        toBitField0_ |= 2;
                    }
                    if ((i & 4) != 0) {
                        SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> freeflowBuilder = this.freeflowBuilder_;
                        if (freeflowBuilder == null) {
                            boardSetup.freeflow_ = this.freeflow_;
                        } else {
                            boardSetup.freeflow_ = freeflowBuilder.build();
                        }
                        toBitField0_ |= 4;
                    }
                    boardSetup.bitField0_ = toBitField0_;
                    onBuilt();
                    return boardSetup;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.type_ = 0;
                    this.bitField0_ &= -2;
                    if (this.staticBuilder_ == null) {
                        this.static_ = null;
                    } else {
                        this.staticBuilder_.clear();
                    }
                    this.bitField0_ &= -3;
                    if (this.freeflowBuilder_ == null) {
                        this.freeflow_ = null;
                    } else {
                        this.freeflowBuilder_.clear();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                public Builder clearFreeflow() {
                    SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> singleFieldBuilderV3 = this.freeflowBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.freeflow_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                public Builder clearStatic() {
                    SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> singleFieldBuilderV3 = this.staticBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.static_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public Builder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                @Override
                public BoardSetup getDefaultInstanceForType() {
                    return BoardSetup.getDefaultInstance();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return BoardProtos.internal_static_com_zoho_slate_Board_BoardSetup_descriptor;
                }

                @Override
                public FreeFlowProtos.FreeFlow getFreeflow() {
                    SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> singleFieldBuilderV3 = this.freeflowBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        FreeFlowProtos.FreeFlow freeFlow = this.freeflow_;
                        return freeFlow == null ? FreeFlowProtos.FreeFlow.getDefaultInstance() : freeFlow;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public FreeFlowProtos.FreeFlow.Builder getFreeflowBuilder() {
                    this.bitField0_ |= 4;
                    onChanged();
                    return getFreeflowFieldBuilder().getBuilder();
                }

                @Override
                public FreeFlowProtos.FreeFlowOrBuilder getFreeflowOrBuilder() {
                    SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> singleFieldBuilderV3 = this.freeflowBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    FreeFlowProtos.FreeFlow freeFlow = this.freeflow_;
                    return freeFlow == null ? FreeFlowProtos.FreeFlow.getDefaultInstance() : freeFlow;
                }

                @Override
                public PageSizeProtos.PageSize getStatic() {
                    SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> singleFieldBuilderV3 = this.staticBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PageSizeProtos.PageSize pageSize = this.static_;
                        return pageSize == null ? PageSizeProtos.PageSize.getDefaultInstance() : pageSize;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public PageSizeProtos.PageSize.Builder getStaticBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return getStaticFieldBuilder().getBuilder();
                }

                @Override
                public PageSizeProtos.PageSizeOrBuilder getStaticOrBuilder() {
                    SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> singleFieldBuilderV3 = this.staticBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    PageSizeProtos.PageSize pageSize = this.static_;
                    return pageSize == null ? PageSizeProtos.PageSize.getDefaultInstance() : pageSize;
                }

                @Override
                public BoardType getType() {
                    BoardType valueOf = BoardType.valueOf(this.type_);
                    return valueOf == null ? BoardType.UNRECOGNIZED : valueOf;
                }

                @Override
                public int getTypeValue() {
                    return this.type_;
                }

                @Override
                public boolean hasFreeflow() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public boolean hasStatic() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public boolean hasType() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = BoardProtos.internal_static_com_zoho_slate_Board_BoardSetup_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(BoardSetup.class, Builder.class);
                    return fieldAccessorTable;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeFreeflow(FreeFlowProtos.FreeFlow freeFlow) {
                    SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> singleFieldBuilderV3 = this.freeflowBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 4) != 0) {
                            FreeFlowProtos.FreeFlow current = this.freeflow_;
                            if (current != null && current != FreeFlowProtos.FreeFlow.getDefaultInstance()) {
                                this.freeflow_ = FreeFlowProtos.FreeFlow.newBuilder(this.freeflow_).mergeFrom(freeFlow).buildPartial();
                                onChanged();
                                this.bitField0_ |= 4;
                                return this;
                            }
                        }
                        this.freeflow_ = freeFlow;
                        onChanged();
                        this.bitField0_ |= 4;
                        return this;
                    }
                    singleFieldBuilderV3.mergeFrom(freeFlow);
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder mergeFrom(BoardSetup boardSetup) {
                    if (boardSetup == BoardSetup.getDefaultInstance()) {
                        return this;
                    }
                    if (boardSetup.hasType()) {
                        setTypeValue(boardSetup.getTypeValue());
                    }
                    if (boardSetup.hasStatic()) {
                        mergeStatic(boardSetup.getStatic());
                    }
                    if (boardSetup.hasFreeflow()) {
                        mergeFreeflow(boardSetup.getFreeflow());
                    }
                    mergeUnknownFields(boardSetup.unknownFields);
                    onChanged();
                    return this;
                }

                public Builder mergeStatic(PageSizeProtos.PageSize pageSize) {
                    PageSizeProtos.PageSize mergeFrom;
                    SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> singleFieldBuilderV3 = this.staticBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 2) != 0) {
                            PageSizeProtos.PageSize current = this.static_;
                            if (current != null && current != PageSizeProtos.PageSize.getDefaultInstance()) {
                                mergeFrom = PageSizeProtos.PageSize.newBuilder(this.static_).mergeFrom(pageSize).buildPartial();
                                this.static_ = mergeFrom;
                                onChanged();
                                this.bitField0_ |= 2;
                                return this;
                            }
                        }
                        mergeFrom = pageSize;
                        this.static_ = mergeFrom;
                        onChanged();
                        this.bitField0_ |= 2;
                        return this;
                    }
                    singleFieldBuilderV3.mergeFrom(pageSize);
                    this.bitField0_ |= 2;
                    return this;
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof BoardSetup) {
                        return mergeFrom((BoardSetup) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    BoardSetup boardSetup = null;
                    try {
                        try {
                            BoardSetup parsePartialFrom = BoardSetup.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                            if (parsePartialFrom != null) {
                                mergeFrom(parsePartialFrom);
                            }
                            return this;
                        } catch (InvalidProtocolBufferException e) {
                            boardSetup = (BoardSetup) e.getUnfinishedMessage();
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {
                        if (boardSetup != null) {
                            mergeFrom(boardSetup);
                        }
                        throw t;
                    }
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return super.setRepeatedField(fieldDescriptor, i, obj);
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                public Builder setFreeflow(FreeFlowProtos.FreeFlow freeFlow) {
                    SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> singleFieldBuilderV3 = this.freeflowBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(freeFlow);
                        this.freeflow_ = freeFlow;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(freeFlow);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder setFreeflow(FreeFlowProtos.FreeFlow.Builder builder) {
                    SingleFieldBuilderV3<FreeFlowProtos.FreeFlow, FreeFlowProtos.FreeFlow.Builder, FreeFlowProtos.FreeFlowOrBuilder> singleFieldBuilderV3 = this.freeflowBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.freeflow_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder setStatic(PageSizeProtos.PageSize pageSize) {
                    SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> singleFieldBuilderV3 = this.staticBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(pageSize);
                        this.static_ = pageSize;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(pageSize);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setStatic(PageSizeProtos.PageSize.Builder builder) {
                    SingleFieldBuilderV3<PageSizeProtos.PageSize, PageSizeProtos.PageSize.Builder, PageSizeProtos.PageSizeOrBuilder> singleFieldBuilderV3 = this.staticBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.static_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setType(BoardType boardType) {
                    Objects.requireNonNull(boardType);
                    this.bitField0_ |= 1;
                    this.type_ = boardType.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setTypeValue(int i) {
                    this.bitField0_ |= 1;
                    this.type_ = i;
                    onChanged();
                    return this;
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    maybeForceBuilderInitialization();
                }
            }
        }

        public interface BoardSetupOrBuilder extends MessageOrBuilder {
            @Override
            List<String> findInitializationErrors();

            @Override
            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            @Override
            BoardSetup getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            FreeFlowProtos.FreeFlow getFreeflow();

            FreeFlowProtos.FreeFlowOrBuilder getFreeflowOrBuilder();

            @Override
            String getInitializationErrorString();

            @Override
            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            @Override
            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            PageSizeProtos.PageSize getStatic();

            PageSizeProtos.PageSizeOrBuilder getStaticOrBuilder();

            BoardSetup.BoardType getType();

            int getTypeValue();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasFreeflow();

            @Override
            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasStatic();

            boolean hasType();

            @Override
            boolean isInitialized();
        }
    }

    public interface BoardOrBuilder extends MessageOrBuilder {
        @Override
        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        @Override
        Board getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        FillProtos.Fill getFill();

        FillProtos.FillOrBuilder getFillOrBuilder();

        String getId();

        ByteString getIdBytes();

        @Override
        String getInitializationErrorString();

        BaseMetaProtos.BaseMeta getMeta();

        BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

        @Override
        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        @Override
        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        @Override
        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        Board.BoardSetup getSetup();

        Board.BoardSetupOrBuilder getSetupOrBuilder();

        ShapeObjectProtos.ShapeObject getShapes(int i);

        int getShapesCount();

        List<ShapeObjectProtos.ShapeObject> getShapesList();

        ShapeObjectProtos.ShapeObjectOrBuilder getShapesOrBuilder(int i);

        List<? extends ShapeObjectProtos.ShapeObjectOrBuilder> getShapesOrBuilderList();

        StrokeProtos.Stroke getStroke();

        StrokeProtos.StrokeOrBuilder getStrokeOrBuilder();

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasFill();

        boolean hasId();

        boolean hasMeta();

        @Override
        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasSetup();

        boolean hasStroke();

        @Override
        boolean isInitialized();
    }
}
