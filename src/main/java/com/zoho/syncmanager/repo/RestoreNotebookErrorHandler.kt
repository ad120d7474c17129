/*
 * Handles a failed restore-from-trash request for one notebook sync item. The item records the
 * error and the response's handler gets both callbacks, but the adapter's failure hook receives
 * only the item's model id along with the response.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class RestoreNotebookErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZNBSyncRepoImpl, private val success: suspend (SYNC_CAPSULE) -> Unit, private val error: suspend (SYNC_CAPSULE) -> Unit) {

    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.nbSyncHelper)
        response.handleResponseError(success, error, syncItem)
        (repo.syncAdapter.notebookSyncAdapter()).onRestoreNotebookFromTrashFailure(syncItem.model_id, response)
    }
}
