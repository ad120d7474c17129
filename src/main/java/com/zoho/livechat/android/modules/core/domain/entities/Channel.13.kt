package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
class Channel(
    @SerializedName("appname") private val appName: String?,
    @SerializedName("recording") private val recording: Recording?,
    @SerializedName("resource") private val resource: Resource?,
) {
    @Keep
    data class Recording(
        @SerializedName("call_consent_message") val callConsentMessage: String?,
        @SerializedName("screenshare_consent_message") val screenshareConsentMessage: String?,
        @SerializedName("type") val type: Type?,
    ) {
        enum class Type {
            @SerializedName("do_not_record")
            DoNotRecord,
            @SerializedName("audio_call")
            AudioCall,
            /**
             * Gson maps the JSON string "audio_call_and_screen_share" to this constant; a value
             * matching no constant leaves type null rather than failing.
             */
            @SerializedName("audio_call_and_screen_share")
            AudioCallAndScreenShare,
        }
    }

    @Keep
    data class OfflineContent(
        @SerializedName("action") val action: String?,
        @SerializedName("header") val header: String?,
        @SerializedName("sub_header") val subHeader: String?,
    )

    @Keep
    data class OnlineContent(
        @SerializedName("action") val action: String?,
        @SerializedName("header") val header: String?,
        @SerializedName("sub_header") val subHeader: String?,
    )

    @Keep
    data class NotifyTerms(
        @SerializedName("banner_content") val bannerContent: String?,
        @SerializedName("code") val code: Int?,
        @SerializedName("negative_button_content") val negativeButtonContent: String?,
        @SerializedName("positive_button_content") val positiveButtonContent: String?,
        @SerializedName("url") val url: String?,
    )

    /**
     * Article and Faq are not declared here and must resolve from this package.
     */
    @Keep
    class Resources(
        @SerializedName("app_name") val appName: String?,
        @SerializedName("article") val article: Article?,
        @SerializedName("code") val code: String?,
        @SerializedName("faq") val faq: Faq?,
    )

    @Keep
    data class Resource(
        @SerializedName("departments") val departments: JsonElement?,
        @SerializedName("use_chat_departments") val useChatDepartments: Boolean?,
    )

    @Keep
    data class PortalConfig(
        @SerializedName("chatprivacyconfig") val chatprivacyconfig: Int?,
        @SerializedName("chatprivacypolicyurl") val chatprivacypolicyurl: String?,
        @SerializedName("isgdprenabled") val isgdprenabled: Boolean?,
        @SerializedName("longlastingcookiettl") val longlastingcookiettl: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("trackingprivacyconfig") val trackingprivacyconfig: Int?,
        @SerializedName("trackingprivacypolicyurl") val trackingprivacypolicyurl: String?,
        @SerializedName(value = "audio_call", alternate = ["audiocall"]) val audioCall: String?,
    )
}
