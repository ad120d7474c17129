package com.zoho.notebook.pdfannotation

/**
 * A null URL calls the text-only overload, so an existing URL is left as it is rather than
 * cleared.
 */
internal class UpdateTextOrLink(private val pdfViewModel: PdfAnnotateViewModel) : (String, String, String?) -> Unit {
    /**
     * Live-updates the text of the annotation identified by [annotationId], and its URL when [updatedUrl] is given.
     */
    override fun invoke(
        annotationId: String,
        updatedText: String,
        updatedUrl: String?,
    ) {
        if (updatedUrl != null) {
            pdfViewModel.updateTextOrLinkLive(annotationId, updatedText, updatedUrl)
        } else {
            pdfViewModel.updateTextOrLinkLive(annotationId, updatedText)
        }
    }
}
