package com.zoho.shapes;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class NonVisualShapeDrawingPropsProtos {

    // region ProtoModel-specific

    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_fieldAccessorTable;

    // endregion

    static { // File descriptor calling
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n'shapes/nonvisualshapedrawingprops.proto\u0012\u000fcom.zoho.shapes\u001a\u0012shapes/locks.proto\"t\n\u001aNonVisualShapeDrawingProps\u0012*\n\u0005locks\u0018\u0001 \u0001(\u000b2\u0016.com.zoho.shapes.LocksH\u0000\u0088\u0001\u0001\u0012\u0014\n\u0007textbox\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001B\b\n\u0006_locksB\n\n\b_textboxB3\n\u000fcom.zoho.shapesB NonVisualShapeDrawingPropsProtosb\u0006proto3"},
                new Descriptors.FileDescriptor[]{LocksProtos.getDescriptor()});

        // region ProtoModel-specific

        internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_descriptor, new String[]{"Locks", "Textbox", "Locks", "Textbox"});

        // endregion

        LocksProtos.getDescriptor();
    }

    private static Descriptors.FileDescriptor descriptor;

    private NonVisualShapeDrawingPropsProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {

    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface NonVisualShapeDrawingPropsOrBuilder extends MessageOrBuilder {

        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        // region ProtoModel-specific

        LocksProtos.Locks getLocks();

        LocksProtos.LocksOrBuilder getLocksOrBuilder();

        boolean getTextbox();

        // endregion

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        // region ProtoModel-specific

        boolean hasLocks();

        boolean hasTextbox();

        // endregion

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();

    }

    public static final class NonVisualShapeDrawingProps extends GeneratedMessageV3 implements NonVisualShapeDrawingPropsOrBuilder {

        // region ProtoModel-specific

        private static final long serialVersionUID = 0L;
        public static final int LOCKS_FIELD_NUMBER = 1;
        public static final int TEXTBOX_FIELD_NUMBER = 2;
        private static final NonVisualShapeDrawingProps DEFAULT_INSTANCE;
        private static final Parser<NonVisualShapeDrawingProps> PARSER;

        // endregion

        static { // Generate parser and create default instance
            // region ProtoModel-specific

            PARSER = new AbstractParser<NonVisualShapeDrawingProps>() {
                @Override
                public NonVisualShapeDrawingProps parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                        throws InvalidProtocolBufferException {
                    return new NonVisualShapeDrawingProps(codedInputStream, extensionRegistryLite);
                }
            };

            // endregion

            DEFAULT_INSTANCE = new NonVisualShapeDrawingProps();
        }

        // region ProtoModel-specific

        private int bitField0_;
        private LocksProtos.Locks locks_;
        private boolean textbox_;

        // endregion

        private byte memoizedIsInitialized;

        private NonVisualShapeDrawingProps(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        // region ProtoModel-specific

        private NonVisualShapeDrawingProps() {
            memoizedIsInitialized = -1;
        }

        private NonVisualShapeDrawingProps(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException { // Constructor for parser model wile parsing
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
                boolean flag = false;
                try {
                    while (!flag) {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0: { // Reached end of file
                                flag = true;
                                break;
                            }
                            case 10: { // Field locks
                                LocksProtos.Locks.Builder locksBuilder = null;
                                if ((bitField0_ & 0x00000001) != 0) {
                                    locksBuilder = locks_.toBuilder();
                                }
                                locks_ = codedInputStream.readMessage(LocksProtos.Locks.parser(), extensionRegistryLite);
                                if (locksBuilder != null) {
                                    locksBuilder.mergeFrom(locks_);
                                    locks_ = locksBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            case 16: { // Field textbox
                                bitField0_ |= 0x00000002;
                                textbox_ = codedInputStream.readBool();
                                break;
                            }
                            default: { // Unknown field handling
                                if (!parseUnknownField(codedInputStream, builder, extensionRegistryLite, readTag)) {
                                    flag = true;
                                }
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    throw invalidProtocolBufferException.setUnfinishedMessage(this);
                } catch (IOException ioException) {
                    throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(this);
                } finally {
                    unknownFields = builder.build_2();
                    makeExtensionsImmutable();
                }
            } else {
                throw null;
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_descriptor;
        }

        public static NonVisualShapeDrawingProps.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NonVisualShapeDrawingProps parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static NonVisualShapeDrawingProps parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (NonVisualShapeDrawingProps) PARSER.parseFrom(byteBuffer);
        }

        public static NonVisualShapeDrawingProps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NonVisualShapeDrawingProps> parser() {
            return PARSER;
        }

        public boolean equals(Object o) { // Model check for two objects
            if (o == (Object) this) {
                return true;
            }
            if (!(o instanceof NonVisualShapeDrawingProps)) {
                return super.equals(o);
            }

            NonVisualShapeDrawingProps nonVisualShapeDrawingProps = (NonVisualShapeDrawingProps) o; // Other instance
            if (hasLocks() != nonVisualShapeDrawingProps.hasLocks()) {
                return false;
            }
            if (hasLocks() && !getLocks().equals(nonVisualShapeDrawingProps.getLocks())) {
                return false;
            }
            if (hasTextbox() != nonVisualShapeDrawingProps.hasTextbox()) {
                return false;
            }
            if (hasTextbox() && getTextbox() != nonVisualShapeDrawingProps.getTextbox()) {
                return false;
            }
            return unknownFields.equals(nonVisualShapeDrawingProps.unknownFields);
        }

        public LocksProtos.Locks getLocks() { // Message type
            return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
        }

        public LocksProtos.LocksOrBuilder getLocksOrBuilder() { // Message type
            return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
        }

        public Parser<NonVisualShapeDrawingProps> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() { // Model size of (Buffer space needed) When writing to buffer (output stream)
            int memoizedSize1 = memoizedSize;
            if (memoizedSize1 != -1) {
                return memoizedSize1;
            }
            memoizedSize1 = 0;
            if ((bitField0_ & 0x00000001) != 0) {
                memoizedSize1 += CodedOutputStream.computeMessageSize(1, getLocks());
            }
            if ((bitField0_ & 0x00000002) != 0) {
                memoizedSize1 += CodedOutputStream.computeBoolSize(2);
            }
            memoizedSize1 += unknownFields.getSerializedSize();
            memoizedSize = memoizedSize1;
            return memoizedSize1;
        }

        public boolean getTextbox() {
            return textbox_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public boolean hasLocks() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public boolean hasTextbox() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public int hashCode() {
            int memoizedHashCode_ = memoizedHashCode;
            if (memoizedHashCode_ != 0) {
                return memoizedHashCode_;
            }
            memoizedHashCode_ = 779 + getDescriptor().hashCode();
            if (hasLocks()) {
                memoizedHashCode_ = (37 * memoizedHashCode_ + 1) * 53 + getLocks().hashCode();
            }
            if (hasTextbox()) {
                memoizedHashCode_ = (37 * memoizedHashCode_ + 2) * 53 + Internal.hashBoolean(getTextbox());
            }
            memoizedHashCode = (memoizedHashCode_ * 29) + unknownFields.hashCode();
            return memoizedHashCode;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_fieldAccessorTable.ensureFieldAccessorsInitialized(NonVisualShapeDrawingProps.class, NonVisualShapeDrawingProps.Builder.class);
        }

        public final boolean isInitialized() { // Automatically returns "true" if nothing is defined, but initialization check must be implemented in required fields
            byte b = memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new NonVisualShapeDrawingProps();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException { // Write model to Outputstream
            if ((bitField0_ & 0x00000001) != 0) {
                codedOutputStream.writeMessage(1, getLocks());
            }
            if ((bitField0_ & 0x00000002) != 0) {
                codedOutputStream.writeBool(2, textbox_);
            }
            unknownFields.writeTo(codedOutputStream);
        }

        // endregion

        public static NonVisualShapeDrawingProps.Builder newBuilder(NonVisualShapeDrawingProps nonVisualShapeDrawingProps) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(nonVisualShapeDrawingProps);
        }

        public static NonVisualShapeDrawingProps parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NonVisualShapeDrawingProps) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        // region ProtoModel-specific

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        // endregion

        public static NonVisualShapeDrawingProps parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static NonVisualShapeDrawingProps parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (NonVisualShapeDrawingProps) PARSER.parseFrom(byteString);
        }

        // region ProtoModel-specific

        public NonVisualShapeDrawingProps getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public NonVisualShapeDrawingProps.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new NonVisualShapeDrawingProps.Builder() : new NonVisualShapeDrawingProps.Builder().mergeFrom(this);
        }

        // endregion

        public static NonVisualShapeDrawingProps parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NonVisualShapeDrawingProps) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        // region ProtoModel-specific

        public NonVisualShapeDrawingProps.Builder newBuilderForType() {
            return newBuilder();
        }

        // endregion

        public static NonVisualShapeDrawingProps parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (NonVisualShapeDrawingProps) PARSER.parseFrom(bytes);
        }

        // region ProtoModel-specific

        public NonVisualShapeDrawingProps.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new NonVisualShapeDrawingProps.Builder(builderParent);
        }

        // endregion

        public static NonVisualShapeDrawingProps parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (NonVisualShapeDrawingProps) PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        // region ProtoModel-specific

        public static NonVisualShapeDrawingProps parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        // endregion

        public static NonVisualShapeDrawingProps parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        // region ProtoModel-specific

        public static NonVisualShapeDrawingProps parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static NonVisualShapeDrawingProps parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<NonVisualShapeDrawingProps.Builder> implements NonVisualShapeDrawingPropsOrBuilder {

            // region ProtoModel-specific

            private int bitField0_;
            private SingleFieldBuilderV3<LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder> locksBuilder_;
            private LocksProtos.Locks locks_;
            private boolean textbox_;

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_fieldAccessorTable.ensureFieldAccessorsInitialized(NonVisualShapeDrawingProps.class, NonVisualShapeDrawingProps.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getLocksFieldBuilder();
                }
            }

            private SingleFieldBuilderV3<LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder> getLocksFieldBuilder() {
                if (locksBuilder_ == null) {
                    locksBuilder_ = new SingleFieldBuilderV3<LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>(getLocks(), getParentForChildren(), isClean());
                    locks_ = null;
                }
                return locksBuilder_;
            }

            // endregion

            private Builder() {
                // region ProtoModel-specific

                maybeForceBuilderInitialization();

                // endregion
            }

            // region ProtoModel-specific

            public NonVisualShapeDrawingProps.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object o) {
                return super.addRepeatedField(fieldDescriptor, o);
            }

            public NonVisualShapeDrawingProps build() {
                NonVisualShapeDrawingProps nonVisualShapeDrawingProps = buildPartial();
                if (!nonVisualShapeDrawingProps.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(nonVisualShapeDrawingProps);
                }
                return nonVisualShapeDrawingProps;
            }

            public NonVisualShapeDrawingProps buildPartial() {
                NonVisualShapeDrawingProps nonVisualShapeDrawingProps = new NonVisualShapeDrawingProps(this);
                int bitField1 = bitField0_;
                int bitField0 = 0;
                if ((bitField1 & 1) != 0) {
                    if (locksBuilder_ == null) {
                        nonVisualShapeDrawingProps.locks_ = locks_;
                    } else {
                        nonVisualShapeDrawingProps.locks_ = locksBuilder_.build();
                    }
                    bitField0 |= 1;
                }
                if ((bitField1 & 2) != 0) {
                    nonVisualShapeDrawingProps.textbox_ = textbox_;
                    bitField0 |= 2;
                }
                nonVisualShapeDrawingProps.bitField0_ = bitField0;
                onBuilt();
                return nonVisualShapeDrawingProps;
            }

            public NonVisualShapeDrawingProps.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public NonVisualShapeDrawingProps getDefaultInstanceForType_2() {
                return NonVisualShapeDrawingProps.getDefaultInstance();
            }

            public NonVisualShapeDrawingProps.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object o) {
                return super.setField(fieldDescriptor, o);
            }

            public NonVisualShapeDrawingProps.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object o) {
                return super.setRepeatedField(fieldDescriptor, i, o);
            }

            public final NonVisualShapeDrawingProps.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public NonVisualShapeDrawingProps.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public final NonVisualShapeDrawingProps.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            // endregion

            public NonVisualShapeDrawingProps.Builder clear() {
                super.clear();
                if (locksBuilder_ == null) {
                    locks_ = null;
                } else {
                    locksBuilder_.clear$2();
                }
                bitField0_ &= ~1;
                textbox_ = false;
                bitField0_ &= ~2;
                return this;
            }

            // region ProtoModel-specific

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public NonVisualShapeDrawingProps.Builder clone() {
                return super.clone();
            }

            public NonVisualShapeDrawingProps.Builder mergeFrom(Message message) {
                if (message instanceof NonVisualShapeDrawingProps) {
                    return mergeFrom((NonVisualShapeDrawingProps) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public NonVisualShapeDrawingProps.Builder clearLocks() {
                if (locksBuilder_ == null) {
                    locks_ = null;
                    onChanged();
                } else {
                    locksBuilder_.clear$2();
                }
                bitField0_ &= ~1;
                return this;
            }

            public NonVisualShapeDrawingProps.Builder clearTextbox() {
                bitField0_ &= ~2;
                textbox_ = false;
                onChanged();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_zoho_shapes_NonVisualShapeDrawingProps_descriptor;
            }

            public LocksProtos.Locks getLocks() {
                if (locksBuilder_ == null) {
                    return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
                } else {
                    return locksBuilder_.getMessage$1();
                }
            }

            public LocksProtos.Locks.Builder getLocksBuilder() {
                bitField0_ |= 1;
                onChanged();
                return getLocksFieldBuilder().getBuilder();
            }

            public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
                if (locksBuilder_ != null) {
                    return locksBuilder_.getMessageOrBuilder();
                } else {
                    return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
                }
            }

            public boolean getTextbox() {
                return textbox_;
            }

            public boolean hasLocks() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public boolean hasTextbox() {
                return (bitField0_ & 0x00000002) != 0;
            }

            public NonVisualShapeDrawingProps.Builder mergeLocks(LocksProtos.Locks value) {
                if (locksBuilder_ == null) {
                    if ((bitField0_ & 0x00000001) != 0 && locks_ != null && locks_ != LocksProtos.Locks.getDefaultInstance()) {
                        this.locks_ = LocksProtos.Locks.newBuilder(this.locks_).mergeFrom(value).buildPartial();
                    } else {
                        this.locks_ = value;
                    }
                    this.onChanged();
                } else {
                    this.locksBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x00000001;
                return this;
            }

            public NonVisualShapeDrawingProps.Builder setLocks(LocksProtos.Locks locks) {
                if (locksBuilder_ == null) {
                    if (locks == null) {
                        throw null;
                    }
                    locks_ = locks;
                    onChanged();
                } else {
                    locksBuilder_.setMessage(locks);
                }
                bitField0_ |= 1;
                return this;
            }

            public NonVisualShapeDrawingProps.Builder setLocks(LocksProtos.Locks.Builder builder) {
                if (locksBuilder_ == null) {
                    locks_ = builder.build();
                    onChanged();
                } else {
                    locksBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 1;
                return this;
            }

            public NonVisualShapeDrawingProps.Builder setTextbox(boolean textbox) {
                bitField0_ |= 2;
                textbox_ = textbox;
                onChanged();
                return this;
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

            public NonVisualShapeDrawingProps.Builder mergeFrom(NonVisualShapeDrawingProps nonVisualShapeDrawingProps) {
                if (nonVisualShapeDrawingProps == NonVisualShapeDrawingProps.getDefaultInstance()) {
                    return this;
                }
                if (nonVisualShapeDrawingProps.hasLocks()) {
                    mergeLocks(nonVisualShapeDrawingProps.getLocks());
                }
                if (nonVisualShapeDrawingProps.hasTextbox()) {
                    setTextbox(nonVisualShapeDrawingProps.getTextbox());
                }
                mergeUnknownFields(nonVisualShapeDrawingProps.unknownFields);
                onChanged();
                return this;
            }

            public NonVisualShapeDrawingProps.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                NonVisualShapeDrawingProps nonVisualShapeDrawingProps = null;
                try {
                    nonVisualShapeDrawingProps = (NonVisualShapeDrawingProps) NonVisualShapeDrawingProps.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    nonVisualShapeDrawingProps = (NonVisualShapeDrawingProps) invalidProtocolBufferException.getUnfinishedMessage();
                    throw invalidProtocolBufferException.unwrapIOException();
                } finally {
                    if (nonVisualShapeDrawingProps != null) {
                        mergeFrom(nonVisualShapeDrawingProps);
                    }
                }
                return this;
            }

            // endregion

            public final boolean isInitialized() {
                return true;
            }

        }

    }
}
