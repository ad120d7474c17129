/*
 * Holds a serializable message about newly created users in a conference, keeping the participants
 * as an untyped JsonArray.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
internal data class HandleNewUserCreationResponse(
    @SerialName("conferenceid")
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val participants: JsonArray?
) {
    /**
     * Uses the same brace-wrapped form as the speaker-request message, with the participants array
     * printed as JSON text.
     */
    override fun toString(): String {
        return "{" +
                "conferenceId=" + conferenceId +
                ", module=" + module +
                ", participants=" + participants +
                ", messageTime=" + messageTime +
                "}"
    }
}
