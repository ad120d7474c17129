/*
 * Handles a successful reminder-completion response for a shared note: the adapter records the
 * success keyed by the item's model_id, then the success callback receives the item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ReminderNetworkSyncInterface

internal suspend fun ZReminderRepoImpl.completeReminderForSharedNoteSuccess(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<ReminderStatusResponse>,
    success: suspend (SYNC_CAPSULE) -> Unit
) {
    val rnsi: ReminderNetworkSyncInterface = syncAdapter.reminderNetworkSyncAdapter()
    rnsi.reminderCompletedSuccess(syncItem.model_id,response)
    // Called after the adapter returns, never before.
    success(syncItem)
}
