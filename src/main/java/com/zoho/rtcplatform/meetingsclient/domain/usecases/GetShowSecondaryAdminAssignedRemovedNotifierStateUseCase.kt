/*
 * Forwards the request for the secondary admin assigned or removed notifier state to the
 * repository and returns that result as is.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import kotlinx.coroutines.flow.Flow

internal class GetShowSecondaryAdminAssignedRemovedNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The Flow's element type is SecondaryAdminAssignedRemovedNotifierData?, so null is a legal
     * emission that collectors need to handle along with real data.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<SecondaryAdminAssignedRemovedNotifierData?>> {
        return rtcpMeetingsRepository.getShowSecondaryAdminAssignedRemovedNotifierState()
    }
}
