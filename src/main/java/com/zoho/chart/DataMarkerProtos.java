package com.zoho.chart;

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
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.PropertiesProtos.PropertiesOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class DataMarkerProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_chart_DataMarker_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_DataMarker_fieldAccessorTable;

    public static final class DataMarker extends GeneratedMessageV3 implements DataMarkerOrBuilder {
        public static final int PROPS_FIELD_NUMBER = 3;
        private static final DataMarker DEFAULT_INSTANCE = new DataMarker();
        public static final int SIZE_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final Parser<DataMarker> PARSER = new AbstractParser<DataMarker>() {
            public DataMarker parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DataMarker(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int bitField0_;
        private Properties props_;
        private int size_;
        private int type_;

        private DataMarker(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DataMarker() {
            this.memoizedIsInitialized = -1;
            this.type_ = 0;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DataMarker();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private DataMarker(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int rawValue = input.readEnum();
                            this.bitField0_ |= 1;
                            this.type_ = rawValue;
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.size_ = input.readInt32();
                        } else if (tag == 26) {
                            Properties.Builder subBuilder = null;
                            if ((this.bitField0_ & 4) != 0) {
                                subBuilder = this.props_.toBuilder();
                            }
                            Properties properties = (Properties) input.readMessage(Properties.parser(), extensionRegistry);
                            this.props_ = properties;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(properties);
                                this.props_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e2);
                        ex.setUnfinishedMessage(this);
                        throw ex;
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DataMarkerProtos.internal_static_com_zoho_chart_DataMarker_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = DataMarkerProtos.internal_static_com_zoho_chart_DataMarker_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DataMarker.class, Builder.class);
            return table;
        }

        public enum DataMarkerType implements ProtocolMessageEnum {
            NONE(0),
            CIRCLE(1),
            DASH(2),
            DIAMOND(3),
            DOT(4),
            PICTURE(5),
            PLUS(6),
            SQUARE(7),
            STAR(8),
            TRIANGLE(9),
            XMARK(10),
            UNRECOGNIZED(-1);
            
            public static final int CIRCLE_VALUE = 1;
            public static final int DASH_VALUE = 2;
            public static final int DIAMOND_VALUE = 3;
            public static final int DOT_VALUE = 4;
            public static final int NONE_VALUE = 0;
            public static final int PICTURE_VALUE = 5;
            public static final int PLUS_VALUE = 6;
            public static final int SQUARE_VALUE = 7;
            public static final int STAR_VALUE = 8;
            public static final int TRIANGLE_VALUE = 9;
            public static final int XMARK_VALUE = 10;
            private static final Internal.EnumLiteMap<DataMarkerType> internalValueMap = new Internal.EnumLiteMap<DataMarkerType>() {
                public DataMarkerType findValueByNumber(int number) {
                    return DataMarkerType.forNumber(number);
                }
            };
            private static final DataMarkerType[] VALUES = values();
            private final int value;

            @Deprecated
            public static DataMarkerType valueOf(int value2) {
                return forNumber(value2);
            }

            public static DataMarkerType forNumber(int value2) {
                switch (value2) {
                    case 0:
                        return NONE;
                    case 1:
                        return CIRCLE;
                    case 2:
                        return DASH;
                    case 3:
                        return DIAMOND;
                    case 4:
                        return DOT;
                    case 5:
                        return PICTURE;
                    case 6:
                        return PLUS;
                    case 7:
                        return SQUARE;
                    case 8:
                        return STAR;
                    case 9:
                        return TRIANGLE;
                    case 10:
                        return XMARK;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<DataMarkerType> internalGetValueMap() {
                return internalValueMap;
            }

            public final int getNumber() {
                int i = this.value;
                if (i != -1) {
                    return i;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) DataMarker.getDescriptor().getEnumTypes().get(0);
            }

            public static DataMarkerType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    int ordinal = desc.getIndex();
                    if (ordinal == -1) {
                        return UNRECOGNIZED;
                    }
                    return VALUES[ordinal];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private DataMarkerType(int value2) {
                this.value = value2;
            }
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public DataMarkerType getType() {
            DataMarkerType result = DataMarkerType.valueOf(this.type_);
            return result == null ? DataMarkerType.UNRECOGNIZED : result;
        }

        public boolean hasSize() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getSize() {
            return this.size_;
        }

        public boolean hasProps() {
            return (this.bitField0_ & 4) != 0;
        }

        public Properties getProps() {
            Properties properties = this.props_;
            return properties == null ? Properties.getDefaultInstance() : properties;
        }

        public PropertiesOrBuilder getPropsOrBuilder() {
            Properties properties = this.props_;
            return properties == null ? Properties.getDefaultInstance() : properties;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasProps() || getProps().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeInt32(2, this.size_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(3, getProps());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, this.size_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeMessageSize(3, getProps());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DataMarker)) {
                return super.equals(obj);
            }
            DataMarker other = (DataMarker) obj;
            if (hasType() != other.hasType()) {
                return false;
            }
            if ((hasType() && this.type_ != other.type_) || hasSize() != other.hasSize()) {
                return false;
            }
            if ((hasSize() && getSize() != other.getSize()) || hasProps() != other.hasProps()) {
                return false;
            }
            if ((!hasProps() || getProps().equals(other.getProps())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasType()) {
                hash = (((hash * 37) + 1) * 53) + this.type_;
            }
            if (hasSize()) {
                hash = (((hash * 37) + 2) * 53) + getSize();
            }
            if (hasProps()) {
                hash = (((hash * 37) + 3) * 53) + getProps().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static DataMarker parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DataMarker) PARSER.parseFrom(data);
        }

        public static DataMarker parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataMarker) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataMarker parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DataMarker) PARSER.parseFrom(data);
        }

        public static DataMarker parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataMarker) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataMarker parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DataMarker) PARSER.parseFrom(data);
        }

        public static DataMarker parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataMarker) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataMarker parseFrom(InputStream input) throws IOException {
            return (DataMarker) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataMarker parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataMarker) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataMarker parseDelimitedFrom(InputStream input) throws IOException {
            return (DataMarker) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DataMarker parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataMarker) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataMarker parseFrom(CodedInputStream input) throws IOException {
            return (DataMarker) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataMarker parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataMarker) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DataMarker prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<DataMarker> getParserForType() {
            return PARSER;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public DataMarker getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DataMarkerOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> propsBuilder_;
            private Properties props_;
            private int size_;
            private int type_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DataMarkerProtos.internal_static_com_zoho_chart_DataMarker_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = DataMarkerProtos.internal_static_com_zoho_chart_DataMarker_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DataMarker.class, Builder.class);
                return table;
            }

            private Builder() {
                this.type_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.type_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPropsFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.bitField0_ &= -2;
                this.size_ = 0;
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DataMarkerProtos.internal_static_com_zoho_chart_DataMarker_descriptor;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public DataMarker getDefaultInstanceForType_2() {
                return DataMarker.getDefaultInstance();
            }

            public DataMarker build() {
                DataMarker result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public MessageLite build_2() {
                return build();
            }

            public DataMarker buildPartial() {
                DataMarker result = new DataMarker((GeneratedMessageV3.Builder<?>) this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 2) != 0) {
                    result.size_ = this.size_;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.props_ = this.props_;
                    } else {
                        result.props_ = (Properties) singleFieldBuilderV3.build();
                    }
                    to_bitField0_ |= 4;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof DataMarker) {
                    return mergeFrom((DataMarker) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DataMarker other) {
                if (other == DataMarker.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setTypeValue(other.getTypeValue());
                }
                if (other.hasSize()) {
                    setSize(other.getSize());
                }
                if (other.hasProps()) {
                    mergeProps(other.getProps());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasProps() || getProps().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DataMarker parsedMessage = null;
                DataMarker parsedMessage2;
                try {
                    try {
                        parsedMessage2 = (DataMarker) DataMarker.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (DataMarker) e.getUnfinishedMessage();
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

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getTypeValue() {
                return this.type_;
            }

            public Builder setTypeValue(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
                onChanged();
                return this;
            }

            public DataMarkerType getType() {
                DataMarkerType result = DataMarkerType.valueOf(this.type_);
                return result == null ? DataMarkerType.UNRECOGNIZED : result;
            }

            public Builder setType(DataMarkerType value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.type_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSize() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getSize() {
                return this.size_;
            }

            public Builder setSize(int value) {
                this.bitField0_ |= 2;
                this.size_ = value;
                onChanged();
                return this;
            }

            public Builder clearSize() {
                this.bitField0_ &= -3;
                this.size_ = 0;
                onChanged();
                return this;
            }

            public boolean hasProps() {
                return (this.bitField0_ & 4) != 0;
            }

            public Properties getProps() {
                SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Properties properties = this.props_;
                    return properties == null ? Properties.getDefaultInstance() : properties;
                }
                return (Properties) singleFieldBuilderV3.getMessage$1();
            }

            public Builder setProps(Properties value) {
                SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.props_ = value;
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

            public Builder setProps(Properties.Builder builderForValue) {
                SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeProps(Properties value) {
                SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Properties properties = this.props_;
                    if ((this.bitField0_ & 4) == 0 || properties == null || properties == Properties.getDefaultInstance()) {
                        this.props_ = value;
                    } else {
                        this.props_ = Properties.newBuilder(properties).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearProps() {
                SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Properties.Builder getPropsBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (Properties.Builder) getPropsFieldBuilder().getBuilder();
            }

            public PropertiesOrBuilder getPropsOrBuilder() {
                SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Properties properties = this.props_;
                return properties == null ? Properties.getDefaultInstance() : properties;
            }

            private SingleFieldBuilderV3<Properties, Properties.Builder, PropertiesOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new SingleFieldBuilderV3<>(getProps(), getParentForChildren(), isClean());
                    this.props_ = null;
                }
                return this.propsBuilder_;
            }
        }

        public static DataMarker getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DataMarker> parser() {
            return PARSER;
        }
    }

    public interface DataMarkerOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Properties getProps();

        PropertiesOrBuilder getPropsOrBuilder();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        int getSize();

        DataMarker.DataMarkerType getType();

        int getTypeValue();

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasProps();

        boolean hasSize();

        boolean hasType();

        boolean isInitialized();
    }

    private DataMarkerProtos() {
    }

    static {
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016chart/datamarker.proto\u0012\u000ecom.zoho.chart\u001a\u0017shapes/properties.proto\"\u00b9\u0002\n\nDataMarker\u0012<\n\u0004type\u0018\u0001 \u0001(\u000e2).com.zoho.chart.DataMarker.DataMarkerTypeH\u0000\u0088\u0001\u0001\u0012\u0011\n\u0004size\u0018\u0002 \u0001(\u0005H\u0001\u0088\u0001\u0001\u0012/\n\u0005props\u0018\u0003 \u0001(\u000b2\u001b.com.zoho.shapes.PropertiesH\u0002\u0088\u0001\u0001\"\u008c\u0001\n\u000eDataMarkerType\u0012\b\n\u0004NONE\u0010\u0000\u0012\n\n\u0006CIRCLE\u0010\u0001\u0012\b\n\u0004DASH\u0010\u0002\u0012\u000b\n\u0007DIAMOND\u0010\u0003\u0012\u0007\n\u0003DOT\u0010\u0004\u0012\u000b\n\u0007PICTURE\u0010\u0005\u0012\b\n\u0004PLUS\u0010\u0006\u0012\n\n\u0006SQUARE\u0010\u0007\u0012\b\n\u0004STAR\u0010\b\u0012\f\n\bTRIANGLE\u0010\t\u0012\t\n\u0005XMARK\u0010\nB\u0007\n\u0005_typeB\u0007\n\u0005_sizeB\b\n\u0006_propsB\"\n\u000ecom.zoho.chartB\u0010DataMarkerProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{PropertiesProtos.getDescriptor()});
        descriptor = internalBuildGeneratedFileFrom;
        Descriptors.Descriptor messageDescriptor = (Descriptors.Descriptor) internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        internal_static_com_zoho_chart_DataMarker_descriptor = messageDescriptor;
        internal_static_com_zoho_chart_DataMarker_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"Type", "Size", "Props", "Type", "Size", "Props"});
        PropertiesProtos.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
