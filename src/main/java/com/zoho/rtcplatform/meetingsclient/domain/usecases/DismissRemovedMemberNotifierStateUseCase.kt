package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to dismiss removed member notifier state.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle dismissing removed member notifier state.
 */
internal class DismissRemovedMemberNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * This is a plain, non-suspending call that forwards to the repository. Its result is returned
     * unchanged, so callers still need to check it for failure.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.dismissRemovedMemberNotifierState()
    }

}
