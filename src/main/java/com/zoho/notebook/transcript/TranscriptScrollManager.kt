package com.zoho.notebook.transcript

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds a snapshot of the scroll flags taken when it was built; the callbacks write new values but
 * never change this instance's fields.
 */
class TranscriptScrollManager(
    val listState: LazyListState,
    val activeIndex: Int,
    val totalItems: Int,
    private val isUserScrolling: Boolean,
    private val shouldAutoScroll: Boolean,
    private val onUserScrollingChanged: (Boolean) -> Unit,
    private val onShouldAutoScrollChanged: (Boolean) -> Unit
) {
    private fun getTopPositionedFirstVisibleIndex(): Int {
        // activeIndex is the active sentence index
        val sentenceCount = totalItems
        // Worked example with 10 items: active 9 gives 8, active 6 gives 6, active 7 or 8 gives 6,
        // so the tail is never scrolled past.
        return when {
            // If activeIndex is the last item, show from last-1
            activeIndex >= sentenceCount - 1 -> (sentenceCount - 2).coerceAtLeast(0)
            // If activeIndex <= last-3, show activeIndex
            activeIndex <= sentenceCount - 4 -> activeIndex
            // Otherwise, show the last four items
            else -> (sentenceCount - 4).coerceAtLeast(0)
        }
    }

    suspend fun forceScrollToActiveIndex() {
        // A negative active index or an empty list means nothing to scroll to, so no scroll is
        // attempted.
        if (activeIndex >= 0 && totalItems > 0) {
            try {
                val topPositionedFirstVisible = getTopPositionedFirstVisibleIndex()
                val maxIndex = (totalItems - 1).coerceAtLeast(0)
                // Clamping keeps the target in range even when there are fewer than two items,
                // where the rules above can give 0 on an empty range.
                val safeIndexTopPositioned = topPositionedFirstVisible.coerceIn(0, maxIndex)
                listState.animateScrollToItem(safeIndexTopPositioned, 0)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // If the animated scroll fails without being cancelled, it falls back to an
                // instant jump to the same clamped item.
                val topPositionedFirstVisible = getTopPositionedFirstVisibleIndex()
                val maxIndex = (totalItems - 1).coerceAtLeast(0)
                val safeIndexTopPositioned = topPositionedFirstVisible.coerceIn(0, maxIndex)
                listState.scrollToItem(safeIndexTopPositioned)
            }
        }
    }

    fun onUserScrollStart() {
        onUserScrollingChanged(true) // Mark user as scrolling
    }

    fun isActiveItemVisible(): Boolean {
        // Check if active item is visible within a threshold of 1 item around the first visible item
        return try {
            val firstVisibleItem = listState.firstVisibleItemIndex
            val threshold = 1
            // Example: first visible 5 counts indices 4 through 6 as visible.
            activeIndex in (firstVisibleItem - threshold)..(firstVisibleItem + threshold)
        } catch (e: Exception) {
            // On failure, assume not visible
            false
        }
    }

    fun updateUserScrollingState(isScrolling: Boolean) {
        onUserScrollingChanged(isScrolling)
    }

    fun updateAutoScrollState(shouldAuto: Boolean) {
        onShouldAutoScrollChanged(shouldAuto)
    }

    val userScrollingState: Boolean
        get() = isUserScrolling

    fun isAutoScrolling(): Boolean {
        // Auto-scroll counts only while the user is not scrolling, even if the flag is on.
        return shouldAutoScroll && !isUserScrolling
    }

    fun enableAutoScroll() {
        onShouldAutoScrollChanged(true)
        onUserScrollingChanged(false)
    }

    fun disableAutoScroll() {
        onShouldAutoScrollChanged(false)
    }

    fun getDebugInfo(): String {
        return "ActiveIndex: $activeIndex, " +
                "TotalItems: $totalItems, " +
                "UserScrolling: $isUserScrolling, " +
                "ShouldAutoScroll: $shouldAutoScroll, " +
                "IsAtTop: ${isActiveItemVisible()}, " +
                "FirstVisible: ${listState.firstVisibleItemIndex}, " +
                "VisibleCount: ${listState.layoutInfo.visibleItemsInfo.size}"
    }
}
