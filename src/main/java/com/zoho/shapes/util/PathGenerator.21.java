package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Android Path outlines for preset shapes. Each builder draws in page coordinates offset by
 * left/top, but the text box and connector points stay relative to the shape's own origin.
 * Connector entries are {x, y, angle in degrees}.
 */
public class PathGenerator {

  /**
   * Not-equal sign: two horizontal bars crossed by a slanted slash, all traced as one closed
   * outline. adjustValues[0] is bar thickness as a fraction of height, [1] is the slash angle in
   * radians, [2] is the bar gap as a fraction of height.
   */
  private static PathInfo not_equal(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float midX = (float) (width * 0.5);
    float midY = (float) (height * 0.5);

    // Returns {bar thickness, half the gap}; it can also clamp adjustValues[2] in place.
    float[] output = not_equalCal(adjustValues, width, height, shapeId);
    float gd3 = output[0];
    float gd6 = output[1];
    float crossx = 0.36745f * width;

    //Constraints
    float barLeft = midX - crossx;
    float topBarBottom = midY - gd6;
    float bottomBarTop = gd6 + midY;
    float topBarTop = topBarBottom - gd3;
    float bottomBarBottom = bottomBarTop + gd3;
    float angle = adjustValues.get(1);
    float barRight = crossx + midX;
    double angleValue = angle;
    // Tilt of the slash from vertical; zero when the angle is 90 degrees.
    float rc = (float) (angleValue - Math.toRadians(90.0));
    double halfHeight = midY;
    // Horizontal run of the slash over half the height. At 90 degrees tan(0) = 0, so the slash is
    // upright.
    float xie = (float) (Math.tan(rc) * halfHeight);
    double ib = Math.pow(xie, 2.0);
    // Length of the slash from the centre to its top end.
    float sht = (float) Math.sqrt(Math.pow(halfHeight, 2.0) + ib);

    // horizontal thickness of the slash
    float xsi = 0.0f;
    if (midY != 0) {
      // A slanted slash must be wider horizontally than the bars are thick for its stroke width to
      // match. For example, sht = midY gives xsi = gd3.
      xsi = sht * gd3 / midY;
    }

    // left edge of the slash at its top end and at each bar edge
    float topLeftX = midX + xie - (float) (xsi * 0.5);
    // The left edge moves back by xie per midY of descent, so each bar edge gets its own crossing
    // point.
    float leftOuterTop = topLeftX - (midY != 0 ? xie * topBarTop / midY : 0.0f);
    float leftInnerTop = topLeftX - (midY != 0 ? xie * topBarBottom / midY : 0.0f);
    float leftInnerBottom = topLeftX - (midY != 0 ? xie * bottomBarTop / midY : 0.0f);
    float leftOuterBottom = topLeftX - (midY != 0 ? xie * bottomBarBottom / midY : 0.0f);

    // right edge of the slash
    float topRightX = topLeftX + xsi;
    float rightOuterTop = leftOuterTop + xsi;
    float rightInnerTop = leftInnerTop + xsi;
    float rightInnerBottom = leftInnerBottom + xsi;
    float rightOuterBottom = xsi + leftOuterBottom;

    float ee = 0.0f;
    if (sht != 0) {
      // Offset along the top edge that squares off the slash end so its cut is perpendicular to
      // the slash.
      ee = midY * gd3 / sht;
    }
    float ae = topLeftX + ee;
    float az = topRightX - ee;
    // Only the corner on the leading side is pulled in. Which side that is depends on the
    // direction of tilt.
    if (rc > 0) {
      topRightX = ae;
    }
    if (!(rc > 0)) {
      topLeftX = az;
    }

    // Secondary Adjust value calculation
    float topRightY = 0.0f;
    if (sht != 0) {
      topRightY = gd3 * xie / sht;
    }
    float topLeftY = 0.0f;
    // For a negative tilt the lifted corner is the left one, so its y offset is negated and placed
    // on topLeftY instead.
    float av = 0.0f - topRightY;
    if (!(rc > 0)) {
      topRightY = 0.0f;
    }
    if (!(rc > 0)) {
      topLeftY = av;
    }

    // the slash's bottom end mirrors its top end
    float bottomRightX = width - topRightX;
    float bottomLeftX = width - topLeftX;
    float bottomRightY = height - topRightY;
    float bottomLeftY = height - topLeftY;

    //Path
    float startX = left + barLeft;
    float topBarTopY = top + topBarTop;
    // The trace goes clockwise around the outer outline, then back through the gap between the
    // bars. The order of points must stay as it is or the outline will cross itself.
    strokePath.moveTo(startX, topBarTopY);

    strokePath.lineTo(left + leftOuterTop, topBarTopY);

    strokePath.lineTo(left + topLeftX, top + topLeftY);

    strokePath.lineTo(left + topRightX, top + topRightY);

    strokePath.lineTo(left + rightOuterTop, topBarTopY);

    float endX = left + barRight;
    strokePath.lineTo(endX, topBarTopY);

    float topBarBottomY = top + topBarBottom;
    strokePath.lineTo(endX, topBarBottomY);

    strokePath.lineTo(left + rightInnerTop, topBarBottomY);

    float bottomBarTopY = top + bottomBarTop;
    strokePath.lineTo(left + rightInnerBottom, bottomBarTopY);

    strokePath.lineTo(endX, bottomBarTopY);

    float bottomBarBottomY = top + bottomBarBottom;
    strokePath.lineTo(endX, bottomBarBottomY);

    strokePath.lineTo(left + rightOuterBottom, bottomBarBottomY);

    strokePath.lineTo(left + bottomLeftX, top + bottomLeftY);

    strokePath.lineTo(left + bottomRightX, top + bottomRightY);

    strokePath.lineTo(left + leftOuterBottom, bottomBarBottomY);

    strokePath.lineTo(startX, bottomBarBottomY);

    strokePath.lineTo(startX, bottomBarTopY);

    strokePath.lineTo(left + leftInnerBottom, bottomBarTopY);

    strokePath.lineTo(left + leftInnerTop, topBarBottomY);

    strokePath.lineTo(startX, topBarBottomY);

    strokePath.close();
    paths.add(strokePath);

    // Handle x scales rightOuterTop by how far the angle is from 90 degrees, measured on an
    // 80-degree span.
    float xf = (float) ((90.0 - Math.toDegrees(angleValue)) / 80.0 * rightOuterTop + midX);
    ArrayList<PointF> adjust = new ArrayList<>();
    PointF p7 = new PointF();
    p7.x = left;
    p7.y = topBarTopY;
    adjust.add(p7);

    PointF p8 = new PointF();
    p8.x = xf + left;
    p8.y = top + height;
    adjust.add(p8);

    PointF p9 = new PointF();
    p9.x = left + width;
    p9.y = topBarBottomY;
    adjust.add(p9);

    // The text box covers the bar block only, not the slash tips.
    RectF textBox = new RectF(barLeft, topBarTop, barRight, bottomBarBottom);
    float bottomBarMidY = (bottomBarTop + bottomBarBottom) * 0.5f;
    float topBarMidY = (topBarTop + topBarBottom) * 0.5f;
    float slashTopMidX = (topLeftX + topRightX) * 0.5f;
    float slashTopMidY = (topLeftY + topRightY) * 0.5f;

    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] ps = {barRight, bottomBarMidY, 0.0f};
    connectorPoints.add(ps);
    Float[] ps1 = {barRight, topBarMidY, 0.0f};
    connectorPoints.add(ps1);
    Float[] ps2 = {(bottomLeftX + bottomRightX) * 0.5f, (bottomLeftY + bottomRightY) * 0.5f, 90f};
    connectorPoints.add(ps2);
    Float[] ps3 = {barLeft, bottomBarMidY, 180f};
    connectorPoints.add(ps3);
    Float[] ps4 = {barLeft, topBarMidY, 180f};
    connectorPoints.add(ps4);
    Float[] ps5 = {slashTopMidX, slashTopMidY, 270f};
    connectorPoints.add(ps5);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(textBox);
    shape.setAdjustHandles(adjust);
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static float[] not_equalCal(List<Float> adjustValues, float width, float height,
      int shapeId) {

    // Bar thickness is scaled by height, not by the shorter side.
    float gd3a = adjustValues.get(0);
    float gd3 = gd3a * height;

    float gd5a = adjustValues.get(2);
    float c = gd5a * height;

    // The gap cannot exceed the height left after both bars. For example, with h = 100 and gd3 =
    // 30, the gap is at most 40.
    float gd5v = height - (2 * gd3);
    float gd5 = Math.min(c, gd5v);
    // Only shape id 2 writes the clamped gap back, so its stored adjust value stays consistent.
    if (shapeId == 2) {
      adjustValues.set(2, gd5 / height);
    }
    float gd6 = (float) (gd5 * 0.5);
    return new float[] {gd3, gd6};
  }

