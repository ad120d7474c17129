package com.zoho.shapes;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class TextAnimationCategoryProtos {
	private static Descriptors.FileDescriptor descriptor;

	static {
		String[] descriptorData = {"\n\"shapes/textanimationcategory.proto\u0012\u000fcom.zoho.shapes*R\n\u0015TextAnimationCategory\u0012\u000e\n\nPER_LETTER\u0010\u0000\u0012\f\n\bPER_WORD\u0010\u0001\u0012\f\n\bPER_LINE\u0010\u0002\u0012\r\n\tFULL_TEXT\u0010\u0003B.\n\u000fcom.zoho.shapesB\u001bTextAnimationCategoryProtosb\u0006proto3"};
		descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] {});
	}

	private TextAnimationCategoryProtos() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Protobuf enum {@code com.zoho.shapes.TextAnimationCategory}
	 */
	public enum TextAnimationCategory implements ProtocolMessageEnum {
		/**
		 * <code>PER_LETTER = 0;</code>
		 */
		PER_LETTER(0), /**
		 * <code>PER_WORD = 1;</code>
		 */
		PER_WORD(1), /**
		 * <code>PER_LINE = 2;</code>
		 */
		PER_LINE(2), /**
		 * <code>FULL_TEXT = 3;</code>
		 */
		FULL_TEXT(3),
		UNRECOGNIZED(-1),
		;

		/**
		 * <code>PER_LETTER = 0;</code>
		 */
		public static final int PER_LETTER_VALUE = 0;
		/**
		 * <code>PER_WORD = 1;</code>
		 */
		public static final int PER_WORD_VALUE = 1;
		/**
		 * <code>PER_LINE = 2;</code>
		 */
		public static final int PER_LINE_VALUE = 2;
		/**
		 * <code>FULL_TEXT = 3;</code>
		 */
		public static final int FULL_TEXT_VALUE = 3;

		private static final Internal.EnumLiteMap<TextAnimationCategory> internalValueMap = new Internal.EnumLiteMap<TextAnimationCategory>() {
			public TextAnimationCategory findValueByNumber(int number) {
				return TextAnimationCategory.forNumber(number);
			}
		};

		/**
		 * @param value The numeric wire value of the corresponding enum entry.
		 * @return The enum associated with the given numeric wire value.
		 * @deprecated Use {@link #forNumber(int)} instead.
		 */
		@Deprecated
		public static TextAnimationCategory valueOf(int value) {
			return forNumber(value);
		}

		/**
		 * @param value The numeric wire value of the corresponding enum entry.
		 * @return The enum associated with the given numeric wire value.
		 */
		public static TextAnimationCategory forNumber(int value) {
			switch (value) {
			case 0:
				return PER_LETTER;
			case 1:
				return PER_WORD;
			case 2:
				return PER_LINE;
			case 3:
				return FULL_TEXT;
			default:
				return null;
			}
		}

		public static Internal.EnumLiteMap<TextAnimationCategory> internalGetValueMap() {
			return internalValueMap;
		}

		public final Descriptors.EnumValueDescriptor getValueDescriptor() {
			if (this == UNRECOGNIZED) {
				throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
			}
			return getDescriptor().getValues().get(ordinal());
		}

		public final Descriptors.EnumDescriptor getDescriptorForType() {
			return getDescriptor();
		}

		public static final Descriptors.EnumDescriptor getDescriptor() {
			return TextAnimationCategoryProtos.getDescriptor().getEnumTypes().get(0);
		}

		private static final TextAnimationCategory[] VALUES = values();

		public static TextAnimationCategory valueOf(Descriptors.EnumValueDescriptor desc) {
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
			}
			if (desc.getIndex() == -1) {
				return UNRECOGNIZED;
			}
			return VALUES[desc.getIndex()];
		}

		public final int getNumber() {
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
			}
			return value;
		}

		private final int value;

		private TextAnimationCategory(int value) {
			this.value = value;
		}

		// @@protoc_insertion_point(enum_scope:com.zoho.shapes.TextAnimationCategory)
	}

}
