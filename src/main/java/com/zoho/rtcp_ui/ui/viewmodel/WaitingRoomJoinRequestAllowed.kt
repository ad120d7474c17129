/*
 * Decides whether waiting-room join requests may be acted on, and pairs that flag with the
 * unchanged listofjoinsize.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

internal fun ActiveGridViewModel.waitingRoomJoinRequestAllowed(
    confi: RTCPMeetingsConfigurations,
    meeturlnumber: Int?,
    listofjoinsize: Int?,
): Pair<Boolean, Int?> {
    // The flag is true only when all of these hold: listofjoinsize is non-null and above zero, the
    // configurations exist and allow approve/reject, and confi enables the waiting room. For
    // example, listofjoinsize 0 gives (false, 0).
    return Pair(
        first = listofjoinsize != null && this.getRTCPMeetingsConfigurations() != null && this.getRTCPMeetingsConfigurations()!!.isApproveRejectJoinRequestActionAllowed() && confi.getConferenceWaitingRoomEnabled() && listofjoinsize > 0,
        second = listofjoinsize
    )
}
