/*
 * Reacts to a failed cover-deletion request for one sync item: the item handles the error first,
 * then the callbacks run, then the adapter is told.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DeleteCoverErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCoverSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.coverSyncHelper)
        response.handleResponseError(success, error, syncItem)
        // The adapter receives the item's model id along with the response.
        repo.syncAdapter.coverSyncAdapter().onDeleteCoverFailure(syncItem.model_id,response)
    }
}
