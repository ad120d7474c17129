/*
 * Blocks the calling thread to read the first emitted join-request count, using 0 when there is no
 * data, and returns true only when requests are pending and the configuration allows approve or
 * reject actions.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object WaitingRoomActionCheck : () -> Boolean {
    override fun invoke(): Boolean = runBlocking {
        val joinRequestCount =
            RTCPMeetingsClient.instance().getAllJoinRequestCount().data?.first() ?: 0
        joinRequestCount > 0 && RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.isApproveRejectJoinRequestActionAllowed() == true
    }
}
