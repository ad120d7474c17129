package com.zoho.shapes;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NonVisualConnectorDrawingPropsProtos {
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_descriptor;
    private static final Descriptors.Descriptor
            internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_descriptor;
    private static Descriptors.FileDescriptor descriptor;

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n+shapes/nonvisualconnectordrawingprops.proto\u0012\u000fcom.zoho.shapes\u001a\u0012shapes/locks.proto\u001a\u001ccommon/protoextensions.proto\"\u0084\u0003\n\u001eNonVisualConnectorDrawingProps\u0012*\n\u0005locks\u0018\u0001 \u0001(\u000b2\u0016.com.zoho.shapes.LocksH\u0000\u0088\u0001\u0001\u0012N\n\u0005start\u0018\u0002 \u0001(\u000b2:.com.zoho.shapes.NonVisualConnectorDrawingProps.ConnectionH\u0001\u0088\u0001\u0001\u0012L\n\u0003end\u0018\u0003 \u0001(\u000b2:.com.zoho.shapes.NonVisualConnectorDrawingProps.ConnectionH\u0002\u0088\u0001\u0001\u001a|\n\nConnection\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012\u001a\n\u0005index\u0018\u0002 \u0001(\u0005B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u0012\u0018\n\u000bparagraphId\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001B\u0005\n\u0003_idB\b\n\u0006_indexB\u000e\n\f_paragraphIdB\b\n\u0006_locksB\b\n\u0006_startB\u0006\n\u0004_endB7\n\u000fcom.zoho.shapesB$NonVisualConnectorDrawingPropsProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{LocksProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});

        internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_descriptor,
                new String[]{"Locks", "Start", "End", "Locks", "Start", "End"});
        internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_descriptor =
                internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_descriptor,
                new String[]{"Id", "Index", "ParagraphId", "Id", "Index", "ParagraphId"});
        ExtensionRegistry extensionRegistry = ExtensionRegistry.newInstance();
        extensionRegistry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor,
                extensionRegistry);
        LocksProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private NonVisualConnectorDrawingPropsProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface NonVisualConnectorDrawingPropsOrBuilder extends MessageOrBuilder {
        boolean hasLocks();

        LocksProtos.Locks getLocks();

        LocksProtos.LocksOrBuilder getLocksOrBuilder();

        boolean hasStart();

        NonVisualConnectorDrawingProps.Connection getStart();

        NonVisualConnectorDrawingProps.ConnectionOrBuilder getStartOrBuilder();

        boolean hasEnd();

        NonVisualConnectorDrawingProps.Connection getEnd();

        NonVisualConnectorDrawingProps.ConnectionOrBuilder getEndOrBuilder();
    }

    /**
     * Protobuf type {@code com.zoho.shapes.NonVisualConnectorDrawingProps}
     */
    public static final class NonVisualConnectorDrawingProps extends
            GeneratedMessageV3 implements
            NonVisualConnectorDrawingPropsOrBuilder {
        public static final int LOCKS_FIELD_NUMBER = 1;
        public static final int START_FIELD_NUMBER = 2;
        public static final int END_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final NonVisualConnectorDrawingProps DEFAULT_INSTANCE;
        private static final Parser<NonVisualConnectorDrawingProps>
                PARSER = new AbstractParser<NonVisualConnectorDrawingProps>() {
            @Override
            public NonVisualConnectorDrawingProps parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new
                        NonVisualConnectorDrawingProps(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new NonVisualConnectorDrawingProps();
        }

        private int bitField0_;
        private LocksProtos.Locks locks_;
        private Connection start_;
        private Connection end_;
        private byte memoizedIsInitialized = -1;

        // Use NonVisualConnectorDrawingProps.newBuilder() to construct.
        private NonVisualConnectorDrawingProps(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private NonVisualConnectorDrawingProps() {
        }

        private NonVisualConnectorDrawingProps(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            LocksProtos.Locks.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = locks_.toBuilder();
                            }
                            locks_ = input.readMessage(LocksProtos.Locks.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(locks_);
                                locks_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            Connection.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = start_.toBuilder();
                            }
                            start_ = input.readMessage(Connection.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(start_);
                                start_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            Connection.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = end_.toBuilder();
                            }
                            end_ = input.readMessage(Connection.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(end_);
                                end_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_descriptor;
        }

        public static NonVisualConnectorDrawingProps parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualConnectorDrawingProps parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualConnectorDrawingProps parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualConnectorDrawingProps parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualConnectorDrawingProps parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualConnectorDrawingProps parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualConnectorDrawingProps parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NonVisualConnectorDrawingProps parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NonVisualConnectorDrawingProps parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NonVisualConnectorDrawingProps parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static NonVisualConnectorDrawingProps parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NonVisualConnectorDrawingProps parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NonVisualConnectorDrawingProps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NonVisualConnectorDrawingProps> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NonVisualConnectorDrawingProps prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public NonVisualConnectorDrawingProps getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            NonVisualConnectorDrawingProps.class, Builder.class);
        }

        @Override
        public boolean hasLocks() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public LocksProtos.Locks getLocks() {
            return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
        }

        @Override
        public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
            return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
        }

        @Override
        public boolean hasStart() {
            return (bitField0_ & 0x00000002) != 0;
        }

        @Override
        public Connection getStart() {
            return start_ == null ? Connection.getDefaultInstance() : start_;
        }

        @Override
        public ConnectionOrBuilder getStartOrBuilder() {
            return start_ == null ? Connection.getDefaultInstance() : start_;
        }

        @Override
        public boolean hasEnd() {
            return (bitField0_ & 0x00000004) != 0;
        }

        @Override
        public Connection getEnd() {
            return end_ == null ? Connection.getDefaultInstance() : end_;
        }

        @Override
        public ConnectionOrBuilder getEndOrBuilder() {
            return end_ == null ? Connection.getDefaultInstance() : end_;
        }

        @Override
        public Parser<NonVisualConnectorDrawingProps> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getLocks());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(2, getStart());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getEnd());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new NonVisualConnectorDrawingProps();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getLocks());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getStart());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getEnd());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NonVisualConnectorDrawingProps)) {
                return super.equals(obj);
            }
            NonVisualConnectorDrawingProps other = (NonVisualConnectorDrawingProps) obj;

            if (hasLocks() != other.hasLocks()) return false;
            if (hasLocks()) {
                if (!getLocks()
                        .equals(other.getLocks())) return false;
            }
            if (hasStart() != other.hasStart()) return false;
            if (hasStart()) {
                if (!getStart()
                        .equals(other.getStart())) return false;
            }
            if (hasEnd() != other.hasEnd()) return false;
            if (hasEnd()) {
                if (!getEnd()
                        .equals(other.getEnd())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasLocks()) {
                hash = (37 * hash) + LOCKS_FIELD_NUMBER;
                hash = (53 * hash) + getLocks()
                        .hashCode();
            }
            if (hasStart()) {
                hash = (37 * hash) + START_FIELD_NUMBER;
                hash = (53 * hash) + getStart()
                        .hashCode();
            }
            if (hasEnd()) {
                hash = (37 * hash) + END_FIELD_NUMBER;
                hash = (53 * hash) + getEnd()
                        .hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Protobuf type {@code com.zoho.shapes.NonVisualConnectorDrawingProps}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                NonVisualConnectorDrawingPropsOrBuilder {
            private int bitField0_;
            private LocksProtos.Locks locks_;
            private SingleFieldBuilderV3<LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder> locksBuilder_;
            private Connection start_;
            private SingleFieldBuilderV3<Connection, Connection.Builder, ConnectionOrBuilder> startBuilder_;
            private Connection end_;
            private SingleFieldBuilderV3<Connection, Connection.Builder, ConnectionOrBuilder> endBuilder_;

            // Construct using NonVisualConnectorDrawingProps.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                NonVisualConnectorDrawingProps.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getLocksFieldBuilder();
                    getStartFieldBuilder();
                    getEndFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (locksBuilder_ == null) {
                    locks_ = null;
                } else {
                    locksBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (startBuilder_ == null) {
                    start_ = null;
                } else {
                    startBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (endBuilder_ == null) {
                    end_ = null;
                } else {
                    endBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_descriptor;
            }

            @Override
            public NonVisualConnectorDrawingProps getDefaultInstanceForType() {
                return NonVisualConnectorDrawingProps.getDefaultInstance();
            }

            @Override
            public NonVisualConnectorDrawingProps build() {
                NonVisualConnectorDrawingProps result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public NonVisualConnectorDrawingProps buildPartial() {
                NonVisualConnectorDrawingProps result = new NonVisualConnectorDrawingProps(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (locksBuilder_ == null) {
                        result.locks_ = locks_;
                    } else {
                        result.locks_ = locksBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (startBuilder_ == null) {
                        result.start_ = start_;
                    } else {
                        result.start_ = startBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (endBuilder_ == null) {
                        result.end_ = end_;
                    } else {
                        result.end_ = endBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof NonVisualConnectorDrawingProps) {
                    return mergeFrom((NonVisualConnectorDrawingProps) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(NonVisualConnectorDrawingProps other) {
                if (other == NonVisualConnectorDrawingProps.getDefaultInstance()) return this;
                if (other.hasLocks()) {
                    mergeLocks(other.getLocks());
                }
                if (other.hasStart()) {
                    mergeStart(other.getStart());
                }
                if (other.hasEnd()) {
                    mergeEnd(other.getEnd());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                NonVisualConnectorDrawingProps parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (NonVisualConnectorDrawingProps) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasLocks() {
                return (bitField0_ & 0x00000001) != 0;
            }

            @Override
            public LocksProtos.Locks getLocks() {
                if (locksBuilder_ == null) {
                    return locks_ == null ? LocksProtos.Locks.getDefaultInstance() : locks_;
                } else {
                    return locksBuilder_.getMessage();
                }
            }

            public Builder setLocks(LocksProtos.Locks value) {
                if (locksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    locks_ = value;
                    onChanged();
                } else {
                    locksBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder setLocks(
                    LocksProtos.Locks.Builder builderForValue) {
                if (locksBuilder_ == null) {
                    locks_ = builderForValue.build();
                    onChanged();
                } else {
                    locksBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder mergeLocks(LocksProtos.Locks value) {
                if (locksBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            locks_ != null &&
                            locks_ != LocksProtos.Locks.getDefaultInstance()) {
                        locks_ = LocksProtos.Locks.newBuilder(locks_).mergeFrom(value).buildPartial();
                    } else {
                        locks_ = value;
                    }
                    onChanged();
                } else {
                    locksBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearLocks() {
                if (locksBuilder_ == null) {
                    locks_ = null;
                    onChanged();
                } else {
                    locksBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public LocksProtos.Locks.Builder getLocksBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getLocksFieldBuilder().getBuilder();
            }

            @Override
            public LocksProtos.LocksOrBuilder getLocksOrBuilder() {
                if (locksBuilder_ != null) {
                    return locksBuilder_.getMessageOrBuilder();
                } else {
                    return locks_ == null ?
                            LocksProtos.Locks.getDefaultInstance() : locks_;
                }
            }

            private SingleFieldBuilderV3<LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>
            getLocksFieldBuilder() {
                if (locksBuilder_ == null) {
                    locksBuilder_ = new SingleFieldBuilderV3<
                            LocksProtos.Locks, LocksProtos.Locks.Builder, LocksProtos.LocksOrBuilder>(
                            getLocks(),
                            getParentForChildren(),
                            isClean());
                    locks_ = null;
                }
                return locksBuilder_;
            }

            @Override
            public boolean hasStart() {
                return (bitField0_ & 0x00000002) != 0;
            }

            @Override
            public Connection getStart() {
                if (startBuilder_ == null) {
                    return start_ == null ? Connection.getDefaultInstance() : start_;
                } else {
                    return startBuilder_.getMessage();
                }
            }

            public Builder setStart(Connection value) {
                if (startBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    start_ = value;
                    onChanged();
                } else {
                    startBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setStart(
                    Connection.Builder builderForValue) {
                if (startBuilder_ == null) {
                    start_ = builderForValue.build();
                    onChanged();
                } else {
                    startBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder mergeStart(Connection value) {
                if (startBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) &&
                            start_ != null &&
                            start_ != Connection.getDefaultInstance()) {
                        start_ = Connection.newBuilder(start_).mergeFrom(value).buildPartial();
                    } else {
                        start_ = value;
                    }
                    onChanged();
                } else {
                    startBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder clearStart() {
                if (startBuilder_ == null) {
                    start_ = null;
                    onChanged();
                } else {
                    startBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Connection.Builder getStartBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getStartFieldBuilder().getBuilder();
            }

            @Override
            public ConnectionOrBuilder getStartOrBuilder() {
                if (startBuilder_ != null) {
                    return startBuilder_.getMessageOrBuilder();
                } else {
                    return start_ == null ?
                            Connection.getDefaultInstance() : start_;
                }
            }

            private SingleFieldBuilderV3<Connection, Connection.Builder, ConnectionOrBuilder>
            getStartFieldBuilder() {
                if (startBuilder_ == null) {
                    startBuilder_ = new SingleFieldBuilderV3<
                            Connection, Connection.Builder, ConnectionOrBuilder>(
                            getStart(),
                            getParentForChildren(),
                            isClean());
                    start_ = null;
                }
                return startBuilder_;
            }

            @Override
            public boolean hasEnd() {
                return (bitField0_ & 0x00000004) != 0;
            }

            @Override
            public Connection getEnd() {
                if (endBuilder_ == null) {
                    return end_ == null ? Connection.getDefaultInstance() : end_;
                } else {
                    return endBuilder_.getMessage();
                }
            }

            public Builder setEnd(Connection value) {
                if (endBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    end_ = value;
                    onChanged();
                } else {
                    endBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder setEnd(
                    Connection.Builder builderForValue) {
                if (endBuilder_ == null) {
                    end_ = builderForValue.build();
                    onChanged();
                } else {
                    endBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder mergeEnd(Connection value) {
                if (endBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            end_ != null &&
                            end_ != Connection.getDefaultInstance()) {
                        end_ = Connection.newBuilder(end_).mergeFrom(value).buildPartial();
                    } else {
                        end_ = value;
                    }
                    onChanged();
                } else {
                    endBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearEnd() {
                if (endBuilder_ == null) {
                    end_ = null;
                    onChanged();
                } else {
                    endBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public Connection.Builder getEndBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getEndFieldBuilder().getBuilder();
            }

            @Override
            public ConnectionOrBuilder getEndOrBuilder() {
                if (endBuilder_ != null) {
                    return endBuilder_.getMessageOrBuilder();
                } else {
                    return end_ == null ?
                            Connection.getDefaultInstance() : end_;
                }
            }

            private SingleFieldBuilderV3<Connection, Connection.Builder, ConnectionOrBuilder>
            getEndFieldBuilder() {
                if (endBuilder_ == null) {
                    endBuilder_ = new SingleFieldBuilderV3<
                            Connection, Connection.Builder, ConnectionOrBuilder>(
                            getEnd(),
                            getParentForChildren(),
                            isClean());
                    end_ = null;
                }
                return endBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Protobuf type {@code com.zoho.shapes.NonVisualConnectorDrawingProps.Connection}
         */
        public static final class Connection extends
                GeneratedMessageV3 implements
                ConnectionOrBuilder {
            public static final int ID_FIELD_NUMBER = 1;
            public static final int INDEX_FIELD_NUMBER = 2;
            public static final int PARAGRAPHID_FIELD_NUMBER = 3;
            private static final long serialVersionUID = 0L;
            private static final Connection DEFAULT_INSTANCE;
            private static final Parser<Connection>
                    PARSER = new AbstractParser<Connection>() {
                @Override
                public Connection parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new
                            Connection(input, extensionRegistry);
                }
            };

            static {
                DEFAULT_INSTANCE = new Connection();
            }

            private int bitField0_;
            private volatile Object id_;
            private int index_;
            private volatile Object paragraphId_;
            private byte memoizedIsInitialized = -1;

            // Use Connection.newBuilder() to construct.
            private Connection(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private Connection() {
                id_ = "";
                paragraphId_ = "";
            }

            private Connection(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                id_ = s;
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                index_ = input.readInt32();
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000004;
                                paragraphId_ = s;
                                break;
                            }
                            default: {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_descriptor;
            }

            public static Connection parseFrom(ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Connection parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Connection parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Connection parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Connection parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Connection parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Connection parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Connection parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Connection parseDelimitedFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static Connection parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static Connection parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Connection parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Connection getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Connection> parser() {
                return PARSER;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Connection prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Connection getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Connection.class, Builder.class);
            }

            @Override
            public boolean hasId() {
                return (bitField0_ & 0x00000001) != 0;
            }

            @Override
            public String getId() {
                Object ref = id_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    id_ = s;
                    return s;
                }
            }

            @Override
            public ByteString getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public boolean hasIndex() {
                return (bitField0_ & 0x00000002) != 0;
            }

            @Override
            public int getIndex() {
                return index_;
            }

            @Override
            public boolean hasParagraphId() {
                return (bitField0_ & 0x00000004) != 0;
            }

            @Override
            public String getParagraphId() {
                Object ref = paragraphId_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    paragraphId_ = s;
                    return s;
                }
            }

            @Override
            public ByteString getParagraphIdBytes() {
                Object ref = paragraphId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    paragraphId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public Parser<Connection> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += GeneratedMessageV3.computeStringSize(1, id_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += CodedOutputStream
                            .computeInt32Size(2, index_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    size += GeneratedMessageV3.computeStringSize(3, paragraphId_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new Connection();
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    GeneratedMessageV3.writeString(output, 1, id_);
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    output.writeInt32(2, index_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    GeneratedMessageV3.writeString(output, 3, paragraphId_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Connection)) {
                    return super.equals(obj);
                }
                Connection other = (Connection) obj;

                if (hasId() != other.hasId()) return false;
                if (hasId()) {
                    if (!getId()
                            .equals(other.getId())) return false;
                }
                if (hasIndex() != other.hasIndex()) return false;
                if (hasIndex()) {
                    if (getIndex()
                            != other.getIndex()) return false;
                }
                if (hasParagraphId() != other.hasParagraphId()) return false;
                if (hasParagraphId()) {
                    if (!getParagraphId()
                            .equals(other.getParagraphId())) return false;
                }
                if (!unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasId()) {
                    hash = (37 * hash) + ID_FIELD_NUMBER;
                    hash = (53 * hash) + getId()
                            .hashCode();
                }
                if (hasIndex()) {
                    hash = (37 * hash) + INDEX_FIELD_NUMBER;
                    hash = (53 * hash) + getIndex();
                }
                if (hasParagraphId()) {
                    hash = (37 * hash) + PARAGRAPHID_FIELD_NUMBER;
                    hash = (53 * hash) + getParagraphId()
                            .hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            /**
             * Protobuf type {@code com.zoho.shapes.NonVisualConnectorDrawingProps.Connection}
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    ConnectionOrBuilder {
                private int bitField0_;
                private Object id_ = "";
                private int index_;
                private Object paragraphId_ = "";

                // Construct using Connection.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    Connection.class, Builder.class);
                }

                private void maybeForceBuilderInitialization() {
                    // Connection has no message fields, so there are no field builders to create.
                }

                @Override
                public Builder clear() {
                    super.clear();
                    id_ = "";
                    index_ = 0;
                    paragraphId_ = "";
                    bitField0_ = (bitField0_ & ~0x00000007);
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return NonVisualConnectorDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualConnectorDrawingProps_Connection_descriptor;
                }

                @Override
                public Connection getDefaultInstanceForType() {
                    return Connection.getDefaultInstance();
                }

                @Override
                public Connection build() {
                    Connection result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public Connection buildPartial() {
                    Connection result = new Connection(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.id_ = id_;
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        result.index_ = index_;
                        to_bitField0_ |= 0x00000002;
                    }
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.paragraphId_ = paragraphId_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                @Override
                public Builder setField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.setField(field, value);
                }

                @Override
                public Builder clearField(
                        Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public Builder clearOneof(
                        Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(
                        Descriptors.FieldDescriptor field,
                        int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return super.addRepeatedField(field, value);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof Connection) {
                        return mergeFrom((Connection) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(Connection other) {
                    if (other == Connection.getDefaultInstance()) return this;
                    if (other.hasId()) {
                        bitField0_ |= 0x00000001;
                        id_ = other.id_;
                        onChanged();
                    }
                    if (other.hasIndex()) {
                        setIndex(other.getIndex());
                    }
                    if (other.hasParagraphId()) {
                        bitField0_ |= 0x00000004;
                        paragraphId_ = other.paragraphId_;
                        onChanged();
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    Connection parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // keep whatever was read before the failure
                        parsedMessage = (Connection) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public boolean hasId() {
                    return (bitField0_ & 0x00000001) != 0;
                }

                @Override
                public String getId() {
                    Object ref = id_;
                    if (!(ref instanceof String)) {
                        ByteString bs =
                                (ByteString) ref;
                        String s = bs.toStringUtf8();
                        id_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                public Builder setId(
                        String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    id_ = value;
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return this;
                }

                @Override
                public ByteString getIdBytes() {
                    Object ref = id_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        id_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                public Builder setIdBytes(
                        ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);
                    id_ = value;
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return this;
                }

                public Builder clearId() {
                    id_ = getDefaultInstance().getId();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasIndex() {
                    return (bitField0_ & 0x00000002) != 0;
                }

                @Override
                public int getIndex() {
                    return index_;
                }

                public Builder setIndex(int value) {

                    index_ = value;
                    bitField0_ |= 0x00000002;
                    onChanged();
                    return this;
                }

                public Builder clearIndex() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    index_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasParagraphId() {
                    return (bitField0_ & 0x00000004) != 0;
                }

                @Override
                public String getParagraphId() {
                    Object ref = paragraphId_;
                    if (!(ref instanceof String)) {
                        ByteString bs =
                                (ByteString) ref;
                        String s = bs.toStringUtf8();
                        paragraphId_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                public Builder setParagraphId(
                        String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    paragraphId_ = value;
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return this;
                }

                @Override
                public ByteString getParagraphIdBytes() {
                    Object ref = paragraphId_;
                    if (ref instanceof String) {
                        ByteString b =
                                ByteString.copyFromUtf8((String) ref);
                        paragraphId_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                public Builder setParagraphIdBytes(
                        ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);
                    paragraphId_ = value;
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return this;
                }

                public Builder clearParagraphId() {
                    paragraphId_ = getDefaultInstance().getParagraphId();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }

        public interface ConnectionOrBuilder extends
                MessageOrBuilder {

            boolean hasId();

            String getId();

            ByteString getIdBytes();

            boolean hasIndex();

            int getIndex();

            boolean hasParagraphId();

            String getParagraphId();

            ByteString getParagraphIdBytes();
        }
    }
}
