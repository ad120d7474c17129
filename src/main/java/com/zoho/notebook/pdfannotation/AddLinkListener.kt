/*
 * Handles add-link dialog results for one fixed rectangle. A hyperlink is added at that rectangle
 * through the view model. Dismissing the dialog clears link placement and returns to no tool. The
 * link-card and insert callbacks do nothing.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Rect

import com.zoho.notebook.dialog.AddLinkDialog
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class AddLinkListener(
    private val pdfViewModel: PdfAnnotateViewModel,
    private val rect: Rect
) : AddLinkDialog.OnAddLinkDialogListener {
    override fun onAddHyperlink(title: String?, url: String?, isEdit: Boolean) {
        // A null title or URL is passed on as an empty string.
        pdfViewModel.addLinkWithRect(rect, title ?: "", url ?: "")
    }

    override fun onAddLinkCard(
        title: String?,
        linkedNote: ZNote?,
        linkId: String?,
        isConvertLink: Boolean
    ) = Unit

    override fun onEditLinkCard(editedLinkId: String?, title: String?, linkedNote: ZNote?) = Unit

    override fun onLinkDialogDismissed() {
        pdfViewModel.clearLinkPlacementState()
        pdfViewModel.selectTool(AnnotationTool.NONE)
    }

    override fun onInsertLink() = Unit
}
