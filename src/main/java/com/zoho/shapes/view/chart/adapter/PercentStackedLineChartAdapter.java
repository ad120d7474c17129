/*
 * Computes the value range and per-category values for a line chart in which each series is
 * plotted as its percentage share of the category's absolute total, stacked on the series before
 * it. getMaxAndMinValues first sums absolute values per category. It then walks the series again,
 * accumulating percentages so each point is a running total, and takes the range from those
 * running totals as they form. getValue recomputes one unstacked percentage from the line chart at
 * chartIndex.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.LineChartDetailsProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.Arrays;
import java.util.List;

class PercentStackedLineChartAdapter extends StackedLineChartAdapter {

    public PercentStackedLineChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    @Override
    public float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int axisID) {
        float[] positives = null, total = null;
        int seriesSize = seriesDetailsList.size();

        // absolute total of every category across all series
        for (int i = 0; i < seriesSize; i++) {
            List<Float> floats = ChartUtil.getNumbersFromNumberReference(seriesDetailsList.get(i).getVal().getNumRef());

            if (total == null) {
                total = new float[floats.size()];
            } else if (total.length < floats.size()) {
                total = Arrays.copyOf(total, floats.size());
            }

            for (int j = 0; j < floats.size(); j++) {
                total[j] += (Math.abs(floats.get(j)));
            }
        }

        float maxNumber = 0, minNumber = 0;

        if (total != null) {
            for (int i = 0; i < seriesSize; i++) {
                List<Float> floats = ChartUtil.getNumbersFromNumberReference(seriesDetailsList.get(i).getVal().getNumRef());

                if (positives == null) {
                    positives = new float[total.length];
                }
                for (int j = 0; j < floats.size(); j++) {
                    // A category whose total is zero contributes 0 rather than a division by zero.
                    // The running sum can fall below zero, so both ends of the range come from it.
                    // Example: A = [2, -3] and B = [6, 1] give running values 25 then 100 for the
                    // first category and -75 then -50 for the second, so the range is {100, -75}.
                    float v = total[j] == 0 ? 0 : (floats.get(j) * 100) / total[j];
                    positives[j] += v;

                    if (!(maxNumber > positives[j])) {
                        maxNumber = positives[j];
                    }
                    if (!(minNumber < positives[j])) {
                        minNumber = positives[j];
                    }
                }
            }
        }

        // minNumber and maxNumber both start at zero, so a zero maximum means no running value
        // rose above zero; it becomes 1.
        if (maxNumber == (seriesSize * Float.MIN_VALUE) || maxNumber == 0) {
            maxNumber = 1;
        }

        if (minNumber == Float.MIN_VALUE) {
            minNumber = 0;
        }
        return new float[]{maxNumber, minNumber};
    }

    @Override
    public String getSuffix() {
        return "%";
    }

    @Override
    public boolean isUntilMaxValue(float value) {
        return value == 100;
    }

    /**
     * Computes the same share as the column adapter: the value over the absolute sum of every
     * series long enough to have categoryIndex, times 100, or 0 when that sum is zero. The
     * returned value is not stacked.
     */
    @Override
    public float getValue(int subIndex, int categoryIndex) {
        LineChartDetailsProtos.LineChartDetails lineChart = chartModel.getPlotArea().getChart(this.chartIndex).getLine().getDetails();
        List<Float> value = ChartUtil.getNumbersFromNumberReference(lineChart.getSeries(subIndex).getDetails().getVal().getNumRef());
        float sum = 0;

        for (int series = 0; series < lineChart.getSeriesCount(); series++) {
            List<Float> valueSet = ChartUtil.getNumbersFromNumberReference(lineChart.getSeries(series).getDetails().getVal().getNumRef());
            if (categoryIndex < valueSet.size())
                sum += Math.abs(valueSet.get(categoryIndex));
        }
        if (sum == 0) {
            return 0;
        }
        return (100 * value.get(categoryIndex)) / sum;
    }
}
