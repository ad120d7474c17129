/*
 * Passes a request for the primary admin's name straight to the repository and returns its result
 * unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class GetPrimaryAdminNameObservableUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The Flow's element type is nullable, so collectors must handle a null name as well as a
     * String.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<String?>> {
        return rtcpMeetingsRepository.getPrimaryAdminNameObservable()
    }
}
