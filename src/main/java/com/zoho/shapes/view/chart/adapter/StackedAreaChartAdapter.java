/*
 * Draws a stacked area chart: each series of the area chart at chartIndex becomes one closed
 * custom-geometry shape. Its top edge follows the running total plus that series' values, and its
 * bottom edge runs back along the previous running total. renderPlotArea walks the series in order
 * and turns each stacked value into a point through ChartUtil.getValueFrameForYValueAxisData.
 * Along the way it queues data labels and, when enabled, drop lines in two instance lists. Those
 * lists go into the chart view only after every area has been added, so they follow the areas in
 * shape order, and are then cleared.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.AreaChartDetailsProtos;
import com.zoho.chart.AreaChartProtos;
import com.zoho.chart.AreaChartSeriesProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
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
import java.util.Arrays;
import java.util.List;

class StackedAreaChartAdapter extends SignDependentStackedChartAdapter {

    /**
     * Labels queued during renderPlotArea and flushed into the chart view at its end, after all
     * area shapes.
     */
    private List<ShapeObjectProtos.ShapeObject> dataLabelShapes;
    /**
     * Drop-line shapes queued the same way as dataLabelShapes and flushed after them.
     */
    private List<ShapeObjectProtos.ShapeObject> dropLines;

    public StackedAreaChartAdapter(GraphicFrameProtos.GraphicFrame frame) {
        super(frame);
        this.dataLabelShapes = new ArrayList<>();
        this.dropLines = new ArrayList<>();
    }

    /**
     * Queues a label for one point only when getDataLabelData returns data. x and y are absolute
     * chart coordinates, and the frame is stored as fractions of the chart dimension.
     */
    private void renderDataLabelsInPlotArea(float x, float y, int seriesIndex, int index) {
        DataLabelData dataLabelData = getDataLabelData(seriesIndex, index);
        if (dataLabelData != null) {
            JPoint textView = chartView.getTextSize(dataLabelData.getTextBody(), frame.width() / 2);
            JPoint chartSize = chartModel.getChartDimension();
            Fields.ChartField.DataLabelPosition dataLabelPosition = dataLabelData.getDataLabelPosition();

            // Centres the label horizontally on the point: left edge is x minus half the text
            // width, divided by chart width.
            float rx = (x - textView.x / 2) / chartSize.x;
            float rw = textView.x / chartSize.x;

            // The label's top sits at the point itself, so the text hangs below the area's top
            // edge.
            float ry = y / chartSize.y;
            float rh = textView.y / chartSize.y;
            dataLabelShapes.add(getDataLabel(new Frame(rx, ry, rw + rx, rh + ry), dataLabelData.getTextBody(), dataLabelData.getProps()));
        }
    }

    // vertical drop line from the data point down to the bottom of the frame
    private void renderDropLines(float x, float y) {
        // x and y arrive relative to the render frame; adding frame.left and frame.top gives the
        // position handed to makeShapeObject.
        float left = x + frame.left;
        float top = y + frame.top;
        float width = 0.5f;
        // Height reaches from the point to frame.bottom, so a point lower in the frame gets a
        // shorter line.
        float height = frame.bottom - top;

        ShapeObjectProtos.ShapeObject.Builder shapeBuilder = ShapeObjectUtil.makeShapeObject(left, top, width, height, "", Fields.GeometryField.PresetShapeGeometry.RECT);
        PropertiesProtos.Properties.Builder props = shapeBuilder.getShapeBuilder().getPropsBuilder();

        // The stroke is taken from the chart style's down bars and copied into a builder so its
        // width can be filled in.
        StrokeProtos.Stroke stroke = chartModel.getChartStyle().getDownBars().getStroke();

        StrokeProtos.Stroke.Builder strokeBuilder = stroke.toBuilder();
        boolean hasWidth = strokeBuilder.hasWidth();
        if (!hasWidth)
            strokeBuilder.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());// set same as chartArea only if not found

        // A width explicitly set to 0 is replaced by the chart area's stroke width as well, so
        // both a missing and a zero width end up with that value.
        if (strokeBuilder.getWidth() == 0)//if specified as 0 make it as chartarea's thickness
            strokeBuilder.setWidth(chartModel.getChartStyle().getChartArea().getStroke().getWidth());
        props.setStroke(strokeBuilder.build());
        dropLines.add(shapeBuilder.build());
    }

    @Override
    public boolean isXLabelInCross() {
        // Passed as the last argument to every ChartUtil.getValueFrameForYValueAxisData call in
        // renderPlotArea.
        return true;
    }

    @Override
    public void renderPlotArea(Frame renderFrame) {
        // Points are positioned through a cast to UnitAxisData, so any other y-axis data is
        // rejected before drawing.
        if (!(yAxisRenderData instanceof UnitAxisData))
            throw new RuntimeException("YAxis should be unitAxisData for AreaChart.....");

        PlotAreaProtos.PlotArea.ChartDetails chartLayout = chartModel.getPlotArea().getChart(chartIndex);
        AreaChartProtos.AreaChart area = chartLayout.getArea();

        // Without details nothing is drawn, but the queued-label and drop-line flush below still
        // runs.
        if (area.hasDetails()) {
            AreaChartDetailsProtos.AreaChartDetails details = area.getDetails();
            int seriesCount = details.getSeriesCount();
            // Running total per category of every series drawn so far; each area fills the band
            // between this baseline and the baseline plus its own values. Sized from the first
            // series with values, and grown when a later series is longer.
            float[] lastPointValues = null;

            for (int i = 0; i < seriesCount; i++) {
                AreaChartSeriesProtos.AreaChartSeries areaChartSeries = details.getSeries(i);
                if (areaChartSeries.hasDetails()) {
                    // The origin's y, made relative to renderFrame, is the first move point. Every
                    // area path starts there at x 0.
                    JPoint originPoint = getOriginPoint();
                    SeriesDetailsProtos.SeriesDetails series = areaChartSeries.getDetails();
                    if (series.hasVal()) {
                        List<Float> seriesValues = ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef());

                        // The first series with values sizes the totals; a longer later series
                        // grows the array with zeros, keeping earlier totals.
                        if (lastPointValues == null)
                            lastPointValues = new float[seriesValues.size()];
                        else if (lastPointValues.length < seriesValues.size())
                            lastPointValues = Arrays.copyOf(lastPointValues, seriesValues.size());

                        // Every area shape spans the whole render frame, and its path points are
                        // given relative to that frame's top-left.
                        ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder =
                                ShapeObjectUtil.makeCustomShapeObject(renderFrame.left, renderFrame.top, renderFrame.width(), renderFrame.height(),
                                        ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), i, 0));
                        CustomGeometryProtos.CustomGeometry.Path.Builder newPath = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
                        PathObjectProtos.PathObject.Builder m = PathObjectProtos.PathObject.newBuilder();
                        m.setType(PathObjectProtos.PathObject.PathType.M);
                        PathObjectProtos.PathObject.Point.Builder mp = PathObjectProtos.PathObject.Point.newBuilder();

                        // Moves to the left edge at the origin's height before tracing the top
                        // edge.
                        mp.setX(0);
                        mp.setY(originPoint.y - renderFrame.top);

                        m.setM(mp);
                        newPath.addPath(m);

                        for (int j = 0; j < seriesValues.size(); j++) {
                            // Top edge height is previous total plus this value. With series [2,3]
                            // then [1,4], the second series' top edge passes 3 and 7.
                            float yPos = lastPointValues[j] + getValue(i, j);
                            Frame currentChartValueFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(),getXAxisRenderData(), renderFrame, j, yPos, isXLabelInCross());

                            PathObjectProtos.PathObject.Builder l = PathObjectProtos.PathObject.newBuilder();
                            PathObjectProtos.PathObject.Point.Builder lp = PathObjectProtos.PathObject.Point.newBuilder();

                            float currentChartValueFrameLeft = currentChartValueFrame.left;
                            float currentChartValueFrameTop = currentChartValueFrame.top;
                            // x is the horizontal centre of the value frame, relative to
                            // renderFrame; y is the frame's top.
                            float x = currentChartValueFrameLeft + currentChartValueFrame.width()/2 - renderFrame.left;
                            float y = currentChartValueFrameTop - renderFrame.top;
                            lp.setX(x);
                            lp.setY(y);

                            l.setL(lp);
                            l.setType(PathObjectProtos.PathObject.PathType.L);

                            newPath.addPath(l);
                            // Converted back to absolute coordinates, since
                            // renderDataLabelsInPlotArea divides by chart size.
                            renderDataLabelsInPlotArea(x + renderFrame.left,y +renderFrame.top,i, j );
                            /**
                             * show drop lines if required
                             */
                            if (chartModel.getChartLayout().getChart(chartIndex).getArea().getShowDropLines()) {
                                // Gets the frame-relative point; renderDropLines adds frame.left
                                // and frame.top itself.
                                renderDropLines(x, y);
                            }
                        }

                        /**
                         * reverse iteration for last points.
                         */
                        for (int j = lastPointValues.length - 1; j >= 0; j--) {

                            // Walks the previous totals backwards to trace the bottom edge. For
                            // the example series [1,4], it returns through 3 and then 2 before
                            // closing.
                            float yPos = lastPointValues[j];
                            Frame currentChartValueFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(),getXAxisRenderData(), renderFrame, j, yPos, isXLabelInCross());

                            PathObjectProtos.PathObject.Builder l = PathObjectProtos.PathObject.newBuilder();
                            PathObjectProtos.PathObject.Point.Builder lp = PathObjectProtos.PathObject.Point.newBuilder();

                            float currentChartValueFrameLeft = currentChartValueFrame.left;
                            float currentChartValueFrameTop = currentChartValueFrame.top;
                            float x = currentChartValueFrameLeft + currentChartValueFrame.width()/2 - renderFrame.left;
                            lp.setX(x);
                            lp.setY(currentChartValueFrameTop - renderFrame.top);

                            l.setL(lp);
                            l.setType(PathObjectProtos.PathObject.PathType.L);

                            newPath.addPath(l);

                            // The totals array can be longer than this series when an earlier
                            // series had more values. Those categories keep their total, and
                            // getValue would fail for indexes beyond this series.
                            if (j < seriesValues.size())
                                lastPointValues[j] += getValue(i, j);
                        }
                        // Close command joining the last baseline point back to the start.
                        PathObjectProtos.PathObject.Builder c = PathObjectProtos.PathObject.newBuilder();
                        c.setType(PathObjectProtos.PathObject.PathType.C);
                        c.setC(true);
                        newPath.addPath(c);
                        PropertiesProtos.Properties.Builder props = shapeObjectBuilder.getShapeBuilder().getPropsBuilder();
                        // Path size equals the shape size, so path coordinates map one-to-one onto
                        // the render frame.
                        newPath.setWidth(renderFrame.width());
                        newPath.setHeight(renderFrame.height());
                        props.getGeomBuilder().getCustomBuilder().addPathList(newPath);

                        // Series properties are merged over the generated shape properties, so the
                        // series' fill and stroke apply to the area.
                        if (series.hasProps())
                            props.mergeFrom(series.getProps());
                        chartView.addShapeInChart(shapeObjectBuilder.build());
                    }
                }
            }
        }
        // Labels are added only after every area so they come later in the chart's shape order.
        for (int i = 0; i < dataLabelShapes.size(); i++) {
            chartView.addShapeInChart(dataLabelShapes.get(i));
        }
        // Cleared so the next renderPlotArea call does not add these labels again.
        dataLabelShapes.clear();

        // show drop lines if required.
        for (int i = 0; i < dropLines.size(); i++) {
            chartView.addShapeInChart(dropLines.get(i));
        }
        // Cleared for the same reason as dataLabelShapes.
        dropLines.clear();
    }

    /**
     * Walks plot area, chart at chartIndex, series and number reference on each call, and returns
     * the value at valueIndex.
     */
    public float getValue(int seriesIndex, int valueIndex) {
        PlotAreaProtos.PlotArea.ChartDetails chartLayout = chartModel.getPlotArea().getChart(chartIndex);
        AreaChartProtos.AreaChart area = chartLayout.getArea();
        AreaChartDetailsProtos.AreaChartDetails details = area.getDetails();
        AreaChartSeriesProtos.AreaChartSeries areaChartSeries = details.getSeries(seriesIndex);
        SeriesDetailsProtos.SeriesDetails series = areaChartSeries.getDetails();

        SeriesValueProtos.SeriesValue val = series.getVal();
        List<Float> valuesFromNumberReference = ChartUtil.getNumbersFromNumberReference(val.getNumRef());

        // An index past the series' values makes List.get throw IndexOutOfBoundsException.
        return valuesFromNumberReference.get(valueIndex);
    }
}
