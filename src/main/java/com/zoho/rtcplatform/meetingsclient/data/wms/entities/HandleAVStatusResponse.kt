/*
 * Models a serializable conference message carrying audio, video and hold status and the acting
 * user.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * unMuteRestricted is read from the JSON key unmuteRestricted and becomes false when that key is
 * absent.
 */
@Serializable
data class HandleAVStatusResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val connectionHostId: String?,
    val audio: AVStatusResponse?,
    val video: AVStatusResponse?,
    val hold: AVHoldStatusResponse?,
    val actionUserId: String?,
    @SerialName("unmuteRestricted")
    val unMuteRestricted: Boolean = false
) {
    override fun toString(): String {
        // Nested statuses print through their own toString, and null fields print as null.
        return "{conferenceId=$conferenceId, messageTime=$messageTime, connectionHostId=$connectionHostId, " +
            "audio=$audio, video=$video, hold=$hold, actionUserId=$actionUserId, " +
            "unMuteRestricted=$unMuteRestricted}"
    }

    @Serializable
    data class AVHoldStatusResponse(
        val state: String?,
    ) {
        override fun toString(): String {
            // Uses the same braced style as the outer message.
            return "{state=$state}"
        }
    }
}
