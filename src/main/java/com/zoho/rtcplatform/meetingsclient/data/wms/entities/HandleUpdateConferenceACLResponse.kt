/*
 * Carries a conference access-control update as a serializable data class whose fields may all be
 * null.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleUpdateConferenceACLResponse(
    val conferenceId: String?,
    val module: String?,
    val conferenceACL: Int ?,
    val messageTime: Long ?
) {
    /**
     * Replaces the generated string with braces and no class name, listing fields in declaration
     * order.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, module=$module, conferenceACL=$conferenceACL, messageTime=$messageTime}"
    }
}
