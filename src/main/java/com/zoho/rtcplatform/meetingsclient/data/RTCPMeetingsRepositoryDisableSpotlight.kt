/*
 * Logs the start of the request, then asks the remote data source to turn off spotlight for the
 * current conference.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal suspend inline fun RTCPMeetingsRepository.disableSpotlightBlock(): RTCPMeetingsResponse<Unit> = apply { addRTCPLog(RTCPLog.SubCategory.DISABLE_SPOTLIGHT, RTCPLog.Message.INITIATED) }.run {
    // The response is returned without conversion, and conferenceId must be non-null, otherwise
    // the !! throws.
    remoteDataSource.disableSpotlight(
        conferenceId = inMemoryDataSource.conferenceId!!,
        actionId = getActionId(RTCPLog.SubCategory.DISABLE_SPOTLIGHT)
    )
}
