/*
 * Handles the deferred note download. On success, and on the UI thread, it reloads the note from
 * the local store by the fragment's note id, reports it to cloudAdapter.onNoteDownload with a
 * fixed code, and then downloads resources only if there are any. On failure it hides the progress
 * dialog and shows a toast.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.CloudAdapter

class DownloadNoteDeferredAdapter(private val fragment: BaseCardFragmentKotlin, private val cloudAdapter: CloudAdapter) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        fragment.mActivity.runOnUiThread {
            fragment.hideProgressDialog()
            fragment.mActivity?.toast(R.string.something_wrong)
        }
    }

    override fun onSuccess() {
        fragment.mActivity.runOnUiThread {
            // If the fragment has no note or no id, success does nothing at all.
            if (fragment.mZNote != null && fragment.mZNote?.id != null) {
                cloudAdapter.onNoteDownload(8002, fragment.zNoteDataHelper.getNoteForId(fragment.mZNote!!.id))
                // The resource check reads the fragment's in-memory note, not the copy just
                // reloaded and passed to onNoteDownload.
                if (fragment.mZNote!!.resources != null && fragment.mZNote!!.resources.size > 0) {
                    fragment.downloadResourcesDeferred(cloudAdapter)
                }
            }
        }
    }

}
