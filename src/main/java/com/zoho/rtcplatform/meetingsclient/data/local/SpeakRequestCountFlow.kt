/*
 * Turns a Long? speak request count flow into Int? by wrapping each downstream collector in a
 * SpeakRequestCountCollector.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpeakRequestCountFlow(private val source: Flow<Long?>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) =
        source.collect(SpeakRequestCountCollector(collector))
}
