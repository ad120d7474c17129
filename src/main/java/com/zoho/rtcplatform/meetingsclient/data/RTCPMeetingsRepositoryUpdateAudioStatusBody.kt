/*
 * Applies a mic on/off change. The media connection and the local store are updated first. Only
 * when the meeting is CONNECTED is the change sent to the meetings server, with an INITIATED log
 * before it and a COMPLETED or failed log after it. When enabling needs a new audio upstream
 * connection, the function ends by starting that connection instead of logging COMPLETED.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.AVStatusMode
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal suspend fun RTCPMeetingsRepository.updateAudioStatusBody(enable: Boolean) {
    // Update local cache of mic status
    mediaConnectionDataSource.updateMicStatus(enable)
    localDataSource.updateMicStatus(inMemoryDataSource.conferenceId!!, inMemoryDataSource.configurations?.userId!!, enable)
    // Outside the CONNECTED state, only local state changes; no server call or log is made.
    if (inMemoryDataSource.meetingsState != RTCPMeetingsState.CONNECTED) {
        return
    }

    addRTCPLog(
        if (enable) RTCPLog.SubCategory.ENABLE_AUDIO else RTCPLog.SubCategory.DISABLE_AUDIO,
        RTCPLog.Message.INITIATED
    )
    // Update the mic status in  meetings server
    remoteDataSource.sendAVStatus(
        inMemoryDataSource.conferenceId!!,
        AVStatusMode.AUDIO,
        !enable,
        actionId = getActionId(if (enable) RTCPLog.SubCategory.ENABLE_AUDIO else RTCPLog.SubCategory.DISABLE_AUDIO)
    ).toRTCPMeetingsClientResultInternal().let { result ->
        if (result.isSuccess) {
            result.data
            // Enabling calls startAudioUpStreamConnection only if the media connection says an
            // upstream connection must be created.
            if (enable && mediaConnectionDataSource.isAudioUpstreamConnectionCreationRequired) {
                startAudioUpStreamConnection(RTCPLog.SubCategory.ENABLE_AUDIO)
            } else {
                addRTCPLog(
                    if (enable) RTCPLog.SubCategory.ENABLE_AUDIO else RTCPLog.SubCategory.DISABLE_AUDIO,
                    RTCPLog.Message.COMPLETED
                )
            }
        }

        // The local mic updates made above are kept. The failure is logged, recorded as a failed
        // RTCP log, and thrown.
        if (!result.isSuccess) {
            val error = result.error as RTCPMeetingsClientResult.Error
            Log.e(message = error.toString(), tr = error.cause)
            addFailedRTCPLog(
                if (enable) RTCPLog.SubCategory.ENABLE_AUDIO else RTCPLog.SubCategory.DISABLE_AUDIO,
                error
            )
            throw RTCPMeetingsClientException(error.toString(), error.cause)
        }
    }
}
