package com.zoho.rtcplatform.meetingsclient.data.remote.mappers

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UserRolesResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.UserRoles

/**
 * Builds the three call roles from the response. The response's resourceKey is exposed to the
 * domain as resourceId.
 */
fun UserRolesResponse.toDomainEntity(): UserRoles {
    // Each role is always present in the result; when the response lacks a role, its
    // UserRoleDetails holds null resourceId, name and collectiveName instead of the role itself
    // being null.
    return UserRoles(
        callPrimaryAdmin = UserRoles.UserRoleDetails(
            resourceId = callPrimaryAdmin?.resourceKey,
            name = callPrimaryAdmin?.name,
            collectiveName = callPrimaryAdmin?.collectiveName
        ),
        callSecondaryAdmin = UserRoles.UserRoleDetails(
            resourceId = callSecondaryAdmin?.resourceKey,
            name = callSecondaryAdmin?.name,
            collectiveName = callSecondaryAdmin?.collectiveName
        ),
        callParticipant = UserRoles.UserRoleDetails(
            resourceId = callParticipant?.resourceKey,
            name = callParticipant?.name,
            collectiveName = callParticipant?.collectiveName
        )
    )
}
