/*
 * Moves keyboard focus into the selected text box after closing its context menu.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.State

import com.zoho.notebook.pdfannotator.data.models.Annotation

class TextBoxKeyboardFocusRequester(private val pdfViewModel: PdfAnnotateViewModel,
                                    private val selectedTextLinkAnnotationIdDelegated: State<String?>,
                                    private val annotationsDelegated: State<List<Annotation>>) : () -> Unit {
    override fun invoke() {
        val textLinkId = selectedTextLinkAnnotationIdDelegated.value
        if (textLinkId != null) {
            // Acts only when the selected id belongs to a TextBox annotation; for a null id or any
            // other annotation type, the menu stays open and focus is not requested.
            val tb = annotationsDelegated.value.find {
                it.id == textLinkId && it is Annotation.TextBox
            } as? Annotation.TextBox
            if (tb != null) {
                // The menu is dismissed before the focus request is made.
                pdfViewModel.dismissTextBoxContextMenu()
                pdfViewModel.requestTextBoxKeyboardFocus(textLinkId)
            }
        }
    }
}
