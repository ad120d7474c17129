/*
 * Request body for acknowledging a fired trigger; Gson writes each field under its serialized
 * name.
 */
package com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TriggerAcknowledgePayload(
    @SerializedName("bot_id") val botId: String?,
    @SerializedName("triggered_id") val triggeredId: String?,
    @SerializedName("encrypted_visitor_info") val encryptedVisitorInfo: String?,
)
