package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

public class PathGenerator {

    // region pentagon_arrow
    private static PathInfo pentagon_arrow(float offsetX, float offsetY, float width, float height,
                                           ArrayList<Float> adjustmentValues, int flipStatus) {
        // The shape runs as a block from the left edge to a shoulder at cx, then narrows to a
        // point at the middle of the right edge. adjValPixels is the distance from the left edge
        // to that shoulder.
        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();
        float adjValDegrees = adjustmentValues.get(0);
        float adjValPixels = width - getCoordinates(adjValDegrees, width, height, 1.0f, 'x');

        float centerY = height * 0.5f;
        float cx = offsetX + adjValPixels;

        float dy1 = offsetY + height;

        // The outline starts at the top of the shoulder and runs clockwise: tip, bottom shoulder,
        // bottom-left corner, top-left corner.
        fillPath.moveTo(cx, offsetY);
        fillPath.lineTo(offsetX + width, offsetY + centerY);
        fillPath.lineTo(cx, dy1);
        fillPath.lineTo(offsetX, dy1);
        fillPath.lineTo(offsetX, offsetY);
        fillPath.close();

        paths.add(fillPath);

        ArrayList<PointF> innerStrokePaths = new ArrayList<>();
        // The only handle sits at the top of the shoulder, so dragging it moves the shoulder along
        // x.
        PointF pointFillPath = new PointF();
        pointFillPath.x = cx;
        pointFillPath.y = offsetY;
        innerStrokePaths.add(pointFillPath);

        float connectorX = (float) (adjValPixels * 0.5);

        // The text box stops halfway between the shoulder and the tip. For width 100 and
        // adjValPixels 60, its right edge is 80.
        RectF textBox = new RectF(0.0f, 0.0f, (float) ((adjValPixels + width) * 0.5), height);

        // Each connector is {x, y, angle} in shape-local coordinates, with no offset added. The
        // angle is in degrees: 0 points right, 90 down, 180 left and 270 up, since y grows
        // downward.
        ArrayList<Float[]> connectors = new ArrayList<>();
        connectors.add(new Float[]{connectorX, 0.0f, 270.0f});
        connectors.add(new Float[]{0.0f, centerY, 180.0f});
        connectors.add(new Float[]{connectorX, height, 90.0f});
        connectors.add(new Float[]{width, centerY, 0.0f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(innerStrokePaths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region pie
    private static PathInfo pie(float offsetX, float offsetY, float width, float height,
                                ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        Path strokePath = new Path();
        // The adjustment values are angles in radians. The first one may be negative.
        float adjVal0Rad = adjustmentValues.get(0); // could be negative
        float adjVal1Rad = adjustmentValues.get(1);

        float adjVal0Degrees = (float) Math.toDegrees(adjVal0Rad);
        float adjVal1Degrees = (float) Math.toDegrees(adjVal1Rad);

        float a = (float) (width * 0.5);
        float b = (float) (height * 0.5);

        // The returned array holds the start point of the arc in [0..1] and its end point in
        // [2..3]. Both are relative to the bounding box, not to the centre.
        float[] ellipseCoordinates = getEllipseCoordinates(adjVal0Rad, adjVal1Rad, a, b);
        float endPtX = ellipseCoordinates[0];
        float endPtY = ellipseCoordinates[1];
        float endPt2X = ellipseCoordinates[2];
        float endPt2Y = ellipseCoordinates[3];

        // The wedge starts at the ellipse centre and draws a radius out to the arc start. The arc
        // then runs to the second point, and close() returns along the other radius.
        strokePath.moveTo(offsetX + a, offsetY + b);
        strokePath.lineTo(offsetX + endPtX, offsetY + endPtY);

        RectF arcRect = new RectF(offsetX, offsetY, offsetX + width, offsetY + height);

        float swipAngle = adjVal0Degrees;

        // Path.arcTo takes degrees, so a negative start angle is moved into [0, 360). For example,
        // -90 becomes 270.
        if (adjVal0Degrees < 0)
            swipAngle = swipAngle + 360f;

        float arcValue = adjVal1Degrees - swipAngle;

        // The sweep is kept positive, so the arc always runs clockwise from start to end. With
        // start 270 and end 0, the sweep is -270 + 360 = 90.
        if (arcValue < 0f) {
            arcValue = arcValue + 360f;
        }

        // arcTo without forceMoveTo joins the current point to the arc start with a straight line.
        // This keeps the wedge outline continuous.
        strokePath.arcTo(arcRect, swipAngle, arcValue);
        strokePath.lineTo(offsetX + endPt2X, offsetY + endPt2Y);
        strokePath.close();

        paths.add(strokePath);

        ArrayList<PointF> innerStrokePaths = new ArrayList<>();

        // Two handles sit at the two ends of the arc, one for each adjustment angle.
        PointF offset_StrokePoint1 = new PointF();
        offset_StrokePoint1.x = offsetX + endPtX;
        offset_StrokePoint1.y = offsetY + endPtY;

        innerStrokePaths.add(offset_StrokePoint1);

        PointF offset_StrokePoint2 = new PointF();
        offset_StrokePoint2.x = offsetX + endPt2X;
        offset_StrokePoint2.y = offsetY + endPt2Y;

        innerStrokePaths.add(offset_StrokePoint2);

        ArrayList<Float[]> connectors = getOvalConnectorPoints(width, height, offsetX, offsetY);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(innerStrokePaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(getTextBox(a, b));
        return pathInfo;
    }
    // endregion

    // region plaque
    private static PathInfo plaque(float offsetX, float offsetY, float width, float height,
                                   ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();
        float adjustmentValue = adjustmentValues.get(0);
        // centerX here is the corner radius, taken from the first adjustment value. The other
        // insets are all derived from it.
        float centerX = getCoordinates(adjustmentValue, width, height);

        float rightInset = width - centerX;
        // With radius r this is height - r, the y where the lower right arc starts.
        float centerY = height - centerX; // height - adjval
        float dx2 = offsetX + centerX;

        fillPath.moveTo(dx2, offsetY);
        float dx1 = offsetX + rightInset;
        fillPath.lineTo(dx1, offsetY);

        float dy4 = offsetY - centerX;
        // dx3 works out to offsetX + width + r. The oval from dx1 to dx3 is therefore a circle of
        // radius r centred on the top-right corner of the box.
        float dx3 = (width - rightInset) * 2.0f + dx1;
        float dy2 = offsetY + centerX;

        // top right arc
        fillPath.arcTo(new RectF(dx1, dy4, dx3, dy2), 180, -90);

        float dy1 = offsetY + centerY;
        fillPath.lineTo(offsetX + width, dy1);

        float cornerHeight = height - centerY;

        // bottom right arc
        fillPath.arcTo(new RectF(dx1, dy1, dx3, 2.0f * cornerHeight + dy1), 270, -90);
        float dy0 = offsetY + height;
        fillPath.lineTo(dx2, dy0);

        float dx4 = offsetX - centerX;

        // bottom left arc
        fillPath.arcTo(new RectF(dx4, dy1, dx2, dy0 + cornerHeight), 0, -90);

        fillPath.lineTo(offsetX, dy2);

        // top left arc
        fillPath.arcTo(new RectF(dx4, dy4, dx2, dy2), 90, -90);

        fillPath.close();

        paths.add(fillPath);

        ArrayList<PointF> innerStrokePaths = new ArrayList<>();
        PointF pointFillPath = new PointF();
        pointFillPath.x = dx2;
        pointFillPath.y = offsetY;
        innerStrokePaths.add(pointFillPath);

        // 0.707 is about cos 45°. The text box is inset by the amount each notch reaches in along
        // the diagonal.
        float inCircle = (float) (0.707 * centerX);

        RectF textBox = new RectF(inCircle, inCircle, width - inCircle, height - inCircle);

        ArrayList<Float[]> connectors = getRectConnectorPoints(width, height, offsetX, offsetY);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(innerStrokePaths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region plus
    private static PathInfo plus(float offsetX, float offsetY, float width, float height,
                                 ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();
        float adjValue = adjustmentValues.get(0);
        // The arms do not reach the bounding box. Each arm spans only this fraction of the width
        // or height, centred in the shape.
        float adjRatio = 0.7349f;

        float centerX = (float) ((width * 0.5));
        float centerY = (float) (height * 0.5);

        // Half the arm length. For width 100, cx1 is 36.745, so the horizontal arm runs from
        // 13.255 to 86.745.
        float cx1 = (float) (width * adjRatio * 0.5);
        float cy1 = (float) (adjRatio * height * 0.5);

        // Half the bar thickness. The bar is the same on both axes, so dx1/dx2 and dy1/dy2 use the
        // same value.
        float adjustedValue = getCoordinates(adjValue, width, height, adjRatio) * 0.5f;

        float dx1 = centerX - adjustedValue;
        float dy1 = centerY - adjustedValue;
        float dx2 = centerX + adjustedValue;
        float dy2 = adjustedValue + centerY;

        float axPt1 = centerX - cx1;
        float axPt2 = cx1 + centerX;

        float ayPt1 = centerY - cy1;
        float ayPt2 = cy1 + centerY;

        // The twelve vertices trace the cross clockwise, starting at the top-left of the upper
        // arm.
        fillPath.moveTo(offsetX + dx1, offsetY + ayPt1);
        fillPath.lineTo(dx2 + offsetX, ayPt1 + offsetY);
        fillPath.lineTo(offsetX + dx2, offsetY + dy1);
        fillPath.lineTo(offsetX + axPt2, offsetY + dy1);
        fillPath.lineTo(offsetX + axPt2, offsetY + dy2);
        fillPath.lineTo(offsetX + dx2, offsetY + dy2);
        fillPath.lineTo(offsetX + dx2, offsetY + ayPt2);
        fillPath.lineTo(offsetX + dx1, offsetY + ayPt2);
        fillPath.lineTo(offsetX + dx1, offsetY + dy2);
        fillPath.lineTo(offsetX + axPt1, offsetY + dy2);
        fillPath.lineTo(offsetX + axPt1, offsetY + dy1);
        fillPath.lineTo(offsetX + dx1, offsetY + dy1);

        fillPath.close();
        paths.add(fillPath);

        ArrayList<PointF> innerStrokePaths = new ArrayList<>();
        PointF pointFillPath = new PointF();
        pointFillPath.x = offsetX;
        pointFillPath.y = offsetY + dy1;
        innerStrokePaths.add(pointFillPath);

        // The text box covers the horizontal bar from arm tip to arm tip.
        RectF textBox = new RectF(axPt1, dy1, axPt2, dy2);

        ArrayList<Float[]> connectors = new ArrayList<>();
        // Connectors sit at the four arm tips, not on the bounding box.
        connectors.add(new Float[]{axPt2, centerY, 0f});
        connectors.add(new Float[]{centerX, ayPt2, 90f});
        connectors.add(new Float[]{axPt1, centerY, 180f});
        connectors.add(new Float[]{centerX, ayPt1, 270f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setHandles(innerStrokePaths);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region polygon
    private static PathInfo polygon(ArrayList<Float> adjValues, float width, float height) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        ArrayList<Float[]> connectorPoints = new ArrayList<>();

        PathInfo pathInfo = new PathInfo();
        int numberOfSides = 5;

        if (!adjValues.isEmpty()) {
            // The first adjustment value is rounded to the number of sides. It must be at least 1,
            // because 0 makes the integer division below throw ArithmeticException.
            numberOfSides = Math.round(adjValues.get(0));
        }

        // This is an integer step in degrees. For 5 sides it is 72.
        int angleStep = 360 / numberOfSides;

        float centerX = width / 2;
        float centerY = height / 2;

        Path pentagonPath = new Path();
        for (int i = 0; i < numberOfSides; i++) {
            // Subtracting 90 puts the first vertex straight above the centre. For 5 sides the
            // angles are -90, -18, 54, 126 and 198.
            int angle = angleStep * i - 90;
            float angleRad = (float) Math.toRadians(angle);
            // Vertices lie on the ellipse inscribed in width × height, not on a circle, so the
            // polygon stretches with the box.
            float x = (float) (centerX + (centerX * Math.cos(angleRad)));
            float y = (float) (centerY + (centerY * Math.sin(angleRad)));
            if (i == 0) {
                pentagonPath.moveTo(x, y);
            } else {
                pentagonPath.lineTo(x, y);
            }
            // Each vertex is also a connector, facing outward along its own angle.
            Float[] connectorPoint = new Float[]{
                    x, y, (float) angle
            };
            connectorPoints.add(connectorPoint);
        }
        pentagonPath.close();
        pathInfo.setTextBox(new RectF(0, 0, width, height));
        pathInfo.setConnectors(connectorPoints);
        return pathInfo;
    }
    // endregion

    // region predefined_process
    private static PathInfo predefined_process(float offsetX, float offsetY, float width, float height,
                                               ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();

        float adjValRatio = 0.125f;
        // The two inner lines sit one eighth of the width in from each side. For width 80 they are
        // at 10 and 70.
        float adjValuePixels = (float) (width * adjValRatio);
        float dx1 = (float) (width - adjValuePixels);

        fillPath.moveTo(offsetX, offsetY);
        fillPath.lineTo(offsetX + width, offsetY);
        fillPath.lineTo(offsetX + width, offsetY + height);
        fillPath.lineTo(offsetX, offsetY + height);
        fillPath.close();

        // The inner lines are separate open subpaths inside the same Path as the rectangle. Fill
        // and stroke both use this one Path.
        fillPath.moveTo(offsetX + adjValuePixels, offsetY);
        fillPath.lineTo(offsetX + adjValuePixels, offsetY + height);
        fillPath.moveTo(offsetX + dx1, offsetY);
        fillPath.lineTo(offsetX + dx1, offsetY + height);

        fillPath.close();

        paths.add(fillPath);

        // The text stays between the two inner lines.
        RectF textBox = new RectF(adjValuePixels, 0.0f, dx1, height);

        ArrayList<Float[]> connectors = getRectConnectorPoints(width, height, offsetX, offsetY);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region preparation
    private static PathInfo preparation(float offsetX, float offsetY, float width, float height,
                                        ArrayList<Float> adjustmentValues, int flipStatus) {

        // The two points on the left and right sit at mid-height. The flat top and bottom are
        // inset by a fifth of the width at each end.
        double adjustmentValue = 0.2 * width;

        float dx1 = (float) adjustmentValue;  // width * 0.2

        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();
        float dx2 = (float) (width - dx1);
        float centerX = (float) (width * 0.5); // w/2
        float centerY = (float) (height * 0.5);
        float dx3 = (float) (width + offsetX);
        float dy1 = offsetY + centerY;
        float dy2 = offsetY + height;

        fillPath.moveTo(offsetX + dx1, offsetY);
        fillPath.lineTo(offsetX + dx2, offsetY);

        fillPath.lineTo(dx3, dy1);
        fillPath.lineTo(offsetX + dx2, dy2);
        fillPath.lineTo(offsetX + dx1, dy2);
        fillPath.lineTo(offsetX, dy1);

        fillPath.close();

        paths.add(fillPath);

        // Text box margin calculation
        float preparationMargin = (float) (centerX * -1.0f * 0.5);

        float thetaGuide = dx1 + preparationMargin;

        float textBoxHorizonatlIncrement = mathIfElse(thetaGuide, 4.0f, 2.0f);
        float textBoxVerticalIncrement = mathIfElse(thetaGuide, 3.0f, 2.0f);
        float deltaY = mathIfElse(thetaGuide, preparationMargin, 0.0f);

        float deltaX = dx1 + deltaY;

        textBoxHorizonatlIncrement = textBoxHorizonatlIncrement + deltaX / preparationMargin * textBoxVerticalIncrement / -1.0f;
        // The result is a fraction of the size, in 24ths. The same fraction insets both axes, and
        // r and b mirror l and t, so the text box stays centred.
        textBoxHorizonatlIncrement = textBoxHorizonatlIncrement / 24.0f;

        float l = width * textBoxHorizonatlIncrement;
        float t = textBoxHorizonatlIncrement * height;
        float r = width - l;
        float b = height - t;

        RectF textBox = new RectF(l, t, r, b);

        ArrayList<Float[]> connectors = getRectConnectorPoints(width, height, offsetX, offsetY);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region process
    private static PathInfo process(float offsetX, float offsetY, float width, float height,
                                    ArrayList<Float> adjustmentValues, int flipStatus) {

        return rect(offsetX, offsetY, width, height, adjustmentValues, flipStatus);
    }
    // endregion

    // region punched_card
    private static PathInfo punched_card(float offsetX, float offsetY, float width, float height,
                                         ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();
        // The top-left corner is cut diagonally, 20% of the width across and 20% of the height
        // down. For 100 × 50 the cut runs from (20, 0) to (0, 10).
        double adjValRatio = 0.2;

        float adjustmentValue = (float) (height * adjValRatio);
        float hypotenuse = (float) (width * adjValRatio);
        float dy1 = offsetY + adjustmentValue;
        float dy2 = offsetY + height;
        float dy3 = offsetY + height;

        fillPath.moveTo(offsetX + hypotenuse, offsetY);
        fillPath.lineTo(offsetX, dy1);
        fillPath.lineTo(offsetX, dy2);
        fillPath.lineTo(offsetX + width, dy3);
        fillPath.lineTo(offsetX + width, offsetY);
        fillPath.close();

        paths.add(fillPath);

        // The text box starts below the cut corner, so text never reaches into it.
        RectF textBox = new RectF(0.0f, adjustmentValue, width, height);

        ArrayList<Float[]> connectors = getRectConnectorPoints(width, height, offsetX, offsetY);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region punched_tape
    private static PathInfo punched_tape(float offsetX, float offsetY, float width, float height,
                                         ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        // Each wavy edge is 10% of the height deep. Every half-wave is an arc in an oval half the
        // width wide and twice that depth tall.
        float top = (float) (0.1 * height);
        float bottom = (float) (height - top);
        float pointStart = (float) (width * 0.5); // w/2
        float start = (float) (0.5 * height);
        float end = start;
        Path fillPath = new Path();

        fillPath.moveTo(offsetX, offsetY + (top));
        RectF rect = new RectF(offsetX, offsetY, offsetX + pointStart, offsetY + 2 * top);
        // The sweeps alternate in sign, -180 then +180, so the top edge rises then falls, making
        // an S-shaped wave. The bottom edge repeats this in reverse.
        fillPath.arcTo(rect, 180, -180);
        fillPath.arcTo(new RectF(offsetX + pointStart, offsetY, offsetX + width, offsetY + 2 * top),
                180, 180);

        // The straight right edge runs down to the start of the bottom wave.
        fillPath.lineTo(offsetX + width, offsetY + bottom);
        fillPath.arcTo(new RectF(offsetX + pointStart, (height - 2 * top) + offsetY, offsetX + width, offsetY + height),
                0, -180);
        fillPath.arcTo(new RectF(offsetX, (height - 2 * top) + offsetY, offsetX + pointStart, offsetY + height), 0, 180);
        fillPath.close();

        paths.add(fillPath);
        ArrayList<Float[]> connectors = new ArrayList<>();
        // The top and bottom connectors sit on the flat level of the wave at mid-width, not on the
        // bounding box.
        connectors.add(new Float[]{pointStart, top, 270f});
        connectors.add(new Float[]{0f, start, 180f});
        connectors.add(new Float[]{pointStart, bottom, 90f});
        connectors.add(new Float[]{width, end, 0f});

        // The text box is inset 20% top and bottom, which clears the waves with some margin.
        float tt = (float) (height * 0.2);
        float bb = height - tt;
        RectF rectt = new RectF(0f, tt, width, bb);

        ArrayList<Float> textBox = new ArrayList<>();
        textBox.add(0f);
        textBox.add(tt);
        textBox.add(width);
        textBox.add(bb);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(rectt);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region quad_arrow
    private static PathInfo quad_arrow(float offsetX, float offsetY, float width, float height,
                                       ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();

        float centerX = (float) (width * 0.5);
        float centerY = (float) (height * 0.5);

        // [0] is the half-width of each arrow head, [1] the half-thickness of each shaft, and [2]
        // the length from the box edge to the base of the head.
        float[] computeArrowArr = computeArrowValues(adjustmentValues, width, height, flipStatus);

        float arrowValue = computeArrowArr[0];
        float arrowWidth = computeArrowArr[1];

        float dx1 = centerX - arrowWidth;
        float dx2 = centerX + arrowWidth;
        float dx3 = centerX + arrowValue;
        float dy1 = centerY - arrowValue;
        float dy2 = centerY - arrowWidth;
        float dy3 = arrowWidth + centerY;
        float dy4 = arrowValue + centerY;

        float toAdjustment = computeArrowArr[2];
        float dx4 = (width - toAdjustment);
        float dy5 = (height - toAdjustment);

        float cx1 = (float) (centerX - arrowValue + offsetX);
        float cx2 = (float) (centerX + offsetX);
        float cx3 = (float) (centerX + arrowValue + offsetX);
        float cy1 = offsetY + toAdjustment;
        float cy2 = offsetY;
        float cy3 = offsetY + height;

        // top arrow(Polygon)
        fillPath.moveTo(cx1, cy1); // top polygon
        fillPath.lineTo(cx2, cy2); // top polygon
        fillPath.lineTo(cx3, cy1); // top polygon
        fillPath.lineTo(dx2 + offsetX, offsetY + toAdjustment); // top polygon
        fillPath.lineTo(dx2 + offsetX, offsetY + dy2); // top polygon
        fillPath.lineTo(dx4 + offsetX, offsetY + dy2); // top polygon
        fillPath.lineTo(dx4 + offsetX, offsetY + dy1); // top polygon
        // right arrow(Polygon)
        fillPath.lineTo(width + offsetX, centerY + offsetY); // right polygon
        fillPath.lineTo(dx4 + offsetX, offsetY + dy4); // right polygon
        fillPath.lineTo(dx4 + offsetX, offsetY + dy3); // right polygon
        fillPath.lineTo(dx2 + offsetX, offsetY + dy3); // right polygon
        fillPath.lineTo(dx2 + offsetX, offsetY + dy5); // right polygon
        fillPath.lineTo(dx3 + offsetX, offsetY + dy5); // right polygon
        fillPath.lineTo(cx2, cy3); // right polygon
        // bottom arrow(Polygon)
        fillPath.lineTo(cx1, offsetY + dy5); // bottom polygon
        fillPath.lineTo(dx1 + offsetX, offsetY + dy5); // bottom polygon
        fillPath.lineTo(dx1 + offsetX, offsetY + dy3); // bottom polygon
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy3); // bottom polygon
        // left arrow(Polygon)
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy4); // left polygon
        fillPath.lineTo(offsetX, centerY + offsetY); // left polygon
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy1); // left polygon
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy2); // left polygon
        // These last two points close the gap between the left shaft and the base of the top head.
        fillPath.lineTo(dx1 + offsetX, dy2 + offsetY);
        fillPath.lineTo(dx1 + offsetX, cy1);

        fillPath.close();

        paths.add(fillPath);

        ArrayList<PointF> strokePaths = new ArrayList<>();
        // Three handles are set: the base of the top head on the shaft edge (shaft thickness), the
        // head width at the top, and the head length at the right edge.
        PointF pointStrokePath = new PointF();
        pointStrokePath.x = dx1 + offsetX;
        pointStrokePath.y = cy1;
        strokePaths.add(pointStrokePath);

        pointStrokePath = new PointF();
        pointStrokePath.x = cx1;
        pointStrokePath.y = cy2;
        strokePaths.add(pointStrokePath);

        pointStrokePath = new PointF();
        pointStrokePath.x = width + offsetX;
        pointStrokePath.y = cy1;

        strokePaths.add(pointStrokePath);

        // The margin is shaftHalf × headLength / headHalf. For 10, 20 and 40 it is 5. A zero head
        // half-width gives an infinite or NaN margin.
        float computeMargin = computeArrowArr[1] * computeArrowArr[2];

        computeMargin = computeMargin / computeArrowArr[0];

        // Vertically, the text box is the thickness of the horizontal shaft.
        RectF textBox = new RectF(computeMargin, dy2, width - computeMargin, dy3);

        ArrayList<Float[]> connectors = getRectConnectorPoints(width, height, offsetX, offsetY);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(strokePaths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion

    // region quad_arrow_callout

    private static PathInfo quad_arrow_callout(float offsetX, float offsetY, float width, float height,
                                               ArrayList<Float> adjustmentValues, int flipStatus) {

        ArrayList<Path> paths = new ArrayList<>();

        Path fillPath = new Path();

        float centerX = (float) (width * 0.5);
        float centerY = (float) (height * 0.5);

        // The array uses the same layout as quad_arrow: [0] head half-width, [1] shaft
        // half-thickness and [2] head length. [3] is half the side of the square box in the
        // centre.
        float[] computeArrowArr = QuadArrowCalloutCal(adjustmentValues, width, height, flipStatus);

        float arrowValue = computeArrowArr[0];
        float arrowWidth = computeArrowArr[1];

        float dx1 = centerX - arrowValue;
        float dx2 = centerX + arrowWidth;
        float dx3 = centerX + arrowValue;
        float dy1 = centerY - arrowValue;
        float dy2 = centerY - arrowWidth;
        float dy3 = arrowWidth + centerY;
        float dy4 = arrowValue + centerY;

        float toAdjustment = computeArrowArr[2];
        float dx4 = (float) (width - toAdjustment);
        float dy5 = (float) (height - toAdjustment);
        float dx5 = centerX - arrowWidth;
        // dx6/dx7 and dy6/dy7 are the edges of the central box. The shafts leave from its sides,
        // not from the centre.
        float dx6 = centerX + computeArrowArr[3];
        float dx7 = centerX - computeArrowArr[3];
        float dy6 = centerY - computeArrowArr[3];
        float dy7 = centerY + computeArrowArr[3];

        float cx1 = dx1 + offsetX;
        float cx2 = (float) (centerX + offsetX);
        float cx3 = (float) (centerX + arrowValue + offsetX);
        float cy1 = (float) (offsetY + toAdjustment);
        float cy2 = (float) offsetY;
        float cy3 = (float) (offsetY + height);

        // top arrow(Polygon)
        fillPath.moveTo(cx1, cy1); // top polygon
        fillPath.lineTo(cx2, cy2); // top polygon
        fillPath.lineTo(cx3, cy1); // top polygon
        fillPath.lineTo(dx2 + offsetX, offsetY + toAdjustment); // top polygon
        // From the top shaft, the outline steps out to the corner of the box, then in to the right
        // shaft. Each arrow repeats this step.
        fillPath.lineTo(dx2 + offsetX, offsetY + dy6); // top polygon
        fillPath.lineTo(dx6 + offsetX, offsetY + dy6); // top polygon
        fillPath.lineTo(dx6 + offsetX, offsetY + dy2); // top polygon
        fillPath.lineTo(dx4 + offsetX, offsetY + dy2); // top polygon
        fillPath.lineTo(dx4 + offsetX, offsetY + dy1); // top polygon
        // right arrow(Polygon)
        fillPath.lineTo(width + offsetX, centerY + offsetY);
        fillPath.lineTo(dx4 + offsetX, offsetY + dy4); // right polygon
        fillPath.lineTo(dx4 + offsetX, offsetY + dy3); // right polygon
        fillPath.lineTo(dx6 + offsetX, offsetY + dy3); // right polygon
        fillPath.lineTo(dx6 + offsetX, offsetY + dy7); // right polygon
        fillPath.lineTo(dx2 + offsetX, offsetY + dy7); // right polygon
        fillPath.lineTo(dx2 + offsetX, offsetY + dy5); // right polygon
        fillPath.lineTo(dx3 + offsetX, offsetY + dy5); // right polygon
        fillPath.lineTo(cx2, cy3); // right polygon
        // bottom arrow(Polygon)
        fillPath.lineTo(cx1, offsetY + dy5); // bottom polygon
        fillPath.lineTo(dx5 + offsetX, offsetY + dy5); // bottom polygon
        fillPath.lineTo(dx5 + offsetX, offsetY + dy7); // bottom polygon
        fillPath.lineTo(dx7 + offsetX, offsetY + dy7); // bottom polygon
        fillPath.lineTo(dx7 + offsetX, offsetY + dy3); // bottom polygon
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy3); // bottom polygon
        // left arrow(Polygon)
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy4); // left polygon
        fillPath.lineTo(offsetX, centerY + offsetY); // left polygon
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy1); // left polygon
        fillPath.lineTo(toAdjustment + offsetX, offsetY + dy2); // left polygon
        fillPath.lineTo(dx7 + offsetX, offsetY + dy2);
        fillPath.lineTo(dx7 + offsetX, offsetY + dy6);
        fillPath.lineTo(dx5 + offsetX, dy6 + offsetY);
        fillPath.lineTo(dx5 + offsetX, cy1);

        fillPath.close();

        paths.add(fillPath);

        ArrayList<PointF> strokePaths = new ArrayList<>();
        PointF pointStrokePath = new PointF();
        // Handles: the top shaft edge, the top head width, the head length at the right edge, and
        // the box half-side on the left edge.
        pointStrokePath.x = dx5 + offsetX;
        pointStrokePath.y = cy1;
        strokePaths.add(pointStrokePath);

        pointStrokePath = new PointF();
        pointStrokePath.x = cx1;
        pointStrokePath.y = cy2;
        strokePaths.add(pointStrokePath);

        pointStrokePath = new PointF();
        pointStrokePath.x = width + offsetX;
        pointStrokePath.y = cy1;
        strokePaths.add(pointStrokePath);

        pointStrokePath = new PointF();
        pointStrokePath.x = offsetX;
        pointStrokePath.y = offsetY + dy6;

        strokePaths.add(pointStrokePath);

        // Text is placed only inside the central box.
        RectF textBox = new RectF(dx7, dy6, dx6, dy7);
        ArrayList<Float[]> connectors = getRectConnectorPoints(width, height, offsetX, offsetY);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(strokePaths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }
    // endregion
}
