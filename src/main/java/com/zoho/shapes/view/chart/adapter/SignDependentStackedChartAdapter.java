/*
 * Computes the value-axis range for stacked charts by adding each series' values into a running
 * sum per point index, in series order and including negatives. The range bounds are the highest
 * and lowest running sums seen, with zero always included.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.Arrays;
import java.util.List;

public abstract class SignDependentStackedChartAdapter extends AxesChartAdapter {

    public SignDependentStackedChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * E.g. series A [2, -1] and B [3, -4]: index 0 reaches 2 and then 5, index 1 reaches -1 and
     * then -5, giving {5, -5}. Series shorter than the sum array leave the remaining indices
     * unchanged.
     */
    @Override
    public float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int chartType) {
        float max = 0;
        float min = 0;
        float[] sum = null;
        for (int i = 0; i < seriesDetailsList.size(); i++) {
            SeriesDetailsProtos.SeriesDetails seriesDetails = seriesDetailsList.get(i);
            List<Float> values = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());
            if (sum == null) {
                // Sized from the first series; grown when a later series has more points.
                sum = new float[values.size()];
            } else if (sum.length < values.size()) {
                sum = Arrays.copyOf(sum, values.size());
            }
            for (int j = 0; j < values.size(); j++) {
                float temp = sum[j];
                temp += values.get(j);
                sum[j] = temp;

                // Every partial sum counts, not just the final totals, so a stack that rises and
                // then falls still widens the range to its peak.
                if (!(max > temp)) {
                    max = temp;
                }
                if (!(min < temp)) {
                    min = temp;
                }
            }
        }

        // A max of 0, or a max equal to what a point holding the missing-value marker in every
        // series sums to, becomes 1 so the axis is never zero-width.
        if (max == Float.MIN_VALUE * seriesDetailsList.size() || max == 0) {    //TODO: think what to do when there is no valid data
            max = 1;
        }
        if (min == Float.MIN_VALUE) {
            min = 0;
        }
        return new float[]{max, min};
    }
}
