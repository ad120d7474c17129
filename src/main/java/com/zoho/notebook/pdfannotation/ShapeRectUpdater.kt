/*
 * Two-argument callback passing a shape id and its new bounding rectangle to the view model.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Rect

class ShapeRectUpdater(private val pdfViewModel: PdfAnnotateViewModel) : (String, Rect) -> Unit {
    override fun invoke(id: String, rect: Rect) {
        pdfViewModel.updateShapeRect(id, rect)
    }
}
