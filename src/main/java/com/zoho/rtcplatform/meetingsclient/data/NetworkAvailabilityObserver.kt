/*
 * Feeds each value of the network handler's availability flow into memory, suspending for as long
 * as that flow emits.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class NetworkAvailabilityObserver(private val repository: RTCPMeetingsRepository){

    suspend operator fun invoke(){
        repository.networkHandler.onNetworkAvailable.collect(NetworkAvailabilityCollector(repository))
    }
}
