/*
 * Handles a failed resource download by recording the error on the sync item and routing it to the
 * success or error callback. It then reports the failure in the background and asks the repo to
 * fetch the resource again.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DownloadResourceErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZResourceSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit,
    private val insertSyncItem: (SYNC_CAPSULE) -> Unit,
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // The new scope has its own job, so the report is not tied to this call and getResource
        // starts without waiting for it.
        CoroutineScope(ioDispatcher()).launch {
            ResourceDownloadFailureReporter(repo, syncItem, response).execute()
        }

        repo.getResource(syncItem, success, error, insertSyncItem)
    }
}
