/*
 * Callback that passes an image annotation's id and new top-left offset to the view model.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Offset

internal class UpdateImagePosition(private val pdfViewModel: PdfAnnotateViewModel) : (String, Offset) -> Unit {
    override fun invoke(id: String, topLeft: Offset) = pdfViewModel.updateImagePosition(id, topLeft)
}
