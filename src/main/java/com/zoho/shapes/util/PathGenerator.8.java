package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator {

    private static PathInfo cloud_callout(float x1, float y1, float width, float height, ArrayList<Float> adjustments, int adjIndex) {
        Path path;
        // All cloud coordinates sit on a 21600 unit grid and are scaled by width and height, so
        // the shape stretches with its bounds.
        RectF rect = new RectF(width * (2977f / 21600), height * (3262f / 21600), width * (17087f / 21600), height * (17337f / 21600));
        ArrayList<Path> mainPath = new ArrayList();
        ArrayList<Path> strokePath = new ArrayList();
        float px;
        float py;
        float rx;
        float ry;
        float sax;
        float say;
        float sbx;
        float sby;
        Boolean largeArcFlag = false;
        Boolean sweepFlag = false;
        path = new Path();
        px = x1 + width * (1950f / 21600);
        py = y1 + height * (7185f / 21600);
        path.moveTo(px, py);
        rx = width * (3376.5f / 21600);
        ry = height * (4595f / 21600);
        sax = x1 + width * (7005f / 21600);
        say = y1 + height * (2580f / 21600);
        try {
            // Each arc gets its start point from the end point of the previous arc, so sax/say and
            // sbx/sby swap roles on every step and must be updated in this order.
            JSONObject arcCurve = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, px, py);
            path = drawEllipseCurve(arcCurve, path);

            rx = width * (2666.5f / 21600);
            ry = height * (3633.5f / 21600);
            sbx = x1 + width * (11250f / 21600);
            sby = y1 + height * (1665f / 21600);
            JSONObject arcCurve2 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve2, path);

            rx = width * (2182.5f / 21600);
            ry = height * (2972.5f / 21600);
            sax = x1 + width * (14910f / 21600);
            say = y1 + height * (1170f / 21600);
            JSONObject arcCurve3 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve3, path);

            rx = width * (2428.5f / 21600);
            ry = height * (3297.5f / 21600);
            sbx = x1 + width * (19140f / 21600);
            sby = y1 + height * (2715f / 21600);
            JSONObject arcCurve4 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve4, path);

            rx = width * (2666.5f / 21600);
            ry = height * (3636.5f / 21600);
            sax = x1 + width * (20895f / 21600);
            say = y1 + height * (7665f / 21600);
            JSONObject arcCurve5 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve5, path);

            rx = width * (3387.5f / 21600);
            ry = height * (4610f / 21600);
            sbx = x1 + width * (18690f / 21600);
            sby = y1 + height * (15045f / 21600);
            JSONObject arcCurve6 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve6, path);

            rx = width * (2893.5f / 21600);
            ry = height * (3933.5f / 21600);
            sax = x1 + width * (14280f / 21600);
            say = y1 + height * (18330f / 21600);
            JSONObject arcCurve7 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve7, path);

            rx = width * (3376f / 21600);
            ry = height * (4607.5f / 21600);
            sbx = x1 + width * (8235f / 21600);
            sby = y1 + height * (19545f / 21600);
            JSONObject arcCurve8 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve8, path);

            rx = width * (3860f / 21600);
            ry = height * (5271.5f / 21600);
            sax = x1 + width * (2910f / 21600);
            say = y1 + height * (17640f / 21600);
            JSONObject arcCurve9 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve9, path);

            rx = width * (2180f / 21600);
            ry = height * (2959f / 21600);
            sbx = x1 + width * (1080f / 21600);
            sby = y1 + height * (12690f / 21600);
            JSONObject arcCurve10 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve10, path);

            rx = width * (2172.5f / 21600);
            ry = height * (2972.5f / 21600);
            // The last arc ends at the starting point, which closes the outline without an
            // explicit close call.
            sax = px;
            say = py;
            JSONObject arcCurve11 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve11, path);

            mainPath.add(path);
            strokePath.add(path);

            // This moveTo runs on the finished outline before path is replaced, so it only adds an
            // empty contour to the path already stored in both lists.
            sax = x1 + width * (2340f / 21600);
            say = y1 + height * (13080f / 21600);
            path.moveTo(sax, say);
            // From here on a new Path holds only the inner arcs; it is added to strokePath alone,
            // so these creases are stroked but never filled.
            path = new Path();
            // The radii and end point are still those left over from the last outline arc, so this
            // first crease reuses that ellipse.
            JSONObject arcCurve12 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve12, path);

            sax = x1 + width * (3465f / 21600);
            say = y1 + height * (17445f / 21600);
            path.moveTo(sax, say);
            rx = width * (2180f / 21600);
            ry = height * (2959f / 21600);
            sbx = x1 + width * (2910f / 21600);
            sby = y1 + height * (17640f / 21600);
            JSONObject arcCurve13 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve13, path);

            sax = x1 + width * (8235f / 21600);
            say = y1 + height * (19545f / 21600);
            path.moveTo(sax, say);
            rx = width * (3376f / 21600);
            ry = height * (4607.5f / 21600);
            sbx = x1 + width * (7905f / 21600);
            sby = y1 + height * (18675f / 21600);
            JSONObject arcCurve14 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve14, path);

            sax = x1 + width * (14400f / 21600);
            say = y1 + height * (17370f / 21600);
            path.moveTo(sax, say);
            sbx = x1 + width * (14280f / 21600);
            sby = y1 + height * (18330f / 21600);
            JSONObject arcCurve15 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve15, path);

            sax = x1 + width * (17070f / 21600);
            say = y1 + height * (11475f / 21600);
            path.moveTo(sax, say);
            float rx1 = width * (2892.5f / 21600);
            float ry1 = height * (3933.5f / 21600);
            sbx = x1 + width * (18690f / 21600);
            sby = y1 + height * (15045f / 21600);
            JSONObject arcCurve16 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve16, path);

            sax = x1 + width * (20895f / 21600);
            say = y1 + height * (7665f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2666.5f / 21600);
            ry1 = height * (3636.5f / 21600);
            sbx = x1 + width * (20175f / 21600);
            sby = y1 + height * (9015f / 21600);
            JSONObject arcCurve17 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve17, path);

            sax = x1 + width * (19140f / 21600);
            say = y1 + height * (2715f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2428.5f / 21600);
            ry1 = height * (3297.5f / 21600);
            sbx = x1 + width * (19200f / 21600);
            sby = y1 + height * (3345f / 21600);
            JSONObject arcCurve18 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve18, path);

            sax = x1 + width * (14550f / 21600);
            say = y1 + height * (1980f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2428.5f / 21600);
            ry1 = height * (3297.5f / 21600);
            sbx = x1 + width * (14910f / 21600);
            sby = y1 + height * (1170f / 21600);
            JSONObject arcCurve19 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve19, path);

            sax = x1 + width * (11040f / 21600);
            say = y1 + height * (2340f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2182.5f / 21600);
            ry1 = height * (2972.5f / 21600);
            sbx = x1 + width * (11250f / 21600);
            sby = y1 + height * (1665f / 21600);
            JSONObject arcCurve20 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve20, path);

            sax = x1 + width * (7005f / 21600);
            say = y1 + height * (2580f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (3376.5f / 21600);
            ry1 = height * (4595f / 21600);
            sbx = x1 + width * (7650f / 21600);
            sby = y1 + height * (3270f / 21600);
            JSONObject arcCurve21 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve21, path);

            sax = x1 + width * (2070f / 21600);
            say = y1 + height * (7890f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (3376.5f / 21600);
            ry1 = height * (4595f / 21600);
            sbx = px;
            sby = py;
            JSONObject arcCurve22 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve22, path);
            strokePath.add(path);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        float centerX = (float) (width * .5);
        float centerY = (float) (height * .5);

        // Adjustments 0 and 1 are fractions of width and height measured from the centre, so 0 and
        // 0 puts the tail point at the middle of the shape.
        float adjX = adjustments.get(0) * width;
        float adjY = adjustments.get(1) * height;

        float centerAdjustedX = centerX + adjX;
        float centerAdjustedY = centerY + adjY;

        // The adjustment offset is projected onto the ellipse of half width and half height so
        // that the tail starts on the cloud outline, whatever the aspect ratio.
        float cosTanX = MathUtil.cosTan(centerY, adjX, adjY);
        float sinTanY = MathUtil.sinTan(centerX, adjX, adjY);

        float cosTanY = MathUtil.cosTan(centerX, cosTanX, sinTanY);
        float sinTanX = MathUtil.sinTan(centerY, cosTanX, sinTanY);

        // The difference between the point where the tail direction meets the ellipse and the
        // adjusted point gives the direction and length along which the bubbles are spaced.
        float xDiff = cosTanY + centerX - centerAdjustedX;
        float yDiff = sinTanX + centerY - centerAdjustedY;

        float dim = (float) Math.sqrt(Math.pow(yDiff, 2) + Math.pow(xDiff, 2));

        // The tail is a 20 unit bubble plus 40 unit gap per step, with 11/36 and 8/36 of the size
        // being the fixed part; a third of the remaining distance is shared out as spacing between
        // the three bubbles.
        float adjX1 = (dim - getCoordinates(0.30555555f, width, height)) * 1 / 3;
        float cWidth = getCoordinates(0.083333336f, width, height);
        float adjXORY1 = adjX1 + cWidth;

        // A zero distance means the tail points at the centre, so the bubbles collapse onto the
        // adjusted point instead of dividing by zero.
        float x1New1 = (dim != 0 ? adjXORY1 * xDiff / dim : 0) + centerAdjustedX;
        float y1New1 = (dim != 0 ? adjXORY1 * yDiff / dim : 0) + centerAdjustedY;

        float adjXORY2 = adjX1 * 2 + getCoordinates(0.22222222f, width, height);
        float x1New2 = (dim != 0 ? xDiff * adjXORY2 / dim : 0) + centerAdjustedX;
        float y1New2 = (dim != 0 ? adjXORY2 * yDiff / dim : 0) + centerAdjustedY;

        float circle3Width = getCoordinates(0.055555556f, width, height);
        float circle2Width = getCoordinates(0.027777778f, width, height);

        // The three bubbles are drawn into one path, each circle given by its right-most point.
        Path xRadLeftCircle = new Path();
        // Each circle is passed to drawCircle by its right-most point, so the start moves one
        // radius to the left of it before drawing.
        float leftCircleX = x1 + (centerAdjustedX + circle2Width);
        float leftCircleY = y1 + centerAdjustedY;
        xRadLeftCircle.moveTo(leftCircleX - circle2Width, leftCircleY);
        xRadLeftCircle = drawCircle(circle2Width, circle2Width, leftCircleX, leftCircleY, xRadLeftCircle);
        xRadLeftCircle.close();

        float middleCircleX = x1 + (x1New1 + circle3Width);
        float middleCircleY = y1 + y1New1;
        xRadLeftCircle.moveTo(middleCircleX - circle3Width, middleCircleY);
        // The middle and small circles are appended to the same Path object, so all three bubbles
        // end up in a single fill path and a single stroke path.
        Path xRadMiddleCircle = drawCircle(circle3Width, circle3Width, middleCircleX, middleCircleY, xRadLeftCircle);
        xRadMiddleCircle.close();

        float smallCircleX = x1 + (x1New2 + cWidth);
        float smallCircleY = y1 + y1New2;
        xRadMiddleCircle.moveTo(smallCircleX - cWidth, smallCircleY);
        Path smallCircle = drawCircle(cWidth, cWidth, smallCircleX, smallCircleY, xRadMiddleCircle);
        smallCircle.close();

        mainPath.add(smallCircle);
        strokePath.add(smallCircle);

        ArrayList<PointF> handles = new ArrayList<>();

        PointF handle = new PointF();
        handle.x = leftCircleX;
        handle.y = leftCircleY;
        handles.add(handle);

        ArrayList<Float[]> ss = new ArrayList<>();
        Float[] both = new Float[3];
        // Connection sites are x, y and an angle in degrees, placed at the right, bottom, left and
        // top of the cloud.
        both[0] = width * (21582f / 21600);
        both[1] = centerY;
        both[2] = 0f;
        ss.add(both);

        Float[] def = new Float[3];
        def[0] = centerX;
        def[1] = height * (21577f / 21600);
        def[2] = 90f;
        ss.add(def);

        Float[] def1 = new Float[3];
        def1[0] = width * (67f / 21600);
        def1[1] = centerY;
        def1[2] = 180f;
        ss.add(def1);

        Float[] gdRef1 = new Float[3];
        gdRef1[0] = centerX;
        gdRef1[1] = height * (1235f / 21600);
        gdRef1[2] = 270f;
        ss.add(gdRef1);

        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(strokePath);
        info.setHandles(handles);
        info.setTextBox(rect);
        info.setConnectors(ss);
        return info;
    }

    private static PathInfo collate(float x, float y, float width, float height, ArrayList<Float> adjustments, int adjIndex) {
        ArrayList<Path> mainPath = new ArrayList<>();
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + width, y);
        // The second and fourth points are swapped on purpose, so the edges cross and form two
        // triangles that meet at the centre.
        path.lineTo(x, y + height);
        path.lineTo(x + width, y + height);
        path.close();
        mainPath.add(path);

        ArrayList<Float[]> ss = new ArrayList<>();

        Float[] def = new Float[3];
        def[0] = (float) width * .5f;
        def[1] = (float) 0;
        def[2] = 270f;
        ss.add(def);

        Float[] def1 = new Float[3];
        def1[0] = (float) width * .5f;
        def1[1] = (float) (height * .5);
        def1[2] = 270f;
        ss.add(def1);

        Float[] ss1 = new Float[3];
        ss1[0] = (float) width * .5f;
        // The three connectors sit at the top middle, the centre crossing and the bottom middle.
        ss1[1] = (float) (height * 1);
        ss1[2] = 90f;
        ss.add(ss1);

        RectF rect = new RectF((float) (width * .25), (float) (height * .25), (float) (width * .75), (float) (height * .75));
        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(mainPath);
        info.setTextBox(rect);
        info.setConnectors(ss);
        return info;
    }

    private static float[] computeArrowCalloutValues(List<Float> adjustments, float width, float height,
                                             boolean isHorizontal, boolean isUpOrLeft, boolean isDoubleArrow, int adjIndex) {
        float size = Math.min(width, height);

        float y = isHorizontal ? height : width;

        // Adjustment 2 is the shaft width, limited to the full extent along the cross axis, while
        // adjustment 3 is the callout box length as a fraction of that same extent.
        float a = getCoordinates(adjustments.get(2), width, height, 1.0f, isHorizontal ? 'y' : 'x');
        float b = adjustments.get(3) * y;

        // A double arrow takes a head from both ends, so the largest allowed box length is the
        // extent less two head lengths.
        float arrowSize = y - a;
        if (isDoubleArrow) {
            arrowSize -= a;
        }
        // For example, with an extent of 100, a head of 30 and a double arrow, the box length is
        // capped at 40.
        b = Math.min(b, arrowSize);
        if (adjIndex == 3) {
            adjustments.set(3, b / y); //If invalid arrow size is given, highlight adjustment from default value to highest valid value.
        }

        float arrowSize1, xyDiff;
        // Up and left arrows put the box on the far side, so the box edge and the head edge are
        // measured from the opposite end.
        if (isUpOrLeft) {
            arrowSize1 = y - b;
            xyDiff = a;
        } else {
            arrowSize1 = b;
            xyDiff = y - a;
        }

        b = arrowSize1;
        float y1 = getCoordinates(adjustments.get(1), width, height, 0.5f, isHorizontal ? 'x' : 'y');
        // The head width is capped at twice the shaft half-width adjustment, so the head is never
        // narrower than the shaft.
        float arrowTip = getCoordinates(adjustments.get(0), width, height, adjustments.get(1) * 2);
        if (adjIndex == 0) {
            adjustments.set(0, arrowTip / size); //If invalid arrow size is given, highlight adjustment from default value to highest valid value.
        }

        // Values are offsets about the centre line: x1 and x5 are the shaft edges, and x3 and x4
        // are the head edges.
        float yMid = (float) ((arrowTip) * 0.5);
        float xMid = (float) ((isHorizontal ? width : height) * 0.5);
        float x1 = xMid - y1;
        float x3 = xMid - yMid;
        float x4 = yMid + xMid;
        float x5 = xMid + y1;
        return new float[]{b, xyDiff, x1, x3, x4, x5};

    }

    private static float[] computeArrowValues(ArrayList<Float> adjustments, float width, float height, int adjIndex) {
        float size = Math.min(width, height);

        float mainRectHeight = getCoordinates(adjustments.get(1), width, height);
        // The arrow head may be no narrower than the shaft, so its cap is twice adjustment 1.
        float arrowSize = getCoordinates(adjustments.get(0), width, height, adjustments.get(1) * 2);
        if (adjIndex == 0) {
            // When this handle is being dragged, the clamped value is written back into
            // adjustments, so the handle stops at the largest valid position.
            adjustments.set(0, arrowSize / size);
        }
        // The head length is limited to half the size less the shaft adjustment.
        float arrowX = getCoordinates(adjustments.get(2), width, height, (0.5 - adjustments.get(1)));
        if (adjIndex == 2) {
            adjustments.set(2, arrowX / size);
        }
        float mainRectY = (float) (arrowSize * .5);
        return new float[]{mainRectHeight, mainRectY, arrowX};
    }

    private static PathInfo computeCallout(float x, float y, float width, float height, ArrayList<Float> adjustments, int adjIndex,
                                           boolean isDoubleCallout, boolean isSingleCallout) {
        ArrayList<Path> mainPath = new ArrayList<>();
        ArrayList<Path> strokePath = new ArrayList<>();
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + width, y);
        path.lineTo(x + width, y + height);
        path.lineTo(x, y + height);
        path.close();
        mainPath.add(path);

        // Only a single callout outlines its box; other kinds stroke just the leader line.
        if (isSingleCallout) {
            strokePath.add(path);
        }

        float tipX = width * adjustments.get(1), //calloutTip x
                tipY = height * adjustments.get(0), //calloutTip y
                endX = width * adjustments.get(3), //calloutEnd x
                endY = height * adjustments.get(2); //calloutEnd y

        ArrayList<PointF> handles = new ArrayList<>();

        PointF handle = new PointF();
        handle.x = tipX + x;
        handle.y = tipY + y;
        handles.add(handle);

        handle = new PointF();
        handle.x = endX + x;
        handle.y = endY + y;
        handles.add(handle);

        Path linePath = new Path();
        linePath.moveTo(tipX + x, tipY + y);
        linePath.lineTo(endX + x, endY + y);
        // Adjustment pairs are y then x, so index 4 and 5 give the second bend and 6 and 7 give
        // the third. adjIndex here picks how many segments the line has, not which handle moved.
        if (adjIndex == 2 || adjIndex == 3) {
            linePath.lineTo(width * adjustments.get(5) + x, height * adjustments.get(4) + y);
            handles.add(new PointF(width * adjustments.get(5) + x, height * adjustments.get(4) + y));
        }
        if (adjIndex == 3) {
            linePath.lineTo(width * adjustments.get(7) + x, height * adjustments.get(6) + y);
            handles.add(new PointF(width * adjustments.get(7) + x, height * adjustments.get(6) + y));
        }
        // A double callout also draws a vertical accent bar through the tip x at full height.
        if (isDoubleCallout) {
            linePath.moveTo(tipX + x, y);
            linePath.lineTo(tipX + x, y + height);
        }
        strokePath.add(linePath);

        RectF rect = new RectF(0, 0, width, height);
        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(strokePath);
        info.setHandles(handles);
        info.setTextBox(rect);
        info.setConnectors(getRectConnectorPoints(width, height, x, y));
        return info;
    }

    private static float[] computeCurvedArrowValues(List<Float> adjustments, float width, float height,
                                                    Boolean isBentArrow, int adjIndex) {
        // xc is half the cross extent, height for a curved arrow and width for a bent one.
        float xc = (float) (height * .5); //Radius
        if (isBentArrow) {
            xc = (float) (width * .5); //Radius
        }
        float size = Math.min(width, height);

        float headHeight = getCoordinates(adjustments.get(1), width, height,
                0.5f, isBentArrow ? 'x' : 'y');
        if (adjIndex == 1) {
            adjustments.set(1, headHeight / size);
        }
        float w2CentOrHoriz = getCoordinates(adjustments.get(0), width, height, adjustments.get(1));
        if (adjIndex == 0) {
            adjustments.set(0, w2CentOrHoriz / size);
        }

        // ac is the radius at the middle of the arc, half way between the inner and outer edges.
        float ac = xc - (float) ((w2CentOrHoriz + headHeight) * .25); //Center radius

        // This is the distance along the arc axis where the shaft meets the head, from the chord
        // of width w2CentOrHoriz. A shaft wider than 2·ac gives NaN here.
        float ah = (float) Math.sqrt(Math.pow(2 * ac, 2) - Math.pow(w2CentOrHoriz, 2));
        float newPoint = 2 * ac != 0 ? (width * ah) / (2 * ac) : 0;
        if (isBentArrow) {
            newPoint = 2 * ac != 0 ? (height * ah) / (2 * ac) : 0;
        }
        //relative values of newPoint
        float newPoint1 = width != 0 ? newPoint / width : 0;
        // The cap is made relative to the axis the head runs along, so getCoordinates can limit
        // adjustment 2 to that fraction.
        float newPoint2 = isBentArrow ? height != 0 ? newPoint / height : 0 : newPoint1;

        float arrowHeadHeight = getCoordinates(adjustments.get(2), width, height,
                newPoint2, isBentArrow ? 'y' : 'x');
        if (adjIndex == 2) {
            adjustments.set(2, arrowHeadHeight / size);
        }
        return new float[]{w2CentOrHoriz, headHeight, arrowHeadHeight, ac, newPoint};
    }

    private static float[] computeEllipticCoords(float rxInside, float ryInside, float cx, float cy, float startAngle, float startDelta) {
        startAngle = (float) Math.toRadians(startAngle);
        startDelta = (float) Math.toRadians(startDelta);
        // The centre is shifted back by the start angle's offset, so the ellipse passes through
        // (cx, cy) at startAngle and the returned point sits startDelta further round.
        float startingX = (float) (cx - (rxInside * Math.cos(startAngle)));
        float startingY = (float) (cy - (ryInside * Math.sin(startAngle)));

        float[] startingPoint = new float[]{0f, 0f};
        // The angles are already in radians, so taking the remainder by 360 does not change them
        // for normal inputs.
        startingPoint[0] = (float) (startingX + rxInside * Math.cos((startAngle + startDelta) % 360));
        startingPoint[1] = (float) (startingY + ryInside * Math.sin((startAngle + startDelta) % 360));
        return startingPoint;
    }

    private static PathInfo cross(float x, float y, float width, float height, ArrayList<Float> adjustments, int adjIndex) {
        ArrayList<Path> mainPath = new ArrayList<>();
        Path path = new Path();

        // adjValue is the inset of the cross arms from each side, taken from the smaller side.
        float adjValue = getCoordinates(adjustments.get(0), width, height);
        float rect1Width = (float) (width - adjValue);
        float rect1Height = (float) (height - adjValue);

        path.moveTo(x + adjValue, y);
        path.lineTo(x + rect1Width, y);
        path.lineTo(x + rect1Width, y + adjValue);
        path.lineTo(x + width, y + adjValue);
        path.lineTo(x + width, y + rect1Height);
        path.lineTo(x + rect1Width, y + rect1Height);
        path.lineTo(x + rect1Width, y + height);
        path.lineTo(x + adjValue, y + height);
        path.lineTo(x + adjValue, y + rect1Height);
        path.lineTo(x, y + rect1Height);
        path.lineTo(x, y + adjValue);
        path.lineTo(x + adjValue, y + adjValue);
        path.close();

        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle = new PointF();
        // The only handle sits on the top edge at the inset, and dragging it changes adjustment 0.
        handle.x = x + adjValue;
        handle.y = y;
        handles.add(handle);

        mainPath.add(path);

        // The sign of width minus height chooses the text box: the horizontal bar for a wide shape
        // and the vertical bar otherwise.
        float ratio = width - height;

        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(mainPath);
        info.setHandles(handles);
        info.setTextBox(new RectF(mathIfElse(ratio, 0, adjValue), mathIfElse(ratio, adjValue, 0),
                mathIfElse(ratio, width, rect1Width), mathIfElse(ratio, rect1Height, height)));
        info.setConnectors(getRectConnectorPoints(width, height, x, y));
        return info;
    }
}
