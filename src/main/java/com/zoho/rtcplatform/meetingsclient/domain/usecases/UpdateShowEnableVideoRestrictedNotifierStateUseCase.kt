/*
 * Wraps the update of the enable-video-restricted notifier state as a non-suspending use case.
 * Unlike the audio variant, it takes a plain Boolean rather than a nullable data object.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class UpdateShowEnableVideoRestrictedNotifierStateUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke(show: Boolean) : RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.updateShowEnableVideoRestrictedNotifierState(show)
    }
}
