/*
 * Handles a successful note-group detail response: for codes 200 and 201 it converts the card to
 * the sync model, stores it through the broker and gives the adapter the local note id; other
 * codes report failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class NoteGroupDetailSuccess(private val broker: PrivateSharingCloudBroker) : suspend (SuccessResponse<ZNNoteCard>) -> Unit {
    override suspend fun invoke(response: SuccessResponse<ZNNoteCard>) {
        if (response.response.code == 200 || response.response.code == 201) {
            // Re-encodes the kotlinx-serialized response as JSON so Gson can read it into
            // APINoteCard.
            val apiNoteCard = broker.gson.fromJson(Json.encodeToString(response.response), APINoteCard::class.java)
            apiNoteCard.isCollection = true
            val localNoteId = broker.processApiNotecard(apiNoteCard, null)
            // A result of -1L counts as failure; any other value goes to the adapter as the local
            // note id.
            if (localNoteId != -1L) {
                broker.adapter?.onSharedNoteDetailSuccess(localNoteId)
            } else {
                broker.adapter?.onFailure(null)
            }
        } else {
            broker.adapter?.onFailure(null)
        }
    }
}
