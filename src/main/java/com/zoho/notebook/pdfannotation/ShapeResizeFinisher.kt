/*
 * Callback object telling the view model that a shape resize has ended.
 */
package com.zoho.notebook.pdfannotation

class ShapeResizeFinisher(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    override fun invoke() {
        pdfViewModel.finishShapeResize()
    }
}
