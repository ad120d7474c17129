/*
 * Handles a failed shared resource download from the UD server by recording the error, routing it
 * to the callbacks and telling the adapter of the failure. It then requests the same resource from
 * the notebook server with the same callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedResourceErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZResourceSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        println("SYNCKIT_LOG, downloadResourceFromUDServer error")
        response.handleResponseError(success, error, syncItem)

        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()
        rnsi.resourceDownloadedFailure(syncItem, response)

        repo.getSharedResourceFromNotebookServer(syncItem, success, error)
    }
}
