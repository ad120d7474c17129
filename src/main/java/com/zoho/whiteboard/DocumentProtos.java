package com.zoho.whiteboard;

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
import com.zoho.common.PictureAssociationProtos;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.ShapeObjectProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DocumentProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019whiteboard/document.proto\u0012\u0013com.zoho.whiteboard\u001a\u0015common/basemeta.proto\u001a\u001fcommon/pictureassociation.proto\u001a\u0018shapes/shapeobject.proto\u001a\u0011shapes/fill.proto\u001a\u001ccommon/protoextensions.proto\"\u00ef\u0004\n\bDocument\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012,\n\u0004meta\u0018\u0002 \u0001(\u000b2\u0019.com.zoho.common.BaseMetaH\u0001\u0088\u0001\u0001\u0012D\n\belements\u0018\u0003 \u0003(\u000b22.com.zoho.whiteboard.Document.ScreenOrShapeElement\u0012?\n\u0012pictureAssociation\u0018\u0004 \u0003(\u000b2#.com.zoho.common.PictureAssociation\u00129\n\u0002bg\u0018\u0005 \u0001(\u000b2(.com.zoho.whiteboard.Document.BackgroundH\u0002\u0088\u0001\u0001\u001a\u0081\u0002\n\u0014ScreenOrShapeElement\u0012_\n\u0004type\u0018\u0001 \u0001(\u000e2D.com.zoho.whiteboard.Document.ScreenOrShapeElement.ElementObjectTypeB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u00126\n\u000bshapeObject\u0018\u0003 \u0001(\u000b2\u001c.com.zoho.shapes.ShapeObjectH\u0001\u0088\u0001\u0001\"7\n\u0011ElementObjectType\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\t\n\u0005FRAME\u0010\u0001\u0012\n\n\u0006OBJECT\u0010\u0002B\u0007\n\u0005_typeB\u000e\n\f_shapeObject\u001a?\n\nBackground\u0012(\n\u0004fill\u0018\u0001 \u0001(\u000b2\u0015.com.zoho.shapes.FillH\0\u0088\u0001\u0001B\u0007\n\u0005_fillB\u0005\n\u0003_idB\u0007\n\u0005_metaB\u0005\n\u0003_bgB%\n\u0013com.zoho.whiteboardB\u000eDocumentProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{BaseMetaProtos.getDescriptor(), PictureAssociationProtos.getDescriptor(),
            ShapeObjectProtos.getDescriptor(), FillProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_whiteboard_Document_descriptor = getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_whiteboard_Document_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_whiteboard_Document_Background_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_whiteboard_Document_Background_fieldAccessorTable;

    static {
        internal_static_com_zoho_whiteboard_Document_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_whiteboard_Document_descriptor,
                new String[]{"Id", "Meta", "Elements", "PictureAssociation", "Bg", "Id", "Meta", "Bg"});
        internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_descriptor = internal_static_com_zoho_whiteboard_Document_descriptor.getNestedTypes()
                .get(0);
        internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_descriptor,
                new String[]{"Type", "ShapeObject", "Type", "ShapeObject"});
        internal_static_com_zoho_whiteboard_Document_Background_descriptor = internal_static_com_zoho_whiteboard_Document_descriptor.getNestedTypes()
                .get(1);
        internal_static_com_zoho_whiteboard_Document_Background_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_whiteboard_Document_Background_descriptor,
                new String[]{"Fill", "Fill"});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        BaseMetaProtos.getDescriptor();
        PictureAssociationProtos.getDescriptor();
        ShapeObjectProtos.getDescriptor();
        FillProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private DocumentProtos() {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class Document extends GeneratedMessageV3 implements DocumentOrBuilder {
        public static final int BG_FIELD_NUMBER = 5;
        public static final int ELEMENTS_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int META_FIELD_NUMBER = 2;
        public static final int PICTUREASSOCIATION_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        private static final Document DEFAULT_INSTANCE = new Document();
        private static final Parser<Document> PARSER = new AbstractParser<Document>() {
            @Override
            public Document parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return new Document(stream, lite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private volatile Object id_;
        private List<ScreenOrShapeElement> elements_;
        private List<PictureAssociationProtos.PictureAssociation> pictureAssociation_;
        private Background bg_;
        private int bitField0_;
        private BaseMetaProtos.BaseMeta meta_;

        public static Document getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DocumentProtos.internal_static_com_zoho_whiteboard_Document_descriptor;
        }

        public static Document.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Document parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static Document parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static Parser<Document> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Document)) {
                return super.equals(o);
            }
            Document document = (Document) o;
            if (hasId() != document.hasId()) {
                return false;
            }
            if (hasId() && !getId().equals(document.getId())) {
                return false;
            }
            if (hasMeta() != document.hasMeta()) {
                return false;
            }
            if (hasMeta() && !getMeta().equals(document.getMeta())) {
                return false;
            }
            if (!getElementsList().equals(document.getElementsList())) {
                return false;
            }
            if (!getPictureAssociationList().equals(document.getPictureAssociationList())) {
                return false;
            }
            if (hasBg() != document.hasBg()) {
                return false;
            }
            if (hasBg() && !getBg().equals(document.getBg())) {
                return false;
            }
            if (!unknownFields.equals(document.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public Background getBg() {
            Background bg_ = this.bg_;
            return bg_ == null ? Background.getDefaultInstance() : bg_;
        }

        @Override
        public BackgroundOrBuilder getBgOrBuilder() {
            Background bg_ = this.bg_;
            return bg_ == null ? Background.getDefaultInstance() : bg_;
        }

        @Override
        public ScreenOrShapeElement getElements(int i) {
            return elements_.get(i);
        }

        @Override
        public int getElementsCount() {
            return elements_.size();
        }

        @Override
        public List<ScreenOrShapeElement> getElementsList() {
            return elements_;
        }

        @Override
        public ScreenOrShapeElementOrBuilder getElementsOrBuilder(int i) {
            return elements_.get(i);
        }

        @Override
        public List<? extends ScreenOrShapeElementOrBuilder> getElementsOrBuilderList() {
            return elements_;
        }

        @Override
        public String getId() {
            Object id_ = this.id_;
            if (id_ instanceof String) {
                return (String) id_;
            }
            String text = ((ByteString) id_).toStringUtf8();
            this.id_ = text;
            return text;
        }

        @Override
        public ByteString getIdBytes() {
            Object id_ = this.id_;
            if (id_ instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) id_);
                this.id_ = bytes;
                return bytes;
            }
            return (ByteString) id_;
        }

        @Override
        public BaseMetaProtos.BaseMeta getMeta() {
            BaseMetaProtos.BaseMeta meta_ = this.meta_;
            return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        }

        @Override
        public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
            BaseMetaProtos.BaseMeta meta_ = this.meta_;
            return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        }

        @Override
        public Parser<Document> getParserForType() {
            return PARSER;
        }

        @Override
        public PictureAssociationProtos.PictureAssociation getPictureAssociation(int i) {
            return pictureAssociation_.get(i);
        }

        @Override
        public int getPictureAssociationCount() {
            return pictureAssociation_.size();
        }

        @Override
        public List<PictureAssociationProtos.PictureAssociation> getPictureAssociationList() {
            return pictureAssociation_;
        }

        @Override
        public PictureAssociationProtos.PictureAssociationOrBuilder getPictureAssociationOrBuilder(int i) {
            return pictureAssociation_.get(i);
        }

        @Override
        public List<? extends PictureAssociationProtos.PictureAssociationOrBuilder> getPictureAssociationOrBuilderList() {
            return pictureAssociation_;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size;
            if ((bitField0_ & 1) != 0) {
                size = GeneratedMessageV3.computeStringSize(1, id_);
            } else {
                size = 0;
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getMeta());
            }
            for (int i = 0; i < elements_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, elements_.get(i));
            }
            for (int i = 0; i < pictureAssociation_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, pictureAssociation_.get(i));
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(5, getBg());
            }
            return this.memoizedSize = unknownFields.getSerializedSize() + size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public boolean hasBg() {
            return (bitField0_ & 4) != 0;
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
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasId()) {
                hash = (hash * 37 + 1) * 53 + getId().hashCode();
            }
            if (hasMeta()) {
                hash = (hash * 37 + 2) * 53 + getMeta().hashCode();
            }
            if (getElementsCount() > 0) {
                hash = (hash * 37 + 3) * 53 + getElementsList().hashCode();
            }
            if (getPictureAssociationCount() > 0) {
                hash = (hash * 37 + 4) * 53 + getPictureAssociationList().hashCode();
            }
            if (hasBg()) {
                hash = (hash * 37 + 5) * 53 + getBg().hashCode();
            }
            return this.memoizedHashCode = unknownFields.hashCode() + hash * 29;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DocumentProtos.internal_static_com_zoho_whiteboard_Document_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(Document.class, Document.Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getElementsCount(); i++) {
                if (!getElements(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasBg() && !getBg().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new Document();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(stream, 1, id_);
            }
            if ((bitField0_ & 2) != 0) {
                stream.writeMessage(2, getMeta());
            }
            for (int i = 0; i < elements_.size(); i++) {
                stream.writeMessage(3, elements_.get(i));
            }
            for (int i = 0; i < pictureAssociation_.size(); i++) {
                stream.writeMessage(4, pictureAssociation_.get(i));
            }
            if ((bitField0_ & 4) != 0) {
                stream.writeMessage(5, getBg());
            }
            unknownFields.writeTo(stream);
        }

        public static Document.Builder newBuilder(Document document) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(document);
        }

        public static Document parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, lite);
        }

        private Document(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static Document parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static Document parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string);
        }

        @Override
        public Document getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Document.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Document.Builder() : new Document.Builder().mergeFrom(this);
        }

        public static Document parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string, lite);
        }

        @Override
        public Document.Builder newBuilderForType() {
            return newBuilder();
        }

        private Document() {
            id_ = "";
            elements_ = Collections.emptyList();
            pictureAssociation_ = Collections.emptyList();
        }

        public static Document parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        @Override
        public Document.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Document.Builder(parent);
        }

        public static Document parseFrom(byte[] bs, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, lite);
        }

        public static Document parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static Document parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        private Document(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            this();
            if (lite == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // bit 4: elements_ replaced by a mutable list, bit 8: pictureAssociation_ likewise
            int mutableBitField = 0;
            while (!done) {
                try {
                    try {
                        int readTag = stream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                String text = stream.readStringRequireUtf8();
                                bitField0_ |= 1;
                                id_ = text;
                                continue;
                            }
                            if (readTag == 18) {
                                BaseMetaProtos.BaseMeta.Builder metaBuilder = null;
                                if ((bitField0_ & 2) != 0) {
                                    metaBuilder = meta_.toBuilder();
                                }
                                meta_ = stream.readMessage(BaseMetaProtos.BaseMeta.parser(), lite);
                                if (metaBuilder != null) {
                                    metaBuilder.mergeFrom(meta_);
                                    meta_ = metaBuilder.buildPartial();
                                }
                                bitField0_ |= 2;
                                continue;
                            }
                            if (readTag == 26) {
                                if ((mutableBitField & 4) == 0) {
                                    elements_ = new ArrayList<>();
                                    mutableBitField |= 4;
                                }
                                elements_.add(stream.readMessage(ScreenOrShapeElement.parser(), lite));
                                continue;
                            }
                            if (readTag == 34) {
                                if ((mutableBitField & 8) == 0) {
                                    pictureAssociation_ = new ArrayList<>();
                                    mutableBitField |= 8;
                                }
                                pictureAssociation_.add(stream.readMessage(PictureAssociationProtos.PictureAssociation.parser(),
                                        lite));
                                continue;
                            }
                            if (readTag == 42) {
                                Background.Builder bgBuilder = null;
                                if ((bitField0_ & 4) != 0) {
                                    bgBuilder = bg_.toBuilder();
                                }
                                bg_ = stream.readMessage(Background.parser(), lite);
                                if (bgBuilder != null) {
                                    bgBuilder.mergeFrom(bg_);
                                    bg_ = bgBuilder.buildPartial();
                                }
                                bitField0_ |= 4;
                                continue;
                            }
                            if (parseUnknownField(stream, unknownFieldsBuilder, lite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    if ((mutableBitField & 4) != 0) {
                        elements_ = Collections.unmodifiableList(elements_);
                    }
                    if ((mutableBitField & 8) != 0) {
                        pictureAssociation_ = Collections.unmodifiableList(pictureAssociation_);
                    }
                    unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            if ((mutableBitField & 4) != 0) {
                elements_ = Collections.unmodifiableList(elements_);
            }
            if ((mutableBitField & 8) != 0) {
                pictureAssociation_ = Collections.unmodifiableList(pictureAssociation_);
            }
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static Document parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static Document parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Document.Builder>
                implements DocumentOrBuilder {
            private SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_;
            private Background bg_;
            // builder bits: 1 id, 2 meta, 4 elements mutable, 8 pictureAssociation mutable, 0x10 bg
            private int bitField0_;
            private RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_;
            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;
            private BaseMetaProtos.BaseMeta meta_;
            private RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_;
            private Object id_ = "";
            private List<ScreenOrShapeElement> elements_ = Collections.emptyList();
            private List<PictureAssociationProtos.PictureAssociation> pictureAssociation_ = Collections.emptyList();

            private void ensureElementsIsMutable() {
                if ((bitField0_ & 4) == 0) {
                    elements_ = new ArrayList<>(elements_);
                    bitField0_ |= 4;
                }
            }

            private void ensurePictureAssociationIsMutable() {
                if ((bitField0_ & 8) == 0) {
                    pictureAssociation_ = new ArrayList<>(pictureAssociation_);
                    bitField0_ |= 8;
                }
            }

            private SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> getBgFieldBuilder() {
                if (bgBuilder_ == null) {
                    bgBuilder_ = new SingleFieldBuilderV3<>(getBg(), getParentForChildren(), isClean());
                    bg_ = null;
                }
                return bgBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DocumentProtos.internal_static_com_zoho_whiteboard_Document_descriptor;
            }

            private RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> getElementsFieldBuilder() {
                if (elementsBuilder_ == null) {
                    elementsBuilder_ = new RepeatedFieldBuilderV3<>(elements_, (bitField0_ & 4) != 0,
                            getParentForChildren(), isClean());
                    elements_ = null;
                }
                return elementsBuilder_;
            }

            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> getMetaFieldBuilder() {
                if (metaBuilder_ == null) {
                    metaBuilder_ = new SingleFieldBuilderV3<>(getMeta(), getParentForChildren(), isClean());
                    meta_ = null;
                }
                return metaBuilder_;
            }

            private RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> getPictureAssociationFieldBuilder() {
                if (pictureAssociationBuilder_ == null) {
                    pictureAssociationBuilder_ = new RepeatedFieldBuilderV3<>(pictureAssociation_,
                            (bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    pictureAssociation_ = null;
                }
                return pictureAssociationBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getMetaFieldBuilder();
                    getElementsFieldBuilder();
                    getPictureAssociationFieldBuilder();
                    getBgFieldBuilder();
                }
            }

            public Document.Builder addAllElements(Iterable<? extends ScreenOrShapeElement> iterable) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    ensureElementsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, elements_);
                    onChanged();
                } else {
                    elementsBuilder_.addAllMessages(iterable);
                }
                return this;
            }

            public Document.Builder addAllPictureAssociation(Iterable<? extends PictureAssociationProtos.PictureAssociation> iterable) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    ensurePictureAssociationIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, pictureAssociation_);
                    onChanged();
                } else {
                    pictureAssociationBuilder_.addAllMessages(iterable);
                }
                return this;
            }

            public Document.Builder addElements(ScreenOrShapeElement element) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    if (element == null) {
                        throw new NullPointerException();
                    }
                    ensureElementsIsMutable();
                    elements_.add(element);
                    onChanged();
                } else {
                    elementsBuilder_.addMessage(element);
                }
                return this;
            }

            public ScreenOrShapeElement.Builder addElementsBuilder() {
                return getElementsFieldBuilder().addBuilder(ScreenOrShapeElement.getDefaultInstance());
            }

            public Document.Builder addPictureAssociation(PictureAssociationProtos.PictureAssociation association) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    if (association == null) {
                        throw new NullPointerException();
                    }
                    ensurePictureAssociationIsMutable();
                    pictureAssociation_.add(association);
                    onChanged();
                } else {
                    pictureAssociationBuilder_.addMessage(association);
                }
                return this;
            }

            public PictureAssociationProtos.PictureAssociation.Builder addPictureAssociationBuilder() {
                return getPictureAssociationFieldBuilder()
                        .addBuilder(PictureAssociationProtos.PictureAssociation.getDefaultInstance());
            }

            public Document.Builder clearBg() {
                SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                if (bgBuilder_ == null) {
                    bg_ = null;
                    onChanged();
                } else {
                    bgBuilder_.clear();
                }
                bitField0_ &= ~0x10;
                return this;
            }

            public Document.Builder clearElements() {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    elements_ = Collections.emptyList();
                    bitField0_ &= ~4;
                    onChanged();
                } else {
                    elementsBuilder_.clear();
                }
                return this;
            }

            public Document.Builder clearId() {
                bitField0_ &= ~1;
                id_ = Document.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Document.Builder clearMeta() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                if (metaBuilder_ == null) {
                    meta_ = null;
                    onChanged();
                } else {
                    metaBuilder_.clear();
                }
                bitField0_ &= ~2;
                return this;
            }

            public Document.Builder clearPictureAssociation() {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    pictureAssociation_ = Collections.emptyList();
                    bitField0_ &= ~8;
                    onChanged();
                } else {
                    pictureAssociationBuilder_.clear();
                }
                return this;
            }

            @Override
            public Background getBg() {
                SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                if (bgBuilder_ == null) {
                    Background bg_ = this.bg_;
                    return bg_ == null ? Background.getDefaultInstance() : bg_;
                }
                return bgBuilder_.getMessage();
            }

            public Background.Builder getBgBuilder() {
                bitField0_ |= 0x10;
                onChanged();
                return getBgFieldBuilder().getBuilder();
            }

            @Override
            public BackgroundOrBuilder getBgOrBuilder() {
                SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                if (bgBuilder_ != null) {
                    return bgBuilder_.getMessageOrBuilder();
                }
                Background bg_ = this.bg_;
                return bg_ == null ? Background.getDefaultInstance() : bg_;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return DocumentProtos.internal_static_com_zoho_whiteboard_Document_descriptor;
            }

            @Override
            public ScreenOrShapeElement getElements(int i) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    return elements_.get(i);
                }
                return elementsBuilder_.getMessage(i);
            }

            public ScreenOrShapeElement.Builder getElementsBuilder(int i) {
                return getElementsFieldBuilder().getBuilder(i);
            }

            public List<ScreenOrShapeElement.Builder> getElementsBuilderList() {
                return getElementsFieldBuilder().getBuilderList();
            }

            @Override
            public int getElementsCount() {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    return elements_.size();
                }
                return elementsBuilder_.getCount();
            }

            @Override
            public List<ScreenOrShapeElement> getElementsList() {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    return Collections.unmodifiableList(elements_);
                }
                return elementsBuilder_.getMessageList();
            }

            @Override
            public ScreenOrShapeElementOrBuilder getElementsOrBuilder(int i) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    return elements_.get(i);
                }
                return elementsBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends ScreenOrShapeElementOrBuilder> getElementsOrBuilderList() {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ != null) {
                    return elementsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(elements_);
            }

            @Override
            public String getId() {
                Object id_ = this.id_;
                if (!(id_ instanceof String)) {
                    String text = ((ByteString) id_).toStringUtf8();
                    this.id_ = text;
                    return text;
                }
                return (String) id_;
            }

            @Override
            public ByteString getIdBytes() {
                Object id_ = this.id_;
                if (id_ instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) id_);
                    this.id_ = bytes;
                    return bytes;
                }
                return (ByteString) id_;
            }

            @Override
            public BaseMetaProtos.BaseMeta getMeta() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                if (metaBuilder_ == null) {
                    BaseMetaProtos.BaseMeta meta_ = this.meta_;
                    return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
                }
                return metaBuilder_.getMessage();
            }

            public BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
                bitField0_ |= 2;
                onChanged();
                return getMetaFieldBuilder().getBuilder();
            }

            @Override
            public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                if (metaBuilder_ != null) {
                    return metaBuilder_.getMessageOrBuilder();
                }
                BaseMetaProtos.BaseMeta meta_ = this.meta_;
                return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
            }

            @Override
            public PictureAssociationProtos.PictureAssociation getPictureAssociation(int i) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    return pictureAssociation_.get(i);
                }
                return pictureAssociationBuilder_.getMessage(i);
            }

            public PictureAssociationProtos.PictureAssociation.Builder getPictureAssociationBuilder(int i) {
                return getPictureAssociationFieldBuilder().getBuilder(i);
            }

            public List<PictureAssociationProtos.PictureAssociation.Builder> getPictureAssociationBuilderList() {
                return getPictureAssociationFieldBuilder().getBuilderList();
            }

            @Override
            public int getPictureAssociationCount() {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    return pictureAssociation_.size();
                }
                return pictureAssociationBuilder_.getCount();
            }

            @Override
            public List<PictureAssociationProtos.PictureAssociation> getPictureAssociationList() {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    return Collections.unmodifiableList(pictureAssociation_);
                }
                return pictureAssociationBuilder_.getMessageList();
            }

            @Override
            public PictureAssociationProtos.PictureAssociationOrBuilder getPictureAssociationOrBuilder(int i) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    return pictureAssociation_.get(i);
                }
                return pictureAssociationBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PictureAssociationProtos.PictureAssociationOrBuilder> getPictureAssociationOrBuilderList() {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ != null) {
                    return pictureAssociationBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(pictureAssociation_);
            }

            @Override
            public boolean hasBg() {
                return (bitField0_ & 0x10) != 0;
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
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DocumentProtos.internal_static_com_zoho_whiteboard_Document_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(Document.class, Document.Builder.class);
                return table;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getElementsCount(); i++) {
                    if (!getElements(i).isInitialized()) {
                        return false;
                    }
                }
                return !hasBg() || getBg().isInitialized();
            }

            public Document.Builder mergeBg(Background bg_) {
                SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                if (bgBuilder_ == null) {
                    if ((bitField0_ & 0x10) != 0 && this.bg_ != null && this.bg_ != Background.getDefaultInstance()) {
                        this.bg_ = Background.newBuilder(this.bg_).mergeFrom(bg_).buildPartial();
                    } else {
                        this.bg_ = bg_;
                    }
                    onChanged();
                } else {
                    bgBuilder_.mergeFrom(bg_);
                }
                bitField0_ |= 0x10;
                return this;
            }

            public Document.Builder mergeMeta(BaseMetaProtos.BaseMeta meta_) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                if (metaBuilder_ == null) {
                    if ((bitField0_ & 2) != 0 && this.meta_ != null
                            && this.meta_ != BaseMetaProtos.BaseMeta.getDefaultInstance()) {
                        this.meta_ = BaseMetaProtos.BaseMeta.newBuilder(this.meta_).mergeFrom(meta_).buildPartial();
                    } else {
                        this.meta_ = meta_;
                    }
                    onChanged();
                } else {
                    metaBuilder_.mergeFrom(meta_);
                }
                bitField0_ |= 2;
                return this;
            }

            public Document.Builder removeElements(int i) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    ensureElementsIsMutable();
                    elements_.remove(i);
                    onChanged();
                } else {
                    elementsBuilder_.remove(i);
                }
                return this;
            }

            public Document.Builder removePictureAssociation(int i) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    ensurePictureAssociationIsMutable();
                    pictureAssociation_.remove(i);
                    onChanged();
                } else {
                    pictureAssociationBuilder_.remove(i);
                }
                return this;
            }

            public Document.Builder setBg(Background bg_) {
                SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                if (bgBuilder_ == null) {
                    if (bg_ == null) {
                        throw new NullPointerException();
                    }
                    this.bg_ = bg_;
                    onChanged();
                } else {
                    bgBuilder_.setMessage(bg_);
                }
                bitField0_ |= 0x10;
                return this;
            }

            public Document.Builder setElements(int i, ScreenOrShapeElement element) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    if (element == null) {
                        throw new NullPointerException();
                    }
                    ensureElementsIsMutable();
                    elements_.set(i, element);
                    onChanged();
                } else {
                    elementsBuilder_.setMessage(i, element);
                }
                return this;
            }

            public Document.Builder setId(String id_) {
                if (id_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                this.id_ = id_;
                onChanged();
                return this;
            }

            public Document.Builder setIdBytes(ByteString id_) {
                if (id_ == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(id_);
                bitField0_ |= 1;
                this.id_ = id_;
                onChanged();
                return this;
            }

            public Document.Builder setMeta(BaseMetaProtos.BaseMeta meta_) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                if (metaBuilder_ == null) {
                    if (meta_ == null) {
                        throw new NullPointerException();
                    }
                    this.meta_ = meta_;
                    onChanged();
                } else {
                    metaBuilder_.setMessage(meta_);
                }
                bitField0_ |= 2;
                return this;
            }

            public Document.Builder setPictureAssociation(int i,
                    PictureAssociationProtos.PictureAssociation association) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    if (association == null) {
                        throw new NullPointerException();
                    }
                    ensurePictureAssociationIsMutable();
                    pictureAssociation_.set(i, association);
                    onChanged();
                } else {
                    pictureAssociationBuilder_.setMessage(i, association);
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public Document.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public Document build() {
                Document document = buildPartial();
                if (!document.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(document);
                }
                return document;
            }

            @Override
            public Document buildPartial() {
                Document document = new Document(this);
                int fromBitField0_ = this.bitField0_;
                int toBitField0_;
                if ((fromBitField0_ & 1) != 0) {
                    toBitField0_ = 1;
                } else {
                    toBitField0_ = 0;
                }
                document.id_ = id_;
                if ((fromBitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                    if (metaBuilder_ == null) {
                        document.meta_ = meta_;
                    } else {
                        document.meta_ = metaBuilder_.build();
                    }
                    toBitField0_ |= 2;
                }
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        elements_ = Collections.unmodifiableList(elements_);
                        this.bitField0_ &= ~4;
                    }
                    document.elements_ = elements_;
                } else {
                    document.elements_ = elementsBuilder_.build();
                }
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        pictureAssociation_ = Collections.unmodifiableList(pictureAssociation_);
                        this.bitField0_ &= ~8;
                    }
                    document.pictureAssociation_ = pictureAssociation_;
                } else {
                    document.pictureAssociation_ = pictureAssociationBuilder_.build();
                }
                if ((fromBitField0_ & 0x10) != 0) {
                    SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                    if (bgBuilder_ == null) {
                        document.bg_ = bg_;
                    } else {
                        document.bg_ = bgBuilder_.build();
                    }
                    toBitField0_ |= 4;
                }
                document.bitField0_ = toBitField0_;
                onBuilt();
                return document;
            }

            @Override
            public Document.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public Document getDefaultInstanceForType() {
                return Document.getDefaultInstance();
            }

            @Override
            public Document.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public Document.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i, Object o) {
                return super.setRepeatedField(descriptor, i, o);
            }

            @Override
            public final Document.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            public ScreenOrShapeElement.Builder addElementsBuilder(int i) {
                return getElementsFieldBuilder().addBuilder(i, ScreenOrShapeElement.getDefaultInstance());
            }

            public PictureAssociationProtos.PictureAssociation.Builder addPictureAssociationBuilder(int i) {
                return getPictureAssociationFieldBuilder()
                        .addBuilder(i, PictureAssociationProtos.PictureAssociation.getDefaultInstance());
            }

            @Override
            public Document.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public final Document.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            @Override
            public Document.Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ &= ~1;
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                if (metaBuilder_ == null) {
                    meta_ = null;
                } else {
                    metaBuilder_.clear();
                }
                bitField0_ &= ~2;
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    elements_ = Collections.emptyList();
                    bitField0_ &= ~4;
                } else {
                    elementsBuilder_.clear();
                }
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    pictureAssociation_ = Collections.emptyList();
                    bitField0_ &= ~8;
                } else {
                    pictureAssociationBuilder_.clear();
                }
                SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                if (bgBuilder_ == null) {
                    bg_ = null;
                } else {
                    bgBuilder_.clear();
                }
                bitField0_ &= ~0x10;
                return this;
            }

            public Document.Builder addElements(int i, ScreenOrShapeElement element) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    if (element == null) {
                        throw new NullPointerException();
                    }
                    ensureElementsIsMutable();
                    elements_.add(i, element);
                    onChanged();
                } else {
                    elementsBuilder_.addMessage(i, element);
                }
                return this;
            }

            public Document.Builder addPictureAssociation(int i,
                    PictureAssociationProtos.PictureAssociation association) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    if (association == null) {
                        throw new NullPointerException();
                    }
                    ensurePictureAssociationIsMutable();
                    pictureAssociation_.add(i, association);
                    onChanged();
                } else {
                    pictureAssociationBuilder_.addMessage(i, association);
                }
                return this;
            }

            @Override
            public Document.Builder clone() {
                return super.clone();
            }

            @Override
            public Document.Builder mergeFrom(Message message) {
                if (message instanceof Document) {
                    return mergeFrom((Document) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Document.Builder setBg(Background.Builder builder) {
                SingleFieldBuilderV3<Background, Background.Builder, BackgroundOrBuilder> bgBuilder_ = this.bgBuilder_;
                if (bgBuilder_ == null) {
                    bg_ = builder.build();
                    onChanged();
                } else {
                    bgBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 0x10;
                return this;
            }

            public Document.Builder setElements(int i, ScreenOrShapeElement.Builder builder) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    ensureElementsIsMutable();
                    elements_.set(i, builder.build());
                    onChanged();
                } else {
                    elementsBuilder_.setMessage(i, builder.build());
                }
                return this;
            }

            public Document.Builder setMeta(BaseMetaProtos.BaseMeta.Builder builder) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_ = this.metaBuilder_;
                if (metaBuilder_ == null) {
                    meta_ = builder.build();
                    onChanged();
                } else {
                    metaBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 2;
                return this;
            }

            public Document.Builder setPictureAssociation(int i,
                    PictureAssociationProtos.PictureAssociation.Builder builder) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    ensurePictureAssociationIsMutable();
                    pictureAssociation_.set(i, builder.build());
                    onChanged();
                } else {
                    pictureAssociationBuilder_.setMessage(i, builder.build());
                }
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public Document.Builder mergeFrom(Document document) {
                if (document == Document.getDefaultInstance()) {
                    return this;
                }
                if (document.hasId()) {
                    bitField0_ |= 1;
                    id_ = document.id_;
                    onChanged();
                }
                if (document.hasMeta()) {
                    mergeMeta(document.getMeta());
                }
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    if (!document.elements_.isEmpty()) {
                        if (elements_.isEmpty()) {
                            elements_ = document.elements_;
                            bitField0_ &= ~4;
                        } else {
                            ensureElementsIsMutable();
                            elements_.addAll(document.elements_);
                        }
                        onChanged();
                    }
                } else if (!document.elements_.isEmpty()) {
                    if (this.elementsBuilder_.isEmpty()) {
                        this.elementsBuilder_.dispose();
                        this.elementsBuilder_ = null;
                        elements_ = document.elements_;
                        bitField0_ &= ~4;
                        this.elementsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getElementsFieldBuilder() : null;
                    } else {
                        this.elementsBuilder_.addAllMessages(document.elements_);
                    }
                }
                if (pictureAssociationBuilder_ == null) {
                    if (!document.pictureAssociation_.isEmpty()) {
                        if (pictureAssociation_.isEmpty()) {
                            pictureAssociation_ = document.pictureAssociation_;
                            bitField0_ &= ~8;
                        } else {
                            ensurePictureAssociationIsMutable();
                            pictureAssociation_.addAll(document.pictureAssociation_);
                        }
                        onChanged();
                    }
                } else if (!document.pictureAssociation_.isEmpty()) {
                    if (pictureAssociationBuilder_.isEmpty()) {
                        pictureAssociationBuilder_.dispose();
                        pictureAssociationBuilder_ = null;
                        pictureAssociation_ = document.pictureAssociation_;
                        bitField0_ &= ~8;
                        pictureAssociationBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getPictureAssociationFieldBuilder() : null;
                    } else {
                        pictureAssociationBuilder_.addAllMessages(document.pictureAssociation_);
                    }
                }
                if (document.hasBg()) {
                    mergeBg(document.getBg());
                }
                mergeUnknownFields(document.unknownFields);
                onChanged();
                return this;
            }

            public Document.Builder addElements(ScreenOrShapeElement.Builder builder) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    ensureElementsIsMutable();
                    elements_.add(builder.build());
                    onChanged();
                } else {
                    elementsBuilder_.addMessage(builder.build());
                }
                return this;
            }

            public Document.Builder addPictureAssociation(PictureAssociationProtos.PictureAssociation.Builder builder) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    ensurePictureAssociationIsMutable();
                    pictureAssociation_.add(builder.build());
                    onChanged();
                } else {
                    pictureAssociationBuilder_.addMessage(builder.build());
                }
                return this;
            }

            public Document.Builder addElements(int i, ScreenOrShapeElement.Builder builder) {
                RepeatedFieldBuilderV3<ScreenOrShapeElement, ScreenOrShapeElement.Builder, ScreenOrShapeElementOrBuilder> elementsBuilder_ = this.elementsBuilder_;
                if (elementsBuilder_ == null) {
                    ensureElementsIsMutable();
                    elements_.add(i, builder.build());
                    onChanged();
                } else {
                    elementsBuilder_.addMessage(i, builder.build());
                }
                return this;
            }

            public Document.Builder addPictureAssociation(int i,
                    PictureAssociationProtos.PictureAssociation.Builder builder) {
                RepeatedFieldBuilderV3<PictureAssociationProtos.PictureAssociation, PictureAssociationProtos.PictureAssociation.Builder, PictureAssociationProtos.PictureAssociationOrBuilder> pictureAssociationBuilder_ = this.pictureAssociationBuilder_;
                if (pictureAssociationBuilder_ == null) {
                    ensurePictureAssociationIsMutable();
                    pictureAssociation_.add(i, builder.build());
                    onChanged();
                } else {
                    pictureAssociationBuilder_.addMessage(i, builder.build());
                }
                return this;
            }

            @Override
            public Document.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                Document unfinished = null;
                Document parsed;
                try {
                    try {
                        parsed = Document.PARSER.parsePartialFrom(stream, lite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (Document) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }
        }

        public static final class Background extends GeneratedMessageV3 implements BackgroundOrBuilder {
            public static final int FILL_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0L;
            private static final Background DEFAULT_INSTANCE = new Background();
            private static final Parser<Background> PARSER = new AbstractParser<Background>() {
                @Override
                public Background parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return new Background(stream, lite);
                }
            };
            private byte memoizedIsInitialized = -1;
            private FillProtos.Fill fill_;
            private int bitField0_;

            public static Background getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DocumentProtos.internal_static_com_zoho_whiteboard_Document_Background_descriptor;
            }

            public static Background.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Background parseDelimitedFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
            }

            public static Background parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(buffer);
            }

            public static Parser<Background> parser() {
                return PARSER;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof Background)) {
                    return super.equals(o);
                }
                Background background = (Background) o;
                if (hasFill() != background.hasFill()) {
                    return false;
                }
                if (hasFill() && !getFill().equals(background.getFill())) {
                    return false;
                }
                if (!unknownFields.equals(background.unknownFields)) {
                    return false;
                }
                return true;
            }

            @Override
            public FillProtos.Fill getFill() {
                FillProtos.Fill fill_ = this.fill_;
                return fill_ == null ? FillProtos.Fill.getDefaultInstance() : fill_;
            }

            @Override
            public FillProtos.FillOrBuilder getFillOrBuilder() {
                FillProtos.Fill fill_ = this.fill_;
                return fill_ == null ? FillProtos.Fill.getDefaultInstance() : fill_;
            }

            @Override
            public Parser<Background> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int size = (bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getFill()) : 0;
                return this.memoizedSize = unknownFields.getSerializedSize() + size;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            @Override
            public boolean hasFill() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public int hashCode() {
                int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = getDescriptor().hashCode() + 779;
                if (hasFill()) {
                    hash = (hash * 37 + 1) * 53 + getFill().hashCode();
                }
                return this.memoizedHashCode = unknownFields.hashCode() + hash * 29;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DocumentProtos.internal_static_com_zoho_whiteboard_Document_Background_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(Background.class, Background.Builder.class);
                return table;
            }

            @Override
            public final boolean isInitialized() {
                byte memoizedIsInitialized = this.memoizedIsInitialized;
                if (memoizedIsInitialized == 1) {
                    return true;
                }
                if (memoizedIsInitialized == 0) {
                    return false;
                }
                if (hasFill() && !getFill().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new Background();
            }

            @Override
            public void writeTo(CodedOutputStream stream) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    stream.writeMessage(1, getFill());
                }
                unknownFields.writeTo(stream);
            }

            public static Background.Builder newBuilder(Background background) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(background);
            }

            public static Background parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(buffer, lite);
            }

            private Background(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public static Background parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
            }

            public static Background parseFrom(ByteString string) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(string);
            }

            @Override
            public Background getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Background.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Background.Builder() : new Background.Builder().mergeFrom(this);
            }

            public static Background parseFrom(ByteString string, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(string, lite);
            }

            @Override
            public Background.Builder newBuilderForType() {
                return newBuilder();
            }

            private Background() {}

            public static Background parseFrom(byte[] bs) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bs);
            }

            @Override
            public Background.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Background.Builder(parent);
            }

            public static Background parseFrom(byte[] bs, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bs, lite);
            }

            private Background(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                this();
                if (lite == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = stream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    FillProtos.Fill.Builder fillBuilder;
                                    if ((bitField0_ & 1) != 0) {
                                        fillBuilder = fill_.toBuilder();
                                    } else {
                                        fillBuilder = null;
                                    }
                                    fill_ = stream.readMessage(FillProtos.Fill.PARSER, lite);
                                    if (fillBuilder != null) {
                                        fillBuilder.mergeFrom(fill_);
                                        fill_ = fillBuilder.buildPartial();
                                    }
                                    bitField0_ |= 1;
                                    continue;
                                }
                                if (parseUnknownField(stream, unknownFieldsBuilder, lite, readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                        }
                    } catch (Throwable e) {
                        unknownFields = unknownFieldsBuilder.build();
                        makeExtensionsImmutable();
                        throw e;
                    }
                }
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }

            public static Background parseFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            public static Background parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static Background parseFrom(CodedInputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            public static Background parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Background.Builder>
                    implements BackgroundOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_;
                private FillProtos.Fill fill_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return DocumentProtos.internal_static_com_zoho_whiteboard_Document_Background_descriptor;
                }

                private SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> getFillFieldBuilder() {
                    if (fillBuilder_ == null) {
                        fillBuilder_ = new SingleFieldBuilderV3<>(getFill(), getParentForChildren(), isClean());
                        fill_ = null;
                    }
                    return fillBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getFillFieldBuilder();
                    }
                }

                public Background.Builder clearFill() {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                    if (fillBuilder_ == null) {
                        fill_ = null;
                        onChanged();
                    } else {
                        fillBuilder_.clear();
                    }
                    bitField0_ &= ~1;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return DocumentProtos.internal_static_com_zoho_whiteboard_Document_Background_descriptor;
                }

                @Override
                public FillProtos.Fill getFill() {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                    if (fillBuilder_ == null) {
                        FillProtos.Fill fill_ = this.fill_;
                        return fill_ == null ? FillProtos.Fill.getDefaultInstance() : fill_;
                    }
                    return fillBuilder_.getMessage();
                }

                public FillProtos.Fill.Builder getFillBuilder() {
                    bitField0_ |= 1;
                    onChanged();
                    return getFillFieldBuilder().getBuilder();
                }

                @Override
                public FillProtos.FillOrBuilder getFillOrBuilder() {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                    if (fillBuilder_ != null) {
                        return fillBuilder_.getMessageOrBuilder();
                    }
                    FillProtos.Fill fill_ = this.fill_;
                    return fill_ == null ? FillProtos.Fill.getDefaultInstance() : fill_;
                }

                @Override
                public boolean hasFill() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = DocumentProtos.internal_static_com_zoho_whiteboard_Document_Background_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(Background.class, Background.Builder.class);
                    return table;
                }

                @Override
                public final boolean isInitialized() {
                    return !hasFill() || getFill().isInitialized();
                }

                public Background.Builder mergeFill(FillProtos.Fill fill_) {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                    if (fillBuilder_ == null) {
                        if ((bitField0_ & 1) != 0 && this.fill_ != null
                                && this.fill_ != FillProtos.Fill.getDefaultInstance()) {
                            this.fill_ = FillProtos.Fill.newBuilder(this.fill_).mergeFrom(fill_).buildPartial();
                        } else {
                            this.fill_ = fill_;
                        }
                        onChanged();
                    } else {
                        fillBuilder_.mergeFrom(fill_);
                    }
                    bitField0_ |= 1;
                    return this;
                }

                public Background.Builder setFill(FillProtos.Fill fill_) {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                    if (fillBuilder_ == null) {
                        if (fill_ == null) {
                            throw new NullPointerException();
                        }
                        this.fill_ = fill_;
                        onChanged();
                    } else {
                        fillBuilder_.setMessage(fill_);
                    }
                    bitField0_ |= 1;
                    return this;
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                @Override
                public Background.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.addRepeatedField(descriptor, o);
                }

                @Override
                public Background build() {
                    Background background = buildPartial();
                    if (!background.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(background);
                    }
                    return background;
                }

                @Override
                public Background buildPartial() {
                    Background background = new Background(this);
                    int fromBitField0_ = this.bitField0_;
                    int toBitField0_ = 1;
                    if ((fromBitField0_ & 1) != 0) {
                        SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                        if (fillBuilder_ == null) {
                            background.fill_ = fill_;
                        } else {
                            background.fill_ = fillBuilder_.build();
                        }
                    } else {
                        toBitField0_ = 0;
                    }
                    background.bitField0_ = toBitField0_;
                    onBuilt();
                    return background;
                }

                @Override
                public Background.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                    return super.clearField(descriptor);
                }

                @Override
                public Background getDefaultInstanceForType() {
                    return Background.getDefaultInstance();
                }

                @Override
                public Background.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.setField(descriptor, o);
                }

                @Override
                public Background.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i, Object o) {
                    return super.setRepeatedField(descriptor, i, o);
                }

                @Override
                public final Background.Builder setUnknownFields(UnknownFieldSet set) {
                    return super.setUnknownFields(set);
                }

                @Override
                public Background.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                    return super.clearOneof(descriptor);
                }

                @Override
                public final Background.Builder mergeUnknownFields(UnknownFieldSet set) {
                    return super.mergeUnknownFields(set);
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                @Override
                public Background.Builder clear() {
                    super.clear();
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                    if (fillBuilder_ == null) {
                        fill_ = null;
                    } else {
                        fillBuilder_.clear();
                    }
                    bitField0_ &= ~1;
                    return this;
                }

                @Override
                public Background.Builder clone() {
                    return super.clone();
                }

                @Override
                public Background.Builder mergeFrom(Message message) {
                    if (message instanceof Background) {
                        return mergeFrom((Background) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Background.Builder setFill(FillProtos.Fill.Builder builder) {
                    SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillBuilder_ = this.fillBuilder_;
                    if (fillBuilder_ == null) {
                        fill_ = builder.build();
                        onChanged();
                    } else {
                        fillBuilder_.setMessage(builder.build());
                    }
                    bitField0_ |= 1;
                    return this;
                }

                public Background.Builder mergeFrom(Background background) {
                    if (background == Background.getDefaultInstance()) {
                        return this;
                    }
                    if (background.hasFill()) {
                        mergeFill(background.getFill());
                    }
                    mergeUnknownFields(background.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Background.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    Background unfinished = null;
                    Background parsed;
                    try {
                        try {
                            parsed = Background.PARSER.parsePartialFrom(stream, lite);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (Background) e.getUnfinishedMessage();
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw e;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }
            }
        }

        public interface BackgroundOrBuilder extends MessageOrBuilder {
            @Override
            List findInitializationErrors();

            @Override
            Map getAllFields();

            @Override
            Message getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            FillProtos.Fill getFill();

            FillProtos.FillOrBuilder getFillOrBuilder();

            @Override
            String getInitializationErrorString();

            @Override
            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            @Override
            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasFill();

            @Override
            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            boolean isInitialized();
        }

        public static final class ScreenOrShapeElement extends GeneratedMessageV3
                implements ScreenOrShapeElementOrBuilder {
            public static final int SHAPEOBJECT_FIELD_NUMBER = 3;
            public static final int TYPE_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0L;
            private static final ScreenOrShapeElement DEFAULT_INSTANCE = new ScreenOrShapeElement();
            private static final Parser<ScreenOrShapeElement> PARSER = new AbstractParser<ScreenOrShapeElement>() {
                @Override
                public ScreenOrShapeElement parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return new ScreenOrShapeElement(stream, lite);
                }
            };
            private byte memoizedIsInitialized = -1;
            private int type_;
            private ShapeObjectProtos.ShapeObject shapeObject_;
            private int bitField0_;

            public static ScreenOrShapeElement getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DocumentProtos.internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_descriptor;
            }

            public static ScreenOrShapeElement.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static ScreenOrShapeElement parseDelimitedFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
            }

            public static ScreenOrShapeElement parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(buffer);
            }

            public static Parser<ScreenOrShapeElement> parser() {
                return PARSER;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof ScreenOrShapeElement)) {
                    return super.equals(o);
                }
                ScreenOrShapeElement element = (ScreenOrShapeElement) o;
                if (hasType() != element.hasType()) {
                    return false;
                }
                if (hasType() && type_ != element.type_) {
                    return false;
                }
                if (hasShapeObject() != element.hasShapeObject()) {
                    return false;
                }
                if (hasShapeObject() && !getShapeObject().equals(element.getShapeObject())) {
                    return false;
                }
                if (!unknownFields.equals(element.unknownFields)) {
                    return false;
                }
                return true;
            }

            @Override
            public Parser<ScreenOrShapeElement> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int size;
                if ((bitField0_ & 1) != 0) {
                    size = CodedOutputStream.computeEnumSize(1, type_);
                } else {
                    size = 0;
                }
                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeMessageSize(3, getShapeObject());
                }
                return this.memoizedSize = unknownFields.getSerializedSize() + size;
            }

            @Override
            public ShapeObjectProtos.ShapeObject getShapeObject() {
                ShapeObjectProtos.ShapeObject shapeObject_ = this.shapeObject_;
                return shapeObject_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : shapeObject_;
            }

            @Override
            public ShapeObjectProtos.ShapeObjectOrBuilder getShapeObjectOrBuilder() {
                ShapeObjectProtos.ShapeObject shapeObject_ = this.shapeObject_;
                return shapeObject_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : shapeObject_;
            }

            @Override
            public ElementObjectType getType() {
                ElementObjectType type = ElementObjectType.valueOf(type_);
                return type == null ? ElementObjectType.UNRECOGNIZED : type;
            }

            @Override
            public int getTypeValue() {
                return type_;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            @Override
            public boolean hasShapeObject() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasType() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public int hashCode() {
                int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = getDescriptor().hashCode() + 779;
                if (hasType()) {
                    hash = (hash * 37 + 1) * 53 + type_;
                }
                if (hasShapeObject()) {
                    hash = (hash * 37 + 3) * 53 + getShapeObject().hashCode();
                }
                return this.memoizedHashCode = unknownFields.hashCode() + hash * 29;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DocumentProtos.internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ScreenOrShapeElement.class, ScreenOrShapeElement.Builder.class);
                return table;
            }

            @Override
            public final boolean isInitialized() {
                byte memoizedIsInitialized = this.memoizedIsInitialized;
                if (memoizedIsInitialized == 1) {
                    return true;
                }
                if (memoizedIsInitialized == 0) {
                    return false;
                }
                if (hasShapeObject() && !getShapeObject().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new ScreenOrShapeElement();
            }

            @Override
            public void writeTo(CodedOutputStream stream) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    stream.writeInt32(1, type_);
                }
                if ((bitField0_ & 2) != 0) {
                    stream.writeMessage(3, getShapeObject());
                }
                unknownFields.writeTo(stream);
            }

            public static ScreenOrShapeElement.Builder newBuilder(ScreenOrShapeElement element) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(element);
            }

            public static ScreenOrShapeElement parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(buffer, lite);
            }

            private ScreenOrShapeElement(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public static ScreenOrShapeElement parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
            }

            public static ScreenOrShapeElement parseFrom(ByteString string) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(string);
            }

            @Override
            public ScreenOrShapeElement getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public ScreenOrShapeElement.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new ScreenOrShapeElement.Builder()
                        : new ScreenOrShapeElement.Builder().mergeFrom(this);
            }

            public static ScreenOrShapeElement parseFrom(ByteString string, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(string, lite);
            }

            @Override
            public ScreenOrShapeElement.Builder newBuilderForType() {
                return newBuilder();
            }

            private ScreenOrShapeElement() {
                type_ = 0;
            }

            public static ScreenOrShapeElement parseFrom(byte[] bs) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bs);
            }

            @Override
            public ScreenOrShapeElement.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new ScreenOrShapeElement.Builder(parent);
            }

            public static ScreenOrShapeElement parseFrom(byte[] bs, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bs, lite);
            }

            public static ScreenOrShapeElement parseFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            private ScreenOrShapeElement(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                this();
                if (lite == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = stream.readTag();
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    int readEnum = stream.readEnum();
                                    bitField0_ |= 1;
                                    type_ = readEnum;
                                    continue;
                                }
                                if (readTag == 26) {
                                    ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder;
                                    if ((bitField0_ & 2) != 0) {
                                        shapeObjectBuilder = shapeObject_.toBuilder();
                                    } else {
                                        shapeObjectBuilder = null;
                                    }
                                    shapeObject_ = stream.readMessage(ShapeObjectProtos.ShapeObject.parser(), lite);
                                    if (shapeObjectBuilder != null) {
                                        shapeObjectBuilder.mergeFrom(shapeObject_);
                                        shapeObject_ = shapeObjectBuilder.buildPartial();
                                    }
                                    bitField0_ |= 2;
                                    continue;
                                }
                                if (parseUnknownField(stream, unknownFieldsBuilder, lite, readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                        }
                    } catch (Throwable e) {
                        unknownFields = unknownFieldsBuilder.build();
                        makeExtensionsImmutable();
                        throw e;
                    }
                }
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }

            public static ScreenOrShapeElement parseFrom(InputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static ScreenOrShapeElement parseFrom(CodedInputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            public static ScreenOrShapeElement parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<ScreenOrShapeElement.Builder>
                    implements ScreenOrShapeElementOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_;
                private ShapeObjectProtos.ShapeObject shapeObject_;
                private int type_ = 0;

                public static final Descriptors.Descriptor getDescriptor() {
                    return DocumentProtos.internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_descriptor;
                }

                private SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> getShapeObjectFieldBuilder() {
                    if (shapeObjectBuilder_ == null) {
                        shapeObjectBuilder_ = new SingleFieldBuilderV3<>(getShapeObject(), getParentForChildren(),
                                isClean());
                        shapeObject_ = null;
                    }
                    return shapeObjectBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getShapeObjectFieldBuilder();
                    }
                }

                public ScreenOrShapeElement.Builder clearShapeObject() {
                    SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                    if (shapeObjectBuilder_ == null) {
                        shapeObject_ = null;
                        onChanged();
                    } else {
                        shapeObjectBuilder_.clear();
                    }
                    bitField0_ &= ~2;
                    return this;
                }

                public ScreenOrShapeElement.Builder clearType() {
                    bitField0_ &= ~1;
                    type_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return DocumentProtos.internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_descriptor;
                }

                @Override
                public ShapeObjectProtos.ShapeObject getShapeObject() {
                    SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                    if (shapeObjectBuilder_ == null) {
                        ShapeObjectProtos.ShapeObject shapeObject_ = this.shapeObject_;
                        return shapeObject_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : shapeObject_;
                    }
                    return shapeObjectBuilder_.getMessage();
                }

                public ShapeObjectProtos.ShapeObject.Builder getShapeObjectBuilder() {
                    bitField0_ |= 2;
                    onChanged();
                    return getShapeObjectFieldBuilder().getBuilder();
                }

                @Override
                public ShapeObjectProtos.ShapeObjectOrBuilder getShapeObjectOrBuilder() {
                    SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                    if (shapeObjectBuilder_ != null) {
                        return shapeObjectBuilder_.getMessageOrBuilder();
                    }
                    ShapeObjectProtos.ShapeObject shapeObject_ = this.shapeObject_;
                    return shapeObject_ == null ? ShapeObjectProtos.ShapeObject.getDefaultInstance() : shapeObject_;
                }

                @Override
                public ElementObjectType getType() {
                    ElementObjectType type = ElementObjectType.valueOf(type_);
                    return type == null ? ElementObjectType.UNRECOGNIZED : type;
                }

                @Override
                public int getTypeValue() {
                    return type_;
                }

                @Override
                public boolean hasShapeObject() {
                    return (bitField0_ & 2) != 0;
                }

                @Override
                public boolean hasType() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = DocumentProtos.internal_static_com_zoho_whiteboard_Document_ScreenOrShapeElement_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(ScreenOrShapeElement.class,
                            ScreenOrShapeElement.Builder.class);
                    return table;
                }

                @Override
                public final boolean isInitialized() {
                    return !hasShapeObject() || getShapeObject().isInitialized();
                }

                public ScreenOrShapeElement.Builder mergeShapeObject(ShapeObjectProtos.ShapeObject shapeObject_) {
                    SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                    if (shapeObjectBuilder_ == null) {
                        if ((bitField0_ & 2) != 0 && this.shapeObject_ != null
                                && this.shapeObject_ != ShapeObjectProtos.ShapeObject.getDefaultInstance()) {
                            this.shapeObject_ = ShapeObjectProtos.ShapeObject.newBuilder(this.shapeObject_)
                                    .mergeFrom(shapeObject_).buildPartial();
                        } else {
                            this.shapeObject_ = shapeObject_;
                        }
                        onChanged();
                    } else {
                        shapeObjectBuilder_.mergeFrom(shapeObject_);
                    }
                    bitField0_ |= 2;
                    return this;
                }

                public ScreenOrShapeElement.Builder setShapeObject(ShapeObjectProtos.ShapeObject shapeObject_) {
                    SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                    if (shapeObjectBuilder_ == null) {
                        if (shapeObject_ == null) {
                            throw new NullPointerException();
                        }
                        this.shapeObject_ = shapeObject_;
                        onChanged();
                    } else {
                        shapeObjectBuilder_.setMessage(shapeObject_);
                    }
                    bitField0_ |= 2;
                    return this;
                }

                public ScreenOrShapeElement.Builder setType(ElementObjectType type) {
                    if (type == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 1;
                    type_ = type.getNumber();
                    onChanged();
                    return this;
                }

                public ScreenOrShapeElement.Builder setTypeValue(int type_) {
                    bitField0_ |= 1;
                    this.type_ = type_;
                    onChanged();
                    return this;
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                @Override
                public ScreenOrShapeElement.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.addRepeatedField(descriptor, o);
                }

                @Override
                public ScreenOrShapeElement build() {
                    ScreenOrShapeElement element = buildPartial();
                    if (!element.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(element);
                    }
                    return element;
                }

                @Override
                public ScreenOrShapeElement buildPartial() {
                    ScreenOrShapeElement element = new ScreenOrShapeElement(this);
                    int fromBitField0_ = this.bitField0_;
                    int toBitField0_;
                    if ((fromBitField0_ & 1) != 0) {
                        toBitField0_ = 1;
                    } else {
                        toBitField0_ = 0;
                    }
                    element.type_ = type_;
                    if ((fromBitField0_ & 2) != 0) {
                        SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                        if (shapeObjectBuilder_ == null) {
                            element.shapeObject_ = shapeObject_;
                        } else {
                            element.shapeObject_ = shapeObjectBuilder_.build();
                        }
                        toBitField0_ |= 2;
                    }
                    element.bitField0_ = toBitField0_;
                    onBuilt();
                    return element;
                }

                @Override
                public ScreenOrShapeElement.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                    return super.clearField(descriptor);
                }

                @Override
                public ScreenOrShapeElement getDefaultInstanceForType() {
                    return ScreenOrShapeElement.getDefaultInstance();
                }

                @Override
                public ScreenOrShapeElement.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.setField(descriptor, o);
                }

                @Override
                public ScreenOrShapeElement.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i,
                        Object o) {
                    return super.setRepeatedField(descriptor, i, o);
                }

                @Override
                public final ScreenOrShapeElement.Builder setUnknownFields(UnknownFieldSet set) {
                    return super.setUnknownFields(set);
                }

                @Override
                public ScreenOrShapeElement.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                    return super.clearOneof(descriptor);
                }

                @Override
                public final ScreenOrShapeElement.Builder mergeUnknownFields(UnknownFieldSet set) {
                    return super.mergeUnknownFields(set);
                }

                @Override
                public ScreenOrShapeElement.Builder clear() {
                    super.clear();
                    type_ = 0;
                    bitField0_ &= ~1;
                    SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                    if (shapeObjectBuilder_ == null) {
                        shapeObject_ = null;
                    } else {
                        shapeObjectBuilder_.clear();
                    }
                    bitField0_ &= ~2;
                    return this;
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                @Override
                public ScreenOrShapeElement.Builder clone() {
                    return super.clone();
                }

                @Override
                public ScreenOrShapeElement.Builder mergeFrom(Message message) {
                    if (message instanceof ScreenOrShapeElement) {
                        return mergeFrom((ScreenOrShapeElement) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public ScreenOrShapeElement.Builder setShapeObject(ShapeObjectProtos.ShapeObject.Builder builder) {
                    SingleFieldBuilderV3<ShapeObjectProtos.ShapeObject, ShapeObjectProtos.ShapeObject.Builder, ShapeObjectProtos.ShapeObjectOrBuilder> shapeObjectBuilder_ = this.shapeObjectBuilder_;
                    if (shapeObjectBuilder_ == null) {
                        shapeObject_ = builder.build();
                        onChanged();
                    } else {
                        shapeObjectBuilder_.setMessage(builder.build());
                    }
                    bitField0_ |= 2;
                    return this;
                }

                public ScreenOrShapeElement.Builder mergeFrom(ScreenOrShapeElement element) {
                    if (element == ScreenOrShapeElement.getDefaultInstance()) {
                        return this;
                    }
                    if (element.hasType()) {
                        // copy the raw number so values unknown to this version are kept
                        setTypeValue(element.getTypeValue());
                    }
                    if (element.hasShapeObject()) {
                        mergeShapeObject(element.getShapeObject());
                    }
                    mergeUnknownFields(element.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public ScreenOrShapeElement.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    ScreenOrShapeElement unfinished = null;
                    ScreenOrShapeElement parsed;
                    try {
                        try {
                            parsed = ScreenOrShapeElement.PARSER.parsePartialFrom(stream, lite);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (ScreenOrShapeElement) e.getUnfinishedMessage();
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw e;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }
            }

            public enum ElementObjectType implements ProtocolMessageEnum {
                UNKNOWN(0),
                FRAME(1),
                OBJECT(2),
                UNRECOGNIZED(-1);

                public static final int FRAME_VALUE = 1;
                public static final int OBJECT_VALUE = 2;
                public static final int UNKNOWN_VALUE = 0;
                private static final Internal.EnumLiteMap<ElementObjectType> internalValueMap = new Internal.EnumLiteMap<ElementObjectType>() {
                    @Override
                    public ElementObjectType findValueByNumber(int i) {
                        return ElementObjectType.forNumber(i);
                    }
                };
                private static final ElementObjectType[] VALUES = values();
                private final int value;

                ElementObjectType(int value) {
                    this.value = value;
                }

                public static ElementObjectType forNumber(int i) {
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                return null;
                            }
                            return OBJECT;
                        }
                        return FRAME;
                    }
                    return UNKNOWN;
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return ScreenOrShapeElement.getDescriptor().getEnumTypes().get(0);
                }

                public static Internal.EnumLiteMap<ElementObjectType> internalGetValueMap() {
                    return internalValueMap;
                }

                @Override
                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return value;
                }

                @Override
                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                    }
                    return getDescriptor().getValues().get(ordinal());
                }

                @Deprecated
                public static ElementObjectType valueOf(int i) {
                    return forNumber(i);
                }

                public static ElementObjectType valueOf(Descriptors.EnumValueDescriptor descriptor) {
                    if (descriptor.getType() != getDescriptor()) {
                        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                    }
                    int index = descriptor.getIndex();
                    if (index == -1) {
                        return UNRECOGNIZED;
                    }
                    return VALUES[index];
                }
            }
        }

        public interface ScreenOrShapeElementOrBuilder extends MessageOrBuilder {
            @Override
            List findInitializationErrors();

            @Override
            Map getAllFields();

            @Override
            Message getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            String getInitializationErrorString();

            @Override
            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            @Override
            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            @Override
            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            ShapeObjectProtos.ShapeObject getShapeObject();

            ShapeObjectProtos.ShapeObjectOrBuilder getShapeObjectOrBuilder();

            ScreenOrShapeElement.ElementObjectType getType();

            int getTypeValue();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasShapeObject();

            boolean hasType();

            @Override
            boolean isInitialized();
        }
    }

    public interface DocumentOrBuilder extends MessageOrBuilder {
        @Override
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Document.Background getBg();

        Document.BackgroundOrBuilder getBgOrBuilder();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        Document.ScreenOrShapeElement getElements(int i);

        int getElementsCount();

        List<Document.ScreenOrShapeElement> getElementsList();

        Document.ScreenOrShapeElementOrBuilder getElementsOrBuilder(int i);

        List<? extends Document.ScreenOrShapeElementOrBuilder> getElementsOrBuilderList();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getId();

        ByteString getIdBytes();

        @Override
        String getInitializationErrorString();

        BaseMetaProtos.BaseMeta getMeta();

        BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

        @Override
        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        PictureAssociationProtos.PictureAssociation getPictureAssociation(int i);

        int getPictureAssociationCount();

        List<PictureAssociationProtos.PictureAssociation> getPictureAssociationList();

        PictureAssociationProtos.PictureAssociationOrBuilder getPictureAssociationOrBuilder(int i);

        List<? extends PictureAssociationProtos.PictureAssociationOrBuilder> getPictureAssociationOrBuilderList();

        @Override
        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        @Override
        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasBg();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasId();

        boolean hasMeta();

        @Override
        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        @Override
        boolean isInitialized();
    }
}
