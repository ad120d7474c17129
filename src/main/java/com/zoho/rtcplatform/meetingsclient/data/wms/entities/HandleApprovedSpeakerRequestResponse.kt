/*
 * Decoded message naming the user whose speaker request was approved; each field is nullable, so
 * explicit JSON nulls decode without error.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class HandleApprovedSpeakerRequestResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val approvedUserId: String?,
)
{
    /**
     * Puts module before messageTime, unlike the constructor order; any null field prints as the
     * text null.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, module=$module, messageTime=$messageTime, approvedUserId=$approvedUserId}"
    }
}
