/*
 * Holds a conference-end event decoded with kotlinx.serialization, mapping the JSON keys endtime
 * and endreason onto camelCase properties. Every field is nullable, and toString prints the end
 * reason as a text label instead of its code.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleConferenceEndResponse(
    val conferenceId: String?,
    val module: String?,
    @SerialName("endtime") val endTime: Long?,
    @SerialName("endreason") val endReason: Int?,
    val messageTime: Long?,
) {
    override fun toString(): String {
        return "{" +
                "conferenceId=${conferenceId}, " +
                "module=${module}, " +
                "endTime=${endTime}, " +
                "endReason=${getEndReason(endReason)}, " +
                "messageTime=${messageTime}" +
                "}"
    }

    /**
     * Turns a known reason code into a label. Any other code falls back to its number as text, so
     * 5 prints as 5 and a missing reason prints as null.
     */
    private fun getEndReason(endReason: Int?): String {
        return when (endReason) {
            0 -> "api_triggered"
            3 -> "user_rejoined"
            4 -> "session_expired"
            7 -> "negotiation_failure"
            8 -> "ttl_expired"
            9 -> "host_unavailable"
            10 -> "server_triggered"
            14 -> "initiate_failed"
            else -> endReason.toString()
        }
    }
}
