/*
 * Passes one page of all reminders to the sync adapter, then advances the offset after a full page
 * or reports success after a short or empty one.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZReminderRepoImpl.getAllRemindersPage(
    reminderListResponse: ReminderListModel,
    pageLimit: Int,
    success: suspend (SYNC_CAPSULE) -> Unit,
    syncItem: SYNC_CAPSULE,
    updateSyncItem: (Long) -> Unit,
    pageOffset: Int,
    offset: Int
) {
    val rnsi = syncAdapter.reminderNetworkSyncAdapter()
    rnsi.allRemindersFetchedSuccess(reminderListResponse)
    val reminders = reminderListResponse.reminders
    // A full page means more reminders may follow, so move on to the next offset
    if (!reminders.isNullOrEmpty() && reminders.size == pageLimit) {
        // For example, pageOffset 0, offset 50 and pageLimit 50 give 100; the first two are summed
        // as Int before the value widens to Long.
        val newLastOffset = (pageOffset + offset).toLong() + pageLimit
        updateSyncItem(newLastOffset)
    } else {
        success(syncItem)
    }
}
