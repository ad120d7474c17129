package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

public class PathGenerator {
    private static PathInfo u_turn_arrow(float x, float y, float w, float h, ArrayList<Float> adj, int shapeID) {
        ArrayList<Path> paths = new ArrayList<>();
        float[] calcValues = UTurnArrowCalc(adj, w, h, shapeID);
        float a1 = calcValues[0], a2 = calcValues[1], a3 = calcValues[2], a4 = calcValues[3], a5 = calcValues[4];

        float wi =  (float) (w - a2);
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

}
