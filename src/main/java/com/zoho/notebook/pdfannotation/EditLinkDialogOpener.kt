package com.zoho.notebook.pdfannotation

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import com.zoho.notebook.dialog.AddLinkDialog
import com.zoho.notebook.pdfannotator.data.models.Annotation

/**
 * The dialog needs a FragmentActivity for its fragment manager, so the context is cast rather than
 * required.
 */
internal class EditLinkDialogOpener(private val context: Context, private val pdfViewModel: PdfAnnotateViewModel, private val selectedTextLinkAnnotationIdState: State<String?>, private val annotationsState: State<List<Annotation>>) : () -> Unit {
    /**
     * Opens `AddLinkDialog` prefilled with the selected link's display text and URL.
     *
     * Without a selected link, a matching link annotation or a [FragmentActivity] context, it only clears
     * link edit mode and dismisses the link context menu.
     */
    override fun invoke() {
        val id = selectedTextLinkAnnotationIdState.value
                val linkObj = id?.let { linkId ->
                    annotationsState.value.filterIsInstance<Annotation.Link>().firstOrNull { it.id == linkId }
                }
                val activity = context as? FragmentActivity
                // Any missing piece still leaves the menu closed and edit mode cleared, matching
                // the success path.
                if (id == null || linkObj == null || activity == null) {
                    pdfViewModel.clearLinkEditMode()
                    pdfViewModel.dismissLinkContextMenu(); return
                }
                pdfViewModel.clearLinkEditMode()
                pdfViewModel.dismissLinkContextMenu()
                val args = Bundle().apply {
                    // No note owns a PDF link, so -1 is passed as the note id.
                    putLong("noteId", -1L)
                    putInt("actionType", 4)
                    putString("stringValue", linkObj.displayText)
                    putString("linkURL", linkObj.url)
                }
                AddLinkDialog.getInstance(args).apply {
                    // The listener keeps the id captured here, so later selection changes do not
                    // redirect the edit.
                    setAddLinkDialogListener(EditLinkDialogListener(pdfViewModel, id))
                }.show(activity.supportFragmentManager, "pdf_edit_link")
    }

}
