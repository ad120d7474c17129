/*
 * Two-argument callback passing a text link id and its new bounding rectangle to the view model.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Rect

class TextLinkRectUpdater(private val pdfViewModel: PdfAnnotateViewModel) : (String, Rect) -> Unit {
    override fun invoke(id: String, rect: Rect) {
        pdfViewModel.updateTextLinkRect(id, rect)
    }
}
