/*
 * Exposes the repository's recording notifier state through invoke, returning the repository's
 * wrapped Flow with no mapping.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import kotlinx.coroutines.flow.Flow

internal class GetRecordingNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Elements are RecordingNotifierData or null, so a collector has to treat null as a valid
     * emission, not as an error.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<RecordingNotifierData?>> {
        return rtcpMeetingsRepository.getRecordingNotifierState()
    }
}
