/*
 * Deletes the selected image annotation, if there is one, and then closes the image context menu
 * either way.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.State

internal class DeleteSelectedImage(
    private val pdfViewModel: PdfAnnotateViewModel,
    private val selectedImageAnnotationId: State<String?>
) : () -> Unit {
    override fun invoke() {
        selectedImageAnnotationId.value?.let { pdfViewModel.deleteAnnotation(it) }
        pdfViewModel.dismissImageContextMenu()
    }
}
