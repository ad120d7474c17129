package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;

public class PathGenerator {

    private static PathInfo snip_sameside_rect(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        float[] coordinates = getRectCoordinates(avList, w, h);
        float mX = coordinates[0];
        float px = w - mX;
        float mY = coordinates[1];
        float py = h - mY;
        // w - px + x equals x + mX, so the top edge runs between the two top snips.
        path.moveTo(w - px + x, y);
        path.lineTo(x + px, y);
        // Both top corners are cut by mX and both bottom corners by mY. This puts one handle on
        // the top edge and one on the bottom edge.
        path.lineTo(x + w, y + mX);
        path.lineTo(x + w, y + py);
        path.lineTo(w - mY + x, y + h);
        path.lineTo(x + mY, y + h);
        path.lineTo(x, y + py);
        path.lineTo(x, y + mX);
        path.close();
        paths.add(path);
        ArrayList<PointF> handles = new ArrayList<>();
        PointF topHandle = new PointF();
        topHandle.x = x + px;
        topHandle.y = y;
        handles.add(topHandle);
        PointF bottomHandle = new PointF();
        bottomHandle.x = x + mY;
        bottomHandle.y = y + h;
        handles.add(bottomHandle);
        // The text box insets from the sides by half of whichever value mathIfElse picks from mX
        // and mY.
        float tx = (float) (mathIfElse(mX - mY, mX, mY) * 0.5);
        RectF textRect = new RectF(tx, (float) (mX * 0.5), w - tx, (float) ((py + h) * 0.5));
        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setHandles(handles);
        info.setTextBox(textRect);
        info.setConnectors(getRectConnectorPoints(w, h, x, y));
        return info;
    }

