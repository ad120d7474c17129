package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData

/**
 * Forwards the ICE candidates of an answer for the given connection mode; the answer's
 * reconnection flag is passed on as retry, not as reconnection.
 */
internal suspend fun RTCPMeetingsRepository.setRemoteIceCandidatesSendIce(
    conferenceId: String,
    mode: MeetingConnectionMode,
    data: SetAnswerData
) {
    // reconnection is always false here, whatever the answer data holds.
    remoteDataSource.sendIceCandidates(
        conferenceId = conferenceId,
        mode = mode,
        iceCandidates = data.iceCandidates,
        reconnection = false,
        retry = data.reconnection,
        actionId = data.subCategory.actionId
    )
}
