package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.zoho.notebook.pdfannotator.data.models.Annotation

/**
 * Unlike opening in the browser, this always writes to the clipboard and always closes the menu.
 */
internal class CopySelectedLinkUrl(private val clipboard: ClipboardManager, private val pdfViewModel: PdfAnnotateViewModel, private val selectedTextLinkAnnotationIdState: State<String?>, private val annotationsState: State<List<Annotation>>) : () -> Unit {
    /**
     * Copies the selected link's URL (or an empty string when there is none) to the clipboard,
     * then clears link edit mode and closes the context menu.
     */
    override fun invoke() {
        val selectedLinkId = selectedTextLinkAnnotationIdState.value
        val linkUrl =
            selectedLinkId?.let { id ->
                annotationsState
                    .value
                    .filterIsInstance<Annotation.Link>()
                    .firstOrNull { it.id == id }
                    ?.url
            }.orEmpty()
        // With no selection or no matching link, an empty string is copied, replacing the
        // clipboard's previous content.
        clipboard.setText(AnnotatedString(linkUrl))
        pdfViewModel.clearLinkEditMode()
        pdfViewModel.dismissLinkContextMenu()
    }
}
