/*
 * Computes the value-axis range for stacked charts whose positive and negative values stack
 * separately. For STANDARD or CLUSTERED grouping it returns the parent adapter's result unchanged.
 * Otherwise it sums positive values and non-positive values per point index into two arrays, then
 * takes the largest positive sum as max and the smallest non-positive sum as min, with zero always
 * included.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.Arrays;
import java.util.List;

abstract class SignIndependentStackedChartAdapter extends AxesChartAdapter {
    public SignIndependentStackedChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * E.g. series A [4, -2] and B [3, -1]: the positive sums are [7, 0] and the negative sums are
     * [0, -3], giving {7, -3}. Unlike the single running sum of SignDependentStackedChartAdapter,
     * negative values never reduce the positive stack.
     */
    @Override
    public float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int chartType) {
        // Grouping is read from this adapter's own chart at chartIndex, not from the series list
        // passed in.
        PlotAreaProtos.PlotArea.ChartDetails details = chartModel.getPlotArea().getChart(chartIndex);
        Fields.ChartField.Grouping grouping = details.getGrouping();
        if (grouping.equals(Fields.ChartField.Grouping.STANDARD) || grouping.equals(Fields.ChartField.Grouping.CLUSTERED)) {
            return super.getMaxAndMinValues(seriesDetailsList, chartType);
        } else {
            float max = 0;
            float min = 0;
            float[] posSum = null;
            float[] negSum = null;
            for (int i = 0; i < seriesDetailsList.size(); i++) {
                SeriesDetailsProtos.SeriesDetails seriesDetails = seriesDetailsList.get(i);
                List<Float> values = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());
                // Both arrays are sized from the first series' value count and grow when a later
                // series has more values.
                if (posSum == null || negSum == null) {
                    posSum = new float[values.size()];
                    negSum = new float[values.size()];
                } else if (values.size() > posSum.length) {
                    posSum = Arrays.copyOf(posSum, values.size());
                    negSum = Arrays.copyOf(negSum, values.size());
                }
                for (int j = 0; j < values.size(); j++) {
                    float value = values.get(j);
                    // Zero goes into negSum, where it changes nothing; the positive missing-value
                    // marker Float.MIN_VALUE lands in posSum.
                    if (value > 0) {
                        float temp = posSum[j];
                        temp += values.get(j);
                        posSum[j] = temp;
                    } else {
                        float temp = negSum[j];
                        temp += values.get(j);
                        negSum[j] = temp;
                    }
                }
            }
            // Both arrays are null only when the series list is empty, in which case max stays 0
            // and becomes 1 below.
            if (posSum != null && negSum != null) {
                // Only the extremes are needed here, so the backward scan gives the same result as
                // a forward one.
                for (int i = posSum.length - 1; i >= 0; i--) {
                    float posVal = posSum[i];
                    float negVal = negSum[i];
                    if (!(max > posVal)) {
                        max = posVal;
                    }
                    if (!(min < negVal)) {
                        min = negVal;
                    }
                }
            }

            // A max of 0, or a max equal to a point whose positive sum is the missing-value marker
            // from every series, becomes 1 so the axis is never zero-width.
            if (max == Float.MIN_VALUE * seriesDetailsList.size() || max == 0) {    //TODO: think what to do when there is no valid data
                max = 1;
            }
            if (min == Float.MIN_VALUE) {
                min = 0;
            }
            return new float[]{max, min};
        }
    }
}
