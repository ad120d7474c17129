/*
 * Suspending pass-through to the repository's getCurrentMember, so it must be called from a
 * coroutine or another suspend function.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetCurrentMemberUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    suspend operator fun invoke() = rtcpMeetingsRepository.getCurrentMember()
}
