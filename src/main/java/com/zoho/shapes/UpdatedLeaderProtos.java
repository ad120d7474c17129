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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UpdatedLeaderProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001ashapes/updatedleader.proto\u0012\u000fcom.zoho.shapes\"[\n\rUpdatedLeader\u0012\u0015\n\bleaderId\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012\u0017\n\ndocumentId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001B\u000b\n\t_leaderIdB\r\n\u000b_documentIdB&\n\u000fcom.zoho.shapesB\u0013UpdatedLeaderProtosb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_UpdatedLeader_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_UpdatedLeader_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_UpdatedLeader_descriptor, new String[]{"LeaderId", "DocumentId", "LeaderId", "DocumentId"});

    public static final class UpdatedLeader extends GeneratedMessageV3 implements UpdatedLeaderOrBuilder {
        public static final int DOCUMENTID_FIELD_NUMBER = 2;
        public static final int LEADERID_FIELD_NUMBER = 1;
        private static final UpdatedLeader DEFAULT_INSTANCE = new UpdatedLeader();
        private static final Parser<UpdatedLeader> PARSER = new AbstractParser<UpdatedLeader>() {
            public UpdatedLeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UpdatedLeader(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private volatile Object documentId_;
        private volatile Object leaderId_;
        private byte memoizedIsInitialized = -1;

        private UpdatedLeader(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private UpdatedLeader() {
            this.leaderId_ = "";
            this.documentId_ = "";
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UpdatedLeaderProtos.internal_static_com_zoho_shapes_UpdatedLeader_fieldAccessorTable.ensureFieldAccessorsInitialized(UpdatedLeader.class, Builder.class);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UpdatedLeaderProtos.internal_static_com_zoho_shapes_UpdatedLeader_descriptor;
        }

        public Parser<UpdatedLeader> getParserForType() {
            return PARSER;
        }

        private UpdatedLeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.leaderId_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                    } else if (tag == 18) {
                        this.documentId_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 2;
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e2) {
                InvalidProtocolBufferException newError = new InvalidProtocolBufferException(e2);
                newError.setUnfinishedMessage(this);
                throw newError;
            } finally {
                // Unknown fields are kept even when parsing stops with an error
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public boolean hasLeaderId() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getLeaderId() {
            Object ref = this.leaderId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.leaderId_ = s;
            return s;
        }

        public ByteString getLeaderIdBytes() {
            Object ref = this.leaderId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.leaderId_ = b;
            return b;
        }

        public boolean hasDocumentId() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getDocumentId() {
            Object ref = this.documentId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.documentId_ = s;
            return s;
        }

        public ByteString getDocumentIdBytes() {
            Object ref = this.documentId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.documentId_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 1, this.leaderId_);
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(output, 2, this.documentId_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.leaderId_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.documentId_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UpdatedLeader)) {
                return super.equals(obj);
            }
            UpdatedLeader other = (UpdatedLeader) obj;
            if (hasLeaderId() != other.hasLeaderId()) {
                return false;
            }
            if ((!hasLeaderId() || getLeaderId().equals(other.getLeaderId())) && hasDocumentId() == other.hasDocumentId()) {
                return (!hasDocumentId() || getDocumentId().equals(other.getDocumentId())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasLeaderId()) {
                hash = (((hash * 37) + 1) * 53) + getLeaderId().hashCode();
            }
            if (hasDocumentId()) {
                hash = (((hash * 37) + 2) * 53) + getDocumentId().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static UpdatedLeader parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpdatedLeader parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpdatedLeader parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpdatedLeader parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpdatedLeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpdatedLeader parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpdatedLeader parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UpdatedLeader parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UpdatedLeader parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UpdatedLeader parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UpdatedLeader parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UpdatedLeader parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UpdatedLeader prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static UpdatedLeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UpdatedLeader> parser() {
            return PARSER;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UpdatedLeader();
        }

        public UpdatedLeader getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UpdatedLeaderOrBuilder {
            private int bitField0_;
            private Object documentId_;
            private Object leaderId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return UpdatedLeaderProtos.internal_static_com_zoho_shapes_UpdatedLeader_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UpdatedLeaderProtos.internal_static_com_zoho_shapes_UpdatedLeader_fieldAccessorTable.ensureFieldAccessorsInitialized(UpdatedLeader.class, Builder.class);
            }

            private Builder() {
                this.leaderId_ = "";
                this.documentId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.leaderId_ = "";
                this.documentId_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = UpdatedLeader.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.leaderId_ = "";
                this.bitField0_ &= -2;
                this.documentId_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UpdatedLeaderProtos.internal_static_com_zoho_shapes_UpdatedLeader_descriptor;
            }

            public UpdatedLeader getDefaultInstanceForType() {
                return UpdatedLeader.getDefaultInstance();
            }

            public UpdatedLeader build() {
                UpdatedLeader result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public UpdatedLeader buildPartial() {
                UpdatedLeader result = new UpdatedLeader(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.leaderId_ = this.leaderId_;
                if ((from_bitField0_ & 2) != 0) {
                    to_bitField0_ |= 2;
                }
                result.documentId_ = this.documentId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UpdatedLeader) {
                    return mergeFrom((UpdatedLeader) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UpdatedLeader other) {
                if (other == UpdatedLeader.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLeaderId()) {
                    this.bitField0_ |= 1;
                    this.leaderId_ = other.leaderId_;
                    onChanged();
                }
                if (other.hasDocumentId()) {
                    this.bitField0_ |= 2;
                    this.documentId_ = other.documentId_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UpdatedLeader parsedMessage = null;
                try {
                    parsedMessage = UpdatedLeader.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UpdatedLeader) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Whatever was read, even partially, is merged into this builder
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasLeaderId() {
                return (this.bitField0_ & 1) != 0;
            }

            public String getLeaderId() {
                Object ref = this.leaderId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.leaderId_ = s;
                return s;
            }

            public ByteString getLeaderIdBytes() {
                Object ref = this.leaderId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.leaderId_ = b;
                return b;
            }

            public Builder setLeaderId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.leaderId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLeaderId() {
                this.bitField0_ &= -2;
                this.leaderId_ = UpdatedLeader.getDefaultInstance().getLeaderId();
                onChanged();
                return this;
            }

            public Builder setLeaderIdBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 1;
                    this.leaderId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasDocumentId() {
                return (this.bitField0_ & 2) != 0;
            }

            public String getDocumentId() {
                Object ref = this.documentId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.documentId_ = s;
                return s;
            }

            public ByteString getDocumentIdBytes() {
                Object ref = this.documentId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.documentId_ = b;
                return b;
            }

            public Builder setDocumentId(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.documentId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDocumentId() {
                this.bitField0_ &= -3;
                this.documentId_ = UpdatedLeader.getDefaultInstance().getDocumentId();
                onChanged();
                return this;
            }

            public Builder setDocumentIdBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 2;
                    this.documentId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface UpdatedLeaderOrBuilder extends MessageOrBuilder {
        String getDocumentId();

        ByteString getDocumentIdBytes();

        String getLeaderId();

        ByteString getLeaderIdBytes();

        boolean hasDocumentId();

        boolean hasLeaderId();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private UpdatedLeaderProtos() {
    }
}
