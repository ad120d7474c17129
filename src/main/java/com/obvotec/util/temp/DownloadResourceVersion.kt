/*
 * Fetches one version of a note resource through the sync manager and passes each outcome to the
 * caller's adapter. The payload goes to an NBVersionResponseHandler built for this resource and
 * MIME type, and progress is reported by launching on the main dispatcher. Errors are converted to
 * APIJSONResponse before the adapter receives them.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

suspend fun CoroutineScope.downloadResourceVersion(
    util: APIUtil,
    resource: ZResource,
    versionParam: String,
    mimeType: String,
    callback: APIUtil.APIUtilAdapter
) {
    // The server locates the resource by the remote IDs of its notebook, its note and the resource
    // itself, so the resource must be reachable through its note and notebook.
    util.zUiSyncUseCase.syncManager.getResourceFromVersionDeferred(
        resource.zNote.zNotebook.remoteId,
        resource.zNote.remoteId,
        resource.remoteId,
        versionParam,
        NBVersionResponseHandler(util, resource.remoteId, mimeType, callback)::handle,
        { progress -> launch(Dispatchers.Main) { reportVersionDownloadProgress(callback, progress) } },
        { errorResponse: ErrorResponse ->
            // Convert the API kit error into the sync model before switching to the main thread
            val apiJsonResponse = Gson().fromJson(Json.encodeToString(errorResponse), APIJSONResponse::class.java)
            // withContext suspends the error lambda until the adapter call on the main thread has
            // finished.
            withContext(Dispatchers.Main) {
                callback.onDownloadResourceVersionErrorCallback(apiJsonResponse)
            }
        })
}
