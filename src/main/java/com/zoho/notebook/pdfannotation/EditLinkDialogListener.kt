/*
 * Receives AddLinkDialog results for one existing PDF hyperlink and forwards only edit results to
 * the view model, using the link id fixed at construction.
 */
package com.zoho.notebook.pdfannotation

import com.zoho.notebook.dialog.AddLinkDialog
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class EditLinkDialogListener(private val pdfViewModel: PdfAnnotateViewModel, private val editLinkId: String) : AddLinkDialog.OnAddLinkDialogListener {
    /**
     * Applies an edited title and URL to the hyperlink [editLinkId]; non-edit results are ignored.
     */
    override fun onAddHyperlink(title: String?, url: String?, isEdit: Boolean) {
        if (isEdit) {
            // A null title or URL is passed on as an empty string.
            pdfViewModel.updatePdfHyperlink(editLinkId, title.orEmpty(), url.orEmpty())
        }
    }

    /**
     * The link-card, insert and dismiss callbacks do nothing in this listener.
     */
    override fun onAddLinkCard(title: String?, linkedNote: ZNote?, linkId: String?, isConvertLink: Boolean) {}

    override fun onEditLinkCard(editedLinkId: String?, title: String?, linkedNote: ZNote?) {}

    override fun onInsertLink() {}

    override fun onLinkDialogDismissed() {}

}
