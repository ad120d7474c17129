/*
 * Sends an answer's ICE candidates over the screen-share path, with shardId as the peer id and an
 * action id from the answer's sub-category; no mode, direction or reconnection flag is sent.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData

internal suspend fun RTCPMeetingsRepository.setRemoteIceCandidatesSendScreenShareIce(
    conferenceId: String,
    shardId: String,
    data: SetAnswerData
) {
    remoteDataSource.sendScreenShareIceCandidates(
        conferenceId = conferenceId,
        peerId = shardId,
        iceCandidates = data.iceCandidates,
        actionId = getActionId(data.subCategory)
    )
}
