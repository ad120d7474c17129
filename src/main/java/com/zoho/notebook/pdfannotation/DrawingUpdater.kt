/*
 * Callback object that forwards each pointer offset of an ongoing drawing to the view model's
 * updateDrawing.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Offset

class DrawingUpdater(private val pdfViewModel: PdfAnnotateViewModel) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pdfViewModel.updateDrawing(offset)
    }
}
