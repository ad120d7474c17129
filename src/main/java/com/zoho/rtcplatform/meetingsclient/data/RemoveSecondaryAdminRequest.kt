/*
 * Asks the remote data source to remove a co-host from the current conference and returns its
 * response unchanged, logging the error's cause and text first when the call fails.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse

internal class RemoveSecondaryAdminRequest(private val repository: RTCPMeetingsRepository, private val userId: String) {
    suspend fun execute(): RTCPMeetingsResponse<Unit> {
        with(repository) {
            // The `!!` throws if no conference id is held in memory, so the call is never sent.
            val response = remoteDataSource.removeCoHost(
                conferenceId = inMemoryDataSource.conferenceId!!,
                userId = userId
            )
            if (!response.isSuccess) {
                Log.e(tr = response.error!!.cause, message = response.error.toString())
            }
            return response
        }
    }
}
