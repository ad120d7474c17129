package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

// Builds the paths, text boxes, handles and connectors of preset shapes.
public class PathGenerator {
    // The tip of the drop points to the top right of the bounding ellipse
    private static PathInfo teardrop(float left, float top, float width, float height, ArrayList<Float> shapeAdjustments, int sidesForRegularPolygon) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        RectF rect = new RectF(left, top, left + width, top + height);

        // The three quarter arcs run from the right middle through the bottom and left and stop at
        // the top centre. The cubics below start from that point, so the arcs must come first.
        path.arcTo(rect, 0, 90);
        path.arcTo(rect, 90, 90);
        path.arcTo(rect, 180, 90);

        float maxAdjustment = 2;
        // Maps the adjustment from 0..1 onto -1..1, so 0.5 puts the tip at the centre and 1 puts
        // it at the top right corner of the bounding box.
        float adjustment = maxAdjustment * (float) (shapeAdjustments.get(0) - 0.5f);

        float halfWidth = (float) (0.5 * width);
        float halfHeight = (float) (0.5 * height);

        // distance of the tip from the centre along the diagonal
        float sqrtTwo = (float) Math.sqrt(2);
        // Multiplying by width and dividing by width again leaves just adjustment, except that a
        // zero width gives NaN. With adjustment 1 and halfWidth 50, the distance is 70.71.
        float tangentDistX = sqrtTwo * halfWidth * (adjustment * width) / width;
        float tangentDistY = sqrtTwo * halfHeight * (adjustment * height) / height;
        float rotationAngle = (float) Math.toRadians(45);

        // add 45 degrees rotation
        float tangentTransformX = (float) (tangentDistX * Math.cos(rotationAngle));
        float tangentTransformY = (float) (tangentDistY * Math.sin(rotationAngle));

        // With halfWidth 50 and adjustment 1, the offset is 70.71 * cos 45 = 50, so the tip lands
        // at x = 100, the right edge.
        float newTangentX = halfWidth + tangentTransformX;
        float newTangentY = halfHeight - tangentTransformY;

        float newTangentAbsX = left + newTangentX;
        float newTangentAbsY = top + newTangentY;
        // The first cubic runs from the top centre to the tip and the second runs back to the
        // right middle, which closes the outline where the arcs began.
        path.cubicTo(left + halfWidth, top, left + (float) ((halfWidth + newTangentX) * 0.5), top, newTangentAbsX, newTangentAbsY);
        path.cubicTo(newTangentAbsX, newTangentAbsY, left + width, top + (float) ((halfHeight + newTangentY) * 0.5), left + width, top + halfHeight);

        paths.add(path);
        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle = new PointF();
        // The handle slides along the top edge, level with the tip's x.
        handle.x = newTangentAbsX;
        handle.y = top;
        handles.add(handle);

        RectF textBox = getTextBox(halfWidth, halfHeight);

