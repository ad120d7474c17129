/*
 * Decodes one user record from JSON keys such as "dname" and "userid"; every field is nullable,
 * and skipWaitingRoom falls back to false when the key is absent.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserResponse(
    @SerialName("aclname")
    val aclName: String?,
    @SerialName("aclvalue")
    val aclValue: Int?,
    @SerialName("dname")
    val displayName: String?,
    @SerialName("photourl")
    val photoUrl: String?,
    val state: Int?,
    @SerialName("userid")
    val userId: String?,
    @SerialName("skipwaitingroom")
    val skipWaitingRoom: Boolean = false,
) {
    /**
     * Unlike the token response, this prints every field in full, including display name, photo
     * URL and user id.
     */
    override fun toString(): String = (
        "{aclName=$aclName, aclValue=$aclValue, displayName=$displayName, photoUrl=$photoUrl, state=$state, " +
            "userId=$userId, skipWaitingRoom=$skipWaitingRoom}"
        )
}
