/*
 * Serializable holder for one ICE candidate's SDP m-line index, candidate text and media id.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteIceCandidatesResponse(
    val sdpMLineIndex: Int?,
    val candidate: String?,
    val sdpMid: String?
) {
    /**
     * Prints only whether candidate and sdpMid are non-empty, for example candidate=true, never
     * their text.
     */
    override fun toString(): String {
        return "{" +
                "sdpMLineIndex=" + sdpMLineIndex +
                ", candidate=" + !candidate.isNullOrEmpty() +
                ", sdpMid=" + !sdpMid.isNullOrEmpty() +
                "}"
    }
}
