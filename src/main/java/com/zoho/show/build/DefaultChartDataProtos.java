/*
 * Defines a protobuf message holding an ordered list of chart entries, each pairing an optional
 * nested chart message with three optional enum settings (chart type, grouping and bar type), plus
 * the static descriptor wiring the protobuf runtime needs to reflect over both types. Bytes come
 * in through the static parseFrom methods, which hand the stream to each type's PARSER and from
 * there to a private constructor that loops over wire tags; bytes go out through writeTo, sized in
 * advance by getSerializedSize. Built messages never change; edits go through the nested Builder
 * classes, which record which fields are set in bit masks and share lists with built messages
 * copy-on-write. The outer class's static block must finish before any descriptor or
 * accessor-table lookup, because every getDescriptor and internalGetFieldAccessorTable reads the
 * fields it fills.
 */
package com.zoho.show.build;

import Show.Fields;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.chart.ChartProtos;
import com.zoho.common.ProtoExtensionsProtos;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holder for the two message types and the descriptors they share; the private constructor below
 * keeps it from being instantiated, so everything is reached through static members and nested
 * classes.
 */
public final class DefaultChartDataProtos {
    private DefaultChartDataProtos() {}
    /**
     * The full-registry overload casts and forwards to the lite overload, so both entry points do
     * the same thing.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
    /**
     * Adds nothing to the registry: no extension is registered by this class, so the body is
     * empty.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view of the charts list, implemented both by the immutable DefaultChartData and by
     * its Builder, so code that only reads can accept either without caring whether it is finished
     * or still being edited.
     */
    public interface DefaultChartDataOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        java.util.List<com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail>
            getChartsList();
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail getCharts(int index);
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        int getChartsCount();
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        java.util.List<? extends com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder>
            getChartsOrBuilderList();
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder getChartsOrBuilder(
                int index);

        /**
         * The remaining declarations expose the generic reflective view (fields by descriptor,
         * repeated-field counts, oneofs, unknown fields and initialization state) next to the
         * typed charts accessors above.
         */
        List findInitializationErrors();

        @Override
        Map getAllFields();

