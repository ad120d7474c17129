package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

import kotlinx.coroutines.flow.first

internal class ApproveAllJoinRequestAction(private val repository: RTCPMeetingsRepository, private val confId: String) {

    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit>{
        val memberIds = repository.localDataSource.getWaitingRoomRequestUserIds(confId)
        // A failed lookup is returned as is, and no remote call is made.
        return if (memberIds.isSuccess.not())
            RTCPMeetingsClientResult.failure(memberIds.error!!)
        else{
            // first() takes the current list of waiting-room user ids from the flow; the remote call
            // gets them all, and on success every waiting request is marked approved locally.
            memberIds.copy(repository.remoteDataSource.approveAllJoinRequest(confId, memberIds.data!!.first()).apply {
                if (isSuccess)
                    repository.localDataSource.changeAllWaitingRequestAsApproved(confId)
            }.toRTCPMeetingsClientResultInternal()).toRTCPMeetingsClientResultInternal()
        }
    }
}
