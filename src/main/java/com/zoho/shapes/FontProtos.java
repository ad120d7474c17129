package com.zoho.shapes;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.FontFamilyProtos;
import com.zoho.common.FontFamilyProtos.FontFamily;
import com.zoho.common.FontFamilyProtos.FontFamilyOrBuilder;
import com.zoho.common.FontStyleProtos;
import com.zoho.common.FontStyleProtos.FontStyle;
import com.zoho.common.FontStyleProtos.FontStyleOrBuilder;
import com.zoho.shapes.FontRefProtos.FontRef;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FontProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Font_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Font_fieldAccessorTable;

    private FontProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        FileDescriptor internalBuildGeneratedFileFrom = FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0011shapes/font.proto\u0012\u000fcom.zoho.shapes\u001a\u0014shapes/fontref.proto\u001a\u0017common/fontfamily.proto\u001a\u0016common/fontstyle.proto\"\u0098\u0002\n\u0004Font\u0012*\n\u0003ref\u0018\u0001 \u0001(\u000e2\u0018.com.zoho.shapes.FontRefH\u0000\u0088\u0001\u0001\u00124\n\nfontFamily\u0018\u0002 \u0001(\u000b2\u001b.com.zoho.common.FontFamilyH\u0001\u0088\u0001\u0001\u00120\n\u0006symbol\u0018\u0003 \u0001(\u000b2\u001b.com.zoho.common.FontFamilyH\u0002\u0088\u0001\u0001\u0012*\n\u0006styles\u0018\u0004 \u0003(\u000b2\u001a.com.zoho.common.FontStyle\u0012\u001b\n\u000eembeddedFontId\u0018\u0005 \u0001(\tH\u0003\u0088\u0001\u0001B\u0006\n\u0004_refB\r\n\u000b_fontFamilyB\t\n\u0007_symbolB\u0011\n\u000f_embeddedFontIdB\u001d\n\u000fcom.zoho.shapesB\nFontProtosb\u0006proto3"}, new FileDescriptor[]{FontRefProtos.getDescriptor(), FontFamilyProtos.getDescriptor(), FontStyleProtos.getDescriptor()});
        descriptor = internalBuildGeneratedFileFrom;
        internal_static_com_zoho_shapes_Font_descriptor = (Descriptor) internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        internal_static_com_zoho_shapes_Font_fieldAccessorTable = new FieldAccessorTable(internal_static_com_zoho_shapes_Font_descriptor, new String[]{"Ref", "FontFamily", "Symbol", "Styles", "EmbeddedFontId", "Ref", "FontFamily", "Symbol", "EmbeddedFontId"});
        FontRefProtos.getDescriptor();
        FontFamilyProtos.getDescriptor();
        FontStyleProtos.getDescriptor();
    }

    public interface FontOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map<FieldDescriptor, Object> getAllFields();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptor getDescriptorForType();

        String getEmbeddedFontId();

        ByteString getEmbeddedFontIdBytes();

        @Override
        Object getField(FieldDescriptor fieldDescriptor);

        FontFamily getFontFamily();

        FontFamilyOrBuilder getFontFamilyOrBuilder();

        String getInitializationErrorString();

        FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

        FontRef getRef();

        int getRefValue();

        Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

        FontStyle getStyles(int i);

        int getStylesCount();

        List<FontStyle> getStylesList();

        FontStyleOrBuilder getStylesOrBuilder(int i);

        List<? extends FontStyleOrBuilder> getStylesOrBuilderList();

        FontFamily getSymbol();

        FontFamilyOrBuilder getSymbolOrBuilder();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasEmbeddedFontId();

        @Override
        boolean hasField(FieldDescriptor fieldDescriptor);

        boolean hasFontFamily();

        boolean hasOneof(OneofDescriptor oneofDescriptor);

        boolean hasRef();

        boolean hasSymbol();

        @Override
        boolean isInitialized();
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class Font extends GeneratedMessageV3 implements FontOrBuilder {
        public static final int EMBEDDEDFONTID_FIELD_NUMBER = 5;
        public static final int FONTFAMILY_FIELD_NUMBER = 2;
        public static final int REF_FIELD_NUMBER = 1;
        public static final int STYLES_FIELD_NUMBER = 4;
        public static final int SYMBOL_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final Font DEFAULT_INSTANCE = new Font();
        private static final Parser<Font> PARSER = new AbstractParser<Font>() {
            @Override
            public Font parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Font(codedInputStream, extensionRegistryLite);
            }
        };
        private int bitField0_;
        private volatile Object embeddedFontId_;
        private FontFamily fontFamily_;
        private byte memoizedIsInitialized;
        private int ref_;
        private List<FontStyle> styles_;
        private FontFamily symbol_;

        private Font(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Font() {
            this.memoizedIsInitialized = -1;
            this.ref_ = 0;
            this.styles_ = Collections.emptyList();
            this.embeddedFontId_ = "";
        }

        private Font(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            // bit 8 marks that styles_ was replaced by a mutable list during parsing
            int mutableBits = 0;
            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        int rawValue = codedInputStream.readEnum();
                        this.bitField0_ |= 1;
                        this.ref_ = rawValue;
                    } else if (tag == 18) {
                        FontFamily.Builder subBuilder = null;
                        if ((this.bitField0_ & 2) != 0) {
                            subBuilder = this.fontFamily_.toBuilder();
                        }
                        FontFamily fontFamily = codedInputStream.readMessage(FontFamily.parser(), extensionRegistryLite);
                        this.fontFamily_ = fontFamily;
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(fontFamily);
                            this.fontFamily_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (tag == 26) {
                        FontFamily.Builder subBuilder = null;
                        if ((this.bitField0_ & 4) != 0) {
                            subBuilder = this.symbol_.toBuilder();
                        }
                        FontFamily symbol = codedInputStream.readMessage(FontFamily.parser(), extensionRegistryLite);
                        this.symbol_ = symbol;
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(symbol);
                            this.symbol_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 4;
                    } else if (tag == 34) {
                        if ((mutableBits & 8) == 0) {
                            this.styles_ = new ArrayList<>();
                            mutableBits = 8;
                        }
                        this.styles_.add(codedInputStream.readMessage(FontStyle.parser(), extensionRegistryLite));
                    } else if (tag == 42) {
                        String embeddedFontId = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 8;
                        this.embeddedFontId_ = embeddedFontId;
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
                if ((mutableBits & 8) != 0) {
                    this.styles_ = Collections.unmodifiableList(this.styles_);
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        public static Font getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Font> parser() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public boolean hasRef() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public int getRefValue() {
            return this.ref_;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public FontRef getRef() {
            FontRef valueOf = FontRef.valueOf(this.ref_);
            return valueOf == null ? FontRef.UNRECOGNIZED : valueOf;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public boolean hasFontFamily() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public FontFamily getFontFamily() {
            FontFamily fontFamily = this.fontFamily_;
            return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public FontFamilyOrBuilder getFontFamilyOrBuilder() {
            FontFamily fontFamily = this.fontFamily_;
            return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public boolean hasSymbol() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public FontFamily getSymbol() {
            FontFamily fontFamily = this.symbol_;
            return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public FontFamilyOrBuilder getSymbolOrBuilder() {
            FontFamily fontFamily = this.symbol_;
            return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public List<FontStyle> getStylesList() {
            return this.styles_;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public List<? extends FontStyleOrBuilder> getStylesOrBuilderList() {
            return this.styles_;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public int getStylesCount() {
            return this.styles_.size();
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public FontStyle getStyles(int i) {
            return this.styles_.get(i);
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public FontStyleOrBuilder getStylesOrBuilder(int i) {
            return this.styles_.get(i);
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public boolean hasEmbeddedFontId() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public String getEmbeddedFontId() {
            Object obj = this.embeddedFontId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.embeddedFontId_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.zoho.shapes.FontProtos.FontOrBuilder
        public ByteString getEmbeddedFontIdBytes() {
            Object obj = this.embeddedFontId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.embeddedFontId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeInt32(1, this.ref_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getFontFamily());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getSymbol());
            }
            for (int i = 0; i < this.styles_.size(); i++) {
                codedOutputStream.writeMessage(4, this.styles_.get(i));
            }
            if ((this.bitField0_ & 8) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 5, this.embeddedFontId_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeEnumSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.ref_) + 0 : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(2, getFontFamily());
            }
            if ((this.bitField0_ & 4) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(3, getSymbol());
            }
            for (int i2 = 0; i2 < this.styles_.size(); i2++) {
                computeEnumSize += CodedOutputStream.computeMessageSize(4, this.styles_.get(i2));
            }
            if ((this.bitField0_ & 8) != 0) {
                computeEnumSize += GeneratedMessageV3.computeStringSize(5, this.embeddedFontId_);
            }
            int serializedSize = computeEnumSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Font)) {
                return super.equals(obj);
            }
            Font font = (Font) obj;
            if (hasRef() != font.hasRef()) {
                return false;
            }
            if (hasRef() && this.ref_ != font.ref_) {
                return false;
            }
            if (hasFontFamily() != font.hasFontFamily()) {
                return false;
            }
            if (hasFontFamily() && !getFontFamily().equals(font.getFontFamily())) {
                return false;
            }
            if (hasSymbol() != font.hasSymbol()) {
                return false;
            }
            if ((!hasSymbol() || getSymbol().equals(font.getSymbol())) && getStylesList().equals(font.getStylesList()) && hasEmbeddedFontId() == font.hasEmbeddedFontId()) {
                return (!hasEmbeddedFontId() || getEmbeddedFontId().equals(font.getEmbeddedFontId())) && this.unknownFields.equals(font.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasRef()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.ref_;
            }
            if (hasFontFamily()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getFontFamily().hashCode();
            }
            if (hasSymbol()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getSymbol().hashCode();
            }
            if (getStylesCount() > 0) {
                hashCode = (((hashCode * 37) + 4) * 53) + getStylesList().hashCode();
            }
            if (hasEmbeddedFontId()) {
                hashCode = (((hashCode * 37) + 5) * 53) + getEmbeddedFontId().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static Font parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Font parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Font parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Font parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Font parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static Font parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static Font parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Font parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Font parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Font parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Font parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Font parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Font font) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(font);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Font();
        }

        public static Descriptors.Descriptor getDescriptor() {
            return FontProtos.internal_static_com_zoho_shapes_Font_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FontProtos.internal_static_com_zoho_shapes_Font_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(Font.class, Builder.class);
            return table;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FontOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> fontFamilyBuilder_;
            private FontFamily fontFamily_;
            private RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> stylesBuilder_;
            private SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> symbolBuilder_;
            private FontFamily symbol_;
            private int ref_ = 0;
            private List<FontStyle> styles_ = Collections.emptyList();
            private Object embeddedFontId_ = "";

            private void ensureStylesIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.styles_ = new ArrayList(this.styles_);
                    this.bitField0_ |= 8;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FontProtos.internal_static_com_zoho_shapes_Font_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = FontProtos.internal_static_com_zoho_shapes_Font_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(Font.class, Builder.class);
                return table;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFontFamilyFieldBuilder();
                    getSymbolFieldBuilder();
                    getStylesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.ref_ = 0;
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontFamily_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV32 = this.symbolBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.symbol_ = null;
                } else {
                    singleFieldBuilderV32.clear$2();
                }
                this.bitField0_ &= -5;
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.styles_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                this.embeddedFontId_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return FontProtos.internal_static_com_zoho_shapes_Font_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public Font getDefaultInstanceForType_2() {
                return Font.getDefaultInstance();
            }

            @Override
            public Font build() {
                Font buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public Font buildPartial() {
                Font font = new Font(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 0 ? 1 : 0;
                font.ref_ = this.ref_;
                if ((i & 2) != 0) {
                    SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        font.fontFamily_ = this.fontFamily_;
                    } else {
                        font.fontFamily_ = singleFieldBuilderV3.build();
                    }
                    i2 |= 2;
                }
                if ((i & 4) != 0) {
                    SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV32 = this.symbolBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        font.symbol_ = this.symbol_;
                    } else {
                        font.symbol_ = singleFieldBuilderV32.build();
                    }
                    i2 |= 4;
                }
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        this.styles_ = Collections.unmodifiableList(this.styles_);
                        this.bitField0_ &= -9;
                    }
                    font.styles_ = this.styles_;
                } else {
                    font.styles_ = repeatedFieldBuilderV3.build();
                }
                if ((i & 16) != 0) {
                    i2 |= 8;
                }
                font.embeddedFontId_ = this.embeddedFontId_;
                font.bitField0_ = i2;
                onBuilt();
                return font;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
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
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof Font) {
                    return mergeFrom((Font) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(Font font) {
                if (font == Font.getDefaultInstance()) {
                    return this;
                }
                if (font.hasRef()) {
                    setRefValue(font.getRefValue());
                }
                if (font.hasFontFamily()) {
                    mergeFontFamily(font.getFontFamily());
                }
                if (font.hasSymbol()) {
                    mergeSymbol(font.getSymbol());
                }
                if (this.stylesBuilder_ == null) {
                    if (!font.styles_.isEmpty()) {
                        if (this.styles_.isEmpty()) {
                            this.styles_ = font.styles_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureStylesIsMutable();
                            this.styles_.addAll(font.styles_);
                        }
                        onChanged();
                    }
                } else if (!font.styles_.isEmpty()) {
                    if (this.stylesBuilder_.messages.isEmpty()) {
                        this.stylesBuilder_.parent = null;
                        this.stylesBuilder_ = null;
                        this.styles_ = font.styles_;
                        this.bitField0_ &= -9;
                        this.stylesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getStylesFieldBuilder() : null;
                    } else {
                        this.stylesBuilder_.addAllMessages$1(font.styles_);
                    }
                }
                if (font.hasEmbeddedFontId()) {
                    this.bitField0_ |= 16;
                    this.embeddedFontId_ = font.embeddedFontId_;
                    onChanged();
                }
                mergeUnknownFields(font.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Font unfinished = null;
                try {
                    Font font = (Font) Font.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (font != null) {
                        mergeFrom(font);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (Font) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                }
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public boolean hasRef() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public int getRefValue() {
                return this.ref_;
            }

            public Builder setRefValue(int i) {
                this.bitField0_ |= 1;
                this.ref_ = i;
                onChanged();
                return this;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public FontRef getRef() {
                FontRef valueOf = FontRef.valueOf(this.ref_);
                return valueOf == null ? FontRef.UNRECOGNIZED : valueOf;
            }

            public Builder setRef(FontRef fontRef) {
                fontRef.getClass();
                this.bitField0_ |= 1;
                this.ref_ = fontRef.getNumber();
                onChanged();
                return this;
            }

            public Builder clearRef() {
                this.bitField0_ &= -2;
                this.ref_ = 0;
                onChanged();
                return this;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public boolean hasFontFamily() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public FontFamily getFontFamily() {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FontFamily fontFamily = this.fontFamily_;
                    return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
                }
                return singleFieldBuilderV3.getMessage$1();
            }

            public Builder setFontFamily(FontFamily fontFamily) {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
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

            public Builder setFontFamily(FontFamily.Builder builder) {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontFamily_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeFontFamily(FontFamily fontFamily) {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FontFamily fontFamily2 = this.fontFamily_;
                    if ((this.bitField0_ & 2) == 0 || fontFamily2 == null || fontFamily2 == FontFamily.getDefaultInstance()) {
                        this.fontFamily_ = fontFamily;
                    } else {
                        this.fontFamily_ = FontFamily.newBuilder(fontFamily2).mergeFrom(fontFamily).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(fontFamily);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearFontFamily() {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontFamily_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public FontFamily.Builder getFontFamilyBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getFontFamilyFieldBuilder().getBuilder();
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public FontFamilyOrBuilder getFontFamilyOrBuilder() {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.fontFamilyBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                FontFamily fontFamily = this.fontFamily_;
                return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
            }

            private SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> getFontFamilyFieldBuilder() {
                if (this.fontFamilyBuilder_ == null) {
                    this.fontFamilyBuilder_ = new SingleFieldBuilderV3<>(getFontFamily(), getParentForChildren(), isClean());
                    this.fontFamily_ = null;
                }
                return this.fontFamilyBuilder_;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public boolean hasSymbol() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public FontFamily getSymbol() {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.symbolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FontFamily fontFamily = this.symbol_;
                    return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
                }
                return singleFieldBuilderV3.getMessage$1();
            }

            public Builder setSymbol(FontFamily fontFamily) {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.symbolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    fontFamily.getClass();
                    this.symbol_ = fontFamily;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(fontFamily);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setSymbol(FontFamily.Builder builder) {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.symbolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.symbol_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeSymbol(FontFamily fontFamily) {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.symbolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FontFamily fontFamily2 = this.symbol_;
                    if ((this.bitField0_ & 4) == 0 || fontFamily2 == null || fontFamily2 == FontFamily.getDefaultInstance()) {
                        this.symbol_ = fontFamily;
                    } else {
                        this.symbol_ = FontFamily.newBuilder(fontFamily2).mergeFrom(fontFamily).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(fontFamily);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearSymbol() {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.symbolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.symbol_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public FontFamily.Builder getSymbolBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getSymbolFieldBuilder().getBuilder();
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public FontFamilyOrBuilder getSymbolOrBuilder() {
                SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> singleFieldBuilderV3 = this.symbolBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                FontFamily fontFamily = this.symbol_;
                return fontFamily == null ? FontFamily.getDefaultInstance() : fontFamily;
            }

            private SingleFieldBuilderV3<FontFamily, FontFamily.Builder, FontFamilyOrBuilder> getSymbolFieldBuilder() {
                if (this.symbolBuilder_ == null) {
                    this.symbolBuilder_ = new SingleFieldBuilderV3<>(getSymbol(), getParentForChildren(), isClean());
                    this.symbol_ = null;
                }
                return this.symbolBuilder_;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public List<FontStyle> getStylesList() {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.styles_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public int getStylesCount() {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.styles_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public FontStyle getStyles(int i) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.styles_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setStyles(int i, FontStyle fontStyle) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    fontStyle.getClass();
                    ensureStylesIsMutable();
                    this.styles_.set(i, fontStyle);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, fontStyle);
                }
                return this;
            }

            public Builder setStyles(int i, FontStyle.Builder builder) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addStyles(FontStyle fontStyle) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    fontStyle.getClass();
                    ensureStylesIsMutable();
                    this.styles_.add(fontStyle);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(fontStyle);
                }
                return this;
            }

            public Builder addStyles(int i, FontStyle fontStyle) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    fontStyle.getClass();
                    ensureStylesIsMutable();
                    this.styles_.add(i, fontStyle);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, fontStyle);
                }
                return this;
            }

            public Builder addStyles(FontStyle.Builder builder) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addStyles(int i, FontStyle.Builder builder) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllStyles(Iterable<? extends FontStyle> iterable) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.styles_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1((Iterable) iterable);
                }
                return this;
            }

            public Builder clearStyles() {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.styles_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeStyles(int i) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStylesIsMutable();
                    this.styles_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public FontStyle.Builder getStylesBuilder(int i) {
                return getStylesFieldBuilder().getBuilder(i);
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public FontStyleOrBuilder getStylesOrBuilder(int i) {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.styles_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public List<? extends FontStyleOrBuilder> getStylesOrBuilderList() {
                RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> repeatedFieldBuilderV3 = this.stylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.styles_);
            }

            public FontStyle.Builder addStylesBuilder() {
                return getStylesFieldBuilder().addBuilder(FontStyle.getDefaultInstance());
            }

            public FontStyle.Builder addStylesBuilder(int i) {
                return getStylesFieldBuilder().addBuilder(i, FontStyle.getDefaultInstance());
            }

            public List<FontStyle.Builder> getStylesBuilderList() {
                return getStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<FontStyle, FontStyle.Builder, FontStyleOrBuilder> getStylesFieldBuilder() {
                if (this.stylesBuilder_ == null) {
                    this.stylesBuilder_ = new RepeatedFieldBuilderV3<>(this.styles_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    this.styles_ = null;
                }
                return this.stylesBuilder_;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public boolean hasEmbeddedFontId() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public String getEmbeddedFontId() {
                Object obj = this.embeddedFontId_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.embeddedFontId_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override // com.zoho.shapes.FontProtos.FontOrBuilder
            public ByteString getEmbeddedFontIdBytes() {
                Object obj = this.embeddedFontId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.embeddedFontId_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setEmbeddedFontId(String str) {
                str.getClass();
                this.bitField0_ |= 16;
                this.embeddedFontId_ = str;
                onChanged();
                return this;
            }

            public Builder setEmbeddedFontIdBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 16;
                this.embeddedFontId_ = byteString;
                onChanged();
                return this;
            }

            public Builder clearEmbeddedFontId() {
                this.bitField0_ &= -17;
                this.embeddedFontId_ = Font.getDefaultInstance().getEmbeddedFontId();
                onChanged();
                return this;
            }
        }

        @Override
        public Parser<Font> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public Font getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }
    }
}
