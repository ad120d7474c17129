package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

/**
 * Builds the paths for the action-button shapes. Each builder returns a PathInfo that holds two
 * path lists, gPathsTillQuad and gPathsRemainder, a bounds rectangle of (0, 0, w, h) that is not
 * shifted by sx and sy, and connector points for the w by h box at (sx, sy). All geometry is
 * worked out relative to the box and shifted by sx and sy only when a point is emitted, so a
 * builder can be moved by changing sx and sy alone.
 */
public class PathGenerator {

    /**
     * House icon. The adjList and version arguments are not read here. The icon lies in a square
     * of half-side val16 centred on (md_w, md_h), so val1 and val2 are its left and right edges
     * and val0 and val13 its top and bottom. For example, with w = 100 and val16 = 30, val1 = 20
     * and val2 = 80. The other coordinates are fractions of val15 offset from val1 for x or val0
     * for y. For instance val3 = val1 + 0.125 * val15, so with val15 = 60 and val1 = 20, val3 =
     * 27.5.
     */
    private static PathInfo action_home(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();
        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val16 = getCoordinates(0.375f, w, h);
        float val0 = md_h - val16;
        float val1 = md_w - val16;
        float val2 = md_w + val16;
        double val15 = getCoordinates(0.75f, w, h, 1f);
        float val3 = (float) (val15 * (0.125)) + val1;
        float val4 = (float) (val15 * (0.6875)) + val1;
        float val5 = (float) (val15 * (0.8125)) + val1;
        float val6 = (float) (val15 * (0.875)) + val1;
        float val7 = (float) (val15 * (0.0625)) + val0;
        float val8 = (float) (val15 * (0.3125)) + val0;
        float val9 = (float) (val15 * (0.5625)) + val1;
        float val10 = (float) (val15 * (0.4375)) + val1;
        float val11 = (float) (val15 * (0.75)) + val0;
        float val12 = (float) (val15 * (0.1875)) + val0;
        float val13 = md_h + val16;

        // bounding rectangle followed by the house outline
        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        // The moveTo and lineTo to the same point leave a zero-length segment at the roof apex,
        // and the contour then runs roof, walls and chimney in one loop. Path three repeats this
        // outline point for point, so a change to any vertex has to be made in every copy.
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);
        // Second entry: the wall band with the door cut out, plus the chimney as its own closed
        // contour.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);
        // Third entry: the roof triangle and the door rectangle only.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);
        // The first gPathsRemainder entry joins the outline, wall, chimney, roof and door contours
        // into a single Path. The order of the entries in each list matters to whoever reads the
        // PathInfo, so keep the count and order when editing.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val3 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val3 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val6 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val4 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val7 + sy);
        mPathoutlinePath.lineTo(val5 + sx, val8 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val12 + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(md_w + sx, val0 + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val2 + sx, md_h + sy);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val10 + sx, val13 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val9 + sx, val13 + sy);
        mPathoutlinePath.close();
        gPathsRemainder.add(mPathoutlinePath);
        // Each builder ends gPathsRemainder with the plain bounding rectangle.
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        gPathsRemainder.add(mPathoutlinePath);
        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }

    /**
     * Information icon: a circle, a dot and an "i" stem built from the same val16 and val20 scheme
     * as the house. adjList and version are not read.
     */
    private static PathInfo action_information(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();

        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val16 = getCoordinates(0.375f, w, h);
        float val0 = md_h - val16;
        float val1 = md_w - val16;
        double val20 = getCoordinates(0.75f, w, h, 1f);
        float val4 = (float) (val20 * (0.3125));
        float val7 = (float) (val20 * (0.03125)) + val0;
        float val15 = val0 + val4;
        float val5 = (float) (val20 * (0.375)) + val0;
        float val2 = val4 + val1;
        float val3 = (float) (val20 * (0.40625)) + val1;
        float val12 = (float) (val20 * (0.09375));
        float val13 = md_w - val12;
        float val8 = (float) (val20 * (0.59375)) + val1;
        float val10 = (float) (val20 * (0.6875)) + val1;
        float val6 = (float) (val20 * (0.8125)) + val0;
        float val11 = val0 + (float) (val20 * (0.875));
        // centre of the button and centre of the dot above the "i"
        float cx = sx + md_w;
        float cy = md_h + sy;
        float dotY = sy + val7 + val12;

        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        mPathoutlinePath.moveTo(val1 + sx, cy);
        // The right edge, sx + val16 + md_w, equals cx + val16, so this oval matches circleOval
        // further down.
        RectF outerOval = new RectF(cx - val16, cy - val16, sx + val16 + md_w, cy + val16);
        // The four 90 degree arcs run clockwise from 180 degrees and together trace the full
        // circle. After moveTo to the leftmost point, the first arc starts exactly where the pen
        // already is, so no connecting line is added.
        mPathoutlinePath.arcTo(outerOval, 180f, 90f);
        mPathoutlinePath.arcTo(outerOval, 270f, 90f);
        mPathoutlinePath.arcTo(outerOval, 0f, 90f);
        mPathoutlinePath.arcTo(outerOval, 90f, 90f);
        gPathsTillQuad.add(mPathoutlinePath);
        mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(val1 + sx, cy);
        mPathoutlinePath.arcTo(outerOval, 180f, 90f);
        mPathoutlinePath.arcTo(outerOval, 270f, 90f);
        mPathoutlinePath.arcTo(outerOval, 0f, 90f);
        mPathoutlinePath.arcTo(outerOval, 90f, 90f);
        // The dot is centred at (cx, dotY) with radius val12, and dotY = sy + val7 + val12 puts
        // its top at val7. val13 = md_w - val12 is its leftmost x, where the arcs begin.
        mPathoutlinePath.moveTo(val13 + sx, dotY);
        RectF dotOval = new RectF(cx - val12, dotY - val12, cx + val12, dotY + val12);
        mPathoutlinePath.arcTo(dotOval, 180f, 90f);
        mPathoutlinePath.arcTo(dotOval, 270f, 90f);
        mPathoutlinePath.arcTo(dotOval, 0f, 90f);
        mPathoutlinePath.arcTo(dotOval, 90f, 90f);
        // Stem outline of the "i": a serif step from val2 to val3 at val5, a narrow stem down to
        // val6, then a base from val2 to val10 ending at val11. val8 is the stem's right edge.
        mPathoutlinePath.moveTo(val2 + sx, val15 + sy);
        mPathoutlinePath.lineTo(val2 + sx, val5 + sy);
        mPathoutlinePath.lineTo(val3 + sx, val5 + sy);
        mPathoutlinePath.lineTo(val3 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val2 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val2 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePath.lineTo(val10 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val6 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val15 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        // The arcs here start at 0 degrees on an empty path, so the contour begins at the dot's
        // rightmost point and not at a moveTo.
        Path mPathoutlinePathOuter = new Path();
        mPathoutlinePathOuter.arcTo(dotOval, 0f, 90f);
        mPathoutlinePathOuter.arcTo(dotOval, 90f, 90f);
        mPathoutlinePathOuter.arcTo(dotOval, 180f, 90f);
        mPathoutlinePathOuter.arcTo(dotOval, 270f, 90f);
        mPathoutlinePathOuter.moveTo(val2 + sx, val15 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val15 + sy);
        mPathoutlinePathOuter.close();
        // This one Path object is placed in both lists, so anything that changes a path taken from
        // one list also changes it in the other.
        gPathsTillQuad.add(mPathoutlinePathOuter);
        gPathsRemainder.add(mPathoutlinePathOuter);

        mPathoutlinePathOuter = new Path();
        // This is the same circle as outerOval, but traced from 0 degrees. It goes into
        // gPathsRemainder together with a copy of the "i" stem.
        RectF circleOval = new RectF(cx - val16, cy - val16, cx + val16, cy + val16);
        mPathoutlinePathOuter.arcTo(circleOval, 0f, 90f);
        mPathoutlinePathOuter.arcTo(circleOval, 90f, 90f);
        mPathoutlinePathOuter.arcTo(circleOval, 180f, 90f);
        mPathoutlinePathOuter.arcTo(circleOval, 270f, 90f);
        mPathoutlinePathOuter.moveTo(val2 + sx, val15 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val5 + sy);
        mPathoutlinePathOuter.lineTo(val3 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val2 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val11 + sy);
        mPathoutlinePathOuter.lineTo(val10 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val6 + sy);
        mPathoutlinePathOuter.lineTo(val8 + sx, val15 + sy);
        mPathoutlinePathOuter.close();
        gPathsRemainder.add(mPathoutlinePathOuter);

        mPathoutlinePathOuter = new Path();
        mPathoutlinePathOuter.moveTo(sx, sy);
        mPathoutlinePathOuter.lineTo(sx + w, sy);
        mPathoutlinePathOuter.lineTo(sx + w, sy + h);
        mPathoutlinePathOuter.lineTo(sx, sy + h);
        mPathoutlinePathOuter.close();
        gPathsRemainder.add(mPathoutlinePathOuter);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }

    /**
     * Movie-camera icon. x offsets are fractions of val17 added to val4, the icon's left edge, and
     * y offsets are fractions added to val3, its top edge. For example, val24 = val4 + 0.06736111
     * * val17. val8 = md_w + val16 is the right edge. adjList and version are not read.
     */
    private static PathInfo action_movie(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();
        float md_w = (float) (w * (0.5));
        float val16 = getCoordinates(0.375f, w, h);
        float val3 = (float) (h * (0.5)) - val16;
        float val4 = md_w - val16;
        double val17 = getCoordinates(0.75f, w, h, 1f);
        float val0 = (float) (val17 * (0.06736111));
        float val1 = (float) (val17 * (0.0881944));
        float val5 = (float) (val17 * (0.10763889));
        float val6 = (float) (val17 * (0.74791667));
        float val7 = (float) (val17 * (0.7875));
        float val8 = md_w + val16;
        float val9 = (float) (val17 * (0.89513889));
        float val10 = (float) (val17 * (0.91319444));
        float val11 = (float) (val17 * (0.95347222));
        float val12 = (float) (val17 * (0.24444444));
        float val13 = (float) (val17 * (0.26527778));
        float val14 = (float) (val17 * (0.30694444));
        float val18 = (float) (val17 * (0.34685185));
        float val19 = (float) (val17 * (0.41976852));
        float val20 = (float) (val17 * (0.44236111));
        float val21 = (float) (val17 * (0.61668519));
        float val22 = (float) (val17 * (0.675));
        float val23 = (float) (val17 * (0.72185185));
        float val24 = val4 + val0;
        float val25 = val4 + val1;
        float val26 = val5 + val4;
        float val27 = val4 + val6;
        float val28 = val4 + val7;
        float val29 = val4 + val9;
        float val30 = val4 + val11;
        float val31 = val12 + val3;
        float val32 = val3 + val14;
        float val33 = val3 + val19;
        float val34 = val3 + val13;
        float val35 = val3 + val20;
        float val36 = val3 + val21;
        float val37 = val3 + val23;
        float val38 = val10 + val4;
        float val39 = val3 + val18;
        float val40 = val22 + val3;

        // bounding rectangle followed by the camera outline
        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        // A single closed contour runs down the left reel side, along the body bottom at val37,
        // out to the lens at val8 and back along the top. The repeated lineTo at val35 and at
        // val40 adds zero-length segments. The same vertex list is written out three times below,
        // so every edit must be repeated in each copy.
        mPathoutlinePath.moveTo(val4 + sx, val31 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath.lineTo(val24 + sx, val35 + sy);
        mPathoutlinePath.lineTo(val25 + sx, val33 + sy);
        mPathoutlinePath.lineTo(val26 + sx, val33 + sy);
        mPathoutlinePath.lineTo(val26 + sx, val37 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val37 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val36 + sy);
        mPathoutlinePath.lineTo(val29 + sx, val36 + sy);
        mPathoutlinePath.lineTo(val30 + sx, val40 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath.lineTo(val8 + sx, val32 + sy);
        mPathoutlinePath.lineTo(val30 + sx, val32 + sy);
        mPathoutlinePath.lineTo(val38 + sx, val39 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val39 + sy);
        mPathoutlinePath.lineTo(val28 + sx, val32 + sy);
        mPathoutlinePath.lineTo(val27 + sx, val34 + sy);
        mPathoutlinePath.lineTo(val25 + sx, val34 + sy);
        mPathoutlinePath.lineTo(val24 + sx, val31 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        // This copy goes into gPathsTillQuad without the rectangle, unlike the first entry.
        Path mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val4 + sx, val31 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val29 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val38 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val27 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val31 + sy);
        mPathoutlinePath1.close();
        gPathsTillQuad.add(mPathoutlinePath1);
        // This copy is the first entry of gPathsRemainder.
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val4 + sx, val31 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val4 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val35 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val33 + sy);
        mPathoutlinePath1.lineTo(val26 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val37 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val29 + sx, val36 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val40 + sy);
        mPathoutlinePath1.lineTo(val8 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val30 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val38 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val39 + sy);
        mPathoutlinePath1.lineTo(val28 + sx, val32 + sy);
        mPathoutlinePath1.lineTo(val27 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val25 + sx, val34 + sy);
        mPathoutlinePath1.lineTo(val24 + sx, val31 + sy);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(sx, sy);
        mPathoutlinePath1.lineTo(sx + w, sy);
        mPathoutlinePath1.lineTo(sx + w, sy + h);
        mPathoutlinePath1.lineTo(sx, sy + h);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }

    /**
     * "Next" triangle pointing right. Its tip is (val0, md_h) and its base runs from val3 to val2
     * at x = val1, all within val8 of the centre. Here gPathsTillQuad holds the rectangle and the
     * triangle as two separate paths. In action_previous the first entry combines them, so the two
     * builders do not share one list layout.
     */
    private static PathInfo action_next(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();


        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val8 = getCoordinates(0.375f, w, h);
        float val0 = md_w + val8;
        float val1 = md_w - val8;
        float val2 = md_h + val8;
        float val3 = md_h - val8;


        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        Path mPathoutlinePath1 = new Path();
        // The repeated point at the tip gives a zero-length first segment. The triangle is then
        // closed back to the tip.
        mPathoutlinePath1.moveTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val2 + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val3 + sy);
        mPathoutlinePath1.close();
        gPathsTillQuad.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val2 + sy);
        mPathoutlinePath1.lineTo(val1 + sx, val3 + sy);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(sx, sy);
        mPathoutlinePath1.lineTo(sx + w, sy);
        mPathoutlinePath1.lineTo(sx + w, sy + h);
        mPathoutlinePath1.lineTo(sx, sy + h);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }

    /**
     * Mirror of action_next: the tip is at val1, the left side, and the base is at val0. adjList
     * and version are not read.
     */
    private static PathInfo action_previous(float sx, float sy, float w, float h, ArrayList<Float> adjList, int version) {
        ArrayList<Path> gPathsTillQuad = new ArrayList<>();
        ArrayList<Path> gPathsRemainder = new ArrayList<>();
        float md_w = (float) (w * (0.5));
        float md_h = (float) (h * (0.5));
        float val8 = getCoordinates(0.375f, w, h);
        float val0 = md_w + val8;
        float val1 = md_w - val8;
        float val2 = md_h + val8;
        float val3 = md_h - val8;


        Path mPathoutlinePath = new Path();
        mPathoutlinePath.moveTo(sx, sy);
        mPathoutlinePath.lineTo(sx + w, sy);
        mPathoutlinePath.lineTo(sx + w, sy + h);
        mPathoutlinePath.lineTo(sx, sy + h);
        mPathoutlinePath.close();
        // Unlike action_next, the triangle is added to the same Path as the bounding rectangle, as
        // a second contour.
        mPathoutlinePath.moveTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath.lineTo(val0 + sx, val3 + sy);
        mPathoutlinePath.lineTo(val0 + sx, val2 + sy);
        mPathoutlinePath.close();
        gPathsTillQuad.add(mPathoutlinePath);

        // The triangle alone is then added again, both as the second gPathsTillQuad entry and as
        // the first gPathsRemainder entry.
        Path mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val3 + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val2 + sy);
        mPathoutlinePath1.close();
        gPathsTillQuad.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val1 + sx, md_h + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val3 + sy);
        mPathoutlinePath1.lineTo(val0 + sx, val2 + sy);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);
        mPathoutlinePath1 = new Path();
        mPathoutlinePath1.moveTo(sx, sy);
        mPathoutlinePath1.lineTo(sx + w, sy);
        mPathoutlinePath1.lineTo(sx + w, sy + h);
        mPathoutlinePath1.lineTo(sx, sy + h);
        mPathoutlinePath1.close();
        gPathsRemainder.add(mPathoutlinePath1);

        return new PathInfo(gPathsTillQuad, gPathsRemainder, new RectF(0, 0, w, h), getRectConnectorPoints(w, h, sx, sy));
    }

}
