/*
 * Fetches the sharing details of a shared note group by remote id and stores them against the
 * matching local group. Every outcome is reported through adapter: onShareDetailSuccess with the
 * local group id, or onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import kotlinx.serialization.json.Json
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal suspend fun PrivateSharingCloudBroker.sharedNoteGroupShareDetailCoroutine(note: ZNote?, rId: String) {
    // Without a token no request is made; onFailure(null) is the same signal used by every failure
    // path here.
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
    } else {
        try {
            zUiSyncUseCase.syncManager.getSharedNoteGroupShareDetailDeferred(rId,
                    { response ->
                        // Stored as the share details of the local note group (model type 2), as the notebook fetch does.
                        val group = noteDataHelper?.getNoteGroupForRemoteId(rId)
                        val code = response.response.code
                        // A 200 or 201 still counts as failure when no local group matches rId.
                        if ((code == 200 || code == 201) && group != null) {
                            // The response is encoded to JSON text with kotlinx and decoded again
                            // with Gson, so its JSON field names must be ones Gson maps onto
                            // APIShareDetailResponse.
                            val details = gson.fromJson(Json.encodeToString(response.response), APIShareDetailResponse::class.java)
                            processShareDetails(details, group.id, 2, note)
                            // The adapter is told only after processShareDetails returns.
                            adapter?.onShareDetailSuccess(group.id)
                        } else {
                            adapter?.onFailure(null)
                        }
                    },
                    { adapter?.onFailure(null) })
        } catch (e: Exception) {
            // Catches exceptions thrown while starting the request, not ones raised later inside
            // the callbacks.
            Log.logException(e)
            adapter?.onFailure(null)
        }
    }
}
