/*
 * Handles a failed request for the notebook list by recording the error, routing the sync item to
 * a callback and informing the notebook sync adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class GetListOfNotebooksFailureHandler(private val syncItem: SYNC_CAPSULE, private val repo : ZNBSyncRepoImpl , private val success: (suspend (SYNC_CAPSULE) -> Unit)  , private val error:  (suspend (SYNC_CAPSULE) -> Unit) ) {

    suspend operator fun invoke(response: ErrorResponse)  {

        syncItem.handleError(response, repo.nbSyncHelper)

        response.handleResponseError(success , error , syncItem)

        val syncAdapter = repo.syncAdapter.notebookSyncAdapter()
        // Unlike the other notebook handlers, this adapter callback gets no model id, only the
        // response.
        syncAdapter.onGetListOfNoteBooksFailure(response)
    }

}
