package com.zoho.common;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UserLibraryProtos {
    // Serialized descriptor of common/userlibrary.proto
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0018common/userlibrary.proto\u0012\u000fcom.zoho.common\"\u00b9\u0002\n\u000bUserLibrary\u0012;\n\nlibraryKit\u0018\u0001 \u0003(\u000b2'.com.zoho.common.UserLibrary.LibraryKit\u001a\u00ec\u0001\n\nLibraryKit\u0012\u000f\n\u0002id\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012^\n\u0016documentVersionMapping\u0018\u0002 \u0003(\u000b2>.com.zoho.common.UserLibrary.LibraryKit.DocumentVersionMapping\u001af\n\u0016DocumentVersionMapping\u0012\u0017\n\ndocumentId\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0016\n\tversionId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001B\r\n\u000b_documentIdB\f\n\n_versionIdB\u0005\n\u0003_idB$\n\u000fcom.zoho.commonB\u0011UserLibraryProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_com_zoho_common_UserLibrary_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_UserLibrary_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_UserLibrary_LibraryKit_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_UserLibrary_LibraryKit_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_fieldAccessorTable;

    static {
        String[] libraryFieldNames = {"LibraryKit"};
        internal_static_com_zoho_common_UserLibrary_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_UserLibrary_descriptor,
                libraryFieldNames);
        internal_static_com_zoho_common_UserLibrary_LibraryKit_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_UserLibrary_descriptor.getNestedTypes()
                .get(0);
        String[] kitFieldNames = {"Id", "DocumentVersionMapping", "Id"};
        internal_static_com_zoho_common_UserLibrary_LibraryKit_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_UserLibrary_LibraryKit_descriptor,
                kitFieldNames);
        internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_UserLibrary_LibraryKit_descriptor.getNestedTypes()
                .get(0);
        String[] mappingFieldNames = {"DocumentId", "VersionId", "DocumentId", "VersionId"};
        internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_descriptor,
                mappingFieldNames);
    }

    private UserLibraryProtos() {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite lite) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class UserLibrary extends GeneratedMessageV3 implements UserLibraryOrBuilder {
        public static final int LIBRARYKIT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final UserLibrary DEFAULT_INSTANCE = new UserLibrary();
        private static final Parser<UserLibrary> PARSER = new AbstractParser<UserLibrary>() {
            @Override
            public UserLibrary parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return new UserLibrary(stream, lite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<LibraryKit> libraryKit_;

        public static boolean access$3200() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static boolean access$3500() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static UserLibrary getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_descriptor;
        }

        public static UserLibrary.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserLibrary parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static UserLibrary parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return (UserLibrary) PARSER.parseFrom(buffer);
        }

        public static Parser<UserLibrary> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof UserLibrary)) {
                return super.equals(o);
            }
            UserLibrary library = (UserLibrary) o;
            if (!getLibraryKitList().equals(library.getLibraryKitList())) {
                return false;
            }
            if (!unknownFields.equals(library.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public LibraryKit getLibraryKit(int index) {
            return libraryKit_.get(index);
        }

        @Override
        public int getLibraryKitCount() {
            return libraryKit_.size();
        }

        @Override
        public List<LibraryKit> getLibraryKitList() {
            return libraryKit_;
        }

        @Override
        public LibraryKitOrBuilder getLibraryKitOrBuilder(int index) {
            return libraryKit_.get(index);
        }

        @Override
        public List<? extends LibraryKitOrBuilder> getLibraryKitOrBuilderList() {
            return libraryKit_;
        }

        @Override
        public Parser<UserLibrary> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            for (int index = 0; index < libraryKit_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(1, libraryKit_.get(index));
            }
            return this.memoizedSize = unknownFields.getSerializedSize() + size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            int result = (getLibraryKitCount() > 0
                    ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getLibraryKitList().hashCode() : hash) * 29;
            return this.memoizedHashCode = unknownFields.hashCode() + result;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(UserLibrary.class, UserLibrary.Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new UserLibrary();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            for (int index = 0; index < libraryKit_.size(); index++) {
                stream.writeMessage(1, libraryKit_.get(index));
            }
            unknownFields.writeTo(stream);
        }

        public static UserLibrary.Builder newBuilder(UserLibrary library) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(library);
        }

        public static UserLibrary parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return (UserLibrary) PARSER.parseFrom(buffer, lite);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        private UserLibrary(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static UserLibrary parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static UserLibrary parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return (UserLibrary) PARSER.parseFrom(string);
        }

        @Override
        public UserLibrary getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public UserLibrary.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new UserLibrary.Builder() : new UserLibrary.Builder().mergeFrom(this);
        }

        public static UserLibrary parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return (UserLibrary) PARSER.parseFrom(string, lite);
        }

        @Override
        public UserLibrary.Builder newBuilderForType() {
            return newBuilder();
        }

        private UserLibrary() {
            libraryKit_ = Collections.emptyList();
        }

        public static UserLibrary parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UserLibrary) PARSER.parseFrom(data);
        }

        @Override
        public UserLibrary.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new UserLibrary.Builder(parent);
        }

        public static UserLibrary parseFrom(byte[] data, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return (UserLibrary) PARSER.parseFrom(data, lite);
        }

        public static UserLibrary parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        private UserLibrary(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            this();
            lite.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder builder = UnknownFieldSet.Builder._access$000();
            int done = 0;
            int mutableBits = 0;
            while (done == 0) {
                try {
                    try {
                        int readTag = stream.readTag();
                        if (readTag != 0) {
                            // field 1 (libraryKit), length-delimited
                            if (readTag == 10) {
                                if (mutableBits == 0) {
                                    libraryKit_ = new ArrayList<>();
                                    mutableBits = 1;
                                }
                                libraryKit_.add(stream.readMessage(LibraryKit.parser(), lite));
                                continue;
                            }
                            if (parseUnknownField(stream, builder, lite, readTag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    if (mutableBits != 0) {
                        libraryKit_ = Collections.unmodifiableList(libraryKit_);
                    }
                    unknownFields = builder.build_2();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            if (mutableBits != 0) {
                libraryKit_ = Collections.unmodifiableList(libraryKit_);
            }
            unknownFields = builder.build_2();
            makeExtensionsImmutable();
        }

        public static UserLibrary parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static UserLibrary parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static UserLibrary parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<UserLibrary.Builder>
                implements UserLibraryOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_;
            private List<LibraryKit> libraryKit_ = Collections.emptyList();

            private void ensureLibraryKitIsMutable() {
                if ((bitField0_ & 1) == 0) {
                    libraryKit_ = new ArrayList<>(libraryKit_);
                    bitField0_ |= 1;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_descriptor;
            }

            private RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> getLibraryKitFieldBuilder() {
                if (libraryKitBuilder_ == null) {
                    libraryKitBuilder_ = new RepeatedFieldBuilderV3<>(libraryKit_, (bitField0_ & 1) != 0,
                            getParentForChildren(), isClean());
                    libraryKit_ = null;
                }
                return libraryKitBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (UserLibrary.access$3200()) {
                    getLibraryKitFieldBuilder();
                }
            }

            public UserLibrary.Builder addAllLibraryKit(Iterable<? extends LibraryKit> iterable) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    ensureLibraryKitIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, libraryKit_);
                    onChanged();
                } else {
                    libraryKitBuilder_.addAllMessages$1(iterable);
                }
                return this;
            }

            public UserLibrary.Builder addLibraryKit(LibraryKit kit) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    kit.getClass();
                    ensureLibraryKitIsMutable();
                    libraryKit_.add(kit);
                    onChanged();
                } else {
                    libraryKitBuilder_.addMessage(kit);
                }
                return this;
            }

            public LibraryKit.Builder addLibraryKitBuilder() {
                return (LibraryKit.Builder) getLibraryKitFieldBuilder().addBuilder(LibraryKit.getDefaultInstance());
            }

            public UserLibrary.Builder clearLibraryKit() {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    libraryKit_ = Collections.emptyList();
                    bitField0_ &= ~1;
                    onChanged();
                } else {
                    libraryKitBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_descriptor;
            }

            @Override
            public LibraryKit getLibraryKit(int index) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    return libraryKit_.get(index);
                }
                return (LibraryKit) libraryKitBuilder_.getMessage(index, false);
            }

            public LibraryKit.Builder getLibraryKitBuilder(int index) {
                return (LibraryKit.Builder) getLibraryKitFieldBuilder().getBuilder(index);
            }

            public List<LibraryKit.Builder> getLibraryKitBuilderList() {
                return getLibraryKitFieldBuilder().getBuilderList();
            }

            @Override
            public int getLibraryKitCount() {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    return libraryKit_.size();
                }
                return libraryKitBuilder_.messages.size();
            }

            @Override
            public List<LibraryKit> getLibraryKitList() {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    return Collections.unmodifiableList(libraryKit_);
                }
                return libraryKitBuilder_.getMessageList();
            }

            @Override
            public LibraryKitOrBuilder getLibraryKitOrBuilder(int index) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    return libraryKit_.get(index);
                }
                return (LibraryKitOrBuilder) libraryKitBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends LibraryKitOrBuilder> getLibraryKitOrBuilderList() {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ != null) {
                    return libraryKitBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(libraryKit_);
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(UserLibrary.class, UserLibrary.Builder.class);
                return table;
            }

            public UserLibrary.Builder removeLibraryKit(int index) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    ensureLibraryKitIsMutable();
                    libraryKit_.remove(index);
                    onChanged();
                } else {
                    libraryKitBuilder_.remove(index);
                }
                return this;
            }

            public UserLibrary.Builder setLibraryKit(int index, LibraryKit kit) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    kit.getClass();
                    ensureLibraryKitIsMutable();
                    libraryKit_.set(index, kit);
                    onChanged();
                } else {
                    libraryKitBuilder_.setMessage(index, kit);
                }
                return this;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public UserLibrary.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public UserLibrary build() {
                UserLibrary library = buildPartial();
                if (!library.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(library);
                }
                return library;
            }

            @Override
            public UserLibrary buildPartial() {
                UserLibrary library = new UserLibrary(this);
                int bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    if ((bitField0_ & 1) != 0) {
                        libraryKit_ = Collections.unmodifiableList(libraryKit_);
                        this.bitField0_ &= ~1;
                    }
                    library.libraryKit_ = libraryKit_;
                } else {
                    library.libraryKit_ = libraryKitBuilder_.build();
                }
                onBuilt();
                return library;
            }

            @Override
            public UserLibrary.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public UserLibrary getDefaultInstanceForType_2() {
                return UserLibrary.getDefaultInstance();
            }

            @Override
            public UserLibrary.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public UserLibrary.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object o) {
                return super.setRepeatedField(descriptor, index, o);
            }

            @Override
            public final UserLibrary.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            public LibraryKit.Builder addLibraryKitBuilder(int index) {
                return (LibraryKit.Builder) getLibraryKitFieldBuilder().addBuilder(index, LibraryKit.getDefaultInstance());
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public UserLibrary.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                return mergeFrom(stream, lite);
            }

            @Override
            public final UserLibrary.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            @Override
            public UserLibrary.Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    libraryKit_ = Collections.emptyList();
                    bitField0_ &= ~1;
                } else {
                    libraryKitBuilder_.clear();
                }
                return this;
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public UserLibrary.Builder addLibraryKit(int index, LibraryKit kit) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    kit.getClass();
                    ensureLibraryKitIsMutable();
                    libraryKit_.add(index, kit);
                    onChanged();
                } else {
                    libraryKitBuilder_.addMessage(index, kit);
                }
                return this;
            }

            @Override
            public UserLibrary.Builder clone() {
                return super.clone();
            }

            @Override
            public UserLibrary.Builder mergeFrom(Message message) {
                if (message instanceof UserLibrary) {
                    return mergeFrom((UserLibrary) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public UserLibrary.Builder setLibraryKit(int index, LibraryKit.Builder builder) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    ensureLibraryKitIsMutable();
                    libraryKit_.set(index, builder.build());
                    onChanged();
                } else {
                    libraryKitBuilder_.setMessage(index, builder.build());
                }
                return this;
            }

            public UserLibrary.Builder mergeFrom(UserLibrary library) {
                if (library == UserLibrary.getDefaultInstance()) {
                    return this;
                }
                if (libraryKitBuilder_ == null) {
                    if (!library.libraryKit_.isEmpty()) {
                        if (libraryKit_.isEmpty()) {
                            libraryKit_ = library.libraryKit_;
                            bitField0_ &= ~1;
                        } else {
                            ensureLibraryKitIsMutable();
                            libraryKit_.addAll(library.libraryKit_);
                        }
                        onChanged();
                    }
                } else if (!library.libraryKit_.isEmpty()) {
                    if (libraryKitBuilder_.messages.isEmpty()) {
                        libraryKitBuilder_.parent = null;
                        libraryKitBuilder_ = null;
                        libraryKit_ = library.libraryKit_;
                        bitField0_ &= ~1;
                        libraryKitBuilder_ = UserLibrary.access$3500() ? getLibraryKitFieldBuilder() : null;
                    } else {
                        libraryKitBuilder_.addAllMessages$1(library.libraryKit_);
                    }
                }
                mergeUnknownFields(library.unknownFields);
                onChanged();
                return this;
            }

            public UserLibrary.Builder addLibraryKit(LibraryKit.Builder builder) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    ensureLibraryKitIsMutable();
                    libraryKit_.add(builder.build());
                    onChanged();
                } else {
                    libraryKitBuilder_.addMessage(builder.build());
                }
                return this;
            }

            public UserLibrary.Builder addLibraryKit(int index, LibraryKit.Builder builder) {
                RepeatedFieldBuilderV3<LibraryKit, LibraryKit.Builder, LibraryKitOrBuilder> libraryKitBuilder_ = this.libraryKitBuilder_;
                if (libraryKitBuilder_ == null) {
                    ensureLibraryKitIsMutable();
                    libraryKit_.add(index, builder.build());
                    onChanged();
                } else {
                    libraryKitBuilder_.addMessage(index, builder.build());
                }
                return this;
            }

            @Override
            public UserLibrary.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                UserLibrary unfinished = null;
                UserLibrary parsed;
                try {
                    try {
                        parsed = (UserLibrary) UserLibrary.PARSER.parsePartialFrom(stream, lite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (UserLibrary) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static final class LibraryKit extends GeneratedMessageV3 implements LibraryKitOrBuilder {
            public static final int DOCUMENTVERSIONMAPPING_FIELD_NUMBER = 2;
            public static final int ID_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0L;
            private static final LibraryKit DEFAULT_INSTANCE = new LibraryKit();
            private static final Parser<LibraryKit> PARSER = new AbstractParser<LibraryKit>() {
                @Override
                public LibraryKit parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return new LibraryKit(stream, lite);
                }
            };
            private byte memoizedIsInitialized = -1;
            private volatile Object id_;
            private List<DocumentVersionMapping> documentVersionMapping_;
            private int bitField0_;

            public static boolean access$2000() {
                return GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public static boolean access$2500() {
                return GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public static void access$2800(ByteString string) throws IllegalArgumentException {
                AbstractMessageLite.checkByteStringIsUtf8(string);
            }

            public static LibraryKit getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_descriptor;
            }

            public static LibraryKit.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static LibraryKit parseDelimitedFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
            }

            public static LibraryKit parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                return (LibraryKit) PARSER.parseFrom(buffer);
            }

            public static Parser<LibraryKit> parser() {
                return PARSER;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof LibraryKit)) {
                    return super.equals(o);
                }
                LibraryKit kit = (LibraryKit) o;
                if (hasId() != kit.hasId()) {
                    return false;
                }
                if (hasId() && !getId().equals(kit.getId())) {
                    return false;
                }
                if (!getDocumentVersionMappingList().equals(kit.getDocumentVersionMappingList())) {
                    return false;
                }
                if (!unknownFields.equals(kit.unknownFields)) {
                    return false;
                }
                return true;
            }

            @Override
            public DocumentVersionMapping getDocumentVersionMapping(int index) {
                return documentVersionMapping_.get(index);
            }

            @Override
            public int getDocumentVersionMappingCount() {
                return documentVersionMapping_.size();
            }

            @Override
            public List<DocumentVersionMapping> getDocumentVersionMappingList() {
                return documentVersionMapping_;
            }

            @Override
            public DocumentVersionMappingOrBuilder getDocumentVersionMappingOrBuilder(int index) {
                return documentVersionMapping_.get(index);
            }

            @Override
            public List<? extends DocumentVersionMappingOrBuilder> getDocumentVersionMappingOrBuilderList() {
                return documentVersionMapping_;
            }

            @Override
            public String getId() {
                Object id_ = this.id_;
                if (id_ instanceof String) {
                    return (String) id_;
                }
                String s = ((ByteString) id_).toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override
            public ByteString getIdBytes() {
                Object id_ = this.id_;
                if (id_ instanceof String) {
                    ByteString string = ByteString.copyFromUtf8((String) id_);
                    this.id_ = string;
                    return string;
                }
                return (ByteString) id_;
            }

            @Override
            public Parser<LibraryKit> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int hasIdBit = bitField0_ & 1;
                int index = 0;
                int computeStringSize;
                if (hasIdBit != 0) {
                    computeStringSize = GeneratedMessageV3.computeStringSize(1, id_);
                } else {
                    computeStringSize = 0;
                }
                for (; index < documentVersionMapping_.size(); index++) {
                    computeStringSize += CodedOutputStream.computeMessageSize(2, documentVersionMapping_.get(index));
                }
                return this.memoizedSize = unknownFields.getSerializedSize() + computeStringSize;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            @Override
            public boolean hasId() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public int hashCode() {
                int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = getDescriptor().hashCode() + 779;
                if (hasId()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getId().hashCode();
                }
                int result = (getDocumentVersionMappingCount() > 0
                        ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53)
                        + getDocumentVersionMappingList().hashCode() : hash) * 29;
                return this.memoizedHashCode = unknownFields.hashCode() + result;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(LibraryKit.class, LibraryKit.Builder.class);
                return table;
            }

            @Override
            public final boolean isInitialized() {
                byte memoizedIsInitialized = this.memoizedIsInitialized;
                if (memoizedIsInitialized == 1) {
                    return true;
                }
                if (memoizedIsInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new LibraryKit();
            }

            @Override
            public void writeTo(CodedOutputStream stream) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(stream, 1, id_);
                }
                for (int index = 0; index < documentVersionMapping_.size(); index++) {
                    stream.writeMessage(2, documentVersionMapping_.get(index));
                }
                unknownFields.writeTo(stream);
            }

            public static LibraryKit.Builder newBuilder(LibraryKit kit) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(kit);
            }

            public static LibraryKit parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (LibraryKit) PARSER.parseFrom(buffer, lite);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            private LibraryKit(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public static LibraryKit parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
            }

            public static LibraryKit parseFrom(ByteString string) throws InvalidProtocolBufferException {
                return (LibraryKit) PARSER.parseFrom(string);
            }

            @Override
            public LibraryKit getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public LibraryKit.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new LibraryKit.Builder() : new LibraryKit.Builder().mergeFrom(this);
            }

            public static LibraryKit parseFrom(ByteString string, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (LibraryKit) PARSER.parseFrom(string, lite);
            }

            @Override
            public LibraryKit.Builder newBuilderForType() {
                return newBuilder();
            }

            private LibraryKit() {
                id_ = "";
                documentVersionMapping_ = Collections.emptyList();
            }

            public static LibraryKit parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (LibraryKit) PARSER.parseFrom(data);
            }

            @Override
            public LibraryKit.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new LibraryKit.Builder(parent);
            }

            public static LibraryKit parseFrom(byte[] data, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return (LibraryKit) PARSER.parseFrom(data, lite);
            }

            public static LibraryKit parseFrom(InputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            private LibraryKit(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                this();
                lite.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder builder = UnknownFieldSet.Builder._access$000();
                int done = 0;
                int mutableBits = 0;
                while (done == 0) {
                    try {
                        try {
                            int readTag = stream.readTag();
                            if (readTag != 0) {
                                // field 1 (id), length-delimited
                                if (readTag == 10) {
                                    String s = stream.readStringRequireUtf8();
                                    bitField0_ = 1 | bitField0_;
                                    id_ = s;
                                    continue;
                                }
                                // field 2 (documentVersionMapping), length-delimited
                                if (readTag == 18) {
                                    if ((mutableBits & 2) == 0) {
                                        documentVersionMapping_ = new ArrayList<>();
                                        mutableBits = 2;
                                    }
                                    documentVersionMapping_
                                            .add(stream.readMessage(DocumentVersionMapping.parser(), lite));
                                    continue;
                                }
                                if (parseUnknownField(stream, builder, lite, readTag)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                            wrapped.unfinishedMessage = this;
                            throw wrapped;
                        }
                    } catch (Throwable e) {
                        if ((mutableBits & 2) != 0) {
                            documentVersionMapping_ = Collections.unmodifiableList(documentVersionMapping_);
                        }
                        unknownFields = builder.build_2();
                        makeExtensionsImmutable();
                        throw e;
                    }
                }
                if ((mutableBits & 2) != 0) {
                    documentVersionMapping_ = Collections.unmodifiableList(documentVersionMapping_);
                }
                unknownFields = builder.build_2();
                makeExtensionsImmutable();
            }

            public static LibraryKit parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static LibraryKit parseFrom(CodedInputStream stream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream);
            }

            public static LibraryKit parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<LibraryKit.Builder>
                    implements LibraryKitOrBuilder {
                private int bitField0_;
                private RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_;
                private Object id_ = "";
                private List<DocumentVersionMapping> documentVersionMapping_ = Collections.emptyList();

                private void ensureDocumentVersionMappingIsMutable() {
                    if ((bitField0_ & 2) == 0) {
                        documentVersionMapping_ = new ArrayList<>(documentVersionMapping_);
                        bitField0_ |= 2;
                    }
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_descriptor;
                }

                private RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> getDocumentVersionMappingFieldBuilder() {
                    if (documentVersionMappingBuilder_ == null) {
                        documentVersionMappingBuilder_ = new RepeatedFieldBuilderV3<>(documentVersionMapping_,
                                (bitField0_ & 2) != 0, getParentForChildren(), isClean());
                        documentVersionMapping_ = null;
                    }
                    return documentVersionMappingBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (LibraryKit.access$2000()) {
                        getDocumentVersionMappingFieldBuilder();
                    }
                }

                public LibraryKit.Builder addAllDocumentVersionMapping(Iterable<? extends DocumentVersionMapping> iterable) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        ensureDocumentVersionMappingIsMutable();
                        AbstractMessageLite.Builder.addAll(iterable, documentVersionMapping_);
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.addAllMessages$1(iterable);
                    }
                    return this;
                }

                public LibraryKit.Builder addDocumentVersionMapping(DocumentVersionMapping mapping) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        mapping.getClass();
                        ensureDocumentVersionMappingIsMutable();
                        documentVersionMapping_.add(mapping);
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.addMessage(mapping);
                    }
                    return this;
                }

                public DocumentVersionMapping.Builder addDocumentVersionMappingBuilder() {
                    return (DocumentVersionMapping.Builder) getDocumentVersionMappingFieldBuilder()
                            .addBuilder(DocumentVersionMapping.getDefaultInstance());
                }

                public LibraryKit.Builder clearDocumentVersionMapping() {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        documentVersionMapping_ = Collections.emptyList();
                        bitField0_ &= ~2;
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.clear();
                    }
                    return this;
                }

                public LibraryKit.Builder clearId() {
                    bitField0_ &= ~1;
                    id_ = LibraryKit.getDefaultInstance().getId();
                    onChanged();
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_descriptor;
                }

                @Override
                public DocumentVersionMapping getDocumentVersionMapping(int index) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        return documentVersionMapping_.get(index);
                    }
                    return (DocumentVersionMapping) documentVersionMappingBuilder_.getMessage(index, false);
                }

                public DocumentVersionMapping.Builder getDocumentVersionMappingBuilder(int index) {
                    return (DocumentVersionMapping.Builder) getDocumentVersionMappingFieldBuilder().getBuilder(index);
                }

                public List<DocumentVersionMapping.Builder> getDocumentVersionMappingBuilderList() {
                    return getDocumentVersionMappingFieldBuilder().getBuilderList();
                }

                @Override
                public int getDocumentVersionMappingCount() {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        return documentVersionMapping_.size();
                    }
                    return documentVersionMappingBuilder_.messages.size();
                }

                @Override
                public List<DocumentVersionMapping> getDocumentVersionMappingList() {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        return Collections.unmodifiableList(documentVersionMapping_);
                    }
                    return documentVersionMappingBuilder_.getMessageList();
                }

                @Override
                public DocumentVersionMappingOrBuilder getDocumentVersionMappingOrBuilder(int index) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        return documentVersionMapping_.get(index);
                    }
                    return (DocumentVersionMappingOrBuilder) documentVersionMappingBuilder_.getMessageOrBuilder(index);
                }

                @Override
                public List<? extends DocumentVersionMappingOrBuilder> getDocumentVersionMappingOrBuilderList() {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ != null) {
                        return documentVersionMappingBuilder_.getMessageOrBuilderList();
                    }
                    return Collections.unmodifiableList(documentVersionMapping_);
                }

                @Override
                public String getId() {
                    Object id_ = this.id_;
                    if (!(id_ instanceof String)) {
                        String s = ((ByteString) id_).toStringUtf8();
                        this.id_ = s;
                        return s;
                    }
                    return (String) id_;
                }

                @Override
                public ByteString getIdBytes() {
                    Object id_ = this.id_;
                    if (id_ instanceof String) {
                        ByteString string = ByteString.copyFromUtf8((String) id_);
                        this.id_ = string;
                        return string;
                    }
                    return (ByteString) id_;
                }

                @Override
                public boolean hasId() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(LibraryKit.class, LibraryKit.Builder.class);
                    return table;
                }

                public LibraryKit.Builder removeDocumentVersionMapping(int index) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        ensureDocumentVersionMappingIsMutable();
                        documentVersionMapping_.remove(index);
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.remove(index);
                    }
                    return this;
                }

                public LibraryKit.Builder setDocumentVersionMapping(int index, DocumentVersionMapping mapping) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        mapping.getClass();
                        ensureDocumentVersionMappingIsMutable();
                        documentVersionMapping_.set(index, mapping);
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.setMessage(index, mapping);
                    }
                    return this;
                }

                public LibraryKit.Builder setId(String id_) {
                    id_.getClass();
                    bitField0_ |= 1;
                    this.id_ = id_;
                    onChanged();
                    return this;
                }

                public LibraryKit.Builder setIdBytes(ByteString id_) {
                    id_.getClass();
                    LibraryKit.access$2800(id_);
                    bitField0_ |= 1;
                    this.id_ = id_;
                    onChanged();
                    return this;
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                @Override
                public LibraryKit.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.addRepeatedField(descriptor, o);
                }

                @Override
                public LibraryKit build() {
                    LibraryKit kit = buildPartial();
                    if (!kit.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(kit);
                    }
                    return kit;
                }

                @Override
                public LibraryKit buildPartial() {
                    LibraryKit kit = new LibraryKit(this);
                    int bitField0_ = this.bitField0_;
                    int resultBits = 1;
                    if ((bitField0_ & 1) == 0) {
                        resultBits = 0;
                    }
                    kit.id_ = id_;
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        if ((this.bitField0_ & 2) != 0) {
                            documentVersionMapping_ = Collections.unmodifiableList(documentVersionMapping_);
                            this.bitField0_ &= ~2;
                        }
                        kit.documentVersionMapping_ = documentVersionMapping_;
                    } else {
                        kit.documentVersionMapping_ = documentVersionMappingBuilder_.build();
                    }
                    kit.bitField0_ = resultBits;
                    onBuilt();
                    return kit;
                }

                @Override
                public LibraryKit.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                    return super.clearField(descriptor);
                }

                @Override
                public LibraryKit getDefaultInstanceForType_2() {
                    return LibraryKit.getDefaultInstance();
                }

                @Override
                public LibraryKit.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                    return super.setField(descriptor, o);
                }

                @Override
                public LibraryKit.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object o) {
                    return super.setRepeatedField(descriptor, index, o);
                }

                @Override
                public final LibraryKit.Builder setUnknownFields(UnknownFieldSet set) {
                    return super.setUnknownFields(set);
                }

                public DocumentVersionMapping.Builder addDocumentVersionMappingBuilder(int index) {
                    return (DocumentVersionMapping.Builder) getDocumentVersionMappingFieldBuilder()
                            .addBuilder(index, DocumentVersionMapping.getDefaultInstance());
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public LibraryKit.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                    return super.clearOneof(descriptor);
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    return mergeFrom(stream, lite);
                }

                @Override
                public final LibraryKit.Builder mergeUnknownFields(UnknownFieldSet set) {
                    return super.mergeUnknownFields(set);
                }

                @Override
                public LibraryKit.Builder clear() {
                    super.clear();
                    id_ = "";
                    bitField0_ &= ~1;
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        documentVersionMapping_ = Collections.emptyList();
                        bitField0_ &= ~2;
                    } else {
                        documentVersionMappingBuilder_.clear();
                    }
                    return this;
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                public LibraryKit.Builder addDocumentVersionMapping(int index, DocumentVersionMapping mapping) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        mapping.getClass();
                        ensureDocumentVersionMappingIsMutable();
                        documentVersionMapping_.add(index, mapping);
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.addMessage(index, mapping);
                    }
                    return this;
                }

                @Override
                public LibraryKit.Builder clone() {
                    return super.clone();
                }

                @Override
                public LibraryKit.Builder mergeFrom(Message message) {
                    if (message instanceof LibraryKit) {
                        return mergeFrom((LibraryKit) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public LibraryKit.Builder setDocumentVersionMapping(int index, DocumentVersionMapping.Builder builder) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        ensureDocumentVersionMappingIsMutable();
                        documentVersionMapping_.set(index, builder.build());
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.setMessage(index, builder.build());
                    }
                    return this;
                }

                public LibraryKit.Builder mergeFrom(LibraryKit kit) {
                    if (kit == LibraryKit.getDefaultInstance()) {
                        return this;
                    }
                    if (kit.hasId()) {
                        bitField0_ |= 1;
                        id_ = kit.id_;
                        onChanged();
                    }
                    if (documentVersionMappingBuilder_ == null) {
                        if (!kit.documentVersionMapping_.isEmpty()) {
                            if (documentVersionMapping_.isEmpty()) {
                                documentVersionMapping_ = kit.documentVersionMapping_;
                                bitField0_ &= ~2;
                            } else {
                                ensureDocumentVersionMappingIsMutable();
                                documentVersionMapping_.addAll(kit.documentVersionMapping_);
                            }
                            onChanged();
                        }
                    } else if (!kit.documentVersionMapping_.isEmpty()) {
                        if (documentVersionMappingBuilder_.messages.isEmpty()) {
                            documentVersionMappingBuilder_.parent = null;
                            documentVersionMappingBuilder_ = null;
                            documentVersionMapping_ = kit.documentVersionMapping_;
                            bitField0_ &= ~2;
                            documentVersionMappingBuilder_ = LibraryKit.access$2500()
                                    ? getDocumentVersionMappingFieldBuilder() : null;
                        } else {
                            documentVersionMappingBuilder_.addAllMessages$1(kit.documentVersionMapping_);
                        }
                    }
                    mergeUnknownFields(kit.unknownFields);
                    onChanged();
                    return this;
                }

                public LibraryKit.Builder addDocumentVersionMapping(DocumentVersionMapping.Builder builder) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        ensureDocumentVersionMappingIsMutable();
                        documentVersionMapping_.add(builder.build());
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.addMessage(builder.build());
                    }
                    return this;
                }

                public LibraryKit.Builder addDocumentVersionMapping(int index, DocumentVersionMapping.Builder builder) {
                    RepeatedFieldBuilderV3<DocumentVersionMapping, DocumentVersionMapping.Builder, DocumentVersionMappingOrBuilder> documentVersionMappingBuilder_ = this.documentVersionMappingBuilder_;
                    if (documentVersionMappingBuilder_ == null) {
                        ensureDocumentVersionMappingIsMutable();
                        documentVersionMapping_.add(index, builder.build());
                        onChanged();
                    } else {
                        documentVersionMappingBuilder_.addMessage(index, builder.build());
                    }
                    return this;
                }

                @Override
                public LibraryKit.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    LibraryKit unfinished = null;
                    LibraryKit parsed;
                    try {
                        try {
                            parsed = (LibraryKit) LibraryKit.PARSER.parsePartialFrom(stream, lite);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (LibraryKit) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw e;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }
            }

            public static final class DocumentVersionMapping extends GeneratedMessageV3
                    implements DocumentVersionMappingOrBuilder {
                public static final int DOCUMENTID_FIELD_NUMBER = 1;
                public static final int VERSIONID_FIELD_NUMBER = 2;
                private static final long serialVersionUID = 0L;
                private static final DocumentVersionMapping DEFAULT_INSTANCE = new DocumentVersionMapping();
                private static final Parser<DocumentVersionMapping> PARSER = new AbstractParser<DocumentVersionMapping>() {
                    @Override
                    public DocumentVersionMapping parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                            throws InvalidProtocolBufferException {
                        return new DocumentVersionMapping(stream, lite);
                    }
                };
                private byte memoizedIsInitialized = -1;
                private volatile Object documentId_;
                private volatile Object versionId_;
                private int bitField0_;

                public static void access$1500(ByteString string) throws IllegalArgumentException {
                    AbstractMessageLite.checkByteStringIsUtf8(string);
                }

                public static void access$1600(ByteString string) throws IllegalArgumentException {
                    AbstractMessageLite.checkByteStringIsUtf8(string);
                }

                public static boolean access$800() {
                    return GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public static DocumentVersionMapping getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_descriptor;
                }

                public static DocumentVersionMapping.Builder newBuilder() {
                    return DEFAULT_INSTANCE.toBuilder();
                }

                public static DocumentVersionMapping parseDelimitedFrom(InputStream stream) throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
                }

                public static DocumentVersionMapping parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                    return (DocumentVersionMapping) PARSER.parseFrom(buffer);
                }

                public static Parser<DocumentVersionMapping> parser() {
                    return PARSER;
                }

                @Override
                public boolean equals(Object o) {
                    if (o == this) {
                        return true;
                    }
                    if (!(o instanceof DocumentVersionMapping)) {
                        return super.equals(o);
                    }
                    DocumentVersionMapping mapping = (DocumentVersionMapping) o;
                    if (hasDocumentId() != mapping.hasDocumentId()) {
                        return false;
                    }
                    if (hasDocumentId() && !getDocumentId().equals(mapping.getDocumentId())) {
                        return false;
                    }
                    if (hasVersionId() != mapping.hasVersionId()) {
                        return false;
                    }
                    if (hasVersionId() && !getVersionId().equals(mapping.getVersionId())) {
                        return false;
                    }
                    if (!unknownFields.equals(mapping.unknownFields)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public String getDocumentId() {
                    Object documentId_ = this.documentId_;
                    if (documentId_ instanceof String) {
                        return (String) documentId_;
                    }
                    String s = ((ByteString) documentId_).toStringUtf8();
                    this.documentId_ = s;
                    return s;
                }

                @Override
                public ByteString getDocumentIdBytes() {
                    Object documentId_ = this.documentId_;
                    if (documentId_ instanceof String) {
                        ByteString string = ByteString.copyFromUtf8((String) documentId_);
                        this.documentId_ = string;
                        return string;
                    }
                    return (ByteString) documentId_;
                }

                @Override
                public Parser<DocumentVersionMapping> getParserForType() {
                    return PARSER;
                }

                @Override
                public int getSerializedSize() {
                    int memoizedSize = this.memoizedSize;
                    if (memoizedSize != -1) {
                        return memoizedSize;
                    }
                    int computeStringSize;
                    if ((bitField0_ & 1) != 0) {
                        computeStringSize = GeneratedMessageV3.computeStringSize(1, documentId_);
                    } else {
                        computeStringSize = 0;
                    }
                    int size = (bitField0_ & 2) != 0
                            ? computeStringSize + GeneratedMessageV3.computeStringSize(2, versionId_)
                            : computeStringSize;
                    return this.memoizedSize = unknownFields.getSerializedSize() + size;
                }

                @Override
                public final UnknownFieldSet getUnknownFields() {
                    return unknownFields;
                }

                @Override
                public String getVersionId() {
                    Object versionId_ = this.versionId_;
                    if (versionId_ instanceof String) {
                        return (String) versionId_;
                    }
                    String s = ((ByteString) versionId_).toStringUtf8();
                    this.versionId_ = s;
                    return s;
                }

                @Override
                public ByteString getVersionIdBytes() {
                    Object versionId_ = this.versionId_;
                    if (versionId_ instanceof String) {
                        ByteString string = ByteString.copyFromUtf8((String) versionId_);
                        this.versionId_ = string;
                        return string;
                    }
                    return (ByteString) versionId_;
                }

                @Override
                public boolean hasDocumentId() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public boolean hasVersionId() {
                    return (bitField0_ & 2) != 0;
                }

                @Override
                public int hashCode() {
                    int memoizedHashCode = this.memoizedHashCode;
                    if (memoizedHashCode != 0) {
                        return memoizedHashCode;
                    }
                    int hash = getDescriptor().hashCode() + 779;
                    if (hasDocumentId()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getDocumentId().hashCode();
                    }
                    int result = (hasVersionId()
                            ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getVersionId().hashCode() : hash)
                            * 29;
                    return this.memoizedHashCode = unknownFields.hashCode() + result;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(DocumentVersionMapping.class,
                            DocumentVersionMapping.Builder.class);
                    return table;
                }

                @Override
                public final boolean isInitialized() {
                    byte memoizedIsInitialized = this.memoizedIsInitialized;
                    if (memoizedIsInitialized == 1) {
                        return true;
                    }
                    if (memoizedIsInitialized == 0) {
                        return false;
                    }
                    this.memoizedIsInitialized = 1;
                    return true;
                }

                @Override
                public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                    return new DocumentVersionMapping();
                }

                @Override
                public void writeTo(CodedOutputStream stream) throws IOException {
                    if ((bitField0_ & 1) != 0) {
                        GeneratedMessageV3.writeString(stream, 1, documentId_);
                    }
                    if ((bitField0_ & 2) != 0) {
                        GeneratedMessageV3.writeString(stream, 2, versionId_);
                    }
                    unknownFields.writeTo(stream);
                }

                public static DocumentVersionMapping.Builder newBuilder(DocumentVersionMapping mapping) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(mapping);
                }

                public static DocumentVersionMapping parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return (DocumentVersionMapping) PARSER.parseFrom(buffer, lite);
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public MessageLite.Builder toBuilder_2() {
                    return toBuilder();
                }

                private DocumentVersionMapping(GeneratedMessageV3.Builder<?> builder) {
                    super(builder);
                }

                public static DocumentVersionMapping parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
                }

                public static DocumentVersionMapping parseFrom(ByteString string) throws InvalidProtocolBufferException {
                    return (DocumentVersionMapping) PARSER.parseFrom(string);
                }

                @Override
                public DocumentVersionMapping getDefaultInstanceForType_2() {
                    return DEFAULT_INSTANCE;
                }

                @Override
                public MessageLite.Builder newBuilderForType_2() {
                    return newBuilderForType();
                }

                @Override
                public DocumentVersionMapping.Builder toBuilder() {
                    return this == DEFAULT_INSTANCE ? new DocumentVersionMapping.Builder()
                            : new DocumentVersionMapping.Builder().mergeFrom(this);
                }

                public static DocumentVersionMapping parseFrom(ByteString string, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return (DocumentVersionMapping) PARSER.parseFrom(string, lite);
                }

                @Override
                public DocumentVersionMapping.Builder newBuilderForType() {
                    return newBuilder();
                }

                private DocumentVersionMapping() {
                    documentId_ = "";
                    versionId_ = "";
                }

                public static DocumentVersionMapping parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return (DocumentVersionMapping) PARSER.parseFrom(data);
                }

                @Override
                public DocumentVersionMapping.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                    return new DocumentVersionMapping.Builder(parent);
                }

                public static DocumentVersionMapping parseFrom(byte[] data, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    return (DocumentVersionMapping) PARSER.parseFrom(data, lite);
                }

                public static DocumentVersionMapping parseFrom(InputStream stream) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream);
                }

                private DocumentVersionMapping(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws InvalidProtocolBufferException {
                    this();
                    lite.getClass();
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    UnknownFieldSet.Builder builder = UnknownFieldSet.Builder._access$000();
                    int done = 0;
                    while (done == 0) {
                        try {
                            try {
                                int readTag = stream.readTag();
                                if (readTag != 0) {
                                    // field 1 (documentId), length-delimited
                                    if (readTag == 10) {
                                        String s = stream.readStringRequireUtf8();
                                        bitField0_ = 1 | bitField0_;
                                        documentId_ = s;
                                        continue;
                                    }
                                    // field 2 (versionId), length-delimited
                                    if (readTag == 18) {
                                        String s = stream.readStringRequireUtf8();
                                        bitField0_ |= 2;
                                        versionId_ = s;
                                        continue;
                                    }
                                    if (parseUnknownField(stream, builder, lite, readTag)) {
                                        continue;
                                    }
                                }
                                done = 1;
                            } catch (InvalidProtocolBufferException e) {
                                e.unfinishedMessage = this;
                                throw e;
                            } catch (IOException e) {
                                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                                wrapped.unfinishedMessage = this;
                                throw wrapped;
                            }
                        } catch (Throwable e) {
                            unknownFields = builder.build_2();
                            makeExtensionsImmutable();
                            throw e;
                        }
                    }
                    unknownFields = builder.build_2();
                    makeExtensionsImmutable();
                }

                public static DocumentVersionMapping parseFrom(InputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
                }

                public static DocumentVersionMapping parseFrom(CodedInputStream stream) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream);
                }

                public static DocumentVersionMapping parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                        throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
                }

                public static final class Builder extends GeneratedMessageV3.Builder<DocumentVersionMapping.Builder>
                        implements DocumentVersionMappingOrBuilder {
                    private int bitField0_;
                    private Object documentId_ = "";
                    private Object versionId_ = "";

                    public static final Descriptors.Descriptor getDescriptor() {
                        return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_descriptor;
                    }

                    private void maybeForceBuilderInitialization() {
                        DocumentVersionMapping.access$800();
                    }

                    public DocumentVersionMapping.Builder clearDocumentId() {
                        bitField0_ &= ~1;
                        documentId_ = DocumentVersionMapping.getDefaultInstance().getDocumentId();
                        onChanged();
                        return this;
                    }

                    public DocumentVersionMapping.Builder clearVersionId() {
                        bitField0_ &= ~2;
                        versionId_ = DocumentVersionMapping.getDefaultInstance().getVersionId();
                        onChanged();
                        return this;
                    }

                    @Override
                    public Descriptors.Descriptor getDescriptorForType() {
                        return UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_descriptor;
                    }

                    @Override
                    public String getDocumentId() {
                        Object documentId_ = this.documentId_;
                        if (!(documentId_ instanceof String)) {
                            String s = ((ByteString) documentId_).toStringUtf8();
                            this.documentId_ = s;
                            return s;
                        }
                        return (String) documentId_;
                    }

                    @Override
                    public ByteString getDocumentIdBytes() {
                        Object documentId_ = this.documentId_;
                        if (documentId_ instanceof String) {
                            ByteString string = ByteString.copyFromUtf8((String) documentId_);
                            this.documentId_ = string;
                            return string;
                        }
                        return (ByteString) documentId_;
                    }

                    @Override
                    public String getVersionId() {
                        Object versionId_ = this.versionId_;
                        if (!(versionId_ instanceof String)) {
                            String s = ((ByteString) versionId_).toStringUtf8();
                            this.versionId_ = s;
                            return s;
                        }
                        return (String) versionId_;
                    }

                    @Override
                    public ByteString getVersionIdBytes() {
                        Object versionId_ = this.versionId_;
                        if (versionId_ instanceof String) {
                            ByteString string = ByteString.copyFromUtf8((String) versionId_);
                            this.versionId_ = string;
                            return string;
                        }
                        return (ByteString) versionId_;
                    }

                    @Override
                    public boolean hasDocumentId() {
                        return (bitField0_ & 1) != 0;
                    }

                    @Override
                    public boolean hasVersionId() {
                        return (bitField0_ & 2) != 0;
                    }

                    @Override
                    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                        GeneratedMessageV3.FieldAccessorTable table = UserLibraryProtos.internal_static_com_zoho_common_UserLibrary_LibraryKit_DocumentVersionMapping_fieldAccessorTable;
                        table.ensureFieldAccessorsInitialized(DocumentVersionMapping.class,
                                DocumentVersionMapping.Builder.class);
                        return table;
                    }

                    public DocumentVersionMapping.Builder setDocumentId(String documentId_) {
                        documentId_.getClass();
                        bitField0_ |= 1;
                        this.documentId_ = documentId_;
                        onChanged();
                        return this;
                    }

                    public DocumentVersionMapping.Builder setDocumentIdBytes(ByteString documentId_) {
                        documentId_.getClass();
                        DocumentVersionMapping.access$1500(documentId_);
                        bitField0_ |= 1;
                        this.documentId_ = documentId_;
                        onChanged();
                        return this;
                    }

                    public DocumentVersionMapping.Builder setVersionId(String versionId_) {
                        versionId_.getClass();
                        bitField0_ |= 2;
                        this.versionId_ = versionId_;
                        onChanged();
                        return this;
                    }

                    public DocumentVersionMapping.Builder setVersionIdBytes(ByteString versionId_) {
                        versionId_.getClass();
                        DocumentVersionMapping.access$1600(versionId_);
                        bitField0_ |= 2;
                        this.versionId_ = versionId_;
                        onChanged();
                        return this;
                    }

                    @Override
                    public MessageLite build_2() {
                        return build();
                    }

                    @Override
                    public MessageLite buildPartial_2() {
                        return buildPartial();
                    }

                    @Override
                    public MessageLite getDefaultInstanceForType() {
                        return getDefaultInstanceForType_2();
                    }

                    private Builder() {
                        maybeForceBuilderInitialization();
                    }

                    @Override
                    public DocumentVersionMapping.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor,
                            Object o) {
                        return super.addRepeatedField(descriptor, o);
                    }

                    @Override
                    public DocumentVersionMapping build() {
                        DocumentVersionMapping mapping = buildPartial();
                        if (!mapping.isInitialized()) {
                            throw AbstractMessage.Builder.newUninitializedMessageException(mapping);
                        }
                        return mapping;
                    }

                    @Override
                    public DocumentVersionMapping buildPartial() {
                        DocumentVersionMapping mapping = new DocumentVersionMapping(this);
                        int bitField0_ = this.bitField0_;
                        int resultBits;
                        if ((bitField0_ & 1) != 0) {
                            resultBits = 1;
                        } else {
                            resultBits = 0;
                        }
                        mapping.documentId_ = documentId_;
                        int allBits = (bitField0_ & 2) != 0 ? resultBits | 2 : resultBits;
                        mapping.versionId_ = versionId_;
                        mapping.bitField0_ = allBits;
                        onBuilt();
                        return mapping;
                    }

                    @Override
                    public DocumentVersionMapping.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                        return super.clearField(descriptor);
                    }

                    @Override
                    public DocumentVersionMapping getDefaultInstanceForType_2() {
                        return DocumentVersionMapping.getDefaultInstance();
                    }

                    @Override
                    public DocumentVersionMapping.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                        return super.setField(descriptor, o);
                    }

                    @Override
                    public DocumentVersionMapping.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor,
                            int index, Object o) {
                        return super.setRepeatedField(descriptor, index, o);
                    }

                    @Override
                    public final DocumentVersionMapping.Builder setUnknownFields(UnknownFieldSet set) {
                        return super.setUnknownFields(set);
                    }

                    @Override
                    public MessageLite.Builder clear_2() {
                        return clear();
                    }

                    @Override
                    public DocumentVersionMapping.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                        return super.clearOneof(descriptor);
                    }

                    @Override
                    public Message.Builder mergeFrom_3(CodedInputStream stream, ExtensionRegistryLite lite)
                            throws IOException {
                        return mergeFrom(stream, lite);
                    }

                    @Override
                    public final DocumentVersionMapping.Builder mergeUnknownFields(UnknownFieldSet set) {
                        return super.mergeUnknownFields(set);
                    }

                    @Override
                    public DocumentVersionMapping.Builder clear() {
                        super.clear();
                        documentId_ = "";
                        int bitField0_ = this.bitField0_;
                        versionId_ = "";
                        this.bitField0_ = bitField0_ & ~3;
                        return this;
                    }

                    @Override
                    public MessageLite.Builder clone_2() {
                        return clone();
                    }

                    private Builder(GeneratedMessageV3.BuilderParent parent) {
                        super(parent);
                        maybeForceBuilderInitialization();
                    }

                    @Override
                    public DocumentVersionMapping.Builder clone() {
                        return super.clone();
                    }

                    @Override
                    public DocumentVersionMapping.Builder mergeFrom(Message message) {
                        if (message instanceof DocumentVersionMapping) {
                            return mergeFrom((DocumentVersionMapping) message);
                        }
                        super.mergeFrom(message);
                        return this;
                    }

                    public DocumentVersionMapping.Builder mergeFrom(DocumentVersionMapping mapping) {
                        if (mapping == DocumentVersionMapping.getDefaultInstance()) {
                            return this;
                        }
                        if (mapping.hasDocumentId()) {
                            bitField0_ |= 1;
                            documentId_ = mapping.documentId_;
                            onChanged();
                        }
                        if (mapping.hasVersionId()) {
                            bitField0_ |= 2;
                            versionId_ = mapping.versionId_;
                            onChanged();
                        }
                        mergeUnknownFields(mapping.unknownFields);
                        onChanged();
                        return this;
                    }

                    @Override
                    public DocumentVersionMapping.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                            throws IOException {
                        DocumentVersionMapping unfinished = null;
                        DocumentVersionMapping parsed;
                        try {
                            try {
                                parsed = (DocumentVersionMapping) DocumentVersionMapping.PARSER.parsePartialFrom(stream,
                                        lite);
                            } catch (InvalidProtocolBufferException e) {
                                unfinished = (DocumentVersionMapping) e.unfinishedMessage;
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            if (unfinished != null) {
                                mergeFrom(unfinished);
                            }
                            throw e;
                        }
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    }

                    @Override
                    public final boolean isInitialized() {
                        return true;
                    }
                }
            }

            public interface DocumentVersionMappingOrBuilder extends MessageOrBuilder {
                List findInitializationErrors();

                @Override
                Map getAllFields();

                Message getDefaultInstanceForType_2();

                @Override
                MessageLite getDefaultInstanceForType();

                @Override
                Descriptors.Descriptor getDescriptorForType();

                String getDocumentId();

                ByteString getDocumentIdBytes();

                @Override
                Object getField(Descriptors.FieldDescriptor field);

                String getInitializationErrorString();

                Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

                Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

                int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

                @Override
                UnknownFieldSet getUnknownFields();

                String getVersionId();

                ByteString getVersionIdBytes();

                boolean hasDocumentId();

                @Override
                boolean hasField(Descriptors.FieldDescriptor field);

                boolean hasOneof(Descriptors.OneofDescriptor oneof);

                boolean hasVersionId();

                @Override
                boolean isInitialized();
            }
        }

        public interface LibraryKitOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            LibraryKit.DocumentVersionMapping getDocumentVersionMapping(int index);

            int getDocumentVersionMappingCount();

            List<LibraryKit.DocumentVersionMapping> getDocumentVersionMappingList();

            LibraryKit.DocumentVersionMappingOrBuilder getDocumentVersionMappingOrBuilder(int index);

            List<? extends LibraryKit.DocumentVersionMappingOrBuilder> getDocumentVersionMappingOrBuilderList();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getId();

            ByteString getIdBytes();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasId();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            @Override
            boolean isInitialized();
        }
    }

    public interface UserLibraryOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        UserLibrary.LibraryKit getLibraryKit(int index);

        int getLibraryKitCount();

        List<UserLibrary.LibraryKit> getLibraryKitList();

        UserLibrary.LibraryKitOrBuilder getLibraryKitOrBuilder(int index);

        List<? extends UserLibrary.LibraryKitOrBuilder> getLibraryKitOrBuilderList();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }
}
