/*
 * Decodes client statistics settings from a JSON object, where either value may arrive as JSON
 * null.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientStatsResponse(
    @SerialName("statsmaxsize")
    val statsMaxSize: Int?,
    @SerialName("statsinterval")
    val statsInterval: Long?
) {
    /**
     * A value that is null is rendered as the text null.
     */
    override fun toString(): String {
        return "{statsMaxSize=$statsMaxSize, statsInterval=$statsInterval}"
    }
}
