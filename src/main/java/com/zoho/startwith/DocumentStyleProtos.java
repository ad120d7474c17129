/*
 * Defines two protocol buffer message types and an enum: DocumentStyle, which carries an id, name,
 * style type, versionId and optional layer, text and fill sub-styles, and its nested
 * TextStyleProps, which groups textbox, paragraph and portion settings from sibling message
 * classes. The static block builds the file descriptor from an embedded serialized form plus five
 * dependency descriptors, then picks the message descriptors and field-accessor tables out of it,
 * so all reflective access depends on that block having run. Each message is immutable and records
 * field presence in a bit mask. Messages are read by a stream constructor driven from a PARSER and
 * written by writeTo. Builders hold mutable copies, may swap a sub-message field for a
 * SingleFieldBuilderV3 so nested edits reach the parent, and produce messages through buildPartial
 * or build.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.TextBoxPropsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the descriptors that both message types share; its only constructor is private, so
 * everything here is reached statically.
 */
public final class DocumentStyleProtos {
//region Static Fields & Methods

  private static final Descriptors.Descriptor internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_com_zoho_startwith_DocumentStyle_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_startwith_DocumentStyle_fieldAccessorTable;

  /**
   * Returns the file descriptor assigned during class initialization; the message-level
   * getDescriptor methods and StyleType's descriptor are all taken from it.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Widens a full registry to the lite type and delegates, so both overloads share one
   * registration body.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * The body is empty, so calling it leaves the registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Built from the embedded serialized descriptor and the descriptors of the five imported files
   * that supply the referenced Properties, TextBoxProps, PortionProps, ParaStyle and Fill types.
   * Static fields initialize in textual order, so this assignment must stay above the static block
   * that reads it through getDescriptor(); moved below, that block would see null.
   */
  private static  Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(new String[] {

          "\n\035startwith/documentstyle.proto\022\022com.zo" +

          "ho.startwith\032\031shapes/textboxprops.proto\032" +

          "\031shapes/portionprops.proto\032\026shapes/paras" +

          "tyle.proto\032\027shapes/properties.proto\032\021sha" +

          "pes/fill.proto\"\266\005\n\rDocumentStyle\022\017\n\002id\030" +

          "\001 \001(\tH\000\210\001\001\022\021\n\004name\030\002 \001(\tH\001\210\001\001\022>\n\004type\030\003" +

          " \001(\0162+.com.zoho.startwith.DocumentStyle." +

          "StyleTypeH\002\210\001\001\0224\n\nlayerStyle\030\004 \001(\0132\033.com" +

          ".zoho.shapes.PropertiesH\003\210\001\001\022H\n\ttextStyl" +

          "e\030\005 \001(\01320.com.zoho.startwith.DocumentSty" +

          "le.TextStylePropsH\004\210\001\001\022-\n\tfillStyle\030\006 \001(" +

          "\0132\025.com.zoho.shapes.FillH\005\210\001\001\022\026\n\tversion" +

          "Id\030\007 \001(\tH\006\210\001\001\032\332\001\n\016TextStyleProps\0228\n\ftext" +

          "boxProps\030\001 \001(\0132\035.com.zoho.shapes.TextBox" +

          "PropsH\000\210\001\001\0222\n\tparaStyle\030\002 \001(\0132\032.com.zoh" +

          "o.shapes.ParaStyleH\001\210\001\001\0221\n\005props\030\003 \001(\0132\035" +

          ".com.zoho.shapes.PortionPropsH\002\210\001\001B\017\n\r_t" +

          "extboxPropsB\014\n\n_paraStyleB\010\n\006_props\"K\n\tS" +

          "tyleType\022\020\n\014NO_STYLETYPE\020\000\022\016\n\nLAYERSTYL" +

          "E\020\001\022\r\n\tTEXTSTYLE\020\002\022\r\n\tFILLSTYLE\020\003B\005\n\003_id" +

          "B\007\n\005_nameB\007\n\005_typeB\r\n\013_layerStyleB\014\n\n_te" +

          "xtStyleB\014\n\n_fillStyleB\014\n\n_versionIdB)\n\022c" +

          "om.zoho.startwithB\023DocumentStyleProtosb\006" +

          "proto3"

      }, new Descriptors.FileDescriptor[] {

            TextBoxPropsProtos.getDescriptor(),

            PortionPropsProtos.getDescriptor(),

            ParaStyleProtos.getDescriptor(),
            PropertiesProtos.getDescriptor(),
            FillProtos.getDescriptor(), });

  static {
    // Top-level message index 0 is DocumentStyle; the index follows declaration order in the
    // serialized descriptor, so a reordering there would bind the wrong descriptor here.
    internal_static_com_zoho_startwith_DocumentStyle_descriptor = getDescriptor().getMessageTypes().get(0);
    // The accessor table joins each camel-case name with prefixes such as get, has and set to find
    // accessor methods by reflection; the first seven names follow field numbers 1 to 7 and the
    // next seven cover the descriptor's oneof entries. Renaming an accessor without changing this
    // list breaks reflective calls such as getField.
    internal_static_com_zoho_startwith_DocumentStyle_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_startwith_DocumentStyle_descriptor,
        new String[] { "Id", "Name", "Type", "LayerStyle", "TextStyle", "FillStyle", "VersionId", "Id", "Name", "Type",
            "LayerStyle", "TextStyle", "FillStyle", "VersionId", });
    // TextStyleProps is the first nested type of DocumentStyle, so it can only be resolved after
    // the parent descriptor is assigned just above.
    internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_descriptor =
        internal_static_com_zoho_startwith_DocumentStyle_descriptor.getNestedTypes().get(0);
    // Three field names for tags 1 to 3, then three for the matching oneof entries, resolved by
    // the same reflective lookup as the parent table.
    internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_descriptor,
        new String[] { "TextboxProps", "ParaStyle", "Props", "TextboxProps", "ParaStyle", "Props", });
    // These calls discard their results; they only make sure the dependency classes are
    // initialized together with this one.
    TextBoxPropsProtos.getDescriptor();
    PortionPropsProtos.getDescriptor();
    ParaStyleProtos.getDescriptor();
    PropertiesProtos.getDescriptor();
    FillProtos.getDescriptor();
  }

//endregion

//region Constructor
  private DocumentStyleProtos() {
  }
//endregion

