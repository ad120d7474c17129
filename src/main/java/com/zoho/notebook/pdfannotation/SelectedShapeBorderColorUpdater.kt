/*
 * Callback object passing a chosen border color int straight to the view model for the selected
 * shape.
 */
package com.zoho.notebook.pdfannotation

class SelectedShapeBorderColorUpdater(private val pdfViewModel: PdfAnnotateViewModel) : (Int) -> Unit {
    override fun invoke(color: Int) {
        pdfViewModel.updateSelectedShapeBorderColor(color)
    }
}
