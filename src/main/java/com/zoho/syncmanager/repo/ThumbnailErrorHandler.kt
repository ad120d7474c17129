/*
 * Reacts to a failed thumbnail download. It records the error, runs the response through the
 * callbacks and reports the failure to the adapter. It then asks the repository for the thumbnail
 * once more.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ThumbnailErrorHandler(private val syncItem: SYNC_CAPSULE,
                                private val repo: ZResourceSyncRepoImpl,
                                private val success: suspend (SYNC_CAPSULE) -> Unit,
                                private val error: suspend (SYNC_CAPSULE) -> Unit):suspend (ErrorResponse)-> Unit{
    override suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()
        rnsi.thumbnailDownloadedFailure(response)
        // The new request reuses the same item and callbacks, so its outcome reaches the original
        // caller.
        repo.getThumbnail(syncItem, success, error)
    }



}
