/*
 * Returns the repository's getEnableAudioRestrictedStatus result directly; invoke does not suspend
 * and keeps no state between calls.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetEnableAudioRestrictedStatusUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    operator fun invoke() = rtcpMeetingsRepository.getEnableAudioRestrictedStatus()
}
