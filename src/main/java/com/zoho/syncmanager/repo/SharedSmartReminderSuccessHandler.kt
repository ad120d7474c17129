/*
 * Reports a successful shared smart reminder create to the reminder network sync adapter, keyed by
 * model_id, then passes the sync item to the success callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.sync.SYNC_CAPSULE

class SharedSmartReminderSuccessHandler(
    private val impl : ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: SuccessResponse<ReminderListModel>,
    private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke() {
        val rnsi  = impl.syncAdapter.reminderNetworkSyncAdapter()
        val model_id = syncItem.model_id
        rnsi.reminderCreatedSuccess(model_id,response)
        // Runs only after the adapter call returns, so an exception there skips it.
        success(syncItem)
    }
}
