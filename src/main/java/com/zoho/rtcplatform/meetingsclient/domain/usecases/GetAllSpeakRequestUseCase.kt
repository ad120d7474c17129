/*
 * Non-suspending wrapper whose invoke returns exactly what the repository's getAllSpeakRequest
 * yields, without filtering or caching.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetAllSpeakRequestUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getAllSpeakRequest()
}
