package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a PathInfo (fill paths, stroke paths, connectors, text box, handles) for one preset
 * shape. In every generator, right and bottom act as the shape's width and height, added to left
 * and top for path points, while connector and text box coordinates are relative to the shape's
 * own origin.
 */
public class PathGenerator {

    /**
     * Outline is a fixed polygon of fractions of width and height, so adjustments and xDPI have no
     * effect. With width 200 the first point sits at left + 78.44.
     */
    private static PathInfo lightning_bolt(final float left, final float top, float right, final float bottom, final ArrayList<Float> adjustments, int xDPI){

        final ArrayList<Path> newPaths = new ArrayList<Path>();

        final Path newPath = new Path();
        newPath.moveTo((left+(float) (0.3922*right)), top);
        newPath.lineTo((left+(float) (0.5954*right)), (top+(float) (0.2814*bottom)));
        newPath.lineTo((left+(float) (0.5115*right)), (top+(float) (0.3146*bottom)));
        newPath.lineTo((left+(float) (0.7674*right)), (top+(float) (0.5558*bottom)));
        newPath.lineTo((left+(float) (0.6836*right)), (top+(float) (0.5961*bottom)));
        newPath.lineTo((left+right), (top+bottom));
        newPath.lineTo((left+(float) (0.4635*right)), (top+(float) (0.6905*bottom)));
        newPath.lineTo((left+(float) (0.5658*right)), (top+(float) (0.6475*bottom)));
        newPath.lineTo((left+(float) (0.2325*right)), (top+(float) (0.4493*bottom)));
        newPath.lineTo((left+(float) (0.3519*right)), (top+(float) (0.388*bottom)));
        newPath.lineTo(left, (top+(float) (0.18009*bottom)));
        newPath.close();
        newPaths.add(newPath);

        // text box corners are given in units of a 21600 x 21600 grid
        float xUnit = right / 21600f;
        float yUnit = bottom / 21600f;
        float dx1_1 = 8757f * xUnit;
        float dy1_1 = 7437f * yUnit;
        float dx2_1 = xUnit * 13917f;
        float dy2_1 = yUnit * 14277f;

        // The text box has no left/top offset added, unlike the outline. With width 21600 it spans
        // x from 8757 to 13917.
        RectF textBox = new RectF(dx1_1, dy1_1, dx2_1, dy2_1);

        // Each connector is {x, y, angle in degrees}, relative to the shape origin. The angles
        // used throughout are 0 right, 90 down, 180 left and 270 up.
        ArrayList<Float[]> connectors = new ArrayList<>();
        Float[] a1 = {(float) (0.3922*right), 0f, 270f};
        connectors.add(a1);
        Float[] a2 = {0f, (float) (0.18009*bottom), 270f};
        connectors.add(a2);
        Float[] a3 = {(float) (0.4635*right), (float) (0.6905*bottom), 180f};
        connectors.add(a3);
        Float[] a4 = {(float) (0.2325*right), (float) (0.4493*bottom), 180f};
        connectors.add(a4);
        // This connector sits on the bolt's tip at the far corner, the same point the outline
        // reaches with lineTo(left+right, top+bottom).
        Float[] a5 = {right, bottom, 90f};
        connectors.add(a5);
        Float[] a6 = {(float) (0.5954*right), (float) (0.2814*bottom), 0f};
        connectors.add(a6);
        Float[] a7 = {(float) (0.7674*right), (float) (0.5558*bottom), 0f};
        connectors.add(a7);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }
    /**
     * Clamps num into [minNum, maxNum]. The min is applied first, so if minNum > maxNum the result
     * is always minNum.
     */
    private static float limit(float num, float minNum, float maxNum) {
        return (float) Math.max(Math.min(num, maxNum), minNum);
    }

