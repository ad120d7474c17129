/*
 * Converts the remote user roles response into the domain UserRoles and its nested UserRoleDetails
 * type.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.mappers

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UserRolesResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.UserRoles

/**
 * Builds the three call roles from the response.
 */
fun UserRolesResponse.toDomainEntity(): UserRoles {
    // A role missing from the response still becomes a UserRoleDetails whose resourceKey, name and
    // collectiveName are all null, because each field is read through a safe call. Callers
    // therefore always get an object for all three roles and must check its fields, not the role
    // itself, for absence.
    return UserRoles(
        callPrimaryAdmin = UserRoles.UserRoleDetails(
            resourceKey = callPrimaryAdmin?.resourceKey,
            name = callPrimaryAdmin?.name,
            collectiveName = callPrimaryAdmin?.collectiveName
        ),
        callSecondaryAdmin = UserRoles.UserRoleDetails(
            resourceKey = callSecondaryAdmin?.resourceKey,
            name = callSecondaryAdmin?.name,
            collectiveName = callSecondaryAdmin?.collectiveName
        ),
        callParticipant = UserRoles.UserRoleDetails(
            resourceKey = callParticipant?.resourceKey,
            name = callParticipant?.name,
            collectiveName = callParticipant?.collectiveName
        )
    )
}
