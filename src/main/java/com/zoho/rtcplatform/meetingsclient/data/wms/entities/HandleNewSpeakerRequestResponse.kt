/*
 * Holds a serializable speaker-request message: the conference, module, send time, and the
 * requesting user and session. Every field is nullable.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class HandleNewSpeakerRequestResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val requesterId: String?,
    val requesterSessionId: String?
){
    /**
     * Prints module before messageTime and leaves out the class name, unlike the generated
     * data-class form.
     */
    override fun toString(): String {
        return "{" +
                "conferenceId=" + conferenceId +
                ", module=" + module +
                ", messageTime=" + messageTime +
                ", requesterId=" + requesterId +
                ", requesterSessionId=" + requesterSessionId +
                "}"
    }
}
