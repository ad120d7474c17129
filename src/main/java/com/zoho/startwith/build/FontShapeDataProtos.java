package com.zoho.startwith.build;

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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.FontShapeProtos;
import com.zoho.shapes.FontShapeProtos.FontShape;
import com.zoho.shapes.FontShapeProtos.FontShapeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FontShapeDataProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n#startwith/build/fontshapedata.proto\u0012\u0018com.zoho.startwith.build\u001a\u0016shapes/fontshape.proto\"?\n\rFontShapeData\u0012.\n\nfontShapes\u0018\u0001 \u0003(\u000b2\u001a.com.zoho.shapes.FontShapeB/\n\u0018com.zoho.startwith.buildB\u0013FontShapeDataProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{FontShapeProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_startwith_build_FontShapeData_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_build_FontShapeData_fieldAccessorTable;

    public static final class FontShapeData extends GeneratedMessageV3 implements FontShapeDataOrBuilder {
        private static final FontShapeData DEFAULT_INSTANCE = new FontShapeData();
        private static final Parser<FontShapeData> PARSER = new AbstractParser<FontShapeData>() {
            public FontShapeData parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new FontShapeData(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int FONTSHAPES_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private List<FontShape> fontShapes_;
        private byte memoizedIsInitialized;

        private FontShapeData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new FontShapeData();
        }

        public static FontShapeData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FontShapeDataProtos.internal_static_com_zoho_startwith_build_FontShapeData_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FontShapeDataProtos.internal_static_com_zoho_startwith_build_FontShapeData_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(FontShapeData.class, Builder.class);
            return table;
        }

        public List<FontShape> getFontShapesList() {
            return this.fontShapes_;
        }

        public List<? extends FontShapeOrBuilder> getFontShapesOrBuilderList() {
            return this.fontShapes_;
        }

        public int getFontShapesCount() {
            return this.fontShapes_.size();
        }

        public FontShape getFontShapes(int i) {
            return this.fontShapes_.get(i);
        }

        public FontShapeOrBuilder getFontShapesOrBuilder(int i) {
            return this.fontShapes_.get(i);
        }

        private FontShapeData() {
            this.memoizedIsInitialized = -1;
            this.fontShapes_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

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

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.fontShapes_.size(); i++) {
                codedOutputStream.writeMessage(1, this.fontShapes_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.fontShapes_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, this.fontShapes_.get(i3));
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FontShapeData)) {
                return super.equals(obj);
            }
            FontShapeData fontShapeData = (FontShapeData) obj;
            return getFontShapesList().equals(fontShapeData.getFontShapesList()) && this.unknownFields.equals(fontShapeData.unknownFields);
        }

        public int hashCode() {
            int i2 = this.memoizedHashCode;
            if (i2 != 0) {
                return i2;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (getFontShapesCount() > 0) {
                hashCode = (((hashCode * 37) + 1) * 53) + getFontShapesList().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static FontShapeData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static FontShapeData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static FontShapeData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static FontShapeData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static FontShapeData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static FontShapeData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FontShapeData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static FontShapeData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static FontShapeData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static FontShapeData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        private FontShapeData(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                boolean fontShapesMutable = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 10: field 1 (fontShapes), length-delimited
                                if (readTag == 10) {
                                    if (!fontShapesMutable) {
                                        this.fontShapes_ = new ArrayList();
                                        fontShapesMutable = true;
                                    }
                                    this.fontShapes_.add(codedInputStream.readMessage(FontShape.parser(), extensionRegistryLite));
                                    continue;
                                }
                                if (parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                            invalidProtocolBufferException.unfinishedMessage = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        if (fontShapesMutable) {
                            this.fontShapes_ = Collections.unmodifiableList(this.fontShapes_);
                        }
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                if (fontShapesMutable) {
                    this.fontShapes_ = Collections.unmodifiableList(this.fontShapes_);
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FontShapeData fontShapeData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(fontShapeData);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public FontShapeData getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public Parser<FontShapeData> getParserForType() {
            return PARSER;
        }

        public static Parser<FontShapeData> parser() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FontShapeDataOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> fontShapesBuilder_;
            private List<FontShape> fontShapes_;

            public final boolean isInitialized() {
                return true;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FontShapeDataProtos.internal_static_com_zoho_startwith_build_FontShapeData_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = FontShapeDataProtos.internal_static_com_zoho_startwith_build_FontShapeData_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(FontShapeData.class, Builder.class);
                return table;
            }

            private Builder() {
                this.fontShapes_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.fontShapes_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFontShapesFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.fontShapes_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return FontShapeDataProtos.internal_static_com_zoho_startwith_build_FontShapeData_descriptor;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public FontShapeData getDefaultInstanceForType_2() {
                return FontShapeData.getDefaultInstance();
            }

            public FontShapeData build() {
                FontShapeData buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public MessageLite build_2() {
                return build();
            }

            public FontShapeData buildPartial() {
                FontShapeData fontShapeData = new FontShapeData(this);
                int i = this.bitField0_;
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((i & 1) != 0) {
                        this.fontShapes_ = Collections.unmodifiableList(this.fontShapes_);
                        this.bitField0_ &= -2;
                    }
                    fontShapeData.fontShapes_ = this.fontShapes_;
                } else {
                    fontShapeData.fontShapes_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return fontShapeData;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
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
                if (message instanceof FontShapeData) {
                    return mergeFrom((FontShapeData) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(FontShapeData fontShapeData) {
                if (fontShapeData == FontShapeData.getDefaultInstance()) {
                    return this;
                }
                if (this.fontShapesBuilder_ == null) {
                    if (!fontShapeData.fontShapes_.isEmpty()) {
                        if (this.fontShapes_.isEmpty()) {
                            this.fontShapes_ = fontShapeData.fontShapes_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureFontShapesIsMutable();
                            this.fontShapes_.addAll(fontShapeData.fontShapes_);
                        }
                        onChanged();
                    }
                } else if (!fontShapeData.fontShapes_.isEmpty()) {
                    if (this.fontShapesBuilder_.messages.isEmpty()) {
                        this.fontShapesBuilder_.parent = null;
                        this.fontShapesBuilder_ = null;
                        this.fontShapes_ = fontShapeData.fontShapes_;
                        this.bitField0_ &= -2;
                        this.fontShapesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getFontShapesFieldBuilder() : null;
                    } else {
                        this.fontShapesBuilder_.addAllMessages$1(fontShapeData.fontShapes_);
                    }
                }
                mergeUnknownFields(fontShapeData.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                FontShapeData fontShapeData = null;
                FontShapeData parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = FontShapeData.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        fontShapeData = (FontShapeData) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (fontShapeData != null) {
                        mergeFrom(fontShapeData);
                    }
                    throw th;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            private void ensureFontShapesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.fontShapes_ = new ArrayList(this.fontShapes_);
                    this.bitField0_ |= 1;
                }
            }

            public List<FontShape> getFontShapesList() {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.fontShapes_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getFontShapesCount() {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.fontShapes_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public FontShape getFontShapes(int i) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.fontShapes_.get(i);
                }
                return (FontShape) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setFontShapes(int i, FontShape fontShape) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (fontShape != null) {
                        ensureFontShapesIsMutable();
                        this.fontShapes_.set(i, fontShape);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(i, fontShape);
                }
                return this;
            }

            public Builder setFontShapes(int i, FontShape.Builder builder) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontShapesIsMutable();
                    this.fontShapes_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addFontShapes(FontShape fontShape) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (fontShape != null) {
                        ensureFontShapesIsMutable();
                        this.fontShapes_.add(fontShape);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(fontShape);
                }
                return this;
            }

            public Builder addFontShapes(int i, FontShape fontShape) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (fontShape != null) {
                        ensureFontShapesIsMutable();
                        this.fontShapes_.add(i, fontShape);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(i, fontShape);
                }
                return this;
            }

            public Builder addFontShapes(FontShape.Builder builder) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontShapesIsMutable();
                    this.fontShapes_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addFontShapes(int i, FontShape.Builder builder) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontShapesIsMutable();
                    this.fontShapes_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllFontShapes(Iterable<? extends FontShape> iterable) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontShapesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.fontShapes_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearFontShapes() {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.fontShapes_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeFontShapes(int i) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureFontShapesIsMutable();
                    this.fontShapes_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public FontShape.Builder getFontShapesBuilder(int i) {
                return (FontShape.Builder) getFontShapesFieldBuilder().getBuilder(i);
            }

            public FontShapeOrBuilder getFontShapesOrBuilder(int i) {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.fontShapes_.get(i);
                }
                return (FontShapeOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends FontShapeOrBuilder> getFontShapesOrBuilderList() {
                RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> repeatedFieldBuilderV3 = this.fontShapesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.fontShapes_);
            }

            public FontShape.Builder addFontShapesBuilder() {
                return (FontShape.Builder) getFontShapesFieldBuilder().addBuilder(FontShape.getDefaultInstance());
            }

            public FontShape.Builder addFontShapesBuilder(int i) {
                return (FontShape.Builder) getFontShapesFieldBuilder().addBuilder(i, FontShape.getDefaultInstance());
            }

            public List<FontShape.Builder> getFontShapesBuilderList() {
                return getFontShapesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<FontShape, FontShape.Builder, FontShapeOrBuilder> getFontShapesFieldBuilder() {
                if (this.fontShapesBuilder_ == null) {
                    this.fontShapesBuilder_ = new RepeatedFieldBuilderV3<>(this.fontShapes_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.fontShapes_ = null;
                }
                return this.fontShapesBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static FontShapeData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static FontShapeData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }
    }

    public interface FontShapeDataOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor field);

        FontShape getFontShapes(int index);

        int getFontShapesCount();

        List<FontShape> getFontShapesList();

        FontShapeOrBuilder getFontShapesOrBuilder(int index);

        List<? extends FontShapeOrBuilder> getFontShapesOrBuilderList();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        boolean isInitialized();
    }

    static {
        String[] strArr = {"FontShapes"};
        internal_static_com_zoho_startwith_build_FontShapeData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_build_FontShapeData_descriptor, strArr);
        FontShapeProtos.getDescriptor();
    }

    private FontShapeDataProtos() {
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
