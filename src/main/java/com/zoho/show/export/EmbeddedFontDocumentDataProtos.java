/*
 * Defines two protocol buffer message types: a container that holds an ordered, repeated list of
 * entries, and a nested entry with two optional strings, embeddedFontId and
 * embeddedFontResourceId. Each type has an immutable message class, a Builder that creates or
 * edits it, a read-only OrBuilder interface shared by both, and a static PARSER whose parsing
 * constructor reads the wire format one tag at a time. Bytes reach a message through PARSER, a
 * message reaches a Builder through toBuilder or mergeFrom, and build turns a Builder back into a
 * message. The outer class's static initializer creates the file descriptor, the per-message
 * descriptors and the accessor tables that the messages and builders return, and class
 * initialization runs it before any of those methods can be reached.
 */
package com.zoho.show.export;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EmbeddedFontDocumentDataProtos {

	/**
	 * Assigned once by the static initializer below from the serialized descriptor data; the
	 * per-message descriptors are then looked up through getDescriptor.
	 */
	private static Descriptors.FileDescriptor descriptor;

	private EmbeddedFontDocumentDataProtos() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Widens the full registry to its lite supertype and forwards it to the lite overload above,
	 * whose body registers nothing.
	 */
	public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
		registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
	}

	/**
	 * The static initializer reads the message descriptors from this returned value with
	 * getMessageTypes and getNestedTypes.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Protobuf type {@code com.zoho.show.export.EmbeddedFontDocumentData}
	 */
	public static final class EmbeddedFontDocumentData extends GeneratedMessageV3
	    implements EmbeddedFontDocumentDataOrBuilder {
	  // Use EmbeddedFontDocumentData.newBuilder() to construct.
	  private EmbeddedFontDocumentData(GeneratedMessageV3.Builder<?> builder) {
	    // Called only from Builder.buildPartial; the base constructor takes the builder's unknown
	    // fields, and buildPartial assigns the list afterwards.
	    super(builder);
	  }

	  private static final long serialVersionUID = 0L;

	  private EmbeddedFontDocumentData() {
	    // This empty state is shared by DEFAULT_INSTANCE and by the parsing constructor, which
	    // starts from it, so readers never see a null list.
	    fontDocumentData_ = java.util.Collections.emptyList();
	  }

	  @Override
	  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
	    return new EmbeddedFontDocumentData();
	  }

	  /**
	   * Fields the parser did not recognise are kept here so that writeTo emits them again
	   * unchanged.
	   */
	  @Override
	  public final UnknownFieldSet getUnknownFields() {
	    return this.unknownFields;
	  }

	  /**
	   * Reached only through PARSER.parsePartialFrom. It starts from the empty state and reads
	   * tags until tag 0, which marks the end of input, or until an end-group tag. It appends
	   * every field-1 record to the list and keeps every other field in unknownFields.
	   */
	  private EmbeddedFontDocumentData(
	      CodedInputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    this();
	    // A null registry is rejected at once, before any record is read or passed to a nested
	    // readMessage.
	    if (extensionRegistry == null) {
	      throw new NullPointerException();
	    }
	    // Bit 0x1 records that fontDocumentData_ has been replaced by a private ArrayList; the
	    // empty list set by this() cannot be added to.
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
	          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Each
	          // occurrence is one nested entry, appended in input order, so input with three such
	          // records gives a three-element list.
	          case 10: {
	            // The ArrayList is created only when the first entry arrives, so a message with no
	            // entries keeps the shared empty list.
	            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
	              fontDocumentData_ = new ArrayList<FontDocumentData>();
	              mutable_bitField0_ |= 0x00000001;
	            }
	            fontDocumentData_.add(
	                input.readMessage(FontDocumentData.parser(), extensionRegistry));
	            break;
	          }
	          default: {
	            // parseUnknownField stores the field in unknownFields and returns false only for
	            // an end-group tag, which ends this message.
	            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
	              done = true;
	            }
	            break;
	          }
	        }
	      }
	    } catch (InvalidProtocolBufferException e) {
	      // The partly filled message is attached to the exception, so a caller such as
	      // Builder.mergeFrom can recover the entries read before the error.
	      throw e.setUnfinishedMessage(this);
	    } catch (IOException e) {
	      // Other I/O failures are wrapped, so callers see only InvalidProtocolBufferException,
	      // and it carries the partial message as well.
	      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
	    } finally {
	      // Runs on success and on failure alike. The list is sealed read-only so the message
	      // stays immutable, and that includes the partial message attached to an exception.
	      if (((mutable_bitField0_ & 0x00000001) != 0)) {
	        fontDocumentData_ = Collections.unmodifiableList(fontDocumentData_);
	      }
	      this.unknownFields = unknownFields.build();
	      makeExtensionsImmutable();
	    }
	  }

	  /**
	   * The value comes from the enclosing class's static initializer and is the same one that
	   * Builder.getDescriptor returns.
	   */
	  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
	    return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_descriptor;
	  }

	  @Override
	  public GeneratedMessageV3.FieldAccessorTable
	      internalGetFieldAccessorTable() {
	    // On first use, ensureFieldAccessorsInitialized binds the table to this class and its
	    // Builder and resolves the reflective accessors from the names given in the static
	    // initializer.
	    return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_fieldAccessorTable
	        .ensureFieldAccessorsInitialized(
	            EmbeddedFontDocumentData.class, Builder.class);
	  }

	  /**
	   * Protobuf type {@code com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData}
	   */
	  public  static final class FontDocumentData extends GeneratedMessageV3
	      implements FontDocumentDataOrBuilder {
	    // Use FontDocumentData.newBuilder() to construct.
	    private FontDocumentData(GeneratedMessageV3.Builder<?> builder) {
	      // Called from Builder.buildPartial, which then copies in the two values and the presence
	      // bits.
	      super(builder);
	    }

		private static final long serialVersionUID = 0L;

	    	/**
	    	 * Both strings start as "" with no presence bits set. DEFAULT_INSTANCE and the parsing
	    	 * constructor begin from this state, and the Builder's clear methods restore the same
	    	 * values.
	    	 */
	    	private FontDocumentData() {
	      embeddedFontId_ = "";
	      embeddedFontResourceId_ = "";
	    }

	    @Override
	    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
	      return new FontDocumentData();
	    }

	    @Override
	    public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	    }

	    /**
	     * Used by this type's PARSER, including when the outer parsing constructor reads each
	     * field-1 record through readMessage. It loops over tags like the outer constructor, but
	     * it has no list to seal, so its finally block only stores the unknown fields.
	     */
	    private FontDocumentData(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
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
	          switch (tag) {
	            case 0:
	              done = true;
	              break;
	            // Field 1 as a length-delimited string. If the field appears more than once, each
	            // occurrence overwrites the one before, so the last value in the input wins.
	            case 10: {
	              // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are
	              // not valid UTF-8, so a field that was accepted decodes cleanly in the getters.
	              String s = input.readStringRequireUtf8();
	              bitField0_ |= 0x00000001;
	              embeddedFontId_ = s;
	              break;
	            }
	            // Tag 18 is field 2 with wire type 2: (2 << 3) | 2 = 18.
	            case 18: {
	              String s = input.readStringRequireUtf8();
	              bitField0_ |= 0x00000002;
	              embeddedFontResourceId_ = s;
	              break;
	            }
	            default: {
	              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
	                done = true;
	              }
	              break;
	            }
	          }
	        }
	      } catch (InvalidProtocolBufferException e) {
	        // The partly read entry travels with the exception, so a builder that is merging keeps
	        // the fields read so far.
	        throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
	      } finally {
	        this.unknownFields = unknownFields.build();
	        makeExtensionsImmutable();
	      }
	    }

	    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_descriptor;
	    }

	    @Override
	    public GeneratedMessageV3.FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              FontDocumentData.class, Builder.class);
	    }

	    /**
	     * Presence bits for the two optional strings: 0x1 for embeddedFontId and 0x2 for
	     * embeddedFontResourceId. A field set to "" still counts as present, so presence is
	     * tracked here and never inferred from the value.
	     */
	    private int bitField0_;
	    public static final int EMBEDDEDFONTID_FIELD_NUMBER = 1;
	    /**
	     * Holds either a String or a ByteString of its UTF-8 bytes, and the getters below convert
	     * between the two on demand and store the result back. The field is volatile so that a
	     * value converted by one thread's getter is visible to other threads. Both forms stand for
	     * the same text, so two threads converting at once only repeat work.
	     */
	    private volatile Object embeddedFontId_;
	    /**
	     * <code>optional string embeddedFontId = 1;</code>
	     * @return Whether the embeddedFontId field is set.
	     */
	    public boolean hasEmbeddedFontId() {
	      return ((bitField0_ & 0x00000001) != 0);
	    }
	    /**
	     * <code>optional string embeddedFontId = 1;</code>
	     * @return The embeddedFontId.
	     */
	    public String getEmbeddedFontId() {
	      // A ByteString gets here from setEmbeddedFontIdBytes through buildPartial, or from an
	      // earlier getEmbeddedFontIdBytes call; it is decoded once and the String is kept.
	      Object ref = embeddedFontId_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = (ByteString) ref;
	        String s = bs.toStringUtf8();
	        // UPDATE THE EXISTING STRING PRESENT INSTEAD OF CREATING A NEW STRING WHENEVER WE REQUEST IT.
	        embeddedFontId_ = s;
	        return s;
	      }
	    }
	    /**
	     * <code>optional string embeddedFontId = 1;</code>
	     * @return The bytes for embeddedFontId.
	     */
	    public ByteString getEmbeddedFontIdBytes() {
	      // Caching in the opposite direction: after this call the field holds the ByteString, so
	      // the next getEmbeddedFontId decodes it and swaps it back. Calls that alternate between
	      // the two getters convert every time.
	      Object ref = embeddedFontId_;
	      if (ref instanceof String) {
	        ByteString b = ByteString.copyFromUtf8((String) ref);
	        // CACHE THE ENCODED BYTES IN THE FIELD SO LATER CALLS REUSE THEM.
	        embeddedFontId_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    public static final int EMBEDDEDFONTRESOURCEID_FIELD_NUMBER = 2;
	    /**
	     * Uses the same String-or-ByteString scheme as embeddedFontId_, with presence kept in bit
	     * 0x2.
	     */
	    private volatile Object embeddedFontResourceId_;
	    /**
	     * <code>optional string embeddedFontResourceId = 2;</code>
	     * @return Whether the embeddedFontResourceId field is set.
	     */
	    public boolean hasEmbeddedFontResourceId() {
	      return ((bitField0_ & 0x00000002) != 0);
	    }
	    /**
	     * <code>optional string embeddedFontResourceId = 2;</code>
	     * @return The embeddedFontResourceId.
	     */
	    public String getEmbeddedFontResourceId() {
	      Object ref = embeddedFontResourceId_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = (ByteString) ref;
	        String s = bs.toStringUtf8();
			// UPDATE THE EXISTING STRING PRESENT INSTEAD OF CREATING A NEW STRING WHENEVER WE REQUEST IT.
	        embeddedFontResourceId_ = s;
	        return s;
	      }
	    }
	    /**
	     * <code>optional string embeddedFontResourceId = 2;</code>
	     * @return The bytes for embeddedFontResourceId.
	     */
	    public ByteString getEmbeddedFontResourceIdBytes() {
	      // Same encode-and-cache step as getEmbeddedFontIdBytes, applied to field 2.
	      Object ref = embeddedFontResourceId_;
	      if (ref instanceof String) {
	        ByteString b = ByteString.copyFromUtf8((String) ref);
			// CACHE THE ENCODED BYTES IN THE FIELD SO LATER CALLS REUSE THEM.
	        embeddedFontResourceId_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    /**
	     * Memo for isInitialized: -1 means not yet computed, 1 means initialized, 0 means not
	     * initialized.
	     */
	    private byte memoizedIsInitialized = -1;
	    /**
	     * There are no required fields, so the first call records 1 and every later call returns
	     * true.
	     */
	    public final boolean isInitialized() {
	      byte isInitialized = memoizedIsInitialized;
	      if (isInitialized == 1) return true;
  	      if (isInitialized == 0) return false;

  	      memoizedIsInitialized = 1;
  	      return true;
  	    }

  	    /**
  	     * Writes only the fields whose presence bit is set, field 1 before field 2, followed by
  	     * any unknown fields kept from parsing. An entry with neither field set and no unknown
  	     * fields writes zero bytes.
  	     */
  	    public void writeTo(CodedOutputStream output)
  	        throws IOException {
  	      if (((bitField0_ & 0x00000001) != 0)) {
  	        // writeString accepts the stored value in either its String or its ByteString form.
  	        GeneratedMessageV3.writeString(output, 1, embeddedFontId_);
  	      }
  	      if (((bitField0_ & 0x00000002) != 0)) {
  	        GeneratedMessageV3.writeString(output, 2, embeddedFontResourceId_);
  	      }
  	      unknownFields.writeTo(output);
  	    }

  	    /**
  	     * The size is computed once and kept in memoizedSize, where -1 means not yet computed; the
  	     * message is immutable, so the cached value stays valid. With embeddedFontId "abc" and
  	     * embeddedFontResourceId "xy", the size is (1 tag + 1 length + 3) + (1 + 1 + 2) = 9 bytes.
  	     */
  	    public int getSerializedSize() {
  	      int size = memoizedSize;
  	      if (size != -1) return size;

  	      size = 0;
  	      if (((bitField0_ & 0x00000001) != 0)) {
  	        size += GeneratedMessageV3.computeStringSize(1, embeddedFontId_);
  	      }
  	      if (((bitField0_ & 0x00000002) != 0)) {
  	        size += GeneratedMessageV3.computeStringSize(2, embeddedFontResourceId_);
  	      }
  	      size += unknownFields.getSerializedSize();
  	      memoizedSize = size;
  	      return size;
  	    }

  	    /**
  	     * Compares presence first, then the values of the present fields only, then the unknown
  	     * fields. An object of any other type goes to the base class comparison.
  	     */
  	    @Override
  	    public boolean equals(final Object obj) {
  	      if (obj == this) {
  	       return true;
  	      }
  	      if (!(obj instanceof FontDocumentData)) {
  	        return super.equals(obj);
  	      }
  	      FontDocumentData other = (FontDocumentData) obj;

  	      // Presence counts: a field left unset and a field set to "" compare unequal, even though
  	      // both getters return "".
  	      if (hasEmbeddedFontId() != other.hasEmbeddedFontId()) return false;
  	      if (hasEmbeddedFontId()) {
  	        if (!getEmbeddedFontId()
  	            .equals(other.getEmbeddedFontId())) return false;
  	      }
  	      if (hasEmbeddedFontResourceId() != other.hasEmbeddedFontResourceId()) return false;
  	      if (hasEmbeddedFontResourceId()) {
  	        if (!getEmbeddedFontResourceId()
  	            .equals(other.getEmbeddedFontResourceId())) return false;
  	      }
  	      if (!unknownFields.equals(other.unknownFields)) return false;
  	      return true;
  	    }

  	    /**
  	     * Cached in memoizedHashCode, where 0 means not yet computed. The hash mixes in the
  	     * descriptor, then each present field's number and string hash, then the unknown fields,
  	     * which are the same things equals compares, so equal entries hash alike.
  	     */
  	    @Override
  	    public int hashCode() {
  	      if (memoizedHashCode != 0) {
  	        return memoizedHashCode;
  	      }
  	      int hash = 41;
  	      hash = (19 * hash) + getDescriptor().hashCode();
  	      if (hasEmbeddedFontId()) {
  	        hash = (37 * hash) + EMBEDDEDFONTID_FIELD_NUMBER;
  	        hash = (53 * hash) + getEmbeddedFontId().hashCode();
  	      }
  	      if (hasEmbeddedFontResourceId()) {
  	        hash = (37 * hash) + EMBEDDEDFONTRESOURCEID_FIELD_NUMBER;
  	        hash = (53 * hash) + getEmbeddedFontResourceId().hashCode();
  	      }
  	      hash = (29 * hash) + unknownFields.hashCode();
  	      memoizedHashCode = hash;
  	      return hash;
  	    }

  	    /**
  	     * Every parseFrom overload delegates to PARSER. The byte array, ByteString and ByteBuffer
  	     * forms throw InvalidProtocolBufferException on malformed input, and the stream forms can
  	     * also throw IOException.
  	     */
  	    public static FontDocumentData parseFrom(
  	        ByteBuffer data)
  	        throws InvalidProtocolBufferException {
  	      return PARSER.parseFrom(data);
	    }
  	    public static FontDocumentData parseFrom(
  	        ByteBuffer data,
  	        ExtensionRegistryLite extensionRegistry)
  	        throws InvalidProtocolBufferException {
  	      return PARSER.parseFrom(data, extensionRegistry);
		}
  	    public static FontDocumentData parseFrom(ByteString data)
  	        throws InvalidProtocolBufferException {
  	      return PARSER.parseFrom(data);
  	    }
  	    public static FontDocumentData parseFrom(
  	        ByteString data,
  	        ExtensionRegistryLite extensionRegistry)
  	        throws InvalidProtocolBufferException {
  	      return PARSER.parseFrom(data, extensionRegistry);
  	    }
  	    public static FontDocumentData parseFrom(byte[] data)
  	        throws InvalidProtocolBufferException {
  	      return PARSER.parseFrom(data);
  	    }
  	    public static FontDocumentData parseFrom(
  	        byte[] data,
  	        ExtensionRegistryLite extensionRegistry)
  	        throws InvalidProtocolBufferException {
  	      return PARSER.parseFrom(data, extensionRegistry);
		}
  	    public static FontDocumentData parseFrom(InputStream input)
  	        throws IOException {
  	      return GeneratedMessageV3.parseWithIOException(PARSER, input);
  	    }
  	    public static FontDocumentData parseFrom(
  	        InputStream input,
  	        ExtensionRegistryLite extensionRegistry)
  	        throws IOException {
  	      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  	    }
  	    /**
  	     * Reads a varint length prefix and then exactly that many bytes, so several entries can be
  	     * read one after another from one stream. It returns null if the stream is already at its
  	     * end.
  	     */
  	    public static FontDocumentData parseDelimitedFrom(InputStream input)
  	        throws IOException {
  	      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	    }
  	    public static FontDocumentData parseDelimitedFrom(
  	        InputStream input,
  	        ExtensionRegistryLite extensionRegistry)
  	        throws IOException {
  	      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  	    }
  	    public static FontDocumentData parseFrom(
  	        CodedInputStream input)
  	        throws IOException {
  	      return GeneratedMessageV3.parseWithIOException(PARSER, input);
  	    }

  	    public static FontDocumentData parseFrom(
  	        CodedInputStream input,
  	        ExtensionRegistryLite extensionRegistry)
  	        throws IOException {
  	      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  	    }

  	    public Builder newBuilderForType() { return newBuilder(); }
  	    /**
  	     * Starts from the default instance, which toBuilder turns into a fresh empty Builder
  	     * without merging anything.
  	     */
  	    public static Builder newBuilder() {
  	      return DEFAULT_INSTANCE.toBuilder();
  	    }
  	    /**
  	     * Copies only the prototype's present fields and its unknown fields into the new builder.
  	     */
  	    public static Builder newBuilder(FontDocumentData prototype) {
  	      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  	    }
  	    /**
  	     * The default instance has nothing to merge, so it gets a bare Builder; any other entry is
  	     * merged field by field into a new Builder.
  	     */
  	    public Builder toBuilder() {
  	      return this == DEFAULT_INSTANCE
  	          ? new Builder() : new Builder().mergeFrom(this);
  	    }

  	    @Override
  	    public Builder newBuilderForType(
  	        GeneratedMessageV3.BuilderParent parent) {
  	      // A builder with a parent is used when this entry is edited inside the container's
  	      // builder, so that its onChanged calls reach the parent.
  	      Builder builder = new Builder(parent);
  	      return builder;
  	    }
  	    /**
  	     * Protobuf type {@code com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData}
  	     */
  	    public  static final class Builder extends
  	        GeneratedMessageV3.Builder<Builder> implements
  	        FontDocumentDataOrBuilder {
  	      public static final com.google.protobuf.Descriptors.Descriptor
  	          getDescriptor() {
  	        return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_descriptor;
  	      }

  	      @Override
  	      public GeneratedMessageV3.FieldAccessorTable
  	          internalGetFieldAccessorTable() {
  	        return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_fieldAccessorTable
  	            .ensureFieldAccessorsInitialized(
  	                FontDocumentData.class, Builder.class);
  	      }

  	      // Construct using com.zoho.show.export.EmbeddedFontDocumentDataProtos.EmbeddedFontDocumentData.FontDocumentData.newBuilder()
  	      private Builder() {
  	        maybeForceBuilderInitialization();
  	      }

  	      private Builder(
  	          GeneratedMessageV3.BuilderParent parent) {
  	        super(parent);
  	        maybeForceBuilderInitialization();
  	      }
  	      private void maybeForceBuilderInitialization() {
  	        if (GeneratedMessageV3
  	                .alwaysUseFieldBuilders) {
  	        }
  	      }
  	      @Override
  	      public Builder clear() {
  	        // super.clear drops the unknown fields, and the lines that follow restore both strings
  	        // to "" and clear both presence bits, which matches the default instance.
  	        super.clear();
  	        embeddedFontId_ = "";
  	        bitField0_ = (bitField0_ & ~0x00000001);
  	        embeddedFontResourceId_ = "";
  	        bitField0_ = (bitField0_ & ~0x00000002);
  	        return this;
  	      }

  	      @Override
  	      public com.google.protobuf.Descriptors.Descriptor
  	          getDescriptorForType() {
  	        return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_descriptor;
  	      }

  	      @Override
  	      public FontDocumentData getDefaultInstanceForType() {
  	        return FontDocumentData.getDefaultInstance();
  	      }

  	      @Override
  	      public FontDocumentData build() {
  	    	// isInitialized is always true for this type, so build never throws the
  	    	// uninitialized-message exception and returns the same result as buildPartial.
  	    	FontDocumentData result = buildPartial();
  	        if (!result.isInitialized()) {
  	          throw newUninitializedMessageException(result);
  	        }
  	        return result;
  	      }

  	      @Override
  	      public FontDocumentData buildPartial() {
			// Copies the two values as they are stored, String or ByteString, so a bytes setter
			// leaves the message holding a ByteString until one of its getters decodes it. The
			// builder keeps its state and can be edited and built again.
			FontDocumentData result = new FontDocumentData(this);
  	        // The bits map one to one, 0x1 to 0x1 and 0x2 to 0x2. The values are copied either
  	        // way, but the message reports and writes only the fields whose bit is set.
  	        int from_bitField0_ = bitField0_;
  	        int to_bitField0_ = 0;
  	        if (((from_bitField0_ & 0x00000001) != 0)) {
  	          to_bitField0_ |= 0x00000001;
  	        }
  	        result.embeddedFontId_ = embeddedFontId_;
  	        if (((from_bitField0_ & 0x00000002) != 0)) {
  	          to_bitField0_ |= 0x00000002;
  	        }
  	        result.embeddedFontResourceId_ = embeddedFontResourceId_;
  	        result.bitField0_ = to_bitField0_;
  	        onBuilt();
  	        return result;
  	      }

  	      @Override
  	      public Builder clone() {
  	        return super.clone();
  	      }
  	      @Override
  	      public Builder setField(
  	          com.google.protobuf.Descriptors.FieldDescriptor field,
  	          Object value) {
  	        return super.setField(field, value);
  	      }
  	      @Override
  	      public Builder clearField(
  	          com.google.protobuf.Descriptors.FieldDescriptor field) {
  	        return super.clearField(field);
  	      }
  	      @Override
  	      public Builder clearOneof(
  	          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
  	        return super.clearOneof(oneof);
  	      }
  	      @Override
  	      public Builder setRepeatedField(
  	          com.google.protobuf.Descriptors.FieldDescriptor field,
  	          int index, Object value) {
  	        return super.setRepeatedField(field, index, value);
  	      }
  	      @Override
  	      public Builder addRepeatedField(
  	          com.google.protobuf.Descriptors.FieldDescriptor field,
  	          Object value) {
  	        return super.addRepeatedField(field, value);
  	      }
  	      @Override
  	      public Builder mergeFrom(com.google.protobuf.Message other) {
  	        // An entry of this same type takes the typed merge below; any other message type goes
  	        // through the base class's descriptor-driven merge.
  	        if (other instanceof FontDocumentData) {
  	          return mergeFrom((FontDocumentData)other);
  	        } else {
  	          super.mergeFrom(other);
  	          return this;
  	        }
  	      }

  	      /**
  	       * Merges present fields only: a field set in other overwrites this builder's value, and
  	       * an unset field leaves it alone. For example, merging an entry holding only
  	       * embeddedFontResourceId "r1" into a builder holding embeddedFontId "f1" leaves both
  	       * fields set. Merging the default instance returns at once.
  	       */
  	      public Builder mergeFrom(FontDocumentData other) {
  	        if (other == FontDocumentData.getDefaultInstance()) return this;
  	        if (other.hasEmbeddedFontId()) {
  	          bitField0_ |= 0x00000001;
  	          // Takes other's stored object directly, String or ByteString; both are immutable, so
  	          // sharing the object needs no copy.
  	          embeddedFontId_ = other.embeddedFontId_;
  	          onChanged();
  	        }
  	        if (other.hasEmbeddedFontResourceId()) {
  	          bitField0_ |= 0x00000002;
  	          embeddedFontResourceId_ = other.embeddedFontResourceId_;
  	          onChanged();
  	        }
  	        this.mergeUnknownFields(other.unknownFields);
  	        onChanged();
  	        return this;
  	      }

  	      @Override
  	      public final boolean isInitialized() {
  	        // No field is required, so a builder can be built in any state.
  	        return true;
  	      }

  	      @Override
  	      public Builder mergeFrom(
  	          CodedInputStream input,
  	          ExtensionRegistryLite extensionRegistry)
  	          throws IOException {
  	    	// Parses a complete entry and merges it in. If parsing fails, the finally block still
  	    	// merges the partial entry taken from the exception before the error propagates, so
  	    	// the builder keeps every field read before the failure.
  	    	FontDocumentData parsedMessage = null;
  	        try {
  	          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
  	        } catch (InvalidProtocolBufferException e) {
  	          parsedMessage = (FontDocumentData) e.getUnfinishedMessage();
  	          // unwrapIOException rethrows an underlying IOException as itself and leaves other
  	          // parse errors as InvalidProtocolBufferException.
  	          throw e.unwrapIOException();
  	        } finally {
  	          if (parsedMessage != null) {
  	            mergeFrom(parsedMessage);
  	          }
			}
  	        return this;
  	      }
  	      /**
  	       * Uses the same presence-bit layout as the message: 0x1 for embeddedFontId and 0x2 for
  	       * embeddedFontResourceId.
  	       */
  	      private int bitField0_;

  	      /**
  	       * The builder's value for field 1, stored as a String or a ByteString like the message's
  	       * field, and starting as "" with no presence bit set.
  	       */
  	      private Object embeddedFontId_ = "";
  	      /**
  	       * <code>optional string embeddedFontId = 1;</code>
  	       * @return Whether the embeddedFontId field is set.
  	       */
  	      public boolean hasEmbeddedFontId() {
  	        return ((bitField0_ & 0x00000001) != 0);
  	      }
  	      /**
  	       * <code>optional string embeddedFontId = 1;</code>
  	       * @return The embeddedFontId.
  	       */
  	      public String getEmbeddedFontId() {
  	        // Same decode-and-cache step as the message's getter, with the two branches in the
  	        // opposite order.
  	        Object ref = embeddedFontId_;
  	        if (!(ref instanceof String)) {
  	          ByteString bs = (ByteString) ref;
  	          String s = bs.toStringUtf8();
  	          embeddedFontId_ = s;
  	          return s;
  	        } else {
  	          return (String) ref;
  	        }
  	      }
  	      /**
  	       * <code>optional string embeddedFontId = 1;</code>
  	       * @return The bytes for embeddedFontId.
  	       */
  	      public ByteString getEmbeddedFontIdBytes() {
  	        Object ref = embeddedFontId_;
  	        if (ref instanceof String) {
  	          ByteString b = ByteString.copyFromUtf8((String) ref);
  	          embeddedFontId_ = b;
  	          return b;
  	        } else {
  	          return (ByteString) ref;
  	        }
  	      }
  	      /**
  	       * <code>optional string embeddedFontId = 1;</code>
  	       * @param value The embeddedFontId to set.
  	       * @return This builder for chaining.
  	       */
  	      public Builder setEmbeddedFontId(
  	          String value) {
  	        // Null is rejected because an unset field is expressed with clearEmbeddedFontId, not
  	        // with a null value.
  	        if (value == null) {
  	    throw new NullPointerException();
  	  }
  	  bitField0_ |= 0x00000001;
  	        embeddedFontId_ = value;
  	        onChanged();
  	        return this;
  	      }
  	      /**
  	       * <code>optional string embeddedFontId = 1;</code>
  	       * @return This builder for chaining.
  	       */
  	      public Builder clearEmbeddedFontId() {
  	        bitField0_ = (bitField0_ & ~0x00000001);
  	        // The default instance holds "", so this restores the same state that clear gives this
  	        // field.
  	        embeddedFontId_ = getDefaultInstance().getEmbeddedFontId();
  	        onChanged();
  	        return this;
  	      }
  	      /**
  	       * <code>optional string embeddedFontId = 1;</code>
  	       * @param value The bytes for embeddedFontId to set.
  	       * @return This builder for chaining.
  	       */
  	      public Builder setEmbeddedFontIdBytes(
  	          ByteString value) {
  	        if (value == null) {
  	    throw new NullPointerException();
  	  }
  	  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
  	  // so the getters can always decode the stored value.
  	  checkByteStringIsUtf8(value);
  	        bitField0_ |= 0x00000001;
  	        // Stores the ByteString itself; getEmbeddedFontId produces the String form only when
  	        // it is asked for.
  	        embeddedFontId_ = value;
  	        onChanged();
  	        return this;
  	      }

  	      /**
  	       * The field-2 counterpart of embeddedFontId_, with presence tracked in bit 0x2.
  	       */
  	      private Object embeddedFontResourceId_ = "";
  	      /**
  	       * <code>optional string embeddedFontResourceId = 2;</code>
  	       * @return Whether the embeddedFontResourceId field is set.
  	       */
  	      public boolean hasEmbeddedFontResourceId() {
  	        return ((bitField0_ & 0x00000002) != 0);
  	      }
  	      /**
  	       * <code>optional string embeddedFontResourceId = 2;</code>
  	       * @return The embeddedFontResourceId.
  	       */
  	      public String getEmbeddedFontResourceId() {
  	        Object ref = embeddedFontResourceId_;
  	        if (!(ref instanceof String)) {
  	          ByteString bs = (ByteString) ref;
  	          String s = bs.toStringUtf8();
  	          embeddedFontResourceId_ = s;
  	          return s;
  	        } else {
  	          return (String) ref;
  	        }
  	      }
  	      /**
  	       * <code>optional string embeddedFontResourceId = 2;</code>
  	       * @return The bytes for embeddedFontResourceId.
  	       */
  	      public ByteString getEmbeddedFontResourceIdBytes() {
  	        Object ref = embeddedFontResourceId_;
  	        if (ref instanceof String) {
  	          ByteString b = ByteString.copyFromUtf8((String) ref);
  	          embeddedFontResourceId_ = b;
  	          return b;
  	        } else {
  	          return (ByteString) ref;
  	        }
  	      }
  	      /**
  	       * <code>optional string embeddedFontResourceId = 2;</code>
  	       * @param value The embeddedFontResourceId to set.
  	       * @return This builder for chaining.
  	       */
  	      public Builder setEmbeddedFontResourceId(
  	          String value) {
  	        // Follows the same null rule as setEmbeddedFontId.
  	        if (value == null) {
  	    throw new NullPointerException();
  	  }
  	  bitField0_ |= 0x00000002;
  	        embeddedFontResourceId_ = value;
  	        onChanged();
  	        return this;
  	      }
  	      /**
  	       * <code>optional string embeddedFontResourceId = 2;</code>
  	       * @return This builder for chaining.
  	       */
  	      public Builder clearEmbeddedFontResourceId() {
  	        bitField0_ = (bitField0_ & ~0x00000002);
  	        embeddedFontResourceId_ = getDefaultInstance().getEmbeddedFontResourceId();
  	        onChanged();
  	        return this;
  	      }
  	      /**
  	       * <code>optional string embeddedFontResourceId = 2;</code>
  	       * @param value The bytes for embeddedFontResourceId to set.
  	       * @return This builder for chaining.
  	       */
  	      public Builder setEmbeddedFontResourceIdBytes(
  	          ByteString value) {
  	        if (value == null) {
  	    throw new NullPointerException();
  	  }
  	  // Applies the same UTF-8 check as setEmbeddedFontIdBytes before setting bit 0x2.
  	  checkByteStringIsUtf8(value);
  	        bitField0_ |= 0x00000002;
  	        embeddedFontResourceId_ = value;
  	        onChanged();
  	        return this;
  	      }
  	      @Override
  	      public final Builder setUnknownFields(
  	          final com.google.protobuf.UnknownFieldSet unknownFields) {
  	        return super.setUnknownFields(unknownFields);
  	      }

  	      @Override
  	      public final Builder mergeUnknownFields(
  	          final com.google.protobuf.UnknownFieldSet unknownFields) {
  	        return super.mergeUnknownFields(unknownFields);
  	      }
  	    }

  	    /**
  	     * The shared empty entry. getDefaultInstance returns it, newBuilder and the clear methods
  	     * read default values from it, and toBuilder and mergeFrom compare against it by identity.
  	     */
  	    private static final FontDocumentData DEFAULT_INSTANCE = new FontDocumentData();
  	    public static FontDocumentData getDefaultInstance() {
  	      return DEFAULT_INSTANCE;
  	    }

  	    /**
  	     * The parser only calls the parsing constructor; AbstractParser builds the parseFrom
  	     * variants on top of parsePartialFrom and checks initialization for the variants that are
  	     * not partial.
  	     */
  	    private static final com.google.protobuf.Parser<FontDocumentData>
  	        PARSER = new com.google.protobuf.AbstractParser<FontDocumentData>() {
  	      @Override
  	      public FontDocumentData parsePartialFrom(
  	          CodedInputStream input,
  	          ExtensionRegistryLite extensionRegistry)
  	          throws InvalidProtocolBufferException {
  	        return new FontDocumentData(input, extensionRegistry);
  	      }
  	    };

  	    public static com.google.protobuf.Parser<FontDocumentData> parser() {
  	      return PARSER;
  	    }

  	    @Override
  	    public com.google.protobuf.Parser<FontDocumentData> getParserForType() {
  	      return PARSER;
  	    }

  	    @Override
  	    public FontDocumentData getDefaultInstanceForType() {
  	      return DEFAULT_INSTANCE;
  	    }

  	  }

  	  /**
  	   * Field number of the repeated list; hashCode mixes it in only when the list is not empty.
  	   */
  	  public static final int FONTDOCUMENTDATA_FIELD_NUMBER = 1;
  	  /**
  	   * This list is immutable in every case: the shared empty list, a list sealed by the parsing
  	   * constructor, or a list handed over by Builder.buildPartial. That lets the getters below
  	   * return it without copying.
  	   */
  	  private List<FontDocumentData> fontDocumentData_;
  	  /**
  	   * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
  	   */
  	  public List<FontDocumentData> getFontDocumentDataList() {
  	    // Returns the internal list itself; it is read-only, so callers cannot change the message
  	    // through it.
  	    return fontDocumentData_;
  	  }
  	  /**
  	   * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
  	   */
  	  public List<? extends FontDocumentDataOrBuilder>
  	      getFontDocumentDataOrBuilderList() {
  	    return fontDocumentData_;
  	  }
  	  /**
  	   * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
  	   */
  	  public int getFontDocumentDataCount() {
  	    return fontDocumentData_.size();
  	  }
  	  /**
  	   * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
  	   */
  	  public FontDocumentData getFontDocumentData(int index) {
  	    // List.get throws IndexOutOfBoundsException for any index outside 0 to count - 1.
  	    return fontDocumentData_.get(index);
  	  }
  	  /**
  	   * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
  	   */
  	  public FontDocumentDataOrBuilder getFontDocumentDataOrBuilder(
  	      int index) {
  	    return fontDocumentData_.get(index);
  	  }

  	  private byte memoizedIsInitialized = -1;
  	  /**
  	   * No field is required, so the first call records 1 and every call returns true, including
  	   * for an empty list.
  	   */
  	  public final boolean isInitialized() {
  	    byte isInitialized = memoizedIsInitialized;
  	    if (isInitialized == 1) return true;
	    if (isInitialized == 0) return false;

	    memoizedIsInitialized = 1;
	    return true;
	  }

	  /**
	   * Writes each entry as field 1 with its own length prefix, in list order, so the order
	   * survives a round trip through parseFrom. An empty list writes only the unknown fields.
	   */
	  public void writeTo(CodedOutputStream output)
	      throws IOException {
	    for (int i = 0; i < fontDocumentData_.size(); i++) {
	      output.writeMessage(1, fontDocumentData_.get(i));
	    }
	    unknownFields.writeTo(output);
	  }

	  public int getSerializedSize() {
	    int size = memoizedSize;
	    if (size != -1) return size;

	    size = 0;
	    for (int i = 0; i < fontDocumentData_.size(); i++) {
	      // Each entry adds its tag, its length varint and its own size. An entry of 9 bytes costs
	      // 1 + 1 + 9 = 11, so a list of two such entries gives 22 plus the unknown fields.
	      size += CodedOutputStream
	        .computeMessageSize(1, fontDocumentData_.get(i));
	    }
	    size += unknownFields.getSerializedSize();
	    memoizedSize = size;
	    return size;
	  }

	  @Override
	  public boolean equals(final Object obj) {
	    if (obj == this) {
	     return true;
	    }
	    if (!(obj instanceof EmbeddedFontDocumentData)) {
	      return super.equals(obj);
	    }
	    EmbeddedFontDocumentData other = (EmbeddedFontDocumentData) obj;

	    // List equality compares element by element in order, so the same entries in a different
	    // order compare unequal.
	    if (!getFontDocumentDataList()
	        .equals(other.getFontDocumentDataList())) return false;
	    if (!unknownFields.equals(other.unknownFields)) return false;
	    return true;
	  }

	  @Override
	  public int hashCode() {
	    if (memoizedHashCode != 0) {
	      return memoizedHashCode;
	    }
	    int hash = 41;
	    hash = (19 * hash) + getDescriptor().hashCode();
	    // The list adds to the hash only when it is not empty, so an empty list hashes the same as
	    // the default instance.
	    if (getFontDocumentDataCount() > 0) {
	      hash = (37 * hash) + FONTDOCUMENTDATA_FIELD_NUMBER;
	      hash = (53 * hash) + getFontDocumentDataList().hashCode();
	    }
	    hash = (29 * hash) + unknownFields.hashCode();
	    memoizedHashCode = hash;
	    return hash;
	  }

	  /**
	   * The container's parseFrom overloads mirror the entry's, and each one reaches the parsing
	   * constructor through PARSER.
	   */
	  public static EmbeddedFontDocumentData parseFrom(
	      ByteBuffer data)
	      throws InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static EmbeddedFontDocumentData parseFrom(
	      ByteBuffer data,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  public static EmbeddedFontDocumentData parseFrom(ByteString data)
	      throws InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static EmbeddedFontDocumentData parseFrom(
	      ByteString data,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  public static EmbeddedFontDocumentData parseFrom(byte[] data)
	      throws InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static EmbeddedFontDocumentData parseFrom(
	      byte[] data,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  public static EmbeddedFontDocumentData parseFrom(InputStream input)
	      throws IOException {
	    return GeneratedMessageV3.parseWithIOException(PARSER, input);
	  }
	  public static EmbeddedFontDocumentData parseFrom(
	      InputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	  }
	  /**
	   * Reads one length-prefixed container from the stream, so several containers can follow each
	   * other; it returns null at the end of the stream.
	   */
	  public static EmbeddedFontDocumentData parseDelimitedFrom(InputStream input)
	      throws IOException {
	    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	  }
	  public static EmbeddedFontDocumentData parseDelimitedFrom(
	      InputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	  }
	  public static EmbeddedFontDocumentData parseFrom(
	      CodedInputStream input)
	      throws IOException {
	    return GeneratedMessageV3.parseWithIOException(PARSER, input);
	  }
	  public static EmbeddedFontDocumentData parseFrom(
	      CodedInputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	  }

	  public Builder newBuilderForType() { return newBuilder(); }
	  public static Builder newBuilder() {
	    // toBuilder turns the default instance into a fresh Builder without merging anything.
	    return DEFAULT_INSTANCE.toBuilder();
	  }
	  public static Builder newBuilder(EmbeddedFontDocumentData prototype) {
	    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	  }
	  public Builder toBuilder() {
	    // Skips merging for the default instance; any other container has its entries and unknown
	    // fields merged into a new Builder.
	    return this == DEFAULT_INSTANCE
	        ? new Builder() : new Builder().mergeFrom(this);
	  }

	  @Override
	  public Builder newBuilderForType(
	      GeneratedMessageV3.BuilderParent parent) {
	    // The parent receives change notifications from this builder's onChanged calls.
	    Builder builder = new Builder(parent);
	    return builder;
	  }
	  /**
	   * Protobuf type {@code com.zoho.show.export.EmbeddedFontDocumentData}
	   */
	  public  static final class Builder extends
	      GeneratedMessageV3.Builder<Builder> implements
	      EmbeddedFontDocumentDataOrBuilder {
	    public static final com.google.protobuf.Descriptors.Descriptor
	        getDescriptor() {
	      return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_descriptor;
	    }

	    @Override
	    public GeneratedMessageV3.FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              EmbeddedFontDocumentData.class, Builder.class);
	    }

	    // Construct using com.zoho.show.export.EmbeddedFontDocumentDataProtos.EmbeddedFontDocumentData.newBuilder()
	    private Builder() {
	      maybeForceBuilderInitialization();
	    }

	    private Builder(
	        GeneratedMessageV3.BuilderParent parent) {
	      super(parent);
	      maybeForceBuilderInitialization();
	    }
	    /**
	     * When the runtime's alwaysUseFieldBuilders flag is set, the entries move into a
	     * RepeatedFieldBuilderV3 at once, rather than on the first call that needs nested
	     * builders.
	     */
	    private void maybeForceBuilderInitialization() {
	      if (GeneratedMessageV3
	              .alwaysUseFieldBuilders) {
	        getFontDocumentDataFieldBuilder();
	      }
	    }
	    @Override
	    public Builder clear() {
	      super.clear();
	      // Clearing depends on the mode. In list mode the shared empty list replaces the data and
	      // the owned bit is dropped; in field-builder mode the field builder is emptied and kept.
	      if (fontDocumentDataBuilder_ == null) {
	        fontDocumentData_ = java.util.Collections.emptyList();
	        bitField0_ = (bitField0_ & ~0x00000001);
	      } else {
	        fontDocumentDataBuilder_.clear();
	      }
	      return this;
	    }

	    @Override
	    public Descriptors.Descriptor
	        getDescriptorForType() {
	      return internal_static_com_zoho_show_export_EmbeddedFontDocumentData_descriptor;
	    }

	    @Override
	    public EmbeddedFontDocumentData getDefaultInstanceForType() {
	      return EmbeddedFontDocumentData.getDefaultInstance();
	    }

	    @Override
	    public EmbeddedFontDocumentData build() {
	      // The container's isInitialized is always true, so build never throws the
	      // uninitialized-message exception.
	      EmbeddedFontDocumentData result = buildPartial();
	      if (!result.isInitialized()) {
	        throw newUninitializedMessageException(result);
	      }
	      return result;
	    }

	    @Override
	    public EmbeddedFontDocumentData buildPartial() {
	      // Gives the new message the list without copying it. In list mode, a private list is
	      // first wrapped read-only and its owned bit cleared, so the next edit copies it instead
	      // of changing the list the built message now shares. In field-builder mode, the field
	      // builder produces the list.
	      EmbeddedFontDocumentData result = new EmbeddedFontDocumentData(this);
	      int from_bitField0_ = bitField0_;
	      if (fontDocumentDataBuilder_ == null) {
	        if (((from_bitField0_ & 0x00000001) != 0)) {
	          fontDocumentData_ = java.util.Collections.unmodifiableList(fontDocumentData_);
	          bitField0_ = (bitField0_ & ~0x00000001);
	        }
	        result.fontDocumentData_ = fontDocumentData_;
	      } else {
	        result.fontDocumentData_ = fontDocumentDataBuilder_.build();
	      }
	      onBuilt();
	      return result;
	    }

	    @Override
	    public Builder clone() {
	      return super.clone();
	    }
	    @Override
	    public Builder setField(
	        Descriptors.FieldDescriptor field,
	        Object value) {
	      return super.setField(field, value);
	    }
	    @Override
	    public Builder clearField(
	        Descriptors.FieldDescriptor field) {
	      return super.clearField(field);
	    }
	    @Override
	    public Builder clearOneof(
	        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
	      return super.clearOneof(oneof);
	    }
	    @Override
	    public Builder setRepeatedField(
	        Descriptors.FieldDescriptor field,
	        int index, Object value) {
	      return super.setRepeatedField(field, index, value);
	    }
	    @Override
	    public Builder addRepeatedField(
	        Descriptors.FieldDescriptor field,
	        Object value) {
	      return super.addRepeatedField(field, value);
	    }
	    @Override
	    public Builder mergeFrom(Message other) {
	      // A container of this same type takes the typed merge below; any other message type goes
	      // through the base class's descriptor-driven merge.
	      if (other instanceof EmbeddedFontDocumentData) {
	        return mergeFrom((EmbeddedFontDocumentData)other);
	      } else {
	        super.mergeFrom(other);
	        return this;
	      }
	    }

	    /**
	     * Appends other's entries after this builder's own, with no removal of duplicates, so
	     * merging the same message twice doubles its entries. The default instance, or an other
	     * with no entries, leaves the list untouched.
	     */
	    public Builder mergeFrom(EmbeddedFontDocumentData other) {
	      if (other == EmbeddedFontDocumentData.getDefaultInstance()) return this;
	      if (fontDocumentDataBuilder_ == null) {
	        if (!other.fontDocumentData_.isEmpty()) {
	          if (fontDocumentData_.isEmpty()) {
	            fontDocumentData_ = other.fontDocumentData_;
	            // The adopted list belongs to the other message, so the owned bit stays clear and
	            // ensureFontDocumentDataIsMutable copies the list before any change.
	            bitField0_ = (bitField0_ & ~0x00000001);
	          } else {
	            // Copies on write first, then appends after the existing entries: [a] merged with
	            // [b, c] gives [a, b, c].
	            ensureFontDocumentDataIsMutable();
	            fontDocumentData_.addAll(other.fontDocumentData_);
	          }
	          onChanged();
	        }
	      } else {
	        if (!other.fontDocumentData_.isEmpty()) {
	          // An empty field builder is dropped and the builder goes back to list mode, sharing
	          // other's list. The field builder is recreated at once only when
	          // alwaysUseFieldBuilders is set.
	          if (fontDocumentDataBuilder_.isEmpty()) {
	            fontDocumentDataBuilder_.dispose();
	            fontDocumentDataBuilder_ = null;
	            fontDocumentData_ = other.fontDocumentData_;
	            bitField0_ = (bitField0_ & ~0x00000001);
	            fontDocumentDataBuilder_ =
	              GeneratedMessageV3.alwaysUseFieldBuilders ?
	                 getFontDocumentDataFieldBuilder() : null;
	          } else {
	            // A field builder that already has entries appends other's entries as messages.
	            fontDocumentDataBuilder_.addAllMessages(other.fontDocumentData_);
	          }
			}
	      }
	      this.mergeUnknownFields(other.unknownFields);
	      onChanged();
	      return this;
	    }

	    @Override
	    public final boolean isInitialized() {
	      return true;
	    }

	    @Override
	    public Builder mergeFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      // If parsing fails, the finally block still merges the partial container taken from the
	      // exception, so entries read before the error stay in this builder.
	      EmbeddedFontDocumentData parsedMessage = null;
	      try {
	        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
	      } catch (InvalidProtocolBufferException e) {
	        parsedMessage = (EmbeddedFontDocumentData) e.getUnfinishedMessage();
	        throw e.unwrapIOException();
	      } finally {
	        if (parsedMessage != null) {
	          mergeFrom(parsedMessage);
	        }
			}
	      return this;
	    }
	    /**
	     * Bit 0x1 marks fontDocumentData_ as a private ArrayList this builder may change. When the
	     * bit is clear, the list may be the shared empty list or a list shared with a message.
	     */
	    private int bitField0_;

	    private List<FontDocumentData> fontDocumentData_ =
	      java.util.Collections.emptyList();
	    /**
	     * Copy on write: the first change after construction, clear, buildPartial or adopting
	     * another message's list copies the current entries into a new ArrayList and sets the bit.
	     * After that, changes stay inside this builder.
	     */
	    private void ensureFontDocumentDataIsMutable() {
	      if (!((bitField0_ & 0x00000001) != 0)) {
	        fontDocumentData_ = new ArrayList<FontDocumentData>(fontDocumentData_);
	        bitField0_ |= 0x00000001;
	       }
	    }

	    /**
	     * Null while the builder is in list mode. Once getFontDocumentDataFieldBuilder creates it,
	     * it owns the entries and fontDocumentData_ becomes null, so each method checks this field
	     * first to pick which store to use.
	     */
	    private RepeatedFieldBuilderV3<
	        FontDocumentData, FontDocumentData.Builder, FontDocumentDataOrBuilder> fontDocumentDataBuilder_;

	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public List<FontDocumentData> getFontDocumentDataList() {
	      // In list mode this returns a read-only view, so callers must make changes through the
	      // builder's methods.
	      if (fontDocumentDataBuilder_ == null) {
	        return java.util.Collections.unmodifiableList(fontDocumentData_);
	      } else {
	        return fontDocumentDataBuilder_.getMessageList();
	      }
			}
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public int getFontDocumentDataCount() {
	      if (fontDocumentDataBuilder_ == null) {
	        return fontDocumentData_.size();
	      } else {
	        return fontDocumentDataBuilder_.getCount();
	      }
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public FontDocumentData getFontDocumentData(int index) {
	      if (fontDocumentDataBuilder_ == null) {
	        return fontDocumentData_.get(index);
	      } else {
	        return fontDocumentDataBuilder_.getMessage(index);
	      }
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder setFontDocumentData(
	        int index, FontDocumentData value) {
	      // In list mode, null is rejected before the copy-on-write step, so a call that fails
	      // leaves the list as it was.
	      if (fontDocumentDataBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        ensureFontDocumentDataIsMutable();
	        fontDocumentData_.set(index, value);
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.setMessage(index, value);
	      }
	      return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder setFontDocumentData(
	        int index, FontDocumentData.Builder builderForValue) {
	      // The nested builder is built when this is called, so later edits to builderForValue do
	      // not reach the stored entry.
	      if (fontDocumentDataBuilder_ == null) {
	        ensureFontDocumentDataIsMutable();
	        fontDocumentData_.set(index, builderForValue.build());
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.setMessage(index, builderForValue.build());
	      }
			return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder addFontDocumentData(FontDocumentData value) {
	      if (fontDocumentDataBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        ensureFontDocumentDataIsMutable();
	        fontDocumentData_.add(value);
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.addMessage(value);
	      }
	      return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder addFontDocumentData(
	        int index, FontDocumentData value) {
	      if (fontDocumentDataBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        ensureFontDocumentDataIsMutable();
	        // In list mode, index may equal the current count to append at the end; a larger index
	        // makes ArrayList.add throw IndexOutOfBoundsException.
	        fontDocumentData_.add(index, value);
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.addMessage(index, value);
	      }
			return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder addFontDocumentData(
	        FontDocumentData.Builder builderForValue) {
	      if (fontDocumentDataBuilder_ == null) {
	        ensureFontDocumentDataIsMutable();
	        fontDocumentData_.add(builderForValue.build());
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.addMessage(builderForValue.build());
	      }
	      return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder addFontDocumentData(
	        int index, FontDocumentData.Builder builderForValue) {
	      if (fontDocumentDataBuilder_ == null) {
	        ensureFontDocumentDataIsMutable();
	        fontDocumentData_.add(index, builderForValue.build());
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.addMessage(index, builderForValue.build());
	      }
			return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder addAllFontDocumentData(
	        Iterable<? extends FontDocumentData> values) {
	      if (fontDocumentDataBuilder_ == null) {
	        ensureFontDocumentDataIsMutable();
	         // addAll is the base class helper that appends each element of values to the list
	         // once the list has been made private.
	         addAll(values, fontDocumentData_);
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.addAllMessages(values);
	      }
		return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder clearFontDocumentData() {
	      // List mode switches back to the shared empty list instead of clearing in place, because
	      // the current list may be shared with a built message.
	      if (fontDocumentDataBuilder_ == null) {
	        fontDocumentData_ = java.util.Collections.emptyList();
	        bitField0_ = (bitField0_ & ~0x00000001);
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.clear();
	      }
	      return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public Builder removeFontDocumentData(int index) {
	      // Copies on write, then removes the entry and shifts the later entries down by one:
	      // removing index 0 from [a, b] leaves [b].
	      if (fontDocumentDataBuilder_ == null) {
	        ensureFontDocumentDataIsMutable();
	        fontDocumentData_.remove(index);
	        onChanged();
	      } else {
	        fontDocumentDataBuilder_.remove(index);
	      }
			return this;
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public FontDocumentData.Builder getFontDocumentDataBuilder(
	        int index) {
	      // Moves the builder into field-builder mode, so the returned nested builder edits the
	      // entry in place and its changes appear in the next build.
	      return getFontDocumentDataFieldBuilder().getBuilder(index);
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public FontDocumentDataOrBuilder getFontDocumentDataOrBuilder(
	        int index) {
	      if (fontDocumentDataBuilder_ == null) {
	        return fontDocumentData_.get(index);
	      } else {
	        return fontDocumentDataBuilder_.getMessageOrBuilder(index);
	      }
			}
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public List<? extends FontDocumentDataOrBuilder>
	         getFontDocumentDataOrBuilderList() {
	      if (fontDocumentDataBuilder_ != null) {
	        return fontDocumentDataBuilder_.getMessageOrBuilderList();
	      } else {
	        return java.util.Collections.unmodifiableList(fontDocumentData_);
	      }
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public FontDocumentData.Builder addFontDocumentDataBuilder() {
	      // Appends a new entry builder that starts from the default entry; this also forces
	      // field-builder mode.
	      return getFontDocumentDataFieldBuilder().addBuilder(
	          FontDocumentData.getDefaultInstance());
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public FontDocumentData.Builder addFontDocumentDataBuilder(
	        int index) {
	      return getFontDocumentDataFieldBuilder().addBuilder(
	          index, FontDocumentData.getDefaultInstance());
	    }
	    /**
	     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
	     */
	    public List<FontDocumentData.Builder>
	         getFontDocumentDataBuilderList() {
	      return getFontDocumentDataFieldBuilder().getBuilderList();
	    }
	    /**
	     * Creates the field builder on first use from the current list, passing whether that list
	     * is already private (bit 0x1) so it knows whether to copy before a change, along with the
	     * parent for change notifications and the current clean state. The plain list is then set
	     * to null, so only the field builder holds the entries.
	     */
	    private RepeatedFieldBuilderV3<
	        FontDocumentData, FontDocumentData.Builder, FontDocumentDataOrBuilder>
	        getFontDocumentDataFieldBuilder() {
	      if (fontDocumentDataBuilder_ == null) {
	        fontDocumentDataBuilder_ = new RepeatedFieldBuilderV3<
	            FontDocumentData, FontDocumentData.Builder, FontDocumentDataOrBuilder>(
	            fontDocumentData_,
	            ((bitField0_ & 0x00000001) != 0),
	            getParentForChildren(),
	            isClean());
	        fontDocumentData_ = null;
	      }
	      return fontDocumentDataBuilder_;
	    }
	    @Override
	    public final Builder setUnknownFields(
	        final com.google.protobuf.UnknownFieldSet unknownFields) {
	      return super.setUnknownFields(unknownFields);
	    }

	    @Override
	    public final Builder mergeUnknownFields(
	        final com.google.protobuf.UnknownFieldSet unknownFields) {
	      return super.mergeUnknownFields(unknownFields);
	    }
	  }

	  /**
	   * The shared empty container, built with the no-argument constructor. toBuilder and
	   * mergeFrom compare against it by identity to skip work.
	   */
	  private static final EmbeddedFontDocumentData DEFAULT_INSTANCE = new EmbeddedFontDocumentData();
	  public static EmbeddedFontDocumentData getDefaultInstance() {
	    return DEFAULT_INSTANCE;
	  }

	  /**
	   * The parser only calls the container's parsing constructor, which in turn reads each entry
	   * through the entry type's PARSER.
	   */
	  private static final com.google.protobuf.Parser<EmbeddedFontDocumentData>
	      PARSER = new com.google.protobuf.AbstractParser<EmbeddedFontDocumentData>() {
	    @Override
	    public EmbeddedFontDocumentData parsePartialFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return new EmbeddedFontDocumentData(input, extensionRegistry);
	    }
	  };

	  public static com.google.protobuf.Parser<EmbeddedFontDocumentData> parser() {
	    return PARSER;
	  }

	  @Override
	  public com.google.protobuf.Parser<EmbeddedFontDocumentData> getParserForType() {
	    return PARSER;
	  }

	  @Override
	  public EmbeddedFontDocumentData getDefaultInstanceForType() {
	    return DEFAULT_INSTANCE;
	  }

	  /**
	   * Read-only interface shared by FontDocumentData and its Builder, so code that only reads
	   * the two strings and their presence can accept either one.
	   */
	  public interface FontDocumentDataOrBuilder extends
			com.google.protobuf.MessageOrBuilder {

	    /**
	     * <code>optional string embeddedFontId = 1;</code>
	     * @return Whether the embeddedFontId field is set.
	     */
	    boolean hasEmbeddedFontId();
	    /**
	     * <code>optional string embeddedFontId = 1;</code>
	     * @return The embeddedFontId.
	     */
	    String getEmbeddedFontId();
	    /**
	     * <code>optional string embeddedFontId = 1;</code>
	     * @return The bytes for embeddedFontId.
	     */
	    ByteString
	        getEmbeddedFontIdBytes();

	    /**
	     * <code>optional string embeddedFontResourceId = 2;</code>
	     * @return Whether the embeddedFontResourceId field is set.
	     */
	    boolean hasEmbeddedFontResourceId();
	    /**
	     * <code>optional string embeddedFontResourceId = 2;</code>
	     * @return The embeddedFontResourceId.
	     */
	    String getEmbeddedFontResourceId();
	    /**
	     * <code>optional string embeddedFontResourceId = 2;</code>
	     * @return The bytes for embeddedFontResourceId.
	     */
	    ByteString
	        getEmbeddedFontResourceIdBytes();
	  }

	}

	/**
	 * Descriptors and accessor tables for both message types. The static initializer below fills
	 * them once, and the messages' and builders' getDescriptor and internalGetFieldAccessorTable
	 * methods return them.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor
	  internal_static_com_zoho_show_export_EmbeddedFontDocumentData_descriptor;
	private static final
	  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
	  internal_static_com_zoho_show_export_EmbeddedFontDocumentData_fieldAccessorTable;
	private static final com.google.protobuf.Descriptors.Descriptor
	  internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_descriptor;
	private static final
	  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
	  internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_fieldAccessorTable;

	static {

		// The serialized descriptor file, split across string literals that are joined together;
		// it is passed as is to the descriptor builder and read nowhere else.
		String[] descriptorData = {
	      "\n*show/export/embeddedfontdocumentdata.p" +
	      "roto\022\024com.zoho.show.export\"\372\001\n\030Embedded" +
	      "FontDocumentData\022Y\n\020fontDocumentData\030\001 " +
	      "\003(\0132?.com.zoho.show.export.EmbeddedFontD" +
	      "ocumentData.FontDocumentData\032\202\001\n\020FontDoc" +
	      "umentData\022\033\n\016embeddedFontId\030\001 \001(\tH\000\210\001\001\022" +
	      "#\n\026embeddedFontResourceId\030\002 \001(\tH\001\210\001\001B\021\n" +
	      "\017_embeddedFontIdB\031\n\027_embeddedFontResour" +
	      "ceIdB6\n\024com.zoho.show.exportB\036EmbeddedFo" +
	      "ntDocumentDataProtosb\006proto3"
      };
    // Builds and links the file descriptor from that data; the empty array means it depends on no
    // other descriptor files. It is assigned before the lookups below, because they go through
    // getDescriptor.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new Descriptors.FileDescriptor[] {
      });
    // The container is the file's first message type and the entry is the first type nested inside
    // it; these indexes have to match the order in the descriptor data.
    internal_static_com_zoho_show_export_EmbeddedFontDocumentData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The table uses these names to find accessor methods by reflection; for example,
    // FontDocumentData leads to getFontDocumentDataList and the methods related to it. The lookup
    // happens later, in ensureFieldAccessorsInitialized.
    internal_static_com_zoho_show_export_EmbeddedFontDocumentData_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_show_export_EmbeddedFontDocumentData_descriptor,
        new String[] { "FontDocumentData", });
    internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_descriptor =
      internal_static_com_zoho_show_export_EmbeddedFontDocumentData_descriptor.getNestedTypes().get(0);
    // The first two names map to embeddedFontId and embeddedFontResourceId in field-number order,
    // and the table derives their has, get and set accessors from them.
    internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_show_export_EmbeddedFontDocumentData_FontDocumentData_descriptor,
        new String[] { "EmbeddedFontId", "EmbeddedFontResourceId", "EmbeddedFontId", "EmbeddedFontResourceId", });
  }

  /**
   * Read-only interface shared by EmbeddedFontDocumentData and its Builder, giving indexed,
   * counted and whole-list access to the entries.
   */
  public interface EmbeddedFontDocumentDataOrBuilder extends
		com.google.protobuf.MessageOrBuilder {

    /**
     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
     */
    public List<EmbeddedFontDocumentData.FontDocumentData>
        getFontDocumentDataList();
    /**
     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
     */
    public EmbeddedFontDocumentData.FontDocumentData getFontDocumentData(int index);

    /**
     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
     */
    public int getFontDocumentDataCount();

    /**
     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
     */
    public List<? extends EmbeddedFontDocumentData.FontDocumentDataOrBuilder> 
        getFontDocumentDataOrBuilderList();

    /**
     * <code>repeated .com.zoho.show.export.EmbeddedFontDocumentData.FontDocumentData fontDocumentData = 1;</code>
     */
    public EmbeddedFontDocumentData.FontDocumentDataOrBuilder getFontDocumentDataOrBuilder(
        int index);
  }
}
