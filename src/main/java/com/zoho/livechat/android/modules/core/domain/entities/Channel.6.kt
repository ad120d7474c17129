package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Call configuration models nested in Channel: feedback, messages, rating and waiting queue settings.
@Keep
class Channel(
    @SerializedName("enabled")
    val enabled: Boolean?
)
{
    /**
     * Every field is nullable because Gson can leave any of them null when a key is absent from
     * the JSON, so readers must null-check instead of assuming defaults.
     */
    @Keep
    data class CallConfigurations(
        @SerializedName("feedback")
        val feedback: Feedback?,
        @SerializedName("messages")
        val messages: Messages?,
        @SerializedName("rating")
        val rating: Rating?
    ) {
        /**
         * The happy, neutral and sad strings are read only by their JSON names and carry no
         * meaning of their own in this class.
         */
        @Keep
        data class Rating(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("happy")
            val happy: String?,
            @SerializedName("neutral")
            val neutral: String?,
            @SerializedName("sad")
            val sad: String?
        )

        @Keep
        data class Feedback(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("message")
            val message: String?
        )

        @Keep
        data class Messages(
            @SerializedName("agents_busy")
            val agentsBusy: String?,
            @SerializedName("agents_engaged")
            val agentsEngaged: String?,
            @SerializedName("offline_response")
            val offlineResponse: String?,
            @SerializedName("waiting")
            val waiting: String?
        )

        /**
         * CallWaitingQueue is nested here but is not a property of CallConfigurations, so parsing
         * a call configuration never fills it.
         */
        @Keep
        data class CallWaitingQueue(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("size")
            val size: Int?
        )
    }
}
