/*
 * Decodes a JSON object holding up to three call roles into nullable nested role details; both
 * classes override toString to print only their fields inside braces.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserRolesResponse(
    @SerialName(value = "CALL_PRIMARY_ADMIN")
    val callPrimaryAdmin: UserRoleDetailsResponse?,
    @SerialName(value = "CALL_SECONDARY_ADMIN")
    val callSecondaryAdmin: UserRoleDetailsResponse?,
    @SerialName(value = "CALL_PARTICIPANT")
    val callParticipant: UserRoleDetailsResponse?
) {
    /**
     * A null role prints as null; a present role prints through the nested toString.
     */
    override fun toString(): String {
        return "{callPrimaryAdmin=$callPrimaryAdmin, callSecondaryAdmin=$callSecondaryAdmin, callParticipant=$callParticipant}"
    }

    /**
     * Only resourceKey and collectiveName are renamed; name matches its JSON key unchanged.
     */
    @Serializable
    data class UserRoleDetailsResponse(
        @SerialName(value = "resourcekey")
        val resourceKey: String?,
        val name: String?,
        @SerialName(value = "collectivename")
        val collectiveName: String?
    ) {
        override fun toString(): String {
            return "{resourceKey=$resourceKey, name=$name, collectiveName=$collectiveName}"
        }
    }
}
