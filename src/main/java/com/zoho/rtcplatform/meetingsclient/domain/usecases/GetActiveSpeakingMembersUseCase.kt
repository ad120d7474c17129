/*
 * Returns whatever the repository gives for active speaking members; the call does not suspend and
 * adds nothing.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class GetActiveSpeakingMembersUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    operator fun invoke() = rtcpMeetingsRepository.getActiveSpeakingMembers()
}
