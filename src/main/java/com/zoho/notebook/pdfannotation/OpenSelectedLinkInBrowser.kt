package com.zoho.notebook.pdfannotation

import android.content.Context
import androidx.compose.runtime.State
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.utils.BrowserLinkUtil

/**
 * Reads both states at call time, so the selection and annotation list are whatever is current
 * when the action fires.
 */
internal class OpenSelectedLinkInBrowser(private val pdfViewModel: PdfAnnotateViewModel, private val context: Context, private val selectedTextLinkAnnotationIdState: State<String?>, private val annotationsState: State<List<Annotation>>) : () -> Unit {
    /**
     * Opens the URL of the selected link annotation in the browser, leaving link edit mode and closing the context menu first.
     * Does nothing when no link is selected or its URL is blank.
     */
    override fun invoke() {
        val selectedLinkId = selectedTextLinkAnnotationIdState.value
                val linkUrl = selectedLinkId
                    ?.let { id ->
                        annotationsState.value.filterIsInstance<Annotation.Link>().firstOrNull { it.id == id }
                    }?.url
                // A null id, a missing link or a blank URL all end here with nothing changed, and
                // the context menu stays open.
                if (!linkUrl.isNullOrBlank()) {
                    pdfViewModel.clearLinkEditMode()
                    pdfViewModel.dismissLinkContextMenu()
                    // Edit mode and the menu are cleared before the browser opens, so they are not
                    // left showing when the user returns.
                    BrowserLinkUtil(context).openURL(linkUrl, true)
                }
    }
}
