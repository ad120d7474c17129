package com.zoho.show.settings;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class GridsProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_show_settings_Grids_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_settings_Grids_fieldAccessorTable;

    static {
        GridsProtos.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\u0019show/settings/grids.proto\u0012\u0016com.zoho.show.settings\"-\n\u0005Grids\u0012\u0011\n\u0005space\u0018\u0001 \u0002(\u0005:\u000296\u0012\u0011\n\u0006points\u0018\u0002 \u0002(\u0005:\u00018B%\n\u0016com.zoho.show.settingsB\u000bGridsProtos" }, new Descriptors.FileDescriptor[0]);
        internal_static_com_zoho_show_settings_Grids_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_show_settings_Grids_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_settings_Grids_descriptor, new String[] { "Space", "Points" });
    }

    private GridsProtos(){}
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return GridsProtos.descriptor;
    }

    public interface GridsOrBuilder extends MessageOrBuilder {
        boolean hasSpace();

        int getSpace();

        boolean hasPoints();

        int getPoints();

        List findInitializationErrors();

        Map getAllFields();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();
    }

    public static final class Grids extends GeneratedMessageV3 implements GridsOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int SPACE_FIELD_NUMBER = 1;
        private int space_;
        public static final int POINTS_FIELD_NUMBER = 2;
        private int points_;
        private byte memoizedIsInitialized = -1;
        private static final Grids DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<Grids> PARSER;

        public boolean hasSpace() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        public int getSpace() {
            return this.space_;
        }

        public boolean hasPoints() {
            return (this.bitField0_ & 0x2) != 0x0;
        }

        public int getPoints() {
            return this.points_;
        }

        private Grids(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Grids() {
            this.space_ = 96;
            this.points_ = 8;
        }

        public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Grids();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Grids(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            int done = 0;
            try {
                while (done == 0) {
                    final int tag = codedInputStream.readTag();
                    switch (tag) {
                        case 0: {
                            done = 1;
                            break;
                        }
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.space_ = codedInputStream.readInt32();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.points_ = codedInputStream.readInt32();
                            break;
                        }
                        default: {
                            if (!this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = 1;
                                continue;
                            }
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            }
            catch (IOException e) {
                final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
            finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GridsProtos.internal_static_com_zoho_show_settings_Grids_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GridsProtos.internal_static_com_zoho_show_settings_Grids_fieldAccessorTable.ensureFieldAccessorsInitialized(Grids.class, Builder.class);
        }

        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            if (!this.hasSpace()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasPoints()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                codedOutputStream.writeInt32(1, this.space_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                codedOutputStream.writeInt32(2, this.points_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int n = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                n += CodedOutputStream.computeInt32Size(1, this.space_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                n += CodedOutputStream.computeInt32Size(2, this.points_);
            }
            return this.memoizedSize = n + this.unknownFields.getSerializedSize();
        }

        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Grids)) {
                return super.equals(o);
            }
            final Grids grids = (Grids) o;
            return this.hasSpace() == grids.hasSpace() && (!this.hasSpace() || this.getSpace() == grids.getSpace()) && this.hasPoints() == grids.hasPoints() && (!this.hasPoints() || this.getPoints() == grids.getPoints()) && this.unknownFields.equals(grids.unknownFields);
        }

        public int hashCode() {
            final int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int n = 779 + getDescriptor().hashCode();
            if (this.hasSpace()) {
                n = ArcMotion$$ExternalSyntheticOutline0.m$3(n, 37, 1, 53) + this.getSpace();
            }
            if (this.hasPoints()) {
                n = ArcMotion$$ExternalSyntheticOutline0.m$3(n, 37, 2, 53) + this.getPoints();
            }
            return this.memoizedHashCode = n * 29 + this.unknownFields.hashCode();
        }

        public static Grids parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Grids) Grids.PARSER.parseFrom(byteBuffer);
        }

        public static Grids parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Grids) Grids.PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Grids parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return (Grids) Grids.PARSER.parseFrom(byteString);
        }

        public static Grids parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Grids) Grids.PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Grids parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return (Grids) Grids.PARSER.parseFrom(array);
        }

        public static Grids parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Grids) Grids.PARSER.parseFrom(array, extensionRegistryLite);
        }

        public static Grids parseFrom(final InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Grids.PARSER, inputStream);
        }

        public static Grids parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Grids.PARSER, inputStream, extensionRegistryLite);
        }

        public static Grids parseDelimitedFrom(final InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Grids.PARSER, inputStream);
        }

        public static Grids parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Grids.PARSER, inputStream, extensionRegistryLite);
        }

        public static Grids parseFrom(final CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Grids.PARSER, codedInputStream);
        }

        public static Grids parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Grids.PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return Grids.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final Grids grids) {
            return Grids.DEFAULT_INSTANCE.toBuilder().mergeFrom(grids);
        }

        public Builder toBuilder() {
            return (this == Grids.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public Builder newBuilderForType(final BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static Grids getDefaultInstance() {
            return Grids.DEFAULT_INSTANCE;
        }

        public static Parser<Grids> parser() {
            return Grids.PARSER;
        }

        public Parser<Grids> getParserForType() {
            return Grids.PARSER;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public Grids getDefaultInstanceForType_2() {
            return Grids.DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new Grids();
            PARSER = (Parser)new AbstractParser<Grids>() {
                public Grids parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new Grids(codedInputStream, extensionRegistryLite);
                }
            };
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GridsOrBuilder {
            private int bitField0_;
            private int space_;
            private int points_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GridsProtos.internal_static_com_zoho_show_settings_Grids_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GridsProtos.internal_static_com_zoho_show_settings_Grids_fieldAccessorTable.ensureFieldAccessorsInitialized(Grids.class, Builder.class);
            }

            private Builder() {
                this.space_ = 96;
                this.points_ = 8;
                this.maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent builderParent) {
                super(builderParent);
                this.space_ = 96;
                this.points_ = 8;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // This message has no nested field builders to create.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.space_ = 96;
                this.bitField0_ &= 0xFFFFFFFE;
                this.points_ = 8;
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GridsProtos.internal_static_com_zoho_show_settings_Grids_descriptor;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public Grids getDefaultInstanceForType_2() {
                return Grids.getDefaultInstance();
            }

            public Grids build() {
                final Grids buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            public MessageLite build_2() {
                return build();
            }

            public Grids buildPartial() {
                final Grids grids = new Grids(this);
                int n = 0;
                if ((this.bitField0_ & 0x1) != 0x0) {
                    n |= 0x1;
                }
                grids.space_ = this.space_;
                if ((this.bitField0_ & 0x2) != 0x0) {
                    n |= 0x2;
                }
                grids.points_ = this.points_;
                grids.bitField0_ = n;
                this.onBuilt();
                return grids;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public Builder setField(final Descriptors.FieldDescriptor fieldDescriptor, final Object o) {
                return (Builder)super.setField(fieldDescriptor, o);
            }

            public Builder clearField(final Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder)super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(final Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder)super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(final Descriptors.FieldDescriptor fieldDescriptor, final int n, final Object o) {
                return (Builder)super.setRepeatedField(fieldDescriptor, n, o);
            }

            public Builder addRepeatedField(final Descriptors.FieldDescriptor fieldDescriptor, final Object o) {
                return (Builder)super.addRepeatedField(fieldDescriptor, o);
            }

            public Builder mergeFrom(final Message message) {
                if (message instanceof Grids) {
                    return this.mergeFrom((Grids)message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(final Grids grids) {
                if (grids == Grids.getDefaultInstance()) {
                    return this;
                }
                if (grids.hasSpace()) {
                    this.setSpace(grids.getSpace());
                }
                if (grids.hasPoints()) {
                    this.setPoints(grids.getPoints());
                }
                this.mergeUnknownFields(grids.unknownFields);
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return this.hasSpace() && this.hasPoints();
            }

            public Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Grids grids = null;
                try {
                    grids = (Grids) Grids.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                }
                catch (InvalidProtocolBufferException ex) {
                    grids = (Grids) ex.getUnfinishedMessage();
                    throw ex.unwrapIOException();
                }
                finally {
                    if (grids != null) {
                        this.mergeFrom(grids);
                    }
                }
                return this;
            }

            public Message.Builder mergeFrom_3(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public boolean hasSpace() {
                return (this.bitField0_ & 0x1) != 0x0;
            }

            public int getSpace() {
                return this.space_;
            }

            public Builder setSpace(final int space) {
                this.bitField0_ |= 0x1;
                this.space_ = space;
                this.onChanged();
                return this;
            }

            public Builder clearSpace() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.space_ = 96;
                this.onChanged();
                return this;
            }

            public boolean hasPoints() {
                return (this.bitField0_ & 0x2) != 0x0;
            }

            public int getPoints() {
                return this.points_;
            }

            public Builder setPoints(final int points) {
                this.bitField0_ |= 0x2;
                this.points_ = points;
                this.onChanged();
                return this;
            }

            public Builder clearPoints() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.points_ = 8;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(final UnknownFieldSet set) {
                return (Builder)super.setUnknownFields(set);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet set) {
                return (Builder)super.mergeUnknownFields(set);
            }
        }
    }
}
