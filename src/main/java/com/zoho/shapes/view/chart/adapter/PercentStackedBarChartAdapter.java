/*
 * Scales a stacked bar chart to percentages of the summed absolute values of all series at each
 * index. getMaxAndMinValues keeps positive and negative shares apart when finding the axis range.
 * getValue converts single values, while getSuffix and isUntilMaxValue give a percent scale that
 * ends at 100.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.BarChartDetailsProtos.BarChartDetails;
import com.zoho.chart.BarChartProtos.BarChart;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.Arrays;
import java.util.List;

class PercentStackedBarChartAdapter extends BaseBarChartAdapter {

    public PercentStackedBarChartAdapter(GraphicFrame frame) {
        super(frame);
    }

    /**
     * The first pass sums absolute values per index across series, growing the array to the
     * longest series. The second pass adds each share to diffs when it is positive and to
     * negativeDiffs otherwise, so a zero share goes to the negative side.
     */
    @Override
    public float[] getMaxAndMinValues(List<SeriesDetails> seriesList, int groupIndex) {

        float[] sums = null;
        float[] diffs = null; // positive percentage sums per index
        float[] negativeDiffs = null; // negative percentage sums per index

        float maxVal = 0; 
        float minVal = 0;

        for (int i = 0; i < seriesList.size(); i++) {

            SeriesDetails details = seriesList.get(i);
            List<Float> vals = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef());

            if (sums == null) {
                sums = new float[vals.size()];
            } else if (vals.size() > sums.length) {
                sums = Arrays.copyOf(sums, vals.size());
            }

            for (int valIndex = 0; valIndex < vals.size(); valIndex++) {
                sums[valIndex] = sums[valIndex] + Math.abs(vals.get(valIndex));
            }
        }

        // Min and Max values for bar will be sum of all series for that particular index
        if (sums != null) {

            for (int i = 0; i < seriesList.size(); i++) {

                SeriesDetails details = seriesList.get(i);
                List<Float> vals = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef());

                if (diffs == null) {
                    diffs = new float[sums.length];
                    negativeDiffs = new float[sums.length];
                }

                for (int valIndex = 0; valIndex < vals.size(); valIndex++) {

                    float value = sums[valIndex] == 0 ? 0 : (vals.get(valIndex) * 100 / sums[valIndex]);

                    if (value > 0) {

                        diffs[valIndex] = diffs[valIndex] + value;

                    } else {

                        negativeDiffs[valIndex] = negativeDiffs[valIndex] + value;
                    }
                }
            }
        }

        if (diffs != null) {

            // The first returned element becomes the largest positive total, never below 0, and
            // the second the most negative total, never above 0. Example: values 30 and -10 give
            // 40 in sums, 75 in diffs and -25 in negativeDiffs, so the result is {75, -25}.
            for (int index = diffs.length - 1; index >= 0; index--) {

                if (!(minVal > diffs[index])) {
                    minVal = diffs[index];
                }

                if (!(maxVal < negativeDiffs[index])) {
                    maxVal = negativeDiffs[index];
                }
            }
        }

        float val0 = (seriesList.size() * 1);

        // A first element of 0, as with no series or only zero values, becomes 1, and so does one
        // equal to the series count times Float.MIN_VALUE.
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
     * Computed as in the area version: the value times 100, divided by the sum of absolute values
     * of all series at index, or 0 when that sum is 0. Example: values 30 and -10 return 75 and
     * -25. Series too short to have index are skipped, but the requested series must have it.
     */
    @Override
    public float getValue(int serIndex, int index) {

        BarChart barChart = chartModel.getPlotArea().getChart(chartIndex).getBar();
        BarChartDetails barChartDetails = barChart.getDetails();

        SeriesDetails sd = barChartDetails.getSeries(serIndex).getDetails();

        List<Float> vals = ChartUtil.getNumbersFromNumberReference(sd.getVal().getNumRef());

        float value = 0;

        for (int i = 0; i < barChartDetails.getSeriesCount(); i++) {
            sd = barChartDetails.getSeries(i).getDetails();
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
     * True only for exactly 100.
     */
    @Override
    public boolean isUntilMaxValue(float value) {
        return value == 100;
    }
}
