package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Handler for a failed shared docs file download.
 * Reports the failure and falls back to fetching the file from the notebook server.
 */
internal class SharedDocsFileErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZResourceSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit,
) : suspend (ErrorResponse) -> Unit {

    /**
     * Shared error handling runs first, then the docs failure is reported before the fallback
     * fetch starts.
     */
    override suspend fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)

        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()
        rnsi.docsFileDownloadedFailure(syncItem, response)

        // The fallback gets the same success and error callbacks, so they may be invoked again by
        // it.
        repo.getSharedDocsFileFromNotebookServer(syncItem, success, error)
    }
}
