/*
 * Draws an area chart as filled custom shapes, one per series, inside the plot area passed to
 * renderPlotArea. Each series path starts at the origin's height on the left edge, runs through
 * the top centre of every value's frame as computed by ChartUtil, returns to the origin's height
 * on the right edge and closes, so the fill reaches the origin line. While the values are walked,
 * data labels and optional drop lines are queued in two instance lists. They are drawn only after
 * every area shape and then cleared, so the next call starts empty. The y axis data must be a
 * UnitAxisData or the call fails at once.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.AreaChartDetailsProtos;
import com.zoho.chart.AreaChartProtos;
import com.zoho.chart.AreaChartSeriesProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaChartAdapter extends AxesChartAdapter {

    /**
     * Collected across all series and added only after the area shapes, so labels and drop lines
     * sit above every filled area. These lists are emptied once their shapes are added.
     */
    private List<ShapeObjectProtos.ShapeObject> dataLabelShapes = new ArrayList<>();
    private List<ShapeObjectProtos.ShapeObject> dropLines = new ArrayList<>();

    public AreaChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * Queues one label for value i of series j, or nothing when getDataLabelData gives null. value
     * and plotY are the point relative to the plot area; they are shifted by frame's left and top
     * and divided by the chart dimension, so the label frame is in fractions of the chart. The
     * label is centred on the point horizontally with its top edge at the point: with value 100,
     * frame.left 20, a text 40 wide and a chart 400 wide, the left is (100+20-20)/400 = 0.25 and
     * the right is 0.25+40/400 = 0.35.
     */
    private void renderDataLabelsInPlotArea(float value, float plotY, int j, int i) {
        DataLabelData dataLabelData = getDataLabelData(j, i);

        if (dataLabelData != null) {
            JPoint size = chartView.getTextSize(dataLabelData.getTextBody(), frame.width() / 2);
            JPoint dimension = chartModel.getChartDimension();

            float labelHeight = (plotY + frame.top) / dimension.y;
            float labelLeft = (value + frame.left - size.x / 2) / dimension.x;

            float labelRight = labelLeft + size.x / dimension.x;
            float labelBottom = labelHeight + size.y / dimension.y;

            ShapeObjectProtos.ShapeObject label = getDataLabel(new Frame(labelLeft, labelHeight, labelRight, labelBottom), dataLabelData.getTextBody(), dataLabelData.getProps());

            dataLabelShapes.add(label);
        }
    }

    /**
     * Queues a vertical drop line from the point down to the bottom of frame. bottom is used as
     * the height, not as a y position: with frame.top 10, plotY 50 and frame.bottom 300, the line
     * starts at y 60 and is 240 tall.
     */
    private void renderDropLines(float value, float plotY) {

            float left = frame.left + value;
            float top = frame.top + plotY;
            float bottom = frame.bottom - top;

            // Drop lines are drawn as thin rectangles of fixed width
            ShapeObjectProtos.ShapeObject.Builder dropLine = ShapeObjectUtil.makeShapeObject(left, top, 0.5F, bottom, "", Fields.GeometryField.PresetShapeGeometry.RECT);

            PropertiesProtos.Properties.Builder props = dropLine.getShapeBuilder().getPropsBuilder();
            StrokeProtos.Stroke.Builder stroke = chartModel.getChartStyle().getDownBars().getStroke().toBuilder();

            // The stroke is copied from the down-bar style. When it has no width or a zero width,
            // the chart area's stroke width is used so the line keeps a visible width.
            if (!stroke.hasWidth() || stroke.getWidth() == 0) {
                stroke.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
            }

            props.setStroke(stroke.build());

            dropLines.add(dropLine.build());
    }

    @Override
    public void renderPlotArea(Frame chartDimension) {

        // Values are placed with getValueFrameForYValueAxisData, which takes the y axis data as
        // UnitAxisData, so other axis types are rejected before any shape is built.
        if(!(yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("YAxis should be unitAxisData for AreaChart.....");
        }

        PlotAreaProtos.PlotArea.ChartDetails chart = chartModel.getPlotArea().getChart(chartIndex);
        AreaChartProtos.AreaChart area = chart.getArea();

        if (area.hasDetails()) {
            AreaChartDetailsProtos.AreaChartDetails details = area.getDetails();
            int size = details.getSeriesCount();
            for (int j = 0; j < size; j++) {
                AreaChartSeriesProtos.AreaChartSeries series = details.getSeries(j);
                if (series.hasDetails()) {
                    // The origin is read again for each series; its y gives the baseline that the
                    // area closes against.
                    JPoint originPoint = getOriginPoint();

                    SeriesDetailsProtos.SeriesDetails seriesDetails = series.getDetails();
                    if (seriesDetails.hasVal()) {
                        List<Float> val = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());

                        // The shape covers the whole plot area, and every path point below is
                        // relative to its top-left corner, so path point (0,0) is chartDimension's
                        // top-left.
                        ShapeObjectProtos.ShapeObject.Builder areaShape = ShapeObjectUtil.makeCustomShapeObject(chartDimension.left, chartDimension.top, chartDimension.width(), chartDimension.height(), ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), j, 0));

                        CustomGeometryProtos.CustomGeometry.Path.Builder pathBuilder = CustomGeometryProtos.CustomGeometry.Path.newBuilder();

                        PathObjectProtos.PathObject.Builder firstPathObject = PathObjectProtos.PathObject.newBuilder();
                        firstPathObject.setType(PathObjectProtos.PathObject.PathType.M);
                        PathObjectProtos.PathObject.Point.Builder startPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        // The path starts on the left edge at the origin's height, not at the
                        // first value, so the fill begins from the baseline.
                        startPoint.setX(0F);
                        startPoint.setY(originPoint.y - chartDimension.top);

                        firstPathObject.setM(startPoint);
                        pathBuilder.addPath(firstPathObject);

                        for (int i = 0; i < val.size(); i++) {
                            float value = val.get(i);

                            Frame valueFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), chartDimension, i, value, isXLabelInCross());

                            PathObjectProtos.PathObject.Builder po = PathObjectProtos.PathObject.newBuilder();

                            PathObjectProtos.PathObject.Point.Builder pop = PathObjectProtos.PathObject.Point.newBuilder();

                            // x is the horizontal centre of the value's frame and y is its top
                            // edge, both relative to the plot area; a frame from 40 to 60 with a
                            // plot left of 10 gives x = 40+10-10 = 40.
                            float value1 = valueFrame.left + valueFrame.width() / 2 - chartDimension.left;
                            float floatVal = valueFrame.top - chartDimension.top;
                            pop.setX(value1);
                            pop.setY(floatVal);

                            po.setL(pop);
                            po.setType(PathObjectProtos.PathObject.PathType.L);
                            pathBuilder.addPath(po);

                            renderDataLabelsInPlotArea(value1, floatVal, j, i);

                            // The drop-line flag is read from the layout chart at chartIndex.
                            if(chartModel.getChartLayout().getChart(chartIndex).getArea().getShowDropLines()) {
                                renderDropLines(value1, floatVal);
                            }

                        }

                        PathObjectProtos.PathObject.Builder lastPathObject = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder lastPathPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        // Ending at the origin's height on the right edge gives the area a flat
                        // base from the last value back to the start point.
                        lastPathPoint.setX(chartDimension.width());
                        lastPathPoint.setY(originPoint.y - chartDimension.top);

                        lastPathObject.setL(lastPathPoint);
                        lastPathObject.setType(PathObjectProtos.PathObject.PathType.L);
                        pathBuilder.addPath(lastPathObject);

                        PathObjectProtos.PathObject.Builder closePath = PathObjectProtos.PathObject.newBuilder();
                        closePath.setType(PathObjectProtos.PathObject.PathType.C);
                        closePath.setC(true);

                        pathBuilder.addPath(closePath);

                        PropertiesProtos.Properties.Builder props = areaShape.getShapeBuilder().getPropsBuilder();
                        // Path width and height equal the shape size, so path units map one to one
                        // onto the plot area.
                        pathBuilder.setWidth(chartDimension.width());
                        pathBuilder.setHeight(chartDimension.height());

                        CustomGeometryProtos.CustomGeometry.Builder geomBuilder = props.getGeomBuilder().getCustomBuilder();
                        geomBuilder.addPathList(pathBuilder);

                        // Series properties are merged into the shape's properties after the
                        // geometry is set, so the series fill and stroke apply to the area.
                        if (seriesDetails.hasProps()) {
                            PropertiesProtos.Properties seriesDetailsProps = seriesDetails.getProps();
                            props.mergeFrom(seriesDetailsProps);
                        }
                        chartView.addShapeInChart(areaShape.build());
                    }
                }
            }
        }
        // Labels and then drop lines are added only after every series' area, so they draw above
        // all fills; clearing stops them from being drawn again on the next call.
        for (int i = 0; i < dataLabelShapes.size(); i++) {
            chartView.addShapeInChart(dataLabelShapes.get(i));
        }
        dataLabelShapes.clear();

        for (int i = 0; i < dropLines.size(); i++) {
            chartView.addShapeInChart(dropLines.get(i));
        }
        dropLines.clear();
    }

    @Override
    public boolean isXLabelInCross() {
        // The x labels are treated as lying in the cross; renderPlotArea passes this flag to the
        // value-frame calculation.
        return true;
    }
}
