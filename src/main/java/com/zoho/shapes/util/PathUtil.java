/*
 * Builds Android Path geometry for shapes: it converts quadratic control points to cubic ones,
 * turns an SVG-style endpoint arc into the oval rect and angles that Path arcs expect, adjusts
 * brace-shape modifiers, and assembles PathInfo objects for preset and custom geometries.
 * getXCurve and getArcCurve hand endpoints to getCenter, which does the endpoint-to-center
 * conversion and returns center, start angle and sweep as JSON. getArcCurve then turns the center
 * into left/top/right/bottom of the arc's bounding oval. For preset shapes, getPathInfo falls back
 * to the default modifiers in PresetShapeCreator's static map, so PresetShapeCreator.populateData
 * must have loaded that shape first.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PathUtil {

    /**
     * Degree elevation of a quadratic Bézier (x1,y1)-(x2,y2)-(x3,y3) to a cubic: each cubic
     * control point lies two thirds of the way from an endpoint toward the quadratic control
     * point. Only the two control points are returned, as {c1x, c1y, c2x, c2y}.
     */
    public static float[] toCubicControlPoints(float x1, float y1, float x2, float y2, float x3, float y3){

        float fDigit = 1f/3f;
        float[] res = new float[4];
        res[0] = fDigit * x1 + (2 * fDigit) * x2;
        res[1] = fDigit * y1 + (2 * fDigit) * y2;
        res[2] = fDigit * x3 + (2 * fDigit) * x2;
        res[3] = fDigit * y3 + (2 * fDigit) * y2;

        return res;
    }

    /**
     * Scales val by the shorter side and caps it at fromVal times the width ('x'), the height
     * ('y') or, for any other char, the shorter side.
     */
    private static float getCoordinates(float val, float w , float h,float fromVal,char fw){

        float min = Math.min(w, h);

        float max = val * min;
        float lim = min * fromVal;

        switch (fw){
            case 'x':
                lim = w * fromVal;
                break;
            case 'y':
                lim = h * fromVal;
                break;
        }
        return Math.min(max, lim);
    }

    public static JSONObject getXCurve(float startX, float startY, float endX, float endY, Boolean negativeXCurve, Boolean isArc) {

        // The radii are the horizontal and vertical distances between the endpoints, so the arc
        // spans a quarter of an ellipse when that fits.
        float radiusX = Math.abs(endX - startX);
        float radiusY = Math.abs(endY - startY);

        return getArcCurve(radiusX, radiusY, endX, endY, negativeXCurve, isArc, startX, startY);
    }

    public static JSONObject getArcCurve(float radiusX, float radiusY, float endX, float endY, Boolean negativeXCurve, Boolean isArc, float startX, float startY) {

        float rotAngle = 0;
        float largeArcFlag = 0;
        float sweepFlag = 1;

        // A negative curve flips the sweep direction, and isArc selects the large arc. Rotation is
        // always 0 here.
        if(negativeXCurve) sweepFlag = 0;
        if(isArc) largeArcFlag = 1;

        float leftPos = 0;
        float topPos = 0;
        float rightPos = 0;
        float bottomPos = 0;
        float sweepAngle = 0;
        float startAngle = 0;

        JSONObject center = getCenter(radiusX, radiusY, startX, startY, endX, endY, rotAngle, largeArcFlag, sweepFlag);

        float centerX = 0;
        float centerY = 0;

        // If a key is missing, the exception is printed and the coordinates and angles keep their
        // 0 defaults, so the caller gets a zero rect rather than an error.
        try {
            centerX  = (float) center.getDouble("centerX");
            centerY  = (float) center.getDouble("centerY");
            leftPos = centerX - radiusX;
            topPos = centerY - radiusY;
            rightPos  = centerX + radiusX;
            bottomPos = centerY + radiusY;

            sweepAngle  = (float) center.getDouble("sweepAngle");
            startAngle  = (float) center.getDouble("startAngle");

        } catch (JSONException e) {
            e.printStackTrace();
        }

         JSONObject res = new JSONObject();
        try {
            res.put("rect_left",leftPos);
            res.put("rect_top",topPos);
            res.put("rect_right",rightPos);
            res.put("rect_bot",bottomPos);
            res.put("startAngle",startAngle);
            res.put("sweepAngle",sweepAngle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    private static JSONObject getCenter(float radiusX, float radiusY, float startX, float startY, float endX, float endY, float rotAngle, float largeArcFlag, float sweepFlag) {

        // Zero radii are nudged to a tiny value because later steps divide by radiusX and radiusY.
        if (radiusX == 0) radiusX = (float) 1e-4;
        if (radiusY == 0) radiusY = (float) 1e-4;

        // Converts the endpoint arc parameters to a center parameterization
        double cosTheta = Math.cos(rotAngle);
        double sinTheta = Math.sin(rotAngle);

        float x1p = (float) (cosTheta * (((startX - endX) / 2)) + sinTheta * (((startY - endY) / 2)));
        float y1p = (float) (-Math.sin(rotAngle) * (((startX - endX) / 2)) + Math.cos(rotAngle) * (((startY - endY) / 2)));

        // If the endpoints coincide, both x1p and y1p are zero and the denominator below would be
        // 0. Nudging y1p keeps it non-zero.
        if (y1p == 0) y1p = (float) 1e-8;
        float rx = Math.abs(radiusX);
        float ry = Math.abs(radiusY);

        float lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);

        // lambda above 1 means the ellipse is too small to reach both endpoints, so both radii are
        // scaled up by sqrt(lambda) until it just fits.
        if (lambda > 1) {
            rx = (float) (Math.sqrt(lambda) * rx);
            ry = (float) (Math.sqrt(lambda) * ry);
        }

        // The sign that chooses between the two possible centers depends on whether the large-arc
        // and sweep flags match.
        float dash_product = largeArcFlag == sweepFlag ? -1f : 1f;
        float numerator = (Math.abs(rx) * Math.abs(rx) * ry * ry) - (rx * rx * y1p * y1p) - (ry * ry * x1p * x1p);
        float denominator = (rx * rx * y1p * y1p) + (ry * ry * x1p * x1p);

        double multiple = numerator / denominator;
        // A negative or tiny ratio, which can come from float error after scaling the radii, is
        // treated as 0 so Math.sqrt never returns NaN.
        float coef = multiple < 1e-7 ? 0f : (float) (dash_product * Math.sqrt(multiple));

        float[] cpi = new float[]{0f, 0f};
        cpi[0] = ((y1p / radiusY) * (coef * radiusX));
        cpi[1] = ((x1p / radiusX) * (coef * -1 * radiusY));

        float[] cpn = new float[]{0, 0};
        // Rotates the center offset back into the drawing frame. With rotAngle 0 this leaves cpi
        // unchanged.
        cpn[0] = (float) (Math.cos(rotAngle) * cpi[0] + (-Math.sin(rotAngle)) * cpi[1]);
        cpn[1] = (float) (Math.sin(rotAngle) * cpi[0] + (Math.cos(rotAngle)) * cpi[1]);

        float[] center = new float[]{cpn[0] + ((startX + endX) / 2), cpn[1] + ((startY + endY) / 2)};
        PointF upPoint = new PointF();
        upPoint.x = 1;
        upPoint.y = 0;

        PointF point1 = new PointF();
        point1.x = (x1p - cpi[0])/rx;
        point1.y = (y1p - cpi[1])/ry;

        // Start angle in degrees, measured from the positive x axis to the start point's direction
        // on the unit-scaled ellipse.
        float startAngle = MathUtil.angleBetweenTwoVectors(upPoint, point1);

        PointF point2 = new PointF();
        point2.x = (x1p - cpi[0])/rx;
        point2.y = (y1p - cpi[1])/ry;

        PointF point3 = new PointF();
        point3.x = (-x1p - cpi[0])/rx;
        point3.y = (-y1p - cpi[1])/ry;

        // The sweep runs from the start direction to the end direction, and the result is signed
        // by angleBetweenTwoVectors.
        float sweepAngle = MathUtil.angleBetweenTwoVectors(point2, point3);

        sweepAngle = sweepAngle % 360;

        // The sweep flag sets the direction: flag 0 makes the sweep negative and flag 1 makes it
        // positive, by adding or removing a full turn. For example, +90 with flag 0 becomes -270.
        if(sweepFlag == 0 && sweepAngle > 0) sweepAngle -= 360;

        if(sweepFlag == 1 && sweepAngle < 0)
        {
            sweepAngle += 360;
        }

        JSONObject arcInfo = new JSONObject();
        try {
            arcInfo.put("centerX",center[0]);
            arcInfo.put("centerY",center[1]);
            arcInfo.put("sweepAngle",sweepAngle);
            arcInfo.put("startAngle",startAngle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arcInfo;
    }


    /**
     * Reads the brace modifiers, where index 1 is the brace position as a fraction of h, and
     * limits modifier 0 to half the smaller of the parts above and below that position. The
     * clamped value is written back into the caller's list. Example: w=100, h=200, modifiers [0.5,
     * 0.25] give braceY=50, aParam=0.125, cap 25 and x=min(50,25)=25, so modifier 0 becomes 0.25
     * and the result is {50, 25}.
     */
    public static float[] checkBraceMax(List<Float> adjustmentValues,float w,float h){

        float braceY = h * adjustmentValues.get(1);
        float payloadHeight = h - braceY;

        float aParam = h == 0 ? 0 : (float) ((payloadHeight < braceY) ? (payloadHeight * 0.5/h) : (braceY * 0.5/h));

        float x = getCoordinates(adjustmentValues.get(0),w,h,aParam,'y');

        float min = Math.min(w, h);

        // The write-back is skipped when x or the shorter side is zero, which avoids 0/0 and
        // leaves the modifier as it was.
        if(x != 0 && min != 0) {
            adjustmentValues.set(0, x / min);
        }

        return new float[]{braceY, x};
    }

    public static PathInfo getPathInfo(Fields.GeometryField.PresetShapeGeometry presetShapeGeometry, float h, float w, List<Float> adjustments) {

        String shapeType = presetShapeGeometry.name();

        ArrayList<Float> adjustmentValues;

        // The caller's list is copied, so the path generator cannot change it. An empty or null
        // list falls back to the preset's default modifiers.
        if (adjustments != null && adjustments.size() > 0) {
            adjustmentValues = new ArrayList<>(adjustments);
        } else {
            PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get("" + shapeType);
            adjustmentValues = new ArrayList<>(presetShape.getModifiersList());

        }

        PathInfo pathInfo = PathGenerator.getPathInfo(presetShapeGeometry, 0, 0, h, w, adjustmentValues, 0);
        if (pathInfo != null) {
            List<Path> fillPaths = pathInfo.getFillPaths();

            ArrayList<Path> shadowFillPaths = new ArrayList<>();
            // "can" shapes cast a shadow only from their third fill path and "action" shapes only
            // from their second. All other shapes use every fill path. These indexes assume the
            // generator produced that many paths.
            if (shapeType.equals("can")) {
                shadowFillPaths.add(fillPaths.get(2));
            } else if (shapeType.contains("action")) {
                shadowFillPaths.add(fillPaths.get(1));
            } else {
                if (fillPaths != null)
                    shadowFillPaths.addAll(fillPaths);
            }
            pathInfo.setShadowFillPaths(shadowFillPaths);
        }
        return pathInfo;
    }

    /**
     * Only the first path in the geometry's path list is drawn, and an empty list throws.
     * Coordinates are scaled from that path's own width and height to w and h.
     */
    public static PathInfo getCustomPathInfo(CustomGeometryProtos.CustomGeometry customGeometry, float w, float h) {

        if (customGeometry == null) return null;

        CustomGeometryProtos.CustomGeometry.Path singlePath = customGeometry.getPathListList().get(0);

        float scaleX = w / singlePath.getWidth();
        float scaleY = h / singlePath.getHeight();


        PathObjectProtos.PathObject pathObject;
        int pathCount = singlePath.getPathCount();

        Path path = new Path();


        for (int i = 0; i < pathCount; i++) {
            pathObject = singlePath.getPath(i);

            // Commands are matched on the enum's text. Each command type reads its own point
            // field, and types not listed here add no segment, though they can still close the
            // path.
            if (pathObject.getType().toString().equals("CC")) {

                // The buffer holds exactly the three points of a cubic segment: two control points
                // and the end point.
                float[][] points = new float[3][2];
                for (int p = 0; p < pathObject.getCcCount(); p++) {
                    points[p][0] = (pathObject.getCc(p).getX() * scaleX);
                    points[p][1] = (pathObject.getCc(p).getY() * scaleY);
                }

                path.cubicTo(points[0][0], points[0][1], points[1][0], points[1][1], points[2][0], points[2][1]);

            } else if (pathObject.getType().toString().equals("M")) {
                if (pathObject.hasM()) {
                    PathObjectProtos.PathObject.Point point = pathObject.getM();
                    path.moveTo((point.getX() * scaleX), (point.getY() * scaleY));
                }


            } else if (pathObject.getType().toString().equals("L")) {
                if (pathObject.hasL()) {
                    PathObjectProtos.PathObject.Point point = pathObject.getL();
                    path.lineTo((point.getX() * scaleX), (point.getY() * scaleY));
                }

            } else if (pathObject.getType().toString().equals("QC")) {
                // A quadratic command needs two points: the control point, then the end point.
                PathObjectProtos.PathObject.Point point1 = pathObject.getQc(0);
                PathObjectProtos.PathObject.Point point2 = pathObject.getQc(1);

                // Quadratic points are scaled like the other commands.
                path.quadTo(point1.getX() * scaleX, point1.getY() * scaleY, point2.getX() * scaleX, point2.getY() * scaleY);
            }

            // Any command can carry a close flag, and it is applied after that command's segment.
            if (pathObject.hasC()) {
                if (pathObject.getC()) path.close();
            }

        }

        PathInfo pathInfo = new PathInfo();
        // The fill, stroke and shadow lists all hold the same Path object, so changing it through
        // one list changes the others. The text box covers the whole w×h area.
        pathInfo.setFillPaths(new ArrayList<>(Collections.singleton(path)));
        pathInfo.setStrokePaths(new ArrayList<>(Collections.singleton(path)));
        pathInfo.setShadowFillPaths(new ArrayList<>(Collections.singleton(path)));
        pathInfo.setTextBox(new RectF(0, 0, w, h));

        return pathInfo;
    }
}
