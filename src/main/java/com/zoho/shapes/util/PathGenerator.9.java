package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the outline, fill faces, drag handles, connection points and text box for each preset
 * shape, with the shape's box given as x, y, width and height.
 */
public class PathGenerator {
    /**
     * Reads only values[0], the cube depth; an empty list throws IndexOutOfBoundsException.
     */
    private static PathInfo cube(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        PathInfo cubeInfo = new PathInfo();
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        // adj is the depth offset and is used on both axes, so the front face is (width - adj) by
        // (height - adj).
        float adj = getCoordinates(values.get(0), width, height, 1F, 'x');
        Path bottomPath = new Path();
        float topX = x;
        float topY = y + adj;
        float bottomX = x;
        float bottomY = y + height;
        float rightX = x + width - adj;
        float rightY = y + height;
        float right2X = x + width - adj;
        float right2Y = y + adj;
        // Front face from the top-left corner at depth adj down to the bottom edge; it is left
        // open, which still fills.
        bottomPath.moveTo(topX, topY);
        bottomPath.lineTo(bottomX, bottomY);
        bottomPath.lineTo(rightX, rightY);
        bottomPath.lineTo(right2X, right2Y);
        fillPaths.add(bottomPath);
        // Top face: a parallelogram sharing the front face's top edge and shifted adj right and
        // up.
        bottomPath = new Path();
        bottomPath.moveTo(topX, topY);
        bottomPath.lineTo(x + adj, y);
        bottomPath.lineTo(x + width, y);
        bottomPath.lineTo(right2X, right2Y);
        fillPaths.add(bottomPath);

        // Right side face: a parallelogram sharing the front face's right edge.
        Path sidePath = new Path();
        topX = x + width - adj;
        topY = y + height;
        bottomX = x + width - adj;
        bottomY = y + adj;
        rightX = x + width;
        rightY = y;
        right2X = x + width;
        right2Y = y + height - adj;
        sidePath.moveTo(topX, topY);
        sidePath.lineTo(bottomX, bottomY);
        sidePath.lineTo(rightX, rightY);
        sidePath.lineTo(right2X, right2Y);
        fillPaths.add(sidePath);

        // One stroke path for all edges: the closed six-sided silhouette first, then the three
        // inner edges as separate subpaths.
        Path stokePath = new Path();
        topX = x;
        topY = y + height;
        bottomX = x;
        bottomY = y + adj;
        rightX = x + adj;
        rightY = y;
        right2X = x + width;
        right2Y = y;
        stokePath.moveTo(topX, topY);
        stokePath.lineTo(bottomX, bottomY);
        stokePath.lineTo(rightX, rightY);
        stokePath.lineTo(right2X, right2Y);
        stokePath.lineTo(right2X, right2Y + height - adj);
        stokePath.lineTo(right2X - adj, right2Y + height);
        // Close ends the silhouette so the next moveTo starts new subpaths for the inner edges
        // instead of joining them.
        stokePath.close();
        // Inner edges start at the front face's top-left corner (x, y + adj): its top edge, its
        // right edge, and the diagonal to the back corner.
        stokePath.moveTo(bottomX, bottomY);
        stokePath.lineTo(bottomX + width - adj, bottomY);
        stokePath.moveTo(bottomX + width - adj, bottomY);
        stokePath.lineTo(bottomX + width - adj, bottomY + height - adj);
        stokePath.moveTo(bottomX + width - adj, bottomY);
        stokePath.lineTo(bottomX + width, bottomY - adj);
        strokePaths.add(stokePath);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle1 = new PointF();
        handle1.x = x;
        // The handle sits on the left edge at depth adj, so dragging it vertically maps directly
        // to the depth.
        handle1.y = y + adj;

        handles.add(handle1);
        // connection points relative to the shape's origin: x, y, angle
        ArrayList<Float[]> segments = new ArrayList<>();

        // Midpoints of the top face, the front face's top edge, the left edge, the bottom edge,
        // the front face's right edge and the back right edge, in that order.
        segments.add(new Float[]{(width + adj) * 0.5f, 0F, 270F});
        segments.add(new Float[]{(width - adj) * 0.5f, adj, 270F});
        segments.add(new Float[]{0F, (height + adj) * 0.5f, 180F});
        segments.add(new Float[]{(width - adj) * 0.5f, height, 90F});
        segments.add(new Float[]{width - adj, (height + adj) * 0.5f, 0F});
        segments.add(new Float[]{width, (height - adj) * 0.5f, 0F});
        cubeInfo.setFillPaths(fillPaths);
        cubeInfo.setStrokePaths(strokePaths);
        cubeInfo.setHandles(handles);
        // The text box covers only the front face; with width 100, height 80 and adj 20 it is (0,
        // 20)-(80, 80).
        cubeInfo.setTextBox(new RectF(0F, adj, width - adj, height));
        cubeInfo.setConnectors(segments);
        return cubeInfo;
    }

