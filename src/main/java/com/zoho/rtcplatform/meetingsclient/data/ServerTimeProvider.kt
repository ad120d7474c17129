/*
 * Exposes the repository's server time in milliseconds as a function.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class ServerTimeProvider(
    private val repository: RTCPMeetingsRepository
) : () -> Long {

    override fun invoke() = repository.getServerTimeInMillis()

}
