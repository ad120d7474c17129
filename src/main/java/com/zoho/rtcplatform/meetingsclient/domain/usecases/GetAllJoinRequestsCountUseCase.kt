/*
 * Non-suspending pass-through to the repository's getAllJoinRequestCount; the repository method
 * name is singular while this class name is plural.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetAllJoinRequestsCountUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getAllJoinRequestCount()
}
