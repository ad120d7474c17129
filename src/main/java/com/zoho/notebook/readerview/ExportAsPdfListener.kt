/*
 * Handles the result of a PDF export started from the reader view fragment. A String result is
 * treated as the file path and shared with a caption built from the note's title. Any other result
 * shows a generic error toast. Every outcome ends by hiding the fragment's progress dialog.
 */
package com.zoho.notebook.readerview

import com.zoho.notebook.R
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.utils.KtExtensions

class ExportAsPdfListener(
    private val fragment: ReaderViewFragment,
) : ProcessStatusListener() {
    /**
     * The error text is ignored, and the toast is skipped when the fragment holds no activity.
     */
    override fun onError(error: String) {
        val activity = fragment.mActivity
        if (activity != null) {
            KtExtensions.toast(
                activity,
                R.string.something_wrong
            )
        }
        fragment.hideProgressDialog()
    }

    override fun onProcessFinished(filePath: Any?) {
        // A null or non-String result counts as failure and gets the same toast as onError.
        if (filePath is String) {
            var title = fragment.mZNote?.title
            // A missing note or a null title both fall back to the untitled string, so the caption
            // reads "Pdf File: " followed by it.
            if (title == null) {
                title = fragment.getString(R.string.COM_NOTEBOOK_UNTITLED)
            }
            ShareHelper.sharePdfFile(fragment.mActivity, "Pdf File: $title", filePath)
        } else {
            val activity = fragment.mActivity
            if (activity != null) {
                KtExtensions.toast(
                    activity,
                    R.string.something_wrong
                )
            }
        }
        fragment.hideProgressDialog()
    }
}
