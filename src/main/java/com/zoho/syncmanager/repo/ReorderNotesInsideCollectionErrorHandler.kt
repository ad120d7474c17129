/*
 * Reacts to one failed notes reorder inside a collection by running the item's error handling,
 * then the response's callback handling, then reporting to the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ReorderNotesInsideCollectionErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCustomSortSyncRepoImpl,
    private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    private val error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Shares this adapter failure method with the notegroup handler, so both failures arrive
        // keyed only by model_id.
        repo.syncAdapter.customSortSyncAdapter()
            .reorderItemsInsideCollectionFailure(syncItem.model_id, response)
    }
}
