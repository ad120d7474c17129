/*
 * Holds the fields of a spotlight-user message decoded with kotlinx.serialization. It carries both
 * a single userId and a userIds list, and any field may be null.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleSpotLightUserResponse (
    @SerialName("conferenceId")
    val conferenceId: String?,
    @SerialName("messageTime")
    val messageTime: Long?,
    @SerialName("module")
    val module: String?,
    @SerialName("actionUserId")
    val actionUserId: String?,
    @SerialName("userId")
    val userId: String?,
    @SerialName("user_ids")
    val userIds: List<String>?
) {
    /**
     * Keeps the shared order (conferenceId, actionUserId, messageTime, module) and adds both user
     * fields at the end.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime, module=$module, userId=$userId, userIds=$userIds}"
    }
}
