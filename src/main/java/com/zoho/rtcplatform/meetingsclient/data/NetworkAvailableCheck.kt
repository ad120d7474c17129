/*
 * Exposes the in-memory network flag as a Boolean function, reading its current value on every
 * call.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class NetworkAvailableCheck(private val repository: RTCPMeetingsRepository) : () -> Boolean {
    override fun invoke(): Boolean {
        return repository.inMemoryDataSource.isNetworkAvailable.value
    }
}
