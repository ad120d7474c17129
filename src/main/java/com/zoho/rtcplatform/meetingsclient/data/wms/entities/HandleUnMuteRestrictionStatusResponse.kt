/*
 * Holds a kotlinx.serialization payload with nullable conference, user and time fields, plus a
 * nested audio object carrying a restriction flag and excluded ids.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleUnMuteRestrictionStatusResponse(
    val actionUserId: String?,
    val audio: UnMuteRestrictedAudioResponse?,
    val conferenceId: String?,
    val messageTime: Long?,
    val time: Long?,
) {

    /**
     * Prints the nested audio through its own toString.
     */
    override fun toString(): String =
        "{actionUserId=$actionUserId, audio=$audio, conferenceId=$conferenceId, messageTime=$messageTime, time=$time}"

    /**
     * The flag is read from JSON key "unmuteRestricted" and defaults to false when that key is
     * absent.
     */
    @Serializable
    data class UnMuteRestrictedAudioResponse(
        val excludedIds: List<String>?,
        @SerialName("unmuteRestricted")
        val unMuteRestricted: Boolean = false
    ) {

        override fun toString(): String =
            "{excludedIds=$excludedIds, unMuteRestricted=$unMuteRestricted}"
    }

}
