/*
 * Wraps the view model's eraser-gesture start as a no-argument callback.
 */
package com.zoho.notebook.pdfannotation

internal class EraserGestureStarter(
    private val pdfViewModel: PdfAnnotateViewModel,
) : () -> Unit {
    override fun invoke() {
        pdfViewModel.beginEraserGesture()
    }
}
