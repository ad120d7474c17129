package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Runs inside a coroutine scope; fetches a token, then asks the sync manager for the share details
 * of the whiteboard shared to the current user.
 */
class PrivateSharingCloudBrokerGetSharedWhiteboardShareDetailDefferred1(private val broker: PrivateSharingCloudBroker,
                                                                        private val rId: String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        val token = broker.getToken()
        // A null or empty token ends the call with a failure report and no network request.
        if (token.isNullOrEmpty()){
            broker.adapter?.onFailure(null)
        } else {
            try {
                broker.zUiSyncUseCase.syncManager.getSharedDetailOfWhiteBoardSharedToMeDeferred(rId, {
                    val code = it.response.code
                    // Only 200 and 201 count as success; the share details are stored against the
                    // local whiteboard, as for notebooks, and the adapter gets its local id.
                    val zWhiteBoard = broker.noteDataHelper?.getWhiteBoardForRemoteId(rId)
                    if (code == null || (code != 200 && code != 201) || zWhiteBoard?.id == null) {
                        broker.adapter?.onFailure(code)
                    } else {
                        // The response is serialized back to JSON so that gson can rebuild it as
                        // APIShareDetailResponse.
                        val json = Json.encodeToString(it.response)
                        val response: APIShareDetailResponse =
                                broker.gson.fromJson(json, APIShareDetailResponse::class.java)
                        broker.processShareDetails(response, zWhiteBoard.id!!, 10, null)
                        broker.adapter?.onShareDetailSuccess(zWhiteBoard.id!!)
                    }
                }, {
                    broker.adapter?.onFailure(null)
                })
            } catch (e: Exception) {
                Log.logException(e)
                broker.adapter?.onFailure(null)
            }
        }
    }
}
