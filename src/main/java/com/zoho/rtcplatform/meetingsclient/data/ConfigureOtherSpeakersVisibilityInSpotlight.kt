package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

/**
 * Control visibility of other speakers in spotlight mode.
 *
 * @param showOtherSpeakers - Whether to show other speakers in spotlight mode.
 * @return [RTCPMeetingsResponse<Unit>] A RTCP Meetings response wrapper indicating operation result
 */
internal suspend fun RTCPMeetingsRepository.configureOtherSpeakersVisibilityInSpotlightWork(
    showOtherSpeakers: Boolean
): RTCPMeetingsResponse<Unit> {
    // The same subcategory tags the initiated log and supplies the action id sent as retries.
    val logSubCategory = RTCPLog.SubCategory.CONFIGURE_SPOTLIGHT
    addRTCPLog(logSubCategory, RTCPLog.Message.INITIATED)
    // The conference id must already be set, otherwise the non-null assertion throws before any
    // request is sent.
    return remoteDataSource.configureOtherSpeakersVisibilityInSpotlight(
        conferenceId = inMemoryDataSource.conferenceId!!,
        showOtherSpeakers = showOtherSpeakers,
        actionId = getActionId(logSubCategory)
    )
}
