/*
 * Hands a successful fetch of one note's reminders to the sync adapter, then completes the sync
 * item; this path does no paging.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.getNoteRemindersPage(
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<ReminderListModel>,
    success: suspend (SYNC_CAPSULE) -> Unit
) {
    val rnsi = syncAdapter.reminderNetworkSyncAdapter()
    rnsi.noteRemindersFetchedSuccess(syncItem, response)
    success(syncItem)
}
