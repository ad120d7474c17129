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
     * Creates a path with values for curved up arrow shapes
     */
    private static PathInfo curved_up_arrow(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {
        ArrayList<Path> paths = new ArrayList<Path>();
        ArrayList<Path> opaqPaths = new ArrayList<Path>();

        float[] vals = computeCurvedArrowValues(adj, w, h, true, index);

        float maxXVal = vals[0];
        float widthD = vals[1];
        float h1 = vals[2];
        float x1 = vals[3];
        float b1 = vals[4];

        float x2Max = x1 + maxXVal;
        // calcWi is the horizontal half-chord of an ellipse of half-height h at height h1; if h1
        // exceeds h the square root yields NaN and every point built from it goes NaN.
        float calcWi = (float) Math.sqrt(h * h - h1 * h1);

        float tmp = 0;

        // Guarded because h is a divisor; with h == 0 the shift stays 0 and x1M, x2M collapse onto
        // x1 and x2Max.
        if (h != 0) tmp = x1 * calcWi / h;


        float x1M = x1 + tmp;
        float x2M = x2Max + tmp;

        /**
         * 0 -->Move to point
         * 1 --> line
         * 2 --> line
         * 3 --> Arc
         * 4 --> Arc
         * 5 --> line
         */

        float x4 = w - widthD * 0.5f;
        // Midpoint of the body's two start edges; it is the x where both inner arcs meet at b1 and
        // the x of the bottom handle.
        float x6 = (float) ((x1 + x2Max) * 0.5);
        // half of the width the arrow head overhangs the body on each side
        float headOffset = (float) ((widthD - maxXVal) * 0.5);
        // Head corners sit headOffset outside the body edges, e.g. widthD 40 and maxXVal 20 give
        // headOffset 10, so x5 = x1M - 10 and x7 = x2M + 10.
        float x5 = x1M - headOffset;
        float x7 = x2M + headOffset;

        /**
         * 0
         */
        Path strokePath = new Path();
        // The tip starts at the top edge, half the head width in from the right, so the head's
        // right side ends exactly at w.
        strokePath.moveTo(origX + x4, origY + 0);


        /**
         * 1
         */
        strokePath.lineTo(origX + x7, origY + h1);

        /**
         * 2
         */
        strokePath.lineTo(origX + x2M, origY + h1);

        /**
         * 3
         */
        JSONObject curve1 = PathUtil.getArcCurve(x1, h, origX + x6, origY + b1, false, false, origX + x2M, origY + h1);
        // getArcCurve results are read as JSON; if any read fails, the rest of the paths are
        // skipped and the shape is returned with whatever was added before the failure.
        try {
            // drawEllipseCurve appends to and returns the path, so its return value must be kept
            // for the next segment.
            Path tmpPath = drawEllipseCurve(curve1, strokePath);

            /**
             * 4
             */
            JSONObject curve2 = PathUtil.getArcCurve(x1, h, origX + x1M, origY + h1, true, false, origX + x6, origY + b1);
            // Arc 4 runs from x1M back to the meeting point at x6, the reverse of arc 3, so the
            // two halves share the point (x6, b1).
            tmpPath = drawEllipseCurve(curve2, tmpPath);

            /**
             * 5
             */
            tmpPath.lineTo(origX + x5, origY + h1);
            tmpPath.close();
            paths.add(tmpPath);

            /**
             * Back band of the arrow
             */
            Path bandPath = new Path();
            bandPath.moveTo(origX + x1, origY + h);

            // The band starts at the bottom-left inner edge and arcs up to the top-left corner,
            // drawing the part of the body that lies behind the head.
            JSONObject curve3 = PathUtil.getArcCurve(x1, h, origX, origY + 0, false, false, origX + x1, origY + h);
            bandPath = drawEllipseCurve(curve3, bandPath);
            bandPath.lineTo(origX + maxXVal, origY + 0);

            JSONObject curve4 = PathUtil.getArcCurve(x1, h, origX + x2Max, origY + h, true, false, origX + maxXVal, origY + 0);
            bandPath = drawEllipseCurve(curve4, bandPath);
            bandPath.close();
            paths.add(bandPath);

            /**
             * Outline of the whole shape
             */
            Path fillPath = new Path();
            // The outline starts at the arcs' meeting point and visits the same corners as the
            // head and band paths, so the opaque fill matches their combined edges.
            fillPath.moveTo(origX + x6, origY + b1);

            JSONObject curve5 = PathUtil.getArcCurve(x1, h, origX + x1M, origY + h1, true, false, origX + x6, origY + b1);
            fillPath = drawEllipseCurve(curve5, fillPath);

            fillPath.lineTo(origX + x5, origY + h1);
            fillPath.lineTo(origX + x4, origY + 0);
            fillPath.lineTo(origX + x7, origY + h1);
            fillPath.lineTo(origX + x2M, origY + h1);

            JSONObject curve6 = PathUtil.getArcCurve(x1, h, origX + x2Max, origY + h, false, false, origX + x2M, origY + h1);
            fillPath = drawEllipseCurve(curve6, fillPath);
            fillPath.lineTo(origX + x1, origY + h);

            JSONObject curve7 = PathUtil.getArcCurve(x1, h, origX, origY + 0, false, false, origX + x1, origY + h);
            fillPath = drawEllipseCurve(curve7, fillPath);
            fillPath.lineTo(origX + maxXVal, origY + 0);

            JSONObject curve8 = PathUtil.getArcCurve(x1, h, origX + x2Max, origY + h, true, false, origX + maxXVal, origY + 0);
            fillPath = drawEllipseCurve(curve8, fillPath);
            opaqPaths.add(fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<PointF> pts = new ArrayList<>();
        PointF ptF = new PointF();
        ptF.x = origX + x1M;
        ptF.y = origY + h1;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX + x5;
        ptF.y = origY;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX + w;
        ptF.y = origY + h1;
        pts.add(ptF);


        // Bounds are local to the shape, not shifted by origX/origY, unlike the path points.
        RectF bounds = new RectF(0, 0, w, h);

        /**
         * Control Points from MS
         */
        Float[] adj0 = new Float[3];
        adj0[0] = x4;
        adj0[1] = 0F;
        adj0[2] = 270F;

        Float[] adj1 = new Float[3];
        adj1[0] = x5;
        adj1[1] = h1;
        adj1[2] = 270F;

        Float[] adj2 = new Float[3];
        adj2[0] = maxXVal * 0.5f;
        adj2[1] = 0F;
        adj2[2] = 270F;

        Float[] adj3 = new Float[3];
        adj3[0] = x6;
        adj3[1] = h;
        adj3[2] = 90F;

        Float[] adj4 = new Float[3];
        adj4[0] = x7;
        adj4[1] = h1;
        adj4[2] = 0F;

        ArrayList<Float[]> adjs = new ArrayList<>();
        adjs.add(adj0);
        adjs.add(adj1);
        adjs.add(adj2);
        adjs.add(adj3);
        adjs.add(adj4);

        return new PathInfo(paths, opaqPaths, pts, bounds, adjs);
    }

    /**
     * Creates a path with values for curved up ribbon shapes
     */
    private static PathInfo curved_up_ribbon(float origX, float origY, float width, float height, ArrayList<Float> adj, int index) {
        ArrayList<Path> paths = new ArrayList<Path>();
        ArrayList<Path> fillPaths = new ArrayList<Path>();

        // The adj values are fractions: 0 is a fraction of height, 1 of width (halved below to a
        // half-width), 2 of height.
        float initialVal = adj.get(0) * height;

        float xl = adj.get(1) * width;
        xl = (float) (xl * 0.5);

        float heightDiff = adj.get(2) * height;

        /**
         * Hardcoded values from MSO
         */
        float wR = (float) (width * 0.5);

        // delItem is one eighth of the width and is the inset of the tail notches (xr on the
        // right, delItem on the left).
        float delItem = (float) (0.125 * width);

        // Lowest allowed arc height: initialVal minus half the remaining height, e.g. adj0 0.5 and
        // height 100 give 50 - 25 = 25; clamped below to 0.
        float orty3 = initialVal - (float) ((1 - adj.get(0)) * 0.5 * height);

        if (orty3 < 0) orty3 = 0;
        // arcHeight is heightDiff held between orty3 and initialVal.
        float arcHeight = limit(heightDiff, orty3, initialVal);

        float wd8 = wR - xl;
        float wdx8 = wd8 + delItem;
        float xt = width - wdx8;
        float xu = width - wd8;

        /**
         * R (right edge of ribbon)
         */
        float xr = width - delItem;

        float wdx2;
        if (width != 0) {
            // Parabola scale: the outer curve rises 4 * arcHeight / width times x(1 - x/width),
            // reaching arcHeight at the middle; 0 width leaves it flat to avoid dividing by zero.
            wdx2 = 4 * arcHeight / width;
        } else {
            wdx2 = 0;
        }

        // Rise of the outer edge at x = wdx8, e.g. width 200, arcHeight 20, wdx8 50 gives (50 -
        // 12.5) * 0.4 = 15.
        float outerRise = (wdx8 - (width != 0 ? wdx8 * wdx8 / width : 0)) * wdx2;
        float yb = height - outerRise;
        float wdx9 = (float) (wdx8 * 0.5);
        float yc = height - wdx2 * wdx9;
        float xc = width - wdx9;
        float wdy1 = initialVal - arcHeight;

        float wdx11;
        if (width != 0) {
            wdx11 = wd8 * wd8 / width;
        } else {
            wdx11 = 0;
        }

        float wdx = (wd8 - wdx11) * wdx2;
        float innerRise = wdx + wdy1;
        float yt = height - innerRise;
        // Control y for the middle arc, chosen so the cubic's peak lands at the band's elevated
        // centre.
        float ct1y = arcHeight + wdy1 - innerRise + arcHeight + wdy1;
        float yct1 = height - ct1y;
        float ctx = height - initialVal;
        float etx = height - (innerRise + ctx);
        float yFlick = height - ((float) (arcHeight * 0.875) + ctx) / 2;
        float stx = height - (wdx + ctx);
        float halfWd8 = (float) (wd8 * 0.5);
        float cb2y = height - (wdx2 * halfWd8 + ctx);
        float xcb = width - halfWd8;
        float cb1y = height - (ct1y + ctx);
        float wdx5 = outerRise + wdy1;
        float exp3 = height - wdx5;
        // Guarded because wdx5 is a divisor; with 0 the fold arc's control point stays at the
        // bottom edge.
        float b2y = height - (wdx5 != 0 ? initialVal * initialVal / wdx5 : 0);

        /**
         * Outline of the ribbon
         */
        Path bottomArc = new Path();
        bottomArc.moveTo(origX, origY + height);
        // toCubicControlPoints turns a start, a quadratic control and an end into the two cubic
        // control points; it works in local coordinates, so origX/origY are added afterwards.
        float[] vals = toCubicControlPoints(0, height, wdx9, yc, wdx8, yb);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wdx8, origY + yb);

        bottomArc.lineTo(origX + wd8, origY + yt);

        /**
         * Mid elevated arc
         */
        vals = toCubicControlPoints(wd8, yt, wR, yct1, xu, yt);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + yt);

        bottomArc.lineTo(origX + xt, origY + yb);

        vals = toCubicControlPoints(xt, yb, xc, yc, width, height);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + width, origY + height);

        // The tail notches go in to the flick point at one eighth of the width before returning to
        // the edge at initialVal.
        bottomArc.lineTo(origX + xr, origY + yFlick);
        bottomArc.lineTo(origX + width, origY + initialVal);

        vals = toCubicControlPoints(width, initialVal, xcb, cb2y, xu, stx);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + stx);

        bottomArc.lineTo(origX + xu, origY + etx);

        /**
         * Reverse mid elevated arc
         */
        vals = toCubicControlPoints(xu, etx, wR, cb1y, wd8, etx);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wd8, origY + etx);

        bottomArc.lineTo(origX + wd8, origY + stx);

        vals = toCubicControlPoints(wd8, stx, halfWd8, cb2y, 0, initialVal);
        bottomArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX, origY + initialVal);

        bottomArc.lineTo(origX + delItem, origY + yFlick);
        bottomArc.close();
        paths.add(bottomArc);

        /**
         * Folded parts under the middle band
         */
        Path topArc = new Path();
        // The fold pieces are the parts of the ends that tuck under the middle band, between the
        // outer curve and its fold curve.
        topArc.moveTo(origX + wdx8, origY + exp3);
        topArc.lineTo(origX + wdx8, origY + yb);
        topArc.lineTo(origX + wd8, origY + yt);
        vals = toCubicControlPoints(wd8, yt, wR, yct1, xu, yt);
        topArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + yt);
        topArc.lineTo(origX + xt, origY + yb);
        topArc.lineTo(origX + xt, origY + exp3);
        vals = toCubicControlPoints(xt, exp3, wR, b2y, wdx8, exp3);
        topArc.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wdx8, origY + exp3);
        topArc.close();
        paths.add(topArc);


        /**
         * Opaque Parts
         *
         * Body with the fold lines
         */
        Path body = new Path();

        body.moveTo(origX, origY + height);
        vals = toCubicControlPoints(0, height, wdx9, yc, wdx8, yb);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wdx8, origY + yb);
        body.lineTo(origX + wd8, origY + yt);
        vals = toCubicControlPoints(wd8, yt, wR, yct1, xu, yt);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + yt);
        body.lineTo(origX + xt, origY + yb);
        vals = toCubicControlPoints(xt, yb, xc, yc, width, height);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + width, origY + height);
        body.lineTo(origX + xr, origY + yFlick);
        body.lineTo(origX + width, origY + initialVal);
        vals = toCubicControlPoints(width, initialVal, xcb, cb2y, xu, stx);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + xu, origY + stx);
        body.lineTo(origX + xu, origY + etx);
        vals = toCubicControlPoints(xu, etx, wR, cb1y, wd8, etx);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX + wd8, origY + etx);
        body.lineTo(origX + wd8, origY + stx);
        vals = toCubicControlPoints(wd8, stx, halfWd8, cb2y, 0, initialVal);
        body.cubicTo(vals[0] + origX, vals[1] + origY, vals[2] + origX, vals[3] + origY, origX, origY + initialVal);
        body.lineTo(origX + delItem, origY + yFlick);
        body.close();

        /**
         * Fold lines
         */
        body.moveTo(origX + wdx8, origY + exp3);
        body.lineTo(origX + wdx8, origY + yb);

        body.moveTo(origX + xt, origY + yb);
        body.lineTo(origX + xt, origY + exp3);

        body.moveTo(origX + wd8, origY + yt);
        body.lineTo(origX + wd8, origY + stx);

        body.moveTo(origX + xu, origY + stx);
        body.lineTo(origX + xu, origY + yt);
        body.close();

        fillPaths.add(body);


        ArrayList<PointF> pts = new ArrayList<>();
        PointF ptF = new PointF();
        ptF.x = origX + wR;
        ptF.y = origY + ctx;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX + wd8;
        ptF.y = origY;
        pts.add(ptF);

        ptF = new PointF();
        ptF.x = origX;
        ptF.y = origY + arcHeight;
        pts.add(ptF);


        // Text bounds span the raised middle band, from its top arc at etx to ctx.
        RectF bounds = new RectF(wd8, etx, xu, ctx);

        /**
         * Control Points from MS
         */
        ArrayList<Float[]> adjs = new ArrayList<>();

        Float[] adj1 = new Float[3];
        adj1[0] = wR;
        adj1[1] = 0F;
        adj1[2] = 270F;
        adjs.add(adj1);

        Float[] adj2 = new Float[3];
        adj2[0] = delItem;
        adj2[1] = yFlick;
        adj2[2] = 180F;
        adjs.add(adj2);

        Float[] adj3 = new Float[3];
        adj3[0] = wR;
        adj3[1] = ctx;
        adj3[2] = 90F;
        adjs.add(adj3);

        Float[] adj4 = new Float[3];
        adj4[0] = xr;
        adj4[1] = yFlick;
        adj4[2] = 0F;
        adjs.add(adj4);


        return new PathInfo(paths, fillPaths, pts, bounds, adjs);
    }


    /**
     * Creates a path with values for data shapes
     */
    private static PathInfo data(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {
        // The parallelogram is slanted by one fifth of the width: the top starts at 0.2w, the
        // bottom ends at 0.8w.
        float x1 = 0.2f * w;
        float x2 = 0.8f * w;

        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        path.moveTo(origX + x1, origY + 0);
        path.lineTo(origX + w, origY + 0);
        path.lineTo(origX + x2, origY + h);
        path.lineTo(origX + 0, origY + h);

        path.close();
        paths.add(path);

        /**
         * Control Points from MS
         */
        float x6 = 0.9f * w;
        float y7 = h / 2;
        float x8 = 0.4f * w;
        float x12 = w / 2;

        RectF bounds = new RectF(x1, 0, x2, h);

        Float[] adj1 = new Float[3];
        adj1[0] = x12;
        adj1[1] = 0F;
        adj1[2] = 270F;

        Float[] adj2 = new Float[3];
        // Handles sit at the midpoints of each slanted or straight side, e.g. 0.6w is halfway
        // along the top from 0.2w to w.
        adj2[0] = 0.6f * w;
        adj2[1] = 0F;
        adj2[2] = 270F;

        Float[] adj3 = new Float[3];
        adj3[0] = 0.1f * w;
        adj3[1] = y7;
        adj3[2] = 180F;

        Float[] adj4 = new Float[3];
        adj4[0] = x8;
        adj4[1] = h;
        adj4[2] = 90F;

        Float[] adj5 = new Float[3];
        adj5[0] = x12;
        adj5[1] = h;
        adj5[2] = 90F;

        Float[] adj6 = new Float[3];
        adj6[0] = x6;
        adj6[1] = h / 2;
        adj6[2] = 0F;

        ArrayList<Float[]> adjs = new ArrayList<>();
        adjs.add(adj1);
        adjs.add(adj2);
        adjs.add(adj3);
        adjs.add(adj4);
        adjs.add(adj5);
        adjs.add(adj6);

        // The same list serves as both the stroke and the fill paths.
        return new PathInfo(paths, paths, bounds, adjs);
    }


    /**
     * Creates path with given values for decagon shape
     */
    private static PathInfo decagon(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        /**
         * Control Points from MS
         */
        Float[] adj1 = new Float[3];
        Float[] adj2 = new Float[3];
        Float[] adj3 = new Float[3];
        Float[] adj4 = new Float[3];
        Float[] adj5 = new Float[3];
        Float[] adj6 = new Float[3];
        Float[] adj7 = new Float[3];
        Float[] adj8 = new Float[3];
        Float[] adj9 = new Float[3];
        Float[] adj10 = new Float[3];

        float h10 = (float) (h * 0.5);
        float w10 = (float) (w * 0.5);
        // The ten vertices lie on an ellipse at 36-degree steps, taking x from cosines of 36 and
        // 72 degrees around the centre.
        float angle36 = (float) Math.toRadians(36);
        float angle72 = (float) Math.toRadians(72);
        float xlo = (float) (w10 * Math.cos(angle36));
        float xlt = (float) (w10 * Math.cos(angle72));
        float x1l = w10 - xlo;
        float x2l = w10 - xlt;
        float x1r = w10 + xlt;
        float x2r = w10 + xlo;
        // The vertical radius is scaled by 1.05146 before applying the sines, which puts the top
        // and bottom edges near the shape's bounds.
        float exh10 = (float) (h10 * 1.05146);
        float exh2 = (float) (exh10 * Math.sin(angle72));
        float exh1 = (float) (exh10 * Math.sin(angle36));
        float y1t = h10 - exh2;
        float y2t = h10 - exh1;
        float y2b = h10 + exh1;
        float y1b = h10 + exh2;


        path.moveTo(origX + 0, origY + h10);
        path.lineTo(origX + x1l, origY + y2t);
        path.lineTo(origX + x2l, origY + y1t);
        path.lineTo(origX + x1r, origY + y1t);
        path.lineTo(origX + x2r, origY + y2t);
        path.lineTo(origX + w, origY + h10);
        path.lineTo(origX + x2r, origY + y2b);
        path.lineTo(origX + x1r, origY + y1b);
        path.lineTo(origX + x2l, origY + y1b);
        path.lineTo(origX + x1l, origY + y2b);
        path.close();

        paths.add(path);

        /**
         * 1st - 10th point
         */
        adj1[0] = x2r;
        adj1[1] = y2t;
        adj1[2] = 0F;
        adj2[0] = w;
        adj2[1] = h10;
        adj2[2] = 0F;
        adj3[0] = x2r;
        adj3[1] = y2b;
        adj3[2] = 0F;
        adj4[0] = x1r;
        adj4[1] = y1b;
        adj4[2] = 90F;
        adj5[0] = x2l;
        adj5[1] = y1b;
        adj5[2] = 90F;
        adj6[0] = x1l;
        adj6[1] = y2b;
        adj6[2] = 180F;
        adj7[0] = 0F;
        adj7[1] = h10;
        adj7[2] = 180F;
        adj8[0] = x1l;
        adj8[1] = y2t;
        adj8[2] = 180F;
        adj9[0] = x2l;
        adj9[1] = y1t;
        adj9[2] = 270F;
        adj10[0] = x1r;
        adj10[1] = y1t;
        adj10[2] = 270F;

        ArrayList<Float[]> adjs = new ArrayList<>();
        adjs.add(adj1);
        adjs.add(adj2);
        adjs.add(adj3);
        adjs.add(adj4);
        adjs.add(adj5);
        adjs.add(adj6);
        adjs.add(adj7);
        adjs.add(adj8);
        adjs.add(adj9);
        adjs.add(adj10);


        //x1, y1, x2, y2
        RectF bounds = new RectF(x1l, y2t, x2r, y2b);

        return new PathInfo(paths, paths, bounds, adjs);
    }

    /** Decision shape is a diamond without handles */
    private static PathInfo decision(float origX, float origY, float w, float h, ArrayList<Float> adj, int index){
        // Index is forced to 0 and handles are dropped, so a decision has the diamond outline with
        // no handles.
        PathInfo pathInfo=diamond(origX,origY,w,h,adj, 0);
        pathInfo.setHandles(null);
        return pathInfo;
    }

    /**
     * Delay shape
     */
    private static PathInfo delay(float origX, float origY, float w, float h, ArrayList<Float> adj, int index) {

        ArrayList<Path> paths = new ArrayList<>();
        Path strokePath = new Path();

        strokePath.moveTo(origX, origY);
        strokePath.lineTo(origX + w / 2, origY);

        RectF rectF = new RectF(origX, origY, origX + w, origY + h);
        // Two 90-degree arcs starting at 270 trace the right half of the ellipse from top centre
        // to bottom centre.
        strokePath.arcTo(rectF, 270, 90);
        strokePath.arcTo(rectF, 0, 90);
        // A moveTo here starts a new contour, so the bottom and left edges are not joined to the
        // arc, and close() only affects that last contour.
        strokePath.moveTo(origX + w / 2, origY + h);
        strokePath.lineTo(origX, origY + h);
        strokePath.lineTo(origX, origY);

        paths.add(strokePath);

        // paths already holds this Path object, so closing it after the add still changes what is
        // drawn.
        strokePath.close();

        //Radii and angles for the text bounds
        float x0 = (float) (w * 0.5);
        float y0 = (float) (h * 0.5);
        // Angles of 225 and 45 degrees pick the opposite diagonal points of the ellipse that frame
        // the text rectangle.
        float x1 = (float) Math.toRadians(225);
        float y1 = (float) Math.toRadians(45);

        //Calculate arc end position
        float[] val = getEllipseCoordinates(x1, y1, x0, y0);

        RectF bounds = new RectF(0, val[0], val[1], val[2]);
        return new PathInfo(paths, paths, bounds, getRectConnectorPoints(w, h, origX, origY));
    }

}
