/*
 * Deletes the selected text link annotation, if there is one, and then closes the text box context
 * menu.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.State

class TextLinkDeleter(private val pdfViewModel: PdfAnnotateViewModel,
                      private val selectedTextLinkAnnotationIdDelegated: State<String?>) : () -> Unit {
    override fun invoke() {
        selectedTextLinkAnnotationIdDelegated.value?.let { pdfViewModel.deleteAnnotation(it) }
        // This runs even when nothing was selected.
        pdfViewModel.dismissTextBoxContextMenu()
    }
}
