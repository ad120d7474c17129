/*
 * Models a kotlinx-serialization payload about a user leaving a conference, with nested details
 * for the previous and assigned host. Every field is nullable, and toString builds a readable log
 * form that turns the numeric end reason into a label.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleUserOutResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val userName: String?,
    val userId: String?,
    val module: String?,
    val actionUserId: String?,
    @SerialName("endreason") val endReason: Int?,
    val previousHost: UserDetailsResponse?,
    val assignedHost: UserDetailsResponse?
) {
    override fun toString(): String {
        return "{conferenceId=$conferenceId, messageTime=$messageTime, userName=$userName, userId=$userId, " +
                "module=$module, actionUserId=$actionUserId, endReason=${endReason.endReason()}, " +
                "previousHost=$previousHost, assignedHost=$assignedHost}"
    }

    /**
     * Known codes map to labels; any other value, such as 1, 6 or null, falls through to toString
     * and prints as "1", "6" or "null".
     */
    private fun Int?.endReason(): String = when (this) {
        2 -> "api_triggered"
        3 -> "user_rejoined"
        4 -> "session_expired"
        5 -> "user_kicked_out"
        7 -> "negotiation_failure"
        else -> this.toString()
    }

    /**
     * Wire keys here are lowercase, such as userid and aclvalue, and SerialName maps them to
     * camelCase properties; skipWaitingRoom arrives as a string.
     */
    @Serializable
    data class UserDetailsResponse(
        @SerialName("userid") val userId: String?,
        @SerialName("aclvalue") val aclValue: Int?,
        @SerialName("aclname") val aclName: String?,
        @SerialName("skipwaitingroom") val skipWaitingRoom: String?
    ) {
        override fun toString(): String {
            return "{userId=$userId, aclValue=$aclValue, aclName=$aclName, skipWaitingRoom=$skipWaitingRoom}"
        }
    }
}
