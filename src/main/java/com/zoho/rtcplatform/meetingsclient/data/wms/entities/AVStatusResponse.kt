/*
 * Decodes the "muted" field of a serialized status payload with kotlinx.serialization; a missing
 * field gives false.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AVStatusResponse(
    @SerialName("muted")
    val muted: Boolean = false
) {
    override fun toString(): String {
        return "{muted=$muted}"
    }
}
