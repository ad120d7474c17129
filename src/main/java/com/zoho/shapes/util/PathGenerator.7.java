package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;

public class PathGenerator {
    private static PathInfo clock(float x, float y, float width, float height, ArrayList<Float> ajdFormuls, int hline) {
        ArrayList<Path> handles = new ArrayList<>();
        Path path = new Path();
        // The pin radius is 3% of each half-axis. For example, width 200 gives 100 * 0.03 = 3.
        float convRatio_x = (float) (width * 0.5 * 0.03);
        float convRatio_y = (float) (height * 0.5 * 0.03);

        //Outer big ellipse
        float centerX = (float) width / 2 + x;
        float centerY = (float) height / 2 + y;
        RectF drawRect = new RectF(x, y, x + width, y + height);
        // The full ellipse is built from four 90-degree sweeps chained end to end, starting at
        // angle 0. The order keeps each arc starting where the previous one ended.
        path.arcTo(drawRect, 0, 90);
        path.arcTo(drawRect, 90, 90);
        path.arcTo(drawRect, 180, 90);
        path.arcTo(drawRect, 270, 90);
        // This starts a new contour at angle 0 of the pin rectangle, which is where the first pin
        // arcTo begins. Because of that, no connecting line is drawn from the outer ellipse to the
        // pin.
        path.moveTo(centerX + convRatio_x, centerY);
        path.close();

        //clockPin;
        RectF pinRect = new RectF(centerX - convRatio_x, centerY - convRatio_y, centerX + convRatio_x, centerY + convRatio_y);
        path.arcTo(pinRect, 0, 90);
        path.arcTo(pinRect, 90, 90);
        path.arcTo(pinRect, 180, 90);
        path.arcTo(pinRect, 270, 90);

        double radians;
        float ellDist = 0f, ellDist_y = 0f, x_ray = (float) (width * 0.5 * 0.96), y_ray = (float) (height * 0.5 * 0.96);
        //clockCaliberation
        for (float i = 30; i < 361; i += 30) {
            // marks at every 90 degrees reach further towards the center
            if (i % 90 == 0) {
                ellDist = (float) (width * 0.5 * 0.84);
                ellDist_y = (float) (height * 0.5 * 0.84);
            } else {
                ellDist = (float) (width * 0.5 * 0.9);
                ellDist_y = (float) (height * 0.5 * 0.9);
            }

            radians = Math.toRadians(i);
            path.moveTo(x + width / 2 + (float) (x_ray * Math.cos(radians)), y + height / 2 + (float) (y_ray * Math.sin(radians)));
            path.lineTo(x + width / 2 + (float) (ellDist * Math.cos(radians)), y + height / 2 + (float) (ellDist_y * Math.sin(radians)));
        }

        //clockNeedle
        float xpoint1 = ajdFormuls.get(0), ypoint1 = ajdFormuls.get(1);
        // The first needle is 75% of the half-axis long and the second is 60%. Both end at the
        // centre.
        float xpoint2 = (float) ((float) (width / 2 * 0.75) * Math.cos(xpoint1)) + x + (width / 2);
        float ypoint2 = (float) ((float) (height / 2 * 0.75) * Math.sin(xpoint1)) + y + (height / 2);

        path.moveTo(xpoint2, ypoint2);
        path.lineTo(centerX, centerY);

        float xpoint3 = (float) ((float) (width / 2 * 0.6) * Math.cos(ypoint1)) + x + (width / 2);
        float ypoint3 = (float) ((float) (height / 2 * 0.6) * Math.sin(ypoint1)) + y + (height / 2);

        path.moveTo(xpoint3, ypoint3);
        path.lineTo(centerX, centerY);

        handles.add(path);

        ArrayList<PointF> hPoints = new ArrayList<>();
        PointF pointF = new PointF();
        pointF.x = xpoint2;
        pointF.y = ypoint2;
        hPoints.add(pointF);
        pointF = new PointF();
        pointF.x = xpoint3;
        pointF.y = ypoint3;
        hPoints.add(pointF);

        // ellDist and ellDist_y still hold the values from the last loop pass (i = 360, a multiple
        // of 90), so the text box uses the 0.84 radius. For width 200 that is 84.
        float[] coordinates = getEllipseCoordinates((float) Math.toRadians(225), (float) Math.toRadians(45), ellDist, ellDist_y, (float) width / 2, (float) height / 2);
        RectF rectF = new RectF(coordinates[0], coordinates[1], coordinates[2], coordinates[3]);

        // The same path list is passed as both the drawn paths and the handle paths. Connector
        // points come from the full bounds offset by x and y.
        return new PathInfo(handles, handles, hPoints, rectF, getRectConnectorPoints(width, height, x, y));
    }

