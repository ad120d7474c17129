/*
 * Works out which PDF page has focus in the main page list and in the page sidebar grid, and
 * scrolls the sidebar grid to a given page. The main list uses a center-of-viewport rule. The
 * sidebar grid uses its first visible item. Jumping first clamps the page through
 * sidebarGridInitialScrollForPage, then scrolls instantly or with animation.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

/** Zero-based anchor row of the page sidebar. */
internal const val PDF_SIDEBAR_ANCHOR_ROW_ZERO_BASED: Int = 0

/** Center-of-viewport rule for [LazyListState]. */
internal fun centeredPageIndexForLazyList(listState: LazyListState): Int? {
    val lay = listState.layoutInfo
    val items = lay.visibleItemsInfo
    if (items.isEmpty()) return null
    // Midpoint of the viewport in layout pixels, e.g. start 0 and end 1000 give 500.
    val vpCenter = (lay.viewportStartOffset + lay.viewportEndOffset) / 2
    var bestIdx = items.first().index
    var bestDist = Int.MAX_VALUE
    for (item in items) {
        val center = item.offset + item.size / 2
        val dist = kotlin.math.abs(center - vpCenter)
        if (dist < bestDist) {
            bestDist = dist
            bestIdx = item.index
        }
    }
    // If some visible item spans the center, the item whose own center is nearest wins.
    val containing = items.firstOrNull { item ->
        item.offset <= vpCenter && vpCenter <= item.offset + item.size
    }
    if (containing != null) return bestIdx
    // The list is at its very top and the center lies above every item, e.g. in leading padding,
    // so the lowest visible index is chosen.
    if (!listState.canScrollBackward && vpCenter < items.minOf { it.offset }) return items.minOf { it.index }
    // Same rule at the very bottom: the center lies past every item, so the highest visible index
    // is chosen.
    if (!listState.canScrollForward && vpCenter > items.maxOf { it.offset + it.size }) return items.maxOf { it.index }
    // The center falls in a gap between items, so the nearest item center decides.
    return bestIdx
}

/** First visible grid item index, or null when nothing is visible. */
internal fun focusedPageIndexForLazyGrid(gridState: LazyGridState): Int? {
    if (gridState.layoutInfo.visibleItemsInfo.isEmpty()) return null
    return gridState.firstVisibleItemIndex
}

/**
 * Scrolls the sidebar grid so page [pageIndex] is at the top; animated when [animated] is true.
 */
internal suspend fun jumpPdfSidebarGridToPage(
    gridState: LazyGridState,
    pageIndex: Int,
    rowStridePx: Int,
    pageCount: Int,
    animated: Boolean = false,
) {
    // An empty document leaves the grid where it is.
    if (pageCount <= 0) return
    val (first, offset) = sidebarGridInitialScrollForPage(
        pageIndex = pageIndex,
        pageCount = pageCount,
        rowStridePx = rowStridePx,
    )
    if (animated) {
        gridState.animateScrollToItem(first, offset)
    } else {
        gridState.scrollToItem(first, offset)
    }
}

/** Height of one sidebar row (thumbnail plus spacing) in pixels, at least 1. */
internal fun pdfSidebarRowStridePx(density: Density): Int {
    val stride = with(density) {
        (PdfPageListMetrics.ThumbHeight + PdfPageListMetrics.RowSpacing).toPx()
    }.roundToInt()
    // Keeps the stride positive even if the metrics round to 0 pixels.
    return stride.coerceAtLeast(1)
}

internal fun sidebarGridInitialScrollForPage(pageIndex: Int, pageCount: Int, rowStridePx: Int): Pair<Int, Int> {
    if (pageCount <= 0) return 0 to 0
    // Clamps the page into range, e.g. 12 with 10 pages gives 9, and -3 gives 0; offset 0 puts
    // that item at the top.
    val safe = pageIndex.coerceIn(0, pageCount - 1)
    return safe to 0
}
