/*
 * Handles a failed notebook-creation request by recording the error on the sync item, routing it
 * through the success or error callback, and notifying the notebook sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class CreateNotebookFailureHandler(private val syncItem: SYNC_CAPSULE, private val repo : ZNBSyncRepoImpl, private val success: (suspend (SYNC_CAPSULE) -> Unit)  , private val error:  (suspend (SYNC_CAPSULE) -> Unit)) {

    suspend operator fun invoke(response: ErrorResponse)  {

        syncItem.handleError(response, repo.nbSyncHelper)

        response.handleResponseError(success, error, syncItem)

        val syncAdapter = repo.syncAdapter.notebookSyncAdapter()
        // The adapter hears of the failure only after the item's error handling and callback have
        // finished.
        syncAdapter.onCreateNotebookFailure(syncItem.model_id, response)

    }
}
