/*
 * Defines two protocol buffer message types, Project and its nested ProjectDetailMapping, each as
 * an immutable message class with a mutable Builder, a static PARSER and a shared
 * DEFAULT_INSTANCE. Incoming bytes go through a parseFrom overload to PARSER, whose private
 * constructor reads tags one at a time into fields and then freezes the repeated lists. Outgoing
 * data goes through writeTo, and getSerializedSize caches the length. Builders collect values
 * behind has-bits and copy-on-write lists, and buildPartial moves those values into a new message.
 * A Project carries repeated document id strings, an optional meta message and repeated mappings;
 * each mapping carries an optional zuid string, optional state and defaults messages, and repeated
 * sketch tools.
 */
package com.zoho.remoteboard;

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
import com.zoho.common.BaseMetaProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class that is never instantiated. All of its state is static and is assigned once, by the
 * static block at the bottom.
 */
public final class ProjectProtos {
	/**
	 * Per-message descriptors and reflection tables, assigned in the static block. The message and
	 * builder classes return them from getDescriptor, getDescriptorForType and
	 * internalGetFieldAccessorTable.
	 */
	private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_Project_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_remoteboard_Project_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_fieldAccessorTable;
	/**
	 * The file descriptor, built in the static block from the serialized data together with the
	 * descriptors of the four imported message files; getDescriptor returns it.
	 */
	private static Descriptors.FileDescriptor descriptor;

	private ProjectProtos() {
	}

	/**
	 * Read-only view of a Project that both the immutable message and its Builder implement, so
	 * reading code can take either one without building first.
	 */
	public static interface ProjectOrBuilder extends MessageOrBuilder {

		List<String> getDocumentIdsList();

		int getDocumentIdsCount();

		String getDocumentIds(int index);

		ByteString getDocumentIdsBytes(int index);

		boolean hasMeta();

		BaseMetaProtos.BaseMeta getMeta();

		BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

		List<Project.ProjectDetailMapping> getMappingsList();

		Project.ProjectDetailMapping getMappings(int index);

		int getMappingsCount();

		List<? extends Project.ProjectDetailMappingOrBuilder> getMappingsOrBuilderList();

		Project.ProjectDetailMappingOrBuilder getMappingsOrBuilder(int index);
	}

	/**
	 * Immutable message. Only its parsing constructor and Builder.buildPartial fill its fields,
	 * and nothing changes them afterwards, which is why isInitialized, getSerializedSize and
	 * hashCode can cache their results.
	 */
	public static final class Project extends GeneratedMessageV3 implements ProjectProtos.ProjectOrBuilder {

		private static final long serialVersionUID = 0L;

		/**
		 * Presence bits for the built message. Only bit 0x1 is used, for meta; the two repeated
		 * fields have no bit and count as present when they are non-empty.
		 */
		private int bitField0_;

		/**
		 * Field numbers on the wire. A length-delimited field's tag is its number times 8 plus 2,
		 * so fields 1, 2 and 3 arrive as tags 10, 18 and 26 in the parsing constructor.
		 */
		public static final int DOCUMENTIDS_FIELD_NUMBER = 1;
		private LazyStringList documentIds_;

		public static final int META_FIELD_NUMBER = 2;
		private BaseMetaProtos.BaseMeta meta_;

		public static final int MAPPINGS_FIELD_NUMBER = 3;
		private List<Project.ProjectDetailMapping> mappings_;

		/**
		 * Cached answer of isInitialized: -1 means not yet checked, 0 means a nested check failed,
		 * 1 means every check passed.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Nested message that pairs a zuid string with optional state and defaults messages and a
		 * repeated list of sketch tools. A Project holds any number of these in its mappings
		 * field.
		 */
		public static final class ProjectDetailMapping extends GeneratedMessageV3
				implements Project.ProjectDetailMappingOrBuilder {
			private static final long serialVersionUID = 0L;

			/**
			 * Presence bits: 0x1 for zuid, 0x2 for state, 0x4 for defaults. Presence is tracked
			 * for zuid too, so an explicitly set empty string still counts as present and is
			 * written out.
			 */
			private int bitField0_;

			public static final int ZUID_FIELD_NUMBER = 1;
			/**
			 * Holds either a String or a UTF-8 ByteString. getZuid and getZuidBytes convert
			 * between the two forms on demand and store the converted form back, so a repeated
			 * call skips the conversion.
			 */
			private volatile Object zuid_;

			public static final int STATE_FIELD_NUMBER = 2;
			/**
			 * Null until set. The getters substitute the type's default instance, so callers must
			 * use hasState rather than a null test to learn whether the field was sent.
			 */
			private ProjectStateProtos.ProjectState state_;

			public static final int DEFAULTS_FIELD_NUMBER = 3;
			private ProjectDefaultsProtos.ProjectDefaults defaults_;

			public static final int SKETCHTOOLS_FIELD_NUMBER = 4;
			private List<SketchToolProtos.SketchTool> sketchTools_;

			private byte memoizedIsInitialized = -1;

			/**
			 * Used only by Builder.buildPartial, which assigns every field and the presence bits
			 * right after this call.
			 */
			private ProjectDetailMapping(GeneratedMessageV3.Builder<?> builder) {
				super(builder);
			}

			/**
			 * Gives the empty state used by DEFAULT_INSTANCE and as the starting point of the
			 * parsing constructor: an empty zuid, null state and defaults, and a shared immutable
			 * empty list.
			 */
			private ProjectDetailMapping() {
				zuid_ = "";
				sketchTools_ = Collections.emptyList();
			}

			@SuppressWarnings("unused")
			public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
				return new Project.ProjectDetailMapping();
			}

			public final UnknownFieldSet getUnknownFields() {
				return unknownFields;
			}

