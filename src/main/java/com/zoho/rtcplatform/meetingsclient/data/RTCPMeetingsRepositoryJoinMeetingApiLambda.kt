/*
 * Sends the join-meeting request for the current conference. Its arguments come from the
 * repository's in-memory, media-connection and session state, and the remote response is converted
 * into a client result.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal class RTCPMeetingsRepositoryJoinMeetingApiLambda(
    private val repository: RTCPMeetingsRepository,
    private val userDisplayName: String?,
    private val actionId: Long?
) {
    suspend operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        // The session id is taken from the WMS configuration, else from the polling client's
        // register details, else from the web socket. A NullPointerException is thrown if
        // conferenceId or configurations is null, or if the last session id source is reached and
        // is null.
        return repository.remoteDataSource.joinMeeting(
            conferenceId = repository.inMemoryDataSource.conferenceId!!,
            userDisplayName = userDisplayName,
            audioEnabled = repository.mediaConnectionDataSource.micStatus,
            videoEnabled = repository.mediaConnectionDataSource.cameraStatus,
            sessionId = repository.wmsConfiguration?.sessionId
                ?: repository.wmsPollingClient?.wmsRegisterDetails?.sId ?: repository.webSocket?.sessionId!!,
            isSilentMember = repository.inMemoryDataSource.configurations?.isSilentMember()!!,
            addressMap = repository.inMemoryDataSource.addressMap,
            ipVersion = repository.inMemoryDataSource.ipVersion ?: "",
            actionId = actionId
        ).toRTCPMeetingsClientResultInternal()
    }
}
