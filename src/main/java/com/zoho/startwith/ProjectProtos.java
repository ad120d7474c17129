/*
 * Defines the Project protocol buffer message and its nested ProjectStateMapping and ProjectState
 * messages. Each message has an immutable class, a read-only OrBuilder interface and a mutable
 * Builder. A message comes either from a Builder, whose buildPartial copies its fields and remaps
 * its presence bits, or from a private constructor that reads tagged fields from a
 * CodedInputStream; each type's static PARSER wraps that constructor. Built messages write their
 * fields in field-number order, followed by any unknown fields they kept, and cache their size,
 * hash code and initialization check. All getDescriptor and reflection methods here read the
 * descriptors built by the static block at the end.
 */
package com.zoho.startwith;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.BaseMetaProtos.BaseMeta;
import com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder;
import com.zoho.common.DocumentStateProtos.DocumentState;
import com.zoho.common.DocumentStateProtos.DocumentStateOrBuilder;
import com.zoho.startwith.DocumentDetailsProtos.DocumentDetails;
import com.zoho.startwith.DocumentDetailsProtos.DocumentDetailsOrBuilder;
import com.zoho.startwith.EmbedSettingsProtos.EmbedSettings;
import com.zoho.startwith.EmbedSettingsProtos.EmbedSettingsOrBuilder;
import com.zoho.startwith.UserGroupProtos.UserGroup;
import com.zoho.startwith.UserGroupProtos.UserGroupOrBuilder;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Only a container: the private constructor blocks instances. Everything useful is a static nested
 * type or a static descriptor field filled in by the static block at the bottom.
 */
public final class ProjectProtos {
  private ProjectProtos() {}

  /**
   * Widens the full registry to its lite type and delegates. The lite overload has an empty body,
   * so neither call adds anything to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read methods shared by Project and Project.Builder, so code that only reads can accept a
   * finished message or a builder still being filled. For meta and embedSettings, hasX reports
   * presence while getX never returns null and falls back to the type's default instance. Only
   * hasX tells an unset field from one set to its default.
   */
  public interface ProjectOrBuilder extends MessageOrBuilder {




    /**
     * Entries of field 1 in the order they were added or read; duplicates and empty strings are
     * kept as separate entries.
     */
    List<java.lang.String>
        getDocumentIdsList();


    int getDocumentIdsCount();

    /**
     * Converts the entry to a String when it is held as bytes; an index outside 0 to count minus 1
     * throws IndexOutOfBoundsException.
     */
    java.lang.String getDocumentIds(int index);

    /**
     * Returns the entry as UTF-8 bytes, for callers that pass the id on without needing a String.
     */
    com.google.protobuf.ByteString getDocumentIdsBytes(int index);

    boolean hasMeta();


    /**
     * Returns BaseMeta's default instance rather than null when meta is absent.
     */
    BaseMeta getMeta();


    /**
     * On a Project this is the stored message. On a builder that has created a nested builder for
     * meta, the returned object can be that live builder, so its contents may change as the
     * builder is edited.
     */
    BaseMetaOrBuilder getMetaOrBuilder();


    List<UserGroup>
        getUserGroupsList();


    UserGroup getUserGroups(int index);


    int getUserGroupsCount();


    List<? extends UserGroupOrBuilder>
        getUserGroupsOrBuilderList();


    UserGroupOrBuilder getUserGroupsOrBuilder(
        int index);


    /**
     * Entries of field 4. Nothing here prevents two entries from carrying the same zuid, so a
     * lookup by zuid may find more than one.
     */
    List<Project.ProjectStateMapping>
        getStateMappingList();


    Project.ProjectStateMapping getStateMapping(int index);


    int getStateMappingCount();


    List<? extends Project.ProjectStateMappingOrBuilder>
        getStateMappingOrBuilderList();


    Project.ProjectStateMappingOrBuilder getStateMappingOrBuilder(
        int index);


    /**
     * Entries of field 5; these are the only list entries that isInitialized checks.
     */
    List<DocumentDetails>
        getDocumentDetailsList();


    DocumentDetails getDocumentDetails(int index);


    int getDocumentDetailsCount();


    List<? extends DocumentDetailsOrBuilder>
        getDocumentDetailsOrBuilderList();


    DocumentDetailsOrBuilder getDocumentDetailsOrBuilder(
        int index);


    /**
     * Presence of field 6. An EmbedSettings that was set but has no fields still counts as present
     * and is written out; the repeated fields have no presence beyond being non-empty.
     */
    boolean hasEmbedSettings();


    EmbedSettings getEmbedSettings();


    EmbedSettingsOrBuilder getEmbedSettingsOrBuilder();
  }

  /**
   * Immutable once constructed: lists are unmodifiable or shared empties. The cached size, hash
   * and initialization results depend on fields never changing afterwards.
   */
  public static final class Project extends
      GeneratedMessageV3 implements

      ProjectOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Called only from Builder.buildPartial, which assigns every field of the new object right
     * after this call; the base constructor takes the builder's unknown fields.
     */
    private Project(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets up the empty state used by DEFAULT_INSTANCE, newInstance and the start of the parsing
     * constructor. The list fields begin as shared immutable empties, so a message without entries
     * allocates no list; meta_ and embedSettings_ stay null until set.
     */
    private Project() {
      documentIds_ = LazyStringArrayList.EMPTY;
      userGroups_ = java.util.Collections.emptyList();
      stateMapping_ = java.util.Collections.emptyList();
      documentDetails_ = java.util.Collections.emptyList();
    }

    /**
     * Reflection hook through which the library creates blank instances; it returns a new empty
     * Project rather than the shared default.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        UnusedPrivateParameter unused) {
      return new Project();
    }

    /**
     * Returns the fields read from input that matched no case in the parsing constructor; writeTo
     * emits them again after the known fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one Project until readTag returns 0 at end of input or parseUnknownField reports an
     * end-group tag. A tag is (field number << 3) | wire type, and wire type 2 marks
     * length-delimited data, so cases 10, 18, 26, 34, 42 and 50 are fields 1 through 6. For
     * example, (4 << 3) | 2 = 34 is stateMapping. A known field number sent with another wire
     * type, such as field 1 as a varint (tag 8), misses every case and is kept as an unknown
     * field.
     */
    private Project(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry must not be null even though no extensions are involved; the check fails
      // before any byte is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Records which lists this parse has replaced with its own ArrayList: 0x1 documentIds, 0x4
      // userGroups, 0x8 stateMapping, 0x10 documentDetails. The first element of a field swaps out
      // the shared empty list. The finally block wraps only the lists whose bit is set, leaving
      // untouched fields on the shared empties.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
              // valid UTF-8, so every stored id decodes without error later.
              java.lang.String s = input.readStringRequireUtf8();
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                documentIds_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              documentIds_.add(s);
              break;
            }
            case 18: {
              BaseMeta.Builder subBuilder = null;
              // A second occurrence of field 2 is merged into the first rather than replacing it.
              // The earlier meta becomes a builder, the new one is read, and mergeFrom lays the
              // newly read fields over the old ones. So meta sent as two pieces, one carrying
              // field a and one carrying field b, ends up holding both.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = meta_.toBuilder();
              }
              meta_ = input.readMessage(BaseMeta.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(meta_);
                meta_ = subBuilder.buildPartial();
              }
              // In the message, bit 0x1 means meta is present and 0x2 means embedSettings is
              // present; the builder numbers these differently and buildPartial translates.
              bitField0_ |= 0x00000001;
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                userGroups_ = new java.util.ArrayList<UserGroup>();
                mutable_bitField0_ |= 0x00000004;
              }
              // Each tag 26 contributes exactly one UserGroup, read with the same registry, so
              // entries keep their wire order.
              userGroups_.add(
                  input.readMessage(UserGroup.parser(), extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                stateMapping_ = new java.util.ArrayList<ProjectStateMapping>();
                mutable_bitField0_ |= 0x00000008;
              }
              stateMapping_.add(
                  input.readMessage(ProjectStateMapping.parser(), extensionRegistry));
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) != 0)) {
                documentDetails_ = new java.util.ArrayList<DocumentDetails>();
                mutable_bitField0_ |= 0x00000010;
              }
              documentDetails_.add(
                  input.readMessage(DocumentDetails.parser(), extensionRegistry));
              break;
            }
            case 50: {
              EmbedSettings.Builder subBuilder = null;
              // Same merge-on-repeat rule as meta, using message bit 0x2 for embedSettings.
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = embedSettings_.toBuilder();
              }
              embedSettings_ = input.readMessage(EmbedSettings.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(embedSettings_);
                embedSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            default: {
              // parseUnknownField stores the field in the unknown-field builder and returns true.
              // It returns false on an end-group tag, which ends this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O errors are wrapped, so callers always catch one exception type that carries
        // the unfinished message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs after success and failure alike, so even an unfinished message exposes only
        // unmodifiable lists and a built unknown-field set. A list is wrapped only when this parse
        // created it.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          documentIds_ = documentIds_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          userGroups_ = java.util.Collections.unmodifiableList(userGroups_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          stateMapping_ = java.util.Collections.unmodifiableList(stateMapping_);
        }
        if (((mutable_bitField0_ & 0x00000010) != 0)) {
          documentDetails_ = java.util.Collections.unmodifiableList(documentDetails_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }


    /**
     * Static access to this type's descriptor, set by the outer class's static block, for code
     * that needs field metadata without an instance.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return ProjectProtos.internal_static_com_zoho_startwith_Project_descriptor;
    }

    /**
     * Supplies the reflection table that maps descriptor fields to the accessor methods of this
     * class and of Builder; the table binds them on first use and reuses the result afterwards.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      return ProjectProtos.internal_static_com_zoho_startwith_Project_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Project.class, Builder.class);
    }

    /**
     * Presence bits of the built message: 0x1 for meta, 0x2 for embedSettings. Repeated fields
     * need no bit because an empty list is what absence looks like on the wire.
     */
    private int bitField0_;
    public static final int DOCUMENTIDS_FIELD_NUMBER = 1;
    /**
     * Either the shared empty list or an unmodifiable view made by the parser or buildPartial.
     * Each element may be held as a String or as UTF-8 bytes and is converted when read.
     */
    private LazyStringList documentIds_;

    /**
     * Returns the internal list without copying. It cannot be changed through this reference,
     * because it is either the immutable empty list or an unmodifiable view.
     */
    public ProtocolStringList
    getDocumentIdsList() {
      return documentIds_;
    }

    /**
     * Counts every entry, duplicates included; zero when field 1 never appeared.
     */
    public int getDocumentIdsCount() {
      return documentIds_.size();
    }
    public java.lang.String getDocumentIds(int index) {
      return documentIds_.get(index);
    }

    public com.google.protobuf.ByteString
    getDocumentIdsBytes(int index) {
      // Gives the bytes of one entry, with the same index rules as getDocumentIds.
      return documentIds_.getByteString(index);
    }

    public static final int META_FIELD_NUMBER = 2;
    private BaseMeta meta_;

    /**
     * True only when field 2 was read or set, even if the value equals BaseMeta's default; false
     * after parsing input that lacks field 2.
     */
    public boolean hasMeta() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * Never null: an absent meta yields BaseMeta's shared default instance, so use hasMeta to tell
     * absent from empty.
     */
    public BaseMeta getMeta() {
      return meta_ == null ? BaseMeta.getDefaultInstance() : meta_;
    }

    /**
     * On a built message the OrBuilder view is simply the stored message or the default.
     */
    public BaseMetaOrBuilder getMetaOrBuilder() {
      return meta_ == null ? BaseMeta.getDefaultInstance() : meta_;
    }

    public static final int USERGROUPS_FIELD_NUMBER = 3;
    /**
     * Shared empty list or unmodifiable list of field 3 entries; never null on a constructed
     * Project.
     */
    private List<UserGroup> userGroups_;

    /**
     * Returns the stored list without copying. After parsing or buildPartial it is unmodifiable or
     * the shared empty list, so the message cannot be changed through it.
     */
    public List<UserGroup> getUserGroupsList() {
      return userGroups_;
    }

    /**
     * Same list object as getUserGroupsList, typed as read-only views; no copy is made for the
     * wildcard type.
     */
    public List<? extends UserGroupOrBuilder>
    getUserGroupsOrBuilderList() {
      return userGroups_;
    }

    public int getUserGroupsCount() {
      return userGroups_.size();
    }

    /**
     * Index must be within 0 to count minus 1, otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public UserGroup getUserGroups(int index) {
      return userGroups_.get(index);
    }

    public UserGroupOrBuilder getUserGroupsOrBuilder(
        int index) {
      return userGroups_.get(index);
    }

    public static final int STATEMAPPING_FIELD_NUMBER = 4;
    /**
     * Entries of field 4, each a zuid paired with a ProjectState, held as an unmodifiable or
     * shared empty list.
     */
    private List<ProjectStateMapping> stateMapping_;

    /**
     * Returns the stored list directly, in wire or insertion order.
     */
    public List<ProjectStateMapping> getStateMappingList() {
      return stateMapping_;
    }

    public List<? extends ProjectStateMappingOrBuilder>
    getStateMappingOrBuilderList() {
      return stateMapping_;
    }

    public int getStateMappingCount() {
      return stateMapping_.size();
    }

    public ProjectStateMapping getStateMapping(int index) {
      return stateMapping_.get(index);
    }

    public ProjectStateMappingOrBuilder getStateMappingOrBuilder(
        int index) {
      return stateMapping_.get(index);
    }

    public static final int DOCUMENTDETAILS_FIELD_NUMBER = 5;
    /**
     * Field 5 entries; each one takes part in isInitialized.
     */
    private List<DocumentDetails> documentDetails_;

    public List<DocumentDetails> getDocumentDetailsList() {
      return documentDetails_;
    }

    public List<? extends DocumentDetailsOrBuilder>
    getDocumentDetailsOrBuilderList() {
      return documentDetails_;
    }

    public int getDocumentDetailsCount() {
      return documentDetails_.size();
    }

    public DocumentDetails getDocumentDetails(int index) {
      return documentDetails_.get(index);
    }

    public DocumentDetailsOrBuilder getDocumentDetailsOrBuilder(
        int index) {
      return documentDetails_.get(index);
    }

    public static final int EMBEDSETTINGS_FIELD_NUMBER = 6;
    /**
     * Null when absent; the getters substitute EmbedSettings' default instance.
     */
    private EmbedSettings embedSettings_;

    /**
     * Reads message bit 0x2; the builder keeps the same presence in its bit 0x20.
     */
    public boolean hasEmbedSettings() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * Never null, so callers reading an absent field get default values without a null check;
     * hasEmbedSettings distinguishes the cases.
     */
    public EmbedSettings getEmbedSettings() {
      return embedSettings_ == null ? EmbedSettings.getDefaultInstance() : embedSettings_;
    }

    public EmbedSettingsOrBuilder getEmbedSettingsOrBuilder() {
      return embedSettings_ == null ? EmbedSettings.getDefaultInstance() : embedSettings_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means something incomplete was found,
     * 1 means complete. Caching is valid because a built message never changes.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Checks each DocumentDetails entry and, when present, embedSettings, stopping at the first
     * incomplete one. With five entries and the third incomplete, entries four and five are never
     * visited and 0 is cached. documentIds, meta, userGroups and stateMapping are not inspected.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      for (int i = 0; i < getDocumentDetailsCount(); i++) {
        if (!getDocumentDetails(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasEmbedSettings()) {
        if (!getEmbedSettings().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 through 6 in ascending order, with one tag per list element and nothing for
     * an absent meta or embedSettings. It then writes the unknown fields kept from parsing, so
     * fields this code does not know survive a read-and-write round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      for (int i = 0; i < documentIds_.size(); i++) {
        // getRaw hands over each entry in its stored form, String or bytes, so writing forces no
        // conversion.
        GeneratedMessageV3.writeString(output, 1, documentIds_.getRaw(i));
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(2, getMeta());
      }
      for (int i = 0; i < userGroups_.size(); i++) {
        output.writeMessage(3, userGroups_.get(i));
      }
      for (int i = 0; i < stateMapping_.size(); i++) {
        output.writeMessage(4, stateMapping_.get(i));
      }
      for (int i = 0; i < documentDetails_.size(); i++) {
        output.writeMessage(5, documentDetails_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(6, getEmbedSettings());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Returns the exact number of bytes writeTo will emit and caches it in memoizedSize, where -1
     * means not computed. It must match writeTo field for field, since an enclosing message writes
     * this number as the length prefix.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < documentIds_.size(); i++) {
          dataSize += computeStringSizeNoTag(documentIds_.getRaw(i));
        }
        size += dataSize;
        // Tag 10 fits in one byte, so each id adds one tag byte to its length prefix and data. For
        // the ids "ab" and "xyz", dataSize is (1 + 2) + (1 + 3) = 7, and this line adds 2, for 9
        // bytes.
        size += 1 * getDocumentIdsList().size();
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize counts the tag, the varint length prefix and the nested message's own
        // size.
        size += CodedOutputStream
            .computeMessageSize(2, getMeta());
      }
      for (int i = 0; i < userGroups_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(3, userGroups_.get(i));
      }
      for (int i = 0; i < stateMapping_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(4, stateMapping_.get(i));
      }
      for (int i = 0; i < documentDetails_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(5, documentDetails_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
            .computeMessageSize(6, getEmbedSettings());
      }
      // Unknown fields add their bytes as kept, so a message parsed with extra fields reports a
      // larger size than its known fields alone.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Equal means the same field values, the same presence for meta and embedSettings, and the
     * same unknown fields. Lists compare element by element in order, so [a, b] differs from [b,
     * a]. A meta set to its default differs from an absent one.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof Project)) {
        // An object of another type falls back to the base class comparison, which compares by
        // descriptor and field values instead of answering false at once.
        return super.equals(obj);
      }
      Project other = (Project) obj;

      if (!getDocumentIdsList()
          .equals(other.getDocumentIdsList())) return false;
      if (hasMeta() != other.hasMeta()) return false;
      if (hasMeta()) {
        if (!getMeta()
            .equals(other.getMeta())) return false;
      }
      if (!getUserGroupsList()
          .equals(other.getUserGroupsList())) return false;
      if (!getStateMappingList()
          .equals(other.getStateMappingList())) return false;
      if (!getDocumentDetailsList()
          .equals(other.getDocumentDetailsList())) return false;
      if (hasEmbedSettings() != other.hasEmbedSettings()) return false;
      if (hasEmbedSettings()) {
        if (!getEmbedSettings()
            .equals(other.getEmbedSettings())) return false;
      }
      // Unknown fields count too, so two messages whose known fields match can still be unequal if
      // one carried extra fields from its input.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Starts at 41, adds the descriptor's hash to 19 times that, then for each present field
     * multiplies by 37 and adds the field number, multiplies by 53 and adds the value's hash; last
     * it multiplies by 29 and adds the unknown fields' hash. Absent fields and empty lists are
     * skipped, matching equals. With only documentIds set and d the descriptor hash, the result is
     * 29 * (53 * (37 * (19 * 41 + d) + 1) + listHash) + unknownHash. A memoizedHashCode of 0 means
     * not yet computed.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getDocumentIdsCount() > 0) {
        hash = (37 * hash) + DOCUMENTIDS_FIELD_NUMBER;
        hash = (53 * hash) + getDocumentIdsList().hashCode();
      }
      if (hasMeta()) {
        hash = (37 * hash) + META_FIELD_NUMBER;
        hash = (53 * hash) + getMeta().hashCode();
      }
      if (getUserGroupsCount() > 0) {
        hash = (37 * hash) + USERGROUPS_FIELD_NUMBER;
        hash = (53 * hash) + getUserGroupsList().hashCode();
      }
      if (getStateMappingCount() > 0) {
        hash = (37 * hash) + STATEMAPPING_FIELD_NUMBER;
        hash = (53 * hash) + getStateMappingList().hashCode();
      }
      if (getDocumentDetailsCount() > 0) {
        hash = (37 * hash) + DOCUMENTDETAILS_FIELD_NUMBER;
        hash = (53 * hash) + getDocumentDetailsList().hashCode();
      }
      if (hasEmbedSettings()) {
        hash = (37 * hash) + EMBEDSETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getEmbedSettings().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }


    /**
     * The byte-based parseFrom overloads run PARSER and throw InvalidProtocolBufferException when
     * the data is malformed or the result fails isInitialized, for example when a DocumentDetails
     * entry is incomplete.
     */
    public static Project parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Project parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Project parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Project parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the whole array as one message, so two serialized Projects placed back to back parse
     * as their merge, with their lists concatenated.
     */
    public static Project parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Project parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end and treats everything as one message; parseDelimitedFrom is
     * the way to read several messages from one stream. I/O failures surface as IOException.
     */
    public static Project parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Project parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length and then exactly that many bytes, so messages written with
     * writeDelimitedTo can be read one after another; returns null when the stream is already at
     * its end.
     */
    public static Project parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static Project parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position until tag 0 or an end-group tag; the stream's own
     * size and recursion limits apply.
     */
    public static Project parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Project parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Same as the static newBuilder; lets code that only holds an instance start a new builder of
     * this type.
     */
    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Each new builder comes from the default instance, which toBuilder turns into a plain empty
     * Builder without merging.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype in, so the builder shares the prototype's lists until
     * its first edit copies them.
     */
    public static Builder newBuilder(Project prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance needs no merge because it holds nothing. Any other message is merged
     * field by field into a fresh builder, sharing its lists.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when a Project is edited as a nested builder inside another message's builder; the
     * parent is told about changes made here.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of Project. A message-typed field is held either as a plain value or
     * list, or by a field builder created the first time a nested builder is requested. Once that
     * field builder exists, the plain field is set to null and every accessor goes through it.
     * This class's bitField0_ numbering differs from the message's, and buildPartial translates
     * it.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements

        ProjectOrBuilder {

      /**
       * Same descriptor as Project.getDescriptor, reachable from the builder type.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return ProjectProtos.internal_static_com_zoho_startwith_Project_descriptor;
      }

      /**
       * Uses the same accessor table as Project, bound for both classes, so reflective reads and
       * writes on a builder reach the builder's own accessors.
       */
      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return ProjectProtos.internal_static_com_zoho_startwith_Project_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Project.class, Builder.class);
      }


      /**
       * Plain builder for top-level use; field builders are created lazily unless the library
       * forces them.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Child builder whose changes are reported to parent; newBuilderForType(BuilderParent)
       * creates these.
       */
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When alwaysUseFieldBuilders is set, creates all five field builders now, so every accessor
       * takes the field-builder path from the start. Otherwise each field builder is created only
       * when a nested builder is requested.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
            .alwaysUseFieldBuilders) {
          getMetaFieldBuilder();
          getUserGroupsFieldBuilder();
          getStateMappingFieldBuilder();
          getDocumentDetailsFieldBuilder();
          getEmbedSettingsFieldBuilder();
        }
      }
      /**
       * Resets every field and bit. Fields already held by a field builder are cleared through it,
       * and the field builder stays in place; plain fields return to shared empty values. The
       * presence bits 0x2 for meta and 0x20 for embedSettings are cleared on either path, while a
       * list bit is cleared only when its plain list is replaced.
       */
      @Override
      public Builder clear() {
        super.clear();
        documentIds_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (metaBuilder_ == null) {
          meta_ = null;
        } else {
          metaBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (userGroupsBuilder_ == null) {
          userGroups_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          userGroupsBuilder_.clear();
        }
        if (stateMappingBuilder_ == null) {
          stateMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          stateMappingBuilder_.clear();
        }
        if (documentDetailsBuilder_ == null) {
          documentDetails_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          documentDetailsBuilder_.clear();
        }
        if (embedSettingsBuilder_ == null) {
          embedSettings_ = null;
        } else {
          embedSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      /**
       * Instance-level descriptor used for reflection on a builder.
       */
      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return ProjectProtos.internal_static_com_zoho_startwith_Project_descriptor;
      }

      /**
       * The shared empty Project, which reflective code uses as this type's prototype.
       */
      @Override
      public Project getDefaultInstanceForType() {
        return Project.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when a DocumentDetails entry or a present
       * embedSettings is incomplete; buildPartial returns the same message without that check.
       */
      @Override
      public Project build() {
        Project result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates a Project from the current state without completeness checks. Builder bit 0x2
       * (meta) becomes message bit 0x1, and 0x20 (embedSettings) becomes 0x2; list bits are not
       * copied. Plain lists are frozen and their bits cleared before being shared with the result,
       * so a later edit to this builder copies the list instead of altering the built message.
       */
      @Override
      public Project buildPartial() {
        Project result = new Project(this);
        // Snapshot of the bits taken before the list steps below clear bits in bitField0_; the
        // presence checks read this snapshot.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          // After freezing, builder and result share one view; clearing 0x1 makes the next builder
          // edit copy it first.
          documentIds_ = documentIds_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.documentIds_ = documentIds_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          // Without a field builder the stored value is handed over as is; with one, build
          // produces the nested message from its current state.
          if (metaBuilder_ == null) {
            result.meta_ = meta_;
          } else {
            result.meta_ = metaBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (userGroupsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            userGroups_ = java.util.Collections.unmodifiableList(userGroups_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.userGroups_ = userGroups_;
        } else {
          // The repeated field builder returns a list of its current elements, building each
          // nested builder that was handed out.
          result.userGroups_ = userGroupsBuilder_.build();
        }
        if (stateMappingBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            stateMapping_ = java.util.Collections.unmodifiableList(stateMapping_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.stateMapping_ = stateMapping_;
        } else {
          result.stateMapping_ = stateMappingBuilder_.build();
        }
        if (documentDetailsBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0)) {
            documentDetails_ = java.util.Collections.unmodifiableList(documentDetails_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.documentDetails_ = documentDetails_;
        } else {
          result.documentDetails_ = documentDetailsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (embedSettingsBuilder_ == null) {
            result.embedSettings_ = embedSettings_;
          } else {
            result.embedSettings_ = embedSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        // The result's presence bits come only from to_bitField0_, so builder list bits never
        // reach the message.
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean after building, so the next change is reported to a parent
        // again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These overrides change only the return type, letting reflective setters chain on Builder;
       * the base class does the work through the field accessor table.
       */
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
          Descriptors.OneofDescriptor oneof) {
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
      /**
       * A Project takes the typed merge below. Any other message goes to the base class merge,
       * which requires the same descriptor and throws IllegalArgumentException otherwise.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Project) {
          return mergeFrom((Project)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Applies protobuf merge rules: list entries of other are appended after this builder's, a
       * present meta or embedSettings is merged recursively, and unknown fields are combined.
       * Merging documentIds [c] into [a, b] gives [a, b, c]. Merging the default instance returns
       * at once without calling onChanged.
       */
      public Builder mergeFrom(Project other) {
        if (other == Project.getDefaultInstance()) return this;
        if (!other.documentIds_.isEmpty()) {
          // An empty builder list adopts other's immutable list without copying, and clearing bit
          // 0x1 makes the first later edit copy it.
          if (documentIds_.isEmpty()) {
            documentIds_ = other.documentIds_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureDocumentIdsIsMutable();
            documentIds_.addAll(other.documentIds_);
          }
          onChanged();
        }
        // Only a present meta is merged, so an absent meta in other never clears this builder's
        // meta.
        if (other.hasMeta()) {
          mergeMeta(other.getMeta());
        }
        if (userGroupsBuilder_ == null) {
          if (!other.userGroups_.isEmpty()) {
            if (userGroups_.isEmpty()) {
              userGroups_ = other.userGroups_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureUserGroupsIsMutable();
              userGroups_.addAll(other.userGroups_);
            }
            onChanged();
          }
        } else {
          // A field builder that holds nothing is discarded and other's list adopted as is, which
          // avoids wrapping each element; the field builder is recreated only when
          // alwaysUseFieldBuilders requires it. A non-empty field builder appends other's messages
          // instead.
          if (!other.userGroups_.isEmpty()) {
            if (userGroupsBuilder_.isEmpty()) {
              userGroupsBuilder_.dispose();
              userGroupsBuilder_ = null;
              userGroups_ = other.userGroups_;
              bitField0_ = (bitField0_ & ~0x00000004);
              userGroupsBuilder_ =
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                      getUserGroupsFieldBuilder() : null;
            } else {
              userGroupsBuilder_.addAllMessages(other.userGroups_);
            }
          }
        }
        if (stateMappingBuilder_ == null) {
          if (!other.stateMapping_.isEmpty()) {
            if (stateMapping_.isEmpty()) {
              stateMapping_ = other.stateMapping_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureStateMappingIsMutable();
              stateMapping_.addAll(other.stateMapping_);
            }
            onChanged();
          }
        } else {
          if (!other.stateMapping_.isEmpty()) {
            if (stateMappingBuilder_.isEmpty()) {
              stateMappingBuilder_.dispose();
              stateMappingBuilder_ = null;
              stateMapping_ = other.stateMapping_;
              bitField0_ = (bitField0_ & ~0x00000008);
              stateMappingBuilder_ =
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                      getStateMappingFieldBuilder() : null;
            } else {
              stateMappingBuilder_.addAllMessages(other.stateMapping_);
            }
          }
        }
        if (documentDetailsBuilder_ == null) {
          if (!other.documentDetails_.isEmpty()) {
            if (documentDetails_.isEmpty()) {
              documentDetails_ = other.documentDetails_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureDocumentDetailsIsMutable();
              documentDetails_.addAll(other.documentDetails_);
            }
            onChanged();
          }
        } else {
          if (!other.documentDetails_.isEmpty()) {
            if (documentDetailsBuilder_.isEmpty()) {
              documentDetailsBuilder_.dispose();
              documentDetailsBuilder_ = null;
              documentDetails_ = other.documentDetails_;
              bitField0_ = (bitField0_ & ~0x00000010);
              documentDetailsBuilder_ =
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                      getDocumentDetailsFieldBuilder() : null;
            } else {
              documentDetailsBuilder_.addAllMessages(other.documentDetails_);
            }
          }
        }
        // As with meta, a merge can add or overwrite embedSettings content but never remove it.
        if (other.hasEmbedSettings()) {
          mergeEmbedSettings(other.getEmbedSettings());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same checks as Project.isInitialized, but not cached, since the builder can still change
       * between calls.
       */
      @Override
      public final boolean isInitialized() {
        for (int i = 0; i < getDocumentDetailsCount(); i++) {
          if (!getDocumentDetails(i).isInitialized()) {
            return false;
          }
        }
        if (hasEmbedSettings()) {
          if (!getEmbedSettings().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a complete Project first and then merges it in, so parsed list entries are
       * appended, and parsed meta and embedSettings are merged with what the builder holds. On a
       * parse error the partly read message is still merged in the finally block. The exception is
       * then rethrown, unwrapped to its I/O cause when it has one.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Project parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Project) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 marks documentIds as a private editable list, 0x2 means meta is present,
       * and 0x4, 0x8 and 0x10 mark the userGroups, stateMapping and documentDetails lists as
       * private and editable. 0x20 means embedSettings is present.
       */
      private int bitField0_;

      /**
       * Starts as the shared immutable empty list; it must not be edited until
       * ensureDocumentIdsIsMutable has made a private copy.
       */
      private LazyStringList documentIds_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write step. The first edit after construction, clear, adoption in mergeFrom or
       * buildPartial copies the current entries into a new list and sets bit 0x1; later edits
       * reuse that copy. Editing without this step would hit an unmodifiable or shared list.
       */
      private void ensureDocumentIdsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          documentIds_ = new LazyStringArrayList(documentIds_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Hands out a read-only view, so callers cannot edit the list behind the copy-on-write
       * bookkeeping.
       */
      public ProtocolStringList
      getDocumentIdsList() {
        return documentIds_.getUnmodifiableView();
      }

      /**
       * Counts entries in the current list, whether it is shared or a private copy.
       */
      public int getDocumentIdsCount() {
        return documentIds_.size();
      }

      public java.lang.String getDocumentIds(int index) {
        return documentIds_.get(index);
      }

      public com.google.protobuf.ByteString
      getDocumentIdsBytes(int index) {
        return documentIds_.getByteString(index);
      }

      /**
       * Null is rejected before the copy is made; an index outside 0 to count minus 1 throws from
       * the list.
       */
      public Builder setDocumentIds(
          int index, java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDocumentIdsIsMutable();
        documentIds_.set(index, value);
        onChanged();
        return this;
      }

      /**
       * Appends one id; null is rejected with NullPointerException, while empty strings are
       * accepted.
       */
      public Builder addDocumentIds(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDocumentIdsIsMutable();
        documentIds_.add(value);
        onChanged();
        return this;
      }

      /**
       * Appends the values in iteration order through the base class helper. The helper adds
       * straight into the list, so the private copy must exist first.
       */
      public Builder addAllDocumentIds(
          Iterable<java.lang.String> values) {
        ensureDocumentIdsIsMutable();
        addAll(
            values, documentIds_);
        onChanged();
        return this;
      }

      /**
       * Replaces the list instead of emptying it, so a message already built from this builder
       * keeps its ids.
       */
      public Builder clearDocumentIds() {
        documentIds_ =
            LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }

      /**
       * Stores the bytes as given after checkByteStringIsUtf8, which throws
       * IllegalArgumentException for bytes that are not valid UTF-8; the String form is produced
       * only when the entry is read.
       */
      public Builder addDocumentIdsBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        ensureDocumentIdsIsMutable();
        documentIds_.add(value);
        onChanged();
        return this;
      }

      /**
       * At most one of meta_ and metaBuilder_ holds the value: meta_ until getMetaFieldBuilder
       * runs, metaBuilder_ from then on. meta_ may be null even with bit 0x2 set, once the field
       * builder has taken over.
       */
      private BaseMeta meta_;
      private SingleFieldBuilderV3<
          BaseMeta, BaseMeta.Builder, BaseMetaOrBuilder> metaBuilder_;

      /**
       * Builder presence for meta lives in bit 0x2, not the message's 0x1.
       */
      public boolean hasMeta() {
        return ((bitField0_ & 0x00000002) != 0);
      }

      /**
       * Falls back to BaseMeta's default instance when nothing is set; with a field builder,
       * returns the message it currently builds.
       */
      public BaseMeta getMeta() {
        if (metaBuilder_ == null) {
          return meta_ == null ? BaseMeta.getDefaultInstance() : meta_;
        } else {
          return metaBuilder_.getMessage();
        }
      }

      /**
       * Replaces any earlier meta entirely, unlike mergeMeta, and sets the presence bit on both
       * paths. Without a field builder, a null value throws NullPointerException here.
       */
      public Builder setMeta(BaseMeta value) {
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
       * Builds the passed builder immediately, so later changes to that builder do not reach this
       * one.
       */
      public Builder setMeta(
          BaseMeta.Builder builderForValue) {
        if (metaBuilder_ == null) {
          meta_ = builderForValue.build();
          onChanged();
        } else {
          metaBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Merges field by field only when a meta other than the default is already present;
       * otherwise the value is simply stored. If meta holds fields a and b and value sets b and c,
       * the result has a, value's b, and c.
       */
      public Builder mergeMeta(BaseMeta value) {
        if (metaBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
              meta_ != null &&
              meta_ != BaseMeta.getDefaultInstance()) {
            meta_ =
                BaseMeta.newBuilder(meta_).mergeFrom(value).buildPartial();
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
       * Drops meta and clears bit 0x2, so buildPartial leaves the result's meta null and hasMeta
       * false.
       */
      public Builder clearMeta() {
        if (metaBuilder_ == null) {
          meta_ = null;
          onChanged();
        } else {
          metaBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Marks meta present before returning a nested builder. Merely requesting it therefore makes
       * hasMeta true and puts meta into the built message, even if nothing is set on it.
       */
      public BaseMeta.Builder getMetaBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getMetaFieldBuilder().getBuilder();
      }

      /**
       * Returns the field builder's current view when one exists, otherwise the stored value or
       * BaseMeta's default.
       */
      public BaseMetaOrBuilder getMetaOrBuilder() {
        if (metaBuilder_ != null) {
          return metaBuilder_.getMessageOrBuilder();
        } else {
          return meta_ == null ?
              BaseMeta.getDefaultInstance() : meta_;
        }
      }

      /**
       * Creates the single-field builder on first use, seeded with the current meta or the default
       * and tied to this builder as parent. Afterwards meta_ stays null and all meta access goes
       * through metaBuilder_.
       */
      private SingleFieldBuilderV3<
          BaseMeta, BaseMeta.Builder, BaseMetaOrBuilder>
      getMetaFieldBuilder() {
        if (metaBuilder_ == null) {
          metaBuilder_ = new SingleFieldBuilderV3<
              BaseMeta, BaseMeta.Builder, BaseMetaOrBuilder>(
              getMeta(),
              getParentForChildren(),
              isClean());
          meta_ = null;
        }
        return metaBuilder_;
      }

      /**
       * Plain form of field 3, used only while userGroupsBuilder_ is null; bit 0x4 says whether it
       * is a private ArrayList this builder may edit.
       */
      private List<UserGroup> userGroups_ =
          java.util.Collections.emptyList();
      /**
       * On the first edit, copies the current entries into a new ArrayList and sets 0x4; for three
       * shared entries, the copy holds the same three objects.
       */
      private void ensureUserGroupsIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          userGroups_ = new java.util.ArrayList<UserGroup>(userGroups_);
          bitField0_ |= 0x00000004;
        }
      }

      /**
       * Created by getUserGroupsFieldBuilder when a nested UserGroup builder is requested; from
       * then on userGroups_ is null and all list access goes through it.
       */
      private RepeatedFieldBuilderV3<
          UserGroup, UserGroup.Builder, UserGroupOrBuilder> userGroupsBuilder_;

      /**
       * Wraps the current list unmodifiably, so the result follows later in-place edits but not a
       * later swap to a new list by ensureUserGroupsIsMutable.
       */
      public List<UserGroup> getUserGroupsList() {
        if (userGroupsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(userGroups_);
        } else {
          return userGroupsBuilder_.getMessageList();
        }
      }

      public int getUserGroupsCount() {
        if (userGroupsBuilder_ == null) {
          return userGroups_.size();
        } else {
          return userGroupsBuilder_.getCount();
        }
      }

      /**
       * Both forms use list indexing; an index outside 0 to count minus 1 throws.
       */
      public UserGroup getUserGroups(int index) {
        if (userGroupsBuilder_ == null) {
          return userGroups_.get(index);
        } else {
          return userGroupsBuilder_.getMessage(index);
        }
      }

      /**
       * Replaces the entry at index. On the plain path null is rejected before any copy is made;
       * on both paths the index must already exist.
       */
      public Builder setUserGroups(
          int index, UserGroup value) {
        if (userGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserGroupsIsMutable();
          userGroups_.set(index, value);
          onChanged();
        } else {
          userGroupsBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * Builds builderForValue at call time, so later changes to that builder are not seen here.
       */
      public Builder setUserGroups(
          int index, UserGroup.Builder builderForValue) {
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
       * Appends at the end; null throws NullPointerException on the plain path.
       */
      public Builder addUserGroups(UserGroup value) {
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
       * Inserts at index, moving later entries up by one; an index equal to the count appends.
       */
      public Builder addUserGroups(
          int index, UserGroup value) {
        if (userGroupsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUserGroupsIsMutable();
          userGroups_.add(index, value);
          onChanged();
        } else {
          userGroupsBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addUserGroups(
          UserGroup.Builder builderForValue) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          userGroups_.add(builderForValue.build());
          onChanged();
        } else {
          userGroupsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addUserGroups(
          int index, UserGroup.Builder builderForValue) {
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
       * Appends in iteration order. The private copy is made first because the base class helper
       * adds directly into the list.
       */
      public Builder addAllUserGroups(
          Iterable<? extends UserGroup> values) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          addAll(
              values, userGroups_);
          onChanged();
        } else {
          userGroupsBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Replaces the list with the shared empty one and clears 0x4, leaving any already built
       * message unaffected; with a field builder, that builder is emptied instead.
       */
      public Builder clearUserGroups() {
        if (userGroupsBuilder_ == null) {
          userGroups_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          userGroupsBuilder_.clear();
        }
        return this;
      }

      /**
       * Removing index 1 from [g0, g1, g2] leaves [g0, g2]; later entries shift down by one.
       */
      public Builder removeUserGroups(int index) {
        if (userGroupsBuilder_ == null) {
          ensureUserGroupsIsMutable();
          userGroups_.remove(index);
          onChanged();
        } else {
          userGroupsBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Switches the field to the field-builder form for good and returns a builder for that
       * entry, whose edits appear in the next build.
       */
      public UserGroup.Builder getUserGroupsBuilder(
          int index) {
        return getUserGroupsFieldBuilder().getBuilder(index);
      }

      /**
       * Without a field builder the stored message is returned; with one, the entry's builder if
       * one was handed out, otherwise its message.
       */
      public UserGroupOrBuilder getUserGroupsOrBuilder(
          int index) {
        if (userGroupsBuilder_ == null) {
          return userGroups_.get(index);  } else {
          return userGroupsBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * With a field builder, entries handed out as builders appear as those builders; otherwise
       * this is an unmodifiable wrapper over the plain list.
       */
      public List<? extends UserGroupOrBuilder>
      getUserGroupsOrBuilderList() {
        if (userGroupsBuilder_ != null) {
          return userGroupsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(userGroups_);
        }
      }

      /**
       * Appends a default UserGroup and returns its builder; the entry exists even if nothing is
       * set on it.
       */
      public UserGroup.Builder addUserGroupsBuilder() {
        return getUserGroupsFieldBuilder().addBuilder(
            UserGroup.getDefaultInstance());
      }

      public UserGroup.Builder addUserGroupsBuilder(
          int index) {
        return getUserGroupsFieldBuilder().addBuilder(
            index, UserGroup.getDefaultInstance());
      }

      /**
       * Forces the field-builder form and returns a builder for every entry, creating them as
       * needed.
       */
      public List<UserGroup.Builder>
      getUserGroupsBuilderList() {
        return getUserGroupsFieldBuilder().getBuilderList();
      }
      /**
       * Hands the current list to a repeated field builder together with the 0x4 bit, which tells
       * it whether the list is already a private copy it may edit in place. userGroups_ is then
       * set to null.
       */
      private RepeatedFieldBuilderV3<
          UserGroup, UserGroup.Builder, UserGroupOrBuilder>
      getUserGroupsFieldBuilder() {
        if (userGroupsBuilder_ == null) {
          userGroupsBuilder_ = new RepeatedFieldBuilderV3<
              UserGroup, UserGroup.Builder, UserGroupOrBuilder>(
              userGroups_,
              ((bitField0_ & 0x00000004) != 0),
              getParentForChildren(),
              isClean());
          userGroups_ = null;
        }
        return userGroupsBuilder_;
      }

      /**
       * Plain form of field 4, valid only while stateMappingBuilder_ is null; bit 0x8 marks it as
       * this builder's own editable copy.
       */
      private List<ProjectStateMapping> stateMapping_ =
          java.util.Collections.emptyList();
      /**
       * Copy-on-write for stateMapping, with the same rule as userGroups but using bit 0x8.
       */
      private void ensureStateMappingIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          stateMapping_ = new java.util.ArrayList<ProjectStateMapping>(stateMapping_);
          bitField0_ |= 0x00000008;
        }
      }

      private RepeatedFieldBuilderV3<
          ProjectStateMapping, ProjectStateMapping.Builder, ProjectStateMappingOrBuilder> stateMappingBuilder_;

      /**
       * Unmodifiable wrapper over the current list, or the field builder's message list once that
       * exists.
       */
      public List<ProjectStateMapping> getStateMappingList() {
        if (stateMappingBuilder_ == null) {
          return java.util.Collections.unmodifiableList(stateMapping_);
        } else {
          return stateMappingBuilder_.getMessageList();
        }
      }

      /**
       * Counts from whichever form is active; both forms report the same number for the same
       * content.
       */
      public int getStateMappingCount() {
        if (stateMappingBuilder_ == null) {
          return stateMapping_.size();
        } else {
          return stateMappingBuilder_.getCount();
        }
      }

      /**
       * Returns a built ProjectStateMapping; with a field builder, a handed-out entry builder is
       * turned into a message from its current state.
       */
      public ProjectStateMapping getStateMapping(int index) {
        if (stateMappingBuilder_ == null) {
          return stateMapping_.get(index);
        } else {
          return stateMappingBuilder_.getMessage(index);
        }
      }

      /**
       * Replaces entry index. Null is rejected on the plain path, and an index outside 0 to count
       * minus 1 throws.
       */
      public Builder setStateMapping(
          int index, ProjectStateMapping value) {
        if (stateMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStateMappingIsMutable();
          stateMapping_.set(index, value);
          onChanged();
        } else {
          stateMappingBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setStateMapping(
          int index, ProjectStateMapping.Builder builderForValue) {
        if (stateMappingBuilder_ == null) {
          ensureStateMappingIsMutable();
          stateMapping_.set(index, builderForValue.build());
          onChanged();
        } else {
          stateMappingBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends one mapping; a duplicate zuid is not detected here.
       */
      public Builder addStateMapping(ProjectStateMapping value) {
        if (stateMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStateMappingIsMutable();
          stateMapping_.add(value);
          onChanged();
        } else {
          stateMappingBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * Inserting at 0 into [m1, m2] gives [value, m1, m2].
       */
      public Builder addStateMapping(
          int index, ProjectStateMapping value) {
        if (stateMappingBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStateMappingIsMutable();
          stateMapping_.add(index, value);
          onChanged();
        } else {
          stateMappingBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * Builds builderForValue now, so its later edits do not reach this list.
       */
      public Builder addStateMapping(
          ProjectStateMapping.Builder builderForValue) {
        if (stateMappingBuilder_ == null) {
          ensureStateMappingIsMutable();
          stateMapping_.add(builderForValue.build());
          onChanged();
        } else {
          stateMappingBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addStateMapping(
          int index, ProjectStateMapping.Builder builderForValue) {
        if (stateMappingBuilder_ == null) {
          ensureStateMappingIsMutable();
          stateMapping_.add(index, builderForValue.build());
          onChanged();
        } else {
          stateMappingBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends in iteration order after making the private copy, which the base helper needs
       * because it adds directly.
       */
      public Builder addAllStateMapping(
          Iterable<? extends ProjectStateMapping> values) {
        if (stateMappingBuilder_ == null) {
          ensureStateMappingIsMutable();
          addAll(
              values, stateMapping_);
          onChanged();
        } else {
          stateMappingBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Swaps in the shared empty list and clears 0x8, so built messages keep their entries; with
       * a field builder, that builder is emptied.
       */
      public Builder clearStateMapping() {
        if (stateMappingBuilder_ == null) {
          stateMapping_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          stateMappingBuilder_.clear();
        }
        return this;
      }

      /**
       * Removes one entry and shifts later ones down; index must be below the count.
       */
      public Builder removeStateMapping(int index) {
        if (stateMappingBuilder_ == null) {
          ensureStateMappingIsMutable();
          stateMapping_.remove(index);
          onChanged();
        } else {
          stateMappingBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Moves the field to the field-builder form permanently and returns an editable builder for
       * entry index.
       */
      public ProjectStateMapping.Builder getStateMappingBuilder(
          int index) {
        return getStateMappingFieldBuilder().getBuilder(index);
      }

      /**
       * The entry's builder if one was handed out, otherwise its message; without a field builder,
       * the stored message.
       */
      public ProjectStateMappingOrBuilder getStateMappingOrBuilder(
          int index) {
        if (stateMappingBuilder_ == null) {
          return stateMapping_.get(index);  } else {
          return stateMappingBuilder_.getMessageOrBuilder(index);
        }
      }

      public List<? extends ProjectStateMappingOrBuilder>
      getStateMappingOrBuilderList() {
        if (stateMappingBuilder_ != null) {
          return stateMappingBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(stateMapping_);
        }
      }

      /**
       * Appends an empty mapping and returns its builder. Since zuid and state start unset, the
       * entry is written as an empty nested message unless something is set on it.
       */
      public ProjectStateMapping.Builder addStateMappingBuilder() {
        return getStateMappingFieldBuilder().addBuilder(
            ProjectStateMapping.getDefaultInstance());
      }

      public ProjectStateMapping.Builder addStateMappingBuilder(
          int index) {
        return getStateMappingFieldBuilder().addBuilder(
            index, ProjectStateMapping.getDefaultInstance());
      }

      /**
       * Returns builders for all entries, creating them; every entry is then in builder form.
       */
      public List<ProjectStateMapping.Builder>
      getStateMappingBuilderList() {
        return getStateMappingFieldBuilder().getBuilderList();
      }
      /**
       * Same conversion as for userGroups: the list and its 0x8 bit go to the repeated field
       * builder, and stateMapping_ becomes null.
       */
      private RepeatedFieldBuilderV3<
          ProjectStateMapping, ProjectStateMapping.Builder, ProjectStateMappingOrBuilder>
      getStateMappingFieldBuilder() {
        if (stateMappingBuilder_ == null) {
          stateMappingBuilder_ = new RepeatedFieldBuilderV3<
              ProjectStateMapping, ProjectStateMapping.Builder, ProjectStateMappingOrBuilder>(
              stateMapping_,
              ((bitField0_ & 0x00000008) != 0),
              getParentForChildren(),
              isClean());
          stateMapping_ = null;
        }
        return stateMappingBuilder_;
      }

      /**
       * Plain form of field 5; bit 0x10 marks a private editable copy. These entries decide
       * isInitialized and build.
       */
      private List<DocumentDetails> documentDetails_ =
          java.util.Collections.emptyList();
      /**
       * Copy-on-write for documentDetails, using bit 0x10.
       */
      private void ensureDocumentDetailsIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
          documentDetails_ = new java.util.ArrayList<DocumentDetails>(documentDetails_);
          bitField0_ |= 0x00000010;
        }
      }

      private RepeatedFieldBuilderV3<
          DocumentDetails, DocumentDetails.Builder, DocumentDetailsOrBuilder> documentDetailsBuilder_;

      /**
       * Read-only list of the current entries, taken from the plain list or the field builder.
       */
      public List<DocumentDetails> getDocumentDetailsList() {
        if (documentDetailsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(documentDetails_);
        } else {
          return documentDetailsBuilder_.getMessageList();
        }
      }

      /**
       * Also drives the loop in Builder.isInitialized, which calls getDocumentDetails for each
       * index.
       */
      public int getDocumentDetailsCount() {
        if (documentDetailsBuilder_ == null) {
          return documentDetails_.size();
        } else {
          return documentDetailsBuilder_.getCount();
        }
      }

      /**
       * Called by isInitialized for each index, so with a field builder the check sees the current
       * state of handed-out entry builders.
       */
      public DocumentDetails getDocumentDetails(int index) {
        if (documentDetailsBuilder_ == null) {
          return documentDetails_.get(index);
        } else {
          return documentDetailsBuilder_.getMessage(index);
        }
      }

      /**
       * Replaces entry index; a replacement that is incomplete makes build fail later, not this
       * call.
       */
      public Builder setDocumentDetails(
          int index, DocumentDetails value) {
        if (documentDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentDetailsIsMutable();
          documentDetails_.set(index, value);
          onChanged();
        } else {
          documentDetailsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setDocumentDetails(
          int index, DocumentDetails.Builder builderForValue) {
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
       * Appends an entry; incomplete entries are accepted here and rejected only by build.
       */
      public Builder addDocumentDetails(DocumentDetails value) {
        if (documentDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentDetailsIsMutable();
          documentDetails_.add(value);
          onChanged();
        } else {
          documentDetailsBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * Inserts at index, shifting later entries up; an index equal to the count appends.
       */
      public Builder addDocumentDetails(
          int index, DocumentDetails value) {
        if (documentDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocumentDetailsIsMutable();
          documentDetails_.add(index, value);
          onChanged();
        } else {
          documentDetailsBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * Builds builderForValue now with its own build, which throws if that DocumentDetails is
       * incomplete.
       */
      public Builder addDocumentDetails(
          DocumentDetails.Builder builderForValue) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          documentDetails_.add(builderForValue.build());
          onChanged();
        } else {
          documentDetailsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addDocumentDetails(
          int index, DocumentDetails.Builder builderForValue) {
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
       * Appends in iteration order after making the private copy the base helper needs.
       */
      public Builder addAllDocumentDetails(
          Iterable<? extends DocumentDetails> values) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          addAll(
              values, documentDetails_);
          onChanged();
        } else {
          documentDetailsBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Swaps in the shared empty list and clears 0x10; an empty list always passes the
       * isInitialized loop.
       */
      public Builder clearDocumentDetails() {
        if (documentDetailsBuilder_ == null) {
          documentDetails_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          documentDetailsBuilder_.clear();
        }
        return this;
      }

      /**
       * Removes entry index; removing the only incomplete entry lets build succeed again.
       */
      public Builder removeDocumentDetails(int index) {
        if (documentDetailsBuilder_ == null) {
          ensureDocumentDetailsIsMutable();
          documentDetails_.remove(index);
          onChanged();
        } else {
          documentDetailsBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Converts to field-builder form and returns entry index's builder; build checks edits made
       * there like any other entry.
       */
      public DocumentDetails.Builder getDocumentDetailsBuilder(
          int index) {
        return getDocumentDetailsFieldBuilder().getBuilder(index);
      }

      public DocumentDetailsOrBuilder getDocumentDetailsOrBuilder(
          int index) {
        if (documentDetailsBuilder_ == null) {
          return documentDetails_.get(index);  } else {
          return documentDetailsBuilder_.getMessageOrBuilder(index);
        }
      }

      public List<? extends DocumentDetailsOrBuilder>
      getDocumentDetailsOrBuilderList() {
        if (documentDetailsBuilder_ != null) {
          return documentDetailsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(documentDetails_);
        }
      }

      /**
       * Appends a default DocumentDetails and returns its builder. If that default is incomplete,
       * build fails until the needed fields are set.
       */
      public DocumentDetails.Builder addDocumentDetailsBuilder() {
        return getDocumentDetailsFieldBuilder().addBuilder(
            DocumentDetails.getDefaultInstance());
      }

      public DocumentDetails.Builder addDocumentDetailsBuilder(
          int index) {
        return getDocumentDetailsFieldBuilder().addBuilder(
            index, DocumentDetails.getDefaultInstance());
      }

      public List<DocumentDetails.Builder>
      getDocumentDetailsBuilderList() {
        return getDocumentDetailsFieldBuilder().getBuilderList();
      }
      /**
       * Hands the list and its 0x10 bit to a repeated field builder and sets documentDetails_ to
       * null.
       */
      private RepeatedFieldBuilderV3<
          DocumentDetails, DocumentDetails.Builder, DocumentDetailsOrBuilder>
      getDocumentDetailsFieldBuilder() {
        if (documentDetailsBuilder_ == null) {
          documentDetailsBuilder_ = new RepeatedFieldBuilderV3<
              DocumentDetails, DocumentDetails.Builder, DocumentDetailsOrBuilder>(
              documentDetails_,
              ((bitField0_ & 0x00000010) != 0),
              getParentForChildren(),
              isClean());
          documentDetails_ = null;
        }
        return documentDetailsBuilder_;
      }

      /**
       * Same single-value pattern as meta: at most one of embedSettings_ and embedSettingsBuilder_
       * holds the value, with presence in bit 0x20.
       */
      private EmbedSettings embedSettings_;
      private SingleFieldBuilderV3<
          EmbedSettings, EmbedSettings.Builder, EmbedSettingsOrBuilder> embedSettingsBuilder_;

      /**
       * Reads bit 0x20, which buildPartial turns into message bit 0x2.
       */
      public boolean hasEmbedSettings() {
        return ((bitField0_ & 0x00000020) != 0);
      }

      /**
       * Default instance when unset; with a field builder, the message it currently builds.
       */
      public EmbedSettings getEmbedSettings() {
        if (embedSettingsBuilder_ == null) {
          return embedSettings_ == null ? EmbedSettings.getDefaultInstance() : embedSettings_;
        } else {
          return embedSettingsBuilder_.getMessage();
        }
      }

      /**
       * Replaces any earlier settings entirely and sets 0x20; a null value throws on the plain
       * path.
       */
      public Builder setEmbedSettings(EmbedSettings value) {
        if (embedSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          embedSettings_ = value;
          onChanged();
        } else {
          embedSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * Builds builderForValue immediately; that build throws if the settings are incomplete.
       */
      public Builder setEmbedSettings(
          EmbedSettings.Builder builderForValue) {
        if (embedSettingsBuilder_ == null) {
          embedSettings_ = builderForValue.build();
          onChanged();
        } else {
          embedSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * Merges into existing non-default settings, otherwise stores the value as is. For example,
       * merging settings that set only field x into settings holding x and y replaces x and keeps
       * y.
       */
      public Builder mergeEmbedSettings(EmbedSettings value) {
        if (embedSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0) &&
              embedSettings_ != null &&
              embedSettings_ != EmbedSettings.getDefaultInstance()) {
            embedSettings_ =
                EmbedSettings.newBuilder(embedSettings_).mergeFrom(value).buildPartial();
          } else {
            embedSettings_ = value;
          }
          onChanged();
        } else {
          embedSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      /**
       * Clears bit 0x20, so the built message has no embedSettings and isInitialized skips the
       * check for it.
       */
      public Builder clearEmbedSettings() {
        if (embedSettingsBuilder_ == null) {
          embedSettings_ = null;
          onChanged();
        } else {
          embedSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      /**
       * Sets bit 0x20 before returning a nested builder, so requesting it alone makes
       * embedSettings present. If EmbedSettings' default is incomplete, build then fails until
       * fields are set.
       */
      public EmbedSettings.Builder getEmbedSettingsBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getEmbedSettingsFieldBuilder().getBuilder();
      }

      /**
       * Returns the live field-builder view when one exists, otherwise the stored value or the
       * default.
       */
      public EmbedSettingsOrBuilder getEmbedSettingsOrBuilder() {
        if (embedSettingsBuilder_ != null) {
          return embedSettingsBuilder_.getMessageOrBuilder();
        } else {
          return embedSettings_ == null ?
              EmbedSettings.getDefaultInstance() : embedSettings_;
        }
      }

      /**
       * Creates the single-field builder seeded with the current settings, then nulls
       * embedSettings_ so only the field builder holds the value.
       */
      private SingleFieldBuilderV3<
          EmbedSettings, EmbedSettings.Builder, EmbedSettingsOrBuilder>
      getEmbedSettingsFieldBuilder() {
        if (embedSettingsBuilder_ == null) {
          embedSettingsBuilder_ = new SingleFieldBuilderV3<
              EmbedSettings, EmbedSettings.Builder, EmbedSettingsOrBuilder>(
              getEmbedSettings(),
              getParentForChildren(),
              isClean());
          embedSettings_ = null;
        }
        return embedSettingsBuilder_;
      }

      /**
       * Both unknown-field overrides only narrow the return type to Builder; the base class stores
       * or merges the set.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


    }

    /**
     * Shared empty Project returned by getDefaultInstance. newBuilder, toBuilder and mergeFrom
     * compare against it by identity, so an equal but separate empty Project still goes through a
     * full merge.
     */
    private static final Project DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Project();
    }

    public static Project getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the parsing constructor without a completeness check; AbstractParser's
     * parseFrom methods add the isInitialized check on top.
     */
    private static final Parser<Project>
        PARSER = new AbstractParser<Project>() {
      @Override
      public Project parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Project(input, extensionRegistry);
      }
    };

    /**
     * Same instance as getParserForType; the parser keeps no state, so one instance serves all
     * callers.
     */
    public static Parser<Project> parser() {
      return PARSER;
    }

    @Override
    public Parser<Project> getParserForType() {
      return PARSER;
    }

    @Override
    public Project getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Read side of one mapping entry: a zuid string and a ProjectState, each with its own
     * presence, so an unset zuid differs from one set to an empty string.
     */
    public interface ProjectStateMappingOrBuilder extends
        MessageOrBuilder {


      boolean hasZuid();


      java.lang.String getZuid();


      com.google.protobuf.ByteString
      getZuidBytes();


      boolean hasState();


      ProjectState getState();


      ProjectStateOrBuilder getStateOrBuilder();
    }

    /**
     * Immutable message that pairs a zuid with a ProjectState; Project holds a list of these in
     * field 4.
     */
    public static final class ProjectStateMapping extends
        GeneratedMessageV3 implements

        ProjectStateMappingOrBuilder {

      private static final long serialVersionUID = 0L;
      private ProjectStateMapping(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * zuid_ starts as the default string, and state_ stays null until set; getState substitutes
       * ProjectState's default.
       */
      private ProjectStateMapping() {
        zuid_ = "";
      }

      @Override
      @SuppressWarnings({"unused"})
      public Object newInstance(
          UnusedPrivateParameter unused) {
        return new ProjectStateMapping();
      }

      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated zuid overwrites
       * the earlier value, while a repeated state is merged into the earlier one, following the
       * usual rules for singular string and message fields; so a state arriving in two pieces ends
       * up combined. Other tags go to unknown fields, and tag 0 or an end-group tag ends the loop.
       */
      private ProjectStateMapping(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();
                // Presence is set even when the string read is empty, so writeTo will emit it
                // again.
                bitField0_ |= 0x00000001;
                zuid_ = s;
                break;
              }
              case 18: {
                ProjectState.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) != 0)) {
                  subBuilder = state_.toBuilder();
                }
                state_ = input.readMessage(ProjectState.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(state_);
                  state_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              default: {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly read mapping travels with the exception, so a builder can keep a zuid that
          // was read before state failed to parse.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Runs on success and on failure, so an unfinished message still has a built
          // unknown-field set.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }


      /**
       * Descriptor of the mapping type, which the outer static block sets from nested type 1 of
       * Project.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectStateMapping_descriptor;
      }

      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectStateMapping_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProjectStateMapping.class, Builder.class);
      }

      /**
       * Message presence bits: 0x1 for zuid, 0x2 for state.
       */
      private int bitField0_;
      public static final int ZUID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString; getZuid and getZuidBytes swap in the other form and
       * cache it. volatile makes a swapped-in reference visible whole to other threads, and both
       * forms are valid, so a race at most converts twice.
       */
      private volatile Object zuid_;


      public boolean hasZuid() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      /**
       * Decodes the UTF-8 bytes once and caches the String, so later calls return it without
       * further work.
       */
      public java.lang.String getZuid() {
        Object ref = zuid_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          zuid_ = s;
          return s;
        }
      }

      /**
       * Encodes and caches the bytes in place of the String, so alternating getZuid and
       * getZuidBytes calls convert back and forth each time.
       */
      public com.google.protobuf.ByteString
      getZuidBytes() {
        Object ref = zuid_;
        if (ref instanceof java.lang.String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          zuid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int STATE_FIELD_NUMBER = 2;
      /**
       * Null when absent; the getters substitute ProjectState's default.
       */
      private ProjectState state_;


      public boolean hasState() {
        return ((bitField0_ & 0x00000002) != 0);
      }

      /**
       * Never null; check hasState to know whether a state was sent.
       */
      public ProjectState getState() {
        return state_ == null ? ProjectState.getDefaultInstance() : state_;
      }

      public ProjectStateOrBuilder getStateOrBuilder() {
        return state_ == null ? ProjectState.getDefaultInstance() : state_;
      }

      /**
       * -1 means not computed and 1 means complete; 0 never occurs, because isInitialized has
       * nothing to check.
       */
      private byte memoizedIsInitialized = -1;

      /**
       * Nothing here is checked, so the first call caches 1 and every call returns true.
       */
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * zuid is written whenever its bit is set, even if the string is empty, so an explicitly set
       * zuid survives a round trip; state and then the unknown fields follow.
       */
      @Override
      public void writeTo(CodedOutputStream output)
          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          GeneratedMessageV3.writeString(output, 1, zuid_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          output.writeMessage(2, getState());
        }
        unknownFields.writeTo(output);
      }

      /**
       * Must match writeTo. For zuid "abc", computeStringSize(1, ...) is 1 tag byte + 1 length
       * byte + 3 data bytes = 5.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += GeneratedMessageV3.computeStringSize(1, zuid_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          size += CodedOutputStream
              .computeMessageSize(2, getState());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Equal when both sides agree on the presence and value of zuid and state and have equal
       * unknown fields; an unset zuid differs from one set to an empty string.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
          return true;
        }
        if (!(obj instanceof ProjectStateMapping)) {
          return super.equals(obj);
        }
        ProjectStateMapping other = (ProjectStateMapping) obj;

        if (hasZuid() != other.hasZuid()) return false;
        if (hasZuid()) {
          if (!getZuid()
              .equals(other.getZuid())) return false;
        }
        if (hasState() != other.hasState()) return false;
        if (hasState()) {
          if (!getState()
              .equals(other.getState())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Same mixing scheme as Project.hashCode with field numbers 1 and 2; absent fields are
       * skipped to match equals.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasZuid()) {
          hash = (37 * hash) + ZUID_FIELD_NUMBER;
          hash = (53 * hash) + getZuid().hashCode();
        }
        if (hasState()) {
          hash = (37 * hash) + STATE_FIELD_NUMBER;
          hash = (53 * hash) + getState().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }


      /**
       * Parses a single mapping; malformed data throws InvalidProtocolBufferException, and the
       * completeness check can never fail because isInitialized is always true.
       */
      public static ProjectStateMapping parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ProjectStateMapping parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ProjectStateMapping parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ProjectStateMapping parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * A byte array holding two serialized mappings back to back parses as their merge: the later
       * zuid wins and the states combine.
       */
      public static ProjectStateMapping parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ProjectStateMapping parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ProjectStateMapping parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static ProjectStateMapping parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Length-prefixed variant for reading several mappings from one stream; returns null at end
       * of stream.
       */
      public static ProjectStateMapping parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }

      public static ProjectStateMapping parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static ProjectStateMapping parseFrom(
          CodedInputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static ProjectStateMapping parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Same as the static newBuilder.
       */
      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Empty builder with the prototype merged in; an unset zuid in the prototype leaves the
       * builder's zuid unset.
       */
      public static Builder newBuilder(ProjectStateMapping prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      /**
       * The default instance skips the merge; any other mapping is copied by mergeFrom.
       */
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Builder wired to a parent that is told about changes, for editing a mapping inside
       * Project.Builder.
       */
      @Override
      public Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }

      /**
       * Builder bits 0x1 (zuid present) and 0x2 (state present) match the message's bits, so
       * buildPartial copies them one for one.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements

          ProjectStateMappingOrBuilder {

        public static final Descriptors.Descriptor
        getDescriptor() {
          return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectStateMapping_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
          return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectStateMapping_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  ProjectStateMapping.class, Builder.class);
        }


        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Forces the state field builder only when alwaysUseFieldBuilders is set.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
            getStateFieldBuilder();
          }
        }
        /**
         * Resets zuid to the default string and drops state, clearing both presence bits; a state
         * field builder, if created, is emptied in place.
         */
        @Override
        public Builder clear() {
          super.clear();
          zuid_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          if (stateBuilder_ == null) {
            state_ = null;
          } else {
            stateBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
          return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectStateMapping_descriptor;
        }

        @Override
        public ProjectStateMapping getDefaultInstanceForType() {
          return ProjectStateMapping.getDefaultInstance();
        }

        /**
         * Never throws for completeness, since isInitialized is always true; in effect it behaves
         * as buildPartial.
         */
        @Override
        public ProjectStateMapping build() {
          ProjectStateMapping result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies zuid_ in whichever form it holds, whether set or not. Only the copied presence
         * bit decides whether it is written or counted by equals.
         */
        @Override
        public ProjectStateMapping buildPartial() {
          ProjectStateMapping result = new ProjectStateMapping(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            to_bitField0_ |= 0x00000001;
          }
          result.zuid_ = zuid_;
          if (((from_bitField0_ & 0x00000002) != 0)) {
            if (stateBuilder_ == null) {
              result.state_ = state_;
            } else {
              result.state_ = stateBuilder_.build();
            }
            to_bitField0_ |= 0x00000002;
          }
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
            Descriptors.OneofDescriptor oneof) {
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
        /**
         * Typed merge for mappings; other message types must share the descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof ProjectStateMapping) {
            return mergeFrom((ProjectStateMapping)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * A set zuid in other replaces this one, taking its stored form without conversion, and a
         * set state is merged through mergeState. Absent fields in other leave this builder
         * untouched.
         */
        public Builder mergeFrom(ProjectStateMapping other) {
          if (other == ProjectStateMapping.getDefaultInstance()) return this;
          if (other.hasZuid()) {
            bitField0_ |= 0x00000001;
            zuid_ = other.zuid_;
            onChanged();
          }
          if (other.hasState()) {
            mergeState(other.getState());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        /**
         * No field can be incomplete, so this is always true.
         */
        @Override
        public final boolean isInitialized() {
          return true;
        }

        /**
         * Parses a whole mapping and then merges it. If parsing fails part way, whatever was read
         * is still merged before the exception is rethrown.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          ProjectStateMapping parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ProjectStateMapping) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Builder bits: 0x1 means zuid is set, 0x2 means state is set.
         */
        private int bitField0_;

        /**
         * String or ByteString form of zuid, converted on read like the message field.
         */
        private Object zuid_ = "";

        public boolean hasZuid() {
          return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * Decodes a ByteString left by setZuidBytes or a merge, and caches the String.
         */
        public java.lang.String getZuid() {
          Object ref = zuid_;
          if (!(ref instanceof java.lang.String)) {
            ByteString bs = (ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            zuid_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }

        /**
         * Encodes a String to UTF-8 and keeps the bytes in its place.
         */
        public com.google.protobuf.ByteString
        getZuidBytes() {
          Object ref = zuid_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            zuid_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }

        /**
         * Null throws NullPointerException; any other string, including an empty one, sets bit
         * 0x1.
         */
        public Builder setZuid(
            java.lang.String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          zuid_ = value;
          onChanged();
          return this;
        }

        /**
         * Clears bit 0x1 and restores the default instance's value, so the zuid is omitted when
         * written.
         */
        public Builder clearZuid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          zuid_ = getDefaultInstance().getZuid();
          onChanged();
          return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing them
         * and setting bit 0x1.
         */
        public Builder setZuidBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          checkByteStringIsUtf8(value);
          bitField0_ |= 0x00000001;
          zuid_ = value;
          onChanged();
          return this;
        }

        /**
         * Plain state value, null until set or after the field builder takes over.
         */
        private ProjectState state_;
        private SingleFieldBuilderV3<
            ProjectState, ProjectState.Builder, ProjectStateOrBuilder> stateBuilder_;

        /**
         * Bit 0x2, which buildPartial copies to the message unchanged.
         */
        public boolean hasState() {
          return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * Default instance when unset; with a field builder, its current message.
         */
        public ProjectState getState() {
          if (stateBuilder_ == null) {
            return state_ == null ? ProjectState.getDefaultInstance() : state_;
          } else {
            return stateBuilder_.getMessage();
          }
        }

        /**
         * Replaces any earlier state entirely and sets bit 0x2.
         */
        public Builder setState(ProjectState value) {
          if (stateBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            state_ = value;
            onChanged();
          } else {
            stateBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }

        /**
         * Builds builderForValue now; later edits to that builder are not seen.
         */
        public Builder setState(
            ProjectState.Builder builderForValue) {
          if (stateBuilder_ == null) {
            state_ = builderForValue.build();
            onChanged();
          } else {
            stateBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000002;
          return this;
        }

        /**
         * Merges into an existing non-default state, otherwise stores value as is. If state holds
         * lastOpenedDocumentId a and one DocumentState, and value holds lastOpenedDocumentId b and
         * one DocumentState, the result has b and both DocumentStates.
         */
        public Builder mergeState(ProjectState value) {
          if (stateBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0) &&
                state_ != null &&
                state_ != ProjectState.getDefaultInstance()) {
              state_ =
                  ProjectState.newBuilder(state_).mergeFrom(value).buildPartial();
            } else {
              state_ = value;
            }
            onChanged();
          } else {
            stateBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }

        /**
         * Drops state and clears bit 0x2, so the built mapping has none.
         */
        public Builder clearState() {
          if (stateBuilder_ == null) {
            state_ = null;
            onChanged();
          } else {
            stateBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        /**
         * Sets bit 0x2 before returning the nested builder, so state becomes present even if
         * nothing is set on it.
         */
        public ProjectState.Builder getStateBuilder() {
          bitField0_ |= 0x00000002;
          onChanged();
          return getStateFieldBuilder().getBuilder();
        }

        /**
         * Live view from the field builder when one exists, otherwise the stored value or the
         * default.
         */
        public ProjectStateOrBuilder getStateOrBuilder() {
          if (stateBuilder_ != null) {
            return stateBuilder_.getMessageOrBuilder();
          } else {
            return state_ == null ?
                ProjectState.getDefaultInstance() : state_;
          }
        }

        /**
         * Creates the field builder from the current state and nulls state_; after that, all
         * access goes through stateBuilder_.
         */
        private SingleFieldBuilderV3<
            ProjectState, ProjectState.Builder, ProjectStateOrBuilder>
        getStateFieldBuilder() {
          if (stateBuilder_ == null) {
            stateBuilder_ = new SingleFieldBuilderV3<
                ProjectState, ProjectState.Builder, ProjectStateOrBuilder>(
                getState(),
                getParentForChildren(),
                isClean());
            state_ = null;
          }
          return stateBuilder_;
        }

        /**
         * Overrides that only narrow the return type.
         */
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }


      }

      /**
       * Shared empty mapping; toBuilder and mergeFrom compare against it by identity.
       */
      private static final ProjectStateMapping DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new ProjectStateMapping();
      }

      public static ProjectStateMapping getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Wraps the parsing constructor; the completeness check added by parseFrom always passes for
       * this type.
       */
      private static final Parser<ProjectStateMapping>
          PARSER = new AbstractParser<ProjectStateMapping>() {
        @Override
        public ProjectStateMapping parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new ProjectStateMapping(input, extensionRegistry);
        }
      };

      /**
       * Stateless shared parser, also used by Project's parsing constructor for tag 34 entries.
       */
      public static Parser<ProjectStateMapping> parser() {
        return PARSER;
      }

      @Override
      public Parser<ProjectStateMapping> getParserForType() {
        return PARSER;
      }

      @Override
      public ProjectStateMapping getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Read side of a state record: a last-opened document id with presence, and a list of
     * DocumentState entries that is empty when absent.
     */
    public interface ProjectStateOrBuilder extends
        MessageOrBuilder {


      boolean hasLastOpenedDocumentId();


      java.lang.String getLastOpenedDocumentId();


      com.google.protobuf.ByteString
      getLastOpenedDocumentIdBytes();


      List<DocumentState>
          getDocumentStateList();


      DocumentState getDocumentState(int index);


      int getDocumentStateCount();


      List<? extends DocumentStateOrBuilder>
          getDocumentStateOrBuilderList();


      DocumentStateOrBuilder getDocumentStateOrBuilder(
          int index);
    }

    /**
     * Immutable message held in ProjectStateMapping's field 2.
     */
    public static final class ProjectState extends
        GeneratedMessageV3 implements

        ProjectStateOrBuilder {

      private static final long serialVersionUID = 0L;
      private ProjectState(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * The id starts as the default string with no presence bit; the list starts as the shared
       * empty list.
       */
      private ProjectState() {
        lastOpenedDocumentId_ = "";
        documentState_ = java.util.Collections.emptyList();
      }

      @Override
      @SuppressWarnings({"unused"})
      public Object newInstance(
          UnusedPrivateParameter unused) {
        return new ProjectState();
      }

      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Tag 10 sets lastOpenedDocumentId, with a later one overwriting an earlier one; tag 18
       * appends one DocumentState. Different fields may arrive in any order: input with tags 18,
       * 10, 18 gives the id plus a list of two entries. mutable_bitField0_ bit 0x2 records that
       * this parse replaced the shared empty list.
       */
      private ProjectState(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Invalid UTF-8 fails the parse with InvalidProtocolBufferException.
                java.lang.String s = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                lastOpenedDocumentId_ = s;
                break;
              }
              case 18: {
                if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                  documentState_ = new java.util.ArrayList<DocumentState>();
                  mutable_bitField0_ |= 0x00000002;
                }
                documentState_.add(
                    input.readMessage(DocumentState.parser(), extensionRegistry));
                break;
              }
              default: {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Wraps the list only if this parse created it; either way the message exposes no
          // editable list.
          if (((mutable_bitField0_ & 0x00000002) != 0)) {
            documentState_ = java.util.Collections.unmodifiableList(documentState_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }


      /**
       * Descriptor of this type, which the outer static block sets from nested type 0 of Project.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectState_descriptor;
      }

      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectState_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProjectState.class, Builder.class);
      }

      /**
       * Only 0x1 is used, for lastOpenedDocumentId presence; the list needs no bit.
       */
      private int bitField0_;
      public static final int LASTOPENEDDOCUMENTID_FIELD_NUMBER = 1;
      /**
       * String or ByteString, swapped and cached by the getters; like zuid_, it is volatile so a
       * swapped reference is seen whole by other threads.
       */
      private volatile Object lastOpenedDocumentId_;


      public boolean hasLastOpenedDocumentId() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      /**
       * Decodes and caches the String on the first read after parsing.
       */
      public java.lang.String getLastOpenedDocumentId() {
        Object ref = lastOpenedDocumentId_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          lastOpenedDocumentId_ = s;
          return s;
        }
      }

      /**
       * Encodes and caches the bytes in place of the String.
       */
      public com.google.protobuf.ByteString
      getLastOpenedDocumentIdBytes() {
        Object ref = lastOpenedDocumentId_;
        if (ref instanceof java.lang.String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          lastOpenedDocumentId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int DOCUMENTSTATE_FIELD_NUMBER = 2;
      /**
       * Shared empty list or unmodifiable list of field 2 entries.
       */
      private List<DocumentState> documentState_;

      /**
       * Returns the stored list without copying; it cannot be edited through this reference.
       */
      public List<DocumentState> getDocumentStateList() {
        return documentState_;
      }

      public List<? extends DocumentStateOrBuilder>
      getDocumentStateOrBuilderList() {
        return documentState_;
      }

      public int getDocumentStateCount() {
        return documentState_.size();
      }

      /**
       * Index must be in 0 to count minus 1, otherwise IndexOutOfBoundsException.
       */
      public DocumentState getDocumentState(int index) {
        return documentState_.get(index);
      }

      public DocumentStateOrBuilder getDocumentStateOrBuilder(
          int index) {
        return documentState_.get(index);
      }

      /**
       * -1 means not computed, 1 means complete.
       */
      private byte memoizedIsInitialized = -1;

      /**
       * DocumentState entries are not checked here, so the result is always true once computed.
       */
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes the id only when its bit is set, then each DocumentState under field 2, then the
       * unknown fields.
       */
      @Override
      public void writeTo(CodedOutputStream output)
          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          GeneratedMessageV3.writeString(output, 1, lastOpenedDocumentId_);
        }
        for (int i = 0; i < documentState_.size(); i++) {
          output.writeMessage(2, documentState_.get(i));
        }
        unknownFields.writeTo(output);
      }

      /**
       * For id "d1" and no entries the size is 1 + 1 + 2 = 4 bytes; each DocumentState adds its
       * tag byte, length prefix and content.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += GeneratedMessageV3.computeStringSize(1, lastOpenedDocumentId_);
        }
        for (int i = 0; i < documentState_.size(); i++) {
          size += CodedOutputStream
              .computeMessageSize(2, documentState_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Presence of the id must agree, lists compare in order, and unknown fields are compared as
       * well.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
          return true;
        }
        if (!(obj instanceof ProjectState)) {
          return super.equals(obj);
        }
        ProjectState other = (ProjectState) obj;

        if (hasLastOpenedDocumentId() != other.hasLastOpenedDocumentId()) return false;
        if (hasLastOpenedDocumentId()) {
          if (!getLastOpenedDocumentId()
              .equals(other.getLastOpenedDocumentId())) return false;
        }
        if (!getDocumentStateList()
            .equals(other.getDocumentStateList())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Same scheme as the other hashCode methods: field 1 is mixed in only when present, and
       * field 2 only when the list is non-empty.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasLastOpenedDocumentId()) {
          hash = (37 * hash) + LASTOPENEDDOCUMENTID_FIELD_NUMBER;
          hash = (53 * hash) + getLastOpenedDocumentId().hashCode();
        }
        if (getDocumentStateCount() > 0) {
          hash = (37 * hash) + DOCUMENTSTATE_FIELD_NUMBER;
          hash = (53 * hash) + getDocumentStateList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }


      /**
       * All parseFrom overloads go through PARSER; malformed data throws
       * InvalidProtocolBufferException.
       */
      public static ProjectState parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ProjectState parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ProjectState parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ProjectState parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Two serialized states back to back parse as their merge: the later id wins and the lists
       * concatenate.
       */
      public static ProjectState parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ProjectState parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ProjectState parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static ProjectState parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Length-prefixed read; returns null when the stream is already at its end.
       */
      public static ProjectState parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }

      public static ProjectState parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static ProjectState parseFrom(
          CodedInputStream input)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static ProjectState parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Same as the static newBuilder.
       */
      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * The prototype's list is shared until the builder first edits it.
       */
      public static Builder newBuilder(ProjectState prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Child builder that reports changes to parent, for editing a state inside
       * ProjectStateMapping.Builder.
       */
      @Override
      public Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }

      /**
       * Builder bits: 0x1 means the id is present, 0x2 marks documentState as a private editable
       * list; only 0x1 reaches the built message.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements

          ProjectStateOrBuilder {

        public static final Descriptors.Descriptor
        getDescriptor() {
          return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectState_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
          return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectState_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  ProjectState.class, Builder.class);
        }


        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Forces the documentState field builder only when alwaysUseFieldBuilders is set.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
            getDocumentStateFieldBuilder();
          }
        }
        /**
         * Resets the id and its bit and empties the list, through the field builder if one exists.
         */
        @Override
        public Builder clear() {
          super.clear();
          lastOpenedDocumentId_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          if (documentStateBuilder_ == null) {
            documentState_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            documentStateBuilder_.clear();
          }
          return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
          return ProjectProtos.internal_static_com_zoho_startwith_Project_ProjectState_descriptor;
        }

        @Override
        public ProjectState getDefaultInstanceForType() {
          return ProjectState.getDefaultInstance();
        }

        /**
         * Never fails for completeness, since isInitialized always returns true.
         */
        @Override
        public ProjectState build() {
          ProjectState result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Only bit 0x1 carries over. The plain list is frozen and bit 0x2 cleared before sharing,
         * so the next builder edit copies the list instead of touching the built message.
         */
        @Override
        public ProjectState buildPartial() {
          ProjectState result = new ProjectState(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            to_bitField0_ |= 0x00000001;
          }
          result.lastOpenedDocumentId_ = lastOpenedDocumentId_;
          if (documentStateBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0)) {
              documentState_ = java.util.Collections.unmodifiableList(documentState_);
              bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.documentState_ = documentState_;
          } else {
            result.documentState_ = documentStateBuilder_.build();
          }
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
            Descriptors.OneofDescriptor oneof) {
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
        /**
         * Typed merge for ProjectState; other types fall back to the descriptor-based merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof ProjectState) {
            return mergeFrom((ProjectState)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * A set id replaces this one, and entries from other are appended after the existing ones,
         * so merging [s3] into [s1, s2] yields [s1, s2, s3]. Merging the default instance returns
         * at once.
         */
        public Builder mergeFrom(ProjectState other) {
          if (other == ProjectState.getDefaultInstance()) return this;
          if (other.hasLastOpenedDocumentId()) {
            bitField0_ |= 0x00000001;
            lastOpenedDocumentId_ = other.lastOpenedDocumentId_;
            onChanged();
          }
          if (documentStateBuilder_ == null) {
            if (!other.documentState_.isEmpty()) {
              if (documentState_.isEmpty()) {
                documentState_ = other.documentState_;
                bitField0_ = (bitField0_ & ~0x00000002);
              } else {
                ensureDocumentStateIsMutable();
                documentState_.addAll(other.documentState_);
              }
              onChanged();
            }
          } else {
            // An empty field builder is discarded and other's list adopted as is; otherwise
            // other's entries are appended through the field builder.
            if (!other.documentState_.isEmpty()) {
              if (documentStateBuilder_.isEmpty()) {
                documentStateBuilder_.dispose();
                documentStateBuilder_ = null;
                documentState_ = other.documentState_;
                bitField0_ = (bitField0_ & ~0x00000002);
                documentStateBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                        getDocumentStateFieldBuilder() : null;
              } else {
                documentStateBuilder_.addAllMessages(other.documentState_);
              }
            }
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        /**
         * No checks apply, so this is always true.
         */
        @Override
        public final boolean isInitialized() {
          return true;
        }

        /**
         * Parses and then merges; a partly read state is still merged before the exception is
         * rethrown.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          ProjectState parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ProjectState) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        /**
         * String or ByteString form of the id.
         */
        private Object lastOpenedDocumentId_ = "";

        public boolean hasLastOpenedDocumentId() {
          return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * Decodes bytes left by setLastOpenedDocumentIdBytes or a merge, and caches the String.
         */
        public java.lang.String getLastOpenedDocumentId() {
          Object ref = lastOpenedDocumentId_;
          if (!(ref instanceof java.lang.String)) {
            ByteString bs = (ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            lastOpenedDocumentId_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }

        /**
         * Encodes the String and caches the bytes in its place.
         */
        public com.google.protobuf.ByteString
        getLastOpenedDocumentIdBytes() {
          Object ref = lastOpenedDocumentId_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            lastOpenedDocumentId_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }

        /**
         * Null throws NullPointerException; any other string sets bit 0x1.
         */
        public Builder setLastOpenedDocumentId(
            java.lang.String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          lastOpenedDocumentId_ = value;
          onChanged();
          return this;
        }

        /**
         * Clears 0x1 and restores the default value, so the id is not written.
         */
        public Builder clearLastOpenedDocumentId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          lastOpenedDocumentId_ = getDefaultInstance().getLastOpenedDocumentId();
          onChanged();
          return this;
        }

        /**
         * Checks UTF-8 first and throws IllegalArgumentException for invalid bytes.
         */
        public Builder setLastOpenedDocumentIdBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          checkByteStringIsUtf8(value);
          bitField0_ |= 0x00000001;
          lastOpenedDocumentId_ = value;
          onChanged();
          return this;
        }

        /**
         * Plain list form, valid while documentStateBuilder_ is null.
         */
        private List<DocumentState> documentState_ =
            java.util.Collections.emptyList();
        /**
         * Copy-on-write, using bit 0x2.
         */
        private void ensureDocumentStateIsMutable() {
          if (!((bitField0_ & 0x00000002) != 0)) {
            documentState_ = new java.util.ArrayList<DocumentState>(documentState_);
            bitField0_ |= 0x00000002;
          }
        }

        private RepeatedFieldBuilderV3<
            DocumentState, DocumentState.Builder, DocumentStateOrBuilder> documentStateBuilder_;

        /**
         * Unmodifiable wrapper over the current list, or the field builder's list.
         */
        public List<DocumentState> getDocumentStateList() {
          if (documentStateBuilder_ == null) {
            return java.util.Collections.unmodifiableList(documentState_);
          } else {
            return documentStateBuilder_.getMessageList();
          }
        }

        public int getDocumentStateCount() {
          if (documentStateBuilder_ == null) {
            return documentState_.size();
          } else {
            return documentStateBuilder_.getCount();
          }
        }

        public DocumentState getDocumentState(int index) {
          if (documentStateBuilder_ == null) {
            return documentState_.get(index);
          } else {
            return documentStateBuilder_.getMessage(index);
          }
        }

        /**
         * Replaces entry index; null is rejected on the plain path.
         */
        public Builder setDocumentState(
            int index, DocumentState value) {
          if (documentStateBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureDocumentStateIsMutable();
            documentState_.set(index, value);
            onChanged();
          } else {
            documentStateBuilder_.setMessage(index, value);
          }
          return this;
        }

        public Builder setDocumentState(
            int index, DocumentState.Builder builderForValue) {
          if (documentStateBuilder_ == null) {
            ensureDocumentStateIsMutable();
            documentState_.set(index, builderForValue.build());
            onChanged();
          } else {
            documentStateBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }

        /**
         * Appends one entry at the end.
         */
        public Builder addDocumentState(DocumentState value) {
          if (documentStateBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureDocumentStateIsMutable();
            documentState_.add(value);
            onChanged();
          } else {
            documentStateBuilder_.addMessage(value);
          }
          return this;
        }

        /**
         * Inserts at index, shifting later entries up; an index equal to the count appends.
         */
        public Builder addDocumentState(
            int index, DocumentState value) {
          if (documentStateBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureDocumentStateIsMutable();
            documentState_.add(index, value);
            onChanged();
          } else {
            documentStateBuilder_.addMessage(index, value);
          }
          return this;
        }

        /**
         * Builds builderForValue now, so its later edits are not seen.
         */
        public Builder addDocumentState(
            DocumentState.Builder builderForValue) {
          if (documentStateBuilder_ == null) {
            ensureDocumentStateIsMutable();
            documentState_.add(builderForValue.build());
            onChanged();
          } else {
            documentStateBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }

        public Builder addDocumentState(
            int index, DocumentState.Builder builderForValue) {
          if (documentStateBuilder_ == null) {
            ensureDocumentStateIsMutable();
            documentState_.add(index, builderForValue.build());
            onChanged();
          } else {
            documentStateBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }

        /**
         * Appends in iteration order after making the private copy.
         */
        public Builder addAllDocumentState(
            Iterable<? extends DocumentState> values) {
          if (documentStateBuilder_ == null) {
            ensureDocumentStateIsMutable();
            addAll(
                values, documentState_);
            onChanged();
          } else {
            documentStateBuilder_.addAllMessages(values);
          }
          return this;
        }

        /**
         * Swaps in the shared empty list and clears 0x2, so built states keep their entries.
         */
        public Builder clearDocumentState() {
          if (documentStateBuilder_ == null) {
            documentState_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
          } else {
            documentStateBuilder_.clear();
          }
          return this;
        }

        /**
         * Removing index 0 from [s1, s2] leaves [s2].
         */
        public Builder removeDocumentState(int index) {
          if (documentStateBuilder_ == null) {
            ensureDocumentStateIsMutable();
            documentState_.remove(index);
            onChanged();
          } else {
            documentStateBuilder_.remove(index);
          }
          return this;
        }

        /**
         * Moves the field to field-builder form for good and returns entry index's builder.
         */
        public DocumentState.Builder getDocumentStateBuilder(
            int index) {
          return getDocumentStateFieldBuilder().getBuilder(index);
        }

        public DocumentStateOrBuilder getDocumentStateOrBuilder(
            int index) {
          if (documentStateBuilder_ == null) {
            return documentState_.get(index);  } else {
            return documentStateBuilder_.getMessageOrBuilder(index);
          }
        }

        public List<? extends DocumentStateOrBuilder>
        getDocumentStateOrBuilderList() {
          if (documentStateBuilder_ != null) {
            return documentStateBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(documentState_);
          }
        }

        /**
         * Appends a default DocumentState and returns its builder.
         */
        public DocumentState.Builder addDocumentStateBuilder() {
          return getDocumentStateFieldBuilder().addBuilder(
              DocumentState.getDefaultInstance());
        }

        public DocumentState.Builder addDocumentStateBuilder(
            int index) {
          return getDocumentStateFieldBuilder().addBuilder(
              index, DocumentState.getDefaultInstance());
        }

        /**
         * Returns builders for all entries, creating them as needed.
         */
        public List<DocumentState.Builder>
        getDocumentStateBuilderList() {
          return getDocumentStateFieldBuilder().getBuilderList();
        }
        /**
         * Hands the list and bit 0x2 to the repeated field builder, then nulls documentState_.
         */
        private RepeatedFieldBuilderV3<
            DocumentState, DocumentState.Builder, DocumentStateOrBuilder>
        getDocumentStateFieldBuilder() {
          if (documentStateBuilder_ == null) {
            documentStateBuilder_ = new RepeatedFieldBuilderV3<
                DocumentState, DocumentState.Builder, DocumentStateOrBuilder>(
                documentState_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
            documentState_ = null;
          }
          return documentStateBuilder_;
        }

        /**
         * Overrides that only narrow the return type.
         */
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }


      }

      /**
       * Shared empty ProjectState, compared by identity in toBuilder and mergeFrom.
       */
      private static final ProjectState DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new ProjectState();
      }

      public static ProjectState getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Wraps the parsing constructor; ProjectStateMapping's parsing reads tag 18 through
       * ProjectState.parser().
       */
      private static final Parser<ProjectState>
          PARSER = new AbstractParser<ProjectState>() {
        @Override
        public ProjectState parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new ProjectState(input, extensionRegistry);
        }
      };

      public static Parser<ProjectState> parser() {
        return PARSER;
      }

      @Override
      public Parser<ProjectState> getParserForType() {
        return PARSER;
      }

      @Override
      public ProjectState getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

  }

  
  /**
   * Descriptor and accessor table fields for the three message types, set once in the static block
   * below and read by each type's getDescriptor and internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
      internal_static_com_zoho_startwith_Project_descriptor;
  private static final 
  GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_startwith_Project_fieldAccessorTable;
  private static final Descriptors.Descriptor
      internal_static_com_zoho_startwith_Project_ProjectState_descriptor;
  private static final 
  GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_startwith_Project_ProjectState_fieldAccessorTable;
  private static final Descriptors.Descriptor
      internal_static_com_zoho_startwith_Project_ProjectStateMapping_descriptor;
  private static final 
  GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_startwith_Project_ProjectStateMapping_fieldAccessorTable;

  /**
   * File-level descriptor, available once this class has been initialized.
   */
  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  /**
   * Set once by the static block and only read afterwards.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of startwith/project.proto
    String[] descriptorData = {
        "\n\027startwith/project.proto\022\022com.zoho.start" +
            "with\032\025common/basemeta.proto\032\031startwith/u" +
            "sergroup.proto\032\037startwith/documentdetai" +
            "ls.proto\032\035startwith/embedsettings.proto\032" +
            "\032common/documentstate.proto\"\335\004\n\007Project" +
            "\022\023\n\013documentIds\030\001 \003(\t\022,\n\004meta\030\002 \001(\0132\031.co" +
            "m.zoho.common.BaseMetaH\000\210\001\001\0221\n\nuserGroup" +
            "s\030\003 \003(\0132\035.com.zoho.startwith.UserGroup\022E" +
            "\n\014stateMapping\030\004 \003(\0132/.com.zoho.startwit" +
            "h.Project.ProjectStateMapping\022<\n\017documen" +
            "tDetails\030\005 \003(\0132#.com.zoho.startwith.Docu" +
            "mentDetails\022=\n\rembedSettings\030\006 \001(\0132!.com" +
            ".zoho.startwith.EmbedSettingsH\001\210\001\001\032\201\001\n\014P" +
            "rojectState\022!\n\024lastOpenedDocumentId\030\001 \001(" +
            "\tH\000\210\001\001\0225\n\rdocumentState\030\002 \003(\0132\036.com.zoh" +
            "o.common.DocumentStateB\027\n\025_lastOpenedDoc" +
            "umentId\032y\n\023ProjectStateMapping\022\021\n\004zuid\030\001" +
            " \001(\tH\000\210\001\001\022<\n\005state\030\002 \001(\0132(.com.zoho.star" +
            "twith.Project.ProjectStateH\001\210\001\001B\007\n\005_zuid" +
            "B\010\n\006_stateB\007\n\005_metaB\020\n\016_embedSettingsB#\n" +
            "\022com.zoho.startwithB\rProjectProtosb\006prot" +
            "o3"
    };
    // Parses the serialized descriptor and resolves its references against the five dependency
    // descriptors passed in; calling their getDescriptor here initializes those classes first.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.zoho.common.BaseMetaProtos.getDescriptor(),
          com.zoho.startwith.UserGroupProtos.getDescriptor(),
          com.zoho.startwith.DocumentDetailsProtos.getDescriptor(),
          com.zoho.startwith.EmbedSettingsProtos.getDescriptor(),
          com.zoho.common.DocumentStateProtos.getDescriptor(),
        });
    // Project is top-level message type 0; each index here must match the order of types in the
    // serialized descriptor.
    internal_static_com_zoho_startwith_Project_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // The name array lists the camel-case field names in field order, then one name per oneof,
    // which is why Meta and EmbedSettings appear twice. On first use, the table turns each name
    // into accessor lookups such as getMeta and hasMeta.
    internal_static_com_zoho_startwith_Project_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_startwith_Project_descriptor,
        new String[] { "DocumentIds", "Meta", "UserGroups", "StateMapping", "DocumentDetails", "EmbedSettings", "Meta", "EmbedSettings", });
    // Nested type 0 is ProjectState and nested type 1 is ProjectStateMapping; swapping the indices
    // would bind each class to the other's fields.
    internal_static_com_zoho_startwith_Project_ProjectState_descriptor =
        internal_static_com_zoho_startwith_Project_descriptor.getNestedTypes().get(0);
    // Two field names followed by one oneof name for the id.
    internal_static_com_zoho_startwith_Project_ProjectState_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_startwith_Project_ProjectState_descriptor,
        new String[] { "LastOpenedDocumentId", "DocumentState", "LastOpenedDocumentId", });
    // Nested type index 1, matching ProjectStateMapping.getDescriptor.
    internal_static_com_zoho_startwith_Project_ProjectStateMapping_descriptor =
        internal_static_com_zoho_startwith_Project_descriptor.getNestedTypes().get(1);
    // Zuid and State appear twice, once as fields and once as the names of their oneofs.
    internal_static_com_zoho_startwith_Project_ProjectStateMapping_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_startwith_Project_ProjectStateMapping_descriptor,
        new String[] { "Zuid", "State", "Zuid", "State", });
    // These calls discard their results; their only effect is to make sure each dependency class
    // has finished its static initialization.
    com.zoho.common.BaseMetaProtos.getDescriptor();
    com.zoho.startwith.UserGroupProtos.getDescriptor();
    com.zoho.startwith.DocumentDetailsProtos.getDescriptor();
    com.zoho.startwith.EmbedSettingsProtos.getDescriptor();
    com.zoho.common.DocumentStateProtos.getDescriptor();
  }


}
