/*
 * Decodes a payload that holds a list of user IDs and a time value with kotlinx.serialization.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoHostsDetailsResponse(
    @SerialName("userIds")
    val userIds: List<String>?,
    @SerialName("time")
    val time: Long?
) {
    /**
     * A null field prints as "null", for example {userIds=null, time=null}.
     */
    override fun toString(): String {
        return "{userIds=$userIds, time=$time}"
    }
}
