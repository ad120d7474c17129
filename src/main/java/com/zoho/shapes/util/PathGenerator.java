package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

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
            adjList.add(2, limitedAdjust2);
        }
        // Adjust 1 is capped by what remains of 0.7349 after adjust 0 and four times the limited
        // adjust 2. A larger adjust 2 therefore leaves less room for adjust 1.
        float maxAdjust1 = (float) (-4.0F * limitedAdjust2 + 0.7349 - adjList.get(0));
        float limitedAdjust1 = limit(adjList.get(1), 0.0F, maxAdjust1);
        if (modifiedIndex == 1) {
            adjList.add(1, limitedAdjust1);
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
}
