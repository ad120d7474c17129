/*
 * Handles a failed resource-version download by recording the error and routing it to the success
 * or error callback. It then tells the resource network adapter of the failure for the item's
 * model id, and starts no new request.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DownloadResourceVersionErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZResourceSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit,
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()
        rnsi.downloadResourceVersionFailure(syncItem.model_id, response)
    }
}
