/*
 * Draws a bar chart whose bars run horizontally: categories are placed along the vertical axis and
 * values are measured along the horizontal one, so the x axis data must be a UnitAxisData.
 * renderPlotArea walks each series and each value and places one rectangle per value inside its
 * category band, using the gap and overlap settings. For stacked and percent-stacked groupings it
 * keeps separate positive and negative running totals per category, so each bar starts where the
 * previous one in that category ended. Each bar's rectangle is recorded in seriesLinesDataList for
 * optional series lines. Data labels are queued in dataLabelShapes, drawn after all bars, and then
 * cleared.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.BarChartDetailsProtos;
import com.zoho.chart.BarChartProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.chart.SeriesLinesDataHolder;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseBarChartAdapter extends SignIndependentStackedChartAdapter {
    /**
     * Labels built during one renderPlotArea call; they are added after every bar so they sit on
     * top, then the list is emptied.
     */
    private List<ShapeObjectProtos.ShapeObject> dataLabelShapes = new ArrayList<>();

    public BaseBarChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * Queues a label for value valId of series seriesId, or nothing when getDataLabelData gives
     * null. Positions are computed in pixels and divided by the chart dimension to give fractions;
     * labelWidth holds the left edge and labelLeft the right edge of the label frame.
     */
    private void renderDataLabelsInPlotArea(float left, float top, float plotHeight, float plotWidth, int seriesId, int valId) {

        DataLabelData dataLabelData = getDataLabelData(seriesId, valId);

        if(dataLabelData != null) {
            JPoint size = chartView.getTextSize(dataLabelData.getTextBody(), frame.width()/2);
            JPoint dimension = chartModel.getChartDimension();

            float labelWidth;
            float labelHeight;
            float labelLeft;
            Fields.ChartField.DataLabelPosition dataLabelPosite = dataLabelData.getDataLabelPosition();

            // The label is centred vertically on the bar's thickness.
            labelHeight = (top + plotHeight/2 - size.y/2) / dimension.y;

            // INEND puts the label inside the bar's far end, CENTER puts it in the middle, INBASE
            // puts it at the bar's start, and any other position puts it just past the far end. A
            // bar at left 50 and 80 wide, with a text 20 wide in a chart 400 wide, gives an INEND
            // left of (50+80-20)/400 = 0.275 and a right edge of 0.275+20/400 = 0.325.
            if(dataLabelPosite == Fields.ChartField.DataLabelPosition.INEND) {
                labelWidth = (left + plotWidth - size.x) / dimension.x;
            } else if(dataLabelPosite == Fields.ChartField.DataLabelPosition.CENTER) {
                labelWidth = (left + plotWidth/2 - size.x/2) / dimension.x;
            } else if(dataLabelPosite == Fields.ChartField.DataLabelPosition.INBASE) {
                labelWidth = left / dimension.x;
            } else {
                labelWidth = (left + plotWidth) / dimension.x;
            }

            labelLeft = labelWidth + size.x / dimension.x;
            float labelBottom = labelHeight + size.y / dimension.y;

            ShapeObjectProtos.ShapeObject label = getDataLabel(new Frame(labelWidth, labelHeight, labelLeft, labelBottom), dataLabelData.getTextBody(), dataLabelData.getProps());

            dataLabelShapes.add(label);
        }
    }


    /**
     * Reads the bar details at chartIndex again and returns value i of series j, with no
     * has-checks along the way; an i past the end of the list fails in List.get.
     */
    public float getValue(int j, int i) {

        PlotAreaProtos.PlotArea p = chartModel.getPlotArea();
        PlotAreaProtos.PlotArea.ChartDetails chart = p.getChart(chartIndex);
        BarChartProtos.BarChart baseBar = chart.getBar();
        BarChartDetailsProtos.BarChartDetails details = baseBar.getDetails();
        BarChartDetailsProtos.BarChartDetails.BarChartSeries series = details.getSeries(j);
        SeriesDetailsProtos.SeriesDetails seriesDetails = series.getDetails();
        SeriesValueProtos.SeriesValue val = seriesDetails.getVal();
        List<Float> vals = ChartUtil.getNumbersFromNumberReference(val.getNumRef());
        return vals.get(i);
    }

    @Override
    public void renderPlotArea(Frame chartDimension) {

        // The bars are measured against the x axis, whose minimum and maximum give the value range
        // below.
        if (!(xAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("invalid axis data found " + yAxisRenderData + " should be instance of " + UnitAxisData.class);
        }

        PlotAreaProtos.PlotArea.ChartDetails chart = chartModel.getPlotArea().getChart(chartIndex);
        Fields.ChartField.Grouping barDirection = chart.getGrouping();

        // Only stacked and percent-stacked groupings add each value to the running totals;
        // otherwise the totals stay 0 and every bar starts from the position of value 0.
        boolean isLeftAlign = barDirection.equals(Fields.ChartField.Grouping.STACKED) || barDirection.equals(Fields.ChartField.Grouping.PERCENTSTACKED) ;

        int size = 0;
        if (chart.hasBar()) {
            BarChartProtos.BarChart barChart = chart.getBar();

            // Overlap and gap are percentages of one bar's thickness; when they are missing, they
            // default to 0 and 150.
            float overlap = 0F;
            if (barChart.hasOverlap()) {
                overlap = barChart.getOverlap();
            }

            if (barChart.hasDetails()) {

                BarChartDetailsProtos.BarChartDetails details = barChart.getDetails();

                float gapWidth = 150;
                if (details.hasGap()) {
                    gapWidth = details.getGap();
                }

                int seriesCount = details.getSeriesCount();
                float[] positiveHeight = null;
                float[] negativeHeight = null;

                for (int j = 0; j < seriesCount; j++) {
                    BarChartDetailsProtos.BarChartDetails.BarChartSeries series = details.getSeries(j);
                    if (series.hasDetails()) {

                        SeriesDetailsProtos.SeriesDetails seriesDetails = series.getDetails();
                        SeriesValueProtos.SeriesValue val = seriesDetails.getVal();
                        if (val.hasNumRef()) {
                            List<Float> vals = ChartUtil.getNumbersFromNumberReference(val.getNumRef());

                            // The running totals are sized from the first series with values and
                            // grow when a later series has more values.
                            if (positiveHeight == null) {
                                // New arrays and Arrays.copyOf both fill new slots with 0, so a
                                // category first seen in a later series starts from zero.
                                positiveHeight = new float[vals.size()];
                                negativeHeight = new float[vals.size()];
                            } else if (positiveHeight.length < vals.size()) {
                                positiveHeight = Arrays.copyOf(positiveHeight, vals.size());
                                negativeHeight = Arrays.copyOf(negativeHeight, vals.size());
                            }

                            // After the loop, size holds the value count of the last series
                            // processed; this is the count passed to the series lines.
                            size = vals.size();

                            for (int i = 0; i < size; i++) {
                                float value = getValue(j, i);
                                float categoryRange = xAxisRenderData.getMax() - xAxisRenderData.getMin();

                                float valueMaxValue = yAxisRenderData.getMax();

                                // heightPerUnit is the height of one category band, one band per
                                // unit of the y axis maximum.
                                float heightPerUnit = chartDimension.height() / valueMaxValue;

                                // Each band holds seriesCount bars, less the overlapped parts,
                                // plus the gap, all in percent of one bar. With a band of 100, two
                                // series, no overlap and gap 150, the thickness is
                                // 100*100/(200+150) ≈ 28.57. Half the gap (≈21.43) comes before
                                // the first bar, so the two bars and two half gaps fill the 100.
                                float barPlotHeight = 100 * heightPerUnit  / (seriesCount*100 - (seriesCount-1)*overlap + gapWidth);
                                // Categories are laid out from the bottom of the plot area upwards
                                float barPlotTop = ((size - 1 - i) * heightPerUnit) + chartDimension.top + (gapWidth * barPlotHeight) / 200 + (j * barPlotHeight);
                                // Each later series moves back by overlap percent of a bar per
                                // series index, so with overlap 100 all series draw on the same
                                // row.
                                float barPlotTopWithoutOverlap = barPlotTop - (overlap * j * barPlotHeight) / 100;


                                float barPlotLeft;
                                float barPlotWidth;

                                // Positive bars start at the category's positive running total.
                                // With axis min 0, range 10, plot width 200, a running total of 3
                                // and value 4, the bar starts 60 past the plot left and is 80
                                // wide.
                                if (value > 0) {
                                    float categoryOffset = positiveHeight[i]-xAxisRenderData.getMin();
                                    // When the running total lies below the axis minimum, only the
                                    // part of the bar past the minimum is drawn, starting at the
                                    // plot's left edge; if the bar does not reach the minimum, it
                                    // gets zero width at x 0.
                                    if (categoryOffset < 0) {
                                        float valueWithOffset = categoryOffset +value;
                                        if(valueWithOffset < 0) {
                                            barPlotLeft = 0;
                                            barPlotWidth = 0;
                                        } else {
                                            barPlotLeft = chartDimension.left;
                                            barPlotWidth = (valueWithOffset/categoryRange)*chartDimension.width();
                                        }
                                    } else {
                                        barPlotLeft = chartDimension.left+ chartDimension.width()*((positiveHeight[i]-xAxisRenderData.getMin())/categoryRange);
                                        barPlotWidth = (value/categoryRange)*chartDimension.width();
                                    }
                                    if (isLeftAlign) {
                                        positiveHeight[i] += value;
                                    }

                                } else {
                                    // Zero and negative values extend leftward from the negative
                                    // running total. With min -10, max 10, width 200, a total of 0
                                    // and value -5, the left is 200*(-5/20 + 10/20) = 50 past the
                                    // plot left and the width is 50, ending at the position of
                                    // zero.
                                    float categoryOffset = negativeHeight[i]-xAxisRenderData.getMin();

                                    float valuePresentInAxisRange = -xAxisRenderData.getMin()/categoryRange;
                                    barPlotLeft = chartDimension.left+ chartDimension.width()*(((negativeHeight[i] + value)/categoryRange + valuePresentInAxisRange));

                                    // When the running total is at or below the axis minimum, the
                                    // bar gets zero width.
                                    if (categoryOffset > 0) {
                                        barPlotWidth = (Math.abs(value) / categoryRange) * chartDimension.width();
                                    } else {
                                        barPlotWidth = 0;
                                    }

                                    if (isLeftAlign) {
                                        negativeHeight[i] += value;
                                    }

                                }

                                ShapeObjectProtos.ShapeObject.Builder bar = ShapeObjectUtil.makeShapeObject(barPlotLeft, barPlotTopWithoutOverlap, barPlotWidth, barPlotHeight, "", Fields.GeometryField.PresetShapeGeometry.RECT);

                                // Point styling is used when the data point has its own fill or
                                // stroke; otherwise the series properties apply. Indexes past the
                                // data point list fall back to the default instance, which has no
                                // properties.
                                DataPointProtos.DataPoint dataPoint = i < seriesDetails.getDataPointCount() ? seriesDetails.getDataPoint(i) : DataPointProtos.DataPoint.getDefaultInstance();

                                PropertiesProtos.Properties props = dataPoint.hasProps() && dataPoint.getProps().hasFill() ? dataPoint.getProps() : seriesDetails.getProps();
                                FillProtos.Fill fill = props.getFill();

                                StrokeProtos.Stroke stroke = dataPoint.hasProps() && dataPoint.getProps().hasStroke() ? dataPoint.getProps().getStroke() : seriesDetails.getProps().getStroke();

                                PropertiesProtos.Properties.Builder barProps = bar.getShapeBuilder().getPropsBuilder();
                                barProps.setFill(fill);
                                barProps.setStroke(stroke);

                                // Records the bar rectangle so the series lines drawn at the end
                                // can use it.
                                seriesLinesDataList.add(new SeriesLinesDataHolder(barPlotLeft, barPlotTopWithoutOverlap, barPlotWidth, barPlotHeight));

                                // The bar is added at once but its label is only queued, so labels
                                // end up above every bar.
                                chartView.addShapeInChart(bar.build());
                                renderDataLabelsInPlotArea(barPlotLeft, barPlotTopWithoutOverlap, barPlotHeight, barPlotWidth, j , i);
                            }
                        }
                    }
                }

            }
        }

        for (int i = 0; i < dataLabelShapes.size(); i++) {
            chartView.addShapeInChart(dataLabelShapes.get(i));
        }
        dataLabelShapes.clear();

        // The series-line flag is read from the layout chart at index 0, not at chartIndex.
        if(chartModel.getChartLayout().getChart(0).getBar().getShowSeriesLine()){
            ShapeObjectProtos.ShapeObject.Builder seriesLines = getChartSeriesLines(seriesLinesDataList, chartDimension, size, 1);
            chartView.addShapeInChart(seriesLines.build());
        }


    }

    @Override
    public int getYAxisIndex() {
        // Index 0 is used as the y axis and index 1 as the x axis, which matches values being
        // measured horizontally in renderPlotArea.
        return 0;
    }

    @Override
    public int getXAxisIndex() {
        return 1;
    }

    @Override
    public boolean isXLabelInCross() {
        // Only the x labels are treated as lying in the cross.
        return true;
    }

    @Override
    public boolean isYLabelInCross() {
        return false;
    }

}
