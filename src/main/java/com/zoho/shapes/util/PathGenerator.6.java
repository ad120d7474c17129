package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator {

    /**
     * The bubble is two separate elliptical arcs stroked as one path; the quotation marks are four
     * small closed glyphs filled as a second path. The adjustment values and orientation are not
     * read.
     */
    private static PathInfo circle_quote(float left, float top, float width, float height, ArrayList<Float> adjustmentValCommon, int orientName) {
        // The ellipse radii are 40% of each side, so the outline stays inside the box with a
        // margin of 10% on each side.
        float ellipseWidth = width * 0.4f;
        float ellipseHeight = height * 0.4f;

        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();

        // Glyph sizes scale with the shorter side so the marks keep their proportions on narrow
        // shapes. Example: a 200 by 100 box gives radius1 = 5 and radius2 = 6.
        float minDimen = Math.min(width, height);

        float centerWidth = .5f * width;
        float centerHeigh = .5f * height;

        // Only the start and end points of this arc are used, as anchors for the opening and
        // closing quotation marks.
        float[] startCoord = getEllipseCoordinates(3.66519142f, .523598775f, ellipseWidth, ellipseHeight, centerWidth, centerHeigh);
        float startX = startCoord[0];
        float startY = startCoord[1];
        float endX = startCoord[2];
        float endY = startCoord[3];
        //first ellipse coordinate
        float[] topLeftCoord = getEllipseCoordinates(4.01425727f, .261799388f, ellipseWidth, ellipseHeight, centerWidth, centerHeigh);
        //second ellipse coordinate
        float[] bottomRightCoord = getEllipseCoordinates(.872664626f, 3.40339204f, ellipseWidth, ellipseHeight, centerWidth, centerHeigh);

        Path commonPath = new Path();
        commonPath.moveTo(topLeftCoord[0], topLeftCoord[1]);
        Boolean isLargeArc = false;
        JSONObject path = PathUtil.getArcCurve(ellipseWidth, ellipseHeight, topLeftCoord[2], topLeftCoord[3], false, isLargeArc, topLeftCoord[0], topLeftCoord[1]);
        try {
            drawEllipseCurve(path, commonPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The second arc starts a new contour; the gap between the two arcs is left open.
        commonPath.moveTo(bottomRightCoord[0], bottomRightCoord[1]);
        isLargeArc = false;

        path = PathUtil.getArcCurve(ellipseWidth, ellipseHeight, bottomRightCoord[2], bottomRightCoord[3], false, isLargeArc, bottomRightCoord[0], bottomRightCoord[1]);
        try {
            commonPath = drawEllipseCurve(path, commonPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePaths.add(commonPath);

        Path commonPath2 = new Path();
        float radius1 = minDimen * .05f;
        float radius2 = minDimen * .06f;
        float radius5 = minDimen * .01875f;
        float radius4 = minDimen * .0375f;
        float arcRadius = minDimen * .025f;
        float strightHeight = minDimen * .01f;

        // The opening pair of marks sits left and right of the start point, each offset by radius2
        // horizontally.
        float comp1 = startX - radius2;
        commonPath2.moveTo(comp1, startY);
        path = PathUtil.getArcCurve(radius1, radius1, startX - strightHeight, startY - radius4, false, false, comp1, startY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX - strightHeight, startY - radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, startX - radius4, startY, true, false, startX - strightHeight, startY - radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX - strightHeight, startY);
        commonPath2.lineTo(startX - strightHeight, startY + radius4);
        commonPath2.lineTo(startX - radius2, startY + radius4);
        commonPath2.close();

        commonPath2.moveTo(startX + strightHeight, startY);
        path = PathUtil.getArcCurve(radius1, radius1, startX + radius2, startY - radius4, false, false, startX + strightHeight, startY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX + radius2, startY - radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, startX + radius4, startY, true, false, startX + radius2, startY - radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX + radius2, startY);
        commonPath2.lineTo(startX + radius2, startY + radius4);
        commonPath2.lineTo(startX + strightHeight, startY + radius4);
        commonPath2.close();//1

        // The closing pair is mirrored vertically around the end point so its tails point the
        // other way.
        commonPath2.moveTo(endX - strightHeight, endY);
        path = PathUtil.getArcCurve(radius1, radius1, endX - radius2, endY + radius4, false, false, endX - strightHeight, endY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The closing marks use a slightly smaller tail offset than the opening marks, so the two
        // pairs are not exact mirrors.
        float radius6 = minDimen * .035f;
        commonPath2.lineTo(endX - radius2, endY + radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, endX - radius6, endY, true, false, endX - radius2, endY + radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(endX - radius2, endY);
        commonPath2.lineTo(endX - radius2, endY - radius4);
        commonPath2.lineTo(endX - strightHeight, endY - radius4);
        commonPath2.close();//2

        commonPath2.moveTo(endX + radius2, endY);
        path = PathUtil.getArcCurve(radius1, radius1, endX + strightHeight, endY + radius4, false, false, endX + radius2, endY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(endX + strightHeight, endY + radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, endX + radius6, endY, true, false, endX + strightHeight, endY + radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(endX + strightHeight, endY);
        commonPath2.lineTo(endX + strightHeight, endY - radius4);

        commonPath2.lineTo(endX + radius2, endY - radius4);
        commonPath2.close();//3

        fillPaths.add(commonPath2);

        PathInfo shapeInfo1 = new PathInfo();
        shapeInfo1.setFillPaths(fillPaths);
        shapeInfo1.setStrokePaths(strokePaths);

        // The text box is inset from both anchor points by 12% of the shorter side horizontally
        // and 7.5% vertically; it assumes the start anchor lies above and to the left of the end
        // anchor.
        RectF textBoundary = new RectF(startX + minDimen * .12f, startY + minDimen * .075f, endX - minDimen * .12f, endY - minDimen * .075f);
        shapeInfo1.setTextBox(textBoundary);
        shapeInfo1.setConnectors(getRectConnectorPoints(width, height, left, top));

        return shapeInfo1;
    }

    /**
     * Builds one closed outline: outer arc, arrow head, then the inner arc walked back to its
     * start. The list of adjustment values must hold at least five entries, or get() throws.
     * Angles are in radians.
     */
    private static PathInfo circular_arrow(float left, float top, float width, float height, ArrayList<Float> adjustmentValCommon, int orientName) {
        Path commonPath = new Path();
        float circularArrowAdjVal1 = adjustmentValCommon.get(0).floatValue();
        float circularArrowAdjVal2 = adjustmentValCommon.get(1).floatValue();
        float circularArrowAdjVal3 = adjustmentValCommon.get(2).floatValue();
        float circularArrowAdjVal4 = adjustmentValCommon.get(3).floatValue();
        float circularArrowAdjVal5 = adjustmentValCommon.get(4).floatValue();

        // The first adjustment value is subtracted from 0.25, so a larger value gives a thinner
        // band and a value above 0.25 makes the width negative.
        float arrowWidth = 0.25f - circularArrowAdjVal1;
        float strtAng = circularArrowAdjVal2;
        float angCir = circularArrowAdjVal3;

        // angles are wrapped to one full turn
        float stEndAngle = (float) ((strtAng + angCir) % 6.2831846);

        // Points opposite the arc end; the arrow-head corners are placed along this direction and
        // its reverse.
        float endAng = (float) ((stEndAngle + 3.1415923) % 6.2831846);

        float maxBoundSize = MathUtil.maxLimit(width, height);
        // radii of the outer arc
        float centerX = 0.5f * width;
        float centerY = 0.5f * height;
        float totalMoved = circularArrowAdjVal5;
        // The two branches below give different geometry: when the fifth adjustment value is under
        // half the arrow width the outer arc keeps the full half-size radii and the head is drawn
        // without a base segment; otherwise the radii shrink so the head fits inside the bounding
        // box.
        if (totalMoved < arrowWidth / 2) {
            centerX = width * 0.5f;
            centerY = height * 0.5f;
        } else {
            // Radii shrink by the head depth and grow back by half the band width. Example:
            // maxBoundSize 100, totalMoved 0.2, arrowWidth 0.1 gives 0.5*width - 20 + 5.
            centerX = centerX - (totalMoved * maxBoundSize) + (arrowWidth * maxBoundSize) / 2;
            centerY = centerY - (totalMoved * maxBoundSize) + (arrowWidth * maxBoundSize) / 2;
        }

        float[] startPtPoint = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, centerX, centerY, width * .5f, height * .5f);
        float startX = startPtPoint[0];
        float startY = startPtPoint[1];
        float endX = startPtPoint[2];
        float endY = startPtPoint[3];
        Boolean isLargeArc = isLargeArc(circularArrowAdjVal4, circularArrowAdjVal3);
        commonPath.moveTo(startX, startY);
        JSONObject path = PathUtil.getArcCurve(centerX, centerY, endX, endY, false, isLargeArc, startX, startY);

        float innerPointX = 0;
        float innerPointY = 0;
        float innerEndX = 0;
        float innerEndY = 0;
        float endPointX = 0;
        float endPointY = 0;
        float startPointX = 0;
        float startPointY = 0;
        float centerPointX = 0;
        float centerPointY = 0;
        // If any arc data fails to parse, the outline stops where it failed and the
        // zero-initialised head points are still used for handles and connectors.
        try {
            commonPath = drawEllipseCurve(path, commonPath);
            //innerPoint
            float cX;
            float cY;
            if (totalMoved < arrowWidth / 2) {
                // In the small-head case the inner radius drops by twice the head depth, so that
                // depth alone sets the band thickness.
                cX = width * 0.5f - (totalMoved * maxBoundSize) * 2;
                cY = height * 0.5f - (totalMoved * maxBoundSize) * 2;
                float[] innerPoint = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, cX, cY, width * .5f, height * .5f);
                innerPointX = innerPoint[0];
                innerPointY = innerPoint[1];
                innerEndX = innerPoint[2];
                innerEndY = innerPoint[3];
            } else {
                cX = width * 0.5f - (totalMoved * maxBoundSize) - (arrowWidth * maxBoundSize) / 2;
                cY = height * 0.5f - (totalMoved * maxBoundSize) - (arrowWidth * maxBoundSize) / 2;
                float[] innerPoint = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, cX, cY, width * .5f, height * .5f);
                innerPointX = innerPoint[0];
                innerPointY = innerPoint[1];
                innerEndX = innerPoint[2];
                innerEndY = innerPoint[3];
            }

            //centerPoint
            float arrowHeadHeight = (totalMoved * maxBoundSize);
            float midRadiusX = width * 0.5f - arrowHeadHeight;
            float midRadiusY = height * 0.5f - arrowHeadHeight;
            // Reads the arc end on the mid radius at the wrapped end angle; this becomes the tip
            // of the arrow head.
            float[] endPt = getEllipseCoordinates(circularArrowAdjVal4, stEndAngle, midRadiusX, midRadiusY, width * .5f, height * .5f);
            centerPointX = endPt[2];
            centerPointY = endPt[3];

            // center of the arrow head
            endPt = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, midRadiusX, midRadiusY, width * .5f, height * .5f);
            centerX = endPt[2];
            centerY = endPt[3];

            //startPoint
            endPt = getEllipseCoordinates(endAng, stEndAngle, arrowHeadHeight, arrowHeadHeight, centerX, centerY);
            startPointX = endPt[0];
            startPointY = endPt[1];
            float headEndX = endPt[2];
            float headEndY = endPt[3];

            //endPoint
            float arrowBoundSize = (arrowWidth * maxBoundSize) / 2;
            endPt = getEllipseCoordinates(endAng, stEndAngle, arrowBoundSize, arrowBoundSize, centerX, centerY);
            float headBaseX = endPt[0];
            float headBaseY = endPt[1];
            endPointX = endPt[2];
            endPointY = endPt[3];

            float outerRadiusX;
            float outerRadiusY;
            if (totalMoved < arrowWidth / 2) {
                outerRadiusX = width * 0.5f;
                outerRadiusY = height * 0.5f;
            } else {
                outerRadiusX = midRadiusX + arrowBoundSize;
                outerRadiusY = midRadiusY + arrowBoundSize;
            }

            // The extra outer arc and the line to the head corner only exist in the large-head
            // case; the small-head outline goes straight from the outer arc end to the tip.
            if (totalMoved >= arrowWidth / 2) {
                path = PathUtil.getArcCurve(outerRadiusX, outerRadiusY, endPointX, endPointY, false, false, endX, endY);
                commonPath = drawEllipseCurve(path, commonPath);
                commonPath.lineTo(headEndX, headEndY);
            }
            commonPath.lineTo(centerPointX, centerPointY);
            if (totalMoved < arrowWidth / 2) {
                commonPath.lineTo(startPointX, startPointY);
            } else {
                commonPath.lineTo(startPointX, startPointY);
                commonPath.lineTo(headBaseX, headBaseY);
                commonPath.lineTo(innerEndX, innerEndY);
            }
            isLargeArc = isLargeArc(circularArrowAdjVal4, circularArrowAdjVal3);
            // The inner arc runs in the opposite sweep direction from the outer arc so the path
            // closes into a ring segment.
            path = PathUtil.getArcCurve(cX, cY, innerPointX, innerPointY, true, isLargeArc, innerEndX, innerEndY);
            commonPath = drawEllipseCurve(path, commonPath);
            commonPath.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Handle order is fixed: head base, tip, outer start, head corner. Callers may depend on
        // this index order.
        PointF point1 = new PointF(endPointX, endPointY);
        PointF point2 = new PointF(centerPointX, centerPointY);
        PointF point3 = new PointF(startX, startY);
        PointF point4 = new PointF(startPointX, startPointY);

        PointF pointList[] = {point1, point2, point3, point4};

        ArrayList<PointF> handles = new ArrayList<>(Arrays.asList(pointList));

        float boundSize = (float) Math.toRadians(360);
        float startAngle = circularArrowAdjVal4;
        float endAngle = circularArrowAdjVal3 - startAngle;
        // Sweep is made positive by adding a full turn when the raw difference is negative.
        float sweepAngle = ifElse(endAngle, endAngle, endAngle + boundSize);
        // Each test below checks whether the sweep passes an axis direction (0, 90, 180, 270
        // degrees measured from the start); if it does, the text box extends to that edge of the
        // shape, otherwise it stops at the furthest arc end point.
        float endAngle1 = sweepAngle - (boundSize - startAngle);

        float endPX = endX > innerPointX ? endX : innerPointX;
        float startPX = startX > innerEndX ? startX : innerEndX;
        float textRight = ifElse(endAngle1, width, startPX > endPX ? startPX : endPX);

        endAngle1 = (float) (Math.toRadians(90) - startAngle);
        endAngle1 = sweepAngle - ifElse(endAngle1, endAngle1, (float) (Math.toRadians(450) - startAngle));

        float endPY = endY > innerPointY ? endY : innerPointY;
        float startPY = startY > innerEndY ? startY : innerEndY;
        float textBottom = ifElse(endAngle1, height, startPY > endPY ? startPY : endPY);

        endAngle1 = (float) (Math.toRadians(180) - startAngle);
        endAngle1 = sweepAngle - ifElse(endAngle1, endAngle1, (float) (Math.toRadians(540) - startAngle));

        float endPX1 = endX < innerPointX ? endX : innerPointX;
        float startPX1 = startX < innerEndX ? startX : innerEndX;
        float startX2 = ifElse(endAngle1, 0, startPX1 < endPX1 ? startPX1 : endPX1);

        endAngle1 = (float) (Math.toRadians(270) - startAngle);
        endAngle1 = sweepAngle - ifElse(endAngle1, endAngle1, (float) (Math.toRadians(630) - startAngle));

        float endPY2 = endY < innerPointY ? endY : innerPointY;
        float startPY2 = startY < innerEndY ? startY : innerEndY;
        float startY2 = ifElse(endAngle1, 0, (startPY2 < endPY2 ? startPY2 : endPY2));

        // Connector angles are shifted by 90 degrees because canvas angles are measured from the
        // negative Y axis.
        float angIncr = (float) (Math.toDegrees(startAngle) - 90);
        float angDecr = (float) (Math.toDegrees(angCir) + 90);

        ArrayList<Float[]> connector = new ArrayList<>(Arrays.asList(//angle adjust to 90 as angle in canvas taking Y coord -ve axis
                new Float[]{(startX + innerPointX) / 2, (startY + innerPointY) / 2, angIncr},
                new Float[]{(endX + innerEndX) / 2, (endY + innerEndY) / 2, angDecr},
                new Float[]{0.5f * width, 0.5f * height, (angIncr + angDecr) / 2}

        ));

        RectF textBound = new RectF(startX2, startY2, textRight, textBottom);

        PathInfo shapeInfo1 = new PathInfo();
        shapeInfo1.setFillPaths(new ArrayList<>(Collections.singleton(commonPath)));
        shapeInfo1.setStrokePaths(new ArrayList<>(Collections.singleton(commonPath)));
        shapeInfo1.setTextBox(textBound);
        shapeInfo1.setConnectors(connector);
        shapeInfo1.setHandles(handles);

        return shapeInfo1;
    }

}
