package com.zoho.shapes;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.zoho.common.DimensionProtos;
import com.zoho.common.PositionProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PortionProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Portion_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Portion_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Portion_CharacterBox_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_Portion_CharacterBox_fieldAccessorTable;

    private PortionProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        String[] strArr = {"\n\u0014shapes/portion.proto\u0012\u000fcom.zoho.shapes\u001a\u0019shapes/portionprops.proto\u001a\u0016shapes/textfield.proto\u001a\u0015common/position.proto\u001a\u0016common/dimension.proto\"\u009b\u0004\n\u0007Portion\u0012\u000e\n\u0001t\u0018\u0001 \u0001(\tH\u0000\u0088\u0001\u0001\u00127\n\u0004type\u0018\u0002 \u0001(\u000e2$.com.zoho.shapes.Portion.PortionTypeH\u0001\u0088\u0001\u0001\u0012.\n\u0005field\u0018\u0003 \u0001(\u000b2\u001a.com.zoho.shapes.TextFieldH\u0002\u0088\u0001\u0001\u00121\n\u0005props\u0018\u0004 \u0001(\u000b2\u001d.com.zoho.shapes.PortionPropsH\u0003\u0088\u0001\u0001\u00126\n\u0007chBoxes\u0018\u0005 \u0003(\u000b2%.com.zoho.shapes.Portion.CharacterBox\u0012\u000f\n\u0002id\u0018\u0006 \u0001(\tH\u0004\u0088\u0001\u0001\u001a\u00c7\u0001\n\fCharacterBox\u0012\u0017\n\nglyphIndex\u0018\u0001 \u0001(\u0005H\u0000\u0088\u0001\u0001\u0012+\n\u0003pos\u0018\u0002 \u0001(\u000b2\u0019.com.zoho.common.PositionH\u0001\u0088\u0001\u0001\u0012,\n\u0003dim\u0018\u0003 \u0001(\u000b2\u001a.com.zoho.common.DimensionH\u0002\u0088\u0001\u0001\u0012\u0016\n\tcharacter\u0018\u0004 \u0001(\tH\u0003\u0088\u0001\u0001B\r\n\u000b_glyphIndexB\u0006\n\u0004_posB\u0006\n\u0004_dimB\f\n\n_character\"'\n\u000bPortionType\u0012\t\n\u0005FIELD\u0010\u0000\u0012\r\n\tLINEBREAK\u0010\u0001B\u0004\n\u0002_tB\u0007\n\u0005_typeB\b\n\u0006_fieldB\b\n\u0006_propsB\u0005\n\u0003_idB \n\u000fcom.zoho.shapesB\rPortionProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{PortionPropsProtos.getDescriptor(), TextFieldProtos.getDescriptor(), PositionProtos.getDescriptor(), DimensionProtos.getDescriptor()});
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_Portion_descriptor = descriptor2;
        // The trailing names cover the synthetic oneofs of the optional fields
        String[] strArr2 = {"T", "Type", "Field", "Props", "ChBoxes", "Id", "T", "Type", "Field", "Props", "Id"};
        internal_static_com_zoho_shapes_Portion_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, strArr2);
        Descriptors.Descriptor descriptor3 = (Descriptors.Descriptor) descriptor2.getNestedTypes().get(0);
        internal_static_com_zoho_shapes_Portion_CharacterBox_descriptor = descriptor3;
        internal_static_com_zoho_shapes_Portion_CharacterBox_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"GlyphIndex", "Pos", "Dim", "Character", "GlyphIndex", "Pos", "Dim", "Character"});
        PortionPropsProtos.getDescriptor();
        TextFieldProtos.getDescriptor();
        PositionProtos.getDescriptor();
        DimensionProtos.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class Portion extends GeneratedMessageV3 implements PortionOrBuilder {
        public static final int CHBOXES_FIELD_NUMBER = 5;
        public static final int FIELD_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 6;
        public static final int PROPS_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int T_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final Portion DEFAULT_INSTANCE = new Portion();
        private static final Parser<Portion> PARSER = new AbstractParser<Portion>() {
            @Override
            public Portion parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Portion(codedInputStream, extensionRegistryLite);
            }
        };
        private int bitField0_;
        private List<CharacterBox> chBoxes_;
        private TextFieldProtos.TextField field_;
        private volatile Object id_;
        private byte memoizedIsInitialized;
        private PortionPropsProtos.PortionProps props_;
        private volatile Object t_;
        private int type_;

        public static final class CharacterBox extends GeneratedMessageV3 implements CharacterBoxOrBuilder {
            public static final int CHARACTER_FIELD_NUMBER = 4;
            public static final int DIM_FIELD_NUMBER = 3;
            public static final int GLYPHINDEX_FIELD_NUMBER = 1;
            public static final int POS_FIELD_NUMBER = 2;
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private volatile Object character_;
            private DimensionProtos.Dimension dim_;
            private int glyphIndex_;
            private byte memoizedIsInitialized;
            private PositionProtos.Position pos_;
            private static final CharacterBox DEFAULT_INSTANCE = new CharacterBox();
            private static final Parser<CharacterBox> PARSER = new AbstractParser<CharacterBox>() {
                @Override
                public CharacterBox parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new CharacterBox(codedInputStream, extensionRegistryLite);
                }
            };

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CharacterBoxOrBuilder {
                private int bitField0_;
                private Object character_;
                private SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> dimBuilder_;
                private DimensionProtos.Dimension dim_;
                private int glyphIndex_;
                private SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> posBuilder_;
                private PositionProtos.Position pos_;

                private SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> getDimFieldBuilder() {
                    if (this.dimBuilder_ == null) {
                        this.dimBuilder_ = new SingleFieldBuilderV3<>(getDim(), getParentForChildren(), isClean());
                        this.dim_ = null;
                    }
                    return this.dimBuilder_;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return PortionProtos.internal_static_com_zoho_shapes_Portion_CharacterBox_descriptor;
                }

                private SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> getPosFieldBuilder() {
                    if (this.posBuilder_ == null) {
                        this.posBuilder_ = new SingleFieldBuilderV3<>(getPos(), getParentForChildren(), isClean());
                        this.pos_ = null;
                    }
                    return this.posBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getPosFieldBuilder();
                        getDimFieldBuilder();
                    }
                }

                public Builder clearCharacter() {
                    this.bitField0_ &= -9;
                    this.character_ = CharacterBox.getDefaultInstance().getCharacter();
                    onChanged();
                    return this;
                }

                public Builder clearDim() {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.dim_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -5;
                    return this;
                }

                public Builder clearGlyphIndex() {
                    this.bitField0_ &= -2;
                    this.glyphIndex_ = 0;
                    onChanged();
                    return this;
                }

                public Builder clearPos() {
                    SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.pos_ = null;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override
                public String getCharacter() {
                    Object obj = this.character_;
                    if (!(obj instanceof String)) {
                        String stringUtf8 = ((ByteString) obj).toStringUtf8();
                        this.character_ = stringUtf8;
                        return stringUtf8;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getCharacterBytes() {
                    Object obj = this.character_;
                    if (obj instanceof String) {
                        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                        this.character_ = copyFromUtf8;
                        return copyFromUtf8;
                    }
                    return (ByteString) obj;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return PortionProtos.internal_static_com_zoho_shapes_Portion_CharacterBox_descriptor;
                }

                @Override
                public DimensionProtos.Dimension getDim() {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        DimensionProtos.Dimension dimension = this.dim_;
                        return dimension == null ? DimensionProtos.Dimension.getDefaultInstance() : dimension;
                    }
                    return (DimensionProtos.Dimension) singleFieldBuilderV3.getMessage$1();
                }

                public DimensionProtos.Dimension.Builder getDimBuilder() {
                    this.bitField0_ |= 4;
                    onChanged();
                    return (DimensionProtos.Dimension.Builder) getDimFieldBuilder().getBuilder();
                }

                @Override
                public DimensionProtos.DimensionOrBuilder getDimOrBuilder() {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (DimensionProtos.DimensionOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    DimensionProtos.Dimension dimension = this.dim_;
                    return dimension == null ? DimensionProtos.Dimension.getDefaultInstance() : dimension;
                }

                @Override
                public int getGlyphIndex() {
                    return this.glyphIndex_;
                }

                @Override
                public PositionProtos.Position getPos() {
                    SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PositionProtos.Position position = this.pos_;
                        return position == null ? PositionProtos.Position.getDefaultInstance() : position;
                    }
                    return (PositionProtos.Position) singleFieldBuilderV3.getMessage$1();
                }

                public PositionProtos.Position.Builder getPosBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return (PositionProtos.Position.Builder) getPosFieldBuilder().getBuilder();
                }

                @Override
                public PositionProtos.PositionOrBuilder getPosOrBuilder() {
                    SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return (PositionProtos.PositionOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    PositionProtos.Position position = this.pos_;
                    return position == null ? PositionProtos.Position.getDefaultInstance() : position;
                }

                @Override
                public boolean hasCharacter() {
                    return (this.bitField0_ & 8) != 0;
                }

                @Override
                public boolean hasDim() {
                    return (this.bitField0_ & 4) != 0;
                }

                @Override
                public boolean hasGlyphIndex() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public boolean hasPos() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PortionProtos.internal_static_com_zoho_shapes_Portion_CharacterBox_fieldAccessorTable;
                    fieldAccessorTable.ensureFieldAccessorsInitialized(CharacterBox.class, Builder.class);
                    return fieldAccessorTable;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeDim(DimensionProtos.Dimension dimension) {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        DimensionProtos.Dimension dimension2 = this.dim_;
                        if ((this.bitField0_ & 4) == 0 || dimension2 == null || dimension2 == DimensionProtos.Dimension.getDefaultInstance()) {
                            this.dim_ = dimension;
                        } else {
                            this.dim_ = DimensionProtos.Dimension.newBuilder(this.dim_).mergeFrom(dimension).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(dimension);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder mergePos(PositionProtos.Position position) {
                    SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PositionProtos.Position position2 = this.pos_;
                        if ((this.bitField0_ & 2) == 0 || position2 == null || position2 == PositionProtos.Position.getDefaultInstance()) {
                            this.pos_ = position;
                        } else {
                            this.pos_ = PositionProtos.Position.newBuilder(this.pos_).mergeFrom(position).buildPartial();
                        }
                        onChanged();
                    } else {
                        singleFieldBuilderV3.mergeFrom(position);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder setCharacter(String str) {
                    Objects.requireNonNull(str);
                    this.bitField0_ |= 8;
                    this.character_ = str;
                    onChanged();
                    return this;
                }

                public Builder setCharacterBytes(ByteString byteString) {
                    Objects.requireNonNull(byteString);
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.bitField0_ |= 8;
                    this.character_ = byteString;
                    onChanged();
                    return this;
                }

                public Builder setDim(DimensionProtos.Dimension dimension) {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(dimension);
                        this.dim_ = dimension;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(dimension);
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                public Builder setGlyphIndex(int i) {
                    this.bitField0_ |= 1;
                    this.glyphIndex_ = i;
                    onChanged();
                    return this;
                }

                public Builder setPos(PositionProtos.Position position) {
                    SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(position);
                        this.pos_ = position;
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(position);
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                private Builder() {
                    this.character_ = "";
                    maybeForceBuilderInitialization();
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, obj);
                }

                @Override
                public CharacterBox build() {
                    CharacterBox buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return (Builder) super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.glyphIndex_ = 0;
                    this.bitField0_ &= -2;
                    SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.pos_ = null;
                    } else {
                        singleFieldBuilderV3.clear$2();
                    }
                    this.bitField0_ &= -3;
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV32 = this.dimBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        this.dim_ = null;
                    } else {
                        singleFieldBuilderV32.clear$2();
                    }
                    int i = this.bitField0_;
                    this.character_ = "";
                    this.bitField0_ = i & (-9) & (-5);
                    return this;
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.character_ = "";
                    maybeForceBuilderInitialization();
                }

                @Override
                public CharacterBox buildPartial() {
                    CharacterBox characterBox = new CharacterBox(this);
                    int i = this.bitField0_;
                    int i2 = 0;
                    if ((i & 1) != 0) {
                        characterBox.glyphIndex_ = this.glyphIndex_;
                        i2 = 1;
                    }
                    if ((i & 2) != 0) {
                        SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                        if (singleFieldBuilderV3 == null) {
                            characterBox.pos_ = this.pos_;
                        } else {
                            characterBox.pos_ = (PositionProtos.Position) singleFieldBuilderV3.build();
                        }
                        i2 |= 2;
                    }
                    if ((i & 4) != 0) {
                        SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV32 = this.dimBuilder_;
                        if (singleFieldBuilderV32 == null) {
                            characterBox.dim_ = this.dim_;
                        } else {
                            characterBox.dim_ = (DimensionProtos.Dimension) singleFieldBuilderV32.build();
                        }
                        i2 |= 4;
                    }
                    if ((i & 8) != 0) {
                        i2 |= 8;
                    }
                    characterBox.character_ = this.character_;
                    characterBox.bitField0_ = i2;
                    onBuilt();
                    return characterBox;
                }

                @Override
                public CharacterBox getDefaultInstanceForType_2() {
                    return CharacterBox.getDefaultInstance();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                    return (Builder) super.setField(fieldDescriptor, obj);
                }

                public Builder setPos(PositionProtos.Position.Builder builder) {
                    SingleFieldBuilderV3<PositionProtos.Position, PositionProtos.Position.Builder, PositionProtos.PositionOrBuilder> singleFieldBuilderV3 = this.posBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.pos_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 2;
                    return this;
                }

                public Builder mergeFrom(CharacterBox characterBox) {
                    if (characterBox == CharacterBox.getDefaultInstance()) {
                        return this;
                    }
                    if (characterBox.hasGlyphIndex()) {
                        setGlyphIndex(characterBox.getGlyphIndex());
                    }
                    if (characterBox.hasPos()) {
                        mergePos(characterBox.getPos());
                    }
                    if (characterBox.hasDim()) {
                        mergeDim(characterBox.getDim());
                    }
                    if (characterBox.hasCharacter()) {
                        this.bitField0_ |= 8;
                        this.character_ = characterBox.character_;
                        onChanged();
                    }
                    mergeUnknownFields(characterBox.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    CharacterBox characterBox;
                    CharacterBox characterBox2 = null;
                    try {
                        try {
                            characterBox = (CharacterBox) CharacterBox.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        } catch (InvalidProtocolBufferException e) {
                            characterBox2 = (CharacterBox) e.unfinishedMessage;
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (characterBox2 != null) {
                            mergeFrom(characterBox2);
                        }
                        throw th;
                    }
                    if (characterBox != null) {
                        mergeFrom(characterBox);
                    }
                    return this;
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.mergeUnknownFields(unknownFieldSet);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof CharacterBox) {
                        return mergeFrom((CharacterBox) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                    return (Builder) super.setUnknownFields(unknownFieldSet);
                }

                public Builder setDim(DimensionProtos.Dimension.Builder builder) {
                    SingleFieldBuilderV3<DimensionProtos.Dimension, DimensionProtos.Dimension.Builder, DimensionProtos.DimensionOrBuilder> singleFieldBuilderV3 = this.dimBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.dim_ = builder.build();
                        onChanged();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 4;
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }

                @Override
                public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    return mergeFrom(codedInputStream, extensionRegistryLite);
                }
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof CharacterBox)) {
                    return super.equals(obj);
                }
                CharacterBox characterBox = (CharacterBox) obj;
                if (hasGlyphIndex() != characterBox.hasGlyphIndex()) {
                    return false;
                }
                if ((!hasGlyphIndex() || getGlyphIndex() == characterBox.getGlyphIndex()) && hasPos() == characterBox.hasPos()) {
                    if (!hasPos() || getPos().equals(characterBox.getPos())) {
                        if (hasDim() != characterBox.hasDim()) {
                            return false;
                        }
                        if ((!hasDim() || getDim().equals(characterBox.getDim())) && hasCharacter() == characterBox.hasCharacter()) {
                            return (!hasCharacter() || getCharacter().equals(characterBox.getCharacter())) && this.unknownFields.equals(characterBox.unknownFields);
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }

            public static CharacterBox getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PortionProtos.internal_static_com_zoho_shapes_Portion_CharacterBox_descriptor;
            }

            public static Parser<CharacterBox> parser() {
                return PARSER;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(CharacterBox characterBox) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(characterBox);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public CharacterBox getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public String getCharacter() {
                Object obj = this.character_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.character_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getCharacterBytes() {
                Object obj = this.character_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.character_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            @Override
            public DimensionProtos.Dimension getDim() {
                DimensionProtos.Dimension dimension = this.dim_;
                return dimension == null ? DimensionProtos.Dimension.getDefaultInstance() : dimension;
            }

            @Override
            public DimensionProtos.DimensionOrBuilder getDimOrBuilder() {
                DimensionProtos.Dimension dimension = this.dim_;
                return dimension == null ? DimensionProtos.Dimension.getDefaultInstance() : dimension;
            }

            @Override
            public int getGlyphIndex() {
                return this.glyphIndex_;
            }

            @Override
            public PositionProtos.Position getPos() {
                PositionProtos.Position position = this.pos_;
                return position == null ? PositionProtos.Position.getDefaultInstance() : position;
            }

            @Override
            public PositionProtos.PositionOrBuilder getPosOrBuilder() {
                PositionProtos.Position position = this.pos_;
                return position == null ? PositionProtos.Position.getDefaultInstance() : position;
            }

            @Override
            public Parser<CharacterBox> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int computeInt32Size;
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                if ((this.bitField0_ & 1) != 0) {
                    computeInt32Size = CodedOutputStream.computeInt32Size(1, this.glyphIndex_);
                } else {
                    computeInt32Size = 0;
                }
                if ((this.bitField0_ & 2) != 0) {
                    computeInt32Size += CodedOutputStream.computeMessageSize(2, getPos());
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeInt32Size += CodedOutputStream.computeMessageSize(3, getDim());
                }
                if ((this.bitField0_ & 8) != 0) {
                    computeInt32Size += GeneratedMessageV3.computeStringSize(4, this.character_);
                }
                int serializedSize = this.unknownFields.getSerializedSize() + computeInt32Size;
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            @Override
            public boolean hasCharacter() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasDim() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasGlyphIndex() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasPos() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = getDescriptor().hashCode() + 779;
                if (hasGlyphIndex()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + getGlyphIndex();
                }
                if (hasPos()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + getPos().hashCode();
                }
                if (hasDim()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 3, 53) + getDim().hashCode();
                }
                if (hasCharacter()) {
                    hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 4, 53) + getCharacter().hashCode();
                }
                int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hashCode2;
                return hashCode2;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PortionProtos.internal_static_com_zoho_shapes_Portion_CharacterBox_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(CharacterBox.class, Builder.class);
                return fieldAccessorTable;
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
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new CharacterBox();
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeInt32(1, this.glyphIndex_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeMessage(2, getPos());
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputStream.writeMessage(3, getDim());
                }
                if ((this.bitField0_ & 8) != 0) {
                    GeneratedMessageV3.writeString(codedOutputStream, 4, this.character_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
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
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            private CharacterBox(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            public static CharacterBox parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (CharacterBox) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static CharacterBox parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            private CharacterBox() {
                this.memoizedIsInitialized = (byte) -1;
                this.character_ = "";
            }

            public static CharacterBox parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr);
            }

            // Reads tagged fields until the end of input or an unknown field that ends the message.
            private CharacterBox(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistryLite);
                UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 8) {
                                this.bitField0_ |= 1;
                                this.glyphIndex_ = codedInputStream.readInt32();
                            } else if (readTag == 18) {
                                PositionProtos.Position.Builder builder = (this.bitField0_ & 2) != 0 ? this.pos_.toBuilder() : null;
                                PositionProtos.Position position = (PositionProtos.Position) codedInputStream.readMessage(PositionProtos.Position.parser(), extensionRegistryLite);
                                this.pos_ = position;
                                if (builder != null) {
                                    builder.mergeFrom(position);
                                    this.pos_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (readTag == 26) {
                                DimensionProtos.Dimension.Builder builder2 = (this.bitField0_ & 4) != 0 ? this.dim_.toBuilder() : null;
                                DimensionProtos.Dimension dimension = (DimensionProtos.Dimension) codedInputStream.readMessage(DimensionProtos.Dimension.parser(), extensionRegistryLite);
                                this.dim_ = dimension;
                                if (builder2 != null) {
                                    builder2.mergeFrom(dimension);
                                    this.dim_ = builder2.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            } else if (readTag == 34) {
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 8;
                                this.character_ = readStringRequireUtf8;
                            } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.unfinishedMessage = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                            invalidProtocolBufferException.unfinishedMessage = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFieldsBuilder.build_2();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFieldsBuilder.build_2();
                makeExtensionsImmutable();
            }

            public static CharacterBox parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (CharacterBox) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static CharacterBox parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            public static CharacterBox parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static CharacterBox parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bArr, extensionRegistryLite);
            }

            public static CharacterBox parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static CharacterBox parseFrom(InputStream inputStream) throws IOException {
                return (CharacterBox) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static CharacterBox parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (CharacterBox) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static CharacterBox parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (CharacterBox) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static CharacterBox parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (CharacterBox) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }
        }

        public interface CharacterBoxOrBuilder extends MessageOrBuilder {
            List findInitializationErrors();

            @Override
            Map getAllFields();

            String getCharacter();

            ByteString getCharacterBytes();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            DimensionProtos.Dimension getDim();

            DimensionProtos.DimensionOrBuilder getDimOrBuilder();

            @Override
            Object getField(Descriptors.FieldDescriptor fieldDescriptor);

            int getGlyphIndex();

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

            PositionProtos.Position getPos();

            PositionProtos.PositionOrBuilder getPosOrBuilder();

            Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

            @Override
            UnknownFieldSet getUnknownFields();

            boolean hasCharacter();

            boolean hasDim();

            @Override
            boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

            boolean hasGlyphIndex();

            boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

            boolean hasPos();

            @Override
            boolean isInitialized();
        }

        public enum PortionType implements ProtocolMessageEnum {
            FIELD(0),
            LINEBREAK(1),
            UNRECOGNIZED(-1);

            public static final int FIELD_VALUE = 0;
            public static final int LINEBREAK_VALUE = 1;
            private static final Internal.EnumLiteMap<PortionType> internalValueMap = new Internal.EnumLiteMap<PortionType>() {
                @Override
                public PortionType findValueByNumber(int i) {
                    return PortionType.forNumber(i);
                }
            };
            private static final PortionType[] VALUES = values();
            private final int value;

            PortionType(int i) {
                this.value = i;
            }

            public static PortionType forNumber(int i) {
                if (i == 0) {
                    return FIELD;
                }
                if (i != 1) {
                    return null;
                }
                return LINEBREAK;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) Portion.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<PortionType> internalGetValueMap() {
                return internalValueMap;
            }

            @Deprecated
            public static PortionType valueOf(int i) {
                return forNumber(i);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this != UNRECOGNIZED) {
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }

            public static PortionType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.type == getDescriptor()) {
                    return enumValueDescriptor.index == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.index];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Portion)) {
                return super.equals(obj);
            }
            Portion portion = (Portion) obj;
            if (hasT() != portion.hasT()) {
                return false;
            }
            if ((hasT() && !getT().equals(portion.getT())) || hasType() != portion.hasType()) {
                return false;
            }
            if ((hasType() && this.type_ != portion.type_) || hasField() != portion.hasField()) {
                return false;
            }
            if ((hasField() && !getField().equals(portion.getField())) || hasProps() != portion.hasProps()) {
                return false;
            }
            if ((!hasProps() || getProps().equals(portion.getProps())) && getChBoxesList().equals(portion.getChBoxesList()) && hasId() == portion.hasId()) {
                return (!hasId() || getId().equals(portion.getId())) && this.unknownFields.equals(portion.unknownFields);
            }
            return false;
        }

        public static Portion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PortionProtos.internal_static_com_zoho_shapes_Portion_descriptor;
        }

        public static Parser<Portion> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Portion portion) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(portion);
        }

        @Override
        public CharacterBox getChBoxes(int i) {
            return this.chBoxes_.get(i);
        }

        @Override
        public int getChBoxesCount() {
            return this.chBoxes_.size();
        }

        @Override
        public List<CharacterBox> getChBoxesList() {
            return this.chBoxes_;
        }

        @Override
        public CharacterBoxOrBuilder getChBoxesOrBuilder(int i) {
            return this.chBoxes_.get(i);
        }

        @Override
        public List<? extends CharacterBoxOrBuilder> getChBoxesOrBuilderList() {
            return this.chBoxes_;
        }

        @Override
        public TextFieldProtos.TextField getField() {
            TextFieldProtos.TextField textField = this.field_;
            return textField == null ? TextFieldProtos.TextField.getDefaultInstance() : textField;
        }

        @Override
        public TextFieldProtos.TextFieldOrBuilder getFieldOrBuilder() {
            TextFieldProtos.TextField textField = this.field_;
            return textField == null ? TextFieldProtos.TextField.getDefaultInstance() : textField;
        }

        @Override
        public String getId() {
            Object obj = this.id_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.id_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getIdBytes() {
            Object obj = this.id_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public PortionPropsProtos.PortionProps getProps() {
            PortionPropsProtos.PortionProps portionProps = this.props_;
            return portionProps == null ? PortionPropsProtos.PortionProps.getDefaultInstance() : portionProps;
        }

        @Override
        public PortionPropsProtos.PortionPropsOrBuilder getPropsOrBuilder() {
            PortionPropsProtos.PortionProps portionProps = this.props_;
            return portionProps == null ? PortionPropsProtos.PortionProps.getDefaultInstance() : portionProps;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = (this.bitField0_ & 1) != 0 ? GeneratedMessageV3.computeStringSize(1, this.t_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeStringSize += CodedOutputStream.computeEnumSize(2, this.type_);
            }
            if ((this.bitField0_ & 4) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(3, getField());
            }
            if ((this.bitField0_ & 8) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(4, getProps());
            }
            for (int i2 = 0; i2 < this.chBoxes_.size(); i2++) {
                computeStringSize += CodedOutputStream.computeMessageSize(5, this.chBoxes_.get(i2));
            }
            if ((this.bitField0_ & 16) != 0) {
                computeStringSize += GeneratedMessageV3.computeStringSize(6, this.id_);
            }
            int serializedSize = this.unknownFields.getSerializedSize() + computeStringSize;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public String getT() {
            Object obj = this.t_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.t_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getTBytes() {
            Object obj = this.t_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.t_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public PortionType getType() {
            PortionType valueOf = PortionType.valueOf(this.type_);
            return valueOf == null ? PortionType.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasField() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasProps() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasT() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasT()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 1, 53) + getT().hashCode();
            }
            if (hasType()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 2, 53) + this.type_;
            }
            if (hasField()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 3, 53) + getField().hashCode();
            }
            if (hasProps()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 4, 53) + getProps().hashCode();
            }
            if (getChBoxesCount() > 0) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 5, 53) + getChBoxesList().hashCode();
            }
            if (hasId()) {
                hashCode = ArcMotion$$ExternalSyntheticOutline0.m$3(hashCode, 37, 6, 53) + getId().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PortionProtos.internal_static_com_zoho_shapes_Portion_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(Portion.class, Builder.class);
            return fieldAccessorTable;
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
            if (!hasProps() || getProps().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Portion();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.t_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeInt32(2, this.type_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getField());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(4, getProps());
            }
            for (int i = 0; i < this.chBoxes_.size(); i++) {
                codedOutputStream.writeMessage(5, this.chBoxes_.get(i));
            }
            if ((this.bitField0_ & 16) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 6, this.id_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public Portion getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        private Portion(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Portion parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Portion) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Portion parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        private Portion() {
            this.memoizedIsInitialized = (byte) -1;
            this.t_ = "";
            this.type_ = 0;
            this.chBoxes_ = Collections.emptyList();
            this.id_ = "";
        }

        public static Portion parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        // Reads tagged fields until the end of input or an unknown field that ends the message.
        private Portion(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet defaultInstance = UnknownFieldSet.defaultInstance;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
            int i = 0;
            boolean z = false;
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            String readStringRequireUtf82 = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 1;
                            this.t_ = readStringRequireUtf82;
                        } else if (readTag == 16) {
                            int readEnum = codedInputStream.readEnum();
                            this.bitField0_ |= 2;
                            this.type_ = readEnum;
                        } else if (readTag == 26) {
                            TextFieldProtos.TextField.Builder builder = (this.bitField0_ & 4) != 0 ? this.field_.toBuilder() : null;
                            TextFieldProtos.TextField textField = (TextFieldProtos.TextField) codedInputStream.readMessage(TextFieldProtos.TextField.parser(), extensionRegistryLite);
                            this.field_ = textField;
                            if (builder != null) {
                                builder.mergeFrom(textField);
                                this.field_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        } else if (readTag == 34) {
                            PortionPropsProtos.PortionProps.Builder builder2 = (this.bitField0_ & 8) != 0 ? this.props_.toBuilder() : null;
                            PortionPropsProtos.PortionProps portionProps = (PortionPropsProtos.PortionProps) codedInputStream.readMessage(PortionPropsProtos.PortionProps.parser(), extensionRegistryLite);
                            this.props_ = portionProps;
                            if (builder2 != null) {
                                builder2.mergeFrom(portionProps);
                                this.props_ = builder2.buildPartial();
                            }
                            this.bitField0_ |= 8;
                        } else if (readTag == 42) {
                            if ((i & 16) == 0) {
                                this.chBoxes_ = new ArrayList<>();
                                i |= 16;
                            }
                            this.chBoxes_.add((CharacterBox) codedInputStream.readMessage(CharacterBox.parser(), extensionRegistryLite));
                        } else if (readTag == 50) {
                            String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                            this.bitField0_ |= 16;
                            this.id_ = readStringRequireUtf8;
                        } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    if ((i & 16) != 0) {
                        this.chBoxes_ = Collections.unmodifiableList(this.chBoxes_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((i & 16) != 0) {
                this.chBoxes_ = Collections.unmodifiableList(this.chBoxes_);
            }
            this.unknownFields = unknownFieldsBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static Portion parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Portion) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Portion parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Portion parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Portion parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static Portion parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Portion parseFrom(InputStream inputStream) throws IOException {
            return (Portion) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Portion parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Portion) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Portion parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Portion) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Portion parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Portion) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Parser<Portion> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PortionOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> chBoxesBuilder_;
            private List<CharacterBox> chBoxes_;
            private SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> fieldBuilder_;
            private TextFieldProtos.TextField field_;
            private Object id_;
            private SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> propsBuilder_;
            private PortionPropsProtos.PortionProps props_;
            private Object t_;
            private int type_;

            private void ensureChBoxesIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.chBoxes_ = new ArrayList<>(this.chBoxes_);
                    this.bitField0_ |= 16;
                }
            }

            private RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> getChBoxesFieldBuilder() {
                if (this.chBoxesBuilder_ == null) {
                    this.chBoxesBuilder_ = new RepeatedFieldBuilderV3<>(this.chBoxes_, (this.bitField0_ & 16) != 0, getParentForChildren(), isClean());
                    this.chBoxes_ = null;
                }
                return this.chBoxesBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PortionProtos.internal_static_com_zoho_shapes_Portion_descriptor;
            }

            private SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> getFieldFieldBuilder() {
                if (this.fieldBuilder_ == null) {
                    this.fieldBuilder_ = new SingleFieldBuilderV3<>(getField(), getParentForChildren(), isClean());
                    this.field_ = null;
                }
                return this.fieldBuilder_;
            }

            private SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new SingleFieldBuilderV3<>(getProps(), getParentForChildren(), isClean());
                    this.props_ = null;
                }
                return this.propsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFieldFieldBuilder();
                    getPropsFieldBuilder();
                    getChBoxesFieldBuilder();
                }
            }

            public Builder addAllChBoxes(Iterable<? extends CharacterBox> iterable) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChBoxesIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.chBoxes_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages$1(iterable);
                }
                return this;
            }

            public Builder addChBoxes(CharacterBox characterBox) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(characterBox);
                    ensureChBoxesIsMutable();
                    this.chBoxes_.add(characterBox);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(characterBox);
                }
                return this;
            }

            public CharacterBox.Builder addChBoxesBuilder() {
                return (CharacterBox.Builder) getChBoxesFieldBuilder().addBuilder(CharacterBox.getDefaultInstance());
            }

            public Builder clearChBoxes() {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.chBoxes_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -33;
                this.id_ = Portion.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder clearProps() {
                SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clearT() {
                this.bitField0_ &= -2;
                this.t_ = Portion.getDefaultInstance().getT();
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -3;
                this.type_ = 0;
                onChanged();
                return this;
            }

            @Override
            public CharacterBox getChBoxes(int i) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.chBoxes_.get(i);
                }
                return (CharacterBox) repeatedFieldBuilderV3.getMessage(i, false);
            }

            public CharacterBox.Builder getChBoxesBuilder(int i) {
                return (CharacterBox.Builder) getChBoxesFieldBuilder().getBuilder(i);
            }

            public List<CharacterBox.Builder> getChBoxesBuilderList() {
                return getChBoxesFieldBuilder().getBuilderList();
            }

            @Override
            public int getChBoxesCount() {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.chBoxes_.size();
                }
                return repeatedFieldBuilderV3.messages.size();
            }

            @Override
            public List<CharacterBox> getChBoxesList() {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.chBoxes_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public CharacterBoxOrBuilder getChBoxesOrBuilder(int i) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.chBoxes_.get(i);
                }
                return (CharacterBoxOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends CharacterBoxOrBuilder> getChBoxesOrBuilderList() {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.chBoxes_);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PortionProtos.internal_static_com_zoho_shapes_Portion_descriptor;
            }

            @Override
            public TextFieldProtos.TextField getField() {
                SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TextFieldProtos.TextField textField = this.field_;
                    return textField == null ? TextFieldProtos.TextField.getDefaultInstance() : textField;
                }
                return (TextFieldProtos.TextField) singleFieldBuilderV3.getMessage$1();
            }

            public TextFieldProtos.TextField.Builder getFieldBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (TextFieldProtos.TextField.Builder) getFieldFieldBuilder().getBuilder();
            }

            @Override
            public TextFieldProtos.TextFieldOrBuilder getFieldOrBuilder() {
                SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (TextFieldProtos.TextFieldOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                TextFieldProtos.TextField textField = this.field_;
                return textField == null ? TextFieldProtos.TextField.getDefaultInstance() : textField;
            }

            @Override
            public String getId() {
                Object obj = this.id_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.id_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getIdBytes() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.id_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            @Override
            public PortionPropsProtos.PortionProps getProps() {
                SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PortionPropsProtos.PortionProps portionProps = this.props_;
                    return portionProps == null ? PortionPropsProtos.PortionProps.getDefaultInstance() : portionProps;
                }
                return (PortionPropsProtos.PortionProps) singleFieldBuilderV3.getMessage$1();
            }

            public PortionPropsProtos.PortionProps.Builder getPropsBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return (PortionPropsProtos.PortionProps.Builder) getPropsFieldBuilder().getBuilder();
            }

            @Override
            public PortionPropsProtos.PortionPropsOrBuilder getPropsOrBuilder() {
                SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PortionPropsProtos.PortionPropsOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                PortionPropsProtos.PortionProps portionProps = this.props_;
                return portionProps == null ? PortionPropsProtos.PortionProps.getDefaultInstance() : portionProps;
            }

            @Override
            public String getT() {
                Object obj = this.t_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.t_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getTBytes() {
                Object obj = this.t_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.t_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            @Override
            public PortionType getType() {
                PortionType valueOf = PortionType.valueOf(this.type_);
                return valueOf == null ? PortionType.UNRECOGNIZED : valueOf;
            }

            @Override
            public int getTypeValue() {
                return this.type_;
            }

            @Override
            public boolean hasField() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public boolean hasProps() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasT() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PortionProtos.internal_static_com_zoho_shapes_Portion_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(Portion.class, Builder.class);
                return fieldAccessorTable;
            }

            @Override
            public final boolean isInitialized() {
                return !hasProps() || getProps().isInitialized();
            }

            public Builder mergeField(TextFieldProtos.TextField textField) {
                SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TextFieldProtos.TextField textField2 = this.field_;
                    if ((this.bitField0_ & 4) == 0 || textField2 == null || textField2 == TextFieldProtos.TextField.getDefaultInstance()) {
                        this.field_ = textField;
                    } else {
                        this.field_ = TextFieldProtos.TextField.newBuilder(this.field_).mergeFrom(textField).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(textField);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeProps(PortionPropsProtos.PortionProps portionProps) {
                SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PortionPropsProtos.PortionProps portionProps2 = this.props_;
                    if ((this.bitField0_ & 8) == 0 || portionProps2 == null || portionProps2 == PortionPropsProtos.PortionProps.getDefaultInstance()) {
                        this.props_ = portionProps;
                    } else {
                        this.props_ = PortionPropsProtos.PortionProps.newBuilder(this.props_).mergeFrom(portionProps).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(portionProps);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder removeChBoxes(int i) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChBoxesIsMutable();
                    this.chBoxes_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setChBoxes(int i, CharacterBox characterBox) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(characterBox);
                    ensureChBoxesIsMutable();
                    this.chBoxes_.set(i, characterBox);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, characterBox);
                }
                return this;
            }

            public Builder setId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 32;
                this.id_ = str;
                onChanged();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 32;
                this.id_ = byteString;
                onChanged();
                return this;
            }

            public Builder setProps(PortionPropsProtos.PortionProps portionProps) {
                SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(portionProps);
                    this.props_ = portionProps;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(portionProps);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setT(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 1;
                this.t_ = str;
                onChanged();
                return this;
            }

            public Builder setTBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.bitField0_ |= 1;
                this.t_ = byteString;
                onChanged();
                return this;
            }

            public Builder setType(PortionType portionType) {
                Objects.requireNonNull(portionType);
                this.bitField0_ |= 2;
                this.type_ = portionType.getNumber();
                onChanged();
                return this;
            }

            public Builder setTypeValue(int i) {
                this.bitField0_ |= 2;
                this.type_ = i;
                onChanged();
                return this;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            private Builder() {
                this.t_ = "";
                this.type_ = 0;
                this.chBoxes_ = Collections.emptyList();
                this.id_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Portion build() {
                Portion buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder clearField() {
                SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.field_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.t_ = "";
                int i = this.bitField0_;
                this.type_ = 0;
                this.bitField0_ = i & (-4);
                SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.field_ = null;
                } else {
                    singleFieldBuilderV3.clear$2();
                }
                this.bitField0_ &= -5;
                SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV32 = this.propsBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.props_ = null;
                } else {
                    singleFieldBuilderV32.clear$2();
                }
                this.bitField0_ &= -9;
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.chBoxes_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                this.id_ = "";
                this.bitField0_ &= -33;
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.t_ = "";
                this.type_ = 0;
                this.chBoxes_ = Collections.emptyList();
                this.id_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public Portion buildPartial() {
                Portion portion = new Portion(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 0 ? 1 : 0;
                portion.t_ = this.t_;
                if ((i & 2) != 0) {
                    i2 |= 2;
                }
                portion.type_ = this.type_;
                if ((i & 4) != 0) {
                    SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        portion.field_ = this.field_;
                    } else {
                        portion.field_ = (TextFieldProtos.TextField) singleFieldBuilderV3.build();
                    }
                    i2 |= 4;
                }
                if ((i & 8) != 0) {
                    SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV32 = this.propsBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        portion.props_ = this.props_;
                    } else {
                        portion.props_ = (PortionPropsProtos.PortionProps) singleFieldBuilderV32.build();
                    }
                    i2 |= 8;
                }
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 16) != 0) {
                        this.chBoxes_ = Collections.unmodifiableList(this.chBoxes_);
                        this.bitField0_ &= -17;
                    }
                    portion.chBoxes_ = this.chBoxes_;
                } else {
                    portion.chBoxes_ = repeatedFieldBuilderV3.build();
                }
                // The builder keeps id in bit 0x20, the message in bit 0x10
                if ((i & 32) != 0) {
                    i2 |= 16;
                }
                portion.id_ = this.id_;
                portion.bitField0_ = i2;
                onBuilt();
                return portion;
            }

            @Override
            public Portion getDefaultInstanceForType_2() {
                return Portion.getDefaultInstance();
            }

            public Builder setField(TextFieldProtos.TextField textField) {
                SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(textField);
                    this.field_ = textField;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(textField);
                }
                this.bitField0_ |= 4;
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setProps(PortionPropsProtos.PortionProps.Builder builder) {
                SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> singleFieldBuilderV3 = this.propsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.props_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeFrom(Portion portion) {
                if (portion == Portion.getDefaultInstance()) {
                    return this;
                }
                if (portion.hasT()) {
                    this.bitField0_ |= 1;
                    this.t_ = portion.t_;
                    onChanged();
                }
                if (portion.hasType()) {
                    setTypeValue(portion.getTypeValue());
                }
                if (portion.hasField()) {
                    mergeField(portion.getField());
                }
                if (portion.hasProps()) {
                    mergeProps(portion.getProps());
                }
                if (this.chBoxesBuilder_ == null) {
                    if (!portion.chBoxes_.isEmpty()) {
                        if (this.chBoxes_.isEmpty()) {
                            this.chBoxes_ = portion.chBoxes_;
                            this.bitField0_ &= -17;
                        } else {
                            ensureChBoxesIsMutable();
                            this.chBoxes_.addAll(portion.chBoxes_);
                        }
                        onChanged();
                    }
                } else if (!portion.chBoxes_.isEmpty()) {
                    if (!this.chBoxesBuilder_.messages.isEmpty()) {
                        this.chBoxesBuilder_.addAllMessages$1(portion.chBoxes_);
                    } else {
                        this.chBoxesBuilder_.parent = null;
                        this.chBoxesBuilder_ = null;
                        this.chBoxes_ = portion.chBoxes_;
                        this.bitField0_ &= -17;
                        this.chBoxesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getChBoxesFieldBuilder() : null;
                    }
                }
                if (portion.hasId()) {
                    this.bitField0_ |= 32;
                    this.id_ = portion.id_;
                    onChanged();
                }
                mergeUnknownFields(portion.unknownFields);
                onChanged();
                return this;
            }

            public Builder setField(TextFieldProtos.TextField.Builder builder) {
                SingleFieldBuilderV3<TextFieldProtos.TextField, TextFieldProtos.TextField.Builder, TextFieldProtos.TextFieldOrBuilder> singleFieldBuilderV3 = this.fieldBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.field_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof Portion) {
                    return mergeFrom((Portion) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Portion portion;
                Portion portion2 = null;
                try {
                    try {
                        portion = (Portion) Portion.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        portion2 = (Portion) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (portion2 != null) {
                        mergeFrom(portion2);
                    }
                    throw th;
                }
                if (portion != null) {
                    mergeFrom(portion);
                }
                return this;
            }

            public Builder addChBoxes(CharacterBox.Builder builder) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChBoxesIsMutable();
                    this.chBoxes_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builder.build());
                }
                return this;
            }

            public CharacterBox.Builder addChBoxesBuilder(int i) {
                return (CharacterBox.Builder) getChBoxesFieldBuilder().addBuilder(i, CharacterBox.getDefaultInstance());
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder addChBoxes(int i, CharacterBox.Builder builder) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChBoxesIsMutable();
                    this.chBoxes_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addChBoxes(int i, CharacterBox characterBox) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    Objects.requireNonNull(characterBox);
                    ensureChBoxesIsMutable();
                    this.chBoxes_.add(i, characterBox);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(i, characterBox);
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder setChBoxes(int i, CharacterBox.Builder builder) {
                RepeatedFieldBuilderV3<CharacterBox, CharacterBox.Builder, CharacterBoxOrBuilder> repeatedFieldBuilderV3 = this.chBoxesBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChBoxesIsMutable();
                    this.chBoxes_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(i, builder.build());
                }
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Message.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFrom(codedInputStream, extensionRegistryLite);
            }
        }
    }

    public interface PortionOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Portion.CharacterBox getChBoxes(int i);

        int getChBoxesCount();

        List<Portion.CharacterBox> getChBoxesList();

        Portion.CharacterBoxOrBuilder getChBoxesOrBuilder(int i);

        List<? extends Portion.CharacterBoxOrBuilder> getChBoxesOrBuilderList();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        TextFieldProtos.TextField getField();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        TextFieldProtos.TextFieldOrBuilder getFieldOrBuilder();

        String getId();

        ByteString getIdBytes();

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        PortionPropsProtos.PortionProps getProps();

        PortionPropsProtos.PortionPropsOrBuilder getPropsOrBuilder();

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        String getT();

        ByteString getTBytes();

        Portion.PortionType getType();

        int getTypeValue();

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasField();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasId();

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        boolean hasProps();

        boolean hasT();

        boolean hasType();

        @Override
        boolean isInitialized();
    }
}
