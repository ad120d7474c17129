package com.zoho.comment;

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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.PositionProtos;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CommentAssociationProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_comment_CommentAssociation_descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_comment_CommentAssociation_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_fieldAccessorTable;

    public interface CommentAssociationOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        CommentAssociation.AssociatedParaObject getAssociatedParaobj(int index);

        int getAssociatedParaobjCount();

        List<CommentAssociation.AssociatedParaObject> getAssociatedParaobjList();

        CommentAssociation.AssociatedParaObjectOrBuilder getAssociatedParaobjOrBuilder(int index);

        List<? extends CommentAssociation.AssociatedParaObjectOrBuilder> getAssociatedParaobjOrBuilderList();

        String getAssociatedShapeIds(int index);

        ByteString getAssociatedShapeIdsBytes(int index);

        int getAssociatedShapeIdsCount();

        List<String> getAssociatedShapeIdsList();

        boolean getAssociatedToMarkings();

        String getCommentId();

        ByteString getCommentIdBytes();

        Message getDefaultInstanceForType_2();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        boolean getDisAssociated();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        CommentAssociation.AssociatedObj getObj();

        int getObjValue();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        String getParentListId();

        ByteString getParentListIdBytes();

        PositionProtos.Position getPins(int index);

        int getPinsCount();

        List<PositionProtos.Position> getPinsList();

        PositionProtos.PositionOrBuilder getPinsOrBuilder(int index);

        List<? extends PositionProtos.PositionOrBuilder> getPinsOrBuilderList();

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        String getShapeId();

        ByteString getShapeIdBytes();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasAssociatedToMarkings();

        boolean hasCommentId();

        boolean hasDisAssociated();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasObj();

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        boolean hasParentListId();

        boolean hasShapeId();

        @Override
        boolean isInitialized();
    }

    private CommentAssociationProtos() {
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n comment/commentassociation.proto\u0012\u0010com.zoho.comment\u001a\u0015common/position.proto\u001a\u001ccommon/protoextensions.proto\"\u00d5\u0004\n\u0012CommentAssociation\u0012\u001e\n\tcommentId\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0014\n\u0007shapeId\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012D\n\u0003obj\u0018\u0003 \u0001(\u000e22.com.zoho.comment.CommentAssociation.AssociatedObjH\u0002\u0088\u0001\u0001\u0012\u001a\n\rdisAssociated\u0018\u0004 \u0001(\bH\u0003\u0088\u0001\u0001\u0012\u001a\n\u0012associatedShapeIds\u0018\u0005 \u0003(\t\u0012!\n\u0014associatedToMarkings\u0018\u0006 \u0001(\bH\u0004\u0088\u0001\u0001\u0012T\n\u0011associatedParaobj\u0018\u0007 \u0003(\u000b29.com.zoho.comment.CommentAssociation.AssociatedParaObject\u0012'\n\u0004pins\u0018\b \u0003(\u000b2\u0019.com.zoho.common.Position\u0012\u0019\n\fparentListId\u0018\t \u0001(\tH\u0005\u0088\u0001\u0001\u001aH\n\u0014AssociatedParaObject\u0012\u0014\n\u0007shapeId\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u000e\n\u0006paraId\u0018\u0002 \u0003(\tB\n\n\b_shapeId\"&\n\rAssociatedObj\u0012\b\n\u0004PARA\u0010\0\u0012\u000b\n\u0007PORTION\u0010\u0001B\f\n\n_commentIdB\n\n\b_shapeIdB\u0006\n\u0004_objB\u0010\n\u000e_disAssociatedB\u0017\n\u0015_associatedToMarkingsB\u000f\n\r_parentListIdB,\n\u0010com.zoho.commentB\u0018CommentAssociationProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{PositionProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
        Descriptors.Descriptor associationDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_comment_CommentAssociation_descriptor = associationDescriptor;
        internal_static_com_zoho_comment_CommentAssociation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(associationDescriptor, new String[]{"CommentId", "ShapeId", "Obj", "DisAssociated", "AssociatedShapeIds", "AssociatedToMarkings", "AssociatedParaobj", "Pins", "ParentListId", "CommentId", "ShapeId", "Obj", "DisAssociated", "AssociatedToMarkings", "ParentListId"});
        Descriptors.Descriptor paraObjectDescriptor = associationDescriptor.getNestedTypes().get(0);
        internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_descriptor = paraObjectDescriptor;
        internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(paraObjectDescriptor, new String[]{"ShapeId", "ParaId", "ShapeId"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        PositionProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class CommentAssociation extends GeneratedMessageV3 implements CommentAssociationOrBuilder {
        public static final int ASSOCIATEDPARAOBJ_FIELD_NUMBER = 7;
        public static final int ASSOCIATEDSHAPEIDS_FIELD_NUMBER = 5;
        public static final int ASSOCIATEDTOMARKINGS_FIELD_NUMBER = 6;
        public static final int COMMENTID_FIELD_NUMBER = 1;
        public static final int DISASSOCIATED_FIELD_NUMBER = 4;
        public static final int OBJ_FIELD_NUMBER = 3;
        public static final int PARENTLISTID_FIELD_NUMBER = 9;
        public static final int PINS_FIELD_NUMBER = 8;
        public static final int SHAPEID_FIELD_NUMBER = 2;
        private static final CommentAssociation DEFAULT_INSTANCE = new CommentAssociation();
        private static final Parser<CommentAssociation> PARSER = new AbstractParser<CommentAssociation>() {
            @Override
            public CommentAssociation parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new CommentAssociation(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private List<AssociatedParaObject> associatedParaobj_;
        private LazyStringList associatedShapeIds_;
        private boolean associatedToMarkings_;
        private int bitField0_;
        private volatile Object commentId_;
        private boolean disAssociated_;
        private int obj_;
        private volatile Object parentListId_;
        private List<PositionProtos.Position> pins_;
        private volatile Object shapeId_;
        private byte memoizedIsInitialized = -1;

        private CommentAssociation(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private CommentAssociation() {
            this.commentId_ = "";
            this.shapeId_ = "";
            this.obj_ = 0;
            this.associatedShapeIds_ = LazyStringArrayList.EMPTY;
            this.associatedParaobj_ = Collections.emptyList();
            this.pins_ = Collections.emptyList();
            this.parentListId_ = "";
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new CommentAssociation();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private CommentAssociation(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            int mutableBitField0 = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            String value = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.commentId_ = value;
                        } else if (readTag == 18) {
                            String value = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                            this.shapeId_ = value;
                        } else if (readTag == 24) {
                            int readEnum = codedInputStream.readEnum();
                            this.bitField0_ |= 4;
                            this.obj_ = readEnum;
                        } else if (readTag == 32) {
                            this.bitField0_ |= 8;
                            this.disAssociated_ = codedInputStream.readBool();
                        } else if (readTag == 42) {
                            String value = codedInputStream.readStringRequireUtf8();
                            if ((mutableBitField0 & 16) == 0) {
                                this.associatedShapeIds_ = new LazyStringArrayList();
                                mutableBitField0 |= 16;
                            }
                            this.associatedShapeIds_.add(value);
                        } else if (readTag == 48) {
                            this.bitField0_ |= 16;
                            this.associatedToMarkings_ = codedInputStream.readBool();
                        } else if (readTag == 58) {
                            if ((mutableBitField0 & 64) == 0) {
                                this.associatedParaobj_ = new ArrayList<>();
                                mutableBitField0 |= 64;
                            }
                            this.associatedParaobj_.add((AssociatedParaObject) codedInputStream.readMessage(AssociatedParaObject.parser(), extensionRegistryLite));
                        } else if (readTag == 66) {
                            if ((mutableBitField0 & 128) == 0) {
                                this.pins_ = new ArrayList<>();
                                mutableBitField0 |= 128;
                            }
                            this.pins_.add((PositionProtos.Position) codedInputStream.readMessage(PositionProtos.Position.parser(), extensionRegistryLite));
                        } else if (readTag == 74) {
                            String value = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 32;
                            this.parentListId_ = value;
                        } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    if ((mutableBitField0 & 16) != 0) {
                        this.associatedShapeIds_ = this.associatedShapeIds_.getUnmodifiableView();
                    }
                    if ((mutableBitField0 & 64) != 0) {
                        this.associatedParaobj_ = Collections.unmodifiableList(this.associatedParaobj_);
                    }
                    if ((mutableBitField0 & 128) != 0) {
                        this.pins_ = Collections.unmodifiableList(this.pins_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutableBitField0 & 16) != 0) {
                this.associatedShapeIds_ = this.associatedShapeIds_.getUnmodifiableView();
            }
            if ((mutableBitField0 & 64) != 0) {
                this.associatedParaobj_ = Collections.unmodifiableList(this.associatedParaobj_);
            }
            if ((mutableBitField0 & 128) != 0) {
                this.pins_ = Collections.unmodifiableList(this.pins_);
            }
            this.unknownFields = unknownFieldsBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_descriptor;
        }

        public static final class AssociatedParaObject extends GeneratedMessageV3 implements AssociatedParaObjectOrBuilder {
            public static final int PARAID_FIELD_NUMBER = 2;
            public static final int SHAPEID_FIELD_NUMBER = 1;
            private static final AssociatedParaObject DEFAULT_INSTANCE = new AssociatedParaObject();
            private static final Parser<AssociatedParaObject> PARSER = new AbstractParser<AssociatedParaObject>() {
                @Override
                public AssociatedParaObject parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new AssociatedParaObject(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private byte memoizedIsInitialized = -1;
            private LazyStringList paraId_;
            private volatile Object shapeId_;

            private AssociatedParaObject(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private AssociatedParaObject() {
                this.shapeId_ = "";
                this.paraId_ = LazyStringArrayList.EMPTY;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new AssociatedParaObject();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private AssociatedParaObject(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                int mutableBitField0 = 0;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                String value = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 1;
                                this.shapeId_ = value;
                            } else if (readTag == 18) {
                                String value = codedInputStream.readStringRequireUtf8();
                                if ((mutableBitField0 & 2) == 0) {
                                    this.paraId_ = new LazyStringArrayList();
                                    mutableBitField0 |= 2;
                                }
                                this.paraId_.add(value);
                            } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                            invalidProtocolBufferException.unfinishedMessage = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        if ((mutableBitField0 & 2) != 0) {
                            this.paraId_ = this.paraId_.getUnmodifiableView();
                        }
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                if ((mutableBitField0 & 2) != 0) {
                    this.paraId_ = this.paraId_.getUnmodifiableView();
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_descriptor;
            }

            @Override
            public String getShapeId() {
                Object obj = this.shapeId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.shapeId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getShapeIdBytes() {
                Object obj = this.shapeId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.shapeId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public ProtocolStringList getParaIdList() {
                return this.paraId_;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(AssociatedParaObject.class, Builder.class);
                return table;
            }

            @Override
            public boolean hasShapeId() {
                return (this.bitField0_ & 1) != 0;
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
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 1, this.shapeId_);
                }
                for (int i = 0; i < this.paraId_.size(); i++) {
                    GeneratedMessageV3.writeString(codedOutputStream, 2, this.paraId_.getRaw(i));
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.shapeId_) : 0;
                int dataSize = 0;
                for (int i = 0; i < this.paraId_.size(); i++) {
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.paraId_.getRaw(i));
                }
                int size = getParaIdList().size() + computeStringSize + dataSize + this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof AssociatedParaObject)) {
                    return super.equals(obj);
                }
                AssociatedParaObject associatedParaObject = (AssociatedParaObject) obj;
                if (hasShapeId() != associatedParaObject.hasShapeId()) {
                    return false;
                }
                return (!hasShapeId() || getShapeId().equals(associatedParaObject.getShapeId())) && getParaIdList().equals(associatedParaObject.getParaIdList()) && this.unknownFields.equals(associatedParaObject.unknownFields);
            }

            @Override
            public int hashCode() {
                int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasShapeId()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getShapeId().hashCode();
                }
                if (getParaIdCount() > 0) {
                    hashCode = (((hashCode * 37) + 2) * 53) + getParaIdList().hashCode();
                }
                int result = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = result;
                return result;
            }

            public static AssociatedParaObject parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static AssociatedParaObject parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static AssociatedParaObject parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static AssociatedParaObject parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static AssociatedParaObject parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes);
            }

            public static AssociatedParaObject parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes, extensionRegistryLite);
            }

            public static AssociatedParaObject parseFrom(InputStream inputStream) throws IOException {
                return (AssociatedParaObject) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static AssociatedParaObject parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (AssociatedParaObject) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static AssociatedParaObject parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (AssociatedParaObject) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static AssociatedParaObject parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (AssociatedParaObject) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static AssociatedParaObject parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (AssociatedParaObject) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static AssociatedParaObject parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (AssociatedParaObject) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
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

            public static Builder newBuilder(AssociatedParaObject associatedParaObject) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(associatedParaObject);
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
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static AssociatedParaObject getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<AssociatedParaObject> parser() {
                return PARSER;
            }

            @Override
            public Parser<AssociatedParaObject> getParserForType() {
                return PARSER;
            }

            @Override
            public Message getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public AssociatedParaObject getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public String getParaId(int index) {
                return this.paraId_.get(index);
            }

            @Override
            public ByteString getParaIdBytes(int index) {
                return this.paraId_.getByteString(index);
            }

            @Override
            public int getParaIdCount() {
                return this.paraId_.size();
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AssociatedParaObjectOrBuilder {
                private int bitField0_;
                private LazyStringList paraId_;
                private Object shapeId_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_descriptor;
                }

                private void ensureParaIdIsMutable() {
                    if ((this.bitField0_ & 2) == 0) {
                        this.paraId_ = new LazyStringArrayList(this.paraId_);
                        this.bitField0_ |= 2;
                    }
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(AssociatedParaObject.class, Builder.class);
                    return table;
                }

                private Builder() {
                    this.shapeId_ = "";
                    this.paraId_ = LazyStringArrayList.EMPTY;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.shapeId_ = "";
                    this.paraId_ = LazyStringArrayList.EMPTY;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.shapeId_ = "";
                    this.bitField0_ &= -2;
                    this.paraId_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_AssociatedParaObject_descriptor;
                }

                @Override
                public Message getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public AssociatedParaObject getDefaultInstanceForType_2() {
                    return AssociatedParaObject.getDefaultInstance();
                }

                @Override
                public AssociatedParaObject build() {
                    AssociatedParaObject buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public AssociatedParaObject buildPartial() {
                    AssociatedParaObject associatedParaObject = new AssociatedParaObject(this);
                    int fromBitField0 = this.bitField0_;
                    int toBitField0 = (fromBitField0 & 1) != 0 ? 1 : 0;
                    associatedParaObject.shapeId_ = this.shapeId_;
                    if ((this.bitField0_ & 2) != 0) {
                        this.paraId_ = this.paraId_.getUnmodifiableView();
                        this.bitField0_ &= -3;
                    }
                    associatedParaObject.paraId_ = this.paraId_;
                    associatedParaObject.bitField0_ = toBitField0;
                    onBuilt();
                    return associatedParaObject;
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
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.setField(fieldDescriptor, value);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                    return super.setRepeatedField(fieldDescriptor, index, value);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.addRepeatedField(fieldDescriptor, value);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof AssociatedParaObject) {
                        return mergeFrom((AssociatedParaObject) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(AssociatedParaObject associatedParaObject) {
                    if (associatedParaObject == AssociatedParaObject.getDefaultInstance()) {
                        return this;
                    }
                    if (associatedParaObject.hasShapeId()) {
                        this.bitField0_ |= 1;
                        this.shapeId_ = associatedParaObject.shapeId_;
                        onChanged();
                    }
                    if (!associatedParaObject.paraId_.isEmpty()) {
                        if (this.paraId_.isEmpty()) {
                            this.paraId_ = associatedParaObject.paraId_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureParaIdIsMutable();
                            this.paraId_.addAll(associatedParaObject.paraId_);
                        }
                        onChanged();
                    }
                    mergeUnknownFields(associatedParaObject.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    AssociatedParaObject unfinished = null;
                    AssociatedParaObject parsed;
                    try {
                        try {
                            parsed = (AssociatedParaObject) AssociatedParaObject.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (AssociatedParaObject) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw th;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                public Builder setShapeId(String str) {
                    Objects.requireNonNull(str);
                    this.bitField0_ |= 1;
                    this.shapeId_ = str;
                    onChanged();
                    return this;
                }

                public Builder clearShapeId() {
                    this.bitField0_ &= -2;
                    this.shapeId_ = AssociatedParaObject.getDefaultInstance().getShapeId();
                    onChanged();
                    return this;
                }

                public Builder setShapeIdBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 1;
                    this.shapeId_ = byteString;
                    onChanged();
                    return this;
                }

                public Builder setParaId(int index, String str) {
                    Objects.requireNonNull(str);
                    ensureParaIdIsMutable();
                    this.paraId_.set(index, str);
                    onChanged();
                    return this;
                }

                public Builder addParaId(String str) {
                    Objects.requireNonNull(str);
                    ensureParaIdIsMutable();
                    this.paraId_.add(str);
                    onChanged();
                    return this;
                }

                public Builder addAllParaId(Iterable<String> iterable) {
                    ensureParaIdIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.paraId_);
                    onChanged();
                    return this;
                }

                public Builder clearParaId() {
                    this.paraId_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -3;
                    onChanged();
                    return this;
                }

                public Builder addParaIdBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    ensureParaIdIsMutable();
                    this.paraId_.add(byteString);
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public String getShapeId() {
                    Object obj = this.shapeId_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.shapeId_ = stringUtf8;
                    return stringUtf8;
                }

                @Override
                public ByteString getShapeIdBytes() {
                    Object obj = this.shapeId_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.shapeId_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                @Override
                public String getParaId(int index) {
                    return this.paraId_.get(index);
                }

                @Override
                public ByteString getParaIdBytes(int index) {
                    return this.paraId_.getByteString(index);
                }

                @Override
                public int getParaIdCount() {
                    return this.paraId_.size();
                }

                @Override
                public ProtocolStringList getParaIdList() {
                    return this.paraId_.getUnmodifiableView();
                }

                @Override
                public boolean hasShapeId() {
                    return (this.bitField0_ & 1) != 0;
                }
            }
        }

        public interface AssociatedParaObjectOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            Message getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            String getParaId(int index);

            ByteString getParaIdBytes(int index);

            int getParaIdCount();

            List<String> getParaIdList();

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            String getShapeId();

            ByteString getShapeIdBytes();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean hasShapeId();

            @Override
            boolean isInitialized();
        }

        public enum AssociatedObj implements ProtocolMessageEnum {
            PARA(0),
            PORTION(1),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<AssociatedObj> internalValueMap = new Internal.EnumLiteMap<AssociatedObj>() {
                @Override
                public AssociatedObj findValueByNumber(int number) {
                    return AssociatedObj.forNumber(number);
                }
            };
            private static final AssociatedObj[] VALUES = values();
            public static final int PARA_VALUE = 0;
            public static final int PORTION_VALUE = 1;
            private final int value;

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static AssociatedObj valueOf(int number) {
                return forNumber(number);
            }

            public static AssociatedObj forNumber(int number) {
                if (number == 0) {
                    return PARA;
                }
                if (number != 1) {
                    return null;
                }
                return PORTION;
            }

            public static Internal.EnumLiteMap<AssociatedObj> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this != UNRECOGNIZED) {
                    return getDescriptor().getValues().get(ordinal());
                }
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return CommentAssociation.getDescriptor().getEnumTypes().get(0);
            }

            public static AssociatedObj valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.type == getDescriptor()) {
                    int index = enumValueDescriptor.index;
                    return index == -1 ? UNRECOGNIZED : VALUES[index];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            AssociatedObj(int value) {
                this.value = value;
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(CommentAssociation.class, Builder.class);
            return table;
        }

        @Override
        public boolean hasCommentId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getCommentId() {
            Object obj = this.commentId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.commentId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getCommentIdBytes() {
            Object obj = this.commentId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.commentId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasShapeId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getShapeId() {
            Object obj = this.shapeId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.shapeId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getShapeIdBytes() {
            Object obj = this.shapeId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.shapeId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasObj() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public int getObjValue() {
            return this.obj_;
        }

        @Override
        public AssociatedObj getObj() {
            AssociatedObj valueOf = AssociatedObj.valueOf(this.obj_);
            return valueOf == null ? AssociatedObj.UNRECOGNIZED : valueOf;
        }

        @Override
        public boolean hasDisAssociated() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean getDisAssociated() {
            return this.disAssociated_;
        }

        @Override
        public ProtocolStringList getAssociatedShapeIdsList() {
            return this.associatedShapeIds_;
        }

        @Override
        public int getAssociatedShapeIdsCount() {
            return this.associatedShapeIds_.size();
        }

        @Override
        public String getAssociatedShapeIds(int index) {
            return this.associatedShapeIds_.get(index);
        }

        @Override
        public ByteString getAssociatedShapeIdsBytes(int index) {
            return this.associatedShapeIds_.getByteString(index);
        }

        @Override
        public boolean hasAssociatedToMarkings() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean getAssociatedToMarkings() {
            return this.associatedToMarkings_;
        }

        @Override
        public List<AssociatedParaObject> getAssociatedParaobjList() {
            return this.associatedParaobj_;
        }

        @Override
        public List<? extends AssociatedParaObjectOrBuilder> getAssociatedParaobjOrBuilderList() {
            return this.associatedParaobj_;
        }

        @Override
        public int getAssociatedParaobjCount() {
            return this.associatedParaobj_.size();
        }

        @Override
        public AssociatedParaObject getAssociatedParaobj(int index) {
            return this.associatedParaobj_.get(index);
        }

        @Override
        public AssociatedParaObjectOrBuilder getAssociatedParaobjOrBuilder(int index) {
            return this.associatedParaobj_.get(index);
        }

        @Override
        public List<PositionProtos.Position> getPinsList() {
            return this.pins_;
        }

        @Override
        public List<? extends PositionProtos.PositionOrBuilder> getPinsOrBuilderList() {
            return this.pins_;
        }

        @Override
        public int getPinsCount() {
            return this.pins_.size();
        }

        @Override
        public PositionProtos.Position getPins(int index) {
            return this.pins_.get(index);
        }

        @Override
        public PositionProtos.PositionOrBuilder getPinsOrBuilder(int index) {
            return this.pins_.get(index);
        }

        @Override
        public boolean hasParentListId() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public String getParentListId() {
            Object obj = this.parentListId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.parentListId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getParentListIdBytes() {
            Object obj = this.parentListId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.parentListId_ = copyFromUtf8;
            return copyFromUtf8;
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
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.commentId_);
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.shapeId_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeInt32(3, this.obj_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeBool(4, this.disAssociated_);
            }
            for (int i = 0; i < this.associatedShapeIds_.size(); i++) {
                GeneratedMessageV3.writeString(codedOutputStream, 5, this.associatedShapeIds_.getRaw(i));
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeBool(6, this.associatedToMarkings_);
            }
            for (int i = 0; i < this.associatedParaobj_.size(); i++) {
                codedOutputStream.writeMessage(7, this.associatedParaobj_.get(i));
            }
            for (int i = 0; i < this.pins_.size(); i++) {
                codedOutputStream.writeMessage(8, this.pins_.get(i));
            }
            if ((this.bitField0_ & 32) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 9, this.parentListId_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.commentId_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeStringSize += GeneratedMessageV3.computeStringSize(2, this.shapeId_);
            }
            if ((this.bitField0_ & 4) != 0) {
                computeStringSize += CodedOutputStream.computeEnumSize(3, this.obj_);
            }
            if ((this.bitField0_ & 8) != 0) {
                computeStringSize += CodedOutputStream.computeBoolSize(4, this.disAssociated_);
            }
            int dataSize = 0;
            for (int i = 0; i < this.associatedShapeIds_.size(); i++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.associatedShapeIds_.getRaw(i));
            }
            int size = computeStringSize + dataSize + getAssociatedShapeIdsList().size();
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeBoolSize(6, this.associatedToMarkings_);
            }
            for (int i = 0; i < this.associatedParaobj_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, this.associatedParaobj_.get(i));
            }
            for (int i = 0; i < this.pins_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(8, this.pins_.get(i));
            }
            if ((this.bitField0_ & 32) != 0) {
                size += GeneratedMessageV3.computeStringSize(9, this.parentListId_);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommentAssociation)) {
                return super.equals(obj);
            }
            CommentAssociation commentAssociation = (CommentAssociation) obj;
            if (hasCommentId() != commentAssociation.hasCommentId()) {
                return false;
            }
            if (hasCommentId() && !getCommentId().equals(commentAssociation.getCommentId())) {
                return false;
            }
            if (hasShapeId() != commentAssociation.hasShapeId()) {
                return false;
            }
            if (hasShapeId() && !getShapeId().equals(commentAssociation.getShapeId())) {
                return false;
            }
            if (hasObj() != commentAssociation.hasObj()) {
                return false;
            }
            if (hasObj() && this.obj_ != commentAssociation.obj_) {
                return false;
            }
            if (hasDisAssociated() != commentAssociation.hasDisAssociated()) {
                return false;
            }
            if (hasDisAssociated() && getDisAssociated() != commentAssociation.getDisAssociated()) {
                return false;
            }
            if (!getAssociatedShapeIdsList().equals(commentAssociation.getAssociatedShapeIdsList())) {
                return false;
            }
            if (hasAssociatedToMarkings() != commentAssociation.hasAssociatedToMarkings()) {
                return false;
            }
            if ((hasAssociatedToMarkings() && getAssociatedToMarkings() != commentAssociation.getAssociatedToMarkings()) || !getAssociatedParaobjList().equals(commentAssociation.getAssociatedParaobjList()) || !getPinsList().equals(commentAssociation.getPinsList())) {
                return false;
            }
            if (hasParentListId() != commentAssociation.hasParentListId()) {
                return false;
            }
            return (!hasParentListId() || getParentListId().equals(commentAssociation.getParentListId())) && this.unknownFields.equals(commentAssociation.unknownFields);
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasCommentId()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getCommentId().hashCode();
            }
            if (hasShapeId()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getShapeId().hashCode();
            }
            if (hasObj()) {
                hashCode = (((hashCode * 37) + 3) * 53) + this.obj_;
            }
            if (hasDisAssociated()) {
                hashCode = (((hashCode * 37) + 4) * 53) + Internal.hashBoolean(getDisAssociated());
            }
            if (getAssociatedShapeIdsCount() > 0) {
                hashCode = (((hashCode * 37) + 5) * 53) + getAssociatedShapeIdsList().hashCode();
            }
            if (hasAssociatedToMarkings()) {
                hashCode = (((hashCode * 37) + 6) * 53) + Internal.hashBoolean(getAssociatedToMarkings());
            }
            if (getAssociatedParaobjCount() > 0) {
                hashCode = (((hashCode * 37) + 7) * 53) + getAssociatedParaobjList().hashCode();
            }
            if (getPinsCount() > 0) {
                hashCode = (((hashCode * 37) + 8) * 53) + getPinsList().hashCode();
            }
            if (hasParentListId()) {
                hashCode = (((hashCode * 37) + 9) * 53) + getParentListId().hashCode();
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static CommentAssociation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static CommentAssociation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static CommentAssociation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static CommentAssociation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static CommentAssociation parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static CommentAssociation parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static CommentAssociation parseFrom(InputStream inputStream) throws IOException {
            return (CommentAssociation) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static CommentAssociation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (CommentAssociation) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CommentAssociation parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (CommentAssociation) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static CommentAssociation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (CommentAssociation) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CommentAssociation parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (CommentAssociation) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static CommentAssociation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (CommentAssociation) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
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

        public static Builder newBuilder(CommentAssociation commentAssociation) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(commentAssociation);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static CommentAssociation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommentAssociation> parser() {
            return PARSER;
        }

        @Override
        public Parser<CommentAssociation> getParserForType() {
            return PARSER;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public CommentAssociation getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CommentAssociationOrBuilder {
            private RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> associatedParaobjBuilder_;
            private List<AssociatedParaObject> associatedParaobj_;
            private LazyStringList associatedShapeIds_;
            private boolean associatedToMarkings_;
            private int bitField0_;
            private Object commentId_;
            private boolean disAssociated_;
            private int obj_;
            private Object parentListId_;
            private RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> pinsBuilder_;
            private List<PositionProtos.Position> pins_;
            private Object shapeId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(CommentAssociation.class, Builder.class);
                return table;
            }

            private Builder() {
                this.commentId_ = "";
                this.shapeId_ = "";
                this.obj_ = 0;
                this.associatedShapeIds_ = LazyStringArrayList.EMPTY;
                this.associatedParaobj_ = Collections.emptyList();
                this.pins_ = Collections.emptyList();
                this.parentListId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.commentId_ = "";
                this.shapeId_ = "";
                this.obj_ = 0;
                this.associatedShapeIds_ = LazyStringArrayList.EMPTY;
                this.associatedParaobj_ = Collections.emptyList();
                this.pins_ = Collections.emptyList();
                this.parentListId_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getAssociatedParaobjFieldBuilder();
                    getPinsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.commentId_ = "";
                this.bitField0_ &= -2;
                this.shapeId_ = "";
                this.bitField0_ &= -3;
                this.obj_ = 0;
                this.bitField0_ &= -5;
                this.disAssociated_ = false;
                this.bitField0_ &= -9;
                this.associatedShapeIds_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -17;
                this.associatedToMarkings_ = false;
                this.bitField0_ &= -33;
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> paraobjFieldBuilder = this.associatedParaobjBuilder_;
                if (paraobjFieldBuilder == null) {
                    this.associatedParaobj_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                } else {
                    paraobjFieldBuilder.clear();
                }
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> pinsFieldBuilder = this.pinsBuilder_;
                if (pinsFieldBuilder == null) {
                    this.pins_ = Collections.emptyList();
                    this.bitField0_ &= -129;
                } else {
                    pinsFieldBuilder.clear();
                }
                this.parentListId_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CommentAssociationProtos.internal_static_com_zoho_comment_CommentAssociation_descriptor;
            }

            @Override
            public Message getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public CommentAssociation getDefaultInstanceForType_2() {
                return CommentAssociation.getDefaultInstance();
            }

            @Override
            public CommentAssociation build() {
                CommentAssociation buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public CommentAssociation buildPartial() {
                CommentAssociation commentAssociation = new CommentAssociation(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = (fromBitField0 & 1) != 0 ? 1 : 0;
                commentAssociation.commentId_ = this.commentId_;
                if ((fromBitField0 & 2) != 0) {
                    toBitField0 |= 2;
                }
                commentAssociation.shapeId_ = this.shapeId_;
                if ((fromBitField0 & 4) != 0) {
                    toBitField0 |= 4;
                }
                commentAssociation.obj_ = this.obj_;
                if ((fromBitField0 & 8) != 0) {
                    commentAssociation.disAssociated_ = this.disAssociated_;
                    toBitField0 |= 8;
                }
                if ((this.bitField0_ & 16) != 0) {
                    this.associatedShapeIds_ = this.associatedShapeIds_.getUnmodifiableView();
                    this.bitField0_ &= -17;
                }
                commentAssociation.associatedShapeIds_ = this.associatedShapeIds_;
                if ((fromBitField0 & 32) != 0) {
                    commentAssociation.associatedToMarkings_ = this.associatedToMarkings_;
                    toBitField0 |= 16;
                }
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> paraobjFieldBuilder = this.associatedParaobjBuilder_;
                if (paraobjFieldBuilder == null) {
                    if ((this.bitField0_ & 64) != 0) {
                        this.associatedParaobj_ = Collections.unmodifiableList(this.associatedParaobj_);
                        this.bitField0_ &= -65;
                    }
                    commentAssociation.associatedParaobj_ = this.associatedParaobj_;
                } else {
                    commentAssociation.associatedParaobj_ = paraobjFieldBuilder.build();
                }
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> pinsFieldBuilder = this.pinsBuilder_;
                if (pinsFieldBuilder == null) {
                    if ((this.bitField0_ & 128) != 0) {
                        this.pins_ = Collections.unmodifiableList(this.pins_);
                        this.bitField0_ &= -129;
                    }
                    commentAssociation.pins_ = this.pins_;
                } else {
                    commentAssociation.pins_ = pinsFieldBuilder.build();
                }
                if ((fromBitField0 & 256) != 0) {
                    toBitField0 |= 32;
                }
                commentAssociation.parentListId_ = this.parentListId_;
                commentAssociation.bitField0_ = toBitField0;
                onBuilt();
                return commentAssociation;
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
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof CommentAssociation) {
                    return mergeFrom((CommentAssociation) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(CommentAssociation commentAssociation) {
                if (commentAssociation == CommentAssociation.getDefaultInstance()) {
                    return this;
                }
                if (commentAssociation.hasCommentId()) {
                    this.bitField0_ |= 1;
                    this.commentId_ = commentAssociation.commentId_;
                    onChanged();
                }
                if (commentAssociation.hasShapeId()) {
                    this.bitField0_ |= 2;
                    this.shapeId_ = commentAssociation.shapeId_;
                    onChanged();
                }
                if (commentAssociation.hasObj()) {
                    setObjValue(commentAssociation.getObjValue());
                }
                if (commentAssociation.hasDisAssociated()) {
                    setDisAssociated(commentAssociation.getDisAssociated());
                }
                if (!commentAssociation.associatedShapeIds_.isEmpty()) {
                    if (this.associatedShapeIds_.isEmpty()) {
                        this.associatedShapeIds_ = commentAssociation.associatedShapeIds_;
                        this.bitField0_ &= -17;
                    } else {
                        ensureAssociatedShapeIdsIsMutable();
                        this.associatedShapeIds_.addAll(commentAssociation.associatedShapeIds_);
                    }
                    onChanged();
                }
                if (commentAssociation.hasAssociatedToMarkings()) {
                    setAssociatedToMarkings(commentAssociation.getAssociatedToMarkings());
                }
                if (this.associatedParaobjBuilder_ == null) {
                    if (!commentAssociation.associatedParaobj_.isEmpty()) {
                        if (this.associatedParaobj_.isEmpty()) {
                            this.associatedParaobj_ = commentAssociation.associatedParaobj_;
                            this.bitField0_ &= -65;
                        } else {
                            ensureAssociatedParaobjIsMutable();
                            this.associatedParaobj_.addAll(commentAssociation.associatedParaobj_);
                        }
                        onChanged();
                    }
                } else if (!commentAssociation.associatedParaobj_.isEmpty()) {
                    if (this.associatedParaobjBuilder_.messages.isEmpty()) {
                        this.associatedParaobjBuilder_.parent = null;
                        RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> paraobjFieldBuilder = null;
                        this.associatedParaobjBuilder_ = null;
                        this.associatedParaobj_ = commentAssociation.associatedParaobj_;
                        this.bitField0_ &= -65;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            paraobjFieldBuilder = getAssociatedParaobjFieldBuilder();
                        }
                        this.associatedParaobjBuilder_ = paraobjFieldBuilder;
                    } else {
                        this.associatedParaobjBuilder_.addAllMessages$1(commentAssociation.associatedParaobj_);
                    }
                }
                if (this.pinsBuilder_ == null) {
                    if (!commentAssociation.pins_.isEmpty()) {
                        if (this.pins_.isEmpty()) {
                            this.pins_ = commentAssociation.pins_;
                            this.bitField0_ &= -129;
                        } else {
                            ensurePinsIsMutable();
                            this.pins_.addAll(commentAssociation.pins_);
                        }
                        onChanged();
                    }
                } else if (!commentAssociation.pins_.isEmpty()) {
                    if (this.pinsBuilder_.messages.isEmpty()) {
                        this.pinsBuilder_.parent = null;
                        RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> pinsFieldBuilder = null;
                        this.pinsBuilder_ = null;
                        this.pins_ = commentAssociation.pins_;
                        this.bitField0_ &= -129;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            pinsFieldBuilder = getPinsFieldBuilder();
                        }
                        this.pinsBuilder_ = pinsFieldBuilder;
                    } else {
                        this.pinsBuilder_.addAllMessages$1(commentAssociation.pins_);
                    }
                }
                if (commentAssociation.hasParentListId()) {
                    this.bitField0_ |= 256;
                    this.parentListId_ = commentAssociation.parentListId_;
                    onChanged();
                }
                mergeUnknownFields(commentAssociation.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                CommentAssociation unfinished = null;
                CommentAssociation parsed;
                try {
                    try {
                        parsed = (CommentAssociation) CommentAssociation.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (CommentAssociation) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public Builder setCommentId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 1;
                this.commentId_ = str;
                onChanged();
                return this;
            }

            public Builder clearCommentId() {
                this.bitField0_ &= -2;
                this.commentId_ = CommentAssociation.getDefaultInstance().getCommentId();
                onChanged();
                return this;
            }

            public Builder setCommentIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 1;
                this.commentId_ = byteString;
                onChanged();
                return this;
            }

            public Builder setShapeId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 2;
                this.shapeId_ = str;
                onChanged();
                return this;
            }

            public Builder clearShapeId() {
                this.bitField0_ &= -3;
                this.shapeId_ = CommentAssociation.getDefaultInstance().getShapeId();
                onChanged();
                return this;
            }

            public Builder setShapeIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 2;
                this.shapeId_ = byteString;
                onChanged();
                return this;
            }

            public Builder setObjValue(int value) {
                this.bitField0_ |= 4;
                this.obj_ = value;
                onChanged();
                return this;
            }

            public Builder setObj(AssociatedObj associatedObj) {
                Objects.requireNonNull(associatedObj);
                this.bitField0_ |= 4;
                this.obj_ = associatedObj.getNumber();
                onChanged();
                return this;
            }

            public Builder clearObj() {
                this.bitField0_ &= -5;
                this.obj_ = 0;
                onChanged();
                return this;
            }

            public Builder setDisAssociated(boolean value) {
                this.bitField0_ |= 8;
                this.disAssociated_ = value;
                onChanged();
                return this;
            }

            public Builder clearDisAssociated() {
                this.bitField0_ &= -9;
                this.disAssociated_ = false;
                onChanged();
                return this;
            }

            private void ensureAssociatedShapeIdsIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.associatedShapeIds_ = new LazyStringArrayList(this.associatedShapeIds_);
                    this.bitField0_ |= 16;
                }
            }

            public Builder setAssociatedShapeIds(int index, String str) {
                Objects.requireNonNull(str);
                ensureAssociatedShapeIdsIsMutable();
                this.associatedShapeIds_.set(index, str);
                onChanged();
                return this;
            }

            public Builder addAssociatedShapeIds(String str) {
                Objects.requireNonNull(str);
                ensureAssociatedShapeIdsIsMutable();
                this.associatedShapeIds_.add(str);
                onChanged();
                return this;
            }

            public Builder addAllAssociatedShapeIds(Iterable<String> iterable) {
                ensureAssociatedShapeIdsIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.associatedShapeIds_);
                onChanged();
                return this;
            }

            public Builder clearAssociatedShapeIds() {
                this.associatedShapeIds_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -17;
                onChanged();
                return this;
            }

            public Builder addAssociatedShapeIdsBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                ensureAssociatedShapeIdsIsMutable();
                this.associatedShapeIds_.add(byteString);
                onChanged();
                return this;
            }

            public Builder setAssociatedToMarkings(boolean value) {
                this.bitField0_ |= 32;
                this.associatedToMarkings_ = value;
                onChanged();
                return this;
            }

            public Builder clearAssociatedToMarkings() {
                this.bitField0_ &= -33;
                this.associatedToMarkings_ = false;
                onChanged();
                return this;
            }

            private void ensureAssociatedParaobjIsMutable() {
                if ((this.bitField0_ & 64) == 0) {
                    this.associatedParaobj_ = new ArrayList<>(this.associatedParaobj_);
                    this.bitField0_ |= 64;
                }
            }

            @Override
            public List<AssociatedParaObject> getAssociatedParaobjList() {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    return Collections.unmodifiableList(this.associatedParaobj_);
                }
                return fieldBuilder.getMessageList();
            }

            @Override
            public int getAssociatedParaobjCount() {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    return this.associatedParaobj_.size();
                }
                return fieldBuilder.messages.size();
            }

            @Override
            public AssociatedParaObject getAssociatedParaobj(int index) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    return this.associatedParaobj_.get(index);
                }
                return fieldBuilder.getMessage(index, false);
            }

            public Builder setAssociatedParaobj(int index, AssociatedParaObject associatedParaObject) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(associatedParaObject);
                    ensureAssociatedParaobjIsMutable();
                    this.associatedParaobj_.set(index, associatedParaObject);
                    onChanged();
                } else {
                    fieldBuilder.setMessage(index, associatedParaObject);
                }
                return this;
            }

            public Builder setAssociatedParaobj(int index, AssociatedParaObject.Builder builder) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    ensureAssociatedParaobjIsMutable();
                    this.associatedParaobj_.set(index, builder.build());
                    onChanged();
                } else {
                    fieldBuilder.setMessage(index, builder.build());
                }
                return this;
            }

            public Builder addAssociatedParaobj(AssociatedParaObject associatedParaObject) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(associatedParaObject);
                    ensureAssociatedParaobjIsMutable();
                    this.associatedParaobj_.add(associatedParaObject);
                    onChanged();
                } else {
                    fieldBuilder.addMessage(associatedParaObject);
                }
                return this;
            }

            public Builder addAssociatedParaobj(int index, AssociatedParaObject associatedParaObject) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(associatedParaObject);
                    ensureAssociatedParaobjIsMutable();
                    this.associatedParaobj_.add(index, associatedParaObject);
                    onChanged();
                } else {
                    fieldBuilder.addMessage(index, associatedParaObject);
                }
                return this;
            }

            public Builder addAssociatedParaobj(AssociatedParaObject.Builder builder) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    ensureAssociatedParaobjIsMutable();
                    this.associatedParaobj_.add(builder.build());
                    onChanged();
                } else {
                    fieldBuilder.addMessage(builder.build());
                }
                return this;
            }

            public Builder addAssociatedParaobj(int index, AssociatedParaObject.Builder builder) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    ensureAssociatedParaobjIsMutable();
                    this.associatedParaobj_.add(index, builder.build());
                    onChanged();
                } else {
                    fieldBuilder.addMessage(index, builder.build());
                }
                return this;
            }

            public Builder addAllAssociatedParaobj(Iterable<? extends AssociatedParaObject> iterable) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    ensureAssociatedParaobjIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.associatedParaobj_);
                    onChanged();
                } else {
                    fieldBuilder.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearAssociatedParaobj() {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    this.associatedParaobj_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                return this;
            }

            public Builder removeAssociatedParaobj(int index) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    ensureAssociatedParaobjIsMutable();
                    this.associatedParaobj_.remove(index);
                    onChanged();
                } else {
                    fieldBuilder.remove(index);
                }
                return this;
            }

            public AssociatedParaObject.Builder getAssociatedParaobjBuilder(int index) {
                return (AssociatedParaObject.Builder) getAssociatedParaobjFieldBuilder().getBuilder(index);
            }

            @Override
            public AssociatedParaObjectOrBuilder getAssociatedParaobjOrBuilder(int index) {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder == null) {
                    return this.associatedParaobj_.get(index);
                }
                return fieldBuilder.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends AssociatedParaObjectOrBuilder> getAssociatedParaobjOrBuilderList() {
                RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> fieldBuilder = this.associatedParaobjBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.associatedParaobj_);
            }

            public AssociatedParaObject.Builder addAssociatedParaobjBuilder() {
                return (AssociatedParaObject.Builder) getAssociatedParaobjFieldBuilder().addBuilder(AssociatedParaObject.getDefaultInstance());
            }

            public AssociatedParaObject.Builder addAssociatedParaobjBuilder(int index) {
                return (AssociatedParaObject.Builder) getAssociatedParaobjFieldBuilder().addBuilder(index, AssociatedParaObject.getDefaultInstance());
            }

            public List<AssociatedParaObject.Builder> getAssociatedParaobjBuilderList() {
                return getAssociatedParaobjFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<AssociatedParaObject, AssociatedParaObject.Builder, AssociatedParaObjectOrBuilder> getAssociatedParaobjFieldBuilder() {
                if (this.associatedParaobjBuilder_ == null) {
                    this.associatedParaobjBuilder_ = new RepeatedFieldBuilderV3<>(this.associatedParaobj_, (this.bitField0_ & 64) != 0, getParentForChildren(), isClean());
                    this.associatedParaobj_ = null;
                }
                return this.associatedParaobjBuilder_;
            }

            private void ensurePinsIsMutable() {
                if ((this.bitField0_ & 128) == 0) {
                    this.pins_ = new ArrayList<>(this.pins_);
                    this.bitField0_ |= 128;
                }
            }

            @Override
            public List<PositionProtos.Position> getPinsList() {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    return Collections.unmodifiableList(this.pins_);
                }
                return fieldBuilder.getMessageList();
            }

            @Override
            public int getPinsCount() {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    return this.pins_.size();
                }
                return fieldBuilder.messages.size();
            }

            @Override
            public PositionProtos.Position getPins(int index) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    return this.pins_.get(index);
                }
                return fieldBuilder.getMessage(index, false);
            }

            public Builder setPins(int index, PositionProtos.Position position) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(position);
                    ensurePinsIsMutable();
                    this.pins_.set(index, position);
                    onChanged();
                } else {
                    fieldBuilder.setMessage(index, position);
                }
                return this;
            }

            public Builder setPins(int index, PositionProtos.Position.Builder builder) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    ensurePinsIsMutable();
                    this.pins_.set(index, builder.build());
                    onChanged();
                } else {
                    fieldBuilder.setMessage(index, builder.build());
                }
                return this;
            }

            public Builder addPins(PositionProtos.Position position) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(position);
                    ensurePinsIsMutable();
                    this.pins_.add(position);
                    onChanged();
                } else {
                    fieldBuilder.addMessage(position);
                }
                return this;
            }

            public Builder addPins(int index, PositionProtos.Position position) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(position);
                    ensurePinsIsMutable();
                    this.pins_.add(index, position);
                    onChanged();
                } else {
                    fieldBuilder.addMessage(index, position);
                }
                return this;
            }

            public Builder addPins(PositionProtos.Position.Builder builder) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    ensurePinsIsMutable();
                    this.pins_.add(builder.build());
                    onChanged();
                } else {
                    fieldBuilder.addMessage(builder.build());
                }
                return this;
            }

            public Builder addPins(int index, PositionProtos.Position.Builder builder) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    ensurePinsIsMutable();
                    this.pins_.add(index, builder.build());
                    onChanged();
                } else {
                    fieldBuilder.addMessage(index, builder.build());
                }
                return this;
            }

            public Builder addAllPins(Iterable<? extends PositionProtos.Position> iterable) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    ensurePinsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.pins_);
                    onChanged();
                } else {
                    fieldBuilder.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearPins() {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    this.pins_ = Collections.emptyList();
                    this.bitField0_ &= -129;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                return this;
            }

            public Builder removePins(int index) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    ensurePinsIsMutable();
                    this.pins_.remove(index);
                    onChanged();
                } else {
                    fieldBuilder.remove(index);
                }
                return this;
            }

            public PositionProtos.Position.Builder getPinsBuilder(int index) {
                return (PositionProtos.Position.Builder) getPinsFieldBuilder().getBuilder(index);
            }

            @Override
            public PositionProtos.PositionOrBuilder getPinsOrBuilder(int index) {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder == null) {
                    return this.pins_.get(index);
                }
                return fieldBuilder.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PositionProtos.PositionOrBuilder> getPinsOrBuilderList() {
                RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> fieldBuilder = this.pinsBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.pins_);
            }

            public PositionProtos.Position.Builder addPinsBuilder() {
                return (PositionProtos.Position.Builder) getPinsFieldBuilder().addBuilder(PositionProtos.Position.getDefaultInstance());
            }

            public PositionProtos.Position.Builder addPinsBuilder(int index) {
                return (PositionProtos.Position.Builder) getPinsFieldBuilder().addBuilder(index, PositionProtos.Position.getDefaultInstance());
            }

            public List<PositionProtos.Position.Builder> getPinsBuilderList() {
                return getPinsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> getPinsFieldBuilder() {
                if (this.pinsBuilder_ == null) {
                    this.pinsBuilder_ = new RepeatedFieldBuilderV3<>(this.pins_, (this.bitField0_ & 128) != 0, getParentForChildren(), isClean());
                    this.pins_ = null;
                }
                return this.pinsBuilder_;
            }

            public Builder setParentListId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 256;
                this.parentListId_ = str;
                onChanged();
                return this;
            }

            public Builder clearParentListId() {
                this.bitField0_ &= -257;
                this.parentListId_ = CommentAssociation.getDefaultInstance().getParentListId();
                onChanged();
                return this;
            }

            public Builder setParentListIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 256;
                this.parentListId_ = byteString;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public String getCommentId() {
                Object obj = this.commentId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.commentId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getCommentIdBytes() {
                Object obj = this.commentId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.commentId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public String getShapeId() {
                Object obj = this.shapeId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.shapeId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getShapeIdBytes() {
                Object obj = this.shapeId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.shapeId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public int getObjValue() {
                return this.obj_;
            }

            @Override
            public AssociatedObj getObj() {
                AssociatedObj valueOf = AssociatedObj.valueOf(this.obj_);
                return valueOf == null ? AssociatedObj.UNRECOGNIZED : valueOf;
            }

            @Override
            public boolean getDisAssociated() {
                return this.disAssociated_;
            }

            @Override
            public ProtocolStringList getAssociatedShapeIdsList() {
                return this.associatedShapeIds_.getUnmodifiableView();
            }

            @Override
            public int getAssociatedShapeIdsCount() {
                return this.associatedShapeIds_.size();
            }

            @Override
            public String getAssociatedShapeIds(int index) {
                return this.associatedShapeIds_.get(index);
            }

            @Override
            public ByteString getAssociatedShapeIdsBytes(int index) {
                return this.associatedShapeIds_.getByteString(index);
            }

            @Override
            public boolean getAssociatedToMarkings() {
                return this.associatedToMarkings_;
            }

            @Override
            public String getParentListId() {
                Object obj = this.parentListId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.parentListId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getParentListIdBytes() {
                Object obj = this.parentListId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.parentListId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public boolean hasCommentId() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasShapeId() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasObj() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasDisAssociated() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasAssociatedToMarkings() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public boolean hasParentListId() {
                return (this.bitField0_ & 256) != 0;
            }
        }
    }
}
