/*
 * Handles a successful whiteboard share-detail response. For code 200 or 201, it converts the body
 * to APIShareDetailResponse, stores it against the local notebook found by rId under model type
 * 10, and notifies the adapter with that notebook's id. Other codes, or no local notebook, call
 * onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.WhiteboardResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun PrivateSharingCloudBroker.processSharedWhiteboardShareDetailSuccess(rId: String, response: SuccessResponse<WhiteboardResponse>) {
    with(response.response) {
        if ((code == 200) || code == 201) {
            val mJObject = gson.fromJson(Json.encodeToString(this), APIShareDetailResponse::class.java)
            val noteBook = noteDataHelper?.getNoteBookForRemoteId(rId)
            if (noteBook != null) {
                processShareDetails(mJObject, noteBook.id.toLong(), 10, null)
                adapter?.onShareDetailSuccess(noteBook.id.toLong())
            } else {
                adapter?.onFailure(null)
            }
        } else {
            adapter?.onFailure(null)
        }
    }
}
