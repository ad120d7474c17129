package com.zoho.livechat.android.modules.triggers.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The trigger the tracking server fired for the visitor.
 */
@Keep
data class VTSTriggerResponse(
    @SerializedName("triggered_id") val triggeredId: String?,
)
