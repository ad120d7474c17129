/*
 * Serializable recording message; toString prints its fields and turns the numeric reason into a
 * readable label through getReason.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class HandleRecordingResponse(
    val actionUserId: String?,
    val recordingId : String?,
    val conferenceId:String?,
    val messageTime: Long?,
    val reason: Int? //if reason->1 ? initiate : if reason->2 ? api_triggered : reason->3 ? meeting_ended : reason.toString(),
    ){
    /**
     * Puts conferenceId first, unlike the declaration order, and shows reason as its label rather
     * than the raw code.
     */
    override fun toString(): String {
        return "{" +
                "conferenceId=" + conferenceId +
                ", actionUserId=" + actionUserId +
                ", recordingId=" + recordingId +
                ", messageTime=" + messageTime +
                ", reason=" + getReason(reason) +
                '}'
    }

    /**
     * Codes 1 to 3 map to fixed labels; any other value, null included, falls back to toString, so
     * 7 prints "7" and null prints "null".
     */
    private fun getReason(reason: Int?): String {
        return when (reason) {
            1 -> "initiate"
            2 -> "api_triggered"
            3 -> "meeting_ended"
            else -> reason.toString()
        }
    }
}