        ArrayList<Float[]> connectors = new ArrayList<>();
        // Connector points are relative to the shape's origin, while the path uses absolute
        // coordinates. The last point is the tip, so it moves with the adjustment.
        connectors.add(new Float[]{width, halfHeight, 0f});
        connectors.add(new Float[]{textBox.right, textBox.bottom, 90f});
        connectors.add(new Float[]{halfWidth, height, 90f});
        connectors.add(new Float[]{textBox.left, textBox.bottom, 90f});
        connectors.add(new Float[]{0f, halfHeight, 180f});
        connectors.add(new Float[]{textBox.left, textBox.top, 270f});
        connectors.add(new Float[]{halfWidth, 0f, 270f});
        connectors.add(new Float[]{newTangentX, newTangentY, 270f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBox);
        info.setHandles(handles);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo ten_point_star(float left, float top, float width, float height, ArrayList<Float> shapeAdjustments, int sidesForRegularPolygon) {
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        // The inner radius is width * adjustment, a fraction of the full width. An adjustment of
        // 0.5 therefore makes the inner vertices reach the outer circle.
        float adjustment = shapeAdjustments.get(0);

        float halfWidth = (float) (0.5 * width);
        float halfHeight = (float) (0.5 * height);

        // outer vertices, relative to the shape's origin
        float outerDx1 = halfWidth * 0.95106f;
        float outerDx2 = halfWidth * 0.58779f;

        float x1 = halfWidth - outerDx1;
        float x2 = halfWidth - outerDx2;
        float x3 = halfWidth + outerDx2;
        float x4 = halfWidth + outerDx1;

        float outerDy1 = halfHeight * 0.80902f;
        float outerDy2 = halfHeight * 0.30902f;

        float y1 = halfHeight - outerDy1;
        float y2 = halfHeight - outerDy2;
        float y3 = halfHeight + outerDy2;
        float y4 = halfHeight + outerDy1;

        // inner vertices, scaled by the adjustment
        float diffWidth = width * adjustment;
        float diffHeight = height * adjustment;

        // The inner vertices are turned 18 degrees from the outer ones, so here the cos and sin
        // factors swap roles.
        float innerDx1 = diffWidth * 0.80902f;
        float innerDx2 = diffWidth * 0.30902f;

        float x5 = halfWidth - diffWidth;
        float x6 = halfWidth - innerDx1;
        float x7 = halfWidth - innerDx2;
        float x8 = halfWidth + innerDx2;
        float x9 = halfWidth + innerDx1;
        float x10 = halfWidth + diffWidth;

        float innerDy1 = diffHeight * 0.95106f;
        float innerDy2 = diffHeight * 0.58779f;

        float y5 = halfHeight - innerDy1;
        float y6 = halfHeight - innerDy2;
        float y7 = halfHeight + innerDy2;
        float y8 = halfHeight + innerDy1;
        float handleY = halfHeight - diffHeight;

        // The outline alternates between outer and inner vertices, 20 in all, and runs clockwise
        // from the upper left outer point.
        path.moveTo(left + x1, top + y2);
        path.lineTo(left + x6, top + y6);
        path.lineTo(left + x2, top + y1);
        path.lineTo(left + x7, top + y5);
        path.lineTo(left + halfWidth, top);
        path.lineTo(left + x8, top + y5);
        path.lineTo(left + x3, top + y1);
        path.lineTo(left + x9, top + y6);
        path.lineTo(left + x4, top + y2);
        path.lineTo(left + x10, top + halfHeight);
        path.lineTo(left + x4, top + y3);
        path.lineTo(left + x9, top + y7);
        path.lineTo(left + x3, top + y4);
        path.lineTo(left + x8, top + y8);
        path.lineTo(left + halfWidth, top + height);
        path.lineTo(left + x7, top + y8);
        path.lineTo(left + x2, top + y4);
        path.lineTo(left + x6, top + y7);
        path.lineTo(left + x1, top + y3);
        path.lineTo(left + x5, top + halfHeight);
        path.close();

        paths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle = new PointF();
        handle.x = left + halfWidth;
        // The handle sits on the topmost inner vertex, so dragging it vertically changes the inner
        // radius.
        handle.y = top + handleY;
        handles.add(handle);

        // The text box spans the inner vertices at 54 degrees from the vertical, in
        // origin-relative coordinates.
        RectF textBox = new RectF(x6, y6, x9, y7);

        ArrayList<Float[]> connectors = new ArrayList<>();
        // The connectors sit at the outer points, apart from the leftmost and rightmost ones, and
        // are listed clockwise from the right with their outward angles.
        connectors.add(new Float[]{x4, y2, 0f});
        connectors.add(new Float[]{x4, y3, 0f});
        connectors.add(new Float[]{x3, y4, 90f});
        connectors.add(new Float[]{halfWidth, height, 90f});
        connectors.add(new Float[]{x2, y4, 90f});
        connectors.add(new Float[]{x1, y3, 180f});
        connectors.add(new Float[]{x1, y2, 180f});
        connectors.add(new Float[]{x2, y1, 270f});
        connectors.add(new Float[]{halfWidth, 0f, 270f});
        connectors.add(new Float[]{x3, y1, 270f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBox);
        info.setHandles(handles);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo terminator(float left, float top, float width, float height, ArrayList<Float> shapeAdjustments, int sidesForRegularPolygon) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        // The two fractions add to 1, so the straight top edge ends diffX before the right side.
        // Each end cap is a half ellipse 2 * diffX wide and the full height tall.
        float diffX = (float) (0.16087963 * width);

        path.moveTo(left + diffX, top);
        path.lineTo(left + (float) (width * 0.83912037), top);
        path.arcTo(new RectF(left + width - 2f * diffX, top, left + width, top + height), 270, 180);
        path.lineTo(left + diffX, top + height);
        path.arcTo(new RectF(left, top, left + 2f * diffX, top + height), 90, 180);
        paths.add(path);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        // The text box is given as fractions of the size, relative to the shape's origin. It stays
        // inside the rounded ends.
        info.setTextBox(new RectF(0.04712963f * width, 0.14643519f * height, 0.95287037f * width, 0.8535648f * height));
        info.setConnectors(getRectConnectorPoints(width, height, left, top));

        return info;

    }

    private static PathInfo thirty_two_point_star(float left, float top, float width, float height, ArrayList<Float> shapeAdjustments, int sidesForRegularPolygon) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        float adjustment = shapeAdjustments.get(0);

        float halfWidth = (float) (0.5 * width);
        float halfHeight = (float) (0.5 * height);

        float rotationAngle = (float) Math.toRadians(45);
        // The factors are the cosines of multiples of 11.25 degrees, and they place the 32 outer
        // points. outerDx7 (cos 56.25) fills the slot between outerDx4 and outerDx5.
        float outerDx1 = 0.98079f * halfWidth;
        float outerDx2 = 0.92388f * halfWidth;
        float outerDx3 = 0.83147f * halfWidth;
        float outerDx4 = (float) (halfWidth * Math.cos(rotationAngle));
        float outerDx5 = 0.38268f * halfWidth;
        float outerDx6 = 0.19509f * halfWidth;
        float outerDx7 = 0.55557f * halfWidth;

        float outerDy1 = 0.98079f * halfHeight;
        float outerDy2 = 0.92388f * halfHeight;
        float outerDy3 = 0.83147f * halfHeight;
        float outerDy4 = (float) (Math.sin(rotationAngle) * halfHeight);
        float outerDy5 = 0.38268f * halfHeight;
        float outerDy6 = 0.19509f * halfHeight;
        float outerDy7 = 0.55557f * halfHeight;

        // outer vertices, relative to the shape's origin
        float x1 = halfWidth - outerDx1;
        float x2 = halfWidth - outerDx2;
        float x3 = halfWidth - outerDx3;
        float x4 = halfWidth - outerDx4;
        float x5 = halfWidth - outerDx7;
        float x6 = halfWidth - outerDx5;
        float x7 = halfWidth - outerDx6;
        float x8 = halfWidth + outerDx6;
        float x9 = halfWidth + outerDx5;
        float x10 = halfWidth + outerDx7;
        float x11 = halfWidth + outerDx4;
        float x12 = halfWidth + outerDx3;
        float x13 = halfWidth + outerDx2;
        float x14 = halfWidth + outerDx1;

        float y1 = halfHeight - outerDy1;
        float y2 = halfHeight - outerDy2;
        float y3 = halfHeight - outerDy3;
        float y4 = halfHeight - outerDy4;
        float y5 = halfHeight - outerDy7;
        float y6 = halfHeight - outerDy5;
        float y7 = halfHeight - outerDy6;
        float y8 = halfHeight + outerDy6;
        float y9 = halfHeight + outerDy5;
        float y10 = halfHeight + outerDy7;
        float y11 = halfHeight + outerDy4;
        float y12 = halfHeight + outerDy3;
        float y13 = halfHeight + outerDy2;
        float y14 = halfHeight + outerDy1;

        // inner vertices, scaled by the adjustment
        float diffWidth = width * adjustment;
        float diffHeight = height * adjustment;

        // The inner factors are the cosines of the odd multiples of 5.625 degrees, which place
        // each inner vertex halfway between two outer points.
        float innerDx1 = diffWidth * 0.99518f;
        float innerDx2 = diffWidth * 0.95694f;
        float innerDx3 = diffWidth * 0.88192f;
        float innerDx4 = diffWidth * 0.77301f;
        float innerDx5 = diffWidth * 0.63439f;
        float innerDx6 = diffWidth * 0.4714f;
        float innerDx7 = diffWidth * 0.29028f;
        float innerDx8 = diffWidth * 0.09802f;

        float x15 = halfWidth - innerDx1;
        float x16 = halfWidth - innerDx2;
        float x17 = halfWidth - innerDx3;
        float x18 = halfWidth - innerDx4;
        float x19 = halfWidth - innerDx5;
        float x20 = halfWidth - innerDx6;
        float x21 = halfWidth - innerDx7;
        float x22 = halfWidth - innerDx8;
        float x23 = halfWidth + innerDx8;
        float x24 = halfWidth + innerDx7;
        float x25 = halfWidth + innerDx6;
        float x26 = halfWidth + innerDx5;
        float x27 = halfWidth + innerDx4;
        float x28 = halfWidth + innerDx3;
        float x29 = halfWidth + innerDx2;
        float x30 = halfWidth + innerDx1;

        float innerDy1 = diffHeight * 0.99518f;
        float innerDy2 = diffHeight * 0.95694f;
        float innerDy3 = diffHeight * 0.88192f;
        float innerDy4 = diffHeight * 0.77301f;
        float innerDy5 = diffHeight * 0.63439f;
        float innerDy6 = diffHeight * 0.4714f;
        float innerDy7 = diffHeight * 0.29028f;
        float innerDy8 = diffHeight * 0.09802f;

        float y15 = halfHeight - innerDy1;
        float y16 = halfHeight - innerDy2;
        float y17 = halfHeight - innerDy3;
        float y18 = halfHeight - innerDy4;
        float y19 = halfHeight - innerDy5;
        float y20 = halfHeight - innerDy6;
        float y21 = halfHeight - innerDy7;
        float y22 = halfHeight - innerDy8;
        float y23 = halfHeight + innerDy8;
        float y24 = halfHeight + innerDy7;
        float y25 = halfHeight + innerDy6;
        float y26 = halfHeight + innerDy5;
        float y27 = halfHeight + innerDy4;
        float y28 = halfHeight + innerDy3;
        float y29 = halfHeight + innerDy2;
        float y30 = halfHeight + innerDy1;
        // This is the top of the inner circle, where the handle sits.
        float y31 = halfHeight - diffHeight;

        // The outline starts at the left middle and alternates inner and outer points clockwise.
        path.moveTo(left, top + halfHeight);
        path.lineTo(left + x15, top + y22);
        path.lineTo(left + x1, top + y7);
        path.lineTo(left + x16, top + y21);
        path.lineTo(left + x2, top + y6);
        path.lineTo(left + x17, top + y20);
        path.lineTo(left + x3, top + y5);
        path.lineTo(left + x18, top + y19);
        path.lineTo(left + x4, top + y4);
        path.lineTo(left + x19, top + y18);
        path.lineTo(left + x5, top + y3);
        path.lineTo(left + x20, top + y17);
        path.lineTo(left + x6, top + y2);
        path.lineTo(left + x21, top + y16);
        path.lineTo(left + x7, top + y1);
        path.lineTo(left + x22, top + y15);
        path.lineTo(left + halfWidth, top);
        path.lineTo(left + x23, top + y15);
        path.lineTo(left + x8, top + y1);
        path.lineTo(left + x24, top + y16);
        path.lineTo(left + x9, top + y2);
        path.lineTo(left + x25, top + y17);
        path.lineTo(left + x10, top + y3);
        path.lineTo(left + x26, top + y18);
        path.lineTo(left + x11, top + y4);
        path.lineTo(left + x27, top + y19);
        path.lineTo(left + x12, top + y5);
        path.lineTo(left + x28, top + y20);
        path.lineTo(left + x13, top + y6);
        path.lineTo(left + x29, top + y21);
        path.lineTo(left + x14, top + y7);
        path.lineTo(left + x30, top + y22);
        path.lineTo(left + width, top + halfHeight);
        path.lineTo(left + x30, top + y23);
        path.lineTo(left + x14, top + y8);
        path.lineTo(left + x29, top + y24);
        path.lineTo(left + x13, top + y9);
        path.lineTo(left + x28, top + y25);
        path.lineTo(left + x12, top + y10);
        path.lineTo(left + x27, top + y26);
        path.lineTo(left + x11, top + y11);
        path.lineTo(left + x26, top + y27);
        path.lineTo(left + x10, top + y12);
        path.lineTo(left + x25, top + y28);
        path.lineTo(left + x9, top + y13);
        path.lineTo(left + x24, top + y29);
        path.lineTo(left + x8, top + y14);
        path.lineTo(left + x23, top + y30);
        path.lineTo(left + halfWidth, top + height);
        path.lineTo(left + x22, top + y30);
        path.lineTo(left + x7, top + y14);
        path.lineTo(left + x21, top + y29);
        path.lineTo(left + x6, top + y13);
        path.lineTo(left + x20, top + y28);
        path.lineTo(left + x5, top + y12);
        path.lineTo(left + x19, top + y27);
        path.lineTo(left + x4, top + y11);
        path.lineTo(left + x18, top + y26);
        path.lineTo(left + x3, top + y10);
        path.lineTo(left + x17, top + y25);
        path.lineTo(left + x2, top + y9);
        path.lineTo(left + x16, top + y24);
        path.lineTo(left + x1, top + y8);
        path.lineTo(left + x15, top + y23);
        path.close();

        paths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle = new PointF();
        handle.x = left + halfWidth;
        handle.y = top + y31;
        handles.add(handle);

        // text box is the square inscribed in the inner circle
        float textDx = (float) (Math.cos(rotationAngle) * diffWidth);
        float textDy = (float) (Math.sin(rotationAngle) * diffHeight);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(new RectF(halfWidth - textDx, halfHeight - textDy, halfWidth + textDx, halfHeight + textDy));
        info.setHandles(handles);
        info.setConnectors(getRectConnectorPoints(width, height, left, top));
        return info;

    }

    private static PathInfo timer_scale(float left, float top, float width, float height, ArrayList<Float> shapeAdjustments, int sidesForRegularPolygon) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        // With no adjustments, the scale is drawn as a straight vertical ruler with 21 ticks, one
        // every 5% of the height. Ticks at multiples of 10% span the full width and the others
        // span 75% of it.
        if (shapeAdjustments.size() == 0) {
            for (int i = 0; i <= 100; i += 5) {
                if (i % 10 == 0) {
                    float y = i / 100f * height;
                    // These coordinates ignore left and top, so the ruler is drawn relative to the
                    // shape's origin.
                    path.moveTo(0, y);
                    path.lineTo(width, y);
                } else {
                    float y = i / 100f * height;
                    path.moveTo(0, y);
                    path.lineTo(width * 0.75f, y);
                }
            }
        } else {
            float minorAxisFactor = 0.9f;
            float majorAxisFactor = 0.8f;

            float halfWidth = width * 0.5f;
            float halfHeight = height * 0.5f;

            float rx = halfWidth * minorAxisFactor;
            float ry = halfHeight * minorAxisFactor;
            float rx6 = halfWidth * majorAxisFactor;
            float ry6 = halfHeight * majorAxisFactor;

            // The adjustments are angles in radians. They are floored to whole degrees so that the
            // 6 degree steps stay on integers and the i % 30 test can match exactly.
            double angle1 = Math.floor(Math.toDegrees(shapeAdjustments.get(0)));
            double angle2 = Math.floor(Math.toDegrees(shapeAdjustments.get(1)));

            // a tick every 6 degrees, a longer one every 30 degrees
            for (double i = angle1; i <= angle2; i = i + 360 * 1 / 60d) {
                float radians = (float) Math.toRadians(i);
                float[] p1 = getEllipseCoordinates(radians, 0, halfWidth, halfHeight, halfWidth, halfHeight);

                float[] p2;
                // Major ticks end on the 0.8 ellipse, so they reach further inward and come out
                // longer than the minor ticks, which end on the 0.9 ellipse.
                if (i % 30 == 0) {
                    p2 = getEllipseCoordinates(radians, 0, rx6, ry6, halfWidth, halfHeight);
                } else {
                    p2 = getEllipseCoordinates(radians, 0, rx, ry, halfWidth, halfHeight);
                }
                path.moveTo(p1[0], p1[1]);
                path.lineTo(p2[0], p2[1]);
            }
        }

        paths.add(path);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(new RectF(0, 0, width, height));
        // The connectors use 0, 0 as the origin to match the paths above, which also ignore left
        // and top.
        info.setConnectors(getRectConnectorPoints(width, height, 0, 0));
        return info;

    }

