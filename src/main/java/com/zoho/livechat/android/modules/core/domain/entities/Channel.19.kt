package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Channel's top-level content fields and nested config/widget holder classes.
// OfflineContent, OnlineContent, Button and Float are nested classes declared elsewhere in Channel.
@Keep
class Channel {

    /**
     * Gson sets these vals by reflection, so their declared null is only the value left when the
     * JSON omits the key.
     */
    @SerializedName("widget_type")
    private val widgetType: String? = null

    @SerializedName("online_content")
    private val onlineContent: OnlineContent? = null

    @SerializedName("offline_content")
    private val offlineContent: OfflineContent? = null

    @SerializedName("appname")
    private val appName: String? = null

    /**
     * Every field is nullable, so a JSON key that is absent or null leaves the property null
     * instead of failing the parse.
     */
    @Keep
    data class Widget(
        @SerializedName("app_name") val appName: String?,
        @SerializedName("button") val button: Button?,
        @SerializedName("code") val code: String?,
        @SerializedName("float") val float: Float?,
        @SerializedName("offline_content") val offlineContent: OfflineContent?,
        @SerializedName("online_content") val onlineContent: OnlineContent?,
        @SerializedName("widget_type") val widgetType: String?
    )

    /**
     * Each field is an Int per platform key and stays null when that platform has no entry.
     */
    @Keep
    data class WaitingTimeConfig(
        @SerializedName("android") val android: Int?,
        @SerializedName("emailsignature") val emailsignature: Int?,
        @SerializedName("ios") val ios: Int?,
        @SerializedName("website") val website: Int?
    )
}
