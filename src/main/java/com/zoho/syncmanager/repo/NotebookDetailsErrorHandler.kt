/*
 * Handles a failed notebook-details fetch for one sync item. The item records the error through
 * the repo's sync helper, then the response's error handler gets both callbacks and the item, and
 * the notebook sync adapter is notified last.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class NotebookDetailsErrorHandler(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNBSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.nbSyncHelper)
        response.handleResponseError(success, error, syncItem)
        (repo.syncAdapter.notebookSyncAdapter()).notebookDetailFetchedFailure(
            syncItem,
            response
        )
    }
}
