package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * Collector for the combined sharing state; writes the sharer's id and name into the model as a
 * pair, either of which may be null.
 */
internal class ScreenSharerIdUpdater(
    private val model: ParticipantsListUIViewModel
) : suspend (Pair<Boolean, RTCPMeetingsMember?>) -> Unit {
    override suspend fun invoke(pair: Pair<Boolean, RTCPMeetingsMember?>) {
        // While this client is sharing, the sharer is the configured user; otherwise it is the given member
        model.screenSharerId.value = if (pair.first) Pair(
            model.getRTCPMeetingsConfigurations()?.userId,
            model.getRTCPMeetingsConfigurations()?.username
        )
        else Pair(pair.second?.rtcpUserId, pair.second?.name)
    }
}
