/*
 * Wraps the view model's eraser-gesture end as a no-argument callback.
 */
package com.zoho.notebook.pdfannotation

internal class EraserGestureEnder(
    private val pdfViewModel: PdfAnnotateViewModel,
) : () -> Unit {
    override fun invoke() {
        pdfViewModel.endEraserGesture()
    }
}
