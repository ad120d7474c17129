/*
 * Turns a flow of Long queries into a flow of Booleans: each collection collects upstream through
 * a new IsValidRingLogEntryCollector, which executes every emitted query once and reports whether
 * it returned 1.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsValidRingLogEntryFlow(
    val upstream: Flow<Query<Long>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsValidRingLogEntryCollector(collector))
    }
}
