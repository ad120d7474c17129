/*
 * Exposes the view model's in-progress drawing cancellation as a plain callback.
 */
package com.zoho.notebook.pdfannotation

internal class InProgressDrawingCanceller(
    private val pdfViewModel: PdfAnnotateViewModel,
) : () -> Unit {
    override fun invoke() {
        pdfViewModel.cancelInProgressDrawing()
    }
}
