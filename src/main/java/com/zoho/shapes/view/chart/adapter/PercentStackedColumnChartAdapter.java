/*
 * Computes the value range and per-category values for a column chart in which each series is
 * shown as its percentage share of the category's absolute total. getMaxAndMinValues reads every
 * series twice. The first pass sums absolute values per category. The second turns each value into
 * a percentage and adds it to that category's positive or negative stack, and the tallest stacks
 * give the range. getValue recomputes a single percentage from the bar chart at chartIndex.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.BarChartDetailsProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.Arrays;
import java.util.List;

class PercentStackedColumnChartAdapter extends StackedColumnChartAdapter {

    public PercentStackedColumnChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * Example: series A = [2, -3] and B = [6, 1] give totals [8, 4] and percentages A = [25, -75]
     * and B = [75, 25]. The positive stacks are [100, 25] and the negative stacks [0, -75], so the
     * result is {100, -75}.
     */
    @Override
    public float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int axisID) {
        // positives and negatives are sized from the totals, which cover the longest series.
        float[] positives = null, negatives = null, total = null;
        int seriesSize = seriesDetailsList.size();

        // absolute total of every category across all series
        for (int i = 0; i < seriesSize; i++) {
            List<Float> floats = ChartUtil.getNumbersFromNumberReference(seriesDetailsList.get(i).getVal().getNumRef());

            // The totals array takes its length from the first series and grows to fit any
            // longer later series.
            if (total == null) {
                total = new float[floats.size()];
            } else if (floats.size() > total.length) {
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

                // Both stack arrays are allocated once, at the first series, with the full totals
                // length. A zero percentage falls into negatives, where it adds nothing.
                if (positives == null) {
                    positives = new float[total.length];
                    negatives = new float[total.length];
                }
                for (int j = 0; j < floats.size(); j++) {
                    float v = (floats.get(j) * 100) / total[j];

                    if (v > 0) {
                        positives[j] += v;
                    } else {
                        negatives[j] += v;
                    }
                }
            }
        }

        if (positives != null) {
            int index = positives.length - 1;

            while (index >= 0) {
                // Direct comparisons keep a NaN percentage from replacing the running max and min,
                // since every comparison with NaN is false.
                if (positives[index] > maxNumber) {
                    maxNumber = positives[index];
                }
                if (negatives[index] < minNumber) {
                    minNumber = negatives[index];
                }
                index--;
            }
        }

        // maxNumber starts at zero and only grows, so zero here means no positive stack; the
        // maximum is then set to 1.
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
        // Only an exact 100 counts as reaching the top of the percentage range.
        return value == 100;
    }

    /**
     * Divides series subIndex's value at categoryIndex by the absolute sum of every series long
     * enough to have that category, then scales by 100. For example, 2 next to 6 gives 25. A zero
     * sum returns 0 instead of dividing.
     */
    @Override
    public float getValue(int subIndex, int categoryIndex) {
        BarChartDetailsProtos.BarChartDetails barChart = chartModel.getPlotArea().getChart(this.chartIndex).getBar().getDetails();
        List<Float> value = ChartUtil.getNumbersFromNumberReference(barChart.getSeries(subIndex).getDetails().getVal().getNumRef());
        float sum = 0;

        for (int series = 0; series < barChart.getSeriesCount(); series++) {
            List<Float> valueSet = ChartUtil.getNumbersFromNumberReference(barChart.getSeries(series).getDetails().getVal().getNumRef());
            if (categoryIndex < valueSet.size())
                sum += Math.abs(valueSet.get(categoryIndex));
        }
        if (sum == 0) {
            return 0;
        }

        return (100 * value.get(categoryIndex)) / sum;
    }

}
