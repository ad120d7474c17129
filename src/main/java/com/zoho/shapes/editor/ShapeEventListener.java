/*
 * Listener contract for shape gestures, selection and text edits coming from shape views.
 * ShapeTouchListener in this package takes the perceiver package's ShapeEventListener instead, so
 * the events it produces never reach this interface.
 */
package com.zoho.shapes.editor;

import com.zoho.collaboration.CollaborationProtos;
import com.zoho.shapes.view.ShapeView;

import java.util.List;

public interface ShapeEventListener {


    void onShapeMove(float dx, float dy);

    void onShapeUp();

    void onShapeRotated(int initialRotationValue);

    void onShapeSelected(String shapeId);

    void onShapeUnselected(String shapeId);

    List<String> getSelectedShapes();

    void unselectedAll();

    void onLongPress();

    void onTextSelectionChanged(int start, int end);

    void throwTextEvent(ShapeView shapeView, CharSequence charSequence, int start, int count, CollaborationProtos.DocumentContentOperation.Component.OperationType operationType, int changeStartOffset, int changeEndOffset);
}
