/*
 * Holds a four-corner crop shape as eight floats in image coordinates, ordered top-left,
 * top-right, bottom-right, bottom-left, and edits it through hit codes where 2, 4, 8 and 16 are
 * the left, right, top and bottom edges and sums such as 10 name a corner. getHit turns a touch
 * position into such a code, growBy moves the matching corner or edge, and moveBy shifts the whole
 * shape after limiting the shift to the image rectangle. Both edits end in capPoints, which clamps
 * coordinates to the image and, for the dragged sides, keeps them mCap away from the opposite
 * side. Callers read the result back as image points or as screen points through a matrix.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import georegression.struct.point.Point2D_F32;

import java.util.ArrayList;
import java.util.List;

public class CroppingTrapezoid {

    /**
     * Minimum gap kept between opposite sides while an edge or corner is dragged, set to twice the
     * constructor's minDistance.
     */
    private float mCap;
    private final float[] mPoints;
    /**
     * Reused output buffer for getScreenPoints; each call overwrites it, so an array returned
     * earlier changes on the next call.
     */
    private final float[] mMappedPoints;
    /**
     * Hit code of the last capPoints call; moveBy sets it to 0.
     */
    private int currentEdgePosition;
    private final Rect mImageRect;

    public Rect getBoundingRect() {
        return getBoundingRect(mPoints);
    }

    /**
     * Maps the two corners of the unmapped bounding box and re-sorts them, since a matrix that
     * flips or rotates can swap which mapped corner is left or top.
     */
    public Rect getBoundingRect(Matrix m) {
        float[] transformed = getBoundingPoints(m);
        int tlx = (int) Math.min(transformed[0], transformed[2]);
        int rbx = (int) Math.max(transformed[0], transformed[2]);
        int tly = (int) Math.min(transformed[1], transformed[3]);
        int rby = (int) Math.max(transformed[1], transformed[3]);
        return new Rect(tlx, tly, rbx, rby);
    }

    /**
     * Uses the left pair of x values (0 and 6) for left, the right pair (2 and 4) for right, y
     * values 1 and 3 for top and 5 and 7 for bottom; the int casts truncate toward zero.
     */
    private Rect getBoundingRect(float[] points) {
        int tlx = (int) Math.min(points[0], points[6]);
        int rbx = (int) Math.max(points[2], points[4]);
        int tly = (int) Math.min(points[1], points[3]);
        int rby = (int) Math.max(points[5], points[7]);
        return new Rect(tlx, tly, rbx, rby);
    }


    /**
     * List entries must be Point2D_F32 and there must be at least four; entry 0 becomes top-left,
     * entry 3 top-right, entry 2 bottom-right and entry 1 bottom-left, so getOriginPoints returns
     * input entries in the order 0, 3, 2, 1.
     */
    public CroppingTrapezoid(List y, Rect rect, float minDistance) {
        mPoints = new float[8];
        mMappedPoints = new float[8];
        currentEdgePosition = 0;
        mCap = minDistance * 2;
        mImageRect = new Rect(rect);
        mPoints[0] = ((Point2D_F32) y.get(0)).x;
        mPoints[1] = ((Point2D_F32) y.get(0)).y;
        mPoints[2] = ((Point2D_F32) y.get(3)).x;
        mPoints[3] = ((Point2D_F32) y.get(3)).y;
        mPoints[4] = ((Point2D_F32) y.get(2)).x;
        mPoints[5] = ((Point2D_F32) y.get(2)).y;
        mPoints[6] = ((Point2D_F32) y.get(1)).x;
        mPoints[7] = ((Point2D_F32) y.get(1)).y;
    }

    private double calculateDistanceToLine(float aX, float aY, float bX, float bY, float cX, float cY) {
        // Distance from point c to the infinite line through a and b, not the segment. Vertical
        // and horizontal lines are handled directly to avoid dividing by a zero run or slope;
        // otherwise the foot of the perpendicular is found by intersecting the two lines. Example:
        // a (0,0), b (2,2), c (2,0) give slope 1, a perpendicular of slope -1 through c with
        // intercept 2, foot (1,1), distance about 1.414.
        if (aX == bX) return Math.abs(aX - cX);
        float slopeOfAToB = getRiseOfLine(aX, aY, bX, bY);
        float yIntersectOfLineAB = getYCrossingOfLine(aX, aY, slopeOfAToB);
        if (slopeOfAToB == 0) return Math.abs(yIntersectOfLineAB - cY);
        float slopeOfPerpendicular = -1 / slopeOfAToB;
        float yIntersectOfPerpendicular = getYCrossingOfLine(cX, cY, slopeOfPerpendicular);
        float xOfIntersect = (yIntersectOfLineAB - yIntersectOfPerpendicular) / (slopeOfPerpendicular - slopeOfAToB);
        float yOfIntersect = xOfIntersect * slopeOfPerpendicular + yIntersectOfPerpendicular;
        return calculateDistanceToPoint(xOfIntersect, yOfIntersect, cX, cY);
    }

    private double calculateDistanceToPoint(float aX, float aY, float bX, float bY) {
        float a2 = (bX - aX) * (bX - aX);
        float b2 = (bY - aY) * (bY - aY);
        return Math.sqrt(a2 + b2);
    }

    private float capDx(float aX, Rect rect) {
        // Shrinks a horizontal shift so the bounding rect ends at the image border instead of
        // crossing it, checking the right side first. Example: image right 100, rect right 90 and
        // aX 15 give 10; a rect already touching the border gets 0.
        if (rect.right + aX >= mImageRect.right) {
            aX = mImageRect.right - rect.right;
        } else if (mImageRect.left >= rect.left + aX) {
            aX = mImageRect.left - rect.left;
        }
        return aX;
    }

    private float capDy(float aY, Rect rect) {
        if (rect.bottom + aY >= mImageRect.bottom) {
            aY = mImageRect.bottom - rect.bottom;
        } else if (rect.top + aY <= mImageRect.top) {
            aY = mImageRect.top - rect.top;
        }
        return aY;
    }

    private void capPoints(int hit) {
        // Clamps each corner only on the two sides it borders; lower bounds use 0 rather than
        // mImageRect.left or top, upper bounds use mImageRect.right and bottom.
        mPoints[0] = Math.max(0, mPoints[0]);
        mPoints[1] = Math.max(0, mPoints[1]);

        mPoints[2] = Math.min(mImageRect.right, mPoints[2]);
        mPoints[3] = Math.max(0, mPoints[3]);

        mPoints[4] = Math.min(mImageRect.right, mPoints[4]);
        mPoints[5] = Math.min(mImageRect.bottom, mPoints[5]);

        mPoints[6] = Math.max(0, mPoints[6]);
        mPoints[7] = Math.min(mImageRect.bottom, mPoints[7]);

        // Limits computed after clamping: a dragged side may come no closer than mCap to the
        // innermost point of the opposite side. Example: mCap 20 and right x values 200 and 220
        // give lowestRightX 180, so a dragged left corner at 190 is pulled back to 180.
        float highestLeftX = Math.max(mPoints[0], mPoints[6]) + mCap;
        float lowestRightX = Math.min(mPoints[2], mPoints[4]) - mCap;

        float highestTopY = Math.max(mPoints[1], mPoints[3]) + mCap;
        float lowestBottomY = Math.min(mPoints[7], mPoints[5]) - mCap;

        // left edge
        if ((hit & 2) > 0) {
            mPoints[0] = Math.min(mPoints[0], lowestRightX);
            mPoints[6] = Math.min(mPoints[6], lowestRightX);
        }

        // right edge
        if ((hit & 4) > 0) {
            mPoints[2] = Math.max(mPoints[2], highestLeftX);
            mPoints[4] = Math.max(mPoints[4], highestLeftX);
        }

        // top edge
        if ((hit & 8) > 0) {
            mPoints[1] = Math.min(mPoints[1], lowestBottomY);
            mPoints[3] = Math.min(mPoints[3], lowestBottomY);
        }

        // bottom edge
        if ((hit & 16) > 0) {
            mPoints[7] = Math.max(mPoints[7], highestTopY);
            mPoints[5] = Math.max(mPoints[5], highestTopY);
        }

        currentEdgePosition = hit;

    }

    private float[] getBoundingPoints(Matrix m) {
        Rect rect = getBoundingRect(mPoints);
        float[] points = new float[4];
        points[0] = rect.left;
        points[1] = rect.top;
        points[2] = rect.right;
        points[3] = rect.bottom;
        m.mapPoints(points);
        return points;
    }

    private float getRiseOfLine(float x1, float y1, float x2, float y2) {
        return (y1 - y2) / (x1 - x2);
    }

    private float getYCrossingOfLine(float aX, float aY, float slope) {
        return aY - (aX * slope);
    }

    public int getCurrentEdgePosition() {
        return currentEdgePosition;
    }

    /*
     * Returns a corner (10, 12, 20, 18), a combination of edge bits (2 left, 4 right,
     * 8 top, 16 bottom), 32 for a touch inside the shape, or 0 for no hit.
     */
    public int getHit(float bX, float bY, float cap, float distance, boolean checkInside) {
        // Corners are tried first, in fixed order, within radius distance, and the first match
        // returns, so a touch near two corners picks the earlier one.
        double distToPoint0 = calculateDistanceToPoint(mPoints[0], mPoints[1], bX, bY);
        if (distToPoint0 <= distance) return 10;
        double distToPoint2 = calculateDistanceToPoint(mPoints[2], mPoints[3], bX, bY);
        if (distToPoint2 <= distance) return 12;
        double distToPoint4 = calculateDistanceToPoint(mPoints[4], mPoints[5], bX, bY);
        if (distToPoint4 <= distance) return 20;
        double distToPoint6 = calculateDistanceToPoint(mPoints[6], mPoints[7], bX, bY);
        if (distToPoint6 <= distance) return 18;
        double distOfLine10 = calculateDistanceToLine(mPoints[0], mPoints[1], mPoints[2], mPoints[3], bX, bY);
        // Edge bits accumulate, so a touch near two lines returns their sum; the lines are
        // infinite, so a touch beyond a segment's end can still hit it.
        int result = distOfLine10 <= cap ? 8 : 0;
        double distOfLine21 = calculateDistanceToLine(mPoints[2], mPoints[3], mPoints[4], mPoints[5], bX, bY);
        if (distOfLine21 <= cap) result |= 4;
        double distOfLine34 = calculateDistanceToLine(mPoints[6], mPoints[7], mPoints[4], mPoints[5], bX, bY);
        if (distOfLine34 <= cap) result |= 16;
        double distOfLine40 = calculateDistanceToLine(mPoints[0], mPoints[1], mPoints[6], mPoints[7], bX, bY);
        if (distOfLine40 <= cap) result |= 2;

        // The inside test runs only when no edge was hit and checkInside is set.
        if (result == 0 && checkInside) {
            RectF rect = new RectF();
            Path path = new Path();
            path.moveTo(mPoints[0], mPoints[1]);
            path.lineTo(mPoints[2], mPoints[3]);
            path.lineTo(mPoints[4], mPoints[5]);
            path.lineTo(mPoints[6], mPoints[7]);
            // Region.setPath needs a clip region, here the path's own bounds truncated to int; the
            // touch point is also truncated before contains.
            path.moveTo(mPoints[0], mPoints[1]);
            path.close();
            path.computeBounds(rect, true);
            Region region = new Region();
            region.setPath(path, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
            if (region.contains((int) bX, (int) bY))
                return 32;
        }
        return result;
    }

    public List getOriginPoints() {
        List points = new ArrayList();
        points.add(new Point2D_F32(mPoints[0], mPoints[1]));
        points.add(new Point2D_F32(mPoints[2], mPoints[3]));
        points.add(new Point2D_F32(mPoints[4], mPoints[5]));
        points.add(new Point2D_F32(mPoints[6], mPoints[7]));
        return points;
    }

    public float[] getScreenPoints(Matrix matrix) {
        // Maps all four corners at once into the shared mMappedPoints array and returns that same
        // array.
        matrix.mapPoints(mMappedPoints, mPoints);
        return mMappedPoints;
    }


    public void growBy(int edge, float aX, float aY) {
        // Corner codes move one point and the four single-edge codes move both points of that
        // edge. Any other code, such as 6, moves nothing but still goes through capPoints, which
        // records it as the current edge.
        if (10 == edge) {
            mPoints[0] += aX;
            mPoints[1] += aY;
        } else if (12 == edge) {
            mPoints[2] += aX;
            mPoints[3] += aY;
        } else if (20 == edge) {
            mPoints[4] += aX;
            mPoints[5] += aY;
        } else if (18 == edge) {
            mPoints[6] += aX;
            mPoints[7] += aY;
        } else {
            if (2 == edge) {
                mPoints[0] += aX;
                mPoints[1] += aY;
                mPoints[6] += aX;
                mPoints[7] += aY;
            }
            if (4 == edge) {
                mPoints[2] += aX;
                mPoints[3] += aY;
                mPoints[4] += aX;
                mPoints[5] += aY;
            }
            if (8 == edge) {
                mPoints[0] += aX;
                mPoints[1] += aY;
                mPoints[2] += aX;
                mPoints[3] += aY;
            }
            if (16 == edge) {
                mPoints[4] += aX;
                mPoints[5] += aY;
                mPoints[6] += aX;
                mPoints[7] += aY;
            }
        }
        capPoints(edge);
    }

    public void moveBy(float aX, float aY) {
        // The shift is limited against the bounding rectangle, so the whole shape stops at the
        // image border without changing shape; capPoints(0) then only clamps the points and resets
        // currentEdgePosition.
        Rect rect = getBoundingRect();
        aX = capDx(aX, rect);
        aY = capDy(aY, rect);
        for (int i = 0; i < 8; i += 2) {
            mPoints[i] += aX;
            mPoints[i + 1] += aY;
        }
        capPoints(0);
    }
}
