/*
 * Builds a SlideState from a slide id, selected shape ids and snap flag; the grid is shown exactly
 * when snapping is enabled.
 */
package com.zoho.shapes.editor.renderer

object CreateSlideState {
    fun getSlideState(
        slideId : String,
        selectedShapesList: Set<String>,
        isSnapEnabled: Boolean,
        ): SlideState {

        return SlideState(
            selectedShapesList = selectedShapesList,
            isGridVisible = isSnapEnabled,
            isSnapEnabled = isSnapEnabled,
            currentSlideID = slideId,
        )
    }
}
