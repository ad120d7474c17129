/*
 * Defines the ProjectData protobuf message in Java: an immutable message with an optional string
 * id, three optional sub-messages (baseMeta, meta, embedSettings) and four repeated sub-message
 * lists, plus a mutable Builder, with both implementing the ProjectDataOrBuilder read interface.
 * Bytes come in through PARSER, whose private constructor reads tagged fields one by one into a
 * fresh message. Bytes go out through writeTo, and getSerializedSize walks the same fields in the
 * same order to precompute lengths. The Builder keeps each field either as a plain value or list
 * or, once asked for, inside a protobuf field builder, and buildPartial copies that state into a
 * new message while translating the Builder's presence bits into the message's. The static
 * initializer builds the file descriptor that getDescriptor and the field accessor tables read, so
 * reflection only works after the class is loaded.
 */
package com.zoho.startwith.build;

/**
 * Outer holder class with a private constructor so it is never instantiated; it only groups the
 * message, its builder, the read interface and the static descriptor state.
 */
public final class ProjectDataProtos {
  private ProjectDataProtos() {}

  /**
   * Empty because this schema declares no extensions of its own; the custom option extension it
   * relies on is registered separately inside the static initializer.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload; without it the call would resolve to this same method,
    // because ExtensionRegistry is the more specific type, and would recurse until the stack
    // overflows.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Protobuf type {@code com.zoho.startwith.build.ProjectData}
   */
  public static final class ProjectData extends
      com.google.protobuf.GeneratedMessageV3 implements
      ProjectDataOrBuilder {
    /**
     * Fixed at zero so Java serialization does not derive a version id from the class shape.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Shared immutable empty message returned by getDefaultInstance; toBuilder and
     * Builder.mergeFrom compare against it by identity to skip needless work.
     */
    private static final ProjectData DEFAULT_INSTANCE = new ProjectData();

    // Use ProjectData.newBuilder() to construct.
    private ProjectData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The parent constructor takes what the builder holds at the base level (such as unknown
      // fields); buildPartial then copies this type's own fields in afterwards.
      super(builder);
    }
    /**
     * Starts every field at its empty state, with immutable empty lists, so a message built from
     * this constructor or from the parse constructor never has a null list and absent repeated
     * fields read as size zero.
     */
    private ProjectData() {
      id_ = "";
      docDatas_ = java.util.Collections.emptyList();
      smartDocData_ = java.util.Collections.emptyList();
      userGroups_ = java.util.Collections.emptyList();
      documentDetails_ = java.util.Collections.emptyList();
    }

    /**
     * Lets the protobuf runtime create a blank instance of this type reflectively; the parameter
     * type exists only to keep this entry point from being called by accident.
     */
    @java.lang.Override
    public java.lang.Object newInstance(
        com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new ProjectData();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      // Returns the set of fields read from the wire whose numbers this message does not know, so
      // they survive a parse and re-serialize round trip.
      return this.unknownFields;
    }

    private ProjectData(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Running the default constructor first means any field the input never mentions keeps its
      // empty default rather than staying null.
      this();
      // Parsing requires a registry object even when nothing is registered; callers without
      // extensions pass the empty registry instead of null.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Collects every field whose tag falls into the default branch; it is frozen into
      // this.unknownFields in the finally block.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.Builder._access$000();
      // Tracks which repeated fields already got a mutable list while parsing.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 when the input is exhausted, which the first case turns into the end
          // of the loop.
          int tag = input.readTag();
          // Each tag packs the field number and wire type as (number << 3) | type, and every known
          // field here is length-delimited (type 2); for example field 3 gives (3 << 3) | 2 = 26,
          // and field 8 gives 66.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The UTF-8 check makes a malformed id fail the whole parse with an
              // InvalidProtocolBufferException instead of being silently replaced.
              java.lang.String s = input.readStringRequireUtf8();
              // Marks id as present; presence is kept separately from the value, so hasId
              // distinguishes a field that was sent from one left at its default.
              bitField0_ |= 0x00000001;
              id_ = s;
              break;
            }
            case 18: {
              // The first docDatas element replaces the immutable empty list with a fresh
              // ArrayList; without the flag check a second element would either hit the immutable
              // list or wipe out earlier elements.
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                docDatas_ = new java.util.ArrayList<com.zoho.startwith.build.DocumentDataProtos.DocumentData>();
                mutable_bitField0_ |= 0x00000002;
              }
              // Elements are appended in wire order, so the list keeps the order the sender wrote
              // them in, including duplicates.
              docDatas_.add(
                  input.readMessage(com.zoho.startwith.build.DocumentDataProtos.DocumentData.parser(), extensionRegistry));
              break;
            }
            case 26: {
              com.zoho.common.DocBaseMetaProtos.DocBaseMeta.Builder subBuilder = null;
              // If baseMeta already appeared earlier in the same input, the new occurrence is
              // merged into the old one instead of replacing it: with two occurrences, fields set
              // only in the first survive and fields set in both take the second value.
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = baseMeta_.toBuilder();
              }
              // Reads a length prefix and then a nested DocBaseMeta from exactly that many bytes,
              // using the same registry for any extensions inside it.
              baseMeta_ = input.readMessage(com.zoho.common.DocBaseMetaProtos.DocBaseMeta.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseMeta_);
                baseMeta_ = subBuilder.buildPartial();
              }
              // The presence bit is set after the read, so a failure inside readMessage leaves
              // baseMeta unmarked in the partial message carried by the exception.
              bitField0_ |= 0x00000002;
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                // Same first-element allocation as docDatas, but tracked by bit 0x8, so the two
                // lists of the same element type are kept apart by field number alone.
                smartDocData_ = new java.util.ArrayList<com.zoho.startwith.build.DocumentDataProtos.DocumentData>();
                mutable_bitField0_ |= 0x00000008;
              }
              smartDocData_.add(
                  input.readMessage(com.zoho.startwith.build.DocumentDataProtos.DocumentData.parser(), extensionRegistry));
              break;
            }
            case 42: {
              com.zoho.common.BaseMetaProtos.BaseMeta.Builder subBuilder = null;
              // meta uses message bit 0x4; a second occurrence is merged field by field into the
              // first, just as with baseMeta.
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = meta_.toBuilder();
              }
              meta_ = input.readMessage(com.zoho.common.BaseMetaProtos.BaseMeta.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(meta_);
                meta_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) != 0)) {
                // userGroups elements are parsed with the UserGroup parser and appended in wire
                // order under mutable bit 0x20.
                userGroups_ = new java.util.ArrayList<com.zoho.startwith.UserGroupProtos.UserGroup>();
                mutable_bitField0_ |= 0x00000020;
              }
              userGroups_.add(
                  input.readMessage(com.zoho.startwith.UserGroupProtos.UserGroup.parser(), extensionRegistry));
              break;
            }
            case 58: {
              if (!((mutable_bitField0_ & 0x00000040) != 0)) {
                // documentDetails gets its own ArrayList on the first element, tracked by mutable
                // bit 0x40.
                documentDetails_ = new java.util.ArrayList<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails>();
                mutable_bitField0_ |= 0x00000040;
              }
              documentDetails_.add(
                  input.readMessage(com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.parser(), extensionRegistry));
              break;
            }
            case 66: {
              com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.Builder subBuilder = null;
              // embedSettings is the last optional sub-message, using message bit 0x8, and repeats
              // are merged like the others.
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = embedSettings_.toBuilder();
              }
              embedSettings_ = input.readMessage(com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(embedSettings_);
                embedSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            default: {
              // Unknown tags are kept in unknownFields; parseUnknownField returns false when it
              // meets a tag that ends a group, which also stops this loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching the half-filled message lets callers such as Builder.mergeFrom keep whatever
        // fields were read before the error.
        e.unfinishedMessage = this;
        throw e;
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped so every parse failure leaves here as an
        // InvalidProtocolBufferException that carries the partial message.
        com.google.protobuf.InvalidProtocolBufferException wrapped =
            new com.google.protobuf.InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // Runs on success and on failure: each list that got an ArrayList is wrapped read-only, so
        // even a partial message exposes no list its holder can change; lists never allocated are
        // still the immutable empty list.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          docDatas_ = java.util.Collections.unmodifiableList(docDatas_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          smartDocData_ = java.util.Collections.unmodifiableList(smartDocData_);
        }
        if (((mutable_bitField0_ & 0x00000020) != 0)) {
          userGroups_ = java.util.Collections.unmodifiableList(userGroups_);
        }
        if (((mutable_bitField0_ & 0x00000040) != 0)) {
          documentDetails_ = java.util.Collections.unmodifiableList(documentDetails_);
        }
        // Unknown fields are fixed into the message here, even when parsing stopped early.
        this.unknownFields = unknownFields.build_2();
        // Locks any extension fields so the finished message stays read-only.
        makeExtensionsImmutable();
      }
    }

    @java.lang.Override
    public com.google.protobuf.MessageLite getDefaultInstanceForType() {
      // Forwards to getDefaultInstanceForType_2, which returns DEFAULT_INSTANCE.
      return getDefaultInstanceForType_2();
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      // The descriptor comes from the outer class's static initializer, so it is non-null once
      // this class has been loaded.
      return ProjectDataProtos.internal_static_com_zoho_startwith_build_ProjectData_descriptor;
    }

    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable table =
          ProjectDataProtos.internal_static_com_zoho_startwith_build_ProjectData_fieldAccessorTable;
      // The accessor table links descriptor fields to this class's getters and the Builder's
      // setters by name on first use; later calls return at once.
      table.ensureFieldAccessorsInitialized(
          ProjectData.class, Builder.class);
      return table;
    }

    /**
     * Presence bits for the message's optional fields: 0x1 id, 0x2 baseMeta, 0x4 meta, 0x8
     * embedSettings. Repeated fields have no bit here; an empty list plays that role.
     */
    private int bitField0_;
    /**
     * The field number constants are mixed into hashCode so that equal values in different fields
     * hash differently.
     */
    public static final int ID_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile java.lang.Object id_ = "";
    /**
     * <code>optional string id = 1;</code>
     * @return Whether the id field is set.
     */
    public boolean hasId() {
      // True only when the id was parsed or set through the Builder, independent of what the id
      // value is.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string id = 1;</code>
     * @return The id.
     */
    public java.lang.String getId() {
      // If id_ still holds the raw ByteString, it is decoded once and the String is stored back,
      // so later calls skip the decoding; writing the field from two threads is harmless because
      // both store equal values.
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
     * @return The bytes for id.
     */
    public com.google.protobuf.ByteString
        getIdBytes() {
      // The reverse conversion: a String is encoded to UTF-8 once and cached as ByteString, so
      // calls alternating between getId and getIdBytes keep swapping the cached form.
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

    public static final int DOCDATAS_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> docDatas_;
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    public java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> getDocDatasList() {
      // Returns the internal list itself; it is safe to hand out because parsing and buildPartial
      // both leave it read-only, so caller changes throw rather than alter the message.
      return docDatas_;
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    public java.util.List<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
        getDocDatasOrBuilderList() {
      // The same list object, typed to the read interface, so callers can treat messages and
      // builders alike.
      return docDatas_;
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    public int getDocDatasCount() {
      // A message that never received docDatas reports zero here, because the default constructor
      // installed an empty list.
      return docDatas_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    public com.zoho.startwith.build.DocumentDataProtos.DocumentData getDocDatas(int index) {
      // Indexes straight into the list, so an index outside 0 to count-1 throws
      // IndexOutOfBoundsException.
      return docDatas_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    public com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder getDocDatasOrBuilder(
        int index) {
      return docDatas_.get(index);
    }

    public static final int BASEMETA_FIELD_NUMBER = 3;
    /**
     * Null whenever baseMeta was neither parsed nor set; the getters hide that null behind the
     * default instance.
     */
    private com.zoho.common.DocBaseMetaProtos.DocBaseMeta baseMeta_;
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     * @return Whether the baseMeta field is set.
     */
    public boolean hasBaseMeta() {
      // Reads bit 0x2 of the message; the Builder tracks the same field with bit 0x4.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     * @return The baseMeta.
     */
    public com.zoho.common.DocBaseMetaProtos.DocBaseMeta getBaseMeta() {
      // Never returns null: an unset baseMeta reads as the empty DocBaseMeta, so use hasBaseMeta
      // to tell absent from empty.
      return baseMeta_ == null ? com.zoho.common.DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
    }
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    public com.zoho.common.DocBaseMetaProtos.DocBaseMetaOrBuilder getBaseMetaOrBuilder() {
      return baseMeta_ == null ? com.zoho.common.DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
    }

    /**
     * A second list of DocumentData values separate from docDatas; on the wire the two differ only
     * in field number, 4 against 2.
     */
    public static final int SMARTDOCDATA_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> smartDocData_;
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    public java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> getSmartDocDataList() {
      // Like getDocDatasList, returns the internal read-only list directly.
      return smartDocData_;
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    public java.util.List<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
        getSmartDocDataOrBuilderList() {
      return smartDocData_;
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    public int getSmartDocDataCount() {
      return smartDocData_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    public com.zoho.startwith.build.DocumentDataProtos.DocumentData getSmartDocData(int index) {
      return smartDocData_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    public com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder getSmartDocDataOrBuilder(
        int index) {
      return smartDocData_.get(index);
    }

    public static final int META_FIELD_NUMBER = 5;
    /**
     * Null until meta is parsed or built in; getMeta substitutes the default BaseMeta instance.
     */
    private com.zoho.common.BaseMetaProtos.BaseMeta meta_;
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
     * @return Whether the meta field is set.
     */
    public boolean hasMeta() {
      // Message bit 0x4 marks meta; the Builder uses 0x10 for the same field.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
     * @return The meta.
     */
    public com.zoho.common.BaseMetaProtos.BaseMeta getMeta() {
      // Unset meta reads as the default BaseMeta, so callers never have to null-check.
      return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
    }
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
     */
    public com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
      return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
    }

    public static final int USERGROUPS_FIELD_NUMBER = 6;
    @SuppressWarnings("serial")
    private java.util.List<com.zoho.startwith.UserGroupProtos.UserGroup> userGroups_;
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    public java.util.List<com.zoho.startwith.UserGroupProtos.UserGroup> getUserGroupsList() {
      // Returns the read-only list of user groups in the order they were parsed or added.
      return userGroups_;
    }
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    public java.util.List<? extends com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder> 
        getUserGroupsOrBuilderList() {
      return userGroups_;
    }
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    public int getUserGroupsCount() {
      // An unset userGroups field counts as zero because the default constructor installed an
      // immutable empty list.
      return userGroups_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    public com.zoho.startwith.UserGroupProtos.UserGroup getUserGroups(int index) {
      return userGroups_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    public com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder getUserGroupsOrBuilder(
        int index) {
      return userGroups_.get(index);
    }

    public static final int DOCUMENTDETAILS_FIELD_NUMBER = 7;
    @SuppressWarnings("serial")
    private java.util.List<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails> documentDetails_;
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    public java.util.List<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails> getDocumentDetailsList() {
      // Returns the read-only documentDetails list; its elements are checked by isInitialized,
      // unlike those of userGroups.
      return documentDetails_;
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    public java.util.List<? extends com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder> 
        getDocumentDetailsOrBuilderList() {
      return documentDetails_;
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    public int getDocumentDetailsCount() {
      return documentDetails_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails getDocumentDetails(int index) {
      return documentDetails_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    public com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder getDocumentDetailsOrBuilder(
        int index) {
      return documentDetails_.get(index);
    }

    public static final int EMBEDSETTINGS_FIELD_NUMBER = 8;
    private com.zoho.startwith.EmbedSettingsProtos.EmbedSettings embedSettings_;
    /**
     * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
     * @return Whether the embedSettings field is set.
     */
    public boolean hasEmbedSettings() {
      // Message bit 0x8 marks embedSettings; the Builder uses 0x80.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
     * @return The embedSettings.
     */
    public com.zoho.startwith.EmbedSettingsProtos.EmbedSettings getEmbedSettings() {
      // An unset embedSettings reads as the default EmbedSettings instance rather than null.
      return embedSettings_ == null ? com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.getDefaultInstance() : embedSettings_;
    }
    /**
     * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
     */
    public com.zoho.startwith.EmbedSettingsProtos.EmbedSettingsOrBuilder getEmbedSettingsOrBuilder() {
      return embedSettings_ == null ? com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.getDefaultInstance() : embedSettings_;
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 0 means a check failed, 1
     * means all checks passed; caching is sound because the message cannot change after
     * construction.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Repeated calls return at once from the cached verdict without walking the nested messages
      // again.
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Each docDatas element is asked whether its own required parts are present; the first
      // failing element ends the search and caches the verdict as 0.
      for (int i = 0; i < getDocDatasCount(); i++) {
        if (!getDocDatas(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // smartDocData elements are checked the same way, after every docDatas element has passed.
      for (int i = 0; i < getSmartDocDataCount(); i++) {
        if (!getSmartDocData(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // documentDetails elements are checked next; the userGroups elements, baseMeta and meta are
      // not examined by this method.
      for (int i = 0; i < getDocumentDetailsCount(); i++) {
        if (!getDocumentDetails(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // embedSettings is checked only when present, since an absent embedSettings reads as the
      // default instance.
      if (hasEmbedSettings()) {
        if (!getEmbedSettings().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached only when every checked element passed, so the true verdict is cached for later
      // calls.
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Presence, not value, decides whether id is written, so an id that was explicitly set is
      // always written.
      if (((bitField0_ & 0x00000001) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, id_);
      }
      // Each element is written as its own field-2 record, tag plus length plus body, in list
      // order; an empty list writes nothing.
      for (int i = 0; i < docDatas_.size(); i++) {
        output.writeMessage(2, docDatas_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // getBaseMeta is used rather than baseMeta_ so the write reads through the same accessor
        // the rest of the API uses.
        output.writeMessage(3, getBaseMeta());
      }
      for (int i = 0; i < smartDocData_.size(); i++) {
        output.writeMessage(4, smartDocData_.get(i));
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(5, getMeta());
      }
      // userGroups elements go out as field 6, after meta and before documentDetails, keeping the
      // output in ascending field-number order.
      for (int i = 0; i < userGroups_.size(); i++) {
        output.writeMessage(6, userGroups_.get(i));
      }
      for (int i = 0; i < documentDetails_.size(); i++) {
        output.writeMessage(7, documentDetails_.get(i));
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(8, getEmbedSettings());
      }
      // Fields this message did not recognize are written last, so data from a newer sender
      // survives a read and re-write.
      getUnknownFields().writeTo(output);
    }

    /**
     * Must add up the same fields in the same way as writeTo, since writers use this number to
     * size length prefixes before writing.
     */
    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize starts at -1; any other value is a size computed earlier, and reusing it is
      // sound because the message cannot change.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // Counts tag, length prefix and UTF-8 bytes of id; computeStringSize takes the id in
        // whichever form it is cached.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, id_);
      }
      for (int i = 0; i < docDatas_.size(); i++) {
        // Each element costs a tag, a length varint and its body; for a 10-byte element in field 2
        // that is 1 tag byte + 1 length byte + 10 = 12 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, docDatas_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // baseMeta is sized only when its presence bit is set, matching the condition writeTo uses
        // for field 3.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getBaseMeta());
      }
      for (int i = 0; i < smartDocData_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, smartDocData_.get(i));
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getMeta());
      }
      for (int i = 0; i < userGroups_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, userGroups_.get(i));
      }
      for (int i = 0; i < documentDetails_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, documentDetails_.get(i));
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getEmbedSettings());
      }
      // Unknown fields add their own encoded size, since writeTo writes them after the known
      // fields.
      size += getUnknownFields().getSerializedSize();
      // Stored so later calls, including those made while writing, skip recounting the whole tree.
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal when they have the same presence, values, list contents and order,
     * and unknown fields; memoized sizes and hashes play no part.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ProjectData)) {
        // For an object of another type the decision is left to the parent class's equals.
        return super.equals(obj);
      }
      ProjectData other = (ProjectData) obj;

      // Presence is compared before value, so an id that was set and an id that was not set are
      // unequal even when getId returns the same text for both.
      if (hasId() != other.hasId()) return false;
      if (hasId()) {
        if (!getId()
            .equals(other.getId())) return false;
      }
      // List equality is element by element in order, so the same documents in a different order
      // make the messages unequal.
      if (!getDocDatasList()
          .equals(other.getDocDatasList())) return false;
      if (hasBaseMeta() != other.hasBaseMeta()) return false;
      if (hasBaseMeta()) {
        if (!getBaseMeta()
            .equals(other.getBaseMeta())) return false;
      }
      if (!getSmartDocDataList()
          .equals(other.getSmartDocDataList())) return false;
      if (hasMeta() != other.hasMeta()) return false;
      if (hasMeta()) {
        if (!getMeta()
            .equals(other.getMeta())) return false;
      }
      if (!getUserGroupsList()
          .equals(other.getUserGroupsList())) return false;
      if (!getDocumentDetailsList()
          .equals(other.getDocumentDetailsList())) return false;
      if (hasEmbedSettings() != other.hasEmbedSettings()) return false;
      if (hasEmbedSettings()) {
        if (!getEmbedSettings()
            .equals(other.getEmbedSettings())) return false;
      }
      // Unknown fields count as well, so two messages with identical known fields but different
      // unrecognized data are unequal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 means not yet computed; a hash that happens to come out as 0 is recomputed on every
      // call, which costs time but not correctness.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Starting from the descriptor's hash separates messages of different types that carry the
      // same field values.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasId()) {
        // Each present field adds its number and then its value: with a running hash h and id set,
        // h becomes 37*h + 1 and then 53 times that plus the id's hash, with int overflow simply
        // wrapping.
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
      }
      // Repeated fields are mixed in only when non-empty, mirroring equals, where two empty lists
      // are equal; an absent list and an empty list therefore hash the same.
      if (getDocDatasCount() > 0) {
        hash = (37 * hash) + DOCDATAS_FIELD_NUMBER;
        hash = (53 * hash) + getDocDatasList().hashCode();
      }
      if (hasBaseMeta()) {
        hash = (37 * hash) + BASEMETA_FIELD_NUMBER;
        hash = (53 * hash) + getBaseMeta().hashCode();
      }
      if (getSmartDocDataCount() > 0) {
        hash = (37 * hash) + SMARTDOCDATA_FIELD_NUMBER;
        hash = (53 * hash) + getSmartDocDataList().hashCode();
      }
      if (hasMeta()) {
        hash = (37 * hash) + META_FIELD_NUMBER;
        hash = (53 * hash) + getMeta().hashCode();
      }
      if (getUserGroupsCount() > 0) {
        hash = (37 * hash) + USERGROUPS_FIELD_NUMBER;
        hash = (53 * hash) + getUserGroupsList().hashCode();
      }
      if (getDocumentDetailsCount() > 0) {
        hash = (37 * hash) + DOCUMENTDETAILS_FIELD_NUMBER;
        hash = (53 * hash) + getDocumentDetailsList().hashCode();
      }
      if (hasEmbedSettings()) {
        hash = (37 * hash) + EMBEDSETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getEmbedSettings().hashCode();
      }
      // Unknown fields are folded in last, matching their part in equals.
      hash = (29 * hash) + getUnknownFields().hashCode();
      // Caching is sound because the fields cannot change after construction.
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Like the other parseFrom overloads that go through PARSER.parseFrom, this rejects input that
     * parses but fails isInitialized; parsing itself goes through the private constructor via
     * PARSER.
     */
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * A byte array must hold exactly one message; trailing bytes are read as further fields, not
     * ignored.
     */
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The InputStream variants surface plain I/O failures as IOException rather than wrapping
      // them in InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first and then only that many bytes, so several messages can
      // be read one after another from one stream.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Reads from a stream the caller already opened, so the caller controls its limits and
      // position.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from DEFAULT_INSTANCE takes the short path in toBuilder, giving an empty Builder
      // without a merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.startwith.build.ProjectDataProtos.ProjectData prototype) {
      // Copies every present field and list of the prototype into a new builder, ready for edits
      // that leave the prototype unchanged.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The identity check skips merging the default instance, which has nothing to copy; any
      // other message is merged into a new Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public com.google.protobuf.MessageLite.Builder toBuilder_2() {
      return toBuilder();
    }

    @java.lang.Override
    public com.google.protobuf.MessageLite.Builder newBuilderForType_2() {
      return newBuilderForType();
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.startwith.build.ProjectData}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.zoho.startwith.build.ProjectDataProtos.ProjectDataOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor object as the message's getDescriptor, read from the outer class's
        // static state.
        return ProjectDataProtos.internal_static_com_zoho_startwith_build_ProjectData_descriptor;
      }

      @java.lang.Override
      public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable table =
            ProjectDataProtos.internal_static_com_zoho_startwith_build_ProjectData_fieldAccessorTable;
        // Binds reflective access on first use, registering both the message class and this
        // Builder class.
        table.ensureFieldAccessorsInitialized(
            com.zoho.startwith.build.ProjectDataProtos.ProjectData.class, com.zoho.startwith.build.ProjectDataProtos.ProjectData.Builder.class);
        return table;
      }

      // Construct using com.zoho.startwith.build.ProjectDataProtos.ProjectData.newBuilder()
      private Builder() {
        // Creates the field builders at construction only when the runtime's
        // alwaysUseFieldBuilders flag is on; otherwise they are made lazily on first need.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent receives change notifications from this builder when it is nested inside
        // another builder.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Calling each get...FieldBuilder moves that field's storage into its field builder at once,
       * so when the flag is on every field starts out in field-builder mode.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getDocDatasFieldBuilder();
          getBaseMetaFieldBuilder();
          getSmartDocDataFieldBuilder();
          getMetaFieldBuilder();
          getUserGroupsFieldBuilder();
          getDocumentDetailsFieldBuilder();
          getEmbedSettingsFieldBuilder();
        }
      }
      /**
       * Resets every field to empty and clears all presence and mutable-list bits, while keeping
       * any field builders that already exist and clearing them in place.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        id_ = "";
        // Only id's presence bit is cleared; the text goes back to the empty default without
        // writing the bit-guarded value into any built message.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (docDatasBuilder_ == null) {
          docDatas_ = java.util.Collections.emptyList();
          // Dropping mutable bit 0x2 marks the new empty list as not owned, so the next add copies
          // it into a fresh ArrayList instead of writing into the shared empty list.
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          docDatasBuilder_.clear();
        }
        if (baseMetaBuilder_ == null) {
          baseMeta_ = null;
        } else {
          // A field builder that already exists is cleared through clear$2 rather than thrown
          // away, so outside holders of it stay attached.
          baseMetaBuilder_.clear$2();
        }
        // The baseMeta presence bit is cleared outside the branch, because it applies whether the
        // value lives in baseMeta_ or in its field builder.
        bitField0_ = (bitField0_ & ~0x00000004);
        if (smartDocDataBuilder_ == null) {
          smartDocData_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          smartDocDataBuilder_.clear();
        }
        if (metaBuilder_ == null) {
          meta_ = null;
        } else {
          metaBuilder_.clear$2();
        }
        // Clears bit 0x10, the Builder's presence bit for meta, whichever storage the value was
        // in.
        bitField0_ = (bitField0_ & ~0x00000010);
        if (userGroupsBuilder_ == null) {
          userGroups_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          userGroupsBuilder_.clear();
        }
        if (documentDetailsBuilder_ == null) {
          documentDetails_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          documentDetailsBuilder_.clear();
        }
        if (embedSettingsBuilder_ == null) {
          embedSettings_ = null;
        } else {
          embedSettingsBuilder_.clear$2();
        }
        // Clears bit 0x80, the Builder's presence bit for embedSettings.
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.MessageLite.Builder clear_2() {
        return clear();
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ProjectDataProtos.internal_static_com_zoho_startwith_build_ProjectData_descriptor;
      }

      @java.lang.Override
      public com.google.protobuf.MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      @java.lang.Override
      public com.zoho.startwith.build.ProjectDataProtos.ProjectData getDefaultInstanceForType_2() {
        return com.zoho.startwith.build.ProjectDataProtos.ProjectData.getDefaultInstance();
      }

      @java.lang.Override
      public com.zoho.startwith.build.ProjectDataProtos.ProjectData build() {
        com.zoho.startwith.build.ProjectDataProtos.ProjectData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.google.protobuf.MessageLite build_2() {
        return build();
      }

      @java.lang.Override
      public com.zoho.startwith.build.ProjectDataProtos.ProjectData buildPartial() {
        // The new message first takes the base-level state through the builder constructor; the
        // field copies below then fill it in.
        com.zoho.startwith.build.ProjectDataProtos.ProjectData result = new com.zoho.startwith.build.ProjectDataProtos.ProjectData(this);
        // Repeated fields go first and are copied every time, because their presence is judged by
        // emptiness rather than by any bit.
        buildPartialRepeatedFields(result);
        // A zero bit field means no optional field is set and no list is owned, so the copy of
        // optional fields is skipped; a set mutable-list bit alone still enters buildPartial0,
        // which then copies nothing.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      @java.lang.Override
      public com.google.protobuf.MessageLite buildPartial_2() {
        return buildPartial();
      }

      /**
       * Moves the four lists into the result, freezing each one the builder owns so the message
       * and builder can share it safely.
       */
      private void buildPartialRepeatedFields(com.zoho.startwith.build.ProjectDataProtos.ProjectData result) {
        if (docDatasBuilder_ == null) {
          // A list the builder owns is wrapped read-only and the owned bit is cleared, so any
          // later change through the builder copies first and never alters the message already
          // built.
          if (((bitField0_ & 0x00000002) != 0)) {
            docDatas_ = java.util.Collections.unmodifiableList(docDatas_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          // The message holds the very same list object as the builder, which avoids copying on
          // each build.
          result.docDatas_ = docDatas_;
        } else {
          // When a field builder is active the result takes an immutable list built from its
          // current elements.
          result.docDatas_ = docDatasBuilder_.build();
        }
        if (smartDocDataBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            smartDocData_ = java.util.Collections.unmodifiableList(smartDocData_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.smartDocData_ = smartDocData_;
        } else {
          result.smartDocData_ = smartDocDataBuilder_.build();
        }
        if (userGroupsBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0)) {
            userGroups_ = java.util.Collections.unmodifiableList(userGroups_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.userGroups_ = userGroups_;
        } else {
          result.userGroups_ = userGroupsBuilder_.build();
        }
        if (documentDetailsBuilder_ == null) {
          if (((bitField0_ & 0x00000040) != 0)) {
            documentDetails_ = java.util.Collections.unmodifiableList(documentDetails_);
            bitField0_ = (bitField0_ & ~0x00000040);
          }
          result.documentDetails_ = documentDetails_;
        } else {
          result.documentDetails_ = documentDetailsBuilder_.build();
        }
      }

      // Builder bits 0x1/0x4/0x10/0x80 map to message bits 0x1/0x2/0x4/0x8.
      private void buildPartial0(com.zoho.startwith.build.ProjectDataProtos.ProjectData result) {
        // Reads the builder's bits once; to_bitField0_ collects the message-side bits for the
        // fields actually copied.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.id_ = id_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          // If the field builder exists, its build() gives the current value, because baseMeta_
          // was set to null when that builder was made.
          result.baseMeta_ = baseMetaBuilder_ == null
              ? baseMeta_
              : baseMetaBuilder_.build();
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.meta_ = metaBuilder_ == null
              ? meta_
              : metaBuilder_.build();
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.embedSettings_ = embedSettingsBuilder_ == null
              ? embedSettings_
              : embedSettingsBuilder_.build();
          to_bitField0_ |= 0x00000008;
        }
        // ORed rather than assigned so bits already present on the result are kept; for a new
        // result all are zero, so with builder bits 0x1 and 0x10 the message gets 0x1 | 0x4 = 0x5.
        result.bitField0_ |= to_bitField0_;
      }

      @java.lang.Override
      public Builder clone() {
        // The parent clone copies the builder's state, so the copy can be edited while the
        // original stays as it was.
        return super.clone();
      }
      @java.lang.Override
      public com.google.protobuf.MessageLite.Builder clone_2() {
        return clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        // The reflective setters below forward to the parent implementation, which reaches the
        // typed methods through the field accessor table.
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
        // A ProjectData is merged through the typed method below; any other Message goes to the
        // parent's reflective merge, which reconciles fields by descriptor.
        if (other instanceof com.zoho.startwith.build.ProjectDataProtos.ProjectData) {
          return mergeFrom((com.zoho.startwith.build.ProjectDataProtos.ProjectData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges field by field: a present id replaces the current one, lists are appended, present
       * sub-messages are merged recursively, and unknown fields are combined.
       */
      public Builder mergeFrom(com.zoho.startwith.build.ProjectDataProtos.ProjectData other) {
        // Merging the default instance would change nothing, so the method returns right away
        // without calling onChanged.
        if (other == com.zoho.startwith.build.ProjectDataProtos.ProjectData.getDefaultInstance()) return this;
        if (other.hasId()) {
          // Copies the raw reference, which may still be an undecoded ByteString; decoding happens
          // later, only if getId is called.
          id_ = other.id_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (docDatasBuilder_ == null) {
          if (!other.docDatas_.isEmpty()) {
            // When this builder's list is empty, the other message's read-only list is adopted
            // without copying and the owned bit is cleared, so a later add copies it first.
            if (docDatas_.isEmpty()) {
              docDatas_ = other.docDatas_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // With elements on both sides, the list is made owned and the other's elements are
              // appended after the existing ones: 2 existing plus 3 incoming gives 5 in that
              // order.
              ensureDocDatasIsMutable();
              docDatas_.addAll(other.docDatas_);
            }
            onChanged();
          }
        } else {
          if (!other.docDatas_.isEmpty()) {
            // An empty field builder holds nothing worth keeping, so it is dropped in favour of
            // adopting the other message's list directly, which is cheaper than adding elements
            // one by one.
            if (docDatasBuilder_.messages.isEmpty()) {
              // Clearing the parent link stops the discarded field builder from sending change
              // notifications to this builder.
              docDatasBuilder_.parent = null;
              docDatasBuilder_ = null;
              docDatas_ = other.docDatas_;
              bitField0_ = (bitField0_ & ~0x00000002);
              // The field builder is recreated from the adopted list only when the runtime forces
              // field builders; otherwise plain list storage stays in use.
              docDatasBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDocDatasFieldBuilder() : null;
            } else {
              // A non-empty field builder gets the incoming elements appended, keeping the
              // builders it has already handed out valid.
              docDatasBuilder_.addAllMessages$1(other.docDatas_);
            }
          }
        }
        if (other.hasBaseMeta()) {
          // Merges rather than replaces, so fields already set in this builder's baseMeta and
          // absent from the other's are kept.
          mergeBaseMeta(other.getBaseMeta());
        }
        if (smartDocDataBuilder_ == null) {
          if (!other.smartDocData_.isEmpty()) {
            // smartDocData follows the same adopt-or-append rule as docDatas, using owned bit 0x8.
            if (smartDocData_.isEmpty()) {
              smartDocData_ = other.smartDocData_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureSmartDocDataIsMutable();
              smartDocData_.addAll(other.smartDocData_);
            }
            onChanged();
          }
        } else {
          if (!other.smartDocData_.isEmpty()) {
            if (smartDocDataBuilder_.messages.isEmpty()) {
              smartDocDataBuilder_.parent = null;
              smartDocDataBuilder_ = null;
              smartDocData_ = other.smartDocData_;
              bitField0_ = (bitField0_ & ~0x00000008);
              smartDocDataBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getSmartDocDataFieldBuilder() : null;
            } else {
              smartDocDataBuilder_.addAllMessages$1(other.smartDocData_);
            }
          }
        }
        if (other.hasMeta()) {
          mergeMeta(other.getMeta());
        }
        if (userGroupsBuilder_ == null) {
          if (!other.userGroups_.isEmpty()) {
            // userGroups adopts the other list when empty, otherwise appends, with owned bit 0x20.
            if (userGroups_.isEmpty()) {
              userGroups_ = other.userGroups_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureUserGroupsIsMutable();
              userGroups_.addAll(other.userGroups_);
            }
            onChanged();
          }
        } else {
          if (!other.userGroups_.isEmpty()) {
            if (userGroupsBuilder_.messages.isEmpty()) {
              userGroupsBuilder_.parent = null;
              userGroupsBuilder_ = null;
              userGroups_ = other.userGroups_;
              bitField0_ = (bitField0_ & ~0x00000020);
              userGroupsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getUserGroupsFieldBuilder() : null;
            } else {
              userGroupsBuilder_.addAllMessages$1(other.userGroups_);
            }
          }
        }
        if (documentDetailsBuilder_ == null) {
          if (!other.documentDetails_.isEmpty()) {
            // documentDetails uses the same adopt-or-append rule under owned bit 0x40.
            if (documentDetails_.isEmpty()) {
              documentDetails_ = other.documentDetails_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureDocumentDetailsIsMutable();
              documentDetails_.addAll(other.documentDetails_);
            }
            onChanged();
          }
        } else {
          if (!other.documentDetails_.isEmpty()) {
            if (documentDetailsBuilder_.messages.isEmpty()) {
              documentDetailsBuilder_.parent = null;
              documentDetailsBuilder_ = null;
              documentDetails_ = other.documentDetails_;
              bitField0_ = (bitField0_ & ~0x00000040);
              documentDetailsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDocumentDetailsFieldBuilder() : null;
            } else {
              documentDetailsBuilder_.addAllMessages$1(other.documentDetails_);
            }
          }
        }
        if (other.hasEmbedSettings()) {
          // A present embedSettings is merged into the current one, like baseMeta and meta.
          mergeEmbedSettings(other.getEmbedSettings());
        }
        // Unknown fields from the other message are combined with this builder's own, not swapped
        // for them.
        this.mergeUnknownFields(other.getUnknownFields());
        // Signals the change to any parent builder once per merge, even if no field actually
        // changed.
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        for (int i = 0; i < getDocDatasCount(); i++) {
          if (!getDocDatas(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getSmartDocDataCount(); i++) {
          if (!getSmartDocData(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getDocumentDetailsCount(); i++) {
          if (!getDocumentDetails(i).isInitialized()) {
            return false;
          }
        }
        // As in the message, embedSettings is checked only when its presence bit is set.
        if (hasEmbedSettings()) {
          if (!getEmbedSettings().isInitialized()) {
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
        com.zoho.startwith.build.ProjectDataProtos.ProjectData parsedMessage = null;
        try {
          // parsePartialFrom skips the isInitialized check, so a message missing required nested
          // parts still merges; build later reports the problem.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the partly read message is taken from the exception, and the
          // unwrapped I/O error is what the caller sees.
          parsedMessage = (com.zoho.startwith.build.ProjectDataProtos.ProjectData) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          // Runs in finally so fields read before a failure are merged into this builder before
          // the exception goes on, leaving the builder partly updated.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Message.Builder mergeFrom_3(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return mergeFrom(input, extensionRegistry);
      }
      /**
       * Builder bits: 0x1 id set, 0x2 docDatas list owned, 0x4 baseMeta set, 0x8 smartDocData
       * owned, 0x10 meta set, 0x20 userGroups owned, 0x40 documentDetails owned, 0x80
       * embedSettings set; owned means the ArrayList belongs to this builder and may be changed in
       * place.
       */
      private int bitField0_;

      /**
       * Like the message's id_, holds either a String or a ByteString, converting lazily; unlike
       * the message it is not volatile, as builders are not meant to be shared between threads.
       */
      private java.lang.Object id_ = "";
      /**
       * <code>optional string id = 1;</code>
       * @return Whether the id field is set.
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string id = 1;</code>
       * @return The id.
       */
      public java.lang.String getId() {
        // Decodes a cached ByteString once and stores the String back, so later reads return the
        // same object.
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
       * @return The bytes for id.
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
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          java.lang.String value) {
        // Null is rejected because a protobuf string field cannot hold null; to unset the id use
        // clearId.
        if (value == null) { throw new NullPointerException(); }
        id_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>optional string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        // Restores the default instance's id value and clears the presence bit, so a later build
        // leaves id absent.
        id_ = getDefaultInstance().getId();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>optional string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Throws if the bytes are not valid UTF-8, so a later getId never meets bytes it cannot
        // decode.
        checkByteStringIsUtf8(value);
        id_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list with owned bit 0x2 clear; it is replaced by an
       * owned ArrayList on the first change.
       */
      private java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> docDatas_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard: a list adopted from a message, or the shared empty list, is copied
       * into a new ArrayList before any change, so adding to a builder made from a 3-element
       * message yields 4 elements there while the message keeps 3.
       */
      private void ensureDocDatasIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          docDatas_ = new java.util.ArrayList<com.zoho.startwith.build.DocumentDataProtos.DocumentData>(docDatas_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Once created, this field builder holds docDatas and docDatas_ becomes null, so every
       * accessor below checks it first.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.build.DocumentDataProtos.DocumentData, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder, com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> docDatasBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> getDocDatasList() {
        if (docDatasBuilder_ == null) {
          // Hands out a read-only view; it shows later in-place changes only while the same list
          // stays in place, and a copy-on-write swap leaves the view on the old list.
          return java.util.Collections.unmodifiableList(docDatas_);
        } else {
          return docDatasBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public int getDocDatasCount() {
        if (docDatasBuilder_ == null) {
          return docDatas_.size();
        } else {
          // Counts the field builder's stored entries directly without building any of them.
          return docDatasBuilder_.messages.size();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData getDocDatas(int index) {
        if (docDatasBuilder_ == null) {
          return docDatas_.get(index);
        } else {
          // Asks the field builder for the element at index, built from its nested builder if one
          // was handed out.
          return docDatasBuilder_.getMessage(index, false);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder setDocDatas(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData value) {
        // Replaces the element at index; the index must already exist, as set never grows the
        // list.
        if (docDatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocDatasIsMutable();
          docDatas_.set(index, value);
          onChanged();
        } else {
          docDatasBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder setDocDatas(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
        if (docDatasBuilder_ == null) {
          ensureDocDatasIsMutable();
          // The given builder is built once, here, so later edits to it do not reach this list.
          docDatas_.set(index, builderForValue.build());
          onChanged();
        } else {
          docDatasBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(com.zoho.startwith.build.DocumentDataProtos.DocumentData value) {
        // Appends after existing elements; null is refused in list mode, while in field-builder
        // mode the check is left to addMessage.
        if (docDatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocDatasIsMutable();
          docDatas_.add(value);
          onChanged();
        } else {
          docDatasBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData value) {
        if (docDatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocDatasIsMutable();
          // Inserting at index shifts later elements up by one; index may equal the current count
          // to append.
          docDatas_.add(index, value);
          onChanged();
        } else {
          docDatasBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(
          com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
        if (docDatasBuilder_ == null) {
          ensureDocDatasIsMutable();
          docDatas_.add(builderForValue.build());
          onChanged();
        } else {
          docDatasBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
        if (docDatasBuilder_ == null) {
          ensureDocDatasIsMutable();
          docDatas_.add(index, builderForValue.build());
          onChanged();
        } else {
          docDatasBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder addAllDocDatas(
          java.lang.Iterable<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentData> values) {
        if (docDatasBuilder_ == null) {
          ensureDocDatasIsMutable();
          // Appends every value in iteration order after making the list owned, so elements
          // adopted from another message are copied before being extended.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, docDatas_);
          onChanged();
        } else {
          docDatasBuilder_.addAllMessages$1(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder clearDocDatas() {
        if (docDatasBuilder_ == null) {
          // Swaps back to the shared empty list and drops owned bit 0x2 rather than clearing in
          // place, since the old list may belong to a built message.
          docDatas_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          docDatasBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public Builder removeDocDatas(int index) {
        if (docDatasBuilder_ == null) {
          // Even a removal first makes the list owned, so a list shared with a built message is
          // copied before it shrinks.
          ensureDocDatasIsMutable();
          docDatas_.remove(index);
          onChanged();
        } else {
          docDatasBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder getDocDatasBuilder(
          int index) {
        // Asking for a nested element builder switches docDatas to field-builder storage for the
        // rest of this builder's life; edits made through it appear in the next build.
        return getDocDatasFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder getDocDatasOrBuilder(
          int index) {
        // Returns the stored message in list mode, or the live nested builder or message from the
        // field builder, typed to the read interface.
        if (docDatasBuilder_ == null) {
          return docDatas_.get(index);  } else {
          return docDatasBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public java.util.List<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
           getDocDatasOrBuilderList() {
        if (docDatasBuilder_ != null) {
          return docDatasBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(docDatas_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder addDocDatasBuilder() {
        // Appends a default DocumentData and returns the builder for it, so the caller fills in
        // the new element in place.
        return getDocDatasFieldBuilder().addBuilder(
            com.zoho.startwith.build.DocumentDataProtos.DocumentData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder addDocDatasBuilder(
          int index) {
        // Inserts a new default element at index, shifting later ones, and returns its builder.
        return getDocDatasFieldBuilder().addBuilder(
            index, com.zoho.startwith.build.DocumentDataProtos.DocumentData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
       */
      public java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder> 
           getDocDatasBuilderList() {
        // Returns the nested builders for every element, forcing field-builder storage like the
        // other builder-returning methods.
        return getDocDatasFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.build.DocumentDataProtos.DocumentData, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder, com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
          getDocDatasFieldBuilder() {
        // Creates the field builder from the current list, telling it whether that list is owned
        // so it knows whether it may change it in place or must copy.
        if (docDatasBuilder_ == null) {
          docDatasBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.startwith.build.DocumentDataProtos.DocumentData, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder, com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder>(
                  docDatas_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulling the plain list leaves the field builder as the only store, so every docDatas
          // accessor checks docDatasBuilder_ before touching docDatas_.
          docDatas_ = null;
        }
        return docDatasBuilder_;
      }

      /**
       * Plain storage for baseMeta, used only until a field builder exists; may be null even when
       * the presence bit is set, in which case the getters return the default instance.
       */
      private com.zoho.common.DocBaseMetaProtos.DocBaseMeta baseMeta_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.DocBaseMetaProtos.DocBaseMeta, com.zoho.common.DocBaseMetaProtos.DocBaseMeta.Builder, com.zoho.common.DocBaseMetaProtos.DocBaseMetaOrBuilder> baseMetaBuilder_;
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       * @return Whether the baseMeta field is set.
       */
      public boolean hasBaseMeta() {
        // Builder bit 0x4 marks baseMeta present, and buildPartial0 carries it over as message bit
        // 0x2.
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       * @return The baseMeta.
       */
      public com.zoho.common.DocBaseMetaProtos.DocBaseMeta getBaseMeta() {
        if (baseMetaBuilder_ == null) {
          return baseMeta_ == null ? com.zoho.common.DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
        } else {
          // With a field builder active the current value comes from getMessage$1, since baseMeta_
          // is null in that mode.
          return baseMetaBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public Builder setBaseMeta(com.zoho.common.DocBaseMetaProtos.DocBaseMeta value) {
        // Replaces any existing baseMeta outright, unlike mergeBaseMeta, and sets the presence
        // bit.
        if (baseMetaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          baseMeta_ = value;
          onChanged();
        } else {
          baseMetaBuilder_.setMessage(value);
        }
        // The presence bit is set after either storage path, so hasBaseMeta turns true however the
        // value was supplied.
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public Builder setBaseMeta(
          com.zoho.common.DocBaseMetaProtos.DocBaseMeta.Builder builderForValue) {
        if (baseMetaBuilder_ == null) {
          // Builds the given builder now; a failure of its own build throws before any state here
          // is touched.
          baseMeta_ = builderForValue.build();
          onChanged();
        } else {
          baseMetaBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public Builder mergeBaseMeta(com.zoho.common.DocBaseMetaProtos.DocBaseMeta value) {
        // Combines a new baseMeta with the existing one; the rules below decide between merging
        // and plain replacement.
        if (baseMetaBuilder_ == null) {
          // A field-level merge happens only when a real, non-default value is already present; if
          // nothing is set or only the shared default is held, the new value is stored as is,
          // which skips an empty merge.
          if (((bitField0_ & 0x00000004) != 0) &&
            baseMeta_ != null &&
            baseMeta_ != com.zoho.common.DocBaseMetaProtos.DocBaseMeta.getDefaultInstance()) {
            // Merges into a copy made through a new DocBaseMeta builder, never into the existing
            // immutable value, so messages built earlier keep the old value.
            baseMeta_ =
              com.zoho.common.DocBaseMetaProtos.DocBaseMeta.newBuilder(baseMeta_).mergeFrom(value).buildPartial();
          } else {
            baseMeta_ = value;
          }
          onChanged();
        } else {
          baseMetaBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public Builder clearBaseMeta() {
        if (baseMetaBuilder_ == null) {
          // Nulls the plain value and clears bit 0x4, so hasBaseMeta becomes false and getBaseMeta
          // returns the default.
          baseMeta_ = null;
          onChanged();
        } else {
          baseMetaBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public com.zoho.common.DocBaseMetaProtos.DocBaseMeta.Builder getBaseMetaBuilder() {
        // Merely asking for this builder marks baseMeta present, so the field is written on build
        // even if the caller never changes anything through it.
        bitField0_ |= 0x00000004;
        onChanged();
        return getBaseMetaFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public com.zoho.common.DocBaseMetaProtos.DocBaseMetaOrBuilder getBaseMetaOrBuilder() {
        // Prefers the field builder when it exists, since it may hold unbuilt edits that baseMeta_
        // does not.
        if (baseMetaBuilder_ != null) {
          return baseMetaBuilder_.getMessageOrBuilder();
        } else {
          return baseMeta_ == null ?
              com.zoho.common.DocBaseMetaProtos.DocBaseMeta.getDefaultInstance() : baseMeta_;
        }
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.DocBaseMetaProtos.DocBaseMeta, com.zoho.common.DocBaseMetaProtos.DocBaseMeta.Builder, com.zoho.common.DocBaseMetaProtos.DocBaseMetaOrBuilder> 
          getBaseMetaFieldBuilder() {
        if (baseMetaBuilder_ == null) {
          // The field builder starts from getBaseMeta(), so an unset field starts as the default
          // DocBaseMeta rather than null.
          baseMetaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.common.DocBaseMetaProtos.DocBaseMeta, com.zoho.common.DocBaseMetaProtos.DocBaseMeta.Builder, com.zoho.common.DocBaseMetaProtos.DocBaseMetaOrBuilder>(
                  getBaseMeta(),
                  getParentForChildren(),
                  isClean());
          // After the handoff baseMeta_ is null, and the getters read through baseMetaBuilder_.
          baseMeta_ = null;
        }
        return baseMetaBuilder_;
      }

      private java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> smartDocData_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for smartDocData under owned bit 0x8: the first change after an adopt or
       * clear copies the list into a new ArrayList.
       */
      private void ensureSmartDocDataIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          smartDocData_ = new java.util.ArrayList<com.zoho.startwith.build.DocumentDataProtos.DocumentData>(smartDocData_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.build.DocumentDataProtos.DocumentData, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder, com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> smartDocDataBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> getSmartDocDataList() {
        if (smartDocDataBuilder_ == null) {
          // Read-only view over the plain list; callers wanting to edit must use the add, set and
          // remove methods.
          return java.util.Collections.unmodifiableList(smartDocData_);
        } else {
          return smartDocDataBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public int getSmartDocDataCount() {
        if (smartDocDataBuilder_ == null) {
          return smartDocData_.size();
        } else {
          // Field-builder mode counts its stored entries without building any elements.
          return smartDocDataBuilder_.messages.size();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData getSmartDocData(int index) {
        if (smartDocDataBuilder_ == null) {
          return smartDocData_.get(index);
        } else {
          return smartDocDataBuilder_.getMessage(index, false);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder setSmartDocData(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData value) {
        // Replacing at index leaves the list size unchanged; an index equal to the count throws.
        if (smartDocDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSmartDocDataIsMutable();
          smartDocData_.set(index, value);
          onChanged();
        } else {
          smartDocDataBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder setSmartDocData(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
        if (smartDocDataBuilder_ == null) {
          ensureSmartDocDataIsMutable();
          // The passed builder is built at once; later edits to it are not seen here.
          smartDocData_.set(index, builderForValue.build());
          onChanged();
        } else {
          smartDocDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder addSmartDocData(com.zoho.startwith.build.DocumentDataProtos.DocumentData value) {
        if (smartDocDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSmartDocDataIsMutable();
          // Appends in call order, which is the order writeTo later puts them on the wire as field
          // 4.
          smartDocData_.add(value);
          onChanged();
        } else {
          smartDocDataBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder addSmartDocData(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData value) {
        if (smartDocDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSmartDocDataIsMutable();
          // Inserts at index, pushing the element at that index and all later ones back by one.
          smartDocData_.add(index, value);
          onChanged();
        } else {
          smartDocDataBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder addSmartDocData(
          com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
        if (smartDocDataBuilder_ == null) {
          ensureSmartDocDataIsMutable();
          smartDocData_.add(builderForValue.build());
          onChanged();
        } else {
          smartDocDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder addSmartDocData(
          int index, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
        if (smartDocDataBuilder_ == null) {
          ensureSmartDocDataIsMutable();
          smartDocData_.add(index, builderForValue.build());
          onChanged();
        } else {
          smartDocDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder addAllSmartDocData(
          java.lang.Iterable<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentData> values) {
        if (smartDocDataBuilder_ == null) {
          ensureSmartDocDataIsMutable();
          // Bulk append after making the list owned, so nothing shared with a built message is
          // changed.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, smartDocData_);
          onChanged();
        } else {
          smartDocDataBuilder_.addAllMessages$1(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder clearSmartDocData() {
        if (smartDocDataBuilder_ == null) {
          // Returns to the shared empty list and clears owned bit 0x8, leaving any previously
          // built message's list untouched.
          smartDocData_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          smartDocDataBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public Builder removeSmartDocData(int index) {
        if (smartDocDataBuilder_ == null) {
          ensureSmartDocDataIsMutable();
          // The copy-on-write guard runs before removal, so removing from a list adopted from a
          // message only changes this builder's copy.
          smartDocData_.remove(index);
          onChanged();
        } else {
          smartDocDataBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder getSmartDocDataBuilder(
          int index) {
        // Switches smartDocData to field-builder storage and returns the live builder for the
        // element at index.
        return getSmartDocDataFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder getSmartDocDataOrBuilder(
          int index) {
        if (smartDocDataBuilder_ == null) {
          return smartDocData_.get(index);  } else {
          return smartDocDataBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public java.util.List<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
           getSmartDocDataOrBuilderList() {
        if (smartDocDataBuilder_ != null) {
          return smartDocDataBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(smartDocData_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder addSmartDocDataBuilder() {
        // Appends a new default DocumentData to smartDocData and returns a builder for filling it
        // in.
        return getSmartDocDataFieldBuilder().addBuilder(
            com.zoho.startwith.build.DocumentDataProtos.DocumentData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder addSmartDocDataBuilder(
          int index) {
        return getSmartDocDataFieldBuilder().addBuilder(
            index, com.zoho.startwith.build.DocumentDataProtos.DocumentData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
       */
      public java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder> 
           getSmartDocDataBuilderList() {
        return getSmartDocDataFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.build.DocumentDataProtos.DocumentData, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder, com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
          getSmartDocDataFieldBuilder() {
        // Hands the current list and its owned flag to a new field builder, which then holds
        // smartDocData.
        if (smartDocDataBuilder_ == null) {
          smartDocDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.startwith.build.DocumentDataProtos.DocumentData, com.zoho.startwith.build.DocumentDataProtos.DocumentData.Builder, com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder>(
                  smartDocData_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on smartDocData_ is null, and every smartDocData accessor goes through the
          // field builder.
          smartDocData_ = null;
        }
        return smartDocDataBuilder_;
      }

      /**
       * Plain storage for meta until a field builder is made; null means unset, or that storage
       * has moved into the field builder.
       */
      private com.zoho.common.BaseMetaProtos.BaseMeta meta_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.BaseMetaProtos.BaseMeta, com.zoho.common.BaseMetaProtos.BaseMeta.Builder, com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       * @return Whether the meta field is set.
       */
      public boolean hasMeta() {
        // Builder bit 0x10 marks meta present; buildPartial0 turns it into message bit 0x4.
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       * @return The meta.
       */
      public com.zoho.common.BaseMetaProtos.BaseMeta getMeta() {
        if (metaBuilder_ == null) {
          return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        } else {
          return metaBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       */
      public Builder setMeta(com.zoho.common.BaseMetaProtos.BaseMeta value) {
        // Stores the new meta and sets the presence bit whichever storage is in use.
        if (metaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          meta_ = value;
          onChanged();
        } else {
          metaBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       */
      public Builder setMeta(
          com.zoho.common.BaseMetaProtos.BaseMeta.Builder builderForValue) {
        if (metaBuilder_ == null) {
          // Builds from the given builder at call time, copying its current state.
          meta_ = builderForValue.build();
          onChanged();
        } else {
          metaBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       */
      public Builder mergeMeta(com.zoho.common.BaseMetaProtos.BaseMeta value) {
        // Merges into an existing non-default meta; otherwise the new value replaces whatever is
        // held.
        if (metaBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0) &&
            meta_ != null &&
            meta_ != com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance()) {
            // The merge runs on a fresh BaseMeta builder seeded from the current value, leaving
            // the old immutable value untouched for any message already built with it.
            meta_ =
              com.zoho.common.BaseMetaProtos.BaseMeta.newBuilder(meta_).mergeFrom(value).buildPartial();
          } else {
            meta_ = value;
          }
          onChanged();
        } else {
          metaBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       */
      public Builder clearMeta() {
        if (metaBuilder_ == null) {
          // Nulling the value and clearing bit 0x10 makes getMeta return the default and hasMeta
          // false.
          meta_ = null;
          onChanged();
        } else {
          metaBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       */
      public com.zoho.common.BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
        // Marks meta present before handing out its builder, so meta is written even if left at
        // its default.
        bitField0_ |= 0x00000010;
        onChanged();
        return getMetaFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       */
      public com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
        // Reads the field builder when it exists, since that is where pending edits live.
        if (metaBuilder_ != null) {
          return metaBuilder_.getMessageOrBuilder();
        } else {
          return meta_ == null ?
              com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        }
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.BaseMetaProtos.BaseMeta, com.zoho.common.BaseMetaProtos.BaseMeta.Builder, com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder> 
          getMetaFieldBuilder() {
        if (metaBuilder_ == null) {
          // Seeds the field builder with getMeta(), the default BaseMeta when meta is unset.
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
       * Starts as the shared empty list with owned bit 0x20 clear.
       */
      private java.util.List<com.zoho.startwith.UserGroupProtos.UserGroup> userGroups_ =
        java.util.Collections.emptyList();
      /**
       * Copies the current userGroups list into a new ArrayList the first time it must change,
       * then marks it owned.
       */
      private void ensureUserGroupsIsMutable() {
        if (!((bitField0_ & 0x00000020) != 0)) {
          userGroups_ = new java.util.ArrayList<com.zoho.startwith.UserGroupProtos.UserGroup>(userGroups_);
          bitField0_ |= 0x00000020;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.UserGroupProtos.UserGroup, com.zoho.startwith.UserGroupProtos.UserGroup.Builder, com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder> userGroupsBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public java.util.List<com.zoho.startwith.UserGroupProtos.UserGroup> getUserGroupsList() {
        if (userGroupsBuilder_ == null) {
          // Read-only view of the builder's user groups in their current order.
          return java.util.Collections.unmodifiableList(userGroups_);
        } else {
          return userGroupsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public int getUserGroupsCount() {
        if (userGroupsBuilder_ == null) {
          return userGroups_.size();
        } else {
          // Counts entries held by the field builder without building them.
          return userGroupsBuilder_.messages.size();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public com.zoho.startwith.UserGroupProtos.UserGroup getUserGroups(int index) {
        if (userGroupsBuilder_ == null) {
          return userGroups_.get(index);
        } else {
          return userGroupsBuilder_.getMessage(index, false);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder setUserGroups(
          int index, com.zoho.startwith.UserGroupProtos.UserGroup value) {
        if (userGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserGroupsIsMutable();
          // Replaces the group at index after making the list owned; null values are refused.
          userGroups_.set(index, value);
          onChanged();
        } else {
          userGroupsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder setUserGroups(
          int index, com.zoho.startwith.UserGroupProtos.UserGroup.Builder builderForValue) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          userGroups_.set(index, builderForValue.build());
          onChanged();
        } else {
          userGroupsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder addUserGroups(com.zoho.startwith.UserGroupProtos.UserGroup value) {
        // Appends a user group; in plain mode a null argument throws NullPointerException before
        // the list is touched.
        if (userGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserGroupsIsMutable();
          userGroups_.add(value);
          onChanged();
        } else {
          userGroupsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder addUserGroups(
          int index, com.zoho.startwith.UserGroupProtos.UserGroup value) {
        if (userGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserGroupsIsMutable();
          // Inserts a group at index, shifting later ones.
          userGroups_.add(index, value);
          onChanged();
        } else {
          userGroupsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder addUserGroups(
          com.zoho.startwith.UserGroupProtos.UserGroup.Builder builderForValue) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          userGroups_.add(builderForValue.build());
          onChanged();
        } else {
          userGroupsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder addUserGroups(
          int index, com.zoho.startwith.UserGroupProtos.UserGroup.Builder builderForValue) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          userGroups_.add(index, builderForValue.build());
          onChanged();
        } else {
          userGroupsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder addAllUserGroups(
          java.lang.Iterable<? extends com.zoho.startwith.UserGroupProtos.UserGroup> values) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          // Appends all given groups after the owned-list guard.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, userGroups_);
          onChanged();
        } else {
          userGroupsBuilder_.addAllMessages$1(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder clearUserGroups() {
        if (userGroupsBuilder_ == null) {
          // Clearing swaps in the shared empty list instead of emptying the current one, since
          // that list may be shared with a built message.
          userGroups_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          userGroupsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public Builder removeUserGroups(int index) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          // Removes the element at index after ensuring the list belongs to this builder.
          userGroups_.remove(index);
          onChanged();
        } else {
          userGroupsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public com.zoho.startwith.UserGroupProtos.UserGroup.Builder getUserGroupsBuilder(
          int index) {
        // Returns the live builder for one group, moving userGroups to field-builder storage.
        return getUserGroupsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder getUserGroupsOrBuilder(
          int index) {
        if (userGroupsBuilder_ == null) {
          return userGroups_.get(index);  } else {
          return userGroupsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public java.util.List<? extends com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder> 
           getUserGroupsOrBuilderList() {
        if (userGroupsBuilder_ != null) {
          return userGroupsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(userGroups_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public com.zoho.startwith.UserGroupProtos.UserGroup.Builder addUserGroupsBuilder() {
        // Adds a default UserGroup and returns its builder for in-place edits.
        return getUserGroupsFieldBuilder().addBuilder(
            com.zoho.startwith.UserGroupProtos.UserGroup.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public com.zoho.startwith.UserGroupProtos.UserGroup.Builder addUserGroupsBuilder(
          int index) {
        return getUserGroupsFieldBuilder().addBuilder(
            index, com.zoho.startwith.UserGroupProtos.UserGroup.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
       */
      public java.util.List<com.zoho.startwith.UserGroupProtos.UserGroup.Builder> 
           getUserGroupsBuilderList() {
        return getUserGroupsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.UserGroupProtos.UserGroup, com.zoho.startwith.UserGroupProtos.UserGroup.Builder, com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder> 
          getUserGroupsFieldBuilder() {
        // Creates the userGroups field builder from the current list and owned flag, then nulls
        // the plain list.
        if (userGroupsBuilder_ == null) {
          userGroupsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.startwith.UserGroupProtos.UserGroup, com.zoho.startwith.UserGroupProtos.UserGroup.Builder, com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder>(
                  userGroups_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          userGroups_ = null;
        }
        return userGroupsBuilder_;
      }

      /**
       * Plain storage for documentDetails, with owned bit 0x40 clear until the first change.
       */
      private java.util.List<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails> documentDetails_ =
        java.util.Collections.emptyList();
      /**
       * Before any change, copies an adopted or shared list into a fresh ArrayList and sets bit
       * 0x40.
       */
      private void ensureDocumentDetailsIsMutable() {
        if (!((bitField0_ & 0x00000040) != 0)) {
          documentDetails_ = new java.util.ArrayList<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails>(documentDetails_);
          bitField0_ |= 0x00000040;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.DocumentDetailsProtos.DocumentDetails, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder, com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder> documentDetailsBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public java.util.List<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails> getDocumentDetailsList() {
        if (documentDetailsBuilder_ == null) {
          // Read-only view of the current documentDetails.
          return java.util.Collections.unmodifiableList(documentDetails_);
        } else {
          return documentDetailsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public int getDocumentDetailsCount() {
        if (documentDetailsBuilder_ == null) {
          return documentDetails_.size();
        } else {
          // In field-builder mode the count comes straight from the builder's stored entries.
          return documentDetailsBuilder_.messages.size();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails getDocumentDetails(int index) {
        if (documentDetailsBuilder_ == null) {
          return documentDetails_.get(index);
        } else {
          return documentDetailsBuilder_.getMessage(index, false);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder setDocumentDetails(
          int index, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails value) {
        if (documentDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentDetailsIsMutable();
          // Sets the element at index; the index must be below the current count.
          documentDetails_.set(index, value);
          onChanged();
        } else {
          documentDetailsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder setDocumentDetails(
          int index, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder builderForValue) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          documentDetails_.set(index, builderForValue.build());
          onChanged();
        } else {
          documentDetailsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder addDocumentDetails(com.zoho.startwith.DocumentDetailsProtos.DocumentDetails value) {
        if (documentDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentDetailsIsMutable();
          // Appends a DocumentDetails element after the owned-list guard.
          documentDetails_.add(value);
          onChanged();
        } else {
          documentDetailsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder addDocumentDetails(
          int index, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails value) {
        if (documentDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentDetailsIsMutable();
          // Inserts at index, shifting the later elements.
          documentDetails_.add(index, value);
          onChanged();
        } else {
          documentDetailsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder addDocumentDetails(
          com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder builderForValue) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          documentDetails_.add(builderForValue.build());
          onChanged();
        } else {
          documentDetailsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder addDocumentDetails(
          int index, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder builderForValue) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          documentDetails_.add(index, builderForValue.build());
          onChanged();
        } else {
          documentDetailsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder addAllDocumentDetails(
          java.lang.Iterable<? extends com.zoho.startwith.DocumentDetailsProtos.DocumentDetails> values) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          // Bulk append in iteration order after the owned-list guard.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, documentDetails_);
          onChanged();
        } else {
          documentDetailsBuilder_.addAllMessages$1(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder clearDocumentDetails() {
        if (documentDetailsBuilder_ == null) {
          // Resets to the shared empty list and clears bit 0x40.
          documentDetails_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          documentDetailsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public Builder removeDocumentDetails(int index) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          // Removes at index, copying first if the list is shared.
          documentDetails_.remove(index);
          onChanged();
        } else {
          documentDetailsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder getDocumentDetailsBuilder(
          int index) {
        // Returns the live builder for the element at index, switching documentDetails to
        // field-builder storage.
        return getDocumentDetailsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder getDocumentDetailsOrBuilder(
          int index) {
        if (documentDetailsBuilder_ == null) {
          return documentDetails_.get(index);  } else {
          return documentDetailsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public java.util.List<? extends com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder> 
           getDocumentDetailsOrBuilderList() {
        if (documentDetailsBuilder_ != null) {
          return documentDetailsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(documentDetails_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder addDocumentDetailsBuilder() {
        // Appends a default DocumentDetails and returns its builder.
        return getDocumentDetailsFieldBuilder().addBuilder(
            com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder addDocumentDetailsBuilder(
          int index) {
        return getDocumentDetailsFieldBuilder().addBuilder(
            index, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
       */
      public java.util.List<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder> 
           getDocumentDetailsBuilderList() {
        return getDocumentDetailsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.startwith.DocumentDetailsProtos.DocumentDetails, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder, com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder> 
          getDocumentDetailsFieldBuilder() {
        if (documentDetailsBuilder_ == null) {
          // Moves documentDetails into a new field builder, passing along whether the current list
          // is owned.
          documentDetailsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.startwith.DocumentDetailsProtos.DocumentDetails, com.zoho.startwith.DocumentDetailsProtos.DocumentDetails.Builder, com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder>(
                  documentDetails_,
                  ((bitField0_ & 0x00000040) != 0),
                  getParentForChildren(),
                  isClean());
          // documentDetails_ stays null from now on; accessors go through the field builder.
          documentDetails_ = null;
        }
        return documentDetailsBuilder_;
      }

      /**
       * Plain storage for embedSettings until a field builder is made; null means unset or moved.
       */
      private com.zoho.startwith.EmbedSettingsProtos.EmbedSettings embedSettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.startwith.EmbedSettingsProtos.EmbedSettings, com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.Builder, com.zoho.startwith.EmbedSettingsProtos.EmbedSettingsOrBuilder> embedSettingsBuilder_;
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       * @return Whether the embedSettings field is set.
       */
      public boolean hasEmbedSettings() {
        // Builder bit 0x80 marks embedSettings present; it becomes message bit 0x8 when built.
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       * @return The embedSettings.
       */
      public com.zoho.startwith.EmbedSettingsProtos.EmbedSettings getEmbedSettings() {
        if (embedSettingsBuilder_ == null) {
          return embedSettings_ == null ? com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.getDefaultInstance() : embedSettings_;
        } else {
          return embedSettingsBuilder_.getMessage$1();
        }
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       */
      public Builder setEmbedSettings(com.zoho.startwith.EmbedSettingsProtos.EmbedSettings value) {
        // Stores the value and sets bit 0x80 in either storage mode, so hasEmbedSettings becomes
        // true.
        if (embedSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          embedSettings_ = value;
          onChanged();
        } else {
          embedSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       */
      public Builder setEmbedSettings(
          com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.Builder builderForValue) {
        if (embedSettingsBuilder_ == null) {
          // Builds from the given builder now; later edits to that builder are not picked up.
          embedSettings_ = builderForValue.build();
          onChanged();
        } else {
          embedSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       */
      public Builder mergeEmbedSettings(com.zoho.startwith.EmbedSettingsProtos.EmbedSettings value) {
        // Merges into an existing non-default embedSettings, or stores the value directly when
        // none is set.
        if (embedSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000080) != 0) &&
            embedSettings_ != null &&
            embedSettings_ != com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.getDefaultInstance()) {
            // The merge copies the current value into a new EmbedSettings builder, merges, and
            // keeps the partial result without an isInitialized check.
            embedSettings_ =
              com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.newBuilder(embedSettings_).mergeFrom(value).buildPartial();
          } else {
            embedSettings_ = value;
          }
          onChanged();
        } else {
          embedSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       */
      public Builder clearEmbedSettings() {
        if (embedSettingsBuilder_ == null) {
          // Clearing nulls the value and drops bit 0x80, so getEmbedSettings returns the default.
          embedSettings_ = null;
          onChanged();
        } else {
          embedSettingsBuilder_.clear$2();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       */
      public com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.Builder getEmbedSettingsBuilder() {
        // Sets bit 0x80 before returning the builder, so embedSettings counts as present from this
        // call on.
        bitField0_ |= 0x00000080;
        onChanged();
        return getEmbedSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       */
      public com.zoho.startwith.EmbedSettingsProtos.EmbedSettingsOrBuilder getEmbedSettingsOrBuilder() {
        // Prefers the field builder's view, which reflects unbuilt edits.
        if (embedSettingsBuilder_ != null) {
          return embedSettingsBuilder_.getMessageOrBuilder();
        } else {
          return embedSettings_ == null ?
              com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.getDefaultInstance() : embedSettings_;
        }
      }
      /**
       * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.startwith.EmbedSettingsProtos.EmbedSettings, com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.Builder, com.zoho.startwith.EmbedSettingsProtos.EmbedSettingsOrBuilder> 
          getEmbedSettingsFieldBuilder() {
        if (embedSettingsBuilder_ == null) {
          // Seeds the field builder with getEmbedSettings(), the default instance when unset.
          embedSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.startwith.EmbedSettingsProtos.EmbedSettings, com.zoho.startwith.EmbedSettingsProtos.EmbedSettings.Builder, com.zoho.startwith.EmbedSettingsProtos.EmbedSettingsOrBuilder>(
                  getEmbedSettings(),
                  getParentForChildren(),
                  isClean());
          embedSettings_ = null;
        }
        return embedSettingsBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Replaces this builder's unknown fields entirely; mergeUnknownFields below combines them
        // instead.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Combines the given unknown fields with those already held, used by mergeFrom for the
        // other message's unknown fields.
        return super.mergeUnknownFields(unknownFields);
      }

    }

    public static com.zoho.startwith.build.ProjectDataProtos.ProjectData getDefaultInstance() {
      // Always the same shared empty instance, so identity comparison against it is reliable.
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<ProjectData>
        PARSER = new com.google.protobuf.AbstractParser<ProjectData>() {
      @java.lang.Override
      public ProjectData parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // parsePartialFrom does no isInitialized check; the parseFrom entry points of the parser
        // add that check.
        return new ProjectData(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<ProjectData> parser() {
      // Exposes the parser so enclosing messages can read ProjectData values nested inside them.
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<ProjectData> getParserForType() {
      // Same parser, returned through the instance method the protobuf runtime calls.
      return PARSER;
    }

    @java.lang.Override
    public com.zoho.startwith.build.ProjectDataProtos.ProjectData getDefaultInstanceForType_2() {
      // Returns DEFAULT_INSTANCE for callers that reach it through an instance.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of a ProjectData shared by the message and its Builder, so code that only reads
   * can accept either and see the builder's current state.
   */
  public interface ProjectDataOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string id = 1;</code>
     * @return Whether the id field is set.
     */
    boolean hasId();
    /**
     * <code>optional string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <code>optional string id = 1;</code>
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> 
        getDocDatasList();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    com.zoho.startwith.build.DocumentDataProtos.DocumentData getDocDatas(int index);
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    int getDocDatasCount();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    java.util.List<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
        getDocDatasOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData docDatas = 2;</code>
     */
    com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder getDocDatasOrBuilder(
        int index);

    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     * @return Whether the baseMeta field is set.
     */
    boolean hasBaseMeta();
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     * @return The baseMeta.
     */
    com.zoho.common.DocBaseMetaProtos.DocBaseMeta getBaseMeta();
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    com.zoho.common.DocBaseMetaProtos.DocBaseMetaOrBuilder getBaseMetaOrBuilder();

    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    java.util.List<com.zoho.startwith.build.DocumentDataProtos.DocumentData> 
        getSmartDocDataList();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    com.zoho.startwith.build.DocumentDataProtos.DocumentData getSmartDocData(int index);
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    int getSmartDocDataCount();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    java.util.List<? extends com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder> 
        getSmartDocDataOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData smartDocData = 4;</code>
     */
    com.zoho.startwith.build.DocumentDataProtos.DocumentDataOrBuilder getSmartDocDataOrBuilder(
        int index);

    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
     * @return Whether the meta field is set.
     */
    boolean hasMeta();
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
     * @return The meta.
     */
    com.zoho.common.BaseMetaProtos.BaseMeta getMeta();
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 5;</code>
     */
    com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    java.util.List<com.zoho.startwith.UserGroupProtos.UserGroup> 
        getUserGroupsList();
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    com.zoho.startwith.UserGroupProtos.UserGroup getUserGroups(int index);
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    int getUserGroupsCount();
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    java.util.List<? extends com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder> 
        getUserGroupsOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.UserGroup userGroups = 6;</code>
     */
    com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder getUserGroupsOrBuilder(
        int index);

    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    java.util.List<com.zoho.startwith.DocumentDetailsProtos.DocumentDetails> 
        getDocumentDetailsList();
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    com.zoho.startwith.DocumentDetailsProtos.DocumentDetails getDocumentDetails(int index);
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    int getDocumentDetailsCount();
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    java.util.List<? extends com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder> 
        getDocumentDetailsOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.DocumentDetails documentDetails = 7;</code>
     */
    com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder getDocumentDetailsOrBuilder(
        int index);

    /**
     * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
     * @return Whether the embedSettings field is set.
     */
    boolean hasEmbedSettings();
    /**
     * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
     * @return The embedSettings.
     */
    com.zoho.startwith.EmbedSettingsProtos.EmbedSettings getEmbedSettings();
    /**
     * <code>optional .com.zoho.startwith.EmbedSettings embedSettings = 8;</code>
     */
    com.zoho.startwith.EmbedSettingsProtos.EmbedSettingsOrBuilder getEmbedSettingsOrBuilder();
  }

  /**
   * Set once by the static initializer below; both the message and the Builder read the descriptor
   * and accessor table from here.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_startwith_build_ProjectData_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_startwith_build_ProjectData_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the descriptor for the whole schema file, available once the static initializer has
    // run.
    return descriptor;
  }
  /**
   * Assigned in the static initializer and never reassigned later in the code.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized schema description as concatenated string literals; the runtime parses
    // it into a FileDescriptor and it must stay byte-for-byte intact.
    java.lang.String[] descriptorData = {
      "\n!startwith/build/projectdata.proto\022\030co" +
      "m.zoho.startwith.build\032\"startwith/build/" +
      "documentdata.proto\032\030common/docbasemeta.p" +
      "roto\032\025common/basemeta.proto\032\031startwith/u" +
      "sergroup.proto\032\037startwith/documentdetail" +
      "s.proto\032\035startwith/embedsettings.proto\032" +
      "\034common/protoextensions.proto\"\340\003\n\013Projec" +
      "tData\022\027\n\002id\030\001 \001(\tB\006\312\306\'\002\010\001H\000\210\001\001\0228\n\010docDa" +
      "tas\030\002 \003(\0132&.com.zoho.startwith.build.Doc" +
      "umentData\0223\n\010baseMeta\030\003 \001(\0132\034.com.zoho." +
      "common.DocBaseMetaH\001\210\001\001\022<\n\014smartDocData" +
      "\030\004 \003(\0132&.com.zoho.startwith.build.Docume" +
      "ntData\022,\n\004meta\030\005 \001(\0132\031.com.zoho.common.B" +
      "aseMetaH\002\210\001\001\0221\n\nuserGroups\030\006 \003(\0132\035.com." +
      "zoho.startwith.UserGroup\022<\n\017documentDeta" +
      "ils\030\007 \003(\0132#.com.zoho.startwith.DocumentD" +
      "etails\022=\n\rembedSettings\030\010 \001(\0132!.com.zoho" +
      ".startwith.EmbedSettingsH\003\210\001\001B\005\n\003_idB\013\n\t" +
      "_baseMetaB\007\n\005_metaB\020\n\016_embedSettingsB-\n\030" +
      "com.zoho.startwith.buildB\021ProjectDataPro" +
      "tosb\006proto3"
    };
    // Builds the file descriptor from the serialized data, resolving the message types it refers
    // to against the descriptors of the seven dependency files listed.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.startwith.build.DocumentDataProtos.getDescriptor(),
          com.zoho.common.DocBaseMetaProtos.getDescriptor(),
          com.zoho.common.BaseMetaProtos.getDescriptor(),
          com.zoho.startwith.UserGroupProtos.getDescriptor(),
          com.zoho.startwith.DocumentDetailsProtos.getDescriptor(),
          com.zoho.startwith.EmbedSettingsProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // ProjectData is taken as message type 0 of the file descriptor.
    internal_static_com_zoho_startwith_build_ProjectData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The first eight names map the fields to their accessor methods by name; the four names after
    // them are oneof names, one for each of the four presence-tracked fields.
    internal_static_com_zoho_startwith_build_ProjectData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_startwith_build_ProjectData_descriptor,
        new java.lang.String[] { "Id", "DocDatas", "BaseMeta", "SmartDocData", "Meta", "UserGroups", "DocumentDetails", "EmbedSettings", "Id", "BaseMeta", "Meta", "EmbedSettings", });
    // A registry holding customOptions is needed so the schema's custom options can be read as
    // typed extensions instead of staying unknown.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    // Reparses the descriptor's options against the registry, making the custom option values
    // readable through the descriptor.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touching each dependency's descriptor forces those classes to finish their own static setup
    // before this class is used.
    com.zoho.startwith.build.DocumentDataProtos.getDescriptor();
    com.zoho.common.DocBaseMetaProtos.getDescriptor();
    com.zoho.common.BaseMetaProtos.getDescriptor();
    com.zoho.startwith.UserGroupProtos.getDescriptor();
    com.zoho.startwith.DocumentDetailsProtos.getDescriptor();
    com.zoho.startwith.EmbedSettingsProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }

}