    /**
     * At least three values are required: one angle in degrees for each hand. Index 0 is the
     * border hand, index 1 is the second hand and index 2 is the hour hand.
     */
    private static PathInfo clock_needle(float x, float y, float width, float height, ArrayList<Float> defaultVal, int hline) {
        ArrayList<Path> paths = new ArrayList<>();
        float[] defaultRad = new float[defaultVal.size()];

        for (int i = 0; i < defaultVal.size(); i++) {
            defaultRad[i] = (float) Math.toRadians(defaultVal.get(i));
        }

        float x_r = (float) (width * 0.5);
        float y_r = (float) (height * 0.5);

        float clockBody_ray_x = x_r * 0.9f;
        float clockBody_ray_y = y_r * 0.9f;

        float clockSecHand_ray_x = x_r * 0.5f;
        float clockSecHand_ray_y = y_r * 0.5f;

        float clockOprBody_ray_x = x_r * 0.95f;
        float clockOprBody_ray_y = y_r * 0.95f;

        float opSmWdth = x_r * 0.006f, opSmHgt = y_r * 0.006f;

        float opWdth = x_r * 0.2f, opHgt = y_r * 0.2f;

        // Each hand's start and end angles lie 90 degrees either side of its direction. This
        // places the two corner points of the hand perpendicular to it.
        float startangle1 = (float) (defaultRad[0] - Math.PI / 2);
        float endangle1 = (float) (defaultRad[0] + Math.PI / 2);
        float startangle2 = (float) (defaultRad[1] - Math.PI / 2);
        float endangle2 = (float) (defaultRad[1] + Math.PI / 2);
        float startangle3 = (float) (defaultRad[2] - Math.PI / 2);
        float endangle3 = (float) (defaultRad[2] + Math.PI / 2);

        // Coordinates here are relative to the shape's own origin: the centre is (x_r, y_r), and x
        // and y are not added.
        float[] borderCoordinates = getEllipseCoordinates(defaultRad[0], 0, clockBody_ray_x, clockBody_ray_y, x_r, y_r);
        float[] secondCoordinates = getEllipseCoordinates(defaultRad[1], 0, clockSecHand_ray_x, clockSecHand_ray_y, x_r, y_r);
        float[] hourCoordinates = getEllipseCoordinates(defaultRad[2], 0, clockOprBody_ray_x, clockOprBody_ray_y, x_r, y_r);

        float[] shSCoordinate1 = getEllipseCoordinates(startangle1, endangle1, opSmWdth, opSmHgt, borderCoordinates[0], borderCoordinates[1]);
        float[] shSCoordinate2 = getEllipseCoordinates(startangle2, endangle2, opSmWdth, opSmHgt, secondCoordinates[0], secondCoordinates[1]);

        // This point is mirrored 180 degrees from the hand, 20% of the half-axis out from the
        // centre, so the hand extends slightly past the centre.
        float[] shMidCoordinate1 = getEllipseCoordinates((float) (defaultRad[0] + Math.PI), 0, opWdth, opHgt, x_r, y_r);
        float[] shMidCoordinate2 = getEllipseCoordinates((float) (defaultRad[1] + Math.PI), 0, opWdth, opHgt, x_r, y_r);
        float[] shMidCoordinate3 = getEllipseCoordinates((float) (defaultRad[2] + Math.PI), 0, opWdth, opHgt, x_r, y_r);

        float[] shECoordinate1 = getEllipseCoordinates(startangle1, endangle1, opSmWdth, opSmHgt, shMidCoordinate1[0], shMidCoordinate1[1]);
        float[] ecSCoordinate1 = getEllipseCoordinates(startangle1, endangle1, opSmWdth, opSmHgt, x_r, y_r);

        float[] shECoordinate2 = getEllipseCoordinates(startangle2, endangle2, opSmWdth, opSmHgt, shMidCoordinate2[0], shMidCoordinate2[1]);
        float[] ecSCoordinate2 = getEllipseCoordinates(startangle2, endangle2, opSmWdth, opSmHgt, x_r, y_r);

        float[] shECoordinate3 = getEllipseCoordinates(startangle3, endangle3, opSmWdth, opSmHgt, shMidCoordinate3[0], shMidCoordinate3[1]);
        float[] ecSCoordinate3 = getEllipseCoordinates(startangle3, endangle3, opSmWdth, opSmHgt, x_r, y_r);

        Path path1 = new Path();

        path1.moveTo(shSCoordinate1[0], shSCoordinate1[1]);
        path1.lineTo(shSCoordinate1[2], shSCoordinate1[3]);
        path1.lineTo(shECoordinate1[2], shECoordinate1[3]);
        path1.lineTo(shECoordinate1[0], shECoordinate1[1]);

        paths.add(path1);
        Path path2 = new Path();

        path2.moveTo(shSCoordinate2[0], shSCoordinate2[1]);
        path2.lineTo(shSCoordinate2[2], shSCoordinate2[3]);
        path2.lineTo(shECoordinate2[2], shECoordinate2[3]);
        path2.lineTo(shECoordinate2[0], shECoordinate2[1]);

        paths.add(path2);
        Path path3 = new Path();

        // The hour hand is drawn as a triangle from its tip to the two points behind the centre,
        // while the other two hands are four-sided.
        path3.moveTo(hourCoordinates[0], hourCoordinates[1]);
        path3.lineTo(shECoordinate3[0], shECoordinate3[1]);
        path3.lineTo(shECoordinate3[2], shECoordinate3[3]);
        paths.add(path3);

        // The text box covers 70% to 80% of the width and 30% to 40% of the height, measured from
        // the shape's origin.
        RectF rectF = new RectF(width * 0.7f, height * 0.3f, width * 0.8f, height * 0.4f);
        return new PathInfo(paths, paths, rectF, PathGenerator.getRectConnectorPoints(width, height, 0, 0));
    }

