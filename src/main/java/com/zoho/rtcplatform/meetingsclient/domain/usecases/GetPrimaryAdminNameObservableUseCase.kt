package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

/**
 * Thin wrapper over the repository's primary admin name observable, with no extra logic.
 */
internal class GetPrimaryAdminNameObservableUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Emitted names are nullable; callers must handle a null name rather than assume one exists.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<String?>> {
        return rtcpMeetingsRepository.getPrimaryAdminNameObservable()
    }
}
