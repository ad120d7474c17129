package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Builds the geometry of preset shapes as PathInfo objects.
 */
public class PathGenerator {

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
        return ColorUtilOutline.createPathInfoOrdered(fillPaths, fillPaths, extrusionF, textRectF, guideFloats);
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

        return ColorUtilOutline.createPathInfoOrdered(fillPaths, fillPaths, extrusionF, textRectF, guideFloats);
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
        float midX = (float) (width * 0.5F);
        float midY = (float) (height * 0.5F);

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
        return ColorUtilOutline.createPathInfoOrdered(fillPaths, strokePaths, extrusionF, textRectF, guideFloats);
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

        return ColorUtilOutline.createPathInfoOrdered(fillPaths, fillPaths, extrusionF, textRectF, guideFloats);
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

}
