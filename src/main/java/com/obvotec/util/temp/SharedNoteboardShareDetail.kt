/*
 * Fetches the share details of a noteboard shared to the current user, using its remote id, and
 * stores them against the matching local noteboard. Success needs a token, a response code of 200
 * or 201, and a local board for rId. Every other path calls adapter onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import kotlinx.serialization.json.Json

suspend fun PrivateSharingCloudBroker.fetchSharedNoteboardShareDetail(
    rId: String
) {
    if (getToken().isNullOrEmpty()) {
        adapter?.onFailure(null)
    } else {
        try {
            zUiSyncUseCase.syncManager.getDetailsOfNoteBoardSharedToMeDeferred(rId, { response ->
                // Stored as the share details of the local noteboard (model type 8), as the notebook fetch does.
                val boardId = noteDataHelper?.getNoteBoardForRemoteId(rId)?.id
                val code = response.response.code
                // For example, a 201 response for a board that has no local copy still reports a
                // failure.
                if ((code == 200 || code == 201) && boardId != null) {
                    // The response is serialized with kotlinx Json and then parsed by gson into
                    // the sync model type.
                    val details = gson.fromJson(Json.encodeToString(response.response), APIShareDetailResponse::class.java)
                    processShareDetails(details, boardId, 8, null)
                    adapter?.onShareDetailSuccess(boardId)
                } else {
                    adapter?.onFailure(null)
                }
            }, { adapter?.onFailure(null) })
        } catch (ex: Exception) {
            Log.logException(ex)
            adapter?.onFailure(null)
        }
    }
}
