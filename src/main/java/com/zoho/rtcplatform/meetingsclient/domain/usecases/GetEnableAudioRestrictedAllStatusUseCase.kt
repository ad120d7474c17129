/*
 * Returns the repository's getEnableAudioRestrictedAllStatus result without suspending; sibling
 * use cases cover the member ids and the single status.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetEnableAudioRestrictedAllStatusUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getEnableAudioRestrictedAllStatus()
}
