/*
 * Hides the export progress and tells the optional listener the export is done, both before the
 * prompt appears. The two prompt actions then act on the same exported file path.
 */
package com.zoho.notebook.fragments

import android.app.Activity
import com.zoho.notebook.R
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.widgets.ProgressDialog
import java.io.File

fun multiSelectExportFinished(progressDialog: ProgressDialog, dataExportListener: DataExportManager.DataExportListener?, activity: Activity, path: String) {
    progressDialog.dismiss()
    dataExportListener?.onExportFinished()

    // Yes asks for a password for the export, no mails the exported file as it is
    showDeleteAlert(activity, null, R.string.znote_password_prompt, false, R.string.GENERAL_TEXT_YES, R.string.GENERAL_TEXT_NO,
        {
            presentPasswordInputDialog(activity,path)
        },
        {
            // The path is split on the separator and its last piece is the file name used for the
            // mail, so "dir/sub/export" gives "export".
            val ss = path.split(Regex(File.separator))
            ShareHelper.emailZNoteExport(activity, path, ss.last())
        }
    )
}
