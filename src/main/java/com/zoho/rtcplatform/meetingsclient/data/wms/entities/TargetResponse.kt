/*
 * Serializable target entry holding one nullable id; toString prints it as {id=value}.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class TargetResponse(
    val id:String?
) {
    override fun toString(): String {
        return "{id=$id}"
    }
}
