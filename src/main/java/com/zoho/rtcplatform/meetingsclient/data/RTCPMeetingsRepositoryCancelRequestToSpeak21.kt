/*
 * Cancels a request to speak on the server and, only when that succeeds, removes the current
 * user's matching local request, so a failed call leaves local state untouched.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryCancelRequestToSpeak21(
    private val repository: RTCPMeetingsRepository,
    private val confId: String
) : suspend (CoroutineScope) -> RTCPMeetingsResponse<Unit> {
    override suspend fun invoke(scope: CoroutineScope): RTCPMeetingsResponse<Unit> {
        val response = repository.remoteDataSource.cancelRequestToSpeak(confId)
        if (response.isSuccess) {
            // Drop the local speak request of the current user once the server accepted the cancel
            repository.localDataSource.deleteSpeakRequest(
                confId,
                repository.inMemoryDataSource.configurations?.userId!!
            )
        }

        return response
    }
}
