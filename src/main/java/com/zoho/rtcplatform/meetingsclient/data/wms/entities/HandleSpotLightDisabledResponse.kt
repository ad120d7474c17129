/*
 * Holds the fields of a spotlight-disabled message decoded with kotlinx.serialization, where each
 * field may be null.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleSpotLightDisabledResponse (
    @SerialName("actionUserId")
    val actionUserId: String?,
    @SerialName("module")
    val module: String?,
    @SerialName("conferenceId")
    val conferenceId: String?,
    @SerialName("messageTime")
    val messageTime: Long?
) {
    /**
     * Prints the fields inside braces in a fixed order that starts with conferenceId, not in
     * constructor order, so log lines look the same across these response types.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime, module=$module}"
    }
}
