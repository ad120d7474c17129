/*
 * Pairs an optional array of sync events with a last-operation time; the annotations map the
 * events and last_operation_time_injson keys.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class APISyncItemsResponse(
    val code: Int,
    val message: String?,
    val status: String?,
    @SerializedName("events") val cloudSyncItemses: Array<CloudSyncPacket>?,
    @SerializedName("last_operation_time_injson") val lastSyncTime: Long
)