//region Inner Classes
  public static final class DocumentStyle extends GeneratedMessageV3 implements DocumentStyleOrBuilder {
    /**
     * Returns the tags the stream constructor did not recognize, which writeTo appends after the
     * known fields so they survive a parse and re-serialize.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private static final long serialVersionUID = 0L;
    // @@protoc_insertion_point(message_implements:com.zoho.startwith.DocumentStyle)

    private DocumentStyle(GeneratedMessageV3.Builder<?> builder) {
      // Used by Builder.buildPartial; the superclass constructor takes the builder's unknown
      // fields, and buildPartial assigns the declared fields and presence bits afterwards.
      super(builder);
    }

    /**
     * Empty-message state: the strings start empty and type starts at 0 (NO_STYLETYPE), the three
     * message fields stay null with getters substituting default instances, and every presence bit
     * starts clear.
     */
    private DocumentStyle() {
      id_ = "";
      name_ = "";
      type_ = 0;
      versionId_ = "";
    }

    /**
     * Returns a fresh empty instance for library code that creates messages reflectively.
     */
    @Override
    public Object newInstance(UnusedPrivateParameter unused) {
      return new DocumentStyle();
    }

    /**
     * Reads fields until the input ends, storing each by its tag; a tag is (field number << 3) |
     * wire type, so 10 is field 1 length-delimited, 24 is field 3 as a varint and 58 is field 7.
     * When a field number appears twice, scalars take the later value and sub-messages merge.
     */
    private DocumentStyle(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects fields with no case below so they are kept rather than dropped.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
              // a parsed id holds valid text.
              String s = input.readStringRequireUtf8();
              // Bit 0x01 records presence, so an explicitly sent empty id still reports hasId() as
              // true and is written back out.
              bitField0_ |= 0x00000001;
              id_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000002;
              name_ = s;
              break;
            }
            case 24: {
              // The raw number is stored without checking it against StyleType, so a value such as
              // 9 survives a round trip while getType() reports UNRECOGNIZED for it.
              int rawValue = input.readEnum();
              bitField0_ |= 0x00000004;
              type_ = rawValue;
              break;
            }
            // If layerStyle already arrived earlier in the input, the earlier value is turned into
            // a builder and the new bytes are merged onto it instead of replacing it; a first
            // occurrence setting one property and a second setting another give a message holding
            // both.
            case 34: {
              PropertiesProtos.Properties.Builder subBuilder = null;
              if ((bitField0_ & 0x00000008) != 0) {
                subBuilder = layerStyle_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with the
              // Properties parser, passing the same registry down.
              layerStyle_ = (PropertiesProtos.Properties) input.readMessage(PropertiesProtos.Properties.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(layerStyle_);
                // buildPartial skips the initialization check, so a merged value is kept here even
                // if it would fail isInitialized().
                layerStyle_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            case 42: {
              // Same merge-on-repeat handling as layerStyle, for the nested TextStyleProps under
              // bit 0x10.
              TextStyleProps.Builder subBuilder = null;
              if ((bitField0_ & 0x00000010) != 0) {
                subBuilder = textStyle_.toBuilder();
              }
              textStyle_ = (TextStyleProps) input.readMessage(TextStyleProps.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(textStyle_);
                textStyle_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            case 50: {
              // Field 6 (tag 50) follows the same pattern for the Fill sub-message, with bit 0x20.
              FillProtos.Fill.Builder subBuilder = null;
              if ((bitField0_ & 0x00000020) != 0) {
                subBuilder = fillStyle_.toBuilder();
              }
              fillStyle_ = (FillProtos.Fill) input.readMessage(FillProtos.Fill.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fillStyle_);
                fillStyle_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 58: {
              // Field 7 (tag 58) is read like id and name, with presence bit 0x40.
              String s = input.readStringRequireUtf8();
              bitField0_ |= 0x00000040;
              versionId_ = s;
              break;
            }
            default: {
              // parseUnknownField stores the field in unknownFields and returns true; a false
              // result, such as for an end-group tag, stops the loop.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so Builder.mergeFrom can keep
        // the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped in the protobuf exception type, so parsePartialFrom
        // surfaces a single exception type that still carries the partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even the unfinished message attached to an
        // exception has a built unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the descriptor picked in the static block; StyleType.getDescriptor() also goes
     * through this method.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return internal_static_com_zoho_startwith_DocumentStyle_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized resolves the named accessors against the message and builder
     * classes on first use; later calls reuse that work.
     */
    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return internal_static_com_zoho_startwith_DocumentStyle_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DocumentStyle.class, DocumentStyle.Builder.class);
    }

    /**
     * Message holding three optional sub-messages under tags 1 to 3, each with its own presence
     * bit; DocumentStyle stores one as its textStyle field and merges repeated occurrences of it.
     */
    public static final class TextStyleProps extends GeneratedMessageV3 implements TextStylePropsOrBuilder {
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      private static final long serialVersionUID = 0L;
      // @@protoc_insertion_point(message_implements:com.zoho.startwith.DocumentStyle.TextStyleProps)

      private TextStyleProps(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }

      /**
       * Nothing to set: all three fields stay null and their getters fall back to default
       * instances.
       */
      private TextStyleProps() {
      }

      @Override
      public Object newInstance(UnusedPrivateParameter unused) {
        return new TextStyleProps();
      }

      /**
       * Returns the shared empty instance, the same object as getDefaultInstance().
       */
      @Override
      public TextStyleProps getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Presence mask: 0x1 textboxProps, 0x2 paraStyle, 0x4 props; assigned only by the stream
       * constructor and by Builder.buildPartial.
       */
      private int bitField0_;
      public static final int TEXTBOXPROPS_FIELD_NUMBER = 1;
      private TextBoxPropsProtos.TextBoxProps textboxProps_;

      /**
       * Presence comes from the mask, not from the null check in the getter, so a field holding an
       * empty message still counts as present.
       */
      public boolean hasTextboxProps() {
        return (bitField0_ & 0x00000001) != 0;
      }

      /**
       * Does not return null: an absent field yields the shared TextBoxProps default instance, so
       * callers must use hasTextboxProps() to tell absent from empty.
       */
      public TextBoxPropsProtos.TextBoxProps getTextboxProps() {
        return textboxProps_ == null
            ? TextBoxPropsProtos.TextBoxProps.getDefaultInstance()
            : textboxProps_;
      }

      /**
       * On the message this returns the same object as getTextboxProps(); the OrBuilder return
       * type matters on the builder, where the value can be a live view of a nested builder.
       */
      public TextBoxPropsProtos.TextBoxPropsOrBuilder getTextboxPropsOrBuilder() {
        return textboxProps_ == null
            ? TextBoxPropsProtos.TextBoxProps.getDefaultInstance()
            : textboxProps_;
      }

      public static final int PARASTYLE_FIELD_NUMBER = 2;
      private ParaStyleProtos.ParaStyle paraStyle_;

      /**
       * Bit 0x2 marks paraStyle present, independent of whether the stored object is null.
       */
      public boolean hasParaStyle() {
        return (bitField0_ & 0x00000002) != 0;
      }

      /**
       * An absent paraStyle reads as the ParaStyle default instance.
       */
      public ParaStyleProtos.ParaStyle getParaStyle() {
        return paraStyle_ == null ? ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle_;
      }

      public ParaStyleProtos.ParaStyleOrBuilder getParaStyleOrBuilder() {
        return paraStyle_ == null ? ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle_;
      }

      public static final int PROPS_FIELD_NUMBER = 3;
      private PortionPropsProtos.PortionProps props_;

      /**
       * Bit 0x4 marks the portion props present.
       */
      public boolean hasProps() {
        return (bitField0_ & 0x00000004) != 0;
      }

      /**
       * An absent props field reads as the PortionProps default instance.
       */
      public PortionPropsProtos.PortionProps getProps() {
        return props_ == null ? PortionPropsProtos.PortionProps.getDefaultInstance() : props_;
      }

      public PortionPropsProtos.PortionPropsOrBuilder getPropsOrBuilder() {
        return props_ == null ? PortionPropsProtos.PortionProps.getDefaultInstance() : props_;
      }

    /**
     * These static entry points all delegate to PARSER; unlike parsePartialFrom, the parseFrom
     * variants also reject a result whose isInitialized() is false by throwing
     * InvalidProtocolBufferException.
     */
    public static TextStyleProps parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TextStyleProps parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TextStyleProps parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TextStyleProps parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TextStyleProps parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TextStyleProps parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException, so a failure of the stream itself surfaces
     * as IOException rather than as the wrapped protobuf exception.
     */
    public static TextStyleProps parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static TextStyleProps parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream; at the end of the stream it returns null instead of
     * throwing.
     */
    public static TextStyleProps parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static TextStyleProps parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static TextStyleProps parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static TextStyleProps parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

      /**
       * Same read loop as DocumentStyle's: tags 10, 18 and 26 are fields 1 to 3, all
       * length-delimited, and a repeated field merges into the earlier value.
       */
      private TextStyleProps(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                      case 10: {
                          TextBoxPropsProtos.TextBoxProps.Builder textboxPropsBuilder = null;
                          // Bit 1 set means textboxProps was already read, so the new bytes are
                          // merged onto a builder copy of the earlier value.
                          if ((this.bitField0_ & 1) != 0) {
                              textboxPropsBuilder = this.textboxProps_.toBuilder();
                          }

                          this.textboxProps_ = (TextBoxPropsProtos.TextBoxProps)input.readMessage(TextBoxPropsProtos.TextBoxProps.parser(), extensionRegistry);
                          if (textboxPropsBuilder != null) {
                              textboxPropsBuilder.mergeFrom(this.textboxProps_);
                              this.textboxProps_ = textboxPropsBuilder.buildPartial();
                          }

                          this.bitField0_ |= 1;
                          break;
                      }
                      case 18: {
                          ParaStyleProtos.ParaStyle.Builder paraStyleBuilder = null;
                          // The same merge-on-repeat check for paraStyle, keyed on bit 2.
                          if ((this.bitField0_ & 2) != 0) {
                              paraStyleBuilder = this.paraStyle_.toBuilder();
                          }

                          this.paraStyle_ = (ParaStyleProtos.ParaStyle)input.readMessage(ParaStyleProtos.ParaStyle.parser(), extensionRegistry);
                          if (paraStyleBuilder != null) {
                              paraStyleBuilder.mergeFrom(this.paraStyle_);
                              this.paraStyle_ = paraStyleBuilder.buildPartial();
                          }

                          this.bitField0_ |= 2;
                          break;
                      }
                      case 26: {
                          PortionPropsProtos.PortionProps.Builder propsBuilder = null;
                          // The same check for props, keyed on bit 4.
                          if ((this.bitField0_ & 4) != 0) {
                              propsBuilder = this.props_.toBuilder();
                          }

                          this.props_ = (PortionPropsProtos.PortionProps)input.readMessage(PortionPropsProtos.PortionProps.parser(), extensionRegistry);
                          if (propsBuilder != null) {
                              propsBuilder.mergeFrom(this.props_);
                              this.props_ = propsBuilder.buildPartial();
                          }

                          this.bitField0_ |= 4;
                          break;
                      }
                      default:
                          // Unrecognized tags go into unknownFields; a false result, as for an
                          // end-group tag, ends the loop.
                          if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                              done = true;
                          }
                          break;
                  }
              }
          } catch (InvalidProtocolBufferException e) {
              // Attaches what was parsed so far, so a builder merging from the stream keeps those
              // fields.
              throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
              throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
              // Builds the unknown-field set even when parsing fails, so the partial message is
              // complete enough to merge.
              this.unknownFields = unknownFields.build();
              this.makeExtensionsImmutable();
          }
        }

      /**
       * Descriptor of the nested type, resolved from DocumentStyle's descriptor in the static
       * block.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_descriptor;
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
        return internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                TextStyleProps.class, TextStyleProps.Builder.class);
      }

      /**
       * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true;
       * caching is possible because the message does not change after construction.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Only present sub-messages are checked, the first failing one fixes the cached answer at
        // 0, and with none present the answer is true.
        if (hasTextboxProps()) {
          if (!getTextboxProps().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        if (hasParaStyle()) {
          if (!getParaStyle().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        if (hasProps()) {
          if (!getProps().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        // Writes present fields in ascending field-number order and then the unknown fields; for
        // example, a message with only an empty paraStyle set writes the two bytes 0x12 0x00 (tag
        // 18, length 0).
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeMessage(1, getTextboxProps());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          output.writeMessage(2, getParaStyle());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          output.writeMessage(3, getProps());
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // memoizedSize is -1 until first computed and is reused afterwards; with all three
        // sub-messages present and empty the total is 3 × 2 = 6 bytes, plus any unknown fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += CodedOutputStream
              .computeMessageSize(1, getTextboxProps());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          size += CodedOutputStream
              .computeMessageSize(2, getParaStyle());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          size += CodedOutputStream
              .computeMessageSize(3, getProps());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @Override
      public boolean equals(final Object obj) {
        // Identity short-circuits first; an argument of another type falls to the superclass
        // comparison instead of returning false outright.
        if (obj == this) {
          return true;
        }
        if (!(obj instanceof TextStyleProps)) {
          return super.equals(obj);
        }
        TextStyleProps other = (TextStyleProps) obj;

        // Presence must match before values are compared, so an absent field and a present empty
        // one are unequal even though both getters return an empty message.
        if (hasTextboxProps() != other.hasTextboxProps()) return false;
        if (hasTextboxProps()) {
          if (!getTextboxProps()
              .equals(other.getTextboxProps())) return false;
        }
        if (hasParaStyle() != other.hasParaStyle()) return false;
        if (hasParaStyle()) {
          if (!getParaStyle()
              .equals(other.getParaStyle())) return false;
        }
        if (hasProps() != other.hasProps()) return false;
        if (hasProps()) {
          if (!getProps()
              .equals(other.getProps())) return false;
        }
        // Unknown fields take part in equality, so two messages that differ only in unrecognized
        // data are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        // A memoized value of 0 means not yet computed, so a hash that comes out as 0 is
        // recomputed on each call, with the same result.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Starts at 41, mixes in the descriptor hash, then for each present field its number and
        // value hash using fixed multipliers; the first step gives 19 × 41 = 779 before the
        // descriptor hash is added.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTextboxProps()) {
          hash = (37 * hash) + TEXTBOXPROPS_FIELD_NUMBER;
          hash = (53 * hash) + getTextboxProps().hashCode();
        }
        if (hasParaStyle()) {
          hash = (37 * hash) + PARASTYLE_FIELD_NUMBER;
          hash = (53 * hash) + getParaStyle().hashCode();
        }
        if (hasProps()) {
          hash = (37 * hash) + PROPS_FIELD_NUMBER;
          hash = (53 * hash) + getProps().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * A fresh builder comes from the default instance, whose toBuilder skips the merge because
     * there is nothing to copy.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype, so the prototype's present sub-messages are copied
     * into the new builder.
     */
    public static Builder newBuilder(DocumentStyle.TextStyleProps prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Any instance other than the default one is copied into the new builder through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder tied to a parent, so its edits notify the parent; used when this message
     * is edited through a parent's field builder.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable form of TextStyleProps. Each sub-message lives either in a plain field or, once a
     * nested builder has been requested, in a SingleFieldBuilderV3; after that switch the plain
     * field is null and every read and write of the value goes through the field builder.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.zoho.startwith.DocumentStyle.TextStyleProps)
        DocumentStyle.TextStylePropsOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_descriptor;
      }

      @Override
      public FieldAccessorTable
      internalGetFieldAccessorTable() {
        return internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DocumentStyle.TextStyleProps.class, Builder.class);
      }

      // Construct using com.zoho.startwith.DocumentStyleProtos.DocumentStyle.TextStyleProps.newBuilder()
      private Builder() {
        // Field builders are created here only when the library flag alwaysUseFieldBuilders is on;
        // otherwise they are created lazily.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Calling the three getters creates the field builders eagerly, which routes all later
       * access through them.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getTextboxPropsFieldBuilder();
          getParaStyleFieldBuilder();
          getPropsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        if (textboxPropsBuilder_ == null) {
          textboxProps_ = null;
        } else {
          textboxPropsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (paraStyleBuilder_ == null) {
          paraStyle_ = null;
        } else {
          paraStyleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (propsBuilder_ == null) {
          props_ = null;
        } else {
          propsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return internal_static_com_zoho_startwith_DocumentStyle_TextStyleProps_descriptor;
      }

      @Override
      public DocumentStyle.TextStyleProps getDefaultInstanceForType() {
        return DocumentStyle.TextStyleProps.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, rejects a result whose present sub-messages fail isInitialized(),
       * throwing UninitializedMessageException.
       */
      @Override
      public DocumentStyle.TextStyleProps build() {
        DocumentStyle.TextStyleProps result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DocumentStyle.TextStyleProps buildPartial() {
        // Copies only fields whose presence bit is set, taking the value from the field builder
        // when one exists; the result gets a fresh mask holding just those bits.
        DocumentStyle.TextStyleProps result = new DocumentStyle.TextStyleProps(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (textboxPropsBuilder_ == null) {
            result.textboxProps_ = textboxProps_;
          } else {
            result.textboxProps_ = textboxPropsBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (paraStyleBuilder_ == null) {
            result.paraStyle_ = paraStyle_;
          } else {
            result.paraStyle_ = paraStyleBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (propsBuilder_ == null) {
            result.props_ = props_;
          } else {
            result.props_ = propsBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        result.bitField0_ = to_bitField0_;
        // Lets the base builder know a message was built from it.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These overrides only pass through to the superclass, narrowing the return type to this
       * Builder for chaining.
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
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DocumentStyle.TextStyleProps) {
          return mergeFrom((DocumentStyle.TextStyleProps)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DocumentStyle.TextStyleProps other) {
          // Merging the default instance is a no-op by identity; otherwise present sub-messages
          // are merged rather than replaced, absent ones leave this builder untouched, and unknown
          // fields are appended.
          if (other == DocumentStyle.TextStyleProps.getDefaultInstance()) return this;
          if (other.hasTextboxProps()) {
            mergeTextboxProps(other.getTextboxProps());
          }
          if (other.hasParaStyle()) {
            mergeParaStyle(other.getParaStyle());
          }
          if (other.hasProps()) {
            mergeProps(other.getProps());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          if (hasTextboxProps()) {
            if (!getTextboxProps().isInitialized()) {
              return false;
            }
          }
          if (hasParaStyle()) {
            if (!getParaStyle().isInitialized()) {
              return false;
            }
          }
          if (hasProps()) {
            if (!getProps().isInitialized()) {
              return false;
            }
          }
          return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
          DocumentStyle.TextStyleProps parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DocumentStyle.TextStyleProps) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the stream itself failed,
            // otherwise the protobuf exception.
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Same bit layout as the message's mask: 0x1 textboxProps, 0x2 paraStyle, 0x4 props.
         */
        private int bitField0_;

        /**
         * Plain storage used until a field builder exists; null means either unset or moved into
         * textboxPropsBuilder_.
         */
        private TextBoxPropsProtos.TextBoxProps textboxProps_;
        private SingleFieldBuilderV3<
            TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder> textboxPropsBuilder_;

        public boolean hasTextboxProps() {
          return (bitField0_ & 0x00000001) != 0;
        }

        /**
         * Reads from the field builder when it exists, since the plain field is null from then on;
         * returns the default instance when nothing has been set.
         */
        public TextBoxPropsProtos.TextBoxProps getTextboxProps() {
          if (textboxPropsBuilder_ == null) {
            return textboxProps_ == null ? TextBoxPropsProtos.TextBoxProps.getDefaultInstance() : textboxProps_;
          } else {
            return textboxPropsBuilder_.getMessage();
          }
        }

        /**
         * A null value throws here only on the plain path; on the field-builder path the value is
         * handed to setMessage. Either way the presence bit is turned on.
         */
        public Builder setTextboxProps(TextBoxPropsProtos.TextBoxProps value) {
          if (textboxPropsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            textboxProps_ = value;
            onChanged();
          } else {
            textboxPropsBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }

        /**
         * Calls build() on the given builder at once, so later edits to that builder do not reach
         * this one, and an uninitialized value throws here.
         */
        public Builder setTextboxProps(
            TextBoxPropsProtos.TextBoxProps.Builder builderForValue) {
          if (textboxPropsBuilder_ == null) {
            textboxProps_ = builderForValue.build();
            onChanged();
          } else {
            textboxPropsBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }

        /**
         * A present non-default value is merged field by field through a new builder; otherwise
         * the argument replaces it. Merging into an unset field stores the argument as is, while
         * merging into a set one keeps the fields the argument leaves unset.
         */
        public Builder mergeTextboxProps(TextBoxPropsProtos.TextBoxProps value) {
          if (textboxPropsBuilder_ == null) {
            if (((bitField0_ & 0x00000001) != 0) &&
                textboxProps_ != null &&
                textboxProps_ != TextBoxPropsProtos.TextBoxProps.getDefaultInstance()) {
              textboxProps_ =
                  TextBoxPropsProtos.TextBoxProps.newBuilder(textboxProps_).mergeFrom(value).buildPartial();
            } else {
              textboxProps_ = value;
            }
            onChanged();
          } else {
            textboxPropsBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }

        /**
         * Drops the value from whichever storage holds it and clears bit 0x1; an existing field
         * builder is kept and emptied, not discarded.
         */
        public Builder clearTextboxProps() {
          if (textboxPropsBuilder_ == null) {
            textboxProps_ = null;
            onChanged();
          } else {
            textboxPropsBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }

        /**
         * Marks the field present before returning the nested builder, so merely calling this
         * makes hasTextboxProps() true and the built message writes an empty sub-message (0x0A
         * 0x00) even if nothing is edited.
         */
        public TextBoxPropsProtos.TextBoxProps.Builder getTextboxPropsBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getTextboxPropsFieldBuilder().getBuilder();
        }

        /**
         * With a field builder this is a live view of the value being edited; otherwise it is the
         * stored message or the default instance.
         */
        public TextBoxPropsProtos.TextBoxPropsOrBuilder getTextboxPropsOrBuilder() {
          if (textboxPropsBuilder_ != null) {
            return textboxPropsBuilder_.getMessageOrBuilder();
          } else {
            return textboxProps_ == null ?
                TextBoxPropsProtos.TextBoxProps.getDefaultInstance() : textboxProps_;
          }
        }

        /**
         * Created on first use, seeded with the current value, this builder as parent and the
         * clean flag; the plain field is then nulled so the value has one place to live.
         */
        private SingleFieldBuilderV3<
            TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder>
        getTextboxPropsFieldBuilder() {
          if (textboxPropsBuilder_ == null) {
            textboxPropsBuilder_ = new SingleFieldBuilderV3<TextBoxPropsProtos.TextBoxProps, TextBoxPropsProtos.TextBoxProps.Builder, TextBoxPropsProtos.TextBoxPropsOrBuilder>(getTextboxProps(), getParentForChildren(), isClean()
            );
            textboxProps_ = null;
          }
          return textboxPropsBuilder_;
        }

        /**
         * paraStyle and props below repeat the textboxProps storage scheme, with bits 0x2 and 0x4.
         */
        private ParaStyleProtos.ParaStyle paraStyle_;
        private SingleFieldBuilderV3<
            ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder> paraStyleBuilder_;

        public boolean hasParaStyle() {
          return (bitField0_ & 0x00000002) != 0;
        }

        public ParaStyleProtos.ParaStyle getParaStyle() {
          if (paraStyleBuilder_ == null) {
            return paraStyle_ == null ? ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle_;
          } else {
            return paraStyleBuilder_.getMessage();
          }
        }

        /**
         * Null is rejected only while no field builder exists; bit 0x2 is set after the value is
         * stored.
         */
        public Builder setParaStyle(ParaStyleProtos.ParaStyle value) {
          if (paraStyleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            paraStyle_ = value;
            onChanged();
          } else {
            paraStyleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }

        public Builder setParaStyle(
            ParaStyleProtos.ParaStyle.Builder builderForValue) {
          if (paraStyleBuilder_ == null) {
            // Builds the given builder immediately, so the stored value is a snapshot of it.
            paraStyle_ = builderForValue.build();
            onChanged();
          } else {
            paraStyleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000002;
          return this;
        }

        /**
         * Merge rule as for textboxProps: an existing non-default value is merged, otherwise
         * replaced; bit 0x2 is set either way.
         */
        public Builder mergeParaStyle(ParaStyleProtos.ParaStyle value) {
          if (paraStyleBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0) &&
                paraStyle_ != null &&
                paraStyle_ != ParaStyleProtos.ParaStyle.getDefaultInstance()) {
              paraStyle_ =
                  ParaStyleProtos.ParaStyle.newBuilder(paraStyle_).mergeFrom(value).buildPartial();
            } else {
              paraStyle_ = value;
            }
            onChanged();
          } else {
            paraStyleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }

        /**
         * Clears bit 0x2 and empties whichever storage holds the value.
         */
        public Builder clearParaStyle() {
          if (paraStyleBuilder_ == null) {
            paraStyle_ = null;
            onChanged();
          } else {
            paraStyleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        /**
         * Requesting the nested builder sets bit 0x2 and moves storage into paraStyleBuilder_;
         * nothing in this class sets that builder back to null.
         */
        public ParaStyleProtos.ParaStyle.Builder getParaStyleBuilder() {
          bitField0_ |= 0x00000002;
          onChanged();
          return getParaStyleFieldBuilder().getBuilder();
        }

        public ParaStyleProtos.ParaStyleOrBuilder getParaStyleOrBuilder() {
          if (paraStyleBuilder_ != null) {
            return paraStyleBuilder_.getMessageOrBuilder();
          } else {
            return paraStyle_ == null ?
                ParaStyleProtos.ParaStyle.getDefaultInstance() : paraStyle_;
          }
        }

        /**
         * Seeds the field builder with the current paraStyle before nulling the plain field, so no
         * value is lost in the switch.
         */
        private SingleFieldBuilderV3<
            ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder>
        getParaStyleFieldBuilder() {
          if (paraStyleBuilder_ == null) {
            paraStyleBuilder_ = new SingleFieldBuilderV3<ParaStyleProtos.ParaStyle, ParaStyleProtos.ParaStyle.Builder, ParaStyleProtos.ParaStyleOrBuilder>(
                getParaStyle(),
                getParentForChildren(),
                isClean()
            );
            paraStyle_ = null;
          }
          return paraStyleBuilder_;
        }

        /**
         * Plain storage for the portion props, null when unset or after moving into propsBuilder_.
         */
        private PortionPropsProtos.PortionProps props_;
        private SingleFieldBuilderV3<
            PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder> propsBuilder_;

        public boolean hasProps() {
          return (bitField0_ & 0x00000004) != 0;
        }

        public PortionPropsProtos.PortionProps getProps() {
          if (propsBuilder_ == null) {
            return props_ == null ? PortionPropsProtos.PortionProps.getDefaultInstance() : props_;
          } else {
            return propsBuilder_.getMessage();
          }
        }

        /**
         * Stores the value on the plain path or hands it to the field builder, then sets bit 0x4.
         */
        public Builder setProps(PortionPropsProtos.PortionProps value) {
          if (propsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            props_ = value;
            onChanged();
          } else {
            propsBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }

        public Builder setProps(
            PortionPropsProtos.PortionProps.Builder builderForValue) {
          if (propsBuilder_ == null) {
            props_ = builderForValue.build();
            onChanged();
          } else {
            propsBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }

        /**
         * Merges into an existing non-default value or replaces it; bit 0x4 ends up set.
         */
        public Builder mergeProps(PortionPropsProtos.PortionProps value) {
          if (propsBuilder_ == null) {
            if (((bitField0_ & 0x00000004) != 0) &&
                props_ != null &&
                props_ != PortionPropsProtos.PortionProps.getDefaultInstance()) {
              props_ =
                  PortionPropsProtos.PortionProps.newBuilder(props_).mergeFrom(value).buildPartial();
            } else {
              props_ = value;
            }
            onChanged();
          } else {
            propsBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }

        /**
         * Clears bit 0x4 and the stored value, keeping any field builder for reuse.
         */
        public Builder clearProps() {
          if (propsBuilder_ == null) {
            props_ = null;
            onChanged();
          } else {
            propsBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        /**
         * Sets bit 0x4 even if the returned builder is never edited, so an empty props message is
         * written.
         */
        public PortionPropsProtos.PortionProps.Builder getPropsBuilder() {
          bitField0_ |= 0x00000004;
          onChanged();
          return getPropsFieldBuilder().getBuilder();
        }

        public PortionPropsProtos.PortionPropsOrBuilder getPropsOrBuilder() {
          if (propsBuilder_ != null) {
            return propsBuilder_.getMessageOrBuilder();
          } else {
            return props_ == null ?
                PortionPropsProtos.PortionProps.getDefaultInstance() : props_;
          }
        }

        private SingleFieldBuilderV3<
            PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder>
        getPropsFieldBuilder() {
          // On first use the current value seeds the field builder and the plain field is nulled.
          if (propsBuilder_ == null) {
            propsBuilder_ = new SingleFieldBuilderV3<PortionPropsProtos.PortionProps, PortionPropsProtos.PortionProps.Builder, PortionPropsProtos.PortionPropsOrBuilder>(
                getProps(), getParentForChildren(), isClean());
            props_ = null;
          }
          return propsBuilder_;
        }
        /**
         * These overrides only narrow the return type; storage of unknown fields stays in the
         * superclass.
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
       * Shared empty instance returned by the default-valued getters; builders and mergeFrom
       * compare against it by identity to skip needless copies.
       */
      private static final TextStyleProps DEFAULT_INSTANCE = new TextStyleProps();

      public static TextStyleProps getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * parsePartialFrom runs the stream constructor without the isInitialized check; the
       * parseFrom methods inherited from AbstractParser add that check.
       */
      private static final Parser<TextStyleProps> PARSER = new AbstractParser<TextStyleProps>() {
        @Override
        public TextStyleProps parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new TextStyleProps(input, extensionRegistry);
        }
      };

      /**
       * Exposed so other messages can read this type as a sub-message, as DocumentStyle's stream
       * constructor does for tag 42.
       */
      public static Parser<TextStyleProps> parser() {
        return PARSER;
      }

      @Override
      public Parser<TextStyleProps> getParserForType() {
        return PARSER;
      }
    }

    /**
     * Read-only view implemented by both TextStyleProps and its Builder, letting code accept
     * either without building a message.
     */
    public interface TextStylePropsOrBuilder extends
        MessageOrBuilder {

      boolean hasTextboxProps();

      TextBoxPropsProtos.TextBoxProps getTextboxProps();

      TextBoxPropsProtos.TextBoxPropsOrBuilder getTextboxPropsOrBuilder();

      boolean hasParaStyle();

      ParaStyleProtos.ParaStyle getParaStyle();

      ParaStyleProtos.ParaStyleOrBuilder getParaStyleOrBuilder();

      boolean hasProps();

      PortionPropsProtos.PortionProps getProps();

      PortionPropsProtos.PortionPropsOrBuilder getPropsOrBuilder();
    }

    /**
     * Values of DocumentStyle's type field; UNRECOGNIZED stands for any stored number outside 0 to
     * 3, and its -1 cannot be written because getNumber() throws for it.
     */
    public enum StyleType implements ProtocolMessageEnum {
      /**
       * Declaration order must match the descriptor's value order, because getValueDescriptor and
       * valueOf(EnumValueDescriptor) pick values by position.
       */
      NO_STYLETYPE(0),
      LAYERSTYLE(1),
      TEXTSTYLE(2),
      FILLSTYLE(3),
      UNRECOGNIZED(-1),
      ;

      /**
       * Plain int copies of the numbers, usable as case labels in switch statements.
       */
      public static final int NO_STYLETYPE_VALUE = 0;
      public static final int LAYERSTYLE_VALUE = 1;
      public static final int TEXTSTYLE_VALUE = 2;
      public static final int FILLSTYLE_VALUE = 3;

      /**
       * Throws for UNRECOGNIZED because the raw number it stands for is not kept in the constant;
       * read getTypeValue() on the message or builder for that number.
       */
      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * Kept as an alias of forNumber, with the same null result for unknown numbers.
       */
      @Deprecated
      public static StyleType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns null rather than UNRECOGNIZED for numbers outside 0 to 3; getType() on the message
       * and builder turns that null into UNRECOGNIZED.
       */
      public static StyleType forNumber(int value) {
        switch (value) {
          case 0: return NO_STYLETYPE;
          case 1: return LAYERSTYLE;
          case 2: return TEXTSTYLE;
          case 3: return FILLSTYLE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<StyleType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Number-to-constant lookup handed to library code; it shares forNumber's null result for
       * unknown numbers.
       */
      private static final Internal.EnumLiteMap<
          StyleType> internalValueMap =
            new Internal.EnumLiteMap<StyleType>() {
              @Override
              public StyleType findValueByNumber(int number) {
                return StyleType.forNumber(number);
              }
            };

      /**
       * Indexes the descriptor's values by ordinal, so it works only while constant order matches
       * the descriptor; UNRECOGNIZED has no descriptor and throws.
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
       * StyleType is the first enum declared inside DocumentStyle's descriptor, hence index 0.
       */
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        return DocumentStyle.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * values() returns a new array on each call, so one copy is cached for the index lookup in
       * valueOf.
       */
      private static final StyleType[] VALUES = values();

      /**
       * Rejects descriptors of another enum type; index -1 marks an unknown value and maps to
       * UNRECOGNIZED, and any other index selects a constant by declaration position.
       */
      public static StyleType valueOf(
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
       * The wire number; UNRECOGNIZED stores -1 here, which getNumber() refuses to return.
       */
      private final int value;

      private StyleType(int value) {
        this.value = value;
      }
    }

      /**
       * Presence mask for DocumentStyle: 0x01 id, 0x02 name, 0x04 type, 0x08 layerStyle, 0x10
       * textStyle, 0x20 fillStyle, 0x40 versionId; set during construction only.
       */
      private int bitField0_;
      public static final int ID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or its UTF-8 ByteString, and each getter caches the form it
       * produced; volatile makes a conversion cached by one thread visible to other threads.
       */
      private volatile Object id_;

      @Override
      public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
      }

      /**
       * Converts a ByteString to a String on first request and caches it, so later calls skip the
       * decoding.
       */
      @Override
      public String getId() {
        Object ref = id_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          id_ = s;
          return s;
        }
      }

      /**
       * The reverse conversion replaces the cached String with a ByteString, so alternating
       * getId() and getIdBytes() calls convert each time.
       */
      @Override
      public ByteString getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          id_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int NAME_FIELD_NUMBER = 2;
      /**
       * Stored in the same String-or-ByteString form as id, with bit 0x02 for presence.
       */
      private volatile Object name_;

      @Override
      public boolean hasName() {
        return (bitField0_ & 0x00000002) != 0;
      }

      /**
       * Decodes and caches the String form when the stored value is bytes.
       */
      @Override
      public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          name_ = s;
          return s;
        }
      }

      /**
       * Encodes and caches the byte form when the stored value is a String.
       */
      @Override
      public ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int TYPE_FIELD_NUMBER = 3;
      /**
       * The raw enum number as read or built; it may hold values StyleType has no constant for.
       */
      private int type_;

      @Override
      public boolean hasType() {
        return (bitField0_ & 0x00000004) != 0;
      }

      /**
       * Returns the stored number unchanged, including unknown ones.
       */
      @Override
      public int getTypeValue() {
        return type_;
      }

      /**
       * A null result for an unknown number becomes UNRECOGNIZED; for a stored 5, getType() gives
       * UNRECOGNIZED while getTypeValue() still returns 5.
       */
      @Override
      public StyleType getType() {
        StyleType result = StyleType.valueOf(type_);
        return result == null ? StyleType.UNRECOGNIZED : result;
      }

      public static final int LAYERSTYLE_FIELD_NUMBER = 4;
      /**
       * Null until set; presence is read from bit 0x08, not from this reference.
       */
      private PropertiesProtos.Properties layerStyle_;

      @Override
      public boolean hasLayerStyle() {
        return (bitField0_ & 0x00000008) != 0;
      }

      /**
       * An absent layer style reads as the Properties default instance, never null.
       */
      @Override
      public PropertiesProtos.Properties getLayerStyle() {
        return layerStyle_ == null ? PropertiesProtos.Properties.getDefaultInstance() : layerStyle_;
      }

      @Override
      public PropertiesProtos.PropertiesOrBuilder getLayerStyleOrBuilder() {
        return layerStyle_ == null ? PropertiesProtos.Properties.getDefaultInstance() : layerStyle_;
      }

      public static final int TEXTSTYLE_FIELD_NUMBER = 5;
      /**
       * Nested text style, null when absent; getters substitute the TextStyleProps default
       * instance.
       */
      private TextStyleProps textStyle_;

      @Override
      public boolean hasTextStyle() {
        return (bitField0_ & 0x00000010) != 0;
      }

      /**
       * Returns the default TextStyleProps when absent, so hasTextStyle() is the only way to tell
       * absent from empty.
       */
      @Override
      public TextStyleProps getTextStyle() {
        return textStyle_ == null ? TextStyleProps.getDefaultInstance() : textStyle_;
      }

      @Override
      public TextStylePropsOrBuilder getTextStyleOrBuilder() {
        return textStyle_ == null ? TextStyleProps.getDefaultInstance() : textStyle_;
      }

      public static final int FILLSTYLE_FIELD_NUMBER = 6;
      /**
       * Fill sub-style, null when absent; presence is bit 0x20.
       */
      private FillProtos.Fill fillStyle_;

      @Override
      public boolean hasFillStyle() {
        return (bitField0_ & 0x00000020) != 0;
      }

      /**
       * An absent fill reads as the Fill default instance.
       */
      @Override
      public FillProtos.Fill getFillStyle() {
        return fillStyle_ == null ? FillProtos.Fill.getDefaultInstance() : fillStyle_;
      }

      @Override
      public FillProtos.FillOrBuilder getFillStyleOrBuilder() {
        return fillStyle_ == null ? FillProtos.Fill.getDefaultInstance() : fillStyle_;
      }

      public static final int VERSIONID_FIELD_NUMBER = 7;
      /**
       * Stored and converted like id and name, with bit 0x40 for presence.
       */
      private volatile Object versionId_;

      @Override
      public boolean hasVersionId() {
        return (bitField0_ & 0x00000040) != 0;
      }

      /**
       * Decodes and caches the String form when the stored value is bytes.
       */
      @Override
      public String getVersionId() {
        Object ref = versionId_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          versionId_ = s;
          return s;
        }
      }

      /**
       * Encodes and caches the byte form when the stored value is a String.
       */
      @Override
      public ByteString getVersionIdBytes() {
        Object ref = versionId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          versionId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Same -1/0/1 cache as in TextStyleProps.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Only the three sub-messages can fail this check; strings and the enum number are always
        // acceptable.
        if (hasLayerStyle()) {
          if (!getLayerStyle().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        if (hasTextStyle()) {
          if (!getTextStyle().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        if (hasFillStyle()) {
          if (!getFillStyle().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Fields go out in number order and only when their bit is set, so an unset id is omitted
       * even though it holds an empty string; writeString accepts either stored form, and id "ab"
       * alone writes the four bytes 0x0A 0x02 'a' 'b'.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          GeneratedMessageV3.writeString(output, 1, id_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          GeneratedMessageV3.writeString(output, 2, name_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          // The raw number is written, so unknown values survive re-serialization; a negative raw
          // value takes ten varint bytes.
          output.writeEnum(3, type_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          output.writeMessage(4, getLayerStyle());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
          output.writeMessage(5, getTextStyle());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
          output.writeMessage(6, getFillStyle());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
          GeneratedMessageV3.writeString(output, 7, versionId_);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // Computed once and cached; id "ab" plus type 2 gives (1 + 1 + 2) + (1 + 1) = 6 bytes,
        // plus any unknown fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += GeneratedMessageV3.computeStringSize(1, id_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          size += GeneratedMessageV3.computeStringSize(2, name_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          size += CodedOutputStream
              .computeEnumSize(3, type_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          size += CodedOutputStream
              .computeMessageSize(4, getLayerStyle());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
          size += CodedOutputStream
              .computeMessageSize(5, getTextStyle());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
          size += CodedOutputStream
              .computeMessageSize(6, getFillStyle());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
          size += GeneratedMessageV3.computeStringSize(7, versionId_);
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
        // A non-DocumentStyle argument goes to the superclass comparison rather than returning
        // false outright.
        if (!(obj instanceof DocumentStyle)) {
          return super.equals(obj);
        }
        DocumentStyle other = (DocumentStyle) obj;

        // Presence is compared before each value, so an unset id and a set empty id make the
        // messages unequal.
        if (hasId() != other.hasId()) return false;
        if (hasId()) {
          if (!getId()
              .equals(other.getId())) return false;
        }
        if (hasName() != other.hasName()) return false;
        if (hasName()) {
          if (!getName()
              .equals(other.getName())) return false;
        }
        if (hasType() != other.hasType()) return false;
        if (hasType()) {
          // Compares raw numbers, so two different unknown values are unequal even though both
          // read as UNRECOGNIZED.
          if (type_ != other.type_) return false;
        }
        if (hasLayerStyle() != other.hasLayerStyle()) return false;
        if (hasLayerStyle()) {
          if (!getLayerStyle()
              .equals(other.getLayerStyle())) return false;
        }
        if (hasTextStyle() != other.hasTextStyle()) return false;
        if (hasTextStyle()) {
          if (!getTextStyle()
              .equals(other.getTextStyle())) return false;
        }
        if (hasFillStyle() != other.hasFillStyle()) return false;
        if (hasFillStyle()) {
          if (!getFillStyle()
              .equals(other.getFillStyle())) return false;
        }
        if (hasVersionId() != other.hasVersionId()) return false;
        if (hasVersionId()) {
          if (!getVersionId()
              .equals(other.getVersionId())) return false;
        }
        // Unknown fields must match too.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        // 0 means not yet computed, as in TextStyleProps; the cached value is reused afterwards.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasId()) {
          hash = (37 * hash) + ID_FIELD_NUMBER;
          hash = (53 * hash) + getId().hashCode();
        }
        if (hasName()) {
          hash = (37 * hash) + NAME_FIELD_NUMBER;
          hash = (53 * hash) + getName().hashCode();
        }
        if (hasType()) {
          hash = (37 * hash) + TYPE_FIELD_NUMBER;
          // The enum contributes its raw number directly rather than a constant's hash.
          hash = (53 * hash) + type_;
        }
        if (hasLayerStyle()) {
          hash = (37 * hash) + LAYERSTYLE_FIELD_NUMBER;
          hash = (53 * hash) + getLayerStyle().hashCode();
        }
        if (hasTextStyle()) {
          hash = (37 * hash) + TEXTSTYLE_FIELD_NUMBER;
          hash = (53 * hash) + getTextStyle().hashCode();
        }
        if (hasFillStyle()) {
          hash = (37 * hash) + FILLSTYLE_FIELD_NUMBER;
          hash = (53 * hash) + getFillStyle().hashCode();
        }
        if (hasVersionId()) {
          hash = (37 * hash) + VERSIONID_FIELD_NUMBER;
          hash = (53 * hash) + getVersionId().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * All these overloads delegate to PARSER, and like TextStyleProps the parseFrom forms reject
       * results that fail isInitialized().
       */
      public static DocumentStyle parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DocumentStyle parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static DocumentStyle parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DocumentStyle parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static DocumentStyle parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DocumentStyle parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static DocumentStyle parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }
      public static DocumentStyle parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Length-prefixed reading: the varint length comes first, and a stream already at its end
       * yields null.
       */
      public static DocumentStyle parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }
      public static DocumentStyle parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static DocumentStyle parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }
      public static DocumentStyle parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }
      /**
       * A fresh, empty builder from the default instance.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Copies the prototype's present fields into a new builder through mergeFrom.
       */
      public static Builder newBuilder(DocumentStyle prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        // Skips the merge for the default instance, which has nothing to copy.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Builder tied to a parent, used when a DocumentStyle is edited inside another message's
       * builder.
       */
      @Override
      public Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable form of DocumentStyle: strings and the type number are stored directly, while
       * layerStyle, textStyle and fillStyle use the same plain-field-or-field-builder scheme as
       * TextStyleProps.Builder.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:com.zoho.startwith.DocumentStyle)
          DocumentStyleOrBuilder {
        public static final Descriptors.Descriptor
          getDescriptor() {
          return internal_static_com_zoho_startwith_DocumentStyle_descriptor;
        }

        @Override
        public FieldAccessorTable
          internalGetFieldAccessorTable() {
          return internal_static_com_zoho_startwith_DocumentStyle_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  DocumentStyle.class, Builder.class);
        }

        // Construct using com.zoho.startwith.DocumentStyleProtos.DocumentStyle.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Creates all three sub-message field builders up front only when the library flag is on.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            getLayerStyleFieldBuilder();
            getTextStyleFieldBuilder();
            getFillStyleFieldBuilder();
          }
        }
        @Override
        public Builder clear() {
          super.clear();
          id_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          name_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          type_ = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          if (layerStyleBuilder_ == null) {
            layerStyle_ = null;
          } else {
            layerStyleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000008);
          if (textStyleBuilder_ == null) {
            textStyle_ = null;
          } else {
            textStyleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000010);
          if (fillStyleBuilder_ == null) {
            fillStyle_ = null;
          } else {
            fillStyleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000020);
          versionId_ = "";
          bitField0_ = (bitField0_ & ~0x00000040);
          return this;
        }

        @Override
        public Descriptors.Descriptor
          getDescriptorForType() {
          return internal_static_com_zoho_startwith_DocumentStyle_descriptor;
        }

        @Override
        public DocumentStyle getDefaultInstanceForType() {
          return DocumentStyle.getDefaultInstance();
        }

        @Override
        public DocumentStyle build() {
          DocumentStyle  result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public DocumentStyle buildPartial() {
          DocumentStyle  result = new DocumentStyle (this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            to_bitField0_ |= 0x00000001;
          }
          result.id_ = id_;
          if (((from_bitField0_ & 0x00000002) != 0)) {
            to_bitField0_ |= 0x00000002;
          }
          result.name_ = name_;
          if (((from_bitField0_ & 0x00000004) != 0)) {
            to_bitField0_ |= 0x00000004;
          }
          result.type_ = type_;
          if (((from_bitField0_ & 0x00000008) != 0)) {
            if (layerStyleBuilder_ == null) {
              result.layerStyle_ = layerStyle_;
            } else {
              result.layerStyle_ = layerStyleBuilder_.build();
            }
            to_bitField0_ |= 0x00000008;
          }
          if (((from_bitField0_ & 0x00000010) != 0)) {
            if (textStyleBuilder_ == null) {
              result.textStyle_ = textStyle_;
            } else {
              result.textStyle_ = textStyleBuilder_.build();
            }
            to_bitField0_ |= 0x00000010;
          }
          if (((from_bitField0_ & 0x00000020) != 0)) {
            if (fillStyleBuilder_ == null) {
              result.fillStyle_ = fillStyle_;
            } else {
              result.fillStyle_ = fillStyleBuilder_.build();
            }
            to_bitField0_ |= 0x00000020;
          }
          if (((from_bitField0_ & 0x00000040) != 0)) {
            to_bitField0_ |= 0x00000040;
          }
          result.versionId_ = versionId_;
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
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof DocumentStyle) {
            return mergeFrom((DocumentStyle)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(DocumentStyle  other) {
          // Present strings overwrite, copying the stored object in whichever form it has; present
          // sub-messages merge into existing ones; fields unset in other leave this builder as it
          // was.
          if (other == DocumentStyle.getDefaultInstance()) return this;
          if (other.hasId()) {
            bitField0_ |= 0x00000001;
            id_ = other.id_;
            onChanged();
          }
          if (other.hasName()) {
            bitField0_ |= 0x00000002;
            name_ = other.name_;
            onChanged();
          }
          if (other.hasType()) {
            // Copies the raw number, so a type value with no matching constant is kept as is.
            setTypeValue(other.getTypeValue());
          }
          if (other.hasLayerStyle()) {
            mergeLayerStyle(other.getLayerStyle());
          }
          if (other.hasTextStyle()) {
            mergeTextStyle(other.getTextStyle());
          }
          if (other.hasFillStyle()) {
            mergeFillStyle(other.getFillStyle());
          }
          if (other.hasVersionId()) {
            bitField0_ |= 0x00000040;
            versionId_ = other.versionId_;
            onChanged();
          }
          // Unknown fields from other are appended to this builder's set.
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          if (hasLayerStyle()) {
            if (!getLayerStyle().isInitialized()) {
              return false;
            }
          }
          if (hasTextStyle()) {
            if (!getTextStyle().isInitialized()) {
              return false;
            }
          }
          if (hasFillStyle()) {
            if (!getFillStyle().isInitialized()) {
              return false;
            }
          }
          return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
          DocumentStyle  parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DocumentStyle ) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Same bit layout as the message's mask.
         */
        private int bitField0_;

        /**
         * Starts as the empty string and holds either String or ByteString; unlike the message
         * field it is not volatile.
         */
        private Object id_ = "";
        public boolean hasId() {
          return (bitField0_ & 0x00000001) != 0;
        }

        /**
         * Decodes and caches when the stored form is bytes.
         */
        public String getId() {
          Object ref = id_;
          if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            id_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }

        /**
         * Encodes and caches when the stored form is a String.
         */
        public ByteString getIdBytes() {
          Object ref = id_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            id_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }

        /**
         * Null is rejected; an empty string is accepted and still marks id present.
         */
        public Builder setId(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          id_ = value;
          onChanged();
          return this;
        }

        /**
         * Restores the default instance's id, the empty string, and clears bit 0x01.
         */
        public Builder clearId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          id_ = getDefaultInstance().getId();
          onChanged();
          return this;
        }

        /**
         * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 before they are stored, the
         * same rule the parser applies to incoming strings.
         */
        public Builder setIdBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          checkByteStringIsUtf8(value);
          bitField0_ |= 0x00000001;
          id_ = value;
          onChanged();
          return this;
        }

        /**
         * Same two-form storage as id, for field 2.
         */
        private Object name_ = "";

        public boolean hasName() {
          return (bitField0_ & 0x00000002) != 0;
        }

        public String getName() {
          Object ref = name_;
          if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            name_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }

        public ByteString getNameBytes() {
          Object ref = name_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }

        /**
         * Null is rejected; any string, empty included, sets bit 0x02.
         */
        public Builder setName(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          name_ = value;
          onChanged();
          return this;
        }

        /**
         * Resets to the default instance's name and clears bit 0x02.
         */
        public Builder clearName() {
          bitField0_ = (bitField0_ & ~0x00000002);
          name_ = getDefaultInstance().getName();
          onChanged();
          return this;
        }

        /**
         * Stores the bytes only after the UTF-8 check passes.
         */
        public Builder setNameBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          checkByteStringIsUtf8(value);
          bitField0_ |= 0x00000002;
          name_ = value;
          onChanged();
          return this;
        }

        /**
         * Raw enum number, 0 until set.
         */
        private int type_ = 0;

        public boolean hasType() {
          return (bitField0_ & 0x00000004) != 0;
        }

        @Override public int getTypeValue() {
          return type_;
        }

        /**
         * Stores any int without validation and marks type present; mergeFrom uses it to carry
         * unknown numbers over.
         */
        public Builder setTypeValue(int value) {
          type_ = value;
          bitField0_ |= 0x00000004;
          onChanged();
          return this;
        }

        /**
         * Maps unknown stored numbers to UNRECOGNIZED, matching the message's getType().
         */
        public StyleType getType() {
          StyleType result = StyleType.forNumber(type_);
          return result == null ? StyleType.UNRECOGNIZED : result;
        }

        /**
         * Null throws NullPointerException, and UNRECOGNIZED throws from getNumber() because it
         * has no number to store.
         */
        public Builder setType(StyleType value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          type_ = value.getNumber();
          onChanged();
          return this;
        }

        /**
         * Resets to 0, the NO_STYLETYPE number, and clears bit 0x04.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000004);
          type_ = 0;
          onChanged();
          return this;
        }

        /**
         * Plain storage for the layer style, null when unset or after moving into
         * layerStyleBuilder_.
         */
        private PropertiesProtos.Properties layerStyle_;
        private SingleFieldBuilderV3<
            PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder> layerStyleBuilder_;

        public boolean hasLayerStyle() {
          return (bitField0_ & 0x00000008) != 0;
        }

        public PropertiesProtos.Properties getLayerStyle() {
          if (layerStyleBuilder_ == null) {
            return layerStyle_ == null ? PropertiesProtos.Properties.getDefaultInstance() : layerStyle_;
          } else {
            return layerStyleBuilder_.getMessage();
          }
        }

        /**
         * Null throws only on the plain path; bit 0x08 is set once the value is stored.
         */
        public Builder setLayerStyle(PropertiesProtos.Properties value) {
          if (layerStyleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            layerStyle_ = value;
            onChanged();
          } else {
            layerStyleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000008;
          return this;
        }

        /**
         * Builds the given builder immediately, storing a snapshot of it.
         */
        public Builder setLayerStyle(
            PropertiesProtos.Properties.Builder builderForValue) {
          if (layerStyleBuilder_ == null) {
            layerStyle_ = builderForValue.build();
            onChanged();
          } else {
            layerStyleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000008;
          return this;
        }

        /**
         * Merges into an existing non-default value or stores the argument; bit 0x08 is set either
         * way.
         */
        public Builder mergeLayerStyle(PropertiesProtos.Properties value) {
          if (layerStyleBuilder_ == null) {
            if (((bitField0_ & 0x00000008) != 0) &&
                layerStyle_ != null &&
                layerStyle_ != PropertiesProtos.Properties.getDefaultInstance()) {
              layerStyle_ =
                  PropertiesProtos.Properties.newBuilder(layerStyle_).mergeFrom(value).buildPartial();
            } else {
              layerStyle_ = value;
            }
            onChanged();
          } else {
            layerStyleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000008;
          return this;
        }

        /**
         * Clears bit 0x08 and the value; an existing field builder is emptied, not removed.
         */
        public Builder clearLayerStyle() {
          if (layerStyleBuilder_ == null) {
            layerStyle_ = null;
            onChanged();
          } else {
            layerStyleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }

        /**
         * Sets bit 0x08 before returning the nested builder, so the built message carries a layer
         * style even if nothing is edited.
         */
        public PropertiesProtos.Properties.Builder getLayerStyleBuilder() {
          bitField0_ |= 0x00000008;
          onChanged();
          return getLayerStyleFieldBuilder().getBuilder();
        }

        /**
         * A live view of the nested builder when one exists, else the stored value or its default.
         */
        public PropertiesProtos.PropertiesOrBuilder getLayerStyleOrBuilder() {
          if (layerStyleBuilder_ != null) {
            return layerStyleBuilder_.getMessageOrBuilder();
          } else {
            return layerStyle_ == null ?
                PropertiesProtos.Properties.getDefaultInstance() : layerStyle_;
          }
        }

        private SingleFieldBuilderV3<
            PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder>
        getLayerStyleFieldBuilder() {
          // On first use, seeds the field builder with the current value and this builder as
          // parent, then nulls the plain field.
          if (layerStyleBuilder_ == null) {
            layerStyleBuilder_ =
                new SingleFieldBuilderV3<PropertiesProtos.Properties, PropertiesProtos.Properties.Builder, PropertiesProtos.PropertiesOrBuilder>(
                  getLayerStyle(),
                  getParentForChildren(),
                  isClean());
            layerStyle_ = null;
          }
          return layerStyleBuilder_;
        }

        /**
         * Plain storage for the nested text style, switched to textStyleBuilder_ on first builder
         * request.
         */
        private TextStyleProps textStyle_;
        private SingleFieldBuilderV3<
            TextStyleProps, TextStyleProps.Builder, TextStylePropsOrBuilder> textStyleBuilder_;

        public boolean hasTextStyle() {
          return (bitField0_ & 0x00000010) != 0;
        }

        public TextStyleProps getTextStyle() {
          if (textStyleBuilder_ == null) {
            return textStyle_ == null ? TextStyleProps.getDefaultInstance() : textStyle_;
          } else {
            return textStyleBuilder_.getMessage();
          }
        }

        /**
         * Null throws only on the plain path; bit 0x10 is set afterwards.
         */
        public Builder setTextStyle(TextStyleProps value) {
          if (textStyleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            textStyle_ = value;
            onChanged();
          } else {
            textStyleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000010;
          return this;
        }

        public Builder setTextStyle(
            TextStyleProps.Builder builderForValue) {
          if (textStyleBuilder_ == null) {
            textStyle_ = builderForValue.build();
            onChanged();
          } else {
            textStyleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000010;
          return this;
        }

        /**
         * Merging goes through TextStyleProps.Builder, so present textbox, paragraph and portion
         * settings are themselves merged rather than replaced.
         */
        public Builder mergeTextStyle(TextStyleProps value) {
          if (textStyleBuilder_ == null) {
            if (((bitField0_ & 0x00000010) != 0) &&
                textStyle_ != null &&
                textStyle_ != TextStyleProps.getDefaultInstance()) {
              textStyle_ =
                  TextStyleProps.newBuilder(textStyle_).mergeFrom(value).buildPartial();
            } else {
              textStyle_ = value;
            }
            onChanged();
          } else {
            textStyleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000010;
          return this;
        }

        /**
         * Clears bit 0x10 and empties whichever storage holds the value.
         */
        public Builder clearTextStyle() {
          if (textStyleBuilder_ == null) {
            textStyle_ = null;
            onChanged();
          } else {
            textStyleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }

        /**
         * Sets bit 0x10 and hands out the nested builder, whose later edits the field builder
         * passes back to this builder.
         */
        public TextStyleProps.Builder getTextStyleBuilder() {
          bitField0_ |= 0x00000010;
          onChanged();
          return getTextStyleFieldBuilder().getBuilder();
        }

        public TextStylePropsOrBuilder getTextStyleOrBuilder() {
          if (textStyleBuilder_ != null) {
            return textStyleBuilder_.getMessageOrBuilder();
          } else {
            return textStyle_ == null ?
                TextStyleProps.getDefaultInstance() : textStyle_;
          }
        }

        private SingleFieldBuilderV3<
            TextStyleProps, TextStyleProps.Builder, TextStylePropsOrBuilder>
        getTextStyleFieldBuilder() {
          // Seeds the field builder before nulling the plain field, so the current value carries
          // over.
          if (textStyleBuilder_ == null) {
            textStyleBuilder_ =
                new SingleFieldBuilderV3<TextStyleProps, TextStyleProps.Builder, TextStylePropsOrBuilder>(
                  getTextStyle(),
                  getParentForChildren(),
                  isClean());
            textStyle_ = null;
          }
          return textStyleBuilder_;
        }

        /**
         * Plain storage for the fill style, switched to fillStyleBuilder_ on first builder
         * request.
         */
        private FillProtos.Fill fillStyle_;
        private SingleFieldBuilderV3<
            FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder> fillStyleBuilder_;

        public boolean hasFillStyle() {
          return (bitField0_ & 0x00000020) != 0;
        }

        public FillProtos.Fill getFillStyle() {
          if (fillStyleBuilder_ == null) {
            return fillStyle_ == null ? FillProtos.Fill.getDefaultInstance() : fillStyle_;
          } else {
            return fillStyleBuilder_.getMessage();
          }
        }

        /**
         * Null throws only on the plain path; bit 0x20 is set afterwards.
         */
        public Builder setFillStyle(FillProtos.Fill value) {
          if (fillStyleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            fillStyle_ = value;
            onChanged();
          } else {
            fillStyleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000020;
          return this;
        }

        public Builder setFillStyle(
            FillProtos.Fill.Builder builderForValue) {
          if (fillStyleBuilder_ == null) {
            fillStyle_ = builderForValue.build();
            onChanged();
          } else {
            fillStyleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000020;
          return this;
        }

        /**
         * Merges into an existing non-default Fill or stores the argument; bit 0x20 ends up set.
         */
        public Builder mergeFillStyle(FillProtos.Fill value) {
          if (fillStyleBuilder_ == null) {
            if (((bitField0_ & 0x00000020) != 0) &&
                fillStyle_ != null &&
                fillStyle_ != FillProtos.Fill.getDefaultInstance()) {
              fillStyle_ =
                  FillProtos.Fill.newBuilder(fillStyle_).mergeFrom(value).buildPartial();
            } else {
              fillStyle_ = value;
            }
            onChanged();
          } else {
            fillStyleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000020;
          return this;
        }

        /**
         * Clears bit 0x20 and the value in whichever storage holds it.
         */
        public Builder clearFillStyle() {
          if (fillStyleBuilder_ == null) {
            fillStyle_ = null;
            onChanged();
          } else {
            fillStyleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000020);
          return this;
        }

        /**
         * Marks the fill present before returning its nested builder.
         */
        public FillProtos.Fill.Builder getFillStyleBuilder() {
          bitField0_ |= 0x00000020;
          onChanged();
          return getFillStyleFieldBuilder().getBuilder();
        }

        public FillProtos.FillOrBuilder getFillStyleOrBuilder() {
          if (fillStyleBuilder_ != null) {
            return fillStyleBuilder_.getMessageOrBuilder();
          } else {
            return fillStyle_ == null ?
                FillProtos.Fill.getDefaultInstance() :
                fillStyle_;
          }
        }

        private SingleFieldBuilderV3<
            FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder>
        getFillStyleFieldBuilder() {
          // Created once with the current fill as seed; the plain field is nulled afterwards.
          if (fillStyleBuilder_ == null) {
            fillStyleBuilder_ = new SingleFieldBuilderV3<FillProtos.Fill, FillProtos.Fill.Builder, FillProtos.FillOrBuilder>(getFillStyle(), getParentForChildren(), isClean()
            );
            fillStyle_ = null;
          }
          return fillStyleBuilder_;
        }

        /**
         * Same two-form storage as id, for field 7.
         */
        private Object versionId_ = "";

        public boolean hasVersionId() {
          return (bitField0_ & 0x00000040) != 0;
        }

        public String getVersionId() {
          Object ref = versionId_;
          if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            versionId_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }

        public ByteString getVersionIdBytes() {
          Object ref = versionId_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            versionId_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }

        /**
         * Null is rejected; an empty string still sets bit 0x40.
         */
        public Builder setVersionId(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000040;
          versionId_ = value;
          onChanged();
          return this;
        }

        /**
         * Resets to the default instance's versionId and clears bit 0x40.
         */
        public Builder clearVersionId() {
          bitField0_ = (bitField0_ & ~0x00000040);
          versionId_ = getDefaultInstance().getVersionId();
          onChanged();
          return this;
        }

        /**
         * Stores the bytes only after the UTF-8 check passes.
         */
        public Builder setVersionIdBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          checkByteStringIsUtf8(value);
          bitField0_ |= 0x00000040;
          versionId_ = value;
          onChanged();
          return this;
        }
        /**
         * Pass-through overrides that only narrow the return type.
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

      @Override
      public DocumentStyle getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Built with the no-argument constructor, so every field is empty and no presence bit is
       * set; it is returned whenever a DocumentStyle default is needed.
       */
      private static final DocumentStyle DEFAULT_INSTANCE = new DocumentStyle();

      public static DocumentStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * parsePartialFrom runs the stream constructor with no isInitialized check; the inherited
       * parseFrom adds it.
       */
      private static final Parser<DocumentStyle> PARSER = new AbstractParser<DocumentStyle>() {
        @Override
        public DocumentStyle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new DocumentStyle(input, extensionRegistry);
        }
      };

      /**
       * Shared parser, also used by the static parse methods and Builder.mergeFrom.
       */
      public static Parser<DocumentStyle> parser() {
        return PARSER;
      }

      @Override
      public Parser<DocumentStyle> getParserForType() {
        return PARSER;
      }
    }

    /**
     * Read-only view implemented by DocumentStyle and its Builder, so code can read either without
     * building.
     */
    public interface DocumentStyleOrBuilder extends
        MessageOrBuilder {

      boolean hasId();

      String getId();

      ByteString
          getIdBytes();

      boolean hasName();

      String getName();

      ByteString
          getNameBytes();

      boolean hasType();

      /**
       * Raw stored number, which can lie outside StyleType's constants.
       */
      int getTypeValue();

      /**
       * Typed view of the same number, UNRECOGNIZED when it has no constant.
       */
      DocumentStyle.StyleType getType();

      boolean hasLayerStyle();

      PropertiesProtos.Properties getLayerStyle();

      PropertiesProtos.PropertiesOrBuilder getLayerStyleOrBuilder();

      boolean hasTextStyle();

      DocumentStyle.TextStyleProps getTextStyle();

      DocumentStyle.TextStylePropsOrBuilder getTextStyleOrBuilder();

      boolean hasFillStyle();

      FillProtos.Fill getFillStyle();

      FillProtos.FillOrBuilder getFillStyleOrBuilder();

      boolean hasVersionId();

      String getVersionId();

      ByteString
      getVersionIdBytes();
    }
//endregion
}
