package com.zoho.show;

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
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.ParaStyleProtos.ParaStyle;
import com.zoho.shapes.ParaStyleProtos.ParaStyleOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextStyleProtos {
    private static Descriptors.Descriptor internal_static_com_zoho_show_TextStyle_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_TextStyle_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0014show/textstyle.proto\u0012\rcom.zoho.show\u001a\u0016shapes/parastyle.proto\"\u00a0\u0001\n\tTextStyle\u0012/\n\u000btitleStyles\u0018\u0001 \u0003(\u000b2\u001a.com.zoho.shapes.ParaStyle\u00121\n\rtxtbodyStyles\u0018\u0002 \u0003(\u000b2\u001a.com.zoho.shapes.ParaStyle\u0012/\n\u000botherStyles\u0018\u0003 \u0003(\u000b2\u001a.com.zoho.shapes.ParaStyleB \n\rcom.zoho.showB\u000fTextStyleProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{ParaStyleProtos.getDescriptor()});
        internal_static_com_zoho_show_TextStyle_descriptor = getDescriptor().getMessageTypes().get(0);
        String[] strArr = {"TitleStyles", "TxtbodyStyles", "OtherStyles"};
        internal_static_com_zoho_show_TextStyle_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_TextStyle_descriptor, strArr);
        ParaStyleProtos.getDescriptor();
    }

    private TextStyleProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class TextStyle extends GeneratedMessageV3 implements TextStyleOrBuilder {
        public static final int OTHERSTYLES_FIELD_NUMBER = 3;
        public static final int TITLESTYLES_FIELD_NUMBER = 1;
        public static final int TXTBODYSTYLES_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final TextStyle DEFAULT_INSTANCE = new TextStyle();
        private static final Parser<TextStyle> PARSER = new AbstractParser<TextStyle>() {
            public TextStyle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TextStyle(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private List<ParaStyle> otherStyles_;
        private List<ParaStyle> titleStyles_;
        private List<ParaStyle> txtbodyStyles_;

        private TextStyle(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private TextStyle() {
            this.memoizedIsInitialized = -1;
            this.titleStyles_ = Collections.emptyList();
            this.txtbodyStyles_ = Collections.emptyList();
            this.otherStyles_ = Collections.emptyList();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TextStyle();
        }

        private TextStyle(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    if ((mutable_bitField0_ & 1) == 0) {
                                        this.titleStyles_ = new ArrayList();
                                        mutable_bitField0_ |= 1;
                                    }
                                    this.titleStyles_.add((ParaStyle) input.readMessage(ParaStyle.PARSER, extensionRegistry));
                                } else if (tag == 18) {
                                    if ((mutable_bitField0_ & 2) == 0) {
                                        this.txtbodyStyles_ = new ArrayList();
                                        mutable_bitField0_ |= 2;
                                    }
                                    this.txtbodyStyles_.add((ParaStyle) input.readMessage(ParaStyle.PARSER, extensionRegistry));
                                } else if (tag == 26) {
                                    if ((mutable_bitField0_ & 4) == 0) {
                                        this.otherStyles_ = new ArrayList();
                                        mutable_bitField0_ |= 4;
                                    }
                                    this.otherStyles_.add((ParaStyle) input.readMessage(ParaStyle.PARSER, extensionRegistry));
                                } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2);
                            wrapped.unfinishedMessage = this;
                            throw wrapped;
                        }
                    } catch (Throwable th) {
                        if ((mutable_bitField0_ & 1) != 0) {
                            this.titleStyles_ = Collections.unmodifiableList(this.titleStyles_);
                        }
                        if ((mutable_bitField0_ & 2) != 0) {
                            this.txtbodyStyles_ = Collections.unmodifiableList(this.txtbodyStyles_);
                        }
                        if ((mutable_bitField0_ & 4) != 0) {
                            this.otherStyles_ = Collections.unmodifiableList(this.otherStyles_);
                        }
                        this.unknownFields = unknownFields.build_2();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                if ((mutable_bitField0_ & 1) != 0) {
                    this.titleStyles_ = Collections.unmodifiableList(this.titleStyles_);
                }
                if ((mutable_bitField0_ & 2) != 0) {
                    this.txtbodyStyles_ = Collections.unmodifiableList(this.txtbodyStyles_);
                }
                if ((mutable_bitField0_ & 4) != 0) {
                    this.otherStyles_ = Collections.unmodifiableList(this.otherStyles_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TextStyleProtos.internal_static_com_zoho_show_TextStyle_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = TextStyleProtos.internal_static_com_zoho_show_TextStyle_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(TextStyle.class, Builder.class);
            return fieldAccessorTable;
        }

        public List<ParaStyle> getTitleStylesList() {
            return this.titleStyles_;
        }

        public List<? extends ParaStyleOrBuilder> getTitleStylesOrBuilderList() {
            return this.titleStyles_;
        }

        public int getTitleStylesCount() {
            return this.titleStyles_.size();
        }

        public ParaStyle getTitleStyles(int index) {
            return this.titleStyles_.get(index);
        }

        public ParaStyleOrBuilder getTitleStylesOrBuilder(int index) {
            return this.titleStyles_.get(index);
        }

        public List<ParaStyle> getTxtbodyStylesList() {
            return this.txtbodyStyles_;
        }

        public List<? extends ParaStyleOrBuilder> getTxtbodyStylesOrBuilderList() {
            return this.txtbodyStyles_;
        }

        public int getTxtbodyStylesCount() {
            return this.txtbodyStyles_.size();
        }

        public ParaStyle getTxtbodyStyles(int index) {
            return this.txtbodyStyles_.get(index);
        }

        public ParaStyleOrBuilder getTxtbodyStylesOrBuilder(int index) {
            return this.txtbodyStyles_.get(index);
        }

        public List<ParaStyle> getOtherStylesList() {
            return this.otherStyles_;
        }

        public List<? extends ParaStyleOrBuilder> getOtherStylesOrBuilderList() {
            return this.otherStyles_;
        }

        public int getOtherStylesCount() {
            return this.otherStyles_.size();
        }

        public ParaStyle getOtherStyles(int index) {
            return this.otherStyles_.get(index);
        }

        public ParaStyleOrBuilder getOtherStylesOrBuilder(int index) {
            return this.otherStyles_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getTitleStylesCount(); i++) {
                if (!getTitleStyles(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < getTxtbodyStylesCount(); i2++) {
                if (!getTxtbodyStyles(i2).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i3 = 0; i3 < getOtherStylesCount(); i3++) {
                if (!getOtherStyles(i3).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.titleStyles_.size(); i++) {
                output.writeMessage(1, this.titleStyles_.get(i));
            }
            for (int i2 = 0; i2 < this.txtbodyStyles_.size(); i2++) {
                output.writeMessage(2, this.txtbodyStyles_.get(i2));
            }
            for (int i3 = 0; i3 < this.otherStyles_.size(); i3++) {
                output.writeMessage(3, this.otherStyles_.get(i3));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.titleStyles_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.titleStyles_.get(i));
            }
            for (int i2 = 0; i2 < this.txtbodyStyles_.size(); i2++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.txtbodyStyles_.get(i2));
            }
            for (int i3 = 0; i3 < this.otherStyles_.size(); i3++) {
                size2 += CodedOutputStream.computeMessageSize(3, this.otherStyles_.get(i3));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TextStyle)) {
                return super.equals(obj);
            }
            TextStyle other = (TextStyle) obj;
            return getTitleStylesList().equals(other.getTitleStylesList()) && getTxtbodyStylesList().equals(other.getTxtbodyStylesList()) && getOtherStylesList().equals(other.getOtherStylesList()) && this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getTitleStylesCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getTitleStylesList().hashCode();
            }
            if (getTxtbodyStylesCount() > 0) {
                hash = (((hash * 37) + 2) * 53) + getTxtbodyStylesList().hashCode();
            }
            if (getOtherStylesCount() > 0) {
                hash = (((hash * 37) + 3) * 53) + getOtherStylesList().hashCode();
            }
            int hash2 = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static TextStyle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (TextStyle) PARSER.parseFrom(data);
        }

        public static TextStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TextStyle) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextStyle parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (TextStyle) PARSER.parseFrom(data);
        }

        public static TextStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TextStyle) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TextStyle) PARSER.parseFrom(data);
        }

        public static TextStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TextStyle) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextStyle parseFrom(InputStream input) throws IOException {
            return (TextStyle) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TextStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TextStyle) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TextStyle parseDelimitedFrom(InputStream input) throws IOException {
            return (TextStyle) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TextStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TextStyle) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TextStyle parseFrom(CodedInputStream input) throws IOException {
            return (TextStyle) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TextStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TextStyle) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TextStyle prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TextStyleOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> otherStylesBuilder_;
            private List<ParaStyle> otherStyles_;
            private RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> titleStylesBuilder_;
            private List<ParaStyle> titleStyles_;
            private RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> txtbodyStylesBuilder_;
            private List<ParaStyle> txtbodyStyles_;

            public static final Descriptors.Descriptor getDescriptor() {
                return TextStyleProtos.internal_static_com_zoho_show_TextStyle_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = TextStyleProtos.internal_static_com_zoho_show_TextStyle_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(TextStyle.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                this.titleStyles_ = Collections.emptyList();
                this.txtbodyStyles_ = Collections.emptyList();
                this.otherStyles_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.titleStyles_ = Collections.emptyList();
                this.txtbodyStyles_ = Collections.emptyList();
                this.otherStyles_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getTitleStylesFieldBuilder();
                    getTxtbodyStylesFieldBuilder();
                    getOtherStylesFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.titleStyles_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV32 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.txtbodyStyles_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV33 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    this.otherStyles_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilderV33.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return TextStyleProtos.internal_static_com_zoho_show_TextStyle_descriptor;
            }

            public TextStyle build() {
                TextStyle result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public TextStyle buildPartial() {
                TextStyle result = new TextStyle(this);
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.titleStyles_ = Collections.unmodifiableList(this.titleStyles_);
                        this.bitField0_ &= -2;
                    }
                    result.titleStyles_ = this.titleStyles_;
                } else {
                    result.titleStyles_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV32 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.txtbodyStyles_ = Collections.unmodifiableList(this.txtbodyStyles_);
                        this.bitField0_ &= -3;
                    }
                    result.txtbodyStyles_ = this.txtbodyStyles_;
                } else {
                    result.txtbodyStyles_ = repeatedFieldBuilderV32.build();
                }
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV33 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.otherStyles_ = Collections.unmodifiableList(this.otherStyles_);
                        this.bitField0_ &= -5;
                    }
                    result.otherStyles_ = this.otherStyles_;
                } else {
                    result.otherStyles_ = repeatedFieldBuilderV33.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof TextStyle) {
                    return mergeFrom((TextStyle) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TextStyle other) {
                if (other == TextStyle.getDefaultInstance()) {
                    return this;
                }
                if (this.titleStylesBuilder_ == null) {
                    if (!other.titleStyles_.isEmpty()) {
                        if (this.titleStyles_.isEmpty()) {
                            this.titleStyles_ = other.titleStyles_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureTitleStylesIsMutable();
                            this.titleStyles_.addAll(other.titleStyles_);
                        }
                        onChanged();
                    }
                } else if (!other.titleStyles_.isEmpty()) {
                    if (this.titleStylesBuilder_.messages.isEmpty()) {
                        this.titleStylesBuilder_.parent = null;
                        this.titleStylesBuilder_ = null;
                        this.titleStyles_ = other.titleStyles_;
                        this.bitField0_ &= -2;
                        this.titleStylesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getTitleStylesFieldBuilder() : null;
                    } else {
                        this.titleStylesBuilder_.addAllMessages$1(other.titleStyles_);
                    }
                }
                if (this.txtbodyStylesBuilder_ == null) {
                    if (!other.txtbodyStyles_.isEmpty()) {
                        if (this.txtbodyStyles_.isEmpty()) {
                            this.txtbodyStyles_ = other.txtbodyStyles_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureTxtbodyStylesIsMutable();
                            this.txtbodyStyles_.addAll(other.txtbodyStyles_);
                        }
                        onChanged();
                    }
                } else if (!other.txtbodyStyles_.isEmpty()) {
                    if (this.txtbodyStylesBuilder_.messages.isEmpty()) {
                        this.txtbodyStylesBuilder_.parent = null;
                        this.txtbodyStylesBuilder_ = null;
                        this.txtbodyStyles_ = other.txtbodyStyles_;
                        this.bitField0_ &= -3;
                        this.txtbodyStylesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getTxtbodyStylesFieldBuilder() : null;
                    } else {
                        this.txtbodyStylesBuilder_.addAllMessages$1(other.txtbodyStyles_);
                    }
                }
                if (this.otherStylesBuilder_ == null) {
                    if (!other.otherStyles_.isEmpty()) {
                        if (this.otherStyles_.isEmpty()) {
                            this.otherStyles_ = other.otherStyles_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureOtherStylesIsMutable();
                            this.otherStyles_.addAll(other.otherStyles_);
                        }
                        onChanged();
                    }
                } else if (!other.otherStyles_.isEmpty()) {
                    if (this.otherStylesBuilder_.messages.isEmpty()) {
                        this.otherStylesBuilder_.parent = null;
                        this.otherStylesBuilder_ = null;
                        this.otherStyles_ = other.otherStyles_;
                        this.bitField0_ &= -5;
                        this.otherStylesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getOtherStylesFieldBuilder() : null;
                    } else {
                        this.otherStylesBuilder_.addAllMessages$1(other.otherStyles_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getTitleStylesCount(); i++) {
                    if (!getTitleStyles(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i2 = 0; i2 < getTxtbodyStylesCount(); i2++) {
                    if (!getTxtbodyStyles(i2).isInitialized()) {
                        return false;
                    }
                }
                for (int i3 = 0; i3 < getOtherStylesCount(); i3++) {
                    if (!getOtherStyles(i3).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TextStyle parsedMessage = null;
                try {
                    parsedMessage = (TextStyle) TextStyle.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    parsedMessage = (TextStyle) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureTitleStylesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.titleStyles_ = new ArrayList(this.titleStyles_);
                    this.bitField0_ |= 1;
                }
            }

            public List<ParaStyle> getTitleStylesList() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.titleStyles_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getTitleStylesCount() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.titleStyles_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public ParaStyle getTitleStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.titleStyles_.get(index);
                }
                return (ParaStyle) repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setTitleStyles(int index, ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureTitleStylesIsMutable();
                        this.titleStyles_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setTitleStyles(int index, ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTitleStylesIsMutable();
                    this.titleStyles_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addTitleStyles(ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureTitleStylesIsMutable();
                        this.titleStyles_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addTitleStyles(int index, ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureTitleStylesIsMutable();
                        this.titleStyles_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addTitleStyles(ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTitleStylesIsMutable();
                    this.titleStyles_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addTitleStyles(int index, ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTitleStylesIsMutable();
                    this.titleStyles_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllTitleStyles(Iterable<? extends ParaStyle> values) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTitleStylesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.titleStyles_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearTitleStyles() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.titleStyles_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeTitleStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTitleStylesIsMutable();
                    this.titleStyles_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public ParaStyle.Builder getTitleStylesBuilder(int index) {
                return (ParaStyle.Builder) getTitleStylesFieldBuilder().getBuilder(index);
            }

            public ParaStyleOrBuilder getTitleStylesOrBuilder(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.titleStyles_.get(index);
                }
                return (ParaStyleOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends ParaStyleOrBuilder> getTitleStylesOrBuilderList() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.titleStylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.titleStyles_);
            }

            public ParaStyle.Builder addTitleStylesBuilder() {
                return (ParaStyle.Builder) getTitleStylesFieldBuilder().addBuilder(ParaStyle.getDefaultInstance());
            }

            public ParaStyle.Builder addTitleStylesBuilder(int index) {
                return (ParaStyle.Builder) getTitleStylesFieldBuilder().addBuilder(index, ParaStyle.getDefaultInstance());
            }

            public List<ParaStyle.Builder> getTitleStylesBuilderList() {
                return getTitleStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> getTitleStylesFieldBuilder() {
                if (this.titleStylesBuilder_ == null) {
                    this.titleStylesBuilder_ = new RepeatedFieldBuilderV3<>(this.titleStyles_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.titleStyles_ = null;
                }
                return this.titleStylesBuilder_;
            }

            private void ensureTxtbodyStylesIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.txtbodyStyles_ = new ArrayList(this.txtbodyStyles_);
                    this.bitField0_ |= 2;
                }
            }

            public List<ParaStyle> getTxtbodyStylesList() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.txtbodyStyles_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getTxtbodyStylesCount() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.txtbodyStyles_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public ParaStyle getTxtbodyStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.txtbodyStyles_.get(index);
                }
                return (ParaStyle) repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setTxtbodyStyles(int index, ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureTxtbodyStylesIsMutable();
                        this.txtbodyStyles_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setTxtbodyStyles(int index, ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTxtbodyStylesIsMutable();
                    this.txtbodyStyles_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addTxtbodyStyles(ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureTxtbodyStylesIsMutable();
                        this.txtbodyStyles_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addTxtbodyStyles(int index, ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureTxtbodyStylesIsMutable();
                        this.txtbodyStyles_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addTxtbodyStyles(ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTxtbodyStylesIsMutable();
                    this.txtbodyStyles_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addTxtbodyStyles(int index, ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTxtbodyStylesIsMutable();
                    this.txtbodyStyles_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllTxtbodyStyles(Iterable<? extends ParaStyle> values) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTxtbodyStylesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.txtbodyStyles_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearTxtbodyStyles() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.txtbodyStyles_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeTxtbodyStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureTxtbodyStylesIsMutable();
                    this.txtbodyStyles_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public ParaStyle.Builder getTxtbodyStylesBuilder(int index) {
                return (ParaStyle.Builder) getTxtbodyStylesFieldBuilder().getBuilder(index);
            }

            public ParaStyleOrBuilder getTxtbodyStylesOrBuilder(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.txtbodyStyles_.get(index);
                }
                return (ParaStyleOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends ParaStyleOrBuilder> getTxtbodyStylesOrBuilderList() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.txtbodyStylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.txtbodyStyles_);
            }

            public ParaStyle.Builder addTxtbodyStylesBuilder() {
                return (ParaStyle.Builder) getTxtbodyStylesFieldBuilder().addBuilder(ParaStyle.getDefaultInstance());
            }

            public ParaStyle.Builder addTxtbodyStylesBuilder(int index) {
                return (ParaStyle.Builder) getTxtbodyStylesFieldBuilder().addBuilder(index, ParaStyle.getDefaultInstance());
            }

            public List<ParaStyle.Builder> getTxtbodyStylesBuilderList() {
                return getTxtbodyStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> getTxtbodyStylesFieldBuilder() {
                if (this.txtbodyStylesBuilder_ == null) {
                    this.txtbodyStylesBuilder_ = new RepeatedFieldBuilderV3<>(this.txtbodyStyles_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.txtbodyStyles_ = null;
                }
                return this.txtbodyStylesBuilder_;
            }

            private void ensureOtherStylesIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.otherStyles_ = new ArrayList(this.otherStyles_);
                    this.bitField0_ |= 4;
                }
            }

            public List<ParaStyle> getOtherStylesList() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.otherStyles_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getOtherStylesCount() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.otherStyles_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public ParaStyle getOtherStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.otherStyles_.get(index);
                }
                return (ParaStyle) repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setOtherStyles(int index, ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureOtherStylesIsMutable();
                        this.otherStyles_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setOtherStyles(int index, ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOtherStylesIsMutable();
                    this.otherStyles_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addOtherStyles(ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureOtherStylesIsMutable();
                        this.otherStyles_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addOtherStyles(int index, ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureOtherStylesIsMutable();
                        this.otherStyles_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addOtherStyles(ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOtherStylesIsMutable();
                    this.otherStyles_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addOtherStyles(int index, ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOtherStylesIsMutable();
                    this.otherStyles_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllOtherStyles(Iterable<? extends ParaStyle> values) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOtherStylesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.otherStyles_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearOtherStyles() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.otherStyles_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeOtherStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureOtherStylesIsMutable();
                    this.otherStyles_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public ParaStyle.Builder getOtherStylesBuilder(int index) {
                return (ParaStyle.Builder) getOtherStylesFieldBuilder().getBuilder(index);
            }

            public ParaStyleOrBuilder getOtherStylesOrBuilder(int index) {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.otherStyles_.get(index);
                }
                return (ParaStyleOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends ParaStyleOrBuilder> getOtherStylesOrBuilderList() {
                RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.otherStylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.otherStyles_);
            }

            public ParaStyle.Builder addOtherStylesBuilder() {
                return (ParaStyle.Builder) getOtherStylesFieldBuilder().addBuilder(ParaStyle.getDefaultInstance());
            }

            public ParaStyle.Builder addOtherStylesBuilder(int index) {
                return (ParaStyle.Builder) getOtherStylesFieldBuilder().addBuilder(index, ParaStyle.getDefaultInstance());
            }

            public List<ParaStyle.Builder> getOtherStylesBuilderList() {
                return getOtherStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ParaStyle, ParaStyle.Builder, ParaStyleOrBuilder> getOtherStylesFieldBuilder() {
                if (this.otherStylesBuilder_ == null) {
                    this.otherStylesBuilder_ = new RepeatedFieldBuilderV3<>(this.otherStyles_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.otherStyles_ = null;
                }
                return this.otherStylesBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public MessageLite build_2() {
                return build();
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public TextStyle getDefaultInstanceForType_2() {
                return TextStyle.getDefaultInstance();
            }

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                return mergeFrom(input, registry);
            }
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public static TextStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TextStyle> parser() {
            return PARSER;
        }

        public Parser<TextStyle> getParserForType() {
            return PARSER;
        }

        public TextStyle getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
    }

    public interface TextStyleOrBuilder extends MessageOrBuilder {
        List<ParaStyle> getOtherStylesList();

        ParaStyle getOtherStyles(int i);

        int getOtherStylesCount();

        List<? extends ParaStyleOrBuilder> getOtherStylesOrBuilderList();

        ParaStyleOrBuilder getOtherStylesOrBuilder(int i);

        List<ParaStyle> getTitleStylesList();

        ParaStyle getTitleStyles(int i);

        int getTitleStylesCount();

        List<? extends ParaStyleOrBuilder> getTitleStylesOrBuilderList();

        ParaStyleOrBuilder getTitleStylesOrBuilder(int i);

        List<ParaStyle> getTxtbodyStylesList();

        ParaStyle getTxtbodyStyles(int i);

        int getTxtbodyStylesCount();

        List<? extends ParaStyleOrBuilder> getTxtbodyStylesOrBuilderList();

        ParaStyleOrBuilder getTxtbodyStylesOrBuilder(int i);
    }
}
