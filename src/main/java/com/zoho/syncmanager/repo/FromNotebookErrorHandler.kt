/*
 * Reacts to a failed thumbnail download. It records the error on the sync item, runs the response
 * through the callbacks, and then notifies the adapter, starting no further repository request.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class FromNotebookErrorHandler(private val syncItem: SYNC_CAPSULE,
                                             private val repo: ZResourceSyncRepoImpl,
                                        private val success: suspend (SYNC_CAPSULE) -> Unit,
                                        private val error: suspend (SYNC_CAPSULE) -> Unit):suspend (ErrorResponse)-> Unit{
    override suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()
        // Only the response is passed here, so the adapter gets no reference to the sync item.
        rnsi.thumbnailDownloadedFailure(response)
    }

}
