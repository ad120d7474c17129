/*
 * An AxisData whose labels come from ChartUtil.getLabelStrings for the given range, major unit and
 * display unit; the minor unit is half the major.
 */
package com.zoho.shapes.view.chart.pojo;

import com.zoho.shapes.view.chart.util.ChartUtil;

public class UnitAxisData extends AxisData {

    public UnitAxisData(float max, float min, float major_unit, String displayUnit) {
        setLabels(ChartUtil.getLabelStrings(max, min, major_unit, displayUnit));
        // This comes after setLabels because setLabels overwrites max with the label count; this
        // order keeps the max that was passed in.
        setMax(max);
        setMin(min);
        setMajor(major_unit);
        setMinor(major_unit / 2);
    }

    @Override
    public String toString() {
        return "UnitAxisData{ max " + getMax() + "\n              min " + getMin() + "\n              major " + getMajor() + "}";
    }
}
