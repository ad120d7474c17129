/*
 * Reacts to a failed fetch of an embedded resource's detail. It records the error on the sync
 * item, runs the response through the success and error callbacks, and then reports the failure to
 * the resource network sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class EmbedDetailErrorHandler(private val syncItem: SYNC_CAPSULE,
                                          private val repo: ZResourceSyncRepoImpl,
                                       private val success: suspend (SYNC_CAPSULE) -> Unit,
                                       private val error: suspend (SYNC_CAPSULE) -> Unit):suspend (ErrorResponse)-> Unit{
    override suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()
        // Both the item and the raw response reach the adapter, so it can tie the failure to the
        // embed.
        rnsi.embeddedResourceDetailFetchedFailure(syncItem, response)
    }

}
