/*
 * Callback contract that a bounding-box view uses to report gestures on the item named by a string
 * id. The gestures are taps, long press, touch down, resize, rotate, modifier changes, connector
 * edits, and table row, column and cell events. Geometry arrives as floats, Transform protos and
 * lists of modifier values. onBBoxDown is the only callback that returns a value, so every
 * implementer must answer it with a boolean.
 */
package com.zoho.shapes.editor.perceiver;

import android.graphics.PointF;

import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.editor.ViewEventType;
import com.zoho.shapes.editor.bboxView.BBoxView;
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo;
import com.zoho.shapes.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BBoxEventListener {
  void onBBoxDoubleTap(float x, float y, String id);

  void onBBoxLongPress(String id);

  void onBBoxSingleTapConfirmed(String id);

  boolean onBBoxDown(String id, BBoxView.BBoxTouchMode resizeWay, float dsf);

  void onTableRowColumnResize(float deltaX, int rowColIndex, Constants.TableEditActions action, int[] cells);

  void onTableEditActions(int index, Constants.TableEditActions action);

  void onBBoxConnectorModified(String id, TransformProtos.Transform transform, ArrayList<Float> modifiers);

  void onResizeFlowChartConnector(float x, float y, ConnectedConnectorInfo connectedConnectorInfo);

  void onInsertFlowChartConnector(float downX, float downY, float x, float y, ConnectedConnectorInfo connectedConnectorInfo);

  void onFlowChartConnectorEventEnded(float downX, float downY, float x, float y);

  void onBBoxModifiersBeingResized(String id, ArrayList<Float> modifiers);

  void onModifiersChange(String id, ArrayList<Float> modifiers);

  void onBboxEventEnded(String id, TransformProtos.Transform transform);

  void onBboxRotate(String id, float dD, PointF rotateCenter);

  void onBBoxModifiersResizeEventEnded(String id, ArrayList<Float> modifiers);

  void onBBoxResize(String id, BBoxView.BBoxTouchMode resizeWay, float dsfx, float dsfy, float dsf);

  void onCellList(String id,List<String> cellList);

  void onTableStateChange(String id);

  void onTableMove(@NotNull ViewEventType viewEventType);
}
