/*
 * Holds a kotlinx-serializable response whose five fields are all nullable, so absent values
 * decode as null unless the format rejects them.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class SetRemoteIceCandidatesResponse(
    val conferenceHostId: String?,
    val connectionDataMode: Int?,
    val connectionType: String?,
    val conferenceId: String?,
    val messageTime: Long?,
) {
    /**
     * Lists conferenceId first, not in constructor order; null fields print as the text null.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, conferenceHostId=$conferenceHostId, connectionDataMode=$connectionDataMode, connectionType=$connectionType, messageTime=$messageTime}"
    }
}
