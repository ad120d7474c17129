/*
 * Forwards the ICE candidates carried in an answer to the remote data source for an audio or video
 * meeting connection, tagging the request with an action id derived from the answer's
 * sub-category.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData

internal suspend fun RTCPMeetingsRepository.setRemoteIceCandidatesSendIce(
    conferenceId: String,
    mode: MeetingConnectionMode,
    data: SetAnswerData
) {
    // These are downstream candidates; the answer's reconnection flag is passed on as is.
    remoteDataSource.sendIceCandidates(
        conferenceId = conferenceId,
        meetingConnectionMode = mode,
        iceCandidates = data.iceCandidates,
        isUpstream = false,
        reconnection = data.reconnection,
        actionId = getActionId(data.subCategory)
    )
}
