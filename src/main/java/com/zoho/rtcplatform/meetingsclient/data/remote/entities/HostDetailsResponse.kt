/*
 * Serializable holder for a host's name and id; either may be null.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.Serializable

@Serializable
data class HostDetailsResponse(
    val name: String?,
    val id: String?
) {
    /**
     * A null field prints as the text null.
     */
    override fun toString(): String {
        return "{name=$name, id=$id}"
    }
}
