package com.zoho.theme;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.theme.ColorSchemeProtos.ColorScheme;
import com.zoho.theme.ColorSchemeProtos.ColorSchemeOrBuilder;
import com.zoho.theme.FillSchemeProtos.FillScheme;
import com.zoho.theme.FillSchemeProtos.FillSchemeOrBuilder;
import com.zoho.theme.FontSchemeProtos.FontScheme;
import com.zoho.theme.FontSchemeProtos.FontSchemeOrBuilder;
import com.zoho.theme.StrokeSchemeProtos.StrokeScheme;
import com.zoho.theme.StrokeSchemeProtos.StrokeSchemeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ThemeSupercedeProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001atheme/themesupercede.proto\u0012\u000ecom.zoho.theme\u001a\u0016theme/fontscheme.proto\u001a\u0016theme/fillscheme.proto\u001a\u0017theme/colorscheme.proto\u001a\u0018theme/strokescheme.proto\"\u00f1\u0002\n\u000eThemeSupercede\u00123\n\nfontScheme\u0018\u0001 \u0001(\u000b2\u001a.com.zoho.theme.FontSchemeH\0\u0088\u0001\u0001\u00125\n\u000bcolorScheme\u0018\u0002 \u0001(\u000b2\u001b.com.zoho.theme.ColorSchemeH\u0001\u0088\u0001\u0001\u00125\n\fbgFillScheme\u0018\u0003 \u0001(\u000b2\u001a.com.zoho.theme.FillSchemeH\u0002\u0088\u0001\u0001\u00123\n\nfillScheme\u0018\u0004 \u0001(\u000b2\u001a.com.zoho.theme.FillSchemeH\u0003\u0088\u0001\u0001\u00127\n\fstrokeScheme\u0018\u0005 \u0001(\u000b2\u001c.com.zoho.theme.StrokeSchemeH\u0004\u0088\u0001\u0001B\r\n\u000b_fontSchemeB\u000e\n\f_colorSchemeB\u000f\n\r_bgFillSchemeB\r\n\u000b_fillSchemeB\u000f\n\r_strokeSchemeB&\n\u000ecom.zoho.themeB\u0014ThemeSupercedeProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{FontSchemeProtos.getDescriptor(), FillSchemeProtos.getDescriptor(), ColorSchemeProtos.getDescriptor(), StrokeSchemeProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_theme_ThemeSupercede_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_theme_ThemeSupercede_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_theme_ThemeSupercede_descriptor, new String[]{"FontScheme", "ColorScheme", "BgFillScheme", "FillScheme", "StrokeScheme", "FontScheme", "ColorScheme", "BgFillScheme", "FillScheme", "StrokeScheme"});

    static {
        FontSchemeProtos.getDescriptor();
        FillSchemeProtos.getDescriptor();
        ColorSchemeProtos.getDescriptor();
        StrokeSchemeProtos.getDescriptor();
    }

    public interface ThemeSupercedeOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        FillScheme getBgFillScheme();

        FillSchemeOrBuilder getBgFillSchemeOrBuilder();

        ColorScheme getColorScheme();

        ColorSchemeOrBuilder getColorSchemeOrBuilder();

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        FillScheme getFillScheme();

        FillSchemeOrBuilder getFillSchemeOrBuilder();

        FontScheme getFontScheme();

        FontSchemeOrBuilder getFontSchemeOrBuilder();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        StrokeScheme getStrokeScheme();

        StrokeSchemeOrBuilder getStrokeSchemeOrBuilder();

        UnknownFieldSet getUnknownFields();

        boolean hasBgFillScheme();

        boolean hasColorScheme();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasFillScheme();

        boolean hasFontScheme();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasStrokeScheme();

        boolean isInitialized();
    }

    private ThemeSupercedeProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class ThemeSupercede extends GeneratedMessageV3 implements ThemeSupercedeOrBuilder {
        public static final int BGFILLSCHEME_FIELD_NUMBER = 3;
        public static final int COLORSCHEME_FIELD_NUMBER = 2;
        public static final int FILLSCHEME_FIELD_NUMBER = 4;
        public static final int FONTSCHEME_FIELD_NUMBER = 1;
        public static final int STROKESCHEME_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        private static final ThemeSupercede DEFAULT_INSTANCE = new ThemeSupercede();
        private static final Parser<ThemeSupercede> PARSER = new AbstractParser<ThemeSupercede>() {
            public ThemeSupercede parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new ThemeSupercede(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int bitField0_;
        private FillScheme bgFillScheme_;
        private ColorScheme colorScheme_;
        private FillScheme fillScheme_;
        private FontScheme fontScheme_;
        private StrokeScheme strokeScheme_;

        private ThemeSupercede(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ThemeSupercede() {
        }

        private ThemeSupercede(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        // a repeated occurrence of a message field is merged into the earlier one
                        FontScheme.Builder builder = (this.bitField0_ & 1) != 0 ? this.fontScheme_.toBuilder() : null;
                        FontScheme fontScheme = codedInputStream.readMessage(FontScheme.parser(), extensionRegistryLite);
                        this.fontScheme_ = fontScheme;
                        if (builder != null) {
                            builder.mergeFrom(fontScheme);
                            this.fontScheme_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 1;
                    } else if (readTag == 18) {
                        ColorScheme.Builder builder = (this.bitField0_ & 2) != 0 ? this.colorScheme_.toBuilder() : null;
                        ColorScheme colorScheme = codedInputStream.readMessage(ColorScheme.parser(), extensionRegistryLite);
                        this.colorScheme_ = colorScheme;
                        if (builder != null) {
                            builder.mergeFrom(colorScheme);
                            this.colorScheme_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (readTag == 26) {
                        FillScheme.Builder builder = (this.bitField0_ & 4) != 0 ? this.bgFillScheme_.toBuilder() : null;
                        FillScheme fillScheme = codedInputStream.readMessage(FillScheme.parser(), extensionRegistryLite);
                        this.bgFillScheme_ = fillScheme;
                        if (builder != null) {
                            builder.mergeFrom(fillScheme);
                            this.bgFillScheme_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 4;
                    } else if (readTag == 34) {
                        FillScheme.Builder builder = (this.bitField0_ & 8) != 0 ? this.fillScheme_.toBuilder() : null;
                        FillScheme fillScheme = codedInputStream.readMessage(FillScheme.parser(), extensionRegistryLite);
                        this.fillScheme_ = fillScheme;
                        if (builder != null) {
                            builder.mergeFrom(fillScheme);
                            this.fillScheme_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 8;
                    } else if (readTag == 42) {
                        StrokeScheme.Builder builder = (this.bitField0_ & 16) != 0 ? this.strokeScheme_.toBuilder() : null;
                        StrokeScheme strokeScheme = codedInputStream.readMessage(StrokeScheme.parser(), extensionRegistryLite);
                        this.strokeScheme_ = strokeScheme;
                        if (builder != null) {
                            builder.mergeFrom(strokeScheme);
                            this.strokeScheme_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 16;
                    } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new ThemeSupercede();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ThemeSupercedeProtos.internal_static_com_zoho_theme_ThemeSupercede_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ThemeSupercedeProtos.internal_static_com_zoho_theme_ThemeSupercede_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(ThemeSupercede.class, Builder.class);
            return fieldAccessorTable;
        }

        public boolean hasFontScheme() {
            return (this.bitField0_ & 1) != 0;
        }

        public FontScheme getFontScheme() {
            FontScheme fontScheme = this.fontScheme_;
            return fontScheme == null ? FontScheme.getDefaultInstance() : fontScheme;
        }

        public FontSchemeOrBuilder getFontSchemeOrBuilder() {
            FontScheme fontScheme = this.fontScheme_;
            return fontScheme == null ? FontScheme.getDefaultInstance() : fontScheme;
        }

        public boolean hasColorScheme() {
            return (this.bitField0_ & 2) != 0;
        }

        public ColorScheme getColorScheme() {
            ColorScheme colorScheme = this.colorScheme_;
            return colorScheme == null ? ColorScheme.getDefaultInstance() : colorScheme;
        }

        public ColorSchemeOrBuilder getColorSchemeOrBuilder() {
            ColorScheme colorScheme = this.colorScheme_;
            return colorScheme == null ? ColorScheme.getDefaultInstance() : colorScheme;
        }

        public boolean hasBgFillScheme() {
            return (this.bitField0_ & 4) != 0;
        }

        public FillScheme getBgFillScheme() {
            FillScheme fillScheme = this.bgFillScheme_;
            return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
        }

        public FillSchemeOrBuilder getBgFillSchemeOrBuilder() {
            FillScheme fillScheme = this.bgFillScheme_;
            return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
        }

        public boolean hasFillScheme() {
            return (this.bitField0_ & 8) != 0;
        }

        public FillScheme getFillScheme() {
            FillScheme fillScheme = this.fillScheme_;
            return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
        }

        public FillSchemeOrBuilder getFillSchemeOrBuilder() {
            FillScheme fillScheme = this.fillScheme_;
            return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
        }

        public boolean hasStrokeScheme() {
            return (this.bitField0_ & 16) != 0;
        }

        public StrokeScheme getStrokeScheme() {
            StrokeScheme strokeScheme = this.strokeScheme_;
            return strokeScheme == null ? StrokeScheme.getDefaultInstance() : strokeScheme;
        }

        public StrokeSchemeOrBuilder getStrokeSchemeOrBuilder() {
            StrokeScheme strokeScheme = this.strokeScheme_;
            return strokeScheme == null ? StrokeScheme.getDefaultInstance() : strokeScheme;
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (hasBgFillScheme() && !getBgFillScheme().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasFillScheme() && !getFillScheme().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStrokeScheme() || getStrokeScheme().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getFontScheme());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getColorScheme());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getBgFillScheme());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(4, getFillScheme());
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(5, getStrokeScheme());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getFontScheme()) : 0;
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getColorScheme());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getBgFillScheme());
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeMessageSize(4, getFillScheme());
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeMessageSize(5, getStrokeScheme());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ThemeSupercede)) {
                return super.equals(obj);
            }
            ThemeSupercede themeSupercede = (ThemeSupercede) obj;
            if (hasFontScheme() != themeSupercede.hasFontScheme()) {
                return false;
            }
            if (hasFontScheme() && !getFontScheme().equals(themeSupercede.getFontScheme())) {
                return false;
            }
            if (hasColorScheme() != themeSupercede.hasColorScheme()) {
                return false;
            }
            if (hasColorScheme() && !getColorScheme().equals(themeSupercede.getColorScheme())) {
                return false;
            }
            if (hasBgFillScheme() != themeSupercede.hasBgFillScheme()) {
                return false;
            }
            if (hasBgFillScheme() && !getBgFillScheme().equals(themeSupercede.getBgFillScheme())) {
                return false;
            }
            if (hasFillScheme() != themeSupercede.hasFillScheme()) {
                return false;
            }
            return (!hasFillScheme() || getFillScheme().equals(themeSupercede.getFillScheme())) && hasStrokeScheme() == themeSupercede.hasStrokeScheme() && (!hasStrokeScheme() || getStrokeScheme().equals(themeSupercede.getStrokeScheme())) && this.unknownFields.equals(themeSupercede.unknownFields);
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasFontScheme()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getFontScheme().hashCode();
            }
            if (hasColorScheme()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getColorScheme().hashCode();
            }
            if (hasBgFillScheme()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getBgFillScheme().hashCode();
            }
            if (hasFillScheme()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getFillScheme().hashCode();
            }
            if (hasStrokeScheme()) {
                hashCode = (((hashCode * 37) + 5) * 53) + getStrokeScheme().hashCode();
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static ThemeSupercede parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ThemeSupercede parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ThemeSupercede parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ThemeSupercede parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ThemeSupercede parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ThemeSupercede parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static ThemeSupercede parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ThemeSupercede parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ThemeSupercede parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ThemeSupercede parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ThemeSupercede parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static ThemeSupercede parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ThemeSupercede themeSupercede) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(themeSupercede);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ThemeSupercedeOrBuilder {
            private SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> bgFillSchemeBuilder_;
            private FillScheme bgFillScheme_;
            private int bitField0_;
            private SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> colorSchemeBuilder_;
            private ColorScheme colorScheme_;
            private SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> fillSchemeBuilder_;
            private FillScheme fillScheme_;
            private SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> fontSchemeBuilder_;
            private FontScheme fontScheme_;
            private SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> strokeSchemeBuilder_;
            private StrokeScheme strokeScheme_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ThemeSupercedeProtos.internal_static_com_zoho_theme_ThemeSupercede_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ThemeSupercedeProtos.internal_static_com_zoho_theme_ThemeSupercede_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(ThemeSupercede.class, Builder.class);
                return fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFontSchemeFieldBuilder();
                    getColorSchemeFieldBuilder();
                    getBgFillSchemeFieldBuilder();
                    getFillSchemeFieldBuilder();
                    getStrokeSchemeFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> fontBuilder = this.fontSchemeBuilder_;
                if (fontBuilder == null) {
                    this.fontScheme_ = null;
                } else {
                    fontBuilder.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> colorBuilder = this.colorSchemeBuilder_;
                if (colorBuilder == null) {
                    this.colorScheme_ = null;
                } else {
                    colorBuilder.clear();
                }
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> bgFillBuilder = this.bgFillSchemeBuilder_;
                if (bgFillBuilder == null) {
                    this.bgFillScheme_ = null;
                } else {
                    bgFillBuilder.clear();
                }
                this.bitField0_ &= -5;
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> fillBuilder = this.fillSchemeBuilder_;
                if (fillBuilder == null) {
                    this.fillScheme_ = null;
                } else {
                    fillBuilder.clear();
                }
                this.bitField0_ &= -9;
                SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> strokeBuilder = this.strokeSchemeBuilder_;
                if (strokeBuilder == null) {
                    this.strokeScheme_ = null;
                } else {
                    strokeBuilder.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ThemeSupercedeProtos.internal_static_com_zoho_theme_ThemeSupercede_descriptor;
            }

            public ThemeSupercede getDefaultInstanceForType() {
                return ThemeSupercede.getDefaultInstance();
            }

            public ThemeSupercede build() {
                ThemeSupercede buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public ThemeSupercede buildPartial() {
                ThemeSupercede themeSupercede = new ThemeSupercede((GeneratedMessageV3.Builder<?>) this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) != 0) {
                    SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> fontBuilder = this.fontSchemeBuilder_;
                    if (fontBuilder == null) {
                        themeSupercede.fontScheme_ = this.fontScheme_;
                    } else {
                        themeSupercede.fontScheme_ = fontBuilder.build();
                    }
                    toBits = 1;
                }
                if ((fromBits & 2) != 0) {
                    SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> colorBuilder = this.colorSchemeBuilder_;
                    if (colorBuilder == null) {
                        themeSupercede.colorScheme_ = this.colorScheme_;
                    } else {
                        themeSupercede.colorScheme_ = colorBuilder.build();
                    }
                    toBits |= 2;
                }
                if ((fromBits & 4) != 0) {
                    SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> bgFillBuilder = this.bgFillSchemeBuilder_;
                    if (bgFillBuilder == null) {
                        themeSupercede.bgFillScheme_ = this.bgFillScheme_;
                    } else {
                        themeSupercede.bgFillScheme_ = bgFillBuilder.build();
                    }
                    toBits |= 4;
                }
                if ((fromBits & 8) != 0) {
                    SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> fillBuilder = this.fillSchemeBuilder_;
                    if (fillBuilder == null) {
                        themeSupercede.fillScheme_ = this.fillScheme_;
                    } else {
                        themeSupercede.fillScheme_ = fillBuilder.build();
                    }
                    toBits |= 8;
                }
                if ((fromBits & 16) != 0) {
                    SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> strokeBuilder = this.strokeSchemeBuilder_;
                    if (strokeBuilder == null) {
                        themeSupercede.strokeScheme_ = this.strokeScheme_;
                    } else {
                        themeSupercede.strokeScheme_ = strokeBuilder.build();
                    }
                    toBits |= 16;
                }
                themeSupercede.bitField0_ = toBits;
                onBuilt();
                return themeSupercede;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof ThemeSupercede) {
                    return mergeFrom((ThemeSupercede) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(ThemeSupercede themeSupercede) {
                if (themeSupercede == ThemeSupercede.getDefaultInstance()) {
                    return this;
                }
                if (themeSupercede.hasFontScheme()) {
                    mergeFontScheme(themeSupercede.getFontScheme());
                }
                if (themeSupercede.hasColorScheme()) {
                    mergeColorScheme(themeSupercede.getColorScheme());
                }
                if (themeSupercede.hasBgFillScheme()) {
                    mergeBgFillScheme(themeSupercede.getBgFillScheme());
                }
                if (themeSupercede.hasFillScheme()) {
                    mergeFillScheme(themeSupercede.getFillScheme());
                }
                if (themeSupercede.hasStrokeScheme()) {
                    mergeStrokeScheme(themeSupercede.getStrokeScheme());
                }
                mergeUnknownFields(themeSupercede.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasBgFillScheme() && !getBgFillScheme().isInitialized()) {
                    return false;
                }
                if (hasFillScheme() && !getFillScheme().isInitialized()) {
                    return false;
                }
                if (!hasStrokeScheme() || getStrokeScheme().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                ThemeSupercede unfinished = null;
                try {
                    ThemeSupercede parsedMessage = (ThemeSupercede) ThemeSupercede.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    unfinished = (ThemeSupercede) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                }
            }

            public boolean hasFontScheme() {
                return (this.bitField0_ & 1) != 0;
            }

            public FontScheme getFontScheme() {
                SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> singleFieldBuilderV3 = this.fontSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FontScheme fontScheme = this.fontScheme_;
                    return fontScheme == null ? FontScheme.getDefaultInstance() : fontScheme;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setFontScheme(FontScheme fontScheme) {
                SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> singleFieldBuilderV3 = this.fontSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(fontScheme);
                    this.fontScheme_ = fontScheme;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(fontScheme);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setFontScheme(FontScheme.Builder builder) {
                SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> singleFieldBuilderV3 = this.fontSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontScheme_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeFontScheme(FontScheme fontScheme) {
                FontScheme existing;
                SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> singleFieldBuilderV3 = this.fontSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || (existing = this.fontScheme_) == null || existing == FontScheme.getDefaultInstance()) {
                        this.fontScheme_ = fontScheme;
                    } else {
                        this.fontScheme_ = FontScheme.newBuilder(this.fontScheme_).mergeFrom(fontScheme).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(fontScheme);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearFontScheme() {
                SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> singleFieldBuilderV3 = this.fontSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fontScheme_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public FontScheme.Builder getFontSchemeBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getFontSchemeFieldBuilder().getBuilder();
            }

            public FontSchemeOrBuilder getFontSchemeOrBuilder() {
                SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> singleFieldBuilderV3 = this.fontSchemeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (FontSchemeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                FontScheme fontScheme = this.fontScheme_;
                return fontScheme == null ? FontScheme.getDefaultInstance() : fontScheme;
            }

            private SingleFieldBuilderV3<FontScheme, FontScheme.Builder, FontSchemeOrBuilder> getFontSchemeFieldBuilder() {
                if (this.fontSchemeBuilder_ == null) {
                    this.fontSchemeBuilder_ = new SingleFieldBuilderV3<>(getFontScheme(), getParentForChildren(), isClean());
                    this.fontScheme_ = null;
                }
                return this.fontSchemeBuilder_;
            }

            public boolean hasColorScheme() {
                return (this.bitField0_ & 2) != 0;
            }

            public ColorScheme getColorScheme() {
                SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> singleFieldBuilderV3 = this.colorSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ColorScheme colorScheme = this.colorScheme_;
                    return colorScheme == null ? ColorScheme.getDefaultInstance() : colorScheme;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setColorScheme(ColorScheme colorScheme) {
                SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> singleFieldBuilderV3 = this.colorSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(colorScheme);
                    this.colorScheme_ = colorScheme;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(colorScheme);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setColorScheme(ColorScheme.Builder builder) {
                SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> singleFieldBuilderV3 = this.colorSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.colorScheme_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeColorScheme(ColorScheme colorScheme) {
                ColorScheme existing;
                SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> singleFieldBuilderV3 = this.colorSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) == 0 || (existing = this.colorScheme_) == null || existing == ColorScheme.getDefaultInstance()) {
                        this.colorScheme_ = colorScheme;
                    } else {
                        this.colorScheme_ = ColorScheme.newBuilder(this.colorScheme_).mergeFrom(colorScheme).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(colorScheme);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearColorScheme() {
                SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> singleFieldBuilderV3 = this.colorSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.colorScheme_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public ColorScheme.Builder getColorSchemeBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getColorSchemeFieldBuilder().getBuilder();
            }

            public ColorSchemeOrBuilder getColorSchemeOrBuilder() {
                SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> singleFieldBuilderV3 = this.colorSchemeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (ColorSchemeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                ColorScheme colorScheme = this.colorScheme_;
                return colorScheme == null ? ColorScheme.getDefaultInstance() : colorScheme;
            }

            private SingleFieldBuilderV3<ColorScheme, ColorScheme.Builder, ColorSchemeOrBuilder> getColorSchemeFieldBuilder() {
                if (this.colorSchemeBuilder_ == null) {
                    this.colorSchemeBuilder_ = new SingleFieldBuilderV3<>(getColorScheme(), getParentForChildren(), isClean());
                    this.colorScheme_ = null;
                }
                return this.colorSchemeBuilder_;
            }

            public boolean hasBgFillScheme() {
                return (this.bitField0_ & 4) != 0;
            }

            public FillScheme getBgFillScheme() {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.bgFillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FillScheme fillScheme = this.bgFillScheme_;
                    return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setBgFillScheme(FillScheme fillScheme) {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.bgFillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(fillScheme);
                    this.bgFillScheme_ = fillScheme;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(fillScheme);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setBgFillScheme(FillScheme.Builder builder) {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.bgFillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bgFillScheme_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeBgFillScheme(FillScheme fillScheme) {
                FillScheme existing;
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.bgFillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) == 0 || (existing = this.bgFillScheme_) == null || existing == FillScheme.getDefaultInstance()) {
                        this.bgFillScheme_ = fillScheme;
                    } else {
                        this.bgFillScheme_ = FillScheme.newBuilder(this.bgFillScheme_).mergeFrom(fillScheme).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(fillScheme);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearBgFillScheme() {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.bgFillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bgFillScheme_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public FillScheme.Builder getBgFillSchemeBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getBgFillSchemeFieldBuilder().getBuilder();
            }

            public FillSchemeOrBuilder getBgFillSchemeOrBuilder() {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.bgFillSchemeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (FillSchemeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                FillScheme fillScheme = this.bgFillScheme_;
                return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
            }

            private SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> getBgFillSchemeFieldBuilder() {
                if (this.bgFillSchemeBuilder_ == null) {
                    this.bgFillSchemeBuilder_ = new SingleFieldBuilderV3<>(getBgFillScheme(), getParentForChildren(), isClean());
                    this.bgFillScheme_ = null;
                }
                return this.bgFillSchemeBuilder_;
            }

            public boolean hasFillScheme() {
                return (this.bitField0_ & 8) != 0;
            }

            public FillScheme getFillScheme() {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.fillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    FillScheme fillScheme = this.fillScheme_;
                    return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setFillScheme(FillScheme fillScheme) {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.fillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(fillScheme);
                    this.fillScheme_ = fillScheme;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(fillScheme);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setFillScheme(FillScheme.Builder builder) {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.fillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fillScheme_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeFillScheme(FillScheme fillScheme) {
                FillScheme existing;
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.fillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) == 0 || (existing = this.fillScheme_) == null || existing == FillScheme.getDefaultInstance()) {
                        this.fillScheme_ = fillScheme;
                    } else {
                        this.fillScheme_ = FillScheme.newBuilder(this.fillScheme_).mergeFrom(fillScheme).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(fillScheme);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearFillScheme() {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.fillSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.fillScheme_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public FillScheme.Builder getFillSchemeBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getFillSchemeFieldBuilder().getBuilder();
            }

            public FillSchemeOrBuilder getFillSchemeOrBuilder() {
                SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> singleFieldBuilderV3 = this.fillSchemeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (FillSchemeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                FillScheme fillScheme = this.fillScheme_;
                return fillScheme == null ? FillScheme.getDefaultInstance() : fillScheme;
            }

            private SingleFieldBuilderV3<FillScheme, FillScheme.Builder, FillSchemeOrBuilder> getFillSchemeFieldBuilder() {
                if (this.fillSchemeBuilder_ == null) {
                    this.fillSchemeBuilder_ = new SingleFieldBuilderV3<>(getFillScheme(), getParentForChildren(), isClean());
                    this.fillScheme_ = null;
                }
                return this.fillSchemeBuilder_;
            }

            public boolean hasStrokeScheme() {
                return (this.bitField0_ & 16) != 0;
            }

            public StrokeScheme getStrokeScheme() {
                SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> singleFieldBuilderV3 = this.strokeSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    StrokeScheme strokeScheme = this.strokeScheme_;
                    return strokeScheme == null ? StrokeScheme.getDefaultInstance() : strokeScheme;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setStrokeScheme(StrokeScheme strokeScheme) {
                SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> singleFieldBuilderV3 = this.strokeSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(strokeScheme);
                    this.strokeScheme_ = strokeScheme;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(strokeScheme);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setStrokeScheme(StrokeScheme.Builder builder) {
                SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> singleFieldBuilderV3 = this.strokeSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strokeScheme_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder mergeStrokeScheme(StrokeScheme strokeScheme) {
                StrokeScheme existing;
                SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> singleFieldBuilderV3 = this.strokeSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 16) == 0 || (existing = this.strokeScheme_) == null || existing == StrokeScheme.getDefaultInstance()) {
                        this.strokeScheme_ = strokeScheme;
                    } else {
                        this.strokeScheme_ = StrokeScheme.newBuilder(this.strokeScheme_).mergeFrom(strokeScheme).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(strokeScheme);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder clearStrokeScheme() {
                SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> singleFieldBuilderV3 = this.strokeSchemeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strokeScheme_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public StrokeScheme.Builder getStrokeSchemeBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return getStrokeSchemeFieldBuilder().getBuilder();
            }

            public StrokeSchemeOrBuilder getStrokeSchemeOrBuilder() {
                SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> singleFieldBuilderV3 = this.strokeSchemeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (StrokeSchemeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                StrokeScheme strokeScheme = this.strokeScheme_;
                return strokeScheme == null ? StrokeScheme.getDefaultInstance() : strokeScheme;
            }

            private SingleFieldBuilderV3<StrokeScheme, StrokeScheme.Builder, StrokeSchemeOrBuilder> getStrokeSchemeFieldBuilder() {
                if (this.strokeSchemeBuilder_ == null) {
                    this.strokeSchemeBuilder_ = new SingleFieldBuilderV3<>(getStrokeScheme(), getParentForChildren(), isClean());
                    this.strokeScheme_ = null;
                }
                return this.strokeSchemeBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static ThemeSupercede getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ThemeSupercede> parser() {
            return PARSER;
        }

        public Parser<ThemeSupercede> getParserForType() {
            return PARSER;
        }

        public ThemeSupercede getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
