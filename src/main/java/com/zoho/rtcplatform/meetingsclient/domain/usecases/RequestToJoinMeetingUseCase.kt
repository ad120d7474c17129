/*
 * Asks the repository to request joining the meeting and forwards the optional display name.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class RequestToJoinMeetingUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Unlike JoinMeetingUseCase, this calls requestToJoinMeeting. A null name is passed on as
     * null.
     */
    suspend operator fun invoke(userDisplayName: String?): RTCPMeetingsClientResult<Unit> =
        rtcpMeetingsRepository.requestToJoinMeeting(userDisplayName)
}
