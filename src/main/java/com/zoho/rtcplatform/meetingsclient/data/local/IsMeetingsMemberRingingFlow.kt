/*
 * Exposes a nullable Boolean flow as a non-null Boolean flow: each collection collects upstream
 * once through a new IsMeetingsMemberRingingCollector, which turns null into false.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsMeetingsMemberRingingFlow(
    val upstream: Flow<Boolean?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsMeetingsMemberRingingCollector(collector))
    }
}
