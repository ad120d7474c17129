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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DimensionProtos.Dimension;
import com.zoho.common.DimensionProtos.DimensionOrBuilder;
import com.zoho.common.TimeProtos.Time;
import com.zoho.common.TimeProtos.TimeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MediaPropertiesProtos {
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_MediaProperties_AudioMedia_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_MediaProperties_AudioMedia_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_MediaProperties_RecordMetadata_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_MediaProperties_RecordMetadata_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_MediaProperties_VideoMedia_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_MediaProperties_VideoMedia_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_common_MediaProperties_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_MediaProperties_descriptor;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] strArr = {"Key", "Name", "Format", "Audio", "Video", "Duration", "Type", "RecordInfo", "Key", "Name", "Format", "Audio", "Video", "Duration", "Type", "RecordInfo"};
        String[] strArr2 = {"Format", "Format"};
        String[] strArr3 = {"Format", "Dim", "Format", "Dim"};
        String[] strArr4 = {"Zuid", "UserName", "Date", "Zuid", "UserName", "Date"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001ccommon/mediaproperties.proto\u0012\u000fcom.zoho.common\u001a\u0016common/dimension.proto\u001a\u0011common/time.proto\"\u00df\t\n\u000fMediaProperties\u0012\u0010\n\u0003key\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0011\n\u0004name\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012A\n\u0006format\u0018\u0003 \u0001(\u000e2,.com.zoho.common.MediaProperties.MediaFormatH\u0002\u0088\u0001\u0001\u0012?\n\u0005audio\u0018\u0004 \u0001(\u000b2+.com.zoho.common.MediaProperties.AudioMediaH\u0003\u0088\u0001\u0001\u0012?\n\u0005video\u0018\u0005 \u0001(\u000b2+.com.zoho.common.MediaProperties.VideoMediaH\u0004\u0088\u0001\u0001\u0012\u0015\n\bduration\u0018\u0006 \u0001(\tH\u0005\u0088\u0001\u0001\u0012C\n\u0004type\u0018\u0007 \u0001(\u000e20.com.zoho.common.MediaProperties.MediaInsertTypeH\u0006\u0088\u0001\u0001\u0012H\n\nrecordInfo\u0018\b \u0001(\u000b2/.com.zoho.common.MediaProperties.RecordMetadataH\u0007\u0088\u0001\u0001\u001a\u00bc\u0001\n\nAudioMedia\u0012L\n\u0006format\u0018\u0001 \u0001(\u000e27.com.zoho.common.MediaProperties.AudioMedia.AudioFormatH\0\u0088\u0001\u0001\"U\n\u000bAudioFormat\u0012\u0018\n\u0014UNKNOWN_AUDIO_FORMAT\u0010\0\u0012\u0007\n\u0003MP3\u0010\u0001\u0012\u0007\n\u0003WAV\u0010\u0002\u0012\u0007\n\u0003WMA\u0010\u0003\u0012\b\n\u0004MPEG\u0010\u0004\u0012\u0007\n\u0003M4A\u0010\u0005B\t\n\u0007_format\u001a\u00a1\u0002\n\nVideoMedia\u0012L\n\u0006format\u0018\u0001 \u0001(\u000e27.com.zoho.common.MediaProperties.VideoMedia.VideoFormatH\0\u0088\u0001\u0001\u0012,\n\u0003dim\u0018\u0002 \u0001(\u000b2\u001a.com.zoho.common.DimensionH\u0001\u0088\u0001\u0001\"\u0083\u0001\n\u000bVideoFormat\u0012\u0018\n\u0014UNKNOWN_VIDEO_FORMAT\u0010\0\u0012\u0007\n\u0003MP4\u0010\u0001\u0012\u0007\n\u0003MOV\u0010\u0002\u0012\u0007\n\u0003WMV\u0010\u0003\u0012\u0007\n\u0003AVI\u0010\u0004\u0012\b\n\u0004WEBM\u0010\u0005\u0012\u0007\n\u0003M4V\u0010\u0006\u0012\u0007\n\u0003MKV\u0010\u0007\u0012\b\n\u0004MPEG\u0010\b\u0012\u0007\n\u0003MWV\u0010\t\u0012\u0007\n\u0003MPG\u0010\nB\t\n\u0007_formatB\u0006\n\u0004_dim\u001a\u0083\u0001\n\u000eRecordMetadata\u0012\u0011\n\u0004zuid\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0015\n\buserName\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012(\n\u0004date\u0018\u0003 \u0001(\u000b2\u0015.com.zoho.common.TimeH\u0002\u0088\u0001\u0001B\u0007\n\u0005_zuidB\u000b\n\t_userNameB\u0007\n\u0005_date\"=\n\u000bMediaFormat\u0012\u0018\n\u0014UNKNOWN_MEDIA_FORMAT\u0010\0\u0012\t\n\u0005AUDIO\u0010\u0001\u0012\t\n\u0005VIDEO\u0010\u0002\"?\n\u000fMediaInsertType\u0012\u0010\n\fUNKNOWN_TYPE\u0010\0\u0012\f\n\bUPLOADED\u0010\u0001\u0012\f\n\bRECORDED\u0010\u0002B\u0006\n\u0004_keyB\u0007\n\u0005_nameB\t\n\u0007_formatB\b\n\u0006_audioB\b\n\u0006_videoB\u000b\n\t_durationB\u0007\n\u0005_typeB\r\n\u000b_recordInfoB(\n\u000fcom.zoho.commonB\u0015MediaPropertiesProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{DimensionProtos.getDescriptor(), TimeProtos.getDescriptor()});
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_common_MediaProperties_descriptor = descriptor2;
        internal_static_com_zoho_common_MediaProperties_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, strArr);
        Descriptors.Descriptor descriptor3 = descriptor2.getNestedTypes().get(0);
        internal_static_com_zoho_common_MediaProperties_AudioMedia_descriptor = descriptor3;
        internal_static_com_zoho_common_MediaProperties_AudioMedia_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, strArr2);
        Descriptors.Descriptor descriptor4 = internal_static_com_zoho_common_MediaProperties_descriptor.getNestedTypes().get(1);
        internal_static_com_zoho_common_MediaProperties_VideoMedia_descriptor = descriptor4;
        internal_static_com_zoho_common_MediaProperties_VideoMedia_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, strArr3);
        Descriptors.Descriptor descriptor5 = internal_static_com_zoho_common_MediaProperties_descriptor.getNestedTypes().get(2);
        internal_static_com_zoho_common_MediaProperties_RecordMetadata_descriptor = descriptor5;
        internal_static_com_zoho_common_MediaProperties_RecordMetadata_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor5, strArr4);
        DimensionProtos.getDescriptor();
        TimeProtos.getDescriptor();
    }

    private MediaPropertiesProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface MediaPropertiesOrBuilder extends MessageOrBuilder {
        List<String> findInitializationErrors();

        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        MediaProperties.AudioMedia getAudio();

        MediaProperties.AudioMediaOrBuilder getAudioOrBuilder();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        String getDuration();

        ByteString getDurationBytes();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        MediaProperties.MediaFormat getFormat();

        int getFormatValue();

        String getInitializationErrorString();

        String getKey();

        ByteString getKeyBytes();

        String getName();

        ByteString getNameBytes();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        MediaProperties.RecordMetadata getRecordInfo();

        MediaProperties.RecordMetadataOrBuilder getRecordInfoOrBuilder();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        MediaProperties.MediaInsertType getType();

        int getTypeValue();

        UnknownFieldSet getUnknownFields();

        MediaProperties.VideoMedia getVideo();

        MediaProperties.VideoMediaOrBuilder getVideoOrBuilder();

        boolean hasAudio();

        boolean hasDuration();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasFormat();

        boolean hasKey();

        boolean hasName();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasRecordInfo();

        boolean hasType();

        boolean hasVideo();

        boolean isInitialized();
    }

    public static final class MediaProperties extends GeneratedMessageV3 implements MediaPropertiesOrBuilder {
        public static final int AUDIO_FIELD_NUMBER = 4;
        public static final int DURATION_FIELD_NUMBER = 6;
        public static final int FORMAT_FIELD_NUMBER = 3;
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int RECORDINFO_FIELD_NUMBER = 8;
        public static final int TYPE_FIELD_NUMBER = 7;
        public static final int VIDEO_FIELD_NUMBER = 5;
        private static final MediaProperties DEFAULT_INSTANCE = new MediaProperties();
        private static final Parser<MediaProperties> PARSER = new AbstractParser<MediaProperties>() {
            @Override
            public MediaProperties parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new MediaProperties(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private AudioMedia audio_;
        private int bitField0_;
        private volatile Object duration_;
        private int format_;
        private volatile Object key_;
        private byte memoizedIsInitialized;
        private volatile Object name_;
        private RecordMetadata recordInfo_;
        private int type_;
        private VideoMedia video_;

        public interface AudioMediaOrBuilder extends MessageOrBuilder {
            List<String> findInitializationErrors();

            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            Message getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            AudioMedia.AudioFormat getFormat();

            int getFormatValue();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            UnknownFieldSet getUnknownFields();

            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasFormat();

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean isInitialized();
        }

        public interface RecordMetadataOrBuilder extends MessageOrBuilder {
            List<String> findInitializationErrors();

            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            Time getDate();

            TimeOrBuilder getDateOrBuilder();

            Message getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            UnknownFieldSet getUnknownFields();

            String getUserName();

            ByteString getUserNameBytes();

            String getZuid();

            ByteString getZuidBytes();

            boolean hasDate();

            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasUserName();

            boolean hasZuid();

            boolean isInitialized();
        }

        public interface VideoMediaOrBuilder extends MessageOrBuilder {
            List<String> findInitializationErrors();

            Map<Descriptors.FieldDescriptor, Object> getAllFields();

            Message getDefaultInstanceForType();

            Descriptors.Descriptor getDescriptorForType();

            Dimension getDim();

            DimensionOrBuilder getDimOrBuilder();

            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            VideoMedia.VideoFormat getFormat();

            int getFormatValue();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            UnknownFieldSet getUnknownFields();

            boolean hasDim();

            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasFormat();

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean isInitialized();
        }

        private MediaProperties(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private MediaProperties() {
            this.memoizedIsInitialized = -1;
            this.key_ = "";
            this.name_ = "";
            this.format_ = 0;
            this.duration_ = "";
            this.type_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new MediaProperties();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private MediaProperties(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        String value = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                        this.key_ = value;
                    } else if (readTag == 18) {
                        String value = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 2;
                        this.name_ = value;
                    } else if (readTag == 24) {
                        int readEnum = codedInputStream.readEnum();
                        this.bitField0_ |= 4;
                        this.format_ = readEnum;
                    } else if (readTag == 34) {
                        AudioMedia.Builder builder = (this.bitField0_ & 8) != 0 ? this.audio_.toBuilder() : null;
                        AudioMedia audioMedia = (AudioMedia) codedInputStream.readMessage(AudioMedia.parser(), extensionRegistryLite);
                        this.audio_ = audioMedia;
                        if (builder != null) {
                            builder.mergeFrom(audioMedia);
                            this.audio_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 8;
                    } else if (readTag == 42) {
                        VideoMedia.Builder builder = (this.bitField0_ & 16) != 0 ? this.video_.toBuilder() : null;
                        VideoMedia videoMedia = (VideoMedia) codedInputStream.readMessage(VideoMedia.parser(), extensionRegistryLite);
                        this.video_ = videoMedia;
                        if (builder != null) {
                            builder.mergeFrom(videoMedia);
                            this.video_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 16;
                    } else if (readTag == 50) {
                        String value = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 32;
                        this.duration_ = value;
                    } else if (readTag == 56) {
                        int readEnum = codedInputStream.readEnum();
                        this.bitField0_ |= 64;
                        this.type_ = readEnum;
                    } else if (readTag == 66) {
                        RecordMetadata.Builder builder = (this.bitField0_ & 128) != 0 ? this.recordInfo_.toBuilder() : null;
                        RecordMetadata recordMetadata = (RecordMetadata) codedInputStream.readMessage(RecordMetadata.parser(), extensionRegistryLite);
                        this.recordInfo_ = recordMetadata;
                        if (builder != null) {
                            builder.mergeFrom(recordMetadata);
                            this.recordInfo_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 128;
                    } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                invalidProtocolBufferException.setUnfinishedMessage(this);
                throw invalidProtocolBufferException;
            } finally {
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(MediaProperties.class, Builder.class);
            return fieldAccessorTable;
        }

        public enum MediaInsertType implements ProtocolMessageEnum {
            UNKNOWN_TYPE(0),
            UPLOADED(1),
            RECORDED(2),
            UNRECOGNIZED(-1);

            public static final int RECORDED_VALUE = 2;
            public static final int UNKNOWN_TYPE_VALUE = 0;
            public static final int UPLOADED_VALUE = 1;
            private static final MediaInsertType[] VALUES = values();
            private static final Internal.EnumLiteMap<MediaInsertType> internalValueMap = new Internal.EnumLiteMap<MediaInsertType>() {
                @Override
                public MediaInsertType findValueByNumber(int i) {
                    return MediaInsertType.forNumber(i);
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
            public static MediaInsertType valueOf(int i) {
                return forNumber(i);
            }

            public static MediaInsertType forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_TYPE;
                }
                if (i == 1) {
                    return UPLOADED;
                }
                if (i != 2) {
                    return null;
                }
                return RECORDED;
            }

            public static Internal.EnumLiteMap<MediaInsertType> internalGetValueMap() {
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
                return MediaProperties.getDescriptor().getEnumTypes().get(1);
            }

            public static MediaInsertType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private MediaInsertType(int value) {
                this.value = value;
            }
        }

        public enum MediaFormat implements ProtocolMessageEnum {
            UNKNOWN_MEDIA_FORMAT(0),
            AUDIO(1),
            VIDEO(2),
            UNRECOGNIZED(-1);

            public static final int AUDIO_VALUE = 1;
            public static final int UNKNOWN_MEDIA_FORMAT_VALUE = 0;
            public static final int VIDEO_VALUE = 2;
            private static final MediaFormat[] VALUES = values();
            private static final Internal.EnumLiteMap<MediaFormat> internalValueMap = new Internal.EnumLiteMap<MediaFormat>() {
                @Override
                public MediaFormat findValueByNumber(int i) {
                    return MediaFormat.forNumber(i);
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
            public static MediaFormat valueOf(int i) {
                return forNumber(i);
            }

            public static MediaFormat forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_MEDIA_FORMAT;
                }
                if (i == 1) {
                    return AUDIO;
                }
                if (i != 2) {
                    return null;
                }
                return VIDEO;
            }

            public static Internal.EnumLiteMap<MediaFormat> internalGetValueMap() {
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
                return MediaProperties.getDescriptor().getEnumTypes().get(0);
            }

            public static MediaFormat valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private MediaFormat(int value) {
                this.value = value;
            }
        }

        public static final class AudioMedia extends GeneratedMessageV3 implements AudioMediaOrBuilder {
            public static final int FORMAT_FIELD_NUMBER = 1;
            private static final AudioMedia DEFAULT_INSTANCE = new AudioMedia();
            private static final Parser<AudioMedia> PARSER = new AbstractParser<AudioMedia>() {
                @Override
                public AudioMedia parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new AudioMedia(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private int format_;
            private byte memoizedIsInitialized;

            private AudioMedia(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private AudioMedia() {
                this.memoizedIsInitialized = -1;
                this.format_ = 0;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new AudioMedia();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private AudioMedia(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            this.bitField0_ |= 1;
                            this.format_ = readEnum;
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                } finally {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_AudioMedia_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_AudioMedia_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(AudioMedia.class, Builder.class);
                return fieldAccessorTable;
            }

            public enum AudioFormat implements ProtocolMessageEnum {
                UNKNOWN_AUDIO_FORMAT(0),
                MP3(1),
                WAV(2),
                WMA(3),
                MPEG(4),
                M4A(5),
                UNRECOGNIZED(-1);

                public static final int M4A_VALUE = 5;
                public static final int MP3_VALUE = 1;
                public static final int MPEG_VALUE = 4;
                public static final int UNKNOWN_AUDIO_FORMAT_VALUE = 0;
                public static final int WAV_VALUE = 2;
                public static final int WMA_VALUE = 3;
                private static final AudioFormat[] VALUES = values();
                private static final Internal.EnumLiteMap<AudioFormat> internalValueMap = new Internal.EnumLiteMap<AudioFormat>() {
                    @Override
                    public AudioFormat findValueByNumber(int i) {
                        return AudioFormat.forNumber(i);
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
                public static AudioFormat valueOf(int i) {
                    return forNumber(i);
                }

                public static AudioFormat forNumber(int i) {
                    if (i == 0) {
                        return UNKNOWN_AUDIO_FORMAT;
                    }
                    if (i == 1) {
                        return MP3;
                    }
                    if (i == 2) {
                        return WAV;
                    }
                    if (i == 3) {
                        return WMA;
                    }
                    if (i == 4) {
                        return MPEG;
                    }
                    if (i != 5) {
                        return null;
                    }
                    return M4A;
                }

                public static Internal.EnumLiteMap<AudioFormat> internalGetValueMap() {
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
                    return AudioMedia.getDescriptor().getEnumTypes().get(0);
                }

                public static AudioFormat valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.getType() == getDescriptor()) {
                        return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                private AudioFormat(int value) {
                    this.value = value;
                }
            }

            @Override
            public boolean hasFormat() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public AudioFormat getFormat() {
                AudioFormat valueOf = AudioFormat.valueOf(this.format_);
                if (valueOf == null) {
                    return AudioFormat.UNRECOGNIZED;
                }
                return valueOf;
            }

            @Override
            public int getFormatValue() {
                return this.format_;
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
                    codedOutputStream.writeInt32(1, this.format_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeEnumSize(1, this.format_);
                }
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof AudioMedia)) {
                    return super.equals(obj);
                }
                AudioMedia audioMedia = (AudioMedia) obj;
                if (hasFormat() != audioMedia.hasFormat()) {
                    return false;
                }
                if ((!hasFormat() || this.format_ == audioMedia.format_) && this.unknownFields.equals(audioMedia.unknownFields)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasFormat()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + this.format_;
                }
                hashCode = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode;
                return hashCode;
            }

            public static AudioMedia parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (AudioMedia) PARSER.parseFrom(byteBuffer);
            }

            public static AudioMedia parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (AudioMedia) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static AudioMedia parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (AudioMedia) PARSER.parseFrom(byteString);
            }

            public static AudioMedia parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (AudioMedia) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static AudioMedia parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (AudioMedia) PARSER.parseFrom(data);
            }

            public static AudioMedia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (AudioMedia) PARSER.parseFrom(data, extensionRegistryLite);
            }

            public static AudioMedia parseFrom(InputStream inputStream) throws IOException {
                return (AudioMedia) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static AudioMedia parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (AudioMedia) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static AudioMedia parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (AudioMedia) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static AudioMedia parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (AudioMedia) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static AudioMedia parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (AudioMedia) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static AudioMedia parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (AudioMedia) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(AudioMedia prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AudioMediaOrBuilder {
                private int bitField0_;
                private int format_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_AudioMedia_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_AudioMedia_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(AudioMedia.class, Builder.class);
                    return fieldAccessorTable;
                }

                private Builder() {
                    this.format_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.format_ = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.format_ = 0;
                    this.bitField0_ &= -2;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_AudioMedia_descriptor;
                }

                @Override
                public AudioMedia getDefaultInstanceForType() {
                    return AudioMedia.getDefaultInstance();
                }

                @Override
                public AudioMedia build() {
                    AudioMedia buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public AudioMedia buildPartial() {
                    AudioMedia audioMedia = new AudioMedia(this);
                    int toBits = (this.bitField0_ & 1) != 0 ? 1 : 0;
                    audioMedia.format_ = this.format_;
                    audioMedia.bitField0_ = toBits;
                    onBuilt();
                    return audioMedia;
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof AudioMedia) {
                        return mergeFrom((AudioMedia) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(AudioMedia audioMedia) {
                    if (audioMedia == AudioMedia.getDefaultInstance()) {
                        return this;
                    }
                    if (audioMedia.hasFormat()) {
                        setFormatValue(audioMedia.getFormatValue());
                    }
                    mergeUnknownFields(audioMedia.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    AudioMedia audioMedia = null;
                    try {
                        audioMedia = (AudioMedia) AudioMedia.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        audioMedia = (AudioMedia) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        // Whatever was read, complete or partial, is merged in.
                        if (audioMedia != null) {
                            mergeFrom(audioMedia);
                        }
                    }
                    return this;
                }

                @Override
                public boolean hasFormat() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public AudioFormat getFormat() {
                    AudioFormat valueOf = AudioFormat.valueOf(this.format_);
                    if (valueOf == null) {
                        return AudioFormat.UNRECOGNIZED;
                    }
                    return valueOf;
                }

                @Override
                public int getFormatValue() {
                    return this.format_;
                }

                public Builder setFormat(AudioFormat audioFormat) {
                    Objects.requireNonNull(audioFormat);
                    this.bitField0_ |= 1;
                    this.format_ = audioFormat.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setFormatValue(int value) {
                    this.bitField0_ |= 1;
                    this.format_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearFormat() {
                    this.bitField0_ &= -2;
                    this.format_ = 0;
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
            }

            public static AudioMedia getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public AudioMedia getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<AudioMedia> parser() {
                return PARSER;
            }

            @Override
            public Parser<AudioMedia> getParserForType() {
                return PARSER;
            }
        }

        public static final class VideoMedia extends GeneratedMessageV3 implements VideoMediaOrBuilder {
            public static final int DIM_FIELD_NUMBER = 2;
            public static final int FORMAT_FIELD_NUMBER = 1;
            private static final VideoMedia DEFAULT_INSTANCE = new VideoMedia();
            private static final Parser<VideoMedia> PARSER = new AbstractParser<VideoMedia>() {
                @Override
                public VideoMedia parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new VideoMedia(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private Dimension dim_;
            private int format_;
            private byte memoizedIsInitialized;

            private VideoMedia(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private VideoMedia() {
                this.memoizedIsInitialized = -1;
                this.format_ = 0;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new VideoMedia();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private VideoMedia(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            this.bitField0_ |= 1;
                            this.format_ = readEnum;
                        } else if (readTag == 18) {
                            Dimension.Builder builder = (this.bitField0_ & 2) != 0 ? this.dim_.toBuilder() : null;
                            Dimension dimension = (Dimension) codedInputStream.readMessage(Dimension.parser(), extensionRegistryLite);
                            this.dim_ = dimension;
                            if (builder != null) {
                                builder.mergeFrom(dimension);
                                this.dim_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                } finally {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_VideoMedia_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_VideoMedia_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(VideoMedia.class, Builder.class);
                return fieldAccessorTable;
            }

            public enum VideoFormat implements ProtocolMessageEnum {
                UNKNOWN_VIDEO_FORMAT(0),
                MP4(1),
                MOV(2),
                WMV(3),
                AVI(4),
                WEBM(5),
                M4V(6),
                MKV(7),
                MPEG(8),
                MWV(9),
                MPG(10),
                UNRECOGNIZED(-1);

                public static final int AVI_VALUE = 4;
                public static final int M4V_VALUE = 6;
                public static final int MKV_VALUE = 7;
                public static final int MOV_VALUE = 2;
                public static final int MP4_VALUE = 1;
                public static final int MPEG_VALUE = 8;
                public static final int MPG_VALUE = 10;
                public static final int MWV_VALUE = 9;
                public static final int UNKNOWN_VIDEO_FORMAT_VALUE = 0;
                public static final int WEBM_VALUE = 5;
                public static final int WMV_VALUE = 3;
                private static final VideoFormat[] VALUES = values();
                private static final Internal.EnumLiteMap<VideoFormat> internalValueMap = new Internal.EnumLiteMap<VideoFormat>() {
                    @Override
                    public VideoFormat findValueByNumber(int i) {
                        return VideoFormat.forNumber(i);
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
                public static VideoFormat valueOf(int i) {
                    return forNumber(i);
                }

                public static VideoFormat forNumber(int i) {
                    switch (i) {
                        case 0:
                            return UNKNOWN_VIDEO_FORMAT;
                        case 1:
                            return MP4;
                        case 2:
                            return MOV;
                        case 3:
                            return WMV;
                        case 4:
                            return AVI;
                        case 5:
                            return WEBM;
                        case 6:
                            return M4V;
                        case 7:
                            return MKV;
                        case 8:
                            return MPEG;
                        case 9:
                            return MWV;
                        case 10:
                            return MPG;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<VideoFormat> internalGetValueMap() {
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
                    return VideoMedia.getDescriptor().getEnumTypes().get(0);
                }

                public static VideoFormat valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                    if (enumValueDescriptor.getType() == getDescriptor()) {
                        return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                private VideoFormat(int value) {
                    this.value = value;
                }
            }

            @Override
            public boolean hasFormat() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public VideoFormat getFormat() {
                VideoFormat valueOf = VideoFormat.valueOf(this.format_);
                if (valueOf == null) {
                    return VideoFormat.UNRECOGNIZED;
                }
                return valueOf;
            }

            @Override
            public int getFormatValue() {
                return this.format_;
            }

            @Override
            public boolean hasDim() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public Dimension getDim() {
                Dimension dimension = this.dim_;
                return dimension == null ? Dimension.getDefaultInstance() : dimension;
            }

            @Override
            public DimensionOrBuilder getDimOrBuilder() {
                Dimension dimension = this.dim_;
                return dimension == null ? Dimension.getDefaultInstance() : dimension;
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
                    codedOutputStream.writeInt32(1, this.format_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeMessage(2, getDim());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeEnumSize(1, this.format_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeMessageSize(2, getDim());
                }
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof VideoMedia)) {
                    return super.equals(obj);
                }
                VideoMedia videoMedia = (VideoMedia) obj;
                if (hasFormat() != videoMedia.hasFormat()) {
                    return false;
                }
                if (hasFormat() && this.format_ != videoMedia.format_) {
                    return false;
                }
                if (hasDim() != videoMedia.hasDim()) {
                    return false;
                }
                if (hasDim() && !getDim().equals(videoMedia.getDim())) {
                    return false;
                }
                return this.unknownFields.equals(videoMedia.unknownFields);
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasFormat()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + this.format_;
                }
                if (hasDim()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + getDim().hashCode();
                }
                hashCode = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode;
                return hashCode;
            }

            public static VideoMedia parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (VideoMedia) PARSER.parseFrom(byteBuffer);
            }

            public static VideoMedia parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (VideoMedia) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static VideoMedia parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (VideoMedia) PARSER.parseFrom(byteString);
            }

            public static VideoMedia parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (VideoMedia) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static VideoMedia parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (VideoMedia) PARSER.parseFrom(data);
            }

            public static VideoMedia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (VideoMedia) PARSER.parseFrom(data, extensionRegistryLite);
            }

            public static VideoMedia parseFrom(InputStream inputStream) throws IOException {
                return (VideoMedia) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static VideoMedia parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (VideoMedia) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static VideoMedia parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (VideoMedia) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static VideoMedia parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (VideoMedia) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static VideoMedia parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (VideoMedia) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static VideoMedia parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (VideoMedia) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(VideoMedia prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VideoMediaOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> dimBuilder_;
                private Dimension dim_;
                private int format_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_VideoMedia_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_VideoMedia_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(VideoMedia.class, Builder.class);
                    return fieldAccessorTable;
                }

                private Builder() {
                    this.format_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.format_ = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getDimFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.format_ = 0;
                    int i = this.bitField0_ & -2;
                    this.bitField0_ = i;
                    SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.dim_ = null;
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_VideoMedia_descriptor;
                }

                @Override
                public VideoMedia getDefaultInstanceForType() {
                    return VideoMedia.getDefaultInstance();
                }

                @Override
                public VideoMedia build() {
                    VideoMedia buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public VideoMedia buildPartial() {
                    VideoMedia videoMedia = new VideoMedia(this);
                    int fromBits = this.bitField0_;
                    int toBits = (fromBits & 1) != 0 ? 1 : 0;
                    videoMedia.format_ = this.format_;
                    if ((fromBits & 2) != 0) {
                        SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            videoMedia.dim_ = this.dim_;
                        } else {
                            videoMedia.dim_ = singleFieldBuilderV3.build();
                        }
                        toBits |= 2;
                    }
                    videoMedia.bitField0_ = toBits;
                    onBuilt();
                    return videoMedia;
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof VideoMedia) {
                        return mergeFrom((VideoMedia) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(VideoMedia videoMedia) {
                    if (videoMedia == VideoMedia.getDefaultInstance()) {
                        return this;
                    }
                    if (videoMedia.hasFormat()) {
                        setFormatValue(videoMedia.getFormatValue());
                    }
                    if (videoMedia.hasDim()) {
                        mergeDim(videoMedia.getDim());
                    }
                    mergeUnknownFields(videoMedia.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    VideoMedia videoMedia = null;
                    try {
                        videoMedia = (VideoMedia) VideoMedia.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        videoMedia = (VideoMedia) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        // Whatever was read, complete or partial, is merged in.
                        if (videoMedia != null) {
                            mergeFrom(videoMedia);
                        }
                    }
                    return this;
                }

                @Override
                public boolean hasFormat() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public VideoFormat getFormat() {
                    VideoFormat valueOf = VideoFormat.valueOf(this.format_);
                    if (valueOf == null) {
                        return VideoFormat.UNRECOGNIZED;
                    }
                    return valueOf;
                }

                @Override
                public int getFormatValue() {
                    return this.format_;
                }

                public Builder setFormat(VideoFormat videoFormat) {
                    Objects.requireNonNull(videoFormat);
                    this.bitField0_ |= 1;
                    this.format_ = videoFormat.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setFormatValue(int value) {
                    this.bitField0_ |= 1;
                    this.format_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearFormat() {
                    this.bitField0_ &= -2;
                    this.format_ = 0;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasDim() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public Dimension getDim() {
                    SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Dimension dimension = this.dim_;
                        return dimension == null ? Dimension.getDefaultInstance() : dimension;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public Dimension.Builder getDimBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return getDimFieldBuilder().getBuilder();
                }

                @Override
                public DimensionOrBuilder getDimOrBuilder() {
                    SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    Dimension dimension = this.dim_;
                    return dimension == null ? Dimension.getDefaultInstance() : dimension;
                }

                public Builder setDim(Dimension dimension) {
                    SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(dimension);
                        this.dim_ = dimension;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(dimension);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setDim(Dimension.Builder builder) {
                    SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.dim_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder mergeDim(Dimension dimension) {
                    SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Dimension current = this.dim_;
                        if ((this.bitField0_ & 2) == 0 || current == null || current == Dimension.getDefaultInstance()) {
                            this.dim_ = dimension;
                        } else {
                            this.dim_ = Dimension.newBuilder(this.dim_).mergeFrom(dimension).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(dimension);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder clearDim() {
                    SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.dim_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                private SingleFieldBuilderV3<Dimension, Dimension.Builder, DimensionOrBuilder> getDimFieldBuilder() {
                    if (this.dimBuilder_ == null) {
                        this.dimBuilder_ = new SingleFieldBuilderV3<>(getDim(), getParentForChildren(), isClean());
                        this.dim_ = null;
                    }
                    return this.dimBuilder_;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }
            }

            public static VideoMedia getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public VideoMedia getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<VideoMedia> parser() {
                return PARSER;
            }

            @Override
            public Parser<VideoMedia> getParserForType() {
                return PARSER;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MediaPropertiesOrBuilder {
            private SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> audioBuilder_;
            private AudioMedia audio_;
            private int bitField0_;
            private Object duration_;
            private int format_;
            private Object key_;
            private Object name_;
            private SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> recordInfoBuilder_;
            private RecordMetadata recordInfo_;
            private int type_;
            private SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> videoBuilder_;
            private VideoMedia video_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(MediaProperties.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                this.key_ = "";
                this.name_ = "";
                this.format_ = 0;
                this.duration_ = "";
                this.type_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.key_ = "";
                this.name_ = "";
                this.format_ = 0;
                this.duration_ = "";
                this.type_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getAudioFieldBuilder();
                    getVideoFieldBuilder();
                    getRecordInfoFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.key_ = "";
                this.name_ = "";
                this.format_ = 0;
                this.bitField0_ &= -8;
                SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.audio_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -9;
                SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV32 = this.videoBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.video_ = null;
                } else {
                    singleFieldBuilderV32.clear();
                }
                this.duration_ = "";
                this.type_ = 0;
                this.bitField0_ &= -113;
                SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV33 = this.recordInfoBuilder_;
                if (singleFieldBuilderV33 == null) {
                    this.recordInfo_ = null;
                } else {
                    singleFieldBuilderV33.clear();
                }
                this.bitField0_ &= -129;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_descriptor;
            }

            @Override
            public MediaProperties getDefaultInstanceForType() {
                return MediaProperties.getDefaultInstance();
            }

            @Override
            public MediaProperties build() {
                MediaProperties buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public MediaProperties buildPartial() {
                MediaProperties mediaProperties = new MediaProperties(this);
                int fromBits = this.bitField0_;
                int toBits = (fromBits & 1) != 0 ? 1 : 0;
                mediaProperties.key_ = this.key_;
                if ((fromBits & 2) != 0) {
                    toBits |= 2;
                }
                mediaProperties.name_ = this.name_;
                if ((fromBits & 4) != 0) {
                    toBits |= 4;
                }
                mediaProperties.format_ = this.format_;
                if ((fromBits & 8) != 0) {
                    SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        mediaProperties.audio_ = this.audio_;
                    } else {
                        mediaProperties.audio_ = singleFieldBuilderV3.build();
                    }
                    toBits |= 8;
                }
                if ((fromBits & 16) != 0) {
                    SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV32 = this.videoBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        mediaProperties.video_ = this.video_;
                    } else {
                        mediaProperties.video_ = singleFieldBuilderV32.build();
                    }
                    toBits |= 16;
                }
                if ((fromBits & 32) != 0) {
                    toBits |= 32;
                }
                mediaProperties.duration_ = this.duration_;
                if ((fromBits & 64) != 0) {
                    toBits |= 64;
                }
                mediaProperties.type_ = this.type_;
                if ((fromBits & 128) != 0) {
                    SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV33 = this.recordInfoBuilder_;
                    if (singleFieldBuilderV33 == null) {
                        mediaProperties.recordInfo_ = this.recordInfo_;
                    } else {
                        mediaProperties.recordInfo_ = singleFieldBuilderV33.build();
                    }
                    toBits |= 128;
                }
                mediaProperties.bitField0_ = toBits;
                onBuilt();
                return mediaProperties;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof MediaProperties) {
                    return mergeFrom((MediaProperties) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(MediaProperties mediaProperties) {
                if (mediaProperties == MediaProperties.getDefaultInstance()) {
                    return this;
                }
                if (mediaProperties.hasKey()) {
                    this.bitField0_ |= 1;
                    this.key_ = mediaProperties.key_;
                    onChanged();
                }
                if (mediaProperties.hasName()) {
                    this.bitField0_ |= 2;
                    this.name_ = mediaProperties.name_;
                    onChanged();
                }
                if (mediaProperties.hasFormat()) {
                    setFormatValue(mediaProperties.getFormatValue());
                }
                if (mediaProperties.hasAudio()) {
                    mergeAudio(mediaProperties.getAudio());
                }
                if (mediaProperties.hasVideo()) {
                    mergeVideo(mediaProperties.getVideo());
                }
                if (mediaProperties.hasDuration()) {
                    this.bitField0_ |= 32;
                    this.duration_ = mediaProperties.duration_;
                    onChanged();
                }
                if (mediaProperties.hasType()) {
                    setTypeValue(mediaProperties.getTypeValue());
                }
                if (mediaProperties.hasRecordInfo()) {
                    mergeRecordInfo(mediaProperties.getRecordInfo());
                }
                mergeUnknownFields(mediaProperties.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                MediaProperties mediaProperties = null;
                try {
                    mediaProperties = (MediaProperties) MediaProperties.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    mediaProperties = (MediaProperties) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Whatever was read, complete or partial, is merged in.
                    if (mediaProperties != null) {
                        mergeFrom(mediaProperties);
                    }
                }
                return this;
            }

            @Override
            public boolean hasKey() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getKey() {
                Object obj = this.key_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.key_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getKeyBytes() {
                Object obj = this.key_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.key_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setKey(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 1;
                this.key_ = value;
                onChanged();
                return this;
            }

            public Builder setKeyBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 1;
                this.key_ = byteString;
                onChanged();
                return this;
            }

            public Builder clearKey() {
                this.bitField0_ &= -2;
                this.key_ = MediaProperties.getDefaultInstance().getKey();
                onChanged();
                return this;
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getName() {
                Object obj = this.name_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.name_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getNameBytes() {
                Object obj = this.name_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.name_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.name_ = value;
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 2;
                this.name_ = byteString;
                onChanged();
                return this;
            }

            public Builder clearName() {
                this.bitField0_ &= -3;
                this.name_ = MediaProperties.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            @Override
            public boolean hasFormat() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public MediaFormat getFormat() {
                MediaFormat valueOf = MediaFormat.valueOf(this.format_);
                if (valueOf == null) {
                    return MediaFormat.UNRECOGNIZED;
                }
                return valueOf;
            }

            @Override
            public int getFormatValue() {
                return this.format_;
            }

            public Builder setFormat(MediaFormat mediaFormat) {
                Objects.requireNonNull(mediaFormat);
                this.bitField0_ |= 4;
                this.format_ = mediaFormat.getNumber();
                onChanged();
                return this;
            }

            public Builder setFormatValue(int value) {
                this.bitField0_ |= 4;
                this.format_ = value;
                onChanged();
                return this;
            }

            public Builder clearFormat() {
                this.bitField0_ &= -5;
                this.format_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasAudio() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public AudioMedia getAudio() {
                SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                if (singleFieldBuilderV3 == null) {
                    AudioMedia audioMedia = this.audio_;
                    return audioMedia == null ? AudioMedia.getDefaultInstance() : audioMedia;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public AudioMedia.Builder getAudioBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getAudioFieldBuilder().getBuilder();
            }

            @Override
            public AudioMediaOrBuilder getAudioOrBuilder() {
                SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                AudioMedia audioMedia = this.audio_;
                return audioMedia == null ? AudioMedia.getDefaultInstance() : audioMedia;
            }

            public Builder setAudio(AudioMedia audioMedia) {
                SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(audioMedia);
                    this.audio_ = audioMedia;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(audioMedia);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setAudio(AudioMedia.Builder builder) {
                SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.audio_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeAudio(AudioMedia audioMedia) {
                SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                if (singleFieldBuilderV3 == null) {
                    AudioMedia current = this.audio_;
                    if ((this.bitField0_ & 8) == 0 || current == null || current == AudioMedia.getDefaultInstance()) {
                        this.audio_ = audioMedia;
                    } else {
                        this.audio_ = AudioMedia.newBuilder(this.audio_).mergeFrom(audioMedia).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(audioMedia);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearAudio() {
                SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> singleFieldBuilderV3 = this.audioBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.audio_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            private SingleFieldBuilderV3<AudioMedia, AudioMedia.Builder, AudioMediaOrBuilder> getAudioFieldBuilder() {
                if (this.audioBuilder_ == null) {
                    this.audioBuilder_ = new SingleFieldBuilderV3<>(getAudio(), getParentForChildren(), isClean());
                    this.audio_ = null;
                }
                return this.audioBuilder_;
            }

            @Override
            public boolean hasVideo() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public VideoMedia getVideo() {
                SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV3 = this.videoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    VideoMedia videoMedia = this.video_;
                    return videoMedia == null ? VideoMedia.getDefaultInstance() : videoMedia;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public VideoMedia.Builder getVideoBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return getVideoFieldBuilder().getBuilder();
            }

            @Override
            public VideoMediaOrBuilder getVideoOrBuilder() {
                SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV3 = this.videoBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                VideoMedia videoMedia = this.video_;
                return videoMedia == null ? VideoMedia.getDefaultInstance() : videoMedia;
            }

            public Builder setVideo(VideoMedia videoMedia) {
                SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV3 = this.videoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(videoMedia);
                    this.video_ = videoMedia;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(videoMedia);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setVideo(VideoMedia.Builder builder) {
                SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV3 = this.videoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.video_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder mergeVideo(VideoMedia videoMedia) {
                SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV3 = this.videoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    VideoMedia current = this.video_;
                    if ((this.bitField0_ & 16) == 0 || current == null || current == VideoMedia.getDefaultInstance()) {
                        this.video_ = videoMedia;
                    } else {
                        this.video_ = VideoMedia.newBuilder(this.video_).mergeFrom(videoMedia).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(videoMedia);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder clearVideo() {
                SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> singleFieldBuilderV3 = this.videoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.video_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            private SingleFieldBuilderV3<VideoMedia, VideoMedia.Builder, VideoMediaOrBuilder> getVideoFieldBuilder() {
                if (this.videoBuilder_ == null) {
                    this.videoBuilder_ = new SingleFieldBuilderV3<>(getVideo(), getParentForChildren(), isClean());
                    this.video_ = null;
                }
                return this.videoBuilder_;
            }

            @Override
            public boolean hasDuration() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public String getDuration() {
                Object obj = this.duration_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.duration_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getDurationBytes() {
                Object obj = this.duration_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.duration_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setDuration(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 32;
                this.duration_ = value;
                onChanged();
                return this;
            }

            public Builder setDurationBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 32;
                this.duration_ = byteString;
                onChanged();
                return this;
            }

            public Builder clearDuration() {
                this.bitField0_ &= -33;
                this.duration_ = MediaProperties.getDefaultInstance().getDuration();
                onChanged();
                return this;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public MediaInsertType getType() {
                MediaInsertType valueOf = MediaInsertType.valueOf(this.type_);
                if (valueOf == null) {
                    return MediaInsertType.UNRECOGNIZED;
                }
                return valueOf;
            }

            @Override
            public int getTypeValue() {
                return this.type_;
            }

            public Builder setType(MediaInsertType mediaInsertType) {
                Objects.requireNonNull(mediaInsertType);
                this.bitField0_ |= 64;
                this.type_ = mediaInsertType.getNumber();
                onChanged();
                return this;
            }

            public Builder setTypeValue(int value) {
                this.bitField0_ |= 64;
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -65;
                this.type_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasRecordInfo() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override
            public RecordMetadata getRecordInfo() {
                SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV3 = this.recordInfoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    RecordMetadata recordMetadata = this.recordInfo_;
                    return recordMetadata == null ? RecordMetadata.getDefaultInstance() : recordMetadata;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public RecordMetadata.Builder getRecordInfoBuilder() {
                this.bitField0_ |= 128;
                onChanged();
                return getRecordInfoFieldBuilder().getBuilder();
            }

            @Override
            public RecordMetadataOrBuilder getRecordInfoOrBuilder() {
                SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV3 = this.recordInfoBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                RecordMetadata recordMetadata = this.recordInfo_;
                return recordMetadata == null ? RecordMetadata.getDefaultInstance() : recordMetadata;
            }

            public Builder setRecordInfo(RecordMetadata recordMetadata) {
                SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV3 = this.recordInfoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(recordMetadata);
                    this.recordInfo_ = recordMetadata;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(recordMetadata);
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder setRecordInfo(RecordMetadata.Builder builder) {
                SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV3 = this.recordInfoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.recordInfo_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder mergeRecordInfo(RecordMetadata recordMetadata) {
                SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV3 = this.recordInfoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    RecordMetadata current = this.recordInfo_;
                    if ((this.bitField0_ & 128) == 0 || current == null || current == RecordMetadata.getDefaultInstance()) {
                        this.recordInfo_ = recordMetadata;
                    } else {
                        this.recordInfo_ = RecordMetadata.newBuilder(this.recordInfo_).mergeFrom(recordMetadata).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(recordMetadata);
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearRecordInfo() {
                SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> singleFieldBuilderV3 = this.recordInfoBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.recordInfo_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -129;
                return this;
            }

            private SingleFieldBuilderV3<RecordMetadata, RecordMetadata.Builder, RecordMetadataOrBuilder> getRecordInfoFieldBuilder() {
                if (this.recordInfoBuilder_ == null) {
                    this.recordInfoBuilder_ = new SingleFieldBuilderV3<>(getRecordInfo(), getParentForChildren(), isClean());
                    this.recordInfo_ = null;
                }
                return this.recordInfoBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static final class RecordMetadata extends GeneratedMessageV3 implements RecordMetadataOrBuilder {
            public static final int DATE_FIELD_NUMBER = 3;
            private static final RecordMetadata DEFAULT_INSTANCE = new RecordMetadata();
            private static final Parser<RecordMetadata> PARSER = new AbstractParser<RecordMetadata>() {
                @Override
                public RecordMetadata parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new RecordMetadata(codedInputStream, extensionRegistryLite);
                }
            };
            public static final int USERNAME_FIELD_NUMBER = 2;
            public static final int ZUID_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private Time date_;
            private byte memoizedIsInitialized;
            private volatile Object userName_;
            private volatile Object zuid_;

            private RecordMetadata(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private RecordMetadata() {
                this.memoizedIsInitialized = -1;
                this.zuid_ = "";
                this.userName_ = "";
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new RecordMetadata();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private RecordMetadata(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            String value = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.zuid_ = value;
                        } else if (readTag == 18) {
                            String value = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 2;
                            this.userName_ = value;
                        } else if (readTag == 26) {
                            Time.Builder builder = (this.bitField0_ & 4) != 0 ? this.date_.toBuilder() : null;
                            Time time = (Time) codedInputStream.readMessage(Time.parser(), extensionRegistryLite);
                            this.date_ = time;
                            if (builder != null) {
                                builder.mergeFrom(time);
                                this.date_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                } finally {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_RecordMetadata_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_RecordMetadata_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(RecordMetadata.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public boolean hasZuid() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getZuid() {
                Object obj = this.zuid_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.zuid_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getZuidBytes() {
                Object obj = this.zuid_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.zuid_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public boolean hasUserName() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getUserName() {
                Object obj = this.userName_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.userName_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getUserNameBytes() {
                Object obj = this.userName_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.userName_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public boolean hasDate() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public Time getDate() {
                Time time = this.date_;
                return time == null ? Time.getDefaultInstance() : time;
            }

            @Override
            public TimeOrBuilder getDateOrBuilder() {
                Time time = this.date_;
                return time == null ? Time.getDefaultInstance() : time;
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
                    GeneratedMessageV3.writeString(codedOutputStream, 1, this.zuid_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 2, this.userName_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeMessage(3, getDate());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size += GeneratedMessageV3.computeStringSize(1, this.zuid_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size += GeneratedMessageV3.computeStringSize(2, this.userName_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    size += CodedOutputStream.computeMessageSize(3, getDate());
                }
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof RecordMetadata)) {
                    return super.equals(obj);
                }
                RecordMetadata recordMetadata = (RecordMetadata) obj;
                if (hasZuid() != recordMetadata.hasZuid()) {
                    return false;
                }
                if (hasZuid() && !getZuid().equals(recordMetadata.getZuid())) {
                    return false;
                }
                if (hasUserName() != recordMetadata.hasUserName()) {
                    return false;
                }
                if (hasUserName() && !getUserName().equals(recordMetadata.getUserName())) {
                    return false;
                }
                if (hasDate() != recordMetadata.hasDate()) {
                    return false;
                }
                if (hasDate() && !getDate().equals(recordMetadata.getDate())) {
                    return false;
                }
                return this.unknownFields.equals(recordMetadata.unknownFields);
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasZuid()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + getZuid().hashCode();
                }
                if (hasUserName()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + getUserName().hashCode();
                }
                if (hasDate()) {
                    hashCode = (((hashCode * 37) + 3) * 53) + getDate().hashCode();
                }
                hashCode = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode;
                return hashCode;
            }

            public static RecordMetadata parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (RecordMetadata) PARSER.parseFrom(byteBuffer);
            }

            public static RecordMetadata parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (RecordMetadata) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static RecordMetadata parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (RecordMetadata) PARSER.parseFrom(byteString);
            }

            public static RecordMetadata parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (RecordMetadata) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static RecordMetadata parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (RecordMetadata) PARSER.parseFrom(data);
            }

            public static RecordMetadata parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (RecordMetadata) PARSER.parseFrom(data, extensionRegistryLite);
            }

            public static RecordMetadata parseFrom(InputStream inputStream) throws IOException {
                return (RecordMetadata) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static RecordMetadata parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (RecordMetadata) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static RecordMetadata parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (RecordMetadata) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static RecordMetadata parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (RecordMetadata) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static RecordMetadata parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (RecordMetadata) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static RecordMetadata parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (RecordMetadata) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(RecordMetadata prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RecordMetadataOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> dateBuilder_;
                private Time date_;
                private Object userName_;
                private Object zuid_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_RecordMetadata_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_RecordMetadata_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(RecordMetadata.class, Builder.class);
                    return fieldAccessorTable;
                }

                private Builder() {
                    this.zuid_ = "";
                    this.userName_ = "";
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.zuid_ = "";
                    this.userName_ = "";
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getDateFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.zuid_ = "";
                    int i = this.bitField0_ & -2;
                    this.bitField0_ = i;
                    this.userName_ = "";
                    this.bitField0_ = i & -3;
                    SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.date_ = null;
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return MediaPropertiesProtos.internal_static_com_zoho_common_MediaProperties_RecordMetadata_descriptor;
                }

                @Override
                public RecordMetadata getDefaultInstanceForType() {
                    return RecordMetadata.getDefaultInstance();
                }

                @Override
                public RecordMetadata build() {
                    RecordMetadata buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public RecordMetadata buildPartial() {
                    RecordMetadata recordMetadata = new RecordMetadata(this);
                    int fromBits = this.bitField0_;
                    int toBits = (fromBits & 1) != 0 ? 1 : 0;
                    recordMetadata.zuid_ = this.zuid_;
                    if ((fromBits & 2) != 0) {
                        toBits |= 2;
                    }
                    recordMetadata.userName_ = this.userName_;
                    if ((fromBits & 4) != 0) {
                        SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            recordMetadata.date_ = this.date_;
                        } else {
                            recordMetadata.date_ = singleFieldBuilderV3.build();
                        }
                        toBits |= 4;
                    }
                    recordMetadata.bitField0_ = toBits;
                    onBuilt();
                    return recordMetadata;
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof RecordMetadata) {
                        return mergeFrom((RecordMetadata) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(RecordMetadata recordMetadata) {
                    if (recordMetadata == RecordMetadata.getDefaultInstance()) {
                        return this;
                    }
                    if (recordMetadata.hasZuid()) {
                        this.bitField0_ |= 1;
                        this.zuid_ = recordMetadata.zuid_;
                        onChanged();
                    }
                    if (recordMetadata.hasUserName()) {
                        this.bitField0_ |= 2;
                        this.userName_ = recordMetadata.userName_;
                        onChanged();
                    }
                    if (recordMetadata.hasDate()) {
                        mergeDate(recordMetadata.getDate());
                    }
                    mergeUnknownFields(recordMetadata.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    RecordMetadata recordMetadata = null;
                    try {
                        recordMetadata = (RecordMetadata) RecordMetadata.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        recordMetadata = (RecordMetadata) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        // Whatever was read, complete or partial, is merged in.
                        if (recordMetadata != null) {
                            mergeFrom(recordMetadata);
                        }
                    }
                    return this;
                }

                @Override
                public boolean hasZuid() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public String getZuid() {
                    Object obj = this.zuid_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.zuid_ = stringUtf8;
                    return stringUtf8;
                }

                @Override
                public ByteString getZuidBytes() {
                    Object obj = this.zuid_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.zuid_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public Builder setZuid(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 1;
                    this.zuid_ = value;
                    onChanged();
                    return this;
                }

                public Builder setZuidBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 1;
                    this.zuid_ = byteString;
                    onChanged();
                    return this;
                }

                public Builder clearZuid() {
                    this.bitField0_ &= -2;
                    this.zuid_ = RecordMetadata.getDefaultInstance().getZuid();
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasUserName() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public String getUserName() {
                    Object obj = this.userName_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.userName_ = stringUtf8;
                    return stringUtf8;
                }

                @Override
                public ByteString getUserNameBytes() {
                    Object obj = this.userName_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.userName_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                public Builder setUserName(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 2;
                    this.userName_ = value;
                    onChanged();
                    return this;
                }

                public Builder setUserNameBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 2;
                    this.userName_ = byteString;
                    onChanged();
                    return this;
                }

                public Builder clearUserName() {
                    this.bitField0_ &= -3;
                    this.userName_ = RecordMetadata.getDefaultInstance().getUserName();
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasDate() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public Time getDate() {
                    SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Time time = this.date_;
                        return time == null ? Time.getDefaultInstance() : time;
                    }
                    return singleFieldBuilderV3.getMessage();
                }

                public Time.Builder getDateBuilder() {
                    this.bitField0_ |= 4;
                    onChanged();
                    return getDateFieldBuilder().getBuilder();
                }

                @Override
                public TimeOrBuilder getDateOrBuilder() {
                    SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    Time time = this.date_;
                    return time == null ? Time.getDefaultInstance() : time;
                }

                public Builder setDate(Time time) {
                    SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(time);
                        this.date_ = time;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(time);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder setDate(Time.Builder builder) {
                    SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.date_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder mergeDate(Time time) {
                    SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Time current = this.date_;
                        if ((this.bitField0_ & 4) == 0 || current == null || current == Time.getDefaultInstance()) {
                            this.date_ = time;
                        } else {
                            this.date_ = Time.newBuilder(this.date_).mergeFrom(time).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(time);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder clearDate() {
                    SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> singleFieldBuilderV3 = this.dateBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.date_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                private SingleFieldBuilderV3<Time, Time.Builder, TimeOrBuilder> getDateFieldBuilder() {
                    if (this.dateBuilder_ == null) {
                        this.dateBuilder_ = new SingleFieldBuilderV3<>(getDate(), getParentForChildren(), isClean());
                        this.date_ = null;
                    }
                    return this.dateBuilder_;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }
            }

            public static RecordMetadata getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public RecordMetadata getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<RecordMetadata> parser() {
                return PARSER;
            }

            @Override
            public Parser<RecordMetadata> getParserForType() {
                return PARSER;
            }
        }

        public static MediaProperties getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MediaProperties getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MediaProperties> parser() {
            return PARSER;
        }

        @Override
        public Parser<MediaProperties> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasKey() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getKey() {
            Object obj = this.key_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.key_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getKeyBytes() {
            Object obj = this.key_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.key_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getName() {
            Object obj = this.name_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.name_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getNameBytes() {
            Object obj = this.name_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.name_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasFormat() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public MediaFormat getFormat() {
            MediaFormat valueOf = MediaFormat.valueOf(this.format_);
            if (valueOf == null) {
                return MediaFormat.UNRECOGNIZED;
            }
            return valueOf;
        }

        @Override
        public int getFormatValue() {
            return this.format_;
        }

        @Override
        public boolean hasAudio() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public AudioMedia getAudio() {
            AudioMedia audioMedia = this.audio_;
            return audioMedia == null ? AudioMedia.getDefaultInstance() : audioMedia;
        }

        @Override
        public AudioMediaOrBuilder getAudioOrBuilder() {
            AudioMedia audioMedia = this.audio_;
            return audioMedia == null ? AudioMedia.getDefaultInstance() : audioMedia;
        }

        @Override
        public boolean hasVideo() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public VideoMedia getVideo() {
            VideoMedia videoMedia = this.video_;
            return videoMedia == null ? VideoMedia.getDefaultInstance() : videoMedia;
        }

        @Override
        public VideoMediaOrBuilder getVideoOrBuilder() {
            VideoMedia videoMedia = this.video_;
            return videoMedia == null ? VideoMedia.getDefaultInstance() : videoMedia;
        }

        @Override
        public boolean hasDuration() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public String getDuration() {
            Object obj = this.duration_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.duration_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getDurationBytes() {
            Object obj = this.duration_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.duration_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public MediaInsertType getType() {
            MediaInsertType valueOf = MediaInsertType.valueOf(this.type_);
            if (valueOf == null) {
                return MediaInsertType.UNRECOGNIZED;
            }
            return valueOf;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public boolean hasRecordInfo() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public RecordMetadata getRecordInfo() {
            RecordMetadata recordMetadata = this.recordInfo_;
            return recordMetadata == null ? RecordMetadata.getDefaultInstance() : recordMetadata;
        }

        @Override
        public RecordMetadataOrBuilder getRecordInfoOrBuilder() {
            RecordMetadata recordMetadata = this.recordInfo_;
            return recordMetadata == null ? RecordMetadata.getDefaultInstance() : recordMetadata;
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
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.key_);
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeInt32(3, this.format_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(4, getAudio());
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(5, getVideo());
            }
            if ((this.bitField0_ & 32) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 6, this.duration_);
            }
            if ((this.bitField0_ & 64) != 0) {
                codedOutputStream.writeInt32(7, this.type_);
            }
            if ((this.bitField0_ & 128) != 0) {
                codedOutputStream.writeMessage(8, getRecordInfo());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += GeneratedMessageV3.computeStringSize(1, this.key_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += GeneratedMessageV3.computeStringSize(2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(3, this.format_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeMessageSize(4, getAudio());
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeMessageSize(5, getVideo());
            }
            if ((this.bitField0_ & 32) != 0) {
                size += GeneratedMessageV3.computeStringSize(6, this.duration_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeEnumSize(7, this.type_);
            }
            if ((this.bitField0_ & 128) != 0) {
                size += CodedOutputStream.computeMessageSize(8, getRecordInfo());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MediaProperties)) {
                return super.equals(obj);
            }
            MediaProperties mediaProperties = (MediaProperties) obj;
            if (hasKey() != mediaProperties.hasKey()) {
                return false;
            }
            if (hasKey() && !getKey().equals(mediaProperties.getKey())) {
                return false;
            }
            if (hasName() != mediaProperties.hasName()) {
                return false;
            }
            if (hasName() && !getName().equals(mediaProperties.getName())) {
                return false;
            }
            if (hasFormat() != mediaProperties.hasFormat()) {
                return false;
            }
            if (hasFormat() && this.format_ != mediaProperties.format_) {
                return false;
            }
            if (hasAudio() != mediaProperties.hasAudio()) {
                return false;
            }
            if (hasAudio() && !getAudio().equals(mediaProperties.getAudio())) {
                return false;
            }
            if (hasVideo() != mediaProperties.hasVideo()) {
                return false;
            }
            if (hasVideo() && !getVideo().equals(mediaProperties.getVideo())) {
                return false;
            }
            if (hasDuration() != mediaProperties.hasDuration()) {
                return false;
            }
            if (hasDuration() && !getDuration().equals(mediaProperties.getDuration())) {
                return false;
            }
            if (hasType() != mediaProperties.hasType()) {
                return false;
            }
            if (hasType() && this.type_ != mediaProperties.type_) {
                return false;
            }
            if (hasRecordInfo() != mediaProperties.hasRecordInfo()) {
                return false;
            }
            if (hasRecordInfo() && !getRecordInfo().equals(mediaProperties.getRecordInfo())) {
                return false;
            }
            return this.unknownFields.equals(mediaProperties.unknownFields);
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasKey()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getKey().hashCode();
            }
            if (hasName()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getName().hashCode();
            }
            if (hasFormat()) {
                hashCode = (((hashCode * 37) + 3) * 53) + this.format_;
            }
            if (hasAudio()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getAudio().hashCode();
            }
            if (hasVideo()) {
                hashCode = (((hashCode * 37) + 5) * 53) + getVideo().hashCode();
            }
            if (hasDuration()) {
                hashCode = (((hashCode * 37) + 6) * 53) + getDuration().hashCode();
            }
            if (hasType()) {
                hashCode = (((hashCode * 37) + 7) * 53) + this.type_;
            }
            if (hasRecordInfo()) {
                hashCode = (((hashCode * 37) + 8) * 53) + getRecordInfo().hashCode();
            }
            hashCode = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static MediaProperties parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (MediaProperties) PARSER.parseFrom(byteBuffer);
        }

        public static MediaProperties parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MediaProperties) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static MediaProperties parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (MediaProperties) PARSER.parseFrom(byteString);
        }

        public static MediaProperties parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MediaProperties) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static MediaProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MediaProperties) PARSER.parseFrom(data);
        }

        public static MediaProperties parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MediaProperties) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static MediaProperties parseFrom(InputStream inputStream) throws IOException {
            return (MediaProperties) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static MediaProperties parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MediaProperties) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static MediaProperties parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (MediaProperties) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static MediaProperties parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MediaProperties) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static MediaProperties parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (MediaProperties) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static MediaProperties parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MediaProperties) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MediaProperties prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }
    }
}
