/*
 * Callback object telling the view model that a text link resize has ended.
 */
package com.zoho.notebook.pdfannotation

class TextLinkResizeFinisher(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    override fun invoke() {
        pdfViewModel.finishTextLinkResize()
    }
}
