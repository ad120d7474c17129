/*
 * Passes a failed reminder update's sync item and error response to the reminder network sync
 * adapter, with no success or error callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ReminderSharedSmartFailureSync(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: ErrorResponse
) {

    suspend fun run() {
        repo.syncAdapter.reminderNetworkSyncAdapter().reminderUpdatedFailure(
            syncItem,
            response
        )
    }
}
