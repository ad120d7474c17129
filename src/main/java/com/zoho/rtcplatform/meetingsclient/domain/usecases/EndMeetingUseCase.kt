/*
 * Ends a meeting through the repository, always passing false as the first argument and forwarding
 * the optional primary admin id unchanged, even when it is null.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class EndMeetingUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    suspend operator fun invoke(assignPrimaryAdminId: String?): RTCPMeetingsClientResult<Unit> =
        rtcpMeetingsRepository.endMeeting(false, assignPrimaryAdminId)
}
