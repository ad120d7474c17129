package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel(
    @SerializedName("media") val media: Media?,
    @SerializedName("modifier") val modifier: Modifier?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("notifications") val notifications: Notifications?
) {

    @Keep
    data class Modifier(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
    )

    @Keep
    data class Media(
        @SerializedName("server") val server: String?
    )

    @Keep
    data class Notifications(
        @SerializedName("enabled") val enabled: Boolean?
    )

    @Keep
    data class NotifyCookies(
        @SerializedName("banner_content") val bannerContent: String?,
        @SerializedName("button_text") val buttonText: ButtonText?,
        @SerializedName("code") val code: Int?,
        @SerializedName("link_content") val linkContent: String?,
        @SerializedName("link_url") val linkUrl: String?
    ) {
        @Keep
        data class ButtonText(
            @SerializedName("text1") val text1: String?,
            @SerializedName("text2") val text2: String?
        )
    }

    @Keep
    data class NotifyGoogletranslatorUsage(
        @SerializedName("code") val code: Int?,
        @SerializedName("url") val url: String?
    )

    @Keep
    data class MissedChatEnd(
        @SerializedName("duration") val duration: String?,
        @SerializedName("enabled") val enabled: Boolean?
    )

    @Keep
    data class MessageActions(
        @SerializedName("enabled") val enabled: Boolean?,
        @SerializedName("operator") val operator: Operator?,
        @SerializedName("visitor") val visitor: Visitor?
    ) {
        @Keep
        data class Visitor(
            @SerializedName("delete") val delete: Boolean?,
            @SerializedName("edit") val edit: Boolean?
        )

        @Keep
        data class Operator(
            @SerializedName("delete") val delete: Boolean?,
            @SerializedName("edit") val edit: Boolean?
        )
    }
}
