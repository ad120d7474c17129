/*
 * Lays out and draws a chart that has an x and a y axis, and leaves the plot itself to subclasses
 * through renderPlotArea. renderPlot insets the plot rectangle. calculateAxesData then builds an
 * AxisData for each axis from the plot-area model and the series values, and shrinks the rectangle
 * in place to make room for axis labels and titles. The two AxisData fields are shared state: they
 * are filled first and read by every later drawing step, so grids, background, the subclass plot
 * and finally the axis lines, labels and titles are drawn in that order. Axis, grid, label, title
 * and background items each become a shape object handed to chartView.addShapeInChart, and the
 * class also builds series connector lines and legend entries.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import android.util.Log;

import com.zoho.chart.ChartAxisProtos;
import com.zoho.chart.ChartLayoutProtos;
import com.zoho.chart.ChartStyleProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.chart.SeriesLinesDataHolder;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.AxisData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartConstants;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses supply renderPlotArea and may override the hooks isXLabelInCross, isYLabelInCross,
 * isUntilMaxValue and getSuffix, which feed the axis render data built here.
 */
public abstract class AxesChartAdapter extends BaseChartAdapter {


    List<SeriesLinesDataHolder> seriesLinesDataList = new ArrayList<>();
    /**
     * Null until calculateAxesData runs with a plot area that has axes. getOriginPoint, renderAxes
     * and reduceFrameForLabels dereference it without a null check, so they rely on that call
     * having run first.
     */
    AxisData xAxisRenderData;
    /**
     * Same lifecycle as xAxisRenderData; built from the axis at getYAxisIndex, which is axis 0
     * rather than 1 for a BAR chart whose bar type is BAR.
     */
    AxisData yAxisRenderData;


