package com.zoho.shapes;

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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.common.URLProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class PictureValueProtos {
    // Serialized descriptor of shapes/picturevalue.proto
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019shapes/picturevalue.proto\u0012\u000fcom.zoho.shapes\u001a\u0010common/url.proto\u001a\u001ccommon/protoextensions.proto\"\u00d2\n\n\fPictureValue\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012D\n\u0004type\u0018\u0002 \u0001(\u000e2).com.zoho.shapes.PictureValue.PictureTypeB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u0012\u0010\n\u0003url\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001\u0012\u0018\n\u000bpictureName\u0018\u0004 \u0001(\tH\u0003\u0088\u0001\u0001\u0012\u0012\n\u0005relId\u0018\u0005 \u0001(\tH\u0004\u0088\u0001\u0001\u0012B\n\u0007license\u0018\u0006 \u0001(\u000b2,.com.zoho.shapes.PictureValue.LicenseDetailsH\u0005\u0088\u0001\u0001\u0012-\n\npictureUrl\u0018\u0007 \u0001(\u000b2\u0014.com.zoho.common.URLH\u0006\u0088\u0001\u0001\u0012,\n\tstaticUrl\u0018\b \u0001(\u000b2\u0014.com.zoho.common.URLH\u0007\u0088\u0001\u0001\u0012\u0016\n\tclientKey\u0018\t \u0001(\tH\b\u0088\u0001\u0001\u001a\u009a\u0006\n\u000eLicenseDetails\u0012T\n\u0004from\u0018\u0001 \u0001(\u000e29.com.zoho.shapes.PictureValue.LicenseDetails.SearchedFromB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012^\n\u0004type\u0018\u0002 \u0001(\u000e2C.com.zoho.shapes.PictureValue.LicenseDetails.CreativeCommonsLicenseB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u0012\u0019\n\u0004date\u0018\u0003 \u0001(\u0003B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0002\u0088\u0001\u0001\u0012.\n\u0003url\u0018\u0004 \u0001(\u000b2\u0014.com.zoho.common.URLB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0003\u0088\u0001\u0001\u0012R\n\u0005owner\u0018\u0005 \u0001(\u000b26.com.zoho.shapes.PictureValue.LicenseDetails.OwnerInfoB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0004\u0088\u0001\u0001\u001a\u00a7\u0001\n\tOwnerInfo\u0012\u0019\n\u0004name\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012-\n\nprofileUrl\u0018\u0002 \u0001(\u000b2\u0014.com.zoho.common.URLH\u0001\u0088\u0001\u0001\u0012+\n\balbumUrl\u0018\u0003 \u0001(\u000b2\u0014.com.zoho.common.URLH\u0002\u0088\u0001\u0001B\u0007\n\u0005_nameB\r\n\u000b_profileUrlB\u000b\n\t_albumUrl\"o\n\fSearchedFrom\u0012\u0014\n\u0010DEF_IMAGE_DOMAIN\u0010\0\u0012\n\n\u0006FLICKR\u0010\u0001\u0012\n\n\u0006GOOGLE\u0010\u0002\u0012\n\n\u0006PICASA\u0010\u0003\u0012\f\n\bUNSPLASH\u0010\u0004\u0012\n\n\u0006PEXELS\u0010\u0005\u0012\u000b\n\u0007PIXABAY\u0010\u0006\"k\n\u0016CreativeCommonsLicense\u0012\u0012\n\u000eDEF_CC_LICENSE\u0010\0\u0012\b\n\u0004ANCS\u0010\u0001\u0012\u0007\n\u0003ANC\u0010\u0002\u0012\u0007\n\u0003ANN\u0010\u0003\u0012\u0005\n\u0001A\u0010\u0004\u0012\u0006\n\u0002AS\u0010\u0005\u0012\u0006\n\u0002AN\u0010\u0006\u0012\n\n\u0006NO_ATT\u0010\u0007B\u0007\n\u0005_fromB\u0007\n\u0005_typeB\u0007\n\u0005_dateB\u0006\n\u0004_urlB\b\n\u0006_owner\"d\n\u000bPictureType\u0012\u000f\n\u000bUSERDEFINED\u0010\0\u0012\u000b\n\u0007THEMEBG\u0010\u0001\u0012\u000b\n\u0007CLIPART\u0010\u0002\u0012\u000b\n\u0007TEXTURE\u0010\u0003\u0012\f\n\bEXTERNAL\u0010\u0004\u0012\u000f\n\u000bPLACEHOLDER\u0010\u0005B\u0005\n\u0003_idB\u0007\n\u0005_typeB\u0006\n\u0004_urlB\u000e\n\f_pictureNameB\b\n\u0006_relIdB\n\n\b_licenseB\r\n\u000b_pictureUrlB\f\n\n_staticUrlB\f\n\n_clientKeyB%\n\u000fcom.zoho.shapesB\u0012PictureValueProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{URLProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PictureValue_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PictureValue_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PictureValue_LicenseDetails_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PictureValue_LicenseDetails_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_fieldAccessorTable;

    static {
        String[] pictureValueFields = {"Id", "Type", "Url", "PictureName", "RelId", "License", "PictureUrl", "StaticUrl", "ClientKey",
                "Id", "Type", "Url", "PictureName", "RelId", "License", "PictureUrl", "StaticUrl", "ClientKey"};
        internal_static_com_zoho_shapes_PictureValue_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_PictureValue_descriptor,
                pictureValueFields);
        internal_static_com_zoho_shapes_PictureValue_LicenseDetails_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_shapes_PictureValue_descriptor.getNestedTypes()
                .get(0);
        String[] licenseDetailsFields = {"From", "Type", "Date", "Url", "Owner", "From", "Type", "Date", "Url", "Owner"};
        internal_static_com_zoho_shapes_PictureValue_LicenseDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_PictureValue_LicenseDetails_descriptor,
                licenseDetailsFields);
        internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_shapes_PictureValue_LicenseDetails_descriptor.getNestedTypes()
                .get(0);
        String[] ownerInfoFields = {"Name", "ProfileUrl", "AlbumUrl", "Name", "ProfileUrl", "AlbumUrl"};
        internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_descriptor,
                ownerInfoFields);
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(PictureValueProtos.descriptor, registry);
        URLProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    private PictureValueProtos() {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class PictureValue extends GeneratedMessageV3 implements PictureValueOrBuilder {
        public static final int CLIENTKEY_FIELD_NUMBER = 9;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int LICENSE_FIELD_NUMBER = 6;
        public static final int PICTURENAME_FIELD_NUMBER = 4;
        public static final int PICTUREURL_FIELD_NUMBER = 7;
        public static final int RELID_FIELD_NUMBER = 5;
        public static final int STATICURL_FIELD_NUMBER = 8;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final PictureValue DEFAULT_INSTANCE = new PictureValue();
        private static final Parser<PictureValue> PARSER = new AbstractParser<PictureValue>() {
            @Override
            public PictureValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PictureValue(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private volatile Object id_;
        private int type_;
        private volatile Object url_;
        private volatile Object pictureName_;
        private volatile Object relId_;
        private volatile Object clientKey_;
        private int bitField0_;
        private URLProtos.URL staticUrl_;
        private URLProtos.URL pictureUrl_;
        private LicenseDetails license_;

        public static boolean access$3300() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void access$4700(ByteString value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        public static void access$4800(ByteString value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        public static void access$4900(ByteString value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        public static void access$5000(ByteString value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        public static void access$5100(ByteString value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        public static PictureValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_descriptor;
        }

        public static PictureValue.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PictureValue parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PictureValue parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PictureValue) PARSER.parseFrom(data);
        }

        public static Parser<PictureValue> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PictureValue)) {
                return super.equals(obj);
            }
            PictureValue other = (PictureValue) obj;
            if (hasId() != other.hasId()) {
                return false;
            }
            if (hasId() && !getId().equals(other.getId())) {
                return false;
            }
            if (hasType() != other.hasType()) {
                return false;
            }
            if (hasType() && type_ != other.type_) {
                return false;
            }
            if (hasUrl() != other.hasUrl()) {
                return false;
            }
            if (hasUrl() && !getUrl().equals(other.getUrl())) {
                return false;
            }
            if (hasPictureName() != other.hasPictureName()) {
                return false;
            }
            if (hasPictureName() && !getPictureName().equals(other.getPictureName())) {
                return false;
            }
            if (hasRelId() != other.hasRelId()) {
                return false;
            }
            if (hasRelId() && !getRelId().equals(other.getRelId())) {
                return false;
            }
            if (hasLicense() != other.hasLicense()) {
                return false;
            }
            if (hasLicense() && !getLicense().equals(other.getLicense())) {
                return false;
            }
            if (hasPictureUrl() != other.hasPictureUrl()) {
                return false;
            }
            if (hasPictureUrl() && !getPictureUrl().equals(other.getPictureUrl())) {
                return false;
            }
            if (hasStaticUrl() != other.hasStaticUrl()) {
                return false;
            }
            if (hasStaticUrl() && !getStaticUrl().equals(other.getStaticUrl())) {
                return false;
            }
            if (hasClientKey() != other.hasClientKey()) {
                return false;
            }
            if (hasClientKey() && !getClientKey().equals(other.getClientKey())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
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
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.clientKey_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.id_ = s;
            return s;
        }

        @Override
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public LicenseDetails getLicense() {
            LicenseDetails license_ = this.license_;
            return license_ == null ? LicenseDetails.getDefaultInstance() : license_;
        }

        @Override
        public LicenseDetailsOrBuilder getLicenseOrBuilder() {
            LicenseDetails license_ = this.license_;
            return license_ == null ? LicenseDetails.getDefaultInstance() : license_;
        }

        @Override
        public Parser<PictureValue> getParserForType() {
            return PARSER;
        }

        @Override
        public String getPictureName() {
            Object ref = this.pictureName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.pictureName_ = s;
            return s;
        }

        @Override
        public ByteString getPictureNameBytes() {
            Object ref = this.pictureName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pictureName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public URLProtos.URL getPictureUrl() {
            URLProtos.URL pictureUrl_ = this.pictureUrl_;
            return pictureUrl_ == null ? URLProtos.URL.getDefaultInstance() : pictureUrl_;
        }

        @Override
        public URLProtos.URLOrBuilder getPictureUrlOrBuilder() {
            URLProtos.URL pictureUrl_ = this.pictureUrl_;
            return pictureUrl_ == null ? URLProtos.URL.getDefaultInstance() : pictureUrl_;
        }

        @Override
        public String getRelId() {
            Object ref = this.relId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.relId_ = s;
            return s;
        }

        @Override
        public ByteString getRelIdBytes() {
            Object ref = this.relId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.relId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size;
            if ((bitField0_ & 1) != 0) {
                size = GeneratedMessageV3.computeStringSize(1, id_);
            } else {
                size = 0;
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeEnumSize(2, type_);
            }
            if ((bitField0_ & 4) != 0) {
                size += GeneratedMessageV3.computeStringSize(3, url_);
            }
            if ((bitField0_ & 8) != 0) {
                size += GeneratedMessageV3.computeStringSize(4, pictureName_);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += GeneratedMessageV3.computeStringSize(5, relId_);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputStream.computeMessageSize(6, getLicense());
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputStream.computeMessageSize(7, getPictureUrl());
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputStream.computeMessageSize(8, getStaticUrl());
            }
            int total = (bitField0_ & 0x100) != 0 ? size + GeneratedMessageV3.computeStringSize(9, clientKey_)
                    : size;
            return this.memoizedSize = unknownFields.getSerializedSize() + total;
        }

        @Override
        public URLProtos.URL getStaticUrl() {
            URLProtos.URL staticUrl_ = this.staticUrl_;
            return staticUrl_ == null ? URLProtos.URL.getDefaultInstance() : staticUrl_;
        }

        @Override
        public URLProtos.URLOrBuilder getStaticUrlOrBuilder() {
            URLProtos.URL staticUrl_ = this.staticUrl_;
            return staticUrl_ == null ? URLProtos.URL.getDefaultInstance() : staticUrl_;
        }

        @Override
        public PictureType getType() {
            PictureType result = PictureType.valueOf(type_);
            return result == null ? PictureType.UNRECOGNIZED : result;
        }

        @Override
        public int getTypeValue() {
            return type_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.url_ = s;
            return s;
        }

        @Override
        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasClientKey() {
            return (bitField0_ & 0x100) != 0;
        }

        @Override
        public boolean hasId() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasLicense() {
            return (bitField0_ & 0x20) != 0;
        }

        @Override
        public boolean hasPictureName() {
            return (bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasPictureUrl() {
            return (bitField0_ & 0x40) != 0;
        }

        @Override
        public boolean hasRelId() {
            return (bitField0_ & 0x10) != 0;
        }

        @Override
        public boolean hasStaticUrl() {
            return (bitField0_ & 0x80) != 0;
        }

        @Override
        public boolean hasType() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasUrl() {
            return (bitField0_ & 4) != 0;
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
            if (hasType()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + type_;
            }
            if (hasUrl()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getUrl().hashCode();
            }
            if (hasPictureName()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + getPictureName().hashCode();
            }
            if (hasRelId()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 5, 53) + getRelId().hashCode();
            }
            if (hasLicense()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 6, 53) + getLicense().hashCode();
            }
            if (hasPictureUrl()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 7, 53) + getPictureUrl().hashCode();
            }
            if (hasStaticUrl()) {
                hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 8, 53) + getStaticUrl().hashCode();
            }
            int result = (hasClientKey()
                    ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 9, 53) + getClientKey().hashCode() : hash) * 29;
            return this.memoizedHashCode = unknownFields.hashCode() + result;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(PictureValue.class, PictureValue.Builder.class);
            return table;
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PictureValue();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 1, id_);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(2, type_);
            }
            if ((bitField0_ & 4) != 0) {
                GeneratedMessageV3.writeString(output, 3, url_);
            }
            if ((bitField0_ & 8) != 0) {
                GeneratedMessageV3.writeString(output, 4, pictureName_);
            }
            if ((bitField0_ & 0x10) != 0) {
                GeneratedMessageV3.writeString(output, 5, relId_);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeMessage(6, getLicense());
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeMessage(7, getPictureUrl());
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeMessage(8, getStaticUrl());
            }
            if ((bitField0_ & 0x100) != 0) {
                GeneratedMessageV3.writeString(output, 9, clientKey_);
            }
            unknownFields.writeTo(output);
        }

        public static PictureValue.Builder newBuilder(PictureValue prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PictureValue parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (PictureValue) PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        private PictureValue(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static PictureValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PictureValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PictureValue) PARSER.parseFrom(data);
        }

        @Override
        public PictureValue getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public PictureValue.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new PictureValue.Builder() : new PictureValue.Builder().mergeFrom(this);
        }

        public static PictureValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (PictureValue) PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public PictureValue.Builder newBuilderForType() {
            return newBuilder();
        }

        private PictureValue() {
            id_ = "";
            type_ = 0;
            url_ = "";
            pictureName_ = "";
            relId_ = "";
            clientKey_ = "";
        }

        public static PictureValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PictureValue) PARSER.parseFrom(data);
        }

        @Override
        public PictureValue.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new PictureValue.Builder(parent);
        }

        public static PictureValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (PictureValue) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PictureValue parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PictureValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PictureValue parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        private PictureValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                String s = input.readStringRequireUtf8();
                                bitField0_ = 1 | bitField0_;
                                id_ = s;
                                continue;
                            }
                            if (tag == 16) {
                                int rawValue = input.readEnum();
                                bitField0_ |= 2;
                                type_ = rawValue;
                                continue;
                            }
                            if (tag == 26) {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 4;
                                url_ = s;
                                continue;
                            }
                            if (tag == 34) {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 8;
                                pictureName_ = s;
                                continue;
                            }
                            if (tag == 42) {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 0x10;
                                relId_ = s;
                                continue;
                            }
                            LicenseDetails.Builder licenseSubBuilder = null;
                            URLProtos.URL.Builder urlSubBuilder = null;
                            if (tag == 50) {
                                if ((bitField0_ & 0x20) != 0) {
                                    licenseSubBuilder = license_.toBuilder();
                                }
                                LicenseDetails details = license_ = (LicenseDetails) input.readMessage(LicenseDetails.parser(),
                                        extensionRegistry);
                                if (licenseSubBuilder != null) {
                                    licenseSubBuilder.mergeFrom(details);
                                    license_ = licenseSubBuilder.buildPartial();
                                }
                                bitField0_ |= 0x20;
                                continue;
                            }
                            if (tag == 58) {
                                if ((bitField0_ & 0x40) != 0) {
                                    urlSubBuilder = pictureUrl_.toBuilder();
                                }
                                URLProtos.URL url = pictureUrl_ = (URLProtos.URL) input.readMessage(URLProtos.URL.parser(),
                                        extensionRegistry);
                                if (urlSubBuilder != null) {
                                    urlSubBuilder.mergeFrom(url);
                                    pictureUrl_ = urlSubBuilder.buildPartial();
                                }
                                bitField0_ |= 0x40;
                                continue;
                            }
                            if (tag == 66) {
                                if ((bitField0_ & 0x80) != 0) {
                                    urlSubBuilder = staticUrl_.toBuilder();
                                }
                                URLProtos.URL url = staticUrl_ = (URLProtos.URL) input.readMessage(URLProtos.URL.parser(),
                                        extensionRegistry);
                                if (urlSubBuilder != null) {
                                    urlSubBuilder.mergeFrom(url);
                                    staticUrl_ = urlSubBuilder.buildPartial();
                                }
                                bitField0_ |= 0x80;
                                continue;
                            }
                            if (tag == 74) {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 0x100;
                                clientKey_ = s;
                                continue;
                            }
                            if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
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
                    unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            unknownFields = unknownFieldsBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static PictureValue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<PictureValue.Builder>
                implements PictureValueOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_;
            private LicenseDetails license_;
            private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_;
            private URLProtos.URL pictureUrl_;
            private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_;
            private URLProtos.URL staticUrl_;
            private Object id_ = "";
            private int type_ = 0;
            private Object url_ = "";
            private Object pictureName_ = "";
            private Object relId_ = "";
            private Object clientKey_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_descriptor;
            }

            private SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> getLicenseFieldBuilder() {
                if (licenseBuilder_ == null) {
                    licenseBuilder_ = new SingleFieldBuilderV3<>(getLicense(), getParentForChildren(), isClean());
                    license_ = null;
                }
                return licenseBuilder_;
            }

            private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> getPictureUrlFieldBuilder() {
                if (pictureUrlBuilder_ == null) {
                    pictureUrlBuilder_ = new SingleFieldBuilderV3<>(getPictureUrl(), getParentForChildren(), isClean());
                    pictureUrl_ = null;
                }
                return pictureUrlBuilder_;
            }

            private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> getStaticUrlFieldBuilder() {
                if (staticUrlBuilder_ == null) {
                    staticUrlBuilder_ = new SingleFieldBuilderV3<>(getStaticUrl(), getParentForChildren(), isClean());
                    staticUrl_ = null;
                }
                return staticUrlBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (PictureValue.access$3300()) {
                    getLicenseFieldBuilder();
                    getPictureUrlFieldBuilder();
                    getStaticUrlFieldBuilder();
                }
            }

            public PictureValue.Builder clearClientKey() {
                bitField0_ &= ~0x100;
                clientKey_ = PictureValue.getDefaultInstance().getClientKey();
                onChanged();
                return this;
            }

            public PictureValue.Builder clearId() {
                bitField0_ &= ~1;
                id_ = PictureValue.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public PictureValue.Builder clearLicense() {
                SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                if (licenseBuilder_ == null) {
                    license_ = null;
                    onChanged();
                } else {
                    licenseBuilder_.clear$2();
                }
                bitField0_ &= ~0x20;
                return this;
            }

            public PictureValue.Builder clearPictureName() {
                bitField0_ &= ~8;
                pictureName_ = PictureValue.getDefaultInstance().getPictureName();
                onChanged();
                return this;
            }

            public PictureValue.Builder clearPictureUrl() {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                if (pictureUrlBuilder_ == null) {
                    pictureUrl_ = null;
                    onChanged();
                } else {
                    pictureUrlBuilder_.clear$2();
                }
                bitField0_ &= ~0x40;
                return this;
            }

            public PictureValue.Builder clearRelId() {
                bitField0_ &= ~0x10;
                relId_ = PictureValue.getDefaultInstance().getRelId();
                onChanged();
                return this;
            }

            public PictureValue.Builder clearStaticUrl() {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                if (staticUrlBuilder_ == null) {
                    staticUrl_ = null;
                    onChanged();
                } else {
                    staticUrlBuilder_.clear$2();
                }
                bitField0_ &= ~0x80;
                return this;
            }

            public PictureValue.Builder clearType() {
                bitField0_ &= ~2;
                type_ = 0;
                onChanged();
                return this;
            }

            public PictureValue.Builder clearUrl() {
                bitField0_ &= ~4;
                url_ = PictureValue.getDefaultInstance().getUrl();
                onChanged();
                return this;
            }

            @Override
            public String getClientKey() {
                Object ref = this.clientKey_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.clientKey_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getClientKeyBytes() {
                Object ref = this.clientKey_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.clientKey_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_descriptor;
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.id_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.id_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public LicenseDetails getLicense() {
                SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                if (licenseBuilder_ == null) {
                    LicenseDetails license_ = this.license_;
                    return license_ == null ? LicenseDetails.getDefaultInstance() : license_;
                }
                return (LicenseDetails) licenseBuilder_.getMessage$1();
            }

            public LicenseDetails.Builder getLicenseBuilder() {
                bitField0_ |= 0x20;
                onChanged();
                return (LicenseDetails.Builder) getLicenseFieldBuilder().getBuilder();
            }

            @Override
            public LicenseDetailsOrBuilder getLicenseOrBuilder() {
                SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                if (licenseBuilder_ != null) {
                    return (LicenseDetailsOrBuilder) licenseBuilder_.getMessageOrBuilder();
                }
                LicenseDetails license_ = this.license_;
                return license_ == null ? LicenseDetails.getDefaultInstance() : license_;
            }

            @Override
            public String getPictureName() {
                Object ref = this.pictureName_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.pictureName_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getPictureNameBytes() {
                Object ref = this.pictureName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.pictureName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public URLProtos.URL getPictureUrl() {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                if (pictureUrlBuilder_ == null) {
                    URLProtos.URL pictureUrl_ = this.pictureUrl_;
                    return pictureUrl_ == null ? URLProtos.URL.getDefaultInstance() : pictureUrl_;
                }
                return (URLProtos.URL) pictureUrlBuilder_.getMessage$1();
            }

            public URLProtos.URL.Builder getPictureUrlBuilder() {
                bitField0_ |= 0x40;
                onChanged();
                return (URLProtos.URL.Builder) getPictureUrlFieldBuilder().getBuilder();
            }

            @Override
            public URLProtos.URLOrBuilder getPictureUrlOrBuilder() {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                if (pictureUrlBuilder_ != null) {
                    return (URLProtos.URLOrBuilder) pictureUrlBuilder_.getMessageOrBuilder();
                }
                URLProtos.URL pictureUrl_ = this.pictureUrl_;
                return pictureUrl_ == null ? URLProtos.URL.getDefaultInstance() : pictureUrl_;
            }

            @Override
            public String getRelId() {
                Object ref = this.relId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.relId_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getRelIdBytes() {
                Object ref = this.relId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.relId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public URLProtos.URL getStaticUrl() {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                if (staticUrlBuilder_ == null) {
                    URLProtos.URL staticUrl_ = this.staticUrl_;
                    return staticUrl_ == null ? URLProtos.URL.getDefaultInstance() : staticUrl_;
                }
                return (URLProtos.URL) staticUrlBuilder_.getMessage$1();
            }

            public URLProtos.URL.Builder getStaticUrlBuilder() {
                bitField0_ |= 0x80;
                onChanged();
                return (URLProtos.URL.Builder) getStaticUrlFieldBuilder().getBuilder();
            }

            @Override
            public URLProtos.URLOrBuilder getStaticUrlOrBuilder() {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                if (staticUrlBuilder_ != null) {
                    return (URLProtos.URLOrBuilder) staticUrlBuilder_.getMessageOrBuilder();
                }
                URLProtos.URL staticUrl_ = this.staticUrl_;
                return staticUrl_ == null ? URLProtos.URL.getDefaultInstance() : staticUrl_;
            }

            @Override
            public PictureType getType() {
                PictureType result = PictureType.valueOf(type_);
                return result == null ? PictureType.UNRECOGNIZED : result;
            }

            @Override
            public int getTypeValue() {
                return type_;
            }

            @Override
            public String getUrl() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.url_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getUrlBytes() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.url_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public boolean hasClientKey() {
                return (bitField0_ & 0x100) != 0;
            }

            @Override
            public boolean hasId() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasLicense() {
                return (bitField0_ & 0x20) != 0;
            }

            @Override
            public boolean hasPictureName() {
                return (bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasPictureUrl() {
                return (bitField0_ & 0x40) != 0;
            }

            @Override
            public boolean hasRelId() {
                return (bitField0_ & 0x10) != 0;
            }

            @Override
            public boolean hasStaticUrl() {
                return (bitField0_ & 0x80) != 0;
            }

            @Override
            public boolean hasType() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasUrl() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(PictureValue.class, PictureValue.Builder.class);
                return table;
            }

            public PictureValue.Builder mergeLicense(LicenseDetails value) {
                SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                if (licenseBuilder_ == null) {
                    LicenseDetails current;
                    if ((bitField0_ & 0x20) != 0 && (current = this.license_) != null
                            && current != LicenseDetails.getDefaultInstance()) {
                        this.license_ = LicenseDetails.newBuilder(this.license_).mergeFrom(value).buildPartial();
                    } else {
                        this.license_ = value;
                    }
                    onChanged();
                } else {
                    licenseBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x20;
                return this;
            }

            public PictureValue.Builder mergePictureUrl(URLProtos.URL value) {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                if (pictureUrlBuilder_ == null) {
                    URLProtos.URL current;
                    if ((bitField0_ & 0x40) != 0 && (current = this.pictureUrl_) != null
                            && current != URLProtos.URL.getDefaultInstance()) {
                        this.pictureUrl_ = URLProtos.URL.newBuilder(this.pictureUrl_).mergeFrom(value)
                                .buildPartial();
                    } else {
                        this.pictureUrl_ = value;
                    }
                    onChanged();
                } else {
                    pictureUrlBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x40;
                return this;
            }

            public PictureValue.Builder mergeStaticUrl(URLProtos.URL value) {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                if (staticUrlBuilder_ == null) {
                    URLProtos.URL current;
                    if ((bitField0_ & 0x80) != 0 && (current = this.staticUrl_) != null
                            && current != URLProtos.URL.getDefaultInstance()) {
                        this.staticUrl_ = URLProtos.URL.newBuilder(this.staticUrl_).mergeFrom(value).buildPartial();
                    } else {
                        this.staticUrl_ = value;
                    }
                    onChanged();
                } else {
                    staticUrlBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x80;
                return this;
            }

            public PictureValue.Builder setClientKey(String value) {
                value.getClass();
                bitField0_ |= 0x100;
                this.clientKey_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setClientKeyBytes(ByteString value) {
                value.getClass();
                PictureValue.access$5100(value);
                bitField0_ |= 0x100;
                this.clientKey_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setId(String value) {
                value.getClass();
                bitField0_ |= 1;
                this.id_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setIdBytes(ByteString value) {
                value.getClass();
                PictureValue.access$4700(value);
                bitField0_ |= 1;
                this.id_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setLicense(LicenseDetails value) {
                SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                if (licenseBuilder_ == null) {
                    value.getClass();
                    this.license_ = value;
                    onChanged();
                } else {
                    licenseBuilder_.setMessage(value);
                }
                bitField0_ |= 0x20;
                return this;
            }

            public PictureValue.Builder setPictureName(String value) {
                value.getClass();
                bitField0_ |= 8;
                this.pictureName_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setPictureNameBytes(ByteString value) {
                value.getClass();
                PictureValue.access$4900(value);
                bitField0_ |= 8;
                this.pictureName_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setPictureUrl(URLProtos.URL value) {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                if (pictureUrlBuilder_ == null) {
                    value.getClass();
                    this.pictureUrl_ = value;
                    onChanged();
                } else {
                    pictureUrlBuilder_.setMessage(value);
                }
                bitField0_ |= 0x40;
                return this;
            }

            public PictureValue.Builder setRelId(String value) {
                value.getClass();
                bitField0_ |= 0x10;
                this.relId_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setRelIdBytes(ByteString value) {
                value.getClass();
                PictureValue.access$5000(value);
                bitField0_ |= 0x10;
                this.relId_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setStaticUrl(URLProtos.URL value) {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                if (staticUrlBuilder_ == null) {
                    value.getClass();
                    this.staticUrl_ = value;
                    onChanged();
                } else {
                    staticUrlBuilder_.setMessage(value);
                }
                bitField0_ |= 0x80;
                return this;
            }

            public PictureValue.Builder setType(PictureType value) {
                value.getClass();
                bitField0_ |= 2;
                type_ = value.getNumber();
                onChanged();
                return this;
            }

            public PictureValue.Builder setTypeValue(int value) {
                bitField0_ |= 2;
                this.type_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setUrl(String value) {
                value.getClass();
                bitField0_ |= 4;
                this.url_ = value;
                onChanged();
                return this;
            }

            public PictureValue.Builder setUrlBytes(ByteString value) {
                value.getClass();
                PictureValue.access$4800(value);
                bitField0_ |= 4;
                this.url_ = value;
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
            public PictureValue.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public PictureValue build() {
                PictureValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PictureValue buildPartial() {
                PictureValue result = new PictureValue(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0;
                if ((fromBitField0 & 1) != 0) {
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                result.id_ = id_;
                if ((fromBitField0 & 2) != 0) {
                    toBitField0 |= 2;
                }
                result.type_ = type_;
                if ((fromBitField0 & 4) != 0) {
                    toBitField0 |= 4;
                }
                result.url_ = url_;
                if ((fromBitField0 & 8) != 0) {
                    toBitField0 |= 8;
                }
                result.pictureName_ = pictureName_;
                if ((fromBitField0 & 0x10) != 0) {
                    toBitField0 |= 0x10;
                }
                result.relId_ = relId_;
                if ((fromBitField0 & 0x20) != 0) {
                    SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                    if (licenseBuilder_ == null) {
                        result.license_ = license_;
                    } else {
                        result.license_ = (LicenseDetails) licenseBuilder_.build();
                    }
                    toBitField0 |= 0x20;
                }
                if ((fromBitField0 & 0x40) != 0) {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                    if (pictureUrlBuilder_ == null) {
                        result.pictureUrl_ = pictureUrl_;
                    } else {
                        result.pictureUrl_ = (URLProtos.URL) pictureUrlBuilder_.build();
                    }
                    toBitField0 |= 0x40;
                }
                if ((fromBitField0 & 0x80) != 0) {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                    if (staticUrlBuilder_ == null) {
                        result.staticUrl_ = staticUrl_;
                    } else {
                        result.staticUrl_ = (URLProtos.URL) staticUrlBuilder_.build();
                    }
                    toBitField0 |= 0x80;
                }
                int finalBitField0 = (fromBitField0 & 0x100) != 0 ? toBitField0 | 0x100 : toBitField0;
                result.clientKey_ = clientKey_;
                result.bitField0_ = finalBitField0;
                onBuilt();
                return result;
            }

            @Override
            public PictureValue.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public PictureValue getDefaultInstanceForType_2() {
                return PictureValue.getDefaultInstance();
            }

            @Override
            public PictureValue.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public PictureValue.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final PictureValue.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public PictureValue.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final PictureValue.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public PictureValue.Builder clear() {
                super.clear();
                id_ = "";
                int bitField0_ = this.bitField0_;
                type_ = 0;
                url_ = "";
                pictureName_ = "";
                relId_ = "";
                this.bitField0_ = bitField0_ & ~0x1f;
                SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                if (licenseBuilder_ == null) {
                    license_ = null;
                } else {
                    licenseBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x20;
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                if (pictureUrlBuilder_ == null) {
                    pictureUrl_ = null;
                } else {
                    pictureUrlBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x40;
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                if (staticUrlBuilder_ == null) {
                    staticUrl_ = null;
                } else {
                    staticUrlBuilder_.clear$2();
                }
                int remainingBits = this.bitField0_;
                clientKey_ = "";
                this.bitField0_ = remainingBits & ~0x180;
                return this;
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public PictureValue.Builder clone() {
                return super.clone();
            }

            @Override
            public PictureValue.Builder mergeFrom(Message other) {
                if (other instanceof PictureValue) {
                    return mergeFrom((PictureValue) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PictureValue.Builder setLicense(LicenseDetails.Builder builderForValue) {
                SingleFieldBuilderV3<LicenseDetails, LicenseDetails.Builder, LicenseDetailsOrBuilder> licenseBuilder_ = this.licenseBuilder_;
                if (licenseBuilder_ == null) {
                    license_ = builderForValue.build();
                    onChanged();
                } else {
                    licenseBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x20;
                return this;
            }

            public PictureValue.Builder setPictureUrl(URLProtos.URL.Builder builderForValue) {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> pictureUrlBuilder_ = this.pictureUrlBuilder_;
                if (pictureUrlBuilder_ == null) {
                    pictureUrl_ = builderForValue.build();
                    onChanged();
                } else {
                    pictureUrlBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x40;
                return this;
            }

            public PictureValue.Builder setStaticUrl(URLProtos.URL.Builder builderForValue) {
                SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> staticUrlBuilder_ = this.staticUrlBuilder_;
                if (staticUrlBuilder_ == null) {
                    staticUrl_ = builderForValue.build();
                    onChanged();
                } else {
                    staticUrlBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x80;
                return this;
            }

            public PictureValue.Builder mergeFrom(PictureValue other) {
                if (other == PictureValue.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    bitField0_ |= 1;
                    id_ = other.id_;
                    onChanged();
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasUrl()) {
                    bitField0_ |= 4;
                    url_ = other.url_;
                    onChanged();
                }
                if (other.hasPictureName()) {
                    bitField0_ |= 8;
                    pictureName_ = other.pictureName_;
                    onChanged();
                }
                if (other.hasRelId()) {
                    bitField0_ |= 0x10;
                    relId_ = other.relId_;
                    onChanged();
                }
                if (other.hasLicense()) {
                    mergeLicense(other.getLicense());
                }
                if (other.hasPictureUrl()) {
                    mergePictureUrl(other.getPictureUrl());
                }
                if (other.hasStaticUrl()) {
                    mergeStaticUrl(other.getStaticUrl());
                }
                if (other.hasClientKey()) {
                    bitField0_ |= 0x100;
                    clientKey_ = other.clientKey_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            @Override
            public PictureValue.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PictureValue unfinished = null;
                PictureValue parsedMessage;
                try {
                    try {
                        parsedMessage = (PictureValue) PictureValue.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (PictureValue) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static final class LicenseDetails extends GeneratedMessageV3 implements LicenseDetailsOrBuilder {
            public static final int DATE_FIELD_NUMBER = 3;
            public static final int FROM_FIELD_NUMBER = 1;
            public static final int OWNER_FIELD_NUMBER = 5;
            public static final int TYPE_FIELD_NUMBER = 2;
            public static final int URL_FIELD_NUMBER = 4;
            private static final long serialVersionUID = 0L;
            private static final LicenseDetails DEFAULT_INSTANCE = new LicenseDetails();
            private static final Parser<LicenseDetails> PARSER = new AbstractParser<LicenseDetails>() {
                @Override
                public LicenseDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new LicenseDetails(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized = -1;
            private int from_;
            private int type_;
            private OwnerInfo owner_;
            private int bitField0_;
            private URLProtos.URL url_;
            private long date_;

            public static boolean access$2000() {
                return GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public static LicenseDetails getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_descriptor;
            }

            public static LicenseDetails.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static LicenseDetails parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static LicenseDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (LicenseDetails) PARSER.parseFrom(data);
            }

            public static Parser<LicenseDetails> parser() {
                return PARSER;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof LicenseDetails)) {
                    return super.equals(obj);
                }
                LicenseDetails other = (LicenseDetails) obj;
                if (hasFrom() != other.hasFrom()) {
                    return false;
                }
                if (hasFrom() && from_ != other.from_) {
                    return false;
                }
                if (hasType() != other.hasType()) {
                    return false;
                }
                if (hasType() && type_ != other.type_) {
                    return false;
                }
                if (hasDate() != other.hasDate()) {
                    return false;
                }
                if (hasDate() && getDate() != other.getDate()) {
                    return false;
                }
                if (hasUrl() != other.hasUrl()) {
                    return false;
                }
                if (hasUrl() && !getUrl().equals(other.getUrl())) {
                    return false;
                }
                if (hasOwner() != other.hasOwner()) {
                    return false;
                }
                if (hasOwner() && !getOwner().equals(other.getOwner())) {
                    return false;
                }
                if (!unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }

            @Override
            public long getDate() {
                return date_;
            }

            @Override
            public SearchedFrom getFrom() {
                SearchedFrom result = SearchedFrom.valueOf(from_);
                return result == null ? SearchedFrom.UNRECOGNIZED : result;
            }

            @Override
            public int getFromValue() {
                return from_;
            }

            @Override
            public OwnerInfo getOwner() {
                OwnerInfo owner_ = this.owner_;
                return owner_ == null ? OwnerInfo.getDefaultInstance() : owner_;
            }

            @Override
            public OwnerInfoOrBuilder getOwnerOrBuilder() {
                OwnerInfo owner_ = this.owner_;
                return owner_ == null ? OwnerInfo.getDefaultInstance() : owner_;
            }

            @Override
            public Parser<LicenseDetails> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int size;
                if ((bitField0_ & 1) != 0) {
                    size = CodedOutputStream.computeEnumSize(1, from_);
                } else {
                    size = 0;
                }
                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeEnumSize(2, type_);
                }
                if ((bitField0_ & 4) != 0) {
                    size += CodedOutputStream.computeInt64Size(3, date_);
                }
                if ((bitField0_ & 8) != 0) {
                    size += CodedOutputStream.computeMessageSize(4, getUrl());
                }
                int total = (bitField0_ & 0x10) != 0 ? size + CodedOutputStream.computeMessageSize(5, getOwner())
                        : size;
                return this.memoizedSize = unknownFields.getSerializedSize() + total;
            }

            @Override
            public CreativeCommonsLicense getType() {
                CreativeCommonsLicense result = CreativeCommonsLicense.valueOf(type_);
                return result == null ? CreativeCommonsLicense.UNRECOGNIZED : result;
            }

            @Override
            public int getTypeValue() {
                return type_;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            @Override
            public URLProtos.URL getUrl() {
                URLProtos.URL url_ = this.url_;
                return url_ == null ? URLProtos.URL.getDefaultInstance() : url_;
            }

            @Override
            public URLProtos.URLOrBuilder getUrlOrBuilder() {
                URLProtos.URL url_ = this.url_;
                return url_ == null ? URLProtos.URL.getDefaultInstance() : url_;
            }

            @Override
            public boolean hasDate() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasFrom() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasOwner() {
                return (bitField0_ & 0x10) != 0;
            }

            @Override
            public boolean hasType() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasUrl() {
                return (bitField0_ & 8) != 0;
            }

            @Override
            public int hashCode() {
                int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = getDescriptor().hashCode() + 779;
                if (hasFrom()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + from_;
                }
                if (hasType()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + type_;
                }
                if (hasDate()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + Internal.hashLong(getDate());
                }
                if (hasUrl()) {
                    hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + getUrl().hashCode();
                }
                int result = (hasOwner() ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 5, 53) + getOwner().hashCode()
                        : hash) * 29;
                return this.memoizedHashCode = unknownFields.hashCode() + result;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(LicenseDetails.class, LicenseDetails.Builder.class);
                return table;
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
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new LicenseDetails();
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeInt32(1, from_);
                }
                if ((bitField0_ & 2) != 0) {
                    output.writeInt32(2, type_);
                }
                if ((bitField0_ & 4) != 0) {
                    output.writeUInt64(3, date_);
                }
                if ((bitField0_ & 8) != 0) {
                    output.writeMessage(4, getUrl());
                }
                if ((bitField0_ & 0x10) != 0) {
                    output.writeMessage(5, getOwner());
                }
                unknownFields.writeTo(output);
            }

            public static LicenseDetails.Builder newBuilder(LicenseDetails prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static LicenseDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return (LicenseDetails) PARSER.parseFrom(data, extensionRegistry);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            private LicenseDetails(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public static LicenseDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static LicenseDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (LicenseDetails) PARSER.parseFrom(data);
            }

            @Override
            public LicenseDetails getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public LicenseDetails.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new LicenseDetails.Builder()
                        : new LicenseDetails.Builder().mergeFrom(this);
            }

            public static LicenseDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return (LicenseDetails) PARSER.parseFrom(data, extensionRegistry);
            }

            @Override
            public LicenseDetails.Builder newBuilderForType() {
                return newBuilder();
            }

            private LicenseDetails() {
                from_ = 0;
                type_ = 0;
            }

            public static LicenseDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (LicenseDetails) PARSER.parseFrom(data);
            }

            @Override
            public LicenseDetails.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new LicenseDetails.Builder(parent);
            }

            public static LicenseDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return (LicenseDetails) PARSER.parseFrom(data, extensionRegistry);
            }

            public static LicenseDetails parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            private LicenseDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                extensionRegistry.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                int done = 0;
                while (done == 0) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    int rawValue = input.readEnum();
                                    bitField0_ = 1 | bitField0_;
                                    from_ = rawValue;
                                    continue;
                                }
                                if (tag == 16) {
                                    int rawValue = input.readEnum();
                                    bitField0_ |= 2;
                                    type_ = rawValue;
                                    continue;
                                }
                                if (tag == 24) {
                                    bitField0_ |= 4;
                                    date_ = input.readInt64();
                                    continue;
                                }
                                OwnerInfo.Builder ownerSubBuilder = null;
                                URLProtos.URL.Builder urlSubBuilder = null;
                                if (tag == 34) {
                                    if ((bitField0_ & 8) != 0) {
                                        urlSubBuilder = url_.toBuilder();
                                    }
                                    URLProtos.URL url = url_ = (URLProtos.URL) input.readMessage(URLProtos.URL.parser(),
                                            extensionRegistry);
                                    if (urlSubBuilder != null) {
                                        urlSubBuilder.mergeFrom(url);
                                        url_ = urlSubBuilder.buildPartial();
                                    }
                                    bitField0_ |= 8;
                                    continue;
                                }
                                if (tag == 42) {
                                    if ((bitField0_ & 0x10) != 0) {
                                        ownerSubBuilder = owner_.toBuilder();
                                    }
                                    OwnerInfo info = owner_ = (OwnerInfo) input.readMessage(OwnerInfo.parser(), extensionRegistry);
                                    if (ownerSubBuilder != null) {
                                        ownerSubBuilder.mergeFrom(info);
                                        owner_ = ownerSubBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x10;
                                    continue;
                                }
                                if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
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
                        unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                        throw e;
                    }
                }
                unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }

            public static LicenseDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static LicenseDetails parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static LicenseDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<LicenseDetails.Builder>
                    implements LicenseDetailsOrBuilder {
                private int bitField0_;
                private long date_;
                private SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_;
                private OwnerInfo owner_;
                private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_;
                private URLProtos.URL url_;
                private int from_ = 0;
                private int type_ = 0;

                public static final Descriptors.Descriptor getDescriptor() {
                    return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_descriptor;
                }

                private SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> getOwnerFieldBuilder() {
                    if (ownerBuilder_ == null) {
                        ownerBuilder_ = new SingleFieldBuilderV3<>(getOwner(), getParentForChildren(), isClean());
                        owner_ = null;
                    }
                    return ownerBuilder_;
                }

                private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> getUrlFieldBuilder() {
                    if (urlBuilder_ == null) {
                        urlBuilder_ = new SingleFieldBuilderV3<>(getUrl(), getParentForChildren(), isClean());
                        url_ = null;
                    }
                    return urlBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (LicenseDetails.access$2000()) {
                        getUrlFieldBuilder();
                        getOwnerFieldBuilder();
                    }
                }

                public LicenseDetails.Builder clearDate() {
                    bitField0_ &= ~4;
                    date_ = 0L;
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder clearFrom() {
                    bitField0_ &= ~1;
                    from_ = 0;
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder clearOwner() {
                    SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                    if (ownerBuilder_ == null) {
                        owner_ = null;
                        onChanged();
                    } else {
                        ownerBuilder_.clear$2();
                    }
                    bitField0_ &= ~0x10;
                    return this;
                }

                public LicenseDetails.Builder clearType() {
                    bitField0_ &= ~2;
                    type_ = 0;
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder clearUrl() {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                    if (urlBuilder_ == null) {
                        url_ = null;
                        onChanged();
                    } else {
                        urlBuilder_.clear$2();
                    }
                    bitField0_ &= ~8;
                    return this;
                }

                @Override
                public long getDate() {
                    return date_;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_descriptor;
                }

                @Override
                public SearchedFrom getFrom() {
                    SearchedFrom result = SearchedFrom.valueOf(from_);
                    return result == null ? SearchedFrom.UNRECOGNIZED : result;
                }

                @Override
                public int getFromValue() {
                    return from_;
                }

                @Override
                public OwnerInfo getOwner() {
                    SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                    if (ownerBuilder_ == null) {
                        OwnerInfo owner_ = this.owner_;
                        return owner_ == null ? OwnerInfo.getDefaultInstance() : owner_;
                    }
                    return (OwnerInfo) ownerBuilder_.getMessage$1();
                }

                public OwnerInfo.Builder getOwnerBuilder() {
                    bitField0_ |= 0x10;
                    onChanged();
                    return (OwnerInfo.Builder) getOwnerFieldBuilder().getBuilder();
                }

                @Override
                public OwnerInfoOrBuilder getOwnerOrBuilder() {
                    SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                    if (ownerBuilder_ != null) {
                        return (OwnerInfoOrBuilder) ownerBuilder_.getMessageOrBuilder();
                    }
                    OwnerInfo owner_ = this.owner_;
                    return owner_ == null ? OwnerInfo.getDefaultInstance() : owner_;
                }

                @Override
                public CreativeCommonsLicense getType() {
                    CreativeCommonsLicense result = CreativeCommonsLicense.valueOf(type_);
                    return result == null ? CreativeCommonsLicense.UNRECOGNIZED : result;
                }

                @Override
                public int getTypeValue() {
                    return type_;
                }

                @Override
                public URLProtos.URL getUrl() {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                    if (urlBuilder_ == null) {
                        URLProtos.URL url_ = this.url_;
                        return url_ == null ? URLProtos.URL.getDefaultInstance() : url_;
                    }
                    return (URLProtos.URL) urlBuilder_.getMessage$1();
                }

                public URLProtos.URL.Builder getUrlBuilder() {
                    bitField0_ |= 8;
                    onChanged();
                    return (URLProtos.URL.Builder) getUrlFieldBuilder().getBuilder();
                }

                @Override
                public URLProtos.URLOrBuilder getUrlOrBuilder() {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                    if (urlBuilder_ != null) {
                        return (URLProtos.URLOrBuilder) urlBuilder_.getMessageOrBuilder();
                    }
                    URLProtos.URL url_ = this.url_;
                    return url_ == null ? URLProtos.URL.getDefaultInstance() : url_;
                }

                @Override
                public boolean hasDate() {
                    return (bitField0_ & 4) != 0;
                }

                @Override
                public boolean hasFrom() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public boolean hasOwner() {
                    return (bitField0_ & 0x10) != 0;
                }

                @Override
                public boolean hasType() {
                    return (bitField0_ & 2) != 0;
                }

                @Override
                public boolean hasUrl() {
                    return (bitField0_ & 8) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(LicenseDetails.class, LicenseDetails.Builder.class);
                    return table;
                }

                public LicenseDetails.Builder mergeOwner(OwnerInfo value) {
                    SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                    if (ownerBuilder_ == null) {
                        OwnerInfo current;
                        if ((bitField0_ & 0x10) != 0 && (current = this.owner_) != null
                                && current != OwnerInfo.getDefaultInstance()) {
                            this.owner_ = OwnerInfo.newBuilder(this.owner_).mergeFrom(value).buildPartial();
                        } else {
                            this.owner_ = value;
                        }
                        onChanged();
                    } else {
                        ownerBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x10;
                    return this;
                }

                public LicenseDetails.Builder mergeUrl(URLProtos.URL value) {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                    if (urlBuilder_ == null) {
                        URLProtos.URL current;
                        if ((bitField0_ & 8) != 0 && (current = this.url_) != null
                                && current != URLProtos.URL.getDefaultInstance()) {
                            this.url_ = URLProtos.URL.newBuilder(this.url_).mergeFrom(value).buildPartial();
                        } else {
                            this.url_ = value;
                        }
                        onChanged();
                    } else {
                        urlBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 8;
                    return this;
                }

                public LicenseDetails.Builder setDate(long value) {
                    bitField0_ |= 4;
                    this.date_ = value;
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder setFrom(SearchedFrom value) {
                    value.getClass();
                    bitField0_ |= 1;
                    from_ = value.getNumber();
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder setFromValue(int value) {
                    bitField0_ |= 1;
                    this.from_ = value;
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder setOwner(OwnerInfo value) {
                    SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                    if (ownerBuilder_ == null) {
                        value.getClass();
                        this.owner_ = value;
                        onChanged();
                    } else {
                        ownerBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x10;
                    return this;
                }

                public LicenseDetails.Builder setType(CreativeCommonsLicense value) {
                    value.getClass();
                    bitField0_ |= 2;
                    type_ = value.getNumber();
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder setTypeValue(int value) {
                    bitField0_ |= 2;
                    this.type_ = value;
                    onChanged();
                    return this;
                }

                public LicenseDetails.Builder setUrl(URLProtos.URL value) {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                    if (urlBuilder_ == null) {
                        value.getClass();
                        this.url_ = value;
                        onChanged();
                    } else {
                        urlBuilder_.setMessage(value);
                    }
                    bitField0_ |= 8;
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
                public LicenseDetails.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                @Override
                public LicenseDetails build() {
                    LicenseDetails result = buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public LicenseDetails buildPartial() {
                    LicenseDetails result = new LicenseDetails(this);
                    int fromBitField0 = this.bitField0_;
                    int toBitField0;
                    if ((fromBitField0 & 1) != 0) {
                        toBitField0 = 1;
                    } else {
                        toBitField0 = 0;
                    }
                    result.from_ = from_;
                    if ((fromBitField0 & 2) != 0) {
                        toBitField0 |= 2;
                    }
                    result.type_ = type_;
                    if ((fromBitField0 & 4) != 0) {
                        result.date_ = date_;
                        toBitField0 |= 4;
                    }
                    if ((fromBitField0 & 8) != 0) {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                        if (urlBuilder_ == null) {
                            result.url_ = url_;
                        } else {
                            result.url_ = (URLProtos.URL) urlBuilder_.build();
                        }
                        toBitField0 |= 8;
                    }
                    if ((fromBitField0 & 0x10) != 0) {
                        SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                        if (ownerBuilder_ == null) {
                            result.owner_ = owner_;
                        } else {
                            result.owner_ = (OwnerInfo) ownerBuilder_.build();
                        }
                        toBitField0 |= 0x10;
                    }
                    result.bitField0_ = toBitField0;
                    onBuilt();
                    return result;
                }

                @Override
                public LicenseDetails.Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public LicenseDetails getDefaultInstanceForType_2() {
                    return LicenseDetails.getDefaultInstance();
                }

                @Override
                public LicenseDetails.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                @Override
                public LicenseDetails.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public final LicenseDetails.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public LicenseDetails.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                @Override
                public final LicenseDetails.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

                @Override
                public LicenseDetails.Builder clear() {
                    super.clear();
                    from_ = 0;
                    int bitField0_ = this.bitField0_;
                    type_ = 0;
                    date_ = 0L;
                    this.bitField0_ = bitField0_ & ~7;
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                    if (urlBuilder_ == null) {
                        url_ = null;
                    } else {
                        urlBuilder_.clear$2();
                    }
                    this.bitField0_ &= ~8;
                    SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                    if (ownerBuilder_ == null) {
                        owner_ = null;
                    } else {
                        ownerBuilder_.clear$2();
                    }
                    this.bitField0_ &= ~0x10;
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
                public LicenseDetails.Builder clone() {
                    return super.clone();
                }

                @Override
                public LicenseDetails.Builder mergeFrom(Message other) {
                    if (other instanceof LicenseDetails) {
                        return mergeFrom((LicenseDetails) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public LicenseDetails.Builder setOwner(OwnerInfo.Builder builderForValue) {
                    SingleFieldBuilderV3<OwnerInfo, OwnerInfo.Builder, OwnerInfoOrBuilder> ownerBuilder_ = this.ownerBuilder_;
                    if (ownerBuilder_ == null) {
                        owner_ = builderForValue.build();
                        onChanged();
                    } else {
                        ownerBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x10;
                    return this;
                }

                public LicenseDetails.Builder setUrl(URLProtos.URL.Builder builderForValue) {
                    SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> urlBuilder_ = this.urlBuilder_;
                    if (urlBuilder_ == null) {
                        url_ = builderForValue.build();
                        onChanged();
                    } else {
                        urlBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 8;
                    return this;
                }

                public LicenseDetails.Builder mergeFrom(LicenseDetails other) {
                    if (other == LicenseDetails.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasFrom()) {
                        setFrom(other.getFrom());
                    }
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    if (other.hasDate()) {
                        setDate(other.getDate());
                    }
                    if (other.hasUrl()) {
                        mergeUrl(other.getUrl());
                    }
                    if (other.hasOwner()) {
                        mergeOwner(other.getOwner());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public LicenseDetails.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    LicenseDetails unfinished = null;
                    LicenseDetails parsedMessage;
                    try {
                        try {
                            parsedMessage = (LicenseDetails) LicenseDetails.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (LicenseDetails) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw e;
                    }
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }
            }

            public static final class OwnerInfo extends GeneratedMessageV3 implements OwnerInfoOrBuilder {
                public static final int ALBUMURL_FIELD_NUMBER = 3;
                public static final int NAME_FIELD_NUMBER = 1;
                public static final int PROFILEURL_FIELD_NUMBER = 2;
                private static final long serialVersionUID = 0L;
                private static final OwnerInfo DEFAULT_INSTANCE = new OwnerInfo();
                private static final Parser<OwnerInfo> PARSER = new AbstractParser<OwnerInfo>() {
                    @Override
                    public OwnerInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new OwnerInfo(input, extensionRegistry);
                    }
                };
                private byte memoizedIsInitialized = -1;
                private volatile Object name_;
                private URLProtos.URL albumUrl_;
                private int bitField0_;
                private URLProtos.URL profileUrl_;

                public static void access$1600(ByteString value) throws IllegalArgumentException {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                }

                public static boolean access$800() {
                    return GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public static OwnerInfo getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_descriptor;
                }

                public static OwnerInfo.Builder newBuilder() {
                    return DEFAULT_INSTANCE.toBuilder();
                }

                public static OwnerInfo parseDelimitedFrom(InputStream input) throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
                }

                public static OwnerInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                    return (OwnerInfo) PARSER.parseFrom(data);
                }

                public static Parser<OwnerInfo> parser() {
                    return PARSER;
                }

                @Override
                public boolean equals(Object obj) {
                    if (obj == this) {
                        return true;
                    }
                    if (!(obj instanceof OwnerInfo)) {
                        return super.equals(obj);
                    }
                    OwnerInfo other = (OwnerInfo) obj;
                    if (hasName() != other.hasName()) {
                        return false;
                    }
                    if (hasName() && !getName().equals(other.getName())) {
                        return false;
                    }
                    if (hasProfileUrl() != other.hasProfileUrl()) {
                        return false;
                    }
                    if (hasProfileUrl() && !getProfileUrl().equals(other.getProfileUrl())) {
                        return false;
                    }
                    if (hasAlbumUrl() != other.hasAlbumUrl()) {
                        return false;
                    }
                    if (hasAlbumUrl() && !getAlbumUrl().equals(other.getAlbumUrl())) {
                        return false;
                    }
                    if (!unknownFields.equals(other.unknownFields)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public URLProtos.URL getAlbumUrl() {
                    URLProtos.URL albumUrl_ = this.albumUrl_;
                    return albumUrl_ == null ? URLProtos.URL.getDefaultInstance() : albumUrl_;
                }

                @Override
                public URLProtos.URLOrBuilder getAlbumUrlOrBuilder() {
                    URLProtos.URL albumUrl_ = this.albumUrl_;
                    return albumUrl_ == null ? URLProtos.URL.getDefaultInstance() : albumUrl_;
                }

                @Override
                public String getName() {
                    Object ref = this.name_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    String s = ((ByteString) ref).toStringUtf8();
                    this.name_ = s;
                    return s;
                }

                @Override
                public ByteString getNameBytes() {
                    Object ref = this.name_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.name_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                @Override
                public Parser<OwnerInfo> getParserForType() {
                    return PARSER;
                }

                @Override
                public URLProtos.URL getProfileUrl() {
                    URLProtos.URL profileUrl_ = this.profileUrl_;
                    return profileUrl_ == null ? URLProtos.URL.getDefaultInstance() : profileUrl_;
                }

                @Override
                public URLProtos.URLOrBuilder getProfileUrlOrBuilder() {
                    URLProtos.URL profileUrl_ = this.profileUrl_;
                    return profileUrl_ == null ? URLProtos.URL.getDefaultInstance() : profileUrl_;
                }

                @Override
                public int getSerializedSize() {
                    int memoizedSize = this.memoizedSize;
                    if (memoizedSize != -1) {
                        return memoizedSize;
                    }
                    int size;
                    if ((bitField0_ & 1) != 0) {
                        size = GeneratedMessageV3.computeStringSize(1, name_);
                    } else {
                        size = 0;
                    }
                    if ((bitField0_ & 2) != 0) {
                        size += CodedOutputStream.computeMessageSize(2, getProfileUrl());
                    }
                    int total = (bitField0_ & 4) != 0
                            ? size + CodedOutputStream.computeMessageSize(3, getAlbumUrl())
                            : size;
                    return this.memoizedSize = unknownFields.getSerializedSize() + total;
                }

                @Override
                public final UnknownFieldSet getUnknownFields() {
                    return unknownFields;
                }

                @Override
                public boolean hasAlbumUrl() {
                    return (bitField0_ & 4) != 0;
                }

                @Override
                public boolean hasName() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public boolean hasProfileUrl() {
                    return (bitField0_ & 2) != 0;
                }

                @Override
                public int hashCode() {
                    int memoizedHashCode = this.memoizedHashCode;
                    if (memoizedHashCode != 0) {
                        return memoizedHashCode;
                    }
                    int hash = getDescriptor().hashCode() + 779;
                    if (hasName()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + getName().hashCode();
                    }
                    if (hasProfileUrl()) {
                        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + getProfileUrl().hashCode();
                    }
                    int result = (hasAlbumUrl()
                            ? ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getAlbumUrl().hashCode() : hash)
                            * 29;
                    return this.memoizedHashCode = unknownFields.hashCode() + result;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(OwnerInfo.class, OwnerInfo.Builder.class);
                    return table;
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
                public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                    return new OwnerInfo();
                }

                @Override
                public void writeTo(CodedOutputStream output) throws IOException {
                    if ((bitField0_ & 1) != 0) {
                        GeneratedMessageV3.writeString(output, 1, name_);
                    }
                    if ((bitField0_ & 2) != 0) {
                        output.writeMessage(2, getProfileUrl());
                    }
                    if ((bitField0_ & 4) != 0) {
                        output.writeMessage(3, getAlbumUrl());
                    }
                    unknownFields.writeTo(output);
                }

                public static OwnerInfo.Builder newBuilder(OwnerInfo prototype) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
                }

                public static OwnerInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return (OwnerInfo) PARSER.parseFrom(data, extensionRegistry);
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public MessageLite.Builder toBuilder_2() {
                    return toBuilder();
                }

                private OwnerInfo(GeneratedMessageV3.Builder<?> builder) {
                    super(builder);
                }

                public static OwnerInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
                }

                public static OwnerInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return (OwnerInfo) PARSER.parseFrom(data);
                }

                @Override
                public OwnerInfo getDefaultInstanceForType_2() {
                    return DEFAULT_INSTANCE;
                }

                @Override
                public MessageLite.Builder newBuilderForType_2() {
                    return newBuilderForType();
                }

                @Override
                public OwnerInfo.Builder toBuilder() {
                    return this == DEFAULT_INSTANCE ? new OwnerInfo.Builder() : new OwnerInfo.Builder().mergeFrom(this);
                }

                public static OwnerInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return (OwnerInfo) PARSER.parseFrom(data, extensionRegistry);
                }

                @Override
                public OwnerInfo.Builder newBuilderForType() {
                    return newBuilder();
                }

                private OwnerInfo() {
                    name_ = "";
                }

                public static OwnerInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return (OwnerInfo) PARSER.parseFrom(data);
                }

                @Override
                public OwnerInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                    return new OwnerInfo.Builder(parent);
                }

                public static OwnerInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return (OwnerInfo) PARSER.parseFrom(data, extensionRegistry);
                }

                public static OwnerInfo parseFrom(InputStream input) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }

                private OwnerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    this();
                    extensionRegistry.getClass();
                    UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                    int done = 0;
                    while (done == 0) {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag != 0) {
                                    if (tag == 10) {
                                        String s = input.readStringRequireUtf8();
                                        bitField0_ = 1 | bitField0_;
                                        name_ = s;
                                        continue;
                                    }
                                    URLProtos.URL.Builder urlSubBuilder = null;
                                    if (tag == 18) {
                                        if ((bitField0_ & 2) != 0) {
                                            urlSubBuilder = profileUrl_.toBuilder();
                                        }
                                        URLProtos.URL url = profileUrl_ = (URLProtos.URL) input.readMessage(URLProtos.URL.parser(),
                                                extensionRegistry);
                                        if (urlSubBuilder != null) {
                                            urlSubBuilder.mergeFrom(url);
                                            profileUrl_ = urlSubBuilder.buildPartial();
                                        }
                                        bitField0_ |= 2;
                                        continue;
                                    }
                                    if (tag == 26) {
                                        if ((bitField0_ & 4) != 0) {
                                            urlSubBuilder = albumUrl_.toBuilder();
                                        }
                                        URLProtos.URL url = albumUrl_ = (URLProtos.URL) input.readMessage(URLProtos.URL.parser(),
                                                extensionRegistry);
                                        if (urlSubBuilder != null) {
                                            urlSubBuilder.mergeFrom(url);
                                            albumUrl_ = urlSubBuilder.buildPartial();
                                        }
                                        bitField0_ |= 4;
                                        continue;
                                    }
                                    if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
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
                            unknownFields = unknownFieldsBuilder.build_2();
                            makeExtensionsImmutable();
                            throw e;
                        }
                    }
                    unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                }

                public static OwnerInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }

                public static OwnerInfo parseFrom(CodedInputStream input) throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input);
                }

                public static OwnerInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
                }

                public static final class Builder extends GeneratedMessageV3.Builder<OwnerInfo.Builder>
                        implements OwnerInfoOrBuilder {
                    private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_;
                    private URLProtos.URL albumUrl_;
                    private int bitField0_;
                    private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_;
                    private URLProtos.URL profileUrl_;
                    private Object name_ = "";

                    private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> getAlbumUrlFieldBuilder() {
                        if (albumUrlBuilder_ == null) {
                            albumUrlBuilder_ = new SingleFieldBuilderV3<>(getAlbumUrl(), getParentForChildren(),
                                    isClean());
                            albumUrl_ = null;
                        }
                        return albumUrlBuilder_;
                    }

                    public static final Descriptors.Descriptor getDescriptor() {
                        return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_descriptor;
                    }

                    private SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> getProfileUrlFieldBuilder() {
                        if (profileUrlBuilder_ == null) {
                            profileUrlBuilder_ = new SingleFieldBuilderV3<>(getProfileUrl(), getParentForChildren(),
                                    isClean());
                            profileUrl_ = null;
                        }
                        return profileUrlBuilder_;
                    }

                    private void maybeForceBuilderInitialization() {
                        if (OwnerInfo.access$800()) {
                            getProfileUrlFieldBuilder();
                            getAlbumUrlFieldBuilder();
                        }
                    }

                    public OwnerInfo.Builder clearAlbumUrl() {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                        if (albumUrlBuilder_ == null) {
                            albumUrl_ = null;
                            onChanged();
                        } else {
                            albumUrlBuilder_.clear$2();
                        }
                        bitField0_ &= ~4;
                        return this;
                    }

                    public OwnerInfo.Builder clearName() {
                        bitField0_ &= ~1;
                        name_ = OwnerInfo.getDefaultInstance().getName();
                        onChanged();
                        return this;
                    }

                    public OwnerInfo.Builder clearProfileUrl() {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                        if (profileUrlBuilder_ == null) {
                            profileUrl_ = null;
                            onChanged();
                        } else {
                            profileUrlBuilder_.clear$2();
                        }
                        bitField0_ &= ~2;
                        return this;
                    }

                    @Override
                    public URLProtos.URL getAlbumUrl() {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                        if (albumUrlBuilder_ == null) {
                            URLProtos.URL albumUrl_ = this.albumUrl_;
                            return albumUrl_ == null ? URLProtos.URL.getDefaultInstance() : albumUrl_;
                        }
                        return (URLProtos.URL) albumUrlBuilder_.getMessage$1();
                    }

                    public URLProtos.URL.Builder getAlbumUrlBuilder() {
                        bitField0_ |= 4;
                        onChanged();
                        return (URLProtos.URL.Builder) getAlbumUrlFieldBuilder().getBuilder();
                    }

                    @Override
                    public URLProtos.URLOrBuilder getAlbumUrlOrBuilder() {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                        if (albumUrlBuilder_ != null) {
                            return (URLProtos.URLOrBuilder) albumUrlBuilder_.getMessageOrBuilder();
                        }
                        URLProtos.URL albumUrl_ = this.albumUrl_;
                        return albumUrl_ == null ? URLProtos.URL.getDefaultInstance() : albumUrl_;
                    }

                    @Override
                    public Descriptors.Descriptor getDescriptorForType() {
                        return PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_descriptor;
                    }

                    @Override
                    public String getName() {
                        Object ref = this.name_;
                        if (!(ref instanceof String)) {
                            String s = ((ByteString) ref).toStringUtf8();
                            this.name_ = s;
                            return s;
                        }
                        return (String) ref;
                    }

                    @Override
                    public ByteString getNameBytes() {
                        Object ref = this.name_;
                        if (ref instanceof String) {
                            ByteString b = ByteString.copyFromUtf8((String) ref);
                            this.name_ = b;
                            return b;
                        }
                        return (ByteString) ref;
                    }

                    @Override
                    public URLProtos.URL getProfileUrl() {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                        if (profileUrlBuilder_ == null) {
                            URLProtos.URL profileUrl_ = this.profileUrl_;
                            return profileUrl_ == null ? URLProtos.URL.getDefaultInstance() : profileUrl_;
                        }
                        return (URLProtos.URL) profileUrlBuilder_.getMessage$1();
                    }

                    public URLProtos.URL.Builder getProfileUrlBuilder() {
                        bitField0_ |= 2;
                        onChanged();
                        return (URLProtos.URL.Builder) getProfileUrlFieldBuilder().getBuilder();
                    }

                    @Override
                    public URLProtos.URLOrBuilder getProfileUrlOrBuilder() {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                        if (profileUrlBuilder_ != null) {
                            return (URLProtos.URLOrBuilder) profileUrlBuilder_.getMessageOrBuilder();
                        }
                        URLProtos.URL profileUrl_ = this.profileUrl_;
                        return profileUrl_ == null ? URLProtos.URL.getDefaultInstance() : profileUrl_;
                    }

                    @Override
                    public boolean hasAlbumUrl() {
                        return (bitField0_ & 4) != 0;
                    }

                    @Override
                    public boolean hasName() {
                        return (bitField0_ & 1) != 0;
                    }

                    @Override
                    public boolean hasProfileUrl() {
                        return (bitField0_ & 2) != 0;
                    }

                    @Override
                    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                        GeneratedMessageV3.FieldAccessorTable table = PictureValueProtos.internal_static_com_zoho_shapes_PictureValue_LicenseDetails_OwnerInfo_fieldAccessorTable;
                        table.ensureFieldAccessorsInitialized(OwnerInfo.class, OwnerInfo.Builder.class);
                        return table;
                    }

                    public OwnerInfo.Builder mergeAlbumUrl(URLProtos.URL value) {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                        if (albumUrlBuilder_ == null) {
                            URLProtos.URL current;
                            if ((bitField0_ & 4) != 0 && (current = this.albumUrl_) != null
                                    && current != URLProtos.URL.getDefaultInstance()) {
                                this.albumUrl_ = URLProtos.URL.newBuilder(this.albumUrl_).mergeFrom(value)
                                        .buildPartial();
                            } else {
                                this.albumUrl_ = value;
                            }
                            onChanged();
                        } else {
                            albumUrlBuilder_.mergeFrom(value);
                        }
                        bitField0_ |= 4;
                        return this;
                    }

                    public OwnerInfo.Builder mergeProfileUrl(URLProtos.URL value) {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                        if (profileUrlBuilder_ == null) {
                            URLProtos.URL current;
                            if ((bitField0_ & 2) != 0 && (current = this.profileUrl_) != null
                                    && current != URLProtos.URL.getDefaultInstance()) {
                                this.profileUrl_ = URLProtos.URL.newBuilder(this.profileUrl_).mergeFrom(value)
                                        .buildPartial();
                            } else {
                                this.profileUrl_ = value;
                            }
                            onChanged();
                        } else {
                            profileUrlBuilder_.mergeFrom(value);
                        }
                        bitField0_ |= 2;
                        return this;
                    }

                    public OwnerInfo.Builder setAlbumUrl(URLProtos.URL value) {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                        if (albumUrlBuilder_ == null) {
                            value.getClass();
                            this.albumUrl_ = value;
                            onChanged();
                        } else {
                            albumUrlBuilder_.setMessage(value);
                        }
                        bitField0_ |= 4;
                        return this;
                    }

                    public OwnerInfo.Builder setName(String value) {
                        value.getClass();
                        bitField0_ |= 1;
                        this.name_ = value;
                        onChanged();
                        return this;
                    }

                    public OwnerInfo.Builder setNameBytes(ByteString value) {
                        value.getClass();
                        OwnerInfo.access$1600(value);
                        bitField0_ |= 1;
                        this.name_ = value;
                        onChanged();
                        return this;
                    }

                    public OwnerInfo.Builder setProfileUrl(URLProtos.URL value) {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                        if (profileUrlBuilder_ == null) {
                            value.getClass();
                            this.profileUrl_ = value;
                            onChanged();
                        } else {
                            profileUrlBuilder_.setMessage(value);
                        }
                        bitField0_ |= 2;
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
                    public OwnerInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                        return super.addRepeatedField(field, value);
                    }

                    @Override
                    public OwnerInfo build() {
                        OwnerInfo result = buildPartial();
                        if (!result.isInitialized()) {
                            throw AbstractMessage.Builder.newUninitializedMessageException(result);
                        }
                        return result;
                    }

                    @Override
                    public OwnerInfo buildPartial() {
                        OwnerInfo result = new OwnerInfo(this);
                        int fromBitField0 = this.bitField0_;
                        int toBitField0;
                        if ((fromBitField0 & 1) != 0) {
                            toBitField0 = 1;
                        } else {
                            toBitField0 = 0;
                        }
                        result.name_ = name_;
                        if ((fromBitField0 & 2) != 0) {
                            SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                            if (profileUrlBuilder_ == null) {
                                result.profileUrl_ = profileUrl_;
                            } else {
                                result.profileUrl_ = (URLProtos.URL) profileUrlBuilder_.build();
                            }
                            toBitField0 |= 2;
                        }
                        if ((fromBitField0 & 4) != 0) {
                            SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                            if (albumUrlBuilder_ == null) {
                                result.albumUrl_ = albumUrl_;
                            } else {
                                result.albumUrl_ = (URLProtos.URL) albumUrlBuilder_.build();
                            }
                            toBitField0 |= 4;
                        }
                        result.bitField0_ = toBitField0;
                        onBuilt();
                        return result;
                    }

                    @Override
                    public OwnerInfo.Builder clearField(Descriptors.FieldDescriptor field) {
                        return super.clearField(field);
                    }

                    @Override
                    public OwnerInfo getDefaultInstanceForType_2() {
                        return OwnerInfo.getDefaultInstance();
                    }

                    @Override
                    public OwnerInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                        return super.setField(field, value);
                    }

                    @Override
                    public OwnerInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                        return super.setRepeatedField(field, index, value);
                    }

                    @Override
                    public final OwnerInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                        return super.setUnknownFields(unknownFields);
                    }

                    @Override
                    public MessageLite.Builder clear_2() {
                        return clear();
                    }

                    @Override
                    public OwnerInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                        return super.clearOneof(oneof);
                    }

                    @Override
                    public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws IOException {
                        return mergeFrom(input, extensionRegistry);
                    }

                    @Override
                    public final OwnerInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                        return super.mergeUnknownFields(unknownFields);
                    }

                    @Override
                    public OwnerInfo.Builder clear() {
                        super.clear();
                        name_ = "";
                        bitField0_ &= ~1;
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                        if (profileUrlBuilder_ == null) {
                            profileUrl_ = null;
                        } else {
                            profileUrlBuilder_.clear$2();
                        }
                        bitField0_ &= ~2;
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                        if (albumUrlBuilder_ == null) {
                            albumUrl_ = null;
                        } else {
                            albumUrlBuilder_.clear$2();
                        }
                        bitField0_ &= ~4;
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
                    public OwnerInfo.Builder clone() {
                        return super.clone();
                    }

                    @Override
                    public OwnerInfo.Builder mergeFrom(Message other) {
                        if (other instanceof OwnerInfo) {
                            return mergeFrom((OwnerInfo) other);
                        }
                        super.mergeFrom(other);
                        return this;
                    }

                    public OwnerInfo.Builder setAlbumUrl(URLProtos.URL.Builder builderForValue) {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> albumUrlBuilder_ = this.albumUrlBuilder_;
                        if (albumUrlBuilder_ == null) {
                            albumUrl_ = builderForValue.build();
                            onChanged();
                        } else {
                            albumUrlBuilder_.setMessage(builderForValue.build());
                        }
                        bitField0_ |= 4;
                        return this;
                    }

                    public OwnerInfo.Builder setProfileUrl(URLProtos.URL.Builder builderForValue) {
                        SingleFieldBuilderV3<URLProtos.URL, URLProtos.URL.Builder, URLProtos.URLOrBuilder> profileUrlBuilder_ = this.profileUrlBuilder_;
                        if (profileUrlBuilder_ == null) {
                            profileUrl_ = builderForValue.build();
                            onChanged();
                        } else {
                            profileUrlBuilder_.setMessage(builderForValue.build());
                        }
                        bitField0_ |= 2;
                        return this;
                    }

                    public OwnerInfo.Builder mergeFrom(OwnerInfo other) {
                        if (other == OwnerInfo.getDefaultInstance()) {
                            return this;
                        }
                        if (other.hasName()) {
                            bitField0_ |= 1;
                            name_ = other.name_;
                            onChanged();
                        }
                        if (other.hasProfileUrl()) {
                            mergeProfileUrl(other.getProfileUrl());
                        }
                        if (other.hasAlbumUrl()) {
                            mergeAlbumUrl(other.getAlbumUrl());
                        }
                        mergeUnknownFields(other.unknownFields);
                        onChanged();
                        return this;
                    }

                    @Override
                    public OwnerInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws IOException {
                        OwnerInfo unfinished = null;
                        OwnerInfo parsedMessage;
                        try {
                            try {
                                parsedMessage = (OwnerInfo) OwnerInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                            } catch (InvalidProtocolBufferException e) {
                                unfinished = (OwnerInfo) e.unfinishedMessage;
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            if (unfinished != null) {
                                mergeFrom(unfinished);
                            }
                            throw e;
                        }
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        return this;
                    }

                    @Override
                    public final boolean isInitialized() {
                        return true;
                    }
                }
            }

            public interface OwnerInfoOrBuilder extends MessageOrBuilder {
                List findInitializationErrors();

                URLProtos.URL getAlbumUrl();

                URLProtos.URLOrBuilder getAlbumUrlOrBuilder();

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

                String getName();

                ByteString getNameBytes();

                Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

                URLProtos.URL getProfileUrl();

                URLProtos.URLOrBuilder getProfileUrlOrBuilder();

                Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

                int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

                @Override
                UnknownFieldSet getUnknownFields();

                boolean hasAlbumUrl();

                @Override
                boolean hasField(Descriptors.FieldDescriptor field);

                boolean hasName();

                boolean hasOneof(Descriptors.OneofDescriptor oneof);

                boolean hasProfileUrl();

                @Override
                boolean isInitialized();
            }

            public enum CreativeCommonsLicense implements ProtocolMessageEnum {
                DEF_CC_LICENSE(0),
                ANCS(1),
                ANC(2),
                ANN(3),
                A(4),
                AS(5),
                AN(6),
                NO_ATT(7),
                UNRECOGNIZED(-1);

                public static final int ANCS_VALUE = 1;
                public static final int ANC_VALUE = 2;
                public static final int ANN_VALUE = 3;
                public static final int AN_VALUE = 6;
                public static final int AS_VALUE = 5;
                public static final int A_VALUE = 4;
                public static final int DEF_CC_LICENSE_VALUE = 0;
                public static final int NO_ATT_VALUE = 7;
                private static final Internal.EnumLiteMap<CreativeCommonsLicense> internalValueMap = new Internal.EnumLiteMap<CreativeCommonsLicense>() {
                    @Override
                    public CreativeCommonsLicense findValueByNumber(int number) {
                        return CreativeCommonsLicense.forNumber(number);
                    }
                };
                private static final CreativeCommonsLicense[] VALUES = values();
                private final int value;

                CreativeCommonsLicense(int value) {
                    this.value = value;
                }

                public static CreativeCommonsLicense forNumber(int value) {
                    switch (value) {
                        case 0:
                            return DEF_CC_LICENSE;
                        case 1:
                            return ANCS;
                        case 2:
                            return ANC;
                        case 3:
                            return ANN;
                        case 4:
                            return A;
                        case 5:
                            return AS;
                        case 6:
                            return AN;
                        case 7:
                            return NO_ATT;
                        default:
                            return null;
                    }
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) LicenseDetails.getDescriptor().getEnumTypes().get(1);
                }

                public static Internal.EnumLiteMap<CreativeCommonsLicense> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return value;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                    }
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }

                @Deprecated
                public static CreativeCommonsLicense valueOf(int value) {
                    return forNumber(value);
                }

                public static CreativeCommonsLicense valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.type != getDescriptor()) {
                        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                    }
                    int index = desc.index;
                    if (index == -1) {
                        return UNRECOGNIZED;
                    }
                    return VALUES[index];
                }
            }

            public enum SearchedFrom implements ProtocolMessageEnum {
                DEF_IMAGE_DOMAIN(0),
                FLICKR(1),
                GOOGLE(2),
                PICASA(3),
                UNSPLASH(4),
                PEXELS(5),
                PIXABAY(6),
                UNRECOGNIZED(-1);

                public static final int DEF_IMAGE_DOMAIN_VALUE = 0;
                public static final int FLICKR_VALUE = 1;
                public static final int GOOGLE_VALUE = 2;
                public static final int PEXELS_VALUE = 5;
                public static final int PICASA_VALUE = 3;
                public static final int PIXABAY_VALUE = 6;
                public static final int UNSPLASH_VALUE = 4;
                private static final Internal.EnumLiteMap<SearchedFrom> internalValueMap = new Internal.EnumLiteMap<SearchedFrom>() {
                    @Override
                    public SearchedFrom findValueByNumber(int number) {
                        return SearchedFrom.forNumber(number);
                    }
                };
                private static final SearchedFrom[] VALUES = values();
                private final int value;

                SearchedFrom(int value) {
                    this.value = value;
                }

                public static SearchedFrom forNumber(int value) {
                    switch (value) {
                        case 0:
                            return DEF_IMAGE_DOMAIN;
                        case 1:
                            return FLICKR;
                        case 2:
                            return GOOGLE;
                        case 3:
                            return PICASA;
                        case 4:
                            return UNSPLASH;
                        case 5:
                            return PEXELS;
                        case 6:
                            return PIXABAY;
                        default:
                            return null;
                    }
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) LicenseDetails.getDescriptor().getEnumTypes().get(0);
                }

                public static Internal.EnumLiteMap<SearchedFrom> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return value;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                    }
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }

                @Deprecated
                public static SearchedFrom valueOf(int value) {
                    return forNumber(value);
                }

                public static SearchedFrom valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.type != getDescriptor()) {
                        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                    }
                    int index = desc.index;
                    if (index == -1) {
                        return UNRECOGNIZED;
                    }
                    return VALUES[index];
                }
            }
        }

        public interface LicenseDetailsOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            long getDate();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            LicenseDetails.SearchedFrom getFrom();

            int getFromValue();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            LicenseDetails.OwnerInfo getOwner();

            LicenseDetails.OwnerInfoOrBuilder getOwnerOrBuilder();

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            LicenseDetails.CreativeCommonsLicense getType();

            int getTypeValue();

            @Override
            UnknownFieldSet getUnknownFields();

            URLProtos.URL getUrl();

            URLProtos.URLOrBuilder getUrlOrBuilder();

            boolean hasDate();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasFrom();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean hasOwner();

            boolean hasType();

            boolean hasUrl();

            @Override
            boolean isInitialized();
        }

        public enum PictureType implements ProtocolMessageEnum {
            USERDEFINED(0),
            THEMEBG(1),
            CLIPART(2),
            TEXTURE(3),
            EXTERNAL(4),
            PLACEHOLDER(5),
            UNRECOGNIZED(-1);

            public static final int CLIPART_VALUE = 2;
            public static final int EXTERNAL_VALUE = 4;
            public static final int PLACEHOLDER_VALUE = 5;
            public static final int TEXTURE_VALUE = 3;
            public static final int THEMEBG_VALUE = 1;
            public static final int USERDEFINED_VALUE = 0;
            private static final Internal.EnumLiteMap<PictureType> internalValueMap = new Internal.EnumLiteMap<PictureType>() {
                @Override
                public PictureType findValueByNumber(int number) {
                    return PictureType.forNumber(number);
                }
            };
            private static final PictureType[] VALUES = values();
            private final int value;

            PictureType(int value) {
                this.value = value;
            }

            public static PictureType forNumber(int value) {
                if (value != 0) {
                    if (value != 1) {
                        if (value != 2) {
                            if (value != 3) {
                                if (value != 4) {
                                    if (value != 5) {
                                        return null;
                                    }
                                    return PLACEHOLDER;
                                }
                                return EXTERNAL;
                            }
                            return TEXTURE;
                        }
                        return CLIPART;
                    }
                    return THEMEBG;
                }
                return USERDEFINED;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) PictureValue.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<PictureType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            @Deprecated
            public static PictureType valueOf(int value) {
                return forNumber(value);
            }

            public static PictureType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.type != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                int index = desc.index;
                if (index == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[index];
            }
        }
    }

    public interface PictureValueOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        String getClientKey();

        ByteString getClientKeyBytes();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getId();

        ByteString getIdBytes();

        String getInitializationErrorString();

        PictureValue.LicenseDetails getLicense();

        PictureValue.LicenseDetailsOrBuilder getLicenseOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        String getPictureName();

        ByteString getPictureNameBytes();

        URLProtos.URL getPictureUrl();

        URLProtos.URLOrBuilder getPictureUrlOrBuilder();

        String getRelId();

        ByteString getRelIdBytes();

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        URLProtos.URL getStaticUrl();

        URLProtos.URLOrBuilder getStaticUrlOrBuilder();

        PictureValue.PictureType getType();

        int getTypeValue();

        @Override
        UnknownFieldSet getUnknownFields();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasClientKey();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasId();

        boolean hasLicense();

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        boolean hasPictureName();

        boolean hasPictureUrl();

        boolean hasRelId();

        boolean hasStaticUrl();

        boolean hasType();

        boolean hasUrl();

        @Override
        boolean isInitialized();
    }
}
