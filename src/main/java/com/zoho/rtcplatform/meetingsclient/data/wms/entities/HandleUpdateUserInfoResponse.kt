/*
 * Holds a serializable message carrying nullable conference id, message time, module and
 * participant, with a custom brace-wrapped toString.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleUpdateUserInfoResponse(
    val conferenceId: String?,
    val messageTime : Long?,
    val module: String?,
    val participant: ParticipantResponse?
) {
    /**
     * Prints messageTime last rather than in declaration order, and any null field appears as the
     * text null through string concatenation.
     */
    override fun toString(): String {
        return "{" +
                "conferenceId=" + conferenceId +
                ", module=" + module +
                ", participant=" + participant +
                ", messageTime=" + messageTime +
                '}'
    }
}
