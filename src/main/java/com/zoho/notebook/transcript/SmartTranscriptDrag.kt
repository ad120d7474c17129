/*
 * Turns vertical drags into a clamped pull offset and a 0–1 progress reported to a
 * ZSmartTranscriptCallback. The caller's totalDragOffset state is shared across the gesture: it is
 * zeroed at start, grown during the drag, read at end to decide collapse, then zeroed again.
 */
package com.zoho.notebook.transcript

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Upward drags are ignored until the offset is above zero. Example: maxDragDistance 400 and offset
 * 300 give progress 0.75, and with collapseThresholdRatio 0.5 the end reports true.
 */
internal suspend fun PointerInputScope.detectSmartTranscriptDrag(
    totalDragOffset: MutableState<Float>,
    maxDragDistance: Float,
    collapseThresholdRatio: Float,
    callback: ZSmartTranscriptCallback
) {
    // onDragEnd reads the accumulated offset before zeroing it, so the collapse decision reflects
    // the whole gesture.
    detectVerticalDragGestures(
        onDragStart = { start -> resetDragOffset(totalDragOffset, start) },
        onDragEnd = {
            // Collapse once the dragged share of the maximum distance passes the threshold
            val dragProgress = if (maxDragDistance > 0f) totalDragOffset.value / maxDragDistance else 0f
            callback.onDragEnd(dragProgress > collapseThresholdRatio)
            totalDragOffset.value = 0f
        },
        onDragCancel = { cancelDrag(callback, totalDragOffset) },
        onVerticalDrag = { change, dragAmount ->
            change.consume()

            val isDraggingDown = dragAmount > 0
            val isExpanding = totalDragOffset.value > 0
            
            if (!isDraggingDown && !isExpanding) return@detectVerticalDragGestures

            val newOffset = (totalDragOffset.value + dragAmount).coerceIn(0f, maxDragDistance)
            totalDragOffset.value = newOffset
            val progress = if (maxDragDistance > 0f) (totalDragOffset.value / maxDragDistance).coerceIn(0f, 1f) else 0f
            callback.onDragProgress(progress)
        }
    )
}

private fun resetDragOffset(totalDragOffset: MutableState<Float>, start: Offset) {
    totalDragOffset.value = 0f
}

/**
 * A cancelled gesture never collapses and leaves no offset behind for the next drag.
 */
private fun cancelDrag(callback: ZSmartTranscriptCallback, totalDragOffset: MutableState<Float>) {
    callback.onDragEnd(false)
    totalDragOffset.value = 0f
}
