/*
 * Exposes a nullable Long count stream as nullable Int by wrapping each downstream collector.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps [rawFlow] (Long) as [Flow]\<Int\>. */
class MeetingMembersCountFlow(
    private val rawFlow: Flow<Long?>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Null counts pass through as null.
        rawFlow.collect(MeetingMembersCountCollector(collector))
    }
}
