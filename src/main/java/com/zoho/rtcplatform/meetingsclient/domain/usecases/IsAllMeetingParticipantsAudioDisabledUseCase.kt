/*
 * Wraps the repository's check of whether all participants' audio is disabled, forwarding the call
 * and returning its result unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class IsAllMeetingParticipantsAudioDisabledUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * This is not a suspending call, so it can run outside a coroutine. Collecting the returned
     * Flow is the caller's job.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.isAllMeetingParticipantsAudioDisabled()
    }

}
