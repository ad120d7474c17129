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

}
