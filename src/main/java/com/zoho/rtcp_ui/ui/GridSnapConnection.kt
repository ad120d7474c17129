/*
 * Snaps a lazy grid after a fling. onPostFling reads the first visible item's index, offset and
 * height from the shared LazyGridState, picks a target index and launches an animated scroll to it
 * in the given scope. The scroll callbacks consume nothing.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GridSnapConnection(
    private val lazyGridState: LazyGridState,
    private val coroutineScope: CoroutineScope,
) : NestedScrollConnection {

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val firstVisibleItemIndex = lazyGridState.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = lazyGridState.firstVisibleItemScrollOffset
        val layoutInfo = lazyGridState.layoutInfo
        // With no visible item there is no height to measure, so no snap is started.
        val itemSize = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: return Velocity.Zero
        val isScrollingUp = available.y > 0

        // Past half an item height the target moves two indices on, and otherwise it stays. With
        // height 100, offset 60 gives index + 2 and 40 keeps the index. At exactly 50, only
        // positive y velocity keeps it.
        val targetIndex = if (isScrollingUp) {
            if (firstVisibleItemScrollOffset > itemSize.height / 2) {
                firstVisibleItemIndex + 2 // Scroll to next item
            } else {
                firstVisibleItemIndex
            }
        } else {
            if (firstVisibleItemScrollOffset >= (itemSize.height / 2)) {
                firstVisibleItemIndex + 2 // Scroll to next item
            } else {
                firstVisibleItemIndex
            }
        }

        coroutineScope.launch {
            lazyGridState.animateScrollToItem(targetIndex.coerceIn(0, layoutInfo.totalItemsCount - 1))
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
