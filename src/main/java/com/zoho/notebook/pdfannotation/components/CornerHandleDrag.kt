/*
 * Turns a drag on a corner handle into a resize of an overlay rectangle held in localRect. Drag
 * start selects the annotation by its id. Each drag event is consumed and handed to
 * resizeFromCorner with the corner, the scales, the minimum sizes and the bitmap bounds. Drag end
 * reports localRect's current value through onUpdateRect and then calls onFinishResize.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Corner handle drag for selectable-text and link-URL overlays.
 */
internal suspend fun PointerInputScope.cornerHandleDrag(
    onSelect: ((String) -> Unit)?,
    annotationId: String,
    onUpdateRect: (
    (String, Rect) -> Unit
),
    onFinishResize: (() -> Unit)?,
    localRect: MutableState<Rect>,
    corner: String,
    baseScaleX: Float,
    zoomScale: Float,
    baseScaleY: Float,
    minWidthBitmap: Float,
    bitmapWidth: Float,
    minHeightBitmap: Float,
    bitmapHeight: Float
) {
    // Consuming each change stops other pointer handlers from reacting to the same movement. No
    // onDragCancel is given, so a cancelled drag reports nothing through onUpdateRect.
    detectDragGestures(
                            onDragStart = {
                                onSelect?.invoke(annotationId)
                            },
                            onDragEnd = {
                                onUpdateRect(annotationId, localRect.value)
                                onFinishResize?.invoke()
                            },
                            onDrag = { change, offset ->
                                change.consume()
                                resizeFromCorner(
                                    baseScaleX,
                                    zoomScale,
                                    baseScaleY,
                                    minWidthBitmap,
                                    bitmapWidth,
                                    minHeightBitmap,
                                    bitmapHeight,
                                    localRect,
                                    corner,
                                    offset
                                )
                            }
                        )
}
