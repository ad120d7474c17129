package com.zoho.show;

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
import com.zoho.common.DataLinkProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DataLinkDocumentProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[]{
                    "\n\u001bshow/datalinkdocument.proto\u0012\rcom.zoho.show\u001a\u0015common/datalink.proto\"?\n\u0010DataLinkDocument\u0012+\n\bdataLink\u0018\u0001 \u0003(\u000b2\u0019.com.zoho.common.DataLinkB'\n\rcom.zoho.showB\u0016DataLinkDocumentProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{DataLinkProtos.getDescriptor()});

    private static final Descriptors.Descriptor internal_static_com_zoho_show_DataLinkDocument_descriptor =
            (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_DataLinkDocument_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_DataLinkDocument_descriptor,
                    new String[]{"DataLink"});

    static {
        DataLinkProtos.getDescriptor();
    }

    private DataLinkDocumentProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistryLite) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistryLite);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface DataLinkDocumentOrBuilder extends MessageOrBuilder {
        DataLinkProtos.DataLink getDataLink(int index);

        int getDataLinkCount();

        List<DataLinkProtos.DataLink> getDataLinkList();

        DataLinkProtos.DataLinkOrBuilder getDataLinkOrBuilder(int index);

        List<? extends DataLinkProtos.DataLinkOrBuilder> getDataLinkOrBuilderList();

        List findInitializationErrors();

        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        boolean isInitialized();
    }


    public static final class DataLinkDocument extends GeneratedMessageV3 implements DataLinkDocumentOrBuilder {

        private static final long serialVersionUID = 0;
        public static final int DATALINK_FIELD_NUMBER = 1;

        private byte memoizedIsInitialized = -1;

        private List<DataLinkProtos.DataLink> dataLink_;




        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.dataLink_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.dataLink_.get(i));
            }
            size2 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size2;
            return size2;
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

        public static DataLinkDocument getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public List<DataLinkProtos.DataLink> getDataLinkList() {
            return this.dataLink_;
        }

        @Override
        public List<? extends DataLinkProtos.DataLinkOrBuilder> getDataLinkOrBuilderList() {
            return this.dataLink_;
        }

        @Override
        public int getDataLinkCount() {
            return this.dataLink_.size();
        }

        @Override
        public DataLinkProtos.DataLink getDataLink(int index) {
            return this.dataLink_.get(index);
        }

        @Override
        public DataLinkProtos.DataLinkOrBuilder getDataLinkOrBuilder(int index) {
            return this.dataLink_.get(index);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }



        public static final Descriptors.Descriptor getDescriptor() {
            return DataLinkDocumentProtos.internal_static_com_zoho_show_DataLinkDocument_descriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return DataLinkDocumentProtos.internal_static_com_zoho_show_DataLinkDocument_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(DataLinkDocument.class, Builder.class);
        }

        private DataLinkDocument(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DataLinkDocument() {
            this.dataLink_ = Collections.emptyList();
        }

        private DataLinkDocument(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean dataLinkMutable = false;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // field 1 (dataLink), length-delimited
                        if (!dataLinkMutable) {
                            this.dataLink_ = new ArrayList<>();
                            dataLinkMutable = true;
                        }
                        this.dataLink_.add(input.readMessage(DataLinkProtos.DataLink.parser(), extensionRegistry));
                    } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (dataLinkMutable) {
                    this.dataLink_ = Collections.unmodifiableList(this.dataLink_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DataLinkDocument();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.dataLink_.size(); i++) {
                output.writeMessage(1, this.dataLink_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DataLinkDocument)) {
                return super.equals(obj);
            }
            DataLinkDocument other = (DataLinkDocument) obj;
            if (getDataLinkList().equals(other.getDataLinkList()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int result2 = 779 + getDescriptor().hashCode();
            if (getDataLinkCount() > 0) {
                result2 = (((result2 * 37) + 1) * 53) + getDataLinkList().hashCode();
            }
            int hashCode = (result2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DataLinkDocumentOrBuilder {
            private int bitField0_;
            private List<DataLinkProtos.DataLink> dataLink_;
            private RepeatedFieldBuilderV3<DataLinkProtos.DataLink, DataLinkProtos.DataLink.Builder, DataLinkProtos.DataLinkOrBuilder> dataLinkBuilder_;


            public static final Descriptors.Descriptor getDescriptor() {
                return DataLinkDocumentProtos.internal_static_com_zoho_show_DataLinkDocument_descriptor;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return DataLinkDocumentProtos.internal_static_com_zoho_show_DataLinkDocument_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(DataLinkDocument.class, Builder.class);
            }


            private Builder() {
                this.dataLink_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }


            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.dataLink_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getDataLinkFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.dataLinkBuilder_ == null) {
                    this.dataLink_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.dataLinkBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return DataLinkDocumentProtos.internal_static_com_zoho_show_DataLinkDocument_descriptor;
            }

            @Override
            public DataLinkDocument getDefaultInstanceForType() {
                return DataLinkDocument.getDefaultInstance();
            }

            @Override
            public DataLinkDocument build() {
                DataLinkDocument result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            @Override
            public DataLinkDocument buildPartial() {
                DataLinkDocument result = new DataLinkDocument((GeneratedMessageV3.Builder<?>) this);
                if (this.dataLinkBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.dataLink_ = Collections.unmodifiableList(this.dataLink_);
                        this.bitField0_ &= -2;
                    }
                    result.dataLink_ = this.dataLink_;
                } else {
                    result.dataLink_ = this.dataLinkBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DataLinkDocument) {
                    return mergeFrom((DataLinkDocument) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DataLinkDocument other) {
                if (other == DataLinkDocument.getDefaultInstance()) {
                    return this;
                }
                if (this.dataLinkBuilder_ == null) {
                    if (!other.dataLink_.isEmpty()) {
                        if (this.dataLink_.isEmpty()) {
                            this.dataLink_ = other.dataLink_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureDataLinkIsMutable();
                            this.dataLink_.addAll(other.dataLink_);
                        }
                        onChanged();
                    }
                } else if (!other.dataLink_.isEmpty()) {
                    if (this.dataLinkBuilder_.isEmpty()) {
                        this.dataLinkBuilder_.dispose();
                        this.dataLinkBuilder_ = null;
                        this.dataLink_ = other.dataLink_;
                        this.bitField0_ &= -2;
                        this.dataLinkBuilder_ = DataLinkDocument.alwaysUseFieldBuilders ? getDataLinkFieldBuilder() : null;
                    } else {
                        this.dataLinkBuilder_.addAllMessages$1(other.dataLink_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DataLinkDocument parsedMessage = null;
                DataLinkDocument result;
                try {
                    try {
                        result = DataLinkDocument.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (DataLinkDocument) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            private void ensureDataLinkIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.dataLink_ = new ArrayList<>(this.dataLink_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<DataLinkProtos.DataLink> getDataLinkList() {
                if (this.dataLinkBuilder_ == null) {
                    return Collections.unmodifiableList(this.dataLink_);
                }
                return this.dataLinkBuilder_.getMessageList();
            }

            @Override
            public int getDataLinkCount() {
                if (this.dataLinkBuilder_ == null) {
                    return this.dataLink_.size();
                }
                return this.dataLinkBuilder_.getCount();
            }

            @Override
            public DataLinkProtos.DataLink getDataLink(int index) {
                if (this.dataLinkBuilder_ == null) {
                    return this.dataLink_.get(index);
                }
                return this.dataLinkBuilder_.getMessage(index);
            }

            public Builder setDataLink(int index, DataLinkProtos.DataLink value) {
                if (this.dataLinkBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataLinkIsMutable();
                    this.dataLink_.set(index, value);
                    onChanged();
                } else {
                    this.dataLinkBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setDataLink(int index, DataLinkProtos.DataLink.Builder builderForValue) {
                if (this.dataLinkBuilder_ == null) {
                    ensureDataLinkIsMutable();
                    this.dataLink_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.dataLinkBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addDataLink(DataLinkProtos.DataLink value) {
                if (this.dataLinkBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataLinkIsMutable();
                    this.dataLink_.add(value);
                    onChanged();
                } else {
                    this.dataLinkBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addDataLink(int index, DataLinkProtos.DataLink value) {
                if (this.dataLinkBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataLinkIsMutable();
                    this.dataLink_.add(index, value);
                    onChanged();
                } else {
                    this.dataLinkBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addDataLink(DataLinkProtos.DataLink.Builder builderForValue) {
                if (this.dataLinkBuilder_ == null) {
                    ensureDataLinkIsMutable();
                    this.dataLink_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.dataLinkBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addDataLink(int index, DataLinkProtos.DataLink.Builder builderForValue) {
                if (this.dataLinkBuilder_ == null) {
                    ensureDataLinkIsMutable();
                    this.dataLink_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.dataLinkBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllDataLink(Iterable<? extends DataLinkProtos.DataLink> values) {
                if (this.dataLinkBuilder_ == null) {
                    ensureDataLinkIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.dataLink_);
                    onChanged();
                } else {
                    this.dataLinkBuilder_.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearDataLink() {
                if (this.dataLinkBuilder_ == null) {
                    this.dataLink_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.dataLinkBuilder_.clear();
                }
                return this;
            }

            public Builder removeDataLink(int index) {
                if (this.dataLinkBuilder_ == null) {
                    ensureDataLinkIsMutable();
                    this.dataLink_.remove(index);
                    onChanged();
                } else {
                    this.dataLinkBuilder_.remove(index);
                }
                return this;
            }

            public DataLinkProtos.DataLink.Builder getDataLinkBuilder(int index) {
                return getDataLinkFieldBuilder().getBuilder(index);
            }

            @Override
            public DataLinkProtos.DataLinkOrBuilder getDataLinkOrBuilder(int index) {
                if (this.dataLinkBuilder_ == null) {
                    return this.dataLink_.get(index);
                }
                return this.dataLinkBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends DataLinkProtos.DataLinkOrBuilder> getDataLinkOrBuilderList() {
                if (this.dataLinkBuilder_ != null) {
                    return this.dataLinkBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.dataLink_);
            }

            public DataLinkProtos.DataLink.Builder addDataLinkBuilder() {
                return getDataLinkFieldBuilder().addBuilder(DataLinkProtos.DataLink.getDefaultInstance());
            }

            public DataLinkProtos.DataLink.Builder addDataLinkBuilder(int index) {
                return getDataLinkFieldBuilder().addBuilder(index, DataLinkProtos.DataLink.getDefaultInstance());
            }

            public List<DataLinkProtos.DataLink.Builder> getDataLinkBuilderList() {
                return getDataLinkFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DataLinkProtos.DataLink, DataLinkProtos.DataLink.Builder, DataLinkProtos.DataLinkOrBuilder> getDataLinkFieldBuilder() {
                if (this.dataLinkBuilder_ == null) {
                    this.dataLinkBuilder_ = new RepeatedFieldBuilderV3<>(this.dataLink_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.dataLink_ = null;
                }
                return this.dataLinkBuilder_;
            }


            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DataLinkDocument prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        private static final DataLinkDocument DEFAULT_INSTANCE = new DataLinkDocument();

        private static final Parser<DataLinkDocument> PARSER = new AbstractParser<DataLinkDocument>() {
            @Override
            public DataLinkDocument parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DataLinkDocument(input, extensionRegistry);
            }
        };

        public static Parser<DataLinkDocument> parser() {
            return PARSER;
        }

        @Override
        public Parser<DataLinkDocument> getParserForType() {
            return PARSER;
        }

        public DataLinkDocument getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static DataLinkDocument parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DataLinkDocument parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataLinkDocument parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DataLinkDocument parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataLinkDocument parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DataLinkDocument parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }


        public static DataLinkDocument parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }


        public static DataLinkDocument parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataLinkDocument parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DataLinkDocument parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataLinkDocument parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataLinkDocument parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }


    }


}
