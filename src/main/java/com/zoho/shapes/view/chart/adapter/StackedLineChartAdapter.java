/*
 * Renders a stacked line chart into the chart view. Each series becomes one polyline whose points
 * sit at the running total of all earlier series for the same category, with optional per-point
 * markers. While walking the points, renderPlotArea fills three instance buffers: data label
 * shapes, drop lines, and per-category high/low extents. It adds them to the view only after every
 * series is drawn, and uses high-low lines in place of drop lines when the layout asks for them.
 * The buffers are cleared at the end of each render, and legend keys use the same marker-type to
 * preset mapping as the plot.
 */
package com.zoho.shapes.view.chart.adapter;

import static com.zoho.shapes.view.chart.adapter.ScatterChartAdapter.MARKERS;
import static com.zoho.shapes.view.chart.adapter.ScatterChartAdapter.MARKER_PRESETS;

import Show.Fields.ChartField.DataLabelPosition;
import Show.Fields.GeometryField.PresetShapeGeometry;

import com.zoho.chart.DataMarkerProtos.DataMarker;
import com.zoho.chart.DataPointProtos.DataPoint;
import com.zoho.chart.LineChartDetailsProtos.LineChartDetails;
import com.zoho.chart.LineChartProtos.LineChart;
import com.zoho.chart.LineChartSeriesProtos.LineChartSeries;
import com.zoho.chart.PlotAreaProtos.PlotArea.ChartDetails;
import com.zoho.chart.ScatterChartProtos.ScatterChart.ScatterType;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.chart.SeriesValueProtos.SeriesValue;
import com.zoho.shapes.CustomGeometryProtos.CustomGeometry;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.PathObjectProtos.PathObject;
import com.zoho.shapes.PropertiesProtos;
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

class StackedLineChartAdapter extends SignDependentStackedChartAdapter {
    /**
     * Data label shapes collected during the point loop, added to the view after every series has
     * been drawn, then cleared.
     */
    private List<ShapeObject> dataLabelShapes = new ArrayList<>();
    /**
     * Vertical drop line shapes, one per drawn point; when high-low lines are enabled this list is
     * emptied and refilled with those instead.
     */
    private List<ShapeObject> dropLines = new ArrayList<>();
    /**
     * Per category index: the x of the latest point, then the smallest and the largest screen y
     * seen across all series so far.
     */
    private HashMap<Integer, Triple<Float, Float, Float>> extraLines = new HashMap<>();

    public StackedLineChartAdapter(GraphicFrame groupFrame) {
        super(groupFrame);
    }

    /**
     * Builds a data label for one point and queues it; does nothing when getDataLabelData returns
     * null. The frame is expressed as fractions of the chart dimension. Example for TOP with chart
     * 500x400, label 50x20 and point (200, 100): top = (100 - 20) / 400 = 0.2, left = (200 - 25) /
     * 500 = 0.35, width 0.1, height 0.05.
     */
    private void renderDataLabelsInPlotArea(float x, float y, int seriesIdx, int index) {
        DataLabelData dataLabelProperties = getDataLabelData(seriesIdx, index);
        if (dataLabelProperties != null) {
            // Text is measured with its width limited to half the adapter frame width.
            JPoint labelSize = chartView.getTextSize(dataLabelProperties.getTextBody(), frame.width() / 2);
            JPoint chartDimension = chartModel.getChartDimension();
            DataLabelPosition dlPos = dataLabelProperties.getDataLabelPosition();
            float width = labelSize.x / chartDimension.x;
            float height = labelSize.y / chartDimension.y;
            float left, top;
            if (dlPos == DataLabelPosition.TOP) {
                top = (y - labelSize.y) / chartDimension.y;
                left = ((x - labelSize.x / 2) / chartDimension.x);
            } else if (dlPos == DataLabelPosition.CENTER) {
                // CENTER centres the label on the point in both directions.
                top = ((y - labelSize.y / 2) / chartDimension.y);
                left = ((x - labelSize.x / 2) / chartDimension.x);
            } else if (dlPos == DataLabelPosition.LEFT) {
                // LEFT puts the label's right edge on x and its bottom edge on y.
                top = (y - labelSize.y) / chartDimension.y;
                left = ((x - labelSize.x) / chartDimension.x);
            } else if (dlPos == DataLabelPosition.BOTTOM) {
                // BOTTOM shifts the label down by one full label height from y.
                top = (y + labelSize.y) / chartDimension.y;
                left = ((x - labelSize.x / 2) / chartDimension.x);
            } else {
                // Any other position puts the label above y and to the right of x, offset by the
                // label height.
                top = (y - labelSize.y) / chartDimension.y;
                left = (x + labelSize.y) / chartDimension.x;
            }
            Frame labelFrame = new Frame(left, top, left + width, top + height);
            dataLabelShapes.add(getDataLabel(labelFrame, dataLabelProperties.getTextBody(), dataLabelProperties.getProps()));
        }
    }

