/*
 * Callbacks for shape events (create, add, select, modify, delete), plus queries for the parent
 * layout size, the current color and whether a shape is a manually drawn line.
 */
package com.zoho.notebook.handdraw

import android.view.ViewGroup

interface SketchShapeToolsOnClickListener {
    fun onCreateShapeCalled()
    fun onShapeModified(shapeId: String)
    fun onShapeSelected(shapeId: String)
    fun onEditableLayoutAdded(viewGroup: ViewGroup?)
    /**
     * isDetectedShape defaults to false, so callers may leave it out for shapes that were not
     * detected.
     */
    fun onShapeAdded(shapeId: String, isDetectedShape: Boolean = false)
    fun closeShapeFormatView()
    fun onShapeDeleted()
    fun getHeightOfParentLayout(): Int
    fun getWidthOfParentLayout(): Int
    fun adjustThicknessBar(progress: Float)
    fun getCurrentSelectedColor(): Int
    fun isShapeManuallyDrawnLine(shapeId: String): Boolean
}
