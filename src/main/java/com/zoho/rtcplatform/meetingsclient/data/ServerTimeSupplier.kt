/*
 * Exposes the repository's server time in milliseconds as a callable.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class ServerTimeSupplier(private val repository: RTCPMeetingsRepository) {
    operator fun invoke() = repository.getServerTimeInMillis()
}
