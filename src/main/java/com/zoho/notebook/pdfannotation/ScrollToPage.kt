/*
 * Sets the programmatic-scroll flag, records the page in the view model, and animates the list to
 * that item at offset 0; finally clears the flag even if the scroll is cancelled or throws.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToPage(
    viewModel: PdfAnnotateViewModel,
    pageIndex: Int,
    mainListState: LazyListState,
    isProgrammaticMainScroll: MutableState<Boolean>,
) {
    isProgrammaticMainScroll.value = true
    try {
        viewModel.goToPage(pageIndex)
        mainListState.animateScrollToItem(index = pageIndex, scrollOffset = 0)
    } finally {
        isProgrammaticMainScroll.value = false
    }
}
