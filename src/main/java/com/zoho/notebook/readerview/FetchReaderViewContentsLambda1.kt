/*
 * Runs once the reader-view contents have been fetched. It hides the progress dialog first, then
 * either logs the reader-view creation event and hands the contents to the fragment, or shows an
 * error toast when nothing came back.
 */
package com.zoho.notebook.readerview

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.zreaderview.ReaderViewData

class FetchReaderViewContentsLambda1(
    private val fragment: ReaderViewFragment,
    private val readerContents: ReaderViewData?,
) {
    fun run() {
        fragment.hideProgressDialog()
        // A null result is the fetch-failure case.
        if (readerContents != null) {
            Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.CREATE)
            fragment.processReaderContents(readerContents)
        } else {
            val activity = fragment.getActivity()
            // The toast is skipped when the fragment is detached or its activity is finishing.
            if (activity != null && !activity.isFinishing) {
                KtExtensions.toast(
                    fragment.mActivity,
                    R.string.something_wrong
                )
            }
        }
    }
}
