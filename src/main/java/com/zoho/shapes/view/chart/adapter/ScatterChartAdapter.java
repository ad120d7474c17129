/*
 * Renders a scatter chart's plot area as shape objects. For each series, it pairs numeric category
 * (x) values with value (y) numbers by index and maps each pair to a frame point through the axis
 * render data. At each point it draws a preset-shape marker and queues a data label, and unless
 * the chart type is MARKER it also extends one custom path that joins the points with straight or
 * smoothed segments. Marker shapes come from the series index cycling through MARKER_PRESETS,
 * overridden first by the series marker type and then by the point marker type. Data label shapes
 * collect in dataLabelShapes during the loop and are added to the chart view only after every
 * series' markers and lines, then cleared. getMaxAndMinValues supplies the axis range from either
 * the x or the y numbers.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.DataMarkerProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.LineChartSeriesProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.ScatterChartDetailsProtos;
import com.zoho.chart.ScatterChartProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
import com.zoho.shapes.CategoryProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.AxisData;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScatterChartAdapter extends MarkerDependentChartAdapter {

    /**
     * Parallel to MARKER_PRESETS: a marker type at position k is drawn with the preset at position
     * k, e.g. TRIANGLE at index 2 becomes ISOSCELES_TRIANGLE; lookups use indexOf on this array,
     * so its order must match MARKER_PRESETS exactly.
     */
    public final static DataMarkerProtos.DataMarker.DataMarkerType[] MARKERS = new DataMarkerProtos.DataMarker.DataMarkerType[]{
            DataMarkerProtos.DataMarker.DataMarkerType.DIAMOND,
            DataMarkerProtos.DataMarker.DataMarkerType.SQUARE,
            DataMarkerProtos.DataMarker.DataMarkerType.TRIANGLE,
            DataMarkerProtos.DataMarker.DataMarkerType.XMARK,
            DataMarkerProtos.DataMarker.DataMarkerType.STAR,
            DataMarkerProtos.DataMarker.DataMarkerType.CIRCLE,
            DataMarkerProtos.DataMarker.DataMarkerType.PLUS,
            DataMarkerProtos.DataMarker.DataMarkerType.DASH
    };

    /**
     * Also cycled by series index when no marker type is set, so series 9 gets RECT because 9 % 8
     * = 1.
     */
    public final static Fields.GeometryField.PresetShapeGeometry[] MARKER_PRESETS = new Fields.GeometryField.PresetShapeGeometry[]{
            Fields.GeometryField.PresetShapeGeometry.DIAMOND,
            Fields.GeometryField.PresetShapeGeometry.RECT,
            Fields.GeometryField.PresetShapeGeometry.ISOSCELES_TRIANGLE,
            Fields.GeometryField.PresetShapeGeometry.MULTIPLY,
            Fields.GeometryField.PresetShapeGeometry.SIX_POINT_STAR,
            Fields.GeometryField.PresetShapeGeometry.OVAL,
            Fields.GeometryField.PresetShapeGeometry.PLUS,
            Fields.GeometryField.PresetShapeGeometry.MINUS
    };


    public ScatterChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    @Override
    public LineChartSeriesProtos.LineChartSeries getChartSeries(int index, PlotAreaProtos.PlotArea.ChartDetails chartDetails) {
        // Series come from the scatter details of the given chart; index must be below that list's
        // series count or the repeated-field getter throws.
        return chartDetails.getScatter().getDetails().getSeries(index);
    }

    @Override
    public float getLegendBulletWidth() {
        return 30;
    }

    /**
     * Scans every series for the largest and smallest number, using category numbers when
     * chartType is 0 and value numbers otherwise. Both bounds start at 0, so the range always
     * includes zero; e.g. y values 3 to 8 give {8, 0} and values -4 to 2 give {2, -4}.
     */
    @Override
    public float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int chartType) {
        float max = 0;
        float min = 0;
        if (chartType == 0) {
            for (SeriesDetailsProtos.SeriesDetails seriesDetails : seriesDetailsList) {
                List<Float> categories = ChartUtil.getNumbersFromNumberReference(seriesDetails.getCat().getNumRef());
                // Collections.max and min throw on an empty list, so series without numbers are
                // skipped here.
                if (categories.isEmpty()) {
                    continue;
                }
                float maxCategory = Collections.max(categories);
                float minCategory = Collections.min(categories);
                if (maxCategory > max) {
                    max = maxCategory;
                }
                if (minCategory < min) {
                    min = minCategory;
                }
            }
        } else {
            for (SeriesDetailsProtos.SeriesDetails seriesDetails : seriesDetailsList) {
                List<Float> values = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());
                if (values.isEmpty()) {
                    continue;
                }
                float maxSeries = Collections.max(values);
                float minSeries = Collections.min(values);
                if (maxSeries > max) {
                    max = maxSeries;
                }
                if (minSeries < min) {
                    min = minSeries;
                }
            }
        }

        // A max that stays 0 (no data, or only non-positive numbers) or equals the missing-value
        // marker becomes 1, so the axis is never zero-width; e.g. values -5 to -1 give {1, -5}.
        if (max == Float.MIN_VALUE || max == 0) {    //TODO: think what to do when there is no valid data
            max = 1;
        }
        if (min == Float.MIN_VALUE) {
            min = 0;
        }
        return new float[]{max, min};
    }

    @Override
    public void renderPlotArea(Frame frame) {

        // Only the y axis data type is checked here; any other type ends in the RuntimeException
        // at the bottom, and no shapes are added.
        if (yAxisRenderData instanceof UnitAxisData) {


            PlotAreaProtos.PlotArea.ChartDetails chart = chartModel.getPlotArea().getChart(chartIndex);
            if (chart.hasScatter()) {
                ScatterChartProtos.ScatterChart scatterChart = chart.getScatter();
                if (scatterChart.hasDetails()) {
                    ScatterChartDetailsProtos.ScatterChartDetails scatterChartDetails = scatterChart.getDetails();
                    int seriesCount = scatterChartDetails.getSeriesCount();
                    for (int i = 0; i < seriesCount; i++) {
                        LineChartSeriesProtos.LineChartSeries lineChartSeries = scatterChartDetails.getSeries(i);
                        if (lineChartSeries.hasDetails()) {
                            SeriesDetailsProtos.SeriesDetails details = lineChartSeries.getDetails();
                            // Default shape for the series before any marker override; it cycles
                            // through MARKER_PRESETS by series index.
                            Fields.GeometryField.PresetShapeGeometry shapeGeometry = MARKER_PRESETS[i % MARKER_PRESETS.length];

                            SeriesValueProtos.SeriesValue seriesValue = details.getVal();
                            // A series without a numeric value reference is skipped entirely: no
                            // markers, line or labels.
                            if (!seriesValue.hasNumRef()) {
                                continue;
                            }
                            List<Float> yValues = ChartUtil.getNumbersFromNumberReference(seriesValue.getNumRef());

                            CategoryProtos.Category category = details.getCat();
                            // Non-numeric categories leave xValues empty; the point loop reads
                            // xValues by the y index and treats a point without an x value as
                            // missing.
                            List<Float> xValues = new ArrayList<>();
                            if (category.getType().equals(CategoryProtos.Category.ElementType.NUM)) {
                                if (category.hasNumRef()) {
                                    xValues = ChartUtil.getNumbersFromNumberReference(category.getNumRef());
                                }
                            }

                            // A series marker of type NONE hides markers for the whole series
                            // while the line and labels are still drawn; any other type replaces
                            // the index-based preset through its position in MARKERS.
                            boolean isMarker = true;
                            if (lineChartSeries.hasMarker()) {
                                DataMarkerProtos.DataMarker marker = lineChartSeries.getMarker();
                                if (marker.hasType()) {
                                    if (marker.getType().equals(DataMarkerProtos.DataMarker.DataMarkerType.NONE)) {
                                        isMarker = false;
                                    } else {
                                        shapeGeometry = MARKER_PRESETS[Arrays.asList(MARKERS).indexOf(marker.getType())];
                                    }
                                }
                            }
                            // Stays null for MARKER-type scatter charts, which turns off every
                            // line step below. Otherwise, one custom shape spanning the whole
                            // frame holds a single path stroked with the series stroke, and its
                            // coordinates are relative to frame.left and frame.top.
                            ShapeObjectProtos.ShapeObject.Builder pathObjectBuilder = null;

                            if (!scatterChart.getType().equals(ScatterChartProtos.ScatterChart.ScatterType.MARKER)) {
                                pathObjectBuilder = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), "");
                                PropertiesProtos.Properties.Builder rb = pathObjectBuilder.getShapeBuilder().getPropsBuilder();
                                rb.setStroke(details.getProps().getStroke());
                                CustomGeometryProtos.CustomGeometry.Path.Builder builder = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
                                builder.setWidth(frame.width());
                                builder.setHeight(frame.height());
                                CustomGeometryProtos.CustomGeometry.Builder cb = rb.getGeomBuilder().getCustomBuilder();
                                cb.addPathList(builder);
                            }


                            // While true, the next drawn point starts a new subpath with a move-to
                            // instead of continuing the previous one.
                            boolean startLine = true;

                            for (int count = 0; count < yValues.size(); count++) {

                                float value = count < xValues.size() ? xValues.get(count) : Float.MIN_VALUE;

                                float yValue = yValues.get(count);

                                // Float.MIN_VALUE marks a missing value; it breaks the connecting line
                                if (value == Float.MIN_VALUE || yValue == Float.MIN_VALUE) {
                                    // After a gap, the next valid point begins a fresh subpath, so
                                    // the line is not drawn across missing points.
                                    if (pathObjectBuilder != null) {
                                        startLine = true;
                                    }
                                    continue;
                                }

                                JPoint point = ChartUtil.getValuePointForXYValueAxisData(getYAxisRenderData(), getXAxisRenderData(), frame, value, yValue);

                                // Markers are a fixed 10 by 10 box centred on the point; e.g. a
                                // point at (100, 50) gives a box at left 95, top 45.
                                float markerSize = 10;

                                float left = point.x - markerSize / 2;
                                float top = point.y - markerSize / 2;

                                // Points beyond the data point overrides use the default instance,
                                // so they take the series marker shape and fill.
                                DataPointProtos.DataPoint dp = count < details.getDataPointCount() ? details.getDataPoint(count) : DataPointProtos.DataPoint.getDefaultInstance();
                                Fields.GeometryField.PresetShapeGeometry pointGeometry = shapeGeometry;
                                boolean isPointMarkerAvailable = isMarker;

                                // A point-level NONE hides only this point's marker; the label and
                                // the line still include the point.
                                if (isPointMarkerAvailable) {
                                    if (dp.hasMarker()) {
                                        DataMarkerProtos.DataMarker marker = dp.getMarker();
                                        if (marker.hasType() && marker.getType().equals(DataMarkerProtos.DataMarker.DataMarkerType.NONE)) {
                                            isPointMarkerAvailable = false;
                                        }
                                    }
                                }

                                // A point marker type replaces the series or index-based shape for
                                // this point only.
                                if (isPointMarkerAvailable) {
                                    if (dp.hasMarker()) {
                                        DataMarkerProtos.DataMarker marker = dp.getMarker();
                                        if (marker.hasType()) {
                                            pointGeometry = MARKER_PRESETS[Arrays.asList(MARKERS).indexOf(marker.getType())];
                                        }
                                    }

                                    ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(left, top, markerSize, markerSize, "", pointGeometry);
                                    FillProtos.Fill fill;
                                    // The fill comes from the point's marker when it has one, else
                                    // from the series marker; with no series marker, the protobuf
                                    // default instance yields an empty fill.
                                    if (dp.hasMarker() && dp.getMarker().hasProps() && dp.getMarker().getProps().hasFill()) {
                                        fill = dp.getMarker().getProps().getFill();
                                    } else {
                                        fill = lineChartSeries.getMarker().getProps().getFill();
                                    }
                                    shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setFill(fill);
                                    chartView.addShapeInChart(shapeObjectBuilder.build());
                                }

                                // Labels are queued even when the marker is hidden, and they are
                                // positioned from the marker box's top-left corner rather than
                                // from the point itself.
                                renderDataLabelsInPlotArea(left, top, i, count);

                                if (pathObjectBuilder != null) {
                                    // Path 0 is the only path added when the builder was created
                                    // above.
                                    CustomGeometryProtos.CustomGeometry.Path.Builder pb = pathObjectBuilder.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().getPathListBuilder(0);
                                    if (!lineChartSeries.getSmooth()) {
                                        // Straight mode: the first point after a start or a gap
                                        // becomes a move-to, and each following point adds a
                                        // line-to.
                                        if (startLine) {
                                            PathObjectProtos.PathObject.Builder pob = PathObjectProtos.PathObject.newBuilder();
                                            PathObjectProtos.PathObject.Point.Builder pb1 = PathObjectProtos.PathObject.Point.newBuilder();
                                            pb1.setX(point.x - frame.left);
                                            pb1.setY(point.y - frame.top);
                                            pob.setM(pb1);
                                            pob.setType(PathObjectProtos.PathObject.PathType.M);
                                            startLine = false;
                                            pb.addPath(pob);
                                        } else {
                                            PathObjectProtos.PathObject.Builder pob = PathObjectProtos.PathObject.newBuilder();
                                            PathObjectProtos.PathObject.Point.Builder pb1 = PathObjectProtos.PathObject.Point.newBuilder();
                                            pb1.setX(point.x - frame.left);
                                            pb1.setY(point.y - frame.top);
                                            pob.setL(pb1);
                                            pob.setType(PathObjectProtos.PathObject.PathType.L);
                                            pb.addPath(pob);
                                        }
                                    } else {
                                        // Smooth mode: a segment is only emitted once the two
                                        // preceding points also have values. At count 1 after a
                                        // move-to nothing is added; from count 2 on, the first
                                        // object returned for points (count-2, count-1, count) in
                                        // frame-relative coordinates is appended, and the second
                                        // object is appended only at the last index.
                                        if (count >= 2 && xValues.get(count - 2) != Float.MIN_VALUE && yValues.get(count - 2) != Float.MIN_VALUE
                                                && xValues.get(count - 1) != Float.MIN_VALUE && yValues.get(count - 1) != Float.MIN_VALUE) {
                                            AxisData yAxisData = getYAxisRenderData();
                                            AxisData xAxisData = getXAxisRenderData();
                                            JPoint previousPreviousPoint = ChartUtil.getValuePointForXYValueAxisData(yAxisData, xAxisData, frame, xValues.get(count - 2), yValues.get(count - 2));

                                            AxisData yAxisData1 = getYAxisRenderData();
                                            AxisData xAxisData1 = getXAxisRenderData();
                                            JPoint previousPoint = ChartUtil.getValuePointForXYValueAxisData(yAxisData1, xAxisData1, frame, xValues.get(count - 1), yValues.get(count - 1));
                                            PathObjectProtos.PathObject[] pathObjects = ChartUtil.getSmoothCurveObject(new JPoint(previousPreviousPoint.x - frame.left, previousPreviousPoint.y - frame.top),
                                                    new JPoint(previousPoint.x - frame.left, previousPoint.y - frame.top),
                                                    new JPoint(point.x - frame.left, point.y - frame.top));
                                            pb.addPath(pathObjects[0]);
                                            if (count == yValues.size() - 1) {
                                                pb.addPath(pathObjects[1]);
                                            }
                                        } else if (startLine) {
                                            startLine = false;
                                            PathObjectProtos.PathObject.Builder pob = PathObjectProtos.PathObject.newBuilder();
                                            PathObjectProtos.PathObject.Point.Builder pb1 = PathObjectProtos.PathObject.Point.newBuilder();
                                            pb1.setX(point.x - frame.left);
                                            pb1.setY(point.y - frame.top);
                                            pob.setM(pb1);
                                            pob.setType(PathObjectProtos.PathObject.PathType.M);
                                            pb.addPath(pob);
                                        }
                                    }
                                }
                            }

                            if (pathObjectBuilder != null) {
                                // buildPartial skips the required-field check that build()
                                // performs on the assembled path shape.
                                chartView.addShapeInChart(pathObjectBuilder.buildPartial());
                            }
                        }
                    }
                }
            }
            // Labels from all series are added after all markers and lines.
            for (int i = 0; i < dataLabelShapes.size(); i++) {
                ShapeObjectProtos.ShapeObject shape = dataLabelShapes.get(i);
                chartView.addShapeInChart(shape);
            }
            // Cleared so the next render does not add the same labels again.
            dataLabelShapes.clear();
        } else {
            throw new RuntimeException("invalid axis data found " + yAxisRenderData + " and " + xAxisRenderData + " should be instance of " + UnitAxisData.class);
        }
    }

    /**
     * x and y are the marker box's top-left corner in chart units. The text is measured with a
     * wrap width of half the frame width, and every label coordinate is divided by the chart
     * dimension, giving fractions of the chart size. E.g. text 40 by 10 on a 400 by 200 chart with
     * TOP at (100, 50) gives left (100 - 20) / 400 = 0.2, top (50 - 10) / 200 = 0.2, width 0.1 and
     * height 0.05.
     */
    private void renderDataLabelsInPlotArea(float x, float y, int seriesIndex, int dataPoint) {
        DataLabelData dataLabelData = getDataLabelData(seriesIndex, dataPoint);
        if (dataLabelData != null) {
            JPoint stringSize = chartView.getTextSize(dataLabelData.getTextBody(), frame.width() / 2);

            JPoint maxValue = chartModel.getChartDimension();
            Fields.ChartField.DataLabelPosition dataLabelPosition = dataLabelData.getDataLabelPosition();
            float labelFrameWidth = stringSize.x / maxValue.x;
            float labelFrameHeight = stringSize.y / maxValue.y;

            float labelFrameLeft;
            float labelFrameTop;

            // TOP and LEFT place the label above y, CENTER centres it vertically on y, and BOTTOM
            // places it below y; any other position puts it above y and to the right of x.
            if (dataLabelPosition == Fields.ChartField.DataLabelPosition.TOP) {
                labelFrameTop = (y - stringSize.y) / maxValue.y;
                labelFrameLeft = (x - stringSize.x / 2) / maxValue.x;
            } else if (dataLabelPosition == Fields.ChartField.DataLabelPosition.CENTER) {
                labelFrameTop = (y - stringSize.y / 2) / maxValue.y;
                labelFrameLeft = (x - stringSize.x / 2) / maxValue.x;
            } else if (dataLabelPosition == Fields.ChartField.DataLabelPosition.LEFT) {
                labelFrameTop = (y - stringSize.y) / maxValue.y;
                labelFrameLeft = (x - stringSize.x) / maxValue.x;
            } else if (dataLabelPosition == Fields.ChartField.DataLabelPosition.BOTTOM) {
                labelFrameTop = (y + stringSize.y) / maxValue.y;
                labelFrameLeft = (x - stringSize.x / 2) / maxValue.x;
            } else {
                labelFrameTop = (y - stringSize.y) / maxValue.y;
                labelFrameLeft = (x + stringSize.y) / maxValue.x;
            }
            Frame labelFrame = new Frame(labelFrameLeft, labelFrameTop, labelFrameLeft + labelFrameWidth, labelFrameTop + labelFrameHeight);
            dataLabelShapes.add(getDataLabel(labelFrame, dataLabelData.getTextBody(), dataLabelData.getProps()));
        }
    }

    /**
     * Filled by renderDataLabelsInPlotArea during renderPlotArea and emptied at the end of each
     * render.
     */
    private List<ShapeObjectProtos.ShapeObject> dataLabelShapes = new ArrayList<>();
}
