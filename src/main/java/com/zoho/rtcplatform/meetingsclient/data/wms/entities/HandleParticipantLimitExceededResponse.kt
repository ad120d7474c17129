/*
 * Serializable message saying a participant limit was exceeded, with nullable conference, session
 * and time fields and a viewer-switch flag.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class HandleParticipantLimitExceededResponse (
    val conferenceId: String?,
    val sessionId: String?,
    val switchToViewer : Boolean = false,
    val messageTime : Long?
){
    /**
     * Builds a brace-wrapped key=value listing; null fields print as null.
     */
    override fun toString(): String {
        return "{" +
                "conferenceId=" + conferenceId +
                ", sessionId=" + sessionId +
                ", switchToViewer=" + switchToViewer +
                ", messageTime=" + messageTime +
                '}'
    }
}