    private static PathInfo cloud(float x, float y, float width, float height, ArrayList<Float> ajdFormuls, int hline) {
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Path> handles = new ArrayList<>();
        Path path = new Path();

        // The outline is specified on a 21600 by 21600 grid and scaled to the bounds. For example,
        // width 216 gives rX = 0.01, so 1950 maps to x + 19.5.
        float rX = (width / 21600);
        float rY = (height / 21600);

        float startX = x + 1950 * rX;
        float startY = y + 7185 * rY;

        path.moveTo(startX, startY);

        // If getArcCurve throws, the exception is only printed. paths and handles then keep
        // whatever was added before the failure and may be empty, but a PathInfo is still
        // returned.
        try {
            // Each arc starts at the previous arc's end point, so the eleven calls must stay in
            // this order. The last one returns to startX and startY to close the outline.
            path = drawEllipseCurve(PathUtil.getArcCurve(3376.5f * rX, 4595 * rY, x + 7005 * rX, y + 2580 * rY, false, false, startX, startY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(2666.5f * rX, 3633.5f * rY, x + 11250 * rX, y + 1665 * rY, false, false, x + 7005 * rX, y + 2580 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(2182.5f * rX, 2972.5f * rY, x + 14910 * rX, y + 1170 * rY, false, false, x + 11250 * rX, y + 1665 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(2428.5f * rX, 3297.5f * rY, x + 19140 * rX, y + 2715 * rY, false, false, x + 14910 * rX, y + 1170 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(2666.5f * rX, 3636.5f * rY, x + 20895 * rX, y + 7665 * rY, false, false, x + 19140 * rX, y + 2715 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(3387.5f * rX, 4610 * rY, x + 18690 * rX, y + 15045 * rY, false, false, x + 20895 * rX, y + 7665 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(2893.5f * rX, 3933.5f * rY, x + 14280 * rX, y + 18330 * rY, false, false, x + 18690 * rX, y + 15045 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(3376 * rX, 4607.5f * rY, x + 8235 * rX, y + 19545 * rY, false, false, x + 14280 * rX, y + 18330 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(3860 * rX, 5271.5f * rY, x + 2910 * rX, y + 17640 * rY, false, false, x + 8235 * rX, y + 19545 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(2180 * rX, 2959 * rY, x + 1080 * rX, y + 12690 * rY, false, false, x + 2910 * rX, y + 17640 * rY), path);
            path = drawEllipseCurve(PathUtil.getArcCurve(2172.5f * rX, 2972.5f * rY, startX, startY, false, false, x + 1080 * rX, y + 12690 * rY), path);
            paths.add(path);
            handles.add(path);

            Path smallPath = new Path();

            //As again move to
            path.moveTo(x + 2340 * rX, y + 13080 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(2172.5f * rX, 2972.5f * rY, x + 1080 * rX, y + 12690 * rY, false, false, x + 2340 * rX, y + 13080 * rY), smallPath);
            // Each small inner arc begins with its own moveTo, so the arcs are separate strokes
            // rather than one connected line.
            smallPath.moveTo(x + 3465 * rX, y + 17445 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(2180 * rX, 2959 * rY, x + 2910 * rX, y + 17640 * rY, false, false, x + 3465 * rX, y + 17445 * rY), smallPath);
            smallPath.moveTo(x + 8235 * rX, y + 19545 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(3376 * rX, 4607.5f * rY, x + 7905 * rX, y + 18675 * rY, false, false, x + 8235 * rX, y + 19545 * rY), smallPath);
            smallPath.moveTo(x + 14400 * rX, y + 17370 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(3376 * rX, 4607.5f * rY, x + 14280 * rX, y + 18330 * rY, false, false, x + 14400 * rX, y + 17370 * rY), smallPath);
            smallPath.moveTo(x + 17070 * rX, y + 11475 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(2892.5f * rX, 3933.5f * rY, x + 18690 * rX, y + 15045 * rY, false, false, x + 17070 * rX, y + 11475 * rY), smallPath);
            smallPath.moveTo(x + 20895 * rX, y + 7665 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(2666.5f * rX, 3636.5f * rY, x + 20175 * rX, y + 9015 * rY, false, false, x + 20895 * rX, y + 7665 * rY), smallPath);
            smallPath.moveTo(x + 19140 * rX, y + 2715 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(2428.5f * rX, 3297.5f * rY, x + 19200 * rX, y + 3345 * rY, false, false, x + 19140 * rX, y + 2715 * rY), smallPath);
            smallPath.moveTo(x + 14550 * rX, y + 1980 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(2428.5f * rX, 3297.5f * rY, x + 14910 * rX, y + 1170 * rY, false, false, x + 14550 * rX, y + 1980 * rY), smallPath);
            smallPath.moveTo(x + 11040 * rX, y + 2340 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(2182.5f * rX, 2972.5f * rY, x + 11250 * rX, y + 1665 * rY, false, false, x + 11040 * rX, y + 2340 * rY), smallPath);
            smallPath.moveTo(x + 7005 * rX, y + 2580 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(3376.5f * rX, 4595 * rY, x + 7650 * rX, y + 3270 * rY, false, false, x + 7005 * rX, y + 2580 * rY), smallPath);
            smallPath.moveTo(x + 2070 * rX, y + 7890 * rY);
            smallPath = drawEllipseCurve(PathUtil.getArcCurve(3376.5f * rX, 4595 * rY, startX, startY, false, false, x + 2070 * rX, y + 7890 * rY), smallPath);
            // handles holds the outline plus the inner arcs, while paths holds only the outline.
            handles.add(smallPath);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        // The text rectangle is given in grid units scaled by rX and rY, without the x and y
        // offset.
        float Xstart = 2977 * rX;
        float Ystart = 3262 * rY;
        float Xend = 17087 * rX;
        float Yend = 17337 * rY;
        RectF rectF = new RectF(Xstart, Ystart, Xend, Yend);
        float c2=67*rX;
        float c3=1235 * rY;
        float x_r = (float) (width * 0.5);
        float y_r = (float) (height * 0.5);
        ArrayList<Float[]> hpoints = new ArrayList<>();
        // Each entry is {x, y, angle in degrees} for the right, bottom, left and top connection
        // points, in that order. The points lie near the grid edges: 21582, 21577, 67 and 1235.
        hpoints.add(new Float[]{21582 * rX, y_r, 0f});
        hpoints.add(new Float[]{x_r, 21577 * rY, 90f});
        hpoints.add(new Float[]{c2, y_r, 180f});
        hpoints.add(new Float[]{x_r, c3, 270f});
        return new PathInfo(paths, handles, rectF, hpoints);
    }

}
