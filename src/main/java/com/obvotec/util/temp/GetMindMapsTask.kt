/*
 * Requests the mind map of a whole note from the sync manager. A successful response is routed to
 * APIUtil.handleMindMapSuccess and an error to handleMindMapError. If issuing the request throws,
 * the exception is logged and handleMindMapFailure runs on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMindMapsTask(private val util: APIUtil,
                      private val note: ZNote,
                      private val apiUtilCallback: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke() {
        try {
            // Both handlers accept nullable responses but force-unwrap them, so a null response
            // throws inside the handler instead of reaching APIUtil.
            val successHandler: suspend (SuccessResponse<MindMapResponse>?) -> Unit = { util.handleMindMapSuccess(it!!, note, apiUtilCallback) }
            val errorHandler: suspend (ErrorResponse?) -> Unit = { handleMindMapError(it!!, apiUtilCallback) }

            util.zUiSyncUseCase.syncManager.getMindMapDeferred(
                note.remoteId,
                successHandler,
                errorHandler
            )
        } catch (e: Exception) {
            Log.logException(e)
            withContext(Dispatchers.Main) {
                handleMindMapFailure(apiUtilCallback)
            }
        }
    }

}
