/*
 * Moves a selectable-text or link overlay rectangle by dragging, working in bitmap coordinates.
 * Drag start selects the annotation. Each drag step shifts localRect without changing its size.
 * Drag end reports the final rectangle and then calls onFinishResize.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Unlike cornerHandleDrag, onUpdateRect may be null here, and then the end of a drag only calls
 * onFinishResize.
 */
internal suspend fun PointerInputScope.selectableTextOrLinkRectDrag(
    onSelect: ((String) -> Unit)?,
    annotationId: String,
    onUpdateRect: ((String, Rect) -> Unit)?,
    onFinishResize: (() -> Unit)?,
    localRect: MutableState<Rect>,
    baseScaleX: Float,
    zoomScale: Float,
    baseScaleY: Float,
    bitmapWidth: Float,
    bitmapHeight: Float
) {
    // Each screen offset is divided by baseScaleX times zoomScale, so with scale 2, zoom 1.5 and
    // offset 30 the rectangle moves 10 bitmap units; a scale of zero or less gives no movement.
    // Left is clamped to 0..bitmapWidth minus width, so width 40 on bitmap 100 allows 0..60. A
    // rectangle wider than the bitmap stays pinned at 0. A cancelled drag leaves localRect where
    // it was moved but reports nothing.
    detectDragGestures(
                        onDragStart = { onSelect?.invoke(annotationId) },
                        onDragEnd = {
                            onUpdateRect?.invoke(annotationId, localRect.value)
                            onFinishResize?.invoke()
                        },
                        onDragCancel = { },
                        onDrag = { change, offset ->
                            change.consume()
                            val dx = if (baseScaleX > 0f) offset.x / (baseScaleX * zoomScale) else 0f
                            val dy = if (baseScaleY > 0f) offset.y / (baseScaleY * zoomScale) else 0f
                            var newLeft = localRect.value.left + dx
                            var newTop = localRect.value.top + dy
                            newLeft = newLeft.coerceIn(0f, (bitmapWidth - localRect.value.width).coerceAtLeast(0f))
                            newTop = newTop.coerceIn(0f, (bitmapHeight - localRect.value.height).coerceAtLeast(0f))
                            localRect.value =
                                Rect(
                                    newLeft,
                                    newTop,
                                    newLeft + localRect.value.width,
                                    newTop + localRect.value.height
                                )
                        }
                    )
}
