package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

/** Collector that converts Long count to Int for use in [MemberCountExcludingGuestsFlow]. */
class MemberCountExcludingGuestsCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<Long?> {
    /**
     * Null passes through unchanged rather than becoming zero.
     */
    override suspend fun emit(value: Long?) {
        // Long.toInt truncates to 32 bits, so counts past Int.MAX_VALUE wrap to negative values.
        collector.emit(value?.toInt())
    }
}
