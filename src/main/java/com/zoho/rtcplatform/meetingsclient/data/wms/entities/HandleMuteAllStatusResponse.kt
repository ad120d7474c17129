/*
 * Models a mute-all status message decoded with kotlinx.serialization, carrying the conference,
 * acting user, message time, audio status, an unmute restriction flag and excluded IDs.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "unmuteRestricted" fills unMuteRestricted, which is false when the key is absent.
 */
@Serializable
data class HandleMuteAllStatusResponse(
    val conferenceId: String?,
    val actionUserId: String?,
    val messageTime: Long?,
    val audio: AVStatusResponse?,
    @SerialName("unmuteRestricted") val unMuteRestricted: Boolean = false,
    val excludedIds: List<String>?
) {
    /**
     * Replaces the data class default text with a braced form that lists every property.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime" +
            ", audio=$audio, unMuteRestricted=$unMuteRestricted, excludedIds=$excludedIds}"
    }
}
