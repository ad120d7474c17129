/*
 * Describes a primary admin handover: the newly assigned admin and the replaced one, each with id,
 * name and role.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Represents a PrimaryAdminAssignedNotifierData notifier
 */
data class PrimaryAdminAssignedNotifierData(
    val assignedPrimaryAdmin: PrimaryAdminDetail,
    val previousPrimaryAdmin: PrimaryAdminDetail
) {
    data class PrimaryAdminDetail(
        val userId: String,
        val userName: String,
        val role: MemberRole
    )
}
