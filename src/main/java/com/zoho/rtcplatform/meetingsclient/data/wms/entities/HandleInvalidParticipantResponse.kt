/*
 * Holds an invalid-participant message for kotlinx.serialization, with all three fields nullable.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleInvalidParticipantResponse(
    val sessionId: String?,
    val conferenceId: String?,
    val messageTime: Long?
) {
    /**
     * Prints conferenceId before sessionId, unlike the declared order, and shows null fields as
     * the text null.
     */
    override fun toString(): String =
        "{conferenceId=$conferenceId, sessionId=$sessionId, messageTime=$messageTime}"
}
