/*
 * Applies a text color to the rich field's value and stores it back, then, only while a text or
 * link annotation is selected, sends that annotation's new plain and HTML text plus the color to
 * the view model.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.input.TextFieldValue

internal class ForegroundColorChange(
    private val textBoxRichField: MutableState<TextFieldValue>,
    private val selectedTextLinkAnnotationId: State<String?>,
    private val pdfViewModel: PdfAnnotateViewModel,
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        // toArgb returns a signed Int that sign-extends into a Long, so masking keeps only the low
        // 32 bits, e.g. opaque white -1 becomes 4294967295.
        val colorLong = color.toArgb().toLong() and 0xffffffffL
        val next = textBoxRichField.value.applyForegroundColor(color)
        textBoxRichField.value = next
        selectedTextLinkAnnotationId.value?.let { id ->
            val (plain, html) = next.toPersistedTextBoxFields()
            pdfViewModel.updateTextOrLinkLive(
                id,
                plain,
                html,
                textColorArgb = colorLong,
            )
        }
    }
}
