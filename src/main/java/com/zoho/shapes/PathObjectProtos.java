package com.zoho.shapes;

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
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PathObjectProtos {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017shapes/pathobject.proto\u0012\u000fcom.zoho.shapes\u001a\u001ccommon/protoextensions.proto\"\u00ba\u0007\n\nPathObject\u0012?\n\u0004type\u0018\u0001 \u0001(\u000e2$.com.zoho.shapes.PathObject.PathTypeB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u00121\n\u0001m\u0018\u0002 \u0001(\u000b2!.com.zoho.shapes.PathObject.PointH\u0001\u0088\u0001\u0001\u00121\n\u0001l\u0018\u0003 \u0001(\u000b2!.com.zoho.shapes.PathObject.PointH\u0002\u0088\u0001\u0001\u0012-\n\u0002cc\u0018\u0004 \u0003(\u000b2!.com.zoho.shapes.PathObject.Point\u0012-\n\u0002qc\u0018\u0005 \u0003(\u000b2!.com.zoho.shapes.PathObject.Point\u0012\u000e\n\u0001c\u0018\u0006 \u0001(\bH\u0003\u0088\u0001\u0001\u0012:\n\u0002ea\u0018\u0007 \u0001(\u000b2).com.zoho.shapes.PathObject.EllipticalArcH\u0004\u0088\u0001\u0001\u0012.\n\u0003scc\u0018\b \u0003(\u000b2!.com.zoho.shapes.PathObject.Point\u0012.\n\u0003sqc\u0018\t \u0003(\u000b2!.com.zoho.shapes.PathObject.Point\u0012\u001d\n\u0010editControlPoint\u0018\n \u0001(\bH\u0005\u0088\u0001\u0001\u001ac\n\u0005Point\u0012\u0016\n\u0001x\u0018\u0001 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0016\n\u0001y\u0018\u0002 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u0012\u0013\n\u0006radius\u0018\u0003 \u0001(\u0002H\u0002\u0088\u0001\u0001B\u0004\n\u0002_xB\u0004\n\u0002_yB\t\n\u0007_radius\u001a\u00f4\u0001\n\rEllipticalArc\u0012\u001c\n\u0007xRadius\u0018\u0001 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u001c\n\u0007yRadius\u0018\u0002 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0001\u0088\u0001\u0001\u0012\u001c\n\u0007stAngle\u0018\u0003 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0002\u0088\u0001\u0001\u0012\u001c\n\u0007swAngle\u0018\u0004 \u0001(\u0002B\u0006\u00ca\u00c6'\u0002\b\u0001H\u0003\u0088\u0001\u0001\u00123\n\u0003end\u0018\u0005 \u0001(\u000b2!.com.zoho.shapes.PathObject.PointH\u0004\u0088\u0001\u0001B\n\n\b_xRadiusB\n\n\b_yRadiusB\n\n\b_stAngleB\n\n\b_swAngleB\u0006\n\u0004_end\"I\n\bPathType\u0012\u0005\n\u0001M\u0010\0\u0012\u0005\n\u0001L\u0010\u0001\u0012\u0006\n\u0002CC\u0010\u0002\u0012\u0006\n\u0002QC\u0010\u0003\u0012\u0005\n\u0001C\u0010\u0004\u0012\u0006\n\u0002EA\u0010\u0005\u0012\u0007\n\u0003SCC\u0010\u0006\u0012\u0007\n\u0003SQC\u0010\u0007B\u0007\n\u0005_typeB\u0004\n\u0002_mB\u0004\n\u0002_lB\u0004\n\u0002_cB\u0005\n\u0003_eaB\u0013\n\u0011_editControlPointB#\n\u000fcom.zoho.shapesB\u0010PathObjectProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{ProtoExtensionsProtos.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PathObject_Point_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PathObject_Point_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PathObject_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PathObject_EllipticalArc_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_PathObject_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PathObject_EllipticalArc_descriptor;

    private PathObjectProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface PathObjectOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        boolean getC();

        PathObject.Point getCc(int i);

        int getCcCount();

        List<PathObject.Point> getCcList();

        PathObject.PointOrBuilder getCcOrBuilder(int i);

        List<? extends PathObject.PointOrBuilder> getCcOrBuilderList();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        PathObject.EllipticalArc getEa();

        PathObject.EllipticalArcOrBuilder getEaOrBuilder();

        boolean getEditControlPoint();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        PathObject.Point getL();

        PathObject.PointOrBuilder getLOrBuilder();

        PathObject.Point getM();

        PathObject.PointOrBuilder getMOrBuilder();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        PathObject.Point getQc(int i);

        int getQcCount();

        List<PathObject.Point> getQcList();

        PathObject.PointOrBuilder getQcOrBuilder(int i);

        List<? extends PathObject.PointOrBuilder> getQcOrBuilderList();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        PathObject.Point getScc(int i);

        int getSccCount();

        List<PathObject.Point> getSccList();

        PathObject.PointOrBuilder getSccOrBuilder(int i);

        List<? extends PathObject.PointOrBuilder> getSccOrBuilderList();

        PathObject.Point getSqc(int i);

        int getSqcCount();

        List<PathObject.Point> getSqcList();

        PathObject.PointOrBuilder getSqcOrBuilder(int i);

        List<? extends PathObject.PointOrBuilder> getSqcOrBuilderList();

        PathObject.PathType getType();

        int getTypeValue();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasC();

        boolean hasEa();

        boolean hasEditControlPoint();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasL();

        boolean hasM();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasType();

        @Override
        boolean isInitialized();
    }

    public static final class PathObject extends GeneratedMessageV3 implements PathObjectOrBuilder {
        public static final int CC_FIELD_NUMBER = 4;
        public static final int C_FIELD_NUMBER = 6;
        public static final int EA_FIELD_NUMBER = 7;
        public static final int EDITCONTROLPOINT_FIELD_NUMBER = 10;
        public static final int L_FIELD_NUMBER = 3;
        public static final int M_FIELD_NUMBER = 2;
        public static final int QC_FIELD_NUMBER = 5;
        public static final int SCC_FIELD_NUMBER = 8;
        public static final int SQC_FIELD_NUMBER = 9;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final PathObject DEFAULT_INSTANCE = new PathObject();
        private static final Parser<PathObject> PARSER = new AbstractParser<PathObject>() {
            @Override
            public PathObject parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PathObject(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private List<Point> cc_;
        private boolean c_;
        private EllipticalArc ea_;
        private boolean editControlPoint_;
        private Point l_;
        private byte memoizedIsInitialized;
        private Point m_;
        private List<Point> qc_;
        private List<Point> scc_;
        private List<Point> sqc_;
        private int type_;

        private PathObject(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PathObject() {
            this.memoizedIsInitialized = (byte) -1;
            this.type_ = 0;
            this.cc_ = Collections.emptyList();
            this.qc_ = Collections.emptyList();
            this.scc_ = Collections.emptyList();
            this.sqc_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PathObject();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PathObjectProtos.internal_static_com_zoho_shapes_PathObject_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(PathObject.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public PathType getType() {
            PathType forNumber = PathType.valueOf(this.type_);
            return forNumber == null ? PathType.UNRECOGNIZED : forNumber;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public boolean hasM() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public Point getM() {
            Point point = this.m_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        @Override
        public PointOrBuilder getMOrBuilder() {
            Point point = this.m_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        @Override
        public boolean hasL() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public Point getL() {
            Point point = this.l_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        @Override
        public PointOrBuilder getLOrBuilder() {
            Point point = this.l_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        @Override
        public List<Point> getCcList() {
            return this.cc_;
        }

        @Override
        public List<? extends PointOrBuilder> getCcOrBuilderList() {
            return this.cc_;
        }

        @Override
        public int getCcCount() {
            return this.cc_.size();
        }

        @Override
        public Point getCc(int i) {
            return this.cc_.get(i);
        }

        @Override
        public PointOrBuilder getCcOrBuilder(int i) {
            return this.cc_.get(i);
        }

        @Override
        public List<Point> getQcList() {
            return this.qc_;
        }

        @Override
        public List<? extends PointOrBuilder> getQcOrBuilderList() {
            return this.qc_;
        }

        @Override
        public int getQcCount() {
            return this.qc_.size();
        }

        @Override
        public Point getQc(int i) {
            return this.qc_.get(i);
        }

        @Override
        public PointOrBuilder getQcOrBuilder(int i) {
            return this.qc_.get(i);
        }

        @Override
        public boolean hasC() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean getC() {
            return this.c_;
        }

        @Override
        public boolean hasEa() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public EllipticalArc getEa() {
            EllipticalArc ellipticalArc = this.ea_;
            return ellipticalArc == null ? EllipticalArc.getDefaultInstance() : ellipticalArc;
        }

        @Override
        public EllipticalArcOrBuilder getEaOrBuilder() {
            EllipticalArc ellipticalArc = this.ea_;
            return ellipticalArc == null ? EllipticalArc.getDefaultInstance() : ellipticalArc;
        }

        @Override
        public List<Point> getSccList() {
            return this.scc_;
        }

        @Override
        public List<? extends PointOrBuilder> getSccOrBuilderList() {
            return this.scc_;
        }

        @Override
        public int getSccCount() {
            return this.scc_.size();
        }

        @Override
        public Point getScc(int i) {
            return this.scc_.get(i);
        }

        @Override
        public PointOrBuilder getSccOrBuilder(int i) {
            return this.scc_.get(i);
        }

        @Override
        public List<Point> getSqcList() {
            return this.sqc_;
        }

        @Override
        public List<? extends PointOrBuilder> getSqcOrBuilderList() {
            return this.sqc_;
        }

        @Override
        public int getSqcCount() {
            return this.sqc_.size();
        }

        @Override
        public Point getSqc(int i) {
            return this.sqc_.get(i);
        }

        @Override
        public PointOrBuilder getSqcOrBuilder(int i) {
            return this.sqc_.get(i);
        }

        @Override
        public boolean hasEditControlPoint() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public boolean getEditControlPoint() {
            return this.editControlPoint_;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getM());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getL());
            }
            for (int i = 0; i < this.cc_.size(); i++) {
                codedOutputStream.writeMessage(4, this.cc_.get(i));
            }
            for (int i2 = 0; i2 < this.qc_.size(); i2++) {
                codedOutputStream.writeMessage(5, this.qc_.get(i2));
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeBool(6, this.c_);
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(7, getEa());
            }
            for (int i3 = 0; i3 < this.scc_.size(); i3++) {
                codedOutputStream.writeMessage(8, this.scc_.get(i3));
            }
            for (int i4 = 0; i4 < this.sqc_.size(); i4++) {
                codedOutputStream.writeMessage(9, this.sqc_.get(i4));
            }
            if ((this.bitField0_ & 32) != 0) {
                codedOutputStream.writeBool(10, this.editControlPoint_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeEnumSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.type_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(2, getM());
            }
            if ((this.bitField0_ & 4) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(3, getL());
            }
            for (int i3 = 0; i3 < this.cc_.size(); i3++) {
                computeEnumSize += CodedOutputStream.computeMessageSize(4, this.cc_.get(i3));
            }
            for (int i4 = 0; i4 < this.qc_.size(); i4++) {
                computeEnumSize += CodedOutputStream.computeMessageSize(5, this.qc_.get(i4));
            }
            if ((this.bitField0_ & 8) != 0) {
                computeEnumSize += CodedOutputStream.computeBoolSize(6);
            }
            if ((this.bitField0_ & 16) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(7, getEa());
            }
            for (int i5 = 0; i5 < this.scc_.size(); i5++) {
                computeEnumSize += CodedOutputStream.computeMessageSize(8, this.scc_.get(i5));
            }
            for (int i6 = 0; i6 < this.sqc_.size(); i6++) {
                computeEnumSize += CodedOutputStream.computeMessageSize(9, this.sqc_.get(i6));
            }
            if ((this.bitField0_ & 32) != 0) {
                computeEnumSize += CodedOutputStream.computeBoolSize(10);
            }
            this.memoizedSize = this.unknownFields.getSerializedSize() + computeEnumSize;
            return this.memoizedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PathObject)) {
                return super.equals(obj);
            }
            PathObject pathObject = (PathObject) obj;
            if (hasType() != pathObject.hasType()) {
                return false;
            }
            if (hasType() && this.type_ != pathObject.type_) {
                return false;
            }
            if (hasM() != pathObject.hasM()) {
                return false;
            }
            if (hasM() && !getM().equals(pathObject.getM())) {
                return false;
            }
            if (hasL() != pathObject.hasL()) {
                return false;
            }
            if ((hasL() && !getL().equals(pathObject.getL())) || !getCcList().equals(pathObject.getCcList()) || !getQcList().equals(pathObject.getQcList()) || hasC() != pathObject.hasC()) {
                return false;
            }
            if (hasC() && getC() != pathObject.getC()) {
                return false;
            }
            if (hasEa() != pathObject.hasEa()) {
                return false;
            }
            if ((hasEa() && !getEa().equals(pathObject.getEa())) || !getSccList().equals(pathObject.getSccList()) || !getSqcList().equals(pathObject.getSqcList()) || hasEditControlPoint() != pathObject.hasEditControlPoint()) {
                return false;
            }
            if (!hasEditControlPoint() || getEditControlPoint() == pathObject.getEditControlPoint()) {
                return this.unknownFields.equals(pathObject.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = 779 + getDescriptor().hashCode();
            if (hasType()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.type_;
            }
            if (hasM()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getM().hashCode();
            }
            if (hasL()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getL().hashCode();
            }
            if (getCcCount() > 0) {
                hashCode = (((hashCode * 37) + 4) * 53) + getCcList().hashCode();
            }
            if (getQcCount() > 0) {
                hashCode = (((hashCode * 37) + 5) * 53) + getQcList().hashCode();
            }
            if (hasC()) {
                hashCode = (((hashCode * 37) + 6) * 53) + Internal.hashBoolean(getC());
            }
            if (hasEa()) {
                hashCode = (((hashCode * 37) + 7) * 53) + getEa().hashCode();
            }
            if (getSccCount() > 0) {
                hashCode = (((hashCode * 37) + 8) * 53) + getSccList().hashCode();
            }
            if (getSqcCount() > 0) {
                hashCode = (((hashCode * 37) + 9) * 53) + getSqcList().hashCode();
            }
            if (hasEditControlPoint()) {
                hashCode = (((hashCode * 37) + 10) * 53) + Internal.hashBoolean(getEditControlPoint());
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static PathObject parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (PathObject) PARSER.parseFrom(byteBuffer);
        }

        public static PathObject parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PathObject) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PathObject parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (PathObject) PARSER.parseFrom(byteString);
        }

        public static PathObject parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PathObject) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PathObject parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PathObject) PARSER.parseFrom(data);
        }

        public static PathObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PathObject) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static PathObject parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PathObject parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PathObject parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PathObject parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PathObject parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PathObject parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PathObject pathObject) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pathObject);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PathObjectOrBuilder {
            private int bitField0_;
            private boolean c_;
            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> ccBuilder_;
            private SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> eaBuilder_;
            private EllipticalArc ea_;
            private boolean editControlPoint_;
            private SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> lBuilder_;
            private Point l_;
            private SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> mBuilder_;
            private Point m_;
            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> qcBuilder_;
            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> sccBuilder_;
            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> sqcBuilder_;
            private int type_ = 0;
            private List<Point> cc_ = Collections.emptyList();
            private List<Point> qc_ = Collections.emptyList();
            private List<Point> scc_ = Collections.emptyList();
            private List<Point> sqc_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PathObjectProtos.internal_static_com_zoho_shapes_PathObject_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(PathObject.class, Builder.class);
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
                    getMFieldBuilder();
                    getLFieldBuilder();
                    getCcFieldBuilder();
                    getQcFieldBuilder();
                    getEaFieldBuilder();
                    getSccFieldBuilder();
                    getSqcFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.m_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV32 = this.lBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.l_ = null;
                } else {
                    singleFieldBuilderV32.clear$2();
                }
                this.bitField0_ &= -5;
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.cc_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV32 = this.qcBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.qc_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                this.c_ = false;
                this.bitField0_ &= -33;
                SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV33 = this.eaBuilder_;
                if (singleFieldBuilderV33 == null) {
                    this.ea_ = null;
                } else {
                    singleFieldBuilderV33.clear$2();
                }
                this.bitField0_ &= -65;
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV33 = this.sccBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    this.scc_ = Collections.emptyList();
                    this.bitField0_ &= -129;
                } else {
                    repeatedFieldBuilderV33.clear();
                }
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV34 = this.sqcBuilder_;
                if (repeatedFieldBuilderV34 == null) {
                    this.sqc_ = Collections.emptyList();
                    this.bitField0_ &= -257;
                } else {
                    repeatedFieldBuilderV34.clear();
                }
                this.editControlPoint_ = false;
                this.bitField0_ &= -513;
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public PathObject getDefaultInstanceForType_2() {
                return PathObject.getDefaultInstance();
            }

            @Override
            public PathObject build() {
                PathObject buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public PathObject buildPartial() {
                PathObject pathObject = new PathObject(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 0 ? 1 : 0;
                pathObject.type_ = this.type_;
                if ((i & 2) != 0) {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        pathObject.m_ = this.m_;
                    } else {
                        pathObject.m_ = (Point) singleFieldBuilderV3.build();
                    }
                    i2 |= 2;
                }
                if ((i & 4) != 0) {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV32 = this.lBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        pathObject.l_ = this.l_;
                    } else {
                        pathObject.l_ = (Point) singleFieldBuilderV32.build();
                    }
                    i2 |= 4;
                }
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        this.cc_ = Collections.unmodifiableList(this.cc_);
                        this.bitField0_ &= -9;
                    }
                    pathObject.cc_ = this.cc_;
                } else {
                    pathObject.cc_ = repeatedFieldBuilderV3.build();
                }
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV32 = this.qcBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 16) != 0) {
                        this.qc_ = Collections.unmodifiableList(this.qc_);
                        this.bitField0_ &= -17;
                    }
                    pathObject.qc_ = this.qc_;
                } else {
                    pathObject.qc_ = repeatedFieldBuilderV32.build();
                }
                if ((i & 32) != 0) {
                    pathObject.c_ = this.c_;
                    i2 |= 8;
                }
                if ((i & 64) != 0) {
                    SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV33 = this.eaBuilder_;
                    if (singleFieldBuilderV33 == null) {
                        pathObject.ea_ = this.ea_;
                    } else {
                        pathObject.ea_ = (EllipticalArc) singleFieldBuilderV33.build();
                    }
                    i2 |= 16;
                }
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV33 = this.sccBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    if ((this.bitField0_ & 128) != 0) {
                        this.scc_ = Collections.unmodifiableList(this.scc_);
                        this.bitField0_ &= -129;
                    }
                    pathObject.scc_ = this.scc_;
                } else {
                    pathObject.scc_ = repeatedFieldBuilderV33.build();
                }
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV34 = this.sqcBuilder_;
                if (repeatedFieldBuilderV34 == null) {
                    if ((this.bitField0_ & 256) != 0) {
                        this.sqc_ = Collections.unmodifiableList(this.sqc_);
                        this.bitField0_ &= -257;
                    }
                    pathObject.sqc_ = this.sqc_;
                } else {
                    pathObject.sqc_ = repeatedFieldBuilderV34.build();
                }
                if ((i & 512) != 0) {
                    pathObject.editControlPoint_ = this.editControlPoint_;
                    i2 |= 32;
                }
                pathObject.bitField0_ = i2;
                onBuilt();
                return pathObject;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PathObject) {
                    return mergeFrom((PathObject) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PathObject pathObject) {
                if (pathObject == PathObject.getDefaultInstance()) {
                    return this;
                }
                if (pathObject.hasType()) {
                    setType(pathObject.getType());
                }
                if (pathObject.hasM()) {
                    mergeM(pathObject.getM());
                }
                if (pathObject.hasL()) {
                    mergeL(pathObject.getL());
                }
                if (this.ccBuilder_ == null) {
                    if (!pathObject.cc_.isEmpty()) {
                        if (this.cc_.isEmpty()) {
                            this.cc_ = pathObject.cc_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureCcIsMutable();
                            this.cc_.addAll(pathObject.cc_);
                        }
                        onChanged();
                    }
                } else if (!pathObject.cc_.isEmpty()) {
                    if (this.ccBuilder_.messages.isEmpty()) {
                        this.ccBuilder_.parent = null;
                        this.ccBuilder_ = null;
                        this.cc_ = pathObject.cc_;
                        this.bitField0_ &= -9;
                        this.ccBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getCcFieldBuilder() : null;
                    } else {
                        this.ccBuilder_.addAllMessages$1(pathObject.cc_);
                    }
                }
                if (this.qcBuilder_ == null) {
                    if (!pathObject.qc_.isEmpty()) {
                        if (this.qc_.isEmpty()) {
                            this.qc_ = pathObject.qc_;
                            this.bitField0_ &= -17;
                        } else {
                            ensureQcIsMutable();
                            this.qc_.addAll(pathObject.qc_);
                        }
                        onChanged();
                    }
                } else if (!pathObject.qc_.isEmpty()) {
                    if (this.qcBuilder_.messages.isEmpty()) {
                        this.qcBuilder_.parent = null;
                        this.qcBuilder_ = null;
                        this.qc_ = pathObject.qc_;
                        this.bitField0_ &= -17;
                        this.qcBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getQcFieldBuilder() : null;
                    } else {
                        this.qcBuilder_.addAllMessages$1(pathObject.qc_);
                    }
                }
                if (pathObject.hasC()) {
                    setC(pathObject.getC());
                }
                if (pathObject.hasEa()) {
                    mergeEa(pathObject.getEa());
                }
                if (this.sccBuilder_ == null) {
                    if (!pathObject.scc_.isEmpty()) {
                        if (this.scc_.isEmpty()) {
                            this.scc_ = pathObject.scc_;
                            this.bitField0_ &= -129;
                        } else {
                            ensureSccIsMutable();
                            this.scc_.addAll(pathObject.scc_);
                        }
                        onChanged();
                    }
                } else if (!pathObject.scc_.isEmpty()) {
                    if (this.sccBuilder_.messages.isEmpty()) {
                        this.sccBuilder_.parent = null;
                        this.sccBuilder_ = null;
                        this.scc_ = pathObject.scc_;
                        this.bitField0_ &= -129;
                        this.sccBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getSccFieldBuilder() : null;
                    } else {
                        this.sccBuilder_.addAllMessages$1(pathObject.scc_);
                    }
                }
                if (this.sqcBuilder_ == null) {
                    if (!pathObject.sqc_.isEmpty()) {
                        if (this.sqc_.isEmpty()) {
                            this.sqc_ = pathObject.sqc_;
                            this.bitField0_ &= -257;
                        } else {
                            ensureSqcIsMutable();
                            this.sqc_.addAll(pathObject.sqc_);
                        }
                        onChanged();
                    }
                } else if (!pathObject.sqc_.isEmpty()) {
                    if (this.sqcBuilder_.messages.isEmpty()) {
                        this.sqcBuilder_.parent = null;
                        this.sqcBuilder_ = null;
                        this.sqc_ = pathObject.sqc_;
                        this.bitField0_ &= -257;
                        this.sqcBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getSqcFieldBuilder() : null;
                    } else {
                        this.sqcBuilder_.addAllMessages$1(pathObject.sqc_);
                    }
                }
                if (pathObject.hasEditControlPoint()) {
                    setEditControlPoint(pathObject.getEditControlPoint());
                }
                mergeUnknownFields(pathObject.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PathObject pathObject = null;
                try {
                    try {
                        PathObject parsePartialFrom = PathObject.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        pathObject = (PathObject) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (pathObject != null) {
                        mergeFrom(pathObject);
                    }
                    throw th;
                }
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public PathType getType() {
                PathType forNumber = PathType.valueOf(this.type_);
                return forNumber == null ? PathType.UNRECOGNIZED : forNumber;
            }

            public Builder setType(PathType pathType) {
                pathType.getClass();
                this.bitField0_ |= 1;
                this.type_ = pathType.getNumber();
                onChanged();
                return this;
            }

            @Override
            public int getTypeValue() {
                return this.type_;
            }

            public Builder setTypeValue(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasM() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public Point getM() {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Point point = this.m_;
                    return point == null ? Point.getDefaultInstance() : point;
                }
                return (Point) singleFieldBuilderV3.getMessage$1();
            }

            public Builder setM(Point point) {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                if (singleFieldBuilderV3 == null) {
                    point.getClass();
                    this.m_ = point;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(point);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setM(Point.Builder builder) {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.m_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeM(Point point) {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        Point point2 = this.m_;
                        if (point2 != null && point2 != Point.getDefaultInstance()) {
                            this.m_ = Point.newBuilder(this.m_).mergeFrom(point).buildPartial();
                        } else {
                            this.m_ = point;
                        }
                    } else {
                        this.m_ = point;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(point);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearM() {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.m_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Point.Builder getMBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (Point.Builder) getMFieldBuilder().getBuilder();
            }

            @Override
            public PointOrBuilder getMOrBuilder() {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.mBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PointOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                Point point = this.m_;
                return point == null ? Point.getDefaultInstance() : point;
            }

            private SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> getMFieldBuilder() {
                if (this.mBuilder_ == null) {
                    this.mBuilder_ = new SingleFieldBuilderV3<>(getM(), getParentForChildren(), isClean());
                    this.m_ = null;
                }
                return this.mBuilder_;
            }

            @Override
            public boolean hasL() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public Point getL() {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.lBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Point point = this.l_;
                    return point == null ? Point.getDefaultInstance() : point;
                }
                return (Point) singleFieldBuilderV3.getMessage$1();
            }

            public Builder setL(Point point) {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.lBuilder_;
                if (singleFieldBuilderV3 == null) {
                    point.getClass();
                    this.l_ = point;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(point);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setL(Point.Builder builder) {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.lBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.l_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeL(Point point) {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.lBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        Point point2 = this.l_;
                        if (point2 != null && point2 != Point.getDefaultInstance()) {
                            this.l_ = Point.newBuilder(this.l_).mergeFrom(point).buildPartial();
                        } else {
                            this.l_ = point;
                        }
                    } else {
                        this.l_ = point;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(point);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearL() {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.lBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.l_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Point.Builder getLBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (Point.Builder) getLFieldBuilder().getBuilder();
            }

            @Override
            public PointOrBuilder getLOrBuilder() {
                SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.lBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PointOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                Point point = this.l_;
                return point == null ? Point.getDefaultInstance() : point;
            }

            private SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> getLFieldBuilder() {
                if (this.lBuilder_ == null) {
                    this.lBuilder_ = new SingleFieldBuilderV3<>(getL(), getParentForChildren(), isClean());
                    this.l_ = null;
                }
                return this.lBuilder_;
            }

            private void ensureCcIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.cc_ = new ArrayList<>(this.cc_);
                    this.bitField0_ |= 8;
                }
            }

            @Override
            public List<Point> getCcList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.cc_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getCcCount() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.cc_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public Point getCc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.cc_.get(i);
                }
                return (Point) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setCc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureCcIsMutable();
                    this.cc_.set(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, point);
                }
                return this;
            }

            public Builder setCc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCcIsMutable();
                    this.cc_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addCc(Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureCcIsMutable();
                    this.cc_.add(point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(point);
                }
                return this;
            }

            public Builder addCc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureCcIsMutable();
                    this.cc_.add(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, point);
                }
                return this;
            }

            public Builder addCc(Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCcIsMutable();
                    this.cc_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addCc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCcIsMutable();
                    this.cc_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllCc(Iterable<? extends Point> iterable) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCcIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.cc_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearCc() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.cc_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeCc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureCcIsMutable();
                    this.cc_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Point.Builder getCcBuilder(int i) {
                return (Point.Builder) getCcFieldBuilder().getBuilder(i);
            }

            @Override
            public PointOrBuilder getCcOrBuilder(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.cc_.get(i);
                }
                return (PointOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PointOrBuilder> getCcOrBuilderList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.ccBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.cc_);
            }

            public Point.Builder addCcBuilder() {
                return (Point.Builder) getCcFieldBuilder().addBuilder(Point.getDefaultInstance());
            }

            public Point.Builder addCcBuilder(int i) {
                return (Point.Builder) getCcFieldBuilder().addBuilder(i, Point.getDefaultInstance());
            }

            public List<Point.Builder> getCcBuilderList() {
                return getCcFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> getCcFieldBuilder() {
                if (this.ccBuilder_ == null) {
                    this.ccBuilder_ = new RepeatedFieldBuilderV3<>(this.cc_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    this.cc_ = null;
                }
                return this.ccBuilder_;
            }

            private void ensureQcIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.qc_ = new ArrayList<>(this.qc_);
                    this.bitField0_ |= 16;
                }
            }

            @Override
            public List<Point> getQcList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.qc_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getQcCount() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.qc_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public Point getQc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.qc_.get(i);
                }
                return (Point) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setQc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureQcIsMutable();
                    this.qc_.set(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, point);
                }
                return this;
            }

            public Builder setQc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureQcIsMutable();
                    this.qc_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addQc(Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureQcIsMutable();
                    this.qc_.add(point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(point);
                }
                return this;
            }

            public Builder addQc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureQcIsMutable();
                    this.qc_.add(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, point);
                }
                return this;
            }

            public Builder addQc(Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureQcIsMutable();
                    this.qc_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addQc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureQcIsMutable();
                    this.qc_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllQc(Iterable<? extends Point> iterable) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureQcIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.qc_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearQc() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.qc_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeQc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureQcIsMutable();
                    this.qc_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Point.Builder getQcBuilder(int i) {
                return (Point.Builder) getQcFieldBuilder().getBuilder(i);
            }

            @Override
            public PointOrBuilder getQcOrBuilder(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.qc_.get(i);
                }
                return (PointOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PointOrBuilder> getQcOrBuilderList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.qcBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.qc_);
            }

            public Point.Builder addQcBuilder() {
                return (Point.Builder) getQcFieldBuilder().addBuilder(Point.getDefaultInstance());
            }

            public Point.Builder addQcBuilder(int i) {
                return (Point.Builder) getQcFieldBuilder().addBuilder(i, Point.getDefaultInstance());
            }

            public List<Point.Builder> getQcBuilderList() {
                return getQcFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> getQcFieldBuilder() {
                if (this.qcBuilder_ == null) {
                    this.qcBuilder_ = new RepeatedFieldBuilderV3<>(this.qc_, (this.bitField0_ & 16) != 0, getParentForChildren(), isClean());
                    this.qc_ = null;
                }
                return this.qcBuilder_;
            }

            @Override
            public boolean hasC() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public boolean getC() {
                return this.c_;
            }

            public Builder setC(boolean value) {
                this.bitField0_ |= 32;
                this.c_ = value;
                onChanged();
                return this;
            }

            public Builder clearC() {
                this.bitField0_ &= -33;
                this.c_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasEa() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public EllipticalArc getEa() {
                SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV3 = this.eaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    EllipticalArc ellipticalArc = this.ea_;
                    return ellipticalArc == null ? EllipticalArc.getDefaultInstance() : ellipticalArc;
                }
                return (EllipticalArc) singleFieldBuilderV3.getMessage$1();
            }

            public Builder setEa(EllipticalArc ellipticalArc) {
                SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV3 = this.eaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ellipticalArc.getClass();
                    this.ea_ = ellipticalArc;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(ellipticalArc);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder setEa(EllipticalArc.Builder builder) {
                SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV3 = this.eaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.ea_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeEa(EllipticalArc ellipticalArc) {
                SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV3 = this.eaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 64) != 0) {
                        EllipticalArc ellipticalArc2 = this.ea_;
                        if (ellipticalArc2 != null && ellipticalArc2 != EllipticalArc.getDefaultInstance()) {
                            this.ea_ = EllipticalArc.newBuilder(this.ea_).mergeFrom(ellipticalArc).buildPartial();
                        } else {
                            this.ea_ = ellipticalArc;
                        }
                    } else {
                        this.ea_ = ellipticalArc;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(ellipticalArc);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearEa() {
                SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV3 = this.eaBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.ea_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -65;
                return this;
            }

            public EllipticalArc.Builder getEaBuilder() {
                this.bitField0_ |= 64;
                onChanged();
                return (EllipticalArc.Builder) getEaFieldBuilder().getBuilder();
            }

            @Override
            public EllipticalArcOrBuilder getEaOrBuilder() {
                SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> singleFieldBuilderV3 = this.eaBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (EllipticalArcOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                EllipticalArc ellipticalArc = this.ea_;
                return ellipticalArc == null ? EllipticalArc.getDefaultInstance() : ellipticalArc;
            }

            private SingleFieldBuilderV3<EllipticalArc, EllipticalArc.Builder, EllipticalArcOrBuilder> getEaFieldBuilder() {
                if (this.eaBuilder_ == null) {
                    this.eaBuilder_ = new SingleFieldBuilderV3<>(getEa(), getParentForChildren(), isClean());
                    this.ea_ = null;
                }
                return this.eaBuilder_;
            }

            private void ensureSccIsMutable() {
                if ((this.bitField0_ & 128) == 0) {
                    this.scc_ = new ArrayList<>(this.scc_);
                    this.bitField0_ |= 128;
                }
            }

            @Override
            public List<Point> getSccList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.scc_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getSccCount() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.scc_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public Point getScc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.scc_.get(i);
                }
                return (Point) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setScc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureSccIsMutable();
                    this.scc_.set(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, point);
                }
                return this;
            }

            public Builder setScc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSccIsMutable();
                    this.scc_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addScc(Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureSccIsMutable();
                    this.scc_.add(point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(point);
                }
                return this;
            }

            public Builder addScc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureSccIsMutable();
                    this.scc_.add(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, point);
                }
                return this;
            }

            public Builder addScc(Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSccIsMutable();
                    this.scc_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addScc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSccIsMutable();
                    this.scc_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllScc(Iterable<? extends Point> iterable) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSccIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.scc_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearScc() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.scc_ = Collections.emptyList();
                    this.bitField0_ &= -129;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeScc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSccIsMutable();
                    this.scc_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Point.Builder getSccBuilder(int i) {
                return (Point.Builder) getSccFieldBuilder().getBuilder(i);
            }

            @Override
            public PointOrBuilder getSccOrBuilder(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.scc_.get(i);
                }
                return (PointOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PointOrBuilder> getSccOrBuilderList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sccBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.scc_);
            }

            public Point.Builder addSccBuilder() {
                return (Point.Builder) getSccFieldBuilder().addBuilder(Point.getDefaultInstance());
            }

            public Point.Builder addSccBuilder(int i) {
                return (Point.Builder) getSccFieldBuilder().addBuilder(i, Point.getDefaultInstance());
            }

            public List<Point.Builder> getSccBuilderList() {
                return getSccFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> getSccFieldBuilder() {
                if (this.sccBuilder_ == null) {
                    this.sccBuilder_ = new RepeatedFieldBuilderV3<>(this.scc_, (this.bitField0_ & 128) != 0, getParentForChildren(), isClean());
                    this.scc_ = null;
                }
                return this.sccBuilder_;
            }

            private void ensureSqcIsMutable() {
                if ((this.bitField0_ & 256) == 0) {
                    this.sqc_ = new ArrayList<>(this.sqc_);
                    this.bitField0_ |= 256;
                }
            }

            @Override
            public List<Point> getSqcList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.sqc_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getSqcCount() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.sqc_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public Point getSqc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.sqc_.get(i);
                }
                return (Point) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public Builder setSqc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureSqcIsMutable();
                    this.sqc_.set(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, point);
                }
                return this;
            }

            public Builder setSqc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSqcIsMutable();
                    this.sqc_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addSqc(Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureSqcIsMutable();
                    this.sqc_.add(point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(point);
                }
                return this;
            }

            public Builder addSqc(int i, Point point) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    point.getClass();
                    ensureSqcIsMutable();
                    this.sqc_.add(i, point);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, point);
                }
                return this;
            }

            public Builder addSqc(Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSqcIsMutable();
                    this.sqc_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addSqc(int i, Point.Builder builder) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSqcIsMutable();
                    this.sqc_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllSqc(Iterable<? extends Point> iterable) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSqcIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.sqc_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder clearSqc() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.sqc_ = Collections.emptyList();
                    this.bitField0_ &= -257;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeSqc(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSqcIsMutable();
                    this.sqc_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Point.Builder getSqcBuilder(int i) {
                return (Point.Builder) getSqcFieldBuilder().getBuilder(i);
            }

            @Override
            public PointOrBuilder getSqcOrBuilder(int i) {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.sqc_.get(i);
                }
                return (PointOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PointOrBuilder> getSqcOrBuilderList() {
                RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> repeatedFieldBuilderV3 = this.sqcBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.sqc_);
            }

            public Point.Builder addSqcBuilder() {
                return (Point.Builder) getSqcFieldBuilder().addBuilder(Point.getDefaultInstance());
            }

            public Point.Builder addSqcBuilder(int i) {
                return (Point.Builder) getSqcFieldBuilder().addBuilder(i, Point.getDefaultInstance());
            }

            public List<Point.Builder> getSqcBuilderList() {
                return getSqcFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Point, Point.Builder, PointOrBuilder> getSqcFieldBuilder() {
                if (this.sqcBuilder_ == null) {
                    this.sqcBuilder_ = new RepeatedFieldBuilderV3<>(this.sqc_, (this.bitField0_ & 256) != 0, getParentForChildren(), isClean());
                    this.sqc_ = null;
                }
                return this.sqcBuilder_;
            }

            @Override
            public boolean hasEditControlPoint() {
                return (this.bitField0_ & 512) != 0;
            }

            @Override
            public boolean getEditControlPoint() {
                return this.editControlPoint_;
            }

            public Builder setEditControlPoint(boolean value) {
                this.bitField0_ |= 512;
                this.editControlPoint_ = value;
                onChanged();
                return this;
            }

            public Builder clearEditControlPoint() {
                this.bitField0_ &= -513;
                this.editControlPoint_ = false;
                onChanged();
                return this;
            }
        }

        public static PathObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PathObject> parser() {
            return PARSER;
        }

        @Override
        public Parser<PathObject> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public PathObject getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        private PathObject(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            // bits of the repeated fields whose lists were replaced by mutable ones while parsing
            int mutableBitField0 = 0;
            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = codedInputStream.readEnum();
                            this.bitField0_ |= 1;
                            this.type_ = rawValue;
                            break;
                        }
                        case 18: {
                            Point.Builder subBuilder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                subBuilder = this.m_.toBuilder();
                            }
                            this.m_ = (Point) codedInputStream.readMessage(Point.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.m_);
                                this.m_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            Point.Builder subBuilder = null;
                            if ((this.bitField0_ & 4) != 0) {
                                subBuilder = this.l_.toBuilder();
                            }
                            this.l_ = (Point) codedInputStream.readMessage(Point.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.l_);
                                this.l_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                            break;
                        }
                        case 34:
                            if ((mutableBitField0 & 8) == 0) {
                                this.cc_ = new ArrayList<>();
                                mutableBitField0 |= 8;
                            }
                            this.cc_.add((Point) codedInputStream.readMessage(Point.parser(), extensionRegistryLite));
                            break;
                        case 42:
                            if ((mutableBitField0 & 16) == 0) {
                                this.qc_ = new ArrayList<>();
                                mutableBitField0 |= 16;
                            }
                            this.qc_.add((Point) codedInputStream.readMessage(Point.parser(), extensionRegistryLite));
                            break;
                        case 48:
                            this.bitField0_ |= 8;
                            this.c_ = codedInputStream.readBool();
                            break;
                        case 58: {
                            EllipticalArc.Builder subBuilder = null;
                            if ((this.bitField0_ & 16) != 0) {
                                subBuilder = this.ea_.toBuilder();
                            }
                            this.ea_ = (EllipticalArc) codedInputStream.readMessage(EllipticalArc.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.ea_);
                                this.ea_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 16;
                            break;
                        }
                        case 66:
                            if ((mutableBitField0 & 128) == 0) {
                                this.scc_ = new ArrayList<>();
                                mutableBitField0 |= 128;
                            }
                            this.scc_.add((Point) codedInputStream.readMessage(Point.parser(), extensionRegistryLite));
                            break;
                        case 74:
                            if ((mutableBitField0 & 256) == 0) {
                                this.sqc_ = new ArrayList<>();
                                mutableBitField0 |= 256;
                            }
                            this.sqc_.add((Point) codedInputStream.readMessage(Point.parser(), extensionRegistryLite));
                            break;
                        case 80:
                            this.bitField0_ |= 32;
                            this.editControlPoint_ = codedInputStream.readBool();
                            break;
                        default:
                            if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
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
                if ((mutableBitField0 & 8) != 0) {
                    this.cc_ = Collections.unmodifiableList(this.cc_);
                }
                if ((mutableBitField0 & 16) != 0) {
                    this.qc_ = Collections.unmodifiableList(this.qc_);
                }
                if ((mutableBitField0 & 128) != 0) {
                    this.scc_ = Collections.unmodifiableList(this.scc_);
                }
                if ((mutableBitField0 & 256) != 0) {
                    this.sqc_ = Collections.unmodifiableList(this.sqc_);
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }
        }

        public static final class Point extends GeneratedMessageV3 implements PointOrBuilder {
            public static final int RADIUS_FIELD_NUMBER = 3;
            public static final int X_FIELD_NUMBER = 1;
            public static final int Y_FIELD_NUMBER = 2;
            private static final Point DEFAULT_INSTANCE = new Point();
            private static final Parser<Point> PARSER = new AbstractParser<Point>() {
                @Override
                public Point parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new Point(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private byte memoizedIsInitialized;
            private float radius_;
            private float x_;
            private float y_;

            private Point(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            private Point() {
                this.memoizedIsInitialized = (byte) -1;
            }

            private Point(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                extensionRegistryLite.getClass();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 13:
                                this.bitField0_ |= 1;
                                this.x_ = codedInputStream.readFloat();
                                break;
                            case 21:
                                this.bitField0_ |= 2;
                                this.y_ = codedInputStream.readFloat();
                                break;
                            case 29:
                                this.bitField0_ |= 4;
                                this.radius_ = codedInputStream.readFloat();
                                break;
                            default:
                                if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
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

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new Point();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_Point_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PathObjectProtos.internal_static_com_zoho_shapes_PathObject_Point_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Point.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public boolean hasX() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public float getX() {
                return this.x_;
            }

            @Override
            public boolean hasY() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public float getY() {
                return this.y_;
            }

            @Override
            public boolean hasRadius() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public float getRadius() {
                return this.radius_;
            }

            @Override
            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeFloat(this.x_, 1);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeFloat(this.y_, 2);
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeFloat(this.radius_, 3);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int computeFloatSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeFloatSize(1) : 0;
                if ((this.bitField0_ & 2) != 0) {
                    computeFloatSize += CodedOutputStream.computeFloatSize(2);
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeFloatSize += CodedOutputStream.computeFloatSize(3);
                }
                int serializedSize = this.unknownFields.getSerializedSize() + computeFloatSize;
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Point)) {
                    return super.equals(obj);
                }
                Point point = (Point) obj;
                if (hasX() != point.hasX()) {
                    return false;
                }
                if ((hasX() && Float.floatToIntBits(getX()) != Float.floatToIntBits(point.getX())) || hasY() != point.hasY()) {
                    return false;
                }
                if ((!hasY() || Float.floatToIntBits(getY()) == Float.floatToIntBits(point.getY())) && hasRadius() == point.hasRadius()) {
                    return (!hasRadius() || Float.floatToIntBits(getRadius()) == Float.floatToIntBits(point.getRadius())) && this.unknownFields.equals(point.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasX()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + Float.floatToIntBits(getX());
                }
                if (hasY()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + Float.floatToIntBits(getY());
                }
                if (hasRadius()) {
                    hashCode = (((hashCode * 37) + 3) * 53) + Float.floatToIntBits(getRadius());
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public static Point parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (Point) PARSER.parseFrom(byteBuffer);
            }

            public static Point parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Point) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static Point parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (Point) PARSER.parseFrom(byteString);
            }

            public static Point parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Point) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (Point) PARSER.parseFrom(data);
            }

            public static Point parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (Point) PARSER.parseFrom(data, extensionRegistryLite);
            }

            public static Point parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static Point parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static Point parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static Point parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static Point parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static Point parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static Point getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Point> parser() {
                return PARSER;
            }

            @Override
            public Parser<Point> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public Point getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Point point) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(point);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PointOrBuilder {
                private int bitField0_;
                private float radius_;
                private float x_;
                private float y_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_Point_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PathObjectProtos.internal_static_com_zoho_shapes_PathObject_Point_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(Point.class, Builder.class);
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
                    // Point has no message fields, so there are no nested builders to create
                    boolean forceBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.x_ = 0.0f;
                    this.bitField0_ &= -2;
                    this.y_ = 0.0f;
                    this.bitField0_ &= -3;
                    this.radius_ = 0.0f;
                    this.bitField0_ &= -5;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_Point_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public Point getDefaultInstanceForType_2() {
                    return Point.getDefaultInstance();
                }

                @Override
                public Point build() {
                    Point buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public Point buildPartial() {
                    Point point = new Point(this);
                    int i = this.bitField0_;
                    int i2 = 0;
                    if ((i & 1) != 0) {
                        point.x_ = this.x_;
                        i2 = 1;
                    }
                    if ((i & 2) != 0) {
                        point.y_ = this.y_;
                        i2 |= 2;
                    }
                    if ((i & 4) != 0) {
                        point.radius_ = this.radius_;
                        i2 |= 4;
                    }
                    point.bitField0_ = i2;
                    onBuilt();
                    return point;
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return super.setRepeatedField(fieldDescriptor, i, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof Point) {
                        return mergeFrom((Point) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(Point point) {
                    if (point == Point.getDefaultInstance()) {
                        return this;
                    }
                    if (point.hasX()) {
                        setX(point.getX());
                    }
                    if (point.hasY()) {
                        setY(point.getY());
                    }
                    if (point.hasRadius()) {
                        setRadius(point.getRadius());
                    }
                    mergeUnknownFields(point.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    Point point = null;
                    try {
                        try {
                            Point parsePartialFrom = Point.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                            if (parsePartialFrom != null) {
                                mergeFrom(parsePartialFrom);
                            }
                            return this;
                        } catch (InvalidProtocolBufferException e) {
                            point = (Point) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (point != null) {
                            mergeFrom(point);
                        }
                        throw th;
                    }
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public boolean hasX() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public float getX() {
                    return this.x_;
                }

                public Builder setX(float value) {
                    this.bitField0_ |= 1;
                    this.x_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearX() {
                    this.bitField0_ &= -2;
                    this.x_ = 0.0f;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasY() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public float getY() {
                    return this.y_;
                }

                public Builder setY(float value) {
                    this.bitField0_ |= 2;
                    this.y_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearY() {
                    this.bitField0_ &= -3;
                    this.y_ = 0.0f;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasRadius() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public float getRadius() {
                    return this.radius_;
                }

                public Builder setRadius(float value) {
                    this.bitField0_ |= 4;
                    this.radius_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearRadius() {
                    this.bitField0_ &= -5;
                    this.radius_ = 0.0f;
                    onChanged();
                    return this;
                }
            }
        }

        public interface PointOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            float getRadius();

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            UnknownFieldSet getUnknownFields();

            float getX();

            float getY();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasRadius();

            boolean hasX();

            boolean hasY();

            @Override
            boolean isInitialized();
        }

        public static final class EllipticalArc extends GeneratedMessageV3 implements EllipticalArcOrBuilder {
            public static final int END_FIELD_NUMBER = 5;
            public static final int STANGLE_FIELD_NUMBER = 3;
            public static final int SWANGLE_FIELD_NUMBER = 4;
            public static final int XRADIUS_FIELD_NUMBER = 1;
            public static final int YRADIUS_FIELD_NUMBER = 2;
            private static final EllipticalArc DEFAULT_INSTANCE = new EllipticalArc();
            private static final Parser<EllipticalArc> PARSER = new AbstractParser<EllipticalArc>() {
                @Override
                public EllipticalArc parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new EllipticalArc(codedInputStream, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private Point end_;
            private byte memoizedIsInitialized;
            private float stAngle_;
            private float swAngle_;
            private float xRadius_;
            private float yRadius_;

            private EllipticalArc(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            private EllipticalArc() {
                this.memoizedIsInitialized = (byte) -1;
            }

            private EllipticalArc(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                extensionRegistryLite.getClass();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 13:
                                this.bitField0_ |= 1;
                                this.xRadius_ = codedInputStream.readFloat();
                                break;
                            case 21:
                                this.bitField0_ |= 2;
                                this.yRadius_ = codedInputStream.readFloat();
                                break;
                            case 29:
                                this.bitField0_ |= 4;
                                this.stAngle_ = codedInputStream.readFloat();
                                break;
                            case 37:
                                this.bitField0_ |= 8;
                                this.swAngle_ = codedInputStream.readFloat();
                                break;
                            case 42: {
                                Point.Builder subBuilder = null;
                                if ((this.bitField0_ & 16) != 0) {
                                    subBuilder = this.end_.toBuilder();
                                }
                                this.end_ = (Point) codedInputStream.readMessage(Point.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.end_);
                                    this.end_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 16;
                                break;
                            }
                            default:
                                if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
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

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new EllipticalArc();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_EllipticalArc_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PathObjectProtos.internal_static_com_zoho_shapes_PathObject_EllipticalArc_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(EllipticalArc.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public boolean hasXRadius() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public float getXRadius() {
                return this.xRadius_;
            }

            @Override
            public boolean hasYRadius() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public float getYRadius() {
                return this.yRadius_;
            }

            @Override
            public boolean hasStAngle() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public float getStAngle() {
                return this.stAngle_;
            }

            @Override
            public boolean hasSwAngle() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public float getSwAngle() {
                return this.swAngle_;
            }

            @Override
            public boolean hasEnd() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public Point getEnd() {
                Point point = this.end_;
                return point == null ? Point.getDefaultInstance() : point;
            }

            @Override
            public PointOrBuilder getEndOrBuilder() {
                Point point = this.end_;
                return point == null ? Point.getDefaultInstance() : point;
            }

            @Override
            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeFloat(this.xRadius_, 1);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeFloat(this.yRadius_, 2);
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeFloat(this.stAngle_, 3);
                }
                if ((this.bitField0_ & 8) != 0) {
                    codedOutputStream.writeFloat(this.swAngle_, 4);
                }
                if ((this.bitField0_ & 16) != 0) {
                    codedOutputStream.writeMessage(5, getEnd());
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int computeFloatSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeFloatSize(1) : 0;
                if ((this.bitField0_ & 2) != 0) {
                    computeFloatSize += CodedOutputStream.computeFloatSize(2);
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeFloatSize += CodedOutputStream.computeFloatSize(3);
                }
                if ((this.bitField0_ & 8) != 0) {
                    computeFloatSize += CodedOutputStream.computeFloatSize(4);
                }
                if ((this.bitField0_ & 16) != 0) {
                    computeFloatSize += CodedOutputStream.computeMessageSize(5, getEnd());
                }
                int serializedSize = this.unknownFields.getSerializedSize() + computeFloatSize;
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof EllipticalArc)) {
                    return super.equals(obj);
                }
                EllipticalArc ellipticalArc = (EllipticalArc) obj;
                if (hasXRadius() != ellipticalArc.hasXRadius()) {
                    return false;
                }
                if ((hasXRadius() && Float.floatToIntBits(getXRadius()) != Float.floatToIntBits(ellipticalArc.getXRadius())) || hasYRadius() != ellipticalArc.hasYRadius()) {
                    return false;
                }
                if ((hasYRadius() && Float.floatToIntBits(getYRadius()) != Float.floatToIntBits(ellipticalArc.getYRadius())) || hasStAngle() != ellipticalArc.hasStAngle()) {
                    return false;
                }
                if ((hasStAngle() && Float.floatToIntBits(getStAngle()) != Float.floatToIntBits(ellipticalArc.getStAngle())) || hasSwAngle() != ellipticalArc.hasSwAngle()) {
                    return false;
                }
                if ((!hasSwAngle() || Float.floatToIntBits(getSwAngle()) == Float.floatToIntBits(ellipticalArc.getSwAngle())) && hasEnd() == ellipticalArc.hasEnd()) {
                    return (!hasEnd() || getEnd().equals(ellipticalArc.getEnd())) && this.unknownFields.equals(ellipticalArc.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = 779 + getDescriptor().hashCode();
                if (hasXRadius()) {
                    hashCode = (((hashCode * 37) + 1) * 53) + Float.floatToIntBits(getXRadius());
                }
                if (hasYRadius()) {
                    hashCode = (((hashCode * 37) + 2) * 53) + Float.floatToIntBits(getYRadius());
                }
                if (hasStAngle()) {
                    hashCode = (((hashCode * 37) + 3) * 53) + Float.floatToIntBits(getStAngle());
                }
                if (hasSwAngle()) {
                    hashCode = (((hashCode * 37) + 4) * 53) + Float.floatToIntBits(getSwAngle());
                }
                if (hasEnd()) {
                    hashCode = (((hashCode * 37) + 5) * 53) + getEnd().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            public static EllipticalArc parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (EllipticalArc) PARSER.parseFrom(byteBuffer);
            }

            public static EllipticalArc parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (EllipticalArc) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static EllipticalArc parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (EllipticalArc) PARSER.parseFrom(byteString);
            }

            public static EllipticalArc parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (EllipticalArc) PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static EllipticalArc parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (EllipticalArc) PARSER.parseFrom(data);
            }

            public static EllipticalArc parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (EllipticalArc) PARSER.parseFrom(data, extensionRegistryLite);
            }

            public static EllipticalArc parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static EllipticalArc parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static EllipticalArc parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static EllipticalArc parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static EllipticalArc parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static EllipticalArc parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }

            public static EllipticalArc getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<EllipticalArc> parser() {
                return PARSER;
            }

            @Override
            public Parser<EllipticalArc> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public EllipticalArc getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(EllipticalArc ellipticalArc) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(ellipticalArc);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EllipticalArcOrBuilder {
                private int bitField0_;
                private SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> endBuilder_;
                private Point end_;
                private float stAngle_;
                private float swAngle_;
                private float xRadius_;
                private float yRadius_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_EllipticalArc_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PathObjectProtos.internal_static_com_zoho_shapes_PathObject_EllipticalArc_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(EllipticalArc.class, Builder.class);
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
                        getEndFieldBuilder();
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.xRadius_ = 0.0f;
                    this.bitField0_ &= -2;
                    this.yRadius_ = 0.0f;
                    this.bitField0_ &= -3;
                    this.stAngle_ = 0.0f;
                    this.bitField0_ &= -5;
                    this.swAngle_ = 0.0f;
                    this.bitField0_ &= -9;
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.end_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -17;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return PathObjectProtos.internal_static_com_zoho_shapes_PathObject_EllipticalArc_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public EllipticalArc getDefaultInstanceForType_2() {
                    return EllipticalArc.getDefaultInstance();
                }

                @Override
                public EllipticalArc build() {
                    EllipticalArc buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public EllipticalArc buildPartial() {
                    EllipticalArc ellipticalArc = new EllipticalArc(this);
                    int i = this.bitField0_;
                    int i2 = 0;
                    if ((i & 1) != 0) {
                        ellipticalArc.xRadius_ = this.xRadius_;
                        i2 = 1;
                    }
                    if ((i & 2) != 0) {
                        ellipticalArc.yRadius_ = this.yRadius_;
                        i2 |= 2;
                    }
                    if ((i & 4) != 0) {
                        ellipticalArc.stAngle_ = this.stAngle_;
                        i2 |= 4;
                    }
                    if ((i & 8) != 0) {
                        ellipticalArc.swAngle_ = this.swAngle_;
                        i2 |= 8;
                    }
                    if ((i & 16) != 0) {
                        SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            ellipticalArc.end_ = this.end_;
                        } else {
                            ellipticalArc.end_ = (Point) singleFieldBuilderV3.build();
                        }
                        i2 |= 16;
                    }
                    ellipticalArc.bitField0_ = i2;
                    onBuilt();
                    return ellipticalArc;
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.setField(fieldDescriptor, obj);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return super.setRepeatedField(fieldDescriptor, i, obj);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.setUnknownFields(unknownFieldSet);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof EllipticalArc) {
                        return mergeFrom((EllipticalArc) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public Builder mergeFrom(EllipticalArc ellipticalArc) {
                    if (ellipticalArc == EllipticalArc.getDefaultInstance()) {
                        return this;
                    }
                    if (ellipticalArc.hasXRadius()) {
                        setXRadius(ellipticalArc.getXRadius());
                    }
                    if (ellipticalArc.hasYRadius()) {
                        setYRadius(ellipticalArc.getYRadius());
                    }
                    if (ellipticalArc.hasStAngle()) {
                        setStAngle(ellipticalArc.getStAngle());
                    }
                    if (ellipticalArc.hasSwAngle()) {
                        setSwAngle(ellipticalArc.getSwAngle());
                    }
                    if (ellipticalArc.hasEnd()) {
                        mergeEnd(ellipticalArc.getEnd());
                    }
                    mergeUnknownFields(ellipticalArc.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    EllipticalArc ellipticalArc = null;
                    try {
                        try {
                            EllipticalArc parsePartialFrom = EllipticalArc.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                            if (parsePartialFrom != null) {
                                mergeFrom(parsePartialFrom);
                            }
                            return this;
                        } catch (InvalidProtocolBufferException e) {
                            ellipticalArc = (EllipticalArc) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (ellipticalArc != null) {
                            mergeFrom(ellipticalArc);
                        }
                        throw th;
                    }
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public boolean hasXRadius() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public float getXRadius() {
                    return this.xRadius_;
                }

                public Builder setXRadius(float value) {
                    this.bitField0_ |= 1;
                    this.xRadius_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearXRadius() {
                    this.bitField0_ &= -2;
                    this.xRadius_ = 0.0f;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasYRadius() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public float getYRadius() {
                    return this.yRadius_;
                }

                public Builder setYRadius(float value) {
                    this.bitField0_ |= 2;
                    this.yRadius_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearYRadius() {
                    this.bitField0_ &= -3;
                    this.yRadius_ = 0.0f;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasStAngle() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public float getStAngle() {
                    return this.stAngle_;
                }

                public Builder setStAngle(float value) {
                    this.bitField0_ |= 4;
                    this.stAngle_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearStAngle() {
                    this.bitField0_ &= -5;
                    this.stAngle_ = 0.0f;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasSwAngle() {
                    return (this.bitField0_ & 8) != 0;
                }

                @Override
                public float getSwAngle() {
                    return this.swAngle_;
                }

                public Builder setSwAngle(float value) {
                    this.bitField0_ |= 8;
                    this.swAngle_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearSwAngle() {
                    this.bitField0_ &= -9;
                    this.swAngle_ = 0.0f;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasEnd() {
                    return (this.bitField0_ & 16) != 0;
                }

                @Override
                public Point getEnd() {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Point point = this.end_;
                        return point == null ? Point.getDefaultInstance() : point;
                    }
                    return (Point) singleFieldBuilderV3.getMessage$1();
                }

                public Builder setEnd(Point point) {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        point.getClass();
                        this.end_ = point;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(point);
                    }
                    this.bitField0_ |= 16;
                    return this;
                }

                public Builder setEnd(Point.Builder builder) {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.end_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 16;
                    return this;
                }

                public Builder mergeEnd(Point point) {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 16) != 0) {
                            Point point2 = this.end_;
                            if (point2 != null && point2 != Point.getDefaultInstance()) {
                                this.end_ = Point.newBuilder(this.end_).mergeFrom(point).buildPartial();
                            } else {
                                this.end_ = point;
                            }
                        } else {
                            this.end_ = point;
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(point);
                    }
                    this.bitField0_ |= 16;
                    return this;
                }

                public Builder clearEnd() {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.end_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -17;
                    return this;
                }

                public Point.Builder getEndBuilder() {
                    this.bitField0_ |= 16;
                    onChanged();
                    return (Point.Builder) getEndFieldBuilder().getBuilder();
                }

                @Override
                public PointOrBuilder getEndOrBuilder() {
                    SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> singleFieldBuilderV3 = this.endBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (PointOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    Point point = this.end_;
                    return point == null ? Point.getDefaultInstance() : point;
                }

                private SingleFieldBuilderV3<Point, Point.Builder, PointOrBuilder> getEndFieldBuilder() {
                    if (this.endBuilder_ == null) {
                        this.endBuilder_ = new SingleFieldBuilderV3<>(getEnd(), getParentForChildren(), isClean());
                        this.end_ = null;
                    }
                    return this.endBuilder_;
                }
            }
        }

        public interface EllipticalArcOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            Point getEnd();

            PointOrBuilder getEndOrBuilder();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            float getStAngle();

            float getSwAngle();

            @Override
            UnknownFieldSet getUnknownFields();

            float getXRadius();

            float getYRadius();

            boolean hasEnd();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasStAngle();

            boolean hasSwAngle();

            boolean hasXRadius();

            boolean hasYRadius();

            @Override
            boolean isInitialized();
        }

        public enum PathType implements ProtocolMessageEnum {
            M(0),
            L(1),
            CC(2),
            QC(3),
            C(4),
            EA(5),
            SCC(6),
            SQC(7),
            UNRECOGNIZED(-1);

            public static final int CC_VALUE = 2;
            public static final int C_VALUE = 4;
            public static final int EA_VALUE = 5;
            public static final int L_VALUE = 1;
            public static final int M_VALUE = 0;
            public static final int QC_VALUE = 3;
            public static final int SCC_VALUE = 6;
            public static final int SQC_VALUE = 7;
            private static final PathType[] VALUES = values();
            private static final Internal.EnumLiteMap<PathType> internalValueMap = new Internal.EnumLiteMap<PathType>() {
                @Override
                public PathType findValueByNumber(int i) {
                    return PathType.forNumber(i);
                }
            };
            private final int value;

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Deprecated
            public static PathType valueOf(int i) {
                return forNumber(i);
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static PathType forNumber(int i) {
                switch (i) {
                    case 0:
                        return M;
                    case 1:
                        return L;
                    case 2:
                        return CC;
                    case 3:
                        return QC;
                    case 4:
                        return C;
                    case 5:
                        return EA;
                    case 6:
                        return SCC;
                    case 7:
                        return SQC;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<PathType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this != UNRECOGNIZED) {
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) PathObject.getDescriptor().getEnumTypes().get(0);
            }

            public static PathType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.type != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                if (enumValueDescriptor.index == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[enumValueDescriptor.index];
            }

            PathType(int i) {
                this.value = i;
            }
        }
    }

    static {
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_PathObject_descriptor = descriptor2;
        internal_static_com_zoho_shapes_PathObject_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Type", "M", "L", "Cc", "Qc", "C", "Ea", "Scc", "Sqc", "EditControlPoint", "Type", "M", "L", "C", "Ea", "EditControlPoint"});
        Descriptors.Descriptor descriptor3 = (Descriptors.Descriptor) internal_static_com_zoho_shapes_PathObject_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_PathObject_Point_descriptor = descriptor3;
        internal_static_com_zoho_shapes_PathObject_Point_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"X", "Y", "Radius", "X", "Y", "Radius"});
        Descriptors.Descriptor descriptor4 = (Descriptors.Descriptor) internal_static_com_zoho_shapes_PathObject_descriptor.getNestedTypes().get(1);
        internal_static_com_zoho_shapes_PathObject_EllipticalArc_descriptor = descriptor4;
        internal_static_com_zoho_shapes_PathObject_EllipticalArc_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"XRadius", "YRadius", "StAngle", "SwAngle", "End", "XRadius", "YRadius", "StAngle", "SwAngle", "End"});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        ProtoExtensionsProtos.getDescriptor();
    }
}
