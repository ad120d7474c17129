/*
 * Starts a drawing on the page whose display index is fixed at construction, handing the view
 * model that index together with the pointer offset.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Offset

class ShapeDrawStarter(private val pdfViewModel: PdfAnnotateViewModel,
                      private val displayIndex: Int) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pdfViewModel.startDrawing(displayIndex, offset)
    }
}
