package com.zoho.livechat.android.modules.triggers.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to an acknowledged trigger: the encrypted visitor info to use from now on.
 */
@Keep
data class TriggerAcknowledgementResponse(
    @SerializedName("encrypted_visitor_info") val encryptedVisitorInfo: String?,
)
