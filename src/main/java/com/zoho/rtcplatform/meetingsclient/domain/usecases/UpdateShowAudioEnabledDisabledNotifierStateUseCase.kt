/*
 * Wraps the update of the audio enabled/disabled notifier state as a non-suspending use case that
 * forwards optional notifier data to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData

internal class UpdateShowAudioEnabledDisabledNotifierStateUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository,
) {
    /**
     * Calling with no argument sends null, so the repository alone decides what a null value
     * means.
     */
    operator fun invoke(data: AudioEnabledDisabledNotifierData? = null) : RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateShowAudioEnabledDisabledNotifierState(data)
    }
}
