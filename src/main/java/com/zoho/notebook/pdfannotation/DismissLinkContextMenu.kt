package com.zoho.notebook.pdfannotation

/**
 * Callback that forwards to the view model.
 */
internal class DismissLinkContextMenu(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    /**
     * Closes the link context menu.
     */
    override fun invoke() = pdfViewModel.dismissLinkContextMenu()
}
