/*
 * Reacts to a failed shared-resource thumbnail download. It records the error, runs the response
 * through the callbacks and notifies the adapter of the failure. It then turns to a download from
 * the notebook.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedResourceThumbnailErrorHandler(private val syncItem: SYNC_CAPSULE,
                                            private val repo: ZResourceSyncRepoImpl,
                                            private val success: suspend (SYNC_CAPSULE) -> Unit,
                                            private val error: suspend (SYNC_CAPSULE) -> Unit):suspend (ErrorResponse)-> Unit{
    override suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()
        rnsi.thumbnailDownloadedFailure(response)
        // This runs only after the failure has been reported, and it reuses the same item and
        // callbacks for the notebook download.
        repo.downloadSharedResourceThumbnailFromNotebook(syncItem, success, error)
    }

}
