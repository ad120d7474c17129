package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Contains details such as the primary admin, the assigned secondary admins, the removed secondary admins, and the user who performed the action.
 */

data class SecondaryAdminAssignedRemovedNotifierData(
    /**
     * Represents a list of secondary admins assigned by the primary admin.
     */
    val assignedSecondaryAdmins: List<SecondaryAdminDetail>,

    /**
     * Represents a list of secondary admins removed by the primary admin.
     */
    val removedSecondaryAdmins: List<SecondaryAdminDetail>,

    /**
     * The unique identifier of the user who performed the member operation, such as assigning or removing secondary admins.
     */
    val actionUserId: String,

    /**
     * The name of the user who performed the member operation.
     */
    val actionUserName: String,

    /**
     * The unique identifier of the primary admin.
     */
    val primaryAdminId: String,
) {
    /**
     * One secondary admin as listed in assignedSecondaryAdmins or removedSecondaryAdmins. Equality
     * compares both userId and userName, so the same userId with a different name counts as a
     * different entry.
     */
    data class SecondaryAdminDetail(
        /**
         * The unique identifier of the user.
         */
        val userId: String,

        /**
         * The name of the user.
         */
        val userName: String,
    )
}
