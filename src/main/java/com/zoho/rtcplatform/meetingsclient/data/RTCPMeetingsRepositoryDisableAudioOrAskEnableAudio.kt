/*
 * Sends a mute or ask-to-unmute request for one user. The unmute-restriction state is logged
 * first, and on failure the error is logged and recorded. The result is returned whether the
 * request succeeded or failed.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal suspend inline fun RTCPMeetingsRepository.disableAudioOrAskEnableAudioBlock(subCategory: RTCPLog.SubCategory, restrictEnableAudio: Boolean?,userId: String, disableAudio: Boolean) = apply {
    addRTCPLog(
        subCategory = subCategory,
        message = RTCPLog.Message.INITIATED,
        additionalInfo2 = RTCPLog.AdditionalInfo2.OTHER("UnMute-Restriction : ${if (restrictEnableAudio == true) "Enabled" else "Disabled"}")
    )
}.run {
    // The conferenceId must already be set, otherwise the !! throws. The restriction is only sent
    // when muting: a null restrictEnableAudio falls back to the conference-wide flag's first
    // value, and asking to unmute always sends false.
    remoteDataSource.muteOrAskUnMute(
        conferenceId = inMemoryDataSource.conferenceId!!,
        userId = userId,
        mute = disableAudio,
        unMuteRestrict = if (disableAudio) (restrictEnableAudio ?: inMemoryDataSource.enableAudioRestrictedAll.value.first) else false,
        actionId = getActionId(subCategory)
    ).toRTCPMeetingsClientResultInternal()
}.apply {
    // A failed result's error is cast to RTCPMeetingsClientResult.Error before it is logged.
    if (!isSuccess) {
        (error as RTCPMeetingsClientResult.Error).run {
            Log.e(tr = cause, message = toString())
            addFailedRTCPLog(subCategory, this)
        }
    }
}
