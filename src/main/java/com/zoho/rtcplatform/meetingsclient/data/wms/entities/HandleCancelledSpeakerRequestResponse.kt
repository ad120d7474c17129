/*
 * Decoded message naming the user whose speaker request was cancelled, with the same shape as the
 * approved-request entity except for cancelledUserId.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class HandleCancelledSpeakerRequestResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val cancelledUserId: String?,
)
{
    /**
     * Replaces the data-class default with a brace-wrapped form that omits the class name; any
     * null field prints as null.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, module=$module, messageTime=$messageTime, cancelledUserId=$cancelledUserId}"
    }
}
