/*
 * Drives a drag on one corner handle that resizes an image's rectangle in bitmap coordinates. Drag
 * start copies the current rect into initialRect and resets the accumulated offset. Each drag
 * event then rebuilds localImageRect from that copy plus the total offset, moving only the two
 * edges tied to the named corner. Drag end reports the final rect through onUpdateSize and then
 * onFinishResize. Cancel clears the state without reporting anything.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

// Drag on corner handle — resize the image bitmap rect.
internal class ImageAnnotationDirectCornerResize(
    private val isResizing: MutableState<Boolean>,
    private val resizeOffset: MutableState<Offset>,
    private val localImageRect: MutableState<Rect>,
    private val initialRect: MutableState<Rect?>,
    private val onUpdateSize: (Rect) -> Unit,
    private val onFinishResize: (() -> Unit)?,
    private val imageScaleX: Float,
    private val imageScaleY: Float,
    private val minSizeBitmap: Float,
    private val bitmapWidth: Float,
    private val bitmapHeight: Float,
    private val corner: String,
) {
    /**
     * Suspends while the calling pointer-input coroutine is active, and handles one drag after
     * another.
     */
    suspend fun detect(pointerScope: PointerInputScope) {
        pointerScope.detectDragGestures(
            onDragStart = {
                isResizing.value = true
                resizeOffset.value = Offset.Zero
                initialRect.value = localImageRect.value
            },
            onDragEnd = {
                if (isResizing.value) {
                    isResizing.value = false
                    initialRect.value = null
                    resizeOffset.value = Offset.Zero
                    // The state is cleared first, so callbacks see no active resize. The rect
                    // passed is the one built by the last drag event.
                    onUpdateSize(localImageRect.value)
                    onFinishResize?.invoke()
                }
            },
            onDragCancel = {
                isResizing.value = false
                initialRect.value = null
                resizeOffset.value = Offset.Zero
            },
            onDrag = { change, dragAmount ->
                // Resize only while a resize is in progress and the starting rect is known
                if (isResizing.value && initialRect.value != null) {
                    // Consuming the change marks it as handled for other pointer handlers that
                    // read it.
                    change.consume()
                    // The offset holds the total movement since drag start, not the last step.
                    // Each rect is built fresh from initialRect, so clamping in one event does not
                    // drift later ones.
                    resizeOffset.value += dragAmount
                    // Converts screen movement into bitmap units. For example, a total of 60px
                    // with imageScaleX 2 gives dx 30.
                    val dx = resizeOffset.value.x / imageScaleX
                    val dy = resizeOffset.value.y / imageScaleY

                    val initial = initialRect.value!!
                    // These bounds keep each moving edge at least minSizeBitmap from the fixed
                    // opposite edge and inside the bitmap. For example, left 100, right 300 and
                    // minSizeBitmap 50 give 250. A topStart drag with dx 220 would put left at
                    // 320, which is clamped to 250, leaving a width of 50.
                    val minLeftForResize = (initial.right - minSizeBitmap).coerceAtLeast(0f)
                    val minRightForResize = (initial.left + minSizeBitmap).coerceAtMost(bitmapWidth)
                    val minTopForResize = (initial.bottom - minSizeBitmap).coerceAtLeast(0f)
                    val minBottomForResize = (initial.top + minSizeBitmap).coerceAtMost(bitmapHeight)

                    // Only these four corner strings resize. Any other value keeps the rect from
                    // drag start.
                    localImageRect.value = when (corner) {
                        "topStart" -> Rect(
                            left = (initial.left + dx).coerceIn(0f, minLeftForResize),
                            top = (initial.top + dy).coerceIn(0f, minTopForResize),
                            right = initial.right,
                            bottom = initial.bottom
                        )
                        "topEnd" -> Rect(
                            left = initial.left,
                            top = (initial.top + dy).coerceIn(0f, minTopForResize),
                            right = (initial.right + dx).coerceIn(minRightForResize, bitmapWidth),
                            bottom = initial.bottom
                        )
                        "bottomStart" -> Rect(
                            left = (initial.left + dx).coerceIn(0f, minLeftForResize),
                            top = initial.top,
                            right = initial.right,
                            bottom = (initial.bottom + dy).coerceIn(minBottomForResize, bitmapHeight)
                        )
                        "bottomEnd" -> Rect(
                            left = initial.left,
                            top = initial.top,
                            right = (initial.right + dx).coerceIn(minRightForResize, bitmapWidth),
                            bottom = (initial.bottom + dy).coerceIn(minBottomForResize, bitmapHeight)
                        )
                        else -> initial
                    }
                }
            }
        )
    }
}
