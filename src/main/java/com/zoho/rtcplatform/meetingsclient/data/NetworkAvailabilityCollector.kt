/*
 * Passes each network availability value it receives straight into the in-memory data source.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkAvailabilityCollector(private val repository: RTCPMeetingsRepository) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        repository.inMemoryDataSource.updateNetworkAvailability(value)
    }
}
