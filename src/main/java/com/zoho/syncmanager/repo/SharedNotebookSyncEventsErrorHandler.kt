/*
 * Handles a failed fetch of shared-notebook sync events. The sync item records the error and the
 * response's handler gets both callbacks, but the adapter's failure hook is passed only the
 * response, not the item.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedNotebookSyncEventsErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZNBSyncRepoImpl,
     private val success: suspend (SYNC_CAPSULE) -> Unit, private val error: suspend (SYNC_CAPSULE) -> Unit) {

    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.nbSyncHelper)
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.notebookSyncAdapter().sharedNotebookSyncEventsFetchedFailure(response)
    }
}
