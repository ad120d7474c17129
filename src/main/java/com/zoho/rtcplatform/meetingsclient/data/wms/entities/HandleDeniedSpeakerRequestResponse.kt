/*
 * Holds a denied-speaker event decoded with kotlinx.serialization, using property names as JSON
 * keys and keeping every field nullable. toString prints all four fields in braces, with module
 * before messageTime.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleDeniedSpeakerRequestResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val deniedUserId: String?,
) {
    override fun toString(): String {
        return "{" +
                "conferenceId=${conferenceId}, " +
                "module=${module}, " +
                "messageTime=${messageTime}, " +
                "deniedUserId=${deniedUserId}" +
                "}"
    }

}
