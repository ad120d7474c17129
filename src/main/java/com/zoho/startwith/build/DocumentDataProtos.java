/*
 * Defines the protocol buffer message DocumentData and its nested message
 * ComparedToPreviousVersion, with the nested enum ScreenStatus. A DocumentData holds an optional
 * Document, a list of Screen messages, an optional DocBaseMeta, a list of
 * ComparedToPreviousVersion entries and an optional int32. Each ComparedToPreviousVersion holds a
 * screen id string, a ScreenStatus number and an optional previous Screen. Data enters a message
 * in one of two ways: the static parseFrom overloads run the PARSER's stream-reading constructor,
 * or a Builder collects values and buildPartial copies the present ones into a fresh message that
 * has no setters. Presence is tracked in bitField0_ ints whose bit positions differ between a
 * DocumentData and its Builder, and buildPartial translates one layout into the other.
 * Descriptors, reflection and enum descriptor lookups all depend on the outer class's static
 * block, which builds this file's descriptor on top of those of the three imported proto classes.
 */
package com.zoho.startwith.build;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.DocBaseMetaProtos;
import com.zoho.common.DocBaseMetaProtos.DocBaseMeta;
import com.zoho.common.DocBaseMetaProtos.DocBaseMetaOrBuilder;
import com.zoho.startwith.DocumentProtos;
import com.zoho.startwith.DocumentProtos.Document;
import com.zoho.startwith.DocumentProtos.DocumentOrBuilder;
import com.zoho.startwith.ScreenProtos;
import com.zoho.startwith.ScreenProtos.Screen;
import com.zoho.startwith.ScreenProtos.ScreenOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class that exists only to carry the nested message types and the static descriptor
 * state they share.
 */
