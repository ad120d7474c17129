/*
 * Non-suspending wrapper that passes through the repository's getEnableAudioRestrictedMemberIds
 * result and holds only the repository reference.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetEnableAudioRestrictedMemberIdsUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getEnableAudioRestrictedMemberIds()
}
