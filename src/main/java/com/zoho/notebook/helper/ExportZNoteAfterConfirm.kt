/*
 * Hides the progress indicator, emails the exported note file at the given path under its
 * note-derived name, then reports export done with false.
 */
package com.zoho.notebook.helper

import android.app.Activity
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.nb_data.zusermodel.ZNote

fun exportZNoteAfterConfirm(
    helper: OptionMenuFunctionalHelper,
    activity: Activity,
    path: String,
    note: ZNote
) {
    helper.baseFunctionalListener?.onHideProgress()
    ShareHelper.emailZNoteExport(activity, path, ZNELEngine.getZNoteFileName(note))
    helper.baseFunctionalListener?.onExportAsZnote(false)
}
