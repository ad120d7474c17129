/*
 * Reacts to a failed public-cover download for one sync item by passing the error through the
 * item, the callbacks and the cover sync adapter, in that order.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DownloadPublicCoverErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCoverSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        // The item processes the error with the repo's cover sync helper before any callback runs.
        syncItem.handleError(response, repo.coverSyncHelper)
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.coverSyncAdapter().onDownloadPublicCoverFailure(response)
    }
}