    /**
     * Here right and bottom are used as absolute end coordinates rather than a width and height,
     * so the segment runs from (left, top) to (right, bottom). Only stroke paths are set; fill,
     * connectors and text box are left as PathInfo defaults.
     */
    private static PathInfo line(float left, float top, float right , float bottom, ArrayList<Float> adjParams, int xDPI){
        final ArrayList<Path> strokePaths = new ArrayList<Path>();
        final Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, bottom);
        strokePaths.add(path);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setStrokePaths(strokePaths);
        return pathInfo;
    }

    private static PathInfo lshape(float left, float top, float right,
                                   float bottom, final ArrayList<Float> adjParams, int xDPI) {
        ArrayList<Path> newPaths = new ArrayList<>();

        Path newPath = new Path();

        // adjParams must hold at least two values, or get throws IndexOutOfBoundsException. Index
        // 0 sets the horizontal arm thickness measured up from the bottom, and index 1 sets the
        // vertical arm width.
        float f6 = adjParams.get(0);
        float f7 = getCoordinates(f6,right,bottom,1f,'y');
        // yVal is the height of the notch cut from the top right. If f7 exceeds bottom, it goes
        // negative and the notch inverts.
        float yVal = (float) bottom - f7;

        float f8 = adjParams.get(1);
        float xCoordinate = getCoordinates(f8,right,bottom,1f,'x');
        float xVal = (float) left + xCoordinate;
        newPath.moveTo(xVal, top);
        newPath.lineTo(xVal, top + yVal);
        newPath.lineTo(left + right, top + yVal);
        newPath.lineTo(left + right,top + bottom);
        newPath.lineTo(left,top + bottom);
        newPath.lineTo(left,top);
        newPath.close();
        newPaths.add(newPath);

        ArrayList<PointF> pointFArrayList = new ArrayList<>();


        PointF pointF1 = new PointF();
        pointF1.x = left;
        pointF1.y = top+yVal;
        pointFArrayList.add(pointF1);
        // A fresh PointF is needed here, because reusing pointF1 would overwrite the handle
        // already stored in the list.
        pointF1 = new PointF();

        pointF1.x = xVal;
        pointF1.y = top;
        pointFArrayList.add(pointF1);


        // mathIfElse is keyed on width minus height, so the text box covers either the bottom band
        // under the notch or the left column, depending on which side is longer.
        float tempVal = 0f;
        tempVal = mathIfElse((right - bottom), yVal, 0f);
        // xVal is reused from here on as the text box's right edge and no longer holds the notch
        // x.
        xVal = mathIfElse((right - bottom), right, xCoordinate);

        RectF textBox = new RectF(0f, tempVal, xVal, bottom);
        ArrayList<Float[]> connectors = new ArrayList<>();
        Float[] a1 = {right, (float) ((yVal + bottom) * 0.5), 0f};
        connectors.add(a1);
        Float[] a2 = {(float) (right * 0.5), bottom, 90f};
        connectors.add(a2);
        Float[] a3 = {0f, (float) (bottom * 0.5), 180f};
        connectors.add(a3);
        Float[] a4 = {(float) (xCoordinate * 0.5), 0f, 270f};
        connectors.add(a4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        pathInfo.setHandles(pointFArrayList);

        return pathInfo;

    }

    private static PathInfo magnetic_disk(float left, float top, float right, float bottom, final ArrayList<Float> adjParams, int xDPI) {
        // The cap ellipse height is one third of the height, since f3 is a sixth and the oval
        // spans 2*f3. With height 120, f3 is 20 and the top oval is 40 tall.
        float f3 = 0.16666667f * bottom;
        final ArrayList<Path> newPaths = new ArrayList<Path>();
        final Path newPath = new Path();
        newPath.moveTo(left,top+f3);

        RectF oval = new RectF(left,top,left+right,top+(f3*2));
        // The first two arcs draw the full top ellipse so its front rim shows. arcTo then connects
        // to the sides with a line from the current point.
        newPath.arcTo(oval, 180f, 180f);
        newPath.arcTo(oval, 0, 180);

        float lowerY = bottom - f3 + top;
        newPath.lineTo(left, lowerY);

        RectF oval2 = new RectF(left, (lowerY - f3) , (left + right), (float) top+bottom);
        // The negative sweep runs the bottom arc from left to right along the lower edge, which
        // keeps the outline in one direction.
        newPath.arcTo(oval2, 180f, -180f);

        newPath.lineTo(left+right, top+f3);
        // Redrawing the top front arc leaves the pen at the left edge, so the outline ends where
        // it began without an explicit close.
        newPath.arcTo(oval, 0f, 180f);
        newPaths.add(newPath);

        float armAdj = 0.33333334f * bottom;


        // The text box sits between the rim (a third of the height down) and five sixths of the
        // height. With height 120 that is from top+40 to top+100.
        RectF textBox = new RectF(left , ((float) top+armAdj), (left + right), 0.8333333f * bottom + top);

        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);
        Float[] a1 = {(0.5f * right), armAdj, 270f};
        connectors.add(a1);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }

    private static PathInfo man(float left, float top, float right, float bottom, final ArrayList<Float> adjParams, int xDPI) {

        ArrayList<Path> newPaths = new ArrayList<>();

        // The figure is drawn on a 128 x 128 grid scaled to the bounds. Left and top are not
        // added, so the paths always start at the origin.
        float xMultiplier = right / 128;
        float yMultiplier = bottom / 128;
        Path newPath = new Path();
        newPath.moveTo(xMultiplier * 73, yMultiplier * 19);
        newPath.cubicTo(xMultiplier * 73, yMultiplier * 24.6f, xMultiplier * 69, yMultiplier * 30.1f, xMultiplier * 64, yMultiplier * 30.1f);
        newPath.cubicTo(xMultiplier * 59, yMultiplier * 30.1f, xMultiplier * 55, yMultiplier * 24.6f, xMultiplier * 55, yMultiplier * 19);
        newPath.cubicTo(xMultiplier * 55, yMultiplier * 13.4f, xMultiplier * 59, yMultiplier * 8.9f, xMultiplier * 64, yMultiplier * 8.9f);
        newPath.cubicTo(xMultiplier * 69, yMultiplier * 8.9f, xMultiplier * 73, yMultiplier * 13.4f, xMultiplier * 73, yMultiplier * 19);
        newPath.close();

        newPaths.add(newPath);

        Path newPath1 = new Path();

        newPath1.moveTo(xMultiplier * 96.3f, yMultiplier * 59.3f);
        newPath1.lineTo(xMultiplier * 78, yMultiplier * 27);
        newPath1.lineTo(xMultiplier * 73.3f, yMultiplier * 27);
        newPath1.cubicTo(xMultiplier * 71.1f, yMultiplier * 30, xMultiplier * 67.7f, yMultiplier * 32, xMultiplier * 64, yMultiplier * 32);
        newPath1.cubicTo(xMultiplier * 61.3f, yMultiplier * 32, xMultiplier * 56.9f, yMultiplier * 30, xMultiplier * 54.7f, yMultiplier * 27);
        newPath1.lineTo(xMultiplier * 50, yMultiplier * 27);
        newPath1.lineTo(xMultiplier * 31.8f, yMultiplier * 59.3f);
        newPath1.cubicTo(xMultiplier * 30.6f, yMultiplier * 61.8f, xMultiplier * 31.7f, yMultiplier * 64.8f, xMultiplier * 34.2f, yMultiplier * 65.9f);
        newPath1.cubicTo(xMultiplier * 36.7f, yMultiplier * 67.1f, xMultiplier * 39.7f, yMultiplier * 66, xMultiplier * 40.8f, yMultiplier * 63.5f);
        newPath1.lineTo(xMultiplier * 49, yMultiplier * 49.4f);
        newPath1.lineTo(xMultiplier * 48, yMultiplier * 73);
        newPath1.lineTo(xMultiplier * 80, yMultiplier * 73);
        newPath1.lineTo(xMultiplier * 79, yMultiplier * 49.3f);
        newPath1.lineTo(xMultiplier * 87.2f, yMultiplier * 63.5f);
        newPath1.cubicTo(xMultiplier * 88.4f, yMultiplier * 66, xMultiplier * 91.3f, yMultiplier * 67.1f, xMultiplier * 93.8f, yMultiplier * 65.9f);
        newPath1.cubicTo(xMultiplier * 96.4f, yMultiplier * 64.8f, xMultiplier * 97.4f, yMultiplier * 61.8f, xMultiplier * 96.3f, yMultiplier * 59.3f);
        newPath1.close();

        newPaths.add(newPath1);

        Path newPath2 = new Path();
        newPath2.moveTo(xMultiplier * 57, yMultiplier * 119);
        // This zero-length lineTo adds nothing visible. It only leaves the first point repeated
        // before the rounded foot curve.
        newPath2.lineTo(xMultiplier * 57, yMultiplier * 119);
        newPath2.cubicTo(xMultiplier * 59.8f, yMultiplier * 119, xMultiplier * 62, yMultiplier * 116.8f, xMultiplier * 62, yMultiplier * 114);
        newPath2.lineTo(xMultiplier * 63, yMultiplier * 75);
        newPath2.lineTo(xMultiplier * 51, yMultiplier * 75);
        newPath2.lineTo(xMultiplier * 52, yMultiplier * 114);
        newPath2.cubicTo(xMultiplier * 52, yMultiplier * 116.8f, xMultiplier * 54.2f, yMultiplier * 119, xMultiplier * 57, yMultiplier * 119);
        newPath2.close();

        newPaths.add(newPath2);

        Path newPath3 = new Path();
        newPath3.moveTo(xMultiplier * 71, yMultiplier * 119);
        newPath3.lineTo(xMultiplier * 71, yMultiplier * 119);
        newPath3.cubicTo(xMultiplier * 73.8f, yMultiplier * 119, xMultiplier * 76, yMultiplier * 116.8f, xMultiplier * 76, yMultiplier * 114);
        newPath3.lineTo(xMultiplier * 77, yMultiplier * 75);
        newPath3.lineTo(xMultiplier * 65, yMultiplier * 75);
        newPath3.lineTo(xMultiplier * 66, yMultiplier * 114);
        newPath3.cubicTo(xMultiplier * 66, yMultiplier * 116.8f, xMultiplier * 68.2f, yMultiplier * 119, xMultiplier * 71, yMultiplier * 119);
        newPath3.close();

        newPaths.add(newPath3);


        RectF textBox = new RectF(0, 0, right, bottom);
        ArrayList<Float[]> connectors = getRectConnectorPoints(right, bottom, 0f, 0f);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }

    private static PathInfo manual_input(float left, float top, float right, float bottom, final ArrayList<Float> adjParams, int xDPI) {
        final ArrayList<Path> newPaths = new ArrayList<Path>();
        final Path newPath = new Path();
        newPath.moveTo(left, top + (float) (bottom * 0.2));
        newPath.lineTo(left + right, top);
        newPath.lineTo(left + right, (float) top + bottom);
        newPath.lineTo(left,(float) top + bottom);
        newPath.close();
        newPaths.add(newPath);

        ArrayList<Float[]> connectors = new ArrayList<>();

        RectF textBox = new RectF(0f, (float) (bottom * 0.2), right, bottom);

        Float[] a1 = {(0.5f * right), (0.1f * bottom), 270f};
        connectors.add(a1);
        Float[] a2 = {0f, (0.5f * bottom), 180f};
        connectors.add(a2);
        Float[] a3 = {(0.5f * right), bottom, 90f};
        connectors.add(a3);
        Float[] a4 = {right, (0.5f * bottom), 0f};
        connectors.add(a4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }

    private static PathInfo manual_operation(float left, float top, float right, float bottom, final ArrayList<Float> adjParams, int xDPI) {
        final ArrayList<Path> newPaths = new ArrayList<Path>();
        // Both slanted sides inset by a fifth of the width. With width 100 the bottom edge runs
        // from 20 to 80, and the side connectors sit midway on each slant, at 10 and 90.
        float inset = (float) (right * 0.2);
        float innerRight = right - inset;
        final Path newPath = new Path();
        newPath.moveTo(left, top);
        newPath.lineTo(left + inset, (float) top + bottom);
        newPath.lineTo(left + innerRight, top + bottom);
        newPath.lineTo(left + right, top);
        newPath.close();
        newPaths.add(newPath);

        ArrayList<Float[]> connectors = new ArrayList<>();

        RectF textBox = new RectF(inset, 0f, innerRight, bottom);

        Float[] a1 = {(0.5f * right), 0f, 270f};
        connectors.add(a1);
        Float[] a2 = {(0.1f * right), (0.5f * bottom), 180f};
        connectors.add(a2);
        Float[] a3 = {(0.5f * right), bottom, 90f};
        connectors.add(a3);
        Float[] a4 = {(0.9f * right), (0.5f * bottom), 0f};
        connectors.add(a4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }

    private static PathInfo merge(float xLeft, float yTop, float xRight, float yBottom, final ArrayList<Float> adjParams, int xDPI) {

        final ArrayList<Path> newPaths = new ArrayList<Path>();
        final Path newPath = new Path();
        newPath.moveTo(xLeft, yTop);
        newPath.lineTo((xLeft + (float) (xRight * 0.5)), (float) (yTop + yBottom));
        newPath.lineTo(xLeft + xRight, yTop);
        newPath.close();
        newPaths.add(newPath);

        ArrayList<Float[]> connectors = new ArrayList<>();

        RectF textBox = new RectF((float) (xRight * 0.25), 0f, (float) (xRight * 0.75), (float) (yBottom * 0.5));
        // h1 is filled but never passed to pathInfo.
        ArrayList<Float> h1 = new ArrayList<>();
        h1.add((float) (xRight * 0.25));
        h1.add(0f);
        h1.add((float) (xRight * 0.75));
        h1.add((float) (yBottom * 0.5));

        Float[] a1 = {(float) (xRight * 0.5), 0f, 270f};
        connectors.add(a1);
        Float[] a2 = {(float) (xRight * 0.25), (float) (yBottom * 0.5), 180f};
        connectors.add(a2);
        Float[] a3 = {(float) (xRight * 0.5), yBottom, 90f};
        connectors.add(a3);
        Float[] a4 = {(float) (xRight * 0.75), (float) (yBottom * 0.5), 0f};
        connectors.add(a4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }

    private static PathInfo meter_needle(float left, float top, float right, float bottom, final ArrayList<Float> adjParams, int xDPI) {

        ArrayList<Path> newPaths = new ArrayList<>();

        float ssd2 = right * 0.5f;
        float f3 = 0.5f * bottom;
        // adjParams.get(0) is used directly as an angle in radians, as passed to
        // getEllipseCoordinates.
        float f4 = adjParams.get(0);

        float alpha = f4;
        // The needle base radius is 5% of the half-extents on each axis.
        float ssd8 = ssd2 * 0.05f;
        float cd8 = f3 * 0.05f;

        float[] val1 = getEllipseCoordinates(alpha, 0, ssd2, f3, ssd2, f3);
        // points on the small circle at the needle's base, perpendicular to the needle
        float[] val2 = getEllipseCoordinates((float) (alpha - (Math.PI / 2)), (float) ((alpha + (Math.PI / 2))),
                ssd8, cd8, ssd2, f3);

        Path newPath = new Path();

        newPath.moveTo(val1[0], val1[1]);
        newPath.lineTo(val2[2], val2[3]);
        // The arc between the two base points closes the needle's back. If parsing fails, the
        // stack trace is printed and the needle keeps only its straight edges.
        JSONObject mJsonObject = PathUtil.getArcCurve(ssd8,cd8,val2[0],val2[1],false,false,val2[2],val2[3]);
        try {
            newPath = drawEllipseCurve(mJsonObject, newPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the fill closes the shape, since close() is not called. The stroke ends back at the
        // tip.
        newPath.lineTo(val1[0], val1[1]);

        newPaths.add(newPath);

        RectF textBox = new RectF(0f, 0f, (float) right, (float) bottom);

        ArrayList<Float[]> connectors = getRectConnectorPoints(right, bottom, 0f, 0f);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }


    private static PathInfo minus(float left, float top, float right, float bottom, final ArrayList<Float> adjParams, int xDPI) {

        ArrayList<Path> newPaths = new ArrayList<>();

        float f3 = 0.5f * bottom;
        float ssd2 = 0.5f * right;
        // The adjustment is the bar thickness as a fraction of height. With height 100 and
        // adjustment 0.2, f4a is 10 and the bar spans y from 40 to 60.
        float noChange = adjParams.get(0);
        float f4a = (float) (noChange * bottom * 0.5);

        Path path = new Path();

        // The bar spans 73.49% of the width about the center. With width 100 that runs from 13.255
        // to 86.745.
        float f5 = ssd2 - (0.36745f * right);
        float f6 = (0.36745f * right) + ssd2;

        float f7 = f3 - f4a;
        float f8 = f4a + f3;
        path.moveTo(left + f5,top + f7);
        path.lineTo(left + f6,top + f7);
        path.lineTo(left + f6,top + f8);
        path.lineTo(left + f5,top + f8);
        path.close();
        newPaths.add(path);

        ArrayList<PointF> pointFArrayList = new ArrayList<>();

        PointF pointF1 = new PointF();

        // The handle sits at the left edge of the bounds, level with the bar's top, rather than on
        // the bar itself.
        pointF1.x= left;
        pointF1.y= ( (float) top + f7);

        pointFArrayList.add(pointF1);

        RectF textBox = new RectF((float) f5,(float) f7, (float) f6,(float) f8);

        ArrayList<Float[]> connectors = new ArrayList<>();
        Float[] a1 = {(float) f6, (float) f3, 0f};
        connectors.add(a1);
        Float[] a2 = {(float) ssd2, (float) f8, 90f};
        connectors.add(a2);
        Float[] a3 = {(float) f5, (float) f3, 180f};
        connectors.add(a3);
        Float[] a4 = {(float) ssd2, (float) f7, 270f};
        connectors.add(a4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        pathInfo.setHandles(pointFArrayList);
        return pathInfo;
    }
}
