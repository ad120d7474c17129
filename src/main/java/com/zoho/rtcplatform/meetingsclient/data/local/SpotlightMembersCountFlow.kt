/*
 * Turns a Long? spotlight member count flow into Int? by wrapping each downstream collector in a
 * SpotlightMembersCountCollector.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpotlightMembersCountFlow(private val source: Flow<Long?>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) =
        source.collect(SpotlightMembersCountCollector(collector))
}
