package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Contains details about the conference member operation. It is returned when the current member has been
 * removed from the conference.
 */
data class RemovedMemberNotifierData(
    /**
     * The unique identifier of the user who performed the member operation.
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
)
