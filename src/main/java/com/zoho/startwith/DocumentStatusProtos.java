package com.zoho.startwith;

import Show.Fields;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.TimeProtos;
import com.zoho.shapes.TextBodyProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DocumentStatusProtos {
    // Serialized descriptor of startwith/documentstatus.proto; must be built before the message descriptors below.
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001estartwith/documentstatus.proto\u0012\u0012com.zoho.startwith\u001a\u0015shapes/textbody.proto\u001a\u0011common/time.proto\u001a\ffields.proto\"\u00e7\u0002\n\u000eDocumentStatus\u0012?\n\u0004type\u0018\u0001 \u0001(\u000e2,.Show.DocumentStatusField.DocumentStatusTypeH\0\u0088\u0001\u0001\u0012?\n\u0006custom\u0018\u0002 \u0003(\u000b2/.com.zoho.startwith.DocumentStatus.CustomStatus\u0012\u0017\n\nmodifiedBy\u0018\u0003 \u0001(\tH\u0001\u0088\u0001\u0001\u0012-\n\u0005notes\u0018\u0004 \u0001(\u000b2\u0019.com.zoho.shapes.TextBodyH\u0002\u0088\u0001\u0001\u0012(\n\u0004time\u0018\u0005 \u0001(\u000b2\u0015.com.zoho.common.TimeH\u0003\u0088\u0001\u0001\u001a6\n\fCustomStatus\u0012\u0017\n\nstatusName\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001B\r\n\u000b_statusNameB\u0007\n\u0005_typeB\r\n\u000b_modifiedByB\b\n\u0006_notesB\u0007\n\u0005_timeB*\n\u0012com.zoho.startwithB\u0014DocumentStatusProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{TextBodyProtos.getDescriptor(), TimeProtos.getDescriptor(), Fields.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_startwith_DocumentStatus_descriptor = ((Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0));
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_DocumentStatus_fieldAccessorTable;

    static {
        String[] strArr = new String[]{"Type", "Custom", "ModifiedBy", "Notes", "Time", "Type", "ModifiedBy", "Notes", "Time"};
        internal_static_com_zoho_startwith_DocumentStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_DocumentStatus_descriptor, strArr);
        internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_descriptor = ((Descriptors.Descriptor) internal_static_com_zoho_startwith_DocumentStatus_descriptor.getNestedTypes().get(0));
        String[] customStatusFieldNames = new String[]{"StatusName", "StatusName"};
        internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_descriptor, customStatusFieldNames);
        TextBodyProtos.getDescriptor();
        TimeProtos.getDescriptor();
    }

    private DocumentStatusProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface DocumentStatusOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        DocumentStatus.CustomStatus getCustom(int i);

        int getCustomCount();

        List<DocumentStatus.CustomStatus> getCustomList();

        DocumentStatus.CustomStatusOrBuilder getCustomOrBuilder(int i);

        List<? extends DocumentStatus.CustomStatusOrBuilder> getCustomOrBuilderList();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        String getModifiedBy();

        ByteString getModifiedByBytes();

        TextBodyProtos.TextBody getNotes();

        TextBodyProtos.TextBodyOrBuilder getNotesOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        TimeProtos.Time getTime();

        TimeProtos.TimeOrBuilder getTimeOrBuilder();

        Fields.DocumentStatusField.DocumentStatusType getType();

        int getTypeValue();

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasModifiedBy();

        boolean hasNotes();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasTime();

        boolean hasType();

        boolean isInitialized();
    }

    public static final class DocumentStatus extends GeneratedMessageV3 implements DocumentStatusOrBuilder {
        public static final int CUSTOM_FIELD_NUMBER = 2;
        public static final int MODIFIEDBY_FIELD_NUMBER = 3;
        public static final int NOTES_FIELD_NUMBER = 4;
        public static final int TIME_FIELD_NUMBER = 5;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final DocumentStatus DEFAULT_INSTANCE = new DocumentStatus();
        private static final Parser<DocumentStatus> PARSER = new AbstractParser<DocumentStatus>() {
            public DocumentStatus parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new DocumentStatus(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private List<CustomStatus> custom_;
        private volatile Object modifiedBy_;
        private TextBodyProtos.TextBody notes_;
        private TimeProtos.Time time_;
        private int type_;
        private int bitField0_;
        private byte memoizedIsInitialized;

        private DocumentStatus() {
            this.memoizedIsInitialized = -1;
            this.type_ = 0;
            this.custom_ = Collections.emptyList();
            this.modifiedBy_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_descriptor;
        }

        public static Builder newBuilder(DocumentStatus documentStatus) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(documentStatus);
        }

        public static DocumentStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (DocumentStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static DocumentStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DocumentStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DocumentStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (DocumentStatus) PARSER.parseFrom(byteBuffer);
        }

        public static DocumentStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DocumentStatus) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static DocumentStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (DocumentStatus) PARSER.parseFrom(byteString);
        }

        public static DocumentStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DocumentStatus) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static DocumentStatus parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (DocumentStatus) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static DocumentStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DocumentStatus) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static DocumentStatus parseFrom(InputStream inputStream) throws IOException {
            return (DocumentStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static DocumentStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (DocumentStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DocumentStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DocumentStatus) PARSER.parseFrom(data);
        }

        public static DocumentStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (DocumentStatus) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<DocumentStatus> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            boolean timeEquals;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DocumentStatus)) {
                return super.equals(obj);
            }
            DocumentStatus documentStatus = (DocumentStatus) obj;
            if (hasType() != documentStatus.hasType()) {
                return false;
            }
            if (hasType() && this.type_ != documentStatus.type_) {
                return false;
            }
            if (!getCustomList().equals(documentStatus.getCustomList()) || hasModifiedBy() != documentStatus.hasModifiedBy()) {
                return false;
            }
            if (hasModifiedBy() && !getModifiedBy().equals(documentStatus.getModifiedBy())) {
                return false;
            }
            if (hasNotes() != documentStatus.hasNotes()) {
                return false;
            }
            if (hasNotes() && !getNotes().equals(documentStatus.getNotes())) {
                return false;
            }
            if (hasTime() != documentStatus.hasTime()) {
                return false;
            }
            if (hasTime()) {
                timeEquals = getTime().equals(documentStatus.getTime());
            } else {
                timeEquals = true;
            }
            if (timeEquals && this.unknownFields.equals(documentStatus.unknownFields)) {
                return true;
            }
            return false;
        }

        public CustomStatus getCustom(int i) {
            return this.custom_.get(i);
        }

        public int getCustomCount() {
            return this.custom_.size();
        }

        public List<CustomStatus> getCustomList() {
            return this.custom_;
        }

        public CustomStatusOrBuilder getCustomOrBuilder(int i) {
            return this.custom_.get(i);
        }

        public List<? extends CustomStatusOrBuilder> getCustomOrBuilderList() {
            return this.custom_;
        }

        public DocumentStatus getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public String getModifiedBy() {
            Object obj = this.modifiedBy_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.modifiedBy_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getModifiedByBytes() {
            Object obj = this.modifiedBy_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.modifiedBy_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public TextBodyProtos.TextBody getNotes() {
            TextBodyProtos.TextBody textBody = this.notes_;
            return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
        }

        public TextBodyProtos.TextBodyOrBuilder getNotesOrBuilder() {
            TextBodyProtos.TextBody textBody = this.notes_;
            return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
        }

        public Parser<DocumentStatus> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeEnumSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.type_) + 0 : 0;
            for (int i2 = 0; i2 < this.custom_.size(); i2++) {
                computeEnumSize += CodedOutputStream.computeMessageSize(2, this.custom_.get(i2));
            }
            if ((this.bitField0_ & 2) != 0) {
                computeEnumSize += GeneratedMessageV3.computeStringSize(3, this.modifiedBy_);
            }
            if ((this.bitField0_ & 4) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(4, getNotes());
            }
            if ((this.bitField0_ & 8) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(5, getTime());
            }
            int serializedSize = computeEnumSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public TimeProtos.Time getTime() {
            TimeProtos.Time time = this.time_;
            return time == null ? TimeProtos.Time.getDefaultInstance() : time;
        }

        public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
            TimeProtos.Time time = this.time_;
            return time == null ? TimeProtos.Time.getDefaultInstance() : time;
        }

        public Fields.DocumentStatusField.DocumentStatusType getType() {
            Fields.DocumentStatusField.DocumentStatusType valueOf = Fields.DocumentStatusField.DocumentStatusType.valueOf(this.type_);
            return valueOf == null ? Fields.DocumentStatusField.DocumentStatusType.UNRECOGNIZED : valueOf;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasModifiedBy() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasNotes() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasTime() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasType()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.type_;
            }
            if (getCustomCount() > 0) {
                hashCode = (((hashCode * 37) + 2) * 53) + getCustomList().hashCode();
            }
            if (hasModifiedBy()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getModifiedBy().hashCode();
            }
            if (hasNotes()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getNotes().hashCode();
            }
            if (hasTime()) {
                hashCode = (((hashCode * 37) + 5) * 53) + getTime().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_fieldAccessorTable.ensureFieldAccessorsInitialized(DocumentStatus.class, Builder.class);
            return ensureFieldAccessorsInitialized;
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (!hasNotes() || getNotes().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new DocumentStatus();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            Builder mergeFrom;
            if (this == DEFAULT_INSTANCE) {
                mergeFrom = new Builder();
            } else {
                mergeFrom = new Builder().mergeFrom(this);
            }
            return mergeFrom;
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeInt32(1, this.type_);
            }
            for (int i = 0; i < this.custom_.size(); i++) {
                codedOutputStream.writeMessage(2, this.custom_.get(i));
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 3, this.modifiedBy_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(4, getNotes());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(5, getTime());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        private DocumentStatus(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DocumentStatus(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet defaultInstance = UnknownFieldSet.getDefaultInstance();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 2 marks that custom_ was replaced by a mutable list during parsing.
            int mutableBitField = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                int readEnum = codedInputStream.readEnum();
                                this.bitField0_ |= 1;
                                this.type_ = readEnum;
                                continue;
                            }
                            if (readTag == 18) {
                                if ((mutableBitField & 2) == 0) {
                                    this.custom_ = new ArrayList<>();
                                    mutableBitField = 2;
                                }
                                this.custom_.add(codedInputStream.readMessage(CustomStatus.parser(), extensionRegistryLite));
                                continue;
                            }
                            if (readTag == 26) {
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ = 2 | this.bitField0_;
                                this.modifiedBy_ = readStringRequireUtf8;
                                continue;
                            }
                            if (readTag == 34) {
                                TextBodyProtos.TextBody.Builder notesBuilder = null;
                                if ((this.bitField0_ & 4) != 0) {
                                    notesBuilder = this.notes_.toBuilder();
                                }
                                TextBodyProtos.TextBody textBody = (TextBodyProtos.TextBody) codedInputStream.readMessage(TextBodyProtos.TextBody.parser(), extensionRegistryLite);
                                this.notes_ = textBody;
                                if (notesBuilder != null) {
                                    notesBuilder.mergeFrom(textBody);
                                    this.notes_ = notesBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                continue;
                            }
                            if (readTag == 42) {
                                TimeProtos.Time.Builder timeBuilder = null;
                                if ((this.bitField0_ & 8) != 0) {
                                    timeBuilder = this.time_.toBuilder();
                                }
                                TimeProtos.Time time = (TimeProtos.Time) codedInputStream.readMessage(TimeProtos.Time.parser(), extensionRegistryLite);
                                this.time_ = time;
                                if (timeBuilder != null) {
                                    timeBuilder.mergeFrom(time);
                                    this.time_ = timeBuilder.buildPartial();
                                }
                                this.bitField0_ |= 8;
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    if ((mutableBitField & 2) != 0) {
                        this.custom_ = Collections.unmodifiableList(this.custom_);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutableBitField & 2) != 0) {
                this.custom_ = Collections.unmodifiableList(this.custom_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DocumentStatusOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> customBuilder_;
            private Object modifiedBy_;
            private SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> notesBuilder_;
            private TextBodyProtos.TextBody notes_;
            private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> timeBuilder_;
            private TimeProtos.Time time_;
            private List<CustomStatus> custom_;
            private int type_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_descriptor;
            }

            private RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> getCustomFieldBuilder() {
                if (this.customBuilder_ == null) {
                    this.customBuilder_ = new RepeatedFieldBuilderV3<>(this.custom_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.custom_ = null;
                }
                return this.customBuilder_;
            }

            private SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> getNotesFieldBuilder() {
                if (this.notesBuilder_ == null) {
                    this.notesBuilder_ = new SingleFieldBuilderV3<>(getNotes(), getParentForChildren(), isClean());
                    this.notes_ = null;
                }
                return this.notesBuilder_;
            }

            private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> getTimeFieldBuilder() {
                if (this.timeBuilder_ == null) {
                    this.timeBuilder_ = new SingleFieldBuilderV3<>(getTime(), getParentForChildren(), isClean());
                    this.time_ = null;
                }
                return this.timeBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getCustomFieldBuilder();
                    getNotesFieldBuilder();
                    getTimeFieldBuilder();
                }
            }

            public Builder addAllCustom(Iterable<? extends CustomStatus> iterable) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCustomIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, (List) this.custom_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(iterable);
                }
                return this;
            }

            public Builder addCustom(CustomStatus customStatus) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(customStatus);
                    ensureCustomIsMutable();
                    this.custom_.add(customStatus);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(customStatus);
                }
                return this;
            }

            public CustomStatus.Builder addCustomBuilder() {
                return (CustomStatus.Builder) getCustomFieldBuilder().addBuilder(CustomStatus.getDefaultInstance());
            }

            public Builder clearCustom() {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.custom_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearModifiedBy() {
                this.bitField0_ &= -5;
                this.modifiedBy_ = DocumentStatus.getDefaultInstance().getModifiedBy();
                onChanged();
                return this;
            }

            public Builder clearNotes() {
                if (this.notesBuilder_ == null) {
                    this.notes_ = null;
                    onChanged();
                } else {
                    this.notesBuilder_.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clearTime() {
                if (this.timeBuilder_ == null) {
                    this.time_ = null;
                    onChanged();
                } else {
                    this.timeBuilder_.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
                onChanged();
                return this;
            }

            public CustomStatus getCustom(int i) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.custom_.get(i);
                }
                return (CustomStatus) repeatedFieldBuilderV3.getMessage(i);
            }

            public CustomStatus.Builder getCustomBuilder(int i) {
                return (CustomStatus.Builder) getCustomFieldBuilder().getBuilder(i);
            }

            public List<CustomStatus.Builder> getCustomBuilderList() {
                return getCustomFieldBuilder().getBuilderList();
            }

            public int getCustomCount() {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.custom_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            public List<CustomStatus> getCustomList() {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.custom_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            public CustomStatusOrBuilder getCustomOrBuilder(int i) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.custom_.get(i);
                }
                return (CustomStatusOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends CustomStatusOrBuilder> getCustomOrBuilderList() {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.custom_);
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_descriptor;
            }

            public String getModifiedBy() {
                Object obj = this.modifiedBy_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.modifiedBy_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getModifiedByBytes() {
                Object obj = this.modifiedBy_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.modifiedBy_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public TextBodyProtos.TextBody getNotes() {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> singleFieldBuilderV3 = this.notesBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TextBodyProtos.TextBody textBody = this.notes_;
                    return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
                }
                return (TextBodyProtos.TextBody) singleFieldBuilderV3.getMessage();
            }

            public TextBodyProtos.TextBody.Builder getNotesBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return (TextBodyProtos.TextBody.Builder) getNotesFieldBuilder().getBuilder();
            }

            public TextBodyProtos.TextBodyOrBuilder getNotesOrBuilder() {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> singleFieldBuilderV3 = this.notesBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (TextBodyProtos.TextBodyOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                TextBodyProtos.TextBody textBody = this.notes_;
                return textBody == null ? TextBodyProtos.TextBody.getDefaultInstance() : textBody;
            }

            public TimeProtos.Time getTime() {
                SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> singleFieldBuilderV3 = this.timeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TimeProtos.Time time = this.time_;
                    return time == null ? TimeProtos.Time.getDefaultInstance() : time;
                }
                return (TimeProtos.Time) singleFieldBuilderV3.getMessage();
            }

            public TimeProtos.Time.Builder getTimeBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return (TimeProtos.Time.Builder) getTimeFieldBuilder().getBuilder();
            }

            public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
                SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> singleFieldBuilderV3 = this.timeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (TimeProtos.TimeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                TimeProtos.Time time = this.time_;
                return time == null ? TimeProtos.Time.getDefaultInstance() : time;
            }

            public Fields.DocumentStatusField.DocumentStatusType getType() {
                Fields.DocumentStatusField.DocumentStatusType valueOf = Fields.DocumentStatusField.DocumentStatusType.valueOf(this.type_);
                return valueOf == null ? Fields.DocumentStatusField.DocumentStatusType.UNRECOGNIZED : valueOf;
            }

            public int getTypeValue() {
                return this.type_;
            }

            public boolean hasModifiedBy() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean hasNotes() {
                return (this.bitField0_ & 8) != 0;
            }

            public boolean hasTime() {
                return (this.bitField0_ & 16) != 0;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_fieldAccessorTable.ensureFieldAccessorsInitialized(DocumentStatus.class, Builder.class);
                return ensureFieldAccessorsInitialized;
            }

            public final boolean isInitialized() {
                return !hasNotes() || getNotes().isInitialized();
            }

            public Builder mergeNotes(TextBodyProtos.TextBody textBody) {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> singleFieldBuilderV3 = this.notesBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TextBodyProtos.TextBody textBody2 = this.notes_;
                    if ((this.bitField0_ & 8) == 0 || textBody2 == null || textBody2 == TextBodyProtos.TextBody.getDefaultInstance()) {
                        this.notes_ = textBody;
                    } else {
                        this.notes_ = TextBodyProtos.TextBody.newBuilder(textBody2).mergeFrom(textBody).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(textBody);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeTime(TimeProtos.Time time) {
                SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> singleFieldBuilderV3 = this.timeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TimeProtos.Time time2 = this.time_;
                    if ((this.bitField0_ & 16) == 0 || time2 == null || time2 == TimeProtos.Time.getDefaultInstance()) {
                        this.time_ = time;
                    } else {
                        this.time_ = TimeProtos.Time.newBuilder(time2).mergeFrom(time).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(time);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder removeCustom(int i) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCustomIsMutable();
                    this.custom_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setCustom(int i, CustomStatus customStatus) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(customStatus);
                    ensureCustomIsMutable();
                    this.custom_.set(i, customStatus);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, customStatus);
                }
                return this;
            }

            public Builder setModifiedBy(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 4;
                this.modifiedBy_ = str;
                onChanged();
                return this;
            }

            public Builder setModifiedByBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 4;
                this.modifiedBy_ = byteString;
                onChanged();
                return this;
            }

            public Builder setNotes(TextBodyProtos.TextBody textBody) {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> singleFieldBuilderV3 = this.notesBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(textBody);
                    this.notes_ = textBody;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(textBody);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setNotes(TextBodyProtos.TextBody.Builder builder) {
                SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> singleFieldBuilderV3 = this.notesBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.notes_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setTime(TimeProtos.Time time) {
                SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> singleFieldBuilderV3 = this.timeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(time);
                    this.time_ = time;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(time);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setTime(TimeProtos.Time.Builder builder) {
                SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> singleFieldBuilderV3 = this.timeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.time_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setType(Fields.DocumentStatusField.DocumentStatusType documentStatusType) {
                Objects.requireNonNull(documentStatusType);
                this.bitField0_ |= 1;
                this.type_ = documentStatusType.getNumber();
                onChanged();
                return this;
            }

            public Builder setTypeValue(int i) {
                this.bitField0_ |= 1;
                this.type_ = i;
                onChanged();
                return this;
            }

            private Builder() {
                this.type_ = 0;
                this.custom_ = Collections.emptyList();
                this.modifiedBy_ = "";
                maybeForceBuilderInitialization();
            }

            private void ensureCustomIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.custom_ = new ArrayList<>(this.custom_);
                    this.bitField0_ |= 2;
                }
            }

            public Builder addCustom(CustomStatus.Builder builder) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCustomIsMutable();
                    this.custom_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addCustom(int i, CustomStatus.Builder builder) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCustomIsMutable();
                    this.custom_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder setCustom(int i, CustomStatus.Builder builder) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCustomIsMutable();
                    this.custom_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.type_ = 0;
                this.custom_ = Collections.emptyList();
                this.modifiedBy_ = "";
                maybeForceBuilderInitialization();
            }

            public Builder addCustom(int i, CustomStatus customStatus) {
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(customStatus);
                    ensureCustomIsMutable();
                    this.custom_.add(i, customStatus);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, customStatus);
                }
                return this;
            }

            public CustomStatus.Builder addCustomBuilder(int i) {
                return (CustomStatus.Builder) getCustomFieldBuilder().addBuilder(i, CustomStatus.getDefaultInstance());
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public DocumentStatus build() {
                DocumentStatus buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public DocumentStatus buildPartial() {
                TimeProtos.Time time;
                TextBodyProtos.TextBody textBody;
                DocumentStatus documentStatus = new DocumentStatus(this);
                int fromBitField = this.bitField0_;
                // The builder keeps a bit for the repeated field, the message does not, so later bits shift down.
                int toBitField = (fromBitField & 1) != 0 ? 1 : 0;
                documentStatus.type_ = this.type_;
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.custom_ = Collections.unmodifiableList(this.custom_);
                        this.bitField0_ &= -3;
                    }
                    documentStatus.custom_ = this.custom_;
                } else {
                    documentStatus.custom_ = repeatedFieldBuilderV3.build();
                }
                if ((fromBitField & 4) != 0) {
                    toBitField |= 2;
                }
                documentStatus.modifiedBy_ = this.modifiedBy_;
                if ((fromBitField & 8) != 0) {
                    SingleFieldBuilderV3<TextBodyProtos.TextBody, TextBodyProtos.TextBody.Builder, TextBodyProtos.TextBodyOrBuilder> singleFieldBuilderV3 = this.notesBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        textBody = this.notes_;
                    } else {
                        textBody = (TextBodyProtos.TextBody) singleFieldBuilderV3.build();
                    }
                    documentStatus.notes_ = textBody;
                    toBitField |= 4;
                }
                if ((fromBitField & 16) != 0) {
                    SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> timeFieldBuilder = this.timeBuilder_;
                    if (timeFieldBuilder == null) {
                        time = this.time_;
                    } else {
                        time = (TimeProtos.Time) timeFieldBuilder.build();
                    }
                    documentStatus.time_ = time;
                    toBitField |= 8;
                }
                documentStatus.bitField0_ = toBitField;
                onBuilt();
                return documentStatus;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public DocumentStatus getDefaultInstanceForType() {
                return DocumentStatus.getDefaultInstance();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.bitField0_ &= -2;
                RepeatedFieldBuilderV3<CustomStatus, CustomStatus.Builder, CustomStatusOrBuilder> repeatedFieldBuilderV3 = this.customBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.custom_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                this.modifiedBy_ = "";
                this.bitField0_ &= -5;
                if (this.notesBuilder_ == null) {
                    this.notes_ = null;
                } else {
                    this.notesBuilder_.clear();
                }
                this.bitField0_ &= -9;
                if (this.timeBuilder_ == null) {
                    this.time_ = null;
                } else {
                    this.timeBuilder_.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof DocumentStatus) {
                    return mergeFrom((DocumentStatus) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(DocumentStatus documentStatus) {
                if (documentStatus == DocumentStatus.getDefaultInstance()) {
                    return this;
                }
                if (documentStatus.hasType()) {
                    setTypeValue(documentStatus.getTypeValue());
                }
                if (this.customBuilder_ == null) {
                    if (!documentStatus.custom_.isEmpty()) {
                        if (this.custom_.isEmpty()) {
                            this.custom_ = documentStatus.custom_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureCustomIsMutable();
                            this.custom_.addAll(documentStatus.custom_);
                        }
                        onChanged();
                    }
                } else if (!documentStatus.custom_.isEmpty()) {
                    if (this.customBuilder_.isEmpty()) {
                        this.customBuilder_.dispose();
                        this.customBuilder_ = null;
                        this.custom_ = documentStatus.custom_;
                        this.bitField0_ &= -3;
                        this.customBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getCustomFieldBuilder() : null;
                    } else {
                        this.customBuilder_.addAllMessages(documentStatus.custom_);
                    }
                }
                if (documentStatus.hasModifiedBy()) {
                    this.bitField0_ |= 4;
                    this.modifiedBy_ = documentStatus.modifiedBy_;
                    onChanged();
                }
                if (documentStatus.hasNotes()) {
                    mergeNotes(documentStatus.getNotes());
                }
                if (documentStatus.hasTime()) {
                    mergeTime(documentStatus.getTime());
                }
                mergeUnknownFields(documentStatus.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                DocumentStatus documentStatus = null;
                try {
                    documentStatus = DocumentStatus.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was parsed before the failure.
                    documentStatus = (DocumentStatus) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (documentStatus != null) {
                        mergeFrom(documentStatus);
                    }
                }
                return this;
            }
        }

        public static final class CustomStatus extends GeneratedMessageV3 implements CustomStatusOrBuilder {
            public static final int STATUSNAME_FIELD_NUMBER = 1;
            private static final CustomStatus DEFAULT_INSTANCE = new CustomStatus();
            private static final Parser<CustomStatus> PARSER = new AbstractParser<CustomStatus>() {
                public CustomStatus parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new CustomStatus(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private byte memoizedIsInitialized;
            private volatile Object statusName_;

            private CustomStatus() {
                this.memoizedIsInitialized = -1;
                this.statusName_ = "";
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_descriptor;
            }

            public static Builder newBuilder(CustomStatus customStatus) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(customStatus);
            }

            public static CustomStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (CustomStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static CustomStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (CustomStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static CustomStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (CustomStatus) PARSER.parseFrom(byteBuffer);
            }

            public static CustomStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (CustomStatus) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static CustomStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (CustomStatus) PARSER.parseFrom(byteString);
            }

            public static CustomStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (CustomStatus) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static CustomStatus parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (CustomStatus) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static CustomStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (CustomStatus) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static CustomStatus parseFrom(InputStream inputStream) throws IOException {
                return (CustomStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static CustomStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (CustomStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static CustomStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (CustomStatus) PARSER.parseFrom(data);
            }

            public static CustomStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (CustomStatus) PARSER.parseFrom(data, extensionRegistryLite);
            }

            public static Parser<CustomStatus> parser() {
                return PARSER;
            }

            public boolean equals(Object obj) {
                boolean statusNameEquals;
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof CustomStatus)) {
                    return super.equals(obj);
                }
                CustomStatus customStatus = (CustomStatus) obj;
                if (hasStatusName() != customStatus.hasStatusName()) {
                    return false;
                }
                if (!hasStatusName() || getStatusName().equals(customStatus.getStatusName())) {
                    statusNameEquals = true;
                } else {
                    statusNameEquals = false;
                }
                if (statusNameEquals && this.unknownFields.equals(customStatus.unknownFields)) {
                    return true;
                }
                return false;
            }

            public CustomStatus getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public Parser<CustomStatus> getParserForType() {
                return PARSER;
            }

            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int i2 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    i2 = 0 + GeneratedMessageV3.computeStringSize(1, this.statusName_);
                }
                int serializedSize = i2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            public String getStatusName() {
                Object obj = this.statusName_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.statusName_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getStatusNameBytes() {
                Object obj = this.statusName_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.statusName_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public boolean hasStatusName() {
                return (this.bitField0_ & 1) != 0;
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasStatusName()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getStatusName().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_fieldAccessorTable.ensureFieldAccessorsInitialized(CustomStatus.class, Builder.class);
                return ensureFieldAccessorsInitialized;
            }

            public final boolean isInitialized() {
                byte memoized = this.memoizedIsInitialized;
                if (memoized == 1) {
                    return true;
                }
                if (memoized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new CustomStatus();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public Builder toBuilder() {
                Builder mergeFrom;
                if (this == DEFAULT_INSTANCE) {
                    mergeFrom = new Builder();
                } else {
                    mergeFrom = new Builder().mergeFrom(this);
                }
                return mergeFrom;
            }

            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 1, this.statusName_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            private CustomStatus(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private CustomStatus(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet defaultInstance = UnknownFieldSet.getDefaultInstance();
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                    this.bitField0_ = 1 | this.bitField0_;
                                    this.statusName_ = readStringRequireUtf8;
                                    continue;
                                }
                                if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            e.setUnfinishedMessage(this);
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                            invalidProtocolBufferException.setUnfinishedMessage(this);
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CustomStatusOrBuilder {
                private int bitField0_;
                private Object statusName_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_descriptor;
                }

                private void maybeForceBuilderInitialization() {
                    boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public Builder clearStatusName() {
                    this.bitField0_ &= -2;
                    this.statusName_ = CustomStatus.getDefaultInstance().getStatusName();
                    onChanged();
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_descriptor;
                }

                public String getStatusName() {
                    Object obj = this.statusName_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.statusName_ = stringUtf8;
                    return stringUtf8;
                }

                public ByteString getStatusNameBytes() {
                    Object obj = this.statusName_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.statusName_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public boolean hasStatusName() {
                    return (this.bitField0_ & 1) != 0;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = DocumentStatusProtos.internal_static_com_zoho_startwith_DocumentStatus_CustomStatus_fieldAccessorTable.ensureFieldAccessorsInitialized(CustomStatus.class, Builder.class);
                    return ensureFieldAccessorsInitialized;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder setStatusName(String str) {
                    Objects.requireNonNull(str);
                    this.bitField0_ |= 1;
                    this.statusName_ = str;
                    onChanged();
                    return this;
                }

                public Builder setStatusNameBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 1;
                    this.statusName_ = byteString;
                    onChanged();
                    return this;
                }

                private Builder() {
                    this.statusName_ = "";
                    maybeForceBuilderInitialization();
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                public CustomStatus build() {
                    CustomStatus buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }

                public CustomStatus buildPartial() {
                    CustomStatus customStatus = new CustomStatus(this);
                    int i = (this.bitField0_ & 1) != 0 ? 1 : 0;
                    customStatus.statusName_ = this.statusName_;
                    customStatus.bitField0_ = i;
                    onBuilt();
                    return customStatus;
                }

                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                public CustomStatus getDefaultInstanceForType() {
                    return CustomStatus.getDefaultInstance();
                }

                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                public Builder clear() {
                    super.clear();
                    this.statusName_ = "";
                    this.bitField0_ &= -2;
                    return this;
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public Builder mergeFrom(Message message) {
                    if (message instanceof CustomStatus) {
                        return mergeFrom((CustomStatus) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(CustomStatus customStatus) {
                    if (customStatus == CustomStatus.getDefaultInstance()) {
                        return this;
                    }
                    if (customStatus.hasStatusName()) {
                        this.bitField0_ |= 1;
                        this.statusName_ = customStatus.statusName_;
                        onChanged();
                    }
                    mergeUnknownFields(customStatus.unknownFields);
                    onChanged();
                    return this;
                }

                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    CustomStatus customStatus = null;
                    try {
                        customStatus = CustomStatus.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        // Keep whatever was parsed before the failure.
                        customStatus = (CustomStatus) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (customStatus != null) {
                            mergeFrom(customStatus);
                        }
                    }
                    return this;
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.statusName_ = "";
                    maybeForceBuilderInitialization();
                }
            }

            public static CustomStatus getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }
        }

        public interface CustomStatusOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            Map getAllFields();

            Message getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            String getStatusName();

            ByteString getStatusNameBytes();

            UnknownFieldSet getUnknownFields();

            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasStatusName();

            boolean isInitialized();
        }

        public static DocumentStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
}