        Message getDefaultInstanceForType_2();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }
    /**
     * Protobuf type {@code com.zoho.show.build.DefaultChartData}
     */
    public static final class DefaultChartData extends
            GeneratedMessageV3 implements
            DefaultChartDataOrBuilder {

        private static final long serialVersionUID = 0L;

        // Use DefaultChartData.newBuilder() to construct.
        private DefaultChartData(GeneratedMessageV3.Builder<?> builder) {
            // Used by Builder.buildPartial; this constructor sets nothing of its own, and the
            // builder assigns charts_ through buildPartialRepeatedFields right after it returns.
            super(builder);
        }
        /**
         * Used for DEFAULT_INSTANCE, for newInstance and as the first step of the parsing
         * constructor. Starting charts_ as the shared immutable empty list means the getters never
         * see null and an empty message allocates no list at all.
         */
        private DefaultChartData() {
            charts_ = java.util.Collections.emptyList();
        }

        /**
         * Gives the runtime a fresh empty message built exactly like DEFAULT_INSTANCE, with an
         * empty charts list and no unknown fields.
         */
        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new DefaultChartData();
        }

        /**
         * Returns fields read from the wire whose tags this type does not know; they are kept so
         * that writeTo emits them again and equals and hashCode take them into account.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses one message by reading tags until readTag returns 0 or an end-group tag stops the
         * loop. The only caller is PARSER.parsePartialFrom, so every parseFrom and
         * parseDelimitedFrom path for this type ends up here.
         */
        private DefaultChartData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // The registry is checked before any byte is read, so a null registry fails at once
            // instead of partway through a nested chart record.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0x1 records whether charts_ has been replaced by a private ArrayList; until then
            // it still points at the shared empty list set by this(), which must not be added to.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as (field << 3) | type; a value
                    // of 0 means the input ended cleanly at a message boundary.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) |
                        // 2 = 10. Each occurrence appends one ChartDetail, so three such records
                        // on the wire give a list of three entries in wire order.
                        case 10: {
                            // The ArrayList is created on the first record only; every later
                            // record appends to the same list, and the bit stops it from being
                            // replaced again.
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                charts_ = new ArrayList<ChartDetail>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with ChartDetail's PARSER, which recurses into ChartDetail's
                            // own tag loop.
                            charts_.add(
                                    input.readMessage(ChartDetail.parser(), extensionRegistry));
                            break;
                        }
                        // Any other tag lands here, including field 1 sent with an unexpected wire
                        // type such as tag 8 (a varint), and is kept in unknownFields instead of
                        // being dropped.
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the half-built message lets Builder.mergeFrom keep the charts read
                // before the error.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // A plain I/O failure is wrapped so callers of the parser see one exception type,
                // still carrying the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // Runs on success and on failure alike, so even a partial message ends up with an
                // unmodifiable list and a finished unknown-field set; without it a mutable
                // ArrayList would escape inside a message meant to be immutable.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    charts_ = Collections.unmodifiableList(charts_);
                }
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reading the outer class's static field triggers that class's static block first, so the
         * descriptor is already built when it is returned here.
         */
        public static final Descriptors.Descriptor
                getDescriptor() {
            return DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_descriptor;
        }

        /**
         * Makes sure the shared accessor table is bound to this class and its Builder before it is
         * handed out, so reflective getField and setField calls can reach the typed methods by the
         * field names listed in the static block.
         */
        @Override
        public FieldAccessorTable
                internalGetFieldAccessorTable() {
            FieldAccessorTable table = DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.class,
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.Builder.class);
            return table;
        }

        /**
         * Read view shared by ChartDetail and its Builder. Each enum field has three readers: hasX
         * reports presence, getXValue returns the raw wire number, and getX returns the enum
         * constant, falling back to UNRECOGNIZED when the number has no matching constant.
         */
        public interface ChartDetailOrBuilder extends
                MessageOrBuilder {

            /**
             * <code>optional .com.zoho.chart.Chart chart = 1;</code>
             * @return Whether the chart field is set.
             */
            boolean hasChart();
            /**
             * <code>optional .com.zoho.chart.Chart chart = 1;</code>
             * @return The chart.
             */
            ChartProtos.Chart getChart();
            /**
             * <code>optional .com.zoho.chart.Chart chart = 1;</code>
             */
            ChartProtos.ChartOrBuilder getChartOrBuilder();

            /**
             * <code>optional .Show.ChartField.ChartType type = 2;</code>
             * @return Whether the type field is set.
             */
            boolean hasType();
            /**
             * <code>optional .Show.ChartField.ChartType type = 2;</code>
             * @return The enum numeric value on the wire for type.
             */
            int getTypeValue();
            /**
             * <code>optional .Show.ChartField.ChartType type = 2;</code>
             * @return The type.
             */
            Fields.ChartField.ChartType getType();

            /**
             * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
             * @return Whether the grouping field is set.
             */
            boolean hasGrouping();
            /**
             * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
             * @return The enum numeric value on the wire for grouping.
             */
            int getGroupingValue();
            /**
             * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
             * @return The grouping.
             */
            Fields.ChartField.Grouping getGrouping();

            /**
             * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
             * @return Whether the barType field is set.
             */
            boolean hasBarType();
            /**
             * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
             * @return The enum numeric value on the wire for barType.
             */
            int getBarTypeValue();
            /**
             * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
             * @return The barType.
             */
            Fields.ChartField.BarChartField.BarType getBarType();

            /**
             * As in the outer interface, these declarations add the generic reflective view next
             * to the typed accessors.
             */
            List findInitializationErrors();

            @Override
            Map getAllFields();

            Message getDefaultInstanceForType_2();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            Descriptors.Descriptor getDescriptorForType();

            @Override
            Object getField(Descriptors.FieldDescriptor field);

            String getInitializationErrorString();

            Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

            Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

            int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

            @Override
            UnknownFieldSet getUnknownFields();

            @Override
            boolean hasField(Descriptors.FieldDescriptor field);

            boolean hasOneof(Descriptors.OneofDescriptor oneof);

            @Override
            boolean isInitialized();
        }
        /**
         * Protobuf type {@code com.zoho.show.build.DefaultChartData.ChartDetail}
         */
        public static final class ChartDetail extends
                GeneratedMessageV3 implements
                ChartDetailOrBuilder {

            private static final long serialVersionUID = 0L;

            // Use ChartDetail.newBuilder() to construct.
            private ChartDetail(GeneratedMessageV3.Builder<?> builder) {
                // Called from ChartDetail.Builder.buildPartial, which then copies field values and
                // the translated presence mask into the new instance.
                super(builder);
            }
            /**
             * Used for DEFAULT_INSTANCE and as the start of parsing; all three enums start at 0
             * and bitField0_ starts with no bits set, so an empty detail reports every field as
             * absent.
             */
            private ChartDetail() {
                type_ = 0;
                grouping_ = 0;
                barType_ = 0;
            }

            @Override
            @SuppressWarnings({"unused"})
            public Object newInstance(
                    UnusedPrivateParameter unused) {
                // Gives the runtime a fresh empty ChartDetail with no fields present.
                return new ChartDetail();
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            /**
             * Parses one ChartDetail, mapping each known tag to its field and setting that field's
             * presence bit in bitField0_ as soon as the field is read.
             */
            private ChartDetail(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.Builder._access$000();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 (chart), a length-delimited nested message.
                            case 10: {
                                // An already present chart is merged with the newly read one
                                ChartProtos.Chart.Builder subBuilder = null;
                                // If a chart was already read, its builder is taken before chart_
                                // is overwritten, then the new record is merged on top: a first
                                // record setting only one field and a second setting only another
                                // yield a chart with both, and where both set the same singular
                                // field the later value wins.
                                if (((bitField0_ & 0x00000001) != 0)) {
                                    subBuilder = chart_.toBuilder();
                                }
                                chart_ = input.readMessage(ChartProtos.Chart.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(chart_);
                                    // buildPartial skips the initialization check here, leaving it
                                    // to isInitialized or a later build call.
                                    chart_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            // Tag 16 is field 2 as a varint, since (2 << 3) | 0 = 16. The number
                            // is stored as read, without checking it against ChartType, so numbers
                            // the enum does not define survive a parse and re-serialize round
                            // trip.
                            case 16: {
                                int rawValue = input.readEnum();
                                bitField0_ |= 0x00000002;
                                type_ = rawValue;
                                break;
                            }
                            // Tag 24 is field 3 (grouping) and tag 32 below is field 4 (barType).
                            // Both follow the same rule: the presence bit is set even when the
                            // value read is 0, so an explicit 0 on the wire stays distinguishable
                            // from an absent field.
                            case 24: {
                                int rawValue = input.readEnum();
                                bitField0_ |= 0x00000004;
                                grouping_ = rawValue;
                                break;
                            }
                            case 32: {
                                int rawValue = input.readEnum();
                                bitField0_ |= 0x00000008;
                                barType_ = rawValue;
                                break;
                            }
                            // Unknown tags, and known field numbers arriving with an unexpected
                            // wire type, are stored in unknownFields.
                            default: {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partial message travels with the exception so Builder.mergeFrom can keep
                    // whatever fields were read.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                } finally {
                    // Seals the unknown fields whether parsing succeeded or failed, so the partial
                    // message attached to an exception still has a complete unknown-field set.
                    this.unknownFields = unknownFields.build_2();
                    makeExtensionsImmutable();
                }
            }

            /**
             * Returns the nested-type descriptor filled by the outer class's static block; reading
             * that static field forces the block to run first.
             */
            public static final Descriptors.Descriptor
                    getDescriptor() {
                return DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_descriptor;
            }

            /**
             * Binds the ChartDetail accessor table to this class and its Builder before returning
             * it, so reflective field access by descriptor finds the typed methods.
             */
            @Override
            public FieldAccessorTable
                    internalGetFieldAccessorTable() {
                FieldAccessorTable table = DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(
                        com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.class,
                        com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder.class);
                return table;
            }

            /**
             * Presence mask: 0x1 chart, 0x2 type, 0x4 grouping, 0x8 barType. It is set only by the
             * parsing constructor or by Builder.buildPartial, and read by every hasX method,
             * writeTo, getSerializedSize, equals and hashCode.
             */
            private int bitField0_;
            public static final int CHART_FIELD_NUMBER = 1;
            /**
             * Null when no chart was parsed or built; getChart and getChartOrBuilder substitute
             * the default Chart so callers never receive null.
             */
            private ChartProtos.Chart chart_;
            /**
             * <code>optional .com.zoho.chart.Chart chart = 1;</code>
             * @return Whether the chart field is set.
             */
            @Override
            public boolean hasChart() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <code>optional .com.zoho.chart.Chart chart = 1;</code>
             * @return The chart.
             */
            @Override
            public ChartProtos.Chart getChart() {
                // Returns the shared default Chart when absent, so callers need no null check;
                // only hasChart tells an absent chart apart from one that is set but has no
                // fields.
                return chart_ == null ? ChartProtos.Chart.getDefaultInstance() : chart_;
            }
            /**
             * <code>optional .com.zoho.chart.Chart chart = 1;</code>
             */
            @Override
            public ChartProtos.ChartOrBuilder getChartOrBuilder() {
                return chart_ == null ? ChartProtos.Chart.getDefaultInstance() : chart_;
            }

            public static final int TYPE_FIELD_NUMBER = 2;
            /**
             * Raw enum number, 0 when unset; hasType, not this value, tells whether the field was
             * sent, because 0 can also be sent explicitly.
             */
            private int type_ = 0;
            /**
             * <code>optional .Show.ChartField.ChartType type = 2;</code>
             * @return Whether the type field is set.
             */
            @Override
            public boolean hasType() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <code>optional .Show.ChartField.ChartType type = 2;</code>
             * @return The enum numeric value on the wire for type.
             */
            @Override public int getTypeValue() {
                return type_;
            }
            /**
             * <code>optional .Show.ChartField.ChartType type = 2;</code>
             * @return The type.
             */
            @Override public Fields.ChartField.ChartType getType() {
                // valueOf returns null for a number with no matching constant, and mapping that to
                // UNRECOGNIZED keeps getType non-null. For example, a wire value that the enum
                // lacks gives getType() == UNRECOGNIZED while getTypeValue() still returns that
                // exact number.
                Fields.ChartField.ChartType result = Fields.ChartField.ChartType.valueOf(type_);
                return result == null ? Fields.ChartField.ChartType.UNRECOGNIZED : result;
            }

            public static final int GROUPING_FIELD_NUMBER = 3;
            private int grouping_ = 0;
            /**
             * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
             * @return Whether the grouping field is set.
             */
            @Override public boolean hasGrouping() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
             * @return The enum numeric value on the wire for grouping.
             */
            @Override public int getGroupingValue() {
                return grouping_;
            }
            /**
             * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
             * @return The grouping.
             */
            @Override public Fields.ChartField.Grouping getGrouping() {
                // Same fallback as getType: a grouping number with no constant reads as
                // UNRECOGNIZED here but stays exact in getGroupingValue.
                Fields.ChartField.Grouping result = Fields.ChartField.Grouping.valueOf(grouping_);
                return result == null ? Fields.ChartField.Grouping.UNRECOGNIZED : result;
            }

            public static final int BARTYPE_FIELD_NUMBER = 4;
            private int barType_ = 0;
            /**
             * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
             * @return Whether the barType field is set.
             */
            @Override public boolean hasBarType() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            /**
             * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
             * @return The enum numeric value on the wire for barType.
             */
            @Override public int getBarTypeValue() {
                return barType_;
            }
            /**
             * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
             * @return The barType.
             */
            @Override public Fields.ChartField.BarChartField.BarType getBarType() {
                // Same fallback for barType: an undefined number reads as UNRECOGNIZED, while
                // getBarTypeValue still returns it unchanged.
                Fields.ChartField.BarChartField.BarType result = Fields.ChartField.BarChartField.BarType.valueOf(barType_);
                return result == null ? Fields.ChartField.BarChartField.BarType.UNRECOGNIZED : result;
            }

            /**
             * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true. Caching holds
             * because the message never changes after construction.
             */
            private byte memoizedIsInitialized = -1;
            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                // Only the nested chart can be uninitialized; the enum fields cannot, so a detail
                // without a chart always passes this check.
                if (hasChart()) {
                    if (!getChart().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes fields in field-number order, each only when its presence bit is set, then
             * the unknown fields, so parsing the output yields the same present fields, values and
             * unknown tags.
             */
            @Override
            public void writeTo(CodedOutputStream output)
                                throws IOException {
                if (((bitField0_ & 0x00000001) != 0)) {
                    output.writeMessage(1, getChart());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    // The enum is held as an int and written as a varint, the same encoding
                    // computeEnumSize counts in getSerializedSize; an explicit 0 is still written
                    // because presence, not value, decides.
                    output.writeInt32(2, type_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    output.writeInt32(3, grouping_);
                }
                if (((bitField0_ & 0x00000008) != 0)) {
                    output.writeInt32(4, barType_);
                }
                getUnknownFields().writeTo(output);
            }

            /**
             * Caches the byte count in memoizedSize, which is -1 until computed, and it must match
             * exactly what writeTo emits, since a parent message writes this length before the
             * bytes. For example, a detail with only type = 3 costs 1 tag byte plus 1 value byte,
             * so 2 bytes in total.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += CodedOutputStream
                            .computeMessageSize(1, getChart());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += CodedOutputStream
                            .computeEnumSize(2, type_);
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    size += CodedOutputStream
                            .computeEnumSize(3, grouping_);
                }
                if (((bitField0_ & 0x00000008) != 0)) {
                    size += CodedOutputStream
                            .computeEnumSize(4, barType_);
                }
                size += getUnknownFields().getSerializedSize();
                memoizedSize = size;
                return size;
            }

            /**
             * Two details are equal when each field has the same presence and, where present, the
             * same value, and their unknown fields match; so a detail with type explicitly 0
             * differs from one whose type is absent.
             */
            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail)) {
                    // Objects of other classes are handed to the base implementation.
                    return super.equals(obj);
                }
                com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail other = (com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail) obj;

                if (hasChart() != other.hasChart()) return false;
                if (hasChart()) {
                    if (!getChart()
                            .equals(other.getChart())) return false;
                }
                if (hasType() != other.hasType()) return false;
                if (hasType()) {
                    if (type_ != other.type_) return false;
                }
                if (hasGrouping() != other.hasGrouping()) return false;
                if (hasGrouping()) {
                    if (grouping_ != other.grouping_) return false;
                }
                if (hasBarType() != other.hasBarType()) return false;
                if (hasBarType()) {
                    if (barType_ != other.barType_) return false;
                }
                if (!getUnknownFields().equals(other.getUnknownFields())) return false;
                return true;
            }

            /**
             * Mixes the descriptor hash, then each present field's number (times 37) and value
             * (times 53), then the unknown fields (times 29). With only type = 5 present: h =
             * 19·41 + d, then h = 37·h + 2, then h = 53·h + 5, then h = 29·h + u, with int
             * overflow wrapping. A result of exactly 0 is not remembered and is recomputed on
             * later calls.
             */
            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasChart()) {
                    hash = (37 * hash) + CHART_FIELD_NUMBER;
                    hash = (53 * hash) + getChart().hashCode();
                }
                if (hasType()) {
                    hash = (37 * hash) + TYPE_FIELD_NUMBER;
                    hash = (53 * hash) + type_;
                }
                if (hasGrouping()) {
                    hash = (37 * hash) + GROUPING_FIELD_NUMBER;
                    hash = (53 * hash) + grouping_;
                }
                if (hasBarType()) {
                    hash = (37 * hash) + BARTYPE_FIELD_NUMBER;
                    hash = (53 * hash) + barType_;
                }
                hash = (29 * hash) + getUnknownFields().hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            /**
             * All parseFrom variants delegate to PARSER; the byte-array, ByteString and ByteBuffer
             * forms throw InvalidProtocolBufferException, and each throws if the parsed result
             * fails isInitialized.
             */
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    java.nio.ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            /**
             * Stream forms go through parseWithIOException, so a failure of the stream itself
             * surfaces as a plain IOException rather than a protocol error.
             */
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }
            /**
             * The delimited form first reads a varint length and then that many bytes, so several
             * details can be written back to back on one stream and read one at a time.
             */
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseDelimitedFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }
            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Each builder starts from DEFAULT_INSTANCE.toBuilder(), which returns an empty
             * Builder without copying anything.
             */
            @Override
            public Builder newBuilderForType() { return newBuilder(); }
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }
            /**
             * Copies the prototype's present fields into a fresh builder via mergeFrom; the
             * prototype itself is not changed.
             */
            public static Builder newBuilder(com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }
            /**
             * The default instance has nothing to copy, so it gets an empty Builder; any other
             * instance has each present field merged into a new one.
             */
            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            /**
             * The _2-suffixed forms return what the typed methods return.
             */
            @Override
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }

            @Override
            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            /**
             * A builder with a parent is used when this detail is edited as part of an enclosing
             * builder; onChanged calls then reach that parent.
             */
            @Override
            public Builder newBuilderForType(
                    BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }
            /**
             * Protobuf type {@code com.zoho.show.build.DefaultChartData.ChartDetail}
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder {
                public static final Descriptors.Descriptor
                        getDescriptor() {
                    return DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_descriptor;
                }

                /**
                 * Same binding as the message's table lookup, reached from the builder side for
                 * reflective setField and getField calls.
                 */
                @Override
                public FieldAccessorTable
                        internalGetFieldAccessorTable() {
                    FieldAccessorTable table = DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(
                            com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.class,
                            com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder.class);
                    return table;
                }

                // Construct using com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.newBuilder()
                private Builder() {
                    // Creates the chart field builder up front only when the runtime flag
                    // alwaysUseFieldBuilders is set; otherwise it is created lazily, on the first
                    // getChartBuilder call or other use of getChartFieldBuilder.
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }
                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3
                            .alwaysUseFieldBuilders) {
                        getChartFieldBuilder();
                    }
                }
                /**
                 * Resets every field to its unset state; the chart is dropped either by nulling
                 * chart_ or by clearing the field builder, depending on which one currently owns
                 * it. Masking with ~0xf clears all four presence bits at once.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    if (chartBuilder_ == null) {
                        chart_ = null;
                    } else {
                        chartBuilder_.clear$2();
                    }
                    type_ = 0;
                    grouping_ = 0;
                    barType_ = 0;
                    bitField0_ = (bitField0_ & ~0x0000000f);
                    return this;
                }

                @Override
                public MessageLite.Builder clear_2() {
                    return clear();
                }

                @Override
                public Descriptors.Descriptor
                        getDescriptorForType() {
                    return DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_descriptor;
                }

                @Override
                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                @Override
                public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail getDefaultInstanceForType_2() {
                    return com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.getDefaultInstance();
                }

                /**
                 * Builds, then throws if the nested chart reports itself uninitialized;
                 * buildPartial skips that check.
                 */
                @Override
                public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail build() {
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public MessageLite build_2() {
                    return build();
                }

                /**
                 * Copies fields into a new ChartDetail and translates builder presence bits into
                 * message bits one for one. Enum values are copied even when unset, carrying their
                 * 0 defaults, and only the bits decide presence. When a chart field builder
                 * exists, its build() supplies the chart instead of chart_.
                 */
                @Override
                public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail buildPartial() {
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail result = new com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        result.chart_ = chartBuilder_ == null
                                ? chart_
                                : chartBuilder_.build();
                        to_bitField0_ |= 0x00000001;
                    }
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.type_ = type_;
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.grouping_ = grouping_;
                    if (((from_bitField0_ & 0x00000008) != 0)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.barType_ = barType_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                @Override
                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }
                @Override
                public MessageLite.Builder clone_2() {
                    return clone();
                }
                /**
                 * The reflective setters and clearers below defer to the base builder, which
                 * locates fields through the accessor table.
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
                 * Dispatches to the typed merge when other is a ChartDetail; any other message is
                 * merged reflectively by the base class, field by field.
                 */
                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail) {
                        return mergeFrom((com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * Merges other's present fields into this builder: the chart is merged field by
                 * field, the enums are overwritten and unknown fields are merged. Fields absent in
                 * other keep this builder's values; merging {type=2} into {type=1, grouping=3}
                 * gives {type=2, grouping=3}.
                 */
                public Builder mergeFrom(com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail other) {
                    // The default instance has no fields set, so merging it would change nothing;
                    // returning early also skips onChanged.
                    if (other == com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.getDefaultInstance()) return this;
                    if (other.hasChart()) {
                        mergeChart(other.getChart());
                    }
                    if (other.hasType()) {
                        setTypeValue(other.getTypeValue());
                    }
                    if (other.hasGrouping()) {
                        setGroupingValue(other.getGroupingValue());
                    }
                    if (other.hasBarType()) {
                        setBarTypeValue(other.getBarTypeValue());
                    }
                    this.mergeUnknownFields(other.getUnknownFields());
                    onChanged();
                    return this;
                }

                /**
                 * Same rule as the message's isInitialized, but not cached, because the builder
                 * can still change between calls.
                 */
                @Override
                public final boolean isInitialized() {
                    if (hasChart()) {
                        if (!getChart().isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }

                /**
                 * Parses a whole ChartDetail from the stream and merges it into this builder.
                 * unwrapIOException rethrows the underlying I/O error when the failure came from
                 * the stream rather than from malformed bytes.
                 */
                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Whatever was read before the failure is still merged
                        parsedMessage = (com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public Message.Builder mergeFrom_3(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }
                /**
                 * Presence bits with the same layout as the message's: 0x1 chart, 0x2 type, 0x4
                 * grouping, 0x8 barType.
                 */
                private int bitField0_;

                /**
                 * chart_ and chartBuilder_ are not used together: once getChartFieldBuilder
                 * creates chartBuilder_, chart_ is nulled and every read and write of the chart
                 * goes through the field builder.
                 */
                private ChartProtos.Chart chart_;
                private SingleFieldBuilderV3<
                        ChartProtos.Chart, ChartProtos.Chart.Builder, ChartProtos.ChartOrBuilder> chartBuilder_;
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 * @return Whether the chart field is set.
                 */
                @Override
                public boolean hasChart() {
                    return ((bitField0_ & 0x00000001) != 0);
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 * @return The chart.
                 */
                @Override
                public ChartProtos.Chart getChart() {
                    // Reads from whichever of chart_ or chartBuilder_ currently owns the chart,
                    // falling back to the default Chart when none is set.
                    if (chartBuilder_ == null) {
                        return chart_ == null ? ChartProtos.Chart.getDefaultInstance() : chart_;
                    } else {
                        return chartBuilder_.getMessage$1();
                    }
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 */
                public Builder setChart(ChartProtos.Chart value) {
                    // On the direct path null is rejected here; when a field builder exists,
                    // setMessage takes the value instead. The presence bit is set on either path,
                    // so hasChart becomes true even for a default Chart.
                    if (chartBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        chart_ = value;
                        onChanged();
                    } else {
                        chartBuilder_.setMessage(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 */
                public Builder setChart(
                        ChartProtos.Chart.Builder builderForValue) {
                    // The given builder is built immediately, so later changes to it do not reach
                    // this field.
                    if (chartBuilder_ == null) {
                        chart_ = builderForValue.build();
                        onChanged();
                    } else {
                        chartBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 */
                public Builder mergeChart(ChartProtos.Chart value) {
                    // With a chart already present that is not the shared default instance, the
                    // two are merged field by field; otherwise value replaces it. For example, a
                    // present chart with one field set merged with a value setting another field
                    // yields both, while an absent chart simply becomes value.
                    if (chartBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) != 0)
                                && chart_ != null
                                && chart_ != ChartProtos.Chart.getDefaultInstance()) {
                            chart_ = ChartProtos.Chart.newBuilder(chart_).mergeFrom(value).buildPartial();
                        } else {
                            chart_ = value;
                        }
                        onChanged();
                    } else {
                        chartBuilder_.mergeFrom(value);
                    }
                    bitField0_ |= 0x00000001;
                    return this;
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 */
                public Builder clearChart() {
                    // Drops the chart from whichever holder owns it and clears only bit 0x1,
                    // leaving the enum fields as they are.
                    if (chartBuilder_ == null) {
                        chart_ = null;
                        onChanged();
                    } else {
                        chartBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 */
                public ChartProtos.Chart.Builder getChartBuilder() {
                    // Marks the chart present before handing out a builder, so even calling this
                    // without editing makes hasChart true.
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return getChartFieldBuilder().getBuilder();
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 */
                @Override
                public ChartProtos.ChartOrBuilder getChartOrBuilder() {
                    // Returns the field builder's live view when one exists, so reading does not
                    // force a build of the nested chart.
                    if (chartBuilder_ != null) {
                        return chartBuilder_.getMessageOrBuilder();
                    } else {
                        return chart_ == null ?
                                ChartProtos.Chart.getDefaultInstance() : chart_;
                    }
                }
                /**
                 * <code>optional .com.zoho.chart.Chart chart = 1;</code>
                 */
                private SingleFieldBuilderV3<
                        ChartProtos.Chart, ChartProtos.Chart.Builder, ChartProtos.ChartOrBuilder>
                        getChartFieldBuilder() {
                    // Lazily moves ownership of the chart into a SingleFieldBuilderV3 seeded with
                    // getChart(), which is the default Chart when none is set; chart_ is then
                    // nulled so no stale copy remains. getParentForChildren links nested edits
                    // back to this builder.
                    if (chartBuilder_ == null) {
                        chartBuilder_ = new SingleFieldBuilderV3<
                                ChartProtos.Chart, ChartProtos.Chart.Builder, ChartProtos.ChartOrBuilder>(
                                getChart(),
                                getParentForChildren(),
                                isClean());
                        chart_ = null;
                    }
                    return chartBuilder_;
                }

                /**
                 * Raw enum number held by the builder; 0 when unset, with bit 0x2 deciding
                 * presence.
                 */
                private int type_ = 0;
                /**
                 * <code>optional .Show.ChartField.ChartType type = 2;</code>
                 * @return Whether the type field is set.
                 */
                @Override public boolean hasType() {
                    return ((bitField0_ & 0x00000002) != 0);
                }
                /**
                 * <code>optional .Show.ChartField.ChartType type = 2;</code>
                 * @return The enum numeric value on the wire for type.
                 */
                @Override public int getTypeValue() {
                    return type_;
                }
                /**
                 * <code>optional .Show.ChartField.ChartType type = 2;</code>
                 * @param value The enum numeric value on the wire for type to set.
                 * @return This builder for chaining.
                 */
                public Builder setTypeValue(int value) {
                    // Stores any int without checking it against ChartType, so numbers the enum
                    // does not define can be set and are written as they are; getType then reads
                    // them as UNRECOGNIZED.
                    type_ = value;
                    bitField0_ |= 0x00000002;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional .Show.ChartField.ChartType type = 2;</code>
                 * @return The type.
                 */
                @Override
                public Fields.ChartField.ChartType getType() {
                    Fields.ChartField.ChartType result = Fields.ChartField.ChartType.valueOf(type_);
                    return result == null ? Fields.ChartField.ChartType.UNRECOGNIZED : result;
                }
                /**
                 * <code>optional .Show.ChartField.ChartType type = 2;</code>
                 * @param value The type to set.
                 * @return This builder for chaining.
                 */
                public Builder setType(Fields.ChartField.ChartType value) {
                    // Null is rejected, then the constant's number is stored, so getTypeValue
                    // afterwards returns value.getNumber().
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000002;
                    type_ = value.getNumber();
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional .Show.ChartField.ChartType type = 2;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearType() {
                    // Clears the presence bit and resets the value to 0, so getTypeValue reads 0
                    // and buildPartial produces a detail whose writeTo skips the field.
                    bitField0_ = (bitField0_ & ~0x00000002);
                    type_ = 0;
                    onChanged();
                    return this;
                }

                private int grouping_ = 0;
                /**
                 * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
                 * @return Whether the grouping field is set.
                 */
                @Override public boolean hasGrouping() {
                    return ((bitField0_ & 0x00000004) != 0);
                }
                /**
                 * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
                 * @return The enum numeric value on the wire for grouping.
                 */
                @Override public int getGroupingValue() {
                    return grouping_;
                }
                /**
                 * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
                 * @param value The enum numeric value on the wire for grouping to set.
                 * @return This builder for chaining.
                 */
                public Builder setGroupingValue(int value) {
                    // Like setTypeValue, stores the raw number unchecked and marks grouping
                    // present with bit 0x4.
                    grouping_ = value;
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
                 * @return The grouping.
                 */
                @Override
                public Fields.ChartField.Grouping getGrouping() {
                    Fields.ChartField.Grouping result = Fields.ChartField.Grouping.valueOf(grouping_);
                    return result == null ? Fields.ChartField.Grouping.UNRECOGNIZED : result;
                }
                /**
                 * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
                 * @param value The grouping to set.
                 * @return This builder for chaining.
                 */
                public Builder setGrouping(Fields.ChartField.Grouping value) {
                    // Null is rejected; the constant's number is stored and bit 0x4 set.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000004;
                    grouping_ = value.getNumber();
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional .Show.ChartField.Grouping grouping = 3;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearGrouping() {
                    // Clears bit 0x4 and resets grouping to 0 so the field reads as absent.
                    bitField0_ = (bitField0_ & ~0x00000004);
                    grouping_ = 0;
                    onChanged();
                    return this;
                }

                private int barType_ = 0;
                /**
                 * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
                 * @return Whether the barType field is set.
                 */
                @Override public boolean hasBarType() {
                    return ((bitField0_ & 0x00000008) != 0);
                }
                /**
                 * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
                 * @return The enum numeric value on the wire for barType.
                 */
                @Override public int getBarTypeValue() {
                    return barType_;
                }
                /**
                 * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
                 * @param value The enum numeric value on the wire for barType to set.
                 * @return This builder for chaining.
                 */
                public Builder setBarTypeValue(int value) {
                    // Stores the raw barType number unchecked and marks it present with bit 0x8.
                    barType_ = value;
                    bitField0_ |= 0x00000008;
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
                 * @return The barType.
                 */
                @Override
                public Fields.ChartField.BarChartField.BarType getBarType() {
                    Fields.ChartField.BarChartField.BarType result = Fields.ChartField.BarChartField.BarType.valueOf(barType_);
                    return result == null ? Fields.ChartField.BarChartField.BarType.UNRECOGNIZED : result;
                }
                /**
                 * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
                 * @param value The barType to set.
                 * @return This builder for chaining.
                 */
                public Builder setBarType(Fields.ChartField.BarChartField.BarType value) {
                    // Null is rejected; the constant's number is stored and bit 0x8 set.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000008;
                    barType_ = value.getNumber();
                    onChanged();
                    return this;
                }
                /**
                 * <code>optional .Show.ChartField.BarChartField.BarType barType = 4;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearBarType() {
                    // Clears bit 0x8 and resets barType to 0 so the field reads as absent.
                    bitField0_ = (bitField0_ & ~0x00000008);
                    barType_ = 0;
                    onChanged();
                    return this;
                }
                /**
                 * Unknown-field setters defer to the base builder; they are final so subclasses
                 * cannot change them.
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
             * Shared empty ChartDetail created once when the class is initialized; newBuilder,
             * toBuilder and mergeFrom compare against it by identity to skip needless copying.
             */
            private static final com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail();
            }

            public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Each parse creates a new ChartDetail through the stream constructor; AbstractParser
             * supplies the byte, buffer and stream variants on top of this one method.
             */
            private static final Parser<ChartDetail>
                    PARSER = new AbstractParser<ChartDetail>() {
                @Override
                public ChartDetail parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ChartDetail(input, extensionRegistry);
                }
            };

            /**
             * Exposes the same parser, used by the outer message's parsing constructor to read
             * each nested record.
             */
            public static Parser<ChartDetail> parser() {
                return PARSER;
            }

            @Override
            public Parser<ChartDetail> getParserForType() {
                return PARSER;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

        }

        /**
         * Field number of charts, also mixed into hashCode when the list is non-empty.
         */
        public static final int CHARTS_FIELD_NUMBER = 1;
        /**
         * Never null, and immutable once construction finishes (the shared empty list, an
         * unmodifiable wrapper, or a list built by the field builder), so the getters below return
         * it directly without copying.
         */
        @SuppressWarnings("serial")
        private java.util.List<com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail> charts_;
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        @Override
        public java.util.List<com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail> getChartsList() {
            return charts_;
        }
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        @Override
        public java.util.List<? extends com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder>
        getChartsOrBuilderList() {
            return charts_;
        }
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        @Override
        public int getChartsCount() {
            // Counts entries in the immutable list; 0 for an empty message.
            return charts_.size();
        }
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        @Override
        public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail getCharts(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getChartsCount() - 1, as
            // List.get does.
            return charts_.get(index);
        }
        /**
         * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
         */
        @Override
        public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder getChartsOrBuilder(
                int index) {
            return charts_.get(index);
        }

        /**
         * Cached initialization state with the same -1/0/1 meaning as in ChartDetail.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // The message is initialized only if every detail is; an empty list passes, and the
            // first failing detail fixes the cached result at 0.
            for (int i = 0; i < getChartsCount(); i++) {
                if (!getCharts(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Each detail is written as its own field-1 record in list order, which the parsing
            // constructor turns back into the same order.
            for (int i = 0; i < charts_.size(); i++) {
                output.writeMessage(1, charts_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Each entry costs its tag, a length prefix and its own size; two details of 2 bytes
            // each add (1 + 1 + 2) × 2 = 8 bytes.
            for (int i = 0; i < charts_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, charts_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * List equality compares details position by position, so the same details in a different
         * order are unequal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.zoho.show.build.DefaultChartDataProtos.DefaultChartData)) {
                return super.equals(obj);
            }
            com.zoho.show.build.DefaultChartDataProtos.DefaultChartData other = (com.zoho.show.build.DefaultChartDataProtos.DefaultChartData) obj;

            if (!getChartsList()
                    .equals(other.getChartsList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * An empty list adds nothing beyond the descriptor and unknown fields, so every empty
         * message with the same unknown fields hashes alike.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getChartsCount() > 0) {
                hash = (37 * hash) + CHARTS_FIELD_NUMBER;
                hash = (53 * hash) + getChartsList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parse entry points for the outer message, built the same way as ChartDetail's: in-memory
         * forms throw InvalidProtocolBufferException, stream forms may also throw IOException.
         */
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length first, so several messages can share one stream.
         */
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * New builders come from the default instance, which returns an empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's charts into a fresh builder; because the new builder is empty,
         * mergeFrom adopts the prototype's immutable list without copying it.
         */
        public static Builder newBuilder(com.zoho.show.build.DefaultChartDataProtos.DefaultChartData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * The default instance gets an empty Builder; any other message is copied in through
         * mergeFrom.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        /**
         * A parented builder is used when this message is edited inside an enclosing builder, so
         * changes are reported upward.
         */
        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code com.zoho.show.build.DefaultChartData}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                com.zoho.show.build.DefaultChartDataProtos.DefaultChartDataOrBuilder {
            public static final Descriptors.Descriptor
                    getDescriptor() {
                return DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_descriptor;
            }

            @Override
            public FieldAccessorTable
                    internalGetFieldAccessorTable() {
                FieldAccessorTable table = DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(
                        com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.class,
                        com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.Builder.class);
                return table;
            }

            // Construct using com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.newBuilder()
            private Builder() {
                // Creates the charts field builder up front only when alwaysUseFieldBuilders is
                // set; otherwise it waits until a method like getChartsBuilder needs it.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getChartsFieldBuilder();
                }
            }
            /**
             * When the builder holds a plain list, it reverts to the shared empty list and drops
             * the ownership bit; otherwise the field builder empties itself.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (chartsBuilder_ == null) {
                    charts_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    chartsBuilder_.clear();
                }
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor
                    getDescriptorForType() {
                return DefaultChartDataProtos.internal_static_com_zoho_show_build_DefaultChartData_descriptor;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            @Override
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData getDefaultInstanceForType_2() {
                return com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.getDefaultInstance();
            }

            /**
             * Builds, then throws if any detail reports itself uninitialized; buildPartial skips
             * that check.
             */
            @Override
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData build() {
                com.zoho.show.build.DefaultChartDataProtos.DefaultChartData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            /**
             * Hands the list over through buildPartialRepeatedFields and then calls onBuilt; no
             * other fields need copying.
             */
            @Override
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData buildPartial() {
                com.zoho.show.build.DefaultChartDataProtos.DefaultChartData result = new com.zoho.show.build.DefaultChartDataProtos.DefaultChartData(this);
                buildPartialRepeatedFields(result);
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            /**
             * Without a field builder, the list is wrapped unmodifiable and the ownership bit
             * cleared, so message and builder share one list and the next builder edit copies it
             * first. After adding two charts and building, addCharts copies both into a new
             * ArrayList and appends a third; the built message still has two.
             */
            private void buildPartialRepeatedFields(com.zoho.show.build.DefaultChartDataProtos.DefaultChartData result) {
                if (chartsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        charts_ = java.util.Collections.unmodifiableList(charts_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.charts_ = charts_;
                } else {
                    result.charts_ = chartsBuilder_.build();
                }
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public MessageLite.Builder clone_2() {
                return clone();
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
             * Dispatches to the typed merge when other is a DefaultChartData; any other message is
             * merged reflectively by the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof com.zoho.show.build.DefaultChartDataProtos.DefaultChartData) {
                    return mergeFrom((com.zoho.show.build.DefaultChartDataProtos.DefaultChartData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's charts after this builder's and merges unknown fields; an empty
             * other list leaves the charts untouched.
             */
            public Builder mergeFrom(com.zoho.show.build.DefaultChartDataProtos.DefaultChartData other) {
                if (other == com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.getDefaultInstance()) return this;
                if (chartsBuilder_ == null) {
                    if (!other.charts_.isEmpty()) {
                        // With no charts of its own, the builder adopts other's immutable list
                        // instead of copying it and clears the ownership bit, so a later edit
                        // copies first. Otherwise other's details are appended after the existing
                        // ones: [a, b] merged with [c] gives [a, b, c].
                        if (charts_.isEmpty()) {
                            charts_ = other.charts_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureChartsIsMutable();
                            charts_.addAll(other.charts_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.charts_.isEmpty()) {
                        // An empty field builder is replaced by other's list, and recreated only
                        // when alwaysUseFieldBuilders requires it; a non-empty one gets other's
                        // details appended.
                        if (chartsBuilder_.messages.isEmpty()) {
                            // Detach the empty field builder and adopt the other list directly
                            chartsBuilder_.parent = null;
                            chartsBuilder_ = null;
                            charts_ = other.charts_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            chartsBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getChartsFieldBuilder() : null;
                        } else {
                            chartsBuilder_.addAllMessages$1(other.charts_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Same rule as the message's isInitialized, not cached because the builder can still
             * change.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getChartsCount(); i++) {
                    if (!getCharts(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it, appending its charts. A stream
             * error is rethrown as its underlying IOException through unwrapIOException.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.zoho.show.build.DefaultChartDataProtos.DefaultChartData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Whatever was read before the failure is still merged
                    parsedMessage = (com.zoho.show.build.DefaultChartDataProtos.DefaultChartData) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_3(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }
            /**
             * Only bit 0x1 is used: set when charts_ is a private ArrayList this builder may
             * change, clear when it is the shared empty list or a list shared with a built or
             * merged message.
             */
            private int bitField0_;

            /**
             * Starts as the shared empty list; becomes null once chartsBuilder_ takes over.
             */
            private java.util.List<com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail> charts_ =
                    java.util.Collections.emptyList();
            /**
             * Copies charts_ into a new ArrayList the first time it is changed after being shared
             * and marks it owned; every mutating method on the plain-list path calls this before
             * touching the list.
             */
            private void ensureChartsIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    charts_ = new java.util.ArrayList<com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail>(charts_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Once created, owns the entries (charts_ is then null), and every accessor below
             * branches on whether it exists.
             */
            private RepeatedFieldBuilderV3<
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder> chartsBuilder_;

            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            @Override
            public java.util.List<com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail> getChartsList() {
                if (chartsBuilder_ == null) {
                    // Returned as an unmodifiable view so callers cannot change the list without
                    // going through ensureChartsIsMutable.
                    return java.util.Collections.unmodifiableList(charts_);
                } else {
                    return chartsBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            @Override
            public int getChartsCount() {
                if (chartsBuilder_ == null) {
                    return charts_.size();
                } else {
                    // Counts the field builder's entries directly.
                    return chartsBuilder_.messages.size();
                }
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            @Override
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail getCharts(int index) {
                if (chartsBuilder_ == null) {
                    return charts_.get(index);
                } else {
                    // Returns the entry as a message, building it if that entry is being edited
                    // through a builder.
                    return chartsBuilder_.getMessage(index, false);
                }
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder setCharts(
                    int index, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail value) {
                // Null is rejected on the plain-list path; an index outside the current range
                // throws from List.set.
                if (chartsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChartsIsMutable();
                    charts_.set(index, value);
                    onChanged();
                } else {
                    chartsBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder setCharts(
                    int index, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder builderForValue) {
                // The given builder is built at once, so later changes to it are not seen by this
                // list.
                if (chartsBuilder_ == null) {
                    ensureChartsIsMutable();
                    charts_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    chartsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder addCharts(com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail value) {
                // Null is rejected; the list is made private before the detail is appended at the
                // end.
                if (chartsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChartsIsMutable();
                    charts_.add(value);
                    onChanged();
                } else {
                    chartsBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder addCharts(
                    int index, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail value) {
                // Inserts at index, shifting later entries right; an index equal to the count
                // appends.
                if (chartsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChartsIsMutable();
                    charts_.add(index, value);
                    onChanged();
                } else {
                    chartsBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder addCharts(
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder builderForValue) {
                // As with setCharts, the builder argument is built at the time of the call.
                if (chartsBuilder_ == null) {
                    ensureChartsIsMutable();
                    charts_.add(builderForValue.build());
                    onChanged();
                } else {
                    chartsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder addCharts(
                    int index, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder builderForValue) {
                if (chartsBuilder_ == null) {
                    ensureChartsIsMutable();
                    charts_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    chartsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder addAllCharts(
                    Iterable<? extends com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail> values) {
                // Makes the list private, then appends values in iteration order.
                if (chartsBuilder_ == null) {
                    ensureChartsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, charts_);
                    onChanged();
                } else {
                    chartsBuilder_.addAllMessages$1(values);
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder clearCharts() {
                // Returns to the shared empty list and clears the ownership bit, so nothing is
                // copied until the next add.
                if (chartsBuilder_ == null) {
                    charts_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    chartsBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public Builder removeCharts(int index) {
                // Removes the entry at index and shifts later ones left; an out-of-range index
                // throws from List.remove.
                if (chartsBuilder_ == null) {
                    ensureChartsIsMutable();
                    charts_.remove(index);
                    onChanged();
                } else {
                    chartsBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder getChartsBuilder(
                    int index) {
                // Switches to field-builder mode if needed and returns a live builder for the
                // entry at index; edits through it appear in the next build.
                return getChartsFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            @Override
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder getChartsOrBuilder(
                    int index) {
                // Returns the stored detail directly on the plain-list path, or the field
                // builder's view, which may be a live builder.
                if (chartsBuilder_ == null) {
                    return charts_.get(index);  } else {
                    return chartsBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            @Override
            public java.util.List<? extends com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder>
            getChartsOrBuilderList() {
                // Field-builder mode returns live views; otherwise an unmodifiable wrapper of the
                // plain list is returned.
                if (chartsBuilder_ != null) {
                    return chartsBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(charts_);
                }
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder addChartsBuilder() {
                // Appends an empty detail and returns its builder, switching to field-builder mode
                // if needed.
                return getChartsFieldBuilder().addBuilder(
                        com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.getDefaultInstance());
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder addChartsBuilder(
                    int index) {
                // Same as addChartsBuilder but inserts the empty detail at index.
                return getChartsFieldBuilder().addBuilder(
                        index, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.getDefaultInstance());
            }
            /**
             * <code>repeated .com.zoho.show.build.DefaultChartData.ChartDetail charts = 1;</code>
             */
            public java.util.List<com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder>
            getChartsBuilderList() {
                // Returns builders for all entries, forcing field-builder mode.
                return getChartsFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilderV3<
                    com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder>
                    getChartsFieldBuilder() {
                // Creates the RepeatedFieldBuilderV3 from the current list, telling it whether
                // that list is privately owned so it knows whether it may change it in place or
                // must copy first; charts_ is then nulled because the field builder now owns the
                // entries.
                if (chartsBuilder_ == null) {
                    chartsBuilder_ = new RepeatedFieldBuilderV3<
                            com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetail.Builder, com.zoho.show.build.DefaultChartDataProtos.DefaultChartData.ChartDetailOrBuilder>(
                            charts_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    charts_ = null;
                }
                return chartsBuilder_;
            }
            /**
             * Unknown-field setters defer to the base builder and are final.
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
         * Shared empty DefaultChartData created when the class is initialized and compared by
         * identity in toBuilder and mergeFrom.
         */
        private static final com.zoho.show.build.DefaultChartDataProtos.DefaultChartData DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new com.zoho.show.build.DefaultChartDataProtos.DefaultChartData();
        }

        public static com.zoho.show.build.DefaultChartDataProtos.DefaultChartData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parse creates a new message through the stream constructor; the parseFrom helpers
         * all go through this instance.
         */
        private static final Parser<DefaultChartData>
                PARSER = new AbstractParser<DefaultChartData>() {
            @Override
            public DefaultChartData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DefaultChartData(input, extensionRegistry);
            }
        };

        public static Parser<DefaultChartData> parser() {
            return PARSER;
        }

        @Override
        public Parser<DefaultChartData> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override
        public com.zoho.show.build.DefaultChartDataProtos.DefaultChartData getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptors and accessor tables for both messages, filled once by the static block below and
     * read by every getDescriptor and internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor
      internal_static_com_zoho_show_build_DefaultChartData_descriptor;
    private static final 
      GeneratedMessageV3.FieldAccessorTable
        internal_static_com_zoho_show_build_DefaultChartData_fieldAccessorTable;
    private static final Descriptors.Descriptor
      internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_descriptor;
    private static final 
      GeneratedMessageV3.FieldAccessorTable
        internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_fieldAccessorTable;

    /**
     * Returns the file descriptor built in the static block; callers that reach it through this
     * class always see it after the block has run.
     */
    public static Descriptors.FileDescriptor
        getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
        descriptor;
    static {
        // Serialized schema description handed to the runtime as data; no code in this class reads
        // its contents.
        String[] descriptorData = {
                "\n!show/build/defaultchartdata.proto\022\023com" +
                        ".zoho.show.build\032\021chart/chart.proto\032\014fie" +
                        "lds.proto\032\034common/protoextensions.proto\"" +
                        "\353\002\n\020DefaultChartData\022A\n\006charts\030\001 \003(\0132" +
                        "1.com.zoho.show.build.DefaultChartData.C" +
                        "hartDetail\032\223\002\n\013ChartDetail\0221\n\005chart\030\001 \001" +
                        "(\0132\025.com.zoho.chart.ChartB\006\312\306\'\002\010\001H\000\210\001\001\022" +
                        "5\n\004type\030\002 \001(\0162\032.Show.ChartField.ChartTyp" +
                        "eB\006\312\306\'\002\010\001H\001\210\001\001\0220\n\010grouping\030\003 \001(\0162\031.Sho" +
                        "w.ChartField.GroupingH\002\210\001\001\022<\n\007barType\030" +
                        "\004 \001(\0162&.Show.ChartField.BarChartField.Ba" +
                        "rTypeH\003\210\001\001B\010\n\006_chartB\007\n\005_typeB\013\n\t_groupi" +
                        "ngB\n\n\b_barTypeB-\n\023com.zoho.show.buildB\026De" +
                        "faultChartDataProtosb\006proto3"
        };
        // Builds the file descriptor, resolving its type references against the dependency
        // descriptors from ChartProtos, Fields and ProtoExtensionsProtos.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                ChartProtos.getDescriptor(),
                                Fields.descriptor,
                                ProtoExtensionsProtos.getDescriptor()
                        });


        // DefaultChartData is taken as message type 0 of the file, and ChartDetail as nested type
        // 0 of it, so the lookups depend on that order in the schema.
        internal_static_com_zoho_show_build_DefaultChartData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are camel-case field names used to find accessor methods; "Charts" resolves to
        // methods such as getChartsList and getChartsCount.
        internal_static_com_zoho_show_build_DefaultChartData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_build_DefaultChartData_descriptor,
                new String[] { "Charts", });
        internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_descriptor =
                internal_static_com_zoho_show_build_DefaultChartData_descriptor.getNestedTypes().get(0);
        // Field names for ChartDetail, resolved the same way, for example "BarType" to getBarType
        // and setBarType.
        internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_zoho_show_build_DefaultChartData_ChartDetail_descriptor,
                new String[] { "Chart", "Type", "Grouping", "BarType", "Chart", "Type", "Grouping", "BarType", });
        // A registry holding the customOptions extension is built and the descriptor updated with
        // it, so option values in the schema that use that extension can be read as typed fields
        // instead of unknown bytes.
        ExtensionRegistry registry =
                ExtensionRegistry.newInstance();
        registry.add(ProtoExtensionsProtos.customOptions);
        Descriptors.FileDescriptor
            .internalUpdateFileDescriptor(descriptor, registry);
        // Touches each dependency's descriptor again once the update is done.
        ChartProtos.getDescriptor();
        ProtoExtensionsProtos.getDescriptor();
    }
}
