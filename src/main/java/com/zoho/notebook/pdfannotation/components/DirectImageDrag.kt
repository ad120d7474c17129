/*
 * Moves an image's rectangle in bitmap coordinates as the user drags it, writing the clamped rect
 * into localImageRect on every drag event. The position and size go to the callers only when the
 * drag ends. isDragging is true from drag start until end or cancel. A cancelled drag leaves
 * localImageRect at its moved value but calls none of the callbacks.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detect drag gestures for direct bitmap manipulation
 */
internal suspend fun PointerInputScope.detectDirectImageDrag(
        isDragging: MutableState<Boolean>,
        onUpdatePosition: (Offset) -> Unit,
        onUpdateSize: ((Rect) -> Unit)?,
        onFinishResize: (() -> Unit)?,
        localImageRect: MutableState<Rect>,
        imageScaleX: Float,
        imageScaleY: Float,
        bitmapWidth: Float,
        bitmapHeight: Float
) {
    detectDragGestures(
            onDragStart = {
                isDragging.value = true
            },
            onDragEnd = {
                isDragging.value = false
                onUpdatePosition(localImageRect.value.topLeft)
                onUpdateSize?.invoke(localImageRect.value)
                onFinishResize?.invoke()
            },
            onDragCancel = {
                isDragging.value = false
            }
    ) { change, dragAmount ->
        change.consume()

        // Convert screen delta to bitmap delta
        val bitmapDeltaX = dragAmount.x / imageScaleX
        // Dividing by the screen-per-bitmap scale turns pixels into bitmap units, so a 30 px drag
        // at scale 1.5 moves 20 units.
        val bitmapDeltaY = dragAmount.y / imageScaleY

        // Calculate new position with bounds checking
        val currentRect = localImageRect.value
        // left is clamped to 0..(bitmapWidth - width) so the image stays inside the bitmap. If the
        // image is wider than the bitmap, the upper bound becomes 0 and left pins at 0. For
        // example, with bitmapWidth 1000 and width 300, a left of 690 plus 20 gives 710, which is
        // clamped to 700.
        val newLeft =
                (currentRect.left + bitmapDeltaX).coerceIn(
                        0f,
                        (bitmapWidth - currentRect.width).coerceAtLeast(0f)
                )
        // This applies the same clamp vertically against bitmapHeight, so top stays within
        // 0..(bitmapHeight - height).
        val newTop =
                (currentRect.top + bitmapDeltaY).coerceIn(
                        0f,
                        (bitmapHeight - currentRect.height).coerceAtLeast(0f)
                )

        // Update local position immediately
        localImageRect.value =
                Rect(newLeft, newTop, newLeft + currentRect.width, newTop + currentRect.height)
    }
}
