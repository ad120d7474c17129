package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to assign user as a secondary admin of a meeting.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle assigning user as a secondary admin of a meeting.
 */
internal class AssignSecondaryAdminUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Passes the userId to the repository and returns its result as is. Nothing here checks the id
     * or how many secondary admins already exist.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.assignSecondaryAdmin(userId = userId)
    }
}
