package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator {

   private static PathInfo border_quote(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> fillPaths = new ArrayList<>();
      ArrayList<Path> strokePaths = new ArrayList<>();
      // The adjust value is turned around, so 0 puts the quote marks at the right edge and 1 at
      // the left.
      float position = 1.0F - adjValList.get(0).floatValue();
      float min = Math.min(width, height);
      float quoteX = position * width;
      // The margin is 12% of the shorter side, which is half the width of a pair of marks (0.12
      // min to each side of the centre), so the clamps below keep both marks of a pair inside
      // 0..width.
      double margin = 0.12 * min;
      // the quote marks are kept inside the shape
      boolean beforeStart = quoteX - margin < 0.0;
      float lineX;
      if (beforeStart) {
         lineX = (float) margin;
      } else {
         lineX = quoteX;
      }
      if (lineX + margin > width) {
         lineX = (float) (width - margin);
      }

      // lines above and below the text, broken where the quote marks sit
      Path strokePath = new Path();
      float topLineY = 0.17F * min;
      strokePath.moveTo(0.0F, topLineY);
      double lineGap = min * 0.14;
      // Each half line is drawn only if it would still reach past the gap of 0.14 min left around
      // the marks; otherwise that side stays blank.
      if (lineX - lineGap > 0.0) {
         strokePath.lineTo(lineX - min * 0.14F, topLineY);
      }
      strokePath.moveTo(width, topLineY);
      if (lineX + lineGap < width) {
         strokePath.lineTo(min * 0.14F + lineX, topLineY);
      }
      // The bottom marks mirror the top ones through the centre, so a pair placed near the left at
      // the top sits near the right at the bottom.
      float bottomLineX = width - lineX;
      float bottomLineY = height - topLineY;
      strokePath.moveTo(0.0F, bottomLineY);
      if (bottomLineX - lineGap > 0.0) {
         strokePath.lineTo(bottomLineX - min * 0.14F, bottomLineY);
      }
      strokePath.moveTo(width, bottomLineY);
      if (bottomLineX + lineGap < width) {
         strokePath.lineTo(min * 0.14F + bottomLineX, bottomLineY);
      }
      strokePaths.add(strokePath);

      // the four quote marks
      Path fillPath = new Path();
      float markX;
      if (beforeStart) {
         markX = min * 0.12F;
      } else {
         markX = quoteX;
      }
      if (markX + margin > width) {
         markX = width - min * 0.12F;
      }
      float outerOffset = min * 0.12F;
      float firstMarkOuter = markX - outerOffset;
      float markTop = min * 0.15F;
      fillPath.moveTo(firstMarkOuter, markTop);
      float arcRadius = min * 0.1F;
      float innerOffset = min * 0.02F;
      float firstMarkInner = markX - innerOffset;
      float arcEndY = min * 0.075F;
      // Each mark is a round head from an arc of radius 0.1 min with a narrower elliptic tail
      // under it, closed into a filled shape; the top pair mirrors around markX, the bottom pair
      // around width - markX.
      JSONObject firstArc = PathUtil.getArcCurve(arcRadius, arcRadius, firstMarkInner, arcEndY, Boolean.FALSE, Boolean.FALSE, firstMarkOuter, markTop);
      try {
         fillPath = drawEllipseCurve(firstArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      float tailY = arcEndY * 1.5F;
      fillPath.lineTo(firstMarkInner, tailY);
      float tailRadiusX = 0.05F * min;
      float tailRadiusY = tailRadiusX * 1.5F;
      float tailOffset = min * 0.07F;
      JSONObject firstTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, markX - tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, firstMarkInner, tailY);
      try {
         fillPath = drawEllipseCurve(firstTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(firstMarkInner, markTop);
      float markBottom = min * 0.225F;
      fillPath.lineTo(firstMarkInner, markBottom);
      fillPath.lineTo(firstMarkOuter, markBottom);
      // Each mark is closed on its own subpath so that the four marks fill as separate shapes.
      fillPath.close();
      float secondMarkInner = markX + innerOffset;
      fillPath.moveTo(secondMarkInner, markTop);
      float secondMarkOuter = markX + outerOffset;
      JSONObject secondArc = PathUtil.getArcCurve(arcRadius, arcRadius, secondMarkOuter, arcEndY, Boolean.FALSE, Boolean.FALSE, secondMarkInner, markTop);
      try {
         fillPath = drawEllipseCurve(secondArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(secondMarkOuter, tailY);
      JSONObject secondTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, markX + tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, secondMarkOuter, tailY);
      try {
         fillPath = drawEllipseCurve(secondTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(secondMarkOuter, markTop);
      fillPath.lineTo(secondMarkOuter, markBottom);
      fillPath.lineTo(secondMarkInner, markBottom);
      fillPath.close();
      float bottomMarkX = width - markX;
      float thirdMarkInner = bottomMarkX - innerOffset;
      float bottomMarkTop = height - markTop;
      fillPath.moveTo(thirdMarkInner, bottomMarkTop);
      float thirdMarkOuter = bottomMarkX - outerOffset;
      float bottomArcEndY = height - arcEndY;
      JSONObject thirdArc = PathUtil.getArcCurve(arcRadius, arcRadius, thirdMarkOuter, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, thirdMarkInner, bottomMarkTop);
      try {
         fillPath = drawEllipseCurve(thirdArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      float bottomTailY = height - tailY;
      fillPath.lineTo(thirdMarkOuter, bottomTailY);
      JSONObject thirdTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, bottomMarkX - tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, thirdMarkOuter, bottomTailY);
      try {
         fillPath = drawEllipseCurve(thirdTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(thirdMarkOuter, bottomMarkTop);
      float bottomMarkBottom = height - markBottom;
      fillPath.lineTo(thirdMarkOuter, bottomMarkBottom);
      fillPath.lineTo(thirdMarkInner, bottomMarkBottom);
      fillPath.close();
      float fourthMarkOuter = bottomMarkX + outerOffset;
      fillPath.moveTo(fourthMarkOuter, bottomMarkTop);
      float fourthMarkInner = bottomMarkX + innerOffset;
      JSONObject fourthArc = PathUtil.getArcCurve(arcRadius, arcRadius, fourthMarkInner, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, fourthMarkOuter, bottomMarkTop);
      try {
         fillPath = drawEllipseCurve(fourthArc, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(fourthMarkInner, bottomTailY);
      JSONObject fourthTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, bottomMarkX + tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, fourthMarkInner, bottomTailY);
      try {
         fillPath = drawEllipseCurve(fourthTail, fillPath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      fillPath.lineTo(fourthMarkInner, bottomMarkTop);
      fillPath.lineTo(fourthMarkInner, bottomMarkBottom);
      fillPath.lineTo(fourthMarkOuter, bottomMarkBottom);
      fillPath.close();
      fillPaths.add(fillPath);

      // outlinePath repeats the lines and marks for a full border, but it is never put into
      // PathInfo, so changes here do not show in the output.
      Path outlinePath = new Path();
      outlinePath.moveTo(0.0F, topLineY);
      outlinePath.lineTo(width, topLineY);
      outlinePath.lineTo(width, bottomLineY);
      outlinePath.lineTo(0.0F, bottomLineY);
      outlinePath.lineTo(0.0F, topLineY);
      outlinePath.close();
      float frameLineX;
      if (beforeStart) {
         frameLineX = outerOffset;
      } else {
         frameLineX = quoteX;
      }
      if (frameLineX + margin > width) {
         frameLineX = width - outerOffset;
      }
      outlinePath.moveTo(0.0F, topLineY);
      if (frameLineX - lineGap > 0.0) {
         outlinePath.lineTo(frameLineX - min * 0.14F, topLineY);
      }
      outlinePath.moveTo(width, topLineY);
      if (frameLineX + lineGap < width) {
         outlinePath.lineTo(min * 0.14F + frameLineX, topLineY);
      }
      float frameBottomLineX = width - frameLineX;
      outlinePath.moveTo(0.0F, bottomLineY);
      if (frameBottomLineX - lineGap > 0.0) {
         outlinePath.lineTo(frameBottomLineX - min * 0.14F, bottomLineY);
      }
      outlinePath.moveTo(width, bottomLineY);
      if (frameBottomLineX + lineGap < width) {
         outlinePath.lineTo(min * 0.14F + frameBottomLineX, bottomLineY);
      }
      // quoteX is clamped in place here, so after this point it no longer holds the raw position
      // from the adjust value.
      if (beforeStart) {
         quoteX = outerOffset;
      }
      if (quoteX + margin > width) {
         quoteX = width - outerOffset;
      }
      float frameFirstOuter = quoteX - outerOffset;
      outlinePath.moveTo(frameFirstOuter, markTop);
      float frameFirstInner = quoteX - innerOffset;
      JSONObject frameFirstArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameFirstInner, arcEndY, Boolean.FALSE, Boolean.FALSE, frameFirstOuter, markTop);
      try {
         outlinePath = drawEllipseCurve(frameFirstArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFirstInner, tailY);
      JSONObject frameFirstTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, quoteX - tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, frameFirstInner, tailY);
      try {
         outlinePath = drawEllipseCurve(frameFirstTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFirstInner, markTop);
      outlinePath.lineTo(frameFirstInner, markBottom);
      outlinePath.lineTo(frameFirstOuter, markBottom);
      outlinePath.close();
      float frameSecondInner = quoteX + innerOffset;
      outlinePath.moveTo(frameSecondInner, markTop);
      float frameSecondOuter = quoteX + outerOffset;
      JSONObject frameSecondArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameSecondOuter, arcEndY, Boolean.FALSE, Boolean.FALSE, frameSecondInner, markTop);
      try {
         outlinePath = drawEllipseCurve(frameSecondArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameSecondOuter, tailY);
      JSONObject frameSecondTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, quoteX + tailOffset, markTop, Boolean.TRUE, Boolean.FALSE, frameSecondOuter, tailY);
      try {
         outlinePath = drawEllipseCurve(frameSecondTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameSecondOuter, markTop);
      outlinePath.lineTo(frameSecondOuter, markBottom);
      outlinePath.lineTo(frameSecondInner, markBottom);
      outlinePath.close();
      float frameBottomX = width - quoteX;
      float frameThirdInner = frameBottomX - innerOffset;
      outlinePath.moveTo(frameThirdInner, bottomMarkTop);
      float frameThirdOuter = frameBottomX - outerOffset;
      JSONObject frameThirdArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameThirdOuter, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, frameThirdInner, bottomMarkTop);
      try {
         outlinePath = drawEllipseCurve(frameThirdArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameThirdOuter, bottomTailY);
      JSONObject frameThirdTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, frameBottomX - tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, frameThirdOuter, bottomTailY);
      try {
         outlinePath = drawEllipseCurve(frameThirdTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameThirdOuter, bottomMarkTop);
      outlinePath.lineTo(frameThirdOuter, bottomMarkBottom);
      outlinePath.lineTo(frameThirdInner, bottomMarkBottom);
      outlinePath.close();
      float frameFourthOuter = outerOffset + frameBottomX;
      outlinePath.moveTo(frameFourthOuter, bottomMarkTop);
      float frameFourthInner = frameBottomX + innerOffset;
      JSONObject frameFourthArc = PathUtil.getArcCurve(arcRadius, arcRadius, frameFourthInner, bottomArcEndY, Boolean.FALSE, Boolean.FALSE, frameFourthOuter, bottomMarkTop);
      try {
         outlinePath = drawEllipseCurve(frameFourthArc, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFourthInner, bottomTailY);
      JSONObject frameFourthTail = PathUtil.getArcCurve(tailRadiusX, tailRadiusY, frameBottomX + tailOffset, bottomMarkTop, Boolean.TRUE, Boolean.FALSE, frameFourthInner, bottomTailY);
      try {
         outlinePath = drawEllipseCurve(frameFourthTail, outlinePath);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      outlinePath.lineTo(frameFourthInner, bottomMarkTop);
      outlinePath.lineTo(frameFourthInner, bottomMarkBottom);
      outlinePath.lineTo(frameFourthOuter, bottomMarkBottom);
      outlinePath.close();
      PathInfo info = new PathInfo();
      info.setStrokePaths(strokePaths);
      info.setFillPaths(fillPaths);
      info.setConnectors(getRectConnectorPoints(width, height, left, top));
      // The text box runs between the foot of the top marks and the foot of the bottom marks; its
      // right side is given as width, not left + width.
      info.setTextBox(new RectF(left, markBottom, width, bottomMarkBottom));
      return info;
   }

   private static PathInfo callout1(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      // callout1 to callout3 differ only in the number of leader segments passed to
      // computeCallout; the shape type is not used.
      return computeCallout(left, top, width, height, adjValList, 1, false, false);
   }

   private static PathInfo callout2(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      return computeCallout(left, top, width, height, adjValList, 2, false, false);
   }

   private static PathInfo callout3(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      return computeCallout(left, top, width, height, adjValList, 3, false, false);
   }

   private static PathInfo can(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> fillPaths = new ArrayList<>();
      ArrayList<Path> strokePaths = new ArrayList<>();
      Float[] topConnector = new Float[3];
      // The adjust value is turned into the cap height, then written back into adjValList
      // normalised by the shorter side, so callers see the list changed after this call.
      float capHeight = getCoordinates(adjValList.get(0).floatValue(), width, height, Float.valueOf(0.5F), 'y');
      adjValList.set(0, capHeight / Math.min(width, height));
      // The cap ellipse is capHeight tall, so its vertical radius is half of it; capBottom is the
      // full cap height, e.g. capHeight 40 gives radiusY 20 and capBottom 40.
      float radiusY = (float) (capHeight * 0.5);
      float capBottom = radiusY + radiusY;
      float bodyBottom = height - radiusY;
      float centerX = (float) (width * 0.5);

      // body with its lower half ellipse
      Path bodyPath = new Path();
      float bodyTop = top + radiusY;
      bodyPath.moveTo(left, bodyTop);
      float bottomEdge = top + bodyBottom;
      bodyPath.lineTo(left, bottomEdge);
      float bottomArcTop = bottomEdge - radiusY;
      float right = left + width;
      float bottom = top + height;
      // Sweeping -180 from 180 degrees traces the lower half of the bottom ellipse from the left
      // edge to the right edge, closing the body underneath.
      bodyPath.arcTo(new RectF(left, bottomArcTop, right, bottom), 180.0F, -180.0F);
      bodyPath.lineTo(right, bodyTop);
      float capRectBottom = radiusY * 2.0F + top;
      RectF bodyTopRect = new RectF(left, top, right, capRectBottom);
      // The back half of the top ellipse is swept from 0 to -180 degrees so the body's fill
      // reaches the top edge behind the cap.
      bodyPath.arcTo(bodyTopRect, 0.0F, -180.0F);
      fillPaths.add(bodyPath);

      // top ellipse
      Path topPath = new Path();
      topPath.moveTo(left, bodyTop);
      topPath.lineTo(left, bottomEdge);
      RectF topRect = new RectF(left, top, right, capRectBottom);
      // The two 180-degree sweeps draw the full top ellipse as its own fill, so it is painted over
      // the body and reads as the lid.
      topPath.arcTo(topRect, 180.0F, 180.0F);
      topPath.arcTo(topRect, 0.0F, 180.0F);
      fillPaths.add(topPath);

      Path outlinePath = new Path();
      outlinePath.moveTo(left, bodyTop);
      RectF outlineTopRect = new RectF(left, top, right, capRectBottom);
      outlinePath.arcTo(outlineTopRect, 180.0F, 180.0F);
      outlinePath.arcTo(outlineTopRect, 0.0F, 180.0F);
      outlinePath.lineTo(left, bottomEdge);
      outlinePath.arcTo(new RectF(left, bottomArcTop, right, bottom), 180.0F, -180.0F);
      outlinePath.lineTo(right, bodyTop);
      strokePaths.add(outlinePath);

      ArrayList<PointF> handles = new ArrayList<>();
      PointF handle = new PointF();
      handle.x = left + centerX;
      handle.y = top + capBottom;
      handles.add(handle);
      float centerY = (float) (height * 0.5);
      // The text box starts below the cap and ends where the bottom curve begins, so text stays on
      // the flat front of the can.
      RectF textBox = new RectF(0.0F, capBottom, width, bodyBottom);
      ArrayList<Float[]> connectors = new ArrayList<>();
      topConnector[0] = centerX;
      topConnector[1] = capBottom;
      topConnector[2] = 270.0F;
      // The first connector sits on the front edge of the lid, not at the top edge; the other four
      // are the usual box midpoints.
      connectors.add(topConnector);
      connectors.add(new Float[]{centerX, 0.0F, 270.0F});
      connectors.add(new Float[]{0.0F, centerY, 180.0F});
      connectors.add(new Float[]{centerX, height, 90.0F});
      connectors.add(new Float[]{width, centerY, 0.0F});
      PathInfo info = new PathInfo();
      info.setFillPaths(fillPaths);
      info.setStrokePaths(strokePaths);
      info.setHandles(handles);
      info.setTextBox(textBox);
      info.setConnectors(connectors);
      return info;
   }

   private static PathInfo chevron(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> paths = new ArrayList<>();
      Path path = new Path();
      Float[] bottomConnector = new Float[3];
      Float[] leftConnector = new Float[3];
      Float[] topConnector = new Float[3];
      // The adjust value is a fraction of the width, e.g. 0.5 on width 200 gives a point 100 deep;
      // the back notch is cut to the same depth as the tip.
      float pointDepth = adjValList.get(0).floatValue() * width;
      float tipStart = width - pointDepth;
      float halfHeight = (float) (height * 0.5);
      float tipX = left + tipStart;
      path.moveTo(tipX, top);
      float midY = top + halfHeight;
      path.lineTo(left + width, midY);
      float bottom = top + height;
      path.lineTo(tipX, bottom);
      path.lineTo(left, bottom);
      path.lineTo(left + pointDepth, midY);
      path.lineTo(left, top);
      path.close();
      paths.add(path);
      ArrayList<PointF> handles = new ArrayList<>();
      PointF handle = new PointF();
      handle.x = tipX;
      handle.y = top;
      handles.add(handle);
      // When the notch and the tip overlap the difference is negative; the text box then falls
      // back to the full width instead of the span between them.
      float difference = tipStart - pointDepth;
      float textLeft = mathIfElse(difference, pointDepth, 0.0F);
      float textRight = mathIfElse(difference, tipStart, width);
      // Top and bottom connectors sit halfway along the flat edge, not at the shape's centre.
      float connectorX = (float) (tipStart * 0.5);
      RectF textBox = new RectF(textLeft, 0.0F, textRight, height);
      ArrayList<Float[]> connectors = new ArrayList<>();
      topConnector[0] = connectorX;
      topConnector[1] = 0.0F;
      topConnector[2] = 270.0F;
      connectors.add(topConnector);
      leftConnector[0] = pointDepth;
      leftConnector[1] = halfHeight;
      leftConnector[2] = 180.0F;
      connectors.add(leftConnector);
      bottomConnector[0] = connectorX;
      bottomConnector[1] = height;
      bottomConnector[2] = 90.0F;
      connectors.add(bottomConnector);
      connectors.add(new Float[]{width, halfHeight, 0.0F});
      PathInfo info = new PathInfo();
      info.setFillPaths(paths);
      // Fill and stroke share one path list, so any later change to it affects both.
      info.setStrokePaths(paths);
      info.setHandles(handles);
      info.setTextBox(textBox);
      info.setConnectors(connectors);
      return info;
   }

   private static PathInfo chord(float left, float top, float width, float height, ArrayList<Float> adjValList, int infoType) {
      ArrayList<Path> paths = new ArrayList<>();
      Path path = new Path();
      Float startAngle = adjValList.get(0);
      float start = startAngle;
      Float endAngle = adjValList.get(1);
      float end = endAngle;
      // Adjust values are in radians, while Path.arcTo takes degrees.
      float startDegrees = (float) Math.toDegrees(start);
      float endDegrees = (float) Math.toDegrees(end);
      float radiusX = (float) (width * 0.5);
      float radiusY = (float) (height * 0.5);
      float[] ellipseCoordinates = getEllipseCoordinates(start, end, radiusX, radiusY);
      float startX = ellipseCoordinates[0];
      float startY = ellipseCoordinates[1];
      float endX = ellipseCoordinates[2];
      float endY = ellipseCoordinates[3];
      float pathStartX = left + startX;
      float pathStartY = top + startY;
      path.moveTo(pathStartX, pathStartY);
      RectF oval = new RectF(left, top, width + left, height + top);
      // Negative start angles are moved into 0..360 and a negative sweep gets 360 added, so the
      // arc always runs clockwise from start to end; close() then adds the straight chord.
      if (startDegrees < 0.0F) {
         startDegrees += 360.0F;
      }
      float sweep = endDegrees - startDegrees;
      path.arcTo(oval, startDegrees, sweep < 0.0F ? sweep + 360.0F : sweep);
      path.close();
      paths.add(path);
      ArrayList<PointF> handles = new ArrayList<>();
      PointF startHandle = new PointF();
      startHandle.x = pathStartX;
      startHandle.y = pathStartY;
      handles.add(startHandle);
      PointF endHandle = new PointF();
      endHandle.x = left + endX;
      endHandle.y = top + endY;
      handles.add(endHandle);
      Float[] midConnector = new Float[3];
      float angleDifference = end - start;
      // The mid connector points at the middle of the arc turned by 180 degrees, i.e. outward
      // across the chord, whose middle it sits on.
      float midAngle = ifElse(angleDifference, angleDifference, angleDifference + 360.0F) * 0.5F + start - 180.0F;
      ArrayList<Float[]> connectors = new ArrayList<>();
      connectors.add(new Float[]{startX, startY, startAngle});
      connectors.add(new Float[]{endX, endY, endAngle});
      midConnector[0] = (startX + endX) * 0.5F;
      midConnector[1] = (startY + endY) * 0.5F;
      midConnector[2] = midAngle;
      connectors.add(midConnector);
      PathInfo info = new PathInfo();
      info.setFillPaths(paths);
      info.setStrokePaths(paths);
      info.setConnectors(connectors);
      info.setTextBox(getTextBox(radiusX, radiusY));
      info.setHandles(handles);
      return info;
   }

   private static PathInfo circle_filler(float left, float top, float width, float height, ArrayList<Float> adjValList, int shapeType) {
      ArrayList<Path> paths = new ArrayList<>();
      float fillLevel = adjValList.get(0).floatValue();
      // the angles are nudged at the ends so that the arc never degenerates
      float startAngle = (float) ((1.0F - fillLevel) * 3.141592653589793
              + (fillLevel == 0.0F ? -1e-05 : fillLevel == 1.0F ? 1e-05 : 0.0));
      float endAngle = (float) ((fillLevel + 1.0F) * 3.141592653589793
              + (fillLevel != 0.0F ? fillLevel == 1.0F ? -1e-05 : 0.0 : 1e-05));
      float radiusX = width * 0.5F;
      float radiusY = 0.5F * height;
      float[] ellipseCoordinates = getEllipseCoordinates(startAngle, endAngle, radiusX, radiusY);
      float startX = ellipseCoordinates[0];
      float startY = ellipseCoordinates[1];
      float endX = ellipseCoordinates[2];
      float endY = ellipseCoordinates[3];
      Path path = new Path();
      path.moveTo(startX, startY);
      // The zero-length line leaves the current point at the arc start, which drawEllipseCurve
      // draws from.
      path.lineTo(startX, startY);
      // The large-arc flag is derived from the two angles so that fill levels above one half take
      // the longer way round the ellipse between the same two points.
      Boolean largeArc = isLargeArc(startAngle, endAngle);
      JSONObject arcCurve = PathUtil.getArcCurve(radiusX, radiusY, endX, endY, Boolean.FALSE, largeArc, startX, startY);
      try {
         path = drawEllipseCurve(arcCurve, path);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      paths.add(path);
      ArrayList<PointF> handles = new ArrayList<>();
      PointF startHandle = new PointF();
      startHandle.x = startX;
      startHandle.y = startY;
      handles.add(startHandle);
      PointF endHandle = new PointF();
      endHandle.x = endX;
      endHandle.y = endY;
      handles.add(endHandle);
      // Connector points come from offset 0,0, and the path itself is drawn in local coordinates,
      // so left and top are not applied here.
      ArrayList<Float[]> ovalConnectorPoints = getOvalConnectorPoints(width, height, 0.0F, 0.0F);
      PathInfo info = new PathInfo();
      info.setFillPaths(paths);
      info.setStrokePaths(paths);
      info.setTextBox(getTextBox(radiusX, radiusY));
      info.setConnectors(ovalConnectorPoints);
      info.setHandles(handles);
      return info;
   }
}
