/*
 * Asks the remote data source to make one user host of the current conference, logs a failed
 * response, and returns that response unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryAssignPrimaryAdmin2(
    private val repository: RTCPMeetingsRepository,
    private val userId: String
) : suspend (CoroutineScope) -> RTCPMeetingsResponse<Unit> {
    override suspend fun invoke(scope: CoroutineScope): RTCPMeetingsResponse<Unit> {
        // Throws if no conference id is stored, or if all three session id sources are null,
        // because the last `!!` applies to the socket's value.
        val response = repository.remoteDataSource.assignHost(
            conferenceId = repository.inMemoryDataSource.conferenceId!!,
            userId = userId,
            // Session id comes from the WMS configuration, then the polling client, then the socket
            sessionId = repository.wmsConfiguration?.sessionId ?: repository.wmsPollingClient?.wmsRegisterDetails?.sId ?: repository.webSocket?.sessionId!!
        )
        if (!response.isSuccess) {
            // `!!` throws if a failed response carries no error.
            val error = response.error!!

            Log.e(message = error.toString(), tr = error.cause)
        }

        return response
    }
}
