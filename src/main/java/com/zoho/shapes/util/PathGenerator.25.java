package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

/**
 * Builds star, smiley and snipped-rectangle outlines as PathInfo: fill and stroke paths, drag
 * handles, a text box and connector points. Path coordinates are offset by initialX/initialY,
 * while text boxes and connector points stay relative to the shape's own top-left corner.
 */
public class PathGenerator {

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
}
