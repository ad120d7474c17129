/*
 * Forwards a failed all-reminders fetch to the reminder network sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun ZReminderRepoImpl.getAllRemindersFailure(response: ErrorResponse) {
    val rnsi = syncAdapter.reminderNetworkSyncAdapter()
    rnsi.allRemindersFetchedFailure(response)
}
