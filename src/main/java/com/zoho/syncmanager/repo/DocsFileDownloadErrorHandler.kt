/*
 * Handles an error response for a docs file download: the sync item records the error, the
 * response picks the success or error callback, and then failure reporting is launched on the IO
 * dispatcher.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DocsFileDownloadErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZResourceSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend fun handle(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)

        // Launching in a new scope lets handle return without waiting for the reporter to finish.
        CoroutineScope(ioDispatcher()).launch {
            DocsFileFailureReporter(repo, syncItem, response).execute()
        }
    }
}
