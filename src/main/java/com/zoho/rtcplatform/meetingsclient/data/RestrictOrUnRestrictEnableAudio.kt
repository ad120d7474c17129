/*
 * Sends the server a request to restrict participants from enabling audio, or to lift that
 * restriction. It logs the start of the request. On success it records the new all-participants
 * state in memory, along with the acting user's id and name. The result is converted for the
 * client and returned, and failures are logged first.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal suspend fun RTCPMeetingsRepository.restrictOrUnRestrictEnableAudioBlock(restrictEnableAudio: Boolean): RTCPMeetingsClientResult<Unit> {

    val functionality = RTCPLog.SubCategory.ENABLE_AUDIO_RESTRICTION
    addRTCPLog(
        functionality,
        RTCPLog.Message.INITIATED,
        RTCPLog.AdditionalInfo2.OTHER(if (restrictEnableAudio) "Enabled" else "Disabled")
    )

    // Throws NullPointerException when no conference id is stored.
    val confId = inMemoryDataSource.conferenceId!!
    val excludedIds = getExcludedIds(!restrictEnableAudio)
    val actionId = getActionId(functionality)
    val rtcpMeetingsResponse =
        remoteDataSource.restrictOrUnRestrictUnMute(confId, restrictEnableAudio, excludedIds, actionId)
    // Memory is updated only after the server accepts the request, so a failed call leaves the
    // previous restriction state in place.
    if (rtcpMeetingsResponse.isSuccess) {
        val userId = inMemoryDataSource.configurations?.userId!!
        val userName = inMemoryDataSource.configurations?.username!!
        inMemoryDataSource.updateEnableAudioRestrictedAllState(restrictEnableAudio, userId, userName)
    }


    val rtcpMeetingsResult = rtcpMeetingsResponse.toRTCPMeetingsClientResultInternal()
    // Errors go to both the platform log and the RTCP failure log, and the result is returned
    // either way.
    if (!rtcpMeetingsResult.isSuccess) {
        val error = (rtcpMeetingsResult as RTCPMeetingsClientResult.Error)
        Log.e(message = error.toString(), tr = error.cause)
        addFailedRTCPLog(RTCPLog.SubCategory.ENABLE_AUDIO_RESTRICTION, error)
    }
    return rtcpMeetingsResult
}
