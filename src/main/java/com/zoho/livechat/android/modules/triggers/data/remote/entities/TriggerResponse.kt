package com.zoho.livechat.android.modules.triggers.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a visitor action: the trigger it fired and the encrypted visitor info to
 * send with the next action.
 */
@Keep
data class TriggerResponse(
    @SerializedName("triggered_id") val triggeredId: String?,
    @SerializedName("encrypted_visitor_info") val encryptedVisitorInfo: String? = null,
)
