/*
 * Wraps the image-drag and corner-resize handlers as Offset callbacks for gesture detectors. The
 * shared MutableState holders are handed over so each drag event can update size, rotation or
 * offset in place.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zoho.notebook.pdfannotator.data.models.Annotation

internal fun onSelectedImageDragLambda(
    image: Annotation.Image,
    width: MutableState<Float>,
    height: MutableState<Float>,
    rotation: MutableState<Float>
): (Offset) -> Unit = {
    onImageAnnotationDrag(
        annotation = image,
        width = width,
        height = height,
        rotation = rotation,
        dragAmount = it
    )
}

internal fun onCornerHandleDragLambda(
    dragOffsetX: MutableState<Float>,
    dragOffsetY: MutableState<Float>,
    width: MutableState<Float>,
    height: MutableState<Float>,
): (Offset) -> Unit = {
    onCornerResizeDrag(
        dragOffsetX = dragOffsetX,
        dragOffsetY = dragOffsetY,
        width = width,
        height = height,
        offset = it
    )
}
