package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel {
    /**
     * Every field is nullable with a null default because Gson fills fields reflectively and
     * leaves absent JSON keys null, so callers must treat null as "not sent" rather than false or
     * empty.
     */
    @field:SerializedName("enabled")
    val enabled: Boolean? = null

    /**
     * Chat's AgentsBusy and Rating types are not declared in this file and resolve from elsewhere;
     * the AgentsBusy nested under Messages is a separate type.
     */
    @Keep
    data class Chat constructor(
        @field:SerializedName("agents_busy")
        val agentsBusy: AgentsBusy? = null,
        @field:SerializedName("rating")
        val rating: Rating? = null,
        @field:SerializedName("feedback")
        val feedback: Feedback? = null,
        @field:SerializedName("labels")
        val labels: Labels? = null,
        @field:SerializedName("greeting")
        val greeting: Greeting? = null,
        @field:SerializedName("messages")
        val messages: Messages? = null
    ) {
        @Keep
        data class AgentsEngaged(
            @field:SerializedName("message")
            val message: String?,
            @field:SerializedName("response")
            val response: String?,
        )

        @Keep
        data class AgentsOffline(
            @field:SerializedName("message")
            val message: String?,
            @field:SerializedName("response")
            val response: String?,
        )

        @Keep
        data class Feedback(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        @Keep
        data class Labels(
            @field:SerializedName("feedback")
            val feedback: String?,
            @field:SerializedName("feedback_and_rating")
            val feedbackAndRating: String?,
            @field:SerializedName("rating")
            val rating: String?,
        )

        @Keep
        data class Greeting(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        /**
         * CustomCss is not referenced by any field shown here, so Gson only fills it where another
         * type declares it.
         */
        @Keep
        data class CustomCss(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("file_name")
            val fileName: String?,
            @field:SerializedName("url")
            val url: String?,
        )

        /**
         * Each list holds per-channel entries, so one message kind can be set differently per
         * channel; a missing key leaves the list null rather than empty.
         */
        @Keep
        data class Messages(
            @field:SerializedName("agents_busy")
            val agentsBusy: List<AgentsBusy>?,
            @field:SerializedName("chat_transfer")
            val chatTransfer: List<ChatTransfer>?,
        ) {
            @Keep
            data class AgentsBusy(
                @field:SerializedName("channel")
                val channel: String?,
                @field:SerializedName("enabled")
                val enabled: Boolean?,
                @field:SerializedName("text")
                val text: String?,
            )

            @Keep
            data class ChatTransfer(
                @field:SerializedName("channel")
                val channel: String?,
                @field:SerializedName("enabled")
                val enabled: Boolean?,
                @field:SerializedName("text")
                val text: String?,
            )
        }
    }
}
