/*
 * Callback object that closes the text box context menu through the view model.
 */
package com.zoho.notebook.pdfannotation

class TextBoxContextMenuDismisser(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    override fun invoke() {
        pdfViewModel.dismissTextBoxContextMenu()
    }
}
