/*
 * Resizes an image annotation from a drag by keeping its top-left corner fixed and growing its
 * width and height by the drag distance in bitmap coordinates. Drag start stores the screen point
 * and the annotation's current rect in the shared states. Each drag event converts the start and
 * current points with convertToBitmapCoordinates and sends a new rect to onUpdateSize. End and
 * cancel both clear the states and call onFinishResize.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zoho.notebook.pdfannotator.data.models.Annotation

/**
 * Detects drag gestures for resizing image annotations
 */
internal suspend fun PointerInputScope.detectImageResizeDrag(
    annotation: Annotation.Image,
    isResizing: MutableState<Boolean>,
    dragStart: MutableState<Offset?>,
    initialRect: MutableState<Rect?>,
    onFinishResize: (() -> Unit)?,
    onUpdateSize: (Rect) -> Unit,
    panOffset: Offset,
    centerX: Float,
    centerY: Float,
    zoomScale: Float,
    baseOffsetX: Float,
    baseOffsetY: Float,
    baseScaleX: Float,
    baseScaleY: Float
) {
    detectDragGestures(
        onDragStart = { screenOffset ->
            isResizing.value = true
            dragStart.value = screenOffset
            initialRect.value = Rect(
                annotation.position.x,
                annotation.position.y,
                annotation.position.x + annotation.width,
                annotation.position.y + annotation.height
            )
        },
        onDragEnd = {
            isResizing.value = false
            dragStart.value = null
            initialRect.value = null
            onFinishResize?.invoke()
        },
        onDragCancel = {
            isResizing.value = false
            dragStart.value = null
            initialRect.value = null
            onFinishResize?.invoke()
        },
        onDrag = { change, _ ->
            if (isResizing.value && dragStart.value != null && initialRect.value != null) {
                val screenDelta = change.position - dragStart.value!!

                // Both points are converted with the same pan, zoom, centre and base values passed
                // into this call, so their difference is in bitmap units rather than screen
                // pixels.
                val bitmapDragStart = convertToBitmapCoordinates(
                    screenOffset = dragStart.value!!,
                    panOffset = panOffset,
                    centerX = centerX,
                    centerY = centerY,
                    zoomScale = zoomScale,
                    baseOffsetX = baseOffsetX,
                    baseOffsetY = baseOffsetY,
                    baseScaleX = baseScaleX,
                    baseScaleY = baseScaleY
                )

                val bitmapCurrentDrag = convertToBitmapCoordinates(
                    screenOffset = change.position,
                    panOffset = panOffset,
                    centerX = centerX,
                    centerY = centerY,
                    zoomScale = zoomScale,
                    baseOffsetX = baseOffsetX,
                    baseOffsetY = baseOffsetY,
                    baseScaleX = baseScaleX,
                    baseScaleY = baseScaleY
                )

                // The delta is measured from the stored start point rather than from the previous
                // event, so each update is absolute and small errors do not add up across events.
                val dragDelta = bitmapCurrentDrag - bitmapDragStart
                // Width and height never drop below 50 bitmap units; for example, an initial width
                // of 120 with a delta of -100 gives 20, which is clamped to 50.
                val newWidth = (initialRect.value!!.width + dragDelta.x).coerceAtLeast(50f)
                val newHeight = (initialRect.value!!.height + dragDelta.y).coerceAtLeast(50f)

                // left and top come from the initial rect, so the top-left corner stays fixed and
                // only the right and bottom edges follow the finger.
                val newScaledRect = Rect(
                    left = initialRect.value!!.left,
                    top = initialRect.value!!.top,
                    right = initialRect.value!!.left + newWidth,
                    bottom = initialRect.value!!.top + newHeight
                )

                // onUpdateSize runs on every drag event, while drag end and cancel send no final
                // rect and only call onFinishResize.
                onUpdateSize(newScaledRect)
            }
        }
    )
}
