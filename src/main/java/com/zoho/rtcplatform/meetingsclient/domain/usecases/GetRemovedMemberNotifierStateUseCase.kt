/*
 * Exposes the removed-member notifier state from the repository through invoke, adding no mapping
 * or filtering of its own.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData
import kotlinx.coroutines.flow.Flow

internal class GetRemovedMemberNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Because the Flow carries RemovedMemberNotifierData?, collectors must accept null emissions
     * as well as data values.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<RemovedMemberNotifierData?>> {
        return rtcpMeetingsRepository.getRemovedMemberNotifierState()
    }
}
