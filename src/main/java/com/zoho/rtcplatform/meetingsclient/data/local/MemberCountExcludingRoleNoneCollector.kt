package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

/** Collector that converts Long count to Int for use in [MemberCountExcludingRoleNoneFlow]. */
class MemberCountExcludingRoleNoneCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<Long?> {
    /**
     * Null stays null and is never turned into zero.
     */
    override suspend fun emit(value: Long?) {
        // Truncating toInt means 2147483648 would arrive as -2147483648; real counts are assumed
        // to fit an Int.
        collector.emit(value?.toInt())
    }
}
