/*
 * Passes a successful mark-as-read reply to the reminder network adapter by model id, then calls
 * the success callback with the item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.smartAsReadSuccessLaunch(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<ReminderStatusResponse>,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    syncAdapter.reminderNetworkSyncAdapter()
        .reminderMarkedAsReadSuccess(syncItem.model_id, response)
    // Runs only after the adapter call returns; a throw there skips it.
    success.invoke(syncItem)
}
