/*
 * Handles a successful shared-note reminder deletion the same way as DeleteReminderSuccessAction.
 * reminderDeletedSuccess receives the capsule's model_id and the response, then the success
 * callback runs.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE

class DeleteSharedNoteReminderSuccessAction(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private  val response : SuccessResponse<ReminderStatusResponse>,
    private  val success : suspend (SYNC_CAPSULE)->Unit
) {

    suspend operator fun invoke(){
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderDeletedSuccess(syncItem.model_id,response)
        // Same order here: the callback waits for the adapter call to return.
        success(syncItem)
    }
}
