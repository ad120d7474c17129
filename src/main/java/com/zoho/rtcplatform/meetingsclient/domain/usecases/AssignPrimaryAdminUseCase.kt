package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to assign user as the primary admin of a meeting.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle assigning user as the primary admin of a meeting.
 */
internal class AssignPrimaryAdminUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Forwards the userId straight to the repository and returns its result unchanged. No check is
     * made here on an empty id or on the caller's own role.
     */
    suspend operator fun invoke(userId: String): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.assignPrimaryAdmin(userId = userId)
    }
}
