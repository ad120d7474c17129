/*
 * Draws a bubble chart. renderPlotArea walks each series and places one oval per data point,
 * centered on its x/y value. Each oval's area is proportional to the point's bubble size relative
 * to the largest absolute size across all series. A data label for each point is queued and added
 * only after every bubble. Axis ranges come from getMaxAndMinValues, which reads category numbers
 * for axis index 0 and values otherwise, and legend keys are small ovals styled like their series.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.BubbleChartProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
import com.zoho.shapes.CategoryProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BubbleChartAdapter extends AxesChartAdapter {


    /**
     * Labels are collected while the bubbles are drawn and flushed at the end of renderPlotArea;
     * the list is emptied once they are added.
     */
    private List<ShapeObjectProtos.ShapeObject> dataLabelShapes = new ArrayList<>();

    public BubbleChartAdapter(GraphicFrameProtos.GraphicFrame frame) {
        super(frame);
    }

    /**
     * Utility method to find the max absolute number among the bubble sizes of all series
     */
    private static float getMaxBubbleSize(BubbleChartProtos.BubbleChart bubbleChart) {

        BubbleChartProtos.BubbleChart.BubbleChartDetails chartDetails = bubbleChart.getDetails();
        List<BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries> serieses = chartDetails.getSeriesList();

        int seriesCount = serieses.size();

        // Starting at -Float.MAX_VALUE means that when no series has any bubble sizes the result
        // is -Float.MAX_VALUE, not 0; renderPlotArea divides by this result when sizing every
        // bubble.
        float maxBubbleValue = -Float.MAX_VALUE;
        for (int i = 0; i < seriesCount; i++) {
            BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries series = serieses.get(i);
            SeriesDetailsProtos.SeriesDetails bubbleDetails = series.getDetails();
            List<Float> bubbleSize = ChartUtil.getNumbersFromNumberReference(bubbleDetails.getBubbleSize().getNumRef());

            if (bubbleSize == null || bubbleSize.size() <= 0) {
                continue;
            }

            int bubbleCount = bubbleSize.size();
            for (int j = 0; j < bubbleCount; j++) {
                float size = Math.abs(bubbleSize.get(j));
                if (size > maxBubbleValue) {
                    maxBubbleValue = size;
                }
            }
        }
        return maxBubbleValue;
    }

    /**
     * cx and cy are the top-left corner of the bubble's bounding box as renderPlotArea passes
     * them, not its center, which is why radius is added to reach the middle. The label frame is
     * expressed in fractions of the chart dimension, and nothing is queued when getDataLabelData
     * returns null.
     */
    private void renderDataLabelsInPlotArea(float cx, float cy, float radius, int currentSeriesIndex, int currentDataPointIndex) {

        DataLabelData dataLabelData = getDataLabelData(currentSeriesIndex, currentDataPointIndex);

        if (dataLabelData != null) {
            JPoint textSizeInPoint = chartView.getTextSize(dataLabelData.getTextBody(), frame.width() / 2);
            JPoint chartAreaVP = chartModel.getChartDimension();

            Fields.ChartField.DataLabelPosition labelPosition = dataLabelData.getDataLabelPosition();

            float dataLabelLeft = 0;
            float dataLabelTop = 0;
            float dataLabelWidthInfraction = textSizeInPoint.x / chartAreaVP.x;
            float dataLabelHeightInfraction = textSizeInPoint.y / chartAreaVP.y;
            if (labelPosition == Fields.ChartField.DataLabelPosition.TOP) {
                // TOP puts the label's bottom on the box top, centered horizontally; e.g. chart
                // 400x300, text 40x20, cx 100, cy 50, radius 10 gives top (50 - 20) / 300 = 0.1
                // and left (10 + 100 - 20) / 400 = 0.225.
                dataLabelTop = (cy - textSizeInPoint.y) / chartAreaVP.y;
                dataLabelLeft = (radius + cx - textSizeInPoint.x / 2f) / chartAreaVP.x;
            } else if (labelPosition == Fields.ChartField.DataLabelPosition.CENTER) {
                dataLabelTop = (radius + cy - textSizeInPoint.y / 2f) / chartAreaVP.y;
                dataLabelLeft = (radius + cx - textSizeInPoint.x / 2f) / chartAreaVP.x;
            } else if (labelPosition == Fields.ChartField.DataLabelPosition.LEFT) {
                // LEFT ends the label at the box's left edge with its bottom on the bubble's
                // horizontal center line; the fallback branch mirrors this against the right edge.
                dataLabelTop = (cy + radius - textSizeInPoint.y) / chartAreaVP.y;
                dataLabelLeft = (cx - textSizeInPoint.x) / chartAreaVP.x;
            } else if (labelPosition == Fields.ChartField.DataLabelPosition.BOTTOM) {
                // BOTTOM starts the label at the box bottom, cy + 2 * radius, centered
                // horizontally.
                dataLabelTop = (cy + radius * 2) / chartAreaVP.y;
                dataLabelLeft = (radius + cx - textSizeInPoint.x / 2f) / chartAreaVP.x;
            } else {
                // any other position: right of the bubble
                dataLabelTop = (cy + radius - textSizeInPoint.y) / chartAreaVP.y;
                dataLabelLeft = (cx + radius * 2) / chartAreaVP.x;
            }

            Frame bubbleDataLabelFrame = new Frame(dataLabelLeft, dataLabelTop,
                    dataLabelLeft + dataLabelWidthInfraction, dataLabelTop + dataLabelHeightInfraction);

            // The label is only queued here; renderPlotArea adds the queue to the view after all
            // bubbles.
            dataLabelShapes.add(getDataLabel(bubbleDataLabelFrame, dataLabelData.getTextBody(), dataLabelData.getProps()));
        }
    }

    @Override
    public ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float left, float top, int currentIndex) {
        // Legend keys are fixed 15 by 15 ovals whose props are merged from the series at
        // currentIndex, so currentIndex must be a valid index into this chart's series list.
        ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(left, top, 15, 15, "", Fields.GeometryField.PresetShapeGeometry.OVAL);

        List<SeriesDetailsProtos.SeriesDetails> seriesDetails = ChartUtil.getSeriesDetailsList(chartModel.getPlotArea().getChart(chartIndex));
        SeriesDetailsProtos.SeriesDetails currentSeriesDetails = seriesDetails.get(currentIndex);

        shapeObjectBuilder.getShapeBuilder().getPropsBuilder().mergeFrom(currentSeriesDetails.getProps());

        return shapeObjectBuilder.build();
    }


    @Override
    public float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> serieses, int axisIndex) {
        // Both bounds start at 0, so the range always includes zero: values 2..9 give {9, 0},
        // while values -4..-1 leave max at 0, later raised to 1, and give min -4.
        float maxVal = 0;
        float minVal = 0;

        // Axis index 0 takes its range from each series' category numbers, which renderPlotArea
        // uses as bubble x values; any other index uses the series values, the y values.
        if (axisIndex == 0) {
            List<Float> maxAndIndexValue;
            float maxTemp = 0;
            float minTemp = 0;

            for (SeriesDetailsProtos.SeriesDetails details : serieses) {
                CategoryProtos.Category val = details.getCat();
                maxAndIndexValue = ChartUtil.getNumbersFromNumberReference(val.getNumRef());
                // Collections.max and min throw on an empty list, so series without numbers are
                // skipped.
                if (maxAndIndexValue == null || maxAndIndexValue.isEmpty()) {
                    continue;
                }
                maxTemp = Collections.max(maxAndIndexValue);
                minTemp = Collections.min(maxAndIndexValue);
                if (maxTemp > maxVal) {
                    maxVal = maxTemp;
                }
                if (minTemp < minVal) {
                    minVal = minTemp;
                }
            }
        } else {
            List<Float> maxnum;
            for (SeriesDetailsProtos.SeriesDetails details : serieses) {
                maxnum = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef());
                float maxTemp = Collections.max(maxnum);
                float minTemp = Collections.min(maxnum);
                if (maxTemp > maxVal) {
                    maxVal = maxTemp;
                }
                if (minTemp < minVal) {
                    minVal = minTemp;
                }
            }
        }

        // A maximum of 0 is replaced by 1 so the axis never has zero span; Float.MIN_VALUE is the
        // smallest positive float, not the most negative one.
        if (maxVal == Float.MIN_VALUE || maxVal == 0) {
            maxVal = 1;
        }

        if (minVal == Float.MIN_VALUE) {
            minVal = 0;
        }

        // Result order is {max, min}.
        return new float[]{maxVal, minVal};
    }


    @Override
    public void renderPlotArea(Frame frame) {
        PlotAreaProtos.PlotArea.ChartDetails chartDetails = chartModel.getPlotArea().getChart(chartIndex);

        if (!chartDetails.hasBubble()) return;

        BubbleChartProtos.BubbleChart bubbleChart = chartDetails.getBubble();

        if (!bubbleChart.hasDetails()) return;

        BubbleChartProtos.BubbleChart.BubbleChartDetails details = bubbleChart.getDetails();
        // The largest bubble's radius is an eighth of the chart's smaller side, and
        // totalAreaOfBubble is that bubble's area; e.g. an 800x600 chart gives radius 75.
        float maxCanvas = Math.min(chartModel.getChartDimension().x, chartModel.getChartDimension().y);
        float area = (float) (0.25f * maxCanvas * 0.5);
        float totalAreaOfBubble = (float) (Math.PI * Math.pow(area, 2));
        float maxBubbleSize = getMaxBubbleSize(bubbleChart);

        int seriesCount = details.getSeriesCount();

        for (int currentSeriesIndex = 0; currentSeriesIndex < seriesCount; currentSeriesIndex++) {

            BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries currentSeries = details.getSeries(currentSeriesIndex);

            if (!currentSeries.hasDetails())
                continue;

            SeriesDetailsProtos.SeriesDetails gaugeDetails = currentSeries.getDetails();

            SeriesValueProtos.SeriesValue yValuesData = gaugeDetails.getVal();
            if (!yValuesData.hasNumRef())
                continue;

            List<Float> yNumberValues = ChartUtil.getNumbersFromNumberReference(yValuesData.getNumRef());

            /**
             * This may be a number category or a string category
             */
            CategoryProtos.Category categoryData = gaugeDetails.getCat();
            List<Float> xNumberValues = new ArrayList<>();
            if (categoryData.getType().equals(CategoryProtos.Category.ElementType.NUM)) {
                if (categoryData.hasNumRef()) {
                    xNumberValues = ChartUtil.getNumbersFromNumberReference(categoryData.getNumRef());
                }
            }

            // Bubble size
            List<Float> bubbleSizeList = ChartUtil.getNumbersFromNumberReference(gaugeDetails.getBubbleSize().getNumRef());

            // The y list drives the loop while the x and size lists are read at the same index, so
            // each needs at least as many entries as y; a category that is not NUM leaves the x
            // list empty.
            int numberOfSeriesData = yNumberValues.size();
            for (int currentDataPointIndex = 0; currentDataPointIndex < numberOfSeriesData; currentDataPointIndex++) {
                float x = xNumberValues.get(currentDataPointIndex);
                float y = yNumberValues.get(currentDataPointIndex);

                float radiusValue = bubbleSizeList.get(currentDataPointIndex);
                // Bubble area is proportional to size: r = sqrt(size * totalArea / maxSize / PI) =
                // area * sqrt(size / maxSize). With area 75, a point at the max size gets 75 and
                // one at a quarter of it gets 37.5, truncated by the int cast to 37.
                float radius = (int) (Math.sqrt((radiusValue * totalAreaOfBubble) / maxBubbleSize / Math.PI));

                float diameter = 2 * radius;

                // valuePoint is the bubble center; subtracting the radius gives the top-left of
                // its bounding box.
                JPoint valuePoint = ChartUtil.getValuePointForXYValueAxisData(getYAxisRenderData(), getXAxisRenderData(), frame, x, y);

                float left = valuePoint.x - radius;
                float top = valuePoint.y - radius;

                // Points past the explicit data point list use the default instance, which has no
                // marker, so the series fill applies to them.
                DataPointProtos.DataPoint currentDataPoint = currentDataPointIndex < gaugeDetails.getDataPointCount()
                        ? gaugeDetails.getDataPoint(currentDataPointIndex) : DataPointProtos.DataPoint.getDefaultInstance();

                ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(left, top, diameter, diameter, "", Fields.GeometryField.PresetShapeGeometry.OVAL);

                FillProtos.Fill fill = gaugeDetails.getProps().getFill();

                // When the data point's marker has a fill, that fill is used for the bubble.
                if (currentDataPoint.hasMarker() && currentDataPoint.getMarker().hasProps() && currentDataPoint.getMarker().getProps().hasFill()) {
                    fill = currentDataPoint.getMarker().getProps().getFill();
                }

                shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setFill(fill);
                chartView.addShapeInChart(shapeObjectBuilder.build());

                // Passes the bounding box corner, not the center, matching the offsets used in
                // renderDataLabelsInPlotArea.
                renderDataLabelsInPlotArea(left, top, radius, currentSeriesIndex, currentDataPointIndex);
            }
        }

        // Labels are added only after every bubble, so they come after all bubbles in the chart's
        // shape order.
        for (int count = 0; count < dataLabelShapes.size(); count++) {
            chartView.addShapeInChart(dataLabelShapes.get(count));
        }
        dataLabelShapes.clear();

    }
}
