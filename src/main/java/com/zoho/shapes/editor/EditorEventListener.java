/*
 * Declares the callbacks the shape editor raises toward its host. They cover text selection, copy,
 * cut, paste and edits; shape and connector transforms and modifier changes; crop updates;
 * comments; audio; auto-fit results; scribbles; menu items; keyboard state; and generic view
 * events. Most methods only deliver data, and onItemSelected is the only one that returns a
 * result. Shape data is passed as HashMaps keyed by strings, so one call can carry changes for
 * several shapes.
 */
package com.zoho.shapes.editor;

import android.view.MenuItem;

import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo;
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData;
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer;
import com.zoho.shapes.editor.renderer.PictureViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface EditorEventListener {
    void onTextSelectionChanged(int mStart, int mEnd);

    void onTextTouched();

    void onReactionClicked(ReactionsPosition reactionsPosition);

    void onReactionLongClick(ReactionsPosition reactionsPosition);

    /**
     * Four maps arrive together (transforms, connector data, index pairs and inner transforms),
     * each keyed by a string, so a single call can report several shapes.
     */
    void onShapeModified(HashMap<String, TransformProtos.Transform> shapeIDWithTransform, HashMap<String, ConnectorData> connectorData, HashMap<String, Pair<Integer, Integer>> indexData, HashMap<String, TransformProtos.Transform> innerTransform);

    void onInnerShapeModified(TransformProtos.Transform parentTransform, HashMap<String, ConnectorData> connectorDataMap);

    void onShapeModifiersUpdated(String shapeID, ArrayList<Float> adjustValues, HashMap<String, ConnectorData> modifiersData);

    void onShapeModifiersBeingResized(String shapeId, ArrayList<Float> modifiersList);

    void onConnectorModified(String connectorId, TransformProtos.Transform connectorTranform, String connectedShapeId, ArrayList<Float> rotationAndFlipData, ConnectedConnectorInfo startShapeConnector, ConnectedConnectorInfo endShapeConnector);

    void onConnectorModifierUpdated(String connectorId, ArrayList<Float> adjustValues);

    void onUpdateCropData(PictureViewType.CropData picture);

    void onUnSelectAllShapes();

    void onTextPaste(int start, int end);

    void onTextCopy(int start, int end);

    void onTextCut(TextAction textAction);

    /**
     * Text edits arrive as a list of TextAction values, and each one carries its own indices,
     * operation type and shape ID.
     */
    void onTextModified(List<TextAction> textActions);

    void onTableTextModified(@NotNull List<TextAction> textActions);

    void addComment();

    void audioEvents(boolean isOpen, @NotNull String shapeId, Long audioTimeStamp);

    void onCommentIconClicked(String parentCommentId, String shapeID);

    void changeFocusCursorToShape();

    void pasteFromClipboard();

    void applyAutoFitData(HashMap<String, Float> fontScaleData, HashMap<String, ShapeObjectProtos.ShapeObject> autoFitData, HashMap<String, Pair<Float, Float>> autoFitSize);

    void onScribbled(@NotNull ScribbleContainer.ScribbledInfo scribbledInfo);

    /**
     * Returns whether the item was handled, following Android's menu item convention.
     */
    boolean onItemSelected(@NotNull MenuItem item);

    void textFormat();


    void cropFakeUpdatePictureTransform(String shapeID, float left, float top, float width, float height, boolean flipH, boolean flipV);

    void fakeUpdateConnector(String mConnectorId, float connectorTransform_left, float connectorTransform_top, float connectorTransform_width, float connectorTransform_height, boolean flipHorizontal, boolean flipVertical, float lineStyleRotation, String parentShapeId, ArrayList<Float> parentShapeModifiers);

    void onCropCompleted();

    void onKeyboardStateChanged(int keyboardState);

    /**
     * A single entry point for ViewEventType events, in addition to the dedicated callbacks above.
     */
    void onEventTriggered(@NotNull ViewEventType event);
}
