/*
 * Completes a successful smart reminder delete: the adapter gets the status response before the
 * success callback runs.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.deleteReminderForSmartSuccess(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<ReminderStatusResponse>,
    success: suspend (SYNC_CAPSULE) -> Unit
) {
    syncAdapter.reminderNetworkSyncAdapter()
        .reminderDeletedSuccess(syncItem.model_id,response)
    // Called last, so the caller hears of success only after the adapter update.
    success(syncItem)
}
