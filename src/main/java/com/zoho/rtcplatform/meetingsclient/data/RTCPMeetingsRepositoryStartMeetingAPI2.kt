/*
 * Marks the meeting CONNECTING and sends the start-meeting request to the remote data source. The
 * request carries the conference id, title, display name, mic and camera state, a session id, the
 * address data and the grid flags. The reply is converted to a client result.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryStartMeetingAPI2(
    private val repository: RTCPMeetingsRepository,
    private val meetingTitle: String,
    private val userDisplayName: String?,
    private val actionId: Long?,
) {

    suspend operator fun invoke(scope: CoroutineScope): RTCPMeetingsClientResult<Unit> {
        // The state is set before the request and is not reset here, whichever way the request
        // ends.
        repository.inMemoryDataSource.meetingsState = RTCPMeetingsState.CONNECTING
        // conferenceId must already be set, or `!!` throws. The session id comes from the WMS
        // configuration, else from the polling client's register details, else from the web
        // socket, whose sessionId must then be non-null. A missing ipVersion defaults to an empty
        // string and missing grid settings to false.
        val result = repository.remoteDataSource.startMeeting(
            repository.inMemoryDataSource.conferenceId!!,
            meetingTitle,
            userDisplayName,
            repository.mediaConnectionDataSource.micStatus,
            repository.mediaConnectionDataSource.cameraStatus,
            repository.wmsConfiguration?.sessionId
                ?: repository.wmsPollingClient?.wmsRegisterDetails?.sId ?: repository.webSocket?.sessionId!!,
            repository.inMemoryDataSource.addressMap,
            repository.inMemoryDataSource.ipVersion ?: "",
            actionId,
            repository.inMemoryDataSource.configurations?.globalSettings?.isDefaultGridViewEnabled ?: false,
            repository.inMemoryDataSource.configurations?.globalSettings?.isGridSubscriberEnabled ?: false
        )
        return result.toRTCPMeetingsClientResultInternal()
    }
}
