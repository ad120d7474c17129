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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.shapes.HyperLinkProtos.HyperLink;
import com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class NonVisualDrawingPropsProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\"shapes/nonvisualdrawingprops.proto\u0012\u000fcom.zoho.shapes\u001a\u0016shapes/hyperlink.proto\u001a\u001ccommon/protoextensions.proto\"\u00ff\u0002\n\u0015NonVisualDrawingProps\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000\u0088\u0001\u0001\u0012\u0011\n\u0004name\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012\u0012\n\u0005descr\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001\u0012\u0012\n\u0005title\u0018\u0004 \u0001(\tH\u0003\u0088\u0001\u0001\u0012\u0013\n\u0006hidden\u0018\u0005 \u0001(\bH\u0004\u0088\u0001\u0001\u0012.\n\u0005click\u0018\u0006 \u0001(\u000b2\u001a.com.zoho.shapes.HyperLinkH\u0005\u0088\u0001\u0001\u0012.\n\u0005hover\u0018\u0007 \u0001(\u000b2\u001a.com.zoho.shapes.HyperLinkH\u0006\u0088\u0001\u0001\u0012\u0016\n\tversionId\u0018\b \u0001(\tH\u0007\u0088\u0001\u0001\u0012\u001e\n\u0011nameIsUserDefined\u0018\t \u0001(\bH\b\u0088\u0001\u0001B\u0005\n\u0003_idB\u0007\n\u0005_nameB\b\n\u0006_descrB\b\n\u0006_titleB\t\n\u0007_hiddenB\b\n\u0006_clickB\b\n\u0006_hoverB\f\n\n_versionIdB\u0014\n\u0012_nameIsUserDefinedB.\n\u000fcom.zoho.shapesB\u001bNonVisualDrawingPropsProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{HyperLinkProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable;

    private NonVisualDrawingPropsProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        String[] strArr = {"Id", "Name", "Descr", "Title", "Hidden", "Click", "Hover", "VersionId", "NameIsUserDefined", "Id", "Name", "Descr", "Title", "Hidden", "Click", "Hover", "VersionId", "NameIsUserDefined"};
        internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor, strArr);
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        HyperLinkProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public interface NonVisualDrawingPropsOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        HyperLink getClick();

        HyperLinkOrBuilder getClickOrBuilder();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        String getDescr();

        ByteString getDescrBytes();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean getHidden();

        HyperLink getHover();

        HyperLinkOrBuilder getHoverOrBuilder();

        String getId();

        ByteString getIdBytes();

        String getInitializationErrorString();

        String getName();

        ByteString getNameBytes();

        boolean getNameIsUserDefined();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        String getTitle();

        ByteString getTitleBytes();

        UnknownFieldSet getUnknownFields();

        String getVersionId();

        ByteString getVersionIdBytes();

        boolean hasClick();

        boolean hasDescr();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasHidden();

        boolean hasHover();

        boolean hasId();

        boolean hasName();

        boolean hasNameIsUserDefined();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasTitle();

        boolean hasVersionId();

        boolean isInitialized();
    }

    public static final class NonVisualDrawingProps extends GeneratedMessageV3 implements NonVisualDrawingPropsOrBuilder {
        public static final int CLICK_FIELD_NUMBER = 6;
        public static final int DESCR_FIELD_NUMBER = 3;
        public static final int HIDDEN_FIELD_NUMBER = 5;
        public static final int HOVER_FIELD_NUMBER = 7;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAMEISUSERDEFINED_FIELD_NUMBER = 9;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int TITLE_FIELD_NUMBER = 4;
        public static final int VERSIONID_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0;
        private static final NonVisualDrawingProps DEFAULT_INSTANCE = new NonVisualDrawingProps();
        private static final Parser<NonVisualDrawingProps> PARSER = new AbstractParser<NonVisualDrawingProps>() {
            @Override
            public NonVisualDrawingProps parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NonVisualDrawingProps(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private HyperLink click_;
        private volatile Object descr_;
        private boolean hidden_;
        private HyperLink hover_;
        private volatile Object id_;
        private byte memoizedIsInitialized;
        private boolean nameIsUserDefined_;
        private volatile Object name_;
        private volatile Object title_;
        private volatile Object versionId_;

        private NonVisualDrawingProps(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private NonVisualDrawingProps() {
            this.memoizedIsInitialized = -1;
            this.id_ = "";
            this.name_ = "";
            this.descr_ = "";
            this.title_ = "";
            this.versionId_ = "";
        }

        private NonVisualDrawingProps(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            // A zero tag marks the end of the input.
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.id_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                            this.name_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                            this.descr_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 8;
                            this.title_ = s;
                            break;
                        }
                        case 40:
                            this.bitField0_ |= 16;
                            this.hidden_ = input.readBool();
                            break;
                        case 50: {
                            HyperLink.Builder subBuilder = null;
                            if ((this.bitField0_ & 32) != 0) {
                                subBuilder = this.click_.toBuilder();
                            }
                            this.click_ = (HyperLink) input.readMessage(HyperLink.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.click_);
                                this.click_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 32;
                            break;
                        }
                        case 58: {
                            HyperLink.Builder subBuilder = null;
                            if ((this.bitField0_ & 64) != 0) {
                                subBuilder = this.hover_.toBuilder();
                            }
                            this.hover_ = (HyperLink) input.readMessage(HyperLink.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.hover_);
                                this.hover_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 64;
                            break;
                        }
                        case 66: {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 128;
                            this.versionId_ = s;
                            break;
                        }
                        case 72:
                            this.bitField0_ |= 256;
                            this.nameIsUserDefined_ = input.readBool();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new NonVisualDrawingProps();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(NonVisualDrawingProps.class, Builder.class);
            return table;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.id_ = s;
            return s;
        }

        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasName() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.name_ = s;
            return s;
        }

        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }

        public boolean hasDescr() {
            return (this.bitField0_ & 4) != 0;
        }

        public String getDescr() {
            Object ref = this.descr_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.descr_ = s;
            return s;
        }

        public ByteString getDescrBytes() {
            Object ref = this.descr_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.descr_ = b;
            return b;
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 8) != 0;
        }

        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.title_ = s;
            return s;
        }

        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }

        public boolean hasHidden() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean getHidden() {
            return this.hidden_;
        }

        public boolean hasClick() {
            return (this.bitField0_ & 32) != 0;
        }

        public HyperLink getClick() {
            HyperLink hyperLink = this.click_;
            return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
        }

        public HyperLinkOrBuilder getClickOrBuilder() {
            HyperLink hyperLink = this.click_;
            return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
        }

        public boolean hasHover() {
            return (this.bitField0_ & 64) != 0;
        }

        public HyperLink getHover() {
            HyperLink hyperLink = this.hover_;
            return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
        }

        public HyperLinkOrBuilder getHoverOrBuilder() {
            HyperLink hyperLink = this.hover_;
            return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
        }

        public boolean hasVersionId() {
            return (this.bitField0_ & 128) != 0;
        }

        public String getVersionId() {
            Object ref = this.versionId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.versionId_ = s;
            return s;
        }

        public ByteString getVersionIdBytes() {
            Object ref = this.versionId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.versionId_ = b;
            return b;
        }

        public boolean hasNameIsUserDefined() {
            return (this.bitField0_ & 256) != 0;
        }

        public boolean getNameIsUserDefined() {
            return this.nameIsUserDefined_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasClick() && !getClick().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasHover() || getHover().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 1, this.id_);
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(output, 2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                GeneratedMessageV3.writeString(output, 3, this.descr_);
            }
            if ((this.bitField0_ & 8) != 0) {
                GeneratedMessageV3.writeString(output, 4, this.title_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeBool(5, this.hidden_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeMessage(6, getClick());
            }
            if ((this.bitField0_ & 64) != 0) {
                output.writeMessage(7, getHover());
            }
            if ((this.bitField0_ & 128) != 0) {
                GeneratedMessageV3.writeString(output, 8, this.versionId_);
            }
            if ((this.bitField0_ & 256) != 0) {
                output.writeBool(9, this.nameIsUserDefined_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if ((this.bitField0_ & 1) != 0) {
                fieldsSize = 0 + GeneratedMessageV3.computeStringSize(1, this.id_);
            }
            if ((this.bitField0_ & 2) != 0) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                fieldsSize += GeneratedMessageV3.computeStringSize(3, this.descr_);
            }
            if ((this.bitField0_ & 8) != 0) {
                fieldsSize += GeneratedMessageV3.computeStringSize(4, this.title_);
            }
            if ((this.bitField0_ & 16) != 0) {
                fieldsSize += CodedOutputStream.computeBoolSize(5);
            }
            if ((this.bitField0_ & 32) != 0) {
                fieldsSize += CodedOutputStream.computeMessageSize(6, getClick());
            }
            if ((this.bitField0_ & 64) != 0) {
                fieldsSize += CodedOutputStream.computeMessageSize(7, getHover());
            }
            if ((this.bitField0_ & 128) != 0) {
                fieldsSize += GeneratedMessageV3.computeStringSize(8, this.versionId_);
            }
            if ((this.bitField0_ & 256) != 0) {
                fieldsSize += CodedOutputStream.computeBoolSize(9);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NonVisualDrawingProps)) {
                return super.equals(obj);
            }
            NonVisualDrawingProps other = (NonVisualDrawingProps) obj;
            if (hasId() != other.hasId()) {
                return false;
            }
            if ((hasId() && !getId().equals(other.getId())) || hasName() != other.hasName()) {
                return false;
            }
            if ((hasName() && !getName().equals(other.getName())) || hasDescr() != other.hasDescr()) {
                return false;
            }
            if ((hasDescr() && !getDescr().equals(other.getDescr())) || hasTitle() != other.hasTitle()) {
                return false;
            }
            if ((hasTitle() && !getTitle().equals(other.getTitle())) || hasHidden() != other.hasHidden()) {
                return false;
            }
            if ((hasHidden() && getHidden() != other.getHidden()) || hasClick() != other.hasClick()) {
                return false;
            }
            if ((hasClick() && !getClick().equals(other.getClick())) || hasHover() != other.hasHover()) {
                return false;
            }
            if ((hasHover() && !getHover().equals(other.getHover())) || hasVersionId() != other.hasVersionId()) {
                return false;
            }
            if ((hasVersionId() && !getVersionId().equals(other.getVersionId())) || hasNameIsUserDefined() != other.hasNameIsUserDefined()) {
                return false;
            }
            if ((!hasNameIsUserDefined() || getNameIsUserDefined() == other.getNameIsUserDefined()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            if (hasId()) {
                hash = (((hash * 37) + 1) * 53) + getId().hashCode();
            }
            if (hasName()) {
                hash = (((hash * 37) + 2) * 53) + getName().hashCode();
            }
            if (hasDescr()) {
                hash = (((hash * 37) + 3) * 53) + getDescr().hashCode();
            }
            if (hasTitle()) {
                hash = (((hash * 37) + 4) * 53) + getTitle().hashCode();
            }
            if (hasHidden()) {
                hash = (((hash * 37) + 5) * 53) + Internal.hashBoolean(getHidden());
            }
            if (hasClick()) {
                hash = (((hash * 37) + 6) * 53) + getClick().hashCode();
            }
            if (hasHover()) {
                hash = (((hash * 37) + 7) * 53) + getHover().hashCode();
            }
            if (hasVersionId()) {
                hash = (((hash * 37) + 8) * 53) + getVersionId().hashCode();
            }
            if (hasNameIsUserDefined()) {
                hash = (((hash * 37) + 9) * 53) + Internal.hashBoolean(getNameIsUserDefined());
            }
            int hashCode = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static NonVisualDrawingProps parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualDrawingProps parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualDrawingProps parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualDrawingProps parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualDrawingProps parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NonVisualDrawingProps parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NonVisualDrawingProps parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NonVisualDrawingProps parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NonVisualDrawingProps parseDelimitedFrom(InputStream input) throws IOException {
            return (NonVisualDrawingProps) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NonVisualDrawingProps parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (NonVisualDrawingProps) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static NonVisualDrawingProps parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NonVisualDrawingProps parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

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

        public static Builder newBuilder(NonVisualDrawingProps prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NonVisualDrawingPropsOrBuilder {
            private SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder_;
            private HyperLink click_;
            private int bitField0_;
            private Object descr_;
            private boolean hidden_;
            private SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder_;
            private HyperLink hover_;
            private Object id_;
            private boolean nameIsUserDefined_;
            private Object name_;
            private Object title_;
            private Object versionId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(NonVisualDrawingProps.class, Builder.class);
                return table;
            }

            private Builder() {
                this.id_ = "";
                this.name_ = "";
                this.descr_ = "";
                this.title_ = "";
                this.versionId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.id_ = "";
                this.name_ = "";
                this.descr_ = "";
                this.title_ = "";
                this.versionId_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getClickFieldBuilder();
                    getHoverFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.name_ = "";
                this.descr_ = "";
                this.title_ = "";
                this.hidden_ = false;
                this.bitField0_ &= -31;
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    this.click_ = null;
                } else {
                    clickBuilder.clear$2();
                }
                this.bitField0_ &= -33;
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                if (hoverBuilder == null) {
                    this.hover_ = null;
                } else {
                    hoverBuilder.clear$2();
                }
                this.bitField0_ &= -65;
                this.versionId_ = "";
                this.bitField0_ &= -129;
                this.nameIsUserDefined_ = false;
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Descriptors.Descriptor getDescriptorForType() {
                return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public NonVisualDrawingProps getDefaultInstanceForType_2() {
                return NonVisualDrawingProps.getDefaultInstance();
            }

            public NonVisualDrawingProps build() {
                NonVisualDrawingProps result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            public NonVisualDrawingProps buildPartial() {
                int to_bitField0_ = 0;
                NonVisualDrawingProps result = new NonVisualDrawingProps(this);
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) != 0) {
                    to_bitField0_ |= 2;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 4) != 0) {
                    to_bitField0_ |= 4;
                }
                result.descr_ = this.descr_;
                if ((from_bitField0_ & 8) != 0) {
                    to_bitField0_ |= 8;
                }
                result.title_ = this.title_;
                if ((from_bitField0_ & 16) != 0) {
                    result.hidden_ = this.hidden_;
                    to_bitField0_ |= 16;
                }
                if ((from_bitField0_ & 32) != 0) {
                    SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                    if (clickBuilder == null) {
                        result.click_ = this.click_;
                    } else {
                        result.click_ = (HyperLink) clickBuilder.build();
                    }
                    to_bitField0_ |= 32;
                }
                if ((from_bitField0_ & 64) != 0) {
                    SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                    if (hoverBuilder == null) {
                        result.hover_ = this.hover_;
                    } else {
                        result.hover_ = (HyperLink) hoverBuilder.build();
                    }
                    to_bitField0_ |= 64;
                }
                if ((from_bitField0_ & 128) != 0) {
                    to_bitField0_ |= 128;
                }
                result.versionId_ = this.versionId_;
                if ((from_bitField0_ & 256) != 0) {
                    result.nameIsUserDefined_ = this.nameIsUserDefined_;
                    to_bitField0_ |= 256;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clone() {
                return super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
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
                if (other instanceof NonVisualDrawingProps) {
                    return mergeFrom((NonVisualDrawingProps) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(NonVisualDrawingProps other) {
                if (other == NonVisualDrawingProps.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                    onChanged();
                }
                if (other.hasName()) {
                    this.bitField0_ |= 2;
                    this.name_ = other.name_;
                    onChanged();
                }
                if (other.hasDescr()) {
                    this.bitField0_ |= 4;
                    this.descr_ = other.descr_;
                    onChanged();
                }
                if (other.hasTitle()) {
                    this.bitField0_ |= 8;
                    this.title_ = other.title_;
                    onChanged();
                }
                if (other.hasHidden()) {
                    setHidden(other.getHidden());
                }
                if (other.hasClick()) {
                    mergeClick(other.getClick());
                }
                if (other.hasHover()) {
                    mergeHover(other.getHover());
                }
                if (other.hasVersionId()) {
                    this.bitField0_ |= 128;
                    this.versionId_ = other.versionId_;
                    onChanged();
                }
                if (other.hasNameIsUserDefined()) {
                    setNameIsUserDefined(other.getNameIsUserDefined());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasClick() && !getClick().isInitialized()) {
                    return false;
                }
                if (!hasHover() || getHover().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NonVisualDrawingProps parsedMessage = null;
                NonVisualDrawingProps parsedMessage2;
                try {
                    try {
                        parsedMessage2 = (NonVisualDrawingProps) NonVisualDrawingProps.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (NonVisualDrawingProps) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was read before the failure.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) != 0;
            }

            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = NonVisualDrawingProps.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasName() {
                return (this.bitField0_ & 2) != 0;
            }

            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.name_ = s;
                return s;
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            public Builder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.name_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearName() {
                this.bitField0_ &= -3;
                this.name_ = NonVisualDrawingProps.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 2;
                    this.name_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasDescr() {
                return (this.bitField0_ & 4) != 0;
            }

            public String getDescr() {
                Object ref = this.descr_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.descr_ = s;
                return s;
            }

            public ByteString getDescrBytes() {
                Object ref = this.descr_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.descr_ = b;
                return b;
            }

            public Builder setDescr(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.descr_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDescr() {
                this.bitField0_ &= -5;
                this.descr_ = NonVisualDrawingProps.getDefaultInstance().getDescr();
                onChanged();
                return this;
            }

            public Builder setDescrBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 4;
                    this.descr_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasTitle() {
                return (this.bitField0_ & 8) != 0;
            }

            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }

            public Builder setTitle(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.title_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTitle() {
                this.bitField0_ &= -9;
                this.title_ = NonVisualDrawingProps.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 8;
                    this.title_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasHidden() {
                return (this.bitField0_ & 16) != 0;
            }

            public boolean getHidden() {
                return this.hidden_;
            }

            public Builder setHidden(boolean value) {
                this.bitField0_ |= 16;
                this.hidden_ = value;
                onChanged();
                return this;
            }

            public Builder clearHidden() {
                this.bitField0_ &= -17;
                this.hidden_ = false;
                onChanged();
                return this;
            }

            public boolean hasClick() {
                return (this.bitField0_ & 32) != 0;
            }

            public HyperLink getClick() {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    HyperLink hyperLink = this.click_;
                    return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
                }
                return (HyperLink) clickBuilder.getMessage$1();
            }

            public Builder setClick(HyperLink value) {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    if (value != null) {
                        this.click_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    clickBuilder.setMessage(value);
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder setClick(HyperLink.Builder builderForValue) {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    this.click_ = builderForValue.build();
                    onChanged();
                } else {
                    clickBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder mergeClick(HyperLink value) {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    HyperLink hyperLink;
                    if ((this.bitField0_ & 32) == 0 || (hyperLink = this.click_) == null || (hyperLink == HyperLink.getDefaultInstance())) {
                        this.click_ = value;
                    } else {
                        this.click_ = HyperLink.newBuilder(this.click_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    clickBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder clearClick() {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder == null) {
                    this.click_ = null;
                    onChanged();
                } else {
                    clickBuilder.clear$2();
                }
                this.bitField0_ &= -33;
                return this;
            }

            public HyperLink.Builder getClickBuilder() {
                this.bitField0_ |= 32;
                onChanged();
                return (HyperLink.Builder) getClickFieldBuilder().getBuilder();
            }

            public HyperLinkOrBuilder getClickOrBuilder() {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> clickBuilder = this.clickBuilder_;
                if (clickBuilder != null) {
                    return (HyperLinkOrBuilder) clickBuilder.getMessageOrBuilder();
                }
                HyperLink hyperLink = this.click_;
                return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
            }

            private SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> getClickFieldBuilder() {
                if (this.clickBuilder_ == null) {
                    this.clickBuilder_ = new SingleFieldBuilderV3<>(getClick(), getParentForChildren(), isClean());
                    this.click_ = null;
                }
                return this.clickBuilder_;
            }

            public boolean hasHover() {
                return (this.bitField0_ & 64) != 0;
            }

            public HyperLink getHover() {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                if (hoverBuilder == null) {
                    HyperLink hyperLink = this.hover_;
                    return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
                }
                return (HyperLink) hoverBuilder.getMessage$1();
            }

            public Builder setHover(HyperLink value) {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                if (hoverBuilder == null) {
                    if (value != null) {
                        this.hover_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    hoverBuilder.setMessage(value);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder setHover(HyperLink.Builder builderForValue) {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                if (hoverBuilder == null) {
                    this.hover_ = builderForValue.build();
                    onChanged();
                } else {
                    hoverBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeHover(HyperLink value) {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                if (hoverBuilder == null) {
                    HyperLink hyperLink;
                    if ((this.bitField0_ & 64) == 0 || (hyperLink = this.hover_) == null || (hyperLink == HyperLink.getDefaultInstance())) {
                        this.hover_ = value;
                    } else {
                        this.hover_ = HyperLink.newBuilder(this.hover_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    hoverBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearHover() {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                if (hoverBuilder == null) {
                    this.hover_ = null;
                    onChanged();
                } else {
                    hoverBuilder.clear$2();
                }
                this.bitField0_ &= -65;
                return this;
            }

            public HyperLink.Builder getHoverBuilder() {
                this.bitField0_ |= 64;
                onChanged();
                return (HyperLink.Builder) getHoverFieldBuilder().getBuilder();
            }

            public HyperLinkOrBuilder getHoverOrBuilder() {
                SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> hoverBuilder = this.hoverBuilder_;
                if (hoverBuilder != null) {
                    return (HyperLinkOrBuilder) hoverBuilder.getMessageOrBuilder();
                }
                HyperLink hyperLink = this.hover_;
                return hyperLink == null ? HyperLink.getDefaultInstance() : hyperLink;
            }

            private SingleFieldBuilderV3<HyperLink, HyperLink.Builder, HyperLinkOrBuilder> getHoverFieldBuilder() {
                if (this.hoverBuilder_ == null) {
                    this.hoverBuilder_ = new SingleFieldBuilderV3<>(getHover(), getParentForChildren(), isClean());
                    this.hover_ = null;
                }
                return this.hoverBuilder_;
            }

            public boolean hasVersionId() {
                return (this.bitField0_ & 128) != 0;
            }

            public String getVersionId() {
                Object ref = this.versionId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.versionId_ = s;
                return s;
            }

            public ByteString getVersionIdBytes() {
                Object ref = this.versionId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.versionId_ = b;
                return b;
            }

            public Builder setVersionId(String value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.versionId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearVersionId() {
                this.bitField0_ &= -129;
                this.versionId_ = NonVisualDrawingProps.getDefaultInstance().getVersionId();
                onChanged();
                return this;
            }

            public Builder setVersionIdBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 128;
                    this.versionId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasNameIsUserDefined() {
                return (this.bitField0_ & 256) != 0;
            }

            public boolean getNameIsUserDefined() {
                return this.nameIsUserDefined_;
            }

            public Builder setNameIsUserDefined(boolean value) {
                this.bitField0_ |= 256;
                this.nameIsUserDefined_ = value;
                onChanged();
                return this;
            }

            public Builder clearNameIsUserDefined() {
                this.bitField0_ &= -257;
                this.nameIsUserDefined_ = false;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static NonVisualDrawingProps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NonVisualDrawingProps> parser() {
            return PARSER;
        }

        public Parser<NonVisualDrawingProps> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public NonVisualDrawingProps getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }
    }
}
