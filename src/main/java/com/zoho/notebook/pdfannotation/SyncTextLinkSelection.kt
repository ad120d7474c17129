/*
 * Keeps the shared rich-text editor field in step with the selected text box or link. When the
 * selection changes, the editor's current text is first saved to the annotation that lost
 * selection. The remembered id then moves to the new selection. Finally the editor is cleared, or
 * reloaded from the newly selected annotation at a pixel font size scaled for its page. A change
 * is detected only by comparing against the remembered previous id.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

import com.zoho.notebook.pdfannotator.data.models.Annotation

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

@JvmSynthetic
internal suspend fun syncTextLinkSelection(
    pdfViewModel: PdfAnnotateViewModel,
    composeDensity: Density,
    selectedTextLinkAnnotationId: State<String?>,
    prevSelectedTextLinkId: MutableState<String?>,
    annotations: State<List<Annotation>>,
    textBoxRichField: MutableState<TextFieldValue>,
    pdfOverlayTextBoxScaleXByPage: MutableState<Map<Int, Float>>
) {
    val selTbId = selectedTextLinkAnnotationId.value
    val previous = prevSelectedTextLinkId.value
    // Persist the edited text of the annotation that just lost selection.
    if (previous != null && previous != selTbId) {
        // The text is saved only if the old id still names a text box or link in the list.
        val deselectedBox = annotations.value.filterIsInstance<Annotation.TextBox>()
            .find { it.id == previous }
        val deselectedLink = annotations.value.filterIsInstance<Annotation.Link>()
            .find { it.id == previous }
        if (deselectedBox != null || deselectedLink != null) {
            // The editor is read here, before it is overwritten below, while it still holds the
            // deselected annotation's text.
            val (plainText, richText) = textBoxRichField.value.toPersistedTextBoxFields()
            pdfViewModel.updateTextOrLinkLive(previous, plainText, richText)
        }
    }
    // The id is recorded before any suspension below, so the next call sees it as the previous
    // selection.
    prevSelectedTextLinkId.value = selTbId
    if (selTbId == null) {
        textBoxRichField.value = TextFieldValue()
    } else {
        val tb = annotations.value.filterIsInstance<Annotation.TextBox>()
            .find { it.id == selTbId }
        if (tb != null) {
            // A page with no recorded horizontal scale uses 1. Example: font size 10 at scale 1.5
            // is 15 sp, which at density 2 and font scale 1 is 30 px. A result under 8 px after
            // truncating to an int is raised to 8.
            val pageSx = pdfOverlayTextBoxScaleXByPage.value[tb.pageNumber] ?: 1f
            val fontPx =
                (with(composeDensity) { (tb.fontSize * pageSx).sp.toPx() })
                    .toInt()
                    .coerceAtLeast(8)
            textBoxRichField.value = annotationTextBoxToTextFieldValue(
                tb,
                tb.textColor.toInt(),
                fontPx
            )
        } else {
            val link = annotations.value.filterIsInstance<Annotation.Link>()
                .find { it.id == selTbId }
            if (link != null) {
                val pageSx = pdfOverlayTextBoxScaleXByPage.value[link.pageNumber] ?: 1f
                val fontPx =
                    (with(composeDensity) { (link.fontSize * pageSx).sp.toPx() })
                        .toInt()
                        .coerceAtLeast(8)
                textBoxRichField.value = annotationLinkToTextFieldValue(
                    link,
                    link.textColor.toInt(),
                    fontPx
                )
            } else {
                // The selected text box may not be in the list yet; wait for it to appear.
                snapshotFlow {
                    // Only text boxes are awaited here, not links. take(1) ends collection at the
                    // first match, and until then this call stays suspended.
                    annotations.value.filterIsInstance<Annotation.TextBox>()
                        .find { it.id == selTbId }
                }.filterNotNull().take(1).collect { t ->
                    val pageSx = pdfOverlayTextBoxScaleXByPage.value[t.pageNumber] ?: 1f
                    val fontPx =
                        (with(composeDensity) { (t.fontSize * pageSx).sp.toPx() })
                            .toInt()
                            .coerceAtLeast(8)
                    textBoxRichField.value =
                        annotationTextBoxToTextFieldValue(
                            t,
                            t.textColor.toInt(),
                            fontPx
                        )
                }
            }
        }
    }
}
