/*
 * Bridges PrivateSharingCloudBroker callbacks to two lambdas. Success passes the user list on the
 * UI thread, and failure forwards the code on the calling thread.
 */
package com.zoho.notebook.whiteboard

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_data.zusermodel.APIShareUser

internal class FetchUsersCallback(
    private val activity: ZPageListActivity,
    private val onSuccess: (List<APIShareUser>?) -> Unit,
    private val onFailured: (Int) -> Unit
) : PrivateSharingCloudBroker.Adapter() {
    override fun onFailure(code: Int?) {
        super.onFailure(code)
        // A null failure code is dropped, so onFailured is not called in that case.
        code?.let { onFailured.invoke(it) }
    }

    override fun onShareSuccess(users: List<APIShareUser>?) {
        super.onShareSuccess(users)
        activity.runOnUiThread { onSuccess(users) }
    }
}
