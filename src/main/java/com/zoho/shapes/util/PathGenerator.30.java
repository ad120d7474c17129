package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator
{

    private static PathInfo vertical_scroll(float x, float y, float width, float height, ArrayList<Float> adjustables, int flipMode)
    {
        ArrayList<Path> pathA = new ArrayList<>();
        ArrayList<Path> pathB = new ArrayList<>();

        // k is the roll size, capped at half the shorter side. k4 is half of it and k5 a quarter.
        // Example with w=200, h=100, adj 0.2: k = 20, k4 = 10, k5 = 5.
        float k = getCoordinates(adjustables.get(0), width, height);
        float k4 = .5f * k;
        float k5 = .25f * k;

        float kxOffset = x + k4;
        float kWidth = width - k;
        float kHeight = height - k4;
        float k2Width = width - k4;

        // Dark Part
        Path path = new Path();
        // The darker filled areas are the scroll body and the inside of the curl at the lower
        // left.
        path.moveTo(x + k4, y + height);
        path.arcTo(new RectF((x + k4) - (k - k4), y + height - 2 * (k - k4), x + k4 + k - k4, y + height), 90, -90);
        path.lineTo(kxOffset, y + kHeight);

        path.arcTo(new RectF((x + k4) - k5, y + (height - k), kxOffset + k5, y + kHeight), 90, -180);
        path.lineTo(x + k, y + (height - k));
        path.lineTo(x + k, y + k4);

        path.arcTo(new RectF(x + k, y, x + k + k4 + k4, y + k4 + k4), 180, 90);
        path.lineTo(x + k2Width, y);

        path.arcTo(new RectF((x + k2Width) - k4, y, x + k2Width + k4, y + k), 270, 180);

        path.lineTo(x + kWidth, y + k);
        path.lineTo(x + kWidth, y + kHeight);

        path.arcTo(new RectF(x + kWidth - k4 - k4,
                        y + kHeight - k4,
                        x + kWidth,
                        y + height), 0, 90);
        pathA.add(path);
        // Dark part done.

        // Forefront
        path = new Path();
        // These are the visible front faces of the top and bottom curls, each closed into its own
        // filled region.
        path.moveTo(x + k + k, y + k4);
        path.arcTo(new RectF((x + k + k) - 2 * (k4), y + k - 2 * (k4), x + k + k, y + k), 0, 90);
        path.arcTo(new RectF((x + k + k - k4) - (k5), y + k4, x + k + k - k4 + k5, y + k), 90, 180);
        path.close();

        path.moveTo(x + k, y + kHeight);
        path.arcTo(new RectF(x + k - 2 * (k4), y + kHeight - k4, x + k, y + kHeight + k4), 0, 270);
        path.arcTo(new RectF((x + k - k4) - k5, y + kHeight - k4, x + k - k4 + k5, y + kHeight), 270, 180);
        path.close();
        pathA.add(path);
        // Forefront done.

        // Outline
        path = new Path();
        // The first part is a closed outer outline. The moveTo calls after it start open
        // stroke-only strokes for the curl edges. These go in pathB so they are stroked but not
        // filled.
        path.moveTo(x + k, y + (height - k));
        path.lineTo(x + k, y + k4);
        path.arcTo(new RectF(x + k,
                        y,
                        x + k + k4 + k4,
                        y + k4 + k4), 180, 90);
        path.lineTo(x + k2Width, y);

        path.arcTo(new RectF(x + k2Width - k4,
                        y,
                        x + k2Width + k4,
                        y + k), 270, 180);

        path.lineTo(x + kWidth, y + k);
        path.lineTo(x + kWidth, y + kHeight);
        path.arcTo(new RectF(x + kWidth - k4 - k4,
                        y + kHeight - k4,
                        x + kWidth,
                        y + height), 0, 90);
        path.lineTo(x + k4, y + height);
        path.arcTo(new RectF(x,
                        y + height - k,
                        x + 2 * k4,
                        y + height), 90, 180);
        path.close();

        path.moveTo(x + k + k4, y);
        path.arcTo(new RectF(x + k + k4 - k4, y, x + k + k4 + k4, y + k), 270, 180);
        path.arcTo(new RectF(x + k + k4 - k5, y + k4, x + k + k4 + k5, y + k), 90, 180);
        path.lineTo(x + k + k, y + k4);
        path.moveTo(x + kWidth, y + k);
        path.lineTo(x + k + k4, y + k);
        path.moveTo(x + k4, y + (height - k));
        path.arcTo(new RectF((x + k4) - k5, y + (height - k), kxOffset + k5, y + (height - k) + k4), 270, 180);
        path.lineTo(x + k, y + kHeight);

        path.moveTo(x + k4, y + height);
        path.arcTo(new RectF(x, y + height - k4 - k4, x + k, y + height), 90, -90);
        path.lineTo(x + k, y + (height - k));
        pathB.add(path);
        // Outline done.

        ArrayList<PointF> points = new ArrayList<>();

        /*ContentRect start*/
        PointF sPoint = new PointF();
        // This is the single point handed to createPathInfoOrdered for the content rect.
        sPoint.set(x , y + k);
        points.add(sPoint);
        /*ContentRect end*/

        /*Handles Start	*/
        ArrayList<Float[]> handles = new ArrayList<>();

        /*Handle1 Start	*/
        Float x1 = 0.5f * width;
        Float y1 = 0f;
        Float r1 = 270f; //angle 270
        Float[] eachHandle = {x1, y1, r1};
        handles.add(eachHandle);
        /*Handle1 End	*/

        /*Handle2 Start	*/
        x1 = k;
        y1 = 0.5f * height;
        r1 = 0f; //angle 0
        eachHandle = new Float[]{x1, y1, r1};
        handles.add(eachHandle);
        /*Handle2 End	*/

        /*Handle3 Start	*/
        x1 = .5f * width;
        y1 = height;
        r1 = 90f; //angle 90
        eachHandle = new Float[]{x1, y1, r1};
        handles.add(eachHandle);
        /*Handle3 End	*/

        /*Handle4 Start	*/
        x1 = kWidth;
        y1 = .5f * height;
        r1 = 180f; //angle 180
        eachHandle = new Float[]{x1, y1, r1};
        handles.add(eachHandle);
        /*Handle4 End	*/

        /*Handles End	*/
        RectF contentRect = new RectF(k, k, kWidth, kHeight);
        return createPathInfoOrdered(pathA, pathB, points, contentRect, handles);
    }

    private static PathInfo vertical_slider(float x, float y, float width, float height, ArrayList<Float> adjustables, int flipMode)
    {

        ArrayList<Path> pathA = new ArrayList<>();
        float t = .1f;

        // The adjust value is measured from the bottom: with height 100, adj 0.25 puts the slider
        // centre at y = 75, adj 0 puts it on the bottom edge and adj 1 on the top edge.
        float split = (1 - adjustables.get(0)) * height;
        float sliderWidth = (width * 0.5f);

        float sliderHeight = (t * height) / 2;

        // Math.cos and Math.sin take radians, and at 45 degrees both are about 0.707, so the
        // shifts are about 0.707 of the half-width and the half-height.
        double angle = (float) Math.toRadians(45);
        float shiftWidthFactor = (float) (Math.cos(angle) * sliderWidth);
        float shiftHeightFactor = (float) (Math.sin(angle) * sliderHeight);

        Path path = new Path();
        path.moveTo(sliderWidth + shiftWidthFactor, split + shiftHeightFactor);
        JSONObject curve = PathUtil.getArcCurve(sliderWidth, sliderHeight, sliderWidth + shiftWidthFactor, split - shiftHeightFactor, false, true, sliderWidth + shiftWidthFactor, split + shiftHeightFactor);
        // If the curve JSON cannot be read, the stack trace is printed and path keeps only its
        // starting point; the two cubics below are still added to it.
        try
        {
            path = PathGenerator.drawEllipseCurve(curve, path);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        float halfShiftHeight = shiftHeightFactor / 2;
        float xpt1 = sliderWidth + shiftWidthFactor + shiftWidthFactor;
        // This is always equal to split; the slider's right tip sits on the split line.
        float ypt1 = split - shiftHeightFactor + shiftHeightFactor;
        float xMid = shiftWidthFactor / 2 + sliderWidth + shiftWidthFactor;

        // The quadratic through start, mid and end is raised to a cubic, so the two halves close
        // the lens back to the start point.
        float ctrlPts1[] = toCubicControlPoints(sliderWidth + shiftWidthFactor, split - shiftHeightFactor, xMid, split - shiftHeightFactor + halfShiftHeight, xpt1, ypt1);
        path.cubicTo(ctrlPts1[0], ctrlPts1[1], ctrlPts1[2], ctrlPts1[3], xpt1, ypt1);

        float ctrlPts2[] = toCubicControlPoints(xpt1, ypt1, xMid, split + shiftHeightFactor - halfShiftHeight, sliderWidth + shiftWidthFactor, split + shiftHeightFactor);
        path.cubicTo(ctrlPts2[0], ctrlPts2[1], ctrlPts2[2], ctrlPts2[3], sliderWidth + shiftWidthFactor, split + shiftHeightFactor);

        pathA.add(path);

        ArrayList<Float[]> handles = getRectConnectorPoints(width, height, 0, 0);
        RectF contentRect = new RectF(0, split - sliderHeight, width, split + sliderHeight);

        return createPathInfo(pathA, pathA, contentRect, handles);
    }

    private static PathInfo wave(float x, float y, float width, float height, ArrayList<Float> adjustables, int flipMode)
    {

        ArrayList<Path> pathA = new ArrayList<>();
        Path path = new Path();

        // not adj dependent vals
        float k, k1, k2, k3, k4, k5, k6;
        // k is the wave amplitude as a fraction of height. With height 100 and adj 0.1: k = 10,
        // the control points k1 and k2 sit at -23.3 and 43.3, and the lower edge k3 is at 90.
        k = adjustables.get(0) * height;
        k1 = k - 10 * k / 3;
        k2 = k + 10 * k / 3;
        k3 = height - k;
        k4 = k3 - 10 * k / 3;
        k5 = k3 + 10 * k / 3;
        float waveshape = (float) (width * 0.5);

        //adj start
        k6 = adjustables.get(1) * width;

        float kSquare = k6 * 2;
        float absK6 = Math.abs(k6);

        // A positive shift gives startX = 0 and endX = kSquare. A zero or negative shift gives
        // startX = kSquare (zero or less) and endX = 0, so startXMinus is never negative. Example
        // with width 200 and adj 0.05: k6 = 10, endX = 20, endXClose = 180, xInterval = 60.
        float startX = ifElse(kSquare, 0f, kSquare);
        float startXMinus = 0f - startX;
        float endX = ifElse(kSquare, kSquare, 0f);
        float endXClose = width - endX;

        float xInterval = (startX + endXClose) / 3;
        float startX0 = xInterval + (startXMinus);
        float endX0 = width + startX;
        float startX1 = xInterval + endX;
        float width_absK6 = width - absK6;
        float waveD = waveshape + k6;

        //adj end

        float mathEndX0 = (startX0 + endXClose) * 0.5f;
        float mathEndX1 = (startX1 + endX0) * 0.5f;

        path.moveTo(x + startXMinus, y + k);
        path.cubicTo(x + startX0, y + k1, x + mathEndX0, y + k2, x + endXClose, y + k);
        path.lineTo(x + endX0, y + k3);
        path.cubicTo(x + mathEndX1, y + k5, x + startX1, y + k4, x + endX, y + k3);
        path.close();
        pathA.add(path);

        ArrayList<PointF> points = new ArrayList<>();
        /*ContentRect start*/
        PointF sPoint = new PointF();
        sPoint.set(x, y + k);
        points.add(sPoint);

        PointF ePoint = new PointF();
        ePoint.set(x + waveD, y + height);
        points.add(ePoint);
        /*ContentRect end*/

        /*Handles Start	*/
        ArrayList<Float[]> handles = new ArrayList<>();

        /*Handle1 Start	*/
        Float x1 = waveshape - k6;
        Float y2 = k;
        Float r3 = 90f;  //angle 90
        Float[] eachHandle = {x1, y2, r3};
        handles.add(eachHandle);
        /*Handle1 End	*/

        /*Handle2 Start	*/
        x1 = absK6;
        y2 = (float) (height * 0.5);
        r3 = 180f; //angle 180
        eachHandle = new Float[]{x1, y2, r3};
        handles.add(eachHandle);
        /*Handle2 End	*/

        /*Handle3 Start	*/
        x1 = waveD;
        y2 = k3;
        r3 = 270f; //angle 270
        eachHandle = new Float[]{x1, y2, r3};
        handles.add(eachHandle);
        /*Handle3 End	*/

        /*Handle4 Start	*/
        x1 = width_absK6;
        y2 = (float) (height * 0.5);
        r3 = 0f;  //angle 0
        eachHandle = new Float[]{x1, y2, r3};
        handles.add(eachHandle);
        /*Handle4 End	*/

        /*Handles End	*/
        RectF contentRect = new RectF(startXMinus > endX ? startXMinus : endX, k * 2,
                endXClose < endX0 ? endXClose : endX0, height - k * 2);

        return createPathInfoWithHandles(pathA, pathA, contentRect, points, handles);
    }

    private static PathInfo woman(float x, float y, float width, float height, ArrayList<Float> adjustables, int flipMode) {
        ArrayList<Path> pathA = new ArrayList<>();
        // The figure is drawn on a 128 by 128 grid scaled separately on each axis, so the figure
        // stretches with the box.
        float k2 = width / 128;
        float k3 = height / 128;

        //Head
        Path path = new Path();
        path.moveTo(k2 * 72f, k3 * 20.6f);
        path.cubicTo(k2 * 72f, k3 * 25.6f, k2 * 68.40000000000001f, k3 * 30.5f, k2 * 64f, k3 * 30.5f);
        path.cubicTo(k2 * 59.6f, k3 * 30.5f, k2 * 56f, k3 * 25.6f, k2 * 56f, k3 * 20.6f);
        path.cubicTo(k2 * 56f, k3 * 15.6f, k2 * 59.6f, k3 * 11.6f, k2 * 64f, k3 * 11.6f);
        path.cubicTo(k2 * 68.40000000000001f, k3 * 11.6f, k2 * 72f, k3 * 15.6f, k2 * 72f, k3 * 20.6f);
        path.close();
        pathA.add(path);

        // body
        path = new Path();
        path.moveTo(k2 * 94.8f, k3 * 53.9f);
        path.lineTo(k2 * 76f, k3 * 27.1f);
        path.lineTo(k2 * 72.3f, k3 * 27);
        path.cubicTo(k2 * (70.09999999999999f), k3 * 30, k2 * 67.7f, k3 * 32, k2 * 64f, k3 * 32);
        path.cubicTo(k2 * (61.3f), k3 * 32, k2 * (57.900000000000006f), k3 * (30.000000000000004f), k2 * 55.7f, k3 * 27);
        path.lineTo(k2 * 52f, k3 * 27);
        path.lineTo(k2 * (33.7f), k3 * (54.29999999999999f));
        path.cubicTo(k2 * (32.1f), k3 * 56.50000000000001f, k2 * (32.6f), k3 * 59.7f, k2 * (34.8f), k3 * (61.3f));
        path.cubicTo(k2 * 37f, k3 * 62.900000000000006f, k2 * 40.199999999999996f, k3 * 62.4f, k2 * (41.8f), k3 * 60.2f);
        path.lineTo(k2 * 52f, k3 * 46.4f);
        path.lineTo(k2 * 52f, k3 * 51f);
        path.lineTo(k2 * (40.0f), k3 * (80.00000000000003f));
        path.lineTo(k2 * (88.0f), k3 * (80.00000000000003f));
        path.lineTo(k2 * (76.00000000000001f), k3 * 51f);
        path.lineTo(k2 * (76.00000000000001f), k3 * (45.900000000000006f));
        path.lineTo(k2 * (86.8f), k3 * (59.900000000000006f));
        path.cubicTo(k2 * (88.5f), k3 * (62.099999999999994f), k2 * (91.6f), k3 * (62.49999999999999f), k2 * (93.8f), k3 * (60.900000000000006f));
        path.cubicTo(k2 * (96.00000000000001f), k3 * (59.199999999999996f), k2 * (96.4f), k3 * 56.1f, k2 * 94.8f, k3 * 53.9f);
        path.close();
        pathA.add(path);

        // left leg
        path = new Path();
        path.moveTo(k2 * 57f, k3 * 116f);
        // This lineTo goes to the point just moved to, so it adds a zero-length segment.
        path.lineTo(k2 * 57f, k3 * 116f);
        path.cubicTo(k2 * (59.8f), k3 * 116f, k2 * 62f, k3 * (113.8f), k2 * 62f, k3 * 111f);
        path.lineTo(k2 * 63f, k3 * 82f);
        path.lineTo(k2 * (51f), k3 * 82f);
        path.lineTo(k2 * (52f), k3 * 111f);
        path.cubicTo(k2 * (52f), k3 * (113.8f), k2 * 54.2f, k3 * 116f, k2 * 57f, k3 * 116f);
        path.close();
        pathA.add(path);

        // right leg
        path = new Path();
        path.moveTo(k2 * (71f), k3 * 116f);
        path.lineTo(k2 * (71f), k3 * 116f);
        path.cubicTo(k2 * (73.8f), k3 * 116f, k2 * 76f, k3 * (113.8f), k2 * 76f, k3 * 111f);
        path.lineTo(k2 * (77f), k3 * (82f));
        path.lineTo(k2 * (65f), k3 * 82f);
        path.lineTo(k2 * 66f, k3 * 111f);
        path.cubicTo(k2 * 66f, k3 * (113.8f), k2 * (68.2f), k3 * (116f), k2 * (71f), k3 * (116f));
        path.close();
        pathA.add(path);

    // The content rect is the whole box, and the handles come from the box edges.
    return createPathInfo(pathA, pathA, new RectF(0, 0, width, height), getRectConnectorPoints(width, height, 0, 0));
    }

    private static float getCoordinates(float adj, float w, float h, double coeff)
    {
        // The adjust value scales the shorter side and is capped at coeff of it. With w=200,
        // h=100: adj 0.3 gives 30, while adj 0.8 gives min(80, 50) = 50.
        return Math.min(adj * Math.min(w, h), (float) (Math.min(w, h) * coeff));
    }

    private static float getCoordinates(float adj, float w, float h)
    {
        // Default cap is half the shorter side.
        return getCoordinates(adj, w, h, 0.5f);
    }


    private static float[] getEllipseCoordinates(float angle, float relativeAngle, float w, float h, float centreX, float centreY)
    {
        // A zero centre is replaced by the radius, which places the ellipse with its bounding box
        // starting at the origin. A real centre of 0 therefore cannot be asked for.
        if(centreX==0)
        {
            centreX = w;
        }
        if(centreY==0)
        {
            centreY = h;
        }
        float polarCoord[] = {0,0,0,0};
        // The angle is in radians.
        float x = (float) (w * Math.cos(angle));
        float y = (float) (h * Math.sin(angle));
        float xCoord = x +centreX;
        float yCoord = y +centreY;
        // -1000 is a marker for "no relative angle". Only the first point is filled, and entries 2
        // and 3 stay 0.
        if(relativeAngle == -1000)
        {
            polarCoord[0] = xCoord;
            polarCoord[1] = yCoord;
            return polarCoord;
        }
        float rx = (float) (w * Math.cos(relativeAngle));
        float ry = (float) (h * Math.sin(relativeAngle));
        polarCoord[0] = xCoord;
        polarCoord[1] = yCoord;
        polarCoord[2] = rx+centreX;
        polarCoord[3] = ry+centreY;

        return polarCoord;
    }

    private static float ifElse(float condition, float ifnonzero, float ifzero)
    {
        // The second argument is returned only for a strictly positive condition. Zero and
        // negative both give the third.
        return condition>0 ? ifnonzero : ifzero;
    }

    private static float mathIfElse(float condition, float ifpositive, float ifnegative)
    {
        // Same rule as ifElse: zero counts as the negative branch.
        return condition>0 ? ifpositive : ifnegative;
    }
}