			/**
			 * Parses one message from the stream tag by tag until end of input or an end-group
			 * tag, so fields may arrive in any order and may repeat.
			 */
			private ProjectDetailMapping(com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				this();
				// A null registry is rejected before any byte is read.
				if (extensionRegistry == null) {
					throw new NullPointerException();
				}
				// Local flag word. Bit 0x8 records that sketchTools_ has been swapped from the
				// shared empty list to a private ArrayList, which the finally block then wraps as
				// unmodifiable.
				int mutable_bitField0_ = 0;
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						// readTag returns 0 at end of input, which is the normal way the loop
						// ends.
						int tag = input.readTag();
						switch (tag) {
						case 0:
							done = true;
							break;
						default:
							// Unknown tags are copied into unknownFields so they survive a round
							// trip. A false return, which the library gives for an end-group tag,
							// stops the loop.
							if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								continue;
							}
							done = true;
							break;
						case 10:
							// Tag 10 is field 1 with wire type 2. readStringRequireUtf8 throws
							// InvalidProtocolBufferException on bytes that are not valid UTF-8
							// instead of storing them.
							String s = input.readStringRequireUtf8();
							bitField0_ |= 0x1;

							zuid_ = s;
							break;
						case 18:
							ProjectStateProtos.ProjectState.Builder subBuilder = null;
							// If state already appeared earlier in the same input, the new
							// occurrence is merged into the old one instead of replacing it. For
							// example, a first state with one field set and a second with another
							// field set yield a state with both fields set.
							if ((bitField0_ & 0x2) != 0) {
								subBuilder = state_.toBuilder();
							}
							state_ = ((ProjectStateProtos.ProjectState) input
									.readMessage(ProjectStateProtos.ProjectState.parser(), extensionRegistry));
							if (subBuilder != null) {
								subBuilder.mergeFrom(state_);
								state_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x2;
							break;
						case 26:
							ProjectDefaultsProtos.ProjectDefaults.Builder subBuilder_defaults = null;
							// Same merge rule as for state: a repeated defaults field is merged
							// over the earlier one through its builder, and buildPartial is used
							// so that no initialization check runs here.
							if ((bitField0_ & 0x4) != 0) {
								subBuilder_defaults = defaults_.toBuilder();
							}
							defaults_ = (ProjectDefaultsProtos.ProjectDefaults) input.readMessage(
									ProjectDefaultsProtos.ProjectDefaults.parser(), extensionRegistry);
							if (subBuilder_defaults != null) {
								subBuilder_defaults.mergeFrom(defaults_);
								defaults_ = subBuilder_defaults.buildPartial();
							}
							bitField0_ |= 0x4;
							break;
						case 34:
							// The first sketch tool replaces the shared empty list with a new
							// ArrayList; later tools are appended in wire order.
							if ((mutable_bitField0_ & 0x8) == 0) {
								sketchTools_ = new ArrayList();

								mutable_bitField0_ |= 8;
							}
							sketchTools_.add((SketchToolProtos.SketchTool) input
									.readMessage(SketchToolProtos.SketchTool.parser(), extensionRegistry));
						}

					}

				} catch (InvalidProtocolBufferException e) {
					// The partially filled message is attached to the exception, so
					// Builder.mergeFrom can still merge whatever was read before the failure.
					e.unfinishedMessage = this;
					throw e;
				} catch (IOException e) {
					// Any other I/O failure is wrapped, so callers of the parser see only
					// InvalidProtocolBufferException, again carrying the partial message.
					InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
					wrapped.unfinishedMessage = this;
					throw wrapped;
				} finally {
					// Runs on success and on failure alike, so even a partial message handed out
					// through the exception has an unmodifiable list and a built unknown-field
					// set.
					if ((mutable_bitField0_ & 0x8) != 0) {
						sketchTools_ = Collections.unmodifiableList(sketchTools_);
					}

					this.unknownFields = unknownFields.build_2();
					makeExtensionsImmutable();
				}

			}

			public static final Descriptors.Descriptor getDescriptor() {
				return ProjectProtos.internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_descriptor;
			}

			/**
			 * Binds the shared reflection table to this class and its Builder the first time it is
			 * requested; later calls find it already bound.
			 */
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				GeneratedMessageV3.FieldAccessorTable table = ProjectProtos.internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_fieldAccessorTable;
				table.ensureFieldAccessorsInitialized(Project.ProjectDetailMapping.class,
						Project.ProjectDetailMapping.Builder.class);
				return table;
			}

			public boolean hasZuid() {
				return (bitField0_ & 0x1) != 0;
			}

			/**
			 * After parsing, zuid_ is already a String. A ByteString appears only when a builder
			 * set it through setZuidBytes, and it is then decoded once and cached.
			 */
			public String getZuid() {
				Object ref = zuid_;
				if ((ref instanceof String)) {
					return (String) ref;
				}
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				zuid_ = s;
				return s;
			}

			/**
			 * Mirror of getZuid: a String is encoded to UTF-8 once, and the resulting ByteString
			 * replaces it in the field.
			 */
			public ByteString getZuidBytes() {
				Object ref = zuid_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					zuid_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public boolean hasState() {
				return (bitField0_ & 0x2) != 0;
			}

			/**
			 * Never returns null. With no state set it returns ProjectState's default instance.
			 */
			public ProjectStateProtos.ProjectState getState() {
				return state_ == null ? ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
			}

			public ProjectStateProtos.ProjectStateOrBuilder getStateOrBuilder() {
				return state_ == null ? ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
			}

			public boolean hasDefaults() {
				return (bitField0_ & 0x4) != 0;
			}

			public ProjectDefaultsProtos.ProjectDefaults getDefaults() {
				return defaults_ == null ? ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance() : defaults_;
			}

			public ProjectDefaultsProtos.ProjectDefaultsOrBuilder getDefaultsOrBuilder() {
				return defaults_ == null ? ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance() : defaults_;
			}

			/**
			 * Returns the stored list itself, with no copy. After parsing, that list is either the
			 * shared empty list or an unmodifiable wrapper.
			 */
			public List<SketchToolProtos.SketchTool> getSketchToolsList() {
				return sketchTools_;
			}

			public List<? extends SketchToolProtos.SketchToolOrBuilder> getSketchToolsOrBuilderList() {
				return sketchTools_;
			}

			public int getSketchToolsCount() {
				return sketchTools_.size();
			}

			public SketchToolProtos.SketchTool getSketchTools(int index) {
				return (SketchToolProtos.SketchTool) sketchTools_.get(index);
			}

			public SketchToolProtos.SketchToolOrBuilder getSketchToolsOrBuilder(int index) {
				return (SketchToolProtos.SketchToolOrBuilder) sketchTools_.get(index);
			}

			/**
			 * Checks only nested messages: defaults when present, and every sketch tool. Zuid and
			 * state add no check here. Because the message is immutable, the first answer is
			 * cached in memoizedIsInitialized.
			 */
			public final boolean isInitialized() {
				byte isInitialized = this.memoizedIsInitialized;
				if (isInitialized == 1)
					return true;
				if (isInitialized == 0) {
					return false;
				}
				if (hasDefaults()) {
					if (!getDefaults().isInitialized()) {
						memoizedIsInitialized = 0;
						return false;
					}
				}
				for (int i = 0; i < getSketchToolsCount(); i++) {
					if (!getSketchTools(i).isInitialized()) {
						memoizedIsInitialized = 0;
						return false;
					}
				}
				this.memoizedIsInitialized = 1;
				return true;
			}

			/**
			 * Writes the present fields in field-number order, each sketch tool as its own field-4
			 * entry, and then the unknown fields kept from parsing. zuid_ may be a String or a
			 * ByteString, and writeString accepts either.
			 */
			public void writeTo(CodedOutputStream output) throws IOException {
				if ((bitField0_ & 0x1) != 0) {
					GeneratedMessageV3.writeString(output, 1, zuid_);
				}
				if ((bitField0_ & 0x2) != 0) {
					output.writeMessage(2, getState());
				}
				if ((bitField0_ & 0x4) != 0) {
					output.writeMessage(3, getDefaults());
				}
				for (int i = 0; i < sketchTools_.size(); i++) {
					output.writeMessage(4, sketchTools_.get(i));
				}
				unknownFields.writeTo(output);
			}

			public int getSerializedSize() {
				// memoizedSize starts at -1. The first call sums the sizes and stores the total;
				// later calls return it unchanged.
				int size = memoizedSize;
				if (size != -1)
					return size;
				size = 0;
				if ((bitField0_ & 0x1) != 0) {
					// computeStringSize counts the tag, the length prefix and the UTF-8 bytes; for
					// a zuid of "abc" that is 1 + 1 + 3 = 5 bytes.
					size += GeneratedMessageV3.computeStringSize(1, zuid_);
				}
				if ((bitField0_ & 0x2) != 0) {
					size += CodedOutputStream.computeMessageSize(2, getState());
				}
				if ((bitField0_ & 0x4) != 0) {
					size += CodedOutputStream.computeMessageSize(3, getDefaults());
				}
				for (int i = 0; i < sketchTools_.size(); i++) {
					size += CodedOutputStream.computeMessageSize(4, sketchTools_.get(i));
				}
				size += unknownFields.getSerializedSize();
				memoizedSize = size;
				return size;
			}

			/**
			 * Compares presence before value, so an unset zuid and an explicitly set empty zuid
			 * are not equal. An object of any other type goes to the library's descriptor-based
			 * comparison.
			 */
			public boolean equals(final Object obj) {
				if (obj == this) {
					return true;
				}
				if (!(obj instanceof Project.ProjectDetailMapping)) {
					return super.equals(obj);
				}
				Project.ProjectDetailMapping other = (Project.ProjectDetailMapping) obj;

				if (hasZuid() != other.hasZuid()) {
					return false;
				}
				if (hasZuid()) {
					if (!getZuid().equals(other.getZuid()))
						return false;
				}
				if (hasState() != other.hasState()) {
					return false;
				}
				if (hasState()) {
					if (!getState().equals(other.getState()))
						return false;
				}
				if (hasDefaults() != other.hasDefaults()) {
					return false;
				}
				if (hasDefaults()) {
					if (!getDefaults().equals(other.getDefaults()))
						return false;
				}
				if (!getSketchToolsList().equals(other.getSketchToolsList())) {
					return false;
				}
				if (!unknownFields.equals(other.unknownFields))
					return false;
				return true;
			}

			/**
			 * A memoizedHashCode of 0 means not yet computed, so a hash that happens to come out
			 * as 0 is recomputed on every call. Each present field mixes in its field number
			 * before its value, so the same value in a different field gives a different hash.
			 */
			public int hashCode() {
				if (memoizedHashCode != 0) {
					return memoizedHashCode;
				}
				int hash = 41;
				hash = 19 * hash + getDescriptor().hashCode();
				if (hasZuid()) {
					hash = 37 * hash + 1;
					hash = 53 * hash + getZuid().hashCode();
				}
				if (hasState()) {
					hash = 37 * hash + 2;
					hash = 53 * hash + getState().hashCode();
				}
				if (hasDefaults()) {
					hash = 37 * hash + 3;
					hash = 53 * hash + getDefaults().hashCode();
				}
				// Repeated fields count as present only when non-empty, which matches equals,
				// where an empty list compares the same as an absent one.
				if (getSketchToolsCount() > 0) {
					hash = 37 * hash + 4;
					hash = 53 * hash + getSketchToolsList().hashCode();
				}
				hash = 29 * hash + this.unknownFields.hashCode();
				memoizedHashCode = hash;
				return hash;
			}

			/**
			 * Every parseFrom overload runs PARSER, which also throws if the result fails
			 * isInitialized. Buffer and byte inputs throw only InvalidProtocolBufferException;
			 * stream inputs may throw any IOException.
			 */
			public static Project.ProjectDetailMapping parseFrom(ByteBuffer data)
					throws InvalidProtocolBufferException {
				return (Project.ProjectDetailMapping) PARSER.parseFrom(data);
			}

			public static Project.ProjectDetailMapping parseFrom(ByteBuffer data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return (Project.ProjectDetailMapping) PARSER.parseFrom(data, extensionRegistry);
			}

			public static Project.ProjectDetailMapping parseFrom(ByteString data)
					throws InvalidProtocolBufferException {
				return (Project.ProjectDetailMapping) PARSER.parseFrom(data);
			}

			public static Project.ProjectDetailMapping parseFrom(ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return (Project.ProjectDetailMapping) PARSER.parseFrom(data, extensionRegistry);
			}

			public static Project.ProjectDetailMapping parseFrom(byte[] data) throws InvalidProtocolBufferException {
				return (Project.ProjectDetailMapping) PARSER.parseFrom(data);
			}

			public static Project.ProjectDetailMapping parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return (Project.ProjectDetailMapping) PARSER.parseFrom(data, extensionRegistry);
			}

			public static Project.ProjectDetailMapping parseFrom(InputStream input) throws IOException {
				return (Project.ProjectDetailMapping) GeneratedMessageV3.parseWithIOException(PARSER, input);
			}

			public static Project.ProjectDetailMapping parseFrom(InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
				return (Project.ProjectDetailMapping) GeneratedMessageV3.parseWithIOException(PARSER, input,
						extensionRegistry);
			}

			/**
			 * Reads a varint length prefix first and then exactly that many bytes, so several
			 * messages can be read one after another from the same stream.
			 */
			public static Project.ProjectDetailMapping parseDelimitedFrom(InputStream input) throws IOException {
				return (Project.ProjectDetailMapping) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
			}

			public static Project.ProjectDetailMapping parseDelimitedFrom(InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
				return (Project.ProjectDetailMapping) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
						extensionRegistry);
			}

			public static Project.ProjectDetailMapping parseFrom(CodedInputStream input) throws IOException {
				return (Project.ProjectDetailMapping) GeneratedMessageV3.parseWithIOException(PARSER, input);
			}

			public static Project.ProjectDetailMapping parseFrom(CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
				return (Project.ProjectDetailMapping) GeneratedMessageV3.parseWithIOException(PARSER, input,
						extensionRegistry);
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public MessageLite.Builder newBuilderForType_2() {
				return newBuilderForType();
			}

			/**
			 * Starts from DEFAULT_INSTANCE, whose toBuilder returns a fresh empty Builder without
			 * merging anything.
			 */
			public static Builder newBuilder() {
				return DEFAULT_INSTANCE.toBuilder();
			}

			public static Builder newBuilder(Project.ProjectDetailMapping prototype) {
				return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
			}

			/**
			 * A non-default message is copied into the new builder with mergeFrom. The builder at
			 * first shares the message's immutable lists and copies them only when first modified.
			 */
			public Builder toBuilder() {
				return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
			}

			public MessageLite.Builder toBuilder_2() {
				return toBuilder();
			}

			/**
			 * Used for nested editing. The parent is passed to the new builder so that its changes
			 * can be reported upward.
			 */
			public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}

			/**
			 * Mutable counterpart of ProjectDetailMapping. Each message-typed field lives either
			 * in its plain field or, once a nested builder has been requested, in its field
			 * builder, never in both.
			 */
			public static final class Builder extends GeneratedMessageV3.Builder<Builder>
					implements Project.ProjectDetailMappingOrBuilder {

				/**
				 * Builder bits: 0x1 zuid, 0x2 state, 0x4 defaults, and 0x8 meaning that
				 * sketchTools_ is a private ArrayList this builder may change in place.
				 */
				private int bitField0_;

				private Object zuid_ = "";

				private ProjectStateProtos.ProjectState state_ = null;
				/**
				 * While stateBuilder_ is null, state_ holds the value. getStateFieldBuilder moves
				 * the value into stateBuilder_ and sets state_ to null, and from then on every
				 * accessor goes through stateBuilder_.
				 */
				private SingleFieldBuilderV3<ProjectStateProtos.ProjectState, ProjectStateProtos.ProjectState.Builder, ProjectStateProtos.ProjectStateOrBuilder> stateBuilder_;

				private ProjectDefaultsProtos.ProjectDefaults defaults_ = null;
				private SingleFieldBuilderV3<ProjectDefaultsProtos.ProjectDefaults, ProjectDefaultsProtos.ProjectDefaults.Builder, ProjectDefaultsProtos.ProjectDefaultsOrBuilder> defaultsBuilder_;

				private List<SketchToolProtos.SketchTool> sketchTools_ = Collections.emptyList();
				/**
				 * Same two-mode scheme for the repeated field: sketchTools_ is used until
				 * getSketchToolsFieldBuilder creates this, after which sketchTools_ is null.
				 */
				private RepeatedFieldBuilderV3<SketchToolProtos.SketchTool, SketchToolProtos.SketchTool.Builder, SketchToolProtos.SketchToolOrBuilder> sketchToolsBuilder_;

				public static final Descriptors.Descriptor getDescriptor() {
					return ProjectProtos.internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_descriptor;
				}

				public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
					GeneratedMessageV3.FieldAccessorTable table = ProjectProtos.internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_fieldAccessorTable;
					table.ensureFieldAccessorsInitialized(Project.ProjectDetailMapping.class,
							Project.ProjectDetailMapping.Builder.class);
					return table;
				}

				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(GeneratedMessageV3.BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				/**
				 * When the library's alwaysUseFieldBuilders switch is on, all three field builders
				 * are created up front, so accessors go through them from the start.
				 */
				private void maybeForceBuilderInitialization() {
					if (GeneratedMessageV3.alwaysUseFieldBuilders) {
						getStateFieldBuilder();
						getDefaultsFieldBuilder();
						getSketchToolsFieldBuilder();
					}
				}

				/**
				 * Resets every field and bit. In field-builder mode the field builders are cleared
				 * rather than dropped, and they keep track of list ownership themselves, which is
				 * why bit 0x8 is cleared only in plain mode.
				 */
				public Builder clear() {
					super.clear();
					zuid_ = "";
					bitField0_ &= ~0x1;
					if (stateBuilder_ == null) {
						state_ = null;
					} else {
						stateBuilder_.clear$2();
					}
					bitField0_ &= ~0x2;
					if (defaultsBuilder_ == null) {
						defaults_ = null;
					} else {
						defaultsBuilder_.clear$2();
					}
					bitField0_ &= ~0x4;
					if (sketchToolsBuilder_ == null) {
						sketchTools_ = Collections.emptyList();
						bitField0_ &= ~0x8;
					} else {
						sketchToolsBuilder_.clear();
					}
					return this;
				}

				public MessageLite.Builder clear_2() {
					return clear();
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return ProjectProtos.internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_descriptor;
				}

				public MessageLite getDefaultInstanceForType() {
					return getDefaultInstanceForType_2();
				}

				public Project.ProjectDetailMapping getDefaultInstanceForType_2() {
					return Project.ProjectDetailMapping.getDefaultInstance();
				}

				/**
				 * Same as buildPartial, but throws an UninitializedMessageException when the
				 * nested defaults or any sketch tool fails its isInitialized check.
				 */
				public Project.ProjectDetailMapping build() {
					Project.ProjectDetailMapping result = buildPartial();
					if (!result.isInitialized()) {
						throw AbstractMessage.Builder.newUninitializedMessageException(result);
					}
					return result;
				}

				public MessageLite build_2() {
					return build();
				}

				/**
				 * Copies the builder into a new message. The has-bits carry over one to one, and
				 * nested field builders are built at this point, so a later edit to this builder
				 * does not reach the returned message.
				 */
				public Project.ProjectDetailMapping buildPartial() {
					Project.ProjectDetailMapping result = new Project.ProjectDetailMapping(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if ((from_bitField0_ & 0x1) != 0) {
						to_bitField0_ |= 0x1;
					}
					// zuid_ is copied even when it is unset. It then holds an empty string, which
					// only hasZuid tells apart from a real empty value.
					result.zuid_ = zuid_;
					if ((from_bitField0_ & 0x2) != 0) {
						if (stateBuilder_ == null)
							result.state_ = state_;
						else {
							result.state_ = ((ProjectStateProtos.ProjectState) stateBuilder_.build());
						}
						to_bitField0_ |= 0x2;
					}
					if ((from_bitField0_ & 0x4) != 0) {
						if (defaultsBuilder_ == null)
							result.defaults_ = defaults_;
						else {
							result.defaults_ = ((ProjectDefaultsProtos.ProjectDefaults) defaultsBuilder_.build());
						}
						to_bitField0_ |= 0x4;
					}
					if (sketchToolsBuilder_ == null) {
						// Freezes the list and clears bit 0x8 (-9 is ~0x8). The message and
						// builder now share one unmodifiable list, and the builder's next edit
						// copies it first.
						if ((bitField0_ & 0x8) != 0) {
							sketchTools_ = Collections.unmodifiableList(sketchTools_);
							bitField0_ &= -9;
						}
						result.sketchTools_ = sketchTools_;
					} else {
						result.sketchTools_ = sketchToolsBuilder_.build();
					}
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public MessageLite buildPartial_2() {
					return buildPartial();
				}

				public Builder clone() {
					return (Builder) super.clone();
				}

				public MessageLite.Builder clone_2() {
					return clone();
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

				/**
				 * A message of this exact type takes the typed path below; any other message is
				 * merged field by field through reflection in the superclass.
				 */
				public Builder mergeFrom(Message other) {
					if ((other instanceof Project.ProjectDetailMapping)) {
						return mergeFrom((Project.ProjectDetailMapping) other);
					}
					super.mergeFrom(other);
					return this;
				}

				/**
				 * Merge rules: a set zuid overwrites, state and defaults are merged recursively,
				 * and sketch tools are appended. For example, merging a message with two tools
				 * into a builder that holds one leaves three, in that order. Merging the default
				 * instance changes nothing.
				 */
				public Builder mergeFrom(Project.ProjectDetailMapping other) {
					if (other == Project.ProjectDetailMapping.getDefaultInstance())
						return this;
					if (other.hasZuid()) {
						bitField0_ |= 0x1;
						zuid_ = other.zuid_;
						onChanged();
					}
					if (other.hasState()) {
						mergeState(other.getState());
					}
					if (other.hasDefaults()) {
						mergeDefaults(other.getDefaults());
					}
					if (sketchToolsBuilder_ == null) {
						if (!other.sketchTools_.isEmpty()) {
							// When this builder's list is empty, it takes the other message's
							// immutable list as is and clears bit 0x8, so no copy is made until
							// something is added.
							if (sketchTools_.isEmpty()) {
								sketchTools_ = other.sketchTools_;
								bitField0_ &= -9;
							} else {
								ensureSketchToolsIsMutable();
								sketchTools_.addAll(other.sketchTools_);
							}
							onChanged();
						}
					} else if (!other.sketchTools_.isEmpty()) {
						// An empty field builder is discarded, its parent link is cut, and the
						// other list is adopted directly. A new field builder is made only if
						// alwaysUseFieldBuilders requires one.
						if (sketchToolsBuilder_.messages.isEmpty()) {
							sketchToolsBuilder_.parent = null;
							sketchToolsBuilder_ = null;
							sketchTools_ = other.sketchTools_;
							bitField0_ &= -9;
							sketchToolsBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders
									? getSketchToolsFieldBuilder()
									: null);
						} else {
							sketchToolsBuilder_.addAllMessages$1(other.sketchTools_);
						}
					}
					mergeUnknownFields(other.unknownFields);
					onChanged();
					return this;
				}

				/**
				 * Same checks as the message's isInitialized, but not cached, because the
				 * builder's fields can still change.
				 */
				public final boolean isInitialized() {
					if (hasDefaults()) {
						if (!getDefaults().isInitialized()) {
							return false;
						}
					}
					for (int i = 0; i < getSketchToolsCount(); i++) {
						if (!getSketchTools(i).isInitialized()) {
							return false;
						}
					}
					return true;
				}

				/**
				 * Parses a message without the isInitialized check and merges it. If parsing fails
				 * part way, the finally block still merges the fields read so far before the
				 * unwrapped exception propagates.
				 */
				public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
					Project.ProjectDetailMapping parsedMessage = null;
					try {
						parsedMessage = (Project.ProjectDetailMapping) Project.ProjectDetailMapping.PARSER
								.parsePartialFrom(input, extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (Project.ProjectDetailMapping) e.unfinishedMessage;
						throw e.unwrapIOException();
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
						throws IOException {
					return mergeFrom(input, extensionRegistry);
				}

				public boolean hasZuid() {
					return (bitField0_ & 0x1) != 0;
				}

				public String getZuid() {
					Object ref = zuid_;
					if (!(ref instanceof String)) {
						ByteString bs = (ByteString) ref;
						String s = bs.toStringUtf8();
						zuid_ = s;
						return s;
					}
					return (String) ref;
				}

				public ByteString getZuidBytes() {
					Object ref = zuid_;
					if ((ref instanceof String)) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						zuid_ = b;
						return b;
					}
					return (ByteString) ref;
				}

				/**
				 * A null value is rejected with NullPointerException. An empty string is accepted
				 * and marks the field present.
				 */
				public Builder setZuid(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					zuid_ = value;
					bitField0_ |= 0x1;
					onChanged();
					return this;
				}

				public Builder clearZuid() {
					bitField0_ &= ~0x1;
					// Resets to the default instance's zuid, which the default constructor set to
					// the empty string.
					zuid_ = Project.ProjectDetailMapping.getDefaultInstance().getZuid();
					onChanged();
					return this;
				}

				public Builder setZuidBytes(ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					// Throws IllegalArgumentException if the bytes are not valid UTF-8, so the
					// field never holds a value that cannot be decoded.
					AbstractMessageLite.checkByteStringIsUtf8(value);

					zuid_ = value;
					bitField0_ |= 0x1;
					onChanged();
					return this;
				}

				public boolean hasState() {
					return (bitField0_ & 0x2) != 0;
				}

				public ProjectStateProtos.ProjectState getState() {
					if (stateBuilder_ == null) {
						return state_ == null ? ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
					}
					return (ProjectStateProtos.ProjectState) stateBuilder_.getMessage$1();
				}

				public Builder setState(ProjectStateProtos.ProjectState value) {
					if (stateBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						state_ = value;
						onChanged();
					} else {
						stateBuilder_.setMessage(value);
					}
					bitField0_ |= 0x2;
					return this;
				}

				public Builder setState(ProjectStateProtos.ProjectState.Builder builderForValue) {
					if (stateBuilder_ == null) {
						state_ = builderForValue.build();
						onChanged();
					} else {
						stateBuilder_.setMessage(builderForValue.build());
					}
					bitField0_ |= 0x2;
					return this;
				}

				/**
				 * When state is already set to a non-default value, the new value is merged over
				 * it into a fresh message; otherwise the new value replaces it outright. So
				 * merging onto an unset state just stores value, while merging onto a set state
				 * keeps any fields that value leaves unset.
				 */
				public Builder mergeState(ProjectStateProtos.ProjectState value) {
					if (stateBuilder_ == null) {
						if (((bitField0_ & 0x2) != 0) && (state_ != null)
								&& (state_ != ProjectStateProtos.ProjectState.getDefaultInstance())) {
							state_ = ProjectStateProtos.ProjectState.newBuilder(state_).mergeFrom(value)
									.buildPartial();
						} else {
							state_ = value;
						}
						onChanged();
					} else {
						stateBuilder_.mergeFrom(value);
					}
					bitField0_ |= 0x2;
					return this;
				}

				public Builder clearState() {
					if (stateBuilder_ == null) {
						state_ = null;
						onChanged();
					} else {
						stateBuilder_.clear$2();
					}
					bitField0_ &= ~0x2;
					return this;
				}

				/**
				 * Marks state as present before returning, so even a nested builder that is never
				 * touched makes hasState true and causes the state to be written on build.
				 */
				public ProjectStateProtos.ProjectState.Builder getStateBuilder() {
					bitField0_ |= 2;
					onChanged();
					return (ProjectStateProtos.ProjectState.Builder) getStateFieldBuilder().getBuilder();
				}

				public ProjectStateProtos.ProjectStateOrBuilder getStateOrBuilder() {
					if (stateBuilder_ != null) {
						return (ProjectStateProtos.ProjectStateOrBuilder) stateBuilder_.getMessageOrBuilder();
					}
					return state_ == null ? ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
				}

				/**
				 * Hands the current state, or the default instance, to a new SingleFieldBuilderV3
				 * with this builder as parent. It then nulls state_ so the old field cannot be
				 * read by mistake.
				 */
				private SingleFieldBuilderV3<ProjectStateProtos.ProjectState, ProjectStateProtos.ProjectState.Builder, ProjectStateProtos.ProjectStateOrBuilder> getStateFieldBuilder() {
					if (stateBuilder_ == null) {
						stateBuilder_ = new SingleFieldBuilderV3(getState(), getParentForChildren(), isClean());
						state_ = null;
					}
					return stateBuilder_;
				}

				public boolean hasDefaults() {
					return (bitField0_ & 0x4) != 0;
				}

				/**
				 * Mirrors getState: returns the field builder's current message if one exists,
				 * otherwise the stored value or the default instance.
				 */
				public ProjectDefaultsProtos.ProjectDefaults getDefaults() {
					if (defaultsBuilder_ == null) {
						return defaults_ == null ? ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance()
								: defaults_;
					}
					return (ProjectDefaultsProtos.ProjectDefaults) defaultsBuilder_.getMessage$1();
				}

				public Builder setDefaults(ProjectDefaultsProtos.ProjectDefaults value) {
					if (defaultsBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						defaults_ = value;
						onChanged();
					} else {
						defaultsBuilder_.setMessage(value);
					}
					bitField0_ |= 0x4;
					return this;
				}

				public Builder setDefaults(ProjectDefaultsProtos.ProjectDefaults.Builder builderForValue) {
					if (defaultsBuilder_ == null) {
						defaults_ = builderForValue.build();
						onChanged();
					} else {
						defaultsBuilder_.setMessage(builderForValue.build());
					}
					bitField0_ |= 0x4;
					return this;
				}

				/**
				 * Same merge rule as mergeState, applied to defaults.
				 */
				public Builder mergeDefaults(ProjectDefaultsProtos.ProjectDefaults value) {
					if (defaultsBuilder_ == null) {
						if (((bitField0_ & 0x4) != 0) && (defaults_ != null)
								&& (defaults_ != ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance())) {
							defaults_ = ProjectDefaultsProtos.ProjectDefaults.newBuilder(defaults_)
									.mergeFrom(value).buildPartial();
						} else {
							defaults_ = value;
						}
						onChanged();
					} else {
						defaultsBuilder_.mergeFrom(value);
					}
					bitField0_ |= 0x4;
					return this;
				}

				public Builder clearDefaults() {
					if (defaultsBuilder_ == null) {
						defaults_ = null;
						onChanged();
					} else {
						defaultsBuilder_.clear$2();
					}
					bitField0_ &= ~0x4;
					return this;
				}

				/**
				 * Like getStateBuilder, sets bit 0x4 first, so the defaults field counts as
				 * present from this call on.
				 */
				public ProjectDefaultsProtos.ProjectDefaults.Builder getDefaultsBuilder() {
					bitField0_ |= 4;
					onChanged();
					return (ProjectDefaultsProtos.ProjectDefaults.Builder) getDefaultsFieldBuilder().getBuilder();
				}

				public ProjectDefaultsProtos.ProjectDefaultsOrBuilder getDefaultsOrBuilder() {
					if (defaultsBuilder_ != null) {
						return (ProjectDefaultsProtos.ProjectDefaultsOrBuilder) defaultsBuilder_
								.getMessageOrBuilder();
					}
					return defaults_ == null ? ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance()
							: defaults_;
				}

				private SingleFieldBuilderV3<ProjectDefaultsProtos.ProjectDefaults, ProjectDefaultsProtos.ProjectDefaults.Builder, ProjectDefaultsProtos.ProjectDefaultsOrBuilder> getDefaultsFieldBuilder() {
					if (defaultsBuilder_ == null) {
						defaultsBuilder_ = new SingleFieldBuilderV3(getDefaults(), getParentForChildren(),
								isClean());

						defaults_ = null;
					}
					return defaultsBuilder_;
				}

				/**
				 * Copy-on-write. While bit 0x8 is clear, the list may be shared with a message or
				 * be the immutable empty list, so it is copied into a new ArrayList before the
				 * first change.
				 */
				private void ensureSketchToolsIsMutable() {
					if ((bitField0_ & 0x8) == 0) {
						sketchTools_ = new ArrayList(sketchTools_);
						bitField0_ |= 8;
					}
				}

				/**
				 * Always returns a read-only view: an unmodifiable wrapper in plain mode, or the
				 * field builder's message list.
				 */
				public List<SketchToolProtos.SketchTool> getSketchToolsList() {
					if (sketchToolsBuilder_ == null) {
						return Collections.unmodifiableList(sketchTools_);
					}
					return sketchToolsBuilder_.getMessageList();
				}

				public int getSketchToolsCount() {
					if (sketchToolsBuilder_ == null) {
						return sketchTools_.size();
					}
					return sketchToolsBuilder_.messages.size();
				}

				public SketchToolProtos.SketchTool getSketchTools(int index) {
					if (sketchToolsBuilder_ == null) {
						return (SketchToolProtos.SketchTool) sketchTools_.get(index);
					}
					return (SketchToolProtos.SketchTool) sketchToolsBuilder_.getMessage(index, false);
				}

				public Builder setSketchTools(int index, SketchToolProtos.SketchTool value) {
					if (sketchToolsBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureSketchToolsIsMutable();
						sketchTools_.set(index, value);
						onChanged();
					} else {
						sketchToolsBuilder_.setMessage(index, value);
					}
					return this;
				}

				public Builder setSketchTools(int index, SketchToolProtos.SketchTool.Builder builderForValue) {
					if (sketchToolsBuilder_ == null) {
						ensureSketchToolsIsMutable();
						sketchTools_.set(index, builderForValue.build());
						onChanged();
					} else {
						sketchToolsBuilder_.setMessage(index, builderForValue.build());
					}
					return this;
				}

				public Builder addSketchTools(SketchToolProtos.SketchTool value) {
					if (sketchToolsBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureSketchToolsIsMutable();
						sketchTools_.add(value);
						onChanged();
					} else {
						sketchToolsBuilder_.addMessage(value);
					}
					return this;
				}

				public Builder addSketchTools(int index, SketchToolProtos.SketchTool value) {
					if (sketchToolsBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureSketchToolsIsMutable();
						sketchTools_.add(index, value);
						onChanged();
					} else {
						sketchToolsBuilder_.addMessage(index, value);
					}
					return this;
				}

				public Builder addSketchTools(SketchToolProtos.SketchTool.Builder builderForValue) {
					if (sketchToolsBuilder_ == null) {
						ensureSketchToolsIsMutable();
						sketchTools_.add(builderForValue.build());
						onChanged();
					} else {
						sketchToolsBuilder_.addMessage(builderForValue.build());
					}
					return this;
				}

				public Builder addSketchTools(int index, SketchToolProtos.SketchTool.Builder builderForValue) {
					if (sketchToolsBuilder_ == null) {
						ensureSketchToolsIsMutable();
						sketchTools_.add(index, builderForValue.build());
						onChanged();
					} else {
						sketchToolsBuilder_.addMessage(index, builderForValue.build());
					}
					return this;
				}

				public Builder addAllSketchTools(Iterable<? extends SketchToolProtos.SketchTool> values) {
					if (sketchToolsBuilder_ == null) {
						ensureSketchToolsIsMutable();
						AbstractMessageLite.Builder.addAll(values, sketchTools_);

						onChanged();
					} else {
						sketchToolsBuilder_.addAllMessages$1(values);
					}
					return this;
				}

				/**
				 * Goes back to the shared empty list and clears bit 0x8, so the next add makes a
				 * fresh copy instead of touching the shared list.
				 */
				public Builder clearSketchTools() {
					if (sketchToolsBuilder_ == null) {
						sketchTools_ = Collections.emptyList();
						bitField0_ &= -9;
						onChanged();
					} else {
						sketchToolsBuilder_.clear();
					}
					return this;
				}

				public Builder removeSketchTools(int index) {
					if (sketchToolsBuilder_ == null) {
						ensureSketchToolsIsMutable();
						sketchTools_.remove(index);
						onChanged();
					} else {
						sketchToolsBuilder_.remove(index);
					}
					return this;
				}

				/**
				 * Switches the field to field-builder mode for good. Afterwards every accessor in
				 * this builder reads the list through sketchToolsBuilder_.
				 */
				public SketchToolProtos.SketchTool.Builder getSketchToolsBuilder(int index) {
					return (SketchToolProtos.SketchTool.Builder) getSketchToolsFieldBuilder().getBuilder(index);
				}

				public List<SketchToolProtos.SketchTool.Builder> getSketchToolsBuilderList() {
					return getSketchToolsFieldBuilder().getBuilderList();
				}

				public SketchToolProtos.SketchToolOrBuilder getSketchToolsOrBuilder(int index) {
					if (sketchToolsBuilder_ == null) {
						return (SketchToolProtos.SketchToolOrBuilder) sketchTools_.get(index);
					}
					return (SketchToolProtos.SketchToolOrBuilder) sketchToolsBuilder_.getMessageOrBuilder(index);
				}

				public List<? extends SketchToolProtos.SketchToolOrBuilder> getSketchToolsOrBuilderList() {
					if (sketchToolsBuilder_ != null) {
						return sketchToolsBuilder_.getMessageOrBuilderList();
					}
					return Collections.unmodifiableList(sketchTools_);
				}

				/**
				 * Appends a builder seeded from the default SketchTool and returns it; its
				 * contents are read when this builder is built.
				 */
				public SketchToolProtos.SketchTool.Builder addSketchToolsBuilder() {
					return (SketchToolProtos.SketchTool.Builder) getSketchToolsFieldBuilder()
							.addBuilder(SketchToolProtos.SketchTool.getDefaultInstance());
				}

				public SketchToolProtos.SketchTool.Builder addSketchToolsBuilder(int index) {
					return (SketchToolProtos.SketchTool.Builder) getSketchToolsFieldBuilder().addBuilder(index,
							SketchToolProtos.SketchTool.getDefaultInstance());
				}

				/**
				 * Hands the current list, and whether it is privately owned (bit 0x8), to the
				 * field builder. It then nulls sketchTools_ so that only the field builder holds
				 * the elements.
				 */
				private RepeatedFieldBuilderV3<SketchToolProtos.SketchTool, SketchToolProtos.SketchTool.Builder, SketchToolProtos.SketchToolOrBuilder> getSketchToolsFieldBuilder() {
					if (sketchToolsBuilder_ == null) {
						sketchToolsBuilder_ = new RepeatedFieldBuilderV3(sketchTools_,
								(bitField0_ & 0x8) != 0, getParentForChildren(), isClean());

						sketchTools_ = null;
					}
					return sketchToolsBuilder_;
				}

				public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
					return (Builder) super.setUnknownFields(unknownFields);
				}

				public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
					return (Builder) super.mergeUnknownFields(unknownFields);
				}
			}

			public static Project.ProjectDetailMapping getDefaultInstance() {
				return DEFAULT_INSTANCE;
			}

			/**
			 * Created once, when the class is initialized. toBuilder and mergeFrom compare against
			 * it by identity to take their shortcuts.
			 */
			private static final ProjectDetailMapping DEFAULT_INSTANCE = new ProjectDetailMapping();

			public static Parser<ProjectDetailMapping> parser() {
				return PARSER;
			}

			public Parser<ProjectDetailMapping> getParserForType() {
				return PARSER;
			}

			public MessageLite getDefaultInstanceForType() {
				return getDefaultInstanceForType_2();
			}

			public Project.ProjectDetailMapping getDefaultInstanceForType_2() {
				return DEFAULT_INSTANCE;
			}

			/**
			 * Each parsePartialFrom call runs the parsing constructor; the library's parseFrom
			 * methods call it and then check isInitialized.
			 */
			private static final Parser<ProjectDetailMapping> PARSER = new AbstractParser<ProjectDetailMapping>() {
				public Project.ProjectDetailMapping parsePartialFrom(CodedInputStream input,
						ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new Project.ProjectDetailMapping(input, extensionRegistry);
				}
			};
		}

		public static interface ProjectDetailMappingOrBuilder extends MessageOrBuilder {
			boolean hasZuid();

			String getZuid();

			ByteString getZuidBytes();

			boolean hasState();

			ProjectStateProtos.ProjectState getState();

			ProjectStateProtos.ProjectStateOrBuilder getStateOrBuilder();

			boolean hasDefaults();

			ProjectDefaultsProtos.ProjectDefaults getDefaults();

			ProjectDefaultsProtos.ProjectDefaultsOrBuilder getDefaultsOrBuilder();

			List<SketchToolProtos.SketchTool> getSketchToolsList();

			SketchToolProtos.SketchTool getSketchTools(int index);

			int getSketchToolsCount();

			List<? extends SketchToolProtos.SketchToolOrBuilder> getSketchToolsOrBuilderList();

			SketchToolProtos.SketchToolOrBuilder getSketchToolsOrBuilder(int index);
		}

		private Project(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * Empty starting state for DEFAULT_INSTANCE and for parsing: the shared empty string list
		 * and an immutable empty mappings list, with meta left null.
		 */
		private Project() {
			documentIds_ = LazyStringArrayList.EMPTY;

			mappings_ = Collections.emptyList();
		}

		@SuppressWarnings("unused")
		public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new Project();
		}

		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Same tag loop as ProjectDetailMapping's parsing constructor. Each nested mapping is
		 * parsed through readMessage by that type's own parser.
		 */
		private Project(com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default:
						if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							continue;
						}
						done = true;
						break;
					case 10:
						String s = input.readStringRequireUtf8();
						// The first document id swaps the shared empty list for a new
						// LazyStringArrayList, and bit 0x1 of the local flags records the swap for
						// the finally block.
						if ((mutable_bitField0_ & 0x1) == 0) {
							documentIds_ = new LazyStringArrayList();
							mutable_bitField0_ |= 1;
						}
						documentIds_.add(s);
						break;
					case 18:
						BaseMetaProtos.BaseMeta.Builder subBuilder = null;
						// The message's has-bit for meta is 0x1. A second meta on the wire is
						// merged into the first rather than replacing it.
						if ((bitField0_ & 0x1) != 0) {
							subBuilder = meta_.toBuilder();
						}
						meta_ = (BaseMetaProtos.BaseMeta) input
								.readMessage(BaseMetaProtos.BaseMeta.parser(), extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(meta_);
							meta_ = subBuilder.buildPartial();
						}
						bitField0_ |= 1;
						break;
					case 26:
						// Local bit 0x4 marks that mappings_ is a private ArrayList. Mappings are
						// kept in wire order.
						if ((mutable_bitField0_ & 0x4) == 0) {
							mappings_ = new ArrayList();

							mutable_bitField0_ |= 4;
						}
						mappings_.add((Project.ProjectDetailMapping) input
								.readMessage(Project.ProjectDetailMapping.parser(), extensionRegistry));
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
				if ((mutable_bitField0_ & 0x1) != 0) {
					// Both repeated fields are frozen here even when parsing failed, so the
					// partial message passed along with the exception is read-only too.
					documentIds_ = documentIds_.getUnmodifiableView();
				}
				if ((mutable_bitField0_ & 0x4) != 0) {
					mappings_ = Collections.unmodifiableList(mappings_);
				}

				this.unknownFields = unknownFields.build_2();
				makeExtensionsImmutable();
			}

		}

		public static final Descriptors.Descriptor getDescriptor() {
			return ProjectProtos.internal_static_com_zoho_remoteboard_Project_descriptor;
		}

		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			GeneratedMessageV3.FieldAccessorTable table = ProjectProtos.internal_static_com_zoho_remoteboard_Project_fieldAccessorTable;
			table.ensureFieldAccessorsInitialized(Project.class, Project.Builder.class);
			return table;
		}

		/**
		 * Returns the stored list with no copy. After parsing it is the shared empty list or an
		 * unmodifiable view.
		 */
		public ProtocolStringList getDocumentIdsList() {
			return documentIds_;
		}

		public int getDocumentIdsCount() {
			return documentIds_.size();
		}

		public String getDocumentIds(int index) {
			return (String) documentIds_.get(index);
		}

		/**
		 * Returns the element's UTF-8 bytes. LazyStringList keeps either form per element and
		 * converts on request.
		 */
		public ByteString getDocumentIdsBytes(int index) {
			return documentIds_.getByteString(index);
		}

		public boolean hasMeta() {
			return (bitField0_ & 0x1) != 0;
		}

		public BaseMetaProtos.BaseMeta getMeta() {
			return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
		}

		public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
			return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
		}

		public List<Project.ProjectDetailMapping> getMappingsList() {
			return mappings_;
		}

		public List<? extends Project.ProjectDetailMappingOrBuilder> getMappingsOrBuilderList() {
			return mappings_;
		}

		public int getMappingsCount() {
			return mappings_.size();
		}

		public Project.ProjectDetailMapping getMappings(int index) {
			return (Project.ProjectDetailMapping) mappings_.get(index);
		}

		public Project.ProjectDetailMappingOrBuilder getMappingsOrBuilder(int index) {
			return (Project.ProjectDetailMappingOrBuilder) mappings_.get(index);
		}

		/**
		 * Only the mappings are checked, each through its own cached isInitialized; document ids
		 * and meta add no check here.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0) {
				return false;
			}
			for (int i = 0; i < getMappingsCount(); i++) {
				if (!getMappings(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// getRaw hands over each element in whatever form it is stored, String or ByteString,
			// so writing does not force a conversion. Each id becomes its own field-1 entry.
			for (int i = 0; i < documentIds_.size(); i++) {
				GeneratedMessageV3.writeString(output, 1, documentIds_.getRaw(i));
			}
			if ((bitField0_ & 0x1) != 0) {
				output.writeMessage(2, getMeta());
			}
			for (int i = 0; i < mappings_.size(); i++) {
				output.writeMessage(3, mappings_.get(i));
			}
			unknownFields.writeTo(output);
		}

		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1)
				return size;
			size = 0;
			int dataSize = 0;
			for (int i = 0; i < documentIds_.size(); i++) {
				// Each id's size without its tag is the length prefix plus its UTF-8 bytes; the
				// tag bytes are added separately below.
				dataSize += computeStringSizeNoTag(documentIds_.getRaw(i));
			}
			size += dataSize;
			// Tag 10 for field 1 fits in one byte, so each id adds exactly one byte. For ids "ab"
			// and "xyz", dataSize is (1 + 2) + (1 + 3) = 7; adding 2 tag bytes gives 9.
			size += 1 * getDocumentIdsList().size();
			if ((bitField0_ & 0x1) != 0) {
				size += CodedOutputStream.computeMessageSize(2, getMeta());
			}
			for (int i = 0; i < mappings_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(3, mappings_.get(i));
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof Project)) {
				return super.equals(obj);
			}
			Project other = (Project) obj;

			// Document ids are compared as lists with no presence test, so an empty list equals an
			// absent one, and the order of ids matters.
			if (!getDocumentIdsList().equals(other.getDocumentIdsList()))
				return false;
			if (hasMeta() != other.hasMeta())
				return false;
			if (hasMeta()) {
				if (!getMeta().equals(other.getMeta()))
					return false;
			}
			if (!getMappingsList().equals(other.getMappingsList())) {
				return false;
			}
			if (!unknownFields.equals(other.unknownFields))
				return false;
			return true;
		}

		/**
		 * Same scheme as ProjectDetailMapping.hashCode: start at 41, mix in the descriptor, then
		 * the field number and value of each present field, and finally the unknown fields.
		 */
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = 19 * hash + getDescriptor().hashCode();
			if (getDocumentIdsCount() > 0) {
				hash = 37 * hash + 1;
				hash = 53 * hash + getDocumentIdsList().hashCode();
			}
			if (hasMeta()) {
				hash = 37 * hash + 2;
				hash = 53 * hash + getMeta().hashCode();
			}
			if (getMappingsCount() > 0) {
				hash = 37 * hash + 3;
				hash = 53 * hash + getMappingsList().hashCode();
			}
			hash = 29 * hash + this.unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * All parse overloads share PARSER, so they accept the same wire data and reject input
		 * that fails isInitialized in the same way.
		 */
		public static Project parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return (Project) PARSER.parseFrom(data);
		}

		public static Project parseFrom(ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (Project) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Project parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return (Project) PARSER.parseFrom(data);
		}

		public static Project parseFrom(ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (Project) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Project parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (Project) PARSER.parseFrom(data);
		}

		public static Project parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (Project) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Project parseFrom(InputStream input) throws IOException {
			return (Project) GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static Project parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
			return (Project) GeneratedMessageV3.parseWithIOException(PARSER, input,
					extensionRegistry);
		}

		public static Project parseDelimitedFrom(InputStream input) throws IOException {
			return (Project) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		public static Project parseDelimitedFrom(InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
			return (Project) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
					extensionRegistry);
		}

		public static Project parseFrom(CodedInputStream input) throws IOException {
			return (Project) GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static Project parseFrom(CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
			return (Project) GeneratedMessageV3.parseWithIOException(PARSER, input,
					extensionRegistry);
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public MessageLite.Builder newBuilderForType_2() {
			return newBuilderForType();
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(Project prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Copies this message into a new builder, which shares its lists until the first change.
		 * The default instance skips the merge.
		 */
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
		}

		public MessageLite.Builder toBuilder_2() {
			return toBuilder();
		}

		public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of Project. It uses the same plain-field versus field-builder scheme
		 * for meta and mappings as the mapping builder.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<Builder>
				implements ProjectProtos.ProjectOrBuilder {

			/**
			 * Bits 0x1 and 0x4 mean that documentIds_ and mappings_, respectively, are private
			 * mutable lists this builder may change in place.
			 */
			private int bitField0_;

			/**
			 * Starts as the shared immutable empty list; ensureDocumentIdsIsMutable copies it
			 * before the first change.
			 */
			private LazyStringList documentIds_ = LazyStringArrayList.EMPTY;

			private BaseMetaProtos.BaseMeta meta_ = null;
			private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;

			private List<Project.ProjectDetailMapping> mappings_ = Collections.emptyList();
			private RepeatedFieldBuilderV3<Project.ProjectDetailMapping, Project.ProjectDetailMapping.Builder, Project.ProjectDetailMappingOrBuilder> mappingsBuilder_;

			public static final Descriptors.Descriptor getDescriptor() {
				return ProjectProtos.internal_static_com_zoho_remoteboard_Project_descriptor;
			}

			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				GeneratedMessageV3.FieldAccessorTable table = ProjectProtos.internal_static_com_zoho_remoteboard_Project_fieldAccessorTable;
				table.ensureFieldAccessorsInitialized(Project.class, Project.Builder.class);
				return table;
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * With alwaysUseFieldBuilders on, the meta and mappings field builders exist from the
			 * start. Document ids have no field builder.
			 */
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessageV3.alwaysUseFieldBuilders) {
					getMetaFieldBuilder();
					getMappingsFieldBuilder();
				}
			}

			/**
			 * Clears all three fields. The document id list returns to the shared empty list with
			 * bit 0x1 cleared, so no list already shared with a built message is touched.
			 */
			public Builder clear() {
				super.clear();
				documentIds_ = LazyStringArrayList.EMPTY;
				bitField0_ &= ~0x1;
				if (metaBuilder_ == null) {
					meta_ = null;
				} else {
					metaBuilder_.clear$2();
				}
				bitField0_ &= ~0x2;
				if (mappingsBuilder_ == null) {
					mappings_ = Collections.emptyList();
					bitField0_ &= ~0x4;
				} else {
					mappingsBuilder_.clear();
				}
				return this;
			}

			public MessageLite.Builder clear_2() {
				return clear();
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return ProjectProtos.internal_static_com_zoho_remoteboard_Project_descriptor;
			}

			public MessageLite getDefaultInstanceForType() {
				return getDefaultInstanceForType_2();
			}

			public Project getDefaultInstanceForType_2() {
				return Project.getDefaultInstance();
			}

			/**
			 * Throws when any mapping fails isInitialized; buildPartial skips this check.
			 */
			public Project build() {
				Project result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			public MessageLite build_2() {
				return build();
			}

			public Project buildPartial() {
				Project result = new Project(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((bitField0_ & 0x1) != 0) {
					// Freezes the id list and clears bit 0x1 (-2 is ~0x1). The built message and
					// this builder now share one read-only view, and the builder copies it on its
					// next edit.
					documentIds_ = documentIds_.getUnmodifiableView();
					bitField0_ &= -2;
				}
				result.documentIds_ = documentIds_;

				// the builder keeps meta in bit 0x2, the built message in bit 0x1
				if ((from_bitField0_ & 0x2) != 0) {
					if (metaBuilder_ == null)
						result.meta_ = meta_;
					else {
						result.meta_ = ((BaseMetaProtos.BaseMeta) metaBuilder_.build());
					}
					to_bitField0_ |= 0x1;
				}
				if (mappingsBuilder_ == null) {
					// Same freeze for mappings, clearing bit 0x4 with -5, which is ~0x4.
					if ((bitField0_ & 0x4) != 0) {
						mappings_ = Collections.unmodifiableList(mappings_);
						bitField0_ &= -5;
					}
					result.mappings_ = mappings_;
				} else {
					result.mappings_ = mappingsBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public MessageLite buildPartial_2() {
				return buildPartial();
			}

			public Builder clone() {
				return (Builder) super.clone();
			}

			public MessageLite.Builder clone_2() {
				return clone();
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

			public Builder mergeFrom(Message other) {
				if ((other instanceof Project)) {
					return mergeFrom((Project) other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Ids and mappings are appended, and meta is merged recursively. For example, merging
			 * a message with ids [a] into a builder holding [b] gives [b, a]. The default instance
			 * is skipped by identity.
			 */
			public Builder mergeFrom(Project other) {
				if (other == Project.getDefaultInstance())
					return this;
				if (!other.documentIds_.isEmpty()) {
					// An empty builder list simply takes the other message's read-only list and
					// marks it as not owned, which defers any copy until the next change.
					if (documentIds_.isEmpty()) {
						documentIds_ = other.documentIds_;
						bitField0_ &= -2;
					} else {
						ensureDocumentIdsIsMutable();
						documentIds_.addAll(other.documentIds_);
					}
					onChanged();
				}
				if (other.hasMeta()) {
					mergeMeta(other.getMeta());
				}
				if (mappingsBuilder_ == null) {
					if (!other.mappings_.isEmpty()) {
						if (mappings_.isEmpty()) {
							mappings_ = other.mappings_;
							bitField0_ &= -5;
						} else {
							ensureMappingsIsMutable();
							mappings_.addAll(other.mappings_);
						}
						onChanged();
					}
				} else if (!other.mappings_.isEmpty()) {
					// An empty mappings field builder is detached from this builder and replaced
					// by the other list. It is recreated only under alwaysUseFieldBuilders.
					if (mappingsBuilder_.messages.isEmpty()) {
						mappingsBuilder_.parent = null;
						mappingsBuilder_ = null;
						mappings_ = other.mappings_;
						bitField0_ &= -5;
						mappingsBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders
								? getMappingsFieldBuilder()
								: null);
					} else {
						mappingsBuilder_.addAllMessages$1(other.mappings_);
					}
				}
				mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			/**
			 * Recomputed on every call, since the builder's mappings can still change.
			 */
			public final boolean isInitialized() {
				for (int i = 0; i < getMappingsCount(); i++) {
					if (!getMappings(i).isInitialized()) {
						return false;
					}
				}
				return true;
			}

			/**
			 * Any fields parsed before a failure are merged into this builder in the finally block
			 * before the exception is rethrown.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
				Project parsedMessage = null;
				try {
					parsedMessage = (Project) Project.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Project) e.unfinishedMessage;
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return mergeFrom(input, extensionRegistry);
			}

			/**
			 * Copy-on-write guard. While bit 0x1 is clear, the list may be shared with a message
			 * or be the empty constant, so it is copied first.
			 */
			private void ensureDocumentIdsIsMutable() {
				if ((bitField0_ & 0x1) == 0) {
					documentIds_ = new LazyStringArrayList(documentIds_);
					bitField0_ |= 1;
				}
			}

			/**
			 * Returns a read-only view, so callers cannot change the builder's list directly;
			 * changes must go through the set, add and clear methods.
			 */
			public ProtocolStringList getDocumentIdsList() {
				return documentIds_.getUnmodifiableView();
			}

			public int getDocumentIdsCount() {
				return documentIds_.size();
			}

			public String getDocumentIds(int index) {
				return (String) documentIds_.get(index);
			}

			public ByteString getDocumentIdsBytes(int index) {
				return documentIds_.getByteString(index);
			}

			/**
			 * The index must lie within the current list, or the list throws. The list is made
			 * private first, so a shared list is never changed.
			 */
			public Builder setDocumentIds(int index, String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDocumentIdsIsMutable();
				documentIds_.set(index, value);
				onChanged();
				return this;
			}

			public Builder addDocumentIds(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDocumentIdsIsMutable();
				documentIds_.add(value);
				onChanged();
				return this;
			}

			public Builder addAllDocumentIds(Iterable<String> values) {
				ensureDocumentIdsIsMutable();
				AbstractMessageLite.Builder.addAll(values, documentIds_);
				onChanged();
				return this;
			}

			/**
			 * Drops back to the shared empty list and clears bit 0x1; the next add copies into a
			 * fresh list.
			 */
			public Builder clearDocumentIds() {
				documentIds_ = LazyStringArrayList.EMPTY;
				bitField0_ &= ~0x1;
				onChanged();
				return this;
			}

			/**
			 * Stores the raw bytes after checking that they are valid UTF-8. Invalid bytes throw
			 * IllegalArgumentException and leave the list unchanged.
			 */
			public Builder addDocumentIdsBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				AbstractMessageLite.checkByteStringIsUtf8(value);

				ensureDocumentIdsIsMutable();
				documentIds_.add(value);
				onChanged();
				return this;
			}

			public boolean hasMeta() {
				return (bitField0_ & 0x2) != 0;
			}

			public BaseMetaProtos.BaseMeta getMeta() {
				if (metaBuilder_ == null) {
					return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
				}
				return (BaseMetaProtos.BaseMeta) metaBuilder_.getMessage$1();
			}

			public Builder setMeta(BaseMetaProtos.BaseMeta value) {
				if (metaBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					meta_ = value;
					onChanged();
				} else {
					metaBuilder_.setMessage(value);
				}
				bitField0_ |= 0x2;
				return this;
			}

			public Builder setMeta(BaseMetaProtos.BaseMeta.Builder builderForValue) {
				if (metaBuilder_ == null) {
					meta_ = builderForValue.build();
					onChanged();
				} else {
					metaBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x2;
				return this;
			}

			/**
			 * If meta is already set to a non-default value, the new one is merged over it;
			 * otherwise the new one is stored outright. In field-builder mode, metaBuilder_ does
			 * the merge.
			 */
			public Builder mergeMeta(BaseMetaProtos.BaseMeta value) {
				if (metaBuilder_ == null) {
					if (((bitField0_ & 0x2) != 0) && (meta_ != null)
							&& (meta_ != BaseMetaProtos.BaseMeta.getDefaultInstance())) {
						meta_ = BaseMetaProtos.BaseMeta.newBuilder(meta_).mergeFrom(value).buildPartial();
					} else {
						meta_ = value;
					}
					onChanged();
				} else {
					metaBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x2;
				return this;
			}

			public Builder clearMeta() {
				if (metaBuilder_ == null) {
					meta_ = null;
					onChanged();
				} else {
					metaBuilder_.clear$2();
				}
				bitField0_ &= ~0x2;
				return this;
			}

			/**
			 * Sets the presence bit before returning, so meta counts as present even if the
			 * returned builder is never changed.
			 */
			public BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
				bitField0_ |= 2;
				onChanged();
				return (BaseMetaProtos.BaseMeta.Builder) getMetaFieldBuilder().getBuilder();
			}

			public BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
				if (metaBuilder_ != null) {
					return (BaseMetaProtos.BaseMetaOrBuilder) metaBuilder_.getMessageOrBuilder();
				}
				return meta_ == null ? BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
			}

			/**
			 * Moves the current meta into a new field builder parented to this builder and nulls
			 * meta_. After that, getMeta and the setters go through metaBuilder_.
			 */
			private SingleFieldBuilderV3<BaseMetaProtos.BaseMeta, BaseMetaProtos.BaseMeta.Builder, BaseMetaProtos.BaseMetaOrBuilder> getMetaFieldBuilder() {
				if (metaBuilder_ == null) {
					metaBuilder_ = new SingleFieldBuilderV3(getMeta(), getParentForChildren(),
							isClean());

					meta_ = null;
				}
				return metaBuilder_;
			}

			/**
			 * Same copy-on-write guard as for document ids, keyed on bit 0x4.
			 */
			private void ensureMappingsIsMutable() {
				if ((bitField0_ & 0x4) == 0) {
					mappings_ = new ArrayList(mappings_);
					bitField0_ |= 4;
				}
			}

			/**
			 * Read-only in both modes: an unmodifiable wrapper, or the field builder's message
			 * list.
			 */
			public List<Project.ProjectDetailMapping> getMappingsList() {
				if (mappingsBuilder_ == null) {
					return Collections.unmodifiableList(mappings_);
				}
				return mappingsBuilder_.getMessageList();
			}

			public int getMappingsCount() {
				if (mappingsBuilder_ == null) {
					return mappings_.size();
				}
				return mappingsBuilder_.messages.size();
			}

			public Project.ProjectDetailMapping getMappings(int index) {
				if (mappingsBuilder_ == null) {
					return mappings_.get(index);
				}
				return (Project.ProjectDetailMapping) mappingsBuilder_.getMessage(index, false);
			}

			public Builder setMappings(int index, Project.ProjectDetailMapping value) {
				if (mappingsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureMappingsIsMutable();
					mappings_.set(index, value);
					onChanged();
				} else {
					mappingsBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setMappings(int index, Project.ProjectDetailMapping.Builder builderForValue) {
				if (mappingsBuilder_ == null) {
					ensureMappingsIsMutable();
					mappings_.set(index, builderForValue.build());
					onChanged();
				} else {
					mappingsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addMappings(Project.ProjectDetailMapping value) {
				if (mappingsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureMappingsIsMutable();
					mappings_.add(value);
					onChanged();
				} else {
					mappingsBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addMappings(int index, Project.ProjectDetailMapping value) {
				if (mappingsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureMappingsIsMutable();
					mappings_.add(index, value);
					onChanged();
				} else {
					mappingsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addMappings(Project.ProjectDetailMapping.Builder builderForValue) {
				if (mappingsBuilder_ == null) {
					ensureMappingsIsMutable();
					mappings_.add(builderForValue.build());
					onChanged();
				} else {
					mappingsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addMappings(int index, Project.ProjectDetailMapping.Builder builderForValue) {
				if (mappingsBuilder_ == null) {
					ensureMappingsIsMutable();
					mappings_.add(index, builderForValue.build());
					onChanged();
				} else {
					mappingsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllMappings(Iterable<? extends Project.ProjectDetailMapping> values) {
				if (mappingsBuilder_ == null) {
					ensureMappingsIsMutable();
					AbstractMessageLite.Builder.addAll(values, mappings_);

					onChanged();
				} else {
					mappingsBuilder_.addAllMessages$1(values);
				}
				return this;
			}

			/**
			 * Returns to the immutable empty list and clears bit 0x4; in field-builder mode the
			 * field builder is cleared instead.
			 */
			public Builder clearMappings() {
				if (mappingsBuilder_ == null) {
					mappings_ = Collections.emptyList();
					bitField0_ &= -5;
					onChanged();
				} else {
					mappingsBuilder_.clear();
				}
				return this;
			}

			public Builder removeMappings(int index) {
				if (mappingsBuilder_ == null) {
					ensureMappingsIsMutable();
					mappings_.remove(index);
					onChanged();
				} else {
					mappingsBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Switches mappings to field-builder mode for good and returns the nested builder for
			 * one element. Edits to it show up when this builder is built.
			 */
			public Project.ProjectDetailMapping.Builder getMappingsBuilder(int index) {
				return (Project.ProjectDetailMapping.Builder) getMappingsFieldBuilder().getBuilder(index);
			}

			public List<Project.ProjectDetailMapping.Builder> getMappingsBuilderList() {
				return getMappingsFieldBuilder().getBuilderList();
			}

			public Project.ProjectDetailMappingOrBuilder getMappingsOrBuilder(int index) {
				if (mappingsBuilder_ == null) {
					return mappings_.get(index);
				}
				return (Project.ProjectDetailMappingOrBuilder) mappingsBuilder_.getMessageOrBuilder(index);
			}

			public List<? extends Project.ProjectDetailMappingOrBuilder> getMappingsOrBuilderList() {
				if (mappingsBuilder_ != null) {
					return mappingsBuilder_.getMessageOrBuilderList();
				}
				return Collections.unmodifiableList(mappings_);
			}

			/**
			 * Appends a new mapping builder seeded from the default instance and returns it for
			 * filling in.
			 */
			public Project.ProjectDetailMapping.Builder addMappingsBuilder() {
				return (Project.ProjectDetailMapping.Builder) getMappingsFieldBuilder()
						.addBuilder(Project.ProjectDetailMapping.getDefaultInstance());
			}

			public Project.ProjectDetailMapping.Builder addMappingsBuilder(int index) {
				return (Project.ProjectDetailMapping.Builder) getMappingsFieldBuilder()
						.addBuilder(index, Project.ProjectDetailMapping.getDefaultInstance());
			}

			/**
			 * Passes the current list and its ownership flag to the field builder, then nulls
			 * mappings_.
			 */
			private RepeatedFieldBuilderV3<Project.ProjectDetailMapping, Project.ProjectDetailMapping.Builder, Project.ProjectDetailMappingOrBuilder> getMappingsFieldBuilder() {
				if (mappingsBuilder_ == null) {
					mappingsBuilder_ = new RepeatedFieldBuilderV3(mappings_,
							(bitField0_ & 0x4) != 0, getParentForChildren(), isClean());

					mappings_ = null;
				}
				return mappingsBuilder_;
			}

			public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
				return (Builder) super.setUnknownFields(unknownFields);
			}

			public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
				return (Builder) super.mergeUnknownFields(unknownFields);
			}
		}

		public static Project getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Shared empty Project returned by getDefaultInstance; builders compare against it by
		 * identity.
		 */
		private static final Project DEFAULT_INSTANCE = new Project();

		public static Parser<Project> parser() {
			return PARSER;
		}

		public Parser<Project> getParserForType() {
			return PARSER;
		}

		public MessageLite getDefaultInstanceForType() {
			return getDefaultInstanceForType_2();
		}

		public Project getDefaultInstanceForType_2() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Each parse runs the parsing constructor; the parseFrom wrappers add the isInitialized
		 * check.
		 */
		private static final Parser<Project> PARSER = new AbstractParser<Project>() {
			public Project parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new Project(input, extensionRegistry);
			}
		};
	}

	/**
	 * The lite overload has an empty body, so nothing is registered; the full-registry overload
	 * below just delegates to it.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	/**
	 * Returns the descriptor built in the static block below.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		// Serialized descriptor of the message definitions. The library reads it, not this code,
		// and it must stay in step with the field numbers and accessor names used above.
		String[] descriptorData = { "\n\031remoteboard/project.proto\022\024com.zoho.remoteboard\032\025common/basemeta.proto\032\036remoteboard/projectstate.proto\032\034remoteboard/sketchtool.proto\032!remoteboard/projectdefaults.proto\"\224\003\n\007Project\022\023\n\013documentIds\030\001 \003(\t\022,\n\004meta\030\002 \001(\0132\031.com.zoho.common.BaseMetaH\000\210\001\001\022D\n\bmappings\030\003 \003(\01322.com.zoho.remoteboard.Project.ProjectDetailMapping\032\366\001\n\024ProjectDetailMapping\022\021\n\004zuid\030\001 \001(\tH\000\210\001\001\0226\n\005state\030\002 \001(\0132\".com.zoho.remoteboard.ProjectStateH\001\210\001\001\022<\n\bdefaults\030\003 \001(\0132%.com.zoho.remoteboard.ProjectDefaultsH\002\210\001\001\0225\n\013sketchTools\030\004 \003(\0132 .com.zoho.remoteboard.SketchToolB\007\n\005_zuidB\b\n\006_stateB\013\n\t_defaultsB\007\n\005_metaB%\n\024com.zoho.remoteboardB\rProjectProtosb\006proto3" };
		// Builds the file descriptor from that data and links it against the descriptors of the
		// four imported files.
		descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] { BaseMetaProtos.getDescriptor(),
						ProjectStateProtos.getDescriptor(), SketchToolProtos.getDescriptor(),
						ProjectDefaultsProtos.getDescriptor() });

		// Project is taken as the file's message type at index 0.
		internal_static_com_zoho_remoteboard_Project_descriptor = (Descriptors.Descriptor) getDescriptor()
				.getMessageTypes().get(0);

		// The table reads one name per field, in declaration order, followed by one name per
		// oneof, so the array length must equal the descriptor's field count plus its oneof count.
		internal_static_com_zoho_remoteboard_Project_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_com_zoho_remoteboard_Project_descriptor,
				new String[] { "DocumentIds", "Meta", "Mappings", "Meta" });

		// ProjectDetailMapping is taken as Project's nested type at index 0.
		internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_remoteboard_Project_descriptor
				.getNestedTypes().get(0);

		// Same naming layout as Project's table: the field names first, then the names for the
		// descriptor's oneofs.
		internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_com_zoho_remoteboard_Project_ProjectDetailMapping_descriptor,
				new String[] { "Zuid", "State", "Defaults", "SketchTools", "Zuid", "State", "Defaults" });

		// Touches each dependency's descriptor after setup. Calling these static methods also
		// starts class initialization of those holders if it has not yet happened.
		BaseMetaProtos.getDescriptor();
		ProjectStateProtos.getDescriptor();
		SketchToolProtos.getDescriptor();
		ProjectDefaultsProtos.getDescriptor();
	}
}
