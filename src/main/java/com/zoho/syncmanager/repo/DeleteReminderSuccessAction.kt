/*
 * Reports a successful reminder deletion to the reminder network sync adapter, then invokes the
 * success callback with the capsule. DeleteReminderErrorHandler covers the failure path.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE

class DeleteReminderSuccessAction(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private  val response : SuccessResponse<ReminderStatusResponse>,
    private  val success  : suspend (SYNC_CAPSULE)->Unit
) {

    suspend operator fun invoke(){
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderDeletedSuccess(syncItem.model_id,response)
        // Called only after reminderDeletedSuccess returns.
        success(syncItem)
    }
}
