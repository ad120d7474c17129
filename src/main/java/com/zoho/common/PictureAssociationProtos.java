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

public final class PictureAssociationProtos {

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001fcommon/pictureassociation.proto\u0012\u000fcom.zoho.common\u001a\u001acommon/picproperties.proto\"\u008b\u0001\n\u0012PictureAssociation\u0012\u0016\n\tclientKey\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012\u000b\n\u0003ids\u0018\u0002 \u0003(\t\u00125\n\bpicProps\u0018\u0003 \u0001(\u000b2\u001e.com.zoho.common.PicPropertiesH\u0001\u0088\u0001\u0001B\f\n\n_clientKeyB\u000b\n\t_picPropsB+\n\u000fcom.zoho.commonB\u0018PictureAssociationProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{PicPropertiesProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_common_PictureAssociation_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_PictureAssociation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_PictureAssociation_descriptor, new String[]{"ClientKey", "Ids", "PicProps", "ClientKey", "PicProps",});

    private PictureAssociationProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PicPropertiesProtos.getDescriptor();
    }

    public static final class PictureAssociation extends GeneratedMessageV3 implements PictureAssociationOrBuilder {
        public static final int CLIENTKEY_FIELD_NUMBER = 1;
        public static final int IDS_FIELD_NUMBER = 2;
        public static final int PICPROPS_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final PictureAssociation DEFAULT_INSTANCE = new PictureAssociation();
        private static final Parser<PictureAssociation> PARSER = new AbstractParser<PictureAssociation>() {

            @Override
            public PictureAssociation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PictureAssociation(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private volatile Object clientKey_;
        private LazyStringList ids_;
        private PicPropertiesProtos.PicProperties picProps_;
        private byte memoizedIsInitialized = -1;

        private PictureAssociation(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PictureAssociation() {
            this.clientKey_ = "";
            this.ids_ = LazyStringArrayList.EMPTY;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PictureAssociation();
        }

        private PictureAssociation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            int mutable_bitField0_ = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                String readStringRequireUtf8 = input.readStringRequireUtf8();
                                this.bitField0_ = 1 | this.bitField0_;
                                this.clientKey_ = readStringRequireUtf8;
                            } else if (tag == 18) {
                                String readStringRequireUtf82 = input.readStringRequireUtf8();
                                if ((mutable_bitField0_ & 2) == 0) {
                                    this.ids_ = new LazyStringArrayList();
                                    mutable_bitField0_ |= 2;
                                }
                                this.ids_.add(readStringRequireUtf82);
                            } else if (tag != 26) {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                PicPropertiesProtos.PicProperties.Builder subBuilder = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.picProps_.toBuilder();
                                }
                                PicPropertiesProtos.PicProperties picProperties = (PicPropertiesProtos.PicProperties) input.readMessage(PicPropertiesProtos.PicProperties.parser(), extensionRegistry);
                                this.picProps_ = picProperties;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(picProperties);
                                    this.picProps_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                        e3.setUnfinishedMessage(this);
                        throw e3;
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 2) != 0) {
                        this.ids_ = this.ids_.getUnmodifiableView();
                    }
                    this.unknownFields = unknownFields.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 2) != 0) {
                this.ids_ = this.ids_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PictureAssociationProtos.internal_static_com_zoho_common_PictureAssociation_descriptor;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PictureAssociationProtos.internal_static_com_zoho_common_PictureAssociation_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(PictureAssociation.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public boolean hasClientKey() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getClientKey() {
            Object ref = this.clientKey_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.clientKey_ = s;
            return s;
        }

        public ByteString getClientKeyBytes() {
            Object ref = this.clientKey_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.clientKey_ = b;
            return b;
        }

        public ProtocolStringList getIdsList() {
            return this.ids_;
        }

        public int getIdsCount() {
            return this.ids_.size();
        }

        public String getIds(int index) {
            return this.ids_.get(index);
        }

        public ByteString getIdsBytes(int index) {
            return this.ids_.getByteString(index);
        }

        @Override
        public boolean hasPicProps() {
            return (this.bitField0_ & 2) != 0;
        }

        public PicPropertiesProtos.PicProperties getPicProps() {
            PicPropertiesProtos.PicProperties picProperties = this.picProps_;
            return picProperties == null ? PicPropertiesProtos.PicProperties.getDefaultInstance() : picProperties;
        }

        public PicPropertiesProtos.PicPropertiesOrBuilder getPicPropsOrBuilder() {
            PicPropertiesProtos.PicProperties picProperties = this.picProps_;
            return picProperties == null ? PicPropertiesProtos.PicProperties.getDefaultInstance() : picProperties;
        }

        @Override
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

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 1, this.clientKey_);
            }
            for (int i = 0; i < this.ids_.size(); i++) {
                GeneratedMessageV3.writeString(output, 2, this.ids_.getRaw(i));
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(3, getPicProps());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.clientKey_);
            }
            int dataSize = 0;
            for (int i = 0; i < this.ids_.size(); i++) {
                dataSize += computeStringSizeNoTag(this.ids_.getRaw(i));
            }
            int size3 = size2 + dataSize + (getIdsList().size() * 1);
            if ((this.bitField0_ & 2) != 0) {
                size3 += CodedOutputStream.computeMessageSize(3, getPicProps());
            }
            int size4 = size3 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size4;
            return size4;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PictureAssociation)) {
                return super.equals(obj);
            }
            PictureAssociation other = (PictureAssociation) obj;
            if (hasClientKey() != other.hasClientKey()) {
                return false;
            }
            if ((hasClientKey() && !getClientKey().equals(other.getClientKey())) || !getIdsList().equals(other.getIdsList()) || hasPicProps() != other.hasPicProps()) {
                return false;
            }
            if ((!hasPicProps() || getPicProps().equals(other.getPicProps())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasClientKey()) {
                hash2 = (((hash2 * 37) + 1) * 53) + getClientKey().hashCode();
            }
            if (getIdsCount() > 0) {
                hash2 = (((hash2 * 37) + 2) * 53) + getIdsList().hashCode();
            }
            if (hasPicProps()) {
                hash2 = (((hash2 * 37) + 3) * 53) + getPicProps().hashCode();
            }
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static PictureAssociation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PictureAssociation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PictureAssociation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PictureAssociation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PictureAssociation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PictureAssociation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PictureAssociation parseFrom(InputStream input) throws IOException {
            return (PictureAssociation) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PictureAssociation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PictureAssociation) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PictureAssociation parseDelimitedFrom(InputStream input) throws IOException {
            return (PictureAssociation) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PictureAssociation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PictureAssociation) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PictureAssociation parseFrom(CodedInputStream input) throws IOException {
            return (PictureAssociation) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PictureAssociation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PictureAssociation) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PictureAssociation prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PictureAssociationOrBuilder {
            private int bitField0_;
            private Object clientKey_;
            private LazyStringList ids_;
            private SingleFieldBuilderV3<PicPropertiesProtos.PicProperties, PicPropertiesProtos.PicProperties.Builder, PicPropertiesProtos.PicPropertiesOrBuilder> picPropsBuilder_;
            private PicPropertiesProtos.PicProperties picProps_;

            public static final Descriptors.Descriptor getDescriptor() {
                return PictureAssociationProtos.internal_static_com_zoho_common_PictureAssociation_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PictureAssociationProtos.internal_static_com_zoho_common_PictureAssociation_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(PictureAssociation.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                this.clientKey_ = "";
                this.ids_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.clientKey_ = "";
                this.ids_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPicPropsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.clientKey_ = "";
                this.bitField0_ &= -2;
                this.ids_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -3;
                if (this.picPropsBuilder_ == null) {
                    this.picProps_ = null;
                } else {
                    this.picPropsBuilder_.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PictureAssociationProtos.internal_static_com_zoho_common_PictureAssociation_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public PictureAssociation getDefaultInstanceForType_2() {
                return PictureAssociation.getDefaultInstance();
            }

            @Override
            public PictureAssociation build() {
                PictureAssociation result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public PictureAssociation buildPartial() {
                PictureAssociation result = new PictureAssociation(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.clientKey_ = this.clientKey_;
                if ((this.bitField0_ & 2) != 0) {
                    this.ids_ = this.ids_.getUnmodifiableView();
                    this.bitField0_ &= -3;
                }
                result.ids_ = this.ids_;
                if ((from_bitField0_ & 4) != 0) {
                    if (this.picPropsBuilder_ == null) {
                        result.picProps_ = this.picProps_;
                    } else {
                        result.picProps_ = this.picPropsBuilder_.build();
                    }
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PictureAssociation) {
                    return mergeFrom((PictureAssociation) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PictureAssociation other) {
                if (other == PictureAssociation.getDefaultInstance()) {
                    return this;
                }
                if (other.hasClientKey()) {
                    this.bitField0_ |= 1;
                    this.clientKey_ = other.clientKey_;
                    onChanged();
                }
                if (!other.ids_.isEmpty()) {
                    if (this.ids_.isEmpty()) {
                        this.ids_ = other.ids_;
                        this.bitField0_ &= -3;
                    } else {
                        ensureIdsIsMutable();
                        this.ids_.addAll(other.ids_);
                    }
                    onChanged();
                }
                if (other.hasPicProps()) {
                    mergePicProps(other.getPicProps());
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
                PictureAssociation parsedMessage = null;
                try {
                    parsedMessage = (PictureAssociation) PictureAssociation.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    parsedMessage = (PictureAssociation) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public boolean hasClientKey() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getClientKey() {
                Object ref = this.clientKey_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.clientKey_ = s;
                return s;
            }

            @Override
            public ByteString getClientKeyBytes() {
                Object ref = this.clientKey_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.clientKey_ = b;
                return b;
            }

            public Builder setClientKey(String value) {
                value.getClass();
                this.bitField0_ |= 1;
                this.clientKey_ = value;
                onChanged();
                return this;
            }

            public Builder clearClientKey() {
                this.bitField0_ &= -2;
                this.clientKey_ = PictureAssociation.getDefaultInstance().getClientKey();
                onChanged();
                return this;
            }

            public Builder setClientKeyBytes(ByteString value) {
                value.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.bitField0_ |= 1;
                this.clientKey_ = value;
                onChanged();
                return this;
            }

            private void ensureIdsIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.ids_ = new LazyStringArrayList(this.ids_);
                    this.bitField0_ |= 2;
                }
            }

            @Override
            public ProtocolStringList getIdsList() {
                return this.ids_.getUnmodifiableView();
            }

            @Override
            public int getIdsCount() {
                return this.ids_.size();
            }

            @Override
            public String getIds(int index) {
                return this.ids_.get(index);
            }

            @Override
            public ByteString getIdsBytes(int index) {
                return this.ids_.getByteString(index);
            }

            public Builder setIds(int index, String value) {
                value.getClass();
                ensureIdsIsMutable();
                this.ids_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addIds(String value) {
                value.getClass();
                ensureIdsIsMutable();
                this.ids_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllIds(Iterable<String> values) {
                ensureIdsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.ids_);
                onChanged();
                return this;
            }

            public Builder clearIds() {
                this.ids_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder addIdsBytes(ByteString value) {
                value.getClass();
                AbstractMessageLite.checkByteStringIsUtf8(value);
                ensureIdsIsMutable();
                this.ids_.add(value);
                onChanged();
                return this;
            }

            @Override
            public boolean hasPicProps() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public PicPropertiesProtos.PicProperties getPicProps() {
                if (this.picPropsBuilder_ == null) {
                    PicPropertiesProtos.PicProperties picProperties = this.picProps_;
                    return picProperties == null ? PicPropertiesProtos.PicProperties.getDefaultInstance() : picProperties;
                }
                return this.picPropsBuilder_.getMessage$1();
            }

            public Builder setPicProps(PicPropertiesProtos.PicProperties value) {
                if (this.picPropsBuilder_ != null) {
                    this.picPropsBuilder_.setMessage(value);
                } else if (value != null) {
                    this.picProps_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setPicProps(PicPropertiesProtos.PicProperties.Builder builderForValue) {
                if (this.picPropsBuilder_ == null) {
                    this.picProps_ = builderForValue.build();
                    onChanged();
                } else {
                    this.picPropsBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergePicProps(PicPropertiesProtos.PicProperties value) {
                if (this.picPropsBuilder_ == null) {
                    PicPropertiesProtos.PicProperties picProperties = this.picProps_;
                    if ((this.bitField0_ & 4) == 0 || picProperties == null || picProperties == PicPropertiesProtos.PicProperties.getDefaultInstance()) {
                        this.picProps_ = value;
                    } else {
                        this.picProps_ = PicPropertiesProtos.PicProperties.newBuilder(picProperties).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.picPropsBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public PicPropertiesProtos.PicProperties.Builder getPicPropsBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getPicPropsFieldBuilder().getBuilder();
            }

            @Override
            public PicPropertiesProtos.PicPropertiesOrBuilder getPicPropsOrBuilder() {
                if (this.picPropsBuilder_ != null) {
                    return (PicPropertiesProtos.PicPropertiesOrBuilder) this.picPropsBuilder_.getMessageOrBuilder();
                }
                PicPropertiesProtos.PicProperties picProperties = this.picProps_;
                return picProperties == null ? PicPropertiesProtos.PicProperties.getDefaultInstance() : picProperties;
            }

            private SingleFieldBuilderV3<PicPropertiesProtos.PicProperties, PicPropertiesProtos.PicProperties.Builder, PicPropertiesProtos.PicPropertiesOrBuilder> getPicPropsFieldBuilder() {
                if (this.picPropsBuilder_ == null) {
                    this.picPropsBuilder_ = new SingleFieldBuilderV3<>(getPicProps(), getParentForChildren(), isClean());
                    this.picProps_ = null;
                }
                return this.picPropsBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static PictureAssociation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PictureAssociation> parser() {
            return PARSER;
        }

        @Override
        public Parser<PictureAssociation> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public PictureAssociation getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PictureAssociationOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        String getClientKey();

        ByteString getClientKeyBytes();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getIds(int i);

        ByteString getIdsBytes(int i);

        int getIdsCount();

        List<String> getIdsList();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        PicPropertiesProtos.PicProperties getPicProps();

        PicPropertiesProtos.PicPropertiesOrBuilder getPicPropsOrBuilder();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasClientKey();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasPicProps();

        boolean isInitialized();
    }
}
