/*
 * Turns a pointer drag into a stream of dragRect calls, one per movement event, each getting that
 * event's delta plus the scaling, offset, bitmap-size, minimum-size and pan values fixed at
 * launch. When the drag finishes, the optional onFinishResize callback fires once.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends for as long as the enclosing pointer input coroutine lives. Only localRect is mutable
 * state, so changed scale or offset values need a relaunched gesture.
 */
suspend fun PointerInputScope.dragRectGesture(
    onFinishResize: (() -> Unit)?,
    selectionPaddingPx: Float,
    baseScaleX: Float,
    zoomScale: Float,
    baseScaleY: Float,
    minSize: Float,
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
    // Each change is consumed so other handlers checking consumption ignore this movement. A
    // cancelled drag never calls onFinishResize, because only onDragEnd is supplied.
    detectDragGestures(
        onDragEnd = {
            onFinishResize?.invoke()
        },
        onDrag = { change, dragAmount ->
            change.consume()
            dragRect(
                selectionPaddingPx,
                baseScaleX,
                zoomScale,
                baseScaleY,
                minSize,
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
                dragAmount
            )
        }
    )
}
