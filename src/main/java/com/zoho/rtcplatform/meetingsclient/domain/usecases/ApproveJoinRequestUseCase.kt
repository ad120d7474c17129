package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 *  Use case to approve a join requests.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle approving join request.
 */
internal class ApproveJoinRequestUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The userId is passed through as given; this use case does no checking for an empty or
     * unknown id. Errors come back inside the returned result.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.approveJoinRequest(userId = userId)
    }
}
