/*
 * Removes a user as secondary admin by delegating to the repository with that user's id.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RemoveSecondaryAdminUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Suspends until the repository call completes, then returns its result unchanged.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> =
        rtcpMeetingsRepository.removeSecondaryAdmin(userId)
}