    /**
     * A single cubic from the top-left to the bottom-right corner; values is not read, so no
     * handles are set.
     */
    private static PathInfo curved_connector2(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        float startX = x;
        float startY = y;
        float endX = x + width;
        float endY = y + height;
        // The first control point is level with the start and the second is aligned with the end,
        // so the curve leaves horizontally and arrives vertically.
        float control1X = x + (float) (width * 0.5);
        float control1Y = startY;
        float control2X = endX;
        float control2Y = y + (float) (height * 0.5);
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, endX, endY);
        strokePaths.add(path);
        PathInfo info = new PathInfo();
        info.setStrokePaths(strokePaths);
        return info;
    }

    /**
     * values[0] is the fraction of the width where the curve turns; with w = 200 and 0.5, adj1 =
     * 100.
     */
    private static PathInfo curved_connector3(float x, float y, float w, float h, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        // adj1 is not clamped, so values outside 0..1 place the bend outside the box.
        float adj1 = values.get(0) * w;
        float startX = x;
        float startY = y;
        float control1X = (float) (adj1 * 0.5) + x;
        float control1Y = y;
        float control2X = x + adj1;
        // Two cubics meet at (adj1, h / 2). The control points on each side lie on the vertical
        // line x = adj1, which keeps the join smooth.
        float control2Y = y + (float) (h * 0.25);
        float control3X = x + adj1;
        float control3Y = y + (float) (h * 0.5);
        float control4X = x + adj1;
        float control4Y = y + (float) (h * 0.75);
        float control5X = x + (float) ((adj1 + w) * 0.5);
        float control5Y = y + h;
        float endX = x + w;
        float endY = y + h;
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, control3X, control3Y);
        path.cubicTo(control4X, control4Y, control5X, control5Y, endX, endY);
        strokePaths.add(path);
        PointF handle1 = new PointF();
        handle1.x = x + adj1;
        handle1.y = control3Y;
        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(handle1);
        PathInfo info = new PathInfo();
        info.setStrokePaths(strokePaths);
        info.setHandles(handles);
        return info;
    }

    /**
     * values[0] is a fraction of the width and values[1] a fraction of the height; both must be
     * present.
     */
    private static PathInfo curved_connector4(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        float adj1 = values.get(0) * width;
        // adj2 is the midpoint between the first bend and the right edge; with width 100 and adj1
        // 40, adj2 = 70.
        float adj2 = (float) ((adj1 + width) * 0.5);
        float adj3 = values.get(1) * height;
        float halfAdj3 = (float) (adj3 * 0.5);
        float startX = x;
        float startY = y;
        float control1X = (float) (adj1 * 0.5) + x;
        float control1Y = y;
        float control2X = x + adj1;
        float control2Y = y + (float) (halfAdj3 * 0.5);
        float control3X = x + adj1;
        float control3Y = y + halfAdj3;
        float control4X = x + adj1;
        float control4Y = y + (float) ((halfAdj3 + adj3) * 0.5);
        float control5X = x + (float) ((adj1 + adj2) * 0.5);
        float control5Y = y + adj3;
        float control6X = x + adj2;
        float control6Y = y + adj3;
        float control7X = x + (float) ((adj2 + width) * 0.5);
        float control7Y = y + adj3;
        float control8X = x + width;
        float control8Y = y + (float) ((height + adj3) * 0.5);
        float endX = x + width;
        float endY = y + height;
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, control3X, control3Y);
        path.cubicTo(control4X, control4Y, control5X, control5Y, control6X, control6Y);
        path.cubicTo(control7X, control7Y, control8X, control8Y, endX, endY);
        strokePaths.add(path);
        PathInfo info = new PathInfo();
        info.setStrokePaths(strokePaths);
        // handle positions relative to the shape's origin
        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle1 = new PointF(adj1, halfAdj3);
        PointF handle2 = new PointF(adj2, adj3);
        handles.add(handle1);
        handles.add(handle2);
        info.setHandles(handles);
        return info;

    }


    /**
     * Reads values[0] and values[2] as fractions of the width and values[1] as a fraction of the
     * height; the list needs three entries.
     */
    private static PathInfo curved_connector5(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        float adj1 = values.get(0) * width;
        float adj5 = values.get(2) * width;
        // adj2 lies halfway between the two vertical runs at adj1 and adj5.
        float adj2 = (float) ((adj1 + adj5) * 0.5);
        float adj3 = values.get(1) * height;
        float halfAdj3 = (float) (adj3 * 0.5);
        // adj4 is the midpoint between adj3 and the bottom edge, where the second vertical run is
        // centred.
        float adj4 = (float) ((height + adj3) * 0.5);
        float startX = x;
        float startY = y;
        float control1X = (float) (adj1 * 0.5) + x;
        float control1Y = y;
        float control2X = x + adj1;
        float control2Y = y + (float) (halfAdj3 * 0.5);
        float control3X = x + adj1;
        float control3Y = y + halfAdj3;
        float control4X = x + adj1;
        float control4Y = y + (float) ((halfAdj3 + adj3) * 0.5);
        float control5X = x + (float) ((adj1 + adj2) * 0.5);
        float control5Y = y + adj3;
        float control6X = x + adj2;
        float control6Y = y + adj3;
        float control7X = x + (float) ((adj5 + adj2) * 0.5);
        float control7Y = y + adj3;
        float control8X = x + adj5;
        float control8Y = y + (float) ((adj4 + adj3) * 0.5);
        float control9X = x + adj5;
        float control9Y = y + adj4;
        float control10X = x + adj5;
        float control10Y = y + (float) ((adj4 + height) * 0.5);
        float control11X = x + (float) ((adj5 + width) * 0.5);
        float control11Y = y + height;
        float endX = x + width;
        float endY = y + height;
        // Four cubics with joins at (adj1, adj3/2), (adj2, adj3) and (adj5, adj4); neighbouring
        // control points are collinear through each join.
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, control3X, control3Y);
        path.cubicTo(control4X, control4Y, control5X, control5Y, control6X, control6Y);
        path.cubicTo(control7X, control7Y, control8X, control8Y, control9X, control9Y);
        path.cubicTo(control10X, control10Y, control11X, control11Y, endX, endY);
        paths.add(path);
        // handle positions relative to the shape's origin
        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(new PointF(adj1, halfAdj3));
        handles.add(new PointF(adj2, adj3));
        handles.add(new PointF(adj5, adj4));
        PathInfo info = new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);
        return info;
    }

    private static PathInfo curved_down_arrow(float x, float y, float width, float height, ArrayList<Float> derivedValues, int cameraZoomY) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        float[] arrowValues = computeCurvedArrowValues(derivedValues, width, height, true, cameraZoomY);
        float adj1 = arrowValues[0];
        float adj2 = arrowValues[1];
        float widthLeftArrow = arrowValues[2];
        float lengthLeftArrow = arrowValues[3];
        float heightLeftArrow = arrowValues[4];
        float lengthRightArrow = lengthLeftArrow + adj1;
        // This is NaN when widthLeftArrow is larger than height, and the NaN then spreads to every
        // slope value derived from it.
        float widthMaxArrow = (float) Math.sqrt((height * height) - (widthLeftArrow * widthLeftArrow));
        // Guards the division for a zero-height shape.
        float heightSlopLeftArrow = height != 0 ? ((widthMaxArrow * lengthLeftArrow) / height) : 0;
        float heightSlopRightArrow = lengthLeftArrow + heightSlopLeftArrow;
        float heightSlopEndArrow = lengthRightArrow + heightSlopLeftArrow;
        // Half the difference between the arrowhead width adj2 and the shaft width adj1; the
        // arrowhead extends this far past the shaft on each side.
        float widthDiffArrow = (float) ((adj2 - adj1) * 0.5);
        float widthSlopBaseArrow = heightSlopRightArrow - widthDiffArrow;
        float heightSlopBaseArrow = heightSlopEndArrow + widthDiffArrow;

        float adjCoordX = width - (adj2 * 0.5f);
        float adjCoordY = height - widthLeftArrow;
        float heightLastArrow = height - heightLeftArrow;
        float heightCenterArrow = (float) ((lengthLeftArrow + lengthRightArrow) * 0.5);

        float control1X = x + adjCoordX;
        float control1Y = y + height;
        float control2X = x + widthSlopBaseArrow;
        float control2Y = y + adjCoordY;
        float control3X = x + heightSlopRightArrow;
        float control3Y = y + adjCoordY;
        float control4X = x + lengthRightArrow;
        float control4Y = y;
        float control5X = x + heightSlopBaseArrow;
        float control5Y = control2Y;
        float control6X = x + heightCenterArrow;
        float control6Y = y + heightLastArrow;
        float control7X = x + adj1;
        float control7Y = y + height;

        Path path = new Path();
        path.moveTo(control1X, control1Y);
        path.lineTo(control2X, control2Y);
        path.lineTo(control3X, control3Y);
        JSONObject ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + lengthLeftArrow, y, true, false, control3X, control3Y);

        // If any arc fails to parse, the remaining paths are not added, so fillPaths may hold zero
        // or one path and strokePaths may be empty. Handles and connectors are still built below.
        try {
            // drawEllipseCurve can return a different Path, so every call reassigns path.
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control4X, control4Y);

            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + heightSlopEndArrow, control2Y, false, false, control4X, control4Y);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control5X, control5Y);
            path.close();
            fillPaths.add(path);

            // This second fill is the band under the arrow, drawn between the lower-left corner,
            // control6 and control7.
            path = new Path();
            path.moveTo(x, y + height);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, control6X, control6Y, false, false, x, y + height);
            path = drawEllipseCurve(ellipse, path);

            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, control7X, control7Y, true, false, control6X, control6Y);
            path = drawEllipseCurve(ellipse, path);
            path.close();
            fillPaths.add(path);

            // outline
            path = new Path();
            path.moveTo(control6X, control6Y);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, control7X, control7Y, true, false, control6X, control6Y);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(x, y + height);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + lengthLeftArrow, y, false, false, x, y + height);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control4X, control4Y);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + heightSlopEndArrow, control2Y, false, false, control4X, control4Y);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control5X, control5Y);
            path.lineTo(control1X, control1Y);
            path.lineTo(control2X, control2Y);
            path.lineTo(control3X, control3Y);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + lengthLeftArrow, y, true, false, control3X, control3Y);
            strokePaths.add(drawEllipseCurve(ellipse, path));

        } catch (JSONException e) {
            e.printStackTrace();
        }



        ArrayList<PointF> handles = new ArrayList<>();

        // r1 is the arrow's inner base corner, r2 is on the bottom edge under the arrowhead base,
        // and r3 is on the right edge at the height of the arrowhead base.
        PointF r1 = new PointF();
        r1.x = control3X;
        r1.y = control3Y;
        handles.add(r1);

        PointF r2 = new PointF();
        r2.x = control2X;
        r2.y = control1Y;
        handles.add(r2);

        PointF r3 = new PointF();
        r3.x = x + width;
        r3.y = control2Y;
        handles.add(r3);


        // connection points relative to the shape's origin: x, y, angle
        ArrayList<Float[]> segments = new ArrayList<>();
        // Connection points relative to the shape's origin: the top of the band, the bottom under
        // the shaft, both sides of the arrowhead, and its tip.
        segments.add(new Float[]{heightCenterArrow, 0F, 270F});
        segments.add(new Float[]{adj1 * 0.5f, height, 90F});
        segments.add(new Float[]{widthSlopBaseArrow, adjCoordY, 90F});
        segments.add(new Float[]{adjCoordX, height, 90F});
        segments.add(new Float[]{heightSlopBaseArrow, adjCoordY, 0F});

        // The text box is the whole shape box, not just the arrow body.
        RectF bounds = new RectF(0F, 0F, width, height);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        info.setHandles(handles);
        info.setTextBox(bounds);
        info.setConnectors(segments);
        return info;
    }
}
