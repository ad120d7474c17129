package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Android Paths for preset shapes; every generator returns a PathInfo whose fill and stroke
 * path lists are indexed by position, so the order of add calls is part of the contract with
 * whatever draws them.
 */
public class PathGenerator {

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
        pathInfo.setConnectorPoints(getRectConnectorPoints(width, height, x, y));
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
        pathInfo.setConnectorPoints(getRectConnectorPoints(width, height, x, y));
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
        pathInfo.setConnectorPoints(connectorPoints);
        pathInfo.setTextBox(rectF);
        pathInfo.setHandles(handles);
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
}
