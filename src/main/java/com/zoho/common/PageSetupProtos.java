/*
 * Defines a page setup record for the protobuf runtime: a message with a required screen type and
 * a required page orientation, plus an optional page size and an optional free-flow sub-message,
 * along with its two enums, a builder and a parser. Bytes come in through PARSER, whose parsing
 * constructor reads tags one at a time into an immutable PageSetup. They go out through writeTo,
 * which emits only the fields whose presence bits are set, followed by any unrecognized fields
 * kept from the input. New values are assembled in PageSetup.Builder and frozen by buildPartial,
 * or by build, which also requires both enums to be present. The outer class's static block must
 * finish building the schema descriptor before any descriptor or reflective accessor is used.
 */
package com.zoho.common;

import androidx.transition.ArcMotion$$ExternalSyntheticOutline0;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.FreeFlowProtos.FreeFlow;
import com.zoho.common.FreeFlowProtos.FreeFlowOrBuilder;
import com.zoho.common.PageSizeProtos.PageSize;
import com.zoho.common.PageSizeProtos.PageSizeOrBuilder;

/**
 * Holder class for the schema descriptor and the PageSetup message; it has no instances and only
 * static state, all set up once in the static block below.
 */
public final class PageSetupProtos {
  /**
   * Root descriptor of this schema file, assigned exactly once by the assigner callback during
   * static initialization and returned by getDescriptor() afterwards.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema handed to the protobuf runtime. The tag numbers, enum numbers and defaults
    // that the parsing and writing code below hard-codes must agree with it, because nothing at
    // runtime checks the two against each other.
    String[] descriptorData = {
      "\n\026common/pagesetup.proto\022\017com.zoho.common" +
      "\032\025common/pagesize.proto\032\025common/freeflow" +
      ".proto\"\367\002\n\tPageSetup\0229\n\nscreenType\030\001 \002(\016" +
      "2%.com.zoho.common.PageSetup.ScreenType\022" +
      "E\n\006orient\030\002 \002(\0162*.com.zoho.common.PageSe" +
      "tup.PageOrientation:\tLANDSCAPE\022\'\n\004size\030\003" +
      " \001(\0132\031.com.zoho.common.PageSize\022+\n\010freef" +
      "low\030\004 \001(\0132\031.com.zoho.common.FreeFlow\"b\n" +
      "\nScreenType\022\021\n\rFOUR_BY_THREE\020\000\022\023\n\017SIXTEE" +
      "N_BY_NINE\020\001\022\022\n\016SIXTEEN_BY_TEN\020\002\022\n\n\006CUST" +
      "OM\020\003\022\014\n\010FREEFLOW\020\004\".\n\017PageOrientation\022" +
      "\014\n\010PORTRAIT\020\000\022\r\n\tLANDSCAPE\020\001B\"\n\017com.zoh" +
      "o.commonB\017PageSetupProtos"
    };
    // Callback the runtime invokes with the built file descriptor; it captures the root in the
    // static field, and returning null means no extension registry has to be filled in.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(
          Descriptors.FileDescriptor root) {
        descriptor = root;
        return null;
      }
    };
    // Builds the file descriptor from the serialized data and links it to the page-size and
    // free-flow schemas it imports, so those descriptors must be obtainable first; the call
    // resolves cross-file type references such as the size and freeflow field types.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          PageSizeProtos.getDescriptor(),
          com.zoho.common.FreeFlowProtos.getDescriptor(),
        }, assigner);
    // PageSetup is the first and only message type in this file, hence index 0; every
    // PageSetup.getDescriptor() and Builder.getDescriptor() call returns this value.
    internal_static_com_zoho_common_PageSetup_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Reflection table: each camel-case name is matched by the runtime to accessors such as
    // hasScreenType, getScreenType and setScreenType, in field order 1 to 4, so renaming any of
    // those methods breaks reflective get/set through descriptors.
    internal_static_com_zoho_common_PageSetup_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        PageSetupProtos.internal_static_com_zoho_common_PageSetup_descriptor,
        new String[] { "ScreenType", "Orient", "Size", "Freeflow", });
    // Touches the imported schemas' descriptors again so their outer classes are fully initialized
    // once this class is.
    PageSizeProtos.getDescriptor();
    com.zoho.common.FreeFlowProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
  private PageSetupProtos() {}
  /**
   * The body is empty because this schema declares no extensions, so there is nothing to add to
   * the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Upcasts and delegates, so both registry kinds share the single (empty) registration body.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the immutable message and its builder, so code that only inspects a
   * page setup can accept either without forcing a build.
   */
  public interface PageSetupOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.zoho.common.PageSetup)
      MessageOrBuilder {

    /**
     * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
     */
    boolean hasScreenType();
    /**
     * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
     */
    PageSetup.ScreenType getScreenType();

    /**
     * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
     */
    boolean hasOrient();
    /**
     * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
     */
    PageSetup.PageOrientation getOrient();

    /**
     * <code>optional .com.zoho.common.PageSize size = 3;</code>
     */
    boolean hasSize();
    /**
     * <code>optional .com.zoho.common.PageSize size = 3;</code>
     */
    PageSize getSize();
    /**
     * <code>optional .com.zoho.common.PageSize size = 3;</code>
     */
    PageSizeOrBuilder getSizeOrBuilder();

    /**
     * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
     */
    boolean hasFreeflow();
    /**
     * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
     */
    FreeFlow getFreeflow();
    /**
     * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
     */
    FreeFlowOrBuilder getFreeflowOrBuilder();
  }
  /**
   * Protobuf type {@code com.zoho.common.PageSetup}
   */
  public  static final class PageSetup extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.zoho.common.PageSetup)
      PageSetupOrBuilder {
  /**
   * Fixed serialization id; the runtime's own serialization of messages does not depend on it, but
   * changing it affects Java object serialization of stored instances.
   */
  private static final long serialVersionUID = 0L;
    // Use PageSetup.newBuilder() to construct.
    private PageSetup(GeneratedMessageV3.Builder<?> builder) {
      // The base class takes the builder's unknown fields; the subclass's buildPartial copies the
      // declared fields and presence bits afterwards.
      super(builder);
    }
    /**
     * Empty message: screenType_ 0 is FOUR_BY_THREE and orient_ 1 is LANDSCAPE, the declared
     * default, while bitField0_ stays 0 so neither counts as present and isInitialized() reports
     * false.
     */
    private PageSetup() {
      screenType_ = 0;
      orient_ = 1;
    }

    /**
     * Hook the runtime uses to create a blank instance reflectively; it returns a fresh message
     * with the defaults set above.
     */
    @Override
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new PageSetup();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER. It reads tag/value pairs until end of input, sets
     * presence bits for recognized fields and keeps everything else in an unknown-field set;
     * required-field checks happen later, in the parser or in build.
     */
    private PageSetup(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A registry is required even when empty, because nested size and freeflow messages are
      // parsed with it.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects unrecognized fields, and enum numbers this code does not know, so writeTo can
      // emit them again unchanged.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // Fields may arrive in any order and may repeat; for the enums the last valid occurrence
        // wins, and nested messages merge as handled below.
        while (!done) {
          // A tag packs field number and wire type as (number << 3) | type. For example 8 = (1 <<
          // 3) | 0 is field 1 as a varint, and 26 = (3 << 3) | 2 is field 3 as a length-delimited
          // message.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 is what readTag returns at the end of the input, ending the loop normally.
            case 0:
              done = true;
              break;
            default: {
              // Keeps any tag not matched below; parseUnknownField returns false when it reaches
              // an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1, screenType, varint-encoded (tag 8 = 1 << 3 | 0).
            case 8: {
              int rawValue = input.readEnum();
              @SuppressWarnings("deprecation")
              ScreenType value = ScreenType.valueOf(rawValue);
              // An enum number outside 0 to 4, for example 9, is not stored: it is kept as unknown
              // varint field 1, and the presence bit stays clear, so a message holding only that
              // value is not initialized.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                screenType_ = rawValue;
              }
              break;
            }
            // Field 2, orient, tag 16 = 2 << 3 | 0; valid numbers are 0 and 1, and any other
            // number goes to the unknown fields as field 2.
            case 16: {
              int rawValue = input.readEnum();
              @SuppressWarnings("deprecation")
              PageOrientation value = PageOrientation.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                orient_ = rawValue;
              }
              break;
            }
            // Field 3, size, tag 26 = 3 << 3 | 2. If the field already appeared, the new
            // occurrence is merged into the earlier one rather than replacing it, so values set
            // only in the first copy survive.
            case 26: {
              PageSize.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = size_.toBuilder();
              }
              size_ = input.readMessage(PageSize.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(size_);
                // buildPartial is used because a nested message read from the wire need not be
                // complete at this point.
                size_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Field 4, freeflow, tag 34 = 4 << 3 | 2, with the same merge-on-repeat rule as size.
            case 34: {
              FreeFlow.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = freeflow_.toBuilder();
              }
              freeflow_ = input.readMessage(FreeFlow.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(freeflow_);
                freeflow_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message to the exception so callers such as Builder.mergeFrom
        // can still use the fields decoded before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O error is wrapped so the method only ever throws
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partial message has its unknown fields set
        // and its extensions frozen.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Descriptor assigned by the outer static block; it is valid only after PageSetupProtos has
     * finished initializing.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_zoho_common_PageSetup_descriptor;
    }

    /**
     * The shared accessor table binds its reflective accessors to the message and builder classes
     * on first use; later calls reuse that binding.
     */
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_zoho_common_PageSetup_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PageSetup.class, Builder.class);
    }

    /**
     * Protobuf enum {@code com.zoho.common.PageSetup.PageOrientation}
     */
    public enum PageOrientation
        implements ProtocolMessageEnum {
      /**
       * <code>PORTRAIT = 0;</code>
       */
      PORTRAIT(0),
      /**
       * <code>LANDSCAPE = 1;</code>
       */
      LANDSCAPE(1),
      /**
       * Closes the constant list; each constant carries its wire number, which here happens to
       * equal its ordinal.
       */
      ;

      /**
       * <code>PORTRAIT = 0;</code>
       */
      public static final int PORTRAIT_VALUE = 0;
      /**
       * <code>LANDSCAPE = 1;</code>
       */
      public static final int LANDSCAPE_VALUE = 1;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static PageOrientation valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant, returning null for anything else (for example 2),
       * which callers treat as an unknown value.
       */
      public static PageOrientation forNumber(int value) {
        switch (value) {
          case 0: return PORTRAIT;
          case 1: return LANDSCAPE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<PageOrientation>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup object the runtime uses to turn wire numbers into constants; it simply delegates to
       * forNumber.
       */
      private static final Internal.EnumLiteMap<
          PageOrientation> internalValueMap =
            new Internal.EnumLiteMap<PageOrientation>() {
              public PageOrientation findValueByNumber(int number) {
                return PageOrientation.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Relies on the constants being declared in the same order as the schema's values, so
        // ordinal() is also the descriptor's index.
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // PageOrientation is the second enum declared inside PageSetup, hence index 1; ScreenType
        // is index 0.
        return PageSetup.getDescriptor().getEnumTypes().get(1);
      }

      /**
       * Cached once, because values() copies the array on each call.
       */
      private static final PageOrientation[] VALUES = values();

      public static PageOrientation valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // Rejects a value descriptor taken from a different enum, whose index would otherwise
        // select an unrelated constant.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index equals the constant's ordinal, for example index 1 gives
        // LANDSCAPE.
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private PageOrientation(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:com.zoho.common.PageSetup.PageOrientation)
    }

    /**
     * Protobuf enum {@code com.zoho.common.PageSetup.ScreenType}
     */
    public enum ScreenType
        implements ProtocolMessageEnum {
      /**
       * <code>FOUR_BY_THREE = 0;</code>
       */
      FOUR_BY_THREE(0),
      /**
       * <code>SIXTEEN_BY_NINE = 1;</code>
       */
      SIXTEEN_BY_NINE(1),
      /**
       * <code>SIXTEEN_BY_TEN = 2;</code>
       */
      SIXTEEN_BY_TEN(2),
      /**
       * <code>CUSTOM = 3;</code>
       */
      CUSTOM(3),
      /**
       * <code>FREEFLOW = 4;</code>
       */
      FREEFLOW(4),
      ;

      /**
       * <code>FOUR_BY_THREE = 0;</code>
       */
      public static final int FOUR_BY_THREE_VALUE = 0;
      /**
       * <code>SIXTEEN_BY_NINE = 1;</code>
       */
      public static final int SIXTEEN_BY_NINE_VALUE = 1;
      /**
       * <code>SIXTEEN_BY_TEN = 2;</code>
       */
      public static final int SIXTEEN_BY_TEN_VALUE = 2;
      /**
       * <code>CUSTOM = 3;</code>
       */
      public static final int CUSTOM_VALUE = 3;
      /**
       * <code>FREEFLOW = 4;</code>
       */
      public static final int FREEFLOW_VALUE = 4;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ScreenType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Valid wire numbers are 0 to 4; any other number, such as 5, yields null, and the parser
       * keeps that value as an unknown field.
       */
      public static ScreenType forNumber(int value) {
        switch (value) {
          case 0: return FOUR_BY_THREE;
          case 1: return SIXTEEN_BY_NINE;
          case 2: return SIXTEEN_BY_TEN;
          case 3: return CUSTOM;
          case 4: return FREEFLOW;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ScreenType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ScreenType> internalValueMap =
            new Internal.EnumLiteMap<ScreenType>() {
              public ScreenType findValueByNumber(int number) {
                return ScreenType.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // ScreenType is the first enum declared in PageSetup, hence index 0 in the enum type list.
        return PageSetup.getDescriptor().getEnumTypes().get(0);
      }

      private static final ScreenType[] VALUES = values();

      /**
       * Same lookup as for PageOrientation: type check first, then the descriptor index used as an
       * ordinal into the cached array.
       */
      public static ScreenType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private ScreenType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:com.zoho.common.PageSetup.ScreenType)
    }

    /**
     * Presence bits: 0x1 screenType, 0x2 orient, 0x4 size, 0x8 freeflow. The has-methods, writeTo,
     * getSerializedSize, equals and hashCode all decide by these bits, not by the stored values.
     */
    private int bitField0_;
    public static final int SCREENTYPE_FIELD_NUMBER = 1;
    private int screenType_;
    /**
     * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
     */
    public boolean hasScreenType() {
      // Reports whether screenType was explicitly set or read; with the bit clear the getter still
      // returns FOUR_BY_THREE.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
     */
    public ScreenType getScreenType() {
      @SuppressWarnings("deprecation")
      ScreenType result = ScreenType.valueOf(screenType_);
      // Falls back to FOUR_BY_THREE, the zero value, when the stored number maps to no constant.
      return result == null ? ScreenType.FOUR_BY_THREE : result;
    }

    public static final int ORIENT_FIELD_NUMBER = 2;
    private int orient_;
    /**
     * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
     */
    public boolean hasOrient() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
     */
    public PageOrientation getOrient() {
      @SuppressWarnings("deprecation")
      PageOrientation result = PageOrientation.valueOf(orient_);
      // Falls back to LANDSCAPE, the field's declared default, rather than the zero value
      // PORTRAIT.
      return result == null ? PageOrientation.LANDSCAPE : result;
    }

    public static final int SIZE_FIELD_NUMBER = 3;
    private PageSize size_;
    /**
     * <code>optional .com.zoho.common.PageSize size = 3;</code>
     */
    public boolean hasSize() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .com.zoho.common.PageSize size = 3;</code>
     */
    public PageSize getSize() {
      // Never returns null: an absent size reads as the shared empty PageSize, so check hasSize()
      // to tell "absent" from "present but empty".
      return size_ == null ? PageSize.getDefaultInstance() : size_;
    }
    /**
     * <code>optional .com.zoho.common.PageSize size = 3;</code>
     */
    public PageSizeOrBuilder getSizeOrBuilder() {
      return size_ == null ? PageSize.getDefaultInstance() : size_;
    }

    public static final int FREEFLOW_FIELD_NUMBER = 4;
    private FreeFlow freeflow_;
    /**
     * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
     */
    public boolean hasFreeflow() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
     */
    public FreeFlow getFreeflow() {
      // Like getSize, returns the empty FreeFlow instance instead of null when the field is
      // absent.
      return freeflow_ == null ? FreeFlow.getDefaultInstance() : freeflow_;
    }
    /**
     * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
     */
    public FreeFlowOrBuilder getFreeflowOrBuilder() {
      return freeflow_ == null ? FreeFlow.getDefaultInstance() : freeflow_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching is
     * possible because the message is immutable.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the two required enums are checked; the optional size and freeflow messages are not
      // examined here.
      if (!hasScreenType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOrient()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in ascending field-number order. For example, a message with only
     * screenType SIXTEEN_BY_NINE and orient PORTRAIT produces tag 8, value 1, then tag 16, value
     * 0.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeEnum(1, screenType_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeEnum(2, orient_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getSize());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getFreeflow());
      }
      // Unknown fields go last, so values read from the wire that this code did not recognize,
      // such as screen type 9, survive a parse-and-write round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call; later calls return the cached total, which stays
      // valid because the message never changes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // Each term counts the tag plus the varint-encoded value, for example 2 bytes for field 1
        // with value 1.
        size += CodedOutputStream
          .computeEnumSize(1, screenType_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeEnumSize(2, orient_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(3, getSize());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(4, getFreeflow());
      }
      // Includes the unknown fields because writeTo emits them too; otherwise the computed length
      // would fall short of the bytes actually written.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Equality is by content: same presence bits, equal values for present fields and equal
      // unknown fields.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PageSetup)) {
        // For an object that is not a PageSetup, the base class's comparison decides.
        return super.equals(obj);
      }
      PageSetup other = (PageSetup) obj;

      // A field set in one message and absent in the other makes them unequal, even when the
      // stored values happen to match.
      if (hasScreenType() != other.hasScreenType()) return false;
      if (hasScreenType()) {
        if (screenType_ != other.screenType_) return false;
      }
      if (hasOrient() != other.hasOrient()) return false;
      if (hasOrient()) {
        if (orient_ != other.orient_) return false;
      }
      if (hasSize() != other.hasSize()) return false;
      if (hasSize()) {
        if (!getSize()
            .equals(other.getSize())) return false;
      }
      if (hasFreeflow() != other.hasFreeflow()) return false;
      if (hasFreeflow()) {
        if (!getFreeflow()
            .equals(other.getFreeflow())) return false;
      }
      // Two messages that differ only in unrecognized wire data are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Combines the descriptor, each present field's number and value, and the unknown fields,
     * mirroring equals so that equal messages hash alike; absent fields contribute nothing.
     */
    @Override
    public int hashCode() {
      // memoizedHashCode 0 means not computed yet; the result is cached because the message cannot
      // change.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasScreenType()) {
        // Each present field mixes in its field number before its value, so the same value in
        // different fields yields different hashes.
        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 1, 53) + screenType_;
      }
      if (hasOrient()) {
        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 2, 53) + orient_;
      }
      if (hasSize()) {
        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 3, 53) + getSize().hashCode();
      }
      if (hasFreeflow()) {
        hash = ArcMotion$$ExternalSyntheticOutline0.m$3(hash, 37, 4, 53) + getFreeflow().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte-based overloads delegate to PARSER, which runs the parsing constructor and then
     * rejects a result missing either required enum.
     */
    public static PageSetup parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PageSetup parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PageSetup parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PageSetup parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PageSetup parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PageSetup parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through a helper that reports stream failures as IOException rather than
     * only as InvalidProtocolBufferException.
     */
    public static PageSetup parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PageSetup parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from a single stream.
     */
    public static PageSetup parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PageSetup parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PageSetup parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PageSetup parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, so a new builder holds the defaults with no presence bits
     * set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PageSetup prototype) {
      // Copies only the prototype's present fields and its unknown fields into a fresh builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builder tied to a parent builder, used when a PageSetup is edited as a nested field of
     * another message; changes are reported upward through onChanged.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.common.PageSetup}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.common.PageSetup)
        PageSetupOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_zoho_common_PageSetup_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_zoho_common_PageSetup_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PageSetup.class, Builder.class);
      }

      // Construct using com.zoho.common.PageSetupProtos.PageSetup.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime flag is set, nested field builders are created at once instead of on
       * first use.
       */
      private void maybeForceBuilderInitialization() {
        if (PageSetup.alwaysUseFieldBuilders) {
          getSizeFieldBuilder();
          getFreeflowFieldBuilder();
        }
      }
      /**
       * Resets to the same state as a new builder: orient_ goes back to 1, LANDSCAPE, not 0, and
       * every presence bit is cleared.
       */
      @Override
      public Builder clear() {
        super.clear();
        screenType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        orient_ = 1;
        bitField0_ = (bitField0_ & ~0x00000002);
        // A field builder already in use is cleared in place, not dropped, so the link from it to
        // this builder stays intact.
        if (sizeBuilder_ == null) {
          size_ = null;
        } else {
          sizeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (freeflowBuilder_ == null) {
          freeflow_ = null;
        } else {
          freeflowBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_com_zoho_common_PageSetup_descriptor;
      }

      @Override
      public PageSetup getDefaultInstanceForType() {
        return PageSetup.getDefaultInstance();
      }

      /**
       * Same as buildPartial but throws when either required enum is unset, so a builder with only
       * setScreenType called fails here.
       */
      @Override
      public PageSetup build() {
        PageSetup result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the builder's state into a new message. Enum values are copied whatever their bits
       * say, but only set bits carry over, so an unset field is still not written.
       */
      @Override
      public PageSetup buildPartial() {
        PageSetup result = new PageSetup(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        result.screenType_ = screenType_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        result.orient_ = orient_;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          // A nested builder in use is built at this point, so edits made through getSizeBuilder()
          // are captured in the result.
          if (sizeBuilder_ == null) {
            result.size_ = size_;
          } else {
            result.size_ = sizeBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (freeflowBuilder_ == null) {
            result.freeflow_ = freeflow_;
          } else {
            result.freeflow_ = freeflowBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        // The message gets its own presence word; later builder changes do not affect messages
        // already built.
        result.bitField0_ = to_bitField0_;
        // Lets the runtime know a message was built, so it can track later changes to this
        // builder.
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
       * PageSetup sources take the typed field-by-field merge; other messages fall back to the
       * base class's descriptor-driven merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof PageSetup) {
          return mergeFrom((PageSetup)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rules: present enums overwrite, present nested messages are merged field by field,
       * and unknown fields are appended.
       */
      public Builder mergeFrom(PageSetup other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == PageSetup.getDefaultInstance()) return this;
        if (other.hasScreenType()) {
          setScreenType(other.getScreenType());
        }
        if (other.hasOrient()) {
          setOrient(other.getOrient());
        }
        if (other.hasSize()) {
          // Uses mergeSize rather than setSize, so fields already set on this builder's size are
          // kept unless the other message overrides them.
          mergeSize(other.getSize());
        }
        if (other.hasFreeflow()) {
          mergeFreeflow(other.getFreeflow());
        }
        // onChanged after the merge tells a parent builder, if any, that this nested value
        // changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Not cached, unlike the message's check, because a builder can change between calls.
       */
      @Override
      public final boolean isInitialized() {
        if (!hasScreenType()) {
          return false;
        }
        if (!hasOrient()) {
          return false;
        }
        return true;
      }

      /**
       * Parses from the stream and merges the result into this builder.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        PageSetup parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the fields decoded so far are still merged by the finally block,
          // then the error is rethrown; so the builder can hold a partial update after an
          // exception.
          parsedMessage = (PageSetup) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, with the same bit layout as the message's bitField0_.
       */
      private int bitField0_;

      /**
       * Starts at 0, FOUR_BY_THREE, matching the message's default.
       */
      private int screenType_ = 0;
      /**
       * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
       */
      public boolean hasScreenType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
       */
      public ScreenType getScreenType() {
        @SuppressWarnings("deprecation")
        ScreenType result = ScreenType.valueOf(screenType_);
        return result == null ? ScreenType.FOUR_BY_THREE : result;
      }
      /**
       * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
       */
      public Builder setScreenType(ScreenType value) {
        // Null is refused; clearScreenType is the way to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        // Stores the wire number, not the constant, the same form the parser and writeTo use.
        screenType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>required .com.zoho.common.PageSetup.ScreenType screenType = 1;</code>
       */
      public Builder clearScreenType() {
        // Clears the presence bit and restores the zero value, so build() fails until the screen
        // type is set again.
        bitField0_ = (bitField0_ & ~0x00000001);
        screenType_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 1, LANDSCAPE, the declared default; clear and clearOrient restore that value
       * too.
       */
      private int orient_ = 1;
      /**
       * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
       */
      public boolean hasOrient() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
       */
      public PageOrientation getOrient() {
        @SuppressWarnings("deprecation")
        PageOrientation result = PageOrientation.valueOf(orient_);
        return result == null ? PageOrientation.LANDSCAPE : result;
      }
      /**
       * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
       */
      public Builder setOrient(PageOrientation value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        orient_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>required .com.zoho.common.PageSetup.PageOrientation orient = 2 [default = LANDSCAPE];</code>
       */
      public Builder clearOrient() {
        bitField0_ = (bitField0_ & ~0x00000002);
        orient_ = 1;
        onChanged();
        return this;
      }

      /**
       * size_ holds the value only while sizeBuilder_ is null; once the nested builder exists,
       * size_ is set to null and every accessor reads through sizeBuilder_.
       */
      private PageSize size_;
      private SingleFieldBuilderV3<
          PageSize, PageSize.Builder, PageSizeOrBuilder> sizeBuilder_;
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public boolean hasSize() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public PageSize getSize() {
        // Reads from whichever of size_ and sizeBuilder_ is in use, falling back to the empty
        // PageSize when neither holds a value.
        if (sizeBuilder_ == null) {
          return size_ == null ? PageSize.getDefaultInstance() : size_;
        } else {
          return sizeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public Builder setSize(PageSize value) {
        // Without a nested builder, null is refused here; with one, the null check is left to
        // setMessage.
        if (sizeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          size_ = value;
          onChanged();
        } else {
          sizeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public Builder setSize(
          PageSize.Builder builderForValue) {
        // Builds the given builder immediately, so later edits to builderForValue do not reach
        // this field.
        if (sizeBuilder_ == null) {
          size_ = builderForValue.build();
          onChanged();
        } else {
          sizeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public Builder mergeSize(PageSize value) {
        // Merges into an existing non-default size. For example, an existing size with one field
        // set, merged with a size carrying a different field, ends up with both; otherwise the
        // value simply replaces it.
        if (sizeBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
              size_ != null &&
              size_ != PageSize.getDefaultInstance()) {
            size_ =
              PageSize.newBuilder(size_).mergeFrom(value).buildPartial();
          } else {
            size_ = value;
          }
          onChanged();
        } else {
          sizeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public Builder clearSize() {
        // Clears the value but keeps any nested builder object, so builders obtained earlier
        // through getSizeBuilder stay linked to this field.
        if (sizeBuilder_ == null) {
          size_ = null;
          onChanged();
        } else {
          sizeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public PageSize.Builder getSizeBuilder() {
        // Sets the presence bit first, because calling this method is treated as setting size,
        // even if the returned builder is never edited.
        bitField0_ |= 0x00000004;
        onChanged();
        return getSizeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      public PageSizeOrBuilder getSizeOrBuilder() {
        // Returns a read-only view without building, so inspecting a nested builder does not
        // freeze it.
        if (sizeBuilder_ != null) {
          return sizeBuilder_.getMessageOrBuilder();
        } else {
          return size_ == null ?
              PageSize.getDefaultInstance() : size_;
        }
      }
      /**
       * <code>optional .com.zoho.common.PageSize size = 3;</code>
       */
      private SingleFieldBuilderV3<
          PageSize, PageSize.Builder, PageSizeOrBuilder>
          getSizeFieldBuilder() {
        // Switches size to builder mode: the nested builder starts from the current value, after
        // which size_ is nulled so there is only one copy of the value.
        if (sizeBuilder_ == null) {
          sizeBuilder_ = new SingleFieldBuilderV3<
              PageSize, PageSize.Builder, PageSizeOrBuilder>(
                  getSize(),
                  getParentForChildren(),
                  isClean());
          size_ = null;
        }
        return sizeBuilder_;
      }

      /**
       * Same storage rule as size: freeflow_ is used only until freeflowBuilder_ exists.
       */
      private FreeFlow freeflow_;
      private SingleFieldBuilderV3<
          FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> freeflowBuilder_;
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public boolean hasFreeflow() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public FreeFlow getFreeflow() {
        if (freeflowBuilder_ == null) {
          return freeflow_ == null ? FreeFlow.getDefaultInstance() : freeflow_;
        } else {
          return freeflowBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public Builder setFreeflow(FreeFlow value) {
        if (freeflowBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          freeflow_ = value;
          onChanged();
        } else {
          freeflowBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public Builder setFreeflow(
          FreeFlow.Builder builderForValue) {
        if (freeflowBuilder_ == null) {
          freeflow_ = builderForValue.build();
          onChanged();
        } else {
          freeflowBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public Builder mergeFreeflow(FreeFlow value) {
        // Same merge rule as mergeSize: merge into an existing non-default value, otherwise
        // replace it.
        if (freeflowBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
              freeflow_ != null &&
              freeflow_ != FreeFlow.getDefaultInstance()) {
            freeflow_ =
              FreeFlow.newBuilder(freeflow_).mergeFrom(value).buildPartial();
          } else {
            freeflow_ = value;
          }
          onChanged();
        } else {
          freeflowBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public Builder clearFreeflow() {
        if (freeflowBuilder_ == null) {
          freeflow_ = null;
          onChanged();
        } else {
          freeflowBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public FreeFlow.Builder getFreeflowBuilder() {
        // As with getSizeBuilder, requesting the nested builder marks freeflow as present.
        bitField0_ |= 0x00000008;
        onChanged();
        return getFreeflowFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      public FreeFlowOrBuilder getFreeflowOrBuilder() {
        if (freeflowBuilder_ != null) {
          return freeflowBuilder_.getMessageOrBuilder();
        } else {
          return freeflow_ == null ?
              FreeFlow.getDefaultInstance() : freeflow_;
        }
      }
      /**
       * <code>optional .com.zoho.common.FreeFlow freeflow = 4;</code>
       */
      private SingleFieldBuilderV3<
          FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder>
          getFreeflowFieldBuilder() {
        // Creates the nested builder from the current value and drops freeflow_, so from then on
        // reads and writes go through the builder.
        if (freeflowBuilder_ == null) {
          freeflowBuilder_ = new SingleFieldBuilderV3<
              FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder>(
                  getFreeflow(),
                  getParentForChildren(),
                  isClean());
          freeflow_ = null;
        }
        return freeflowBuilder_;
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


      // @@protoc_insertion_point(builder_scope:com.zoho.common.PageSetup)
    }

    // @@protoc_insertion_point(class_scope:com.zoho.common.PageSetup)
    private static final PageSetup DEFAULT_INSTANCE;
    static {
      // Shared empty message, with defaults and no presence bits, returned by getDefaultInstance
      // and used as the starting point for newBuilder.
      DEFAULT_INSTANCE = new PageSetup();
    }

    public static PageSetup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser instance shared by every parseFrom overload and by Builder.mergeFrom;
     * parsePartialFrom does no required-field check, while the inherited parseFrom methods add it.
     */
    @Deprecated public static final Parser<PageSetup>
        PARSER = new AbstractParser<PageSetup>() {
      @Override
      public PageSetup parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each call runs the parsing constructor on the stream, producing a new immutable message.
        return new PageSetup(input, extensionRegistry);
      }
    };

    public static Parser<PageSetup> parser() {
      return PARSER;
    }

    @Override
    public Parser<PageSetup> getParserForType() {
      return PARSER;
    }

    @Override
    public PageSetup getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor and accessor table for PageSetup, both filled in by the outer static block before
   * any message code runs.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_common_PageSetup_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_zoho_common_PageSetup_fieldAccessorTable;

  /**
   * Returns null if read before the static block has assigned it, which can only happen during
   * class initialization itself.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
}
