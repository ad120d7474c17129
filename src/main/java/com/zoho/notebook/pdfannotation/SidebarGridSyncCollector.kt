/*
 * Jumps the main reader to the view model's focused page when the user moves through the sidebar
 * grid by wheel. It combines six flows: main or pager scrolling, layout transition, grid mode,
 * two-finger scaling, wheel driving and the focused page. Wheel driving in grid mode with the main
 * reader idle latches sidebarGridUserDrivenScroll, and nothing here clears it. Once it is latched,
 * a focused page in range that the reader does not already show is jumped to through
 * scrollToFocusedPage, at most once per 24 ms.
 */
package com.zoho.notebook.pdfannotation

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@Composable
private fun SidebarGridSyncEffect(
    pdfViewModel: PdfAnnotateViewModel,
    pagerState: PagerState,
    mainListState: LazyListState,
    pageCount: Int,
    focusedDisplayPage: Int,
    sidebarGridWheelDriving: Boolean,
    mainTwoFingerPagerScaleInteracting: Boolean,
    isProgrammaticMainScroll: MutableState<Boolean>,
    sidebarGridUserDrivenScroll: MutableState<Boolean>,
) {
    // These are read through updated state so the collector sees the latest pager page, since
    // pagerState.currentPage is not an effect key.
    val currentPageUpdated by rememberUpdatedState(pagerState.currentPage)
    val pageCountUpdated by rememberUpdatedState(pageCount)
    val focusedDisplayPageUpdated by rememberUpdatedState(focusedDisplayPage)
    LaunchedEffect(
        pdfViewModel,
        pagerState,
        mainListState,
        sidebarGridWheelDriving,
        pageCount,
        focusedDisplayPage,
        mainTwoFingerPagerScaleInteracting,
        sidebarGridUserDrivenScroll
    ) {
        // Holds the uptime of the last launched jump. It starts at 0, so the first qualifying
        // emission of each effect run gets through.
        val lastGridSyncMs = Ref.LongRef()
        // This is the effect's scope, so jumps run beside the collector and are cancelled when the
        // effect restarts or leaves composition.
        val scope = this
        combine(
            snapshotFlow { mainListState.isScrollInProgress || pagerState.isScrollInProgress },
            snapshotFlow { pdfViewModel.pageViewLayoutTransitioning.value },
            snapshotFlow { pdfViewModel.pageViewMode.value == PageViewMode.GRID },
            snapshotFlow { mainTwoFingerPagerScaleInteracting },
            snapshotFlow { sidebarGridWheelDriving },
            snapshotFlow<Int?> { pdfViewModel.focusedDisplayPage.value },
        ) { v ->
            listOf<Any?>(v[0], v[1], v[2], v[3], v[4], v[5])
        }.collect { gridSyncSnapshot ->
            val mainScroll = gridSyncSnapshot[0] as Boolean
            val pageViewLayoutTransitioning = gridSyncSnapshot[1] as Boolean
            val gridMode = gridSyncSnapshot[2] as Boolean
            val twoFingerScaling = gridSyncSnapshot[3] as Boolean
            val wheelDriving = gridSyncSnapshot[4] as Boolean
            val focused = gridSyncSnapshot[5] as? Int
            if (gridMode && wheelDriving && !mainScroll) {
                sidebarGridUserDrivenScroll.value = true
            }
            if (!mainScroll &&
                gridMode &&
                !pageViewLayoutTransitioning &&
                !twoFingerScaling &&
                sidebarGridUserDrivenScroll.value &&
                focused != null &&
                pageCountUpdated > 0 &&
                focused in 0 until pageCountUpdated) {
                // Example: focused 5, with the pager on page 5 and focusedDisplayPage 5, returns
                // here. With the pager on page 4, the jump goes ahead.
                if (focused == currentPageUpdated && focused == focusedDisplayPageUpdated) {
                    return@collect
                }
                // Throttle grid-driven jumps of the main reader.
                val now = SystemClock.uptimeMillis()
                // Example: after a jump at 1000 ms, an emission at 1010 is dropped (10 < 24),
                // while one at 1030 passes and is recorded.
                if (now - lastGridSyncMs.element < 24L) {
                    return@collect
                }
                lastGridSyncMs.element = now
                // The jump is launched, not awaited, so collection keeps going while it runs.
                scope.launch {
                    scrollToFocusedPage(
                        pdfViewModel = pdfViewModel,
                        focused = focused,
                        mainListState = mainListState,
                        isProgrammaticMainScroll = isProgrammaticMainScroll,
                    )
                }
            }
        }
    }
}
