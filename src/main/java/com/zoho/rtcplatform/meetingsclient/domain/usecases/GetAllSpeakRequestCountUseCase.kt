/*
 * Forwards to the repository's getAllSpeakRequestCount without suspending and transforms nothing,
 * so its return type is the repository's.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetAllSpeakRequestCountUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getAllSpeakRequestCount()
}
