package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 *  Use case to approve a speak request.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle approving a speak request.
 */
internal class ApproveSpeakRequestUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The userId is forwarded to the repository without validation. Whether an empty or unknown id
     * fails is decided there and reported through the returned result.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.approveSpeakRequest(userId = userId)
    }
}
