package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator {

    private static PathInfo right_brace(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();
        float width = (float) (w * 0.5);

        // checkBraceMax returns the brace centre y and the arm half-height; miny and maxy are the
        // ends of the middle point's curves around that centre.
        float[] braceMax = PathUtil.checkBraceMax(handles, w, h);
        float cy = braceMax[0];
        float minmaxy = braceMax[1];
        float miny = cy - minmaxy;
        float maxy = cy + minmaxy;
        float P6 = h - minmaxy;

        drawRightBrace(x, width, w, y, minmaxy, miny, cy, maxy, P6, h, path);
        fillPaths.add(path);

        ArrayList<PointF> handle = new ArrayList<>();
        PointF p0 = new PointF();
        p0.x = x + width;
        p0.y = y + minmaxy;
        handle.add(p0);

        PointF p1 = new PointF();
        p1.x = x + w;
        p1.y = y + cy;
        handle.add(p1);


        // Text is bounded where a 45° line meets the brace curves, so it sits inside the arms;
        // e.g. width 20 gives an x margin of about 14.1.
        double rotation = (float) Math.toRadians(45);
        float widthMargin = (float) (Math.cos(rotation) * width);
        float heightMargin = (float) (Math.sin(rotation) * minmaxy);
        float topTextMargin = minmaxy - heightMargin;
        float bottomTextMargin = h + heightMargin - minmaxy;
        RectF textBox = new RectF(0, topTextMargin, widthMargin, bottomTextMargin);
        ArrayList<Float[]> connList = new ArrayList<>();
        connList.add(new Float[]{0f, 0f, 90f});
        connList.add(new Float[]{w, cy, 180f});
        connList.add(new Float[]{0f, h, 270f});

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handle);
        info.setTextBox(textBox);
        info.setConnectors(connList);
        return info;
    }

    private static PathInfo right_bracket(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();
        // The handle is rewritten with the clamped centre as a fraction of the shorter side, so
        // later redraws start from the clamped value.
        float cy = getCoordinates(handles.get(0), w, h, 0.5f, 'y');
        handles.set(0, cy / Math.min(w, h));
        // The last argument is the bottom arm height; cy is measured from the top, so h - cy
        // covers the rest.
        drawRightBracket(x, y, w, cy, (h - cy), path);
        fillPaths.add(path);

        ArrayList<PointF> handle = new ArrayList<>();
        PointF p1 = new PointF();
        p1.x = x + w;
        p1.y = y + cy;
        handle.add(p1);


        double rotation = (float) Math.toRadians(45);
        float widthMargin = (float) (Math.cos(rotation) * w);
        float heightMargin = (float) (Math.sin(rotation) * cy);
        float topTextMargin = cy - heightMargin;
        float bottomTextMargin = heightMargin + h - cy;
        RectF textBox = new RectF(0, topTextMargin, widthMargin, bottomTextMargin);


        ArrayList<Float[]> connList = new ArrayList<>();
        connList.add(new Float[]{0f, 0f, 90f});
        connList.add(new Float[]{0f, h, 270f});
        float midY = (float) (h * 0.5);
        connList.add(new Float[]{w, midY, 180f});

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handle);
        info.setTextBox(textBox);
        info.setConnectors(connList);
        return info;

    }

    private static PathInfo right_triangle(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(w, h);
        path.lineTo(x, h);
        path.close();
        fillPaths.add(path);

        // Midpoints used for connectors on the left leg, bottom edge and hypotenuse.
        float P2 = (float) (w * 0.5);
        float P0 = (float) (h * 0.5);

        // Text box fractions in twelfths: x 1/12 to 7/12 and y 7/12 to 11/12, the lower-left area
        // that fits inside the triangle.
        float width1 = 0.083333336f * w;
        float height1 = h * 0.5833333f;
        float width2 = 0.5833333f * w;
        float height2 = 0.9166667f * h;

        RectF textBox = new RectF(width1, height1, width2, height2);

        ArrayList<Float[]> connecters = new ArrayList<>();

        connecters.add(new Float[]{0f, 0f, 270f});
        connecters.add(new Float[]{0f, P0, 180f});
        connecters.add(new Float[]{0f, h, 90f});
        connecters.add(new Float[]{P2, h, 90f});
        connecters.add(new Float[]{w, h, 90f});
        connecters.add(new Float[]{P2, P0, 0f});

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setTextBox(textBox);
        info.setConnectors(connecters);
        return info;

    }

    private static PathInfo round_diagonal_rect(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {
        ArrayList<Path> fillPaths = new ArrayList<>();

        Path path = new Path();

        // Index 0 is the radius of the top-right and bottom-left corners, index 1 of the top-left
        // and bottom-right corners.
        float[] rectCoordinates = getRectCoordinates(handles, w, h);
        float top = rectCoordinates[0];
        float right = rectCoordinates[1];

        path.moveTo(x + right, y);
        path.lineTo(w - top + x, y);

        float top2 = top * 2f;
        // Each corner arc uses a box twice the radius, so a 10 radius gives a 20 by 20 oval and a
        // 90° sweep.
        path.arcTo(new RectF(x + w - top2, y, x + w, y + top2), 270, 90);
        path.lineTo(x + w, y + (h - right));

        float right2 = right * 2f;
        path.arcTo(new RectF(x + w - right2, h - right2 + y, x + w, y + h), 0, 90);
        path.lineTo(top, h);

        path.arcTo(new RectF(x, h - top2 + y, top2 + x, y + h), 90, 90);
        path.lineTo(0, right);

        path.arcTo(new RectF(x, y, x + right2, y + right2), 180, 90);

        path.close();
        fillPaths.add(path);

        ArrayList<PointF> handle = new ArrayList<>();
        PointF p1 = new PointF();
        p1.x = w - top + x;
        p1.y = y;
        handle.add(p1);

        PointF p0 = new PointF();
        p0.x = x + right;
        p0.y = y;
        handle.add(p0);

        float adj0 = (float) (right * 0.293);
        float adj1 = (float) (top * 0.293);
        // The text inset comes from whichever corner radius mathIfElse picks by the sign of their
        // difference, so the text clears the chosen rounding.
        float margin = mathIfElse(adj0 - adj1, adj0, adj1);
        ArrayList<Float[]> connList = getRectConnectorPoints(w, h, x, y);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handle);
        info.setTextBox(new RectF(margin, margin, w - margin, h - margin));
        info.setConnectors(connList);
        return info;
    }

    private static PathInfo round_rect(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {
        ArrayList<Path> fillPaths = new ArrayList<>();

        Path path = new Path();

        // One radius for all four corners, taken from the first handle via getCoordinates.
        float top = getCoordinates(handles.get(0), w, h);
        float top_h = h - top;

        path.moveTo(x + top, y);
        float top_x = w - top + x;
        path.lineTo(top_x, y);

        float top2 = 2f * top;
        path.arcTo(new RectF(top_x - top, y, top_x + top, y + top2), 270, 90);
        path.lineTo(x + w, y + top_h);

        float arc_y = top_h - top;
        path.arcTo(new RectF(w - top2, arc_y, w, h), 0, 90);
        float y2_1 = y + h;
        path.lineTo(x + top, y2_1);

        path.arcTo(new RectF(x, arc_y + y, top2, y2_1), 90, 90);
        path.lineTo(x, top_h);

        path.arcTo(new RectF(x, y, top2, top2), 180, 90);

        path.close();
        fillPaths.add(path);

        ArrayList<PointF> handle = new ArrayList<>();
        PointF p0 = new PointF();
        p0.x = top;
        p0.y = y;
        handle.add(p0);

        // 0.293 is about 1 - cos(45°): the inset where a corner arc's diagonal crosses it, e.g.
        // radius 10 gives a 2.93 inset.
        float adj0 = (float) (top * 0.293);

        ArrayList<Float[]> connList = getRectConnectorPoints(w, h, x, y);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handle);
        info.setTextBox(new RectF(adj0, adj0, w - adj0, h - adj0));
        info.setConnectors(connList);
        return info;
    }

    private static PathInfo round_sameside_rect(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {
        ArrayList<Path> fillPaths = new ArrayList<>();

        Path path = new Path();

        // Index 0 rounds the two top corners and index 1 the two bottom corners.
        float[] rectCoordinates = getRectCoordinates(handles, w, h);
        float top = rectCoordinates[0];
        float top_x = w - top;
        float right = rectCoordinates[1];
        float right_y = h - right;
        float left_x = w - top_x;

        path.moveTo(x + left_x, y);
        path.lineTo(x + top_x, y);

        float x2_1 = x + w;
        float top2 = top * 2f;
        // The arc box's left edge works out to x + w - 2*top, the same as in the other rounded
        // rectangles, just written through top_x.
        path.arcTo(new RectF(x2_1 - (x2_1 - (x + top_x)) * 2f, y, x2_1, y + top2), 270, 90);
        path.lineTo(x2_1, y + right_y);

        float y2_1 = y + h;
        float arc_y = y2_1 - (y2_1 - (y + right_y)) * 2f;
        path.arcTo(new RectF(x2_1 - (x2_1 - (w - right + x)) * 2f, arc_y, x2_1, y2_1), 0, 90);
        path.lineTo(x + right, y2_1);

        path.arcTo(new RectF(x, arc_y, right * 2f + x, y2_1), 90, 90);
        path.lineTo(x, y + top);

        path.arcTo(new RectF(x, y, left_x * 2f + x, y + top2), 180, 90);

        path.close();
        fillPaths.add(path);

        ArrayList<PointF> handle = new ArrayList<>();
        PointF p0 = new PointF();
        p0.x = x + top_x;
        p0.y = y;
        handle.add(p0);

        PointF p1 = new PointF();
        p1.x = x + right;
        p1.y = y2_1;
        handle.add(p1);

        float adj0 = (float) (top * 0.293);
        float adj1 = (float) (right * 0.293);
        // Side insets follow the radius picked by the sign of top - right, while the top and
        // bottom insets each follow their own corner pair.
        float margin = mathIfElse(top - right, adj0, adj1);

        // The text box keeps the full width minus only the rounded corner's inset on the right and
        // the full height; the left, top and bottom edges have no rounded corner to avoid.
        ArrayList<Float[]> connList = getRectConnectorPoints(w, h, x, y);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setHandles(handle);
        info.setTextBox(new RectF(margin, adj0, w - margin, h - adj1));
        info.setConnectors(connList);
        return info;
    }

    private static PathInfo round_single_rect(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {

        ArrayList<Path> fillPaths = new ArrayList<>();

        Path path = new Path();

        // Only index 0 is used: just the top-right corner is rounded.
        float[] rectCoordinates = getRectCoordinates(handles, w, h);
        float top = rectCoordinates[0];

        float x2_1 = x + w;
        float top_x = w - top;

        path.moveTo(x, y);
        path.lineTo(x + top_x, y);

        float top2 = top * 2f;
        path.arcTo(new RectF(x2_1 - (x2_1 - (x + top_x)) * 2f, y, x2_1, y + top2), 270, 90);

        float y2_1 = y + h;
        path.lineTo(x2_1, y2_1);
        path.lineTo(x, y2_1);
        path.close();
        fillPaths.add(path);

        ArrayList<PointF> handle = new ArrayList<>();
        PointF p0 = new PointF();
        p0.x = x + top_x;
        p0.y = y;

        handle.add(p0);

        float right_top = (float) (rectCoordinates[0] * 0.293);

        float rightBoundary = w - right_top;
        float widthTextBox = rightBoundary;
        float heightTextBox = h;
        float topMargin = 0f;

        RectF textBox = new RectF(0, topMargin, widthTextBox, heightTextBox);

        ArrayList<Float[]> connecters = getRectConnectorPoints(w, h, x, y);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        info.setTextBox(textBox);
        info.setConnectors(connecters);
        info.setHandles(handle);
        return info;

    }

    private static PathInfo rounded_rectangular_callout(float x, float y, float width, float height, ArrayList<Float> handle, int rot) {

        ArrayList<Path> allPaths = new ArrayList<>();

        float x_coord = handle.get(0) * width;
        float y_coord = handle.get(1) * height;

        float adjX = ((0.5f * width) + x_coord);
        float adjY = ((0.5f * height) + y_coord);

        // Slope of the line from the centre towards the tail point, scaled to the box: the tail's
        // x offset converted into the y offset it would have on the diagonal. A zero width gives 0
        // instead of dividing by zero.
        float tan = (width == 0f) ? 0f : (x_coord * height) / width;
        // Positive when the tail lies more above or below the box than beside it, which puts the
        // tail base on the top or bottom edge; otherwise the base is on the left or right edge.
        float diff = Math.abs(y_coord) - Math.abs(tan);

        // The tail base spans twelfths of the side: 2/12 to 5/12 when the offset is on the near
        // side, 7/12 to 10/12 otherwise, as chosen by ifElse on the sign of the offset.
        float leftEnd = ifElse(x_coord, 7f, 2f);
        float leftStart = ifElse(x_coord, 10f, 5f);
        float left_1_7w = (width * leftEnd) / 12f;
        float left_2_5w = (width * leftStart) / 12f;

        float topEnd = ifElse(y_coord, 7f, 2f);
        float topStart = ifElse(y_coord, 10f, 5f);

        float top_1_7h = (height * topEnd) / 12;
        float top_2_5h = (height * topStart) / 12;

        // Each tail vertex collapses onto its edge (0, width, height or a base point) unless diff
        // and the offset signs select that edge, in which case it moves to the tail tip adjX/adjY.
        float left_case_1_x3 = ifElse(diff, 0f, ifElse(x_coord, 0f, adjX));
        float left_case_1_x4 = ifElse(diff, ifElse(y_coord, left_1_7w, adjX), left_1_7w);

        float left_case_2_x3 = ifElse(diff, width, ifElse(x_coord, adjX, width));
        float left_case_2_x4 = ifElse(diff, ifElse(y_coord, adjX, left_1_7w), left_1_7w);

        float left_case_3_y1 = ifElse(diff, top_1_7h, ifElse(x_coord, top_1_7h, adjY));
        float left_case_3_y2 = ifElse(diff, ifElse(y_coord, 0f, adjY), 0f);

        float left_case_4_y1 = ifElse(diff, top_1_7h, ifElse(x_coord, adjY, top_1_7h));
        float left_case_4_y2 = ifElse(diff, ifElse(y_coord, adjY, height), height);

        // corner value
        float w_16_7p = 0.1667f;
        // Corner radius is 0.1667 of the handle scale from getCoordinates, so every corner curve
        // and the text inset follow this one value.
        float top_2_16_7h = getCoordinates(w_16_7p, width, height);

        float right = width - top_2_16_7h;
        float bottom = height - top_2_16_7h;

        float x2_1 = x + right;
        float y2_1 = y + bottom;
        float y3_1 = y + top_2_16_7h;

        Path path = new Path();
        path.moveTo(x, y3_1);

        // top-left corner curve
        JSONObject xCurve = PathUtil.getXCurve(x, y3_1, x + top_2_16_7h, y, false, false);
        // A JSONException from a curve stops the remaining top and right edges and corners, but
        // the left edge is still drawn and the path closed below, so a shape is always returned.
        try {
            path = drawEllipseCurve(xCurve, path);
            path.lineTo(x + left_1_7w, y);
            path.lineTo(x + left_case_1_x4, y + left_case_3_y2);

            path.lineTo(x + left_2_5w, y);
            path.lineTo(x2_1, y);

            // top-right corner curve
            xCurve = PathUtil.getXCurve(x2_1, y, x + width, y3_1, false, false);
            path = drawEllipseCurve(xCurve, path);
            path.lineTo(x + width, y + top_1_7h);
            path.lineTo(x + left_case_2_x3, y + left_case_4_y1);
            path.lineTo(x + width, y + top_2_5h);


            // bottom-right corner curve
            path.lineTo(x + width, y + bottom);
            xCurve = PathUtil.getXCurve(x + width, y2_1, x2_1, y + height, false, false);
            path = drawEllipseCurve(xCurve, path);

            path.lineTo(x + left_2_5w, y + height);
            path.lineTo(x + left_case_2_x4, y + left_case_4_y2);
            path.lineTo(x + left_1_7w, y + height);

            // bottom-left corner curve
            path.lineTo(x + top_2_16_7h, y + height);

            xCurve = PathUtil.getXCurve(x + top_2_16_7h, y + height, x, y2_1, false, false);
            path = drawEllipseCurve(xCurve, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        path.lineTo(x, y + top_2_5h);
        path.lineTo(x + left_case_1_x3, y + left_case_3_y1);
        path.lineTo(x, y + top_1_7h);

        path.close();
        allPaths.add(path);
        ArrayList<Float[]> cityAns = new ArrayList<>();
        // Extra connector at the tail tip, relative to the box origin, added after the four
        // rectangle connectors.
        cityAns.add(new Float[]{x_coord + width * 0.5f, (y_coord + height * 0.5f), 90f});

        ArrayList<PointF> handles = new ArrayList<>();
        PointF h0 = new PointF();
        h0.x = x + adjX;
        h0.y = y + adjY;
        handles.add(h0);

        // 0.293 is about 1 - cos(45°), the inset at which a circle of this radius meets its corner
        // diagonal; with radius 10 the text box is inset about 2.93 on each side.
        float adjHeight = (float) (top_2_16_7h * 0.293);
        RectF textBox = new RectF(adjHeight, adjHeight, width - adjHeight, height - adjHeight);
        ArrayList<Float[]> connecters = getRectConnectorPoints(width, height, x, y);
        connecters.addAll(cityAns);
        PathInfo info = new PathInfo();
        info.setFillPaths(allPaths);
        info.setStrokePaths(allPaths);
        info.setTextBox(textBox);
        info.setHandles(handles);
        info.setConnectors(connecters);
        return info;
    }

    private static PathInfo sequential_access_storage(float x, float y, float w, float h, ArrayList<Float> handles, int rot) {

        ArrayList<Path> fillPaths = new ArrayList<>();

        Path path = new Path();
        float h2 = h * 0.5f;
        float w_1 = w + x;
        float h_1 = h + y;
        // Arc from the bottom point clockwise through 315°, ending at the lower-right 45° point,
        // where the tail line to the bottom-right corner starts.
        path.arcTo(new RectF(x, y, w_1, h_1), 90, 315);

        float incline = (float) Math.cos(Math.toRadians(45));
        float P5x = w_1;
        // Lower-right 45° point of the ellipse: centre y plus sin 45° times the half height, e.g.
        // height 100 gives about 85.4 below y.
        float P5y = (float) (Math.sin(Math.toRadians(45)) * h2) + h2 + y;
        float P6x = w_1;
        float P6y = h_1;

        path.lineTo(P5x, P5y);
        path.lineTo(P6x, P6y);
        path.close();

        fillPaths.add(path);

        ArrayList<Float[]> connecters = getRectConnectorPoints(w, h, x, y);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(fillPaths);
        // Text sits in the centred box from getTextBox using half width and half height.
        info.setTextBox(getTextBox(w * 0.5f, h2));
        info.setConnectors(connecters);
        return info;

    }

}
