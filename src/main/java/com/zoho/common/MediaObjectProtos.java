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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MediaObjectProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_MediaObject_BookMark_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_MediaObject_BookMark_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_MediaObject_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_MediaObject_descriptor;

    private MediaObjectProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class MediaObject extends GeneratedMessageV3 implements MediaObjectOrBuilder {
        public static final int AUTOPLAY_FIELD_NUMBER = 5;
        public static final int BOOKMARKS_FIELD_NUMBER = 4;
        public static final int ENDTIME_FIELD_NUMBER = 3;
        public static final int LOOP_FIELD_NUMBER = 6;
        public static final int MEDIAID_FIELD_NUMBER = 1;
        public static final int PLAYINBACKGROUND_FIELD_NUMBER = 9;
        public static final int PLAYINFULLSCREEN_FIELD_NUMBER = 8;
        public static final int REWIND_FIELD_NUMBER = 7;
        public static final int STARTTIME_FIELD_NUMBER = 2;
        private static final MediaObject DEFAULT_INSTANCE;
        private static final Parser<MediaObject> PARSER;
        private static final long serialVersionUID = 0;
        private boolean autoPlay_;
        private List<BookMark> bookMarks_;
        private int bitField0_;
        private boolean playInBackground_;
        private boolean playInFullscreen_;
        private boolean rewind_;
        private boolean loop_;
        private volatile Object mediaId_;
        private TimeProtos.Time endTime_;
        private TimeProtos.Time startTime_;
        private byte memoizedIsInitialized;

        private MediaObject(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        private MediaObject() {
            memoizedIsInitialized = -1;
            mediaId_ = "";
            bookMarks_ = Collections.emptyList();
        }

        private MediaObject(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            bitField0_ |= 1;
                            mediaId_ = s;
                            break;
                        }
                        case 18: {
                            TimeProtos.Time.Builder subBuilder = null;
                            if ((bitField0_ & 2) != 0) {
                                subBuilder = startTime_.toBuilder();
                            }
                            startTime_ = input.readMessage(TimeProtos.Time.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(startTime_);
                                startTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            TimeProtos.Time.Builder subBuilder = null;
                            if ((bitField0_ & 4) != 0) {
                                subBuilder = endTime_.toBuilder();
                            }
                            endTime_ = input.readMessage(TimeProtos.Time.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(endTime_);
                                endTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 34:
                            if ((mutable_bitField0_ & 8) == 0) {
                                bookMarks_ = new ArrayList<BookMark>();
                                mutable_bitField0_ |= 8;
                            }
                            bookMarks_.add(input.readMessage(BookMark.parser(), extensionRegistry));
                            break;
                        case 40:
                            bitField0_ |= 8;
                            autoPlay_ = input.readBool();
                            break;
                        case 48:
                            bitField0_ |= 16;
                            loop_ = input.readBool();
                            break;
                        case 56:
                            bitField0_ |= 32;
                            rewind_ = input.readBool();
                            break;
                        case 64:
                            bitField0_ |= 64;
                            playInFullscreen_ = input.readBool();
                            break;
                        case 72:
                            bitField0_ |= 128;
                            playInBackground_ = input.readBool();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 8) != 0) {
                    bookMarks_ = Collections.unmodifiableList(bookMarks_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_fieldAccessorTable.ensureFieldAccessorsInitialized(MediaObject.class, Builder.class);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new MediaObject();
        }

        @Override
        public boolean hasMediaId() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public String getMediaId() {
            Object ref = mediaId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            mediaId_ = s;
            return s;
        }

        @Override
        public ByteString getMediaIdBytes() {
            Object ref = mediaId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                mediaId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasStartTime() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public TimeProtos.Time getStartTime() {
            return startTime_ == null ? TimeProtos.Time.getDefaultInstance() : startTime_;
        }

        @Override
        public TimeProtos.TimeOrBuilder getStartTimeOrBuilder() {
            return startTime_ == null ? TimeProtos.Time.getDefaultInstance() : startTime_;
        }

        @Override
        public boolean hasEndTime() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public TimeProtos.Time getEndTime() {
            return endTime_ == null ? TimeProtos.Time.getDefaultInstance() : endTime_;
        }

        @Override
        public TimeProtos.TimeOrBuilder getEndTimeOrBuilder() {
            return endTime_ == null ? TimeProtos.Time.getDefaultInstance() : endTime_;
        }

        @Override
        public List<BookMark> getBookMarksList() {
            return bookMarks_;
        }

        @Override
        public List<? extends BookMarkOrBuilder> getBookMarksOrBuilderList() {
            return bookMarks_;
        }

        @Override
        public int getBookMarksCount() {
            return bookMarks_.size();
        }

        @Override
        public BookMark getBookMarks(int index) {
            return bookMarks_.get(index);
        }

        @Override
        public BookMarkOrBuilder getBookMarksOrBuilder(int index) {
            return bookMarks_.get(index);
        }

        @Override
        public boolean hasAutoPlay() {
            return (bitField0_ & 8) != 0;
        }

        @Override
        public boolean getAutoPlay() {
            return autoPlay_;
        }

        @Override
        public boolean hasLoop() {
            return (bitField0_ & 16) != 0;
        }

        @Override
        public boolean getLoop() {
            return loop_;
        }

        @Override
        public boolean hasRewind() {
            return (bitField0_ & 32) != 0;
        }

        @Override
        public boolean getRewind() {
            return rewind_;
        }

        @Override
        public boolean hasPlayInFullscreen() {
            return (bitField0_ & 64) != 0;
        }

        @Override
        public boolean getPlayInFullscreen() {
            return playInFullscreen_;
        }

        @Override
        public boolean hasPlayInBackground() {
            return (bitField0_ & 128) != 0;
        }

        @Override
        public boolean getPlayInBackground() {
            return playInBackground_;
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
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 1, mediaId_);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeMessage(2, getStartTime());
            }
            if ((bitField0_ & 4) != 0) {
                output.writeMessage(3, getEndTime());
            }
            for (int i = 0; i < bookMarks_.size(); ++i) {
                output.writeMessage(4, bookMarks_.get(i));
            }
            if ((bitField0_ & 8) != 0) {
                output.writeBool(5, autoPlay_);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeBool(6, loop_);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeBool(7, rewind_);
            }
            if ((bitField0_ & 64) != 0) {
                output.writeBool(8, playInFullscreen_);
            }
            if ((bitField0_ & 128) != 0) {
                output.writeBool(9, playInBackground_);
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
            if ((bitField0_ & 1) != 0) {
                size += GeneratedMessageV3.computeStringSize(1, mediaId_);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getStartTime());
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getEndTime());
            }
            for (int i = 0; i < bookMarks_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(4, bookMarks_.get(i));
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeBoolSize(5, autoPlay_);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeBoolSize(6, loop_);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputStream.computeBoolSize(7, rewind_);
            }
            if ((bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeBoolSize(8, playInFullscreen_);
            }
            if ((bitField0_ & 128) != 0) {
                size += CodedOutputStream.computeBoolSize(9, playInBackground_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MediaObject)) {
                return super.equals(obj);
            }
            MediaObject other = (MediaObject) obj;
            if (hasMediaId() != other.hasMediaId()) {
                return false;
            }
            if (hasMediaId() && !getMediaId().equals(other.getMediaId())) {
                return false;
            }
            if (hasStartTime() != other.hasStartTime()) {
                return false;
            }
            if (hasStartTime() && !getStartTime().equals(other.getStartTime())) {
                return false;
            }
            if (hasEndTime() != other.hasEndTime()) {
                return false;
            }
            if (hasEndTime() && !getEndTime().equals(other.getEndTime())) {
                return false;
            }
            if (!getBookMarksList().equals(other.getBookMarksList())) {
                return false;
            }
            if (hasAutoPlay() != other.hasAutoPlay()) {
                return false;
            }
            if (hasAutoPlay() && getAutoPlay() != other.getAutoPlay()) {
                return false;
            }
            if (hasLoop() != other.hasLoop()) {
                return false;
            }
            if (hasLoop() && getLoop() != other.getLoop()) {
                return false;
            }
            if (hasRewind() != other.hasRewind()) {
                return false;
            }
            if (hasRewind() && getRewind() != other.getRewind()) {
                return false;
            }
            if (hasPlayInFullscreen() != other.hasPlayInFullscreen()) {
                return false;
            }
            if (hasPlayInFullscreen() && getPlayInFullscreen() != other.getPlayInFullscreen()) {
                return false;
            }
            if (hasPlayInBackground() != other.hasPlayInBackground()) {
                return false;
            }
            if (hasPlayInBackground() && getPlayInBackground() != other.getPlayInBackground()) {
                return false;
            }
            return unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasMediaId()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getMediaId().hashCode();
            }
            if (hasStartTime()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getStartTime().hashCode();
            }
            if (hasEndTime()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + getEndTime().hashCode();
            }
            if (getBookMarksCount() > 0) {
                hash = 37 * hash + 4;
                hash = 53 * hash + getBookMarksList().hashCode();
            }
            if (hasAutoPlay()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + Internal.hashBoolean(getAutoPlay());
            }
            if (hasLoop()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + Internal.hashBoolean(getLoop());
            }
            if (hasRewind()) {
                hash = 37 * hash + 7;
                hash = 53 * hash + Internal.hashBoolean(getRewind());
            }
            if (hasPlayInFullscreen()) {
                hash = 37 * hash + 8;
                hash = 53 * hash + Internal.hashBoolean(getPlayInFullscreen());
            }
            if (hasPlayInBackground()) {
                hash = 37 * hash + 9;
                hash = 53 * hash + Internal.hashBoolean(getPlayInBackground());
            }
            hash = 29 * hash + unknownFields.hashCode();
            return memoizedHashCode = hash;
        }

        public static MediaObject parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MediaObject parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MediaObject parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MediaObject parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MediaObject parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MediaObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MediaObject parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MediaObject parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static MediaObject parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static MediaObject parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static MediaObject parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MediaObject parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MediaObject prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MediaObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MediaObject> parser() {
            return PARSER;
        }

        @Override
        public Parser<MediaObject> getParserForType() {
            return PARSER;
        }

        @Override
        public MediaObject getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new MediaObject();
            PARSER = new AbstractParser<MediaObject>() {
                @Override
                public MediaObject parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new MediaObject(input, extensionRegistry);
                }
            };
        }

        public static final class BookMark extends GeneratedMessageV3 implements BookMarkOrBuilder {
            public static final int DESCRIPTION_FIELD_NUMBER = 3;
            public static final int NAME_FIELD_NUMBER = 2;
            public static final int TIME_FIELD_NUMBER = 1;
            private static final BookMark DEFAULT_INSTANCE;
            private static final Parser<BookMark> PARSER;
            private static final long serialVersionUID = 0;
            private volatile Object name_;
            private volatile Object description_;
            private int bitField0_;
            private TimeProtos.Time time_;
            private byte memoizedIsInitialized;

            private BookMark(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                memoizedIsInitialized = -1;
            }

            private BookMark() {
                memoizedIsInitialized = -1;
                name_ = "";
                description_ = "";
            }

            private BookMark(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                TimeProtos.Time.Builder subBuilder = null;
                                if ((bitField0_ & 1) != 0) {
                                    subBuilder = time_.toBuilder();
                                }
                                time_ = input.readMessage(TimeProtos.Time.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(time_);
                                    time_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 1;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 2;
                                name_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();
                                bitField0_ |= 4;
                                description_ = s;
                                break;
                            }
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_BookMark_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_BookMark_fieldAccessorTable.ensureFieldAccessorsInitialized(BookMark.class, Builder.class);
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new BookMark();
            }

            @Override
            public boolean hasTime() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public TimeProtos.Time getTime() {
                return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
            }

            @Override
            public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
                return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
            }

            @Override
            public boolean hasName() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public String getName() {
                Object ref = name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            }

            @Override
            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public boolean hasDescription() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public String getDescription() {
                Object ref = description_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                description_ = s;
                return s;
            }

            @Override
            public ByteString getDescriptionBytes() {
                Object ref = description_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    description_ = b;
                    return b;
                }
                return (ByteString) ref;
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
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeMessage(1, getTime());
                }
                if ((bitField0_ & 2) != 0) {
                    GeneratedMessageV3.writeString(output, 2, name_);
                }
                if ((bitField0_ & 4) != 0) {
                    GeneratedMessageV3.writeString(output, 3, description_);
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
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeMessageSize(1, getTime());
                }
                if ((bitField0_ & 2) != 0) {
                    size += GeneratedMessageV3.computeStringSize(2, name_);
                }
                if ((bitField0_ & 4) != 0) {
                    size += GeneratedMessageV3.computeStringSize(3, description_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof BookMark)) {
                    return super.equals(obj);
                }
                BookMark other = (BookMark) obj;
                if (hasTime() != other.hasTime()) {
                    return false;
                }
                if (hasTime() && !getTime().equals(other.getTime())) {
                    return false;
                }
                if (hasName() != other.hasName()) {
                    return false;
                }
                if (hasName() && !getName().equals(other.getName())) {
                    return false;
                }
                if (hasDescription() != other.hasDescription()) {
                    return false;
                }
                if (hasDescription() && !getDescription().equals(other.getDescription())) {
                    return false;
                }
                return unknownFields.equals(other.unknownFields);
            }

            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (hasTime()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + getTime().hashCode();
                }
                if (hasName()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + getName().hashCode();
                }
                if (hasDescription()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + getDescription().hashCode();
                }
                hash = 29 * hash + unknownFields.hashCode();
                return memoizedHashCode = hash;
            }

            public static BookMark parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static BookMark parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static BookMark parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static BookMark parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static BookMark parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static BookMark parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static BookMark parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static BookMark parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static BookMark parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static BookMark parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static BookMark parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static BookMark parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(BookMark prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static BookMark getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<BookMark> parser() {
                return PARSER;
            }

            @Override
            public Parser<BookMark> getParserForType() {
                return PARSER;
            }

            @Override
            public BookMark getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            static {
                DEFAULT_INSTANCE = new BookMark();
                PARSER = new AbstractParser<BookMark>() {
                    @Override
                    public BookMark parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                        return new BookMark(input, extensionRegistry);
                    }
                };
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                    implements BookMarkOrBuilder {
                private int bitField0_;
                private Object name_;
                private Object description_;
                private TimeProtos.Time time_;
                private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> timeBuilder_;

                private Builder() {
                    name_ = "";
                    description_ = "";
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    name_ = "";
                    description_ = "";
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_BookMark_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_BookMark_fieldAccessorTable.ensureFieldAccessorsInitialized(BookMark.class, Builder.class);
                }

                private void maybeForceBuilderInitialization() {
                    if (alwaysUseFieldBuilders) {
                        getTimeFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    if (timeBuilder_ == null) {
                        time_ = null;
                    } else {
                        timeBuilder_.clear();
                    }
                    bitField0_ &= ~1;
                    name_ = "";
                    description_ = "";
                    bitField0_ &= ~7;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_BookMark_descriptor;
                }

                @Override
                public BookMark getDefaultInstanceForType() {
                    return BookMark.getDefaultInstance();
                }

                @Override
                public BookMark build() {
                    BookMark result = buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public BookMark buildPartial() {
                    BookMark result = new BookMark(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) != 0) {
                        if (timeBuilder_ == null) {
                            result.time_ = time_;
                        } else {
                            result.time_ = timeBuilder_.build();
                        }
                        to_bitField0_ |= 1;
                    }
                    if ((from_bitField0_ & 2) != 0) {
                        to_bitField0_ |= 2;
                    }
                    result.name_ = name_;
                    if ((from_bitField0_ & 4) != 0) {
                        to_bitField0_ |= 4;
                    }
                    result.description_ = description_;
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
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof BookMark) {
                        return mergeFrom((BookMark) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(BookMark other) {
                    if (other == BookMark.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasTime()) {
                        mergeTime(other.getTime());
                    }
                    if (other.hasName()) {
                        bitField0_ |= 2;
                        name_ = other.name_;
                        onChanged();
                    }
                    if (other.hasDescription()) {
                        bitField0_ |= 4;
                        description_ = other.description_;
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
                    BookMark parsedMessage = null;
                    try {
                        parsedMessage = BookMark.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (BookMark) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public boolean hasTime() {
                    return (bitField0_ & 1) != 0;
                }

                @Override
                public TimeProtos.Time getTime() {
                    if (timeBuilder_ == null) {
                        return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
                    }
                    return timeBuilder_.getMessage();
                }

                public Builder setTime(TimeProtos.Time value) {
                    if (timeBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        time_ = value;
                        onChanged();
                    } else {
                        timeBuilder_.setMessage(value);
                    }
                    bitField0_ |= 1;
                    return this;
                }

                public Builder setTime(TimeProtos.Time.Builder builderForValue) {
                    if (timeBuilder_ == null) {
                        time_ = builderForValue.build();
                        onChanged();
                    } else {
                        timeBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 1;
                    return this;
                }

                public Builder mergeTime(TimeProtos.Time value) {
                    if (timeBuilder_ == null) {
                        if ((bitField0_ & 1) != 0
                                && time_ != null
                                && time_ != TimeProtos.Time.getDefaultInstance()) {
                            time_ = TimeProtos.Time.newBuilder(time_).mergeFrom(value).buildPartial();
                        } else {
                            time_ = value;
                        }
                        onChanged();
                    } else {
                        timeBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 1;
                    return this;
                }

                public Builder clearTime() {
                    if (timeBuilder_ == null) {
                        time_ = null;
                        onChanged();
                    } else {
                        timeBuilder_.clear();
                    }
                    bitField0_ &= ~1;
                    return this;
                }

                public TimeProtos.Time.Builder getTimeBuilder() {
                    bitField0_ |= 1;
                    onChanged();
                    return getTimeFieldBuilder().getBuilder();
                }

                @Override
                public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
                    if (timeBuilder_ != null) {
                        return timeBuilder_.getMessageOrBuilder();
                    }
                    return time_ == null ?
                            TimeProtos.Time.getDefaultInstance() : time_;
                }

                private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> getTimeFieldBuilder() {
                    if (timeBuilder_ == null) {
                        timeBuilder_ = new SingleFieldBuilderV3<>(getTime(), getParentForChildren(), isClean());
                        time_ = null;
                    }
                    return timeBuilder_;
                }

                @Override
                public boolean hasName() {
                    return (bitField0_ & 2) != 0;
                }

                @Override
                public String getName() {
                    Object ref = name_;
                    if (!(ref instanceof String)) {
                        ByteString bs =
                                (ByteString) ref;
                        String s = bs.toStringUtf8();
                        name_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                @Override
                public ByteString getNameBytes() {
                    Object ref = name_;
                    if (ref instanceof String) {
                        ByteString b =
                                ByteString.copyFromUtf8((String) ref);
                        name_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                public Builder setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 2;
                    name_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearName() {
                    bitField0_ &= ~2;
                    name_ = getDefaultInstance().getName();
                    onChanged();
                    return this;
                }

                public Builder setNameBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);
                    bitField0_ |= 2;
                    name_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasDescription() {
                    return (bitField0_ & 4) != 0;
                }

                @Override
                public String getDescription() {
                    Object ref = description_;
                    if (!(ref instanceof String)) {
                        ByteString bs =
                                (ByteString) ref;
                        String s = bs.toStringUtf8();
                        description_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                @Override
                public ByteString getDescriptionBytes() {
                    Object ref = description_;
                    if (ref instanceof String) {
                        ByteString b =
                                ByteString.copyFromUtf8((String) ref);
                        description_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                public Builder setDescription(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 4;
                    description_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearDescription() {
                    bitField0_ &= ~4;
                    description_ = getDefaultInstance().getDescription();
                    onChanged();
                    return this;
                }

                public Builder setDescriptionBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);
                    bitField0_ |= 4;
                    description_ = value;
                    onChanged();
                    return this;
                }
            }
        }

        // The builder keeps its own bit layout: bit 8 marks a mutable bookMarks_ list, so the
        // optional booleans sit one bit higher than in the built message.
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements MediaObjectOrBuilder {
            private boolean autoPlay_;
            private int bitField0_;
            private boolean playInBackground_;
            private boolean playInFullscreen_;
            private boolean rewind_;
            private boolean loop_;
            private Object mediaId_;
            private TimeProtos.Time endTime_;
            private TimeProtos.Time startTime_;
            private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> startTimeBuilder_;
            private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> endTimeBuilder_;
            private List<BookMark> bookMarks_;
            private RepeatedFieldBuilderV3<BookMark, BookMark.Builder, BookMarkOrBuilder> bookMarksBuilder_;

            private Builder() {
                mediaId_ = "";
                bookMarks_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                mediaId_ = "";
                bookMarks_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_fieldAccessorTable.ensureFieldAccessorsInitialized(MediaObject.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                    getStartTimeFieldBuilder();
                    getEndTimeFieldBuilder();
                    getBookMarksFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                mediaId_ = "";
                bitField0_ &= ~1;
                if (startTimeBuilder_ == null) {
                    startTime_ = null;
                } else {
                    startTimeBuilder_.clear();
                }
                bitField0_ &= ~2;
                if (endTimeBuilder_ == null) {
                    endTime_ = null;
                } else {
                    endTimeBuilder_.clear();
                }
                bitField0_ &= ~4;
                if (bookMarksBuilder_ == null) {
                    bookMarks_ = Collections.emptyList();
                    bitField0_ &= ~8;
                } else {
                    bookMarksBuilder_.clear();
                }
                autoPlay_ = false;
                bitField0_ &= ~16;
                loop_ = false;
                bitField0_ &= ~32;
                rewind_ = false;
                bitField0_ &= ~64;
                playInFullscreen_ = false;
                bitField0_ &= ~128;
                playInBackground_ = false;
                bitField0_ &= ~256;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MediaObjectProtos.internal_static_com_zoho_common_MediaObject_descriptor;
            }

            @Override
            public MediaObject getDefaultInstanceForType() {
                return MediaObject.getDefaultInstance();
            }

            @Override
            public MediaObject build() {
                MediaObject result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MediaObject buildPartial() {
                MediaObject result = new MediaObject(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ |= 1;
                }
                result.mediaId_ = mediaId_;
                if ((from_bitField0_ & 2) != 0) {
                    if (startTimeBuilder_ == null) {
                        result.startTime_ = startTime_;
                    } else {
                        result.startTime_ = startTimeBuilder_.build();
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    if (endTimeBuilder_ == null) {
                        result.endTime_ = endTime_;
                    } else {
                        result.endTime_ = endTimeBuilder_.build();
                    }
                    to_bitField0_ |= 4;
                }
                if (bookMarksBuilder_ == null) {
                    if ((bitField0_ & 8) != 0) {
                        bookMarks_ = Collections.unmodifiableList(bookMarks_);
                        bitField0_ &= ~8;
                    }
                    result.bookMarks_ = bookMarks_;
                } else {
                    result.bookMarks_ = bookMarksBuilder_.build();
                }
                if ((from_bitField0_ & 16) != 0) {
                    result.autoPlay_ = autoPlay_;
                    to_bitField0_ |= 8;
                }
                if ((from_bitField0_ & 32) != 0) {
                    result.loop_ = loop_;
                    to_bitField0_ |= 16;
                }
                if ((from_bitField0_ & 64) != 0) {
                    result.rewind_ = rewind_;
                    to_bitField0_ |= 32;
                }
                if ((from_bitField0_ & 128) != 0) {
                    result.playInFullscreen_ = playInFullscreen_;
                    to_bitField0_ |= 64;
                }
                if ((from_bitField0_ & 256) != 0) {
                    result.playInBackground_ = playInBackground_;
                    to_bitField0_ |= 128;
                }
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
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MediaObject) {
                    return mergeFrom((MediaObject) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MediaObject other) {
                if (other == MediaObject.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMediaId()) {
                    bitField0_ |= 1;
                    mediaId_ = other.mediaId_;
                    onChanged();
                }
                if (other.hasStartTime()) {
                    mergeStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    mergeEndTime(other.getEndTime());
                }
                if (bookMarksBuilder_ == null) {
                    if (!other.bookMarks_.isEmpty()) {
                        if (bookMarks_.isEmpty()) {
                            bookMarks_ = other.bookMarks_;
                            bitField0_ &= ~8;
                        } else {
                            ensureBookMarksIsMutable();
                            bookMarks_.addAll(other.bookMarks_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.bookMarks_.isEmpty()) {
                        if (bookMarksBuilder_.isEmpty()) {
                            bookMarksBuilder_.dispose();
                            bookMarksBuilder_ = null;
                            bookMarks_ = other.bookMarks_;
                            bitField0_ &= ~8;
                            bookMarksBuilder_ = alwaysUseFieldBuilders ? getBookMarksFieldBuilder() : null;
                        } else {
                            bookMarksBuilder_.addAllMessages(other.bookMarks_);
                        }
                    }
                }
                if (other.hasAutoPlay()) {
                    setAutoPlay(other.getAutoPlay());
                }
                if (other.hasLoop()) {
                    setLoop(other.getLoop());
                }
                if (other.hasRewind()) {
                    setRewind(other.getRewind());
                }
                if (other.hasPlayInFullscreen()) {
                    setPlayInFullscreen(other.getPlayInFullscreen());
                }
                if (other.hasPlayInBackground()) {
                    setPlayInBackground(other.getPlayInBackground());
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
                MediaObject parsedMessage = null;
                try {
                    parsedMessage = MediaObject.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MediaObject) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasMediaId() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public String getMediaId() {
                Object ref = mediaId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    mediaId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getMediaIdBytes() {
                Object ref = mediaId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    mediaId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setMediaId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                mediaId_ = value;
                onChanged();
                return this;
            }

            public Builder clearMediaId() {
                bitField0_ &= ~1;
                mediaId_ = getDefaultInstance().getMediaId();
                onChanged();
                return this;
            }

            public Builder setMediaIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                bitField0_ |= 1;
                mediaId_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasStartTime() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public TimeProtos.Time getStartTime() {
                if (startTimeBuilder_ == null) {
                    return startTime_ == null ? TimeProtos.Time.getDefaultInstance() : startTime_;
                }
                return startTimeBuilder_.getMessage();
            }

            public Builder setStartTime(TimeProtos.Time value) {
                if (startTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    startTime_ = value;
                    onChanged();
                } else {
                    startTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 2;
                return this;
            }

            public Builder setStartTime(TimeProtos.Time.Builder builderForValue) {
                if (startTimeBuilder_ == null) {
                    startTime_ = builderForValue.build();
                    onChanged();
                } else {
                    startTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 2;
                return this;
            }

            public Builder mergeStartTime(TimeProtos.Time value) {
                if (startTimeBuilder_ == null) {
                    if ((bitField0_ & 2) != 0
                            && startTime_ != null
                            && startTime_ != TimeProtos.Time.getDefaultInstance()) {
                        startTime_ = TimeProtos.Time.newBuilder(startTime_).mergeFrom(value).buildPartial();
                    } else {
                        startTime_ = value;
                    }
                    onChanged();
                } else {
                    startTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 2;
                return this;
            }

            public Builder clearStartTime() {
                if (startTimeBuilder_ == null) {
                    startTime_ = null;
                    onChanged();
                } else {
                    startTimeBuilder_.clear();
                }
                bitField0_ &= ~2;
                return this;
            }

            public TimeProtos.Time.Builder getStartTimeBuilder() {
                bitField0_ |= 2;
                onChanged();
                return getStartTimeFieldBuilder().getBuilder();
            }

            @Override
            public TimeProtos.TimeOrBuilder getStartTimeOrBuilder() {
                if (startTimeBuilder_ != null) {
                    return startTimeBuilder_.getMessageOrBuilder();
                }
                return startTime_ == null ?
                        TimeProtos.Time.getDefaultInstance() : startTime_;
            }

            private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> getStartTimeFieldBuilder() {
                if (startTimeBuilder_ == null) {
                    startTimeBuilder_ = new SingleFieldBuilderV3<>(getStartTime(), getParentForChildren(), isClean());
                    startTime_ = null;
                }
                return startTimeBuilder_;
            }

            @Override
            public boolean hasEndTime() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public TimeProtos.Time getEndTime() {
                if (endTimeBuilder_ == null) {
                    return endTime_ == null ? TimeProtos.Time.getDefaultInstance() : endTime_;
                }
                return endTimeBuilder_.getMessage();
            }

            public Builder setEndTime(TimeProtos.Time value) {
                if (endTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    endTime_ = value;
                    onChanged();
                } else {
                    endTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder setEndTime(TimeProtos.Time.Builder builderForValue) {
                if (endTimeBuilder_ == null) {
                    endTime_ = builderForValue.build();
                    onChanged();
                } else {
                    endTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder mergeEndTime(TimeProtos.Time value) {
                if (endTimeBuilder_ == null) {
                    if ((bitField0_ & 4) != 0
                            && endTime_ != null
                            && endTime_ != TimeProtos.Time.getDefaultInstance()) {
                        endTime_ = TimeProtos.Time.newBuilder(endTime_).mergeFrom(value).buildPartial();
                    } else {
                        endTime_ = value;
                    }
                    onChanged();
                } else {
                    endTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder clearEndTime() {
                if (endTimeBuilder_ == null) {
                    endTime_ = null;
                    onChanged();
                } else {
                    endTimeBuilder_.clear();
                }
                bitField0_ &= ~4;
                return this;
            }

            public TimeProtos.Time.Builder getEndTimeBuilder() {
                bitField0_ |= 4;
                onChanged();
                return getEndTimeFieldBuilder().getBuilder();
            }

            @Override
            public TimeProtos.TimeOrBuilder getEndTimeOrBuilder() {
                if (endTimeBuilder_ != null) {
                    return endTimeBuilder_.getMessageOrBuilder();
                }
                return endTime_ == null ?
                        TimeProtos.Time.getDefaultInstance() : endTime_;
            }

            private SingleFieldBuilderV3<TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> getEndTimeFieldBuilder() {
                if (endTimeBuilder_ == null) {
                    endTimeBuilder_ = new SingleFieldBuilderV3<>(getEndTime(), getParentForChildren(), isClean());
                    endTime_ = null;
                }
                return endTimeBuilder_;
            }

            private void ensureBookMarksIsMutable() {
                if ((bitField0_ & 8) == 0) {
                    bookMarks_ = new ArrayList<BookMark>(bookMarks_);
                    bitField0_ |= 8;
                }
            }

            @Override
            public List<BookMark> getBookMarksList() {
                if (bookMarksBuilder_ == null) {
                    return Collections.unmodifiableList(bookMarks_);
                } else {
                    return bookMarksBuilder_.getMessageList();
                }
            }

            @Override
            public int getBookMarksCount() {
                if (bookMarksBuilder_ == null) {
                    return bookMarks_.size();
                } else {
                    return bookMarksBuilder_.getCount();
                }
            }

            @Override
            public BookMark getBookMarks(int index) {
                if (bookMarksBuilder_ == null) {
                    return bookMarks_.get(index);
                } else {
                    return bookMarksBuilder_.getMessage(index);
                }
            }

            public Builder setBookMarks(int index, BookMark value) {
                if (bookMarksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBookMarksIsMutable();
                    bookMarks_.set(index, value);
                    onChanged();
                } else {
                    bookMarksBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setBookMarks(int index, BookMark.Builder builderForValue) {
                if (bookMarksBuilder_ == null) {
                    ensureBookMarksIsMutable();
                    bookMarks_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    bookMarksBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addBookMarks(BookMark value) {
                if (bookMarksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBookMarksIsMutable();
                    bookMarks_.add(value);
                    onChanged();
                } else {
                    bookMarksBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addBookMarks(int index, BookMark value) {
                if (bookMarksBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBookMarksIsMutable();
                    bookMarks_.add(index, value);
                    onChanged();
                } else {
                    bookMarksBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addBookMarks(BookMark.Builder builderForValue) {
                if (bookMarksBuilder_ == null) {
                    ensureBookMarksIsMutable();
                    bookMarks_.add(builderForValue.build());
                    onChanged();
                } else {
                    bookMarksBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addBookMarks(int index, BookMark.Builder builderForValue) {
                if (bookMarksBuilder_ == null) {
                    ensureBookMarksIsMutable();
                    bookMarks_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    bookMarksBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllBookMarks(Iterable<? extends BookMark> values) {
                if (bookMarksBuilder_ == null) {
                    ensureBookMarksIsMutable();
                    AbstractMessageLite.Builder.addAll(values, bookMarks_);
                    onChanged();
                } else {
                    bookMarksBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearBookMarks() {
                if (bookMarksBuilder_ == null) {
                    bookMarks_ = Collections.emptyList();
                    bitField0_ &= ~8;
                    onChanged();
                } else {
                    bookMarksBuilder_.clear();
                }
                return this;
            }

            public Builder removeBookMarks(int index) {
                if (bookMarksBuilder_ == null) {
                    ensureBookMarksIsMutable();
                    bookMarks_.remove(index);
                    onChanged();
                } else {
                    bookMarksBuilder_.remove(index);
                }
                return this;
            }

            public BookMark.Builder getBookMarksBuilder(int index) {
                return getBookMarksFieldBuilder().getBuilder(index);
            }

            @Override
            public BookMarkOrBuilder getBookMarksOrBuilder(int index) {
                if (bookMarksBuilder_ == null) {
                    return bookMarks_.get(index);
                } else {
                    return bookMarksBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends BookMarkOrBuilder> getBookMarksOrBuilderList() {
                if (bookMarksBuilder_ != null) {
                    return bookMarksBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(bookMarks_);
                }
            }

            public BookMark.Builder addBookMarksBuilder() {
                return getBookMarksFieldBuilder().addBuilder(BookMark.getDefaultInstance());
            }

            public BookMark.Builder addBookMarksBuilder(int index) {
                return getBookMarksFieldBuilder().addBuilder(index, BookMark.getDefaultInstance());
            }

            public List<BookMark.Builder> getBookMarksBuilderList() {
                return getBookMarksFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<BookMark, BookMark.Builder, BookMarkOrBuilder> getBookMarksFieldBuilder() {
                if (bookMarksBuilder_ == null) {
                    bookMarksBuilder_ = new RepeatedFieldBuilderV3<>(bookMarks_, (bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    bookMarks_ = null;
                }
                return bookMarksBuilder_;
            }

            @Override
            public boolean hasAutoPlay() {
                return (bitField0_ & 16) != 0;
            }

            @Override
            public boolean getAutoPlay() {
                return autoPlay_;
            }

            public Builder setAutoPlay(boolean value) {
                bitField0_ |= 16;
                autoPlay_ = value;
                onChanged();
                return this;
            }

            public Builder clearAutoPlay() {
                bitField0_ &= ~16;
                autoPlay_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLoop() {
                return (bitField0_ & 32) != 0;
            }

            @Override
            public boolean getLoop() {
                return loop_;
            }

            public Builder setLoop(boolean value) {
                bitField0_ |= 32;
                loop_ = value;
                onChanged();
                return this;
            }

            public Builder clearLoop() {
                bitField0_ &= ~32;
                loop_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasRewind() {
                return (bitField0_ & 64) != 0;
            }

            @Override
            public boolean getRewind() {
                return rewind_;
            }

            public Builder setRewind(boolean value) {
                bitField0_ |= 64;
                rewind_ = value;
                onChanged();
                return this;
            }

            public Builder clearRewind() {
                bitField0_ &= ~64;
                rewind_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPlayInFullscreen() {
                return (bitField0_ & 128) != 0;
            }

            @Override
            public boolean getPlayInFullscreen() {
                return playInFullscreen_;
            }

            public Builder setPlayInFullscreen(boolean value) {
                bitField0_ |= 128;
                playInFullscreen_ = value;
                onChanged();
                return this;
            }

            public Builder clearPlayInFullscreen() {
                bitField0_ &= ~128;
                playInFullscreen_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPlayInBackground() {
                return (bitField0_ & 256) != 0;
            }

            @Override
            public boolean getPlayInBackground() {
                return playInBackground_;
            }

            public Builder setPlayInBackground(boolean value) {
                bitField0_ |= 256;
                playInBackground_ = value;
                onChanged();
                return this;
            }

            public Builder clearPlayInBackground() {
                bitField0_ &= ~256;
                playInBackground_ = false;
                onChanged();
                return this;
            }
        }

        public interface BookMarkOrBuilder extends MessageOrBuilder {
            boolean hasOneof(Descriptors.OneofDescriptor p0);

            Object getRepeatedField(Descriptors.FieldDescriptor p0, int p1);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor p0);

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor p0);

            List<String> findInitializationErrors();

            boolean hasTime();

            TimeProtos.Time getTime();

            TimeProtos.TimeOrBuilder getTimeOrBuilder();

            boolean hasName();

            String getName();

            ByteString getNameBytes();

            boolean hasDescription();

            String getDescription();

            ByteString getDescriptionBytes();

            Descriptors.Descriptor getDescriptorForType();

            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            boolean hasField(Descriptors.FieldDescriptor p0);

            Object getField(Descriptors.FieldDescriptor p0);

            Message getDefaultInstanceForType();

            String getInitializationErrorString();

            boolean isInitialized();

            UnknownFieldSet getUnknownFields();
        }
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom
                (new String[]{"\n\u0018common/mediaobject.proto\u0012\u000fcom.zoho.common\u001a\u0011common/time.proto\"\u00ad\u0004\n\u000bMediaObject\u0012\u0014\n\u0007mediaId\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u0012-\n\tstartTime\u0018\u0002 \u0001(\u000b2\u0015.com.zoho.common.TimeH\u0001\u0088\u0001\u0001\u0012+\n\u0007endTime\u0018\u0003 \u0001(\u000b2\u0015.com.zoho.common.TimeH\u0002\u0088\u0001\u0001\u00128\n\tbookMarks\u0018\u0004 \u0003(\u000b2%.com.zoho.common.MediaObject.BookMark\u0012\u0015\n\bautoPlay\u0018\u0005 \u0001(\bH\u0003\u0088\u0001\u0001\u0012\u0011\n\u0004loop\u0018\u0006 \u0001(\bH\u0004\u0088\u0001\u0001\u0012\u0013\n\u0006rewind\u0018\u0007" +
                        " \u0001(\bH\u0005\u0088\u0001\u0001\u0012\u001d\n\u0010playInFullscreen\u0018\b \u0001(\bH\u0006\u0088\u0001\u0001\u0012\u001d\n\u0010playInBackground\u0018\t \u0001(\bH\u0007\u0088\u0001\u0001\u001a\u0083\u0001\n\bBookMark\u0012(\n\u0004time\u0018\u0001 \u0001(\u000b2\u0015.com.zoho.common.TimeH\u0000\u0088\u0001\u0001\u0012\u0011\n\u0004name\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012\u0018\n\u000bdescription\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001B\u0007\n\u0005_timeB\u0007\n\u0005_nameB\u000e\n\f_descriptionB\n\n\b_mediaIdB\f\n\n_startTimeB\n\n\b" +
                        "_endTimeB\u000b\n\t_autoPlayB\u0007\n\u0005_loopB\t\n\u0007_rewindB\u0013\n\u0011_playInFullscreenB\u0013\n\u0011_playInBackgroundB$\n\u000fcom.zoho.commonB\u0011MediaObjectProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{
                        TimeProtos.getDescriptor()
                });
        internal_static_com_zoho_common_MediaObject_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_common_MediaObject_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_MediaObject_descriptor,
                        new String[]{"MediaId", "StartTime", "EndTime", "BookMarks", "AutoPlay", "Loop", "Rewind", "PlayInFullscreen", "PlayInBackground", "MediaId", "StartTime", "EndTime", "AutoPlay", "Loop", "Rewind", "PlayInFullscreen", "PlayInBackground"});
        internal_static_com_zoho_common_MediaObject_BookMark_descriptor = internal_static_com_zoho_common_MediaObject_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_common_MediaObject_BookMark_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_common_MediaObject_BookMark_descriptor,
                        new String[]{"Time", "Name", "Description", "Time", "Name", "Description"});
        TimeProtos.getDescriptor();
    }

    public interface MediaObjectOrBuilder extends MessageOrBuilder {
        boolean hasOneof(Descriptors.OneofDescriptor p0);

        Object getRepeatedField(Descriptors.FieldDescriptor p0, int p1);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor p0);

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor p0);

        List<String> findInitializationErrors();

        boolean hasMediaId();

        String getMediaId();

        ByteString getMediaIdBytes();

        boolean hasStartTime();

        TimeProtos.Time getStartTime();

        TimeProtos.TimeOrBuilder getStartTimeOrBuilder();

        boolean hasEndTime();

        TimeProtos.Time getEndTime();

        TimeProtos.TimeOrBuilder getEndTimeOrBuilder();

        List<MediaObject.BookMark> getBookMarksList();

        MediaObject.BookMark getBookMarks(int p0);

        int getBookMarksCount();

        List<? extends MediaObject.BookMarkOrBuilder> getBookMarksOrBuilderList();

        MediaObject.BookMarkOrBuilder getBookMarksOrBuilder(int p0);

        boolean hasAutoPlay();

        boolean getAutoPlay();

        boolean hasLoop();

        boolean getLoop();

        boolean hasRewind();

        boolean getRewind();

        boolean hasPlayInFullscreen();

        boolean getPlayInFullscreen();

        boolean hasPlayInBackground();

        boolean getPlayInBackground();

        Descriptors.Descriptor getDescriptorForType();

        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        boolean hasField(Descriptors.FieldDescriptor p0);

        Object getField(Descriptors.FieldDescriptor p0);

        Message getDefaultInstanceForType();

        String getInitializationErrorString();

        boolean isInitialized();

        UnknownFieldSet getUnknownFields();
    }
}
