package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator {

    /**
     * [w,h] - width & height of the shape
     * [adj] - adjustment values, the first one sets the offset of the top edge
     * [a,b] - X,Y values from where the trapezoid will be drawn
     */
    private static PathInfo trapezoid(float a, float b, float w, float h, ArrayList<Float> adj, int l) {
        ArrayList<Path> paths = new ArrayList<>();
        Path bond = new Path();
        float adjVal = adj.get(0);
        float adj1 = getCoordinates(adjVal, w, h, 0.5f, 'x');

        // The top edge runs from adj1 to w - adj1 and the bottom edge spans the full width, so a
        // larger adj1 narrows the top symmetrically.
        bond.moveTo(a + adj1, b);
        bond.lineTo(a + (w - adj1), b);
        bond.lineTo(a + w, b + h);
        bond.lineTo(a, b + h);
        bond.close();
        paths.add(bond);
        ArrayList<PointF> handles = new ArrayList<>();
        PointF top = new PointF();
        // The handle sits on the top-left vertex, so dragging it moves adj1 directly.
        top.x = a + adj1;
        top.y = b;
        handles.add(top);

        Float[] extremePoints = new Float[3];
        double halfW = w * 0.5;
        // The ratio adjVal * w / halfW always reduces to 2 * adjVal, so inset = w / 3 * 2 *
        // adjVal. For example, w = 90 and adjVal = 0.25 give 30 * 0.5 = 15.
        float inset = 1.0f * w / 3.0f * (float) (adjVal * w / halfW);
        // The text box is built from w and h alone, without the a/b origin, and is inset on the
        // left, top and right but reaches the full bottom.
        RectF rect = new RectF(inset, inset, w - inset, h);
        // Each connector is {x, y, angle} in shape-local coordinates. Its angle gives the outward
        // direction: 270 up, 180 left, 90 down, 0 right.
        ArrayList<Float[]> points = new ArrayList<>();
        extremePoints[0] = w * 0.5f;
        extremePoints[1] = 0f;
        extremePoints[2] = 270f;
        points.add(extremePoints);
        Float[] leftSidePoints = new Float[3];
        // The side connectors sit at the midpoint of each slanted edge: half of adj1 in from the
        // side, at half the height.
        leftSidePoints[0] = (float) (adj1 * 0.5);
        leftSidePoints[1] = h * 0.5f;
        leftSidePoints[2] = 180f;
        points.add(leftSidePoints);
        Float[] bottomPoints = new Float[3];
        bottomPoints[0] = w * 0.5f;
        bottomPoints[1] = h;
        bottomPoints[2] = 90f;
        points.add(bottomPoints);
        Float[] rightSidePoints = new Float[3];
        rightSidePoints[0] = w - (float) (adj1 * 0.5);
        rightSidePoints[1] = h - (h * 0.5f);
        rightSidePoints[2] = 0f;
        points.add(rightSidePoints);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setHandles(handles);
        info.setTextBox(rect);
        info.setConnectors(points);
        return info;
    }

    /**
     * [w,h] - width & height of the shape
     * [a] - X value from where 12 point Star will be drawn
     * [b] - Y value from where 12 point Star will be drawn
     * [adj] - the first value sets the depth of the inner vertices
     */
    private static PathInfo twelve_point_star(float a, float b, float w, float h, ArrayList<Float> adj, int l) {
        ArrayList<Path> paths = new ArrayList<>();
        Path bond = new Path();
        float adj1 = adj.get(0);
        Float[] pr = new Float[3];
        Float[] pm = new Float[3];
        Float[] p4 = new Float[3];
        Float[] p5 = new Float[3];
        Float[] p6 = new Float[3];
        Float[] p7 = new Float[3];
        Float[] p8 = new Float[3];
        Float[] p9 = new Float[3];
        Float[] p10 = new Float[3];
        Float[] p11 = new Float[3];

        // The outer tips lie on the ellipse with semi-axes w/2 and h/2, every 30 degrees. cos 30
        // and sin 60 both equal about 0.866.
        float _5a = (float) (w * 0.5);
        float _5b = (float) (h * 0.5);
        float ang1 = (float) Math.toRadians(30);
        float ang2 = (float) Math.toRadians(60);
        float aa = (float) (Math.cos(ang1) * _5a);
        float bb = (float) (Math.sin(ang2) * _5b);
        float w1 = _5a - aa;
        float w11 = _5a + aa;
        float h1 = _5b - bb;
        float h11 = _5b + bb;

        // The inner vertices lie on an ellipse with semi-axes w * adj1 and h * adj1, at 15, 45 and
        // 75 degrees, which puts them halfway between the outer tips. For example, w = 100 and
        // adj1 = 0.375 give dx1 = cos 15 * 37.5, about 36.2.
        float _gdRelH2 = h * adj1;
        float yd2 = (float) (h * 0.75);
        float ang3 = (float) Math.toRadians(15);
        float ang4 = (float) Math.toRadians(45);
        float ang5 = (float) Math.toRadians(75);
        float xd2 = (float) (w * 0.75);

        double w3 = w * adj1;
        float dx1 = (float) (Math.cos(ang3) * w3);
        float dx2 = (float) (Math.cos(ang4) * w3);
        float dx3 = (float) (Math.cos(ang5) * w3);
        float dy1 = (float) (Math.sin(ang5) * _gdRelH2);
        float dy2 = (float) (Math.sin(ang4) * _gdRelH2);
        float dy3 = (float) (Math.sin(ang3) * _gdRelH2);

        float x1 = _5a - dx1;
        float x2 = _5a - dx2;
        float x3 = _5a - dx3;
        float x4 = _5a + dx3;
        float x5 = _5a + dx1;
        float y1 = _5b - dy1;
        float y2 = _5b - dy2;
        float y3 = _5b + dy3;
        float y4 = _5b + dy1;

        float y5 = _5b - _gdRelH2;
        float x6 = _5a + dx2;
        float yd4 = (float) (h * 0.25);
        float xd4 = (float) (w * 0.25);
        float py4 = _5b + dy2;

        // The outline starts at the left tip and then alternates inner vertex and outer tip
        // through the top, right and bottom. That gives 12 tips and 12 inner vertices; changing
        // the order would cross the edges.
        bond.moveTo(a, b + _5b);
        bond.lineTo(a + x1, b + (_5b - dy3));
        bond.lineTo(a + w1, b + yd4);
        bond.lineTo(a + x2, b + y2);
        bond.lineTo(a + xd4, b + h1);
        bond.lineTo(a + x3, b + y1);
        bond.lineTo(a + _5a, b);
        bond.lineTo(a + x4, b + y1);
        bond.lineTo(a + xd2, b + h1);
        bond.lineTo(a + x6, b + y2);
        bond.lineTo(a + w11, b + yd4);
        bond.lineTo(a + x5, b + (_5b - dy3));
        bond.lineTo(a + w, b + _5b);
        bond.lineTo(a + x5, b + y3);
        bond.lineTo(a + w11, b + yd2);
        bond.lineTo(a + x6, b + py4);
        bond.lineTo(a + xd2, b + h11);
        bond.lineTo(a + x4, b + y4);
        bond.lineTo(a + _5a, b + h);
        bond.lineTo(a + x3, b + y4);
        bond.lineTo(a + xd4, b + h11);
        bond.lineTo(a + x2, b + py4);
        bond.lineTo(a + w1, b + yd2);
        bond.lineTo(a + x1, b + y3);
        bond.close();
        paths.add(bond);

        //default handle
        ArrayList<PointF> handles = new ArrayList<>();
        PointF top = new PointF();
        top.x = a + _5a;
        // y5 is the inner radius straight above the centre, so the handle tracks the depth set by
        // adj1.
        top.y = b + y5;
        handles.add(top);

        //default rect
        RectF rect = new RectF(x2, y2, x6, py4);

        // Connectors are listed clockwise from the upper-right tip and use shape-local
        // coordinates.
        ArrayList<Float[]> points = new ArrayList<>();
        p5[0] = w11;
        p5[1] = yd4;
        p5[2] = 0f;
        points.add(p5);

        Float[] rightSidePoints = new Float[3];
        rightSidePoints[0] = w;
        rightSidePoints[1] = _5b;
        rightSidePoints[2] = 0f;
        points.add(rightSidePoints);

        pr[0] = w11;
        pr[1] = yd2;
        pr[2] = 0f;
        points.add(pr);

        p9[0] = xd2;
        p9[1] = h11;
        p9[2] = 90f;
        points.add(p9);

        pm[0] = _5a;
        pm[1] = h;
        pm[2] = 90f;
        points.add(pm);

        p8[0] = xd4;
        p8[1] = h11;
        p8[2] = 90f;
        points.add(p8);

        p4[0] = w1;
        p4[1] = yd2;
        p4[2] = 180f;
        points.add(p4);

        Float[] leftSidePoints = new Float[3];
        leftSidePoints[0] = 0f;
        leftSidePoints[1] = _5b;
        leftSidePoints[2] = 180f;
        points.add(leftSidePoints);

        p6[0] = w1;
        p6[1] = yd4;
        p6[2] = 180f;
        points.add(p6);

        p10[0] = xd4;
        p10[1] = h1;
        p10[2] = 270f;
        points.add(p10);

        p11[0] = _5a;
        p11[1] = 0f;
        p11[2] = 270f;
        points.add(p11);

        p7[0] = xd2;
        p7[1] = h1;
        p7[2] = 270f;
        points.add(p7);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(rect);
        info.setHandles(handles);
        info.setConnectors(points);
        return info;
    }

    /**
     * [w,h] - width & height of the shape
     * [a] - X value from where 24 point Star will be drawn
     * [b] - Y value from where 24 point Star will be drawn
     * [adj] - the first value sets the depth of the inner vertices
     */
    private static PathInfo twenty_four_point_star(float a, float b, float w, float h, ArrayList<Float> adj, int l) {
        ArrayList<Path> paths = new ArrayList<>();
        Path bond = new Path();
        float adjVal = adj.get(0);
        float _5a = (float) (w * 0.5);
        float _5b = (float) (h * 0.5);
        //Angles
        float ang15 = (float) Math.toRadians(15);
        float ang30 = (float) Math.toRadians(30);
        float ang45 = (float) Math.toRadians(45);
        float ang75 = (float) Math.toRadians(75);
        float ang60 = (float) Math.toRadians(60);
        //X1
        float aj1 = (float) (Math.cos(ang15) * _5a);
        float aj2 = (float) (Math.cos(ang30) * _5a);
        float aj3 = (float) (Math.cos(ang45) * _5a);
        // w * 0.25 is cos 60 * w / 2, the outer tip at 60 degrees, written directly.
        float aj4 = (float) (w * 0.25);
        float aj5 = (float) (Math.cos(ang75) * _5a);
        //Y1
        float bj1 = (float) (Math.sin(ang75) * _5b);
        float bj2 = (float) (Math.sin(ang60) * _5b);
        float bj3 = (float) (Math.sin(ang45) * _5b);
        float bj4 = (float) (h * 0.25);
        float bj5 = (float) (Math.sin(ang15) * _5b);

        float w1p = _5a - aj1;
        float w1m = _5a - aj2;
        float w1q = _5a - aj3;
        float w1d = _5a - aj4;
        float w2m = _5a - aj5;
        float w2p = _5a + aj5;
        float w2d = _5a + aj4;
        float w2q = _5a + aj3;
        float w2m_ = _5a + aj2;
        float w2p_ = _5a + aj1;

        float h11 = _5b - bj1;
        float h12 = _5b - bj2;
        float h13 = _5b - bj3;
        float h14 = _5b - bj4;
        float h15 = _5b - bj5;
        float h21 = _5b + bj5;
        float h22 = _5b + bj4;
        float h23 = _5b + bj3;
        float h24 = _5b + bj2;
        float h25 = _5b + bj1;
        float hypRelAdj2 = w * adjVal;
        float _gdAdj2 = h * adjVal;
        float yLow2 = _5b - _gdAdj2;
        // The factors are the cosines of 7.5, 22.5, 37.5, 52.5, 67.5 and 82.5 degrees. They place
        // each inner vertex halfway between outer tips that are 15 degrees apart, on the ellipse
        // with semi-axes w * adjVal and h * adjVal.
        float q1 = hypRelAdj2 * 0.99144f;
        float q2 = hypRelAdj2 * 0.92388f;
        float q3 = hypRelAdj2 * 0.79335f;
        float q4 = hypRelAdj2 * 0.60876f;
        float q5 = hypRelAdj2 * 0.38268f;
        float q6 = hypRelAdj2 * 0.13053f;
        float r1 = 0.99144f * _gdAdj2;
        float r2 = 0.92388f * _gdAdj2;
        float r3 = 0.79335f * _gdAdj2;
        float r4 = 0.60876f * _gdAdj2;
        float r5 = 0.38268f * _gdAdj2;
        float r6 = 0.13053f * _gdAdj2;

        float p1 = _5a - q1;
        float p2 = _5a - q2;
        float p3 = _5a - q3;
        float p4_ = _5a - q4;
        float p5_ = _5a - q5;
        float p6 = _5a - q6;
        float q4p = _5a + q6;
        float q5p = _5a + q5;
        float q6p = _5a + q4;
        float q7p = _5a + q3;
        float q8p = _5a + q2;
        float q9p = _5a + q1;

        float r1p = _5b - r1;
        float r2p = _5b - r2;
        float r3p = _5b - r3;
        float r4p = _5b - r4;
        float r5p = _5b - r5;
        float r6p = _5b + r6;
        float r7p = _5b + r5;
        float r8p = _5b + r4;
        float r9p = _5b + r3;
        float r10p = _5b + r2;
        float r11p = _5b + r1;

        //drawing the 24 point star shape
        bond.moveTo(a, b + _5b);
        bond.lineTo(a + p1, b + (_5b - r6));
        bond.lineTo(a + w1p, b + h15);
        bond.lineTo(a + p2, b + r5p);
        bond.lineTo(a + w1m, b + h14);
        bond.lineTo(a + p3, b + r4p);
        bond.lineTo(a + w1q, b + h13);
        bond.lineTo(a + p4_, b + r3p);
        bond.lineTo(a + w1d, b + h12);
        bond.lineTo(a + p5_, b + r2p);
        bond.lineTo(a + w2m, b + h11);
        bond.lineTo(a + p6, b + r1p);
        bond.lineTo(a + _5a, b);
        bond.lineTo(a + q4p, b + r1p);
        bond.lineTo(a + w2p, b + h11);
        bond.lineTo(a + q5p, b + r2p);
        bond.lineTo(a + w2d, b + h12);
        bond.lineTo(a + q6p, b + r3p);
        bond.lineTo(a + w2q, b + h13);
        bond.lineTo(a + q7p, b + r4p);
        bond.lineTo(a + w2m_, b + h14);
        bond.lineTo(a + q8p, b + r5p);
        bond.lineTo(a + w2p_, b + h15);
        bond.lineTo(a + q9p, b + (_5b - r6));
        bond.lineTo(a + w, b + _5b);
        bond.lineTo(a + q9p, b + r6p);
        bond.lineTo(a + w2p_, b + h21);
        bond.lineTo(a + q8p, b + r7p);
        bond.lineTo(a + w2m_, b + h22);
        bond.lineTo(a + q7p, b + r8p);
        bond.lineTo(a + w2q, b + h23);
        bond.lineTo(a + q6p, b + r9p);
        bond.lineTo(a + w2d, b + h24);
        bond.lineTo(a + q5p, b + r10p);
        bond.lineTo(a + w2p, b + h25);
        bond.lineTo(a + q4p, b + r11p);
        bond.lineTo(a + _5a, b + h);
        bond.lineTo(a + p6, b + r11p);
        bond.lineTo(a + w2m, b + h25);
        bond.lineTo(a + p5_, b + r10p);
        bond.lineTo(a + w1d, b + h24);
        bond.lineTo(a + p4_, b + r9p);
        bond.lineTo(a + w1q, b + h23);
        bond.lineTo(a + p3, b + r8p);
        bond.lineTo(a + w1m, b + h22);
        bond.lineTo(a + p2, b + r7p);
        bond.lineTo(a + w1p, b + h21);
        bond.lineTo(a + p1, b + r6p);
        bond.close();
        paths.add(bond);

        //Extreme Handle
        ArrayList<PointF> handles = new ArrayList<>();
        PointF top = new PointF();
        top.x = a + _5a;
        top.y = b + yLow2;
        handles.add(top);

        //Default Rect define
        float halfRectW = (float) (Math.cos(ang45) * hypRelAdj2);
        float halfRectH = (float) (Math.sin(ang45) * _gdAdj2);
        RectF rect = new RectF(_5a - halfRectW, _5b - halfRectH, _5a + halfRectW, _5b + halfRectH);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(rect);
        info.setHandles(handles);
        info.setConnectors(getRectConnectorPoints(w, h, a, b));
        return info;
    }

    /**
     * [w,h] - width & height of the shape
     * [adj] - the first value sets how far the heads reach in from the sides
     * [a,b] - X,Y values of the shape's origin
     */
    private static PathInfo twin_comet(float a, float b, float w, float h, ArrayList<Float> adj, int l) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();

        float h2 = h * 0.5f;
        float shortestSide = Math.min(w, h);
        float adjVal = adj.get(0);
        // A value of adjVal above 0.25 makes _ax1 negative, which pushes both heads past the
        // opposite ends.
        float _ax1 = (0.25f - adjVal) * w;

        float jx2 = _ax1 + shortestSide * 0.05f;
        //the radius base is capped at 50
        float _rx = shortestSide > 50 ? 50 : shortestSide;
        //CONTROL POINTS FOR Y
        float cY = h2 - 0.05f * _rx;
        float cY1 = h2 + 0.05f * _rx;

        float rX = 0.05f * _rx;
        float rY = rX;

        float startX = a;
        // Apart from the starting x, the comet is drawn in shape-local coordinates, ignoring a and
        // b.
        float startY = h2;
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(_ax1, cY);
        // The arc runs from the lower control point back up to cY, closing the round head of the
        // left comet.
        JSONObject object = PathUtil.getArcCurve(rX, rY, _ax1, cY1, false, true, _ax1, cY);
        try {
            // If parsing the arc fails, path keeps the line segments drawn so far, and drawing
            // continues without that head.
            path = drawEllipseCurve(object, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo(a, h2);
        // moveTo starts the right comet as a separate subpath, mirrored about the width.
        path.moveTo(w, h2);
        path.lineTo(w - _ax1, cY);
        object = PathUtil.getArcCurve(rX, rY, w - _ax1, cY1, true, true, w - _ax1, cY);
        try {
            path = drawEllipseCurve(object, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo(w, h2);
        // The same Path instance is added twice, so both fill entries always draw identical
        // geometry.
        fillPaths.add(path);
        fillPaths.add(path);
        strokePaths.add(path);

        PathInfo info = new PathInfo();
        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(new PointF(_ax1 + rX, h2));
        info.setHandles(handles);
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        // The text box is inset horizontally by the head position plus 5% of the shortest side.
        info.setTextBox(new RectF(jx2, 0, w - jx2, h));
        info.setConnectors(getRectConnectorPoints(w, h, a, b));
        return info;
    }

    /**
     * [w,h] - width & height of the shape
     * [startX] - X value from where Two Edge Frame will be drawn
     * [startY] - Y value from where Two Edge Frame will be drawn
     */
    private static PathInfo two_edged_frame(float startX, float startY, float w, float h, ArrayList<Float> adj, int isMultiType) {
        float _dx1;
        float _dy1;
        float _endX = w;
        float _endY = h;
        // The first adjustment value sets the horizontal edge length and the second sets the
        // vertical one.
        float adj2 = adj.get(0);
        float adj1 = adj.get(1);
        // An edge length is 1 minus its adjustment, as a fraction of the side. For example, w =
        // 200 and adj.get(0) = 0.25 give a top stroke ending at x = 150.
        _dx1 = 1.0f - adj2;
        _dy1 = 1.0f - adj1;

        // The fill is the full rectangle, while the strokes cover only the partial edges.
        Path ellipse = new Path();
        ellipse.moveTo(startX, startY);
        ellipse.lineTo(w, startY);
        ellipse.lineTo(w, h);
        ellipse.lineTo(startX, h);
        ellipse.lineTo(startX, startY);
        ellipse.close();

        //EDGE STROKES
        Path ellipseStroke = new Path();
        // Only the top-left and bottom-right corners get edge strokes. Each stroke is its own
        // moveTo/lineTo subpath, so the strokes never join.
        ellipseStroke.moveTo(startX, startY);
        ellipseStroke.lineTo(_dx1 * _endX, startY);

        ellipseStroke.moveTo(startX, startY);
        ellipseStroke.lineTo(startX, _dy1 * _endY);

        ellipseStroke.moveTo(_endX, _endY);
        ellipseStroke.lineTo(_endX, _endY - _dy1 * _endY);

        ellipseStroke.moveTo(_endX, _endY);
        ellipseStroke.lineTo(_endX - _dx1 * _endX, _endY);

        Path textBox = new Path();
        textBox.moveTo(startX, startY);
        textBox.lineTo(_endX, startY);
        textBox.lineTo(_endX, _endY);
        textBox.lineTo(startX, _endY);
        textBox.lineTo(startX, startY);
        textBox.close();

        ArrayList<Path> fillPaths = new ArrayList<>();
        fillPaths.add(ellipse);

        ArrayList<Path> strokePaths = new ArrayList<>();
        strokePaths.add(ellipseStroke);

        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(new PointF(_dx1 * _endX, 0));
        // This handle sits at adj1 * h on the right edge, where the right-edge stroke ends.
        handles.add(new PointF(_endX, (1.0f - _dy1) * _endY));

        RectF rect = new RectF(startX, startY, _endX, _endY);

        ArrayList<Float[]> points = getRectConnectorPoints(w, h, startX, startY);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        info.setConnectors(points);
        info.setTextBox(rect);
        info.setHandles(handles);
        return info;
    }
}
