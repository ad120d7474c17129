package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Channel(
    @SerializedName("components")
    val components: List<String>?,
    @SerializedName("consent_banner_content")
    val consentBannerContent: String?,
    @SerializedName("contact")
    val contact: Contact?,
    @SerializedName("creator")
    val creator: Creator?,
    @SerializedName("enabled")
    val enabled: Boolean?
) {

    @Keep
    data class Chat(
        @SerializedName("rating")
        val rating: Rating?,
        @SerializedName("reaction")
        val reaction: Reaction?
    ) {

        @Keep
        data class Rating(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("msg_1")
            val msg1: String?,
            @SerializedName("msg_2")
            val msg2: String?,
            @SerializedName("msg_3")
            val msg3: String?,
            @SerializedName("msg_4")
            val msg4: String?,
            @SerializedName("msg_5")
            val msg5: String?
        )

        @Keep
        data class Reaction(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("happy")
            val happy: String?,
            @SerializedName("neutral")
            val neutral: String?,
            @SerializedName("sad")
            val sad: String?
        )
    }

    @Keep
    data class Contact(
        @SerializedName("address")
        val address: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("phonenumber")
        val phonenumber: String?
    )

    @Keep
    data class Creator(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
    )

    @Keep
    data class ChatWaitingQueue(
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("size")
        val size: Int?
    )

    /**
     * Absent enabled or allowOperatorToUnmask decode as null, not false, so callers must choose
     * their own default.
     */
    @Keep
    data class CreditCardMasking(
        @SerializedName("allow_operator_to_unmask")
        val allowOperatorToUnmask: Boolean?,
        @SerializedName("consent_banner_content")
        val consentBannerContent: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("supported_roles")
        val supportedRoles: List<String>?
    )

    /**
     * The extension is declared on a nullable receiver, so callers can invoke it on a Channel?
     * without a null check.
     */
    companion object {

        // Tracking is on when the channel lists the "proactive" component.
        fun Channel?.isTrackingEnabled(): Boolean {
            // A null receiver or a null components list both fall through to false, so an absent
            // channel never reports tracking as on.
            this?.components?.let {
                // The match is exact and case-sensitive; "Proactive" or a padded string does not
                // count, and duplicates change nothing.
                return it.contains("proactive")
            }
            return false
        }
    }
}
