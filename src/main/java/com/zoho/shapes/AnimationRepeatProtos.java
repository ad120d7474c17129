package com.zoho.shapes;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class AnimationRepeatProtos {
	private static Descriptors.FileDescriptor descriptor;
	private static final Descriptors.Descriptor internal_static_com_zoho_shapes_AnimationRepeat_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_AnimationRepeat_fieldAccessorTable;

	static {
		String[] descriptorData = new String[]{"\n\u001cshapes/animationrepeat.proto\u0012\u000fcom.zoho.shapes\u001a\u001ccommon/protoextensions.proto\"\u00db\u0001\n\u000fAnimationRepeat\u0012O\n\u0004type\u0018\u0001 \u0001(\u000e24.com.zoho.shapes.AnimationRepeat.AnimationRepeatTypeB\u0006\u00ca\u00c6'\u0002\b\u0001H\0\u0088\u0001\u0001\u0012\u0018\n\u000brepeatCount\u0018\u0002 \u0001(\u0005H\u0001\u0088\u0001\u0001\"D\n\u0013AnimationRepeatType\u0012\r\n\tNEXTCLICK\u0010\0\u0012\r\n\tNEXTSLIDE\u0010\u0001\u0012\u000f\n\u000bREPEATCOUNT\u0010\u0002B\u0007\n\u0005_typeB\u000e\n\f_repeatCountB(\n\u000fcom.zoho.shapesB\u0015AnimationRepeatProtosb\u0006proto3"};
		descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{ProtoExtensionsProtos.getDescriptor()});
		internal_static_com_zoho_shapes_AnimationRepeat_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
		internal_static_com_zoho_shapes_AnimationRepeat_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_AnimationRepeat_descriptor, new String[]{"Type", "RepeatCount", "Type", "RepeatCount"});
		ExtensionRegistry registry = ExtensionRegistry.newInstance();
		registry.add(ProtoExtensionsProtos.customOptions);
		Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
		ProtoExtensionsProtos.getDescriptor();
	}

	private AnimationRepeatProtos() {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static final class AnimationRepeat extends GeneratedMessageV3 implements AnimationRepeatOrBuilder {
		public static final int REPEATCOUNT_FIELD_NUMBER = 2;
		public static final int TYPE_FIELD_NUMBER = 1;
		private static final long serialVersionUID = 0L;
		private static final AnimationRepeat DEFAULT_INSTANCE = new AnimationRepeat();
		private static final Parser<AnimationRepeat> PARSER = new AbstractParser<AnimationRepeat>() {
			public AnimationRepeat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new AnimationRepeat(input, extensionRegistry);
			}
		};
		private byte memoizedIsInitialized;
		private int type_;
		private int bitField0_;
		private int repeatCount_;

		private AnimationRepeat(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			extensionRegistry.getClass();
			UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.Builder._access$000();
			boolean done = false;

			try {
				while (!done) {
					try {
						int tag = input.readTag();
						// tag 8 is field 1 (type), tag 16 is field 2 (repeatCount)
						if (tag == 0) {
							done = true;
						} else if (tag == 8) {
							int rawValue = input.readEnum();
							this.bitField0_ |= 1;
							this.type_ = rawValue;
						} else if (tag == 16) {
							this.bitField0_ |= 2;
							this.repeatCount_ = input.readInt32();
						} else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
							done = true;
						}
					} catch (InvalidProtocolBufferException e) {
						e.unfinishedMessage = this;
						throw e;
					} catch (IOException e) {
						InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
						wrapped.unfinishedMessage = this;
						throw wrapped;
					}
				}
			} finally {
				this.unknownFields = unknownFieldsBuilder.build_2();
				this.makeExtensionsImmutable();
			}

		}

		private AnimationRepeat(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
			this.memoizedIsInitialized = -1;
		}

		private AnimationRepeat() {
			this.memoizedIsInitialized = -1;
			this.type_ = 0;
		}

		public static boolean access$400() {
			return GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		public static AnimationRepeat getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return AnimationRepeatProtos.internal_static_com_zoho_shapes_AnimationRepeat_descriptor;
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(AnimationRepeat prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static AnimationRepeat parseDelimitedFrom(InputStream input) throws IOException {
			return (AnimationRepeat) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		public static AnimationRepeat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return (AnimationRepeat) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		public static AnimationRepeat parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return (AnimationRepeat) PARSER.parseFrom(data);
		}

		public static AnimationRepeat parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (AnimationRepeat) PARSER.parseFrom(data, extensionRegistry);
		}

		public static AnimationRepeat parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return (AnimationRepeat) PARSER.parseFrom(data);
		}

		public static AnimationRepeat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (AnimationRepeat) PARSER.parseFrom(data, extensionRegistry);
		}

		public static AnimationRepeat parseFrom(CodedInputStream input) throws IOException {
			return (AnimationRepeat) GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static AnimationRepeat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return (AnimationRepeat) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static AnimationRepeat parseFrom(InputStream input) throws IOException {
			return (AnimationRepeat) GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static AnimationRepeat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return (AnimationRepeat) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static AnimationRepeat parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (AnimationRepeat) PARSER.parseFrom(data);
		}

		public static AnimationRepeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (AnimationRepeat) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Parser<AnimationRepeat> parser() {
			return PARSER;
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			} else if (!(obj instanceof AnimationRepeat)) {
				return super.equals(obj);
			} else {
				AnimationRepeat other = (AnimationRepeat) obj;
				if (this.hasType() != other.hasType()) {
					return false;
				} else {
					if (this.hasType() && this.type_ != other.type_) {
						return false;
					}

					if (this.hasRepeatCount() != other.hasRepeatCount()) {
						return false;
					} else {
						if (this.hasRepeatCount() && this.getRepeatCount() != other.getRepeatCount()) {
							return false;
						}

						if (!this.unknownFields.equals(other.unknownFields)) {
							return false;
						} else {
							return true;
						}
					}
				}
			}
		}

		public MessageLite getDefaultInstanceForType() {
			return this.getDefaultInstanceForType_2();
		}

		public AnimationRepeat getDefaultInstanceForType_2() {
			return DEFAULT_INSTANCE;
		}

		public Parser<AnimationRepeat> getParserForType() {
			return PARSER;
		}

		public int getRepeatCount() {
			return this.repeatCount_;
		}

		public int getSerializedSize() {
			int size = this.memoizedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) != 0) {
					size = CodedOutputStream.computeEnumSize(1, this.type_) + 0;
				}

				int total = size;
				if ((this.bitField0_ & 2) != 0) {
					total = size + CodedOutputStream.computeInt32Size(2, this.repeatCount_);
				}

				total += this.unknownFields.getSerializedSize();
				this.memoizedSize = total;
				return total;
			}
		}

		public AnimationRepeatType getType() {
			AnimationRepeatType result = AnimationRepeatType.valueOf(this.type_);
			return result == null ? AnimationRepeatType.UNRECOGNIZED : result;
		}

		public int getTypeValue() {
			return this.type_;
		}

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public boolean hasRepeatCount() {
			return (this.bitField0_ & 2) != 0;
		}

		public boolean hasType() {
			return (this.bitField0_ & 1) != 0;
		}

		public int hashCode() {
			int hash = this.memoizedHashCode;
			if (hash != 0) {
				return hash;
			} else {
				hash = this.getDescriptor().hashCode() + 779;
				if (this.hasType()) {
					hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + this.type_;
				}

				int combined = hash;
				if (this.hasRepeatCount()) {
					combined = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + this.getRepeatCount();
				}

				hash = combined * 29 + this.unknownFields.hashCode();
				this.memoizedHashCode = hash;
				return hash;
			}
		}

		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			GeneratedMessageV3.FieldAccessorTable table = AnimationRepeatProtos.internal_static_com_zoho_shapes_AnimationRepeat_fieldAccessorTable;
			table.ensureFieldAccessorsInitialized(AnimationRepeat.class, Builder.class);
			return table;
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

		public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new AnimationRepeat();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent);
		}

		public MessageLite.Builder newBuilderForType_2() {
			return this.newBuilderForType();
		}

		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
		}

		public MessageLite.Builder toBuilder_2() {
			return this.toBuilder();
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			if ((this.bitField0_ & 1) != 0) {
				output.writeInt32(1, this.type_);
			}

			if ((this.bitField0_ & 2) != 0) {
				output.writeInt32(2, this.repeatCount_);
			}

			this.unknownFields.writeTo(output);
		}

		public enum AnimationRepeatType implements ProtocolMessageEnum {
			NEXTCLICK(0),
			NEXTSLIDE(1),
			REPEATCOUNT(2),
			UNRECOGNIZED(-1);

			public static final int NEXTCLICK_VALUE = 0;
			public static final int NEXTSLIDE_VALUE = 1;
			public static final int REPEATCOUNT_VALUE = 2;
			private static final Internal.EnumLiteMap<AnimationRepeatType> internalValueMap = new Internal.EnumLiteMap<AnimationRepeatType>() {
				public AnimationRepeatType findValueByNumber(int number) {
					return AnimationRepeatType.forNumber(number);
				}
			};
			private static final AnimationRepeatType[] VALUES = values();
			private final int value;

			AnimationRepeatType(int value) {
				this.value = value;
			}

			public static AnimationRepeatType forNumber(int number) {
				if (number != 0) {
					if (number != 1) {
						return number != 2 ? null : REPEATCOUNT;
					} else {
						return NEXTSLIDE;
					}
				} else {
					return NEXTCLICK;
				}
			}

			public static final Descriptors.EnumDescriptor getDescriptor() {
				return (Descriptors.EnumDescriptor) AnimationRepeat.getDescriptor().getEnumTypes().get(0);
			}

			public static Internal.EnumLiteMap<AnimationRepeatType> internalGetValueMap() {
				return internalValueMap;
			}

			@Deprecated
			public static AnimationRepeatType valueOf(int number) {
				return forNumber(number);
			}

			public static AnimationRepeatType valueOf(Descriptors.EnumValueDescriptor valueDescriptor) {
				if (valueDescriptor.type != getDescriptor()) {
					throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
				} else {
					int index = valueDescriptor.index;
					return index == -1 ? UNRECOGNIZED : VALUES[index];
				}
			}

			public final Descriptors.EnumDescriptor getDescriptorForType() {
				return getDescriptor();
			}

			public final int getNumber() {
				if (this != UNRECOGNIZED) {
					return this.value;
				} else {
					throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
				}
			}

			public final Descriptors.EnumValueDescriptor getValueDescriptor() {
				if (this == UNRECOGNIZED) {
					throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
				} else {
					return (Descriptors.EnumValueDescriptor) this.getDescriptor().getValues().get(this.ordinal());
				}
			}
		}

		public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements AnimationRepeatOrBuilder {
			private int bitField0_;
			private int repeatCount_;
			private int type_ = 0;

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				this.maybeForceBuilderInitialization();
			}

			public static final Descriptors.Descriptor getDescriptor() {
				return AnimationRepeatProtos.internal_static_com_zoho_shapes_AnimationRepeat_descriptor;
			}

			private void maybeForceBuilderInitialization() {
				AnimationRepeat.access$400();
			}

			public Builder clear() {
				super.clear();
				this.type_ = 0;
				this.bitField0_ &= -2;
				this.repeatCount_ = 0;
				this.bitField0_ &= -3;
				return this;
			}

			public MessageLite.Builder clear_2() {
				return this.clear();
			}

			public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
				return (Builder) super.clearOneof(oneof);
			}

			public Builder clearRepeatCount() {
				this.bitField0_ &= -3;
				this.repeatCount_ = 0;
				this.onChanged();
				return this;
			}

			public Builder clearType() {
				this.bitField0_ &= -2;
				this.type_ = 0;
				this.onChanged();
				return this;
			}

			public Builder clone() {
				return (Builder) super.clone();
			}

			public MessageLite.Builder clone_2() {
				return this.clone();
			}

			public MessageLite getDefaultInstanceForType() {
				return this.getDefaultInstanceForType_2();
			}

			public AnimationRepeat getDefaultInstanceForType_2() {
				return AnimationRepeat.getDefaultInstance();
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return AnimationRepeatProtos.internal_static_com_zoho_shapes_AnimationRepeat_descriptor;
			}

			public int getRepeatCount() {
				return this.repeatCount_;
			}

			public AnimationRepeatType getType() {
				AnimationRepeatType result = AnimationRepeatType.valueOf(this.type_);
				return result == null ? AnimationRepeatType.UNRECOGNIZED : result;
			}

			public int getTypeValue() {
				return this.type_;
			}

			public boolean hasRepeatCount() {
				return (this.bitField0_ & 2) != 0;
			}

			public boolean hasType() {
				return (this.bitField0_ & 1) != 0;
			}

			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				GeneratedMessageV3.FieldAccessorTable table = AnimationRepeatProtos.internal_static_com_zoho_shapes_AnimationRepeat_fieldAccessorTable;
				table.ensureFieldAccessorsInitialized(AnimationRepeat.class, Builder.class);
				return table;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
				return (Builder) super.addRepeatedField(field, value);
			}

			public AnimationRepeat build() {
				AnimationRepeat result = this.buildPartial();
				if (result.isInitialized()) {
					return result;
				} else {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
			}

			public MessageLite build_2() {
				return this.build();
			}

			public AnimationRepeat buildPartial() {
				AnimationRepeat result = new AnimationRepeat(this);
				int fromBits = this.bitField0_;
				byte initialBits = 0;
				if ((fromBits & 1) != 0) {
					initialBits = (byte) 1;
				}

				result.type_ = this.type_;
				int toBits = initialBits;
				if ((fromBits & 2) != 0) {
					result.repeatCount_ = this.repeatCount_;
					toBits = initialBits | 2;
				}

				result.bitField0_ = toBits;
				this.onBuilt();
				return result;
			}

			public MessageLite buildPartial_2() {
				return this.buildPartial();
			}

			public Builder clearField(Descriptors.FieldDescriptor field) {
				return (Builder) super.clearField(field);
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof AnimationRepeat) {
					return this.mergeFrom((AnimationRepeat) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(AnimationRepeat other) {
				if (other == AnimationRepeat.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasType()) {
						this.setTypeValue(other.getTypeValue());
					}

					if (other.hasRepeatCount()) {
						this.setRepeatCount(other.getRepeatCount());
					}

					this.mergeUnknownFields(other.unknownFields);
					this.onChanged();
					return this;
				}
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				AnimationRepeat partial = null;

				try {
					AnimationRepeat parsed = (AnimationRepeat) AnimationRepeat.PARSER.parsePartialFrom(input, extensionRegistry);
					if (parsed != null) {
						this.mergeFrom(parsed);
					}

					return this;
				} catch (InvalidProtocolBufferException e) {
					partial = (AnimationRepeat) e.unfinishedMessage;
					throw e.unwrapIOException();
				} finally {
					// keep whatever was read before a parse failure
					if (partial != null) {
						this.mergeFrom(partial);
					}

				}
			}

			public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				return this.mergeFrom(input, extensionRegistry);
			}

			public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
				return (Builder) super.mergeUnknownFields(unknownFields);
			}

			public Builder setField(Descriptors.FieldDescriptor field, Object value) {
				return (Builder) super.setField(field, value);
			}

			public Builder setRepeatCount(int value) {
				this.bitField0_ |= 2;
				this.repeatCount_ = value;
				this.onChanged();
				return this;
			}

			public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
				return (Builder) super.setRepeatedField(field, index, value);
			}

			public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
				return (Builder) super.setUnknownFields(unknownFields);
			}

			public Builder setType(AnimationRepeatType value) {
				value.getClass();
				this.bitField0_ |= 1;
				this.type_ = value.getNumber();
				this.onChanged();
				return this;
			}

			public Builder setTypeValue(int value) {
				this.bitField0_ |= 1;
				this.type_ = value;
				this.onChanged();
				return this;
			}
		}
	}

	public interface AnimationRepeatOrBuilder extends MessageOrBuilder {
		List findInitializationErrors();

		Map getAllFields();

		Message getDefaultInstanceForType_2();

		MessageLite getDefaultInstanceForType();

		Descriptors.Descriptor getDescriptorForType();

		Object getField(Descriptors.FieldDescriptor field);

		String getInitializationErrorString();

		Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

		int getRepeatCount();

		Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

		int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

		AnimationRepeat.AnimationRepeatType getType();

		int getTypeValue();

		UnknownFieldSet getUnknownFields();

		boolean hasField(Descriptors.FieldDescriptor field);

		boolean hasOneof(Descriptors.OneofDescriptor oneof);

		boolean hasRepeatCount();

		boolean hasType();

		boolean isInitialized();
	}
}
