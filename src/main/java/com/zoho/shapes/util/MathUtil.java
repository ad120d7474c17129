/*
 * Static geometry helpers for editing shapes on an Android canvas: angles between points and
 * vectors, distances from points to lines, clamping, rotation and bounding boxes, section points
 * and midpoints, neighbour searches in sorted arrays, and small rect and ellipse conversions. The
 * methods hold no state, and all but getTransformedPoint build new PointF, RectF or arrays instead
 * of changing their inputs. Angles come in mixed units: angleBetweenPoints and
 * angleBetweenTwoVectors return degrees, the rotation helpers take whole degrees, and the
 * line-offset and ellipse helpers work in radians. PathUtil uses angleBetweenTwoVectors for the
 * start and sweep of elliptical arcs.
 */
package com.zoho.shapes.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Locale;

public class MathUtil {

    public static double angleBetweenPoints(PointF startPoint, PointF endPoint) {

        // The y difference is taken as start minus end because screen y grows downward, so angles
        // count counter-clockwise as seen. For example, start (0,0) and end (1,1) give atan2(-1,
        // 1) = -45 degrees.
        double angle = Math.toDegrees(Math.atan2((startPoint.y - endPoint.y), (endPoint.x - startPoint.x)));

        // Folds atan2's -180..180 range into 0..360, so the -45 above becomes 315.
        if(angle < 0){
            angle += 360;
        }

        return angle;
    }

    public static float angleBetweenTwoVectors(PointF vector1, PointF vector2) {

        float dotProduct = 0;
        float signedMultiplication;
        float mod;

        // The sign of the 2D cross product shows which way vector2 turns from vector1. It is
        // applied to the acos result, giving a signed angle between -180 and 180 degrees.
        signedMultiplication = (vector1.x * vector2.y) - (vector1.y * vector2.x) < 0 ? -1 : 1;

        dotProduct = dotProduct + vector1.x * vector2.x;
        dotProduct = dotProduct + vector1.y * vector2.y;

        mod = mod(vector1) * mod(vector2);

        // Rounding the cosine to five decimals pulls float noise such as 1.0000001 back to
        // 1.00000, which keeps acos from returning NaN. Locale.US makes the decimal separator a
        // dot, so parseFloat can read it back on any device.
        return (float) Math.toDegrees( Math.acos( Float.parseFloat( String.format(Locale.US, "%.5f", dotProduct / mod ) ) ) * signedMultiplication );
    }

    /**
     * Euclidean length of the vector, used as the divisor that turns the dot product into a
     * cosine.
     */
    private static float mod(PointF v1) {

        float mod = 0.0f;

        mod = mod + v1.x * v1.x;
        mod = mod + v1.y * v1.y;

        return (float) Math.sqrt(mod);
    }

    public static PointF[] getEquiDistancePointsParallelToTheLine(PointF lineStartPoint,PointF lineEndPoint,PointF currencyPoisition, float length) {

        // Gives the line's own direction in radians, so the two points land along the line on
        // either side of the given point.
        double angle = Math.atan2(lineEndPoint.y-lineStartPoint.y , lineEndPoint.x - lineStartPoint.x);
        return getEquiDistancePoints(angle, currencyPoisition, length);
    }

    public static PointF[] getEquiDistancePointsPerpendicularToTheLine(PointF lineStartPoint, PointF lineEndPoint, PointF currencyPoint, float length) {

       // Adding a quarter turn to the line's direction places the two points across the line.
       double angle = Math.atan2(lineEndPoint.y - lineStartPoint.y, lineEndPoint.x - lineStartPoint.x) + Math.PI/2 ;
        return getEquiDistancePoints(angle, currencyPoint, length);
    }

    /**
     * Returns the points at distance length on both sides of currencyPoint along the angle, minus
     * side first. Example: angle pi/2, point (5,5), length 2 give (5,3) then (5,7).
     */
    private static PointF[] getEquiDistancePoints(double angle, PointF currencyPoint, float length) {

        PointF[] target = new PointF[2];

        target[0] = new PointF(currencyPoint.x - (float)( length * Math.cos((angle))) , currencyPoint.y - (float)( length * Math.sin((angle))));
        target[1] = new PointF(currencyPoint.x + (float)( length * Math.cos((angle))) , currencyPoint.y + (float)( length * Math.sin((angle))));

        return target;
    }

    public static float distanceBetweenPoints(PointF pa , PointF pb) {

        return distanceBetweenPoints(pa.x, pa.y, pb.x, pb.y);
    }

    public static float distanceBetweenPoints(float xa, float ya, float xb, float yb) {

        return (float) Math.sqrt(Math.pow((xb - xa), 2)  + Math.pow((yb - ya), 2));
    }

    /**
     * Clamps val into [imin, imax]. The upper bound is applied first, so if imin is above imax the
     * result is imin.
     */
    public static float limit(float val, float imin , float imax) {

        float max = Math.min(val , imax);

        max = Math.max(max , imin);

        return max;
    }

    public static float maxLimit(float val, float max) {

        return Math.min(val, max);
    }

