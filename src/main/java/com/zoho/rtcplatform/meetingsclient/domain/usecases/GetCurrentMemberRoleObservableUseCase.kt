/*
 * Non-suspending wrapper that returns the repository's getCurrentMemberRoleObservable result
 * unchanged and adds no state or checks of its own.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetCurrentMemberRoleObservableUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getCurrentMemberRoleObservable()
}
