/*
 * Selects all text in the text box edit field, closes the context menu and, when a text box id is
 * selected, asks for keyboard focus on it.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextBoxSelectAllAction(private val pdfViewModel: PdfAnnotateViewModel,
                             private val selectedTextLinkAnnotationIdDelegated: State<String?>,
                             private val textBoxRichFieldDelegated: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        val textLinkId = selectedTextLinkAnnotationIdDelegated.value
        val len = textBoxRichFieldDelegated.value.annotatedString.text.length
        // The state is assigned a copied TextFieldValue with a new selection; for text of length 5
        // the selection becomes 0 to 5.
        textBoxRichFieldDelegated.value = textBoxRichFieldDelegated.value.copy(
            selection = TextRange(0, len)
        )
        pdfViewModel.dismissTextBoxContextMenu()
        // The selection changes even when no id is selected; only the focus request needs the id.
        if (textLinkId != null) {
            pdfViewModel.requestTextBoxKeyboardFocus(textLinkId)
        }
    }
}
