package com.zoho.show.build;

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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.EffectsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PresetEffectsProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {"\n\u001eshow/build/preseteffects.proto\u0012\u0013com.zoho.show.build\u001a\u0014shapes/effects.proto\"{\n\rPresetEffects\u00128\n\u000breflections\u0018\u0001 \u0003(\u000b2#.com.zoho.shapes.Effects.Reflection\u00120\n\u0007shadows\u0018\u0002 \u0003(\u000b2\u001f.com.zoho.shapes.Effects.ShadowB*\n\u0013com.zoho.show.buildB\u0013PresetEffectsProtosb\u0006proto3"}, new Descriptors.FileDescriptor[] {EffectsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_show_build_PresetEffects_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_build_PresetEffects_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_build_PresetEffects_descriptor, new String[] {"Reflections", "Shadows"});

    static {
        EffectsProtos.getDescriptor();
    }

    private PresetEffectsProtos() {
    }

    public interface PresetEffectsOrBuilder extends MessageOrBuilder {
        Message getDefaultInstanceForType_2();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        EffectsProtos.Effects.Reflection getReflections(int i);

        int getReflectionsCount();

        List<EffectsProtos.Effects.Reflection> getReflectionsList();

        EffectsProtos.Effects.ReflectionOrBuilder getReflectionsOrBuilder(int i);

        List<? extends EffectsProtos.Effects.ReflectionOrBuilder> getReflectionsOrBuilderList();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        EffectsProtos.Effects.Shadow getShadows(int i);

        int getShadowsCount();

        List<EffectsProtos.Effects.Shadow> getShadowsList();

        EffectsProtos.Effects.ShadowOrBuilder getShadowsOrBuilder(int i);

        List<? extends EffectsProtos.Effects.ShadowOrBuilder> getShadowsOrBuilderList();

        UnknownFieldSet getUnknownFields();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean isInitialized();

        List findInitializationErrors();

        @Override
        Map getAllFields();

        @Override
        MessageLite getDefaultInstanceForType();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class PresetEffects extends GeneratedMessageV3 implements PresetEffectsOrBuilder {
        public static final int REFLECTIONS_FIELD_NUMBER = 1;
        public static final int SHADOWS_FIELD_NUMBER = 2;
        private static final PresetEffects DEFAULT_INSTANCE = new PresetEffects();
        private static final Parser<PresetEffects> PARSER = new AbstractParser<PresetEffects>() {
            @Override
            public PresetEffects parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PresetEffects(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private List<EffectsProtos.Effects.Reflection> reflections_;
        private List<EffectsProtos.Effects.Shadow> shadows_;

        private PresetEffects(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PresetEffects() {
            this.reflections_ = Collections.emptyList();
            this.shadows_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PresetEffects();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PresetEffects(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                boolean mutable_reflections = false;
                boolean mutable_shadows = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            if (!mutable_reflections) {
                                this.reflections_ = new ArrayList();
                                mutable_reflections = true;
                            }
                            this.reflections_.add((EffectsProtos.Effects.Reflection) input.readMessage(EffectsProtos.Effects.Reflection.parser(), extensionRegistry));
                        } else if (tag != 18) {
                            if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            if (!mutable_shadows) {
                                this.shadows_ = new ArrayList();
                                mutable_shadows = true;
                            }
                            this.shadows_.add((EffectsProtos.Effects.Shadow) input.readMessage(EffectsProtos.Effects.Shadow.parser(), extensionRegistry));
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                    e3.unfinishedMessage = this;
                    throw e3;
                } finally {
                    if (mutable_reflections) {
                        this.reflections_ = Collections.unmodifiableList(this.reflections_);
                    }
                    if (mutable_shadows) {
                        this.shadows_ = Collections.unmodifiableList(this.shadows_);
                    }
                    this.unknownFields = unknownFields2.build_2();
                    makeExtensionsImmutable();
                }
            } else {
                throw new NullPointerException();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PresetEffectsProtos.internal_static_com_zoho_show_build_PresetEffects_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = PresetEffectsProtos.internal_static_com_zoho_show_build_PresetEffects_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(PresetEffects.class, Builder.class);
            return table;
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public List<EffectsProtos.Effects.Reflection> getReflectionsList() {
            return this.reflections_;
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public List<? extends EffectsProtos.Effects.ReflectionOrBuilder> getReflectionsOrBuilderList() {
            return this.reflections_;
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public int getReflectionsCount() {
            return this.reflections_.size();
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public EffectsProtos.Effects.Reflection getReflections(int index) {
            return this.reflections_.get(index);
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public EffectsProtos.Effects.ReflectionOrBuilder getReflectionsOrBuilder(int index) {
            return this.reflections_.get(index);
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public List<EffectsProtos.Effects.Shadow> getShadowsList() {
            return this.shadows_;
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public List<? extends EffectsProtos.Effects.ShadowOrBuilder> getShadowsOrBuilderList() {
            return this.shadows_;
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public int getShadowsCount() {
            return this.shadows_.size();
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public EffectsProtos.Effects.Shadow getShadows(int index) {
            return this.shadows_.get(index);
        }

        @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
        public EffectsProtos.Effects.ShadowOrBuilder getShadowsOrBuilder(int index) {
            return this.shadows_.get(index);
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
            for (int i = 0; i < getShadowsCount(); i++) {
                if (!getShadows(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.reflections_.size(); i++) {
                output.writeMessage(1, this.reflections_.get(i));
            }
            for (int i2 = 0; i2 < this.shadows_.size(); i2++) {
                output.writeMessage(2, this.shadows_.get(i2));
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
            for (int i = 0; i < this.reflections_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.reflections_.get(i));
            }
            for (int i2 = 0; i2 < this.shadows_.size(); i2++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.shadows_.get(i2));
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
            if (!(obj instanceof PresetEffects)) {
                return super.equals(obj);
            }
            PresetEffects other = (PresetEffects) obj;
            if (!getReflectionsList().equals(other.getReflectionsList()) || !getShadowsList().equals(other.getShadowsList()) || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getReflectionsCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getReflectionsList().hashCode();
            }
            if (getShadowsCount() > 0) {
                hash = (((hash * 37) + 2) * 53) + getShadowsList().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PresetEffects parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PresetEffects parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PresetEffects parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PresetEffects parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PresetEffects parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PresetEffects parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PresetEffects parseFrom(InputStream input) throws IOException {
            return (PresetEffects) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PresetEffects parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PresetEffects) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PresetEffects parseDelimitedFrom(InputStream input) throws IOException {
            return (PresetEffects) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PresetEffects parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PresetEffects) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PresetEffects parseFrom(CodedInputStream input) throws IOException {
            return (PresetEffects) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PresetEffects parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PresetEffects) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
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

        public static Builder newBuilder(PresetEffects prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PresetEffectsOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> reflectionsBuilder_;
            private List<EffectsProtos.Effects.Reflection> reflections_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> shadowsBuilder_;
            private List<EffectsProtos.Effects.Shadow> shadows_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return PresetEffectsProtos.internal_static_com_zoho_show_build_PresetEffects_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = PresetEffectsProtos.internal_static_com_zoho_show_build_PresetEffects_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(PresetEffects.class, Builder.class);
                return table;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PresetEffects.alwaysUseFieldBuilders) {
                    getReflectionsFieldBuilder();
                    getShadowsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.reflections_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV32 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.shadows_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PresetEffectsProtos.internal_static_com_zoho_show_build_PresetEffects_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public PresetEffects getDefaultInstanceForType_2() {
                return PresetEffects.getDefaultInstance();
            }

            @Override
            public PresetEffects build() {
                PresetEffects result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public PresetEffects buildPartial() {
                PresetEffects result = new PresetEffects(this);
                int from_bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.reflections_ = Collections.unmodifiableList(this.reflections_);
                        this.bitField0_ &= -2;
                    }
                    result.reflections_ = this.reflections_;
                } else {
                    result.reflections_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV32 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.shadows_ = Collections.unmodifiableList(this.shadows_);
                        this.bitField0_ &= -3;
                    }
                    result.shadows_ = this.shadows_;
                } else {
                    result.shadows_ = repeatedFieldBuilderV32.build();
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
                return (Builder) super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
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
                if (other instanceof PresetEffects) {
                    return mergeFrom((PresetEffects) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PresetEffects other) {
                if (other == PresetEffects.getDefaultInstance()) {
                    return this;
                }
                if (this.reflectionsBuilder_ == null) {
                    if (!other.reflections_.isEmpty()) {
                        if (this.reflections_.isEmpty()) {
                            this.reflections_ = other.reflections_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureReflectionsIsMutable();
                            this.reflections_.addAll(other.reflections_);
                        }
                        onChanged();
                    }
                } else if (!other.reflections_.isEmpty()) {
                    if (this.reflectionsBuilder_.messages.isEmpty()) {
                        this.reflectionsBuilder_.parent = null;
                        this.reflectionsBuilder_ = null;
                        this.reflections_ = other.reflections_;
                        this.bitField0_ &= -2;
                        this.reflectionsBuilder_ = PresetEffects.alwaysUseFieldBuilders ? getReflectionsFieldBuilder() : null;
                    } else {
                        this.reflectionsBuilder_.addAllMessages$1(other.reflections_);
                    }
                }
                if (this.shadowsBuilder_ == null) {
                    if (!other.shadows_.isEmpty()) {
                        if (this.shadows_.isEmpty()) {
                            this.shadows_ = other.shadows_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureShadowsIsMutable();
                            this.shadows_.addAll(other.shadows_);
                        }
                        onChanged();
                    }
                } else if (!other.shadows_.isEmpty()) {
                    if (this.shadowsBuilder_.messages.isEmpty()) {
                        this.shadowsBuilder_.parent = null;
                        this.shadowsBuilder_ = null;
                        this.shadows_ = other.shadows_;
                        this.bitField0_ &= -3;
                        this.shadowsBuilder_ = PresetEffects.alwaysUseFieldBuilders ? getShadowsFieldBuilder() : null;
                    } else {
                        this.shadowsBuilder_.addAllMessages$1(other.shadows_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getShadowsCount(); i++) {
                    if (!getShadows(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PresetEffects parsedMessage = null;
                try {
                    parsedMessage = (PresetEffects) PresetEffects.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure so it can still be merged
                    parsedMessage = (PresetEffects) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private void ensureReflectionsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.reflections_ = new ArrayList(this.reflections_);
                    this.bitField0_ |= 1;
                }
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public List<EffectsProtos.Effects.Reflection> getReflectionsList() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.reflections_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public int getReflectionsCount() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.reflections_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public EffectsProtos.Effects.Reflection getReflections(int index) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.reflections_.get(index);
                }
                return (EffectsProtos.Effects.Reflection) repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setReflections(int index, EffectsProtos.Effects.Reflection value) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureReflectionsIsMutable();
                        this.reflections_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setReflections(int index, EffectsProtos.Effects.Reflection.Builder builderForValue) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReflectionsIsMutable();
                    this.reflections_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addReflections(EffectsProtos.Effects.Reflection value) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureReflectionsIsMutable();
                        this.reflections_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addReflections(int index, EffectsProtos.Effects.Reflection value) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureReflectionsIsMutable();
                        this.reflections_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addReflections(EffectsProtos.Effects.Reflection.Builder builderForValue) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReflectionsIsMutable();
                    this.reflections_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addReflections(int index, EffectsProtos.Effects.Reflection.Builder builderForValue) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReflectionsIsMutable();
                    this.reflections_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllReflections(Iterable<? extends EffectsProtos.Effects.Reflection> values) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReflectionsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.reflections_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearReflections() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.reflections_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeReflections(int index) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReflectionsIsMutable();
                    this.reflections_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public EffectsProtos.Effects.Reflection.Builder getReflectionsBuilder(int index) {
                return (EffectsProtos.Effects.Reflection.Builder) getReflectionsFieldBuilder().getBuilder(index);
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public EffectsProtos.Effects.ReflectionOrBuilder getReflectionsOrBuilder(int index) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.reflections_.get(index);
                }
                return (EffectsProtos.Effects.ReflectionOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public List<? extends EffectsProtos.Effects.ReflectionOrBuilder> getReflectionsOrBuilderList() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> repeatedFieldBuilderV3 = this.reflectionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.reflections_);
            }

            public EffectsProtos.Effects.Reflection.Builder addReflectionsBuilder() {
                return (EffectsProtos.Effects.Reflection.Builder) getReflectionsFieldBuilder().addBuilder(EffectsProtos.Effects.Reflection.getDefaultInstance());
            }

            public EffectsProtos.Effects.Reflection.Builder addReflectionsBuilder(int index) {
                return (EffectsProtos.Effects.Reflection.Builder) getReflectionsFieldBuilder().addBuilder(index, EffectsProtos.Effects.Reflection.getDefaultInstance());
            }

            public List<EffectsProtos.Effects.Reflection.Builder> getReflectionsBuilderList() {
                return getReflectionsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<EffectsProtos.Effects.Reflection, EffectsProtos.Effects.Reflection.Builder, EffectsProtos.Effects.ReflectionOrBuilder> getReflectionsFieldBuilder() {
                if (this.reflectionsBuilder_ == null) {
                    this.reflectionsBuilder_ = new RepeatedFieldBuilderV3<>(this.reflections_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.reflections_ = null;
                }
                return this.reflectionsBuilder_;
            }

            private void ensureShadowsIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.shadows_ = new ArrayList(this.shadows_);
                    this.bitField0_ |= 2;
                }
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public List<EffectsProtos.Effects.Shadow> getShadowsList() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.shadows_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public int getShadowsCount() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.shadows_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public EffectsProtos.Effects.Shadow getShadows(int index) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.shadows_.get(index);
                }
                return (EffectsProtos.Effects.Shadow) repeatedFieldBuilderV3.getMessage(index, false);
            }

            public Builder setShadows(int index, EffectsProtos.Effects.Shadow value) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureShadowsIsMutable();
                        this.shadows_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setShadows(int index, EffectsProtos.Effects.Shadow.Builder builderForValue) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShadowsIsMutable();
                    this.shadows_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addShadows(EffectsProtos.Effects.Shadow value) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureShadowsIsMutable();
                        this.shadows_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addShadows(int index, EffectsProtos.Effects.Shadow value) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureShadowsIsMutable();
                        this.shadows_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addShadows(EffectsProtos.Effects.Shadow.Builder builderForValue) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShadowsIsMutable();
                    this.shadows_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addShadows(int index, EffectsProtos.Effects.Shadow.Builder builderForValue) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShadowsIsMutable();
                    this.shadows_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllShadows(Iterable<? extends EffectsProtos.Effects.Shadow> values) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShadowsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.shadows_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(values);
                }
                return this;
            }

            public Builder clearShadows() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.shadows_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeShadows(int index) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureShadowsIsMutable();
                    this.shadows_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public EffectsProtos.Effects.Shadow.Builder getShadowsBuilder(int index) {
                return (EffectsProtos.Effects.Shadow.Builder) getShadowsFieldBuilder().getBuilder(index);
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public EffectsProtos.Effects.ShadowOrBuilder getShadowsOrBuilder(int index) {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.shadows_.get(index);
                }
                return (EffectsProtos.Effects.ShadowOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override // com.zoho.show.build.PresetEffectsProtos.PresetEffectsOrBuilder
            public List<? extends EffectsProtos.Effects.ShadowOrBuilder> getShadowsOrBuilderList() {
                RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> repeatedFieldBuilderV3 = this.shadowsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.shadows_);
            }

            public EffectsProtos.Effects.Shadow.Builder addShadowsBuilder() {
                return (EffectsProtos.Effects.Shadow.Builder) getShadowsFieldBuilder().addBuilder(EffectsProtos.Effects.Shadow.getDefaultInstance());
            }

            public EffectsProtos.Effects.Shadow.Builder addShadowsBuilder(int index) {
                return (EffectsProtos.Effects.Shadow.Builder) getShadowsFieldBuilder().addBuilder(index, EffectsProtos.Effects.Shadow.getDefaultInstance());
            }

            public List<EffectsProtos.Effects.Shadow.Builder> getShadowsBuilderList() {
                return getShadowsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<EffectsProtos.Effects.Shadow, EffectsProtos.Effects.Shadow.Builder, EffectsProtos.Effects.ShadowOrBuilder> getShadowsFieldBuilder() {
                if (this.shadowsBuilder_ == null) {
                    this.shadowsBuilder_ = new RepeatedFieldBuilderV3<>(this.shadows_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.shadows_ = null;
                }
                return this.shadowsBuilder_;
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

        public static PresetEffects getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PresetEffects> parser() {
            return PARSER;
        }

        @Override
        public Parser<PresetEffects> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public PresetEffects getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }
    }
}