public final class DocumentDataProtos {
  /**
   * The private constructor keeps this class from being instantiated; every member is static or a
   * nested type.
   */
  private DocumentDataProtos() {}
  /**
   * The body is empty because no extensions are declared here, so a registry passed in is left
   * unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full registry type.
   */
  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    // Widens the registry to ExtensionRegistryLite and delegates, so both overloads have the same
    // empty effect.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view implemented by both the immutable DocumentData and its Builder, so code that
   * only reads can accept either one. For an unset singular message field the getters return that
   * type's default instance rather than null. Use the has* methods to tell an absent field from
   * one set to default values. For repeated fields the count methods give the size, and the
   * indexed getters throw IndexOutOfBoundsException outside the range from 0 to count minus 1.
   */
  public interface DocumentDataOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.startwith.build.DocumentData)
          MessageOrBuilder {

    /**
     * <pre>
     * document level attributes
     * </pre>
     *
     * <code>optional .com.zoho.startwith.Document document = 1;</code>
     */
    boolean hasDocument();
    /**
     * <pre>
     * document level attributes
     * </pre>
     *
     * <code>optional .com.zoho.startwith.Document document = 1;</code>
     */
    Document getDocument();
    /**
     * <pre>
     * document level attributes
     * </pre>
     *
     * <code>optional .com.zoho.startwith.Document document = 1;</code>
     */
    DocumentOrBuilder getDocumentOrBuilder();

    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    List<Screen>
    getScreensList();
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    Screen getScreens(int index);
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    int getScreensCount();
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    List<? extends ScreenOrBuilder>
    getScreensOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    ScreenOrBuilder getScreensOrBuilder(
            int index);

    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    boolean hasBaseMeta();
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    DocBaseMeta getBaseMeta();
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    DocBaseMetaOrBuilder getBaseMetaOrBuilder();

    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    List<DocumentData.ComparedToPreviousVersion>
    getComparedToPreviousList();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    DocumentData.ComparedToPreviousVersion getComparedToPrevious(int index);
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    int getComparedToPreviousCount();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    List<? extends DocumentData.ComparedToPreviousVersionOrBuilder>
    getComparedToPreviousOrBuilderList();
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    DocumentData.ComparedToPreviousVersionOrBuilder getComparedToPreviousOrBuilder(
            int index);

    /**
     * <code>optional int32 lastOfflineComposedVersion = 5;</code>
     */
    boolean hasLastOfflineComposedVersion();
    /**
     * <code>optional int32 lastOfflineComposedVersion = 5;</code>
     */
    int getLastOfflineComposedVersion();
  }
  /**
   * Protobuf type {@code com.zoho.startwith.build.DocumentData}
   */
  public static final class DocumentData extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.startwith.build.DocumentData)
      DocumentDataOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use DocumentData.newBuilder() to construct.
    private DocumentData(GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which then assigns every field of the new message
      // directly. The superclass constructor takes the builder's unknown fields.
      super(builder);
    }
    /**
     * No-argument constructor, used for DEFAULT_INSTANCE, for newInstance and as the first step of
     * the parsing constructor. Both lists start as the shared immutable empty list. document_ and
     * baseMeta_ stay null, and their getters substitute the default instance.
     */
    private DocumentData() {
      screens_ = Collections.emptyList();
      comparedToPrevious_ = Collections.emptyList();
    }

    /**
     * Called by the protobuf runtime when it needs a blank instance reflectively; the parameter
     * only marks the call as internal and is ignored.
     */
    @Override
    public Object newInstance(
            UnusedPrivateParameter unused) {
      return new DocumentData();
    }

    /**
     * Returns the tags this parser did not recognise. They are kept so that writeTo writes them
     * back out and equals and hashCode take them into account.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one DocumentData from the stream by reading tags until the input ends. Each tag is
     * (fieldNumber << 3) | wireType. For example, 10 is field 1 with wire type 2
     * (length-delimited), and 40 is field 5 with wire type 0 (varint).
     */
    private DocumentData(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local flags for this parse only. Bit 0x2 records that screens_ was replaced by a fresh
      // ArrayList, and bit 0x8 records the same for comparedToPrevious_. These are the positions
      // the Builder uses for the same two lists.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 when the input or the current length limit is exhausted, which ends
          // the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags this code does not handle, including known field numbers arriving with an
            // unexpected wire type, are stored in unknownFields. parseUnknownField returns false
            // on an end-group tag, which also stops the loop.
            default: {
              if (!parseUnknownField(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1 (tag 10 = 1 << 3 | 2). When a document has already been read, the new
            // occurrence is merged into the earlier one instead of replacing it, so repeated
            // occurrences of a singular message accumulate. For example, a first occurrence
            // setting one sub-field and a second setting another leaves both sub-fields set.
            case 10: {
              Document.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = document_.toBuilder();
              }
              document_ = input.readMessage(Document.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(document_);
                // buildPartial is used here because the whole message is checked for
                // initialization later, by the parse caller rather than per field.
                document_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Field 2 (tag 18). The first screen replaces the shared empty list with a private
            // ArrayList, and each Screen is then appended in wire order, so the list keeps the
            // order of the bytes.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                screens_ = new ArrayList<Screen>();
                mutable_bitField0_ |= 0x00000002;
              }
              screens_.add(
                      input.readMessage(Screen.parser(), extensionRegistry));
              break;
            }
            // Field 3 (tag 26) follows the same merge-on-repeat rule as document, but sets message
            // bit 0x2, not the 0x4 that the Builder uses for baseMeta.
            case 26: {
              DocBaseMeta.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = baseMeta_.toBuilder();
              }
              baseMeta_ = input.readMessage(DocBaseMeta.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseMeta_);
                baseMeta_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Field 4 (tag 34). Each entry is read with the nested type's own parser and appended
            // in wire order. The list is created lazily, exactly as for screens.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                comparedToPrevious_ = new ArrayList<DocumentData.ComparedToPreviousVersion>();
                mutable_bitField0_ |= 0x00000008;
              }
              comparedToPrevious_.add(
                      input.readMessage(DocumentData.ComparedToPreviousVersion.parser(), extensionRegistry));
              break;
            }
            // Field 5 (tag 40) is a varint, and a later occurrence overwrites an earlier one.
            // Message bit 0x4 marks it present even when the value read is 0.
            case 40: {
              bitField0_ |= 0x00000004;
              lastOfflineComposedVersion_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The exception carries this partly filled message. The throw expression is evaluated
        // before the finally block runs, so the object it carries is still frozen by that block.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other IOException from the stream is wrapped, so callers always see an
        // InvalidProtocolBufferException that carries the unfinished message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Only lists created during this parse are wrapped as unmodifiable. Untouched fields keep
        // the shared immutable empty list, so getScreensList never returns a list that can be
        // modified.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          screens_ = Collections.unmodifiableList(screens_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          comparedToPrevious_ = Collections.unmodifiableList(comparedToPrevious_);
        }
        // The unknown fields are fixed here, together with the lists, whether parsing succeeded or
        // failed.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor that the outer static block assigned. It is null only if
     * called before that block has finished.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_descriptor;
    }

    /**
     * Binds the reflective accessor table to this class and its Builder on first use. Reflective
     * getField and setField calls go through this table.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      DocumentData.class, DocumentData.Builder.class);
    }

    /**
     * Message presence bits: 0x1 for document, 0x2 for baseMeta and 0x4 for
     * lastOfflineComposedVersion. Repeated fields have no bit; an empty list means absent.
     */
    private int bitField0_;
    /**
     * The field number constants match the tags read in the parsing constructor and written by
     * writeTo, and they are mixed into hashCode.
     */
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    private Document document_;
    /**
     * <pre>
     * document level attributes
     * </pre>
     *
     * <code>optional .com.zoho.startwith.Document document = 1;</code>
     */
    public boolean hasDocument() {
      // True only if field 1 was read or set through a builder, even when its content equals the
      // default instance.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * document level attributes
     * </pre>
     *
     * <code>optional .com.zoho.startwith.Document document = 1;</code>
     */
    public Document getDocument() {
      // Never returns null. An unset field yields the shared default Document, which cannot be
      // told apart from a set but empty one without hasDocument.
      return document_ == null ? Document.getDefaultInstance() : document_;
    }
    /**
     * <pre>
     * document level attributes
     * </pre>
     *
     * <code>optional .com.zoho.startwith.Document document = 1;</code>
     */
    public DocumentOrBuilder getDocumentOrBuilder() {
      return document_ == null ? Document.getDefaultInstance() : document_;
    }

    public static final int SCREENS_FIELD_NUMBER = 2;
    /**
     * After construction this is either the shared empty list or an unmodifiable wrapper, so the
     * getters below can hand it out directly.
     */
    private List<Screen> screens_;
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    public List<Screen> getScreensList() {
      // Returns the backing list itself. It is unmodifiable, so a caller cannot change the message
      // through it.
      return screens_;
    }
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    public List<? extends ScreenOrBuilder>
    getScreensOrBuilderList() {
      return screens_;
    }
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    public int getScreensCount() {
      return screens_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    public Screen getScreens(int index) {
      // List.get throws IndexOutOfBoundsException for an index outside the range from 0 to
      // getScreensCount() minus 1.
      return screens_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
     */
    public ScreenOrBuilder getScreensOrBuilder(
            int index) {
      return screens_.get(index);
    }

    public static final int BASEMETA_FIELD_NUMBER = 3;
    /**
     * Null when field 3 is absent; the getters then substitute DocBaseMeta's default instance.
     */
    private DocBaseMeta baseMeta_;
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    public boolean hasBaseMeta() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    public DocBaseMeta getBaseMeta() {
      // Same null substitution as getDocument; hasBaseMeta reads message bit 0x2.
      return baseMeta_ == null ? DocBaseMeta.getDefaultInstance() : baseMeta_;
    }
    /**
     * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
     */
    public DocBaseMetaOrBuilder getBaseMetaOrBuilder() {
      return baseMeta_ == null ? DocBaseMeta.getDefaultInstance() : baseMeta_;
    }

    public static final int COMPAREDTOPREVIOUS_FIELD_NUMBER = 4;
    /**
     * Holds the per-screen comparison entries in wire or insertion order, under the same
     * unmodifiable-list rule as screens_.
     */
    private List<DocumentData.ComparedToPreviousVersion> comparedToPrevious_;
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    public List<DocumentData.ComparedToPreviousVersion> getComparedToPreviousList() {
      return comparedToPrevious_;
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    public List<? extends DocumentData.ComparedToPreviousVersionOrBuilder>
    getComparedToPreviousOrBuilderList() {
      return comparedToPrevious_;
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    public int getComparedToPreviousCount() {
      return comparedToPrevious_.size();
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    public DocumentData.ComparedToPreviousVersion getComparedToPrevious(int index) {
      return comparedToPrevious_.get(index);
    }
    /**
     * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
     */
    public DocumentData.ComparedToPreviousVersionOrBuilder getComparedToPreviousOrBuilder(
            int index) {
      return comparedToPrevious_.get(index);
    }

    public static final int LASTOFFLINECOMPOSEDVERSION_FIELD_NUMBER = 5;
    /**
     * Holds 0 when the field is absent. hasLastOfflineComposedVersion is the only way to tell an
     * absent field from an explicit 0.
     */
    private int lastOfflineComposedVersion_;
    /**
     * <code>optional int32 lastOfflineComposedVersion = 5;</code>
     */
    public boolean hasLastOfflineComposedVersion() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional int32 lastOfflineComposedVersion = 5;</code>
     */
    public int getLastOfflineComposedVersion() {
      // Returns 0 when the field is not set.
      return lastOfflineComposedVersion_;
    }

    /**
     * Caches the result of isInitialized: -1 means not computed yet, 0 means false and 1 means
     * true. The cache stays valid because a built message never changes.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks document only if present, every screen, and every comparison entry. The first
      // failure caches 0 and returns at once; baseMeta and the int field are not consulted.
      if (hasDocument()) {
        if (!getDocument().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getScreensCount(); i++) {
        if (!getScreens(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getComparedToPreviousCount(); i++) {
        if (!getComparedToPrevious(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the present fields in field number order, the repeated entries in list order, and
     * then the unknown fields, so a parse and write round trip keeps tags this code does not know.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
      // The presence bit alone decides whether field 1 is written. A document set to the default
      // instance is still written, as an empty length-delimited entry.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getDocument());
      }
      for (int i = 0; i < screens_.size(); i++) {
        output.writeMessage(2, screens_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(3, getBaseMeta());
      }
      for (int i = 0; i < comparedToPrevious_.size(); i++) {
        output.writeMessage(4, comparedToPrevious_.get(i));
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeInt32(5, lastOfflineComposedVersion_);
      }
      // Unknown fields go last, after all known fields, whatever their numbers.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until first computed. Caching is valid because the message is
      // immutable.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each branch mirrors one write in writeTo. If the two drift apart, the length prefixes
      // written around this message by an enclosing message would be wrong.
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize adds the tag size, the varint length prefix and the nested message's
        // own size.
        size += CodedOutputStream
                .computeMessageSize(1, getDocument());
      }
      for (int i = 0; i < screens_.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(2, screens_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
                .computeMessageSize(3, getBaseMeta());
      }
      for (int i = 0; i < comparedToPrevious_.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(4, comparedToPrevious_.get(i));
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // An int32 field costs its tag byte plus its varint. For example, 5 takes 1 + 1 = 2 bytes,
        // while any negative value is sign-extended to 10 varint bytes, giving 1 + 10 = 11.
        size += CodedOutputStream
                .computeInt32Size(5, lastOfflineComposedVersion_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two DocumentData are equal when presence matches field by field, the present values are
     * equal, both lists are equal element by element in order, and the unknown fields are equal.
     * An argument of another type falls back to the superclass's reflective comparison.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof DocumentData)) {
        return super.equals(obj);
      }
      DocumentData other = (DocumentData) obj;

      // Presence is compared before values, so an unset document and a document set to the default
      // instance are unequal even though getDocument returns equal objects.
      if (hasDocument() != other.hasDocument()) return false;
      if (hasDocument()) {
        if (!getDocument()
                .equals(other.getDocument())) return false;
      }
      if (!getScreensList()
              .equals(other.getScreensList())) return false;
      if (hasBaseMeta() != other.hasBaseMeta()) return false;
      if (hasBaseMeta()) {
        if (!getBaseMeta()
                .equals(other.getBaseMeta())) return false;
      }
      if (!getComparedToPreviousList()
              .equals(other.getComparedToPreviousList())) return false;
      if (hasLastOfflineComposedVersion() != other.hasLastOfflineComposedVersion()) return false;
      if (hasLastOfflineComposedVersion()) {
        if (getLastOfflineComposedVersion()
                != other.getLastOfflineComposedVersion()) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Computes the hash once and caches it in memoizedHashCode, where 0 means not yet computed.
     * The hash starts at 41 and mixes in the descriptor's hash times 19. For each present field it
     * adds the field number times 37 and the value's hash times 53, and it ends with the unknown
     * fields times 29. Absent fields and empty lists contribute nothing, which matches equals,
     * where an empty list equals an absent one.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasDocument()) {
        hash = (37 * hash) + DOCUMENT_FIELD_NUMBER;
        hash = (53 * hash) + getDocument().hashCode();
      }
      if (getScreensCount() > 0) {
        hash = (37 * hash) + SCREENS_FIELD_NUMBER;
        hash = (53 * hash) + getScreensList().hashCode();
      }
      if (hasBaseMeta()) {
        hash = (37 * hash) + BASEMETA_FIELD_NUMBER;
        hash = (53 * hash) + getBaseMeta().hashCode();
      }
      if (getComparedToPreviousCount() > 0) {
        hash = (37 * hash) + COMPAREDTOPREVIOUS_FIELD_NUMBER;
        hash = (53 * hash) + getComparedToPreviousList().hashCode();
      }
      if (hasLastOfflineComposedVersion()) {
        hash = (37 * hash) + LASTOFFLINECOMPOSEDVERSION_FIELD_NUMBER;
        // The int value itself is the field's contribution; it is added after multiplying the
        // running hash by 53.
        hash = (53 * hash) + getLastOfflineComposedVersion();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every byte-based overload delegates to PARSER. AbstractParser's parseFrom adds an
     * initialization check on the result, so a message that parses but fails isInitialized also
     * raises InvalidProtocolBufferException.
     */
    public static DocumentData parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DocumentData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DocumentData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DocumentData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DocumentData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DocumentData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message. parseWithIOException rethrows a stream failure
     * as its original IOException instead of the protobuf wrapper.
     */
    public static DocumentData parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    /**
     * Same as the single-argument stream form, with extensions resolved through the given
     * registry.
     */
    public static DocumentData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * stored one after another in one stream. It returns null when the stream is already at its
     * end.
     */
    public static DocumentData parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    /**
     * Delimited form with an extension registry; the length-prefix rule is the same.
     */
    public static DocumentData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from an already positioned CodedInputStream, reading until its current limit or end.
     */
    public static DocumentData parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    /**
     * CodedInputStream form with an extension registry.
     */
    public static DocumentData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Gives reflective callers a new empty Builder for this type.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder takes its shortcut and returns a plain new Builder with nothing
     * set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges in the prototype's present fields, so the new
     * builder holds a copy of the prototype.
     */
    public static Builder newBuilder(DocumentData prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to merge, so a fresh Builder is returned without the merge
     * pass.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder that reports its changes to the given parent builder. This is used when a
     * DocumentData is edited inside an enclosing message's builder.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.startwith.build.DocumentData}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.zoho.startwith.build.DocumentData)
                DocumentDataOrBuilder {
      /**
       * The builder reports the same descriptor as the message it builds.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_descriptor;
      }

      /**
       * Same accessor table as the message, bound to the Builder class for reflective setters.
       */
      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DocumentData.class, Builder.class);
      }

      // Construct using DocumentData.newBuilder()
      private Builder() {
        // Normally does nothing. When the library's alwaysUseFieldBuilders flag is on, it creates
        // all four field builders at once, so every later access takes the field-builder branches.
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        // The parent is told through onChanged when this builder changes, so an enclosing builder
        // knows it must rebuild.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getDocumentFieldBuilder();
          getScreensFieldBuilder();
          getBaseMetaFieldBuilder();
          getComparedToPreviousFieldBuilder();
        }
      }
      /**
       * Resets every field to unset. A field builder that already exists is cleared and kept, not
       * set back to null, so later calls keep going through it.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (documentBuilder_ == null) {
          document_ = null;
        } else {
          documentBuilder_.clear();
        }
        // The document bit is cleared whichever branch ran above.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (screensBuilder_ == null) {
          screens_ = Collections.emptyList();
          // The list ownership bit is cleared only in the plain-list branch, because a repeated
          // field builder tracks its own list's mutability.
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          screensBuilder_.clear();
        }
        if (baseMetaBuilder_ == null) {
          baseMeta_ = null;
        } else {
          baseMetaBuilder_.clear();
        }
        // Bit 0x4 is baseMeta's presence bit in the builder.
        bitField0_ = (bitField0_ & ~0x00000004);
        if (comparedToPreviousBuilder_ == null) {
          comparedToPrevious_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          comparedToPreviousBuilder_.clear();
        }
        lastOfflineComposedVersion_ = 0;
        // Bit 0x10 is lastOfflineComposedVersion's presence bit in the builder.
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_descriptor;
      }

      @Override
      public DocumentData getDefaultInstanceForType() {
        return DocumentData.getDefaultInstance();
      }

      /**
       * Builds first and then checks the result. If a present nested message reports it is not
       * initialized, an UninitializedMessageException is thrown and the partial result is
       * discarded; the builder itself is not changed.
       */
      @Override
      public DocumentData build() {
        DocumentData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies present values into a new message and translates the builder's presence bits into
       * message bits: 0x1 to 0x1, 0x4 to 0x2 and 0x10 to 0x4. Bits 0x2 and 0x8 only mark list
       * ownership and are not carried over. For example, builder bits 0x17 (document, owned
       * screens list, baseMeta, lastOffline) become message bits 0x7.
       */
      @Override
      public DocumentData buildPartial() {
        DocumentData result = new DocumentData(this);
        // Takes a snapshot of the bits before the list steps below clear ownership bits in the
        // live field.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (documentBuilder_ == null) {
            result.document_ = document_;
          } else {
            result.document_ = documentBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        // When the builder owns a mutable screens list, the list is frozen and handed to the
        // result, and the ownership bit is cleared. Builder and message then share one
        // unmodifiable list, and the next builder edit copies it first. Without the clear, a later
        // addScreens would call add on an unmodifiable list and throw
        // UnsupportedOperationException.
        if (screensBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            screens_ = Collections.unmodifiableList(screens_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.screens_ = screens_;
        } else {
          // The repeated field builder produces its own immutable list of built Screen messages.
          result.screens_ = screensBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (baseMetaBuilder_ == null) {
            result.baseMeta_ = baseMeta_;
          } else {
            result.baseMeta_ = baseMetaBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        // Same freeze-and-share step as for screens, using ownership bit 0x8.
        if (comparedToPreviousBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            comparedToPrevious_ = Collections.unmodifiableList(comparedToPrevious_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.comparedToPrevious_ = comparedToPrevious_;
        } else {
          result.comparedToPrevious_ = comparedToPreviousBuilder_.build();
        }
        // The int is copied only when present; otherwise the result keeps the 0 from its field
        // initializer.
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.lastOfflineComposedVersion_ = lastOfflineComposedVersion_;
          to_bitField0_ |= 0x00000004;
        }
        result.bitField0_ = to_bitField0_;
        // Marks this builder clean in the library's change tracking, so a later edit notifies the
        // parent again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * The reflective setters delegate to the superclass, which finds the field through the
       * accessor table and calls the typed methods of this builder.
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
       * A message of this exact type takes the typed merge below. Any other message goes through
       * the library's reflective merge, which throws IllegalArgumentException when the descriptors
       * differ.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DocumentData) {
          return mergeFrom((DocumentData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rules: singular messages present in other are merged recursively, other's list
       * entries are appended after this builder's own, the int is overwritten when present in
       * other, and the unknown fields are merged. Merging the default instance returns at once
       * because it contributes nothing.
       */
      public Builder mergeFrom(DocumentData other) {
        if (other == DocumentData.getDefaultInstance()) return this;
        if (other.hasDocument()) {
          mergeDocument(other.getDocument());
        }
        if (screensBuilder_ == null) {
          if (!other.screens_.isEmpty()) {
            // If this list is empty, other's unmodifiable list is adopted without copying, and the
            // ownership bit is cleared so the next edit copies first. For example, an empty
            // builder merging three screens shares other's list; a later addScreens copies the
            // three and appends a fourth, leaving other's list at three.
            if (screens_.isEmpty()) {
              screens_ = other.screens_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureScreensIsMutable();
              screens_.addAll(other.screens_);
            }
            onChanged();
          }
        } else {
          // In field-builder mode, an empty field builder is disposed and replaced by other's
          // list, just as in the plain branch. It is recreated only when alwaysUseFieldBuilders is
          // on; otherwise all of other's entries are appended to the field builder.
          if (!other.screens_.isEmpty()) {
            if (screensBuilder_.isEmpty()) {
              screensBuilder_.dispose();
              screensBuilder_ = null;
              screens_ = other.screens_;
              bitField0_ = (bitField0_ & ~0x00000002);
              screensBuilder_ =
                      GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getScreensFieldBuilder() : null;
            } else {
              screensBuilder_.addAllMessages(other.screens_);
            }
          }
        }
        if (other.hasBaseMeta()) {
          mergeBaseMeta(other.getBaseMeta());
        }
        // The comparison list follows exactly the same adopt-or-append rules as screens, with
        // ownership bit 0x8.
        if (comparedToPreviousBuilder_ == null) {
          if (!other.comparedToPrevious_.isEmpty()) {
            if (comparedToPrevious_.isEmpty()) {
              comparedToPrevious_ = other.comparedToPrevious_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureComparedToPreviousIsMutable();
              comparedToPrevious_.addAll(other.comparedToPrevious_);
            }
            onChanged();
          }
        } else {
          if (!other.comparedToPrevious_.isEmpty()) {
            if (comparedToPreviousBuilder_.isEmpty()) {
              comparedToPreviousBuilder_.dispose();
              comparedToPreviousBuilder_ = null;
              comparedToPrevious_ = other.comparedToPrevious_;
              bitField0_ = (bitField0_ & ~0x00000008);
              comparedToPreviousBuilder_ =
                      GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getComparedToPreviousFieldBuilder() : null;
            } else {
              comparedToPreviousBuilder_.addAllMessages(other.comparedToPrevious_);
            }
          }
        }
        // Other's value wins whenever other marks it present, even if that value is 0 and this
        // builder holds a different value.
        if (other.hasLastOfflineComposedVersion()) {
          setLastOfflineComposedVersion(other.getLastOfflineComposedVersion());
        }
        // Unknown fields from both sides are combined instead of replaced.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same checks as the message version but not cached, because a builder can change between
       * calls.
       */
      @Override
      public final boolean isInitialized() {
        if (hasDocument()) {
          if (!getDocument().isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getScreensCount(); i++) {
          if (!getScreens(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getComparedToPreviousCount(); i++) {
          if (!getComparedToPrevious(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a complete message from the stream and then merges it in. If parsing fails, the
       * finally block still merges whatever was read before the error, so the builder keeps
       * partial data when the exception propagates. unwrapIOException rethrows the stream's own
       * IOException when that caused the failure.
       */
      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        DocumentData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DocumentData) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 means document is present, 0x2 means screens_ is a mutable ArrayList
       * owned by this builder, 0x4 means baseMeta is present, 0x8 means comparedToPrevious_ is
       * owned and mutable, and 0x10 means lastOfflineComposedVersion is present.
       */
      private int bitField0_;

      /**
       * Holds the document only until a field builder takes over, and is null afterwards or when
       * absent.
       */
      private Document document_;
      /**
       * Null until getDocumentFieldBuilder first runs. From then on it is the only holder of the
       * document, and every accessor checks it before document_.
       */
      private SingleFieldBuilderV3<
              Document, Document.Builder, DocumentOrBuilder> documentBuilder_;
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public boolean hasDocument() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public Document getDocument() {
        // In plain mode a null value reads as the default instance; in field-builder mode the
        // field builder builds or returns its current message.
        if (documentBuilder_ == null) {
          return document_ == null ? Document.getDefaultInstance() : document_;
        } else {
          return documentBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public Builder setDocument(Document value) {
        // Stores the given message as is without copying. Null is rejected explicitly in plain
        // mode, and the presence bit is set in both modes.
        if (documentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          document_ = value;
          onChanged();
        } else {
          documentBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public Builder setDocument(
              Document.Builder builderForValue) {
        // Builds the given builder right away, so later edits to that builder do not reach this
        // one. build may throw if the nested message is not initialized.
        if (documentBuilder_ == null) {
          document_ = builderForValue.build();
          onChanged();
        } else {
          documentBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public Builder mergeDocument(Document value) {
        // Sets document to value if it is absent or is the default instance, without copying.
        // Otherwise it merges value into a copy of the current document through a nested builder.
        // For example, a set document with one sub-field, merged with a value holding another,
        // ends with both sub-fields.
        if (documentBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
                  document_ != null &&
                  document_ != Document.getDefaultInstance()) {
            document_ =
                    Document.newBuilder(document_).mergeFrom(value).buildPartial();
          } else {
            document_ = value;
          }
          onChanged();
        } else {
          documentBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public Builder clearDocument() {
        // Clears the value and the presence bit. In field-builder mode the field builder itself is
        // kept.
        if (documentBuilder_ == null) {
          document_ = null;
          onChanged();
        } else {
          documentBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public Document.Builder getDocumentBuilder() {
        // Marks document present before handing out the nested builder. So even if the caller
        // never touches that builder, the built message reports hasDocument true, with a
        // default-valued Document.
        bitField0_ |= 0x00000001;
        onChanged();
        return getDocumentFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      public DocumentOrBuilder getDocumentOrBuilder() {
        // In field-builder mode this returns the live nested builder when one has been handed out,
        // so its reads follow later edits.
        if (documentBuilder_ != null) {
          return documentBuilder_.getMessageOrBuilder();
        } else {
          return document_ == null ?
                  Document.getDefaultInstance() : document_;
        }
      }
      /**
       * <pre>
       * document level attributes
       * </pre>
       *
       * <code>optional .com.zoho.startwith.Document document = 1;</code>
       */
      private SingleFieldBuilderV3<
              Document, Document.Builder, DocumentOrBuilder>
      getDocumentFieldBuilder() {
        // Creates the field builder, seeded from getDocument(), which returns the default instance
        // when the field is empty. Only then is document_ set to null; reversing the order would
        // seed the field builder with the default instance and drop the value.
        if (documentBuilder_ == null) {
          documentBuilder_ = new SingleFieldBuilderV3<
                  Document, Document.Builder, DocumentOrBuilder>(
                  getDocument(),
                  getParentForChildren(),
                  isClean());
          document_ = null;
        }
        return documentBuilder_;
      }

      /**
       * Starts as the shared immutable empty list. Ownership bit 0x2 says whether this builder may
       * change the list in place.
       */
      private List<Screen> screens_ =
              Collections.emptyList();
      /**
       * Copies the list on write. On the first change after the list was shared (the initial empty
       * list, a list adopted in mergeFrom, or one frozen by buildPartial) the entries are copied
       * into a new ArrayList that this builder owns. For example, two shared entries become an
       * owned list of two, and the pending change then applies.
       */
      private void ensureScreensIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          screens_ = new ArrayList<Screen>(screens_);
          bitField0_ |= 0x00000002;
        }
      }

      /**
       * Null until getScreensFieldBuilder runs. Once it exists, screens_ is null and every list
       * method uses this field builder instead.
       */
      private RepeatedFieldBuilderV3<
              Screen, Screen.Builder, ScreenOrBuilder> screensBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public List<Screen> getScreensList() {
        // In plain mode this returns a read-only view of the current list, so callers cannot
        // bypass the ownership bit.
        if (screensBuilder_ == null) {
          return Collections.unmodifiableList(screens_);
        } else {
          return screensBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public int getScreensCount() {
        if (screensBuilder_ == null) {
          return screens_.size();
        } else {
          return screensBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Screen getScreens(int index) {
        if (screensBuilder_ == null) {
          return screens_.get(index);
        } else {
          return screensBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder setScreens(
              int index, Screen value) {
        // Replaces the entry at an existing position; List.set throws IndexOutOfBoundsException
        // for an index outside the current range. Null is rejected before the copy-on-write step.
        if (screensBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureScreensIsMutable();
          screens_.set(index, value);
          onChanged();
        } else {
          screensBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder setScreens(
              int index, Screen.Builder builderForValue) {
        // Builds the given builder at once, so later edits to it do not affect the stored entry.
        if (screensBuilder_ == null) {
          ensureScreensIsMutable();
          screens_.set(index, builderForValue.build());
          onChanged();
        } else {
          screensBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder addScreens(Screen value) {
        // Appends at the end after the null check and the copy-on-write step, so a shared list is
        // never changed in place.
        if (screensBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureScreensIsMutable();
          screens_.add(value);
          onChanged();
        } else {
          screensBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder addScreens(
              int index, Screen value) {
        // Inserts at index and shifts later entries one place up. index may range from 0 to the
        // current count, where the count means append.
        if (screensBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureScreensIsMutable();
          screens_.add(index, value);
          onChanged();
        } else {
          screensBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder addScreens(
              Screen.Builder builderForValue) {
        // Appends the built result of the given builder; later edits to that builder are not
        // reflected.
        if (screensBuilder_ == null) {
          ensureScreensIsMutable();
          screens_.add(builderForValue.build());
          onChanged();
        } else {
          screensBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder addScreens(
              int index, Screen.Builder builderForValue) {
        // Inserts the built result at index, with the same index range as the message form.
        if (screensBuilder_ == null) {
          ensureScreensIsMutable();
          screens_.add(index, builderForValue.build());
          onChanged();
        } else {
          screensBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder addAllScreens(
              Iterable<? extends Screen> values) {
        // Appends every element of values in iteration order. The library helper rejects null
        // elements with a NullPointerException.
        if (screensBuilder_ == null) {
          ensureScreensIsMutable();
          AbstractMessageLite.Builder.addAll(
                  values, screens_);
          onChanged();
        } else {
          screensBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder clearScreens() {
        // Goes back to the shared empty list and drops ownership. In field-builder mode the field
        // builder is emptied instead and kept.
        if (screensBuilder_ == null) {
          screens_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          screensBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Builder removeScreens(int index) {
        // Removes the entry at index and shifts later entries down; an index outside the range
        // throws IndexOutOfBoundsException.
        if (screensBuilder_ == null) {
          ensureScreensIsMutable();
          screens_.remove(index);
          onChanged();
        } else {
          screensBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Screen.Builder getScreensBuilder(
              int index) {
        // Switches this builder permanently to field-builder mode for screens and returns a live
        // builder for the existing entry at index.
        return getScreensFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public ScreenOrBuilder getScreensOrBuilder(
              int index) {
        // In field-builder mode the returned view may be a live nested builder, so it can change
        // if that builder is edited later.
        if (screensBuilder_ == null) {
          return screens_.get(index);
        } else {
          return screensBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public List<? extends ScreenOrBuilder>
      getScreensOrBuilderList() {
        if (screensBuilder_ != null) {
          return screensBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(screens_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Screen.Builder addScreensBuilder() {
        // Appends a default Screen and returns its builder. The entry exists, and counts, even if
        // the caller never sets anything on it.
        return getScreensFieldBuilder().addBuilder(
                Screen.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public Screen.Builder addScreensBuilder(
              int index) {
        // Inserts a default Screen at index, shifting later entries, and returns its builder.
        return getScreensFieldBuilder().addBuilder(
                index, Screen.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.Screen screens = 2;</code>
       */
      public List<Screen.Builder>
      getScreensBuilderList() {
        // Returns live builders for every entry, forcing field-builder mode if it was not already
        // on.
        return getScreensFieldBuilder().getBuilderList();
      }
      /**
       * Passes the current list and its ownership flag, so the field builder knows whether it may
       * change that list in place or must copy it first. screens_ is then set to null and stays so
       * while the field builder exists.
       */
      private RepeatedFieldBuilderV3<
              Screen, Screen.Builder, ScreenOrBuilder>
      getScreensFieldBuilder() {
        if (screensBuilder_ == null) {
          screensBuilder_ = new RepeatedFieldBuilderV3<
                  Screen, Screen.Builder, ScreenOrBuilder>(
                  screens_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          screens_ = null;
        }
        return screensBuilder_;
      }

      /**
       * Null while absent or while baseMetaBuilder_ holds the value; the getters then substitute
       * the default instance.
       */
      private DocBaseMeta baseMeta_;
      /**
       * Same lazy field-builder arrangement as documentBuilder_, here for field 3.
       */
      private SingleFieldBuilderV3<
              DocBaseMeta, DocBaseMeta.Builder, DocBaseMetaOrBuilder> baseMetaBuilder_;
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public boolean hasBaseMeta() {
        // The builder tracks baseMeta in bit 0x4, while the built message tracks it in 0x2;
        // buildPartial maps one to the other.
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public DocBaseMeta getBaseMeta() {
        if (baseMetaBuilder_ == null) {
          return baseMeta_ == null ? DocBaseMeta.getDefaultInstance() : baseMeta_;
        } else {
          return baseMetaBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public Builder setBaseMeta(DocBaseMeta value) {
        // Stores the message as given; null is rejected in plain mode, and presence bit 0x4 is set
        // in both modes.
        if (baseMetaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          baseMeta_ = value;
          onChanged();
        } else {
          baseMetaBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public Builder setBaseMeta(
              DocBaseMeta.Builder builderForValue) {
        // Builds the given builder at once, so later edits to it are not seen here.
        if (baseMetaBuilder_ == null) {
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
      public Builder mergeBaseMeta(DocBaseMeta value) {
        // Replaces the value when baseMeta is absent or is the default instance; otherwise merges
        // value into a copy of the current baseMeta.
        if (baseMetaBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
                  baseMeta_ != null &&
                  baseMeta_ != DocBaseMeta.getDefaultInstance()) {
            baseMeta_ =
                    DocBaseMeta.newBuilder(baseMeta_).mergeFrom(value).buildPartial();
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
        // Clears the value and bit 0x4; an existing field builder is emptied, not dropped.
        if (baseMetaBuilder_ == null) {
          baseMeta_ = null;
          onChanged();
        } else {
          baseMetaBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public DocBaseMeta.Builder getBaseMetaBuilder() {
        // Marks baseMeta present before returning the nested builder, so the built message reports
        // hasBaseMeta even if nothing was edited.
        bitField0_ |= 0x00000004;
        onChanged();
        return getBaseMetaFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      public DocBaseMetaOrBuilder getBaseMetaOrBuilder() {
        // Returns the field builder's live view when one exists, otherwise the stored message or
        // the default instance.
        if (baseMetaBuilder_ != null) {
          return baseMetaBuilder_.getMessageOrBuilder();
        } else {
          return baseMeta_ == null ?
                  DocBaseMeta.getDefaultInstance() : baseMeta_;
        }
      }
      /**
       * <code>optional .com.zoho.common.DocBaseMeta baseMeta = 3;</code>
       */
      private SingleFieldBuilderV3<
              DocBaseMeta, DocBaseMeta.Builder, DocBaseMetaOrBuilder>
      getBaseMetaFieldBuilder() {
        // Seeds the field builder from getBaseMeta() before setting baseMeta_ to null, for the
        // same reason as getDocumentFieldBuilder.
        if (baseMetaBuilder_ == null) {
          baseMetaBuilder_ = new SingleFieldBuilderV3<
                  DocBaseMeta, DocBaseMeta.Builder, DocBaseMetaOrBuilder>(
                  getBaseMeta(),
                  getParentForChildren(),
                  isClean());
          baseMeta_ = null;
        }
        return baseMetaBuilder_;
      }

      /**
       * Starts as the shared empty list; ownership is tracked by bit 0x8.
       */
      private List<DocumentData.ComparedToPreviousVersion> comparedToPrevious_ =
              Collections.emptyList();
      /**
       * Copies on write for the comparison list, exactly as ensureScreensIsMutable does for
       * screens.
       */
      private void ensureComparedToPreviousIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          comparedToPrevious_ = new ArrayList<DocumentData.ComparedToPreviousVersion>(comparedToPrevious_);
          bitField0_ |= 0x00000008;
        }
      }

      /**
       * Null until getComparedToPreviousFieldBuilder runs; afterwards it replaces
       * comparedToPrevious_ entirely.
       */
      private RepeatedFieldBuilderV3<
              DocumentData.ComparedToPreviousVersion, DocumentData.ComparedToPreviousVersion.Builder, DocumentData.ComparedToPreviousVersionOrBuilder> comparedToPreviousBuilder_;

      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public List<DocumentData.ComparedToPreviousVersion> getComparedToPreviousList() {
        // In plain mode this wraps the list in a read-only view, so edits must go through this
        // builder's methods.
        if (comparedToPreviousBuilder_ == null) {
          return Collections.unmodifiableList(comparedToPrevious_);
        } else {
          return comparedToPreviousBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public int getComparedToPreviousCount() {
        if (comparedToPreviousBuilder_ == null) {
          return comparedToPrevious_.size();
        } else {
          return comparedToPreviousBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public DocumentData.ComparedToPreviousVersion getComparedToPrevious(int index) {
        if (comparedToPreviousBuilder_ == null) {
          return comparedToPrevious_.get(index);
        } else {
          return comparedToPreviousBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder setComparedToPrevious(
              int index, DocumentData.ComparedToPreviousVersion value) {
        // Replaces an existing entry; rejects null and copies a shared list before the write.
        if (comparedToPreviousBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureComparedToPreviousIsMutable();
          comparedToPrevious_.set(index, value);
          onChanged();
        } else {
          comparedToPreviousBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder setComparedToPrevious(
              int index, DocumentData.ComparedToPreviousVersion.Builder builderForValue) {
        // The entry is built from the builder at once, so later changes to that builder do not
        // reach this list.
        if (comparedToPreviousBuilder_ == null) {
          ensureComparedToPreviousIsMutable();
          comparedToPrevious_.set(index, builderForValue.build());
          onChanged();
        } else {
          comparedToPreviousBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder addComparedToPrevious(DocumentData.ComparedToPreviousVersion value) {
        // Appends one entry after the null check and copy-on-write.
        if (comparedToPreviousBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureComparedToPreviousIsMutable();
          comparedToPrevious_.add(value);
          onChanged();
        } else {
          comparedToPreviousBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder addComparedToPrevious(
              int index, DocumentData.ComparedToPreviousVersion value) {
        // Inserts at index, which may range from 0 to the current count; later entries shift up.
        if (comparedToPreviousBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureComparedToPreviousIsMutable();
          comparedToPrevious_.add(index, value);
          onChanged();
        } else {
          comparedToPreviousBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder addComparedToPrevious(
              DocumentData.ComparedToPreviousVersion.Builder builderForValue) {
        // Appends the built result of the given builder.
        if (comparedToPreviousBuilder_ == null) {
          ensureComparedToPreviousIsMutable();
          comparedToPrevious_.add(builderForValue.build());
          onChanged();
        } else {
          comparedToPreviousBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder addComparedToPrevious(
              int index, DocumentData.ComparedToPreviousVersion.Builder builderForValue) {
        // Inserts the built result at index.
        if (comparedToPreviousBuilder_ == null) {
          ensureComparedToPreviousIsMutable();
          comparedToPrevious_.add(index, builderForValue.build());
          onChanged();
        } else {
          comparedToPreviousBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder addAllComparedToPrevious(
              Iterable<? extends DocumentData.ComparedToPreviousVersion> values) {
        // Appends all elements in iteration order; the library helper rejects null elements with a
        // NullPointerException.
        if (comparedToPreviousBuilder_ == null) {
          ensureComparedToPreviousIsMutable();
          AbstractMessageLite.Builder.addAll(
                  values, comparedToPrevious_);
          onChanged();
        } else {
          comparedToPreviousBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder clearComparedToPrevious() {
        // Goes back to the shared empty list and clears bit 0x8, or empties the field builder if
        // one exists.
        if (comparedToPreviousBuilder_ == null) {
          comparedToPrevious_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          comparedToPreviousBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public Builder removeComparedToPrevious(int index) {
        // Removes and shifts later entries down; an index outside the range throws
        // IndexOutOfBoundsException.
        if (comparedToPreviousBuilder_ == null) {
          ensureComparedToPreviousIsMutable();
          comparedToPrevious_.remove(index);
          onChanged();
        } else {
          comparedToPreviousBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public DocumentData.ComparedToPreviousVersion.Builder getComparedToPreviousBuilder(
              int index) {
        // Forces field-builder mode and returns a live builder for the entry at index.
        return getComparedToPreviousFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public DocumentData.ComparedToPreviousVersionOrBuilder getComparedToPreviousOrBuilder(
              int index) {
        // Returns the stored entry in plain mode, or a possibly live view from the field builder.
        if (comparedToPreviousBuilder_ == null) {
          return comparedToPrevious_.get(index);  } else {
          return comparedToPreviousBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public List<? extends DocumentData.ComparedToPreviousVersionOrBuilder>
      getComparedToPreviousOrBuilderList() {
        // In field-builder mode the list may contain live nested builders, not only built
        // messages.
        if (comparedToPreviousBuilder_ != null) {
          return comparedToPreviousBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(comparedToPrevious_);
        }
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public DocumentData.ComparedToPreviousVersion.Builder addComparedToPreviousBuilder() {
        // Appends a default entry and returns its builder; the entry counts even if left
        // unchanged.
        return getComparedToPreviousFieldBuilder().addBuilder(
                DocumentData.ComparedToPreviousVersion.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public DocumentData.ComparedToPreviousVersion.Builder addComparedToPreviousBuilder(
              int index) {
        // Inserts a default entry at index and returns its builder.
        return getComparedToPreviousFieldBuilder().addBuilder(
                index, DocumentData.ComparedToPreviousVersion.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion comparedToPrevious = 4;</code>
       */
      public List<DocumentData.ComparedToPreviousVersion.Builder>
      getComparedToPreviousBuilderList() {
        // Returns builders for all entries and switches permanently to field-builder mode.
        return getComparedToPreviousFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
              DocumentData.ComparedToPreviousVersion, DocumentData.ComparedToPreviousVersion.Builder, DocumentData.ComparedToPreviousVersionOrBuilder>
      getComparedToPreviousFieldBuilder() {
        // Hands the list and its ownership flag to the new field builder, then sets
        // comparedToPrevious_ to null.
        if (comparedToPreviousBuilder_ == null) {
          comparedToPreviousBuilder_ = new RepeatedFieldBuilderV3<
                  DocumentData.ComparedToPreviousVersion, DocumentData.ComparedToPreviousVersion.Builder, DocumentData.ComparedToPreviousVersionOrBuilder>(
                  comparedToPrevious_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          comparedToPrevious_ = null;
        }
        return comparedToPreviousBuilder_;
      }

      /**
       * Holds 0 while the field is absent; presence lives in bit 0x10, not in the value.
       */
      private int lastOfflineComposedVersion_ ;
      /**
       * <code>optional int32 lastOfflineComposedVersion = 5;</code>
       */
      public boolean hasLastOfflineComposedVersion() {
        // Reads builder bit 0x10, which buildPartial maps to message bit 0x4.
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional int32 lastOfflineComposedVersion = 5;</code>
       */
      public int getLastOfflineComposedVersion() {
        // Returns 0 when the field is not set or has been cleared.
        return lastOfflineComposedVersion_;
      }
      /**
       * <code>optional int32 lastOfflineComposedVersion = 5;</code>
       */
      public Builder setLastOfflineComposedVersion(int value) {
        // Any int, including 0 and negative values, marks the field present.
        bitField0_ |= 0x00000010;
        lastOfflineComposedVersion_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 lastOfflineComposedVersion = 5;</code>
       */
      public Builder clearLastOfflineComposedVersion() {
        // Clears presence and puts the value back to 0, so an absent field never keeps a stale
        // number.
        bitField0_ = (bitField0_ & ~0x00000010);
        lastOfflineComposedVersion_ = 0;
        onChanged();
        return this;
      }
      /**
       * Replaces the unknown fields wholesale through the superclass.
       */
      @Override
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Combines the given unknown fields with the existing ones through the superclass.
       */
      @Override
      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.startwith.build.DocumentData)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.startwith.build.DocumentData)
    private static final DocumentData DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so no presence bits are set and both lists are
      // empty. It is shared by getDefaultInstance, newBuilder and the getters of enclosing
      // messages that substitute it for null.
      DEFAULT_INSTANCE = new DocumentData();
    }

    /**
     * Always returns the same instance; toBuilder and mergeFrom compare against it by identity to
     * take their shortcuts.
     */
    public static DocumentData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the parsing constructor without an initialization check. The parseFrom
     * methods of AbstractParser add that check for callers of the static parse methods.
     */
    private static final Parser<DocumentData>
            PARSER = new AbstractParser<DocumentData>() {
      @Override
      public DocumentData parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new DocumentData(input, extensionRegistry);
      }
    };

    /**
     * Exposes the shared parser so code reading a DocumentData as an embedded message can pass it
     * to readMessage.
     */
    public static Parser<DocumentData> parser() {
      return PARSER;
    }

    @Override
    public Parser<DocumentData> getParserForType() {
      return PARSER;
    }

    @Override
    public DocumentData getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  /**
   * Read-only view shared by ComparedToPreviousVersion and its Builder. getStatusValue returns the
   * raw stored number. getStatus maps that number to a ScreenStatus constant, or to UNRECOGNIZED
   * when the number is not defined.
   */
  public interface ComparedToPreviousVersionOrBuilder extends
          // @@protoc_insertion_point(interface_extends:com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion)
          MessageOrBuilder {

    /**
     * <code>optional string screenId = 1;</code>
     */
    boolean hasScreenId();
    /**
     * <code>optional string screenId = 1;</code>
     */
    String getScreenId();
    /**
     * <code>optional string screenId = 1;</code>
     */
    ByteString
    getScreenIdBytes();

    /**
     * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
     */
    boolean hasStatus();
    /**
     * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
     */
    int getStatusValue();
    /**
     * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
     */
    ComparedToPreviousVersion.ScreenStatus getStatus();

    /**
     * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
     */
    boolean hasPreviousScreen();
    /**
     * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
     */
    Screen getPreviousScreen();
    /**
     * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
     */
    ScreenOrBuilder getPreviousScreenOrBuilder();
  }

  /**
   * Protobuf type {@code com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion}
   */
  public static final class ComparedToPreviousVersion extends
          GeneratedMessageV3 implements
          // @@protoc_insertion_point(message_implements:com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion)
          ComparedToPreviousVersionOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use ComparedToPreviousVersion.newBuilder() to construct.
    private ComparedToPreviousVersion(GeneratedMessageV3.Builder<?> builder) {
      // Used only by this type's Builder.buildPartial, which then assigns the fields directly.
      super(builder);
    }
    /**
     * screenId_ starts as the empty string and status_ as 0, so reading an absent field returns
     * those values, while the has* methods report false.
     */
    private ComparedToPreviousVersion() {
      screenId_ = "";
      status_ = 0;
    }

    /**
     * Blank instance for reflective construction by the runtime.
     */
    @Override
    public Object newInstance(
            UnusedPrivateParameter unused) {
      return new ComparedToPreviousVersion();
    }

    /**
     * Unrecognised tags kept from parsing, written back by writeTo.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one entry with the same loop as DocumentData. Tag 10 is field 1 (string), tag 16 = 2
     * << 3 | 0 is field 2 as a varint enum, and tag 26 is field 3 (message). There are no repeated
     * fields, so no list-ownership flags are needed.
     */
    private ComparedToPreviousVersion(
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
            default: {
              // Unhandled tags, or known numbers with an unexpected wire type, go to
              // unknownFields; an end-group tag stops the loop.
              if (!parseUnknownField(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException if the bytes are not
              // valid UTF-8, so a String read here is always valid. A later occurrence overwrites
              // an earlier one.
              String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              screenId_ = s;
              break;
            }
            case 16: {
              // The raw number is stored unchecked, even when ScreenStatus has no constant for it.
              // getStatus then reports UNRECOGNIZED, but writeTo and getStatusValue keep the
              // number, so it survives a round trip.
              int rawValue = input.readEnum();
              bitField0_ |= 0x00000002;
              status_ = rawValue;
              break;
            }
            case 26: {
              // A repeated occurrence of previousScreen is merged into the earlier one, as with
              // DocumentData's singular message fields.
              Screen.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = previousScreen_.toBuilder();
              }
              previousScreen_ = input.readMessage(Screen.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(previousScreen_);
                previousScreen_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed entry travels with the exception; the finally block below still
        // freezes its unknown fields.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Stream failures are wrapped so callers always see InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the instance carried by the exception also has its
        // unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * This nested message's descriptor, taken from the outer static block as the first nested type
     * of DocumentData.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_descriptor;
    }

    /**
     * Binds the reflective accessor table to this class and its Builder on first use.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      DocumentData.ComparedToPreviousVersion.class, DocumentData.ComparedToPreviousVersion.Builder.class);
    }

    /**
     * Protobuf enum {@code com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus}
     */
    public enum ScreenStatus
            implements ProtocolMessageEnum {
      /**
       * <code>UNKNOWN_STATUS = 0;</code>
       */
      UNKNOWN_STATUS(0),
      /**
       * <code>MODIFIED = 1;</code>
       */
      MODIFIED(1),
      /**
       * <code>UNMODIFIED = 2;</code>
       */
      UNMODIFIED(2),
      /**
       * Stands for any number outside the defined set. It has no wire number, so getNumber and
       * getValueDescriptor throw for it instead of returning -1.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN_STATUS = 0;</code>
       */
      public static final int UNKNOWN_STATUS_VALUE = 0;
      /**
       * <code>MODIFIED = 1;</code>
       */
      public static final int MODIFIED_VALUE = 1;
      /**
       * <code>UNMODIFIED = 2;</code>
       */
      public static final int UNMODIFIED_VALUE = 2;


      /**
       * Returns the wire number of a defined constant. It throws IllegalArgumentException for
       * UNRECOGNIZED, which affects setStatus in the Builder.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ScreenStatus valueOf(int value) {
        // Deprecated alias for forNumber, still called by getStatus with the warning suppressed.
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant and returns null for anything else. For example, 1
       * gives MODIFIED, while 3 or -1 give null, not UNRECOGNIZED.
       */
      public static ScreenStatus forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN_STATUS;
          case 1: return MODIFIED;
          case 2: return UNMODIFIED;
          default: return null;
        }
      }

      /**
       * The lookup map the protobuf runtime uses to turn wire numbers into constants; it delegates
       * to forNumber.
       */
      public static Internal.EnumLiteMap<ScreenStatus>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
              ScreenStatus> internalValueMap =
              new Internal.EnumLiteMap<ScreenStatus>() {
                public ScreenStatus findValueByNumber(int number) {
                  return ScreenStatus.forNumber(number);
                }
              };

      /**
       * Indexes the descriptor's value list by ordinal(), so the declaration order of the
       * constants must match the descriptor's order. For example, MODIFIED has ordinal 1 and maps
       * to get(1). UNRECOGNIZED would have ordinal 3, past the three descriptor values, so it is
       * rejected first.
       */
      public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new IllegalStateException(
                  "Can't get the descriptor of an unrecognized enum value.");
        }
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
      getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * The first enum type declared inside ComparedToPreviousVersion's descriptor.
       */
      public static final Descriptors.EnumDescriptor
      getDescriptor() {
        return DocumentData.ComparedToPreviousVersion.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * A cached copy of values(), because values() returns a new array on each call.
       */
      private static final ScreenStatus[] VALUES = values();

      /**
       * Rejects a descriptor from another enum type. Index -1 gives UNRECOGNIZED, and any other
       * index selects VALUES by position, relying on the same ordering rule as getValueDescriptor.
       */
      public static ScreenStatus valueOf(
              Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
                  "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      /**
       * The wire number given in each constant's declaration.
       */
      private final int value;

      private ScreenStatus(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus)
    }

    /**
     * Presence bits 0x1 for screenId, 0x2 for status and 0x4 for previousScreen. The Builder uses
     * the same positions, so buildPartial copies them one to one.
     */
    private int bitField0_;
    public static final int SCREENID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, whichever form was last produced. It is volatile so
     * that a conversion cached by one thread is visible to others; either form is a valid value.
     */
    private volatile Object screenId_;
    /**
     * <code>optional string screenId = 1;</code>
     */
    public boolean hasScreenId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string screenId = 1;</code>
     */
    public String getScreenId() {
      // A ByteString is decoded as UTF-8 once, and the String replaces it in the cache, so
      // repeated calls return the same String without converting again.
      Object ref = screenId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        screenId_ = s;
        return s;
      }
    }
    /**
     * <code>optional string screenId = 1;</code>
     */
    public ByteString
    getScreenIdBytes() {
      // The reverse conversion: a String is encoded to UTF-8 bytes once and cached. Callers that
      // alternate between forms cause repeated conversions.
      Object ref = screenId_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        screenId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    /**
     * Raw enum number, possibly one ScreenStatus does not define; it is 0 when absent.
     */
    private int status_;
    /**
     * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
     */
    public boolean hasStatus() {
      // True only if field 2 was read or set, even when the stored number is 0.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
     */
    public int getStatusValue() {
      return status_;
    }
    /**
     * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
     */
    public ScreenStatus getStatus() {
      // For example, a stored 7 makes valueOf return null, which is reported as UNRECOGNIZED,
      // while getStatusValue still returns 7.
      @SuppressWarnings("deprecation")
      ScreenStatus result = ScreenStatus.valueOf(status_);
      return result == null ? ScreenStatus.UNRECOGNIZED : result;
    }

    public static final int PREVIOUSSCREEN_FIELD_NUMBER = 3;
    /**
     * Null while absent; the getters then return Screen's default instance.
     */
    private Screen previousScreen_;
    /**
     * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
     */
    public boolean hasPreviousScreen() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
     */
    public Screen getPreviousScreen() {
      // Never null; use hasPreviousScreen to tell an absent screen from a default-valued one.
      return previousScreen_ == null ? Screen.getDefaultInstance() : previousScreen_;
    }
    /**
     * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
     */
    public ScreenOrBuilder getPreviousScreenOrBuilder() {
      return previousScreen_ == null ? Screen.getDefaultInstance() : previousScreen_;
    }

    /**
     * Cached as in DocumentData: -1 not computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only previousScreen needs checking; the string and enum fields cannot be uninitialized.
      if (hasPreviousScreen()) {
        if (!getPreviousScreen().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        // writeString accepts the field in either its String or its ByteString form, so no
        // conversion is forced here.
        GeneratedMessageV3.writeString(output, 1, screenId_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Writes the raw number, including numbers ScreenStatus does not define.
        output.writeEnum(2, status_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getPreviousScreen());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Computed once and cached in memoizedSize. Each branch mirrors a write in writeTo.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeStringSize measures either form of screenId_ as its UTF-8 byte length plus tag
        // and length prefix.
        size += GeneratedMessageV3.computeStringSize(1, screenId_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
                .computeEnumSize(2, status_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
                .computeMessageSize(3, getPreviousScreen());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares presence and then values for each field. status is compared by raw number, so two
     * different undefined numbers are unequal even though both read as UNRECOGNIZED.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof ComparedToPreviousVersion)) {
        return super.equals(obj);
      }
      ComparedToPreviousVersion other = (ComparedToPreviousVersion) obj;

      if (hasScreenId() != other.hasScreenId()) return false;
      if (hasScreenId()) {
        // String comparison; getScreenId may convert and cache a ByteString on either side first.
        if (!getScreenId()
                .equals(other.getScreenId())) return false;
      }
      if (hasStatus() != other.hasStatus()) return false;
      if (hasStatus()) {
        if (status_ != other.status_) return false;
      }
      if (hasPreviousScreen() != other.hasPreviousScreen()) return false;
      if (hasPreviousScreen()) {
        if (!getPreviousScreen()
                .equals(other.getPreviousScreen())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Same scheme as DocumentData.hashCode, using the raw status number as that field's
     * contribution.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasScreenId()) {
        hash = (37 * hash) + SCREENID_FIELD_NUMBER;
        hash = (53 * hash) + getScreenId().hashCode();
      }
      if (hasStatus()) {
        hash = (37 * hash) + STATUS_FIELD_NUMBER;
        hash = (53 * hash) + status_;
      }
      if (hasPreviousScreen()) {
        hash = (37 * hash) + PREVIOUSSCREEN_FIELD_NUMBER;
        hash = (53 * hash) + getPreviousScreen().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All byte-based overloads delegate to PARSER, which adds the initialization check after
     * parsing.
     */
    public static ComparedToPreviousVersion parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ComparedToPreviousVersion parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ComparedToPreviousVersion parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ComparedToPreviousVersion parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ComparedToPreviousVersion parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ComparedToPreviousVersion parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one entry; stream failures surface as their original IOException.
     */
    public static ComparedToPreviousVersion parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static ComparedToPreviousVersion parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, returning null when the stream is
     * already at its end.
     */
    public static ComparedToPreviousVersion parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static ComparedToPreviousVersion parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ComparedToPreviousVersion parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static ComparedToPreviousVersion parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder yields a fresh, empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The new builder holds a merged copy of the prototype's present fields.
     */
    public static Builder newBuilder(DocumentData.ComparedToPreviousVersion prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance skips the merge pass because it has nothing to contribute.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The builder reports changes to the given parent, which is used when this entry is edited
     * inside DocumentData.Builder.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion)
                DocumentData.ComparedToPreviousVersionOrBuilder {
      /**
       * The builder reports the same descriptor as the message.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_descriptor;
      }

      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DocumentData.ComparedToPreviousVersion.class, DocumentData.ComparedToPreviousVersion.Builder.class);
      }

      // Construct using DocumentData.ComparedToPreviousVersion.newBuilder()
      private Builder() {
        // Usually leaves previousScreen in plain mode; see maybeForceBuilderInitialization.
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        // Registers the parent that onChanged notifies.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Only previousScreen has a field builder, so it is the only one forced when
       * alwaysUseFieldBuilders is on.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getPreviousScreenFieldBuilder();
        }
      }
      /**
       * Restores the constructor defaults and clears all three presence bits. An existing
       * previousScreen field builder is emptied and kept.
       */
      @Override
      public Builder clear() {
        super.clear();
        screenId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        if (previousScreenBuilder_ == null) {
          previousScreen_ = null;
        } else {
          previousScreenBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return DocumentDataProtos.internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_descriptor;
      }

      @Override
      public DocumentData.ComparedToPreviousVersion getDefaultInstanceForType() {
        return DocumentData.ComparedToPreviousVersion.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when a present previousScreen is not initialized.
       */
      @Override
      public DocumentData.ComparedToPreviousVersion build() {
        DocumentData.ComparedToPreviousVersion result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The bit layout is the same as the message's, so each present bit is copied to the same
       * position.
       */
      @Override
      public DocumentData.ComparedToPreviousVersion buildPartial() {
        DocumentData.ComparedToPreviousVersion result = new DocumentData.ComparedToPreviousVersion(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        // screenId_ and status_ are copied even when absent; they then hold their defaults,
        // because clearing resets them. The String or ByteString object is shared, and both types
        // are immutable.
        result.screenId_ = screenId_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        result.status_ = status_;
        // previousScreen is copied only when present, so an absent one stays null in the result.
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (previousScreenBuilder_ == null) {
            result.previousScreen_ = previousScreen_;
          } else {
            result.previousScreen_ = previousScreenBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean so that later edits notify the parent again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * The reflective setters route through the accessor table to the typed methods below.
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
       * An entry of the same type uses the typed merge; other messages take the library's
       * reflective path, which checks that descriptors match.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DocumentData.ComparedToPreviousVersion) {
          return mergeFrom((DocumentData.ComparedToPreviousVersion)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging the default instance is a no-op and returns at once.
       */
      public Builder mergeFrom(DocumentData.ComparedToPreviousVersion other) {
        if (other == DocumentData.ComparedToPreviousVersion.getDefaultInstance()) return this;
        if (other.hasScreenId()) {
          bitField0_ |= 0x00000001;
          // Other's screenId_ is taken in whatever form it currently holds, String or ByteString,
          // without converting.
          screenId_ = other.screenId_;
          onChanged();
        }
        // The raw status number is copied, so a number that ScreenStatus does not define is kept
        // as it is.
        if (other.hasStatus()) {
          setStatusValue(other.getStatusValue());
        }
        if (other.hasPreviousScreen()) {
          // A present previousScreen is merged field by field into an existing non-default one, or
          // replaces an absent or default one.
          mergePreviousScreen(other.getPreviousScreen());
        }
        // Unknown fields from other are added to this builder's own.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Not cached, since the builder can change between calls.
       */
      @Override
      public final boolean isInitialized() {
        if (hasPreviousScreen()) {
          if (!getPreviousScreen().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Merges whatever was parsed even when parsing fails, before rethrowing, so the builder can
       * hold partial data after an exception.
       */
      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        DocumentData.ComparedToPreviousVersion parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DocumentData.ComparedToPreviousVersion) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit positions as the message: 0x1 for screenId, 0x2 for status and 0x4 for
       * previousScreen.
       */
      private int bitField0_;

      /**
       * Holds either a String or a ByteString, converted and cached on demand by the two getters
       * below.
       */
      private Object screenId_ = "";
      /**
       * <code>optional string screenId = 1;</code>
       */
      public boolean hasScreenId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string screenId = 1;</code>
       */
      public String getScreenId() {
        // Converts a ByteString set through setScreenIdBytes or copied from a parsed message, and
        // caches the resulting String.
        Object ref = screenId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          screenId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string screenId = 1;</code>
       */
      public ByteString
      getScreenIdBytes() {
        // Encodes a String to UTF-8 once and caches the ByteString form.
        Object ref = screenId_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          screenId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string screenId = 1;</code>
       */
      public Builder setScreenId(
              String value) {
        // Null is rejected before the presence bit is set, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        screenId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string screenId = 1;</code>
       */
      public Builder clearScreenId() {
        // Resets to the value held by the default instance and clears presence.
        bitField0_ = (bitField0_ & ~0x00000001);
        screenId_ = getDefaultInstance().getScreenId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string screenId = 1;</code>
       */
      public Builder setScreenIdBytes(
              ByteString value) {
        // Rejects a null value and bytes that are not valid UTF-8 (IllegalArgumentException)
        // before any state changes. Valid bytes are stored without decoding.
        if (value == null) {
          throw new NullPointerException();
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        bitField0_ |= 0x00000001;
        screenId_ = value;
        onChanged();
        return this;
      }

      /**
       * Raw enum number; 0 when absent or cleared.
       */
      private int status_ = 0;
      /**
       * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
       */
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
       */
      public int getStatusValue() {
        return status_;
      }
      /**
       * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
       */
      public Builder setStatusValue(int value) {
        // Accepts any int without checking it against ScreenStatus. A number with no constant is
        // later read back as UNRECOGNIZED by getStatus.
        bitField0_ |= 0x00000002;
        status_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
       */
      public ScreenStatus getStatus() {
        // Maps the stored number to a constant, falling back to UNRECOGNIZED exactly as the
        // message does.
        @SuppressWarnings("deprecation")
        ScreenStatus result = ScreenStatus.valueOf(status_);
        return result == null ? ScreenStatus.UNRECOGNIZED : result;
      }
      /**
       * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
       */
      public Builder setStatus(ScreenStatus value) {
        // Stores the constant's wire number. Passing UNRECOGNIZED makes getNumber throw
        // IllegalArgumentException.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        status_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion.ScreenStatus status = 2;</code>
       */
      public Builder clearStatus() {
        // Clears presence and puts the number back to 0.
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
        onChanged();
        return this;
      }

      /**
       * Null while absent or while previousScreenBuilder_ holds the value.
       */
      private Screen previousScreen_;
      /**
       * Created lazily by getPreviousScreenFieldBuilder; once it exists it is the only holder of
       * previousScreen.
       */
      private SingleFieldBuilderV3<
              Screen, Screen.Builder, ScreenOrBuilder> previousScreenBuilder_;
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public boolean hasPreviousScreen() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public Screen getPreviousScreen() {
        // A null plain value reads as Screen's default instance.
        if (previousScreenBuilder_ == null) {
          return previousScreen_ == null ? Screen.getDefaultInstance() : previousScreen_;
        } else {
          return previousScreenBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public Builder setPreviousScreen(Screen value) {
        // Stores the message as given; null is rejected in plain mode, and the presence bit is set
        // in both modes.
        if (previousScreenBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          previousScreen_ = value;
          onChanged();
        } else {
          previousScreenBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public Builder setPreviousScreen(
              Screen.Builder builderForValue) {
        // Builds the given builder at once; later edits to it are not seen here.
        if (previousScreenBuilder_ == null) {
          previousScreen_ = builderForValue.build();
          onChanged();
        } else {
          previousScreenBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public Builder mergePreviousScreen(Screen value) {
        // Replaces an absent or default previousScreen with value; otherwise merges value into a
        // copy of the existing one.
        if (previousScreenBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
                  previousScreen_ != null &&
                  previousScreen_ != Screen.getDefaultInstance()) {
            previousScreen_ =
                    Screen.newBuilder(previousScreen_).mergeFrom(value).buildPartial();
          } else {
            previousScreen_ = value;
          }
          onChanged();
        } else {
          previousScreenBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public Builder clearPreviousScreen() {
        // Clears the value and bit 0x4, keeping an existing field builder but emptying it.
        if (previousScreenBuilder_ == null) {
          previousScreen_ = null;
          onChanged();
        } else {
          previousScreenBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public Screen.Builder getPreviousScreenBuilder() {
        // Marks previousScreen present before returning its builder, so even an unedited builder
        // yields hasPreviousScreen true after building.
        bitField0_ |= 0x00000004;
        onChanged();
        return getPreviousScreenFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      public ScreenOrBuilder getPreviousScreenOrBuilder() {
        // Returns the field builder's live view when one exists.
        if (previousScreenBuilder_ != null) {
          return previousScreenBuilder_.getMessageOrBuilder();
        } else {
          return previousScreen_ == null ?
                  Screen.getDefaultInstance() : previousScreen_;
        }
      }
      /**
       * <code>optional .com.zoho.startwith.Screen previousScreen = 3;</code>
       */
      private SingleFieldBuilderV3<
              Screen, Screen.Builder, ScreenOrBuilder>
      getPreviousScreenFieldBuilder() {
        // Seeds the field builder from getPreviousScreen() before setting previousScreen_ to null,
        // so the current value is carried over.
        if (previousScreenBuilder_ == null) {
          previousScreenBuilder_ = new SingleFieldBuilderV3<
                  Screen, Screen.Builder, ScreenOrBuilder>(
                  getPreviousScreen(),
                  getParentForChildren(),
                  isClean());
          previousScreen_ = null;
        }
        return previousScreenBuilder_;
      }
      /**
       * Unknown fields are replaced or merged through the superclass.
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


      // @@protoc_insertion_point(builder_scope:com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.startwith.build.DocumentData.ComparedToPreviousVersion)
    private static final DocumentData.ComparedToPreviousVersion DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so no field is present. The typed mergeFrom and
      // toBuilder compare against it by identity.
      DEFAULT_INSTANCE = new DocumentData.ComparedToPreviousVersion();
    }

    /**
     * Returns the shared instance that also serves as the value of an absent entry.
     */
    public static DocumentData.ComparedToPreviousVersion getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the parsing constructor without the initialization check, which the
     * parseFrom methods add.
     */
    private static final Parser<ComparedToPreviousVersion>
            PARSER = new AbstractParser<ComparedToPreviousVersion>() {
      @Override
      public ComparedToPreviousVersion parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new ComparedToPreviousVersion(input, extensionRegistry);
      }
    };

    /**
     * The shared parser, which DocumentData's parsing constructor uses to read each field 4 entry.
     */
    public static Parser<ComparedToPreviousVersion> parser() {
      return PARSER;
    }

    /**
     * Same parser, reached through an instance for reflective callers.
     */
    @Override
    public Parser<ComparedToPreviousVersion> getParserForType() {
      return PARSER;
    }

    @Override
    public DocumentData.ComparedToPreviousVersion getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  }

  /**
   * These four descriptor fields are filled once in the static block below, and both message
   * classes and their builders read them for descriptors and accessor tables.
   */
  private static final Descriptors.Descriptor
          internal_static_com_zoho_startwith_build_DocumentData_descriptor;
  private static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_com_zoho_startwith_build_DocumentData_fieldAccessorTable;
  private static final Descriptors.Descriptor
          internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_descriptor;
  private static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static block.
   */
  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned exactly once, in the static block, before any message class can use it.
   */
  private static  Descriptors.FileDescriptor
          descriptor;
  static {
    // Holds this file's descriptor in the serialized form the library reads. The code below relies
    // on it listing DocumentData as the first message type and ComparedToPreviousVersion as that
    // type's first nested type.
    String[] descriptorData = {
            "\n\"startwith/build/documentdata.proto\022\030co" +
                    "m.zoho.startwith.build\032\030startwith/docum" +
                    "ent.proto\032\026startwith/screen.proto\032\030commo" +
                    "n/docbasemeta.proto\"\244\005\n\014DocumentData\0223" +
                    "\n\010document\030\001 \001(\0132\034.com.zoho.startwith.D" +
                    "ocumentH\000\210\001\001\022+\n\007screens\030\002 \003(\0132\032.com.zo" +
                    "ho.startwith.Screen\0223\n\010baseMeta\030\003 \001(\0132\034" +
                    ".com.zoho.common.DocBaseMetaH\001\210\001\001\022\\\n\022co" +
                    "mparedToPrevious\030\004 \003(\0132@.com.zoho.startwi" +
                    "th.build.DocumentData.ComparedToPreviousV" +
                    "ersion\022\'\n\032lastOfflineComposedVersion\030\005 \001(" +
                    "\005H\002\210\001\001\032\274\002\n\031ComparedToPreviousVersion\022\025" +
                    "\n\010screenId\030\001 \001(\tH\000\210\001\001\022b\n\006status\030\002 \001(\0162" +
                    "M.com.zoho.startwith.build.DocumentData.Co" +
                    "mparedToPreviousVersion.ScreenStatusH\001\210\001\001" +
                    "\0227\n\016previousScreen\030\003 \001(\0132\032.com.zoho.sta" +
                    "rtwith.ScreenH\002\210\001\001\"@\n\014ScreenStatus\022\022\n\016UN" +
                    "KNOWN_STATUS\020\000\022\014\n\010MODIFIED\020\001\022\016\n\nUNMODIF" +
                    "IED\020\002B\013\n\t_screenIdB\t\n\007_statusB\021\n\017_previo" +
                    "usScreenB\013\n\t_documentB\013\n\t_baseMetaB\035\n\033_l" +
                    "astOfflineComposedVersionB.\n\030com.zoho.sta" +
                    "rtwith.buildB\022DocumentDataProtosb\006proto3"
    };
    // Builds the file descriptor and resolves its type references against the three dependency
    // descriptors. Calling their getDescriptor methods initializes those classes first.
    descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(
                    descriptorData,
                    new Descriptors.FileDescriptor[] {
                            DocumentProtos.getDescriptor(),
                            ScreenProtos.getDescriptor(),
                            DocBaseMetaProtos.getDescriptor(),
                    });
    // DocumentData is the first top-level message type in this file.
    internal_static_com_zoho_startwith_build_DocumentData_descriptor =
            getDescriptor().getMessageTypes().get(0);
    // Lists the five field names in field order, followed by further names that the table applies
    // to the descriptor's oneofs. The accessor table uses these names to find the typed getters
    // and setters reflectively.
    internal_static_com_zoho_startwith_build_DocumentData_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_zoho_startwith_build_DocumentData_descriptor,
            new String[] { "Document", "Screens", "BaseMeta", "ComparedToPrevious", "LastOfflineComposedVersion", "Document", "BaseMeta", "LastOfflineComposedVersion", });
    // ComparedToPreviousVersion is DocumentData's first nested type; ScreenStatus is in turn found
    // as that type's first enum.
    internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_descriptor =
            internal_static_com_zoho_startwith_build_DocumentData_descriptor.getNestedTypes().get(0);
    // Lists the three field names in field order, then the further names for the oneofs, as for
    // DocumentData.
    internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_zoho_startwith_build_DocumentData_ComparedToPreviousVersion_descriptor,
            new String[] { "ScreenId", "Status", "PreviousScreen", "ScreenId", "Status", "PreviousScreen", });
    // The dependency classes were already initialized while the descriptor was built above, so
    // these calls return the existing descriptors and change nothing.
    DocumentProtos.getDescriptor();
    ScreenProtos.getDescriptor();
    DocBaseMetaProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
