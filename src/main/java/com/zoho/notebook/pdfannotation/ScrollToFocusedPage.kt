package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/** Jumps the main reader to the focused page, marking the scroll as programmatic while it runs. */
internal suspend fun scrollToFocusedPage(
    pdfViewModel: PdfAnnotateViewModel,
    focused: Int,
    mainListState: LazyListState,
    isProgrammaticMainScroll: MutableState<Boolean>,
) {
    // Set before the jump and cleared in finally, so the flag drops even if the scroll is
    // cancelled or throws.
    isProgrammaticMainScroll.value = true
    try {
        pdfViewModel.goToPage(focused)
        mainListState.scrollToItem(index = focused)
    } finally {
        isProgrammaticMainScroll.value = false
    }
}
