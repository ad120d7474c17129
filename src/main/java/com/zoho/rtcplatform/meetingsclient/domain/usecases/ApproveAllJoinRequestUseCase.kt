package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 *  Use case to approve all join requests.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle approving all join requests.
 */
internal class ApproveAllJoinRequestUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    /**
     * Returns the repository result unchanged, so any failure arrives as a result value rather
     * than being retried or mapped here. Takes no arguments and applies to every pending request.
     */
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.approveAllJoinRequest()
    }
}
