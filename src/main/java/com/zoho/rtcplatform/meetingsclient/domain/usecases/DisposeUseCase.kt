/*
 * Hands a disposal request straight to the meetings repository; invoke suspends, so callers need a
 * coroutine.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class DisposeUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    suspend operator fun invoke() = rtcpMeetingsRepository.dispose()
}