    /**
     * Evaluates the implicit line equation through pointAlpha and pointBeta at point. The result
     * is zero on the line and its sign tells the side. It is not divided by the segment length, so
     * its size grows with the distance between alpha and beta.
     */
    public static float getLineFunction(PointF point, PointF pointAlpha, PointF pointBeta){
        float result = (pointAlpha.y - pointBeta.y) * point.x
                + (pointBeta.x - pointAlpha.x) * point.y
                + ((-(pointAlpha.y - pointBeta.y) * pointBeta.x)
                - (pointBeta.y * (pointBeta.x - pointAlpha.x)));
        return result;
    }

    /**
     * Returns the signed distance from point to the infinite line through start and end, without
     * limiting it to the segment. Example: start (0,0), end (10,0) and point (3,4) give A=0, B=10,
     * C=0, val=-40, and a result of -4.
     */
    public static float shortestDistanceToLineSegment(PointF point,PointF start,PointF end){

        float answer = 0;
        float A = end.y - start.y;
        float B = end.x - start.x;
        float C = start.y * B - start.x * A;

        // A zero-length segment would make the divisor zero, so the method returns 0 before
        // dividing.
        if(B == 0 && A == 0){
            return 0;
        }

        double val = A * point.x - B * point.y + C;
        double coEfficeint = val / Math.sqrt(Math.pow((A),2) + Math.pow(B,2));
        answer = (float) coEfficeint;
        return answer;
    }

    /**
     * Binary search for the largest element strictly below val; sortedArray must be sorted
     * ascending, and a val at or below every element throws instead of returning a value.
     */
    public static float getMaxValueLesserThanTestValue(float val, float[] sortedArray) throws ArrayIndexOutOfBoundsException {
        int start = 0;
        // end starts at length - 1, the last valid index, so a val above every element
        // returns the last element.
        int end = sortedArray.length - 1;
        int mid = -1;


        while (start <= end) {
            mid = (start + end) / 2;

            // Equal elements move the search left like greater ones, so a value equal to val is
            // never returned. When the loop ends, mid is the last probed index, next to the
            // boundary. Example: [1,3,5] with val 4 probes 3 and then 5, ends with mid at 5, and
            // the check below steps back to 3.
            if (sortedArray[mid] == val || sortedArray[mid] > val) {
                end = mid - 1;
            } else {
                start = mid + 1;
            }
        }

        // This condition checks if sortedArray[mid] < val,a true case of which means that the sortedArray[mid]
        // is the maxValueLesserThanTestValue.Note that at the end while loop if sortedArray[mid] >val it changes it to maxValueGreaterThanVal
        if (!(sortedArray[mid] < val)) {
            mid = mid - 1;
        }
        return sortedArray[mid];

    }

    /**
     * Binary search for the smallest element strictly above val in an ascending array. Because end
     * starts at length rather than length - 1, a val at or above every element drives mid to index
     * length, and the array access throws ArrayIndexOutOfBoundsException. Example: [1,3,5] with
     * val 2 probes 3 and then 1, ends with mid at 1, and steps up to 3.
     */
    public static float getMinValueGreaterThanTestValue(float val, float[] sortedArray) throws ArrayIndexOutOfBoundsException {
        int start = 0;
        int end = sortedArray.length;
        int mid = -1;

        while (start <= end) {
            mid = (start + end) / 2;

            // Equal elements move the search right, so a value equal to val is skipped.
            if (sortedArray[mid] == val) {
                start = mid + 1;
            } else if (sortedArray[mid] > val) {
                end = mid - 1;
            } else {
                start = mid + 1;
            }
        }

        // This condition checks if sortedArray[mid] > val,a true case of which means that the sortedArray[mid]
        // is the minValueGreaterThanVal.Note that at the end while loop if sortedArray[mid] <val it changes it to maxValueLesserThanVal
        if (!(sortedArray[mid] > val)) {
            mid = mid + 1;
        }
        return sortedArray[mid];
    }

    /**
     * Section formula: the point dividing p1 to p2 in the ratio m:n, measured from p1. With m=1
     * and n=3 it lies a quarter of the way from p1. If m + n is zero, the division is by zero.
     */
    public static PointF getRatioPoint(PointF p1, PointF p2, float m, float n) {

        PointF point = new PointF();
        point.x = (n * p1.x + m * p2.x) / (m + n);
        point.y = (n * p1.y + m * p2.y) / (m + n);
        return point;
    }

