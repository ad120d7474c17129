/*
 * Non-suspending call that returns the repository's getAudioStatus result as it is, with nothing
 * added.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetAudioStatusUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    operator fun invoke() = rtcpMeetingsRepository.getAudioStatus()
}
