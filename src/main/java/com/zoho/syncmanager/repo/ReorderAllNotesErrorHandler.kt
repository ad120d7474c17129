/*
 * Reacts to one failed all-notes reorder: the sync item handles the error first, then the response
 * is given the success and error callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ReorderAllNotesErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCustomSortSyncRepoImpl,
    private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    private val error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.syncHelper)
        response.handleResponseError(success, error, syncItem)
        // Runs last and is keyed by the item's model_id, so the adapter hears of the failure only
        // after both error steps.
        repo.syncAdapter.customSortSyncAdapter()
            .reorderAllNotesFailure(syncItem.model_id, response)
    }
}
