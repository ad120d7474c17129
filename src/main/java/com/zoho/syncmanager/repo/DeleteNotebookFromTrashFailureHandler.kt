/*
 * Handles a failed delete-from-trash request for a notebook, running the same steps as the other
 * notebook failure handlers.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DeleteNotebookFromTrashFailureHandler(private val syncItem: SYNC_CAPSULE, private val repo : ZNBSyncRepoImpl, private val success: (suspend (SYNC_CAPSULE) -> Unit)  , private val error:  (suspend (SYNC_CAPSULE) -> Unit)) {

    suspend operator fun invoke(response: ErrorResponse) {

        // The error is recorded through the trash sync helper rather than the notebook sync
        // helper.
        syncItem.handleError(response, repo.trashSyncHelper)

        response.handleResponseError(success, error, syncItem)

        val syncAdapter = repo.syncAdapter.notebookSyncAdapter()
        // The adapter is called last with the model id and the raw response.
        syncAdapter.onDeleteNotebookTrashFailure(syncItem.model_id, response)

    }
}
