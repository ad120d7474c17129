package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

/**
 * Util class used to generate shape paths
 **/
public class PathGenerator {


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


}
