/*
 * Sends a request-to-speak for a conference and, only on success, records the current user locally
 * as a speak-request member; the remote response is returned either way.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal class RequestToSpeakAction(private val repository: RTCPMeetingsRepository, private val confId: String) {
    suspend fun execute(): RTCPMeetingsResponse<Unit> {
        with(repository) {
            // Session id comes from the WMS configuration, else the polling client, else the socket
            val response = this.remoteDataSource.requestToSpeak(confId, this.wmsConfiguration?.sessionId ?: this.wmsPollingClient?.wmsRegisterDetails?.sId ?: webSocket?.sessionId!!)
            if (response.isSuccess) {
                localDataSource.insertOrReplaceSpeakRequestMember(
                    conferenceId = confId,
                    userId = inMemoryDataSource.configurations?.userId!!
                )
            }
            return response
        }
    }
}
