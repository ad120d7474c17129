/*
 * Makes one user co-host of the current conference unless the stored configurations restrict
 * assigning a secondary admin, then converts the remote response into an RTCPMeetingsClientResult.
 * The restriction check runs first, so a restricted conference returns a failure without any
 * server call.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryAssignSecondaryAdmin2(
    private val repository: RTCPMeetingsRepository,
    private val userId: String
) : suspend (CoroutineScope) -> RTCPMeetingsClientResult<Unit> {
    override suspend fun invoke(scope: CoroutineScope): RTCPMeetingsClientResult<Unit> {
        val conferenceConfigurations = repository.inMemoryDataSource.configurations
        // A null configuration, or a restriction flag that is false or null, lets the call go
        // ahead.
        if (conferenceConfigurations?.getConferenceAssignSecondaryAdminRestricted() == true) {
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Assign secondary admin is restricted for this conference.")
            )
        }
        val response = repository.remoteDataSource.makeCoHost(
            conferenceId = repository.inMemoryDataSource.conferenceId!!,
            userId = userId
        )
        // Only failures are logged; the response is converted and returned on both paths.
        if (!response.isSuccess) {
            val error = response.error!!

            Log.e(message = error.toString(), tr = error.cause)
        }

        return response.toRTCPMeetingsClientResultInternal()
    }
}
