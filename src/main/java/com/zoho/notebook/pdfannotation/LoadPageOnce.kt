/*
 * Suspends while the view model loads the page at the given display index.
 */
package com.zoho.notebook.pdfannotation

@JvmSynthetic
private suspend fun loadPageOnce(pdfViewModel: PdfAnnotateViewModel, displayIndex: Int) {
    pdfViewModel.loadPage(displayIndex)
}
