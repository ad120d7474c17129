/*
 * Asks the server to take a user out of the spotlight, logging the action as initiated first and
 * tagging the request with an action id from the same log subcategory.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal suspend fun RTCPMeetingsRepository.removeFromSpotlightAction(
    userId: String,
): RTCPMeetingsResponse<Unit> {

    val logSubCategory = RTCPLog.SubCategory.REMOVE_FROM_SPOTLIGHT
    addRTCPLog(logSubCategory, RTCPLog.Message.INITIATED)

    // The conference id must already be held in memory; if it is null, this line throws.
    return remoteDataSource.removeFromSpotlight(
        conferenceId = inMemoryDataSource.conferenceId!!,
        userId = userId,
        actionId = getActionId(logSubCategory)
    )
}
