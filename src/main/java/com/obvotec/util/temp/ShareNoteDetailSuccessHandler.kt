/*
 * Handles a successful share-note-detail response. A code other than 200 or 201 is reported as
 * failure. Otherwise the card is serialized to JSON and parsed with Gson into an APINoteCard. With
 * returnResponse set, the card goes straight to the adapters. Otherwise it is tied to the local
 * note's collection and stored through the broker, and the resulting job id is reported. Each
 * outcome reaches the broker's adapter first, then the optional custom adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ShareNoteDetailSuccessHandler(
        private val broker: PrivateSharingCloudBroker,
        private val returnResponse: Boolean,
        private val rId: String,
        private val customAdapter: PrivateSharingCloudBroker.Adapter?,
) {
    suspend fun handle(response: SuccessResponse<ZNNoteCard>) {
        // This val shadows the parameter, so the rest of the method works on the inner response
        // rather than the wrapper.
        val response = response.response
        if (response.code != 200 && response.code != 201) {
            broker.adapter?.onFailure(null)
            customAdapter?.onFailure(null)
        } else {
            // kotlinx.serialization writes the response to a string that Gson reads back, bridging
            // ZNNoteCard to APINoteCard. Only fields whose JSON names match are carried over.
            val responseString = Json.encodeToString(response)
            val responseObject = broker.gson.fromJson(responseString, APINoteCard::class.java)
            if (returnResponse) {
                broker.adapter?.onSharedNoteDetail(responseObject)
                customAdapter?.onSharedNoteDetail(responseObject)
            } else {
                // If rId has no local note, or the note has no group remote id, the card keeps the
                // collection and parent ids it came with.
                val zNote = broker.noteDataHelper?.getNoteForRemoteId(rId)
                val groupRemoteId = zNote?.zNoteGroup?.remoteId
                if (!groupRemoteId.isNullOrEmpty()) {
                    // For a group remote id "g1", both collection_id and parent_id become "g1".
                    responseObject.collection_id = groupRemoteId
                    responseObject.parent_id = groupRemoteId
                }
                // No sync handler here, so the card is stored without queueing follow-up sync items.
                val jobId = broker.processApiNotecard(responseObject)
                // processApiNotecard returning -1 is treated as failure, and any other value is
                // reported as a job id.
                if (jobId != -1L) {
                    broker.adapter?.onSharedNoteDetailSuccess(jobId)
                    customAdapter?.onSharedNoteDetailSuccess(jobId)
                } else {
                    broker.adapter?.onFailure(null)
                    customAdapter?.onFailure(null)
                }
            }
        }
    }
}
