package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.zoho.salesiqembed.ktx.asJsonObjectSafe

@Keep
data class Channel(
    @SerializedName("appname")
    val appName: String? = null,
    @SerializedName("cdn")
    val cdn: CDN? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("modified_time")
    val modifiedTime: String? = null,
    @SerializedName("waiting_time")
    val waitingTime: String? = null,
) {

    /**
     * All fields are nullable because the payload may leave any of them out; absent values reach
     * callers as null rather than defaults.
     */
    @Keep
    data class AbusiveContentModeration(
        @SerializedName("action")
        val action: String?,
        @SerializedName("block_user_message")
        val blockUserMessage: String?,
        @SerializedName("close_chat_message")
        val closeChatMessage: String?,
        @SerializedName("content_library")
        val contentLibrary: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("limit")
        val limit: Int?,
        @SerializedName("message_action")
        val messageAction: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("warning_message")
        val warningMessage: String?
    )

    /**
     * Holds static-server settings from the channel payload. The media hashes arrive as a JSON
     * string, not a nested object, so they are kept raw and exposed only through the parsed
     * getter.
     */
    @Keep
    data class CDN(
        @SerializedName("media_file_hashes")
        private val _mediaFileHashes: String?,
        @SerializedName("js_static_server")
        val jsStaticServer: String?,
        @SerializedName("css_static_server")
        val cssStaticServer: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("common_static_url")
        val commonStaticUrl: String?
    ) {
        // Parsed from the raw JSON string on every access
        val mediaFileHashes: JsonObject? get() = _mediaFileHashes?.let { JsonParser.parseString(it).asJsonObjectSafe() }
        /**
         * Plain enum with no serialized names or values; any mapping of these constants to the
         * CDN's media hashes happens outside this class, so the declared order carries no meaning
         * here.
         */
        enum class SoundType {
            Ringtone,
            Ping,
            Buzz,
            OnHold,
            Waiting,
            ShortNotification
        }
    }

    /**
     * Waiting time is carried twice with different types: sdk_waiting_time as Long and
     * waiting_time as Int.
     */
    @Keep
    data class CallConfigurations(
        @SerializedName("app_name")
        val appName: String?,
        @SerializedName("call_waiting_queue")
        val callWaitingQueue: CallWaitingQueue?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("feedback")
        val feedback: Feedback?,
        @SerializedName("messages")
        val messages: Messages?,
        @SerializedName("modified_time")
        val modifiedTime: String?,
        @SerializedName("operator_on_transfer")
        val operatorOnTransfer: String?,
        @SerializedName("rating")
        val rating: Rating?,
        @SerializedName("sdk_waiting_time")
        val sdkWaitingTime: Long?,
        @SerializedName("show_conversation_question")
        val showConversationQuestion: Boolean?,
        @SerializedName("status_based_fields")
        val statusBasedFields: StatusBasedFields?,
        @SerializedName("waiting_time")
        val waitingTime: Int?,
    )
}
