/*
 * Binds one display index to goToPage, giving a no-argument callback for each page.
 */
package com.zoho.notebook.pdfannotation

internal class GoToPage(private val pdfViewModel: PdfAnnotateViewModel, private val displayIndex: Int) : () -> Unit {
    /**
     * Moves the viewer to [displayIndex].
     */
    override fun invoke() = pdfViewModel.goToPage(displayIndex)
}
