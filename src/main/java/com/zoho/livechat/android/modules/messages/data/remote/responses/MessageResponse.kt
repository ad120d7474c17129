/*
 * Gson model of one message in a transcript, returned in a list by both the conversation messages
 * request and the proactive messages request. message, meta, responded_message, reply_to and
 * info_message are kept as raw JsonElement, so any JSON shape (object, array, string or null) can
 * arrive without failing the parse. The id and the sender fields are nullable, so callers must
 * handle entries that lack them.
 */
package com.zoho.livechat.android.modules.messages.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A message of a conversation's transcript as the server sends it.
 */
@Keep
data class MessageResponse(
    @SerializedName("id") val messageId: String?,
    @SerializedName("msg_uid") val messageUID: String? = null,
    @SerializedName("sequence_id") val sequenceId: Long? = null,
    @SerializedName("time") val serverTime: Long = 0,
    @SerializedName("type") val type: String? = null,
    @SerializedName("sender") val sender: Sender? = null,
    @SerializedName("message") val message: JsonElement? = null,
    @SerializedName("meta") val meta: JsonElement? = null,
    @SerializedName("responded_message") val respondedMessage: JsonElement? = null,
    @SerializedName("reply_to") val replyTo: JsonElement? = null,
    @SerializedName("info_message") val infoMessage: JsonElement? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("is_edited") val isEdited: Boolean? = null,
    @SerializedName("is_deleted") val isDeleted: Boolean? = null,
    @SerializedName("deleted_time") val deletedTime: Long? = null,
    @SerializedName("read_status") val readStatus: Boolean? = null,
) {
    /**
     * The nested "sender" object, giving the sender's id, name and optional type.
     */
    @Keep
    data class Sender(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("type") val type: String? = null,
    )
}
