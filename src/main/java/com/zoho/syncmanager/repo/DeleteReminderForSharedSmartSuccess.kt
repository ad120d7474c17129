/*
 * Completes a successful reminder delete for a shared smart item by passing the status response to
 * the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.deleteReminderForSharedSmartSuccess(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<ReminderStatusResponse>,
    success: suspend (SYNC_CAPSULE) -> Unit
) {
    syncAdapter.reminderNetworkSyncAdapter()
        .reminderDeletedSuccess(syncItem.model_id,response)
    // The callback runs only after the adapter call returns.
    success(syncItem)
}
