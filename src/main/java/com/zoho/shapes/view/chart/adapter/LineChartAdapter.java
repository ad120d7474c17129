/*
 * Draws a line chart's plot area as shapes. For each series with values, it builds one custom path
 * joining the points and a 10-by-10 marker shape per point, and it queues data labels, drop lines
 * and high-low spans in the instance fields. renderPlotArea is the entry point: for each point it
 * calls renderDataLabelsInPlotArea, renderDropLines and renderHighLowLines, which only fill the
 * lists and the map. After all series are drawn, the queued labels are added, then high-low or
 * drop lines according to the chart layout flags. Every collection is then cleared so the next
 * render starts empty.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields.ChartField;
import Show.Fields.GeometryField.PresetShapeGeometry;

import com.zoho.chart.DataMarkerProtos.DataMarker;
import com.zoho.chart.DataPointProtos.DataPoint;
import com.zoho.chart.LineChartDetailsProtos.LineChartDetails;
import com.zoho.chart.LineChartProtos.LineChart;
import com.zoho.chart.LineChartSeriesProtos.LineChartSeries;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.shapes.CustomGeometryProtos.CustomGeometry;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.PathObjectProtos.PathObject;
import com.zoho.shapes.PathObjectProtos.PathObject.PathType;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Triple;

class LineChartAdapter extends MarkerDependentChartAdapter {

    /**
     * Data label shapes queued during the series loop. They are added to the chart only after
     * every series path and marker, then cleared.
     */
    private List<ShapeObject> dataLabelShapes = new ArrayList<>();

    /**
     * Holds one vertical drop line per plotted point across all series. When high-low lines are
     * shown, its contents are replaced by one line per value index.
     */
    private List<ShapeObject> dropLines = new ArrayList<>();

    /**
     * Keyed by value index, each entry holds the x of the latest point at that index and the
     * smallest and largest y seen across series. Each series adds indexes starting from 0, so the
     * keys run from 0 to the longest series length minus one with no gaps.
     */
    private HashMap<Integer, Triple<Float, Float, Float>> extraLines = new HashMap<Integer, Triple<Float, Float, Float>>();

    public LineChartAdapter(GraphicFrame frame) {
        super(frame);
    }

    /**
     * Queues one data label for a point, but only when getDataLabelData returns non-null.
     * renderPlotArea passes the left and top of the 10-by-10 marker box as markerCenter and
     * markerMiddle. Position and size are divided by the chart dimension, so the frame holds
     * fractions of the chart. Example for TOP with a 40 by 20 text, a 400 by 200 chart and
     * markerMiddle 100: y = (100 - 20) / 200 = 0.4, w = 0.1 and h = 0.1.
     */
    private void renderDataLabelsInPlotArea(float markerCenter, float markerMiddle, int seriesIndex, int valIndex) {

        DataLabelData dataLabel = getDataLabelData(seriesIndex, valIndex);

        if (dataLabel != null) {

            Frame chartSize = frame;

            // The text is measured with half the adapter frame's width passed as the width limit.
            JPoint textbodySize = chartView.getTextSize(dataLabel.getTextBody(), chartSize.width() / 2);

            JPoint chartOrigin = chartModel.getChartDimension();

            ChartField.DataLabelPosition position = dataLabel.getDataLabelPosition();
            float x, y;

            float w = textbodySize.x / chartOrigin.x;
            float h = textbodySize.y / chartOrigin.y;

            // TOP and LEFT put the label's bottom edge at markerMiddle, CENTER centres it
            // vertically there, and BOTTOM starts it one text height below. Horizontally, TOP,
            // CENTER and BOTTOM centre the label on markerCenter, LEFT ends it there, and any
            // other position starts it markerCenter plus the text height.
            if (position == ChartField.DataLabelPosition.TOP) {

                y = (markerMiddle - textbodySize.y) / chartOrigin.y;
                x = (markerCenter - textbodySize.x / 2) / chartOrigin.x;

            } else if (position == ChartField.DataLabelPosition.CENTER) {

                y = (markerMiddle - textbodySize.y / 2) / chartOrigin.y;
                x = (markerCenter - textbodySize.x / 2) / chartOrigin.x;

            } else if (position == ChartField.DataLabelPosition.LEFT) {

                y = (markerMiddle - textbodySize.y) / chartOrigin.y;
                x = (markerCenter - textbodySize.x) / chartOrigin.x;

            } else if (position == ChartField.DataLabelPosition.BOTTOM) {

                y = (markerMiddle + textbodySize.y) / chartOrigin.y;
                x = (markerCenter - textbodySize.x / 2) / chartOrigin.x;

            } else {

                y = (markerMiddle - textbodySize.y) / chartOrigin.y;
                x = (markerCenter + textbodySize.y) / chartOrigin.x;
            }

            Frame rf = new Frame(x, y, x + w, y + h);
            ShapeObject textboxShape = getDataLabel(rf, dataLabel.getTextBody(), dataLabel.getProps());
            dataLabelShapes.add(textboxShape);
        }
    }

    private void renderDropLines(float x, float startY) {

        // The line is a 0.1-wide rectangle from the point's y down to the bottom of the adapter
        // frame, so a point on that edge gets a zero-height line.
        ShapeObject.Builder line = ShapeObjectUtil.makeShapeObject(x, startY, 0.1f, frame.bottom - startY, "", PresetShapeGeometry.RECT);

        Properties.Builder props = line.getShapeBuilder().getPropsBuilder();

        // Drop lines take the down-bars stroke; a missing or zero width falls back to the chart
        // area's stroke width.
        Stroke.Builder stroke = chartModel.getChartStyle().getDownBars().getStroke().toBuilder();
        if (!stroke.hasWidth() || stroke.getWidth() == 0) {
            stroke.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
        }

        props.setStroke(stroke.build());

        dropLines.add(line.build());
    }

    /**
     * Merges this point into the span for its value index: the first call stores (x, y, y) and
     * later calls widen the min and max. Example: y values 50, 30 and 80 across three series give
     * (x of the third, 30, 80).
     */
    private void renderHighLowLines(float x, float y, int index) {

        Triple<Float, Float, Float> triple = extraLines.get(index);
        float yVal = y;
        float yVal1 = y;
        if (triple != null) {

            yVal = triple.getSecond();
            yVal1 = triple.getThird();
        }

        triple = new Triple<Float, Float, Float>(x, Math.min(yVal, y), Math.max(yVal1, y));

        extraLines.put(index, triple);
    }

    @Override
    public void renderPlotArea(Frame frame) {

        // Point positions come from ChartUtil with the y axis cast to UnitAxisData, so any other
        // axis type stops rendering here.
        if (!(yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("YAxis should be unitAxisData for LineChart.....");
        }

        LineChart lineChart = chartModel.getPlotArea().getChart(chartIndex).getLine();

        if (lineChart.hasDetails()) {

            LineChartDetails details = lineChart.getDetails();

            for (int i = 0; i < details.getSeriesCount(); i++) {

                LineChartSeries series = details.getSeries(i);

                if (series.hasDetails()) {

                    SeriesDetails seriesDetails = series.getDetails();

                    if (seriesDetails.hasVal()) {
                        // The default marker shape cycles through MARKER_PRESETS by series index.
                        // When the series marker has a type, NONE turns markers off and any other
                        // type selects the preset at that type's position in MARKERS.
                        PresetShapeGeometry ser = ScatterChartAdapter.MARKER_PRESETS[i % ScatterChartAdapter.MARKER_PRESETS.length];
                        boolean isMarker = true;

                        if (series.hasMarker()) {

                            DataMarker marker = series.getMarker();

                            if (marker.hasType()) {

                                isMarker = false;

                                if (!marker.getType().equals(DataMarker.DataMarkerType.NONE)) {
                                    ser = ScatterChartAdapter.MARKER_PRESETS[Arrays.asList(ScatterChartAdapter.MARKERS).indexOf(marker.getType())];
                                    isMarker = true;
                                }
                            }
                        }

                        List<Float> vals = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());

                        // One custom shape per series covers the whole plot frame, and its path
                        // points are measured from the frame's left-top corner.
                        ShapeObject.Builder shape = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), i, 0));

                        CustomGeometry.Path.Builder pathBuilder = CustomGeometry.Path.newBuilder();

                        for (int valIndex = 0; valIndex < vals.size(); valIndex++) {

                            float value = vals.get(valIndex);

                            Frame markerFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), frame, valIndex, value, isXLabelInCross());

                            PathObject.Builder pathObject = PathObject.newBuilder();

                            PathObject.Point.Builder point = PathObject.Point.newBuilder();

                            // Each path vertex sits at the horizontal centre and top edge of the
                            // value's frame, shifted into plot-frame coordinates.
                            point.setX(markerFrame.left + markerFrame.width() / 2 - frame.left);
                            point.setY(markerFrame.top - frame.top);

                            // The first value starts the path with a move, and each later value
                            // adds a straight segment.
                            if (valIndex == 0) {
                                pathObject.setM(point);
                                pathObject.setType(PathType.M);

                            } else {
                                pathObject.setL(point);
                                pathObject.setType(PathType.L);
                            }
                            pathBuilder.addPath(pathObject);

                            // Top-left of a 10-by-10 marker box centred on the value frame's
                            // centre; adding 5 to left and top further down gives that centre
                            // back.
                            float left = markerFrame.left + markerFrame.width() / 2 - 5;
                            float top = markerFrame.top + markerFrame.height() / 2 - 5;


                            // Data points beyond those listed use the protobuf default instance,
                            // which has no marker set, so they follow the series settings.
                            DataPoint dp = valIndex < seriesDetails.getDataPointCount() ? seriesDetails.getDataPoint(valIndex) : DataPoint.getDefaultInstance();

                            // if marker on
                            if (isMarker && (!dp.hasMarker() || !dp.getMarker().hasType() || !dp.getMarker().getType().equals(DataMarker.DataMarkerType.NONE))) {

                                // A point's own marker type of NONE hides its marker, but a point
                                // cannot show a marker when the series marker is off. A point
                                // marker type replaces the series preset for that point only.
                                PresetShapeGeometry pointSer = ser;
                                if (dp.hasMarker()) {
                                    DataMarker dpMarker = dp.getMarker();

                                    if (dpMarker.hasType()) {

                                        int index = Arrays.asList(ScatterChartAdapter.MARKERS).indexOf(dpMarker.getType());
                                        // A data-point marker type replaces ser for this point
                                        // only.
                                        pointSer = ScatterChartAdapter.MARKER_PRESETS[index];
                                    }
                                }

                                ShapeObject.Builder markerObj = ShapeObjectUtil.makeShapeObject(left, top, 10, 10, "", pointSer);

                                Fill markerFill = null;

                                // The fill comes from the point's marker when that marker sets
                                // one, otherwise from the series marker props.
                                if (dp.hasMarker() && dp.getMarker().hasProps() && dp.getMarker().getProps().hasFill()) {

                                    markerFill = dp.getMarker().getProps().getFill();
                                } else {

                                    markerFill = series.getMarker().getProps().getFill();
                                }

                                markerObj.getShapeBuilder().getPropsBuilder().setFill(markerFill);

                                chartView.addShapeInChart(markerObj.build());
                            }

                            // Labels, drop lines and high-low spans are all placed from the marker
                            // box, whose centre is (x, y) below.
                            renderDataLabelsInPlotArea(left, top, i, valIndex);

                            float x = left + 5;
                            float y = top + 5;

                            renderDropLines(x, y);

                            renderHighLowLines(x, y, valIndex);
                        }

                        Properties.Builder props = shape.getShapeBuilder().getPropsBuilder();

                        // Path width and height equal the plot frame size, so path coordinates use
                        // the same units as the frame.
                        pathBuilder.setWidth(frame.width());
                        pathBuilder.setHeight(frame.height());
                        props.getGeomBuilder().getCustomBuilder().addPathList(pathBuilder);

                        // The series line stroke uses the same fallback to the chart area's stroke
                        // width when its width is missing or zero.
                        Stroke.Builder stroke = seriesDetails.getProps().getStroke().toBuilder();
                        if (!stroke.hasWidth() || stroke.getWidth() == 0) {
                            stroke.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
                        }

                        props.setStroke(stroke.build());
                        chartView.addShapeInChart(shape.build());
                    }
                }
            }
        }

        // Labels are added only after every series path and marker.
        for (int i = 0; i < dataLabelShapes.size(); i++) {
            chartView.addShapeInChart(dataLabelShapes.get(i));
        }
        dataLabelShapes.clear();

        // High-low lines replace the queued drop lines, one per value index, each running from the
        // smallest y across that index's span.
        if (chartModel.getChartLayout().getChart(chartIndex).getLine().getShowHighLowLines()) {

            dropLines.clear();

            Triple<Float, Float, Float> triple;
            // Reading keys 0 to size - 1 finds an entry every time, because the map's keys have no
            // gaps.
            for (int i = 0; i < extraLines.keySet().size(); i++) {

                triple = extraLines.get(i);
                float x = triple.getFirst();
                float y = triple.getSecond();

                // The height is the absolute difference between the largest and smallest y. For a
                // span (x, 30, 80) the rectangle starts at y 30 and is 50 tall.
                double dist = Math.sqrt(Math.pow(Math.abs(triple.getThird() - triple.getSecond()), 2));

                ShapeObject.Builder line = ShapeObjectUtil.makeShapeObject(x, y, 0.1f, (float) dist, "", PresetShapeGeometry.RECT);

                Properties.Builder props = line.getShapeBuilder().getPropsBuilder();

                Stroke.Builder stroke = chartModel.getChartStyle().getDownBars().getStroke().toBuilder();
                if (!stroke.hasWidth() || stroke.getWidth() == 0) {
                    stroke.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
                }

                props.setStroke(stroke.build());
                dropLines.add(line.build());
            }
        }

        // Queued lines are added when either flag is set, so drop lines appear only when drop
        // lines are on and high-low lines are off.
        if (chartModel.getChartLayout().getChart(chartIndex).getLine().getShowHighLowLines() || chartModel.getChartLayout().getChart(chartIndex).getLine().getShowDropLines()) {
            for (int i = 0; i < dropLines.size(); i++) {
                chartView.addShapeInChart(dropLines.get(i));
            }
        }
        // Both collections are cleared whether or not they were drawn, so nothing carries over
        // into the next render.
        dropLines.clear();
        extraLines.clear();
    }
}
