/*
 * Reacts to one failed notegroup reorder inside a collection by running the item's error handling,
 * then the response's callback handling, then reporting to the custom sort adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ReorderNotegroupsInsideCollectionErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCustomSortSyncRepoImpl,
    private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    private val error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Uses the same adapter failure method as the notes-inside-collection handler, keyed by
        // model_id.
        repo.syncAdapter.customSortSyncAdapter()
            .reorderItemsInsideCollectionFailure(syncItem.model_id, response)
    }
}
