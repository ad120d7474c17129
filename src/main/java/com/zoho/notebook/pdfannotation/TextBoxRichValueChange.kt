package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Holds the rich text field state and pushes each edit to the selected link annotation.
 */
internal class TextBoxRichValueChange(private val pdfViewModel: PdfAnnotateViewModel, private val textBoxRichFieldState: MutableState<TextFieldValue>, private val selectedTextLinkAnnotationIdState: State<String?>) : (TextFieldValue) -> Unit {
    /**
     * Stores the edited rich text-box value (keeping inline styles a selection change stripped)
     * and live-updates the selected link annotation with its persisted text and URL.
     */
    override fun invoke(v: TextFieldValue) {
        // Compared against the previous value so styles lost only through a selection change are
        // put back.
        val updated =
            v.restoreInlineStylesIfSelectionStrippedThem(textBoxRichFieldState.value)
        textBoxRichFieldState.value = updated
        // The field state is updated even when no link is selected; only the annotation update is
        // skipped.
        val linkId = selectedTextLinkAnnotationIdState.value ?: return
        val (text, url) = updated.toPersistedTextBoxFields()
        pdfViewModel.updateTextOrLinkLive(linkId, text, url)
    }
}
