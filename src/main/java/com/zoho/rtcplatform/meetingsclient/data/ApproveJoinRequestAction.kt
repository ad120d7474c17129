/*
 * Approves one waiting-room join request on the server and, only when that call succeeds, marks
 * the same request approved in local storage.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal class ApproveJoinRequestAction(private val repository: RTCPMeetingsRepository, private val confId: String, private val userId: String) {

    suspend operator fun invoke(): RTCPMeetingsResponse<Unit> = repository.remoteDataSource.approveJoinRequest(confId, userId).apply {
        // apply returns the server response unchanged, so a failure reaches the caller and local
        // data stays as it was.
        if (isSuccess)
            repository.localDataSource.changeWaitingRequestAsApproved(confId, userId)
    }
}
