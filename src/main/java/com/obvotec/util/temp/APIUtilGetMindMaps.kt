/*
 * Asks the sync manager for the mind map of a shared note by its remoteId, wrapping the callback
 * into suspend success and error lambdas that delegate to handleMindMapSuccess and
 * handleMindMapError.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIUtil.getSharedMindMapsWork(note: ZNote, callback: APIUtil.APIUtilAdapter) {
    try {
        val onSuccess: suspend (SuccessResponse<MindMapResponse>) -> Unit = { response ->
            handleMindMapSuccess(response, note, callback)
        }
        val onFail: suspend (ErrorResponse) -> Unit = { errorResponse ->
            handleMindMapError(errorResponse, callback)
        }
        zUiSyncUseCase.syncManager.getSharedNoteMindMapDeferred(note.remoteId, onSuccess, onFail)// API call
    } catch (e: Exception) {
        Log.logException(e)
        // Only an exception thrown while starting the request ends up here; the failure is then
        // reported on the main thread.
        withContext(Dispatchers.Main) {
            handleMindMapFailure(callback)
        }
    }
}
