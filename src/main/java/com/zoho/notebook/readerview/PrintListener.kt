/*
 * Handles the result of PDF generation for printing. A String result is the file path and is
 * printed under the note's title, and any other result shows a generic error toast. The progress
 * dialog is hidden on every outcome, including onError.
 */
package com.zoho.notebook.readerview

import com.zoho.notebook.R
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.utils.PrinterUtils

class PrintListener(
    private val fragment: ReaderViewFragment,
) : ProcessStatusListener() {
    /**
     * The error text is not used, and no toast is shown if the fragment has no activity.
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
        // A null or non-String result is treated as failure.
        if (filePath is String) {
            var title = fragment.mZNote?.title
            // A missing note or a null title falls back to the untitled string for the print job
            // name.
            if (title == null) {
                title = fragment.getString(R.string.COM_NOTEBOOK_UNTITLED)
            }
            PrinterUtils(fragment.mActivity, filePath, null).printPdf(title)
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
