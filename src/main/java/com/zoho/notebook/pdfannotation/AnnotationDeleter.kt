/*
 * Forwards an annotation id to the view model so it deletes that annotation.
 */
package com.zoho.notebook.pdfannotation

internal class AnnotationDeleter(
    private val pdfViewModel: PdfAnnotateViewModel,
) : (String) -> Unit {
    override fun invoke(annotationId: String) {
        pdfViewModel.deleteAnnotation(annotationId)
    }
}
