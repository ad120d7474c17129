package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps [rawFlow] (Long) so it can be returned as [kotlinx.coroutines.flow.Flow]\<Int\>. */
class MemberCountExcludingGuestsFlow(
    private val rawFlow: Flow<Long?>
) : Flow<Int?> {
    /**
     * Each collect builds a fresh converting collector around the caller's one, so separate
     * collections do not interact.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        rawFlow.collect(MemberCountExcludingGuestsCollector(collector))
    }
}
