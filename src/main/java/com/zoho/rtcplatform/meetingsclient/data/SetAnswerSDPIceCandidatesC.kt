/*
 * Launches, on etcEventScope, a send of the answer's ICE candidates using the stored conference
 * id, the given mode, the reconnection flag and the sub-category's actionId.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData
import kotlinx.coroutines.launch

internal fun RTCPMeetingsRepository.setAnswerSDPIceCandidatesC(mode: MeetingConnectionMode, data: SetAnswerData){
        etcEventScope.launch {
            // The call returns at once; the send runs later in the coroutine, and its outcome is
            // not observed here.
            remoteDataSource.sendIceCandidates(
                inMemoryDataSource.conferenceId!!,
                mode,
                data.iceCandidates, true, data.reconnection,data.subCategory.actionId

            )
        }

}
