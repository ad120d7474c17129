/*
 * Launches, on etcEventScope, a send of the answer's ICE candidates for the conference held in
 * inMemoryDataSource, along with the mode, the reconnection flag and the actionId.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData
import kotlinx.coroutines.launch

internal fun RTCPMeetingsRepository.setAnswerSDPIceCandidatesB(mode: MeetingConnectionMode, data: SetAnswerData){
        etcEventScope.launch {
            // The literal true is passed here, while setRemoteIceCandidatesLambda passes false in
            // the same position.
            remoteDataSource.sendIceCandidates(
                inMemoryDataSource.conferenceId!!,
                mode,
                data.iceCandidates, true, data.reconnection, data.subCategory.actionId
            )
        }

}
