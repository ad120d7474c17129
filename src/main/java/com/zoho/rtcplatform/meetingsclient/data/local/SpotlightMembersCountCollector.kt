package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

// Narrows the Long count returned by the query to an Int.
internal class SpotlightMembersCountCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<Long?> {
    /**
     * Null stays null; toInt truncates to the low 32 bits, which only matters past Int.MAX_VALUE.
     */
    override suspend fun emit(value: Long?) = collector.emit(value?.toInt())
}
