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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class MediaAssociationProtos {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[]{"\n\u001dcommon/mediaassociation.proto\u0012\u000fcom.zoho.common\u001a\u001ccommon/mediaproperties.proto\"\u008f\u0001\n\u0010MediaAssociation\u0012\u0016\n\tclientKey\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012\u000b\n\u0003ids\u0018\u0002 \u0003(\t\u00129\n\nmediaProps\u0018\u0003 \u0001(\u000b2 .com.zoho.common.MediaPropertiesH\u0001\u0088\u0001\u0001B\f\n\n_clientKeyB\r\n\u000b_mediaPropsB)\n\u000fcom.zoho.commonB\u0016MediaAssociationProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{MediaPropertiesProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_common_MediaAssociation_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_MediaAssociation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_MediaAssociation_descriptor, new String[]{"ClientKey", "Ids", "MediaProps", "ClientKey", "MediaProps"});

    static {
        MediaPropertiesProtos.getDescriptor();
    }

    private MediaAssociationProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface MediaAssociationOrBuilder extends MessageOrBuilder {
        String getClientKey();

        ByteString getClientKeyBytes();

        String getIds(int i);

        ByteString getIdsBytes(int i);

        int getIdsCount();

        List<String> getIdsList();

        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        MediaPropertiesProtos.MediaProperties getMediaProps();

        MediaPropertiesProtos.MediaPropertiesOrBuilder getMediaPropsOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasClientKey();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasMediaProps();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    public static final class MediaAssociation extends GeneratedMessageV3 implements MediaAssociationOrBuilder {
        public static final int CLIENTKEY_FIELD_NUMBER = 1;
        public static final int IDS_FIELD_NUMBER = 2;
        public static final int MEDIAPROPS_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final MediaAssociation DEFAULT_INSTANCE = new MediaAssociation();
        private static final Parser<MediaAssociation> PARSER = new AbstractParser<MediaAssociation>() {
            public MediaAssociation parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new MediaAssociation(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized;
        private int bitField0_;
        private volatile Object clientKey_;
        private LazyStringList ids_;
        private MediaPropertiesProtos.MediaProperties mediaProps_;

        private MediaAssociation(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private MediaAssociation() {
            this.memoizedIsInitialized = -1;
            this.clientKey_ = "";
            this.ids_ = LazyStringArrayList.EMPTY;
        }

        private MediaAssociation(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            int mutable_bitField0_ = 0; // ids_

            UnknownFieldSet.Builder unknownFields_Builder = UnknownFieldSet.Builder.
                    _access$000();

            boolean done = false;
            MediaPropertiesProtos.MediaProperties.Builder mediaProps_Builder = null;

            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            String readStringRequireUtf8 = codedInputStream.
                                    readStringRequireUtf8();
                            bitField0_ |= 1;
                            clientKey_ = readStringRequireUtf8;
                        } else if (tag == 18) {
                            String readStringRequireUtf82 = codedInputStream.
                                    readStringRequireUtf8();
                            if ((mutable_bitField0_ & 2) == 0) {
                                ids_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 2;
                            }

                            ids_.add(readStringRequireUtf82);
                        } else if (tag == 26) {
                            if ((bitField0_ & 2) != 0) {
                                mediaProps_Builder = mediaProps_.
                                        toBuilder();
                            }

                            mediaProps_ =  codedInputStream.readMessage(MediaPropertiesProtos.MediaProperties.parser(), extensionRegistryLite);

                            if (mediaProps_Builder != null) {
                                mediaProps_Builder.mergeFrom(mediaProps_);
                                mediaProps_ = mediaProps_Builder.buildPartial();
                            }

                            bitField0_ |= 2;
                        } else if (!parseUnknownField(codedInputStream, unknownFields_Builder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;

                throw e;
            } catch (IOException e2) {
                InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                e3.unfinishedMessage = this;
                throw e3;
            } finally {
                if ((mutable_bitField0_ & 2) != 0) {
                    ids_ = ids_.getUnmodifiableView();
                }

                unknownFields = unknownFields_Builder.build_2();

                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_zoho_common_MediaAssociation_descriptor;
        }

        public static MediaAssociation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MediaAssociation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static MediaAssociation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static MediaAssociation parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static MediaAssociation parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static MediaAssociation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static MediaAssociation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static MediaAssociation parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static MediaAssociation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static MediaAssociation parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static MediaAssociation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static MediaAssociation parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static MediaAssociation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Parser<MediaAssociation> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MediaAssociation mediaAssociation) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(mediaAssociation);
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public boolean hasClientKey() {
            return (bitField0_ & 1) != 0;
        }

        public String getClientKey() {
            Object obj = clientKey_;
            if (obj instanceof String) {
                return (String) obj;
            } else {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                clientKey_ = stringUtf8;
                return stringUtf8;
            }
        }

        public ByteString getClientKeyBytes() {
            Object obj = clientKey_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                clientKey_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public ProtocolStringList getIdsList() {
            return ids_;
        }

        public int getIdsCount() {
            return ids_.size();
        }

        public String getIds(int i) {
            return (String) ids_.get(i);
        }

        public ByteString getIdsBytes(int i) {
            return ids_.getByteString(i);
        }

        public boolean hasMediaProps() {
            return (bitField0_ & 2) != 0;
        }

        public MediaPropertiesProtos.MediaProperties getMediaProps() {
            MediaPropertiesProtos.MediaProperties mediaProperties = mediaProps_;
            return mediaProperties == null ? MediaPropertiesProtos.MediaProperties.getDefaultInstance() : mediaProperties;
        }

        public MediaPropertiesProtos.MediaPropertiesOrBuilder getMediaPropsOrBuilder() {
            MediaPropertiesProtos.MediaProperties mediaProperties = mediaProps_;
            return mediaProperties == null ? MediaPropertiesProtos.MediaProperties.getDefaultInstance() : mediaProperties;
        }

        public final boolean isInitialized() {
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

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, clientKey_);
            }

            int i = 0;

            while (i < ids_.size()) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, (String) ids_.get(i));
                i = i + 1;
            }

            if ((bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(3, getMediaProps());
            }

            unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int i = memoizedSize;
            if (i != -1) {
                return i;
            }

            int computeStringSize = (bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, clientKey_) + 0 : 0;

            int i2 = 0;
            int i3 = 0;

            while (i2 < ids_.size()) {
                i3 = i3 + GeneratedMessageV3.
                        computeStringSizeNoTag((String) ids_.get(i2));
                i2 = i2 + 1;
            }

            int size = computeStringSize + i3 + (getIdsList().size() * 1);

            if ((bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getMediaProps());
            }

            int serializedSize = size + unknownFields.getSerializedSize();

            memoizedSize = serializedSize;

            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MediaAssociation)) {
                return super.equals(obj);
            }

            MediaAssociation mediaAssociation = (MediaAssociation) obj;

            if (hasClientKey() != mediaAssociation.hasClientKey()) {
                return false;
            }
            if ((hasClientKey() && !getClientKey().equals(mediaAssociation.getClientKey())) || !getIdsList().equals(mediaAssociation.getIdsList()) || hasMediaProps() != mediaAssociation.hasMediaProps()) {
                return false;
            }
            if ((hasMediaProps() && !getMediaProps().equals(mediaAssociation.getMediaProps())) || !unknownFields.equals(mediaAssociation.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int hash1;

            int i = memoizedHashCode;
            if (i != 0) {
                return i;
            }

            int hashCode = getDescriptor().hashCode() + 779;

            if (hasClientKey()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getClientKey().hashCode();
            }
            if (getIdsCount() > 0) {
                hashCode = (((hashCode * 37) + 2) * 53) + getIdsList().hashCode();
            }
            if (hasMediaProps()) {
                hash1 = (((hashCode * 37) + 3) * 53) + getMediaProps().hashCode();
            } else {
                hash1 = hashCode;
            }

            int hashCode2 = (hash1 * 29) + unknownFields.hashCode();

            memoizedHashCode = hashCode2;

            return hashCode2;
        }

        public Parser<MediaAssociation> getParserForType() {
            return PARSER;
        }

        public Message getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public MediaAssociation getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new MediaAssociation();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = internal_static_com_zoho_common_MediaAssociation_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(MediaAssociation.class, Builder.class);
            return table;
        }

        /**
         * Protobuf type {@code com.zoho.common.MediaAssociation}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MediaAssociationOrBuilder {
            private int bitField0_;
            private Object clientKey_ = "";
            private LazyStringList ids_ = LazyStringArrayList.EMPTY;
            private MediaPropertiesProtos.MediaProperties mediaProps_;
            private SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> mediaPropsBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_com_zoho_common_MediaAssociation_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = internal_static_com_zoho_common_MediaAssociation_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(MediaAssociation.class, Builder.class);
                return table;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getMediaPropsFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                clientKey_ = "";
                bitField0_ &= -2;
                ids_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -3;

                if (mediaPropsBuilder_ == null) {
                    mediaProps_ = null;
                } else {
                    mediaPropsBuilder_.
                            clear$2();
                }

                bitField0_ &= -5;
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_com_zoho_common_MediaAssociation_descriptor;
            }

            public Message getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public MediaAssociation getDefaultInstanceForType_2() {
                return MediaAssociation.getDefaultInstance();
            }

            public MediaAssociation build() {
                MediaAssociation buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public MessageLite build_2() {
                return build();
            }

            public MediaAssociation buildPartial() {
                MediaAssociation mediaAssociation = new MediaAssociation(this);

                int i = bitField0_;
                int i2 = 0;
                if ((i & 1) != 0) {
                    i2 = 0 | 1;
                }

                mediaAssociation.clientKey_ = clientKey_;

                if ((bitField0_ & 2) != 0) {
                    ids_ = ids_.getUnmodifiableView();
                    bitField0_ &= -3;
                }

                mediaAssociation.ids_ = ids_;
                if ((i & 4) != 0) {
                    SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> singleFieldBuilderV3 = mediaPropsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        mediaAssociation.mediaProps_ = mediaProps_;
                    } else {
                        mediaAssociation.mediaProps_ = singleFieldBuilderV3.build();
                    }

                    i2 |= 2;
                }

                mediaAssociation.bitField0_ = i2;

                onBuilt();
                return mediaAssociation;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) ((Builder) super.setField(fieldDescriptor, obj));
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) ((Builder) super.clearField(fieldDescriptor));
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) ((Builder) super.clearOneof(oneofDescriptor));
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) ((Builder) super.setRepeatedField(fieldDescriptor, i, obj));
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) ((Builder) super.addRepeatedField(fieldDescriptor, obj));
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof MediaAssociation) {
                    return mergeFrom((MediaAssociation) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                MediaAssociation mediaAssociation = null;
                try {
                    MediaAssociation mediaAssociation2 = PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (mediaAssociation2 != null) {
                        mergeFrom(mediaAssociation2);
                    }

                    return this;
                } catch (InvalidProtocolBufferException e) {
                    mediaAssociation = (MediaAssociation) e.
                            unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (mediaAssociation != null) {
                        mergeFrom(mediaAssociation);
                    }
                }
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public boolean hasClientKey() {
                return (bitField0_ & 1) != 0;
            }

            public String getClientKey() {
                Object obj = clientKey_;
                if (obj instanceof String) {
                    return (String) obj;
                } else {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    clientKey_ = stringUtf8;
                    return stringUtf8;
                }
            }

            public ByteString getClientKeyBytes() {
                Object obj = clientKey_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    clientKey_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setClientKey(String str) {
                str.getClass();
                bitField0_ |= 1;
                clientKey_ = str;

                onChanged();
                return this;
            }

            public Builder clearClientKey() {
                bitField0_ &= ~1;
                clientKey_ = getDefaultInstance().getClientKey();
                onChanged();
                return this;
            }

            public Builder setClientKeyBytes(ByteString byteString) {
                byteString.getClass();
                checkByteStringIsUtf8(byteString);

                bitField0_ |= 1;
                clientKey_ = byteString;

                onChanged();
                return this;
            }

            private void ensureIdsIsMutable() {
                if ((bitField0_ & 2) == 0) {
                    ids_ = new LazyStringArrayList(ids_);
                    bitField0_ |= 2;
                }
            }

            public ProtocolStringList getIdsList() {
                return ids_.getUnmodifiableView();
            }

            public int getIdsCount() {
                return ids_.size();
            }

            public String getIds(int i) {
                return (String) ids_.get(i);
            }

            public ByteString getIdsBytes(int i) {
                return ids_.getByteString(i);
            }

            public Builder setIds(int i, String str) {
                str.getClass();
                ensureIdsIsMutable();

                ids_.set(i, str);

                onChanged();
                return this;
            }

            public Builder addIds(String str) {
                str.getClass();
                ensureIdsIsMutable();

                ids_.add(str);

                onChanged();
                return this;
            }

            public Builder addAllIds(Iterable<String> iterable) {
                ensureIdsIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, ids_);

                onChanged();
                return this;
            }

            public Builder clearIds() {
                ids_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder addIdsBytes(ByteString byteString) {
                byteString.getClass();
                checkByteStringIsUtf8(byteString);

                ensureIdsIsMutable();

                ids_.add(byteString);

                onChanged();
                return this;
            }

            public boolean hasMediaProps() {
                return (bitField0_ & 4) != 0;
            }

            public MediaPropertiesProtos.MediaProperties getMediaProps() {
                SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> singleFieldBuilderV3 = mediaPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    MediaPropertiesProtos.MediaProperties mediaProperties = mediaProps_;
                    return mediaProperties == null ? MediaPropertiesProtos.MediaProperties.getDefaultInstance() : mediaProperties;
                }
                return (MediaPropertiesProtos.MediaProperties) singleFieldBuilderV3.
                        getMessage$1();
            }

            public Builder setMediaProps(MediaPropertiesProtos.MediaProperties mediaProperties) {
                SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> singleFieldBuilderV3 = mediaPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    mediaProperties.getClass();
                    mediaProps_ = mediaProperties;

                    onChanged();
                } else {
                    singleFieldBuilderV3.
                            setMessage(mediaProperties);
                }

                bitField0_ |= 4;
                return this;
            }

            public Builder setMediaProps(MediaPropertiesProtos.MediaProperties.Builder builder) {
                SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> singleFieldBuilderV3 = mediaPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    mediaProps_ = builder.
                            build();

                    onChanged();
                } else {
                    singleFieldBuilderV3.
                            setMessage(builder.build());
                }

                bitField0_ |= 4;
                return this;
            }

            public Builder mergeMediaProps(MediaPropertiesProtos.MediaProperties mediaProperties) {
                SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> singleFieldBuilderV3 = mediaPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = bitField0_;
                    if ((i & 4) != 0) {
                        MediaPropertiesProtos.MediaProperties mediaProperties2 = mediaProps_;
                        if (mediaProperties2 != null && mediaProperties2 != MediaPropertiesProtos.MediaProperties.getDefaultInstance()) {
                            mediaProps_ = MediaPropertiesProtos.MediaProperties.newBuilder(mediaProps_).mergeFrom(mediaProperties).buildPartial();

                            onChanged();
                            bitField0_ = i | 4;
                            return this;
                        }
                    }
                    mediaProps_ = mediaProperties;

                    onChanged();
                } else {
                    singleFieldBuilderV3.
                            mergeFrom(mediaProperties);
                }

                bitField0_ |= 4;
                return this;
            }

            public Builder clearMediaProps() {
                SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> singleFieldBuilderV3 = mediaPropsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    mediaProps_ = null;

                    onChanged();
                } else {
                    singleFieldBuilderV3.
                            clear$2();
                }

                bitField0_ &= -5;
                return this;
            }

            public MediaPropertiesProtos.MediaProperties.Builder getMediaPropsBuilder() {
                bitField0_ |= 4;
                onChanged();
                return (MediaPropertiesProtos.MediaProperties.Builder) getMediaPropsFieldBuilder().
                        getBuilder();
            }

            public MediaPropertiesProtos.MediaPropertiesOrBuilder getMediaPropsOrBuilder() {
                SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> singleFieldBuilderV3 = mediaPropsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (MediaPropertiesProtos.MediaPropertiesOrBuilder) singleFieldBuilderV3.
                            getMessageOrBuilder();
                }
                MediaPropertiesProtos.MediaProperties mediaProperties = mediaProps_;
                return mediaProperties == null ? MediaPropertiesProtos.MediaProperties.getDefaultInstance() : mediaProperties;
            }

            private SingleFieldBuilderV3<MediaPropertiesProtos.MediaProperties, MediaPropertiesProtos.MediaProperties.Builder, MediaPropertiesProtos.MediaPropertiesOrBuilder> getMediaPropsFieldBuilder() {
                if (mediaPropsBuilder_ == null) {
                    mediaPropsBuilder_ = new SingleFieldBuilderV3<>(getMediaProps(), getParentForChildren(), isClean());
                    mediaProps_ = null;
                }
                return mediaPropsBuilder_;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) ((Builder) super.mergeUnknownFields(unknownFieldSet));
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) ((Builder) super.setUnknownFields(unknownFieldSet));
            }

            public Builder mergeFrom(MediaAssociation mediaAssociation) {
                if (mediaAssociation == MediaAssociation.getDefaultInstance()) {
                    return this;
                }

                if (mediaAssociation.hasClientKey()) {
                    bitField0_ |= 1;
                    clientKey_ = mediaAssociation.clientKey_;

                    onChanged();
                }
                if (!mediaAssociation.ids_.isEmpty()) {
                    if (ids_.isEmpty()) {
                        ids_ = mediaAssociation.ids_;
                        bitField0_ &= -3;
                    } else {
                        ensureIdsIsMutable();
                        ids_.addAll(mediaAssociation.ids_);
                    }

                    onChanged();
                }
                if (mediaAssociation.hasMediaProps()) {
                    mergeMediaProps(mediaAssociation.getMediaProps());
                }

                mergeUnknownFields(mediaAssociation.unknownFields);

                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }
    }
}
