/*
 * Callback object passing a chosen fill alpha int straight to the view model for the selected
 * shape.
 */
package com.zoho.notebook.pdfannotation

class SelectedShapeFillAlphaUpdater(private val pdfViewModel: PdfAnnotateViewModel) : (Int) -> Unit {
    override fun invoke(alpha: Int) {
        pdfViewModel.updateSelectedShapeFillAlpha(alpha)
    }
}
