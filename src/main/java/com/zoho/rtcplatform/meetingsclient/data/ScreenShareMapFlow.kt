/*
 * Flow that collects its upstream through a ScreenShareMapCollector, so collectors receive members
 * already carrying the screen-share video. Each collect call starts a new upstream collection.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenShareMapFlow(
    private val upstream: Flow<RTCPMeetingsMember?>,
    private val repository: RTCPMeetingsRepository
) : Flow<RTCPMeetingsMember?> {
    override suspend fun collect(collector: FlowCollector<RTCPMeetingsMember?>) {
        upstream.collect(ScreenShareMapCollector(collector, repository))
    }
}
