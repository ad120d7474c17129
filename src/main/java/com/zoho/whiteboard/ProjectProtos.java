package com.zoho.whiteboard;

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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.BaseMetaProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class ProjectProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_whiteboard_Project_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_whiteboard_Project_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u0018whiteboard/project.proto\u0012\u0013com.zoho.whiteboard\u001a\u0015common/basemeta.proto\"U\n\u0007Project\u0012\u0013\n\u000bdocumentIds\u0018\u0001 \u0003(\t\u0012,\n\u0004meta\u0018\u0002 \u0001(\u000b2\u0019.com.zoho.common.BaseMetaH\u0000\u0088\u0001\u0001B\u0007\n\u0005_metaB$\n\u0013com.zoho.whiteboardB\rProjectProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{BaseMetaProtos.getDescriptor()});
        Descriptors.Descriptor projectDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_whiteboard_Project_descriptor = projectDescriptor;
        String[] fieldNames = {"DocumentIds", "Meta", "Meta"};
        internal_static_com_zoho_whiteboard_Project_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(projectDescriptor, fieldNames);
        BaseMetaProtos.getDescriptor();
    }

    private ProjectProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class Project extends GeneratedMessageV3 implements ProjectOrBuilder {
        public static final int DOCUMENTIDS_FIELD_NUMBER = 1;
        public static final int META_FIELD_NUMBER = 2;
        private static final Project DEFAULT_INSTANCE = new Project();
        private static final Parser<Project> PARSER = new AbstractParser<Project>() {
            public Project parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Project(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private LazyStringList documentIds_;
        private byte memoizedIsInitialized;
        private BaseMetaProtos.BaseMeta meta_;

        private Project(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Project() {
            this.memoizedIsInitialized = -1;
            this.documentIds_ = LazyStringArrayList.EMPTY;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Project();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static Project parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Project parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Project parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Project parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Project parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Project parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Project parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Project parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Project parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Project parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Project parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Project parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ProjectProtos.internal_static_com_zoho_whiteboard_Project_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ProjectProtos.internal_static_com_zoho_whiteboard_Project_fieldAccessorTable.ensureFieldAccessorsInitialized(Project.class, Builder.class);
        }

        public ProtocolStringList getDocumentIdsList() {
            return this.documentIds_;
        }

        public int getDocumentIdsCount() {
            return this.documentIds_.size();
        }

        public String getDocumentIds(int i) {
            return this.documentIds_.get(i);
        }

        public ByteString getDocumentIdsBytes(int i) {
            return this.documentIds_.getByteString(i);
        }

        public boolean hasMeta() {
            return (this.bitField0_ & 1) != 0;
        }

        public BaseMetaProtos.BaseMeta getMeta() {
            BaseMetaProtos.BaseMeta baseMeta = this.meta_;
            return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
        }

        public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
            BaseMetaProtos.BaseMeta baseMeta = this.meta_;
            return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.documentIds_.size(); i++) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.documentIds_.getRaw(i));
            }
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(2, getMeta());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int dataSize = 0;
            for (int i = 0; i < this.documentIds_.size(); i++) {
                dataSize += computeStringSizeNoTag(this.documentIds_.getRaw(i));
            }
            // one tag byte per document id
            int size = 0 + dataSize + (getDocumentIdsList().size() * 1);
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getMeta());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Project)) {
                return super.equals(obj);
            }
            Project project = (Project) obj;
            boolean result = getDocumentIdsList().equals(project.getDocumentIdsList());
            if (hasMeta() != project.hasMeta()) {
                result = false;
            }
            if (!hasMeta() || getMeta().equals(project.getMeta())) {
                return result && this.unknownFields.equals(project.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (getDocumentIdsCount() > 0) {
                hashCode = (((hashCode * 37) + 1) * 53) + getDocumentIdsList().hashCode();
            }
            if (hasMeta()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getMeta().hashCode();
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProjectOrBuilder {
            private int bitField0_;
            private LazyStringList documentIds_;
            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;
            private BaseMetaProtos.BaseMeta meta_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ProjectProtos.internal_static_com_zoho_whiteboard_Project_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return ProjectProtos.internal_static_com_zoho_whiteboard_Project_fieldAccessorTable.ensureFieldAccessorsInitialized(Project.class, Builder.class);
            }

            private Builder() {
                this.documentIds_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.documentIds_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Project.alwaysUseFieldBuilders) {
                    getMetaFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.documentIds_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                if (this.metaBuilder_ == null) {
                    this.meta_ = null;
                } else {
                    this.metaBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ProjectProtos.internal_static_com_zoho_whiteboard_Project_descriptor;
            }

            public Project getDefaultInstanceForType() {
                return Project.getDefaultInstance();
            }

            public Project build() {
                Project result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public Project buildPartial() {
                int toBitField0;
                Project project = new Project(this);
                int fromBitField0 = this.bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    this.documentIds_ = this.documentIds_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }
                project.documentIds_ = this.documentIds_;
                if ((fromBitField0 & 2) != 0) {
                    SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        project.meta_ = this.meta_;
                    } else {
                        project.meta_ = (BaseMetaProtos.BaseMeta) singleFieldBuilderV3.build();
                    }
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                project.bitField0_ = toBitField0;
                onBuilt();
                return project;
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

            public Builder mergeFrom(Message message) {
                if (message instanceof Project) {
                    return mergeFrom((Project) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(Project project) {
                if (project == Project.getDefaultInstance()) {
                    return this;
                }
                if (!project.documentIds_.isEmpty()) {
                    if (this.documentIds_.isEmpty()) {
                        this.documentIds_ = project.documentIds_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureDocumentIdsIsMutable();
                        this.documentIds_.addAll(project.documentIds_);
                    }
                    onChanged();
                }
                if (project.hasMeta()) {
                    mergeMeta(project.getMeta());
                }
                mergeUnknownFields(project.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Project project = null;
                try {
                    Project parsed = (Project) Project.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    project = (Project) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // keep whatever was parsed before the failure
                    if (project != null) {
                        mergeFrom(project);
                    }
                }
            }

            private void ensureDocumentIdsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.documentIds_ = new LazyStringArrayList(this.documentIds_);
                    this.bitField0_ |= 1;
                }
            }

            public ProtocolStringList getDocumentIdsList() {
                return this.documentIds_.getUnmodifiableView();
            }

            public int getDocumentIdsCount() {
                return this.documentIds_.size();
            }

            public String getDocumentIds(int i) {
                return this.documentIds_.get(i);
            }

            public ByteString getDocumentIdsBytes(int i) {
                return this.documentIds_.getByteString(i);
            }

            public Builder setDocumentIds(int i, String str) {
                str.getClass();
                ensureDocumentIdsIsMutable();
                this.documentIds_.set(i, str);
                onChanged();
                return this;
            }

            public Builder addDocumentIds(String str) {
                str.getClass();
                ensureDocumentIdsIsMutable();
                this.documentIds_.add(str);
                onChanged();
                return this;
            }

            public Builder addAllDocumentIds(Iterable<String> iterable) {
                ensureDocumentIdsIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.documentIds_);
                onChanged();
                return this;
            }

            public Builder clearDocumentIds() {
                this.documentIds_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder addDocumentIdsBytes(ByteString byteString) {
                byteString.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                ensureDocumentIdsIsMutable();
                this.documentIds_.add(byteString);
                onChanged();
                return this;
            }

            public boolean hasMeta() {
                return (this.bitField0_ & 2) != 0;
            }

            public BaseMetaProtos.BaseMeta getMeta() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (BaseMetaProtos.BaseMeta) singleFieldBuilderV3.getMessage();
                }
                BaseMetaProtos.BaseMeta baseMeta = this.meta_;
                return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
            }

            public Builder setMeta(BaseMetaProtos.BaseMeta baseMeta) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    baseMeta.getClass();
                    this.meta_ = baseMeta;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(baseMeta);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setMeta(BaseMetaProtos.BaseMeta.Builder builder) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.meta_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeMeta(BaseMetaProtos.BaseMeta baseMeta) {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    BaseMetaProtos.BaseMeta currentMeta = this.meta_;
                    if ((this.bitField0_ & 2) == 0 || currentMeta == null || currentMeta == BaseMetaProtos.BaseMeta.getDefaultInstance()) {
                        this.meta_ = baseMeta;
                    } else {
                        this.meta_ = BaseMetaProtos.BaseMeta.newBuilder(this.meta_).mergeFrom(baseMeta).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(baseMeta);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearMeta() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.meta_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (BaseMetaProtos.BaseMeta.Builder) getMetaFieldBuilder().getBuilder();
            }

            public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
                SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> singleFieldBuilderV3 = this.metaBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (BaseMetaProtos.BaseMetaOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                BaseMetaProtos.BaseMeta baseMeta = this.meta_;
                return baseMeta == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : baseMeta;
            }

            private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> getMetaFieldBuilder() {
                if (this.metaBuilder_ == null) {
                    this.metaBuilder_ = new SingleFieldBuilderV3<>(getMeta(), getParentForChildren(), isClean());
                    this.meta_ = null;
                }
                return this.metaBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Project project) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(project);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static Project getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Project> parser() {
            return PARSER;
        }

        public Parser<Project> getParserForType() {
            return PARSER;
        }

        public Project getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private Project(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            boolean documentIdsMutable = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                            if (!documentIdsMutable) {
                                this.documentIds_ = new LazyStringArrayList();
                                documentIdsMutable = true;
                            }
                            this.documentIds_.add(readStringRequireUtf8);
                        } else if (readTag == 18) {
                            BaseMetaProtos.BaseMeta.Builder builder = (this.bitField0_ & 1) != 0 ? this.meta_.toBuilder() : null;
                            this.meta_ = (BaseMetaProtos.BaseMeta) codedInputStream.readMessage(BaseMetaProtos.BaseMeta.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.meta_);
                                this.meta_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable throwable) {
                    if (documentIdsMutable) {
                        this.documentIds_ = this.documentIds_.getUnmodifiableView();
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw throwable;
                }
            }
            if (documentIdsMutable) {
                this.documentIds_ = this.documentIds_.getUnmodifiableView();
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public interface ProjectOrBuilder extends MessageOrBuilder {
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        String getDocumentIds(int i);

        ByteString getDocumentIdsBytes(int i);

        int getDocumentIdsCount();

        List<String> getDocumentIdsList();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        BaseMetaProtos.BaseMeta getMeta();

        BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasMeta();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();

        List findInitializationErrors();
    }
}
