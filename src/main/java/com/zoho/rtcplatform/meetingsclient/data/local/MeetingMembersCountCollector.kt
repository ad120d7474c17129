package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

/** Collector that converts Long count to Int for use in [MeetingMembersCountFlow]. */
class MeetingMembersCountCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<Long?> {
    /**
     * A null count is passed through as null, not as zero.
     */
    override suspend fun emit(value: Long?) {
        // toInt keeps only the low 32 bits. A count above Int.MAX_VALUE would wrap, e.g.
        // 2147483648 becomes -2147483648.
        collector.emit(value?.toInt())
    }
}
