package com.zoho.shapes.util;

import Show.Fields;
import android.graphics.PointF;
import android.util.Log;
import androidx.annotation.NonNull;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Path;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

/**
 * Builds the {@link PathInfo} for preset (auto-shape) geometries.
 */
public class PathGenerator {

    // Resolves the adjust values of a bent arrow; the moved handle's value is written back as a ratio.
    private static float[] BentArrowMod(ArrayList<Float> adjList, float width, float height, int modifiedIndex) {
        float minSide = Math.min(width, height);
        float adjust1 = getCoordinates(adjList.get(1), width, height);
        float adjust0 = getCoordinates(adjList.get(0), width, height, adjList.get(1) * 2.0F);
        if (modifiedIndex == 0) {
            adjList.set(0, adjust0 / minSide);
        }
        // This is adjust 1 minus half of adjust 0. With adjust1 = 20 and adjust0 = 30, offset = 5,
        // which keeps adjust 3 inside the space left next to the shaft.
        float offset = adjust1 - (float) (adjust0 * 0.5);
        float adjust2 = getCoordinates(adjList.get(2), width, height);
        // Adjust 3 may not exceed the height left after the offset or the width left after adjust
        // 2. With height 100, width 200, offset 5 and adjust2 30, this is min(95, 170) = 95.
        float maxAdjust3 = Math.min(height - offset, width - adjust2);
        // The bound is passed as a ratio of the shorter side, so it must be divided by minSide. A
        // zero side gives a bound of 0 rather than a division by zero.
        float adjust3 = getCoordinates(adjList.get(3), width, height, minSide != 0.0F ? maxAdjust3 / minSide : 0.0F);
        if (modifiedIndex == 3) {
            adjList.set(3, adjust3 / minSide);
        }
        return new float[]{adjust0, adjust1, adjust2, adjust3};
    }

    /**
     * This follows the same order as the bent arrow. Adjust 1 comes first because it bounds adjust
     * 0, and only adjust 0 is written back. Adjust 2 is resolved without a caller-specific bound.
     */
    private static float[] BentUpArrowMod(ArrayList<Float> adjList, float width, float height, int modifiedIndex) {
        float minSide = Math.min(width, height);
        float adjust1 = getCoordinates(adjList.get(1), width, height);
        float adjust0 = getCoordinates(adjList.get(0), width, height, adjList.get(1) * 2.0F);
        if (modifiedIndex == 0) {
            adjList.set(0, adjust0 / minSide);
        }
        return new float[]{adjust0, adjust1, getCoordinates(adjList.get(2), width, height)};
    }

    /**
     * Adjust 2 is limited first because its result sets the upper bound for adjust 1. The constant
     * 0.36745 is exactly half of 0.7349, and it is scaled by width / height so the bound follows
     * the aspect ratio.
     */
    private static float[] DivideCall(ArrayList<Float> adjList, float width, float height, int modifiedIndex) {
        float maxAdjust2 = Math.min((float) ((adjList.get(0) * -1.0F + 0.7349) * 0.25),
                (float) (height != 0.0F ? width * 0.36745 / height : 0.0));
        float limitedAdjust2 = limit(adjList.get(2), 0.01F, maxAdjust2);
        if (modifiedIndex == 2) {
            adjList.set(2, limitedAdjust2);
        }
        // Adjust 1 is capped by what remains of 0.7349 after adjust 0 and four times the limited
        // adjust 2. A larger adjust 2 therefore leaves less room for adjust 1.
        float maxAdjust1 = (float) (-4.0F * limitedAdjust2 + 0.7349 - adjList.get(0));
        float limitedAdjust1 = limit(adjList.get(1), 0.0F, maxAdjust1);
        if (modifiedIndex == 1) {
            adjList.set(1, limitedAdjust1);
        }
        return new float[]{adjList.get(0), limitedAdjust1, limitedAdjust2};
    }

    /**
     * Adjust 1 bounds adjust 0 through its doubled ratio, and together the two values bound adjust
     * 2.
     */
    private static float[] LeftUpArrowMod(ArrayList<Float> adjList, float width, float height, int modifiedIndex) {
        float minSide = Math.min(width, height);
        float adjust1 = getCoordinates(adjList.get(1), width, height);
        float adjust0 = getCoordinates(adjList.get(0), width, height, adjList.get(1) * 2.0F);
        if (modifiedIndex == 0) {
            adjList.set(0, adjust0 / minSide);
        }
        // Adjust 2 may use only the shorter side minus two of adjust 1. With minSide 100 and
        // adjust1 20, the limit is 60. A height of 150 then gives a bound ratio of 0.4, passed
        // with the 'y' axis.
        float maxAdjust2 = minSide - 2.0F * adjust1;
        float adjust2 = getCoordinates(adjList.get(2), width, height, Float.valueOf(height != 0.0F ? maxAdjust2 / height : 0.0F),
                'y');
        if (modifiedIndex == 2) {
            // The bound above is measured against height, but the stored ratio is relative to the
            // shorter side, like the other handles.
            adjList.set(2, adjust2 / minSide);
        }
        return new float[]{adjust0, adjust1, adjust2};
    }

    /**
     * The first three values come from computeArrowValues. Only the box size, adjust 3, is clamped
     * here.
     */
    private static float[] QuadArrowCalloutCal(ArrayList<Float> adjList, float width, float height, int modifiedIndex) {
        float[] arrowValues = computeArrowValues(adjList, width, height, modifiedIndex);
        float[] result = {0.0F, 0.0F, 0.0F, 0.0F};
        float minSide = Math.min(width, height);
        // The upper limit is applied first and the lower limit second, so the lower limit wins
        // when the two conflict. Take minSide 100, adj3 0.8, arrowValues[2] 15 and arrowValues[1]
        // 10. Then min(80, 70) = 70 and max(70, 20) = 70, so the half box is 35.
        float boxSize = Math.max(Math.min(adjList.get(3) * minSide, minSide - arrowValues[2] * 2.0F), arrowValues[1] * 2.0F);
        if (modifiedIndex == 3) {
            adjList.set(3, boxSize / minSide);
        }
        float halfBoxSize = (float) (boxSize * 0.5);
        result[0] = arrowValues[0];
        result[1] = arrowValues[1];
        result[2] = arrowValues[2];
        // The last slot holds half the box, not the full box size.
        result[3] = halfBoxSize;
        return result;
    }

    private static float[] UTurnArrowCalc(ArrayList<Float> adjList, float width, float height, int modifiedIndex) {
        float minSide = Math.min(width, height);
        float adjust1 = getCoordinates(adjList.get(1), width, height);
        float adjust0 = getCoordinates(adjList.get(0), width, height, adjList.get(1) * 2.0F);
        if (modifiedIndex == 0) {
            adjList.set(0, adjust0 / minSide);
        }
        // The arrow top must be at least adjust 2 of the shorter side plus the shaft width adjust
        // 0. For example, max(0.5 * 100, 0.2 * 100 + 30) = 50.
        float arrowTop = Math.max(adjList.get(4) * height, adjList.get(2) * minSide + adjust0);
        float adjust2 = getCoordinates(adjList.get(2), width, height,
                Float.valueOf(height != 0.0F ? (arrowTop - adjust0) / height : 0.0F), 'y');
        float remainingHeight = arrowTop - adjust2;
        // This is half the width left after the offset of adjust 1 minus half of adjust 0. With
        // width 200, adjust1 20 and adjust0 30, it gives (200 - 5) / 2 = 97.5.
        float halfRemainingWidth = (float) ((width - (float) (adjust1 - adjust0 * 0.5)) * 0.5);
        // Adjust 3 is bounded by whichever is smaller, the remaining height or the half width, so
        // it fits both directions.
        float maxAdjust3 = remainingHeight < halfRemainingWidth ? remainingHeight : halfRemainingWidth;
        float adjust3 = getCoordinates(adjList.get(3), width, height, width != 0.0F ? Float.valueOf(maxAdjust3 / width) : null,
                'x');
        if (modifiedIndex == 3) {
            adjList.set(3, adjust3 / minSide);
        }
        // arrowTop is returned as a fifth value alongside the four adjusts.
        return new float[]{adjust0, adjust1, adjust2, adjust3, arrowTop};
    }

    /**
     * The six callout variants differ only in the line count (1 to 3) and the last flag. The
     * accent flag is always true here. The trailing int parameter is ignored.
     */
    private static PathInfo accent_border_callout1(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        return computeCallout(mOffsetX, mOffsetY, width, height, adjList, 1, true, true);
    }

    private static PathInfo accent_border_callout2(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        return computeCallout(mOffsetX, mOffsetY, width, height, adjList, 2, true, true);
    }

    private static PathInfo accent_border_callout3(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        return computeCallout(mOffsetX, mOffsetY, width, height, adjList, 3, true, true);
    }

    private static PathInfo accent_callout1(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        return computeCallout(mOffsetX, mOffsetY, width, height, adjList, 1, true, false);
    }

    private static PathInfo accent_callout2(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        return computeCallout(mOffsetX, mOffsetY, width, height, adjList, 2, true, false);
    }

    private static PathInfo accent_callout3(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        return computeCallout(mOffsetX, mOffsetY, width, height, adjList, 3, true, false);
    }

    /**
     * Every element is stored twice. The fill list holds the frame with the icon, then the icon
     * alone. The stroke list holds the icon, then the frame alone. The frame is first when filling
     * and last when stroking.
     */
    private static PathInfo action_begin(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int ausListSize) {
        ArrayList<Path> pathList = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();

        float midX = width * 0.5f;
        float midY = height * 0.5f;
        float a1 = getCoordinates(0.375f, width, height);
        float topY = midY - a1;
        float bottomY = midY + a1;
        float leftX = midX - a1;
        float rightX = midX + a1;

        // The icon occupies a square of 0.75 of the resolved size, centred on the shape. Its edges
        // sit a1 on either side of the centre.
        double dimOfAdjacent = getCoordinates(0.75f, width, height, 1.0);
        float leftX1 = (float) (0.125 * dimOfAdjacent) + leftX;
        // tipX already includes mOffsetX, so the moveTo calls using it add only the y offset. The
        // other x values are local and get the offset added at each call.
        float tipX = (float) (dimOfAdjacent * 0.25) + leftX + mOffsetX;

        Path path = new Path();

        path.moveTo(mOffsetX, mOffsetY);
        path.lineTo(mOffsetX + width, mOffsetY);
        path.lineTo(mOffsetX + width, mOffsetY + height);
        path.lineTo(mOffsetX, mOffsetY + height);
        path.close();

        // This is the triangle pointing left toward tipX. The bar beside it runs from leftX to
        // leftX1, which is one eighth of the icon width.
        path.moveTo(tipX, midY + mOffsetY);
        path.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path.lineTo(rightX + mOffsetX, bottomY + mOffsetY);
        path.close();

        path.moveTo(leftX1 + mOffsetX, topY + mOffsetY);
        path.lineTo(leftX1 + mOffsetX, topY + mOffsetY);
        path.lineTo(leftX + mOffsetX, topY + mOffsetY);
        path.lineTo(leftX + mOffsetX, bottomY + mOffsetY);
        path.lineTo(leftX1 + mOffsetX, bottomY + mOffsetY);
        path.close();
        pathList.add(path);

        Path path1 = new Path();

        path1.moveTo(tipX, midY + mOffsetY);
        path1.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path1.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path1.lineTo(rightX + mOffsetX, bottomY + mOffsetY);
        path1.close();

        path1.moveTo(leftX1 + mOffsetX, topY + mOffsetY);
        path1.lineTo(leftX1 + mOffsetX, topY + mOffsetY);
        path1.lineTo(leftX + mOffsetX, topY + mOffsetY);
        path1.lineTo(leftX + mOffsetX, bottomY + mOffsetY);
        path1.lineTo(leftX1 + mOffsetX, bottomY + mOffsetY);
        path1.close();
        pathList.add(path1);

        Path path2 = new Path();

        path2.moveTo(tipX, midY + mOffsetY);
        path2.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path2.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path2.lineTo(rightX + mOffsetX, bottomY + mOffsetY);
        path2.close();

        path2.moveTo(leftX1 + mOffsetX, topY + mOffsetY);
        path2.lineTo(leftX1 + mOffsetX, topY + mOffsetY);
        path2.lineTo(leftX + mOffsetX, topY + mOffsetY);
        path2.lineTo(leftX + mOffsetX, bottomY + mOffsetY);
        path2.lineTo(leftX1 + mOffsetX, bottomY + mOffsetY);
        path2.close();
        strokePathList.add(path2);

        Path path3 = new Path();
        path3.moveTo(mOffsetX, mOffsetY);
        path3.lineTo(mOffsetX + width, mOffsetY);
        path3.lineTo(mOffsetX + width, mOffsetY + height);
        path3.lineTo(mOffsetX, mOffsetY + height);
        path3.close();

        strokePathList.add(path3);

        // The bounds rectangle is in local coordinates starting at 0,0, while the paths are
        // shifted by the offsets.
        RectF rect = new RectF(0, 0, width, height);
        return new PathInfo(pathList, strokePathList, rect, getRectConnectorPoints(width, height, mOffsetX, mOffsetY));
    }

    /**
     * The custom action button has no icon, so it is drawn as a plain rectangle.
     */
    private static PathInfo action_custom(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus0) {
        return rect(mOffsetX, mOffsetY, width, height, adjList, aus0);
    }

    private static PathInfo action_document(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        ArrayList<Path> pathList = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();

        float midX = width * 0.5f;
        float midY = height * 0.5f;
        float a1 = getCoordinates(0.375f, width, height);
        float topY = midY - a1;
        float bottomY = midY + a1;

        // The page is 0.5625 of the size wide. Its folded corner is cut a3 back from the right
        // edge and a3 down from the top.
        float a2 = getCoordinates(0.28125f, width, height);
        float xR = midX + a2;
        float a3 = getCoordinates(0.1875f, width, height);
        float yT = a3 + topY;

        Path path = new Path();

        path.moveTo(mOffsetX, mOffsetY);
        path.lineTo(mOffsetX + width, mOffsetY);
        path.lineTo(mOffsetX + width, mOffsetY + height);
        path.lineTo(mOffsetX, mOffsetY + height);
        path.close();

        path.moveTo(midX - a2 + mOffsetX, topY + mOffsetY);
        path.lineTo(xR - a3 + mOffsetX, topY + mOffsetY);
        path.lineTo(xR + mOffsetX, yT + mOffsetY);
        path.lineTo(xR + mOffsetX, bottomY + mOffsetY);
        path.lineTo(midX - a2 + mOffsetX, bottomY + mOffsetY);
        path.close();
        pathList.add(path);

        Path path1 = new Path();
        path1.moveTo(midX - a2 + mOffsetX, topY + mOffsetY);
        path1.lineTo(xR - a3 + mOffsetX, topY + mOffsetY);
        path1.lineTo(xR + mOffsetX, yT + mOffsetY);
        path1.lineTo(xR + mOffsetX, bottomY + mOffsetY);
        path1.lineTo(midX - a2 + mOffsetX, bottomY + mOffsetY);
        path1.close();

        // This subpath is the folded-corner triangle, added on top of the page outline so the fold
        // is filled separately.
        path1.moveTo(xR - a3 + mOffsetX, topY + mOffsetY);
        path1.lineTo(xR - a3 + mOffsetX, yT + mOffsetY);
        path1.lineTo(xR + mOffsetX, yT + mOffsetY);
        path1.lineTo(xR - a3 + mOffsetX, topY + mOffsetY);
        path1.close();
        pathList.add(path1);

        // The corner triangle alone is kept as a third fill entry, while the stroke path repeats
        // the outline with the fold.
        Path path2 = new Path();
        path2.moveTo(xR - a3 + mOffsetX, topY + mOffsetY);
        path2.lineTo(xR - a3 + mOffsetX, yT + mOffsetY);
        path2.lineTo(xR + mOffsetX, yT + mOffsetY);
        path2.close();
        pathList.add(path2);

        Path path3 = new Path();
        path3.moveTo(midX - a2 + mOffsetX, topY + mOffsetY);
        path3.lineTo(xR - a3 + mOffsetX, topY + mOffsetY);
        path3.lineTo(xR + mOffsetX, yT + mOffsetY);
        path3.lineTo(xR + mOffsetX, bottomY + mOffsetY);
        path3.lineTo(midX - a2 + mOffsetX, bottomY + mOffsetY);
        path3.close();

        path3.moveTo(xR - a3 + mOffsetX, topY + mOffsetY);
        path3.lineTo(xR - a3 + mOffsetX, yT + mOffsetY);
        path3.lineTo(xR + mOffsetX, yT + mOffsetY);
        path3.close();
        strokePathList.add(path3);

        Path path4 = new Path();
        path4.moveTo(mOffsetX, mOffsetY);
        path4.lineTo(mOffsetX + width, mOffsetY);
        path4.lineTo(mOffsetX + width, mOffsetY + height);
        path4.lineTo(mOffsetX, mOffsetY + height);
        path4.close();

        strokePathList.add(path4);

        RectF rect = new RectF(0, 0, width, height);
        return new PathInfo(pathList, strokePathList, rect, getRectConnectorPoints(width, height, mOffsetX, mOffsetY));
    }

    private static PathInfo action_end(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        ArrayList<Path> pathList = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();

        float midX = width * 0.5f;
        float midY = height * 0.5f;
        float a1 = getCoordinates(0.375f, width, height);
        float topY = midY - a1;
        float bottomY = midY + a1;
        float leftX = midX - a1;
        float rightX = midX + a1;

        double dimOfAdjacent = getCoordinates(0.75f, width, height, 1.0);
        // This mirrors action_begin. The bar sits at the right, from seven eighths of the icon
        // width to the right edge, and the triangle points right to tipX at three quarters.
        float leftX1 = (float) (dimOfAdjacent * 0.875) + leftX;
        // As in action_begin, tipX already includes mOffsetX.
        float tipX = (float) (0.75 * dimOfAdjacent) + leftX + mOffsetX;

        Path path = new Path();

        path.moveTo(mOffsetX, mOffsetY);
        path.lineTo(mOffsetX + width, mOffsetY);
        path.lineTo(mOffsetX + width, mOffsetY + height);
        path.lineTo(mOffsetX, mOffsetY + height);
        path.close();

        path.moveTo(tipX, midY + mOffsetY);
        path.lineTo(tipX, midY + mOffsetY);
        path.lineTo(leftX + mOffsetX, topY + mOffsetY);
        path.lineTo(leftX + mOffsetX, bottomY + mOffsetY);
        path.close();

        path.moveTo(leftX1 + mOffsetX, topY + mOffsetY);
        path.lineTo(leftX1 + mOffsetX, topY + mOffsetY);
        path.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path.lineTo(rightX + mOffsetX, bottomY + mOffsetY);
        path.lineTo(leftX1 + mOffsetX, bottomY + mOffsetY);
        path.close();
        pathList.add(path);

        Path path1 = new Path();
        path1.moveTo(tipX, midY + mOffsetY);
        path1.lineTo(tipX, midY + mOffsetY);
        path1.lineTo(leftX + mOffsetX, topY + mOffsetY);
        path1.lineTo(leftX + mOffsetX, bottomY + mOffsetY);
        path1.close();

        path1.moveTo(leftX1 + mOffsetX, topY + mOffsetY);
        path1.lineTo(leftX1 + mOffsetX, topY + mOffsetY);
        path1.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path1.lineTo(rightX + mOffsetX, bottomY + mOffsetY);
        path1.lineTo(leftX1 + mOffsetX, bottomY + mOffsetY);
        path1.close();
        pathList.add(path1);

        Path path2 = new Path();
        path2.moveTo(tipX, midY + mOffsetY);
        path2.lineTo(tipX, midY + mOffsetY);
        path2.lineTo(leftX + mOffsetX, topY + mOffsetY);
        path2.lineTo(leftX + mOffsetX, bottomY + mOffsetY);
        path2.close();

        path2.moveTo(leftX1 + mOffsetX, topY + mOffsetY);
        path2.lineTo(leftX1 + mOffsetX, topY + mOffsetY);
        path2.lineTo(rightX + mOffsetX, topY + mOffsetY);
        path2.lineTo(rightX + mOffsetX, bottomY + mOffsetY);
        path2.lineTo(leftX1 + mOffsetX, bottomY + mOffsetY);
        path2.close();
        strokePathList.add(path2);

        Path path3 = new Path();
        path3.moveTo(mOffsetX, mOffsetY);
        path3.lineTo(mOffsetX + width, mOffsetY);
        path3.lineTo(mOffsetX + width, mOffsetY + height);
        path3.lineTo(mOffsetX, mOffsetY + height);
        path3.close();
        strokePathList.add(path3);

        RectF rect = new RectF(0, 0, width, height);
        return new PathInfo(pathList, strokePathList, rect, getRectConnectorPoints(width, height, mOffsetX, mOffsetY));
    }

    private static PathInfo action_help(float mOffsetX, float mOffsetY, float width, float height, ArrayList<Float> adjList, int aus) {
        ArrayList<Path> pathList = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();

        float midX = width * 0.5f;
        float midY = height * 0.5f;
        float a1 = getCoordinates(0.375f, width, height);
        float topY = midY - a1;
        float leftX = midX - a1;

        // All question-mark proportions are fractions of this icon size, in fourteenths and
        // twenty-eighths. For example, x1 is 2/14 and x2 is 4/14.
        double dimOfAdjacent = getCoordinates(0.75f, width, height, 1.0);
        float x1 = (float) (0.14285714 * dimOfAdjacent);
        float y1 = (float) (0.21428571 * dimOfAdjacent);
        float x2 = (float) (0.28571429 * dimOfAdjacent);

        float topY1 = topY + x2;
        float leftX1 = leftX + y1;

        float x6 = (float) (dimOfAdjacent * 0.42857143) + leftX;
        float x7 = leftX + (float) (dimOfAdjacent * 0.57142857);

        float topY2 = (float) (dimOfAdjacent * 0.60714286) + topY;
        float bottomY = (float) (dimOfAdjacent * 0.75) + topY;

        float ovalWidth = (float) (dimOfAdjacent * 0.07142857);
        float ovalHeight = (float) (dimOfAdjacent * 0.10714286);

        // centre of the dot below the question mark
        float topY3 = topY + (float) (dimOfAdjacent * 0.78571429) + ovalHeight;

        // Each arc starts where the previous one ended, so these must be computed in this order.
        // The RectFs below are built from the chained end points.
        float[] arc1Coords = computeEllipticCoords(x2, x2, leftX1, topY1, 180, 180);
        float[] arc2Coords = computeEllipticCoords(x1, y1, arc1Coords[0], arc1Coords[1], 0, 90);
        float[] arc3Coords = computeEllipticCoords(ovalWidth, ovalHeight, arc2Coords[0], arc2Coords[1], 270, 270);

        float[] arc4Coords = computeEllipticCoords(x1, y1, x6, topY2, 180, 90);
        float[] arc5Coords = computeEllipticCoords(ovalWidth, ovalHeight, arc4Coords[0], arc4Coords[1], 90, 270);
        float[] arc6Coords = computeEllipticCoords(x1, x1, arc5Coords[0], arc5Coords[1], 0, 180);

        float dotCenterX = mOffsetX + midX;
        float dotRightX = dotCenterX + ovalHeight;
        float dotCenterY = mOffsetY + topY3;

        Path fillPath = new Path();
        fillPath.moveTo(mOffsetX, mOffsetY);
        fillPath.lineTo(mOffsetX + width, mOffsetY);
        fillPath.lineTo(mOffsetX + width, mOffsetY + height);
        fillPath.lineTo(mOffsetX, mOffsetY + height);
        fillPath.close();
        pathList.add(fillPath);

        Path fillPath2 = new Path();

        fillPath2.moveTo(leftX1 + mOffsetX, topY1 + mOffsetY);
        fillPath2.arcTo(new RectF(leftX1 + mOffsetX, topY1 + mOffsetY - x2, mOffsetX + arc1Coords[0], topY1 + mOffsetY + x2), 180, 180);
        fillPath2.arcTo(new RectF(mOffsetX + arc2Coords[0] - x1, mOffsetY + arc1Coords[1] - y1, mOffsetX + arc1Coords[0], mOffsetY + arc2Coords[1]), 0, 90);
        // A negative sweep traces this arc counter-clockwise, reversing direction for the inner
        // curve of the hook.
        fillPath2.arcTo(new RectF(arc3Coords[0] + mOffsetX, arc2Coords[1] + mOffsetY, mOffsetX + arc2Coords[0] + ovalWidth, mOffsetY + arc3Coords[1] + ovalHeight), 270, -90);
        fillPath2.moveTo(mOffsetX + x7, topY2 + mOffsetY);
        fillPath2.lineTo(mOffsetX + x7, mOffsetY + bottomY);
        fillPath2.lineTo(mOffsetX + x6, mOffsetY + bottomY);
        fillPath2.lineTo(mOffsetX + x6, topY2 + mOffsetY);
        fillPath2.arcTo(new RectF(mOffsetX + x6, topY2 + mOffsetY - y1, x1 * 2 + (mOffsetX + x6), topY2 + mOffsetY + y1), 180, 90);
        fillPath2.arcTo(new RectF(arc4Coords[0] + mOffsetX - ovalWidth, mOffsetY + arc5Coords[1] - ovalHeight, mOffsetX + arc5Coords[0], mOffsetY + arc4Coords[1]), 90, -90);
        fillPath2.arcTo(new RectF(arc6Coords[0] + mOffsetX, mOffsetY + arc5Coords[1] - x1, mOffsetX + arc5Coords[0], arc5Coords[1] + mOffsetY + x1), 0, -180);
        fillPath2.lineTo(leftX1 + mOffsetX, topY1 + mOffsetY);
        // The dot is drawn as a circle of radius ovalHeight in four quarter arcs. Starting at its
        // rightmost point, which is angle 0, means the first arcTo adds no connecting line from
        // the hook.
        fillPath2.moveTo(dotRightX, dotCenterY);
        RectF dotOval = new RectF(dotCenterX - ovalHeight, dotCenterY - ovalHeight, dotRightX, dotCenterY + ovalHeight);
        fillPath2.arcTo(dotOval, 0, 90);
        fillPath2.arcTo(dotOval, 90, 90);
        fillPath2.arcTo(dotOval, 180, 90);
        fillPath2.arcTo(dotOval, 270, 90);
        pathList.add(fillPath2);

        Path strokePath = new Path();

        // This repeats the fill outline exactly, so the stroke matches the filled glyph. Any
        // change to one must be made to both.
        strokePath.moveTo(leftX1 + mOffsetX, topY1 + mOffsetY);
        strokePath.arcTo(new RectF(leftX1 + mOffsetX, topY1 + mOffsetY - x2, mOffsetX + arc1Coords[0], topY1 + mOffsetY + x2), 180, 180);
        strokePath.arcTo(new RectF(arc2Coords[0] + mOffsetX - x1, arc1Coords[1] + mOffsetY - y1, arc1Coords[0] + mOffsetX, mOffsetY + arc2Coords[1]), 0, 90);
        strokePath.arcTo(new RectF(arc3Coords[0] + mOffsetX, arc2Coords[1] + mOffsetY,
                mOffsetX + arc2Coords[0] + ovalWidth, arc3Coords[1] + mOffsetY + ovalHeight), 270, -90);
        strokePath.moveTo(mOffsetX + x7, topY2 + mOffsetY);
        strokePath.lineTo(mOffsetX + x7, mOffsetY + bottomY);
        strokePath.lineTo(mOffsetX + x6, mOffsetY + bottomY);
        strokePath.lineTo(mOffsetX + x6, topY2 + mOffsetY);
        strokePath.arcTo(new RectF(mOffsetX + x6, topY2 + mOffsetY - y1, x1 * 2 + (mOffsetX + x6), topY2 + mOffsetY + y1), 180, 90);
        strokePath.arcTo(new RectF(arc4Coords[0] + mOffsetX - ovalWidth, arc5Coords[1] + mOffsetY - ovalHeight, arc5Coords[0] + mOffsetX, arc4Coords[1] + mOffsetY), 90, -90);
        strokePath.arcTo(new RectF(arc6Coords[0] + mOffsetX, mOffsetY + arc5Coords[1] - x1, arc5Coords[0] + mOffsetX, arc5Coords[1] + mOffsetY + x1), 0, -180);
        strokePath.lineTo(leftX1 + mOffsetX, topY1 + mOffsetY);
        strokePath.moveTo(dotRightX, dotCenterY);
        RectF strokeDotOval = new RectF(dotCenterX - ovalHeight, dotCenterY - ovalHeight, dotRightX, dotCenterY + ovalHeight);
        strokePath.arcTo(strokeDotOval, 0, 90);
        strokePath.arcTo(strokeDotOval, 90, 90);
        strokePath.arcTo(strokeDotOval, 180, 90);
        strokePath.arcTo(strokeDotOval, 270, 90);
        strokePathList.add(strokePath);

        Path strokePath2 = new Path();
        strokePath2.moveTo(mOffsetX, mOffsetY);
        strokePath2.lineTo(mOffsetX + width, mOffsetY);
        strokePath2.lineTo(mOffsetX + width, mOffsetY + height);
        strokePath2.lineTo(mOffsetX, mOffsetY + height);
        strokePath2.close();
        strokePathList.add(strokePath2);

        RectF rect = new RectF(0, 0, width, height);
        return new PathInfo(pathList, strokePathList, rect, getRectConnectorPoints(width, height, mOffsetX, mOffsetY));
    }


    /**
     * House icon. The adjList and version arguments are not read here. The icon lies in a square
     * of half-side val16 centred on (md_w, md_h), so val1 and val2 are its left and right edges
     * and val0 and val13 its top and bottom. For example, with w = 100 and val16 = 30, val1 = 20
     * and val2 = 80. The other coordinates are fractions of val15 offset from val1 for x or val0
     * for y. For instance val3 = val1 + 0.125 * val15, so with val15 = 60 and val1 = 20, val3 =
     * 27.5.
     */
    private static PathInfo action_home(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();
        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val16 = getCoordinates(0.375f, w, h);
        float val0 = md_h - val16;
        float val1 = md_w - val16;
        float val2 = md_w + val16;
        double val15 = getCoordinates(0.75f, w, h, 1f);
        float val3 = (float) (val15 * (0.125)) + val1;
        float val4 = (float) (val15 * (0.6875)) + val1;
        float val5 = (float) (val15 * (0.8125)) + val1;
        float val6 = (float) (val15 * (0.875)) + val1;
        float val7 = (float) (val15 * (0.0625)) + val0;
        float val8 = (float) (val15 * (0.3125)) + val0;
        float val9 = (float) (val15 * (0.5625)) + val1;
        float val10 = (float) (val15 * (0.4375)) + val1;
        float val11 = (float) (val15 * (0.75)) + val0;
        float val12 = (float) (val15 * (0.1875)) + val0;
        float val13 = md_h + val16;

        // bounding rectangle followed by the house outline
        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        // The moveTo and lineTo to the same point leave a zero-length segment at the roof apex,
        // and the contour then runs roof, walls and chimney in one loop. Path three repeats this
        // outline point for point, so a change to any vertex has to be made in every copy.
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);
        // Second entry: the wall band with the door cut out, plus the chimney as its own closed
        // contour.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);
        // Third entry: the roof triangle and the door rectangle only.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);
        // The first gPathsRemainder entry joins the outline, wall, chimney, roof and door contours
        // into a single Path. The order of the entries in each list matters to whoever reads the
        // PathInfo, so keep the count and order when editing.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.close();
        gPathsRemainder.add(mPathoutlinePath);
        // Each builder ends gPathsRemainder with the plain bounding rectangle.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        gPathsRemainder.add(mPathoutlinePath);
        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }


    /**
     * Information icon: a circle, a dot and an "i" stem built from the same val16 and val20 scheme
     * as the house. adjList and version are not read.
     */
    private static PathInfo action_information(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();

        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val16 = getCoordinates(0.375f, w, h);
        float val0 = md_h - val16;
        float val1 = md_w - val16;
        double val20 = getCoordinates(0.75f, w, h, 1f);
        float val4 = (float) (val20 * (0.3125));
        float val7 = (float) (val20 * (0.03125)) + val0;
        float val15 = val0 + val4;
        float val5 = (float) (val20 * (0.375)) + val0;
        float val2 = val4 + val1;
        float val3 = (float) (val20 * (0.40625)) + val1;
        float val12 = (float) (val20 * (0.09375));
        float val13 = md_w - val12;
        float val8 = (float) (val20 * (0.59375)) + val1;
        float val10 = (float) (val20 * (0.6875)) + val1;
        float val6 = (float) (val20 * (0.8125)) + val0;
        float val11 = val0 + (float) (val20 * (0.875));
        // centre of the button and centre of the dot above the "i"
        float cx = sx + md_w;
        float cy = md_h + sy;
        float dotY = sy + val7 + val12;

        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val1 + sx, cy);
        // The right edge, sx + val16 + md_w, equals cx + val16, so this oval matches circleOval
        // further down.
        RectF outerOval = new RectF(cx - val16, cy - val16, sx + val16 + md_w, cy + val16);
        // The four 90 degree arcs run clockwise from 180 degrees and together trace the full
        // circle. After moveTo to the leftmost point, the first arc starts exactly where the pen
        // already is, so no connecting line is added.
        mPathoutlinePath.arcTo(outerOval, 180f, 90f);
        mPathoutlinePath.arcTo(outerOval, 270f, 90f);
        mPathoutlinePath.arcTo(outerOval, 0f, 90f);
        mPathoutlinePath.arcTo(outerOval, 90f, 90f);
        gPathsTillQuad.add(mPathoutlinePath);
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(val1 + sx, cy);
        mPathoutlinePath.arcTo(outerOval, 180f, 90f);
        mPathoutlinePath.arcTo(outerOval, 270f, 90f);
        mPathoutlinePath.arcTo(outerOval, 0f, 90f);
        mPathoutlinePath.arcTo(outerOval, 90f, 90f);
        // The dot is centred at (cx, dotY) with radius val12, and dotY = sy + val7 + val12 puts
        // its top at val7. val13 = md_w - val12 is its leftmost x, where the arcs begin.
        mPathoutlinePath.moveTo(val13 + sx, dotY);
        RectF dotOval = new RectF(cx - val12, dotY - val12, cx + val12, dotY + val12);
        mPathoutlinePath.arcTo(dotOval, 180f, 90f);
        mPathoutlinePath.arcTo(dotOval, 270f, 90f);
        mPathoutlinePath.arcTo(dotOval, 0f, 90f);
        mPathoutlinePath.arcTo(dotOval, 90f, 90f);
        // Stem outline of the "i": a serif step from val2 to val3 at val5, a narrow stem down to
        // val6, then a base from val2 to val10 ending at val11. val8 is the stem's right edge.
        mPathoutlinePath.moveTo(val2 + sx, val15 + sy);
        mPathoutlinePath.lineTo(val2 + sx, val5 + sy);
        mPathoutlinePath.lineTo(val3 + sx, val5 + sy);
        mPathoutlinePath.lineTo(val3 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val2 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val2 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val15 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        // The arcs here start at 0 degrees on an empty path, so the contour begins at the dot's
        // rightmost point and not at a moveTo.
        Path mPathoutlinePathOuter = new Path();
        mPathoutlinePathOuter.arcTo(dotOval, 0f, 90f);
        mPathoutlinePathOuter.arcTo(dotOval, 90f, 90f);
        mPathoutlinePathOuter.arcTo(dotOval, 180f, 90f);
        mPathoutlinePathOuter.arcTo(dotOval, 270f, 90f);
        mPathoutlinePathOuter.moveTo(val2 + sx, val15 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val15 + sy);
        mPathoutlinePathOuter.close();
        // This one Path object is placed in both lists, so anything that changes a path taken from
        // one list also changes it in the other.
        gPathsTillQuad.add(mPathoutlinePathOuter);
        gPathsRemainder.add(mPathoutlinePathOuter);

        mPathoutlinePathOuter = new Path();
        // This is the same circle as outerOval, but traced from 0 degrees. It goes into
        // gPathsRemainder together with a copy of the "i" stem.
        RectF circleOval = new RectF(cx - val16, cy - val16, cx + val16, cy + val16);
        mPathoutlinePathOuter.arcTo(circleOval, 0f, 90f);
        mPathoutlinePathOuter.arcTo(circleOval, 90f, 90f);
        mPathoutlinePathOuter.arcTo(circleOval, 180f, 90f);
        mPathoutlinePathOuter.arcTo(circleOval, 270f, 90f);
        mPathoutlinePathOuter.moveTo(val2 + sx, val15 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val15 + sy);
        mPathoutlinePathOuter.close();
        gPathsRemainder.add(mPathoutlinePathOuter);

        mPathoutlinePathOuter = new Path();
        mPathoutlinePathOuter.moveTo(sx, sy);
        mPathoutlinePathOuter.lineTo(sx + w, sy);
        mPathoutlinePathOuter.lineTo(sx + w, sy + h);
        mPathoutlinePathOuter.lineTo(sx, sy + h);
        mPathoutlinePathOuter.close();
        gPathsRemainder.add(mPathoutlinePathOuter);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }


    /**
     * Movie-camera icon. x offsets are fractions of val17 added to val4, the icon's left edge, and
     * y offsets are fractions added to val3, its top edge. For example, val24 = val4 + 0.06736111
     * * val17. val8 = md_w + val16 is the right edge. adjList and version are not read.
     */
    private static PathInfo action_movie(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();
        float md_w = (float) (w * (0.5));
        float val16 = getCoordinates(0.375f, w, h);
        float val3 = (float) (h * (0.5)) - val16;
        float val4 = md_w - val16;
        double val17 = getCoordinates(0.75f, w, h, 1f);
        float val0 = (float) (val17 * (0.06736111));
        float val1 = (float) (val17 * (0.0881944));
        float val5 = (float) (val17 * (0.10763889));
        float val6 = (float) (val17 * (0.74791667));
        float val7 = (float) (val17 * (0.7875));
        float val8 = md_w + val16;
        float val9 = (float) (val17 * (0.89513889));
        float val10 = (float) (val17 * (0.91319444));
        float val11 = (float) (val17 * (0.95347222));
        float val12 = (float) (val17 * (0.24444444));
        float val13 = (float) (val17 * (0.26527778));
        float val14 = (float) (val17 * (0.30694444));
        float val18 = (float) (val17 * (0.34685185));
        float val19 = (float) (val17 * (0.41976852));
        float val20 = (float) (val17 * (0.44236111));
        float val21 = (float) (val17 * (0.61668519));
        float val22 = (float) (val17 * (0.675));
        float val23 = (float) (val17 * (0.72185185));
        float val24 = val4 + val0;
        float val25 = val4 + val1;
        float val26 = val5 + val4;
        float val27 = val4 + val6;
        float val28 = val4 + val7;
        float val29 = val4 + val9;
        float val30 = val4 + val11;
        float val31 = val12 + val3;
        float val32 = val3 + val14;
        float val33 = val3 + val19;
        float val34 = val3 + val13;
        float val35 = val3 + val20;
        float val36 = val3 + val21;
        float val37 = val3 + val23;
        float val38 = val10 + val4;
        float val39 = val3 + val18;
        float val40 = val22 + val3;

        // bounding rectangle followed by the camera outline
        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        // A single closed contour runs down the left reel side, along the body bottom at val37,
        // out to the lens at val8 and back along the top. The repeated lineTo at val35 and at
        // val40 adds zero-length segments. The same vertex list is written out three times below,
        // so every edit must be repeated in each copy.
        mPathoutlinePath.moveTo(val4 + sx, val31 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath.lineTo(val24 + sx, val35 + sy);
        mPathoutlinePath.lineTo(val25 + sx, val33 + sy);
        mPathoutlinePath.lineTo(val26 + sx, val33 + sy);
        mPathoutlinePath.lineTo(val26 + sx, val37 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val37 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val36 + sy);
        mPathoutlinePath.lineTo(val29 + sx, val36 + sy);
        mPathoutlinePath.lineTo(val30 + sx, val40 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val32 + sy);
        mPathoutlinePath.lineTo(val30 + sx, val32 + sy);
        mPathoutlinePath.lineTo(val38 + sx, val39 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val39 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val32 + sy);
        mPathoutlinePath.lineTo(val27 + sx, val34 + sy);
        mPathoutlinePath.lineTo(val25 + sx, val34 + sy);
        mPathoutlinePath.lineTo(val24 + sx, val31 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        // This copy goes into gPathsTillQuad without the rectangle, unlike the first entry.
        Path mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val4 + sx, val31 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val29 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val38 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val27 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val31 + sy);
        mPathoutlinePath1.close();
        gPathsTillQuad.add(mPathoutlinePath1);
        // This copy is the first entry of gPathsRemainder.
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val4 + sx, val31 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val29 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val38 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val27 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val31 + sy);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(sx, sy);
        mPathoutlinePath1.lineTo(sx + w, sy);
        mPathoutlinePath1.lineTo(sx + w, sy + h);
        mPathoutlinePath1.lineTo(sx, sy + h);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }


    /**
     * "Next" triangle pointing right. Its tip is (val0, md_h) and its base runs from val3 to val2
     * at x = val1, all within val8 of the centre. Here gPathsTillQuad holds the rectangle and the
     * triangle as two separate paths. In action_previous the first entry combines them, so the two
     * builders do not share one list layout.
     */
    private static PathInfo action_next(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();


        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val8 = getCoordinates(0.375f, w, h);
        float val0 = md_w + val8;
        float val1 = md_w - val8;
        float val2 = md_h + val8;
        float val3 = md_h - val8;


        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        Path mPathoutlinePath1 = new Path();
        // The repeated point at the tip gives a zero-length first segment. The triangle is then
        // closed back to the tip.
        mPathoutlinePath1.moveTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val2 + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val3 + sy);
        mPathoutlinePath1.close();
        gPathsTillQuad.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val2 + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val3 + sy);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(sx, sy);
        mPathoutlinePath1.lineTo(sx + w, sy);
        mPathoutlinePath1.lineTo(sx + w, sy + h);
        mPathoutlinePath1.lineTo(sx, sy + h);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }


    /**
     * Mirror of action_next: the tip is at val1, the left side, and the base is at val0. adjList
     * and version are not read.
     */
    private static PathInfo action_previous(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();
        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val8 = getCoordinates(0.375f, w, h);
        float val0 = md_w + val8;
        float val1 = md_w - val8;
        float val2 = md_h + val8;
        float val3 = md_h - val8;


        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        // Unlike action_next, the triangle is added to the same Path as the bounding rectangle, as
        // a second contour.
        mPathoutlinePath.moveTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val0 + sx, val3 + sy);
        mPathoutlinePath.lineTo(val0 + sx, val2 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        // The triangle alone is then added again, both as the second gPathsTillQuad entry and as
        // the first gPathsRemainder entry.
        Path mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val3 + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val2 + sy);
        mPathoutlinePath1.close();
        gPathsTillQuad.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val3 + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val2 + sy);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(sx, sy);
        mPathoutlinePath1.lineTo(sx + w, sy);
        mPathoutlinePath1.lineTo(sx + w, sy + h);
        mPathoutlinePath1.lineTo(sx, sy + h);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }


    /**
     * Action button with a return arrow: a full-size rectangle, then a U-turn arrow icon centred
     * in the shape and sized from the shorter side. Fill and stroke lists hold the same two
     * outlines in opposite order.
     */
    private static PathInfo action_return(float x, float y, float width, float height, ArrayList<Float> parameters, int geometryType) {
        ArrayList<Path> fillPaths = new ArrayList<Path>();
        ArrayList<Path> strokePaths = new ArrayList<Path>();
        float cx = (float) (0.5* width);
        float cy = (float)(0.5 * height);
        float adj1 = 0.375f;
        // Half the icon's side; h1 and w1 place the icon's top-left corner so the icon stays
        // centred however the box is stretched.
        float dx1 = getCoordinates(adj1,width,height);
        float h1 = cy - dx1;
        float w1 = cx - dx1;
        // all inner offsets are fractions of this one size
        double size = getCoordinates(0.75f, width, height, 1.0);
        float h2 = h1 + (float) (0.75 * size);
        float h3 = h1 + (float) (size * 0.625);
        float h4 = cy + dx1;
        float largeRadius = (float) (size * 0.375);
        float sx1 = dx1 + cx;
        float h7 = h1 + (float) (size * 0.25);
        float w2 = w1 + (float) (0.75 * size);
        float w3 = w1 + (float) (size * 0.625);
        float w4 = w1 + largeRadius;
        float w5 = w1 + (float) (size * 0.25);
        float w6 = w1 + (float) (0.875 * size);
        float smallRadius = (float) (size * 0.125);

        Path path1 = new Path();
        path1.moveTo(x, y);
        path1.lineTo(x + width, y);
        path1.lineTo(x + width, y + height);
        path1.lineTo(x, y + height);
        path1.close();
        fillPaths.add(path1);

        Path path2 = new Path();
        path2.moveTo(x + sx1, y + h7);
        path2.lineTo(x + w2, y + h1);
        path2.lineTo(x + cx, y + h7);
        path2.lineTo(x + w3, y + h7);
        path2.lineTo(x + w3, y + h3);
        // Each arcTo joins the current point with a straight line to the arc start, so the corners
        // depend on the preceding lineTo landing exactly on the arc's edge.
        path2.arcTo(new RectF((x + w3) - smallRadius * 2, (y + h3) - smallRadius, x + w3, (y + h3) + smallRadius), 0.0f, 90.0f);
        path2.lineTo(x + w4, y + h2);
        path2.arcTo(new RectF((x + w4) - smallRadius, (y + h2) - smallRadius * 2, smallRadius + (x + w4), y + h2), 90.0f, 90.0f);
        path2.lineTo(x + w5, y + h7);
        path2.lineTo(x + w1, y + h7);
        path2.lineTo(x + w1, y + h3);
        // Negative sweep turns the outer bend the other way from the inner bends, which keeps the
        // outer and inner edges of the arrow parallel.
        path2.arcTo(new RectF(x + w1, (y + h3) - largeRadius, (x + w1) + 2 * largeRadius, (y + h3) + largeRadius), 180.0f, -90.0f);
        path2.lineTo(x + cx, y + h4);
        path2.arcTo(new RectF((x + cx) - largeRadius, (y + h4) - 2 * largeRadius, largeRadius + (x + cx), y + h4), 90.0f, -90.0f);
        path2.lineTo(x + w6, y + h7);
        path2.lineTo(x + sx1, y + h7);
        fillPaths.add(path2);

        // Same outline as path2, rebuilt instead of reused so the fill and stroke lists never
        // share one Path object.
        Path path3 = new Path();
        path3.moveTo(x + sx1, y + h7);
        path3.lineTo(x + w2, y + h1);
        path3.lineTo(x + cx, y + h7);
        path3.lineTo(x + w3, y + h7);
        path3.lineTo(x + w3, y + h3);
        path3.arcTo(new RectF((x + w3) - smallRadius * 2, (y + h3) - smallRadius, x + w3, (y + h3) + smallRadius), 0.0f, 90.0f);
        path3.lineTo(x + w4, y + h2);
        path3.arcTo(new RectF((x + w4) - smallRadius, (y + h2) - smallRadius * 2, smallRadius + (x + w4), y + h2), 90.0f, 90.0f);
        path3.lineTo(x + w5, y + h7);
        path3.lineTo(x + w1, y + h7);
        path3.lineTo(x + w1, y + h3);
        path3.arcTo(new RectF(x + w1, (y + h3) - largeRadius, (x + w1) + 2 * largeRadius, (y + h3) + largeRadius), 180.0f, -90.0f);
        path3.lineTo(x + cx, y + h4);
        path3.arcTo(new RectF((x + cx) - largeRadius, (y + h4) - 2 * largeRadius, largeRadius + (x + cx), y + h4), 90.0f, -90.0f);
        path3.lineTo(x + w6, y + h7);
        path3.lineTo(x + sx1, y + h7);
        strokePaths.add(path3);

        Path path4 = new Path();
        path4.moveTo(x, y);
        path4.lineTo(x + width, y);
        path4.lineTo(x + width, y + height);
        path4.lineTo(x, y + height);
        path4.close();
        strokePaths.add(path4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(strokePaths);
        pathInfo.setTextBox(new RectF(0, 0, width, height));
        // Connector points follow the outer rectangle, not the icon.
        pathInfo.setConnectors(getRectConnectorPoints(width, height, x, y));
        return pathInfo;
    }


    /**
     * Action button with a speaker: a rectangle, the speaker body, and three rays on its right
     * side, all centred and sized like the return button.
     */
    private static PathInfo action_sound(float x, float y, float width, float height, ArrayList<Float> parameters, int geometryType) {
        ArrayList<Path> fillPaths = new ArrayList<Path>();
        ArrayList<Path> strokePaths = new ArrayList<Path>();
        float cx = (float) (0.5* width);
        float cy = (float)(0.5 * height);
        float adj1 = 0.375f;
        float dx1 = getCoordinates(adj1,width,height);
        float h1 = cy - dx1;
        float w1 = cx - dx1;
        // all inner offsets are fractions of this one size
        double size = getCoordinates(0.75f, width, height, 1.0);
        float offset = (float) (0.3125 * size);
        float hc = cy + dx1;
        float wc = cx + dx1;
        float h4 = h1 + (float) (0.125 * size);
        float h2 = h1 + offset;
        float h3 = h1 + (float) (size * 0.6875);
        float w2 = w1 + offset;
        float w3 = w1 + (float) (size * 0.625);
        float w4 = w1 + (float) (size * 0.75);
        float h5 = h1 + (float) (size * 0.875);

        Path path1 = new Path();
        path1.moveTo(x, y);
        path1.lineTo(x + width, y);
        path1.lineTo(x + width, y + height);
        path1.lineTo(x, y + height);
        path1.close();
        // The speaker is added as a second contour of the rectangle's path, so the fill rule
        // decides whether it shows as a hole in the background fill.
        path1.moveTo(x + w1, y + h2);
        path1.lineTo(x + w1, y + h3);
        path1.lineTo(x + w2, y + h3);
        path1.lineTo(x + w3, y + hc);
        path1.lineTo(x + w3, y + h1);
        path1.lineTo(x + w2, y + h2);
        fillPaths.add(path1);

        Path path2 = new Path();
        path2.moveTo(x + w1, y + h2);
        path2.lineTo(x + w1, y + h3);
        path2.lineTo(x + w2, y + h3);
        path2.lineTo(x + w3, y + hc);
        path2.lineTo(x + w3, y + h1);
        path2.lineTo(x + w2, y + h2);

        fillPaths.add(path2);

        Path path3 = new Path();
        path3.moveTo(x + w1, y + h2);
        path3.lineTo(x + w1, y + h3);
        path3.lineTo(x + w2, y + h3);
        path3.lineTo(x + w3, y + hc);
        path3.lineTo(x + w3, y + h1);
        path3.lineTo(x + w2, y + h2);
        // The outline is traced a second time in reverse order and closed, so the stroke list gets
        // a closed speaker body while the forward pass stays open.
        path3.moveTo(x + w1, y + h2);
        path3.lineTo(x + w2, y + h2);
        path3.lineTo(x + w3, y + h1);
        path3.lineTo(x + w3, y + hc);
        path3.lineTo(x + w2, y + h3);
        path3.lineTo(x + w1, y + h3);
        path3.close();
        // sound rays
        path3.moveTo(x + w4, y + h2);
        path3.lineTo(x + wc, y + h4);
        path3.moveTo(x + w4, y + cy);
        path3.lineTo(x + wc, y + cy);
        path3.moveTo(x + w4, y + h3);
        path3.lineTo(x + wc, y + h5);
        // close() after the last ray only closes that open ray contour back to its own moveTo
        // point.
        path3.close();
        strokePaths.add(path3);

        Path path4 = new Path();
        path4.moveTo(x, y);
        path4.lineTo(x + width, y);
        path4.lineTo(x + width, y + height);
        path4.lineTo(x, y + height);
        path4.close();
        strokePaths.add(path4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(strokePaths);
        pathInfo.setTextBox(new RectF(0, 0, width, height));
        pathInfo.setConnectors(getRectConnectorPoints(width, height, x, y));
        return pathInfo;
    }


    /**
     * Rounded rectangle with a fixed corner ratio. The ratio is appended to the caller's list, so
     * that list gains one element on every call. Handles are removed so the corner cannot be
     * adjusted.
     */
    private static PathInfo alternate_process(float x, float y, float width, float height, ArrayList<Float> parameters, int geometryType) {
        parameters.add(0.166666667f);
        PathInfo pathInfo = round_rect(x, y, width, height, parameters, geometryType);
        pathInfo.setHandles(null);
        return pathInfo;
    }


    /**
     * Open elliptical arc from parameters[0] to parameters[1], both in radians. Returns the arc
     * path, its two end points as connectors, a text box bounding only the drawn part, and three
     * handles.
     */
    private static PathInfo arc(float x, float y, float width, float height, ArrayList<Float> parameters, int geometryType) {
        ArrayList<Path> pathList = new ArrayList<>();
        Path arcPath = new Path();
        float sAng = parameters.get(0);
        float eAng = parameters.get(1);
        float spvAng = (float) Math.toDegrees(sAng);
        float epvAng = (float) Math.toDegrees(eAng);

        float incAng;
        float incAng2;
        float minX, maxX, minY, maxY;
        float cx, cy;
        float stX, stY;
        float p_startX, p_startY;
        float xrad = (float) (0.5 * width);
        float yrad = (float) (0.5 * height);
        cx = xrad;
        cy = yrad;

        float[] startAngleCoordinate = getEllipseCoordinates(sAng, eAng, xrad, yrad);
        stX = startAngleCoordinate[0];
        stY = startAngleCoordinate[1];
        p_startX = startAngleCoordinate[2];
        p_startY = startAngleCoordinate[3];

        arcPath.moveTo(x + stX, y + stY);
        RectF rectf = new RectF(x, y, (x + width), (y + height));
        // Path.arcTo measures angles in degrees clockwise. The start is moved into [0, 360) and
        // the sweep is kept positive, so the arc always runs clockwise from start to end. Example:
        // start -30 and end 60 becomes start 330 with a sweep of 90.
        if (spvAng < 0) {
            spvAng = spvAng + 360f;
        }
        incAng = epvAng - spvAng;
        incAng = incAng < 0 ? incAng + 360f : incAng;
        arcPath.arcTo(rectf, spvAng, incAng);

        pathList.add(arcPath);

        incAng2 = (float)Math.toRadians(360);
        incAng = eAng - sAng;
        // Same sweep in radians, wrapped to positive so the axis-crossing tests below compare like
        // values.
        incAng = mathIfElse(incAng, incAng, (incAng + incAng2));

        // Bounding box: a side reaches the full extent when the sweep crosses that axis
        maxX = mathIfElse(incAng - (incAng2 - sAng), width, ((stX > p_startX) ? stX : p_startX));
        // R, R1 and R2 are the distances from the start angle to the 90, 180 and 270 degree axes,
        // wrapped positive. If the sweep goes past an axis, the box extends to the full height or
        // width on that side. Otherwise that side falls back to the nearer end point.
        float R = (float) (Math.toRadians(90) - sAng);
        R = mathIfElse(R, R, (float) (Math.toRadians(450) - sAng));
        maxY = mathIfElse(incAng - R, height, ((stY > p_startY) ? stY : p_startY));
        float R1 = (float) (Math.toRadians(180) - sAng);
        R1 = mathIfElse(R1, R1, (float) (Math.toRadians(540) - sAng));
        minX = mathIfElse(incAng - R1, 0f, ((stX < p_startX) ? stX : p_startX));
        float R2 = (float) (Math.toRadians(270) - sAng);
        R2 = mathIfElse(R2, R2, (float) (Math.toRadians(630) - sAng));
        minY = mathIfElse(incAng - R2, 0f, ((stY < p_startY) ? stY : p_startY));

        ArrayList connectorPoints = new ArrayList<>();
        PointF pointF = new PointF();
        pointF.x = x + stX;
        pointF.y = y + stY;
        connectorPoints.add(pointF);
        pointF = new PointF();
        pointF.x = x + p_startX;
        pointF.y = y + p_startY;
        connectorPoints.add(pointF);
        RectF rectF = new RectF(minX, minY, maxX, maxY);

        //Handles
        Float[] handlessp = new Float[3];
        // Handle angles: the start handle is 90 degrees before the start angle, the end handle 90
        // degrees after the end angle, and the centre handle takes their mean.
        float s = (float)(Math.toDegrees(sAng) - 90.0);
        float ea = (float)(Math.toDegrees(eAng) + 90);
        ArrayList<Float[]> handles = new ArrayList<>();
        handlessp[0] = stX;
        handlessp[1] = stY;
        handlessp[2] = s;
        handles.add(handlessp);
        Float[] center = new Float[3];
        center[0] = cx;
        center[1] = cy;
        center[2] = 0.5f*(s+ea);
        handles.add(center);
        handles.add(new Float[]{p_startX, p_startY, ea});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        pathInfo.setConnectors(handles);
        pathInfo.setTextBox(rectF);
        pathInfo.setHandles(connectorPoints);
        return pathInfo;
    }


    /**
     * Audio control with states from parameters[0]: 0 shows a play triangle, 1 and 2 show a
     * progress arc with an end dot and a band. parameters[1] is the arc end in degrees. Seven fill
     * paths are always added in a fixed order, and states that do not use a slot get a one-point
     * placeholder so indices stay stable.
     */
    private static PathInfo audio(float width, float height, ArrayList<Float> parameters) {
        ArrayList<Path> fillPaths = new ArrayList<Path>();
        float xrad, yrad;

        xrad = width * 0.5f;
        yrad = height * 0.5f;

        float sAng = (float) Math.toRadians(0.0);
        float eAng = (float) Math.toRadians(parameters.get(1));

        Boolean largeArc = isLargeArc(sAng, eAng);
        float[] ellipseCoordinates = getEllipseCoordinates(sAng, eAng, xrad, yrad, xrad, yrad);
        float stX = ellipseCoordinates[0];
        float stY = ellipseCoordinates[1];
        float p_startX = ellipseCoordinates[2];
        float p_startY = ellipseCoordinates[3];

        // Rotate the arc end points by 270 degrees about the center
        double angle = Math.toRadians(270);
        // Standard 2D rotation about the centre (xrad, yrad). At 270 degrees the arc start, which
        // sits at 0 degrees, moves to the top of the ellipse.
        double startX = Math.cos(angle) * (stX - xrad) + xrad - Math.sin(angle) * (stY - yrad);
        double startY = Math.sin(angle) * (stX - xrad) + yrad + Math.cos(angle) * (stY - yrad);
        double endX = Math.cos(angle) * (p_startX - xrad) + xrad - Math.sin(angle) * (p_startY - yrad);
        double endY = Math.sin(angle) * (p_startX - xrad) + yrad + Math.cos(angle) * (p_startY - yrad);

        // Triangle tip is offset right of centre by 34/2.1 percent of the width, about 16 percent.
        // The base is 0.24 of the width further left and spans plus or minus 0.14 of the width.
        PointF center = new PointF(34 * width / 100 / 2.1f + xrad, yrad);
        PointF start = new PointF(center.x - 0.24f * width, yrad - 0.14f * width);
        PointF end = new PointF(center.x - 0.24f * width, yrad + 0.14f * width);

        Path shape = new Path();
        RectF rectF = new RectF(0, 0, width, height);
        shape.arcTo(rectF, 0.0f, 90.0f);
        shape.arcTo(rectF, 90.0f, 90.0f);
        shape.arcTo(rectF, 180.0f, 90.0f);
        shape.arcTo(rectF, 270.0f, 90.0f);
        shape.close();
        fillPaths.add(shape);

        shape = new Path();

        // State 0: full circle
        if (parameters.get(0) == 0) {
            shape.arcTo(rectF, 0.0f, 90.0f);
            shape.arcTo(rectF, 90.0f, 90.0f);
            shape.arcTo(rectF, 180.0f, 90.0f);
            shape.arcTo(rectF, 270.0f, 90.0f);
            shape.close();
        }

        // State 1: triangle
        if (parameters.get(0) == 1) {
            shape.moveTo(center.x, center.y);
            shape.lineTo(start.x, start.y);
            shape.lineTo(end.x, end.y);
            shape.lineTo(center.x, center.y);
            shape.close();
        }

        // State 2: two bars
        if (parameters.get(0) == 2) {
            // Bar sizes are fractions of the horizontal radius, so a wide, short shape can push
            // the bars past the top and bottom.
            float pillarHeight = 23 * xrad / 100;
            float pillarWidth = 15 * xrad / 100;
            float pillarThickness = xrad * 10 / 100;

            //Left Pillar
            shape.moveTo(xrad - pillarWidth, yrad - pillarHeight);
            shape.lineTo(xrad - pillarWidth, yrad + pillarHeight);
            shape.lineTo(xrad - pillarWidth + pillarThickness, yrad + pillarHeight);
            shape.lineTo(xrad - pillarWidth + pillarThickness, yrad - pillarHeight);
            shape.close();

            //Right Pillar
            shape.moveTo(xrad + pillarWidth, yrad - pillarHeight);
            shape.lineTo(xrad + pillarWidth, yrad + pillarHeight);
            shape.lineTo(xrad + pillarWidth - pillarThickness, yrad + pillarHeight);
            shape.lineTo(xrad + pillarWidth - pillarThickness, yrad - pillarHeight);
            shape.close();
        }

        fillPaths.add(shape);

        shape = new Path();
        if (parameters.get(0) == 0) {
            shape.moveTo(0, 0);
            shape.close();
        }

        if (parameters.get(0) == 1 || parameters.get(0) == 2) {
            shape.arcTo(rectF, 0.0f, 90.0f);
            shape.arcTo(rectF, 90.0f, 90.0f);
            shape.arcTo(rectF, 180.0f, 90.0f);
            shape.arcTo(rectF, 270.0f, 90.0f);
            shape.close();
        }
        fillPaths.add(shape);

        shape = new Path();
        if (parameters.get(0) == 0) {
            shape.moveTo(center.x, center.y);
            shape.lineTo(start.x, start.y);
            shape.lineTo(end.x, end.y);
            shape.lineTo(center.x, center.y);
            shape.close();
        }

        if (parameters.get(0) == 1 || parameters.get(0) == 2) {
            shape.moveTo(0, 0);
            shape.close();
        }

        fillPaths.add(shape);

        // Arc
        shape = new Path();
        if (parameters.get(0) == 1 || parameters.get(0) == 2) {
            shape.moveTo((float) startX, (float) startY);
            // yrad is passed as both radii, so the arc follows a circle even when the shape is not
            // square.
            JSONObject arcJSon = PathUtil.getArcCurve(yrad, yrad, (float) startX, (float) startY, Boolean.FALSE, largeArc, (float) endX, (float) endY);
            try {
                // If the curve cannot be built, the error is only logged and the slot keeps just
                // the moveTo.
                shape = drawEllipseCurve(arcJSon, shape);
            } catch (JSONException e) {
                Log.d("jsonPathError", e.toString());
            }
        } else {
            shape.moveTo(0, 0);
            shape.close();
        }
        fillPaths.add(shape);

        // Dot at the end of the arc
        shape = new Path();
        if (parameters.get(0) == 1 || parameters.get(0) == 2) {
            float dotRadius = xrad * 10 / 100;
            float dotX = (float) endX;
            float dotY = (float) endY;

            shape.moveTo(dotX - dotRadius, dotY);
            JSONObject ellipse = getEllipse(dotRadius, dotRadius, dotX, dotY, Boolean.FALSE);
            try {
                // The ellipse is drawn into shape and its result is then added to shape again;
                // whether the contour is duplicated depends on drawEllipseCurve.
                Path endShape = drawEllipseCurve(ellipse, shape);
                shape.addPath(endShape);
            } catch (JSONException e) {
                Log.e("Exception", e.toString());
            }

            shape.close();
        } else {
            shape.moveTo(0, 0);
            shape.close();
        }

        fillPaths.add(shape);

        // Band below the center
        shape = new Path();
        RectF rect;
        if (parameters.get(0) == 1 || parameters.get(0) == 2) {
            float bandHeight = (float) (width * 0.2);
            float left = xrad - xrad / 2;
            float halfBand = bandHeight / 2;
            // Band centre sits 1/1.7 of the horizontal radius below the middle, about 0.59 xrad.
            // Its height is 0.2 of the width.
            float top = xrad / 1.7f + yrad - halfBand;
            PointF a, b, c, d, e, f;
            a = new PointF(left, top);
            b = new PointF(left + xrad, top);
            c = new PointF(b.x, top + bandHeight);
            d = new PointF(left, c.y);
            e = new PointF(b.x, halfBand + top);
            f = new PointF(left, e.y);

            // Inset of the rounded ends, taken from the band's right x and top y rather than from
            // its size.
            float theta = getCoordinates(0.15f, b.x, b.y);

            // top edge
            shape.moveTo(a.x + theta, a.y);
            shape.lineTo(b.x - theta, a.y);

            // right end
            JSONObject handShake = PathUtil.getXCurve(b.x - theta, a.y, e.x, e.y, false, false);
            try {
                shape = drawEllipseCurve(handShake, shape);
            } catch (JSONException eX) {
                Log.d("jsonPathError", eX.toString());
            }

            handShake = PathUtil.getXCurve(e.x, e.y, c.x - theta, c.y, false, false);
            try {
                shape = drawEllipseCurve(handShake, shape);
            } catch (JSONException eX) {
                Log.d("jsonPathError", eX.toString());
            }

            // bottom edge
            shape.lineTo(d.x + theta, d.y);

            // left end
            handShake = PathUtil.getXCurve(d.x + theta, d.y, f.x, f.y, false, false);
            try {
                shape = drawEllipseCurve(handShake, shape);
            } catch (JSONException eX) {
                Log.d("jsonPathError", eX.toString());
            }
            handShake = PathUtil.getXCurve(f.x, f.y, a.x + theta, a.y, false, false);
            try {
                shape = drawEllipseCurve(handShake, shape);
            } catch (JSONException eX) {
                Log.d("jsonPathError", eX.toString());
            }
            shape.close();
            // The text box is the band's vertical extent across the full width. In state 0 it is
            // the whole shape.
            rect = new RectF(0, top, width, c.y);
        } else {
            shape.moveTo(0, 0);
            shape.close();
            rect = new RectF(0, 0, width, height);
        }
        fillPaths.add(shape);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        // Fill and stroke share one list, so every placeholder is also stroked.
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setTextBox(rect);
        return pathInfo;
    }


    private static PathInfo bent_arrow(float x, float y, float width, float height, ArrayList<Float> avList, int flipFlag) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path tempPath = new Path();
        Math.min(width, height);
        float[] glVal = BentArrowMod(avList, width, height, flipFlag);
        float dx2 = glVal[0];
        float a2 = glVal[1];
        float a3 = glVal[2];
        float th = glVal[3];
        // dy is the head's overhang on each side of the shaft, so dy + dx2 + dy equals twice a2.
        // For example, a2 = 30 and dx2 = 20 give dy = 20 and headBottom = 60.
        float dy = (float) (a2 - dx2 * 0.5);
        float hd2 = (float) (dx2 * 0.5);
        // The inner corner radius is whatever of th is left after the shaft width, clamped to 0.
        // With th ≤ dx2 the inner bend is a sharp corner.
        float arcW = Math.max(th - dx2, 0F);
        float innerX = dx2 + arcW;
        float bodyWd = width - a3;
        float shaftBottom = dy + dx2;
        float headBottom = shaftBottom + dy;
        float arcStartY = dy + th;
        float swAng = 90F;
        float stAng = 270F;
        float bottom = y + height;
        tempPath.moveTo(x, bottom);
        tempPath.lineTo(x, y + arcStartY);
        // The outer bend radius equals th, since arcStartY − dy is th. The arc box spans 2·th from
        // the shaft top.
        float outerRadius = Math.abs(arcStartY - dy);
        float shaftTop = y + dy;
        // This sweeps 90° from the left (180°) to the top, turning the vertical leg into the
        // horizontal shaft.
        tempPath.arcTo(new RectF(x, shaftTop, outerRadius * 2F + x, outerRadius * 2F + shaftTop), 180F, swAng);
        float headX = x + bodyWd;
        tempPath.lineTo(headX, shaftTop);
        tempPath.lineTo(headX, y);
        float right = x + width;
        // draws to the arrow tip and returns the y of the head's lower corner
        float headBottomY = ColorUtilOutline.lineToSwapped(y, a2, right, y, headBottom, tempPath);
        tempPath.lineTo(headX, headBottomY);
        float shaftBottomY = y + shaftBottom;
        tempPath.lineTo(headX, shaftBottomY);
        float innerArcX = x + innerX;
        tempPath.lineTo(innerArcX, shaftBottomY);
        // The inner bend runs from 270° back by 90° (counter-clockwise) so it stays concentric
        // with the outer bend.
        tempPath.arcTo(new RectF(innerArcX - arcW, shaftBottomY, innerArcX + arcW, arcW * 2F + shaftBottomY), stAng, -swAng);
        float legRight = x + dx2;
        tempPath.lineTo(legRight, bottom);
        tempPath.close();
        fillPaths.add(tempPath);
        ArrayList<PointF> extrusionF = new ArrayList<>();
        extrusionF.add(new PointF(legRight, bottom));
        extrusionF.add(new PointF(right, headBottomY));
        extrusionF.add(new PointF(headX, y));
        extrusionF.add(new PointF(x + th, y));
        RectF textRectF = new RectF(0, 0, width, height);
        Float[] guides = new Float[] {bodyWd, 0F, stAng};
        Float[] guides1 = new Float[] {bodyWd, headBottom, swAng};
        Float[] guides2 = new Float[] {hd2, height, swAng};
        Float[] textRect = new Float[] {width, a2, 0F};

        ArrayList<Float[]> guideFloats = new ArrayList<>();
        guideFloats.add(guides);
        guideFloats.add(guides1);
        guideFloats.add(guides2);
        guideFloats.add(textRect);
        return createPathInfoOrdered(fillPaths, fillPaths, extrusionF, textRectF, guideFloats);
    }


    private static PathInfo bent_up_arrow(float x, float y, float width, float height, ArrayList<Float> avList, int flipFlag) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path tempPath = new Path();
        float[] glVal = BentUpArrowMod(avList, width, height, flipFlag);
        float dx2 = glVal[0];
        float dy1 = glVal[1];
        float a2 = glVal[2];
        // dx1 is the margin between the head's half width dy1 and the shaft's half width.
        float dx1 = (2F*dy1 - dx2) * .5F;
        float dy2 = height - dx2;
        // bodyWd is the x where the head begins; the head spans 2·dy1 up to the right edge.
        float bodyWd = width - (2F*dy1);
        float xA = bodyWd + dx1;
        float xB = bodyWd + dy1;
        float hd3 = width - dx1;

        tempPath.moveTo(x, y + dy2);
        tempPath.lineTo(x, y + height);
        tempPath.lineTo(x + hd3, y + height);
        tempPath.lineTo(x + hd3, y + a2);
        tempPath.lineTo(x + width, y + a2);
        // draws to the arrow tip and returns the x of the head's left corner
        float headLeft = ColorUtilOutline.lineToSummed(x, xB, y, x, bodyWd, tempPath);
        tempPath.lineTo(headLeft, y + a2);
        tempPath.lineTo(x + xA, y + a2);
        tempPath.lineTo(x + xA, y + dy2);
        tempPath.close();
        fillPaths.add(tempPath);
        ArrayList<PointF> extrusionF = new ArrayList<>();
        extrusionF.add(new PointF(x, y + dy2));
        extrusionF.add(new PointF(headLeft, y));
        extrusionF.add(new PointF(x + width, y + a2));

        Float[] guide5 = new Float[] {width, a2, 0F};
        Float[] guide4 = new Float[] {hd3, (a2 + height) * .5F, 0F};
        Float[] guide3 = new Float[] {hd3 * .5F, height, 90F};
        Float[] guide2 = new Float[] {0F, (dy2 + height) * .5F, 180F};
        Float[] guide1 = new Float[] {bodyWd, a2, 180F};
        Float[] textRect = new Float[] {xB, 0F, 270F};

        ArrayList<Float[]> guideFloats = new ArrayList<>();
        guideFloats.add(guide5);
        guideFloats.add(guide4);
        guideFloats.add(guide3);
        guideFloats.add(guide2);
        guideFloats.add(guide1);
        guideFloats.add(textRect);

        RectF textRectF = new RectF(0, dy2, hd3, height);

        return createPathInfoOrdered(fillPaths, fillPaths, extrusionF, textRectF, guideFloats);
    }


    private static PathInfo bevel(float x, float y, float width, float height, ArrayList<Float> avList, int flipFlag) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path eachPath = new Path();
        // The inset from getCoordinates is the same on all four sides. dx2 and dy1 are the right
        // and bottom edges of the inner face.
        float dx2 = width - getCoordinates(avList.get(0), width, height);
        float dy1 = height - getCoordinates(avList.get(0), width, height);
        eachPath.moveTo(x + getCoordinates(avList.get(0), width, height), y + getCoordinates(avList.get(0), width, height));
        float yB = ColorUtilOutline.lineToSwapped(y, getCoordinates(avList.get(0), width, height), x + dx2, y, dy1, eachPath);
        eachPath.lineTo(x + dx2, yB);
        eachPath.lineTo(x+getCoordinates(avList.get(0), width, height), yB);
        fillPaths.add(eachPath);

        // The first fill path is the inner face. The next four are the left, top, right and bottom
        // bevel facets in that order, and they are added to fillPaths in that order.
        eachPath = new Path();
        eachPath.moveTo(x, y);
        eachPath.lineTo(x+getCoordinates(avList.get(0), width, height), y+getCoordinates(avList.get(0), width, height));
        float yA = ColorUtilOutline.lineToSummed(x, getCoordinates(avList.get(0), width, height), yB, y, height, eachPath);
        eachPath.lineTo(x, yA);
        fillPaths.add(eachPath);

        eachPath = new Path();
        eachPath.moveTo(x, y);
        eachPath.lineTo(x+width, y);
        eachPath.lineTo(x+dx2, y+getCoordinates(avList.get(0), width, height));
        eachPath.lineTo( x+getCoordinates(avList.get(0), width, height), y+getCoordinates(avList.get(0), width, height));
        fillPaths.add(eachPath);

        eachPath = new Path();
        eachPath.moveTo(x+width, y);
        eachPath.lineTo(x+width, yA);
        eachPath.lineTo(x+dx2, yB);
        eachPath.lineTo(x+dx2, y+getCoordinates(avList.get(0), width, height));
        fillPaths.add(eachPath);

        eachPath = new Path();
        eachPath.moveTo(x+width, yA);
        eachPath.lineTo(x, yA);
        eachPath.lineTo(x+getCoordinates(avList.get(0), width, height), yB);
        eachPath.lineTo(x+dx2, yB);
        fillPaths.add(eachPath);

        eachPath = new Path();
        eachPath.moveTo(x, y);
        eachPath.lineTo(x, yA);
        // This stroke path holds the outer rectangle, then the inner rectangle, then the four
        // corner diagonals, each drawn as a separate subpath.
        ColorUtilOutline.strokeTwoLinesAndClose(x+width, yA, x+width, y, eachPath);
        eachPath.moveTo(x+getCoordinates(avList.get(0), width, height), y+getCoordinates(avList.get(0), width, height));
        eachPath.lineTo(x+getCoordinates(avList.get(0), width, height), yB);
        eachPath.lineTo(x+dx2, yB);
        eachPath.lineTo(x+dx2, y+getCoordinates(avList.get(0), width, height));
        eachPath.close();
        eachPath.moveTo(x, y);
        eachPath.lineTo(x + getCoordinates(avList.get(0), width, height),  y + getCoordinates(avList.get(0), width, height));
        eachPath.moveTo(x, yA);
        eachPath.lineTo(x+getCoordinates(avList.get(0), width, height), yB);
        eachPath.moveTo(x+width, yA);
        eachPath.lineTo(x+dx2, yB);
        eachPath.moveTo(x+width, y);
        eachPath.lineTo(x+dx2, y+getCoordinates(avList.get(0), width, height));
        strokePaths.add(eachPath);
        RectF textRectF = new RectF(getCoordinates(avList.get(0), width, height),
                getCoordinates(avList.get(0), width, height), dx2, dy1);
        float midX = width * 0.5F;
        float midY = height * 0.5F;

        ArrayList<Float[]> guideFloats = new ArrayList<>();
        guideFloats.add(new Float[]{width, midY, 0F});
        guideFloats.add(new Float[]{dx2, midY, 0F});
        guideFloats.add(new Float[]{midX, height, 90F});
        guideFloats.add(new Float[]{midX, dy1, 90F});
        guideFloats.add(new Float[]{0F, midY, 180F});
        guideFloats.add(new Float[]{getCoordinates(avList.get(0), width, height), midY, 180F});
        guideFloats.add(new Float[]{midX, 0F, 270F});
        guideFloats.add(new Float[]{midX, getCoordinates(avList.get(0), width, height), 270F});

        ArrayList<PointF> extrusionF = new ArrayList<>();

        extrusionF.add(new PointF(x+getCoordinates(avList.get(0), width, height), y));
        return createPathInfoOrdered(fillPaths, strokePaths, extrusionF, textRectF, guideFloats);
    }


    private static PathInfo block_arc(float x, float y, float width, float height, ArrayList<Float> avList, int flipFlag){
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();
        float stAng = avList.get(0);
        float swAng = avList.get(1);
        float thickness = getCoordinates(avList.get(2), width, height, 0.5F, 'x');
        float hd2 = (float) (width * 0.5D);
        float vd2 = (float) (height * 0.5D);
        float[] arcCors = getEllipseCoordinates(stAng, swAng, hd2, vd2);
        float stX = arcCors[0];
        float stY = arcCors[1];
        float endX = arcCors[2];
        float endY = arcCors[3];
        Boolean isGrAr = isLargeArc(stAng, swAng);
        float endY1 = 0F;
        float stX1, stY1, endX1;
        // Only an exact 2π sweep from 0 draws two full ovals; any other sweep, even one that
        // differs by float rounding, takes the arc branch below.
        if (stAng == 0F && swAng == 6.283185F){
            path.moveTo(0F, vd2);
            path.addOval(x, y, width, height, Path.Direction.CW);
            path.moveTo(thickness, vd2);
            path.addOval(x+thickness, y+thickness, width-thickness, height-thickness, Path.Direction.CW);
            stX1 = 0F;
            stY1 = 0F;
            endX1 = 0F;
        } else {
            path.moveTo(x+stX, y+stY);
            JSONObject curveObj = PathUtil.getArcCurve(hd2, vd2, x+endX, y+endY, false, isGrAr, x+stX, y+stY);
            try {
                // If the curve JSON cannot be read, the error is printed and the path keeps only
                // the segments drawn so far.
                path = drawEllipseCurve(curveObj, path);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The inner radii are the outer half axes less the thickness. abs keeps them
            // non-negative when the thickness exceeds a half axis.
            float hd1 = Math.abs(hd2 - thickness);
            float vd1 = Math.abs(vd2 - thickness);
            // The inner end points are taken on the smaller ellipse at the same angles, so the
            // band's two ends are straight radial cuts.
            arcCors = getEllipseCoordinates(stAng, swAng, hd1, vd1, hd2, vd2);
            stX1 = arcCors[0];
            stY1 = arcCors[1];
            endX1 = arcCors[2];
            endY1 = arcCors[3];
            // This joins the outer arc's end to the inner arc. The inner arc is then drawn from
            // end back to start with the opposite sweep flag, closing the band as a single
            // outline.
            path.lineTo(x + endX1, y + endY1);
            curveObj = PathUtil.getArcCurve(hd1, vd1, x+stX1, y+stY1, true, isGrAr, x + endX1, y + endY1);
            try {
                path = drawEllipseCurve(curveObj, path);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        path.close();
        fillPaths.add(path);

        // a side of the bounding box is reached only when the sweep passes that side's angle
        float swAng1 = (float) Math.toRadians(360);
        float angDiff = swAng - stAng;
        // A negative difference means the sweep wraps past 2π, so one full turn is added to keep
        // it non-negative.
        float sweep = mathIfElse(angDiff, angDiff, angDiff + swAng1);
        double stAngD = stAng;
        float angTo90 = (float) (Math.toRadians(90) - stAngD);
        // passes90 is positive only when the sweep reaches the 90° point, where the ellipse
        // touches its bottom edge. The angle to that point is wrapped by adding 360° when it is
        // negative.
        float passes90 = sweep - mathIfElse(angTo90, angTo90, (float) (Math.toRadians(450) - stAngD));
        float maxY1 = stY > endY1 ? stY : endY1;
        float maxY2 = endY > stY1 ? endY : stY1;
        float maxY = maxY1 > maxY2 ? maxY1 : maxY2;
        float angTo270 = (float) (Math.toRadians(270) - stAngD);
        float passes270 = sweep - mathIfElse(angTo270, angTo270, (float) (Math.toRadians(630) - stAngD));
        float minY1 = stY < endY1 ? stY : endY1;
        float minY2 = endY < stY1 ? endY : stY1;
        float minY = minY1 < minY2 ? minY1 : minY2;
        float angTo180 = (float) (Math.toRadians(180) - stAngD);
        float passes180 = sweep - mathIfElse(angTo180, angTo180, (float) (Math.toRadians(540) - stAngD));
        float minX1 = stX < endX1 ? stX : endX1;
        float minX2 = endX < stX1 ? endX : stX1;

        // When the sweep passes 180° the arc touches the left side, so the text box extends to 0.
        // Otherwise it stops at the leftmost of the four arc end points.
        float minXfB = mathIfElse(passes180, 0F, minX1 < minX2 ? minX1 : minX2);
        float minYfB = mathIfElse(passes270, 0F, minY);
        float maxYfB = mathIfElse(passes90, height, maxY);
        // The 0° point is reached when the sweep exceeds the distance from stAng to a full turn.
        // Here the full turn itself is the wrap value, so no second mathIfElse is needed.
        float passes0 = sweep - (swAng1 - stAng);
        float maxX1 = stX > endX1 ? stX : endX1;
        float maxX2 = endX > stX1 ? endX : stX1;
        float maxXfB = mathIfElse(passes0, width, maxX1 > maxX2 ? maxX1 : maxX2);

        ArrayList<PointF> extrusionF = new ArrayList<>();
        extrusionF.add(new PointF(x+stX, y+stY));
        extrusionF.add(new PointF(x+endX1, y+endY1));

        RectF textRectF = new RectF(minXfB, minYfB, maxXfB, maxYfB);

        ArrayList<Float[]> guideFloats = new ArrayList<>();
        // Handle angles are in degrees, converted from the radian inputs and turned 90° so the
        // handle lies across the band.
        float adj1 = (float) (Math.toDegrees(stAngD) - 90);
        float adj2 = (float) (Math.toDegrees(swAng) + 90);
        // Each handle sits midway between the outer and inner points at its end of the band.
        guideFloats.add(new Float[]{(stX + stX1) * 0.5F, (stY + stY1) * 0.5F, adj1});
        guideFloats.add(new Float[]{(endX + endX1) * 0.5F, (endY + endY1) * 0.5F, adj2});
        guideFloats.add(new Float[]{hd2, vd2, (adj1+adj2) * 0.5F});

        return createPathInfoOrdered(fillPaths, fillPaths, extrusionF, textRectF, guideFloats);
    }


    private static PathInfo border_callout1(float x, float y, float width, float height, ArrayList<Float> avList, int flipFlag) {
        // Border callouts share computeCallout. The number gives how many leader segments are
        // drawn, and flipFlag is not passed on.
        return computeCallout(x, y, width, height, avList, 1, false, true);
    }



    private static PathInfo border_callout2(float x, float y, float width, float height, ArrayList<Float> avList, int flipFlag) {
        return computeCallout(x, y, width, height, avList, 2, false, true);
    }



    private static PathInfo border_callout3(float x, float y, float width, float height, ArrayList<Float> avList, int flipFlag) {
        return computeCallout(x, y, width, height, avList, 3, false, true);
    }


   private static PathInfo border_quote(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> fillPaths = new ArrayList<>();
      ArrayList<Path> strokePaths = new ArrayList<>();
      // The adjust value is turned around, so 0 puts the quote marks at the right edge and 1 at
      // the left.
      float position = 1.0F - adjValList.get(0).floatValue();
      float min = Math.min(width, height);
      float quoteX = position * width;
      // The margin is 12% of the shorter side, which is half the width of a pair of marks (0.12
      // min to each side of the centre), so the clamps below keep both marks of a pair inside
      // 0..width.
      double margin = 0.12 * min;
      // the quote marks are kept inside the shape
      boolean beforeStart = quoteX - margin < 0.0;
      float lineX;
      if (beforeStart) {
         lineX = (float) margin;
      } else {
         lineX = quoteX;
      }
      if (lineX + margin > width) {
         lineX = (float) (width - margin);
      }

      // lines above and below the text, broken where the quote marks sit
      Path strokePath = new Path();
      float topLineY = 0.17F * min;
      strokePath.moveTo(0.0F, topLineY);
      double lineGap = min * 0.14;
      // Each half line is drawn only if it would still reach past the gap of 0.14 min left around
      // the marks; otherwise that side stays blank.
      if (lineX - lineGap > 0.0) {
         strokePath.lineTo(lineX - min * 0.14F, topLineY);
      }
      strokePath.moveTo(width, topLineY);
      if (lineX + lineGap < width) {
         strokePath.lineTo(min * 0.14F + lineX, topLineY);
      }
      // The bottom marks mirror the top ones through the centre, so a pair placed near the left at
      // the top sits near the right at the bottom.
      float bottomLineX = width - lineX;
      float bottomLineY = height - topLineY;
      strokePath.moveTo(0.0F, bottomLineY);
      if (bottomLineX - lineGap > 0.0) {
         strokePath.lineTo(bottomLineX - min * 0.14F, bottomLineY);
      }
      strokePath.moveTo(width, bottomLineY);
      if (bottomLineX + lineGap < width) {
         strokePath.lineTo(min * 0.14F + bottomLineX, bottomLineY);
      }
      strokePaths.add(strokePath);

      // the four quote marks
      Path fillPath = new Path();
      float markX;
      if (beforeStart) {
         markX = min * 0.12F;
      } else {
         markX = quoteX;
      }
      if (markX + margin > width) {
         markX = width - min * 0.12F;
      }
      float outerOffset = min * 0.12F;
      float firstMarkOuter = markX - outerOffset;
      float markTop = min * 0.15F;
      fillPath.moveTo(firstMarkOuter, markTop);
      float arcRadius = min * 0.1F;
      float innerOffset = min * 0.02F;
      float firstMarkInner = markX - innerOffset;
      float arcEndY = min * 0.075F;
      // Each mark is a round head from an arc of radius 0.1 min with a narrower elliptic tail
      // under it, closed into a filled shape; the top pair mirrors around markX, the bottom pair
      // around width - markX.
      JSONObject firstArc = PathUtil.getArcCurve(arcRadius, arcRadius, firstMarkInner, arcEndY, Boolean.FALSE, Boolean.FALSE, firstMarkOuter, markTop);
      try {
         fillPath = drawEllipseCurve(firstArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      float tailY = arcEndY * 1.5F;
      fillPath.lineTo(firstMarkInner, tailY);
      float tailRadiusX = 0.05F * min;
      float tailRadiusY = tailRadiusX * 1.5F;
      float tailOffset = min * 0.07F;
      JSONObject firstTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, markX - tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, firstMarkInner, tailY);
      try {
         fillPath = drawEllipseCurve(firstTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(firstMarkInner, markTop);
      float markBottom = min * 0.225F;
      fillPath.lineTo(firstMarkInner, markBottom);
      fillPath.lineTo(firstMarkOuter, markBottom);
      // Each mark is closed on its own subpath so that the four marks fill as separate shapes.
      fillPath.close();
      float secondMarkInner = markX + innerOffset;
      fillPath.moveTo(secondMarkInner, markTop);
      float secondMarkOuter = markX + outerOffset;
      JSONObject secondArc = PathUtil.getArcCurve(arcRadius, arcRadius, secondMarkOuter, arcEndY, Boolean.FALSE, Boolean.FALSE, secondMarkInner, markTop);
      try {
         fillPath = drawEllipseCurve(secondArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(secondMarkOuter, tailY);
      JSONObject secondTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, markX + tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, secondMarkOuter, tailY);
      try {
         fillPath = drawEllipseCurve(secondTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(secondMarkOuter, markTop);
      fillPath.lineTo(secondMarkOuter, markBottom);
      fillPath.lineTo(secondMarkInner, markBottom);
      fillPath.close();
      float bottomMarkX = width - markX;
      float thirdMarkInner = bottomMarkX - innerOffset;
      float bottomMarkTop = height - markTop;
      fillPath.moveTo(thirdMarkInner, bottomMarkTop);
      float thirdMarkOuter = bottomMarkX - outerOffset;
      float bottomArcEndY = height - arcEndY;
      JSONObject thirdArc = PathUtil.getArcCurve(arcRadius, arcRadius, thirdMarkOuter, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, thirdMarkInner, bottomMarkTop);
      try {
         fillPath = drawEllipseCurve(thirdArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      float bottomTailY = height - tailY;
      fillPath.lineTo(thirdMarkOuter, bottomTailY);
      JSONObject thirdTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, bottomMarkX - tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, thirdMarkOuter, bottomTailY);
      try {
         fillPath = drawEllipseCurve(thirdTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(thirdMarkOuter, bottomMarkTop);
      float bottomMarkBottom = height - markBottom;
      fillPath.lineTo(thirdMarkOuter, bottomMarkBottom);
      fillPath.lineTo(thirdMarkInner, bottomMarkBottom);
      fillPath.close();
      float fourthMarkOuter = bottomMarkX + outerOffset;
      fillPath.moveTo(fourthMarkOuter, bottomMarkTop);
      float fourthMarkInner = bottomMarkX + innerOffset;
      JSONObject fourthArc = PathUtil.getArcCurve(arcRadius, arcRadius, fourthMarkInner, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, fourthMarkOuter, bottomMarkTop);
      try {
         fillPath = drawEllipseCurve(fourthArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(fourthMarkInner, bottomTailY);
      JSONObject fourthTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, bottomMarkX + tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, fourthMarkInner, bottomTailY);
      try {
         fillPath = drawEllipseCurve(fourthTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(fourthMarkInner, bottomMarkTop);
      fillPath.lineTo(fourthMarkInner, bottomMarkBottom);
      fillPath.lineTo(fourthMarkOuter, bottomMarkBottom);
      fillPath.close();
      fillPaths.add(fillPath);

      // outlinePath repeats the lines and marks for a full border, but it is never put into
      // PathInfo, so changes here do not show in the output.
      Path outlinePath = new Path();
      outlinePath.moveTo(0.0F, topLineY);
      outlinePath.lineTo(width, topLineY);
      outlinePath.lineTo(width, bottomLineY);
      outlinePath.lineTo(0.0F, bottomLineY);
      outlinePath.lineTo(0.0F, topLineY);
      outlinePath.close();
      float frameLineX;
      if (beforeStart) {
         frameLineX = outerOffset;
      } else {
         frameLineX = quoteX;
      }
      if (frameLineX + margin > width) {
         frameLineX = width - outerOffset;
      }
      outlinePath.moveTo(0.0F, topLineY);
      if (frameLineX - lineGap > 0.0) {
         outlinePath.lineTo(frameLineX - min * 0.14F, topLineY);
      }
      outlinePath.moveTo(width, topLineY);
      if (frameLineX + lineGap < width) {
         outlinePath.lineTo(min * 0.14F + frameLineX, topLineY);
      }
      float frameBottomLineX = width - frameLineX;
      outlinePath.moveTo(0.0F, bottomLineY);
      if (frameBottomLineX - lineGap > 0.0) {
         outlinePath.lineTo(frameBottomLineX - min * 0.14F, bottomLineY);
      }
      outlinePath.moveTo(width, bottomLineY);
      if (frameBottomLineX + lineGap < width) {
         outlinePath.lineTo(min * 0.14F + frameBottomLineX, bottomLineY);
      }
      // quoteX is clamped in place here, so after this point it no longer holds the raw position
      // from the adjust value.
      if (beforeStart) {
         quoteX = outerOffset;
      }
      if (quoteX + margin > width) {
         quoteX = width - outerOffset;
      }
      float frameFirstOuter = quoteX - outerOffset;
      outlinePath.moveTo(frameFirstOuter, markTop);
      float frameFirstInner = quoteX - innerOffset;
      JSONObject frameFirstArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameFirstInner, arcEndY, Boolean.FALSE, Boolean.FALSE, frameFirstOuter, markTop);
      try {
         outlinePath = drawEllipseCurve(frameFirstArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFirstInner, tailY);
      JSONObject frameFirstTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, quoteX - tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, frameFirstInner, tailY);
      try {
         outlinePath = drawEllipseCurve(frameFirstTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFirstInner, markTop);
      outlinePath.lineTo(frameFirstInner, markBottom);
      outlinePath.lineTo(frameFirstOuter, markBottom);
      outlinePath.close();
      float frameSecondInner = quoteX + innerOffset;
      outlinePath.moveTo(frameSecondInner, markTop);
      float frameSecondOuter = quoteX + outerOffset;
      JSONObject frameSecondArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameSecondOuter, arcEndY, Boolean.FALSE, Boolean.FALSE, frameSecondInner, markTop);
      try {
         outlinePath = drawEllipseCurve(frameSecondArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameSecondOuter, tailY);
      JSONObject frameSecondTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, quoteX + tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, frameSecondOuter, tailY);
      try {
         outlinePath = drawEllipseCurve(frameSecondTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameSecondOuter, markTop);
      outlinePath.lineTo(frameSecondOuter, markBottom);
      outlinePath.lineTo(frameSecondInner, markBottom);
      outlinePath.close();
      float frameBottomX = width - quoteX;
      float frameThirdInner = frameBottomX - innerOffset;
      outlinePath.moveTo(frameThirdInner, bottomMarkTop);
      float frameThirdOuter = frameBottomX - outerOffset;
      JSONObject frameThirdArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameThirdOuter, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, frameThirdInner, bottomMarkTop);
      try {
         outlinePath = drawEllipseCurve(frameThirdArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameThirdOuter, bottomTailY);
      JSONObject frameThirdTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, frameBottomX - tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, frameThirdOuter, bottomTailY);
      try {
         outlinePath = drawEllipseCurve(frameThirdTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameThirdOuter, bottomMarkTop);
      outlinePath.lineTo(frameThirdOuter, bottomMarkBottom);
      outlinePath.lineTo(frameThirdInner, bottomMarkBottom);
      outlinePath.close();
      float frameFourthOuter = outerOffset + frameBottomX;
      outlinePath.moveTo(frameFourthOuter, bottomMarkTop);
      float frameFourthInner = frameBottomX + innerOffset;
      JSONObject frameFourthArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameFourthInner, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, frameFourthOuter, bottomMarkTop);
      try {
         outlinePath = drawEllipseCurve(frameFourthArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFourthInner, bottomTailY);
      JSONObject frameFourthTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, frameBottomX + tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, frameFourthInner, bottomTailY);
      try {
         outlinePath = drawEllipseCurve(frameFourthTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFourthInner, bottomMarkTop);
      outlinePath.lineTo(frameFourthInner, bottomMarkBottom);
      outlinePath.lineTo(frameFourthOuter, bottomMarkBottom);
      outlinePath.close();
      PathInfo info = new PathInfo();
      info.setStrokePaths(strokePaths);
      info.setFillPaths(fillPaths);
      info.setConnectors(getRectConnectorPoints(width, height, left, top));
      // The text box runs between the foot of the top marks and the foot of the bottom marks; its
      // right side is given as width, not left + width.
      info.setTextBox(new RectF(left, markBottom, width, bottomMarkBottom));
      return info;
   }


   private static PathInfo callout1(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      // callout1 to callout3 differ only in the number of leader segments passed to
      // computeCallout; the shape type is not used.
      return computeCallout(left, top, width, height, adjValList, 1, false, false);
   }


   private static PathInfo callout2(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      return computeCallout(left, top, width, height, adjValList, 2, false, false);
   }


   private static PathInfo callout3(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      return computeCallout(left, top, width, height, adjValList, 3, false, false);
   }


   private static PathInfo can(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> fillPaths = new ArrayList<>();
      ArrayList<Path> strokePaths = new ArrayList<>();
      Float[] topConnector = new Float[3];
      // The adjust value is turned into the cap height, then written back into adjValList
      // normalised by the shorter side, so callers see the list changed after this call.
      float capHeight = getCoordinates(adjValList.get(0).floatValue(), width, height, Float.valueOf(0.5F), 'y');
      adjValList.set(0, capHeight / Math.min(width, height));
      // The cap ellipse is capHeight tall, so its vertical radius is half of it; capBottom is the
      // full cap height, e.g. capHeight 40 gives radiusY 20 and capBottom 40.
      float radiusY = (float) (capHeight * 0.5);
      float capBottom = radiusY + radiusY;
      float bodyBottom = height - radiusY;
      float centerX = (float) (width * 0.5);

      // body with its lower half ellipse
      Path bodyPath = new Path();
      float bodyTop = top + radiusY;
      bodyPath.moveTo(left, bodyTop);
      float bottomEdge = top + bodyBottom;
      bodyPath.lineTo(left, bottomEdge);
      float bottomArcTop = bottomEdge - radiusY;
      float right = left + width;
      float bottom = top + height;
      // Sweeping -180 from 180 degrees traces the lower half of the bottom ellipse from the left
      // edge to the right edge, closing the body underneath.
      bodyPath.arcTo(new RectF(left, bottomArcTop, right, bottom), 180.0F, -180.0F);
      bodyPath.lineTo(right, bodyTop);
      float capRectBottom = radiusY * 2.0F + top;
      RectF bodyTopRect = new RectF(left, top, right, capRectBottom);
      // The back half of the top ellipse is swept from 0 to -180 degrees so the body's fill
      // reaches the top edge behind the cap.
      bodyPath.arcTo(bodyTopRect, 0.0F, -180.0F);
      fillPaths.add(bodyPath);

      // top ellipse
      Path topPath = new Path();
      topPath.moveTo(left, bodyTop);
      topPath.lineTo(left, bottomEdge);
      RectF topRect = new RectF(left, top, right, capRectBottom);
      // The two 180-degree sweeps draw the full top ellipse as its own fill, so it is painted over
      // the body and reads as the lid.
      topPath.arcTo(topRect, 180.0F, 180.0F);
      topPath.arcTo(topRect, 0.0F, 180.0F);
      fillPaths.add(topPath);

      Path outlinePath = new Path();
      outlinePath.moveTo(left, bodyTop);
      RectF outlineTopRect = new RectF(left, top, right, capRectBottom);
      outlinePath.arcTo(outlineTopRect, 180.0F, 180.0F);
      outlinePath.arcTo(outlineTopRect, 0.0F, 180.0F);
      outlinePath.lineTo(left, bottomEdge);
      outlinePath.arcTo(new RectF(left, bottomArcTop, right, bottom), 180.0F, -180.0F);
      outlinePath.lineTo(right, bodyTop);
      strokePaths.add(outlinePath);

      ArrayList<PointF> handles = new ArrayList<>();
      PointF handle = new PointF();
      handle.x = left + centerX;
      handle.y = top + capBottom;
      handles.add(handle);
      float centerY = (float) (height * 0.5);
      // The text box starts below the cap and ends where the bottom curve begins, so text stays on
      // the flat front of the can.
      RectF textBox = new RectF(0.0F, capBottom, width, bodyBottom);
      ArrayList<Float[]> connectors = new ArrayList<>();
      topConnector[0] = centerX;
      topConnector[1] = capBottom;
      topConnector[2] = 270.0F;
      // The first connector sits on the front edge of the lid, not at the top edge; the other four
      // are the usual box midpoints.
      connectors.add(topConnector);
      connectors.add(new Float[]{centerX, 0.0F, 270.0F});
      connectors.add(new Float[]{0.0F, centerY, 180.0F});
      connectors.add(new Float[]{centerX, height, 90.0F});
      connectors.add(new Float[]{width, centerY, 0.0F});
      PathInfo info = new PathInfo();
      info.setFillPaths(fillPaths);
      info.setStrokePaths(strokePaths);
      info.setHandles(handles);
      info.setTextBox(textBox);
      info.setConnectors(connectors);
      return info;
   }


   private static PathInfo chevron(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> paths = new ArrayList<>();
      Path path = new Path();
      Float[] bottomConnector = new Float[3];
      Float[] leftConnector = new Float[3];
      Float[] topConnector = new Float[3];
      // The adjust value is a fraction of the width, e.g. 0.5 on width 200 gives a point 100 deep;
      // the back notch is cut to the same depth as the tip.
      float pointDepth = adjValList.get(0).floatValue() * width;
      float tipStart = width - pointDepth;
      float halfHeight = (float) (height * 0.5);
      float tipX = left + tipStart;
      path.moveTo(tipX, top);
      float midY = top + halfHeight;
      path.lineTo(left + width, midY);
      float bottom = top + height;
      path.lineTo(tipX, bottom);
      path.lineTo(left, bottom);
      path.lineTo(left + pointDepth, midY);
      path.lineTo(left, top);
      path.close();
      paths.add(path);
      ArrayList<PointF> handles = new ArrayList<>();
      PointF handle = new PointF();
      handle.x = tipX;
      handle.y = top;
      handles.add(handle);
      // When the notch and the tip overlap the difference is negative; the text box then falls
      // back to the full width instead of the span between them.
      float difference = tipStart - pointDepth;
      float textLeft = mathIfElse(difference, pointDepth, 0.0F);
      float textRight = mathIfElse(difference, tipStart, width);
      // Top and bottom connectors sit halfway along the flat edge, not at the shape's centre.
      float connectorX = (float) (tipStart * 0.5);
      RectF textBox = new RectF(textLeft, 0.0F, textRight, height);
      ArrayList<Float[]> connectors = new ArrayList<>();
      topConnector[0] = connectorX;
      topConnector[1] = 0.0F;
      topConnector[2] = 270.0F;
      connectors.add(topConnector);
      leftConnector[0] = pointDepth;
      leftConnector[1] = halfHeight;
      leftConnector[2] = 180.0F;
      connectors.add(leftConnector);
      bottomConnector[0] = connectorX;
      bottomConnector[1] = height;
      bottomConnector[2] = 90.0F;
      connectors.add(bottomConnector);
      connectors.add(new Float[]{width, halfHeight, 0.0F});
      PathInfo info = new PathInfo();
      info.setFillPaths(paths);
      // Fill and stroke share one path list, so any later change to it affects both.
      info.setStrokePaths(paths);
      info.setHandles(handles);
      info.setTextBox(textBox);
      info.setConnectors(connectors);
      return info;
   }


   private static PathInfo chord(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> paths = new ArrayList<>();
      Path path = new Path();
      Float startAngle = adjValList.get(0);
      float start = startAngle;
      Float endAngle = adjValList.get(1);
      float end = endAngle;
      // Adjust values are in radians, while Path.arcTo takes degrees.
      float startDegrees = (float) Math.toDegrees(start);
      float endDegrees = (float) Math.toDegrees(end);
      float radiusX = (float) (width * 0.5);
      float radiusY = (float) (height * 0.5);
      float[] ellipseCoordinates = getEllipseCoordinates(start, end, radiusX, radiusY);
      float startX = ellipseCoordinates[0];
      float startY = ellipseCoordinates[1];
      float endX = ellipseCoordinates[2];
      float endY = ellipseCoordinates[3];
      float pathStartX = left + startX;
      float pathStartY = top + startY;
      path.moveTo(pathStartX, pathStartY);
      RectF oval = new RectF(left, top, width + left, height + top);
      // Negative start angles are moved into 0..360 and a negative sweep gets 360 added, so the
      // arc always runs clockwise from start to end; close() then adds the straight chord.
      if (startDegrees < 0.0F) {
         startDegrees += 360.0F;
      }
      float sweep = endDegrees - startDegrees;
      path.arcTo(oval, startDegrees, sweep < 0.0F ? sweep + 360.0F : sweep);
      path.close();
      paths.add(path);
      ArrayList<PointF> handles = new ArrayList<>();
      PointF startHandle = new PointF();
      startHandle.x = pathStartX;
      startHandle.y = pathStartY;
      handles.add(startHandle);
      PointF endHandle = new PointF();
      endHandle.x = left + endX;
      endHandle.y = top + endY;
      handles.add(endHandle);
      Float[] midConnector = new Float[3];
      float angleDifference = end - start;
      // The mid connector points at the middle of the arc turned by 180 degrees, i.e. outward
      // across the chord, whose middle it sits on.
      float midAngle = ifElse(angleDifference, angleDifference, angleDifference + 360.0F) * 0.5F + start - 180.0F;
      ArrayList<Float[]> connectors = new ArrayList<>();
      connectors.add(new Float[]{startX, startY, startAngle});
      connectors.add(new Float[]{endX, endY, endAngle});
      midConnector[0] = (startX + endX) * 0.5F;
      midConnector[1] = (startY + endY) * 0.5F;
      midConnector[2] = midAngle;
      connectors.add(midConnector);
      PathInfo info = new PathInfo();
      info.setFillPaths(paths);
      info.setStrokePaths(paths);
      info.setConnectors(connectors);
      info.setTextBox(getTextBox(radiusX, radiusY));
      info.setHandles(handles);
      return info;
   }


   private static PathInfo circle_filler(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      ArrayList<Path> paths = new ArrayList<>();
      float fillLevel = adjValList.get(0).floatValue();
      // the angles are nudged at the ends so that the arc never degenerates
      float startAngle = (float) ((1.0F - fillLevel) * 3.141592653589793
              + (fillLevel == 0.0F ? -1e-05 : fillLevel == 1.0F ? 1e-05 : 0.0));
      float endAngle = (float) ((fillLevel + 1.0F) * 3.141592653589793
              + (fillLevel != 0.0F ? fillLevel == 1.0F ? -1e-05 : 0.0 : 1e-05));
      float radiusX = width * 0.5F;
      float radiusY = 0.5F * height;
      float[] ellipseCoordinates = getEllipseCoordinates(startAngle, endAngle, radiusX, radiusY);
      float startX = ellipseCoordinates[0];
      float startY = ellipseCoordinates[1];
      float endX = ellipseCoordinates[2];
      float endY = ellipseCoordinates[3];
      Path path = new Path();
      path.moveTo(startX, startY);
      // The zero-length line leaves the current point at the arc start, which drawEllipseCurve
      // draws from.
      path.lineTo(startX, startY);
      // The large-arc flag is derived from the two angles so that fill levels above one half take
      // the longer way round the ellipse between the same two points.
      Boolean largeArc = isLargeArc(startAngle, endAngle);
      JSONObject arcCurve = PathUtil.getArcCurve(radiusX, radiusY, endX, endY, Boolean.FALSE, largeArc, startX, startY);
      try {
         path = drawEllipseCurve(arcCurve, path);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      paths.add(path);
      ArrayList<PointF> handles = new ArrayList<>();
      PointF startHandle = new PointF();
      startHandle.x = startX;
      startHandle.y = startY;
      handles.add(startHandle);
      PointF endHandle = new PointF();
      endHandle.x = endX;
      endHandle.y = endY;
      handles.add(endHandle);
      // Connector points come from offset 0,0, and the path itself is drawn in local coordinates,
      // so left and top are not applied here.
      ArrayList<Float[]> ovalConnectorPoints = getOvalConnectorPoints(width, height, 0.0F, 0.0F);
      PathInfo info = new PathInfo();
      info.setFillPaths(paths);
      info.setStrokePaths(paths);
      info.setTextBox(getTextBox(radiusX, radiusY));
      info.setConnectors(ovalConnectorPoints);
      info.setHandles(handles);
      return info;
   }


    /**
     * The bubble is two separate elliptical arcs stroked as one path; the quotation marks are four
     * small closed glyphs filled as a second path. The adjustment values and orientation are not
     * read.
     */
    private static PathInfo circle_quote(float left, float top, float width, float height, ArrayList<Float> adjustmentValCommon, int orientName) {
        // The ellipse radii are 40% of each side, so the outline stays inside the box with a
        // margin of 10% on each side.
        float ellipseWidth = width * 0.4f;
        float ellipseHeight = height * 0.4f;

        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();

        // Glyph sizes scale with the shorter side so the marks keep their proportions on narrow
        // shapes. Example: a 200 by 100 box gives radius1 = 5 and radius2 = 6.
        float minDimen = Math.min(width, height);

        float centerWidth = .5f * width;
        float centerHeigh = .5f * height;

        // Only the start and end points of this arc are used, as anchors for the opening and
        // closing quotation marks.
        float[] startCoord = getEllipseCoordinates(3.66519142f, .523598775f, ellipseWidth, ellipseHeight, centerWidth, centerHeigh);
        float startX = startCoord[0];
        float startY = startCoord[1];
        float endX = startCoord[2];
        float endY = startCoord[3];
        //first ellipse coordinate
        float[] topLeftCoord = getEllipseCoordinates(4.01425727f, .261799388f, ellipseWidth, ellipseHeight, centerWidth, centerHeigh);
        //second ellipse coordinate
        float[] bottomRightCoord = getEllipseCoordinates(.872664626f, 3.40339204f, ellipseWidth, ellipseHeight, centerWidth, centerHeigh);

        Path commonPath = new Path();
        commonPath.moveTo(topLeftCoord[0], topLeftCoord[1]);
        Boolean isLargeArc = false;
        JSONObject path = PathUtil.getArcCurve(ellipseWidth, ellipseHeight, topLeftCoord[2], topLeftCoord[3], false, isLargeArc, topLeftCoord[0], topLeftCoord[1]);
        try {
            drawEllipseCurve(path, commonPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The second arc starts a new contour; the gap between the two arcs is left open.
        commonPath.moveTo(bottomRightCoord[0], bottomRightCoord[1]);
        isLargeArc = false;

        path = PathUtil.getArcCurve(ellipseWidth, ellipseHeight, bottomRightCoord[2], bottomRightCoord[3], false, isLargeArc, bottomRightCoord[0], bottomRightCoord[1]);
        try {
            commonPath = drawEllipseCurve(path, commonPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePaths.add(commonPath);

        Path commonPath2 = new Path();
        float radius1 = minDimen * .05f;
        float radius2 = minDimen * .06f;
        float radius5 = minDimen * .01875f;
        float radius4 = minDimen * .0375f;
        float arcRadius = minDimen * .025f;
        float strightHeight = minDimen * .01f;

        // The opening pair of marks sits left and right of the start point, each offset by radius2
        // horizontally.
        float comp1 = startX - radius2;
        commonPath2.moveTo(comp1, startY);
        path = PathUtil.getArcCurve(radius1, radius1, startX - strightHeight, startY - radius4, false, false, comp1, startY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX - strightHeight, startY - radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, startX - radius4, startY, true, false, startX - strightHeight, startY - radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX - strightHeight, startY);
        commonPath2.lineTo(startX - strightHeight, startY + radius4);
        commonPath2.lineTo(startX - radius2, startY + radius4);
        commonPath2.close();

        commonPath2.moveTo(startX + strightHeight, startY);
        path = PathUtil.getArcCurve(radius1, radius1, startX + radius2, startY - radius4, false, false, startX + strightHeight, startY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX + radius2, startY - radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, startX + radius4, startY, true, false, startX + radius2, startY - radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(startX + radius2, startY);
        commonPath2.lineTo(startX + radius2, startY + radius4);
        commonPath2.lineTo(startX + strightHeight, startY + radius4);
        commonPath2.close();//1

        // The closing pair is mirrored vertically around the end point so its tails point the
        // other way.
        commonPath2.moveTo(endX - strightHeight, endY);
        path = PathUtil.getArcCurve(radius1, radius1, endX - radius2, endY + radius4, false, false, endX - strightHeight, endY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The closing marks use a slightly smaller tail offset than the opening marks, so the two
        // pairs are not exact mirrors.
        float radius6 = minDimen * .035f;
        commonPath2.lineTo(endX - radius2, endY + radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, endX - radius6, endY, true, false, endX - radius2, endY + radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(endX - radius2, endY);
        commonPath2.lineTo(endX - radius2, endY - radius4);
        commonPath2.lineTo(endX - strightHeight, endY - radius4);
        commonPath2.close();//2

        commonPath2.moveTo(endX + radius2, endY);
        path = PathUtil.getArcCurve(radius1, radius1, endX + strightHeight, endY + radius4, false, false, endX + radius2, endY);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(endX + strightHeight, endY + radius5);
        path = PathUtil.getArcCurve(arcRadius, arcRadius * 1.5f, endX + radius6, endY, true, false, endX + strightHeight, endY + radius5);
        try {
            commonPath2 = drawEllipseCurve(path, commonPath2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commonPath2.lineTo(endX + strightHeight, endY);
        commonPath2.lineTo(endX + strightHeight, endY - radius4);

        commonPath2.lineTo(endX + radius2, endY - radius4);
        commonPath2.close();//3

        fillPaths.add(commonPath2);

        PathInfo shapeInfo1 = new PathInfo();
        shapeInfo1.setFillPaths(fillPaths);
        shapeInfo1.setStrokePaths(strokePaths);

        // The text box is inset from both anchor points by 12% of the shorter side horizontally
        // and 7.5% vertically; it assumes the start anchor lies above and to the left of the end
        // anchor.
        RectF textBoundary = new RectF(startX + minDimen * .12f, startY + minDimen * .075f, endX - minDimen * .12f, endY - minDimen * .075f);
        shapeInfo1.setTextBox(textBoundary);
        shapeInfo1.setConnectors(getRectConnectorPoints(width, height, left, top));

        return shapeInfo1;
    }


    /**
     * Builds one closed outline: outer arc, arrow head, then the inner arc walked back to its
     * start. The list of adjustment values must hold at least five entries, or get() throws.
     * Angles are in radians.
     */
    private static PathInfo circular_arrow(float left, float top, float width, float height, ArrayList<Float> adjustmentValCommon, int orientName) {
        Path commonPath = new Path();
        float circularArrowAdjVal1 = adjustmentValCommon.get(0).floatValue();
        float circularArrowAdjVal2 = adjustmentValCommon.get(1).floatValue();
        float circularArrowAdjVal3 = adjustmentValCommon.get(2).floatValue();
        float circularArrowAdjVal4 = adjustmentValCommon.get(3).floatValue();
        float circularArrowAdjVal5 = adjustmentValCommon.get(4).floatValue();

        // The first adjustment value is subtracted from 0.25, so a larger value gives a thinner
        // band and a value above 0.25 makes the width negative.
        float arrowWidth = 0.25f - circularArrowAdjVal1;
        float strtAng = circularArrowAdjVal2;
        float angCir = circularArrowAdjVal3;

        // angles are wrapped to one full turn
        float stEndAngle = (float) ((strtAng + angCir) % 6.2831846);

        // Points opposite the arc end; the arrow-head corners are placed along this direction and
        // its reverse.
        float endAng = (float) ((stEndAngle + 3.1415923) % 6.2831846);

        float maxBoundSize = MathUtil.maxLimit(width, height);
        // radii of the outer arc
        float centerX = 0.5f * width;
        float centerY = 0.5f * height;
        float totalMoved = circularArrowAdjVal5;
        // The two branches below give different geometry: when the fifth adjustment value is under
        // half the arrow width the outer arc keeps the full half-size radii and the head is drawn
        // without a base segment; otherwise the radii shrink so the head fits inside the bounding
        // box.
        if (totalMoved < arrowWidth / 2) {
            centerX = width * 0.5f;
            centerY = height * 0.5f;
        } else {
            // Radii shrink by the head depth and grow back by half the band width. Example:
            // maxBoundSize 100, totalMoved 0.2, arrowWidth 0.1 gives 0.5*width - 20 + 5.
            centerX = centerX - (totalMoved * maxBoundSize) + (arrowWidth * maxBoundSize) / 2;
            centerY = centerY - (totalMoved * maxBoundSize) + (arrowWidth * maxBoundSize) / 2;
        }

        float[] startPtPoint = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, centerX, centerY, width * .5f, height * .5f);
        float startX = startPtPoint[0];
        float startY = startPtPoint[1];
        float endX = startPtPoint[2];
        float endY = startPtPoint[3];
        Boolean isLargeArc = isLargeArc(circularArrowAdjVal4, circularArrowAdjVal3);
        commonPath.moveTo(startX, startY);
        JSONObject path = PathUtil.getArcCurve(centerX, centerY, endX, endY, false, isLargeArc, startX, startY);

        float innerPointX = 0;
        float innerPointY = 0;
        float innerEndX = 0;
        float innerEndY = 0;
        float endPointX = 0;
        float endPointY = 0;
        float startPointX = 0;
        float startPointY = 0;
        float centerPointX = 0;
        float centerPointY = 0;
        // If any arc data fails to parse, the outline stops where it failed and the
        // zero-initialised head points are still used for handles and connectors.
        try {
            commonPath = drawEllipseCurve(path, commonPath);
            //innerPoint
            float cX;
            float cY;
            if (totalMoved < arrowWidth / 2) {
                // In the small-head case the inner radius drops by twice the head depth, so that
                // depth alone sets the band thickness.
                cX = width * 0.5f - (totalMoved * maxBoundSize) * 2;
                cY = height * 0.5f - (totalMoved * maxBoundSize) * 2;
                float[] innerPoint = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, cX, cY, width * .5f, height * .5f);
                innerPointX = innerPoint[0];
                innerPointY = innerPoint[1];
                innerEndX = innerPoint[2];
                innerEndY = innerPoint[3];
            } else {
                cX = width * 0.5f - (totalMoved * maxBoundSize) - (arrowWidth * maxBoundSize) / 2;
                cY = height * 0.5f - (totalMoved * maxBoundSize) - (arrowWidth * maxBoundSize) / 2;
                float[] innerPoint = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, cX, cY, width * .5f, height * .5f);
                innerPointX = innerPoint[0];
                innerPointY = innerPoint[1];
                innerEndX = innerPoint[2];
                innerEndY = innerPoint[3];
            }

            //centerPoint
            float arrowHeadHeight = (totalMoved * maxBoundSize);
            float midRadiusX = width * 0.5f - arrowHeadHeight;
            float midRadiusY = height * 0.5f - arrowHeadHeight;
            // Reads the arc end on the mid radius at the wrapped end angle; this becomes the tip
            // of the arrow head.
            float[] endPt = getEllipseCoordinates(circularArrowAdjVal4, stEndAngle, midRadiusX, midRadiusY, width * .5f, height * .5f);
            centerPointX = endPt[2];
            centerPointY = endPt[3];

            // center of the arrow head
            endPt = getEllipseCoordinates(circularArrowAdjVal4, circularArrowAdjVal3, midRadiusX, midRadiusY, width * .5f, height * .5f);
            centerX = endPt[2];
            centerY = endPt[3];

            //startPoint
            endPt = getEllipseCoordinates(endAng, stEndAngle, arrowHeadHeight, arrowHeadHeight, centerX, centerY);
            startPointX = endPt[0];
            startPointY = endPt[1];
            float headEndX = endPt[2];
            float headEndY = endPt[3];

            //endPoint
            float arrowBoundSize = (arrowWidth * maxBoundSize) / 2;
            endPt = getEllipseCoordinates(endAng, stEndAngle, arrowBoundSize, arrowBoundSize, centerX, centerY);
            float headBaseX = endPt[0];
            float headBaseY = endPt[1];
            endPointX = endPt[2];
            endPointY = endPt[3];

            float outerRadiusX;
            float outerRadiusY;
            if (totalMoved < arrowWidth / 2) {
                outerRadiusX = width * 0.5f;
                outerRadiusY = height * 0.5f;
            } else {
                outerRadiusX = midRadiusX + arrowBoundSize;
                outerRadiusY = midRadiusY + arrowBoundSize;
            }

            // The extra outer arc and the line to the head corner only exist in the large-head
            // case; the small-head outline goes straight from the outer arc end to the tip.
            if (totalMoved >= arrowWidth / 2) {
                path = PathUtil.getArcCurve(outerRadiusX, outerRadiusY, endPointX, endPointY, false, false, endX, endY);
                commonPath = drawEllipseCurve(path, commonPath);
                commonPath.lineTo(headEndX, headEndY);
            }
            commonPath.lineTo(centerPointX, centerPointY);
            if (totalMoved < arrowWidth / 2) {
                commonPath.lineTo(startPointX, startPointY);
            } else {
                commonPath.lineTo(startPointX, startPointY);
                commonPath.lineTo(headBaseX, headBaseY);
                commonPath.lineTo(innerEndX, innerEndY);
            }
            isLargeArc = isLargeArc(circularArrowAdjVal4, circularArrowAdjVal3);
            // The inner arc runs in the opposite sweep direction from the outer arc so the path
            // closes into a ring segment.
            path = PathUtil.getArcCurve(cX, cY, innerPointX, innerPointY, true, isLargeArc, innerEndX, innerEndY);
            commonPath = drawEllipseCurve(path, commonPath);
            commonPath.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Handle order is fixed: head base, tip, outer start, head corner. Callers may depend on
        // this index order.
        PointF point1 = new PointF(endPointX, endPointY);
        PointF point2 = new PointF(centerPointX, centerPointY);
        PointF point3 = new PointF(startX, startY);
        PointF point4 = new PointF(startPointX, startPointY);

        PointF pointList[] = {point1, point2, point3, point4};

        ArrayList<PointF> handles = new ArrayList<>(Arrays.asList(pointList));

        float boundSize = (float) Math.toRadians(360);
        float startAngle = circularArrowAdjVal4;
        float endAngle = circularArrowAdjVal3 - startAngle;
        // Sweep is made positive by adding a full turn when the raw difference is negative.
        float sweepAngle = ifElse(endAngle, endAngle, endAngle + boundSize);
        // Each test below checks whether the sweep passes an axis direction (0, 90, 180, 270
        // degrees measured from the start); if it does, the text box extends to that edge of the
        // shape, otherwise it stops at the furthest arc end point.
        float endAngle1 = sweepAngle - (boundSize - startAngle);

        float endPX = endX > innerPointX ? endX : innerPointX;
        float startPX = startX > innerEndX ? startX : innerEndX;
        float textRight = ifElse(endAngle1, width, startPX > endPX ? startPX : endPX);

        endAngle1 = (float) (Math.toRadians(90) - startAngle);
        endAngle1 = sweepAngle - ifElse(endAngle1, endAngle1, (float) (Math.toRadians(450) - startAngle));

        float endPY = endY > innerPointY ? endY : innerPointY;
        float startPY = startY > innerEndY ? startY : innerEndY;
        float textBottom = ifElse(endAngle1, height, startPY > endPY ? startPY : endPY);

        endAngle1 = (float) (Math.toRadians(180) - startAngle);
        endAngle1 = sweepAngle - ifElse(endAngle1, endAngle1, (float) (Math.toRadians(540) - startAngle));

        float endPX1 = endX < innerPointX ? endX : innerPointX;
        float startPX1 = startX < innerEndX ? startX : innerEndX;
        float startX2 = ifElse(endAngle1, 0, startPX1 < endPX1 ? startPX1 : endPX1);

        endAngle1 = (float) (Math.toRadians(270) - startAngle);
        endAngle1 = sweepAngle - ifElse(endAngle1, endAngle1, (float) (Math.toRadians(630) - startAngle));

        float endPY2 = endY < innerPointY ? endY : innerPointY;
        float startPY2 = startY < innerEndY ? startY : innerEndY;
        float startY2 = ifElse(endAngle1, 0, (startPY2 < endPY2 ? startPY2 : endPY2));

        // Connector angles are shifted by 90 degrees because canvas angles are measured from the
        // negative Y axis.
        float angIncr = (float) (Math.toDegrees(startAngle) - 90);
        float angDecr = (float) (Math.toDegrees(angCir) + 90);

        ArrayList<Float[]> connector = new ArrayList<>(Arrays.asList(//angle adjust to 90 as angle in canvas taking Y coord -ve axis
                new Float[]{(startX + innerPointX) / 2, (startY + innerPointY) / 2, angIncr},
                new Float[]{(endX + innerEndX) / 2, (endY + innerEndY) / 2, angDecr},
                new Float[]{0.5f * width, 0.5f * height, (angIncr + angDecr) / 2}

        ));

        RectF textBound = new RectF(startX2, startY2, textRight, textBottom);

        PathInfo shapeInfo1 = new PathInfo();
        shapeInfo1.setFillPaths(new ArrayList<>(Collections.singleton(commonPath)));
        shapeInfo1.setStrokePaths(new ArrayList<>(Collections.singleton(commonPath)));
        shapeInfo1.setTextBox(textBound);
        shapeInfo1.setConnectors(connector);
        shapeInfo1.setHandles(handles);

        return shapeInfo1;
    }

    private static PathInfo clock(float x, float y, float width, float height, ArrayList<Float> ajdFormuls, int hline) {
        ArrayList<Path> handles = new ArrayList<>();
        Path path = new Path();
        // The pin radius is 3% of each half-axis. For example, width 200 gives 100 * 0.03 = 3.
        float convRatio_x = (float) (width * 0.5 * 0.03);
        float convRatio_y = (float) (height * 0.5 * 0.03);

        //Outer big ellipse
        float centerX = width / 2 + x;
        float centerY = height / 2 + y;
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
        float[] coordinates = getEllipseCoordinates((float) Math.toRadians(225), (float) Math.toRadians(45), ellDist, ellDist_y, width / 2, height / 2);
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


    private static PathInfo cloud_callout(float x1, float y1, float width, float height, ArrayList<Float> adjustments, int adjIndex) {
        Path path;
        // All cloud coordinates sit on a 21600 unit grid and are scaled by width and height, so
        // the shape stretches with its bounds.
        RectF rect = new RectF(width * (2977f / 21600), height * (3262f / 21600), width * (17087f / 21600), height * (17337f / 21600));
        ArrayList<Path> mainPath = new ArrayList();
        ArrayList<Path> strokePath = new ArrayList();
        float px;
        float py;
        float rx;
        float ry;
        float sax;
        float say;
        float sbx;
        float sby;
        Boolean largeArcFlag = false;
        Boolean sweepFlag = false;
        path = new Path();
        px = x1 + width * (1950f / 21600);
        py = y1 + height * (7185f / 21600);
        path.moveTo(px, py);
        rx = width * (3376.5f / 21600);
        ry = height * (4595f / 21600);
        sax = x1 + width * (7005f / 21600);
        say = y1 + height * (2580f / 21600);
        try {
            // Each arc gets its start point from the end point of the previous arc, so sax/say and
            // sbx/sby swap roles on every step and must be updated in this order.
            JSONObject arcCurve = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, px, py);
            path = drawEllipseCurve(arcCurve, path);

            rx = width * (2666.5f / 21600);
            ry = height * (3633.5f / 21600);
            sbx = x1 + width * (11250f / 21600);
            sby = y1 + height * (1665f / 21600);
            JSONObject arcCurve2 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve2, path);

            rx = width * (2182.5f / 21600);
            ry = height * (2972.5f / 21600);
            sax = x1 + width * (14910f / 21600);
            say = y1 + height * (1170f / 21600);
            JSONObject arcCurve3 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve3, path);

            rx = width * (2428.5f / 21600);
            ry = height * (3297.5f / 21600);
            sbx = x1 + width * (19140f / 21600);
            sby = y1 + height * (2715f / 21600);
            JSONObject arcCurve4 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve4, path);

            rx = width * (2666.5f / 21600);
            ry = height * (3636.5f / 21600);
            sax = x1 + width * (20895f / 21600);
            say = y1 + height * (7665f / 21600);
            JSONObject arcCurve5 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve5, path);

            rx = width * (3387.5f / 21600);
            ry = height * (4610f / 21600);
            sbx = x1 + width * (18690f / 21600);
            sby = y1 + height * (15045f / 21600);
            JSONObject arcCurve6 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve6, path);

            rx = width * (2893.5f / 21600);
            ry = height * (3933.5f / 21600);
            sax = x1 + width * (14280f / 21600);
            say = y1 + height * (18330f / 21600);
            JSONObject arcCurve7 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve7, path);

            rx = width * (3376f / 21600);
            ry = height * (4607.5f / 21600);
            sbx = x1 + width * (8235f / 21600);
            sby = y1 + height * (19545f / 21600);
            JSONObject arcCurve8 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve8, path);

            rx = width * (3860f / 21600);
            ry = height * (5271.5f / 21600);
            sax = x1 + width * (2910f / 21600);
            say = y1 + height * (17640f / 21600);
            JSONObject arcCurve9 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve9, path);

            rx = width * (2180f / 21600);
            ry = height * (2959f / 21600);
            sbx = x1 + width * (1080f / 21600);
            sby = y1 + height * (12690f / 21600);
            JSONObject arcCurve10 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve10, path);

            rx = width * (2172.5f / 21600);
            ry = height * (2972.5f / 21600);
            // The last arc ends at the starting point, which closes the outline without an
            // explicit close call.
            sax = px;
            say = py;
            JSONObject arcCurve11 = PathUtil.getArcCurve(rx, ry, sax, say, largeArcFlag, sweepFlag, sbx, sby);
            path = drawEllipseCurve(arcCurve11, path);

            mainPath.add(path);
            strokePath.add(path);

            // This moveTo runs on the finished outline before path is replaced, so it only adds an
            // empty contour to the path already stored in both lists.
            sax = x1 + width * (2340f / 21600);
            say = y1 + height * (13080f / 21600);
            path.moveTo(sax, say);
            // From here on a new Path holds only the inner arcs; it is added to strokePath alone,
            // so these creases are stroked but never filled.
            path = new Path();
            // The radii and end point are still those left over from the last outline arc, so this
            // first crease reuses that ellipse.
            JSONObject arcCurve12 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve12, path);

            sax = x1 + width * (3465f / 21600);
            say = y1 + height * (17445f / 21600);
            path.moveTo(sax, say);
            rx = width * (2180f / 21600);
            ry = height * (2959f / 21600);
            sbx = x1 + width * (2910f / 21600);
            sby = y1 + height * (17640f / 21600);
            JSONObject arcCurve13 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve13, path);

            sax = x1 + width * (8235f / 21600);
            say = y1 + height * (19545f / 21600);
            path.moveTo(sax, say);
            rx = width * (3376f / 21600);
            ry = height * (4607.5f / 21600);
            sbx = x1 + width * (7905f / 21600);
            sby = y1 + height * (18675f / 21600);
            JSONObject arcCurve14 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve14, path);

            sax = x1 + width * (14400f / 21600);
            say = y1 + height * (17370f / 21600);
            path.moveTo(sax, say);
            sbx = x1 + width * (14280f / 21600);
            sby = y1 + height * (18330f / 21600);
            JSONObject arcCurve15 = PathUtil.getArcCurve(rx, ry, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve15, path);

            sax = x1 + width * (17070f / 21600);
            say = y1 + height * (11475f / 21600);
            path.moveTo(sax, say);
            float rx1 = width * (2892.5f / 21600);
            float ry1 = height * (3933.5f / 21600);
            sbx = x1 + width * (18690f / 21600);
            sby = y1 + height * (15045f / 21600);
            JSONObject arcCurve16 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve16, path);

            sax = x1 + width * (20895f / 21600);
            say = y1 + height * (7665f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2666.5f / 21600);
            ry1 = height * (3636.5f / 21600);
            sbx = x1 + width * (20175f / 21600);
            sby = y1 + height * (9015f / 21600);
            JSONObject arcCurve17 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve17, path);

            sax = x1 + width * (19140f / 21600);
            say = y1 + height * (2715f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2428.5f / 21600);
            ry1 = height * (3297.5f / 21600);
            sbx = x1 + width * (19200f / 21600);
            sby = y1 + height * (3345f / 21600);
            JSONObject arcCurve18 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve18, path);

            sax = x1 + width * (14550f / 21600);
            say = y1 + height * (1980f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2428.5f / 21600);
            ry1 = height * (3297.5f / 21600);
            sbx = x1 + width * (14910f / 21600);
            sby = y1 + height * (1170f / 21600);
            JSONObject arcCurve19 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve19, path);

            sax = x1 + width * (11040f / 21600);
            say = y1 + height * (2340f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (2182.5f / 21600);
            ry1 = height * (2972.5f / 21600);
            sbx = x1 + width * (11250f / 21600);
            sby = y1 + height * (1665f / 21600);
            JSONObject arcCurve20 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve20, path);

            sax = x1 + width * (7005f / 21600);
            say = y1 + height * (2580f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (3376.5f / 21600);
            ry1 = height * (4595f / 21600);
            sbx = x1 + width * (7650f / 21600);
            sby = y1 + height * (3270f / 21600);
            JSONObject arcCurve21 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve21, path);

            sax = x1 + width * (2070f / 21600);
            say = y1 + height * (7890f / 21600);
            path.moveTo(sax, say);
            rx1 = width * (3376.5f / 21600);
            ry1 = height * (4595f / 21600);
            sbx = px;
            sby = py;
            JSONObject arcCurve22 = PathUtil.getArcCurve(rx1, ry1, sbx, sby, largeArcFlag, sweepFlag, sax, say);
            path = drawEllipseCurve(arcCurve22, path);
            strokePath.add(path);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        float centerX = (float) (width * .5);
        float centerY = (float) (height * .5);

        // Adjustments 0 and 1 are fractions of width and height measured from the centre, so 0 and
        // 0 puts the tail point at the middle of the shape.
        float adjX = adjustments.get(0) * width;
        float adjY = adjustments.get(1) * height;

        float centerAdjustedX = centerX + adjX;
        float centerAdjustedY = centerY + adjY;

        // The adjustment offset is projected onto the ellipse of half width and half height so
        // that the tail starts on the cloud outline, whatever the aspect ratio.
        float cosTanX = MathUtil.cosTan(centerY, adjX, adjY);
        float sinTanY = MathUtil.sinTan(centerX, adjX, adjY);

        float cosTanY = MathUtil.cosTan(centerX, cosTanX, sinTanY);
        float sinTanX = MathUtil.sinTan(centerY, cosTanX, sinTanY);

        // The difference between the point where the tail direction meets the ellipse and the
        // adjusted point gives the direction and length along which the bubbles are spaced.
        float xDiff = cosTanY + centerX - centerAdjustedX;
        float yDiff = sinTanX + centerY - centerAdjustedY;

        float dim = (float) Math.sqrt(Math.pow(yDiff, 2) + Math.pow(xDiff, 2));

        // The tail is a 20 unit bubble plus 40 unit gap per step, with 11/36 and 8/36 of the size
        // being the fixed part; a third of the remaining distance is shared out as spacing between
        // the three bubbles.
        float adjX1 = (dim - getCoordinates(0.30555555f, width, height)) * 1 / 3;
        float cWidth = getCoordinates(0.083333336f, width, height);
        float adjXORY1 = adjX1 + cWidth;

        // A zero distance means the tail points at the centre, so the bubbles collapse onto the
        // adjusted point instead of dividing by zero.
        float x1New1 = (dim != 0 ? adjXORY1 * xDiff / dim : 0) + centerAdjustedX;
        float y1New1 = (dim != 0 ? adjXORY1 * yDiff / dim : 0) + centerAdjustedY;

        float adjXORY2 = adjX1 * 2 + getCoordinates(0.22222222f, width, height);
        float x1New2 = (dim != 0 ? xDiff * adjXORY2 / dim : 0) + centerAdjustedX;
        float y1New2 = (dim != 0 ? adjXORY2 * yDiff / dim : 0) + centerAdjustedY;

        float circle3Width = getCoordinates(0.055555556f, width, height);
        float circle2Width = getCoordinates(0.027777778f, width, height);

        // The three bubbles are drawn into one path, each circle given by its right-most point.
        Path xRadLeftCircle = new Path();
        // Each circle is passed to drawCircle by its right-most point, so the start moves one
        // radius to the left of it before drawing.
        float leftCircleX = x1 + (centerAdjustedX + circle2Width);
        float leftCircleY = y1 + centerAdjustedY;
        xRadLeftCircle.moveTo(leftCircleX - circle2Width, leftCircleY);
        xRadLeftCircle = drawCircle(circle2Width, circle2Width, leftCircleX, leftCircleY, xRadLeftCircle);
        xRadLeftCircle.close();

        float middleCircleX = x1 + (x1New1 + circle3Width);
        float middleCircleY = y1 + y1New1;
        xRadLeftCircle.moveTo(middleCircleX - circle3Width, middleCircleY);
        // The middle and small circles are appended to the same Path object, so all three bubbles
        // end up in a single fill path and a single stroke path.
        Path xRadMiddleCircle = drawCircle(circle3Width, circle3Width, middleCircleX, middleCircleY, xRadLeftCircle);
        xRadMiddleCircle.close();

        float smallCircleX = x1 + (x1New2 + cWidth);
        float smallCircleY = y1 + y1New2;
        xRadMiddleCircle.moveTo(smallCircleX - cWidth, smallCircleY);
        Path smallCircle = drawCircle(cWidth, cWidth, smallCircleX, smallCircleY, xRadMiddleCircle);
        smallCircle.close();

        mainPath.add(smallCircle);
        strokePath.add(smallCircle);

        ArrayList<PointF> handles = new ArrayList<>();

        PointF handle = new PointF();
        handle.x = leftCircleX;
        handle.y = leftCircleY;
        handles.add(handle);

        ArrayList<Float[]> ss = new ArrayList<>();
        Float[] both = new Float[3];
        // Connection sites are x, y and an angle in degrees, placed at the right, bottom, left and
        // top of the cloud.
        both[0] = width * (21582f / 21600);
        both[1] = centerY;
        both[2] = 0f;
        ss.add(both);

        Float[] def = new Float[3];
        def[0] = centerX;
        def[1] = height * (21577f / 21600);
        def[2] = 90f;
        ss.add(def);

        Float[] def1 = new Float[3];
        def1[0] = width * (67f / 21600);
        def1[1] = centerY;
        def1[2] = 180f;
        ss.add(def1);

        Float[] gdRef1 = new Float[3];
        gdRef1[0] = centerX;
        gdRef1[1] = height * (1235f / 21600);
        gdRef1[2] = 270f;
        ss.add(gdRef1);

        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(strokePath);
        info.setHandles(handles);
        info.setTextBox(rect);
        info.setConnectors(ss);
        return info;
    }


    private static PathInfo collate(float x, float y, float width, float height, ArrayList<Float> adjustments, int adjIndex) {
        ArrayList<Path> mainPath = new ArrayList<>();
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + width, y);
        // The second and fourth points are swapped on purpose, so the edges cross and form two
        // triangles that meet at the centre.
        path.lineTo(x, y + height);
        path.lineTo(x + width, y + height);
        path.close();
        mainPath.add(path);

        ArrayList<Float[]> ss = new ArrayList<>();

        Float[] def = new Float[3];
        def[0] = width * .5f;
        def[1] = (float) 0;
        def[2] = 270f;
        ss.add(def);

        Float[] def1 = new Float[3];
        def1[0] = width * .5f;
        def1[1] = (float) (height * .5);
        def1[2] = 270f;
        ss.add(def1);

        Float[] ss1 = new Float[3];
        ss1[0] = width * .5f;
        // The three connectors sit at the top middle, the centre crossing and the bottom middle.
        ss1[1] = height * 1;
        ss1[2] = 90f;
        ss.add(ss1);

        RectF rect = new RectF((float) (width * .25), (float) (height * .25), (float) (width * .75), (float) (height * .75));
        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(mainPath);
        info.setTextBox(rect);
        info.setConnectors(ss);
        return info;
    }


    private static float[] computeArrowCalloutValues(List<Float> adjustments, float width, float height,
                                             boolean isHorizontal, boolean isUpOrLeft, boolean isDoubleArrow, int adjIndex) {
        float size = Math.min(width, height);

        float y = isHorizontal ? height : width;

        // Adjustment 2 is the shaft width, limited to the full extent along the cross axis, while
        // adjustment 3 is the callout box length as a fraction of that same extent.
        float a = getCoordinates(adjustments.get(2), width, height, 1.0f, isHorizontal ? 'y' : 'x');
        float b = adjustments.get(3) * y;

        // A double arrow takes a head from both ends, so the largest allowed box length is the
        // extent less two head lengths.
        float arrowSize = y - a;
        if (isDoubleArrow) {
            arrowSize -= a;
        }
        // For example, with an extent of 100, a head of 30 and a double arrow, the box length is
        // capped at 40.
        b = Math.min(b, arrowSize);
        if (adjIndex == 3) {
            adjustments.set(3, b / y); //If invalid arrow size is given, highlight adjustment from default value to highest valid value.
        }

        float arrowSize1, xyDiff;
        // Up and left arrows put the box on the far side, so the box edge and the head edge are
        // measured from the opposite end.
        if (isUpOrLeft) {
            arrowSize1 = y - b;
            xyDiff = a;
        } else {
            arrowSize1 = b;
            xyDiff = y - a;
        }

        b = arrowSize1;
        float y1 = getCoordinates(adjustments.get(1), width, height, 0.5f, isHorizontal ? 'x' : 'y');
        // The head width is capped at twice the shaft half-width adjustment, so the head is never
        // narrower than the shaft.
        float arrowTip = getCoordinates(adjustments.get(0), width, height, adjustments.get(1) * 2);
        if (adjIndex == 0) {
            adjustments.set(0, arrowTip / size); //If invalid arrow size is given, highlight adjustment from default value to highest valid value.
        }

        // Values are offsets about the centre line: x1 and x5 are the shaft edges, and x3 and x4
        // are the head edges.
        float yMid = (float) ((arrowTip) * 0.5);
        float xMid = (float) ((isHorizontal ? width : height) * 0.5);
        float x1 = xMid - y1;
        float x3 = xMid - yMid;
        float x4 = yMid + xMid;
        float x5 = xMid + y1;
        return new float[]{b, xyDiff, x1, x3, x4, x5};

    }


    private static float[] computeArrowValues(ArrayList<Float> adjustments, float width, float height, int adjIndex) {
        float size = Math.min(width, height);

        float mainRectHeight = getCoordinates(adjustments.get(1), width, height);
        // The arrow head may be no narrower than the shaft, so its cap is twice adjustment 1.
        float arrowSize = getCoordinates(adjustments.get(0), width, height, adjustments.get(1) * 2);
        if (adjIndex == 0) {
            // When this handle is being dragged, the clamped value is written back into
            // adjustments, so the handle stops at the largest valid position.
            adjustments.set(0, arrowSize / size);
        }
        // The head length is limited to half the size less the shaft adjustment.
        float arrowX = getCoordinates(adjustments.get(2), width, height, (0.5 - adjustments.get(1)));
        if (adjIndex == 2) {
            adjustments.set(2, arrowX / size);
        }
        float mainRectY = (float) (arrowSize * .5);
        return new float[]{mainRectHeight, mainRectY, arrowX};
    }


    private static PathInfo computeCallout(float x, float y, float width, float height, ArrayList<Float> adjustments, int adjIndex,
                                           boolean isDoubleCallout, boolean isSingleCallout) {
        ArrayList<Path> mainPath = new ArrayList<>();
        ArrayList<Path> strokePath = new ArrayList<>();
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + width, y);
        path.lineTo(x + width, y + height);
        path.lineTo(x, y + height);
        path.close();
        mainPath.add(path);

        // Only a single callout outlines its box; other kinds stroke just the leader line.
        if (isSingleCallout) {
            strokePath.add(path);
        }

        float tipX = width * adjustments.get(1), //calloutTip x
                tipY = height * adjustments.get(0), //calloutTip y
                endX = width * adjustments.get(3), //calloutEnd x
                endY = height * adjustments.get(2); //calloutEnd y

        ArrayList<PointF> handles = new ArrayList<>();

        PointF handle = new PointF();
        handle.x = tipX + x;
        handle.y = tipY + y;
        handles.add(handle);

        handle = new PointF();
        handle.x = endX + x;
        handle.y = endY + y;
        handles.add(handle);

        Path linePath = new Path();
        linePath.moveTo(tipX + x, tipY + y);
        linePath.lineTo(endX + x, endY + y);
        // Adjustment pairs are y then x, so index 4 and 5 give the second bend and 6 and 7 give
        // the third. adjIndex here picks how many segments the line has, not which handle moved.
        if (adjIndex == 2 || adjIndex == 3) {
            linePath.lineTo(width * adjustments.get(5) + x, height * adjustments.get(4) + y);
            handles.add(new PointF(width * adjustments.get(5) + x, height * adjustments.get(4) + y));
        }
        if (adjIndex == 3) {
            linePath.lineTo(width * adjustments.get(7) + x, height * adjustments.get(6) + y);
            handles.add(new PointF(width * adjustments.get(7) + x, height * adjustments.get(6) + y));
        }
        // A double callout also draws a vertical accent bar through the tip x at full height.
        if (isDoubleCallout) {
            linePath.moveTo(tipX + x, y);
            linePath.lineTo(tipX + x, y + height);
        }
        strokePath.add(linePath);

        RectF rect = new RectF(0, 0, width, height);
        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(strokePath);
        info.setHandles(handles);
        info.setTextBox(rect);
        info.setConnectors(getRectConnectorPoints(width, height, x, y));
        return info;
    }


    private static float[] computeCurvedArrowValues(List<Float> adjustments, float width, float height,
                                                    Boolean isBentArrow, int adjIndex) {
        // xc is half the cross extent, height for a curved arrow and width for a bent one.
        float xc = (float) (height * .5); //Radius
        if (isBentArrow) {
            xc = (float) (width * .5); //Radius
        }
        float size = Math.min(width, height);

        float headHeight = getCoordinates(adjustments.get(1), width, height,
                0.5f, isBentArrow ? 'x' : 'y');
        if (adjIndex == 1) {
            adjustments.set(1, headHeight / size);
        }
        float w2CentOrHoriz = getCoordinates(adjustments.get(0), width, height, adjustments.get(1));
        if (adjIndex == 0) {
            adjustments.set(0, w2CentOrHoriz / size);
        }

        // ac is the radius at the middle of the arc, half way between the inner and outer edges.
        float ac = xc - (float) ((w2CentOrHoriz + headHeight) * .25); //Center radius

        // This is the distance along the arc axis where the shaft meets the head, from the chord
        // of width w2CentOrHoriz. A shaft wider than 2·ac gives NaN here.
        float ah = (float) Math.sqrt(Math.pow(2 * ac, 2) - Math.pow(w2CentOrHoriz, 2));
        float newPoint = 2 * ac != 0 ? (width * ah) / (2 * ac) : 0;
        if (isBentArrow) {
            newPoint = 2 * ac != 0 ? (height * ah) / (2 * ac) : 0;
        }
        //relative values of newPoint
        float newPoint1 = width != 0 ? newPoint / width : 0;
        // The cap is made relative to the axis the head runs along, so getCoordinates can limit
        // adjustment 2 to that fraction.
        float newPoint2 = isBentArrow ? height != 0 ? newPoint / height : 0 : newPoint1;

        float arrowHeadHeight = getCoordinates(adjustments.get(2), width, height,
                newPoint2, isBentArrow ? 'y' : 'x');
        if (adjIndex == 2) {
            adjustments.set(2, arrowHeadHeight / size);
        }
        return new float[]{w2CentOrHoriz, headHeight, arrowHeadHeight, ac, newPoint};
    }


    private static float[] computeEllipticCoords(float rxInside, float ryInside, float cx, float cy, float startAngle, float startDelta) {
        startAngle = (float) Math.toRadians(startAngle);
        startDelta = (float) Math.toRadians(startDelta);
        // The centre is shifted back by the start angle's offset, so the ellipse passes through
        // (cx, cy) at startAngle and the returned point sits startDelta further round.
        float startingX = (float) (cx - (rxInside * Math.cos(startAngle)));
        float startingY = (float) (cy - (ryInside * Math.sin(startAngle)));

        float[] startingPoint = new float[]{0f, 0f};
        // The angles are already in radians, so taking the remainder by 360 does not change them
        // for normal inputs.
        startingPoint[0] = (float) (startingX + rxInside * Math.cos((startAngle + startDelta) % 360));
        startingPoint[1] = (float) (startingY + ryInside * Math.sin((startAngle + startDelta) % 360));
        return startingPoint;
    }


    private static PathInfo cross(float x, float y, float width, float height, ArrayList<Float> adjustments, int adjIndex) {
        ArrayList<Path> mainPath = new ArrayList<>();
        Path path = new Path();

        // adjValue is the inset of the cross arms from each side, taken from the smaller side.
        float adjValue = getCoordinates(adjustments.get(0), width, height);
        float rect1Width = width - adjValue;
        float rect1Height = height - adjValue;

        path.moveTo(x + adjValue, y);
        path.lineTo(x + rect1Width, y);
        path.lineTo(x + rect1Width, y + adjValue);
        path.lineTo(x + width, y + adjValue);
        path.lineTo(x + width, y + rect1Height);
        path.lineTo(x + rect1Width, y + rect1Height);
        path.lineTo(x + rect1Width, y + height);
        path.lineTo(x + adjValue, y + height);
        path.lineTo(x + adjValue, y + rect1Height);
        path.lineTo(x, y + rect1Height);
        path.lineTo(x, y + adjValue);
        path.lineTo(x + adjValue, y + adjValue);
        path.close();

        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle = new PointF();
        // The only handle sits on the top edge at the inset, and dragging it changes adjustment 0.
        handle.x = x + adjValue;
        handle.y = y;
        handles.add(handle);

        mainPath.add(path);

        // The sign of width minus height chooses the text box: the horizontal bar for a wide shape
        // and the vertical bar otherwise.
        float ratio = width - height;

        PathInfo info = new PathInfo();
        info.setFillPaths(mainPath);
        info.setStrokePaths(mainPath);
        info.setHandles(handles);
        info.setTextBox(new RectF(mathIfElse(ratio, 0, adjValue), mathIfElse(ratio, adjValue, 0),
                mathIfElse(ratio, width, rect1Width), mathIfElse(ratio, rect1Height, height)));
        info.setConnectors(getRectConnectorPoints(width, height, x, y));
        return info;
    }

    /**
     * Reads only values[0], the cube depth; an empty list throws IndexOutOfBoundsException.
     */
    private static PathInfo cube(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        PathInfo cubeInfo = new PathInfo();
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        // adj is the depth offset and is used on both axes, so the front face is (width - adj) by
        // (height - adj).
        float adj = getCoordinates(values.get(0), width, height, 1F, 'x');
        Path bottomPath = new Path();
        float topX = x;
        float topY = y + adj;
        float bottomX = x;
        float bottomY = y + height;
        float rightX = x + width - adj;
        float rightY = y + height;
        float right2X = x + width - adj;
        float right2Y = y + adj;
        // Front face from the top-left corner at depth adj down to the bottom edge; it is left
        // open, which still fills.
        bottomPath.moveTo(topX, topY);
        bottomPath.lineTo(bottomX, bottomY);
        bottomPath.lineTo(rightX, rightY);
        bottomPath.lineTo(right2X, right2Y);
        fillPaths.add(bottomPath);
        // Top face: a parallelogram sharing the front face's top edge and shifted adj right and
        // up.
        bottomPath = new Path();
        bottomPath.moveTo(topX, topY);
        bottomPath.lineTo(x + adj, y);
        bottomPath.lineTo(x + width, y);
        bottomPath.lineTo(right2X, right2Y);
        fillPaths.add(bottomPath);

        // Right side face: a parallelogram sharing the front face's right edge.
        Path sidePath = new Path();
        topX = x + width - adj;
        topY = y + height;
        bottomX = x + width - adj;
        bottomY = y + adj;
        rightX = x + width;
        rightY = y;
        right2X = x + width;
        right2Y = y + height - adj;
        sidePath.moveTo(topX, topY);
        sidePath.lineTo(bottomX, bottomY);
        sidePath.lineTo(rightX, rightY);
        sidePath.lineTo(right2X, right2Y);
        fillPaths.add(sidePath);

        // One stroke path for all edges: the closed six-sided silhouette first, then the three
        // inner edges as separate subpaths.
        Path stokePath = new Path();
        topX = x;
        topY = y + height;
        bottomX = x;
        bottomY = y + adj;
        rightX = x + adj;
        rightY = y;
        right2X = x + width;
        right2Y = y;
        stokePath.moveTo(topX, topY);
        stokePath.lineTo(bottomX, bottomY);
        stokePath.lineTo(rightX, rightY);
        stokePath.lineTo(right2X, right2Y);
        stokePath.lineTo(right2X, right2Y + height - adj);
        stokePath.lineTo(right2X - adj, right2Y + height);
        // Close ends the silhouette so the next moveTo starts new subpaths for the inner edges
        // instead of joining them.
        stokePath.close();
        // Inner edges start at the front face's top-left corner (x, y + adj): its top edge, its
        // right edge, and the diagonal to the back corner.
        stokePath.moveTo(bottomX, bottomY);
        stokePath.lineTo(bottomX + width - adj, bottomY);
        stokePath.moveTo(bottomX + width - adj, bottomY);
        stokePath.lineTo(bottomX + width - adj, bottomY + height - adj);
        stokePath.moveTo(bottomX + width - adj, bottomY);
        stokePath.lineTo(bottomX + width, bottomY - adj);
        strokePaths.add(stokePath);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle1 = new PointF();
        handle1.x = x;
        // The handle sits on the left edge at depth adj, so dragging it vertically maps directly
        // to the depth.
        handle1.y = y + adj;

        handles.add(handle1);
        // connection points relative to the shape's origin: x, y, angle
        ArrayList<Float[]> segments = new ArrayList<>();

        // Midpoints of the top face, the front face's top edge, the left edge, the bottom edge,
        // the front face's right edge and the back right edge, in that order.
        segments.add(new Float[]{(width + adj) * 0.5f, 0F, 270F});
        segments.add(new Float[]{(width - adj) * 0.5f, adj, 270F});
        segments.add(new Float[]{0F, (height + adj) * 0.5f, 180F});
        segments.add(new Float[]{(width - adj) * 0.5f, height, 90F});
        segments.add(new Float[]{width - adj, (height + adj) * 0.5f, 0F});
        segments.add(new Float[]{width, (height - adj) * 0.5f, 0F});
        cubeInfo.setFillPaths(fillPaths);
        cubeInfo.setStrokePaths(strokePaths);
        cubeInfo.setHandles(handles);
        // The text box covers only the front face; with width 100, height 80 and adj 20 it is (0,
        // 20)-(80, 80).
        cubeInfo.setTextBox(new RectF(0F, adj, width - adj, height));
        cubeInfo.setConnectors(segments);
        return cubeInfo;
    }


    /**
     * A single cubic from the top-left to the bottom-right corner; values is not read, so no
     * handles are set.
     */
    private static PathInfo curved_connector2(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        float startX = x;
        float startY = y;
        float endX = x + width;
        float endY = y + height;
        // The first control point is level with the start and the second is aligned with the end,
        // so the curve leaves horizontally and arrives vertically.
        float control1X = x + (float) (width * 0.5);
        float control1Y = startY;
        float control2X = endX;
        float control2Y = y + (float) (height * 0.5);
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, endX, endY);
        strokePaths.add(path);
        PathInfo info = new PathInfo();
        info.setStrokePaths(strokePaths);
        return info;
    }


    /**
     * values[0] is the fraction of the width where the curve turns; with w = 200 and 0.5, adj1 =
     * 100.
     */
    private static PathInfo curved_connector3(float x, float y, float w, float h, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        // adj1 is not clamped, so values outside 0..1 place the bend outside the box.
        float adj1 = values.get(0) * w;
        float startX = x;
        float startY = y;
        float control1X = (float) (adj1 * 0.5) + x;
        float control1Y = y;
        float control2X = x + adj1;
        // Two cubics meet at (adj1, h / 2). The control points on each side lie on the vertical
        // line x = adj1, which keeps the join smooth.
        float control2Y = y + (float) (h * 0.25);
        float control3X = x + adj1;
        float control3Y = y + (float) (h * 0.5);
        float control4X = x + adj1;
        float control4Y = y + (float) (h * 0.75);
        float control5X = x + (float) ((adj1 + w) * 0.5);
        float control5Y = y + h;
        float endX = x + w;
        float endY = y + h;
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, control3X, control3Y);
        path.cubicTo(control4X, control4Y, control5X, control5Y, endX, endY);
        strokePaths.add(path);
        PointF handle1 = new PointF();
        handle1.x = x + adj1;
        handle1.y = control3Y;
        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(handle1);
        PathInfo info = new PathInfo();
        info.setStrokePaths(strokePaths);
        info.setHandles(handles);
        return info;
    }


    /**
     * values[0] is a fraction of the width and values[1] a fraction of the height; both must be
     * present.
     */
    private static PathInfo curved_connector4(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path = new Path();
        float adj1 = values.get(0) * width;
        // adj2 is the midpoint between the first bend and the right edge; with width 100 and adj1
        // 40, adj2 = 70.
        float adj2 = (float) ((adj1 + width) * 0.5);
        float adj3 = values.get(1) * height;
        float halfAdj3 = (float) (adj3 * 0.5);
        float startX = x;
        float startY = y;
        float control1X = (float) (adj1 * 0.5) + x;
        float control1Y = y;
        float control2X = x + adj1;
        float control2Y = y + (float) (halfAdj3 * 0.5);
        float control3X = x + adj1;
        float control3Y = y + halfAdj3;
        float control4X = x + adj1;
        float control4Y = y + (float) ((halfAdj3 + adj3) * 0.5);
        float control5X = x + (float) ((adj1 + adj2) * 0.5);
        float control5Y = y + adj3;
        float control6X = x + adj2;
        float control6Y = y + adj3;
        float control7X = x + (float) ((adj2 + width) * 0.5);
        float control7Y = y + adj3;
        float control8X = x + width;
        float control8Y = y + (float) ((height + adj3) * 0.5);
        float endX = x + width;
        float endY = y + height;
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, control3X, control3Y);
        path.cubicTo(control4X, control4Y, control5X, control5Y, control6X, control6Y);
        path.cubicTo(control7X, control7Y, control8X, control8Y, endX, endY);
        strokePaths.add(path);
        PathInfo info = new PathInfo();
        info.setStrokePaths(strokePaths);
        // handle positions relative to the shape's origin
        ArrayList<PointF> handles = new ArrayList<>();
        PointF handle1 = new PointF(adj1, halfAdj3);
        PointF handle2 = new PointF(adj2, adj3);
        handles.add(handle1);
        handles.add(handle2);
        info.setHandles(handles);
        return info;

    }



    /**
     * Reads values[0] and values[2] as fractions of the width and values[1] as a fraction of the
     * height; the list needs three entries.
     */
    private static PathInfo curved_connector5(float x, float y, float width, float height, ArrayList<Float> values, int cameraZoomY) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        float adj1 = values.get(0) * width;
        float adj5 = values.get(2) * width;
        // adj2 lies halfway between the two vertical runs at adj1 and adj5.
        float adj2 = (float) ((adj1 + adj5) * 0.5);
        float adj3 = values.get(1) * height;
        float halfAdj3 = (float) (adj3 * 0.5);
        // adj4 is the midpoint between adj3 and the bottom edge, where the second vertical run is
        // centred.
        float adj4 = (float) ((height + adj3) * 0.5);
        float startX = x;
        float startY = y;
        float control1X = (float) (adj1 * 0.5) + x;
        float control1Y = y;
        float control2X = x + adj1;
        float control2Y = y + (float) (halfAdj3 * 0.5);
        float control3X = x + adj1;
        float control3Y = y + halfAdj3;
        float control4X = x + adj1;
        float control4Y = y + (float) ((halfAdj3 + adj3) * 0.5);
        float control5X = x + (float) ((adj1 + adj2) * 0.5);
        float control5Y = y + adj3;
        float control6X = x + adj2;
        float control6Y = y + adj3;
        float control7X = x + (float) ((adj5 + adj2) * 0.5);
        float control7Y = y + adj3;
        float control8X = x + adj5;
        float control8Y = y + (float) ((adj4 + adj3) * 0.5);
        float control9X = x + adj5;
        float control9Y = y + adj4;
        float control10X = x + adj5;
        float control10Y = y + (float) ((adj4 + height) * 0.5);
        float control11X = x + (float) ((adj5 + width) * 0.5);
        float control11Y = y + height;
        float endX = x + width;
        float endY = y + height;
        // Four cubics with joins at (adj1, adj3/2), (adj2, adj3) and (adj5, adj4); neighbouring
        // control points are collinear through each join.
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, control3X, control3Y);
        path.cubicTo(control4X, control4Y, control5X, control5Y, control6X, control6Y);
        path.cubicTo(control7X, control7Y, control8X, control8Y, control9X, control9Y);
        path.cubicTo(control10X, control10Y, control11X, control11Y, endX, endY);
        paths.add(path);
        // handle positions relative to the shape's origin
        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(new PointF(adj1, halfAdj3));
        handles.add(new PointF(adj2, adj3));
        handles.add(new PointF(adj5, adj4));
        PathInfo info = new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);
        return info;
    }


    private static PathInfo curved_down_arrow(float x, float y, float width, float height, ArrayList<Float> derivedValues, int cameraZoomY) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        float[] arrowValues = computeCurvedArrowValues(derivedValues, width, height, true, cameraZoomY);
        float adj1 = arrowValues[0];
        float adj2 = arrowValues[1];
        float widthLeftArrow = arrowValues[2];
        float lengthLeftArrow = arrowValues[3];
        float heightLeftArrow = arrowValues[4];
        float lengthRightArrow = lengthLeftArrow + adj1;
        // This is NaN when widthLeftArrow is larger than height, and the NaN then spreads to every
        // slope value derived from it.
        float widthMaxArrow = (float) Math.sqrt((height * height) - (widthLeftArrow * widthLeftArrow));
        // Guards the division for a zero-height shape.
        float heightSlopLeftArrow = height != 0 ? ((widthMaxArrow * lengthLeftArrow) / height) : 0;
        float heightSlopRightArrow = lengthLeftArrow + heightSlopLeftArrow;
        float heightSlopEndArrow = lengthRightArrow + heightSlopLeftArrow;
        // Half the difference between the arrowhead width adj2 and the shaft width adj1; the
        // arrowhead extends this far past the shaft on each side.
        float widthDiffArrow = (float) ((adj2 - adj1) * 0.5);
        float widthSlopBaseArrow = heightSlopRightArrow - widthDiffArrow;
        float heightSlopBaseArrow = heightSlopEndArrow + widthDiffArrow;

        float adjCoordX = width - (adj2 * 0.5f);
        float adjCoordY = height - widthLeftArrow;
        float heightLastArrow = height - heightLeftArrow;
        float heightCenterArrow = (float) ((lengthLeftArrow + lengthRightArrow) * 0.5);

        float control1X = x + adjCoordX;
        float control1Y = y + height;
        float control2X = x + widthSlopBaseArrow;
        float control2Y = y + adjCoordY;
        float control3X = x + heightSlopRightArrow;
        float control3Y = y + adjCoordY;
        float control4X = x + lengthRightArrow;
        float control4Y = y;
        float control5X = x + heightSlopBaseArrow;
        float control5Y = control2Y;
        float control6X = x + heightCenterArrow;
        float control6Y = y + heightLastArrow;
        float control7X = x + adj1;
        float control7Y = y + height;

        Path path = new Path();
        path.moveTo(control1X, control1Y);
        path.lineTo(control2X, control2Y);
        path.lineTo(control3X, control3Y);
        JSONObject ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + lengthLeftArrow, y, true, false, control3X, control3Y);

        // If any arc fails to parse, the remaining paths are not added, so fillPaths may hold zero
        // or one path and strokePaths may be empty. Handles and connectors are still built below.
        try {
            // drawEllipseCurve can return a different Path, so every call reassigns path.
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control4X, control4Y);

            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + heightSlopEndArrow, control2Y, false, false, control4X, control4Y);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control5X, control5Y);
            path.close();
            fillPaths.add(path);

            // This second fill is the band under the arrow, drawn between the lower-left corner,
            // control6 and control7.
            path = new Path();
            path.moveTo(x, y + height);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, control6X, control6Y, false, false, x, y + height);
            path = drawEllipseCurve(ellipse, path);

            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, control7X, control7Y, true, false, control6X, control6Y);
            path = drawEllipseCurve(ellipse, path);
            path.close();
            fillPaths.add(path);

            // outline
            path = new Path();
            path.moveTo(control6X, control6Y);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, control7X, control7Y, true, false, control6X, control6Y);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(x, y + height);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + lengthLeftArrow, y, false, false, x, y + height);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control4X, control4Y);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + heightSlopEndArrow, control2Y, false, false, control4X, control4Y);
            path = drawEllipseCurve(ellipse, path);
            path.lineTo(control5X, control5Y);
            path.lineTo(control1X, control1Y);
            path.lineTo(control2X, control2Y);
            path.lineTo(control3X, control3Y);
            ellipse = PathUtil.getArcCurve(lengthLeftArrow, height, x + lengthLeftArrow, y, true, false, control3X, control3Y);
            strokePaths.add(drawEllipseCurve(ellipse, path));

        } catch (JSONException e) {
            e.printStackTrace();
        }



        ArrayList<PointF> handles = new ArrayList<>();

        // r1 is the arrow's inner base corner, r2 is on the bottom edge under the arrowhead base,
        // and r3 is on the right edge at the height of the arrowhead base.
        PointF r1 = new PointF();
        r1.x = control3X;
        r1.y = control3Y;
        handles.add(r1);

        PointF r2 = new PointF();
        r2.x = control2X;
        r2.y = control1Y;
        handles.add(r2);

        PointF r3 = new PointF();
        r3.x = x + width;
        r3.y = control2Y;
        handles.add(r3);


        // connection points relative to the shape's origin: x, y, angle
        ArrayList<Float[]> segments = new ArrayList<>();
        // Connection points relative to the shape's origin: the top of the band, the bottom under
        // the shaft, both sides of the arrowhead, and its tip.
        segments.add(new Float[]{heightCenterArrow, 0F, 270F});
        segments.add(new Float[]{adj1 * 0.5f, height, 90F});
        segments.add(new Float[]{widthSlopBaseArrow, adjCoordY, 90F});
        segments.add(new Float[]{adjCoordX, height, 90F});
        segments.add(new Float[]{heightSlopBaseArrow, adjCoordY, 0F});

        // The text box is the whole shape box, not just the arrow body.
        RectF bounds = new RectF(0F, 0F, width, height);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPaths);
        info.setStrokePaths(strokePaths);
        info.setHandles(handles);
        info.setTextBox(bounds);
        info.setConnectors(segments);
        return info;
    }


    /**
     * Builds the curved-down ribbon. Fill paths are the outer outline and the fold pieces; the
     * stroke path draws the outline plus the inner edges. All geometry is computed relative to the
     * box and offset by x and y only when drawing.
     */
    private static PathInfo curved_down_ribbon(float x, float y, float width, float height, ArrayList<Float> adj, int arrowsPointDirection) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();
        ArrayList<PointF> points = new ArrayList<>();

        // adj values are fractions. adj1 and adj3 scale with height, and adj2 scales with half the
        // width. For example, height 100 and adj[0] 0.6 give adj1 60.
        float adj1 = adj.get(0) * height;
        float adj2 = (float) (adj.get(1) * width * 0.5);
        float adj3 = adj.get(2) * height;

        float halfWidth = (float) (width * 0.5);
        float tailWidth = (float) (width * 0.125);
        // This is the lower bound for the curve height. With height 100 and adj[0] 0.6, the bound
        // is 60 - 0.4 * 0.5 * 100 = 40. A negative bound is raised to 0 before it is passed to
        // limit.
        float minCurveHeight = adj1 - (float) ((1.0f - adj.get(0)) * 0.5 * height);
        float curveHeight = limit(adj3, minCurveHeight < 0 ? 0 : minCurveHeight, adj1);

        float ribbonLeftX = halfWidth - adj2;
        float foldLeftX = ribbonLeftX + tailWidth;
        float foldRightX = width - foldLeftX;
        float ribbonRightX = width - ribbonLeftX;
        float tailRightX = width - tailWidth;

        // The curved edges follow y = curveFactor * (px - px * px / width), which peaks at
        // curveHeight when px = width / 2. For example, width 200 and curveHeight 40 give
        // curveFactor 0.8, and at px 100 the height is (100 - 50) * 0.8 = 40.
        float curveFactor;
        // A zero width flattens the curve instead of dividing by zero.
        if (width != 0) {
            curveFactor = 4 * curveHeight / width;
        } else {
            curveFactor = 0;
        }
        float foldRatio;
        if (width != 0) {
            foldRatio = foldLeftX * foldLeftX / width;
        } else {
            foldRatio = 0;
        }
        // This is the same parabola evaluated at foldLeftX, so the fold corner lies exactly on the
        // top curve.
        float foldTopY = (foldLeftX - foldRatio) * curveFactor;
        // Halfway along at the tangent height is where the tangents at 0 and foldLeftX meet, which
        // is the single control point of this parabola segment.
        float foldControlX = (float) (foldLeftX * 0.5);
        float foldControlY = curveFactor * foldControlX;
        float foldRightControlX = width - foldControlX;

        float centerDepth = adj1 - curveHeight;
        // This is the parabola evaluated at ribbonLeftX, with the same zero-width guard as
        // curveFactor.
        float ribbonEdgeCurveY = (ribbonLeftX - (width != 0 ? ribbonLeftX * ribbonLeftX / width : 0)) * curveFactor;
        float ribbonTopY = ribbonEdgeCurveY + centerDepth;
        // The control point is 2 * (curveHeight + centerDepth) - ribbonTopY. This puts the curve's
        // midpoint at halfWidth exactly at y = adj1, because (ribbonTopY + control) / 2 = adj1.
        float ribbonTopControlY = curveHeight + centerDepth - ribbonTopY + curveHeight + centerDepth;

        // The lower edges are copies of the upper ones shifted down by bottomOffset, which keeps
        // the band thickness constant.
        float bottomOffset = height - adj1;
        float tailNotchY = ((float) (curveHeight * 0.875) + bottomOffset) / 2;
        float ribbonEdgeBottomY = ribbonEdgeCurveY + bottomOffset;
        float ribbonBottomY = ribbonTopY + bottomOffset;
        float tailControlX = (float) (ribbonLeftX * 0.5);
        float tailControlY = curveFactor * tailControlX + bottomOffset;
        float tailRightControlX = width - tailControlX;
        float ribbonBottomControlY = ribbonTopControlY + bottomOffset;
        float foldBottomY = foldTopY + centerDepth;
        // This is guarded so that a fold bottom at y = 0 gives a control height of 0 instead of a
        // division by zero.
        float foldBottomControlY = foldBottomY != 0 ? adj1 * adj1 / foldBottomY : 0;
        float connectionBottomY = height - curveHeight;

        Path path1 = new Path();
        path1.moveTo(x, y);
        // Each toCubicControlPoints result is read as two control points (indexes 0 to 3) for
        // cubicTo. The endpoint is passed to cubicTo separately.
        float[] bgPrams1 = toCubicControlPoints(0, 0, foldControlX, foldControlY, foldLeftX, foldTopY);
        path1.cubicTo(x + bgPrams1[0], y + bgPrams1[1], x + bgPrams1[2], y + bgPrams1[3], x + foldLeftX, y + foldTopY);
        path1.lineTo(x + ribbonLeftX, y + ribbonTopY);

        float[] bgPrams2 = toCubicControlPoints(ribbonLeftX, ribbonTopY, halfWidth, ribbonTopControlY, ribbonRightX, ribbonTopY);
        path1.cubicTo(x + bgPrams2[0], y + bgPrams2[1], x + bgPrams2[2], y + bgPrams2[3], x + ribbonRightX, y + ribbonTopY);
        path1.lineTo(x + foldRightX, y + foldTopY);

        float[] bgPrams3 = toCubicControlPoints(foldRightX, foldTopY, foldRightControlX, foldControlY, width, 0);
        path1.cubicTo(x + bgPrams3[0], y + bgPrams3[1], bgPrams3[2] + x, y + bgPrams3[3], x + width, y);
        path1.lineTo(x + tailRightX, y + tailNotchY);
        path1.lineTo(x + width, y + bottomOffset);

        float[] bgPrams4 = toCubicControlPoints(width, bottomOffset, tailRightControlX, tailControlY, ribbonRightX, ribbonEdgeBottomY);
        path1.cubicTo(x + bgPrams4[0], y + bgPrams4[1], x + bgPrams4[2], y + bgPrams4[3], x + ribbonRightX, y + ribbonEdgeBottomY);
        path1.lineTo(x + ribbonRightX, y + ribbonBottomY);

        float[] bgPrams5 = toCubicControlPoints(ribbonRightX, ribbonBottomY, halfWidth, ribbonBottomControlY, ribbonLeftX, ribbonBottomY);
        path1.cubicTo(x + bgPrams5[0], y + bgPrams5[1], x + bgPrams5[2], y + bgPrams5[3], x + ribbonLeftX, y + ribbonBottomY);
        path1.lineTo(x + ribbonLeftX, y + ribbonEdgeBottomY);

        float[] bgPrams6 = toCubicControlPoints(ribbonLeftX, ribbonEdgeBottomY, tailControlX, tailControlY, 0, bottomOffset);
        path1.cubicTo(x + bgPrams6[0], y + bgPrams6[1], x + bgPrams6[2], y + bgPrams6[3], x, y + bottomOffset);
        path1.lineTo(x + tailWidth, y + tailNotchY);
        // The outer outline is traced clockwise: top curve, right tail notch, band underside, left
        // tail notch.
        path1.close();
        fillPaths.add(path1);

        // The fold piece spans the fold corners and the ribbon's top curve. It is a separate fill
        // so it can be drawn over the outline.
        Path path2 = new Path();
        path2.moveTo(x + foldLeftX, y + foldBottomY);
        path2.lineTo(x + foldLeftX, y + foldTopY);
        path2.lineTo(x + ribbonLeftX, y + ribbonTopY);

        float[] bgPrams7 = toCubicControlPoints(ribbonLeftX, ribbonTopY, halfWidth, ribbonTopControlY, ribbonRightX, ribbonTopY);
        path2.cubicTo(x + bgPrams7[0], y + bgPrams7[1], x + bgPrams7[2], y + bgPrams7[3], x + ribbonRightX, y + ribbonTopY);
        path2.lineTo(x + foldRightX, y + foldTopY);
        path2.lineTo(x + foldRightX, y + foldBottomY);

        float[] bgPrams8 = toCubicControlPoints(foldRightX, foldBottomY, halfWidth, foldBottomControlY, foldLeftX, foldBottomY);
        path2.cubicTo(x + bgPrams8[0], y + bgPrams8[1], x + bgPrams8[2], y + bgPrams8[3], x + foldLeftX, y + foldBottomY);
        path2.close();
        fillPaths.add(path2);

        //////////////////////////////////////// stroke path ///////////////////////////////////////////////////

        Path path3 = new Path();
        path3.moveTo(x, y);
        bgPrams1 = toCubicControlPoints(0, 0, foldControlX, foldControlY, foldLeftX, foldTopY);
        path3.cubicTo(x + bgPrams1[0], y + bgPrams1[1], x + bgPrams1[2], y + bgPrams1[3], x + foldLeftX, y + foldTopY);
        path3.lineTo(x + ribbonLeftX, y + ribbonTopY);

        bgPrams2 = toCubicControlPoints(ribbonLeftX, ribbonTopY, halfWidth, ribbonTopControlY, ribbonRightX, ribbonTopY);
        path3.cubicTo(x + bgPrams2[0], y + bgPrams2[1], x + bgPrams2[2], y + bgPrams2[3], x + ribbonRightX, y + ribbonTopY);
        path3.lineTo(x + foldRightX, y + foldTopY);

        bgPrams3 = toCubicControlPoints(foldRightX, foldTopY, foldRightControlX, foldControlY, width, 0);
        path3.cubicTo(x + bgPrams3[0], y + bgPrams3[1], bgPrams3[2] + x, y + bgPrams3[3], x + width, y);
        path3.lineTo(x + tailRightX, y + tailNotchY);
        path3.lineTo(x + width, y + bottomOffset);

        bgPrams4 = toCubicControlPoints(width, bottomOffset, tailRightControlX, tailControlY, ribbonRightX, ribbonEdgeBottomY);
        path3.cubicTo(x + bgPrams4[0], y + bgPrams4[1], x + bgPrams4[2], y + bgPrams4[3], x + ribbonRightX, y + ribbonEdgeBottomY);
        path3.lineTo(x + ribbonRightX, y + ribbonBottomY);

        bgPrams5 = toCubicControlPoints(ribbonRightX, ribbonBottomY, halfWidth, ribbonBottomControlY, ribbonLeftX, ribbonBottomY);
        path3.cubicTo(x + bgPrams5[0], y + bgPrams5[1], x + bgPrams5[2], y + bgPrams5[3], x + ribbonLeftX, y + ribbonBottomY);
        path3.lineTo(x + ribbonLeftX, y + ribbonEdgeBottomY);

        bgPrams6 = toCubicControlPoints(ribbonLeftX, ribbonEdgeBottomY, tailControlX, tailControlY, 0, bottomOffset);
        path3.cubicTo(bgPrams6[0] + x, bgPrams6[1] + y, bgPrams6[2] + x, y + bgPrams6[3], x, y + bottomOffset);
        path3.lineTo(x + tailWidth, y + tailNotchY);
        path3.close();

        // Each moveTo starts an open segment, so these inner edges are stroked without being
        // joined to each other.
        path3.moveTo(x + foldLeftX, y + foldBottomY);
        path3.lineTo(x + foldLeftX, y + foldTopY);

        path3.moveTo(x + foldRightX, y + foldTopY);
        path3.lineTo(x + foldRightX, y + foldBottomY);

        path3.moveTo(x + ribbonLeftX, y + ribbonTopY);
        path3.lineTo(x + ribbonLeftX, y + ribbonEdgeBottomY);

        path3.moveTo(x + ribbonRightX, y + ribbonEdgeBottomY);
        path3.lineTo(x + ribbonRightX, y + ribbonTopY);

        strokePathList.add(path3);

        // These points are in absolute coordinates (offset by x and y): the adj1 height at the
        // center, the ribbon's bottom-left, and the left edge at connectionBottomY.
        points.add(new PointF(x + halfWidth, y + adj1));
        points.add(new PointF(x + ribbonLeftX, y + height));
        points.add(new PointF(x, y + connectionBottomY));

        // centerRect and dummyPoints are box-relative, unlike the paths, which are offset by x and
        // y.
        RectF centerRect = new RectF(ribbonLeftX, foldRatio, ribbonRightX, ribbonBottomY);

        ArrayList<Float[]> dummyPoints = new ArrayList<>();// contains x point , y point and angle
        dummyPoints.add(new Float[]{halfWidth, foldRatio, 270f});
        dummyPoints.add(new Float[]{tailWidth, tailNotchY, 180f});

        dummyPoints.add(new Float[]{halfWidth, height, 90f});

        dummyPoints.add(new Float[]{tailRightX, tailNotchY, 0f});

        return new PathInfo(fillPaths, strokePathList, points, centerRect, dummyPoints);
    }


    /**
     * Builds the curved-left arrow. The fill holds the arrow body plus the back band. The stroke
     * is a single path that traces every edge in order.
     */
    private static PathInfo curved_left_arrow(float x, float y, float width, float height, ArrayList<Float> adj, int arrowsPointDirection) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();
        // The flag is always false here. The same value goes to computeCurvedArrowValues and to
        // every getArcCurve call.
        boolean arrowsPointDirectionFlag = false;
        float[] adjValues = computeCurvedArrowValues(adj, width, height, arrowsPointDirectionFlag, arrowsPointDirection);
        float adj1Value = adjValues[0];
        float adj2Value = adjValues[1];
        float adj3Value = adjValues[2];
        float adj4Value = adjValues[3];
        float adj5Value = adjValues[4];

        float targetValue1 = adj4Value + adj1Value;
        // Math.sqrt returns NaN when adj3Value exceeds width, and that NaN then carries into
        // targetValue3, 4 and 5.
        float targetValue2 = (float) Math.sqrt((width) * (width) - adj3Value * adj3Value);
        float targetValue3 = 0;
        // A zero width leaves the offset at 0.
        if (width != 0) {
            targetValue3 = adj4Value * targetValue2 / (width);
        }

        float targetValue4 = adj4Value + targetValue3;
        float targetValue5 = targetValue1 + targetValue3;

        //half of the top triangle height
        float targetValue6 = (float) ((adj2Value - adj1Value) * 0.5);
        // The arrowhead wings extend half the difference between the head width and the shaft
        // width beyond each side of the shaft.
        float yLeftEnd = targetValue4 - targetValue6;
        float yRightEnd = targetValue5 + targetValue6;

        float v1, v2;
        // v1 is the arrow tip's y. It sits half the head width above the bottom.
        v1 = height - (float) (adj2Value * 0.5);
        v2 = (float) ((adj4Value + targetValue1) * 0.5);
        Path path1 = new Path();

        path1.moveTo(x, y + v1);
        path1.lineTo(x + adj3Value, y + yLeftEnd);
        path1.lineTo(x + adj3Value, y + targetValue4);
        Boolean sweepFlag = true;
        JSONObject arcCurve = PathUtil.getArcCurve(width, adj4Value, x + adj5Value, y + v2, sweepFlag,
                arrowsPointDirectionFlag, x + adj3Value, y + targetValue4);
        // If getArcCurve or drawEllipseCurve throws JSONException, it is only logged. The fill and
        // stroke lists may then be partial or empty, but the points are still returned.
        try {
            Path tempPath = drawEllipseCurve(arcCurve, path1);
            // The second arc runs back from the shaft's lower edge to the arc midpoint, so the
            // closed shape is the arrow's front band and head.
            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + adj3Value, y + targetValue5, false,
                    arrowsPointDirectionFlag, x + adj5Value, y + v2);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.lineTo(x + adj3Value, y + yRightEnd);
            tempPath.close();
            fillPaths.add(tempPath);

            tempPath = new Path();
            // This second fill is the back band. It is bounded by arcs between the right edge and
            // the left corners.
            tempPath.moveTo(x + width, y + targetValue1);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x, y + adj1Value, sweepFlag, arrowsPointDirectionFlag,
                    x + width, y + targetValue1);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.lineTo(x, y);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + width, y + adj4Value,
                    false, arrowsPointDirectionFlag, x, y);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.close();
            fillPaths.add(tempPath);

            /*************** computing path for Stroke **************/
            tempPath = new Path();
            tempPath.moveTo(x + width, y + targetValue1);
            arcCurve = PathUtil.getArcCurve(width, adj4Value, x, y + adj1Value, sweepFlag, arrowsPointDirectionFlag,
                    x + width, y + targetValue1);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.lineTo(x, y);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + width, y + adj4Value,
                    false, arrowsPointDirectionFlag, x, y);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.lineTo(x + width, y + targetValue1);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + adj3Value, y + targetValue5, false,
                    arrowsPointDirectionFlag, x + width, y + targetValue1);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.lineTo(x + adj3Value, y + yRightEnd);
            tempPath.lineTo(x, y + v1);
            tempPath.lineTo(x + adj3Value, y + yLeftEnd);
            tempPath.lineTo(x + adj3Value, y + targetValue4);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + adj5Value, y + v2, sweepFlag,
                    arrowsPointDirectionFlag, x + adj3Value, y + targetValue4);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            strokePathList.add(tempPath);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These handle points are absolute: the shaft's end at the head, the left edge at the
        // upper wing, and the bottom at the head's x.
        ArrayList<PointF> points = new ArrayList<>();
        PointF p1 = new PointF();
        p1.x = x + adj3Value;
        p1.y = y + targetValue4;
        points.add(p1);
        PointF p2 = new PointF();
        p2.x = x;
        p2.y = y + yLeftEnd;

        points.add(p2);

        PointF p3 = new PointF();
        p3.x = x + adj3Value;
        p3.y = y + height;
        points.add(p3);

        // centerRect covers the whole box in box-relative coordinates.
        RectF centerRect = new RectF(0, 0, width, height);

        ArrayList<Float[]> dummyPoints = new ArrayList<>();// contains x point , y point and angle
        // Each entry holds x, y and an angle in degrees, all relative to the box.
        dummyPoints.add(new Float[]{0f, adj1Value * 0.5f, 180.0f});
        dummyPoints.add(new Float[]{adj3Value, yLeftEnd, 180f});
        dummyPoints.add(new Float[]{0f, v1, 120.0f});
        dummyPoints.add(new Float[]{adj3Value, yRightEnd, 90f});
        dummyPoints.add(new Float[]{width, v2, 0.0f});

        return new PathInfo(fillPaths, strokePathList, points, centerRect, dummyPoints);
    }


    /**
     * This mirrors curved_left_arrow horizontally. The head is on the right, so the head's x
     * positions are measured from the right edge.
     */
    private static PathInfo curved_right_arrow(float x, float y, float width, float height, ArrayList<Float> adj, int arrowsPointDirection) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();
        // The flag is always false here, the same as in curved_left_arrow.
        boolean arrowsPointDirectionFlag = false;
        float[] adjValues = computeCurvedArrowValues(adj, width, height, arrowsPointDirectionFlag, arrowsPointDirection);
        float adj1Value = adjValues[0];
        float adj2Value = adjValues[1];
        float adj3Value = adjValues[2];
        float adj4Value = adjValues[3];
        float adj5Value = adjValues[4];

        float targetValue1 = adj4Value + adj1Value;
        // Math.sqrt returns NaN when adj3Value exceeds width. A zero width skips the division
        // below.
        float targetValue2 = (float) Math.sqrt((width) * (width) - adj3Value * adj3Value);
        float targetValue3 = 0;
        if (width != 0) {
            targetValue3 = adj4Value * targetValue2 / (width);
        }

        float targetValue4 = adj4Value + targetValue3;
        float targetValue5 = targetValue1 + targetValue3;

        //half of the top triangle height
        float targetValue6 = (float) ((adj2Value - adj1Value) * 0.5);
        float yLeftEnd = targetValue4 - targetValue6;
        float yRightEnd = targetValue5 + targetValue6;

        float v1 = height - (float) (adj2Value * 0.5);
        // v2 mirrors adj3Value. For example, width 200 and adj3Value 60 put the head's base at x =
        // 140.
        float v2 = width - adj3Value;
        float v3 = (float) ((adj4Value + targetValue1) * 0.5);
        // v4 and v3 give the back band's arc midpoint, mirrored from the right edge.
        float v4 = width - adj5Value;

        Path path1 = new Path();
        path1.moveTo(x, y + adj4Value);

        Boolean arcSweep = true;
        JSONObject arcCurve = PathUtil.getArcCurve(width, adj4Value, x + v2, y + targetValue4, true,
                arrowsPointDirectionFlag, x, y + adj4Value);
        // If a JSONException occurs, it is only logged. The lists may be partial, while the points
        // are still returned.
        try {
            Path tempPath = drawEllipseCurve(arcCurve, path1);
            tempPath.lineTo(x + v2, y + yLeftEnd);

            tempPath.lineTo(x + width, y + v1);

            tempPath.lineTo(x + v2, y + yRightEnd);

            tempPath.lineTo(x + v2, y + targetValue5);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x, y + targetValue1, false, arrowsPointDirectionFlag, x + v2, y + targetValue5);

            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.close();
            fillPaths.add(tempPath);
            tempPath = new Path();
            // This second fill is the back band, closed by two arcs that run through (v4, v3).
            tempPath.moveTo(x + width, y + adj1Value);
            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + v4, y + v3, arcSweep, arrowsPointDirectionFlag, x + width, y + adj1Value);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + width, y, false, arrowsPointDirectionFlag, x + v4, y + v3);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.close();
            fillPaths.add(tempPath);

            /*************** computing path for Stroke **************/
            tempPath = new Path();
            tempPath.moveTo(x, y + adj4Value);
            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + v2, y + targetValue4, true,
                    arrowsPointDirectionFlag, x, y + adj4Value);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.lineTo(x + v2, y + yLeftEnd);

            tempPath.lineTo(x + width, y + v1);

            tempPath.lineTo(x + v2, y + yRightEnd);

            tempPath.lineTo(x + v2, y + targetValue5);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x, y + targetValue1, false, arrowsPointDirectionFlag, x + v2, y + targetValue5);

            tempPath = drawEllipseCurve(arcCurve, tempPath);
            tempPath.lineTo(x, y + adj4Value);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + width, y, false, arrowsPointDirectionFlag, x, y + adj4Value);
            tempPath = drawEllipseCurve(arcCurve, tempPath);

            tempPath.lineTo(x + width, y + adj1Value);

            arcCurve = PathUtil.getArcCurve(width, adj4Value, x + v4, y + v3, arcSweep, arrowsPointDirectionFlag, x + width, y + adj1Value);
            tempPath = drawEllipseCurve(arcCurve, tempPath);
            strokePathList.add(tempPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These handle points are absolute: the head's base at the shaft edge, the right edge at
        // the upper wing, and the bottom at the head's x.
        ArrayList<PointF> points = new ArrayList<>();
        PointF p1 = new PointF();
        p1.x = x + v2;
        p1.y = y + targetValue4;
        points.add(p1);
        PointF p2 = new PointF();
        p2.x = x + width;
        p2.y = y + yLeftEnd;
        points.add(p2);

        PointF p3 = new PointF();
        p3.x = x + v2;
        p3.y = y + height;
        points.add(p3);

        RectF centerRect = new RectF(0, 0, width, height);

        // Each entry holds x, y and an angle in degrees, relative to the box.
        ArrayList<Float[]> dummyPoints = new ArrayList<>();// contains x point , y point and angle
        dummyPoints.add(new Float[]{0f, v3, 180f});
        dummyPoints.add(new Float[]{v2, height, 90f});
        dummyPoints.add(new Float[]{width, v1, 0f});
        dummyPoints.add(new Float[]{v2, yLeftEnd, 0f});
        dummyPoints.add(new Float[]{width, adj1Value * 0.5f, 0f});

        return new PathInfo(fillPaths, strokePathList, points, centerRect, dummyPoints);
    }


    /**
     * Creates a path with values for curved up arrow shapes
     */
    private static PathInfo curved_up_arrow(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {
        ArrayList<Path> paths = new ArrayList<Path>();
        ArrayList<Path> opaqPaths = new ArrayList<Path>();

        float[] vals = computeCurvedArrowValues(adj, w, h, true, index);

        float maxXVal = vals[0];
        float widthD = vals[1];
        float h1 = vals[2];
        float x1 = vals[3];
        float b1 = vals[4];

        float x2Max = x1 + maxXVal;
        // calcWi is the horizontal half-chord of an ellipse of half-height h at height h1; if h1
        // exceeds h the square root yields NaN and every point built from it goes NaN.
        float calcWi = (float) Math.sqrt(h * h - h1 * h1);

        float tmp = 0;

        // Guarded because h is a divisor; with h == 0 the shift stays 0 and x1M, x2M collapse onto
        // x1 and x2Max.
        if (h != 0) tmp = x1 * calcWi / h;


        float x1M = x1 + tmp;
        float x2M = x2Max + tmp;

        /**
         * 0 -->Move to point
         * 1 --> line
         * 2 --> line
         * 3 --> Arc
         * 4 --> Arc
         * 5 --> line
         */

        float x4 = w - widthD * 0.5f;
        // Midpoint of the body's two start edges; it is the x where both inner arcs meet at b1 and
        // the x of the bottom handle.
        float x6 = (float) ((x1 + x2Max) * 0.5);
        // half of the width the arrow head overhangs the body on each side
        float headOffset = (float) ((widthD - maxXVal) * 0.5);
        // Head corners sit headOffset outside the body edges, e.g. widthD 40 and maxXVal 20 give
        // headOffset 10, so x5 = x1M - 10 and x7 = x2M + 10.
        float x5 = x1M - headOffset;
        float x7 = x2M + headOffset;

        /**
         * 0
         */
        Path strokePath = new Path();
        // The tip starts at the top edge, half the head width in from the right, so the head's
        // right side ends exactly at w.
        strokePath.moveTo(origX + x4, origY + 0);


        /**
         * 1
         */
        strokePath.lineTo(origX + x7, origY + h1);

        /**
         * 2
         */
        strokePath.lineTo(origX + x2M, origY + h1);

        /**
         * 3
         */
        JSONObject curve1 = PathUtil.getArcCurve(x1, h, origX + x6, origY + b1, false, false, origX + x2M, origY + h1);
        // getArcCurve results are read as JSON; if any read fails, the rest of the paths are
        // skipped and the shape is returned with whatever was added before the failure.
        try {
            // drawEllipseCurve appends to and returns the path, so its return value must be kept
            // for the next segment.
            Path tmpPath = drawEllipseCurve(curve1, strokePath);

            /**
             * 4
             */
            JSONObject curve2 = PathUtil.getArcCurve(x1, h, origX + x1M, origY + h1, true, false, origX + x6, origY + b1);
            // Arc 4 runs from x1M back to the meeting point at x6, the reverse of arc 3, so the
            // two halves share the point (x6, b1).
            tmpPath = drawEllipseCurve(curve2, tmpPath);

            /**
             * 5
             */
            tmpPath.lineTo(origX + x5, origY + h1);
            tmpPath.close();
            paths.add(tmpPath);

            /**
             * Back band of the arrow
             */
            Path bandPath = new Path();
            bandPath.moveTo(origX + x1, origY + h);

            // The band starts at the bottom-left inner edge and arcs up to the top-left corner,
            // drawing the part of the body that lies behind the head.
            JSONObject curve3 = PathUtil.getArcCurve(x1, h, origX, origY + 0, false, false, origX + x1, origY + h);
            bandPath = drawEllipseCurve(curve3, bandPath);
            bandPath.lineTo(origX + maxXVal, origY + 0);

            JSONObject curve4 = PathUtil.getArcCurve(x1, h, origX + x2Max, origY + h, true, false, origX + maxXVal, origY + 0);
            bandPath = drawEllipseCurve(curve4, bandPath);
            bandPath.close();
            paths.add(bandPath);

            /**
             * Outline of the whole shape
             */
            Path fillPath = new Path();
            // The outline starts at the arcs' meeting point and visits the same corners as the
            // head and band paths, so the opaque fill matches their combined edges.
            fillPath.moveTo(origX + x6, origY + b1);

            JSONObject curve5 = PathUtil.getArcCurve(x1, h, origX + x1M, origY + h1, true, false, origX + x6, origY + b1);
            fillPath = drawEllipseCurve(curve5, fillPath);

            fillPath.lineTo(origX + x5, origY + h1);
            fillPath.lineTo(origX + x4, origY + 0);
            fillPath.lineTo(origX + x7, origY + h1);
            fillPath.lineTo(origX + x2M, origY + h1);

            JSONObject curve6 = PathUtil.getArcCurve(x1, h, origX + x2Max, origY + h, false, false, origX + x2M, origY + h1);
            fillPath = drawEllipseCurve(curve6, fillPath);
            fillPath.lineTo(origX + x1, origY + h);

            JSONObject curve7 = PathUtil.getArcCurve(x1, h, origX, origY + 0, false, false, origX + x1, origY + h);
            fillPath = drawEllipseCurve(curve7, fillPath);
            fillPath.lineTo(origX + maxXVal, origY + 0);

            JSONObject curve8 = PathUtil.getArcCurve(x1, h, origX + x2Max, origY + h, true, false, origX + maxXVal, origY + 0);
            fillPath = drawEllipseCurve(curve8, fillPath);
            opaqPaths.add(fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<PointF> pts = new ArrayList<>();
        PointF ptF = new PointF();
        ptF.x = origX + x1M;
        ptF.y = origY + h1;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX + x5;
        ptF.y = origY;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX + w;
        ptF.y = origY + h1;
        pts.add(ptF);


        // Bounds are local to the shape, not shifted by origX/origY, unlike the path points.
        RectF bounds = new RectF(0, 0, w, h);

        /**
         * Control Points from MS
         */
        Float[] adj0 = new Float[3];
        adj0[0] = x4;
        adj0[1] = 0F;
        adj0[2] = 270F;

        Float[] adj1 = new Float[3];
        adj1[0] = x5;
        adj1[1] = h1;
        adj1[2] = 270F;

        Float[] adj2 = new Float[3];
        adj2[0] = maxXVal * 0.5f;
        adj2[1] = 0F;
        adj2[2] = 270F;

        Float[] adj3 = new Float[3];
        adj3[0] = x6;
        adj3[1] = h;
        adj3[2] = 90F;

        Float[] adj4 = new Float[3];
        adj4[0] = x7;
        adj4[1] = h1;
        adj4[2] = 0F;

        ArrayList<Float[]> adjs = new ArrayList<>();
        adjs.add(adj0);
        adjs.add(adj1);
        adjs.add(adj2);
        adjs.add(adj3);
        adjs.add(adj4);

        return new PathInfo(paths, opaqPaths, pts, bounds, adjs);
    }


    /**
     * Creates a path with values for curved up ribbon shapes
     */
    private static PathInfo curved_up_ribbon(float origX, float origY, float width, float height, ArrayList<Float> adj, int index) {
        ArrayList<Path> paths = new ArrayList<Path>();
        ArrayList<Path> fillPaths = new ArrayList<Path>();

        // The adj values are fractions: 0 is a fraction of height, 1 of width (halved below to a
        // half-width), 2 of height.
        float initialVal = adj.get(0) * height;

        float xl = adj.get(1) * width;
        xl = (float) (xl * 0.5);

        float heightDiff = adj.get(2) * height;

        /**
         * Hardcoded values from MSO
         */
        float wR = (float) (width * 0.5);

        // delItem is one eighth of the width and is the inset of the tail notches (xr on the
        // right, delItem on the left).
        float delItem = (float) (0.125 * width);

        // Lowest allowed arc height: initialVal minus half the remaining height, e.g. adj0 0.5 and
        // height 100 give 50 - 25 = 25; clamped below to 0.
        float orty3 = initialVal - (float) ((1 - adj.get(0)) * 0.5 * height);

        if (orty3 < 0) orty3 = 0;
        // arcHeight is heightDiff held between orty3 and initialVal.
        float arcHeight = limit(heightDiff, orty3, initialVal);

        float wd8 = wR - xl;
        float wdx8 = wd8 + delItem;
        float xt = width - wdx8;
        float xu = width - wd8;

        /**
         * R (right edge of ribbon)
         */
        float xr = width - delItem;

        float wdx2;
        if (width != 0) {
            // Parabola scale: the outer curve rises 4 * arcHeight / width times x(1 - x/width),
            // reaching arcHeight at the middle; 0 width leaves it flat to avoid dividing by zero.
            wdx2 = 4 * arcHeight / width;
        } else {
            wdx2 = 0;
        }

        // Rise of the outer edge at x = wdx8, e.g. width 200, arcHeight 20, wdx8 50 gives (50 -
        // 12.5) * 0.4 = 15.
        float outerRise = (wdx8 - (width != 0 ? wdx8 * wdx8 / width : 0)) * wdx2;
        float yb = height - outerRise;
        float wdx9 = (float) (wdx8 * 0.5);
        float yc = height - wdx2 * wdx9;
        float xc = width - wdx9;
        float wdy1 = initialVal - arcHeight;

        float wdx11;
        if (width != 0) {
            wdx11 = wd8 * wd8 / width;
        } else {
            wdx11 = 0;
        }

        float wdx = (wd8 - wdx11) * wdx2;
        float innerRise = wdx + wdy1;
        float yt = height - innerRise;
        // Control y for the middle arc, chosen so the cubic's peak lands at the band's elevated
        // centre.
        float ct1y = arcHeight + wdy1 - innerRise + arcHeight + wdy1;
        float yct1 = height - ct1y;
        float ctx = height - initialVal;
        float etx = height - (innerRise + ctx);
        float yFlick = height - ((float) (arcHeight * 0.875) + ctx) / 2;
        float stx = height - (wdx + ctx);
        float halfWd8 = (float) (wd8 * 0.5);
        float cb2y = height - (wdx2 * halfWd8 + ctx);
        float xcb = width - halfWd8;
        float cb1y = height - (ct1y + ctx);
        float wdx5 = outerRise + wdy1;
        float exp3 = height - wdx5;
        // Guarded because wdx5 is a divisor; with 0 the fold arc's control point stays at the
        // bottom edge.
        float b2y = height - (wdx5 != 0 ? initialVal * initialVal / wdx5 : 0);

        /**
         * Outline of the ribbon
         */
        Path bottomArc = new Path();
        bottomArc.moveTo(origX, origY + height);
        // toCubicControlPoints turns a start, a quadratic control and an end into the two cubic
        // control points; it works in local coordinates, so origX/origY are added afterwards.
        float[] vals = toCubicControlPoints(0, height, wdx9, yc, wdx8, yb);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wdx8, origY + yb);

        bottomArc.lineTo(origX + wd8, origY + yt);

        /**
         * Mid elevated arc
         */
        vals = toCubicControlPoints(wd8, yt, wR, yct1, xu, yt);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + yt);

        bottomArc.lineTo(origX + xt, origY + yb);

        vals = toCubicControlPoints(xt, yb, xc, yc, width, height);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + width, origY + height);

        // The tail notches go in to the flick point at one eighth of the width before returning to
        // the edge at initialVal.
        bottomArc.lineTo(origX + xr, origY + yFlick);
        bottomArc.lineTo(origX + width, origY + initialVal);

        vals = toCubicControlPoints(width, initialVal, xcb, cb2y, xu, stx);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + stx);

        bottomArc.lineTo(origX + xu, origY + etx);

        /**
         * Reverse mid elevated arc
         */
        vals = toCubicControlPoints(xu, etx, wR, cb1y, wd8, etx);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wd8, origY + etx);

        bottomArc.lineTo(origX + wd8, origY + stx);

        vals = toCubicControlPoints(wd8, stx, halfWd8, cb2y, 0, initialVal);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX, origY + initialVal);

        bottomArc.lineTo(origX + delItem, origY + yFlick);
        bottomArc.close();
        paths.add(bottomArc);

        /**
         * Folded parts under the middle band
         */
        Path topArc = new Path();
        // The fold pieces are the parts of the ends that tuck under the middle band, between the
        // outer curve and its fold curve.
        topArc.moveTo(origX + wdx8, origY + exp3);
        topArc.lineTo(origX + wdx8, origY + yb);
        topArc.lineTo(origX + wd8, origY + yt);
        vals = toCubicControlPoints(wd8, yt, wR, yct1, xu, yt);
        topArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + yt);
        topArc.lineTo(origX + xt, origY + yb);
        topArc.lineTo(origX + xt, origY + exp3);
        vals = toCubicControlPoints(xt, exp3, wR, b2y, wdx8, exp3);
        topArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wdx8, origY + exp3);
        topArc.close();
        paths.add(topArc);


        /**
         * Opaque Parts
         *
         * Body with the fold lines
         */
        Path body = new Path();

        body.moveTo(origX, origY + height);
        vals = toCubicControlPoints(0, height, wdx9, yc, wdx8, yb);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wdx8, origY + yb);
        body.lineTo(origX + wd8, origY + yt);
        vals = toCubicControlPoints(wd8, yt, wR, yct1, xu, yt);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + yt);
        body.lineTo(origX + xt, origY + yb);
        vals = toCubicControlPoints(xt, yb, xc, yc, width, height);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + width, origY + height);
        body.lineTo(origX + xr, origY + yFlick);
        body.lineTo(origX + width, origY + initialVal);
        vals = toCubicControlPoints(width, initialVal, xcb, cb2y, xu, stx);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + stx);
        body.lineTo(origX + xu, origY + etx);
        vals = toCubicControlPoints(xu, etx, wR, cb1y, wd8, etx);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wd8, origY + etx);
        body.lineTo(origX + wd8, origY + stx);
        vals = toCubicControlPoints(wd8, stx, halfWd8, cb2y, 0, initialVal);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX, origY + initialVal);
        body.lineTo(origX + delItem, origY + yFlick);
        body.close();

        /**
         * Fold lines
         */
        body.moveTo(origX + wdx8, origY + exp3);
        body.lineTo(origX + wdx8, origY + yb);

        body.moveTo(origX + xt, origY + yb);
        body.lineTo(origX + xt, origY + exp3);

        body.moveTo(origX + wd8, origY + yt);
        body.lineTo(origX + wd8, origY + stx);

        body.moveTo(origX + xu, origY + stx);
        body.lineTo(origX + xu, origY + yt);
        body.close();

        fillPaths.add(body);


        ArrayList<PointF> pts = new ArrayList<>();
        PointF ptF = new PointF();
        ptF.x = origX + wR;
        ptF.y = origY + ctx;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX + wd8;
        ptF.y = origY;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX;
        ptF.y = origY + arcHeight;
        pts.add(ptF);


        // Text bounds span the raised middle band, from its top arc at etx to ctx.
        RectF bounds = new RectF(wd8, etx, xu, ctx);

        /**
         * Control Points from MS
         */
        ArrayList<Float[]> adjs = new ArrayList<>();

        Float[] adj1 = new Float[3];
        adj1[0] = wR;
        adj1[1] = 0F;
        adj1[2] = 270F;
        adjs.add(adj1);

        Float[] adj2 = new Float[3];
        adj2[0] = delItem;
        adj2[1] = yFlick;
        adj2[2] = 180F;
        adjs.add(adj2);

        Float[] adj3 = new Float[3];
        adj3[0] = wR;
        adj3[1] = ctx;
        adj3[2] = 90F;
        adjs.add(adj3);

        Float[] adj4 = new Float[3];
        adj4[0] = xr;
        adj4[1] = yFlick;
        adj4[2] = 0F;
        adjs.add(adj4);


        return new PathInfo(paths, fillPaths, pts, bounds, adjs);
    }



    /**
     * Creates a path with values for data shapes
     */
    private static PathInfo data(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {
        // The parallelogram is slanted by one fifth of the width: the top starts at 0.2w, the
        // bottom ends at 0.8w.
        float x1 = 0.2f * w;
        float x2 = 0.8f * w;

        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        path.moveTo(origX + x1, origY + 0);
        path.lineTo(origX + w, origY + 0);
        path.lineTo(origX + x2, origY + h);
        path.lineTo(origX + 0, origY + h);

        path.close();
        paths.add(path);

        /**
         * Control Points from MS
         */
        float x6 = 0.9f * w;
        float y7 = h / 2;
        float x8 = 0.4f * w;
        float x12 = w / 2;

        RectF bounds = new RectF(x1, 0, x2, h);

        Float[] adj1 = new Float[3];
        adj1[0] = x12;
        adj1[1] = 0F;
        adj1[2] = 270F;

        Float[] adj2 = new Float[3];
        // Handles sit at the midpoints of each slanted or straight side, e.g. 0.6w is halfway
        // along the top from 0.2w to w.
        adj2[0] = 0.6f * w;
        adj2[1] = 0F;
        adj2[2] = 270F;

        Float[] adj3 = new Float[3];
        adj3[0] = 0.1f * w;
        adj3[1] = y7;
        adj3[2] = 180F;

        Float[] adj4 = new Float[3];
        adj4[0] = x8;
        adj4[1] = h;
        adj4[2] = 90F;

        Float[] adj5 = new Float[3];
        adj5[0] = x12;
        adj5[1] = h;
        adj5[2] = 90F;

        Float[] adj6 = new Float[3];
        adj6[0] = x6;
        adj6[1] = h / 2;
        adj6[2] = 0F;

        ArrayList<Float[]> adjs = new ArrayList<>();
        adjs.add(adj1);
        adjs.add(adj2);
        adjs.add(adj3);
        adjs.add(adj4);
        adjs.add(adj5);
        adjs.add(adj6);

        // The same list serves as both the stroke and the fill paths.
        return new PathInfo(paths, paths, bounds, adjs);
    }



    /**
     * Creates path with given values for decagon shape
     */
    private static PathInfo decagon(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        /**
         * Control Points from MS
         */
        Float[] adj1 = new Float[3];
        Float[] adj2 = new Float[3];
        Float[] adj3 = new Float[3];
        Float[] adj4 = new Float[3];
        Float[] adj5 = new Float[3];
        Float[] adj6 = new Float[3];
        Float[] adj7 = new Float[3];
        Float[] adj8 = new Float[3];
        Float[] adj9 = new Float[3];
        Float[] adj10 = new Float[3];

        float h10 = (float) (h * 0.5);
        float w10 = (float) (w * 0.5);
        // The ten vertices lie on an ellipse at 36-degree steps, taking x from cosines of 36 and
        // 72 degrees around the centre.
        float angle36 = (float) Math.toRadians(36);
        float angle72 = (float) Math.toRadians(72);
        float xlo = (float) (w10 * Math.cos(angle36));
        float xlt = (float) (w10 * Math.cos(angle72));
        float x1l = w10 - xlo;
        float x2l = w10 - xlt;
        float x1r = w10 + xlt;
        float x2r = w10 + xlo;
        // The vertical radius is scaled by 1.05146 before applying the sines, which puts the top
        // and bottom edges near the shape's bounds.
        float exh10 = (float) (h10 * 1.05146);
        float exh2 = (float) (exh10 * Math.sin(angle72));
        float exh1 = (float) (exh10 * Math.sin(angle36));
        float y1t = h10 - exh2;
        float y2t = h10 - exh1;
        float y2b = h10 + exh1;
        float y1b = h10 + exh2;


        path.moveTo(origX + 0, origY + h10);
        path.lineTo(origX + x1l, origY + y2t);
        path.lineTo(origX + x2l, origY + y1t);
        path.lineTo(origX + x1r, origY + y1t);
        path.lineTo(origX + x2r, origY + y2t);
        path.lineTo(origX + w, origY + h10);
        path.lineTo(origX + x2r, origY + y2b);
        path.lineTo(origX + x1r, origY + y1b);
        path.lineTo(origX + x2l, origY + y1b);
        path.lineTo(origX + x1l, origY + y2b);
        path.close();

        paths.add(path);

        /**
         * 1st - 10th point
         */
        adj1[0] = x2r;
        adj1[1] = y2t;
        adj1[2] = 0F;
        adj2[0] = w;
        adj2[1] = h10;
        adj2[2] = 0F;
        adj3[0] = x2r;
        adj3[1] = y2b;
        adj3[2] = 0F;
        adj4[0] = x1r;
        adj4[1] = y1b;
        adj4[2] = 90F;
        adj5[0] = x2l;
        adj5[1] = y1b;
        adj5[2] = 90F;
        adj6[0] = x1l;
        adj6[1] = y2b;
        adj6[2] = 180F;
        adj7[0] = 0F;
        adj7[1] = h10;
        adj7[2] = 180F;
        adj8[0] = x1l;
        adj8[1] = y2t;
        adj8[2] = 180F;
        adj9[0] = x2l;
        adj9[1] = y1t;
        adj9[2] = 270F;
        adj10[0] = x1r;
        adj10[1] = y1t;
        adj10[2] = 270F;

        ArrayList<Float[]> adjs = new ArrayList<>();
        adjs.add(adj1);
        adjs.add(adj2);
        adjs.add(adj3);
        adjs.add(adj4);
        adjs.add(adj5);
        adjs.add(adj6);
        adjs.add(adj7);
        adjs.add(adj8);
        adjs.add(adj9);
        adjs.add(adj10);


        //x1, y1, x2, y2
        RectF bounds = new RectF(x1l, y2t, x2r, y2b);

        return new PathInfo(paths, paths, bounds, adjs);
    }


    /** Decision shape is a diamond without handles */
    private static PathInfo decision(float origX, float origY, float w, float h, ArrayList<Float> adj, int index){
        // Index is forced to 0 and handles are dropped, so a decision has the diamond outline with
        // no handles.
        PathInfo pathInfo=diamond(origX,origY,w,h,adj, 0);
        pathInfo.setHandles(null);
        return pathInfo;
    }


    /**
     * Delay shape
     */
    private static PathInfo delay(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {

        ArrayList<Path> paths = new ArrayList<>();
        Path strokePath = new Path();

        strokePath.moveTo(origX, origY);
        strokePath.lineTo(origX + w / 2, origY);

        RectF rectF = new RectF(origX, origY, origX + w, origY + h);
        // Two 90-degree arcs starting at 270 trace the right half of the ellipse from top centre
        // to bottom centre.
        strokePath.arcTo(rectF, 270, 90);
        strokePath.arcTo(rectF, 0, 90);
        // A moveTo here starts a new contour, so the bottom and left edges are not joined to the
        // arc, and close() only affects that last contour.
        strokePath.moveTo(origX + w / 2, origY + h);
        strokePath.lineTo(origX, origY + h);
        strokePath.lineTo(origX, origY);

        paths.add(strokePath);

        // paths already holds this Path object, so closing it after the add still changes what is
        // drawn.
        strokePath.close();

        //Radii and angles for the text bounds
        float x0 = (float) (w * 0.5);
        float y0 = (float) (h * 0.5);
        // Angles of 225 and 45 degrees pick the opposite diagonal points of the ellipse that frame
        // the text rectangle.
        float x1 = (float) Math.toRadians(225);
        float y1 = (float) Math.toRadians(45);

        //Calculate arc end position
        float[] val = getEllipseCoordinates(x1, y1, x0, y0);

        RectF bounds = new RectF(0, val[0], val[1], val[2]);
        return new PathInfo(paths, paths, bounds, getRectConnectorPoints(w, h, origX, origY));
    }


    private static PathInfo diagonal_stripe(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> fillPaths = new ArrayList<>();

        Path strokePath1 = new Path();
        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        float adjVal = adj.get(0);
        // adj.get(0) is a fraction of the size. The cut runs from (left, top + adj*bottom) to
        // (left + adj*right, top), so with adj 0.5 on 100x100 it meets the edges at 50.
        float CurrentRectY = top + adjVal * bottom;
        float CurrentRectX = left + adjVal * right;
        strokePath1.moveTo(left, CurrentRectY);
        strokePath1.lineTo(CurrentRectX, top);
        strokePath1.lineTo(right, top);
        // The stripe is the band between the adjustable cut and the full diagonal from (right,
        // top) to (left, bottom). Here right and bottom are used as both coordinates and sizes, so
        // this assumes left and top are 0.
        strokePath1.lineTo(left,bottom);
        strokePath1.close();
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x=left;
        Handle.y=CurrentRectY;
        handles.add(Handle);
        fillPaths.add(strokePath1);
        // The text box spans the midpoint between the two cut lines. With adj 0.5 and width 100,
        // textBoxRight is 75.
        float textBoxRight = (float) ((adjVal * right + right) * 0.5),textBoxBottom = (float) ((adjVal * bottom + bottom) * 0.5);
        RectF textBox = null;
        textBox = new RectF(0, 0,textBoxRight ,textBoxBottom );
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        Float[] C = new Float[3];
        C[0] = (float) (right * 0.5);
        C[1] = (float) (bottom * 0.5);
        C[2] = 0.0f;
        connectors.add(C);
        B[0] = 0.0f;
        B[1] = textBoxBottom;
        B[2] = 180f;
        connectors.add(B);
        L[0] = (float) (adjVal * right * 0.5);
        L[1] = (float)(adjVal * bottom * 0.5);
        L[2] = 180f;
        connectors.add(L);
        T[0] = textBoxRight;
        T[1] = 0.0f;
        T[2] = 270.0f;
        connectors.add(T);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo diamond(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();

        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        Float[] R = new Float[3];
        float midX = (left + right)/2;
        float midY = (top + bottom)/2;
        path.moveTo(midX, top);
        path.lineTo(right, midY);
        path.lineTo(midX, bottom);
        path.lineTo(left, midY);
        path.close();
        paths.add(path);
        RectF textBox = null;
        // The text box is inset by a quarter on each side, the largest centred box whose corners
        // touch the diamond's edges.
        float left1 = (float) (right * 0.25),top1 = (float) (bottom * 0.25),right1 = right - left1,bottom1 = bottom - top1;
        textBox = new RectF(left1, top1,right1,bottom1);

        ArrayList<Float[]> connectors = new ArrayList<Float[]>();

        T[0] = midX;
        T[1] = 0f;
        T[2] = 270f;
        connectors.add(T);
        L[0] = 0f;
        L[1] = midY;
        L[2] = 180f;
        connectors.add(L);
        B[0] = midX;
        B[1] = bottom;
        B[2] = 90f;
        connectors.add(B);
        R[0] = right;
        R[1] = midY;
        R[2] = 0f;
        connectors.add(R);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo direct_access_storage(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        float XFromWidth,Y2FromWidth;
        // 0.16087963 sets the width of the end curve as a fraction of the width. Y2FromWidth is
        // its complement, so the two always add up to right.
        XFromWidth = (float) (right * 0.16087963);
        Y2FromWidth = (float) (right * 0.83912037);
        RectF arcTop = new RectF(( left + right) - (XFromWidth * 2),top, left + right ,top + bottom);
        path.arcTo(arcTop, 270, -180);
        RectF arcBottom = new RectF(( left + right ) -(XFromWidth*2),top,left + right,top + bottom);
        path.arcTo(arcBottom,90, -180);
        path.moveTo(Y2FromWidth, top);
        path.lineTo(XFromWidth, top);
        RectF arcCurve = new RectF(left ,top, left + (XFromWidth*2), top + bottom);
        path.arcTo(arcCurve,270, - 180);
        path.lineTo( left + Y2FromWidth, top + bottom);
        RectF arcEnd = new RectF(( left + right) -(XFromWidth*2),top,left + right ,top + bottom);
        path.arcTo(arcEnd,90, 180);
        paths.add(path);

        RectF textBox = null;
        // right1 is always 0, so this text box runs from right to left with Y2FromWidth as its
        // left edge.
        float left1 = Y2FromWidth,top1 = 0.0f,right1 = right * 0.0f,bottom1 = bottom;
        textBox = new RectF(left1, top1,right1,bottom1);

        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);
        Float[] B3T = new Float[3];
        B3T[0] = right1;
        B3T[1] = (float)(bottom * 0.5);
        B3T[2] = 270.0f;
        connectors.add(B3T);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo display(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        float XFromWidth,Y;
        XFromWidth = (float) (right * 0.166667);
        Y = XFromWidth / 2;
        float arcRight = left + right;
        float arcTop = top + bottom;
        // The curved right end uses a box 1.5 * XFromWidth wide against the right edge. Its two
        // quarter arcs sweep from top-centre through the right-middle to the bottom.
        RectF arcBox = new RectF(  arcRight- (Y + XFromWidth), top, arcRight, arcTop );
        path.moveTo(left, top + (float)(bottom * 0.5));
        path.lineTo(left + XFromWidth, top);
        path.lineTo(left + (right - XFromWidth), top);
        path.arcTo(arcBox, 270, 90);
        path.arcTo(arcBox, 0, 90);
        path.lineTo(left + XFromWidth, top + bottom);
        path.close();
        paths.add(path);

        RectF textBox = null;
        float left1 = XFromWidth,top1 = 0.0f,right1 = right - XFromWidth,bottom1 = bottom;
        textBox = new RectF(left1, top1,right1,bottom1);

        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo divide(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<PointF>handles = new ArrayList<PointF>();
        Path path = new Path();
        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        Float[] R = new Float[3];
        // DivideCall returns adjust values as fractions of the height, and the three lines below
        // scale them by bottom to give absolute sizes.
        float[] values = DivideCall(adj,right,bottom,id);

        //convert to absolute values
        float dot1Index1 = (float) (values[0] * bottom * 0.5),dot1Index2 = values[1] * bottom,dot1Index3 = values[2] * bottom;
        float widthFrom1 = (float) (right * 0.36745);
        float heightFromWidthDiv2 = (float) (right * 0.5);
        float heightFrom1 = (float) (bottom * 0.5);
        // height1 and height2 are the top and bottom edges of the middle bar, centred on
        // heightFrom1. For example, bottom 100 and dot1Index1 10 give a bar from 40 to 60.
        float height1 = heightFrom1 - dot1Index1;
        float height2 = heightFrom1 + dot1Index1;
        // The gap above the bar is dot1Index2 and the dot radius is dot1Index3, so dotY2Height is
        // the lower edge of the upper dot. dotY1 lies one radius above it, at the dot's centre.
        float dotY2Height = height1 - (dot1Index2 + dot1Index3);
        float dotY1 = dotY2Height - dot1Index3;
        // The lower dot mirrors the upper one about the vertical middle, so its centre sits as far
        // from bottom as dotY1 sits from 0.
        float heightFrom1Minus1 = bottom - dotY1;
        float widthFrom0 = heightFromWidthDiv2 - widthFrom1;
        float widthFromUnAdj = widthFrom1 + right *(0.5f);
        float widthFromAdj = left + ((right) *(0.5f));
        float widthFromUnAdjMinus3 = heightFromWidthDiv2 - dot1Index3;
        float widthFromAdjMinus3 = widthFromAdj - dot1Index3;
        // Vertical positions here add left rather than top, so the dots and bar line up with the
        // handles only while left equals top.
        path.moveTo(widthFromAdjMinus3, left + dotY1);
        // The arc box is a square of side 2 * dot1Index3 placed around the dot centre. Its four
        // quarter arcs trace the whole circle as one closed contour.
        RectF arcTop = new RectF(widthFromAdjMinus3, left + dotY1 - dot1Index3, widthFromAdj + dot1Index3, left + dotY1 + dot1Index3);
        path.arcTo(arcTop, 180, 90);
        path.arcTo(arcTop, 270, 90);
        path.arcTo(arcTop, 0, 90);
        path.arcTo(arcTop, 90, 90);
        path.moveTo(widthFromAdjMinus3, left + heightFrom1Minus1);
        RectF arcBottom = new RectF(widthFromAdjMinus3, left + heightFrom1Minus1 - dot1Index3, widthFromAdj + dot1Index3, left + heightFrom1Minus1 + dot1Index3);
        path.arcTo(arcBottom, 180, 90);
        path.arcTo(arcBottom, 270, 90);
        path.arcTo(arcBottom, 0, 90);
        path.arcTo(arcBottom, 90, 90);
        path.moveTo(left + widthFrom0, left + height1);
        path.lineTo(left + widthFromUnAdj, left + height1);
        path.lineTo(left + widthFromUnAdj, left + height2);
        path.lineTo(left + widthFrom0, left + height2);
        path.close();
        paths.add(path);
        PointF Handle1 = new PointF();
        Handle1.x=left;
        Handle1.y=top + height1;
        handles.add(Handle1);
        PointF Handle2 = new PointF();
        Handle2.x=left + right;
        Handle2.y=top + dotY2Height;
        handles.add(Handle2);
        PointF Handle3 = new PointF();
        // Handle3 sits on the top edge, one dot radius left of the horizontal centre, so dragging
        // it changes the dot size.
        Handle3.x=left + widthFromUnAdjMinus3;
        Handle3.y=top;
        handles.add(Handle3);
        RectF textBox = null;
        textBox = new RectF(widthFrom0, height1,widthFromUnAdj,height2);
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        R[0] = widthFromUnAdj;
        R[1] = heightFrom1;
        R[2] = 0f;
        connectors.add(R);
        T[0] = heightFromWidthDiv2;
        T[1] = heightFrom1Minus1;
        T[2] = 90f;
        connectors.add(T);
        L[0] = widthFrom0;
        L[1] = heightFrom1;
        L[2] = 180f;
        connectors.add(L);
        B[0] = heightFromWidthDiv2;
        B[1] = dotY1;
        B[2] = 270f;
        connectors.add(B);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setHandles(handles);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo dodecagon(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        Float[] R = new Float[3];
        Float[] TL = new Float[3];
        Float[] TR = new Float[3];
        Float[] RT = new Float[3];
        Float[] RB = new Float[3];
        Float[] BL = new Float[3];
        Float[] BR = new Float[3];
        Float[] LB = new Float[3];
        Float[] LT = new Float[3];
        // These ratios place twelve vertices at 30° steps on the ellipse: 0.134 = (1 - cos 30°)/2
        // and 0.366 = (1 - sin 30°)/2, with 0.634 and 0.866 as their complements.
        float XFromLeft1 = (float) (right * 0.134),XFromLeft2 = (float) (right * 0.366),XFromLeft3 = (float) (right * 0.634),XFromLeft4 = (float) (right * 0.866),YFromTop1 = (float) (bottom * 0.134),YFromTop2 = (float) (bottom * 0.366),YFromTop3 = (float) (bottom * 0.634),YFromTop4 = (float) (bottom * 0.866);
        path.moveTo(left, top + YFromTop2);
        path.lineTo(left + XFromLeft1, top + YFromTop1);
        path.lineTo(left + XFromLeft2, top);
        path.lineTo(left + XFromLeft3, top);
        path.lineTo(left + XFromLeft4, top + YFromTop1);
        path.lineTo(left + right, top + YFromTop2);
        path.lineTo(left + right, top + YFromTop3);
        path.lineTo(left + XFromLeft4, top + YFromTop4);
        path.lineTo(left + XFromLeft3, top + bottom);
        path.lineTo(left + XFromLeft2, top + bottom);
        path.lineTo(left + XFromLeft1, top + YFromTop4);
        path.lineTo(left, top + YFromTop3);
        path.close();
        paths.add(path);

        RectF textBox = null;
        textBox = new RectF(XFromLeft1, YFromTop1,XFromLeft4,YFromTop4);

        ArrayList<Float[]> connectors = new ArrayList<Float[]>();

        RT[0] = XFromLeft4;
        RT[1] = YFromTop1;
        RT[2] = 0f;
        connectors.add(RT);
        R[0] = right;
        R[1] = (float) (bottom * 0.366);
        R[2] = 0f;
        connectors.add(R);
        RB[0] = right;
        RB[1] = (float) (bottom * 0.634);
        RB[2] = 0f;
        connectors.add(RB);
        BR[0] = XFromLeft4;
        BR[1] = (float) (bottom * 0.866);
        BR[2] = 0f;
        connectors.add(BR);
        B[0] = XFromLeft3;
        B[1] = bottom;
        B[2] = 90f;
        connectors.add(B);
        BL[0] = XFromLeft2;
        BL[1] = bottom;
        BL[2] = 90f;
        connectors.add(BL);
        LB[0] = XFromLeft1;
        LB[1] = (float) (bottom * 0.866);
        LB[2] = 180f;
        connectors.add(LB);
        L[0] = 0f;
        L[1] = (float) (bottom * 0.634);
        L[2] = 180f;
        connectors.add(L);
        LT[0] = 0f;
        LT[1] = (float) (bottom * 0.366);
        LT[2] = 180f;
        connectors.add(LT);
        TL[0] = XFromLeft1;
        TL[1] = YFromTop1;
        TL[2] = 180f;
        connectors.add(TL);
        TR[0] = XFromLeft2;
        TR[1] = 0.0f;
        TR[2] = 270f;
        connectors.add(TR);
        T[0] = XFromLeft3;
        T[1] = 0.0f;
        T[2] = 270f;
        connectors.add(T);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo donut(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();

        float w2 = (float) (right * 0.5);
        float h2 = (float) (bottom * 0.5);
        // adj2 is the ring thickness in absolute units. getCoordinates turns the fraction
        // adj.get(0) into a length from the width and height.
        float adj2 = getCoordinates(adj.get(0),right,bottom);
        //outer path
        path.moveTo(left, top + h2);
        RectF DonutOuterRect = new RectF(left,top,left + right,top + bottom);
        path.arcTo(DonutOuterRect, 180, 90);
        path.arcTo(DonutOuterRect, 270, 90);
        path.arcTo(DonutOuterRect, 0, 90);
        path.arcTo(DonutOuterRect, 90, 90);
        //inner path
        path.moveTo(left + adj2,top + h2 );
        // The inner ellipse is the outer one shrunk by adj2 on every side: width right - 2*adj2
        // and height bottom - 2*adj2. With right 100, bottom 80 and adj2 10, it spans 10..90 by
        // 10..70.
        RectF DonutInnerRect = new RectF(left + adj2,top + h2 - (h2-adj2) ,left + adj2 +(w2-adj2)* 2,top + h2 + (h2-adj2));
        // The inner contour runs with negative sweeps, opposite to the outer one. Without that
        // reversal, a winding fill would not leave the hole unpainted.
        path.arcTo(DonutInnerRect, 180, -90);
        path.arcTo(DonutInnerRect, 90, -90);
        path.arcTo(DonutInnerRect, 0, -90);
        path.arcTo(DonutInnerRect, 270, -90);
        paths.add(path);
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x = left + adj2;
        Handle.y = top + h2;
        handles.add(Handle);
        RectF textBox = null;
        textBox = getTextBox(w2,h2);
        ArrayList<Float[]> connectors = getOvalConnectorPoints(right,bottom,left,top);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo dotted_sigh(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();

        // Adjust1 is the corner radius of the outer rounded square, taken as 16% of the shape
        // size. innerRound uses the same ratio on a box 60% as large.
        float Adjust1 = getCoordinates(0.16f,right,bottom);
        float xRoundTop = right - Adjust1;
        float xRoundBottom = bottom - Adjust1;
        float innerRound  = getCoordinates(0.16f,0.6f*right,0.6f*bottom);

        //fill path
        Path fillPath = new Path();
        // The fill path starts at 0 and uses absolute 0 values, so this outline assumes left and
        // top are 0.
        fillPath.moveTo(Adjust1,0);
        fillPath.lineTo(xRoundTop,0);
        JSONObject xCurve1Params = PathUtil.getXCurve(xRoundTop,0,right,Adjust1,false,false);
        // Each drawEllipseCurve failure is only logged, and drawing goes on. The next lineTo then
        // still runs from the path's current point, so a corner may show as a sharp join.
        try {
            fillPath = drawEllipseCurve(xCurve1Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillPath.lineTo(right,xRoundBottom);
        JSONObject xCurve2Params = PathUtil.getXCurve(right,xRoundBottom,xRoundTop,bottom,false,false);
        try {
            fillPath = drawEllipseCurve(xCurve2Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillPath.lineTo(Adjust1,bottom);
        JSONObject xCurve3Params = PathUtil.getXCurve(Adjust1,bottom,0,xRoundBottom,false,false);
        try {
            fillPath = drawEllipseCurve(xCurve3Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillPath.lineTo(left,Adjust1);
        JSONObject xCurve4Params = PathUtil.getXCurve(0,Adjust1,Adjust1,0,false,false);
        try {
            fillPath = drawEllipseCurve(xCurve4Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paths.add(fillPath);

        //innerRound
        Path strokePath1 = new Path();
        // neXAdjust is the inner corner offset. When innerRound is larger than Adjust1 it is
        // negative, and the inner outline then reaches outside the outer corners.
        float neXAdjust = -innerRound + Adjust1;
        strokePath1.moveTo(neXAdjust ,Adjust1);
        JSONObject arcCurve1Params = PathUtil.getArcCurve(innerRound,innerRound, Adjust1,neXAdjust,false,false  ,neXAdjust,Adjust1);
        try {
            strokePath1 = drawEllipseCurve(arcCurve1Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePath1.lineTo(xRoundTop,neXAdjust);
        JSONObject arcCurve2Params = PathUtil.getArcCurve(innerRound,innerRound,xRoundTop + innerRound,Adjust1  ,false,false  ,xRoundTop,neXAdjust);
        try {
            strokePath1 = drawEllipseCurve(arcCurve2Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePath1.lineTo(xRoundTop + innerRound,xRoundBottom);
        JSONObject arcCurve3Params = PathUtil.getArcCurve(innerRound,innerRound,xRoundTop,xRoundBottom + innerRound  ,false,false  ,xRoundTop + innerRound,xRoundBottom);
        try {
            strokePath1 = drawEllipseCurve(arcCurve3Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePath1.lineTo(Adjust1 ,xRoundBottom + innerRound);
        JSONObject arcCurve4Params = PathUtil.getArcCurve(innerRound,innerRound, neXAdjust + 0 ,xRoundBottom  ,false,false  ,Adjust1 ,xRoundBottom + innerRound);
        try {
            strokePath1 = drawEllipseCurve(arcCurve4Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paths.add(strokePath1);


        // strokePath1 goes into both lists, so the inner outline is filled and stroked while the
        // outer path is only filled. Closing it after adding still affects the same Path object.
        strokePaths.add(strokePath1);
        strokePath1.close();
        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);
        RectF textBox = null;
        textBox = new RectF(neXAdjust ,neXAdjust,xRoundTop + innerRound,xRoundBottom + innerRound);
        PathInfo sigh = new PathInfo();
        sigh.setFillPaths(paths);
        sigh.setStrokePaths(strokePaths);
        sigh.setTextBox(textBox);
        sigh.setConnectors(connectors);
        return sigh;
    }


    private static PathInfo double_brace(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        float adjx1 = getCoordinates(adj.get(0),right,bottom);
        // heightAdj is twice the brace radius, which is the horizontal room each brace needs. For
        // example, adj 10 puts the right brace between right-20 and right.
        float heightAdj = adjx1 * 2;
        float heightHalfMinusAdj = (float) (bottom * 0.5 - adjx1);
        float heightHalfPlusAdj = (float) (bottom * 0.5 + adjx1);
        float heightMinusAdj = bottom - adjx1;

        drawRightBrace(right-heightAdj,right-adjx1,right,top,adjx1,heightHalfMinusAdj,(float) (bottom*0.5),heightHalfPlusAdj,heightMinusAdj,bottom,path);
        drawLeftBrace(heightAdj,adjx1,left,top,adjx1,heightHalfMinusAdj,(float) (bottom*0.5),heightHalfPlusAdj,heightMinusAdj,bottom,path);
        paths.add(path);
        //handles
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x=left;
        Handle.y=top + adjx1;
        handles.add(Handle);
        //text box
        float w = (float) (adjx1 * 0.293);
        float l = w + adjx1;
        RectF textBox = new RectF(l,w,right - l,bottom - w);
        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo double_bracket(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();

        float adjx1 = getCoordinates(adj.get(0),right,bottom);
        float brack2 = left + adjx1;
        float boxP4 = bottom - adjx1;
        float textTop = top + adjx1;
        // The right bracket is passed adjx1 rather than textTop for its top row, so both brackets
        // only line up when top is 0.
        drawLeftBracket(brack2,top,left,textTop,boxP4,path);
        drawRightBracket(left + (right - adjx1),top,left + right,adjx1,boxP4,path);
        paths.add(path);
        //handles
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x=left;
        Handle.y=textTop;
        handles.add(Handle);

        //text box
        float w = (float) (adjx1 * 0.293);
        float h = w;
        RectF textBox = new RectF(w , h,right - w ,bottom - h );
        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    /**
     * Two opposite waves joined into one filled band; adj[0] scales the wave height by height and
     * adj[1] shifts the waves sideways by a fraction of width. The crop argument is not read here.
     */
    private static PathInfo double_wave(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float wave = adj.get(0) * height;
        // Control points sit 3.333 times the wave amplitude above and below the baseline, so the
        // drawn crest stays much lower than the control points. With height 100 and adj[0] 0.05,
        // wave is 5 and the controls fall at y -11.67 and 21.67.
        float curveOffset = 3.3333333F * wave;
        float fwHigh = wave - curveOffset;
        float fwNegative = wave + curveOffset;
        float bottomWave = height - wave;
        float swHigh = bottomWave - curveOffset;
        float swNegative = bottomWave + curveOffset;
        float fourthBottom = (float) (width * 0.5);
        float shift = adj.get(1) * width;
        float fifthBottom = shift * 2.0F;
        float thirdBottom = Math.abs(shift);
        // A negative shift pushes the upper wave right and a positive one pushes the lower wave
        // right. fifthBottom is twice the shift, so with width 200 and adj[1] 0.1 the lower wave
        // starts at x 40 and the upper one starts at x 0.
        float leftShift = ifElse(fifthBottom, 0.0F, fifthBottom);
        float secondBottom = 0.0F - leftShift;
        float fifthBottomx = ifElse(fifthBottom, fifthBottom, 0.0F);
        float firstBottom = width - fifthBottomx;
        // domain is the span of each wave, width minus twice the absolute shift; each wave is
        // split into two cubics over thirds and sixths of this span.
        float domain = leftShift + firstBottom;
        float sixth = domain / 6.0F;
        float widthOne = secondBottom + sixth;
        float third = domain / 3.0F;
        float splitHalf = secondBottom + third;
        float topMid = (secondBottom + firstBottom) / 2.0F;
        float grandWave = topMid + sixth;
        float topCtrl = (grandWave + firstBottom) / 2.0F;
        float secondPinch = width + leftShift;
        float nextSecHalf = fifthBottomx + sixth;
        float smallHalf = fifthBottomx + third;
        float smallWave = (fifthBottomx + secondPinch) / 2.0F;
        float fintHalf = smallWave + sixth;
        float secondHalf = (fintHalf + secondPinch) / 2.0F;
        float rightHandleX = width - thirdBottom;
        float bottomHandleX = shift + fourthBottom;

        // upper wave, left to right
        float waveY = top + wave;
        path.moveTo(left + secondBottom, waveY);
        float fwHighY = top + fwHigh;
        float fwNegativeY = top + fwNegative;
        path.cubicTo(left + widthOne, fwHighY, left + splitHalf, fwNegativeY, left + topMid, waveY);
        path.cubicTo(left + grandWave, fwHighY, left + topCtrl, fwNegativeY, left + firstBottom, waveY);

        // lower wave, right to left
        float bottomWaveY = top + bottomWave;
        // The right edge of the lower wave is reached by a straight line, so the wave ends do not
        // need to line up vertically.
        path.lineTo(left + secondPinch, bottomWaveY);
        float swNegativeY = top + swNegative;
        float swHighY = top + swHigh;
        path.cubicTo(left + secondHalf, swNegativeY, left + fintHalf, swHighY, left + smallWave, bottomWaveY);
        path.cubicTo(left + smallHalf, swNegativeY, left + nextSecHalf, swHighY, left + fifthBottomx, bottomWaveY);
        path.close();
        paths.add(path);

        ArrayList<PointF> vertices = new ArrayList<>();
        PointF start = new PointF();
        start.x = left;
        start.y = waveY;
        vertices.add(start);
        PointF middle = new PointF();
        middle.x = left + bottomHandleX;
        middle.y = top + height;
        vertices.add(middle);

        // The crop box keeps only the overlap of the two waves horizontally, and stays two wave
        // heights in from the top and bottom edges.
        float cropLeft = secondBottom > fifthBottomx ? secondBottom : fifthBottomx;
        float cropRight = firstBottom < secondPinch ? firstBottom : secondPinch;
        // If adj[0] is above 0.25, cropTop passes the middle and cropBottom ends up above cropTop,
        // which gives an inverted rectangle.
        float cropTop = wave * 2.0F;
        float cropBottom = height - cropTop;
        float halfHeight = 0.5F * height;
        RectF cropRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{smallWave, wave, 90.0F});
        adjVertices.add(new Float[]{thirdBottom, halfHeight, 180.0F});
        adjVertices.add(new Float[]{topMid, bottomWave, 270.0F});
        adjVertices.add(new Float[]{rightHandleX, halfHeight, 0.0F});
        return new PathInfo(paths, paths, vertices, cropRect, adjVertices);
    }


    /**
     * adj[0] is the shaft width as a fraction of width and adj[1] sets the head length through
     * getCoordinates. The crop argument is not read here.
     */
    private static PathInfo down_arrow(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        // middleXOffset is the gap on each side of the shaft; with width 100 and adj[0] 0.5 the
        // shaft runs from x 25 to x 75.
        float middleXOffset = (float) ((width - adj.get(0) * width) * 0.5);
        float adjY = getCoordinates(adj.get(1), width, height, 1.0F, 'y');
        float secondBottomApex = height - adjY;
        float secondRightApex = width - middleXOffset;
        float middleX = (float) (width * 0.5);

        // The arguments are given in drawVerticalArrow's order: the shaft starts at the head base
        // on its right edge, goes up and across, then turns at the head corners to the tip at
        // middleX.
        paths.add(drawVerticalArrow(height, secondBottomApex, 0.0F, width, secondRightApex, middleXOffset, 0.0F, middleX,
                left, top, path));

        ArrayList<PointF> points = new ArrayList<>();
        PointF lineP = new PointF();
        lineP.x = left + middleXOffset;
        lineP.y = top;
        points.add(lineP);

        PointF lineP2 = new PointF();
        lineP2.x = left;
        lineP2.y = top + secondBottomApex;
        points.add(lineP2);

        // The crop bottom goes below the head base by middleXOffset times adjY over height, so the
        // text box reaches into the head where it is still as wide as the shaft.
        RectF cropRect = new RectF(middleXOffset, 0.0F, secondRightApex, middleXOffset * adjY / height + secondBottomApex);

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{middleX, 0.0F, 270.0F});
        adjVertices.add(new Float[]{0.0F, secondBottomApex, 180.0F});
        adjVertices.add(new Float[]{middleX, height, 90.0F});
        adjVertices.add(new Float[]{width, secondBottomApex, 0.0F});
        return new PathInfo(paths, paths, points, cropRect, adjVertices);
    }


    /**
     * Box with a downward arrow under it; the breakpoints come from computeArrowCalloutValues, and
     * the order in which they are read from the array has to match that method's output.
     */
    private static PathInfo down_arrow_callout(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float[] calloutArray = computeArrowCalloutValues(adj, width, height, true, false, false, crop);
        float onePercentHeightNew = calloutArray[0];
        float headHeight = calloutArray[1];
        float widthOne = calloutArray[2];
        float shaftLeft = calloutArray[3];
        float shaftRight = calloutArray[4];
        float headRight = calloutArray[5];

        float middleXOffset = (float) (width * 0.5);

        // The box bottom and the head base are absolute y values; onePercentHeightNew and
        // headHeight are offsets from top.
        float calloutBottomY = top + onePercentHeightNew;
        path.moveTo(left, calloutBottomY);
        float shaftLeftX = left + shaftLeft;
        path.lineTo(shaftLeftX, calloutBottomY);
        float headY = top + headHeight;
        path.lineTo(shaftLeftX, headY);
        float headLeftX = left + widthOne;
        path.lineTo(headLeftX, headY);
        float tipY = top + height;
        // The tip is always at the horizontal centre, whatever head width the callout values give.
        path.lineTo(left + middleXOffset, tipY);
        path.lineTo(left + headRight, headY);
        float shaftRightX = left + shaftRight;
        path.lineTo(shaftRightX, headY);
        path.lineTo(shaftRightX, calloutBottomY);
        float rightX = left + width;
        path.lineTo(rightX, calloutBottomY);
        path.lineTo(rightX, top);
        path.lineTo(left, top);
        path.close();

        paths.add(path);

        ArrayList<PointF> points = new ArrayList<>();
        PointF lineP = new PointF();
        lineP.x = shaftLeftX;
        lineP.y = headY;
        points.add(lineP);

        PointF lineP1 = new PointF();
        lineP1.x = headLeftX;
        lineP1.y = tipY;
        points.add(lineP1);

        PointF lineP2 = new PointF();
        lineP2.x = rightX;
        lineP2.y = headY;
        points.add(lineP2);

        PointF lineP3 = new PointF();
        lineP3.x = left;
        lineP3.y = calloutBottomY;
        points.add(lineP3);

        // Text is cropped to the box part only, never to the arrow.
        RectF cropRect = new RectF(0.0F, 0.0F, width, onePercentHeightNew);
        float sectionMiddle = onePercentHeightNew * 0.5F;

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{middleXOffset, 0.0F, 270.0F});
        adjVertices.add(new Float[]{0.0F, sectionMiddle, 180.0F});
        adjVertices.add(new Float[]{middleXOffset, height, 90.0F});
        adjVertices.add(new Float[]{width, sectionMiddle, 0.0F});
        return new PathInfo(paths, paths, points, cropRect, adjVertices);
    }


    /**
     * Ribbon with a raised centre band and notched tails; adj[0] is the band depth as a fraction
     * of height and adj[1] is the centre width as a fraction of width. The crop argument is not
     * read here.
     */
    private static PathInfo down_ribbon(float left, float top, float width, float height, ArrayList<Float> adj, int crop) {
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Path> innerPaths = new ArrayList<>();

        float R = adj.get(0);
        float halfCenterRatio = (float) (adj.get(1) * 0.5);

        float b_2 = (float) (width * 0.5);
        float wd_8 = (float) (0.125 * width);
        float notchX = width - wd_8;
        float hc_2 = halfCenterRatio * width;
        float offsetBigLftMidHC = b_2 - hc_2;
        float offsetBigMidMidHC = hc_2 + b_2;
        // One thirty-second of the width is the radius of every curl and fold arc, so the arcs
        // grow with the shape's width and not its height.
        float offsetCornerContX = (float) (width * 0.03125);
        float offsetSmlLftHCDash = offsetBigLftMidHC + offsetCornerContX;
        float offsetSmlRghtHCDash = offsetBigMidMidHC - offsetCornerContX;
        float offsetSmlLftHC = offsetBigLftMidHC + wd_8;
        float offsetSmlRghtHC = offsetBigMidMidHC - wd_8;
        float rightCurlOffset = offsetSmlRghtHC + offsetCornerContX;
        float adjY = R * height;
        float tailHeight = height - adjY;
        float w_8Height = (float) (tailHeight * 0.5);
        float point = (float) (adjY * 0.25);
        float viewPort = height - point;

        // ribbon outline
        Path relatePath = new Path();
        relatePath.moveTo(left, top);
        float leftCurlX = left + (offsetSmlLftHC - offsetCornerContX);
        relatePath.lineTo(leftCurlX, top);
        float foldDepth = adjY - point;
        float leftCurlLeft = leftCurlX - offsetCornerContX;
        float leftCurlRight = leftCurlX + offsetCornerContX;
        float arcPointY = (float) (adjY * 0.5) + top;
        // Each arcTo joins the end of the previous line to its start point with a straight
        // segment, so the rectangles have to start exactly where the last line ends to avoid stray
        // edges.
        relatePath.arcTo(new RectF(leftCurlLeft, top, leftCurlRight, arcPointY), 270.0F, 180.0F);
        float leftFoldX = offsetSmlLftHCDash + left;
        relatePath.lineTo(leftFoldX, arcPointY);
        float leftFoldLeft = leftFoldX - offsetCornerContX;
        float leftFoldRight = leftFoldX + offsetCornerContX;
        float bandBottomY = top + adjY;
        // Negative sweeps draw the fold arcs counter-clockwise; this keeps the outline going one
        // way around and keeps the fill winding consistent.
        relatePath.arcTo(new RectF(leftFoldLeft, arcPointY, leftFoldRight, bandBottomY), 270.0F, -180.0F);
        float rightFoldX = left + offsetSmlRghtHCDash;
        relatePath.lineTo(rightFoldX, bandBottomY);
        float rightFoldLeft = rightFoldX - offsetCornerContX;
        float rightFoldRight = rightFoldX + offsetCornerContX;
        relatePath.arcTo(new RectF(rightFoldLeft, arcPointY, rightFoldRight, bandBottomY), 90.0F, -180.0F);
        float rightCurlX = left + rightCurlOffset;
        relatePath.lineTo(rightCurlX, arcPointY);
        float rightCurlLeft = rightCurlX - offsetCornerContX;
        float rightCurlRight = rightCurlX + offsetCornerContX;
        relatePath.arcTo(new RectF(rightCurlLeft, top, rightCurlRight, arcPointY), 90.0F, 180.0F);
        float rightX = width + left;
        relatePath.lineTo(rightX, top);
        float rightNotchX = left + notchX;
        float notchY = top + w_8Height;
        relatePath.lineTo(rightNotchX, notchY);
        float tailBottomY = top + tailHeight;
        relatePath.lineTo(rightX, tailBottomY);
        float centerRightX = left + offsetBigMidMidHC;
        relatePath.lineTo(centerRightX, tailBottomY);
        float lowerFoldY = viewPort + top;
        relatePath.lineTo(centerRightX, lowerFoldY);
        float cornerDiameter = 2.0F * offsetCornerContX;
        float lowerCornerLeft = centerRightX - cornerDiameter;
        float bottomY = top + height;
        relatePath.arcTo(new RectF(lowerCornerLeft, lowerFoldY, centerRightX, bottomY), 0.0F, 90.0F);
        relatePath.lineTo(leftFoldX, bottomY);
        float lowerArcTop = lowerFoldY - offsetCornerContX;
        relatePath.arcTo(new RectF(leftFoldLeft, lowerArcTop, leftFoldRight, bottomY), 90.0F, 90.0F);
        float centerLeftX = left + offsetBigLftMidHC;
        relatePath.lineTo(centerLeftX, tailBottomY);
        relatePath.lineTo(left, tailBottomY);
        float leftNotchX = left + wd_8;
        relatePath.lineTo(leftNotchX, notchY);
        relatePath.lineTo(left, top);
        relatePath.close();
        paths.add(relatePath);

        // folded parts of the band
        Path cpath = new Path();
        float leftInnerX = left + offsetSmlLftHC;
        float pointY = top + point;
        cpath.moveTo(leftInnerX, pointY);
        float innerArcTop = pointY - offsetCornerContX;
        cpath.arcTo(new RectF(leftInnerX - cornerDiameter, innerArcTop, leftInnerX, arcPointY), 0.0F, 90.0F);
        cpath.lineTo(leftFoldX, arcPointY);
        cpath.arcTo(new RectF(leftFoldLeft, arcPointY, leftFoldRight, bandBottomY), 270.0F, -180.0F);
        cpath.lineTo(leftInnerX, bandBottomY);
        cpath.lineTo(leftInnerX, pointY);
        cpath.close();

        float rightInnerX = left + offsetSmlRghtHC;
        cpath.moveTo(rightInnerX, pointY);
        cpath.arcTo(new RectF(rightInnerX, innerArcTop, rightInnerX + cornerDiameter, arcPointY), 180.0F, -90.0F);
        cpath.lineTo(rightFoldX, arcPointY);
        cpath.arcTo(new RectF(rightFoldLeft, arcPointY, rightFoldRight, bandBottomY), 270.0F, 180.0F);
        cpath.lineTo(rightInnerX, bandBottomY);
        cpath.lineTo(rightInnerX, pointY);
        paths.add(cpath);

        // stroke path: the outline plus the fold edges
        Path outlinePath = new Path();
        outlinePath.moveTo(left, top);
        outlinePath.lineTo(leftCurlX, top);
        outlinePath.arcTo(new RectF(leftCurlLeft, top, leftCurlRight, arcPointY), 270.0F, 180.0F);
        outlinePath.lineTo(leftFoldX, arcPointY);
        outlinePath.arcTo(new RectF(leftFoldLeft, arcPointY, leftFoldRight, bandBottomY), 270.0F, -180.0F);
        outlinePath.lineTo(rightFoldX, bandBottomY);
        outlinePath.arcTo(new RectF(rightFoldLeft, arcPointY, rightFoldRight, bandBottomY), 90.0F, -180.0F);
        outlinePath.lineTo(rightCurlX, arcPointY);
        outlinePath.arcTo(new RectF(rightCurlLeft, top, rightCurlRight, arcPointY), 90.0F, 180.0F);
        outlinePath.lineTo(rightX, top);
        outlinePath.lineTo(rightNotchX, notchY);
        outlinePath.lineTo(rightX, tailBottomY);
        outlinePath.lineTo(centerRightX, tailBottomY);
        outlinePath.lineTo(centerRightX, lowerFoldY);
        outlinePath.arcTo(new RectF(lowerCornerLeft, lowerFoldY, centerRightX, bottomY), 0.0F, 90.0F);
        outlinePath.lineTo(leftFoldX, bottomY);
        outlinePath.arcTo(new RectF(leftFoldLeft, lowerArcTop, leftFoldRight, bottomY), 90.0F, 90.0F);
        outlinePath.lineTo(centerLeftX, tailBottomY);
        outlinePath.lineTo(left, tailBottomY);
        outlinePath.lineTo(leftNotchX, notchY);
        outlinePath.lineTo(left, top);
        outlinePath.close();
        outlinePath.moveTo(leftInnerX, pointY);
        outlinePath.lineTo(leftInnerX, bandBottomY);
        outlinePath.moveTo(rightInnerX, pointY);
        outlinePath.lineTo(rightInnerX, bandBottomY);
        outlinePath.moveTo(centerLeftX, tailBottomY);
        float foldY = top + foldDepth;
        outlinePath.lineTo(centerLeftX, foldY);
        // The right fold edge is drawn from foldY down to the tail while the left one is drawn
        // upward; for a stroke the direction makes no visible difference.
        outlinePath.moveTo(centerRightX, foldY);
        outlinePath.lineTo(centerRightX, tailBottomY);
        innerPaths.add(outlinePath);

        ArrayList<PointF> points = new ArrayList<>();
        PointF lineP = new PointF();
        lineP.x = left + b_2;
        lineP.y = bandBottomY;
        points.add(lineP);

        PointF lineP1 = new PointF();
        lineP1.x = centerLeftX;
        lineP1.y = top;
        points.add(lineP1);

        // Text goes into the lower centre band, between the centre edges and from the band depth
        // down to the bottom.
        RectF cropRect = new RectF(offsetBigLftMidHC, adjY, offsetBigMidMidHC, height);

        ArrayList<Float[]> adjVertices = new ArrayList<>();
        adjVertices.add(new Float[]{b_2, adjY, 270.0F});
        adjVertices.add(new Float[]{wd_8, w_8Height, 180.0F});
        adjVertices.add(new Float[]{b_2, height, 90.0F});
        adjVertices.add(new Float[]{notchX, w_8Height, 0.0F});
        return new PathInfo(paths, innerPaths, points, cropRect, adjVertices);
    }


    /**
     * Right-pointing arrow outline: the path starts at the shaft top at the head base, goes up to
     * the head's upper corner, out to the tip at (x2, y4), back to the lower corner, then round
     * the shaft's left end at x4.
     */
    private static Path drawArrow(float x4, float x1, float x2, float y0, float y1, float y2, float y3, float y4, float left, float top, Path path) {

        path.moveTo(left +  x1, top+y1);
        path.lineTo(left +  x1, top + y0);
        path.lineTo(left +  x2, top +  y4);
        path.lineTo(left +  x1, top +  y3);
        path.lineTo(left +  x1, top +  y2);
        path.lineTo(left +  x4, top +  y2);
        path.lineTo(left +  x4, top +  y1);
        path.close();
        return path;
    }


    /**
     * A full ellipse centred on (left, top) with radii width and height, made of four quarter arcs
     * that meet end to end. arcTo on an empty path starts at the leftmost point, and on a path
     * that is not empty it first draws a line to that point.
     */
    private static Path drawCircle(float width, float height , float left, float top, Path path ) {


        float cWd = width;
        float cHt = height;
        RectF rectF = new RectF(left-cWd,top-cHt,left-cWd+(cWd*2),top-cHt+(cHt*2));
        path.arcTo(rectF,(float) 180.0,(float) 90.0);
        path.arcTo(rectF,(float) 270.0,(float) 90.0);
        path.arcTo(rectF,(float) 0.0,(float) 90.0);
        path.arcTo(rectF,(float) 90.0,(float) 90.0);

        return path;
    }


    /**
     * Appends one arc read from the JSON object. The keys must be present, or getDouble throws
     * JSONException to the caller.
     */
    private static Path drawEllipseCurve(JSONObject jsonObject, Path path) throws JSONException {
        float left = (float) jsonObject.getDouble("rect_left");
        float top = (float) jsonObject.getDouble("rect_top");
        float right = (float) jsonObject.getDouble("rect_right");
        float bottom = (float) jsonObject.getDouble("rect_bot");
        float startAngle = (float) jsonObject.getDouble("startAngle");
        float sweepAngle = (float) jsonObject.getDouble("sweepAngle");

        RectF rectF = new RectF(left, top, right, bottom);
        path.arcTo(rectF, startAngle, sweepAngle);

        return path;
    }


    /**
     * The points are absolute y values except where top is added. The middle arcs are placed from
     * -wd13 and h_2 rather than from point1, so they stay in a fixed place in x.
     */
    private static void drawLeftBrace(float point1, float wd13, float h_2, float top, float point2, float point2A, float point3, float point3A, float point4, float point4A, Path path) {

        path.moveTo(point1, point4A);
        float innerX = h_2 + wd13;
        float outerX = point1 + wd13;
        path.arcTo(new RectF(innerX, top + point4 - (point4A - point4), outerX, point4A), 90, 90);

        path.lineTo(innerX, point3A);
        float middleTop = top + point3;
        path.arcTo(new RectF(-wd13, middleTop, wd13, point3A - point3 + (top + point3A)), 0, (float) -90.0);

        // The right edge of this rectangle works out to wd13 plus h_2.
        path.arcTo(new RectF(h_2 - wd13, top + point2A - (point3 - point2A), wd13 - h_2 + h_2 + h_2, middleTop), 90, (float) -90.0);
        path.lineTo(wd13, point2);
        float doubleTop = top + top;
        // The top arc is placed from top counted twice; this is only consistent when top is 0.
        path.arcTo(new RectF(wd13, doubleTop, outerX, point2 * 2.0F + doubleTop), 180, 90);
    }


    /**
     * Left bracket: a quarter arc at each end joined by a vertical line at left; point2 is the
     * corner radius in y.
     */
    private static void drawLeftBracket(float point1, float top, float left, float point2, float point3, Path path) {

        float bottomY = point3 + point2;
        path.moveTo(point1, bottomY);
        float right = point1 * 2.0F + left;
        path.arcTo(new RectF(left, point3 - point2, right, bottomY), 90, 90);
        path.lineTo(left, point2);

        path.arcTo(new RectF(left, top, right, point2 * 2.0F), 180, 90);
    }


    private static void drawRightBrace(float point1, float point1A, float h_2, float top, float point2, float point2A, float point3, float point3A, float point4, float point4A, Path path) {

        float wd13 = point1A - point1;
        float outerLeft = point1 - wd13;
        // The path starts at y 0 and not at top, so when top is not 0 the first arcTo adds a line
        // to the real arc start.
        path.moveTo(point1, 0.0F);
        path.arcTo(new RectF(outerLeft, top, point1A, point2 * 2.0F + top), 270, 90);

        path.lineTo(point1A, point2A);
        float innerLeft = point1 + wd13;
        float innerRight = h_2 - point1A + h_2;
        path.arcTo(new RectF(innerLeft, point2A - (point3 - point2A), innerRight, point3), 180, (float) -90.0);

        path.arcTo(new RectF(innerLeft, point3, innerRight, point3A - point3 + point3A), 270, (float) -90.0);
        path.lineTo(point1A, point4);
        path.arcTo(new RectF(outerLeft, point4 - (point4A - point4), point1A, point4A), 0, 90);
    }


    /**
     * Mirror of drawLeftBracket, using the gap between right and point1 as the horizontal radius.
     */
    private static void drawRightBracket(float point1, float top, float right, float point2, float point2A, Path path) {

        path.moveTo(point1, top);
        float wd13 = right - point1;
        float arcLeft = point1 - wd13;
        path.arcTo(new RectF(arcLeft, top, right, 2.0F * point2), 270, 90);
        path.lineTo(right, point2A);

        path.arcTo(new RectF(arcLeft, point2A - point2, right, point2A + point2), 0, 90);
    }


    /**
     * Downward arrow: the path starts at the head base on the right side of the shaft, goes up the
     * shaft and across its top, back down to the head base, then out to the left head corner at
     * x3, down to the tip at (x4, height) and back to the right corner at width.
     */
    private static Path drawVerticalArrow(float height, float y1, float y2, float width, float x1, float x2, float x3, float x4, float left, float top, Path path) {

        path.moveTo(left +  x1, top+y1);
        path.lineTo(left +  x1, top + y2);
        path.lineTo(left +  x2, top +  y2);
        path.lineTo(left +  x2, top +  y1);
        path.lineTo(left +  x3, top +  y1);
        path.lineTo(left +  x4, top +  height);
        path.lineTo(left +  width, top +  y1);
        path.close();
        return path;
    }


    private static PathInfo eight_point_star(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float adjOne = adj.get(0);

        float halfWidth = (float) (width * 0.5);
        float halfHeight = (float) (height * 0.5);
        // The outer diagonal tips lie on the ellipse at 45 degrees, so their offsets from the
        // centre are cos and sin of 45 degrees times the half sizes.
        double alpha = (float) Math.toRadians(45.0);

        float w2 = (float) (Math.cos(alpha) * halfWidth);
        float x1 = halfWidth - w2;
        float x2 = halfWidth + w2;
        float h2 = (float) (Math.sin(alpha) * halfHeight);
        float y1 = halfHeight - h2;
        float y2 = halfHeight + h2;
        // adjOne scales the inner radius against the full width and height. Example: width 100 and
        // adjOne 0.375 give wa 37.5, dx1 about 34.6 and dx2 about 14.4, so xl1 is about 15.4.
        float wa = width * adjOne;
        float ha = adjOne * height;

        // offsets of the inner vertices (cos and sin of 22.5 degrees)
        float dx1 = wa * 0.92388f;
        float dx2 = wa * 0.38268f;
        float dy1 = 0.92388f * ha;
        float dy2 = 0.38268f * ha;

        float xl1 = halfWidth - dx1;
        float xl2 = halfWidth - dx2;
        float xl3 = dx2 + halfWidth;
        float xl4 = dx1 + halfWidth;

        float hd2 = halfHeight - dy1;
        float hd3 = dy1 + halfHeight;
        float hs2 = dy2 + halfHeight;
        float hec = halfHeight - ha;

        //connecting paths
        path.moveTo(left, top + halfHeight);

        path.lineTo(left + xl1, top + (halfHeight - dy2));
        path.lineTo(left + x1, top + y1);
        path.lineTo(left + xl2, top + hd2);
        path.lineTo(left + halfWidth, top);
        path.lineTo(left + xl3, top + hd2);

        path.lineTo(left + x2, top + y1);
        path.lineTo(left + xl4, top + (halfHeight - dy2));
        path.lineTo(left + width, top + halfHeight);
        path.lineTo(left + xl4, top + hs2);

        path.lineTo(left + x2, top + y2);
        path.lineTo(left + xl3, top + hd3);

        path.lineTo(left + halfWidth, top + height);
        // This evaluates to left + xl2, the lower-left inner vertex that mirrors the upper one.
        path.lineTo(left + xl3 - xl3 + xl2, top + hd3);
        path.lineTo(left + x1, top + y2);
        path.lineTo(left + xl1, top + hs2);
        path.close();

        paths.add(path);
        ArrayList<PointF> handles = new ArrayList<>();

        // adjust handle point
        PointF adjHandlePoint = new PointF();
        // The handle sits on the vertical centre line at halfHeight - ha, so it moves up as adjOne
        // grows.
        adjHandlePoint.x = left + halfWidth;
        adjHandlePoint.y = top + hec;
        handles.add(adjHandlePoint);

        // Text bounds and connector points are relative to the shape origin (left/top not added),
        // while path points include left/top.
        RectF textBounds = new RectF(xl1, hd2, xl4, hd3);

        ArrayList<Float[]> connectorPoints = new ArrayList<>();
        // Each connector is {x, y, angle in degrees}. Here 0 points right, 90 down, 180 left and
        // 270 up. The list runs clockwise from the right tip.
        connectorPoints.add(new Float[]{width, halfHeight, 0f});
        connectorPoints.add(new Float[]{x2, y2, 90f});
        connectorPoints.add(new Float[]{halfWidth, height, 90f});
        connectorPoints.add(new Float[]{x1, y2, 90f});
        connectorPoints.add(new Float[]{0f, halfHeight, 180f});
        connectorPoints.add(new Float[]{x1, y1, 270f});
        connectorPoints.add(new Float[]{halfWidth, 0f, 270f});
        connectorPoints.add(new Float[]{x2, y1, 270f});

        PathInfo info = new PathInfo();
        // The same list serves as both fill and stroke, so any change to one path affects both.
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBounds);
        info.setHandles(handles);
        info.setConnectors(connectorPoints);
        return info;
    }



    private static PathInfo elbow_connector2(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier){
        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        // The stroke path is the only output here. No handles, text bounds or connectors are set.
        path.moveTo(left,top);

        path.lineTo(width,top);
        path.lineTo(width,height);
        paths.add(path);

        PathInfo pathInfo=new PathInfo();
        pathInfo.setStrokePaths(paths);
        
        return pathInfo;

    }


    private static PathInfo elbow_connector3(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier){
        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        // adj[0] is a fraction of the width giving the x of the vertical segment. Example: width
        // 200 and adj 0.5 put the bend at 100.
        float adjVal=width*adj.get(0);
        path.moveTo(left,top);

        path.lineTo(left+adjVal,top);
        path.lineTo(left+adjVal,top+height);

        path.lineTo(left+width,top+height);

        paths.add(path);
        PointF adjPoint=new PointF();
        adjPoint.x=left+adjVal;
        // The handle stays at mid-height and only moves horizontally with the bend.
        adjPoint.y=top+(height*0.5f);

        ArrayList<PointF> handles=new ArrayList<>();
        handles.add(adjPoint);
        
        PathInfo info=new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);

        return info;

    }


    private static PathInfo elbow_connector4(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier){

        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        // adj[0] gives the first vertical's x as a fraction of width, and adj[1] gives the
        // horizontal run's y as a fraction of height.
        float adjPtx1=width*adj.get(0);
        float adjPty1 = height * adj.get(1);

        path.moveTo(left,top);
        path.lineTo(adjPtx1,top);
        path.lineTo(adjPtx1,adjPty1);
        path.lineTo(width,adjPty1);
        path.lineTo(width,height);
        paths.add(path);

        PointF adjHandlePoint1=new PointF();
        // The handle for adj[1] sits midway between the first bend and the right edge on the
        // horizontal run.
        adjHandlePoint1.x=left+(float)((width+adjPtx1)*0.5);
        adjHandlePoint1.y=top+adjPty1;

        PointF adjHandlePoint2=new PointF();
        adjHandlePoint2.x=left+adjPtx1;
        adjHandlePoint2.y=top+(float)(adjPty1*0.5);

        ArrayList<PointF> handles=new ArrayList<>();
        // Handles are added in adj order, index 0 first, even though they were built in the
        // reverse order above.
        handles.add(adjHandlePoint2);
        handles.add(adjHandlePoint1);

        PathInfo info=new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);

        return info;
    }


    private static PathInfo elbow_connector5(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {

        float adjPtx1, adjPty1, adjPtx2;
        // adj[0] and adj[2] are x fractions of width for the two verticals, and adj[1] is a y
        // fraction of height for the middle run. Example: width 100 and adj {0.25, 0.5, 0.75} give
        // verticals at 25 and 75.
        adjPtx1 = width * adj.get(0);
        adjPty1 = height * adj.get(1);
        adjPtx2 = width * adj.get(2);

        //midChord...it is a chord of an ellipse
        float mcX = (float) ((adjPtx1 + adjPtx2) * 0.5);//midChordX
        float mcY = (float) (adjPty1 * 0.5);//midChordY
        float pdY = (float) ((adjPty1 + height) * 0.5);//pointDownY


        //draw the converter lines
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(left + adjPtx1, top);
        path.lineTo(left + adjPtx1, top + adjPty1);
        path.lineTo(left + adjPtx2, top + adjPty1);
        path.lineTo(left + adjPtx2, top + height);
        path.lineTo(left + width, top + height);
        paths.add(path);


        // Each handle sits at the midpoint of the segment its adj value moves, and they are listed
        // in adj order.
        PointF adjHandlePoint1 = new PointF();
        adjHandlePoint1.x = left + adjPtx1;
        adjHandlePoint1.y = top + mcY;
        PointF adjHandlePoint2 = new PointF();
        adjHandlePoint2.x = left + mcX;
        adjHandlePoint2.y = top + adjPty1;
        PointF adjHandlePoint3 = new PointF();
        adjHandlePoint3.x = left + adjPtx2;
        adjHandlePoint3.y = top + pdY;

        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(adjHandlePoint1);
        handles.add(adjHandlePoint2);
        handles.add(adjHandlePoint3);

        PathInfo info = new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);

        return info;

    }



    private static PathInfo ellipse_filler(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {

        ArrayList<Path> paths = new ArrayList<>();

        float ddx, cdy, xc, dd, ct, cb;
        ddx = 0.30f * width;
        // adj[0] is measured up from the bottom, so 0 puts the marker at the bottom edge and 1 at
        // the top.
        cdy = (1 - adj.get(0)) * height;
        xc = width * 0.5f;
        // The marker is 3% of the height tall, centred on cdy.
        dd = 0.03f * height * 0.5f;
        ct = cdy - dd;
        cb = dd + cdy;
        Path path = new Path();
        // The path starts and ends at the same point without close(), forming a triangle pointing
        // right from the centre line.
        path.moveTo(xc, ct);
        path.lineTo(xc + ddx, cdy);
        path.lineTo(xc, cb);
        path.lineTo(xc, ct);
        paths.add(path);
        RectF textBounds = new RectF(0, ct, ddx, cb);

        // Connectors use the full rectangle, not the marker.
        ArrayList<Float[]> connectorPoints = getRectConnectorPoints(width, height, 0, 0);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBounds);
        info.setConnectors(connectorPoints);
        return info;
    }



    private static PathInfo equal(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float halfWidth = (float) (width * 0.5);
        float halfHeight = (float) (height * 0.5);
        // The bar geometry comes from equalCall, which may also write back into adj. It must
        // therefore run before anything else reads adj.
        float[] values = equalCall(adj, width, height, shapeIdentifier);
        float hei = values[0];
        float ht2 = values[1];
        // Each bar reaches 0.36745 of the width to either side of the centre, so the bars cover
        // about 73.5% of the width.
        float lbx = width * 0.36745f;
        float lbx1 = halfWidth - lbx;

        float lbx2 = lbx + halfWidth;
        float lby1 = halfHeight - ht2;
        float lby2 = halfHeight + ht2;
        float tby1 = lby1 - hei;
        float tby2 = lby2 + hei;

        // Two closed rectangles in one Path, top bar first, then bottom bar. The bars span
        // lby1-hei..lby1 and lby2..lby2+hei, so the gap between them is 2*ht2.
        path.moveTo(left + lbx1, top + tby1);
        path.lineTo(left + lbx2, top + tby1);
        path.lineTo(left + lbx2, top + lby1);
        path.lineTo(left + lbx1, top + lby1);
        path.close();

        path.moveTo(left + lbx1, top + lby2);
        path.lineTo(left + lbx2, top + lby2);

        path.lineTo(left + lbx2, top + tby2);
        path.lineTo(left + lbx1, top + tby2);
        path.close();
        paths.add(path);

        // handles
        ArrayList<PointF> handles = new ArrayList<>();
        // The first handle sits on the left edge at the top of the upper bar and tracks the bar
        // thickness. The second sits on the right edge at the bottom of the upper bar and tracks
        // the gap. The list order matches adj index 0 then 1.
        PointF adjPoint = new PointF();
        adjPoint.x = left;
        adjPoint.y = top + tby1;
        handles.add(adjPoint);

        adjPoint = new PointF();
        adjPoint.x = left + width;
        adjPoint.y = top + lby1;
        handles.add(adjPoint);

        //textbounds
        RectF textBounds = new RectF(lbx1, tby1, lbx2, tby2);

        ArrayList<Float[]> connectorPoints = new ArrayList<>();
        connectorPoints.add(new Float[]{lbx2, (lby1 + tby1) * 0.5f, 0f});
        connectorPoints.add(new Float[]{lbx2, (lby2 + tby2) * 0.5f, 0f});
        connectorPoints.add(new Float[]{halfWidth, tby2, 90f});
        connectorPoints.add(new Float[]{lbx1, (lby1 + tby1) * 0.5f, 180f});
        connectorPoints.add(new Float[]{lbx1, (lby2 + tby2) * 0.5f, 180f});
        connectorPoints.add(new Float[]{halfWidth, tby1, 270f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBounds);
        info.setHandles(handles);
        info.setConnectors(connectorPoints);
        return info;


    }


    /**
     * Returns {bar thickness, half the gap between the bars}, both in pixels. Example: height 100,
     * adj {0.2, 0.3} gives dxch 20 and ht1 30, and ht2 starts at 100 - 2*20 = 60 before the limit
     * is applied.
     */
    private static float[] equalCall(ArrayList<Float> adj, float width, float height, int shapeIdentifier) {
        float adjNext = adj.get(0);
        float dxch = adjNext * height;
        adjNext = adj.get(1);
        float ht1 = adjNext * height;

        float ht2 = height - (2 * dxch);
        ht2 = MathUtil.maxLimit(ht1, ht2);
        // store the limited value back into the adjust values
        if(shapeIdentifier == 1){
            adj.set(1,ht2/height);
        }
        // The gap is halved here because equal() spreads it evenly above and below the vertical
        // centre.
        ht2 = (float) (ht2 * 0.5);
        return new float[]{dxch, ht2};
    }




    private static PathInfo explosion1(float left,float top,float width,float height,ArrayList<Float> adj,int shapeIdentifier){

        ArrayList<Path> paths=new ArrayList<>();
        Path path = new Path();

        // the shape is defined on a 21600 x 21600 grid
        float wd = width / 21600f;
        float hd = height / 21600f;

        float wA = wd * 4627f;
        float hA = hd * 13290f;
        float wB = wd * 8485f;
        float hB = hd * 8615f;
        float wC = wd * 14522f;
        float hC = hd * 13937f;
        float hD = hd * 6320f;
        float wD = wd * 16702f;

        path.moveTo(left + (float) (width * 0.5), top + hd * 5800f);
        path.lineTo(left + wC, top);
        path.lineTo(left + wd * 14155f, top + hd * 5325f);
        path.lineTo(left + wd * 18380f, top + hd * 4457f);
        path.lineTo(left + wD, top + hd * 7315f);
        path.lineTo(left + wd * 21097f, top + hd * 8137f);
        path.lineTo(left + wd * 17607f, top + hd * 10475f);
        path.lineTo(left + width, top + hA);
        path.lineTo(left + wd * 16837f, top + hd * 12942f);
        path.lineTo(left + wd * 18145f, top + hd * 18095f);
        path.lineTo(left + wd * 14020f, top + hd * 14457f);
        path.lineTo(left + wd * 13247f, top + hd * 19737f);
        path.lineTo(left + wd * 10532f, top + hd * 14935f);
        path.lineTo(left + wB, top + height);
        path.lineTo(left + wd * 7715f, top + hd * 15627f);
        path.lineTo(left + wd * 4762f, top + hd * 17617f);
        path.lineTo(left + wd * 5667f, top + hC);
        path.lineTo(left + wd * 135f, top + hd * 14587f);
        path.lineTo(left + wd * 3722f, top + hd * 11775f);
        path.lineTo(left, top + hB);
        path.lineTo(left + wA, top + hd * 7617f);
        path.lineTo(left + wd * 370f, top + hd * 2295f);
        path.lineTo(left + wd * 7312f, top + hD);
        path.lineTo(left + wd * 8352f, top + hd * 2295f);
        path.close();

        paths.add(path);

        //text bounds
        RectF textBounds=new RectF(wA, hD, wD, hC);

        ArrayList<Float[]> connectorPoints=new ArrayList<>();
        // The four connectors sit on the outermost tips that touch each edge of the bounds.
        connectorPoints.add(new Float[]{wC, 0f, 270f});
        connectorPoints.add(new Float[]{0f, hB, 180f});
        connectorPoints.add(new Float[]{wB, height, 90f});
        connectorPoints.add(new Float[]{width, hA, 0f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBounds);
        info.setConnectors(connectorPoints);
        return info;

    }


    private static PathInfo explosion2(float left,float top,float width,float height,ArrayList<Float> adj,int shapeIdentifier){

        ArrayList<Path> paths=new ArrayList<>();
        Path path = new Path();

        // the shape is defined on a 21600 x 21600 grid
        float wd = width / 21600f;
        float hd = height / 21600f;

        float wA = wd * 5372f;
        float hA = hd * 6382f;
        float wB = wd * 14640f;
        float wC = wd * 9722f;
        float hB = hd * 1887f;
        float hC = hd * 12877f;
        float wD = wd * 11612f;
        float hD = hd * 18842f;
        float hE = hd * 6645f;
        float hF = hd * 15935f;

        // The outline uses the same grid-unit scale as explosion1, with its own points.
        path.moveTo(left + wd * 11462f, top + hd * 4342f);
        path.lineTo(left + wd * 14790f, top);
        path.lineTo(left + wd * 14525f, top + hd * 5777f);
        path.lineTo(left + wd * 18007f, top + hd * 3172f);
        path.lineTo(left + wd * 16380f, top + hd * 6532f);
        path.lineTo(left + width, top + hE);
        path.lineTo(left + wd * 16985f, top + hd * 9402f);
        path.lineTo(left + wd * 18270f, top + hd * 11290f);
        path.lineTo(left + wd * 16380f, top + hd * 12310f);
        path.lineTo(left + wd * 18877f, top + hd * 15632f);
        path.lineTo(left + wB, top + hd * 14350f);
        path.lineTo(left + wd * 14942f, top + hd * 17370f);
        path.lineTo(left + wd * 12180f, top + hF);
        path.lineTo(left + wD, top + hD);
        path.lineTo(left + wd * 9872f, top + hd * 17370f);
        path.lineTo(left + wd * 8700f, top + hd * 19712f);
        path.lineTo(left + wd * 7527f, top + hd * 18125f);
        path.lineTo(left + wd * 4917f, top + height);
        path.lineTo(left + wd * 4805f, top + hd * 18240f);
        path.lineTo(left + wd * 1285f, top + hd * 17825f);
        path.lineTo(left + wd * 3330f, top + hd * 15370f);
        path.lineTo(left, top + hC);
        path.lineTo(left + wd * 3935f, top + hd * 11592f);
        path.lineTo(left + wd * 1172f, top + hd * 8270f);
        path.lineTo(left + wA, top + hd * 7817f);
        path.lineTo(left + wd * 4502f, top + hd * 3625f);
        path.lineTo(left + wd * 8550f, top + hA);
        path.lineTo(left + wC, top + hB);
        path.close();

        paths.add(path);

        // The text rectangle is built from named grid points, relative to the shape origin.
        RectF textBounds=new RectF(wA, hA, wB, hF);

        ArrayList<Float[]> connectorPoints=new ArrayList<>();
        connectorPoints.add(new Float[]{wC, hB, 270f});
        connectorPoints.add(new Float[]{0f, hC, 180f});
        connectorPoints.add(new Float[]{wD, hD, 90f});
        connectorPoints.add(new Float[]{width, hE, 0f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBounds);
        info.setConnectors(connectorPoints);
        return info;

    }



    private static PathInfo extract(float left,float top,float width,float height,ArrayList<Float> adj,int shapeIdentifier){
        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        path.moveTo(width/2+left,top);
        path.lineTo(left,top+height);
        path.lineTo(left+width,top+height);
        path.close();
        paths.add(path);

        // The text area covers the lower half between the quarter-width lines, where the triangle
        // is at least half as wide.
        RectF textBounds=new RectF((float)(0.25*width),(float)(height*0.5),(float)(0.75*width),height);

        ArrayList<Float[]> connectorPoints=new ArrayList<>();
        // The side connectors sit at mid-height on the slanted edges, where x is 0.25 and 0.75 of
        // the width.
        connectorPoints.add(new Float[]{(float)(0.5*width),0f, 270f});
        connectorPoints.add(new Float[]{(float)(0.25*width),(float)(height*0.5), 180f});
        connectorPoints.add(new Float[]{(float)(0.5*width),height, 90f});
        connectorPoints.add(new Float[]{(float)(0.75*width),(float)(height*0.5), 0f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBox(textBounds);
        info.setConnectors(connectorPoints);
        return info;


    }


    private static PathInfo five_point_star(float xOffset, float yOffset, float viewWidth, float viewHeight, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        Float[] edges = new Float[3];
        Float[] edges1 = new Float[3];
        Float[] edges2 = new Float[3];
        Float[] edges3 = new Float[3];
        Float[] edges4 = new Float[3];
        // Half the bounds give the star's centre (v2, v3); outer points are laid out on an ellipse
        // with these as the base radii.
        float v2 = 0.5f * viewWidth;
        float v3 = 0.5f * viewHeight;
        float v1 = args.get(0);
        // 1.05146 * cos(18deg) is 1, so the side points reach the left and right bounds
        float outerRadius = 1.05146f * v2;
        float s18 = (float) Math.toRadians(18);
        float c18 = (float) Math.toRadians(360 - 54);
        float outerX1 = (float) (Math.cos(s18) * outerRadius);
        float outerX2 = (float) (Math.cos(c18) * outerRadius);
        float outerY1 = (float) (Math.sin(s18) * v3);
        float outerY2 = (float) (Math.sin(c18) * v3);
        float leftX = v2 - outerX1;
        float lowerRightX = outerX2 + v2;
        float upperY = v3 - outerY1;
        float lowerY = v3 - outerY2;
        // args.get(0) is taken as a fraction of the full height, so v1 = 0.25 on a 100-high view
        // gives an inner vertical radius of 50.
        float innerRadiusY = v1 * v3 * 2.0f;
        float s342 = (float) Math.toRadians(342);
        float c54 = (float) Math.toRadians(90 - 36);
        float lowerLeftX = v2 - outerX2;
        float rightX = v2 + outerX1;
        // The inner horizontal radius scales from outerRadius, not v2, so the inner points keep
        // the same widening as the outer ones.
        double innerRadiusX = outerRadius * v1 * 2.0f;
        float innerSideX = (float) (Math.cos(s342) * innerRadiusX);
        float innerTopX = (float) (innerRadiusX * Math.cos(c54));
        float innerTopOffsetY = (float) (Math.sin(c54) * innerRadiusY);
        float innerSideOffsetY = (float) (Math.sin(s342) * innerRadiusY);
        float innerLeftX = v2 - innerSideX;
        float innerRightX = v2 + innerSideX;
        float innerTopY = v3 - innerTopOffsetY;
        // The bottom inner point sits straight below the centre, at the full inner radius, so no
        // angle is applied.
        float innerBottomY = v3 + innerRadiusY;
        // Points alternate outer and inner clockwise from the upper-left outer point, so the path
        // stays one closed ten-point outline.
        path.moveTo(xOffset + leftX, yOffset + upperY);
        path.lineTo(xOffset + (v2 - innerTopX), yOffset + innerTopY);
        path.lineTo(xOffset + v2, yOffset);
        path.lineTo(xOffset + (innerTopX + v2), yOffset + innerTopY);
        path.lineTo(xOffset + rightX, yOffset + upperY);
        path.lineTo(xOffset + innerRightX, yOffset + (v3 - innerSideOffsetY));
        path.lineTo(xOffset + lowerRightX, yOffset + lowerY);
        path.lineTo(xOffset + v2, yOffset + innerBottomY);
        path.lineTo(xOffset + lowerLeftX, yOffset + lowerY);
        path.lineTo(xOffset + innerLeftX, yOffset + (v3 - innerSideOffsetY));
        path.close();
        path_arraylist.add(path);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF();
        mPoint.x = xOffset + v2;
        // The handle sits the inner radius above the centre, so dragging it vertically maps
        // straight back onto args.get(0).
        mPoint.y = yOffset + (v3 - innerRadiusY);
        handles.add(mPoint);
        // The text box spans the inner points without xOffset or yOffset, so it is relative to the
        // shape's own origin.
        RectF mTextBox = new RectF(innerLeftX, innerTopY, innerRightX, innerBottomY);
        // Each connector is {x, y, direction in degrees}: 270 up, 180 left, 90 down, 0 right.
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        edges4[0] = v2;
        edges4[1] = 0f;
        edges4[2] = 270f;
        connectors.add(edges4);
        edges3[0] = leftX;
        edges3[1] = upperY;
        edges3[2] = 180f;
        connectors.add(edges3);
        edges2[0] = lowerLeftX;
        edges2[1] = lowerY;
        edges2[2] = 90f;
        connectors.add(edges2);
        edges1[0] = lowerRightX;
        edges1[1] = lowerY;
        edges1[2] = 90f;
        connectors.add(edges1);
        edges[0] = rightX;
        edges[1] = upperY;
        edges[2] = 0f;
        connectors.add(edges);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setTextBox(mTextBox);
        info.setHandles(handles);
        info.setConnectors(connectors);
        return info;
    }


    private static PathInfo flowchart_connector(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        // The connector reuses the oval geometry with drawType 0 and drops its handles, so it has
        // no adjustment point.
        PathInfo info = oval(xOffset, yOffset, w, h, args, 0);
        info.setHandles(null);
        return info;
    }


    private static PathInfo flowchart_document(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        Float[] edges = new Float[3];
        Float[] edges1 = new Float[3];
        float v1 = w * 0.5f;
        // The straight sides stop at 80.2% of the height, where the wavy bottom edge begins.
        float v3 = (float) (0.802 * h);
        path.moveTo(xOffset, yOffset);
        path.lineTo(w + xOffset, yOffset);
        path.lineTo(w + xOffset, v3 + yOffset);
        // The curve runs from the lower-right corner to the left edge at 93.4% of the height; its
        // control point at 110.75% pulls the wave below the bottom bound.
        path.cubicTo(v1 + xOffset, v3 + yOffset, v1 + xOffset, (float) (1.1075 * h + yOffset), xOffset, (float) (h * 0.934 + yOffset));
        path.close();
        path_arraylist.add(path);
        float v2 = 0;
        // The text box stops where the wave starts, so text stays clear of the curved edge.
        RectF mTextBox = new RectF(v2, v2, w, v3);
        Float[] handle2;
        Float[] handle4;
        float v4 = h * 0.5f;
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        edges1[0] = v1;
        edges1[1] = v2;
        edges1[2] = 270f;
        connectors.add(edges1);
        handle2 = new Float[]{v2, v4, 180f};
        connectors.add(handle2);
        edges[0] = v1;
        // The bottom connector is placed at 93.3% of the height, near the wave's left end, not at
        // the bottom bound.
        edges[1] = 0.933f * h;
        edges[2] = 90f;
        connectors.add(edges);
        // v2 is 0 here, so the right connector's direction is 0 degrees (pointing right).
        handle4 = new Float[]{w, v4, v2};
        connectors.add(handle4);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setTextBox(mTextBox);
        info.setConnectors(connectors);
        return info;
    }


    private static PathInfo folded_corner(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist_fill = new ArrayList<>();
        ArrayList<Path> path_arraylist = new ArrayList<>();
        // The fold size is clamped by getCoordinates against the smaller side of the bounds.
        float coordinates_x = getCoordinates(args.get(0), w, h);
        float v2 = w - coordinates_x;
        // The flap's inner corner is pulled in by 20% of the fold size, e.g. a fold of 50 moves it
        // 10 in from the cut corner on each axis.
        double v1 = coordinates_x * 0.2;
        float v4 = h - coordinates_x;
        Path path = new Path();
        path.moveTo(xOffset, yOffset);
        path.lineTo(xOffset + w, yOffset);
        path.lineTo(xOffset + w, yOffset + v4);
        float xcurve = v2 + xOffset;
        float ycurve = yOffset + h;
        path.lineTo(xcurve, ycurve);
        path.lineTo(xOffset, ycurve);
        path.close();
        path_arraylist_fill.add(path);
        // the folded flap drawn over the cut corner
        Path fold = new Path();
        fold.moveTo(xcurve, ycurve);
        float xcurve2 = (float) (v2 + v1) + xOffset;
        float ycurve2 = (float) (v4 + v1) + yOffset;
        fold.lineTo(xcurve2, ycurve2);
        fold.lineTo(xOffset + w, yOffset + v4);
        path_arraylist_fill.add(fold);
        // A single open stroke traces the flap and then the outline, so the edge shared by body
        // and flap is drawn once.
        Path path2 = new Path();
        path2.moveTo(xcurve, ycurve);
        path2.lineTo(xcurve2, ycurve2);
        path2.lineTo(xOffset + w, yOffset + v4);
        path2.lineTo(xcurve, ycurve);
        path2.lineTo(xOffset, ycurve);
        path2.lineTo(xOffset, yOffset);
        path2.lineTo(xOffset + w, yOffset);
        path2.lineTo(xOffset + w, yOffset + v4);
        path_arraylist.add(path2);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF();
        mPoint.x = xcurve;
        mPoint.y = ycurve;
        handles.add(mPoint);
        // The text box stops above the fold.
        RectF mTextBox = new RectF(0, 0, w, v4);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist_fill);
        info.setStrokePaths(path_arraylist);
        info.setHandles(handles);
        info.setTextBox(mTextBox);
        info.setConnectors(connectors);
        return info;
    }


    private static PathInfo four_edged_frame(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        // The arg is subtracted from 0.5, so a larger arg gives shorter corner marks; 0.5 or more
        // makes them zero or reversed.
        float adjust = (float) (0.5 - args.get(0));
        float minSize = Math.min(w, h);
        ArrayList<Path> pathArrayList = new ArrayList<>();
        ArrayList<Path> strokearraylist = new ArrayList<>();
        // The fill is a plain rectangle; only the four corner brackets below are stroked.
        Path ninetyThreePath = new Path();
        ninetyThreePath.moveTo(xOffset, yOffset);
        // This fill rectangle applies yOffset to the top edge only, and the corner strokes below
        // use no offsets at all.
        ninetyThreePath.lineTo(w, yOffset);
        ninetyThreePath.lineTo(w, h);
        ninetyThreePath.lineTo(xOffset, h);
        ninetyThreePath.lineTo(xOffset, yOffset);
        ninetyThreePath.close();
        pathArrayList.add(ninetyThreePath);
        Path path2 = new Path();
        // Each moveTo starts a separate L-shaped mark at one corner, with arms adjust * minSize
        // long.
        path2.moveTo(adjust * minSize, 0);
        path2.lineTo(0, 0);
        path2.lineTo(0, adjust * minSize);
        path2.moveTo(w - adjust * minSize, 0);
        path2.lineTo(w, 0);
        path2.lineTo(w, adjust * minSize);
        path2.moveTo(w, h - adjust * minSize);
        path2.lineTo(w, h);
        path2.lineTo(w - adjust * minSize, h);
        path2.moveTo(0, h - adjust * minSize);
        path2.lineTo(0, h);
        path2.lineTo(adjust * minSize, h);
        strokearraylist.add(path2);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF(adjust * minSize, 0);
        handles.add(mPoint);
        RectF mTextBox = new RectF(xOffset, yOffset, w, h);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(pathArrayList);
        info.setStrokePaths(strokearraylist);
        info.setConnectors(connectors);
        info.setTextBox(mTextBox);
        info.setHandles(handles);
        return info;
    }


    private static PathInfo four_point_star(float xOffset, float yOffset, float viewWidth, float viewHeight, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        float value = args.get(0);
        float v2 = 0.5f * viewWidth;
        float v3 = 0.5f * viewHeight;
        float v4 = viewHeight * value;
        // At 45 degrees cos and sin are equal, so the inner points lie on the diagonals of the
        // inner box.
        double angle = (float) Math.toRadians(45);
        float v5 = (float) (Math.cos(angle) * (viewWidth * value));
        float v6 = (float) (Math.sin(angle) * v4);
        float innerLeft = v2 - v5;
        float innerRight = v2 + v5;
        float innerTop = v3 - v6;
        float innerBottom = v3 + v6;
        float midY = yOffset + v3;
        path.moveTo(xOffset, midY);
        float innerLeftX = xOffset + innerLeft;
        float innerTopY = yOffset + innerTop;
        path.lineTo(innerLeftX, innerTopY);
        float midX = v2 + xOffset;
        path.lineTo(midX, yOffset);
        float innerRightX = xOffset + innerRight;
        path.lineTo(innerRightX, innerTopY);
        path.lineTo(xOffset + viewWidth, midY);
        float innerBottomY = yOffset + innerBottom;
        path.lineTo(innerRightX, innerBottomY);
        path.lineTo(midX, yOffset + viewHeight);
        path.lineTo(innerLeftX, innerBottomY);
        path.close();
        path_arraylist.add(path);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF handlePoint = new PointF();
        handlePoint.x = midX;
        // The handle is v4 above the centre, not v6, so it tracks args.get(0) directly against the
        // height.
        handlePoint.y = yOffset + (v3 - v4);
        handles.add(handlePoint);
        RectF mTextBox = new RectF(innerLeft, innerTop, innerRight, innerBottom);
        ArrayList<Float[]> connectors = getRectConnectorPoints(viewWidth, viewHeight, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setTextBox(mTextBox);
        info.setHandles(handles);
        info.setConnectors(connectors);
        return info;
    }


    private static PathInfo frame(float xOffset, float yOffset, float w, float h, ArrayList<Float> args, int drawType) {
        ArrayList<Path> path_arraylist = new ArrayList<>();
        Path path = new Path();
        // The border thickness is clamped against the smaller side of the bounds by
        // getCoordinates.
        float value = getCoordinates(args.get(0), w, h);
        float v2 = w - value;
        float v3 = h - value;
        path.moveTo(xOffset, yOffset);
        path.lineTo(xOffset + w, yOffset);
        path.lineTo(xOffset + w, yOffset + h);
        path.lineTo(xOffset, yOffset + h);
        path.close();
        float xcurve1 = v2 + xOffset;
        float ycurve1 = v3 + yOffset;
        float xcurve2 = value + xOffset;
        float ycurve2 = value + yOffset;
        // The inner square is wound opposite to the outer one, so with the default fill rule the
        // middle stays empty and only the border is filled.
        path.moveTo(xcurve1, ycurve1);
        path.lineTo(xcurve1, ycurve2);
        path.lineTo(xcurve2, ycurve2);
        path.lineTo(xcurve2, ycurve1);
        path.close();
        path_arraylist.add(path);
        ArrayList<PointF> handles = new ArrayList<PointF>();
        PointF mPoint = new PointF();
        mPoint.x = xcurve2;
        mPoint.y = yOffset;
        handles.add(mPoint);
        // The text box is the inner opening, relative to the shape's origin.
        RectF mTextBox = new RectF(value, value, v2, v3);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, xOffset, yOffset);
        PathInfo info = new PathInfo();
        info.setFillPaths(path_arraylist);
        info.setStrokePaths(path_arraylist);
        info.setHandles(handles);
        info.setTextBox(mTextBox);
        info.setConnectors(connectors);
        return info;
    }


    /**
     * Returns the smaller of the adjust value scaled by the smaller side and a cap; coordinate
     * defaults to 0.5 when null, and axis 'x' or 'y' scales the cap by that side instead. E.g. adj
     * 0.8, w 200, h 100, no axis: min(80, 50) = 50.
     */
    private static float getCoordinates(float adjCoordinate, float viewWidth, float viewHeight, Float coordinate, char axis) {
        float minSize = Math.min(viewWidth, viewHeight);
        if (coordinate == null) {
            coordinate = 0.5f;
        }
        float coordinate1 = Math.min(adjCoordinate * minSize, coordinate * minSize);
        if (axis == 'x') {
            coordinate1 = Math.min(adjCoordinate * minSize, coordinate * viewWidth);
        } else if (axis == 'y') {
            coordinate1 = Math.min(adjCoordinate * minSize, coordinate * viewHeight);
        }
        return coordinate1;
    }


    private static JSONObject getEllipse(float cX, float cY, float rX, float rY, Boolean bClockwise) {
        // The arc starts at cX + rX on the horizontal line at rY; the last two arguments pass rX -
        // cX and rY.
        return PathUtil.getArcCurve(cX, cY, cX + rX, rY, bClockwise, true, rX - cX, rY);
    }


    /**
     * Angles are in radians; points are shifted by (rX, rY), so the ellipse's bounding box starts
     * at (0, 0).
     */
    private static float[] getEllipseCoordinates(float startAngle, float endAngle, float rX, float rY) {
        float[] coordinates_out = new float[4];
        coordinates_out[0] = coordinates_out[1] = 0;
        coordinates_out[2] = coordinates_out[3] = 0;
        float x, y;
        x = (float) (rX * Math.cos(startAngle));
        y = (float) (rY * Math.sin(startAngle));
        x = x + rX;
        y = y + rY;
        // -1000 marks that there is no end angle, only the start point is computed
        if (endAngle == -1000) {
            coordinates_out[0] = x;
            coordinates_out[1] = y;
            return coordinates_out;
        }
        coordinates_out[0] = x;
        coordinates_out[1] = y;
        x = (float) (rX * Math.cos(endAngle));
        y = (float) (rY * Math.sin(endAngle));
        x = x + rX;
        y = y + rY;
        coordinates_out[2] = x;
        coordinates_out[3] = y;
        return coordinates_out;
    }


    private static ArrayList<Float[]> getOvalConnectorPoints(float w, float h, float xOffset, float yOffset) {
        ArrayList<Float[]> handles = new ArrayList<Float[]>();
        // The centre includes the offsets, but the four mid-edge connectors below use 0, w and h
        // without offsets.
        float centerX = w / 2f + xOffset;
        float centerY = h / 2f + yOffset;
        // The four diagonal connectors take the corners of the text box built around the centre.
        RectF textBox = getTextBox(centerX, centerY);
        Float[] handle;
        handle = new Float[]{centerX, 0f, 270f};
        handles.add(handle);
        handle = new Float[]{textBox.left, textBox.top, 270f};
        handles.add(handle);
        handle = new Float[]{0f, centerY, 180f};
        handles.add(handle);
        handle = new Float[]{textBox.left, textBox.bottom, 90f};
        handles.add(handle);
        handle = new Float[]{centerX, h, 90f};
        handles.add(handle);
        handle = new Float[]{textBox.right, textBox.bottom, 90f};
        handles.add(handle);
        handle = new Float[]{w, centerY, 0f};
        handles.add(handle);
        handle = new Float[]{textBox.right, textBox.top, 270f};
        handles.add(handle);
        return handles;
    }


    /** Returns the {@link PathInfo} for the given preset geometry type; unknown types fall back to a rectangle. */
    public static PathInfo getPathInfo(@NonNull Fields.GeometryField.PresetShapeGeometry type, float x, float y, float w, float h, ArrayList<Float> adjustmentValues, int precision) {
        // A null type throws NullPointerException at the switch, despite the @NonNull annotation.
        // Every case returns a new PathInfo from its builder.
        return switch (type) {
            case RECT -> rect(x, y, w, h, adjustmentValues, precision);
            // Audio takes only the size and the adjustments. The origin and precision are not
            // passed.
            case AUDIO -> audio(w, h, adjustmentValues);
            // Star and polygon take the adjustments first and then the size. They also receive no
            // origin or precision.
            case STAR -> star(adjustmentValues, w, h);
            case POLYGON -> polygon(adjustmentValues, w, h);
            case ROUND_RECT -> round_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_SINGLE_RECT -> snip_single_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_SAMESIDE_RECT -> snip_sameside_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_DIAGONAL_RECT -> snip_diagonal_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_ROUND_SINGLE_RECT -> snip_round_single_rect(x, y, w, h, adjustmentValues, precision);
            case ROUND_SINGLE_RECT -> round_single_rect(x, y, w, h, adjustmentValues, precision);
            case ROUND_SAMESIDE_RECT -> round_sameside_rect(x, y, w, h, adjustmentValues, precision);
            case ROUND_DIAGONAL_RECT -> round_diagonal_rect(x, y, w, h, adjustmentValues, precision);
            case OVAL -> oval(x, y, w, h, adjustmentValues, precision);
            case ISOSCELES_TRIANGLE -> isosceles_triangle(x, y, w, h, adjustmentValues, precision);
            case RIGHT_TRIANGLE -> right_triangle(x, y, w, h, adjustmentValues, precision);
            case PARALLELOGRAM -> parallelogram(x, y, w, h, adjustmentValues, precision);
            case TRAPEZOID -> trapezoid(x, y, w, h, adjustmentValues, precision);
            case DIAMOND -> diamond(x, y, w, h, adjustmentValues, precision);
            case PENTAGON -> pentagon(x, y, w, h, adjustmentValues, precision);
            case HEXAGON -> hexagon(x, y, w, h, adjustmentValues, precision);
            case HEPTAGON -> heptagon(x, y, w, h, adjustmentValues, precision);
            case OCTAGON -> octagon(x, y, w, h, adjustmentValues, precision);
            case DECAGON -> decagon(x, y, w, h, adjustmentValues, precision);
            case DODECAGON -> dodecagon(x, y, w, h, adjustmentValues, precision);
            case PIE -> pie(x, y, w, h, adjustmentValues, precision);
            case CHORD -> chord(x, y, w, h, adjustmentValues, precision);
            case TEARDROP -> teardrop(x, y, w, h, adjustmentValues, precision);
            case FRAME -> frame(x, y, w, h, adjustmentValues, precision);
            case HALF_FRAME -> half_frame(x, y, w, h, adjustmentValues, precision);
            case LSHAPE -> lshape(x, y, w, h, adjustmentValues, precision);
            case DIAGONAL_STRIPE -> diagonal_stripe(x, y, w, h, adjustmentValues, precision);
            case CROSS -> cross(x, y, w, h, adjustmentValues, precision);
            case PLAQUE -> plaque(x, y, w, h, adjustmentValues, precision);
            case CAN -> can(x, y, w, h, adjustmentValues, precision);
            case CUBE -> cube(x, y, w, h, adjustmentValues, precision);
            case BEVEL -> bevel(x, y, w, h, adjustmentValues, precision);
            case DONUT -> donut(x, y, w, h, adjustmentValues, precision);
            case NO_SYMBOL -> no_symbol(x, y, w, h, adjustmentValues, precision);
            case BLOCK_ARC -> block_arc(x, y, w, h, adjustmentValues, precision);
            case FOLDED_CORNER -> folded_corner(x, y, w, h, adjustmentValues, precision);
            case SMILEY -> smiley(x, y, w, h, adjustmentValues, precision);
            case HEART -> heart(x, y, w, h, adjustmentValues, precision);
            case LIGHTNING_BOLT -> lightning_bolt(x, y, w, h, adjustmentValues, precision);
            case SUN -> sun(x, y, w, h, adjustmentValues, precision);
            case MOON -> moon(x, y, w, h, adjustmentValues, precision);
            case CLOUD -> cloud(x, y, w, h, adjustmentValues, precision);
            case ARC -> arc(x, y, w, h, adjustmentValues, precision);
            case DOUBLE_BRACKET -> double_bracket(x, y, w, h, adjustmentValues, precision);
            case DOUBLE_BRACE -> double_brace(x, y, w, h, adjustmentValues, precision);
            case LEFT_BRACKET -> left_bracket(x, y, w, h, adjustmentValues, precision);
            case RIGHT_BRACKET -> right_bracket(x, y, w, h, adjustmentValues, precision);
            case LEFT_BRACE -> left_brace(x, y, w, h, adjustmentValues, precision);
            case RIGHT_BRACE -> right_brace(x, y, w, h, adjustmentValues, precision);
            case CLOCK -> clock(x, y, w, h, adjustmentValues, precision);
            case RIGHT_ARROW -> right_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_ARROW -> left_arrow(x, y, w, h, adjustmentValues, precision);
            case UP_ARROW -> up_arrow(x, y, w, h, adjustmentValues, precision);
            case DOWN_ARROW -> down_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_RIGHT_ARROW -> left_right_arrow(x, y, w, h, adjustmentValues, precision);
            case UP_DOWN_ARROW -> up_down_arrow(x, y, w, h, adjustmentValues, precision);
            case QUAD_ARROW -> quad_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_RIGHT_UP_ARROW -> left_right_up_arrow(x, y, w, h, adjustmentValues, precision);
            case BENT_ARROW -> bent_arrow(x, y, w, h, adjustmentValues, precision);
            case U_TURN_ARROW -> u_turn_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_UP_ARROW -> left_up_arrow(x, y, w, h, adjustmentValues, precision);
            case BENT_UP_ARROW -> bent_up_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_RIGHT_ARROW -> curved_right_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_LEFT_ARROW -> curved_left_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_UP_ARROW -> curved_up_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_DOWN_ARROW -> curved_down_arrow(x, y, w, h, adjustmentValues, precision);
            case STRIPED_RIGHT_ARROW -> striped_right_arrow(x, y, w, h, adjustmentValues, precision);
            case NOTCHED_RIGHT_ARROW -> notched_right_arrow(x, y, w, h, adjustmentValues, precision);
            case PENTAGON_ARROW -> pentagon_arrow(x, y, w, h, adjustmentValues, precision);
            case CHEVRON -> chevron(x, y, w, h, adjustmentValues, precision);
            case RIGHT_ARROW_CALLOUT -> right_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case DOWN_ARROW_CALLOUT -> down_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case LEFT_ARROW_CALLOUT -> left_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case UP_ARROW_CALLOUT -> up_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case LEFT_RIGHT_ARROW_CALLOUT -> left_right_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case QUAD_ARROW_CALLOUT -> quad_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case PLUS -> plus(x, y, w, h, adjustmentValues, precision);
            case MINUS -> minus(x, y, w, h, adjustmentValues, precision);
            case MULTIPLY -> multiply(x, y, w, h, adjustmentValues, precision);
            case DIVIDE -> divide(x, y, w, h, adjustmentValues, precision);
            case EQUAL -> equal(x, y, w, h, adjustmentValues, precision);
            case NOT_EQUAL -> not_equal(x, y, w, h, adjustmentValues, precision);
            case PROCESS -> process(x, y, w, h, adjustmentValues, precision);
            case ALTERNATE_PROCESS -> alternate_process(x, y, w, h, adjustmentValues, precision);
            case DECISION -> decision(x, y, w, h, adjustmentValues, precision);
            case DATA -> data(x, y, w, h, adjustmentValues, precision);
            case PREDEFINED_PROCESS -> predefined_process(x, y, w, h, adjustmentValues, precision);
            case INTERNAL_STORAGE -> internal_storage(x, y, w, h, adjustmentValues, precision);
            case FLOWCHART_DOCUMENT -> flowchart_document(x, y, w, h, adjustmentValues, precision);
            case MULTI_DOCUMENT -> multi_document(x, y, w, h, adjustmentValues, precision);
            case TERMINATOR -> terminator(x, y, w, h, adjustmentValues, precision);
            case PREPARATION -> preparation(x, y, w, h, adjustmentValues, precision);
            case MANUAL_INPUT -> manual_input(x, y, w, h, adjustmentValues, precision);
            case MANUAL_OPERATION -> manual_operation(x, y, w, h, adjustmentValues, precision);
            case FLOWCHART_CONNECTOR -> flowchart_connector(x, y, w, h, adjustmentValues, precision);
            case OFFPAGE_CONNECTOR -> offpage_connector(x, y, w, h, adjustmentValues, precision);
            case PUNCHED_CARD -> punched_card(x, y, w, h, adjustmentValues, precision);
            case PUNCHED_TAPE -> punched_tape(x, y, w, h, adjustmentValues, precision);
            case SUMMING_JUNCTION -> summing_junction(x, y, w, h, adjustmentValues, precision);
            case OR -> or(x, y, w, h, adjustmentValues, precision);
            case COLLATE -> collate(x, y, w, h, adjustmentValues, precision);
            case SORT -> sort(x, y, w, h, adjustmentValues, precision);
            case EXTRACT -> extract(x, y, w, h, adjustmentValues, precision);
            case MERGE -> merge(x, y, w, h, adjustmentValues, precision);
            case STORED_DATA -> stored_data(x, y, w, h, adjustmentValues, precision);
            case DELAY -> delay(x, y, w, h, adjustmentValues, precision);
            case SEQUENTIAL_ACCESS_STORAGE -> sequential_access_storage(x, y, w, h, adjustmentValues, precision);
            case MAGNETIC_DISK -> magnetic_disk(x, y, w, h, adjustmentValues, precision);
            case DIRECT_ACCESS_STORAGE -> direct_access_storage(x, y, w, h, adjustmentValues, precision);
            case DISPLAY -> display(x, y, w, h, adjustmentValues, precision);
            case EXPLOSION1 -> explosion1(x, y, w, h, adjustmentValues, precision);
            case EXPLOSION2 -> explosion2(x, y, w, h, adjustmentValues, precision);
            case FOUR_POINT_STAR -> four_point_star(x, y, w, h, adjustmentValues, precision);
            case FIVE_POINT_STAR -> five_point_star(x, y, w, h, adjustmentValues, precision);
            case SIX_POINT_STAR -> six_point_star(x, y, w, h, adjustmentValues, precision);
            case SEVEN_POINT_STAR -> seven_point_star(x, y, w, h, adjustmentValues, precision);
            case EIGHT_POINT_STAR -> eight_point_star(x, y, w, h, adjustmentValues, precision);
            case TEN_POINT_STAR -> ten_point_star(x, y, w, h, adjustmentValues, precision);
            case TWELVE_POINT_STAR -> twelve_point_star(x, y, w, h, adjustmentValues, precision);
            case SIXTEEN_POINT_STAR -> sixteen_point_star(x, y, w, h, adjustmentValues, precision);
            case TWENTY_FOUR_POINT_STAR -> twenty_four_point_star(x, y, w, h, adjustmentValues, precision);
            case THIRTY_TWO_POINT_STAR -> thirty_two_point_star(x, y, w, h, adjustmentValues, precision);
            case UP_RIBBON -> up_ribbon(x, y, w, h, adjustmentValues, precision);
            case DOWN_RIBBON -> down_ribbon(x, y, w, h, adjustmentValues, precision);
            case CURVED_UP_RIBBON -> curved_up_ribbon(x, y, w, h, adjustmentValues, precision);
            case CURVED_DOWN_RIBBON -> curved_down_ribbon(x, y, w, h, adjustmentValues, precision);
            case VERTICAL_SCROLL -> vertical_scroll(x, y, w, h, adjustmentValues, precision);
            case HORIZONTAL_SCROLL -> horizontal_scroll(x, y, w, h, adjustmentValues, precision);
            case WAVE -> wave(x, y, w, h, adjustmentValues, precision);
            case DOUBLE_WAVE -> double_wave(x, y, w, h, adjustmentValues, precision);
            case RECTANGULAR_CALLOUT -> rectangular_callout(x, y, w, h, adjustmentValues, precision);
            case ROUNDED_RECTANGULAR_CALLOUT -> rounded_rectangular_callout(x, y, w, h, adjustmentValues, precision);
            case OVAL_CALLOUT -> oval_callout(x, y, w, h, adjustmentValues, precision);
            case CLOUD_CALLOUT -> cloud_callout(x, y, w, h, adjustmentValues, precision);
            case CALLOUT1 -> callout1(x, y, w, h, adjustmentValues, precision);
            case CALLOUT2 -> callout2(x, y, w, h, adjustmentValues, precision);
            case CALLOUT3 -> callout3(x, y, w, h, adjustmentValues, precision);
            case ACCENT_CALLOUT1 -> accent_callout1(x, y, w, h, adjustmentValues, precision);
            case ACCENT_CALLOUT2 -> accent_callout2(x, y, w, h, adjustmentValues, precision);
            case ACCENT_CALLOUT3 -> accent_callout3(x, y, w, h, adjustmentValues, precision);
            case BORDER_CALLOUT1 -> border_callout1(x, y, w, h, adjustmentValues, precision);
            case BORDER_CALLOUT2 -> border_callout2(x, y, w, h, adjustmentValues, precision);
            case BORDER_CALLOUT3 -> border_callout3(x, y, w, h, adjustmentValues, precision);
            case ACCENT_BORDER_CALLOUT1 -> accent_border_callout1(x, y, w, h, adjustmentValues, precision);
            case ACCENT_BORDER_CALLOUT2 -> accent_border_callout2(x, y, w, h, adjustmentValues, precision);
            case ACCENT_BORDER_CALLOUT3 -> accent_border_callout3(x, y, w, h, adjustmentValues, precision);
            case ACTION_PREVIOUS -> action_previous(x, y, w, h, adjustmentValues, precision);
            case ACTION_NEXT -> action_next(x, y, w, h, adjustmentValues, precision);
            case ACTION_BEGIN -> action_begin(x, y, w, h, adjustmentValues, precision);
            case ACTION_END -> action_end(x, y, w, h, adjustmentValues, precision);
            case ACTION_HOME -> action_home(x, y, w, h, adjustmentValues, precision);
            case ACTION_INFORMATION -> action_information(x, y, w, h, adjustmentValues, precision);
            case ACTION_RETURN -> action_return(x, y, w, h, adjustmentValues, precision);
            case ACTION_MOVIE -> action_movie(x, y, w, h, adjustmentValues, precision);
            case ACTION_DOCUMENT -> action_document(x, y, w, h, adjustmentValues, precision);
            case ACTION_SOUND -> action_sound(x, y, w, h, adjustmentValues, precision);
            case ACTION_HELP -> action_help(x, y, w, h, adjustmentValues, precision);
            case ACTION_CUSTOM -> action_custom(x, y, w, h, adjustmentValues, precision);
            case LINE -> line(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR2 -> elbow_connector2(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR3 -> elbow_connector3(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR4 -> elbow_connector4(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR5 -> elbow_connector5(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR2 -> curved_connector2(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR3 -> curved_connector3(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR4 -> curved_connector4(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR5 -> curved_connector5(x, y, w, h, adjustmentValues, precision);
            case TABLECELL -> tablecell(x, y, w, h, adjustmentValues, precision);
            case CIRCULAR_ARROW -> circular_arrow(x, y, w, h, adjustmentValues, precision);
            case SQUARE_ON_CIRCLE_BOARD -> squre_on_circle_board(x, y, w, h, adjustmentValues, precision);
            case BORDER_QUOTE -> border_quote(x, y, w, h, adjustmentValues, precision);
            case CIRCLE_QUOTE -> circle_quote(x, y, w, h, adjustmentValues, precision);
            case TWIN_COMET -> twin_comet(x, y, w, h, adjustmentValues, precision);
            case RECT_QUOTE -> rect_quote(x, y, w, h, adjustmentValues, precision);
            case DOTTED_SIGN -> dotted_sigh(x, y, w, h, adjustmentValues, precision);
            case TOP_BANNER -> top_banner(x, y, w, h, adjustmentValues, precision);
            case LEFT_BANNER -> left_banner(x, y, w, h, adjustmentValues, precision);
            case TWO_EDGED_FRAME -> two_edged_frame(x, y, w, h, adjustmentValues, precision);
            case FOUR_EDGED_FRAME -> four_edged_frame(x, y, w, h, adjustmentValues, precision);
            case RHOMBUS_ON_BOW_BOARD -> rhombus_on_board(x, y, w, h, adjustmentValues, precision);
            case MOD_RECT -> mod_rect(x, y, w, h, adjustmentValues, precision);
            case MOD_ROUND_RECT -> mod_round_rect(x, y, w, h, adjustmentValues, precision);
            case MOD_CAN -> mod_can(x, y, w, h, adjustmentValues, precision);
            case MOD_PARALLELOGRAM -> mod_parallelogram(x, y, w, h, adjustmentValues, precision);
            case HORIZONTAL_SLIDER -> horizontal_slider(x, y, w, h, adjustmentValues, precision);
            case VERTICAL_SLIDER -> vertical_slider(x, y, w, h, adjustmentValues, precision);
            case MAN -> man(x, y, w, h, adjustmentValues, precision);
            case WOMAN -> woman(x, y, w, h, adjustmentValues, precision);
            case TIMER_SCALE -> timer_scale(x, y, w, h, adjustmentValues, precision);
            case METER_NEEDLE -> meter_needle(x, y, w, h, adjustmentValues, precision);
            case CLOCK_NEEDLE -> clock_needle(x, y, w, h, adjustmentValues, precision);
            case ELLIPSE_FILLER -> ellipse_filler(x, y, w, h, adjustmentValues, precision);
            case CIRCLE_FILLER -> circle_filler(x, y, w, h, adjustmentValues, precision);
            // Any type without its own case is drawn as a plain rectangle with the same arguments.
            default -> rect(x, y, w, h, adjustmentValues, precision);
        };
    }


    /** Connector points of a rectangle as {x, y, angle}: top, left, bottom and right edge midpoints. */
    private static ArrayList<Float[]> getRectConnectorPoints(float width, float height, float offsetX, float offsetY) {
        Float[] bottomPoint = new Float[3];
        Float[] topPoint = new Float[3];
        // Only the centre coordinates include the offsets; the edge coordinates below stay at 0,
        // width and height. With width 100, height 50 and offsets 10 and 5, the points are top
        // (60, 0, 270), left (0, 30, 180), bottom (60, 50, 90) and right (100, 30, 0).
        float centerX = width / 2.0F + offsetX;
        float centerY = height / 2.0F + offsetY;
        // Callers receive the points in a fixed order: top, left, bottom, right. Reordering the
        // adds changes which index refers to which side.
        ArrayList<Float[]> points = new ArrayList<>();
        topPoint[0] = centerX;
        // One boxed zero is shared by several arrays. This works because Float is immutable.
        Float zero = 0.0F;
        topPoint[1] = zero;
        // The angle is the direction pointing out of the shape, in degrees with y growing
        // downward. Top is 270, left is 180, bottom is 90 and right is 0.
        topPoint[2] = 270.0F;
        points.add(topPoint);
        points.add(new Float[]{zero, Float.valueOf(centerY), Float.valueOf(180.0F)});
        bottomPoint[0] = centerX;
        // The bottom and right edges use the raw height and width without the offset. The top and
        // left edges likewise use 0, not the offset.
        bottomPoint[1] = height;
        bottomPoint[2] = 90.0F;
        points.add(bottomPoint);
        points.add(new Float[]{Float.valueOf(width), Float.valueOf(centerY), zero});
        return points;
    }


    /**
     * Converts the first one or two adjustment values through getCoordinates. Entries beyond the
     * second are ignored.
     */
    private static float[] getRectCoordinates(ArrayList<Float> adjustmentValues, float w, float h) {
        // The list must hold at least one value. An empty list throws IndexOutOfBoundsException,
        // and a null element throws NullPointerException on unboxing.
        float coordinates = getCoordinates(adjustmentValues.get(0).floatValue(), w, h);
        // The length of the returned array mirrors the input. Callers must check it before reading
        // index 1.
        if (adjustmentValues.size() == 1) {
            return new float[]{coordinates};
        }
        return new float[]{coordinates, getCoordinates(adjustmentValues.get(1).floatValue(), w, h)};
    }


    /** Text box inscribed in the ellipse, spanning its points at 225 and 45 degrees. */
    private static RectF getTextBox(float w, float h) {
        // The angles are converted to radians first. The four results are then used as left, top,
        // right, bottom, so getEllipseCoordinates has to return them in that order.
        float[] ellipseCoordinates = getEllipseCoordinates((float) Math.toRadians(225.0), (float) Math.toRadians(45.0),
                w, h);
        return new RectF(ellipseCoordinates[0], ellipseCoordinates[1], ellipseCoordinates[2], ellipseCoordinates[3]);
    }

    /**
     * Returns false when start is below sweep by less than PI, or when start is at or above sweep
     * and they differ by more than PI; every other case, including equal values, returns true.
     */
    private static Boolean isLargeArc (float startAngle , float sweepAngle){
        Boolean large =  true;
        float diff = Math.abs(sweepAngle - startAngle);
        boolean cond = startAngle < sweepAngle;
        if(cond==true){
            if(diff < Math.PI) {
                large = false;
            }
        }else{
            if(diff > Math.PI) {
                large = false;
            }
        }
        return large;
    }

    /**
     * Draws a rectangle with one vertical and one horizontal divider at 1/8 of the width and
     * height. For w=80 and h=40 the dividers fall at x+10 and y+5.
     */
    private static PathInfo internal_storage (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        //path
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path1 = new Path();
        path1.moveTo(x, y);
        path1.lineTo(x+w, y);
        path1.lineTo(x+w, y+h);
        path1.lineTo(x, y+h);
        path1.close();

        float x1n = w*0.125f;
        float y1n = h*0.125f;
        // divider lines are part of the same path
        path1.moveTo(x+x1n, y);
        path1.lineTo(x+x1n, y+h);
        path1.moveTo(x, y+y1n);
        path1.lineTo(x+w, y+y1n);
        path1.close();
        fillPathList.add(path1);

        //Connectors
        ArrayList<Float[]> connectorArg = getRectConnectorPoints(w,h,x,y);
        //Rect
        RectF bounds = new RectF(x1n,y1n,w,h);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }

    /**
     * Builds the heart from two cubic curves that start at the top notch (w/2, h/4) and meet at
     * the bottom tip (w/2, h).
     */
    private static PathInfo heart (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        //path
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();
        // Both control-point offsets scale with w, including y1n, while the control-point height
        // y3n = -h/3 lies above the bounding box so the lobes bulge upward.
        float x1n = 49f*w/48f;
        float y1n = 9f*w/48f;
        float x2n = w*0.5f;
        float y2n = h/4f;
        float y3n = -1*h/3f;

        path.moveTo(x+x2n, y+y2n);
        path.cubicTo(x+(y1n+x2n), y+y3n, x+(x1n+x2n), y+y2n, x+x2n, y+h);
        path.cubicTo(x+(x2n-x1n), y+y2n, x+(x2n-y1n), y+y3n, x+x2n, y+y2n);

        path.close();
        fillPathList.add(path);
        //edges
        RectF bounds = new RectF(w*(1f/6f) , y2n , w*(5f/6f) , h*(2f/3f));
        //connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        // Each connector is {px, py, angle in degrees}, with px and py relative to the shape
        // origin and not offset by x and y; 0 points right, 90 down, 180 left and 270 up.
        Float[] arcArgs01z = new Float[3];
        arcArgs01z[0] = x2n;
        arcArgs01z[1] = y2n;
        arcArgs01z[2] = 270.0f;
        connectorArg.add(arcArgs01z);
        Float[] arcArgs02z = new Float[3];
        arcArgs02z[0] = x2n;
        arcArgs02z[1] = h;
        arcArgs02z[2] = 90.0f;
        connectorArg.add(arcArgs02z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }

    /**
     * list.get(0) is the knob position as a fraction of the free travel, and list.get(1) is the
     * knob width as a fraction of w; the list must hold at least two values.
     */
    private static PathInfo horizontal_slider (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        float adj1 = list.get(0);
        float adj2 = w * list.get(1);
        float x1n = adj2/2;
        // x2n is the travel left after removing one knob width, w - adj2. With w=100, adj2=20 and
        // adj1=0.5 the knob spans x 40 to 60.
        float x2n = w-x1n-x1n;
        float x3n = (adj1 * x2n);
        Path path = new Path();
        // Four quarter arcs over the same oval give a closed ellipse in the knob rectangle. The
        // rectangle ignores x and y, so the knob is drawn relative to the origin.
        RectF parent = new RectF(x3n,0,x3n+adj2,h);
        path.arcTo(parent, 0.0f, 90.0f);
        path.arcTo(parent,90.0f, 90.0f);
        path.arcTo(parent,180.0f, 90.0f);
        path.arcTo(parent,270.0f, 90.0f);
        fillPathList.add(path);
        //Connectors
        ArrayList<Float[]> connectorArg = getRectConnectorPoints(w,h,0,0);
        RectF bounds = new RectF(x3n,0,x3n+adj2,h);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }

    /**
     * list.get(0) is the apex position as a fraction of the width: 0 puts the apex over the left
     * corner and 1 over the right corner.
     */
    private static PathInfo isosceles_triangle (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();
        // x offset of the apex
        float ixmx = list.get(0) * w;
        //commands
        path.moveTo(x+ixmx, y);
        path.lineTo(x + w, y + h);
        path.lineTo(x, y + h);
        path.close();
        fillPathList.add(path);
        //points -> Vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point1 = new PointF();
        point1.x = x+ixmx;
        point1.y = y;
        vertices.add(point1);
        //rect for textframe
        float halfH = h*0.5f;
        // The text box runs from the midpoint of the left edge to the midpoint of the right edge,
        // covering the lower half. With w=100, h=60 and apex fraction 0.5: halfApex=25, rightX=75,
        // halfH=30.
        float halfApex = ixmx*0.5f;
        float rightX = w*0.5f + halfApex;
        RectF bounds = new RectF(halfApex,halfH,rightX,h);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        //0
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = ixmx;
        arcArgs01z[1] = (float) 0;
        arcArgs01z[2] = 270.0f;
        connectorArg.add(arcArgs01z);
        //1
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = halfApex;
        arcArgs02z[1] = halfH;
        arcArgs02z[2] = 180.0f;
        connectorArg.add(arcArgs02z);
        //2
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = (float) 0;
        arcArgs03z[1] = h;
        arcArgs03z[2] = 90.0f;
        connectorArg.add(arcArgs03z);
        //3
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = ixmx;
        arcArgs04z[1] = h;
        arcArgs04z[2] = 90.0f;
        connectorArg.add(arcArgs04z);
        //4
        Float [] arcArgs05z = new Float[3];
        arcArgs05z[0] = w;
        arcArgs05z[1] = h;
        arcArgs05z[2] = 90.0f;
        connectorArg.add(arcArgs05z);
        //5
        Float [] arcArgs06z = new Float[3];
        arcArgs06z[0] = rightX;
        arcArgs06z[1] = halfH;
        arcArgs06z[2] = 0.0f;
        connectorArg.add(arcArgs06z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        // The single handle sits on the apex, so dragging it along the top edge changes
        // list.get(0).
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }

    private static PathInfo hexagon(float x,float y, float w, float h, ArrayList<Float> list, int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        float adj1 = list.get(0);
        // x1 is the inset of the slanted corners, taken from adj1 through getCoordinates with a
        // 0.5 limit; x2 mirrors it, so the top and bottom edges span x1 to w - x1.
        float x1 = getCoordinates(adj1, w, h, 0.5f, 'x');
        float x2 = w - x1;
        float a2 = h * 0.5f;

        path.moveTo(x + x1, y);
        path.lineTo(x + x2, y);
        path.lineTo(x + w, y + a2);
        path.lineTo(x + x2, y + h);
        path.lineTo(x + x1, y + h);
        path.lineTo(x, y + a2);
        path.close();
        fillPathList.add(path);

        // text box inset as a fraction of the shape size
        float y6 = w * 0.5f * -1.0f * 0.5f;
        float x6 = adj1 * w;
        float x7 = x6 + y6;
        float insetBase = mathIfElse(x7, 4.0f, 2.0f);
        float insetScale = mathIfElse(x7, 3.0f, 2.0f);
        float inset = ((x6 + mathIfElse(x7, y6, 0.0f)) / y6 * insetScale / -1.0f + insetBase) / 24.0f;
        float fillX = w * inset;
        float fillY = inset * h;
        RectF bounds = new RectF(fillX,fillY,w-fillX,h-fillY);
        //connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = w;
        arcArgs01z[1] = a2;
        arcArgs01z[2] = 0.0f;
        connectorArg.add(arcArgs01z);
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = x2;
        arcArgs02z[1] = h;
        arcArgs02z[2] = 90.0f;
        connectorArg.add(arcArgs02z);
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = x1;
        arcArgs03z[1] = h;
        arcArgs03z[2] = 90.0f;
        connectorArg.add(arcArgs03z);
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = 0.0f;
        arcArgs04z[1] = a2;
        arcArgs04z[2] = 180.0f;
        connectorArg.add(arcArgs04z);
        Float [] arcArgs05z = new Float[3];
        arcArgs05z[0] = x1;
        arcArgs05z[1] = 0.0f;
        arcArgs05z[2] = 270.0f;
        connectorArg.add(arcArgs05z);
        Float [] arcArgs06z = new Float[3];
        arcArgs06z[0] = x2;
        arcArgs06z[1] = (float) 0;
        arcArgs06z[2] = 270.0f;
        connectorArg.add(arcArgs06z);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point1 = new PointF();
        point1.x = x+x1;
        point1.y = y;
        vertices.add(point1);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setHandles(vertices);
        info.setConnectors(connectorArg);
        return  info;
    }

    private static PathInfo horizontal_scroll(float x, float y, float w, float h, ArrayList<Float> list, int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();
        // ch is the roll size taken from list.get(0). Every curl radius is derived from it: ch2 is
        // half, ch4 is a quarter.
        float ch = getCoordinates(list.get(0), w, h);
        float ch2 = ch * 0.5f;
        float ch4 = ch * 0.25f;
        float y3 = ch + ch2;
        float y4 = h - ch;
        float y5 = h - ch2;
        float y6 = y4 - ch2;
        float x3 = w - ch2;

        // scroll body
        Path path = new Path();
        float right = x + w;
        float doubleSize = ch + ch;
        float topCurlY = y + ch2;
        path.moveTo(right, topCurlY);
        float rollRadius = w - x3;
        float rollX = x + x3;
        float rollLeft = rollX - rollRadius;
        float topEdgeY = y + ch;
        path.arcTo(new RectF(rollLeft, topCurlY - rollRadius, right, topEdgeY), 0.0f, 90.0f);
        path.lineTo(rollX, topCurlY);
        float innerX = w - ch + x;
        float curlTop = topCurlY - ch4;
        float curlBottom = topCurlY + ch4;
        path.arcTo(new RectF(innerX, curlTop, rollX, curlBottom), 0.0f, 180.0f);
        path.lineTo(innerX, topEdgeY);
        float leftX = x + ch2;
        path.lineTo(leftX, topEdgeY);
        float rollDiameter = 2.0f * ch2;
        float leftTopY = y3 + y;
        float leftTopBottom = leftTopY + ch2;
        // A negative sweep turns this arc counter-clockwise so the left roll curls outward instead
        // of cutting into the body.
        path.arcTo(new RectF(x, topEdgeY, x + rollDiameter, leftTopBottom), 270.0f, -90.0f);
        float bottomCurlY = y + y5;
        path.lineTo(x, bottomCurlY);
        float bottomArcTop = bottomCurlY - ch2;
        float leftInnerX = x + ch;
        float bottomArcBottom = bottomCurlY + ch2;
        path.arcTo(new RectF(x, bottomArcTop, leftInnerX, bottomArcBottom), 180.0f, -180.0f);
        float bottomEdgeY = y + y4;
        path.lineTo(leftInnerX, bottomEdgeY);
        path.lineTo(rollX, bottomEdgeY);
        float bottomRollCenterY = y + y6;
        float bottomRollTop = bottomRollCenterY - rollRadius;
        path.arcTo(new RectF(rollLeft, bottomRollTop, right, bottomEdgeY), 90.0f, -90.0f);
        path.close();
        fillPathList.add(path);

        // shaded parts of the rolls
        Path path1 = new Path();
        float leftRollBottom = y + doubleSize;
        path1.moveTo(leftX, leftRollBottom);
        path1.arcTo(new RectF(x, leftRollBottom - rollDiameter, leftInnerX, leftRollBottom), 90.0f, -90.0f);
        float leftCurlCenter = leftRollBottom - ch2;
        float leftCurlTop = leftCurlCenter - ch4;
        float leftCurlBottom = leftCurlCenter + ch4;
        path1.arcTo(new RectF(leftX, leftCurlTop, leftInnerX, leftCurlBottom), 0.0f, -180.0f);
        path1.close();
        path1.moveTo(rollX, topEdgeY);
        float rightCurlLeft = rollX - ch2;
        path1.arcTo(new RectF(rightCurlLeft, y, right, topEdgeY), 90.0f, -270.0f);
        path1.arcTo(new RectF(innerX, curlTop, rollX, curlBottom), 180.0f, -180.0f);
        path1.close();
        fillPathList.add(path1);

        // outline
        Path path2 = new Path();
        path2.moveTo(x, leftTopY);
        path2.arcTo(new RectF(x, topEdgeY, leftX + ch2, leftTopBottom), 180.0f, 90.0f);
        path2.lineTo(innerX, topEdgeY);
        path2.lineTo(innerX, topCurlY);
        path2.arcTo(new RectF(innerX, y, right, topEdgeY), 180.0f, 180.0f);
        path2.lineTo(right, bottomRollCenterY);
        path2.arcTo(new RectF(rollLeft, bottomRollTop, right, bottomEdgeY), 0.0f, 90.0f);
        path2.lineTo(leftInnerX, bottomEdgeY);
        path2.lineTo(leftInnerX, bottomCurlY);
        path2.arcTo(new RectF(x, bottomArcTop, leftInnerX, bottomArcBottom), 0.0f, 180.0f);
        path2.lineTo(x, leftTopY);
        path2.moveTo(innerX, topEdgeY);
        path2.lineTo(rollX, topEdgeY);
        path2.arcTo(new RectF(rightCurlLeft, y, right, topEdgeY), 90.0f, -90.0f);
        path2.moveTo(rollX, topEdgeY);
        path2.lineTo(rollX, topCurlY);
        path2.arcTo(new RectF(innerX, curlTop, rollX, curlBottom), 0.0f, 180.0f);
        path2.moveTo(leftX, leftRollBottom);
        path2.lineTo(leftX, leftTopY);
        path2.arcTo(new RectF(leftX, leftCurlTop, leftInnerX, leftCurlBottom), 180.0f, 180.0f);
        path2.arcTo(new RectF(x, leftTopY - ch2, leftInnerX, leftTopBottom), 0.0f, 180.0f);
        path2.moveTo(leftInnerX, leftTopY);
        path2.lineTo(leftInnerX, bottomEdgeY);
        strokePathList.add(path2);

        //Rect
        RectF bounds = new RectF(ch, ch, x3, y4);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point1 = new PointF();
        point1.x = leftInnerX;
        point1.y = y;
        vertices.add(point1);
        //Connectors
        Float centerX = w * 0.5f;
        Float centerY = 0.5f * h;
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        connectorArg.add(new Float[]{centerX, ch, 90.0f});
        connectorArg.add(new Float[]{0.0f, centerY, 180.0f});
        connectorArg.add(new Float[]{centerX, y4, 270.0f});
        connectorArg.add(new Float[]{w, centerY, 0.0f});
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(strokePathList);
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }

    private static PathInfo left_arrow(float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        float a1 = list.get(0);
        // x1 is the inset of the shaft from the top and bottom. a1 is the shaft thickness as a
        // fraction of h: with h=40 and a1=0.5, x1=10 and y4n=30.
        float x1 = (h - a1 * h) * 0.5f;
        // x5n is where the head meets the shaft, taken from list.get(1) with a 1.0 limit in
        // getCoordinates.
        float x5n = getCoordinates(list.get(1), w, h, 1.0f, 'x');
        float y4n =  h - x1;
        float h1 = h * 0.5f;

        path = drawArrow(w, x5n, 0.0f, h, y4n, x1, 0.0f, h1, x, y, path);
        fillPathList.add(path);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point0 = new PointF();
        point0.x = x+w;
        point0.y = y+x1;
        vertices.add(point0);
        PointF point1 = new PointF();
        point1.x = x+x5n;
        point1.y = y;
        vertices.add(point1);
        // The left edge of the text box lies where the head's slanted edge crosses the shaft line,
        // x5n * (1 - x1/h1).
        RectF bounds = new RectF((x5n - (x1*x5n/h1)),x1,w,y4n);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        //0
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = x5n;
        arcArgs01z[1] = (float) 0;
        arcArgs01z[2] = 270.0f;
        connectorArg.add(arcArgs01z);
        //1
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = (float) 0;
        arcArgs02z[1] = h1;
        arcArgs02z[2] = 180.0f;
        connectorArg.add(arcArgs02z);
        //2
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = x5n;
        arcArgs03z[1] = h;
        arcArgs03z[2] = 90.0f;
        connectorArg.add(arcArgs03z);
        //3
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = w;
        arcArgs04z[1] = h1;
        arcArgs04z[2] = 0.0f;
        connectorArg.add(arcArgs04z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }

    private static PathInfo half_frame(float x, float y, float w, float h, ArrayList<Float> list,int roundedness)
    {

        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        float a2 = list.get(0);
        float a1 = list.get(1);
        // Both thicknesses are measured against the shorter side z. The guards against a zero w, h
        // or z return 0 so a zero-size frame never divides by zero.
        float z = Math.min(w,h);
        // thickness of the left side (x1) and of the top side (y1)
        float x1 = limit(a1, 0.0f, (z != 0.0f) ? w / z : 0.0f) * z;
        // y1 is capped so the top bar cannot pass below the point where the left bar's slanted end
        // meets the left edge.
        float y1 = z * limit(a2, 0.0f, (z != 0.0f) ? (h - ((w != 0.0f) ? h * x1 / w : 0.0f)) / z : 0.0f);
        // x2 and y2 put the inner ends of the bars on the diagonal from (w, 0) to (0, h), which
        // gives the frame its slanted ends.
        float x2 = w - ((h != 0.0f) ? y1 * w / h : 0.0f);
        float dy2 = (w != 0.0f) ? x1 * h / w : 0.0f;
        float y2 = h - dy2;

        path.moveTo(x, y);
        path.lineTo(x + w, y);
        path.lineTo(x + x2, y + y1);
        path.lineTo(x + x1, y + y1);
        path.lineTo(x + x1, y + y2);
        path.lineTo(x, y + h);
        path.close();
        fillPathList.add(path);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point0 = new PointF();
        point0.x = x;
        point0.y = y+y1;
        vertices.add(point0);
        PointF point1 = new PointF();
        point1.x = x+x1;
        point1.y = y;
        vertices.add(point1);

        RectF bounds = new RectF(0.0f,0.0f,w,h);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        //0
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = (x2+w)*0.5f;
        arcArgs01z[1] = y1*0.5f;
        arcArgs01z[2] = 0.0f;
        connectorArg.add(arcArgs01z);
        //1
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = x1*0.5f;
        arcArgs02z[1] = (y2+h)*0.5f;
        arcArgs02z[2] = 90.0f;
        connectorArg.add(arcArgs02z);
        //2
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = 0.0f;
        arcArgs03z[1] = h*0.5f;
        arcArgs03z[2] = 180.0f;
        connectorArg.add(arcArgs03z);
        //3
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = w*0.5f;
        arcArgs04z[1] = 0.0f;
        arcArgs04z[2] = 270.0f;
        connectorArg.add(arcArgs04z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }

    private static PathInfo heptagon (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {

        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        // The fixed fractions place the seven corners of a heptagon scaled to the box.
        float x6n = w*0.5f;
        float y1n = h*0.61703706f;
        float y2n = h*0.19805555f;
        float x5n = w*0.099027775f;
        float x2n = w*0.90092593f;
        float x3n = w*0.7225f;
        float x4n = w*0.2774537f;

        // The y values here and the h in the bottom corners are not offset by y, unlike the x
        // values, so the shape is only placed correctly when y is 0.
        path.moveTo(x, y1n);
        path.lineTo(x + x5n, y2n);
        path.lineTo(x + x6n, y);
        path.lineTo(x + x2n, y2n);
        path.lineTo(x + w, y1n);
        path.lineTo(x + x3n, h);
        path.lineTo(x + x4n, h);
        path.close();
        fillPathList.add(path);

        // The text box is the inner band between the upper-side corners, and its bottom is set
        // symmetrically at h - y2n.
        RectF bounds = new RectF(x5n,y2n,x2n,h-y2n);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        connectorArg.add(new Float[]{x2n, y2n, 0.0f});
        connectorArg.add(new Float[]{w, y1n, 0.0f});
        connectorArg.add(new Float[]{x3n, h, 90.0f});
        connectorArg.add(new Float[]{x4n, h, 90.0f});
        connectorArg.add(new Float[]{0.0f, y1n, 180.0f});
        connectorArg.add(new Float[]{x5n, y2n, 180.0f});
        connectorArg.add(new Float[]{x6n, 0.0f, 270.0f});
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }



    /**
     * Builds a rectangle body on the right with an arrow pointing left. The arrow geometry comes
     * from computeArrowCalloutValues, which receives the flags set below.
     */
    private static @NonNull
    PathInfo left_arrow_callout(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;

        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();

        float dx1, dy1, dx2, dy2, dx3, dy3;

        boolean isWidthGreater = false;
        boolean isArrowLeft = true;
        boolean isRightRect = false;
        // The flags select the left-pointing variant with no second rectangle on the right.
        float[] newadj = PathGenerator.computeArrowCalloutValues(adjVals, width, height, isWidthGreater, isArrowLeft, isRightRect, rotationDegree);

        dx1 = newadj[0];
        dy1 = newadj[1];
        dx2 = newadj[2];
        dy2 = newadj[3];
        dx3 = newadj[4];
        dy3 = newadj[5];
        float ss2 = (float) (height * 0.5);

        // The outline is traced counter-clockwise. It starts at the bottom of the body's left
        // edge, runs up into the arrow shaft and head, and back out to the body's top, right and
        // bottom edges.
        path.moveTo(left + dx1, top + height);
        path.lineTo(left + dx1, top + dx3);

        path.lineTo(left + dy1, top + dx3);
        path.lineTo(left + dy1, top + dy3);
        path.lineTo(left, top + ss2);
        path.lineTo(left + dy1, top + dx2);
        path.lineTo(left + dy1, top + dy2);
        path.lineTo(left + dx1, top + dy2);

        path.lineTo(left + dx1, top);
        path.lineTo(left + width, top);
        path.lineTo(left + width, top + height);
        path.close();
        fillPaths.add(path);

        // Handles are absolute points. Their order is the order of adjVals that the editor maps
        // them to.
        ArrayList<PointF> connectors = new ArrayList<>();
        PointF e1 = new PointF();
        e1.x = left + dy1;
        e1.y = top + dy2;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left;
        e1.y = top + dx2;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + dy1;
        e1.y = top;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + dx1;
        e1.y = top + height;
        connectors.add(e1);


        // The text box and connector points are relative to the shape (no left/top offset), while
        // the path and handles above are in absolute coordinates.
        RectF textBounds = new RectF(dx1, 0, width, height);
        float textCenterX = (dx1 + width) * 0.5f;
        ArrayList<Float[]> connectorAngles = new ArrayList<>();
        // Each entry is {x, y, angle in degrees}. The angle gives the direction a connector leaves
        // the shape: 270 is up, 180 is left, 90 is down and 0 is right.
        connectorAngles.add(new Float[]{textCenterX, 0f, 270f});
        connectorAngles.add(new Float[]{0f, ss2, 180f});
        connectorAngles.add(new Float[]{textCenterX, height, 90f});
        connectorAngles.add(new Float[]{width, ss2, 0f});

        // the same path list is used for filling and stroking
        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(connectors);
        pathInfo.setTextBox(textBounds);
        pathInfo.setConnectors(connectorAngles);
        return pathInfo;
    }


    private static @NonNull
    PathInfo left_banner(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;

        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path;

        float dx1;
        // This computes x for adjustment 0.5 of the width.
        dx1 = getCoordinates(0.5f, width, height, 1f, 'x');

        // After this flip, dx2 equals the value getCoordinates returned. With width 100 and a
        // result of 30, dx1 becomes 70 and dx2 becomes 30.
        dx1 = width - dx1;
        float dx2 = width - dx1;
        // The fold tip is offset past dx2 by a tenth of the shorter side. With width 100, height
        // 50 and dx2 30, dy1 is 35.
        float dy1 = (float) (Math.min(width, height) * 0.1 + dx2);
        // The banner body uses the top 80% of the height. The fold fills the remaining strip below
        // it.
        float ss = (float) (height * 0.8);

        path = new Path();
        path.moveTo(width, 0);
        path.lineTo(dx1, ss / 2);
        path.lineTo(width, ss);
        path.lineTo(0, ss);
        path.lineTo(0, 0);
        path.close();
        fillPaths.add(path);

        // folded part below the banner
        Path foldPath = new Path();
        foldPath.moveTo(0, ss);
        foldPath.lineTo(dx2, ss);
        foldPath.lineTo(dy1, height);
        foldPath.close();
        fillPaths.add(foldPath);

        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        // The stroke list is left empty, so only the fill paths are drawn for this shape.
        pathInfo.setStrokePaths(strokePaths);
        pathInfo.setTextBox(new RectF(0, 0, dx1, ss));
        pathInfo.setConnectors(getRectConnectorPoints(width, height, left, top));


        // adjVals and rotationDegree are not read here, so the banner ignores adjustments.
        return pathInfo;

    }


    private static @NonNull
    PathInfo left_brace(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();

        float dy1 = (float) (width * 0.5);

        // checkBraceMax returns the clamped vertical position of the brace point in z[0] and the
        // curl size in z[1].
        float[] z = PathUtil.checkBraceMax(adjVals, width, height);
        float dx2 = z[1];
        float dx1 = z[0];

        // The arguments run from top to bottom: curl end at dx2, the point at dx1 with dx2 on
        // either side, and the lower curl ending at height.
        drawLeftBrace(width, dy1, left, top, dx2, dx1 - dx2, dx1, dx1 + dx2, height - dx2, height, path);

        fillPaths.add(path);
        ArrayList<PointF> connectors = new ArrayList<>();
        PointF forP1x1 = new PointF();
        forP1x1.x = left + dy1;
        forP1x1.y = top + dx2;
        connectors.add(forP1x1);
        forP1x1 = new PointF();
        forP1x1.x = left;
        forP1x1.y = top + dx2;
        connectors.add(forP1x1);

        float deg45 = (float) Math.toRadians(45);
        // These are 45-degree projections, so the text box sits inside the curve of the brace
        // instead of at its outer edge.
        float a1 = (float) (Math.cos(deg45) * dy1);
        float b1 = (float) (Math.sin(deg45) * dx2);
        ArrayList<Float[]> connectorAngles = new ArrayList<>();
        connectorAngles.add(new Float[]{width, 0f, 90f});
        connectorAngles.add(new Float[]{0f, dx1, 180f});
        connectorAngles.add(new Float[]{width, height, 270f});
        // The text box is inset by the curl size, minus the diagonal slack b1, at top and bottom.
        RectF textBounds = new RectF(width - a1, dx2 - b1, width, height + b1 - dx2);

        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(connectors);
        pathInfo.setTextBox(textBounds);
        pathInfo.setConnectors(connectorAngles);


        return pathInfo;
    }


    private static @NonNull
    PathInfo left_bracket(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();

        float adj1 = adjVals.get(0);
        // dx1 is the vertical radius of the bracket's corners. The adjustment is scaled against
        // the shorter side, with 0.5 as its cap.
        float dx1 = getCoordinates(adj1, width, height, 0.5f, 'y');

        // This writes the clamped value back into the caller's list, so later reads of
        // adjVals.get(0) see the value divided by the shorter side rather than the raw input.
        adjVals.set(0, dx1 / Math.min(width, height));

        // The lower corner mirrors the upper one. The bracket is symmetric about half the height.
        float dy1 = height - dx1;

        drawLeftBracket(left + width, top, left, top + dx1, top + dy1, path);

        fillPaths.add(path);
        ArrayList<PointF> connectors = new ArrayList<>();
        PointF e = new PointF();
        e.x = left;
        e.y = top + dx1;
        connectors.add(e);


        float deg45 = (float) Math.toRadians(45);
        float a1 = (float) (Math.cos(deg45) * width);
        float b1 = (float) (Math.sin(deg45) * dx1);
        ArrayList<Float[]> connectorAngles = new ArrayList<>();
        connectorAngles.add(new Float[]{width, 0f, 90f});
        connectorAngles.add(new Float[]{0f, (float) (height * 0.5), 180f});
        connectorAngles.add(new Float[]{width, height, 270f});
        RectF textBounds = new RectF(width - a1, dx1 - b1, width, b1 + height - dx1);

        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(connectors);
        pathInfo.setTextBox(textBounds);
        pathInfo.setConnectors(connectorAngles);


        return pathInfo;
    }


    private static @NonNull
    PathInfo left_right_arrow(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();

        float adj2 = adjVals.get(0);
        // adj2 is the shaft thickness as a fraction of height, centred vertically. With height 100
        // and adj2 0.5, dy1 is 25, so the shaft spans y 25 to 75.
        float dy1 = (float) ((height - (adj2 * height)) * 0.5);

        float adj1 = adjVals.get(1);
        float dx1 = getCoordinates(adj1, width, height, 0.5f, 'x');
        // dx1 is the head length on the left, and dx2 mirrors it for the right head.
        float dx2 = width - dx1;
        float dy2 = height - dy1;
        float halfHeight = (float) (height * 0.5);


        path.moveTo(left + dx2, top + dy1);
        path.lineTo(left + dx2, top);
        path.lineTo(left + width, top + halfHeight);
        path.lineTo(left + dx2, top + height);
        path.lineTo(left + dx2, top + dy2);
        path.lineTo(left + dx1, top + dy2);
        path.lineTo(left + dx1, top + height);
        path.lineTo(left, top + halfHeight);
        path.lineTo(left + dx1, top);
        path.lineTo(left + dx1, top + dy1);
        path.close();
        fillPaths.add(path);
        ArrayList<PointF> connectors = new ArrayList<>();


        PointF e1 = new PointF();
        e1.x = left + dx2;
        e1.y = top + dy1;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + dx1;
        e1.y = top;
        connectors.add(e1);


        // This is how far the head's slope reaches into the shaft band. A height of 0 makes
        // halfHeight 0, and the result becomes Infinity or NaN.
        float dx3 = dy1 * dx1 / halfHeight;
        float halfWidth = (float) (width * 0.5);
        // The text box is the shaft widened by dx3 into each head.
        RectF textBounds = new RectF(dx1 - dx3, dy1, width - dx1 + dx3, dy2);
        ArrayList<Float[]> connectorAngles = new ArrayList<>();

        connectorAngles.add(new Float[]{width, halfHeight, 0f});
        connectorAngles.add(new Float[]{dx2, height, 90f});
        connectorAngles.add(new Float[]{halfWidth, dy2, 90f});
        connectorAngles.add(new Float[]{dx1, height, 90f});
        connectorAngles.add(new Float[]{0f, halfHeight, 180f});
        connectorAngles.add(new Float[]{dx1, 0f, 270f});
        connectorAngles.add(new Float[]{dx2, 0f, 270f});
        connectorAngles.add(new Float[]{halfWidth, dy1, 270f});


        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(connectors);
        pathInfo.setTextBox(textBounds);
        pathInfo.setConnectors(connectorAngles);


        return pathInfo;
    }


    private static @NonNull
    PathInfo left_right_arrow_callout(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();

        float dx1, dy1, dx2, dy2, dx3, dy3;

        boolean isWidthGreater = false;
        boolean isArrowLeft = true;
        boolean isRightRect = true;
        float[] newadj = PathGenerator.computeArrowCalloutValues(adjVals, width, height, isWidthGreater, isArrowLeft, isRightRect, rotationDegree);


        // Both heads share the width here, so each side's body inset is half of the value used by
        // the single-sided callout.
        dx1 = (float) (newadj[0] * 0.5);
        dy1 = newadj[1];
        dx2 = newadj[2];
        dy2 = newadj[3];
        dx3 = newadj[4];
        dy3 = newadj[5];

        // The right side mirrors the left about the centre, using width minus each left x.
        float dx4 = width - dx1;
        float dy4 = width - dy1;

        float halfHeight = (float) (height * 0.5);

        // The left half repeats the single-arrow callout. The right half below retraces the same
        // offsets in mirror order.
        path.moveTo(left + dx1, top + height);
        path.lineTo(left + dx1, top + dx3);
        path.lineTo(left + dy1, top + dx3);
        path.lineTo(left + dy1, top + dy3);
        path.lineTo(left, top + halfHeight);
        path.lineTo(left + dy1, top + dx2);
        path.lineTo(left + dy1, top + dy2);
        path.lineTo(left + dx1, top + dy2);

        path.lineTo(left + dx1, top);
        path.lineTo(left + dx4, top);
        path.lineTo(left + dx4, top + dy2);
        path.lineTo(left + dy4, top + dy2);
        path.lineTo(left + dy4, top + dx2);
        path.lineTo(left + width, top + halfHeight);
        path.lineTo(left + dy4, top + dy3);
        path.lineTo(left + dy4, top + dx3);
        path.lineTo(left + dx4, top + dx3);
        path.lineTo(left + dx4, top + height);
        path.close();
        fillPaths.add(path);
        ArrayList<PointF> connectors = new ArrayList<>();
        PointF e1 = new PointF();
        e1.x = left + dy1;
        e1.y = top + dy2;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left;
        e1.y = top + dx2;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + dy1;
        e1.y = top;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + dx1;
        e1.y = top + height;
        connectors.add(e1);


        RectF textBounds = new RectF(dx1, 0, dx4, height);
        ArrayList<Float[]> connectorAngles = getRectConnectorPoints(width, height, left, top);

        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(connectors);
        pathInfo.setTextBox(textBounds);
        pathInfo.setConnectors(connectorAngles);


        return pathInfo;
    }


    private static @NonNull
    PathInfo left_right_up_arrow(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();


        float dy1 = (float) (width * 0.5);

        // z holds the head half-width, the shaft half-thickness and the head length, in that
        // order.
        float[] z = PathGenerator.computeArrowValues(adjVals, width, height, rotationDegree);

        float dy2 = z[0];
        float dy3 = z[1];

        float dy4 = dy1 - dy3;
        float dy5 = height - dy2;
        // The side heads' upper edge sits at one full head width above the bottom, which leaves
        // room for the head below it.
        float dy6 = height - (dy2 * 2);
        float dx1 = z[2];
        float dy7 = dy5 - dy3;
        float dy8 = dy5 + dy3;

        // The outline starts at the left base of the up head and runs clockwise through the right
        // and left heads.
        path.moveTo(left + (dy1 - dy2), top + dx1);
        path.lineTo(left + dy1, top);
        path.lineTo(left + (dy1 + dy2), top + dx1);
        path.lineTo(left + (dy1 + dy3), top + dx1);
        path.lineTo(left + (dy1 + dy3), top + dy7);
        path.lineTo(left + (width - dx1), top + dy7);
        path.lineTo(left + (width - dx1), top + dy6);
        path.lineTo(left + width, top + dy5);
        path.lineTo(left + (width - dx1), top + height);
        path.lineTo(left + (width - dx1), top + dy8);
        path.lineTo(left + dx1, top + dy8);
        path.lineTo(left + dx1, top + height);
        path.lineTo(left, top + dy5);
        path.lineTo(left + dx1, top + dy6);
        path.lineTo(left + dx1, top + dy7);
        path.lineTo(left + dy4, top + dy7);
        path.lineTo(left + dy4, top + dx1);
        path.close();
        fillPaths.add(path);
        ArrayList<PointF> connectors = new ArrayList<>();

        PointF e1 = new PointF();
        e1.x = left + dy4;
        e1.y = top + dx1;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + (dy1 - dy2);
        e1.y = top;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + width;
        e1.y = top + dx1;
        connectors.add(e1);


        // This scales the shaft half-thickness by the head slope to keep text clear of the side
        // heads. If z[0] is 0, the division gives Infinity or NaN.
        float dx5 = (dy3 * dx1) / z[0];
        RectF textBounds = new RectF(dx5, dy7, width - dx5, dy8);
        ArrayList<Float[]> connectorAngles = new ArrayList<>();
        connectorAngles.add(new Float[]{dy1, 0f, 270f});
        connectorAngles.add(new Float[]{0f, dy5, 180f});
        connectorAngles.add(new Float[]{dy1, dy8, 90f});
        connectorAngles.add(new Float[]{width, dy5, 0f});

        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(connectors);
        pathInfo.setTextBox(textBounds);
        pathInfo.setConnectors(connectorAngles);


        return pathInfo;
    }


    private static @NonNull
    PathInfo left_up_arrow(float left, float top, float width, float height, @NonNull ArrayList<Float> adjVals, int rotationDegree) {
        PathInfo pathInfo;
        ArrayList<Path> fillPaths = new ArrayList<>();
        Path path = new Path();

        float dy1, dx2, dx3, dx4, dx5, dx7, dx8, dx9, dx10, dx12, dx13, dx14, dx15;
        // LeftUpArrowMod returns the clamped shaft width, the head width and the head length, in
        // that order.
        float[] newAdjvals = PathGenerator.LeftUpArrowMod(adjVals, width, height, rotationDegree);
        dx2 = newAdjvals[0];
        dx3 = newAdjvals[1];
        dy1 = newAdjvals[2];
        float halfdx2 = (float) (dx2 * 0.5);
        dx5 = width - dx3;
        // The shaft edges are placed by their distance from the far sides. The up head is centred
        // on width minus dx3, and the left head on height minus dx3.
        dx9 = dx3 * 2;
        dx7 = width - dx9;
        dx13 = dx3 - halfdx2;
        dx15 = width - dx13;
        dx4 = height - dx3;
        dx8 = height - dx9;
        dx12 = dx3 + dx7 - halfdx2;
        dx14 = (dx8 + dx3 - halfdx2);
        dx10 = height - dx13;

        // The trace starts at the up head's left base and runs clockwise around the up head, then
        // the left head.
        path.moveTo(left + dx7, top + dy1);
        path.lineTo(left + dx5, top);
        path.lineTo(left + width, top + dy1);
        path.lineTo(left + dx15, top + dy1);
        path.lineTo(left + dx15, top + dx10);
        path.lineTo(left + dy1, top + dx10);
        path.lineTo(left + dy1, top + height);
        path.lineTo(left, top + dx4);
        path.lineTo(left + dy1, top + dx8);
        path.lineTo(left + dy1, top + dx14);
        path.lineTo(left + dx12, top + dx14);
        path.lineTo(left + dx12, top + dy1);


        path.close();
        fillPaths.add(path);
        ArrayList<PointF> connectors = new ArrayList<>();


        PointF e1 = new PointF();
        e1.x = left + dx12;
        e1.y = top + dy1;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + dx7;
        e1.y = top;
        connectors.add(e1);
        e1 = new PointF();
        e1.x = left + width;
        e1.y = top + dy1;
        connectors.add(e1);


        // dy6 and dx16 are the midpoints of the vertical and horizontal shafts. The side
        // connectors attach there.
        float dy6 = (float) ((dy1 + dx10) * 0.5);
        float dx16 = (float) ((dx15 + dy1) * 0.5);
        RectF textBounds = new RectF(dx9 * dx15 / halfdx2, dx14, dx5, dx10);
        ArrayList<Float[]> connectorAngles = new ArrayList<>();

        connectorAngles.add(new Float[]{dx5, 0f, 270f});
        connectorAngles.add(new Float[]{width, dy1, 0f});
        connectorAngles.add(new Float[]{dx15, dy6, 0f});
        connectorAngles.add(new Float[]{dx16, dx10, 90f});
        connectorAngles.add(new Float[]{dy1, height, 90f});
        connectorAngles.add(new Float[]{0f, dx4, 180f});
        connectorAngles.add(new Float[]{dy1, dx8, 270f});
        connectorAngles.add(new Float[]{dx12, dy1, 180f});


        pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(connectors);
        pathInfo.setTextBox(textBounds);
        pathInfo.setConnectors(connectorAngles);


        return pathInfo;
    }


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
        return Math.max(Math.min(num, maxNum), minNum);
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
        float yVal = bottom - f7;

        float f8 = adjParams.get(1);
        float xCoordinate = getCoordinates(f8,right,bottom,1f,'x');
        float xVal = left + xCoordinate;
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

        RectF oval2 = new RectF(left, (lowerY - f3) , (left + right), top+bottom);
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
        RectF textBox = new RectF(left , (top+armAdj), (left + right), 0.8333333f * bottom + top);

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
        newPath.lineTo(left + right, top + bottom);
        newPath.lineTo(left,top + bottom);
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
        newPath.lineTo(left + inset, top + bottom);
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
        newPath.lineTo((xLeft + (float) (xRight * 0.5)), yTop + yBottom);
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

        RectF textBox = new RectF(0f, 0f, right, bottom);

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
        pointF1.y= ( top + f7);

        pointFArrayList.add(pointF1);

        RectF textBox = new RectF(f5,f7, f6,f8);

        ArrayList<Float[]> connectors = new ArrayList<>();
        Float[] a1 = {f6, f3, 0f};
        connectors.add(a1);
        Float[] a2 = {ssd2, f8, 90f};
        connectors.add(a2);
        Float[] a3 = {f5, f3, 180f};
        connectors.add(a3);
        Float[] a4 = {ssd2, f7, 270f};
        connectors.add(a4);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(newPaths);
        pathInfo.setStrokePaths(newPaths);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(textBox);
        pathInfo.setHandles(pointFArrayList);
        return pathInfo;
    }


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


  /**
   * Not-equal sign: two horizontal bars crossed by a slanted slash, all traced as one closed
   * outline. adjustValues[0] is bar thickness as a fraction of height, [1] is the slash angle in
   * radians, [2] is the bar gap as a fraction of height.
   */
  private static PathInfo not_equal(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float midX = (float) (width * 0.5);
    float midY = (float) (height * 0.5);

    // Returns {bar thickness, half the gap}; it can also clamp adjustValues[2] in place.
    float[] output = not_equalCal(adjustValues, width, height, shapeId);
    float gd3 = output[0];
    float gd6 = output[1];
    float crossx = 0.36745f * width;

    //Constraints
    float barLeft = midX - crossx;
    float topBarBottom = midY - gd6;
    float bottomBarTop = gd6 + midY;
    float topBarTop = topBarBottom - gd3;
    float bottomBarBottom = bottomBarTop + gd3;
    float angle = adjustValues.get(1);
    float barRight = crossx + midX;
    double angleValue = angle;
    // Tilt of the slash from vertical; zero when the angle is 90 degrees.
    float rc = (float) (angleValue - Math.toRadians(90.0));
    double halfHeight = midY;
    // Horizontal run of the slash over half the height. At 90 degrees tan(0) = 0, so the slash is
    // upright.
    float xie = (float) (Math.tan(rc) * halfHeight);
    double ib = Math.pow(xie, 2.0);
    // Length of the slash from the centre to its top end.
    float sht = (float) Math.sqrt(Math.pow(halfHeight, 2.0) + ib);

    // horizontal thickness of the slash
    float xsi = 0.0f;
    if (midY != 0) {
      // A slanted slash must be wider horizontally than the bars are thick for its stroke width to
      // match. For example, sht = midY gives xsi = gd3.
      xsi = sht * gd3 / midY;
    }

    // left edge of the slash at its top end and at each bar edge
    float topLeftX = midX + xie - (float) (xsi * 0.5);
    // The left edge moves back by xie per midY of descent, so each bar edge gets its own crossing
    // point.
    float leftOuterTop = topLeftX - (midY != 0 ? xie * topBarTop / midY : 0.0f);
    float leftInnerTop = topLeftX - (midY != 0 ? xie * topBarBottom / midY : 0.0f);
    float leftInnerBottom = topLeftX - (midY != 0 ? xie * bottomBarTop / midY : 0.0f);
    float leftOuterBottom = topLeftX - (midY != 0 ? xie * bottomBarBottom / midY : 0.0f);

    // right edge of the slash
    float topRightX = topLeftX + xsi;
    float rightOuterTop = leftOuterTop + xsi;
    float rightInnerTop = leftInnerTop + xsi;
    float rightInnerBottom = leftInnerBottom + xsi;
    float rightOuterBottom = xsi + leftOuterBottom;

    float ee = 0.0f;
    if (sht != 0) {
      // Offset along the top edge that squares off the slash end so its cut is perpendicular to
      // the slash.
      ee = midY * gd3 / sht;
    }
    float ae = topLeftX + ee;
    float az = topRightX - ee;
    // Only the corner on the leading side is pulled in. Which side that is depends on the
    // direction of tilt.
    if (rc > 0) {
      topRightX = ae;
    }
    if (!(rc > 0)) {
      topLeftX = az;
    }

    // Secondary Adjust value calculation
    float topRightY = 0.0f;
    if (sht != 0) {
      topRightY = gd3 * xie / sht;
    }
    float topLeftY = 0.0f;
    // For a negative tilt the lifted corner is the left one, so its y offset is negated and placed
    // on topLeftY instead.
    float av = 0.0f - topRightY;
    if (!(rc > 0)) {
      topRightY = 0.0f;
    }
    if (!(rc > 0)) {
      topLeftY = av;
    }

    // the slash's bottom end mirrors its top end
    float bottomRightX = width - topRightX;
    float bottomLeftX = width - topLeftX;
    float bottomRightY = height - topRightY;
    float bottomLeftY = height - topLeftY;

    //Path
    float startX = left + barLeft;
    float topBarTopY = top + topBarTop;
    // The trace goes clockwise around the outer outline, then back through the gap between the
    // bars. The order of points must stay as it is or the outline will cross itself.
    strokePath.moveTo(startX, topBarTopY);

    strokePath.lineTo(left + leftOuterTop, topBarTopY);

    strokePath.lineTo(left + topLeftX, top + topLeftY);

    strokePath.lineTo(left + topRightX, top + topRightY);

    strokePath.lineTo(left + rightOuterTop, topBarTopY);

    float endX = left + barRight;
    strokePath.lineTo(endX, topBarTopY);

    float topBarBottomY = top + topBarBottom;
    strokePath.lineTo(endX, topBarBottomY);

    strokePath.lineTo(left + rightInnerTop, topBarBottomY);

    float bottomBarTopY = top + bottomBarTop;
    strokePath.lineTo(left + rightInnerBottom, bottomBarTopY);

    strokePath.lineTo(endX, bottomBarTopY);

    float bottomBarBottomY = top + bottomBarBottom;
    strokePath.lineTo(endX, bottomBarBottomY);

    strokePath.lineTo(left + rightOuterBottom, bottomBarBottomY);

    strokePath.lineTo(left + bottomLeftX, top + bottomLeftY);

    strokePath.lineTo(left + bottomRightX, top + bottomRightY);

    strokePath.lineTo(left + leftOuterBottom, bottomBarBottomY);

    strokePath.lineTo(startX, bottomBarBottomY);

    strokePath.lineTo(startX, bottomBarTopY);

    strokePath.lineTo(left + leftInnerBottom, bottomBarTopY);

    strokePath.lineTo(left + leftInnerTop, topBarBottomY);

    strokePath.lineTo(startX, topBarBottomY);

    strokePath.close();
    paths.add(strokePath);

    // Handle x scales rightOuterTop by how far the angle is from 90 degrees, measured on an
    // 80-degree span.
    float xf = (float) ((90.0 - Math.toDegrees(angleValue)) / 80.0 * rightOuterTop + midX);
    ArrayList<PointF> adjust = new ArrayList<>();
    PointF p7 = new PointF();
    p7.x = left;
    p7.y = topBarTopY;
    adjust.add(p7);

    PointF p8 = new PointF();
    p8.x = xf + left;
    p8.y = top + height;
    adjust.add(p8);

    PointF p9 = new PointF();
    p9.x = left + width;
    p9.y = topBarBottomY;
    adjust.add(p9);

    // The text box covers the bar block only, not the slash tips.
    RectF textBox = new RectF(barLeft, topBarTop, barRight, bottomBarBottom);
    float bottomBarMidY = (bottomBarTop + bottomBarBottom) * 0.5f;
    float topBarMidY = (topBarTop + topBarBottom) * 0.5f;
    float slashTopMidX = (topLeftX + topRightX) * 0.5f;
    float slashTopMidY = (topLeftY + topRightY) * 0.5f;

    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] ps = {barRight, bottomBarMidY, 0.0f};
    connectorPoints.add(ps);
    Float[] ps1 = {barRight, topBarMidY, 0.0f};
    connectorPoints.add(ps1);
    Float[] ps2 = {(bottomLeftX + bottomRightX) * 0.5f, (bottomLeftY + bottomRightY) * 0.5f, 90f};
    connectorPoints.add(ps2);
    Float[] ps3 = {barLeft, bottomBarMidY, 180f};
    connectorPoints.add(ps3);
    Float[] ps4 = {barLeft, topBarMidY, 180f};
    connectorPoints.add(ps4);
    Float[] ps5 = {slashTopMidX, slashTopMidY, 270f};
    connectorPoints.add(ps5);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(textBox);
    shape.setHandles(adjust);
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static float[] not_equalCal(List<Float> adjustValues, float width, float height,
      int shapeId) {

    // Bar thickness is scaled by height, not by the shorter side.
    float gd3a = adjustValues.get(0);
    float gd3 = gd3a * height;

    float gd5a = adjustValues.get(2);
    float c = gd5a * height;

    // The gap cannot exceed the height left after both bars. For example, with h = 100 and gd3 =
    // 30, the gap is at most 40.
    float gd5v = height - (2 * gd3);
    float gd5 = Math.min(c, gd5v);
    // Only shape id 2 writes the clamped gap back, so its stored adjust value stays consistent.
    if (shapeId == 2) {
      adjustValues.set(2, gd5 / height);
    }
    float gd6 = (float) (gd5 * 0.5);
    return new float[] {gd3, gd6};
  }


  /**
   * adjustValues[0] is the bar height fraction and [1] is the head length. The notch on the left
   * tail points inward toward the centre.
   */
  private static PathInfo notched_right_arrow(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float midY = (float) (height * 0.5);
    float gd5 = getCoordinates(adjustValues.get(1), width, height, Float.valueOf(1.0f), 'x');
    // Inset from each edge to the bar, equal to half the bar height.
    float gd6 = (float) (adjustValues.get(0) * height * 0.5);

    //Constraints
    float y2 = height - gd6;
    float x4 = width - gd5;
    // depth of the notch on the left side
    float iy;
    if (midY != 0) {
      // The notch follows the head's slope scaled to the bar. For example, a bar covering half the
      // height (gd6 = midY/2) gives a notch depth of gd5/2.
      iy = gd5 - gd6 / midY * gd5;
    } else {
      iy = gd5;
    }

    //Path
    float arrowX = left + x4;
    float barTopY = top + gd6;
    strokePath.moveTo(arrowX, barTopY);

    strokePath.lineTo(arrowX, top);

    float rightX = left + width;
    float midYTop = top + midY;
    strokePath.lineTo(rightX, midYTop);

    strokePath.lineTo(arrowX, top + height);

    float barBottomY = top + y2;
    strokePath.lineTo(arrowX, barBottomY);

    strokePath.lineTo(left, barBottomY);

    strokePath.lineTo(left + iy, midYTop);

    strokePath.lineTo(left, barTopY);

    strokePath.close();
    paths.add(strokePath);

    //Adjust Handles
    ArrayList<PointF> adjustValue = new ArrayList<>();
    //Adjust Handle 1
    PointF point = new PointF();
    point.x = rightX;
    point.y = barTopY;
    adjustValue.add(point);
    PointF point1 = new PointF();
    point1.x = arrowX;
    point1.y = top;
    adjustValue.add(point1);

    float ajx = 0f;
    if (midY != 0) {
      // The text box is inset by the same proportion, so it stays inside the notch and the head
      // taper.
      ajx = (midY - gd6) * gd5 / midY;
    }
    RectF rect = new RectF(ajx, gd6, width - ajx, y2);
    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] p4 = {x4, 0f, 270f};
    connectorPoints.add(p4);
    Float[] p = {iy, midY, 180f};
    connectorPoints.add(p);
    Float[] ps = {x4, height, 90f};
    connectorPoints.add(ps);
    Float[] p1 = {width, midY, 0f};
    connectorPoints.add(p1);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setHandles(adjustValue);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static PathInfo octagon(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();

    // The corner cut length is applied equally on both axes. The shape only stays convex while
    // 2*gd is no larger than width and height.
    float gd = getCoordinates(adjustValues.get(0), width, height);
    float z = width - gd;
    float e = height - gd;
    float x5 = left + gd;
    strokePath.moveTo(x5, top);

    float x6 = left + z;
    strokePath.lineTo(x6, top);

    float rightX = left + width;
    float y1 = top + gd;
    strokePath.lineTo(rightX, y1);

    float y2 = top + e;
    strokePath.lineTo(rightX, y2);

    float bottomY = top + height;
    strokePath.lineTo(x6, bottomY);

    strokePath.lineTo(x5, bottomY);

    strokePath.lineTo(left, y2);

    strokePath.lineTo(left, y1);

    strokePath.close();
    paths.add(strokePath);

    float xyh = (float) (gd * 0.5);
    // The text box is inset by half the cut on every side.
    RectF rect = new RectF(xyh, xyh, width - xyh, height - xyh);

    //Adjust Handles
    ArrayList<PointF> adjustValue = new ArrayList<>();
    //Adjust Handle 1
    PointF point = new PointF();
    point.x = x5;
    point.y = top;
    adjustValue.add(point);

    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] p = {width, gd, 0.0f};
    connectorPoints.add(p);
    Float[] ps1 = {width, e, 0f};
    connectorPoints.add(ps1);
    Float[] ps2 = {z, height, 90f};
    connectorPoints.add(ps2);
    Float[] ps3 = {gd, height, 90f};
    connectorPoints.add(ps3);
    Float[] ps4 = {0.0f, e, 180f};
    connectorPoints.add(ps4);
    Float[] ps5 = {0.0f, gd, 180f};
    connectorPoints.add(ps5);
    Float[] ps6 = {gd, 0.0f, 270f};
    connectorPoints.add(ps6);
    Float[] ps = {z, 0.0f, 270f};
    connectorPoints.add(ps);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setHandles(adjustValue);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static PathInfo offpage_connector(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();

    // The pointed bottom starts at 80% of the height, and text sits only in the square part above
    // it.
    float gd = (float) (height * 0.8);

    //Path
    strokePath.moveTo(left, top);

    float y = top + gd;
    strokePath.lineTo(left, y);

    strokePath.lineTo(left + (float) (width * 0.5), top + height);

    float rightX = left + width;
    strokePath.lineTo(rightX, y);

    strokePath.lineTo(rightX, top);

    strokePath.close();
    paths.add(strokePath);

    RectF rect = new RectF(0.0f, 0.0f, width, gd);
    //Connector Point
    ArrayList<Float[]> connectorPoints = getRectConnectorPoints(width, height, left, top);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static PathInfo or(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<Path>();
    Path strokePath = new Path();

    RectF oval = new RectF(left, top, left + width, top + height);

    // Four quarter arcs make a closed ellipse. The two moveTo calls that follow start separate
    // open subpaths for the cross lines, so the fill is just the ellipse.
    strokePath.arcTo(oval, 0, 90);

    strokePath.arcTo(oval, 90, 90);

    strokePath.arcTo(oval, 180, 90);

    strokePath.arcTo(oval, 270, 90);

    float x = (float) (width * 0.5);
    float y = (float) (height * 0.5);

    strokePath.moveTo(left + x, top + 0.0f);

    strokePath.lineTo(left + x, top + height);

    strokePath.moveTo(left + 0.0f, top + y);

    strokePath.lineTo(left + width, top + y);
    paths.add(strokePath);
    ArrayList<Float[]> connectorPoints = getOvalConnectorPoints(width, height, left, top);
    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(getTextBox(x, y));
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static PathInfo oval(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<Path>();
    Path strokePath = new Path();

    RectF oval = new RectF(left, top, left + width, top + height);

    strokePath.arcTo(oval, 0, 90);

    strokePath.arcTo(oval, 90, 90);

    strokePath.arcTo(oval, 180, 90);

    strokePath.arcTo(oval, 270, 90);

    paths.add(strokePath);
    ArrayList<Float[]> connectorPoints = getOvalConnectorPoints(width, height, left, top);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(getTextBox((float) (width * 0.5), (float)(height * 0.5)));
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static PathInfo oval_callout(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<Path>();

    float x = (float) (width * 0.5);
    float y = (float) (height * 0.5);
    float gd1 = adjustValues.get(0) * width;
    float gd2 = adjustValues.get(1) * height;
    float x1 = x + gd1;
    float y1 = y + gd2;
    // Direction of the tail tip seen from the centre. The deltas are swapped by width/height so
    // the angle is taken in the normalised ellipse.
    float rc = (float) (Math.atan2(gd2 * width, gd1 * height));
    // The tail base spans 11 degrees on each side of that direction.
    float rc1 = (float) Math.toRadians(11);

    // Returns where the tail meets the ellipse: [0],[1] is the base on one side and [2],[3] on the
    // other.
    float[] arcAndLine = getEllipseCoordinates(rc + rc1, rc - rc1, x, y);

    Path strokePath = new Path();
    strokePath.moveTo(left + x1, top + y1);
    //Drawing a Straight line
    strokePath.lineTo(arcAndLine[0] + left, arcAndLine[1] + top);

    // The flags pick the large arc, so the ellipse runs the long way round from one tail base to
    // the other.
    JSONObject arc = PathUtil.getArcCurve(x, y, left + arcAndLine[2], top + arcAndLine[3], false,
        true, arcAndLine[0] + left, arcAndLine[1] + top);
    try {
      strokePath = drawEllipseCurve(arc, strokePath);
    } catch (JSONException e) {
      // If parsing fails, the path keeps only the tail line and is then closed.
      e.printStackTrace();
    }
    strokePath.close();
    paths.add(strokePath);
    //Adjust Value
    ArrayList<PointF> adjustValue = new ArrayList<>();
    PointF p1 = new PointF();
    p1.x = left + x1;
    p1.y = top + y1;
    adjustValue.add(p1);
    RectF rect = getTextBox(x, y);
    ArrayList<Float[]> connectorPoints = getOvalConnectorPoints(width, height, left, top);
    // The tail connector's angle is rc in radians, unlike the other entries, which use degrees.
    Float[] pc = {x1, y1, rc};
    connectorPoints.add(pc);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(rect);
    shape.setHandles(adjustValue);
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static PathInfo parallelogram(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float gda = adjustValues.get(0);
    // The slant offset is taken along x with a factor of 1.
    float gd = getCoordinates(gda, width, height, Float.valueOf(1.0f), 'x');
    float z = width - gd;
    float x6 = left + gd;
    strokePath.moveTo(x6, top);

    strokePath.lineTo(left + width, top);

    float bottomY = top + height;
    strokePath.lineTo(left + z, bottomY);

    strokePath.lineTo(left, bottomY);
    strokePath.close();

    paths.add(strokePath);

    //Adjust Handles
    ArrayList<PointF> adjustValue = new ArrayList<>();
    //Adjust Handle 1
    PointF point = new PointF();
    point.x = x6;
    point.y = top;
    adjustValue.add(point);

    float wd2 = width * 0.5f;
    float hd2 = height * 0.5f;
    // gda * width / width reduces to gda. For example, gda = 0.25 gives a ratio of (1.25+1)/12 =
    // 0.1875 of each side.
    float ratio = (gda * width / width * 5.0f + 1.0f) / 12.0f;
    float xb = ratio * width;
    float yb = ratio * height;
    // Clamped to [0, height]. gd of zero divides to infinity, and the clamp turns that into
    // height.
    float octHd8 = MathUtil.limit(wd2 / gd * height, 0.0f, height);
    float octWd2 = z * 0.5f;
    float ihd2 = gd * 0.5f;

    RectF rect = new RectF(xb, yb, width - xb, height - yb);
    ArrayList<Float[]> connectorPoints = new ArrayList<>();

    Float[] p2 = {wd2, height - octHd8, 270f};
    connectorPoints.add(p2);
    Float[] ps = {width - octWd2, 0.0f, 270f};
    connectorPoints.add(ps);
    Float[] ps1 = {width - ihd2, hd2, 0f};
    connectorPoints.add(ps1);
    Float[] p = {octWd2, height, 90f};
    connectorPoints.add(p);
    Float[] p1 = {wd2, octHd8, 90f};
    connectorPoints.add(p1);
    Float[] p3 = {ihd2, hd2, 180f};
    connectorPoints.add(p3);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setHandles(adjustValue);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }


  private static PathInfo pentagon(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float x = (float) (width * 0.5);
    // Height is stretched by 10% so the star-point geometry of a regular pentagon fills the box.
    float y = (float) ((float) (height * 0.5) * 1.1);
    float rc = (float) Math.toRadians(18.0);
    float rc1 = (float) Math.toRadians(306.0);
    // Width is stretched by 5% for the same reason.
    double iwd2 = (float) (x * 1.05);
    float wd20 = (float) (Math.cos(rc) * iwd2);
    float wd21 = (float) (Math.cos(rc1) * iwd2);
    double ihd2 = y;
    float hd20 = (float) (Math.sin(rc) * ihd2);
    float hd21 = (float) (Math.sin(rc1) * ihd2);
    // Apex at the top centre. The upper side points sit 18 degrees above the centre line, and the
    // base corners use 306 degrees.
    float z = x - wd20;
    float x1 = x - wd21;
    float x2 = x + wd21;
    float x6 = x + wd20;
    float y5 = y - hd20;
    strokePath.moveTo(left + z, top + y5);

    strokePath.lineTo(left + x, top);

    float y6 = y - hd21;
    strokePath.lineTo(left + x6, top + y5);

    float bottomY = top + y6;
    strokePath.lineTo(left + x2, bottomY);

    strokePath.lineTo(left + x1, bottomY);
    strokePath.close();

    paths.add(strokePath);

    // The text box top scales y5 by the ratio of the two half-widths, giving the slant height at
    // the base corners' x.
    RectF rect = new RectF(x1, wd21 * y5 / wd20, x2, y6);
    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] p6 = {x, 0.0f, 270f};
    connectorPoints.add(p6);
    Float[] p = {z, y5, 180f};
    connectorPoints.add(p);
    Float[] p1 = {x1, y6, 90f};
    connectorPoints.add(p1);
    Float[] ps = {x, height, 90f};
    connectorPoints.add(ps);
    Float[] p2 = {x2, y6, 90f};
    connectorPoints.add(p2);
    Float[] p3 = {x6, y5, 0f};
    connectorPoints.add(p3);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }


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
        float adjValuePixels = width * adjValRatio;
        float dx1 = width - adjValuePixels;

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
        float dx2 = width - dx1;
        float centerX = (float) (width * 0.5); // w/2
        float centerY = (float) (height * 0.5);
        float dx3 = width + offsetX;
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
        float bottom = height - top;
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

        float cx1 = centerX - arrowValue + offsetX;
        float cx2 = centerX + offsetX;
        float cx3 = centerX + arrowValue + offsetX;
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
        float dx4 = width - toAdjustment;
        float dy5 = height - toAdjustment;
        float dx5 = centerX - arrowWidth;
        // dx6/dx7 and dy6/dy7 are the edges of the central box. The shafts leave from its sides,
        // not from the centre.
        float dx6 = centerX + computeArrowArr[3];
        float dx7 = centerX - computeArrowArr[3];
        float dy6 = centerY - computeArrowArr[3];
        float dy7 = centerY + computeArrowArr[3];

        float cx1 = dx1 + offsetX;
        float cx2 = centerX + offsetX;
        float cx3 = centerX + arrowValue + offsetX;
        float cy1 = offsetY + toAdjustment;
        float cy2 = offsetY;
        float cy3 = offsetY + height;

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


    //rect
    private static PathInfo rect(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        ArrayList<Path> pathList=new ArrayList<>();
        Path fillPath=new Path();
        fillPath.moveTo(l,t);
        fillPath.lineTo(l+w,t);
        fillPath.lineTo(l+w,t+h);
        fillPath.lineTo(l,t+h);
        fillPath.close();
        pathList.add(fillPath);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        // The text box is in shape-local coordinates, starting at 0,0, while the path is offset by
        // l,t.
        pathInfo.setTextBox(new RectF(0,0,w,h));
        pathInfo.setConnectors(getRectConnectorPoints(w,h,l,t));
        return pathInfo;
    }


    //rect_quote
    private static PathInfo rect_quote(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        // xyget is the corner curve size derived from the smaller side, and gX and gY are where
        // the top-right and bottom-left curves begin.
        float xyget=getCoordinates(0.16f,w,h);
        float gX=w-xyget,gY=h-xyget;

        //fill paths
        ArrayList<Path> paths=new ArrayList<>();
        ArrayList<Path> bPaths =new ArrayList<>();
        float repCo1,repCo2,repCo3;
        // All quote-mark sizes scale with the shorter side, so the marks keep their proportions
        // when the shape is stretched.
        float minWH=Math.min(w,h);

        repCo1=minWH*0.12f;//horizon for left and right
        repCo2=minWH*0.075f;//axis y
        repCo3=minWH*0.15f;//vertical for top and bottom
        Path path=new Path();
        // The four quote marks are separate closed subpaths in a single Path. Each one starts with
        // moveTo after the previous close(), so that no connecting line is drawn between them.
        path.moveTo(repCo1-repCo1,repCo2);//move to starting point of lc path

        // The arc endpoint y uses t while the other marks use local coordinates. This only matches
        // the 0 used for the right mark when t is 0.
        JSONObject ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (repCo1-(minWH*0.02f)), t,false,false,(repCo1-repCo1),repCo2);
        try {
            // If the arc data is malformed, the exception is logged and that curve segment is left
            // out. The later lineTo calls still run from the last point.
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1-(minWH*0.02f)),(minWH*0.0375f));//vertical

        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (repCo1-(minWH*0.07f)), repCo2,true,false,(repCo1-(minWH*0.02f)),(minWH*0.0375f));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1-(minWH*0.02f)),repCo2);//vertical
        path.lineTo((repCo1-(minWH*0.02f)),repCo3);//vertical
        path.lineTo((repCo1-repCo1),repCo3);//horizontal
        path.close();

        path.moveTo((repCo1+(minWH*0.02f)),repCo2);//move to starting point of rc path

        ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (repCo1+repCo1), 0f,false,false,(repCo1+(minWH*0.02f)),repCo2);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1+repCo1),(minWH*0.0375f));//vertical
        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (repCo1+(minWH*0.07f)), repCo2,true,false,(repCo1+repCo1),(minWH*0.0375f));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1+repCo1),repCo2);//vertical
        path.lineTo((repCo1+repCo1),repCo3);//horizontal
        path.lineTo((repCo1+(minWH*0.02f)),repCo3);//vertical
        path.close();

        path.moveTo((w-repCo1-(minWH*0.02f)),(h-repCo2));//move to starting point of rb path

        ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (w-repCo1-repCo1), h,false,false,(w-repCo1-(minWH*0.02f)),(h-repCo2));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((w-repCo1-repCo1),(h-(minWH*0.0375f)));//vertical
        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (w-repCo1-(minWH*0.07f)), (h-repCo2),true,false,(w-repCo1-repCo1),(h-(minWH*0.0375f)));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((w-repCo1-repCo1),(h-repCo2));//vertical
        path.lineTo((w-repCo1-repCo1),(h-repCo3));//horizontal
        path.lineTo((w-repCo1-(minWH*0.02f)),(h-repCo3));//vertical
        path.close();

        path.moveTo((w-repCo1+repCo1),(h-repCo2));//move to starting point of lb path

        ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (w-repCo1+(minWH*0.02f)), h,false,false,(w-repCo1+repCo1),(h-repCo2));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (w-repCo1+(minWH*0.07f)), (h-repCo2),true,false,(w-repCo1+(minWH*0.02f)),(h-(minWH*0.0375f)));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((w-repCo1+(minWH*0.02f)),(h-repCo2));//vertical
        path.lineTo((w-repCo1+(minWH*0.02f)),(h-repCo3));//vertical
        path.lineTo((w-repCo1+repCo1),(h-repCo3));//horizontal
        path.close();
        paths.add(path);

        //stroke path
        Path path2=new Path();
        // The stroke is two open strokes along the top-right and bottom-left corners, not a closed
        // rectangle. Fill and stroke therefore come from different path lists.
        path2.moveTo((minWH*0.4f),t);//move to starting point of tp path
        path2.lineTo(gX,0f);//horizontal
        JSONObject ellipseCurve = PathUtil.getXCurve(gX, 0f,w, xyget,false,false);
        try {
            path2 = drawEllipseCurve(ellipseCurve, path2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The line stops minWH*0.3 short of the bottom, leaving a gap near the bottom-right quote
        // mark. The matching bottom stroke stops the same distance below the top.
        path2.lineTo(w, (h - (minWH * 0.3f)));//vertical
        path2.moveTo((w - (minWH * 0.4f)), h);//move to starting point of bp path
        path2.lineTo(xyget,h);//horizontal
        ellipseCurve = PathUtil.getXCurve(xyget,h, 0f, gY,false,false);
        try {
            path2 = drawEllipseCurve(ellipseCurve, path2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        path2.lineTo(0f, (minWH * 0.3f));//vertical
        bPaths.add(path2);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(bPaths);
        // Insets keep text clear of the quote marks at the corners.
        pathInfo.setTextBox(new RectF(minWH*0.25f,minWH*0.16f, w-(minWH*0.25f), h-(minWH*0.15f)));
        pathInfo.setConnectors(getRectConnectorPoints(w, h, l, t));
        return pathInfo;
    }


    //rectangular_callout
    private static PathInfo rectangular_callout(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        ArrayList<Path> pathList=new ArrayList<>();

        // adj.get(0) and adj.get(1) are fractions of width and height measured from the centre, so
        // adj must hold at least two values. For example adj 0.25 with w 200 gives gN 50 and a tip
        // x of v1 = 150.
        float gN=adj.get(0)*w,lR=adj.get(1)*h;// adjust values scaled to width and height
        float v1=w*0.5f+gN,h1=h*0.5f+lR;
        // The guard keeps a zero width from dividing by zero; u1 then falls back to 0.
        float u1=w!=0?gN*h/w:0,ad=Math.abs(lR),au=Math.abs(u1);
        // r1 compares the vertical offset with the horizontal offset rescaled to height. Its sign
        // chooses whether the tip leaves a left/right edge or a top/bottom edge.
        float r1=ad-au;
        float x7,y7,x8,y8,x9,x10,x11,x12,x14,x15,x16,x17;
        // The sign of each offset picks which twelfth of the side the callout base sits on: 7/12
        // to 10/12 for a positive offset, 2/12 to 5/12 otherwise.
        float x7ae=ifElse(gN,7f,2f),x8ae=ifElse(gN,10f,5f),x9ae=ifElse(lR,7f,2f),x10ae=ifElse(lR,10f,5f);
        float x7precent=(x7ae)/12f;
        float y7precent=(x9ae)/12f;
        float x8precent=(x8ae)/12f;
        float y8precent=(x10ae)/12f;
        x7=x7precent*w;
        y7=y7precent*h;
        x8=x8precent*w;
        y8=y8precent*h;
        float r=r1;
        // callout tip coordinates for the left, top, right and bottom edges
        x9=ifElse(r,0f,ifElse(gN,0,v1));
        x10=ifElse(r,ifElse(lR,x7,v1),x7);
        x11=ifElse(r,w,ifElse(gN,v1,w));
        x12=ifElse(r,ifElse(lR,v1,x7),x7);
        x14=ifElse(r,y7,ifElse(gN,y7,h1));
        x15=ifElse(r,ifElse(lR,0,h1),0);
        x16=ifElse(r,y7,ifElse(gN,h1,y7));
        x17=ifElse(r,ifElse(lR,h1,h),h);
        Path path=new Path();
        // The outline runs clockwise from the top-left corner and visits one notch per side. Only
        // the notch whose x9..x17 values move off the edge shows the tip, and the other notches
        // collapse onto their edge.
        path.moveTo(l,t);
        path.lineTo(l+x7,t);
        path.lineTo(l+x10,t+x15);
        path.lineTo(l+x8,t);
        path.lineTo(l+w,t);
        path.lineTo(l+w,t+y7);
        path.lineTo(l+x11,t+x16);
        path.lineTo(l+w,t+y8);
        path.lineTo(l+w,t+h);
        path.lineTo(l+x8,t+h);
        path.lineTo(l+x12,t+x17);
        path.lineTo(l+x7,t+h);
        path.lineTo(l,t+h);
        path.lineTo(l,t+y8);
        path.lineTo(l+x9,t+x14);
        path.lineTo(l,t+y7);
        path.close();
        pathList.add(path);
        ArrayList<PointF> pointFS=new ArrayList<>();
        PointF onPos = new PointF();
        onPos.x = l + v1;
        onPos.y = t + h1;
        pointFS.add(onPos);
        RectF rectF=new RectF(0,0,w,h);
        ArrayList<Float[]> absConnectorPoints = getRectConnectorPoints(w, h, l, t);
        // This connector sits on the callout tip at the same local point as the handle, added
        // after the four rectangle connectors.
        absConnectorPoints.add(new Float[]{v1,h1,90f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        pathInfo.setTextBox(rectF);
        pathInfo.setHandles(pointFS);
        pathInfo.setConnectors(absConnectorPoints);
        return pathInfo;
    }


    //rhombus_on_board
    private static PathInfo rhombus_on_board(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        float x1,x2,y1,y2,x3,y3,x4,y4,x5,y5,x6,y6,x7,y7,x8,y8;
        float halfW=w*0.5f;
        float halfH=h*0.5f;
        // xye is the corner radius and smh is the half-diagonal of the rhombus, both derived from
        // the shape size. v1 shifts each corner centre inward by the radius, so rounded corners
        // stay inside the tips.
        float xye=(getCoordinates(0.16f,w,h));
        float smh=(getCoordinates(0.4f,w,h));

        float v1=smh-xye;

        // start and end angles are in radians
        float[] ellipseCoordinates = getEllipseCoordinates(3.9269907f, 5.497787f, xye, xye, halfW, halfH - v1);
        x1=ellipseCoordinates[0];
        y1=ellipseCoordinates[1];
        x2=ellipseCoordinates[2];
        y2=ellipseCoordinates[3];

        Path path = new Path();
        path.moveTo(x1, y1);
        JSONObject ellipseArc = PathUtil.getArcCurve(xye, xye, x2, y2,false,false,x1,y1);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseCoordinates = getEllipseCoordinates(5.497787f, 0.7853982f, xye, xye, halfW + v1, halfH);
        x3=ellipseCoordinates[0];
        y3=ellipseCoordinates[1];
        // The midpoints of the straight edges between corners anchor the board pieces. mX3/mY3 is
        // the upper-right edge, mX5 the lower-right, mX7 the lower-left, and f2/g2 the upper-left.
        float mX3 = (x3+x2)/2f;
        float mY3 = (y3+y2)/2f;
        x4=ellipseCoordinates[2];
        y4=ellipseCoordinates[3];
        path.lineTo(x3,y3);

        ellipseArc = PathUtil.getArcCurve(xye, xye, x4, y4,false,false,x3,y3);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseCoordinates = getEllipseCoordinates(0.7853982f, 2.3561945f, xye, xye, halfW, halfH + smh - xye);
        x5=ellipseCoordinates[0];
        y5=ellipseCoordinates[1];
        float mX5 = (x5+x4)/2f;
        float mY5 = (y5+y4)/2f;
        x6=ellipseCoordinates[2];
        y6=ellipseCoordinates[3];
        path.lineTo(x5,y5);
        ellipseArc = PathUtil.getArcCurve(xye,xye, x6, y6,false,false,x5,y5);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseCoordinates = getEllipseCoordinates(2.3561945f, 3.9269907f, xye, xye, halfW - v1, halfH);
        x7=ellipseCoordinates[0];
        y7=ellipseCoordinates[1];
        x8=ellipseCoordinates[2];
        y8=ellipseCoordinates[3];
        path.lineTo(x7,y7);
        float mX7 = (x7+x6)/2f;
        float mY7 = (y7+y6)/2f;
        ellipseArc = PathUtil.getArcCurve(xye,xye, x8, y8,false,false,x7,y7);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        path.close();

        float f2 = (x1+x8)/2f;
        float g2 = (y1+y8)/2f;

        // right board piece
        Path middlePath=new Path();
        middlePath.moveTo(mX3,mY3);
        middlePath.lineTo(w,mY3);
        float rightX=w-xye;
        float rightLimit=halfW+smh;
        // The board reaches the right edge minus xye but never stops short of the rhombus tip, so
        // it stays visible on narrow shapes.
        if (rightX > rightLimit) {
            middlePath.lineTo(rightX,halfH);
        } else {
            middlePath.lineTo(rightLimit,halfH);
        }
        middlePath.lineTo(w,mY5);
        middlePath.lineTo(mX5,mY5);
        middlePath.lineTo(x4,y4);
        // The sweep flag is true here because the arc retraces the right corner backward from
        // x4,y4 to x3,y3. This closes the piece around the rhombus tip.
        ellipseArc = PathUtil.getArcCurve(xye,xye, x3, y3,true,false,x4,y4);
        try {
            middlePath = drawEllipseCurve(ellipseArc, middlePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        middlePath.close();

        // left board piece
        middlePath.moveTo(f2,g2);
        middlePath.lineTo(0f,g2);
        float leftLimit=halfW-smh;
        // This mirrors the right side: the left board point uses the smaller of xye and the left
        // tip x.
        if (xye < leftLimit) {
            middlePath.lineTo(xye,halfH);
        } else {
            middlePath.lineTo(leftLimit,halfH);
        }
        middlePath.lineTo(0f,mY7);
        middlePath.lineTo(mX7,mY7);
        middlePath.lineTo(x7,y7);
        ellipseArc = PathUtil.getArcCurve(xye,xye, x8, y8,false,false,x7,y7);
        try {
            middlePath = drawEllipseCurve(ellipseArc, middlePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        middlePath.close();

        ArrayList<Path> fillPathList = new ArrayList<>();

        ArrayList<Path> strokePathList = new ArrayList<>();
        // Only the boards are filled. The rhombus outline is stroked together with them, so the
        // rhombus interior shows whatever lies beneath.
        fillPathList.add(middlePath);

        strokePathList.add(path);
        strokePathList.add(middlePath);

        // The text box spans from the upper-left edge midpoint to the lower-right edge midpoint,
        // which is the rhombus's inner rectangle.
        RectF textBox = new RectF(f2,g2,mX5,mY5);
        ArrayList<Float[]> absConnectorPoints = getRectConnectorPoints(w, h, l, t);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPathList);
        pathInfo.setStrokePaths(strokePathList);
        pathInfo.setConnectors(absConnectorPoints);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }


    private static PathInfo right_arrow(float l, float t, float w, float h, ArrayList<Float> adj, int flipOption){
        ArrayList<Path> pathList = new ArrayList<>();

        Path path=new Path();
        float gN = adj.get(0);
        // adj.get(0) is the shaft thickness as a fraction of h. y is the gap above the shaft; for
        // example h 100 and gN 0.5 give y 25 and y3 75.
        float y=(float)((h-h*gN)*.5);
        Float[] connector2 = new Float[3];
        Float[] connector1 = new Float[3];

        float x1=getCoordinates(adj.get(1),w,h,1f,'x');
        float x3 = (w - x1), y3 = (h - y);
        // The arrow tip and the side connectors sit at half the height.
        float x2=h*0.5f;
        Path pathList1 = drawArrow(0, x3, w, 0, y, y3, h, x2, l, t, path);
        pathList.add(pathList1);

        ArrayList<PointF> pointFS = new ArrayList<>();
        PointF onPos = new PointF();
        // The first handle sits at the shaft's top edge and controls thickness. The second sits at
        // the head base on the top edge and controls head length.
        onPos.x = l;
        onPos.y = t + y;
        pointFS.add(onPos);
        PointF onPos1 = new PointF();
        onPos1.x = l + x3;
        onPos1.y = t;
        pointFS.add(onPos1);

        float textBoxL = 0;
        float textBoxT = y;
        // The text box extends past the head base by y*x1/x2, the head width at the shaft's edge,
        // so text may reach into the slanted head.
        float textBoxR = y * x1 / x2 + x3;
        float textBoxB = y3;

        RectF textBox = new RectF(textBoxL, textBoxT, textBoxR, textBoxB);

        ArrayList<Float[]> connectors = new ArrayList<>();
        connector1[0] = x3;
        connector1[1] = 0f;
        connector1[2] = 270f;
        connectors.add(connector1);
        //left
        connectors.add(new Float[]{0f, x2, 180f});
        connector2[0] = x3;
        connector2[1] = h;
        connector2[2] = 90f;
        connectors.add(connector2);
        //right
        connectors.add(new Float[]{w, x2, 0f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        pathInfo.setHandles(pointFS);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


    private static PathInfo right_arrow_callout(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        ArrayList<Path> pathList=new ArrayList<>();

        Path path=new Path();
        Float[] connector2 = new Float[3];
        Float[] connector1 = new Float[3];

        // The returned array order is v1, u3, p1, n1, m1, o1: box right edge, head base x, and
        // then the y values for the lower barb, lower shaft, upper shaft and upper barb.
        float[] values = computeArrowCalloutValues(adj, w, h, false, false, false, flipOption);
        float v1 = values[0], u3 = values[1], p1 = values[2], n1 = values[3], m1 = values[4], o1 = values[5];

        float x2=h*0.5f;

        // The path starts at the bottom-right of the box and goes clockwise through the arrow
        // before returning along the top and left sides.
        path.moveTo((l+v1),(t+h));// bottom right of rectangle
        path.lineTo((l+v1),(t+m1));// up to the arrow shaft
        path.lineTo((l+u3),(t+m1));// shaft to the arrow head
        path.lineTo((l+u3),(t+o1));// upper barb of the arrow head
        path.lineTo((l+w),(t+x2));// arrow tip
        path.lineTo((l+u3),(t+p1));// lower barb of the arrow head
        path.lineTo((l+u3),(t+n1));// back to the shaft
        path.lineTo((l+v1),(t+n1));// shaft back to the rectangle
        path.lineTo((l+v1),t);// top right of rectangle
        path.lineTo(l,t);
        path.lineTo(l,(t+h));
        path.close();

        pathList.add(path);

        ArrayList<PointF> pointFS = new ArrayList<>();

        PointF onPos = new PointF();
        onPos.x = l + u3;
        onPos.y = t + n1;
        pointFS.add(onPos);

        PointF onPos1 = new PointF();
        onPos1.x = l + w;
        onPos1.y = t + x2;
        pointFS.add(onPos1);

        PointF onPos2 = new PointF();
        onPos2.x = l + u3;
        onPos2.y = t;
        pointFS.add(onPos2);

        PointF onPos3 = new PointF();
        onPos3.x = l + v1;
        onPos3.y = t + h;
        pointFS.add(onPos3);

        float textBoxL = 0;
        float textBoxT = 0;
        float textBoxR = v1;
        float textBoxB = h;
        RectF textBox = new RectF(textBoxL, textBoxT, textBoxR, textBoxB);

        ArrayList<Float[]> connectors = new ArrayList<>();
        // The top and bottom connectors are centred on the box part only, v1/2, not on the full
        // width.
        connector1[0] = v1*.5f;
        connector1[1] = 0f;
        connector1[2] = 270f;
        connectors.add(connector1);
        //left
        connectors.add(new Float[]{0f, x2, 180f});
        connector2[0] = v1*.5f;
        connector2[1] = h;
        connector2[2] = 90f;
        connectors.add(connector2);
        //right
        connectors.add(new Float[]{w, x2, 0f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        pathInfo.setHandles(pointFS);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }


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


    /**
     * Seven-point star in a w by h box; adjust.get(0) is the inner radius as a fraction of the box
     * size, so an empty adjust list throws. Index is not read.
     */
    private static PathInfo seven_point_star(float initialX, float initialY, float w, float h, ArrayList<Float> adjust, int index) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float val = adjust.get(0);

        Float[] p1 = new Float[3];
        Float[] p2 = new Float[3];
        Float[] p3 = new Float[3];
        Float[] p4 = new Float[3];
        Float[] p5 = new Float[3];
        Float[] p6 = new Float[3];
        Float[] p7 = new Float[3];

        float w2 = (float) (w * 0.5);
        float h2 = (float) (h * 0.5);
        // The factors are sine and cosine values for vertices spaced 360/7 degrees apart, with the
        // first vertex at the top centre; for w = 200, wA = 100 * 0.97493 = 97.49, so x0 = 2.51
        // and x5 = 197.49.
        float wA = w2 * 0.97493F;
        float wB = w2 * 0.78183F;
        float wC = w2 * 0.43388F;

        // outer vertices
        float x0 = w2 - wA;
        float x1 = w2 - wB;
        float x2 = w2 - wC;
        float x3 = wC + w2;
        float x4 = wB + w2;
        float x5 = w2 + wA;
        float y1 = h2 - h2 * 0.62349F;
        float y2 = h2 + h2 * 0.22252F;
        float y3 = h2 + h2 * 0.90097F;

        // inner vertices, scaled by the adjust value
        float wX = w * val;
        // Inner radii are w * val and h * val, not half-sizes, so val = 0.5 puts the inner
        // vertices on the box edge; for w = 200 and val = 0.2, wX = 40.
        float hY = h * val;
        float wXA = 0.97493F * wX;
        float wXB = 0.78183F * wX;
        float wXC = wX * 0.43388F;

        float xX0 = w2 - wXA;
        float xX1 = w2 - wXB;
        float xX2 = w2 - wXC;
        float xX3 = w2 + wXC;
        float xX4 = wXB + w2;
        float xX5 = w2 + wXA;
        // The inner points take the angles that fall between the outer ones, so their factors are
        // the outer set swapped between x and y.
        float yY1 = h2 - 0.90097F * hY;
        float yY2 = 0.62349F * hY + h2;
        float yY3 = h2 + hY;
        float yY4 = h2 - hY;

        // The outline starts at the far-left outer vertex and runs clockwise, alternating outer
        // and inner points; a change in this order turns the star into crossing lines.
        float outerY2 = initialY + y2;
        path.moveTo(initialX + x0, outerY2);
        float innerY0 = initialY + (h2 - 0.22252F * hY);
        path.lineTo(initialX + xX0, innerY0);
        float outerY1 = initialY + y1;
        path.lineTo(initialX + x1, outerY1);
        float innerY1 = initialY + yY1;
        path.lineTo(initialX + xX2, innerY1);
        float centerX = initialX + w2;
        // The top point sits on initialY itself, so the star always touches the top edge.
        path.lineTo(centerX, initialY);
        path.lineTo(initialX + xX3, innerY1);
        path.lineTo(initialX + x4, outerY1);
        path.lineTo(initialX + xX5, innerY0);
        path.lineTo(initialX + x5, outerY2);
        float innerY2 = initialY + yY2;
        path.lineTo(initialX + xX4, innerY2);
        float outerY3 = initialY + y3;
        path.lineTo(initialX + x3, outerY3);
        // The inner vertex straight below the centre uses the full inner radius yY3.
        path.lineTo(centerX, initialY + yY3);
        path.lineTo(initialX + x2, outerY3);
        path.lineTo(initialX + xX1, innerY2);
        path.close();
        paths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF cH = new PointF();
        cH.x = centerX;
        // The handle sits at the top inner vertex, so dragging it vertically changes the adjust
        // value.
        cH.y = initialY + yY4;
        handles.add(cH);

        // The text box is in local coordinates and spans from the lower-left inner vertex to the
        // upper-right one.
        RectF rect = new RectF(xX1, yY1, xX4, yY2);

        // Each connector is {x, y, angle} in local coordinates; the angle gives the direction a
        // line should leave from, 0 for right, 90 for down, 180 for left and 270 for up.
        ArrayList<Float[]> points = new ArrayList<>();
        p1[0] = x4;
        p1[1] = y1;
        Float angle0 = 0.0F;
        p1[2] = angle0;
        points.add(p1);
        p2[0] = x5;
        p2[1] = y2;
        p2[2] = angle0;
        points.add(p2);
        p3[0] = x3;
        p3[1] = y3;
        Float angle90 = p3[2] = 90.0F;
        points.add(p3);
        p4[0] = x2;
        p4[1] = y3;
        p4[2] = angle90;
        points.add(p4);
        p5[0] = x0;
        p5[1] = y2;
        Float angle180 = p5[2] = 180.0F;
        points.add(p5);
        p6[0] = x1;
        p6[1] = y1;
        p6[2] = angle180;
        points.add(p6);
        p7[0] = w2;
        // The y value here is angle0, which is 0, the top edge.
        p7[1] = angle0;
        p7[2] = 270.0F;
        points.add(p7);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(rect);
        pathInfo.setConnectors(points);
        return pathInfo;
    }


    /**
     * Six-point star whose outer points are at the top, the bottom and four 60-degree steps
     * between; the inner radius is w * val or h * val. Adjust must have at least one value.
     */
    private static PathInfo six_point_star(float initialX, float initialY, float w, float h, ArrayList<Float> adjust, int index) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float val = adjust.get(0);

        Float[] p1 = new Float[3];
        Float[] p2 = new Float[3];
        Float[] p3 = new Float[3];
        Float[] p4 = new Float[3];
        Float[] p5 = new Float[3];
        Float[] p6 = new Float[3];

        float w2 = (float) (w * 0.5);
        float h2 = (float) (h * 0.5);
        // cos 30 degrees is about 0.866; for w = 200, wA = 86.6, so the side points sit at x =
        // 13.4 and 186.6, and hN = h / 4 is their top row.
        float wA = (float) (Math.cos((float) Math.toRadians(30.0)) * w2);
        float x0 = w2 - wA;
        float x1 = wA + w2;
        float hN = (float) (h * 0.25);

        float wX = w * val;
        float hY = val * h;
        float wXN = (float) (wX * 0.5);
        float xX0 = w2 - wX;
        float xX1 = wX + w2;
        float adjAngle = (float) Math.toRadians(60.0);
        float y1 = h2 + hN;
        float xXN1 = wXN + w2;
        // The inner points lie at 60 degree steps, and sin 60 scales their vertical offset; the
        // left and right inner points sit on the centre line at the full radius wX.
        float hYO = (float) (Math.sin(adjAngle) * hY);
        float yY3 = h2 - hYO;
        float yY4 = hYO + h2;
        float yY5 = h2 - hY;

        float leftX = initialX + x0;
        float topY = initialY + hN;
        path.moveTo(leftX, topY);
        float innerLeftX = initialX + (w2 - wXN);
        float innerTopY = initialY + yY3;
        path.lineTo(innerLeftX, innerTopY);
        float centerX = initialX + w2;
        // The top point is at initialY and the bottom point at initialY + h, so the star spans the
        // full height.
        path.lineTo(centerX, initialY);
        float innerRightX = initialX + xXN1;
        path.lineTo(innerRightX, innerTopY);
        float rightX = initialX + x1;
        path.lineTo(rightX, topY);
        float centerY = h2 + initialY;
        path.lineTo(initialX + xX1, centerY);
        float bottomY = initialY + y1;
        path.lineTo(rightX, bottomY);
        float innerBottomY = initialY + yY4;
        path.lineTo(innerRightX, innerBottomY);
        path.lineTo(centerX, initialY + h);
        path.lineTo(innerLeftX, innerBottomY);
        path.lineTo(leftX, bottomY);
        path.lineTo(initialX + xX0, centerY);
        path.close();
        paths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF cH = new PointF();
        cH.x = centerX;
        cH.y = initialY + yY5;
        handles.add(cH);

        // The text box is local and runs from the left inner point to the right one, between the
        // upper and lower inner rows.
        RectF rect = new RectF(xX0, yY3, xX1, yY4);

        ArrayList<Float[]> points = new ArrayList<>();
        p1[0] = x1;
        // The right-side connectors share the outer x1 column at the two outer rows.
        p1[1] = hN;
        Float angle0 = 0.0F;
        p1[2] = angle0;
        points.add(p1);
        p2[0] = x1;
        p2[1] = y1;
        p2[2] = angle0;
        points.add(p2);
        p3[0] = w2;
        p3[1] = h;
        p3[2] = 90.0F;
        points.add(p3);
        p4[0] = x0;
        p4[1] = y1;
        Float angle180 = p4[2] = 180.0F;
        points.add(p4);
        p5[0] = x0;
        p5[1] = hN;
        p5[2] = angle180;
        points.add(p5);
        p6[0] = w2;
        p6[1] = angle0;
        p6[2] = 270.0F;
        points.add(p6);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(rect);
        pathInfo.setConnectors(points);
        return pathInfo;
    }


    /**
     * Sixteen-point star whose outer vertices are 22.5 degrees apart, starting at the far left
     * point on the centre line; adjust.get(0) scales the inner radius.
     */
    private static PathInfo sixteen_point_star(float initialX, float initialY, float w, float h, ArrayList<Float> adjust, int index) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        float v = adjust.get(0);
        Float[] p1 = new Float[3];
        Float[] p2 = new Float[3];
        Float[] p3 = new Float[3];
        Float[] p4 = new Float[3];
        Float[] p5 = new Float[3];
        Float[] p6 = new Float[3];
        Float[] p7 = new Float[3];
        Float[] p8 = new Float[3];
        Float[] p9 = new Float[3];
        Float[] p10 = new Float[3];
        Float[] p11 = new Float[3];
        Float[] p12 = new Float[3];
        Float[] p13 = new Float[3];
        Float[] p14 = new Float[3];
        float w2 = (float) (w * 0.5);
        float h2 = (float) (h * 0.5);
        // These are cos 22.5, 45 and 67.5 degrees; for w = 200, wA = 92.39, so the outer x values
        // run from 7.61 up to 192.39.
        float wA = w2 * 0.92388F;
        float wB = w2 * 0.70711F;
        float wC = w2 * 0.38268F;
        float hA = 0.92388F * h2;
        float hB = 0.70711F * h2;
        float hC = 0.38268F * h2;

        // outer vertices
        float x0 = w2 - wA;
        float x1 = w2 - wB;
        float x2 = w2 - wC;
        float x3 = wC + w2;
        float x4 = w2 + wB;
        float x5 = w2 + wA;
        float y0 = h2 - hA;
        float y1 = h2 - hB;
        float y2 = h2 - hC;
        float y3 = hC + h2;
        float y4 = h2 + hB;
        float y5 = h2 + hA;

        // inner vertices, scaled by the adjust value
        float wK = w * v;
        float hL = h * v;
        // The inner points sit halfway between outer ones, at 11.25-degree offsets, which gives
        // the factors 0.98079, 0.83147, 0.55557 and 0.19509.
        float wKA = wK * 0.98079F;
        float wKB = wK * 0.83147F;
        float wKC = wK * 0.55557F;
        float wKD = wK * 0.19509F;
        float hLA = 0.98079F * hL;
        float hLB = 0.83147F * hL;
        float hLC = 0.55557F * hL;
        float hLD = 0.19509F * hL;
        float xK0 = w2 - wKA;
        float xK1 = w2 - wKB;
        float xK2 = w2 - wKC;
        float xK3 = w2 - wKD;
        float xK4 = w2 + wKD;
        float xK5 = w2 + wKC;
        float xK6 = w2 + wKB;
        float xK7 = wKA + w2;
        float yK0 = h2 - hLA;
        float yK1 = h2 - hLB;
        float yK2 = h2 - hLC;
        float yK3 = h2 + hLD;
        float yK4 = h2 + hLC;
        float yK5 = h2 + hLB;
        float yK6 = h2 + hLA;
        float yKL = h2 - hL;

        float midY = initialY + h2;
        // The outline starts at the left tip and runs clockwise through all 32 points; every outer
        // vertex is followed by the next inner one.
        path.moveTo(initialX, midY);
        float absXK0 = initialX + xK0;
        // This is the inner point just above the left and right tips; yK3 is the matching point
        // below them.
        float absYKMinus = initialY + (h2 - hLD);
        path.lineTo(absXK0, absYKMinus);
        float absX0 = initialX + x0;
        float absY2 = initialY + y2;
        path.lineTo(absX0, absY2);
        float absXK1 = initialX + xK1;
        float absYK2 = initialY + yK2;
        path.lineTo(absXK1, absYK2);
        float absX1 = initialX + x1;
        float absY1 = initialY + y1;
        path.lineTo(absX1, absY1);
        float absXK2 = initialX + xK2;
        float absYK1 = initialY + yK1;
        path.lineTo(absXK2, absYK1);
        float absX2 = initialX + x2;
        float absY0 = initialY + y0;
        path.lineTo(absX2, absY0);
        float absXK3 = initialX + xK3;
        float absYK0 = initialY + yK0;
        path.lineTo(absXK3, absYK0);
        float centerX = initialX + w2;
        path.lineTo(centerX, initialY);
        float absXK4 = initialX + xK4;
        path.lineTo(absXK4, absYK0);
        float absX3 = initialX + x3;
        path.lineTo(absX3, absY0);
        float absXK5 = initialX + xK5;
        path.lineTo(absXK5, absYK1);
        float absX4 = initialX + x4;
        path.lineTo(absX4, absY1);
        float absXK6 = initialX + xK6;
        path.lineTo(absXK6, absYK2);
        float absX5 = initialX + x5;
        path.lineTo(absX5, absY2);
        float absXK7 = xK7 + initialX;
        path.lineTo(absXK7, absYKMinus);
        path.lineTo(initialX + w, midY);
        float absYK3 = initialY + yK3;
        path.lineTo(absXK7, absYK3);
        float absY3 = initialY + y3;
        path.lineTo(absX5, absY3);
        float absYK4 = initialY + yK4;
        path.lineTo(absXK6, absYK4);
        float absY4 = initialY + y4;
        path.lineTo(absX4, absY4);
        float absYK5 = initialY + yK5;
        path.lineTo(absXK5, absYK5);
        float absY5 = initialY + y5;
        path.lineTo(absX3, absY5);
        float absYK6 = initialY + yK6;
        path.lineTo(absXK4, absYK6);
        path.lineTo(centerX, initialY + h);
        path.lineTo(absXK3, absYK6);
        path.lineTo(absX2, absY5);
        path.lineTo(absXK2, absYK5);
        path.lineTo(absX1, absY4);
        path.lineTo(absXK1, absYK4);
        path.lineTo(absX0, absY3);
        path.lineTo(absXK0, absYK3);
        path.close();
        paths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF cH = new PointF();
        cH.x = centerX;
        cH.y = initialY + yKL;
        handles.add(cH);

        // text box is the square inscribed in the inner circle
        double angle = (float) Math.toRadians(45.0);
        float xnew = (float) (Math.cos(angle) * wK);
        float ynew = (float) (Math.sin(angle) * hL);
        RectF rect = new RectF(w2 - xnew, h2 - ynew, w2 + xnew, h2 + ynew);

        ArrayList<Float[]> points = new ArrayList<>();
        p1[0] = x4;
        p1[1] = y1;
        Float angle0 = 0.0F;
        p1[2] = angle0;
        points.add(p1);
        p2[0] = x5;
        p2[1] = y2;
        p2[2] = angle0;
        points.add(p2);
        // The middle right and middle left connectors are created inline between the corner points
        // to keep the clockwise order.
        points.add(new Float[]{Float.valueOf(w), Float.valueOf(h2), angle0});
        p3[0] = x5;
        p3[1] = y3;
        p3[2] = angle0;
        points.add(p3);
        p4[0] = x4;
        p4[1] = y4;
        p4[2] = angle0;
        points.add(p4);
        p5[0] = x3;
        p5[1] = y5;
        Float angle90 = 90.0F;
        p5[2] = angle90;
        points.add(p5);
        p6[0] = w2;
        p6[1] = h;
        p6[2] = angle90;
        points.add(p6);
        p7[0] = x2;
        p7[1] = y5;
        p7[2] = angle90;
        points.add(p7);
        p8[0] = x1;
        p8[1] = y4;
        Float angle180 = 180.0F;
        p8[2] = angle180;
        points.add(p8);
        p9[0] = x0;
        p9[1] = y3;
        p9[2] = angle180;
        points.add(p9);
        points.add(new Float[]{angle0, Float.valueOf(h2), angle180});
        p10[0] = x0;
        p10[1] = y2;
        p10[2] = angle180;
        points.add(p10);
        p11[0] = x1;
        p11[1] = y1;
        p11[2] = angle180;
        points.add(p11);
        p12[0] = x2;
        p12[1] = y0;
        Float angle270 = 270.0F;
        p12[2] = angle270;
        points.add(p12);
        p13[0] = w2;
        p13[1] = angle0;
        p13[2] = angle270;
        points.add(p13);
        p14[0] = x3;
        p14[1] = y0;
        p14[2] = angle270;
        points.add(p14);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(rect);
        pathInfo.setConnectors(points);
        return pathInfo;
    }


    /**
     * Smiley face: adjust.get(0) times h sets the mouth offset from its base row at 0.764 h, and
     * its sign bends the curve up or down.
     */
    private static PathInfo smiley(float initialX, float initialY, float w, float h, ArrayList<Float> adjust, int index) {
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        Path path2 = new Path();
        float eye1x = (float) (0.2877 * w);
        float dx1 = (float) (0.77 * w);
        float eye1y = (float) (h * 0.35);
        float eye2x = (float) (0.608 * w);
        float dx2 = (float) (0.2289 * w);
        float dy2 = (float) (h * 0.764);
        float d1 = adjust.get(0) * h;
        float dy4 = dy2 - d1;
        float dy3 = dy2 + d1;
        // The curve control height sits 3 * d1 below the mouth base, which gives the curve its
        // depth.
        float controlY = d1 * 2.0F + dy3;
        float ellipseWidth = (float) (w * 0.052);
        float ellipseHeight = (float) (h * 0.052);
        float h2 = (float) (h * 0.5);

        // face outline
        float midY = initialY + h2;
        path2.moveTo(initialX, midY);
        RectF rectF = new RectF(initialX, initialY, initialX + w, initialY + h);
        path2.arcTo(rectF, 180.0F, 90.0F);
        path2.arcTo(rectF, 270.0F, 90.0F);
        path2.arcTo(rectF, 0.0F, 90.0F);
        path2.arcTo(rectF, 90.0F, 90.0F);
        fillPaths.add(path2);

        // eyes
        Path path1 = new Path();
        float xOffset = eye1x + initialX;
        float left1 = xOffset - ellipseWidth;
        float yOffset = eye1y + initialY;
        path1.moveTo(left1, yOffset);
        float top1 = yOffset - ellipseHeight;
        float bottom1 = ellipseHeight + yOffset;
        RectF leftEye = new RectF(left1, top1, xOffset + ellipseWidth, bottom1);
        // Each eye is a small ellipse with radii of 0.052 of the box size; a moveTo before each
        // one keeps the second eye from joining the first with a line.
        path1.arcTo(leftEye, 180.0F, 90.0F);
        path1.arcTo(leftEye, 270.0F, 90.0F);
        path1.arcTo(leftEye, 0.0F, 90.0F);
        path1.arcTo(leftEye, 90.0F, 90.0F);
        float xOffset2 = initialX + eye2x;
        float left2 = xOffset2 - ellipseWidth;
        path1.moveTo(left2, yOffset);
        RectF rightEye = new RectF(left2, top1, xOffset2 + ellipseWidth, bottom1);
        path1.arcTo(rightEye, 180.0F, 90.0F);
        path1.arcTo(rightEye, 270.0F, 90.0F);
        path1.arcTo(rightEye, 0.0F, 90.0F);
        path1.arcTo(rightEye, 90.0F, 90.0F);
        fillPaths.add(path1);
        strokePaths.add(path1);

        // mouth
        Path mouth = new Path();
        float mouthY = initialY + dy4;
        mouth.moveTo(initialX + dx2, mouthY);
        float w2 = (float) (w * 0.5);
        // The mouth is passed as a start point, a middle point and an end point, and PathUtil
        // turns them into cubic control points.
        float[] point2 = PathUtil.toCubicControlPoints(dx2, dy4, w2, controlY, dx1, dy4);
        mouth.cubicTo(initialX + point2[0], initialY + point2[1], initialX + point2[2], initialY + point2[3], initialX + dx1, mouthY);
        strokePaths.add(mouth);

        // The outline is rebuilt as a separate path and added last, so the strokes are drawn over
        // the eyes and mouth.
        Path path3 = new Path();
        path3.moveTo(initialX, midY);
        RectF rectF2 = new RectF(initialX, initialY, initialX + w, initialY + h);
        path3.arcTo(rectF2, 180.0F, 90.0F);
        path3.arcTo(rectF2, 270.0F, 90.0F);
        path3.arcTo(rectF2, 0.0F, 90.0F);
        path3.arcTo(rectF2, 90.0F, 90.0F);
        strokePaths.add(path3);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF orgHandle = new PointF();
        orgHandle.x = initialX + w2;
        // The handle sits at dy3, below the mouth base by d1, and moves with the adjust value.
        orgHandle.y = initialY + dy3;
        handles.add(orgHandle);
        ArrayList<Float[]> points = getOvalConnectorPoints(w, h, initialX, initialY);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(strokePaths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(getTextBox(w2, h2));
        pathInfo.setConnectors(points);
        return pathInfo;
    }



    /**
     * Rectangle with the top-right and bottom-left corners cut off by dx0, and the top-left and
     * bottom-right corners cut off by dy0; the sizes come from getRectCoordinates.
     */
    private static PathInfo snip_diagonal_rect(float initialX, float initialY, float w, float h, ArrayList<Float> adjust, int index) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float[] recPath = getRectCoordinates(adjust, w, h);
        float dx0 = recPath[0];
        float dy0 = recPath[1];

        float mX0 = initialX + (w - dx0);
        path.moveTo(mX0, initialY);
        float rightX = initialX + w;
        // The cut on the right side goes down by dx0, the same as the top cut, which keeps it at
        // 45 degrees.
        path.lineTo(rightX, initialY + dx0);
        path.lineTo(rightX, initialY + (h - dy0));
        float bottomY = initialY + h;
        path.lineTo(initialX + (w - dy0), bottomY);
        path.lineTo(initialX + dx0, bottomY);
        path.lineTo(initialX, initialY + (h - dx0));
        path.lineTo(initialX, initialY + dy0);
        float leftHandleX = initialX + dy0;
        path.lineTo(leftHandleX, initialY);
        path.close();
        paths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF newHandle = new PointF();
        newHandle.x = mX0;
        newHandle.y = initialY;
        handles.add(newHandle);
        PointF newHandle2 = new PointF();
        newHandle2.x = leftHandleX;
        newHandle2.y = initialY;
        handles.add(newHandle2);

        // The text box is inset by half of whichever value mathIfElse picks from dy0 and dx0,
        // using the sign of dy0 - dx0.
        float inset = (float) (mathIfElse(dy0 - dx0, dy0, dx0) * 0.5);

        RectF tb = new RectF(inset, inset, w - inset, h - inset);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(tb);
        pathInfo.setConnectors(getRectConnectorPoints(w, h, initialX, initialY));
        return pathInfo;
    }


    /**
     * Rectangle with the top-right corner cut off by dx0 and the top-left corner rounded with
     * radius dy0; the other corners are square.
     */
    private static PathInfo snip_round_single_rect(float initialX, float initialY, float w, float h, ArrayList<Float> adjust, int index) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float[] recPath = getRectCoordinates(adjust, w, h);
        float dx0 = recPath[0];
        float dx1 = w - dx0;
        float dy0 = recPath[1];

        float mX0 = initialX + dx1;
        path.moveTo(mX0, initialY);
        float rightX = initialX + w;
        path.lineTo(rightX, initialY + dx0);
        float bottomY = initialY + h;
        path.lineTo(rightX, bottomY);
        path.lineTo(initialX, bottomY);
        path.lineTo(initialX, initialY + dy0);
        float diameter = 2.0F * dy0;
        // arcTo is called after the line to initialY + dy0, so the quarter arc from 180 to 270
        // degrees joins with no gap and ends at dy0 along the top edge.
        path.arcTo(new RectF(initialX, initialY, initialX + diameter, diameter + initialY), 180.0F, 90.0F);
        path.close();
        paths.add(path);

        ArrayList<PointF> handles = new ArrayList<>();
        PointF newHandle = new PointF();
        newHandle.x = mX0;
        newHandle.y = initialY;
        handles.add(newHandle);
        PointF newHandle2 = new PointF();
        newHandle2.x = initialX + dy0;
        newHandle2.y = initialY;
        handles.add(newHandle2);

        // 0.293 is about 1 - cos 45, so the text box starts where the corner arc crosses the
        // 45-degree line.
        float x = (float) (dy0 * 0.293);
        // The right edge of the text box is halfway across the cut at the top right.
        RectF tb = new RectF(x, x, (float) ((dx1 + w) * 0.5), h);
        ArrayList<Float[]> connectors = getRectConnectorPoints(w, h, initialX, initialY);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setConnectors(connectors);
        pathInfo.setTextBox(tb);
        return pathInfo;
    }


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
        float adjustment = maxAdjustment * (shapeAdjustments.get(0) - 0.5f);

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

    private static PathInfo u_turn_arrow(float x, float y, float w, float h, ArrayList<Float> adj, int shapeID) {
        ArrayList<Path> paths = new ArrayList<>();
        float[] calcValues = UTurnArrowCalc(adj, w, h, shapeID);
        float a1 = calcValues[0], a2 = calcValues[1], a3 = calcValues[2], a4 = calcValues[3], a5 = calcValues[4];

        float wi =  w - a2;
        float top = (a2 * 2) - a1;
        top = top * 0.5f;
        float bottom = w - top;
        float left = bottom - a4;

        float topRight = wi - a2;
        float hi = a5 - a3;
        float innerRight = top + topRight;

        Path arrow = new Path();
        arrow.moveTo(x, h);
        arrow.lineTo(y, a4);
        // The outer top-left corner is a quarter circle of radius a4, from the left edge (180) up
        // to the top (270).
        arrow.arcTo(new RectF(x, y, 2 * a4, 2 * a4),
                180.0f,
                90.0f);
        arrow.lineTo(left, y);
        // The outer top-right corner is a quarter circle of radius a4 ending at the right side of
        // the bend, x = bottom.
        arrow.arcTo(new RectF(left - a4,
                        y,
                        bottom,
                        2 * a4),
                270.0f,
                90.0f);

        arrow.lineTo(bottom, hi);
        arrow.lineTo(x + w, y + hi);
        arrow.lineTo(x + wi, y + a5);
        arrow.lineTo(x + topRight, y + hi);
        arrow.lineTo(x + innerRight, y + hi);

        // The inner bend is rounded only when the outer radius a4 is larger than the shaft
        // thickness a1. The inner arcs then have radius a4-a1, concentric with the outer ones.
        // Otherwise that radius would be zero or negative, so square corners are drawn instead.
        if(a4 > a1) {
            arrow.lineTo(innerRight, a4);
            // The oval spans twice the horizontal gap between innerRight and left, and twice a4-a1
            // vertically. The arc starts at the oval's rightmost point and sweeps back,
            // counter-clockwise, toward the top.
            arrow.arcTo(new RectF(innerRight - (innerRight - left) * 2,
                            a1,
                            innerRight,
                            a4 + (a4 - a1)),
                    0.0f,
                    -90.0f);
            arrow.lineTo(a4, a1);
            // This is a square oval of side 2*(a4-a1) anchored at (a1,a1). Sweeping from 270 to
            // 180 traces the inner top-left corner down to the left shaft's inner edge.
            arrow.arcTo(new RectF(a1,
                            a1,
                            a1 + 2 * (a4 - a1),
                            a1 + 2 * (a4 - a1)),
                    270.0f,
                    -90.0f);
            arrow.lineTo(a1, h);
        } else {
            arrow.lineTo(innerRight, a1);
            arrow.lineTo(a1, a1);
            arrow.lineTo(a1, h);
        }

        arrow.close();
        paths.add(arrow);

        ArrayList<PointF> edges = new ArrayList<>();
        edges.add(new PointF(x + a1, y + h));
        edges.add(new PointF(x + topRight, y + h));
        edges.add(new PointF(x + topRight, y + hi));
        edges.add(new PointF(x + a4, y));
        edges.add(new PointF(x + w, y + a5));

        RectF boundsRect = new RectF(0f, 0f, w, h);

        // The handle for this adjustment sits midway between the inner edges of the two shafts, on
        // the top edge.
        float x2ndHand = (innerRight + a1) * 0.5f;
        ArrayList<Float[]> handles = new ArrayList<>();
        // Each handle is {x, y, direction}. The direction is in degrees using the Android angle
        // convention: 0 right, 90 down, 180 left, 270 up.
        handles.add(new Float[]{w, hi, 0f});
        handles.add(new Float[]{wi, a5, 90f});
        handles.add(new Float[]{topRight, hi, 90f});
        handles.add(new Float[]{a1 * 0.5f, h, 90f});
        handles.add(new Float[]{x2ndHand, 0f, 270f});

        return new PathInfo(paths, paths, edges, boundsRect, handles);
    }


    private static PathInfo up_arrow(float originX, float originY, float pathWidth, float pathHeight, ArrayList<Float> adj, int shapeID) {
        ArrayList<Path> paths = new ArrayList<>();
        Path arrow = new Path();

        // Half the shaft width is trimmed from each side, so adj[0] is the shaft width as a
        // fraction of the full width. For example, w=100 and adj[0]=0.5 give x1=25 and x2=75.
        float x1 = (float) ((pathWidth - (adj.get(0) * pathWidth)) * 0.5);
        // Here the limit is 1f, because only one head shares the height.
        float y1 = getCoordinates(adj.get(1),pathWidth,pathHeight,1f,'y');
        float x2 = pathWidth - x1;
        float y2 = pathHeight;
        float midX = (float) (pathWidth * 0.5);

        Path linePath = drawVerticalArrow(0.0f,y1,pathHeight,0.0f,x1,x2,pathWidth,midX,originX,originY,arrow);

        paths.add(linePath);
        ArrayList<PointF> edges = new ArrayList<>();

        edges.add(new PointF(originX + x1 , originY + y2));
        edges.add(new PointF(originX, originY + y1));

        // The text box top is where the shaft edge x1 meets the slanted side of the head, which
        // runs from (0,y1) to (midX,0). For example, x1=25, y1=40 and midX=50 give a top of
        // 40-20=20.
        RectF boundsRect = new RectF(x1 , y1 - ((x1 * y1 ) / midX),x2, y2);

        ArrayList<Float[]> handles = new ArrayList<>();
        handles.add(new Float[]{midX, 0f, 270f});
        handles.add(new Float[]{0f, y1, 180f});
        handles.add(new Float[]{midX, pathHeight, 90f});
        handles.add(new Float[]{pathWidth, y1, 0f});

        return new PathInfo(paths, paths, edges, boundsRect, handles);
    }


    private static PathInfo up_arrow_callout(float x, float y, float w, float h, ArrayList<Float> adj, int shapeID) {
        ArrayList<Path> paths = new ArrayList<>();
        Path arrow = new Path();
        // The flags and the returned order (y1, y2, x3, x2, y4, x4) are fixed by
        // computeArrowCalloutValues. The names here must follow that order rather than their
        // letters.
        float[] calveValues = computeArrowCalloutValues(adj, w, h, true, true, false, shapeID);
        float y1 = calveValues[0],
                y2 = calveValues[1],
                x3 = calveValues[2],
                x2 = calveValues[3],
                y4 = calveValues[4],
                x4 = calveValues[5];
        float midUp = w * 0.5f;

        arrow.moveTo(x + 0.0f, y + y1);
        arrow.lineTo(x + x2 + 0.0f, y + y1);
        arrow.lineTo(x + x2 + 0.0f, y + y2);
        arrow.lineTo(x + x3 + 0.0f, y + y2);

        // Arrow tip at the top centre
        arrow.lineTo(x + midUp, y);
        arrow.lineTo(x + x4, y + y2);
        arrow.lineTo(x + y4, y + y2);
        arrow.lineTo(x + y4, y + y2);
        arrow.lineTo(x + y4, y + y1);
        arrow.lineTo(x + w, y + y1);
        arrow.lineTo(x + w, y + h);
        arrow.lineTo(x + 0.0f, y + h);
        arrow.close();

        paths.add(arrow);

        ArrayList<PointF> edges = new ArrayList<>();
        edges.add(new PointF(x + x2, y + y2));
        edges.add(new PointF(x + x3, y));
        edges.add(new PointF(x + w, y + y2));
        edges.add(new PointF(x, y + y1));

        // The text area is the callout body only, from the head's base y1 down to the bottom.
        RectF boundsRect = new RectF(0.0f, y1, w, h);

        ArrayList<Float[]> handles = new ArrayList<>();
        handles.add(new Float[]{w * 0.5f, 0f, 270f});
        handles.add(new Float[]{0F, y1, 180f});
        handles.add(new Float[]{w * 0.5f, h, 90f});
        handles.add(new Float[]{w, y1, 0f});

        return new PathInfo(paths, paths, edges, boundsRect, handles);
    }


    private static PathInfo up_down_arrow(float originX, float originY, float pathWidth, float pathHeight, ArrayList<Float> adj, int shapeID) {
        ArrayList<Path> paths = new ArrayList<>();
        Path arrow = new Path();

        float x1 = (float) ((pathWidth - (adj.get(0) * pathWidth)) * 0.5);
        // The 0.5f limit caps the head length at half the height, so the two heads cannot overlap.
        float y1 = getCoordinates(adj.get(1),pathWidth,pathHeight,0.5f,'y');
        float y2 = pathHeight - y1;
        float x2 = pathWidth - x1;
        float midX = (float) (pathWidth * 0.5);

        float lowerY = originY + y2;
        float rightX = originX + pathWidth;
        arrow.moveTo(originX + x1, originY + y1);
        arrow.lineTo(originX + x1, lowerY);
        arrow.lineTo(originX, lowerY);
        arrow.lineTo(originX + midX, originY + pathHeight);
        arrow.lineTo(rightX, lowerY);
        arrow.lineTo(originX + x2, lowerY);
        arrow.lineTo(originX + x2, originY + y1);
        arrow.lineTo(rightX, originY + y1);
        arrow.lineTo(originX + midX, originY);
        arrow.lineTo(originX, originY + y1);
        arrow.close();

        paths.add(arrow);
        ArrayList<PointF> edges = new ArrayList<>();
        edges.add(new PointF(originX + x1 , originY + y2));
        edges.add(new PointF(originX, originY + y1));

        // This is the same head-slope intercept as in up_arrow. It is applied at both ends, so the
        // text box reaches into both heads by the same amount.
        float tiltedDistance = (x1 * y1) / midX;
        float triangleHeight = (float) (pathHeight * 0.5); // Half of the provided height

        // The box is symmetric about the vertical centre, because y2 mirrors y1 (y2 = pathHeight -
        // y1).
        RectF boundsRect = new RectF(x1 , y1 - tiltedDistance,x2, y2 + tiltedDistance);

        ArrayList<Float[]> handles = new ArrayList<>();
        handles.add(new Float[]{midX, 0f, 270f});
        handles.add(new Float[]{0f, y2, 180f});
        handles.add(new Float[]{x1, triangleHeight, 180f});
        handles.add(new Float[]{0f, y1, 180f});
        handles.add(new Float[]{midX, pathHeight, 90f});
        handles.add(new Float[]{pathWidth, y2, 0f});
        handles.add(new Float[]{x2, triangleHeight, 0f});
        handles.add(new Float[]{pathWidth, y1, 0f});

        return new PathInfo(paths, paths, edges, boundsRect, handles);
    }


    private static PathInfo up_ribbon(float originX, float originY, float pathWidth, float pathHeight, ArrayList<Float> adj, int shapeID) {
        ArrayList<Path> paths = new ArrayList<>(), underneath = new ArrayList<>();

        float ribbonRatio = adj.get(0);
        // adj[1] is the full band width as a fraction of the width, so it is halved to place each
        // band edge around the centre.
        float allowL = (float) (adj.get(1) * 0.5);

        // popDis is 1/32 of the width and sets the radius of the loops and fold curls. For
        // example, w=320 gives popDis=10 and a corner oval diameter of 20.
        float popDis = (float) (pathWidth * 0.03125);

        float mid = (float) (pathWidth * 0.5);

        float midLeft = (float) (0.125 * pathWidth);
        float midLeftRight = pathWidth - midLeft;
        float midLeftLeft = mid - allowL * pathWidth;
        float midRightLeft = allowL * pathWidth + mid;
        float midLeftLeftRight = midLeftLeft + popDis;
        float midRightLeftLeft = midRightLeft - popDis;
        float innerLeft = midLeftLeft + midLeft;
        float innerRight = midRightLeft - midLeft;
        float innerRightOut = innerRight + popDis;

        // adj[0] is the band height as a fraction of the height. foldY lies halfway down the band,
        // and the tails hang from ribbonHeight to the bottom.
        float ribbonHeight = ribbonRatio * pathHeight;
        float foldBottom = pathHeight - (float) (ribbonHeight * 0.5);
        float ribbonTop = pathHeight - ribbonHeight;
        float tailMidHeight = (float) ((ribbonHeight + pathHeight) * 0.5);
        float quarterRibbon = (float) (ribbonHeight * 0.25);

        // Outline of the ribbon
        Path arrow = new Path();
        float bottomY = originY + pathHeight;
        arrow.moveTo(originX, bottomY);
        float leftFoldX = originX + (innerLeft - popDis);
        arrow.lineTo(leftFoldX, bottomY);
        float foldY = originY + foldBottom;
        float leftFoldArcLeft = leftFoldX - popDis;
        float leftFoldArcRight = leftFoldX + popDis;
        // Each fold arc's oval is 2*popDis wide and spans from foldY to the bottom. Sweeping -180
        // from 90 curls the end back up to foldY.
        arrow.arcTo(new RectF(leftFoldArcLeft, foldY, leftFoldArcRight, bottomY), 90f, -180f);
        float leftLoopX = originX + midLeftLeftRight;
        arrow.lineTo(leftLoopX, foldY);
        float bandTopY = originY + ribbonTop;
        float leftLoopArcLeft = leftLoopX - popDis;
        float leftLoopArcRight = leftLoopX + popDis;
        // The loop arcs reuse the same horizontal radius over the band's lower half. This traces
        // the band end that turns under the tail.
        arrow.arcTo(new RectF(leftLoopArcLeft, bandTopY, leftLoopArcRight, foldY), 90f, 180f);
        float rightLoopX = originX + midRightLeftLeft;
        arrow.lineTo(rightLoopX, bandTopY);
        float rightLoopArcLeft = rightLoopX - popDis;
        float rightLoopArcRight = rightLoopX + popDis;
        arrow.arcTo(new RectF(rightLoopArcLeft, bandTopY, rightLoopArcRight, foldY), 270f, 180f);
        float rightFoldX = originX + innerRightOut;
        arrow.lineTo(rightFoldX, foldY);
        float rightFoldArcLeft = rightFoldX - popDis;
        float rightFoldArcRight = rightFoldX + popDis;
        arrow.arcTo(new RectF(rightFoldArcLeft, foldY, rightFoldArcRight, bottomY), 270f, -180f);
        float rightEdgeX = pathWidth + originX;
        arrow.lineTo(rightEdgeX, bottomY);
        float rightNotchX = originX + midLeftRight;
        float tailMidY = originY + tailMidHeight;
        arrow.lineTo(rightNotchX, tailMidY);
        float tailTopY = ribbonHeight + originY;
        arrow.lineTo(rightEdgeX, tailTopY);
        float bandRightX = originX + midRightLeft;
        arrow.lineTo(bandRightX, tailTopY);
        float cornerY = originY + quarterRibbon;
        arrow.lineTo(bandRightX, cornerY);
        float cornerDiameter = 2.0f * popDis;
        float cornerArcLeft = bandRightX - cornerDiameter;
        float cornerArcBottom = cornerY + popDis;
        // The band's top corners are rounded with an oval 2*popDis wide, reaching down to cornerY
        // + popDis.
        arrow.arcTo(new RectF(cornerArcLeft, originY, bandRightX, cornerArcBottom), 0f, -90f);
        arrow.lineTo(leftLoopX, originY);
        arrow.arcTo(new RectF(leftLoopArcLeft, originY, leftLoopArcRight, cornerArcBottom), 270f, -90f);
        float bandLeftX = originX + midLeftLeft;
        arrow.lineTo(bandLeftX, tailTopY);
        arrow.lineTo(originX, tailTopY);
        float leftNotchX = originX + midLeft;
        arrow.lineTo(leftNotchX, tailMidY);
        arrow.lineTo(originX, bottomY);
        // The fill outline is left unclosed. Android Path fills implicitly close the contour, and
        // its last point already equals the start.
        paths.add(arrow);

        // Folded parts of the ribbon
        Path folds = new Path();
        float leftInnerX = originX + innerLeft;
        float innerFoldY = originY + (pathHeight - quarterRibbon);
        folds.moveTo(leftInnerX, innerFoldY);
        float innerFoldArcBottom = popDis + innerFoldY;
        // This arc mirrors the one at 306. The left piece sweeps counter-clockwise from 0 and the
        // right piece clockwise from 180, so each curl faces the centre.
        folds.arcTo(new RectF(leftInnerX - cornerDiameter, foldY, leftInnerX, innerFoldArcBottom), 0f, -90f);
        folds.lineTo(leftLoopX, foldY);
        folds.arcTo(new RectF(leftLoopArcLeft, bandTopY, leftLoopArcRight, foldY), 90f, 180f);
        folds.lineTo(leftInnerX, bandTopY);
        folds.lineTo(leftInnerX, innerFoldY);
        folds.close();
        float rightInnerX = originX + innerRight;
        folds.moveTo(rightInnerX, innerFoldY);
        folds.arcTo(new RectF(rightInnerX, foldY, rightInnerX + cornerDiameter, innerFoldArcBottom), 180f, 90f);
        folds.lineTo(rightLoopX, foldY);
        folds.arcTo(new RectF(rightLoopArcLeft, bandTopY, rightLoopArcRight, foldY), 90f, -180f);
        folds.lineTo(rightInnerX, bandTopY);
        folds.lineTo(rightInnerX, innerFoldY);
        folds.close();
        paths.add(folds);

        // Stroke outline including the fold lines
        Path outline = new Path();
        outline.moveTo(originX, bottomY);
        outline.lineTo(leftFoldX, bottomY);
        outline.arcTo(new RectF(leftFoldArcLeft, foldY, leftFoldArcRight, bottomY), 90f, -180f);
        outline.lineTo(leftLoopX, foldY);
        outline.arcTo(new RectF(leftLoopArcLeft, bandTopY, leftLoopArcRight, foldY), 90f, 180f);
        outline.lineTo(rightLoopX, bandTopY);
        outline.arcTo(new RectF(rightLoopArcLeft, bandTopY, rightLoopArcRight, foldY), 270f, 180f);
        outline.lineTo(rightFoldX, foldY);
        outline.arcTo(new RectF(rightFoldArcLeft, foldY, rightFoldArcRight, bottomY), 270f, -180f);
        outline.lineTo(rightEdgeX, bottomY);
        outline.lineTo(rightNotchX, tailMidY);
        outline.lineTo(rightEdgeX, tailTopY);
        outline.lineTo(bandRightX, tailTopY);
        outline.lineTo(bandRightX, cornerY);
        outline.arcTo(new RectF(cornerArcLeft, originY, bandRightX, cornerArcBottom), 0f, -90f);
        outline.lineTo(leftLoopX, originY);
        outline.arcTo(new RectF(leftLoopArcLeft, originY, leftLoopArcRight, cornerArcBottom), 270f, -90f);
        outline.lineTo(bandLeftX, tailTopY);
        outline.lineTo(originX, tailTopY);
        outline.lineTo(leftNotchX, tailMidY);
        outline.lineTo(originX, bottomY);
        outline.close();
        outline.moveTo(leftInnerX, innerFoldY);
        outline.lineTo(leftInnerX, bandTopY);
        outline.moveTo(rightInnerX, innerFoldY);
        outline.lineTo(rightInnerX, bandTopY);
        // The fold lines run from a quarter band above foldBottom down to the tail top. This marks
        // where the band meets each tail.
        float foldLineY = originY + (foldBottom - quarterRibbon);
        outline.moveTo(bandLeftX, foldLineY);
        outline.lineTo(bandLeftX, tailTopY);
        outline.moveTo(bandRightX, tailTopY);
        outline.lineTo(bandRightX, foldLineY);
        underneath.add(outline);

        ArrayList<PointF> edges = new ArrayList<>();
        edges.add(new PointF(originX + mid, bandTopY));
        edges.add(new PointF(bandLeftX, bottomY));

        // The text area is the raised centre band, from its left edge to its right edge and from
        // the top to ribbonTop.
        RectF boundsRect = new RectF(midLeftLeft, 0f, midRightLeft, ribbonTop);

        ArrayList<Float[]> handles = new ArrayList<>();
        handles.add(new Float[]{mid, 0f, 270f});
        handles.add(new Float[]{midLeft, tailMidHeight, 180f});
        handles.add(new Float[]{mid, ribbonTop, 90f});
        handles.add(new Float[]{midLeftRight, tailMidHeight, 0f});

        // Fills come from paths and strokes from underneath. The two lists differ only here,
        // because the stroke needs the extra fold lines.
        return new PathInfo(paths, underneath, edges, boundsRect, handles);
    }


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

    /** Builds a {@link PathInfo} from fill and stroke paths, the text box and the connector points. */
    private static PathInfo createPathInfo(ArrayList<Path> fillPaths, ArrayList<Path> strokePaths, RectF textBox, ArrayList<Float[]> connectors) {
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(strokePaths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    /** As {@link #createPathInfo}, with the adjust handle points. */
    private static PathInfo createPathInfoWithHandles(ArrayList<Path> fillPaths, ArrayList<Path> strokePaths, RectF textBox, ArrayList<PointF> handles, ArrayList<Float[]> connectors) {
        PathInfo pathInfo = createPathInfo(fillPaths, strokePaths, textBox, connectors);
        pathInfo.setHandles(handles);
        return pathInfo;
    }

    /** As {@link #createPathInfoWithHandles}, with the handles given before the text box. */
    private static PathInfo createPathInfoOrdered(ArrayList<Path> fillPaths, ArrayList<Path> strokePaths, ArrayList<PointF> handles, RectF textBox, ArrayList<Float[]> connectors) {
        return createPathInfoWithHandles(fillPaths, strokePaths, textBox, handles, connectors);
    }
}
