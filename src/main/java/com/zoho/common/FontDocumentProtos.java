package com.zoho.common;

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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FontDocumentProtos {
    private static final Descriptors.Descriptor internal_static_com_zoho_common_FontDocument_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_FontDocument_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_FontDocument_FontFile_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_FontDocument_FontFile_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private FontDocumentProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class FontDocument extends GeneratedMessageV3 implements FontDocumentOrBuilder {
        public static final int FONTFAMILY_FIELD_NUMBER = 2;
        public static final int FONTFILES_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final FontDocument DEFAULT_INSTANCE = new FontDocument();
        private static final Parser<FontDocument> PARSER = new AbstractParser<FontDocument>() {
            @Override
            public FontDocument parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new FontDocument(codedInputStream, extensionRegistryLite);
            }
        };
        private int bitField0_;
        private volatile Object id_;
        private FontFamilyProtos.FontFamily fontFamily_;
        private List<FontFile> fontFiles_;
        private byte memoizedIsInitialized;

        private FontDocument(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private FontDocument() {
            this.memoizedIsInitialized = -1;
            this.id_ = "";
            this.fontFiles_ = Collections.emptyList();
        }

        // Reads the message from the wire; unknown tags are kept in unknownFields.
        private FontDocument(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        String value = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.id_ = value;
                    } else if (tag == 18) {
                        FontFamilyProtos.FontFamily.Builder subBuilder = null;
                        if ((this.bitField0_ & 2) != 0) {
                            subBuilder = this.fontFamily_.toBuilder();
                        }
                        this.fontFamily_ = (FontFamilyProtos.FontFamily) codedInputStream.readMessage(FontFamilyProtos.FontFamily.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.fontFamily_);
                            this.fontFamily_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (tag == 26) {
                        if ((mutableBitField0 & 4) == 0) {
                            this.fontFiles_ = new ArrayList<>();
                            mutableBitField0 |= 4;
                        }
                        this.fontFiles_.add((FontFile) codedInputStream.readMessage(FontFile.parser(), extensionRegistryLite));
                    } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                if ((mutableBitField0 & 4) != 0) {
                    this.fontFiles_ = Collections.unmodifiableList(this.fontFiles_);
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new FontDocument();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FontDocumentProtos.internal_static_com_zoho_common_FontDocument_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(FontDocument.class, Builder.class);
            return table;
        }

        public String getId() {
            Object object = this.id_;
            if (object instanceof String) {
                return (String) object;
            }
            String string = ((ByteString) object).toStringUtf8();
            this.id_ = string;
            return string;
        }

        public ByteString getIdBytes() {
            Object obj = this.id_;
            if (obj instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) obj);
                this.id_ = bytes;
                return bytes;
            }
            return (ByteString) obj;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasFontFamily() {
            return (this.bitField0_ & 2) != 0;
        }

        public FontFamilyProtos.FontFamily getFontFamily() {
            FontFamilyProtos.FontFamily fontFamily = this.fontFamily_;
            return fontFamily == null ? FontFamilyProtos.FontFamily.getDefaultInstance() : fontFamily;
        }

        public FontFamilyProtos.FontFamilyOrBuilder getFontFamilyOrBuilder() {
            FontFamilyProtos.FontFamily fontFamily = this.fontFamily_;
            return fontFamily == null ? FontFamilyProtos.FontFamily.getDefaultInstance() : fontFamily;
        }

        public List<FontFile> getFontFilesList() {
            return this.fontFiles_;
        }

        public List<? extends FontFileOrBuilder> getFontFilesOrBuilderList() {
            return this.fontFiles_;
        }

        public int getFontFilesCount() {
            return this.fontFiles_.size();
        }

        public FontFile getFontFiles(int i) {
            return this.fontFiles_.get(i);
        }

        public FontFileOrBuilder getFontFilesOrBuilder(int i) {
            return this.fontFiles_.get(i);
        }

        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.id_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getFontFamily());
            }
            for (int i = 0; i < this.fontFiles_.size(); i++) {
                codedOutputStream.writeMessage(3, this.fontFiles_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int size;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if ((1 & this.bitField0_) != 0) {
                size = GeneratedMessageV3.computeStringSize(1, this.id_) + 0;
            } else {
                size = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getFontFamily());
            }
            for (int i2 = 0; i2 < this.fontFiles_.size(); i2++) {
                size += CodedOutputStream.computeMessageSize(3, this.fontFiles_.get(i2));
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FontDocument)) {
                return super.equals(obj);
            }
            FontDocument fontDocument = (FontDocument) obj;
            if (hasId() != fontDocument.hasId()) {
                return false;
            }
            if ((hasId() && !getId().equals(fontDocument.getId())) || hasFontFamily() != fontDocument.hasFontFamily()) {
                return false;
            }
            return (!hasFontFamily() || getFontFamily().equals(fontDocument.getFontFamily())) && getFontFilesList().equals(fontDocument.getFontFilesList()) && this.unknownFields.equals(fontDocument.unknownFields);
        }

        public int hashCode() {
            int hash;
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int fieldsHash = getDescriptor().hashCode() + 779;
            if (hasId()) {
                fieldsHash = (((fieldsHash * 37) + 1) * 53) + getId().hashCode();
            }
            if (hasFontFamily()) {
                fieldsHash = (((fieldsHash * 37) + 2) * 53) + getFontFamily().hashCode();
            }
            if (getFontFilesCount() > 0) {
                hash = (((fieldsHash * 37) + 3) * 53) + getFontFilesList().hashCode();
            } else {
                hash = fieldsHash;
            }
            int result = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static FontDocument parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static FontDocument parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static FontDocument parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static FontDocument parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static FontDocument parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static FontDocument parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static FontDocument parseFrom(InputStream inputStream) throws IOException {
            return (FontDocument) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static FontDocument parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (FontDocument) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FontDocument parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (FontDocument) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static FontDocument parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (FontDocument) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FontDocument parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (FontDocument) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static FontDocument parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (FontDocument) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FontDocument fontDocument) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(fontDocument);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FontDocumentOrBuilder {
            private int bitField0_;
            private Object id_;
            private SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> fontFamilyBuilder_;
            private FontFamilyProtos.FontFamily fontFamily_;
            private RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> fontFilesBuilder_;
            private List<FontFile> fontFiles_;

            public static final Descriptors.Descriptor getDescriptor() {
                return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = FontDocumentProtos.internal_static_com_zoho_common_FontDocument_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(FontDocument.class, Builder.class);
                return table;
            }

            private Builder() {
                this.id_ = "";
                this.fontFamily_ = null;
                this.fontFiles_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.id_ = "";
                this.fontFamily_ = null;
                this.fontFiles_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFontFamilyFieldBuilder();
                    getFontFilesFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontFamily_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.fontFiles_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public FontDocument getDefaultInstanceForType_2() {
                return FontDocument.getDefaultInstance();
            }

            public FontDocument build() {
                FontDocument result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public FontDocument buildPartial() {
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3;
                FontDocument fontDocument = new FontDocument(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = (fromBitField0 & 1) != 0 ? 1 : 0;
                fontDocument.id_ = this.id_;
                if ((fromBitField0 & 2) != 0) {
                    singleFieldBuilderV3 = this.fontFamilyBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        fontDocument.fontFamily_ = this.fontFamily_;
                    } else {
                        fontDocument.fontFamily_ = singleFieldBuilderV3.build();
                    }
                    toBitField0 |= 2;
                }
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.fontFiles_ = Collections.unmodifiableList(this.fontFiles_);
                        this.bitField0_ &= -5;
                    }
                    fontDocument.fontFiles_ = this.fontFiles_;
                } else {
                    fontDocument.fontFiles_ = repeatedFieldBuilderV3.build();
                }
                fontDocument.bitField0_ = toBitField0;
                onBuilt();
                return fontDocument;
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
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof FontDocument) {
                    return mergeFrom((FontDocument) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(FontDocument fontDocument) {
                if (fontDocument == FontDocument.getDefaultInstance()) {
                    return this;
                }
                if (fontDocument.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = fontDocument.id_;
                    onChanged();
                }
                if (fontDocument.hasFontFamily()) {
                    mergeFontFamily(fontDocument.getFontFamily());
                }
                if (this.fontFilesBuilder_ == null) {
                    if (!fontDocument.fontFiles_.isEmpty()) {
                        if (this.fontFiles_.isEmpty()) {
                            this.fontFiles_ = fontDocument.fontFiles_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureFontFilesIsMutable();
                            this.fontFiles_.addAll(fontDocument.fontFiles_);
                        }
                        onChanged();
                    }
                } else if (!fontDocument.fontFiles_.isEmpty()) {
                    if (this.fontFilesBuilder_.messages.isEmpty()) {
                        this.fontFilesBuilder_.parent = null;
                        this.fontFilesBuilder_ = null;
                        this.fontFiles_ = fontDocument.fontFiles_;
                        this.bitField0_ &= -5;
                        this.fontFilesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getFontFilesFieldBuilder() : null;
                    } else {
                        this.fontFilesBuilder_.addAllMessages$1(fontDocument.fontFiles_);
                    }
                }
                mergeUnknownFields(fontDocument.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                FontDocument parsedMessage = null;
                try {
                    parsedMessage = FontDocument.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FontDocument) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) != 0;
            }

            public String getId() {
                Object object = this.id_;
                if (object instanceof String) {
                    return (String) object;
                }
                String string = ((ByteString) object).toStringUtf8();
                this.id_ = string;
                return string;
            }

            public ByteString getIdBytes() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.id_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            public Builder setId(String str) {
                str.getClass();
                this.bitField0_ |= 1;
                this.id_ = str;
                onChanged();
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = FontDocument.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 1;
                this.id_ = byteString;
                onChanged();
                return this;
            }

            public boolean hasFontFamily() {
                return (this.bitField0_ & 2) != 0;
            }

            public FontFamilyProtos.FontFamily getFontFamily() {
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FontFamilyProtos.FontFamily fontFamily = this.fontFamily_;
                    return fontFamily == null ? FontFamilyProtos.FontFamily.getDefaultInstance() : fontFamily;
                }
                return singleFieldBuilderV3.getMessage$1();
            }

            public Builder setFontFamily(FontFamilyProtos.FontFamily fontFamily) {
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    fontFamily.getClass();
                    this.fontFamily_ = fontFamily;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(fontFamily);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setFontFamily(FontFamilyProtos.FontFamily.Builder builder) {
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontFamily_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeFontFamily(FontFamilyProtos.FontFamily fontFamily) {
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FontFamilyProtos.FontFamily fontFamily2 = this.fontFamily_;
                    if ((this.bitField0_ & 2) == 0 || fontFamily2 == null || fontFamily2 == FontFamilyProtos.FontFamily.getDefaultInstance()) {
                        this.fontFamily_ = fontFamily;
                    } else {
                        this.fontFamily_ = FontFamilyProtos.FontFamily.newBuilder(fontFamily2).mergeFrom(fontFamily).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(fontFamily);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearFontFamily() {
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontFamily_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public FontFamilyProtos.FontFamily.Builder getFontFamilyBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getFontFamilyFieldBuilder().getBuilder();
            }

            public FontFamilyProtos.FontFamilyOrBuilder getFontFamilyOrBuilder() {
                SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                FontFamilyProtos.FontFamily fontFamily = this.fontFamily_;
                return fontFamily == null ? FontFamilyProtos.FontFamily.getDefaultInstance() : fontFamily;
            }

            private SingleFieldBuilderV3<FontFamilyProtos.FontFamily, FontFamilyProtos.FontFamily.Builder, FontFamilyProtos.FontFamilyOrBuilder> getFontFamilyFieldBuilder() {
                if (this.fontFamilyBuilder_ == null) {
                    this.fontFamilyBuilder_ = new SingleFieldBuilderV3<>(getFontFamily(), getParentForChildren(), isClean());
                    this.fontFamily_ = null;
                }
                return this.fontFamilyBuilder_;
            }

            private void ensureFontFilesIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.fontFiles_ = new ArrayList<>(this.fontFiles_);
                    this.bitField0_ |= 4;
                }
            }

            public List<FontFile> getFontFilesList() {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.fontFiles_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getFontFilesCount() {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.fontFiles_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public FontFile getFontFiles(int i) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.fontFiles_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setFontFiles(int i, FontFile fontFile) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    fontFile.getClass();
                    ensureFontFilesIsMutable();
                    this.fontFiles_.set(i, fontFile);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, fontFile);
                }
                return this;
            }

            public Builder setFontFiles(int i, FontFile.Builder builder) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontFilesIsMutable();
                    this.fontFiles_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addFontFiles(FontFile fontFile) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    fontFile.getClass();
                    ensureFontFilesIsMutable();
                    this.fontFiles_.add(fontFile);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(fontFile);
                }
                return this;
            }

            public Builder addFontFiles(int i, FontFile fontFile) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    fontFile.getClass();
                    ensureFontFilesIsMutable();
                    this.fontFiles_.add(i, fontFile);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, fontFile);
                }
                return this;
            }

            public Builder addFontFiles(FontFile.Builder builder) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontFilesIsMutable();
                    this.fontFiles_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addFontFiles(int i, FontFile.Builder builder) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontFilesIsMutable();
                    this.fontFiles_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllFontFiles(Iterable<? extends FontFile> iterable) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontFilesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.fontFiles_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearFontFiles() {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.fontFiles_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeFontFiles(int i) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontFilesIsMutable();
                    this.fontFiles_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public FontFile.Builder getFontFilesBuilder(int i) {
                return getFontFilesFieldBuilder().getBuilder(i);
            }

            public FontFileOrBuilder getFontFilesOrBuilder(int i) {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.fontFiles_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends FontFileOrBuilder> getFontFilesOrBuilderList() {
                RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> repeatedFieldBuilderV3 = this.fontFilesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.fontFiles_);
            }

            public FontFile.Builder addFontFilesBuilder() {
                return getFontFilesFieldBuilder().addBuilder(FontFile.getDefaultInstance());
            }

            public FontFile.Builder addFontFilesBuilder(int i) {
                return getFontFilesFieldBuilder().addBuilder(i, FontFile.getDefaultInstance());
            }

            public List<FontFile.Builder> getFontFilesBuilderList() {
                return getFontFilesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<FontFile, FontFile.Builder, FontFileOrBuilder> getFontFilesFieldBuilder() {
                if (this.fontFilesBuilder_ == null) {
                    this.fontFilesBuilder_ = new RepeatedFieldBuilderV3<>(this.fontFiles_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.fontFiles_ = null;
                }
                return this.fontFilesBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static final class FontFile extends GeneratedMessageV3 implements FontFileOrBuilder {
            public static final int FORMAT_FIELD_NUMBER = 2;
            public static final int KEY_FIELD_NUMBER = 1;
            public static final int VARIANTS_FIELD_NUMBER = 3;
            private static final long serialVersionUID = 0;
            private static final FontFile DEFAULT_INSTANCE = new FontFile();
            private static final Parser<FontFile> PARSER = new AbstractParser<FontFile>() {
                @Override
                public FontFile parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new FontFile(codedInputStream, extensionRegistryLite);
                }
            };
            private int bitField0_;
            private int format_;
            private volatile Object key_;
            private byte memoizedIsInitialized;
            private List<FontVariant> variants_;

            private FontFile(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private FontFile() {
                this.memoizedIsInitialized = -1;
                this.key_ = "";
                this.format_ = 0;
                this.variants_ = Collections.emptyList();
            }

            // Reads the message from the wire; unknown tags are kept in unknownFields.
            private FontFile(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                extensionRegistryLite.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                int mutableBitField0 = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            String value = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.key_ = value;
                        } else if (tag == 16) {
                            int value = codedInputStream.readEnum();
                            this.bitField0_ |= 2;
                            this.format_ = value;
                        } else if (tag == 26) {
                            if ((mutableBitField0 & 4) == 0) {
                                this.variants_ = new ArrayList<>();
                                mutableBitField0 |= 4;
                            }
                            this.variants_.add((FontVariant) codedInputStream.readMessage(FontVariant.parser(), extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                } finally {
                    if ((mutableBitField0 & 4) != 0) {
                        this.variants_ = Collections.unmodifiableList(this.variants_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                }
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new FontFile();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(FontFile.class, Builder.class);
                return table;
            }

            public String getKey() {
                Object object = this.key_;
                if (object instanceof String) {
                    return (String) object;
                }
                String string = ((ByteString) object).toStringUtf8();
                this.key_ = string;
                return string;
            }

            public ByteString getKeyBytes() {
                Object obj = this.key_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.key_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            public boolean hasKey() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getFormatValue() {
                return this.format_;
            }

            public FontFileFormat getFormat() {
                FontFileFormat fontFileFormat = FontFileFormat.forNumber(this.format_);
                if (fontFileFormat == null) {
                    return FontFileFormat.UNRECOGNIZED;
                }
                return fontFileFormat;
            }

            public boolean hasFormat() {
                return (this.bitField0_ & 2) != 0;
            }

            public List<FontVariant> getVariantsList() {
                return this.variants_;
            }

            public List<? extends FontVariantOrBuilder> getVariantsOrBuilderList() {
                return this.variants_;
            }

            public int getVariantsCount() {
                return this.variants_.size();
            }

            public FontVariant getVariants(int i) {
                return this.variants_.get(i);
            }

            public FontVariantOrBuilder getVariantsOrBuilder(int i) {
                return this.variants_.get(i);
            }

            public final boolean isInitialized() {
                byte initialized = this.memoizedIsInitialized;
                if (initialized == 1) {
                    return true;
                }
                if (initialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 1, this.key_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeInt32(2, this.format_);
                }
                for (int i = 0; i < this.variants_.size(); i++) {
                    codedOutputStream.writeMessage(3, this.variants_.get(i));
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public int getSerializedSize() {
                int size;
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                if ((1 & this.bitField0_) != 0) {
                    size = GeneratedMessageV3.computeStringSize(1, this.key_) + 0;
                } else {
                    size = 0;
                }
                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeEnumSize(2, this.format_);
                }
                for (int i2 = 0; i2 < this.variants_.size(); i2++) {
                    size += CodedOutputStream.computeMessageSize(3, this.variants_.get(i2));
                }
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof FontFile)) {
                    return super.equals(obj);
                }
                FontFile fontFile = (FontFile) obj;
                if (hasKey() != fontFile.hasKey()) {
                    return false;
                }
                if ((hasKey() && !getKey().equals(fontFile.getKey())) || hasFormat() != fontFile.hasFormat()) {
                    return false;
                }
                if ((!hasFormat() || this.format_ == fontFile.format_) && getVariantsList().equals(fontFile.getVariantsList())) {
                    return this.unknownFields.equals(fontFile.unknownFields);
                }
                return false;
            }

            public int hashCode() {
                int hash;
                int memoizedHash = this.memoizedHashCode;
                if (memoizedHash != 0) {
                    return memoizedHash;
                }
                int fieldsHash = getDescriptor().hashCode() + 779;
                if (hasKey()) {
                    fieldsHash = (((fieldsHash * 37) + 1) * 53) + getKey().hashCode();
                }
                if (hasFormat()) {
                    fieldsHash = (((fieldsHash * 37) + 2) * 53) + this.format_;
                }
                if (getVariantsCount() > 0) {
                    hash = (((fieldsHash * 37) + 3) * 53) + getVariantsList().hashCode();
                } else {
                    hash = fieldsHash;
                }
                int result = (hash * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = result;
                return result;
            }

            public static FontFile parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static FontFile parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static FontFile parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static FontFile parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static FontFile parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr);
            }

            public static FontFile parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr, extensionRegistryLite);
            }

            public static FontFile parseFrom(InputStream inputStream) throws IOException {
                return (FontFile) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static FontFile parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (FontFile) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static FontFile parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (FontFile) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static FontFile parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (FontFile) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static FontFile parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (FontFile) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static FontFile parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (FontFile) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(FontFile fontFile) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(fontFile);
            }

            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FontFileOrBuilder {
                private int bitField0_;
                private Object key_;
                private int format_;
                private List<FontVariant> variants_;
                private RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> variantsBuilder_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(FontFile.class, Builder.class);
                    return table;
                }

                private Builder() {
                    this.key_ = "";
                    this.format_ = 0;
                    this.variants_ = Collections.emptyList();
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.key_ = "";
                    this.format_ = 0;
                    this.variants_ = Collections.emptyList();
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getVariantsFieldBuilder();
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.key_ = "";
                    this.format_ = 0;
                    this.bitField0_ &= -4;
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        this.variants_ = Collections.emptyList();
                        this.bitField0_ &= -5;
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public FontFile getDefaultInstanceForType_2() {
                    return FontFile.getDefaultInstance();
                }

                public FontFile build() {
                    FontFile result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                public FontFile buildPartial() {
                    FontFile fontFile = new FontFile(this);
                    int fromBitField0 = this.bitField0_;
                    int toBitField0 = (fromBitField0 & 1) != 0 ? 1 : 0;
                    fontFile.key_ = this.key_;
                    if ((fromBitField0 & 2) != 0) {
                        toBitField0 |= 2;
                    }
                    fontFile.format_ = this.format_;
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 4) != 0) {
                            this.variants_ = Collections.unmodifiableList(this.variants_);
                            this.bitField0_ &= -5;
                        }
                        fontFile.variants_ = this.variants_;
                    } else {
                        fontFile.variants_ = repeatedFieldBuilderV3.build();
                    }
                    fontFile.bitField0_ = toBitField0;
                    onBuilt();
                    return fontFile;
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
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof FontFile) {
                        return mergeFrom((FontFile) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(FontFile fontFile) {
                    if (fontFile == FontFile.getDefaultInstance()) {
                        return this;
                    }
                    if (fontFile.hasKey()) {
                        this.bitField0_ |= 1;
                        this.key_ = fontFile.key_;
                        onChanged();
                    }
                    if (fontFile.hasFormat()) {
                        setFormatValue(fontFile.getFormatValue());
                    }
                    if (this.variantsBuilder_ == null) {
                        if (!fontFile.variants_.isEmpty()) {
                            if (this.variants_.isEmpty()) {
                                this.variants_ = fontFile.variants_;
                                this.bitField0_ &= -5;
                            } else {
                                ensureVariantsIsMutable();
                                this.variants_.addAll(fontFile.variants_);
                            }
                            onChanged();
                        }
                    } else if (!fontFile.variants_.isEmpty()) {
                        if (this.variantsBuilder_.messages.isEmpty()) {
                            this.variantsBuilder_.parent = null;
                            this.variantsBuilder_ = null;
                            this.variants_ = fontFile.variants_;
                            this.bitField0_ &= -5;
                            this.variantsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getVariantsFieldBuilder() : null;
                        } else {
                            this.variantsBuilder_.addAllMessages$1(fontFile.variants_);
                        }
                    }
                    mergeUnknownFields(fontFile.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    FontFile parsedMessage = null;
                    try {
                        parsedMessage = FontFile.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (FontFile) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public boolean hasKey() {
                    return (this.bitField0_ & 1) != 0;
                }

                public String getKey() {
                    Object object = this.key_;
                    if (object instanceof String) {
                        return (String) object;
                    }
                    String string = ((ByteString) object).toStringUtf8();
                    this.key_ = string;
                    return string;
                }

                public ByteString getKeyBytes() {
                    Object obj = this.key_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.key_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                public Builder setKey(String str) {
                    str.getClass();
                    this.bitField0_ |= 1;
                    this.key_ = str;
                    onChanged();
                    return this;
                }

                public Builder clearKey() {
                    this.bitField0_ &= -2;
                    this.key_ = FontFile.getDefaultInstance().getKey();
                    onChanged();
                    return this;
                }

                public Builder setKeyBytes(ByteString byteString) {
                    byteString.getClass();
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 1;
                    this.key_ = byteString;
                    onChanged();
                    return this;
                }

                public boolean hasFormat() {
                    return (this.bitField0_ & 2) != 0;
                }

                public int getFormatValue() {
                    return this.format_;
                }

                public Builder setFormatValue(int value) {
                    this.bitField0_ |= 2;
                    this.format_ = value;
                    onChanged();
                    return this;
                }

                public FontFileFormat getFormat() {
                    FontFileFormat fontFileFormat = FontFileFormat.forNumber(this.format_);
                    if (fontFileFormat == null) {
                        return FontFileFormat.UNRECOGNIZED;
                    }
                    return fontFileFormat;
                }

                public Builder setFormat(FontFileFormat fontFileFormat) {
                    fontFileFormat.getClass();
                    this.bitField0_ |= 2;
                    this.format_ = fontFileFormat.getNumber();
                    onChanged();
                    return this;
                }

                public Builder clearFormat() {
                    this.bitField0_ &= -3;
                    this.format_ = 0;
                    onChanged();
                    return this;
                }

                private void ensureVariantsIsMutable() {
                    if ((this.bitField0_ & 4) == 0) {
                        this.variants_ = new ArrayList<>(this.variants_);
                        this.bitField0_ |= 4;
                    }
                }

                public List<FontVariant> getVariantsList() {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return Collections.unmodifiableList(this.variants_);
                    }
                    return repeatedFieldBuilderV3.getMessageList();
                }

                public int getVariantsCount() {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.variants_.size();
                    }
                    return repeatedFieldBuilderV3.messages.size();
                }

                public FontVariant getVariants(int i) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.variants_.get(i);
                    }
                    return repeatedFieldBuilderV3.getMessage(i, false);
                }

                public Builder setVariants(int i, FontVariant fontVariant) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        fontVariant.getClass();
                        ensureVariantsIsMutable();
                        this.variants_.set(i, fontVariant);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.setMessage(i, fontVariant);
                    }
                    return this;
                }

                public Builder setVariants(int i, FontVariant.Builder builder) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureVariantsIsMutable();
                        this.variants_.set(i, builder.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.setMessage(i, builder.build());
                    }
                    return this;
                }

                public Builder addVariants(FontVariant fontVariant) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        fontVariant.getClass();
                        ensureVariantsIsMutable();
                        this.variants_.add(fontVariant);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(fontVariant);
                    }
                    return this;
                }

                public Builder addVariants(int i, FontVariant fontVariant) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        fontVariant.getClass();
                        ensureVariantsIsMutable();
                        this.variants_.add(i, fontVariant);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(i, fontVariant);
                    }
                    return this;
                }

                public Builder addVariants(FontVariant.Builder builder) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureVariantsIsMutable();
                        this.variants_.add(builder.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(builder.build());
                    }
                    return this;
                }

                public Builder addVariants(int i, FontVariant.Builder builder) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureVariantsIsMutable();
                        this.variants_.add(i, builder.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(i, builder.build());
                    }
                    return this;
                }

                public Builder addAllVariants(Iterable<? extends FontVariant> iterable) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureVariantsIsMutable();
                        AbstractMessageLite.Builder.addAll(iterable, this.variants_);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addAllMessages$1(iterable);
                    }
                    return this;
                }

                public Builder clearVariants() {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        this.variants_ = Collections.emptyList();
                        this.bitField0_ &= -5;
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                public Builder removeVariants(int i) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureVariantsIsMutable();
                        this.variants_.remove(i);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.remove(i);
                    }
                    return this;
                }

                public FontVariant.Builder getVariantsBuilder(int i) {
                    return getVariantsFieldBuilder().getBuilder(i);
                }

                public FontVariantOrBuilder getVariantsOrBuilder(int i) {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.variants_.get(i);
                    }
                    return repeatedFieldBuilderV3.getMessageOrBuilder(i);
                }

                public List<? extends FontVariantOrBuilder> getVariantsOrBuilderList() {
                    RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> repeatedFieldBuilderV3 = this.variantsBuilder_;
                    if (repeatedFieldBuilderV3 != null) {
                        return repeatedFieldBuilderV3.getMessageOrBuilderList();
                    }
                    return Collections.unmodifiableList(this.variants_);
                }

                public FontVariant.Builder addVariantsBuilder() {
                    return getVariantsFieldBuilder().addBuilder(FontVariant.getDefaultInstance());
                }

                public FontVariant.Builder addVariantsBuilder(int i) {
                    return getVariantsFieldBuilder().addBuilder(i, FontVariant.getDefaultInstance());
                }

                public List<FontVariant.Builder> getVariantsBuilderList() {
                    return getVariantsFieldBuilder().getBuilderList();
                }

                private RepeatedFieldBuilderV3<FontVariant, FontVariant.Builder, FontVariantOrBuilder> getVariantsFieldBuilder() {
                    if (this.variantsBuilder_ == null) {
                        this.variantsBuilder_ = new RepeatedFieldBuilderV3<>(this.variants_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                        this.variants_ = null;
                    }
                    return this.variantsBuilder_;
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }
            }

            public static final class FontVariant extends GeneratedMessageV3 implements FontVariantOrBuilder {
                public static final int KEY_FIELD_NUMBER = 1;
                public static final int STYLE_FIELD_NUMBER = 2;
                private static final long serialVersionUID = 0;
                private static final FontVariant DEFAULT_INSTANCE = new FontVariant();
                private static final Parser<FontVariant> PARSER = new AbstractParser<FontVariant>() {
                    @Override
                    public FontVariant parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                        return new FontVariant(codedInputStream, extensionRegistryLite);
                    }
                };
                private int bitField0_;
                private volatile Object key_;
                private byte memoizedIsInitialized;
                private FontStyleProtos.FontStyle style_;

                private FontVariant(GeneratedMessageV3.Builder<?> builder) {
                    super(builder);
                    this.memoizedIsInitialized = -1;
                }

                private FontVariant() {
                    this.memoizedIsInitialized = -1;
                    this.key_ = "";
                }

                // Reads the message from the wire; unknown tags are kept in unknownFields.
                private FontVariant(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    this();
                    extensionRegistryLite.getClass();
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                String value = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 1;
                                this.key_ = value;
                            } else if (tag == 18) {
                                FontStyleProtos.FontStyle.Builder subBuilder = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.style_.toBuilder();
                                }
                                this.style_ = (FontStyleProtos.FontStyle) codedInputStream.readMessage(FontStyleProtos.FontStyle.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.style_);
                                    this.style_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    } finally {
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                    }
                }

                @Override
                public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                    return new FontVariant();
                }

                @Override
                public final UnknownFieldSet getUnknownFields() {
                    return this.unknownFields;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(FontVariant.class, Builder.class);
                    return table;
                }

                public String getKey() {
                    Object object = this.key_;
                    if (object instanceof String) {
                        return (String) object;
                    }
                    String string = ((ByteString) object).toStringUtf8();
                    this.key_ = string;
                    return string;
                }

                public ByteString getKeyBytes() {
                    Object obj = this.key_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.key_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                public boolean hasKey() {
                    return (this.bitField0_ & 1) != 0;
                }

                public boolean hasStyle() {
                    return (this.bitField0_ & 2) != 0;
                }

                public FontStyleProtos.FontStyle getStyle() {
                    FontStyleProtos.FontStyle fontStyle = this.style_;
                    return fontStyle == null ? FontStyleProtos.FontStyle.getDefaultInstance() : fontStyle;
                }

                public FontStyleProtos.FontStyleOrBuilder getStyleOrBuilder() {
                    FontStyleProtos.FontStyle fontStyle = this.style_;
                    return fontStyle == null ? FontStyleProtos.FontStyle.getDefaultInstance() : fontStyle;
                }

                public final boolean isInitialized() {
                    byte initialized = this.memoizedIsInitialized;
                    if (initialized == 1) {
                        return true;
                    }
                    if (initialized == 0) {
                        return false;
                    }
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }

                public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                    if ((this.bitField0_ & 1) != 0) {
                        GeneratedMessageV3.writeString(codedOutputStream, 1, this.key_);
                    }
                    if ((this.bitField0_ & 2) != 0) {
                        codedOutputStream.writeMessage(2, getStyle());
                    }
                    this.unknownFields.writeTo(codedOutputStream);
                }

                public int getSerializedSize() {
                    int size;
                    int i = this.memoizedSize;
                    if (i != -1) {
                        return i;
                    }
                    if ((this.bitField0_ & 1) != 0) {
                        size = GeneratedMessageV3.computeStringSize(1, this.key_) + 0;
                    } else {
                        size = 0;
                    }
                    if ((this.bitField0_ & 2) != 0) {
                        size += CodedOutputStream.computeMessageSize(2, getStyle());
                    }
                    int serializedSize = size + this.unknownFields.getSerializedSize();
                    this.memoizedSize = serializedSize;
                    return serializedSize;
                }

                public boolean equals(Object obj) {
                    if (obj == this) {
                        return true;
                    }
                    if (!(obj instanceof FontVariant)) {
                        return super.equals(obj);
                    }
                    FontVariant fontVariant = (FontVariant) obj;
                    if (hasKey() != fontVariant.hasKey()) {
                        return false;
                    }
                    if ((hasKey() && !getKey().equals(fontVariant.getKey())) || hasStyle() != fontVariant.hasStyle()) {
                        return false;
                    }
                    if (!hasStyle() || getStyle().equals(fontVariant.getStyle())) {
                        return this.unknownFields.equals(fontVariant.unknownFields);
                    }
                    return false;
                }

                public int hashCode() {
                    int hash;
                    int memoizedHash = this.memoizedHashCode;
                    if (memoizedHash != 0) {
                        return memoizedHash;
                    }
                    int fieldsHash = getDescriptor().hashCode() + 779;
                    if (hasKey()) {
                        fieldsHash = (((fieldsHash * 37) + 1) * 53) + getKey().hashCode();
                    }
                    if (hasStyle()) {
                        hash = (((fieldsHash * 37) + 2) * 53) + getStyle().hashCode();
                    } else {
                        hash = fieldsHash;
                    }
                    int result = (hash * 29) + this.unknownFields.hashCode();
                    this.memoizedHashCode = result;
                    return result;
                }

                public static FontVariant parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(byteBuffer);
                }

                public static FontVariant parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
                }

                public static FontVariant parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(byteString);
                }

                public static FontVariant parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(byteString, extensionRegistryLite);
                }

                public static FontVariant parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(bArr);
                }

                public static FontVariant parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(bArr, extensionRegistryLite);
                }

                public static FontVariant parseFrom(InputStream inputStream) throws IOException {
                    return (FontVariant) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
                }

                public static FontVariant parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return (FontVariant) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
                }

                public static FontVariant parseDelimitedFrom(InputStream inputStream) throws IOException {
                    return (FontVariant) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
                }

                public static FontVariant parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return (FontVariant) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
                }

                public static FontVariant parseFrom(CodedInputStream codedInputStream) throws IOException {
                    return (FontVariant) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
                }

                public static FontVariant parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return (FontVariant) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
                }

                public Builder newBuilderForType() {
                    return newBuilder();
                }

                public static Builder newBuilder() {
                    return DEFAULT_INSTANCE.toBuilder();
                }

                public static Builder newBuilder(FontVariant fontVariant) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(fontVariant);
                }

                public Builder toBuilder() {
                    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
                }

                @Override
                public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                    return new Builder(builderParent);
                }

                @Override
                public MessageLite.Builder toBuilder_2() {
                    return toBuilder();
                }

                @Override
                public MessageLite.Builder newBuilderForType_2() {
                    return newBuilderForType();
                }

                public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FontVariantOrBuilder {
                    private int bitField0_;
                    private Object key_;
                    private SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> styleBuilder_;
                    private FontStyleProtos.FontStyle style_;

                    public static final Descriptors.Descriptor getDescriptor() {
                        return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_descriptor;
                    }

                    @Override
                    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                        GeneratedMessageV3.FieldAccessorTable table = FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_fieldAccessorTable;
                        table.ensureFieldAccessorsInitialized(FontVariant.class, Builder.class);
                        return table;
                    }

                    private Builder() {
                        this.key_ = "";
                        this.style_ = null;
                        maybeForceBuilderInitialization();
                    }

                    private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                        super(builderParent);
                        this.key_ = "";
                        this.style_ = null;
                        maybeForceBuilderInitialization();
                    }

                    private void maybeForceBuilderInitialization() {
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            getStyleFieldBuilder();
                        }
                    }

                    public Builder clear() {
                        super.clear();
                        this.key_ = "";
                        this.bitField0_ &= -2;
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            this.style_ = null;
                        } else {
                            singleFieldBuilderV3.clear$2();
                        }
                        this.bitField0_ &= -3;
                        return this;
                    }

                    public Descriptors.Descriptor getDescriptorForType() {
                        return FontDocumentProtos.internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_descriptor;
                    }

                    @Override
                    public MessageLite getDefaultInstanceForType() {
                        return getDefaultInstanceForType_2();
                    }

                    @Override
                    public FontVariant getDefaultInstanceForType_2() {
                        return FontVariant.getDefaultInstance();
                    }

                    public FontVariant build() {
                        FontVariant result = buildPartial();
                        if (result.isInitialized()) {
                            return result;
                        }
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }

                    public FontVariant buildPartial() {
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3;
                        FontVariant fontVariant = new FontVariant(this);
                        int fromBitField0 = this.bitField0_;
                        int toBitField0 = (fromBitField0 & 1) != 0 ? 1 : 0;
                        fontVariant.key_ = this.key_;
                        if ((fromBitField0 & 2) != 0) {
                            singleFieldBuilderV3 = this.styleBuilder_;
                            if (singleFieldBuilderV3 == null) {
                                fontVariant.style_ = this.style_;
                            } else {
                                fontVariant.style_ = singleFieldBuilderV3.build();
                            }
                            toBitField0 |= 2;
                        }
                        fontVariant.bitField0_ = toBitField0;
                        onBuilt();
                        return fontVariant;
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
                    public MessageLite.Builder clear_2() {
                        return clear();
                    }

                    @Override
                    public MessageLite.Builder clone_2() {
                        return clone();
                    }

                    @Override
                    public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                        return mergeFrom(codedInputStream, extensionRegistryLite);
                    }

                    public Builder clone() {
                        return (Builder) super.clone();
                    }

                    public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                        return (Builder) super.setField(fieldDescriptor, obj);
                    }

                    public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                        return (Builder) super.clearField(fieldDescriptor);
                    }

                    public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                        return (Builder) super.clearOneof(oneofDescriptor);
                    }

                    public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                        return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                    }

                    public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                        return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                    }

                    public Builder mergeFrom(Message message) {
                        if (message instanceof FontVariant) {
                            return mergeFrom((FontVariant) message);
                        }
                        super.mergeFrom(message);
                        return this;
                    }

                    public Builder mergeFrom(FontVariant fontVariant) {
                        if (fontVariant == FontVariant.getDefaultInstance()) {
                            return this;
                        }
                        if (fontVariant.hasKey()) {
                            this.bitField0_ |= 1;
                            this.key_ = fontVariant.key_;
                            onChanged();
                        }
                        if (fontVariant.hasStyle()) {
                            mergeStyle(fontVariant.getStyle());
                        }
                        mergeUnknownFields(fontVariant.unknownFields);
                        onChanged();
                        return this;
                    }

                    public final boolean isInitialized() {
                        return true;
                    }

                    public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                        FontVariant parsedMessage = null;
                        try {
                            parsedMessage = FontVariant.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (FontVariant) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        } finally {
                            if (parsedMessage != null) {
                                mergeFrom(parsedMessage);
                            }
                        }
                        return this;
                    }

                    public boolean hasKey() {
                        return (this.bitField0_ & 1) != 0;
                    }

                    public String getKey() {
                        Object object = this.key_;
                        if (object instanceof String) {
                            return (String) object;
                        }
                        String string = ((ByteString) object).toStringUtf8();
                        this.key_ = string;
                        return string;
                    }

                    public ByteString getKeyBytes() {
                        Object obj = this.key_;
                        if (obj instanceof String) {
                            ByteString bytes = ByteString.copyFromUtf8((String) obj);
                            this.key_ = bytes;
                            return bytes;
                        }
                        return (ByteString) obj;
                    }

                    public Builder setKey(String str) {
                        str.getClass();
                        this.bitField0_ |= 1;
                        this.key_ = str;
                        onChanged();
                        return this;
                    }

                    public Builder clearKey() {
                        this.bitField0_ &= -2;
                        this.key_ = FontVariant.getDefaultInstance().getKey();
                        onChanged();
                        return this;
                    }

                    public Builder setKeyBytes(ByteString byteString) {
                        byteString.getClass();
                        AbstractMessageLite.checkByteStringIsUtf8(byteString);
                        this.bitField0_ |= 1;
                        this.key_ = byteString;
                        onChanged();
                        return this;
                    }

                    public boolean hasStyle() {
                        return (this.bitField0_ & 2) != 0;
                    }

                    public FontStyleProtos.FontStyle getStyle() {
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            FontStyleProtos.FontStyle fontStyle = this.style_;
                            return fontStyle == null ? FontStyleProtos.FontStyle.getDefaultInstance() : fontStyle;
                        }
                        return singleFieldBuilderV3.getMessage$1();
                    }

                    public Builder setStyle(FontStyleProtos.FontStyle fontStyle) {
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            fontStyle.getClass();
                            this.style_ = fontStyle;
                            onChanged();
                        } else {
                            singleFieldBuilderV3.setMessage(fontStyle);
                        }
                        this.bitField0_ |= 2;
                        return this;
                    }

                    public Builder setStyle(FontStyleProtos.FontStyle.Builder builder) {
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            this.style_ = builder.build();
                            onChanged();
                        } else {
                            singleFieldBuilderV3.setMessage(builder.build());
                        }
                        this.bitField0_ |= 2;
                        return this;
                    }

                    public Builder mergeStyle(FontStyleProtos.FontStyle fontStyle) {
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            FontStyleProtos.FontStyle fontStyle2 = this.style_;
                            if ((this.bitField0_ & 2) == 0 || fontStyle2 == null || fontStyle2 == FontStyleProtos.FontStyle.getDefaultInstance()) {
                                this.style_ = fontStyle;
                            } else {
                                this.style_ = FontStyleProtos.FontStyle.newBuilder(fontStyle2).mergeFrom(fontStyle).buildPartial();
                            }
                            onChanged();
                        } else {
                            singleFieldBuilderV3.mergeFrom(fontStyle);
                        }
                        this.bitField0_ |= 2;
                        return this;
                    }

                    public Builder clearStyle() {
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            this.style_ = null;
                            onChanged();
                        } else {
                            singleFieldBuilderV3.clear$2();
                        }
                        this.bitField0_ &= -3;
                        return this;
                    }

                    public FontStyleProtos.FontStyle.Builder getStyleBuilder() {
                        this.bitField0_ |= 2;
                        onChanged();
                        return getStyleFieldBuilder().getBuilder();
                    }

                    public FontStyleProtos.FontStyleOrBuilder getStyleOrBuilder() {
                        SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                        if (singleFieldBuilderV3 != null) {
                            return singleFieldBuilderV3.getMessageOrBuilder();
                        }
                        FontStyleProtos.FontStyle fontStyle = this.style_;
                        return fontStyle == null ? FontStyleProtos.FontStyle.getDefaultInstance() : fontStyle;
                    }

                    private SingleFieldBuilderV3<FontStyleProtos.FontStyle, FontStyleProtos.FontStyle.Builder, FontStyleProtos.FontStyleOrBuilder> getStyleFieldBuilder() {
                        if (this.styleBuilder_ == null) {
                            this.styleBuilder_ = new SingleFieldBuilderV3<>(getStyle(), getParentForChildren(), isClean());
                            this.style_ = null;
                        }
                        return this.styleBuilder_;
                    }

                    public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                        return (Builder) super.setUnknownFields(unknownFieldSet);
                    }

                    public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                        return (Builder) super.mergeUnknownFields(unknownFieldSet);
                    }
                }

                public static FontVariant getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Parser<FontVariant> parser() {
                    return PARSER;
                }

                public Parser<FontVariant> getParserForType() {
                    return PARSER;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public FontVariant getDefaultInstanceForType_2() {
                    return DEFAULT_INSTANCE;
                }
            }

            public interface FontVariantOrBuilder extends MessageOrBuilder {
                List findInitializationErrors();

                Map getAllFields();

                Message getDefaultInstanceForType_2();

                MessageLite getDefaultInstanceForType();

                Descriptors.Descriptor getDescriptorForType();

                Object getField(Descriptors.FieldDescriptor fieldDescriptor);

                String getInitializationErrorString();

                String getKey();

                ByteString getKeyBytes();

                Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

                Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

                int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

                FontStyleProtos.FontStyle getStyle();

                FontStyleProtos.FontStyleOrBuilder getStyleOrBuilder();

                UnknownFieldSet getUnknownFields();

                boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

                boolean hasKey();

                boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

                boolean hasStyle();

                boolean isInitialized();
            }

            public enum FontFileFormat implements ProtocolMessageEnum {
                DEF_FONT_FORMAT(0),
                UNKNOWN_FONT_FILE(1),
                TTF(2),
                OTF(3),
                WOFF(4),
                WOFF2(5),
                UNRECOGNIZED(-1);

                public static final int DEF_FONT_FORMAT_VALUE = 0;
                public static final int OTF_VALUE = 3;
                public static final int TTF_VALUE = 2;
                public static final int UNKNOWN_FONT_FILE_VALUE = 1;
                public static final int WOFF2_VALUE = 5;
                public static final int WOFF_VALUE = 4;
                private static final FontFileFormat[] VALUES = values();
                private static final Internal.EnumLiteMap<FontFileFormat> internalValueMap = new Internal.EnumLiteMap<FontFileFormat>() {
                    public FontFileFormat findValueByNumber(int i) {
                        return FontFileFormat.forNumber(i);
                    }
                };
                private final int value;

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                @Deprecated
                public static FontFileFormat valueOf(int i) {
                    return forNumber(i);
                }

                public static FontFileFormat forNumber(int i) {
                    switch (i) {
                        case 0:
                            return DEF_FONT_FORMAT;
                        case 1:
                            return UNKNOWN_FONT_FILE;
                        case 2:
                            return TTF;
                        case 3:
                            return OTF;
                        case 4:
                            return WOFF;
                        case 5:
                            return WOFF2;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<FontFileFormat> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) FontFile.getDescriptor().getEnumTypes().get(0);
                }

                public static FontFileFormat valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.type == getDescriptor()) {
                        return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                FontFileFormat(int i) {
                    this.value = i;
                }
            }

            public static FontFile getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<FontFile> parser() {
                return PARSER;
            }

            public Parser<FontFile> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public FontFile getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }
        }

        public interface FontFileOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            Map getAllFields();

            Message getDefaultInstanceForType_2();

            MessageLite getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            FontFile.FontFileFormat getFormat();

            int getFormatValue();

            String getInitializationErrorString();

            String getKey();

            ByteString getKeyBytes();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            UnknownFieldSet getUnknownFields();

            FontFile.FontVariant getVariants(int i);

            int getVariantsCount();

            List<FontFile.FontVariant> getVariantsList();

            FontFile.FontVariantOrBuilder getVariantsOrBuilder(int i);

            List<? extends FontFile.FontVariantOrBuilder> getVariantsOrBuilderList();

            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasFormat();

            boolean hasKey();

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean isInitialized();
        }

        public static FontDocument getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FontDocument> parser() {
            return PARSER;
        }

        public Parser<FontDocument> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public FontDocument getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface FontDocumentOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        FontFamilyProtos.FontFamily getFontFamily();

        FontFamilyProtos.FontFamilyOrBuilder getFontFamilyOrBuilder();

        FontDocument.FontFile getFontFiles(int i);

        int getFontFilesCount();

        List<FontDocument.FontFile> getFontFilesList();

        FontDocument.FontFileOrBuilder getFontFilesOrBuilder(int i);

        List<? extends FontDocument.FontFileOrBuilder> getFontFilesOrBuilderList();

        String getId();

        ByteString getIdBytes();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasFontFamily();

        boolean hasId();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    static {
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019common/fontdocument.proto\u0012\u000fcom.zoho.common\u001a\u0016common/fontstyle.proto\u001a\u0017common/fontfamily.proto\"\u00b2\u0004\n\fFontDocument\u0012\u000f\n\u0002id\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u00124\n\nfontFamily\u0018\u0002 \u0001(\u000b2\u001b.com.zoho.common.FontFamilyH\u0001\u0088\u0001\u0001\u00129\n\tfontFiles\u0018\u0003 \u0003(\u000b2&.com.zoho.common.FontDocument.FontFile\u001a\u0089\u0003\n\bFontFile\u0012\u0010\n\u0003key\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012J\n\u0006format\u0018\u0002 \u0001(\u000e25.com.zoho.common.FontDocument.FontFile.FontFileFormatH\u0001\u0088\u0001\u0001\u0012D\n\bvariants\u0018\u0003 \u0003(\u000b22.com.zoho.common.FontDocument.FontFile.FontVariant\u001aa\n\u000bFontVariant\u0012\u0010\n\u0003key\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012.\n\u0005style\u0018\u0002 \u0001(\u000b2\u001a.com.zoho.common.FontStyleH\u0001\u0088\u0001\u0001B\u0006\n\u0004_keyB\b\n\u0006_style\"c\n\u000eFontFileFormat\u0012\u0013\n\u000fDEF_FONT_FORMAT\u0010\u0000\u0012\u0015\n\u0011UNKNOWN_FONT_FILE\u0010\u0001\u0012\u0007\n\u0003TTF\u0010\u0002\u0012\u0007\n\u0003OTF\u0010\u0003\u0012\b\n\u0004WOFF\u0010\u0004\u0012\t\n\u0005WOFF2\u0010\u0005B\u0006\n\u0004_keyB\t\n\u0007_formatB\u0005\n\u0003_idB\r\n\u000b_fontFamilyB%\n\u000fcom.zoho.commonB\u0012FontDocumentProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{FontStyleProtos.getDescriptor(), FontFamilyProtos.getDescriptor()});
        descriptor = fileDescriptor;
        Descriptors.Descriptor documentDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_common_FontDocument_descriptor = documentDescriptor;
        internal_static_com_zoho_common_FontDocument_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(documentDescriptor, new String[]{"Id", "FontFamily", "FontFiles", "Id", "FontFamily"});
        Descriptors.Descriptor fontFileDescriptor = documentDescriptor.getNestedTypes().get(0);
        internal_static_com_zoho_common_FontDocument_FontFile_descriptor = fontFileDescriptor;
        internal_static_com_zoho_common_FontDocument_FontFile_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fontFileDescriptor, new String[]{"Key", "Format", "Variants", "Key", "Format"});
        Descriptors.Descriptor fontVariantDescriptor = fontFileDescriptor.getNestedTypes().get(0);
        internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_descriptor = fontVariantDescriptor;
        internal_static_com_zoho_common_FontDocument_FontFile_FontVariant_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fontVariantDescriptor, new String[]{"Key", "Style", "Key", "Style"});
        FontStyleProtos.getDescriptor();
        FontFamilyProtos.getDescriptor();
    }
}
