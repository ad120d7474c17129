/*
 * Holds one decoded message about a conference member: identity, member type, connection mode,
 * audio, video, co-host details and join times.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization reads the wire key cohostsDetails into coHostsDetails, so renaming that property
 * keeps the key unchanged.
 */
@Serializable
data class HandleUserInResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val userName: String?,
    val userId: String?,
    val memberType: String?,
    val memberConnectionMode: String?,
    val audio: MemberAudioResponse?,
    val video: MemberVideoResponse?,
    @SerialName("cohostsDetails") val coHostsDetails: CoHostsDetailsResponse?,
    val firstJoinedTime: Long?,
    val joinedTime: Long?,
) {
    /**
     * Replaces the data class default text, leaving out the class name, and prints nested
     * responses through their own toString.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, messageTime=$messageTime, userName=$userName, userId=$userId, " +
            "memberType=$memberType, memberConnectionMode=$memberConnectionMode, audio=$audio, video=$video, " +
            "coHostsDetails=$coHostsDetails, firstJoinedTime=$firstJoinedTime, joinedTime=$joinedTime}"
    }
}
