package com.zoho.show.settings;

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
import com.zoho.common.GuideProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ViewPropsProtos {
    private ViewPropsProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        ViewPropsProtos.registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dshow/settings/viewprops.proto\u0012\u0016com.zoho.show.settings\u001a\u0019show/settings/grids.proto\u001a\u0012common/guide.proto\"\u0093\u0004\n\tViewProps\u0012B\n\u0007display\u0018\u0001 \u0001(\u000b21.com.zoho.show.settings.ViewProps.DisplaySettings\u00128\n\u0006snapTo\u0018\u0002 \u0001(\u000b2(.com.zoho.show.settings.ViewProps.SnapTo\u0012&\n\u0006guides\u0018\u0003 \u0003(\u000b2\u0016.com.zoho.common.Guide\u0012,\n\u0005grids\u0018\u0004 \u0001(\u000b2\u001d.com.zoho.show.settings.Grids\u0012=\n\ntransition\u0018\u0005 \u0001(\u000e2).com.zoho.show.settings.ViewProps.Preview\u0012<\n\tAnimation\u0018\u0006 \u0001(\u000e2).com.zoho.show.settings.ViewProps.Preview\u001aW\n\u000fDisplaySettings\u0012\u0011\n\tshowGrids\u0018\u0001 \u0001(\b\u0012\u0012\n\nshowGuides\u0018\u0002 \u0001(\b\u0012\u001d\n\u000fshowSmartGuides\u0018\u0003 \u0001(\b:\u0004true\u001a=\n\u0006SnapTo\u0012\r\n\u0005guide\u0018\u0001 \u0001(\b\u0012\u0015\n\u0007objects\u0018\u0002 \u0001(\b:\u0004true\u0012\r\n\u0005grids\u0018\u0003 \u0001(\b\"\u001d\n\u0007Preview\u0012\b\n\u0004PLAY\u0010\0\u0012\b\n\u0004NONE\u0010\u0001B)\n\u0016com.zoho.show.settingsB\u000fViewPropsProtos"},
            new Descriptors.FileDescriptor[]{GridsProtos.getDescriptor(), GuideProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_show_settings_ViewProps_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_settings_ViewProps_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_show_settings_ViewProps_SnapTo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_show_settings_ViewProps_SnapTo_fieldAccessorTable;

    static {
        internal_static_com_zoho_show_settings_ViewProps_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_settings_ViewProps_descriptor,
                new String[]{"Display", "SnapTo", "Guides", "Grids", "Transition", "Animation"});
        internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_show_settings_ViewProps_descriptor.getNestedTypes()
                .get(0);
        internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_descriptor,
                new String[]{"ShowGrids", "ShowGuides", "ShowSmartGuides"});
        internal_static_com_zoho_show_settings_ViewProps_SnapTo_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_show_settings_ViewProps_descriptor.getNestedTypes()
                .get(1);
        internal_static_com_zoho_show_settings_ViewProps_SnapTo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_show_settings_ViewProps_SnapTo_descriptor,
                new String[]{"Guide", "Objects", "Grids"});
        GridsProtos.getDescriptor();
        GuideProtos.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return ViewPropsProtos.descriptor;
    }

    public static final class ViewProps extends GeneratedMessageV3 implements ViewPropsProtos.ViewPropsOrBuilder {

        private int bitField0_;
        public static final int DISPLAY_FIELD_NUMBER = 1;
        private ViewPropsProtos.ViewProps.DisplaySettings display_;
        public static final int SNAPTO_FIELD_NUMBER = 2;
        private ViewPropsProtos.ViewProps.SnapTo snapTo_;
        public static final int GUIDES_FIELD_NUMBER = 3;
        private List<GuideProtos.Guide> guides_;
        public static final int GRIDS_FIELD_NUMBER = 4;
        private GridsProtos.Grids grids_;
        public static final int TRANSITION_FIELD_NUMBER = 5;
        private int transition_;
        public static final int ANIMATION_FIELD_NUMBER = 6;
        private int animation_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0L;
        private static final ViewPropsProtos.ViewProps DEFAULT_INSTANCE = new ViewPropsProtos.ViewProps();
        @Deprecated
        public static final Parser<ViewPropsProtos.ViewProps> PARSER = new AbstractParser<ViewPropsProtos.ViewProps>() {
            public ViewPropsProtos.ViewProps parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return new ViewPropsProtos.ViewProps(input, registry);
            }
        };

        private ViewProps(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ViewProps() {
            this.memoizedIsInitialized = -1;
            this.guides_ = Collections.emptyList();
            this.transition_ = 0;
            this.animation_ = 0;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new ViewPropsProtos.ViewProps();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ViewProps(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            if (registry == null) {
                throw new NullPointerException();
            } else {
                int mutableBits = 0;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();

                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                ViewPropsProtos.ViewProps.DisplaySettings.Builder displayBuilder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    displayBuilder = this.display_.toBuilder();
                                }

                                this.display_ = (ViewPropsProtos.ViewProps.DisplaySettings) input.readMessage(ViewPropsProtos.ViewProps.DisplaySettings.PARSER, registry);
                                if (displayBuilder != null) {
                                    displayBuilder.mergeFrom(this.display_);
                                    this.display_ = displayBuilder.buildPartial();
                                }

                                this.bitField0_ |= 1;
                                break;
                            }
                            case 18: {
                                ViewPropsProtos.ViewProps.SnapTo.Builder snapToBuilder = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    snapToBuilder = this.snapTo_.toBuilder();
                                }

                                this.snapTo_ = (ViewPropsProtos.ViewProps.SnapTo) input.readMessage(ViewPropsProtos.ViewProps.SnapTo.PARSER, registry);
                                if (snapToBuilder != null) {
                                    snapToBuilder.mergeFrom(this.snapTo_);
                                    this.snapTo_ = snapToBuilder.buildPartial();
                                }

                                this.bitField0_ |= 2;
                                break;
                            }
                            case 26:
                                if ((mutableBits & 4) == 0) {
                                    this.guides_ = new ArrayList<>();
                                    mutableBits |= 4;
                                }

                                this.guides_.add((GuideProtos.Guide) input.readMessage(GuideProtos.Guide.parser(), registry));
                                break;
                            case 34: {
                                GridsProtos.Grids.Builder gridsBuilder = null;
                                if ((this.bitField0_ & 4) != 0) {
                                    gridsBuilder = this.grids_.toBuilder();
                                }

                                this.grids_ = (GridsProtos.Grids) input.readMessage(GridsProtos.Grids.PARSER, registry);
                                if (gridsBuilder != null) {
                                    gridsBuilder.mergeFrom(this.grids_);
                                    this.grids_ = gridsBuilder.buildPartial();
                                }

                                this.bitField0_ |= 4;
                                break;
                            }
                            case 40: {
                                int rawValue = input.readEnum();
                                ViewPropsProtos.ViewProps.Preview value = ViewPropsProtos.ViewProps.Preview.valueOf(rawValue);
                                if (value == null) {
                                    unknownFieldsBuilder.mergeVarintField$1(5, rawValue);
                                } else {
                                    this.bitField0_ |= 8;
                                    this.transition_ = rawValue;
                                }
                                break;
                            }
                            case 48: {
                                int rawValue = input.readEnum();
                                ViewPropsProtos.ViewProps.Preview value = ViewPropsProtos.ViewProps.Preview.valueOf(rawValue);
                                if (value == null) {
                                    unknownFieldsBuilder.mergeVarintField$1(6, rawValue);
                                } else {
                                    this.bitField0_ |= 16;
                                    this.animation_ = rawValue;
                                }
                                break;
                            }
                            default:
                                if (!this.parseUnknownField(input, unknownFieldsBuilder, registry, tag)) {
                                    done = true;
                                }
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
                    if ((mutableBits & 4) != 0) {
                        this.guides_ = Collections.unmodifiableList(this.guides_);
                    }

                    this.unknownFields = unknownFieldsBuilder.build_2();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(ViewPropsProtos.ViewProps.class, ViewPropsProtos.ViewProps.Builder.class);
            return table;
        }

        public boolean hasDisplay() {
            return (this.bitField0_ & 1) != 0;
        }

        public ViewPropsProtos.ViewProps.DisplaySettings getDisplay() {
            return this.display_ == null ? ViewPropsProtos.ViewProps.DisplaySettings.getDefaultInstance() : this.display_;
        }

        public ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder getDisplayOrBuilder() {
            return this.display_ == null ? ViewPropsProtos.ViewProps.DisplaySettings.getDefaultInstance() : this.display_;
        }

        public boolean hasSnapTo() {
            return (this.bitField0_ & 2) != 0;
        }

        public ViewPropsProtos.ViewProps.SnapTo getSnapTo() {
            return this.snapTo_ == null ? ViewPropsProtos.ViewProps.SnapTo.getDefaultInstance() : this.snapTo_;
        }

        public ViewPropsProtos.ViewProps.SnapToOrBuilder getSnapToOrBuilder() {
            return this.snapTo_ == null ? ViewPropsProtos.ViewProps.SnapTo.getDefaultInstance() : this.snapTo_;
        }

        public List<GuideProtos.Guide> getGuidesList() {
            return this.guides_;
        }

        public List<? extends GuideProtos.GuideOrBuilder> getGuidesOrBuilderList() {
            return this.guides_;
        }

        public int getGuidesCount() {
            return this.guides_.size();
        }

        public GuideProtos.Guide getGuides(int i) {
            return (GuideProtos.Guide)this.guides_.get(i);
        }

        public GuideProtos.GuideOrBuilder getGuidesOrBuilder(int i) {
            return (GuideProtos.GuideOrBuilder)this.guides_.get(i);
        }

        public boolean hasGrids() {
            return (this.bitField0_ & 4) != 0;
        }

        public GridsProtos.Grids getGrids() {
            return this.grids_ == null ? GridsProtos.Grids.getDefaultInstance() : this.grids_;
        }

        public GridsProtos.GridsOrBuilder getGridsOrBuilder() {
            return this.grids_ == null ? GridsProtos.Grids.getDefaultInstance() : this.grids_;
        }

        public boolean hasTransition() {
            return (this.bitField0_ & 8) != 0;
        }

        public ViewPropsProtos.ViewProps.Preview getTransition() {
            ViewPropsProtos.ViewProps.Preview preview = ViewPropsProtos.ViewProps.Preview.valueOf(this.transition_);
            return preview == null ? ViewPropsProtos.ViewProps.Preview.PLAY : preview;
        }

        public boolean hasAnimation() {
            return (this.bitField0_ & 16) != 0;
        }

        public ViewPropsProtos.ViewProps.Preview getAnimation() {
            ViewPropsProtos.ViewProps.Preview preview = ViewPropsProtos.ViewProps.Preview.valueOf(this.animation_);
            return preview == null ? ViewPropsProtos.ViewProps.Preview.PLAY : preview;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (this.hasGrids() && !this.getGrids().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, this.getDisplay());
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, this.getSnapTo());
            }

            for(int i = 0; i < this.guides_.size(); ++i) {
                output.writeMessage(3, (MessageLite)this.guides_.get(i));
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(4, this.getGrids());
            }

            if ((this.bitField0_ & 8) != 0) {
                output.writeInt32(5, this.transition_);
            }

            if ((this.bitField0_ & 16) != 0) {
                output.writeInt32(6, this.animation_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            } else {
                i = 0;
                if ((this.bitField0_ & 1) != 0) {
                    i += CodedOutputStream.computeMessageSize(1, this.getDisplay());
                }

                if ((this.bitField0_ & 2) != 0) {
                    i += CodedOutputStream.computeMessageSize(2, this.getSnapTo());
                }

                for(int j = 0; j < this.guides_.size(); ++j) {
                    i += CodedOutputStream.computeMessageSize(3, (MessageLite)this.guides_.get(j));
                }

                if ((this.bitField0_ & 4) != 0) {
                    i += CodedOutputStream.computeMessageSize(4, this.getGrids());
                }

                if ((this.bitField0_ & 8) != 0) {
                    i += CodedOutputStream.computeEnumSize(5, this.transition_);
                }

                if ((this.bitField0_ & 16) != 0) {
                    i += CodedOutputStream.computeEnumSize(6, this.animation_);
                }

                i += this.unknownFields.getSerializedSize();
                this.memoizedSize = i;
                return i;
            }
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (!(object instanceof ViewPropsProtos.ViewProps)) {
                return super.equals(object);
            } else {
                ViewPropsProtos.ViewProps other = (ViewPropsProtos.ViewProps)object;
                if (this.hasDisplay() != other.hasDisplay()) {
                    return false;
                } else if (this.hasDisplay() && !this.getDisplay().equals(other.getDisplay())) {
                    return false;
                } else if (this.hasSnapTo() != other.hasSnapTo()) {
                    return false;
                } else if (this.hasSnapTo() && !this.getSnapTo().equals(other.getSnapTo())) {
                    return false;
                } else if (!this.getGuidesList().equals(other.getGuidesList())) {
                    return false;
                } else if (this.hasGrids() != other.hasGrids()) {
                    return false;
                } else if (this.hasGrids() && !this.getGrids().equals(other.getGrids())) {
                    return false;
                } else if (this.hasTransition() != other.hasTransition()) {
                    return false;
                } else if (this.hasTransition() && this.transition_ != other.transition_) {
                    return false;
                } else if (this.hasAnimation() != other.hasAnimation()) {
                    return false;
                } else if (this.hasAnimation() && this.animation_ != other.animation_) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            } else {
                i = 779 + getDescriptor().hashCode();
                if (this.hasDisplay()) {
                    i = 37 * i + 1;
                    i = 53 * i + this.getDisplay().hashCode();
                }

                if (this.hasSnapTo()) {
                    i = 37 * i + 2;
                    i = 53 * i + this.getSnapTo().hashCode();
                }

                if (this.getGuidesCount() > 0) {
                    i = 37 * i + 3;
                    i = 53 * i + this.getGuidesList().hashCode();
                }

                if (this.hasGrids()) {
                    i = 37 * i + 4;
                    i = 53 * i + this.getGrids().hashCode();
                }

                if (this.hasTransition()) {
                    i = 37 * i + 5;
                    i = 53 * i + this.transition_;
                }

                if (this.hasAnimation()) {
                    i = 37 * i + 6;
                    i = 53 * i + this.animation_;
                }

                i = 29 * i + this.unknownFields.hashCode();
                this.memoizedHashCode = i;
                return i;
            }
        }

        public static ViewPropsProtos.ViewProps parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return (ViewPropsProtos.ViewProps)PARSER.parseFrom(buffer);
        }

        public static ViewPropsProtos.ViewProps parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (ViewPropsProtos.ViewProps)PARSER.parseFrom(buffer, registry);
        }

        public static ViewPropsProtos.ViewProps parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ViewPropsProtos.ViewProps)PARSER.parseFrom(data);
        }

        public static ViewPropsProtos.ViewProps parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (ViewPropsProtos.ViewProps)PARSER.parseFrom(data, registry);
        }

        public static ViewPropsProtos.ViewProps parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ViewPropsProtos.ViewProps)PARSER.parseFrom(data);
        }

        public static ViewPropsProtos.ViewProps parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (ViewPropsProtos.ViewProps)PARSER.parseFrom(data, registry);
        }

        public static ViewPropsProtos.ViewProps parseFrom(InputStream input) throws IOException {
            return (ViewPropsProtos.ViewProps)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ViewPropsProtos.ViewProps parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ViewPropsProtos.ViewProps)GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
        }

        public static ViewPropsProtos.ViewProps parseDelimitedFrom(InputStream input) throws IOException {
            return (ViewPropsProtos.ViewProps)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ViewPropsProtos.ViewProps parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ViewPropsProtos.ViewProps)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, registry);
        }

        public static ViewPropsProtos.ViewProps parseFrom(CodedInputStream input) throws IOException {
            return (ViewPropsProtos.ViewProps)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ViewPropsProtos.ViewProps parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ViewPropsProtos.ViewProps)GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
        }

        public ViewPropsProtos.ViewProps.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ViewPropsProtos.ViewProps.Builder newBuilder() {
            return (ViewPropsProtos.ViewProps.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        public static ViewPropsProtos.ViewProps.Builder newBuilder(ViewPropsProtos.ViewProps prototype) {
            return (ViewPropsProtos.ViewProps.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public ViewPropsProtos.ViewProps.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new ViewPropsProtos.ViewProps.Builder() : (new ViewPropsProtos.ViewProps.Builder()).mergeFrom(this);
        }

        public ViewPropsProtos.ViewProps.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            ViewPropsProtos.ViewProps.Builder builder = new ViewPropsProtos.ViewProps.Builder(parent);
            return builder;
        }

        public static ViewPropsProtos.ViewProps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ViewPropsProtos.ViewProps> parser() {
            return PARSER;
        }

        public Parser<ViewPropsProtos.ViewProps> getParserForType() {
            return PARSER;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public ViewPropsProtos.ViewProps getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }


        public static final class Builder extends GeneratedMessageV3.Builder<ViewPropsProtos.ViewProps.Builder> implements ViewPropsProtos.ViewPropsOrBuilder {
            private int bitField0_;
            private ViewPropsProtos.ViewProps.DisplaySettings display_;
            private SingleFieldBuilderV3<ViewPropsProtos.ViewProps.DisplaySettings, ViewPropsProtos.ViewProps.DisplaySettings.Builder, ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder> displayBuilder_;
            private ViewPropsProtos.ViewProps.SnapTo snapTo_;
            private SingleFieldBuilderV3<ViewPropsProtos.ViewProps.SnapTo, ViewPropsProtos.ViewProps.SnapTo.Builder, ViewPropsProtos.ViewProps.SnapToOrBuilder> snapToBuilder_;
            private List<GuideProtos.Guide> guides_;
            private RepeatedFieldBuilderV3<GuideProtos.Guide, GuideProtos.Guide.Builder, GuideProtos.GuideOrBuilder> guidesBuilder_;
            private GridsProtos.Grids grids_;
            private SingleFieldBuilderV3<GridsProtos.Grids, GridsProtos.Grids.Builder, GridsProtos.GridsOrBuilder> gridsBuilder_;
            private int transition_;
            private int animation_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ViewPropsProtos.ViewProps.class, ViewPropsProtos.ViewProps.Builder.class);
                return table;
            }

            private Builder() {
                this.guides_ = Collections.emptyList();
                this.transition_ = 0;
                this.animation_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.guides_ = Collections.emptyList();
                this.transition_ = 0;
                this.animation_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getDisplayFieldBuilder();
                    this.getSnapToFieldBuilder();
                    this.getGuidesFieldBuilder();
                    this.getGridsFieldBuilder();
                }

            }

            public ViewPropsProtos.ViewProps.Builder clear() {
                super.clear();
                if (this.displayBuilder_ == null) {
                    this.display_ = null;
                } else {
                    this.displayBuilder_.clear$2();
                }

                this.bitField0_ &= -2;
                if (this.snapToBuilder_ == null) {
                    this.snapTo_ = null;
                } else {
                    this.snapToBuilder_.clear$2();
                }

                this.bitField0_ &= -3;
                if (this.guidesBuilder_ == null) {
                    this.guides_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    this.guidesBuilder_.clear();
                }

                if (this.gridsBuilder_ == null) {
                    this.grids_ = null;
                } else {
                    this.gridsBuilder_.clear$2();
                }

                this.bitField0_ &= -9;
                this.transition_ = 0;
                this.animation_ = 0;
                this.bitField0_ &= -17;
                this.bitField0_ &= -33;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_descriptor;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public ViewPropsProtos.ViewProps getDefaultInstanceForType_2() {
                return ViewPropsProtos.ViewProps.getDefaultInstance();
            }

            public ViewPropsProtos.ViewProps build() {
                ViewPropsProtos.ViewProps result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public MessageLite build_2() {
                return build();
            }

            public ViewPropsProtos.ViewProps buildPartial() {
                ViewPropsProtos.ViewProps result = new ViewPropsProtos.ViewProps(this);
                int i = this.bitField0_;
                int k;
                if ((i & 1) != 0) {
                    if (this.displayBuilder_ == null) {
                        result.display_ = this.display_;
                    } else {
                        result.display_ = (ViewPropsProtos.ViewProps.DisplaySettings)this.displayBuilder_.build();
                    }

                    k = 1;
                } else {
                    k = 0;
                }

                if ((i & 2) != 0) {
                    if (this.snapToBuilder_ == null) {
                        result.snapTo_ = this.snapTo_;
                    } else {
                        result.snapTo_ = (ViewPropsProtos.ViewProps.SnapTo)this.snapToBuilder_.build();
                    }

                    k |= 2;
                }

                if (this.guidesBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.guides_ = Collections.unmodifiableList(this.guides_);
                        this.bitField0_ &= -5;
                    }

                    result.guides_ = this.guides_;
                } else {
                    result.guides_ = this.guidesBuilder_.build();
                }

                if ((i & 8) != 0) {
                    if (this.gridsBuilder_ == null) {
                        result.grids_ = this.grids_;
                    } else {
                        result.grids_ = (GridsProtos.Grids)this.gridsBuilder_.build();
                    }

                    k |= 4;
                }

                if ((i & 16) != 0) {
                    k |= 8;
                }

                result.transition_ = this.transition_;
                if ((i & 32) != 0) {
                    k |= 16;
                }

                result.animation_ = this.animation_;
                result.bitField0_ = k;
                this.onBuilt();
                return result;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public ViewPropsProtos.ViewProps.Builder clone() {
                return (ViewPropsProtos.ViewProps.Builder)super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public ViewPropsProtos.ViewProps.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (ViewPropsProtos.ViewProps.Builder)super.setField(field, value);
            }

            public ViewPropsProtos.ViewProps.Builder clearField(Descriptors.FieldDescriptor field) {
                return (ViewPropsProtos.ViewProps.Builder)super.clearField(field);
            }

            public ViewPropsProtos.ViewProps.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (ViewPropsProtos.ViewProps.Builder)super.clearOneof(oneof);
            }

            public ViewPropsProtos.ViewProps.Builder setRepeatedField(Descriptors.FieldDescriptor field, int i, Object value) {
                return (ViewPropsProtos.ViewProps.Builder)super.setRepeatedField(field, i, value);
            }

            public ViewPropsProtos.ViewProps.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (ViewPropsProtos.ViewProps.Builder)super.addRepeatedField(field, value);
            }

            public final ViewPropsProtos.ViewProps.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (ViewPropsProtos.ViewProps.Builder)super.setUnknownFields(unknownFields);
            }

            public final ViewPropsProtos.ViewProps.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (ViewPropsProtos.ViewProps.Builder)super.mergeUnknownFields(unknownFields);
            }

            public ViewPropsProtos.ViewProps.Builder mergeFrom(Message message) {
                if (message instanceof ViewPropsProtos.ViewProps) {
                    return this.mergeFrom((ViewPropsProtos.ViewProps)message);
                } else {
                    super.mergeFrom(message);
                    return this;
                }
            }

            public ViewPropsProtos.ViewProps.Builder mergeFrom(ViewPropsProtos.ViewProps other) {
                if (other == ViewPropsProtos.ViewProps.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasDisplay()) {
                        this.mergeDisplay(other.getDisplay());
                    }

                    if (other.hasSnapTo()) {
                        this.mergeSnapTo(other.getSnapTo());
                    }

                    if (this.guidesBuilder_ == null) {
                        if (!other.guides_.isEmpty()) {
                            if (this.guides_.isEmpty()) {
                                this.guides_ = other.guides_;
                                this.bitField0_ &= -5;
                            } else {
                                this.ensureGuidesIsMutable();
                                this.guides_.addAll(other.guides_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.guides_.isEmpty()) {
                        if (this.guidesBuilder_.messages.isEmpty()) {
                            this.guidesBuilder_.parent = null;
                            this.guidesBuilder_ = null;
                            this.guides_ = other.guides_;
                            this.bitField0_ &= -5;
                            this.guidesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getGuidesFieldBuilder() : null;
                        } else {
                            this.guidesBuilder_.addAllMessages$1(other.guides_);
                        }
                    }

                    if (other.hasGrids()) {
                        this.mergeGrids(other.getGrids());
                    }

                    if (other.hasTransition()) {
                        this.setTransition(other.getTransition());
                    }

                    if (other.hasAnimation()) {
                        this.setAnimation(other.getAnimation());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return !this.hasGrids() || this.getGrids().isInitialized();
            }

            public ViewPropsProtos.ViewProps.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                ViewPropsProtos.ViewProps parsed = null;

                try {
                    parsed = (ViewPropsProtos.ViewProps)ViewPropsProtos.ViewProps.PARSER.parsePartialFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (ViewPropsProtos.ViewProps)e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        this.mergeFrom(parsed);
                    }

                }

                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                return mergeFrom(input, registry);
            }

            public boolean hasDisplay() {
                return (this.bitField0_ & 1) != 0;
            }

            public ViewPropsProtos.ViewProps.DisplaySettings getDisplay() {
                if (this.displayBuilder_ == null) {
                    return this.display_ == null ? ViewPropsProtos.ViewProps.DisplaySettings.getDefaultInstance() : this.display_;
                } else {
                    return (ViewPropsProtos.ViewProps.DisplaySettings)this.displayBuilder_.getMessage$1();
                }
            }

            public ViewPropsProtos.ViewProps.Builder setDisplay(ViewPropsProtos.ViewProps.DisplaySettings value) {
                if (this.displayBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.display_ = value;
                    this.onChanged();
                } else {
                    this.displayBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder setDisplay(ViewPropsProtos.ViewProps.DisplaySettings.Builder builderForValue) {
                if (this.displayBuilder_ == null) {
                    this.display_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.displayBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder mergeDisplay(ViewPropsProtos.ViewProps.DisplaySettings value) {
                if (this.displayBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0 && this.display_ != null && this.display_ != ViewPropsProtos.ViewProps.DisplaySettings.getDefaultInstance()) {
                        this.display_ = ViewPropsProtos.ViewProps.DisplaySettings.newBuilder(this.display_).mergeFrom(value).buildPartial();
                    } else {
                        this.display_ = value;
                    }

                    this.onChanged();
                } else {
                    this.displayBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder clearDisplay() {
                if (this.displayBuilder_ == null) {
                    this.display_ = null;
                    this.onChanged();
                } else {
                    this.displayBuilder_.clear$2();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public ViewPropsProtos.ViewProps.DisplaySettings.Builder getDisplayBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)this.getDisplayFieldBuilder().getBuilder();
            }

            public ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder getDisplayOrBuilder() {
                if (this.displayBuilder_ != null) {
                    return (ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder)this.displayBuilder_.getMessageOrBuilder();
                } else {
                    return this.display_ == null ? ViewPropsProtos.ViewProps.DisplaySettings.getDefaultInstance() : this.display_;
                }
            }

            private SingleFieldBuilderV3<ViewPropsProtos.ViewProps.DisplaySettings, ViewPropsProtos.ViewProps.DisplaySettings.Builder, ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder> getDisplayFieldBuilder() {
                if (this.displayBuilder_ == null) {
                    this.displayBuilder_ = new SingleFieldBuilderV3<>(this.getDisplay(), this.getParentForChildren(), this.isClean());
                    this.display_ = null;
                }

                return this.displayBuilder_;
            }

            public boolean hasSnapTo() {
                return (this.bitField0_ & 2) != 0;
            }

            public ViewPropsProtos.ViewProps.SnapTo getSnapTo() {
                if (this.snapToBuilder_ == null) {
                    return this.snapTo_ == null ? ViewPropsProtos.ViewProps.SnapTo.getDefaultInstance() : this.snapTo_;
                } else {
                    return (ViewPropsProtos.ViewProps.SnapTo)this.snapToBuilder_.getMessage$1();
                }
            }

            public ViewPropsProtos.ViewProps.Builder setSnapTo(ViewPropsProtos.ViewProps.SnapTo value) {
                if (this.snapToBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.snapTo_ = value;
                    this.onChanged();
                } else {
                    this.snapToBuilder_.setMessage(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder setSnapTo(ViewPropsProtos.ViewProps.SnapTo.Builder builderForValue) {
                if (this.snapToBuilder_ == null) {
                    this.snapTo_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.snapToBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 2;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder mergeSnapTo(ViewPropsProtos.ViewProps.SnapTo value) {
                if (this.snapToBuilder_ == null) {
                    if ((this.bitField0_ & 2) != 0 && this.snapTo_ != null && this.snapTo_ != ViewPropsProtos.ViewProps.SnapTo.getDefaultInstance()) {
                        this.snapTo_ = ViewPropsProtos.ViewProps.SnapTo.newBuilder(this.snapTo_).mergeFrom(value).buildPartial();
                    } else {
                        this.snapTo_ = value;
                    }

                    this.onChanged();
                } else {
                    this.snapToBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder clearSnapTo() {
                if (this.snapToBuilder_ == null) {
                    this.snapTo_ = null;
                    this.onChanged();
                } else {
                    this.snapToBuilder_.clear$2();
                }

                this.bitField0_ &= -3;
                return this;
            }

            public ViewPropsProtos.ViewProps.SnapTo.Builder getSnapToBuilder() {
                this.bitField0_ |= 2;
                this.onChanged();
                return (ViewPropsProtos.ViewProps.SnapTo.Builder)this.getSnapToFieldBuilder().getBuilder();
            }

            public ViewPropsProtos.ViewProps.SnapToOrBuilder getSnapToOrBuilder() {
                if (this.snapToBuilder_ != null) {
                    return (ViewPropsProtos.ViewProps.SnapToOrBuilder)this.snapToBuilder_.getMessageOrBuilder();
                } else {
                    return this.snapTo_ == null ? ViewPropsProtos.ViewProps.SnapTo.getDefaultInstance() : this.snapTo_;
                }
            }

            private SingleFieldBuilderV3<ViewPropsProtos.ViewProps.SnapTo, ViewPropsProtos.ViewProps.SnapTo.Builder, ViewPropsProtos.ViewProps.SnapToOrBuilder> getSnapToFieldBuilder() {
                if (this.snapToBuilder_ == null) {
                    this.snapToBuilder_ = new SingleFieldBuilderV3<>(this.getSnapTo(), this.getParentForChildren(), this.isClean());
                    this.snapTo_ = null;
                }

                return this.snapToBuilder_;
            }

            private void ensureGuidesIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.guides_ = new ArrayList<>(this.guides_);
                    this.bitField0_ |= 4;
                }

            }

            public List<GuideProtos.Guide> getGuidesList() {
                return this.guidesBuilder_ == null ? Collections.unmodifiableList(this.guides_) : this.guidesBuilder_.getMessageList();
            }

            public int getGuidesCount() {
                return this.guidesBuilder_ == null ? this.guides_.size() : this.guidesBuilder_.messages.size();
            }

            public GuideProtos.Guide getGuides(int i) {
                return this.guidesBuilder_ == null ? (GuideProtos.Guide)this.guides_.get(i) : (GuideProtos.Guide)this.guidesBuilder_.getMessage(i, false);
            }

            public ViewPropsProtos.ViewProps.Builder setGuides(int i, GuideProtos.Guide value) {
                if (this.guidesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureGuidesIsMutable();
                    this.guides_.set(i, value);
                    this.onChanged();
                } else {
                    this.guidesBuilder_.setMessage(i, value);
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder setGuides(int i, GuideProtos.Guide.Builder builderForValue) {
                if (this.guidesBuilder_ == null) {
                    this.ensureGuidesIsMutable();
                    this.guides_.set(i, builderForValue.build());
                    this.onChanged();
                } else {
                    this.guidesBuilder_.setMessage(i, builderForValue.build());
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder addGuides(GuideProtos.Guide value) {
                if (this.guidesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureGuidesIsMutable();
                    this.guides_.add(value);
                    this.onChanged();
                } else {
                    this.guidesBuilder_.addMessage(value);
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder addGuides(int i, GuideProtos.Guide value) {
                if (this.guidesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureGuidesIsMutable();
                    this.guides_.add(i, value);
                    this.onChanged();
                } else {
                    this.guidesBuilder_.addMessage(i, value);
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder addGuides(GuideProtos.Guide.Builder builderForValue) {
                if (this.guidesBuilder_ == null) {
                    this.ensureGuidesIsMutable();
                    this.guides_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.guidesBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder addGuides(int i, GuideProtos.Guide.Builder builderForValue) {
                if (this.guidesBuilder_ == null) {
                    this.ensureGuidesIsMutable();
                    this.guides_.add(i, builderForValue.build());
                    this.onChanged();
                } else {
                    this.guidesBuilder_.addMessage(i, builderForValue.build());
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder addAllGuides(Iterable<? extends GuideProtos.Guide> iterable) {
                if (this.guidesBuilder_ == null) {
                    this.ensureGuidesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.guides_);
                    this.onChanged();
                } else {
                    this.guidesBuilder_.addAllMessages$1(iterable);
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder clearGuides() {
                if (this.guidesBuilder_ == null) {
                    this.guides_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    this.onChanged();
                } else {
                    this.guidesBuilder_.clear();
                }

                return this;
            }

            public ViewPropsProtos.ViewProps.Builder removeGuides(int i) {
                if (this.guidesBuilder_ == null) {
                    this.ensureGuidesIsMutable();
                    this.guides_.remove(i);
                    this.onChanged();
                } else {
                    this.guidesBuilder_.remove(i);
                }

                return this;
            }

            public GuideProtos.Guide.Builder getGuidesBuilder(int i) {
                return (GuideProtos.Guide.Builder)this.getGuidesFieldBuilder().getBuilder(i);
            }

            public GuideProtos.GuideOrBuilder getGuidesOrBuilder(int i) {
                return this.guidesBuilder_ == null ? (GuideProtos.GuideOrBuilder)this.guides_.get(i) : (GuideProtos.GuideOrBuilder)this.guidesBuilder_.getMessageOrBuilder(i);
            }

            public List<? extends GuideProtos.GuideOrBuilder> getGuidesOrBuilderList() {
                return this.guidesBuilder_ != null ? this.guidesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.guides_);
            }

            public GuideProtos.Guide.Builder addGuidesBuilder() {
                return (GuideProtos.Guide.Builder)this.getGuidesFieldBuilder().addBuilder(GuideProtos.Guide.getDefaultInstance());
            }

            public GuideProtos.Guide.Builder addGuidesBuilder(int i) {
                return (GuideProtos.Guide.Builder)this.getGuidesFieldBuilder().addBuilder(i, GuideProtos.Guide.getDefaultInstance());
            }

            public List<GuideProtos.Guide.Builder> getGuidesBuilderList() {
                return this.getGuidesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<GuideProtos.Guide, GuideProtos.Guide.Builder, GuideProtos.GuideOrBuilder> getGuidesFieldBuilder() {
                if (this.guidesBuilder_ == null) {
                    this.guidesBuilder_ = new RepeatedFieldBuilderV3<>(this.guides_, (this.bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
                    this.guides_ = null;
                }

                return this.guidesBuilder_;
            }

            public boolean hasGrids() {
                return (this.bitField0_ & 8) != 0;
            }

            public GridsProtos.Grids getGrids() {
                if (this.gridsBuilder_ == null) {
                    return this.grids_ == null ? GridsProtos.Grids.getDefaultInstance() : this.grids_;
                } else {
                    return (GridsProtos.Grids)this.gridsBuilder_.getMessage$1();
                }
            }

            public ViewPropsProtos.ViewProps.Builder setGrids(GridsProtos.Grids grids) {
                if (this.gridsBuilder_ == null) {
                    if (grids == null) {
                        throw new NullPointerException();
                    }

                    this.grids_ = grids;
                    this.onChanged();
                } else {
                    this.gridsBuilder_.setMessage(grids);
                }

                this.bitField0_ |= 8;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder setGrids(GridsProtos.Grids.Builder builderForValue) {
                if (this.gridsBuilder_ == null) {
                    this.grids_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.gridsBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 8;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder mergeGrids(GridsProtos.Grids grids) {
                if (this.gridsBuilder_ == null) {
                    if ((this.bitField0_ & 8) != 0 && this.grids_ != null && this.grids_ != GridsProtos.Grids.getDefaultInstance()) {
                        this.grids_ = GridsProtos.Grids.newBuilder(this.grids_).mergeFrom(grids).buildPartial();
                    } else {
                        this.grids_ = grids;
                    }

                    this.onChanged();
                } else {
                    this.gridsBuilder_.mergeFrom(grids);
                }

                this.bitField0_ |= 8;
                return this;
            }

            public ViewPropsProtos.ViewProps.Builder clearGrids() {
                if (this.gridsBuilder_ == null) {
                    this.grids_ = null;
                    this.onChanged();
                } else {
                    this.gridsBuilder_.clear$2();
                }

                this.bitField0_ &= -9;
                return this;
            }

            public GridsProtos.Grids.Builder getGridsBuilder() {
                this.bitField0_ |= 8;
                this.onChanged();
                return (GridsProtos.Grids.Builder)this.getGridsFieldBuilder().getBuilder();
            }

            public GridsProtos.GridsOrBuilder getGridsOrBuilder() {
                if (this.gridsBuilder_ != null) {
                    return (GridsProtos.GridsOrBuilder)this.gridsBuilder_.getMessageOrBuilder();
                } else {
                    return this.grids_ == null ? GridsProtos.Grids.getDefaultInstance() : this.grids_;
                }
            }

            private SingleFieldBuilderV3<GridsProtos.Grids, GridsProtos.Grids.Builder, GridsProtos.GridsOrBuilder> getGridsFieldBuilder() {
                if (this.gridsBuilder_ == null) {
                    this.gridsBuilder_ = new SingleFieldBuilderV3<>(this.getGrids(), this.getParentForChildren(), this.isClean());
                    this.grids_ = null;
                }

                return this.gridsBuilder_;
            }

            public boolean hasTransition() {
                return (this.bitField0_ & 16) != 0;
            }

            public ViewPropsProtos.ViewProps.Preview getTransition() {
                ViewPropsProtos.ViewProps.Preview preview = ViewPropsProtos.ViewProps.Preview.valueOf(this.transition_);
                return preview == null ? ViewPropsProtos.ViewProps.Preview.PLAY : preview;
            }

            public ViewPropsProtos.ViewProps.Builder setTransition(ViewPropsProtos.ViewProps.Preview preview) {
                if (preview == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.transition_ = preview.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public ViewPropsProtos.ViewProps.Builder clearTransition() {
                this.bitField0_ &= -17;
                this.transition_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasAnimation() {
                return (this.bitField0_ & 32) != 0;
            }

            public ViewPropsProtos.ViewProps.Preview getAnimation() {
                ViewPropsProtos.ViewProps.Preview preview = ViewPropsProtos.ViewProps.Preview.valueOf(this.animation_);
                return preview == null ? ViewPropsProtos.ViewProps.Preview.PLAY : preview;
            }

            public ViewPropsProtos.ViewProps.Builder setAnimation(ViewPropsProtos.ViewProps.Preview preview) {
                if (preview == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.animation_ = preview.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public ViewPropsProtos.ViewProps.Builder clearAnimation() {
                this.bitField0_ &= -33;
                this.animation_ = 0;
                this.onChanged();
                return this;
            }
        }

        public interface DisplaySettingsOrBuilder extends MessageOrBuilder {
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

            boolean getShowGrids();

            boolean getShowGuides();

            boolean getShowSmartGuides();

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            boolean hasShowGrids();

            boolean hasShowGuides();

            boolean hasShowSmartGuides();

            @Override
            boolean isInitialized();
        }

        public interface SnapToOrBuilder extends MessageOrBuilder {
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

            boolean getGrids();

            boolean getGuide();

            String getInitializationErrorString();

            boolean getObjects();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasGrids();

            boolean hasGuide();

            boolean hasObjects();

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            @Override
            boolean isInitialized();
        }

        public static final class SnapTo extends GeneratedMessageV3 implements ViewPropsProtos.ViewProps.SnapToOrBuilder {
            private int bitField0_;
            public static final int GUIDE_FIELD_NUMBER = 1;
            private boolean guide_;
            public static final int OBJECTS_FIELD_NUMBER = 2;
            private boolean objects_;
            public static final int GRIDS_FIELD_NUMBER = 3;
            private boolean grids_;
            private byte memoizedIsInitialized;
            private static final long serialVersionUID = 0L;
            private static final ViewPropsProtos.ViewProps.SnapTo DEFAULT_INSTANCE = new ViewPropsProtos.ViewProps.SnapTo();
            @Deprecated
            public static final Parser<ViewPropsProtos.ViewProps.SnapTo> PARSER = new AbstractParser<ViewPropsProtos.ViewProps.SnapTo>() {
                public ViewPropsProtos.ViewProps.SnapTo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                        throws InvalidProtocolBufferException {
                    return new ViewPropsProtos.ViewProps.SnapTo(input, registry);
                }
            };

            private SnapTo(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private SnapTo() {
                this.memoizedIsInitialized = -1;
                this.objects_ = true;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new ViewPropsProtos.ViewProps.SnapTo();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private SnapTo(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                this();
                if (registry == null) {
                    throw new NullPointerException();
                } else {
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();

                    try {
                        boolean done = false;
                        while(!done) {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.guide_ = input.readBool();
                                    break;
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.objects_ = input.readBool();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.grids_ = input.readBool();
                                    break;
                                default:
                                    if (!this.parseUnknownField(input, unknownFieldsBuilder, registry, tag)) {
                                        done = true;
                                    }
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
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        this.makeExtensionsImmutable();
                    }

                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_SnapTo_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_SnapTo_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ViewPropsProtos.ViewProps.SnapTo.class, ViewPropsProtos.ViewProps.SnapTo.Builder.class);
                return table;
            }

            public boolean hasGuide() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean getGuide() {
                return this.guide_;
            }

            public boolean hasObjects() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean getObjects() {
                return this.objects_;
            }

            public boolean hasGrids() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean getGrids() {
                return this.grids_;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeBool(1, this.guide_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.writeBool(2, this.objects_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    output.writeBool(3, this.grids_);
                }

                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                } else {
                    i = 0;
                    if ((this.bitField0_ & 1) != 0) {
                        i += CodedOutputStream.computeBoolSize(1);
                    }

                    if ((this.bitField0_ & 2) != 0) {
                        i += CodedOutputStream.computeBoolSize(2);
                    }

                    if ((this.bitField0_ & 4) != 0) {
                        i += CodedOutputStream.computeBoolSize(3);
                    }

                    i += this.unknownFields.getSerializedSize();
                    this.memoizedSize = i;
                    return i;
                }
            }

            public boolean equals(Object object) {
                if (object == this) {
                    return true;
                } else if (!(object instanceof ViewPropsProtos.ViewProps.SnapTo)) {
                    return super.equals(object);
                } else {
                    ViewPropsProtos.ViewProps.SnapTo other = (ViewPropsProtos.ViewProps.SnapTo)object;
                    if (this.hasGuide() != other.hasGuide()) {
                        return false;
                    } else if (this.hasGuide() && this.getGuide() != other.getGuide()) {
                        return false;
                    } else if (this.hasObjects() != other.hasObjects()) {
                        return false;
                    } else if (this.hasObjects() && this.getObjects() != other.getObjects()) {
                        return false;
                    } else if (this.hasGrids() != other.hasGrids()) {
                        return false;
                    } else if (this.hasGrids() && this.getGrids() != other.getGrids()) {
                        return false;
                    } else {
                        return this.unknownFields.equals(other.unknownFields);
                    }
                }
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                } else {
                    i = 779 + getDescriptor().hashCode();
                    if (this.hasGuide()) {
                        i = 37 * i + 1;
                        i = 53 * i + Internal.hashBoolean(this.getGuide());
                    }

                    if (this.hasObjects()) {
                        i = 37 * i + 2;
                        i = 53 * i + Internal.hashBoolean(this.getObjects());
                    }

                    if (this.hasGrids()) {
                        i = 37 * i + 3;
                        i = 53 * i + Internal.hashBoolean(this.getGrids());
                    }

                    i = 29 * i + this.unknownFields.hashCode();
                    this.memoizedHashCode = i;
                    return i;
                }
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.SnapTo)PARSER.parseFrom(buffer);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.SnapTo)PARSER.parseFrom(buffer, registry);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.SnapTo)PARSER.parseFrom(data);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.SnapTo)PARSER.parseFrom(data, registry);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.SnapTo)PARSER.parseFrom(data);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.SnapTo)PARSER.parseFrom(data, registry);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(InputStream input) throws IOException {
                return (ViewPropsProtos.ViewProps.SnapTo)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
                return (ViewPropsProtos.ViewProps.SnapTo)GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseDelimitedFrom(InputStream input) throws IOException {
                return (ViewPropsProtos.ViewProps.SnapTo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
                return (ViewPropsProtos.ViewProps.SnapTo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, registry);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(CodedInputStream input) throws IOException {
                return (ViewPropsProtos.ViewProps.SnapTo)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ViewPropsProtos.ViewProps.SnapTo parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                return (ViewPropsProtos.ViewProps.SnapTo)GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
            }

            public ViewPropsProtos.ViewProps.SnapTo.Builder newBuilderForType() {
                return newBuilder();
            }

            public static ViewPropsProtos.ViewProps.SnapTo.Builder newBuilder() {
                return (ViewPropsProtos.ViewProps.SnapTo.Builder)DEFAULT_INSTANCE.toBuilder();
            }

            public static ViewPropsProtos.ViewProps.SnapTo.Builder newBuilder(ViewPropsProtos.ViewProps.SnapTo prototype) {
                return (ViewPropsProtos.ViewProps.SnapTo.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public ViewPropsProtos.ViewProps.SnapTo.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new ViewPropsProtos.ViewProps.SnapTo.Builder() : (new ViewPropsProtos.ViewProps.SnapTo.Builder()).mergeFrom(this);
            }

            public ViewPropsProtos.ViewProps.SnapTo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                ViewPropsProtos.ViewProps.SnapTo.Builder builder = new ViewPropsProtos.ViewProps.SnapTo.Builder(parent);
                return builder;
            }

            public static ViewPropsProtos.ViewProps.SnapTo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ViewPropsProtos.ViewProps.SnapTo> parser() {
                return PARSER;
            }

            public Parser<ViewPropsProtos.ViewProps.SnapTo> getParserForType() {
                return PARSER;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public ViewPropsProtos.ViewProps.SnapTo getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static final class Builder extends GeneratedMessageV3.Builder<ViewPropsProtos.ViewProps.SnapTo.Builder> implements ViewPropsProtos.ViewProps.SnapToOrBuilder {

                private int bitField0_;
                private boolean guide_;
                private boolean objects_ = true;
                private boolean grids_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_SnapTo_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_SnapTo_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(ViewPropsProtos.ViewProps.SnapTo.class, ViewPropsProtos.ViewProps.SnapTo.Builder.class);
                    return table;
                }

                private Builder() {
                    this.maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }

                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder clear() {
                    super.clear();
                    this.guide_ = false;
                    this.bitField0_ &= -2;
                    this.objects_ = true;
                    this.bitField0_ &= -3;
                    this.grids_ = false;
                    this.bitField0_ &= -5;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_SnapTo_descriptor;
                }

                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                public ViewPropsProtos.ViewProps.SnapTo getDefaultInstanceForType_2() {
                    return ViewPropsProtos.ViewProps.SnapTo.getDefaultInstance();
                }

                public ViewPropsProtos.ViewProps.SnapTo build() {
                    ViewPropsProtos.ViewProps.SnapTo result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public MessageLite build_2() {
                    return build();
                }

                public ViewPropsProtos.ViewProps.SnapTo buildPartial() {
                    ViewPropsProtos.ViewProps.SnapTo result = new ViewPropsProtos.ViewProps.SnapTo(this);
                    int i = this.bitField0_;
                    int j = 0;
                    if ((i & 1) != 0) {
                        result.guide_ = this.guide_;
                        j |= 1;
                    }

                    if ((i & 2) != 0) {
                        j |= 2;
                    }

                    result.objects_ = this.objects_;
                    if ((i & 4) != 0) {
                        result.grids_ = this.grids_;
                        j |= 4;
                    }

                    result.bitField0_ = j;
                    this.onBuilt();
                    return result;
                }

                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder clone() {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.clone();
                }

                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.setField(field, value);
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder clearField(Descriptors.FieldDescriptor field) {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.clearField(field);
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.clearOneof(oneof);
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int i, Object value) {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.setRepeatedField(field, i, value);
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.addRepeatedField(field, value);
                }

                public final ViewPropsProtos.ViewProps.SnapTo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.setUnknownFields(unknownFields);
                }

                public final ViewPropsProtos.ViewProps.SnapTo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (ViewPropsProtos.ViewProps.SnapTo.Builder)super.mergeUnknownFields(unknownFields);
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder mergeFrom(Message message) {
                    if (message instanceof ViewPropsProtos.ViewProps.SnapTo) {
                        return this.mergeFrom((ViewPropsProtos.ViewProps.SnapTo)message);
                    } else {
                        super.mergeFrom(message);
                        return this;
                    }
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder mergeFrom(ViewPropsProtos.ViewProps.SnapTo other) {
                    if (other == ViewPropsProtos.ViewProps.SnapTo.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasGuide()) {
                            this.setGuide(other.getGuide());
                        }

                        if (other.hasObjects()) {
                            this.setObjects(other.getObjects());
                        }

                        if (other.hasGrids()) {
                            this.setGrids(other.getGrids());
                        }

                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                    ViewPropsProtos.ViewProps.SnapTo parsed = null;

                    try {
                        parsed = (ViewPropsProtos.ViewProps.SnapTo)ViewPropsProtos.ViewProps.SnapTo.PARSER.parsePartialFrom(input, registry);
                    } catch (InvalidProtocolBufferException e) {
                        parsed = (ViewPropsProtos.ViewProps.SnapTo)e.unfinishedMessage;
                        throw e.unwrapIOException();
                    } finally {
                        if (parsed != null) {
                            this.mergeFrom(parsed);
                        }

                    }

                    return this;
                }

                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                    return mergeFrom(input, registry);
                }

                public boolean hasGuide() {
                    return (this.bitField0_ & 1) != 0;
                }

                public boolean getGuide() {
                    return this.guide_;
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder setGuide(boolean flag) {
                    this.bitField0_ |= 1;
                    this.guide_ = flag;
                    this.onChanged();
                    return this;
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder clearGuide() {
                    this.bitField0_ &= -2;
                    this.guide_ = false;
                    this.onChanged();
                    return this;
                }

                public boolean hasObjects() {
                    return (this.bitField0_ & 2) != 0;
                }

                public boolean getObjects() {
                    return this.objects_;
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder setObjects(boolean flag) {
                    this.bitField0_ |= 2;
                    this.objects_ = flag;
                    this.onChanged();
                    return this;
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder clearObjects() {
                    this.bitField0_ &= -3;
                    this.objects_ = true;
                    this.onChanged();
                    return this;
                }

                public boolean hasGrids() {
                    return (this.bitField0_ & 4) != 0;
                }

                public boolean getGrids() {
                    return this.grids_;
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder setGrids(boolean flag) {
                    this.bitField0_ |= 4;
                    this.grids_ = flag;
                    this.onChanged();
                    return this;
                }

                public ViewPropsProtos.ViewProps.SnapTo.Builder clearGrids() {
                    this.bitField0_ &= -5;
                    this.grids_ = false;
                    this.onChanged();
                    return this;
                }
            }
        }

        public static final class DisplaySettings extends GeneratedMessageV3 implements ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder {
            private int bitField0_;
            public static final int SHOWGRIDS_FIELD_NUMBER = 1;
            private boolean showGrids_;
            public static final int SHOWGUIDES_FIELD_NUMBER = 2;
            private boolean showGuides_;
            public static final int SHOWSMARTGUIDES_FIELD_NUMBER = 3;
            private boolean showSmartGuides_;
            private byte memoizedIsInitialized;
            private static final long serialVersionUID = 0L;
            private static final ViewPropsProtos.ViewProps.DisplaySettings DEFAULT_INSTANCE = new ViewPropsProtos.ViewProps.DisplaySettings();
            @Deprecated
            public static final Parser<ViewPropsProtos.ViewProps.DisplaySettings> PARSER = new AbstractParser<ViewPropsProtos.ViewProps.DisplaySettings>() {
                public ViewPropsProtos.ViewProps.DisplaySettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                        throws InvalidProtocolBufferException {
                    return new ViewPropsProtos.ViewProps.DisplaySettings(input, registry);
                }
            };

            private DisplaySettings(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private DisplaySettings() {
                this.memoizedIsInitialized = -1;
                this.showSmartGuides_ = true;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new ViewPropsProtos.ViewProps.DisplaySettings();
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private DisplaySettings(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                this();
                if (registry == null) {
                    throw new NullPointerException();
                } else {
                    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();

                    try {
                        boolean done = false;
                        while(!done) {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.showGrids_ = input.readBool();
                                    break;
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.showGuides_ = input.readBool();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.showSmartGuides_ = input.readBool();
                                    break;
                                default:
                                    if (!this.parseUnknownField(input, unknownFieldsBuilder, registry, tag)) {
                                        done = true;
                                    }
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
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        this.makeExtensionsImmutable();
                    }

                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ViewPropsProtos.ViewProps.DisplaySettings.class, ViewPropsProtos.ViewProps.DisplaySettings.Builder.class);
                return table;
            }

            public boolean hasShowGrids() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean getShowGrids() {
                return this.showGrids_;
            }

            public boolean hasShowGuides() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean getShowGuides() {
                return this.showGuides_;
            }

            public boolean hasShowSmartGuides() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean getShowSmartGuides() {
                return this.showSmartGuides_;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    output.writeBool(1, this.showGrids_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    output.writeBool(2, this.showGuides_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    output.writeBool(3, this.showSmartGuides_);
                }

                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                } else {
                    i = 0;
                    if ((this.bitField0_ & 1) != 0) {
                        i += CodedOutputStream.computeBoolSize(1);
                    }

                    if ((this.bitField0_ & 2) != 0) {
                        i += CodedOutputStream.computeBoolSize(2);
                    }

                    if ((this.bitField0_ & 4) != 0) {
                        i += CodedOutputStream.computeBoolSize(3);
                    }

                    i += this.unknownFields.getSerializedSize();
                    this.memoizedSize = i;
                    return i;
                }
            }

            public boolean equals(Object object) {
                if (object == this) {
                    return true;
                } else if (!(object instanceof ViewPropsProtos.ViewProps.DisplaySettings)) {
                    return super.equals(object);
                } else {
                    ViewPropsProtos.ViewProps.DisplaySettings other = (ViewPropsProtos.ViewProps.DisplaySettings)object;
                    if (this.hasShowGrids() != other.hasShowGrids()) {
                        return false;
                    } else if (this.hasShowGrids() && this.getShowGrids() != other.getShowGrids()) {
                        return false;
                    } else if (this.hasShowGuides() != other.hasShowGuides()) {
                        return false;
                    } else if (this.hasShowGuides() && this.getShowGuides() != other.getShowGuides()) {
                        return false;
                    } else if (this.hasShowSmartGuides() != other.hasShowSmartGuides()) {
                        return false;
                    } else if (this.hasShowSmartGuides() && this.getShowSmartGuides() != other.getShowSmartGuides()) {
                        return false;
                    } else {
                        return this.unknownFields.equals(other.unknownFields);
                    }
                }
            }

            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                } else {
                    i = 779 + getDescriptor().hashCode();
                    if (this.hasShowGrids()) {
                        i = 37 * i + 1;
                        i = 53 * i + Internal.hashBoolean(this.getShowGrids());
                    }

                    if (this.hasShowGuides()) {
                        i = 37 * i + 2;
                        i = 53 * i + Internal.hashBoolean(this.getShowGuides());
                    }

                    if (this.hasShowSmartGuides()) {
                        i = 37 * i + 3;
                        i = 53 * i + Internal.hashBoolean(this.getShowSmartGuides());
                    }

                    i = 29 * i + this.unknownFields.hashCode();
                    this.memoizedHashCode = i;
                    return i;
                }
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)PARSER.parseFrom(buffer);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)PARSER.parseFrom(buffer, registry);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)PARSER.parseFrom(data);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)PARSER.parseFrom(data, registry);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)PARSER.parseFrom(data);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)PARSER.parseFrom(data, registry);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(InputStream input) throws IOException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseDelimitedFrom(InputStream input) throws IOException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, registry);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(CodedInputStream input) throws IOException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                return (ViewPropsProtos.ViewProps.DisplaySettings)GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
            }

            public ViewPropsProtos.ViewProps.DisplaySettings.Builder newBuilderForType() {
                return newBuilder();
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings.Builder newBuilder() {
                return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)DEFAULT_INSTANCE.toBuilder();
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings.Builder newBuilder(ViewPropsProtos.ViewProps.DisplaySettings prototype) {
                return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public ViewPropsProtos.ViewProps.DisplaySettings.Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new ViewPropsProtos.ViewProps.DisplaySettings.Builder() : (new ViewPropsProtos.ViewProps.DisplaySettings.Builder()).mergeFrom(this);
            }

            public ViewPropsProtos.ViewProps.DisplaySettings.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                ViewPropsProtos.ViewProps.DisplaySettings.Builder builder = new ViewPropsProtos.ViewProps.DisplaySettings.Builder(parent);
                return builder;
            }

            public static ViewPropsProtos.ViewProps.DisplaySettings getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ViewPropsProtos.ViewProps.DisplaySettings> parser() {
                return PARSER;
            }

            public Parser<ViewPropsProtos.ViewProps.DisplaySettings> getParserForType() {
                return PARSER;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public ViewPropsProtos.ViewProps.DisplaySettings getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static final class Builder extends GeneratedMessageV3.Builder<ViewPropsProtos.ViewProps.DisplaySettings.Builder> implements ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder {
                private int bitField0_;
                private boolean showGrids_;
                private boolean showGuides_;
                private boolean showSmartGuides_ = true;

                public static final Descriptors.Descriptor getDescriptor() {
                    return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable table = ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(ViewPropsProtos.ViewProps.DisplaySettings.class, ViewPropsProtos.ViewProps.DisplaySettings.Builder.class);
                    return table;
                }

                private Builder() {
                    this.maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }

                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder clear() {
                    super.clear();
                    this.showGrids_ = false;
                    this.bitField0_ &= -2;
                    this.showGuides_ = false;
                    this.bitField0_ &= -3;
                    this.showSmartGuides_ = true;
                    this.bitField0_ &= -5;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return ViewPropsProtos.internal_static_com_zoho_show_settings_ViewProps_DisplaySettings_descriptor;
                }

                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                public ViewPropsProtos.ViewProps.DisplaySettings getDefaultInstanceForType_2() {
                    return ViewPropsProtos.ViewProps.DisplaySettings.getDefaultInstance();
                }

                public ViewPropsProtos.ViewProps.DisplaySettings build() {
                    ViewPropsProtos.ViewProps.DisplaySettings result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public MessageLite build_2() {
                    return build();
                }

                public ViewPropsProtos.ViewProps.DisplaySettings buildPartial() {
                    ViewPropsProtos.ViewProps.DisplaySettings result = new ViewPropsProtos.ViewProps.DisplaySettings(this);
                    int i = this.bitField0_;
                    int j = 0;
                    if ((i & 1) != 0) {
                        result.showGrids_ = this.showGrids_;
                        j |= 1;
                    }

                    if ((i & 2) != 0) {
                        result.showGuides_ = this.showGuides_;
                        j |= 2;
                    }

                    if ((i & 4) != 0) {
                        j |= 4;
                    }

                    result.showSmartGuides_ = this.showSmartGuides_;
                    result.bitField0_ = j;
                    this.onBuilt();
                    return result;
                }

                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder clone() {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.clone();
                }

                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.setField(field, value);
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder clearField(Descriptors.FieldDescriptor field) {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.clearField(field);
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.clearOneof(oneof);
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder setRepeatedField(Descriptors.FieldDescriptor field, int i, Object value) {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.setRepeatedField(field, i, value);
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.addRepeatedField(field, value);
                }

                public final ViewPropsProtos.ViewProps.DisplaySettings.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.setUnknownFields(unknownFields);
                }

                public final ViewPropsProtos.ViewProps.DisplaySettings.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (ViewPropsProtos.ViewProps.DisplaySettings.Builder)super.mergeUnknownFields(unknownFields);
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder mergeFrom(Message message) {
                    if (message instanceof ViewPropsProtos.ViewProps.DisplaySettings) {
                        return this.mergeFrom((ViewPropsProtos.ViewProps.DisplaySettings)message);
                    } else {
                        super.mergeFrom(message);
                        return this;
                    }
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder mergeFrom(ViewPropsProtos.ViewProps.DisplaySettings other) {
                    if (other == ViewPropsProtos.ViewProps.DisplaySettings.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasShowGrids()) {
                            this.setShowGrids(other.getShowGrids());
                        }

                        if (other.hasShowGuides()) {
                            this.setShowGuides(other.getShowGuides());
                        }

                        if (other.hasShowSmartGuides()) {
                            this.setShowSmartGuides(other.getShowSmartGuides());
                        }

                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                    ViewPropsProtos.ViewProps.DisplaySettings parsed = null;

                    try {
                        parsed = (ViewPropsProtos.ViewProps.DisplaySettings)ViewPropsProtos.ViewProps.DisplaySettings.PARSER.parsePartialFrom(input, registry);
                    } catch (InvalidProtocolBufferException e) {
                        parsed = (ViewPropsProtos.ViewProps.DisplaySettings)e.unfinishedMessage;
                        throw e.unwrapIOException();
                    } finally {
                        if (parsed != null) {
                            this.mergeFrom(parsed);
                        }

                    }

                    return this;
                }

                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                    return mergeFrom(input, registry);
                }

                public boolean hasShowGrids() {
                    return (this.bitField0_ & 1) != 0;
                }

                public boolean getShowGrids() {
                    return this.showGrids_;
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder setShowGrids(boolean flag) {
                    this.bitField0_ |= 1;
                    this.showGrids_ = flag;
                    this.onChanged();
                    return this;
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder clearShowGrids() {
                    this.bitField0_ &= -2;
                    this.showGrids_ = false;
                    this.onChanged();
                    return this;
                }

                public boolean hasShowGuides() {
                    return (this.bitField0_ & 2) != 0;
                }

                public boolean getShowGuides() {
                    return this.showGuides_;
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder setShowGuides(boolean flag) {
                    this.bitField0_ |= 2;
                    this.showGuides_ = flag;
                    this.onChanged();
                    return this;
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder clearShowGuides() {
                    this.bitField0_ &= -3;
                    this.showGuides_ = false;
                    this.onChanged();
                    return this;
                }

                public boolean hasShowSmartGuides() {
                    return (this.bitField0_ & 4) != 0;
                }

                public boolean getShowSmartGuides() {
                    return this.showSmartGuides_;
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder setShowSmartGuides(boolean flag) {
                    this.bitField0_ |= 4;
                    this.showSmartGuides_ = flag;
                    this.onChanged();
                    return this;
                }

                public ViewPropsProtos.ViewProps.DisplaySettings.Builder clearShowSmartGuides() {
                    this.bitField0_ &= -5;
                    this.showSmartGuides_ = true;
                    this.onChanged();
                    return this;
                }
            }
        }

        public static enum Preview implements ProtocolMessageEnum {
            PLAY(0),
            NONE(1);

            public static final int PLAY_VALUE = 0;
            public static final int NONE_VALUE = 1;
            private static final Internal.EnumLiteMap<ViewPropsProtos.ViewProps.Preview> internalValueMap = new Internal.EnumLiteMap<ViewPropsProtos.ViewProps.Preview>() {
                public ViewPropsProtos.ViewProps.Preview findValueByNumber(int i) {
                    return ViewPropsProtos.ViewProps.Preview.forNumber(i);
                }
            };
            private static final ViewPropsProtos.ViewProps.Preview[] VALUES = values();
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ViewPropsProtos.ViewProps.Preview valueOf(int i) {
                return forNumber(i);
            }

            public static ViewPropsProtos.ViewProps.Preview forNumber(int i) {
                switch(i) {
                    case 0:
                        return PLAY;
                    case 1:
                        return NONE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ViewPropsProtos.ViewProps.Preview> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor)ViewPropsProtos.ViewProps.getDescriptor().getEnumTypes().get(0);
            }

            public static ViewPropsProtos.ViewProps.Preview valueOf(Descriptors.EnumValueDescriptor descriptor) {
                if (descriptor.type != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[descriptor.index];
                }
            }

            private Preview(int value) {
                this.value = value;
            }
        }
    }

    public interface ViewPropsOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        ViewPropsProtos.ViewProps.Preview getAnimation();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        ViewPropsProtos.ViewProps.DisplaySettings getDisplay();

        ViewPropsProtos.ViewProps.DisplaySettingsOrBuilder getDisplayOrBuilder();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        GridsProtos.Grids getGrids();

        GridsProtos.GridsOrBuilder getGridsOrBuilder();

        GuideProtos.Guide getGuides(int i);

        int getGuidesCount();

        List<GuideProtos.Guide> getGuidesList();

        GuideProtos.GuideOrBuilder getGuidesOrBuilder(int i);

        List<? extends GuideProtos.GuideOrBuilder> getGuidesOrBuilderList();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        ViewPropsProtos.ViewProps.SnapTo getSnapTo();

        ViewPropsProtos.ViewProps.SnapToOrBuilder getSnapToOrBuilder();

        ViewPropsProtos.ViewProps.Preview getTransition();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasAnimation();

        boolean hasDisplay();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasGrids();

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        boolean hasSnapTo();

        boolean hasTransition();

        @Override
        boolean isInitialized();
    }

}
