/*
 * Handles the same deferred download when it is driven by PrivateSharingCloudBroker. On success it
 * reloads the note by id on the UI thread, reports it through onNoteDownload, and starts the
 * resource download only when the note has at least one resource. On failure it hides the progress
 * dialog and shows a toast.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.CloudAdapter

class DownloadNoteDeferredBrokerAdapter(private val fragment: BaseCardFragmentKotlin, private val cloudAdapter: CloudAdapter) : PrivateSharingCloudBroker.Adapter() {
    /**
     * The nullable failure code is ignored, so every failure gets the same toast.
     */
    override fun onFailure(code: Int?) {
        fragment.mActivity.runOnUiThread {
            fragment.hideProgressDialog()
            fragment.mActivity?.toast(R.string.something_wrong)
        }
    }

    override fun onSuccess() {
        fragment.mActivity.runOnUiThread {
            if (fragment.mZNote != null && fragment.mZNote?.id != null) {
                cloudAdapter.onNoteDownload(8002, fragment.zNoteDataHelper.getNoteForId(fragment.mZNote!!.id))
                // isNullOrEmpty already covers null, so this condition passes only when the list
                // holds at least one resource.
                if (fragment.mZNote?.resources != null && !fragment.mZNote?.resources.isNullOrEmpty()) {
                    fragment.downloadResourcesDeferred(cloudAdapter)
                }
            }
        }
    }
}
