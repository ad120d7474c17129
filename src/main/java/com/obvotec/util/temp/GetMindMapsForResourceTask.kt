/*
 * Fetches the mind map tied to one resource of a note by passing the note's and resource's remote
 * ids to the sync manager. A ResourceSuccessTask and a ResourceErrorTask are passed in as the
 * result handlers.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMindMapsForResourceTask(private val util: APIUtil,
                                 private val note: ZNote,
                                 private val resource: ZResource,
                                 private val apiUtilCallback: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke() {
        try {
            val successHandler = ResourceSuccessTask(note, resource, apiUtilCallback)
            val errorHandler = ResourceErrorTask(apiUtilCallback)

            // A null remote id on the note or resource throws here through the !! operators. The
            // catch below then handles it like any other failure to start the request.
            util.zUiSyncUseCase.syncManager.getSharedResourceMindMapDeferred(
                note.remoteId!!,
                resource.remoteId!!,
                successHandler,
                errorHandler
            )
        } catch (e: Exception) {
            // Start-up exceptions are logged and then reported on the main thread as the generic
            // failure code -1.
            Log.logException(e)
            withContext(Dispatchers.Main) {
                ResourceFailureTask(apiUtilCallback)()
            }
        }
    }

}
