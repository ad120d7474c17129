/*
 * For each emitted query, runs it at once and forwards true only when its single Long result
 * equals 1.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

internal class IsValidRingLogEntryCollector(
    val collector: FlowCollector<Boolean>,
) : FlowCollector<Query<Long>> {

    override suspend fun emit(value: Query<Long>) {
        // A result of 0, 2 or any other value gives false, and a query without exactly one row
        // makes executeAsOne throw, which ends collection.
        val result = value.executeAsOne() == 1L
        collector.emit(result)
    }
}
