package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Android Path outlines for preset shapes from a bounding box (left, top, width, height)
 * and adjust ratios in adj; each builder also returns handle points, a text crop rectangle and
 * adjust vertices given relative to the box origin.
 */
public class PathGenerator {

    /**
     * Two opposite waves joined into one filled band; adj[0] scales the wave height by height and
     * adj[1] shifts the waves sideways by a fraction of width. The crop argument is not read here.
     */
    private static PathInfo double_wave(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float wave = adj.get(0) * height;
        // Control points sit 3.333 times the wave amplitude above and below the baseline, so the
        // drawn crest stays much lower than the control points. With height 100 and adj[0] 0.05,
        // wave is 5 and the controls fall at y -11.67 and 21.67.
        float curveOffset = 3.3333333F * wave;
        float fwHigh = wave - curveOffset;
        float fwNegative = wave + curveOffset;
        float bottomWave = height - wave;
        float swHigh = bottomWave - curveOffset;
        float swNegative = bottomWave + curveOffset;
        float fourthBottom = (float) (width * 0.5);
        float shift = adj.get(1) * width;
        float fifthBottom = shift * 2.0F;
        float thirdBottom = Math.abs(shift);
        // A negative shift pushes the upper wave right and a positive one pushes the lower wave
        // right. fifthBottom is twice the shift, so with width 200 and adj[1] 0.1 the lower wave
        // starts at x 40 and the upper one starts at x 0.
        float leftShift = ifElse(fifthBottom, 0.0F, fifthBottom);
        float secondBottom = 0.0F - leftShift;
        float fifthBottomx = ifElse(fifthBottom, fifthBottom, 0.0F);
        float firstBottom = width - fifthBottomx;
        // domain is the span of each wave, width minus twice the absolute shift; each wave is
        // split into two cubics over thirds and sixths of this span.
        float domain = leftShift + firstBottom;
        float sixth = domain / 6.0F;
        float widthOne = secondBottom + sixth;
        float third = domain / 3.0F;
        float splitHalf = secondBottom + third;
        float topMid = (secondBottom + firstBottom) / 2.0F;
        float grandWave = topMid + sixth;
        float topCtrl = (grandWave + firstBottom) / 2.0F;
        float secondPinch = width + leftShift;
        float nextSecHalf = fifthBottomx + sixth;
        float smallHalf = fifthBottomx + third;
        float smallWave = (fifthBottomx + secondPinch) / 2.0F;
        float fintHalf = smallWave + sixth;
        float secondHalf = (fintHalf + secondPinch) / 2.0F;
        float rightHandleX = width - thirdBottom;
        float bottomHandleX = shift + fourthBottom;

        // upper wave, left to right
        float waveY = top + wave;
        path.moveTo(left + secondBottom, waveY);
        float fwHighY = top + fwHigh;
        float fwNegativeY = top + fwNegative;
        path.cubicTo(left + widthOne, fwHighY, left + splitHalf, fwNegativeY, left + topMid, waveY);
        path.cubicTo(left + grandWave, fwHighY, left + topCtrl, fwNegativeY, left + firstBottom, waveY);

        // lower wave, right to left
        float bottomWaveY = top + bottomWave;
        // The right edge of the lower wave is reached by a straight line, so the wave ends do not
        // need to line up vertically.
        path.lineTo(left + secondPinch, bottomWaveY);
        float swNegativeY = top + swNegative;
        float swHighY = top + swHigh;
        path.cubicTo(left + secondHalf, swNegativeY, left + fintHalf, swHighY, left + smallWave, bottomWaveY);
        path.cubicTo(left + smallHalf, swNegativeY, left + nextSecHalf, swHighY, left + fifthBottomx, bottomWaveY);
        path.close();
        paths.add(path);

        ArrayList<PointF> vertices = new ArrayList<>();
        PointF start = new PointF();
        start.x = left;
        start.y = waveY;
        vertices.add(start);
        PointF middle = new PointF();
        middle.x = left + bottomHandleX;
        middle.y = top + height;
        vertices.add(middle);

        // The crop box keeps only the overlap of the two waves horizontally, and stays two wave
        // heights in from the top and bottom edges.
        float cropLeft = secondBottom > fifthBottomx ? secondBottom : fifthBottomx;
        float cropRight = firstBottom < secondPinch ? firstBottom : secondPinch;
        // If adj[0] is above 0.25, cropTop passes the middle and cropBottom ends up above cropTop,
        // which gives an inverted rectangle.
        float cropTop = wave * 2.0F;
        float cropBottom = height - cropTop;
        float halfHeight = 0.5F * height;
        RectF cropRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{smallWave, wave, 90.0F});
        adjVertices.add(new Float[]{thirdBottom, halfHeight, 180.0F});
        adjVertices.add(new Float[]{topMid, bottomWave, 270.0F});
        adjVertices.add(new Float[]{rightHandleX, halfHeight, 0.0F});
        return new PathInfo(paths, paths, vertices, cropRect, adjVertices);
    }

    /**
     * adj[0] is the shaft width as a fraction of width and adj[1] sets the head length through
     * getCoordinates. The crop argument is not read here.
     */
    private static PathInfo down_arrow(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        // middleXOffset is the gap on each side of the shaft; with width 100 and adj[0] 0.5 the
        // shaft runs from x 25 to x 75.
        float middleXOffset = (float) ((width - adj.get(0) * width) * 0.5);
        float adjY = getCoordinates(adj.get(1), width, height, 1.0F, 'y');
        float secondBottomApex = height - adjY;
        float secondRightApex = width - middleXOffset;
        float middleX = (float) (width * 0.5);

        // The arguments are given in drawVerticalArrow's order: the shaft starts at the head base
        // on its right edge, goes up and across, then turns at the head corners to the tip at
        // middleX.
        paths.add(drawVerticalArrow(height, secondBottomApex, 0.0F, width, secondRightApex, middleXOffset, 0.0F, middleX,
                left, top, path));

        ArrayList<PointF> points = new ArrayList<>();
        PointF lineP = new PointF();
        lineP.x = left + middleXOffset;
        lineP.y = top;
        points.add(lineP);

        PointF lineP2 = new PointF();
        lineP2.x = left;
        lineP2.y = top + secondBottomApex;
        points.add(lineP2);

        // The crop bottom goes below the head base by middleXOffset times adjY over height, so the
        // text box reaches into the head where it is still as wide as the shaft.
        RectF cropRect = new RectF(middleXOffset, 0.0F, secondRightApex, middleXOffset * adjY / height + secondBottomApex);

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{middleX, 0.0F, 270.0F});
        adjVertices.add(new Float[]{0.0F, secondBottomApex, 180.0F});
        adjVertices.add(new Float[]{middleX, height, 90.0F});
        adjVertices.add(new Float[]{width, secondBottomApex, 0.0F});
        return new PathInfo(paths, paths, points, cropRect, adjVertices);
    }

    /**
     * Box with a downward arrow under it; the breakpoints come from computeArrowCalloutValues, and
     * the order in which they are read from the array has to match that method's output.
     */
    private static PathInfo down_arrow_callout(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float[] calloutArray = computeArrowCalloutValues(adj, width, height, true, false, false, crop);
        float onePercentHeightNew = calloutArray[0];
        float headHeight = calloutArray[1];
        float widthOne = calloutArray[2];
        float shaftLeft = calloutArray[3];
        float shaftRight = calloutArray[4];
        float headRight = calloutArray[5];

        float middleXOffset = (float) (width * 0.5);

        // The box bottom and the head base are absolute y values; onePercentHeightNew and
        // headHeight are offsets from top.
        float calloutBottomY = top + onePercentHeightNew;
        path.moveTo(left, calloutBottomY);
        float shaftLeftX = left + shaftLeft;
        path.lineTo(shaftLeftX, calloutBottomY);
        float headY = top + headHeight;
        path.lineTo(shaftLeftX, headY);
        float headLeftX = left + widthOne;
        path.lineTo(headLeftX, headY);
        float tipY = top + height;
        // The tip is always at the horizontal centre, whatever head width the callout values give.
        path.lineTo(left + middleXOffset, tipY);
        path.lineTo(left + headRight, headY);
        float shaftRightX = left + shaftRight;
        path.lineTo(shaftRightX, headY);
        path.lineTo(shaftRightX, calloutBottomY);
        float rightX = left + width;
        path.lineTo(rightX, calloutBottomY);
        path.lineTo(rightX, top);
        path.lineTo(left, top);
        path.close();

        paths.add(path);

        ArrayList<PointF> points = new ArrayList<>();
        PointF lineP = new PointF();
        lineP.x = shaftLeftX;
        lineP.y = headY;
        points.add(lineP);

        PointF lineP1 = new PointF();
        lineP1.x = headLeftX;
        lineP1.y = tipY;
        points.add(lineP1);

        PointF lineP2 = new PointF();
        lineP2.x = rightX;
        lineP2.y = headY;
        points.add(lineP2);

        PointF lineP3 = new PointF();
        lineP3.x = left;
        lineP3.y = calloutBottomY;
        points.add(lineP3);

        // Text is cropped to the box part only, never to the arrow.
        RectF cropRect = new RectF(0.0F, 0.0F, width, onePercentHeightNew);
        float sectionMiddle = onePercentHeightNew * 0.5F;

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{middleXOffset, 0.0F, 270.0F});
        adjVertices.add(new Float[]{0.0F, sectionMiddle, 180.0F});
        adjVertices.add(new Float[]{middleXOffset, height, 90.0F});
        adjVertices.add(new Float[]{width, sectionMiddle, 0.0F});
        return new PathInfo(paths, paths, points, cropRect, adjVertices);
    }

    /**
     * Ribbon with a raised centre band and notched tails; adj[0] is the band depth as a fraction
     * of height and adj[1] is the centre width as a fraction of width. The crop argument is not
     * read here.
     */
    private static PathInfo down_ribbon(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Path> innerPaths = new ArrayList<>();

        float R = adj.get(0);
        float halfCenterRatio = (float) (adj.get(1) * 0.5);

        float b_2 = (float) (width * 0.5);
        float wd_8 = (float) (0.125 * width);
        float notchX = width - wd_8;
        float hc_2 = halfCenterRatio * width;
        float offsetBigLftMidHC = b_2 - hc_2;
        float offsetBigMidMidHC = hc_2 + b_2;
        // One thirty-second of the width is the radius of every curl and fold arc, so the arcs
        // grow with the shape's width and not its height.
        float offsetCornerContX = (float) (width * 0.03125);
        float offsetSmlLftHCDash = offsetBigLftMidHC + offsetCornerContX;
        float offsetSmlRghtHCDash = offsetBigMidMidHC - offsetCornerContX;
        float offsetSmlLftHC = offsetBigLftMidHC + wd_8;
        float offsetSmlRghtHC = offsetBigMidMidHC - wd_8;
        float rightCurlOffset = offsetSmlRghtHC + offsetCornerContX;
        float adjY = R * height;
        float tailHeight = height - adjY;
        float w_8Height = (float) (tailHeight * 0.5);
        float point = (float) (adjY * 0.25);
        float viewPort = height - point;

        // ribbon outline
        Path relatePath = new Path();
        relatePath.moveTo(left, top);
        float leftCurlX = left + (offsetSmlLftHC - offsetCornerContX);
        relatePath.lineTo(leftCurlX, top);
        float foldDepth = adjY - point;
        float leftCurlLeft = leftCurlX - offsetCornerContX;
        float leftCurlRight = leftCurlX + offsetCornerContX;
        float arcPointY = (float) (adjY * 0.5) + top;
        // Each arcTo joins the end of the previous line to its start point with a straight
        // segment, so the rectangles have to start exactly where the last line ends to avoid stray
        // edges.
        relatePath.arcTo(new RectF(leftCurlLeft, top, leftCurlRight, arcPointY), 270.0F, 180.0F);
        float leftFoldX = offsetSmlLftHCDash + left;
        relatePath.lineTo(leftFoldX, arcPointY);
        float leftFoldLeft = leftFoldX - offsetCornerContX;
        float leftFoldRight = leftFoldX + offsetCornerContX;
        float bandBottomY = top + adjY;
        // Negative sweeps draw the fold arcs counter-clockwise; this keeps the outline going one
        // way around and keeps the fill winding consistent.
        relatePath.arcTo(new RectF(leftFoldLeft, arcPointY, leftFoldRight, bandBottomY), 270.0F, -180.0F);
        float rightFoldX = left + offsetSmlRghtHCDash;
        relatePath.lineTo(rightFoldX, bandBottomY);
        float rightFoldLeft = rightFoldX - offsetCornerContX;
        float rightFoldRight = rightFoldX + offsetCornerContX;
        relatePath.arcTo(new RectF(rightFoldLeft, arcPointY, rightFoldRight, bandBottomY), 90.0F, -180.0F);
        float rightCurlX = left + rightCurlOffset;
        relatePath.lineTo(rightCurlX, arcPointY);
        float rightCurlLeft = rightCurlX - offsetCornerContX;
        float rightCurlRight = rightCurlX + offsetCornerContX;
        relatePath.arcTo(new RectF(rightCurlLeft, top, rightCurlRight, arcPointY), 90.0F, 180.0F);
        float rightX = width + left;
        relatePath.lineTo(rightX, top);
        float rightNotchX = left + notchX;
        float notchY = top + w_8Height;
        relatePath.lineTo(rightNotchX, notchY);
        float tailBottomY = top + tailHeight;
        relatePath.lineTo(rightX, tailBottomY);
        float centerRightX = left + offsetBigMidMidHC;
        relatePath.lineTo(centerRightX, tailBottomY);
        float lowerFoldY = viewPort + top;
        relatePath.lineTo(centerRightX, lowerFoldY);
        float cornerDiameter = 2.0F * offsetCornerContX;
        float lowerCornerLeft = centerRightX - cornerDiameter;
        float bottomY = top + height;
        relatePath.arcTo(new RectF(lowerCornerLeft, lowerFoldY, centerRightX, bottomY), 0.0F, 90.0F);
        relatePath.lineTo(leftFoldX, bottomY);
        float lowerArcTop = lowerFoldY - offsetCornerContX;
        relatePath.arcTo(new RectF(leftFoldLeft, lowerArcTop, leftFoldRight, bottomY), 90.0F, 90.0F);
        float centerLeftX = left + offsetBigLftMidHC;
        relatePath.lineTo(centerLeftX, tailBottomY);
        relatePath.lineTo(left, tailBottomY);
        float leftNotchX = left + wd_8;
        relatePath.lineTo(leftNotchX, notchY);
        relatePath.lineTo(left, top);
        relatePath.close();
        paths.add(relatePath);

        // folded parts of the band
        Path cpath = new Path();
        float leftInnerX = left + offsetSmlLftHC;
        float pointY = top + point;
        cpath.moveTo(leftInnerX, pointY);
        float innerArcTop = pointY - offsetCornerContX;
        cpath.arcTo(new RectF(leftInnerX - cornerDiameter, innerArcTop, leftInnerX, arcPointY), 0.0F, 90.0F);
        cpath.lineTo(leftFoldX, arcPointY);
        cpath.arcTo(new RectF(leftFoldLeft, arcPointY, leftFoldRight, bandBottomY), 270.0F, -180.0F);
        cpath.lineTo(leftInnerX, bandBottomY);
        cpath.lineTo(leftInnerX, pointY);
        cpath.close();

        float rightInnerX = left + offsetSmlRghtHC;
        cpath.moveTo(rightInnerX, pointY);
        cpath.arcTo(new RectF(rightInnerX, innerArcTop, rightInnerX + cornerDiameter, arcPointY), 180.0F, -90.0F);
        cpath.lineTo(rightFoldX, arcPointY);
        cpath.arcTo(new RectF(rightFoldLeft, arcPointY, rightFoldRight, bandBottomY), 270.0F, 180.0F);
        cpath.lineTo(rightInnerX, bandBottomY);
        cpath.lineTo(rightInnerX, pointY);
        paths.add(cpath);

        // stroke path: the outline plus the fold edges
        Path outlinePath = new Path();
        outlinePath.moveTo(left, top);
        outlinePath.lineTo(leftCurlX, top);
        outlinePath.arcTo(new RectF(leftCurlLeft, top, leftCurlRight, arcPointY), 270.0F, 180.0F);
        outlinePath.lineTo(leftFoldX, arcPointY);
        outlinePath.arcTo(new RectF(leftFoldLeft, arcPointY, leftFoldRight, bandBottomY), 270.0F, -180.0F);
        outlinePath.lineTo(rightFoldX, bandBottomY);
        outlinePath.arcTo(new RectF(rightFoldLeft, arcPointY, rightFoldRight, bandBottomY), 90.0F, -180.0F);
        outlinePath.lineTo(rightCurlX, arcPointY);
        outlinePath.arcTo(new RectF(rightCurlLeft, top, rightCurlRight, arcPointY), 90.0F, 180.0F);
        outlinePath.lineTo(rightX, top);
        outlinePath.lineTo(rightNotchX, notchY);
        outlinePath.lineTo(rightX, tailBottomY);
        outlinePath.lineTo(centerRightX, tailBottomY);
        outlinePath.lineTo(centerRightX, lowerFoldY);
        outlinePath.arcTo(new RectF(lowerCornerLeft, lowerFoldY, centerRightX, bottomY), 0.0F, 90.0F);
        outlinePath.lineTo(leftFoldX, bottomY);
        outlinePath.arcTo(new RectF(leftFoldLeft, lowerArcTop, leftFoldRight, bottomY), 90.0F, 90.0F);
        outlinePath.lineTo(centerLeftX, tailBottomY);
        outlinePath.lineTo(left, tailBottomY);
        outlinePath.lineTo(leftNotchX, notchY);
        outlinePath.lineTo(left, top);
        outlinePath.close();
        outlinePath.moveTo(leftInnerX, pointY);
        outlinePath.lineTo(leftInnerX, bandBottomY);
        outlinePath.moveTo(rightInnerX, pointY);
        outlinePath.lineTo(rightInnerX, bandBottomY);
        outlinePath.moveTo(centerLeftX, tailBottomY);
        float foldY = top + foldDepth;
        outlinePath.lineTo(centerLeftX, foldY);
        // The right fold edge is drawn from foldY down to the tail while the left one is drawn
        // upward; for a stroke the direction makes no visible difference.
        outlinePath.moveTo(centerRightX, foldY);
        outlinePath.lineTo(centerRightX, tailBottomY);
        innerPaths.add(outlinePath);

        ArrayList<PointF> points = new ArrayList<>();
        PointF lineP = new PointF();
        lineP.x = left + b_2;
        lineP.y = bandBottomY;
        points.add(lineP);

        PointF lineP1 = new PointF();
        lineP1.x = centerLeftX;
        lineP1.y = top;
        points.add(lineP1);

        // Text goes into the lower centre band, between the centre edges and from the band depth
        // down to the bottom.
        RectF cropRect = new RectF(offsetBigLftMidHC, adjY, offsetBigMidMidHC, height);

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{b_2, adjY, 270.0F});
        adjVertices.add(new Float[]{wd_8, w_8Height, 180.0F});
        adjVertices.add(new Float[]{b_2, height, 90.0F});
        adjVertices.add(new Float[]{notchX, w_8Height, 0.0F});
        return new PathInfo(paths, innerPaths, points, cropRect, adjVertices);
    }

    /**
     * Right-pointing arrow outline: the path starts at the shaft top at the head base, goes up to
     * the head's upper corner, out to the tip at (x2, y4), back to the lower corner, then round
     * the shaft's left end at x4.
     */
    private static Path drawArrow(float x4, float x1, float x2, float y0, float y1, float y2, float y3, float y4, float left, float top, Path path) {

        path.moveTo(left +  x1, top+y1);
        path.lineTo(left +  x1, top + y0);
        path.lineTo(left +  x2, top +  y4);
        path.lineTo(left +  x1, top +  y3);
        path.lineTo(left +  x1, top +  y2);
        path.lineTo(left +  x4, top +  y2);
        path.lineTo(left +  x4, top +  y1);
        path.close();
        return path;
    }

    /**
     * A full ellipse centred on (left, top) with radii width and height, made of four quarter arcs
     * that meet end to end. arcTo on an empty path starts at the leftmost point, and on a path
     * that is not empty it first draws a line to that point.
     */
    private static Path drawCircle(float width, float height , float left, float top, Path path ) {


        float cWd = (float) (width);
        float cHt = (float) (height);
        RectF rectF = new RectF(left-cWd,top-cHt,left-cWd+(float) (cWd*2),top-cHt+(float) (cHt*2));
        path.arcTo(rectF,(float) 180.0,(float) 90.0);
        path.arcTo(rectF,(float) 270.0,(float) 90.0);
        path.arcTo(rectF,(float) 0.0,(float) 90.0);
        path.arcTo(rectF,(float) 90.0,(float) 90.0);

        return path;
    }

    /**
     * Appends one arc read from the JSON object. The keys must be present, or getDouble throws
     * JSONException to the caller.
     */
    private static Path drawEllipseCurve(JSONObject jsonObject, Path path) throws JSONException {
        float left = (float) jsonObject.getDouble("rect_left");
        float top = (float) jsonObject.getDouble("rect_top");
        float right = (float) jsonObject.getDouble("rect_right");
        float bottom = (float) jsonObject.getDouble("rect_bot");
        float startAngle = (float) jsonObject.getDouble("startAngle");
        float sweepAngle = (float) jsonObject.getDouble("sweepAngle");

        RectF rectF = new RectF(left, top, right, bottom);
        path.arcTo(rectF, startAngle, sweepAngle);

        return path;
    }

    /**
     * The points are absolute y values except where top is added. The middle arcs are placed from
     * -wd13 and h_2 rather than from point1, so they stay in a fixed place in x.
     */
    private static void drawLeftBrace(float point1, float wd13, float h_2, float top, float point2, float point2A, float point3, float point3A, float point4, float point4A, Path path) {

        path.moveTo(point1, point4A);
        float innerX = h_2 + wd13;
        float outerX = point1 + wd13;
        path.arcTo(new RectF(innerX, top + point4 - (point4A - point4), outerX, point4A), 90, 90);

        path.lineTo(innerX, point3A);
        float middleTop = top + point3;
        path.arcTo(new RectF(-wd13, middleTop, wd13, point3A - point3 + (top + point3A)), 0, (float) -90.0);

        // The right edge of this rectangle works out to wd13 plus h_2.
        path.arcTo(new RectF(h_2 - wd13, top + point2A - (point3 - point2A), wd13 - h_2 + h_2 + h_2, middleTop), 90, (float) -90.0);
        path.lineTo(wd13, point2);
        float doubleTop = top + top;
        // The top arc is placed from top counted twice; this is only consistent when top is 0.
        path.arcTo(new RectF(wd13, doubleTop, outerX, point2 * 2.0F + doubleTop), 180, 90);
    }

    /**
     * Left bracket: a quarter arc at each end joined by a vertical line at left; point2 is the
     * corner radius in y.
     */
    private static void drawLeftBracket(float point1, float top, float left, float point2, float point3, Path path) {

        float bottomY = point3 + point2;
        path.moveTo(point1, bottomY);
        float right = point1 * 2.0F + left;
        path.arcTo(new RectF(left, point3 - point2, right, bottomY), 90, 90);
        path.lineTo(left, point2);

        path.arcTo(new RectF(left, top, right, point2 * 2.0F), 180, 90);
    }

    private static void drawRightBrace(float point1, float point1A, float h_2, float top, float point2, float point2A, float point3, float point3A, float point4, float point4A, Path path) {

        float wd13 = point1A - point1;
        float outerLeft = point1 - wd13;
        // The path starts at y 0 and not at top, so when top is not 0 the first arcTo adds a line
        // to the real arc start.
        path.moveTo(point1, 0.0F);
        path.arcTo(new RectF(outerLeft, top, point1A, point2 * 2.0F + top), 270, 90);

        path.lineTo(point1A, point2A);
        float innerLeft = point1 + wd13;
        float innerRight = h_2 - point1A + h_2;
        path.arcTo(new RectF(innerLeft, point2A - (point3 - point2A), innerRight, point3), 180, (float) -90.0);

        path.arcTo(new RectF(innerLeft, point3, innerRight, point3A - point3 + point3A), 270, (float) -90.0);
        path.lineTo(point1A, point4);
        path.arcTo(new RectF(outerLeft, point4 - (point4A - point4), point1A, point4A), 0, 90);
    }

    /**
     * Mirror of drawLeftBracket, using the gap between right and point1 as the horizontal radius.
     */
    private static void drawRightBracket(float point1, float top, float right, float point2, float point2A, Path path) {

        path.moveTo(point1, top);
        float wd13 = right - point1;
        float arcLeft = point1 - wd13;
        path.arcTo(new RectF(arcLeft, top, right, 2.0F * point2), 270, 90);
        path.lineTo(right, point2A);

        path.arcTo(new RectF(arcLeft, point2A - point2, right, point2A + point2), 0, 90);
    }

    /**
     * Downward arrow: the path starts at the head base on the right side of the shaft, goes up the
     * shaft and across its top, back down to the head base, then out to the left head corner at
     * x3, down to the tip at (x4, height) and back to the right corner at width.
     */
    private static Path drawVerticalArrow(float height, float y1, float y2, float width, float x1, float x2, float x3, float x4, float left, float top, Path path) {

        path.moveTo(left +  x1, top+y1);
        path.lineTo(left +  x1, top + y2);
        path.lineTo(left +  x2, top +  y2);
        path.lineTo(left +  x2, top +  y1);
        path.lineTo(left +  x3, top +  y1);
        path.lineTo(left +  x4, top +  height);
        path.lineTo(left +  width, top +  y1);
        path.close();
        return path;
    }
}
