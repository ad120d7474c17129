/*
 * Rejects all pending waiting-room join requests for a conference. It reads the waiting user ids
 * from local storage and sends them in one remote reject call. It marks them rejected locally only
 * if that call succeeds.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import kotlinx.coroutines.flow.first

internal suspend fun RTCPMeetingsRepository.rejectAllJoinRequestAction(
    confId: String,
): RTCPMeetingsClientResult<Unit> {

    val useCaseResult = localDataSource.getWaitingRoomRequestUserIds(confId)
    // If the local lookup fails, its error is returned and no remote call is made.
    if (!useCaseResult.isSuccess) {
        return RTCPMeetingsClientResult.failure(useCaseResult.error!!)
    }

    // Only the current snapshot of waiting user ids is rejected
    val response = remoteDataSource.rejectAllJoinRequest(
        conferenceId = confId, userIds = useCaseResult.data!!.first()
    )

    if (response.isSuccess) {
        localDataSource.changeAllWaitingRequestAsRejected(confId)
    }
    return useCaseResult.copy(response.toRTCPMeetingsClientResultInternal())
        .toRTCPMeetingsClientResultInternal()
}
