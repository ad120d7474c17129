/*
 * Wraps the view model's finishDrawing call as a plain () -> Unit callback.
 */
package com.zoho.notebook.pdfannotation

internal class FinishDrawing(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    /**
     * Finishes the in-progress drawing.
     */
    override fun invoke() = pdfViewModel.finishDrawing()
}
