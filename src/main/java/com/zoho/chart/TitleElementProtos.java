package com.zoho.chart;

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
import com.zoho.shapes.PropertiesProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TitleElementProtos
{
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\u0018chart/titleelement.proto\u0012\u000ecom.zoho.chart\u001a\u0018chart/manuallayout.proto\u001a\u0015chart/charttext.proto\u001a\u0017shapes/properties.proto\"\u00dc\u0001\n\fTitleElement\u00121\n\u0006layout\u0018\u0001 \u0001(\u000b2\u001c.com.zoho.chart.ManualLayoutH\0\u0088\u0001\u0001\u0012\u0014\n\u0007overlay\u0018\u0002 \u0001(\bH\u0001\u0088\u0001\u0001\u0012/\n\u0005props\u0018\u0003 \u0001(\u000b2\u001b.com.zoho.shapes.PropertiesH\u0002\u0088\u0001\u0001\u0012*\n\u0002tx\u0018\u0004 \u0001(\u000b2\u0019.com.zoho.chart.ChartTextH\u0003\u0088\u0001\u0001B\t\n\u0007_layoutB\n\n\b_overlayB\b\n\u0006_propsB\u0005\n\u0003_txB$\n\u000ecom.zoho.chartB\u0012TitleElementProtosb\u0006proto3" }, new Descriptors.FileDescriptor[] { ManualLayoutProtos.getDescriptor(), ChartTextProtos.getDescriptor(), PropertiesProtos.getDescriptor() });
    private static final Descriptors.Descriptor internal_static_com_zoho_chart_TitleElement_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_TitleElement_fieldAccessorTable;
    
    private TitleElementProtos() {
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return TitleElementProtos.descriptor;
    }
    
    public static void registerAllExtensions(final ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite)extensionRegistry);
    }
    
    public static void registerAllExtensions(final ExtensionRegistryLite extensionRegistry) {
    }
    
    static {
        final String[] internalBuildGeneratedFileFrom = { "Layout", "Overlay", "Props", "Tx", "Layout", "Overlay", "Props", "Tx" };
        internal_static_com_zoho_chart_TitleElement_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(TitleElementProtos.internal_static_com_zoho_chart_TitleElement_descriptor, internalBuildGeneratedFileFrom);
        ManualLayoutProtos.getDescriptor();
        ChartTextProtos.getDescriptor();
        PropertiesProtos.getDescriptor();
    }
    
    public static final class TitleElement extends GeneratedMessageV3 implements TitleElementOrBuilder
    {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int LAYOUT_FIELD_NUMBER = 1;
        private ManualLayoutProtos.ManualLayout layout_;
        public static final int OVERLAY_FIELD_NUMBER = 2;
        private boolean overlay_;
        public static final int PROPS_FIELD_NUMBER = 3;
        private PropertiesProtos.Properties props_;
        public static final int TX_FIELD_NUMBER = 4;
        private ChartTextProtos.ChartText tx_;
        private byte memoizedIsInitialized;
        private static final TitleElement DEFAULT_INSTANCE;
        private static final Parser<TitleElement> PARSER;
        
        private TitleElement(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }
        
        private TitleElement() {
            this.memoizedIsInitialized = -1;
        }
        
        @Override
        public Object newInstance(final UnusedPrivateParameter unused) {
            return new TitleElement();
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        private TitleElement(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 10: {
                            ManualLayoutProtos.ManualLayout.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x1) != 0x0) {
                                subBuilder = this.layout_.toBuilder();
                            }
                            this.layout_ = (ManualLayoutProtos.ManualLayout)input.readMessage((Parser)ManualLayoutProtos.ManualLayout.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.layout_);
                                this.layout_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x1;
                            continue;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.overlay_ = input.readBool();
                            continue;
                        }
                        case 26: {
                            PropertiesProtos.Properties.Builder subBuilder2 = null;
                            if ((this.bitField0_ & 0x4) != 0x0) {
                                subBuilder2 = this.props_.toBuilder();
                            }
                            this.props_ = (PropertiesProtos.Properties)input.readMessage((Parser)PropertiesProtos.Properties.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.props_);
                                this.props_ = subBuilder2.buildPartial();
                            }
                            this.bitField0_ |= 0x4;
                            continue;
                        }
                        case 34: {
                            ChartTextProtos.ChartText.Builder subBuilder3 = null;
                            if ((this.bitField0_ & 0x8) != 0x0) {
                                subBuilder3 = this.tx_.toBuilder();
                            }
                            this.tx_ = (ChartTextProtos.ChartText)input.readMessage((Parser)ChartTextProtos.ChartText.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.tx_);
                                this.tx_ = subBuilder3.buildPartial();
                            }
                            this.bitField0_ |= 0x8;
                            continue;
                        }
                        default: {
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return TitleElementProtos.internal_static_com_zoho_chart_TitleElement_descriptor;
        }
        
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TitleElementProtos.internal_static_com_zoho_chart_TitleElement_fieldAccessorTable.ensureFieldAccessorsInitialized(TitleElement.class, Builder.class);
        }
        
        @Override
        public boolean hasLayout() {
            return (this.bitField0_ & 0x1) != 0x0;
        }
        
        @Override
        public ManualLayoutProtos.ManualLayout getLayout() {
            return (this.layout_ == null) ? ManualLayoutProtos.ManualLayout.getDefaultInstance() : this.layout_;
        }
        
        @Override
        public ManualLayoutProtos.ManualLayoutOrBuilder getLayoutOrBuilder() {
            return (this.layout_ == null) ? ManualLayoutProtos.ManualLayout.getDefaultInstance() : this.layout_;
        }
        
        @Override
        public boolean hasOverlay() {
            return (this.bitField0_ & 0x2) != 0x0;
        }
        
        @Override
        public boolean getOverlay() {
            return this.overlay_;
        }
        
        @Override
        public boolean hasProps() {
            return (this.bitField0_ & 0x4) != 0x0;
        }
        
        @Override
        public PropertiesProtos.Properties getProps() {
            return (this.props_ == null) ? PropertiesProtos.Properties.getDefaultInstance() : this.props_;
        }
        
        @Override
        public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
            return (this.props_ == null) ? PropertiesProtos.Properties.getDefaultInstance() : this.props_;
        }
        
        @Override
        public boolean hasTx() {
            return (this.bitField0_ & 0x8) != 0x0;
        }
        
        @Override
        public ChartTextProtos.ChartText getTx() {
            return (this.tx_ == null) ? ChartTextProtos.ChartText.getDefaultInstance() : this.tx_;
        }
        
        @Override
        public ChartTextProtos.ChartTextOrBuilder getTxOrBuilder() {
            return (this.tx_ == null) ? ChartTextProtos.ChartText.getDefaultInstance() : this.tx_;
        }
        
        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (this.hasProps() && !this.getProps().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (this.hasTx() && !this.getTx().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeMessage(1, (MessageLite)this.getLayout());
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                output.writeBool(2, this.overlay_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                output.writeMessage(3, (MessageLite)this.getProps());
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                output.writeMessage(4, (MessageLite)this.getTx());
            }
            this.unknownFields.writeTo(output);
        }
        
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.getLayout());
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                size += CodedOutputStream.computeBoolSize(2, this.overlay_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                size += CodedOutputStream.computeMessageSize(3, (MessageLite)this.getProps());
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                size += CodedOutputStream.computeMessageSize(4, (MessageLite)this.getTx());
            }
            this.memoizedSize = size + this.unknownFields.getSerializedSize();
            return this.memoizedSize;
        }
        
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TitleElement)) {
                return super.equals(obj);
            }
            final TitleElement other = (TitleElement)obj;
            if (this.hasLayout() != other.hasLayout()) {
                return false;
            }
            if (this.hasLayout() && !this.getLayout().equals((Object)other.getLayout())) {
                return false;
            }
            if (this.hasOverlay() != other.hasOverlay()) {
                return false;
            }
            if (this.hasOverlay() && this.getOverlay() != other.getOverlay()) {
                return false;
            }
            if (this.hasProps() != other.hasProps()) {
                return false;
            }
            if (this.hasProps() && !this.getProps().equals((Object)other.getProps())) {
                return false;
            }
            if (this.hasTx() != other.hasTx()) {
                return false;
            }
            if (this.hasTx() && !this.getTx().equals((Object)other.getTx())) {
                return false;
            }
            return this.unknownFields.equals((Object)other.unknownFields);
        }
        
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 19;
            hash = 41 * hash + getDescriptor().hashCode();
            if (this.hasLayout()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getLayout().hashCode();
            }
            if (this.hasOverlay()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + Internal.hashBoolean(this.getOverlay());
            }
            if (this.hasProps()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getProps().hashCode();
            }
            if (this.hasTx()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getTx().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }
        
        public static TitleElement parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return (TitleElement)TitleElement.PARSER.parseFrom(data);
        }
        
        public static TitleElement parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TitleElement)TitleElement.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static TitleElement parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return (TitleElement)TitleElement.PARSER.parseFrom(data);
        }
        
        public static TitleElement parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TitleElement)TitleElement.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static TitleElement parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return (TitleElement)TitleElement.PARSER.parseFrom(data);
        }
        
        public static TitleElement parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TitleElement)TitleElement.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static TitleElement parseFrom(final InputStream input) throws IOException {
            return (TitleElement)GeneratedMessageV3.parseWithIOException(TitleElement.PARSER, input);
        }
        
        public static TitleElement parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TitleElement)GeneratedMessageV3.parseWithIOException(TitleElement.PARSER, input, extensionRegistry);
        }
        
        public static TitleElement parseDelimitedFrom(final InputStream input) throws IOException {
            return (TitleElement)GeneratedMessageV3.parseDelimitedWithIOException(TitleElement.PARSER, input);
        }
        
        public static TitleElement parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TitleElement)GeneratedMessageV3.parseDelimitedWithIOException(TitleElement.PARSER, input, extensionRegistry);
        }
        
        public static TitleElement parseFrom(final CodedInputStream input) throws IOException {
            return (TitleElement)GeneratedMessageV3.parseWithIOException(TitleElement.PARSER, input);
        }
        
        public static TitleElement parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TitleElement)GeneratedMessageV3.parseWithIOException(TitleElement.PARSER, input, extensionRegistry);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return TitleElement.DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(final TitleElement prototype) {
            return TitleElement.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return (this == TitleElement.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }
        
        @Override
        public Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }
        
        public static TitleElement getDefaultInstance() {
            return TitleElement.DEFAULT_INSTANCE;
        }
        
        public static Parser<TitleElement> parser() {
            return TitleElement.PARSER;
        }
        
        @Override
        public Parser<TitleElement> getParserForType() {
            return TitleElement.PARSER;
        }
        
        @Override
        public TitleElement getDefaultInstanceForType() {
            return TitleElement.DEFAULT_INSTANCE;
        }
        
        static {
            DEFAULT_INSTANCE = new TitleElement();
            PARSER = (Parser)new AbstractParser<TitleElement>() {
                @Override
                public TitleElement parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TitleElement(input, extensionRegistry);
                }
            };
        }
        
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TitleElementOrBuilder
        {
            private int bitField0_;
            private ManualLayoutProtos.ManualLayout layout_;
            private SingleFieldBuilderV3<ManualLayoutProtos.ManualLayout, ManualLayoutProtos.ManualLayout.Builder, ManualLayoutProtos.ManualLayoutOrBuilder> layoutBuilder_;
            private boolean overlay_;
            private PropertiesProtos.Properties props_;
            private SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> propsBuilder_;
            private ChartTextProtos.ChartText tx_;
            private SingleFieldBuilderV3<ChartTextProtos.ChartText, ChartTextProtos.ChartText.Builder, ChartTextProtos.ChartTextOrBuilder> txBuilder_;
            
            public static final Descriptors.Descriptor getDescriptor() {
                return TitleElementProtos.internal_static_com_zoho_chart_TitleElement_descriptor;
            }
            
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TitleElementProtos.internal_static_com_zoho_chart_TitleElement_fieldAccessorTable.ensureFieldAccessorsInitialized(TitleElement.class, Builder.class);
            }
            
            private Builder() {
                this.maybeForceBuilderInitialization();
            }
            
            private Builder(final BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getLayoutFieldBuilder();
                    this.getPropsFieldBuilder();
                    this.getTxFieldBuilder();
                }
            }
            
            @Override
            public Builder clear() {
                super.clear();
                if (this.layoutBuilder_ == null) {
                    this.layout_ = null;
                }
                else {
                    this.layoutBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                this.overlay_ = false;
                this.bitField0_ &= 0xFFFFFFFD;
                if (this.propsBuilder_ == null) {
                    this.props_ = null;
                }
                else {
                    this.propsBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                if (this.txBuilder_ == null) {
                    this.tx_ = null;
                }
                else {
                    this.txBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TitleElementProtos.internal_static_com_zoho_chart_TitleElement_descriptor;
            }
            
            @Override
            public TitleElement getDefaultInstanceForType() {
                return TitleElement.getDefaultInstance();
            }
            
            @Override
            public TitleElement build() {
                final TitleElement result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException((Message)result);
                }
                return result;
            }
            
            @Override
            public TitleElement buildPartial() {
                final TitleElement result = new TitleElement(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0x0) {
                    if (this.layoutBuilder_ == null) {
                        result.layout_ = this.layout_;
                    }
                    else {
                        result.layout_ = (ManualLayoutProtos.ManualLayout)this.layoutBuilder_.build();
                    }
                    to_bitField0_ |= 0x1;
                }
                if ((from_bitField0_ & 0x2) != 0x0) {
                    result.overlay_ = this.overlay_;
                    to_bitField0_ |= 0x2;
                }
                if ((from_bitField0_ & 0x4) != 0x0) {
                    if (this.propsBuilder_ == null) {
                        result.props_ = this.props_;
                    }
                    else {
                        result.props_ = (PropertiesProtos.Properties)this.propsBuilder_.build();
                    }
                    to_bitField0_ |= 0x4;
                }
                if ((from_bitField0_ & 0x8) != 0x0) {
                    if (this.txBuilder_ == null) {
                        result.tx_ = this.tx_;
                    }
                    else {
                        result.tx_ = (ChartTextProtos.ChartText)this.txBuilder_.build();
                    }
                    to_bitField0_ |= 0x8;
                }
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }
            
            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }
            
            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.setField(field, value);
            }
            
            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }
            
            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }
            
            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }
            
            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }
            
            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof TitleElement) {
                    return this.mergeFrom((TitleElement)other);
                }
                super.mergeFrom(other);
                return this;
            }
            
            public Builder mergeFrom(final TitleElement other) {
                if (other == TitleElement.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLayout()) {
                    this.mergeLayout(other.getLayout());
                }
                if (other.hasOverlay()) {
                    this.setOverlay(other.getOverlay());
                }
                if (other.hasProps()) {
                    this.mergeProps(other.getProps());
                }
                if (other.hasTx()) {
                    this.mergeTx(other.getTx());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return (!this.hasProps() || this.getProps().isInitialized()) && (!this.hasTx() || this.getTx().isInitialized());
            }
            
            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                TitleElement parsedMessage = null;
                try {
                    parsedMessage = (TitleElement)TitleElement.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TitleElement)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            @Override
            public boolean hasLayout() {
                return (this.bitField0_ & 0x1) != 0x0;
            }
            
            @Override
            public ManualLayoutProtos.ManualLayout getLayout() {
                if (this.layoutBuilder_ == null) {
                    return (this.layout_ == null) ? ManualLayoutProtos.ManualLayout.getDefaultInstance() : this.layout_;
                }
                return (ManualLayoutProtos.ManualLayout)this.layoutBuilder_.getMessage();
            }
            
            public Builder setLayout(final ManualLayoutProtos.ManualLayout value) {
                if (this.layoutBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.layout_ = value;
                    this.onChanged();
                }
                else {
                    this.layoutBuilder_.setMessage((Message)value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }
            
            public Builder setLayout(final ManualLayoutProtos.ManualLayout.Builder builderForValue) {
                if (this.layoutBuilder_ == null) {
                    this.layout_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.layoutBuilder_.setMessage((Message)builderForValue.build());
                }
                this.bitField0_ |= 0x1;
                return this;
            }
            
            public Builder mergeLayout(final ManualLayoutProtos.ManualLayout value) {
                if (this.layoutBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0x0 && this.layout_ != null && this.layout_ != ManualLayoutProtos.ManualLayout.getDefaultInstance()) {
                        this.layout_ = ManualLayoutProtos.ManualLayout.newBuilder(this.layout_).mergeFrom(value).buildPartial();
                    }
                    else {
                        this.layout_ = value;
                    }
                    this.onChanged();
                }
                else {
                    this.layoutBuilder_.mergeFrom((Message)value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }
            
            public Builder clearLayout() {
                if (this.layoutBuilder_ == null) {
                    this.layout_ = null;
                    this.onChanged();
                }
                else {
                    this.layoutBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                return this;
            }
            
            public ManualLayoutProtos.ManualLayout.Builder getLayoutBuilder() {
                this.bitField0_ |= 0x1;
                this.onChanged();
                return (ManualLayoutProtos.ManualLayout.Builder)this.getLayoutFieldBuilder().getBuilder();
            }
            
            @Override
            public ManualLayoutProtos.ManualLayoutOrBuilder getLayoutOrBuilder() {
                if (this.layoutBuilder_ != null) {
                    return (ManualLayoutProtos.ManualLayoutOrBuilder)this.layoutBuilder_.getMessageOrBuilder();
                }
                return (this.layout_ == null) ? ManualLayoutProtos.ManualLayout.getDefaultInstance() : this.layout_;
            }
            
            private SingleFieldBuilderV3<ManualLayoutProtos.ManualLayout, ManualLayoutProtos.ManualLayout.Builder, ManualLayoutProtos.ManualLayoutOrBuilder> getLayoutFieldBuilder() {
                if (this.layoutBuilder_ == null) {
                    this.layoutBuilder_ = (SingleFieldBuilderV3<ManualLayoutProtos.ManualLayout, ManualLayoutProtos.ManualLayout.Builder, ManualLayoutProtos.ManualLayoutOrBuilder>)new SingleFieldBuilderV3((AbstractMessage)this.getLayout(), this.getParentForChildren(), this.isClean());
                    this.layout_ = null;
                }
                return this.layoutBuilder_;
            }
            
            @Override
            public boolean hasOverlay() {
                return (this.bitField0_ & 0x2) != 0x0;
            }
            
            @Override
            public boolean getOverlay() {
                return this.overlay_;
            }
            
            public Builder setOverlay(final boolean value) {
                this.bitField0_ |= 0x2;
                this.overlay_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearOverlay() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.overlay_ = false;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasProps() {
                return (this.bitField0_ & 0x4) != 0x0;
            }
            
            @Override
            public PropertiesProtos.Properties getProps() {
                if (this.propsBuilder_ == null) {
                    return (this.props_ == null) ? PropertiesProtos.Properties.getDefaultInstance() : this.props_;
                }
                return (PropertiesProtos.Properties)this.propsBuilder_.getMessage();
            }
            
            public Builder setProps(final PropertiesProtos.Properties value) {
                if (this.propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.props_ = value;
                    this.onChanged();
                }
                else {
                    this.propsBuilder_.setMessage((Message)value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }
            
            public Builder setProps(final PropertiesProtos.Properties.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    this.props_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.propsBuilder_.setMessage((Message)builderForValue.build());
                }
                this.bitField0_ |= 0x4;
                return this;
            }
            
            public Builder mergeProps(final PropertiesProtos.Properties value) {
                if (this.propsBuilder_ == null) {
                    if ((this.bitField0_ & 0x4) != 0x0 && this.props_ != null && this.props_ != PropertiesProtos.Properties.getDefaultInstance()) {
                        this.props_ = PropertiesProtos.Properties.newBuilder(this.props_).mergeFrom(value).buildPartial();
                    }
                    else {
                        this.props_ = value;
                    }
                    this.onChanged();
                }
                else {
                    this.propsBuilder_.mergeFrom((Message)value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }
            
            public Builder clearProps() {
                if (this.propsBuilder_ == null) {
                    this.props_ = null;
                    this.onChanged();
                }
                else {
                    this.propsBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }
            
            public PropertiesProtos.Properties.Builder getPropsBuilder() {
                this.bitField0_ |= 0x4;
                this.onChanged();
                return (PropertiesProtos.Properties.Builder)this.getPropsFieldBuilder().getBuilder();
            }
            
            @Override
            public PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder() {
                if (this.propsBuilder_ != null) {
                    return (PropertiesProtos.PropertiesOrBuilder)this.propsBuilder_.getMessageOrBuilder();
                }
                return (this.props_ == null) ? PropertiesProtos.Properties.getDefaultInstance() : this.props_;
            }
            
            private SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = (SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder>)new SingleFieldBuilderV3((AbstractMessage)this.getProps(), this.getParentForChildren(), this.isClean());
                    this.props_ = null;
                }
                return this.propsBuilder_;
            }
            
            @Override
            public boolean hasTx() {
                return (this.bitField0_ & 0x8) != 0x0;
            }
            
            @Override
            public ChartTextProtos.ChartText getTx() {
                if (this.txBuilder_ == null) {
                    return (this.tx_ == null) ? ChartTextProtos.ChartText.getDefaultInstance() : this.tx_;
                }
                return (ChartTextProtos.ChartText)this.txBuilder_.getMessage();
            }
            
            public Builder setTx(final ChartTextProtos.ChartText value) {
                if (this.txBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.tx_ = value;
                    this.onChanged();
                }
                else {
                    this.txBuilder_.setMessage((Message)value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }
            
            public Builder setTx(final ChartTextProtos.ChartText.Builder builderForValue) {
                if (this.txBuilder_ == null) {
                    this.tx_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.txBuilder_.setMessage((Message)builderForValue.build());
                }
                this.bitField0_ |= 0x8;
                return this;
            }
            
            public Builder mergeTx(final ChartTextProtos.ChartText value) {
                if (this.txBuilder_ == null) {
                    if ((this.bitField0_ & 0x8) != 0x0 && this.tx_ != null && this.tx_ != ChartTextProtos.ChartText.getDefaultInstance()) {
                        this.tx_ = ChartTextProtos.ChartText.newBuilder(this.tx_).mergeFrom(value).buildPartial();
                    }
                    else {
                        this.tx_ = value;
                    }
                    this.onChanged();
                }
                else {
                    this.txBuilder_.mergeFrom((Message)value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }
            
            public Builder clearTx() {
                if (this.txBuilder_ == null) {
                    this.tx_ = null;
                    this.onChanged();
                }
                else {
                    this.txBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }
            
            public ChartTextProtos.ChartText.Builder getTxBuilder() {
                this.bitField0_ |= 0x8;
                this.onChanged();
                return (ChartTextProtos.ChartText.Builder)this.getTxFieldBuilder().getBuilder();
            }
            
            @Override
            public ChartTextProtos.ChartTextOrBuilder getTxOrBuilder() {
                if (this.txBuilder_ != null) {
                    return (ChartTextProtos.ChartTextOrBuilder)this.txBuilder_.getMessageOrBuilder();
                }
                return (this.tx_ == null) ? ChartTextProtos.ChartText.getDefaultInstance() : this.tx_;
            }
            
            private SingleFieldBuilderV3<ChartTextProtos.ChartText, ChartTextProtos.ChartText.Builder, ChartTextProtos.ChartTextOrBuilder> getTxFieldBuilder() {
                if (this.txBuilder_ == null) {
                    this.txBuilder_ = (SingleFieldBuilderV3<ChartTextProtos.ChartText, ChartTextProtos.ChartText.Builder, ChartTextProtos.ChartTextOrBuilder>)new SingleFieldBuilderV3((AbstractMessage)this.getTx(), this.getParentForChildren(), this.isClean());
                    this.tx_ = null;
                }
                return this.txBuilder_;
            }
            
            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }
            
            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
    
    public interface TitleElementOrBuilder extends MessageOrBuilder
    {
        boolean hasLayout();
        
        ManualLayoutProtos.ManualLayout getLayout();
        
        ManualLayoutProtos.ManualLayoutOrBuilder getLayoutOrBuilder();
        
        boolean hasOverlay();
        
        boolean getOverlay();
        
        boolean hasProps();
        
        PropertiesProtos.Properties getProps();
        
        PropertiesProtos.PropertiesOrBuilder getPropsOrBuilder();
        
        boolean hasTx();
        
        ChartTextProtos.ChartText getTx();
        
        ChartTextProtos.ChartTextOrBuilder getTxOrBuilder();
    }
}
