/*
 * Wraps the repository's per-user speak-request query, so callers can observe whether a given
 * member has asked to speak.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class IsMemberRequestedToSpeakUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The userId is forwarded unchecked, so an empty or unknown id reaches the repository as it
     * is.
     */
    operator fun invoke(userId: String): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.isMemberRequestedToSpeak(userId)
    }

}
