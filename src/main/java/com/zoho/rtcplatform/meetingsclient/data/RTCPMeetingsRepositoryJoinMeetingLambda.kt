/*
 * Runs the join-meeting flow with logging around it. It records the mic, camera and IP details,
 * then waits on onWMSConnected and hands off to RTCPMeetingsRepositoryJoinMeetingApiLambda with an
 * action id for the JOIN_MEETING category. On failure it cancels the audio and video retry timer
 * jobs and logs the error.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal class RTCPMeetingsRepositoryJoinMeetingLambda(
    private val repository: RTCPMeetingsRepository,
    private val userDisplayName: String?,
) {
    suspend operator fun invoke() : RTCPMeetingsClientResult<Unit> {
        // Two INTERMEDIATE entries record the mic and camera states at join time, and both come
        // before the INITIATED entry.
        addRTCPLog(
            subCategory = RTCPLog.SubCategory.JOIN_MEETING,
            message = RTCPLog.Message.INTERMEDIATE,
            additionalInfo2 = if (repository.mediaConnectionDataSource.micStatus) RTCPLog.AdditionalInfo2.AUDIO_INPUT_UNMUTE()
                else RTCPLog.AdditionalInfo2.AUDIO_INPUT_MUTE()
        )
        addRTCPLog(
            subCategory = RTCPLog.SubCategory.JOIN_MEETING,
            message = RTCPLog.Message.INTERMEDIATE,
            additionalInfo2 = if (repository.mediaConnectionDataSource.cameraStatus) RTCPLog.AdditionalInfo2.VIDEO_INPUT_UNMUTE()
                else RTCPLog.AdditionalInfo2.VIDEO_INPUT_MUTE()
        )
        addRTCPLog(
            subCategory = RTCPLog.SubCategory.JOIN_MEETING,
            message = RTCPLog.Message.INITIATED
        )
        // IP details are logged only when the address map has entries; the map's string form goes
        // into the log.
        if(repository.inMemoryDataSource.addressMap.isNotEmpty()){
            addRTCPLog(
                subCategory = RTCPLog.SubCategory.IP_VERSION_INFO,
                message = RTCPLog.Message.INTERMEDIATE,
                additionalInfo3 = RTCPLog.AdditionalInfo3.OTHER(v = "${repository.inMemoryDataSource.addressMap}")
            )
        }
        // The join API runs inside map, so it is reached only when onWMSConnected gives a success.
        return repository.onWMSConnected().map {
            // retryForWMSCallback receives the audio and video retry keys, which are the same keys
            // whose retryTimerJobs entries are cancelled on failure.
            repository.retryForWMSCallback(repository.inMemoryDataSource.retryOfferAudio)
            repository.retryForWMSCallback(repository.inMemoryDataSource.retryOfferVideo)
            val actionId = getActionId(RTCPLog.SubCategory.JOIN_MEETING)
            RTCPMeetingsRepositoryJoinMeetingApiLambda(repository, userDisplayName, actionId)()
        }.toRTCPMeetingsClientResultInternal().onFailure {
            // Safe calls skip any key that has no job in retryTimerJobs.
            repository.inMemoryDataSource.retryTimerJobs[repository.inMemoryDataSource.retryOfferAudio]?.cancel()
            repository.inMemoryDataSource.retryTimerJobs[repository.inMemoryDataSource.retryOfferVideo]?.cancel()
            addFailedRTCPLog(subCategory = RTCPLog.SubCategory.JOIN_MEETING, error = it)
        }
    }
}
