/*
 * Handles a failed shared-notebook detail fetch in the same order as the other handlers here. It
 * records the error on the sync item, passes both callbacks to the response's handler, then
 * reports the item and the response to the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedNotebookDetailErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZNBSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit, private val error: suspend (SYNC_CAPSULE) -> Unit) {

    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.nbSyncHelper)
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.notebookSyncAdapter().sharedNotebookDetailFetchedFailure(syncItem, response)
    }
}
