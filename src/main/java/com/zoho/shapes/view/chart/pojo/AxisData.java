/*
 * Mutable holder for one chart axis: its range and unit steps, crossing point, label strings and
 * text bodies, title body, label placement and alignment, tick and label skip counts, measured
 * text sizes, and reverse and cross-label flags. Most fields have defaults, so an axis can be read
 * before anything is set. setLabels ties the label list to the range by also setting max to the
 * label count. getLabelOffset returns the stored offset divided by eight.
 */
package com.zoho.shapes.view.chart.pojo;

import Show.Fields;

import com.zoho.chart.ChartAxisProtos;
import com.zoho.shapes.HorizontalAlignTypeProtos;
import com.zoho.shapes.TextBodyProtos;

import java.util.ArrayList;
import java.util.List;

public class AxisData {
    /**
     * major, min and minor default to 1 and crossAt to 0; max has no initializer, so it reads 0
     * until setMax or setLabels runs.
     */
    private float major = 1;
    private float min = 1;
    private float max;
    /**
     * axisDetails, crossType, maximumTitleWidth, labelTextBodies, axisTitleBody and maxTextWidth
     * start null, so readers must handle null until they are set.
     */
    private ChartAxisProtos.ChartAxis.AxisDetails axisDetails;
    private float minor =1;
    private float crossAt = 0;
    private ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType crossType;
    private JPoint maximumTitleWidth;
    private List<TextBodyProtos.TextBody> labelTextBodies;
    /**
     * Unlike the other list fields, labels starts as an empty list, so getLabels returns an empty
     * list rather than null before setLabels is called.
     */
    private List<String> labels = new ArrayList<>();
    private List<TextBodyProtos.TextBody> axisTitleBody;
    private Fields.ChartField.LabelPos labelPos = Fields.ChartField.LabelPos.NEXTTO;
    /**
     * Stored unscaled; the default of 100 reads back as 12.5 through getLabelOffset.
     */
    private float labelOffset = 100;
    private HorizontalAlignTypeProtos.HorizontalAlignType labelAlign = HorizontalAlignTypeProtos.HorizontalAlignType.CENTER;
    /**
     * skipTick and skipLabel default to 1 and are stored as given, with no range check on zero or
     * negative values.
     */
    private int skipTick = 1;
    private int skipLabel = 1;
    private JPoint maxTextWidth;
    private boolean isReverse = false;
    private boolean lableInCross = true;

    public void setMajor(float major) {
        this.major = major;
    }

    public float getMajor() {
        return major;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getMax() {
        return max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMin() {
        return min;
    }

    public void setAxisDetails(ChartAxisProtos.ChartAxis.AxisDetails axisDetails) {
        this.axisDetails = axisDetails;
    }

    public ChartAxisProtos.ChartAxis.AxisDetails getAxisDetails() {
        return axisDetails;
    }

    public void setMinor(float minor) {
        this.minor = minor;
    }

    public void setCrossAt(float crossAt) {
        this.crossAt = crossAt;
    }

    public void setCrossType(ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType crossType) {
        this.crossType = crossType;
    }

    public float getCrossAt() {
        return crossAt;
    }

    public ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType getCrossType() {
        return crossType;
    }

    public JPoint getMaximumTitleWidth() {
        return maximumTitleWidth;
    }

    public void setMaximumTitleWidth(JPoint maximumTitleWidth) {
        this.maximumTitleWidth = maximumTitleWidth;
    }

    public List<TextBodyProtos.TextBody> getLabelTextBodies() {
        return labelTextBodies;
    }

    public void setLabelTextBodies(List<TextBodyProtos.TextBody> labelTextBodies) {
        this.labelTextBodies = labelTextBodies;
    }

    /**
     * Overwrites max with the label count; for example, five labels give max 5. Call setMax
     * afterwards to keep a different max. A null list throws NullPointerException at size() after
     * the field has already been assigned.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
        setMax(labels.size());
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setAxisTitleBody(List<TextBodyProtos.TextBody> axisTitleBody) {
        this.axisTitleBody = axisTitleBody;
    }

    public List<TextBodyProtos.TextBody> getAxisTitleBody() {
        return axisTitleBody;
    }

    public void setLabelPos(Fields.ChartField.LabelPos labelPos) {
        this.labelPos = labelPos;
    }

    public Fields.ChartField.LabelPos getLabelPos() {
        return labelPos;
    }

    public float getMinor() {
        return minor;
    }

    public float getLabelOffset() {
        // The division happens on every read, so setLabelOffset(80) followed by getLabelOffset()
        // returns 10; the setter expects the unscaled value.
        return labelOffset/8;
    }

    public void setLabelOffset(float labelOffset) {
        this.labelOffset = labelOffset;
    }

    public HorizontalAlignTypeProtos.HorizontalAlignType getLabelAlign() {
        return labelAlign;
    }

    public void setLabelAlign(HorizontalAlignTypeProtos.HorizontalAlignType labelAlign) {
        this.labelAlign = labelAlign;
    }

    public int getSkipTick() {
        return skipTick;
    }

    public void setSkipTick(int skipTick) {
        this.skipTick = skipTick;
    }

    public int getSkipLabel() {
        return skipLabel;
    }

    public void setSkipLabel(int skipLabel) {
        this.skipLabel = skipLabel;
    }

    public JPoint getMaxTextWidth() {
        return maxTextWidth;
    }

    public void setMaxTextWidth(JPoint maxTextWidth) {
        this.maxTextWidth = maxTextWidth;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public void setLableInCross(boolean isLabelInCross) {
        this.lableInCross = isLabelInCross;
    }

    public boolean isLableInCross() {
        return lableInCross;
    }
}
