/*
 * Launches, on etcEventScope, a send of the answer's ICE candidates for the current conference,
 * passing the connection mode, the reconnection flag and the sub-category's actionId.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData
import kotlinx.coroutines.launch

internal fun RTCPMeetingsRepository.setAnswerSDPIceCandidatesA(mode: MeetingConnectionMode, data: SetAnswerData){
        // conferenceId is read inside the coroutine, so a null id makes !! throw there rather than
        // at the call.
        etcEventScope.launch {
            remoteDataSource.sendIceCandidates(
                inMemoryDataSource.conferenceId!!,
                mode,
                data.iceCandidates, true, data.reconnection,data.subCategory.actionId
            )
        }
}
