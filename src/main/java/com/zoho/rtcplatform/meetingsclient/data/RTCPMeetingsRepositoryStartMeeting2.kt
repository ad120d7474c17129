/*
 * Starts a meeting by first logging the mic and camera state, then INITIATED, then the address map
 * when there is one. It then maps over the result of onWMSConnected(), arming the start retry and
 * calling startMeetingAPI with a fresh action id. On failure it cancels the timer job stored under
 * retryStartKey and logs the error. Success or not, the same result is returned.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryStartMeeting2(
    private val repository: RTCPMeetingsRepository,
    private val meetingTitle: String,
    private val userDisplayName: String?,
) {

    suspend operator fun invoke(scope: CoroutineScope): RTCPMeetingsClientResult<Unit> {
        // Two INTERMEDIATE entries, mic and then camera, come before INITIATED, so the log records
        // the media state the meeting was started with.
        addRTCPLog(
            RTCPLog.SubCategory.START_MEETING,
            RTCPLog.Message.INTERMEDIATE,
            additionalInfo2 = if (repository.mediaConnectionDataSource.micStatus) RTCPLog.AdditionalInfo2.AUDIO_INPUT_UNMUTE() else RTCPLog.AdditionalInfo2.AUDIO_INPUT_MUTE()
        )
        addRTCPLog(
            RTCPLog.SubCategory.START_MEETING,
            RTCPLog.Message.INTERMEDIATE,
            additionalInfo2 = if (repository.mediaConnectionDataSource.cameraStatus) RTCPLog.AdditionalInfo2.VIDEO_INPUT_UNMUTE() else RTCPLog.AdditionalInfo2.VIDEO_INPUT_MUTE()
        )
        addRTCPLog(RTCPLog.SubCategory.START_MEETING, RTCPLog.Message.INITIATED)

        // The address map is logged, as its toString text, only when it holds entries.
        if (repository.inMemoryDataSource.addressMap.isNotEmpty()) {
            addRTCPLog(
                RTCPLog.SubCategory.IP_VERSION_INFO,
                RTCPLog.Message.INTERMEDIATE,
                additionalInfo3 = RTCPLog.AdditionalInfo3.OTHER(repository.inMemoryDataSource.addressMap.toString())
            )
        }

        // The start call sits inside the mapping of the onWMSConnected() result.
        // retryForWMSCallback runs for retryStartKey before it, and the START_MEETING action id is
        // made just before the API call and passed to it.
        val response = repository.onWMSConnected().map {
            repository.retryForWMSCallback(repository.inMemoryDataSource.retryStartKey)
            val actionId = getActionId(RTCPLog.SubCategory.START_MEETING)
            repository.startMeetingAPI(meetingTitle, userDisplayName, actionId = actionId)
        }.toRTCPMeetingsClientResultInternal()
        // A failed result's error is cast to RTCPMeetingsClientResult.Error, so any other error
        // type would throw here. Cancelling the job under retryStartKey stops a retry timer from
        // outliving the failure that is being logged.
        if (!response.isSuccess) {
            val error = response.error as RTCPMeetingsClientResult.Error
            repository.inMemoryDataSource.retryTimerJobs[repository.inMemoryDataSource.retryStartKey]?.cancel()
            addFailedRTCPLog(RTCPLog.SubCategory.START_MEETING, error)
        }

        return response
    }

}
