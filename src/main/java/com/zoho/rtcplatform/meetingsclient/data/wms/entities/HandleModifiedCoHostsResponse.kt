/*
 * Holds a co-host change message decoded by kotlinx.serialization, reading the JSON key
 * "cohostUserIds" into coHostUserIds; every field is nullable.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleModifiedCoHostsResponse(
    val conferenceId: String?,
    val actionUserId: String?,
    val messageTime: Long?,
    val module: String?,
    @SerialName("cohostUserIds")
    val coHostUserIds: List<String>?
) {
    /**
     * Lists all five fields in braces without the class name, replacing the data class default
     * format.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime, module=$module, coHostUserIds=$coHostUserIds}"
    }
}
