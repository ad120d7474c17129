/*
 * Callback object that asks the view model to duplicate the selected shape.
 */
package com.zoho.notebook.pdfannotation

class ShapeDuplicator(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    override fun invoke() {
        pdfViewModel.duplicateSelectedShape()
    }
}
