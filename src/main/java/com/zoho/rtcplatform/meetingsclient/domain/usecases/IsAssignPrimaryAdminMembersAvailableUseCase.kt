/*
 * Wraps the repository's query on whether members are available to assign as primary admin,
 * passing its result through unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class IsAssignPrimaryAdminMembersAvailableUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The only state is the injected repository, and every call delegates straight to it.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<Boolean>> {
        return rtcpMeetingsRepository.isAssignPrimaryAdminMembersAvailable()
    }

}
