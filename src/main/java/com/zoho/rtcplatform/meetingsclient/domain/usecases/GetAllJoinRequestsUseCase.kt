/*
 * Returns the repository's getAllJoinRequest result unchanged; the class holds no state beyond its
 * repository reference.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetAllJoinRequestsUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getAllJoinRequest()
}
