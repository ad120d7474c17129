/*
 * Returns the repository's getCurrentMemberObservable result without suspending; unlike
 * GetCurrentMemberUseCase, it needs no coroutine to call.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetCurrentMemberObservableUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getCurrentMemberObservable()
}
