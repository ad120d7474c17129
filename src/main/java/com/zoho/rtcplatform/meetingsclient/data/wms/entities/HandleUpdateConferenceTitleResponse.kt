/*
 * Carries a conference title change, including the acting user, as a serializable data class whose
 * fields may all be null.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleUpdateConferenceTitleResponse(
    val actionUserId: String?,
    val module: String?,
    val conferenceId: String?,
    val messageTime: Long ?,
    val title: String?
) {
    /**
     * Uses braces without the class name and lists conferenceId first, so the order differs from
     * the constructor; null fields print as null.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime, module=$module, title=$title}"
    }
}
