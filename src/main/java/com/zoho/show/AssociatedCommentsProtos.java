package com.zoho.show;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.comment.CommentListProtos;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AssociatedCommentsProtos {

    private static final Descriptors.Descriptor internal_static_com_zoho_show_AssociatedComments_descriptor;
    private static Descriptors.FileDescriptor descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_AssociatedComments_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_show_AssociatedComments_CommentGroup_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_AssociatedComments_CommentGroup_fieldAccessorTable;

    private AssociatedCommentsProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }


    public interface AssociatedCommentsOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        List<AssociatedComments.CommentGroup>
        getCommentGroupList();

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        AssociatedComments.CommentGroup getCommentGroup(int index);

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        int getCommentGroupCount();

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        List<? extends AssociatedComments.CommentGroupOrBuilder>
        getCommentGroupOrBuilderList();

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        AssociatedComments.CommentGroupOrBuilder getCommentGroupOrBuilder(
                int index);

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

    public static final class AssociatedComments extends GeneratedMessageV3
            implements AssociatedCommentsOrBuilder {

        public interface CommentGroupOrBuilder extends
                MessageOrBuilder {

            /**
             * <code>.com.zoho.comment.CommentList commentList = 1;</code>
             */
            boolean hasCommentList();

            /**
             * <code>.com.zoho.comment.CommentList commentList = 1;</code>
             */
            CommentListProtos.CommentList getCommentList();

            /**
             * <code>.com.zoho.comment.CommentList commentList = 1;</code>
             */
            CommentListProtos.CommentListOrBuilder getCommentListOrBuilder();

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

        public static final class CommentGroup extends GeneratedMessageV3
                implements CommentGroupOrBuilder {
            private static final long serialVersionUID = 0L;

            public static final int COMMENTLIST_FIELD_NUMBER = 1;
            private CommentListProtos.CommentList commentList_;
            private byte memoizedIsInitialized = -1;
            private int bitField0_;

            /**
             * <code>.com.zoho.comment.CommentList commentList = 1;</code>
             */
            public boolean hasCommentList() {
                return (bitField0_ & 1) != 0;
            }

            /**
             * <code>.com.zoho.comment.CommentList commentList = 1;</code>
             */
            public CommentListProtos.CommentList getCommentList() {
                return commentList_ == null ? CommentListProtos.CommentList.getDefaultInstance() : commentList_;
            }

            /**
             * <code>.com.zoho.comment.CommentList commentList = 1;</code>
             */
            public CommentListProtos.CommentListOrBuilder getCommentListOrBuilder() {
                return commentList_ == null ? CommentListProtos.CommentList.getDefaultInstance() : commentList_;
            }

            private CommentGroup(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private CommentGroup() {

            }

            public Object newInstance(
                    UnusedPrivateParameter unused) {
                return new CommentGroup();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private CommentGroup(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                } else {
                    UnknownFieldSet.Builder unknownFields =
                            UnknownFieldSet.Builder._access$000();


                    try {
                        boolean done = false;

                        while (!done) {
                            int tag;
                            CommentListProtos.CommentList.Builder subBuilder;
                            label54:
                            switch (tag = input.readTag()) {
                                case 0:
                                    done = true;
                                    break label54;
                                case 10:
                                    subBuilder = null;
                                    if ((this.bitField0_ & 1) != 0) {
                                        subBuilder = this.commentList_.toBuilder();
                                    }

                                    this.commentList_ = (CommentListProtos.CommentList) input.readMessage(CommentListProtos.CommentList.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.commentList_);
                                        this.commentList_ = subBuilder.buildPartial();
                                    }

                                    this.bitField0_ |= 1;
                                    continue;
                                default:
                                    if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        done = true;
                                    }

                                    continue;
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
                        this.unknownFields = unknownFields.build_2();
                        this.makeExtensionsImmutable();
                    }

                }
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_CommentGroup_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_CommentGroup_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(AssociatedComments.CommentGroup.class, AssociatedComments.CommentGroup.Builder.class);
                return table;
            }

            public static Parser<AssociatedComments.CommentGroup> parser() {
                return PARSER;
            }

            @Override
            public Parser<AssociatedComments.CommentGroup> getParserForType() {
                return PARSER;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else {
                    if (this.hasCommentList() && !this.getCommentList().isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    } else {
                        this.memoizedIsInitialized = 1;
                        return true;
                    }
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeMessage(1, this.getCommentList());
                }

                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if ((this.bitField0_ & 1) != 0) {
                        size += CodedOutputStream.computeMessageSize(1, this.getCommentList());
                    }

                    size += this.unknownFields.getSerializedSize();
                    this.memoizedSize = size;
                    return size;
                }
            }

            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                } else if (!(obj instanceof AssociatedComments.CommentGroup)) {
                    return super.equals(obj);
                } else {
                    AssociatedComments.CommentGroup other = (AssociatedComments.CommentGroup) obj;
                    if (this.hasCommentList() != other.hasCommentList()) {
                        return false;
                    } else if (this.hasCommentList() && !this.getCommentList().equals(other.getCommentList())) {
                        return false;
                    } else {
                        return this.unknownFields.equals(other.unknownFields);
                    }
                }
            }

            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                } else {
                    int hash = 41;
                    hash = 19 * hash + getDescriptor().hashCode();
                    if (this.hasCommentList()) {
                        hash = 37 * hash + 1;
                        hash = 53 * hash + this.getCommentList().hashCode();
                    }

                    hash = 29 * hash + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
                }
            }

            public static AssociatedComments.CommentGroup parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (AssociatedComments.CommentGroup) PARSER.parseFrom(data);
            }

            public static AssociatedComments.CommentGroup parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (AssociatedComments.CommentGroup) PARSER.parseFrom(data, extensionRegistry);
            }

            public static AssociatedComments.CommentGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (AssociatedComments.CommentGroup) PARSER.parseFrom(data);
            }

            public static AssociatedComments.CommentGroup parseFrom(ByteString data,
                                                                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (AssociatedComments.CommentGroup) PARSER.parseFrom(data, extensionRegistry);
            }

            public static AssociatedComments.CommentGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (AssociatedComments.CommentGroup) PARSER.parseFrom(data);
            }

            public static AssociatedComments.CommentGroup parseFrom(byte[] data,
                                                                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (AssociatedComments.CommentGroup) PARSER.parseFrom(data, extensionRegistry);
            }

            public static AssociatedComments.CommentGroup parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static AssociatedComments.CommentGroup parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static AssociatedComments.CommentGroup parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static AssociatedComments.CommentGroup parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static AssociatedComments.CommentGroup parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static AssociatedComments.CommentGroup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public AssociatedComments.CommentGroup.Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static AssociatedComments.CommentGroup.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static AssociatedComments.CommentGroup.Builder newBuilder(AssociatedComments.CommentGroup prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public AssociatedComments.CommentGroup.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new AssociatedComments.CommentGroup.Builder() : (new AssociatedComments.CommentGroup.Builder()).mergeFrom(this);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public AssociatedComments.CommentGroup.Builder newBuilderForType(BuilderParent parent) {
                AssociatedComments.CommentGroup.Builder builder = new AssociatedComments.CommentGroup.Builder(parent);
                return builder;
            }

            public static AssociatedComments.CommentGroup getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public AssociatedComments.CommentGroup getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            private static final AssociatedComments.CommentGroup DEFAULT_INSTANCE = new AssociatedComments.CommentGroup();
            private static final Parser<AssociatedComments.CommentGroup> PARSER = new AbstractParser<CommentGroup>() {
                public AssociatedComments.CommentGroup parsePartialFrom(CodedInputStream input,
                                                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AssociatedComments.CommentGroup(input, extensionRegistry);
                }
            };

            public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                    implements CommentGroupOrBuilder {
                private int bitField0_;
                private CommentListProtos.CommentList commentList_;
                private SingleFieldBuilderV3<CommentListProtos.CommentList, CommentListProtos.CommentList.Builder, CommentListProtos.CommentListOrBuilder> commentListBuilder_;

                public static final Descriptors.Descriptor
                getDescriptor() {
                    return AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_CommentGroup_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_CommentGroup_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(AssociatedComments.CommentGroup.class, Builder.class);
                    return table;
                }

                private Builder() {
                    this.maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                        this.getCommentListFieldBuilder();
                    }

                }

                public Builder clear() {
                    super.clear();
                    if (this.commentListBuilder_ == null) {
                        this.commentList_ = null;
                    } else {
                        this.commentListBuilder_.clear$2();
                    }

                    this.bitField0_ &= -2;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_CommentGroup_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public AssociatedComments.CommentGroup getDefaultInstanceForType_2() {
                    return AssociatedComments.CommentGroup.getDefaultInstance();
                }

                public AssociatedComments.CommentGroup build() {
                    AssociatedComments.CommentGroup result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                public AssociatedComments.CommentGroup buildPartial() {
                    AssociatedComments.CommentGroup result = new AssociatedComments.CommentGroup(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        if (this.commentListBuilder_ == null) {
                            result.commentList_ = this.commentList_;
                        } else {
                            result.commentList_ = (CommentListProtos.CommentList) this.commentListBuilder_.build();
                        }

                        to_bitField0_ |= 1;
                    }

                    result.bitField0_ = to_bitField0_;
                    this.onBuilt();
                    return result;
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                public AssociatedComments.CommentGroup.Builder clone() {
                    return (AssociatedComments.CommentGroup.Builder) super.clone();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public AssociatedComments.CommentGroup.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (AssociatedComments.CommentGroup.Builder) super.setField(field, value);
                }

                public AssociatedComments.CommentGroup.Builder clearField(Descriptors.FieldDescriptor field) {
                    return (AssociatedComments.CommentGroup.Builder) super.clearField(field);
                }

                public AssociatedComments.CommentGroup.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (AssociatedComments.CommentGroup.Builder) super.clearOneof(oneof);
                }

                public AssociatedComments.CommentGroup.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return (AssociatedComments.CommentGroup.Builder) super.setRepeatedField(field, index, value);
                }

                public AssociatedComments.CommentGroup.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (AssociatedComments.CommentGroup.Builder) super.addRepeatedField(field, value);
                }

                public AssociatedComments.CommentGroup.Builder mergeFrom(Message other) {
                    if (other instanceof AssociatedComments.CommentGroup) {
                        return this.mergeFrom((AssociatedComments.CommentGroup) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public AssociatedComments.CommentGroup.Builder mergeFrom(AssociatedComments.CommentGroup other) {
                    if (other == AssociatedComments.CommentGroup.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasCommentList()) {
                            this.mergeCommentList(other.getCommentList());
                        }

                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return !this.hasCommentList() || this.getCommentList().isInitialized();
                }

                public AssociatedComments.CommentGroup.Builder mergeFrom(CodedInputStream input,
                                                                         ExtensionRegistryLite extensionRegistry) throws IOException {
                    AssociatedComments.CommentGroup parsedMessage = null;

                    try {
                        parsedMessage = (AssociatedComments.CommentGroup) AssociatedComments.CommentGroup.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AssociatedComments.CommentGroup) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                public boolean hasCommentList() {
                    return (this.bitField0_ & 1) != 0;
                }

                /**
                 * <code>.com.zoho.comment.CommentList commentList = 1;</code>
                 */
                public CommentListProtos.CommentList getCommentList() {
                    return this.commentListBuilder_ == null ? (this.commentList_ == null ? CommentListProtos.CommentList.getDefaultInstance() : this.commentList_) : (CommentListProtos.CommentList) this.commentListBuilder_.getMessage$1();
                }

                /**
                 * <code>.com.zoho.comment.CommentList commentList = 1;</code>
                 */
                public Builder setCommentList(CommentListProtos.CommentList value) {
                    if (this.commentListBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }

                        this.commentList_ = value;
                        this.onChanged();
                    } else {
                        this.commentListBuilder_.setMessage(value);
                    }

                    this.bitField0_ |= 1;
                    return this;
                }

                /**
                 * <code>.com.zoho.comment.CommentList commentList = 1;</code>
                 */
                public Builder setCommentList(CommentListProtos.CommentList.Builder builderForValue) {
                    if (this.commentListBuilder_ == null) {
                        this.commentList_ = builderForValue.build();
                        this.onChanged();
                    } else {
                        this.commentListBuilder_.setMessage(builderForValue.build());
                    }

                    this.bitField0_ |= 1;
                    return this;
                }

                /**
                 * <code>.com.zoho.comment.CommentList commentList = 1;</code>
                 */
                public Builder mergeCommentList(CommentListProtos.CommentList value) {
                    if (this.commentListBuilder_ == null) {
                        if ((this.bitField0_ & 1) != 0 && this.commentList_ != null && this.commentList_ != CommentListProtos.CommentList.getDefaultInstance()) {
                            this.commentList_ = CommentListProtos.CommentList.newBuilder(this.commentList_).mergeFrom(value).buildPartial();
                        } else {
                            this.commentList_ = value;
                        }

                        this.onChanged();
                    } else {
                        this.commentListBuilder_.mergeFrom(value);
                    }

                    this.bitField0_ |= 1;
                    return this;
                }

                /**
                 * <code>.com.zoho.comment.CommentList commentList = 1;</code>
                 */
                private SingleFieldBuilderV3
                        <CommentListProtos.CommentList, CommentListProtos.CommentList.Builder, CommentListProtos.CommentListOrBuilder>
                getCommentListFieldBuilder() {
                    if (this.commentListBuilder_ == null) {
                        this.commentListBuilder_ = new SingleFieldBuilderV3<>(this.getCommentList(), this.getParentForChildren(), this.isClean());
                        this.commentList_ = null;
                    }

                    return this.commentListBuilder_;
                }

                public Builder clearCommentList() {
                    if (this.commentListBuilder_ == null) {
                        this.commentList_ = null;
                        this.onChanged();
                    } else {
                        this.commentListBuilder_.clear$2();
                    }

                    this.bitField0_ &= -2;
                    return this;
                }

                /**
                 * <code>.com.zoho.comment.CommentList commentList = 1;</code>
                 */
                public CommentListProtos.CommentList.Builder getCommentListBuilder() {
                    this.bitField0_ |= 1;
                    this.onChanged();
                    return (CommentListProtos.CommentList.Builder) this.getCommentListFieldBuilder().getBuilder();
                }

                /**
                 * <code>.com.zoho.comment.CommentList commentList = 1;</code>
                 */
                public CommentListProtos.CommentListOrBuilder getCommentListOrBuilder() {
                    return this.commentListBuilder_ != null ? (CommentListProtos.CommentListOrBuilder) this.commentListBuilder_.getMessageOrBuilder() : (this.commentList_ == null ? CommentListProtos.CommentList.getDefaultInstance() : this.commentList_);
                }

                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }


        private static final long serialVersionUID = 0L;

        public static final int COMMENTGROUP_FIELD_NUMBER = 1;
        private List<AssociatedComments.CommentGroup> commentGroup_;
        private byte memoizedIsInitialized = -1;

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        public List<AssociatedComments.CommentGroup> getCommentGroupList() {
            return this.commentGroup_;
        }

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        public List<? extends AssociatedComments.CommentGroupOrBuilder>
        getCommentGroupOrBuilderList() {
            return this.commentGroup_;
        }

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        public int getCommentGroupCount() {
            return this.commentGroup_.size();
        }

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        public AssociatedComments.CommentGroup getCommentGroup(int index) {
            return this.commentGroup_.get(index);
        }

        /**
         * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
         */
        public AssociatedComments.CommentGroupOrBuilder getCommentGroupOrBuilder(
                int index) {
            return this.commentGroup_.get(index);
        }

        private AssociatedComments(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AssociatedComments() {
            this.commentGroup_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new AssociatedComments();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private AssociatedComments(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.Builder._access$000();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                this.commentGroup_ = new ArrayList<AssociatedComments.CommentGroup>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.commentGroup_.add(
                                    input.readMessage(AssociatedComments.CommentGroup.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (java.io.IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    this.commentGroup_ = Collections.unmodifiableList(this.commentGroup_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(
                    AssociatedComments.class, AssociatedComments.Builder.class);
            return table;
        }

        public static Parser<AssociatedComments> parser() {
            return PARSER;
        }

        @Override
        public Parser<AssociatedComments> getParserForType() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            for (int i = 0; i < getCommentGroupCount(); i++) {
                if (!getCommentGroup(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < commentGroup_.size(); i++) {
                output.writeMessage(1, commentGroup_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < commentGroup_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, commentGroup_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AssociatedComments)) {
                return super.equals(obj);
            }
            AssociatedComments other = (AssociatedComments) obj;

            if (!getCommentGroupList()
                    .equals(other.getCommentGroupList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getCommentGroupCount() > 0) {
                hash = (37 * hash) + COMMENTGROUP_FIELD_NUMBER;
                hash = (53 * hash) + getCommentGroupList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static AssociatedComments parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AssociatedComments parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AssociatedComments parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AssociatedComments parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AssociatedComments parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AssociatedComments parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AssociatedComments parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AssociatedComments parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AssociatedComments parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static AssociatedComments parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AssociatedComments parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AssociatedComments parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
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

        public static Builder newBuilder(AssociatedComments prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static AssociatedComments getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public AssociatedComments getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        private static final AssociatedComments DEFAULT_INSTANCE;
        private static final Parser<AssociatedComments> PARSER;

        /**
         * Protobuf type {@code com.zoho.show.AssociatedComments}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                AssociatedCommentsOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(
                        AssociatedComments.class, AssociatedComments.Builder.class);
                return table;
            }

            // Construct using com.zoho.show.AssociatedCommentsProtos.AssociatedComments.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getCommentGroupFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (commentGroupBuilder_ == null) {
                    commentGroup_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    commentGroupBuilder_.clear();
                }
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return AssociatedCommentsProtos.internal_static_com_zoho_show_AssociatedComments_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public AssociatedComments getDefaultInstanceForType_2() {
                return AssociatedComments.getDefaultInstance();
            }

            @Override
            public AssociatedComments build() {
                AssociatedComments result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public AssociatedComments buildPartial() {
                AssociatedComments result = new AssociatedComments(this);
                int from_bitField0_ = bitField0_;
                if (commentGroupBuilder_ == null) {
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        commentGroup_ = Collections.unmodifiableList(commentGroup_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.commentGroup_ = commentGroup_;
                } else {
                    result.commentGroup_ = commentGroupBuilder_.build();
                }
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor field,
                                            int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AssociatedComments) {
                    return mergeFrom((AssociatedComments) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(AssociatedComments other) {
                if (other == AssociatedComments.getDefaultInstance()) return this;
                if (commentGroupBuilder_ == null) {
                    if (!other.commentGroup_.isEmpty()) {
                        if (commentGroup_.isEmpty()) {
                            commentGroup_ = other.commentGroup_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureCommentGroupIsMutable();
                            commentGroup_.addAll(other.commentGroup_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.commentGroup_.isEmpty()) {
                        if (commentGroupBuilder_.messages.isEmpty()) {
                            commentGroupBuilder_.parent = null;
                            commentGroupBuilder_ = null;
                            commentGroup_ = other.commentGroup_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            commentGroupBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getCommentGroupFieldBuilder() : null;
                        } else {
                            commentGroupBuilder_.addAllMessages$1(other.commentGroup_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getCommentGroupCount(); i++) {
                    if (!getCommentGroup(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AssociatedComments parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AssociatedComments) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private int bitField0_;

            private List<AssociatedComments.CommentGroup> commentGroup_ =
                    Collections.emptyList();

            private void ensureCommentGroupIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    commentGroup_ = new ArrayList<AssociatedComments.CommentGroup>(commentGroup_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    AssociatedComments.CommentGroup, AssociatedComments.CommentGroup.Builder, AssociatedComments.CommentGroupOrBuilder> commentGroupBuilder_;

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public List<AssociatedComments.CommentGroup> getCommentGroupList() {
                if (commentGroupBuilder_ == null) {
                    return Collections.unmodifiableList(commentGroup_);
                } else {
                    return commentGroupBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public int getCommentGroupCount() {
                if (commentGroupBuilder_ == null) {
                    return commentGroup_.size();
                } else {
                    return commentGroupBuilder_.messages.size();
                }
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public AssociatedComments.CommentGroup getCommentGroup(int index) {
                if (commentGroupBuilder_ == null) {
                    return commentGroup_.get(index);
                } else {
                    return (AssociatedComments.CommentGroup) commentGroupBuilder_.getMessage(index, false);
                }
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder setCommentGroup(
                    int index, AssociatedComments.CommentGroup value) {
                if (commentGroupBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentGroupIsMutable();
                    commentGroup_.set(index, value);
                    onChanged();
                } else {
                    commentGroupBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder setCommentGroup(
                    int index, AssociatedComments.CommentGroup.Builder builderForValue) {
                if (commentGroupBuilder_ == null) {
                    ensureCommentGroupIsMutable();
                    commentGroup_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    commentGroupBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder addCommentGroup(AssociatedComments.CommentGroup value) {
                if (commentGroupBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentGroupIsMutable();
                    commentGroup_.add(value);
                    onChanged();
                } else {
                    commentGroupBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder addCommentGroup(
                    int index, AssociatedComments.CommentGroup value) {
                if (commentGroupBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentGroupIsMutable();
                    commentGroup_.add(index, value);
                    onChanged();
                } else {
                    commentGroupBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder addCommentGroup(
                    AssociatedComments.CommentGroup.Builder builderForValue) {
                if (commentGroupBuilder_ == null) {
                    ensureCommentGroupIsMutable();
                    commentGroup_.add(builderForValue.build());
                    onChanged();
                } else {
                    commentGroupBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder addCommentGroup(
                    int index, AssociatedComments.CommentGroup.Builder builderForValue) {
                if (commentGroupBuilder_ == null) {
                    ensureCommentGroupIsMutable();
                    commentGroup_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    commentGroupBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder addAllCommentGroup(
                    Iterable<? extends AssociatedComments.CommentGroup> values) {
                if (commentGroupBuilder_ == null) {
                    ensureCommentGroupIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, commentGroup_);
                    onChanged();
                } else {
                    commentGroupBuilder_.addAllMessages$1(values);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder clearCommentGroup() {
                if (commentGroupBuilder_ == null) {
                    commentGroup_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    commentGroupBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public Builder removeCommentGroup(int index) {
                if (commentGroupBuilder_ == null) {
                    ensureCommentGroupIsMutable();
                    commentGroup_.remove(index);
                    onChanged();
                } else {
                    commentGroupBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public AssociatedComments.CommentGroup.Builder getCommentGroupBuilder(
                    int index) {
                return getCommentGroupFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public AssociatedComments.CommentGroupOrBuilder getCommentGroupOrBuilder(
                    int index) {
                if (commentGroupBuilder_ == null) {
                    return commentGroup_.get(index);
                } else {
                    return (AssociatedComments.CommentGroupOrBuilder)
                            commentGroupBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public List<? extends AssociatedComments.CommentGroupOrBuilder>
            getCommentGroupOrBuilderList() {
                if (commentGroupBuilder_ != null) {
                    return commentGroupBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(commentGroup_);
                }
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public AssociatedComments.CommentGroup.Builder addCommentGroupBuilder() {
                return getCommentGroupFieldBuilder().addBuilder(
                        AssociatedComments.CommentGroup.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public AssociatedComments.CommentGroup.Builder addCommentGroupBuilder(
                    int index) {
                return getCommentGroupFieldBuilder().addBuilder(
                        index, AssociatedComments.CommentGroup.getDefaultInstance());
            }

            /**
             * <code>repeated .com.zoho.show.AssociatedComments.CommentGroup commentGroup = 1;</code>
             */
            public List<AssociatedComments.CommentGroup.Builder>
            getCommentGroupBuilderList() {
                return getCommentGroupFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    AssociatedComments.CommentGroup, AssociatedComments.CommentGroup.Builder, AssociatedComments.CommentGroupOrBuilder>
            getCommentGroupFieldBuilder() {
                if (commentGroupBuilder_ == null) {
                    commentGroupBuilder_ = new RepeatedFieldBuilderV3<AssociatedComments.CommentGroup, AssociatedComments.CommentGroup.Builder, AssociatedComments.CommentGroupOrBuilder>(
                            commentGroup_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    commentGroup_ = null;
                }
                return commentGroupBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        static {
            DEFAULT_INSTANCE = new AssociatedComments();
            PARSER = new AbstractParser<AssociatedComments>() {
                @Override
                public AssociatedComments parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new AssociatedComments(input, extensionRegistry);
                }
            };
        }
    }


    static {
        String[] descriptorData = {"\n\u001dshow/associatedcomments.proto\u0012\rcom.zoho.show\u001a\u0019comment/commentlist.proto\u001a\u001ccommon/protoextensions.proto\"\u00bb\u0001\n\u0012AssociatedComments\u0012D\n\fcommentGroup\u0018\u0001 \u0003(\u000b2..com.zoho.show" +
                ".AssociatedComments.CommentGroup\u001a_\n\fCommentGroup\u0012?\n\u000bcommentList\u0018\u0001 \u0001(\u000b2\u001d.com.zoho.comment.CommentListB\u0006\u00ca\u00c6'\u0002\b\u0001H\u0000" +
                "\u0088\u0001\u0001B\u000e\n\f_commentListB)\n\rcom.zoho.showB\u0018AssociatedCommentsProtosb\u0006proto3"};
        AssociatedCommentsProtos.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]
                {CommentListProtos.getDescriptor(), ProtoExtensionsProtos.getDescriptor()});
        internal_static_com_zoho_show_AssociatedComments_descriptor = (Descriptors.Descriptor)
                AssociatedCommentsProtos.getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_show_AssociatedComments_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_AssociatedComments_descriptor, new String[]{"CommentGroup"});
        internal_static_com_zoho_show_AssociatedComments_CommentGroup_descriptor = (Descriptors.Descriptor)
                internal_static_com_zoho_show_AssociatedComments_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_show_AssociatedComments_CommentGroup_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_AssociatedComments_CommentGroup_descriptor, new String[]{"CommentList", "CommentList"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(AssociatedCommentsProtos.descriptor, registry);
        CommentListProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }

}
