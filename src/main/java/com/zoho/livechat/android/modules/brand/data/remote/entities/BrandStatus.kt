/*
 * Gson model of the brand status reply, with one Component each for chat and call.
 */
package com.zoho.livechat.android.modules.brand.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Whether the brand's chat and call are online, with their departments.
 */
@Keep
data class BrandStatus(
    @SerializedName("chat") val chat: Component?,
    @SerializedName("call") val call: Component?,
) {
    @Keep
    data class Component(
        @SerializedName("status") val status: String?,
        @SerializedName("departments") val departments: List<Department?>?,
    ) {
        /**
         * Online when status is "online" in any case or when a department has online true; a null
         * status or list counts as neither, so status "offline" with one online department is
         * still online.
         */
        val isOnline: Boolean
            get() = status.equals("online", true) || departments?.any { it?.online == true } == true

        @Keep
        data class Department(
            @SerializedName("display_name") val displayName: String?,
            @SerializedName("engaged") val engaged: Boolean?,
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("online") val online: Boolean?,
            @SerializedName("operators") val operators: List<String>?,
        )
    }
}
