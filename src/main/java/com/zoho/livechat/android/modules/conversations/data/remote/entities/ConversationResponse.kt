/*
 * Gson model of a conversation returned by the server. @Keep keeps the fields through shrinking so
 * reflection can fill them, and SerializedName maps the snake_case names. Every field is nullable,
 * so missing fields read as null. The repository treats only an explicit false in isMissed as a
 * started conversation.
 */
package com.zoho.livechat.android.modules.conversations.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A conversation as the server returns it when it is started, left as missed or missed.
 */
@Keep
data class ConversationResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("chat_id") val chatId: String?,
    @SerializedName("wms_chat_id") val wmsChatId: String?,
    @SerializedName("visit_id") val visitId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("department") val department: Department? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("queue_position") val queuePosition: Int? = null,
    @SerializedName("created_time") val createdTime: Long? = null,
    @SerializedName("missed") val isMissed: Boolean? = null,
) {
    /**
     * Department that the server assigned to the conversation.
     */
    @Keep
    data class Department(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
    )
}
