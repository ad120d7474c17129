/*
 * Callback object passing a chosen stroke width straight to the view model for the selected shape.
 */
package com.zoho.notebook.pdfannotation

class SelectedShapeStrokeWidthUpdater(private val pdfViewModel: PdfAnnotateViewModel) : (Float) -> Unit {
    override fun invoke(width: Float) {
        pdfViewModel.updateSelectedShapeStrokeWidth(width)
    }
}
