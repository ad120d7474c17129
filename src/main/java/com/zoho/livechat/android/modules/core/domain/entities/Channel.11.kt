package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("offline_content")
    val offlineContent: OfflineContent?,
    @SerializedName("online_content")
    val onlineContent: OnlineContent?,
    @SerializedName("show_brand_logo")
    val showBrandLogo: Boolean?,
) {
    @Keep
    data class JwtAuthentication(
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("secret_key")
        val secretKey: String?,
    )

    @Keep
    data class IdleChatEnd(
        @SerializedName("enabled")
        val enabled: Boolean?,
    )

    @Keep
    data class DynamicConfigurations(
        @SerializedName("message_timer_enabled")
        val messageTimerEnabled: Boolean?,
    )

    @Keep
    data class HomepageConfigs(
        @SerializedName("conversation_mode")
        val conversationMode: List<ConversationMode>?,
        @SerializedName("offline_content")
        val offlineContent: String?,
        @SerializedName("online_content")
        val onlineContent: String?,
        @SerializedName("show_brand_logo")
        val showBrandLogo: Boolean?,
    ) {
        /**
         * An unknown mode string parses to null inside the list, so callers must skip null
         * entries.
         */
        enum class ConversationMode {
            @SerializedName("chat")
            Chat,

            @SerializedName("call")
            Call,
        }
    }

    @Keep
    data class Department(
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName(value = "engaged", alternate = ["is_engaged"])
        val isEngaged: Boolean?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName(value = "online", alternate = ["status"])
        val isOnline: Boolean?,
        @SerializedName("operators")
        val operators: List<String>?,
        @SerializedName("users")
        val users: List<String>?,
        @SerializedName("queue_size")
        val queueSize: Long?,
        @SerializedName("current_queue_size")
        val currentQueueSize: Long?,
    )

    @Keep
    data class LicenseInfo(
        @SerializedName("assistallowed")
        val assistallowed: Boolean?,
        @SerializedName("audiocall")
        val audiocall: Boolean?,
        @SerializedName("conversationallowed")
        val conversationallowed: Boolean?,
        @SerializedName("creditmask")
        val creditmask: Boolean?,
        @SerializedName("faqallowed")
        val faqallowed: Boolean?,
        @SerializedName("filesharing")
        val filesharing: Boolean?,
        @SerializedName("issiqscreenshare")
        val issiqscreenshare: Boolean?,
        @SerializedName("planid")
        val planid: Int?,
    )
}