    private static PathInfo snip_single_rect(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        float coordinate = getCoordinates(avList.get(0).floatValue(), w, h);
        float pX = w - coordinate;
        Path path = new Path();
        path.moveTo(x, y);
        float handleX = x + pX;
        path.lineTo(handleX, y);
        // The right edge uses w and h without adding x or y, unlike the top edge. The outline
        // therefore matches the origin only when x and y are 0.
        path.lineTo(w, y + coordinate);
        path.lineTo(w, h);
        path.lineTo(x, h);
        path.close();
        fillPaths.add(path);
        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle = new PointF();
        handle.x = handleX;
        handle.y = y;
        handles.add(handle);
        // The text box stops halfway between the snip start and the right edge.
        RectF textRect = new RectF(0.0f, (float) (coordinate * 0.5), (float) ((pX + w) * 0.5), h);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, x, y);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handles);
        info.setConnectors(connectors);
        info.setTextBox(textRect);
        return info;
    }

    private static PathInfo sort(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        float b = h / 2.0f + y;
        // diamond with a horizontal line through its middle
        path.moveTo(x, b);
        float a = w / 2.0f + x;
        path.lineTo(a, y + h);
        float right = x + w;
        path.lineTo(right, b);
        path.lineTo(a, y);
        path.lineTo(x, b);
        // After the diamond closes on its left point, this line draws the horizontal divider
        // through the middle before close.
        path.lineTo(right, b);
        path.close();
        paths.add(path);
        // The text box covers the middle half of the shape in local coordinates.
        float tx = (float) (w * 0.25);
        float ty = (float) (h * 0.25);
        float tw = (float) (w * 0.75);
        float th = (float) (h * 0.75);
        RectF textRect = new RectF(tx, ty, tw, th);
        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textRect);
        info.setConnectors(getRectConnectorPoints(w, h, x, y));
        return info;
    }

    private static PathInfo squre_on_circle_board(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        float x1 = getCoordinates(0.1f, w, h);
        float x2 = getCoordinates(0.5f, w, h);
        float rightX = w - x1;
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        float a = h * 0.3f;
        float b = h * 0.7f;
        float halfW = w * 0.5f;
        // dy is negative, since a is 0.3h and the circle centre is 0.5h. Only its square is used.
        float dy = a - 0.5f * h;
        // This is the x where the horizontal line at y = a meets a circle of radius x2 centred at
        // halfW. uX mirrors it about the centre, so both arcs span the same chord.
        float sX = (float) (Math.sqrt(x2 * x2 - dy * dy) + halfW);
        float uX = halfW * 2.0f - sX;
        path.moveTo(uX, a);
        try {
            // circle parts above and below the square
            path = drawEllipseCurve(PathUtil.getArcCurve(x2, x2, sX, a, false, false, uX, a), path);
            path.moveTo(uX, b);
            // The lower arc is added to the same path as the upper one, so both circle caps go
            // into one stroke path. They are stroked only, never filled.
            strokePaths.add(drawEllipseCurve(PathUtil.getArcCurve(x2, x2, sX, b, true, false, uX, b), path));
            // square with rounded corners
            path = new Path();
            path.moveTo(x1, a);
            path.lineTo(rightX, a);
            float top = a + x1;
            path = drawEllipseCurve(PathUtil.getXCurve(rightX, a, w, top, false, false), path);
            float bottom = b - x1;
            path.lineTo(w, bottom);
            path = drawEllipseCurve(PathUtil.getXCurve(w, bottom, rightX, b, false, false), path);
            path.lineTo(x1, b);
            path = drawEllipseCurve(PathUtil.getXCurve(x1, b, 0.0f, bottom, false, false), path);
            path.lineTo(0.0f, top);
            fillPaths.add(drawEllipseCurve(PathUtil.getXCurve(0.0f, top, x1, a, false, false), path));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        info.setTextBox(new RectF(x, a, x + w, y + b));
        info.setConnectors(getRectConnectorPoints(w, h, x, y));
        return info;
    }

    private static PathInfo star(ArrayList<Float> avList, float w, float h) {
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Float[]> connectors = new ArrayList<>();

        PathInfo drawPath = new PathInfo();
        int c = 5;
        float f = 0.38f;

        // Defaults of five points and ratio 0.38 apply only when the list is empty or an entry is
        // null.
        if (!avList.isEmpty()) {
            if (avList.get(0) != null) {
                c = Math.round(avList.get(0));
            }
            if (avList.get(1) != null) {
                // Math.round returns a whole number, so this ratio is always an integer when it
                // comes from the list.
                f = Math.round(avList.get(1));
            }
        }

        // degrees between two outer points; inner vertices lie halfway between them
        int points = 360 / c;
        int halfPoint = points / 2;

        // The star is built in local coordinates from 0 to w and 0 to h, with no x or y offset.
        float cx = w / 2.0f;
        float cy = h / 2.0f;
        float innerRadiusX = cx * f;
        float innerRadiusY = f * cy;
        Path path = new Path();

        for (int point = 0; point < c; point++) {
            // Subtracting 90 puts the first outer point straight above the centre, because screen
            // y grows downward and sin(-90°) is -1.
            int angle = points * point - 90;
            double radiansPerPoint = Math.toRadians(angle);
            float xOut = (float) (Math.cos(radiansPerPoint) * cx + cx);
            float yOut = (float) (Math.sin(radiansPerPoint) * cy + cy);
            double radiansPerHalfPoint = Math.toRadians(angle + halfPoint);
            float xIn = (float) (Math.cos(radiansPerHalfPoint) * innerRadiusX + cx);
            float yIn = (float) (Math.sin(radiansPerHalfPoint) * innerRadiusY + cy);

            // Only the first outer point starts the subpath. Every later point is joined to the
            // previous inner vertex, so the outline alternates outer, inner, outer.
            if (point == 0) {
                path.moveTo(xOut, yOut);
            } else {
                path.lineTo(xOut, yOut);
            }

            path.lineTo(xIn, yIn);

            // Each connector carries the outer point and its angle in degrees as the outgoing
            // direction.
            connectors.add(new Float[]{xOut, yOut, (float) angle});
        }

        path.close();
        paths.add(path);

        ArrayList<PointF> pfList = new ArrayList<>();
        PointF f0 = new PointF();
        f0.x = cx;
        // The handle sits above the centre at twice the inner radius on y.
        f0.y = cy - innerRadiusY * 2.0f;
        pfList.add(f0);

        drawPath.setFillPaths(paths);
        drawPath.setHandles(pfList);
        drawPath.setTextBox(new RectF(0, 0, w, h));
        drawPath.setConnectors(connectors);
        return drawPath;
    }

    private static PathInfo stored_data(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        // sX and uX add up to w, so both side curves bulge by the same amount.
        float sX = (float) (w * 0.16087963);
        float uX = (float) (w * 0.83912037);
        path.moveTo(x + sX, y);
        // Each pair of quarter arcs traces the left half of an ellipse of width 2·sX, from top to
        // bottom. Negative sweeps run counter-clockwise.
        path.arcTo(new RectF(x, y, x + 2 * sX, y + h), 270, -90);
        path.arcTo(new RectF(x, y, x + 2 * sX, y + h), 180, -90);
        path.lineTo(x + w, y + h);
        // The right side uses an ellipse centred on x + w. Sweeping 90° to 270° draws its left
        // half, which makes the concave right edge.
        path.arcTo(new RectF(x + w - sX, y, x + w + sX, y + h), 90, 90);
        path.arcTo(new RectF(x + w - sX, y, x + w + sX, y + h), 180, 90);
        path.close();
        paths.add(path);
        float midX = (float) (w * 0.5);
        float midY = (float) (h * 0.5);
        ArrayList<Float[]> connections = new ArrayList<>();
        connections.add(new Float[]{midX, 0f, 270f});
        connections.add(new Float[]{0f, midY, 180f});
        connections.add(new Float[]{midX, h, 90f});
        // The right connector sits at uX, the inner edge of the concave side, not at w.
        connections.add(new Float[]{uX, midY, 0f});

        RectF textBox = new RectF(sX, 0, uX, h);
        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBox);
        info.setConnectors(connections);
        return info;
    }


    private static PathInfo striped_right_arrow(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();
        float x1 = getCoordinates(avList.get(1).floatValue(), w, h, Float.valueOf(0.84375f), 'x');
        float a = w - x1;
        // The first adjust value is the body height as a fraction of h. For example, 0.5 with h =
        // 100 gives y1 = 25 and y2 = 75.
        float y1 = (float) ((h - avList.get(0) * h) * 0.5);
        float b = getCoordinates(0.03125f, w, h);
        float c = getCoordinates(0.0625f, w, h);
        float d = getCoordinates(0.125f, w, h);
        float e = getCoordinates(0.15625f, w, h);
        float yd = (float) (h * 0.5);
        float y2 = h - y1;

        // arrow body and head
        path.moveTo(x + a, y + y1);
        path.lineTo(x + a, y);
        path.lineTo(x + w, y + yd);
        path.lineTo(x + a, y + h);
        path.lineTo(x + a, y + y2);
        path.lineTo(x + e, y + y2);
        path.lineTo(x + e, y + y1);
        path.lineTo(x + a, y + y1);
        // the two stripes in front of the body
        path.moveTo(x + 0, y + y1);
        path.lineTo(x + b, y + y1);
        path.lineTo(x + b, y + y2);
        path.lineTo(x, y + y2);
        path.close();
        path.moveTo(x + c, y + y1);
        path.lineTo(x + d, y + y1);
        path.lineTo(x + d, y + y2);
        path.lineTo(x + c, y + y2);
        path.close();
        fillPaths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF f = new PointF();
        f.x = x;
        // This handle sits on the left edge at the body's top, so dragging it changes avList[0].
        // The second handle, at the head's base, follows avList[1].
        f.y = y + y1;
        handles.add(f);

        f = new PointF();
        f.x = x + a;
        f.y = y;
        handles.add(f);

        // The right edge follows the arrow head's slope at height y1. With h = 100, y1 = 25 and x1
        // = 40, it gives w - 25·40/50 = w - 20.
        RectF textBox = new RectF(e, y1, w - (yd - y1) * x1 / yd, y2);
        ArrayList<Float[]> CParr = new ArrayList<>();
        CParr.add(new Float[]{a, 0f, 270f});
        CParr.add(new Float[]{0f, yd, 180f});
        CParr.add(new Float[]{a, h, 90f});
        CParr.add(new Float[]{w, yd, 0f});
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handles);
        info.setTextBox(textBox);
        info.setConnectors(CParr);
        return info;
    }

    private static PathInfo summing_junction(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        float r1 = (float) Math.toRadians(225);
        float r2 = (float) Math.toRadians(45);
        float a = (float) (w * 0.5);
        float b = (float) (h * 0.5);
        // cos and sin of 225° and 45° are ±√2/2, so the cross ends lie on the ellipse along its
        // diagonals.
        float s1 = (float) (a * Math.cos(r1));
        float s2 = (float) (b * Math.sin(r1));
        float u1 = (float) (a * Math.cos(r2));
        float u2 = (float) (b * Math.sin(r2));
        RectF rect = new RectF(x, y, x + w, y + h);
        path.arcTo(rect, 0, 90);
        path.arcTo(rect, 90, 90);
        path.arcTo(rect, 180, 90);
        path.arcTo(rect, 270, 90);
        // diagonal cross inside the circle
        path.moveTo(s1 + a + x, s2 + b + y);
        path.lineTo(u1 + a + x, u2 + b + y);
        // The second stroke reuses u1 and s1 swapped on x, which gives the other diagonal.
        path.moveTo(u1 + a + x, s2 + b + y);
        path.lineTo(s1 + a + x, u2 + b + y);
        paths.add(path);
        // The same Path object is added twice, so both entries draw the same outline.
        paths.add(path);
        ArrayList<Float[]> CParr = getOvalConnectorPoints(w, h, x, y);
        PathInfo drawPath = new PathInfo();
        drawPath.setFillPaths(paths);
        drawPath.setStrokePaths(paths);
        drawPath.setTextBox(getTextBox(a, b));
        drawPath.setConnectors(CParr);
        return drawPath;
    }

    private static PathInfo sun(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        // avList[0] is read as a fraction of w. The disc radius is what remains of half the width
        // after that gap.
        float sR = avList.get(0) * w;
        float a = (float) (w * 0.5);
        float b = (float) (h * 0.5);
        float sX = (a - sR);
        // sY scales the disc radius by h/w, so the disc keeps the shape's aspect ratio.
        float sY = h * sX / w;
        // The factors 0.9238 and 0.3826 are cos and sin of 22.5°. They place the ray bases at
        // ±22.5° around each ray's axis.
        float dx = (float) ((a - (float) (sX * 0.9238)) * 0.75);
        float dxi = (float) ((a - (float) (sX * 0.3826)) * 0.75);
        float dy = (float) ((b - (float) (sY * 0.9328)) * 0.75);
        float dyi = (float) ((b - (float) (sY * 0.3826)) * 0.75);
        float edgeX = (float) (w * 0.03662);
        float edgeY = (float) (h * 0.03662);
        float x1 = dx + edgeX;
        float x2 = edgeX + dxi;
        float y1 = dy + edgeY;
        float y2 = edgeY + dyi;
        float z1 = (float) (w * 0.125 + dxi);
        float z2 = (float) (h * 0.125 + dyi);
        float qx = h - dy;
        float qy = w - x1;
        float qz = h - y1;
        float qw = w - x2;
        float sx = h - y2;
        float sy = w - z1;
        float csx = (float) (w * 0.1464);
        float csy = (float) (h * 0.853);

        // eight rays around the sun, each a closed triangle
        float centerY = y + b;
        path.moveTo(x + w, centerY);
        float rightRayX = w - dx + x;
        float rayBottomY = y + (h - z2);
        path.lineTo(rightRayX, rayBottomY);
        float rayTopY = z2 + y;
        path.lineTo(rightRayX, rayTopY);
        path.close();
        float cex = x + (float) (w * 0.853);
        float cey = (float) (h * 0.1464) + y;
        path.moveTo(cex, cey);
        float outerRightX = x + qy;
        float innerTopY = y + y2;
        path.lineTo(outerRightX, innerTopY);
        float innerRightX = x + qw;
        float outerTopY = y1 + y;
        path.lineTo(innerRightX, outerTopY);
        path.close();
        float centerX = x + a;
        path.moveTo(centerX, y);
        float topRayRightX = x + sy;
        float topRayY = dy + y;
        path.lineTo(topRayRightX, topRayY);
        float topRayLeftX = x + z1;
        path.lineTo(topRayLeftX, topRayY);
        path.close();
        float diagLeftX = csx + x;
        path.moveTo(diagLeftX, cey);
        float innerLeftX = x + x2;
        path.lineTo(innerLeftX, outerTopY);
        float outerLeftX = x + x1;
        path.lineTo(outerLeftX, innerTopY);
        path.close();
        path.moveTo(x, centerY);
        float leftRayX = x + dx;
        path.lineTo(leftRayX, rayTopY);
        path.lineTo(leftRayX, rayBottomY);
        path.close();
        float diagBottomY = y + csy;
        path.moveTo(diagLeftX, diagBottomY);
        float innerBottomY = y + sx;
        path.lineTo(outerLeftX, innerBottomY);
        float outerBottomY = y + qz;
        path.lineTo(innerLeftX, outerBottomY);
        path.close();
        path.moveTo(centerX, y + h);
        float bottomRayY = y + qx;
        path.lineTo(topRayLeftX, bottomRayY);
        path.lineTo(topRayRightX, bottomRayY);
        path.close();
        path.moveTo(cex, diagBottomY);
        path.lineTo(innerRightX, outerBottomY);
        path.lineTo(outerRightX, innerBottomY);
        path.close();
        // This bare move and close starts a new subpath before the disc, so the first arc does not
        // join the last ray with a line.
        path.moveTo(sX * 2.0f + (avList.get(0) * w + x), h / 2.0f + y);
        path.close();
        // the sun's disc
        RectF arcRect = new RectF(centerX - sX, centerY - sY, centerX + sX, centerY + sY);
        path.arcTo(arcRect, 0, 90);
        path.arcTo(arcRect, 90, 90);
        path.arcTo(arcRect, 180, 90);
        path.arcTo(arcRect, 270, 90);
        paths.add(path);

        float[] ANGparam = getEllipseCoordinates((float) Math.toRadians(225), (float) Math.toRadians(45), sX, sY, a, b);
        RectF textRect = new RectF(ANGparam[0], ANGparam[1], ANGparam[2], ANGparam[3]);
        ArrayList<PointF> handles = new ArrayList<>();
        PointF f = new PointF();
        // The handle marks the inner gap sR from the left edge, which is avList[0] times w.
        f.x = x + sR;
        f.y = centerY;
        handles.add(f);

        ArrayList<Float[]> connectorPoints = getRectConnectorPoints(w, h, x, y);
        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setHandles(handles);
        info.setTextBox(textRect);
        info.setConnectors(connectorPoints);
        return info;
    }

    private static PathInfo tablecell(float x, float y, float w, float h, ArrayList<Float> avList, int adj) {
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        Path path2;
        path.moveTo(x, y);
        // The corners use w and h as absolute coordinates, so the cell spans from (x, y) to (w, h)
        // rather than to (x + w, y + h).
        path.lineTo(w, y);
        path.lineTo(w, h);
        path.lineTo(x, h);
        path.close();
        paths.add(path);
        // each border of the cell is stroked as a separate path
        path2 = new Path();
        path2.moveTo(x, y);
        path2.lineTo(x, h);
        strokePaths.add(path2);
        path2 = new Path();
        path2.moveTo(x, y);
        path2.lineTo(w, y);
        strokePaths.add(path2);
        path2 = new Path();
        path2.moveTo(w, y);
        path2.lineTo(w, h);
        strokePaths.add(path2);
        path2 = new Path();
        path2.moveTo(w, h);
        path2.lineTo(x, h);
        strokePaths.add(path2);
        PathInfo drawPath = new PathInfo();
        drawPath.setFillPaths(paths);
        drawPath.setStrokePaths(strokePaths);
        drawPath.setTextBox(new RectF(x, y, w, h));
        return drawPath;
    }


}
