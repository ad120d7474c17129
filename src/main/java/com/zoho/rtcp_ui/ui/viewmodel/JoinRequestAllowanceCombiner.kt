package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import kotlin.Pair

internal class JoinRequestAllowanceCombiner(
    private val model: ActiveSpeakerViewModel,
    private val conf: RTCPMeetingsConfigurations
) {

    // Join requests are surfaced only when the user may act on them, the waiting room is on and requests are pending.
    suspend fun combine(
        conferenceACL: Int?,
        joinRequestCount: Int?
    ): Pair<Boolean, Int?> {
        // A null count or a count of zero always hides join requests; conferenceACL itself is not
        // consulted here.
        val isVisible = joinRequestCount != null &&
                model.getRTCPMeetingsConfigurations()?.isApproveRejectJoinRequestActionAllowed() == true &&
                conf.getConferenceWaitingRoomEnabled() &&
                joinRequestCount > 0

        // The count is returned even when hidden, so the stored count can still update.
        return Pair(isVisible, joinRequestCount)
    }
}
