/*
 * Serializable holder for a screen-share-end message's conference, sharer and time, all nullable.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class HandleScreenShareEndResponse(
    val conferenceId: String?,
    val screenSharerId: String?,
    val messageTime: Long?
) {
    /**
     * Nulls print as the word null.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, screenSharerId=$screenSharerId, messageTime=$messageTime}"
    }
}
