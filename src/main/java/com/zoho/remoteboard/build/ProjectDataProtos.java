/*
 * Holds the protocol buffers binding for a project record with these fields: an optional string
 * id, a list of DocumentData entries, optional BaseMeta, ProjectState and ProjectDefaults
 * sub-messages, a list of SketchTool entries and an optional favourite flag. The outer class's
 * static block builds the file descriptor from an embedded serialized schema and six imported
 * descriptors, then derives the message descriptor and reflective accessor table that ProjectData
 * and its Builder look up. ProjectData is immutable and is read from the wire by its private
 * parsing constructor through PARSER. Builder gathers changes, sometimes through nested field
 * builders, and buildPartial copies them into a new ProjectData while renumbering presence bits.
 * Writing, sizing, equality and hashing all rely on the message's presence bits.
 */
package com.zoho.remoteboard.build;

public final class ProjectDataProtos {
  /**
   * The outer class only carries static descriptor state and nested types, so the private
   * constructor keeps it from being instantiated.
   */
  private ProjectDataProtos() {}
  /**
   * The body is empty, so registering against a lite registry adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens the full registry to its lite supertype and delegates, so both overloads end up with
   * the same empty registration.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the ProjectData message type, assigned once in the static block below and read
   * by both ProjectData.getDescriptor and Builder.getDescriptor.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
  internal_static_com_zoho_remoteboard_build_ProjectData_descriptor;
  /**
   * Reflection table that maps field names to accessor methods on ProjectData and its Builder;
   * built in the static block, and its accessors are bound lazily on the first
   * ensureFieldAccessorsInitialized call.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_remoteboard_build_ProjectData_fieldAccessorTable;

  /**
   * Returns the file-level descriptor, which is set by the static initializer, so it is ready as
   * soon as the outer class has loaded.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned exactly once inside the static block; it is not final because the assignment happens
   * there instead of at the declaration.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema in serialized descriptor form, split across string literals that
    // internalBuildGeneratedFileFrom joins back together; the message classes below read fields in
    // exactly the layout it describes, so it must change only together with them.
    java.lang.String[] descriptorData = {
      "\n#remoteboard/build/projectdata.proto\022\032c" +
      "om.zoho.remoteboard.build\032$remoteboard/b" +
      "uild/documentdata.proto\032\025common/basemeta" +
      ".proto\032\036remoteboard/projectstate.proto\032!" +
      "remoteboard/projectdefaults.proto\032\034remot" +
      "eboard/sketchtool.proto\032\034common/protoext" +
      "ensions.proto\"\216\003\n\013ProjectData\022\027\n\002id\030\001 \001(" +
      "\tB\006\312\306\'\002\010\001H\000\210\001\001\022:\n\010docDatas\030\002 \003(\0132(.com." +
      "zoho.remoteboard.build.DocumentData\022,\n\004m" +
      "eta\030\003 \001(\0132\031.com.zoho.common.BaseMetaH\001\210\001" +
      "\001\0226\n\005state\030\004 \001(\0132\".com.zoho.remoteboard." +
      "ProjectStateH\002\210\001\001\022<\n\010defaults\030\005 \001(\0132%.co" +
      "m.zoho.remoteboard.ProjectDefaultsH\003\210\001\001\022" +
      "5\n\013sketchTools\030\006 \003(\0132 .com.zoho.remotebo",
      "ard.SketchTool\022\030\n\013isFavourite\030\007 \001(\010H\004\210\001\001" +
      "B\005\n\003_idB\007\n\005_metaB\010\n\006_stateB\013\n\t_defaultsB\016" +
      "\n\f_isFavouriteB/\n\032com.zoho.remoteboard.b" +
      "uildB\021ProjectDataProtosb\006proto3"
    };
    // Parses the schema and links it against the descriptors of the six imported files; the array
    // order has to line up with the dependencies recorded in the schema, and calling each
    // getDescriptor here forces those outer classes to initialize first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.zoho.remoteboard.build.DocumentDataProtos.getDescriptor(),
          com.zoho.common.BaseMetaProtos.getDescriptor(),
          com.zoho.remoteboard.ProjectStateProtos.getDescriptor(),
          com.zoho.remoteboard.ProjectDefaultsProtos.getDescriptor(),
          com.zoho.remoteboard.SketchToolProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // Index 0 is the first message type declared in the schema, which is the ProjectData message
    // that the nested class binds to.
    internal_static_com_zoho_remoteboard_build_ProjectData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each camel-case name is resolved by reflection to methods such as hasId, getId and setId;
    // the first seven follow field order, and the trailing five repeat the names of the singular
    // fields that track presence.
    internal_static_com_zoho_remoteboard_build_ProjectData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_remoteboard_build_ProjectData_descriptor,
        new java.lang.String[] { "Id", "DocDatas", "Meta", "State", "Defaults", "SketchTools", "IsFavourite", "Id", "Meta", "State", "Defaults", "IsFavourite", });
    // A registry holding the customOptions extension lets internalUpdateFileDescriptor re-read
    // option data in the descriptor as typed extension values instead of leaving it as unknown
    // fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touches each dependency's descriptor again so that all imported outer classes have finished
    // static initialization along with this one.
    com.zoho.remoteboard.build.DocumentDataProtos.getDescriptor();
    com.zoho.common.BaseMetaProtos.getDescriptor();
    com.zoho.remoteboard.ProjectStateProtos.getDescriptor();
    com.zoho.remoteboard.ProjectDefaultsProtos.getDescriptor();
    com.zoho.remoteboard.SketchToolProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }

  /**
   * Read-only view shared by the immutable ProjectData and its Builder, so callers can inspect
   * either one through the same accessors.
   */
  public interface ProjectDataOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.remoteboard.build.ProjectData)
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
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    java.util.List<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData> 
        getDocDatasList();
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    com.zoho.remoteboard.build.DocumentDataProtos.DocumentData getDocDatas(int index);
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    int getDocDatasCount();
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    java.util.List<? extends com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder> 
        getDocDatasOrBuilderList();
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder getDocDatasOrBuilder(
        int index);

    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
     * @return Whether the meta field is set.
     */
    boolean hasMeta();
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
     * @return The meta.
     */
    com.zoho.common.BaseMetaProtos.BaseMeta getMeta();
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
     */
    com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder();

    /**
     * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
     * @return Whether the state field is set.
     */
    boolean hasState();
    /**
     * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
     * @return The state.
     */
    com.zoho.remoteboard.ProjectStateProtos.ProjectState getState();
    /**
     * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
     */
    com.zoho.remoteboard.ProjectStateProtos.ProjectStateOrBuilder getStateOrBuilder();

    /**
     * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
     * @return Whether the defaults field is set.
     */
    boolean hasDefaults();
    /**
     * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
     * @return The defaults.
     */
    com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults getDefaults();
    /**
     * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
     */
    com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaultsOrBuilder getDefaultsOrBuilder();

    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    java.util.List<com.zoho.remoteboard.SketchToolProtos.SketchTool> 
        getSketchToolsList();
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    com.zoho.remoteboard.SketchToolProtos.SketchTool getSketchTools(int index);
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    int getSketchToolsCount();
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    java.util.List<? extends com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder> 
        getSketchToolsOrBuilderList();
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder getSketchToolsOrBuilder(
        int index);

    /**
     * <code>optional bool isFavourite = 7;</code>
     * @return Whether the isFavourite field is set.
     */
    boolean hasIsFavourite();
    /**
     * <code>optional bool isFavourite = 7;</code>
     * @return The isFavourite.
     */
    boolean getIsFavourite();
  }
  /**
   * Protobuf type {@code com.zoho.remoteboard.build.ProjectData}
   */
  public  static final class ProjectData extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.remoteboard.build.ProjectData)
      ProjectDataOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use ProjectData.newBuilder() to construct.
    private ProjectData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The base class takes the builder's unknown fields; buildPartial then copies the declared
      // fields and presence bits into the new instance.
      super(builder);
    }
    /**
     * Starting state for DEFAULT_INSTANCE and for the parsing constructor: id is the empty string
     * and both lists are the shared immutable empty list, while the three sub-message fields stay
     * null and their getters substitute default instances.
     */
    private ProjectData() {
      id_ = "";
      docDatas_ = java.util.Collections.emptyList();
      sketchTools_ = java.util.Collections.emptyList();
    }

    /**
     * Lets the runtime create a blank instance reflectively without access to the private
     * constructor; the parameter only selects this overload.
     */
    @java.lang.Override
    @SuppressWarnings({"unused"})
    public java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Returns a fresh unset message, not DEFAULT_INSTANCE.
      return new ProjectData();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Unknown fields were collected during parsing or carried over from the builder, and
      // writeTo, equals and hashCode all take them into account.
      return this.unknownFields;
    }
    /**
     * Parses one ProjectData from the stream field by field until the end tag, collecting unknown
     * fields along the way; PARSER.parsePartialFrom calls it, and it checks no sub-message
     * initialization itself.
     */
    private ProjectData(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Records which list fields were swapped from the shared empty list to a fresh ArrayList
      // during this parse, using bit 0x02 for docDatas and 0x20 for sketchTools, so the finally
      // block knows which ones to freeze.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as (number << 3) | type; a return of 0
          // means the input has ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is (1 << 3) | 2, the length-delimited id field; readStringRequireUtf8 fails
            // on invalid UTF-8, and if id appears more than once the last value wins.
            case 10: {
              java.lang.String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              id_ = s;
              break;
            }
            // Tag 18 is (2 << 3) | 2; the first element replaces the shared empty list with an
            // ArrayList, and later ones are appended in wire order.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                docDatas_ = new java.util.ArrayList<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData>();
                mutable_bitField0_ |= 0x00000002;
              }
              docDatas_.add(
                  input.readMessage(com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.parser(), extensionRegistry));
              break;
            }
            // Tag 26 is field 3. If meta has already been read, the new occurrence is merged into
            // the earlier one through a builder, so duplicate occurrences combine instead of
            // replacing each other.
            case 26: {
              com.zoho.common.BaseMetaProtos.BaseMeta.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = meta_.toBuilder();
              }
              meta_ = input.readMessage(com.zoho.common.BaseMetaProtos.BaseMeta.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(meta_);
                meta_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 34 is field 4, and a repeat occurrence of state is merged into the earlier one
            // just like meta.
            case 34: {
              com.zoho.remoteboard.ProjectStateProtos.ProjectState.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = state_.toBuilder();
              }
              state_ = input.readMessage(com.zoho.remoteboard.ProjectStateProtos.ProjectState.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(state_);
                state_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 42 is field 5, the defaults sub-message, with the same merge rule for repeat
            // occurrences.
            case 42: {
              com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = defaults_.toBuilder();
              }
              defaults_ = input.readMessage(com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(defaults_);
                defaults_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 50 is (6 << 3) | 2; sketchTools uses mutable bit 0x20 for its first-element list
            // swap.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) != 0)) {
                sketchTools_ = new java.util.ArrayList<com.zoho.remoteboard.SketchToolProtos.SketchTool>();
                mutable_bitField0_ |= 0x00000020;
              }
              sketchTools_.add(
                  input.readMessage(com.zoho.remoteboard.SketchToolProtos.SketchTool.parser(), extensionRegistry));
              break;
            }
            // Tag 56 is (7 << 3) | 0, a varint; any nonzero varint reads as true, and bit 0x10
            // records that the flag was present.
            case 56: {
              bitField0_ |= 0x00000010;
              isFavourite_ = input.readBool();
              break;
            }
            // Unrecognized tags are kept in unknownFields so that they survive re-serialization;
            // parseUnknownField returns false on an end-group tag, and that ends the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the half-filled message to the exception so callers such as Builder.mergeFrom
        // can recover whatever was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped in the protocol exception type and carry the partial
        // message too.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even a partial message ends up with unmodifiable
        // lists and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          docDatas_ = java.util.Collections.unmodifiableList(docDatas_);
        }
        if (((mutable_bitField0_ & 0x00000020) != 0)) {
          sketchTools_ = java.util.Collections.unmodifiableList(sketchTools_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Static accessor for the message descriptor held by the outer class.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.zoho.remoteboard.build.ProjectDataProtos.internal_static_com_zoho_remoteboard_build_ProjectData_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the reflective accessors on first use, and later calls
     * return the already-prepared table.
     */
    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.zoho.remoteboard.build.ProjectDataProtos.internal_static_com_zoho_remoteboard_build_ProjectData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zoho.remoteboard.build.ProjectDataProtos.ProjectData.class, com.zoho.remoteboard.build.ProjectDataProtos.ProjectData.Builder.class);
    }

    /**
     * Presence bits of the built message: 0x01 id, 0x02 meta, 0x04 state, 0x08 defaults, 0x10
     * isFavourite. The lists have no bit and count as present when non-empty. The Builder uses a
     * different layout, which buildPartial converts.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString and is swapped to whichever form was last asked
     * for; volatile so that a cached conversion made on one thread is seen by readers on others.
     */
    private volatile java.lang.Object id_;
    /**
     * <code>optional string id = 1;</code>
     * @return Whether the id field is set.
     */
    @java.lang.Override
    public boolean hasId() {
      // True whenever id was set, even to the empty string, which lets callers tell an explicit
      // empty id from an absent one.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      // If the field currently holds bytes, decodes them as UTF-8 and caches the String so later
      // calls skip the decoding.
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
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      // Mirror of getId: encodes a held String to UTF-8 once and caches the bytes, which writeTo
      // and sizing can then reuse.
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
    /**
     * The parsing constructor and buildPartial store this list in unmodifiable form, so the
     * getters below hand it out directly without copying.
     */
    private java.util.List<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData> docDatas_;
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    @java.lang.Override
    public java.util.List<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData> getDocDatasList() {
      // Returns the stored list itself; an unset field gives an empty list, never null.
      return docDatas_;
    }
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder> 
        getDocDatasOrBuilderList() {
      return docDatas_;
    }
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    @java.lang.Override
    public int getDocDatasCount() {
      // Zero when no documents were parsed or added.
      return docDatas_.size();
    }
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    @java.lang.Override
    public com.zoho.remoteboard.build.DocumentDataProtos.DocumentData getDocDatas(int index) {
      // An index outside 0..count-1 throws from the underlying list.
      return docDatas_.get(index);
    }
    /**
     * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
     */
    @java.lang.Override
    public com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder getDocDatasOrBuilder(
        int index) {
      return docDatas_.get(index);
    }

    public static final int META_FIELD_NUMBER = 3;
    /**
     * Null when meta was never set; the getters below map null to the default instance.
     */
    private com.zoho.common.BaseMetaProtos.BaseMeta meta_;
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
     * @return Whether the meta field is set.
     */
    @java.lang.Override
    public boolean hasMeta() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
     * @return The meta.
     */
    @java.lang.Override
    public com.zoho.common.BaseMetaProtos.BaseMeta getMeta() {
      // Never returns null; an unset meta reads as the empty default instance, so hasMeta is the
      // only way to tell unset from empty.
      return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
    }
    /**
     * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
     */
    @java.lang.Override
    public com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
      return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
    }

    public static final int STATE_FIELD_NUMBER = 4;
    private com.zoho.remoteboard.ProjectStateProtos.ProjectState state_;
    /**
     * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
     * @return Whether the state field is set.
     */
    @java.lang.Override
    public boolean hasState() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
     * @return The state.
     */
    @java.lang.Override
    public com.zoho.remoteboard.ProjectStateProtos.ProjectState getState() {
      // Returns the empty default ProjectState when unset; pair with hasState to see whether the
      // field was present.
      return state_ == null ? com.zoho.remoteboard.ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
    }
    /**
     * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
     */
    @java.lang.Override
    public com.zoho.remoteboard.ProjectStateProtos.ProjectStateOrBuilder getStateOrBuilder() {
      return state_ == null ? com.zoho.remoteboard.ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
    }

    public static final int DEFAULTS_FIELD_NUMBER = 5;
    private com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults defaults_;
    /**
     * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
     * @return Whether the defaults field is set.
     */
    @java.lang.Override
    public boolean hasDefaults() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
     * @return The defaults.
     */
    @java.lang.Override
    public com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults getDefaults() {
      // Returns the empty default ProjectDefaults when unset; pair with hasDefaults to see whether
      // the field was present.
      return defaults_ == null ? com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance() : defaults_;
    }
    /**
     * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
     */
    @java.lang.Override
    public com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaultsOrBuilder getDefaultsOrBuilder() {
      return defaults_ == null ? com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance() : defaults_;
    }

    public static final int SKETCHTOOLS_FIELD_NUMBER = 6;
    /**
     * Same storage rules as docDatas_: unmodifiable once the message is built, and the shared
     * empty list when no tools are present.
     */
    private java.util.List<com.zoho.remoteboard.SketchToolProtos.SketchTool> sketchTools_;
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    @java.lang.Override
    public java.util.List<com.zoho.remoteboard.SketchToolProtos.SketchTool> getSketchToolsList() {
      return sketchTools_;
    }
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder> 
        getSketchToolsOrBuilderList() {
      return sketchTools_;
    }
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    @java.lang.Override
    public int getSketchToolsCount() {
      return sketchTools_.size();
    }
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    @java.lang.Override
    public com.zoho.remoteboard.SketchToolProtos.SketchTool getSketchTools(int index) {
      return sketchTools_.get(index);
    }
    /**
     * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
     */
    @java.lang.Override
    public com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder getSketchToolsOrBuilder(
        int index) {
      return sketchTools_.get(index);
    }

    public static final int ISFAVOURITE_FIELD_NUMBER = 7;
    /**
     * Stays false when the flag was never set, so the raw value alone cannot show whether it was
     * present.
     */
    private boolean isFavourite_;
    /**
     * <code>optional bool isFavourite = 7;</code>
     * @return Whether the isFavourite field is set.
     */
    @java.lang.Override
    public boolean hasIsFavourite() {
      // Bit 0x10 is set whenever the flag was read or set, including when its value is false.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional bool isFavourite = 7;</code>
     * @return The isFavourite.
     */
    @java.lang.Override
    public boolean getIsFavourite() {
      // Returns false both for an unset flag and for an explicit false; hasIsFavourite tells the
      // two apart.
      return isFavourite_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true; the
     * message is immutable, so the answer cannot change once stored.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the docDatas elements, a present defaults, and the sketchTools elements are checked;
      // meta and state are not examined here, and the first failure is cached and returned.
      for (int i = 0; i < getDocDatasCount(); i++) {
        if (!getDocDatas(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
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
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order and only when present; each list element gets its
      // own tag, and the unknown fields come last.
      if (((bitField0_ & 0x00000001) != 0)) {
        // writeString accepts id_ in either its String or its ByteString form.
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, id_);
      }
      for (int i = 0; i < docDatas_.size(); i++) {
        output.writeMessage(2, docDatas_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(3, getMeta());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(4, getState());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(5, getDefaults());
      }
      for (int i = 0; i < sketchTools_.size(); i++) {
        output.writeMessage(6, sketchTools_.get(i));
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeBool(7, isFavourite_);
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call, and afterwards the cached total is returned; the
      // tests here must match writeTo field for field or the length prefixes written for nested
      // messages would be wrong.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, id_);
      }
      for (int i = 0; i < docDatas_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, docDatas_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getMeta());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getState());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getDefaults());
      }
      for (int i = 0; i < sketchTools_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, sketchTools_.get(i));
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(7, isFavourite_);
      }
      // Unknown fields add to the size just as they are written out by writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // Compares presence first and then values, so an unset field and a field set to its default
      // value count as different; unknown fields must match too.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.zoho.remoteboard.build.ProjectDataProtos.ProjectData)) {
        // Any other Message type is compared by the superclass, which compares through
        // descriptors.
        return super.equals(obj);
      }
      com.zoho.remoteboard.build.ProjectDataProtos.ProjectData other = (com.zoho.remoteboard.build.ProjectDataProtos.ProjectData) obj;

      if (hasId() != other.hasId()) return false;
      if (hasId()) {
        if (!getId()
            .equals(other.getId())) return false;
      }
      // Lists compare element by element in order, so the same documents in a different order are
      // not equal.
      if (!getDocDatasList()
          .equals(other.getDocDatasList())) return false;
      if (hasMeta() != other.hasMeta()) return false;
      if (hasMeta()) {
        if (!getMeta()
            .equals(other.getMeta())) return false;
      }
      if (hasState() != other.hasState()) return false;
      if (hasState()) {
        if (!getState()
            .equals(other.getState())) return false;
      }
      if (hasDefaults() != other.hasDefaults()) return false;
      if (hasDefaults()) {
        if (!getDefaults()
            .equals(other.getDefaults())) return false;
      }
      if (!getSketchToolsList()
          .equals(other.getSketchToolsList())) return false;
      if (hasIsFavourite() != other.hasIsFavourite()) return false;
      if (hasIsFavourite()) {
        if (getIsFavourite()
            != other.getIsFavourite()) return false;
      }
      // Two messages with equal declared fields still differ if they carry different unknown
      // fields.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // A zero memoizedHashCode means not yet computed; the message is immutable, so the cached
      // value stays valid.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from 41 mixed with the descriptor hash, then for each present field folds in
      // 37*hash + field number and 53*hash + value hash, so the same value in different fields
      // hashes differently; int overflow simply wraps.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasId()) {
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
      }
      // Lists take part only when non-empty, which matches equals treating an empty list the same
      // as an unset one.
      if (getDocDatasCount() > 0) {
        hash = (37 * hash) + DOCDATAS_FIELD_NUMBER;
        hash = (53 * hash) + getDocDatasList().hashCode();
      }
      if (hasMeta()) {
        hash = (37 * hash) + META_FIELD_NUMBER;
        hash = (53 * hash) + getMeta().hashCode();
      }
      if (hasState()) {
        hash = (37 * hash) + STATE_FIELD_NUMBER;
        hash = (53 * hash) + getState().hashCode();
      }
      if (hasDefaults()) {
        hash = (37 * hash) + DEFAULTS_FIELD_NUMBER;
        hash = (53 * hash) + getDefaults().hashCode();
      }
      if (getSketchToolsCount() > 0) {
        hash = (37 * hash) + SKETCHTOOLS_FIELD_NUMBER;
        hash = (53 * hash) + getSketchToolsList().hashCode();
      }
      if (hasIsFavourite()) {
        hash = (37 * hash) + ISFAVOURITE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getIsFavourite());
      }
      // Unknown fields are mixed in last, in line with equals, which compares them too.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The byte-based parseFrom overloads go through PARSER, whose parseFrom checks isInitialized
      // after parsing and throws InvalidProtocolBufferException if a checked sub-message fails.
      return PARSER.parseFrom(data);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The registry lets extension fields inside nested messages be recognized instead of being
      // kept as unknown fields.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Stream variants use parseWithIOException, which passes the underlying IOException through
      // instead of a protocol wrapper.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // share one stream; it returns null when the stream is already at its end.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Reads from an existing CodedInputStream, which callers can configure before handing it
      // over.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The default instance has nothing set, so toBuilder gives it an empty builder without a
      // merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.zoho.remoteboard.build.ProjectDataProtos.ProjectData prototype) {
      // Starts empty and merges the prototype in, which copies every present field and every
      // unknown field.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // Skipping the merge for the default instance avoids a pass that would copy nothing.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // A builder with a parent reports its changes through onChanged, so an enclosing builder
      // sees edits made through this one.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.remoteboard.build.ProjectData}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.remoteboard.build.ProjectData)
        com.zoho.remoteboard.build.ProjectDataProtos.ProjectDataOrBuilder {
      /**
       * Same descriptor the message class exposes, reachable without an instance.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.zoho.remoteboard.build.ProjectDataProtos.internal_static_com_zoho_remoteboard_build_ProjectData_descriptor;
      }

      @java.lang.Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.zoho.remoteboard.build.ProjectDataProtos.internal_static_com_zoho_remoteboard_build_ProjectData_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zoho.remoteboard.build.ProjectDataProtos.ProjectData.class, com.zoho.remoteboard.build.ProjectDataProtos.ProjectData.Builder.class);
      }

      // Construct using com.zoho.remoteboard.build.ProjectDataProtos.ProjectData.newBuilder()
      private Builder() {
        // Creates the nested field builders up front only when the runtime's
        // alwaysUseFieldBuilders flag is set; otherwise they are created on first demand.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the flag is set, all five message-valued fields switch to field-builder storage
        // from the start.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getDocDatasFieldBuilder();
          getMetaFieldBuilder();
          getStateFieldBuilder();
          getDefaultsFieldBuilder();
          getSketchToolsFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // Resets every field to its unset value and clears the matching presence bit; field
        // builders that already exist are cleared in place, so builders handed out earlier stay
        // attached.
        super.clear();
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (docDatasBuilder_ == null) {
          docDatas_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          docDatasBuilder_.clear();
        }
        if (metaBuilder_ == null) {
          meta_ = null;
        } else {
          metaBuilder_.clear();
        }
        // Bit 0x04 is meta's presence bit in the builder layout, so it is cleared right after meta
        // is reset.
        bitField0_ = (bitField0_ & ~0x00000004);
        if (stateBuilder_ == null) {
          state_ = null;
        } else {
          stateBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (defaultsBuilder_ == null) {
          defaults_ = null;
        } else {
          defaultsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (sketchToolsBuilder_ == null) {
          sketchTools_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          sketchToolsBuilder_.clear();
        }
        // Bit 0x40 is the builder's isFavourite bit, which buildPartial maps to message bit 0x10.
        isFavourite_ = false;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.zoho.remoteboard.build.ProjectDataProtos.internal_static_com_zoho_remoteboard_build_ProjectData_descriptor;
      }

      @java.lang.Override
      public com.zoho.remoteboard.build.ProjectDataProtos.ProjectData getDefaultInstanceForType() {
        // Builders compare against the shared empty message, for example when merging.
        return com.zoho.remoteboard.build.ProjectDataProtos.ProjectData.getDefaultInstance();
      }

      @java.lang.Override
      public com.zoho.remoteboard.build.ProjectDataProtos.ProjectData build() {
        // Fails with an UninitializedMessageException when isInitialized rejects a checked
        // sub-message; buildPartial skips that check.
        com.zoho.remoteboard.build.ProjectDataProtos.ProjectData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.zoho.remoteboard.build.ProjectDataProtos.ProjectData buildPartial() {
        // Copies builder state into a new message and converts presence bits, for example builder
        // bits 0x01|0x04|0x40 (id, meta, isFavourite) become message bits 0x01|0x02|0x10 = 0x13.
        com.zoho.remoteboard.build.ProjectDataProtos.ProjectData result = new com.zoho.remoteboard.build.ProjectDataProtos.ProjectData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        // id_ is copied whether or not its bit is set; when unset it holds the empty string, which
        // reads the same as the default.
        result.id_ = id_;
        // Without a field builder, the list is frozen and its owned bit cleared, so the result and
        // the builder share it and the next edit through the builder copies it instead of changing
        // the built message.
        if (docDatasBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            docDatas_ = java.util.Collections.unmodifiableList(docDatas_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.docDatas_ = docDatas_;
        } else {
          result.docDatas_ = docDatasBuilder_.build();
        }
        // Sub-messages are copied only when their builder bit is set; a field builder supplies a
        // built snapshot instead.
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (metaBuilder_ == null) {
            result.meta_ = meta_;
          } else {
            result.meta_ = metaBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (stateBuilder_ == null) {
            result.state_ = state_;
          } else {
            result.state_ = stateBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          if (defaultsBuilder_ == null) {
            result.defaults_ = defaults_;
          } else {
            result.defaults_ = defaultsBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        // sketchTools follows the same freeze-and-share step as docDatas, using builder bit 0x20.
        if (sketchToolsBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0)) {
            sketchTools_ = java.util.Collections.unmodifiableList(sketchTools_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.sketchTools_ = sketchTools_;
        } else {
          result.sketchTools_ = sketchToolsBuilder_.build();
        }
        // The flag value moves only when present, so an unset flag leaves the result's false
        // default.
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.isFavourite_ = isFavourite_;
          to_bitField0_ |= 0x00000010;
        }
        // The converted bit set becomes the result's presence mask; onBuilt then resets the
        // builder's change tracking after the snapshot.
        result.bitField0_ = to_bitField0_;
        // onBuilt marks this builder as clean relative to its parent until the next change.
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        // This and the reflective overrides that follow delegate to the superclass and only narrow
        // the return type to this Builder, which keeps call chains typed.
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
        // A ProjectData goes to the typed merge below; any other Message is merged reflectively
        // field by field through descriptors.
        if (other instanceof com.zoho.remoteboard.build.ProjectDataProtos.ProjectData) {
          return mergeFrom((com.zoho.remoteboard.build.ProjectDataProtos.ProjectData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rules: a present id and flag overwrite, present sub-messages merge recursively, list
       * elements are appended, and unknown fields are combined.
       */
      public Builder mergeFrom(com.zoho.remoteboard.build.ProjectDataProtos.ProjectData other) {
        // Merging the empty default instance cannot change anything, so it returns at once.
        if (other == com.zoho.remoteboard.build.ProjectDataProtos.ProjectData.getDefaultInstance()) return this;
        if (other.hasId()) {
          bitField0_ |= 0x00000001;
          // Copies the stored object directly, whether it is a String or a ByteString, so no
          // conversion happens here.
          id_ = other.id_;
          onChanged();
        }
        if (docDatasBuilder_ == null) {
          if (!other.docDatas_.isEmpty()) {
            // When the local list is empty, the other message's immutable list is adopted without
            // copying and the owned bit is cleared, so a later edit copies it first; otherwise the
            // local list is made mutable and the elements are appended.
            if (docDatas_.isEmpty()) {
              docDatas_ = other.docDatas_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureDocDatasIsMutable();
              docDatas_.addAll(other.docDatas_);
            }
            onChanged();
          }
        } else {
          if (!other.docDatas_.isEmpty()) {
            // An empty field builder is thrown away so the other list can be adopted without
            // copying; it is rebuilt at once only when alwaysUseFieldBuilders demands one.
            if (docDatasBuilder_.isEmpty()) {
              docDatasBuilder_.dispose();
              docDatasBuilder_ = null;
              docDatas_ = other.docDatas_;
              bitField0_ = (bitField0_ & ~0x00000002);
              docDatasBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDocDatasFieldBuilder() : null;
            } else {
              docDatasBuilder_.addAllMessages(other.docDatas_);
            }
          }
        }
        // Goes through mergeMeta, so an existing meta combines with the incoming one instead of
        // being replaced.
        if (other.hasMeta()) {
          mergeMeta(other.getMeta());
        }
        if (other.hasState()) {
          mergeState(other.getState());
        }
        if (other.hasDefaults()) {
          mergeDefaults(other.getDefaults());
        }
        if (sketchToolsBuilder_ == null) {
          if (!other.sketchTools_.isEmpty()) {
            if (sketchTools_.isEmpty()) {
              sketchTools_ = other.sketchTools_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureSketchToolsIsMutable();
              sketchTools_.addAll(other.sketchTools_);
            }
            onChanged();
          }
        } else {
          if (!other.sketchTools_.isEmpty()) {
            if (sketchToolsBuilder_.isEmpty()) {
              sketchToolsBuilder_.dispose();
              sketchToolsBuilder_ = null;
              sketchTools_ = other.sketchTools_;
              bitField0_ = (bitField0_ & ~0x00000020);
              sketchToolsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getSketchToolsFieldBuilder() : null;
            } else {
              sketchToolsBuilder_.addAllMessages(other.sketchTools_);
            }
          }
        }
        if (other.hasIsFavourite()) {
          // Uses the setter, so a present false in the other message still sets the bit and
          // overwrites a local true.
          setIsFavourite(other.getIsFavourite());
        }
        this.mergeUnknownFields(other.unknownFields);
        // onChanged here notifies any parent even when only unknown fields were merged.
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Checks the same three fields as the message's version but caches nothing, because the
        // builder can keep changing.
        for (int i = 0; i < getDocDatasCount(); i++) {
          if (!getDocDatas(i).isInitialized()) {
            return false;
          }
        }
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

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.zoho.remoteboard.build.ProjectDataProtos.ProjectData parsedMessage = null;
        try {
          // Reads a whole message first and then merges it, so field-level merge rules apply
          // between the stream content and what this builder already holds.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure the partially read message is still merged by the finally block before the
          // underlying exception is rethrown, so fields read before the error stay in the builder.
          parsedMessage = (com.zoho.remoteboard.build.ProjectDataProtos.ProjectData) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence and ownership bits: 0x01 id, 0x02 docDatas list owned, 0x04 meta, 0x08
       * state, 0x10 defaults, 0x20 sketchTools list owned, 0x40 isFavourite.
       */
      private int bitField0_;

      /**
       * Like the message field, holds a String or a ByteString and caches whichever form was
       * requested last.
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
        java.lang.Object ref = id_;
        // Decodes held bytes once and keeps the String so repeated reads skip the UTF-8 decoding.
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
        // Encodes a held String once and keeps the bytes for later calls.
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
        // Null is rejected, but the empty string is accepted and still marks id as present.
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
       * @return This builder for chaining.
       */
      public Builder clearId() {
        // Clears the presence bit and restores the default value, which is the empty string.
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = getDefaultInstance().getId();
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
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, so getId can decode them later.
  checkByteStringIsUtf8(value);
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x02 says whether this builder owns a
       * private ArrayList it may change.
       */
      private java.util.List<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData> docDatas_ =
        java.util.Collections.emptyList();
      private void ensureDocDatasIsMutable() {
        // Copy-on-write: the first change after sharing copies the current elements into a new
        // ArrayList and sets the owned bit, so a list shared with a built message or another
        // message is left untouched.
        if (!((bitField0_ & 0x00000002) != 0)) {
          docDatas_ = new java.util.ArrayList<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData>(docDatas_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Once created, this field builder holds the list and docDatas_ is set to null, so every
       * method here first checks which of the two storage modes is active.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.remoteboard.build.DocumentDataProtos.DocumentData, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder, com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder> docDatasBuilder_;

      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public java.util.List<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData> getDocDatasList() {
        if (docDatasBuilder_ == null) {
          // An unmodifiable view over the builder's list; it reflects later edits made through
          // this builder.
          return java.util.Collections.unmodifiableList(docDatas_);
        } else {
          return docDatasBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public int getDocDatasCount() {
        if (docDatasBuilder_ == null) {
          return docDatas_.size();
        } else {
          return docDatasBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.remoteboard.build.DocumentDataProtos.DocumentData getDocDatas(int index) {
        if (docDatasBuilder_ == null) {
          return docDatas_.get(index);
        } else {
          return docDatasBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder setDocDatas(
          int index, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData value) {
        // The null check applies on the plain-list path; with a field builder the value goes
        // straight to setMessage.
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
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder setDocDatas(
          int index, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
        if (docDatasBuilder_ == null) {
          ensureDocDatasIsMutable();
          // builderForValue.build can throw if that DocumentData is not initialized, and then
          // nothing is stored.
          docDatas_.set(index, builderForValue.build());
          onChanged();
        } else {
          docDatasBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(com.zoho.remoteboard.build.DocumentDataProtos.DocumentData value) {
        if (docDatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocDatasIsMutable();
          // Appends at the end; onChanged lets a parent builder see the change.
          docDatas_.add(value);
          onChanged();
        } else {
          docDatasBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(
          int index, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData value) {
        if (docDatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDocDatasIsMutable();
          // Inserts at the given position and shifts later elements; an index outside 0..size
          // throws.
          docDatas_.add(index, value);
          onChanged();
        } else {
          docDatasBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(
          com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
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
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder addDocDatas(
          int index, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder builderForValue) {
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
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder addAllDocDatas(
          Iterable<? extends com.zoho.remoteboard.build.DocumentDataProtos.DocumentData> values) {
        if (docDatasBuilder_ == null) {
          ensureDocDatasIsMutable();
          // Copies every element of the iterable into the owned list in iteration order.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, docDatas_);
          onChanged();
        } else {
          docDatasBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder clearDocDatas() {
        if (docDatasBuilder_ == null) {
          // Puts back the shared empty list and drops ownership instead of clearing the old list,
          // which may still be shared with a built message.
          docDatas_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          docDatasBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public Builder removeDocDatas(int index) {
        if (docDatasBuilder_ == null) {
          ensureDocDatasIsMutable();
          // Copies the list first if it is shared, then removes; later elements shift down by one.
          docDatas_.remove(index);
          onChanged();
        } else {
          docDatasBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder getDocDatasBuilder(
          int index) {
        // Switches docDatas to field-builder storage for good and returns a live builder whose
        // edits show up in this builder's list.
        return getDocDatasFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder getDocDatasOrBuilder(
          int index) {
        if (docDatasBuilder_ == null) {
          // Without a field builder, elements are already built messages and act as their own read
          // view.
          return docDatas_.get(index);  } else {
          return docDatasBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public java.util.List<? extends com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder> 
           getDocDatasOrBuilderList() {
        if (docDatasBuilder_ != null) {
          // Returns entries that may be live builders, so their values can change while the caller
          // holds the list.
          return docDatasBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(docDatas_);
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder addDocDatasBuilder() {
        // Appends an empty DocumentData and returns its builder; the element then counts toward
        // the list even if it is never edited.
        return getDocDatasFieldBuilder().addBuilder(
            com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder addDocDatasBuilder(
          int index) {
        // Inserts an empty element at the given index and returns its builder, shifting later
        // elements.
        return getDocDatasFieldBuilder().addBuilder(
            index, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.remoteboard.build.DocumentData docDatas = 2;</code>
       */
      public java.util.List<com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder> 
           getDocDatasBuilderList() {
        // Each builder in the list edits the matching element in place.
        return getDocDatasFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.remoteboard.build.DocumentDataProtos.DocumentData, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder, com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder> 
          getDocDatasFieldBuilder() {
        // Hands the current list and its owned flag to the new field builder, which copies the
        // list before changing it if it is not owned; docDatas_ is then nulled so no stale
        // plain-list path remains.
        if (docDatasBuilder_ == null) {
          docDatasBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.remoteboard.build.DocumentDataProtos.DocumentData, com.zoho.remoteboard.build.DocumentDataProtos.DocumentData.Builder, com.zoho.remoteboard.build.DocumentDataProtos.DocumentDataOrBuilder>(
                  docDatas_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          docDatas_ = null;
        }
        return docDatasBuilder_;
      }

      /**
       * Null until set; once metaBuilder_ exists, meta_ is null and all access goes through the
       * field builder.
       */
      private com.zoho.common.BaseMetaProtos.BaseMeta meta_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.BaseMetaProtos.BaseMeta, com.zoho.common.BaseMetaProtos.BaseMeta.Builder, com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder> metaBuilder_;
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       * @return Whether the meta field is set.
       */
      public boolean hasMeta() {
        // Builder bit 0x04 marks meta present, and buildPartial maps it to message bit 0x02.
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       * @return The meta.
       */
      public com.zoho.common.BaseMetaProtos.BaseMeta getMeta() {
        if (metaBuilder_ == null) {
          // Returns the default instance instead of null, so reads never need a null check.
          return meta_ == null ? com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        } else {
          return metaBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       */
      public Builder setMeta(com.zoho.common.BaseMetaProtos.BaseMeta value) {
        if (metaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Replaces any earlier meta outright; mergeMeta is the combining alternative.
          meta_ = value;
          onChanged();
        } else {
          metaBuilder_.setMessage(value);
        }
        // The bit is set on both storage paths, so hasMeta agrees regardless of mode.
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       */
      public Builder setMeta(
          com.zoho.common.BaseMetaProtos.BaseMeta.Builder builderForValue) {
        if (metaBuilder_ == null) {
          // Builds the given builder at call time; later edits to builderForValue do not reach
          // this builder.
          meta_ = builderForValue.build();
          onChanged();
        } else {
          metaBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       */
      public Builder mergeMeta(com.zoho.common.BaseMetaProtos.BaseMeta value) {
        if (metaBuilder_ == null) {
          // A present, non-default meta is merged field by field, so set fields in value override
          // and list fields append; otherwise value is simply stored, since merging into an empty
          // message would yield the same content.
          if (((bitField0_ & 0x00000004) != 0) &&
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
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       */
      public Builder clearMeta() {
        if (metaBuilder_ == null) {
          // Nulls the value and clears bit 0x04, so the built message neither reports nor writes
          // meta.
          meta_ = null;
          onChanged();
        } else {
          metaBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       */
      public com.zoho.common.BaseMetaProtos.BaseMeta.Builder getMetaBuilder() {
        // Calling this marks meta as present even if the returned builder is never edited, so an
        // empty meta message is then written.
        bitField0_ |= 0x00000004;
        onChanged();
        return getMetaFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       */
      public com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder getMetaOrBuilder() {
        if (metaBuilder_ != null) {
          return metaBuilder_.getMessageOrBuilder();
        } else {
          return meta_ == null ?
              com.zoho.common.BaseMetaProtos.BaseMeta.getDefaultInstance() : meta_;
        }
      }
      /**
       * <code>optional .com.zoho.common.BaseMeta meta = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.common.BaseMetaProtos.BaseMeta, com.zoho.common.BaseMetaProtos.BaseMeta.Builder, com.zoho.common.BaseMetaProtos.BaseMetaOrBuilder> 
          getMetaFieldBuilder() {
        // Seeds the field builder with the current value, the default instance when unset, and
        // then nulls meta_ so the field builder holds the only copy.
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
       * Same two-mode storage as meta: a plain value until getStateFieldBuilder runs, the field
       * builder afterwards.
       */
      private com.zoho.remoteboard.ProjectStateProtos.ProjectState state_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.remoteboard.ProjectStateProtos.ProjectState, com.zoho.remoteboard.ProjectStateProtos.ProjectState.Builder, com.zoho.remoteboard.ProjectStateProtos.ProjectStateOrBuilder> stateBuilder_;
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       * @return Whether the state field is set.
       */
      public boolean hasState() {
        // Builder bit 0x08 marks state present and becomes message bit 0x04 in buildPartial.
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       * @return The state.
       */
      public com.zoho.remoteboard.ProjectStateProtos.ProjectState getState() {
        if (stateBuilder_ == null) {
          return state_ == null ? com.zoho.remoteboard.ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
        } else {
          return stateBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       */
      public Builder setState(com.zoho.remoteboard.ProjectStateProtos.ProjectState value) {
        if (stateBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // A set value replaces any earlier state outright.
          state_ = value;
          onChanged();
        } else {
          stateBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       */
      public Builder setState(
          com.zoho.remoteboard.ProjectStateProtos.ProjectState.Builder builderForValue) {
        if (stateBuilder_ == null) {
          state_ = builderForValue.build();
          onChanged();
        } else {
          stateBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       */
      public Builder mergeState(com.zoho.remoteboard.ProjectStateProtos.ProjectState value) {
        if (stateBuilder_ == null) {
          // The default-instance test means a state that was set to the empty default is replaced
          // rather than merged, which gives the same content.
          if (((bitField0_ & 0x00000008) != 0) &&
              state_ != null &&
              state_ != com.zoho.remoteboard.ProjectStateProtos.ProjectState.getDefaultInstance()) {
            state_ =
              com.zoho.remoteboard.ProjectStateProtos.ProjectState.newBuilder(state_).mergeFrom(value).buildPartial();
          } else {
            state_ = value;
          }
          onChanged();
        } else {
          stateBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       */
      public Builder clearState() {
        if (stateBuilder_ == null) {
          // Clearing drops the value and the presence bit together.
          state_ = null;
          onChanged();
        } else {
          stateBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       */
      public com.zoho.remoteboard.ProjectStateProtos.ProjectState.Builder getStateBuilder() {
        // Marks state present before handing out the builder, so an untouched builder still writes
        // an empty state.
        bitField0_ |= 0x00000008;
        onChanged();
        return getStateFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       */
      public com.zoho.remoteboard.ProjectStateProtos.ProjectStateOrBuilder getStateOrBuilder() {
        if (stateBuilder_ != null) {
          return stateBuilder_.getMessageOrBuilder();
        } else {
          return state_ == null ?
              com.zoho.remoteboard.ProjectStateProtos.ProjectState.getDefaultInstance() : state_;
        }
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectState state = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.remoteboard.ProjectStateProtos.ProjectState, com.zoho.remoteboard.ProjectStateProtos.ProjectState.Builder, com.zoho.remoteboard.ProjectStateProtos.ProjectStateOrBuilder> 
          getStateFieldBuilder() {
        if (stateBuilder_ == null) {
          // Starts the field builder from getState(), which is never null, then nulls state_.
          stateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.remoteboard.ProjectStateProtos.ProjectState, com.zoho.remoteboard.ProjectStateProtos.ProjectState.Builder, com.zoho.remoteboard.ProjectStateProtos.ProjectStateOrBuilder>(
                  getState(),
                  getParentForChildren(),
                  isClean());
          state_ = null;
        }
        return stateBuilder_;
      }

      /**
       * Same two-mode storage as meta and state.
       */
      private com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults defaults_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults, com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.Builder, com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaultsOrBuilder> defaultsBuilder_;
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       * @return Whether the defaults field is set.
       */
      public boolean hasDefaults() {
        // Builder bit 0x10 marks defaults present and becomes message bit 0x08; a present defaults
        // is among the fields that isInitialized and build check.
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       * @return The defaults.
       */
      public com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults getDefaults() {
        if (defaultsBuilder_ == null) {
          return defaults_ == null ? com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance() : defaults_;
        } else {
          return defaultsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       */
      public Builder setDefaults(com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults value) {
        if (defaultsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // A set value replaces any earlier defaults outright.
          defaults_ = value;
          onChanged();
        } else {
          defaultsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       */
      public Builder setDefaults(
          com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.Builder builderForValue) {
        if (defaultsBuilder_ == null) {
          defaults_ = builderForValue.build();
          onChanged();
        } else {
          defaultsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       */
      public Builder mergeDefaults(com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults value) {
        if (defaultsBuilder_ == null) {
          // Merges into a present, non-default value; otherwise value is stored as it is.
          if (((bitField0_ & 0x00000010) != 0) &&
              defaults_ != null &&
              defaults_ != com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance()) {
            defaults_ =
              com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.newBuilder(defaults_).mergeFrom(value).buildPartial();
          } else {
            defaults_ = value;
          }
          onChanged();
        } else {
          defaultsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       */
      public Builder clearDefaults() {
        if (defaultsBuilder_ == null) {
          // Clearing drops the value and the presence bit together.
          defaults_ = null;
          onChanged();
        } else {
          defaultsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       */
      public com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.Builder getDefaultsBuilder() {
        // Marks defaults present even if the returned builder is never edited, which also makes
        // build check that nested message.
        bitField0_ |= 0x00000010;
        onChanged();
        return getDefaultsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       */
      public com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaultsOrBuilder getDefaultsOrBuilder() {
        if (defaultsBuilder_ != null) {
          return defaultsBuilder_.getMessageOrBuilder();
        } else {
          return defaults_ == null ?
              com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.getDefaultInstance() : defaults_;
        }
      }
      /**
       * <code>optional .com.zoho.remoteboard.ProjectDefaults defaults = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults, com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.Builder, com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaultsOrBuilder> 
          getDefaultsFieldBuilder() {
        if (defaultsBuilder_ == null) {
          // Starts the field builder from getDefaults(), which is never null, then nulls
          // defaults_.
          defaultsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults, com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaults.Builder, com.zoho.remoteboard.ProjectDefaultsProtos.ProjectDefaultsOrBuilder>(
                  getDefaults(),
                  getParentForChildren(),
                  isClean());
          defaults_ = null;
        }
        return defaultsBuilder_;
      }

      /**
       * Shared empty list until the first change; bit 0x20 records whether this builder owns a
       * private copy.
       */
      private java.util.List<com.zoho.remoteboard.SketchToolProtos.SketchTool> sketchTools_ =
        java.util.Collections.emptyList();
      private void ensureSketchToolsIsMutable() {
        // Copies the shared list into a new ArrayList on the first change so lists already handed
        // to built messages are left untouched.
        if (!((bitField0_ & 0x00000020) != 0)) {
          sketchTools_ = new java.util.ArrayList<com.zoho.remoteboard.SketchToolProtos.SketchTool>(sketchTools_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * When present, this field builder holds the list and sketchTools_ is null, so each method
       * checks which mode is active.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.remoteboard.SketchToolProtos.SketchTool, com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder, com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder> sketchToolsBuilder_;

      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public java.util.List<com.zoho.remoteboard.SketchToolProtos.SketchTool> getSketchToolsList() {
        if (sketchToolsBuilder_ == null) {
          // An unmodifiable view that still reflects later edits made through this builder.
          return java.util.Collections.unmodifiableList(sketchTools_);
        } else {
          return sketchToolsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public int getSketchToolsCount() {
        if (sketchToolsBuilder_ == null) {
          return sketchTools_.size();
        } else {
          return sketchToolsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public com.zoho.remoteboard.SketchToolProtos.SketchTool getSketchTools(int index) {
        if (sketchToolsBuilder_ == null) {
          return sketchTools_.get(index);
        } else {
          return sketchToolsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder setSketchTools(
          int index, com.zoho.remoteboard.SketchToolProtos.SketchTool value) {
        if (sketchToolsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSketchToolsIsMutable();
          // Replaces the element at index after making the list private; an index outside
          // 0..size-1 throws.
          sketchTools_.set(index, value);
          onChanged();
        } else {
          sketchToolsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder setSketchTools(
          int index, com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder builderForValue) {
        if (sketchToolsBuilder_ == null) {
          ensureSketchToolsIsMutable();
          // Builds builderForValue once at call time; later edits to it are not seen here.
          sketchTools_.set(index, builderForValue.build());
          onChanged();
        } else {
          sketchToolsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder addSketchTools(com.zoho.remoteboard.SketchToolProtos.SketchTool value) {
        if (sketchToolsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSketchToolsIsMutable();
          // Appends at the end of the list.
          sketchTools_.add(value);
          onChanged();
        } else {
          sketchToolsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder addSketchTools(
          int index, com.zoho.remoteboard.SketchToolProtos.SketchTool value) {
        if (sketchToolsBuilder_  == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSketchToolsIsMutable();
          // Inserts at index and shifts later tools.
          sketchTools_.add(index, value);
          onChanged();
        } else {
          sketchToolsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder addSketchTools(
          com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder builderForValue) {
        if (sketchToolsBuilder_ == null) {
          ensureSketchToolsIsMutable();
          sketchTools_.add(builderForValue.build());
          onChanged();
        } else {
          sketchToolsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder addSketchTools(
          int index, com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder builderForValue) {
        if (sketchToolsBuilder_ == null) {
          ensureSketchToolsIsMutable();
          sketchTools_.add(index, builderForValue.build());
          onChanged();
        } else {
          sketchToolsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder addAllSketchTools(
          Iterable<? extends com.zoho.remoteboard.SketchToolProtos.SketchTool> values) {
        if (sketchToolsBuilder_ == null) {
          ensureSketchToolsIsMutable();
          // Appends every element of the iterable in iteration order.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, sketchTools_);
          onChanged();
        } else {
          sketchToolsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder clearSketchTools() {
        if (sketchToolsBuilder_ == null) {
          // Puts back the shared empty list instead of clearing a list that a built message may
          // still hold.
          sketchTools_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          sketchToolsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public Builder removeSketchTools(int index) {
        if (sketchToolsBuilder_ == null) {
          ensureSketchToolsIsMutable();
          // Makes the list private first, then removes the element at index.
          sketchTools_.remove(index);
          onChanged();
        } else {
          sketchToolsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder getSketchToolsBuilder(
          int index) {
        // Switches sketchTools to field-builder storage for good and returns a live builder for
        // that element.
        return getSketchToolsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder getSketchToolsOrBuilder(
          int index) {
        if (sketchToolsBuilder_ == null) {
          // Plain-list elements are built messages and act as their own read view.
          return sketchTools_.get(index);  } else {
          return sketchToolsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public java.util.List<? extends com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder> 
           getSketchToolsOrBuilderList() {
        if (sketchToolsBuilder_ != null) {
          // Entries may be live builders whose values keep changing.
          return sketchToolsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(sketchTools_);
        }
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder addSketchToolsBuilder() {
        // Appends an empty SketchTool and returns its builder; the new element counts even if
        // never edited, and isInitialized then checks it.
        return getSketchToolsFieldBuilder().addBuilder(
            com.zoho.remoteboard.SketchToolProtos.SketchTool.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder addSketchToolsBuilder(
          int index) {
        // Inserts an empty SketchTool at index and returns its builder.
        return getSketchToolsFieldBuilder().addBuilder(
            index, com.zoho.remoteboard.SketchToolProtos.SketchTool.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.remoteboard.SketchTool sketchTools = 6;</code>
       */
      public java.util.List<com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder> 
           getSketchToolsBuilderList() {
        // Each builder edits its element in place.
        return getSketchToolsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.zoho.remoteboard.SketchToolProtos.SketchTool, com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder, com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder> 
          getSketchToolsFieldBuilder() {
        // Passes the list and its owned flag so the field builder copies a shared list before
        // changing it, then nulls sketchTools_.
        if (sketchToolsBuilder_ == null) {
          sketchToolsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.zoho.remoteboard.SketchToolProtos.SketchTool, com.zoho.remoteboard.SketchToolProtos.SketchTool.Builder, com.zoho.remoteboard.SketchToolProtos.SketchToolOrBuilder>(
                  sketchTools_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          sketchTools_ = null;
        }
        return sketchToolsBuilder_;
      }

      /**
       * Holds false until set; presence is tracked separately by bit 0x40.
       */
      private boolean isFavourite_ ;
      /**
       * <code>optional bool isFavourite = 7;</code>
       * @return Whether the isFavourite field is set.
       */
      public boolean hasIsFavourite() {
        // Bit 0x40 here becomes message bit 0x10 in buildPartial.
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional bool isFavourite = 7;</code>
       * @return The isFavourite.
       */
      public boolean getIsFavourite() {
        return isFavourite_;
      }
      /**
       * <code>optional bool isFavourite = 7;</code>
       * @param value The isFavourite to set.
       * @return This builder for chaining.
       */
      public Builder setIsFavourite(boolean value) {
        // Setting false still marks the flag present, so the built message writes field 7 with
        // value false.
        bitField0_ |= 0x00000040;
        isFavourite_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool isFavourite = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsFavourite() {
        // Clears presence and restores false, so the built message omits field 7.
        bitField0_ = (bitField0_ & ~0x00000040);
        isFavourite_ = false;
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Delegates to the base builder; the override only makes the method final for this type.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Combines the given unknown fields with the ones already held, which the typed mergeFrom
        // relies on.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.zoho.remoteboard.build.ProjectData)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.remoteboard.build.ProjectData)
    private static final com.zoho.remoteboard.build.ProjectDataProtos.ProjectData DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so nothing is set; it is shared by
      // getDefaultInstance, newBuilder and the empty-merge shortcut.
      DEFAULT_INSTANCE = new com.zoho.remoteboard.build.ProjectDataProtos.ProjectData();
    }

    public static com.zoho.remoteboard.build.ProjectDataProtos.ProjectData getDefaultInstance() {
      // Always returns the same shared empty instance, so identity comparison with it is reliable.
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the parsing constructor without checking initialization;
     * AbstractParser's parseFrom methods add that check on top.
     */
    private static final com.google.protobuf.Parser<ProjectData>
        PARSER = new com.google.protobuf.AbstractParser<ProjectData>() {
      @java.lang.Override
      public ProjectData parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Each call parses into a new, independent message.
        return new ProjectData(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<ProjectData> parser() {
      // Other messages that embed ProjectData can pass this parser to readMessage, the way this
      // class reads DocumentData and SketchTool.
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<ProjectData> getParserForType() {
      // Instance-level access to the same shared parser, used by generic code holding only a
      // Message.
      return PARSER;
    }

    @java.lang.Override
    public com.zoho.remoteboard.build.ProjectDataProtos.ProjectData getDefaultInstanceForType() {
      // Instance-level access to the shared empty message.
      return DEFAULT_INSTANCE;
    }

  }

  // @@protoc_insertion_point(outer_class_scope)
}
