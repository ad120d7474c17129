package com.zoho.common.settings;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserStateProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
            "\n\u001fcommon/settings/userstate.proto\u0012\u0018com.zoho.common.settings\"\u0093\u0003\n\tUserState\u0012G\n\nteamLocale\u0018\u0001 \u0001(\u000b2..com.zoho.common.settings.UserState.TeamLocaleH\u0000\u0088\u0001\u0001\u001a\u00ad\u0002\n\nTeamLocale\u0012\u001a\n\rdefaultTeamId\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012\u001f\n\u0012lastAccessedTeamId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012X\n\rprojectLocale\u0018\u0003 \u0001(\u000b2<.com.zoho.common.settings.UserState.TeamLocale.ProjectLocaleH\u0002\u0088\u0001\u0001\u001aM\n\rProjectLocale\u0012\"\n\u0015lastAccessedProjectId\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001B\u0018\n\u0016_lastAccessedProjectIdB\u0010\n\u000e_defaultTeamIdB\u0015\n\u0013_lastAccessedTeamIdB\u0010\n\u000e_projectLocaleB\r\n\u000b_teamLocaleB+\n\u0018com.zoho.common.settingsB\u000fUserStateProtosb\u0006proto3"
    }, new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_com_zoho_common_settings_UserState_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_settings_UserState_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_settings_UserState_descriptor, new String[]{"TeamLocale", "TeamLocale"});
    private static final Descriptors.Descriptor internal_static_com_zoho_common_settings_UserState_TeamLocale_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_settings_UserState_descriptor.getNestedTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_settings_UserState_TeamLocale_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_settings_UserState_TeamLocale_descriptor, new String[]{"DefaultTeamId", "LastAccessedTeamId", "ProjectLocale", "DefaultTeamId", "LastAccessedTeamId", "ProjectLocale"});
    private static final Descriptors.Descriptor internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_settings_UserState_TeamLocale_descriptor.getNestedTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_descriptor, new String[]{"LastAccessedProjectId", "LastAccessedProjectId"});

    private UserStateProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface UserStateOrBuilder extends MessageOrBuilder {
        UserState.TeamLocale getTeamLocale();

        UserState.TeamLocaleOrBuilder getTeamLocaleOrBuilder();

        boolean hasTeamLocale();
    }

    public static final class UserState extends GeneratedMessageV3 implements UserStateOrBuilder {
        public static final int TEAMLOCALE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final Parser<UserState> PARSER = new AbstractParser<UserState>() {
            public UserState parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UserState(codedInputStream, extensionRegistryLite);
            }
        };
        private static final UserState DEFAULT_INSTANCE = new UserState();
        private int bitField0_;
        private TeamLocale teamLocale_;
        private byte memoizedIsInitialized;

        private UserState(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private UserState() {
            this.memoizedIsInitialized = -1;
        }

        private UserState(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            // Tag 0 marks the end of the input.
                            done = true;
                        } else if (readTag == 10) {
                            TeamLocale.Builder builder = (this.bitField0_ & 1) != 0 ? this.teamLocale_.toBuilder() : null;
                            this.teamLocale_ = (TeamLocale) codedInputStream.readMessage(TeamLocale.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.teamLocale_);
                                this.teamLocale_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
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
                }
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserStateProtos.internal_static_com_zoho_common_settings_UserState_descriptor;
        }

        public static UserState parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (UserState) PARSER.parseFrom(byteBuffer);
        }

        public static UserState parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (UserState) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static UserState parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (UserState) PARSER.parseFrom(byteString);
        }

        public static UserState parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (UserState) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UserState parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (UserState) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static UserState parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (UserState) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static UserState parseFrom(InputStream inputStream) throws IOException {
            return (UserState) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static UserState parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (UserState) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static UserState parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (UserState) PARSER.parseFrom(bArr);
        }

        public static UserState parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (UserState) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static Parser<UserState> parser() {
            return PARSER;
        }

        public static UserState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserState parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (UserState) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static UserState parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (UserState) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserStateProtos.internal_static_com_zoho_common_settings_UserState_fieldAccessorTable.ensureFieldAccessorsInitialized(UserState.class, Builder.class);
        }

        public static Builder newBuilder(UserState userState) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(userState);
        }

        public Parser<UserState> getParserForType() {
            return PARSER;
        }

        public UserState getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new UserState();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getTeamLocale()) : 0;
            this.memoizedSize = this.unknownFields.getSerializedSize() + computeMessageSize;
            return this.memoizedSize;
        }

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

        public boolean hasTeamLocale() {
            return (this.bitField0_ & 1) != 0;
        }

        public TeamLocale getTeamLocale() {
            TeamLocale teamLocale = this.teamLocale_;
            return teamLocale == null ? TeamLocale.getDefaultInstance() : teamLocale;
        }

        public TeamLocaleOrBuilder getTeamLocaleOrBuilder() {
            TeamLocale teamLocale = this.teamLocale_;
            return teamLocale == null ? TeamLocale.getDefaultInstance() : teamLocale;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getTeamLocale());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserState)) {
                return super.equals(obj);
            }
            UserState userState = (UserState) obj;
            if (hasTeamLocale() != userState.hasTeamLocale()) {
                return false;
            }
            if ((!hasTeamLocale() || getTeamLocale().equals(userState.getTeamLocale())) && this.unknownFields.equals(userState.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasTeamLocale()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getTeamLocale().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserStateOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> teamLocaleBuilder_;
            private TeamLocale teamLocale_;

            public static final Descriptors.Descriptor getDescriptor() {
                return UserStateProtos.internal_static_com_zoho_common_settings_UserState_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserStateProtos.internal_static_com_zoho_common_settings_UserState_fieldAccessorTable.ensureFieldAccessorsInitialized(UserState.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getTeamLocaleFieldBuilder();
                }
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                if (this.teamLocaleBuilder_ == null) {
                    this.teamLocale_ = null;
                } else {
                    this.teamLocaleBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UserStateProtos.internal_static_com_zoho_common_settings_UserState_descriptor;
            }

            public UserState getDefaultInstanceForType() {
                return UserState.getDefaultInstance();
            }

            public UserState build() {
                UserState buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public UserState buildPartial() {
                UserState userState = new UserState((GeneratedMessageV3.Builder<?>) this);
                if ((this.bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> singleFieldBuilderV3 = this.teamLocaleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        userState.teamLocale_ = this.teamLocale_;
                    } else {
                        userState.teamLocale_ = (TeamLocale) singleFieldBuilderV3.build();
                    }
                    userState.bitField0_ = 1 | userState.bitField0_;
                }
                onBuilt();
                return userState;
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof UserState) {
                    return mergeFrom((UserState) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(UserState userState) {
                if (userState == UserState.getDefaultInstance()) {
                    return this;
                }
                if (userState.hasTeamLocale()) {
                    mergeTeamLocale(userState.getTeamLocale());
                }
                mergeUnknownFields(userState.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UserState userState = null;
                UserState userState2;
                try {
                    try {
                        userState2 = (UserState) UserState.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        userState = (UserState) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was parsed before the failure.
                    if (userState != null) {
                        mergeFrom(userState);
                    }
                    throw th;
                }
                if (userState2 != null) {
                    mergeFrom(userState2);
                }
                return this;
            }

            public boolean hasTeamLocale() {
                return (this.bitField0_ & 1) != 0;
            }

            public TeamLocale getTeamLocale() {
                SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> singleFieldBuilderV3 = this.teamLocaleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TeamLocale teamLocale = this.teamLocale_;
                    return teamLocale == null ? TeamLocale.getDefaultInstance() : teamLocale;
                }
                return (TeamLocale) singleFieldBuilderV3.getMessage();
            }

            public Builder setTeamLocale(TeamLocale teamLocale) {
                SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> singleFieldBuilderV3 = this.teamLocaleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    teamLocale.getClass();
                    this.teamLocale_ = teamLocale;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(teamLocale);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setTeamLocale(TeamLocale.Builder builder) {
                SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> singleFieldBuilderV3 = this.teamLocaleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.teamLocale_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeTeamLocale(TeamLocale teamLocale) {
                SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> singleFieldBuilderV3 = this.teamLocaleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || this.teamLocale_ == null || this.teamLocale_ == TeamLocale.getDefaultInstance()) {
                        this.teamLocale_ = teamLocale;
                    } else {
                        this.teamLocale_ = TeamLocale.newBuilder(this.teamLocale_).mergeFrom(teamLocale).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(teamLocale);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearTeamLocale() {
                SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> singleFieldBuilderV3 = this.teamLocaleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.teamLocale_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public TeamLocale.Builder getTeamLocaleBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (TeamLocale.Builder) getTeamLocaleFieldBuilder().getBuilder();
            }

            public TeamLocaleOrBuilder getTeamLocaleOrBuilder() {
                SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> singleFieldBuilderV3 = this.teamLocaleBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (TeamLocaleOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                TeamLocale teamLocale = this.teamLocale_;
                return teamLocale == null ? TeamLocale.getDefaultInstance() : teamLocale;
            }

            private SingleFieldBuilderV3<TeamLocale, TeamLocale.Builder, TeamLocaleOrBuilder> getTeamLocaleFieldBuilder() {
                if (this.teamLocaleBuilder_ == null) {
                    this.teamLocaleBuilder_ = new SingleFieldBuilderV3<>(getTeamLocale(), getParentForChildren(), isClean());
                    this.teamLocale_ = null;
                }
                return this.teamLocaleBuilder_;
            }
        }

        public interface TeamLocaleOrBuilder extends MessageOrBuilder {
            String getDefaultTeamId();

            ByteString getDefaultTeamIdBytes();

            String getLastAccessedTeamId();

            ByteString getLastAccessedTeamIdBytes();

            TeamLocale.ProjectLocale getProjectLocale();

            TeamLocale.ProjectLocaleOrBuilder getProjectLocaleOrBuilder();

            boolean hasDefaultTeamId();

            boolean hasLastAccessedTeamId();

            boolean hasProjectLocale();
        }

        public static final class TeamLocale extends GeneratedMessageV3 implements TeamLocaleOrBuilder {
            public static final int DEFAULTTEAMID_FIELD_NUMBER = 1;
            public static final int LASTACCESSEDTEAMID_FIELD_NUMBER = 2;
            public static final int PROJECTLOCALE_FIELD_NUMBER = 3;
            private static final long serialVersionUID = 0;
            private static final Parser<TeamLocale> PARSER = new AbstractParser<TeamLocale>() {
                public TeamLocale parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new TeamLocale(codedInputStream, extensionRegistryLite);
                }
            };
            private static final TeamLocale DEFAULT_INSTANCE = new TeamLocale();
            private int bitField0_;
            private volatile Object defaultTeamId_;
            private volatile Object lastAccessedTeamId_;
            private byte memoizedIsInitialized;
            private ProjectLocale projectLocale_;

            private TeamLocale(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private TeamLocale() {
                this.memoizedIsInitialized = -1;
                this.defaultTeamId_ = "";
                this.lastAccessedTeamId_ = "";
            }

            private TeamLocale(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                extensionRegistryLite.getClass();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                // Tag 0 marks the end of the input.
                                done = true;
                            } else if (readTag == 10) {
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 1;
                                this.defaultTeamId_ = readStringRequireUtf8;
                            } else if (readTag == 18) {
                                String readStringRequireUtf82 = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                this.lastAccessedTeamId_ = readStringRequireUtf82;
                            } else if (readTag == 26) {
                                ProjectLocale.Builder builder = (this.bitField0_ & 4) != 0 ? this.projectLocale_.toBuilder() : null;
                                this.projectLocale_ = (ProjectLocale) codedInputStream.readMessage(ProjectLocale.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.projectLocale_);
                                    this.projectLocale_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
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
                    }
                } finally {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_descriptor;
            }

            public static TeamLocale getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static TeamLocale parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (TeamLocale) PARSER.parseFrom(byteBuffer);
            }

            public static TeamLocale parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (TeamLocale) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static TeamLocale parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (TeamLocale) PARSER.parseFrom(byteString);
            }

            public static TeamLocale parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (TeamLocale) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static TeamLocale parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (TeamLocale) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static TeamLocale parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TeamLocale) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static TeamLocale parseFrom(InputStream inputStream) throws IOException {
                return (TeamLocale) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static TeamLocale parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TeamLocale) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static TeamLocale parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return (TeamLocale) PARSER.parseFrom(bArr);
            }

            public static TeamLocale parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (TeamLocale) PARSER.parseFrom(bArr, extensionRegistryLite);
            }

            public static Parser<TeamLocale> parser() {
                return PARSER;
            }

            public static TeamLocale parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (TeamLocale) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static TeamLocale parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (TeamLocale) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_fieldAccessorTable.ensureFieldAccessorsInitialized(TeamLocale.class, Builder.class);
            }

            public static Builder newBuilder(TeamLocale teamLocale) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(teamLocale);
            }

            public Parser<TeamLocale> getParserForType() {
                return PARSER;
            }

            public TeamLocale getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new TeamLocale();
            }

            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public boolean hasDefaultTeamId() {
                return (this.bitField0_ & 1) != 0;
            }

            public String getDefaultTeamId() {
                Object obj = this.defaultTeamId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.defaultTeamId_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getDefaultTeamIdBytes() {
                Object obj = this.defaultTeamId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.defaultTeamId_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public boolean hasLastAccessedTeamId() {
                return (this.bitField0_ & 2) != 0;
            }

            public String getLastAccessedTeamId() {
                Object obj = this.lastAccessedTeamId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.lastAccessedTeamId_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getLastAccessedTeamIdBytes() {
                Object obj = this.lastAccessedTeamId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.lastAccessedTeamId_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public boolean hasProjectLocale() {
                return (this.bitField0_ & 4) != 0;
            }

            public ProjectLocale getProjectLocale() {
                ProjectLocale projectLocale = this.projectLocale_;
                return projectLocale == null ? ProjectLocale.getDefaultInstance() : projectLocale;
            }

            public ProjectLocaleOrBuilder getProjectLocaleOrBuilder() {
                ProjectLocale projectLocale = this.projectLocale_;
                return projectLocale == null ? ProjectLocale.getDefaultInstance() : projectLocale;
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.defaultTeamId_) : 0;
                if ((this.bitField0_ & 2) != 0) {
                    computeStringSize += GeneratedMessageV3.computeStringSize(2, this.lastAccessedTeamId_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeStringSize += CodedOutputStream.computeMessageSize(3, getProjectLocale());
                }
                this.memoizedSize = this.unknownFields.getSerializedSize() + computeStringSize;
                return this.memoizedSize;
            }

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

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 1, this.defaultTeamId_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 2, this.lastAccessedTeamId_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeMessage(3, getProjectLocale());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof TeamLocale)) {
                    return super.equals(obj);
                }
                TeamLocale teamLocale = (TeamLocale) obj;
                if (hasDefaultTeamId() != teamLocale.hasDefaultTeamId()) {
                    return false;
                }
                if (hasDefaultTeamId() && !getDefaultTeamId().equals(teamLocale.getDefaultTeamId())) {
                    return false;
                }
                if (hasLastAccessedTeamId() != teamLocale.hasLastAccessedTeamId()) {
                    return false;
                }
                if (hasLastAccessedTeamId() && !getLastAccessedTeamId().equals(teamLocale.getLastAccessedTeamId())) {
                    return false;
                }
                if (hasProjectLocale() != teamLocale.hasProjectLocale()) {
                    return false;
                }
                if ((!hasProjectLocale() || getProjectLocale().equals(teamLocale.getProjectLocale())) && this.unknownFields.equals(teamLocale.unknownFields)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                int memoizedHash = this.memoizedHashCode;
                if (memoizedHash != 0) {
                    return memoizedHash;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasDefaultTeamId()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getDefaultTeamId().hashCode();
                }
                if (hasLastAccessedTeamId()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + getLastAccessedTeamId().hashCode();
                }
                if (hasProjectLocale()) {
                    hashCode = (((hashCode * 37) + 3) * 53) + getProjectLocale().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public interface ProjectLocaleOrBuilder extends MessageOrBuilder {
                String getLastAccessedProjectId();

                ByteString getLastAccessedProjectIdBytes();

                boolean hasLastAccessedProjectId();
            }

            public static final class ProjectLocale extends GeneratedMessageV3 implements ProjectLocaleOrBuilder {
                public static final int LASTACCESSEDPROJECTID_FIELD_NUMBER = 1;
                private static final long serialVersionUID = 0;
                private static final Parser<ProjectLocale> PARSER = new AbstractParser<ProjectLocale>() {
                    public ProjectLocale parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                        return new ProjectLocale(codedInputStream, extensionRegistryLite);
                    }
                };
                private static final ProjectLocale DEFAULT_INSTANCE = new ProjectLocale();
                private int bitField0_;
                private volatile Object lastAccessedProjectId_;
                private byte memoizedIsInitialized;

                private ProjectLocale(GeneratedMessageV3.Builder<?> builder) {
                    super(builder);
                    this.memoizedIsInitialized = -1;
                }

                private ProjectLocale() {
                    this.memoizedIsInitialized = -1;
                    this.lastAccessedProjectId_ = "";
                }

                private ProjectLocale(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    this();
                    extensionRegistryLite.getClass();
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                    boolean done = false;
                    try {
                        while (!done) {
                            try {
                                int readTag = codedInputStream.readTag();
                                if (readTag == 0) {
                                    // Tag 0 marks the end of the input.
                                    done = true;
                                } else if (readTag == 10) {
                                    String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                    this.bitField0_ |= 1;
                                    this.lastAccessedProjectId_ = readStringRequireUtf8;
                                } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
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
                        }
                    } finally {
                        this.unknownFields = unknownFieldsBuilder.build();
                        makeExtensionsImmutable();
                    }
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_descriptor;
                }

                public static ProjectLocale getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static ProjectLocale parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                    return (ProjectLocale) PARSER.parseFrom(byteBuffer);
                }

                public static ProjectLocale parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (ProjectLocale) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
                }

                public static ProjectLocale parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                    return (ProjectLocale) PARSER.parseFrom(byteString);
                }

                public static ProjectLocale parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (ProjectLocale) PARSER.parseFrom(byteString, extensionRegistryLite);
                }

                public static ProjectLocale parseFrom(CodedInputStream codedInputStream) throws IOException {
                    return (ProjectLocale) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
                }

                public static ProjectLocale parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return (ProjectLocale) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
                }

                public static ProjectLocale parseFrom(InputStream inputStream) throws IOException {
                    return (ProjectLocale) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
                }

                public static ProjectLocale parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return (ProjectLocale) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
                }

                public static ProjectLocale parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                    return (ProjectLocale) PARSER.parseFrom(bArr);
                }

                public static ProjectLocale parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return (ProjectLocale) PARSER.parseFrom(bArr, extensionRegistryLite);
                }

                public static Parser<ProjectLocale> parser() {
                    return PARSER;
                }

                public static ProjectLocale parseDelimitedFrom(InputStream inputStream) throws IOException {
                    return (ProjectLocale) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
                }

                public static ProjectLocale parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return (ProjectLocale) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
                }

                public static Builder newBuilder() {
                    return DEFAULT_INSTANCE.toBuilder();
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_fieldAccessorTable.ensureFieldAccessorsInitialized(ProjectLocale.class, Builder.class);
                }

                public static Builder newBuilder(ProjectLocale projectLocale) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(projectLocale);
                }

                public Parser<ProjectLocale> getParserForType() {
                    return PARSER;
                }

                public ProjectLocale getDefaultInstanceForType() {
                    return DEFAULT_INSTANCE;
                }

                public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                    return new ProjectLocale();
                }

                public Builder toBuilder() {
                    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
                }

                public Builder newBuilderForType() {
                    return newBuilder();
                }

                public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                    return new Builder(builderParent);
                }

                public final UnknownFieldSet getUnknownFields() {
                    return this.unknownFields;
                }

                public boolean hasLastAccessedProjectId() {
                    return (this.bitField0_ & 1) != 0;
                }

                public String getLastAccessedProjectId() {
                    Object obj = this.lastAccessedProjectId_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.lastAccessedProjectId_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getLastAccessedProjectIdBytes() {
                    Object obj = this.lastAccessedProjectId_;
                    if (obj instanceof String) {
                        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                        this.lastAccessedProjectId_ = copyFromUtf8;
                        return copyFromUtf8;
                    }
                    return (ByteString) obj;
                }

                public int getSerializedSize() {
                    int size = this.memoizedSize;
                    if (size != -1) {
                        return size;
                    }
                    int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.lastAccessedProjectId_) : 0;
                    this.memoizedSize = this.unknownFields.getSerializedSize() + computeStringSize;
                    return this.memoizedSize;
                }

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

                public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                    if ((this.bitField0_ & 1) != 0) {
                        GeneratedMessageV3.writeString(codedOutputStream, 1, this.lastAccessedProjectId_);
                    }
                    this.unknownFields.writeTo(codedOutputStream);
                }

                public boolean equals(Object obj) {
                    if (obj == this) {
                        return true;
                    }
                    if (!(obj instanceof ProjectLocale)) {
                        return super.equals(obj);
                    }
                    ProjectLocale projectLocale = (ProjectLocale) obj;
                    if (hasLastAccessedProjectId() != projectLocale.hasLastAccessedProjectId()) {
                        return false;
                    }
                    if ((!hasLastAccessedProjectId() || getLastAccessedProjectId().equals(projectLocale.getLastAccessedProjectId())) && this.unknownFields.equals(projectLocale.unknownFields)) {
                        return true;
                    }
                    return false;
                }

                public int hashCode() {
                    int memoizedHash = this.memoizedHashCode;
                    if (memoizedHash != 0) {
                        return memoizedHash;
                    }
                    int hashCode = getDescriptor().hashCode() + 779;
                    if (hasLastAccessedProjectId()) {
                        hashCode = (((hashCode * 37) + 1) * 53) + getLastAccessedProjectId().hashCode();
                    }
                    int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                    this.memoizedHashCode = hashCode2;
                    return hashCode2;
                }

                public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProjectLocaleOrBuilder {
                    private int bitField0_;
                    private Object lastAccessedProjectId_ = "";

                    public static final Descriptors.Descriptor getDescriptor() {
                        return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_descriptor;
                    }

                    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                        return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_fieldAccessorTable.ensureFieldAccessorsInitialized(ProjectLocale.class, Builder.class);
                    }

                    private Builder() {
                        maybeForceBuilderInitialization();
                    }

                    private void maybeForceBuilderInitialization() {
                        // No nested message fields to initialize.
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        }
                    }

                    private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                        super(builderParent);
                        maybeForceBuilderInitialization();
                    }

                    public Builder clear() {
                        super.clear();
                        this.lastAccessedProjectId_ = "";
                        this.bitField0_ &= -2;
                        return this;
                    }

                    public Descriptors.Descriptor getDescriptorForType() {
                        return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_ProjectLocale_descriptor;
                    }

                    public ProjectLocale getDefaultInstanceForType() {
                        return ProjectLocale.getDefaultInstance();
                    }

                    public ProjectLocale build() {
                        ProjectLocale buildPartial = buildPartial();
                        if (buildPartial.isInitialized()) {
                            return buildPartial;
                        }
                        throw newUninitializedMessageException(buildPartial);
                    }

                    public ProjectLocale buildPartial() {
                        ProjectLocale projectLocale = new ProjectLocale((GeneratedMessageV3.Builder<?>) this);
                        int fromBitField0_ = this.bitField0_;
                        int toBitField0_ = (fromBitField0_ & 1) != 0 ? 1 : 0;
                        projectLocale.lastAccessedProjectId_ = this.lastAccessedProjectId_;
                        projectLocale.bitField0_ = toBitField0_;
                        onBuilt();
                        return projectLocale;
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

                    public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                        return (Builder) super.setUnknownFields(unknownFieldSet);
                    }

                    public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                        return (Builder) super.mergeUnknownFields(unknownFieldSet);
                    }

                    public Builder mergeFrom(Message message) {
                        if (message instanceof ProjectLocale) {
                            return mergeFrom((ProjectLocale) message);
                        }
                        super.mergeFrom(message);
                        return this;
                    }

                    public Builder mergeFrom(ProjectLocale projectLocale) {
                        if (projectLocale == ProjectLocale.getDefaultInstance()) {
                            return this;
                        }
                        if (projectLocale.hasLastAccessedProjectId()) {
                            this.bitField0_ |= 1;
                            this.lastAccessedProjectId_ = projectLocale.lastAccessedProjectId_;
                            onChanged();
                        }
                        mergeUnknownFields(projectLocale.unknownFields);
                        onChanged();
                        return this;
                    }

                    public final boolean isInitialized() {
                        return true;
                    }

                    public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                        ProjectLocale projectLocale = null;
                        ProjectLocale projectLocale2;
                        try {
                            try {
                                projectLocale2 = (ProjectLocale) ProjectLocale.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                            } catch (InvalidProtocolBufferException e) {
                                projectLocale = (ProjectLocale) e.unfinishedMessage;
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable th) {
                            // Keep whatever was parsed before the failure.
                            if (projectLocale != null) {
                                mergeFrom(projectLocale);
                            }
                            throw th;
                        }
                        if (projectLocale2 != null) {
                            mergeFrom(projectLocale2);
                        }
                        return this;
                    }

                    public boolean hasLastAccessedProjectId() {
                        return (this.bitField0_ & 1) != 0;
                    }

                    public String getLastAccessedProjectId() {
                        Object obj = this.lastAccessedProjectId_;
                        if (obj instanceof String) {
                            return (String) obj;
                        }
                        String stringUtf8 = ((ByteString) obj).toStringUtf8();
                        this.lastAccessedProjectId_ = stringUtf8;
                        return stringUtf8;
                    }

                    public ByteString getLastAccessedProjectIdBytes() {
                        Object obj = this.lastAccessedProjectId_;
                        if (obj instanceof String) {
                            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                            this.lastAccessedProjectId_ = copyFromUtf8;
                            return copyFromUtf8;
                        }
                        return (ByteString) obj;
                    }

                    public Builder setLastAccessedProjectId(String str) {
                        str.getClass();
                        this.bitField0_ |= 1;
                        this.lastAccessedProjectId_ = str;
                        onChanged();
                        return this;
                    }

                    public Builder clearLastAccessedProjectId() {
                        this.bitField0_ &= -2;
                        this.lastAccessedProjectId_ = ProjectLocale.getDefaultInstance().getLastAccessedProjectId();
                        onChanged();
                        return this;
                    }

                    public Builder setLastAccessedProjectIdBytes(ByteString byteString) {
                        byteString.getClass();
                        AbstractMessageLite.checkByteStringIsUtf8(byteString);
                        this.bitField0_ |= 1;
                        this.lastAccessedProjectId_ = byteString;
                        onChanged();
                        return this;
                    }
                }
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TeamLocaleOrBuilder {
                private int bitField0_;
                private Object defaultTeamId_ = "";
                private Object lastAccessedTeamId_ = "";
                private SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> projectLocaleBuilder_;
                private ProjectLocale projectLocale_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_fieldAccessorTable.ensureFieldAccessorsInitialized(TeamLocale.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getProjectLocaleFieldBuilder();
                    }
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    maybeForceBuilderInitialization();
                }

                public Builder clear() {
                    super.clear();
                    this.defaultTeamId_ = "";
                    this.bitField0_ &= -2;
                    this.lastAccessedTeamId_ = "";
                    this.bitField0_ &= -3;
                    if (this.projectLocaleBuilder_ == null) {
                        this.projectLocale_ = null;
                    } else {
                        this.projectLocaleBuilder_.clear();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return UserStateProtos.internal_static_com_zoho_common_settings_UserState_TeamLocale_descriptor;
                }

                public TeamLocale getDefaultInstanceForType() {
                    return TeamLocale.getDefaultInstance();
                }

                public TeamLocale build() {
                    TeamLocale buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw newUninitializedMessageException(buildPartial);
                }

                public TeamLocale buildPartial() {
                    TeamLocale teamLocale = new TeamLocale((GeneratedMessageV3.Builder<?>) this);
                    int toBitField0_ = (this.bitField0_ & 1) != 0 ? 1 : 0;
                    teamLocale.defaultTeamId_ = this.defaultTeamId_;
                    if ((this.bitField0_ & 2) != 0) {
                        toBitField0_ |= 2;
                    }
                    teamLocale.lastAccessedTeamId_ = this.lastAccessedTeamId_;
                    if ((this.bitField0_ & 4) != 0) {
                        SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> singleFieldBuilderV3 = this.projectLocaleBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            teamLocale.projectLocale_ = this.projectLocale_;
                        } else {
                            teamLocale.projectLocale_ = (ProjectLocale) singleFieldBuilderV3.build();
                        }
                        toBitField0_ |= 4;
                    }
                    teamLocale.bitField0_ = toBitField0_;
                    onBuilt();
                    return teamLocale;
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

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof TeamLocale) {
                        return mergeFrom((TeamLocale) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(TeamLocale teamLocale) {
                    if (teamLocale == TeamLocale.getDefaultInstance()) {
                        return this;
                    }
                    if (teamLocale.hasDefaultTeamId()) {
                        this.bitField0_ |= 1;
                        this.defaultTeamId_ = teamLocale.defaultTeamId_;
                        onChanged();
                    }
                    if (teamLocale.hasLastAccessedTeamId()) {
                        this.bitField0_ |= 2;
                        this.lastAccessedTeamId_ = teamLocale.lastAccessedTeamId_;
                        onChanged();
                    }
                    if (teamLocale.hasProjectLocale()) {
                        mergeProjectLocale(teamLocale.getProjectLocale());
                    }
                    mergeUnknownFields(teamLocale.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    TeamLocale teamLocale = null;
                    TeamLocale teamLocale2;
                    try {
                        try {
                            teamLocale2 = (TeamLocale) TeamLocale.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            teamLocale = (TeamLocale) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        // Keep whatever was parsed before the failure.
                        if (teamLocale != null) {
                            mergeFrom(teamLocale);
                        }
                        throw th;
                    }
                    if (teamLocale2 != null) {
                        mergeFrom(teamLocale2);
                    }
                    return this;
                }

                public boolean hasDefaultTeamId() {
                    return (this.bitField0_ & 1) != 0;
                }

                public String getDefaultTeamId() {
                    Object obj = this.defaultTeamId_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.defaultTeamId_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getDefaultTeamIdBytes() {
                    Object obj = this.defaultTeamId_;
                    if (obj instanceof String) {
                        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                        this.defaultTeamId_ = copyFromUtf8;
                        return copyFromUtf8;
                    }
                    return (ByteString) obj;
                }

                public Builder setDefaultTeamId(String str) {
                    str.getClass();
                    this.bitField0_ |= 1;
                    this.defaultTeamId_ = str;
                    onChanged();
                    return this;
                }

                public Builder clearDefaultTeamId() {
                    this.bitField0_ &= -2;
                    this.defaultTeamId_ = TeamLocale.getDefaultInstance().getDefaultTeamId();
                    onChanged();
                    return this;
                }

                public Builder setDefaultTeamIdBytes(ByteString byteString) {
                    byteString.getClass();
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 1;
                    this.defaultTeamId_ = byteString;
                    onChanged();
                    return this;
                }

                public boolean hasLastAccessedTeamId() {
                    return (this.bitField0_ & 2) != 0;
                }

                public String getLastAccessedTeamId() {
                    Object obj = this.lastAccessedTeamId_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.lastAccessedTeamId_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getLastAccessedTeamIdBytes() {
                    Object obj = this.lastAccessedTeamId_;
                    if (obj instanceof String) {
                        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                        this.lastAccessedTeamId_ = copyFromUtf8;
                        return copyFromUtf8;
                    }
                    return (ByteString) obj;
                }

                public Builder setLastAccessedTeamId(String str) {
                    str.getClass();
                    this.bitField0_ |= 2;
                    this.lastAccessedTeamId_ = str;
                    onChanged();
                    return this;
                }

                public Builder clearLastAccessedTeamId() {
                    this.bitField0_ &= -3;
                    this.lastAccessedTeamId_ = TeamLocale.getDefaultInstance().getLastAccessedTeamId();
                    onChanged();
                    return this;
                }

                public Builder setLastAccessedTeamIdBytes(ByteString byteString) {
                    byteString.getClass();
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 2;
                    this.lastAccessedTeamId_ = byteString;
                    onChanged();
                    return this;
                }

                public boolean hasProjectLocale() {
                    return (this.bitField0_ & 4) != 0;
                }

                public ProjectLocale getProjectLocale() {
                    SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> singleFieldBuilderV3 = this.projectLocaleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        ProjectLocale projectLocale = this.projectLocale_;
                        return projectLocale == null ? ProjectLocale.getDefaultInstance() : projectLocale;
                    }
                    return (ProjectLocale) singleFieldBuilderV3.getMessage();
                }

                public Builder setProjectLocale(ProjectLocale projectLocale) {
                    SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> singleFieldBuilderV3 = this.projectLocaleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        projectLocale.getClass();
                        this.projectLocale_ = projectLocale;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(projectLocale);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder setProjectLocale(ProjectLocale.Builder builder) {
                    SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> singleFieldBuilderV3 = this.projectLocaleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.projectLocale_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder mergeProjectLocale(ProjectLocale projectLocale) {
                    SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> singleFieldBuilderV3 = this.projectLocaleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 4) == 0 || this.projectLocale_ == null || this.projectLocale_ == ProjectLocale.getDefaultInstance()) {
                            this.projectLocale_ = projectLocale;
                        } else {
                            this.projectLocale_ = ProjectLocale.newBuilder(this.projectLocale_).mergeFrom(projectLocale).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(projectLocale);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder clearProjectLocale() {
                    SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> singleFieldBuilderV3 = this.projectLocaleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.projectLocale_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                public ProjectLocale.Builder getProjectLocaleBuilder() {
                    this.bitField0_ |= 4;
                    onChanged();
                    return (ProjectLocale.Builder) getProjectLocaleFieldBuilder().getBuilder();
                }

                public ProjectLocaleOrBuilder getProjectLocaleOrBuilder() {
                    SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> singleFieldBuilderV3 = this.projectLocaleBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (ProjectLocaleOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    ProjectLocale projectLocale = this.projectLocale_;
                    return projectLocale == null ? ProjectLocale.getDefaultInstance() : projectLocale;
                }

                private SingleFieldBuilderV3<ProjectLocale, ProjectLocale.Builder, ProjectLocaleOrBuilder> getProjectLocaleFieldBuilder() {
                    if (this.projectLocaleBuilder_ == null) {
                        this.projectLocaleBuilder_ = new SingleFieldBuilderV3<>(getProjectLocale(), getParentForChildren(), isClean());
                        this.projectLocale_ = null;
                    }
                    return this.projectLocaleBuilder_;
                }
            }
        }
    }
}
