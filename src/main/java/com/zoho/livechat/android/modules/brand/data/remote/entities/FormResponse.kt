package com.zoho.livechat.android.modules.brand.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The pre-chat form of the brand as the server sends it.
 */
@Keep
data class FormResponse(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("fields_prefill_type") val fieldsPrefillType: JsonElement?,
    @SerializedName("form_type") val formType: String?,
    @SerializedName("messages") val messages: List<Message>?,
    @SerializedName("title") val title: String?,
) {
    /**
     * A question of a conversational form; its meta is kept as the server sent it.
     */
    @Keep
    data class Message(
        @SerializedName("display_name") val displayName: String?,
        @SerializedName("meta") val meta: JsonElement?,
        @SerializedName("text") val text: String?,
        @SerializedName("time") val messageTime: Long?,
    )
}
