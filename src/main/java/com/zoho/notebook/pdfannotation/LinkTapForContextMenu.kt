package com.zoho.notebook.pdfannotation

/**
 * Callback object passed where a (String) -> Unit is expected; it only forwards the annotation id
 * to the view model.
 */
internal class LinkTapForContextMenu(private val pdfViewModel: PdfAnnotateViewModel) : (String) -> Unit {
    /**
     * Opens the link context menu for the annotation keyed by [id].
     */
    override fun invoke(id: String) = pdfViewModel.onLinkTapForContextMenu(id)
}
