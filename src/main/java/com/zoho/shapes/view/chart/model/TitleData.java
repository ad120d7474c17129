/*
 * Pairs a chart title element with its style data; both are set in the constructor and read back
 * through getters.
 */
package com.zoho.shapes.view.chart.model;

import com.zoho.chart.ChartStyleProtos;
import com.zoho.chart.TitleElementProtos;

public class TitleData {
    /**
     * These fields are package-private, so classes in this package can read or replace them
     * directly without the getters.
     */
    TitleElementProtos.TitleElement titleElement;
    ChartStyleProtos.ChartStyle.StyleData titleStyleData;

    public TitleData(TitleElementProtos.TitleElement titleElement, ChartStyleProtos.ChartStyle.StyleData titleStyleData) {
        this.titleElement = titleElement;
        this.titleStyleData = titleStyleData;
    }

    public TitleElementProtos.TitleElement getTitleElement() {
        return titleElement;
    }

    public ChartStyleProtos.ChartStyle.StyleData getTitleStyleData() {
        return titleStyleData;
    }
}
