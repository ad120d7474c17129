/*
 * Passes a successful reminder update to the reminder network adapter with the whole sync item,
 * then calls the success callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.updateReminderSuccessLaunch(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<ZNReminder>,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    syncAdapter.reminderNetworkSyncAdapter()
        .reminderUpdatedSuccess(syncItem, response)
    // Runs only after the adapter call returns; a throw there skips it.
    success.invoke(syncItem)
}
