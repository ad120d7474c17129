/*
 * Builds connector end-marker Paths and shortens connector paths at both ends. getMarker maps a
 * Marker's type and size enums to a shape drawn relative to the origin. getValueToReduce derives a
 * per-type length from the same sizes. getReducedPath cuts given distances off a path and returns
 * the shorter path with head and tail angles in a MarkerTransform. Everything is static and keeps
 * no state.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.MarkerProtos;

public class ConnectorUtil {
  /**
   * Filled only by getReducedPath; a rotation stays 0 when no cut point was found for that end.
   */
  public static class MarkerTransform {

    private Path reducedPath;
    private float hMarkerRotate;
    private float tMarkerRotate;

    public Path getReducedPath() {
      return reducedPath;
    }

    public float getHMarkerRotate() {
      return hMarkerRotate;
    }

    public float getTMarkerRotate() {
      return tMarkerRotate;
    }
  }

  /**
   * Closed rhombus centred on (startX, startY), reaching sc*markerHeight/2 up and down and
   * sc*markerWeight/2 left and right.
   */
  private static Path diamond(float sc, float markerHeight, float markerWeight, float startX, float startY) {

    Path markerPath;
    markerPath = new Path();
    markerPath.moveTo(startX, startY - (sc * markerHeight /2));
    markerPath.lineTo(startX + (sc * markerWeight/ 2), startY);
    markerPath.lineTo(startX, startY + (sc * markerHeight /2));
    markerPath.lineTo(startX - (sc * markerWeight/ 2), startY);
    markerPath.close();
    return markerPath;
  }

  /**
   * Closes the open chevron through a notch point on the tip's y at startX + |startX - tipX| *
   * curveControlX. With the -0.4 used by headEndClassicMarker, startX 10 and tipX 0, the notch
   * lies at x 6.
   */
  private static Path getClassicMarkerPath(float startX, float startY, float tipX, float endY, float tipY, float curveControlX) {
    Path markerPath = getOpenMarkerPath(startX, startY, tipX, endY, tipY);
    float quad2ControlX = startX + (Math.abs(startX - tipX))* curveControlX;

    markerPath.lineTo(quad2ControlX, tipY);
    markerPath.close();
    return markerPath;
  }

  /**
   * Returns null for a missing type or a type with no branch below; a missing height or width
   * stays 0. BLOCK and CLASSIC get miterLength 0, so the tip sits at the origin and the base at x
   * = sc*height, spanning ±sc*width/2. For example, BLOCK with MEDIUM sizes and sc 2 gives a base
   * at x 6 from y -3 to 3.
   */
  public static Path getMarker(MarkerProtos.Marker marker, float sc) {

    float markerHeight = 0;
    float markerWeight = 0;
    float miterLength = 0;
    Path markerPath = null;

    Fields.StrokeField.MarkerType markerType = null;

    if (marker.hasType()) markerType = marker.getType();
    if (marker.hasHeight()) markerHeight = getMarkerSize(marker.getHeight());
    if (marker.hasWidth()) markerWeight = getMarkerSize(marker.getWidth());

    if (markerType == null) {
      return null;
    } else if (markerType.equals(Fields.StrokeField.MarkerType.OPEN)) {
      miterLength = getMiterLength(markerHeight, markerWeight);
    }

    if (markerType.equals(Fields.StrokeField.MarkerType.OPEN)) {
      // OPEN is shifted along +x by sc*miterLength; with MEDIUM sizes and sc 2 its tip lands near
      // x 2.24.
      return headEndOpenMarker(sc, markerHeight, markerWeight, sc*markerHeight + sc* miterLength, -(sc * (markerWeight /2)));
    }
    if (markerType.equals(Fields.StrokeField.MarkerType.DIAMOND)) {
      // Width fills the height parameter here and for the oval, so the marker's width sets the
      // vertical extent.
      return diamond(sc, markerWeight, markerHeight, 0, 0);
    }
    if (markerType.equals(Fields.StrokeField.MarkerType.OVAL)) {
      return oval(sc, markerWeight, markerHeight, 0, 0);
    }
    if (markerType.equals(Fields.StrokeField.MarkerType.BLOCK)) {
      return headEndBlockMarker(sc, markerHeight, markerWeight, sc*markerHeight + sc* miterLength, -(sc * (markerWeight /2)));
    } else if (markerType.equals(Fields.StrokeField.MarkerType.CLASSIC)) {
      return headEndClassicMarker(sc, markerHeight, markerWeight, sc*markerHeight + sc* miterLength, -(sc * (markerWeight /2)));
    }
    return markerPath;
  }

  /**
   * Unscaled units: NARROW 2, MEDIUM 3, WIDE and EXTRA_WIDE 5, anything else 0.
   */
  private static float getMarkerSize(Fields.StrokeField.Size size) {
    float finalMarkerSize = 0;
    switch (size) {
      case NARROW:
        finalMarkerSize = 2;
        break;
      case MEDIUM:
        finalMarkerSize = 3;
        break;
      case WIDE:
      case EXTRA_WIDE:
        finalMarkerSize = 5;
        break;
    }

    return finalMarkerSize;
  }

  /**
   * atan2 gives the tip half-angle, and 1/(2·sin) is how far a width-1 mitred stroke reaches past
   * the vertex. Height 3 and width 3 give about 1.118.
   */
  private static float getMiterLength(float height, float markerWeight) {

    float angle = (float) Math.atan2(markerWeight * 0.5, height);
    return (float) (1 / (Math.sin(angle) * 2));
  }

  /**
   * Polyline base-start, tip, base-end, left open; callers close it when they need a filled shape.
   */
  private static Path getOpenMarkerPath(float startX, float startY, float tipX, float endY, float tipY) {
    Path path = new Path();
    path.moveTo(startX, startY);
    path.lineTo(tipX, tipY);
    path.lineTo(startX, endY);
    return path;
  }

  /**
   * Distances are straight-line chords from an end point, sampled at one-unit arc-length steps,
   * not arc lengths.
   */
  public static MarkerTransform getReducedPath(Path startPath, float startDis, float endDis) {

    MarkerTransform markerTransform = new MarkerTransform();

    PathMeasure pathMeasure = new PathMeasure();
    pathMeasure.setPath(startPath, false);

    float pathLength = pathMeasure.getLength();
    float[] tan = new float[2];
    float[] pos2 = new float[2];
    PointF startPoint;
    pathMeasure.getPosTan(0f, pos2, null);
    startPoint = new PointF(pos2[0], pos2[1]);
    PointF pos;
    pos = new PointF();
    Path startPart = null;

    // The first step with a chord in (startDis-1.1, startDis+0.1] wins; on a straight path with
    // startDis 5 that is step 4. If no step qualifies, the whole path is copied.
    for (float i = 1; i <= pathLength; i++) {
      pathMeasure.getPosTan(i, tan, null);
      pos.x = tan[0];
      pos.y = tan[1];
      float dis = MathUtil.distanceBetweenPoints(startPoint, pos);

      if (dis > (startDis - 1.1f) && dis <= (startDis + .1f)) {
        float rot = (float) MathUtil.angleBetweenPoints(startPoint, pos);
        markerTransform.hMarkerRotate = rot;
        startPart = new Path();
        pathMeasure.getSegment(i, pathLength, startPart, true);
        break;
      }
    }
    if (startPart == null) {
      startPart = new Path(startPath);
    }

    PathMeasure pathMeasureEnd = new PathMeasure();
    pathMeasureEnd.setPath(startPart, false);
    // PathMeasure pins a distance beyond the length to the end, so the original length reads the
    // trimmed path's last point into the reused startPoint.
    pathMeasureEnd.getPosTan(pathLength, pos2, null);
    startPoint.x = pos2[0];
    startPoint.y = pos2[1];
    Path endPart = null;

    // For example, a straight trimmed path of length 96 with endDis 3 stops at i 93 (chord 3) and
    // keeps 0..93.
    for (float i = (pathMeasureEnd.getLength() - 1); i >= 0; i--) {
      pathMeasureEnd.getPosTan(i, tan, null);
      pos.x = tan[0];
      pos.y = tan[1];
      float dis = MathUtil.distanceBetweenPoints(startPoint, pos);

      // Distance is measured back from the trimmed end. If no step falls in (endDis-1, endDis],
      // the tail is left untrimmed, except for a reduction below one unit (see below).
      if (dis > (endDis - 1) && dis <= endDis) {
        float rot = (float) MathUtil.angleBetweenPoints(startPoint, pos);
        markerTransform.tMarkerRotate = rot;
        endPart = new Path();
        pathMeasureEnd.getSegment(0, i, endPart, true);
        break;
      }
    }
    // A tail reduction below one unit falls between the one-unit steps above, so the rotation is
    // taken from the point one unit back and the tail is cut at endDis.
    if (endPart == null && endDis > 0 && endDis < 1 && pathMeasureEnd.getLength() >= 1) {
      pathMeasureEnd.getPosTan(pathMeasureEnd.getLength() - 1, tan, null);
      pos.x = tan[0];
      pos.y = tan[1];
      markerTransform.tMarkerRotate = (float) MathUtil.angleBetweenPoints(startPoint, pos);
      endPart = new Path();
      pathMeasureEnd.getSegment(0, pathMeasureEnd.getLength() - endDis, endPart, true);
    }
    // The tail cut works on the head-trimmed path, so the result carries both cuts.
    markerTransform.reducedPath = endPart == null ? startPart : endPart;
    return markerTransform;
  }

  /**
   * Returns 0 unless height, width and type are all set, and 0 for CLASSIC with a null capType or
   * for an unlisted type. With MEDIUM height and sc 2, BLOCK gives 2*(3-0.3) = 5.4, CLASSIC gives
   * 3, and CLASSIC with FLAT gives 2.
   */
  public static float getValueToReduce(MarkerProtos.Marker marker, float sc, Fields.StrokeField.CapType capType) {
    float markerHeight;
    float markerWeight;
    float miterLength;

    float redVal = 0;
    if (marker.hasHeight() && marker.hasWidth() && marker.hasType()) {
      markerWeight = getMarkerSize(marker.getWidth());
      markerHeight = getMarkerSize(marker.getHeight());
      miterLength = getMiterLength(markerHeight, markerWeight);

      if (marker.getType().equals(Fields.StrokeField.MarkerType.DIAMOND) || marker.getType().equals(Fields.StrokeField.MarkerType.OVAL)) {
        redVal = sc;
      } else if (marker.getType().equals(Fields.StrokeField.MarkerType.OPEN)) {
        redVal = sc * miterLength;
      } else if (marker.getType().equals(Fields.StrokeField.MarkerType.BLOCK)) {
        redVal= (float)(sc * (markerHeight - 0.3));
      } else if (marker.getType().equals(Fields.StrokeField.MarkerType.CLASSIC) && capType != null) {
        if (capType.equals(Fields.StrokeField.CapType.FLAT)) {
          redVal = (float) (sc * (markerHeight *.5 - 0.5));
        } else {
          redVal = (float) (sc * (markerHeight * .5));
        }
      }
      return redVal;
    }

    return 0;
  }


  /**
   * Closed triangle: base at x = startX from startY to startY + sc*width, tip sc*height to the
   * left at mid-height.
   */
  private static Path headEndBlockMarker(float sc, float markerHeight, float markerWeight, float startX, float startY) {
    Path markerPath = getOpenMarkerPath(startX, startY, startX - (sc * markerHeight), sc * markerWeight + startY, startY + (sc * markerWeight) / 2);
    markerPath.close();
    return markerPath;
  }

  /**
   * Scales both sizes first; the notch then sits 0.4 of the height in from the base toward the
   * tip.
   */
  private static Path headEndClassicMarker(float sc, float markerHeight, float markerWeight, float startX, float startY) {
    markerHeight = sc*markerHeight;
    markerWeight = sc*markerWeight;
    Path markerPath = getClassicMarkerPath(startX, startY, startX-markerHeight, markerWeight + startY, startY + markerWeight / 2, -.4f);
    return markerPath;
  }

  /**
   * Same outline as the block marker but left open, so a stroke draws only its two sides.
   */
  private static Path headEndOpenMarker(float sc, float markerHeight, float markerWeight, float startX, float startY) {
    markerHeight = sc*markerHeight;
    Path markerPath = getOpenMarkerPath(startX, startY, startX-markerHeight, sc*markerWeight + startY, startY + (sc * markerWeight) / 2);
    return markerPath;
  }

  /**
   * Ellipse centred on the start point, traced from the top as two 180° sweeps: through the right
   * side to the bottom, then through the left back to the top.
   */
  private static Path oval(float sc, float markerHeight, float markerWeight, float startX, float startY) {
    Path path = new Path();
    float centerX = startX;
    float centreY = startY;
    path.moveTo(centerX, centreY - sc * markerHeight / 2);
    RectF rectF = new RectF(centerX - sc * markerWeight / 2, centreY - sc * markerHeight / 2, centerX + sc * markerWeight / 2, centreY + sc * markerHeight / 2);
    path.arcTo(rectF, 270, 180);
    path.arcTo(rectF, 90, 180);
    path.close();
    return path;
  }
}
