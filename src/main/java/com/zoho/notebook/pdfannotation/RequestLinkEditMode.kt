package com.zoho.notebook.pdfannotation

/**
 * Callback that turns a tapped link into an editable text box.
 */
internal class RequestLinkEditMode(private val pdfViewModel: PdfAnnotateViewModel) : (String) -> Unit {
    /**
     * Puts the link keyed by [id] into edit mode and requests keyboard focus for its text box.
     */
    override fun invoke(id: String) {
        // Edit mode is requested before focus so the focus request targets a link already in edit
        // mode.
        pdfViewModel.requestLinkEditMode(id)
        pdfViewModel.requestTextBoxKeyboardFocus(id)
    }
}
