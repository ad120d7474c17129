/*
 * Declares the state a share-preview sheet exposes to its host: the target URI, notebook and group
 * ids, file and note text fields, and cancel and click listeners, with both ids passed in one
 * setNotebookId call.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.net.Uri
import android.view.View

interface ISharePreviewBottomSheet {

    var uri: Uri?
    var mNotebookId: Long
    var mNoteGroupId: Long
    var mFileName: String
    var mFilePath: String
    var mNoteType: String
    var noteTitle: String
    var noteDescription: String
    var noteContents: String
    var mCancelListener: SharePreviewBottomSheet.CancelListener?
    var clickListener: View.OnClickListener?

    fun setNotebookId(notebookId: Long, noteGroupId: Long)
}
