/*
 * Callback object passing a chosen fill color int straight to the view model for the selected
 * shape.
 */
package com.zoho.notebook.pdfannotation

class SelectedShapeFillColorUpdater(private val pdfViewModel: PdfAnnotateViewModel) : (Int) -> Unit {
    override fun invoke(color: Int) {
        pdfViewModel.updateSelectedShapeFillColor(color)
    }
}
