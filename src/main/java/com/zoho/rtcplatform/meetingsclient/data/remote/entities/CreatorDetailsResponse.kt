/*
 * Decodes a creator id from JSON; toString shows it in braces, possibly null.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.Serializable

@Serializable
data class CreatorDetailsResponse(
    val id: String?
) {
    override fun toString(): String {
        return "{id=$id}"
    }
}
