/*
 * Keeps together the three pieces a chart legend is drawn from: the legend definition, its style
 * data and its layout position. Each is set once in the constructor and read through getters, with
 * no setters.
 */
package com.zoho.shapes.view.chart.model;

import com.zoho.chart.ChartLayoutProtos;
import com.zoho.chart.ChartProtos;
import com.zoho.chart.ChartStyleProtos;

public class LegendData {
    private ChartProtos.Chart.ChartObj.Legend legend;
    private ChartStyleProtos.ChartStyle.StyleData styleData;
    private ChartLayoutProtos.ChartLayout.ChartLayoutPosition legendLayoutPosition;

    /**
     * No argument is checked, so any of them may be null, and the matching getter then returns
     * null.
     */
    public LegendData(ChartProtos.Chart.ChartObj.Legend legend, ChartStyleProtos.ChartStyle.StyleData styleData, ChartLayoutProtos.ChartLayout.ChartLayoutPosition legendLayoutPosition) {
        this.legend = legend;
        this.styleData = styleData;
        this.legendLayoutPosition = legendLayoutPosition;
    }

    public ChartStyleProtos.ChartStyle.StyleData getStyleData() {
        return styleData;
    }

    public ChartProtos.Chart.ChartObj.Legend getLegend() {
        return legend;
    }

    public ChartLayoutProtos.ChartLayout.ChartLayoutPosition getLegendLayoutPosition() {
        return legendLayoutPosition;
    }
}
