/*
 * Tells the view model about a target page, then animates the main reader list to it, with the
 * scroll flagged as programmatic meanwhile.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun animateToTwoFingerTarget(
    pdfViewModel: PdfAnnotateViewModel,
    target: Int,
    mainListState: LazyListState,
    isProgrammaticMainScroll: MutableState<Boolean>,
) {
    isProgrammaticMainScroll.value = true
    try {
        pdfViewModel.goToPage(target)
        mainListState.animateScrollToItem(index = target)
    } finally {
        // This is in finally, so a cancelled or failed scroll still clears the flag.
        isProgrammaticMainScroll.value = false
    }
}
