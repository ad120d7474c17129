/*
 * Holds a code, message, status and lastSyncTime, mapped from the last_event_time key.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class APISyncStateResponse(
    val code: Int,
    val message: String?,
    val status: String?,
    @SerializedName("last_event_time") val lastSyncTime: Long
)
