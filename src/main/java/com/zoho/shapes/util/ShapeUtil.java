/*
 * Static helpers that turn shape geometry into Android Paths, then measure, sample, clip and
 * hit-test those paths. getPathInfo walks the commands of a custom geometry in order and scales
 * them into one Path. Along the way it carries the current point and the last control point so
 * that smooth curves can get their first control point from findControlPoint. getFrame strokes
 * paths with a Paint built through getNativeJoin and getNativeCap and unions their bounds with
 * combineFrames. getShapeFrame sizes callout frames through getClipRectByHandles. Several methods
 * change the Path objects passed in instead of returning new ones: transform, intersectPath and
 * the three touch tests.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeUtil {

    /**
     * Carries the result of generateShapeBooleanData: the sampled points of a path, in order, with
     * contour markers, plus the box around every sampled point.
     */
    public static class ShapeBooleanData {
        public RectF rectf;
        public List<ScribbleContainer.CustomPointF> customPointFList;

        public ShapeBooleanData(RectF rectf, List<ScribbleContainer.CustomPointF> customPointFList) {
            this.rectf = rectf;
            this.customPointFList = customPointFList;
        }
    }

    /**
     * Appends an independent copy of each source path to pathList, so later edits to the copies
     * leave the sources alone; if either list is null, nothing is added.
     */
    public static void copy(ArrayList<Path> paths, ArrayList<Path> pathList) {
        if (paths != null && pathList != null) {
            Path path;
            for (Path p : paths) {
                path = new Path(p);
                // Only the copies get EVEN_ODD, so where sub-contours overlap, the overlap becomes
                // a hole when filled.
                path.setFillType(Path.FillType.EVEN_ODD);
                pathList.add(path);
            }
        }
    }

    /**
     * Widens frame in place to the union of both rectangles. Example: frame (0,0,10,10) with
     * newFrame (5,-2,20,8) becomes (0,-2,20,10). A null newFrame, or one with zero width or zero
     * height, leaves frame unchanged; frame itself must not be null.
     */
    public static void combineFrames(RectF frame, RectF newFrame) {
        if (newFrame != null && newFrame.left != newFrame.right && newFrame.top != newFrame.bottom) {
            frame.left = (frame.left < newFrame.left) ? frame.left : newFrame.left;
            frame.right = (frame.right > newFrame.right) ? frame.right : newFrame.right;
            frame.top = (frame.top < newFrame.top) ? frame.top : newFrame.top;
            frame.bottom = (frame.bottom > newFrame.bottom) ? frame.bottom : newFrame.bottom;
        }
    }

    /**
     * Samples each contour of the path into points. The start is marked FIRST and later samples
     * INTERMEDIATE, and a closed contour is followed by a CLOSE marker. The do-while handles the
     * first contour before nextContour moves to the next one.
     */
    public static ShapeBooleanData generateShapeBooleanData(Path path) {
        ArrayList<ScribbleContainer.CustomPointF> pointList = new ArrayList<>();
        // Starts inverted, with min at Float.MAX_VALUE and max at -Float.MAX_VALUE, so the first
        // sampled point sets all four sides.
        RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] pos = new float[2];
        do {
            float length = pathMeasure.getLength();
            // each contour is sampled in 150 equal steps
            float step = length / 150;
            pathMeasure.getPosTan(0, pos, null);
            bounds.left = Math.min(bounds.left, pos[0]);
            bounds.top = Math.min(bounds.top, pos[1]);
            bounds.right = Math.max(bounds.right, pos[0]);
            bounds.bottom = Math.max(bounds.bottom, pos[1]);
            pointList.add(new ScribbleContainer.CustomPointF(pos[0], pos[1], ScribbleContainer.CustomPointF.PointType.FIRST));
            // Example: a contour of length 300 gives step 2 and samples at 2, 4, … up to 300. The
            // step != 0 check keeps a zero-length contour from looping forever, since distance
            // would never grow.
            for (float distance = step; distance <= length && step != 0; distance += step) {
                pathMeasure.getPosTan(distance, pos, null);
                bounds.left = Math.min(bounds.left, pos[0]);
                bounds.top = Math.min(bounds.top, pos[1]);
                bounds.right = Math.max(bounds.right, pos[0]);
                bounds.bottom = Math.max(bounds.bottom, pos[1]);
                pointList.add(new ScribbleContainer.CustomPointF(pos[0], pos[1], ScribbleContainer.CustomPointF.PointType.INTERMEDIATE));
            }
            // The CLOSE entry's -1,-1 is a marker, not a position, which is why it does not touch
            // bounds.
            if (pathMeasure.isClosed()) {
                pointList.add(new ScribbleContainer.CustomPointF(-1, -1, ScribbleContainer.CustomPointF.PointType.CLOSE));
            }
        } while (pathMeasure.nextContour());
        return new ShapeBooleanData(bounds, pointList);
    }


    /**
     * Returns the union of the stroked outlines of all fill and stroke paths, so line thickness,
     * joins and caps count toward the frame. Returns null when both lists are null or empty. sp is
     * read without a null check, so it must be non-null.
     */
    public static RectF getFrame(ArrayList<Path> fillpaths, ArrayList<Path> strokepaths, StrokeProtos.Stroke sp, float scaleValue) {
        // frame stays null until the first path is measured; rectf is scratch space reused for
        // every path.
        RectF frame = null, rectf = new RectF();
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        Path strokePath = new Path();
        strokePaint.setStrokeWidth(1);

        if (fillpaths != null) {
            for (Path fp : fillpaths) {
                strokePath.reset();
                // getFillPath writes the outline the paint would draw. Fill paths are outlined
                // with a 1-pixel stroke using the default join and cap of a new Paint.
                strokePaint.getFillPath(fp, strokePath);
                strokePath.computeBounds(rectf, true);
                // The first rectangle is copied because rectf is overwritten by the next path.
                // This first one is taken even if it has zero width, whereas combineFrames skips
                // later zero-width ones.
                if (frame == null) {
                    frame = new RectF(rectf);
                } else {
                    combineFrames(frame, rectf);
                }
            }
        }

        // Width, join and cap change only after the fill paths are measured. Example: stroke width
        // 2 at scaleValue 3 draws a 6-pixel line, reaching about 3 pixels past the path, more at
        // miter joins or square caps.
        strokePaint.setStrokeWidth(sp.getWidth() * scaleValue);
        strokePaint.setStrokeJoin(getNativeJoin(sp.getJointype()));
        strokePaint.setStrokeCap(getNativeCap(sp.getCaptype()));
        if (strokepaths != null) {
            for (Path sPath : strokepaths) {
                strokePath.reset();
                strokePaint.getFillPath(sPath, strokePath);
                strokePath.computeBounds(rectf, true);
                if (frame == null) {
                    frame = new RectF(rectf);
                } else {
                    combineFrames(frame, rectf);
                }
            }
        }
        return frame;
    }

    /**
     * Builds a dash pattern of alternating on and off lengths, scaled by stroke width so the
     * pattern keeps its proportions at any thickness. Example: DASH at width 3 gives 12 on and 6
     * off. Any stroke type without a case falls through to null.
     */
    public static PathEffect getPathEffect(Fields.StrokeField.StrokeType strokeType, float stroke_width) {
        switch (strokeType) {
            case SOLID:
                return new DashPathEffect(new float[]{0, 0}, 0);
            case SQUARE_DOT:
                return new DashPathEffect(new float[]{stroke_width, 2 * stroke_width}, 0);
            case ROUND_DOT:
                // Example: width 4 gives on 2 and off 8.
                return new DashPathEffect(new float[]{0.5f * stroke_width, 2 * stroke_width}, 0);
            case DASH:
                return new DashPathEffect(new float[]{4 * stroke_width, 2 * stroke_width}, 0);
            case DASHDOT:
                float spacing = 2 * stroke_width;
                // Four intervals: a dash of 4w, a gap of 2w, a dot of w, then a gap of 2w before
                // the pattern repeats.
                return new DashPathEffect(new float[]{4 * stroke_width, spacing, stroke_width, spacing}, 0);
            case LONG_DASH:
                return new DashPathEffect(new float[]{8 * stroke_width, 2 * stroke_width},
                        0);
            case LONG_DASH_DOT:
                return new DashPathEffect(new float[]{8 * stroke_width, 2 * stroke_width,
                        stroke_width, 2 * stroke_width}, 0);
            case LONG_DASH_DOT_DOT:
                return new DashPathEffect(new float[]{8 * stroke_width, 2 * stroke_width,
                        stroke_width, 2 * stroke_width, stroke_width, 2 * stroke_width}, 0);
        }
        return null;
    }

    /**
     * FLAT maps to BUTT and CAPROUND to ROUND; every other cap type becomes SQUARE. A null capType
     * throws NullPointerException in the switch.
     */
    public static Paint.Cap getNativeCap(Fields.StrokeField.CapType capType) {
        switch (capType) {
            case FLAT:
                return Paint.Cap.BUTT;
            case CAPROUND:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    /**
     * ROUND and MITER map directly; every other join type becomes BEVEL. A null joinType throws in
     * the switch.
     */
    public static Paint.Join getNativeJoin(Fields.StrokeField.JoinType joinType) {
        switch (joinType) {
            case ROUND:
                return Paint.Join.ROUND;
            case MITER:
                return Paint.Join.MITER;
            default:
                return Paint.Join.BEVEL;
        }
    }

    /**
     * Changes each path in place; a null list is ignored.
     */
    public static void transform(ArrayList<Path> pathList, Matrix matrix) {
        if (pathList != null) {
            for (Path path : pathList) {
                path.transform(matrix);
            }
        }
    }


    /**
     * Picks the first control point of a smooth curve. If the previous command was any of the four
     * curve types, it returns MathUtil.getRotatedValue at 180 degrees, applied to cp1 (the last
     * control point) and cp2 (the current point). Otherwise it returns cp2 unchanged. prevPathObj
     * is read without a check, so it must be non-null.
     */
    public static PathObjectProtos.PathObject.Point findControlPoint(PathObjectProtos.PathObject prevPathObj, PathObjectProtos.PathObject.Point cp2, PathObjectProtos.PathObject.Point cp1) {
        if (prevPathObj.getType() == PathObjectProtos.PathObject.PathType.CC || prevPathObj.getType() == PathObjectProtos.PathObject.PathType.SQC || prevPathObj.getType() == PathObjectProtos.PathObject.PathType.SCC || prevPathObj.getType() == PathObjectProtos.PathObject.PathType.QC) {
            PointF controlPoint = MathUtil.getRotatedValue(180, cp1.getX(), cp1.getY(), cp2.getX(), cp2.getY());
            PathObjectProtos.PathObject.Point.Builder pointopt = PathObjectProtos.PathObject.Point.newBuilder();
            pointopt.setX(controlPoint.x);
            pointopt.setY(controlPoint.y);
            return pointopt.build();
        }
        return cp2;//should set control point as current point

    }

    /**
     * Builds a single Path from the first path entry of cg, scaled from that entry's own width and
     * height to the target size. Commands run in order, updating the current point and last
     * control point that later smooth commands need. A null cg returns null; cg must have at least
     * one path entry.
     */
    public static PathInfo getPathInfo(CustomGeometryProtos.CustomGeometry cg, float width, float height) {

        if (cg == null) {
            return null;
        }

        CustomGeometryProtos.CustomGeometry.Path cgpath = cg.getPathList(0);
        // A zero geometry size gives a scale of 0, which collapses that axis to 0 instead of
        // dividing by zero. Example: geometry width 100 and target 250 give scaleX 2.5, so x = 40
        // is drawn at 100.
        float scaleX = (cgpath.getWidth() == 0) ? 0 : (width / cgpath.getWidth());
        float scaleY = (cgpath.getHeight() == 0) ? 0 : (height / cgpath.getHeight());
        Path path = new Path();
        int pathSize = cgpath.getPathCount();
        PathObjectProtos.PathObject.Point.Builder curPoint = PathObjectProtos.PathObject.Point.newBuilder();
        PathObjectProtos.PathObject.Point.Builder prevControlPoint = PathObjectProtos.PathObject.Point.newBuilder();
        PathObjectProtos.PathObject pathObj;
        PathObjectProtos.PathObject prevPathObj = null;
        for (int index = 0; index < pathSize; index++) {
            pathObj = cgpath.getPath(index);
            // Commands are matched by the enum's string form; a type that matches no branch draws
            // nothing, but its close flag is still honoured below.
            if (pathObj.getType().toString().equals("CC")) {
                // The array holds three points. getCc(1) and getCc(2) are read after the loop no
                // matter the count, so a CC command needs all three: two control points, then the
                // end point.
                float cp[][] = new float[3][2];
                for (int i = 0; i < pathObj.getCcCount(); i++) {
                    cp[i][0] = pathObj.getCc(i).getX() * scaleX;
                    cp[i][1] = pathObj.getCc(i).getY() * scaleY;
                }
                // Control and current points for curves, M and L are kept in unscaled geometry
                // units, while EA stores scaled values; the smooth curves below multiply by scale
                // again.
                prevControlPoint.setX(pathObj.getCc(1).getX());
                prevControlPoint.setY(pathObj.getCc(1).getY());
                curPoint.setX(pathObj.getCc(2).getX());
                curPoint.setY(pathObj.getCc(2).getY());
                path.cubicTo(cp[0][0], cp[0][1], cp[1][0], cp[1][1], cp[2][0], cp[2][1]);
            } else if (pathObj.getType().toString().equals("M")) {
                // An M or L command without its point is skipped and leaves the current point
                // where it was.
                if (pathObj.hasM()) {
                    PathObjectProtos.PathObject.Point p = pathObj.getM();
                    float x = p.getX() * scaleX;
                    float y = p.getY() * scaleY;
                    path.moveTo(x, y);
                    curPoint.setX(p.getX());
                    curPoint.setY(p.getY());
                }
            } else if (pathObj.getType().toString().equals("L")) {
                if (pathObj.hasL()) {
                    PathObjectProtos.PathObject.Point p = pathObj.getL();
                    float x = p.getX() * scaleX;
                    float y = p.getY() * scaleY;
                    path.lineTo(x, y);
                    curPoint.setX(p.getX());
                    curPoint.setY(p.getY());
                }
            } else if (pathObj.getType().toString().equals("QC")) {
                // QC carries two points, the control point and then the end; both are scaled for
                // drawing, but stored unscaled for later smooth commands.
                PathObjectProtos.PathObject.Point p1 = pathObj.getQc(0);
                PathObjectProtos.PathObject.Point p2 = pathObj.getQc(1);
                path.quadTo(p1.getX() * scaleX, p1.getY() * scaleY, p2.getX() * scaleX, p2.getY() * scaleY);
                prevControlPoint.setX(p1.getX());
                prevControlPoint.setY(p1.getY());
                curPoint.setX(p2.getX());
                curPoint.setY(p2.getY());
            } else if (pathObj.getType().toString().equals("EA")) {
                if (pathObj.hasEa()) {
                    PathObjectProtos.PathObject.EllipticalArc ea = pathObj.getEa();
                    float wr = ea.getXRadius() * scaleX;
                    float hr = ea.getYRadius() * scaleY;
                    PathObjectProtos.PathObject.Point p = ea.getEnd();
                    path.addArc(wr, hr, (p.getX() * scaleX), (p.getY() * scaleY), ea.getStAngle(), ea.getSwAngle());
                    curPoint.setX(wr);
                    curPoint.setY(hr);
                }
            } else if (pathObj.getType().toString().equals("SQC")) {
                // SQC has only an end point, so its control point comes from the previous command.
                // The derived point is then stored as the last control point, so a following
                // smooth curve builds on it.
                PathObjectProtos.PathObject.Point controlPoint = findControlPoint(prevPathObj, curPoint.build(), prevControlPoint.build());
                PathObjectProtos.PathObject.Point p2 = pathObj.getSqc(0);
                path.quadTo(controlPoint.getX() * scaleX, controlPoint.getY() * scaleY, p2.getX() * scaleX, p2.getY() * scaleY);
                prevControlPoint.setX(controlPoint.getX());
                prevControlPoint.setY(controlPoint.getY());
                curPoint.setX(p2.getX());
                curPoint.setY(p2.getY());
            } else if (pathObj.getType().toString().equals("SCC")) {
                // SCC has a derived first control point, then scc(0) as the second control point
                // and scc(1) as the end point.
                PathObjectProtos.PathObject.Point controlPoint = findControlPoint(prevPathObj, curPoint.build(), prevControlPoint.build());
                PathObjectProtos.PathObject.Point p1 = pathObj.getScc(0);
                PathObjectProtos.PathObject.Point p2 = pathObj.getScc(1);
                path.cubicTo(controlPoint.getX() * scaleX, controlPoint.getY() * scaleY, p1.getX() * scaleX, p1.getY() * scaleY, p2.getX() * scaleX, p2.getY() * scaleY);
                prevControlPoint.setX(controlPoint.getX());
                prevControlPoint.setY(controlPoint.getY());
                curPoint.setX(p2.getX());
                curPoint.setY(p2.getY());
            }

            // The close flag is checked after every command type, so any segment can end its
            // contour.
            if (pathObj.hasC() && pathObj.getC()) {
                path.close();
            }
            // Updated on every pass, even for skipped or unmatched commands; findControlPoint only
            // looks at this object's type.
            prevPathObj = pathObj;
        }
        PathInfo pathInfo = new PathInfo();
        // All three lists wrap the very same Path instance, so changing the path through one list
        // changes what the other two hold.
        pathInfo.setFillPaths(new ArrayList<Path>(Collections.singleton(path)));
        pathInfo.setStrokePaths(new ArrayList<Path>(Collections.singleton(path)));
        pathInfo.setShadowFillPaths(new ArrayList<Path>(Collections.singleton(path)));
        // The text box always spans the full target size, whatever the geometry is.
        pathInfo.setTextBox(new RectF(0, 0, width, height));
        return pathInfo;
    }

    /**
     * Looks up the preset by the enum's string form and falls back to RECT if it is missing. For
     * each path list it adds the fill's tweaks when the fill type is not NONE, or null when there
     * is no fill. A NONE fill adds a null only for AUDIO and nothing for other shapes. Example:
     * path lists with a solid fill, no fill and a NONE fill give two entries. A null name, or a
     * preset with no path lists, returns null.
     */
    public static ArrayList<ColorTweaksProtos.ColorTweaks> getTweaks(Fields.GeometryField.PresetShapeGeometry name) {
        ArrayList<ColorTweaksProtos.ColorTweaks> tweaks = null;
        if(name == null){
            return tweaks;
        }
        PresetShapeProtos.PresetShape ps = PresetShapeCreator.getPresetShapesMap().get(name + "");
        ps = ps == null ? PresetShapeCreator.getPresetShapesMap().get(Fields.GeometryField.PresetShapeGeometry.RECT.name()) : ps;
        for (PresetShapeProtos.PresetShape.PathList path : ps.getPathListList()) {
            if (tweaks == null) {
                tweaks = new ArrayList<ColorTweaksProtos.ColorTweaks>();
            }
            if (path.hasFill()) {
                PresetShapeProtos.PresetShape.PathList.PathFill pathFill = path.getFill();
                if(!pathFill.getFill().equals(PresetShapeProtos.PresetShape.PathList.FillXMLType.NONE)) {
                    tweaks.add(pathFill.getTweaks());
                } else if (name == Fields.GeometryField.PresetShapeGeometry.AUDIO) {
                    tweaks.add(null);
                }
            } else {
                tweaks.add(null);
            }
        }
        return tweaks;
    }


    // Grows the frame (0, 0, width, height) so that it encloses all handle points
    private static RectF getClipRectByHandles(PresetProtos.Preset preset, float width, float height, ArrayList<PointF>  handlepoints) {
        RectF rectf = null;

        if (preset == null) {
            return rectf;
        }

        // Starts from the plain shape frame (0,0,width,height); a null or empty handle list
        // returns exactly that.
        float clipLeft = 0, clipTop = 0, clipRight = width, clipBottom = height;
        if(handlepoints != null && handlepoints.size() != 0)
        {
            // The extra cloud-callout margin is 3.56% of the shorter side. Example: 200 by 100
            // gives 3.56.
            float minBounds = (float) (0.0356 * ((height > width) ? width : height));
            Fields.GeometryField.PresetShapeGeometry pShapeGeo = preset.getType();

            for (PointF handlePoint : handlepoints) {
                float x = handlePoint.x;
                float y = handlePoint.y;
                if (clipLeft > x) {
                    // The int cast cuts off the fraction toward zero. Example: a handle at x =
                    // -20.7 sets clipLeft to -20, and for CLOUD_CALLOUT to -23.56. Later handles
                    // are compared against this padded value.
                    clipLeft = (int) x;
                    if(pShapeGeo.equals(Fields.GeometryField.PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipLeft = (clipLeft - minBounds);
                    }
                }

                if (clipRight < x) {
                    clipRight = (int) x;
                    if(pShapeGeo.equals(Fields.GeometryField.PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipRight = (clipRight + minBounds);
                    }
                }

                if (clipTop > y) {
                    clipTop = (int) y;
                    if(pShapeGeo.equals(Fields.GeometryField.PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipTop = (clipTop - minBounds);
                    }
                }

                if (clipBottom < y) {
                    clipBottom = (int) y;
                    if(pShapeGeo.equals(Fields.GeometryField.PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipBottom = (clipBottom + minBounds);
                    }
                }
            }
        }
        rectf = new RectF(clipLeft, clipTop, clipRight, clipBottom);
        return rectf;
    }

    /**
     * Only the four callout types get a frame grown to cover their handles; every other preset
     * gets (0,0,width,height), and a null preset gives null.
     */
    public static RectF getShapeFrame(PresetProtos.Preset preset, float width, float height, ArrayList<PointF> handlePoints) {
	    if (preset == null) {
		    return null;
    	}

        Fields.GeometryField.PresetShapeGeometry ptype = preset.getType();
        if ((ptype.equals(Fields.GeometryField.PresetShapeGeometry.RECTANGULAR_CALLOUT) ||
                ptype.equals(Fields.GeometryField.PresetShapeGeometry.ROUNDED_RECTANGULAR_CALLOUT) ||
                ptype.equals(Fields.GeometryField.PresetShapeGeometry.OVAL_CALLOUT) ||
                ptype.equals(Fields.GeometryField.PresetShapeGeometry.CLOUD_CALLOUT))) {
            return getClipRectByHandles(preset, width, height, handlePoints);
        }
        return new RectF(0, 0, width, height);
	}


    /**
     * For each non-null layer, takes a copy of drawpath in that layer's coordinates and cuts each
     * of the layer's fill paths down, in place, to its overlap with that copy. drawpath itself is
     * not changed.
     */
    public static void intersectPath(DrawingData byreference, Path drawpath) {
        if (byreference != null && byreference.size() > 0) {
            Matrix drawMatrix = new Matrix();
            for (DrawingLayer dl : byreference) {
                if (dl != null) {
                    // A fresh copy per layer, together with the reset matrix, keeps one layer's
                    // transform from piling onto the next layer's.
                    Path path = new Path(drawpath);
                    drawMatrix.reset();
                    if (dl.getTransformMatrix() != null) {
                        drawMatrix.postConcat(dl.getTransformMatrix());
                    }
                    path.transform(drawMatrix);
                    if (dl.hasFillPaths()) {
                        for (Path fp : dl.getFillPaths()) {
                            fp.op(path, Path.Op.INTERSECT);
                        }
                    }
                }
            }
        }
    }

    /**
     * Tests whether a square of half-side radius around the touch point overlaps the filled area.
     * Example: touch (50,50) with radius 10 gives the region (40,40)-(60,60). The caller's path
     * stays translated by the parent offset after the call.
     */
    public static boolean isFillPathTouched(float touchpointx, float touchpointy, float radius, Path fillbounds, float parentTx, float parentTy) {

        Region touchRegion = new Region(Math.round(touchpointx - radius), Math.round(touchpointy - radius), Math.round(touchpointx + radius), Math.round(touchpointy + radius));

        RectF bounds = new RectF();
        Matrix relmatrix = new Matrix();
        relmatrix.setTranslate(parentTx, parentTy);
        fillbounds.transform(relmatrix);
        fillbounds.computeBounds(bounds, true);

        Region regionbounds = new Region();
        // Region.setPath needs a clip region, so the path's bounds, truncated to ints, are used.
        // The op returns true only when the overlap is not empty.
        regionbounds.setPath(fillbounds, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        boolean istouch = regionbounds.op(touchRegion, Region.Op.INTERSECT);

        return istouch;
    }

    /**
     * Same test as isFillPathTouched, run on the stroke outline path; it also leaves the caller's
     * path translated.
     */
    public static boolean isStrokePathTouched(float touchpointx, float touchpointy, float radius, Path strokebounds, float parentTx, float parentTy) {

        Region touchRegion = new Region(Math.round(touchpointx - radius), Math.round(touchpointy - radius), Math.round(touchpointx + radius), Math.round(touchpointy + radius));

        RectF bounds = new RectF();
        Matrix relmatrix = new Matrix();
        relmatrix.setTranslate(parentTx, parentTy);
        strokebounds.transform(relmatrix);
        strokebounds.computeBounds(bounds, true);

        Region regionbounds = new Region();
        regionbounds.setPath(strokebounds, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        boolean istouch = regionbounds.op(touchRegion, Region.Op.INTERSECT);

        return istouch;
    }

    /**
     * Same overlap test, but the path is first rotated by parentRotation degrees about the origin
     * and then translated. postTranslate makes the rotation come first. Example: with 90 degrees,
     * a corner at (10,0) moves to (0,10) and then has the parent offset added. The caller's path
     * keeps this transform.
     */
    public static boolean isTextContainerTouched(float touchpointx, float touchpointy, float radius, Path textBoxPath, float parentTx, float parentTy, float parentRotation) {

        Region touchRegion = new Region(Math.round(touchpointx - radius), Math.round(touchpointy - radius), Math.round(touchpointx + radius), Math.round(touchpointy + radius));

        RectF bounds = new RectF();
        Matrix relmatrix = new Matrix();
        relmatrix.setRotate(parentRotation, 0, 0);
        relmatrix.postTranslate(parentTx, parentTy);
        textBoxPath.transform(relmatrix);
        textBoxPath.computeBounds(bounds, true);

        Region regionbounds = new Region();
        regionbounds.setPath(textBoxPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        boolean istouch = regionbounds.op(touchRegion, Region.Op.INTERSECT);

        return istouch;
    }

}
