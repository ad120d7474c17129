/*
 * Serializable pair of a nullable name and id, printed in a compact brace format.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HostResponse(
    val name: String?,
    val id: String?
) {
    override fun toString(): String {
        return "{name=$name, id=$id}"
    }
}
