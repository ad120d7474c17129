/*
 * Starts a smart transcript for a resource, identified by its note's remote id and its own remote
 * id, and reports the outcome through an optional adapter: JSON text on success, -1 on any error.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun startSmartTranscript(
    util: APIUtil,
    resource: ZResource,
    languageCode: String,
    apiUtilCallback: APIUtilAdapter?
) {
    val syncManager = util.zUiSyncUseCase.syncManager
    syncManager.initSmartTranscriptDeferred(
        noteCardId = resource.zNote.remoteId,
        resourceId = resource.remoteId,
        languageCode = languageCode,
        success = { succResp ->
            try {
                // An encoding exception falls to the catch, which logs it and reports -1 instead
                // of success.
                val jsonStr = Json.encodeToString(succResp.response)
                // Delivery runs on the main thread in a fresh scope not bound to the caller; a
                // null adapter drops the result.
                CoroutineScope(Dispatchers.Main).launch {
                    apiUtilCallback?.onSuccess(jsonStr)
                }
            } catch (e: Exception) {
                Log.logException(e)
                CoroutineScope(Dispatchers.Main).launch {
                    apiUtilCallback?.onFailure(-1)
                }
            }
        },
        errorResponse = {
            CoroutineScope(Dispatchers.Main).launch {
                apiUtilCallback?.onFailure(-1)
            }
        }
    )
}