    private void renderDropLines(float x, float y) {
        // Queues a 0.1-wide rectangle running from the point straight down to the bottom of the
        // adapter frame.
        ShapeObject.Builder dropLine = ShapeObjectUtil.makeShapeObject(x, y, 0.1f, frame.bottom - y, "", PresetShapeGeometry.RECT);
        PropertiesProtos.Properties.Builder linesProps = dropLine.getShapeBuilder().getPropsBuilder();
        // The down-bars stroke styles the line; when it has no width or a zero width, the chart
        // area's stroke width is used instead.
        Stroke.Builder stroke = chartModel.getChartStyle().getDownBars().getStroke().toBuilder();
        if (!stroke.hasWidth() || stroke.getWidth() == 0) {
            stroke.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
        }
        linesProps.setStroke(stroke.build());
        dropLines.add(dropLine.build());
    }

    private void renderHighLowLines(float x, float y, int index) {
        // Widens the recorded vertical extent of this category to include y; the first point for
        // an index starts the extent at y itself. Example: y values 150, 90, 120 for index 2
        // across three series end as (x, 90, 150), with x from the last call.
        Triple<Float, Float, Float> extraLine = extraLines.get(index);
        float lowScrPoint = y;
        float highScrPoint = y;
        if (extraLine != null) {
            lowScrPoint = extraLine.getSecond();
            highScrPoint = extraLine.getThird();
        }
        extraLines.put(index, new Triple<Float, Float, Float>(x, Math.min(lowScrPoint, y), Math.max(highScrPoint, y)));
    }

    @Override
    public ShapeObject getLegendKeyShapeObject(float left, float top, int seriesIndex) {
        ChartDetails chart = chartModel.getPlotArea().getChart(chartIndex);
        // The legend key is a group, bullet width by 15, holding an optional marker and a line.
        ShapeObject.Builder keyShape = ShapeObjectUtil.createGroupshapeObject(left, top, getLegendBulletWidth(), 15.0f, "");

        LineChartSeries lineSeries = chart.getLine().getDetails().getSeries(seriesIndex);
        // The marker is drawn unless the series marker type is explicitly NONE; with no type, the
        // preset cycles by series index.
        if (!lineSeries.getMarker().hasType() || !lineSeries.getMarker().getType().equals(DataMarker.DataMarkerType.NONE)) {
            PresetShapeGeometry markerShape = MARKER_PRESETS[(seriesIndex) % MARKER_PRESETS.length];
            if (lineSeries.hasMarker()) {
                DataMarker marker = lineSeries.getMarker();
                if (marker.hasType()) {
                    // MARKERS and MARKER_PRESETS are used as parallel arrays: the type's position
                    // in MARKERS selects the preset.
                    markerShape = MARKER_PRESETS[Arrays.asList(MARKERS).indexOf(marker.getType())];
                }
            }
            // The 15x15 marker is centred horizontally within the bullet width.
            ShapeObject.Builder markerLayer1 = ShapeObjectUtil.makeShapeObject(left + (getLegendBulletWidth() - 15) / 2, top, 15.0f, 15.0f, "", markerShape);
            markerLayer1.getShapeBuilder().getPropsBuilder().mergeFrom(lineSeries.getMarker().getProps());
            keyShape.getGroupshapeBuilder().addShapes(markerLayer1.buildPartial());
        }
        // The line is skipped only when the chart's scatter type is MARKER; it runs across the
        // key's vertical middle, 7.5 of 15.
        if (!chart.getScatter().getType().equals(ScatterType.MARKER)) {
            ShapeObject.Builder line = ShapeObjectUtil.makeShapeObject(left, top + 7.5f, getLegendBulletWidth(), 0, "", PresetShapeGeometry.LINE);
            line.getConnectorBuilder().getPropsBuilder().setStroke(lineSeries.getDetails().getProps().getStroke());
            keyShape.getGroupshapeBuilder().addShapes(line.buildPartial());
        }
        return keyShape.build();
    }

    /**
     * Re-reads the series' number reference on each call and returns the value at index; index
     * must be below the number of values, or List.get throws.
     */
    public float getValue(int seriesIndex, int index) {
        LineChart chartProps = chartModel.getPlotArea().getChart(chartIndex).getLine();
        LineChartSeries series = chartProps.getDetails().getSeries(seriesIndex);
        List<Float> values = ChartUtil.getNumbersFromNumberReference(series.getDetails().getVal().getNumRef());
        return values.get(index);
    }

