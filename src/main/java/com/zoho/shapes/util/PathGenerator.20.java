package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator {

    private static PathInfo mod_can(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                    int relativeRectangleMode) {

        float x = l;
        float width = w;
        float height = h;
        float adj1 = adjustmentsValue.get(0);
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        // y is the top of the can's body, placed at the bottom of the box. For h 100 and adj1 0.4,
        // y equals t + 60 and the body is y1 = 40 tall.
        float y = (1 - adj1) * height + t;
        float y1 = adj1 * height;
        // The ellipse half height y2 is one eighth of the width and does not depend on the height.
        float y2 = 0.25f * width * 0.5f;

        Path path1 = new Path();
        path1.moveTo(x, y+y2);
        path1.lineTo(x, y1-y2+y);
        // The bottom half ellipse is swept counter-clockwise from 180 to 0 so the outline
        // continues up the right side without a jump.
        path1.arcTo(new RectF(x, y1-y2+y-y2, x+width, y1+y), 180, -180);
        path1.lineTo(x+width, y+y2);
        path1.arcTo(new RectF(x, y, x+width, y+2*y2), 0, -180);
        path1.close();
        fillPaths.add(path1);

        Path path2 = new Path();
        path2.moveTo(x, y+y2);
        path2.lineTo(x, y1-y2+y);

        RectF rect = new RectF(x, y, x+width, y+y2*2.0f);
        // path2 traces the whole top ellipse as the lid. Its moveTo and lineTo are drawn over by
        // the arcs' connecting segments.
        path2.arcTo(rect, 180, 180);
        path2.arcTo(rect, 0, 180);
        path2.close();
        fillPaths.add(path2);


        Path path3 = new Path();
        path3.moveTo(x, y+y2);
        rect = new RectF(x, y, x+width, y+y2*2.0f);
        path3.arcTo(rect, 180, 180);
        path3.arcTo(rect, 0, 180);
        path3.lineTo(x, y1 - y2 + y);
        path3.arcTo(new RectF(x, y1 - y2 + y - y2, x + width, y1 + y), 180, -180);
        path3.lineTo(x+width, y+y2);
        path3.close();
        strokePaths.add(path3);

        // The text box and connectors use origin coordinates and the body height y1, not l, t or
        // the offset y.
        RectF textBox = new RectF(0, 0, w, y1);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, y1, 0, 0);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        info.setTextBox(textBox);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo mod_parallelogram(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                              int relativeRectangleMode) {

        float width = w;
        float height = h;
        float adj1 = adjustmentsValue.get(0);
        ArrayList<Path> fillPaths = new ArrayList<>();
        // y1 is the horizontal slant. adj1 0.5 with width 100 gives a shift of 25, with the top
        // edge running 75 to 100 and the bottom edge 25 to 50.
        float y1 = adj1 * width * 0.5f;
        float y2 = 0.5f * width;
        Path path1 = new Path();
        path1.moveTo(width-y1, 0);
        path1.lineTo(width, 0);
        path1.lineTo(y2, height);
        path1.lineTo(y2 - y1, height);
        path1.close();
        fillPaths.add(path1);

        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, 0, 0);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setTextBox(new RectF(0, 0, width, height));
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo mod_rect(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                     int relativeRectangleMode) {

        float width = w;
        float height = h;
        float adj1 = adjustmentsValue.get(0);
        float adj2 = adjustmentsValue.get(1);
        ArrayList<Path> fillPaths = new ArrayList<>();
        // The filled part is the bottom-left rectangle, adj1 of the width wide and adj2 of the
        // height tall.
        float x1 = adj1 * width;
        float y1 = (1 - adj2) * height;
        Path path1 = new Path();

        path1.moveTo(0, h);
        path1.lineTo(x1, h);
        path1.lineTo(x1, y1);
        path1.lineTo(0, y1);
        path1.close();
        fillPaths.add(path1);

        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, 0, 0);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setTextBox(new RectF(0, 0, width, height));
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo mod_round_rect(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                           int relativeRectangleMode) {

        float x = l;
        float y = t;
        float width = w;
        float height = h;
        float min;
        float max;
        // Only a three element list carries its own bounds; any other size uses 0 and 1.
        if (adjustmentsValue.size() == 3) {
            min = adjustmentsValue.get(1);
            max = adjustmentsValue.get(2);
        } else {
            max = 1;
            min = 0;
        }
        ArrayList<Path> fillPaths = new ArrayList<>();

        // adj1 is the raw value mapped into [min, max]. With no bounds in the list the range is 0
        // to 1, so a value of 0.5 stays 0.5.
        float adj1 = min + (max - min) * adjustmentsValue.get(0);

        float maxRatio;
        double div = adj1;
        // maxRatio rises from 0 to 0.5 as adj1 goes from 0 to 0.1 and then stays at 0.5. It sets
        // how much of the left end cap is drawn before the straight edges begin.
        maxRatio = (float) ((div > 0.1? 0.1 : div) * 5);

        float r = 0.1f * width;
        float w2 = 0.5f * height;

        // The angles are in radians. At maxRatio 0.5 the arc runs from PI/2 through 3*PI/2, which
        // is a full left half ellipse of radius r by w2.
        float startAngle = (float) (Math.PI * (1 - maxRatio));
        float sweepAngle = (float) (Math.PI * (1 + maxRatio));

        float[] controlPoints = getEllipseCoordinates(startAngle, sweepAngle, r, w2, r, w2);
        float ellipseStartX = controlPoints[0];
        float ellipseStartY = controlPoints[1];
        float ellipseEndX = controlPoints[2];
        float ellipseEndY = controlPoints[3];

        // From 0.9 on, the straight edges stop at 90 percent of the width and the right end cap
        // takes over; below that they end at adj1 * width.
        float lineX = div >= 0.9 ? (float) (width * 0.9) : adj1 * width;
        Path path = new Path();
        path.moveTo(x+ellipseStartX, y+ellipseStartY);

        // The arc is traced from the end point back to the start point, and the path already
        // stands at the start point.
        JSONObject arcJsonObj = PathUtil.getArcCurve(r, w2, ellipseEndX, ellipseEndY, false, false, ellipseStartX, ellipseStartY);
        try {
            path = drawEllipseCurve(arcJsonObj, path);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (div > 0.1) {
            path.lineTo(lineX, 0);
        }

        // Between 0.1 and 0.9 the shape is closed by a straight right edge. Above 0.9 the right
        // cap's horizontal radius grows from 0 to r as adj1 goes from 0.9 to 1.
        if (div > 0.9) {
            float arcX = width * 0.9f;
            arcJsonObj = PathUtil.getArcCurve(((adj1 - 0.9f) * 10) * r, w2, arcX, height, false, false, arcX, 0f);
            try {
                path = drawEllipseCurve(arcJsonObj, path);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (div > 0.1){
            path.lineTo(lineX, height);
        }

        path.close();
        fillPaths.add(path);

        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, 0, 0);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setTextBox(new RectF(0, 0, width, height));
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo moon(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                 int relativeRectangleMode) {

        float x = l;
        float y = t;
        float width = w;
        float height = h;
        float adj = adjustmentsValue.get(0);
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path1 = new Path();
        float x2 = adj * width;
        float y2 = (float) (0.5 * height);
        float right = x + width;
        float left = x + x2;
        path1.moveTo(right, y);
        // The outer arc uses an oval twice the width, so only its left half, a half ellipse
        // reaching from x to x + width, is drawn.
        RectF ovalRect = new RectF(x,y,x + width*2, y + height);
        path1.arcTo(ovalRect, 270, -90);
        path1.arcTo(ovalRect, 180, -90);
        // The inner oval starts at the handle position left, so as adj grows the crescent gets
        // thinner.
        ovalRect = new RectF(left, y, left + (right-left)*2, y + height);
        path1.arcTo(ovalRect, 90, 90);
        path1.arcTo(ovalRect, 180, 90);
        fillPaths.add(path1);

        ArrayList<PointF> handles = new ArrayList<>();

        PointF handle = new PointF();
        handle.x = left;
        handle.y = y + y2;
        handles.add(handle);

        float c = Math.min(width, height);
        // The text box inset is 30 percent of the handle's coordinate value. y1 uses a circle of
        // radius c to find the half height at x1, then scales it from c to y2.
        float adj1 = (float) (0.3 * getCoordinates(adj, width, height));
        // A zero size gives a zero inset here and avoids division by zero.
        float x1 = c != 0 ? (adj1 * width) / c : 0;
        float y1 = c - x1;
        y1 = (float) Math.sqrt(c*c - y1*y1);
        y1 =  c != 0 ? (y1 * y2) / c : 0;

        RectF textBox = new RectF(x1, y2-y1, x2, y2+y1);

        ArrayList<Float[]> loop1 = new ArrayList<>();
        Float[] p1 = new Float[]{width, 0f, 270f};
        Float[] p2 = new Float[]{0f, y2, 180f};
        Float[] p3 = new Float[]{width, height , 90f};
        Float[] p4 = new Float[]{x2, y2, 0f};

        loop1.add(p1);
        loop1.add(p2);
        loop1.add(p3);
        loop1.add(p4);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handles);
        info.setTextBox(textBox);
        info.setConnectors(loop1);
        return info;
    }

    private static PathInfo multi_document(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                           int relativeRectangleMode) {

        float x = l;
        float y = t;
        float width = w;
        float height = h;
        ArrayList<Path> fillPaths = new ArrayList<>(), strokePaths = new ArrayList<>();
        // Each constant is a fixed fraction of the height or the width. Some x-named values scale
        // by height and some y-named values scale by width, so they are used as they are.
        float x1 = (float) (0.17013889 * height);
        float y1 = (float) (0.08402778 * height);
        float x2 = (float) (0.75240741 * height);
        float y2 = (float) (0.75703704 * height);
        float x3 = (float) (0.6662963 * height);
        float x4 = (float) (0.92592593 * width);
        float y4 = (float) (0.07092593 * width);
        float x5 = (float) (0.96926296 * width);
        float y5 = (float) (0.13759259 * width);
        float y6 = 0.5687963f * height;
        float x6 = (float) (0.43046296 * width);
        float y7 = (float) (0.66976852 * height);
        float x7 = (float) (0.86087963 * width);
        float y8 = (float) (0.89342593 * width);
        float x8 = (float) (0.96212963 * height);


        //main shape
        Path mainShape = new Path();

        // The front page comes first and each rear page after it, each in its own closed subpath,
        // so overlapping areas are still filled.
        mainShape.moveTo(x, y + x8);
        mainShape.cubicTo(x + x6, y + (float) (1.08990741 * height), x + x6, y + (float) (0.83435185 * height), x + x7, y + (float) (0.83435185 * height));
        mainShape.lineTo(x + x7, y+x1);
        mainShape.lineTo(x, y+x1);
        mainShape.close();

        mainShape.moveTo(x+y4, y+x1);
        mainShape.lineTo(x+y4, y+y1);
        mainShape.lineTo(x+x4, y+y1);
        mainShape.lineTo(x+x4, y+x2);
        mainShape.cubicTo(x+y8,y+x2,x+x7, y+y2,x+x7, y+y2);
        mainShape.lineTo(x+x7, y+x1);
        mainShape.close();

        mainShape.moveTo(x+y5, y + y1);
        mainShape.lineTo(x+y5, y);
        mainShape.lineTo(x+width, y);
        mainShape.lineTo(x+width, y+x3);
        mainShape.cubicTo(x+x5,y+x3 ,x+x4,y+y7 ,x+x4,y+y7 );
        mainShape.lineTo(x+x4, y+y1);
        mainShape.close();

        fillPaths.add(mainShape);


        //border path
        Path borderPath = new Path();
        borderPath.moveTo(x, y + x8);
        borderPath.cubicTo(x + x6, y + (float) (1.08990741 * height), x + x6, y + (float) (0.83435185 * height), x + x7, y + (float) (0.83435185 * height));
        borderPath.lineTo(x+x7, y+x1);
        borderPath.lineTo(x, y+x1);
        borderPath.close();

        // The rear page outlines are left open, so no stroke is drawn across the page in front.
        borderPath.moveTo(x+y4, y+x1);
        borderPath.lineTo(x+y4, y+y1);
        borderPath.lineTo(x+x4, y+y1);
        borderPath.lineTo(x+x4, y+x2);
        borderPath.cubicTo(x+y8,y+x2,x+x7, y+y2,x+x7, y+y2);

        borderPath.moveTo(x+y5, y + y1);
        borderPath.lineTo(x+y5, y);
        borderPath.lineTo(x+width, y);
        borderPath.lineTo(x+width, y+x3);
        borderPath.cubicTo(x+x5,y+x3 ,x+x4,y+y7 ,x+x4,y+y7 );

        strokePaths.add(borderPath);

        ArrayList<Float[]> connectors = new ArrayList<>();
        Float[] c1 = new Float[]{y6, 0f, 270f};
        Float[] c2 = new Float[]{0f, 0.5f * height, 180f};
        Float[] c3 = new Float[]{x6, x8, 90f};
        Float[] c4 = new Float[]{width, 0.5f * height, 0f};
        RectF textBox = new RectF(0, x1, x7, x8);

        connectors.add(c1);
        connectors.add(c2);
        connectors.add(c3);
        connectors.add(c4);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        info.setTextBox(textBox);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo multiply(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                     int relativeRectangleMode) {

        float x = l;
        float y = t;
        float width = w;
        float height = h;
        ArrayList<Path> fillPaths = new ArrayList<>();

        float width2 = (float) (width * 0.5);
        float height2 = (float) (0.5 * height);
        // adj is the arm thickness in shape units; 0.51965 is passed through to getCoordinates
        // alongside the raw handle value.
        float adj = getCoordinates(adjustmentsValue.get(0), width, height, 0.51965f);
        float angle = (float) Math.atan2(height, width);

        float sinA = (float) Math.sin(angle);
        float cosA = (float) Math.cos(angle);
        float tanA = (float) Math.tan(angle);
        double pow = Math.pow(width, 2);
        float scaleFactor = (float) Math.sqrt(Math.pow(height, 2) + pow);
        // half of the diagonal left over beside the arm length
        float halfArmOffset = (scaleFactor - 0.51965f * scaleFactor) / 2.0f;
        float scaleX = cosA * halfArmOffset;
        float scaleY = halfArmOffset * sinA;
        float consRightSeventyFive = adj / 2.0f;
        float offsetX = sinA * consRightSeventyFive;
        float offsetY = cosA * consRightSeventyFive;

        float left_x = scaleX - offsetX;
        float right_y_left_y = scaleY + offsetY;
        float right_x = scaleX + offsetX;
        float top_y = scaleY - offsetY;
        // centerTopY follows the upper edge of the rising arm from right_x to the centre column,
        // so the top notch sits where the two arms cross.
        float centerTopY = (width2 - right_x) * tanA + top_y;

        float d_x = width - right_x;
        float a_x = width - left_x;
        // sideOffset moves along the same diagonal to height2, so rightInnerX and leftInnerX are
        // where the arm edges meet the horizontal centre line.
        float sideOffset = (height2 - right_y_left_y) / tanA;
        float rightInnerX = a_x - sideOffset;
        float leftInnerX = left_x + sideOffset;
        // The lower half mirrors the upper half about height2, so the twelve vertices stay
        // symmetric for any adj.
        float bottomLeftY = height - right_y_left_y;
        float bottomRightY = height - top_y;
        float centerBottomY = height - centerTopY;

        Path multiply = new Path();
        multiply.moveTo(x+left_x, y+right_y_left_y);
        multiply.lineTo(x+right_x, y+top_y);
        multiply.lineTo(width2+x, y+centerTopY);
        multiply.lineTo(x+d_x, y+top_y);
        multiply.lineTo(x+a_x, y+right_y_left_y);
        multiply.lineTo(x+rightInnerX, y+height2);
        multiply.lineTo(x+a_x, y+bottomLeftY);
        multiply.lineTo(x+d_x, y+bottomRightY);
        multiply.lineTo(width2+x, y+centerBottomY);
        multiply.lineTo(x+right_x, y+bottomRightY);
        multiply.lineTo(x+left_x, y+bottomLeftY);
        multiply.lineTo(x+leftInnerX, y+height2);
        multiply.close();
        fillPaths.add(multiply);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF adjHandle = new PointF();
        adjHandle.x = x;
        adjHandle.y = y+adj;
        handles.add(adjHandle);

        RectF textBox = new RectF(left_x, top_y, a_x, bottomRightY);
        float rightMidX = (a_x + d_x) * 0.5f;
        float bottomMidY = (bottomLeftY + bottomRightY) * 0.5f;
        float leftMidX = (right_x + left_x) * 0.5f;
        float topMidY = (right_y_left_y + top_y) * 0.5f;

        ArrayList<Float[]> connectors = new ArrayList<>();
        Float[] c1 = new Float[]{leftMidX, topMidY, 180f};
        Float[] c2 = new Float[]{rightMidX, topMidY, 270f};
        Float[] c3 = new Float[]{rightMidX, bottomMidY, 0f};
        Float[] c4 = new Float[]{leftMidX, bottomMidY, 90f};

        connectors.add(c1);
        connectors.add(c2);
        connectors.add(c3);
        connectors.add(c4);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handles);
        info.setTextBox(textBox);
        info.setConnectors(connectors);
        return info;
    }

    private static PathInfo no_symbol(float l, float t, float w, float h, ArrayList<Float> adjustmentsValue,
                                      int relativeRectangleMode) {

        float x = l;
        float y = t;
        float width = w;
        float height = h;

        ArrayList<Path> fillPaths = new ArrayList<>();

        float width2 = (float) (width*0.5);
        float height2 = (float) (height*0.5);
        float adj1 = getCoordinates(adjustmentsValue.get(0), width, height, Float.valueOf(0.33f), 'x');
        // The handle value is written back into adjustmentsValue as a fraction of the shorter
        // side, so the caller's list is changed by this call.
        adjustmentsValue.set(0, adj1 / Math.min(width, height));
        double modifiedAngle = (float) Math.toRadians(45);
        float cosA = (float) Math.cos(modifiedAngle);
        float sinA = (float) Math.sin(modifiedAngle);
        // r is the horizontal radius of the inner ring edge; the outer oval minus the ring
        // thickness adj1.
        float r = width2 - adj1;
        float w1 = adj1 / 2.0f;
        // sqrt needs r greater than or equal to w1, which holds while adj1 is at most two thirds
        // of width2; a larger adj1 gives NaN and the slash points are lost.
        float sqrt = (float) Math.sqrt(r*r - w1 * w1);
        float a = w1 * -1.0f * cosA;
        float b = sqrt * -1.0f * sinA;
        float startX1 = a + b + width2;
        float c = sqrt * sinA;
        float d = w1 * cosA;
        float startX2 = c + d + width2;
        float endX2 = d + b + width2;

        // The ring thickness is scaled by height / width so the vertical inner radius rY keeps the
        // same proportion to the oval as r does horizontally.
        float j1 = adj1 * height / width;
        float rY = height2 - j1;
        float k = j1 / 2.0f;
        float endX1 = a + c + width2;
        // The same rule applies to rY and k: a ring too thick for the height gives a NaN square
        // root.
        float sqrtY = (float) Math.sqrt(rY * rY - k * k);
        float negSinK = k * -1.0f * sinA;
        float negCosSqrt = sqrtY * -1.0f * cosA;
        float startY1 = (negSinK - negCosSqrt) * -1.0f + height2;
        float cosSqrt = cosA * sqrtY;
        float endY1 = (negSinK - cosSqrt) * -1.0f + height2;
        float sinK = sinA * k;
        float startY2 = (sinK - cosSqrt) * -1.0f + height2;
        float endY2 = (sinK - negCosSqrt) * -1.0f + height2;

        Path noSymbolPath = new Path();
        float centerY = y + height2;
        // The outer oval is built from four quarter arcs starting at the left middle point, and
        // the two slash-cut inner regions are added as separate subpaths after it.
        noSymbolPath.moveTo(x, centerY);
        RectF oval = new RectF(x, y, x + width, y + height);
        noSymbolPath.arcTo(oval, 180, 90);
        noSymbolPath.arcTo(oval, 270, 90);
        noSymbolPath.arcTo(oval, 0, 90);
        noSymbolPath.arcTo(oval, 90, 90);

        float slashStartX = x + startX1;
        float slashStartY = y + startY1;
        noSymbolPath.moveTo(slashStartX, slashStartY);
        Boolean largeArc = Boolean.TRUE;
        Boolean sweep = Boolean.FALSE;
        JSONObject arcCurve = PathUtil.getArcCurve(r, rY, x + endX1, y + endY1, largeArc, sweep, slashStartX, slashStartY);
        try {
            noSymbolPath = drawEllipseCurve(arcCurve, noSymbolPath);
            // The first inner region is closed before moveTo starts the second, so that the
            // straight chord forms the edge of the slash.
            noSymbolPath.close();
            float secondStartX = x + startX2;
            float secondStartY = startY2 + y;
            noSymbolPath.moveTo(secondStartX, secondStartY);
            noSymbolPath = drawEllipseCurve(PathUtil.getArcCurve(r, rY, x + endX2, y + endY2, largeArc, sweep, secondStartX, secondStartY), noSymbolPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This close also runs when the arc JSON fails, which leaves the second region as a single
        // moveTo.
        noSymbolPath.close();
        fillPaths.add(noSymbolPath);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF adjHandle = new PointF();
        adjHandle.x = x+adj1;
        adjHandle.y = centerY;
        handles.add(adjHandle);

        ArrayList<Float[]> connectors = getOvalConnectorPoints(width, height, x, y);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handles);
        info.setTextBox(getTextBox(width2, height2));
        info.setConnectors(connectors);
        return info;
    }

}
