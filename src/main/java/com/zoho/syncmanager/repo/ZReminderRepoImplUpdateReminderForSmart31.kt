/*
 * Deferred failure report for a smart-notebook reminder update: when invoked, it passes the stored
 * sync item and error response to the adapter's reminderUpdatedFailure.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ZReminderRepoImplUpdateReminderForSmart31(
    private val repo: ZReminderRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val response: ErrorResponse
) :
    suspend () -> Unit {
    override suspend fun invoke() {
        val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
        rnsi.reminderUpdatedFailure(
            syncItem,
            response
        )
    }
}
