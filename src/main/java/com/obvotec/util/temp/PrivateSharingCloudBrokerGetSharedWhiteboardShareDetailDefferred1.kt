package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIShareMetaData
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
                    // Only 200 and 201 count as success; a missing or other code is reported as
                    // deleted share metadata, not as a failure.
                    if (code == null || (code != 200 && code != 201)) {
                        broker.adapter?.onShareMetaFetched(PrivateShareMetaData.DeleteSharedMetaData(""))
                    } else {
                        // The response is serialized back to JSON so that gson can rebuild it as
                        // APIShareMetaData.
                        val json = Json.encodeToString(it.response)
                        val response: APIShareMetaData =
                                broker.gson.fromJson(APIShareMetaData::class.java, json)
                        broker.adapter?.onShareMetaFetched(response.toPrivateShareMetaData(rId))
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