    /**
     * endX and endY act as width and height added to the start corner. All four corners are
     * rotated about the pivot, and the result is the axis-aligned bounding box of the rotated
     * rectangle as {min corner, max corner}.
     */
    public static PointF[] getRotatedPoints(int angle, float startX, float startY, float endX, float endY, float pivotX, float pivotY) {

        PointF[] rotatedPoints = new PointF[4];
        rotatedPoints[0] = getRotatedValue(angle, startX, startY, pivotX, pivotY);                      //top-- left point
        rotatedPoints[1] = getRotatedValue(angle, startX + endX, startY, pivotX, pivotY);              //top -- right
        rotatedPoints[2] = getRotatedValue(angle, startX, startY + endY, pivotX, pivotY);              //bottom -- left
        rotatedPoints[3] = getRotatedValue(angle, startX + endX, startY + endY, pivotX, pivotY);       //bottom --- right

        // The min and max seeds sit at opposite float extremes, so the first corner replaces both.
        PointF minPoint = new PointF(Float.MAX_VALUE, Float.MAX_VALUE);
        PointF maxPoint = new PointF(-Float.MAX_VALUE, -Float.MAX_VALUE);

        for (int i = 0; i < 4; i++) {
            minPoint.x = (minPoint.x < rotatedPoints[i].x) ? minPoint.x : rotatedPoints[i].x;
            minPoint.y = (minPoint.y < rotatedPoints[i].y) ? minPoint.y : rotatedPoints[i].y;
            maxPoint.x = (maxPoint.x > rotatedPoints[i].x) ? maxPoint.x : rotatedPoints[i].x;
            maxPoint.y = (maxPoint.y > rotatedPoints[i].y) ? maxPoint.y : rotatedPoints[i].y;
        }
        return new PointF[]{minPoint, maxPoint};
    }

    /**
     * Rotates (x, y) about (centerX, centerY) by angle degrees, expanded from cos(x-cx) -
     * sin(y-cy) + cx and sin(x-cx) + cos(y-cy) + cy. With y pointing down, positive angles turn
     * clockwise on screen. For example, 90 degrees about (0,0) maps (1,0) to (0,1).
     */
    public static PointF getRotatedValue(int angle, float x, float y, float centerX, float centerY) {

        double theta = Math.toRadians(angle);
        float cosTheta = (float) Math.cos(theta);
        float sinTheta = (float) Math.sin(theta);
        float negSinTheta = (float) (-1 * Math.sin(theta));
        PointF rotatedPoint = new PointF();
        rotatedPoint.x = (cosTheta) * x + (negSinTheta) * y + (sinTheta * centerY - cosTheta * centerX + centerX);
        rotatedPoint.y = (sinTheta) * x + (cosTheta) * y + (centerY - sinTheta * centerX - cosTheta * centerY);
        return rotatedPoint;
    }

    /**
     * Unsigned distance from point to the infinite line through start and end. If start equals
     * end, both the numerator and normalLength are zero, and the result is NaN.
     */
    public static float getPerpendicularDistance(PointF point, PointF start, PointF end) {

        double normalLength = Math.sqrt((end.y - start.y) * (end.y - start.y) + (start.x - end.x) * (start.x - end.x));
        return (float) (Math.abs(point.x * (end.y - start.y) + point.y * (start.x - end.x) + (-start.x * (end.y - start.y) - start.y * (start.x - end.x))) / normalLength);
    }

    public static float[] getTransformedPoint(float[] targetPoint, Matrix matrix){
        // resultPoint is the same array as targetPoint, so mapPoints overwrites the caller's
        // coordinates in place and the returned array is the argument itself.
        float[] resultPoint = targetPoint;
        matrix.mapPoints(resultPoint);
        return resultPoint;
    }

    public static PointF getMidPoint(PointF p1, PointF p2){

        PointF point = new PointF();
        point.x = (p1.x + p2.x) / 2;
        point.y = (p1.y + p2.y) / 2;
        return point;
    }

    public static float getAngleForPointOnEllipse(float rx, float ry, float xc, float yc) {

        // Adding 2π before the modulo turns atan2's negative results into the range [0, 2π).
        double angle = 2 * Math.PI + Math.atan2((ry - yc) * xc, (rx - xc) * yc);
        return (float) (angle % (2 * Math.PI));

    }

    public static float[] getEllipseCoOrdinates(float inDegree, PointF center) {

        // Math.cos and Math.sin read inDegree as radians. The x and y components of center act as
        // both the offsets' scale and the base point.
        float xNew = (float) (center.x * Math.cos(inDegree));
        float yNew = (float) (center.y * Math.sin(inDegree));

        float[] bcd = new float[2];
        bcd[0] = center.x + xNew;
        bcd[1] = center.y + yNew;

        return bcd;
    }

    /**
     * Scales the rect about its own center. Example: (0,0,10,10) with factor 2 becomes
     * (-5,-5,15,15). scaleFactor is a boxed Float, so a null argument throws when it is unboxed.
     */
    public static RectF getScaledRectF(RectF rect, Float scaleFactor) {

        float centerX = rect.left + (rect.right - rect.left) / 2;
        float centerY = rect.top + (rect.bottom - rect.top) / 2;
        float width = (rect.width()) * scaleFactor;
        float height = (rect.height()) * scaleFactor;
        return new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }

    /**
     * Component along x of a length space pointing in the direction of (a, b), the same as
     * space·a/hypot(a,b). A zero vector gives atan2(0,0)=0, so the whole space goes to this
     * component and sinTan returns 0.
     */
    public static float cosTan(float space,float a , float b){

        return (float) (space*Math.cos(Math.atan2(b, a)));
    }

    public static float sinTan(float space,float a , float b){
        return (float)(space*Math.sin(Math.atan2(b,a)));
    }

}
