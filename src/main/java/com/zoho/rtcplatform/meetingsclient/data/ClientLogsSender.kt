/*
 * Sends a JSON body of client logs to the remote data source for the current conference. If the
 * in-memory network flag is false, it returns a failure result without making any request.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

import kotlinx.serialization.json.JsonElement

internal class ClientLogsSender(private val repository: RTCPMeetingsRepository) {
    suspend operator fun invoke(body: JsonElement): RTCPMeetingsClientResult<Unit> {
        val networkStatus = repository.inMemoryDataSource.isNetworkAvailable.value
        if (!networkStatus)
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("No network available!")
            )
        // Requires conferenceId to be set; if it is null, the !! throws instead of returning a
        // failure result.
        val result =
            repository.remoteDataSource.sendClientLogs(repository.inMemoryDataSource.conferenceId!!, body)
        return result.toRTCPMeetingsClientResultInternal()
    }
}
