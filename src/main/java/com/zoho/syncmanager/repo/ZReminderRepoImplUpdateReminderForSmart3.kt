/*
 * Error callback for a smart-notebook reminder update, with the same steps as the shared-smart
 * variant, except that the failure report is handed to ZReminderRepoImplUpdateReminderForSmart31.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZReminderRepoImplUpdateReminderForSmart3(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZReminderRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) :
    suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(p1: ErrorResponse) {
        syncItem.handleError(p1, repo.syncHelper)
        p1.handleResponseError(success, error, syncItem)
        // handleError and handleResponseError have already finished here, and invoke returns
        // without waiting for this launched report.
        CoroutineScope(ioDispatcher()).launch {
            ZReminderRepoImplUpdateReminderForSmart31(
                repo,
                syncItem,
                p1
            ).invoke()
        }
    }
}
