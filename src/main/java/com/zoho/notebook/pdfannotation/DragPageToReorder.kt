/*
 * Turns a long-press drag on a sidebar page thumbnail into live page reordering. The gesture
 * records the dragged page and its vertical offset in shared states. It swaps the page within
 * currentOrderState each time the offset crosses the threshold. On drag end it passes the final
 * order to viewModel.reorderPages, while cancel restores pageOrderState instead. Near the grid's
 * viewport edges it launches throttled scroll steps on the given scope.
 */
package com.zoho.notebook.pdfannotation

import android.os.SystemClock
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * originalPageIndex is a value stored in the order list, not a slot, so each drag event finds the
 * page's current slot with indexOf.
 */
internal suspend fun PointerInputScope.dragPageToReorder(
    originalPageIndex: Int,
    onReorderActiveChange: (Boolean) -> Unit,
    draggedOriginalPageState: MutableState<Int?>,
    dragDisplacementState: MutableState<Float>,
    viewModel: PdfAnnotateViewModel,
    currentOrderState: MutableState<List<Int>>,
    pageOrderState: State<List<Int>>,
    swapThresholdPx: Float,
    itemStepPx: Float,
    sidebarGridState: LazyGridState,
    density: Density,
    scope: CoroutineScope
) {
    // This lives outside the gesture callbacks, so it survives from one drag to the next;
    // onDragStart resets it so a new drag can scroll at once.
    var lastEdgeScrollMs = 0L
    detectDragGesturesAfterLongPress(
        onDragStart = {
            onReorderActiveChange(true)
            lastEdgeScrollMs = 0L
            draggedOriginalPageState.value = originalPageIndex
            dragDisplacementState.value = 0f
        },
        onDragEnd = {
            viewModel.reorderPages(currentOrderState.value)
            onReorderActiveChange(false)
            draggedOriginalPageState.value = null
            dragDisplacementState.value = 0f
        },
        onDragCancel = {
            onReorderActiveChange(false)
            currentOrderState.value = pageOrderState.value
            draggedOriginalPageState.value = null
            dragDisplacementState.value = 0f
        },
        onDrag = { _, dragAmount ->
            val draggedOriginal = draggedOriginalPageState.value ?: return@detectDragGesturesAfterLongPress
            dragDisplacementState.value += dragAmount.y
            val activeIndex = currentOrderState.value.indexOf(draggedOriginal).takeIf { index -> index >= 0 }
                ?: return@detectDragGesturesAfterLongPress
            var currentIndex = activeIndex
            // Swap with the next page for each threshold crossed downwards
            while (
                dragDisplacementState.value > swapThresholdPx &&
                currentIndex < currentOrderState.value.lastIndex
            ) {
                // A new list is assigned rather than the old one mutated, so the MutableState sees
                // a changed value and its readers update.
                val reordered = currentOrderState.value.toMutableList()
                val temp = reordered[currentIndex]
                reordered[currentIndex] = reordered[currentIndex + 1]
                reordered[currentIndex + 1] = temp
                currentOrderState.value = reordered
                // Subtracting a full item step makes the displacement relative to the new slot.
                // With threshold 50 and step 100, a displacement of 230 swaps twice (230, 130, 30)
                // and leaves 30.
                dragDisplacementState.value -= itemStepPx
                currentIndex++
            }
            // Swap with the previous page for each threshold crossed upwards
            while (
                dragDisplacementState.value < -swapThresholdPx &&
                currentIndex > 0
            ) {
                val reordered = currentOrderState.value.toMutableList()
                val temp = reordered[currentIndex]
                reordered[currentIndex] = reordered[currentIndex - 1]
                reordered[currentIndex - 1] = temp
                currentOrderState.value = reordered
                dragDisplacementState.value += itemStepPx
                currentIndex--
            }
            if (currentIndex == 0) {
                // At the first slot no upward swap is possible, so displacement may not go below
                // the upward threshold.
                dragDisplacementState.value = dragDisplacementState.value.coerceAtLeast(-swapThresholdPx)
            }
            if (currentIndex == currentOrderState.value.lastIndex) {
                // At the last slot the positive displacement is capped so the thumbnail cannot
                // drift past the swap threshold.
                dragDisplacementState.value = dragDisplacementState.value.coerceAtMost(swapThresholdPx)
            }

            val layoutInfo = sidebarGridState.layoutInfo
            val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { item -> item.index == currentIndex }
                ?: return@detectDragGesturesAfterLongPress
            val edgePadding = with(density) { 48.dp.toPx() }
            val dragTop = visibleItem.offset.y + dragDisplacementState.value
            val dragBottom = visibleItem.offset.y + visibleItem.size.height + dragDisplacementState.value
            val now = SystemClock.uptimeMillis()
            // Auto-scroll near the viewport edges, throttled to one step per 45 ms
            if (now - lastEdgeScrollMs >= 45L) {
                // dragBottom is tested first, so forward scrolling wins if both edges are near. If
                // the current slot's grid item is not visible, the return above skips edge
                // scrolling for this event.
                when {
                    dragBottom > layoutInfo.viewportEndOffset - edgePadding -> {
                        lastEdgeScrollMs = now
                        // Launching on the outer scope keeps the drag callback from suspending, so
                        // pointer events keep arriving while the scroll runs.
                        scope.launch { scrollSidebarForward(sidebarGridState) }
                    }
                    dragTop < layoutInfo.viewportStartOffset + edgePadding -> {
                        lastEdgeScrollMs = now
                        scope.launch { scrollSidebarBackward(sidebarGridState) }
                    }
                }
            }
        }
    )
}
