package com.zoho.shapes;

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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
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
import java.util.Objects;

public final class TextBodyProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_TextBody_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_TextBody_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u0015shapes/textbody.proto\u0012\u000fcom.zoho.shapes\u001a\u0019shapes/textboxprops.proto\u001a\u0016shapes/parastyle.proto\u001a\u0016shapes/paragraph.proto\"\u00a2\u0001\n\bTextBody\u00121\n\u0005props\u0018\u0001 \u0001(\u000b2\u001d.com.zoho.shapes.TextBoxPropsH\u0000\u0088\u0001\u0001\u0012.\n\nlistStyles\u0018\u0002 \u0003(\u000b2\u001a.com.zoho.shapes.ParaStyle\u0012)\n\u0005paras\u0018\u0003 \u0003(\u000b2\u001a.com.zoho.shapes.ParagraphB\b\n\u0006_propsB!\n\u000fcom.zoho.shapesB\u000eTextBodyProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TextBoxPropsProtos.getDescriptor(), ParaStyleProtos.getDescriptor(), ParagraphProtos.getDescriptor()});
        Descriptors.Descriptor messageDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_TextBody_descriptor = messageDescriptor;
        internal_static_com_zoho_shapes_TextBody_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"Props", "ListStyles", "Paras", "Props"});
        TextBoxPropsProtos.getDescriptor();
        ParaStyleProtos.getDescriptor();
        ParagraphProtos.getDescriptor();
    }

    private TextBodyProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface TextBodyOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        ParaStyleProtos.ParaStyle getListStyles(int i);

        int getListStylesCount();

        List<ParaStyleProtos.ParaStyle> getListStylesList();

        ParaStyleProtos.ParaStyleOrBuilder getListStylesOrBuilder(int i);

        List<? extends ParaStyleProtos.ParaStyleOrBuilder> getListStylesOrBuilderList();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        ParagraphProtos.Paragraph getParas(int i);

        int getParasCount();

        List<ParagraphProtos.Paragraph> getParasList();

        ParagraphProtos.ParagraphOrBuilder getParasOrBuilder(int i);

        List<? extends ParagraphProtos.ParagraphOrBuilder> getParasOrBuilderList();

        TextBoxPropsProtos.TextBoxProps getProps();

        TextBoxPropsProtos.TextBoxPropsOrBuilder getPropsOrBuilder();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasProps();

        boolean isInitialized();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class TextBody extends GeneratedMessageV3 implements TextBodyOrBuilder {
        public static final int LISTSTYLES_FIELD_NUMBER = 2;
        public static final int PARAS_FIELD_NUMBER = 3;
        public static final int PROPS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final TextBody DEFAULT_INSTANCE = new TextBody();
        private static final Parser<TextBody> PARSER = new AbstractParser<TextBody>() {
            public TextBody parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TextBody(input, extensionRegistry);
            }
        };
        private List<ParaStyleProtos.ParaStyle> listStyles_;
        private List<ParagraphProtos.Paragraph> paras_;
        private TextBoxPropsProtos.TextBoxProps props_;
        private int bitField0_;
        private byte memoizedIsInitialized;

        private TextBody(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private TextBody() {
            this.memoizedIsInitialized = -1;
            this.listStyles_ = Collections.emptyList();
            this.paras_ = Collections.emptyList();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TextBody();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private TextBody(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            int mutable_bitField0_ = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            TextBoxPropsProtos.TextBoxProps.Builder subBuilder;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.props_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            TextBoxPropsProtos.TextBoxProps textBoxProps = (TextBoxPropsProtos.TextBoxProps) input.readMessage(TextBoxPropsProtos.TextBoxProps.PARSER, extensionRegistry);
                            this.props_ = textBoxProps;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(textBoxProps);
                                this.props_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            if ((mutable_bitField0_ & 2) == 0) {
                                this.listStyles_ = new ArrayList();
                                mutable_bitField0_ |= 2;
                            }
                            this.listStyles_.add((ParaStyleProtos.ParaStyle) input.readMessage(ParaStyleProtos.ParaStyle.PARSER, extensionRegistry));
                        } else if (tag == 26) {
                            if ((mutable_bitField0_ & 4) == 0) {
                                this.paras_ = new ArrayList();
                                mutable_bitField0_ |= 4;
                            }
                            this.paras_.add((ParagraphProtos.Paragraph) input.readMessage(ParagraphProtos.Paragraph.parser(), extensionRegistry));
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 2) != 0) {
                        this.listStyles_ = Collections.unmodifiableList(this.listStyles_);
                    }
                    if ((mutable_bitField0_ & 4) != 0) {
                        this.paras_ = Collections.unmodifiableList(this.paras_);
                    }
                    this.unknownFields = unknownFields.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 2) != 0) {
                this.listStyles_ = Collections.unmodifiableList(this.listStyles_);
            }
            if ((mutable_bitField0_ & 4) != 0) {
                this.paras_ = Collections.unmodifiableList(this.paras_);
            }
            this.unknownFields = unknownFields.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TextBodyProtos.internal_static_com_zoho_shapes_TextBody_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = TextBodyProtos.internal_static_com_zoho_shapes_TextBody_fieldAccessorTable;
            ensureFieldAccessorsInitialized.ensureFieldAccessorsInitialized(TextBody.class, Builder.class);
            return ensureFieldAccessorsInitialized;
        }

        public boolean hasProps() {
            return (this.bitField0_ & 1) != 0;
        }

        public TextBoxPropsProtos.TextBoxProps getProps() {
            TextBoxPropsProtos.TextBoxProps textBoxProps = this.props_;
            return textBoxProps == null ? TextBoxPropsProtos.TextBoxProps.getDefaultInstance() : textBoxProps;
        }

        public TextBoxPropsProtos.TextBoxPropsOrBuilder getPropsOrBuilder() {
            TextBoxPropsProtos.TextBoxProps textBoxProps = this.props_;
            return textBoxProps == null ? TextBoxPropsProtos.TextBoxProps.getDefaultInstance() : textBoxProps;
        }

        public List<ParaStyleProtos.ParaStyle> getListStylesList() {
            return this.listStyles_;
        }

        public List<? extends ParaStyleProtos.ParaStyleOrBuilder> getListStylesOrBuilderList() {
            return this.listStyles_;
        }

        public int getListStylesCount() {
            return this.listStyles_.size();
        }

        public ParaStyleProtos.ParaStyle getListStyles(int index) {
            return this.listStyles_.get(index);
        }

        public ParaStyleProtos.ParaStyleOrBuilder getListStylesOrBuilder(int index) {
            return this.listStyles_.get(index);
        }

        public List<ParagraphProtos.Paragraph> getParasList() {
            return this.paras_;
        }

        public List<? extends ParagraphProtos.ParagraphOrBuilder> getParasOrBuilderList() {
            return this.paras_;
        }

        public int getParasCount() {
            return this.paras_.size();
        }

        public ParagraphProtos.Paragraph getParas(int index) {
            return this.paras_.get(index);
        }

        public ParagraphProtos.ParagraphOrBuilder getParasOrBuilder(int index) {
            return this.paras_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasProps() && !getProps().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getListStylesCount(); i++) {
                if (!getListStyles(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < getParasCount(); i2++) {
                if (!getParas(i2).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, (MessageLite) getProps());
            }
            for (int i = 0; i < this.listStyles_.size(); i++) {
                output.writeMessage(2, (MessageLite) this.listStyles_.get(i));
            }
            for (int i2 = 0; i2 < this.paras_.size(); i2++) {
                output.writeMessage(3, (MessageLite) this.paras_.get(i2));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeMessageSize(1, (MessageLite) getProps());
            }
            for (int i3 = 0; i3 < this.listStyles_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(2, (MessageLite) this.listStyles_.get(i3));
            }
            for (int i4 = 0; i4 < this.paras_.size(); i4++) {
                i2 += CodedOutputStream.computeMessageSize(3, (MessageLite) this.paras_.get(i4));
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TextBody)) {
                return super.equals(obj);
            }
            TextBody other = (TextBody) obj;
            if (hasProps() != other.hasProps()) {
                return false;
            }
            if ((!hasProps() || getProps().equals(other.getProps())) && getListStylesList().equals(other.getListStylesList()) && getParasList().equals(other.getParasList()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 41;
            int hash2 = (19 * hash) + getDescriptor().hashCode();
            if (hasProps()) {
                hash2 = (53 * ((37 * hash2) + 1)) + getProps().hashCode();
            }
            if (getListStylesCount() > 0) {
                hash2 = (53 * ((37 * hash2) + 2)) + getListStylesList().hashCode();
            }
            if (getParasCount() > 0) {
                hash2 = (53 * ((37 * hash2) + 3)) + getParasList().hashCode();
            }
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static TextBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (TextBody) PARSER.parseFrom(data);
        }

        public static TextBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TextBody) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (TextBody) PARSER.parseFrom(data);
        }

        public static TextBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TextBody) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TextBody) PARSER.parseFrom(data);
        }

        public static TextBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TextBody) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TextBody parseFrom(InputStream input) throws IOException {
            return (TextBody) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TextBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TextBody) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TextBody parseDelimitedFrom(InputStream input) throws IOException {
            return (TextBody) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TextBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TextBody) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TextBody parseFrom(CodedInputStream input) throws IOException {
            return (TextBody) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TextBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TextBody) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TextBody prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TextBodyOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> listStylesBuilder_;
            private List<ParaStyleProtos.ParaStyle> listStyles_;
            private RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> parasBuilder_;
            private List<ParagraphProtos.Paragraph> paras_;
            private SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> propsBuilder_;
            private TextBoxPropsProtos.TextBoxProps props_;

            public static final Descriptors.Descriptor getDescriptor() {
                return TextBodyProtos.internal_static_com_zoho_shapes_TextBody_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = TextBodyProtos.internal_static_com_zoho_shapes_TextBody_fieldAccessorTable;
                ensureFieldAccessorsInitialized.ensureFieldAccessorsInitialized(TextBody.class, Builder.class);
                return ensureFieldAccessorsInitialized;
            }

            private Builder() {
                this.listStyles_ = Collections.emptyList();
                this.paras_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.listStyles_ = Collections.emptyList();
                this.paras_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPropsFieldBuilder();
                    getListStylesFieldBuilder();
                    getParasFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -2;
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.listStyles_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV32 = this.parasBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.paras_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return TextBodyProtos.internal_static_com_zoho_shapes_TextBody_descriptor;
            }

            public TextBody getDefaultInstanceForType_2() {
                return TextBody.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public TextBody build() {
                TextBody result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public MessageLite build_2() {
                return build();
            }

            public TextBody buildPartial() {
                TextBody result = new TextBody((GeneratedMessageV3.Builder<?>) this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.props_ = this.props_;
                    } else {
                        result.props_ = singleFieldBuilderV3.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.listStyles_ = Collections.unmodifiableList(this.listStyles_);
                        this.bitField0_ &= -3;
                    }
                    result.listStyles_ = this.listStyles_;
                } else {
                    result.listStyles_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV32 = this.parasBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.paras_ = Collections.unmodifiableList(this.paras_);
                        this.bitField0_ &= -5;
                    }
                    result.paras_ = this.paras_;
                } else {
                    result.paras_ = repeatedFieldBuilderV32.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof TextBody) {
                    return mergeFrom((TextBody) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TextBody other) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3;
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV32;
                if (other == TextBody.getDefaultInstance()) {
                    return this;
                }
                if (other.hasProps()) {
                    mergeProps(other.getProps());
                }
                if (this.listStylesBuilder_ == null) {
                    if (!other.listStyles_.isEmpty()) {
                        if (this.listStyles_.isEmpty()) {
                            this.listStyles_ = other.listStyles_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureListStylesIsMutable();
                            this.listStyles_.addAll(other.listStyles_);
                        }
                        onChanged();
                    }
                } else if (!other.listStyles_.isEmpty()) {
                    if (this.listStylesBuilder_.messages.isEmpty()) {
                        this.listStylesBuilder_.parent = null;
                        this.listStylesBuilder_ = null;
                        this.listStyles_ = other.listStyles_;
                        this.bitField0_ &= -3;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            repeatedFieldBuilderV3 = getListStylesFieldBuilder();
                        } else {
                            repeatedFieldBuilderV3 = null;
                        }
                        this.listStylesBuilder_ = repeatedFieldBuilderV3;
                    } else {
                        this.listStylesBuilder_.addAllMessages$1(other.listStyles_);
                    }
                }
                if (this.parasBuilder_ == null) {
                    if (!other.paras_.isEmpty()) {
                        if (this.paras_.isEmpty()) {
                            this.paras_ = other.paras_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureParasIsMutable();
                            this.paras_.addAll(other.paras_);
                        }
                        onChanged();
                    }
                } else if (!other.paras_.isEmpty()) {
                    if (this.parasBuilder_.messages.isEmpty()) {
                        this.parasBuilder_.parent = null;
                        this.parasBuilder_ = null;
                        this.paras_ = other.paras_;
                        this.bitField0_ &= -5;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            repeatedFieldBuilderV32 = getParasFieldBuilder();
                        } else {
                            repeatedFieldBuilderV32 = null;
                        }
                        this.parasBuilder_ = repeatedFieldBuilderV32;
                    } else {
                        this.parasBuilder_.addAllMessages$1(other.paras_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasProps() && !getProps().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getListStylesCount(); i++) {
                    if (!getListStyles(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i2 = 0; i2 < getParasCount(); i2++) {
                    if (!getParas(i2).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TextBody parsedMessage = null;
                TextBody parsedMessage2;
                try {
                    try {
                        parsedMessage2 = (TextBody) TextBody.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (TextBody) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            public boolean hasProps() {
                return (this.bitField0_ & 1) != 0;
            }

            public TextBoxPropsProtos.TextBoxProps getProps() {
                SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (TextBoxPropsProtos.TextBoxProps) singleFieldBuilderV3.getMessage$1();
                }
                TextBoxPropsProtos.TextBoxProps textBoxProps = this.props_;
                return textBoxProps == null ? TextBoxPropsProtos.TextBoxProps.getDefaultInstance() : textBoxProps;
            }

            public Builder setProps(TextBoxPropsProtos.TextBoxProps value) {
                SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.props_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setProps(TextBoxPropsProtos.TextBoxProps.Builder builderForValue) {
                SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeProps(TextBoxPropsProtos.TextBoxProps value) {
                SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TextBoxPropsProtos.TextBoxProps current;
                    if ((this.bitField0_ & 1) == 0 || (current = this.props_) == null || current == TextBoxPropsProtos.TextBoxProps.getDefaultInstance()) {
                        this.props_ = value;
                    } else {
                        this.props_ = TextBoxPropsProtos.TextBoxProps.newBuilder(this.props_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearProps() {
                SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public TextBoxPropsProtos.TextBoxProps.Builder getPropsBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (TextBoxPropsProtos.TextBoxProps.Builder) getPropsFieldBuilder().getBuilder();
            }

            public TextBoxPropsProtos.TextBoxPropsOrBuilder getPropsOrBuilder() {
                SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (TextBoxPropsProtos.TextBoxPropsOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                TextBoxPropsProtos.TextBoxProps textBoxProps = this.props_;
                return textBoxProps == null ? TextBoxPropsProtos.TextBoxProps.getDefaultInstance() : textBoxProps;
            }

            private SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new SingleFieldBuilderV3<>(getProps(), getParentForChildren(), isClean());
                    this.props_ = null;
                }
                return this.propsBuilder_;
            }

            private void ensureListStylesIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.listStyles_ = new ArrayList(this.listStyles_);
                    this.bitField0_ |= 2;
                }
            }

            public List<ParaStyleProtos.ParaStyle> getListStylesList() {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.listStyles_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getListStylesCount() {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.listStyles_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public ParaStyleProtos.ParaStyle getListStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.listStyles_.get(index);
                }
                return (ParaStyleProtos.ParaStyle) repeatedFieldBuilderV3.getMessage(index, (boolean) false);
            }

            public Builder setListStyles(int index, ParaStyleProtos.ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureListStylesIsMutable();
                    this.listStyles_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setListStyles(int index, ParaStyleProtos.ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListStylesIsMutable();
                    this.listStyles_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addListStyles(ParaStyleProtos.ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureListStylesIsMutable();
                    this.listStyles_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addListStyles(int index, ParaStyleProtos.ParaStyle value) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureListStylesIsMutable();
                    this.listStyles_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addListStyles(ParaStyleProtos.ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListStylesIsMutable();
                    this.listStyles_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addListStyles(int index, ParaStyleProtos.ParaStyle.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListStylesIsMutable();
                    this.listStyles_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllListStyles(Iterable<? extends ParaStyleProtos.ParaStyle> values) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListStylesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.listStyles_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearListStyles() {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.listStyles_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeListStyles(int index) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListStylesIsMutable();
                    this.listStyles_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public ParaStyleProtos.ParaStyle.Builder getListStylesBuilder(int index) {
                return (ParaStyleProtos.ParaStyle.Builder) getListStylesFieldBuilder().getBuilder(index);
            }

            public ParaStyleProtos.ParaStyleOrBuilder getListStylesOrBuilder(int index) {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return (ParaStyleProtos.ParaStyleOrBuilder) this.listStyles_.get(index);
                }
                return (ParaStyleProtos.ParaStyleOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends ParaStyleProtos.ParaStyleOrBuilder> getListStylesOrBuilderList() {
                RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> repeatedFieldBuilderV3 = this.listStylesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.listStyles_);
            }

            public ParaStyleProtos.ParaStyle.Builder addListStylesBuilder() {
                return (ParaStyleProtos.ParaStyle.Builder) getListStylesFieldBuilder().addBuilder(ParaStyleProtos.ParaStyle.getDefaultInstance());
            }

            public ParaStyleProtos.ParaStyle.Builder addListStylesBuilder(int index) {
                return (ParaStyleProtos.ParaStyle.Builder) getListStylesFieldBuilder().addBuilder(index, ParaStyleProtos.ParaStyle.getDefaultInstance());
            }

            public List<ParaStyleProtos.ParaStyle.Builder> getListStylesBuilderList() {
                return getListStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> getListStylesFieldBuilder() {
                if (this.listStylesBuilder_ == null) {
                    this.listStylesBuilder_ = new RepeatedFieldBuilderV3<>(this.listStyles_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.listStyles_ = null;
                }
                return this.listStylesBuilder_;
            }

            private void ensureParasIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.paras_ = new ArrayList(this.paras_);
                    this.bitField0_ |= 4;
                }
            }

            public List<ParagraphProtos.Paragraph> getParasList() {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.paras_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public int getParasCount() {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.paras_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public ParagraphProtos.Paragraph getParas(int index) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.paras_.get(index);
                }
                return (ParagraphProtos.Paragraph) repeatedFieldBuilderV3.getMessage(index, (boolean) false);
            }

            public Builder setParas(int index, ParagraphProtos.Paragraph value) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureParasIsMutable();
                    this.paras_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setParas(int index, ParagraphProtos.Paragraph.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureParasIsMutable();
                    this.paras_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addParas(ParagraphProtos.Paragraph value) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureParasIsMutable();
                    this.paras_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addParas(int index, ParagraphProtos.Paragraph value) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    ensureParasIsMutable();
                    this.paras_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addParas(ParagraphProtos.Paragraph.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureParasIsMutable();
                    this.paras_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addParas(int index, ParagraphProtos.Paragraph.Builder builderForValue) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureParasIsMutable();
                    this.paras_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllParas(Iterable<? extends ParagraphProtos.Paragraph> values) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureParasIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.paras_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearParas() {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.paras_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeParas(int index) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureParasIsMutable();
                    this.paras_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public ParagraphProtos.Paragraph.Builder getParasBuilder(int index) {
                return (ParagraphProtos.Paragraph.Builder) getParasFieldBuilder().getBuilder(index);
            }

            public ParagraphProtos.ParagraphOrBuilder getParasOrBuilder(int index) {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.paras_.get(index);
                }
                return (ParagraphProtos.ParagraphOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            public List<? extends ParagraphProtos.ParagraphOrBuilder> getParasOrBuilderList() {
                RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> repeatedFieldBuilderV3 = this.parasBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.paras_);
            }

            public ParagraphProtos.Paragraph.Builder addParasBuilder() {
                return (ParagraphProtos.Paragraph.Builder) getParasFieldBuilder().addBuilder(ParagraphProtos.Paragraph.getDefaultInstance());
            }

            public ParagraphProtos.Paragraph.Builder addParasBuilder(int index) {
                return (ParagraphProtos.Paragraph.Builder) getParasFieldBuilder().addBuilder(index, ParagraphProtos.Paragraph.getDefaultInstance());
            }

            public List<ParagraphProtos.Paragraph.Builder> getParasBuilderList() {
                return getParasFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ParagraphProtos.Paragraph, ParagraphProtos.Paragraph.Builder, ParagraphProtos.ParagraphOrBuilder> getParasFieldBuilder() {
                if (this.parasBuilder_ == null) {
                    this.parasBuilder_ = new RepeatedFieldBuilderV3<>(this.paras_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.paras_ = null;
                }
                return this.parasBuilder_;
            }
        }

        public static TextBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TextBody> parser() {
            return PARSER;
        }

        public Parser<TextBody> getParserForType() {
            return PARSER;
        }

        public TextBody getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }
    }
}
