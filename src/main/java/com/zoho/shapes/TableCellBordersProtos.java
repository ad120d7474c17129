package com.zoho.shapes;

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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TableCellBordersProtos {
    private static Descriptors.FileDescriptor
            descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dshapes/tablecellborders.proto\u0012\u000fcom.zoho.shapes\u001a\u0013shapes/stroke.proto\u001a\u0016shapes/reference.proto\"\u00ef\u0005\n\u0010TableCellBorders\u0012?\n\u0004left\u0018\u0001 \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\0\u0088\u0001\u0001\u0012>\n\u0003top\u0018\u0002 \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\u0001\u0088\u0001\u0001\u0012@\n\u0005right\u0018\u0003 \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\u0002\u0088\u0001\u0001\u0012A\n\u0006bottom\u0018\u0004 \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\u0003\u0088\u0001\u0001\u0012A\n\u0006blToTr\u0018\u0005 \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\u0004\u0088\u0001\u0001\u0012A\n\u0006tlToBr\u0018\u0006 \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\u0005\u0088\u0001\u0001\u0012@\n\u0005inHor\u0018\u0007 \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\u0006\u0088\u0001\u0001\u0012@\n\u0005inVer\u0018\b \u0001(\u000b2,.com.zoho.shapes.TableCellBorders.CellBorderH\u0007\u0088\u0001\u0001\u001a{\n\nCellBorder\u0012,\n\u0006border\u0018\u0001 \u0001(\u000b2\u0017.com.zoho.shapes.StrokeH\0\u0088\u0001\u0001\u0012,\n\u0003ref\u0018\u0002 \u0001(\u000b2\u001a.com.zoho.shapes.ReferenceH\u0001\u0088\u0001\u0001B\t\n\u0007_borderB\u0006\n\u0004_refB\u0007\n\u0005_leftB\u0006\n\u0004_topB\b\n\u0006_rightB\t\n\u0007_bottomB\t\n\u0007_blToTrB\t\n\u0007_tlToBrB\b\n\u0006_inHorB\b\n\u0006_inVerB)\n\u000fcom.zoho.shapesB\u0016TableCellBordersProtosb\u0006proto3"},
                    new Descriptors.FileDescriptor[]{StrokeProtos.getDescriptor(), ReferenceProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_TableCellBorders_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_TableCellBorders_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_TableCellBorders_descriptor, new String[]{"Left", "Top", "Right", "Bottom", "BlToTr", "TlToBr", "InHor", "InVer", "Left", "Top", "Right", "Bottom", "BlToTr", "TlToBr", "InHor", "InVer"});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_TableCellBorders_CellBorder_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_shapes_TableCellBorders_descriptor.getNestedTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_TableCellBorders_CellBorder_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_TableCellBorders_CellBorder_descriptor, new String[]{"Border", "Ref", "Border", "Ref"});

    static {
        StrokeProtos.getDescriptor();
        ReferenceProtos.getDescriptor();
    }

    private TableCellBordersProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface TableCellBordersOrBuilder extends MessageOrBuilder {

        TableCellBorders.CellBorder getBlToTr();
        TableCellBorders.CellBorder getBottom();
        TableCellBorders.CellBorder getInHor();
        TableCellBorders.CellBorder getInVer();
        TableCellBorders.CellBorder getLeft();
        TableCellBorders.CellBorder getRight();
        TableCellBorders.CellBorder getTlToBr();
        TableCellBorders.CellBorder getTop();
        TableCellBorders.CellBorderOrBuilder getBlToTrOrBuilder();
        TableCellBorders.CellBorderOrBuilder getBottomOrBuilder();
        TableCellBorders.CellBorderOrBuilder getInHorOrBuilder();
        TableCellBorders.CellBorderOrBuilder getInVerOrBuilder();
        TableCellBorders.CellBorderOrBuilder getLeftOrBuilder();
        TableCellBorders.CellBorderOrBuilder getRightOrBuilder();
        TableCellBorders.CellBorderOrBuilder getTlToBrOrBuilder();
        TableCellBorders.CellBorderOrBuilder getTopOrBuilder();
        boolean hasBlToTr();
        boolean hasBottom();
        boolean hasInHor();
        boolean hasInVer();
        boolean hasLeft();
        boolean hasRight();
        boolean hasTlToBr();
        boolean hasTop();
    }

    public static final class TableCellBorders extends GeneratedMessageV3 implements TableCellBordersOrBuilder {

        public static final int BLTOTR_FIELD_NUMBER = 5;
        public static final int BOTTOM_FIELD_NUMBER = 4;
        public static final int INHOR_FIELD_NUMBER = 7;
        public static final int INVER_FIELD_NUMBER = 8;
        public static final int LEFT_FIELD_NUMBER = 1;
        public static final int RIGHT_FIELD_NUMBER = 3;
        public static final int TLTOBR_FIELD_NUMBER = 6;
        public static final int TOP_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;

        private final static TableCellBorders DEFAULT_INSTANCE = new TableCellBorders();

        private static final Parser<TableCellBorders> PARSER = new AbstractParser<TableCellBorders>() {
            public TableCellBorders parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TableCellBorders(input, extensionRegistry);
            }
        };

        private byte memoizedIsInitialized = -1;

        private int bitField0_;

        private CellBorder blToTr_;

        private CellBorder bottom_;

        private CellBorder inHor_;

        private CellBorder inVer_;

        private CellBorder left_;

        private CellBorder right_;

        private CellBorder tlToBr_;

        private CellBorder top_;

        private TableCellBorders() {
        }

        // A field read twice is merged into the value read before it.
        private TableCellBorders(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0)
                        done = true;
                    else if (tag == 10) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x1) != 0)
                            cellBorder_builder = this.left_.toBuilder();
                        this.left_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.left_);
                            this.left_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x1;
                    } else if (tag == 18) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x2) != 0)
                            cellBorder_builder = this.top_.toBuilder();
                        this.top_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.top_);
                            this.top_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x2;
                    } else if (tag == 26) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x4) != 0)
                            cellBorder_builder = this.right_.toBuilder();
                        this.right_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.right_);
                            this.right_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x4;
                    } else if (tag == 34) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x8) != 0)
                            cellBorder_builder = this.bottom_.toBuilder();
                        this.bottom_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.bottom_);
                            this.bottom_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x8;
                    } else if (tag == 42) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x10) != 0)
                            cellBorder_builder = this.blToTr_.toBuilder();
                        this.blToTr_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.blToTr_);
                            this.blToTr_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x10;
                    } else if (tag == 50) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x20) != 0)
                            cellBorder_builder = this.tlToBr_.toBuilder();
                        this.tlToBr_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.tlToBr_);
                            this.tlToBr_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x20;
                    } else if (tag == 58) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x40) != 0)
                            cellBorder_builder = this.inHor_.toBuilder();
                        this.inHor_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.inHor_);
                            this.inHor_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x40;
                    } else if (tag == 66) {
                        CellBorder.Builder cellBorder_builder = null;
                        if ((this.bitField0_ & 0x80) != 0)
                            cellBorder_builder = this.inVer_.toBuilder();
                        this.inVer_ = (CellBorder) input.readMessage(CellBorder.parser(), extensionRegistry);
                        if (cellBorder_builder != null) {
                            cellBorder_builder.mergeFrom(this.inVer_);
                            this.inVer_ = cellBorder_builder.buildPartial();
                        }
                        this.bitField0_ |= 0x80;
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        done = true;
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private TableCellBorders(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static TableCellBorders getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TableCellBorders prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static TableCellBorders parseDelimitedFrom(InputStream input) throws IOException {
            return (TableCellBorders) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TableCellBorders parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TableCellBorders) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TableCellBorders parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (TableCellBorders) PARSER.parseFrom(data);
        }

        public static TableCellBorders parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TableCellBorders) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TableCellBorders parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (TableCellBorders) PARSER.parseFrom(data);
        }

        public static TableCellBorders parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TableCellBorders) PARSER.parseFrom(data, extensionRegistry);
        }

        public static TableCellBorders parseFrom(CodedInputStream input) throws IOException {
            return (TableCellBorders) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TableCellBorders parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TableCellBorders) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TableCellBorders parseFrom(InputStream input) throws IOException {
            return (TableCellBorders) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TableCellBorders parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TableCellBorders) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TableCellBorders parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TableCellBorders) PARSER.parseFrom(data);
        }

        public static TableCellBorders parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TableCellBorders) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<TableCellBorders> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof TableCellBorders))
                return super.equals(obj);
            TableCellBorders other = (TableCellBorders) obj;
            if (hasLeft() != other.hasLeft())
                return false;
            if (hasLeft() && !getLeft().equals(other.getLeft()))
                return false;
            if (hasTop() != other.hasTop())
                return false;
            if (hasTop() && !getTop().equals(other.getTop()))
                return false;
            if (hasRight() != other.hasRight())
                return false;
            if (hasRight() && !getRight().equals(other.getRight()))
                return false;
            if (hasBottom() != other.hasBottom())
                return false;
            if (hasBottom() && !getBottom().equals(other.getBottom()))
                return false;
            if (hasBlToTr() != other.hasBlToTr())
                return false;
            if (hasBlToTr() && !getBlToTr().equals(other.getBlToTr()))
                return false;
            if (hasTlToBr() != other.hasTlToBr())
                return false;
            if (hasTlToBr() && !getTlToBr().equals(other.getTlToBr()))
                return false;
            if (hasInHor() != other.hasInHor())
                return false;
            if (hasInHor() && !getInHor().equals(other.getInHor()))
                return false;
            if (hasInVer() != other.hasInVer())
                return false;
            if (hasInVer() && !getInVer().equals(other.getInVer()))
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        public CellBorder getBlToTr() {
            return (this.blToTr_ == null) ? CellBorder.getDefaultInstance() : this.blToTr_;
        }

        public CellBorderOrBuilder getBlToTrOrBuilder() {
            return (this.blToTr_ == null) ? CellBorder.getDefaultInstance() : this.blToTr_;
        }

        public CellBorder getBottom() {
            return (this.bottom_ == null) ? CellBorder.getDefaultInstance() : this.bottom_;
        }

        public CellBorderOrBuilder getBottomOrBuilder() {
            return (this.bottom_ == null) ? CellBorder.getDefaultInstance() : this.bottom_;
        }

        public CellBorder getInHor() {
            return (this.inHor_ == null) ? CellBorder.getDefaultInstance() : this.inHor_;
        }

        public CellBorderOrBuilder getInHorOrBuilder() {
            return (this.inHor_ == null) ? CellBorder.getDefaultInstance() : this.inHor_;
        }

        public CellBorder getInVer() {
            return (this.inVer_ == null) ? CellBorder.getDefaultInstance() : this.inVer_;
        }

        public CellBorderOrBuilder getInVerOrBuilder() {
            return (this.inVer_ == null) ? CellBorder.getDefaultInstance() : this.inVer_;
        }

        public CellBorder getLeft() {
            return (this.left_ == null) ? CellBorder.getDefaultInstance() : this.left_;
        }

        public CellBorderOrBuilder getLeftOrBuilder() {
            return (this.left_ == null) ? CellBorder.getDefaultInstance() : this.left_;
        }

        public Parser<TableCellBorders> getParserForType() {
            return PARSER;
        }

        public CellBorder getRight() {
            return (this.right_ == null) ? CellBorder.getDefaultInstance() : this.right_;
        }

        public CellBorderOrBuilder getRightOrBuilder() {
            return (this.right_ == null) ? CellBorder.getDefaultInstance() : this.right_;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((this.bitField0_ & 0x1) != 0)
                size += CodedOutputStream.computeMessageSize(1, getLeft());
            if ((this.bitField0_ & 0x2) != 0)
                size += CodedOutputStream.computeMessageSize(2, getTop());
            if ((this.bitField0_ & 0x4) != 0)
                size += CodedOutputStream.computeMessageSize(3, getRight());
            if ((this.bitField0_ & 0x8) != 0)
                size += CodedOutputStream.computeMessageSize(4, getBottom());
            if ((this.bitField0_ & 0x10) != 0)
                size += CodedOutputStream.computeMessageSize(5, getBlToTr());
            if ((this.bitField0_ & 0x20) != 0)
                size += CodedOutputStream.computeMessageSize(6, getTlToBr());
            if ((this.bitField0_ & 0x40) != 0)
                size += CodedOutputStream.computeMessageSize(7, getInHor());
            if ((this.bitField0_ & 0x80) != 0)
                size += CodedOutputStream.computeMessageSize(8, getInVer());
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public CellBorder getTlToBr() {
            return (this.tlToBr_ == null) ? CellBorder.getDefaultInstance() : this.tlToBr_;
        }

        public CellBorderOrBuilder getTlToBrOrBuilder() {
            return (this.tlToBr_ == null) ? CellBorder.getDefaultInstance() : this.tlToBr_;
        }

        public CellBorder getTop() {
            return (this.top_ == null) ? CellBorder.getDefaultInstance() : this.top_;
        }

        public CellBorderOrBuilder getTopOrBuilder() {
            return (this.top_ == null) ? CellBorder.getDefaultInstance() : this.top_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasBlToTr() {
            return ((this.bitField0_ & 0x10) != 0);
        }

        public boolean hasBottom() {
            return ((this.bitField0_ & 0x8) != 0);
        }

        public boolean hasInHor() {
            return ((this.bitField0_ & 0x40) != 0);
        }

        public boolean hasInVer() {
            return ((this.bitField0_ & 0x80) != 0);
        }

        public boolean hasLeft() {
            return ((this.bitField0_ & 0x1) != 0);
        }

        public boolean hasRight() {
            return ((this.bitField0_ & 0x4) != 0);
        }

        public boolean hasTlToBr() {
            return ((this.bitField0_ & 0x20) != 0);
        }

        public boolean hasTop() {
            return ((this.bitField0_ & 0x2) != 0);
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasLeft()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getLeft().hashCode();
            }
            if (hasTop()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getTop().hashCode();
            }
            if (hasRight()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + getRight().hashCode();
            }
            if (hasBottom()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + getBottom().hashCode();
            }
            if (hasBlToTr()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + getBlToTr().hashCode();
            }
            if (hasTlToBr()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + getTlToBr().hashCode();
            }
            if (hasInHor()) {
                hash = 37 * hash + 7;
                hash = 53 * hash + getInHor().hashCode();
            }
            if (hasInVer()) {
                hash = 37 * hash + 8;
                hash = 53 * hash + getInVer().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_fieldAccessorTable.ensureFieldAccessorsInitialized(TableCellBorders.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            if (hasLeft() && !getLeft().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasTop() && !getTop().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasRight() && !getRight().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasBottom() && !getBottom().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasBlToTr() && !getBlToTr().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasTlToBr() && !getTlToBr().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasInHor() && !getInHor().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasInVer() && !getInVer().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TableCellBorders();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0)
                output.writeMessage(1, getLeft());
            if ((this.bitField0_ & 0x2) != 0)
                output.writeMessage(2, getTop());
            if ((this.bitField0_ & 0x4) != 0)
                output.writeMessage(3, getRight());
            if ((this.bitField0_ & 0x8) != 0)
                output.writeMessage(4, getBottom());
            if ((this.bitField0_ & 0x10) != 0)
                output.writeMessage(5, getBlToTr());
            if ((this.bitField0_ & 0x20) != 0)
                output.writeMessage(6, getTlToBr());
            if ((this.bitField0_ & 0x40) != 0)
                output.writeMessage(7, getInHor());
            if ((this.bitField0_ & 0x80) != 0)
                output.writeMessage(8, getInVer());
            this.unknownFields.writeTo(output);
        }

        public TableCellBorders getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class CellBorder extends GeneratedMessageV3 implements CellBorderOrBuilder {
            public static final int BORDER_FIELD_NUMBER = 1;
            public static final int REF_FIELD_NUMBER = 2;
            private static final long serialVersionUID = 0;
            private final static CellBorder DEFAULT_INSTANCE = new CellBorder();
            private static final Parser<CellBorder> PARSER = new AbstractParser<CellBorder>() {
                public TableCellBorders.CellBorder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TableCellBorders.CellBorder(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized = -1;
            private int bitField0_;
            private StrokeProtos.Stroke border_;
            private ReferenceProtos.Reference ref_;

            private CellBorder() {
            }

            private CellBorder(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            StrokeProtos.Stroke.Builder border_builder = null;
                            if ((this.bitField0_ & 0x1) != 0)
                                border_builder = this.border_.toBuilder();
                            this.border_ = (StrokeProtos.Stroke) input.readMessage(StrokeProtos.Stroke.PARSER, extensionRegistry);
                            if (border_builder != null) {
                                border_builder.mergeFrom(this.border_);
                                this.border_ = border_builder.buildPartial();
                            }
                            this.bitField0_ |= 0x1;
                        } else if (tag == 18) {
                            ReferenceProtos.Reference.Builder ref_builder = null;
                            if ((this.bitField0_ & 0x2) != 0)
                                ref_builder = this.ref_.toBuilder();
                            this.ref_ = (ReferenceProtos.Reference) input.readMessage(ReferenceProtos.Reference.parser(), extensionRegistry);
                            if (ref_builder != null) {
                                ref_builder.mergeFrom(this.ref_);
                                this.ref_ = ref_builder.buildPartial();
                            }
                            this.bitField0_ |= 0x2;
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            private CellBorder(GeneratedMessageV3.Builder<?> builder) { super(builder); }

            public static CellBorder getDefaultInstance() { return DEFAULT_INSTANCE; }

            public static final Descriptors.Descriptor getDescriptor() { return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_CellBorder_descriptor; }

            public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }

            public static Builder newBuilder(CellBorder prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

            public static CellBorder parseDelimitedFrom(InputStream input) throws IOException { return (CellBorder)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input); }

            public static CellBorder parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (CellBorder)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry); }

            public static CellBorder parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }

            public static CellBorder parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }

            public static CellBorder parseFrom(ByteString data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }

            public static CellBorder parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }

            public static CellBorder parseFrom(CodedInputStream input) throws IOException { return (CellBorder)GeneratedMessageV3.parseWithIOException(PARSER, input); }

            public static CellBorder parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (CellBorder)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry); }

            public static CellBorder parseFrom(InputStream input) throws IOException { return (CellBorder)GeneratedMessageV3.parseWithIOException(PARSER, input); }

            public static CellBorder parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (CellBorder)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry); }

            public static CellBorder parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }

            public static CellBorder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }

            public static Parser<CellBorder> parser() { return PARSER; }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof CellBorder)) {
                    return super.equals(obj);
                }
                CellBorder other = (CellBorder) obj;

                if (hasBorder() != other.hasBorder()) return false;
                if (hasBorder() &&
                        !getBorder().equals(other.getBorder())) return false;
                if (hasRef() != other.hasRef()) return false;
                if (hasRef() &&
                        !getRef()
                                .equals(other.getRef())) return false;
                if (!this.unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            public StrokeProtos.Stroke getBorder() {
                return (this.border_ == null) ? StrokeProtos.Stroke.getDefaultInstance() : this.border_;
            }

            public StrokeProtos.StrokeOrBuilder getBorderOrBuilder() {
                return (this.border_ == null) ? StrokeProtos.Stroke.getDefaultInstance() : this.border_;
            }

            public Parser<CellBorder> getParserForType() { return PARSER; }

            public ReferenceProtos.Reference getRef() {
                return (this.ref_ == null) ? ReferenceProtos.Reference.getDefaultInstance() : this.ref_;
            }

            public ReferenceProtos.ReferenceOrBuilder getRefOrBuilder() {
                return (this.ref_ == null) ? ReferenceProtos.Reference.getDefaultInstance() : this.ref_;
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) return size;

                size = 0;
                if ((this.bitField0_ & 0x1) != 0)
                    size += CodedOutputStream.computeMessageSize(1, getBorder());
                if ((this.bitField0_ & 0x2) != 0)
                    size += CodedOutputStream.computeMessageSize(2, getRef());
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

            public boolean hasBorder() {
                return ((this.bitField0_ & 0x1) != 0);
            }

            public boolean hasRef() {
                return ((this.bitField0_ & 0x2) != 0);
            }

            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasBorder()) {
                    hash = (37 * hash) + 1;
                    hash = (53 * hash) + getBorder().hashCode();
                }
                if (hasRef()) {
                    hash = (37 * hash) + 2;
                    hash = (53 * hash) + getRef().hashCode();
                }
                hash = (29 * hash) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_CellBorder_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(TableCellBorders.CellBorder.class, Builder.class);
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                if (hasBorder() &&
                        !getBorder().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                if (hasRef() &&
                        !getRef().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new CellBorder();
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 0x1) != 0)
                    output.writeMessage(1, getBorder());
                if ((this.bitField0_ & 0x2) != 0)
                    output.writeMessage(2, getRef());
                this.unknownFields.writeTo(output);
            }

            public CellBorder getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public Builder toBuilder() {
                return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TableCellBordersProtos.TableCellBorders.CellBorderOrBuilder {

                private int bitField0_;

                private SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> borderBuilder_;

                private StrokeProtos.Stroke border_;

                private SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> refBuilder_;

                private ReferenceProtos.Reference ref_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_CellBorder_descriptor;
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_CellBorder_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(TableCellBorders.CellBorder.class, TableCellBorders.CellBorder.Builder.class);
                }

                private SingleFieldBuilderV3<StrokeProtos.Stroke, StrokeProtos.Stroke.Builder, StrokeProtos.StrokeOrBuilder> getBorderFieldBuilder() {
                    if (this.borderBuilder_ == null) {
                        this.borderBuilder_ = new SingleFieldBuilderV3<>(getBorder(), this
                                .getParentForChildren(), isClean());
                        this.border_ = null;
                    }
                    return this.borderBuilder_;
                }

                private SingleFieldBuilderV3<ReferenceProtos.Reference, ReferenceProtos.Reference.Builder, ReferenceProtos.ReferenceOrBuilder> getRefFieldBuilder() {
                    if (this.refBuilder_ == null) {
                        this.refBuilder_ = new SingleFieldBuilderV3<>(getRef(), this
                                .getParentForChildren(), isClean());
                        this.ref_ = null;
                    }
                    return this.refBuilder_;
                }
                private Builder() { maybeForceBuilderInitialization();      }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getBorderFieldBuilder();
                        getRefFieldBuilder();
                    }
                }

                public Builder clear() {
                    super.clear();
                    if (this.borderBuilder_ == null) {
                        this.border_ = null;
                    } else {
                        this.borderBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFFE;
                    if (this.refBuilder_ == null) {
                        this.ref_ = null;
                    } else {
                        this.refBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFFD;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_CellBorder_descriptor;
                }

                public CellBorder getDefaultInstanceForType() {
                    return TableCellBorders.CellBorder.getDefaultInstance();
                }

                public CellBorder build() {
                    CellBorder result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                public CellBorder buildPartial() {
                    CellBorder result = new TableCellBorders.CellBorder(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 0x1) != 0) {
                        if (this.borderBuilder_ == null) {
                            result.border_ = this.border_;
                        } else {
                            result.border_ = (StrokeProtos.Stroke) this.borderBuilder_.build();
                        }
                        to_bitField0_ |= 0x1;
                    }
                    if ((from_bitField0_ & 0x2) != 0) {
                        if (this.refBuilder_ == null) {
                            result.ref_ = this.ref_;
                        } else {
                            result.ref_ = (ReferenceProtos.Reference) this.refBuilder_.build();
                        }
                        to_bitField0_ |= 0x2;
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public Builder clone() {
                    return (Builder) super.clone();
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
                    return super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof TableCellBorders.CellBorder)
                        return mergeFrom((TableCellBorders.CellBorder) other);
                    super.mergeFrom(other);
                    return this;
                }
                public Builder mergeFrom(TableCellBorders.CellBorder other) {
                    if (other == TableCellBorders.CellBorder.getDefaultInstance()) return this;
                    if (other.hasBorder())
                        mergeBorder(other.getBorder());
                    if (other.hasRef())
                        mergeRef(other.getRef());
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    if (hasBorder() &&
                            !getBorder().isInitialized()) {
                        return false;
                    }
                    if (hasRef() &&
                            !getRef().isInitialized()) {
                        return false;
                    }
                    return true;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    TableCellBorders.CellBorder parsedMessage = null;
                    try {
                        parsedMessage = (TableCellBorders.CellBorder) TableCellBorders.CellBorder.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch  (InvalidProtocolBufferException e) {
                        parsedMessage = (TableCellBorders.CellBorder) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally  {
                        if (parsedMessage != null)

                            mergeFrom(parsedMessage);
                    }
                    return this;
                }

                public boolean hasBorder() {
                    return ((this.bitField0_ & 0x1) != 0);
                }

                public StrokeProtos.Stroke getBorder() {
                    if (this.borderBuilder_ == null) {
                        return (this.border_ == null) ? StrokeProtos.Stroke.getDefaultInstance() : this.border_;
                    }
                    return (StrokeProtos.Stroke) this.borderBuilder_.getMessage();
                }

                public Builder setBorder(StrokeProtos.Stroke value) {
                    if (this.borderBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.border_ = value;
                        onChanged();
                    } else {
                        this.borderBuilder_.setMessage(value);
                    }
                    this.bitField0_ |= 0x1;
                    return this;
                }

                public Builder setBorder(StrokeProtos.Stroke.Builder builderForValue) {
                    if (this.borderBuilder_ == null) {
                        this.border_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.borderBuilder_.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 0x1;
                    return this;
                }

                public Builder mergeBorder(StrokeProtos.Stroke value) {
                    if (this.borderBuilder_ == null) {
                        if ((this.bitField0_ & 0x1) != 0 && this.border_ != null && this.border_ != StrokeProtos.Stroke.getDefaultInstance()) {
                            this.border_ = StrokeProtos.Stroke.newBuilder(this.border_).mergeFrom(value).buildPartial();
                        } else {
                            this.border_ = value;
                        }
                        onChanged();
                    } else {
                        this.borderBuilder_.mergeFrom(value);
                    }
                    this.bitField0_ |= 0x1;
                    return this;
                }

                public Builder clearBorder() {
                    if (this.borderBuilder_ == null) {
                        this.border_ = null;
                        onChanged();
                    } else {
                        this.borderBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFFE;
                    return this;
                }

                public StrokeProtos.Stroke.Builder getBorderBuilder() {
                    this.bitField0_ |= 0x1;
                    onChanged();
                    return (StrokeProtos.Stroke.Builder) getBorderFieldBuilder().getBuilder();
                }

                public StrokeProtos.StrokeOrBuilder getBorderOrBuilder() {
                    if (this.borderBuilder_ != null) {
                        return (StrokeProtos.StrokeOrBuilder) this.borderBuilder_.getMessageOrBuilder();
                    }
                    return (this.border_ == null) ? StrokeProtos.Stroke.getDefaultInstance() : this.border_;
                }

                public boolean hasRef() {
                    return ((this.bitField0_ & 0x2) != 0);
                }

                public ReferenceProtos.Reference getRef() {
                    if (this.refBuilder_ == null) {
                        return (this.ref_ == null) ? ReferenceProtos.Reference.getDefaultInstance() : this.ref_;
                    }
                    return (ReferenceProtos.Reference) this.refBuilder_.getMessage();
                }

                public Builder setRef(ReferenceProtos.Reference value) {
                    if (this.refBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.ref_ = value;
                        onChanged();
                    } else {
                        this.refBuilder_.setMessage(value);
                    }
                    this.bitField0_ |= 0x2;
                    return this;
                }

                public Builder setRef(ReferenceProtos.Reference.Builder builderForValue) {
                    if (this.refBuilder_ == null) {
                        this.ref_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.refBuilder_.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 0x2;
                    return this;
                }

                public Builder mergeRef(ReferenceProtos.Reference value) {
                    if (this.refBuilder_ == null) {
                        if ((this.bitField0_ & 0x2) != 0 && this.ref_ != null && this.ref_ != ReferenceProtos.Reference.getDefaultInstance()) {
                            this.ref_ = ReferenceProtos.Reference.newBuilder(this.ref_).mergeFrom(value).buildPartial();
                        } else {
                            this.ref_ = value;
                        }
                        onChanged();
                    } else {
                        this.refBuilder_.mergeFrom(value);
                    }
                    this.bitField0_ |= 0x2;
                    return this;
                }

                public Builder clearRef() {
                    if (this.refBuilder_ == null) {
                        this.ref_ = null;
                        onChanged();
                    } else {
                        this.refBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFFD;
                    return this;
                }

                public ReferenceProtos.Reference.Builder getRefBuilder() {
                    this.bitField0_ |= 0x2;
                    onChanged();
                    return (ReferenceProtos.Reference.Builder) getRefFieldBuilder().getBuilder();
                }

                public ReferenceProtos.ReferenceOrBuilder getRefOrBuilder() {
                    if (this.refBuilder_ != null) {
                        return (ReferenceProtos.ReferenceOrBuilder) this.refBuilder_.getMessageOrBuilder();
                    }
                    return (this.ref_ == null) ? ReferenceProtos.Reference.getDefaultInstance() : this.ref_;
                }
            }
        }

        public interface CellBorderOrBuilder extends MessageOrBuilder {

            StrokeProtos.Stroke getBorder();
            StrokeProtos.StrokeOrBuilder getBorderOrBuilder();
            ReferenceProtos.Reference getRef();
            ReferenceProtos.ReferenceOrBuilder getRefOrBuilder();
            boolean hasBorder();
            boolean hasRef();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TableCellBordersProtos.TableCellBordersOrBuilder {

            private int bitField0_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> blToTrBuilder_;

            private CellBorder blToTr_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> bottomBuilder_;

            private CellBorder bottom_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> inHorBuilder_;

            private CellBorder inHor_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> inVerBuilder_;

            private CellBorder inVer_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> leftBuilder_;

            private CellBorder left_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> rightBuilder_;

            private CellBorder right_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> tlToBrBuilder_;

            private CellBorder tlToBr_;

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> topBuilder_;

            private CellBorder top_;

            public static final Descriptors.Descriptor getDescriptor() {
                return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(TableCellBorders.class, Builder.class);
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getBlToTrFieldBuilder() {
                if (this.blToTrBuilder_ == null) {
                    this.blToTrBuilder_ = new SingleFieldBuilderV3<>(getBlToTr(), this
                            .getParentForChildren(), isClean());
                    this.blToTr_ = null;
                }
                return this.blToTrBuilder_;
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getBottomFieldBuilder() {
                if (this.bottomBuilder_ == null) {
                    this.bottomBuilder_ = new SingleFieldBuilderV3<>(getBottom(), this
                            .getParentForChildren(), isClean());
                    this.bottom_ = null;
                }
                return this.bottomBuilder_;
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getInHorFieldBuilder() {
                if (this.inHorBuilder_ == null) {
                    this.inHorBuilder_ = new SingleFieldBuilderV3<>(getInHor(), this
                            .getParentForChildren(), isClean());
                    this.inHor_ = null;
                }
                return this.inHorBuilder_;
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getInVerFieldBuilder() {
                if (this.inVerBuilder_ == null) {
                    this.inVerBuilder_ = new SingleFieldBuilderV3<>(getInVer(), this
                            .getParentForChildren(), isClean());
                    this.inVer_ = null;
                }
                return this.inVerBuilder_;
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getLeftFieldBuilder() {
                if (this.leftBuilder_ == null) {
                    this.leftBuilder_ = new SingleFieldBuilderV3<>(getLeft(), this
                            .getParentForChildren(), isClean());
                    this.left_ = null;
                }
                return this.leftBuilder_;
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getRightFieldBuilder() {
                if (this.rightBuilder_ == null) {
                    this.rightBuilder_ = new SingleFieldBuilderV3<>(getRight(), this
                            .getParentForChildren(), isClean());
                    this.right_ = null;
                }
                return this.rightBuilder_;
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getTlToBrFieldBuilder() {
                if (this.tlToBrBuilder_ == null) {
                    this.tlToBrBuilder_ = new SingleFieldBuilderV3<>(getTlToBr(), this
                            .getParentForChildren(), isClean());
                    this.tlToBr_ = null;
                }
                return this.tlToBrBuilder_;
            }

            private SingleFieldBuilderV3<CellBorder, CellBorder.Builder, CellBorderOrBuilder> getTopFieldBuilder() {
                if (this.topBuilder_ == null) {
                    this.topBuilder_ = new SingleFieldBuilderV3<>(getTop(), this
                            .getParentForChildren(), isClean());
                    this.top_ = null;
                }
                return this.topBuilder_;
            }
            private Builder() { maybeForceBuilderInitialization();      }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getLeftFieldBuilder();
                    getTopFieldBuilder();
                    getRightFieldBuilder();
                    getBottomFieldBuilder();
                    getBlToTrFieldBuilder();
                    getTlToBrFieldBuilder();
                    getInHorFieldBuilder();
                    getInVerFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.leftBuilder_ == null) {
                    this.left_ = null;
                } else {
                    this.leftBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                if (this.topBuilder_ == null) {
                    this.top_ = null;
                } else {
                    this.topBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFD;
                if (this.rightBuilder_ == null) {
                    this.right_ = null;
                } else {
                    this.rightBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                if (this.bottomBuilder_ == null) {
                    this.bottom_ = null;
                } else {
                    this.bottomBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                if (this.blToTrBuilder_ == null) {
                    this.blToTr_ = null;
                } else {
                    this.blToTrBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFEF;
                if (this.tlToBrBuilder_ == null) {
                    this.tlToBr_ = null;
                } else {
                    this.tlToBrBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFDF;
                if (this.inHorBuilder_ == null) {
                    this.inHor_ = null;
                } else {
                    this.inHorBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFBF;
                if (this.inVerBuilder_ == null) {
                    this.inVer_ = null;
                } else {
                    this.inVerBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFF7F;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return TableCellBordersProtos.internal_static_com_zoho_shapes_TableCellBorders_descriptor;
            }

            public TableCellBorders getDefaultInstanceForType() {
                return TableCellBorders.getDefaultInstance();
            }

            public TableCellBorders build() {
                TableCellBorders result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public TableCellBorders buildPartial() {
                TableCellBorders result = new TableCellBorders(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0) {
                    if (this.leftBuilder_ == null) {
                        result.left_ = this.left_;
                    } else {
                        result.left_ = (CellBorder) this.leftBuilder_.build();
                    }
                    to_bitField0_ |= 0x1;
                }
                if ((from_bitField0_ & 0x2) != 0) {
                    if (this.topBuilder_ == null) {
                        result.top_ = this.top_;
                    } else {
                        result.top_ = (CellBorder) this.topBuilder_.build();
                    }
                    to_bitField0_ |= 0x2;
                }
                if ((from_bitField0_ & 0x4) != 0) {
                    if (this.rightBuilder_ == null) {
                        result.right_ = this.right_;
                    } else {
                        result.right_ = (CellBorder) this.rightBuilder_.build();
                    }
                    to_bitField0_ |= 0x4;
                }
                if ((from_bitField0_ & 0x8) != 0) {
                    if (this.bottomBuilder_ == null) {
                        result.bottom_ = this.bottom_;
                    } else {
                        result.bottom_ = (CellBorder) this.bottomBuilder_.build();
                    }
                    to_bitField0_ |= 0x8;
                }
                if ((from_bitField0_ & 0x10) != 0) {
                    if (this.blToTrBuilder_ == null) {
                        result.blToTr_ = this.blToTr_;
                    } else {
                        result.blToTr_ = (CellBorder) this.blToTrBuilder_.build();
                    }
                    to_bitField0_ |= 0x10;
                }
                if ((from_bitField0_ & 0x20) != 0) {
                    if (this.tlToBrBuilder_ == null) {
                        result.tlToBr_ = this.tlToBr_;
                    } else {
                        result.tlToBr_ = (CellBorder) this.tlToBrBuilder_.build();
                    }
                    to_bitField0_ |= 0x20;
                }
                if ((from_bitField0_ & 0x40) != 0) {
                    if (this.inHorBuilder_ == null) {
                        result.inHor_ = this.inHor_;
                    } else {
                        result.inHor_ = (CellBorder) this.inHorBuilder_.build();
                    }
                    to_bitField0_ |= 0x40;
                }
                if ((from_bitField0_ & 0x80) != 0) {
                    if (this.inVerBuilder_ == null) {
                        result.inVer_ = this.inVer_;
                    } else {
                        result.inVer_ = (CellBorder) this.inVerBuilder_.build();
                    }
                    to_bitField0_ |= 0x80;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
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
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof TableCellBorders)
                    return mergeFrom((TableCellBorders) other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TableCellBorders other) {
                if (other == TableCellBorders.getDefaultInstance()) return this;
                if (other.hasLeft())
                    mergeLeft(other.getLeft());
                if (other.hasTop())
                    mergeTop(other.getTop());
                if (other.hasRight())
                    mergeRight(other.getRight());
                if (other.hasBottom())
                    mergeBottom(other.getBottom());
                if (other.hasBlToTr())
                    mergeBlToTr(other.getBlToTr());
                if (other.hasTlToBr())
                    mergeTlToBr(other.getTlToBr());
                if (other.hasInHor())
                    mergeInHor(other.getInHor());
                if (other.hasInVer())
                    mergeInVer(other.getInVer());
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasLeft() && !getLeft().isInitialized()) {
                    return false;
                }
                if (hasTop() && !getTop().isInitialized()) {
                    return false;
                }
                if (hasRight() && !getRight().isInitialized()) {
                    return false;
                }
                if (hasBottom() && !getBottom().isInitialized()) {
                    return false;
                }
                if (hasBlToTr() && !getBlToTr().isInitialized()) {
                    return false;
                }
                if (hasTlToBr() && !getTlToBr().isInitialized()) {
                    return false;
                }
                if (hasInHor() && !getInHor().isInitialized()) {
                    return false;
                }
                if (hasInVer() && !getInVer().isInitialized()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TableCellBorders parsedMessage = null;
                try {
                    parsedMessage = (TableCellBorders) TableCellBorders.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TableCellBorders) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            public boolean hasLeft() {
                return ((this.bitField0_ & 0x1) != 0);
            }

            public CellBorder getLeft() {
                if (this.leftBuilder_ == null) {
                    return (this.left_ == null) ? CellBorder.getDefaultInstance() : this.left_;
                }
                return (CellBorder) this.leftBuilder_.getMessage();
            }

            public Builder setLeft(CellBorder value) {
                if (this.leftBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.left_ = value;
                    onChanged();
                } else {
                    this.leftBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder setLeft(CellBorder.Builder builderForValue) {
                if (this.leftBuilder_ == null) {
                    this.left_ = builderForValue.build();
                    onChanged();
                } else {
                    this.leftBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder mergeLeft(CellBorder value) {
                if (this.leftBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0 && this.left_ != null && this.left_ != CellBorder.getDefaultInstance()) {
                        this.left_ = CellBorder.newBuilder(this.left_).mergeFrom(value).buildPartial();
                    } else {
                        this.left_ = value;
                    }
                    onChanged();
                } else {
                    this.leftBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder clearLeft() {
                if (this.leftBuilder_ == null) {
                    this.left_ = null;
                    onChanged();
                } else {
                    this.leftBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                return this;
            }

            public CellBorder.Builder getLeftBuilder() {
                this.bitField0_ |= 0x1;
                onChanged();
                return (CellBorder.Builder) getLeftFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getLeftOrBuilder() {
                if (this.leftBuilder_ != null) {
                    return (CellBorderOrBuilder) this.leftBuilder_.getMessageOrBuilder();
                }
                return (this.left_ == null) ? CellBorder.getDefaultInstance() : this.left_;
            }

            public boolean hasTop() {
                return ((this.bitField0_ & 0x2) != 0);
            }

            public CellBorder getTop() {
                if (this.topBuilder_ == null) {
                    return (this.top_ == null) ? CellBorder.getDefaultInstance() : this.top_;
                }
                return (CellBorder) this.topBuilder_.getMessage();
            }

            public Builder setTop(CellBorder value) {
                if (this.topBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.top_ = value;
                    onChanged();
                } else {
                    this.topBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder setTop(CellBorder.Builder builderForValue) {
                if (this.topBuilder_ == null) {
                    this.top_ = builderForValue.build();
                    onChanged();
                } else {
                    this.topBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder mergeTop(CellBorder value) {
                if (this.topBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) != 0 && this.top_ != null && this.top_ != CellBorder.getDefaultInstance()) {
                        this.top_ = CellBorder.newBuilder(this.top_).mergeFrom(value).buildPartial();
                    } else {
                        this.top_ = value;
                    }
                    onChanged();
                } else {
                    this.topBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder clearTop() {
                if (this.topBuilder_ == null) {
                    this.top_ = null;
                    onChanged();
                } else {
                    this.topBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            public CellBorder.Builder getTopBuilder() {
                this.bitField0_ |= 0x2;
                onChanged();
                return (CellBorder.Builder) getTopFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getTopOrBuilder() {
                if (this.topBuilder_ != null) {
                    return (CellBorderOrBuilder) this.topBuilder_.getMessageOrBuilder();
                }
                return (this.top_ == null) ? CellBorder.getDefaultInstance() : this.top_;
            }

            public boolean hasRight() {
                return ((this.bitField0_ & 0x4) != 0);
            }

            public CellBorder getRight() {
                if (this.rightBuilder_ == null) {
                    return (this.right_ == null) ? CellBorder.getDefaultInstance() : this.right_;
                }
                return (CellBorder) this.rightBuilder_.getMessage();
            }

            public Builder setRight(CellBorder value) {
                if (this.rightBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.right_ = value;
                    onChanged();
                } else {
                    this.rightBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder setRight(CellBorder.Builder builderForValue) {
                if (this.rightBuilder_ == null) {
                    this.right_ = builderForValue.build();
                    onChanged();
                } else {
                    this.rightBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder mergeRight(CellBorder value) {
                if (this.rightBuilder_ == null) {
                    if ((this.bitField0_ & 0x4) != 0 && this.right_ != null && this.right_ != CellBorder.getDefaultInstance()) {
                        this.right_ = CellBorder.newBuilder(this.right_).mergeFrom(value).buildPartial();
                    } else {
                        this.right_ = value;
                    }
                    onChanged();
                } else {
                    this.rightBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder clearRight() {
                if (this.rightBuilder_ == null) {
                    this.right_ = null;
                    onChanged();
                } else {
                    this.rightBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            public CellBorder.Builder getRightBuilder() {
                this.bitField0_ |= 0x4;
                onChanged();
                return (CellBorder.Builder) getRightFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getRightOrBuilder() {
                if (this.rightBuilder_ != null) {
                    return (CellBorderOrBuilder) this.rightBuilder_.getMessageOrBuilder();
                }
                return (this.right_ == null) ? CellBorder.getDefaultInstance() : this.right_;
            }

            public boolean hasBottom() {
                return ((this.bitField0_ & 0x8) != 0);
            }

            public CellBorder getBottom() {
                if (this.bottomBuilder_ == null) {
                    return (this.bottom_ == null) ? CellBorder.getDefaultInstance() : this.bottom_;
                }
                return (CellBorder) this.bottomBuilder_.getMessage();
            }

            public Builder setBottom(CellBorder value) {
                if (this.bottomBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.bottom_ = value;
                    onChanged();
                } else {
                    this.bottomBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder setBottom(CellBorder.Builder builderForValue) {
                if (this.bottomBuilder_ == null) {
                    this.bottom_ = builderForValue.build();
                    onChanged();
                } else {
                    this.bottomBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder mergeBottom(CellBorder value) {
                if (this.bottomBuilder_ == null) {
                    if ((this.bitField0_ & 0x8) != 0 && this.bottom_ != null && this.bottom_ != CellBorder.getDefaultInstance()) {
                        this.bottom_ = CellBorder.newBuilder(this.bottom_).mergeFrom(value).buildPartial();
                    } else {
                        this.bottom_ = value;
                    }
                    onChanged();
                } else {
                    this.bottomBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder clearBottom() {
                if (this.bottomBuilder_ == null) {
                    this.bottom_ = null;
                    onChanged();
                } else {
                    this.bottomBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }

            public CellBorder.Builder getBottomBuilder() {
                this.bitField0_ |= 0x8;
                onChanged();
                return (CellBorder.Builder) getBottomFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getBottomOrBuilder() {
                if (this.bottomBuilder_ != null) {
                    return (CellBorderOrBuilder) this.bottomBuilder_.getMessageOrBuilder();
                }
                return (this.bottom_ == null) ? CellBorder.getDefaultInstance() : this.bottom_;
            }

            public boolean hasBlToTr() {
                return ((this.bitField0_ & 0x10) != 0);
            }

            public CellBorder getBlToTr() {
                if (this.blToTrBuilder_ == null) {
                    return (this.blToTr_ == null) ? CellBorder.getDefaultInstance() : this.blToTr_;
                }
                return (CellBorder) this.blToTrBuilder_.getMessage();
            }

            public Builder setBlToTr(CellBorder value) {
                if (this.blToTrBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.blToTr_ = value;
                    onChanged();
                } else {
                    this.blToTrBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x10;
                return this;
            }

            public Builder setBlToTr(CellBorder.Builder builderForValue) {
                if (this.blToTrBuilder_ == null) {
                    this.blToTr_ = builderForValue.build();
                    onChanged();
                } else {
                    this.blToTrBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x10;
                return this;
            }

            public Builder mergeBlToTr(CellBorder value) {
                if (this.blToTrBuilder_ == null) {
                    if ((this.bitField0_ & 0x10) != 0 && this.blToTr_ != null && this.blToTr_ != CellBorder.getDefaultInstance()) {
                        this.blToTr_ = CellBorder.newBuilder(this.blToTr_).mergeFrom(value).buildPartial();
                    } else {
                        this.blToTr_ = value;
                    }
                    onChanged();
                } else {
                    this.blToTrBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x10;
                return this;
            }

            public Builder clearBlToTr() {
                if (this.blToTrBuilder_ == null) {
                    this.blToTr_ = null;
                    onChanged();
                } else {
                    this.blToTrBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFEF;
                return this;
            }

            public CellBorder.Builder getBlToTrBuilder() {
                this.bitField0_ |= 0x10;
                onChanged();
                return (CellBorder.Builder) getBlToTrFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getBlToTrOrBuilder() {
                if (this.blToTrBuilder_ != null) {
                    return (CellBorderOrBuilder) this.blToTrBuilder_.getMessageOrBuilder();
                }
                return (this.blToTr_ == null) ? CellBorder.getDefaultInstance() : this.blToTr_;
            }

            public boolean hasTlToBr() {
                return ((this.bitField0_ & 0x20) != 0);
            }

            public CellBorder getTlToBr() {
                if (this.tlToBrBuilder_ == null) {
                    return (this.tlToBr_ == null) ? CellBorder.getDefaultInstance() : this.tlToBr_;
                }
                return (CellBorder) this.tlToBrBuilder_.getMessage();
            }

            public Builder setTlToBr(CellBorder value) {
                if (this.tlToBrBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.tlToBr_ = value;
                    onChanged();
                } else {
                    this.tlToBrBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x20;
                return this;
            }

            public Builder setTlToBr(CellBorder.Builder builderForValue) {
                if (this.tlToBrBuilder_ == null) {
                    this.tlToBr_ = builderForValue.build();
                    onChanged();
                } else {
                    this.tlToBrBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x20;
                return this;
            }

            public Builder mergeTlToBr(CellBorder value) {
                if (this.tlToBrBuilder_ == null) {
                    if ((this.bitField0_ & 0x20) != 0 && this.tlToBr_ != null && this.tlToBr_ != CellBorder.getDefaultInstance()) {
                        this.tlToBr_ = CellBorder.newBuilder(this.tlToBr_).mergeFrom(value).buildPartial();
                    } else {
                        this.tlToBr_ = value;
                    }
                    onChanged();
                } else {
                    this.tlToBrBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x20;
                return this;
            }

            public Builder clearTlToBr() {
                if (this.tlToBrBuilder_ == null) {
                    this.tlToBr_ = null;
                    onChanged();
                } else {
                    this.tlToBrBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFDF;
                return this;
            }

            public CellBorder.Builder getTlToBrBuilder() {
                this.bitField0_ |= 0x20;
                onChanged();
                return (CellBorder.Builder) getTlToBrFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getTlToBrOrBuilder() {
                if (this.tlToBrBuilder_ != null) {
                    return (CellBorderOrBuilder) this.tlToBrBuilder_.getMessageOrBuilder();
                }
                return (this.tlToBr_ == null) ? CellBorder.getDefaultInstance() : this.tlToBr_;
            }

            public boolean hasInHor() {
                return ((this.bitField0_ & 0x40) != 0);
            }

            public CellBorder getInHor() {
                if (this.inHorBuilder_ == null) {
                    return (this.inHor_ == null) ? CellBorder.getDefaultInstance() : this.inHor_;
                }
                return (CellBorder) this.inHorBuilder_.getMessage();
            }

            public Builder setInHor(CellBorder value) {
                if (this.inHorBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.inHor_ = value;
                    onChanged();
                } else {
                    this.inHorBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x40;
                return this;
            }

            public Builder setInHor(CellBorder.Builder builderForValue) {
                if (this.inHorBuilder_ == null) {
                    this.inHor_ = builderForValue.build();
                    onChanged();
                } else {
                    this.inHorBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x40;
                return this;
            }

            public Builder mergeInHor(CellBorder value) {
                if (this.inHorBuilder_ == null) {
                    if ((this.bitField0_ & 0x40) != 0 && this.inHor_ != null && this.inHor_ != CellBorder.getDefaultInstance()) {
                        this.inHor_ = CellBorder.newBuilder(this.inHor_).mergeFrom(value).buildPartial();
                    } else {
                        this.inHor_ = value;
                    }
                    onChanged();
                } else {
                    this.inHorBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x40;
                return this;
            }

            public Builder clearInHor() {
                if (this.inHorBuilder_ == null) {
                    this.inHor_ = null;
                    onChanged();
                } else {
                    this.inHorBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFBF;
                return this;
            }

            public CellBorder.Builder getInHorBuilder() {
                this.bitField0_ |= 0x40;
                onChanged();
                return (CellBorder.Builder) getInHorFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getInHorOrBuilder() {
                if (this.inHorBuilder_ != null) {
                    return (CellBorderOrBuilder) this.inHorBuilder_.getMessageOrBuilder();
                }
                return (this.inHor_ == null) ? CellBorder.getDefaultInstance() : this.inHor_;
            }

            public boolean hasInVer() {
                return ((this.bitField0_ & 0x80) != 0);
            }

            public CellBorder getInVer() {
                if (this.inVerBuilder_ == null) {
                    return (this.inVer_ == null) ? CellBorder.getDefaultInstance() : this.inVer_;
                }
                return (CellBorder) this.inVerBuilder_.getMessage();
            }

            public Builder setInVer(CellBorder value) {
                if (this.inVerBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    this.inVer_ = value;
                    onChanged();
                } else {
                    this.inVerBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x80;
                return this;
            }

            public Builder setInVer(CellBorder.Builder builderForValue) {
                if (this.inVerBuilder_ == null) {
                    this.inVer_ = builderForValue.build();
                    onChanged();
                } else {
                    this.inVerBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x80;
                return this;
            }

            public Builder mergeInVer(CellBorder value) {
                if (this.inVerBuilder_ == null) {
                    if ((this.bitField0_ & 0x80) != 0 && this.inVer_ != null && this.inVer_ != CellBorder.getDefaultInstance()) {
                        this.inVer_ = CellBorder.newBuilder(this.inVer_).mergeFrom(value).buildPartial();
                    } else {
                        this.inVer_ = value;
                    }
                    onChanged();
                } else {
                    this.inVerBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x80;
                return this;
            }

            public Builder clearInVer() {
                if (this.inVerBuilder_ == null) {
                    this.inVer_ = null;
                    onChanged();
                } else {
                    this.inVerBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFF7F;
                return this;
            }

            public CellBorder.Builder getInVerBuilder() {
                this.bitField0_ |= 0x80;
                onChanged();
                return (CellBorder.Builder) getInVerFieldBuilder().getBuilder();
            }

            public CellBorderOrBuilder getInVerOrBuilder() {
                if (this.inVerBuilder_ != null) {
                    return (CellBorderOrBuilder) this.inVerBuilder_.getMessageOrBuilder();
                }
                return (this.inVer_ == null) ? CellBorder.getDefaultInstance() : this.inVer_;
            }
        }

    }

}
