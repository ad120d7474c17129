/*
 * Passes a tapped text box id to the view model to open its context menu.
 */
package com.zoho.notebook.pdfannotation

class TextBoxContextMenuHandler(private val pdfViewModel: PdfAnnotateViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        pdfViewModel.onTextBoxTapForContextMenu(id)
    }
}
