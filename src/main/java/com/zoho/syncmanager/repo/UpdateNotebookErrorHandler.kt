/*
 * Handles a failed notebook update for one sync item in three fixed steps, and is called as a
 * function with the error response.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

class UpdateNotebookErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZNBSyncRepoImpl, val success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit, val error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit) {


    suspend operator fun invoke(it: ErrorResponse) {
        // Stamps the error with this item's id and sync type before any callback sees it.
        syncItem.handleError(it, repo.nbSyncHelper)
        it.handleResponseError(success, error, syncItem,)
        repo.syncAdapter.notebookSyncAdapter().onUpdateNotebookFailure(syncItem.model_id,it)
    }
}
