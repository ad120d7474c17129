/*
 * Snaps a lazy list after a fling. onPostFling compares how far the first visible item has
 * scrolled off with half its main-axis size, then launches an animated scroll to that item or the
 * next one. The launch is not awaited, and the scroll callbacks pass all movement through.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListSnapConnection(
    private val lazyListState: LazyListState,
    private val coroutineScope: CoroutineScope,
) : NestedScrollConnection {

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = lazyListState.firstVisibleItemScrollOffset
        val layoutInfo = lazyListState.layoutInfo
        val itemSize = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: return Velocity.Zero
        val isScrollingUp = available.y > 0

        val targetIndex = if (isScrollingUp) {
            // With size 80, offset 41 targets the next item and 39 keeps the current one. At
            // exactly 40, positive y velocity keeps it and any other velocity advances.
            if (firstVisibleItemScrollOffset > itemSize / 2) {
                firstVisibleItemIndex + 1 // Scroll to next item
            } else {
                firstVisibleItemIndex
            }
        } else {
            if (firstVisibleItemScrollOffset >= (itemSize / 2)) {
                firstVisibleItemIndex + 1 // Scroll to next item
            } else {
                firstVisibleItemIndex
            }
        }

        coroutineScope.launch {
            // Clamping keeps the index within the list, which has at least one item since one is
            // visible.
            lazyListState.animateScrollToItem(targetIndex.coerceIn(0, layoutInfo.totalItemsCount - 1))
        }

        return super.onPostFling(consumed, available)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        super.onPostScroll(consumed, available, source)
        return Offset.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        super.onPreScroll(available, source)
        return Offset.Zero
    }
}
