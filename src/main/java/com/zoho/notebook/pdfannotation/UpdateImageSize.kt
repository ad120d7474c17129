/*
 * Callback that passes an image annotation's id and new bounds to the view model.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Rect

internal class UpdateImageSize(private val pdfViewModel: PdfAnnotateViewModel) : (String, Rect) -> Unit {
    override fun invoke(id: String, bounds: Rect) = pdfViewModel.updateImageSize(id, bounds)
}
