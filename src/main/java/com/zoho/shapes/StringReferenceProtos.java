package com.zoho.shapes;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringReferenceProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_StringReference_StrCache_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_StringReference_StrCache_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_StringReference_StringCache_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_StringReference_StringCache_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_StringReference_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_StringReference_fieldAccessorTable;

    // Builds the file descriptor from the serialized proto definition and resolves the message descriptors.
    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001cshapes/stringreference.proto\u0012\u000fcom.zoho.shapes\u001a\u001bshapes/animateelement.proto\"\u009d\u0003\n\u000fStringReference\u0012\u0014\n\u0007formula\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012@\n\bstrCache\u0018\u0002 \u0001(\u000b2).com.zoho.shapes.StringReference.StrCacheH\u0001\u0088\u0001\u0001\u0012A\n\u000bstringCache\u0018\u0003 \u0003(\u000b2,.com.zoho.shapes.StringReference.StringCache\u0012\u0018\n\u000bdatafieldId\u0018\u0004 \u0001(\tH\u0002\u0088\u0001\u0001\u001a\u0015\n\bStrCache\u0012\t\n\u0001t\u0018\u0001 \u0003(\t\u001a\u0094\u0001\n\u000bStringCache\u0012\u000e\n\u0001t\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u00127\n\tanimation\u0018\u0002 \u0001(\u000b2\u001f.com.zoho.shapes.AnimateElementH\u0001\u0088\u0001\u0001\u0012\u0018\n\u000bdatafieldId\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001B\u0004\n\u0002_tB\f\n\n_animationB\u000e\n\f_datafieldIdB\n\n\b_formulaB\u000b\n\t_strCacheB\u000e\n\f_datafieldIdB(\n\u000fcom.zoho.shapesB\u0015StringReferenceProtosb\u0006proto3"},
                new Descriptors.FileDescriptor[]{AnimateElementProtos.getDescriptor()});
        internal_static_com_zoho_shapes_StringReference_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_StringReference_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_StringReference_descriptor,
                new String[]{"Formula", "StrCache", "StringCache", "DatafieldId", "Formula", "StrCache", "DatafieldId"});
        internal_static_com_zoho_shapes_StringReference_StrCache_descriptor = internal_static_com_zoho_shapes_StringReference_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_StringReference_StrCache_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_StringReference_StrCache_descriptor,
                new String[]{"T"});
        internal_static_com_zoho_shapes_StringReference_StringCache_descriptor = internal_static_com_zoho_shapes_StringReference_descriptor.getNestedTypes().get(1);
        internal_static_com_zoho_shapes_StringReference_StringCache_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_StringReference_StringCache_descriptor,
                new String[]{"T", "Animation", "DatafieldId", "T", "Animation", "DatafieldId"});
        AnimateElementProtos.getDescriptor();
    }

    private StringReferenceProtos() {
    }

    public interface StringReferenceOrBuilder extends MessageOrBuilder {
        String getDatafieldId();

        ByteString getDatafieldIdBytes();

        String getFormula();

        ByteString getFormulaBytes();

        StringReference.StrCache getStrCache();

        StringReference.StrCacheOrBuilder getStrCacheOrBuilder();

        StringReference.StringCache getStringCache(int i);

        int getStringCacheCount();

        List<StringReference.StringCache> getStringCacheList();

        StringReference.StringCacheOrBuilder getStringCacheOrBuilder(int i);

        List<? extends StringReference.StringCacheOrBuilder> getStringCacheOrBuilderList();

        boolean hasDatafieldId();

        boolean hasFormula();

        boolean hasStrCache();
    }

    public static final class StringReference extends GeneratedMessageV3 implements StringReferenceOrBuilder {
        public static final int DATAFIELDID_FIELD_NUMBER = 4;
        public static final int FORMULA_FIELD_NUMBER = 1;
        public static final int STRCACHE_FIELD_NUMBER = 2;
        public static final int STRINGCACHE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private volatile Object datafieldId_;
        private volatile Object formula_;
        private byte memoizedIsInitialized;
        private List<StringCache> stringCache_;
        private StrCache strCache_;
        private static final StringReference DEFAULT_INSTANCE = new StringReference();
        private static final Parser<StringReference> PARSER = new AbstractParser<StringReference>() {
            @Override
            public StringReference parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StringReference(input, extensionRegistry);
            }
        };

        private StringReference(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private StringReference() {
            this.memoizedIsInitialized = (byte) -1;
            this.formula_ = "";
            this.stringCache_ = Collections.emptyList();
            this.datafieldId_ = "";
        }

        private StringReference(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        String s = input.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.formula_ = s;
                    } else if (tag == 18) {
                        StrCache.Builder subBuilder = null;
                        if ((this.bitField0_ & 2) != 0) {
                            subBuilder = this.strCache_.toBuilder();
                        }
                        this.strCache_ = input.readMessage(StrCache.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.strCache_);
                            this.strCache_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (tag == 26) {
                        if ((mutable_bitField0_ & 4) == 0) {
                            this.stringCache_ = new ArrayList<>();
                            mutable_bitField0_ |= 4;
                        }
                        this.stringCache_.add(input.readMessage(StringCache.parser(), extensionRegistry));
                    } else if (tag == 34) {
                        String s = input.readStringRequireUtf8();
                        this.bitField0_ |= 4;
                        this.datafieldId_ = s;
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 4) != 0) {
                    this.stringCache_ = Collections.unmodifiableList(this.stringCache_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new StringReference();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_fieldAccessorTable.ensureFieldAccessorsInitialized(StringReference.class, Builder.class);
        }

        @Override
        public boolean hasFormula() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getFormula() {
            Object ref = this.formula_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.formula_ = s;
            return s;
        }

        @Override
        public ByteString getFormulaBytes() {
            Object ref = this.formula_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.formula_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasStrCache() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public StrCache getStrCache() {
            StrCache strCache = this.strCache_;
            return strCache == null ? StrCache.getDefaultInstance() : strCache;
        }

        @Override
        public StrCacheOrBuilder getStrCacheOrBuilder() {
            StrCache strCache = this.strCache_;
            return strCache == null ? StrCache.getDefaultInstance() : strCache;
        }

        @Override
        public List<StringCache> getStringCacheList() {
            return this.stringCache_;
        }

        @Override
        public List<? extends StringCacheOrBuilder> getStringCacheOrBuilderList() {
            return this.stringCache_;
        }

        @Override
        public int getStringCacheCount() {
            return this.stringCache_.size();
        }

        @Override
        public StringCache getStringCache(int index) {
            return this.stringCache_.get(index);
        }

        @Override
        public StringCacheOrBuilder getStringCacheOrBuilder(int index) {
            return this.stringCache_.get(index);
        }

        @Override
        public boolean hasDatafieldId() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getDatafieldId() {
            Object ref = this.datafieldId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.datafieldId_ = s;
            return s;
        }

        @Override
        public ByteString getDatafieldIdBytes() {
            Object ref = this.datafieldId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.datafieldId_ = b;
                return b;
            }
            return (ByteString) ref;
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
            for (int i = 0; i < getStringCacheCount(); i++) {
                if (!getStringCache(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 1, this.formula_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getStrCache());
            }
            for (int i = 0; i < this.stringCache_.size(); i++) {
                output.writeMessage(3, this.stringCache_.get(i));
            }
            if ((this.bitField0_ & 4) != 0) {
                GeneratedMessageV3.writeString(output, 4, this.datafieldId_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.formula_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getStrCache());
            }
            for (int i = 0; i < this.stringCache_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(3, this.stringCache_.get(i));
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += GeneratedMessageV3.computeStringSize(4, this.datafieldId_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StringReference)) {
                return super.equals(obj);
            }
            StringReference other = (StringReference) obj;
            if (hasFormula() != other.hasFormula()) {
                return false;
            }
            if ((hasFormula() && !getFormula().equals(other.getFormula())) || hasStrCache() != other.hasStrCache()) {
                return false;
            }
            if ((!hasStrCache() || getStrCache().equals(other.getStrCache())) && getStringCacheList().equals(other.getStringCacheList()) && hasDatafieldId() == other.hasDatafieldId()) {
                return (!hasDatafieldId() || getDatafieldId().equals(other.getDatafieldId())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasFormula()) {
                hash2 = (((hash2 * 37) + 1) * 53) + getFormula().hashCode();
            }
            if (hasStrCache()) {
                hash2 = (((hash2 * 37) + 2) * 53) + getStrCache().hashCode();
            }
            if (getStringCacheCount() > 0) {
                hash2 = (((hash2 * 37) + 3) * 53) + getStringCacheList().hashCode();
            }
            if (hasDatafieldId()) {
                hash = (((hash2 * 37) + 4) * 53) + getDatafieldId().hashCode();
            } else {
                hash = hash2;
            }
            int hash3 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static StringReference parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StringReference parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StringReference parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StringReference parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StringReference parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StringReference parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StringReference parseFrom(InputStream input) throws IOException {
            return (StringReference) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StringReference parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StringReference) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StringReference parseDelimitedFrom(InputStream input) throws IOException {
            return (StringReference) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static StringReference parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StringReference) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StringReference parseFrom(CodedInputStream input) throws IOException {
            return (StringReference) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StringReference parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StringReference) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        public static Builder newBuilder(StringReference prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static StringReference getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Parser<StringReference> parser() {
            return PARSER;
        }

        @Override
        public Parser<StringReference> getParserForType() {
            return PARSER;
        }

        @Override
        public StringReference getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class StrCache extends GeneratedMessageV3 implements StrCacheOrBuilder {
            public static final int T_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private byte memoizedIsInitialized;
            private LazyStringList t_;
            private static final StrCache DEFAULT_INSTANCE = new StrCache();
            private static final Parser<StrCache> PARSER = new AbstractParser<StrCache>() {
                @Override
                public StrCache parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new StrCache(input, extensionRegistry);
                }
            };

            private StrCache(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            private StrCache() {
                this.memoizedIsInitialized = (byte) -1;
                this.t_ = LazyStringArrayList.EMPTY;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new StrCache();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StrCache_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StrCache_fieldAccessorTable.ensureFieldAccessorsInitialized(StrCache.class, Builder.class);
            }

            @Override
            public ProtocolStringList getTList() {
                return this.t_;
            }

            @Override
            public int getTCount() {
                return this.t_.size();
            }

            @Override
            public String getT(int index) {
                return this.t_.get(index);
            }

            @Override
            public ByteString getTBytes(int index) {
                return this.t_.getByteString(index);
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
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                for (int i = 0; i < this.t_.size(); i++) {
                    GeneratedMessageV3.writeString(output, 1, this.t_.getRaw(i));
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int dataSize2 = 0;
                for (int i = 0; i < this.t_.size(); i++) {
                    dataSize2 += computeStringSizeNoTag(this.t_.getRaw(i));
                }
                int size2 = (0 + dataSize2) + (getTList().size() * 1);
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof StrCache)) {
                    return super.equals(obj);
                }
                StrCache other = (StrCache) obj;
                return getTList().equals(other.getTList()) && this.unknownFields.equals(other.unknownFields);
            }

            @Override
            public int hashCode() {
                int hash = this.memoizedHashCode;
                if (hash != 0) {
                    return hash;
                }
                int hash2 = 779 + getDescriptor().hashCode();
                if (getTCount() > 0) {
                    hash2 = (((hash2 * 37) + 1) * 53) + getTList().hashCode();
                }
                int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash3;
                return hash3;
            }

            public static StrCache parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static StrCache parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static StrCache parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static StrCache parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static StrCache parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static StrCache parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static StrCache parseFrom(InputStream input) throws IOException {
                return (StrCache) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static StrCache parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (StrCache) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static StrCache parseDelimitedFrom(InputStream input) throws IOException {
                return (StrCache) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static StrCache parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (StrCache) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static StrCache parseFrom(CodedInputStream input) throws IOException {
                return (StrCache) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static StrCache parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (StrCache) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                Builder builder = new Builder();
                builder.mergeFrom(this);
                return builder;
            }

            public static Builder newBuilder(StrCache prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static StrCache getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static Parser<StrCache> parser() {
                return PARSER;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StrCacheOrBuilder {
                private int bitField0_;
                private LazyStringList t_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StrCache_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StrCache_fieldAccessorTable.ensureFieldAccessorsInitialized(StrCache.class, Builder.class);
                }

                private Builder() {
                    this.t_ = LazyStringArrayList.EMPTY;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.t_ = LazyStringArrayList.EMPTY;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    // No message fields to pre-create builders for.
                    if (StrCache.alwaysUseFieldBuilders) {
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.t_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -2;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StrCache_descriptor;
                }

                @Override
                public StrCache getDefaultInstanceForType() {
                    return StrCache.getDefaultInstance();
                }

                @Override
                public StrCache build() {
                    StrCache result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException((Message) result);
                }

                @Override
                public StrCache buildPartial() {
                    StrCache result = new StrCache(this);
                    int i = this.bitField0_;
                    if ((i & 1) != 0) {
                        LazyStringList lazyStringList = this.t_;
                        this.t_ = lazyStringList.getUnmodifiableView();
                        this.bitField0_ &= -2;
                    }
                    result.t_ = this.t_;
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
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof StrCache) {
                        return mergeFrom((StrCache) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(StrCache other) {
                    if (other == StrCache.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.t_.isEmpty()) {
                        if (this.t_.isEmpty()) {
                            this.t_ = other.t_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureTIsMutable();
                            this.t_.addAll(other.t_);
                        }
                        onChanged();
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
                    StrCache parsedMessage = null;
                    try {
                        parsedMessage = StrCache.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (StrCache) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                private void ensureTIsMutable() {
                    if ((this.bitField0_ & 1) == 0) {
                        this.t_ = new LazyStringArrayList(this.t_);
                        this.bitField0_ |= 1;
                    }
                }

                @Override
                public ProtocolStringList getTList() {
                    return this.t_.getUnmodifiableView();
                }

                @Override
                public int getTCount() {
                    return this.t_.size();
                }

                @Override
                public String getT(int index) {
                    return this.t_.get(index);
                }

                @Override
                public ByteString getTBytes(int index) {
                    return this.t_.getByteString(index);
                }

                public Builder setT(int index, String value) {
                    if (value != null) {
                        ensureTIsMutable();
                        this.t_.set(index, value);
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder addT(String value) {
                    if (value != null) {
                        ensureTIsMutable();
                        this.t_.add(value);
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder addAllT(Iterable<String> values) {
                    ensureTIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.t_);
                    onChanged();
                    return this;
                }

                public Builder clearT() {
                    this.t_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ = this.bitField0_ & (-2);
                    onChanged();
                    return this;
                }

                public Builder addTBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        ensureTIsMutable();
                        this.t_.add(value);
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }
            }

            @Override
            public Parser<StrCache> getParserForType() {
                return PARSER;
            }

            @Override
            public StrCache getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            private StrCache(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                extensionRegistry.getClass();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                int mutable_bitField0_ = 0;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            String s = input.readStringRequireUtf8();
                            if ((mutable_bitField0_ & 1) == 0) {
                                this.t_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            this.t_.add(s);
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 1) != 0) {
                        this.t_ = this.t_.getUnmodifiableView();
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }
        }

        public interface StrCacheOrBuilder extends MessageOrBuilder {
            List<String> getTList();

            int getTCount();

            String getT(int index);

            ByteString getTBytes(int index);
        }

        public static final class StringCache extends GeneratedMessageV3 implements StringCacheOrBuilder {
            public static final int ANIMATION_FIELD_NUMBER = 2;
            public static final int DATAFIELDID_FIELD_NUMBER = 3;
            public static final int T_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private AnimateElementProtos.AnimateElement animation_;
            private volatile Object datafieldId_;
            private byte memoizedIsInitialized;
            private volatile Object t_;
            private static final StringCache DEFAULT_INSTANCE = new StringCache();
            private static final Parser<StringCache> PARSER = new AbstractParser<StringCache>() {
                @Override
                public StringCache parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new StringCache(input, extensionRegistry);
                }
            };

            private StringCache(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            private StringCache() {
                this.memoizedIsInitialized = (byte) -1;
                this.t_ = "";
                this.datafieldId_ = "";
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new StringCache();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StringCache_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StringCache_fieldAccessorTable.ensureFieldAccessorsInitialized(StringCache.class, Builder.class);
            }

            @Override
            public boolean hasT() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getT() {
                Object ref = this.t_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.t_ = s;
                return s;
            }

            @Override
            public ByteString getTBytes() {
                Object ref = this.t_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.t_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public boolean hasAnimation() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public AnimateElementProtos.AnimateElement getAnimation() {
                AnimateElementProtos.AnimateElement animateElement = this.animation_;
                return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
            }

            @Override
            public AnimateElementProtos.AnimateElementOrBuilder getAnimationOrBuilder() {
                AnimateElementProtos.AnimateElement animateElement = this.animation_;
                return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
            }

            @Override
            public boolean hasDatafieldId() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public String getDatafieldId() {
                Object ref = this.datafieldId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.datafieldId_ = s;
                return s;
            }

            @Override
            public ByteString getDatafieldIdBytes() {
                Object ref = this.datafieldId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.datafieldId_ = b;
                    return b;
                }
                return (ByteString) ref;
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
                if (hasAnimation() && !getAnimation().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(output, 1, this.t_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.writeMessage(2, getAnimation());
                }
                if ((this.bitField0_ & 4) != 0) {
                    GeneratedMessageV3.writeString(output, 3, this.datafieldId_);
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.t_) : 0;
                if ((this.bitField0_ & 2) != 0) {
                    size2 += CodedOutputStream.computeMessageSize(2, getAnimation());
                }
                if ((this.bitField0_ & 4) != 0) {
                    size2 += GeneratedMessageV3.computeStringSize(3, this.datafieldId_);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof StringCache)) {
                    return super.equals(obj);
                }
                StringCache other = (StringCache) obj;
                if (hasT() != other.hasT()) {
                    return false;
                }
                if ((!hasT() || getT().equals(other.getT())) && hasAnimation() == other.hasAnimation()) {
                    if ((!hasAnimation() || getAnimation().equals(other.getAnimation())) && hasDatafieldId() == other.hasDatafieldId()) {
                        return (!hasDatafieldId() || getDatafieldId().equals(other.getDatafieldId())) && this.unknownFields.equals(other.unknownFields);
                    }
                    return false;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int hash;
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hash2 = 779 + getDescriptor().hashCode();
                if (hasT()) {
                    hash2 = (((hash2 * 37) + 1) * 53) + getT().hashCode();
                }
                if (hasAnimation()) {
                    hash2 = (((hash2 * 37) + 2) * 53) + getAnimation().hashCode();
                }
                if (hasDatafieldId()) {
                    hash = (((hash2 * 37) + 3) * 53) + getDatafieldId().hashCode();
                } else {
                    hash = hash2;
                }
                int hash3 = (hash * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash3;
                return hash3;
            }

            public static StringCache parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static StringCache parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static StringCache parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static StringCache parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static StringCache parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static StringCache parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static StringCache parseFrom(InputStream input) throws IOException {
                return (StringCache) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static StringCache parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (StringCache) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static StringCache parseDelimitedFrom(InputStream input) throws IOException {
                return (StringCache) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static StringCache parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (StringCache) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static StringCache parseFrom(CodedInputStream input) throws IOException {
                return (StringCache) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static StringCache parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (StringCache) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                Builder builder = new Builder();
                builder.mergeFrom(this);
                return builder;
            }

            public static Builder newBuilder(StringCache prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static StringCache getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static Parser<StringCache> parser() {
                return PARSER;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StringCacheOrBuilder {
                private SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> animationBuilder_;
                private AnimateElementProtos.AnimateElement animation_;
                private int bitField0_;
                private Object datafieldId_;
                private Object t_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StringCache_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StringCache_fieldAccessorTable.ensureFieldAccessorsInitialized(StringCache.class, Builder.class);
                }

                private Builder() {
                    this.t_ = "";
                    this.datafieldId_ = "";
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.t_ = "";
                    this.datafieldId_ = "";
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (StringCache.alwaysUseFieldBuilders) {
                        getAnimationFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.t_ = "";
                    this.bitField0_ &= -2;
                    if (this.animationBuilder_ == null) {
                        this.animation_ = null;
                    } else {
                        this.animationBuilder_.clear();
                    }
                    this.bitField0_ &= -3;
                    this.datafieldId_ = "";
                    this.bitField0_ &= -5;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_StringCache_descriptor;
                }

                @Override
                public StringCache getDefaultInstanceForType() {
                    return StringCache.getDefaultInstance();
                }

                @Override
                public StringCache build() {
                    StringCache result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException((Message) result);
                }

                @Override
                public StringCache buildPartial() {
                    StringCache result = new StringCache(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        to_bitField0_ = 1;
                    }
                    result.t_ = this.t_;
                    if ((from_bitField0_ & 2) != 0) {
                        SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            result.animation_ = this.animation_;
                        } else {
                            result.animation_ = singleFieldBuilderV3.build();
                        }
                        to_bitField0_ |= 2;
                    }
                    if ((from_bitField0_ & 4) != 0) {
                        to_bitField0_ |= 4;
                    }
                    result.datafieldId_ = this.datafieldId_;
                    result.bitField0_ = to_bitField0_;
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
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof StringCache) {
                        return mergeFrom((StringCache) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(StringCache other) {
                    if (other == StringCache.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasT()) {
                        this.bitField0_ |= 1;
                        this.t_ = other.t_;
                        onChanged();
                    }
                    if (other.hasAnimation()) {
                        mergeAnimation(other.getAnimation());
                    }
                    if (other.hasDatafieldId()) {
                        this.bitField0_ |= 4;
                        this.datafieldId_ = other.datafieldId_;
                        onChanged();
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return !hasAnimation() || getAnimation().isInitialized();
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    StringCache parsedMessage = null;
                    try {
                        parsedMessage = StringCache.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (StringCache) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public boolean hasT() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public String getT() {
                    Object ref = this.t_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.t_ = s;
                    return s;
                }

                @Override
                public ByteString getTBytes() {
                    Object ref = this.t_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.t_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                public Builder setT(String value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.t_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearT() {
                    this.bitField0_ &= -2;
                    this.t_ = StringCache.getDefaultInstance().getT();
                    onChanged();
                    return this;
                }

                public Builder setTBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        this.bitField0_ |= 1;
                        this.t_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                @Override
                public boolean hasAnimation() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public AnimateElementProtos.AnimateElement getAnimation() {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        AnimateElementProtos.AnimateElement animateElement = this.animation_;
                        return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public Builder setAnimation(AnimateElementProtos.AnimateElement value) {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (value != null) {
                            this.animation_ = value;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(value);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setAnimation(AnimateElementProtos.AnimateElement.Builder builderForValue) {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.animation_ = builderForValue.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder mergeAnimation(AnimateElementProtos.AnimateElement value) {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 2) != 0 && this.animation_ != null && this.animation_ != AnimateElementProtos.AnimateElement.getDefaultInstance()) {
                            this.animation_ = AnimateElementProtos.AnimateElement.newBuilder(this.animation_).mergeFrom(value).buildPartial();
                        } else {
                            this.animation_ = value;
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(value);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder clearAnimation() {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.animation_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public AnimateElementProtos.AnimateElement.Builder getAnimationBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return getAnimationFieldBuilder().getBuilder();
                }

                @Override
                public AnimateElementProtos.AnimateElementOrBuilder getAnimationOrBuilder() {
                    SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> singleFieldBuilderV3 = this.animationBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    AnimateElementProtos.AnimateElement animateElement = this.animation_;
                    return animateElement == null ? AnimateElementProtos.AnimateElement.getDefaultInstance() : animateElement;
                }

                private SingleFieldBuilderV3<AnimateElementProtos.AnimateElement, AnimateElementProtos.AnimateElement.Builder, AnimateElementProtos.AnimateElementOrBuilder> getAnimationFieldBuilder() {
                    if (this.animationBuilder_ == null) {
                        this.animationBuilder_ = new SingleFieldBuilderV3<>(getAnimation(), getParentForChildren(), isClean());
                        this.animation_ = null;
                    }
                    return this.animationBuilder_;
                }

                @Override
                public boolean hasDatafieldId() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public String getDatafieldId() {
                    Object ref = this.datafieldId_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.datafieldId_ = s;
                    return s;
                }

                @Override
                public ByteString getDatafieldIdBytes() {
                    Object ref = this.datafieldId_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.datafieldId_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                public Builder setDatafieldId(String value) {
                    if (value != null) {
                        this.bitField0_ |= 4;
                        this.datafieldId_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearDatafieldId() {
                    this.bitField0_ &= -5;
                    this.datafieldId_ = StringCache.getDefaultInstance().getDatafieldId();
                    onChanged();
                    return this;
                }

                public Builder setDatafieldIdBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        this.bitField0_ |= 4;
                        this.datafieldId_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }
            }

            @Override
            public Parser<StringCache> getParserForType() {
                return PARSER;
            }

            @Override
            public StringCache getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            private StringCache(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                extensionRegistry.getClass();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.t_ = s;
                        } else if (tag == 18) {
                            AnimateElementProtos.AnimateElement.Builder subBuilder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                subBuilder = this.animation_.toBuilder();
                            }
                            this.animation_ = input.readMessage(AnimateElementProtos.AnimateElement.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.animation_);
                                this.animation_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (tag == 26) {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                            this.datafieldId_ = s;
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }
        }

        public interface StringCacheOrBuilder extends MessageOrBuilder {
            boolean hasT();

            String getT();

            ByteString getTBytes();

            boolean hasAnimation();

            AnimateElementProtos.AnimateElement getAnimation();

            AnimateElementProtos.AnimateElementOrBuilder getAnimationOrBuilder();

            boolean hasDatafieldId();

            String getDatafieldId();

            ByteString getDatafieldIdBytes();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StringReferenceOrBuilder {
            private int bitField0_;
            private Object datafieldId_;
            private Object formula_;
            private RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> stringCacheBuilder_;
            private List<StringCache> stringCache_;
            private SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> strCacheBuilder_;
            private StrCache strCache_;

            public static final Descriptors.Descriptor getDescriptor() {
                return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_fieldAccessorTable.ensureFieldAccessorsInitialized(StringReference.class, Builder.class);
            }

            private Builder() {
                this.formula_ = "";
                this.stringCache_ = Collections.emptyList();
                this.datafieldId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.formula_ = "";
                this.stringCache_ = Collections.emptyList();
                this.datafieldId_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (StringReference.alwaysUseFieldBuilders) {
                    getStrCacheFieldBuilder();
                    getStringCacheFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.formula_ = "";
                this.bitField0_ &= -2;
                if (this.strCacheBuilder_ == null) {
                    this.strCache_ = null;
                } else {
                    this.strCacheBuilder_.clear();
                }
                this.bitField0_ &= -3;
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.stringCache_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                this.datafieldId_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return StringReferenceProtos.internal_static_com_zoho_shapes_StringReference_descriptor;
            }

            @Override
            public StringReference getDefaultInstanceForType() {
                return StringReference.getDefaultInstance();
            }

            @Override
            public StringReference build() {
                StringReference result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            @Override
            public StringReference buildPartial() {
                StringReference result = new StringReference(this);
                int i = this.bitField0_;
                int to_bitField0_ = 0;
                if ((i & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.formula_ = this.formula_;
                if ((i & 2) != 0) {
                    SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> singleFieldBuilderV3 = this.strCacheBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.strCache_ = this.strCache_;
                    } else {
                        result.strCache_ = singleFieldBuilderV3.build();
                    }
                    to_bitField0_ |= 2;
                }
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.stringCache_ = Collections.unmodifiableList(this.stringCache_);
                        this.bitField0_ &= -5;
                    }
                    result.stringCache_ = this.stringCache_;
                } else {
                    result.stringCache_ = repeatedFieldBuilderV3.build();
                }
                if ((i & 8) != 0) {
                    to_bitField0_ |= 4;
                }
                result.datafieldId_ = this.datafieldId_;
                result.bitField0_ = to_bitField0_;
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
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof StringReference) {
                    return mergeFrom((StringReference) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(StringReference other) {
                if (other == StringReference.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFormula()) {
                    this.bitField0_ |= 1;
                    this.formula_ = other.formula_;
                    onChanged();
                }
                if (other.hasStrCache()) {
                    mergeStrCache(other.getStrCache());
                }
                if (this.stringCacheBuilder_ == null) {
                    if (!other.stringCache_.isEmpty()) {
                        if (this.stringCache_.isEmpty()) {
                            this.stringCache_ = other.stringCache_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureStringCacheIsMutable();
                            this.stringCache_.addAll(other.stringCache_);
                        }
                        onChanged();
                    }
                } else if (!other.stringCache_.isEmpty()) {
                    if (this.stringCacheBuilder_.isEmpty()) {
                        this.stringCacheBuilder_.dispose();
                        this.stringCacheBuilder_ = null;
                        this.stringCache_ = other.stringCache_;
                        this.bitField0_ &= -5;
                        this.stringCacheBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getStringCacheFieldBuilder() : null;
                    } else {
                        this.stringCacheBuilder_.addAllMessages(other.stringCache_);
                    }
                }
                if (other.hasDatafieldId()) {
                    this.bitField0_ |= 8;
                    this.datafieldId_ = other.datafieldId_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getStringCacheCount(); i++) {
                    if (!getStringCache(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                StringReference parsedMessage = null;
                try {
                    parsedMessage = StringReference.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StringReference) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasFormula() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getFormula() {
                Object ref = this.formula_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.formula_ = s;
                return s;
            }

            @Override
            public ByteString getFormulaBytes() {
                Object ref = this.formula_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.formula_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setFormula(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.formula_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFormula() {
                this.bitField0_ &= -2;
                this.formula_ = StringReference.getDefaultInstance().getFormula();
                onChanged();
                return this;
            }

            public Builder setFormulaBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.bitField0_ |= 1;
                    this.formula_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasStrCache() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public StrCache getStrCache() {
                SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> singleFieldBuilderV3 = this.strCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    StrCache strCache = this.strCache_;
                    return strCache == null ? StrCache.getDefaultInstance() : strCache;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setStrCache(StrCache value) {
                SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> singleFieldBuilderV3 = this.strCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.strCache_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setStrCache(StrCache.Builder builderForValue) {
                SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> singleFieldBuilderV3 = this.strCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strCache_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeStrCache(StrCache value) {
                SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> singleFieldBuilderV3 = this.strCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0 && this.strCache_ != null && this.strCache_ != StrCache.getDefaultInstance()) {
                        this.strCache_ = StrCache.newBuilder(this.strCache_).mergeFrom(value).buildPartial();
                    } else {
                        this.strCache_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearStrCache() {
                SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> singleFieldBuilderV3 = this.strCacheBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strCache_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public StrCache.Builder getStrCacheBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getStrCacheFieldBuilder().getBuilder();
            }

            @Override
            public StrCacheOrBuilder getStrCacheOrBuilder() {
                SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> singleFieldBuilderV3 = this.strCacheBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                StrCache strCache = this.strCache_;
                return strCache == null ? StrCache.getDefaultInstance() : strCache;
            }

            private SingleFieldBuilderV3<StrCache, StrCache.Builder, StrCacheOrBuilder> getStrCacheFieldBuilder() {
                if (this.strCacheBuilder_ == null) {
                    this.strCacheBuilder_ = new SingleFieldBuilderV3<>(getStrCache(), getParentForChildren(), isClean());
                    this.strCache_ = null;
                }
                return this.strCacheBuilder_;
            }

            private void ensureStringCacheIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.stringCache_ = new ArrayList<>(this.stringCache_);
                    this.bitField0_ |= 4;
                }
            }

            @Override
            public List<StringCache> getStringCacheList() {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.stringCache_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getStringCacheCount() {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.stringCache_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public StringCache getStringCache(int index) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.stringCache_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setStringCache(int index, StringCache value) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureStringCacheIsMutable();
                        this.stringCache_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setStringCache(int index, StringCache.Builder builderForValue) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStringCacheIsMutable();
                    this.stringCache_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addStringCache(StringCache value) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureStringCacheIsMutable();
                        this.stringCache_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addStringCache(int index, StringCache value) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureStringCacheIsMutable();
                        this.stringCache_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addStringCache(StringCache.Builder builderForValue) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStringCacheIsMutable();
                    this.stringCache_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addStringCache(int index, StringCache.Builder builderForValue) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStringCacheIsMutable();
                    this.stringCache_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllStringCache(Iterable<? extends StringCache> values) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStringCacheIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.stringCache_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearStringCache() {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.stringCache_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeStringCache(int index) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStringCacheIsMutable();
                    this.stringCache_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public StringCache.Builder getStringCacheBuilder(int index) {
                return getStringCacheFieldBuilder().getBuilder(index);
            }

            @Override
            public StringCacheOrBuilder getStringCacheOrBuilder(int index) {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.stringCache_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends StringCacheOrBuilder> getStringCacheOrBuilderList() {
                RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> repeatedFieldBuilderV3 = this.stringCacheBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.stringCache_);
            }

            public StringCache.Builder addStringCacheBuilder() {
                return getStringCacheFieldBuilder().addBuilder(StringCache.getDefaultInstance());
            }

            public StringCache.Builder addStringCacheBuilder(int index) {
                return getStringCacheFieldBuilder().addBuilder(index, StringCache.getDefaultInstance());
            }

            public List<StringCache.Builder> getStringCacheBuilderList() {
                return getStringCacheFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<StringCache, StringCache.Builder, StringCacheOrBuilder> getStringCacheFieldBuilder() {
                if (this.stringCacheBuilder_ == null) {
                    this.stringCacheBuilder_ = new RepeatedFieldBuilderV3<>(this.stringCache_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.stringCache_ = null;
                }
                return this.stringCacheBuilder_;
            }

            @Override
            public boolean hasDatafieldId() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public String getDatafieldId() {
                Object ref = this.datafieldId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.datafieldId_ = s;
                return s;
            }

            @Override
            public ByteString getDatafieldIdBytes() {
                Object ref = this.datafieldId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.datafieldId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setDatafieldId(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.datafieldId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDatafieldId() {
                this.bitField0_ &= -9;
                this.datafieldId_ = StringReference.getDefaultInstance().getDatafieldId();
                onChanged();
                return this;
            }

            public Builder setDatafieldIdBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.bitField0_ |= 8;
                    this.datafieldId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }
}
