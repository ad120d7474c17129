/*
 * Launches, on etcEventScope, a send of ICE candidates for a conference id supplied by the caller
 * instead of the one in inMemoryDataSource.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData
import kotlinx.coroutines.launch

internal fun RTCPMeetingsRepository.setRemoteIceCandidatesLambda(conferenceId: String, mode: MeetingConnectionMode,
    data: SetAnswerData){
    etcEventScope.launch {
        // false is passed here, where the set-answer variants pass true.
        remoteDataSource.sendIceCandidates(
            conferenceId,
            mode,
            data.iceCandidates, false, data.reconnection,data.subCategory.actionId
        )
    }
}
