/*
 * Handles a successful reminder-creation response. It passes the response, keyed by the item's
 * model id, to the reminder network sync adapter, then calls the success callback with that item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.sync.SYNC_CAPSULE

class CreateReminderSuccessCoroutine(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: SuccessResponse<ReminderListModel>,
    private val success: suspend (SYNC_CAPSULE) -> Unit
)
{

    /**
     * The callback waits for reminderCreatedSuccess to return, and an exception there skips it.
     */
    suspend operator fun invoke(){
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderCreatedSuccess(syncItem.model_id, response)
        success(syncItem)
    }
}
