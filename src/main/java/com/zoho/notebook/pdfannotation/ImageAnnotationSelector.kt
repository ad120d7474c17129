/*
 * Passes an image annotation id, or null, to the view model's selection.
 */
package com.zoho.notebook.pdfannotation

internal class ImageAnnotationSelector(
    private val pdfViewModel: PdfAnnotateViewModel,
) : (String?) -> Unit {
    override fun invoke(annotationId: String?) {
        pdfViewModel.selectImageAnnotation(annotationId)
    }
}
