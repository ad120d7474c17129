/*
 * Copies the selected text box's text to the clipboard, then closes the text box context menu. The
 * selected id and the annotation list are read from Compose state at call time.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

import com.zoho.notebook.pdfannotator.data.models.Annotation

class TextBoxCopier(private val clipboard: ClipboardManager,
                    private val pdfViewModel: PdfAnnotateViewModel,
                    private val selectedTextLinkAnnotationIdDelegated: State<String?>,
                    private val annotationsDelegated: State<List<Annotation>>,
                    private val textBoxRichFieldDelegated: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        val textLinkId = selectedTextLinkAnnotationIdDelegated.value
        // Only TextBox annotations are searched, so an id belonging to another annotation type
        // gives null.
        val tb = if (textLinkId != null) {
            annotationsDelegated.value.filterIsInstance<Annotation.TextBox>().find { it.id == textLinkId }
        } else null
        // The text in the edit field wins over the stored text when it is not empty
        val copyText = when {
            // With no selection or no matching text box, an empty string is copied, which still
            // overwrites the clipboard.
            tb == null -> ""
            textBoxRichFieldDelegated.value.annotatedString.text.isNotEmpty() -> textBoxRichFieldDelegated.value.annotatedString.text
            else -> tb.text
        }
        clipboard.setText(AnnotatedString(copyText))
        // The menu is closed in every case, after the clipboard write.
        pdfViewModel.dismissTextBoxContextMenu()
    }
}
