/*
 * Forwards a cancel-ring-all request for the given conference id straight to the remote data
 * source and returns its response, with no local state change or logging.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import kotlinx.coroutines.CoroutineScope

internal class RTCPMeetingsRepositoryCancelRingAll21(
    private val repository: RTCPMeetingsRepository,
    private val confId: String
) : suspend (CoroutineScope) -> RTCPMeetingsResponse<Unit> {
    override suspend fun invoke(scope: CoroutineScope): RTCPMeetingsResponse<Unit> {
        return repository.remoteDataSource.cancelRingAll(confId)
    }
}
