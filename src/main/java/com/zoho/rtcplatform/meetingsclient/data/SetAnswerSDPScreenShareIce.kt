/*
 * Launches, on etcEventScope, a send of the answer's screen-share ICE candidates, addressed by
 * conference id and the configured user id.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.SetAnswerData
import kotlinx.coroutines.launch

internal fun RTCPMeetingsRepository.setAnswerSDPScreenShareIce(data: SetAnswerData){
        etcEventScope.launch {
            // If either the conference id or the user id is null, !! throws inside the launched
            // coroutine.
            remoteDataSource.sendScreenShareIceCandidates(
                inMemoryDataSource.conferenceId!!,
                inMemoryDataSource.configurations?.userId!!,
                data.iceCandidates, data.subCategory.actionId
            )
        }
}