    /**
     * Passes the graphic frame to the base adapter; both axis render data fields stay null until
     * renderPlot lays out the axes.
     */
    public AxesChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrameHB) {
        super(graphicFrameHB);
    }

    /**
     * Reads the series of the chart at chartIndex and picks the x and y axis models by index. It
     * builds their render data, copies each axis's cross setting onto it and finally shrinks the
     * given frame. With no axes in the plot area it only logs, leaving both render data fields and
     * the frame as they were.
     */
    private void calculateAxesData(Frame frame) {
        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();
        List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList = ChartUtil.getSeriesDetailsList(plotArea.getChart(chartIndex));
        if (plotArea.getAxisCount() > 0) {
            ChartAxisProtos.ChartAxis xAxis = plotArea.getAxis(getXAxisIndex());
            ChartAxisProtos.ChartAxis yAxis = plotArea.getAxis(getYAxisIndex());
            // Axis type 1 marks the y axis and 0 the x axis; each call measures its axis length
            // from the inherited frame, using the width for x and the height for y.
            setYAxisRenderData(getAxisRenderData(yAxis, seriesDetailsList, 1, isYLabelInCross()));

            setXAxisRenderData(getAxisRenderData(xAxis, seriesDetailsList, 0, isXLabelInCross()));

            // The cross type is copied for any cross setting, but a cross value only for MANUAL;
            // for other types crossAt keeps whatever getAxisRenderData set. getOriginPoint later
            // reads the y axis cross value as a position on the x scale and the x axis cross value
            // as a position on the y scale.
            if (getYAxisRenderData().getAxisDetails() != null && getYAxisRenderData().getAxisDetails().hasCross()) {
                ChartAxisProtos.ChartAxis.AxisDetails.Cross axisCross = getYAxisRenderData().getAxisDetails().getCross();
                ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType crossType = axisCross.getType();
                getYAxisRenderData().setCrossType(crossType);
                if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MANUAL.equals(crossType)) {
                    getYAxisRenderData().setCrossAt(axisCross.getValue());
                }
            }
            // Mirrors the y axis block above for the x axis.
            if (xAxisRenderData.getAxisDetails() != null && xAxisRenderData.getAxisDetails().hasCross()) {
                ChartAxisProtos.ChartAxis.AxisDetails.Cross axisCross = xAxisRenderData.getAxisDetails().getCross();
                ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType crossType = axisCross.getType();
                if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MANUAL.equals(crossType)) {
                    xAxisRenderData.setCrossAt(axisCross.getValue());
                }
                xAxisRenderData.setCrossType(crossType);
            }

            // Must run after both render data fields are set, because reduceFrameForAxes throws if
            // either is null and builds its label bodies from them.
            reduceFrameForAxes(frame);

        } else {
            // No exception is raised here, so renderPlot carries on with whatever the render data
            // fields held before.
            Log.e(getClass().getName() + "  ->  calculateAxesData", "calculateAxesData: axes length is zero");
        }
    }


    /**
     * The origin point is the framing point for the axes.
     *
     * @return the point where the axes cross inside the rendering area
     */
    public JPoint getOriginPoint() {

        // Each cross value is clamped into the other axis's range, turned into a fraction of that
        // range, and mapped onto the inherited frame. Example: x range 0..10, y range 0..100, y
        // axis crossAt 5 and x axis crossAt 20 give fractions 0.5 and 0.2. With frame left 100,
        // width 400, top 50 and height 200, the origin is (300, 210).
        float YcrossAT = yAxisRenderData.getCrossAt();
        float XcrossAt = Math.max(xAxisRenderData.getMin(), YcrossAT);
        XcrossAt = Math.min(xAxisRenderData.getMax(), XcrossAt);
        YcrossAT = xAxisRenderData.getCrossAt();
        YcrossAT = Math.max(yAxisRenderData.getMin(), YcrossAT);
        YcrossAT = Math.min(yAxisRenderData.getMax(), YcrossAT);

        float yRange = yAxisRenderData.getMax() - yAxisRenderData.getMin();
        float xRange = xAxisRenderData.getMax() - xAxisRenderData.getMin();

        float currentDist = XcrossAt - xAxisRenderData.getMin();
        // A zero range is replaced by 1 to avoid dividing by zero. The clamping above already
        // forces the cross value to equal the minimum in that case, so the fraction is 0 and the
        // origin sits on the frame's left edge.
        xRange = xRange == 0 ? 1f : xRange;
        currentDist = (currentDist) / (xRange);
        float xValue = this.frame.left + currentDist * this.frame.width();

        currentDist = YcrossAT - yAxisRenderData.getMin();
        yRange = yRange == 0 ? 1f : yRange;
        currentDist = (currentDist) / (yRange);
        // Screen y grows downward, so the fraction is measured up from the bottom: fraction 0
        // gives top + height, the bottom edge, and fraction 1 gives the top edge.
        float yValue = this.frame.top + (1 - currentDist) * this.frame.height();
        return new JPoint(xValue, yValue);
    }

    /**
     * @param controlPoint frame parameter for reduce the frame for axes and label
     *                     Set the axes Label text body and calculate the maximum width of the label text body,
     */
    private void reduceFrameForAxes(Frame controlPoint) {

        // Both render data objects must exist; otherwise a RuntimeException stops the layout
        // before any frame edge moves.
        if (yAxisRenderData != null && xAxisRenderData != null) {

            // The label text bodies are built once here and stored on the render data, so
            // drawAxesLabels draws the same bodies whose sizes were measured for the layout.
            List<TextBodyProtos.TextBody> xTextBodies = ChartUtil.getAxisLabelTextBody(xAxisRenderData, chartModel.getChartStyle());
            List<TextBodyProtos.TextBody> yTextBodies = ChartUtil.getAxisLabelTextBody(yAxisRenderData, chartModel.getChartStyle());

            // Each x label may wrap within an equal share of the inherited frame's width; for
            // example, 400 wide with 5 labels gives 80 per label. The y labels get half the frame
            // width, the same budget drawAxesLabels uses when it measures them again for drawing.
            JPoint xMaximumTextWidth = getMaximumSizeOfTextBodies(xTextBodies, frame.width() / xTextBodies.size());
            JPoint yMaximumTextWidth = getMaximumSizeOfTextBodies(yTextBodies, frame.width() / 2); //Left or Right


            // Stored so drawAxesLabels can offset LOW and HIGH label rows and columns by the
            // largest label size without measuring every label again.
            xAxisRenderData.setLabelTextBodies(xTextBodies);
            xAxisRenderData.setMaxTextWidth(xMaximumTextWidth);
            yAxisRenderData.setLabelTextBodies(yTextBodies);
            yAxisRenderData.setMaxTextWidth(yMaximumTextWidth);

            // controlPoint is changed in place, not copied, so the caller's rectangle carries the
            // label and title reservations back to renderPlot.
            reduceFrameForLabels(xMaximumTextWidth, yMaximumTextWidth, controlPoint);
        } else {
            throw new RuntimeException("rendering data is not set properly....! please set both xAxisRenderData, yAxisRenderData ");
        }
    }

    /**
     * This method will provide the Maximum size of the text of the label body along the axe
     *
     * @param textBodies the textBodies all axis labels
     * @param viewWidth  the maximum view space of the label
     * @return the max size of the textBodies
     */
    private JPoint getMaximumSizeOfTextBodies(List<TextBodyProtos.TextBody> textBodies, float viewWidth) {
        // Width and height are maximised separately, so the result can pair the widest label's
        // width with a different label's height. An empty list returns (0, 0), which reserves no
        // space.
        JPoint maximumTextWidth = new JPoint(0, 0);
        for (TextBodyProtos.TextBody labelTextBody : textBodies) {
            // Measurement is delegated to chartView, with viewWidth passed through as the width
            // the text is measured against.
            JPoint labelSize = chartView.getTextSize(labelTextBody, viewWidth);
            if (labelSize.x > maximumTextWidth.x) {
                maximumTextWidth.x = labelSize.x;
            }
            if (labelSize.y > maximumTextWidth.y) {
                maximumTextWidth.y = labelSize.y;
            }
        }
        return maximumTextWidth;
    }

    /**
     * This method will update the parameter controlPoint with the label space for all axis
     *
     * @param xTextBodySize xTextBodySize
     * @param yTextBodySize yTextBodySize
     * @param controlPoint  controlPoint
     */
    private void reduceFrameForLabels(JPoint xTextBodySize, JPoint yTextBodySize, Frame controlPoint) {

        // Recomputes the origin's fractional position along each axis exactly as getOriginPoint
        // does. Only the fractions are kept here, because they are applied to controlPoint rather
        // than the inherited frame.
        float YcrossAT = yAxisRenderData.getCrossAt();
        float XcrossAt = Math.max(xAxisRenderData.getMin(), YcrossAT);
        XcrossAt = Math.min(xAxisRenderData.getMax(), XcrossAt);
        YcrossAT = xAxisRenderData.getCrossAt();
        YcrossAT = Math.max(yAxisRenderData.getMin(), YcrossAT);
        YcrossAT = Math.min(yAxisRenderData.getMax(), YcrossAT);

        float yRange = yAxisRenderData.getMax() - yAxisRenderData.getMin();
        float xRange = xAxisRenderData.getMax() - xAxisRenderData.getMin();

        float xCurrentDist = XcrossAt - xAxisRenderData.getMin();
        xRange = xRange == 0 ? 1f : xRange;
        xCurrentDist = (xCurrentDist) / (xRange);

        float yCurrentDist = YcrossAT - yAxisRenderData.getMin();
        yRange = yRange == 0 ? 1f : yRange;
        yCurrentDist = (yCurrentDist) / (yRange);


        //for x Axis
        switch (xAxisRenderData.getLabelPos()) {

            // Labels next to the axis go above the plot when the x axis crosses at the maximum, so
            // the whole label height comes off the top.
            case NEXTTO:
                if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MAX.equals(xAxisRenderData.getCrossType())) {
                    controlPoint.top += xTextBodySize.y;
                } else {
                    // Otherwise only the part of the label height that doesn't fit between the
                    // axis and the frame bottom is reserved. Example: a frame 300 high with the
                    // axis at fraction 0.1 leaves 30 below it; a 20-high label needs nothing, and
                    // a 40-high label takes 10 off the bottom.
                    float spaceForLabel = (yCurrentDist * controlPoint.height()) > xTextBodySize.y ? 0 : xTextBodySize.y - (yCurrentDist * controlPoint.height());
                    controlPoint.bottom -= spaceForLabel;
                }
                break;
            case NIL: // doesn't render anything
                break;
            case HIGH: // Top
                controlPoint.top += xTextBodySize.y;
                break;
            case LOW: // Bottom
                controlPoint.bottom -= xTextBodySize.y;
                break;
        }
        //for y Axis
        switch (yAxisRenderData.getLabelPos()) {
            // For the y axis the same rule works horizontally: a MAX cross moves the labels to the
            // right side, so their full width comes off controlPoint.right.
            case NEXTTO:
                if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MAX.equals(yAxisRenderData.getCrossType())) {
                    controlPoint.right -= yTextBodySize.x;
                } else {
                    // Only the part of the label width that doesn't fit left of the y axis is
                    // reserved. Example: a y axis at fraction 0, on the left edge, with 50-wide
                    // labels moves the left edge in by 50. At fraction 0.25 of a 400-wide frame
                    // there are 100 units spare, so nothing is taken.
                    float spaceForLabel = (xCurrentDist * controlPoint.width()) > yTextBodySize.x ? 0 : yTextBodySize.x - (xCurrentDist * controlPoint.width());
                    controlPoint.left += spaceForLabel;
                }
                break;
            case NIL: // doesn't render anything
                break;
            case HIGH: // right
                controlPoint.right -= yTextBodySize.x;
                break;
            case LOW: // Left
                controlPoint.left += yTextBodySize.x;
                break;
        }
        // Titles are built after the label space is removed, so they are measured against the
        // reduced controlPoint; getDefaultAxisTitle is passed in as the default title text.
        List<TextBodyProtos.TextBody> xTextBodies = ChartUtil.getAxisTitleTextBody(xAxisRenderData, chartModel.getChartStyle(), getDefaultAxisTitle());
        List<TextBodyProtos.TextBody> yTextBodies = ChartUtil.getAxisTitleTextBody(yAxisRenderData, chartModel.getChartStyle(), getDefaultAxisTitle());

        JPoint xMaximumTextWidth = getMaximumSizeOfTextBodies(xTextBodies, controlPoint.width());
        // The y title is measured against the frame height because drawAxesTitle rotates it by
        // 270, so its length runs along the vertical side.
        JPoint yMaximumTextWidth = getMaximumSizeOfTextBodies(yTextBodies, controlPoint.height()); //Left or Right

        // Stored for renderAxes, which hands these title bodies to drawAxesTitle.
        xAxisRenderData.setAxisTitleBody(xTextBodies);
        xAxisRenderData.setMaximumTitleWidth(xMaximumTextWidth);

        yAxisRenderData.setAxisTitleBody(yTextBodies);
        yAxisRenderData.setMaximumTitleWidth(yMaximumTextWidth);

        reduceFrameForAxesTitle(xMaximumTextWidth, yMaximumTextWidth, controlPoint);

    }

    /**
     * Reduce the Frame for Axes title
     *
     * @param xTitleSize  xTitleSize
     * @param yTitleSize  yTitleSize
     * @param controlRect controlRect rectangle
     */
    private void reduceFrameForAxesTitle(JPoint xTitleSize, JPoint yTitleSize, Frame controlRect) {
        // The y title is drawn rotated, so across the left edge it takes up its height, not its
        // width; the x title takes its height off the bottom. Titles always reserve left and
        // bottom space, whatever the label positions are.
        controlRect.left += yTitleSize.y;
        controlRect.bottom -= xTitleSize.y;
    }


    /**
     * Returns a builder rather than a built shape so renderAxes can still set the transform and
     * stroke before building. shapeID becomes the shape's non-visual id.
     */
    private ShapeObjectProtos.ShapeObject.Builder createCustomShapeObject(CustomGeometryProtos.CustomGeometry geometry, String shapeID) {
        ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectProtos.ShapeObject.newBuilder();
        shapeObject.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(shapeID);
        shapeObject.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
        ShapeGeometryProtos.ShapeGeometry.Builder shapeGeometry = shapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder();
        shapeGeometry.setType(Fields.GeometryField.ShapeGeometryType.CUSTOM);
        shapeGeometry.setCustom(geometry);
        return shapeObject;
    }

    /**
     * The below method will be used to generate the Polygon for axis, all axis should be rendered based on this method for polygon generation only
     * This Code Logic is same for both x and Y Axis
     *
     * @param axisData   the rendering data of the Axis
     * @param axisType   the X or Y
     * @param axisLength the length of the axis to be rendered
     * @param width      the line Width of the axis
     * @return xCustomGeometry
     */
    private CustomGeometryProtos.CustomGeometry createCustomGeometry(AxisData axisData, @ChartConstants.AxisType int axisType, float axisLength, float width) {
        // One path is built per axis. For the x axis the path box is axisLength wide and width
        // tall, with the baseline along its middle; for the y axis the box is turned, width wide
        // and axisLength tall. Ticks are added as separate move-then-line pairs on the same path.
        CustomGeometryProtos.CustomGeometry.Builder customGeometry = CustomGeometryProtos.CustomGeometry.newBuilder();
        CustomGeometryProtos.CustomGeometry.Path.Builder geometryPath = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
        ChartAxisProtos.ChartAxis.AxisDetails axisDetails = axisData.getAxisDetails();
        // Axis type 0 is the x axis; any other value takes the y branch below.
        if (axisType == 0) {
            geometryPath.setWidth(axisLength);
            geometryPath.setHeight(width);
            PathObjectProtos.PathObject.Builder starting = PathObjectProtos.PathObject.newBuilder();
            PathObjectProtos.PathObject.Point.Builder startingPoint = PathObjectProtos.PathObject.Point.newBuilder();
            startingPoint.setX(0);
            startingPoint.setY(width / 2f);
            starting.setM(startingPoint);
            starting.setType(PathObjectProtos.PathObject.PathType.M);
            geometryPath.addPath(starting);

            PathObjectProtos.PathObject.Builder ending = PathObjectProtos.PathObject.newBuilder();
            PathObjectProtos.PathObject.Point.Builder endingPoint = PathObjectProtos.PathObject.Point.newBuilder();
            endingPoint.setX(axisLength);
            endingPoint.setY(width / 2f);
            ending.setL(endingPoint);
            ending.setType(PathObjectProtos.PathObject.PathType.L);
            geometryPath.addPath(ending);

            float yMajorUnit = axisData.getMajor();
            int labelSize = axisData.getLabels().size();
            // When labels sit between ticks rather than on them, n labels need n + 1 tick
            // positions; for example, 4 category labels give 5 ticks bounding 4 slots.
            if (!axisData.isLableInCross()) {
                labelSize += 1;
            }

            Fields.ChartField.TickMarkType majorTickMark = axisDetails.getMajorTickMark();
            Fields.ChartField.TickMarkType minorTickMark = axisDetails.getMinorTickMark();

            float majorStartY = 0, majorEndY = 0, minorStartY = 0, minorEndY = 0;
            // Tick spans run across a band of height width, with y 0 at the band's top. For width
            // 20, a major CROSS runs 0 to 20, IN 0 to 10 and OUT 10 to 20. Any other tick mark
            // type leaves start and end at 0, a zero length that suppresses the major ticks below.
            switch (majorTickMark) {
                case CROSS:
                    majorStartY = 0;
                    majorEndY = width;
                    break;
                case IN:
                    majorStartY = 0;
                    majorEndY = width / 2f;
                    break;
                case OUT:
                    majorStartY = width / 2f;
                    majorEndY = width;
                    break;
            }
            // Minor ticks use the middle half of the band, so for width 20 CROSS runs 5 to 15, IN
            // 5 to 10 and OUT 10 to 15, each shorter than the matching major tick.
            switch (minorTickMark) {
                case CROSS:
                    minorStartY = width / 4;
                    minorEndY = 3 * width / 4f;
                    break;
                case IN:
                    minorStartY = width / 4f;
                    minorEndY = width / 2f;
                    break;
                case OUT:
                    minorStartY = width / 2f;
                    minorEndY = 3 * width / 4f;
                    break;
            }
            float majorTickLength = majorEndY - majorStartY;
            float minorTickLength = minorEndY - minorStartY;
            // Without a scaling orientation the axis is treated as MINMAX. For any other
            // orientation only the baseline is drawn and both tick loops are skipped.
            ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation orientation = ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX;
            if (axisDetails.hasScaling()) {
                ChartAxisProtos.ChartAxis.AxisDetails.Scaling scaling = axisDetails.getScaling();
                if (scaling.hasOrient()) {
                    orientation = scaling.getOrient();
                }
            }
            if (orientation.equals(ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX)) {
                if (majorTickLength > 0) {
                    // Ticks are spaced over labelSize - 1 gaps, and the index steps by
                    // getSkipTick, which must be at least 1 or the loop never advances. Example: 5
                    // positions on a 400 axis fall at 0, 100, 200, 300 and 400; a skip of 2 keeps
                    // 0, 200 and 400.
                    for (int labelIndex = 0; labelIndex < labelSize; labelIndex += axisData.getSkipTick()) {
                        float startX = labelIndex * axisLength / (labelSize - 1);

                        PathObjectProtos.PathObject.Builder majorTiskSubPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder majorTiskStartPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        majorTiskStartPoint.setX(startX);
                        majorTiskStartPoint.setY(majorStartY);
                        majorTiskSubPath.setM(majorTiskStartPoint);
                        majorTiskSubPath.setType(PathObjectProtos.PathObject.PathType.M);
                        geometryPath.addPath(majorTiskSubPath);

                        PathObjectProtos.PathObject.Builder majorTiskEndingPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder majorTiskEndingPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        majorTiskEndingPoint.setX(startX);
                        majorTiskEndingPoint.setY(majorEndY);
                        majorTiskEndingPath.setL(majorTiskEndingPoint);
                        majorTiskEndingPath.setType(PathObjectProtos.PathObject.PathType.L);
                        geometryPath.addPath(majorTiskEndingPath);
                    }
                }
                if (minorTickLength > 0) {
                    // Minor tick count = range / minor + 1. For example, a range of
                    // 0..10 with major 2 and minor 1 gives 10 / 1 + 1 = 11 evenly spaced ticks.
                    float minorMajorRatio = yMajorUnit / axisData.getMinor();
                    float minorLabelCount = ((axisData.getMax() - axisData.getMin()) / axisData.getMinor()) + 1;
                    for (int tickIndex = 0; tickIndex < minorLabelCount; tickIndex++) {
                        // Continuing the 0..10 example with minor 1 on a 400-long axis, the 11
                        // minor ticks fall every 40 units from 0 to 400, drawn for every index
                        // regardless of the skip-tick step.
                        float startX = tickIndex * axisLength / (minorLabelCount - 1);
                        PathObjectProtos.PathObject.Builder minorTiskSubPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder minorTiskStartPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        minorTiskStartPoint.setX(startX);
                        minorTiskStartPoint.setY(minorStartY);
                        minorTiskSubPath.setM(minorTiskStartPoint);
                        minorTiskSubPath.setType(PathObjectProtos.PathObject.PathType.M);
                        geometryPath.addPath(minorTiskSubPath);

                        PathObjectProtos.PathObject.Builder minorTiskEndingPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder minorTiskEndingPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        minorTiskEndingPoint.setX(startX);
                        minorTiskEndingPoint.setY(minorEndY);
                        minorTiskEndingPath.setL(minorTiskEndingPoint);
                        minorTiskEndingPath.setType(PathObjectProtos.PathObject.PathType.L);
                        geometryPath.addPath(minorTiskEndingPath);
                    }
                }
            }
        } else {

            // In the y branch the band is turned: its thickness runs along x, and the baseline is
            // vertical at x = width / 2.
            geometryPath.setWidth(width);
            geometryPath.setHeight(axisLength);
            PathObjectProtos.PathObject.Builder starting = PathObjectProtos.PathObject.newBuilder();
            PathObjectProtos.PathObject.Point.Builder startingPoint = PathObjectProtos.PathObject.Point.newBuilder();
            startingPoint.setX(width / 2f);
            startingPoint.setY(0);
            starting.setM(startingPoint);
            starting.setType(PathObjectProtos.PathObject.PathType.M);
            geometryPath.addPath(starting);

            PathObjectProtos.PathObject.Builder ending = PathObjectProtos.PathObject.newBuilder();
            PathObjectProtos.PathObject.Point.Builder endingPoint = PathObjectProtos.PathObject.Point.newBuilder();
            endingPoint.setX(width / 2f);
            endingPoint.setY(axisLength);
            ending.setL(endingPoint);
            ending.setType(PathObjectProtos.PathObject.PathType.L);
            geometryPath.addPath(ending);

            float yMajorUnit = axisData.getMajor();
            int labelSize = axisData.getLabels().size();
            if (!axisData.isLableInCross()) {
                labelSize += 1;
            }

            Fields.ChartField.TickMarkType majorTickMark = axisDetails.getMajorTickMark();
            Fields.ChartField.TickMarkType minorTickMark = axisDetails.getMinorTickMark();

            float majorStartY = 0, majorEndY = 0, minorStartY = 0, minorEndY = 0;
            // The in and out halves are swapped relative to the x axis: for width 20 a major IN
            // tick runs 10 to 20 and OUT 0 to 10, while CROSS still spans 0 to 20. In this branch
            // majorStartY and the other three values are used as x coordinates.
            switch (majorTickMark) {
                case CROSS:
                    majorStartY = 0;
                    majorEndY = width;
                    break;
                case IN:
                    majorStartY = width / 2f;
                    majorEndY = width;
                    break;
                case OUT:
                    majorStartY = 0;
                    majorEndY = width / 2f;
                    break;
            }
            // The minor spans are swapped the same way: for width 20, IN runs 10 to 15, OUT 5 to
            // 10 and CROSS 5 to 15.
            switch (minorTickMark) {
                case CROSS:
                    minorStartY = width / 4;
                    minorEndY = 3 * width / 4f;
                    break;
                case IN:
                    minorStartY = width / 2f;
                    minorEndY = 3 * width / 4f;
                    break;
                case OUT:
                    minorStartY = width / 4f;
                    minorEndY = width / 2f;
                    break;
            }
            float majorTickLength = majorEndY - majorStartY;
            float minorTickLength = minorEndY - minorStartY;
            ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation orientation = ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX;
            if (axisDetails.hasScaling()) {
                ChartAxisProtos.ChartAxis.AxisDetails.Scaling scaling = axisDetails.getScaling();
                if (scaling.hasOrient()) {
                    orientation = scaling.getOrient();
                }
            }
            if (orientation.equals(ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX)) {
                if (majorTickLength > 0) {
                    for (int labelIndex = 0; labelIndex < labelSize; labelIndex += axisData.getSkipTick()) {

                        // Tick positions run down from the top of the band, so index 0 lies at the
                        // axis's top end; because the ticks are evenly spaced, this order doesn't
                        // change the drawn result.
                        float startY = labelIndex * axisLength / (labelSize - 1);

                        PathObjectProtos.PathObject.Builder majorTiskSubPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder majorTiskStartPoint = PathObjectProtos.PathObject.Point.newBuilder();

                        majorTiskStartPoint.setX(majorStartY);
                        majorTiskStartPoint.setY(startY);
                        majorTiskSubPath.setM(majorTiskStartPoint);
                        majorTiskSubPath.setType(PathObjectProtos.PathObject.PathType.M);
                        geometryPath.addPath(majorTiskSubPath);

                        PathObjectProtos.PathObject.Builder majorTiskEndingPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder majorTiskEndingPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        majorTiskEndingPoint.setX(majorEndY);
                        majorTiskEndingPoint.setY(startY);
                        majorTiskEndingPath.setL(majorTiskEndingPoint);
                        majorTiskEndingPath.setType(PathObjectProtos.PathObject.PathType.L);
                        geometryPath.addPath(majorTiskEndingPath);
                    }
                }
                if (minorTickLength > 0) {
                    float minorMajorRatio = yMajorUnit / axisData.getMinor();

                    // This uses the same minor count formula as the x axis: range / minor + 1.
                    float minorLabelCount = ((axisData.getMax() - axisData.getMin()) / axisData.getMinor());
                    minorLabelCount = minorLabelCount + 1f;
                    for (int tickIndex = 0; tickIndex < minorLabelCount; tickIndex++) {
                        // Same spacing rule as the x axis minor ticks, measured down from the top
                        // of the band.
                        float startY = tickIndex * axisLength / (minorLabelCount - 1);
                        PathObjectProtos.PathObject.Builder minorTiskSubPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder minorTiskStartPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        minorTiskStartPoint.setX(minorStartY);
                        minorTiskStartPoint.setY(startY);
                        minorTiskSubPath.setM(minorTiskStartPoint);
                        minorTiskSubPath.setType(PathObjectProtos.PathObject.PathType.M);
                        geometryPath.addPath(minorTiskSubPath);

                        PathObjectProtos.PathObject.Builder minorTiskEndingPath = PathObjectProtos.PathObject.newBuilder();
                        PathObjectProtos.PathObject.Point.Builder minorTiskEndingPoint = PathObjectProtos.PathObject.Point.newBuilder();
                        minorTiskEndingPoint.setX(minorEndY);
                        minorTiskEndingPoint.setY(startY);
                        minorTiskEndingPath.setL(minorTiskEndingPoint);
                        minorTiskEndingPath.setType(PathObjectProtos.PathObject.PathType.L);
                        geometryPath.addPath(minorTiskEndingPath);
                    }
                }
            }
        }
        // Only one path is added, holding the baseline and every tick segment for this axis.
        customGeometry.addPathList(geometryPath);

        return customGeometry.build();

    }

    /**
     * The below method will render the X and Y axis Labels of all the Axes Line.
     * the position of the rendering axes labels is based on the origin point and label size
     *
     * @param originPoint origin point of the axis length
     * @param labelBodies xLabelBodies or yLabelBodies
     * @param axisType    xAxis or yAxis
     * @param maxTextSize maximum size of the text
     */
    private void drawAxesLabels(JPoint originPoint, List<TextBodyProtos.TextBody> labelBodies, @ChartConstants.AxisType int axisType, JPoint maxTextSize) {

        // Axis type 0 draws the x labels as a row; type 1 draws the y labels as a column; any
        // other value draws nothing.
        if (axisType == 0) {

            float xLabelCenterY = 0;
            // The row's top edge depends on the label position. LOW starts it at the inherited
            // frame's bottom, HIGH ends the tallest label at the frame's top, and NIL draws
            // nothing. Any other position, NEXTTO included, hangs the row below the origin by the
            // label offset.
            Fields.ChartField.LabelPos labelPos = xAxisRenderData.getLabelPos();
            if (labelPos.equals(Fields.ChartField.LabelPos.LOW)) {  // at the bottom
                xLabelCenterY = this.frame.bottom;
            } else if (labelPos.equals(Fields.ChartField.LabelPos.HIGH)) { // at the top
                xLabelCenterY = this.frame.top - maxTextSize.y;
            } else if (labelPos.equals(Fields.ChartField.LabelPos.NIL)) { // doesnt render Label
                return;
            } else {
                xLabelCenterY = originPoint.y + xAxisRenderData.getLabelOffset();
            }

            // The count is kept as a float so the slot and spacing divisions below are not integer
            // divisions.
            float axisLabelLength = labelBodies.size();
            float singleItemWidth = this.frame.width() / axisLabelLength;

            for (int i = 0; i < axisLabelLength; i++) {
                float labelCenterX = 0;
                TextBodyProtos.TextBody labelBody = labelBodies.get(i);
                // Each label is measured against its slot width, the same budget
                // reduceFrameForAxes used for the layout.
                JPoint labelSize = chartView.getTextSize(labelBody, singleItemWidth);


                // At-cross labels are centred on points spread from the frame's left edge to its
                // right edge over count - 1 gaps. Example: left 100, width 400 and 5 labels give
                // centres 100, 200, 300, 400 and 500, each shifted left by half the label width.
                if (xAxisRenderData.isLableInCross()) {
                    labelCenterX = this.frame.left + (this.frame.width() * i / (axisLabelLength - 1));
                    labelCenterX -= labelSize.x / 2;
                } else {
                    // Slot i begins at left + i times the slot width. Example: width 400 with 4
                    // labels gives 100-wide slots, so a 60-wide third label starts at left + 200 +
                    // 20.
                    singleItemWidth = this.frame.width() / axisLabelLength;
                    labelCenterX = (i * singleItemWidth) + this.frame.left;
                    // centre the label inside its slot
                    labelCenterX = labelCenterX + (singleItemWidth - labelSize.x) / 2;
                }
                // The computed values are the box's left and top edges, not its centre; the
                // label's text body is attached to an empty-text rectangle before it is sent to
                // chartView.
                ShapeObjectProtos.ShapeObject.Builder labelShapeObject = ShapeObjectUtil.makeShapeObject(labelCenterX, xLabelCenterY, labelSize.x, labelSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
                labelShapeObject.getShapeBuilder().setTextBody(labelBody);
                chartView.addShapeInChart(labelShapeObject.build());
            }

        } else if (axisType == 1) {

            float labelCenterY = 0, labelCenterX = 0;
            // LOW ends the widest label at the frame's left edge, HIGH starts the column at the
            // frame's right edge, and NIL draws nothing. Any other position places the column left
            // of the origin by the widest label plus the label offset. Every box in the column
            // shares that left edge.
            Fields.ChartField.LabelPos labelPos = yAxisRenderData.getLabelPos();
            if (labelPos.equals(Fields.ChartField.LabelPos.LOW)) {  //at the left
                labelCenterX = this.frame.left - maxTextSize.x;
            } else if (labelPos.equals(Fields.ChartField.LabelPos.HIGH)) { //at the right
                labelCenterX = this.frame.right;
            } else if (labelPos.equals(Fields.ChartField.LabelPos.NIL)) { // doesnt render Label
                return;
            } else {
                labelCenterX = originPoint.x - maxTextSize.x - yAxisRenderData.getLabelOffset();
            }

            float axisLabelLength = labelBodies.size();
            // Uses the same half-frame-width budget as when the y labels were measured for the
            // layout.
            float axisItemWidthForYAxis = this.frame.width() / 2;
            float singleItemHeight = this.frame.height() / axisLabelLength;

            // Drawing runs top to bottom, so the list is reversed to put its last label at the
            // top. The copy leaves the list stored on the render data in its original order.
            List<TextBodyProtos.TextBody> labelBodies_ = new ArrayList<>(labelBodies);
            Collections.reverse(labelBodies_);
            for (int i = 0; i < axisLabelLength; i++) {
                labelCenterY = 0;
                TextBodyProtos.TextBody labelBody = labelBodies_.get(i);
                JPoint labelSize = chartView.getTextSize(labelBody, axisItemWidthForYAxis);
                if (yAxisRenderData.isLableInCross()) {
                    // At-cross labels are centred on points from the frame's top to its bottom.
                    // Example: height 300 with 4 labels gives centres 0, 100, 200 and 300 below
                    // the top, each raised by half the label height.
                    labelCenterY = ((this.frame.height() * i) / (axisLabelLength - 1));
                    labelCenterY -= labelSize.y / 2;
                } else {
                    singleItemHeight = this.frame.height() / axisLabelLength;
                    // Between-tick labels get equal slots; for example, height 300 with 3 labels
                    // gives 100-high slots, so a 20-high label in slot i starts at i * 100 + 40.
                    labelCenterY = i * singleItemHeight;
                    // centre the label inside its slot
                    labelCenterY = labelCenterY + (singleItemHeight - labelSize.y) / 2;
                }
                // frame.top is added here because every y value above is measured from the frame's
                // top.
                ShapeObjectProtos.ShapeObject.Builder labelShapeObject = ShapeObjectUtil.makeShapeObject(labelCenterX, labelCenterY + this.frame.top, labelSize.x, labelSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
                labelShapeObject.getShapeBuilder().setTextBody(labelBody);
                chartView.addShapeInChart(labelShapeObject.build());
            }
        }
    }

    /**
     * The below method will  render the Axes title based on the below X and Y axis length and originPoint
     *
     * @param originPoint origin point to get the maximum Title Width
     * @param titleBodies TitleBodies
     * @param axisType    axis Type
     */
    private void drawAxesTitle(JPoint originPoint, List<TextBodyProtos.TextBody> titleBodies, @ChartConstants.AxisType int axisType) {
        // Only the first title body is drawn, so titleBodies must hold at least one element or
        // get(0) throws.
        if (axisType == 0) {
            TextBodyProtos.TextBody titleBody = titleBodies.get(0);
            JPoint maxTitleSize = chartView.getTextSize(titleBody, this.frame.width());
            // The x title is centred horizontally on the frame and placed four label offsets below
            // the origin; a NEXTTO label row starts only one offset below it.
            float xAxisTitleMinX = this.frame.left + (this.frame.width() / 2) - (maxTitleSize.x / 2);
            float xAxisTitleMinY = originPoint.y + (4 * xAxisRenderData.getLabelOffset());
            ShapeObjectProtos.ShapeObject.Builder xAxisTitleShapeObject = ShapeObjectUtil.makeShapeObject(xAxisTitleMinX, xAxisTitleMinY, maxTitleSize.x, maxTitleSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
            xAxisTitleShapeObject.getShapeBuilder().setTextBody(titleBody);
            chartView.addShapeInChart(xAxisTitleShapeObject.build());
        } else {
            TextBodyProtos.TextBody titleBody = titleBodies.get(0);
            // Measured against the frame height because the title is rotated 270 and runs
            // vertically.
            JPoint maxTitleSize = chartView.getTextSize(titleBody, this.frame.height());
            // Example: origin x 150, label offset 5 and a 200 by 20 title give a left edge of 150
            // - (20 + 100) - 10 = 20. The box's top is the frame's vertical middle.
            float yAxisTitleMinX = originPoint.x - (4 * yAxisRenderData.getLabelOffset() + (maxTitleSize.x / 2)) - (maxTitleSize.y / 2);
            float yAxisTitleMinY = this.frame.top + (this.frame.height() / 2);
            ShapeObjectProtos.ShapeObject.Builder yAxisTitleShapeObject = ShapeObjectUtil.makeShapeObject(yAxisTitleMinX, yAxisTitleMinY, maxTitleSize.x, maxTitleSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
            yAxisTitleShapeObject.getShapeBuilder().getPropsBuilder().getTransformBuilder().setRotate(270);
            yAxisTitleShapeObject.getShapeBuilder().setTextBody(titleBody);
            chartView.addShapeInChart(yAxisTitleShapeObject.build());
        }
    }

    /**
     * The below method will  used to render axes based on all the calculation that we done in different methods
     * Below Method will render both X and Y axis based on the below X and Y axis length and rendering origin point
     */
    private void renderAxes() {
        // Both axis bands are placed on this point: the x band is centred on its y and the y band
        // on its x.
        JPoint originPoint = getOriginPoint();

        float xAxisLength = this.frame.width();
        // Each axis is drawn as a band 20 units thick, the same 20 used for the transform below,
        // so the geometry's path box and the shape's size match.
        CustomGeometryProtos.CustomGeometry xCustomGeometry = createCustomGeometry(xAxisRenderData, 0, xAxisLength, 20);

        ShapeObjectProtos.ShapeObject.Builder xAxisShapeObject = createCustomShapeObject(xCustomGeometry, ChartUtil.getAxisShapeID(chartModel.getShapeID(), 0));

        PropertiesProtos.Properties.Builder xAxisProperties = xAxisShapeObject.getShapeBuilder().getPropsBuilder();
        TransformProtos.Transform.Builder xAxisTransform = xAxisProperties.getTransformBuilder();
        xAxisTransform.getDimBuilder().setWidth(xAxisLength);
        xAxisTransform.getDimBuilder().setHeight(20);
        xAxisTransform.getPosBuilder().setLeft(this.frame.left);
        // The band is centred on the origin line: its top is origin.y - 10, so the baseline at the
        // band's middle lies exactly on origin.y.
        xAxisTransform.getPosBuilder().setTop(originPoint.y - (20 / 2));
        // Stroke precedence is the axis's own stroke when its props have one, otherwise the chart
        // style's axis stroke.
        StrokeProtos.Stroke xAxisStroke = null;
        ChartAxisProtos.ChartAxis.AxisDetails axisDetails = xAxisRenderData.getAxisDetails();
        if (axisDetails.hasProps()) {
            PropertiesProtos.Properties axisProps = axisDetails.getProps();
            if (axisProps.hasStroke()) {
                xAxisStroke = axisProps.getStroke();
            }
        }

        if (xAxisStroke == null) {
            xAxisStroke = chartModel.getChartStyle().getAxis().getStroke();
        }
        if (xAxisStroke != null) {
            xAxisProperties.setStroke(xAxisStroke);
        }

        // A hidden axis skips both its line and its labels; titles are handled separately at the
        // end.
        if (!xAxisRenderData.getAxisDetails().getHidden()) {
            chartView.addShapeInChart(xAxisShapeObject.build());
            drawAxesLabels(originPoint, xAxisRenderData.getLabelTextBodies(), 0, xAxisRenderData.getMaxTextWidth());
        }

        float yAxisLength = this.frame.height();

        CustomGeometryProtos.CustomGeometry yCustomGeometry = createCustomGeometry(yAxisRenderData, 1, yAxisLength, 20);

        ShapeObjectProtos.ShapeObject.Builder yAxisShapeObject = createCustomShapeObject(yCustomGeometry, ChartUtil.getAxisShapeID(chartModel.getShapeID(), 1));

        PropertiesProtos.Properties.Builder yAxisProperties = yAxisShapeObject.getShapeBuilder().getPropsBuilder();
        TransformProtos.Transform.Builder yAxisTransform = yAxisProperties.getTransformBuilder();
        yAxisTransform.getDimBuilder().setWidth(20);
        yAxisTransform.getDimBuilder().setHeight(yAxisLength);
        // The y band is centred the same way: its left is origin.x - 10, so the vertical baseline
        // runs through origin.x.
        yAxisTransform.getPosBuilder().setLeft(originPoint.x - (20 / 2));
        yAxisTransform.getPosBuilder().setTop(this.frame.top);

        StrokeProtos.Stroke yAxisStroke = null;
        axisDetails = yAxisRenderData.getAxisDetails();
        if (axisDetails.hasProps()) {
            PropertiesProtos.Properties axisProps = axisDetails.getProps();
            if (axisProps.hasStroke()) {
                yAxisStroke = axisProps.getStroke();
            }
        }

        if (yAxisStroke == null) {
            yAxisStroke = chartModel.getChartStyle().getAxis().getStroke();
        }

        if (yAxisStroke != null) {
            yAxisProperties.setStroke(yAxisStroke);
        }
        if (!yAxisRenderData.getAxisDetails().getHidden()) {
            chartView.addShapeInChart(yAxisShapeObject.build());
            drawAxesLabels(originPoint, yAxisRenderData.getLabelTextBodies(), 1, yAxisRenderData.getMaxTextWidth());
        }

        // Titles are drawn only when the chart layout's entry for that axis index has a title,
        // whether or not the axis is hidden.
        if (chartModel.getGraphicFrame().getObj().getChart().getLayout().getAxis(getXAxisIndex()).hasTitle()) {
            drawAxesTitle(originPoint, xAxisRenderData.getAxisTitleBody(), 0);
        }
        if (chartModel.getGraphicFrame().getObj().getChart().getLayout().getAxis(getYAxisIndex()).hasTitle()) {
            drawAxesTitle(originPoint, yAxisRenderData.getAxisTitleBody(), 1);
        }

    }

    /**
     * The below method will render the major grid and Minor grid of both axes inside the plotting rectangle
     *
     * @param plotAreaRectangle plotAreaRectangle
     */
    private void renderGrids(Frame plotAreaRectangle) {
        // Each grid kind is drawn as one custom shape covering the plot rectangle, with path
        // coordinates relative to its top-left corner. Major x grid lines fall on the major tick
        // positions, one more than the label count when labels are not at the cross, but they
        // ignore the skip-tick step.
        if (xAxisRenderData != null) {
            ChartLayoutProtos.ChartLayout.AxisLayoutData axisLayoutData = chartModel.getChartLayout().getAxis(getXAxisIndex());
            ChartAxisProtos.ChartAxis.AxisDetails axisDetails = xAxisRenderData.getAxisDetails();
            if (axisLayoutData.getMajorGrid()) {
                int xLabelLength = xAxisRenderData.getLabels().size();
                if (!xAxisRenderData.isLableInCross()) {
                    xLabelLength += 1;
                }
                ShapeObjectProtos.ShapeObject.Builder majorXGridShapeObject = ShapeObjectUtil.makeCustomShapeObject(plotAreaRectangle.left, plotAreaRectangle.top, plotAreaRectangle.width(), plotAreaRectangle.height(), ChartUtil.getMajorGridShapeObject(chartModel.getShapeID(), 0));
                CustomGeometryProtos.CustomGeometry.Path.Builder majorGridPath = CustomGeometryProtos.CustomGeometry.Path.newBuilder();

                for (int currentIndex = 0; currentIndex < xLabelLength; currentIndex++) {
                    // Example: width 400 with 4 labels not at the cross gives 5 vertical lines at
                    // 0, 100, 200, 300 and 400.
                    float majorStartX = ((float) currentIndex / (float) (xLabelLength - 1)) * plotAreaRectangle.width();
                    PathObjectProtos.PathObject.Builder subPathStart = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder startPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    startPoint.setX(majorStartX);
                    startPoint.setY(0);
                    subPathStart.setM(startPoint);
                    subPathStart.setType(PathObjectProtos.PathObject.PathType.M);
                    majorGridPath.addPath(subPathStart);

                    PathObjectProtos.PathObject.Builder subPathEnd = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder endPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    endPoint.setX(majorStartX);
                    endPoint.setY(plotAreaRectangle.height());
                    subPathEnd.setL(endPoint);
                    subPathEnd.setType(PathObjectProtos.PathObject.PathType.L);
                    majorGridPath.addPath(subPathEnd);
                }
                majorGridPath.setWidth(plotAreaRectangle.width());
                majorGridPath.setHeight(plotAreaRectangle.height());
                majorXGridShapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(majorGridPath);
                // The grid's own stroke wins when set; otherwise the chart style's axis stroke is
                // used, as for the axis lines.
                StrokeProtos.Stroke gridStroke = null;
                if (axisLayoutData.getMajorGrid()) {
                    if (axisDetails.getMajorGrid().hasStroke()) {
                        gridStroke = axisDetails.getMajorGrid().getStroke();
                    }
                }
                if (gridStroke == null) {
                    gridStroke = chartModel.getChartStyle().getAxis().getStroke();
                }
                if (gridStroke != null) {
                    majorXGridShapeObject.getShapeBuilder().getPropsBuilder().setStroke(gridStroke);
                }
                // buildPartial builds the shape without protobuf's check for required fields.
                chartView.addShapeInChart(majorXGridShapeObject.buildPartial());
            }
            if (axisLayoutData.getMinorGrid()) {

                float xMajorUnit = xAxisRenderData.getMajor();
                ShapeObjectProtos.ShapeObject.Builder minorXGridShapeObject = ShapeObjectUtil.makeCustomShapeObject(plotAreaRectangle.left, plotAreaRectangle.top, plotAreaRectangle.width(), plotAreaRectangle.height(), ChartUtil.getMajorGridShapeObject(chartModel.getShapeID(), 0));
                CustomGeometryProtos.CustomGeometry.Path.Builder minorGridPath = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
                float minorMajorRatio = xMajorUnit / xAxisRenderData.getMinor();
                // Minor line count = range / minor + 1, the same as the x axis minor ticks.
                float minorLabelCount = ((xAxisRenderData.getMax() - xAxisRenderData.getMin()) / xAxisRenderData.getMinor()) + 1;
                for (int currentIndex = 0; currentIndex < minorLabelCount; currentIndex++) {

                    // Example: a range of 0..10 with minor 2 gives 6 lines, 80 apart on a 400-wide
                    // plot.
                    float minorStartX = (currentIndex * plotAreaRectangle.width()) / (minorLabelCount - 1);
                    PathObjectProtos.PathObject.Builder subPathStart = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder startPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    startPoint.setX(minorStartX);
                    startPoint.setY(0);
                    subPathStart.setM(startPoint);
                    subPathStart.setType(PathObjectProtos.PathObject.PathType.M);
                    minorGridPath.addPath(subPathStart);

                    PathObjectProtos.PathObject.Builder subPathEnd = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder endPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    endPoint.setX(minorStartX);
                    endPoint.setY(plotAreaRectangle.height());
                    subPathEnd.setL(endPoint);
                    subPathEnd.setType(PathObjectProtos.PathObject.PathType.L);
                    minorGridPath.addPath(subPathEnd);
                }
                minorGridPath.setWidth(plotAreaRectangle.width());
                minorGridPath.setHeight(plotAreaRectangle.height());
                minorXGridShapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(minorGridPath);
                StrokeProtos.Stroke gridStroke = null;
                if (axisLayoutData.getMinorGrid()) {
                    PropertiesProtos.Properties minorGridProperties = axisDetails.getMajorGrid();
                    if (minorGridProperties.hasStroke()) {
                        gridStroke = minorGridProperties.getStroke();
                    }
                }
                if (gridStroke == null) {
                    gridStroke = chartModel.getChartStyle().getAxis().getStroke();
                }
                if (gridStroke != null) {
                    minorXGridShapeObject.getShapeBuilder().getPropsBuilder().setStroke(gridStroke);
                }
                chartView.addShapeInChart(minorXGridShapeObject.buildPartial());
            }
        }
        // The y grids draw horizontal lines measured down from the plot's top, where the x grids
        // draw vertical lines.
        if (yAxisRenderData != null) {
            ChartLayoutProtos.ChartLayout.AxisLayoutData axisLayoutData = chartModel.getChartLayout().getAxis(getYAxisIndex());
            ChartAxisProtos.ChartAxis.AxisDetails axisDetails = yAxisRenderData.getAxisDetails();
            if (axisLayoutData.getMajorGrid()) {

                int yAxisLabelLength = yAxisRenderData.getLabels().size();
                if (!yAxisRenderData.isLableInCross()) {
                    yAxisLabelLength += 1;
                }
                ShapeObjectProtos.ShapeObject.Builder majorYGridShapeObject = ShapeObjectUtil.makeCustomShapeObject(plotAreaRectangle.left, plotAreaRectangle.top, plotAreaRectangle.width(), plotAreaRectangle.height(), ChartUtil.getMajorGridShapeObject(chartModel.getShapeID(), 0));
                CustomGeometryProtos.CustomGeometry.Path.Builder majorGridPath = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
                for (int currentIndex = 0; currentIndex < yAxisLabelLength; currentIndex++) {
                    // Example: height 300 with 3 labels at the cross gives lines at 0, 150 and 300
                    // from the top.
                    float labelRatio1 = (float) currentIndex / (float) (yAxisLabelLength - 1);
                    float majorStartYForYAxis = plotAreaRectangle.height() * labelRatio1;

                    PathObjectProtos.PathObject.Builder subPathStart = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder startPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    startPoint.setX(0);
                    startPoint.setY(majorStartYForYAxis);
                    subPathStart.setM(startPoint);
                    subPathStart.setType(PathObjectProtos.PathObject.PathType.M);
                    majorGridPath.addPath(subPathStart);

                    PathObjectProtos.PathObject.Builder subPathEnd = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder endPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    endPoint.setX(plotAreaRectangle.width());
                    endPoint.setY(majorStartYForYAxis);
                    subPathEnd.setL(endPoint);
                    subPathEnd.setType(PathObjectProtos.PathObject.PathType.L);
                    majorGridPath.addPath(subPathEnd);
                }
                majorGridPath.setWidth(plotAreaRectangle.width());
                majorGridPath.setHeight(plotAreaRectangle.height());
                majorYGridShapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(majorGridPath);
                StrokeProtos.Stroke gridStroke = null;
                if (axisLayoutData.getMajorGrid()) {
                    PropertiesProtos.Properties majorGridProperties = axisDetails.getMajorGrid();
                    if (majorGridProperties.hasStroke()) {
                        gridStroke = majorGridProperties.getStroke();
                    }
                }
                if (gridStroke == null) {
                    gridStroke = chartModel.getChartStyle().getAxis().getStroke();
                }
                if (gridStroke != null) {
                    majorYGridShapeObject.getShapeBuilder().getPropsBuilder().setStroke(gridStroke);
                }
                chartView.addShapeInChart(majorYGridShapeObject.buildPartial());

            }
            if (axisLayoutData.getMinorGrid()) {

                float yMajorUnit = yAxisRenderData.getMajor();
                ShapeObjectProtos.ShapeObject.Builder minorXGridShapeObject = ShapeObjectUtil.makeCustomShapeObject(plotAreaRectangle.left, plotAreaRectangle.top, plotAreaRectangle.width(), plotAreaRectangle.height(), ChartUtil.getMajorGridShapeObject(chartModel.getShapeID(), 0));
                CustomGeometryProtos.CustomGeometry.Path.Builder minorGridPath = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
                float minorMajorRatioForYAxis = yMajorUnit / yAxisRenderData.getMinor();

                float minorLabelCount = ((yAxisRenderData.getMax() - yAxisRenderData.getMin()) / yAxisRenderData.getMinor()) + 1;

                for (int currentIndex = 0; currentIndex < minorLabelCount; currentIndex++) {
                    float labelRatio = (float) currentIndex / (minorLabelCount - 1);
                    float minorStartY = plotAreaRectangle.height() * labelRatio;
                    PathObjectProtos.PathObject.Builder subPathStart = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder startPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    startPoint.setX(0);
                    startPoint.setY(minorStartY);
                    subPathStart.setM(startPoint);
                    subPathStart.setType(PathObjectProtos.PathObject.PathType.M);
                    minorGridPath.addPath(subPathStart);

                    PathObjectProtos.PathObject.Builder subPathEnd = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder endPoint = PathObjectProtos.PathObject.Point.newBuilder();
                    endPoint.setX(plotAreaRectangle.width());
                    endPoint.setY(minorStartY);
                    subPathEnd.setL(endPoint);
                    subPathEnd.setType(PathObjectProtos.PathObject.PathType.L);
                    minorGridPath.addPath(subPathEnd);
                }
                minorGridPath.setWidth(plotAreaRectangle.width());
                minorGridPath.setHeight(plotAreaRectangle.height());
                minorXGridShapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(minorGridPath);
                StrokeProtos.Stroke gridStroke = null;
                if (axisLayoutData.getMajorGrid()) {
                    PropertiesProtos.Properties majorGridProperties = axisDetails.getMajorGrid();
                    if (majorGridProperties.hasStroke()) {
                        gridStroke = majorGridProperties.getStroke();
                    }
                }
                if (gridStroke == null) {
                    gridStroke = chartModel.getChartStyle().getAxis().getStroke();
                }
                if (gridStroke != null) {
                    minorXGridShapeObject.getShapeBuilder().getPropsBuilder().setStroke(gridStroke);
                }
                chartView.addShapeInChart(minorXGridShapeObject.buildPartial());
            }
        }
    }

    /**
     * The below method will render the Plot area Background based on the below plot area rectangle and chart style from the parsing class
     *
     * @param frame plot area in rectangle form
     */
    private void renderPlotBG(Frame frame) {
        // Uses the plot area's own properties when it has them; otherwise only fill and stroke
        // come from the chart style's plot-area entry.
        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();
        PropertiesProtos.Properties.Builder plotProperties = PropertiesProtos.Properties.newBuilder();
        if (plotArea.hasProps()) {
            plotProperties.mergeFrom(plotArea.getProps());
        } else {
            plotProperties.getFillBuilder().mergeFrom(chartModel.getChartStyle().getPlotArea().getFill());
            plotProperties.getStrokeBuilder().mergeFrom(chartModel.getChartStyle().getPlotArea().getStroke());
        }

        // The background covers the frame passed in, which renderPlot supplies after the axis
        // reservations have shrunk it.
        ShapeObjectProtos.ShapeObject.Builder plotAreaBGShapeObject = ShapeObjectUtil.makeShapeObject(frame.left, frame.top, frame.width(), frame.height(), "", Fields.GeometryField.PresetShapeGeometry.RECT);
        plotAreaBGShapeObject.getShapeBuilder().getPropsBuilder().mergeFrom(plotProperties.build());
        chartView.addShapeInChart(plotAreaBGShapeObject.buildPartial());
    }

    public AxisData getXAxisRenderData() {
        return xAxisRenderData;
    }

    private void setXAxisRenderData(AxisData xAxisRenderData) {
        this.xAxisRenderData = xAxisRenderData;
    }

    /**
     * Axis title text from chartView's resources, passed to ChartUtil as the default when building
     * title bodies.
     */
    private String getDefaultAxisTitle() {
        return chartView.getDefaultAxisTitleFromResource();
    }

    public AxisData getYAxisRenderData() {
        return yAxisRenderData;
    }

    private void setYAxisRenderData(AxisData yAxisRenderData) {
        this.yAxisRenderData = yAxisRenderData;
    }

    /**
     * Builds the render data of an axis; this helps to calculate the origin.
     *
     * @param axis              the axis model
     * @param seriesDetailsList the series plotted against the axis
     * @param axisType          the X or Y
     * @param isLabelAtCross    whether the labels sit at the cross points
     * @return the render data of the axis
     */
    private AxisData getAxisRenderData(ChartAxisProtos.ChartAxis axis, List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, @ChartConstants.AxisType int axisType, boolean isLabelAtCross) {
        // Value axes get their data range from the series first; other axes pass null and false
        // and leave the range to ChartUtil. A label position set on a value axis's details
        // overrides whatever ChartUtil chose. That override is skipped when the result is null,
        // and the null is returned unchanged.
        AxisData axisRanges = null;
        float axisLength = (axisType == 0) ? this.frame.width() : this.frame.height();

        if (axis.hasValue()) {
            float[] maxAndMinValues = getMaxAndMinValues(seriesDetailsList, axisType);
            boolean isUntilMaxValue = isUntilMaxValue(maxAndMinValues[0]);
            axisRanges = ChartUtil.getAxisRenderData(axis, seriesDetailsList, isLabelAtCross, maxAndMinValues, isUntilMaxValue, getSuffix(), axisLength);
            if (axis.getValue().hasDetails()) {
                if (axis.getValue().getDetails().hasLabelPos() && axisRanges != null) {
                    axisRanges.setLabelPos(axis.getValue().getDetails().getLabelPos());
                }
            }
        } else {
            axisRanges = ChartUtil.getAxisRenderData(axis, seriesDetailsList, isLabelAtCross, null, false, getSuffix(), axisLength);
        }
        return axisRanges;
    }

    /**
     * @return the state of the x Axis label is should be in cross
     * True -> x Axis Label should be in  Cross
     * False -> x Axis Label should Outside the Cross
     */
    public boolean isXLabelInCross() {
        // Default: x labels sit in slots between ticks, which adds one tick and one major grid
        // line for the axis.
        return false;
    }

    /**
     * @return True -> Y Axis Label should be in  Cross
     * False -> Y Axis Label should Outside the Cross
     */
    public boolean isYLabelInCross() {
        // Default: y labels sit on the tick points.
        return true;
    }

    /**
     * The axis indexes are decided by the first chart in the plot area, not by chartIndex. For a
     * BAR chart whose bar type is BAR the roles swap, so the y axis uses axis 0; every other chart
     * uses axis 1 for y.
     */
    public int getYAxisIndex() {
        PlotAreaProtos.PlotArea.ChartDetails chartHB = chartModel.getPlotArea().getChart(0);
        int yAxisIndex = 1;
        if (chartHB.getType() == Fields.ChartField.ChartType.BAR) {

            Fields.ChartField.BarChartField.BarType barType = chartHB.getBar().getType();
            if (barType == Fields.ChartField.BarChartField.BarType.BAR) {
                yAxisIndex = 0;
            }
        }
        return yAxisIndex;
    }

    /**
     * Mirror of getYAxisIndex: axis 1 for a BAR chart with bar type BAR, otherwise axis 0, so the
     * two methods never return the same index.
     */
    public int getXAxisIndex() {
        PlotAreaProtos.PlotArea.ChartDetails chartHB = chartModel.getPlotArea().getChart(0);
        int xAxisIndex = 0;
        if (chartHB.getType() == Fields.ChartField.ChartType.BAR) {

            Fields.ChartField.BarChartField.BarType barType = chartHB.getBar().getType();
            if (barType == Fields.ChartField.BarChartField.BarType.BAR) {
                xAxisIndex = 1;
            }
        }
        return xAxisIndex;
    }

    /**
     * Returns [max, min]. Both start at 0, so the range always includes zero. A series with no
     * values is skipped.
     */
    public float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, @ChartConstants.AxisType int axisType) {
        // Example: series [3, 7] and [-2, 5] give [7, -2]; a single series [2, 4] gives [4, 0]
        // because the minimum starts at 0.
        float maxValue = 0f;
        float minValue = 0f;
        for (SeriesDetailsProtos.SeriesDetails seriesDetails : seriesDetailsList) {
            List<Float> sdValues = ChartUtil.getNumbersFromNumberReference(seriesDetails.getVal().getNumRef());
            if (sdValues.isEmpty()) {
                continue;
            }
            float maxOfSD = Collections.max(sdValues);
            float minOfSD = Collections.min(sdValues);
            if (maxOfSD > maxValue) {
                maxValue = maxOfSD;
            }
            if (minOfSD < minValue) {
                minValue = minOfSD;
            }
        }


        // A maximum of 0, as when every series is empty or no value is positive, becomes 1 so the
        // value range is never empty. Example: values -5 and 0 give [1, -5].
        if (maxValue == Float.MIN_VALUE || maxValue == 0) {
            maxValue = 1f;
        }
        if (minValue == Float.MIN_VALUE) {
            minValue = 0f;
        }
        float[] maxValueFlags = new float[2];
        maxValueFlags[0] = maxValue;
        maxValueFlags[1] = minValue;
        return maxValueFlags;
    }

    /**
     * Hook with a default of false; getAxisRenderData passes it the computed maximum and hands the
     * result to ChartUtil.
     */
    public boolean isUntilMaxValue(float maxValue) {
        return false;
    }

    /**
     * Hook with a default of no suffix; passed to ChartUtil when axis render data are built.
     */
    public String getSuffix() {
        return "";
    }


    /**
     * Final, so subclasses cannot reorder the steps. The rectangle is inset by twice the base
     * margin, then calculateAxesData shrinks it in place for labels and titles. If that leaves a
     * negative width or height, a RuntimeException ends rendering before any shape is added.
     * Otherwise grids, background, the subclass plot and the axes are drawn in that order.
     */
    @Override
    public final void renderPlot(Frame plotRect) {
        //this will provide inset constant
        plotRect.inset(BaseChartAdapter.getConstantMarginValue() * 2, BaseChartAdapter.getConstantMarginValue() * 2);
        calculateAxesData(plotRect);

        if (plotRect.width() < 0 || plotRect.height() < 0) {
            throw new RuntimeException("No space to render chart ");
        }
        renderGrids(plotRect);
        renderPlotBG(plotRect);
        renderPlotArea(plotRect);
        renderAxes();
    }

    /**
     * Builds one custom shape covering controlRect, with straight connectors between neighbouring
     * holders in coordinates relative to its corner. Each pair is index and index + 1, skipped
     * when index + 1 is a multiple of seriesCount, so no line joins one group of seriesCount
     * holders to the next. seriesCount must be non-zero, or the modulo throws. Example: 6 holders
     * with seriesCount 3 join 0–1, 1–2, 3–4 and 4–5.
     */
    public ShapeObjectProtos.ShapeObject.Builder getChartSeriesLines(List<SeriesLinesDataHolder> seriesLinesList, Frame controlRect, int seriesCount, int majorUnit) {
        ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeCustomShapeObject(controlRect.left, controlRect.top, controlRect.width(), controlRect.height(), " ");
        shapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().setType(Fields.GeometryField.ShapeGeometryType.CUSTOM);
        CustomGeometryProtos.CustomGeometry.Path.Builder pathObject = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
        pathObject.setWidth(controlRect.width());
        pathObject.setHeight(controlRect.height());
        PathObjectProtos.PathObject.Builder pathSubObject = PathObjectProtos.PathObject.newBuilder();
        PathObjectProtos.PathObject.Point.Builder subPathPoint = PathObjectProtos.PathObject.Point.newBuilder();
        for (int index = 0; index < seriesLinesList.size() - 1; index++) {
            if ((index + 1) % seriesCount != 0) {
                SeriesLinesDataHolder currentSeriesHolder = seriesLinesList.get(index);
                SeriesLinesDataHolder endSeriesHolder = seriesLinesList.get(index + 1);
                if (majorUnit == 0) {
                    // The start point is the current holder's top-right corner in both branches.
                    float xCordForCS = currentSeriesHolder.getLeft() + currentSeriesHolder.getWidth();
                    subPathPoint.setX(xCordForCS - controlRect.left);
                    float yCordForCS = currentSeriesHolder.getTop();
                    subPathPoint.setY(yCordForCS - controlRect.top);
                } else {
                    float xCordForCS = currentSeriesHolder.getLeft() + currentSeriesHolder.getWidth();
                    subPathPoint.setX(xCordForCS - controlRect.left);
                    float yCordForCS = currentSeriesHolder.getTop();
                    subPathPoint.setY(yCordForCS - controlRect.top);
                }
                pathSubObject.setType(PathObjectProtos.PathObject.PathType.M);
                pathSubObject.setM(subPathPoint);
                pathObject.addPath(pathSubObject);
                // addPath takes a built copy of the builder, so clearing and reusing pathSubObject
                // doesn't alter entries already added; subPathPoint is reused with both
                // coordinates overwritten each time.
                pathSubObject.clear();

                if (majorUnit == 0) {
                    // With majorUnit 0 the line ends at the next holder's top-left corner.
                    // Otherwise it ends at the next holder's right edge, at the next holder's top
                    // plus the current holder's height.
                    float xCordForES = endSeriesHolder.getLeft();
                    subPathPoint.setX(xCordForES - controlRect.left);
                    float yCordForES = endSeriesHolder.getTop();
                    subPathPoint.setY(yCordForES - controlRect.top);
                } else {
                    float xCordForES = endSeriesHolder.getLeft() + endSeriesHolder.getWidth();
                    subPathPoint.setX(xCordForES - controlRect.left);
                    float yCordForES = endSeriesHolder.getTop() + currentSeriesHolder.getHeight();
                    subPathPoint.setY(yCordForES - controlRect.top);
                }
                pathSubObject.setType(PathObjectProtos.PathObject.PathType.L);
                pathSubObject.setL(subPathPoint);
                pathObject.addPath(pathSubObject);
                pathSubObject.clear();
            }
        }
        PropertiesProtos.Properties.Builder properties = shapeObject.getShapeBuilder().getPropsBuilder();
        properties.getGeomBuilder().getCustomBuilder().addPathList(pathObject.build());
        // Uses the chart style's other-lines stroke when present; otherwise a solid 1-unit stroke
        // with a custom colour of three zero RGB components.
        if (chartModel.getChartStyle().hasOtherLines()) {
            ChartStyleProtos.ChartStyle.StyleData props = chartModel.getChartStyle().getOtherLines();
            properties.getStrokeBuilder().mergeFrom(props.getStroke());
        } else {
            StrokeProtos.Stroke.Builder stroke = properties.getStrokeBuilder();
            stroke.setType(Fields.StrokeField.StrokeType.SOLID);
            stroke.setWidth(1f);
            stroke.getFillBuilder().setType(Fields.FillField.FillType.SOLID);
            ColorProtos.Color.Builder colorBuilder = stroke.getFillBuilder().getSolidBuilder().getColorBuilder();
            colorBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
            colorBuilder.addRgb(0);
            colorBuilder.addRgb(0);
            colorBuilder.addRgb(0);
        }
        return shapeObject;
    }

    @Override
    public String getDefaultTitle() {
        // Default chart title text, taken from chartView's resources.
        return chartView.getDefaultTitleFromResource();
    }

    @Override
    public ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float left, float top, int seriesIndex) {
        // A 15 by 15 rectangle carrying the properties of the series at seriesIndex; the index
        // must fall within that chart's series list or get throws.
        ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeShapeObject(left, top, 15, 15, "", Fields.GeometryField.PresetShapeGeometry.RECT);
        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();
        PlotAreaProtos.PlotArea.ChartDetails chartHB = plotArea.getChart(chartIndex);
        List<SeriesDetailsProtos.SeriesDetails> seriesDetailsHBS = ChartUtil.getSeriesDetailsList(chartHB);
        shapeObject.getShapeBuilder().getPropsBuilder().mergeFrom(seriesDetailsHBS.get(seriesIndex).getProps());
        return shapeObject.build();
    }

    @Override
    public List<String> getLegendTextList() {
        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();
        PlotAreaProtos.PlotArea.ChartDetails chartHB = plotArea.getChart(chartIndex);
        List<SeriesDetailsProtos.SeriesDetails> seriesDetailsHBS = ChartUtil.getSeriesDetailsList(chartHB);
        List<String> legendTextList = new ArrayList<>();
        // One entry per series, in series order: the first string of the series' text reference,
        // or an empty string when it has none, so the list length always equals the series count.
        for (SeriesDetailsProtos.SeriesDetails seriesDetailsHB : seriesDetailsHBS) {
            List<String> strings = ChartUtil.getStringsFromStringReference(seriesDetailsHB.getTx().getStrRef());
            legendTextList.add(strings.size() > 0 ? strings.get(0) : "");
        }
        return legendTextList;
    }

    /**
     * Called by renderPlot after the grids and background and before the axes, with the fully
     * reduced plot rectangle.
     */
    public abstract void renderPlotArea(Frame plotRect);
}
