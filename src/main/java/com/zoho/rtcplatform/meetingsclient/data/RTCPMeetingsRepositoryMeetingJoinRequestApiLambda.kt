/*
 * Sends a request to join the conference, using the same session-id fallback as the join call. On
 * success it marks the waiting-room status PENDING and stores the user as a waiting-room request
 * member. The converted result is then mapped to Unit.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import com.zoho.rtcplatform.meetingsclient.domain.onSuccess
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal class RTCPMeetingsRepositoryMeetingJoinRequestApiLambda(
    private val repository: RTCPMeetingsRepository,
    private val userDisplayName: String?
) {
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return repository.remoteDataSource.requestToJoinMeeting(
            conferenceId = repository.inMemoryDataSource.conferenceId!!,
            userDisplayName = userDisplayName,
            sessionId = repository.wmsConfiguration?.sessionId
                ?: repository.wmsPollingClient?.wmsRegisterDetails?.sId
                ?: repository.webSocket?.sessionId!!,
        ).onSuccess {
            // Both updates run only on success, and they need conferenceId and
            // configurations.userId to be non-null, or a NullPointerException is thrown.
            repository.inMemoryDataSource.updateWaitingRoomRequestStatus(WaitingRoomStatus.PENDING)
            repository.localDataSource.insertOrReplaceWaitingRequestMember(
                conferenceId = repository.inMemoryDataSource.conferenceId!!,
                requestType = RequestType.WAITING_ROOM,
                userId = repository.inMemoryDataSource.configurations?.userId!!,
            )
        }.toRTCPMeetingsClientResultInternal().map {
            Unit
        }
    }
}
