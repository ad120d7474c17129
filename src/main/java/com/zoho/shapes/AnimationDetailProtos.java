package com.zoho.shapes;

import Show.Fields;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AnimationDetailProtos {

    private static Descriptors.Descriptor internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_com_zoho_shapes_AnimationDetail_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_AnimationDetail_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u001cshapes/animationdetail.proto\u0012\u000fcom.zoho.shapes\u001a\"shapes/textanimationcategory.proto\u001a\u001cshapes/animationrepeat.proto\u001a\u001cshapes/animationeasing.proto\u001a\ffields.proto\"\u00ff\u0003\n\u000fAnimationDetail\u0012\u0012\n\u0005delay\u0018\u0001 \u0001(\u0002H\0\u0088\u0001\u0001\u0012\u0015\n\bduration\u0018\u0002 \u0001(\u0002H\u0001\u0088\u0001\u0001\u00125\n\u0006repeat\u0018\u0003 \u0001(\u000b2 .com.zoho.shapes.AnimationRepeatH\u0002\u0088\u0001\u0001\u0012O\n\u000btextVariant\u0018\u0004 \u0001(\u000b25.com.zoho.shapes.AnimationDetail.TextAnimationVariantH\u0003\u0088\u0001\u0001\u00125\n\u0006easing\u0018\u0005 \u0001(\u000b2 .com.zoho.shapes.AnimationEasingH\u0004\u0088\u0001\u0001\u001a\u00c4\u0001\n\u0014TextAnimationVariant\u00129\n\u0004type\u0018\u0001 \u0001(\u000e2&.com.zoho.shapes.TextAnimationCategoryH\0\u0088\u0001\u0001\u0012\u0012\n\u0005delay\u0018\u0002 \u0001(\u0002H\u0001\u0088\u0001\u0001\u00129\n\fdelayVariant\u0018\u0003 \u0001(\u000e2\u001e.Show.CommonField.ValueVariantH\u0002\u0088\u0001\u0001B\u0007\n\u0005_typeB\b\n\u0006_delayB\u000f\n\r_delayVariantB\b\n\u0006_delayB\u000b\n\t_durationB\t\n\u0007_repeatB\u000e\n\f_textVariantB\t\n\u0007_easingB(\n\u000fcom.zoho.shapesB\u0015AnimationDetailProtosb\u0006proto3"};
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TextAnimationCategoryProtos.getDescriptor(), AnimationRepeatProtos.getDescriptor(), AnimationEasingProtos.getDescriptor(), Fields.descriptor});
        descriptor = internalBuildGeneratedFileFrom;
        Descriptors.Descriptor detailDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_AnimationDetail_descriptor = detailDescriptor;
        String[] detailFieldNames = {"Delay", "Duration", "Repeat", "TextVariant", "Easing", "Delay", "Duration", "Repeat", "TextVariant", "Easing"};
        internal_static_com_zoho_shapes_AnimationDetail_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(detailDescriptor, detailFieldNames);
        Descriptors.Descriptor variantDescriptor = detailDescriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_descriptor = variantDescriptor;
        String[] variantFieldNames = {"Type", "Delay", "DelayVariant", "Type", "Delay", "DelayVariant"};
        internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(variantDescriptor, variantFieldNames);
        TextAnimationCategoryProtos.getDescriptor();
        AnimationRepeatProtos.getDescriptor();
        AnimationEasingProtos.getDescriptor();
    }

    private AnimationDetailProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class AnimationDetail extends GeneratedMessageV3 implements AnimationDetailOrBuilder {
        public static final int DELAY_FIELD_NUMBER = 1;
        public static final int DURATION_FIELD_NUMBER = 2;
        public static final int EASING_FIELD_NUMBER = 5;
        public static final int REPEAT_FIELD_NUMBER = 3;
        public static final int TEXTVARIANT_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private static final AnimationDetail DEFAULT_INSTANCE = new AnimationDetail();
        private static final Parser<AnimationDetail> PARSER = new AbstractParser<AnimationDetail>() {
            @Override
            public AnimationDetail parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new AnimationDetail(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private AnimationEasingProtos.AnimationEasing easing_;
        private int bitField0_;
        private TextAnimationVariant textVariant_;
        private AnimationRepeatProtos.AnimationRepeat repeat_;
        private float delay_;
        private float duration_;

        private AnimationDetail() {
        }

        private AnimationDetail(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AnimationDetail(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 13) {
                            this.bitField0_ |= 1;
                            this.delay_ = codedInputStream.readFloat();
                        } else if (readTag == 21) {
                            this.bitField0_ |= 2;
                            this.duration_ = codedInputStream.readFloat();
                        } else if (readTag == 26) {
                            AnimationRepeatProtos.AnimationRepeat.Builder builder = (this.bitField0_ & 4) != 0 ? this.repeat_.toBuilder() : null;
                            AnimationRepeatProtos.AnimationRepeat animationRepeat = (AnimationRepeatProtos.AnimationRepeat) codedInputStream.readMessage(AnimationRepeatProtos.AnimationRepeat.parser(), extensionRegistryLite);
                            this.repeat_ = animationRepeat;
                            if (builder != null) {
                                builder.mergeFrom(animationRepeat);
                                this.repeat_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        } else if (readTag == 34) {
                            TextAnimationVariant.Builder builder2 = (this.bitField0_ & 8) != 0 ? this.textVariant_.toBuilder() : null;
                            TextAnimationVariant textAnimationVariant = (TextAnimationVariant) codedInputStream.readMessage(TextAnimationVariant.parser(), extensionRegistryLite);
                            this.textVariant_ = textAnimationVariant;
                            if (builder2 != null) {
                                builder2.mergeFrom(textAnimationVariant);
                                this.textVariant_ = builder2.buildPartial();
                            }
                            this.bitField0_ |= 8;
                        } else if (readTag == 42) {
                            AnimationEasingProtos.AnimationEasing.Builder builder3 = (this.bitField0_ & 16) != 0 ? this.easing_.toBuilder() : null;
                            AnimationEasingProtos.AnimationEasing animationEasing = (AnimationEasingProtos.AnimationEasing) codedInputStream.readMessage(AnimationEasingProtos.AnimationEasing.parser(), extensionRegistryLite);
                            this.easing_ = animationEasing;
                            if (builder3 != null) {
                                builder3.mergeFrom(animationEasing);
                                this.easing_ = builder3.buildPartial();
                            }
                            this.bitField0_ |= 16;
                        } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException ioException) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(ioException);
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable t) {
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static AnimationDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AnimationDetail parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (AnimationDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static AnimationDetail parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<AnimationDetail> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AnimationDetail)) {
                return super.equals(obj);
            }
            AnimationDetail animationDetail = (AnimationDetail) obj;
            if (hasDelay() != animationDetail.hasDelay()) {
                return false;
            }
            if ((hasDelay() && Float.floatToIntBits(getDelay()) != Float.floatToIntBits(animationDetail.getDelay())) || hasDuration() != animationDetail.hasDuration()) {
                return false;
            }
            if (hasDuration() && Float.floatToIntBits(getDuration()) != Float.floatToIntBits(animationDetail.getDuration())) {
                return false;
            }
            if (hasRepeat() != animationDetail.hasRepeat()) {
                return false;
            }
            if ((hasRepeat() && !getRepeat().equals(animationDetail.getRepeat())) || hasTextVariant() != animationDetail.hasTextVariant()) {
                return false;
            }
            if ((hasTextVariant() && !getTextVariant().equals(animationDetail.getTextVariant())) || hasEasing() != animationDetail.hasEasing()) {
                return false;
            }
            if (!hasEasing() || getEasing().equals(animationDetail.getEasing())) {
                return this.unknownFields.equals(animationDetail.unknownFields);
            }
            return false;
        }

        @Override
        public float getDelay() {
            return this.delay_;
        }

        @Override
        public float getDuration() {
            return this.duration_;
        }

        @Override
        public AnimationEasingProtos.AnimationEasing getEasing() {
            AnimationEasingProtos.AnimationEasing animationEasing = this.easing_;
            return animationEasing == null ? AnimationEasingProtos.AnimationEasing.getDefaultInstance() : animationEasing;
        }

        @Override
        public AnimationEasingProtos.AnimationEasingOrBuilder getEasingOrBuilder() {
            return getEasing();
        }

        @Override
        public AnimationDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public AnimationDetail getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AnimationDetail> getParserForType() {
            return PARSER;
        }

        @Override
        public AnimationRepeatProtos.AnimationRepeat getRepeat() {
            AnimationRepeatProtos.AnimationRepeat animationRepeat = this.repeat_;
            return animationRepeat == null ? AnimationRepeatProtos.AnimationRepeat.getDefaultInstance() : animationRepeat;
        }

        @Override
        public AnimationRepeatProtos.AnimationRepeatOrBuilder getRepeatOrBuilder() {
            return getRepeat();
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int computeFloatSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeFloatSize(1) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeFloatSize += CodedOutputStream.computeFloatSize(2);
            }
            if ((this.bitField0_ & 4) != 0) {
                computeFloatSize += CodedOutputStream.computeMessageSize(3, getRepeat());
            }
            if ((this.bitField0_ & 8) != 0) {
                computeFloatSize += CodedOutputStream.computeMessageSize(4, getTextVariant());
            }
            if ((this.bitField0_ & 16) != 0) {
                computeFloatSize += CodedOutputStream.computeMessageSize(5, getEasing());
            }
            int serializedSize = this.unknownFields.getSerializedSize() + computeFloatSize;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public TextAnimationVariant getTextVariant() {
            TextAnimationVariant textAnimationVariant = this.textVariant_;
            return textAnimationVariant == null ? TextAnimationVariant.getDefaultInstance() : textAnimationVariant;
        }

        @Override
        public TextAnimationVariantOrBuilder getTextVariantOrBuilder() {
            return getTextVariant();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasDelay() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasDuration() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasEasing() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasRepeat() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasTextVariant() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasDelay()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + Float.floatToIntBits(getDelay());
            }
            if (hasDuration()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + Float.floatToIntBits(getDuration());
            }
            if (hasRepeat()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 3, 53) + getRepeat().hashCode();
            }
            if (hasTextVariant()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 4, 53) + getTextVariant().hashCode();
            }
            if (hasEasing()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 5, 53) + getEasing().hashCode();
            }
            int hashCode2 = this.unknownFields.hashCode() + (hashCode * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(AnimationDetail.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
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

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new AnimationDetail();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeFloat(this.delay_, 1);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeFloat(this.duration_, 2);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getRepeat());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(4, getTextVariant());
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(5, getEasing());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public static Builder newBuilder(AnimationDetail animationDetail) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(animationDetail);
        }

        public static AnimationDetail parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static AnimationDetail parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (AnimationDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AnimationDetail parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static AnimationDetail parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static AnimationDetail parseFrom(InputStream inputStream) throws IOException {
            return (AnimationDetail) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static AnimationDetail parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (AnimationDetail) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AnimationDetail parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (AnimationDetail) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static AnimationDetail parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (AnimationDetail) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static AnimationDetail parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static AnimationDetail parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static final class TextAnimationVariant extends GeneratedMessageV3 implements TextAnimationVariantOrBuilder {
            public static final int DELAYVARIANT_FIELD_NUMBER = 3;
            public static final int DELAY_FIELD_NUMBER = 2;
            public static final int TYPE_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private static final TextAnimationVariant DEFAULT_INSTANCE = new TextAnimationVariant();
            private static final Parser<TextAnimationVariant> PARSER = new AbstractParser<TextAnimationVariant>() {
                @Override
                public TextAnimationVariant parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new TextAnimationVariant(codedInputStream, extensionRegistryLite);
                }
            };
            private byte memoizedIsInitialized = -1;
            private int bitField0_;
            private float delay_;
            private int delayVariant_;
            private int type_;

            private TextAnimationVariant() {
                this.type_ = 0;
                this.delayVariant_ = 0;
            }

            private TextAnimationVariant(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private TextAnimationVariant(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                int readEnum = codedInputStream.readEnum();
                                this.bitField0_ |= 1;
                                this.type_ = readEnum;
                            } else if (readTag == 21) {
                                this.bitField0_ |= 2;
                                this.delay_ = codedInputStream.readFloat();
                            } else if (readTag == 24) {
                                int readEnum2 = codedInputStream.readEnum();
                                this.bitField0_ |= 4;
                                this.delayVariant_ = readEnum2;
                            } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException ioException) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(ioException);
                            invalidProtocolBufferException.unfinishedMessage = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable t) {
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                        throw t;
                    }
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }

            public static TextAnimationVariant getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_descriptor;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static TextAnimationVariant parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (TextAnimationVariant) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static TextAnimationVariant parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static Parser<TextAnimationVariant> parser() {
                return PARSER;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof TextAnimationVariant)) {
                    return super.equals(obj);
                }
                TextAnimationVariant textAnimationVariant = (TextAnimationVariant) obj;
                if (hasType() != textAnimationVariant.hasType()) {
                    return false;
                }
                if ((hasType() && this.type_ != textAnimationVariant.type_) || hasDelay() != textAnimationVariant.hasDelay()) {
                    return false;
                }
                if ((hasDelay() && Float.floatToIntBits(getDelay()) != Float.floatToIntBits(textAnimationVariant.getDelay())) || hasDelayVariant() != textAnimationVariant.hasDelayVariant()) {
                    return false;
                }
                if (!hasDelayVariant() || this.delayVariant_ == textAnimationVariant.delayVariant_) {
                    return this.unknownFields.equals(textAnimationVariant.unknownFields);
                }
                return false;
            }

            @Override
            public float getDelay() {
                return this.delay_;
            }

            @Override
            public Fields.CommonField.ValueVariant getDelayVariant() {
                Fields.CommonField.ValueVariant valueVariant = Fields.CommonField.ValueVariant.valueOf(this.delayVariant_);
                return valueVariant == null ? Fields.CommonField.ValueVariant.UNRECOGNIZED : valueVariant;
            }

            @Override
            public int getDelayVariantValue() {
                return this.delayVariant_;
            }

            @Override
            public TextAnimationVariant getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TextAnimationVariant getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Parser<TextAnimationVariant> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int computeEnumSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeEnumSize(1, this.type_) : 0;
                if ((this.bitField0_ & 2) != 0) {
                    computeEnumSize += CodedOutputStream.computeFloatSize(2);
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeEnumSize += CodedOutputStream.computeEnumSize(3, this.delayVariant_);
                }
                int serializedSize = this.unknownFields.getSerializedSize() + computeEnumSize;
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public TextAnimationCategoryProtos.TextAnimationCategory getType() {
                TextAnimationCategoryProtos.TextAnimationCategory category = TextAnimationCategoryProtos.TextAnimationCategory.valueOf(this.type_);
                return category == null ? TextAnimationCategoryProtos.TextAnimationCategory.UNRECOGNIZED : category;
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
            public boolean hasDelay() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasDelayVariant() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int hashCode() {
                int memoizedHash = this.memoizedHashCode;
                if (memoizedHash != 0) {
                    return memoizedHash;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasType()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + this.type_;
                }
                if (hasDelay()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + Float.floatToIntBits(getDelay());
                }
                if (hasDelayVariant()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 3, 53) + this.delayVariant_;
                }
                int hashCode2 = this.unknownFields.hashCode() + (hashCode * 29);
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(TextAnimationVariant.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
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

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new TextAnimationVariant();
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeInt32(1, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeFloat(this.delay_, 2);
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeInt32(3, this.delayVariant_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public static Builder newBuilder(TextAnimationVariant textAnimationVariant) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(textAnimationVariant);
            }

            public static TextAnimationVariant parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static TextAnimationVariant parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TextAnimationVariant) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static TextAnimationVariant parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static TextAnimationVariant parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static TextAnimationVariant parseFrom(InputStream inputStream) throws IOException {
                return (TextAnimationVariant) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static TextAnimationVariant parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TextAnimationVariant) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static TextAnimationVariant parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (TextAnimationVariant) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static TextAnimationVariant parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TextAnimationVariant) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static TextAnimationVariant parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes);
            }

            public static TextAnimationVariant parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes, extensionRegistryLite);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TextAnimationVariantOrBuilder {
                private int bitField0_;
                private float delay_;
                private int delayVariant_;
                private int type_;

                private Builder() {
                    this.type_ = 0;
                    this.delayVariant_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.type_ = 0;
                    this.delayVariant_ = 0;
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_descriptor;
                }

                private void maybeForceBuilderInitialization() {
                    // No message fields here, so there are no field builders to create eagerly.
                    boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public TextAnimationVariant build() {
                    TextAnimationVariant buildPartial = buildPartial();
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
                public TextAnimationVariant buildPartial() {
                    TextAnimationVariant textAnimationVariant = new TextAnimationVariant(this);
                    int fromBits = this.bitField0_;
                    int toBits = 1;
                    if ((fromBits & 1) == 0) {
                        toBits = 0;
                    }
                    textAnimationVariant.type_ = this.type_;
                    if ((fromBits & 2) != 0) {
                        textAnimationVariant.delay_ = this.delay_;
                        toBits |= 2;
                    }
                    if ((fromBits & 4) != 0) {
                        toBits |= 4;
                    }
                    textAnimationVariant.delayVariant_ = this.delayVariant_;
                    textAnimationVariant.bitField0_ = toBits;
                    onBuilt();
                    return textAnimationVariant;
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.type_ = 0;
                    this.bitField0_ &= -2;
                    this.delay_ = 0.0f;
                    this.delayVariant_ = 0;
                    this.bitField0_ &= -7;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public Builder clearDelay() {
                    this.bitField0_ &= -3;
                    this.delay_ = 0.0f;
                    onChanged();
                    return this;
                }

                public Builder clearDelayVariant() {
                    this.bitField0_ &= -5;
                    this.delayVariant_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                public Builder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = 0;
                    onChanged();
                    return this;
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
                public TextAnimationVariant getDefaultInstanceForType() {
                    return TextAnimationVariant.getDefaultInstance();
                }

                @Override
                public TextAnimationVariant getDefaultInstanceForType_2() {
                    return TextAnimationVariant.getDefaultInstance();
                }

                @Override
                public float getDelay() {
                    return this.delay_;
                }

                @Override
                public Fields.CommonField.ValueVariant getDelayVariant() {
                    Fields.CommonField.ValueVariant valueVariant = Fields.CommonField.ValueVariant.valueOf(this.delayVariant_);
                    return valueVariant == null ? Fields.CommonField.ValueVariant.UNRECOGNIZED : valueVariant;
                }

                @Override
                public int getDelayVariantValue() {
                    return this.delayVariant_;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_descriptor;
                }

                @Override
                public TextAnimationCategoryProtos.TextAnimationCategory getType() {
                    TextAnimationCategoryProtos.TextAnimationCategory category = TextAnimationCategoryProtos.TextAnimationCategory.valueOf(this.type_);
                    return category == null ? TextAnimationCategoryProtos.TextAnimationCategory.UNRECOGNIZED : category;
                }

                @Override
                public int getTypeValue() {
                    return this.type_;
                }

                @Override
                public boolean hasDelay() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public boolean hasDelayVariant() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public boolean hasType() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_TextAnimationVariant_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(TextAnimationVariant.class, Builder.class);
                    return fieldAccessorTable;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeFrom(TextAnimationVariant textAnimationVariant) {
                    if (textAnimationVariant == TextAnimationVariant.getDefaultInstance()) {
                        return this;
                    }
                    if (textAnimationVariant.hasType()) {
                        setType(textAnimationVariant.getType());
                    }
                    if (textAnimationVariant.hasDelay()) {
                        setDelay(textAnimationVariant.getDelay());
                    }
                    if (textAnimationVariant.hasDelayVariant()) {
                        setDelayVariant(textAnimationVariant.getDelayVariant());
                    }
                    mergeUnknownFields(textAnimationVariant.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    TextAnimationVariant unfinished = null;
                    TextAnimationVariant parsed;
                    try {
                        try {
                            parsed = TextAnimationVariant.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (TextAnimationVariant) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {
                        // Keep whatever was read before the failure.
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw t;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                public Builder setDelay(float value) {
                    this.bitField0_ |= 2;
                    this.delay_ = value;
                    onChanged();
                    return this;
                }

                public Builder setDelayVariant(Fields.CommonField.ValueVariant valueVariant) {
                    Objects.requireNonNull(valueVariant);
                    this.bitField0_ |= 4;
                    this.delayVariant_ = valueVariant.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setDelayVariantValue(int value) {
                    this.bitField0_ |= 4;
                    this.delayVariant_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public Builder setType(TextAnimationCategoryProtos.TextAnimationCategory textAnimationCategory) {
                    Objects.requireNonNull(textAnimationCategory);
                    this.bitField0_ |= 1;
                    this.type_ = textAnimationCategory.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setTypeValue(int value) {
                    this.bitField0_ |= 1;
                    this.type_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof TextAnimationVariant) {
                        return mergeFrom((TextAnimationVariant) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }
            }
        }

        public interface TextAnimationVariantOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            float getDelay();

            Fields.CommonField.ValueVariant getDelayVariant();

            int getDelayVariantValue();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            TextAnimationCategoryProtos.TextAnimationCategory getType();

            int getTypeValue();

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasDelay();

            boolean hasDelayVariant();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasType();

            @Override
            boolean isInitialized();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AnimationDetailOrBuilder {
            private int bitField0_;
            private float delay_;
            private float duration_;
            private SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> easingBuilder_;
            private AnimationEasingProtos.AnimationEasing easing_;
            private SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> repeatBuilder_;
            private AnimationRepeatProtos.AnimationRepeat repeat_;
            private SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> textVariantBuilder_;
            private TextAnimationVariant textVariant_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_descriptor;
            }

            private SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> getEasingFieldBuilder() {
                if (this.easingBuilder_ == null) {
                    this.easingBuilder_ = new SingleFieldBuilderV3<>(getEasing(), getParentForChildren(), isClean());
                    this.easing_ = null;
                }
                return this.easingBuilder_;
            }

            private SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> getRepeatFieldBuilder() {
                if (this.repeatBuilder_ == null) {
                    this.repeatBuilder_ = new SingleFieldBuilderV3<>(getRepeat(), getParentForChildren(), isClean());
                    this.repeat_ = null;
                }
                return this.repeatBuilder_;
            }

            private SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> getTextVariantFieldBuilder() {
                if (this.textVariantBuilder_ == null) {
                    this.textVariantBuilder_ = new SingleFieldBuilderV3<>(getTextVariant(), getParentForChildren(), isClean());
                    this.textVariant_ = null;
                }
                return this.textVariantBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getRepeatFieldBuilder();
                    getTextVariantFieldBuilder();
                    getEasingFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public AnimationDetail build() {
                AnimationDetail buildPartial = buildPartial();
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
            public AnimationDetail buildPartial() {
                int toBits;
                AnimationDetail animationDetail = new AnimationDetail(this);
                int fromBits = this.bitField0_;
                if ((fromBits & 1) != 0) {
                    animationDetail.delay_ = this.delay_;
                    toBits = 1;
                } else {
                    toBits = 0;
                }
                if ((fromBits & 2) != 0) {
                    animationDetail.duration_ = this.duration_;
                    toBits |= 2;
                }
                if ((fromBits & 4) != 0) {
                    SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> singleFieldBuilderV3 = this.repeatBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        animationDetail.repeat_ = this.repeat_;
                    } else {
                        animationDetail.repeat_ = singleFieldBuilderV3.build();
                    }
                    toBits |= 4;
                }
                if ((fromBits & 8) != 0) {
                    SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> singleFieldBuilderV32 = this.textVariantBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        animationDetail.textVariant_ = this.textVariant_;
                    } else {
                        animationDetail.textVariant_ = singleFieldBuilderV32.build();
                    }
                    toBits |= 8;
                }
                if ((fromBits & 16) != 0) {
                    SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> singleFieldBuilderV33 = this.easingBuilder_;
                    if (singleFieldBuilderV33 == null) {
                        animationDetail.easing_ = this.easing_;
                    } else {
                        animationDetail.easing_ = singleFieldBuilderV33.build();
                    }
                    toBits |= 16;
                }
                animationDetail.bitField0_ = toBits;
                onBuilt();
                return animationDetail;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder clear() {
                super.clear();
                int bits = this.bitField0_;
                this.delay_ = 0.0f;
                this.duration_ = 0.0f;
                this.bitField0_ = bits & (-4);
                if (this.repeatBuilder_ == null) {
                    this.repeat_ = null;
                } else {
                    this.repeatBuilder_.clear$2();
                }
                this.bitField0_ &= -5;
                if (this.textVariantBuilder_ == null) {
                    this.textVariant_ = null;
                } else {
                    this.textVariantBuilder_.clear$2();
                }
                this.bitField0_ &= -9;
                if (this.easingBuilder_ == null) {
                    this.easing_ = null;
                } else {
                    this.easingBuilder_.clear$2();
                }
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Builder clearDelay() {
                this.bitField0_ &= -2;
                this.delay_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearDuration() {
                this.bitField0_ &= -3;
                this.duration_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearEasing() {
                SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> singleFieldBuilderV3 = this.easingBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.easing_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clearRepeat() {
                SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> singleFieldBuilderV3 = this.repeatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.repeat_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Builder clearTextVariant() {
                SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> singleFieldBuilderV3 = this.textVariantBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.textVariant_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -9;
                return this;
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
            public AnimationDetail getDefaultInstanceForType() {
                return AnimationDetail.getDefaultInstance();
            }

            @Override
            public AnimationDetail getDefaultInstanceForType_2() {
                return AnimationDetail.getDefaultInstance();
            }

            @Override
            public float getDelay() {
                return this.delay_;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_descriptor;
            }

            @Override
            public float getDuration() {
                return this.duration_;
            }

            @Override
            public AnimationEasingProtos.AnimationEasing getEasing() {
                SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> singleFieldBuilderV3 = this.easingBuilder_;
                if (singleFieldBuilderV3 == null) {
                    AnimationEasingProtos.AnimationEasing animationEasing = this.easing_;
                    return animationEasing == null ? AnimationEasingProtos.AnimationEasing.getDefaultInstance() : animationEasing;
                }
                return (AnimationEasingProtos.AnimationEasing) singleFieldBuilderV3.getMessage$1();
            }

            public AnimationEasingProtos.AnimationEasing.Builder getEasingBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return (AnimationEasingProtos.AnimationEasing.Builder) getEasingFieldBuilder().getBuilder();
            }

            @Override
            public AnimationEasingProtos.AnimationEasingOrBuilder getEasingOrBuilder() {
                SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> singleFieldBuilderV3 = this.easingBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (AnimationEasingProtos.AnimationEasingOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                AnimationEasingProtos.AnimationEasing animationEasing = this.easing_;
                return animationEasing == null ? AnimationEasingProtos.AnimationEasing.getDefaultInstance() : animationEasing;
            }

            @Override
            public AnimationRepeatProtos.AnimationRepeat getRepeat() {
                SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> singleFieldBuilderV3 = this.repeatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    AnimationRepeatProtos.AnimationRepeat animationRepeat = this.repeat_;
                    return animationRepeat == null ? AnimationRepeatProtos.AnimationRepeat.getDefaultInstance() : animationRepeat;
                }
                return (AnimationRepeatProtos.AnimationRepeat) singleFieldBuilderV3.getMessage$1();
            }

            public AnimationRepeatProtos.AnimationRepeat.Builder getRepeatBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (AnimationRepeatProtos.AnimationRepeat.Builder) getRepeatFieldBuilder().getBuilder();
            }

            @Override
            public AnimationRepeatProtos.AnimationRepeatOrBuilder getRepeatOrBuilder() {
                SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> singleFieldBuilderV3 = this.repeatBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (AnimationRepeatProtos.AnimationRepeatOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                AnimationRepeatProtos.AnimationRepeat animationRepeat = this.repeat_;
                return animationRepeat == null ? AnimationRepeatProtos.AnimationRepeat.getDefaultInstance() : animationRepeat;
            }

            @Override
            public TextAnimationVariant getTextVariant() {
                SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> singleFieldBuilderV3 = this.textVariantBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TextAnimationVariant textAnimationVariant = this.textVariant_;
                    return textAnimationVariant == null ? TextAnimationVariant.getDefaultInstance() : textAnimationVariant;
                }
                return (TextAnimationVariant) singleFieldBuilderV3.getMessage$1();
            }

            public TextAnimationVariant.Builder getTextVariantBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return (TextAnimationVariant.Builder) getTextVariantFieldBuilder().getBuilder();
            }

            @Override
            public TextAnimationVariantOrBuilder getTextVariantOrBuilder() {
                SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> singleFieldBuilderV3 = this.textVariantBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                TextAnimationVariant textAnimationVariant = this.textVariant_;
                return textAnimationVariant == null ? TextAnimationVariant.getDefaultInstance() : textAnimationVariant;
            }

            @Override
            public boolean hasDelay() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasDuration() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasEasing() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public boolean hasRepeat() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasTextVariant() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AnimationDetailProtos.internal_static_com_zoho_shapes_AnimationDetail_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(AnimationDetail.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeEasing(AnimationEasingProtos.AnimationEasing animationEasing) {
                SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> singleFieldBuilderV3 = this.easingBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 16) == 0 || this.easing_ == null || this.easing_ == AnimationEasingProtos.AnimationEasing.getDefaultInstance()) {
                        this.easing_ = animationEasing;
                    } else {
                        this.easing_ = AnimationEasingProtos.AnimationEasing.newBuilder(this.easing_).mergeFrom(animationEasing).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(animationEasing);
                }
                this.bitField0_ |= 16;
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof AnimationDetail) {
                    return mergeFrom((AnimationDetail) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeRepeat(AnimationRepeatProtos.AnimationRepeat animationRepeat) {
                SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> singleFieldBuilderV3 = this.repeatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) == 0 || this.repeat_ == null || this.repeat_ == AnimationRepeatProtos.AnimationRepeat.getDefaultInstance()) {
                        this.repeat_ = animationRepeat;
                    } else {
                        this.repeat_ = AnimationRepeatProtos.AnimationRepeat.newBuilder(this.repeat_).mergeFrom(animationRepeat).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(animationRepeat);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeTextVariant(TextAnimationVariant textAnimationVariant) {
                SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> singleFieldBuilderV3 = this.textVariantBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) == 0 || this.textVariant_ == null || this.textVariant_ == TextAnimationVariant.getDefaultInstance()) {
                        this.textVariant_ = textAnimationVariant;
                    } else {
                        this.textVariant_ = TextAnimationVariant.newBuilder(this.textVariant_).mergeFrom(textAnimationVariant).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(textAnimationVariant);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setDelay(float value) {
                this.bitField0_ |= 1;
                this.delay_ = value;
                onChanged();
                return this;
            }

            public Builder setDuration(float value) {
                this.bitField0_ |= 2;
                this.duration_ = value;
                onChanged();
                return this;
            }

            public Builder setEasing(AnimationEasingProtos.AnimationEasing animationEasing) {
                SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> singleFieldBuilderV3 = this.easingBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(animationEasing);
                    this.easing_ = animationEasing;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(animationEasing);
                }
                this.bitField0_ |= 16;
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeat(AnimationRepeatProtos.AnimationRepeat animationRepeat) {
                SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> singleFieldBuilderV3 = this.repeatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(animationRepeat);
                    this.repeat_ = animationRepeat;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(animationRepeat);
                }
                this.bitField0_ |= 4;
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
            }

            public Builder setTextVariant(TextAnimationVariant textAnimationVariant) {
                SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> singleFieldBuilderV3 = this.textVariantBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(textAnimationVariant);
                    this.textVariant_ = textAnimationVariant;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(textAnimationVariant);
                }
                this.bitField0_ |= 8;
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder setEasing(AnimationEasingProtos.AnimationEasing.Builder builder) {
                SingleFieldBuilderV3<AnimationEasingProtos.AnimationEasing, AnimationEasingProtos.AnimationEasing.Builder, AnimationEasingProtos.AnimationEasingOrBuilder> singleFieldBuilderV3 = this.easingBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.easing_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setRepeat(AnimationRepeatProtos.AnimationRepeat.Builder builder) {
                SingleFieldBuilderV3<AnimationRepeatProtos.AnimationRepeat, AnimationRepeatProtos.AnimationRepeat.Builder, AnimationRepeatProtos.AnimationRepeatOrBuilder> singleFieldBuilderV3 = this.repeatBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.repeat_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setTextVariant(TextAnimationVariant.Builder builder) {
                SingleFieldBuilderV3<TextAnimationVariant, TextAnimationVariant.Builder, TextAnimationVariantOrBuilder> singleFieldBuilderV3 = this.textVariantBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.textVariant_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeFrom(AnimationDetail animationDetail) {
                if (animationDetail == AnimationDetail.getDefaultInstance()) {
                    return this;
                }
                if (animationDetail.hasDelay()) {
                    setDelay(animationDetail.getDelay());
                }
                if (animationDetail.hasDuration()) {
                    setDuration(animationDetail.getDuration());
                }
                if (animationDetail.hasRepeat()) {
                    mergeRepeat(animationDetail.getRepeat());
                }
                if (animationDetail.hasTextVariant()) {
                    mergeTextVariant(animationDetail.getTextVariant());
                }
                if (animationDetail.hasEasing()) {
                    mergeEasing(animationDetail.getEasing());
                }
                mergeUnknownFields(animationDetail.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                AnimationDetail unfinished = null;
                AnimationDetail parsed;
                try {
                    try {
                        parsed = AnimationDetail.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (AnimationDetail) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // Keep whatever was read before the failure.
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }
    }

    public interface AnimationDetailOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        float getDelay();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        float getDuration();

        AnimationEasingProtos.AnimationEasing getEasing();

        AnimationEasingProtos.AnimationEasingOrBuilder getEasingOrBuilder();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        AnimationRepeatProtos.AnimationRepeat getRepeat();

        AnimationRepeatProtos.AnimationRepeatOrBuilder getRepeatOrBuilder();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        AnimationDetail.TextAnimationVariant getTextVariant();

        AnimationDetail.TextAnimationVariantOrBuilder getTextVariantOrBuilder();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasDelay();

        boolean hasDuration();

        boolean hasEasing();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasRepeat();

        boolean hasTextVariant();

        @Override
        boolean isInitialized();
    }
}
