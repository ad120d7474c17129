/*
 * Deletes one whiteboard page after the user confirms the delete alert. The server call runs on
 * the IO dispatcher of the activity's scope, and the outcome is handled back on the UI thread.
 */
package com.zoho.notebook.whiteboard

import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.widgets.DeleteAlert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PageDeleteListener(
    private val activity: ZPageListActivity,
    private val pageId: String,
    private val onPageDeleted: (String) -> Unit
) : DeleteAlert.DeleteAlertListener {
    override fun onYes() {
        activity.showProgressDialog()
        activity.mScope.launch(Dispatchers.IO) {
            activity.zSpaceViewModel.deletePage(
                activity.zWhiteBoard?.remoteId!!, pageId
            ).fold({
                // The first fold branch is the failure case: the page count and the callback are
                // left unchanged.
                activity.runOnUiThread {
                    activity.hideProgressDialog()
                    with(KtExtensions) { activity.toast("Unable to delete page") }
                }
            }) {
                activity.runOnUiThread {
                    activity.hideProgressDialog()
                    // The count drops only after the server confirms the delete, and only then is
                    // the caller told which page was removed.
                    activity.totalPageCount.value -= 1
                    onPageDeleted.invoke(pageId)
                    with(KtExtensions) { activity.toast("Page Deleted") }
                }
            }
        }
    }

    override fun onNo() {
    }
}
