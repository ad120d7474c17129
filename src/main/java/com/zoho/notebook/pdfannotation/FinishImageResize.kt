/*
 * Callback that tells the view model an image resize has ended.
 */
package com.zoho.notebook.pdfannotation

internal class FinishImageResize(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    override fun invoke() = pdfViewModel.finishImageResize()
}
