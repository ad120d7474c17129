/*
 * Success continuation for a smart-notebook reminder update: it gives the server's reminder
 * response to the reminder network adapter, then calls success with the same sync item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE

internal class ZReminderRepoImplUpdateReminderForSmart21(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: SuccessResponse<ZNReminder>,
    private val success: suspend (SYNC_CAPSULE) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderUpdatedSuccess(
            syncItem,
            response
        )
        // Runs only after reminderUpdatedSuccess returns, so success is skipped if that call
        // throws.
        success(syncItem)
        return
    }
}
