/*
 * Holds a join-request message for kotlinx.serialization, with a conference, status, module, a
 * list of user ids and a single user id, all nullable.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleJoinRequestResponse(
    val conferenceId: String?,
    val currentStatus: String?,
    val messageTime: Long?,
    val module: String?,
    val userIds: List<String>?,
    val userId: String?
) {
    /**
     * Prints the fields in declared order, with null ones shown as the text null.
     */
    override fun toString(): String =
        "{conferenceId=$conferenceId, currentStatus=$currentStatus, messageTime=$messageTime, module=$module, userIds=$userIds, userId=$userId}"
}
