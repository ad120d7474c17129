package com.zoho.remoteboard.build;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DocBaseMetaProtos;
import com.zoho.remoteboard.DocumentProtos;
import com.zoho.remoteboard.FrameProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DocumentDataProtos {
    private static Descriptors.FileDescriptor descriptor;
    
    private static final Descriptors.Descriptor
            internal_static_com_zoho_remoteboard_build_DocumentData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_remoteboard_build_DocumentData_fieldAccessorTable;
    
    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                new String[] {
                        "\n$remoteboard/build/documentdata.proto\u0012\u001acom.zoho.remoteboard.build\u001a\u001aremoteboard/document.proto\u001a\u0017remoteboard/frame.proto\u001a\u0018common/docbasemeta.proto\"\u00c1\u0001\n\fDocumentData\u00125\n\bdocument\u0018\u0001 \u0001(\u000b2\u001e.com.zoho.remoteboard.DocumentH\u0000\u0088\u0001\u0001\u0012+\n\u0006frames\u0018\u0002 \u0003(\u000b2\u001b.com.zoho.remoteboard.Frame\u00123\n\bbaseMeta\u0018\u0003 \u0001(\u000b2\u001c.com.zoho.common.DocBaseMetaH\u0001\u0088\u0001\u0001B\u000b\n\t_documentB\u000b\n\t_baseMetaB0\n\u001acom.zoho.remoteboard.buildB\u0012DocumentDataProtosb\u0006proto3"
                }, new Descriptors.FileDescriptor[] {
                        DocumentProtos.getDescriptor(), FrameProtos.getDescriptor(),
                        DocBaseMetaProtos.getDescriptor()
                });
        internal_static_com_zoho_remoteboard_build_DocumentData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_remoteboard_build_DocumentData_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_com_zoho_remoteboard_build_DocumentData_descriptor,
                        new String[] {
                                "Document", "Frames", "BaseMeta", "Document", "BaseMeta",
                        });
        DocumentProtos.getDescriptor();
        FrameProtos.getDescriptor();
        DocBaseMetaProtos.getDescriptor();
    }
    
    private DocumentDataProtos() {
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
    
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }
    
    public interface DocumentDataOrBuilder extends MessageOrBuilder {
        boolean hasDocument();
        
        DocumentProtos.Document getDocument();
        
        DocumentProtos.DocumentOrBuilder getDocumentOrBuilder();
        
        List<FrameProtos.Frame> getFramesList();
        
        FrameProtos.Frame getFrames(int i);
        
        int getFramesCount();
        
        List<? extends FrameProtos.FrameOrBuilder> getFramesOrBuilderList();
        
        FrameProtos.FrameOrBuilder getFramesOrBuilder(int i);
        
        boolean hasBaseMeta();
        
        DocBaseMetaProtos.DocBaseMeta getBaseMeta();
        
        DocBaseMetaProtos.DocBaseMetaOrBuilder getBaseMetaOrBuilder();
    }
    
    public static final class DocumentData extends GeneratedMessageV3 implements DocumentDataOrBuilder {
        
        public static final int DOCUMENT_FIELD_NUMBER = 1;
        
        public static final int FRAMES_FIELD_NUMBER = 2;
        public static final int BASEMETA_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final DocumentData DEFAULT_INSTANCE = new DocumentData();
        private static final com.google.protobuf.Parser<DocumentData> PARSER =
                new com.google.protobuf.AbstractParser<DocumentData>() {
                    public DocumentData parsePartialFrom(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistryLite)
                            throws InvalidProtocolBufferException {
                        return new DocumentData(input, extensionRegistryLite);
                    }
                };
        private int bitField0_;
        private DocumentProtos.Document document_;
        private List<FrameProtos.Frame> frames_;
        private DocBaseMetaProtos.DocBaseMeta baseMeta_;
        private byte memoizedIsInitialized = -1;
        
        private DocumentData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        
        private DocumentData() {
            frames_ = Collections.emptyList();
        }
        
        private DocumentData(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // Tags: 10 = document, 18 = frames, 26 = baseMeta
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            DocumentProtos.Document.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = document_.toBuilder();
                            }
                            document_ =
                                    input.readMessage(DocumentProtos.Document.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(document_);
                                document_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                frames_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            frames_.add(
                                    input.readMessage(FrameProtos.Frame.parser(), extensionRegistryLite));
                            break;
                        }
                        case 26: {
                            DocBaseMetaProtos.DocBaseMeta.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = baseMeta_.toBuilder();
                            }
                            baseMeta_ = input.readMessage(DocBaseMetaProtos.DocBaseMeta.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(baseMeta_);
                                baseMeta_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistryLite, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000002) != 0)) {
                    frames_ = Collections.unmodifiableList(frames_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return DocumentDataProtos.internal_static_com_zoho_remoteboard_build_DocumentData_descriptor;
        }
        
        public static DocumentData parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static DocumentData parseFrom(ByteBuffer data,
                                             ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }
        
        public static DocumentData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static DocumentData parseFrom(ByteString data,
                                             ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }
        
        public static DocumentData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static DocumentData parseFrom(byte[] data,
                                             ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }
        
        public static DocumentData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        
        public static DocumentData parseFrom(InputStream input,
                                             ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistryLite);
        }
        
        public static DocumentData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        
        public static DocumentData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
        }
        
        public static DocumentData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        
        public static DocumentData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistryLite);
        }
        
        public static DocumentData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        public static com.google.protobuf.Parser<DocumentData> parser() {
            return PARSER;
        }
        
        public DocumentData.Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static DocumentData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static DocumentData.Builder newBuilder(DocumentData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        public DocumentData.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                  ? new DocumentData.Builder() : new DocumentData.Builder().mergeFrom(this);
        }
        
        public DocumentData.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            DocumentData.Builder builder = new DocumentData.Builder(parent);
            return builder;
        }
        
        public com.google.protobuf.Parser<DocumentData> getParserForType() {
            return PARSER;
        }
        
        public DocumentData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
        public boolean hasDocument() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        
        public DocumentProtos.Document getDocument() {
            return document_ == null ? DocumentProtos.Document.getDefaultInstance() : document_;
        }
        
        public DocumentProtos.DocumentOrBuilder getDocumentOrBuilder() {
            return document_ == null ? DocumentProtos.Document.getDefaultInstance() : document_;
        }
        
        public List<FrameProtos.Frame> getFramesList() {
            return frames_;
        }
        
        public List<? extends FrameProtos.FrameOrBuilder> getFramesOrBuilderList() {
            return frames_;
        }
        
        public int getFramesCount() {
            return frames_.size();
        }
        
        public FrameProtos.Frame getFrames(int index) {
            return frames_.get(index);
        }
        
        public FrameProtos.FrameOrBuilder getFramesOrBuilder(
                int index) {
            return frames_.get(index);
        }
        
        public boolean hasBaseMeta() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        
        public DocBaseMetaProtos.DocBaseMeta getBaseMeta() {
            return baseMeta_ == null ? DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
        }
        
        public DocBaseMetaProtos.DocBaseMetaOrBuilder getBaseMetaOrBuilder() {
            return baseMeta_ == null ? DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
        }
        
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            
            if (hasDocument()) {
                if (!getDocument().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getFramesCount(); i++) {
                if (!getFrames(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }
        
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getDocument());
            }
            for (int i = 0; i < frames_.size(); i++) {
                output.writeMessage(2, frames_.get(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(3, getBaseMeta());
            }
            unknownFields.writeTo(output);
        }
        
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;
            
            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getDocument());
            }
            for (int i = 0; i < frames_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, frames_.get(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getBaseMeta());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
        
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DocumentData)) {
                return super.equals(obj);
            }
            DocumentData other = (DocumentData) obj;
            
            if (hasDocument() != other.hasDocument()) return false;
            if (hasDocument()) {
                if (!getDocument()
                        .equals(other.getDocument())) return false;
            }
            if (!getFramesList()
                    .equals(other.getFramesList())) return false;
            if (hasBaseMeta() != other.hasBaseMeta()) return false;
            if (hasBaseMeta()) {
                if (!getBaseMeta()
                        .equals(other.getBaseMeta())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }
        
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDocument()) {
                hash = (37 * hash) + DOCUMENT_FIELD_NUMBER;
                hash = (53 * hash) + getDocument().hashCode();
            }
            if (getFramesCount() > 0) {
                hash = (37 * hash) + FRAMES_FIELD_NUMBER;
                hash = (53 * hash) + getFramesList().hashCode();
            }
            if (hasBaseMeta()) {
                hash = (37 * hash) + BASEMETA_FIELD_NUMBER;
                hash = (53 * hash) + getBaseMeta().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DocumentDataProtos.internal_static_com_zoho_remoteboard_build_DocumentData_fieldAccessorTable
                  .ensureFieldAccessorsInitialized(
                        DocumentData.class, DocumentData.Builder.class);
        }
        
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new DocumentData();
        }
        
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                DocumentDataOrBuilder {
            private int bitField0_;
            
            private DocumentProtos.Document document_;
            private SingleFieldBuilderV3<
                    DocumentProtos.Document, DocumentProtos.Document.Builder, DocumentProtos.DocumentOrBuilder> documentBuilder_;
            
            private List<FrameProtos.Frame> frames_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    FrameProtos.Frame, FrameProtos.Frame.Builder, FrameProtos.FrameOrBuilder> framesBuilder_;
            
            private DocBaseMetaProtos.DocBaseMeta baseMeta_;
            private SingleFieldBuilderV3<
                    DocBaseMetaProtos.DocBaseMeta, DocBaseMetaProtos.DocBaseMeta.Builder, DocBaseMetaProtos.DocBaseMetaOrBuilder> baseMetaBuilder_;
            
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            public static final Descriptors.Descriptor
            getDescriptor() {
                return DocumentDataProtos.internal_static_com_zoho_remoteboard_build_DocumentData_descriptor;
            }
            
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DocumentDataProtos.internal_static_com_zoho_remoteboard_build_DocumentData_fieldAccessorTable
                      .ensureFieldAccessorsInitialized(
                            DocumentData.class, DocumentData.Builder.class);
            }
            
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDocumentFieldBuilder();
                    getFramesFieldBuilder();
                    getBaseMetaFieldBuilder();
                }
            }
            
            public Builder clear() {
                super.clear();
                if (documentBuilder_ == null) {
                    document_ = null;
                } else {
                    documentBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (framesBuilder_ == null) {
                    frames_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    framesBuilder_.clear();
                }
                if (baseMetaBuilder_ == null) {
                    baseMeta_ = null;
                } else {
                    baseMetaBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DocumentDataProtos.internal_static_com_zoho_remoteboard_build_DocumentData_descriptor;
            }
            
            public DocumentData getDefaultInstanceForType() {
                return DocumentData.getDefaultInstance();
            }
            
            public DocumentData build() {
                DocumentData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            public DocumentData buildPartial() {
                DocumentData result = new DocumentData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Builder bit 4 (baseMeta) maps to message bit 2
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (documentBuilder_ == null) {
                        result.document_ = document_;
                    } else {
                        result.document_ = documentBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (framesBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        frames_ = Collections.unmodifiableList(frames_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.frames_ = frames_;
                } else {
                    result.frames_ = framesBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (baseMetaBuilder_ == null) {
                        result.baseMeta_ = baseMeta_;
                    } else {
                        result.baseMeta_ = baseMetaBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            
            public DocumentData.Builder clone() {
                return super.clone();
            }
            
            public DocumentData.Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            
            public DocumentData.Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            
            public DocumentData.Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            
            public DocumentData.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            
            public DocumentData.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            
            public DocumentData.Builder mergeFrom(Message other) {
                if (other instanceof DocumentData) {
                    return mergeFrom((DocumentData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public DocumentData.Builder mergeFrom(DocumentData other) {
                if (other == DocumentData.getDefaultInstance()) return this;
                if (other.hasDocument()) {
                    mergeDocument(other.getDocument());
                }
                if (framesBuilder_ == null) {
                    if (!other.frames_.isEmpty()) {
                        if (frames_.isEmpty()) {
                            frames_ = other.frames_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureFramesIsMutable();
                            frames_.addAll(other.frames_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.frames_.isEmpty()) {
                        if (framesBuilder_.isEmpty()) {
                            framesBuilder_.dispose();
                            framesBuilder_ = null;
                            frames_ = other.frames_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            framesBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getFramesFieldBuilder() : null;
                        } else {
                            framesBuilder_.addAllMessages(other.frames_);
                        }
                    }
                }
                if (other.hasBaseMeta()) {
                    mergeBaseMeta(other.getBaseMeta());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            
            public final boolean isInitialized() {
                if (hasDocument()) {
                    if (!getDocument().isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getFramesCount(); i++) {
                    if (!getFrames(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }
            
            public DocumentData.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistryLite)
                    throws IOException {
                DocumentData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DocumentData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            public boolean hasDocument() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            
            public DocumentProtos.Document getDocument() {
                if (documentBuilder_ == null) {
                    return document_ == null ? DocumentProtos.Document.getDefaultInstance() : document_;
                } else {
                    return documentBuilder_.getMessage();
                }
            }
            
            public DocumentData.Builder setDocument(DocumentProtos.Document value) {
                if (documentBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    document_ = value;
                    onChanged();
                } else {
                    documentBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            public DocumentData.Builder setDocument(
                    DocumentProtos.Document.Builder builderForValue) {
                if (documentBuilder_ == null) {
                    document_ = builderForValue.build();
                    onChanged();
                } else {
                    documentBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            public DocumentData.Builder mergeDocument(DocumentProtos.Document value) {
                if (documentBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            document_ != null &&
                            document_ != DocumentProtos.Document.getDefaultInstance()) {
                        document_ =
                                DocumentProtos.Document.newBuilder(document_).mergeFrom(value).buildPartial();
                    } else {
                        document_ = value;
                    }
                    onChanged();
                } else {
                    documentBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            public DocumentData.Builder clearDocument() {
                if (documentBuilder_ == null) {
                    document_ = null;
                    onChanged();
                } else {
                    documentBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            
            public DocumentProtos.Document.Builder getDocumentBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getDocumentFieldBuilder().getBuilder();
            }
            
            public DocumentProtos.DocumentOrBuilder getDocumentOrBuilder() {
                if (documentBuilder_ != null) {
                    return documentBuilder_.getMessageOrBuilder();
                } else {
                    return document_ == null ?
                          DocumentProtos.Document.getDefaultInstance() : document_;
                }
            }
            
            private SingleFieldBuilderV3<
                    DocumentProtos.Document, DocumentProtos.Document.Builder, DocumentProtos.DocumentOrBuilder>
            getDocumentFieldBuilder() {
                if (documentBuilder_ == null) {
                    documentBuilder_ = new SingleFieldBuilderV3<>(
                            getDocument(), getParentForChildren(), isClean());
                    document_ = null;
                }
                return documentBuilder_;
            }
            
            private void ensureFramesIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    frames_ = new ArrayList<>(frames_);
                    bitField0_ |= 0x00000002;
                }
            }
            
            public List<FrameProtos.Frame> getFramesList() {
                if (framesBuilder_ == null) {
                    return Collections.unmodifiableList(frames_);
                } else {
                    return framesBuilder_.getMessageList();
                }
            }
            
            public int getFramesCount() {
                if (framesBuilder_ == null) {
                    return frames_.size();
                } else {
                    return framesBuilder_.getCount();
                }
            }
            
            public FrameProtos.Frame getFrames(int index) {
                if (framesBuilder_ == null) {
                    return frames_.get(index);
                } else {
                    return framesBuilder_.getMessage(index);
                }
            }
            
            public DocumentData.Builder setFrames(
                    int index, FrameProtos.Frame value) {
                if (framesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFramesIsMutable();
                    frames_.set(index, value);
                    onChanged();
                } else {
                    framesBuilder_.setMessage(index, value);
                }
                return this;
            }
            
            public DocumentData.Builder setFrames(
                    int index, FrameProtos.Frame.Builder builderForValue) {
                if (framesBuilder_ == null) {
                    ensureFramesIsMutable();
                    frames_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    framesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            
            public DocumentData.Builder addFrames(FrameProtos.Frame value) {
                if (framesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFramesIsMutable();
                    frames_.add(value);
                    onChanged();
                } else {
                    framesBuilder_.addMessage(value);
                }
                return this;
            }
            
            public DocumentData.Builder addFrames(
                    int index, FrameProtos.Frame value) {
                if (framesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFramesIsMutable();
                    frames_.add(index, value);
                    onChanged();
                } else {
                    framesBuilder_.addMessage(index, value);
                }
                return this;
            }
            
            public DocumentData.Builder addFrames(
                    FrameProtos.Frame.Builder builderForValue) {
                if (framesBuilder_ == null) {
                    ensureFramesIsMutable();
                    frames_.add(builderForValue.build());
                    onChanged();
                } else {
                    framesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            
            public DocumentData.Builder addFrames(
                    int index, FrameProtos.Frame.Builder builderForValue) {
                if (framesBuilder_ == null) {
                    ensureFramesIsMutable();
                    frames_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    framesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            
            public DocumentData.Builder addAllFrames(
                    Iterable<? extends FrameProtos.Frame> values) {
                if (framesBuilder_ == null) {
                    ensureFramesIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, frames_);
                    onChanged();
                } else {
                    framesBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            public DocumentData.Builder clearFrames() {
                if (framesBuilder_ == null) {
                    frames_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    framesBuilder_.clear();
                }
                return this;
            }
            
            public DocumentData.Builder removeFrames(int index) {
                if (framesBuilder_ == null) {
                    ensureFramesIsMutable();
                    frames_.remove(index);
                    onChanged();
                } else {
                    framesBuilder_.remove(index);
                }
                return this;
            }
            
            public FrameProtos.Frame.Builder getFramesBuilder(
                    int index) {
                return getFramesFieldBuilder().getBuilder(index);
            }
            
            public FrameProtos.FrameOrBuilder getFramesOrBuilder(
                    int index) {
                if (framesBuilder_ == null) {
                    return frames_.get(index);
                } else {
                    return framesBuilder_.getMessageOrBuilder(index);
                }
            }
            
            public List<? extends FrameProtos.FrameOrBuilder>
            getFramesOrBuilderList() {
                if (framesBuilder_ != null) {
                    return framesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(frames_);
                }
            }
            
            public FrameProtos.Frame.Builder addFramesBuilder() {
                return getFramesFieldBuilder().addBuilder(
                        FrameProtos.Frame.getDefaultInstance());
            }
            
            public FrameProtos.Frame.Builder addFramesBuilder(
                    int index) {
                return getFramesFieldBuilder().addBuilder(
                        index, FrameProtos.Frame.getDefaultInstance());
            }
            
            public List<FrameProtos.Frame.Builder>
            getFramesBuilderList() {
                return getFramesFieldBuilder().getBuilderList();
            }
            
            private RepeatedFieldBuilderV3<
                    FrameProtos.Frame, FrameProtos.Frame.Builder, FrameProtos.FrameOrBuilder>
            getFramesFieldBuilder() {
                if (framesBuilder_ == null) {
                    framesBuilder_ = new RepeatedFieldBuilderV3<>(
                            frames_, ((bitField0_ & 0x00000002) != 0), getParentForChildren(),
                            isClean());
                    frames_ = null;
                }
                return framesBuilder_;
            }
            
            public boolean hasBaseMeta() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            
            public DocBaseMetaProtos.DocBaseMeta getBaseMeta() {
                if (baseMetaBuilder_ == null) {
                    return baseMeta_ == null ? DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
                } else {
                    return baseMetaBuilder_.getMessage();
                }
            }
            
            public DocumentData.Builder setBaseMeta(DocBaseMetaProtos.DocBaseMeta value) {
                if (baseMetaBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    baseMeta_ = value;
                    onChanged();
                } else {
                    baseMetaBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            
            public DocumentData.Builder setBaseMeta(
                    DocBaseMetaProtos.DocBaseMeta.Builder builderForValue) {
                if (baseMetaBuilder_ == null) {
                    baseMeta_ = builderForValue.build();
                    onChanged();
                } else {
                    baseMetaBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            
            public DocumentData.Builder mergeBaseMeta(DocBaseMetaProtos.DocBaseMeta value) {
                if (baseMetaBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            baseMeta_ != null &&
                            baseMeta_ != DocBaseMetaProtos.DocBaseMeta.getDefaultInstance()) {
                        baseMeta_ =
                                DocBaseMetaProtos.DocBaseMeta.newBuilder(baseMeta_).mergeFrom(value).buildPartial();
                    } else {
                        baseMeta_ = value;
                    }
                    onChanged();
                } else {
                    baseMetaBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            
            public DocumentData.Builder clearBaseMeta() {
                if (baseMetaBuilder_ == null) {
                    baseMeta_ = null;
                    onChanged();
                } else {
                    baseMetaBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            
            public DocBaseMetaProtos.DocBaseMeta.Builder getBaseMetaBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getBaseMetaFieldBuilder().getBuilder();
            }
            
            public DocBaseMetaProtos.DocBaseMetaOrBuilder getBaseMetaOrBuilder() {
                if (baseMetaBuilder_ != null) {
                    return baseMetaBuilder_.getMessageOrBuilder();
                } else {
                    return baseMeta_ == null ?
                          DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
                }
            }
            
            private SingleFieldBuilderV3<
                    DocBaseMetaProtos.DocBaseMeta, DocBaseMetaProtos.DocBaseMeta.Builder, DocBaseMetaProtos.DocBaseMetaOrBuilder>
            getBaseMetaFieldBuilder() {
                if (baseMetaBuilder_ == null) {
                    baseMetaBuilder_ = new SingleFieldBuilderV3<>(
                            getBaseMeta(), getParentForChildren(), isClean());
                    baseMeta_ = null;
                }
                return baseMetaBuilder_;
            }
            
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
