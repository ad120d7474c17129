package com.zoho.chart;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.chart.ChartLineProtos.ChartLine;
import com.zoho.chart.ChartLineProtos.ChartLineOrBuilder;
import com.zoho.chart.ChartTextProtos.ChartText;
import com.zoho.chart.ChartTextProtos.ChartTextOrBuilder;
import com.zoho.chart.DataLabelDetailsProtos.DataLabelDetails;
import com.zoho.chart.DataLabelDetailsProtos.DataLabelDetailsOrBuilder;
import com.zoho.chart.ManualLayoutProtos.ManualLayout;
import com.zoho.chart.ManualLayoutProtos.ManualLayoutOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DataLabelsProtos {

    private DataLabelsProtos() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}
    public static void registerAllExtensions(ExtensionRegistry registry) {registerAllExtensions((ExtensionRegistryLite)registry);
    }
    public static final class DataLabels extends GeneratedMessageV3 implements DataLabelsOrBuilder
    {
        private DataLabels(GeneratedMessageV3.Builder<?> builder) {super(builder);}
        private DataLabels() {labels_ = Collections.emptyList();}
        @Override public final UnknownFieldSet getUnknownFields() {return this.unknownFields;}
        private DataLabels(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
            this();
            if (extensionRegistry == null) {throw new NullPointerException();}
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =com.google.protobuf.UnknownFieldSet.Builder._access$000();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,extensionRegistry, tag)) {done = true;}
                            break;
                        }
                        case 10: {
                            DataLabelDetails.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) != 0)) {subBuilder = details_.toBuilder();}
                            details_ = input.readMessage(DataLabelDetails.parser(), extensionRegistry);
                            if (subBuilder != null) {subBuilder.mergeFrom(details_); details_ = subBuilder.buildPartial(); }
                            bitField0_ = (bitField0_ | 0x00000001);
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) != 0)) {labels_ = new ArrayList<DataLabel>(); mutable_bitField0_ |= 0x00000002;}
                            labels_.add(input.readMessage(DataLabel.parser(), extensionRegistry));
                            break;
                        }
                        case 26: {
                            ChartLine.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {subBuilder = leaderLine_.toBuilder();}
                            leaderLine_ = input.readMessage(ChartLine.parser(), extensionRegistry);
                            if (subBuilder != null) {subBuilder.mergeFrom(leaderLine_); leaderLine_ = subBuilder.buildPartial();}
                            bitField0_ = (bitField0_ | 0x00000002);
                            break;
                        }

                    }
                }
            } catch (InvalidProtocolBufferException e) {e.unfinishedMessage = this; throw e;}
            catch (IOException e) {InvalidProtocolBufferException e1 = new InvalidProtocolBufferException(e); e1.unfinishedMessage = this; throw e1;}
            finally {
                if (((mutable_bitField0_ & 0x00000002) != 0)) {
                    labels_ = Collections.unmodifiableList(labels_);}
                this.unknownFields = unknownFields.build_2();
                makeExtensionsImmutable();
            }
        }
        public Builder toBuilder() {return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);}
        public MessageLite.Builder toBuilder_2() {return toBuilder();}
        public static final Descriptors.Descriptor getDescriptor() { return DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_descriptor; }
        public FieldAccessorTable internalGetFieldAccessorTable() {
            FieldAccessorTable table = DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DataLabels.class, Builder.class);
            return table;
        }
        public static final int DETAILS_FIELD_NUMBER = 1;
        private DataLabelDetails details_ = null;
        public boolean hasDetails() {return ((bitField0_ & 0x00000001) != 0);}
        public DataLabelDetails getDetails() {return details_ == null ? DataLabelDetails.getDefaultInstance() : details_;}
        public DataLabelDetailsOrBuilder getDetailsOrBuilder() {return details_ == null ? DataLabelDetails.getDefaultInstance() : details_;}
        public static final int LABELS_FIELD_NUMBER = 2;
        private List<DataLabel> labels_;
        public List<DataLabel> getLabelsList() {return labels_;}
        public List<? extends DataLabelOrBuilder> getLabelsOrBuilderList(){return labels_;}
        public int getLabelsCount() {return labels_.size();}
        public DataLabel getLabels(int index) {return labels_.get(index);}
        public DataLabelOrBuilder getLabelsOrBuilder(int index){return labels_.get(index);}
        public static final int LEADERLINE_FIELD_NUMBER = 3;
        private ChartLine leaderLine_ = null;
        public boolean hasLeaderLine() {return ((bitField0_ & 0x00000002) != 0);}
        public ChartLine getLeaderLine() {return leaderLine_ == null ? ChartLine.getDefaultInstance() : leaderLine_;}
        public ChartLineOrBuilder getLeaderLineOrBuilder() {return leaderLine_ == null ? ChartLine.getDefaultInstance() : leaderLine_; }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {return true;}
            if (isInitialized == 0) {return false;}
            if(hasDetails()){if(!((DataLabelDetails)getDetails()).isInitialized()){memoizedIsInitialized = 0; return false;}}
            for (int i = 0; i < getLabelsCount(); i++) { if(!((DataLabel)getLabels(i)).isInitialized()){memoizedIsInitialized = 0; return false;}}
            if(hasLeaderLine()){if(!((ChartLine)getLeaderLine()).isInitialized()){memoizedIsInitialized = 0; return false;}}
            memoizedIsInitialized = 1;
            return true;
        }
        public void writeTo(CodedOutputStream output) throws java.io.IOException { if (((bitField0_ & 0x00000001) != 0)) {output.writeMessage(1, getDetails());}
            for (int i = 0; i < labels_.size(); i++) { output.writeMessage(2, labels_.get(i)); }
            if (((bitField0_ & 0x00000002) != 0)) {output.writeMessage(3, getLeaderLine());}
            unknownFields.writeTo(output);
        }
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {return size;}
            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getDetails());
            }
            for (int i = 0; i < labels_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, labels_.get(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getLeaderLine());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
        @Override public boolean equals(final Object obj){if (obj == this) {return true;}
            if (!(obj instanceof DataLabels)) {return super.equals(obj);}
            DataLabels other = (DataLabels) obj;
            boolean result = true;
            result = result && (hasDetails() == other.hasDetails());
            if (hasDetails()) {result = result && getDetails()
                    .equals(other.getDetails());}
            result = result && getLabelsList()
                    .equals(other.getLabelsList());
            result = result && (hasLeaderLine() == other.hasLeaderLine());
            if (hasLeaderLine()) {result = result && getLeaderLine()
                    .equals(other.getLeaderLine());}
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }
        @Override public int hashCode()
        {
            if (memoizedHashCode != 0) {return memoizedHashCode;}
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDetails()) {
                hash = (37 * hash) + DETAILS_FIELD_NUMBER;
                hash = (53 * hash) + getDetails().hashCode();
            }
            if (getLabelsCount() > 0) {
                hash = (37 * hash) + LABELS_FIELD_NUMBER;
                hash = (53 * hash) + getLabelsList().hashCode();
            }
            if (hasLeaderLine()) {
                hash = (37 * hash) + LEADERLINE_FIELD_NUMBER;
                hash = (53 * hash) + getLeaderLine().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DataLabelsOrBuilder
        {
            public static final Descriptors.Descriptor getDescriptor() {return DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_descriptor;}
            public FieldAccessorTable internalGetFieldAccessorTable() {
                FieldAccessorTable table = DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DataLabels.class, Builder.class);
                return table;
            }
            private Builder()
            {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {getDetailsFieldBuilder();
                    getLabelsFieldBuilder();
                    getLeaderLineFieldBuilder();}}
            private Builder(GeneratedMessageV3.BuilderParent parent)
            {
                super(parent);
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {getDetailsFieldBuilder();
                    getLabelsFieldBuilder();
                    getLeaderLineFieldBuilder();}}
            public Builder clear()
            {
                super.clear();
                if (detailsBuilder_ == null) {this.details_ = null;}
                else {detailsBuilder_.clear$2();}
                bitField0_ = (bitField0_ & ~0x00000001);
                if (labelsBuilder_ == null) {labels_ = Collections.emptyList();bitField0_ = (bitField0_ & ~0x00000002);}
                else {this.labelsBuilder_.clear();}
                if (leaderLineBuilder_ == null) {this.leaderLine_ = null;}
                else {leaderLineBuilder_.clear$2();}
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            public MessageLite.Builder clear_2() {return clear();}
            public Descriptors.Descriptor getDescriptorForType(){ return DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_descriptor; }
            public MessageLite getDefaultInstanceForType(){return getDefaultInstanceForType_2();}
            public DataLabels getDefaultInstanceForType_2(){return DataLabels.getDefaultInstance();}
            public final boolean isInitialized()
            {
                if (hasDetails() && !getDetails().isInitialized()) {return false;}
                for (int i = 0; i < getLabelsCount(); i++) {if (!getLabels(i).isInitialized()) {return false;}}
                return !hasLeaderLine() || getLeaderLine().isInitialized();
            }
            public DataLabels build()
            {
                DataLabels result = buildPartial();
                if (!result.isInitialized()) {throw AbstractMessage.Builder.newUninitializedMessageException(result);}
                return result;
            }
            public MessageLite build_2() {return build();}
            public DataLabels buildPartial()
            {
                DataLabels result = new DataLabels(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {if (detailsBuilder_ == null) {
                    result.details_ = details_;}
                else {
                    result.details_ = detailsBuilder_.build();}
                    to_bitField0_ = (to_bitField0_ | 0x00000001);}
                if (labelsBuilder_ == null) {if (((bitField0_ & 0x00000002) != 0)) {
                    labels_ = Collections.unmodifiableList(labels_);bitField0_ = (bitField0_ & ~0x00000002);}
                    result.labels_ = labels_;
                }
                else {result.labels_ = labelsBuilder_.build();}
                if (((from_bitField0_ & 0x00000004) != 0)) {if (leaderLineBuilder_ == null) {result.leaderLine_ = leaderLine_;}
                else {result.leaderLine_ = leaderLineBuilder_.build();}to_bitField0_ = (to_bitField0_ | 0x00000002);}
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            public MessageLite buildPartial_2() {return buildPartial();}
            public Builder clone(){return (Builder) super.clone();}
            public MessageLite.Builder clone_2() {return clone();}
            public Builder setField(FieldDescriptor field, Object value){return (Builder) super.setField(field, value);}
            public Builder clearField(FieldDescriptor field){return (Builder) super.clearField(field);}
            public Builder clearOneof(OneofDescriptor oneof){return (Builder) super.clearOneof(oneof);}
            public Builder setRepeatedField(FieldDescriptor field,int index, Object value){return (Builder) super.setRepeatedField(field, index, value);}
            public Builder addRepeatedField(FieldDescriptor field, Object value){return (Builder) super.addRepeatedField(field, value);}
            public Builder mergeFrom(Message other){if (other instanceof DataLabels) {return mergeFrom((DataLabels)other);}else {super.mergeFrom(other);return this;}}
            public Builder mergeFrom(DataLabels other)
            {
                if (other == DataLabels.getDefaultInstance()) {return this;}
                if (other.hasDetails()) {mergeDetails(other.getDetails());}
                if (labelsBuilder_ == null) {if (!other.labels_.isEmpty()) {if (labels_.isEmpty()) {labels_ = other.labels_;bitField0_ = (bitField0_ & ~0x00000002);}
                    else {ensureLabelsIsMutable();labels_.addAll(other.labels_);}onChanged();}}
                else {if (!other.labels_.isEmpty()) {if (labelsBuilder_.messages.isEmpty()) {labelsBuilder_.parent = null;
                    labelsBuilder_ = null;labels_ = other.labels_;bitField0_ = (bitField0_ & ~0x00000002);labelsBuilder_ =
                            GeneratedMessageV3.alwaysUseFieldBuilders ? getLabelsFieldBuilder() : null;}
                else {labelsBuilder_.addAllMessages$1(other.labels_);}}}
                if (other.hasLeaderLine()) {mergeLeaderLine(other.getLeaderLine());}
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            public Builder mergeFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException
            {
                DataLabels parsedMessage = null;
                try {parsedMessage = DataLabels.PARSER.parsePartialFrom(input, extensionRegistry);}
                catch (InvalidProtocolBufferException e) {parsedMessage = (DataLabels) e.unfinishedMessage;
                    throw e.unwrapIOException();}
                finally {if (parsedMessage != null) {mergeFrom(parsedMessage);}}
                return this;
            }
            public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {return mergeFrom(input, extensionRegistry);}
            private int bitField0_;
            private DataLabelDetails details_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<DataLabelDetails, DataLabelDetails.Builder, DataLabelDetailsOrBuilder> detailsBuilder_;
            public boolean hasDetails() { return ((bitField0_ & 0x00000001) != 0); }
            public DataLabelDetails getDetails() {return (detailsBuilder_ == null) ? (details_ == null ? DataLabelDetails.getDefaultInstance() : details_) : detailsBuilder_.getMessage$1();}
            public Builder setDetails(DataLabelDetails value)
            {
                if (detailsBuilder_ == null) {
                    if (value == null) {throw new NullPointerException();}
                    details_ = value;
                    onChanged();
                }
                else {detailsBuilder_.setMessage(value);}
                bitField0_ = (bitField0_ | 0x00000001);
                return this;
            }
            public Builder setDetails(DataLabelDetails.Builder builderForValue) {
                if (detailsBuilder_ == null) {details_ = builderForValue.build();onChanged();}
                else {detailsBuilder_.setMessage(builderForValue.build());}
                bitField0_ = (bitField0_ | 0x00000001);
                return this;
            }
            public Builder mergeDetails(DataLabelDetails value)
            {
                if (detailsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) && details_ != null && details_ != DataLabelDetails.getDefaultInstance()) {details_ =
                            DataLabelDetails.newBuilder(details_).mergeFrom(value).buildPartial();
                    }
                    else {details_ = value;}
                    onChanged();
                }
                else {detailsBuilder_.mergeFrom(value);}
                bitField0_ = (bitField0_ | 0x00000001);
                return this;
            }
            public Builder clearDetails()
            {
                if (detailsBuilder_ == null) {details_ = null;onChanged();}
                else {detailsBuilder_.clear$2();}
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            public DataLabelDetails.Builder getDetailsBuilder()
            {bitField0_ |= 0x00000001;
                onChanged();
                return getDetailsFieldBuilder().getBuilder();}
            public DataLabelDetailsOrBuilder getDetailsOrBuilder()
            {return (detailsBuilder_ == null) ? (details_ == null
                    ? DataLabelDetails.getDefaultInstance() : details_) : detailsBuilder_.getMessageOrBuilder();}
            private com.google.protobuf.SingleFieldBuilderV3<DataLabelDetails,
                    DataLabelDetails.Builder, DataLabelDetailsOrBuilder>
            getDetailsFieldBuilder()
            {if (detailsBuilder_ == null)
            {detailsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<DataLabelDetails,
                    DataLabelDetails.Builder, DataLabelDetailsOrBuilder>(getDetails(), getParentForChildren(), isClean());
                details_ = null;}
                return detailsBuilder_;}
            private List<DataLabel> labels_ = Collections.emptyList();
            private void ensureLabelsIsMutable()
            {if (!((bitField0_ & 0x00000002) != 0))
            {labels_ = new ArrayList<DataLabel>(labels_);bitField0_ |= 0x00000002;}}
            private com.google.protobuf.RepeatedFieldBuilderV3<DataLabel, DataLabel.Builder, DataLabelOrBuilder> labelsBuilder_;
            public List<DataLabel> getLabelsList(){if (labelsBuilder_ == null) {return Collections.unmodifiableList(labels_);}
                else {return labelsBuilder_.getMessageList();}}
            public int getLabelsCount(){if (labelsBuilder_ == null) {return labels_.size();}
                else {return labelsBuilder_.messages.size();}}
            public DataLabel getLabels(int index){if (labelsBuilder_ == null) {return labels_.get(index);}
                else {return labelsBuilder_.getMessage(index, false);}}
            public Builder setLabels(int index, DataLabel value)
            {
                if (labelsBuilder_ == null) {
                    if (value == null) {throw new NullPointerException();}
                    ensureLabelsIsMutable();
                    labels_.set(index, value);
                    onChanged();}else {labelsBuilder_.setMessage(index, value);}return this;
            }
            public Builder setLabels(int index,DataLabel.Builder builderForValue)
            {if (labelsBuilder_ == null)
            {ensureLabelsIsMutable();
                labels_.set(index, builderForValue.build());
                onChanged();}
                else {labelsBuilder_.setMessage(index, builderForValue.build());}return this;}
            public Builder addLabels(DataLabel value)
            {
                if (labelsBuilder_ == null) {
                    if (value == null){throw new NullPointerException();}
                    ensureLabelsIsMutable();
                    labels_.add(value);
                    onChanged();
                }else {labelsBuilder_.addMessage(value);}return this;}
            public Builder addLabels(int index, DataLabel value)
            {
                if (labelsBuilder_ == null)
                {
                    if (value == null) {throw new NullPointerException();}
                    ensureLabelsIsMutable();
                    labels_.add(index, value);
                    onChanged();
                }
                else {labelsBuilder_.addMessage(index, value);}
                return this;
            }
            public Builder addLabels(DataLabel.Builder builderForValue)
            {if (labelsBuilder_ == null)
            {ensureLabelsIsMutable();
                labels_.add(builderForValue.build());
                onChanged();}
                else {labelsBuilder_.addMessage(builderForValue.build());}return this;}
            public Builder addLabels(int index,DataLabel.Builder builderForValue)
            {
                if (labelsBuilder_ == null) {ensureLabelsIsMutable();labels_.add(index, builderForValue.build());onChanged();}
                else {labelsBuilder_.addMessage(index, builderForValue.build());}
                return this;
            }
            public Builder addAllLabels(Iterable<? extends DataLabel> values)
            {
                if (labelsBuilder_ == null) {
                    ensureLabelsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, labels_);
                    onChanged();}
                else {labelsBuilder_.addAllMessages$1(values);}return this;
            }
            public Builder clearLabels() {
                if (labelsBuilder_ == null)
                {
                    labels_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                }
                else {labelsBuilder_.clear();}
                return this;
            }
            public Builder removeLabels(int index)
            {if (labelsBuilder_ == null)
            {ensureLabelsIsMutable();
                labels_.remove(index);
                onChanged();}
            else {labelsBuilder_.remove(index);}return this;}
            public DataLabel.Builder getLabelsBuilder(int index) {return getLabelsFieldBuilder().getBuilder(index);}
            public DataLabelOrBuilder getLabelsOrBuilder(int index)
            {if (labelsBuilder_ == null) {return labels_.get(index);}
                else {return labelsBuilder_.getMessageOrBuilder(index);}}
            public List<? extends DataLabelOrBuilder> getLabelsOrBuilderList()
            {if (labelsBuilder_ != null) {return labelsBuilder_.getMessageOrBuilderList();}
                else {return Collections.unmodifiableList(labels_);}}
            public DataLabel.Builder addLabelsBuilder() {
                return getLabelsFieldBuilder().addBuilder(DataLabel.getDefaultInstance());
            }
            public DataLabel.Builder addLabelsBuilder(int index)
            {return getLabelsFieldBuilder().addBuilder(index, DataLabel.getDefaultInstance());}
            public List<DataLabel.Builder> getLabelsBuilderList() {return getLabelsFieldBuilder().getBuilderList();}
            private com.google.protobuf.RepeatedFieldBuilderV3<DataLabel, DataLabel.Builder, DataLabelOrBuilder>
            getLabelsFieldBuilder()
            {if (labelsBuilder_ == null)
            {
                labelsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<DataLabel, DataLabel.Builder,
                        DataLabelOrBuilder>(labels_, ((bitField0_ & 0x00000002) != 0), getParentForChildren(), isClean());labels_ = null;
            }return labelsBuilder_;}
            private ChartLine leaderLine_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder>
                    leaderLineBuilder_;
            public boolean hasLeaderLine() { return ((bitField0_ & 0x00000004) != 0); }
            public ChartLine getLeaderLine()
            {return (leaderLineBuilder_ == null) ? (leaderLine_ == null ? ChartLine.getDefaultInstance() :
                    leaderLine_) : leaderLineBuilder_.getMessage$1();}
            public Builder setLeaderLine(ChartLine value)
            {if (leaderLineBuilder_ == null)
            {if (value == null) {throw new NullPointerException();}
                leaderLine_ = value;onChanged();}
            else {leaderLineBuilder_.setMessage(value);}
                bitField0_ = (bitField0_ | 0x00000004);return this;}
            public Builder setLeaderLine(ChartLine.Builder builderForValue)
            {if (leaderLineBuilder_ == null) {leaderLine_ = builderForValue.build();onChanged();}
            else {leaderLineBuilder_.setMessage(builderForValue.build());}
                bitField0_ = (bitField0_ | 0x00000004);return this;}
            public Builder mergeLeaderLine(ChartLine value)
            {
                if (leaderLineBuilder_ == null) {if (((bitField0_ & 0x00000004) != 0) && leaderLine_ !=
                        null && leaderLine_ != ChartLine.getDefaultInstance())
                {leaderLine_ =
                        ChartLine.newBuilder(leaderLine_).mergeFrom(value).buildPartial();}
                else {leaderLine_ = value;}
                    onChanged();}
                else {leaderLineBuilder_.mergeFrom(value);}
                bitField0_ = (bitField0_ | 0x00000004);
                return this;
            }
            public Builder clearLeaderLine()
            {if (leaderLineBuilder_ == null) {leaderLine_ = null;onChanged();}
            else {leaderLineBuilder_.clear$2();}
                bitField0_ = (bitField0_ & ~0x00000004);return this;}
            public ChartLine.Builder getLeaderLineBuilder()
            {bitField0_ |= 0x00000004;
                onChanged();
                return getLeaderLineFieldBuilder().getBuilder();}
            public ChartLineOrBuilder getLeaderLineOrBuilder()
            {
                return (leaderLineBuilder_ != null) ? (ChartLineOrBuilder) leaderLineBuilder_.getMessageOrBuilder() :
                        (leaderLine_ == null ? ChartLine.getDefaultInstance() : leaderLine_);
            }
            private com.google.protobuf.SingleFieldBuilderV3<ChartLine, ChartLine.Builder, ChartLineOrBuilder>
            getLeaderLineFieldBuilder()
            {if (leaderLineBuilder_ == null)
            {leaderLineBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ChartLine, ChartLine.Builder,
                    ChartLineOrBuilder>(getLeaderLine(), getParentForChildren(), isClean());leaderLine_ = null;}
                return leaderLineBuilder_;}
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields){return super.setUnknownFields(unknownFields);}
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields){return super.mergeUnknownFields(unknownFields);}
        }
        public Object newInstance(UnusedPrivateParameter unused){return new DataLabels();}
        public static DataLabels parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException{return PARSER.parseFrom(data);}
        public static DataLabels parseFrom(java.nio.ByteBuffer data,ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException{return PARSER.parseFrom(data, extensionRegistry);}
        public static DataLabels parseFrom(ByteString data)
                throws InvalidProtocolBufferException{return PARSER.parseFrom(data);}
        public static DataLabels parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException{return PARSER.parseFrom(data, extensionRegistry);}
        public static DataLabels parseFrom(byte[] data)
                throws InvalidProtocolBufferException{return PARSER.parseFrom(data);}
        public static DataLabels parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException{return PARSER.parseFrom(data, extensionRegistry);}
        public static DataLabels parseFrom(InputStream input)
                throws java.io.IOException{return GeneratedMessageV3.parseWithIOException(PARSER, input);}
        public static DataLabels parseFrom(InputStream input,ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException{return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);}
        public static DataLabels parseDelimitedFrom(InputStream input)
                throws java.io.IOException{return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);}
        public static DataLabels parseDelimitedFrom(InputStream input,ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException{return GeneratedMessageV3.parseDelimitedWithIOException(
                PARSER, input, extensionRegistry);}
        public static DataLabels parseFrom(CodedInputStream input)
                throws java.io.IOException{return GeneratedMessageV3.parseWithIOException(PARSER, input);}
        public static DataLabels parseFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException{return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);}
        public static Builder newBuilder() {return DEFAULT_INSTANCE.toBuilder();}
        public static Builder newBuilder(DataLabels prototype) {return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);}
        public Builder newBuilderForType(){return newBuilder();}
        public MessageLite.Builder newBuilderForType_2() {return newBuilderForType();}
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent){Builder builder = new Builder(parent);return builder;}
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private static final DataLabels DEFAULT_INSTANCE = new DataLabels();
        private static final Parser<DataLabels> PARSER = new AbstractParser<DataLabels>(){public DataLabels parsePartialFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {return new DataLabels(input, extensionRegistry);}};
        public static DataLabels getDefaultInstance() {return DEFAULT_INSTANCE;}
        public static Parser<DataLabels> parser() {return PARSER;}
        public Parser<DataLabels> getParserForType() {return PARSER;}
        public MessageLite getDefaultInstanceForType() {return getDefaultInstanceForType_2();}
        public DataLabels getDefaultInstanceForType_2() {return DEFAULT_INSTANCE;}
        public static final class DataLabel extends GeneratedMessageV3 implements DataLabelOrBuilder
        {
            private DataLabel(GeneratedMessageV3.Builder<?> builder) {super(builder);}
            private DataLabel() {}
            @Override public final UnknownFieldSet getUnknownFields() {return this.unknownFields;}
            private DataLabel(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
                this();
                if (extensionRegistry == null) {throw new NullPointerException();}
                com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                        com.google.protobuf.UnknownFieldSet.Builder._access$000();
                try {
                    boolean done = false;
                    while (!done) {int tag = input.readTag();
                        switch (tag) {case 0:done = true;
                            break;
                            default: {
                                if (!parseUnknownField(input, unknownFields,extensionRegistry, tag)) {done = true;}
                                break;
                            }
                            case 10: {
                                DataLabelDetails.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000001) != 0)) {subBuilder = details_.toBuilder();}
                                details_ = input.readMessage(DataLabelDetails.parser(), extensionRegistry);
                                if (subBuilder != null) {subBuilder.mergeFrom(details_); details_ = subBuilder.buildPartial();}
                                bitField0_ = (bitField0_ | 0x00000001);
                                break;
                            }
                            case 18: {
                                ManualLayout.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000002) != 0)) {subBuilder = layout_.toBuilder();}
                                layout_ = input.readMessage(ManualLayout.parser(), extensionRegistry);
                                if (subBuilder != null) {subBuilder.mergeFrom(layout_); layout_ = subBuilder.buildPartial();}
                                bitField0_ = (bitField0_ | 0x00000002);
                                break;
                            }
                            case 26: {
                                ChartText.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000004) != 0)) {subBuilder = tx_.toBuilder();}
                                tx_ = input.readMessage(ChartText.parser(), extensionRegistry);
                                if (subBuilder != null) {subBuilder.mergeFrom(tx_);tx_ = subBuilder.buildPartial();}
                                bitField0_ = (bitField0_ | 0x00000004);
                                break;
                            }}}} catch (InvalidProtocolBufferException e) {e.unfinishedMessage = this; throw e;}
                catch (IOException e) {InvalidProtocolBufferException e1 = new InvalidProtocolBufferException(e); e1.unfinishedMessage = this; throw e1;}
                finally {this.unknownFields = unknownFields.build_2();makeExtensionsImmutable();}}
            public static final Descriptors.Descriptor getDescriptor(){return DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_DataLabel_descriptor;}
            public FieldAccessorTable internalGetFieldAccessorTable() {
                FieldAccessorTable table = DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_DataLabel_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(DataLabel.class, Builder.class);
                return table;
            }
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }
            public MessageLite.Builder toBuilder_2() {
                return toBuilder();
            }
            public static final int DETAILS_FIELD_NUMBER = 1;
            private DataLabelDetails details_ = null;
            public boolean hasDetails() {return ((bitField0_ & 0x00000001) != 0);}
            public DataLabelDetails getDetails() {return details_ == null ? DataLabelDetails.getDefaultInstance() : details_;}
            public DataLabelDetailsOrBuilder getDetailsOrBuilder() {
                return details_ == null ? DataLabelDetails.getDefaultInstance() : details_;
            }
            public static final int LAYOUT_FIELD_NUMBER = 2;
            private ManualLayout layout_ = null;
            public boolean hasLayout() {return ((bitField0_ & 0x00000002) != 0);}
            public ManualLayout getLayout() {return layout_ == null ? ManualLayout.getDefaultInstance() : layout_;}
            public ManualLayoutOrBuilder getLayoutOrBuilder() {return layout_ == null ? ManualLayout.getDefaultInstance() : layout_;}
            public static final int TX_FIELD_NUMBER = 3;
            private ChartText tx_ = null;
            public boolean hasTx() {return ((bitField0_ & 0x00000004) != 0);}
            public ChartText getTx() {return tx_ == null ? ChartText.getDefaultInstance() : tx_;}
            public ChartTextOrBuilder getTxOrBuilder() {return tx_ == null ? ChartText.getDefaultInstance() : tx_;}
            private byte memoizedIsInitialized = -1;
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {return true;}
                if (isInitialized == 0) {return false;}
                if (hasDetails()) {if(!((DataLabelDetails)getDetails()).isInitialized()){memoizedIsInitialized = 0; return false;}}
                if(hasTx()){if(!((ChartText)getTx()).isInitialized()){memoizedIsInitialized = 0; return false;}}
                memoizedIsInitialized = 1;
                return true;
            }
            public void writeTo(CodedOutputStream output)
                    throws java.io.IOException {
                if (((bitField0_ & 0x00000001) != 0)) {output.writeMessage(1, getDetails());}
                if (((bitField0_ & 0x00000002) != 0)) {output.writeMessage(2, getLayout());}
                if (((bitField0_ & 0x00000004) != 0)) {output.writeMessage(3, getTx());}
                unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {return size;}
                size = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getDetails());
                }
                if (((bitField0_ & 0x00000002) != 0)) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getLayout());
                }
                if (((bitField0_ & 0x00000004) != 0)) {
                    size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getTx());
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
                if (!(obj instanceof DataLabel)) {
                    return super.equals(obj);
                }
                DataLabel other = (DataLabel) obj;

                boolean result = true;
                result = result && (hasDetails() == other.hasDetails());
                if (hasDetails()) {
                    result = result && getDetails()
                            .equals(other.getDetails());
                }
                result = result && (hasLayout() == other.hasLayout());
                if (hasLayout()) {
                    result = result && getLayout()
                            .equals(other.getLayout());
                }
                result = result && (hasTx() == other.hasTx());
                if (hasTx()) {
                    result = result && getTx().equals(other.getTx());
                }
                result = result && unknownFields.equals(other.unknownFields);
                return result;
            }

            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                if (hasDetails()) {
                    hash = (37 * hash) + DETAILS_FIELD_NUMBER;
                    hash = (53 * hash) + getDetails().hashCode();
                }
                if (hasLayout()) {
                    hash = (37 * hash) + LAYOUT_FIELD_NUMBER;
                    hash = (53 * hash) + getLayout().hashCode();
                }
                if (hasTx()) {
                    hash = (37 * hash) + TX_FIELD_NUMBER;
                    hash = (53 * hash) + getTx().hashCode();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DataLabelOrBuilder
            {
                public static final Descriptors.Descriptor getDescriptor() {return DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_DataLabel_descriptor;}
                public FieldAccessorTable internalGetFieldAccessorTable() {
                    FieldAccessorTable table = DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_DataLabel_fieldAccessorTable;
                    table.ensureFieldAccessorsInitialized(DataLabel.class, Builder.class);
                    return table;
                }
                private Builder() {if (GeneratedMessageV3.alwaysUseFieldBuilders) {getDetailsFieldBuilder();getLayoutFieldBuilder();getTxFieldBuilder();}}
                private Builder(GeneratedMessageV3.BuilderParent parent) {super(parent);if (GeneratedMessageV3.alwaysUseFieldBuilders) {            getDetailsFieldBuilder(); getLayoutFieldBuilder(); getTxFieldBuilder();}}
                public Builder clear() {
                    super.clear();
                    if (detailsBuilder_ == null) {
                        this.details_ = null;
                    }
                    else {
                        detailsBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    if (layoutBuilder_ == null) {
                        layout_ = null;
                    }
                    else {
                        layoutBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (txBuilder_ == null) {
                        tx_ = null;
                    }
                    else {
                        txBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                public MessageLite.Builder clear_2() {
                    return clear();
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return DataLabelsProtos.internal_static_com_zoho_chart_DataLabels_DataLabel_descriptor;
                }

                public MessageLite getDefaultInstanceForType() {
                    return getDefaultInstanceForType_2();
                }

                public DataLabel getDefaultInstanceForType_2() {
                    return DataLabel.getDefaultInstance();
                }

                public final boolean isInitialized() {
                    if (hasDetails() && !getDetails().isInitialized()) {
                        return false;
                    }
                    return !hasTx() || getTx().isInitialized();
                }

                public DataLabel build() {
                    DataLabel result = buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                public MessageLite build_2() {
                    return build();
                }

                public DataLabel buildPartial() {
                    DataLabel result = new DataLabel(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        if (detailsBuilder_ == null) {
                            result.details_ = details_;
                        }
                        else {
                            result.details_ = detailsBuilder_.build();
                        }
                        to_bitField0_ = (to_bitField0_ | 0x00000001);
                    }
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        if (layoutBuilder_ == null) {
                            result.layout_ = layout_;
                        }
                        else {
                            result.layout_ = layoutBuilder_.build();
                        }
                        to_bitField0_ = (to_bitField0_ | 0x00000002);
                    }
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        if (txBuilder_ == null) {
                            result.tx_ = tx_;
                        }
                        else {
                            result.tx_ = txBuilder_.build();
                        }
                        to_bitField0_ = (to_bitField0_ | 0x00000004);
                    }
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public MessageLite buildPartial_2() {
                    return buildPartial();
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public MessageLite.Builder clone_2() {
                    return clone();
                }

                public Builder setField(FieldDescriptor field, Object value) {
                    return (Builder) super.setField(field, value);
                }

                public Builder clearField(FieldDescriptor field) {
                    return (Builder) super.clearField(field);
                }

                public Builder clearOneof(OneofDescriptor oneof) {
                    return (Builder) super.clearOneof(oneof);
                }

                public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                    return (Builder) super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(FieldDescriptor field, Object value) {
                    return (Builder) super.addRepeatedField(field, value);
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof DataLabel) {
                        return mergeFrom((DataLabel) other);
                    }
                    else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(DataLabel other) {
                    if (other == DataLabel.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasDetails()) {
                        mergeDetails(other.getDetails());
                    }
                    if (other.hasLayout()) {
                        mergeLayout(other.getLayout());
                    }
                    if (other.hasTx()) {
                        mergeTx(other.getTx());
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                    DataLabel parsedMessage = null;
                    try {
                        parsedMessage = DataLabel.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch (InvalidProtocolBufferException e) {
                        parsedMessage = (DataLabel) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                    finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public Message.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return mergeFrom(input, extensionRegistry);
                }

                private int bitField0_;

                private DataLabelDetails details_ = null;
                private com.google.protobuf.SingleFieldBuilderV3<DataLabelDetails, DataLabelDetails.Builder, DataLabelDetailsOrBuilder> detailsBuilder_;

                public boolean hasDetails() {
                    return ((bitField0_ & 0x00000001) != 0);
                }

                public DataLabelDetails getDetails() {
                    return (detailsBuilder_ == null) ? (
                            details_ == null ? DataLabelDetails.getDefaultInstance() : details_
                    ) : detailsBuilder_.getMessage$1();
                }

                public Builder setDetails(DataLabelDetails value) {
                    if (detailsBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        details_ = value;
                        onChanged();
                    }
                    else {
                        detailsBuilder_.setMessage(value);
                    }
                    bitField0_ = (bitField0_ | 0x00000001);
                    return this;
                }

                public Builder setDetails(DataLabelDetails.Builder builderForValue) {
                    if (detailsBuilder_ == null) {
                        details_ = builderForValue.build();
                        onChanged();
                    }
                    else {
                        detailsBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ = (bitField0_ | 0x00000001);
                    return this;
                }

                public Builder mergeDetails(DataLabelDetails value) {
                    if (detailsBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) != 0) &&
                                details_ != null &&
                                details_ != DataLabelDetails.getDefaultInstance()) {
                            details_ =
                                    DataLabelDetails.newBuilder(details_).mergeFrom(value).buildPartial();
                        }
                        else {
                            details_ = value;
                        }
                        onChanged();
                    }
                    else {
                        detailsBuilder_.mergeFrom(value);
                    }
                    bitField0_ = (bitField0_ | 0x00000001);
                    return this;
                }

                public Builder clearDetails() {
                    if (detailsBuilder_ == null) {
                        details_ = null;
                        onChanged();
                    }
                    else {
                        detailsBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }

                public DataLabelDetails.Builder getDetailsBuilder() {
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return getDetailsFieldBuilder().getBuilder();
                }

                public DataLabelDetailsOrBuilder getDetailsOrBuilder() {
                    return (detailsBuilder_ == null) ? (
                            details_ == null ? DataLabelDetails.getDefaultInstance() : details_
                    ) : detailsBuilder_.getMessageOrBuilder();
                }

                private com.google.protobuf.SingleFieldBuilderV3<DataLabelDetails, DataLabelDetails.Builder, DataLabelDetailsOrBuilder>
                getDetailsFieldBuilder() {
                    if (detailsBuilder_ == null) {
                        detailsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<DataLabelDetails, DataLabelDetails.Builder, DataLabelDetailsOrBuilder>(
                                getDetails(),
                                getParentForChildren(),
                                isClean()
                        );
                        details_ = null;
                    }
                    return detailsBuilder_;
                }

                private ManualLayout layout_ = null;
                private com.google.protobuf.SingleFieldBuilderV3<ManualLayout, ManualLayout.Builder, ManualLayoutOrBuilder> layoutBuilder_;

                public boolean hasLayout() {
                    return ((bitField0_ & 0x00000002) != 0);
                }

                public ManualLayout getLayout() {
                    return (layoutBuilder_ == null) ? (
                            layout_ == null ? ManualLayout.getDefaultInstance() : layout_
                    ) : layoutBuilder_.getMessage$1();
                }

                public Builder setLayout(ManualLayout value) {
                    if (layoutBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        layout_ = value;
                        onChanged();
                    }
                    else {
                        layoutBuilder_.setMessage(value);
                    }
                    bitField0_ = (bitField0_ | 0x00000002);
                    return this;
                }

                public Builder setLayout(ManualLayout.Builder builderForValue) {
                    if (layoutBuilder_ == null) {
                        layout_ = builderForValue.build();
                        onChanged();
                    }
                    else {
                        layoutBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ = (bitField0_ | 0x00000002);
                    return this;
                }

                public Builder mergeLayout(ManualLayout value) {
                    if (layoutBuilder_ == null) {
                        if (((bitField0_ & 0x00000002) != 0) &&
                                layout_ != null &&
                                layout_ != ManualLayout.getDefaultInstance()) {
                            layout_ =
                                    ManualLayout.newBuilder(layout_).mergeFrom(value).buildPartial();
                        }
                        else {
                            layout_ = value;
                        }
                        onChanged();
                    }
                    else {
                        layoutBuilder_.mergeFrom(value);
                    }
                    bitField0_ = (bitField0_ | 0x00000002);
                    return this;
                }

                public Builder clearLayout() {
                    if (layoutBuilder_ == null) {
                        layout_ = null;
                        onChanged();
                    }
                    else {
                        layoutBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }

                public ManualLayout.Builder getLayoutBuilder() {
                    bitField0_ |= 0x00000002;
                    onChanged();
                    return getLayoutFieldBuilder().getBuilder();
                }

                public ManualLayoutOrBuilder getLayoutOrBuilder() {
                    return (layoutBuilder_ != null) ? (
                            layoutBuilder_.getMessageOrBuilder()
                    ) : (
                            layout_ == null ? ManualLayout.getDefaultInstance() : layout_
                    );
                }

                private com.google.protobuf.SingleFieldBuilderV3<ManualLayout, ManualLayout.Builder, ManualLayoutOrBuilder>
                getLayoutFieldBuilder() {
                    if (layoutBuilder_ == null) {
                        layoutBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ManualLayout, ManualLayout.Builder, ManualLayoutOrBuilder>(getLayout(),getParentForChildren(),isClean());
                        layout_ = null;
                    }
                    return layoutBuilder_;
                }

                private ChartText tx_ = null;
                private com.google.protobuf.SingleFieldBuilderV3<ChartText, ChartText.Builder, ChartTextOrBuilder> txBuilder_;
                public boolean hasTx() {
                    return ((bitField0_ & 0x00000004) != 0);
                }

                public ChartText getTx() {
                    return (txBuilder_ == null) ? (
                            tx_ == null ? ChartText.getDefaultInstance() : tx_
                    ) : txBuilder_.getMessage$1();
                }

                public Builder setTx(ChartText value) {
                    if (txBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        tx_ = value;
                        onChanged();
                    }
                    else {
                        txBuilder_.setMessage(value);
                    }
                    bitField0_ = (bitField0_ | 0x00000004);
                    return this;
                }

                public Builder setTx(ChartText.Builder builderForValue) {
                    if (txBuilder_ == null) {
                        tx_ = builderForValue.build();
                        onChanged();
                    }
                    else {
                        txBuilder_.setMessage(builderForValue.build());
                    }
                    bitField0_ = (bitField0_ | 0x00000004);
                    return this;
                }

                public Builder mergeTx(ChartText value) {
                    if (txBuilder_ == null) {
                        if (((bitField0_ & 0x00000004) != 0) &&
                                tx_ != null &&
                                tx_ != ChartText.getDefaultInstance()) {
                            tx_ =
                                    ChartText.newBuilder(tx_).mergeFrom(value).buildPartial();
                        }
                        else {
                            tx_ = value;
                        }
                        onChanged();
                    }
                    else {
                        txBuilder_.mergeFrom(value);
                    }
                    bitField0_ = (bitField0_ | 0x00000004);
                    return this;
                }

                public Builder clearTx() {
                    if (txBuilder_ == null) {
                        tx_ = null;
                        onChanged();
                    }
                    else {
                        txBuilder_.clear$2();
                    }
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                public ChartText.Builder getTxBuilder() {
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return getTxFieldBuilder().getBuilder();
                }

                public ChartTextOrBuilder getTxOrBuilder() {
                    return (txBuilder_ != null) ? (
                            txBuilder_.getMessageOrBuilder()
                    ) : (
                            tx_ == null ? ChartText.getDefaultInstance() : tx_
                    );
                }

                private com.google.protobuf.SingleFieldBuilderV3<ChartText, ChartText.Builder, ChartTextOrBuilder>
                getTxFieldBuilder() {
                    if (txBuilder_ == null) {
                        txBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<ChartText, ChartText.Builder, ChartTextOrBuilder>(
                                getTx(),
                                getParentForChildren(),
                                isClean()
                        );
                        tx_ = null;
                    }
                    return txBuilder_;
                }

                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields
                ) {
                    return super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields
                ) {
                    return super.mergeUnknownFields(unknownFields);
                }


            }

            @Override
            public Object newInstance(
                    UnusedPrivateParameter unused
            ) {
                return new DataLabel();
            }

            public static DataLabel parseFrom(
                    java.nio.ByteBuffer data
            ) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static DataLabel parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry
            ) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static DataLabel parseFrom(
                    ByteString data
            ) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static DataLabel parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry
            ) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static DataLabel parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static DataLabel parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry
            ) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static DataLabel parseFrom(InputStream input)
                    throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static DataLabel parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static DataLabel parseDelimitedFrom(InputStream input)
                    throws java.io.IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static DataLabel parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) throws java.io.IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static DataLabel parseFrom(CodedInputStream input) throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static DataLabel parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) throws java.io.IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public MessageLite.Builder newBuilderForType_2() {
                return newBuilderForType();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(DataLabel prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder newBuilderForType(
                    GeneratedMessageV3.BuilderParent parent
            ) {
                Builder builder = new Builder(parent);
                return builder;
            }

            private static final long serialVersionUID = 0L;

            private int bitField0_;

            private static final DataLabel DEFAULT_INSTANCE = new DataLabel();

            private static final Parser<DataLabel> PARSER =
                    new AbstractParser<DataLabel>() {
                        public DataLabel parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry
                        ) throws InvalidProtocolBufferException {
                            return new DataLabel(input, extensionRegistry);
                        }
                    };

            public static DataLabel getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<DataLabel> parser() {
                return PARSER;
            }

            public Parser<DataLabel> getParserForType() {
                return PARSER;
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            public DataLabel getDefaultInstanceForType_2() {
                return DEFAULT_INSTANCE;
            }

        }
        public static abstract interface DataLabelOrBuilder extends MessageOrBuilder{
            public abstract List findInitializationErrors();
            public abstract Map getAllFields();
            public abstract Message getDefaultInstanceForType_2();
            public abstract MessageLite getDefaultInstanceForType();
            public abstract Descriptors.Descriptor getDescriptorForType();
            public abstract Object getField(FieldDescriptor field);
            public abstract String getInitializationErrorString();
            public abstract FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);
            public abstract Object getRepeatedField(FieldDescriptor field, int index);
            public abstract int getRepeatedFieldCount(FieldDescriptor field);
            public abstract UnknownFieldSet getUnknownFields();
            public abstract boolean hasField(FieldDescriptor field);
            public abstract boolean hasOneof(OneofDescriptor oneof);
            public abstract boolean isInitialized();
            public abstract boolean hasDetails();
            public abstract DataLabelDetails getDetails();
            public abstract DataLabelDetailsOrBuilder getDetailsOrBuilder();
            public abstract boolean hasLayout();
            public abstract ManualLayout getLayout();
            public abstract ManualLayoutOrBuilder getLayoutOrBuilder();
            public abstract boolean hasTx();
            public abstract ChartText getTx();
            public abstract ChartTextOrBuilder getTxOrBuilder();
        }
    }
    public static abstract interface DataLabelsOrBuilder extends MessageOrBuilder{
        public abstract List findInitializationErrors();
        public abstract Map getAllFields();
        public abstract Message getDefaultInstanceForType_2();
        public abstract MessageLite getDefaultInstanceForType();
        public abstract Descriptors.Descriptor getDescriptorForType();
        public abstract Object getField(FieldDescriptor field);
        public abstract String getInitializationErrorString();
        public abstract FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);
        public abstract Object getRepeatedField(FieldDescriptor field, int index);
        public abstract int getRepeatedFieldCount(FieldDescriptor field);
        public abstract UnknownFieldSet getUnknownFields();
        public abstract boolean hasField(FieldDescriptor field);
        public abstract boolean hasOneof(OneofDescriptor oneof);
        public abstract boolean isInitialized();
        public abstract boolean hasDetails();
        public abstract DataLabelDetails getDetails();
        public abstract DataLabelDetailsOrBuilder getDetailsOrBuilder();
        public abstract DataLabels.DataLabel getLabels(int index);
        public abstract int getLabelsCount();
        public abstract List<DataLabels.DataLabel> getLabelsList();
        public abstract DataLabels.DataLabelOrBuilder getLabelsOrBuilder(int index);
        public abstract List<? extends DataLabels.DataLabelOrBuilder> getLabelsOrBuilderList();
        public abstract boolean hasLeaderLine();
        public abstract ChartLine getLeaderLine();
        public abstract ChartLineOrBuilder getLeaderLineOrBuilder();
    }
    private static com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_chart_DataLabels_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_DataLabels_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_chart_DataLabels_DataLabel_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_zoho_chart_DataLabels_DataLabel_fieldAccessorTable;
    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    private static  com.google.protobuf.Descriptors.FileDescriptor descriptor;
    static {
        String[] descriptorData = {"\n\u0016chart/datalabels.proto\u0012\u000ecom.zoho.chart\u001a\u0015chart/chartline.proto\u001a\u0018chart/manuallayout.proto\u001a\u0015chart/charttext.proto\u001a\u001cchart/datalabeldetails.proto\"\u008c\u0003\n\nDataLabels\u00126\n\u0007details\u0018\u0001 \u0001(\u000b2 .com.zoho.chart.DataLabelDetailsH\0\u0088\u0001\u0001\u00124\n\u0006labels\u0018\u0002 \u0003(\u000b2$.com.zoho.chart.DataLabels.DataLabel\u00122\n\nleaderLine\u0018\u0003 \u0001(\u000b2\u0019.com.zoho.chart.ChartLineH\u0001\u0088\u0001\u0001\u001a\u00c0\u0001\n\tDataLabel\u00126\n\u0007details\u0018\u0001 \u0001(\u000b2 .com.zoho.chart.DataLabelDetailsH\0\u0088\u0001\u0001\u00121\n\u0006layout\u0018\u0002 \u0001(\u000b2\u001c.com.zoho.chart.ManualLayoutH\u0001\u0088\u0001\u0001\u0012*\n\u0002tx\u0018\u0003 \u0001(\u000b2\u0019.com.zoho.chart.ChartTextH\u0002\u0088\u0001\u0001B\n\n\b_detailsB\t\n\u0007_layoutB\u0005\n\u0003_txB\n\n\b_detailsB\r\n\u000b_leaderLineB\"\n\u000ecom.zoho.chartB\u0010DataLabelsProtosb\u0006proto3"};
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                ChartLineProtos.getDescriptor(),ManualLayoutProtos.getDescriptor(),ChartTextProtos.getDescriptor(),
                                DataLabelDetailsProtos.getDescriptor(),});
        internal_static_com_zoho_chart_DataLabels_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_chart_DataLabels_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_DataLabels_descriptor,
                new String[] { "Details", "Labels", "LeaderLine", "Details", "LeaderLine", });
        internal_static_com_zoho_chart_DataLabels_DataLabel_descriptor = internal_static_com_zoho_chart_DataLabels_descriptor.getNestedTypes().get(0);
        internal_static_com_zoho_chart_DataLabels_DataLabel_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_zoho_chart_DataLabels_DataLabel_descriptor,
                new String[] { "Details", "Layout", "Tx", "Details", "Layout", "Tx", });
        ChartLineProtos.getDescriptor();ManualLayoutProtos.getDescriptor();ChartTextProtos.getDescriptor();DataLabelDetailsProtos.getDescriptor();
    }
}
