/*
 * Defines, on the protobuf runtime, an immutable TextField message with a nested EmojiField
 * message, a builder for each, their parsers and the FieldType enum, plus the file descriptor that
 * backs their reflection. The outer class's static initializer builds that descriptor from
 * serialized data and the dependency descriptors. It then fills the descriptor and accessor-table
 * fields that every getDescriptor and internalGetFieldAccessorTable call reads. Data enters
 * through the stream-reading constructors behind PARSER, or through Builder setters and merges,
 * and buildPartial copies builder state into a new message. Each field's presence is one bit in
 * bitField0_, and writing, sizing, equality and hashing look only at fields whose bit is set, plus
 * any unknown fields kept from parsing.
 */
package com.zoho.shapes;

import Show.Fields;

import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.TagFieldProtos;
import com.zoho.common.UserFieldProtos;

import java.io.IOException;

/**
 * Non-instantiable holder for the file descriptor and the per-message descriptor and accessor
 * tables that the nested message classes read; the private constructor keeps it from being
 * created.
 */
public final class TextFieldProtos {
  private TextFieldProtos() {}
  /**
   * The body is empty, so calling this leaves the registry unchanged; it exists so callers can
   * register this file's extensions the same way they would for any other file.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry type and delegates, so both overloads do the same thing, which here
   * is nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Assigned exactly once in the static block below; TextField.getDescriptor and both builders
   * read it, so it must be set before any TextField is described or reflected on.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_TextField_descriptor;
  /**
   * Reflection table for TextField, created in the static block but bound to accessor methods only
   * when ensureFieldAccessorsInitialized is first called.
   */
  private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_TextField_fieldAccessorTable;
  /**
   * Descriptor of the nested EmojiField type, taken from TextField's nested types in the static
   * block.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_TextField_EmojiField_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_shapes_TextField_EmojiField_fieldAccessorTable;
  
  /**
   * Returns the file descriptor built in the static initializer, so the first call anywhere
   * triggers that initialization, including building the dependency descriptors.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the static block and then passed to
   * internalUpdateFileDescriptor, which re-reads its options with a registry.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file descriptor, split across string literals whose escape sequences
    // stand for raw bytes. Any hand edit that changes a byte or a length prefix makes the build
    // call below fail during class initialization.
    java.lang.String[] descriptorData = {
      "\n\026shapes/textfield.proto\022\017com.zoho.shape" +
      "s\032\014fields.proto\032\026common/userfield.proto\032" +
      "\025common/tagfield.proto\032\033shapes/smarttext" +
      "field.proto\032\034common/protoextensions.prot" +
      "o\"\251\005\n\tTextField\022?\n\004type\030\001 \001(\0162$.com.zoh" +
      "o.shapes.TextField.FieldTypeB\006\312\306\'\002\010\001H\000\210" +
      "\001\001\0227\n\010datetime\030\002 \001(\0162 .Show.PortionFie" +
      "ld.DateTimeFieldH\001\210\001\001\022:\n\010slidenum\030\003 \001(\016" +
      "2#.Show.PortionField.SlideNumberFieldH\002\210" +
      "\001\001\022-\n\004user\030\004 \001(\0132\032.com.zoho.common.Use" +
      "rFieldH\003\210\001\001\022+\n\003tag\030\005 \001(\0132\031.com.zoho.com" +
      "mon.TagFieldH\004\210\001\001\0223\n\005smart\030\006 \001(\0132\037.com." +
      "zoho.shapes.SmartTextFieldH\005\210\001\001\022\030\n\013data" +
      "fieldId\030\007 \001(\tH\006\210\001\001\0229\n\005emoji\030\010 \001(\0132%.com" +
      ".zoho.shapes.TextField.EmojiFieldH\007\210\001\001\032." +
      "\n\nEmojiField\022\024\n\007unicode\030\001 \001(\tH\000\210\001\001B\n\n\010_" +
      "unicode\"x\n\tFieldType\022\027\n\023DEF_TEXT_FIELD_T" +
      "YPE\020\000\022\014\n\010DATETIME\020\001\022\014\n\010SLIDENUM\020\002\022\010\n\004USE" +
      "R\020\003\022\007\n\003TAG\020\004\022\t\n\005SMART\020\005\022\r\n\tDATAFIELD\020\006\022\t" +
      "\n\005EMOJI\020\007B\007\n\005_typeB\013\n\t_datetimeB\013\n\t_slid" +
      "enumB\007\n\005_userB\006\n\004_tagB\010\n\006_smartB\016\n\014_data" +
      "fieldIdB\010\n\006_emojiB\"\n\017com.zoho.shapesB\017Te" +
      "xtFieldProtosb\006proto3"
    };
    // Builds the file descriptor from the serialized bytes, resolving imported types against the
    // listed dependency descriptors. Calling each dependency's getDescriptor here forces those
    // classes to initialize first, so their types exist before this file links to them.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          Show.Fields.getDescriptor(),
          com.zoho.common.UserFieldProtos.getDescriptor(),
          com.zoho.common.TagFieldProtos.getDescriptor(),
          com.zoho.shapes.SmartTextFieldProtos.getDescriptor(),
          com.zoho.common.ProtoExtensionsProtos.getDescriptor(),
        });
    // Takes message type index 0, which is TextField; the index follows declaration order in the
    // serialized data, so reordering messages there would bind the wrong descriptor here.
    internal_static_com_zoho_shapes_TextField_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The first eight names match the fields in field-number order and are used to find accessors
    // such as getType and hasDatetime by name. The repeated eight after them are read by the table
    // as oneof names, so the array length must cover both groups.
    internal_static_com_zoho_shapes_TextField_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_TextField_descriptor,
        new java.lang.String[] { "Type", "Datetime", "Slidenum", "User", "Tag", "Smart", "DatafieldId", "Emoji", "Type", "Datetime", "Slidenum", "User", "Tag", "Smart", "DatafieldId", "Emoji", });
    // EmojiField is the first nested type of TextField, so it is fetched by index 0 from
    // TextField's nested types rather than from the file.
    internal_static_com_zoho_shapes_TextField_EmojiField_descriptor =
      internal_static_com_zoho_shapes_TextField_descriptor.getNestedTypes().get(0);
    // One field plus one oneof name, both Unicode, in the same fields-then-oneofs layout as the
    // TextField table above.
    internal_static_com_zoho_shapes_TextField_EmojiField_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_shapes_TextField_EmojiField_descriptor,
        new java.lang.String[] { "Unicode", "Unicode", });
    // A fresh registry holding the custom options extension; passing it to
    // internalUpdateFileDescriptor re-parses option values in this descriptor so those custom
    // options can be read as typed extensions.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.zoho.common.ProtoExtensionsProtos.customOptions);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // The return values are discarded; the calls only make sure each dependency class has finished
    // its static initialization before this class is used.
    com.zoho.common.UserFieldProtos.getDescriptor();
    com.zoho.common.TagFieldProtos.getDescriptor();
    com.zoho.shapes.SmartTextFieldProtos.getDescriptor();
    com.zoho.common.ProtoExtensionsProtos.getDescriptor();
  }
  /**
   * Read-only view shared by TextField and TextField.Builder, so code that only reads can accept
   * either a finished message or a builder still being filled.
   */
  public interface TextFieldOrBuilder extends
       MessageOrBuilder {
    
    /**
     * Presence is tracked separately from the value: when this is false, getType still returns the
     * number 0 mapped to its constant.
     */
    boolean hasType();
    TextField.FieldType getType();
    /**
     * Raw wire number, which can be a value with no FieldType constant; getType maps such numbers
     * to UNRECOGNIZED while this returns them unchanged.
     */
    int getTypeValue();
    
    boolean hasDatetime();
    Fields.PortionField.DateTimeField getDatetime();
    /**
     * Raw number behind getDatetime, kept even when the external enum has no constant for it.
     */
    int getDatetimeValue();
    
    boolean hasSlidenum();
    Fields.PortionField.SlideNumberField getSlidenum();
    int getSlidenumValue();
    
    boolean hasUser();
    com.zoho.common.UserFieldProtos.UserField getUser();
    
    /**
     * Returns the stored message or its default instance; on a builder it can return a live nested
     * builder view instead of a built message.
     */
    com.zoho.common.UserFieldProtos.UserFieldOrBuilder getUserOrBuilder();
    
    boolean hasTag();
    com.zoho.common.TagFieldProtos.TagField getTag();
    
    com.zoho.common.TagFieldProtos.TagFieldOrBuilder getTagOrBuilder();
    
    boolean hasSmart();
    com.zoho.shapes.SmartTextFieldProtos.SmartTextField getSmart();
    
    com.zoho.shapes.SmartTextFieldProtos.SmartTextFieldOrBuilder getSmartOrBuilder();
    
    boolean hasDatafieldId();
    /**
     * Returns the text of field 7, decoding stored UTF-8 bytes on first use.
     */
    java.lang.String getDatafieldId();
    
    /**
     * UTF-8 bytes of the same value as getDatafieldId, encoded on first use.
     */
    com.google.protobuf.ByteString
        getDatafieldIdBytes();
    
    boolean hasEmoji();
    /**
     * Returns the emoji message, or the EmojiField default instance when none is stored; check
     * hasEmoji to tell an absent value from an empty one.
     */
    TextField.EmojiField getEmoji();
    TextField.EmojiFieldOrBuilder getEmojiOrBuilder();
  }
  /**
   * Immutable message with eight optional fields: three enums stored as raw ints, three external
   * messages, one string and the nested EmojiField. Each field's presence is a separate bit in
   * bitField0_, in field-number order from 0x01 to 0x80.
   */
  public static final class TextField extends
      GeneratedMessageV3 implements
      TextFieldOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used only by Builder.buildPartial, which assigns each field and bitField0_ on the new object
     * after this returns.
     */
    private TextField(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets the zero values that getters return for absent fields; used for DEFAULT_INSTANCE,
     * newInstance and as the first step of the stream-reading constructor.
     */
    private TextField() {
      type_ = 0;
      datetime_ = 0;
      slidenum_ = 0;
      datafieldId_ = "";
    }
    
    /**
     * Called by the protobuf runtime when it needs a blank instance reflectively; the parameter
     * only marks the call as internal.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        UnusedPrivateParameter unused) {
      return new TextField();
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one TextField from the stream. Each wire tag is the field number shifted left by
     * three, ORed with the wire type (0 for varint, 2 for length-delimited), and the switch
     * dispatches on that combined value until readTag returns 0 at end of input.
     */
    private TextField(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Rejects a null registry before any bytes are read, so the nested readMessage calls below
      // never receive null.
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
            // Tag 8 is field 1 as a varint (1 << 3 | 0). The raw number is stored without checking
            // it against FieldType, so a value such as 12 is kept and written back out rather than
            // lost.
            case 8: {
              int rawValue = input.readEnum();
                bitField0_ |= 0x00000001;
              type_ = rawValue;
              break;
            }
            // Tag 16 is field 2 as a varint and tag 24 below is field 3; both store raw numbers
            // for enums from the Fields dependency.
            case 16: {
              int rawValue = input.readEnum();
                bitField0_ |= 0x00000002;
              datetime_ = rawValue;
              break;
            }
            case 24: {
              int rawValue = input.readEnum();
                bitField0_ |= 0x00000004;
              slidenum_ = rawValue;
              break;
            }
            // Tag 34 is field 4, length-delimited (4 << 3 | 2). If field 4 was already read, the
            // earlier message is turned into a builder and the new one is merged into it, so two
            // occurrences in one input combine instead of the second replacing the first.
            case 34: {
              UserFieldProtos.UserField.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = user_.toBuilder();
              }
              // The nested message is read with the same registry, so extensions known to the
              // caller are also recognized inside UserField.
              user_ = input.readMessage(UserFieldProtos.UserField.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(user_);
                user_ = subBuilder.buildPartial();
              }
              // The presence bit is set after the read, so the check above sees only earlier
              // occurrences of this field, not the current one.
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 42 is field 5 (TagField) and tag 50 below is field 6 (SmartTextField); both
            // follow the same merge-on-repeat steps as field 4.
            case 42: {
              TagFieldProtos.TagField.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) != 0)) {
                subBuilder = tag_.toBuilder();
              }
              tag_ = input.readMessage(TagFieldProtos.TagField.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tag_);
                tag_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            case 50: {
              SmartTextFieldProtos.SmartTextField.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = smart_.toBuilder();
              }
              smart_ = input.readMessage(SmartTextFieldProtos.SmartTextField.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(smart_);
                smart_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 58 is field 7, length-delimited. readStringRequireUtf8 rejects bytes that are
            // not valid UTF-8 with an exception, so a stored datafieldId_ is always decodable
            // text.
            case 58: {
              java.lang.String s = input.readStringRequireUtf8();
                bitField0_ |= 0x00000040;
              datafieldId_ = s;
              break;
            }
            // Tag 66 is field 8, the nested EmojiField, merged on repeat like the other message
            // fields.
            case 66: {
              EmojiField.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) != 0)) {
                subBuilder = emoji_.toBuilder();
              }
              emoji_ = input.readMessage(EmojiField.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(emoji_);
                emoji_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            // Any other tag, including a known field number sent with an unexpected wire type, is
            // kept in unknownFields; parseUnknownField returns false for an end-group tag, which
            // ends the loop like tag 0.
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
      } catch (IOException e) {
        // Wraps plain I/O failures in the protobuf exception type so callers handle one exception
        // kind, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partial message carries the unknown fields
        // gathered up to the point of failure.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return TextFieldProtos.internal_static_com_zoho_shapes_TextField_descriptor;
    }
    
    /**
     * ensureFieldAccessorsInitialized binds the table's accessors to this class and its Builder by
     * method name on the first call; later calls return the already bound table.
     */
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return TextFieldProtos.internal_static_com_zoho_shapes_TextField_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TextField.class, TextField.Builder.class);
    }
    
    /**
     * Enum for field 1 whose constants mirror the wire numbers 0 through 7; UNRECOGNIZED stands
     * for any other number met while reading and is not itself a valid number to write.
     */
    public enum FieldType
        implements ProtocolMessageEnum {
      
      DEF_TEXT_FIELD_TYPE(0),
      
      DATETIME(1),
      
      SLIDENUM(2),
      
      USER(3),
      
      TAG(4),
      
      SMART(5),
      
      DATAFIELD(6),
      
      EMOJI(7),
      /**
       * Sentinel with value -1 and ordinal 8; getNumber and getValueDescriptor throw for it
       * because it has no entry in the descriptor.
       */
      UNRECOGNIZED(-1),
      ;
      
      
      public static final int DEF_TEXT_FIELD_TYPE_VALUE = 0;
      
      public static final int DATETIME_VALUE = 1;
      
      public static final int SLIDENUM_VALUE = 2;
      
      public static final int USER_VALUE = 3;
      
      public static final int TAG_VALUE = 4;
      
      public static final int SMART_VALUE = 5;
      
      public static final int DATAFIELD_VALUE = 6;
      
      public static final int EMOJI_VALUE = 7;
      
      
      /**
       * Throws for UNRECOGNIZED so -1 can never be written out as if it were a real enum number.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }
      
      /**
       * Old name for forNumber, kept for callers that still use it; it returns the same results,
       * including null for unknown numbers.
       */
      @Deprecated
      public static FieldType valueOf(int value) {
        return forNumber(value);
      }
      
      /**
       * Maps a wire number to its constant or returns null, for example 6 gives DATAFIELD and 9
       * gives null. Message getters turn that null into UNRECOGNIZED.
       */
      public static FieldType forNumber(int value) {
        switch (value) {
          case 0: return DEF_TEXT_FIELD_TYPE;
          case 1: return DATETIME;
          case 2: return SLIDENUM;
          case 3: return USER;
          case 4: return TAG;
          case 5: return SMART;
          case 6: return DATAFIELD;
          case 7: return EMOJI;
          default: return null;
        }
      }
      
      public static Internal.EnumLiteMap<FieldType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup used by the protobuf runtime to turn numbers into constants; it defers to
       * forNumber, so unknown numbers also give null here.
       */
      private static final Internal.EnumLiteMap<
          FieldType> internalValueMap =
            new Internal.EnumLiteMap<FieldType>() {
              public FieldType findValueByNumber(int number) {
                return FieldType.forNumber(number);
              }
            };
      
      /**
       * Uses ordinal() as the index into the descriptor's values, which holds only because the
       * constants are declared in the same order as the descriptor lists them.
       */
      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        return getDescriptor().getValues().get(ordinal());
      }
      
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      
      /**
       * FieldType is enum type 0 inside TextField's descriptor, so this depends on TextFieldProtos
       * having finished its static initialization.
       */
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        return TextField.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Cached copy of values(), so valueOf(desc) does not allocate a new array on each call.
       */
      private static final FieldType[] VALUES = values();
      
      /**
       * Converts a descriptor value back to a constant by index. A descriptor of another enum type
       * throws, and index -1 marks an unknown value and maps to UNRECOGNIZED.
       */
      public static FieldType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }
      private final int value;
      private FieldType(int value) {
        this.value = value;
      }
    }
    
    /**
     * Read-only view of EmojiField shared by the message and its builder.
     */
    public interface EmojiFieldOrBuilder extends
         MessageOrBuilder {
      
      boolean hasUnicode();
      java.lang.String getUnicode();
      
      com.google.protobuf.ByteString
          getUnicodeBytes();
    }
    
    /**
     * Immutable nested message with one optional string field, unicode, whose presence is bit 0x01
     * of its own bitField0_.
     */
    public static final class EmojiField extends
        GeneratedMessageV3 implements
        EmojiFieldOrBuilder {
      private static final long serialVersionUID = 0L;
      private EmojiField(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private EmojiField() {
        unicode_ = "";
      }
      
      @Override
      @SuppressWarnings({"unused"})
      public Object newInstance(
          UnusedPrivateParameter unused) {
        return new EmojiField();
      }
      
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Reads one EmojiField from the stream. Tag 10 is field 1, length-delimited (1 << 3 | 2),
       * and every other tag except 0 goes to unknownFields.
       */
      private EmojiField(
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
                // readStringRequireUtf8 throws on invalid UTF-8, so a stored unicode_ always
                // decodes.
                java.lang.String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000001;
                unicode_ = s;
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
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return TextFieldProtos.internal_static_com_zoho_shapes_TextField_EmojiField_descriptor;
      }
      
      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return TextFieldProtos.internal_static_com_zoho_shapes_TextField_EmojiField_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EmojiField.class, EmojiField.Builder.class);
      }
      
      private int bitField0_;
      public static final int UNICODE_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString. Each getter converts the value to the form it needs
       * on first use and stores the result back, so later calls of the same getter return without
       * converting.
       */
      private volatile java.lang.Object unicode_;
      
      public boolean hasUnicode() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      
      /**
       * Decodes stored bytes as UTF-8 and keeps the String, so a message read from the wire pays
       * the decoding cost once, on the first read of this field.
       */
      public java.lang.String getUnicode() {
        java.lang.Object ref = unicode_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          unicode_ = s;
          return s;
        }
      }
      
      /**
       * Encodes the stored String to UTF-8 and keeps the bytes; writeTo and getSerializedSize
       * accept either form.
       */
      public com.google.protobuf.ByteString
          getUnicodeBytes() {
        java.lang.Object ref = unicode_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          unicode_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      /**
       * Three-state cache: -1 not yet checked, 0 false, 1 true. This type declares no required
       * fields, so the first call sets it to 1 and returns true.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes field 1 only when its bit is set, so a value explicitly set to the default is still
       * written while an unset one is not. Unknown fields are written last so they survive a
       * read-then-write cycle.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          GeneratedMessageV3.writeString(output, 1, unicode_);
        }
        unknownFields.writeTo(output);
      }
      
      /**
       * Memoized in memoizedSize, where -1 means not computed; the message is immutable, so the
       * cached size stays valid. Example: unicode set to "ab" gives 1 tag byte, 1 length byte and
       * 2 data bytes, so 4 plus any unknown fields.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;
      
        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += GeneratedMessageV3.computeStringSize(1, unicode_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }
      
      /**
       * Presence is compared before values, so an unset field and a field explicitly set to the
       * default compare unequal. Objects of other types fall back to the superclass comparison.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof EmojiField)) {
          return super.equals(obj);
        }
        EmojiField other = (EmojiField) obj;
        
        if (hasUnicode() != other.hasUnicode()) return false;
        if (hasUnicode()) {
          if (!getUnicode()
              .equals(other.getUnicode())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }
      
      /**
       * Starts at 41, mixes in the descriptor, then for each present field multiplies by 37 and
       * adds the field number, then by 53 and adds the value's hash; unknown fields are mixed in
       * last with 29. A result of 0 cannot be told from not computed, so it is recomputed each
       * call.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasUnicode()) {
          hash = (37 * hash) + UNICODE_FIELD_NUMBER;
          hash = (53 * hash) + getUnicode().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }
      
      /**
       * Every parseFrom overload goes through PARSER; the in-memory forms throw
       * InvalidProtocolBufferException, while the stream forms throw IOException because the
       * underlying read can fail.
       */
      public static EmojiField parseFrom(
          java.nio.ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      
      public static EmojiField parseFrom(
          java.nio.ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      
      public static EmojiField parseFrom(
          com.google.protobuf.ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      
      public static EmojiField parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      
      public static EmojiField parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      
      public static EmojiField parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      
      public static EmojiField parseFrom(java.io.InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      
      public static EmojiField parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      
      /**
       * Reads a varint length prefix first and then exactly that many bytes, so several messages
       * can be read one after another from the same stream.
       */
      public static EmojiField parseDelimitedFrom(java.io.InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      
      public static EmojiField parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      
      public static EmojiField parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      
      public static EmojiField parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      
      /**
       * Instance form of newBuilder, used by the runtime when it only holds a message of this
       * type.
       */
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Starts from an empty builder and merges the prototype into it, so fields absent in the
       * prototype stay unset.
       */
      public static Builder newBuilder(EmojiField prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      /**
       * For the default instance there is nothing to copy, so a fresh builder is returned instead
       * of merging an empty message.
       */
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }
      
      /**
       * The parent is notified when this nested builder changes, so an enclosing builder's cached
       * message is invalidated.
       */
      @Override
      public Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      
      /**
       * Mutable counterpart of EmojiField; each setter marks bit 0x01 and calls onChanged, and
       * buildPartial copies the state into a new immutable message.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          EmojiFieldOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return TextFieldProtos.internal_static_com_zoho_shapes_TextField_EmojiField_descriptor;
        }
        
        @Override
        public FieldAccessorTable
            internalGetFieldAccessorTable() {
          return TextFieldProtos.internal_static_com_zoho_shapes_TextField_EmojiField_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  EmojiField.class, EmojiField.Builder.class);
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
         * The body of the branch is empty, since EmojiField has no message fields that could need
         * nested builders.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
          }
        }
        /**
         * Resets the value and clears the presence bit, so hasUnicode is false until a setter runs
         * again.
         */
        @Override
        public Builder clear() {
          super.clear();
          unicode_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        
        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return TextFieldProtos.internal_static_com_zoho_shapes_TextField_EmojiField_descriptor;
        }
        
        @Override
        public EmojiField getDefaultInstanceForType() {
          return EmojiField.getDefaultInstance();
        }
        
        /**
         * Checks isInitialized on the built result and throws if it fails; with no required fields
         * that check passes, so this returns the same as buildPartial.
         */
        @Override
        public EmojiField build() {
          EmojiField result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        /**
         * Copies unicode_ whether or not its bit is set; the copied bit alone decides whether the
         * new message reports the field as present.
         */
        @Override
        public EmojiField buildPartial() {
          EmojiField result = new EmojiField(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            to_bitField0_ |= 0x00000001;
          }
          result.unicode_ = unicode_;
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
         * Takes the typed merge path for an EmojiField and otherwise uses the runtime's reflective
         * merge, which copies fields by descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof EmojiField) {
            return mergeFrom((EmojiField)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        /**
         * Merging the default instance is skipped because it holds nothing. A present unicode
         * overwrites the builder's value, an absent one leaves it alone, and unknown fields are
         * added to the builder's own.
         */
        public Builder mergeFrom(EmojiField other) {
          if (other == EmojiField.getDefaultInstance()) return this;
          if (other.hasUnicode()) {
            bitField0_ |= 0x00000001;
            unicode_ = other.unicode_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }
        
        @Override
        public final boolean isInitialized() {
          return true;
        }
        
        /**
         * On a parse error the partial message taken from the exception is still merged in the
         * finally block before the error is rethrown, so fields read before the failure stay in
         * the builder.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          EmojiField parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EmojiField) e.getUnfinishedMessage();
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
         * Same String-or-ByteString storage as the message field, converted lazily by the getters
         * below.
         */
        private java.lang.Object unicode_ = "";
        
        public boolean hasUnicode() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        
        public java.lang.String getUnicode() {
          java.lang.Object ref = unicode_;
          if (!(ref instanceof java.lang.String)) {
            com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            unicode_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        
        public com.google.protobuf.ByteString
            getUnicodeBytes() {
          java.lang.Object ref = unicode_;
          if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            unicode_ = b;
            return b;
          } else {
            return (com.google.protobuf.ByteString) ref;
          }
        }
        
        /**
         * Rejects null with NullPointerException; use clearUnicode to remove the value.
         */
        public Builder setUnicode(
            java.lang.String value) {
          if (value == null) { throw new NullPointerException(); }
          bitField0_ |= 0x00000001;
          unicode_ = value;
          onChanged();
          return this;
        }
        
        /**
         * Clears the presence bit and restores the value from the default instance, so a cleared
         * builder and a new one compare the same.
         */
        public Builder clearUnicode() {
          bitField0_ = (bitField0_ & ~0x00000001);
          unicode_ = getDefaultInstance().getUnicode();
          onChanged();
          return this;
        }
        
        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, keeping the
         * same rule the reader applies through readStringRequireUtf8.
         */
        public Builder setUnicodeBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) { throw new NullPointerException(); }
          checkByteStringIsUtf8(value);
          bitField0_ |= 0x00000001;
          unicode_ = value;
          onChanged();
          return this;
        }
        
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
       * parsePartialFrom just runs the stream-reading constructor; the parseFrom entry points of
       * AbstractParser add the isInitialized check on top.
       */
      @SuppressWarnings("unchecked")
      private static final Parser<EmojiField>
          PARSER = new AbstractParser<EmojiField>() {
        
        @Override
        public EmojiField parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new EmojiField(input, extensionRegistry);
        }
      };
      
      public static Parser<EmojiField> parser() {
        return PARSER;
      }
      
      @Override
      public Parser<EmojiField> getParserForType() {
        return PARSER;
      }
      
      @Override
      public EmojiField getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }
      /**
       * Shared empty instance returned by getDefaultInstance and by getters of absent fields; it
       * is built from the no-argument constructor.
       */
      private static final EmojiField DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new EmojiField();
      }
      
      public static EmojiField getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }
      
    }
    
    /**
     * One presence bit per field in field-number order: 0x01 type, 0x02 datetime, 0x04 slidenum,
     * 0x08 user, 0x10 tag, 0x20 smart, 0x40 datafieldId and 0x80 emoji.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    
    /**
     * Maps the raw number to a constant, turning numbers without one (for example 12) into
     * UNRECOGNIZED instead of null.
     */
    public TextField.FieldType getType() {
      @SuppressWarnings("deprecation")
      FieldType result = FieldType.valueOf(type_);
      return result == null ? FieldType.UNRECOGNIZED : result;
    }
    
    public int getTypeValue() {
      return type_;
    }
    public static final int DATETIME_FIELD_NUMBER = 2;
    private int datetime_;
    
    public boolean hasDatetime() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    
    /**
     * Same mapping as getType, using the DateTimeField enum from the Fields dependency.
     */
    public Fields.PortionField.DateTimeField getDatetime() {
      @SuppressWarnings("deprecation")
      Fields.PortionField.DateTimeField result = Fields.PortionField.DateTimeField.valueOf(datetime_);
      return result == null ? Fields.PortionField.DateTimeField.UNRECOGNIZED : result;
    }
    
    public int getDatetimeValue() {
      return datetime_;
    }
    public static final int SLIDENUM_FIELD_NUMBER = 3;
    private int slidenum_;
    
    public boolean hasSlidenum() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    
    /**
     * Same mapping again, for the SlideNumberField enum from the Fields dependency.
     */
    public Fields.PortionField.SlideNumberField getSlidenum() {
      @SuppressWarnings("deprecation")
      Fields.PortionField.SlideNumberField result = Fields.PortionField.SlideNumberField.valueOf(slidenum_);
      return result == null ? Fields.PortionField.SlideNumberField.UNRECOGNIZED : result;
    }
    
    public int getSlidenumValue() {
      return slidenum_;
    }
    public static final int USER_FIELD_NUMBER = 4;
    private UserFieldProtos.UserField user_;
    
    public boolean hasUser() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    
    /**
     * Returns the UserField default instance when nothing is stored, so callers get a non-null
     * value; hasUser tells absent apart from empty.
     */
    public UserFieldProtos.UserField getUser() {
      return user_ == null ? UserFieldProtos.UserField.getDefaultInstance() : user_;
    }
    
    public UserFieldProtos.UserFieldOrBuilder getUserOrBuilder() {
      return user_ == null ? UserFieldProtos.UserField.getDefaultInstance() : user_;
    }
    public static final int TAG_FIELD_NUMBER = 5;
    private TagFieldProtos.TagField tag_;
    
    public boolean hasTag() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    
    public TagFieldProtos.TagField getTag() {
      return tag_ == null ? TagFieldProtos.TagField.getDefaultInstance() : tag_;
    }
    
    public TagFieldProtos.TagFieldOrBuilder getTagOrBuilder() {
      return tag_ == null ? TagFieldProtos.TagField.getDefaultInstance() : tag_;
    }
    public static final int SMART_FIELD_NUMBER = 6;
    private SmartTextFieldProtos.SmartTextField smart_;
    
    public boolean hasSmart() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    
    public SmartTextFieldProtos.SmartTextField getSmart() {
      return smart_ == null ? SmartTextFieldProtos.SmartTextField.getDefaultInstance() : smart_;
    }
    
    public SmartTextFieldProtos.SmartTextFieldOrBuilder getSmartOrBuilder() {
      return smart_ == null ? SmartTextFieldProtos.SmartTextField.getDefaultInstance() : smart_;
    }
    public static final int DATAFIELDID_FIELD_NUMBER = 7;
    /**
     * String-or-ByteString storage like unicode_ in EmojiField, with the same lazy conversion in
     * both getters.
     */
    private volatile java.lang.Object datafieldId_;
    
    public boolean hasDatafieldId() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    
    /**
     * Decodes stored bytes as UTF-8 on first use and keeps the resulting String for later calls.
     */
    public java.lang.String getDatafieldId() {
      java.lang.Object ref = datafieldId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        datafieldId_ = s;
        return s;
      }
    }
    
    /**
     * Encodes the stored String to UTF-8 on first use and keeps the bytes for later calls.
     */
    public com.google.protobuf.ByteString
        getDatafieldIdBytes() {
      java.lang.Object ref = datafieldId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        datafieldId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public static final int EMOJI_FIELD_NUMBER = 8;
    private EmojiField emoji_;
    
    public boolean hasEmoji() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    
    public EmojiField getEmoji() {
      return emoji_ == null ? EmojiField.getDefaultInstance() : emoji_;
    }
    
    public EmojiFieldOrBuilder getEmojiOrBuilder() {
      return emoji_ == null ? EmojiField.getDefaultInstance() : emoji_;
    }
    
    /**
     * Same three-state cache as in EmojiField; TextField declares no required fields, so the first
     * call sets it to 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in ascending field-number order. Message fields go through their
     * getters, so a set but empty message is written as an empty length-delimited entry rather
     * than skipped.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeEnum(1, type_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeEnum(2, datetime_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeEnum(3, slidenum_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getUser());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeMessage(5, getTag());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeMessage(6, getSmart());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        GeneratedMessageV3.writeString(output, 7, datafieldId_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeMessage(8, getEmoji());
      }
      unknownFields.writeTo(output);
    }
    
    /**
     * Adds the size of each present field and of the unknown fields, then caches it. Example: only
     * type set to DATETIME (1) gives computeEnumSize(1, 1), which is 1 tag byte plus 1 value byte,
     * so 2.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream.computeEnumSize(1, type_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream.computeEnumSize(2, datetime_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream.computeEnumSize(3, slidenum_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream.computeMessageSize(4, getUser());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream.computeMessageSize(5, getTag());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream.computeMessageSize(6, getSmart());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += GeneratedMessageV3.computeStringSize(7, datafieldId_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += CodedOutputStream.computeMessageSize(8, getEmoji());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }
    
    /**
     * Enum fields are compared by raw number, so two messages holding the same unknown number are
     * equal. Message fields are compared with their own equals, and unknown fields must match too.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof TextField)) {
        return super.equals(obj);
      }
      TextField other = (TextField) obj;
      
      if (hasType() != other.hasType()) return false;
      if (hasType()) {
        if (type_ != other.type_) return false;
      }
      if (hasDatetime() != other.hasDatetime()) return false;
      if (hasDatetime()) {
        if (datetime_ != other.datetime_) return false;
      }
      if (hasSlidenum() != other.hasSlidenum()) return false;
      if (hasSlidenum()) {
        if (slidenum_ != other.slidenum_) return false;
      }
      if (hasUser() != other.hasUser()) return false;
      if (hasUser()) {
        if (!getUser()
            .equals(other.getUser())) return false;
      }
      if (hasTag() != other.hasTag()) return false;
      if (hasTag()) {
        if (!getTag()
            .equals(other.getTag())) return false;
      }
      if (hasSmart() != other.hasSmart()) return false;
      if (hasSmart()) {
        if (!getSmart()
            .equals(other.getSmart())) return false;
      }
      if (hasDatafieldId() != other.hasDatafieldId()) return false;
      if (hasDatafieldId()) {
        if (!getDatafieldId()
            .equals(other.getDatafieldId())) return false;
      }
      if (hasEmoji() != other.hasEmoji()) return false;
      if (hasEmoji()) {
        if (!getEmoji()
            .equals(other.getEmoji())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }
    
    /**
     * Uses the same 41, 19, 37, 53 and 29 scheme as EmojiField; enum fields add their raw number
     * directly, and message fields add their own hashCode.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasType()) {
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
      }
      if (hasDatetime()) {
        hash = (37 * hash) + DATETIME_FIELD_NUMBER;
        hash = (53 * hash) + datetime_;
      }
      if (hasSlidenum()) {
        hash = (37 * hash) + SLIDENUM_FIELD_NUMBER;
        hash = (53 * hash) + slidenum_;
      }
      if (hasUser()) {
        hash = (37 * hash) + USER_FIELD_NUMBER;
        hash = (53 * hash) + getUser().hashCode();
      }
      if (hasTag()) {
        hash = (37 * hash) + TAG_FIELD_NUMBER;
        hash = (53 * hash) + getTag().hashCode();
      }
      if (hasSmart()) {
        hash = (37 * hash) + SMART_FIELD_NUMBER;
        hash = (53 * hash) + getSmart().hashCode();
      }
      if (hasDatafieldId()) {
        hash = (37 * hash) + DATAFIELDID_FIELD_NUMBER;
        hash = (53 * hash) + getDatafieldId().hashCode();
      }
      if (hasEmoji()) {
        hash = (37 * hash) + EMOJI_FIELD_NUMBER;
        hash = (53 * hash) + getEmoji().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }
    
    /**
     * All parseFrom overloads delegate to PARSER, which checks isInitialized; with no required
     * fields that check succeeds.
     */
    public static TextField parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    
    public static TextField parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static TextField parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    
    public static TextField parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static TextField parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    
    public static TextField parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static TextField parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    
    public static TextField parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Length-prefixed form of parseFrom, for reading several TextField messages from one stream.
     */
    public static TextField parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    
    public static TextField parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static TextField parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    
    public static TextField parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges the prototype into it, so only the prototype's
     * present fields are set.
     */
    public static Builder newBuilder(TextField prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance gets a fresh builder; any other message is copied in through
     * mergeFrom(TextField).
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }
    
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable counterpart of TextField. Each message field is stored either as a plain reference
     * or, once its getXBuilder has been called, inside a SingleFieldBuilderV3, and each accessor
     * checks which of the two is active.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        TextFieldOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return TextFieldProtos.internal_static_com_zoho_shapes_TextField_descriptor;
      }
      
      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return TextFieldProtos.internal_static_com_zoho_shapes_TextField_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                TextField.class, TextField.Builder.class);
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
       * alwaysUseFieldBuilders is a runtime switch; when it is on, the four nested builders are
       * created up front instead of on first use.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getUserFieldBuilder();
          getTagFieldBuilder();
          getSmartFieldBuilder();
          getEmojiFieldBuilder();
        }
      }
      /**
       * For each message field it nulls the plain reference, or clears the nested builder if one
       * exists, so that builder stays attached to this parent. Every presence bit is cleared.
       */
      @Override
      public Builder clear() {
        super.clear();
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        datetime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        slidenum_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (userBuilder_ == null) {
          user_ = null;
        } else {
          userBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (tagBuilder_ == null) {
          tag_ = null;
        } else {
          tagBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (smartBuilder_ == null) {
          smart_ = null;
        } else {
          smartBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        datafieldId_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        if (emojiBuilder_ == null) {
          emoji_ = null;
        } else {
          emojiBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return TextFieldProtos.internal_static_com_zoho_shapes_TextField_descriptor;
      }
      
      @Override
      public TextField getDefaultInstanceForType() {
        return TextField.getDefaultInstance();
      }
      
      @Override
      public TextField build() {
        // Throws if the result fails isInitialized, which with no required fields does not happen,
        // so this returns the same as buildPartial.
        TextField result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Scalars and the string are copied whether or not their bit is set, while message fields
       * are copied only when present. An active nested builder is built at this point, and the
       * copied bits decide presence in the result.
       */
      @Override
      public TextField buildPartial() {
        TextField result = new TextField(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        result.datetime_ = datetime_;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          to_bitField0_ |= 0x00000004;
        }
        result.slidenum_ = slidenum_;
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (userBuilder_ == null) {
            result.user_ = user_;
          } else {
            result.user_ = userBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          if (tagBuilder_ == null) {
            result.tag_ = tag_;
          } else {
            result.tag_ = tagBuilder_.build();
          }
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (smartBuilder_ == null) {
            result.smart_ = smart_;
          } else {
            result.smart_ = smartBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          to_bitField0_ |= 0x00000040;
        }
        result.datafieldId_ = datafieldId_;
        if (((from_bitField0_ & 0x00000080) != 0)) {
          if (emojiBuilder_ == null) {
            result.emoji_ = emoji_;
          } else {
            result.emoji_ = emojiBuilder_.build();
          }
          to_bitField0_ |= 0x00000080;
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
       * Takes the typed path for a TextField; any other message goes through the runtime's
       * reflective merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof TextField) {
          return mergeFrom((TextField)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Enum fields are copied as raw numbers so unknown values carry over. Message fields are
       * merged into existing ones, and present scalars and the string replace the builder's
       * values. Fields absent in other are left unchanged.
       */
      public Builder mergeFrom(TextField other) {
        if (other == TextField.getDefaultInstance()) return this;
        if (other.hasType()) {
          setTypeValue(other.getTypeValue());
        }
        if (other.hasDatetime()) {
          setDatetimeValue(other.getDatetimeValue());
        }
        if (other.hasSlidenum()) {
          setSlidenumValue(other.getSlidenumValue());
        }
        if (other.hasUser()) {
          mergeUser(other.getUser());
        }
        if (other.hasTag()) {
          mergeTag(other.getTag());
        }
        if (other.hasSmart()) {
          mergeSmart(other.getSmart());
        }
        if (other.hasDatafieldId()) {
          bitField0_ |= 0x00000040;
          // Copies the stored object as it is, whether String or ByteString, so no UTF-8
          // conversion happens during the merge.
          datafieldId_ = other.datafieldId_;
          onChanged();
        }
        if (other.hasEmoji()) {
          mergeEmoji(other.getEmoji());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }
      
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * On a parse error the partial message from the exception is merged before the error is
       * rethrown, so a failed read can leave some fields set in this builder.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        TextField parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (TextField) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits for the builder, with the same layout as the message's bitField0_.
       */
      private int bitField0_;
      
      private int type_ = 0;
      
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      
      public TextField.FieldType getType() {
        @SuppressWarnings("deprecation")
        FieldType result = FieldType.valueOf(type_);
        return result == null ? FieldType.UNRECOGNIZED : result;
      }
      
      public int getTypeValue() {
        return type_;
      }
      
      /**
       * Accepts any int, including numbers with no FieldType constant; getType then reports
       * UNRECOGNIZED while getTypeValue returns the number.
       */
      public Builder setTypeValue(int value) {
        bitField0_ |= 0x00000001;
        type_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Rejects null with NullPointerException; passing UNRECOGNIZED throws
       * IllegalArgumentException from getNumber.
       */
      public Builder setType(TextField.FieldType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        type_ = value.getNumber();
        onChanged();
        return this;
      }
      
      /**
       * Clears the bit and resets the value to 0, so hasType becomes false.
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        onChanged();
        return this;
      }
      
      private int datetime_ = 0;
      
      public boolean hasDatetime() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      
      public Fields.PortionField.DateTimeField getDatetime() {
        @SuppressWarnings("deprecation")
        Fields.PortionField.DateTimeField result = Fields.PortionField.DateTimeField.valueOf(datetime_);
        return result == null ? Fields.PortionField.DateTimeField.UNRECOGNIZED : result;
      }
      
      public int getDatetimeValue() {
        return datetime_;
      }
      
      /**
       * Same raw-number rule as setTypeValue, applied to the DateTimeField enum.
       */
      public Builder setDatetimeValue(int value) {
        bitField0_ |= 0x00000002;
        datetime_ = value;
        onChanged();
        return this;
      }
      
      public Builder setDatetime(Fields.PortionField.DateTimeField value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        datetime_ = value.getNumber();
        onChanged();
        return this;
      }
      
      public Builder clearDatetime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        datetime_ = 0;
        onChanged();
        return this;
      }
      
      private int slidenum_ = 0;
      
      public boolean hasSlidenum() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      
      public Fields.PortionField.SlideNumberField getSlidenum() {
        @SuppressWarnings("deprecation")
        Fields.PortionField.SlideNumberField result = Fields.PortionField.SlideNumberField.valueOf(slidenum_);
        return result == null ? Fields.PortionField.SlideNumberField.UNRECOGNIZED : result;
      }
      
      public int getSlidenumValue() {
        return slidenum_;
      }
      
      /**
       * Same raw-number rule as setTypeValue, applied to the SlideNumberField enum.
       */
      public Builder setSlidenumValue(int value) {
        bitField0_ |= 0x00000004;
        slidenum_ = value;
        onChanged();
        return this;
      }
      
      public Builder setSlidenum(Fields.PortionField.SlideNumberField value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        slidenum_ = value.getNumber();
        onChanged();
        return this;
      }
      
      public Builder clearSlidenum() {
        bitField0_ = (bitField0_ & ~0x00000004);
        slidenum_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Only one of user_ and userBuilder_ holds the value at a time: getUserFieldBuilder moves
       * the value into the builder and nulls user_, after which every accessor reads through
       * userBuilder_.
       */
      private UserFieldProtos.UserField user_;
      private com.google.protobuf.SingleFieldBuilderV3<
          UserFieldProtos.UserField, UserFieldProtos.UserField.Builder, UserFieldProtos.UserFieldOrBuilder> userBuilder_;
      
      public boolean hasUser() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      
      public UserFieldProtos.UserField getUser() {
        if (userBuilder_ == null) {
          return user_ == null ? UserFieldProtos.UserField.getDefaultInstance() : user_;
        } else {
          return userBuilder_.getMessage();
        }
      }
      
      /**
       * Rejects null only on the plain-reference path. With a nested builder active, setMessage
       * receives the value instead, so the nested builder's own rule applies.
       */
      public Builder setUser(UserFieldProtos.UserField value) {
        if (userBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          user_ = value;
          onChanged();
        } else {
          userBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      
      /**
       * Builds builderForValue immediately, so later changes to that builder do not reach this
       * field.
       */
      public Builder setUser(
          UserFieldProtos.UserField.Builder builderForValue) {
        if (userBuilder_ == null) {
          user_ = builderForValue.build();
          onChanged();
        } else {
          userBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      
      /**
       * When a non-default value is already present, the two are combined through UserField's
       * builder merge; otherwise value simply replaces the field. Either way the presence bit ends
       * up set.
       */
      public Builder mergeUser(UserFieldProtos.UserField value) {
        if (userBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
              user_ != null &&
              user_ != UserFieldProtos.UserField.getDefaultInstance()) {
            user_ =
              UserFieldProtos.UserField.newBuilder(user_).mergeFrom(value).buildPartial();
          } else {
            user_ = value;
          }
          onChanged();
        } else {
          userBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      
      /**
       * Nulls the plain reference or clears the nested builder, whichever is active, and clears
       * the presence bit.
       */
      public Builder clearUser() {
        if (userBuilder_ == null) {
          user_ = null;
          onChanged();
        } else {
          userBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      /**
       * Marks the field present before returning the nested builder, so even an untouched builder
       * makes hasUser true and the field is written as an empty message.
       */
      public UserFieldProtos.UserField.Builder getUserBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getUserFieldBuilder().getBuilder();
      }
      
      /**
       * Returns the live nested builder view when one exists, so the result can change as that
       * builder is edited.
       */
      public UserFieldProtos.UserFieldOrBuilder getUserOrBuilder() {
        if (userBuilder_ != null) {
          return userBuilder_.getMessageOrBuilder();
        } else {
          return user_ == null ?
              UserFieldProtos.UserField.getDefaultInstance() : user_;
        }
      }
      
      /**
       * Creates the nested builder on first call, seeded with the current value and reporting
       * changes to this builder's parent. user_ is then nulled so the value lives in one place
       * only.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          UserFieldProtos.UserField, UserFieldProtos.UserField.Builder, UserFieldProtos.UserFieldOrBuilder> 
          getUserFieldBuilder() {
        if (userBuilder_ == null) {
          userBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              UserFieldProtos.UserField, UserFieldProtos.UserField.Builder, UserFieldProtos.UserFieldOrBuilder>(
                  getUser(),
                  getParentForChildren(),
                  isClean());
          user_ = null;
        }
        return userBuilder_;
      }
      
      /**
       * Field 5 uses the same plain-reference or nested-builder scheme as user_, with presence bit
       * 0x10.
       */
      private TagFieldProtos.TagField tag_;
      private com.google.protobuf.SingleFieldBuilderV3<
          TagFieldProtos.TagField, TagFieldProtos.TagField.Builder, TagFieldProtos.TagFieldOrBuilder> tagBuilder_;
      
      public boolean hasTag() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      
      public TagFieldProtos.TagField getTag() {
        if (tagBuilder_ == null) {
          return tag_ == null ? TagFieldProtos.TagField.getDefaultInstance() : tag_;
        } else {
          return tagBuilder_.getMessage();
        }
      }
      
      public Builder setTag(TagFieldProtos.TagField value) {
        if (tagBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          tag_ = value;
          onChanged();
        } else {
          tagBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      
      public Builder setTag(
          TagFieldProtos.TagField.Builder builderForValue) {
        if (tagBuilder_ == null) {
          tag_ = builderForValue.build();
          onChanged();
        } else {
          tagBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      
      /**
       * Same rule as mergeUser: a present non-default value is merged with the incoming one,
       * otherwise it is replaced.
       */
      public Builder mergeTag(TagFieldProtos.TagField value) {
        if (tagBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0) &&
              tag_ != null &&
              tag_ != TagFieldProtos.TagField.getDefaultInstance()) {
            tag_ =
              TagFieldProtos.TagField.newBuilder(tag_).mergeFrom(value).buildPartial();
          } else {
            tag_ = value;
          }
          onChanged();
        } else {
          tagBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      
      public Builder clearTag() {
        if (tagBuilder_ == null) {
          tag_ = null;
          onChanged();
        } else {
          tagBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      /**
       * Sets bit 0x10 before handing out the nested builder, so the field counts as present even
       * if nothing is changed.
       */
      public TagFieldProtos.TagField.Builder getTagBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getTagFieldBuilder().getBuilder();
      }
      
      public TagFieldProtos.TagFieldOrBuilder getTagOrBuilder() {
        if (tagBuilder_ != null) {
          return tagBuilder_.getMessageOrBuilder();
        } else {
          return tag_ == null ?
              TagFieldProtos.TagField.getDefaultInstance() : tag_;
        }
      }
      
      /**
       * Lazily creates tagBuilder_ from the current value and nulls tag_, so all later reads go
       * through tagBuilder_.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          TagFieldProtos.TagField, TagFieldProtos.TagField.Builder, TagFieldProtos.TagFieldOrBuilder> 
          getTagFieldBuilder() {
        if (tagBuilder_ == null) {
          tagBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              TagFieldProtos.TagField, TagFieldProtos.TagField.Builder, TagFieldProtos.TagFieldOrBuilder>(
                  getTag(),
                  getParentForChildren(),
                  isClean());
          tag_ = null;
        }
        return tagBuilder_;
      }
      
      /**
       * Field 6 uses the same plain-reference or nested-builder scheme as user_, with presence bit
       * 0x20.
       */
      private SmartTextFieldProtos.SmartTextField smart_;
      private com.google.protobuf.SingleFieldBuilderV3<
          SmartTextFieldProtos.SmartTextField, SmartTextFieldProtos.SmartTextField.Builder, SmartTextFieldProtos.SmartTextFieldOrBuilder> smartBuilder_;
      
      public boolean hasSmart() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      
      public SmartTextFieldProtos.SmartTextField getSmart() {
        if (smartBuilder_ == null) {
          return smart_ == null ? SmartTextFieldProtos.SmartTextField.getDefaultInstance() : smart_;
        } else {
          return smartBuilder_.getMessage();
        }
      }
      
      public Builder setSmart(SmartTextFieldProtos.SmartTextField value) {
        if (smartBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          smart_ = value;
          onChanged();
        } else {
          smartBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      
      public Builder setSmart(
          SmartTextFieldProtos.SmartTextField.Builder builderForValue) {
        if (smartBuilder_ == null) {
          smart_ = builderForValue.build();
          onChanged();
        } else {
          smartBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      
      /**
       * Same merge rule as mergeUser, applied to SmartTextField values.
       */
      public Builder mergeSmart(SmartTextFieldProtos.SmartTextField value) {
        if (smartBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0) &&
              smart_ != null &&
              smart_ != SmartTextFieldProtos.SmartTextField.getDefaultInstance()) {
            smart_ =
              SmartTextFieldProtos.SmartTextField.newBuilder(smart_).mergeFrom(value).buildPartial();
          } else {
            smart_ = value;
          }
          onChanged();
        } else {
          smartBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      
      public Builder clearSmart() {
        if (smartBuilder_ == null) {
          smart_ = null;
          onChanged();
        } else {
          smartBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      
      /**
       * Sets bit 0x20 before handing out the nested builder, so the field counts as present even
       * if the builder is never changed.
       */
      public SmartTextFieldProtos.SmartTextField.Builder getSmartBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getSmartFieldBuilder().getBuilder();
      }
      
      public SmartTextFieldProtos.SmartTextFieldOrBuilder getSmartOrBuilder() {
        if (smartBuilder_ != null) {
          return smartBuilder_.getMessageOrBuilder();
        } else {
          return smart_ == null ?
              SmartTextFieldProtos.SmartTextField.getDefaultInstance() : smart_;
        }
      }
      
      /**
       * Lazily creates smartBuilder_ from the current value and nulls smart_, so later reads go
       * through smartBuilder_.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          SmartTextFieldProtos.SmartTextField, SmartTextFieldProtos.SmartTextField.Builder, SmartTextFieldProtos.SmartTextFieldOrBuilder> 
          getSmartFieldBuilder() {
        if (smartBuilder_ == null) {
          smartBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              SmartTextFieldProtos.SmartTextField, SmartTextFieldProtos.SmartTextField.Builder, SmartTextFieldProtos.SmartTextFieldOrBuilder>(
                  getSmart(),
                  getParentForChildren(),
                  isClean());
          smart_ = null;
        }
        return smartBuilder_;
      }
      
      /**
       * String-or-ByteString storage, converted lazily by the getters below, as in the message
       * class.
       */
      private java.lang.Object datafieldId_ = "";
      
      public boolean hasDatafieldId() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      
      public java.lang.String getDatafieldId() {
        java.lang.Object ref = datafieldId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          datafieldId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      
      public com.google.protobuf.ByteString
          getDatafieldIdBytes() {
        java.lang.Object ref = datafieldId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          datafieldId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      /**
       * Rejects null with NullPointerException; use clearDatafieldId to remove the value.
       */
      public Builder setDatafieldId(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        bitField0_ |= 0x00000040;
        datafieldId_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears bit 0x40 and restores the value from the default instance.
       */
      public Builder clearDatafieldId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        datafieldId_ = getDefaultInstance().getDatafieldId();
        onChanged();
        return this;
      }
      
      /**
       * Validates UTF-8 first and throws IllegalArgumentException on bad bytes, matching the
       * reader's rule for field 7.
       */
      public Builder setDatafieldIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        bitField0_ |= 0x00000040;
        datafieldId_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Field 8 uses the same plain-reference or nested-builder scheme as user_, with presence bit
       * 0x80.
       */
      private EmojiField emoji_;
      private com.google.protobuf.SingleFieldBuilderV3<
          EmojiField, EmojiField.Builder, EmojiFieldOrBuilder> emojiBuilder_;
      
      public boolean hasEmoji() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      
      public EmojiField getEmoji() {
        if (emojiBuilder_ == null) {
          return emoji_ == null ? EmojiField.getDefaultInstance() : emoji_;
        } else {
          return emojiBuilder_.getMessage();
        }
      }
      
      public Builder setEmoji(EmojiField value) {
        if (emojiBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          emoji_ = value;
          onChanged();
        } else {
          emojiBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      
      public Builder setEmoji(
          EmojiField.Builder builderForValue) {
        if (emojiBuilder_ == null) {
          emoji_ = builderForValue.build();
          onChanged();
        } else {
          emojiBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      
      /**
       * When a non-default emoji is present, the incoming one is merged into it through
       * EmojiField.Builder.mergeFrom, so a present unicode in value overwrites the existing one.
       * Otherwise value replaces the field.
       */
      public Builder mergeEmoji(EmojiField value) {
        if (emojiBuilder_ == null) {
          if (((bitField0_ & 0x00000080) != 0) &&
              emoji_ != null &&
              emoji_ != EmojiField.getDefaultInstance()) {
            emoji_ =
              EmojiField.newBuilder(emoji_).mergeFrom(value).buildPartial();
          } else {
            emoji_ = value;
          }
          onChanged();
        } else {
          emojiBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      
      public Builder clearEmoji() {
        if (emojiBuilder_ == null) {
          emoji_ = null;
          onChanged();
        } else {
          emojiBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      
      /**
       * Sets bit 0x80 before handing out the nested builder, so the field counts as present even
       * if the builder is never changed.
       */
      public EmojiField.Builder getEmojiBuilder() {
        bitField0_ |= 0x00000080;
        onChanged();
        return getEmojiFieldBuilder().getBuilder();
      }
      
      public EmojiFieldOrBuilder getEmojiOrBuilder() {
        if (emojiBuilder_ != null) {
          return emojiBuilder_.getMessageOrBuilder();
        } else {
          return emoji_ == null ?
              EmojiField.getDefaultInstance() : emoji_;
        }
      }
      
      /**
       * Lazily creates emojiBuilder_ from the current value and nulls emoji_, so later reads go
       * through emojiBuilder_.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          EmojiField, EmojiField.Builder, EmojiFieldOrBuilder> 
          getEmojiFieldBuilder() {
        if (emojiBuilder_ == null) {
          emojiBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              EmojiField, EmojiField.Builder, EmojiFieldOrBuilder>(
                  getEmoji(),
                  getParentForChildren(),
                  isClean());
          emoji_ = null;
        }
        return emojiBuilder_;
      }
      
      /**
       * Final overrides that only delegate, so subclasses cannot change how unknown fields are
       * replaced or merged.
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
     * parsePartialFrom runs the stream-reading constructor; AbstractParser's parseFrom methods
     * call it and then check isInitialized.
     */
    @SuppressWarnings("unchecked")
    private static final Parser<TextField>
        PARSER = new AbstractParser<TextField>() {
      
      @Override
      public TextField parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TextField(input, extensionRegistry);
      }
    };
    
    public static Parser<TextField> parser() {
      return PARSER;
    }
    
    @Override
    public Parser<TextField> getParserForType() {
      return PARSER;
    }
    
    @Override
    public TextField getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    /**
     * Shared empty message returned for absent TextField values and used by toBuilder and
     * mergeFrom to skip needless copying.
     */
    private static final TextField DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TextField();
    }
    
    public static TextField getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  }
  
}
