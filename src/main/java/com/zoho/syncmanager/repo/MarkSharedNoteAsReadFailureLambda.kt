/*
 * Passes a shared note's mark-as-read failure to the reminder network sync adapter as the sync
 * item's model_id plus the error response.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class MarkSharedNoteAsReadFailureLambda(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: ErrorResponse
) {
    suspend operator fun invoke() {
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderMarkedAsReadFailure(syncItem.model_id, response)
    }
}
