package com.zoho.shapes;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AnimateElementProtos {
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_AnimateElement_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_AnimateElement_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001bshapes/animateelement.proto\u0012\u000fcom.zoho.shapes\u001a\u001ashapes/animationdata.proto\"j\n\u000eAnimateElement\u00126\n\u000eanimationDatas\u0018\u0001 \u0003(\u000b2\u001e.com.zoho.shapes.AnimationData\u0012\u0014\n\u0007removed\u0018\u0002 \u0001(\bH\u0000\u0088\u0001\u0001B\n\n\b_removedB'\n\u000fcom.zoho.shapesB\u0014AnimateElementProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{AnimationDataProtos.getDescriptor()});

    static {
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_AnimateElement_descriptor = descriptor2;
        internal_static_com_zoho_shapes_AnimateElement_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"AnimationDatas", "Removed", "Removed"});
        AnimationDataProtos.getDescriptor();
    }

    private AnimateElementProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface AnimateElementOrBuilder extends MessageOrBuilder {
        Map getAllFields();

        AnimationDataProtos.AnimationData getAnimationDatas(int i);

        int getAnimationDatasCount();

        List<AnimationDataProtos.AnimationData> getAnimationDatasList();

        AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(int i);

        List<? extends AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasOrBuilderList();

        @Override // com.google.protobuf.MessageOrBuilder
        Message getDefaultInstanceForType();

        @Override // com.google.protobuf.MessageOrBuilder
        Descriptors.Descriptor getDescriptorForType();

        @Override // com.google.protobuf.MessageOrBuilder
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        boolean getRemoved();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasRemoved();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();

        List findInitializationErrors();
    }

    public static final class AnimateElement extends GeneratedMessageV3 implements AnimateElementOrBuilder {
        public static final int ANIMATIONDATAS_FIELD_NUMBER = 1;
        public static final int REMOVED_FIELD_NUMBER = 2;
        private static final AnimateElement DEFAULT_INSTANCE = new AnimateElement();
        private static final Parser<AnimateElement> PARSER = new AbstractParser<AnimateElement>() {

            @Override // com.google.protobuf.Parser
            public AnimateElement parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new AnimateElement(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private List<AnimationDataProtos.AnimationData> animationDatas_;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private boolean removed_;

        private AnimateElement(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private AnimateElement() {
            this.memoizedIsInitialized = -1;
            this.animationDatas_ = Collections.emptyList();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new AnimateElement();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AnimateElementProtos.internal_static_com_zoho_shapes_AnimateElement_descriptor;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AnimateElementProtos.internal_static_com_zoho_shapes_AnimateElement_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(AnimateElement.class, Builder.class);
            return fieldAccessorTable;
        }

        private AnimateElement(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            boolean listMutable = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        if (!listMutable) {
                            this.animationDatas_ = new ArrayList<>();
                            listMutable = true;
                        }
                        this.animationDatas_.add(codedInputStream.readMessage(AnimationDataProtos.AnimationData.parser(), extensionRegistryLite));
                    } else if (readTag == 16) {
                        this.bitField0_ |= 1;
                        this.removed_ = codedInputStream.readBool();
                    } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (listMutable) {
                    this.animationDatas_ = Collections.unmodifiableList(this.animationDatas_);
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public List<AnimationDataProtos.AnimationData> getAnimationDatasList() {
            return this.animationDatas_;
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasOrBuilderList() {
            return this.animationDatas_;
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public int getAnimationDatasCount() {
            return this.animationDatas_.size();
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public AnimationDataProtos.AnimationData getAnimationDatas(int i) {
            return this.animationDatas_.get(i);
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(int i) {
            return this.animationDatas_.get(i);
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public boolean hasRemoved() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public boolean getRemoved() {
            return this.removed_;
        }

        @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.MessageLiteOrBuilder
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            for (int i = 0; i < getAnimationDatasCount(); i++) {
                if (!getAnimationDatas(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.animationDatas_.size(); i++) {
                codedOutputStream.writeMessage(1, this.animationDatas_.get(i));
            }
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeBool(2, this.removed_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.animationDatas_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, this.animationDatas_.get(i3));
            }
            if ((this.bitField0_ & 1) != 0) {
                i2 += CodedOutputStream.computeBoolSize(2, this.removed_);
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override // com.google.protobuf.AbstractMessage
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AnimateElement)) {
                return super.equals(obj);
            }
            AnimateElement animateElement = (AnimateElement) obj;
            if (!getAnimationDatasList().equals(animateElement.getAnimationDatasList()) || hasRemoved() != animateElement.hasRemoved()) {
                return false;
            }
            if ((!hasRemoved() || getRemoved() == animateElement.getRemoved()) && this.unknownFields.equals(animateElement.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override // com.google.protobuf.AbstractMessage
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = 779 + getDescriptor().hashCode();
            if (getAnimationDatasCount() > 0) {
                hashCode = (((hashCode * 37) + 1) * 53) + getAnimationDatasList().hashCode();
            }
            if (hasRemoved()) {
                hashCode = (((hashCode * 37) + 2) * 53) + Internal.hashBoolean(getRemoved());
            }
            int hashCode2 = (29 * hashCode) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static AnimateElement parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (AnimateElement) PARSER.parseFrom(byteBuffer);
        }

        public static AnimateElement parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AnimateElement) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static AnimateElement parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (AnimateElement) PARSER.parseFrom(byteString);
        }

        public static AnimateElement parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AnimateElement) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static AnimateElement parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (AnimateElement) PARSER.parseFrom(bArr);
        }

        public static AnimateElement parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AnimateElement) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static AnimateElement parseFrom(InputStream inputStream) throws IOException {
            return (AnimateElement) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static AnimateElement parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (AnimateElement) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AnimateElement parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (AnimateElement) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static AnimateElement parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (AnimateElement) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AnimateElement parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (AnimateElement) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static AnimateElement parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (AnimateElement) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override // com.google.protobuf.MessageLite, com.google.protobuf.Message
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AnimateElement animateElement) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(animateElement);
        }

        @Override // com.google.protobuf.MessageLite, com.google.protobuf.Message
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AnimateElementOrBuilder {
            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> animationDatasBuilder_;
            private List<AnimationDataProtos.AnimationData> animationDatas_;
            private int bitField0_;
            private boolean removed_;

            public static final Descriptors.Descriptor getDescriptor() {
                return AnimateElementProtos.internal_static_com_zoho_shapes_AnimateElement_descriptor;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = AnimateElementProtos.internal_static_com_zoho_shapes_AnimateElement_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(AnimateElement.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                this.animationDatas_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.animationDatas_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getAnimationDatasFieldBuilder();
                }
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.MessageLite.Builder, com.google.protobuf.AbstractMessage.Builder
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.animationDatas_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                this.removed_ = false;
                this.bitField0_ &= -3;
                return this;
            }

            @Override // com.google.protobuf.MessageOrBuilder
            public Descriptors.Descriptor getDescriptorForType() {
                return AnimateElementProtos.internal_static_com_zoho_shapes_AnimateElement_descriptor;
            }

            @Override // com.google.protobuf.MessageOrBuilder
            public AnimateElement getDefaultInstanceForType() {
                return AnimateElement.getDefaultInstance();
            }

            @Override // com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
            public AnimateElement build() {
                AnimateElement buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override // com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
            public AnimateElement buildPartial() {
                AnimateElement animateElement = new AnimateElement(this);
                int i = this.bitField0_;
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((i & 1) != 0) {
                        this.animationDatas_ = Collections.unmodifiableList(this.animationDatas_);
                        this.bitField0_ &= -2;
                    }
                    animateElement.animationDatas_ = this.animationDatas_;
                } else {
                    animateElement.animationDatas_ = repeatedFieldBuilderV3.build();
                }
                int i2 = 0;
                if ((i & 2) != 0) {
                    animateElement.removed_ = this.removed_;
                    i2 |= 1;
                }
                animateElement.bitField0_ = i2;
                onBuilt();
                return animateElement;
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

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof AnimateElement) {
                    return mergeFrom((AnimateElement) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(AnimateElement animateElement) {
                if (animateElement == AnimateElement.getDefaultInstance()) {
                    return this;
                }
                if (this.animationDatasBuilder_ == null) {
                    if (!animateElement.animationDatas_.isEmpty()) {
                        if (this.animationDatas_.isEmpty()) {
                            this.animationDatas_ = animateElement.animationDatas_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureAnimationDatasIsMutable();
                            this.animationDatas_.addAll(animateElement.animationDatas_);
                        }
                        onChanged();
                    }
                } else if (!animateElement.animationDatas_.isEmpty()) {
                    if (this.animationDatasBuilder_.isEmpty()) {
                        this.animationDatasBuilder_.dispose();
                        this.animationDatasBuilder_ = null;
                        this.animationDatas_ = animateElement.animationDatas_;
                        this.bitField0_ &= -2;
                        this.animationDatasBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getAnimationDatasFieldBuilder() : null;
                    } else {
                        this.animationDatasBuilder_.addAllMessages(animateElement.animationDatas_);
                    }
                }
                if (animateElement.hasRemoved()) {
                    setRemoved(animateElement.getRemoved());
                }
                mergeUnknownFields(animateElement.unknownFields);
                onChanged();
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.MessageLiteOrBuilder
            public final boolean isInitialized() {
                for (int i = 0; i < getAnimationDatasCount(); i++) {
                    if (!getAnimationDatas(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override // com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                AnimateElement parsedMessage = null;
                try {
                    parsedMessage = AnimateElement.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AnimateElement) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureAnimationDatasIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.animationDatas_ = new ArrayList<>(this.animationDatas_);
                    this.bitField0_ |= 1;
                }
            }

            @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
            public List<AnimationDataProtos.AnimationData> getAnimationDatasList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.animationDatas_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
            public int getAnimationDatasCount() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.animationDatas_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
            public AnimationDataProtos.AnimationData getAnimationDatas(int i) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.animationDatas_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            public Builder setAnimationDatas(int i, AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureAnimationDatasIsMutable();
                        this.animationDatas_.set(i, animationData);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(i, animationData);
                }
                return this;
            }

            public Builder setAnimationDatas(int i, AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAnimationDatas(AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureAnimationDatasIsMutable();
                        this.animationDatas_.add(animationData);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(animationData);
                }
                return this;
            }

            public Builder addAnimationDatas(int i, AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureAnimationDatasIsMutable();
                        this.animationDatas_.add(i, animationData);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(i, animationData);
                }
                return this;
            }

            public Builder addAnimationDatas(AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addAnimationDatas(int i, AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllAnimationDatas(Iterable<? extends AnimationDataProtos.AnimationData> iterable) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable) iterable, (List) this.animationDatas_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearAnimationDatas() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.animationDatas_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeAnimationDatas(int i) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public AnimationDataProtos.AnimationData.Builder getAnimationDatasBuilder(int i) {
                return (AnimationDataProtos.AnimationData.Builder) getAnimationDatasFieldBuilder().getBuilder(i);
            }

            @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
            public AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(int i) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.animationDatas_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
            public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasOrBuilderList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.animationDatas_);
            }

            public AnimationDataProtos.AnimationData.Builder addAnimationDatasBuilder() {
                return (AnimationDataProtos.AnimationData.Builder) getAnimationDatasFieldBuilder().addBuilder(AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public AnimationDataProtos.AnimationData.Builder addAnimationDatasBuilder(int i) {
                return (AnimationDataProtos.AnimationData.Builder) getAnimationDatasFieldBuilder().addBuilder(i, AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public List<AnimationDataProtos.AnimationData.Builder> getAnimationDatasBuilderList() {
                return getAnimationDatasFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasFieldBuilder() {
                if (this.animationDatasBuilder_ == null) {
                    this.animationDatasBuilder_ = new RepeatedFieldBuilderV3<>(this.animationDatas_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.animationDatas_ = null;
                }
                return this.animationDatasBuilder_;
            }

            @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
            public boolean hasRemoved() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
            public boolean getRemoved() {
                return this.removed_;
            }

            public Builder setRemoved(boolean z) {
                this.bitField0_ |= 2;
                this.removed_ = z;
                onChanged();
                return this;
            }

            public Builder clearRemoved() {
                this.bitField0_ &= -3;
                this.removed_ = false;
                onChanged();
                return this;
            }
        }

        public static AnimateElement getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AnimateElement> parser() {
            return PARSER;
        }

        @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.Message
        public Parser<AnimateElement> getParserForType() {
            return PARSER;
        }

        @Override // com.zoho.shapes.AnimateElementProtos.AnimateElementOrBuilder
        public AnimateElement getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
