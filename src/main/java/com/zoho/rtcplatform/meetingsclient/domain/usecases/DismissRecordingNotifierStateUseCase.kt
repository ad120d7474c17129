package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to dismiss recording notifier state.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle dismissing recording notifier state.
 */
internal class DismissRecordingNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Not a suspend function, so it can be called from ordinary code without a coroutine. The
     * repository result is returned as is, without any mapping.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.dismissRecordingNotifierState()
    }

}
