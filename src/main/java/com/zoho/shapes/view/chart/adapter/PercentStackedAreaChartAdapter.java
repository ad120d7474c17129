/*
 * Scales a stacked area chart to percentages: each value is shown as its share of the summed
 * absolute values of all series at the same index. getMaxAndMinValues finds the axis range from
 * cumulative shares, and getValue converts a single value. getSuffix and isUntilMaxValue make the
 * axis read in percent up to 100.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.AreaChartDetailsProtos.AreaChartDetails;
import com.zoho.chart.AreaChartProtos.AreaChart;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.Arrays;
import java.util.List;

class PercentStackedAreaChartAdapter extends StackedAreaChartAdapter {

    public PercentStackedAreaChartAdapter(GraphicFrame frame) {
        super(frame);
    }

    /**
     * Works in two passes. The first sums absolute values per index across all series, growing the
     * array to the longest series. The second builds cumulative shares per index. The first
     * returned element ends as the largest cumulative share seen, never below 0, and the second as
     * the smallest, never above 0. Example: values 20 and 20 give a total of 40 and shares of 50
     * then 100, so the result is {100, 0}.
     */
    @Override
    public float[] getMaxAndMinValues(List<SeriesDetails> seriesList, int groupIndex) {

        float[] totals = null;

        float maxVal = 0;
        float minVal = 0;

        for (int i = 0; i < seriesList.size(); i++) {

            SeriesDetails details = seriesList.get(i);
            List<Float> vals = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef());

            if (totals == null) {
                totals = new float[vals.size()];
            } else if (vals.size() > totals.length) {
                totals = Arrays.copyOf(totals, vals.size());
            }

            for (int valIndex = 0; valIndex < vals.size(); valIndex++) {
                totals[valIndex] = totals[valIndex] + Math.abs(vals.get(valIndex));
            }
        }

        // Min and Max values will be sum of all series for that particular index
        if (totals != null) {

            float[] sums = null;

            for (int i = 0; i < seriesList.size(); i++) {

                SeriesDetails details = seriesList.get(i);
                List<Float> vals = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef());

                if (sums == null) {
                    sums = new float[totals.length];
                }

                for (int valIndex = 0; valIndex < vals.size(); valIndex++) {
                    // Cumulative percentage after each series; with 30 and -10 the sums are 75
                    // then 50. A zero total adds 0.
                    sums[valIndex] = sums[valIndex] + (totals[valIndex] == 0 ? 0 : vals.get(valIndex) * 100 / totals[valIndex]);
                    if (!(minVal > sums[valIndex])) {
                        minVal = sums[valIndex];
                    }
                    if (!(maxVal < sums[valIndex])) {
                        maxVal = sums[valIndex];
                    }
                }
            }

        }

        float val0 = (seriesList.size() * 1);

        // A first element of 0, as with no series or all-zero values, becomes 1. It is also set to
        // 1 when it equals the series count times Float.MIN_VALUE.
        if (minVal == val0 * Float.MIN_VALUE || minVal == 0) {
            minVal = 1;
        }

        // A second element of exactly Float.MIN_VALUE becomes 0.
        if (maxVal == Float.MIN_VALUE) {
            maxVal = 0;
        }

        return (new float[]{minVal, maxVal});
    }

    @Override
    public String getSuffix() {
        return "%";
    }

    /**
     * Returns one value's share in percent. It sums the absolute values of every series at index,
     * skipping series too short to have that index, then scales. Example: 30, -10 and 20 sum to
     * 60, so series 0 returns 50. A zero sum returns 0, and index must exist in the requested
     * series.
     */
    @Override
    public float getValue(int serIndex, int index) {

        AreaChart chart = chartModel.getPlotArea().getChart(chartIndex).getArea();
        AreaChartDetails details = chart.getDetails();

        SeriesDetails sd = details.getSeries(serIndex).getDetails();

        List<Float> vals = ChartUtil.getNumbersFromNumberReference(sd.getVal().getNumRef());

        float value = 0;

        for (int i = 0; i < details.getSeriesCount(); i++) {
            sd = details.getSeries(i).getDetails();
            List<Float> seriesVals = ChartUtil.getNumbersFromNumberReference(sd.getVal().getNumRef());

            if (index < seriesVals.size())
                value = value + Math.abs(seriesVals.get(index));
        }
        if (value == 0) {
            return 0;
        }
        return (vals.get(index) * 100 / value);
    }

    /**
     * Only exactly 100 counts as the top of the scale.
     */
    @Override
    public boolean isUntilMaxValue(float value) {
        return value == 100;
    }

}
