/*
 * Hands a successful shared-note mark-as-read response to the reminder network sync adapter under
 * the sync item's model_id, then calls success with the same item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.sync.SYNC_CAPSULE

internal class MarkSharedNoteAsReadSuccessLambda(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: SuccessResponse<ReminderStatusResponse>,
    private val success: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke() {
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderMarkedAsReadSuccess(syncItem.model_id, response)
        // This is reached only if the adapter call returns normally, so a throw there skips the
        // success callback.
        success(syncItem)
    }
}
