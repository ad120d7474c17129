/*
 * Runs one eraser stroke: it waits for a press, shows an indicator at the pointer in screen
 * coordinates, and sends each position, converted to bitmap coordinates, to the move callback.
 * Callbacks fire in order: focus, drag start, one move per position, then drag end.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

suspend fun AwaitPointerEventScope.eraserGesture(
    onPageFocused: (() -> Unit)?,
    onEraserDragStart: (() -> Unit)?,
    onEraserMove: ((Offset) -> Unit)?,
    onEraserDragEnd: (() -> Unit)?,
    eraserIndicatorScreen: MutableState<Offset?>,
    bitmapWidth: Float?,
    bitmapHeight: Float?,
    zoomState: ZoomState,
    canvasSize: MutableState<Size>
) {
    // With requireUnconsumed false, a press that another handler already consumed still starts
    // erasing.
    val down = awaitFirstDown(requireUnconsumed = false)
    val startPos = down.position

    eraserIndicatorScreen.value = startPos
    onPageFocused?.invoke()
    onEraserDragStart?.invoke()
    // The press point is sent as a move, so a tap with no motion still erases once.
    onEraserMove?.invoke(
        convertToBitmapCoordinates(
            bitmapWidth, bitmapHeight, zoomState, canvasSize, startPos
        )
    )

    var currentPos = startPos
    drag(down.id) { change ->
        currentPos += change.position - currentPos
        eraserIndicatorScreen.value = currentPos
        onEraserMove?.invoke(
            convertToBitmapCoordinates(
                bitmapWidth, bitmapHeight, zoomState, canvasSize, currentPos
            )
        )
        // Consuming each change stops other pointer handlers from acting on the same motion.
        change.consume()
    }

    // This runs once drag returns, whether the pointer was lifted or the drag was cancelled.
    onEraserDragEnd?.invoke()
    eraserIndicatorScreen.value = null
}
