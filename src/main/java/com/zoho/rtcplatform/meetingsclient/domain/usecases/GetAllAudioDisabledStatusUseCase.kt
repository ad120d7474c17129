/*
 * Non-suspending pass-through that returns the repository's getAllAudioDisabledStatus result
 * unchanged, with no extra checks or state.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetAllAudioDisabledStatusUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    operator fun invoke() = rtcpMeetingsRepository.getAllAudioDisabledStatus()
}
