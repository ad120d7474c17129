/*
 * Handles a successful reminder-completion response for a note by passing it to the reminder
 * network adapter and then calling the success callback with the same item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ReminderNetworkSyncInterface

internal suspend fun ZReminderRepoImpl.completeReminderForNoteSuccess(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<ReminderStatusResponse>,
    success: suspend (SYNC_CAPSULE) -> Unit
) {
    val rnsi: ReminderNetworkSyncInterface = syncAdapter.reminderNetworkSyncAdapter()
    rnsi.reminderCompletedSuccess(syncItem.model_id,response)
    // Reached only after the adapter call returns, so an exception there skips the callback.
    success(syncItem)
}
