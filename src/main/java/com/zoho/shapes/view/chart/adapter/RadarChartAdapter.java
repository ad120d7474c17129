/*
 * Turns a radar chart model into drawable shapes that are handed to chartView. renderPlot runs
 * five steps in a fixed order. calculateAxesData builds the segment (category) and value axis
 * render data from the first two axes and shrinks the frame to leave room for rim labels.
 * centerTheFrame makes the frame square. drawAxes draws the gridline polygons, drawLabels places
 * the value and category labels, and renderPlotArea draws one closed polygon plus markers for each
 * line series. The two AxisData fields and the frame, which each step changes in place, are the
 * state the steps share, so calculateAxesData must run before the drawing steps that read the axis
 * data.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.ChartAxisProtos.ChartAxis;
import com.zoho.chart.DataMarkerProtos.DataMarker;
import com.zoho.chart.DataPointProtos.DataPoint;
import com.zoho.chart.LineChartSeriesProtos.LineChartSeries;
import com.zoho.chart.PlotAreaProtos.PlotArea;
import com.zoho.chart.ScatterChartProtos;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.shapes.CustomGeometryProtos.CustomGeometry;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.PathObjectProtos.PathObject;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.AxisData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class RadarChartAdapter extends BaseChartAdapter {

    /**
     * Category axis data; each label becomes one spoke. Set in calculateAxesData and read by every
     * drawing step.
     */
    private AxisData segmentAxisRenderData;
    /**
     * Value axis data; its min and max scale series values to radii, and its labels mark each
     * gridline ring.
     */
    private AxisData valueAxisRenderData;

    public RadarChartAdapter(GraphicFrame chartModel) {
        super(chartModel);
    }

    /**
     * Axis 0 is used as the category axis and axis 1 as the value axis. Only the category labels
     * shrink the frame, because they sit outside the rim; value labels are drawn inside the plot.
     */
    private void calculateAxesData(Frame frame) {
        PlotArea plotArea = chartModel.getPlotArea();
        if (plotArea.getAxisCount() > 0) {
            setSegmentAxisRenderData(plotArea.getAxis(0));
            setValueAxisRenderData(plotArea.getAxis(1));

            //LABELS AND LABEL BOXES
            if (segmentAxisRenderData != null) {
                List<TextBody> labelTextBodies = ChartUtil.getAxisLabelTextBody(segmentAxisRenderData, chartModel.getChartStyle());
                // Width and height maxima may come from different labels. Text is measured with a
                // wrap width of half the frame, so no label is allowed to claim more than half the
                // plot.
                JPoint labelMaxSize = getMaximumSizeOfTextBodies(labelTextBodies, frame.width() / 2f);
                frame.inset(labelMaxSize.x, labelMaxSize.y);

                // Storing the measured bodies lets drawLabels reuse them instead of rebuilding
                // them.
                segmentAxisRenderData.setLabelTextBodies(labelTextBodies);
            }
            if (valueAxisRenderData != null) {
                List<TextBody> labelTextBodies = ChartUtil.getAxisLabelTextBody(valueAxisRenderData, chartModel.getChartStyle());
                valueAxisRenderData.setLabelTextBodies(labelTextBodies);
            }
        }
    }

    /**
     * Crops the longer side to a centred square, e.g. a 400x300 frame gets left += 50 and right =
     * left + 300, giving 300x300. Later steps use height/2 for gridlines and labels but width/2
     * for series points, and these agree only when the frame is square.
     */
    private void centerTheFrame(Frame frame) {
        float width = frame.width();
        float height = frame.height();
        if (width > height) {
            frame.left += (width - height) / 2f;
            frame.right = frame.left + height;
        } else {
            frame.top += (height - width) / 2f;
            frame.bottom = frame.top + width;
        }
        frame.inset(BaseChartAdapter.getConstantMarginValue(), BaseChartAdapter.getConstantMarginValue());
    }

    private void drawAxes(Frame frame) {
        // Angle between spokes is 2π divided by the category count, e.g. 5 categories give 72°
        // (about 1.2566 rad).
        float category_theta = (float) (Math.PI * 2 / segmentAxisRenderData.getLabels().size());
        // Centre is relative to the frame because path coordinates are local to a shape placed at
        // frame.left/top.
        float centerX = frame.width() / 2f;
        float centerY = frame.height() / 2f;

        if (valueAxisRenderData != null && segmentAxisRenderData != null) {
            List<String> valueLabels = valueAxisRenderData.getLabels();
            int numCategories = segmentAxisRenderData.getLabels().size();

            //GRIDLINES
            ShapeObject.Builder shapeObjectlines = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), "");
            CustomGeometry.Path.Builder customPathBuilder = CustomGeometry.Path.newBuilder();


            // One closed polygon per value label; ring i sits at i/(count-1) of the full radius.
            // With 5 labels and radius 150 the rings are at 0, 37.5, 75, 112.5 and 150, and ring 0
            // collapses to the centre.
            for (int i = 0; i < valueLabels.size(); i++) {

                float radius = (frame.height() / 2f);
                float currrent = ((float) i / (valueLabels.size() - 1)) * radius;
                // 3π/2 points straight up in screen coordinates (y grows downward), so the first
                // category sits at the top and the categories proceed clockwise.
                float startPoint = 3 * (float) Math.PI / 2;
                for (int j = 0; j < numCategories; j++) {

                    float x = (float) (currrent * Math.cos(startPoint));
                    float y = (float) (currrent * Math.sin(startPoint));
                    y += centerY;
                    x += centerX;

                    PathObject.Builder pathObjectBuilder = PathObject.newBuilder();
                    PathObject.Point.Builder pointBuilder = PathObject.Point.newBuilder();
                    pointBuilder.setX(x);
                    pointBuilder.setY(y);

                    // The first vertex of each ring is a move, so rings are not joined to each
                    // other; the rest are line segments.
                    if (j == 0) {
                        pathObjectBuilder.setM(pointBuilder);
                        pathObjectBuilder.setType(PathObject.PathType.M);
                    } else {
                        pathObjectBuilder.setType(PathObject.PathType.L);
                        pathObjectBuilder.setL(pointBuilder);
                    }

                    customPathBuilder.addPath(pathObjectBuilder);
                    startPoint += category_theta;
                }
                // The close segment joins the last vertex back to the first, completing the ring.
                PathObject.Builder pathObjectBuilder = PathObject.newBuilder();
                pathObjectBuilder.setType(PathObject.PathType.C);
                pathObjectBuilder.setC(true);
                customPathBuilder.addPath(pathObjectBuilder);
            }

            PropertiesProtos.Properties.Builder props = shapeObjectlines.getShapeBuilder().getPropsBuilder();
            // Path size equals the shape box, so path coordinates map one to one onto the frame.
            customPathBuilder.setWidth(frame.width());
            customPathBuilder.setHeight(frame.height());
            props.getGeomBuilder().getCustomBuilder().addPathList(customPathBuilder);

            //SET STYLE FOR AXIS

            ChartAxis.AxisDetails axisDetails = valueAxisRenderData.getAxisDetails();
            // Stroke precedence is the value axis's own stroke, otherwise the chart style's axis
            // stroke.
            Stroke stroke = axisDetails.hasProps() && axisDetails.getProps().hasStroke() ? axisDetails.getProps().getStroke() : null;
            if (stroke == null) {
                stroke = chartModel.getChartStyle().getAxis().getStroke();
            }

            if (stroke != null) {
                props.setStroke(stroke);
            }

            chartView.addShapeInChart(shapeObjectlines.build());
        }
    }

    /**
     * Value labels go up the vertical spoke, one per ring, and category labels go just outside the
     * rim. Both use absolute coordinates, because each label is a separate shape.
     */
    private void drawLabels(Frame frame) {
        List<TextBody> valueLabels = valueAxisRenderData.getLabelTextBodies();
        float centerX = frame.width() / 2f;
        float centerY = frame.height() / 2f;
        int labelSize = valueLabels.size();
        // The angle stays fixed at 3π/2, so cos is about 0 and sin is -1, and each label's y is
        // centreY minus the ring radius.
        float startPoint = 3 * (float) Math.PI / 2;
        for (int i = 0; i < labelSize; i++) {

            float radius = ((float) i / (labelSize - 1)) * (frame.height() / 2f);

            TextBody labelTextBody = valueLabels.get(i);

            //Create text shape
            JPoint giveSize = chartView.getTextSize(labelTextBody, frame.width() / 2f);


            float x = (float) (radius * Math.cos(startPoint));
            float y = (float) (radius * Math.sin(startPoint));
            y += centerY;
            x += centerX;
            // Right-aligns the label just left of the spoke by a margin and centres it on the ring
            // vertically. E.g. ring radius 75 with a 30x10 label gives x = centreX - 30 + left -
            // margin and y = centreY - 75 - 5 + top.
            x = x - giveSize.x + frame.left - getConstantMarginValue();
            y = y - giveSize.y / 2 + frame.top;

            ShapeObject.Builder builder = ShapeObjectUtil.makeShapeObject(x, y,
                    giveSize.x, giveSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
            builder.getShapeBuilder().setTextBody(labelTextBody);
            chartView.addShapeInChart(builder.build());
        }

        List<TextBody> segmentLabels = segmentAxisRenderData.getLabelTextBodies();
        float category_theta = (float) (Math.PI * 2 / segmentAxisRenderData.getLabels().size());
        float radius = (frame.height() / 2f);
        // Starts at the top spoke, matching the vertex order used by drawAxes and renderPlotArea.
        float theta = 3 * (float) Math.PI / 2;

        for (int i = 0; i < segmentLabels.size(); i++) {
            TextBody label = segmentLabels.get(i);

            JPoint giveSize = chartView.getTextSize(label, frame.width() / 2f);


            float x = centerX + frame.left + (float) (radius * Math.cos(theta));
            float y = centerY + frame.top + (float) (radius * Math.sin(theta));
            // Anchors labels so that text grows outward. The top label is centred and lifted above
            // the rim, the bottom label is centred below it, labels on the left half are
            // right-aligned, and labels on the right half keep their left edge on the rim.
            if (Float.compare(theta, 3 * (float) Math.PI / 2) == 0) {
                x -= giveSize.x / 2;
                y -= giveSize.y;
            } else if (Float.compare(theta, (float) Math.PI / 2) == 0) {
                x -= giveSize.x / 2;
            } else if (theta > Math.PI / 2 && theta < 3 * Math.PI / 2) {
                x -= giveSize.x;
            }

            ShapeObject.Builder builder = ShapeObjectUtil.makeShapeObject(x, y,
                    giveSize.x, giveSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
            builder.getShapeBuilder().setTextBody(label);
            chartView.addShapeInChart(builder.build());

            // Wraps theta into [0, 2π) so the left-half test still works after passing 2π. With 4
            // categories theta goes 3π/2, then 0, then π/2, then π.
            theta = (float) ((theta + category_theta) % (2 * Math.PI));
        }
    }

    /**
     * Both extremes start at 0, so the returned range always includes zero; series values between
     * 5 and 20 give {20, 0}. The result is ordered {max, min}. Collections.max and min throw
     * NoSuchElementException on an empty series.
     */
    private float[] getMaxAndMinValues(List<SeriesDetails> seriesList) {

        float maxValue = 0;
        float minValue = 0;
        for (SeriesDetails seriesDetails : seriesList) {
            List<Float> series = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());
            float maxWithSeries = Collections.max(series);
            float minWithSeries = Collections.min(series);
            maxValue = maxWithSeries > maxValue ? maxWithSeries : maxValue;
            minValue = minWithSeries < minValue ? minWithSeries : minValue;
        }
        return new float[]{maxValue, minValue};
    }

    /**
     * Returns (0, 0) for an empty list, so the frame is then not inset.
     */
    private JPoint getMaximumSizeOfTextBodies(List<TextBody> segmentLabels, float width) {
        JPoint maxPoint = new JPoint(0, 0);
        for (TextBody textBody : segmentLabels) {
            JPoint giveSize = chartView.getTextSize(textBody, width);
            if (giveSize.x > maxPoint.x) maxPoint.x = giveSize.x;
            if (giveSize.y > maxPoint.y) maxPoint.y = giveSize.y;

        }
        return maxPoint;
    }

    /**
     * Series are read from the line chart details of the chart at chartIndex.
     */
    private List<LineChartSeries> getSeriesList() {
        PlotArea.ChartDetails chartDetails = chartModel.getPlotArea().getChart(chartIndex);
        return chartDetails.getLine().getDetails().getSeriesList();
    }

    /**
     * For each series it builds one closed polygon shape and, unless markers are turned off, a
     * separate marker shape at each vertex.
     */
    private void renderPlotArea(Frame frame) {
        List<LineChartSeries> seriesList = getSeriesList();
        float centerX = frame.width() / 2f;
        float centerY = frame.height() / 2f;

        float theta_delta = (float) (Math.PI * 2 / segmentAxisRenderData.getLabels().size());

        for (int i = 0; i < seriesList.size(); i++) {
            LineChartSeries lineChartSeries = seriesList.get(i);

            //Get the series
            SeriesDetails seriesDetails = lineChartSeries.getDetails();
            List<Float> series = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());


            //Shape builder
            ShapeObject.Builder customObject = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top,
                    frame.width(), frame.height(), ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), 0, 0));
            CustomGeometry.Path.Builder customPathBuilder = CustomGeometry.Path.newBuilder();


            // Default marker geometry cycles through MARKER_PRESETS by series index. A series
            // marker type overrides it, and type NONE turns off markers for the whole series.
            Fields.GeometryField.PresetShapeGeometry geometry = ScatterChartAdapter.MARKER_PRESETS[i % ScatterChartAdapter.MARKER_PRESETS.length];
            boolean canRenderFrame = true;
            if (lineChartSeries.hasMarker()) {
                DataMarker marker = lineChartSeries.getMarker();
                if (marker.hasType()) {
                    if (!marker.getType().equals(DataMarker.DataMarkerType.NONE)) {
                        geometry = ScatterChartAdapter.MARKER_PRESETS[Arrays.asList(ScatterChartAdapter.MARKERS).indexOf(marker.getType())];
                    } else {
                        canRenderFrame = false;
                    }
                }
            }


            float theta = 3 * (float) Math.PI / 2;
            for (int j = 0; j < series.size(); j++) {
                if (lineChartSeries.hasMarker()) {
                    lineChartSeries.getMarker().hasSize();
                }

                float value = series.get(j);
                // Maps the value into 0..1 across the value axis range, and the radius is that
                // share of half the width. E.g. min 0, max 100, value 25 and width 300 give a
                // stretch of 0.25 and a radius of 37.5. A negative stretch puts the point on the
                // opposite side of the centre.
                float stretch = (value - valueAxisRenderData.getMin()) / (valueAxisRenderData.getMax() - valueAxisRenderData.getMin());
                double radius = ((stretch * frame.width()) / 2f) + 0;

                float x = (float) (radius * Math.cos(theta));
                float y = (float) (radius * Math.sin(theta));
                y += centerY;
                x += centerX;

                PathObject.Builder pathObjectBuilder = PathObject.newBuilder();
                PathObject.Point.Builder pointBuilder = PathObject.Point.newBuilder();
                pointBuilder.setX(x);
                pointBuilder.setY(y);

                if (j == 0) {
                    pathObjectBuilder.setM(pointBuilder);
                    pathObjectBuilder.setType(PathObject.PathType.M);
                } else {
                    pathObjectBuilder.setType(PathObject.PathType.L);
                    pathObjectBuilder.setL(pointBuilder);
                }

                customPathBuilder.addPath(pathObjectBuilder);
                // Advances one spoke per value, so the i-th value lands on the i-th category
                // spoke.
                theta += theta_delta;

                //marker rendering code
                DataPoint dataPoint = j < lineChartSeries.getDetails().getDataPointCount() ? lineChartSeries.getDetails().getDataPoint(j) : DataPoint.getDefaultInstance();

                if (canRenderFrame) {


                    //Create marker shape
                    if (!(dataPoint.hasMarker() && dataPoint.getMarker().hasType() && dataPoint.getMarker().getType().equals(DataMarker.DataMarkerType.NONE))) {
                        float size = lineChartSeries.hasMarker() && lineChartSeries.getMarker().hasSize() ? lineChartSeries.getMarker().getSize() : 10;
                        Fields.GeometryField.PresetShapeGeometry pointGeometry = geometry;
                        if (dataPoint.hasMarker()) {
                            DataMarker marker = dataPoint.getMarker();
                            if (marker.hasType()) {
                                int index = Arrays.asList(ScatterChartAdapter.MARKERS).indexOf(marker.getType());
                                // A data point's marker type changes the geometry for this point
                                // only.
                                pointGeometry = ScatterChartAdapter.MARKER_PRESETS[index];
                            }
                            if (marker.hasSize()) {
                                size = marker.getSize();
                            }
                        }

                        // Marker is centered on the vertex and placed in absolute coordinates;
                        // the size falls back to the series marker size, then 10.
                        ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(frame.left + x - (size / 2), frame.top + y - (size / 2)
                                , size, size, "", pointGeometry);
                        Fill fill;
                        if (dataPoint.hasMarker() && dataPoint.getMarker().hasProps() && dataPoint.getMarker().getProps().hasFill()) {
                            fill = dataPoint.getMarker().getProps().getFill();
                        } else {
                            // Falls back to the series marker fill. If the series has no marker,
                            // protobuf getters return default instances, so this still yields a
                            // (default) fill.
                            fill = lineChartSeries.getMarker().getProps().getFill();
                        }
                        shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setFill(fill);

                        chartView.addShapeInChart(shapeObjectBuilder.build());

                    }
                }
            }

            // Closes the series polygon so the last value connects back to the first.
            PathObject.Builder pathObjectBuilder = PathObject.newBuilder();
            pathObjectBuilder.setType(PathObject.PathType.C);
            pathObjectBuilder.setC(true);
            customPathBuilder.addPath(pathObjectBuilder);

            PropertiesProtos.Properties.Builder props = customObject.getShapeBuilder().getPropsBuilder();
            customPathBuilder.setWidth(frame.width());
            customPathBuilder.setHeight(frame.height());
            props.getGeomBuilder().getCustomBuilder().addPathList(customPathBuilder);


            if (seriesDetails.hasProps()) {
                // Protobuf mergeFrom overwrites the singular fields that are set in the series
                // props and appends repeated ones, so series styling is applied on top of the
                // built geometry.
                props.mergeFrom(seriesDetails.getProps());
            }

            chartView.addShapeInChart(customObject.build());
        }
    }

    private void setSegmentAxisRenderData(ChartAxis axis) {
        // Reads the inherited frame field, not the frame passed to calculateAxesData, and passes
        // its full width.
        segmentAxisRenderData = ChartUtil.getAxisRenderData(axis, ChartUtil.getSeriesDetailsList(chartModel.getPlotArea().getChart(chartIndex)), true, null, false, "", frame.width());
    }

    private void setValueAxisRenderData(ChartAxis axis) {
        List<SeriesDetails> seriesList = ChartUtil.getSeriesDetailsList(chartModel.getPlotArea().getChart(chartIndex));
        // Passes {max, min} from getMaxAndMinValues and half the frame height, which is the radius
        // the value scale must fit.
        valueAxisRenderData = ChartUtil.getAxisRenderData(axis, seriesList, true, getMaxAndMinValues(seriesList), false, "", frame.height() / 2f);
    }

    @Override
    public String getDefaultTitle() {
        return chartView.getDefaultTitleFromResource();
    }

    /**
     * Builds a group of bullet width by 15 that holds a centred 15x15 marker, unless the series
     * marker type is NONE, and a horizontal line at mid-height, unless the chart details' scatter
     * type is MARKER. The line uses the series stroke and the marker uses the series marker props.
     */
    @Override
    public ShapeObject getLegendKeyShapeObject(float x, float y, int index) {
        PlotArea.ChartDetails chartDetails = chartModel.getPlotArea().getChart(chartIndex);
        ShapeObject.Builder builder = ShapeObjectUtil.createGroupshapeObject(x, y, getLegendBulletWidth(), 15, "");
        List<LineChartSeries> seriesList = getSeriesList();
        LineChartSeries lineChartSeries = seriesList.get(index);
        if (!lineChartSeries.getMarker().hasType() || !lineChartSeries.getMarker().getType().equals(DataMarker.DataMarkerType.NONE)) {

            Fields.GeometryField.PresetShapeGeometry geometry = ScatterChartAdapter.MARKER_PRESETS[index % ScatterChartAdapter.MARKER_PRESETS.length];
            if (lineChartSeries.hasMarker()) {
                DataMarker marker = lineChartSeries.getMarker();
                if (marker.hasType()) {
                    geometry = ScatterChartAdapter.MARKER_PRESETS[Arrays.asList(ScatterChartAdapter.MARKERS).indexOf(marker.getType())];
                }
            }
            ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(x + (getLegendBulletWidth() - 15) / 2, y
                    , 15, 15, "", geometry);
            shapeObjectBuilder.getShapeBuilder().getPropsBuilder().mergeFrom(lineChartSeries.getMarker().getProps());
            builder.getGroupshapeBuilder().addShapes(shapeObjectBuilder.buildPartial());
        }

        if (!chartDetails.getScatter().getType().equals(ScatterChartProtos.ScatterChart.ScatterType.MARKER)) {
            ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(x, y + 7.5f, getLegendBulletWidth(), 0, "", Fields.GeometryField.PresetShapeGeometry.LINE);
            shapeObjectBuilder.getConnectorBuilder().getPropsBuilder().setStroke(lineChartSeries.getDetails().getProps().getStroke());
            builder.getGroupshapeBuilder().addShapes(shapeObjectBuilder.buildPartial());
        }
        return builder.build();
    }

    @Override
    public List<String> getLegendTextList() {
        PlotArea.ChartDetails chartDetails = chartModel.getPlotArea().getChart(chartIndex);
        List<SeriesDetails> seriesList = ChartUtil.getSeriesDetailsList(chartDetails);
        List<String> legendList = new ArrayList<>();

        for (SeriesDetails seriesDetails : seriesList) {
            List<String> strRef = ChartUtil.getStringsFromStringReference(seriesDetails.getTx().getStrRef());
            legendList.add(strRef.size() > 0 ? strRef.get(0) : "");
        }
        return legendList;
    }

    /**
     * The order is required: axis data must exist before drawing, and the frame is inset and
     * squared before any shapes use its coordinates.
     */
    @Override
    public void renderPlot(Frame frame) {
        calculateAxesData(frame);
        centerTheFrame(frame);
        drawAxes(frame);
        drawLabels(frame);
        renderPlotArea(frame);
    }
}
