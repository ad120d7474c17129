/*
 * Wraps the update of the enable-audio-restricted notifier state as a non-suspending use case that
 * forwards optional notifier data to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData

internal class UpdateShowEnableAudioRestrictedNotifierStateUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    /**
     * The parameter defaults to null, so a bare invoke() forwards null unchanged, and the
     * repository's result is returned directly.
     */
    operator fun invoke(data: EnableAudioRestrictedNotifierData? = null) : RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateShowEnableAudioRestrictedNotifierState(data)
    }
}
