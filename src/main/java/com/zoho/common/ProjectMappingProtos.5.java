package com.zoho.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ProjectMappingProtos {
  private static final Descriptors.Descriptor
    internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_fieldAccessorTable;

  public static final class ProjectMapping extends
      GeneratedMessageV3 implements
      ProjectMappingOrBuilder {
    private static final ProjectMapping DEFAULT_INSTANCE = new ProjectMapping();
    private static final Parser<ProjectMapping> PARSER = new AbstractParser<ProjectMapping>() {
      @java.lang.Override
      public ProjectMapping parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProjectMapping(input, extensionRegistry);
      }
    };
    private int bitField0_;

    public static final class DocumentMappingDetails extends
        GeneratedMessageV3 implements
        DocumentMappingDetailsOrBuilder {
      private static final DocumentMappingDetails DEFAULT_INSTANCE = new DocumentMappingDetails();
      private static final Parser<DocumentMappingDetails> PARSER = new AbstractParser<DocumentMappingDetails>() {
        @java.lang.Override
        public DocumentMappingDetails parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new DocumentMappingDetails(input, extensionRegistry);
        }
      };
      private int bitField0_;

      public static final class ComponentDetail extends
          GeneratedMessageV3 implements ComponentDetailOrBuilder {
        private static final ComponentDetail DEFAULT_INSTANCE = new ComponentDetail();
        private static final Parser<ComponentDetail> PARSER = new AbstractParser<ComponentDetail>() {
          @java.lang.Override
          public ComponentDetail parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new ComponentDetail(input, extensionRegistry);
          }
        };
        private volatile Object id_;
        private volatile Object versionId_;
        private TimeProtos.Time time_;
        private int bitField0_;

        public static ComponentDetail.Builder newBuilder(ComponentDetail prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ComponentDetail parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }

        private ComponentDetail(GeneratedMessageV3.Builder<?> builder) {
          super(builder);
        }

        public static ComponentDetail parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ComponentDetail parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }

        @java.lang.Override
        public ComponentDetail getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        @java.lang.Override
        public ComponentDetail.Builder toBuilder() {
          // The default instance has nothing to copy, so a fresh builder is returned without a
          // merge.
          return this == DEFAULT_INSTANCE
              ? new ComponentDetail.Builder() : new ComponentDetail.Builder().mergeFrom(this);
        }

        public static ComponentDetail parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }

        @java.lang.Override
        public ComponentDetail.Builder newBuilderForType() { return newBuilder(); }

        /**
         * String fields start as "" so getters never return null even when the field was never
         * set.
         */
        private ComponentDetail() {
          id_ = "";
          versionId_ = "";
        }

        public static ComponentDetail parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }

        @java.lang.Override
        public ComponentDetail.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
          return new ComponentDetail.Builder(parent);
        }

        public static ComponentDetail parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ComponentDetail parseFrom(InputStream input)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        // Reads fields 1 (id), 2 (versionId) and 3 (time) from the wire; anything else goes to the unknown fields.
        private ComponentDetail(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          this();
          // Parsing with a null registry is rejected up front rather than failing midway on a
          // nested message.
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 marks end of input; a real field can never encode to tag 0.
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); 18 and 26 are fields 2 and 3
                // the same way.
                case 10: {
                  // The Utf8-requiring read rejects malformed UTF-8 instead of storing replacement
                  // characters.
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  id_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 2;
                  versionId_ = s;
                  break;
                }
                case 26: {
                  TimeProtos.Time.Builder subBuilder = null;
                  if ((bitField0_ & 4) != 0) {
                    // A repeated field 3 on the wire merges into the earlier Time instead of
                    // replacing it, as protobuf requires for embedded messages; the old value is
                    // captured as a builder before the new one is read.
                    subBuilder = time_.toBuilder();
                  }
                  // readMessage parses a fresh Time, so the merge below is needed to keep fields
                  // set only by the earlier occurrence.
                  time_ = input.readMessage(TimeProtos.Time.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(time_);
                    time_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 4;
                  break;
                }
                default: {
                  // A false return means an end-group tag was read, which ends this message just
                  // like tag 0.
                  if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets Builder.mergeFrom(CodedInputStream) keep
            // whatever fields were read before the failure.
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            // Plain I/O failures are wrapped so callers see one exception type, still carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            // Runs even when parsing throws, so the unfinished message attached to the exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
          }
        }

        public static ComponentDetail parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ComponentDetail parseFrom(CodedInputStream input)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ComponentDetail parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final class Builder extends
            GeneratedMessageV3.Builder<ComponentDetail.Builder> implements
            ComponentDetailOrBuilder {
          private int bitField0_;
          private SingleFieldBuilderV3<
              TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder> timeBuilder_;
          private TimeProtos.Time time_;
          private Object id_ = "";
          private Object versionId_ = "";

          public static final Descriptors.Descriptor getDescriptor() {
            return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_descriptor;
          }

          /**
           * Created lazily; once it exists it owns the Time value, so time_ is nulled and every
           * later read and write must go through timeBuilder_.
           */
          private SingleFieldBuilderV3<
              TimeProtos.Time, TimeProtos.Time.Builder, TimeProtos.TimeOrBuilder>
              getTimeFieldBuilder() {
            if (timeBuilder_ == null) {
              timeBuilder_ = new SingleFieldBuilderV3<>(
                  getTime(),
                  getParentForChildren(),
                  isClean());
              // Leaving time_ set here would let the two copies diverge, since getters prefer
              // timeBuilder_ when it exists.
              time_ = null;
            }
            return timeBuilder_;
          }

          /**
           * alwaysUseFieldBuilders is a protobuf test switch that forces the nested builder path
           * to be exercised.
           */
          private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
              getTimeFieldBuilder();
            }
          }

          public ComponentDetail.Builder clearId() {
            bitField0_ &= ~1;
            id_ = ComponentDetail.getDefaultInstance().getId();
            onChanged();
            return this;
          }

          public ComponentDetail.Builder clearTime() {
            if (timeBuilder_ == null) {
              time_ = null;
              onChanged();
            } else {
              timeBuilder_.clear();
            }
            bitField0_ &= ~4;
            return this;
          }

          public ComponentDetail.Builder clearVersionId() {
            bitField0_ &= ~2;
            versionId_ = ComponentDetail.getDefaultInstance().getVersionId();
            onChanged();
            return this;
          }

          @java.lang.Override
          public Descriptors.Descriptor getDescriptorForType() {
            return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_descriptor;
          }

          @java.lang.Override
          public String getId() {
            // id_ holds either a String or a ByteString; the first String read converts and caches
            // it so later reads skip decoding.
            Object ref = id_;
            if (!(ref instanceof String)) {
              String s = ((ByteString) ref).toStringUtf8();
              id_ = s;
              return s;
            }
            return (String) ref;
          }

          @java.lang.Override
          public ByteString getIdBytes() {
            // The reverse cache: encoding to UTF-8 happens once and the ByteString replaces the
            // String.
            Object ref = id_;
            if (ref instanceof String) {
              ByteString b = ByteString.copyFromUtf8((String) ref);
              id_ = b;
              return b;
            }
            return (ByteString) ref;
          }

          @java.lang.Override
          public TimeProtos.Time getTime() {
            // An unset Time reads as the shared default instance, never null; use hasTime() to
            // tell unset from empty.
            if (timeBuilder_ == null) {
              return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
            }
            return timeBuilder_.getMessage();
          }

          /**
           * Asking for the nested builder marks time as present even if nothing is then set on it.
           */
          public TimeProtos.Time.Builder getTimeBuilder() {
            bitField0_ |= 4;
            onChanged();
            return getTimeFieldBuilder().getBuilder();
          }

          @java.lang.Override
          public TimeProtos.TimeOrBuilder getTimeOrBuilder() {
            if (timeBuilder_ != null) {
              return timeBuilder_.getMessageOrBuilder();
            }
            return time_ == null ? TimeProtos.Time.getDefaultInstance() : time_;
          }

          @java.lang.Override
          public String getVersionId() {
            Object ref = versionId_;
            if (!(ref instanceof String)) {
              String s = ((ByteString) ref).toStringUtf8();
              versionId_ = s;
              return s;
            }
            return (String) ref;
          }

          @java.lang.Override
          public ByteString getVersionIdBytes() {
            Object ref = versionId_;
            if (ref instanceof String) {
              ByteString b = ByteString.copyFromUtf8((String) ref);
              versionId_ = b;
              return b;
            }
            return (ByteString) ref;
          }

          @java.lang.Override
          public boolean hasId() {
            return (bitField0_ & 1) != 0;
          }

          @java.lang.Override
          public boolean hasTime() {
            return (bitField0_ & 4) != 0;
          }

          @java.lang.Override
          public boolean hasVersionId() {
            return (bitField0_ & 2) != 0;
          }

          @java.lang.Override
          public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProjectMappingProtos.internal_static_com_zoho_common_ProjectMapping_DocumentMappingDetails_ComponentDetail_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    ComponentDetail.class, ComponentDetail.Builder.class);
          }

          /**
           * Marks time present even when the merged value is empty.
           */
          public ComponentDetail.Builder mergeTime(TimeProtos.Time value) {
            if (timeBuilder_ == null) {
              // Merging only combines with an existing Time that is present and not the default;
              // otherwise the incoming value is taken as is.
              if (((bitField0_ & 4) != 0) &&
                  time_ != null &&
                  time_ != TimeProtos.Time.getDefaultInstance()) {
                time_ =
                  TimeProtos.Time.newBuilder(time_).mergeFrom(value).buildPartial();
              } else {
                time_ = value;
              }
              onChanged();
            } else {
              timeBuilder_.mergeFrom(value);
            }
            bitField0_ |= 4;
            return this;
          }

          public ComponentDetail.Builder setId(String value) {
            if (value == null) {
              throw new NullPointerException();
            }
            bitField0_ |= 1;
            id_ = value;
            onChanged();
            return this;
          }

          public ComponentDetail.Builder setIdBytes(ByteString value) {
            if (value == null) {
              throw new NullPointerException();
            }
            // The bytes are validated as UTF-8 here, since the wire parser would reject them later
            // anyway.
            checkByteStringIsUtf8(value);
            bitField0_ |= 1;
            id_ = value;
            onChanged();
            return this;
          }

          /**
           * A null value only throws on the plain-field path; with a nested builder the check is
           * left to SingleFieldBuilderV3.
           */
          public ComponentDetail.Builder setTime(TimeProtos.Time value) {
            if (timeBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              time_ = value;
              onChanged();
            } else {
              timeBuilder_.setMessage(value);
            }
            bitField0_ |= 4;
            return this;
          }

          public ComponentDetail.Builder setVersionId(String value) {
            if (value == null) {
              throw new NullPointerException();
            }
            bitField0_ |= 2;
            versionId_ = value;
            onChanged();
            return this;
          }

          public ComponentDetail.Builder setVersionIdBytes(ByteString value) {
            if (value == null) {
              throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            bitField0_ |= 2;
            versionId_ = value;
            onChanged();
            return this;
          }

          private Builder() {
            maybeForceBuilderInitialization();
          }

          @java.lang.Override
          public ComponentDetail.Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
            return super.addRepeatedField(field, value);
          }

          @java.lang.Override
          public ComponentDetail build() {
            ComponentDetail result = buildPartial();
            // Kept for the builder contract; with isInitialized() always true this branch is never
            // taken.
            if (!result.isInitialized()) {
              throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
          }

          @java.lang.Override
          public ComponentDetail buildPartial() {
            ComponentDetail result = new ComponentDetail(this);
            // Only presence bits set on the builder reach the message; the string values are
            // copied regardless, but without the bit hasId()/hasVersionId() report false.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
              to_bitField0_ |= 1;
            }
            result.id_ = id_;
            if ((from_bitField0_ & 2) != 0) {
              to_bitField0_ |= 2;
            }
            result.versionId_ = versionId_;
            if ((from_bitField0_ & 4) != 0) {
              if (timeBuilder_ == null) {
                result.time_ = time_;
              } else {
                // build() on the nested builder freezes its current state into the result.
                result.time_ = timeBuilder_.build();
              }
              to_bitField0_ |= 4;
            }
            result.bitField0_ = to_bitField0_;
            // Tells the base builder the message was built, so a later change copies state instead
            // of touching the built message.
            onBuilt();
            return result;
          }

          @java.lang.Override
          public ComponentDetail.Builder clearField(
              Descriptors.FieldDescriptor field) {
            return super.clearField(field);
          }

          @java.lang.Override
          public ComponentDetail getDefaultInstanceForType() {
            return ComponentDetail.getDefaultInstance();
          }

          @java.lang.Override
          public ComponentDetail.Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
            return super.setField(field, value);
          }

          @java.lang.Override
          public ComponentDetail.Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
            return super.setRepeatedField(field, index, value);
          }

          @java.lang.Override
          public final ComponentDetail.Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
          }

          @java.lang.Override
          public ComponentDetail.Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
          }

          @java.lang.Override
          public final ComponentDetail.Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
          }

          @java.lang.Override
          public ComponentDetail.Builder clear() {
            super.clear();
            id_ = "";
            versionId_ = "";
            // Clears bits 1 and 2 (id, versionId); bit 4 for time is cleared after the time state
            // is reset.
            bitField0_ = bitField0_ & ~3;
            if (timeBuilder_ == null) {
              time_ = null;
            } else {
              timeBuilder_.clear();
            }
            bitField0_ &= ~4;
            return this;
          }

          private Builder(
              GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          @java.lang.Override
          public ComponentDetail.Builder clone() {
            return super.clone();
          }

          @java.lang.Override
          public ComponentDetail.Builder mergeFrom(Message other) {
            // Messages of another concrete type fall back to the reflective, descriptor-based
            // merge.
            if (other instanceof ComponentDetail) {
              return mergeFrom((ComponentDetail) other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public ComponentDetail.Builder setTime(
              TimeProtos.Time.Builder builderForValue) {
            if (timeBuilder_ == null) {
              time_ = builderForValue.build();
              onChanged();
            } else {
              timeBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 4;
            return this;
          }

          public ComponentDetail.Builder mergeFrom(ComponentDetail other) {
            // Merging the default instance is a no-op, so it returns early without firing
            // onChanged().
            if (other == ComponentDetail.getDefaultInstance()) return this;
            if (other.hasId()) {
              bitField0_ |= 1;
              // The raw field is copied so a cached String or ByteString form is shared, not
              // converted.
              id_ = other.id_;
              onChanged();
            }
            if (other.hasVersionId()) {
              bitField0_ |= 2;
              versionId_ = other.versionId_;
              onChanged();
            }
            // Time merges field by field rather than replacing, matching the wire-parsing rule for
            // repeated field 3.
            if (other.hasTime()) {
              mergeTime(other.getTime());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
          }

          @java.lang.Override
          public ComponentDetail.Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
            ComponentDetail parsedMessage = null;
            try {
              // Parsing into a temporary message and merging it keeps proto merge semantics for
              // fields already set on this builder.
              parsedMessage = ComponentDetail.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              // On a parse error the partly read fields are still merged in the finally block
              // before the exception is rethrown.
              parsedMessage = (ComponentDetail) e.getUnfinishedMessage();
              // unwrapIOException rethrows the original IOException when the error was only
              // wrapping one.
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          @java.lang.Override
          public final boolean isInitialized() {
            // No required fields exist in this message, so every instance counts as initialized
            // and build() never throws here.
            return true;
          }
        }
      }
    }
  }
}
