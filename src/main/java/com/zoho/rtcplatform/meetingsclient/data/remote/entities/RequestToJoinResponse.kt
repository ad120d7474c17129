/*
 * Decodes a join-request reply, renaming the JSON keys dname and id to clearer property names.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestToJoinResponse(
    @SerialName("dname") val userDisplayName: String?,
    @SerialName("id") val conferenceIds: List<String>?
) {
    override fun toString(): String {
        return "{userDisplayName=$userDisplayName, conferenceIds=$conferenceIds}"
    }
}
