/*
 * Handles a successful reminder-completion response. It passes the response, keyed by the sync
 * item's model id, to the reminder network sync adapter, then calls the success callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE

class CompleteReminderForSmartSuccessCoroutine(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: SuccessResponse<ReminderStatusResponse>,
    private val success: suspend (SYNC_CAPSULE) -> Unit
)
{

    /**
     * Success runs only after reminderCompletedSuccess returns. If that call throws, the callback
     * is never invoked.
     */
    suspend operator fun invoke(){
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderCompletedSuccess(syncItem.model_id, response)
        success(syncItem)
    }
}
