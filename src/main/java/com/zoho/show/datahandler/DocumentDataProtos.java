package com.zoho.show.datahandler;

import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageOrBuilder;
import com.zoho.show.DocumentProtos;
import com.zoho.show.MasterProtos;
import com.zoho.show.SlideProtos;

public final class DocumentDataProtos {
    private DocumentDataProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return DocumentDataProtos.descriptor;
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry extensionRegistry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) extensionRegistry);
    }

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static {
        java.lang.String[] descriptorData = {
                "\n#show/datahandler/documentdata.proto\u0012\u0019com.zoho.show.datahandler\u001a\u0013show/document." +
                        "proto\u001a\u0010show/slide.proto\u001a\u0011show/master." +
                        "proto\"\u00d8\u0001\n\fDocumentData\u0012)\n\u0003doc\u0018\u0001" +
                        " \u0001(\u000b2\u0017.com.zoho.show.DocumentH\u0000\u0088\u0001\u0001\u0012$\n\u0006slides\u0018\u0002 \u0003(\u000b2" +
                        "\u0014.com.zoho.show.Slide\u0012%\n\u0007layouts\u0018\u0003 \u0003(\u000b2" +
                        "\u0014.com.zoho.show.Slide\u0012&\n\u0007masters\u0018\u0004 \u0003(\u000b2\u0015.com.zoh" +
                        "o.show.Master\u0012\u0014\n\u0007docInfo\u0018\u0005 \u0001(\tH\u0001\u0088\u0001\u0001B\u0006\n\u0004_docB\n\n\b" +
                        "_docInfoB/\n\u0019com.zoho.show.datahandlerB\u0012DocumentDataProtosb\u0006proto3"
        };
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.zoho.show.DocumentProtos.getDescriptor(),
                                com.zoho.show.SlideProtos.getDescriptor(),
                                com.zoho.show.MasterProtos.getDescriptor(),
                        });
    }

    public interface DocumentDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.zoho.show.datahandler.DocumentData)
            MessageOrBuilder {

        /**
         * <code>optional .com.zoho.show.Document doc = 1;</code>
         */
        public boolean hasDoc();

        /**
         * <code>optional .com.zoho.show.Document doc = 1;</code>
         */
        public com.zoho.show.DocumentProtos.Document getDoc();

        /**
         * <code>optional .com.zoho.show.Document doc = 1;</code>
         */
        public com.zoho.show.DocumentProtos.DocumentOrBuilder getDocOrBuilder();

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        java.util.List<com.zoho.show.SlideProtos.Slide>
        getSlidesList();

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        com.zoho.show.SlideProtos.Slide getSlides(int index);

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        int getSlidesCount();

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        java.util.List<? extends com.zoho.show.SlideProtos.SlideOrBuilder>
        getSlidesOrBuilderList();

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        SlideProtos.SlideOrBuilder getSlidesOrBuilder(int index);

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        java.util.List<com.zoho.show.SlideProtos.Slide>
        getLayoutsList();

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        com.zoho.show.SlideProtos.Slide getLayouts(int index);

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        int getLayoutsCount();

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        java.util.List<? extends SlideProtos.SlideOrBuilder>
        getLayoutsOrBuilderList();

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        SlideProtos.SlideOrBuilder getLayoutsOrBuilder(int index);

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        java.util.List<com.zoho.show.MasterProtos.Master>
        getMastersList();

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        com.zoho.show.MasterProtos.Master getMasters(int index);

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        int getMastersCount();

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        java.util.List<? extends com.zoho.show.MasterProtos.MasterOrBuilder>
        getMastersOrBuilderList();

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        MasterProtos.MasterOrBuilder getMastersOrBuilder(int index);

        /**
         * <code>optional string docInfo = 5;</code>
         */
        public boolean hasDocInfo();

        /**
         * <code>optional string docInfo = 5;</code>
         */
        public java.lang.String getDocInfo();

        /**
         * <code>optional string docInfo = 5;</code>
         */
        public com.google.protobuf.ByteString
        getDocInfoBytes();
    }


    /**
     * Protobuf type {@code com.zoho.show.datahandler.DocumentData}
     */
    public static final class DocumentData extends
            com.google.protobuf.GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:com.zoho.show.datahandler.DocumentData)
            DocumentDataOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use DocumentData.newBuilder() to construct.
        private DocumentData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DocumentData() {
            slides_ = java.util.Collections.emptyList();
            layouts_ = java.util.Collections.emptyList();
            masters_ = java.util.Collections.emptyList();
            docInfo_ = "";
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private DocumentData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            com.zoho.show.DocumentProtos.Document.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = doc_.toBuilder();
                            }
                            doc_ = input.readMessage(com.zoho.show.DocumentProtos.Document.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(doc_);
                                doc_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                slides_ = new java.util.ArrayList<com.zoho.show.SlideProtos.Slide>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            slides_.add(
                                    input.readMessage(com.zoho.show.SlideProtos.Slide.parser(), extensionRegistry));
                            break;
                        }
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                layouts_ = new java.util.ArrayList<com.zoho.show.SlideProtos.Slide>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            layouts_.add(
                                    input.readMessage(com.zoho.show.SlideProtos.Slide.parser(), extensionRegistry));
                            break;
                        }
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                masters_ = new java.util.ArrayList<com.zoho.show.MasterProtos.Master>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            masters_.add(
                                    input.readMessage(com.zoho.show.MasterProtos.Master.parser(), extensionRegistry));
                            break;
                        }
                        case 42: {
                            java.lang.String s = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000002;
                            docInfo_ = s;
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    slides_ = java.util.Collections.unmodifiableList(slides_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    layouts_ = java.util.Collections.unmodifiableList(layouts_);
                }
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    masters_ = java.util.Collections.unmodifiableList(masters_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return DocumentDataProtos.internal_static_com_zoho_show_datahandler_DocumentData_descriptor;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DocumentDataProtos.internal_static_com_zoho_show_datahandler_DocumentData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DocumentData.class, Builder.class);
        }

        private int bitField0_;
        public static final int DOC_FIELD_NUMBER = 1;
        private com.zoho.show.DocumentProtos.Document doc_;

        /**
         * <code>optional .com.zoho.show.Document doc = 1;</code>
         */
        public boolean hasDoc() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional .com.zoho.show.Document doc = 1;</code>
         */
        public com.zoho.show.DocumentProtos.Document getDoc() {
            return doc_ == null ? com.zoho.show.DocumentProtos.Document.getDefaultInstance() : doc_;
        }

        /**
         * <code>optional .com.zoho.show.Document doc = 1;</code>
         */
        public com.zoho.show.DocumentProtos.DocumentOrBuilder getDocOrBuilder() {
            return doc_ == null ? com.zoho.show.DocumentProtos.Document.getDefaultInstance() : doc_;
        }

        public static final int SLIDES_FIELD_NUMBER = 2;
        private java.util.List<com.zoho.show.SlideProtos.Slide> slides_;

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        public java.util.List<com.zoho.show.SlideProtos.Slide> getSlidesList() {
            return slides_;
        }

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        public java.util.List<? extends com.zoho.show.SlideProtos.SlideOrBuilder>
        getSlidesOrBuilderList() {
            return slides_;
        }

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        public int getSlidesCount() {
            return slides_.size();
        }

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        public com.zoho.show.SlideProtos.Slide getSlides(int index) {
            return slides_.get(index);
        }

        /**
         * <code>repeated .com.zoho.show.Slide slides = 2;</code>
         */
        public com.zoho.show.SlideProtos.SlideOrBuilder getSlidesOrBuilder(
                int index) {
            return slides_.get(index);
        }

        public static final int LAYOUTS_FIELD_NUMBER = 3;
        private java.util.List<com.zoho.show.SlideProtos.Slide> layouts_;

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        public java.util.List<com.zoho.show.SlideProtos.Slide> getLayoutsList() {
            return layouts_;
        }

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        public java.util.List<? extends SlideProtos.SlideOrBuilder>
        getLayoutsOrBuilderList() {
            return layouts_;
        }

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        public int getLayoutsCount() {
            return layouts_.size();
        }

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        public com.zoho.show.SlideProtos.Slide getLayouts(int index) {
            return layouts_.get(index);
        }

        /**
         * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
         */
        public SlideProtos.SlideOrBuilder getLayoutsOrBuilder(
                int index) {
            return layouts_.get(index);
        }

        public static final int MASTERS_FIELD_NUMBER = 4;
        private java.util.List<com.zoho.show.MasterProtos.Master> masters_;

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        public java.util.List<com.zoho.show.MasterProtos.Master> getMastersList() {
            return masters_;
        }

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        public java.util.List<? extends com.zoho.show.MasterProtos.MasterOrBuilder>
        getMastersOrBuilderList() {
            return masters_;
        }

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        public int getMastersCount() {
            return masters_.size();
        }

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        public com.zoho.show.MasterProtos.Master getMasters(int index) {
            return masters_.get(index);
        }

        /**
         * <code>repeated .com.zoho.show.Master masters = 4;</code>
         */
        public MasterProtos.MasterOrBuilder getMastersOrBuilder(
                int index) {
            return masters_.get(index);
        }

        public static final int DOCINFO_FIELD_NUMBER = 5;
        private volatile java.lang.Object docInfo_;

        /**
         * <code>optional string docInfo = 5;</code>
         */
        public boolean hasDocInfo() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string docInfo = 5;</code>
         */
        public java.lang.String getDocInfo() {
            java.lang.Object ref = docInfo_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                docInfo_ = s;
                return s;
            }
        }

        /**
         * <code>optional string docInfo = 5;</code>
         */
        public com.google.protobuf.ByteString
        getDocInfoBytes() {
            java.lang.Object ref = docInfo_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                docInfo_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (hasDoc()) {
                if (!getDoc().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getSlidesCount(); i++) {
                if (!getSlides(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getLayoutsCount(); i++) {
                if (!getLayouts(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getMastersCount(); i++) {
                if (!getMasters(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getDoc());
            }
            for (int i = 0; i < slides_.size(); i++) {
                output.writeMessage(2, slides_.get(i));
            }
            for (int i = 0; i < layouts_.size(); i++) {
                output.writeMessage(3, layouts_.get(i));
            }
            for (int i = 0; i < masters_.size(); i++) {
                output.writeMessage(4, masters_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 5, docInfo_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getDoc());
            }
            for (int i = 0; i < slides_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, slides_.get(i));
            }
            for (int i = 0; i < layouts_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, layouts_.get(i));
            }
            for (int i = 0; i < masters_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, masters_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, docInfo_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DocumentData)) {
                return super.equals(obj);
            }
            DocumentData other = (DocumentData) obj;

            boolean result = true;
            result = result && (hasDoc() == other.hasDoc());
            if (hasDoc()) {
                result = result && getDoc()
                        .equals(other.getDoc());
            }
            result = result && getSlidesList()
                    .equals(other.getSlidesList());
            result = result && getLayoutsList()
                    .equals(other.getLayoutsList());
            result = result && getMastersList()
                    .equals(other.getMastersList());
            result = result && (hasDocInfo() == other.hasDocInfo());
            if (hasDocInfo()) {
                result = result && getDocInfo()
                        .equals(other.getDocInfo());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDoc()) {
                hash = (37 * hash) + DOC_FIELD_NUMBER;
                hash = (53 * hash) + getDoc().hashCode();
            }
            if (getSlidesCount() > 0) {
                hash = (37 * hash) + SLIDES_FIELD_NUMBER;
                hash = (53 * hash) + getSlidesList().hashCode();
            }
            if (getLayoutsCount() > 0) {
                hash = (37 * hash) + LAYOUTS_FIELD_NUMBER;
                hash = (53 * hash) + getLayoutsList().hashCode();
            }
            if (getMastersCount() > 0) {
                hash = (37 * hash) + MASTERS_FIELD_NUMBER;
                hash = (53 * hash) + getMastersList().hashCode();
            }
            if (hasDocInfo()) {
                hash = (37 * hash) + DOCINFO_FIELD_NUMBER;
                hash = (53 * hash) + getDocInfo().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.zoho.show.datahandler.DocumentDataProtos.DocumentData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.zoho.show.datahandler.DocumentData}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:com.zoho.show.datahandler.DocumentData)
                DocumentDataOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return DocumentDataProtos.internal_static_com_zoho_show_datahandler_DocumentData_descriptor;
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DocumentDataProtos.internal_static_com_zoho_show_datahandler_DocumentData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DocumentData.class, Builder.class);
            }

            // Construct using com.zoho.show.datahandler.DocumentDataProtos.DocumentData.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDocFieldBuilder();
                    getSlidesFieldBuilder();
                    getLayoutsFieldBuilder();
                    getMastersFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (docBuilder_ == null) {
                    doc_ = null;
                } else {
                    docBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (slidesBuilder_ == null) {
                    slides_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    slidesBuilder_.clear();
                }
                if (layoutsBuilder_ == null) {
                    layouts_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    layoutsBuilder_.clear();
                }
                if (mastersBuilder_ == null) {
                    masters_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    mastersBuilder_.clear();
                }
                docInfo_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return DocumentDataProtos.internal_static_com_zoho_show_datahandler_DocumentData_descriptor;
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
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    if (docBuilder_ == null) {
                        result.doc_ = doc_;
                    } else {
                        result.doc_ = docBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (slidesBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        slides_ = java.util.Collections.unmodifiableList(slides_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.slides_ = slides_;
                } else {
                    result.slides_ = slidesBuilder_.build();
                }
                if (layoutsBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        layouts_ = java.util.Collections.unmodifiableList(layouts_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.layouts_ = layouts_;
                } else {
                    result.layouts_ = layoutsBuilder_.build();
                }
                if (mastersBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        masters_ = java.util.Collections.unmodifiableList(masters_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.masters_ = masters_;
                } else {
                    result.masters_ = mastersBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.docInfo_ = docInfo_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof DocumentData) {
                    return mergeFrom((DocumentData) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DocumentData other) {
                if (other == com.zoho.show.datahandler.DocumentDataProtos.DocumentData.getDefaultInstance())
                    return this;
                if (other.hasDoc()) {
                    mergeDoc(other.getDoc());
                }
                if (slidesBuilder_ == null) {
                    if (!other.slides_.isEmpty()) {
                        if (slides_.isEmpty()) {
                            slides_ = other.slides_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureSlidesIsMutable();
                            slides_.addAll(other.slides_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.slides_.isEmpty()) {
                        if (slidesBuilder_.isEmpty()) {
                            slidesBuilder_.dispose();
                            slidesBuilder_ = null;
                            slides_ = other.slides_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            slidesBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getSlidesFieldBuilder() : null;
                        } else {
                            slidesBuilder_.addAllMessages(other.slides_);
                        }
                    }
                }
                if (layoutsBuilder_ == null) {
                    if (!other.layouts_.isEmpty()) {
                        if (layouts_.isEmpty()) {
                            layouts_ = other.layouts_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureLayoutsIsMutable();
                            layouts_.addAll(other.layouts_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.layouts_.isEmpty()) {
                        if (layoutsBuilder_.isEmpty()) {
                            layoutsBuilder_.dispose();
                            layoutsBuilder_ = null;
                            layouts_ = other.layouts_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            layoutsBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getLayoutsFieldBuilder() : null;
                        } else {
                            layoutsBuilder_.addAllMessages(other.layouts_);
                        }
                    }
                }
                if (mastersBuilder_ == null) {
                    if (!other.masters_.isEmpty()) {
                        if (masters_.isEmpty()) {
                            masters_ = other.masters_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureMastersIsMutable();
                            masters_.addAll(other.masters_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.masters_.isEmpty()) {
                        if (mastersBuilder_.isEmpty()) {
                            mastersBuilder_.dispose();
                            mastersBuilder_ = null;
                            masters_ = other.masters_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            mastersBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getMastersFieldBuilder() : null;
                        } else {
                            mastersBuilder_.addAllMessages(other.masters_);
                        }
                    }
                }
                if (other.hasDocInfo()) {
                    bitField0_ |= 0x00000010;
                    docInfo_ = other.docInfo_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasDoc()) {
                    if (!getDoc().isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getSlidesCount(); i++) {
                    if (!getSlides(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getLayoutsCount(); i++) {
                    if (!getLayouts(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getMastersCount(); i++) {
                    if (!getMasters(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                DocumentData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (DocumentData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private com.zoho.show.DocumentProtos.Document doc_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.zoho.show.DocumentProtos.Document, com.zoho.show.DocumentProtos.Document.Builder, com.zoho.show.DocumentProtos.DocumentOrBuilder> docBuilder_;

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public boolean hasDoc() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public com.zoho.show.DocumentProtos.Document getDoc() {
                if (docBuilder_ == null) {
                    return doc_ == null ? com.zoho.show.DocumentProtos.Document.getDefaultInstance() : doc_;
                } else {
                    return docBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public Builder setDoc(com.zoho.show.DocumentProtos.Document value) {
                if (docBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    doc_ = value;
                    onChanged();
                } else {
                    docBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public Builder setDoc(
                    com.zoho.show.DocumentProtos.Document.Builder builderForValue) {
                if (docBuilder_ == null) {
                    doc_ = builderForValue.build();
                    onChanged();
                } else {
                    docBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public Builder mergeDoc(com.zoho.show.DocumentProtos.Document value) {
                if (docBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            doc_ != null &&
                            doc_ != com.zoho.show.DocumentProtos.Document.getDefaultInstance()) {
                        doc_ =
                                com.zoho.show.DocumentProtos.Document.newBuilder(doc_).mergeFrom(value).buildPartial();
                    } else {
                        doc_ = value;
                    }
                    onChanged();
                } else {
                    docBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public Builder clearDoc() {
                if (docBuilder_ == null) {
                    doc_ = null;
                    onChanged();
                } else {
                    docBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public com.zoho.show.DocumentProtos.Document.Builder getDocBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getDocFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            public com.zoho.show.DocumentProtos.DocumentOrBuilder getDocOrBuilder() {
                if (docBuilder_ != null) {
                    return docBuilder_.getMessageOrBuilder();
                } else {
                    return doc_ == null ?
                            com.zoho.show.DocumentProtos.Document.getDefaultInstance() : doc_;
                }
            }

            /**
             * <code>optional .com.zoho.show.Document doc = 1;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    com.zoho.show.DocumentProtos.Document, com.zoho.show.DocumentProtos.Document.Builder, com.zoho.show.DocumentProtos.DocumentOrBuilder>
            getDocFieldBuilder() {
                if (docBuilder_ == null) {
                    docBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            com.zoho.show.DocumentProtos.Document, com.zoho.show.DocumentProtos.Document.Builder, com.zoho.show.DocumentProtos.DocumentOrBuilder>(
                            getDoc(),
                            getParentForChildren(),
                            isClean());
                    doc_ = null;
                }
                return docBuilder_;
            }

            private java.util.List<com.zoho.show.SlideProtos.Slide> slides_ =
                    java.util.Collections.emptyList();

            private void ensureSlidesIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    slides_ = new java.util.ArrayList<com.zoho.show.SlideProtos.Slide>(slides_);
                    bitField0_ |= 0x00000002;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.zoho.show.SlideProtos.Slide, com.zoho.show.SlideProtos.Slide.Builder, com.zoho.show.SlideProtos.SlideOrBuilder> slidesBuilder_;

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public java.util.List<com.zoho.show.SlideProtos.Slide> getSlidesList() {
                if (slidesBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(slides_);
                } else {
                    return slidesBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public int getSlidesCount() {
                if (slidesBuilder_ == null) {
                    return slides_.size();
                } else {
                    return slidesBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public com.zoho.show.SlideProtos.Slide getSlides(int index) {
                if (slidesBuilder_ == null) {
                    return slides_.get(index);
                } else {
                    return slidesBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder setSlides(
                    int index, com.zoho.show.SlideProtos.Slide value) {
                if (slidesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSlidesIsMutable();
                    slides_.set(index, value);
                    onChanged();
                } else {
                    slidesBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder setSlides(
                    int index, com.zoho.show.SlideProtos.Slide.Builder builderForValue) {
                if (slidesBuilder_ == null) {
                    ensureSlidesIsMutable();
                    slides_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    slidesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder addSlides(com.zoho.show.SlideProtos.Slide value) {
                if (slidesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSlidesIsMutable();
                    slides_.add(value);
                    onChanged();
                } else {
                    slidesBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder addSlides(
                    int index, com.zoho.show.SlideProtos.Slide value) {
                if (slidesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSlidesIsMutable();
                    slides_.add(index, value);
                    onChanged();
                } else {
                    slidesBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder addSlides(
                    com.zoho.show.SlideProtos.Slide.Builder builderForValue) {
                if (slidesBuilder_ == null) {
                    ensureSlidesIsMutable();
                    slides_.add(builderForValue.build());
                    onChanged();
                } else {
                    slidesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder addSlides(
                    int index, com.zoho.show.SlideProtos.Slide.Builder builderForValue) {
                if (slidesBuilder_ == null) {
                    ensureSlidesIsMutable();
                    slides_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    slidesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder addAllSlides(
                    Iterable<? extends com.zoho.show.SlideProtos.Slide> values) {
                if (slidesBuilder_ == null) {
                    ensureSlidesIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, slides_);
                    onChanged();
                } else {
                    slidesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder clearSlides() {
                if (slidesBuilder_ == null) {
                    slides_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    slidesBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public Builder removeSlides(int index) {
                if (slidesBuilder_ == null) {
                    ensureSlidesIsMutable();
                    slides_.remove(index);
                    onChanged();
                } else {
                    slidesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public com.zoho.show.SlideProtos.Slide.Builder getSlidesBuilder(
                    int index) {
                return getSlidesFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public com.zoho.show.SlideProtos.SlideOrBuilder getSlidesOrBuilder(
                    int index) {
                if (slidesBuilder_ == null) {
                    return slides_.get(index);
                } else {
                    return slidesBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public java.util.List<? extends com.zoho.show.SlideProtos.SlideOrBuilder>
            getSlidesOrBuilderList() {
                if (slidesBuilder_ != null) {
                    return slidesBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(slides_);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public com.zoho.show.SlideProtos.Slide.Builder addSlidesBuilder() {
                return getSlidesFieldBuilder().addBuilder(
                        com.zoho.show.SlideProtos.Slide.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public com.zoho.show.SlideProtos.Slide.Builder addSlidesBuilder(
                    int index) {
                return getSlidesFieldBuilder().addBuilder(
                        index, com.zoho.show.SlideProtos.Slide.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.Slide slides = 2;</code>
             */
            public java.util.List<com.zoho.show.SlideProtos.Slide.Builder>
            getSlidesBuilderList() {
                return getSlidesFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.zoho.show.SlideProtos.Slide, com.zoho.show.SlideProtos.Slide.Builder, com.zoho.show.SlideProtos.SlideOrBuilder>
            getSlidesFieldBuilder() {
                if (slidesBuilder_ == null) {
                    slidesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            com.zoho.show.SlideProtos.Slide, com.zoho.show.SlideProtos.Slide.Builder, com.zoho.show.SlideProtos.SlideOrBuilder>(
                            slides_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    slides_ = null;
                }
                return slidesBuilder_;
            }

            private java.util.List<com.zoho.show.SlideProtos.Slide> layouts_ =
                    java.util.Collections.emptyList();

            private void ensureLayoutsIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    layouts_ = new java.util.ArrayList<com.zoho.show.SlideProtos.Slide>(layouts_);
                    bitField0_ |= 0x00000004;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.zoho.show.SlideProtos.Slide, com.zoho.show.SlideProtos.Slide.Builder, com.zoho.show.SlideProtos.SlideOrBuilder> layoutsBuilder_;

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public java.util.List<com.zoho.show.SlideProtos.Slide> getLayoutsList() {
                if (layoutsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(layouts_);
                } else {
                    return layoutsBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public int getLayoutsCount() {
                if (layoutsBuilder_ == null) {
                    return layouts_.size();
                } else {
                    return layoutsBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public com.zoho.show.SlideProtos.Slide getLayouts(int index) {
                if (layoutsBuilder_ == null) {
                    return layouts_.get(index);
                } else {
                    return layoutsBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder setLayouts(
                    int index, com.zoho.show.SlideProtos.Slide value) {
                if (layoutsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLayoutsIsMutable();
                    layouts_.set(index, value);
                    onChanged();
                } else {
                    layoutsBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder setLayouts(
                    int index, com.zoho.show.SlideProtos.Slide.Builder builderForValue) {
                if (layoutsBuilder_ == null) {
                    ensureLayoutsIsMutable();
                    layouts_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    layoutsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder addLayouts(com.zoho.show.SlideProtos.Slide value) {
                if (layoutsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLayoutsIsMutable();
                    layouts_.add(value);
                    onChanged();
                } else {
                    layoutsBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder addLayouts(
                    int index, com.zoho.show.SlideProtos.Slide value) {
                if (layoutsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLayoutsIsMutable();
                    layouts_.add(index, value);
                    onChanged();
                } else {
                    layoutsBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder addLayouts(
                    com.zoho.show.SlideProtos.Slide.Builder builderForValue) {
                if (layoutsBuilder_ == null) {
                    ensureLayoutsIsMutable();
                    layouts_.add(builderForValue.build());
                    onChanged();
                } else {
                    layoutsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder addLayouts(
                    int index, com.zoho.show.SlideProtos.Slide.Builder builderForValue) {
                if (layoutsBuilder_ == null) {
                    ensureLayoutsIsMutable();
                    layouts_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    layoutsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder addAllLayouts(
                    Iterable<? extends com.zoho.show.SlideProtos.Slide> values) {
                if (layoutsBuilder_ == null) {
                    ensureLayoutsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, layouts_);
                    onChanged();
                } else {
                    layoutsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder clearLayouts() {
                if (layoutsBuilder_ == null) {
                    layouts_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    layoutsBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public Builder removeLayouts(int index) {
                if (layoutsBuilder_ == null) {
                    ensureLayoutsIsMutable();
                    layouts_.remove(index);
                    onChanged();
                } else {
                    layoutsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public com.zoho.show.SlideProtos.Slide.Builder getLayoutsBuilder(
                    int index) {
                return getLayoutsFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public SlideProtos.SlideOrBuilder getLayoutsOrBuilder(
                    int index) {
                if (layoutsBuilder_ == null) {
                    return layouts_.get(index);
                } else {
                    return layoutsBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public java.util.List<? extends SlideProtos.SlideOrBuilder>
            getLayoutsOrBuilderList() {
                if (layoutsBuilder_ != null) {
                    return layoutsBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(layouts_);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public com.zoho.show.SlideProtos.Slide.Builder addLayoutsBuilder() {
                return getLayoutsFieldBuilder().addBuilder(
                        com.zoho.show.SlideProtos.Slide.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public com.zoho.show.SlideProtos.Slide.Builder addLayoutsBuilder(
                    int index) {
                return getLayoutsFieldBuilder().addBuilder(
                        index, com.zoho.show.SlideProtos.Slide.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.Slide layouts = 3;</code>
             */
            public java.util.List<com.zoho.show.SlideProtos.Slide.Builder>
            getLayoutsBuilderList() {
                return getLayoutsFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.zoho.show.SlideProtos.Slide, com.zoho.show.SlideProtos.Slide.Builder, com.zoho.show.SlideProtos.SlideOrBuilder>
            getLayoutsFieldBuilder() {
                if (layoutsBuilder_ == null) {
                    layoutsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            com.zoho.show.SlideProtos.Slide, com.zoho.show.SlideProtos.Slide.Builder, com.zoho.show.SlideProtos.SlideOrBuilder>(
                            layouts_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    layouts_ = null;
                }
                return layoutsBuilder_;
            }

            private java.util.List<com.zoho.show.MasterProtos.Master> masters_ =
                    java.util.Collections.emptyList();

            private void ensureMastersIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    masters_ = new java.util.ArrayList<com.zoho.show.MasterProtos.Master>(masters_);
                    bitField0_ |= 0x00000008;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.zoho.show.MasterProtos.Master, com.zoho.show.MasterProtos.Master.Builder, com.zoho.show.MasterProtos.MasterOrBuilder> mastersBuilder_;

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public java.util.List<com.zoho.show.MasterProtos.Master> getMastersList() {
                if (mastersBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(masters_);
                } else {
                    return mastersBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public int getMastersCount() {
                if (mastersBuilder_ == null) {
                    return masters_.size();
                } else {
                    return mastersBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public com.zoho.show.MasterProtos.Master getMasters(int index) {
                if (mastersBuilder_ == null) {
                    return masters_.get(index);
                } else {
                    return mastersBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder setMasters(
                    int index, com.zoho.show.MasterProtos.Master value) {
                if (mastersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMastersIsMutable();
                    masters_.set(index, value);
                    onChanged();
                } else {
                    mastersBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder setMasters(
                    int index, com.zoho.show.MasterProtos.Master.Builder builderForValue) {
                if (mastersBuilder_ == null) {
                    ensureMastersIsMutable();
                    masters_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    mastersBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder addMasters(com.zoho.show.MasterProtos.Master value) {
                if (mastersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMastersIsMutable();
                    masters_.add(value);
                    onChanged();
                } else {
                    mastersBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder addMasters(
                    int index, com.zoho.show.MasterProtos.Master value) {
                if (mastersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMastersIsMutable();
                    masters_.add(index, value);
                    onChanged();
                } else {
                    mastersBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder addMasters(
                    com.zoho.show.MasterProtos.Master.Builder builderForValue) {
                if (mastersBuilder_ == null) {
                    ensureMastersIsMutable();
                    masters_.add(builderForValue.build());
                    onChanged();
                } else {
                    mastersBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder addMasters(
                    int index, com.zoho.show.MasterProtos.Master.Builder builderForValue) {
                if (mastersBuilder_ == null) {
                    ensureMastersIsMutable();
                    masters_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    mastersBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder addAllMasters(
                    Iterable<? extends com.zoho.show.MasterProtos.Master> values) {
                if (mastersBuilder_ == null) {
                    ensureMastersIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, masters_);
                    onChanged();
                } else {
                    mastersBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder clearMasters() {
                if (mastersBuilder_ == null) {
                    masters_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    mastersBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public Builder removeMasters(int index) {
                if (mastersBuilder_ == null) {
                    ensureMastersIsMutable();
                    masters_.remove(index);
                    onChanged();
                } else {
                    mastersBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public com.zoho.show.MasterProtos.Master.Builder getMastersBuilder(
                    int index) {
                return getMastersFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public com.zoho.show.MasterProtos.MasterOrBuilder getMastersOrBuilder(
                    int index) {
                if (mastersBuilder_ == null) {
                    return masters_.get(index);
                } else {
                    return mastersBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public java.util.List<? extends com.zoho.show.MasterProtos.MasterOrBuilder>
            getMastersOrBuilderList() {
                if (mastersBuilder_ != null) {
                    return mastersBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(masters_);
                }
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public com.zoho.show.MasterProtos.Master.Builder addMastersBuilder() {
                return getMastersFieldBuilder().addBuilder(
                        com.zoho.show.MasterProtos.Master.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public com.zoho.show.MasterProtos.Master.Builder addMastersBuilder(
                    int index) {
                return getMastersFieldBuilder().addBuilder(
                        index, com.zoho.show.MasterProtos.Master.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.Master masters = 4;</code>
             */
            public java.util.List<com.zoho.show.MasterProtos.Master.Builder>
            getMastersBuilderList() {
                return getMastersFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    com.zoho.show.MasterProtos.Master, com.zoho.show.MasterProtos.Master.Builder, com.zoho.show.MasterProtos.MasterOrBuilder>
            getMastersFieldBuilder() {
                if (mastersBuilder_ == null) {
                    mastersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            com.zoho.show.MasterProtos.Master, com.zoho.show.MasterProtos.Master.Builder, com.zoho.show.MasterProtos.MasterOrBuilder>(
                            masters_,
                            ((bitField0_ & 0x00000008) == 0x00000008),
                            getParentForChildren(),
                            isClean());
                    masters_ = null;
                }
                return mastersBuilder_;
            }

            private java.lang.Object docInfo_ = "";

            /**
             * <code>optional string docInfo = 5;</code>
             */
            public boolean hasDocInfo() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional string docInfo = 5;</code>
             */
            public java.lang.String getDocInfo() {
                java.lang.Object ref = docInfo_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    docInfo_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            /**
             * <code>optional string docInfo = 5;</code>
             */
            public com.google.protobuf.ByteString
            getDocInfoBytes() {
                java.lang.Object ref = docInfo_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    docInfo_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>optional string docInfo = 5;</code>
             */
            public Builder setDocInfo(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                docInfo_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string docInfo = 5;</code>
             */
            public Builder clearDocInfo() {
                bitField0_ = (bitField0_ & ~0x00000010);
                docInfo_ = getDefaultInstance().getDocInfo();
                onChanged();
                return this;
            }

            /**
             * <code>optional string docInfo = 5;</code>
             */
            public Builder setDocInfoBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                bitField0_ |= 0x00000010;
                docInfo_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:com.zoho.show.datahandler.DocumentData)
        }

        // @@protoc_insertion_point(class_scope:com.zoho.show.datahandler.DocumentData)
        private static final com.zoho.show.datahandler.DocumentDataProtos.DocumentData DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new com.zoho.show.datahandler.DocumentDataProtos.DocumentData();
        }

        public static com.zoho.show.datahandler.DocumentDataProtos.DocumentData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<DocumentData>
                PARSER = new com.google.protobuf.AbstractParser<DocumentData>() {
            public DocumentData parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new DocumentData(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<DocumentData> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<DocumentData> getParserForType() {
            return PARSER;
        }

        public com.zoho.show.datahandler.DocumentDataProtos.DocumentData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_com_zoho_show_datahandler_DocumentData_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_show_datahandler_DocumentData_fieldAccessorTable;

    static {
        internal_static_com_zoho_show_datahandler_DocumentData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_show_datahandler_DocumentData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_datahandler_DocumentData_descriptor,
                new java.lang.String[]{"Doc", "Slides", "Layouts", "Masters", "DocInfo", "Doc", "DocInfo",});
        DocumentProtos.getDescriptor();
        SlideProtos.getDescriptor();
        MasterProtos.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
