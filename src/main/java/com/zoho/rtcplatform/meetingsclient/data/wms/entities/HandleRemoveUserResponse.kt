/*
 * Serializable kotlinx.serialization model for a message carrying a conference id, a module, a
 * list of user ids and a message time; each field is nullable, so a JSON null decodes to null.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HandleRemoveUserResponse(
    @SerialName("conferenceId") val conferenceId: String?,
    @SerialName("module") val module: String?,
    @SerialName("userIds") val userIds: List<String>?,
    @SerialName("messageTime") val messageTime: Long?
) {
    /**
     * Gives a brace-wrapped field list in place of the data class's default
     * "HandleRemoveUserResponse(...)" form; null fields print as "null".
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, module=$module, userIds=$userIds, messageTime=$messageTime}"
    }
}
