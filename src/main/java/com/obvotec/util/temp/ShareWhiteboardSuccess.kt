/*
 * Handles a successful whiteboard detail response: for codes 200 and 201 it converts the response
 * to ZWhiteBoardApi, creates or copies a local ZWhiteBoard, queues a sync capsule for it and
 * reports the local id to the adapter; other codes report failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.helper.createOrCopy
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.WhiteboardResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ShareWhiteboardSuccess(private val broker: PrivateSharingCloudBroker) : suspend (SuccessResponse<WhiteboardResponse>) -> Unit {
    override suspend fun invoke(response: SuccessResponse<WhiteboardResponse>) {
        if (response.response.code == 200 || response.response.code == 201) {
            // Round-trips through JSON so Gson can map the kotlinx-serialized response onto
            // ZWhiteBoardApi.
            val apiNoteBook = broker.gson.fromJson(Json.encodeToString(response.response), ZWhiteBoardApi::class.java)
            // The parsed value is asserted non-null, so a null result throws here before any sync
            // item is queued.
            val localNotebook: ZWhiteBoard = apiNoteBook!!.createOrCopy(broker.noteDataHelper)
            // Queue the downloaded whiteboard for sync
            val capsule = ZSyncCapsule().apply {
                syncType = 114
                modelId = localNotebook.id
                priority = 30
            }
            broker.addNewSyncItem(capsule)
            // A null id is sent to the adapter as 0.
            val noteBookId = localNotebook.id
            // The adapter gets the local whiteboard id.
            broker.adapter?.onShareDetailSuccess(noteBookId ?: 0)
        } else {
            broker.adapter?.onFailure(null)
        }
    }
}
