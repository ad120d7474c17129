/*
 * Handles the result of a share-details request for a notebook shared with the current user. On a
 * 200 or 201 response it looks up the local notebook by remote id. It converts the response into
 * the Gson `APIShareDetailResponse` model and saves it under that notebook's local id through the
 * broker. Then it notifies the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun shareNotebookShareDetailSuccess(broker: PrivateSharingCloudBroker, response: SuccessResponse<PrivateSharedUserResponse>, rId: String){
    val baseResponse = response.response
    // Only codes 200 and 201 are handled. Any other code returns without calling the adapter.
    when(baseResponse.code){
        200, 201 ->{
            // A null result means no local notebook has this remote id. Details cannot be attached
            // then, so the adapter gets a failure.
            val zNotebook = broker.noteDataHelper?.getNoteBookForRemoteId(rId)
            if (zNotebook != null) {
                val jsonStr = Json.encodeToString(baseResponse)
                val apiPrivatePublicShareResponse: APIShareDetailResponse = broker.gson.fromJson(jsonStr, APIShareDetailResponse::class.java)
                // The details are stored against the local notebook id. The fixed argument 3 and a
                // null last argument are passed as they stand.
                broker.processShareDetails(
                    apiPrivatePublicShareResponse,
                    zNotebook.id.toLong(),
                    3,
                    null
                )
                broker.adapter?.onShareDetailSuccess(zNotebook.id.toLong())
            } else {
                broker.adapter?.onFailure(null)
            }
        }
    }
}

/**
 * The adapter gets one failure with no error detail.
 */
internal suspend fun shareNotebookShareDetailFailure(broker: PrivateSharingCloudBroker){
    broker.adapter?.onFailure(null)
}
