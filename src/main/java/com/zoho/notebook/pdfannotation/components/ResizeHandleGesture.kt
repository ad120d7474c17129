/*
 * Turns a pointer drag on one resize handle into resizeRect calls, one per movement event. Each
 * call gets that event's delta, the corner string and the scale, offset, bitmap-size, minimum-size
 * and pan values fixed at launch. Lifting the pointer fires the optional onFinishResize once.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The corner string tells resizeRect which handle is being dragged. Every value except localRect
 * stays fixed for this coroutine.
 */
suspend fun PointerInputScope.resizeHandleGesture(
    onFinishResize: (() -> Unit)?,
    corner: String,
    selectionPaddingPx: Float,
    minSize: Float,
    baseScaleX: Float,
    zoomScale: Float,
    baseScaleY: Float,
    bitmapWidth: Float,
    bitmapHeight: Float,
    onUpdateRect: (String, Rect) -> Unit,
    annotationId: String,
    localRect: MutableState<Rect>,
    baseOffsetX: Float,
    baseOffsetY: Float,
    centerX: Float,
    centerY: Float,
    panOffset: Offset
) {
    // Consuming each change stops enclosing handlers that check consumption from treating the
    // handle drag as their own. A cancelled drag skips onFinishResize.
    detectDragGestures(
        onDragEnd = {
            onFinishResize?.invoke()
        },
        onDrag = { change, dragAmount ->
            change.consume()
            resizeRect(
                selectionPaddingPx,
                minSize,
                baseScaleX,
                zoomScale,
                baseScaleY,
                bitmapWidth,
                bitmapHeight,
                onUpdateRect,
                annotationId,
                localRect,
                baseOffsetX,
                baseOffsetY,
                centerX,
                centerY,
                panOffset,
                corner,
                dragAmount
            )
        }
    )
}
