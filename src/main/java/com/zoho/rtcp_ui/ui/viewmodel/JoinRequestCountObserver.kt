package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class JoinRequestCountObserver(
    private val model: ActiveSpeakerViewModel
) {

    suspend fun observe() {
        val result = RTCPMeetingsClient.instance().getAllJoinRequestCount()
        if (result.isSuccess) {
            val joinRequestCountFlow = result.data!!
            // Without configurations the count flow is never collected.
            val conf = model.getRTCPMeetingsConfigurations() ?: return
            // Re-evaluates whenever either the ACL or the count emits, after both have emitted
            // once.
            val mergedFlow = conf.conferenceACL.combine(joinRequestCountFlow) { conferenceACL, joinRequestCount ->
                JoinRequestAllowanceCombiner(model, conf).combine(conferenceACL, joinRequestCount)
            }
            mergedFlow.collectLatest { result ->
                JoinRequestStateUpdater(model).update(result)
            }
        }
    }
}
