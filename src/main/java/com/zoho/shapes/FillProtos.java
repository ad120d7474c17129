package com.zoho.shapes;

import Show.Fields;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FillProtos {

    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Fill_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Fill_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0011shapes/fill.proto\u0012\u000fcom.zoho.shapes\u001a\ffields.proto\u001a\u0018shapes/presetprops.proto\u001a\u0016shapes/solidfill.proto\u001a\u0019shapes/gradientfill.proto\u001a\u0018shapes/patternfill.proto\u001a\u0018shapes/picturefill.proto\"\u0099\u0003\n\u0004Fill\u0012-\n\u0004type\u0018\u0001 \u0002(\u000e2\u0018.Show.FillField.FillType:\u0005SOLID\u0012)\n\u0005solid\u0018\u0002 \u0001(\u000b2\u001a.com.zoho.shapes.SolidFill\u0012/\n\bgradient\u0018\u0003 \u0001(\u000b2\u001d.com.zoho.shapes.GradientFill\u0012*\n\u0004pict\u0018\u0004 \u0001(\u000b2\u001c.com.zoho.shapes.PictureFill\u0012\u000b\n\u0003grp\u0018\u0005 \u0001(\b\u0012,\n\u0006preset\u0018\u0006 \u0001(\u000e2\u001c.com.zoho.shapes.PresetProps\u0012-\n\u0007pattern\u0018\u0007 \u0001(\u000b2\u001c.com.zoho.shapes.PatternFill\u0012)\n\u0005blend\u0018\b \u0001(\u000e2\u001a.Show.ShapeField.BlendMode\u0012\r\n\u0005alpha\u0018\t \u0001(\u0002\u0012\u000e\n\u0006hidden\u0018\n \u0001(\b\u0012&\n\u0004rule\u0018\u000b \u0001(\u000e2\u0018.Show.FillField.FillRuleB\u001d\n\u000fcom.zoho.shapesB\nFillProtos"};

        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Fields.descriptor, PresetPropsProtos.getDescriptor(), SolidFillProtos.getDescriptor(), GradientFillProtos.getDescriptor(), PatternFillProtos.getDescriptor(), PictureFillProtos.getDescriptor()});

        internal_static_com_zoho_shapes_Fill_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_Fill_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_Fill_descriptor, new String[]{"Type", "Solid", "Gradient", "Pict", "Grp", "Preset", "Pattern", "Blend", "Alpha", "Hidden", "Rule"});
        PresetPropsProtos.getDescriptor();
        SolidFillProtos.getDescriptor();
        GradientFillProtos.getDescriptor();
        PatternFillProtos.getDescriptor();
        PictureFillProtos.getDescriptor();
    }

    private FillProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface FillOrBuilder extends MessageOrBuilder {
        float getAlpha();

        Fields.ShapeField.BlendMode getBlend();

        GradientFillProtos.GradientFill getGradient();

        GradientFillProtos.GradientFillOrBuilder getGradientOrBuilder();

        boolean getGrp();

        boolean getHidden();

        PatternFillProtos.PatternFill getPattern();

        PatternFillProtos.PatternFillOrBuilder getPatternOrBuilder();

        PictureFillProtos.PictureFill getPict();

        PictureFillProtos.PictureFillOrBuilder getPictOrBuilder();

        PresetPropsProtos.PresetProps getPreset();

        Fields.FillField.FillRule getRule();

        SolidFillProtos.SolidFill getSolid();

        SolidFillProtos.SolidFillOrBuilder getSolidOrBuilder();

        Fields.FillField.FillType getType();

        boolean hasAlpha();

        boolean hasBlend();

        boolean hasGradient();

        boolean hasGrp();

        boolean hasHidden();

        boolean hasPattern();

        boolean hasPict();

        boolean hasPreset();

        boolean hasRule();

        boolean hasSolid();

        boolean hasType();
    }

    public static final class Fill extends GeneratedMessageV3 implements
            FillOrBuilder {
        public static final int ALPHA_FIELD_NUMBER = 9;
        public static final int BLEND_FIELD_NUMBER = 8;
        public static final int GRADIENT_FIELD_NUMBER = 3;
        public static final int GRP_FIELD_NUMBER = 5;
        public static final int HIDDEN_FIELD_NUMBER = 10;
        public static final int PATTERN_FIELD_NUMBER = 7;
        public static final int PICT_FIELD_NUMBER = 4;
        public static final int PRESET_FIELD_NUMBER = 6;
        public static final int RULE_FIELD_NUMBER = 11;
        public static final int SOLID_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        @Deprecated
        public static final Parser<Fill> PARSER = new AbstractParser<Fill>() {
            public Fill parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Fill(input, extensionRegistry);
            }
        };
        private static final Fill DEFAULT_INSTANCE = new Fill();
        private float alpha_;
        private int bitField0_;
        private int blend_;
        private boolean grp_;
        private boolean hidden_;
        private byte memoizedIsInitialized = -1;
        private GradientFillProtos.GradientFill gradient_;
        private PatternFillProtos.PatternFill pattern_;
        private PictureFillProtos.PictureFill pict_;
        private int preset_;
        private int rule_;
        private SolidFillProtos.SolidFill solid_;
        private int type_ = 2;

        private Fill(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Fill() {
            this.type_ = 2;
            this.preset_ = 0;
            this.blend_ = 0;
            this.rule_ = 0;
        }

        private Fill(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                            if (Fields.FillField.FillType.valueOf(rawValue) == null) {
                                unknownFieldsBuilder.mergeVarintField$1(1, rawValue);
                            } else {
                                this.bitField0_ |= 0x1;
                                this.type_ = rawValue;
                            }
                            break;
                        }
                        case 18: {
                            SolidFillProtos.SolidFill.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x2) != 0) {
                                subBuilder = this.solid_.toBuilder();
                            }
                            this.solid_ = input.readMessage(SolidFillProtos.SolidFill.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.solid_);
                                this.solid_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x2;
                            break;
                        }
                        case 26: {
                            GradientFillProtos.GradientFill.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x4) != 0) {
                                subBuilder = this.gradient_.toBuilder();
                            }
                            this.gradient_ = input.readMessage(GradientFillProtos.GradientFill.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.gradient_);
                                this.gradient_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x4;
                            break;
                        }
                        case 34: {
                            PictureFillProtos.PictureFill.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x8) != 0) {
                                subBuilder = this.pict_.toBuilder();
                            }
                            this.pict_ = input.readMessage(PictureFillProtos.PictureFill.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.pict_);
                                this.pict_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x8;
                            break;
                        }
                        case 40:
                            this.bitField0_ |= 0x10;
                            this.grp_ = input.readBool();
                            break;
                        case 48: {
                            int rawValue = input.readEnum();
                            if (PresetPropsProtos.PresetProps.valueOf(rawValue) == null) {
                                unknownFieldsBuilder.mergeVarintField$1(6, rawValue);
                            } else {
                                this.bitField0_ |= 0x20;
                                this.preset_ = rawValue;
                            }
                            break;
                        }
                        case 58: {
                            PatternFillProtos.PatternFill.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x40) != 0) {
                                subBuilder = this.pattern_.toBuilder();
                            }
                            this.pattern_ = input.readMessage(PatternFillProtos.PatternFill.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.pattern_);
                                this.pattern_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x40;
                            break;
                        }
                        case 64: {
                            int rawValue = input.readEnum();
                            if (Fields.ShapeField.BlendMode.valueOf(rawValue) == null) {
                                unknownFieldsBuilder.mergeVarintField$1(8, rawValue);
                            } else {
                                this.bitField0_ |= 0x80;
                                this.blend_ = rawValue;
                            }
                            break;
                        }
                        case 77:
                            this.bitField0_ |= 0x100;
                            this.alpha_ = input.readFloat();
                            break;
                        case 80:
                            this.bitField0_ |= 0x200;
                            this.hidden_ = input.readBool();
                            break;
                        case 88: {
                            int rawValue = input.readEnum();
                            if (Fields.FillField.FillRule.valueOf(rawValue) == null) {
                                unknownFieldsBuilder.mergeVarintField$1(11, rawValue);
                            } else {
                                this.bitField0_ |= 0x400;
                                this.rule_ = rawValue;
                            }
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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
                makeExtensionsImmutable();
            }
        }

        public static Fill getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Fill prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FillProtos.internal_static_com_zoho_shapes_Fill_descriptor;
        }

        public static Parser<Fill> parser() {
            return PARSER;
        }

        public static Fill parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Fill parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Fill parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Fill parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Fill parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Fill parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Fill parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Fill parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Fill parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Fill parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Fill parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Fill parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Fill)) {
                return super.equals(obj);
            }
            Fill other = (Fill) obj;
            if (hasType() != other.hasType()) {
                return false;
            }
            if ((hasType()) && (type_ != other.type_)) {
                return false;
            }
            if (hasSolid() != other.hasSolid()) {
                return false;
            }
            if ((hasSolid()) && (!getSolid().equals(other.getSolid()))) {
                return false;
            }
            if (hasGradient() != other.hasGradient()) {
                return false;
            }
            if ((hasGradient()) && (!getGradient().equals(other.getGradient()))) {
                return false;
            }
            if (hasPict() != other.hasPict()) {
                return false;
            }
            if ((hasPict()) && (!getPict().equals(other.getPict()))) {
                return false;
            }
            if (hasGrp() != other.hasGrp()) {
                return false;
            }
            if ((hasGrp()) && (getGrp() != other.getGrp())) {
                return false;
            }
            if (hasPreset() != other.hasPreset()) {
                return false;
            }
            if ((hasPreset()) && (preset_ != other.preset_)) {
                return false;
            }
            if (hasPattern() != other.hasPattern()) {
                return false;
            }
            if ((hasPattern()) && (!getPattern().equals(other.getPattern()))) {
                return false;
            }
            if (hasBlend() != other.hasBlend()) {
                return false;
            }
            if ((hasBlend()) && (blend_ != other.blend_)) {
                return false;
            }
            if (hasAlpha() != other.hasAlpha()) {
                return false;
            }
            if ((hasAlpha()) && (Float.floatToIntBits(getAlpha()) != Float.floatToIntBits(other.getAlpha()))) {
                return false;
            }
            if (hasHidden() != other.hasHidden()) {
                return false;
            }
            if ((hasHidden()) && (getHidden() != other.getHidden())) {
                return false;
            }
            if (hasRule() != other.hasRule()) {
                return false;
            }
            if ((hasRule()) && (rule_ != other.rule_)) {
                return false;
            }
            return (this.unknownFields.equals(other.unknownFields));
        }

        public float getAlpha() {
            return this.alpha_;
        }

        public Fields.ShapeField.BlendMode getBlend() {
            Fields.ShapeField.BlendMode result = Fields.ShapeField.BlendMode.valueOf(this.blend_);
            if (result == null) {
                result = Fields.ShapeField.BlendMode.NORMAL;
            }
            return result;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public Fill getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public GradientFillProtos.GradientFill getGradient() {
            if (this.gradient_ == null) {
                return GradientFillProtos.GradientFill.getDefaultInstance();
            }
            return this.gradient_;
        }

        public GradientFillProtos.GradientFillOrBuilder getGradientOrBuilder() {
            if (this.gradient_ == null) {
                return GradientFillProtos.GradientFill.getDefaultInstance();
            }
            return this.gradient_;
        }

        public boolean getGrp() {
            return this.grp_;
        }

        public boolean getHidden() {
            return this.hidden_;
        }

        public Parser<Fill> getParserForType() {
            return PARSER;
        }

        public PatternFillProtos.PatternFill getPattern() {
            if (this.pattern_ == null) {
                return PatternFillProtos.PatternFill.getDefaultInstance();
            }
            return this.pattern_;
        }

        public PatternFillProtos.PatternFillOrBuilder getPatternOrBuilder() {
            return pattern_ == null ? PatternFillProtos.PatternFill.getDefaultInstance() : pattern_;
        }

        public PictureFillProtos.PictureFill getPict() {
            return pict_ == null ? PictureFillProtos.PictureFill.getDefaultInstance() : pict_;
        }

        public PictureFillProtos.PictureFillOrBuilder getPictOrBuilder() {
            return pict_ == null ? PictureFillProtos.PictureFill.getDefaultInstance() : pict_;
        }

        public PresetPropsProtos.PresetProps getPreset() {
            PresetPropsProtos.PresetProps result = PresetPropsProtos.PresetProps.valueOf(preset_);
            return result == null ? PresetPropsProtos.PresetProps.DEF_PRESET_PROPS : result;
        }

        public Fields.FillField.FillRule getRule() {
            Fields.FillField.FillRule result = Fields.FillField.FillRule.valueOf(rule_);
            return result == null ? Fields.FillField.FillRule.NO_RULE : result;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getSolid());
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getGradient());
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeMessageSize(4, getPict());
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += CodedOutputStream.computeBoolSize(5);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                size += CodedOutputStream.computeEnumSize(6, this.preset_);
            }
            if ((this.bitField0_ & 0x40) != 0) {
                size += CodedOutputStream.computeMessageSize(7, getPattern());
            }
            if ((this.bitField0_ & 0x80) != 0) {
                size += CodedOutputStream.computeEnumSize(8, this.blend_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                size += CodedOutputStream.computeFloatSize(9);
            }
            if ((this.bitField0_ & 0x200) != 0) {
                size += CodedOutputStream.computeBoolSize(10);
            }
            if ((this.bitField0_ & 0x400) != 0) {
                size += CodedOutputStream.computeEnumSize(11, this.rule_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public SolidFillProtos.SolidFill getSolid() {
            if (this.solid_ == null) {
                return SolidFillProtos.SolidFill.getDefaultInstance();
            }
            return this.solid_;
        }

        public SolidFillProtos.SolidFillOrBuilder getSolidOrBuilder() {
            if (this.solid_ == null) {
                return SolidFillProtos.SolidFill.getDefaultInstance();
            }
            return this.solid_;
        }

        public Fields.FillField.FillType getType() {
            Fields.FillField.FillType result = Fields.FillField.FillType.valueOf(type_);
            return result == null ? Fields.FillField.FillType.SOLID : result;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAlpha() {
            return (this.bitField0_ & 0x100) != 0;
        }

        public boolean hasBlend() {
            return (this.bitField0_ & 0x80) != 0;
        }

        public boolean hasGradient() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public boolean hasGrp() {
            return (this.bitField0_ & 0x10) != 0;
        }

        public boolean hasHidden() {
            return (this.bitField0_ & 0x200) != 0;
        }

        public boolean hasPattern() {
            return (this.bitField0_ & 0x40) != 0;
        }

        public boolean hasPict() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public boolean hasPreset() {
            return (this.bitField0_ & 0x20) != 0;
        }

        public boolean hasRule() {
            return (this.bitField0_ & 0x400) != 0;
        }

        public boolean hasSolid() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public boolean hasType() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }

            int hash = 779 + getDescriptor().hashCode();
            if (hasType()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + this.type_;
            }
            if (hasSolid()) {
                hash = hash * 37 + 2;
                hash = hash * 53 + getSolid().hashCode();
            }
            if (hasGradient()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + getGradient().hashCode();
            }
            if (hasPict()) {
                hash = hash * 37 + 4;
                hash = hash * 53 + getPict().hashCode();
            }
            if (hasGrp()) {
                hash = hash * 37 + 5;
                hash = hash * 53 + Internal.hashBoolean(getGrp());
            }
            if (hasPreset()) {
                hash = hash * 37 + 6;
                hash = hash * 53 + this.preset_;
            }
            if (hasPattern()) {
                hash = hash * 37 + 7;
                hash = hash * 53 + getPattern().hashCode();
            }
            if (hasBlend()) {
                hash = hash * 37 + 8;
                hash = hash * 53 + this.blend_;
            }
            if (hasAlpha()) {
                hash = hash * 37 + 9;
                hash = hash * 53 + Float.floatToIntBits(getAlpha());
            }
            if (hasHidden()) {
                hash = hash * 37 + 10;
                hash = hash * 53 + Internal.hashBoolean(getHidden());
            }
            if (hasRule()) {
                hash = hash * 37 + 11;
                hash = hash * 53 + this.rule_;
            }
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FillProtos.internal_static_com_zoho_shapes_Fill_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(Fill.class, Builder.class);
            return table;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if ((hasSolid()) && (!getSolid().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if ((hasGradient()) && (!getGradient().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if ((hasPict()) && (!getPict().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if ((hasPattern()) && (!getPattern().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Fill();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeMessage(2, getSolid());
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeMessage(3, getGradient());
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeMessage(4, getPict());
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.writeBool(5, this.grp_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                output.writeInt32(6, this.preset_);
            }
            if ((this.bitField0_ & 0x40) != 0) {
                output.writeMessage(7, getPattern());
            }
            if ((this.bitField0_ & 0x80) != 0) {
                output.writeInt32(8, this.blend_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                output.writeFloat(this.alpha_, 9);
            }
            if ((this.bitField0_ & 0x200) != 0) {
                output.writeBool(10, this.hidden_);
            }
            if ((this.bitField0_ & 0x400) != 0) {
                output.writeInt32(11, this.rule_);
            }
            this.unknownFields.writeTo(output);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
                FillProtos.FillOrBuilder {
            private float alpha_;
            private int bitField0_;
            private int blend_;
            private SingleFieldBuilderV3<GradientFillProtos.GradientFill, GradientFillProtos.GradientFill.Builder, GradientFillProtos.GradientFillOrBuilder> gradientBuilder_;
            private GradientFillProtos.GradientFill gradient_;
            private boolean grp_;
            private boolean hidden_;
            private SingleFieldBuilderV3<PatternFillProtos.PatternFill, PatternFillProtos.PatternFill.Builder, PatternFillProtos.PatternFillOrBuilder> patternBuilder_;
            private PatternFillProtos.PatternFill pattern_;
            private SingleFieldBuilderV3<PictureFillProtos.PictureFill, PictureFillProtos.PictureFill.Builder, PictureFillProtos.PictureFillOrBuilder> pictBuilder_;
            private PictureFillProtos.PictureFill pict_;
            private int preset_;
            private int rule_;
            private SingleFieldBuilderV3<SolidFillProtos.SolidFill, SolidFillProtos.SolidFill.Builder, SolidFillProtos.SolidFillOrBuilder> solidBuilder_;
            private SolidFillProtos.SolidFill solid_;
            private int type_ = 2;

            private Builder() {
                this.type_ = 2;
                this.preset_ = 0;
                this.blend_ = 0;
                this.rule_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent paramBuilderParent) {
                super(paramBuilderParent);
                this.type_ = 2;
                this.preset_ = 0;
                this.blend_ = 0;
                this.rule_ = 0;

                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FillProtos.internal_static_com_zoho_shapes_Fill_descriptor;
            }

            private SingleFieldBuilderV3<GradientFillProtos.GradientFill, GradientFillProtos.GradientFill.Builder, GradientFillProtos.GradientFillOrBuilder> getGradientFieldBuilder() {
                if (gradientBuilder_ == null) {
                    gradientBuilder_ = new SingleFieldBuilderV3<>(getGradient(), getParentForChildren(), isClean());
                    gradient_ = null;
                }
                return gradientBuilder_;
            }

            private SingleFieldBuilderV3<PatternFillProtos.PatternFill, PatternFillProtos.PatternFill.Builder, PatternFillProtos.PatternFillOrBuilder> getPatternFieldBuilder() {
                if (patternBuilder_ == null) {
                    patternBuilder_ = new SingleFieldBuilderV3<>(getPattern(), getParentForChildren(), isClean());
                    pattern_ = null;
                }
                return patternBuilder_;
            }

            private SingleFieldBuilderV3<PictureFillProtos.PictureFill, PictureFillProtos.PictureFill.Builder, PictureFillProtos.PictureFillOrBuilder> getPictFieldBuilder() {
                if (pictBuilder_ == null) {
                    pictBuilder_ = new SingleFieldBuilderV3<>(getPict(), getParentForChildren(), isClean());
                    pict_ = null;
                }
                return pictBuilder_;
            }

            private SingleFieldBuilderV3<SolidFillProtos.SolidFill, SolidFillProtos.SolidFill.Builder, SolidFillProtos.SolidFillOrBuilder> getSolidFieldBuilder() {
                if (solidBuilder_ == null) {
                    solidBuilder_ = new SingleFieldBuilderV3<>(getSolid(), getParentForChildren(), isClean());
                    solid_ = null;
                }
                return solidBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getSolidFieldBuilder();
                    getGradientFieldBuilder();
                    getPictFieldBuilder();
                    getPatternFieldBuilder();
                }
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Fill build() {
                Fill result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public MessageLite build_2() {
                return build();
            }

            public Fill buildPartial() {
                Fill result = new Fill(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0) {
                    to_bitField0_ |= 1;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 0x2) != 0) {
                    if (solidBuilder_ == null) {
                        result.solid_ = solid_;
                    } else {
                        result.solid_ = solidBuilder_.build();
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 0x4) != 0) {
                    if (gradientBuilder_ == null) {
                        result.gradient_ = gradient_;
                    } else {
                        result.gradient_ = gradientBuilder_.build();
                    }
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 0x8) != 0) {
                    if (pictBuilder_ == null) {
                        result.pict_ = pict_;
                    } else {
                        result.pict_ = pictBuilder_.build();
                    }
                    to_bitField0_ |= 8;
                }
                if ((from_bitField0_ & 0x10) != 0) {
                    result.grp_ = grp_;
                    to_bitField0_ |= 16;
                }
                if ((from_bitField0_ & 0x20) != 0) {
                    to_bitField0_ |= 32;
                }
                result.preset_ = preset_;
                if ((from_bitField0_ & 0x40) != 0) {
                    if (patternBuilder_ == null) {
                        result.pattern_ = pattern_;
                    } else {
                        result.pattern_ = patternBuilder_.build();
                    }
                    to_bitField0_ |= 64;
                }
                if ((from_bitField0_ & 0x80) != 0) {
                    to_bitField0_ |= 128;
                }
                result.blend_ = blend_;
                if ((from_bitField0_ & 0x100) != 0) {
                    result.alpha_ = alpha_;
                    to_bitField0_ |= 256;
                }
                if ((from_bitField0_ & 0x200) != 0) {
                    result.hidden_ = hidden_;
                    to_bitField0_ |= 512;
                }
                if ((from_bitField0_ & 0x400) != 0) {
                    to_bitField0_ |= 1024;
                }
                result.rule_ = rule_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public Builder clear() {
                super.clear();
                this.type_ = 2;
                this.bitField0_ &= ~0x1;
                if (solidBuilder_ == null) {
                    this.solid_ = null;
                } else {
                    solidBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x2;
                if (gradientBuilder_ == null) {
                    this.gradient_ = null;
                } else {
                    gradientBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x4;
                if (pictBuilder_ == null) {
                    this.pict_ = null;
                } else {
                    pictBuilder_.clear$2();
                }
                this.grp_ = false;
                this.preset_ = 0;
                this.bitField0_ &= ~0x38;
                if (patternBuilder_ == null) {
                    this.pattern_ = null;
                } else {
                    patternBuilder_.clear$2();
                }
                this.blend_ = 0;
                this.alpha_ = 0.0F;
                this.hidden_ = false;
                this.rule_ = 0;
                this.bitField0_ &= ~0x7C0;
                return this;
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public Builder clearAlpha() {
                this.bitField0_ &= ~0x100;
                this.alpha_ = 0.0F;
                onChanged();
                return this;
            }

            public Builder clearBlend() {
                this.bitField0_ &= ~0x80;
                this.blend_ = 0;
                onChanged();
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearGradient() {
                if (gradientBuilder_ == null) {
                    this.gradient_ = null;
                    onChanged();
                } else {
                    gradientBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x4;
                return this;
            }

            public Builder clearGrp() {
                this.bitField0_ &= ~0x10;
                this.grp_ = false;
                onChanged();
                return this;
            }

            public Builder clearHidden() {
                this.bitField0_ &= ~0x200;
                this.hidden_ = false;
                onChanged();
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder clearPattern() {
                if (patternBuilder_ == null) {
                    this.pattern_ = null;
                    onChanged();
                } else {
                    patternBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x40;
                return this;
            }

            public Builder clearPict() {
                if (pictBuilder_ == null) {
                    this.pict_ = null;
                    onChanged();
                } else {
                    pictBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x8;
                return this;
            }

            public Builder clearPreset() {
                this.bitField0_ &= ~0x20;
                this.preset_ = 0;
                onChanged();
                return this;
            }

            public Builder clearRule() {
                this.bitField0_ &= ~0x400;
                this.rule_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSolid() {
                if (solidBuilder_ == null) {
                    this.solid_ = null;
                    onChanged();
                } else {
                    solidBuilder_.clear$2();
                }
                this.bitField0_ &= ~0x2;
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= ~0x1;
                this.type_ = 2;
                onChanged();
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public float getAlpha() {
                return this.alpha_;
            }

            public Fields.ShapeField.BlendMode getBlend() {
                Fields.ShapeField.BlendMode result = Fields.ShapeField.BlendMode.valueOf(this.blend_);
                return result == null ? Fields.ShapeField.BlendMode.NORMAL : result;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public Fill getDefaultInstanceForType_2() {
                return Fill.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return FillProtos.internal_static_com_zoho_shapes_Fill_descriptor;
            }

            public GradientFillProtos.GradientFill getGradient() {
                if (gradientBuilder_ == null) {
                    return gradient_ == null ? GradientFillProtos.GradientFill.getDefaultInstance() : gradient_;
                }
                return gradientBuilder_.getMessage$1();
            }

            public GradientFillProtos.GradientFill.Builder getGradientBuilder() {
                this.bitField0_ |= 0x4;
                onChanged();
                return getGradientFieldBuilder().getBuilder();
            }

            public GradientFillProtos.GradientFillOrBuilder getGradientOrBuilder() {
                if (gradientBuilder_ != null) {
                    return gradientBuilder_.getMessageOrBuilder();
                }
                return gradient_ == null ? GradientFillProtos.GradientFill.getDefaultInstance() : gradient_;
            }

            public boolean getGrp() {
                return this.grp_;
            }

            public boolean getHidden() {
                return this.hidden_;
            }

            public PatternFillProtos.PatternFill getPattern() {
                if (patternBuilder_ == null) {
                    return pattern_ == null ? PatternFillProtos.PatternFill.getDefaultInstance() : pattern_;
                }
                return patternBuilder_.getMessage$1();
            }

            public PatternFillProtos.PatternFill.Builder getPatternBuilder() {
                this.bitField0_ |= 0x40;
                onChanged();
                return getPatternFieldBuilder().getBuilder();
            }

            public PatternFillProtos.PatternFillOrBuilder getPatternOrBuilder() {
                if (patternBuilder_ != null) {
                    return patternBuilder_.getMessageOrBuilder();
                }
                return pattern_ == null ? PatternFillProtos.PatternFill.getDefaultInstance() : pattern_;
            }

            public PictureFillProtos.PictureFill getPict() {
                if (pictBuilder_ == null) {
                    return pict_ == null ? PictureFillProtos.PictureFill.getDefaultInstance() : pict_;
                }
                return pictBuilder_.getMessage$1();
            }

            public PictureFillProtos.PictureFill.Builder getPictBuilder() {
                this.bitField0_ |= 0x8;
                onChanged();
                return getPictFieldBuilder().getBuilder();
            }

            public PictureFillProtos.PictureFillOrBuilder getPictOrBuilder() {
                if (pictBuilder_ != null) {
                    return pictBuilder_.getMessageOrBuilder();
                }
                return pict_ == null ? PictureFillProtos.PictureFill.getDefaultInstance() : pict_;
            }

            public PresetPropsProtos.PresetProps getPreset() {
                PresetPropsProtos.PresetProps result = PresetPropsProtos.PresetProps.valueOf(this.preset_);
                return result == null ? PresetPropsProtos.PresetProps.DEF_PRESET_PROPS : result;
            }

            public Fields.FillField.FillRule getRule() {
                Fields.FillField.FillRule result = Fields.FillField.FillRule.valueOf(this.rule_);
                return result == null ? Fields.FillField.FillRule.NO_RULE : result;
            }

            public SolidFillProtos.SolidFill getSolid() {
                if (solidBuilder_ == null) {
                    return solid_ == null ? SolidFillProtos.SolidFill.getDefaultInstance() : solid_;
                }
                return solidBuilder_.getMessage$1();
            }

            public SolidFillProtos.SolidFill.Builder getSolidBuilder() {
                this.bitField0_ |= 0x2;
                onChanged();
                return getSolidFieldBuilder().getBuilder();
            }

            public SolidFillProtos.SolidFillOrBuilder getSolidOrBuilder() {
                if (solidBuilder_ != null) {
                    return solidBuilder_.getMessageOrBuilder();
                }
                return solid_ == null ? SolidFillProtos.SolidFill.getDefaultInstance() : solid_;
            }

            public Fields.FillField.FillType getType() {
                Fields.FillField.FillType result = Fields.FillField.FillType.valueOf(this.type_);
                return result == null ? Fields.FillField.FillType.SOLID : result;
            }

            public boolean hasAlpha() {
                return (this.bitField0_ & 0x100) != 0;
            }

            public boolean hasBlend() {
                return (this.bitField0_ & 0x80) != 0;
            }

            public boolean hasGradient() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public boolean hasGrp() {
                return (this.bitField0_ & 0x10) != 0;
            }

            public boolean hasHidden() {
                return (this.bitField0_ & 0x200) != 0;
            }

            public boolean hasPattern() {
                return (this.bitField0_ & 0x40) != 0;
            }

            public boolean hasPict() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public boolean hasPreset() {
                return (this.bitField0_ & 0x20) != 0;
            }

            public boolean hasRule() {
                return (this.bitField0_ & 0x400) != 0;
            }

            public boolean hasSolid() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public boolean hasType() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = FillProtos.internal_static_com_zoho_shapes_Fill_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(Fill.class, Builder.class);
                return table;
            }

            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                return ((!hasSolid()) || (getSolid().isInitialized())) && ((!hasGradient()) || (getGradient().isInitialized())) && ((!hasPict()) || (getPict().isInitialized())) && ((!hasPattern()) || (getPattern().isInitialized()));
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Fill parsedMessage = null;
                try {
                    parsedMessage = Fill.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Fill) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof Fill)) {
                    return mergeFrom((Fill) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Fill other) {
                if (other == Fill.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasSolid()) {
                    mergeSolid(other.getSolid());
                }
                if (other.hasGradient()) {
                    mergeGradient(other.getGradient());
                }
                if (other.hasPict()) {
                    mergePict(other.getPict());
                }
                if (other.hasGrp()) {
                    setGrp(other.getGrp());
                }
                if (other.hasPreset()) {
                    setPreset(other.getPreset());
                }
                if (other.hasPattern()) {
                    mergePattern(other.getPattern());
                }
                if (other.hasBlend()) {
                    setBlend(other.getBlend());
                }
                if (other.hasAlpha()) {
                    setAlpha(other.getAlpha());
                }
                if (other.hasHidden()) {
                    setHidden(other.getHidden());
                }
                if (other.hasRule()) {
                    setRule(other.getRule());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeGradient(GradientFillProtos.GradientFill value) {
                if (gradientBuilder_ == null) {
                    if (((this.bitField0_ & 0x4) != 0) && (gradient_ != null) && (gradient_ != GradientFillProtos.GradientFill.getDefaultInstance())) {
                        gradient_ = GradientFillProtos.GradientFill.newBuilder(gradient_).mergeFrom(value).buildPartial();
                    } else {
                        gradient_ = value;
                    }
                    onChanged();
                } else {
                    gradientBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder mergePattern(PatternFillProtos.PatternFill value) {
                if (patternBuilder_ == null) {
                    if (((this.bitField0_ & 0x40) != 0) && (pattern_ != null) && (pattern_ != PatternFillProtos.PatternFill.getDefaultInstance())) {
                        pattern_ = PatternFillProtos.PatternFill.newBuilder(pattern_).mergeFrom(value).buildPartial();
                    } else {
                        pattern_ = value;
                    }
                    onChanged();
                } else {
                    patternBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x40;
                return this;
            }

            public Builder mergePict(PictureFillProtos.PictureFill value) {
                if (pictBuilder_ == null) {
                    if (((this.bitField0_ & 0x8) != 0) && (pict_ != null) && (pict_ != PictureFillProtos.PictureFill.getDefaultInstance())) {
                        pict_ = PictureFillProtos.PictureFill.newBuilder(pict_).mergeFrom(value).buildPartial();
                    } else {
                        pict_ = value;
                    }
                    onChanged();
                } else {
                    pictBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder mergeSolid(SolidFillProtos.SolidFill value) {
                if (solidBuilder_ == null) {
                    if (((this.bitField0_ & 0x2) != 0) && (solid_ != null) && (solid_ != SolidFillProtos.SolidFill.getDefaultInstance())) {
                        solid_ = SolidFillProtos.SolidFill.newBuilder(solid_).mergeFrom(value).buildPartial();
                    } else {
                        solid_ = value;
                    }
                    onChanged();
                } else {
                    solidBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder setAlpha(float value) {
                this.bitField0_ |= 0x100;
                this.alpha_ = value;
                onChanged();
                return this;
            }

            public Builder setBlend(Fields.ShapeField.BlendMode value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x80;
                this.blend_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder setGradient(GradientFillProtos.GradientFill value) {
                if (gradientBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    gradient_ = value;
                    onChanged();
                } else {
                    gradientBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder setGradient(GradientFillProtos.GradientFill.Builder builderForValue) {
                if (gradientBuilder_ == null) {
                    gradient_ = builderForValue.build();
                    onChanged();
                } else {
                    gradientBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder setGrp(boolean value) {
                this.bitField0_ |= 0x10;
                this.grp_ = value;
                onChanged();
                return this;
            }

            public Builder setHidden(boolean value) {
                this.bitField0_ |= 0x200;
                this.hidden_ = value;
                onChanged();
                return this;
            }

            public Builder setPattern(PatternFillProtos.PatternFill value) {
                if (patternBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    pattern_ = value;
                    onChanged();
                } else {
                    patternBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x40;
                return this;
            }

            public Builder setPattern(PatternFillProtos.PatternFill.Builder builderForValue) {
                if (patternBuilder_ == null) {
                    pattern_ = builderForValue.build();
                    onChanged();
                } else {
                    patternBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x40;
                return this;
            }

            public Builder setPict(PictureFillProtos.PictureFill value) {
                if (pictBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    pict_ = value;
                    onChanged();
                } else {
                    pictBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder setPict(PictureFillProtos.PictureFill.Builder builderForValue) {
                if (pictBuilder_ == null) {
                    pict_ = builderForValue.build();
                    onChanged();
                } else {
                    pictBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder setPreset(PresetPropsProtos.PresetProps value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x20;
                this.preset_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder setRule(Fields.FillField.FillRule value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x400;
                this.rule_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder setSolid(SolidFillProtos.SolidFill value) {
                if (solidBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    solid_ = value;
                    onChanged();
                } else {
                    solidBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder setSolid(SolidFillProtos.SolidFill.Builder builderForValue) {
                if (solidBuilder_ == null) {
                    solid_ = builderForValue.build();
                    onChanged();
                } else {
                    solidBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder setType(Fields.FillField.FillType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.type_ = value.getNumber();
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
        }
    }
}
