/*
 * Wraps the repository's check of whether all participants' audio is enabled, forwarding the call
 * and returning its result unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class IsAllMeetingParticipantsAudioEnabledUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * This calls its own repository method rather than negating the result of the disabled check.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.isAllMeetingParticipantsAudioEnabled()
    }

}
