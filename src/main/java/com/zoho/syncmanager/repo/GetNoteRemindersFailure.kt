/*
 * Reports a failed fetch of one note's reminders, together with its sync item, to the reminder
 * network sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.getNoteRemindersFailure(
    syncItem: SYNC_CAPSULE,
    response: ErrorResponse
) {
    val rnsi = syncAdapter.reminderNetworkSyncAdapter()
    rnsi.noteRemindersFetchedFailure(syncItem, response)
}
