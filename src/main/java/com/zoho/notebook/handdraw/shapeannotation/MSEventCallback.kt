package com.zoho.notebook.handdraw.shapeannotation

/**
 * Shape editing events that MSEventListener reports to its host (ManualShapeSDK), each with the
 * id (associatorId) of the first selected shape where there is one.
 */
interface MSEventCallback {
    fun onSelected(shapeId: String)
    fun onShapeMovedOrResized(shapeId: String)
    fun onShapeModified(shapeId: String)
    fun onShapeDeleted()
}
