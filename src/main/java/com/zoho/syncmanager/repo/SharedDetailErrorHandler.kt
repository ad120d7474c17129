/*
 * Handles a failed fetch of a shared notebook's share details. After the item records the error
 * through the sync helper and the response's handler gets both callbacks, the notebook adapter
 * receives both the item and the response.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedDetailErrorHandler(
     private val syncItem: SYNC_CAPSULE,
     private val repo: ZNBSyncRepoImpl,
     private val success: suspend (SYNC_CAPSULE) -> Unit,
     private val error: suspend (SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.nbSyncHelper)
        response.handleResponseError(success, error, syncItem)
        repo.syncAdapter.notebookSyncAdapter().sharedNotebookShareDetailFetchedFailure(syncItem, response)

    }
}
