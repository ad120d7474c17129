/*
 * Serializable video state whose muted flag falls back to false when the key is absent.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class MemberVideoResponse(
    val muted: Boolean = false
) {
    override fun toString(): String {
        return "{muted=$muted}"
    }
}
