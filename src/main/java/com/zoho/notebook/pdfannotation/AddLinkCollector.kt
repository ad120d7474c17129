/*
 * Opens an add-link dialog for each page rectangle the flow emits. Each dialog gets an
 * AddLinkListener tied to that rectangle, so the link the user enters is placed there.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import android.os.Bundle

import androidx.compose.ui.geometry.Rect
import androidx.fragment.app.FragmentActivity

import com.zoho.notebook.dialog.AddLinkDialog

import kotlinx.coroutines.flow.FlowCollector

internal class AddLinkCollector(
    private val context: Context,
    private val pdfViewModel: PdfAnnotateViewModel
) : FlowCollector<Rect> {
    override suspend fun emit(value: Rect) {
        // Without a FragmentActivity there is no fragment manager to show the dialog on, so the
        // rectangle is dropped.
        val activity = context as? FragmentActivity ?: return
        val bundle = Bundle().apply {
            putLong("noteId", -1L)
            putInt("actionType", 2)
            putString("stringValue", "")
        }
        AddLinkDialog.getInstance(bundle).apply {
            setAddLinkDialogListener(AddLinkListener(pdfViewModel, value))
        }.show(activity.supportFragmentManager, "pdf_add_link")
    }
}
