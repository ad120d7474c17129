package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Channel holds the widget models: the button with its custom sticker (online and
// offline variants) and the floating widget.
@Keep
class Channel(
    @SerializedName("color")
    private val color: String? = null,
    @SerializedName("enabled")
    private val enabled: Boolean? = null,
    @SerializedName("hide_when_offline")
    private val hideWhenOffline: Boolean? = null,
    @SerializedName("modified_time")
    private val modifiedTime: String? = null
) {

    /**
     * Button is private and has no getter here, so it is only reachable through Gson reflection. A
     * missing "button" key leaves it null.
     */
    @Keep
    class Widget(
        @SerializedName("button")
        private val button: Button? = null
    ) {

        /**
         * Every field is nullable because Gson fills absent JSON keys with null. Callers must
         * null-check even hideWhenOffline and hideInMobileDevice rather than assume false.
         */
        @Keep
        data class Button(
            @SerializedName("color")
            val color: String?,
            @SerializedName("custom_sticker")
            val customSticker: CustomSticker?,
            @SerializedName("hide_in_mobile_device")
            val hideInMobileDevice: Boolean?,
            @SerializedName("hide_when_offline")
            val hideWhenOffline: Boolean?,
            @SerializedName("modified_time")
            val modifiedTime: String?,
            @SerializedName("sticker")
            val sticker: String?
        ) {

            /**
             * The enabled flag is independent of online and offline. Either sticker object may be
             * null while enabled is true.
             */
            @Keep
            data class CustomSticker(
                @SerializedName("enabled")
                val enabled: Boolean?,
                @SerializedName("offline")
                val offline: Offline?,
                @SerializedName("online")
                val online: Online?
            ) {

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
         * Inside Widget, an unqualified Float names this class rather than kotlin.Float, so
         * numeric fields added here must write kotlin.Float. Position arrives as a raw string, not
         * parsed.
         */
        @Keep
        data class Float(
            @SerializedName("color")
            val color: String?,
            @SerializedName("custom_sticker")
            val customSticker: CustomSticker?,
            @SerializedName("draggable")
            val draggable: Boolean?,
            @SerializedName("gravatar")
            val gravatar: Gravatar?,
            @SerializedName("hide_in_mobile_device")
            val hideInMobileDevice: Boolean?,
            @SerializedName("hide_tooltip")
            val hideTooltip: Boolean?,
            @SerializedName("hide_when_offline")
            val hideWhenOffline: Boolean?,
            @SerializedName("modified_time")
            val modifiedTime: String?,
            @SerializedName("position")
            val position: String?,
            @SerializedName("show_company_logo")
            val showCompanyLogo: Boolean?,
            @SerializedName("sticker")
            val sticker: String?
        )
    }
}
