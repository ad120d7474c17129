/*
 * Holds one participant entry decoded by kotlinx.serialization from lowercase JSON keys, with a
 * readable string form that turns the numeric state into a label.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, every nullable field here has no default, so its key must be
 * present though it may be null; a missing skipwaitingroom decodes as false.
 */
@Serializable
data class ParticipantResponse(
    @SerialName("aclname")
    val aclName: String?,
    @SerialName("aclvalue")
    val aclValue: Int?,
    @SerialName("dname")
    val dName: String?,
    @SerialName("photourl")
    val photoUrl: String?,
    @SerialName("state")
    val state: Int?,
    @SerialName("userid")
    val userId: String?,
    @SerialName("skipwaitingroom")
    val skipWaitingRoom: Boolean = false
) {
    override fun toString(): String {
        // State codes 0 to 5 print as labels; any other value falls to else, so 7 prints "7" and
        // null prints "null".
        return "{aclName=$aclName, aclValue=$aclValue, dName=$dName, photoUrl=$photoUrl, state=${
            when (state) {
                0 -> "yet_to_join"
                1 -> "joined"
                2 -> "left"
                3 -> "in_waiting_room"
                4 -> "approved"
                5 -> "rejected"
                else -> {
                    "$state"
                }
            }
        }, userId=$userId, skipWaitingRoom=$skipWaitingRoom}"
    }
}
