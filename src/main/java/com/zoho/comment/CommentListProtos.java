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
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;
import com.zoho.common.ReactionProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CommentListProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019comment/commentlist.proto\u0012\u0010com.zoho.comment\u001a\u001bcomment/commentdetail.proto\u001a\u0019comment/commentdata.proto\u001a\u0015common/reaction.proto\u001a\u001ccommon/protoextensions.proto\"\u00cf\u0006\n\u000bCommentList\u0012\u001b\n\u0006listId\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012>\n\bcomments\u0018\u0002 \u0003(\u000b2,.com.zoho.comment.CommentList.CommentHandler\u0012D\n\rcurrentStatus\u0018\u0003 \u0001(\u000b2(.com.zoho.comment.CommentList.ListStatusH\u0001\u0088\u0001\u0001\u0012\u0012\n\u0005title\u0018\u0004 \u0001(\tH\u0002\u0088\u0001\u0001\u0012\u001b\n\u000eassociatedText\u0018\u0005 \u0001(\tH\u0003\u0088\u0001\u0001\u001a\u00f2\u0002\n\u000eCommentHandler\u0012\u0017\n\u0002id\u0018\u0001 \u0001(\tB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012U\n\u0005state\u0018\u0002 \u0001(\u000e29.com.zoho.comment.CommentList.CommentHandler.CommentStateB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u00126\n\bcomplete\u0018\u0003 \u0001(\u000b2\u001f.com.zoho.comment.CommentDetailH\u0002\u0088\u0001\u0001\u00125\n\u0007editing\u0018\u0004 \u0001(\u000b2\u001f.com.zoho.comment.CommentDetailH\u0003\u0088\u0001\u0001\u0012,\n\treactions\u0018\u0005 \u0003(\u000b2\u0019.com.zoho.common.Reaction\")\n\fCommentState\u0012\f\n\bCOMPLETE\u0010\0\u0012\u000b\n\u0007EDITING\u0010\u0001B\u0005\n\u0003_idB\b\n\u0006_stateB\u000b\n\t_completeB\n\n\b_editing\u001a\u00bc\u0001\n\nListStatus\u0012F\n\u0005state\u0018\u0001 \u0001(\u000e22.com.zoho.comment.CommentList.ListStatus.ListStateH\0\u0088\u0001\u0001\u0012.\n\u0002by\u0018\u0003 \u0001(\u000b2\u001d.com.zoho.comment.CommentDataH\u0001\u0088\u0001\u0001\"%\n\tListState\u0012\n\n\u0006OPENED\u0010\0\u0012\f\n\bRESOLVED\u0010\u0001B\b\n\u0006_stateB\u0005\n\u0003_byB\t\n\u0007_listIdB\u0010\n\u000e_currentStatusB\b\n\u0006_titleB\u0011\n\u000f_associatedTextB%\n\u0010com.zoho.commentB\u0011CommentListProtosb\u0006proto3"},
            new Descriptors.FileDescriptor[]{CommentDetailProtos.getDescriptor(), CommentDataProtos.getDescriptor(),
            ReactionProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_comment_CommentList_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_comment_CommentList_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_comment_CommentList_CommentHandler_descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_comment_CommentList_ListStatus_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_comment_CommentList_CommentHandler_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_comment_CommentList_ListStatus_fieldAccessorTable;

    private CommentListProtos() {
    }

    static {
        internal_static_com_zoho_comment_CommentList_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_comment_CommentList_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_comment_CommentList_descriptor, new String[]{"ListId", "Comments", "CurrentStatus", "Title", "AssociatedText", "ListId", "CurrentStatus", "Title", "AssociatedText"});
        internal_static_com_zoho_comment_CommentList_CommentHandler_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_comment_CommentList_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_comment_CommentList_CommentHandler_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_comment_CommentList_CommentHandler_descriptor, new String[]{"Id", "State", "Complete", "Editing", "Reactions", "Id", "State", "Complete", "Editing"});
        internal_static_com_zoho_comment_CommentList_ListStatus_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_comment_CommentList_descriptor.getNestedTypes().get(1);
        internal_static_com_zoho_comment_CommentList_ListStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_comment_CommentList_ListStatus_descriptor, new String[]{"State", "By", "State", "By"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        CommentDetailProtos.getDescriptor();
        CommentDataProtos.getDescriptor();
        ReactionProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface CommentListOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        String getAssociatedText();

        ByteString getAssociatedTextBytes();

        CommentList.CommentHandler getComments(int index);

        int getCommentsCount();

        List<CommentList.CommentHandler> getCommentsList();

        CommentList.CommentHandlerOrBuilder getCommentsOrBuilder(int index);

        List<? extends CommentList.CommentHandlerOrBuilder> getCommentsOrBuilderList();

        CommentList.ListStatus getCurrentStatus();

        CommentList.ListStatusOrBuilder getCurrentStatusOrBuilder();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        String getListId();

        ByteString getListIdBytes();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        String getTitle();

        ByteString getTitleBytes();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasAssociatedText();

        boolean hasCurrentStatus();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasListId();

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        boolean hasTitle();

        @Override
        boolean isInitialized();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class CommentList extends GeneratedMessageV3 implements CommentListOrBuilder {
        public static final int ASSOCIATEDTEXT_FIELD_NUMBER = 5;
        public static final int COMMENTS_FIELD_NUMBER = 2;
        public static final int CURRENTSTATUS_FIELD_NUMBER = 3;
        public static final int LISTID_FIELD_NUMBER = 1;
        public static final int TITLE_FIELD_NUMBER = 4;
        private static final CommentList DEFAULT_INSTANCE = new CommentList();
        private static final Parser<CommentList> PARSER = new AbstractParser<CommentList>() {
            @Override
            public CommentList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CommentList(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private volatile Object associatedText_;
        private int bitField0_;
        private List<CommentHandler> comments_;
        private ListStatus currentStatus_;
        private volatile Object listId_;
        private volatile Object title_;
        private byte memoizedIsInitialized;

        private CommentList(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private CommentList() {
            this.memoizedIsInitialized = -1;
            this.listId_ = "";
            this.comments_ = Collections.emptyList();
            this.title_ = "";
            this.associatedText_ = "";
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CommentList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private CommentList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.Builder._access$000();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            String s = input.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.listId_ = s;
                        } else if (tag == 18) {
                            if ((mutable_bitField0_ & 2) == 0) {
                                this.comments_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }
                            this.comments_.add((CommentHandler) input.readMessage(CommentHandler.parser(), extensionRegistry));
                        } else if (tag == 26) {
                            ListStatus.Builder subBuilder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                subBuilder = this.currentStatus_.toBuilder();
                            }
                            this.currentStatus_ = (ListStatus) input.readMessage(ListStatus.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.currentStatus_);
                                this.currentStatus_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (tag == 34) {
                            String s2 = input.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                            this.title_ = s2;
                        } else if (tag == 42) {
                            String s3 = input.readStringRequireUtf8();
                            this.bitField0_ |= 8;
                            this.associatedText_ = s3;
                        } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                        e3.unfinishedMessage = this;
                        throw e3;
                    }
                }
            } catch (Throwable th) {
                if ((mutable_bitField0_ & 2) != 0) {
                    this.comments_ = Collections.unmodifiableList(this.comments_);
                }
                this.unknownFields = unknownFields2.build_2();
                makeExtensionsImmutable();
                throw th;
            }
            if ((mutable_bitField0_ & 2) != 0) {
                this.comments_ = Collections.unmodifiableList(this.comments_);
            }
            this.unknownFields = unknownFields2.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommentListProtos.internal_static_com_zoho_comment_CommentList_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = CommentListProtos.internal_static_com_zoho_comment_CommentList_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(CommentList.class, Builder.class);
            return table;
        }

        public static final class CommentHandler extends GeneratedMessageV3 implements CommentHandlerOrBuilder {
            public static final int COMPLETE_FIELD_NUMBER = 3;
            public static final int EDITING_FIELD_NUMBER = 4;
            public static final int ID_FIELD_NUMBER = 1;
            public static final int REACTIONS_FIELD_NUMBER = 5;
            public static final int STATE_FIELD_NUMBER = 2;
            private static final CommentHandler DEFAULT_INSTANCE = new CommentHandler();
            private static final Parser<CommentHandler> PARSER = new AbstractParser<CommentHandler>() {
                @Override
                public CommentHandler parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new CommentHandler(input, extensionRegistry);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private CommentDetailProtos.CommentDetail complete_;
            private CommentDetailProtos.CommentDetail editing_;
            private volatile Object id_;
            private byte memoizedIsInitialized;
            private List<ReactionProtos.Reaction> reactions_;
            private int state_;

            private CommentHandler(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private CommentHandler() {
                this.memoizedIsInitialized = -1;
                this.id_ = "";
                this.state_ = 0;
                this.reactions_ = Collections.emptyList();
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new CommentHandler();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private CommentHandler(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                extensionRegistry.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.Builder._access$000();
                int mutable_bitField0_ = 0;
                boolean done = false;
                try {
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                String s = input.readStringRequireUtf8();
                                this.bitField0_ |= 1;
                                this.id_ = s;
                            } else if (tag == 16) {
                                int rawValue = input.readEnum();
                                this.bitField0_ |= 2;
                                this.state_ = rawValue;
                            } else if (tag == 26) {
                                CommentDetailProtos.CommentDetail.Builder subBuilder = null;
                                if ((this.bitField0_ & 4) != 0) {
                                    subBuilder = this.complete_.toBuilder();
                                }
                                this.complete_ = (CommentDetailProtos.CommentDetail) input.readMessage(CommentDetailProtos.CommentDetail.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.complete_);
                                    this.complete_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            } else if (tag == 34) {
                                CommentDetailProtos.CommentDetail.Builder subBuilder2 = null;
                                if ((this.bitField0_ & 8) != 0) {
                                    subBuilder2 = this.editing_.toBuilder();
                                }
                                this.editing_ = (CommentDetailProtos.CommentDetail) input.readMessage(CommentDetailProtos.CommentDetail.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.editing_);
                                    this.editing_ = subBuilder2.buildPartial();
                                }
                                this.bitField0_ |= 8;
                            } else if (tag == 42) {
                                if ((mutable_bitField0_ & 16) == 0) {
                                    this.reactions_ = new ArrayList<>();
                                    mutable_bitField0_ |= 16;
                                }
                                this.reactions_.add((ReactionProtos.Reaction) input.readMessage(ReactionProtos.Reaction.parser(), extensionRegistry));
                            } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                            e3.unfinishedMessage = this;
                            throw e3;
                        }
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 16) != 0) {
                        this.reactions_ = Collections.unmodifiableList(this.reactions_);
                    }
                    this.unknownFields = unknownFields2.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
                if ((mutable_bitField0_ & 16) != 0) {
                    this.reactions_ = Collections.unmodifiableList(this.reactions_);
                }
                this.unknownFields = unknownFields2.build_2();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentListProtos.internal_static_com_zoho_comment_CommentList_CommentHandler_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = CommentListProtos.internal_static_com_zoho_comment_CommentList_CommentHandler_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(CommentHandler.class, Builder.class);
                return table;
            }

            public enum CommentState implements ProtocolMessageEnum {
                COMPLETE(0),
                EDITING(1),
                UNRECOGNIZED(-1);

                private static final CommentState[] VALUES = values();
                public static final int COMPLETE_VALUE = 0;
                public static final int EDITING_VALUE = 1;
                private static final Internal.EnumLiteMap<CommentState> internalValueMap = new Internal.EnumLiteMap<CommentState>() {
                    @Override
                    public CommentState findValueByNumber(int number) {
                        return CommentState.forNumber(number);
                    }
                };
                private final int value;

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                @Deprecated
                public static CommentState valueOf(int value2) {
                    return forNumber(value2);
                }

                public static CommentState forNumber(int value2) {
                    if (value2 == 0) {
                        return COMPLETE;
                    }
                    if (value2 != 1) {
                        return null;
                    }
                    return EDITING;
                }

                public static Internal.EnumLiteMap<CommentState> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) CommentHandler.getDescriptor().getEnumTypes().get(0);
                }

                public static CommentState valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.type == getDescriptor()) {
                        return desc.index == -1 ? UNRECOGNIZED : VALUES[desc.index];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                private CommentState(int value2) {
                    this.value = value2;
                }
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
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
            public boolean hasId() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int getStateValue() {
                return this.state_;
            }

            @Override
            public CommentState getState() {
                CommentState result = CommentState.valueOf(this.state_);
                return result == null ? CommentState.UNRECOGNIZED : result;
            }

            @Override
            public boolean hasComplete() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public CommentDetailProtos.CommentDetail getComplete() {
                CommentDetailProtos.CommentDetail commentDetail = this.complete_;
                return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
            }

            @Override
            public CommentDetailProtos.CommentDetailOrBuilder getCompleteOrBuilder() {
                CommentDetailProtos.CommentDetail commentDetail = this.complete_;
                return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
            }

            @Override
            public boolean hasEditing() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public CommentDetailProtos.CommentDetail getEditing() {
                CommentDetailProtos.CommentDetail commentDetail = this.editing_;
                return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
            }

            @Override
            public CommentDetailProtos.CommentDetailOrBuilder getEditingOrBuilder() {
                CommentDetailProtos.CommentDetail commentDetail = this.editing_;
                return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
            }

            @Override
            public List<ReactionProtos.Reaction> getReactionsList() {
                return this.reactions_;
            }

            @Override
            public List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList() {
                return this.reactions_;
            }

            @Override
            public int getReactionsCount() {
                return this.reactions_.size();
            }

            @Override
            public ReactionProtos.Reaction getReactions(int index) {
                return this.reactions_.get(index);
            }

            @Override
            public ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int index) {
                return this.reactions_.get(index);
            }

            @Override
            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                if (hasComplete() && !getComplete().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasEditing() || getEditing().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(output, 1, this.id_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.writeInt32(2, this.state_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    output.writeMessage(3, getComplete());
                }
                if ((this.bitField0_ & 8) != 0) {
                    output.writeMessage(4, getEditing());
                }
                for (int i = 0; i < this.reactions_.size(); i++) {
                    output.writeMessage(5, this.reactions_.get(i));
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
                    size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.id_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size2 += CodedOutputStream.computeEnumSize(2, this.state_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    size2 += CodedOutputStream.computeMessageSize(3, getComplete());
                }
                if ((this.bitField0_ & 8) != 0) {
                    size2 += CodedOutputStream.computeMessageSize(4, getEditing());
                }
                for (int i = 0; i < this.reactions_.size(); i++) {
                    size2 += CodedOutputStream.computeMessageSize(5, this.reactions_.get(i));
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
                if (!(obj instanceof CommentHandler)) {
                    return super.equals(obj);
                }
                CommentHandler other = (CommentHandler) obj;
                if (hasId() != other.hasId()) {
                    return false;
                }
                if (hasId() && !getId().equals(other.getId())) {
                    return false;
                }
                if (hasState() != other.hasState()) {
                    return false;
                }
                if (hasState() && this.state_ != other.state_) {
                    return false;
                }
                if (hasComplete() != other.hasComplete()) {
                    return false;
                }
                if (hasComplete() && !getComplete().equals(other.getComplete())) {
                    return false;
                }
                if (hasEditing() != other.hasEditing()) {
                    return false;
                }
                if (hasEditing() && !getEditing().equals(other.getEditing())) {
                    return false;
                }
                if (getReactionsList().equals(other.getReactionsList()) && this.unknownFields.equals(other.unknownFields)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int hash2 = this.memoizedHashCode;
                if (hash2 != 0) {
                    return hash2;
                }
                int hash3 = 19 * 41;
                int hash4 = getDescriptor().hashCode() + hash3;
                if (hasId()) {
                    hash4 = (((hash4 * 37) + 1) * 53) + getId().hashCode();
                }
                if (hasState()) {
                    hash4 = (((hash4 * 37) + 2) * 53) + this.state_;
                }
                if (hasComplete()) {
                    hash4 = (((hash4 * 37) + 3) * 53) + getComplete().hashCode();
                }
                if (hasEditing()) {
                    hash4 = (((hash4 * 37) + 4) * 53) + getEditing().hashCode();
                }
                if (getReactionsCount() > 0) {
                    hash4 = (((hash4 * 37) + 5) * 53) + getReactionsList().hashCode();
                }
                int hash5 = (hash4 * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash5;
                return hash5;
            }

            public static CommentHandler parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (CommentHandler) PARSER.parseFrom(data);
            }

            public static CommentHandler parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (CommentHandler) PARSER.parseFrom(data, extensionRegistry);
            }

            public static CommentHandler parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (CommentHandler) PARSER.parseFrom(data);
            }

            public static CommentHandler parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (CommentHandler) PARSER.parseFrom(data, extensionRegistry);
            }

            public static CommentHandler parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (CommentHandler) PARSER.parseFrom(data);
            }

            public static CommentHandler parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (CommentHandler) PARSER.parseFrom(data, extensionRegistry);
            }

            public static CommentHandler parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static CommentHandler parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static CommentHandler parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static CommentHandler parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static CommentHandler parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static CommentHandler parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(CommentHandler prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            @Override // com.google.protobuf.GeneratedMessageV3
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static CommentHandler getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<CommentHandler> parser() {
                return PARSER;
            }

            @Override
            public Parser<CommentHandler> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public CommentHandler getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CommentHandlerOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> completeBuilder_;
                private CommentDetailProtos.CommentDetail complete_;
                private SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> editingBuilder_;
                private CommentDetailProtos.CommentDetail editing_;
                private Object id_;
                private RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> reactionsBuilder_;
                private List<ReactionProtos.Reaction> reactions_;
                private int state_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return CommentListProtos.internal_static_com_zoho_comment_CommentList_CommentHandler_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = CommentListProtos.internal_static_com_zoho_comment_CommentList_CommentHandler_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(CommentHandler.class, Builder.class);
                    return table;
                }

                private Builder() {
                    this.id_ = "";
                    this.state_ = 0;
                    this.reactions_ = Collections.emptyList();
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.id_ = "";
                    this.state_ = 0;
                    this.reactions_ = Collections.emptyList();
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getCompleteFieldBuilder();
                        getEditingFieldBuilder();
                        getReactionsFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.id_ = "";
                    int i = this.bitField0_;
                    this.state_ = 0;
                    this.bitField0_ = i & -4;
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.complete_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -5;
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV32 = this.editingBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        this.editing_ = null;
                    } else {
                        singleFieldBuilderV32.clear$2();
                    }
                    this.bitField0_ &= -9;
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        this.reactions_ = Collections.emptyList();
                        this.bitField0_ &= -17;
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return CommentListProtos.internal_static_com_zoho_comment_CommentList_CommentHandler_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public CommentHandler getDefaultInstanceForType_2() {
                    return CommentHandler.getDefaultInstance();
                }

                @Override
                public CommentHandler build() {
                    CommentHandler result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
                }

                @Override
                public CommentHandler buildPartial() {
                    CommentHandler result = new CommentHandler(this);
                    int i = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((i & 1) != 0) {
                        to_bitField0_ = 0 | 1;
                    }
                    result.id_ = this.id_;
                    if ((i & 2) != 0) {
                        to_bitField0_ |= 2;
                    }
                    result.state_ = this.state_;
                    if ((i & 4) != 0) {
                        SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            result.complete_ = this.complete_;
                        } else {
                            result.complete_ = (CommentDetailProtos.CommentDetail) singleFieldBuilderV3.build();
                        }
                        to_bitField0_ |= 4;
                    }
                    if ((i & 8) != 0) {
                        SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV32 = this.editingBuilder_;
                        if (singleFieldBuilderV32 == null) {
                            result.editing_ = this.editing_;
                        } else {
                            result.editing_ = (CommentDetailProtos.CommentDetail) singleFieldBuilderV32.build();
                        }
                        to_bitField0_ |= 8;
                    }
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 16) != 0) {
                            this.reactions_ = Collections.unmodifiableList(this.reactions_);
                            this.bitField0_ &= -17;
                        }
                        result.reactions_ = this.reactions_;
                    } else {
                        result.reactions_ = repeatedFieldBuilderV3.build();
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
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
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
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
                public Builder mergeFrom(Message other) {
                    if (other instanceof CommentHandler) {
                        return mergeFrom((CommentHandler) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(CommentHandler other) {
                    if (other == CommentHandler.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasId()) {
                        this.bitField0_ |= 1;
                        this.id_ = other.id_;
                        onChanged();
                    }
                    if (other.hasState()) {
                        setState(other.getState());
                    }
                    if (other.hasComplete()) {
                        mergeComplete(other.getComplete());
                    }
                    if (other.hasEditing()) {
                        mergeEditing(other.getEditing());
                    }
                    if (this.reactionsBuilder_ == null) {
                        if (!other.reactions_.isEmpty()) {
                            if (this.reactions_.isEmpty()) {
                                this.reactions_ = other.reactions_;
                                this.bitField0_ &= -17;
                            } else {
                                ensureReactionsIsMutable();
                                this.reactions_.addAll(other.reactions_);
                            }
                            onChanged();
                        }
                    } else if (!other.reactions_.isEmpty()) {
                        if (this.reactionsBuilder_.messages.isEmpty()) {
                            this.reactionsBuilder_.parent = null;
                            this.reactionsBuilder_ = null;
                            this.reactions_ = other.reactions_;
                            this.bitField0_ &= -17;
                            this.reactionsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getReactionsFieldBuilder() : null;
                        } else {
                            this.reactionsBuilder_.addAllMessages$1(other.reactions_);
                        }
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    if (hasComplete() && !getComplete().isInitialized()) {
                        return false;
                    }
                    if (!hasEditing() || getEditing().isInitialized()) {
                        return true;
                    }
                    return false;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    CommentHandler parsedMessage = null;
                    CommentHandler parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = (CommentHandler) CommentHandler.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (CommentHandler) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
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
                public boolean hasId() {
                    return (this.bitField0_ & 1) != 0;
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
                    this.id_ = CommentHandler.getDefaultInstance().getId();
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

                @Override
                public boolean hasState() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public int getStateValue() {
                    return this.state_;
                }

                public Builder setStateValue(int value) {
                    this.bitField0_ |= 2;
                    this.state_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public CommentState getState() {
                    CommentState result = CommentState.valueOf(this.state_);
                    return result == null ? CommentState.UNRECOGNIZED : result;
                }

                public Builder setState(CommentState value) {
                    if (value != null) {
                        this.bitField0_ |= 2;
                        this.state_ = value.getNumber();
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearState() {
                    this.bitField0_ &= -3;
                    this.state_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasComplete() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public CommentDetailProtos.CommentDetail getComplete() {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        CommentDetailProtos.CommentDetail commentDetail = this.complete_;
                        return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
                    }
                    return (CommentDetailProtos.CommentDetail) singleFieldBuilderV3.getMessage$1();
                }

                public Builder setComplete(CommentDetailProtos.CommentDetail value) {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (value != null) {
                            this.complete_ = value;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(value);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder setComplete(CommentDetailProtos.CommentDetail.Builder builderForValue) {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.complete_ = builderForValue.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder mergeComplete(CommentDetailProtos.CommentDetail value) {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        int i = this.bitField0_;
                        if ((i & 4) == 0 || this.complete_ == null || this.complete_ == CommentDetailProtos.CommentDetail.getDefaultInstance()) {
                            this.complete_ = value;
                        } else {
                            this.complete_ = CommentDetailProtos.CommentDetail.newBuilder(this.complete_).mergeFrom(value).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(value);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder clearComplete() {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.complete_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                public CommentDetailProtos.CommentDetail.Builder getCompleteBuilder() {
                    this.bitField0_ |= 4;
                    onChanged();
                    return (CommentDetailProtos.CommentDetail.Builder) getCompleteFieldBuilder().getBuilder();
                }

                @Override
                public CommentDetailProtos.CommentDetailOrBuilder getCompleteOrBuilder() {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.completeBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (CommentDetailProtos.CommentDetailOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    CommentDetailProtos.CommentDetail commentDetail = this.complete_;
                    return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
                }

                private SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> getCompleteFieldBuilder() {
                    if (this.completeBuilder_ == null) {
                        this.completeBuilder_ = new SingleFieldBuilderV3<>(getComplete(), getParentForChildren(), isClean());
                        this.complete_ = null;
                    }
                    return this.completeBuilder_;
                }

                @Override
                public boolean hasEditing() {
                    return (this.bitField0_ & 8) != 0;
                }

                @Override
                public CommentDetailProtos.CommentDetail getEditing() {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.editingBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        CommentDetailProtos.CommentDetail commentDetail = this.editing_;
                        return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
                    }
                    return (CommentDetailProtos.CommentDetail) singleFieldBuilderV3.getMessage$1();
                }

                public Builder setEditing(CommentDetailProtos.CommentDetail value) {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.editingBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (value != null) {
                            this.editing_ = value;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        singleFieldBuilderV3.setMessage(value);
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public Builder setEditing(CommentDetailProtos.CommentDetail.Builder builderForValue) {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.editingBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.editing_ = builderForValue.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public Builder mergeEditing(CommentDetailProtos.CommentDetail value) {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.editingBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        int i = this.bitField0_;
                        if ((i & 8) == 0 || this.editing_ == null || this.editing_ == CommentDetailProtos.CommentDetail.getDefaultInstance()) {
                            this.editing_ = value;
                        } else {
                            this.editing_ = CommentDetailProtos.CommentDetail.newBuilder(this.editing_).mergeFrom(value).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(value);
                    }
                    this.bitField0_ |= 8;
                    return this;
                }

                public Builder clearEditing() {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.editingBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.editing_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -9;
                    return this;
                }

                public CommentDetailProtos.CommentDetail.Builder getEditingBuilder() {
                    this.bitField0_ |= 8;
                    onChanged();
                    return (CommentDetailProtos.CommentDetail.Builder) getEditingFieldBuilder().getBuilder();
                }

                @Override
                public CommentDetailProtos.CommentDetailOrBuilder getEditingOrBuilder() {
                    SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> singleFieldBuilderV3 = this.editingBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (CommentDetailProtos.CommentDetailOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    CommentDetailProtos.CommentDetail commentDetail = this.editing_;
                    return commentDetail == null ? CommentDetailProtos.CommentDetail.getDefaultInstance() : commentDetail;
                }

                private SingleFieldBuilderV3<CommentDetailProtos.CommentDetail, CommentDetailProtos.CommentDetail.Builder, CommentDetailProtos.CommentDetailOrBuilder> getEditingFieldBuilder() {
                    if (this.editingBuilder_ == null) {
                        this.editingBuilder_ = new SingleFieldBuilderV3<>(getEditing(), getParentForChildren(), isClean());
                        this.editing_ = null;
                    }
                    return this.editingBuilder_;
                }

                private void ensureReactionsIsMutable() {
                    if ((this.bitField0_ & 16) == 0) {
                        this.reactions_ = new ArrayList<>(this.reactions_);
                        this.bitField0_ |= 16;
                    }
                }

                @Override
                public List<ReactionProtos.Reaction> getReactionsList() {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return Collections.unmodifiableList(this.reactions_);
                    }
                    return repeatedFieldBuilderV3.getMessageList();
                }

                @Override
                public int getReactionsCount() {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.reactions_.size();
                    }
                    return repeatedFieldBuilderV3.messages.size();
                }

                @Override
                public ReactionProtos.Reaction getReactions(int index) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.reactions_.get(index);
                    }
                    return (ReactionProtos.Reaction) repeatedFieldBuilderV3.getMessage(index, false);
                }

                public Builder setReactions(int index, ReactionProtos.Reaction value) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (value != null) {
                            ensureReactionsIsMutable();
                            this.reactions_.set(index, value);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.setMessage(index, value);
                    }
                    return this;
                }

                public Builder setReactions(int index, ReactionProtos.Reaction.Builder builderForValue) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureReactionsIsMutable();
                        this.reactions_.set(index, builderForValue.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public Builder addReactions(ReactionProtos.Reaction value) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (value != null) {
                            ensureReactionsIsMutable();
                            this.reactions_.add(value);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.addMessage(value);
                    }
                    return this;
                }

                public Builder addReactions(int index, ReactionProtos.Reaction value) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (value != null) {
                            ensureReactionsIsMutable();
                            this.reactions_.add(index, value);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.addMessage(index, value);
                    }
                    return this;
                }

                public Builder addReactions(ReactionProtos.Reaction.Builder builderForValue) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureReactionsIsMutable();
                        this.reactions_.add(builderForValue.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(builderForValue.build());
                    }
                    return this;
                }

                public Builder addReactions(int index, ReactionProtos.Reaction.Builder builderForValue) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureReactionsIsMutable();
                        this.reactions_.add(index, builderForValue.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                    }
                    return this;
                }

                public Builder addAllReactions(Iterable<? extends ReactionProtos.Reaction> values) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureReactionsIsMutable();
                        AbstractMessageLite.Builder.addAll(values, this.reactions_);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addAllMessages$1(values);
                    }
                    return this;
                }

                public Builder clearReactions() {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        this.reactions_ = Collections.emptyList();
                        this.bitField0_ &= -17;
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                public Builder removeReactions(int index) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureReactionsIsMutable();
                        this.reactions_.remove(index);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.remove(index);
                    }
                    return this;
                }

                public ReactionProtos.Reaction.Builder getReactionsBuilder(int index) {
                    return (ReactionProtos.Reaction.Builder) getReactionsFieldBuilder().getBuilder(index);
                }

                @Override
                public ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int index) {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.reactions_.get(index);
                    }
                    return (ReactionProtos.ReactionOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
                }

                @Override
                public List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList() {
                    RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                    if (repeatedFieldBuilderV3 != null) {
                        return repeatedFieldBuilderV3.getMessageOrBuilderList();
                    }
                    return Collections.unmodifiableList(this.reactions_);
                }

                public ReactionProtos.Reaction.Builder addReactionsBuilder() {
                    return (ReactionProtos.Reaction.Builder) getReactionsFieldBuilder().addBuilder(ReactionProtos.Reaction.getDefaultInstance());
                }

                public ReactionProtos.Reaction.Builder addReactionsBuilder(int index) {
                    return (ReactionProtos.Reaction.Builder) getReactionsFieldBuilder().addBuilder(index, ReactionProtos.Reaction.getDefaultInstance());
                }

                public List<ReactionProtos.Reaction.Builder> getReactionsBuilderList() {
                    return getReactionsFieldBuilder().getBuilderList();
                }

                private RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> getReactionsFieldBuilder() {
                    if (this.reactionsBuilder_ == null) {
                        this.reactionsBuilder_ = new RepeatedFieldBuilderV3<>(this.reactions_, (this.bitField0_ & 16) != 0, getParentForChildren(), isClean());
                        this.reactions_ = null;
                    }
                    return this.reactionsBuilder_;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }
            }
        }

        public interface CommentHandlerOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            CommentDetailProtos.CommentDetail getComplete();

            CommentDetailProtos.CommentDetailOrBuilder getCompleteOrBuilder();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            CommentDetailProtos.CommentDetail getEditing();

            CommentDetailProtos.CommentDetailOrBuilder getEditingOrBuilder();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getId();

            ByteString getIdBytes();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            ReactionProtos.Reaction getReactions(int index);

            int getReactionsCount();

            List<ReactionProtos.Reaction> getReactionsList();

            ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int index);

            List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList();

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            CommentHandler.CommentState getState();

            int getStateValue();

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasComplete();

            boolean hasEditing();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasId();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean hasState();

            @Override
            boolean isInitialized();
        }

        public static final class ListStatus extends GeneratedMessageV3 implements ListStatusOrBuilder {
            public static final int BY_FIELD_NUMBER = 3;
            public static final int STATE_FIELD_NUMBER = 1;
            private static final ListStatus DEFAULT_INSTANCE = new ListStatus();
            private static final Parser<ListStatus> PARSER = new AbstractParser<ListStatus>() {
                @Override
                public ListStatus parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ListStatus(input, extensionRegistry);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private CommentDataProtos.CommentData by_;
            private byte memoizedIsInitialized;
            private int state_;

            private ListStatus(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private ListStatus() {
                this.memoizedIsInitialized = -1;
                this.state_ = 0;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new ListStatus();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private ListStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                CommentDataProtos.CommentData.Builder subBuilder;
                extensionRegistry.getClass();
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                try {
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                int rawValue = input.readEnum();
                                this.bitField0_ |= 1;
                                this.state_ = rawValue;
                            } else if (tag == 26) {
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.by_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.by_ = (CommentDataProtos.CommentData) input.readMessage(CommentDataProtos.CommentData.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.by_);
                                    this.by_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                            e3.unfinishedMessage = this;
                            throw e3;
                        }
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields2.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
                this.unknownFields = unknownFields2.build_2();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentListProtos.internal_static_com_zoho_comment_CommentList_ListStatus_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = CommentListProtos.internal_static_com_zoho_comment_CommentList_ListStatus_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ListStatus.class, Builder.class);
                return table;
            }

            public enum ListState implements ProtocolMessageEnum {
                OPENED(0),
                RESOLVED(1),
                UNRECOGNIZED(-1);

                private static final ListState[] VALUES = values();
                public static final int OPENED_VALUE = 0;
                public static final int RESOLVED_VALUE = 1;
                private static final Internal.EnumLiteMap<ListState> internalValueMap = new Internal.EnumLiteMap<ListState>() {
                    @Override
                    public ListState findValueByNumber(int number) {
                        return ListState.forNumber(number);
                    }
                };
                private final int value;

                @Override
                public final int getNumber() {
                    if (this != UNRECOGNIZED) {
                        return this.value;
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }

                @Deprecated
                public static ListState valueOf(int value2) {
                    return forNumber(value2);
                }

                public static ListState forNumber(int value2) {
                    if (value2 == 0) {
                        return OPENED;
                    }
                    if (value2 != 1) {
                        return null;
                    }
                    return RESOLVED;
                }

                public static Internal.EnumLiteMap<ListState> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    if (this != UNRECOGNIZED) {
                        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                    }
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) ListStatus.getDescriptor().getEnumTypes().get(0);
                }

                public static ListState valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.type == getDescriptor()) {
                        return desc.index == -1 ? UNRECOGNIZED : VALUES[desc.index];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                private ListState(int value2) {
                    this.value = value2;
                }
            }

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int getStateValue() {
                return this.state_;
            }

            @Override
            public ListState getState() {
                ListState result = ListState.valueOf(this.state_);
                return result == null ? ListState.UNRECOGNIZED : result;
            }

            @Override
            public boolean hasBy() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public CommentDataProtos.CommentData getBy() {
                CommentDataProtos.CommentData commentData = this.by_;
                return commentData == null ? CommentDataProtos.CommentData.getDefaultInstance() : commentData;
            }

            @Override
            public CommentDataProtos.CommentDataOrBuilder getByOrBuilder() {
                CommentDataProtos.CommentData commentData = this.by_;
                return commentData == null ? CommentDataProtos.CommentData.getDefaultInstance() : commentData;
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
                    output.writeInt32(1, this.state_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.writeMessage(3, getBy());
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
                    size2 = 0 + CodedOutputStream.computeEnumSize(1, this.state_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size2 += CodedOutputStream.computeMessageSize(3, getBy());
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
                if (!(obj instanceof ListStatus)) {
                    return super.equals(obj);
                }
                ListStatus other = (ListStatus) obj;
                if (hasState() != other.hasState()) {
                    return false;
                }
                if (hasState() && this.state_ != other.state_) {
                    return false;
                }
                if (hasBy() != other.hasBy()) {
                    return false;
                }
                if (hasBy() && !getBy().equals(other.getBy())) {
                    return false;
                }
                if (this.unknownFields.equals(other.unknownFields)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int hash2 = this.memoizedHashCode;
                if (hash2 != 0) {
                    return hash2;
                }
                int hash3 = 19 * 41;
                int hash4 = getDescriptor().hashCode() + hash3;
                if (hasState()) {
                    hash4 = (((hash4 * 37) + 1) * 53) + this.state_;
                }
                if (hasBy()) {
                    hash4 = (((hash4 * 37) + 3) * 53) + getBy().hashCode();
                }
                int hash5 = (hash4 * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash5;
                return hash5;
            }

            public static ListStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (ListStatus) PARSER.parseFrom(data);
            }

            public static ListStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ListStatus) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ListStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (ListStatus) PARSER.parseFrom(data);
            }

            public static ListStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ListStatus) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ListStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (ListStatus) PARSER.parseFrom(data);
            }

            public static ListStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ListStatus) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ListStatus parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ListStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ListStatus parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static ListStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ListStatus parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ListStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(ListStatus prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            @Override // com.google.protobuf.GeneratedMessageV3
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static ListStatus getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ListStatus> parser() {
                return PARSER;
            }

            @Override
            public Parser<ListStatus> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public ListStatus getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ListStatusOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> byBuilder_;
                private CommentDataProtos.CommentData by_;
                private int state_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return CommentListProtos.internal_static_com_zoho_comment_CommentList_ListStatus_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = CommentListProtos.internal_static_com_zoho_comment_CommentList_ListStatus_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(ListStatus.class, Builder.class);
                    return table;
                }

                private Builder() {
                    this.state_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.state_ = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getByFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.state_ = 0;
                    this.bitField0_ &= -2;
                    SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.by_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return CommentListProtos.internal_static_com_zoho_comment_CommentList_ListStatus_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public ListStatus getDefaultInstanceForType_2() {
                    return ListStatus.getDefaultInstance();
                }

                @Override
                public ListStatus build() {
                    ListStatus result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
                }

                @Override
                public ListStatus buildPartial() {
                    ListStatus result = new ListStatus(this);
                    int i = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((i & 1) != 0) {
                        to_bitField0_ = 0 | 1;
                    }
                    result.state_ = this.state_;
                    if ((i & 2) != 0) {
                        SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            result.by_ = this.by_;
                        } else {
                            result.by_ = (CommentDataProtos.CommentData) singleFieldBuilderV3.build();
                        }
                        to_bitField0_ |= 2;
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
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
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return mergeFrom(input, extensionRegistry);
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
                public Builder mergeFrom(Message other) {
                    if (other instanceof ListStatus) {
                        return mergeFrom((ListStatus) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(ListStatus other) {
                    if (other == ListStatus.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasState()) {
                        setState(other.getState());
                    }
                    if (other.hasBy()) {
                        mergeBy(other.getBy());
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
                    ListStatus parsedMessage = null;
                    ListStatus parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = (ListStatus) ListStatus.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (ListStatus) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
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
                public boolean hasState() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public int getStateValue() {
                    return this.state_;
                }

                public Builder setStateValue(int value) {
                    this.bitField0_ |= 1;
                    this.state_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public ListState getState() {
                    ListState result = ListState.valueOf(this.state_);
                    return result == null ? ListState.UNRECOGNIZED : result;
                }

                public Builder setState(ListState value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.state_ = value.getNumber();
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearState() {
                    this.bitField0_ &= -2;
                    this.state_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasBy() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public CommentDataProtos.CommentData getBy() {
                    SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        CommentDataProtos.CommentData commentData = this.by_;
                        return commentData == null ? CommentDataProtos.CommentData.getDefaultInstance() : commentData;
                    }
                    return (CommentDataProtos.CommentData) singleFieldBuilderV3.getMessage$1();
                }

                public Builder setBy(CommentDataProtos.CommentData value) {
                    SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if (value != null) {
                            this.by_ = value;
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

                public Builder setBy(CommentDataProtos.CommentData.Builder builderForValue) {
                    SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.by_ = builderForValue.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder mergeBy(CommentDataProtos.CommentData value) {
                    SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        int i = this.bitField0_;
                        if ((i & 2) == 0 || this.by_ == null || this.by_ == CommentDataProtos.CommentData.getDefaultInstance()) {
                            this.by_ = value;
                        } else {
                            this.by_ = CommentDataProtos.CommentData.newBuilder(this.by_).mergeFrom(value).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(value);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder clearBy() {
                    SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.by_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                public CommentDataProtos.CommentData.Builder getByBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return (CommentDataProtos.CommentData.Builder) getByFieldBuilder().getBuilder();
                }

                @Override
                public CommentDataProtos.CommentDataOrBuilder getByOrBuilder() {
                    SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> singleFieldBuilderV3 = this.byBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (CommentDataProtos.CommentDataOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    CommentDataProtos.CommentData commentData = this.by_;
                    return commentData == null ? CommentDataProtos.CommentData.getDefaultInstance() : commentData;
                }

                private SingleFieldBuilderV3<CommentDataProtos.CommentData, CommentDataProtos.CommentData.Builder, CommentDataProtos.CommentDataOrBuilder> getByFieldBuilder() {
                    if (this.byBuilder_ == null) {
                        this.byBuilder_ = new SingleFieldBuilderV3<>(getBy(), getParentForChildren(), isClean());
                        this.by_ = null;
                    }
                    return this.byBuilder_;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }
            }
        }

        public interface ListStatusOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            CommentDataProtos.CommentData getBy();

            CommentDataProtos.CommentDataOrBuilder getByOrBuilder();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            ListStatus.ListState getState();

            int getStateValue();

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasBy();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean hasState();

            @Override
            boolean isInitialized();
        }

        @Override
        public Parser<CommentList> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasListId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getListId() {
            Object ref = this.listId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.listId_ = s;
            return s;
        }

        @Override
        public ByteString getListIdBytes() {
            Object ref = this.listId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.listId_ = b;
            return b;
        }

        @Override
        public List<CommentHandler> getCommentsList() {
            return this.comments_;
        }

        @Override
        public List<? extends CommentHandlerOrBuilder> getCommentsOrBuilderList() {
            return this.comments_;
        }

        @Override
        public int getCommentsCount() {
            return this.comments_.size();
        }

        @Override
        public CommentHandler getComments(int index) {
            return this.comments_.get(index);
        }

        @Override
        public CommentHandlerOrBuilder getCommentsOrBuilder(int index) {
            return this.comments_.get(index);
        }

        @Override
        public boolean hasCurrentStatus() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public ListStatus getCurrentStatus() {
            ListStatus listStatus = this.currentStatus_;
            return listStatus == null ? ListStatus.getDefaultInstance() : listStatus;
        }

        @Override
        public ListStatusOrBuilder getCurrentStatusOrBuilder() {
            ListStatus listStatus = this.currentStatus_;
            return listStatus == null ? ListStatus.getDefaultInstance() : listStatus;
        }

        @Override
        public boolean hasTitle() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.title_ = s;
            return s;
        }

        @Override
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }

        @Override
        public boolean hasAssociatedText() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public String getAssociatedText() {
            Object ref = this.associatedText_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.associatedText_ = s;
            return s;
        }

        @Override
        public ByteString getAssociatedTextBytes() {
            Object ref = this.associatedText_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.associatedText_ = b;
            return b;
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
            for (int i = 0; i < getCommentsCount(); i++) {
                if (!getComments(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 1, this.listId_);
            }
            for (int i = 0; i < this.comments_.size(); i++) {
                output.writeMessage(2, this.comments_.get(i));
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(3, getCurrentStatus());
            }
            if ((this.bitField0_ & 4) != 0) {
                GeneratedMessageV3.writeString(output, 4, this.title_);
            }
            if ((this.bitField0_ & 8) != 0) {
                GeneratedMessageV3.writeString(output, 5, this.associatedText_);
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
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.listId_);
            }
            for (int i = 0; i < this.comments_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.comments_.get(i));
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(3, getCurrentStatus());
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += GeneratedMessageV3.computeStringSize(4, this.title_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += GeneratedMessageV3.computeStringSize(5, this.associatedText_);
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
            if (!(obj instanceof CommentList)) {
                return super.equals(obj);
            }
            CommentList other = (CommentList) obj;
            if (hasListId() != other.hasListId()) {
                return false;
            }
            if (hasListId() && !getListId().equals(other.getListId())) {
                return false;
            }
            if (!getCommentsList().equals(other.getCommentsList())) {
                return false;
            }
            if (hasCurrentStatus() != other.hasCurrentStatus()) {
                return false;
            }
            if (hasCurrentStatus() && !getCurrentStatus().equals(other.getCurrentStatus())) {
                return false;
            }
            if (hasTitle() != other.hasTitle()) {
                return false;
            }
            if (hasTitle() && !getTitle().equals(other.getTitle())) {
                return false;
            }
            if (hasAssociatedText() != other.hasAssociatedText()) {
                return false;
            }
            if (hasAssociatedText() && !getAssociatedText().equals(other.getAssociatedText())) {
                return false;
            }
            if (this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash4 = this.memoizedHashCode;
            if (hash4 != 0) {
                return hash4;
            }
            int hash5 = 19 * 41;
            int hash6 = getDescriptor().hashCode() + hash5;
            if (hasListId()) {
                hash6 = (((hash6 * 37) + 1) * 53) + getListId().hashCode();
            }
            if (getCommentsCount() > 0) {
                hash6 = (((hash6 * 37) + 2) * 53) + getCommentsList().hashCode();
            }
            if (hasCurrentStatus()) {
                hash6 = (((hash6 * 37) + 3) * 53) + getCurrentStatus().hashCode();
            }
            if (hasTitle()) {
                hash6 = (((hash6 * 37) + 4) * 53) + getTitle().hashCode();
            }
            if (hasAssociatedText()) {
                hash6 = (((hash6 * 37) + 5) * 53) + getAssociatedText().hashCode();
            }
            int hash7 = (hash6 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash7;
            return hash7;
        }

        public static CommentList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (CommentList) PARSER.parseFrom(data);
        }

        public static CommentList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CommentList) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CommentList) PARSER.parseFrom(data);
        }

        public static CommentList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CommentList) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CommentList) PARSER.parseFrom(data);
        }

        public static CommentList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CommentList) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CommentList parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommentList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentList parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static CommentList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CommentList parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CommentList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CommentList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static CommentList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommentList> parser() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public CommentList getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CommentListOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> commentsBuilder_;
            private List<CommentList.CommentHandler> comments_;
            private SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> currentStatusBuilder_;
            private CommentList.ListStatus currentStatus_;
            private Object listId_;
            private Object title_;
            private Object associatedText_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CommentListProtos.internal_static_com_zoho_comment_CommentList_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = CommentListProtos.internal_static_com_zoho_comment_CommentList_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(CommentList.class, Builder.class);
                return table;
            }

            private Builder() {
                this.listId_ = "";
                this.comments_ = Collections.emptyList();
                this.title_ = "";
                this.associatedText_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.listId_ = "";
                this.comments_ = Collections.emptyList();
                this.title_ = "";
                this.associatedText_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getCommentsFieldBuilder();
                    getCurrentStatusFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.listId_ = "";
                this.bitField0_ &= -2;
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.comments_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.currentStatus_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                this.title_ = "";
                this.bitField0_ &= -9;
                this.associatedText_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CommentListProtos.internal_static_com_zoho_comment_CommentList_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public CommentList getDefaultInstanceForType_2() {
                return CommentList.getDefaultInstance();
            }

            @Override
            public CommentList build() {
                CommentList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            @Override
            public CommentList buildPartial() {
                CommentList result = new CommentList(this);
                int i = this.bitField0_;
                int to_bitField0_ = 0;
                if ((i & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.listId_ = this.listId_;
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.comments_ = Collections.unmodifiableList(this.comments_);
                        this.bitField0_ &= -3;
                    }
                    result.comments_ = this.comments_;
                } else {
                    result.comments_ = repeatedFieldBuilderV3.build();
                }
                if ((i & 4) != 0) {
                    SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.currentStatus_ = this.currentStatus_;
                    } else {
                        result.currentStatus_ = (CommentList.ListStatus) singleFieldBuilderV3.build();
                    }
                    to_bitField0_ |= 2;
                }
                if ((i & 8) != 0) {
                    to_bitField0_ |= 4;
                }
                result.title_ = this.title_;
                if ((i & 16) != 0) {
                    to_bitField0_ |= 8;
                }
                result.associatedText_ = this.associatedText_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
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
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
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
            public Builder mergeFrom(Message other) {
                if (other instanceof CommentList) {
                    return mergeFrom((CommentList) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CommentList other) {
                if (other == CommentList.getDefaultInstance()) {
                    return this;
                }
                if (other.hasListId()) {
                    this.bitField0_ |= 1;
                    this.listId_ = other.listId_;
                    onChanged();
                }
                if (this.commentsBuilder_ == null) {
                    if (!other.comments_.isEmpty()) {
                        if (this.comments_.isEmpty()) {
                            this.comments_ = other.comments_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureCommentsIsMutable();
                            this.comments_.addAll(other.comments_);
                        }
                        onChanged();
                    }
                } else if (!other.comments_.isEmpty()) {
                    if (this.commentsBuilder_.messages.isEmpty()) {
                        this.commentsBuilder_.parent = null;
                        this.commentsBuilder_ = null;
                        this.comments_ = other.comments_;
                        this.bitField0_ &= -3;
                        this.commentsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getCommentsFieldBuilder() : null;
                    } else {
                        this.commentsBuilder_.addAllMessages$1(other.comments_);
                    }
                }
                if (other.hasCurrentStatus()) {
                    mergeCurrentStatus(other.getCurrentStatus());
                }
                if (other.hasTitle()) {
                    this.bitField0_ |= 8;
                    this.title_ = other.title_;
                    onChanged();
                }
                if (other.hasAssociatedText()) {
                    this.bitField0_ |= 16;
                    this.associatedText_ = other.associatedText_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getCommentsCount(); i++) {
                    if (!getComments(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommentList parsedMessage = null;
                CommentList parsedMessage2;
                try {
                    try {
                        parsedMessage2 = (CommentList) CommentList.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (CommentList) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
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
            public boolean hasListId() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getListId() {
                Object ref = this.listId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.listId_ = s;
                return s;
            }

            @Override
            public ByteString getListIdBytes() {
                Object ref = this.listId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.listId_ = b;
                return b;
            }

            public Builder setListId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.listId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearListId() {
                this.bitField0_ &= -2;
                this.listId_ = CommentList.getDefaultInstance().getListId();
                onChanged();
                return this;
            }

            public Builder setListIdBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 1;
                    this.listId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            private void ensureCommentsIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.comments_ = new ArrayList<>(this.comments_);
                    this.bitField0_ |= 2;
                }
            }

            @Override
            public List<CommentList.CommentHandler> getCommentsList() {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.comments_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getCommentsCount() {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.comments_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public CommentList.CommentHandler getComments(int index) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.comments_.get(index);
                }
                return (CommentList.CommentHandler) repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setComments(int index, CommentList.CommentHandler value) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureCommentsIsMutable();
                        this.comments_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setComments(int index, CommentList.CommentHandler.Builder builderForValue) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCommentsIsMutable();
                    this.comments_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addComments(CommentList.CommentHandler value) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureCommentsIsMutable();
                        this.comments_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addComments(int index, CommentList.CommentHandler value) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureCommentsIsMutable();
                        this.comments_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addComments(CommentList.CommentHandler.Builder builderForValue) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCommentsIsMutable();
                    this.comments_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addComments(int index, CommentList.CommentHandler.Builder builderForValue) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCommentsIsMutable();
                    this.comments_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllComments(Iterable<? extends CommentList.CommentHandler> values) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCommentsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.comments_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearComments() {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.comments_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeComments(int index) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCommentsIsMutable();
                    this.comments_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public CommentList.CommentHandler.Builder getCommentsBuilder(int index) {
                return (CommentList.CommentHandler.Builder) getCommentsFieldBuilder().getBuilder(index);
            }

            @Override
            public CommentList.CommentHandlerOrBuilder getCommentsOrBuilder(int index) {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.comments_.get(index);
                }
                return (CommentList.CommentHandlerOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends CommentList.CommentHandlerOrBuilder> getCommentsOrBuilderList() {
                RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> repeatedFieldBuilderV3 = this.commentsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.comments_);
            }

            public CommentList.CommentHandler.Builder addCommentsBuilder() {
                return (CommentList.CommentHandler.Builder) getCommentsFieldBuilder().addBuilder(CommentList.CommentHandler.getDefaultInstance());
            }

            public CommentList.CommentHandler.Builder addCommentsBuilder(int index) {
                return (CommentList.CommentHandler.Builder) getCommentsFieldBuilder().addBuilder(index, CommentList.CommentHandler.getDefaultInstance());
            }

            public List<CommentList.CommentHandler.Builder> getCommentsBuilderList() {
                return getCommentsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<CommentList.CommentHandler, CommentList.CommentHandler.Builder, CommentList.CommentHandlerOrBuilder> getCommentsFieldBuilder() {
                if (this.commentsBuilder_ == null) {
                    this.commentsBuilder_ = new RepeatedFieldBuilderV3<>(this.comments_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.comments_ = null;
                }
                return this.commentsBuilder_;
            }

            @Override
            public boolean hasCurrentStatus() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public CommentList.ListStatus getCurrentStatus() {
                SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                if (singleFieldBuilderV3 == null) {
                    CommentList.ListStatus listStatus = this.currentStatus_;
                    return listStatus == null ? CommentList.ListStatus.getDefaultInstance() : listStatus;
                }
                return (CommentList.ListStatus) singleFieldBuilderV3.getMessage$1();
            }

            public Builder setCurrentStatus(CommentList.ListStatus value) {
                SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.currentStatus_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setCurrentStatus(CommentList.ListStatus.Builder builderForValue) {
                SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.currentStatus_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeCurrentStatus(CommentList.ListStatus value) {
                SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = this.bitField0_;
                    if ((i & 4) == 0 || this.currentStatus_ == null || this.currentStatus_ == CommentList.ListStatus.getDefaultInstance()) {
                        this.currentStatus_ = value;
                    } else {
                        this.currentStatus_ = CommentList.ListStatus.newBuilder(this.currentStatus_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearCurrentStatus() {
                SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.currentStatus_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public CommentList.ListStatus.Builder getCurrentStatusBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (CommentList.ListStatus.Builder) getCurrentStatusFieldBuilder().getBuilder();
            }

            @Override
            public CommentList.ListStatusOrBuilder getCurrentStatusOrBuilder() {
                SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> singleFieldBuilderV3 = this.currentStatusBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (CommentList.ListStatusOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                CommentList.ListStatus listStatus = this.currentStatus_;
                return listStatus == null ? CommentList.ListStatus.getDefaultInstance() : listStatus;
            }

            private SingleFieldBuilderV3<CommentList.ListStatus, CommentList.ListStatus.Builder, CommentList.ListStatusOrBuilder> getCurrentStatusFieldBuilder() {
                if (this.currentStatusBuilder_ == null) {
                    this.currentStatusBuilder_ = new SingleFieldBuilderV3<>(getCurrentStatus(), getParentForChildren(), isClean());
                    this.currentStatus_ = null;
                }
                return this.currentStatusBuilder_;
            }

            @Override
            public boolean hasTitle() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            @Override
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
                this.title_ = CommentList.getDefaultInstance().getTitle();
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

            @Override
            public boolean hasAssociatedText() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public String getAssociatedText() {
                Object ref = this.associatedText_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.associatedText_ = s;
                return s;
            }

            @Override
            public ByteString getAssociatedTextBytes() {
                Object ref = this.associatedText_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.associatedText_ = b;
                return b;
            }

            public Builder setAssociatedText(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.associatedText_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAssociatedText() {
                this.bitField0_ &= -17;
                this.associatedText_ = CommentList.getDefaultInstance().getAssociatedText();
                onChanged();
                return this;
            }

            public Builder setAssociatedTextBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bitField0_ |= 16;
                    this.associatedText_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
