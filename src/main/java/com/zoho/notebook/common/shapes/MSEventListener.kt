/*
 * Passes every event to the base listener first, then turns some shape events into MSEventCallback
 * calls. Each call carries the associatorId of the first selected shape. A new-state trigger
 * reports selection, and the end of a modifier update reports a modification. An undo or redo
 * delete reports a deletion without reading the selection. The end of a transform is reported only
 * if an undo or redo transform came before it, so the flag ties two separate calls together and
 * their order matters.
 */
package com.zoho.notebook.common.shapes

import com.zoho.notebook.handdraw.shapeannotation.MSEventCallback
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.iapps.IAppsEventListenerImpl
import com.zoho.shapes.iapps.OnEventType

class MSEventListener(shapeList: MutableList<ShapeObjectProtos.ShapeObject>, shapeApi: ShapeApi,
                      val msEventCallbacks: MSEventCallback) :
    IAppsEventListenerImpl(shapeList, shapeApi, true) {

    // Set by an undo/redo transform so that the following transform end is reported
    private var isUndoRedoEventRegistered = false

    /**
     * The base implementation always runs before any callback is sent.
     */
    override fun performEvent(onEventType: OnEventType) {
        super.performEvent(onEventType)
        if (onEventType is OnEventType.OnTriggerNewState) {
            val selectedShapesList = getSelectedShapesList()
            // Nothing is reported when no shape is selected. When several are selected, only the
            // first one's associatorId is passed.
            if (selectedShapesList.count() > 0){
                val shape = selectedShapesList[0]
                msEventCallbacks.onSelected(shape.associatorId)
            }
        }else if(onEventType is OnEventType.OnEventEnded.UpdateShapeTransform){
            // A transform end with no undo or redo transform before it is ignored. For example,
            // undo-transform sets the flag, the next transform end calls onShapeMovedOrResized and
            // clears the flag, and a later transform end reports nothing.
            if(isUndoRedoEventRegistered) {
                isUndoRedoEventRegistered = false
                val selectedShapesList = getSelectedShapesList()
                if (selectedShapesList.count() > 0) {
                    val shape = selectedShapesList[0]
                    msEventCallbacks.onShapeMovedOrResized(shape.associatorId)
                }
            }
        }else if(onEventType is OnEventType.OnEventEnded.UpdateShapeModifiers){
            val selectedShapesList = getSelectedShapesList()
            if (selectedShapesList.count() > 0){
                val shape = selectedShapesList[0]
                msEventCallbacks.onShapeModified(shape.associatorId)
            }
        }else if(onEventType is OnEventType.OnUndoRedoEvent.UpdateShapeTransform){
            // No callback is sent here; the report waits for the matching transform end.
            isUndoRedoEventRegistered = true
        }else if(onEventType is OnEventType.OnUndoRedoEvent.DeleteSelectedShape){
            // No selection lookup is done, so this fires even when nothing is selected.
            msEventCallbacks.onShapeDeleted()
        }
    }
}
