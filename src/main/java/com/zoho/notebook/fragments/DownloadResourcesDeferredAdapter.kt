/*
 * Reacts to a resource download result: failure shows a generic error toast on the UI thread
 * without touching any progress dialog, and success re-reads the resource by id and passes it to
 * the cloud adapter.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource

class DownloadResourcesDeferredAdapter(
    private val fragment: BaseCardFragmentKotlin,
    private val resource: ZResource,
    private val adapter: CloudAdapter
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        fragment.mActivity.runOnUiThread(::onFailureLambda)
    }

    private fun onFailureLambda() {
        fragment.mActivity.toast(R.string.something_wrong)
    }

    override fun onSuccess() {
        fragment.mActivity.runOnUiThread {
            // The resource is fetched again by id so the adapter gets the stored state, not the
            // captured instance.
            adapter.onResourceDownload(
                8002,
                fragment.zNoteDataHelper.getResourceForId(resource.id),
                100
            )
        }
    }
}
