/*
 * Shared base for line-style charts. It reads line series from a chart's details and builds each
 * series' legend key as a group shape holding an optional marker and an optional horizontal line.
 * getLegendKeyShapeObject gets the series through getChartSeries and picks marker presets the same
 * way the line plot renderer does.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields.GeometryField.PresetShapeGeometry;

import com.zoho.chart.DataMarkerProtos.DataMarker;
import com.zoho.chart.LineChartDetailsProtos.LineChartDetails;
import com.zoho.chart.LineChartProtos.LineChart;
import com.zoho.chart.LineChartSeriesProtos.LineChartSeries;
import com.zoho.chart.PlotAreaProtos.PlotArea.ChartDetails;
import com.zoho.chart.ScatterChartProtos;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.util.ShapeObjectUtil;

import java.util.Arrays;

public abstract class MarkerDependentChartAdapter extends AxesChartAdapter {

    public MarkerDependentChartAdapter(GraphicFrame frame) {
        super(frame);
    }

    /**
     * Reads the series straight from the chart's line details; index must be within that details'
     * series count.
     */
    public LineChartSeries getChartSeries(int index, ChartDetails chart) {
        LineChart line = chart.getLine();
        LineChartDetails details = line.getDetails();
        return details.getSeries(index);
    }

    @Override
    public ShapeObject getLegendKeyShapeObject(float legendX, float legendY, int serIndex) {

        ChartDetails chart = chartModel.getPlotArea().getChart(chartIndex);
        // The group is as wide as the legend bullet and 15 tall; the marker is 15 by 15 and the
        // line sits at half that height.
        ShapeObject.Builder groupLegendShape = ShapeObjectUtil.createGroupshapeObject(legendX, legendY, getLegendBulletWidth(), 15, "");

        LineChartSeries series = getChartSeries(serIndex, chart);
        // The marker is left out only when the series marker type is explicitly NONE.
        if (!series.getMarker().hasType() || !series.getMarker().getType().equals(DataMarker.DataMarkerType.NONE)) {
            PresetShapeGeometry ser = ScatterChartAdapter.MARKER_PRESETS[serIndex % ScatterChartAdapter.MARKER_PRESETS.length];

            if (series.hasMarker()) {
                DataMarker marker = series.getMarker();
                if (marker.hasType()) {
                    int index = Arrays.asList(ScatterChartAdapter.MARKERS).indexOf(marker.getType());
                    ser = ScatterChartAdapter.MARKER_PRESETS[index];
                }
            }

            // marker is centred horizontally within the legend bullet
            ShapeObject.Builder markerShape = ShapeObjectUtil.makeShapeObject((getLegendBulletWidth() - 15f) / 2f + legendX, legendY, 15, 15, "", ser);
            // The series marker props are merged over the new shape's props, so any field set
            // there, such as the fill, overrides the shape's own value.
            markerShape.getShapeBuilder().getPropsBuilder().mergeFrom(series.getMarker().getProps());

            groupLegendShape.getGroupshapeBuilder().addShapes(markerShape.buildPartial());
        }

        // The line is left out only when the chart's scatter part has the MARKER type. Its stroke
        // falls back to the chart area's stroke width when the width is missing or zero.
        if (!chart.getScatter().getType().equals(ScatterChartProtos.ScatterChart.ScatterType.MARKER)) {

            ShapeObject.Builder line = ShapeObjectUtil.makeShapeObject(legendX, legendY + 15f / 2, getLegendBulletWidth(), 0, "", PresetShapeGeometry.LINE);

            Stroke.Builder stroke = series.getDetails().getProps().getStroke().toBuilder();
            if (!stroke.hasWidth() || stroke.getWidth() == 0) {
                stroke.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
            }
            Properties.Builder props = line.getConnectorBuilder().getPropsBuilder();
            props.setStroke(stroke.build());

            groupLegendShape.getGroupshapeBuilder().addShapes(line.buildPartial());

        }

        return groupLegendShape.build();
    }
}
