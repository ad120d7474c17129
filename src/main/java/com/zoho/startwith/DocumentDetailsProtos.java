/*
 * Defines the DocumentDetails message for the Protocol Buffers Java runtime: an optional string
 * id, a repeated list of DocumentVersion messages, an optional DocumentStatus and a repeated list
 * of DocumentStatus messages. Bytes come in through the static parseFrom methods, which pass a
 * CodedInputStream to PARSER and from there to the private streaming constructor, which fills the
 * fields tag by tag and then freezes the lists. Values are assembled the other way through
 * Builder, whose buildPartial copies its fields and translates its presence bits into a new
 * immutable message. writeTo and getSerializedSize turn a message back into bytes in field-number
 * order. The static block at the bottom builds the file descriptor and the accessor table that
 * both the message and Builder hand to the runtime, so it has to run before any descriptor or
 * reflection call is used.
 */
package com.zoho.startwith;

/**
 * Outer holder for the message type, its read-only interface and the file-level descriptor state;
 * it holds no instance data, and the private constructor below keeps anyone from creating one.
 */
public final class DocumentDetailsProtos {
  private DocumentDetailsProtos() {}
  /**
   * Registers nothing: the body is empty, so passing any registry leaves it unchanged. It exists
   * so callers can register every file's extensions the same way.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The full registry is cast to its lite base type, so both overloads end in the same empty
    // body above.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view that both the immutable message and its Builder implement, so code can take
   * either one without forcing a build. For the two optional fields, the has methods report
   * presence separately from the value getters, which return defaults when the field is unset. The
   * OrBuilder getters return nested views that may be live builders when called on a Builder.
   */
  public interface DocumentDetailsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.startwith.DocumentDetails)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string documentId = 1;</code>
     * @return Whether the documentId field is set.
     */
    boolean hasDocumentId();
    /**
     * <code>optional string documentId = 1;</code>
     * @return The documentId.
     */
    java.lang.String getDocumentId();
    /**
     * <code>optional string documentId = 1;</code>
     * @return The bytes for documentId.
     */
    com.google.protobuf.ByteString
        getDocumentIdBytes();

    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    java.util.List<com.zoho.startwith.DocumentVersionProtos.DocumentVersion> 
        getDocumentVersionsList();
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    com.zoho.startwith.DocumentVersionProtos.DocumentVersion getDocumentVersions(int index);
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    int getDocumentVersionsCount();
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    java.util.List<? extends com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder> 
        getDocumentVersionsOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder getDocumentVersionsOrBuilder(
        int index);

    /**
     * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
     * @return Whether the documentStatus field is set.
     */
    boolean hasDocumentStatus();
    /**
     * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
     * @return The documentStatus.
     */
    com.zoho.startwith.DocumentStatusProtos.DocumentStatus getDocumentStatus();
    /**
     * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
     */
    com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder getDocumentStatusOrBuilder();

    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    java.util.List<com.zoho.startwith.DocumentStatusProtos.DocumentStatus> 
        getDocStatusList();
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    com.zoho.startwith.DocumentStatusProtos.DocumentStatus getDocStatus(int index);
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    int getDocStatusCount();
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    java.util.List<? extends com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder> 
        getDocStatusOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder getDocStatusOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.zoho.startwith.DocumentDetails}
   */
  public  static final class DocumentDetails extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.startwith.DocumentDetails)
      DocumentDetailsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DocumentDetails.newBuilder() to construct.
    private DocumentDetails(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial; the superclass takes the builder's unknown fields, and
      // buildPartial then assigns every declared field of the new instance directly.
      super(builder);
    }
    /**
     * Default state shared by DEFAULT_INSTANCE and by the start of the parsing constructor through
     * this(). documentStatus_ stays null, and the getters turn that null into the DocumentStatus
     * default instance. The two lists start as the shared immutable empty list, so nothing is
     * allocated until an element actually arrives.
     */
    private DocumentDetails() {
      documentId_ = "";
      documentVersions_ = java.util.Collections.emptyList();
      docStatus_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    public java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Hook the runtime uses to create a blank instance; the result is in the same all-default
      // state as DEFAULT_INSTANCE but is a separate object.
      return new DocumentDetails();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private DocumentDetails(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starts from the defaults so that fields absent from the input keep their empty values; the
      // loop below only overwrites what the bytes contain.
      this();
      // The registry is rejected before any reading, because every nested readMessage call below
      // passes it on to the parsers of the inner messages.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Local to this parse, it records which lists have already been swapped for a fresh
      // ArrayList: bit 0x2 for documentVersions_ and bit 0x8 for docStatus_. Only the lists marked
      // here are wrapped as unmodifiable in the finally block; unmarked ones are still the
      // immutable shared empty list.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input (or at the end of an enclosing length
          // limit), which the case 0 branch turns into loop exit.
          int tag = input.readTag();
          // Each tag is the field number shifted left by three bits and combined with wire type 2
          // (length-delimited): field 1 gives 1<<3|2 = 10, field 2 gives 18, field 3 gives 26 and
          // field 4 gives 34. Any other tag, including these field numbers with a different wire
          // type, falls to the default branch.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Bytes that are not valid UTF-8 make this throw InvalidProtocolBufferException.
              // After a successful read, documentId_ therefore holds a String rather than a
              // ByteString.
              java.lang.String s = input.readStringRequireUtf8();
              // Presence is recorded even when the decoded string is empty, so an id written
              // explicitly as "" still reports hasDocumentId true after parsing.
              bitField0_ |= 0x00000001;
              documentId_ = s;
              break;
            }
            case 18: {
              // The first element replaces the shared empty list with a private ArrayList, and bit
              // 0x2 makes sure that happens only once per parse. Each later occurrence is
              // appended, so the list keeps the order of the wire, and entries that appear twice
              // are kept twice.
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                documentVersions_ = new java.util.ArrayList<com.zoho.startwith.DocumentVersionProtos.DocumentVersion>();
                mutable_bitField0_ |= 0x00000002;
              }
              documentVersions_.add(
                  input.readMessage(com.zoho.startwith.DocumentVersionProtos.DocumentVersion.parser(), extensionRegistry));
              break;
            }
            case 26: {
              com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder subBuilder = null;
              // When field 3 occurs more than once, the earlier value is not discarded. A builder
              // is seeded from it, the newly read message is merged on top with DocumentStatus's
              // own mergeFrom, and buildPartial keeps the combined result without an
              // initialization check.
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = documentStatus_.toBuilder();
              }
              documentStatus_ = input.readMessage(com.zoho.startwith.DocumentStatusProtos.DocumentStatus.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(documentStatus_);
                documentStatus_ = subBuilder.buildPartial();
              }
              // In the message, bit 0x2 marks documentStatus as present; Builder uses 0x4 for the
              // same fact, and buildPartial translates between the two.
              bitField0_ |= 0x00000002;
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                docStatus_ = new java.util.ArrayList<com.zoho.startwith.DocumentStatusProtos.DocumentStatus>();
                mutable_bitField0_ |= 0x00000008;
              }
              docStatus_.add(
                  input.readMessage(com.zoho.startwith.DocumentStatusProtos.DocumentStatus.parser(), extensionRegistry));
              break;
            }
            default: {
              // Unrecognized tags are stored in unknownFields so that writeTo can emit them again.
              // A false result, which the runtime returns for an end-group tag, stops the loop
              // just as end of input does.
              if (!parseUnknownField(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so that
        // Builder.mergeFrom(CodedInputStream) can still merge whatever was read before the
        // failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O failures from the stream are wrapped into the protobuf exception type, with
        // the partial message attached in the same way.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message attached to an exception
        // ends up with unmodifiable lists and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          documentVersions_ = java.util.Collections.unmodifiableList(documentVersions_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          docStatus_ = java.util.Collections.unmodifiableList(docStatus_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the message descriptor that the outer class's static block assigns; reaching that
      // field initializes the outer class first, so the value is already set when this returns.
      return com.zoho.startwith.DocumentDetailsProtos.internal_static_com_zoho_startwith_DocumentDetails_descriptor;
    }

    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the accessor names from the static block to methods on the message and Builder
      // classes the first time it is needed. The reflective getField and setField paths of the
      // superclass depend on this table.
      return com.zoho.startwith.DocumentDetailsProtos.internal_static_com_zoho_startwith_DocumentDetails_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.class, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder.class);
    }

    /**
     * Presence bits for the message: 0x1 for documentId and 0x2 for documentStatus. The repeated
     * fields have no bit here, because an empty list already counts as absent.
     */
    private int bitField0_;
    public static final int DOCUMENTID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString depending on which getter ran last. It is volatile
     * because the getters replace it after construction, and another thread then sees either the
     * old or the new reference, both carrying the same text.
     */
    private volatile java.lang.Object documentId_;
    /**
     * <code>optional string documentId = 1;</code>
     * @return Whether the documentId field is set.
     */
    @java.lang.Override
    public boolean hasDocumentId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string documentId = 1;</code>
     * @return The documentId.
     */
    @java.lang.Override
    public java.lang.String getDocumentId() {
      // A String is returned directly. Otherwise the bytes are decoded once, and the String
      // replaces the ByteString so that later calls skip the decoding.
      java.lang.Object ref = documentId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        documentId_ = s;
        return s;
      }
    }
    /**
     * <code>optional string documentId = 1;</code>
     * @return The bytes for documentId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocumentIdBytes() {
      // This is the reverse of getDocumentId: a String is encoded to UTF-8 once and the ByteString
      // is cached in its place. Calls that alternate between the two getters switch the stored
      // form back and forth without changing the value.
      java.lang.Object ref = documentId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        documentId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DOCUMENTVERSIONS_FIELD_NUMBER = 2;
    private java.util.List<com.zoho.startwith.DocumentVersionProtos.DocumentVersion> documentVersions_;
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    @java.lang.Override
    public java.util.List<com.zoho.startwith.DocumentVersionProtos.DocumentVersion> getDocumentVersionsList() {
      // Returns the internal list without copying it. The list is fixed when the message is parsed
      // or built: either an unmodifiable wrapper or the shared empty list.
      return documentVersions_;
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder> 
        getDocumentVersionsOrBuilderList() {
      // The same list serves as the OrBuilder view, because every message also implements its own
      // OrBuilder interface.
      return documentVersions_;
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    @java.lang.Override
    public int getDocumentVersionsCount() {
      return documentVersions_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    @java.lang.Override
    public com.zoho.startwith.DocumentVersionProtos.DocumentVersion getDocumentVersions(int index) {
      // Indexes into the fixed list, so an index outside 0 to getDocumentVersionsCount() minus 1
      // throws IndexOutOfBoundsException.
      return documentVersions_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
     */
    @java.lang.Override
    public com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder getDocumentVersionsOrBuilder(
        int index) {
      return documentVersions_.get(index);
    }

    public static final int DOCUMENTSTATUS_FIELD_NUMBER = 3;
    private com.zoho.startwith.DocumentStatusProtos.DocumentStatus documentStatus_;
    /**
     * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
     * @return Whether the documentStatus field is set.
     */
    @java.lang.Override
    public boolean hasDocumentStatus() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
     * @return The documentStatus.
     */
    @java.lang.Override
    public com.zoho.startwith.DocumentStatusProtos.DocumentStatus getDocumentStatus() {
      // A null field means the value was never set, and callers get the DocumentStatus default
      // instance instead of null. hasDocumentStatus is the only way to tell an unset field from
      // one explicitly set to a default value.
      return documentStatus_ == null ? com.zoho.startwith.DocumentStatusProtos.DocumentStatus.getDefaultInstance() : documentStatus_;
    }
    /**
     * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
     */
    @java.lang.Override
    public com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder getDocumentStatusOrBuilder() {
      return documentStatus_ == null ? com.zoho.startwith.DocumentStatusProtos.DocumentStatus.getDefaultInstance() : documentStatus_;
    }

    public static final int DOCSTATUS_FIELD_NUMBER = 4;
    private java.util.List<com.zoho.startwith.DocumentStatusProtos.DocumentStatus> docStatus_;
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    @java.lang.Override
    public java.util.List<com.zoho.startwith.DocumentStatusProtos.DocumentStatus> getDocStatusList() {
      return docStatus_;
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder> 
        getDocStatusOrBuilderList() {
      return docStatus_;
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    @java.lang.Override
    public int getDocStatusCount() {
      return docStatus_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    @java.lang.Override
    public com.zoho.startwith.DocumentStatusProtos.DocumentStatus getDocStatus(int index) {
      return docStatus_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
     */
    @java.lang.Override
    public com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder getDocStatusOrBuilder(
        int index) {
      return docStatus_.get(index);
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     * Caching is valid because the message's fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The message has no required fields of its own, so the outcome depends only on the nested
      // messages. They are checked in field order, and the first one that fails stores 0 and
      // returns at once.
      for (int i = 0; i < getDocumentVersionsCount(); i++) {
        if (!getDocumentVersions(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasDocumentStatus()) {
        if (!getDocumentStatus().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getDocStatusCount(); i++) {
        if (!getDocStatus(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes the fields in field-number order. The id is written whenever bit 0x1 is set, so an
      // explicitly set empty string is still emitted. Unknown fields captured during parsing go
      // last.
      if (((bitField0_ & 0x00000001) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, documentId_);
      }
      for (int i = 0; i < documentVersions_.size(); i++) {
        output.writeMessage(2, documentVersions_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Reads through the getter rather than the field, so a null documentStatus_ is replaced by
        // the default instance before writeMessage sees it.
        output.writeMessage(3, getDocumentStatus());
      }
      for (int i = 0; i < docStatus_.size(); i++) {
        output.writeMessage(4, docStatus_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call. writeTo relies on nested messages' sizes when it
      // writes their length prefixes, so computing a size once per immutable message avoids
      // walking the tree again.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // Counts the tag, the length prefix and the UTF-8 bytes. For an id of "ab", that is 1 tag
        // byte (value 10) plus 1 length byte plus 2 data bytes, giving 4.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, documentId_);
      }
      for (int i = 0; i < documentVersions_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, documentVersions_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getDocumentStatus());
      }
      for (int i = 0; i < docStatus_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, docStatus_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // The identity check returns early. An object of another type is left to the superclass,
      // which compares through descriptors.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.zoho.startwith.DocumentDetailsProtos.DocumentDetails)) {
        return super.equals(obj);
      }
      com.zoho.startwith.DocumentDetailsProtos.DocumentDetails other = (com.zoho.startwith.DocumentDetailsProtos.DocumentDetails) obj;

      // Presence is compared before value, so an unset id and an id set to "" are not equal, even
      // though both getters return "".
      if (hasDocumentId() != other.hasDocumentId()) return false;
      if (hasDocumentId()) {
        if (!getDocumentId()
            .equals(other.getDocumentId())) return false;
      }
      // List equality is element by element and depends on order: the same versions in a different
      // order make the messages unequal.
      if (!getDocumentVersionsList()
          .equals(other.getDocumentVersionsList())) return false;
      if (hasDocumentStatus() != other.hasDocumentStatus()) return false;
      if (hasDocumentStatus()) {
        if (!getDocumentStatus()
            .equals(other.getDocumentStatus())) return false;
      }
      if (!getDocStatusList()
          .equals(other.getDocStatusList())) return false;
      // Unknown fields take part in the comparison, so two messages with identical declared fields
      // but different unparsed data are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // A stored value of 0 means "not computed". A hash that really comes out as 0 is recomputed
      // on every call, but the result is still correct.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each present field mixes in its field number times 37 and then its value hash times 53.
      // The same value under a different field therefore changes the hash. Unset optionals and
      // empty lists add nothing, which matches equals, where those cases compare equal.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasDocumentId()) {
        hash = (37 * hash) + DOCUMENTID_FIELD_NUMBER;
        hash = (53 * hash) + getDocumentId().hashCode();
      }
      if (getDocumentVersionsCount() > 0) {
        hash = (37 * hash) + DOCUMENTVERSIONS_FIELD_NUMBER;
        hash = (53 * hash) + getDocumentVersionsList().hashCode();
      }
      if (hasDocumentStatus()) {
        hash = (37 * hash) + DOCUMENTSTATUS_FIELD_NUMBER;
        hash = (53 * hash) + getDocumentStatus().hashCode();
      }
      if (getDocStatusCount() > 0) {
        hash = (37 * hash) + DOCSTATUS_FIELD_NUMBER;
        hash = (53 * hash) + getDocStatusList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // All parseFrom forms hand the input to PARSER. The parser's parseFrom also checks
      // isInitialized and throws if a nested message lacks required data. The byte-based forms
      // report failures as InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The stream-based forms go through parseWithIOException, which rethrows the underlying
      // IOException instead of the protobuf wrapper when the stream itself fails.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first and parses only that many bytes, so several messages
      // can follow one another in one stream. At a clean end of stream, the runtime returns null
      // instead of a message.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // toBuilder on the default instance takes the branch that creates an empty Builder, so
      // nothing is merged here.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.startwith.DocumentDetailsProtos.DocumentDetails prototype) {
      // The new builder starts empty, and then the prototype's set fields and non-empty lists are
      // merged into it.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped. Any other message is
      // copied field by field through the typed mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its changes to that parent, which happens when
      // this message is edited in place inside an enclosing builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.startwith.DocumentDetails}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.startwith.DocumentDetails)
        com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.zoho.startwith.DocumentDetailsProtos.internal_static_com_zoho_startwith_DocumentDetails_descriptor;
      }

      @java.lang.Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.startwith.DocumentDetailsProtos.internal_static_com_zoho_startwith_DocumentDetails_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.class, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder.class);
      }

      // Construct using com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.newBuilder()
      private Builder() {
        // No fields are set here; the declared initializers already give the empty id, the shared
        // empty lists and a null status.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Field builders are normally created lazily, the first time a getXBuilder method asks for
        // one. Only when the runtime's alwaysUseFieldBuilders flag is set are all three created up
        // front, which sends every later access through the builder branch of the accessors.
        if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
          getDocumentVersionsFieldBuilder();
          getDocumentStatusFieldBuilder();
          getDocStatusFieldBuilder();
        }
      }
      /**
       * Each field is reset, and its presence or mutability bit is cleared. For the lists, the
       * branch depends on whether a field builder has taken ownership of the data, because
       * afterwards the plain field is null.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        documentId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (documentVersionsBuilder_ == null) {
          documentVersions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          documentVersionsBuilder_.clear();
        }
        if (documentStatusBuilder_ == null) {
          documentStatus_ = null;
        } else {
          documentStatusBuilder_.clear();
        }
        // Presence of documentStatus is tracked only by bit 0x4, so the bit is cleared after
        // either branch, whatever the field held.
        bitField0_ = (bitField0_ & ~0x00000004);
        if (docStatusBuilder_ == null) {
          docStatus_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          docStatusBuilder_.clear();
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.zoho.startwith.DocumentDetailsProtos.internal_static_com_zoho_startwith_DocumentDetails_descriptor;
      }

      @java.lang.Override
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails getDefaultInstanceForType() {
        return com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.getDefaultInstance();
      }

      @java.lang.Override
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails build() {
        // buildPartial does the work; build adds the check that nested messages are initialized
        // and throws instead of returning an incomplete message.
        com.zoho.startwith.DocumentDetailsProtos.DocumentDetails result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails buildPartial() {
        // Builder bits are translated into message bits: builder 0x1 stays 0x1 for documentId, and
        // builder 0x4 becomes message 0x2 for documentStatus. A builder with bits 0x5 therefore
        // yields a message with bits 0x3. Builder bits 0x2 and 0x8 describe list ownership and
        // have no counterpart in the message.
        com.zoho.startwith.DocumentDetailsProtos.DocumentDetails result = new com.zoho.startwith.DocumentDetailsProtos.DocumentDetails(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        // Copied whether or not the bit is set; clear and clearDocumentId reset the builder's
        // value to "", so an unset id still reaches the message as the empty string.
        result.documentId_ = documentId_;
        if (documentVersionsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            // The builder's private ArrayList is wrapped and handed to the message, and the
            // mutable bit is cleared. The next change to the builder then copies the list first,
            // so edits after build cannot reach into a message already returned.
            documentVersions_ = java.util.Collections.unmodifiableList(documentVersions_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.documentVersions_ = documentVersions_;
        } else {
          // With a field builder in place, its build produces the list for the message, and that
          // list also carries the state of any nested builders handed out earlier.
          result.documentVersions_ = documentVersionsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          // The value comes from the plain field or from the field builder, whichever currently
          // owns it; the presence bit decides whether anything is copied at all.
          if (documentStatusBuilder_ == null) {
            result.documentStatus_ = documentStatus_;
          } else {
            result.documentStatus_ = documentStatusBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (docStatusBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            docStatus_ = java.util.Collections.unmodifiableList(docStatus_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.docStatus_ = docStatus_;
        } else {
          result.docStatus_ = docStatusBuilder_.build();
        }
        // Replaces the message's bits wholesale with the translated set, so no builder-only bit
        // leaks into the message.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A DocumentDetails takes the typed merge below. Any other Message type goes to the
        // superclass, which merges field by field through descriptors.
        if (other instanceof com.zoho.startwith.DocumentDetailsProtos.DocumentDetails) {
          return mergeFrom((com.zoho.startwith.DocumentDetailsProtos.DocumentDetails)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.zoho.startwith.DocumentDetailsProtos.DocumentDetails other) {
        // Merging the default instance would change nothing, so the identity check returns at once
        // without marking the builder changed.
        if (other == com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.getDefaultInstance()) return this;
        // A set id in the other message overwrites this one. Its stored form, String or
        // ByteString, is taken as it is.
        if (other.hasDocumentId()) {
          bitField0_ |= 0x00000001;
          documentId_ = other.documentId_;
          onChanged();
        }
        if (documentVersionsBuilder_ == null) {
          if (!other.documentVersions_.isEmpty()) {
            // When this builder's list is empty, the other message's immutable list is adopted
            // without copying, and the mutable bit is cleared so that
            // ensureDocumentVersionsIsMutable copies it before any later write. Otherwise the
            // other message's elements are appended after the existing ones.
            if (documentVersions_.isEmpty()) {
              documentVersions_ = other.documentVersions_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureDocumentVersionsIsMutable();
              documentVersions_.addAll(other.documentVersions_);
            }
            onChanged();
          }
        } else {
          if (!other.documentVersions_.isEmpty()) {
            // An empty field builder is discarded, and the other list is adopted in the same
            // copy-free way. A new field builder is created right away only when
            // alwaysUseFieldBuilders is set.
            if (documentVersionsBuilder_.isEmpty()) {
              documentVersionsBuilder_.dispose();
              documentVersionsBuilder_ = null;
              documentVersions_ = other.documentVersions_;
              bitField0_ = (bitField0_ & ~0x00000002);
              documentVersionsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDocumentVersionsFieldBuilder() : null;
            } else {
              documentVersionsBuilder_.addAllMessages(other.documentVersions_);
            }
          }
        }
        if (other.hasDocumentStatus()) {
          // documentStatus is merged into any existing value rather than replacing it, following
          // the rules of mergeDocumentStatus.
          mergeDocumentStatus(other.getDocumentStatus());
        }
        if (docStatusBuilder_ == null) {
          if (!other.docStatus_.isEmpty()) {
            if (docStatus_.isEmpty()) {
              docStatus_ = other.docStatus_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureDocStatusIsMutable();
              docStatus_.addAll(other.docStatus_);
            }
            onChanged();
          }
        } else {
          if (!other.docStatus_.isEmpty()) {
            if (docStatusBuilder_.isEmpty()) {
              docStatusBuilder_.dispose();
              docStatusBuilder_ = null;
              docStatus_ = other.docStatus_;
              bitField0_ = (bitField0_ & ~0x00000008);
              docStatusBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDocStatusFieldBuilder() : null;
            } else {
              docStatusBuilder_.addAllMessages(other.docStatus_);
            }
          }
        }
        // Unknown fields from the other message are merged in as well, so data this code does not
        // recognize survives merging too.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Same checks as the message's isInitialized but not cached, because the builder's
        // contents can change between calls.
        for (int i = 0; i < getDocumentVersionsCount(); i++) {
          if (!getDocumentVersions(i).isInitialized()) {
            return false;
          }
        }
        if (hasDocumentStatus()) {
          if (!getDocumentStatus().isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getDocStatusCount(); i++) {
          if (!getDocStatus(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.zoho.startwith.DocumentDetailsProtos.DocumentDetails parsedMessage = null;
        try {
          // The input is parsed into a separate message first and merged afterwards, so a parse
          // failure leaves this builder with only the fields that had been read completely.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure, the partial message attached by the parsing constructor is recovered. The
          // finally block still merges it, and then unwrapIOException rethrows the underlying
          // IOException when the error wraps one.
          parsedMessage = (com.zoho.startwith.DocumentDetailsProtos.DocumentDetails) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 means documentId is set, 0x2 means documentVersions_ is a private
       * ArrayList that may be changed in place, 0x4 means documentStatus is set, and 0x8 means
       * docStatus_ is a private ArrayList.
       */
      private int bitField0_;

      private java.lang.Object documentId_ = "";
      /**
       * <code>optional string documentId = 1;</code>
       * @return Whether the documentId field is set.
       */
      public boolean hasDocumentId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string documentId = 1;</code>
       * @return The documentId.
       */
      public java.lang.String getDocumentId() {
        // Same caching as the message getter: a ByteString is decoded once and the resulting
        // String replaces it.
        java.lang.Object ref = documentId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          documentId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string documentId = 1;</code>
       * @return The bytes for documentId.
       */
      public com.google.protobuf.ByteString
          getDocumentIdBytes() {
        java.lang.Object ref = documentId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          documentId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string documentId = 1;</code>
       * @param value The documentId to set.
       * @return This builder for chaining.
       */
      public Builder setDocumentId(
          java.lang.String value) {
        // null is refused; clearDocumentId is the way to unset the field. An empty string is
        // accepted and counts as set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        documentId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string documentId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocumentId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // The value is reset to the default instance's id, which is "" from the no-arg
        // constructor, and the presence bit is cleared.
        documentId_ = getDefaultInstance().getDocumentId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string documentId = 1;</code>
       * @param value The bytes for documentId to set.
       * @return This builder for chaining.
       */
      public Builder setDocumentIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, which keeps the
  // same rule that parsing applies.
  checkByteStringIsUtf8(value);
        bitField0_ |= 0x00000001;
        documentId_ = value;
        onChanged();
        return this;
      }

      private java.util.List<com.zoho.startwith.DocumentVersionProtos.DocumentVersion> documentVersions_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: while bit 0x2 is clear, the list may be the shared empty list or a list
       * adopted from another message. It is therefore copied into a private ArrayList once, before
       * the first change made in place.
       */
      private void ensureDocumentVersionsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          documentVersions_ = new java.util.ArrayList<com.zoho.startwith.DocumentVersionProtos.DocumentVersion>(documentVersions_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Once created, this builder owns the elements, and documentVersions_ is set to null. Each
       * accessor below checks which of the two currently holds the data.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.DocumentVersionProtos.DocumentVersion, com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder, com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder> documentVersionsBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public java.util.List<com.zoho.startwith.DocumentVersionProtos.DocumentVersion> getDocumentVersionsList() {
        if (documentVersionsBuilder_ == null) {
          // The wrapper keeps callers from editing the list directly and bypassing onChanged and
          // the copy-on-write bit.
          return java.util.Collections.unmodifiableList(documentVersions_);
        } else {
          return documentVersionsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public int getDocumentVersionsCount() {
        if (documentVersionsBuilder_ == null) {
          return documentVersions_.size();
        } else {
          return documentVersionsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public com.zoho.startwith.DocumentVersionProtos.DocumentVersion getDocumentVersions(int index) {
        if (documentVersionsBuilder_ == null) {
          return documentVersions_.get(index);
        } else {
          return documentVersionsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder setDocumentVersions(
          int index, com.zoho.startwith.DocumentVersionProtos.DocumentVersion value) {
        if (documentVersionsBuilder_ == null) {
          // A null value is refused before the list is copied, so a failed call leaves the builder
          // untouched.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentVersionsIsMutable();
          documentVersions_.set(index, value);
          onChanged();
        } else {
          documentVersionsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder setDocumentVersions(
          int index, com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder builderForValue) {
        if (documentVersionsBuilder_ == null) {
          ensureDocumentVersionsIsMutable();
          // build on the given builder throws if that nested message is not initialized; only then
          // is the element stored.
          documentVersions_.set(index, builderForValue.build());
          onChanged();
        } else {
          documentVersionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder addDocumentVersions(com.zoho.startwith.DocumentVersionProtos.DocumentVersion value) {
        if (documentVersionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentVersionsIsMutable();
          documentVersions_.add(value);
          onChanged();
        } else {
          documentVersionsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder addDocumentVersions(
          int index, com.zoho.startwith.DocumentVersionProtos.DocumentVersion value) {
        if (documentVersionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentVersionsIsMutable();
          documentVersions_.add(index, value);
          onChanged();
        } else {
          documentVersionsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder addDocumentVersions(
          com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder builderForValue) {
        if (documentVersionsBuilder_ == null) {
          ensureDocumentVersionsIsMutable();
          documentVersions_.add(builderForValue.build());
          onChanged();
        } else {
          documentVersionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder addDocumentVersions(
          int index, com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder builderForValue) {
        if (documentVersionsBuilder_ == null) {
          ensureDocumentVersionsIsMutable();
          documentVersions_.add(index, builderForValue.build());
          onChanged();
        } else {
          documentVersionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder addAllDocumentVersions(
          java.lang.Iterable<? extends com.zoho.startwith.DocumentVersionProtos.DocumentVersion> values) {
        if (documentVersionsBuilder_ == null) {
          ensureDocumentVersionsIsMutable();
          // The runtime helper copies elements from any Iterable into the private list and rejects
          // null elements with NullPointerException.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, documentVersions_);
          onChanged();
        } else {
          documentVersionsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder clearDocumentVersions() {
        if (documentVersionsBuilder_ == null) {
          // The field is pointed back at the shared empty list instead of calling clear on it,
          // because the current list may also be held by a message built earlier.
          documentVersions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          documentVersionsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public Builder removeDocumentVersions(int index) {
        if (documentVersionsBuilder_ == null) {
          ensureDocumentVersionsIsMutable();
          // The list is copied first when it is not private, so removing an element never changes
          // a list that an already built message holds.
          documentVersions_.remove(index);
          onChanged();
        } else {
          documentVersionsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder getDocumentVersionsBuilder(
          int index) {
        // Asking for an element builder forces the field builder into existence, so from then on
        // this field is served by the builder branch of every accessor.
        return getDocumentVersionsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder getDocumentVersionsOrBuilder(
          int index) {
        if (documentVersionsBuilder_ == null) {
          return documentVersions_.get(index);  } else {
          return documentVersionsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public java.util.List<? extends com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder> 
           getDocumentVersionsOrBuilderList() {
        if (documentVersionsBuilder_ != null) {
          return documentVersionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(documentVersions_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder addDocumentVersionsBuilder() {
        // Appends a builder seeded from the default DocumentVersion and returns it. Edits made to
        // it later appear in this list and in any message built afterwards.
        return getDocumentVersionsFieldBuilder().addBuilder(
            com.zoho.startwith.DocumentVersionProtos.DocumentVersion.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder addDocumentVersionsBuilder(
          int index) {
        return getDocumentVersionsFieldBuilder().addBuilder(
            index, com.zoho.startwith.DocumentVersionProtos.DocumentVersion.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentVersion documentVersions = 2;</code>
       */
      public java.util.List<com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder> 
           getDocumentVersionsBuilderList() {
        return getDocumentVersionsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.DocumentVersionProtos.DocumentVersion, com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder, com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder> 
          getDocumentVersionsFieldBuilder() {
        // The current list is handed over together with whether it is private (bit 0x2), which
        // tells the field builder whether it may change the list in place or must copy it first.
        // The plain field is then set to null so that only the field builder holds the elements.
        if (documentVersionsBuilder_ == null) {
          documentVersionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.startwith.DocumentVersionProtos.DocumentVersion, com.zoho.startwith.DocumentVersionProtos.DocumentVersion.Builder, com.zoho.startwith.DocumentVersionProtos.DocumentVersionOrBuilder>(
                  documentVersions_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          documentVersions_ = null;
        }
        return documentVersionsBuilder_;
      }

      /**
       * Used only while documentStatusBuilder_ is null. A null here means unset or cleared, and
       * presence is read from bit 0x4, not from this field.
       */
      private com.zoho.startwith.DocumentStatusProtos.DocumentStatus documentStatus_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.startwith.DocumentStatusProtos.DocumentStatus, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder, com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder> documentStatusBuilder_;
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       * @return Whether the documentStatus field is set.
       */
      public boolean hasDocumentStatus() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       * @return The documentStatus.
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatus getDocumentStatus() {
        if (documentStatusBuilder_ == null) {
          // null is turned into the default instance, so callers never receive null, just as with
          // the message getter.
          return documentStatus_ == null ? com.zoho.startwith.DocumentStatusProtos.DocumentStatus.getDefaultInstance() : documentStatus_;
        } else {
          return documentStatusBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       */
      public Builder setDocumentStatus(com.zoho.startwith.DocumentStatusProtos.DocumentStatus value) {
        if (documentStatusBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          documentStatus_ = value;
          onChanged();
        } else {
          documentStatusBuilder_.setMessage(value);
        }
        // The presence bit is set after either branch, so a value routed through the field builder
        // also counts as set.
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       */
      public Builder setDocumentStatus(
          com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder builderForValue) {
        if (documentStatusBuilder_ == null) {
          documentStatus_ = builderForValue.build();
          onChanged();
        } else {
          documentStatusBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       */
      public Builder mergeDocumentStatus(com.zoho.startwith.DocumentStatusProtos.DocumentStatus value) {
        if (documentStatusBuilder_ == null) {
          // A field-by-field merge happens only when a non-default value is already present.
          // Otherwise the incoming value is stored as it is. For example, a builder with no status
          // that merges a status S ends up holding S itself.
          if (((bitField0_ & 0x00000004) != 0) &&
              documentStatus_ != null &&
              documentStatus_ != com.zoho.startwith.DocumentStatusProtos.DocumentStatus.getDefaultInstance()) {
            documentStatus_ =
              com.zoho.startwith.DocumentStatusProtos.DocumentStatus.newBuilder(documentStatus_).mergeFrom(value).buildPartial();
          } else {
            documentStatus_ = value;
          }
          onChanged();
        } else {
          documentStatusBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       */
      public Builder clearDocumentStatus() {
        if (documentStatusBuilder_ == null) {
          // Clearing sets the field to null, and the bit below marks it absent, so build leaves
          // documentStatus unset in the message.
          documentStatus_ = null;
          onChanged();
        } else {
          documentStatusBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder getDocumentStatusBuilder() {
        // The field counts as present as soon as the nested builder is requested, even if the
        // caller never edits it. A fresh builder followed by getDocumentStatusBuilder() and then
        // build() therefore gives hasDocumentStatus() true with a default status.
        bitField0_ |= 0x00000004;
        onChanged();
        return getDocumentStatusFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder getDocumentStatusOrBuilder() {
        if (documentStatusBuilder_ != null) {
          return documentStatusBuilder_.getMessageOrBuilder();
        } else {
          return documentStatus_ == null ?
              com.zoho.startwith.DocumentStatusProtos.DocumentStatus.getDefaultInstance() : documentStatus_;
        }
      }
      /**
       * <code>optional .com.zoho.startwith.DocumentStatus documentStatus = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.startwith.DocumentStatusProtos.DocumentStatus, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder, com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder> 
          getDocumentStatusFieldBuilder() {
        if (documentStatusBuilder_ == null) {
          // The field builder is seeded from getDocumentStatus(), which is the default instance
          // when the field is unset, and then the plain field is set to null so the field builder
          // alone holds the value.
          documentStatusBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.startwith.DocumentStatusProtos.DocumentStatus, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder, com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder>(
                  getDocumentStatus(),
                  getParentForChildren(),
                  isClean());
          documentStatus_ = null;
        }
        return documentStatusBuilder_;
      }

      private java.util.List<com.zoho.startwith.DocumentStatusProtos.DocumentStatus> docStatus_ =
        java.util.Collections.emptyList();
      /**
       * Same copy-on-write rule as for documentVersions_, using bit 0x8: the list is copied into a
       * private ArrayList once, before the first change made in place.
       */
      private void ensureDocStatusIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          docStatus_ = new java.util.ArrayList<com.zoho.startwith.DocumentStatusProtos.DocumentStatus>(docStatus_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.DocumentStatusProtos.DocumentStatus, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder, com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder> docStatusBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public java.util.List<com.zoho.startwith.DocumentStatusProtos.DocumentStatus> getDocStatusList() {
        if (docStatusBuilder_ == null) {
          // Wrapped so callers cannot edit docStatus_ directly and skip the copy-on-write step and
          // onChanged.
          return java.util.Collections.unmodifiableList(docStatus_);
        } else {
          return docStatusBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public int getDocStatusCount() {
        if (docStatusBuilder_ == null) {
          return docStatus_.size();
        } else {
          return docStatusBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatus getDocStatus(int index) {
        if (docStatusBuilder_ == null) {
          return docStatus_.get(index);
        } else {
          return docStatusBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder setDocStatus(
          int index, com.zoho.startwith.DocumentStatusProtos.DocumentStatus value) {
        if (docStatusBuilder_ == null) {
          // A null value is refused before the list is copied, so a failed call leaves the builder
          // unchanged.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocStatusIsMutable();
          docStatus_.set(index, value);
          onChanged();
        } else {
          docStatusBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder setDocStatus(
          int index, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder builderForValue) {
        if (docStatusBuilder_ == null) {
          ensureDocStatusIsMutable();
          docStatus_.set(index, builderForValue.build());
          onChanged();
        } else {
          docStatusBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder addDocStatus(com.zoho.startwith.DocumentStatusProtos.DocumentStatus value) {
        if (docStatusBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocStatusIsMutable();
          docStatus_.add(value);
          onChanged();
        } else {
          docStatusBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder addDocStatus(
          int index, com.zoho.startwith.DocumentStatusProtos.DocumentStatus value) {
        if (docStatusBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocStatusIsMutable();
          docStatus_.add(index, value);
          onChanged();
        } else {
          docStatusBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder addDocStatus(
          com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder builderForValue) {
        if (docStatusBuilder_ == null) {
          ensureDocStatusIsMutable();
          docStatus_.add(builderForValue.build());
          onChanged();
        } else {
          docStatusBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder addDocStatus(
          int index, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder builderForValue) {
        if (docStatusBuilder_ == null) {
          ensureDocStatusIsMutable();
          docStatus_.add(index, builderForValue.build());
          onChanged();
        } else {
          docStatusBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder addAllDocStatus(
          java.lang.Iterable<? extends com.zoho.startwith.DocumentStatusProtos.DocumentStatus> values) {
        if (docStatusBuilder_ == null) {
          ensureDocStatusIsMutable();
          // Elements of any Iterable are copied into the private list; null elements are rejected
          // with NullPointerException.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, docStatus_);
          onChanged();
        } else {
          docStatusBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder clearDocStatus() {
        if (docStatusBuilder_ == null) {
          // The field is pointed back at the shared empty list instead of clearing it in place,
          // because a message built earlier may still hold the current list.
          docStatus_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          docStatusBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public Builder removeDocStatus(int index) {
        if (docStatusBuilder_ == null) {
          ensureDocStatusIsMutable();
          docStatus_.remove(index);
          onChanged();
        } else {
          docStatusBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder getDocStatusBuilder(
          int index) {
        // Asking for an element builder forces the field builder into existence, and from then on
        // this list is reached only through it.
        return getDocStatusFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder getDocStatusOrBuilder(
          int index) {
        if (docStatusBuilder_ == null) {
          return docStatus_.get(index);  } else {
          return docStatusBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public java.util.List<? extends com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder> 
           getDocStatusOrBuilderList() {
        if (docStatusBuilder_ != null) {
          return docStatusBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(docStatus_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder addDocStatusBuilder() {
        // Appends a builder seeded from the default DocumentStatus; later edits to it appear in
        // messages built afterwards.
        return getDocStatusFieldBuilder().addBuilder(
            com.zoho.startwith.DocumentStatusProtos.DocumentStatus.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder addDocStatusBuilder(
          int index) {
        return getDocStatusFieldBuilder().addBuilder(
            index, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentStatus docStatus = 4;</code>
       */
      public java.util.List<com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder> 
           getDocStatusBuilderList() {
        return getDocStatusFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.DocumentStatusProtos.DocumentStatus, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder, com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder> 
          getDocStatusFieldBuilder() {
        if (docStatusBuilder_ == null) {
          // The list is handed over with its private flag (bit 0x8) so the field builder knows
          // whether to copy it before writing, and then the plain field is set to null.
          docStatusBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.startwith.DocumentStatusProtos.DocumentStatus, com.zoho.startwith.DocumentStatusProtos.DocumentStatus.Builder, com.zoho.startwith.DocumentStatusProtos.DocumentStatusOrBuilder>(
                  docStatus_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          docStatus_ = null;
        }
        return docStatusBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Only passes the call to the superclass; declared final so the unknown-field handling of
        // this Builder cannot be changed by overriding.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.startwith.DocumentDetails)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.startwith.DocumentDetails)
    private static final com.zoho.startwith.DocumentDetailsProtos.DocumentDetails DEFAULT_INSTANCE;
    static {
      // A single shared, immutable default value. toBuilder and mergeFrom compare against it by
      // identity to skip work, so it must stay one instance.
      DEFAULT_INSTANCE = new com.zoho.startwith.DocumentDetailsProtos.DocumentDetails();
    }

    public static com.zoho.startwith.DocumentDetailsProtos.DocumentDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<DocumentDetails>
        PARSER = new com.google.protobuf.AbstractParser<DocumentDetails>() {
      @java.lang.Override
      public DocumentDetails parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new DocumentDetails(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<DocumentDetails> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<DocumentDetails> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both are assigned once in the static block below and then read by the message's and Builder's
   * descriptor and accessor-table methods.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_startwith_DocumentDetails_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_startwith_DocumentDetails_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file descriptor that the runtime reads when building it. It must stay
    // consistent with the field numbers, tags and accessor names used above, since reflection and
    // the text and JSON tools take the layout from it.
    java.lang.String[] descriptorData = {
      "\n\037startwith/documentdetails.proto\022\022com.z" +
      "oho.startwith\032\037startwith/documentversion" +
      ".proto\032\036startwith/documentstatus.proto\"\203" +
      "\002\n\017DocumentDetails\022\027\n\ndocumentId\030\001 \001(\tH\000" +
      "\210\001\001\022=\n\020documentVersions\030\002 \003(\0132#.com.zoho" +
      ".startwith.DocumentVersion\022?\n\016documentSt" +
      "atus\030\003 \001(\0132\".com.zoho.startwith.Documen" +
      "tStatusH\001\210\001\001\0225\n\tdocStatus\030\004 \003(\0132\".com.z" +
      "oho.startwith.DocumentStatusB\r\n\013_documen" +
      "tIdB\021\n\017_documentStatusB+\n\022com.zoho.start" +
      "withB\025DocumentDetailsProtosb\006proto3"
    };
    // The runtime parses the data and links it to the descriptors of the two imported message
    // types, which the two getDescriptor calls load first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.startwith.DocumentVersionProtos.getDescriptor(),
          com.zoho.startwith.DocumentStatusProtos.getDescriptor(),
        });
    // The file defines a single message type, so index 0 is DocumentDetails.
    internal_static_com_zoho_startwith_DocumentDetails_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The table pairs these names in order with the descriptor's fields and then its oneofs: the
    // four field names come first, followed by two further entries. The order must match the
    // descriptor, or reflective access would be bound to the wrong members.
    internal_static_com_zoho_startwith_DocumentDetails_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_startwith_DocumentDetails_descriptor,
        new java.lang.String[] { "DocumentId", "DocumentVersions", "DocumentStatus", "DocStatus", "DocumentId", "DocumentStatus", });
    com.zoho.startwith.DocumentVersionProtos.getDescriptor();
    com.zoho.startwith.DocumentStatusProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
