/*
 * Forwards a tapped image id to the view model's context-menu handler.
 */
package com.zoho.notebook.pdfannotation

internal class ImageContextMenuOpener(
    private val pdfViewModel: PdfAnnotateViewModel,
) : (String) -> Unit {
    override fun invoke(id: String) {
        pdfViewModel.onImageTapForContextMenu(id)
    }
}
