/*
 * Watches the reader's current page, its scroll state, the sidebar wheel flag, the annotation tool
 * and the page count, and reacts to each combined change. While no tool is active and the wheel is
 * not driving, a page in range becomes the focused display page at once, even mid-scroll. The page
 * goes to goToPage only after scrolling stops, and only if it differs from the last page sent.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine

/** Keeps the focused and current page of the view model in step with the page shown in the reader. */
@Composable
internal fun PageSyncEffect(
    pdfViewModel: PdfAnnotateViewModel,
    pagerState: PagerState,
    sidebarGridWheelDriving: Boolean,
) {
    val currentPageUpdated by rememberUpdatedState(pagerState.currentPage)
    LaunchedEffect(pdfViewModel, pagerState, sidebarGridWheelDriving) {
        // This is local to one run of the effect. A change of any key restarts the effect and
        // resets this to null, so the next settled page that passes the checks is sent even if it
        // is unchanged.
        var lastSyncedPage: Int? = null
        combine(
            snapshotFlow<Int?> { pagerState.currentPage },
            snapshotFlow { pagerState.isScrollInProgress },
            snapshotFlow { sidebarGridWheelDriving },
            pdfViewModel.annotationTool,
            snapshotFlow<Int> { pdfViewModel.pageCount.value },
        ) { page, inProgress, wheelDriving, tool, pageCount ->
            listOf<Any?>(page, inProgress, wheelDriving, tool, pageCount)
        }.collect { scrollSnapshot ->
            val page = scrollSnapshot[0] as? Int
            val scroll = scrollSnapshot[1] as Boolean
            val wheelDriving = scrollSnapshot[2] as Boolean
            val tool = scrollSnapshot[3] as AnnotationTool
            val pageCount = scrollSnapshot[4] as Int
            if (
                page != null &&
                    tool == AnnotationTool.NONE &&
                    !wheelDriving &&
                    pageCount > 0 &&
                    page in 0 until pageCount
            ) {
                pdfViewModel.setFocusedDisplayPage(page)
            }
            // Example: with 10 pages, a swipe from page 2 to 3 sets focus to 3 during the scroll.
            // goToPage(3) is called only once isScrollInProgress turns false.
            if (!scroll && !wheelDriving && tool == AnnotationTool.NONE && page != null) {
                val displayed = lastSyncedPage
                // Skips the call when the page already matches the page last sent to the view
                // model or lies outside the page range.
                if (page != displayed && pageCount > 0 && page in 0 until pageCount) {
                    pdfViewModel.goToPage(page)
                    lastSyncedPage = page
                }
            }
        }
    }
}
