/*
 * Wraps the repository's waiting room request status query as a callable object with no logic of
 * its own.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import kotlinx.coroutines.flow.Flow

internal class GetWaitingRoomRequestStatusUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Called like a function. It neither caches nor maps, so each call goes to the repository
     * again.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<WaitingRoomStatus>> {
        return rtcpMeetingsRepository.getWaitingRoomRequestStatus()
    }

}
