/*
 * On a successful shared-note reminder update, run first gives the sync item and response to the
 * reminder network sync adapter, and only after that call returns invokes the success callback
 * with the same item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE

internal class ReminderSharedNoteSuccessSync(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: SuccessResponse<ZNReminder>,
    private val success: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend fun run() {
        repo.syncAdapter.reminderNetworkSyncAdapter().reminderUpdatedSuccess(
            syncItem,
            response
        )
        success(syncItem)
    }
}