  /**
   * adjustValues[0] is the bar height fraction and [1] is the head length. The notch on the left
   * tail points inward toward the centre.
   */
  private static PathInfo notched_right_arrow(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float midY = (float) (height * 0.5);
    float gd5 = getCoordinates(adjustValues.get(1), width, height, Float.valueOf(1.0f), 'x');
    // Inset from each edge to the bar, equal to half the bar height.
    float gd6 = (float) (adjustValues.get(0) * height * 0.5);

    //Constraints
    float y2 = height - gd6;
    float x4 = width - gd5;
    // depth of the notch on the left side
    float iy;
    if (midY != 0) {
      // The notch follows the head's slope scaled to the bar. For example, a bar covering half the
      // height (gd6 = midY/2) gives a notch depth of gd5/2.
      iy = gd5 - gd6 / midY * gd5;
    } else {
      iy = gd5;
    }

    //Path
    float arrowX = left + x4;
    float barTopY = top + gd6;
    strokePath.moveTo(arrowX, barTopY);

    strokePath.lineTo(arrowX, top);

    float rightX = left + width;
    float midYTop = top + midY;
    strokePath.lineTo(rightX, midYTop);

    strokePath.lineTo(arrowX, top + height);

    float barBottomY = top + y2;
    strokePath.lineTo(arrowX, barBottomY);

    strokePath.lineTo(left, barBottomY);

    strokePath.lineTo(left + iy, midYTop);

    strokePath.lineTo(left, barTopY);

    strokePath.close();
    paths.add(strokePath);

    //Adjust Handles
    ArrayList<PointF> adjustValue = new ArrayList<>();
    //Adjust Handle 1
    PointF point = new PointF();
    point.x = rightX;
    point.y = barTopY;
    adjustValue.add(point);
    PointF point1 = new PointF();
    point1.x = arrowX;
    point1.y = top;
    adjustValue.add(point1);

    float ajx = 0f;
    if (midY != 0) {
      // The text box is inset by the same proportion, so it stays inside the notch and the head
      // taper.
      ajx = (midY - gd6) * gd5 / midY;
    }
    RectF rect = new RectF(ajx, gd6, width - ajx, y2);
    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] p4 = {x4, 0f, 270f};
    connectorPoints.add(p4);
    Float[] p = {iy, midY, 180f};
    connectorPoints.add(p);
    Float[] ps = {x4, height, 90f};
    connectorPoints.add(ps);
    Float[] p1 = {width, midY, 0f};
    connectorPoints.add(p1);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setAdjustHandles(adjustValue);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static PathInfo octagon(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();

    // The corner cut length is applied equally on both axes. The shape only stays convex while
    // 2*gd is no larger than width and height.
    float gd = getCoordinates(adjustValues.get(0), width, height);
    float z = width - gd;
    float e = height - gd;
    float x5 = left + gd;
    strokePath.moveTo(x5, top);

    float x6 = left + z;
    strokePath.lineTo(x6, top);

    float rightX = left + width;
    float y1 = top + gd;
    strokePath.lineTo(rightX, y1);

    float y2 = top + e;
    strokePath.lineTo(rightX, y2);

    float bottomY = top + height;
    strokePath.lineTo(x6, bottomY);

    strokePath.lineTo(x5, bottomY);

    strokePath.lineTo(left, y2);

    strokePath.lineTo(left, y1);

    strokePath.close();
    paths.add(strokePath);

    float xyh = (float) (gd * 0.5);
    // The text box is inset by half the cut on every side.
    RectF rect = new RectF(xyh, xyh, width - xyh, height - xyh);

    //Adjust Handles
    ArrayList<PointF> adjustValue = new ArrayList<>();
    //Adjust Handle 1
    PointF point = new PointF();
    point.x = x5;
    point.y = top;
    adjustValue.add(point);

    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] p = {width, gd, 0.0f};
    connectorPoints.add(p);
    Float[] ps1 = {width, e, 0f};
    connectorPoints.add(ps1);
    Float[] ps2 = {z, height, 90f};
    connectorPoints.add(ps2);
    Float[] ps3 = {gd, height, 90f};
    connectorPoints.add(ps3);
    Float[] ps4 = {0.0f, e, 180f};
    connectorPoints.add(ps4);
    Float[] ps5 = {0.0f, gd, 180f};
    connectorPoints.add(ps5);
    Float[] ps6 = {gd, 0.0f, 270f};
    connectorPoints.add(ps6);
    Float[] ps = {z, 0.0f, 270f};
    connectorPoints.add(ps);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setAdjustHandles(adjustValue);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static PathInfo offpage_connector(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();

    // The pointed bottom starts at 80% of the height, and text sits only in the square part above
    // it.
    float gd = (float) (height * 0.8);

    //Path
    strokePath.moveTo(left, top);

    float y = top + gd;
    strokePath.lineTo(left, y);

    strokePath.lineTo(left + (float) (width * 0.5), top + height);

    float rightX = left + width;
    strokePath.lineTo(rightX, y);

    strokePath.lineTo(rightX, top);

    strokePath.close();
    paths.add(strokePath);

    RectF rect = new RectF(0.0f, 0.0f, width, gd);
    //Connector Point
    ArrayList<Float[]> connectorPoints = getRectConnectorPoints(width, height, left, top);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static PathInfo or(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<Path>();
    Path strokePath = new Path();

    RectF oval = new RectF(left, top, left + width, top + height);

    // Four quarter arcs make a closed ellipse. The two moveTo calls that follow start separate
    // open subpaths for the cross lines, so the fill is just the ellipse.
    strokePath.arcTo(oval, 0, 90);

    strokePath.arcTo(oval, 90, 90);

    strokePath.arcTo(oval, 180, 90);

    strokePath.arcTo(oval, 270, 90);

    float x = (float) (width * 0.5);
    float y = (float) (height * 0.5);

    strokePath.moveTo(left + x, top + 0.0f);

    strokePath.lineTo(left + x, top + height);

    strokePath.moveTo(left + 0.0f, top + y);

    strokePath.lineTo(left + width, top + y);
    paths.add(strokePath);
    ArrayList<Float[]> connectorPoints = getOvalConnectorPoints(width, height, left, top);
    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(getTextBox(x, y));
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static PathInfo oval(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<Path>();
    Path strokePath = new Path();

    RectF oval = new RectF(left, top, left + width, top + height);

    strokePath.arcTo(oval, 0, 90);

    strokePath.arcTo(oval, 90, 90);

    strokePath.arcTo(oval, 180, 90);

    strokePath.arcTo(oval, 270, 90);

    paths.add(strokePath);
    ArrayList<Float[]> connectorPoints = getOvalConnectorPoints(width, height, left, top);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(getTextBox((float) (width * 0.5), (float)(height * 0.5)));
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static PathInfo oval_callout(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<Path>();

    float x = (float) (width * 0.5);
    float y = (float) (height * 0.5);
    float gd1 = adjustValues.get(0) * width;
    float gd2 = adjustValues.get(1) * height;
    float x1 = x + gd1;
    float y1 = y + gd2;
    // Direction of the tail tip seen from the centre. The deltas are swapped by width/height so
    // the angle is taken in the normalised ellipse.
    float rc = (float) (Math.atan2(gd2 * width, gd1 * height));
    // The tail base spans 11 degrees on each side of that direction.
    float rc1 = (float) Math.toRadians(11);

    // Returns where the tail meets the ellipse: [0],[1] is the base on one side and [2],[3] on the
    // other.
    float[] arcAndLine = getEllipseCoordinates(rc + rc1, rc - rc1, x, y);

    Path strokePath = new Path();
    strokePath.moveTo(left + x1, top + y1);
    //Drawing a Straight line
    strokePath.lineTo(arcAndLine[0] + left, arcAndLine[1] + top);

    // The flags pick the large arc, so the ellipse runs the long way round from one tail base to
    // the other.
    JSONObject arc = PathUtil.getArcCurve(x, y, left + arcAndLine[2], top + arcAndLine[3], false,
        true, arcAndLine[0] + left, arcAndLine[1] + top);
    try {
      strokePath = drawEllipseCurve(arc, strokePath);
    } catch (JSONException e) {
      // If parsing fails, the path keeps only the tail line and is then closed.
      e.printStackTrace();
    }
    strokePath.close();
    paths.add(strokePath);
    //Adjust Value
    ArrayList<PointF> adjustValue = new ArrayList<>();
    PointF p1 = new PointF();
    p1.x = left + x1;
    p1.y = top + y1;
    adjustValue.add(p1);
    RectF rect = getTextBox(x, y);
    ArrayList<Float[]> connectorPoints = getOvalConnectorPoints(width, height, left, top);
    // The tail connector's angle is rc in radians, unlike the other entries, which use degrees.
    Float[] pc = {x1, y1, rc};
    connectorPoints.add(pc);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(rect);
    shape.setAdjustHandles(adjustValue);
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static PathInfo parallelogram(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float gda = adjustValues.get(0);
    // The slant offset is taken along x with a factor of 1.
    float gd = getCoordinates(gda, width, height, Float.valueOf(1.0f), 'x');
    float z = width - gd;
    float x6 = left + gd;
    strokePath.moveTo(x6, top);

    strokePath.lineTo(left + width, top);

    float bottomY = top + height;
    strokePath.lineTo(left + z, bottomY);

    strokePath.lineTo(left, bottomY);
    strokePath.close();

    paths.add(strokePath);

    //Adjust Handles
    ArrayList<PointF> adjustValue = new ArrayList<>();
    //Adjust Handle 1
    PointF point = new PointF();
    point.x = x6;
    point.y = top;
    adjustValue.add(point);

    float wd2 = width * 0.5f;
    float hd2 = height * 0.5f;
    // gda * width / width reduces to gda. For example, gda = 0.25 gives a ratio of (1.25+1)/12 =
    // 0.1875 of each side.
    float ratio = (gda * width / width * 5.0f + 1.0f) / 12.0f;
    float xb = ratio * width;
    float yb = ratio * height;
    // Clamped to [0, height]. gd of zero divides to infinity, and the clamp turns that into
    // height.
    float octHd8 = MathUtil.limit(wd2 / gd * height, 0.0f, height);
    float octWd2 = z * 0.5f;
    float ihd2 = gd * 0.5f;

    RectF rect = new RectF(xb, yb, width - xb, height - yb);
    ArrayList<Float[]> connectorPoints = new ArrayList<>();

    Float[] p2 = {wd2, height - octHd8, 270f};
    connectorPoints.add(p2);
    Float[] ps = {width - octWd2, 0.0f, 270f};
    connectorPoints.add(ps);
    Float[] ps1 = {width - ihd2, hd2, 0f};
    connectorPoints.add(ps1);
    Float[] p = {octWd2, height, 90f};
    connectorPoints.add(p);
    Float[] p1 = {wd2, octHd8, 90f};
    connectorPoints.add(p1);
    Float[] p3 = {ihd2, hd2, 180f};
    connectorPoints.add(p3);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setAdjustHandles(adjustValue);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }

  private static PathInfo pentagon(float left, float top, float width, float height,
      ArrayList<Float> adjustValues, int shapeId) {
    ArrayList<Path> paths = new ArrayList<>();
    Path strokePath = new Path();
    float x = (float) (width * 0.5);
    // Height is stretched by 10% so the star-point geometry of a regular pentagon fills the box.
    float y = (float) ((float) (height * 0.5) * 1.1);
    float rc = (float) Math.toRadians(18.0);
    float rc1 = (float) Math.toRadians(306.0);
    // Width is stretched by 5% for the same reason.
    double iwd2 = (float) (x * 1.05);
    float wd20 = (float) (Math.cos(rc) * iwd2);
    float wd21 = (float) (Math.cos(rc1) * iwd2);
    double ihd2 = y;
    float hd20 = (float) (Math.sin(rc) * ihd2);
    float hd21 = (float) (Math.sin(rc1) * ihd2);
    // Apex at the top centre. The upper side points sit 18 degrees above the centre line, and the
    // base corners use 306 degrees.
    float z = x - wd20;
    float x1 = x - wd21;
    float x2 = x + wd21;
    float x6 = x + wd20;
    float y5 = y - hd20;
    strokePath.moveTo(left + z, top + y5);

    strokePath.lineTo(left + x, top);

    float y6 = y - hd21;
    strokePath.lineTo(left + x6, top + y5);

    float bottomY = top + y6;
    strokePath.lineTo(left + x2, bottomY);

    strokePath.lineTo(left + x1, bottomY);
    strokePath.close();

    paths.add(strokePath);

    // The text box top scales y5 by the ratio of the two half-widths, giving the slant height at
    // the base corners' x.
    RectF rect = new RectF(x1, wd21 * y5 / wd20, x2, y6);
    ArrayList<Float[]> connectorPoints = new ArrayList<>();
    Float[] p6 = {x, 0.0f, 270f};
    connectorPoints.add(p6);
    Float[] p = {z, y5, 180f};
    connectorPoints.add(p);
    Float[] p1 = {x1, y6, 90f};
    connectorPoints.add(p1);
    Float[] ps = {x, height, 90f};
    connectorPoints.add(ps);
    Float[] p2 = {x2, y6, 90f};
    connectorPoints.add(p2);
    Float[] p3 = {x6, y5, 0f};
    connectorPoints.add(p3);

    PathInfo shape = new PathInfo();
    shape.setFillPaths(paths);
    shape.setStrokePaths(paths);
    shape.setTextBox(rect);
    shape.setConnectors(connectorPoints);
    return shape;
  }
}
