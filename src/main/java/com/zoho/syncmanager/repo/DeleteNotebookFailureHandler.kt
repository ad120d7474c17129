/*
 * Handles a failed notebook-delete request by recording the error through the notebook sync
 * helper, routing the item to a callback, and then notifying the notebook sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DeleteNotebookFailureHandler(private val syncItem: SYNC_CAPSULE, private val repo : ZNBSyncRepoImpl, private val success: (suspend (SYNC_CAPSULE) -> Unit)  , private val error:  (suspend (SYNC_CAPSULE) -> Unit) ) {

    suspend operator fun invoke(response: ErrorResponse)  {

        syncItem.handleError(response, repo.nbSyncHelper)

        response.handleResponseError(success , error , syncItem)

        val syncAdapter = repo.syncAdapter.notebookSyncAdapter()
        // This runs after the earlier suspend calls complete, so the adapter sees the item once it
        // is already handled.
        syncAdapter.onDeleteNotebookFailure(syncItem.model_id, response)

    }
}
