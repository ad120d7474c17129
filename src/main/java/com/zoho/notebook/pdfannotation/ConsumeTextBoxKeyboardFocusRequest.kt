package com.zoho.notebook.pdfannotation

/**
 * Called once the focus request is handled so it is not applied again.
 */
internal class ConsumeTextBoxKeyboardFocusRequest(private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    /**
     * Consumes the pending text-box keyboard-focus request.
     */
    override fun invoke() = pdfViewModel.consumeTextBoxKeyboardFocusRequest()
}
