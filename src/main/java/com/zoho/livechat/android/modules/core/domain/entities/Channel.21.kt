package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel(
    @SerializedName("color")
    private val color: String?,
    @SerializedName("enabled")
    private val enabled: Boolean?,
    @SerializedName("hide_when_offline")
    private val hideWhenOffline: Boolean?,
    @SerializedName("modified_time")
    private val modifiedTime: String?
) {

    /**
     * Widget has no state of its own and only groups the nested widget models under one name.
     */
    @Keep
    class Widget {


        /**
         * Properties are private, so outside code can't read them even though data-class equality,
         * hashCode and toString still use every field.
         */
        @Keep
        data class Float(
            @SerializedName("color")
            private val color: String?,
            @SerializedName("custom_sticker")
            private val customSticker: CustomSticker?,
            @SerializedName("draggable")
            private val draggable: Boolean?,
            @SerializedName("gravatar")
            private val gravatar: Gravatar?,
            @SerializedName("hide_in_mobile_device")
            private val hideInMobileDevice: Boolean?,
            @SerializedName("hide_tooltip")
            private val hideTooltip: Boolean?,
            @SerializedName("hide_when_offline")
            private val hideWhenOffline: Boolean?,
            @SerializedName("modified_time")
            private val modifiedTime: String?,
            @SerializedName("position")
            private val position: String?,
            @SerializedName("show_company_logo")
            private val showCompanyLogo: Boolean?,
            @SerializedName("sticker")
            private val sticker: String?
        ) {

            @Keep
            data class Gravatar(
                @SerializedName("enabled")
                val enabled: Boolean?,
                @SerializedName("file_name")
                val fileName: String?,
                @SerializedName("id")
                val id: String?,
                @SerializedName("is_preview")
                val isPreview: Boolean?,
                @SerializedName("url")
                val url: String?
            )

            @Keep
            data class CustomSticker(
                @SerializedName("enabled")
                val enabled: Boolean?,
                @SerializedName("offline")
                val offline: Offline?,
                @SerializedName("online")
                val online: Online?
            ) {

                /**
                 * Offline and Online carry the same keys but stay separate types, so a change to
                 * one payload shape does not touch the other.
                 */
                @Keep
                data class Offline(
                    @SerializedName("file_name")
                    val fileName: String?,
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("is_preview")
                    val isPreview: Boolean?,
                    @SerializedName("uploaded")
                    val uploaded: Boolean?,
                    @SerializedName("url")
                    val url: String?
                )

                @Keep
                data class Online(
                    @SerializedName("file_name")
                    val fileName: String?,
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("is_preview")
                    val isPreview: Boolean?,
                    @SerializedName("uploaded")
                    val uploaded: Boolean?,
                    @SerializedName("url")
                    val url: String?
                )
            }
        }

        /**
         * All three texts may be null when the server omits them.
         */
        @Keep
        data class OfflineContent(
            @SerializedName("action")
            val action: String?,
            @SerializedName("header")
            val header: String?,
            @SerializedName("sub_header")
            val subHeader: String?
        )
    }

}
