/*
 * Approves a user's request to speak on the server, then, only on success, removes the stored
 * speak request and makes that member ACTIVE locally.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType

internal class ApproveSpeakRequestAction(private val repository: RTCPMeetingsRepository, private val confId: String, private val userId: String) {

    suspend operator fun invoke(): RTCPMeetingsResponse<Unit> = repository.remoteDataSource.approveSpeakRequest(confId, userId).apply {
        // The response is passed through unchanged, so a failed call leaves the speak request and
        // member type untouched.
        if (isSuccess){
            repository.localDataSource.deleteSpeakRequest(confId, userId)
            repository.localDataSource.updateMemberType(confId, userId, MemberType.ACTIVE)
        }
    }
}
