/*
 * Maps meeting role strings to a fixed set of roles and gives details for each role from one roles
 * table held in the companion object. That table is shared by every constant. Until setUserRoles
 * gets a non-null response, details is null for the three admin and participant roles. NONE always
 * gets built placeholder details.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UserRolesResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.mappers.toDomainEntity

/**
 * Enum for [RTCPMeetingsMember] or [RTCPMeetingsUser] role
 */
enum class MemberRole(val value: String) {
    PRIMARY_ADMIN("CALL_PRIMARY_ADMIN"),
    SECONDARY_ADMIN("CALL_SECONDARY_ADMIN"),
    PARTICIPANT("CALL_PARTICIPANT"),
    NONE("NONE");

    companion object {
        private var userRoles: UserRoles? = null

        /**
         * Unmatched strings, including differently cased ones, become NONE instead of throwing as
         * valueOf would.
         */
        fun actualValueOf(value: String): MemberRole {
            return when (value) {
                PRIMARY_ADMIN.value -> PRIMARY_ADMIN
                SECONDARY_ADMIN.value -> SECONDARY_ADMIN
                PARTICIPANT.value -> PARTICIPANT
                else -> NONE
            }
        }

        internal fun setUserRoles(userRolesResponse: UserRolesResponse?) {
            userRoles = userRolesResponse?.toDomainEntity()
        }
    }

    /**
     * Returns the user role details
     */
    val details: UserRoles.UserRoleDetails?
        get() {
            return when (this) {
                PRIMARY_ADMIN -> {
                    userRoles?.callPrimaryAdmin
                }

                SECONDARY_ADMIN -> {
                    userRoles?.callSecondaryAdmin
                }

                PARTICIPANT -> {
                    userRoles?.callParticipant
                }

                // A new placeholder is built on each read and does not depend on setUserRoles.
                NONE -> {
                    UserRoles.UserRoleDetails(
                        null,
                        "Yet to join",
                        "Yet to join"
                    )
                }
            }
        }
}
