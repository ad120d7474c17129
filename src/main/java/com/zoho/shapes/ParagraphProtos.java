package com.zoho.shapes;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ReactionProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ParagraphProtos {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016shapes/paragraph.proto\u0012\u000fcom.zoho.shapes\u001a\u0016shapes/parastyle.proto\u001a\u0014shapes/portion.proto\u001a\u001ashapes/animationdata.proto\u001a\u0015common/reaction.proto\"\u00c7\u0002\n\tParagraph\u0012*\n\bportions\u0018\u0001 \u0003(\u000b2\u0018.com.zoho.shapes.Portion\u0012.\n\u0005style\u0018\u0002 \u0001(\u000b2\u001a.com.zoho.shapes.ParaStyleH\u0000\u0088\u0001\u0001\u00125\n\banimData\u0018\u0003 \u0001(\u000b2\u001e.com.zoho.shapes.AnimationDataH\u0001\u0088\u0001\u0001\u00126\n\u000eanimationDatas\u0018\u0004 \u0003(\u000b2\u001e.com.zoho.shapes.AnimationData\u0012\u0012\n\ncommentIds\u0018\u0005 \u0003(\t\u0012\u000f\n\u0002id\u0018\u0006 \u0001(\tH\u0002\u0088\u0001\u0001\u0012,\n\treactions\u0018\u0007 \u0003(\u000b2\u0019.com.zoho.common.ReactionB\b\n\u0006_styleB\u000b\n\t_animDataB\u0005\n\u0003_idB\"\n\u000fcom.zoho.shapesB\u000fParagraphProtosb\u0006proto3"}, new Descriptors.FileDescriptor[]{ParaStyleProtos.getDescriptor(), PortionProtos.getDescriptor(), AnimationDataProtos.getDescriptor(), ReactionProtos.getDescriptor()});
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Paragraph_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Paragraph_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);

    private ParagraphProtos() {
    }

    static {
        String[] strArr = {"Portions", "Style", "AnimData", "AnimationDatas", "CommentIds", "Id", "Reactions", "Style", "AnimData", "Id"};
        internal_static_com_zoho_shapes_Paragraph_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_Paragraph_descriptor, strArr);
        ParaStyleProtos.getDescriptor();
        PortionProtos.getDescriptor();
        AnimationDataProtos.getDescriptor();
        ReactionProtos.getDescriptor();
    }

    public interface ParagraphOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        Map getAllFields();

        AnimationDataProtos.AnimationData getAnimData();

        AnimationDataProtos.AnimationDataOrBuilder getAnimDataOrBuilder();

        AnimationDataProtos.AnimationData getAnimationDatas(int i);

        int getAnimationDatasCount();

        List<AnimationDataProtos.AnimationData> getAnimationDatasList();

        AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(int i);

        List<? extends AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasOrBuilderList();

        String getCommentIds(int i);

        ByteString getCommentIdsBytes(int i);

        int getCommentIdsCount();

        List<String> getCommentIdsList();

        Message getDefaultInstanceForType_2();

        MessageLite getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();

        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getId();

        ByteString getIdBytes();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        PortionProtos.Portion getPortions(int i);

        int getPortionsCount();

        List<PortionProtos.Portion> getPortionsList();

        PortionProtos.PortionOrBuilder getPortionsOrBuilder(int i);

        List<? extends PortionProtos.PortionOrBuilder> getPortionsOrBuilderList();

        ReactionProtos.Reaction getReactions(int i);

        int getReactionsCount();

        List<ReactionProtos.Reaction> getReactionsList();

        ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int i);

        List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        ParaStyleProtos.ParaStyle getStyle();

        ParaStyleProtos.ParaStyleOrBuilder getStyleOrBuilder();

        UnknownFieldSet getUnknownFields();

        boolean hasAnimData();

        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasId();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasStyle();

        boolean isInitialized();
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class Paragraph extends GeneratedMessageV3 implements ParagraphOrBuilder {
        public static final int ANIMATIONDATAS_FIELD_NUMBER = 4;
        public static final int ANIMDATA_FIELD_NUMBER = 3;
        public static final int COMMENTIDS_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 6;
        public static final int PORTIONS_FIELD_NUMBER = 1;
        public static final int REACTIONS_FIELD_NUMBER = 7;
        public static final int STYLE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final Paragraph DEFAULT_INSTANCE = new Paragraph();
        private static final Parser<Paragraph> PARSER = new AbstractParser<Paragraph>() {
            public Paragraph parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Paragraph(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<PortionProtos.Portion> portions_;
        private List<AnimationDataProtos.AnimationData> animationDatas_;
        private LazyStringList commentIds_;
        private volatile Object id_;
        private List<ReactionProtos.Reaction> reactions_;
        private int bitField0_;
        private AnimationDataProtos.AnimationData animData_;
        private ParaStyleProtos.ParaStyle style_;

        private Paragraph(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static Paragraph getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ParagraphProtos.internal_static_com_zoho_shapes_Paragraph_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Paragraph parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Paragraph) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Paragraph parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<Paragraph> parser() {
            return PARSER;
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        private Paragraph() {
            this.portions_ = Collections.emptyList();
            this.animationDatas_ = Collections.emptyList();
            this.commentIds_ = LazyStringArrayList.EMPTY;
            this.id_ = "";
            this.reactions_ = Collections.emptyList();
        }

        public boolean equals(final Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Paragraph)) {
                return super.equals(other);
            }
            Paragraph otherParagraph = (Paragraph) other;
            if (!getPortionsList().equals(otherParagraph.getPortionsList()) || hasStyle() != otherParagraph.hasStyle()) {
                return false;
            }
            if ((hasStyle() && !getStyle().equals(otherParagraph.getStyle())) || hasAnimData() != otherParagraph.hasAnimData()) {
                return false;
            }
            if ((hasAnimData() && !getAnimData().equals(otherParagraph.getAnimData())) || !getAnimationDatasList().equals(otherParagraph.getAnimationDatasList()) || !getCommentIdsList().equals(otherParagraph.getCommentIdsList()) || hasId() != otherParagraph.hasId()) {
                return false;
            }
            if ((!hasId() || getId().equals(otherParagraph.getId())) && getReactionsList().equals(otherParagraph.getReactionsList()) && this.unknownFields.equals(otherParagraph.unknownFields)) {
                return true;
            }
            return false;
        }

        public AnimationDataProtos.AnimationData getAnimData() {
            AnimationDataProtos.AnimationData animationData = this.animData_;
            return animationData == null ? AnimationDataProtos.AnimationData.getDefaultInstance() : animationData;
        }

        public AnimationDataProtos.AnimationDataOrBuilder getAnimDataOrBuilder() {
            AnimationDataProtos.AnimationData animationData = this.animData_;
            return animationData == null ? AnimationDataProtos.AnimationData.getDefaultInstance() : animationData;
        }

        public AnimationDataProtos.AnimationData getAnimationDatas(int i) {
            return this.animationDatas_.get(i);
        }

        public int getAnimationDatasCount() {
            return this.animationDatas_.size();
        }

        public List<AnimationDataProtos.AnimationData> getAnimationDatasList() {
            return this.animationDatas_;
        }

        public AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(int i) {
            return this.animationDatas_.get(i);
        }

        public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasOrBuilderList() {
            return this.animationDatas_;
        }

        public String getCommentIds(int i) {
            return this.commentIds_.get(i);
        }

        public ByteString getCommentIdsBytes(int i) {
            return this.commentIds_.getByteString(i);
        }

        public int getCommentIdsCount() {
            return this.commentIds_.size();
        }

        public String getId() {
            Object obj = this.id_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.id_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getIdBytes() {
            Object obj = this.id_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.id_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Parser<Paragraph> getParserForType() {
            return PARSER;
        }

        public PortionProtos.Portion getPortions(int i) {
            return this.portions_.get(i);
        }

        public int getPortionsCount() {
            return this.portions_.size();
        }

        public List<PortionProtos.Portion> getPortionsList() {
            return this.portions_;
        }

        public PortionProtos.PortionOrBuilder getPortionsOrBuilder(int i) {
            return this.portions_.get(i);
        }

        public List<? extends PortionProtos.PortionOrBuilder> getPortionsOrBuilderList() {
            return this.portions_;
        }

        public ReactionProtos.Reaction getReactions(int i) {
            return this.reactions_.get(i);
        }

        public int getReactionsCount() {
            return this.reactions_.size();
        }

        public List<ReactionProtos.Reaction> getReactionsList() {
            return this.reactions_;
        }

        public ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int i) {
            return this.reactions_.get(i);
        }

        public List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList() {
            return this.reactions_;
        }

        public int getSerializedSize() {
            int i2 = this.memoizedSize;
            if (i2 != -1) {
                return i2;
            }
            int i3 = 0;
            for (int i4 = 0; i4 < this.portions_.size(); i4++) {
                i3 += CodedOutputStream.computeMessageSize(1, this.portions_.get(i4));
            }
            if ((this.bitField0_ & 1) != 0) {
                i3 += CodedOutputStream.computeMessageSize(2, getStyle());
            }
            if ((this.bitField0_ & 2) != 0) {
                i3 += CodedOutputStream.computeMessageSize(3, getAnimData());
            }
            for (int i5 = 0; i5 < this.animationDatas_.size(); i5++) {
                i3 += CodedOutputStream.computeMessageSize(4, this.animationDatas_.get(i5));
            }
            int i6 = 0;
            for (int i7 = 0; i7 < this.commentIds_.size(); i7++) {
                i6 = AlbumBox$$ExternalSyntheticOutline0.m(this.commentIds_, i7, i6);
            }
            int size = i3 + i6 + getCommentIdsList().size();
            if ((this.bitField0_ & 4) != 0) {
                size += GeneratedMessageV3.computeStringSize(6, this.id_);
            }
            for (int i8 = 0; i8 < this.reactions_.size(); i8++) {
                size += CodedOutputStream.computeMessageSize(7, this.reactions_.get(i8));
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public ParaStyleProtos.ParaStyle getStyle() {
            ParaStyleProtos.ParaStyle paraStyle = this.style_;
            return paraStyle == null ? ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle;
        }

        public ParaStyleProtos.ParaStyleOrBuilder getStyleOrBuilder() {
            ParaStyleProtos.ParaStyle paraStyle = this.style_;
            return paraStyle == null ? ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAnimData() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasId() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasStyle() {
            return (this.bitField0_ & 1) != 0;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (getPortionsCount() > 0) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + getPortionsList().hashCode();
            }
            if (hasStyle()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + getStyle().hashCode();
            }
            if (hasAnimData()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 3, 53) + getAnimData().hashCode();
            }
            if (getAnimationDatasCount() > 0) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 4, 53) + getAnimationDatasList().hashCode();
            }
            if (getCommentIdsCount() > 0) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 5, 53) + getCommentIdsList().hashCode();
            }
            if (hasId()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 6, 53) + getId().hashCode();
            }
            if (getReactionsCount() > 0) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 7, 53) + getReactionsList().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ParagraphProtos.internal_static_com_zoho_shapes_Paragraph_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(Paragraph.class, Builder.class);
            return fieldAccessorTable;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            for (int i = 0; i < getPortionsCount(); i++) {
                if (!getPortions(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasStyle() && !getStyle().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasAnimData() && !getAnimData().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i2 = 0; i2 < getAnimationDatasCount(); i2++) {
                    if (!getAnimationDatas(i2).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Paragraph();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.portions_.size(); i++) {
                codedOutputStream.writeMessage(1, this.portions_.get(i));
            }
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(2, getStyle());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(3, getAnimData());
            }
            for (int i2 = 0; i2 < this.animationDatas_.size(); i2++) {
                codedOutputStream.writeMessage(4, this.animationDatas_.get(i2));
            }
            int i3 = 0;
            while (i3 < this.commentIds_.size()) {
                i3 = AlbumBox$$ExternalSyntheticOutline0.m(this.commentIds_, i3, codedOutputStream, 5, i3, 1);
            }
            if ((this.bitField0_ & 4) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 6, this.id_);
            }
            for (int i4 = 0; i4 < this.reactions_.size(); i4++) {
                codedOutputStream.writeMessage(7, this.reactions_.get(i4));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public ProtocolStringList getCommentIdsList() {
            return this.commentIds_;
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public Paragraph getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ParagraphOrBuilder {
            private SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> animDataBuilder_;
            private AnimationDataProtos.AnimationData animData_;
            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> animationDatasBuilder_;
            private List<AnimationDataProtos.AnimationData> animationDatas_ = Collections.emptyList();
            private int bitField0_;
            private LazyStringList commentIds_ = LazyStringArrayList.EMPTY;
            private Object id_ = "";
            private RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> portionsBuilder_;
            private List<PortionProtos.Portion> portions_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> reactionsBuilder_;
            private List<ReactionProtos.Reaction> reactions_ = Collections.emptyList();
            private SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> styleBuilder_;
            private ParaStyleProtos.ParaStyle style_;

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ParagraphProtos.internal_static_com_zoho_shapes_Paragraph_descriptor;
            }

            public Builder addReactions(ReactionProtos.Reaction.Builder builder) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    this.reactions_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addReactions(ReactionProtos.Reaction reaction) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    repeatedFieldBuilderV3.addMessage(reaction);
                } else if (reaction != null) {
                    ensureReactionsIsMutable();
                    this.reactions_.add(reaction);
                    onChanged();
                } else {
                    throw null;
                }
                return this;
            }

            public ReactionProtos.Reaction.Builder addReactionsBuilder() {
                return (ReactionProtos.Reaction.Builder) getReactionsFieldBuilder().addBuilder(ReactionProtos.Reaction.getDefaultInstance());
            }

            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.portions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.style_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV32 = this.animDataBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.animData_ = null;
                } else {
                    singleFieldBuilderV32.clear$2();
                }
                this.bitField0_ &= -5;
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV32 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    this.animationDatas_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    repeatedFieldBuilderV32.clear();
                }
                this.commentIds_ = LazyStringArrayList.EMPTY;
                int i = this.bitField0_ & -17;
                this.bitField0_ = i;
                this.id_ = "";
                this.bitField0_ = i & -33;
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV33 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    this.reactions_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                } else {
                    repeatedFieldBuilderV33.clear();
                }
                return this;
            }

            public Builder clearAnimData() {
                SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV3 = this.animDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.animData_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Builder clearAnimationDatas() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.animationDatas_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearCommentIds() {
                this.commentIds_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -17;
                onChanged();
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -33;
                this.id_ = Paragraph.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder clearPortions() {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.portions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearReactions() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.reactions_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearStyle() {
                SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.style_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            private void ensureAnimationDatasIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.animationDatas_ = new ArrayList<>(this.animationDatas_);
                    this.bitField0_ |= 8;
                }
            }

            private void ensureCommentIdsIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.commentIds_ = new LazyStringArrayList(this.commentIds_);
                    this.bitField0_ |= 16;
                }
            }

            private void ensurePortionsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.portions_ = new ArrayList<>(this.portions_);
                    this.bitField0_ |= 1;
                }
            }

            private void ensureReactionsIsMutable() {
                if ((this.bitField0_ & 64) == 0) {
                    this.reactions_ = new ArrayList<>(this.reactions_);
                    this.bitField0_ |= 64;
                }
            }

            public AnimationDataProtos.AnimationData getAnimData() {
                SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV3 = this.animDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (AnimationDataProtos.AnimationData) singleFieldBuilderV3.getMessage$1();
                }
                AnimationDataProtos.AnimationData animationData = this.animData_;
                return animationData == null ? AnimationDataProtos.AnimationData.getDefaultInstance() : animationData;
            }

            public AnimationDataProtos.AnimationData.Builder getAnimDataBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (AnimationDataProtos.AnimationData.Builder) getAnimDataFieldBuilder().getBuilder();
            }

            public AnimationDataProtos.AnimationDataOrBuilder getAnimDataOrBuilder() {
                SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV3 = this.animDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (AnimationDataProtos.AnimationDataOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                AnimationDataProtos.AnimationData animationData = this.animData_;
                return animationData == null ? AnimationDataProtos.AnimationData.getDefaultInstance() : animationData;
            }

            public AnimationDataProtos.AnimationData getAnimationDatas(int i) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                return repeatedFieldBuilderV3 == null ? this.animationDatas_.get(i) : (AnimationDataProtos.AnimationData) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public AnimationDataProtos.AnimationData.Builder getAnimationDatasBuilder(int i) {
                return (AnimationDataProtos.AnimationData.Builder) getAnimationDatasFieldBuilder().getBuilder(i);
            }

            public List<AnimationDataProtos.AnimationData.Builder> getAnimationDatasBuilderList() {
                return getAnimationDatasFieldBuilder().getBuilderList();
            }

            public int getAnimationDatasCount() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                return repeatedFieldBuilderV3 == null ? this.animationDatas_.size() : repeatedFieldBuilderV3.messages.size();
            }

            public List<AnimationDataProtos.AnimationData> getAnimationDatasList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.animationDatas_) : repeatedFieldBuilderV3.getMessageList();
            }

            public AnimationDataProtos.AnimationDataOrBuilder getAnimationDatasOrBuilder(int i) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                return repeatedFieldBuilderV3 == null ? this.animationDatas_.get(i) : (AnimationDataProtos.AnimationDataOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasOrBuilderList() {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.animationDatas_);
            }

            public String getCommentIds(int i) {
                return (String) this.commentIds_.get(i);
            }

            public ByteString getCommentIdsBytes(int i) {
                return this.commentIds_.getByteString(i);
            }

            public int getCommentIdsCount() {
                return this.commentIds_.size();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ParagraphProtos.internal_static_com_zoho_shapes_Paragraph_descriptor;
            }

            public String getId() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.id_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getIdBytes() {
                Object obj = this.id_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public PortionProtos.Portion getPortions(int i) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.portions_.get(i) : (PortionProtos.Portion) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public PortionProtos.Portion.Builder getPortionsBuilder(int i) {
                return (PortionProtos.Portion.Builder) getPortionsFieldBuilder().getBuilder(i);
            }

            public List<PortionProtos.Portion.Builder> getPortionsBuilderList() {
                return getPortionsFieldBuilder().getBuilderList();
            }

            public int getPortionsCount() {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.portions_.size() : repeatedFieldBuilderV3.messages.size();
            }

            public List<PortionProtos.Portion> getPortionsList() {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.portions_) : repeatedFieldBuilderV3.getMessageList();
            }

            public PortionProtos.PortionOrBuilder getPortionsOrBuilder(int i) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.portions_.get(i) : (PortionProtos.PortionOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends PortionProtos.PortionOrBuilder> getPortionsOrBuilderList() {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.portions_);
            }

            public ReactionProtos.Reaction getReactions(int i) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.reactions_.get(i) : (ReactionProtos.Reaction) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public ReactionProtos.Reaction.Builder getReactionsBuilder(int i) {
                return (ReactionProtos.Reaction.Builder) getReactionsFieldBuilder().getBuilder(i);
            }

            public List<ReactionProtos.Reaction.Builder> getReactionsBuilderList() {
                return getReactionsFieldBuilder().getBuilderList();
            }

            public int getReactionsCount() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.reactions_.size() : repeatedFieldBuilderV3.messages.size();
            }

            public List<ReactionProtos.Reaction> getReactionsList() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                return repeatedFieldBuilderV3 == null ? Collections.unmodifiableList(this.reactions_) : repeatedFieldBuilderV3.getMessageList();
            }

            public ReactionProtos.ReactionOrBuilder getReactionsOrBuilder(int i) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                return repeatedFieldBuilderV3 == null ? this.reactions_.get(i) : (ReactionProtos.ReactionOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            public List<? extends ReactionProtos.ReactionOrBuilder> getReactionsOrBuilderList() {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.reactions_);
            }

            public ParaStyleProtos.ParaStyle getStyle() {
                SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (ParaStyleProtos.ParaStyle) singleFieldBuilderV3.getMessage$1();
                }
                ParaStyleProtos.ParaStyle paraStyle = this.style_;
                return paraStyle == null ? ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle;
            }

            public ParaStyleProtos.ParaStyle.Builder getStyleBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (ParaStyleProtos.ParaStyle.Builder) getStyleFieldBuilder().getBuilder();
            }

            public ParaStyleProtos.ParaStyleOrBuilder getStyleOrBuilder() {
                SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (ParaStyleProtos.ParaStyleOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                ParaStyleProtos.ParaStyle paraStyle = this.style_;
                return paraStyle == null ? ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle;
            }

            public boolean hasAnimData() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean hasId() {
                return (this.bitField0_ & 32) != 0;
            }

            public boolean hasStyle() {
                return (this.bitField0_ & 2) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = ParagraphProtos.internal_static_com_zoho_shapes_Paragraph_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Paragraph.class, Builder.class);
                return fieldAccessorTable;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getPortionsCount(); i++) {
                    if (!getPortions(i).isInitialized()) {
                        return false;
                    }
                }
                if (hasStyle() && !getStyle().isInitialized()) {
                    return false;
                }
                if (hasAnimData() && !getAnimData().isInitialized()) {
                    return false;
                }
                for (int i2 = 0; i2 < getAnimationDatasCount(); i2++) {
                    if (!getAnimationDatas(i2).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeAnimData(AnimationDataProtos.AnimationData animationData) {
                SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV3 = this.animDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    AnimationDataProtos.AnimationData animationData2 = this.animData_;
                    if ((this.bitField0_ & 4) == 0 || animationData2 == null || animationData2 == AnimationDataProtos.AnimationData.getDefaultInstance()) {
                        this.animData_ = animationData;
                    } else {
                        this.animData_ = AnimationDataProtos.AnimationData.newBuilder(this.animData_).mergeFrom(animationData).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(animationData);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeStyle(ParaStyleProtos.ParaStyle paraStyle) {
                SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ParaStyleProtos.ParaStyle paraStyle2 = this.style_;
                    if ((this.bitField0_ & 2) == 0 || paraStyle2 == null || paraStyle2 == ParaStyleProtos.ParaStyle.getDefaultInstance()) {
                        this.style_ = paraStyle;
                    } else {
                        this.style_ = ParaStyleProtos.ParaStyle.newBuilder(this.style_).mergeFrom(paraStyle).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(paraStyle);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder removeAnimationDatas(int i) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder removePortions(int i) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensurePortionsIsMutable();
                    this.portions_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder removeReactions(int i) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    this.reactions_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setAnimData(AnimationDataProtos.AnimationData animationData) {
                SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV3 = this.animDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(animationData);
                } else if (animationData != null) {
                    this.animData_ = animationData;
                    onChanged();
                } else {
                    throw null;
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setAnimationDatas(int i, AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    repeatedFieldBuilderV3.setMessage(i, animationData);
                } else if (animationData != null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.set(i, animationData);
                    onChanged();
                } else {
                    throw null;
                }
                return this;
            }

            public Builder setCommentIds(int i, String str) {
                if (str != null) {
                    ensureCommentIdsIsMutable();
                    this.commentIds_.set(i, str);
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder setId(String str) {
                if (str != null) {
                    this.bitField0_ |= 32;
                    this.id_ = str;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder setIdBytes(ByteString byteString) {
                if (byteString != null) {
                    GeneratedMessageV3.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 32;
                    this.id_ = byteString;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder setPortions(int i, PortionProtos.Portion portion) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    repeatedFieldBuilderV3.setMessage(i, portion);
                } else if (portion != null) {
                    ensurePortionsIsMutable();
                    this.portions_.set(i, portion);
                    onChanged();
                } else {
                    throw null;
                }
                return this;
            }

            public Builder setReactions(int i, ReactionProtos.Reaction reaction) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    repeatedFieldBuilderV3.setMessage(i, reaction);
                } else if (reaction != null) {
                    ensureReactionsIsMutable();
                    this.reactions_.set(i, reaction);
                    onChanged();
                } else {
                    throw null;
                }
                return this;
            }

            public Builder setStyle(ParaStyleProtos.ParaStyle paraStyle) {
                SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(paraStyle);
                } else if (paraStyle != null) {
                    this.style_ = paraStyle;
                    onChanged();
                } else {
                    throw null;
                }
                this.bitField0_ |= 2;
                return this;
            }

            private SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> getAnimDataFieldBuilder() {
                if (this.animDataBuilder_ == null) {
                    this.animDataBuilder_ = new SingleFieldBuilderV3<>(getAnimData(), getParentForChildren(), isClean());
                    this.animData_ = null;
                }
                return this.animDataBuilder_;
            }

            private RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> getAnimationDatasFieldBuilder() {
                if (this.animationDatasBuilder_ == null) {
                    this.animationDatasBuilder_ = new RepeatedFieldBuilderV3<>(this.animationDatas_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    this.animationDatas_ = null;
                }
                return this.animationDatasBuilder_;
            }

            private RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> getPortionsFieldBuilder() {
                if (this.portionsBuilder_ == null) {
                    this.portionsBuilder_ = new RepeatedFieldBuilderV3<>(this.portions_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.portions_ = null;
                }
                return this.portionsBuilder_;
            }

            private RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> getReactionsFieldBuilder() {
                if (this.reactionsBuilder_ == null) {
                    this.reactionsBuilder_ = new RepeatedFieldBuilderV3<>(this.reactions_, (this.bitField0_ & 64) != 0, getParentForChildren(), isClean());
                    this.reactions_ = null;
                }
                return this.reactionsBuilder_;
            }

            private SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> getStyleFieldBuilder() {
                if (this.styleBuilder_ == null) {
                    this.styleBuilder_ = new SingleFieldBuilderV3<>(getStyle(), getParentForChildren(), isClean());
                    this.style_ = null;
                }
                return this.styleBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPortionsFieldBuilder();
                    getStyleFieldBuilder();
                    getAnimDataFieldBuilder();
                    getAnimationDatasFieldBuilder();
                    getReactionsFieldBuilder();
                }
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder addAllAnimationDatas(Iterable<? extends AnimationDataProtos.AnimationData> iterable) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.animationDatas_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addAllCommentIds(Iterable<String> iterable) {
                ensureCommentIdsIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.commentIds_);
                onChanged();
                return this;
            }

            public Builder addAllPortions(Iterable<? extends PortionProtos.Portion> iterable) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensurePortionsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.portions_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addAllReactions(Iterable<? extends ReactionProtos.Reaction> iterable) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.reactions_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addAnimationDatas(AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureAnimationDatasIsMutable();
                        this.animationDatas_.add(animationData);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(animationData);
                }
                return this;
            }

            public AnimationDataProtos.AnimationData.Builder addAnimationDatasBuilder() {
                return (AnimationDataProtos.AnimationData.Builder) getAnimationDatasFieldBuilder().addBuilder(AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public Builder addCommentIds(String str) {
                if (str != null) {
                    ensureCommentIdsIsMutable();
                    this.commentIds_.add(str);
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder addCommentIdsBytes(ByteString byteString) {
                if (byteString != null) {
                    GeneratedMessageV3.checkByteStringIsUtf8(byteString);
                    ensureCommentIdsIsMutable();
                    this.commentIds_.add(byteString);
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder addPortions(PortionProtos.Portion portion) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (portion != null) {
                        ensurePortionsIsMutable();
                        this.portions_.add(portion);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(portion);
                }
                return this;
            }

            public PortionProtos.Portion.Builder addPortionsBuilder() {
                return (PortionProtos.Portion.Builder) getPortionsFieldBuilder().addBuilder(PortionProtos.Portion.getDefaultInstance());
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public AnimationDataProtos.AnimationData.Builder addAnimationDatasBuilder(int i) {
                return (AnimationDataProtos.AnimationData.Builder) getAnimationDatasFieldBuilder().addBuilder(i, AnimationDataProtos.AnimationData.getDefaultInstance());
            }

            public PortionProtos.Portion.Builder addPortionsBuilder(int i) {
                return (PortionProtos.Portion.Builder) getPortionsFieldBuilder().addBuilder(i, PortionProtos.Portion.getDefaultInstance());
            }

            public ReactionProtos.Reaction.Builder addReactionsBuilder(int i) {
                return (ReactionProtos.Reaction.Builder) getReactionsFieldBuilder().addBuilder(i, ReactionProtos.Reaction.getDefaultInstance());
            }

            public MessageLite build_2() {
                return build();
            }

            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            public ProtocolStringList getCommentIdsList() {
                return this.commentIds_.getUnmodifiableView();
            }

            public Paragraph build() {
                Paragraph buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public Paragraph buildPartial() {
                Paragraph paragraph = new Paragraph(this);
                int i = this.bitField0_;
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((i & 1) != 0) {
                        this.portions_ = Collections.unmodifiableList(this.portions_);
                        this.bitField0_ &= -2;
                    }
                    paragraph.portions_ = this.portions_;
                } else {
                    paragraph.portions_ = repeatedFieldBuilderV3.build();
                }
                // builder bits are remapped to the message's own presence bits
                int i2 = 1;
                if ((i & 2) != 0) {
                    SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        paragraph.style_ = this.style_;
                    } else {
                        paragraph.style_ = (ParaStyleProtos.ParaStyle) singleFieldBuilderV3.build();
                    }
                } else {
                    i2 = 0;
                }
                if ((i & 4) != 0) {
                    SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV32 = this.animDataBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        paragraph.animData_ = this.animData_;
                    } else {
                        paragraph.animData_ = (AnimationDataProtos.AnimationData) singleFieldBuilderV32.build();
                    }
                    i2 |= 2;
                }
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV32 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV32 == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        this.animationDatas_ = Collections.unmodifiableList(this.animationDatas_);
                        this.bitField0_ &= -9;
                    }
                    paragraph.animationDatas_ = this.animationDatas_;
                } else {
                    paragraph.animationDatas_ = repeatedFieldBuilderV32.build();
                }
                if ((this.bitField0_ & 16) != 0) {
                    this.commentIds_ = this.commentIds_.getUnmodifiableView();
                    this.bitField0_ &= -17;
                }
                paragraph.commentIds_ = this.commentIds_;
                if ((i & 32) != 0) {
                    i2 |= 4;
                }
                paragraph.id_ = this.id_;
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV33 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    if ((this.bitField0_ & 64) != 0) {
                        this.reactions_ = Collections.unmodifiableList(this.reactions_);
                        this.bitField0_ &= -65;
                    }
                    paragraph.reactions_ = this.reactions_;
                } else {
                    paragraph.reactions_ = repeatedFieldBuilderV33.build();
                }
                paragraph.bitField0_ = i2;
                onBuilt();
                return paragraph;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public Paragraph getDefaultInstanceForType_2() {
                return Paragraph.getDefaultInstance();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public MessageLite.Builder clear_2() {
                return clear();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }

            public Builder addAnimationDatas(int i, AnimationDataProtos.AnimationData animationData) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (animationData != null) {
                        ensureAnimationDatasIsMutable();
                        this.animationDatas_.add(i, animationData);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(i, animationData);
                }
                return this;
            }

            public Builder addPortions(int i, PortionProtos.Portion portion) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (portion != null) {
                        ensurePortionsIsMutable();
                        this.portions_.add(i, portion);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(i, portion);
                }
                return this;
            }

            public Builder addReactions(int i, ReactionProtos.Reaction reaction) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (reaction != null) {
                        ensureReactionsIsMutable();
                        this.reactions_.add(i, reaction);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(i, reaction);
                }
                return this;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Paragraph) {
                    return mergeFrom((Paragraph) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder setAnimData(AnimationDataProtos.AnimationData.Builder builder) {
                SingleFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> singleFieldBuilderV3 = this.animDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.animData_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setAnimationDatas(int i, AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder setPortions(int i, PortionProtos.Portion.Builder builder) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensurePortionsIsMutable();
                    this.portions_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder setReactions(int i, ReactionProtos.Reaction.Builder builder) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    this.reactions_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder setStyle(ParaStyleProtos.ParaStyle.Builder builder) {
                SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> singleFieldBuilderV3 = this.styleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.style_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Paragraph paragraph = null;
                Paragraph parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = (Paragraph) Paragraph.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        paragraph = (Paragraph) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (paragraph != null) {
                        mergeFrom(paragraph);
                    }
                    throw th;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            public Builder mergeFrom(Paragraph paragraph) {
                if (paragraph == Paragraph.getDefaultInstance()) {
                    return this;
                }
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV32 = null;
                if (repeatedFieldBuilderV3 == null) {
                    if (!paragraph.portions_.isEmpty()) {
                        if (this.portions_.isEmpty()) {
                            this.portions_ = paragraph.portions_;
                            this.bitField0_ &= -2;
                        } else {
                            ensurePortionsIsMutable();
                            this.portions_.addAll(paragraph.portions_);
                        }
                        onChanged();
                    }
                } else if (!paragraph.portions_.isEmpty()) {
                    if (this.portionsBuilder_.messages.isEmpty()) {
                        this.portionsBuilder_.parent = null;
                        this.portionsBuilder_ = null;
                        this.portions_ = paragraph.portions_;
                        this.bitField0_ &= -2;
                        this.portionsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getPortionsFieldBuilder() : null;
                    } else {
                        this.portionsBuilder_.addAllMessages$1(paragraph.portions_);
                    }
                }
                if (paragraph.hasStyle()) {
                    mergeStyle(paragraph.getStyle());
                }
                if (paragraph.hasAnimData()) {
                    mergeAnimData(paragraph.getAnimData());
                }
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV33 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV33 == null) {
                    if (!paragraph.animationDatas_.isEmpty()) {
                        if (this.animationDatas_.isEmpty()) {
                            this.animationDatas_ = paragraph.animationDatas_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureAnimationDatasIsMutable();
                            this.animationDatas_.addAll(paragraph.animationDatas_);
                        }
                        onChanged();
                    }
                } else if (!paragraph.animationDatas_.isEmpty()) {
                    if (this.animationDatasBuilder_.messages.isEmpty()) {
                        this.animationDatasBuilder_.parent = null;
                        this.animationDatasBuilder_ = null;
                        this.animationDatas_ = paragraph.animationDatas_;
                        this.bitField0_ &= -9;
                        this.animationDatasBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getAnimationDatasFieldBuilder() : null;
                    } else {
                        this.animationDatasBuilder_.addAllMessages$1(paragraph.animationDatas_);
                    }
                }
                if (!paragraph.commentIds_.isEmpty()) {
                    if (this.commentIds_.isEmpty()) {
                        this.commentIds_ = paragraph.commentIds_;
                        this.bitField0_ &= -17;
                    } else {
                        ensureCommentIdsIsMutable();
                        this.commentIds_.addAll(paragraph.commentIds_);
                    }
                    onChanged();
                }
                if (paragraph.hasId()) {
                    this.bitField0_ |= 32;
                    this.id_ = paragraph.id_;
                    onChanged();
                }
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV34 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV34 == null) {
                    if (!paragraph.reactions_.isEmpty()) {
                        if (this.reactions_.isEmpty()) {
                            this.reactions_ = paragraph.reactions_;
                            this.bitField0_ &= -65;
                        } else {
                            ensureReactionsIsMutable();
                            this.reactions_.addAll(paragraph.reactions_);
                        }
                        onChanged();
                    }
                } else if (!paragraph.reactions_.isEmpty()) {
                    if (this.reactionsBuilder_.messages.isEmpty()) {
                        this.reactionsBuilder_.parent = null;
                        this.reactionsBuilder_ = null;
                        this.reactions_ = paragraph.reactions_;
                        this.bitField0_ &= -65;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            repeatedFieldBuilderV32 = getReactionsFieldBuilder();
                        }
                        this.reactionsBuilder_ = repeatedFieldBuilderV32;
                    } else {
                        this.reactionsBuilder_.addAllMessages$1(paragraph.reactions_);
                    }
                }
                mergeUnknownFields(paragraph.unknownFields);
                onChanged();
                return this;
            }

            public Builder addAnimationDatas(AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addPortions(PortionProtos.Portion.Builder builder) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensurePortionsIsMutable();
                    this.portions_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public Builder addAnimationDatas(int i, AnimationDataProtos.AnimationData.Builder builder) {
                RepeatedFieldBuilderV3<AnimationDataProtos.AnimationData, AnimationDataProtos.AnimationData.Builder, AnimationDataProtos.AnimationDataOrBuilder> repeatedFieldBuilderV3 = this.animationDatasBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureAnimationDatasIsMutable();
                    this.animationDatas_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addPortions(int i, PortionProtos.Portion.Builder builder) {
                RepeatedFieldBuilderV3<PortionProtos.Portion, PortionProtos.Portion.Builder, PortionProtos.PortionOrBuilder> repeatedFieldBuilderV3 = this.portionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensurePortionsIsMutable();
                    this.portions_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addReactions(int i, ReactionProtos.Reaction.Builder builder) {
                RepeatedFieldBuilderV3<ReactionProtos.Reaction, ReactionProtos.Reaction.Builder, ReactionProtos.ReactionOrBuilder> repeatedFieldBuilderV3 = this.reactionsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureReactionsIsMutable();
                    this.reactions_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }
        }

        public static Builder newBuilder(Paragraph paragraph) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(paragraph);
        }

        public static Paragraph parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Paragraph) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Paragraph parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Paragraph parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Paragraph parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Paragraph parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static Paragraph parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Paragraph parseFrom(InputStream inputStream) throws IOException {
            return (Paragraph) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Paragraph parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Paragraph) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Paragraph parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Paragraph) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Paragraph parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Paragraph) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        private Paragraph(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            boolean done = false;
            // tracks which repeated fields were replaced by mutable lists while parsing
            int mutableBits = 0;
            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if ((mutableBits & 1) == 0) {
                                this.portions_ = new ArrayList<>();
                                mutableBits |= 1;
                            }
                            this.portions_.add((PortionProtos.Portion) codedInputStream.readMessage(PortionProtos.Portion.parser(), extensionRegistryLite));
                            break;
                        case 18: {
                            ParaStyleProtos.ParaStyle.Builder styleBuilder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                styleBuilder = this.style_.toBuilder();
                            }
                            this.style_ = (ParaStyleProtos.ParaStyle) codedInputStream.readMessage(ParaStyleProtos.ParaStyle.PARSER, extensionRegistryLite);
                            if (styleBuilder != null) {
                                styleBuilder.mergeFrom(this.style_);
                                this.style_ = styleBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                            break;
                        }
                        case 26: {
                            AnimationDataProtos.AnimationData.Builder animDataBuilder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                animDataBuilder = this.animData_.toBuilder();
                            }
                            this.animData_ = (AnimationDataProtos.AnimationData) codedInputStream.readMessage(AnimationDataProtos.AnimationData.parser(), extensionRegistryLite);
                            if (animDataBuilder != null) {
                                animDataBuilder.mergeFrom(this.animData_);
                                this.animData_ = animDataBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                            break;
                        }
                        case 34:
                            if ((mutableBits & 8) == 0) {
                                this.animationDatas_ = new ArrayList<>();
                                mutableBits |= 8;
                            }
                            this.animationDatas_.add((AnimationDataProtos.AnimationData) codedInputStream.readMessage(AnimationDataProtos.AnimationData.parser(), extensionRegistryLite));
                            break;
                        case 42: {
                            String commentId = codedInputStream.readStringRequireUtf8();
                            if ((mutableBits & 16) == 0) {
                                this.commentIds_ = new LazyStringArrayList();
                                mutableBits |= 16;
                            }
                            this.commentIds_.add(commentId);
                            break;
                        }
                        case 50: {
                            String id = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 4;
                            this.id_ = id;
                            break;
                        }
                        case 58:
                            if ((mutableBits & 64) == 0) {
                                this.reactions_ = new ArrayList<>();
                                mutableBits |= 64;
                            }
                            this.reactions_.add((ReactionProtos.Reaction) codedInputStream.readMessage(ReactionProtos.Reaction.parser(), extensionRegistryLite));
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
                if ((mutableBits & 1) != 0) {
                    this.portions_ = Collections.unmodifiableList(this.portions_);
                }
                if ((mutableBits & 8) != 0) {
                    this.animationDatas_ = Collections.unmodifiableList(this.animationDatas_);
                }
                if ((mutableBits & 16) != 0) {
                    this.commentIds_ = this.commentIds_.getUnmodifiableView();
                }
                if ((mutableBits & 64) != 0) {
                    this.reactions_ = Collections.unmodifiableList(this.reactions_);
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }
        }
    }
}
