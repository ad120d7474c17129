/*
 * Passes a selected annotation id, which may be null, to the view model's text/link selection.
 */
package com.zoho.notebook.pdfannotation

internal class SelectTextLinkAnnotation(private val pdfViewModel: PdfAnnotateViewModel) : (String?) -> Unit {
    override fun invoke(id: String?) = pdfViewModel.selectTextLinkAnnotation(id)
}
