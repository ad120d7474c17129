/*
 * Error callback for updating a shared-smart-notebook reminder: it records the error with the sync
 * helper, passes the success and error callbacks to handleResponseError, then reports the failure
 * to the reminder network adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZReminderRepoImplUpdateReminderForSharedSmart3(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZReminderRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) :
    suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(p1: ErrorResponse) {
        syncItem.handleError(p1, repo.syncHelper)
        p1.handleResponseError(success, error, syncItem)
        // launch returns at once, so invoke finishes without waiting for the adapter's failure
        // report to run.
        CoroutineScope(ioDispatcher()).launch {
            val rnsi = repo.syncAdapter.reminderNetworkSyncAdapter()
            rnsi.reminderUpdatedFailure(
                syncItem,
                p1
            )
        }
    }
}
