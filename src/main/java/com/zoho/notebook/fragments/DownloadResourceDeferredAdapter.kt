/*
 * Reacts to a single resource download result. On failure it hides the fragment's progress dialog
 * and shows a generic error toast. On success it re-reads the resource by id, schedules waveform
 * precomputation for that fresh copy and reports it to the cloud adapter.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource

class DownloadResourceDeferredAdapter(
    private val fragment: BaseCardFragmentKotlin,
    private val resource: ZResource,
    private val adapter: CloudAdapter
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        // The failure code is not used; the dialog and toast work is posted to the activity's UI
        // thread.
        fragment.mActivity.runOnUiThread(::onFailureLambda)
    }

    private fun onFailureLambda() {
        fragment.hideProgressDialog()
        fragment.mActivity?.toast(R.string.something_wrong)
    }

    override fun onSuccess() {
        fragment.mActivity.runOnUiThread {
            // Reload the resource so the adapter gets the downloaded state
            val downloadedResource = fragment.zNoteDataHelper.getResourceForId(resource.id)
            fragment.scheduleWaveformPrecompute(downloadedResource)
            adapter.onResourceDownload(
                8002,
                downloadedResource,
                100
            )
        }
    }
}
