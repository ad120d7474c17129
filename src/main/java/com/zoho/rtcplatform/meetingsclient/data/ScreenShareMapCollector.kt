/*
 * Wraps a downstream collector. Each emitted member gets the current screen-share video attached
 * and its sink updated with the member's videoEnabled state before being passed on, and null
 * values pass through unchanged.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenShareMapCollector(
    private val downstream: FlowCollector<RTCPMeetingsMember?>,
    private val repository: RTCPMeetingsRepository
) : FlowCollector<RTCPMeetingsMember?> {
    override suspend fun emit(value: RTCPMeetingsMember?) {
        value?.meetingVideo = repository.mediaConnectionDataSource.getScreenShareMeetingVideo()
        value?.meetingVideo?.videoSink?.updateVideoTrackState(value.videoEnabled)
        downstream.emit(value)
    }
}