    @Override
    public void renderPlotArea(Frame chartFrame) {
        LineChart lineChart = chartModel.getPlotArea().getChart(chartIndex).getLine();
        if (lineChart.hasDetails()) {
            LineChartDetails lineDetails = lineChart.getDetails();
            // running totals per category, used to stack each series on the previous ones
            float[] seriesSum = null;
            for (int seriesIdx = 0; seriesIdx < lineDetails.getSeriesCount(); seriesIdx++) {
                LineChartSeries series = lineDetails.getSeries(seriesIdx);
                // The default marker shape cycles through the presets by series index; a series
                // marker type replaces it below.
                PresetShapeGeometry markerShape = MARKER_PRESETS[(seriesIdx) % MARKER_PRESETS.length];
                if (series.hasDetails()) {
                    SeriesDetails seriesDetails = series.getDetails();
                    if (seriesDetails.hasVal()) {
                        SeriesValue yValue = seriesDetails.getVal();
                        if (yValue.hasNumRef()) {
                            List<Float> vals = ChartUtil.getNumbersFromNumberReference(yValue.getNumRef());
                            // The first series with values sizes the totals array, and a later
                            // series with more points grows it.
                            if (seriesSum == null) {
                                seriesSum = new float[vals.size()];
                            } else if (seriesSum.length < vals.size()) {
                                // Arrays.copyOf pads the new slots with zero, so categories that
                                // earlier series lacked stack from zero.
                                seriesSum = Arrays.copyOf(seriesSum, vals.size());
                            }
                            // A series marker with type NONE hides every marker of this series,
                            // including per-point overrides.
                            boolean showMarker = true;
                            if (series.hasMarker()) {
                                DataMarker marker = series.getMarker();
                                if (marker.hasType()) {
                                    showMarker = !marker.getType().equals(DataMarker.DataMarkerType.NONE);
                                    if (showMarker) {
                                        markerShape = MARKER_PRESETS[Arrays.asList(MARKERS).indexOf(marker.getType())];
                                    }
                                }
                            }
                            // One custom shape per series covers the whole chart frame; its path
                            // points are stored relative to chartFrame's top-left corner.
                            ShapeObject.Builder lineChartGroup = ShapeObjectUtil.makeCustomShapeObject(chartFrame.left, chartFrame.top, chartFrame.width(), chartFrame.height(),
                                    ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), seriesIdx, 0));
                            CustomGeometry.Path.Builder path = CustomGeometry.Path.newBuilder();
                            for (int index = 0; index < vals.size(); index++) {
                                // Marker side length is 10 unless the series marker sets a size.
                                float width = 10.0f;
                                if (series.hasMarker()) {
                                    DataMarker marker = series.getMarker();
                                    if (marker.hasSize()) {
                                        width = marker.getSize();
                                    }
                                }
                                // The stacked value is the total of earlier series at this
                                // category plus this series' value. Example: earlier series 3 and
                                // 4 at index 1 and this one 2 give seriesSum[1] = 7, so the point
                                // is plotted at 9.
                                float value = seriesSum[index] + getValue(seriesIdx, index);
                                Frame frame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), chartFrame,
                                        index, value, isXLabelInCross());
                                PathObject.Builder p = PathObject.newBuilder();
                                PathObject.Point.Builder p1 = PathObject.Point.newBuilder();
                                // The line vertex sits at the horizontal centre and top edge of
                                // the value frame.
                                p1.setX(frame.left + (frame.width() / 2) - chartFrame.left);
                                p1.setY(frame.top - chartFrame.top);
                                // The first point starts the path with a move; each later point
                                // draws a line to it.
                                if (index == 0) {
                                    p.setM(p1);
                                    p.setType(PathObject.PathType.M);
                                } else {
                                    p.setL(p1);
                                    p.setType(PathObject.PathType.L);
                                }
                                path.addPath(p);
                                // The total is updated only after this point is plotted, so the
                                // next series stacks on top of it.
                                seriesSum[index] += getValue(seriesIdx, index);
                                // Points beyond the data point list use the default instance,
                                // which carries no marker override.
                                DataPoint dataPoint = index < seriesDetails.getDataPointCount() ? seriesDetails.getDataPoint(index) : DataPoint.getDefaultInstance();
                                // x and y are the top-left of a marker of side width centred on
                                // the value frame's centre; the calls below add width / 2 back to
                                // get that centre.
                                float x = frame.left + (frame.width() / 2) - width / 2;
                                float y = frame.top + (frame.height() / 2) - width / 2;
                                if (showMarker) {
                                    // A data point can turn its marker off with NONE or override
                                    // the shape. Its override applies to that point only.
                                    if (!dataPoint.hasMarker() || !dataPoint.getMarker().hasType() || !dataPoint.getMarker().getType().equals(DataMarker.DataMarkerType.NONE)) {
                                        PresetShapeGeometry pointShape = markerShape;
                                        if (dataPoint.hasMarker()) {
                                            DataMarker dataPointMarker = dataPoint.getMarker();
                                            if (dataPointMarker.hasType()) {
                                                pointShape = MARKER_PRESETS[Arrays.asList(MARKERS)
                                                        .indexOf(dataPointMarker.getType())];
                                            }
                                        }
                                        ShapeObject.Builder markerLayer = ShapeObjectUtil.makeShapeObject(x, y, width, width, "", pointShape);
                                        // The point's own marker fill wins when set; otherwise the
                                        // series marker fill is used.
                                        Fill fill = dataPoint.hasMarker() && dataPoint.getMarker().hasProps() && dataPoint.getMarker().getProps().hasFill() ?
                                                dataPoint.getMarker().getProps().getFill() : series.getMarker().getProps().getFill();
                                        markerLayer.getShapeBuilder().getPropsBuilder().setFill(fill);
                                        // Markers go into the view at once, before this series'
                                        // line shape, which is added after the loop.
                                        chartView.addShapeInChart(markerLayer.build());
                                    }
                                }
                                // Labels, drop lines and high-low extents are recorded for every
                                // point, whether or not its marker is shown.
                                renderDataLabelsInPlotArea(x, y, seriesIdx, index);
                                renderDropLines(x + width / 2, y + width / 2);
                                renderHighLowLines(x + width / 2, y + width / 2, index);
                            }
                            PropertiesProtos.Properties.Builder props = lineChartGroup.getShapeBuilder().getPropsBuilder();
                            // The path size equals the chart frame, so the relative vertex
                            // coordinates map one to one onto the shape.
                            path.setWidth(chartFrame.width());
                            path.setHeight(chartFrame.height());

                            props.getGeomBuilder().getCustomBuilder().addPathList(path);

                            // Series properties are merged after the geometry is set, so their
                            // stroke and fill apply to the polyline.
                            if (seriesDetails.hasProps()) {
                                props.mergeFrom(seriesDetails.getProps());
                            }
                            chartView.addShapeInChart(lineChartGroup.build());
                        }
                    }
                }
            }
            // Data labels are added only after every series, so they follow all lines and markers
            // in the view.
            for (int shapeIndex = 0; shapeIndex < dataLabelShapes.size(); shapeIndex++) {
                chartView.addShapeInChart(dataLabelShapes.get(shapeIndex));
            }
            dataLabelShapes.clear();
            // High-low lines replace the drop lines: one per category, from the smallest to the
            // largest screen y recorded.
            if (chartModel.getChartLayout().getChart(chartIndex).getLine().getShowHighLowLines()) {
                dropLines.clear();
                // Keys are the category indices 0 to n-1, filled in order by the point loop, so
                // get(i) finds every entry.
                for (int i = 0; i < extraLines.keySet().size(); i++) {
                    Triple<Float, Float, Float> extraLine = extraLines.get(i);
                    // The square root of the squared absolute difference is just the distance
                    // between the low and high y.
                    float lineHeigh = (float) Math.sqrt(Math.pow(Math.abs(extraLine.getThird() - extraLine.getSecond()), 2));
                    ShapeObject.Builder lineObject = ShapeObjectUtil.makeShapeObject(extraLine.getFirst(), extraLine.getSecond(), 0.1f, lineHeigh, "", PresetShapeGeometry.RECT);
                    PropertiesProtos.Properties.Builder linesProps = lineObject.getShapeBuilder().getPropsBuilder();
                    Stroke.Builder stroke = chartModel.getChartStyle().getDownBars().getStroke().toBuilder();
                    if (!stroke.hasWidth() || stroke.getWidth() == 0) {
                        stroke.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
                    }
                    linesProps.setStroke(stroke.build());
                    dropLines.add(lineObject.build());
                }
            }
            // With neither flag the queued drop lines are discarded; with both, only the high-low
            // lines built above remain.
            if (chartModel.getChartLayout().getChart(chartIndex).getLine().getShowHighLowLines() ||
                    chartModel.getChartLayout().getChart(chartIndex).getLine().getShowDropLines()) {
                for (int shapeIndex = 0; shapeIndex < dropLines.size(); shapeIndex++) {
                    chartView.addShapeInChart(dropLines.get(shapeIndex));
                }
            }
            // The buffers are cleared so the next render starts empty.
            dropLines.clear();
            extraLines.clear();
        }
    }
}