    private static float[] toCubicControlPoints(float xb0, float yb0, float xc, float yc, float xb1, float yb1) {
        float xb10 = 0.3333333f;
        float xb20 = 0.6666666666666666f;
        float[] tangentPoints = {0, 0, 0, 0};
        // Converts a quadratic control point into the two cubic ones, each 2/3 of the way from an
        // endpoint toward the control point. With endpoints 0 and 6 and control 3, the result is 2
        // and 4. The array holds the first x and y, then the second x and y.
        tangentPoints[0] = xb0 * xb10 + xc * xb20;
        tangentPoints[1] = yb0 * xb10 + yc * xb20;
        tangentPoints[2] = xb1 * xb10 + xc * xb20;
        tangentPoints[3] = yb1 * xb10 + yc * xb20;

        return tangentPoints;
    }

    private static PathInfo top_banner(float _left, float _top, float _width, float _height, ArrayList<Float> _shapeAdjustments, int _sidesForRegularPolygon) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        ArrayList<Path> fillPaths = new ArrayList<>();
        final float CENTER_X = _width * 0.5f;
        // For a 100 by 200 shape, the ribbon runs from x 20 to 80 and its notch points up to y
        // 160.
        final float POINT_Y = _height * 0.8f;
        final float LEFT_X = _width * 0.2f;
        final float RIGHT_X = _width - LEFT_X;
        // The stroke line sits at 5% of the smaller side, for example 5 for a 100 by 200 shape.
        // The text box starts below it.
        final float STROKE_Y = Math.min(_width, _height) * 0.05f;

        Path fillPath = new Path();
        // The paths ignore the left and top values, while the connectors below use them.
        fillPath.moveTo(LEFT_X, 0f);
        fillPath.lineTo(LEFT_X, _height);
        fillPath.lineTo(CENTER_X, POINT_Y);
        fillPath.lineTo(RIGHT_X, _height);
        fillPath.lineTo(RIGHT_X, 0f);
        fillPath.close();
        fillPaths.add(fillPath);
        Path strokePath = new Path();
        strokePath.moveTo(0, STROKE_Y);

        strokePath.lineTo(_width, STROKE_Y);
        strokePaths.add(strokePath);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        info.setTextBox(new RectF(LEFT_X, STROKE_Y, RIGHT_X, POINT_Y));
        info.setConnectors(getRectConnectorPoints(_width, _height, _left, _top));

        return info;
    }
}
