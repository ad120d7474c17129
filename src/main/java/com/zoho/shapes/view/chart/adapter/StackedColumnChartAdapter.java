/*
 * Draws a stacked column chart: each value of each series in the bar chart at chartIndex becomes
 * one rectangle. The rectangle is placed in its category slot using gap and overlap, and stacked
 * on per-category running totals kept separately for positive and negative values. renderPlotArea
 * adds each rectangle to the chart view as it goes, and records its geometry in
 * seriesLinesDataList for optional series lines. It also queues a data label computed from the
 * rectangle's position and size. Queued labels are added after all columns and then cleared;
 * series lines come last when the layout asks for them.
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

class StackedColumnChartAdapter extends SignIndependentStackedChartAdapter {
    /**
     * Labels queued while columns are drawn, added to the chart view after them and then cleared.
     */
    private List<ShapeObjectProtos.ShapeObject> dataLabelShapes;

    public StackedColumnChartAdapter(GraphicFrameProtos.GraphicFrame frame) {
        super(frame);
        this.dataLabelShapes = new ArrayList<>();
    }

    /**
     * x, y, width and height describe the column rectangle in absolute coordinates. The label is
     * centred horizontally on it and placed vertically by its data label position.
     */
    private void renderDataLabelsInPlotArea(float x, float y, float height, float width, int seriesIndex, int index) {
        DataLabelData dataLabelData = getDataLabelData(seriesIndex, index);
        if (dataLabelData != null) {
            JPoint textView = chartView.getTextSize(dataLabelData.getTextBody(), frame.width() / 2);
            JPoint chartSize = chartModel.getChartDimension();
            Fields.ChartField.DataLabelPosition dataLabelPosition = dataLabelData.getDataLabelPosition();

            // Centre of the column minus half the text width, as a fraction of chart width.
            float rx = (x + (width / 2) - (textView.x / 2)) / chartSize.x;
            float rw = textView.x / chartSize.x;
            float ry = y / chartSize.y;
            float rh = textView.y / chartSize.y;

            // INEND puts the label's bottom on the column's top, so the text sits just above y.
            if (dataLabelPosition == Fields.ChartField.DataLabelPosition.INEND) {
                ry = (y - textView.y) / chartSize.y;
            } else if (dataLabelPosition == Fields.ChartField.DataLabelPosition.CENTER) {
                // CENTER centres the text vertically within the column height.
                ry = (y + (height / 2) - (textView.y / 2)) / chartSize.y;
            } else if (dataLabelPosition == Fields.ChartField.DataLabelPosition.INBASE) {
                // INBASE puts the label's bottom on the column's bottom edge. Any other position
                // keeps the top at y.
                ry = (y + height - textView.y) / chartSize.y;
            }


            // The bottom edge is rh + ry, a fraction like the other three edges.
            dataLabelShapes.add(getDataLabel(new Frame(rx, ry, rw + rx, rh + ry), dataLabelData.getTextBody(), dataLabelData.getProps()));
        }
    }

    /**
     * Rereads the bar series at seriesIndex from the chart model and returns its value at
     * valueIndex; an out-of-range index makes List.get throw.
     */
    public float getValue(int seriesIndex, int valueIndex) {
        PlotAreaProtos.PlotArea.ChartDetails chartLayout = chartModel.getPlotArea().getChart(chartIndex);
        BarChartProtos.BarChart bar = chartLayout.getBar();
        BarChartDetailsProtos.BarChartDetails details = bar.getDetails();
        BarChartDetailsProtos.BarChartDetails.BarChartSeries areaChartSeries = details.getSeries(seriesIndex);
        SeriesDetailsProtos.SeriesDetails series = areaChartSeries.getDetails();
        SeriesValueProtos.SeriesValue val = series.getVal();
        List<Float> valuesFromNumberReference = ChartUtil.getNumbersFromNumberReference(val.getNumRef());
        return valuesFromNumberReference.get(valueIndex);
    }

    @Override
    public void renderPlotArea(Frame renderFrame) {

        // Bar heights are computed from this axis data's min and max, and only UnitAxisData is
        // accepted.
        if (!(yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("invalid axis data found " + yAxisRenderData + " should be instance of " + UnitAxisData.class);
        }

        // Overwritten by each series with values, so the last such series' value count is passed
        // to getChartSeriesLines.
        int seriesLinesDataCount = 0;

        PlotAreaProtos.PlotArea.ChartDetails chartDetails = chartModel.getPlotArea().getChart(chartIndex);
        if (chartDetails.hasBar()) {
            BarChartProtos.BarChart bar = chartDetails.getBar();

            // Overlap is a percentage of a column's width that neighbouring series share; it stays
            // 0 when absent.
            float stackOverlap = 0f;
            if (bar.hasOverlap()) {
                stackOverlap = bar.getOverlap();
            }

            if (bar.hasDetails()) {
                BarChartDetailsProtos.BarChartDetails details = bar.getDetails();

                // Gap between categories as a percentage of one column width, defaulting to 150.
                float gapWidth = 150f;
                if (details.hasGap()) {
                    gapWidth = details.getGap();
                }

                int seriesCount = details.getSeriesCount();
                // Running totals per category, kept apart for positive and negative values so each
                // sign stacks away from the axis on its own; they are sized from the first series
                // with values, and grow when a later series is longer.
                float[] totalPositivePluses = null;
                float[] totalNegativePluses = null;

                for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
                    BarChartDetailsProtos.BarChartDetails.BarChartSeries areaChartSeries = details.getSeries(seriesIndex);

                    if (areaChartSeries.hasDetails()) {
                        SeriesDetailsProtos.SeriesDetails series = areaChartSeries.getDetails();

                        SeriesValueProtos.SeriesValue val = series.getVal();
                        if (val.hasNumRef()) {
                            List<Float> yValues = ChartUtil.getNumbersFromNumberReference(val.getNumRef());

                            // Both totals arrays are created and grown together, so they always
                            // have equal length.
                            if (totalPositivePluses == null) {
                                totalPositivePluses = new float[yValues.size()];
                                totalNegativePluses = new float[yValues.size()];
                            } else if (totalPositivePluses.length < yValues.size()) {
                                totalPositivePluses = Arrays.copyOf(totalPositivePluses, yValues.size());
                                totalNegativePluses = Arrays.copyOf(totalNegativePluses, yValues.size());
                            }

                            seriesLinesDataCount = yValues.size();
                            for (int valueIndex = 0; valueIndex < yValues.size(); valueIndex++) {
                                float value = getValue(seriesIndex, valueIndex);

                                float yMax = this.yAxisRenderData.getMax();
                                float yMin = this.yAxisRenderData.getMin();
                                float diff = yMax - yMin;
                                float xMax = this.xAxisRenderData.getMax();
                                // x is the width of one category slot: render width divided by the
                                // x axis maximum.
                                float x = renderFrame.width() / xMax;

                                // A slot holds seriesCount columns minus the overlapped parts plus
                                // one gap. With 2 series, overlap 100 and gap 150, the column
                                // width is x*100/250 = 0.4x.
                                float seriesWidth = x * 100 / (seriesCount * 100 - (seriesCount - 1) * stackOverlap + gapWidth);

                                // Slot start plus half the gap, then one column per series, moved
                                // back by the overlap. In the example, both series start 0.3x into
                                // the slot and fill it to 1.0x.
                                float xPos = x * valueIndex + renderFrame.left;
                                xPos += (gapWidth * seriesWidth) / (2 * 100);
                                xPos += seriesIndex * seriesWidth;
                                xPos -= ((seriesWidth * seriesIndex) * stackOverlap) / 100;

                                float yPos;
                                float height;

                                // Positive values stack on the positive total; zero and negative
                                // values take the other branch.
                                if (value > 0) {
                                    float yValue = totalPositivePluses[valueIndex];
                                    float pos = yValue - yMin;
                                    // The running total is below the axis minimum, so only the
                                    // part of the column above yMin is drawn.
                                    if (pos < 0) {
                                        pos = pos + value;

                                        if (pos < 0) {
                                            // skip these cases as after applying stacking its becoming negative.
                                            height = 0;
                                            yPos = 0;
                                        } else {
                                            // This puts the top at yMin + pos, pos/diff of the
                                            // height up from the bottom.
                                            yPos = renderFrame.top + renderFrame.height() * (1 - pos / diff);
                                            height = (pos / diff) * renderFrame.height();
                                        }
                                    } else {
                                        // With yMin 0, yMax 10, height 100, top 0, total 2 and
                                        // value 3, yPos is 50 and height 30, so the column spans
                                        // 50 to 80.
                                        yPos = renderFrame.top + renderFrame.height() * (1 - ((yValue + value) - yMin) / diff);
                                        height = (value / diff) * renderFrame.height();
                                    }
                                    totalPositivePluses[valueIndex] += value;
                                } else {
                                    // Negative stacking starts at the negative total and grows
                                    // downward from that point.
                                    float yValue = totalNegativePluses[valueIndex];
                                    float pos = yValue - yMin;

                                    // The top is the screen position of the current negative
                                    // total. With yMin -10, yMax 10, height 100 and total 0, yPos
                                    // is 50; a value of -4 then gives height 20.
                                    float actualYpos = 1 + yMin / diff;
                                    yPos = renderFrame.top + renderFrame.height() * (actualYpos - yValue / diff);
                                    // A column is drawn only while the negative total is above the
                                    // axis minimum; otherwise its height is 0.
                                    if (pos > 0) {
                                        height = renderFrame.height() * Math.abs(value) / diff;
                                    } else {
                                        height = 0;
                                    }
                                    totalNegativePluses[valueIndex] += value;
                                }

                                ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder =
                                        ShapeObjectUtil.makeShapeObject(xPos, yPos,
                                                seriesWidth, height, "", Fields.GeometryField.PresetShapeGeometry.RECT);

                                // Every rectangle's geometry is kept for getChartSeriesLines,
                                // including zero-height ones.
                                seriesLinesDataList.add(new SeriesLinesDataHolder(xPos, yPos, seriesWidth, height));
                                // Data points are matched to values by index, and missing ones
                                // fall back to the default instance, which has no properties.
                                DataPointProtos.DataPoint dataPoint = valueIndex < series.getDataPointCount() ? series.getDataPoint(valueIndex) : DataPointProtos.DataPoint.getDefaultInstance();

                                PropertiesProtos.Properties props;
                                // Fill and stroke are chosen separately, so a data point can
                                // override one and still inherit the other from the series.
                                if (dataPoint.hasProps() && dataPoint.getProps().hasFill()) {
                                    props = dataPoint.getProps();
                                } else {
                                    props = series.getProps();
                                }
                                FillProtos.Fill fill = props.getFill();

                                StrokeProtos.Stroke stroke;
                                if (dataPoint.hasProps() && dataPoint.getProps().hasStroke()) {
                                    props = dataPoint.getProps();
                                    stroke = props.getStroke();
                                } else {
                                    props = series.getProps();
                                    stroke = props.getStroke();
                                }

                                PropertiesProtos.Properties.Builder shapeObjectProps = shapeObjectBuilder.getShapeBuilder().getPropsBuilder();
                                shapeObjectProps.setFill(fill);
                                shapeObjectProps.setStroke(stroke);
                                chartView.addShapeInChart(shapeObjectBuilder.build());

                                // Queued with the final rectangle geometry so the label can be
                                // placed relative to the column.
                                renderDataLabelsInPlotArea(xPos, yPos, height, seriesWidth, seriesIndex, valueIndex);
                            }
                        }
                    }
                }
            }
        }


        // Added after all columns so labels come later in the chart's shape order.
        for (int i = 0; i < dataLabelShapes.size(); i++) {
            chartView.addShapeInChart(dataLabelShapes.get(i));
        }
        dataLabelShapes.clear();

        // Show series lines if defined
        if (chartModel.getChartLayout().getChart(chartIndex).getBar().getShowSeriesLine()) {
            // Built from every recorded rectangle, using the last series' value count.
            ShapeObjectProtos.ShapeObject.Builder seriesLines = getChartSeriesLines(seriesLinesDataList, renderFrame, seriesLinesDataCount, 0);
            chartView.addShapeInChart(seriesLines.build());
        }
    }
}
