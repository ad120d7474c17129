package com.zoho.common;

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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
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

public final class ProjectSessionsProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001ccommon/projectsessions.proto\u0012\u000fcom.zoho.common\u001a\u001acommon/documentstate.proto\"\u0091\u0002\n\u000fProjectSessions\u0012G\n\u000bdiscussions\u0018\u0001 \u0003(\u000b22.com.zoho.common.ProjectSessions.DiscussionDetails\u001a\u00b4\u0001\n\u0011DiscussionDetails\u0012\u000f\n\u0002id\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0016\n\tpresenter\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012\u0011\n\tfollowers\u0018\u0003 \u0003(\t\u0012;\n\u000epresenterState\u0018\u0004 \u0001(\u000b2\u001e.com.zoho.common.DocumentStateH\u0002\u0088\u0001\u0001B\u0005\n\u0003_idB\f\n\n_presenterB\u0011\n\u000f_presenterStateB(\n\u000fcom.zoho.commonB\u0015ProjectSessionsProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{DocumentStateProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectSessions_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_ProjectSessions_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_fieldAccessorTable;

    public interface ProjectSessionsOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        ProjectSessions.DiscussionDetails getDiscussions(int index);

        int getDiscussionsCount();

        List<ProjectSessions.DiscussionDetails> getDiscussionsList();

        ProjectSessions.DiscussionDetailsOrBuilder getDiscussionsOrBuilder(int index);

        List<? extends ProjectSessions.DiscussionDetailsOrBuilder> getDiscussionsOrBuilderList();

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

    public static final class ProjectSessions extends GeneratedMessageV3 implements ProjectSessionsOrBuilder {
        public static final int DISCUSSIONS_FIELD_NUMBER = 1;
        private static final ProjectSessions DEFAULT_INSTANCE = new ProjectSessions();
        private static final Parser<ProjectSessions> PARSER = new AbstractParser<ProjectSessions>() {
            public ProjectSessions parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new ProjectSessions(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private List<DiscussionDetails> discussions_;
        private byte memoizedIsInitialized;

        public interface DiscussionDetailsOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            Map getAllFields();

            Message getDefaultInstanceForType_2();

            Message getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor field);

            String getFollowers(int index);

            ByteString getFollowersBytes(int index);

            int getFollowersCount();

            List<String> getFollowersList();

            String getId();

            ByteString getIdBytes();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            String getPresenter();

            ByteString getPresenterBytes();

            DocumentStateProtos.DocumentState getPresenterState();

            DocumentStateProtos.DocumentStateOrBuilder getPresenterStateOrBuilder();

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            UnknownFieldSet getUnknownFields();

            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasId();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean hasPresenter();

            boolean hasPresenterState();

            boolean isInitialized();
        }

        public static final class DiscussionDetails extends GeneratedMessageV3 implements DiscussionDetailsOrBuilder {
            public static final int FOLLOWERS_FIELD_NUMBER = 3;
            public static final int ID_FIELD_NUMBER = 1;
            public static final int PRESENTERSTATE_FIELD_NUMBER = 4;
            public static final int PRESENTER_FIELD_NUMBER = 2;
            private static final DiscussionDetails DEFAULT_INSTANCE = new DiscussionDetails();
            private static final Parser<DiscussionDetails> PARSER = new AbstractParser<DiscussionDetails>() {
                public DiscussionDetails parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new DiscussionDetails(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private LazyStringList followers_;
            private volatile Object id_;
            private byte memoizedIsInitialized;
            private volatile Object presenter_;
            private DocumentStateProtos.DocumentState presenterState_;

            private DiscussionDetails() {
                this.memoizedIsInitialized = -1;
                this.id_ = "";
                this.presenter_ = "";
                this.followers_ = LazyStringArrayList.EMPTY;
            }

            private DiscussionDetails(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            public static DiscussionDetails getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_descriptor;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(DiscussionDetails discussionDetails) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(discussionDetails);
            }

            public static Parser<DiscussionDetails> parser() {
                return PARSER;
            }

            public static DiscussionDetails parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static DiscussionDetails parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static DiscussionDetails parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (DiscussionDetails) PARSER.parseFrom(byteBuffer);
            }

            public static DiscussionDetails parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (DiscussionDetails) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static DiscussionDetails parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (DiscussionDetails) PARSER.parseFrom(byteString);
            }

            public static DiscussionDetails parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (DiscussionDetails) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static DiscussionDetails parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return (DiscussionDetails) PARSER.parseFrom(bArr);
            }

            public static DiscussionDetails parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (DiscussionDetails) PARSER.parseFrom(bArr, extensionRegistryLite);
            }

            public static DiscussionDetails parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static DiscussionDetails parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static DiscussionDetails parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static DiscussionDetails parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new DiscussionDetails();
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof DiscussionDetails)) {
                    return super.equals(obj);
                }
                DiscussionDetails discussionDetails = (DiscussionDetails) obj;
                if (hasId() != discussionDetails.hasId()) {
                    return false;
                }
                if ((!hasId() || getId().equals(discussionDetails.getId())) && hasPresenter() == discussionDetails.hasPresenter()) {
                    if ((hasPresenter() && !getPresenter().equals(discussionDetails.getPresenter())) || !getFollowersList().equals(discussionDetails.getFollowersList()) || hasPresenterState() != discussionDetails.hasPresenterState()) {
                        return false;
                    }
                    if (!hasPresenterState() || getPresenterState().equals(discussionDetails.getPresenterState())) {
                        return this.unknownFields.equals(discussionDetails.unknownFields);
                    }
                    return false;
                }
                return false;
            }

            public Message getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public DiscussionDetails getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public String getFollowers(int i) {
                return (String) this.followers_.get(i);
            }

            public ByteString getFollowersBytes(int i) {
                return this.followers_.getByteString(i);
            }

            public int getFollowersCount() {
                return this.followers_.size();
            }

            public ProtocolStringList getFollowersList() {
                return this.followers_;
            }

            public String getId() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.id_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getIdBytes() {
                Object obj = this.id_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Parser<DiscussionDetails> getParserForType() {
                return PARSER;
            }

            public String getPresenter() {
                Object obj = this.presenter_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.presenter_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getPresenterBytes() {
                Object obj = this.presenter_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.presenter_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public DocumentStateProtos.DocumentState getPresenterState() {
                DocumentStateProtos.DocumentState documentState = this.presenterState_;
                return documentState == null ? DocumentStateProtos.DocumentState.getDefaultInstance() : documentState;
            }

            public DocumentStateProtos.DocumentStateOrBuilder getPresenterStateOrBuilder() {
                DocumentStateProtos.DocumentState documentState = this.presenterState_;
                return documentState == null ? DocumentStateProtos.DocumentState.getDefaultInstance() : documentState;
            }

            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.id_) + 0 : 0;
                if ((this.bitField0_ & 2) != 0) {
                    computeStringSize += GeneratedMessageV3.computeStringSize(2, this.presenter_);
                }
                int i2 = 0;
                for (int i3 = 0; i3 < this.followers_.size(); i3++) {
                    i2 += GeneratedMessageV3.computeStringSizeNoTag(this.followers_.getRaw(i3));
                }
                int size = computeStringSize + i2 + (getFollowersList().size() * 1);
                if ((this.bitField0_ & 4) != 0) {
                    size += CodedOutputStream.computeMessageSize(4, (MessageLite) getPresenterState());
                }
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasPresenter() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasPresenterState() {
                return (this.bitField0_ & 4) != 0;
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasId()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getId().hashCode();
                }
                if (hasPresenter()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + getPresenter().hashCode();
                }
                if (getFollowersCount() > 0) {
                    hashCode = (((hashCode * 37) + 3) * 53) + getFollowersList().hashCode();
                }
                if (hasPresenterState()) {
                    hashCode = (((hashCode * 37) + 4) * 53) + getPresenterState().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(DiscussionDetails.class, Builder.class);
                return fieldAccessorTable;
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

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 1, this.id_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 2, this.presenter_);
                }
                for (int i = 0; i < this.followers_.size(); i++) {
                    GeneratedMessageV3.writeString(codedOutputStream, 3, this.followers_.getRaw(i));
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeMessage(4, (MessageLite) getPresenterState());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DiscussionDetailsOrBuilder {
                private int bitField0_;
                private LazyStringList followers_;
                private Object id_;
                private Object presenter_;
                private SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> presenterStateBuilder_;
                private DocumentStateProtos.DocumentState presenterState_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_descriptor;
                }

                private void ensureFollowersIsMutable() {
                    if ((this.bitField0_ & 4) == 0) {
                        this.followers_ = new LazyStringArrayList(this.followers_);
                        this.bitField0_ |= 4;
                    }
                }

                private SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> getPresenterStateFieldBuilder() {
                    if (this.presenterStateBuilder_ == null) {
                        this.presenterStateBuilder_ = new SingleFieldBuilderV3<>(getPresenterState(), getParentForChildren(), isClean());
                        this.presenterState_ = null;
                    }
                    return this.presenterStateBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getPresenterStateFieldBuilder();
                    }
                }

                public Builder addAllFollowers(Iterable<String> iterable) {
                    ensureFollowersIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.followers_);
                    onChanged();
                    return this;
                }

                public Builder addFollowers(String str) {
                    if (str != null) {
                        ensureFollowersIsMutable();
                        this.followers_.add(str);
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder addFollowersBytes(ByteString byteString) {
                    if (byteString != null) {
                        AbstractMessageLite.checkByteStringIsUtf8(byteString);
                        ensureFollowersIsMutable();
                        this.followers_.add(byteString);
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearFollowers() {
                    this.followers_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -5;
                    onChanged();
                    return this;
                }

                public Builder clearId() {
                    this.bitField0_ &= -2;
                    this.id_ = DiscussionDetails.getDefaultInstance().getId();
                    onChanged();
                    return this;
                }

                public Builder clearPresenter() {
                    this.bitField0_ &= -3;
                    this.presenter_ = DiscussionDetails.getDefaultInstance().getPresenter();
                    onChanged();
                    return this;
                }

                public Builder clearPresenterState() {
                    SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.presenterState_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -9;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_descriptor;
                }

                public String getFollowers(int i) {
                    return (String) this.followers_.get(i);
                }

                public ByteString getFollowersBytes(int i) {
                    return this.followers_.getByteString(i);
                }

                public int getFollowersCount() {
                    return this.followers_.size();
                }

                public ProtocolStringList getFollowersList() {
                    return this.followers_.getUnmodifiableView();
                }

                public String getId() {
                    Object obj = this.id_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.id_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getIdBytes() {
                    Object obj = this.id_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.id_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public String getPresenter() {
                    Object obj = this.presenter_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.presenter_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getPresenterBytes() {
                    Object obj = this.presenter_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.presenter_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public DocumentStateProtos.DocumentState getPresenterState() {
                    SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        DocumentStateProtos.DocumentState documentState = this.presenterState_;
                        return documentState == null ? DocumentStateProtos.DocumentState.getDefaultInstance() : documentState;
                    }
                    return (DocumentStateProtos.DocumentState) singleFieldBuilderV3.getMessage$1();
                }

                public DocumentStateProtos.DocumentState.Builder getPresenterStateBuilder() {
                    this.bitField0_ |= 8;
                    onChanged();
                    return (DocumentStateProtos.DocumentState.Builder) getPresenterStateFieldBuilder().getBuilder();
                }

                public DocumentStateProtos.DocumentStateOrBuilder getPresenterStateOrBuilder() {
                    SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (DocumentStateProtos.DocumentStateOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    DocumentStateProtos.DocumentState documentState = this.presenterState_;
                    return documentState == null ? DocumentStateProtos.DocumentState.getDefaultInstance() : documentState;
                }

                public boolean hasId() {
                    return (this.bitField0_ & 1) != 0;
                }

                public boolean hasPresenter() {
                    return (this.bitField0_ & 2) != 0;
                }

                public boolean hasPresenterState() {
                    return (this.bitField0_ & 8) != 0;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(DiscussionDetails.class, Builder.class);
                    return fieldAccessorTable;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergePresenterState(DocumentStateProtos.DocumentState documentState) {
                    SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        DocumentStateProtos.DocumentState documentState2 = this.presenterState_;
                        if ((this.bitField0_ & 8) == 0 || documentState2 == null || documentState2 == DocumentStateProtos.DocumentState.getDefaultInstance()) {
                            this.presenterState_ = documentState;
                        } else {
                            this.presenterState_ = DocumentStateProtos.DocumentState.newBuilder(documentState2).mergeFrom(documentState).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(documentState);
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public Builder setFollowers(int i, String str) {
                    if (str != null) {
                        ensureFollowersIsMutable();
                        this.followers_.set(i, str);
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder setId(String str) {
                    if (str != null) {
                        this.bitField0_ |= 1;
                        this.id_ = str;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder setIdBytes(ByteString byteString) {
                    if (byteString != null) {
                        AbstractMessageLite.checkByteStringIsUtf8(byteString);
                        this.bitField0_ |= 1;
                        this.id_ = byteString;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder setPresenter(String str) {
                    if (str != null) {
                        this.bitField0_ |= 2;
                        this.presenter_ = str;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder setPresenterBytes(ByteString byteString) {
                    if (byteString != null) {
                        AbstractMessageLite.checkByteStringIsUtf8(byteString);
                        this.bitField0_ |= 2;
                        this.presenter_ = byteString;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder setPresenterState(DocumentStateProtos.DocumentState documentState) {
                    SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (documentState != null) {
                            this.presenterState_ = documentState;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(documentState);
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public Builder setPresenterState(DocumentStateProtos.DocumentState.Builder builder) {
                    SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.presenterState_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                private Builder() {
                    this.id_ = "";
                    this.presenter_ = "";
                    this.followers_ = LazyStringArrayList.EMPTY;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.id_ = "";
                    this.presenter_ = "";
                    this.followers_ = LazyStringArrayList.EMPTY;
                    maybeForceBuilderInitialization();
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                public DiscussionDetails build() {
                    DiscussionDetails buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }

                public MessageLite build_2() {
                    return build();
                }

                public DiscussionDetails buildPartial() {
                    DiscussionDetails discussionDetails = new DiscussionDetails((GeneratedMessageV3.Builder) this);
                    int i = this.bitField0_;
                    int i2 = 1;
                    if ((i & 1) == 0) {
                        i2 = 0;
                    }
                    discussionDetails.id_ = this.id_;
                    if ((i & 2) != 0) {
                        i2 |= 2;
                    }
                    discussionDetails.presenter_ = this.presenter_;
                    if ((this.bitField0_ & 4) != 0) {
                        this.followers_ = this.followers_.getUnmodifiableView();
                        this.bitField0_ &= -5;
                    }
                    discussionDetails.followers_ = this.followers_;
                    if ((i & 8) != 0) {
                        SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            discussionDetails.presenterState_ = this.presenterState_;
                        } else {
                            discussionDetails.presenterState_ = (DocumentStateProtos.DocumentState) singleFieldBuilderV3.build();
                        }
                        i2 |= 4;
                    }
                    discussionDetails.bitField0_ = i2;
                    onBuilt();
                    return discussionDetails;
                }

                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                public Builder clear() {
                    super.clear();
                    this.id_ = "";
                    int i = this.bitField0_;
                    this.presenter_ = "";
                    this.bitField0_ = i & -4;
                    this.followers_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -7;
                    SingleFieldBuilderV3<DocumentStateProtos.DocumentState, DocumentStateProtos.DocumentState.Builder, DocumentStateProtos.DocumentStateOrBuilder> singleFieldBuilderV3 = this.presenterStateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.presenterState_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -9;
                    return this;
                }

                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public Message getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                public DiscussionDetails getDefaultInstanceForType_2() {
                    return DiscussionDetails.getDefaultInstance();
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof DiscussionDetails) {
                        return mergeFrom((DiscussionDetails) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public Builder mergeFrom(DiscussionDetails discussionDetails) {
                    if (discussionDetails == DiscussionDetails.getDefaultInstance()) {
                        return this;
                    }
                    if (discussionDetails.hasId()) {
                        this.bitField0_ |= 1;
                        this.id_ = discussionDetails.id_;
                        onChanged();
                    }
                    if (discussionDetails.hasPresenter()) {
                        this.bitField0_ |= 2;
                        this.presenter_ = discussionDetails.presenter_;
                        onChanged();
                    }
                    if (!discussionDetails.followers_.isEmpty()) {
                        if (this.followers_.isEmpty()) {
                            this.followers_ = discussionDetails.followers_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureFollowersIsMutable();
                            this.followers_.addAll(discussionDetails.followers_);
                        }
                        onChanged();
                    }
                    if (discussionDetails.hasPresenterState()) {
                        mergePresenterState(discussionDetails.getPresenterState());
                    }
                    mergeUnknownFields(discussionDetails.unknownFields);
                    onChanged();
                    return this;
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    DiscussionDetails unfinished = null;
                    DiscussionDetails discussionDetails;
                    try {
                        try {
                            discussionDetails = (DiscussionDetails) DiscussionDetails.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (DiscussionDetails) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        // Keep whatever was parsed before the failure.
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw th;
                    }
                    if (discussionDetails != null) {
                        mergeFrom(discussionDetails);
                    }
                    return this;
                }

                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }
            }

            private DiscussionDetails(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                extensionRegistryLite.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                boolean followersMutable = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ = 1 | this.bitField0_;
                                this.id_ = readStringRequireUtf8;
                            } else if (readTag == 18) {
                                String readStringRequireUtf82 = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                this.presenter_ = readStringRequireUtf82;
                            } else if (readTag == 26) {
                                String readStringRequireUtf83 = codedInputStream.readStringRequireUtf8();
                                if (!followersMutable) {
                                    this.followers_ = new LazyStringArrayList();
                                    followersMutable = true;
                                }
                                this.followers_.add(readStringRequireUtf83);
                            } else if (readTag == 34) {
                                // A repeated occurrence is merged into the value read earlier.
                                DocumentStateProtos.DocumentState.Builder subBuilder;
                                if ((this.bitField0_ & 4) != 0) {
                                    subBuilder = this.presenterState_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                DocumentStateProtos.DocumentState documentState = (DocumentStateProtos.DocumentState) codedInputStream.readMessage(DocumentStateProtos.DocumentState.parser(), extensionRegistryLite);
                                this.presenterState_ = documentState;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(documentState);
                                    this.presenterState_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                            invalidProtocolBufferException.unfinishedMessage = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        if (followersMutable) {
                            this.followers_ = this.followers_.getUnmodifiableView();
                        }
                        this.unknownFields = newBuilder.build_2();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                if (followersMutable) {
                    this.followers_ = this.followers_.getUnmodifiableView();
                }
                this.unknownFields = newBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        private ProjectSessions() {
            this.memoizedIsInitialized = -1;
            this.discussions_ = Collections.emptyList();
        }

        private ProjectSessions(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static ProjectSessions getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ProjectSessions projectSessions) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(projectSessions);
        }

        public static Parser<ProjectSessions> parser() {
            return PARSER;
        }

        public static ProjectSessions parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ProjectSessions parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ProjectSessions parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (ProjectSessions) PARSER.parseFrom(byteBuffer);
        }

        public static ProjectSessions parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ProjectSessions) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ProjectSessions parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ProjectSessions) PARSER.parseFrom(byteString);
        }

        public static ProjectSessions parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ProjectSessions) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ProjectSessions parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (ProjectSessions) PARSER.parseFrom(bArr);
        }

        public static ProjectSessions parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ProjectSessions) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static ProjectSessions parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ProjectSessions parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ProjectSessions parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static ProjectSessions parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new ProjectSessions();
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ProjectSessions)) {
                return super.equals(obj);
            }
            ProjectSessions projectSessions = (ProjectSessions) obj;
            if (getDiscussionsList().equals(projectSessions.getDiscussionsList())) {
                return this.unknownFields.equals(projectSessions.unknownFields);
            }
            return false;
        }

        public Message getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public ProjectSessions getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public DiscussionDetails getDiscussions(int i) {
            return this.discussions_.get(i);
        }

        public int getDiscussionsCount() {
            return this.discussions_.size();
        }

        public List<DiscussionDetails> getDiscussionsList() {
            return this.discussions_;
        }

        public DiscussionDetailsOrBuilder getDiscussionsOrBuilder(int i) {
            return this.discussions_.get(i);
        }

        public List<? extends DiscussionDetailsOrBuilder> getDiscussionsOrBuilderList() {
            return this.discussions_;
        }

        public Parser<ProjectSessions> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.discussions_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, (MessageLite) this.discussions_.get(i3));
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (getDiscussionsCount() > 0) {
                hashCode = (((hashCode * 37) + 1) * 53) + getDiscussionsList().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(ProjectSessions.class, Builder.class);
            return fieldAccessorTable;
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

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.discussions_.size(); i++) {
                codedOutputStream.writeMessage(1, (MessageLite) this.discussions_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProjectSessionsOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> discussionsBuilder_;
            private List<DiscussionDetails> discussions_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_descriptor;
            }

            private void ensureDiscussionsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.discussions_ = new ArrayList(this.discussions_);
                    this.bitField0_ |= 1;
                }
            }

            private RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> getDiscussionsFieldBuilder() {
                if (this.discussionsBuilder_ == null) {
                    this.discussionsBuilder_ = new RepeatedFieldBuilderV3<>(this.discussions_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.discussions_ = null;
                }
                return this.discussionsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getDiscussionsFieldBuilder();
                }
            }

            public Builder addAllDiscussions(Iterable<? extends DiscussionDetails> iterable) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDiscussionsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.discussions_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addDiscussions(DiscussionDetails discussionDetails) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (discussionDetails != null) {
                        ensureDiscussionsIsMutable();
                        this.discussions_.add(discussionDetails);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(discussionDetails);
                }
                return this;
            }

            public DiscussionDetails.Builder addDiscussionsBuilder() {
                return (DiscussionDetails.Builder) getDiscussionsFieldBuilder().addBuilder(DiscussionDetails.getDefaultInstance());
            }

            public Builder clearDiscussions() {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.discussions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_descriptor;
            }

            public DiscussionDetails getDiscussions(int i) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.discussions_.get(i);
                }
                return (DiscussionDetails) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public DiscussionDetails.Builder getDiscussionsBuilder(int i) {
                return (DiscussionDetails.Builder) getDiscussionsFieldBuilder().getBuilder(i);
            }

            public List<DiscussionDetails.Builder> getDiscussionsBuilderList() {
                return getDiscussionsFieldBuilder().getBuilderList();
            }

            public int getDiscussionsCount() {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.discussions_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            public List<DiscussionDetails> getDiscussionsList() {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.discussions_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public DiscussionDetailsOrBuilder getDiscussionsOrBuilder(int i) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.discussions_.get(i);
                }
                return (DiscussionDetailsOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends DiscussionDetailsOrBuilder> getDiscussionsOrBuilderList() {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.discussions_);
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ProjectSessionsProtos.internal_static_com_zoho_common_ProjectSessions_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(ProjectSessions.class, Builder.class);
                return fieldAccessorTable;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder removeDiscussions(int i) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDiscussionsIsMutable();
                    this.discussions_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setDiscussions(int i, DiscussionDetails discussionDetails) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (discussionDetails != null) {
                        ensureDiscussionsIsMutable();
                        this.discussions_.set(i, discussionDetails);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(i, discussionDetails);
                }
                return this;
            }

            private Builder() {
                this.discussions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.discussions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public ProjectSessions build() {
                ProjectSessions buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public MessageLite build_2() {
                return build();
            }

            public ProjectSessions buildPartial() {
                ProjectSessions projectSessions = new ProjectSessions((GeneratedMessageV3.Builder) this);
                int i = this.bitField0_;
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((i & 1) != 0) {
                        this.discussions_ = Collections.unmodifiableList(this.discussions_);
                        this.bitField0_ &= -2;
                    }
                    projectSessions.discussions_ = this.discussions_;
                } else {
                    projectSessions.discussions_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return projectSessions;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.discussions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public Message getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public ProjectSessions getDefaultInstanceForType_2() {
                return ProjectSessions.getDefaultInstance();
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof ProjectSessions) {
                    return mergeFrom((ProjectSessions) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder addDiscussions(int i, DiscussionDetails discussionDetails) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (discussionDetails != null) {
                        ensureDiscussionsIsMutable();
                        this.discussions_.add(i, discussionDetails);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(i, discussionDetails);
                }
                return this;
            }

            public Builder mergeFrom(ProjectSessions projectSessions) {
                if (projectSessions == ProjectSessions.getDefaultInstance()) {
                    return this;
                }
                if (this.discussionsBuilder_ == null) {
                    if (!projectSessions.discussions_.isEmpty()) {
                        if (this.discussions_.isEmpty()) {
                            this.discussions_ = projectSessions.discussions_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureDiscussionsIsMutable();
                            this.discussions_.addAll(projectSessions.discussions_);
                        }
                        onChanged();
                    }
                } else if (!projectSessions.discussions_.isEmpty()) {
                    if (this.discussionsBuilder_.messages.isEmpty()) {
                        this.discussionsBuilder_.parent = null;
                        this.discussionsBuilder_ = null;
                        this.discussions_ = projectSessions.discussions_;
                        this.bitField0_ &= -2;
                        this.discussionsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getDiscussionsFieldBuilder() : null;
                    } else {
                        this.discussionsBuilder_.addAllMessages$1(projectSessions.discussions_);
                    }
                }
                mergeUnknownFields(projectSessions.unknownFields);
                onChanged();
                return this;
            }

            public Builder addDiscussions(DiscussionDetails.Builder builder) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDiscussionsIsMutable();
                    this.discussions_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addDiscussions(int i, DiscussionDetails.Builder builder) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDiscussionsIsMutable();
                    this.discussions_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public DiscussionDetails.Builder addDiscussionsBuilder(int i) {
                return (DiscussionDetails.Builder) getDiscussionsFieldBuilder().addBuilder(i, DiscussionDetails.getDefaultInstance());
            }

            public Builder setDiscussions(int i, DiscussionDetails.Builder builder) {
                RepeatedFieldBuilderV3<DiscussionDetails, DiscussionDetails.Builder, DiscussionDetailsOrBuilder> repeatedFieldBuilderV3 = this.discussionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureDiscussionsIsMutable();
                    this.discussions_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                ProjectSessions unfinished = null;
                ProjectSessions projectSessions;
                try {
                    try {
                        projectSessions = (ProjectSessions) ProjectSessions.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (ProjectSessions) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was parsed before the failure.
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw th;
                }
                if (projectSessions != null) {
                    mergeFrom(projectSessions);
                }
                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }
        }

        private ProjectSessions(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            boolean discussionsMutable = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            if (!discussionsMutable) {
                                this.discussions_ = new ArrayList<>();
                                discussionsMutable = true;
                            }
                            this.discussions_.add((DiscussionDetails) codedInputStream.readMessage(DiscussionDetails.parser(), extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    if (discussionsMutable) {
                        this.discussions_ = Collections.unmodifiableList(this.discussions_);
                    }
                    this.unknownFields = newBuilder.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if (discussionsMutable) {
                this.discussions_ = Collections.unmodifiableList(this.discussions_);
            }
            this.unknownFields = newBuilder.build_2();
            makeExtensionsImmutable();
        }
    }

    private ProjectSessionsProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        String[] strArr = {"Discussions"};
        internal_static_com_zoho_common_ProjectSessions_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_ProjectSessions_descriptor, strArr);
        internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_ProjectSessions_descriptor.getNestedTypes().get(0);
        String[] strArr2 = {"Id", "Presenter", "Followers", "PresenterState", "Id", "Presenter", "PresenterState"};
        internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_ProjectSessions_DiscussionDetails_descriptor, strArr2);
        DocumentStateProtos.getDescriptor();
    }
}
