package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel {
    @Keep
    data class Widget(
        @SerializedName(value = "type")
        val type: String?,
        @SerializedName(value = "content")
        val content: OnlineContent?
    ) {

        /**
         * Every field is nullable because Gson leaves absent JSON keys as null rather than
         * failing.
         */
        @Keep
        data class OnlineContent(
            @SerializedName(value = "action")
            val action: String?,
            @SerializedName(value = "header")
            val header: String?,
            @SerializedName(value = "sub_header")
            val subHeader: String?
        )
    }
}
