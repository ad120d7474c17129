/*
 * Gson target for the call status reply, holding only its raw status string.
 */
package com.zoho.livechat.android.modules.calls.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckStatusResponse(
    @SerializedName("status") val status: String?,
)
