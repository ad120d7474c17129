/*
 * Groups the role details for primary admin, secondary admin and participant; every role and every
 * field may be null.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class UserRoles(
    val callPrimaryAdmin: UserRoleDetails?,
    val callSecondaryAdmin: UserRoleDetails?,
    val callParticipant: UserRoleDetails?
) {
    data class UserRoleDetails(
        val resourceKey: String?,
        val name: String?,
        val collectiveName: String?
    )
}
