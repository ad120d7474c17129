package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

// Narrows the Long count returned by the query to an Int.
internal class WaitingRoomRequestCountCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<Long?> {
    /**
     * Null passes through; toInt keeps only the low 32 bits of the count.
     */
    override suspend fun emit(value: Long?) = collector.emit(value?.toInt())
}
