/*
 * Wraps meeting start as a suspending use case that passes a required title and an optional
 * display name to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class StartMeetingUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    suspend operator fun invoke(
        meetingTitle: String,
        userDisplayName: String?
    ): RTCPMeetingsClientResult<Unit> {
        // Named arguments keep the two String values from being swapped if the repository's
        // parameter order differs from this signature.
        return rtcpMeetingsRepository.startMeeting(userDisplayName = userDisplayName, meetingTitle = meetingTitle)
    }
}
