/*
 * Draws a clustered column chart. renderPlotArea places one rectangle per value of each series,
 * laying the series side by side inside each category slot according to the chart's gap and
 * overlap. Every rectangle is recorded in seriesLinesDataList for the optional series lines drawn
 * at the end. Data labels are queued in dataLabelShapes while drawing, added after all columns,
 * and then cleared for the next render. The y axis render data must be a UnitAxisData, and the
 * cross flags below feed the value-frame calculation.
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
import java.util.List;

public class ColumnChartAdapter extends AxesChartAdapter {

    /**
     * Labels waiting until every column is drawn; renderPlotArea empties it after adding them to
     * the view.
     */
    private List<ShapeObjectProtos.ShapeObject> dataLabelShapes = new ArrayList<>();


    public ColumnChartAdapter(GraphicFrameProtos.GraphicFrame frame) {
        super(frame);
    }


    /**
     * renderPlotArea passes the column's left, top, height and width in that order. The label is
     * centered horizontally on the column, and its frame is in fractions of the chart dimension;
     * nothing is queued when there is no label data.
     */
    private void renderDataLabelsInPlotArea(float left, float top, float height, float width, int currentSeriesIndex, int currentDataPointIndex) {

        DataLabelData dataLabelData = getDataLabelData(currentSeriesIndex, currentDataPointIndex);

        if (dataLabelData != null) {
            JPoint textSizeInPoint = chartView.getTextSize(dataLabelData.getTextBody(), frame.width() / 2);
            JPoint chartAreaVP = chartModel.getChartDimension();

            Fields.ChartField.DataLabelPosition labelPosition = dataLabelData.getDataLabelPosition();

            float dataLabelLeft = (width / 2 - textSizeInPoint.x / 2 + left) / chartAreaVP.x;
            float dataLabelWidthInfraction = textSizeInPoint.x / chartAreaVP.x;

            float dataLabelHeightInfraction = textSizeInPoint.y / chartAreaVP.y;

            float dataLabelTop;

            // INEND aligns the label top with the column top, CENTER centers it vertically, INBASE
            // puts its bottom on the column bottom, and every other position places it just above
            // the column; e.g. top 100, height 80, text height 20, chart height 400 gives CENTER
            // (40 + 100 - 10) / 400 = 0.325.
            if (labelPosition == Fields.ChartField.DataLabelPosition.INEND) {
                dataLabelTop = top / chartAreaVP.y;
            } else if (labelPosition == Fields.ChartField.DataLabelPosition.CENTER) {
                dataLabelTop = (height / 2 + top - textSizeInPoint.y / 2f) / chartAreaVP.y;
            } else if (labelPosition == Fields.ChartField.DataLabelPosition.INBASE) {
                dataLabelTop = (height - textSizeInPoint.y + top) / chartAreaVP.y;
            } else {
                dataLabelTop = (top - textSizeInPoint.y) / chartAreaVP.y;
            }


            Frame bubbleDataLabelFrame = new Frame(dataLabelLeft, dataLabelTop,
                    dataLabelLeft + dataLabelWidthInfraction, dataLabelTop + dataLabelHeightInfraction);

            dataLabelShapes.add(getDataLabel(bubbleDataLabelFrame, dataLabelData.getTextBody(), dataLabelData.getProps()));
        }
    }


    @Override
    public void renderPlotArea(Frame frame) {

        // Checked up front because every column below casts the y axis data to UnitAxisData.
        if (!(yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("invalid axis data found " + yAxisRenderData + " should be instance of " + UnitAxisData.class);
        }

        int stuffsToProcess = 0;

        PlotAreaProtos.PlotArea.ChartDetails barChartDetails = chartModel.getPlotArea().getChart(chartIndex);

        if (barChartDetails.hasBar()) {
            BarChartProtos.BarChart barChart = barChartDetails.getBar();

            float overlap = 0.0f;
            if (barChart.hasOverlap()) {
                overlap = barChart.getOverlap();
            }

            if (barChart.hasDetails()) {
                BarChartDetailsProtos.BarChartDetails details = barChart.getDetails();

                // Gap and overlap are percentages of one column width; the gap is 150 and the
                // overlap 0 when the chart sets none.
                float gap = 150;
                if (details.hasGap()) {
                    gap = details.getGap();
                }

                // origin.y is the baseline the columns extend from.
                JPoint origin = getOriginPoint();

                int seriesCount = details.getSeriesCount();

                for (int currentSeriesIndex = 0; currentSeriesIndex < seriesCount; currentSeriesIndex++) {

                    BarChartDetailsProtos.BarChartDetails.BarChartSeries series = details.getSeries(currentSeriesIndex);
                    if (!series.hasDetails())
                        continue;

                    SeriesDetailsProtos.SeriesDetails seriesDetails = series.getDetails();

                    SeriesValueProtos.SeriesValue val = seriesDetails.getVal();

                    if (!val.hasNumRef())
                        continue;

                    List<Float> numberList = ChartUtil.getNumbersFromNumberReference(val.getNumRef());
                    int n = numberList.size();
                    // assuming that each series has equal number of numbers
                    stuffsToProcess = n;

                    for (int i = 0; i < n; i++) {

                        float number = numberList.get(i);
                        UnitAxisData unitAxisData = (UnitAxisData) getYAxisRenderData();
                        Frame barPieceFrame = ChartUtil.getValueFrameForYValueAxisData(unitAxisData, getXAxisRenderData(), frame, i, number, isXLabelInCross());

                        // The column spans between the baseline origin.y and the value edge
                        // barPieceFrame.bottom: the smaller y of the two becomes its top and their
                        // distance becomes its height.
                        float availableWidth = barPieceFrame.bottom > origin.y ? barPieceFrame.bottom - origin.y : Math.abs(barPieceFrame.bottom - origin.y);
                        float availableTop = barPieceFrame.bottom > origin.y ? origin.y : barPieceFrame.bottom;
                        // Each slot holds seriesCount columns, narrowed by overlap between
                        // neighbours, plus one gap; with a 100 wide slot, 2 series, overlap 0 and
                        // gap 150 the width is 100 * 100 / (200 + 150) = 28.57.
                        float elementWidthInRatio = barPieceFrame.width() * 100 / ((seriesCount * 100) - ((seriesCount - 1) * overlap) + gap);

                        float counter = barPieceFrame.width() * i;
                        // Half the gap leads the slot, then each series moves one column right,
                        // pulled back by overlap percent. In the example, series 0 starts 21.43
                        // into the slot and series 1 at 50, leaving 21.43 after it; slots are
                        // offset by width times i from frame.left, so they are taken as equal
                        // width.
                        float left = frame.left + counter + gap * elementWidthInRatio / 200 + (currentSeriesIndex * elementWidthInRatio) - (elementWidthInRatio * currentSeriesIndex * overlap / 100);

                        ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(left, availableTop,
                                elementWidthInRatio, availableWidth, "", Fields.GeometryField.PresetShapeGeometry.RECT);

                        DataPointProtos.DataPoint dp = i < seriesDetails.getDataPointCount() ? seriesDetails.getDataPoint(i) : DataPointProtos.DataPoint.getDefaultInstance();
                        // Fill and stroke are each taken from the data point when it sets them,
                        // otherwise from the series props.
                        FillProtos.Fill fill = dp.hasProps() && dp.getProps().hasFill() ? dp.getProps().getFill() : seriesDetails.getProps().getFill();
                        StrokeProtos.Stroke stroke = dp.hasProps() && dp.getProps().hasStroke() ? dp.getProps().getStroke() : seriesDetails.getProps().getStroke();
                        shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setFill(fill);
                        shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setStroke(stroke);

                        // Rectangles are recorded in series-major order for getChartSeriesLines.
                        seriesLinesDataList.add(new SeriesLinesDataHolder(left, availableTop, elementWidthInRatio, availableWidth));
                        chartView.addShapeInChart(shapeObjectBuilder.build());

                        // availableWidth is the column height here, passed in the height position.
                        renderDataLabelsInPlotArea(left, availableTop, availableWidth, elementWidthInRatio, currentSeriesIndex, i);
                    }
                }
            }
        }

        // Labels are added after every column so they come later in the chart's shape order than
        // all columns.
        for (int count = 0; count < dataLabelShapes.size(); count++) {
            chartView.addShapeInChart(dataLabelShapes.get(count));
        }
        dataLabelShapes.clear();

        // Series lines follow this chart's layout entry.
        if (chartModel.getChartLayout().getChart(chartIndex).getBar().getShowSeriesLine()) {
            // stuffsToProcess holds the value count of the last series that had numbers, or 0 if
            // none did.
            ShapeObjectProtos.ShapeObject.Builder linesShapeObj = getChartSeriesLines(seriesLinesDataList, frame, stuffsToProcess, 0);
            chartView.addShapeInChart(linesShapeObj.build());
        }
    }

    /**
     * This false is passed to ChartUtil.getValueFrameForYValueAxisData for every column in
     * renderPlotArea.
     */
    @Override
    public boolean isXLabelInCross() {
        return false;
    }

    @Override
    public boolean isYLabelInCross() {
        return true;
    }
}
