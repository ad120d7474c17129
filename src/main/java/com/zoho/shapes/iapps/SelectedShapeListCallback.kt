/*
 * Callback that receives the current selection of shapes and each undo or redo event.
 */
package com.zoho.shapes.iapps

import com.zoho.shapes.ShapeObjectProtos

public interface SelectedShapeListCallback {
    public fun onShapesSelected(selectedShapesList: List<ShapeObjectProtos.ShapeObject>)
    public fun onUndoRedoEvent(onUndoRedoEvent: OnEventType.OnUndoRedoEvent)
}
