/*
 * Defines the Document message: an immutable value holding an optional string id, an optional
 * BaseMeta, three repeated Relationship lists and one repeated list of board id strings, plus a
 * mutable Builder that assembles it. Bytes come in through PARSER, whose parsePartialFrom runs the
 * private parsing constructor; that constructor reads tags one by one and freezes every list when
 * it stops. Bytes go out through writeTo and getSerializedSize, which visit the fields in
 * field-number order and then the unknown fields. The Builder keeps presence bits and
 * copy-on-write bits in its own bitField0_, and buildPartial hands its lists to the new message
 * frozen, so the two share them until the builder next changes. A static initializer builds the
 * file descriptor and the reflection accessor table, and it must finish before any descriptor or
 * reflection call returns a result.
 */
package com.zoho.slate;

/**
 * Only holds static members: the Document type, its descriptor and the accessor table; the private
 * constructor keeps it from being instantiated.
 */
public final class DocumentProtos {
  private DocumentProtos() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The full-registry overload casts to the lite type and delegates, so both overloads register
   * the same set of extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by Document and Document.Builder, so callers can read fields from either
   * a finished message or one still being built without caring which they hold.
   */
  public interface DocumentOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.slate.Document)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>optional string id = 1;</code>
     */
    java.lang.String getId();
    /**
     * <code>optional string id = 1;</code>
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
     */
    boolean hasMeta();
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
     */
    com.zoho.common.BaseMetaProtos.BaseMeta getMeta();
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
     */
    com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    java.util.List<com.zoho.common.RelationshipProtos.Relationship> 
        getBoardMappingList();
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    com.zoho.common.RelationshipProtos.Relationship getBoardMapping(int index);
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    int getBoardMappingCount();
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
        getBoardMappingOrBuilderList();
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    com.zoho.common.RelationshipProtos.RelationshipOrBuilder getBoardMappingOrBuilder(
        int index);

    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    java.util.List<com.zoho.common.RelationshipProtos.Relationship> 
        getPictureMappingList();
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    com.zoho.common.RelationshipProtos.Relationship getPictureMapping(int index);
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    int getPictureMappingCount();
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
        getPictureMappingOrBuilderList();
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureMappingOrBuilder(
        int index);

    /**
     * <code>repeated string boardIds = 5;</code>
     */
    java.util.List<String>
        getBoardIdsList();
    /**
     * <code>repeated string boardIds = 5;</code>
     */
    int getBoardIdsCount();
    /**
     * <code>repeated string boardIds = 5;</code>
     */
    java.lang.String getBoardIds(int index);
    /**
     * <code>repeated string boardIds = 5;</code>
     */
    com.google.protobuf.ByteString
        getBoardIdsBytes(int index);

    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    java.util.List<com.zoho.common.RelationshipProtos.Relationship> 
        getPictureDocumentMappingList();
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    com.zoho.common.RelationshipProtos.Relationship getPictureDocumentMapping(int index);
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    int getPictureDocumentMappingCount();
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
        getPictureDocumentMappingOrBuilderList();
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureDocumentMappingOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.zoho.slate.Document}
   */
  public  static final class Document extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.slate.Document)
      DocumentOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Document.newBuilder() to construct.
    private Document(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used by buildPartial; the superclass takes the builder's unknown fields, and buildPartial
      // assigns every other field right after this returns.
      super(builder);
    }
    /**
     * Default state: an empty id, shared immutable empty lists, and meta_ left null, which getMeta
     * maps to BaseMeta's default instance. DEFAULT_INSTANCE and the parsing constructor (through
     * this()) both start here.
     */
    private Document() {
      id_ = "";
      boardMapping_ = java.util.Collections.emptyList();
      pictureMapping_ = java.util.Collections.emptyList();
      boardIds_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      pictureDocumentMapping_ = java.util.Collections.emptyList();
    }

    /**
     * Returns a fresh empty Document rather than DEFAULT_INSTANCE; the parameter type only marks
     * the call as coming from the library.
     */
    @java.lang.Override
    @SuppressWarnings({"unused"})
    public java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new Document();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Holds whatever the parsing constructor could not match to a known field, so that data
      // survives a parse and re-serialize round trip.
      return this.unknownFields;
    }
    /**
     * Parses one Document from the stream in a single pass; all fields stay final in effect once
     * it returns, since the lists are frozen in the finally block.
     */
    private Document(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starting from defaults means any field absent from the input reads as empty or unset
      // instead of null.
      this();
      // A null registry is rejected before any byte is read.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Records which repeated fields have received their own ArrayList during this parse; bits
      // 0x4, 0x8, 0x10 and 0x20 stand for fields 3 to 6, matching the positions the Builder uses.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as number << 3 | type; for id, field 1 with
          // length-delimited type 2 gives 1 << 3 | 2 = 10.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which is the normal way the loop ends.
            case 0:
              done = true;
              break;
            default: {
              // Tags not listed below are kept in unknownFields; parseUnknownField returns false
              // on a tag that closes an enclosing group, which also ends this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1. readStringRequireUtf8 throws InvalidProtocolBufferException on
            // malformed UTF-8, and when id appears more than once the last value wins.
            case 10: {
              java.lang.String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              id_ = s;
              break;
            }
            // Tag 18 is field 2, 2 << 3 | 2. When meta was already read, the second occurrence is
            // merged into the first rather than replacing it: fields set in the new one overwrite,
            // fields it leaves unset keep their earlier values.
            case 18: {
              com.zoho.common.BaseMetaProtos.BaseMeta.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = meta_.toBuilder();
              }
              meta_ = input.readMessage(com.zoho.common.BaseMetaProtos.BaseMeta.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(meta_);
                meta_ = subBuilder.buildPartial();
              }
              // The presence bit is set after the read, so a failure inside readMessage leaves
              // meta marked as absent.
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3. The first element swaps the shared empty list for a new
            // ArrayList; later elements append, keeping wire order.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                boardMapping_ = new java.util.ArrayList<com.zoho.common.RelationshipProtos.Relationship>();
                mutable_bitField0_ |= 0x00000004;
              }
              boardMapping_.add(
                  input.readMessage(com.zoho.common.RelationshipProtos.Relationship.parser(), extensionRegistry));
              break;
            }
            // Tag 34 is field 4, handled exactly like field 3 but tracked with bit 0x8.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                pictureMapping_ = new java.util.ArrayList<com.zoho.common.RelationshipProtos.Relationship>();
                mutable_bitField0_ |= 0x00000008;
              }
              pictureMapping_.add(
                  input.readMessage(com.zoho.common.RelationshipProtos.Relationship.parser(), extensionRegistry));
              break;
            }
            // Tag 42 is field 5. The string is read and UTF-8 checked before the list is created,
            // so a bad first string leaves boardIds_ as the shared empty list.
            case 42: {
              java.lang.String s = input.readStringRequireUtf8();
              if (!((mutable_bitField0_ & 0x00000010) != 0)) {
                boardIds_ = new com.google.protobuf.LazyStringArrayList();
                mutable_bitField0_ |= 0x00000010;
              }
              boardIds_.add(s);
              break;
            }
            // Tag 50 is field 6, tracked with bit 0x20.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) != 0)) {
                pictureDocumentMapping_ = new java.util.ArrayList<com.zoho.common.RelationshipProtos.Relationship>();
                mutable_bitField0_ |= 0x00000020;
              }
              pictureDocumentMapping_.add(
                  input.readMessage(com.zoho.common.RelationshipProtos.Relationship.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so Builder.mergeFrom can still
        // merge whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped into the protobuf exception type, again carrying the
        // partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even the partial message attached to an
        // exception holds unmodifiable lists; only lists created in this parse are wrapped, since
        // the shared empty ones are already immutable.
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          boardMapping_ = java.util.Collections.unmodifiableList(boardMapping_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          pictureMapping_ = java.util.Collections.unmodifiableList(pictureMapping_);
        }
        if (((mutable_bitField0_ & 0x00000010) != 0)) {
          boardIds_ = boardIds_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000020) != 0)) {
          pictureDocumentMapping_ = java.util.Collections.unmodifiableList(pictureDocumentMapping_);
        }
        // The unknown fields are built here so they are set whether parsing finished or stopped
        // early.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Comes from the outer class's static initializer, which has already run by the time this
      // nested class can be used.
      return com.zoho.slate.DocumentProtos.internal_static_com_zoho_slate_Document_descriptor;
    }

    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflection table to the message and builder
      // classes on first use and returns the same table afterwards.
      return com.zoho.slate.DocumentProtos.internal_static_com_zoho_slate_Document_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.slate.DocumentProtos.Document.class, com.zoho.slate.DocumentProtos.Document.Builder.class);
    }

    /**
     * Presence bits for the message: 0x1 means id was set and 0x2 means meta was set. Only the
     * parsing constructor and buildPartial write it.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, whichever form was last needed; volatile so a
     * reference swapped in by getId or getIdBytes is seen by other threads.
     */
    private volatile java.lang.Object id_;
    /**
     * <code>optional string id = 1;</code>
     */
    public boolean hasId() {
      // Presence is separate from the value, so an id explicitly set to the empty string still
      // reports true.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public java.lang.String getId() {
      // When the field holds bytes, they are decoded once and the String replaces them, so later
      // calls return the cached String without decoding.
      java.lang.Object ref = id_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        id_ = s;
        return s;
      }
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getIdBytes() {
      // The reverse of getId: a String is encoded once as UTF-8 and the ByteString is cached in
      // its place.
      java.lang.Object ref = id_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        id_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int META_FIELD_NUMBER = 2;
    /**
     * Stays null when meta was never set; the getters below never return null.
     */
    private com.zoho.common.BaseMetaProtos.BaseMeta meta_;
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
     */
    public boolean hasMeta() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
     */
    public com.zoho.common.BaseMetaProtos.BaseMeta getMeta() {
      // Falls back to BaseMeta's default instance, so callers should test hasMeta rather than
      // compare against null.
      return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
    }
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
     */
    public com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
      return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
    }

    public static final int BOARDMAPPING_FIELD_NUMBER = 3;
    private java.util.List<com.zoho.common.RelationshipProtos.Relationship> boardMapping_;
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getBoardMappingList() {
      // Returned as is; it is either the shared empty list or a list frozen by the parser or
      // buildPartial, so callers cannot change it.
      return boardMapping_;
    }
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
        getBoardMappingOrBuilderList() {
      return boardMapping_;
    }
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    public int getBoardMappingCount() {
      return boardMapping_.size();
    }
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    public com.zoho.common.RelationshipProtos.Relationship getBoardMapping(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getBoardMappingCount() - 1.
      return boardMapping_.get(index);
    }
    /**
     * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
     */
    public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getBoardMappingOrBuilder(
        int index) {
      return boardMapping_.get(index);
    }

    public static final int PICTUREMAPPING_FIELD_NUMBER = 4;
    private java.util.List<com.zoho.common.RelationshipProtos.Relationship> pictureMapping_;
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getPictureMappingList() {
      return pictureMapping_;
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
        getPictureMappingOrBuilderList() {
      return pictureMapping_;
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    public int getPictureMappingCount() {
      return pictureMapping_.size();
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    public com.zoho.common.RelationshipProtos.Relationship getPictureMapping(int index) {
      return pictureMapping_.get(index);
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
     */
    public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureMappingOrBuilder(
        int index) {
      return pictureMapping_.get(index);
    }

    public static final int BOARDIDS_FIELD_NUMBER = 5;
    /**
     * Each element is kept as a String or a ByteString; getBoardIds converts to String when asked
     * and getBoardIdsBytes to bytes.
     */
    private com.google.protobuf.LazyStringList boardIds_;
    /**
     * <code>repeated string boardIds = 5;</code>
     */
    public com.google.protobuf.ProtocolStringList
        getBoardIdsList() {
      // The list is the shared empty list or an unmodifiable view set by the parser or
      // buildPartial, so the returned ProtocolStringList cannot be changed.
      return boardIds_;
    }
    /**
     * <code>repeated string boardIds = 5;</code>
     */
    public int getBoardIdsCount() {
      return boardIds_.size();
    }
    /**
     * <code>repeated string boardIds = 5;</code>
     */
    public java.lang.String getBoardIds(int index) {
      return boardIds_.get(index);
    }
    /**
     * <code>repeated string boardIds = 5;</code>
     */
    public com.google.protobuf.ByteString
        getBoardIdsBytes(int index) {
      return boardIds_.getByteString(index);
    }

    public static final int PICTUREDOCUMENTMAPPING_FIELD_NUMBER = 6;
    /**
     * Follows the same storage and freezing rules as boardMapping_ and pictureMapping_.
     */
    private java.util.List<com.zoho.common.RelationshipProtos.Relationship> pictureDocumentMapping_;
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getPictureDocumentMappingList() {
      return pictureDocumentMapping_;
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
        getPictureDocumentMappingOrBuilderList() {
      return pictureDocumentMapping_;
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    public int getPictureDocumentMappingCount() {
      return pictureDocumentMapping_.size();
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    public com.zoho.common.RelationshipProtos.Relationship getPictureDocumentMapping(int index) {
      return pictureDocumentMapping_.get(index);
    }
    /**
     * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
     */
    public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureDocumentMappingOrBuilder(
        int index) {
      return pictureDocumentMapping_.get(index);
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Document has no required fields, so the first call stores 1 and every call reports true.
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field number; id goes out whenever its presence bit is
      // set, even if the string is empty.
      if (((bitField0_ & 0x00000001) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, id_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // getMeta is used instead of meta_ so a null field can never reach writeMessage.
        output.writeMessage(2, getMeta());
      }
      // Each Relationship is written as its own length-delimited entry under field 3, in list
      // order.
      for (int i = 0; i < boardMapping_.size(); i++) {
        output.writeMessage(3, boardMapping_.get(i));
      }
      for (int i = 0; i < pictureMapping_.size(); i++) {
        output.writeMessage(4, pictureMapping_.get(i));
      }
      for (int i = 0; i < boardIds_.size(); i++) {
        // getRaw passes whichever form the element holds, so writing never forces a String to be
        // decoded.
        com.google.protobuf.GeneratedMessageV3.writeString(output, 5, boardIds_.getRaw(i));
      }
      for (int i = 0; i < pictureDocumentMapping_.size(); i++) {
        output.writeMessage(6, pictureDocumentMapping_.get(i));
      }
      // Unknown fields are appended after the known ones, keeping data this type does not
      // recognize.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed; since the message cannot change, the first result
      // is cached and reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // The checks mirror writeTo exactly; the two must count and write the same fields or the
      // length prefix of an enclosing message would be wrong.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, id_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getMeta());
      }
      for (int i = 0; i < boardMapping_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, boardMapping_.get(i));
      }
      for (int i = 0; i < pictureMapping_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, pictureMapping_.get(i));
      }
      {
        // Strings are summed without tags and then one byte per element is added, because the tag
        // for field 5 is 5 << 3 | 2 = 42, which fits in one varint byte. For ["ab", "c"]: (1 + 2)
        // + (1 + 1) = 5 bytes of data plus 2 tag bytes gives 7.
        int dataSize = 0;
        for (int i = 0; i < boardIds_.size(); i++) {
          dataSize += computeStringSizeNoTag(boardIds_.getRaw(i));
        }
        size += dataSize;
        size += 1 * getBoardIdsList().size();
      }
      for (int i = 0; i < pictureDocumentMapping_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, pictureDocumentMapping_.get(i));
      }
      // Unknown fields count too, since writeTo emits them.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // Identity short-circuits the field-by-field comparison.
      if (obj == this) {
       return true;
      }
      // Anything that is not a Document goes to the superclass comparison.
      if (!(obj instanceof com.zoho.slate.DocumentProtos.Document)) {
        return super.equals(obj);
      }
      com.zoho.slate.DocumentProtos.Document other = (com.zoho.slate.DocumentProtos.Document) obj;

      // Presence is compared before the value, so an unset id and an id set to "" are not equal.
      if (hasId() != other.hasId()) return false;
      if (hasId()) {
        if (!getId()
            .equals(other.getId())) return false;
      }
      if (hasMeta() != other.hasMeta()) return false;
      if (hasMeta()) {
        if (!getMeta()
            .equals(other.getMeta())) return false;
      }
      // List equality is element by element and order-sensitive, so the same relationships in
      // another order make the messages unequal.
      if (!getBoardMappingList()
          .equals(other.getBoardMappingList())) return false;
      if (!getPictureMappingList()
          .equals(other.getPictureMappingList())) return false;
      if (!getBoardIdsList()
          .equals(other.getBoardIdsList())) return false;
      if (!getPictureDocumentMappingList()
          .equals(other.getPictureDocumentMappingList())) return false;
      // Unknown fields also take part, so two messages that differ only in data this type does not
      // recognize are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 marks the hash as not computed; a hash that truly works out to 0 is recomputed on every
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor makes messages of other types with matching field values hash
      // differently.
      hash = (19 * hash) + getDescriptor().hashCode();
      // Each present field adds its field number and then its value, so the same value in a
      // different field changes the hash.
      if (hasId()) {
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
      }
      if (hasMeta()) {
        hash = (37 * hash) + META_FIELD_NUMBER;
        hash = (53 * hash) + getMeta().hashCode();
      }
      // Empty lists add nothing, which keeps the hash in step with equals, where two empty lists
      // compare equal.
      if (getBoardMappingCount() > 0) {
        hash = (37 * hash) + BOARDMAPPING_FIELD_NUMBER;
        hash = (53 * hash) + getBoardMappingList().hashCode();
      }
      if (getPictureMappingCount() > 0) {
        hash = (37 * hash) + PICTUREMAPPING_FIELD_NUMBER;
        hash = (53 * hash) + getPictureMappingList().hashCode();
      }
      if (getBoardIdsCount() > 0) {
        hash = (37 * hash) + BOARDIDS_FIELD_NUMBER;
        hash = (53 * hash) + getBoardIdsList().hashCode();
      }
      if (getPictureDocumentMappingCount() > 0) {
        hash = (37 * hash) + PICTUREDOCUMENTMAPPING_FIELD_NUMBER;
        hash = (53 * hash) + getPictureDocumentMappingList().hashCode();
      }
      // Unknown fields are mixed in last, matching their part in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parseFrom overload goes through PARSER, which runs the parsing constructor and then
      // the initialization check that always passes for this type.
      return PARSER.parseFrom(data);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // parseWithIOException rethrows I/O failures as plain IOException rather than the protobuf
      // wrapper.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.slate.DocumentProtos.Document parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // follow one another on one stream; it returns null when the stream is already at its end.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.slate.DocumentProtos.Document parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.slate.DocumentProtos.Document parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from DEFAULT_INSTANCE, whose toBuilder returns a plain new Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.slate.DocumentProtos.Document prototype) {
      // The new builder shares the prototype's frozen lists and copies one only when it is first
      // changed.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so merging is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // A builder with a parent reports its changes upward, so an enclosing builder knows it must
      // rebuild.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.slate.Document}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.slate.Document)
        com.zoho.slate.DocumentProtos.DocumentOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.zoho.slate.DocumentProtos.internal_static_com_zoho_slate_Document_descriptor;
      }

      @java.lang.Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.slate.DocumentProtos.internal_static_com_zoho_slate_Document_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.slate.DocumentProtos.Document.class, com.zoho.slate.DocumentProtos.Document.Builder.class);
      }

      // Construct using com.zoho.slate.DocumentProtos.Document.newBuilder()
      private Builder() {
        // A new builder starts with the field defaults declared below and no field builders,
        // unless the library flag checked in maybeForceBuilderInitialization is set.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent is stored by the superclass and receives change notices from onChanged.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is on, the four message-typed fields switch
       * to field builders at once, so the builder-backed branches are taken from the start;
       * boardIds has no such builder because strings have no nested builders.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getMetaFieldBuilder();
          getBoardMappingFieldBuilder();
          getPictureMappingFieldBuilder();
          getPictureDocumentMappingFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // The superclass call clears the unknown fields; each field is then reset and its bits
        // cleared.
        super.clear();
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        // A live field builder is emptied and kept rather than dropped, so the field stays in
        // builder mode.
        if (metaBuilder_ == null) {
          meta_ = null;
        } else {
          metaBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        // For lists without a field builder, clearing the 0x4 bit together with the shared empty
        // list means the next add will make a fresh copy.
        if (boardMappingBuilder_ == null) {
          boardMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          boardMappingBuilder_.clear();
        }
        if (pictureMappingBuilder_ == null) {
          pictureMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          pictureMappingBuilder_.clear();
        }
        boardIds_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (pictureDocumentMappingBuilder_ == null) {
          pictureDocumentMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          pictureDocumentMappingBuilder_.clear();
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.zoho.slate.DocumentProtos.internal_static_com_zoho_slate_Document_descriptor;
      }

      @java.lang.Override
      public com.zoho.slate.DocumentProtos.Document getDefaultInstanceForType() {
        return com.zoho.slate.DocumentProtos.Document.getDefaultInstance();
      }

      @java.lang.Override
      public com.zoho.slate.DocumentProtos.Document build() {
        // build differs from buildPartial only in the initialization check, which never fails here
        // because Document has no required fields.
        com.zoho.slate.DocumentProtos.Document result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.zoho.slate.DocumentProtos.Document buildPartial() {
        // Produces a message from the current state without checking initialization; the builder
        // can go on being used afterwards.
        com.zoho.slate.DocumentProtos.Document result = new com.zoho.slate.DocumentProtos.Document(this);
        int from_bitField0_ = bitField0_;
        // Only the presence bits 0x1 and 0x2 are carried to the message; the list bits describe
        // builder ownership and stay behind.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        // id_ is copied whether or not it is present; when absent it holds "" from the declaration
        // or from clearId.
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          // With a field builder, build() yields its current message; without one, the stored
          // message is shared as is.
          if (metaBuilder_ == null) {
            result.meta_ = meta_;
          } else {
            result.meta_ = metaBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        // The list is frozen and its ownership bit cleared before it is shared, so the next edit
        // to this builder copies the list first and the built message never sees it. For example,
        // build, then addBoardMapping: ensureBoardMappingIsMutable finds 0x4 clear and copies
        // before adding.
        if (boardMappingBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            boardMapping_ = java.util.Collections.unmodifiableList(boardMapping_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.boardMapping_ = boardMapping_;
        } else {
          result.boardMapping_ = boardMappingBuilder_.build();
        }
        if (pictureMappingBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            pictureMapping_ = java.util.Collections.unmodifiableList(pictureMapping_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.pictureMapping_ = pictureMapping_;
        } else {
          result.pictureMapping_ = pictureMappingBuilder_.build();
        }
        // boardIds_ is frozen the same way through getUnmodifiableView, clearing bit 0x10.
        if (((bitField0_ & 0x00000010) != 0)) {
          boardIds_ = boardIds_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.boardIds_ = boardIds_;
        if (pictureDocumentMappingBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0)) {
            pictureDocumentMapping_ = java.util.Collections.unmodifiableList(pictureDocumentMapping_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.pictureDocumentMapping_ = pictureDocumentMapping_;
        } else {
          result.pictureDocumentMapping_ = pictureDocumentMappingBuilder_.build();
        }
        // Presence bits are set last, after every field value is in place.
        result.bitField0_ = to_bitField0_;
        // onBuilt marks the builder clean when it has a parent, so the next change notifies the
        // parent again.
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
        // A Document takes the typed merge below; any other message type goes to the superclass's
        // descriptor-based merge.
        if (other instanceof com.zoho.slate.DocumentProtos.Document) {
          return mergeFrom((com.zoho.slate.DocumentProtos.Document)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges field by field: a present id replaces this one, meta is merged recursively, lists
       * are appended in order and unknown fields are merged.
       */
      public Builder mergeFrom(com.zoho.slate.DocumentProtos.Document other) {
        // Merging the default instance changes nothing, so it returns at once.
        if (other == com.zoho.slate.DocumentProtos.Document.getDefaultInstance()) return this;
        if (other.hasId()) {
          bitField0_ |= 0x00000001;
          // The raw String or ByteString is copied without conversion.
          id_ = other.id_;
          onChanged();
        }
        if (other.hasMeta()) {
          // mergeMeta combines the two metas instead of replacing this builder's one.
          mergeMeta(other.getMeta());
        }
        if (boardMappingBuilder_ == null) {
          if (!other.boardMapping_.isEmpty()) {
            // When this list is empty, the other message's frozen list is shared and the ownership
            // bit cleared, so no copy is made until a later edit; otherwise this list is made
            // mutable and the other's elements are appended.
            if (boardMapping_.isEmpty()) {
              boardMapping_ = other.boardMapping_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureBoardMappingIsMutable();
              boardMapping_.addAll(other.boardMapping_);
            }
            onChanged();
          }
        } else {
          if (!other.boardMapping_.isEmpty()) {
            // An empty field builder is discarded so the other list can be shared as in the plain
            // case; a new field builder is created only if the library flag demands it.
            if (boardMappingBuilder_.isEmpty()) {
              boardMappingBuilder_.dispose();
              boardMappingBuilder_ = null;
              boardMapping_ = other.boardMapping_;
              bitField0_ = (bitField0_ & ~0x00000004);
              boardMappingBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getBoardMappingFieldBuilder() : null;
            } else {
              // A non-empty field builder keeps its elements and appends the other message's,
              // giving this list then the other's.
              boardMappingBuilder_.addAllMessages(other.boardMapping_);
            }
          }
        }
        // Field 4 is merged by the same rules as field 3, tracked with bit 0x8.
        if (pictureMappingBuilder_ == null) {
          if (!other.pictureMapping_.isEmpty()) {
            if (pictureMapping_.isEmpty()) {
              pictureMapping_ = other.pictureMapping_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensurePictureMappingIsMutable();
              pictureMapping_.addAll(other.pictureMapping_);
            }
            onChanged();
          }
        } else {
          if (!other.pictureMapping_.isEmpty()) {
            if (pictureMappingBuilder_.isEmpty()) {
              pictureMappingBuilder_.dispose();
              pictureMappingBuilder_ = null;
              pictureMapping_ = other.pictureMapping_;
              bitField0_ = (bitField0_ & ~0x00000008);
              pictureMappingBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getPictureMappingFieldBuilder() : null;
            } else {
              pictureMappingBuilder_.addAllMessages(other.pictureMapping_);
            }
          }
        }
        // Board ids follow the same share-when-empty, otherwise-append rule; there is no field
        // builder to consider.
        if (!other.boardIds_.isEmpty()) {
          if (boardIds_.isEmpty()) {
            boardIds_ = other.boardIds_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureBoardIdsIsMutable();
            boardIds_.addAll(other.boardIds_);
          }
          onChanged();
        }
        // Field 6 uses the same rules, with bit 0x20.
        if (pictureDocumentMappingBuilder_ == null) {
          if (!other.pictureDocumentMapping_.isEmpty()) {
            if (pictureDocumentMapping_.isEmpty()) {
              pictureDocumentMapping_ = other.pictureDocumentMapping_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensurePictureDocumentMappingIsMutable();
              pictureDocumentMapping_.addAll(other.pictureDocumentMapping_);
            }
            onChanged();
          }
        } else {
          if (!other.pictureDocumentMapping_.isEmpty()) {
            if (pictureDocumentMappingBuilder_.isEmpty()) {
              pictureDocumentMappingBuilder_.dispose();
              pictureDocumentMappingBuilder_ = null;
              pictureDocumentMapping_ = other.pictureDocumentMapping_;
              bitField0_ = (bitField0_ & ~0x00000020);
              pictureDocumentMappingBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getPictureDocumentMappingFieldBuilder() : null;
            } else {
              pictureDocumentMappingBuilder_.addAllMessages(other.pictureDocumentMapping_);
            }
          }
        }
        // Unknown fields are merged last, and onChanged runs in every case, including merges that
        // changed nothing.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Always true, since Document has no required fields.
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.zoho.slate.DocumentProtos.Document parsedMessage = null;
        try {
          // parsePartialFrom skips the initialization check, leaving that to build.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the fields read so far are still merged by the finally block before
          // the exception is rethrown, so the builder is left holding a partial merge.
          parsedMessage = (com.zoho.slate.DocumentProtos.Document) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the failure came from the
          // stream and not from malformed data.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 marks id present and 0x2 meta present; bits 0x4, 0x8, 0x10 and 0x20 mean the
       * builder owns a private, mutable copy of the list for fields 3 to 6.
       */
      private int bitField0_;

      /**
       * Like the message's id_, it holds a String or a ByteString and caches whichever form was
       * last asked for.
       */
      private java.lang.Object id_ = "";
      /**
       * <code>optional string id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public java.lang.String getId() {
        java.lang.Object ref = id_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          id_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public com.google.protobuf.ByteString
          getIdBytes() {
        java.lang.Object ref = id_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          id_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public Builder setId(
          java.lang.String value) {
        // Null is rejected with NullPointerException; an empty string is accepted and still sets
        // the presence bit.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's id, the empty string, and clears presence.
        id_ = getDefaultInstance().getId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException on malformed UTF-8, so the builder can
  // only hold bytes that getId can decode.
  checkByteStringIsUtf8(value);
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }

      /**
       * Exactly one of meta_ and metaBuilder_ is in use: once getMetaFieldBuilder creates the
       * field builder, meta_ stays null and every accessor reads through the builder.
       */
      private com.zoho.common.BaseMetaProtos.BaseMeta meta_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.BaseMetaProtos.BaseMeta, com.zoho.common.BaseMetaProtos.BaseMeta.Builder, com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public boolean hasMeta() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public com.zoho.common.BaseMetaProtos.BaseMeta getMeta() {
        // Never returns null: an unset value falls back to BaseMeta's default instance.
        if (metaBuilder_ == null) {
          return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        } else {
          return metaBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public Builder setMeta(com.zoho.common.BaseMetaProtos.BaseMeta value) {
        // Null throws NullPointerException in plain mode; with a field builder, setMessage
        // receives the value directly.
        if (metaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          meta_ = value;
          onChanged();
        } else {
          metaBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public Builder setMeta(
          com.zoho.common.BaseMetaProtos.BaseMeta.Builder builderForValue) {
        if (metaBuilder_ == null) {
          // The given builder is built at once, so later changes to it do not reach this field.
          meta_ = builderForValue.build();
          onChanged();
        } else {
          metaBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public Builder mergeMeta(com.zoho.common.BaseMetaProtos.BaseMeta value) {
        // When a non-default meta is already present, the new value is merged into a copy of it;
        // otherwise it simply replaces. For example, merging a value that sets only one field into
        // a present meta keeps every other field of the present one.
        if (metaBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
              meta_ != null &&
              meta_ != com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance()) {
            meta_ =
              com.zoho.common.BaseMetaProtos.BaseMeta.newBuilder(meta_).mergeFrom(value).buildPartial();
          } else {
            meta_ = value;
          }
          onChanged();
        } else {
          metaBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public Builder clearMeta() {
        if (metaBuilder_ == null) {
          // Dropping meta_ to null makes getMeta return the default instance again.
          meta_ = null;
          onChanged();
        } else {
          metaBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public com.zoho.common.BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
        // Marks meta present even if the returned builder is never touched, so it will be written
        // as an empty message.
        bitField0_ |= 0x00000002;
        onChanged();
        return getMetaFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      public com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
        // With a field builder, returns its current builder or message view rather than a built
        // copy.
        if (metaBuilder_ != null) {
          return metaBuilder_.getMessageOrBuilder();
        } else {
          return meta_ == null ?
              com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        }
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.BaseMetaProtos.BaseMeta, com.zoho.common.BaseMetaProtos.BaseMeta.Builder, com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder> 
          getMetaFieldBuilder() {
        // On first use, the field builder is seeded with the current value, or the default
        // instance when unset; meta_ is then set to null because the field builder now owns the
        // value.
        if (metaBuilder_ == null) {
          metaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.common.BaseMetaProtos.BaseMeta, com.zoho.common.BaseMetaProtos.BaseMeta.Builder, com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder>(
                  getMeta(),
                  getParentForChildren(),
                  isClean());
          meta_ = null;
        }
        return metaBuilder_;
      }

      /**
       * Starts as the shared immutable empty list; ensureBoardMappingIsMutable copies it before
       * any write.
       */
      private java.util.List<com.zoho.common.RelationshipProtos.Relationship> boardMapping_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: while bit 0x4 is clear the list may be shared with a built message or
       * another message, so it is copied into a new ArrayList and the bit set; after that, writes
       * go straight to it.
       */
      private void ensureBoardMappingIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          boardMapping_ = new java.util.ArrayList<com.zoho.common.RelationshipProtos.Relationship>(boardMapping_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Created only when nested element builders are needed; from then on boardMapping_ is null
       * and every method uses the branch that goes through this builder.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> boardMappingBuilder_;

      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getBoardMappingList() {
        if (boardMappingBuilder_ == null) {
          // An unmodifiable view of the builder's list, so while the builder keeps owning that
          // list, later additions show through the view.
          return java.util.Collections.unmodifiableList(boardMapping_);
        } else {
          return boardMappingBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public int getBoardMappingCount() {
        if (boardMappingBuilder_ == null) {
          return boardMapping_.size();
        } else {
          return boardMappingBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship getBoardMapping(int index) {
        if (boardMappingBuilder_ == null) {
          return boardMapping_.get(index);
        } else {
          return boardMappingBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder setBoardMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship value) {
        // Null is rejected; the list is made mutable first so a list shared with a built message
        // is never changed in place.
        if (boardMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBoardMappingIsMutable();
          boardMapping_.set(index, value);
          onChanged();
        } else {
          boardMappingBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder setBoardMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        // The given builder is built at the moment of the call, so later changes to it are not
        // seen.
        if (boardMappingBuilder_ == null) {
          ensureBoardMappingIsMutable();
          boardMapping_.set(index, builderForValue.build());
          onChanged();
        } else {
          boardMappingBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder addBoardMapping(com.zoho.common.RelationshipProtos.Relationship value) {
        // Appends at the end; like every mutator here it calls onChanged so a parent builder
        // learns of the change.
        if (boardMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBoardMappingIsMutable();
          boardMapping_.add(value);
          onChanged();
        } else {
          boardMappingBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder addBoardMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship value) {
        // Inserts at index, shifting later elements; an index above the current count throws
        // IndexOutOfBoundsException.
        if (boardMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBoardMappingIsMutable();
          boardMapping_.add(index, value);
          onChanged();
        } else {
          boardMappingBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder addBoardMapping(
          com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (boardMappingBuilder_ == null) {
          ensureBoardMappingIsMutable();
          boardMapping_.add(builderForValue.build());
          onChanged();
        } else {
          boardMappingBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder addBoardMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (boardMappingBuilder_ == null) {
          ensureBoardMappingIsMutable();
          boardMapping_.add(index, builderForValue.build());
          onChanged();
        } else {
          boardMappingBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder addAllBoardMapping(
          java.lang.Iterable<? extends com.zoho.common.RelationshipProtos.Relationship> values) {
        // All of values is appended in iteration order, after the list has been made mutable.
        if (boardMappingBuilder_ == null) {
          ensureBoardMappingIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, boardMapping_);
          onChanged();
        } else {
          boardMappingBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder clearBoardMapping() {
        if (boardMappingBuilder_ == null) {
          // Returning to the shared empty list and clearing 0x4 drops the owned copy without
          // touching any built message that shares an older list.
          boardMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          boardMappingBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public Builder removeBoardMapping(int index) {
        if (boardMappingBuilder_ == null) {
          // Even removal copies first when the list is shared, so a built message keeps all its
          // elements.
          ensureBoardMappingIsMutable();
          boardMapping_.remove(index);
          onChanged();
        } else {
          boardMappingBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder getBoardMappingBuilder(
          int index) {
        // Calling this switches the field to field-builder mode for good; the returned element
        // builder writes into this builder's list.
        return getBoardMappingFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getBoardMappingOrBuilder(
          int index) {
        if (boardMappingBuilder_ == null) {
          return boardMapping_.get(index);  } else {
          return boardMappingBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
           getBoardMappingOrBuilderList() {
        if (boardMappingBuilder_ != null) {
          return boardMappingBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(boardMapping_);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder addBoardMappingBuilder() {
        // Appends a default Relationship and returns its builder; the element stays in the list
        // even if the builder is never changed.
        return getBoardMappingFieldBuilder().addBuilder(
            com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder addBoardMappingBuilder(
          int index) {
        return getBoardMappingFieldBuilder().addBuilder(
            index, com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Relationship boardMapping = 3;</code>
       */
      public java.util.List<com.zoho.common.RelationshipProtos.Relationship.Builder> 
           getBoardMappingBuilderList() {
        // The returned list of element builders is tied to the field builder, so editing one edits
        // that element.
        return getBoardMappingFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
          getBoardMappingFieldBuilder() {
        // The current list and whether this builder owns it, bit 0x4, are passed to the field
        // builder, which then takes over the elements; boardMapping_ is set to null so the plain
        // branches are never taken afterwards.
        if (boardMappingBuilder_ == null) {
          boardMappingBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder>(
                  boardMapping_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          boardMapping_ = null;
        }
        return boardMappingBuilder_;
      }

      /**
       * Field 4 repeats field 3's storage scheme: a shared empty list at first, copy-on-write
       * under bit 0x8, and a field builder that takes over once requested.
       */
      private java.util.List<com.zoho.common.RelationshipProtos.Relationship> pictureMapping_ =
        java.util.Collections.emptyList();
      /**
       * Copies only while bit 0x8 is clear, that is, while the list may still be shared.
       */
      private void ensurePictureMappingIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          pictureMapping_ = new java.util.ArrayList<com.zoho.common.RelationshipProtos.Relationship>(pictureMapping_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> pictureMappingBuilder_;

      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getPictureMappingList() {
        if (pictureMappingBuilder_ == null) {
          // Unmodifiable view over the builder's list, as with field 3.
          return java.util.Collections.unmodifiableList(pictureMapping_);
        } else {
          return pictureMappingBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public int getPictureMappingCount() {
        if (pictureMappingBuilder_ == null) {
          return pictureMapping_.size();
        } else {
          return pictureMappingBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship getPictureMapping(int index) {
        if (pictureMappingBuilder_ == null) {
          return pictureMapping_.get(index);
        } else {
          return pictureMappingBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder setPictureMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship value) {
        // Null is rejected and the list copied before writing, as for field 3.
        if (pictureMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePictureMappingIsMutable();
          pictureMapping_.set(index, value);
          onChanged();
        } else {
          pictureMappingBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder setPictureMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (pictureMappingBuilder_ == null) {
          ensurePictureMappingIsMutable();
          pictureMapping_.set(index, builderForValue.build());
          onChanged();
        } else {
          pictureMappingBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder addPictureMapping(com.zoho.common.RelationshipProtos.Relationship value) {
        if (pictureMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePictureMappingIsMutable();
          pictureMapping_.add(value);
          onChanged();
        } else {
          pictureMappingBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder addPictureMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship value) {
        if (pictureMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePictureMappingIsMutable();
          pictureMapping_.add(index, value);
          onChanged();
        } else {
          pictureMappingBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder addPictureMapping(
          com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (pictureMappingBuilder_ == null) {
          ensurePictureMappingIsMutable();
          pictureMapping_.add(builderForValue.build());
          onChanged();
        } else {
          pictureMappingBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder addPictureMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (pictureMappingBuilder_ == null) {
          ensurePictureMappingIsMutable();
          pictureMapping_.add(index, builderForValue.build());
          onChanged();
        } else {
          pictureMappingBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder addAllPictureMapping(
          java.lang.Iterable<? extends com.zoho.common.RelationshipProtos.Relationship> values) {
        if (pictureMappingBuilder_ == null) {
          ensurePictureMappingIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, pictureMapping_);
          onChanged();
        } else {
          pictureMappingBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder clearPictureMapping() {
        // Returns to the shared empty list and clears 0x8 so the next write copies again.
        if (pictureMappingBuilder_ == null) {
          pictureMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          pictureMappingBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public Builder removePictureMapping(int index) {
        if (pictureMappingBuilder_ == null) {
          ensurePictureMappingIsMutable();
          pictureMapping_.remove(index);
          onChanged();
        } else {
          pictureMappingBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder getPictureMappingBuilder(
          int index) {
        // Switches field 4 to field-builder mode.
        return getPictureMappingFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureMappingOrBuilder(
          int index) {
        if (pictureMappingBuilder_ == null) {
          return pictureMapping_.get(index);  } else {
          return pictureMappingBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
           getPictureMappingOrBuilderList() {
        if (pictureMappingBuilder_ != null) {
          return pictureMappingBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(pictureMapping_);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder addPictureMappingBuilder() {
        return getPictureMappingFieldBuilder().addBuilder(
            com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder addPictureMappingBuilder(
          int index) {
        return getPictureMappingFieldBuilder().addBuilder(
            index, com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureMapping = 4;</code>
       */
      public java.util.List<com.zoho.common.RelationshipProtos.Relationship.Builder> 
           getPictureMappingBuilderList() {
        return getPictureMappingFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
          getPictureMappingFieldBuilder() {
        // Hands the list and its ownership bit 0x8 to the new field builder and nulls
        // pictureMapping_.
        if (pictureMappingBuilder_ == null) {
          pictureMappingBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder>(
                  pictureMapping_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          pictureMapping_ = null;
        }
        return pictureMappingBuilder_;
      }

      /**
       * Starts as the shared immutable empty LazyStringArrayList; board ids never get a field
       * builder, so this list is always the storage.
       */
      private com.google.protobuf.LazyStringList boardIds_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      /**
       * Copies into a new LazyStringArrayList while bit 0x10 is clear, keeping any list shared
       * with a built message unchanged.
       */
      private void ensureBoardIdsIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
          boardIds_ = new com.google.protobuf.LazyStringArrayList(boardIds_);
          bitField0_ |= 0x00000010;
         }
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public com.google.protobuf.ProtocolStringList
          getBoardIdsList() {
        // An unmodifiable view, so callers cannot change board ids except through the builder's
        // methods.
        return boardIds_.getUnmodifiableView();
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public int getBoardIdsCount() {
        return boardIds_.size();
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public java.lang.String getBoardIds(int index) {
        return boardIds_.get(index);
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public com.google.protobuf.ByteString
          getBoardIdsBytes(int index) {
        return boardIds_.getByteString(index);
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public Builder setBoardIds(
          int index, java.lang.String value) {
        // Null is rejected before the list is copied, so a failed call leaves the builder
        // untouched.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureBoardIdsIsMutable();
        boardIds_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public Builder addBoardIds(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureBoardIdsIsMutable();
        boardIds_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public Builder addAllBoardIds(
          java.lang.Iterable<java.lang.String> values) {
        // The list is made mutable before the bulk add, which appends in iteration order.
        ensureBoardIdsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, boardIds_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public Builder clearBoardIds() {
        // Returns to the shared empty list and clears 0x10.
        boardIds_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string boardIds = 5;</code>
       */
      public Builder addBoardIdsBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes are checked as UTF-8 before being stored, and are kept as bytes until a String is
  // requested.
  checkByteStringIsUtf8(value);
        ensureBoardIdsIsMutable();
        boardIds_.add(value);
        onChanged();
        return this;
      }

      /**
       * Field 6 uses the same scheme as fields 3 and 4, with bit 0x20.
       */
      private java.util.List<com.zoho.common.RelationshipProtos.Relationship> pictureDocumentMapping_ =
        java.util.Collections.emptyList();
      private void ensurePictureDocumentMappingIsMutable() {
        // Copies only while bit 0x20 is clear.
        if (!((bitField0_ & 0x00000020) != 0)) {
          pictureDocumentMapping_ = new java.util.ArrayList<com.zoho.common.RelationshipProtos.Relationship>(pictureDocumentMapping_);
          bitField0_ |= 0x00000020;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> pictureDocumentMappingBuilder_;

      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public java.util.List<com.zoho.common.RelationshipProtos.Relationship> getPictureDocumentMappingList() {
        if (pictureDocumentMappingBuilder_ == null) {
          return java.util.Collections.unmodifiableList(pictureDocumentMapping_);
        } else {
          return pictureDocumentMappingBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public int getPictureDocumentMappingCount() {
        if (pictureDocumentMappingBuilder_ == null) {
          return pictureDocumentMapping_.size();
        } else {
          return pictureDocumentMappingBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship getPictureDocumentMapping(int index) {
        if (pictureDocumentMappingBuilder_ == null) {
          return pictureDocumentMapping_.get(index);
        } else {
          return pictureDocumentMappingBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder setPictureDocumentMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship value) {
        // Null is rejected and the list copied before writing.
        if (pictureDocumentMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePictureDocumentMappingIsMutable();
          pictureDocumentMapping_.set(index, value);
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder setPictureDocumentMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (pictureDocumentMappingBuilder_ == null) {
          ensurePictureDocumentMappingIsMutable();
          pictureDocumentMapping_.set(index, builderForValue.build());
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder addPictureDocumentMapping(com.zoho.common.RelationshipProtos.Relationship value) {
        if (pictureDocumentMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePictureDocumentMappingIsMutable();
          pictureDocumentMapping_.add(value);
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder addPictureDocumentMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship value) {
        if (pictureDocumentMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePictureDocumentMappingIsMutable();
          pictureDocumentMapping_.add(index, value);
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder addPictureDocumentMapping(
          com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (pictureDocumentMappingBuilder_ == null) {
          ensurePictureDocumentMappingIsMutable();
          pictureDocumentMapping_.add(builderForValue.build());
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder addPictureDocumentMapping(
          int index, com.zoho.common.RelationshipProtos.Relationship.Builder builderForValue) {
        if (pictureDocumentMappingBuilder_ == null) {
          ensurePictureDocumentMappingIsMutable();
          pictureDocumentMapping_.add(index, builderForValue.build());
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder addAllPictureDocumentMapping(
          java.lang.Iterable<? extends com.zoho.common.RelationshipProtos.Relationship> values) {
        if (pictureDocumentMappingBuilder_ == null) {
          ensurePictureDocumentMappingIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, pictureDocumentMapping_);
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder clearPictureDocumentMapping() {
        // Returns to the shared empty list and clears 0x20.
        if (pictureDocumentMappingBuilder_ == null) {
          pictureDocumentMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public Builder removePictureDocumentMapping(int index) {
        if (pictureDocumentMappingBuilder_ == null) {
          ensurePictureDocumentMappingIsMutable();
          pictureDocumentMapping_.remove(index);
          onChanged();
        } else {
          pictureDocumentMappingBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder getPictureDocumentMappingBuilder(
          int index) {
        // Switches field 6 to field-builder mode.
        return getPictureDocumentMappingFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureDocumentMappingOrBuilder(
          int index) {
        if (pictureDocumentMappingBuilder_ == null) {
          return pictureDocumentMapping_.get(index);  } else {
          return pictureDocumentMappingBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
           getPictureDocumentMappingOrBuilderList() {
        if (pictureDocumentMappingBuilder_ != null) {
          return pictureDocumentMappingBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(pictureDocumentMapping_);
        }
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder addPictureDocumentMappingBuilder() {
        return getPictureDocumentMappingFieldBuilder().addBuilder(
            com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public com.zoho.common.RelationshipProtos.Relationship.Builder addPictureDocumentMappingBuilder(
          int index) {
        return getPictureDocumentMappingFieldBuilder().addBuilder(
            index, com.zoho.common.RelationshipProtos.Relationship.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.common.Relationship pictureDocumentMapping = 6;</code>
       */
      public java.util.List<com.zoho.common.RelationshipProtos.Relationship.Builder> 
           getPictureDocumentMappingBuilderList() {
        return getPictureDocumentMappingFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder> 
          getPictureDocumentMappingFieldBuilder() {
        // Hands the list and its ownership bit 0x20 to the new field builder and nulls
        // pictureDocumentMapping_.
        if (pictureDocumentMappingBuilder_ == null) {
          pictureDocumentMappingBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.common.RelationshipProtos.Relationship, com.zoho.common.RelationshipProtos.Relationship.Builder, com.zoho.common.RelationshipProtos.RelationshipOrBuilder>(
                  pictureDocumentMapping_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          pictureDocumentMapping_ = null;
        }
        return pictureDocumentMappingBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Delegates to the superclass; being final, it cannot be changed by subclasses.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.slate.Document)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.slate.Document)
    private static final com.zoho.slate.DocumentProtos.Document DEFAULT_INSTANCE;
    static {
      // The single default Document, built with the no-arg constructor; newBuilder, toBuilder and
      // mergeFrom compare against it by reference.
      DEFAULT_INSTANCE = new com.zoho.slate.DocumentProtos.Document();
    }

    public static com.zoho.slate.DocumentProtos.Document getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * A single shared parser; each parsePartialFrom call builds a new Document through the parsing
     * constructor and keeps no state between calls.
     */
    private static final com.google.protobuf.Parser<Document>
        PARSER = new com.google.protobuf.AbstractParser<Document>() {
      @java.lang.Override
      public Document parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Any InvalidProtocolBufferException from the constructor carries the partial message for
        // callers that want it.
        return new Document(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<Document> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Document> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.zoho.slate.DocumentProtos.Document getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Set once in the static block below and read by getDescriptor and internalGetFieldAccessorTable
   * on Document and its Builder.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_slate_Document_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_slate_Document_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The file descriptor for this type, built in the static block below and returned by the outer
   * getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The file's serialized descriptor as escaped string pieces, handed to the library as is.
    java.lang.String[] descriptorData = {
      "\n\024slate/document.proto\022\016com.zoho.slate\032\031" +
      "common/relationship.proto\032\025common/basemet" +
      "a.proto\032\034common/protoextensions.proto\"\236\002" +
      "\n\010Document\022\027\n\002id\030\001 \001(\tB\006\312\306\'\002\010\001H\000\210\001\001\022,\n\004me" +
      "ta\030\002 \001(\0132\031.com.zoho.common.BaseMetaH\001\210\001" +
      "\001\0223\n\014boardMapping\030\003 \003(\0132\035.com.zoho.comm" +
      "on.Relationship\0225\n\016pictureMapping\030\004 \003(\0132" +
      "\035.com.zoho.common.Relationship\022\020\n\010boardI" +
      "ds\030\005 \003(\t\022=\n\026pictureDocumentMapping\030\006 \003(\013" +
      "2\035.com.zoho.common.RelationshipB\005\n\003_idB\007" +
      "\n\005_metaB \n\016com.zoho.slateB\016DocumentProto" +
      "sb\006proto3"
    };
    // The dependency descriptors are listed so the Relationship and BaseMeta type references in
    // this file can be resolved when the descriptor is built.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.common.RelationshipProtos.getDescriptor(),
          com.zoho.common.BaseMetaProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // Document is the first message type in the file descriptor.
    internal_static_com_zoho_slate_Document_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // After the six field names come two more entries, which the table treats as oneof names; they
    // match the two fields that carry presence bits, id and meta.
    internal_static_com_zoho_slate_Document_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_slate_Document_descriptor,
        new java.lang.String[] { "Id", "Meta", "BoardMapping", "PictureMapping", "BoardIds", "PictureDocumentMapping", "Id", "Meta", });
    // A registry holding the customOptions extension lets the next call re-read the descriptor's
    // options with that extension recognized.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    // Rebuilds the options inside the descriptor using the registry, so custom option values can
    // be read through the descriptor.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Each call triggers its dependency's descriptor setup if it has not already run; when it has,
    // the call just returns the existing descriptor.
    com.zoho.common.RelationshipProtos.getDescriptor();
    com.zoho.common.BaseMetaProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
