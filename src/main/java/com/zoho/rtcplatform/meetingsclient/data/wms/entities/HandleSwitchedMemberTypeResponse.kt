/*
 * Carries a serializable record of a user's member type within a conference, with every field
 * nullable.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleSwitchedMemberTypeResponse(
    val conferenceId: String?,
    val userId: String?,
    val memberType: String?,
    val messageTime: Long?,
) {
    /**
     * Builds a brace-wrapped key=value list, and any null field prints as the text null.
     */
    override fun toString(): String {
        return "{conferenceId=" + conferenceId + ", userId=" + userId + ", memberType=" + memberType +
            ", messageTime=" + messageTime + "}"
    }
}
