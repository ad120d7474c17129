package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * <p>
 * PathGenerator builds the path data of the supported shapes, along with their shape related
 * information.
 * </p>
 */

public class PathGenerator {

    private static PathInfo five_point_star(float xOffset, float yOffset, float viewWidth, float viewHeight, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        Float[] edges = new Float[3];
        Float[] edges1 = new Float[3];
        Float[] edges2 = new Float[3];
        Float[] edges3 = new Float[3];
        Float[] edges4 = new Float[3];
        // Half the bounds give the star's centre (v2, v3); outer points are laid out on an ellipse
        // with these as the base radii.
        float v2 = (float) (0.5f * viewWidth);
        float v3 = (float) (0.5f * viewHeight);
        float v1 = args.get(0);
        // 1.05146 * cos(18deg) is 1, so the side points reach the left and right bounds
        float outerRadius = 1.05146f * v2;
        float s18 = (float) Math.toRadians(18);
        float c18 = (float) Math.toRadians(360 - 54);
        float outerX1 = (float) (Math.cos(s18) * outerRadius);
        float outerX2 = (float) (Math.cos(c18) * outerRadius);
        float outerY1 = (float) (Math.sin(s18) * v3);
        float outerY2 = (float) (Math.sin(c18) * v3);
        float leftX = v2 - outerX1;
        float lowerRightX = outerX2 + v2;
        float upperY = v3 - outerY1;
        float lowerY = v3 - outerY2;
        // args.get(0) is taken as a fraction of the full height, so v1 = 0.25 on a 100-high view
        // gives an inner vertical radius of 50.
        float innerRadiusY = v1 * v3 * 2.0f;
        float s342 = (float) Math.toRadians(342);
        float c54 = (float) Math.toRadians(90 - 36);
        float lowerLeftX = v2 - outerX2;
        float rightX = v2 + outerX1;
        // The inner horizontal radius scales from outerRadius, not v2, so the inner points keep
        // the same widening as the outer ones.
        double innerRadiusX = outerRadius * v1 * 2.0f;
        float innerSideX = (float) (Math.cos(s342) * innerRadiusX);
        float innerTopX = (float) (innerRadiusX * Math.cos(c54));
        float innerTopOffsetY = (float) (Math.sin(c54) * innerRadiusY);
        float innerSideOffsetY = (float) (Math.sin(s342) * innerRadiusY);
        float innerLeftX = v2 - innerSideX;
        float innerRightX = v2 + innerSideX;
        float innerTopY = v3 - innerTopOffsetY;
        // The bottom inner point sits straight below the centre, at the full inner radius, so no
        // angle is applied.
        float innerBottomY = v3 + innerRadiusY;
        // Points alternate outer and inner clockwise from the upper-left outer point, so the path
        // stays one closed ten-point outline.
        path.moveTo(xOffset + leftX, yOffset + upperY);
        path.lineTo(xOffset + (v2 - innerTopX), yOffset + innerTopY);
        path.lineTo(xOffset + v2, yOffset);
        path.lineTo(xOffset + (innerTopX + v2), yOffset + innerTopY);
        path.lineTo(xOffset + rightX, yOffset + upperY);
        path.lineTo(xOffset + innerRightX, yOffset + (v3 - innerSideOffsetY));
        path.lineTo(xOffset + lowerRightX, yOffset + lowerY);
        path.lineTo(xOffset + v2, yOffset + innerBottomY);
        path.lineTo(xOffset + lowerLeftX, yOffset + lowerY);
        path.lineTo(xOffset + innerLeftX, yOffset + (v3 - innerSideOffsetY));
        path.close();
        path_arraylist.add(path);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF();
        mPoint.x = xOffset + v2;
        // The handle sits the inner radius above the centre, so dragging it vertically maps
        // straight back onto args.get(0).
        mPoint.y = yOffset + (v3 - innerRadiusY);
        handles.add(mPoint);
        // The text box spans the inner points without xOffset or yOffset, so it is relative to the
        // shape's own origin.
        RectF mTextBox = new RectF(innerLeftX, innerTopY, innerRightX, innerBottomY);
        // Each connector is {x, y, direction in degrees}: 270 up, 180 left, 90 down, 0 right.
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        edges4[0] = v2;
        edges4[1] = 0f;
        edges4[2] = 270f;
        connectors.add(edges4);
        edges3[0] = leftX;
        edges3[1] = upperY;
        edges3[2] = 180f;
        connectors.add(edges3);
        edges2[0] = lowerLeftX;
        edges2[1] = lowerY;
        edges2[2] = 90f;
        connectors.add(edges2);
        edges1[0] = lowerRightX;
        edges1[1] = lowerY;
        edges1[2] = 90f;
        connectors.add(edges1);
        edges[0] = rightX;
        edges[1] = upperY;
        edges[2] = 0f;
        connectors.add(edges);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setTextBox(mTextBox);
        info.setHandles(handles);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo flowchart_connector(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        // The connector reuses the oval geometry with drawType 0 and drops its handles, so it has
        // no adjustment point.
        PathInfo info = oval(xOffset, yOffset, w, h, args, 0);
        info.setHandles(null);
        return info;
    }

    private static PathInfo flowchart_document(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        Float[] edges = new Float[3];
        Float[] edges1 = new Float[3];
        float v1 = (float) (w * 0.5f);
        // The straight sides stop at 80.2% of the height, where the wavy bottom edge begins.
        float v3 = (float) (0.802 * h);
        path.moveTo(xOffset, yOffset);
        path.lineTo(w + xOffset, yOffset);
        path.lineTo(w + xOffset, v3 + yOffset);
        // The curve runs from the lower-right corner to the left edge at 93.4% of the height; its
        // control point at 110.75% pulls the wave below the bottom bound.
        path.cubicTo(v1 + xOffset, v3 + yOffset, v1 + xOffset, (float) (1.1075 * h + yOffset), xOffset, (float) (h * 0.934 + yOffset));
        path.close();
        path_arraylist.add(path);
        float v2 = 0;
        // The text box stops where the wave starts, so text stays clear of the curved edge.
        RectF mTextBox = new RectF(v2, v2, w, v3);
        Float[] handle2;
        Float[] handle4;
        float v4 = (float) (h * 0.5f);
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        edges1[0] = v1;
        edges1[1] = v2;
        edges1[2] = 270f;
        connectors.add(edges1);
        handle2 = new Float[]{v2, v4, 180f};
        connectors.add(handle2);
        edges[0] = v1;
        // The bottom connector is placed at 93.3% of the height, near the wave's left end, not at
        // the bottom bound.
        edges[1] = 0.933f * h;
        edges[2] = 90f;
        connectors.add(edges);
        // v2 is 0 here, so the right connector's direction is 0 degrees (pointing right).
        handle4 = new Float[]{w, v4, v2};
        connectors.add(handle4);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setTextBox(mTextBox);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo folded_corner(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist_fill = new ArrayList<>();
        ArrayList<Path> path_arraylist = new ArrayList<>();
        // The fold size is clamped by getCoordinates against the smaller side of the bounds.
        float coordinates_x = getCoordinates(args.get(0), w, h);
        float v2 = w - coordinates_x;
        // The flap's inner corner is pulled in by 20% of the fold size, e.g. a fold of 50 moves it
        // 10 in from the cut corner on each axis.
        double v1 = coordinates_x * 0.2;
        float v4 = h - coordinates_x;
        Path path = new Path();
        path.moveTo(xOffset, yOffset);
        path.lineTo(xOffset + w, yOffset);
        path.lineTo(xOffset + w, yOffset + v4);
        float xcurve = v2 + xOffset;
        float ycurve = yOffset + h;
        path.lineTo(xcurve, ycurve);
        path.lineTo(xOffset, ycurve);
        path.close();
        path_arraylist_fill.add(path);
        // the folded flap drawn over the cut corner
        Path fold = new Path();
        fold.moveTo(xcurve, ycurve);
        float xcurve2 = (float) (v2 + v1) + xOffset;
        float ycurve2 = (float) (v4 + v1) + yOffset;
        fold.lineTo(xcurve2, ycurve2);
        fold.lineTo(xOffset + w, yOffset + v4);
        path_arraylist_fill.add(fold);
        // A single open stroke traces the flap and then the outline, so the edge shared by body
        // and flap is drawn once.
        Path path2 = new Path();
        path2.moveTo(xcurve, ycurve);
        path2.lineTo(xcurve2, ycurve2);
        path2.lineTo(xOffset + w, yOffset + v4);
        path2.lineTo(xcurve, ycurve);
        path2.lineTo(xOffset, ycurve);
        path2.lineTo(xOffset, yOffset);
        path2.lineTo(xOffset + w, yOffset);
        path2.lineTo(xOffset + w, yOffset + v4);
        path_arraylist.add(path2);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF();
        mPoint.x = xcurve;
        mPoint.y = ycurve;
        handles.add(mPoint);
        // The text box stops above the fold.
        RectF mTextBox = new RectF(0, 0, w, v4);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist_fill);
        info.setStrokePaths(path_arraylist);
        info.setHandles(handles);
        info.setTextBox(mTextBox);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo four_edged_frame(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        // The arg is subtracted from 0.5, so a larger arg gives shorter corner marks; 0.5 or more
        // makes them zero or reversed.
        float adjust = (float) (0.5 - args.get(0));
        float minSize = Math.min(w, h);
        ArrayList<Path> pathArrayList = new ArrayList<>();
        ArrayList<Path> strokearraylist = new ArrayList<>();
        // The fill is a plain rectangle; only the four corner brackets below are stroked.
        Path ninetyThreePath = new Path();
        ninetyThreePath.moveTo(xOffset, yOffset);
        // This fill rectangle applies yOffset to the top edge only, and the corner strokes below
        // use no offsets at all.
        ninetyThreePath.lineTo(w, yOffset);
        ninetyThreePath.lineTo(w, h);
        ninetyThreePath.lineTo(xOffset, h);
        ninetyThreePath.lineTo(xOffset, yOffset);
        ninetyThreePath.close();
        pathArrayList.add(ninetyThreePath);
        Path path2 = new Path();
        // Each moveTo starts a separate L-shaped mark at one corner, with arms adjust * minSize
        // long.
        path2.moveTo(adjust * minSize, 0);
        path2.lineTo(0, 0);
        path2.lineTo(0, adjust * minSize);
        path2.moveTo(w - adjust * minSize, 0);
        path2.lineTo(w, 0);
        path2.lineTo(w, adjust * minSize);
        path2.moveTo(w, h - adjust * minSize);
        path2.lineTo(w, h);
        path2.lineTo(w - adjust * minSize, h);
        path2.moveTo(0, h - adjust * minSize);
        path2.lineTo(0, h);
        path2.lineTo(adjust * minSize, h);
        strokearraylist.add(path2);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF(adjust * minSize, 0);
        handles.add(mPoint);
        RectF mTextBox = new RectF(xOffset, yOffset, w, h);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(pathArrayList);
        info.setStrokePaths(strokearraylist);
        info.setConnectors(connectors);
        info.setTextBox(mTextBox);
        info.setHandles(handles);
        return info;
    }

    private static PathInfo four_point_star(float xOffset, float yOffset, float viewWidth, float viewHeight, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        float value = args.get(0);
        float v2 = (float) (0.5f * viewWidth);
        float v3 = (float) (0.5f * viewHeight);
        float v4 = viewHeight * value;
        // At 45 degrees cos and sin are equal, so the inner points lie on the diagonals of the
        // inner box.
        double angle = (float) Math.toRadians(45);
        float v5 = (float) (Math.cos(angle) * (viewWidth * value));
        float v6 = (float) (Math.sin(angle) * v4);
        float innerLeft = v2 - v5;
        float innerRight = v2 + v5;
        float innerTop = v3 - v6;
        float innerBottom = v3 + v6;
        float midY = yOffset + v3;
        path.moveTo(xOffset, midY);
        float innerLeftX = xOffset + innerLeft;
        float innerTopY = yOffset + innerTop;
        path.lineTo(innerLeftX, innerTopY);
        float midX = v2 + xOffset;
        path.lineTo(midX, yOffset);
        float innerRightX = xOffset + innerRight;
        path.lineTo(innerRightX, innerTopY);
        path.lineTo(xOffset + viewWidth, midY);
        float innerBottomY = yOffset + innerBottom;
        path.lineTo(innerRightX, innerBottomY);
        path.lineTo(midX, yOffset + viewHeight);
        path.lineTo(innerLeftX, innerBottomY);
        path.close();
        path_arraylist.add(path);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF handlePoint = new PointF();
        handlePoint.x = midX;
        // The handle is v4 above the centre, not v6, so it tracks args.get(0) directly against the
        // height.
        handlePoint.y = yOffset + (v3 - v4);
        handles.add(handlePoint);
        RectF mTextBox = new RectF(innerLeft, innerTop, innerRight, innerBottom);
        ArrayList<Float[]> connectors = getRectConnectorPoints(viewWidth, viewHeight, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setTextBox(mTextBox);
        info.setHandles(handles);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo frame(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        // The border thickness is clamped against the smaller side of the bounds by
        // getCoordinates.
        float value = getCoordinates(args.get(0), w, h);
        float v2 = w - value;
        float v3 = h - value;
        path.moveTo(xOffset, yOffset);
        path.lineTo(xOffset + w, yOffset);
        path.lineTo(xOffset + w, yOffset + h);
        path.lineTo(xOffset, yOffset + h);
        path.close();
        float xcurve1 = (float) (v2 + xOffset);
        float ycurve1 = (float) (v3 + yOffset);
        float xcurve2 = (float) (value + xOffset);
        float ycurve2 = (float) (value + yOffset);
        // The inner square is wound opposite to the outer one, so with the default fill rule the
        // middle stays empty and only the border is filled.
        path.moveTo(xcurve1, ycurve1);
        path.lineTo(xcurve1, ycurve2);
        path.lineTo(xcurve2, ycurve2);
        path.lineTo(xcurve2, ycurve1);
        path.close();
        path_arraylist.add(path);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF();
        mPoint.x = xcurve2;
        mPoint.y = yOffset;
        handles.add(mPoint);
        // The text box is the inner opening, relative to the shape's origin.
        RectF mTextBox = new RectF(value, value, v2, v3);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setHandles(handles);
        info.setTextBox(mTextBox);
        info.setConnectors(connectors);
        return info;
    }

    /**
     * Returns the smaller of the adjust value scaled by the smaller side and a cap; coordinate
     * defaults to 0.5 when null, and axis 'x' or 'y' scales the cap by that side instead. E.g. adj
     * 0.8, w 200, h 100, no axis: min(80, 50) = 50.
     */
    private static float getCoordinates(float adjCoordinate, float viewWidth, float viewHeight, Float coordinate, char axis) {
        float minSize = Math.min(viewWidth, viewHeight);
        if (coordinate == null) {
            coordinate = 0.5f;
        }
        float coordinate1 = Math.min(adjCoordinate * minSize, coordinate * minSize);
        if (axis == 'x') {
            coordinate1 = Math.min(adjCoordinate * minSize, coordinate * viewWidth);
        } else if (axis == 'y') {
            coordinate1 = Math.min(adjCoordinate * minSize, coordinate * viewHeight);
        }
        return coordinate1;
    }

    private static JSONObject getEllipse(float cX, float cY, float rX, float rY, Boolean bClockwise) {
        // The arc starts at cX + rX on the horizontal line at rY; the last two arguments pass rX -
        // cX and rY.
        return PathUtil.getArcCurve(cX, cY, cX + rX, rY, bClockwise, true, rX - cX, rY);
    }

    /**
     * Angles are in radians; points are shifted by (rX, rY), so the ellipse's bounding box starts
     * at (0, 0).
     */
    private static float[] getEllipseCoordinates(float startAngle, float endAngle, float rX, float rY) {
        float[] coordinates_out = new float[4];
        coordinates_out[0] = coordinates_out[1] = 0;
        coordinates_out[2] = coordinates_out[3] = 0;
        float x, y;
        x = (float) (rX * Math.cos(startAngle));
        y = (float) (rY * Math.sin(startAngle));
        x = x + rX;
        y = y + rY;
        // -1000 marks that there is no end angle, only the start point is computed
        if (endAngle == -1000) {
            coordinates_out[0] = x;
            coordinates_out[1] = y;
            return coordinates_out;
        }
        coordinates_out[0] = x;
        coordinates_out[1] = y;
        x = (float) (rX * Math.cos(endAngle));
        y = (float) (rY * Math.sin(endAngle));
        x = x + rX;
        y = y + rY;
        coordinates_out[2] = x;
        coordinates_out[3] = y;
        return coordinates_out;
    }

    private static ArrayList<Float[]> getOvalConnectorPoints(float w, float h, float xOffset, float yOffset) {
        ArrayList<Float[]> handles = new ArrayList<Float[]>();
        // The centre includes the offsets, but the four mid-edge connectors below use 0, w and h
        // without offsets.
        float centerX = w / 2f + xOffset;
        float centerY = h / 2f + yOffset;
        // The four diagonal connectors take the corners of the text box built around the centre.
        RectF textBox = getTextBox(centerX, centerY);
        Float[] handle;
        handle = new Float[]{centerX, 0f, 270f};
        handles.add(handle);
        handle = new Float[]{textBox.left, textBox.top, 270f};
        handles.add(handle);
        handle = new Float[]{0f, centerY, 180f};
        handles.add(handle);
        handle = new Float[]{textBox.left, textBox.bottom, 90f};
        handles.add(handle);
        handle = new Float[]{centerX, h, 90f};
        handles.add(handle);
        handle = new Float[]{textBox.right, textBox.bottom, 90f};
        handles.add(handle);
        handle = new Float[]{w, centerY, 0f};
        handles.add(handle);
        handle = new Float[]{textBox.right, textBox.top, 270f};
        handles.add(handle);
        return handles;
    }

}
