/*
 * Serializable holder for a spotlight config update message, with a brace-form printout.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

/**
 * An input missing restrictSpeakersVideo gets false from its default.
 */
@Serializable
data class HandleSpotLightConfigUpdateResponse(
    val actionUserId: String?,
    val module: String?,
    val conferenceId: String?,
    val messageTime: Long?,
    val restrictSpeakersVideo: Boolean=false
) {
    /**
     * Lists conferenceId first, unlike the constructor order.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime" +
            ", module=$module, restrictSpeakersVideo=$restrictSpeakersVideo}"
    }
}
