/*
 * Removes a user from spotlight by delegating to the repository with that user's id.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RemoveFromSpotlightUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Uses an expression body, so the repository's result is the return value with no extra
     * handling.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> =
        rtcpMeetingsRepository.removeFromSpotlight(userId)
}
