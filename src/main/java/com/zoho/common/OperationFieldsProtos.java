package com.zoho.common;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class OperationFieldsProtos {
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001ccommon/operationfields.proto\u0012\u000fcom.zoho.common\"\u008e\b\n\u000fOperationFields\"c\n\u0012OperationFieldType\u0012\u0015\n\u0011UNKNOWN_OPERATION\u0010\u0000\u0012\n\n\u0006MEMBER\u0010\u0001\u0012\t\n\u0005SHARE\u0010\u0002\u0012\b\n\u0004FILE\u0010\u0003\u0012\u000b\n\u0007PUBLISH\u0010\u0004\u0012\b\n\u0004EDIT\u0010\u0005\"\u00b3\u0001\n\u0013MemberOperationType\u0012\u0012\n\u000eUNKNOWN_MEMBER\u0010\u0000\u0012\u0012\n\u000eREQUEST_TO_ADD\u0010\u0001\u0012\u001c\n\u0018REQUEST_TO_ADD_INITIATED\u0010\u0002\u0012\t\n\u0005ADDED\u0010\u0003\u0012\u000b\n\u0007REMOVED\u0010\u0004\u0012\u0014\n\u0010REQUEST_APPROVED\u0010\u0005\u0012\u0012\n\u000eREQUEST_DENIED\u0010\u0006\u0012\u0014\n\u0010USER_INVITE_SENT\u0010\u0007\"\u0093\u0001\n\u0012ShareOperationType\u0012\u001c\n\u0018UNKNOWN_SHARE_PERMISSION\u0010\u0000\u0012\b\n\u0004VIEW\u0010\u0001\u0012\u0011\n\rCOMMENT_SHARE\u0010\u0002\u0012\u000e\n\nEDIT_SHARE\u0010\u0003\u0012\f\n\bCO_OWNER\u0010\u0004\u0012\u0010\n\fREMOVE_SHARE\u0010\u0005\u0012\u0012\n\u000eREQUEST_ACCESS\u0010\u0006\"_\n\u0011FileOperationType\u0012\u0010\n\fUNKNOWN_FILE\u0010\u0000\u0012\n\n\u0006CREATE\u0010\u0001\u0012\n\n\u0006UPLOAD\u0010\u0002\u0012\b\n\u0004COPY\u0010\u0003\u0012\t\n\u0005TRASH\u0010\u0004\u0012\u000b\n\u0007RESTORE\u0010\u0005\"S\n\u0014PublishOperationType\u0012\u0013\n\u000fUNKNOWN_PUBLISH\u0010\u0000\u0012\b\n\u0004BASE\u0010\u0001\u0012\b\n\u0004TEAM\u0010\u0002\u0012\u0007\n\u0003ORG\u0010\u0003\u0012\t\n\u0005WORLD\u0010\u0004\"K\n\u0011EditOperationType\u0012\u0010\n\fUNKNOWN_EDIT\u0010\u0000\u0012\n\n\u0006MODIFY\u0010\u0001\u0012\u000b\n\u0007COMMENT\u0010\u0002\u0012\u000b\n\u0007MENTION\u0010\u0003\"@\n\u0013ModifyOperationType\u0012\u0012\n\u000eUNKNOWN_MODIFY\u0010\u0000\u0012\b\n\u0004META\u0010\u0001\u0012\u000b\n\u0007CONTENT\u0010\u0002\"b\n\u0014CommentOperationType\u0012\u0013\n\u000fUNKNOWN_COMMENT\u0010\u0000\u0012\u0013\n\u000fMENTION_COMMENT\u0010\u0001\u0012\t\n\u0005REPLY\u0010\u0002\u0012\u0007\n\u0003NEW\u0010\u0003\u0012\f\n\bREACTION\u0010\u0004\"B\n\u0011MetaOperationType\u0012\u0015\n\u0011UNKNOWN_META_TYPE\u0010\u0000\u0012\n\n\u0006RENAME\u0010\u0001\u0012\n\n\u0006STATUS\u0010\u0002\"]\n\u0014CatchupOperationType\u0012\u0013\n\u000fUNKNOWN_CATCHUP\u0010\u0000\u0012\u0017\n\u0013CATCHUP_IN_PROGRESS\u0010\u0001\u0012\r\n\tSCHEDULED\u0010\u0002\u0012\b\n\u0004DONE\u0010\u0003B(\n\u000fcom.zoho.commonB\u0015OperationFieldsProtosb\u0006proto3"}, new com.google.protobuf.Descriptors.FileDescriptor[0]);
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_common_OperationFields_descriptor = ((com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0));
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_OperationFields_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_OperationFields_descriptor, new String[0]);

    public interface OperationFieldsOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    private OperationFieldsProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class OperationFields extends GeneratedMessageV3 implements OperationFieldsOrBuilder {
        private static final OperationFields DEFAULT_INSTANCE = new OperationFields();
        private static final Parser<OperationFields> PARSER = new AbstractParser<OperationFields>() {
            public OperationFields parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new OperationFields(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;

        public enum CatchupOperationType implements ProtocolMessageEnum {
            UNKNOWN_CATCHUP(0),
            CATCHUP_IN_PROGRESS(1),
            SCHEDULED(2),
            DONE(3),
            UNRECOGNIZED(-1);
            
            public static final int CATCHUP_IN_PROGRESS_VALUE = 1;
            public static final int DONE_VALUE = 3;
            public static final int SCHEDULED_VALUE = 2;
            public static final int UNKNOWN_CATCHUP_VALUE = 0;
            private static final CatchupOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<CatchupOperationType> internalValueMap = new Internal.EnumLiteMap<CatchupOperationType>() {
                public CatchupOperationType findValueByNumber(int number) {
                    return CatchupOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static CatchupOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static CatchupOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_CATCHUP;
                    case 1:
                        return CATCHUP_IN_PROGRESS;
                    case 2:
                        return SCHEDULED;
                    case 3:
                        return DONE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<CatchupOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(9);
            }

            public static CatchupOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private CatchupOperationType(int value) {
                this.value = value;
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements OperationFieldsOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return OperationFieldsProtos.internal_static_com_zoho_common_OperationFields_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return OperationFieldsProtos.internal_static_com_zoho_common_OperationFields_fieldAccessorTable.ensureFieldAccessorsInitialized(OperationFields.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return OperationFieldsProtos.internal_static_com_zoho_common_OperationFields_descriptor;
            }

            public OperationFields getDefaultInstanceForType() {
                return OperationFields.getDefaultInstance();
            }

            public OperationFields build() {
                OperationFields result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public OperationFields buildPartial() {
                OperationFields result = new OperationFields(this);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof OperationFields) {
                    return mergeFrom((OperationFields) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(OperationFields other) {
                if (other == OperationFields.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                OperationFields parsedMessage = null;
                try {
                    parsedMessage = (OperationFields) OperationFields.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (OperationFields) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // a partially parsed message is merged before the error propagates
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public enum CommentOperationType implements ProtocolMessageEnum {
            UNKNOWN_COMMENT(0),
            MENTION_COMMENT(1),
            REPLY(2),
            NEW(3),
            REACTION(4),
            UNRECOGNIZED(-1);
            
            public static final int MENTION_COMMENT_VALUE = 1;
            public static final int NEW_VALUE = 3;
            public static final int REACTION_VALUE = 4;
            public static final int REPLY_VALUE = 2;
            public static final int UNKNOWN_COMMENT_VALUE = 0;
            private static final CommentOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<CommentOperationType> internalValueMap = new Internal.EnumLiteMap<CommentOperationType>() {
                public CommentOperationType findValueByNumber(int number) {
                    return CommentOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static CommentOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static CommentOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_COMMENT;
                    case 1:
                        return MENTION_COMMENT;
                    case 2:
                        return REPLY;
                    case 3:
                        return NEW;
                    case 4:
                        return REACTION;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<CommentOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(7);
            }

            public static CommentOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private CommentOperationType(int value) {
                this.value = value;
            }
        }

        public enum EditOperationType implements ProtocolMessageEnum {
            UNKNOWN_EDIT(0),
            MODIFY(1),
            COMMENT(2),
            MENTION(3),
            UNRECOGNIZED(-1);
            
            public static final int COMMENT_VALUE = 2;
            public static final int MENTION_VALUE = 3;
            public static final int MODIFY_VALUE = 1;
            public static final int UNKNOWN_EDIT_VALUE = 0;
            private static final EditOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<EditOperationType> internalValueMap = new Internal.EnumLiteMap<EditOperationType>() {
                public EditOperationType findValueByNumber(int number) {
                    return EditOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static EditOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static EditOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_EDIT;
                    case 1:
                        return MODIFY;
                    case 2:
                        return COMMENT;
                    case 3:
                        return MENTION;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<EditOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(5);
            }

            public static EditOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private EditOperationType(int value) {
                this.value = value;
            }
        }

        public enum FileOperationType implements ProtocolMessageEnum {
            UNKNOWN_FILE(0),
            CREATE(1),
            UPLOAD(2),
            COPY(3),
            TRASH(4),
            RESTORE(5),
            UNRECOGNIZED(-1);
            
            public static final int COPY_VALUE = 3;
            public static final int CREATE_VALUE = 1;
            public static final int RESTORE_VALUE = 5;
            public static final int TRASH_VALUE = 4;
            public static final int UNKNOWN_FILE_VALUE = 0;
            public static final int UPLOAD_VALUE = 2;
            private static final FileOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<FileOperationType> internalValueMap = new Internal.EnumLiteMap<FileOperationType>() {
                public FileOperationType findValueByNumber(int number) {
                    return FileOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static FileOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static FileOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_FILE;
                    case 1:
                        return CREATE;
                    case 2:
                        return UPLOAD;
                    case 3:
                        return COPY;
                    case 4:
                        return TRASH;
                    case 5:
                        return RESTORE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<FileOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(3);
            }

            public static FileOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private FileOperationType(int value) {
                this.value = value;
            }
        }

        public enum MemberOperationType implements ProtocolMessageEnum {
            UNKNOWN_MEMBER(0),
            REQUEST_TO_ADD(1),
            REQUEST_TO_ADD_INITIATED(2),
            ADDED(3),
            REMOVED(4),
            REQUEST_APPROVED(5),
            REQUEST_DENIED(6),
            USER_INVITE_SENT(7),
            UNRECOGNIZED(-1);
            
            public static final int ADDED_VALUE = 3;
            public static final int REMOVED_VALUE = 4;
            public static final int REQUEST_APPROVED_VALUE = 5;
            public static final int REQUEST_DENIED_VALUE = 6;
            public static final int REQUEST_TO_ADD_INITIATED_VALUE = 2;
            public static final int REQUEST_TO_ADD_VALUE = 1;
            public static final int UNKNOWN_MEMBER_VALUE = 0;
            public static final int USER_INVITE_SENT_VALUE = 7;
            private static final MemberOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<MemberOperationType> internalValueMap = new Internal.EnumLiteMap<MemberOperationType>() {
                public MemberOperationType findValueByNumber(int number) {
                    return MemberOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static MemberOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static MemberOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_MEMBER;
                    case 1:
                        return REQUEST_TO_ADD;
                    case 2:
                        return REQUEST_TO_ADD_INITIATED;
                    case 3:
                        return ADDED;
                    case 4:
                        return REMOVED;
                    case 5:
                        return REQUEST_APPROVED;
                    case 6:
                        return REQUEST_DENIED;
                    case 7:
                        return USER_INVITE_SENT;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<MemberOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(1);
            }

            public static MemberOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private MemberOperationType(int value) {
                this.value = value;
            }
        }

        public enum MetaOperationType implements ProtocolMessageEnum {
            UNKNOWN_META_TYPE(0),
            RENAME(1),
            STATUS(2),
            UNRECOGNIZED(-1);
            
            public static final int RENAME_VALUE = 1;
            public static final int STATUS_VALUE = 2;
            public static final int UNKNOWN_META_TYPE_VALUE = 0;
            private static final MetaOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<MetaOperationType> internalValueMap = new Internal.EnumLiteMap<MetaOperationType>() {
                public MetaOperationType findValueByNumber(int number) {
                    return MetaOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static MetaOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static MetaOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_META_TYPE;
                    case 1:
                        return RENAME;
                    case 2:
                        return STATUS;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<MetaOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(8);
            }

            public static MetaOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private MetaOperationType(int value) {
                this.value = value;
            }
        }

        public enum ModifyOperationType implements ProtocolMessageEnum {
            UNKNOWN_MODIFY(0),
            META(1),
            CONTENT(2),
            UNRECOGNIZED(-1);
            
            public static final int CONTENT_VALUE = 2;
            public static final int META_VALUE = 1;
            public static final int UNKNOWN_MODIFY_VALUE = 0;
            private static final ModifyOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<ModifyOperationType> internalValueMap = new Internal.EnumLiteMap<ModifyOperationType>() {
                public ModifyOperationType findValueByNumber(int number) {
                    return ModifyOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static ModifyOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static ModifyOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_MODIFY;
                    case 1:
                        return META;
                    case 2:
                        return CONTENT;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ModifyOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(6);
            }

            public static ModifyOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private ModifyOperationType(int value) {
                this.value = value;
            }
        }

        public enum OperationFieldType implements ProtocolMessageEnum {
            UNKNOWN_OPERATION(0),
            MEMBER(1),
            SHARE(2),
            FILE(3),
            PUBLISH(4),
            EDIT(5),
            UNRECOGNIZED(-1);
            
            public static final int EDIT_VALUE = 5;
            public static final int FILE_VALUE = 3;
            public static final int MEMBER_VALUE = 1;
            public static final int PUBLISH_VALUE = 4;
            public static final int SHARE_VALUE = 2;
            public static final int UNKNOWN_OPERATION_VALUE = 0;
            private static final OperationFieldType[] VALUES = values();
            private static final Internal.EnumLiteMap<OperationFieldType> internalValueMap = new Internal.EnumLiteMap<OperationFieldType>() {
                public OperationFieldType findValueByNumber(int number) {
                    return OperationFieldType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static OperationFieldType valueOf(int value) {
                return forNumber(value);
            }

            public static OperationFieldType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_OPERATION;
                    case 1:
                        return MEMBER;
                    case 2:
                        return SHARE;
                    case 3:
                        return FILE;
                    case 4:
                        return PUBLISH;
                    case 5:
                        return EDIT;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<OperationFieldType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(0);
            }

            public static OperationFieldType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private OperationFieldType(int value) {
                this.value = value;
            }
        }

        public enum PublishOperationType implements ProtocolMessageEnum {
            UNKNOWN_PUBLISH(0),
            BASE(1),
            TEAM(2),
            ORG(3),
            WORLD(4),
            UNRECOGNIZED(-1);
            
            public static final int BASE_VALUE = 1;
            public static final int ORG_VALUE = 3;
            public static final int TEAM_VALUE = 2;
            public static final int UNKNOWN_PUBLISH_VALUE = 0;
            public static final int WORLD_VALUE = 4;
            private static final PublishOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<PublishOperationType> internalValueMap = new Internal.EnumLiteMap<PublishOperationType>() {
                public PublishOperationType findValueByNumber(int number) {
                    return PublishOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static PublishOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static PublishOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_PUBLISH;
                    case 1:
                        return BASE;
                    case 2:
                        return TEAM;
                    case 3:
                        return ORG;
                    case 4:
                        return WORLD;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<PublishOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(4);
            }

            public static PublishOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private PublishOperationType(int value) {
                this.value = value;
            }
        }

        public enum ShareOperationType implements ProtocolMessageEnum {
            UNKNOWN_SHARE_PERMISSION(0),
            VIEW(1),
            COMMENT_SHARE(2),
            EDIT_SHARE(3),
            CO_OWNER(4),
            REMOVE_SHARE(5),
            REQUEST_ACCESS(6),
            UNRECOGNIZED(-1);
            
            public static final int COMMENT_SHARE_VALUE = 2;
            public static final int CO_OWNER_VALUE = 4;
            public static final int EDIT_SHARE_VALUE = 3;
            public static final int REMOVE_SHARE_VALUE = 5;
            public static final int REQUEST_ACCESS_VALUE = 6;
            public static final int UNKNOWN_SHARE_PERMISSION_VALUE = 0;
            public static final int VIEW_VALUE = 1;
            private static final ShareOperationType[] VALUES = values();
            private static final Internal.EnumLiteMap<ShareOperationType> internalValueMap = new Internal.EnumLiteMap<ShareOperationType>() {
                public ShareOperationType findValueByNumber(int number) {
                    return ShareOperationType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static ShareOperationType valueOf(int value) {
                return forNumber(value);
            }

            public static ShareOperationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_SHARE_PERMISSION;
                    case 1:
                        return VIEW;
                    case 2:
                        return COMMENT_SHARE;
                    case 3:
                        return EDIT_SHARE;
                    case 4:
                        return CO_OWNER;
                    case 5:
                        return REMOVE_SHARE;
                    case 6:
                        return REQUEST_ACCESS;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ShareOperationType> internalGetValueMap() {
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
                return (Descriptors.EnumDescriptor) OperationFields.getDescriptor().getEnumTypes().get(2);
            }

            public static ShareOperationType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                } else {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
            }

            private ShareOperationType(int value) {
                this.value = value;
            }
        }

        public static OperationFields getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return OperationFieldsProtos.internal_static_com_zoho_common_OperationFields_descriptor;
        }

        public static Builder newBuilder(OperationFields prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<OperationFields> parser() {
            return PARSER;
        }

        public static OperationFields parseDelimitedFrom(InputStream input) throws IOException {
            return (OperationFields) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static OperationFields parseFrom(CodedInputStream input) throws IOException {
            return (OperationFields) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OperationFields parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (OperationFields) PARSER.parseFrom(data);
        }

        public static OperationFields parseFrom(InputStream input) throws IOException {
            return (OperationFields) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OperationFields parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (OperationFields) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static OperationFields parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OperationFields) PARSER.parseFrom(data, extensionRegistry);
        }

        public static OperationFields parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (OperationFields) PARSER.parseFrom(data);
        }

        public static OperationFields parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (OperationFields) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        private OperationFields() {
        }

        private OperationFields(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static OperationFields parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (OperationFields) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static OperationFields parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (OperationFields) PARSER.parseFrom(data);
        }

        public static OperationFields parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OperationFields) PARSER.parseFrom(data, extensionRegistry);
        }

        public static OperationFields parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OperationFields) PARSER.parseFrom(data, extensionRegistry);
        }

        private OperationFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean done;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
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

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new OperationFields();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<OperationFields> getParserForType() {
            return PARSER;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return OperationFieldsProtos.internal_static_com_zoho_common_OperationFields_fieldAccessorTable.ensureFieldAccessorsInitialized(OperationFields.class, Builder.class);
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof OperationFields)) {
                return super.equals(obj);
            }
            return this.unknownFields.equals(((OperationFields) obj).unknownFields);
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((779 + getDescriptor().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public OperationFields getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
