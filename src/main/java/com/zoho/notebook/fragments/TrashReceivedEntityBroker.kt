/*
 * Handles the cloud reply to a private-sharing request about one received item, named by modelId
 * and modelType. Success removes the local share record, hides the progress dialog and then runs
 * onFinished. Failure hides the dialog and shows a generic error toast, and onFinished is never
 * called.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper

class TrashReceivedEntityBroker(private val zPrivateShareDataHelper: PrivateShareDataHelper,
                                                private val modelId: Long,
                                                private val modelType: Int,
                                                private val activity: BaseActivity,
                                                private val onFinished:()->Unit) : PrivateSharingCloudBroker.Adapter() {

    override fun onFailure(code: Int?) {
        super.onFailure(code)
        activity.hideProgressDialog()
        with(KtExtensions) { activity.toast(R.string.something_wrong) }
    }

    override fun onSuccess() {
        super.onSuccess()
        // The local record is gone before onFinished runs, so the callback already sees the item
        // as unshared.
        zPrivateShareDataHelper.unShareReceivedEntity(modelId, modelType)
        activity.hideProgressDialog()
        onFinished()
    }
}
