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
            // The remote call gets only the first waiting-room user id, but on success every
            // waiting request for this conference is marked approved locally.
            memberIds.copy(repository.remoteDataSource.approveAllJoinRequest(confId, memberIds.data!!.first()).apply {
                if (isSuccess)
                    repository.localDataSource.changeAllWaitingRequestAsApproved(confId)
            }.toRTCPMeetingsClientResultInternal()).toRTCPMeetingsClientResultInternal()
        }
    }
}
